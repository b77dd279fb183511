/*
 * Stand-in for the Rhine MVVM library (com.dalnebex.rhine; not served by any registry), written from the app's calls:
 * a PagedListAdapter whose rows are data-bound item layouts. The screens name its parameters in
 * three ways (layoutRes/inflate/bind, layoutId/viewBinder/bindViewHolder, and init for the row
 * binder); each form has its constructor, the alternative forms with their parameters in an order
 * of their own so that every constructor has a distinct signature.
 */
package com.dalnebex.rhine.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil

open class BasePagingDataBindingAdapter<T, B : ViewDataBinding>(
    @LayoutRes private val layoutRes: Int,
    private val inflate: (View) -> B,
    private val bind: (T, B, Int) -> Unit,
    diffCallback: DiffUtil.ItemCallback<T> = equalsItemCallback()
) : PagedListAdapter<T, BaseDataBindingAdapter.BindingViewHolder<B>>(diffCallback) {

    constructor(
        diffCallback: DiffUtil.ItemCallback<T>,
        @LayoutRes layoutId: Int,
        viewBinder: (View) -> B,
        bindViewHolder: (T, B, Int) -> Unit
    ) : this(layoutId, viewBinder, bindViewHolder, diffCallback)

    constructor(
        @LayoutRes layoutRes: Int,
        inflate: (View) -> B,
        diffCallback: DiffUtil.ItemCallback<T>,
        init: (T, B, Int) -> Unit
    ) : this(layoutRes, inflate, init, diffCallback)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseDataBindingAdapter.BindingViewHolder<B> {
        val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        return BaseDataBindingAdapter.BindingViewHolder(inflate(view))
    }

    override fun onBindViewHolder(holder: BaseDataBindingAdapter.BindingViewHolder<B>, position: Int) {
        // a placeholder row (not loaded yet) stays as it is
        val item = getItem(position) ?: return
        bind(item, holder.binding, position)
        holder.binding.executePendingBindings()
    }
}

/** Rows are the same, and unchanged, when their items are equal. */
@Suppress("UNCHECKED_CAST")
private fun <T> equalsItemCallback(): DiffUtil.ItemCallback<T> = EqualsItemCallback as DiffUtil.ItemCallback<T>

private object EqualsItemCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}

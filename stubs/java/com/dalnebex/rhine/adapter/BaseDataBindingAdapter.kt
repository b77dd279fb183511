/*
 * Stand-in for the Rhine MVVM library (com.dalnebex.rhine; not served by any registry), written from the app's calls:
 * a RecyclerView adapter over a list that dataProvider supplies, one data-bound item layout per row.
 * The screens name its parameters in two ways (dataProvider/initView/load/requestData and
 * items/bind/onBindViewHolder); each form has its constructor.
 */
package com.dalnebex.rhine.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class BaseDataBindingAdapter<T, B : ViewDataBinding>(
    @LayoutRes private val layoutId: Int,
    private val dataProvider: () -> List<T>,
    private val initView: (View) -> B,
    private val load: (T, B, Int) -> Unit,
    /** Asked for more rows when the last row is bound: (position of the last row, row count). */
    private val requestData: ((Int, Int) -> Unit)? = null
) : RecyclerView.Adapter<BaseDataBindingAdapter.BindingViewHolder<B>>() {

    constructor(
        @LayoutRes layoutId: Int,
        items: () -> List<T>,
        bind: (View) -> B,
        onBindViewHolder: (T, B, Int) -> Unit
    ) : this(layoutId, items, bind, onBindViewHolder, null)

    /** The rows shown, read from dataProvider on first use and on forceUpdate. */
    private var items: List<T>? = null

    /** The row count at which requestData was last asked, so each list size asks once. */
    private var requestedAtSize = -1

    /** Reads the list again from dataProvider and redraws every row. */
    fun forceUpdate() {
        items = dataProvider()
        notifyDataSetChanged()
    }

    /** Lets the next bind of the last row ask requestData again. */
    fun clearPageSizeCache() {
        requestedAtSize = -1
    }

    private fun currentItems(): List<T> = items ?: dataProvider().also { items = it }

    override fun getItemCount(): Int = currentItems().size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<B> {
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return BindingViewHolder(initView(view))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<B>, position: Int) {
        val list = currentItems()
        load(list[position], holder.binding, position)
        holder.binding.executePendingBindings()
        val request = requestData
        if (request != null && position == list.size - 1 && requestedAtSize != list.size) {
            requestedAtSize = list.size
            request(position, list.size)
        }
    }

    class BindingViewHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)
}

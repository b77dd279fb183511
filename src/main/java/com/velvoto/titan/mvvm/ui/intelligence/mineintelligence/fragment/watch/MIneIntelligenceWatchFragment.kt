/*
 * Shows a paged list of PersonalIntelligenceEntity items and opens an item's detail when tapped.
 * fetchData runs once, on the first true from the visibility stream. Each paged list then goes to
 * the adapter, and an empty count shows a toast only while the fragment is visible and not paused,
 * a flag kept by onPause and onResume.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.watch

import androidx.recyclerview.widget.DiffUtil
import com.dalnebex.rhine.adapter.BasePagingDataBindingAdapter
import com.dalnebex.rhine.base.view.fragment.BaseFragment
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.functional.Consumer
import com.velvoto.titan.R
import com.velvoto.titan.databinding.FragmentMineIntelligenceWatchBinding
import com.velvoto.titan.databinding.ItemPersonalIntelligenceBinding
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity
import com.velvoto.titan.mvvm.ext.countToDelayReact
import com.velvoto.titan.utils.IntentUtils
import com.velvoto.titan.utils.ToastUtils
import com.uber.autodispose.AutoDispose.autoDisposable
import org.kodein.di.Kodein
import org.kodein.di.generic.instance

class MIneIntelligenceWatchFragment : BaseFragment<FragmentMineIntelligenceWatchBinding>() {

    /**
     * Built lazily; extending parentKodein keeps the parent's bindings alongside the module's.
     */
    override val kodein = Kodein.lazy {
        extend(parentKodein)
        import(mineintelligencewatchKodeinModule)
    }

    /**
     * Resolved lazily from the kodein above.
     */
    val viewModel by instance<MIneIntelligenceWatchViewModel>()

    override val layoutId = R.layout.fragment_mine_intelligence_watch

    companion object {
        fun instance() = MIneIntelligenceWatchFragment()
    }

    val adapter = BasePagingDataBindingAdapter(
            R.layout.item_personal_intelligence,
            {
                ItemPersonalIntelligenceBinding.bind(it)
            },
            { data: PersonalIntelligenceEntity, dataBinding: ItemPersonalIntelligenceBinding, _ ->
                dataBinding.data = data
                // The consumer's argument, not the bound data, supplies the detail id.
                dataBinding.itemEvent = Consumer {
                    IntentUtils.openIntelligenceDetail(activity, it.id)
                }
            },
            object : DiffUtil.ItemCallback<PersonalIntelligenceEntity>() {
                override fun areItemsTheSame(oldItem: PersonalIntelligenceEntity, newItem: PersonalIntelligenceEntity): Boolean {
                    // Same id means same row, so it is updated in place, not removed and inserted.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(oldItem: PersonalIntelligenceEntity, newItem: PersonalIntelligenceEntity): Boolean {
                    // Only these three fields count; changes elsewhere do not rebind the row.
                    return oldItem.id == newItem.id && oldItem.info_type == newItem.info_type && oldItem.paid == newItem.paid
                }
            })

    override fun initView() {
        isVisiable.toReactiveStream()
                .filter { it }
                .`as`(autoDisposable(scopeProvider))
                .subscribe {
                    // Visibility emits true on every reappearance; this flag limits fetchData to
                    // the first.
                    if (isFristStart) {
                        viewModel.fetchData()
                        isFristStart = false
                    }
                }

        viewModel.pagedList.toReactiveStream()
                .`as`(autoDisposable(scopeProvider))
                .subscribe {
                    adapter.submitList(it)
                    // Each submitted list starts its own count subscription under the same scope.
                    adapter.countToDelayReact()
                            .`as`(autoDisposable(scopeProvider))
                            .subscribe({
                                // Example: count 0 while visible and resumed shows the toast;
                                // count 0 after onPause is dropped.
                                if (it != null && it == 0 && isVisiable.value == true && !isOnPause) {
                                    ToastUtils.getInstance().makeToast("没有已关注情报")
                                }
                            }, {
                                // errors are ignored
                            })
                }
    }

    override fun onPause() {
        super.onPause()
        // Checked by the empty-list toast condition.
        isOnPause = true
    }

    override fun onResume() {
        super.onResume()
        if (isOnPause) {
            isOnPause = false
        }
    }
}

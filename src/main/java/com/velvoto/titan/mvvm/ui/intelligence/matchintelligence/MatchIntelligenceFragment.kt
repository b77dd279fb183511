/*
 * Shows a paged list of match intelligence entries for one match, passing the match id from the
 * fragment arguments to a view model resolved through Kodein. The view model's paged list is
 * observed as a reactive stream tied to the fragment's scope. Each emitted list goes to the paging
 * adapter, and an item count then shows or hides the empty-state text. Item and header taps open a
 * detail or user screen when the fragment has an activity, and show a toast otherwise.
 */
package com.velvoto.titan.mvvm.ui.intelligence.matchintelligence

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import arrow.core.toOption
import com.dalnebex.rhine.adapter.BasePagingDataBindingAdapter
import com.dalnebex.rhine.base.view.fragment.BaseFragment
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.functional.Consumer
import com.velvoto.titan.R
import com.velvoto.titan.databinding.FragmentMatchIntelligenceBinding
import com.velvoto.titan.databinding.ItemMatchIntelligenceBinding
import com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity
import com.velvoto.titan.mvvm.ext.countToDelayReact
import com.velvoto.titan.utils.IntentUtils
import com.velvoto.titan.utils.ToastUtils
import com.uber.autodispose.AutoDispose
import kotlinx.android.synthetic.main.fragment_match_intelligence.view.*
import org.kodein.di.Kodein
import org.kodein.di.generic.instance

class MatchIntelligenceFragment : BaseFragment<FragmentMatchIntelligenceBinding>() {

    companion object {
        fun instance(): MatchIntelligenceFragment = MatchIntelligenceFragment()
    }

    override val layoutId: Int = R.layout.fragment_match_intelligence
    /**
     * Built lazily on first access, so parentKodein must be available by then; it inherits the
     * parent bindings and adds this screen's module, from which viewModel is resolved.
     */
    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        import(matchintelligenceKodeinModule)
    }

    val viewModel: MatchIntelligenceViewModel by instance()

    val adapter =
        BasePagingDataBindingAdapter<MatchIntelligenceEntity, ItemMatchIntelligenceBinding>(
                layoutRes = R.layout.item_match_intelligence,
                inflate = ItemMatchIntelligenceBinding::bind,
                bind = { data, type, position ->
                    type.data = data
                    type.itemEvent = Consumer {
                        activity.toOption().fold({
                            ToastUtils.getInstance().makeToast("情报无法打开,关掉页面重新打开")
                        }, {
                            IntentUtils.openIntelligenceDetail((it as Activity), data.id)
                        })
                    }
                    type.headEvent = Consumer { entity ->
                        activity.toOption().fold({
                            ToastUtils.getInstance().makeToast("情报无法打开,关掉页面重新打开")
                        }, {
                            IntentUtils.openOtherIntelligence(requireActivity() as Activity, entity.user_id.toString())
                        })
                    }
                },
                diffCallback = object : DiffUtil.ItemCallback<MatchIntelligenceEntity>() {
                    // Items count as the same only when id, betWin and paid all match, so a change
                    // in betWin or paid on one id makes DiffUtil treat it as a different item.
                    override fun areItemsTheSame(oldItem: MatchIntelligenceEntity, newItem: MatchIntelligenceEntity): Boolean {
                        return oldItem.id == newItem.id && oldItem.betWin == newItem.betWin && oldItem.paid == newItem.paid
                    }

                    override fun areContentsTheSame(oldItem: MatchIntelligenceEntity, newItem: MatchIntelligenceEntity): Boolean {
                        return oldItem.id == newItem.id && oldItem.betWin == newItem.betWin && oldItem.paid == newItem.paid
                    }

                }
        )

    override fun initView() {
        // With no arguments bundle, setMatchId is not called; with a bundle lacking matchId, an
        // empty string is passed.
        arguments?.run {
            viewModel.setMatchId(getString("matchId") ?: "")
        }
        viewModel.pagedList.toReactiveStream()
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe {
                    adapter.submitList(it)
                    // A new count subscription starts for every emitted list, each disposed with
                    // the fragment scope.
                    adapter.countToDelayReact().`as`(AutoDispose.autoDisposable(scopeProvider))
                            .subscribe({
                                // A count of 0 shows the no-data text; any other count hides it.
                                // Errors from the count stream are ignored.
                                if (it == 0) {
                                    requireView().matchIntelligenceNodataTv.visibility = View.VISIBLE
                                } else if (it != 0) {
                                    requireView().matchIntelligenceNodataTv.visibility = View.GONE
                                }
                            }, {
                            })
                }
    }

}

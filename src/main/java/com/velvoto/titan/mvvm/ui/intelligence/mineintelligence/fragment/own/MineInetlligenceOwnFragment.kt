/*
 * Shows a paged list of PersonalIntelligenceEntity rows and opens a detail screen when a row is
 * tapped. Kodein supplies the view model. initView asks it for data once, the first time the
 * fragment becomes visible. Each paged list the view model emits goes to the adapter, and the
 * adapter's resulting count decides whether the empty-list toast appears.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.own

import androidx.recyclerview.widget.DiffUtil

import com.dalnebex.rhine.adapter.BasePagingDataBindingAdapter
import com.dalnebex.rhine.base.view.fragment.BaseFragment
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.functional.Consumer
import com.velvoto.titan.R
import com.velvoto.titan.databinding.FragmentMineInetlligenceOwnBinding
import com.velvoto.titan.databinding.ItemPersonalIntelligenceBinding
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity
import com.velvoto.titan.mvvm.ext.countToDelayReact
import com.velvoto.titan.utils.IntentUtils
import com.velvoto.titan.utils.ToastUtils
import com.uber.autodispose.AutoDispose

import org.kodein.di.Kodein
import org.kodein.di.generic.instance

class MineInetlligenceOwnFragment : BaseFragment<FragmentMineInetlligenceOwnBinding>() {

    /**
     * Built lazily, so the parent container is read only when the first binding, such as
     * viewModel, is requested.
     */
    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        import(mineinetlligenceownKodeinModule)
    }

    companion object {
        /**
         * instance of fragment
         */
        fun instance(): MineInetlligenceOwnFragment {
            return MineInetlligenceOwnFragment()
        }
    }

    /**
     * Resolved from kodein on first access, so it must not be touched before the parent container
     * exists.
     */
    val viewModel: MineInetlligenceOwnViewModel by instance()

    override val layoutId: Int
        get() = R.layout.fragment_mine_inetlligence_own

    /**
     * The arguments are the row layout, a binder factory, a per-row bind step that sets the data
     * and tap handler, and a diff callback.
     */
    val adapter = BasePagingDataBindingAdapter<PersonalIntelligenceEntity, ItemPersonalIntelligenceBinding>(
            R.layout.item_personal_intelligence,
            {
                ItemPersonalIntelligenceBinding.bind(it)
            },
            { t, v, p ->
                v.data = t
                v.itemEvent = object : Consumer<PersonalIntelligenceEntity> {
                    override fun accept(t: PersonalIntelligenceEntity) {
                        IntentUtils.openIntelligenceDetail(activity, t.id)
                    }
                }
            },
            object : DiffUtil.ItemCallback<PersonalIntelligenceEntity>() {
                // Rows are matched by id, so a refreshed list with the same ids keeps its existing
                // rows.
                override fun areItemsTheSame(oldItem: PersonalIntelligenceEntity, newItem: PersonalIntelligenceEntity) =
                        oldItem.id == newItem.id

                override fun areContentsTheSame(oldItem: PersonalIntelligenceEntity, newItem: PersonalIntelligenceEntity) =
                        oldItem.id == newItem.id
            })


    override fun initView() {
        // Only true visibility values pass, and isFristStart limits fetchData to the first of
        // them.
        isVisiable
                .toReactiveStream()
                .filter { it }
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe {
                    if (isFristStart) {
                        viewModel.fetchData()
                        isFristStart = false
                    }
                }
        viewModel.pagedList
                .toReactiveStream()
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe { list ->
                    adapter.submitList(list)
                    // A new count subscription starts for every submitted list and ends with the
                    // fragment's scope; errors are ignored.
                    adapter
                            .countToDelayReact()
                            .`as`(AutoDispose.autoDisposable(scopeProvider))
                            .subscribe({
                                // An empty list shows the toast only while visible and not paused;
                                // an empty list loaded in the background shows nothing.
                                if (it == 0 && isVisiable.value == true && !isOnPause) {
                                    ToastUtils.getInstance().makeToast("没有已购买情报")
                                }
                            }, {})
                }
    }

    override fun onResume() {
        super.onResume()
        // Clearing the flag on resume lets later empty lists show the toast again.
        if (isOnPause)
            isOnPause = false
    }
}

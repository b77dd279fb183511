/*
 * Shows a paged list of another user's intelligence entries inside a host activity. initView gets
 * the activity-scoped OtherIntelligenceViewModel, copies its userId into this fragment's view
 * model, then subscribes to that view model's stream of PagedLists. Each list is handed to the
 * adapter, and a stream error is shown as a toast. Tapping a row opens the detail screen for that
 * entry's id.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.intelligence

import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import com.dalnebex.rhine.adapter.BasePagingDataBindingAdapter
import com.dalnebex.rhine.base.view.fragment.BaseFragment
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.functional.Consumer
import com.velvoto.titan.R
import com.velvoto.titan.databinding.FragmentOtherIntelligenceBinding
import com.velvoto.titan.databinding.ItemUserIntelligenceBinding
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.OtherIntelligenceViewModel
import com.velvoto.titan.utils.IntentUtils
import com.uber.autodispose.AutoDispose
import org.kodein.di.Kodein
import org.kodein.di.generic.instance

class OtherIntelligenceFragment : BaseFragment<FragmentOtherIntelligenceBinding>() {

    companion object {

        fun instance(): OtherIntelligenceFragment {
            return OtherIntelligenceFragment()
        }
    }

    /**
     * The container is built lazily and extends parentKodein, so the bindings from
     * otherintelligenceFragmentKodeinModule are added on top of the parent's.
     */
    override val kodein: Kodein = Kodein.lazy(false) {
        extend(parentKodein)
        import(otherintelligenceFragmentKodeinModule)
    }

    val viewModel: OtherIntelligenceFragmentViewModel by instance()

    /**
     * This is assigned in initView, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var parentViewModel: OtherIntelligenceViewModel

    override val layoutId: Int = R.layout.fragment_other_intelligence

    val adapter = BasePagingDataBindingAdapter<PersonalIntelligenceEntity, ItemUserIntelligenceBinding>(
            R.layout.item_user_intelligence,
            { ItemUserIntelligenceBinding.bind(it) },
            { data, bind, _ ->
                bind.data = data
                // Each bind creates a new click consumer, and the entity passed to accept is the
                // one that was tapped.
                bind.itemEvent = object : Consumer<PersonalIntelligenceEntity> {
                    override fun accept(t: PersonalIntelligenceEntity) {
                        IntentUtils.openIntelligenceDetail(activity, t.id)
                    }
                }
            }
    )

    override fun initView() {
        parentViewModel = ViewModelProviders.of(requireActivity()).get(OtherIntelligenceViewModel::class.java)

        // This runs before the subscription below, so the view model holds the user id before any
        // data is collected.
        viewModel.theUserId.value = parentViewModel.userId

        // AutoDispose ties the subscription to scopeProvider, so updates to the adapter stop when
        // that scope ends.
        viewModel.data.toReactiveStream()
                .`as`(AutoDispose.autoDisposable<PagedList<PersonalIntelligenceEntity>>(scopeProvider))
                .subscribe(
                        { adapter.submitList(it) },
                        { showToast(it) }
                )
    }
}

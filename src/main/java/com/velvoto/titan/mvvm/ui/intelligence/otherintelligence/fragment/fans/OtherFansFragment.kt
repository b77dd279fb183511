/*
 * Lists the fans of the user shown by the host activity. initView copies userId from the
 * activity-scoped OtherIntelligenceViewModel into OtherFansViewModel. It then submits each list
 * from that model's data to the paged adapter, and shows a toast when the result is empty while
 * the fragment is visible and not paused. Tapping a row opens that fan's profile, and the row
 * button follows or unfollows, sending logged-out users to login first.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.fans

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DiffUtil
import com.dalnebex.rhine.adapter.BasePagingDataBindingAdapter
import com.dalnebex.rhine.base.view.fragment.BaseFragment
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.functional.Consumer
import com.velvoto.titan.R
import com.velvoto.titan.databinding.FragmentOtherFansBinding
import com.velvoto.titan.databinding.ItemFansBinding
import com.velvoto.titan.mvvm.entity.FansEntity
import com.velvoto.titan.mvvm.ext.countToDelayReact
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.OtherIntelligenceViewModel
import com.velvoto.titan.utils.IntentUtils
import com.velvoto.titan.utils.SPUtils
import com.velvoto.titan.utils.ToastUtils
import com.uber.autodispose.AutoDispose
import org.kodein.di.Kodein
import org.kodein.di.generic.instance

class OtherFansFragment : BaseFragment<FragmentOtherFansBinding>(){

    companion object {
        fun instance(): OtherFansFragment{
            return OtherFansFragment()
        }
    }

    lateinit var parentViewModel: OtherIntelligenceViewModel

    /**
     * Lazy, so the graph of parent bindings plus otherfansKodeinModule is built on first use,
     * which is where viewModel resolves.
     */
    override val kodein = Kodein.lazy {
        extend(this@OtherFansFragment.parentKodein)
        import(otherfansKodeinModule)
    }
    override val layoutId: Int
        get() = R.layout.fragment_other_fans


    val viewModel: OtherFansViewModel by instance()

    /**
     * Built at construction, but its lambdas read activity and viewModel only on bind or click.
     */
    val adapter =
        BasePagingDataBindingAdapter<FansEntity, ItemFansBinding>(
            R.layout.item_fans,
            ItemFansBinding::bind,
            { data, binding, event ->
                binding.data = data
                binding.itemEvent = object : Consumer<FansEntity> {
                    override fun accept(t: FansEntity) {
                        IntentUtils.openOtherIntelligence(activity, t.user_id.toString())
                    }
                }
                binding.btnEvent = object : Consumer<Int> {
                    override fun accept(t: Int) {
                        // Logged-out users go to login and no follow call is made; button values
                        // other than 0, 1 and 2 do nothing.
                        if (!SPUtils.getInstance().isLogin) {
                            IntentUtils.openLogin(activity)
                            return
                        }
                        // 0 follows the fan, 1 and 2 unfollow
                        when(t){
                            0->{
                                viewModel.eventFollow(binding,data)
                            }
                            1->{
                                viewModel.eventUnFollow(binding,data)
                            }
                            2->{
                                viewModel.eventUnFollow(binding,data)
                            }
                        }
                    }
                }

            },
            object : DiffUtil.ItemCallback<FansEntity>() {
                // Both callbacks compare id and followed_him, so a change in follow state makes
                // the row a different item that is replaced rather than rebound.
                override fun areItemsTheSame(oldItem: FansEntity, newItem: FansEntity) =
                    oldItem.id == newItem.id && oldItem.followed_him == newItem.followed_him

                override fun areContentsTheSame(oldItem: FansEntity, newItem: FansEntity) =
                    oldItem.id == newItem.id && oldItem.followed_him == newItem.followed_him
            })

    override fun initView() {
        // Shares the host activity's instance and must be read before userId is copied below;
        // requireActivity throws when the fragment is detached.
        parentViewModel = ViewModelProviders.of(requireActivity()).get(OtherIntelligenceViewModel::class.java)
        viewModel.theUserId.value=parentViewModel.userId
        viewModel.data
            .toReactiveStream()
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe({
                adapter.submitList(it)
                // Its emitted value is compared to zero, and errors from this stream are dropped
                // by the empty handler.
                countToDelayReact(adapter)
                    .`as`(AutoDispose.autoDisposable(scopeProvider))
                    .subscribe({
                        if (it==0&&isVisiable.value==true&&!isOnPause){
                            ToastUtils.getInstance().makeToast("目前没有粉丝")
                        }
                    },{

                    })
            }, {
                // Errors on the data stream are shown as a toast instead of going unhandled.
                showToast(it)
            })

    }

    override fun onResume() {
        super.onResume()
        // Refreshes only after the fragment was paused; clearing isOnPause stops a later onResume
        // with no pause in between from requesting another refresh.
        if (isOnPause){
            viewModel.refreshing.value=true
            isOnPause=false
        }
    }


}

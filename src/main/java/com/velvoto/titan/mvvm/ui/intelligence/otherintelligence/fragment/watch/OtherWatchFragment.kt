/*
 * Shows another user's follow list as a paged, data-bound list. initView first takes the user id
 * from the activity-scoped parent view model and copies it into this fragment's view model. It
 * then subscribes to that view model's data LiveData and passes each list to the adapter. Row taps
 * open the followed user's page. Button taps first require a login, then call follow or unfollow
 * with the row's binding and entity. A resume that follows a pause sets the view model's
 * refreshing flag to true.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.watch

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DiffUtil
import com.dalnebex.rhine.adapter.BasePagingDataBindingAdapter
import com.dalnebex.rhine.base.view.fragment.BaseFragment
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.velvoto.titan.R
import com.velvoto.titan.databinding.FragmentOtherWatchBinding
import com.velvoto.titan.databinding.ItemFollowBinding
import com.velvoto.titan.mvvm.entity.FollowEntity
import com.velvoto.titan.mvvm.ext.countToDelayReact
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.OtherIntelligenceViewModel
import com.velvoto.titan.utils.IntentUtils
import com.velvoto.titan.utils.SPUtils
import com.velvoto.titan.utils.ToastUtils
import com.uber.autodispose.AutoDispose
import io.reactivex.functions.Consumer
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import com.dalnebex.rhine.functional.Consumer as RhineConsumer

class OtherWatchFragment : BaseFragment<FragmentOtherWatchBinding>() {

    companion object {
        fun instance() = OtherWatchFragment()
    }

    override val layoutId: Int
        get() = R.layout.fragment_other_watch

    /**
     * Extends the parent container and imports otherwatchKodeinModule, so the viewModel delegate
     * resolves through this container on first access.
     */
    override val kodein by Kodein.lazy(false) {
        extend(parentKodein)
        import(otherwatchKodeinModule)
    }

    lateinit var parentViewModel: OtherIntelligenceViewModel
    val viewModel: OtherWatchViewModel by instance()
    val adapter = BasePagingDataBindingAdapter<FollowEntity, ItemFollowBinding>(
        R.layout.item_follow,
        { ItemFollowBinding.bind(it) },
        { data, binding, position ->
            binding.data = data
            // The bind lambda creates new listeners for each bound row, and each listener holds
            // that row's data and binding.
            binding.itemEvent = object : RhineConsumer<FollowEntity> {
                override fun accept(t: FollowEntity) {
                    //关注列表进入
                    IntentUtils.openOtherIntelligence(activity, t.followed_user_id.toString())
                }
            }
            binding.btnEvent = object : RhineConsumer<Int> {
                override fun accept(t: Int) {
                    if (!SPUtils.getInstance().isLogin()) {
                        IntentUtils.openLogin(activity)
                        return
                    }
                    // Code 0 follows, while codes 1 and 2 both unfollow; any other code is
                    // ignored.
                    when (t) {
                        0 -> viewModel.eventFollow(binding, data)
                        1, 2 -> {
                            viewModel.eventUnFollow(binding, data)
                        }
                    }
                }
            }
        },
        object : DiffUtil.ItemCallback<FollowEntity>() {
            override fun areItemsTheSame(oldItem: FollowEntity, newItem: FollowEntity): Boolean {
                // Because followed_him is part of item identity, a change in it makes DiffUtil
                // treat the row as a different item rather than a changed one.
                return oldItem.id == newItem.id && oldItem.followed_him == newItem.followed_him
            }

            override fun areContentsTheSame(oldItem: FollowEntity, newItem: FollowEntity): Boolean {
                // Same test as areItemsTheSame, so rows that count as the same item are never
                // rebound for changes in other fields.
                return oldItem.id == newItem.id && oldItem.followed_him == newItem.followed_him
            }

        })

    override fun initView() {
        // Must run before the next line; reading parentViewModel before initView would throw
        // because the property is lateinit.
        parentViewModel = ViewModelProviders.of(requireActivity()).get(OtherIntelligenceViewModel::class.java)
        viewModel.theUserId.value = parentViewModel.userId
        viewModel.data.toReactiveStream()
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe({
                adapter.submitList(it)
                // Every list submission starts another count subscription, each tied to
                // scopeProvider.
                adapter.countToDelayReact()
                    .`as`(AutoDispose.autoDisposable(scopeProvider))
                    .subscribe(Consumer {
                        // toast only for an empty list while this page is visible and active
                        if (it != 0 || isVisiable.value ?: false == false || isOnPause) {
                            return@Consumer
                        }
                        ToastUtils.getInstance().makeToast("目前没有关注任何人")
                    }, Consumer { })
            }, {
                // Errors on the data stream are shown as a toast.
                showToast(it)
            })
    }

    override fun onResume() {
        super.onResume()
        if (isOnPause) {
            viewModel.refreshing.value = true
            // Clearing the flag means a resume without a pause before it leaves refreshing
            // unchanged.
            isOnPause = false
        }
    }

}

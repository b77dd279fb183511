/*
 * Shows the current user's followed accounts as a paged list, backed by MineFollowViewModel from a
 * retained Kodein container. initView first writes the user id and special follow count into the
 * view model, then subscribes to its paged data. Each new page list goes to the adapter, and a
 * follow-up count stream shows a toast when the list is empty. Each row gets two handlers: one
 * opens the followed user's page, and one sends follow or unfollow actions back to the view model.
 * All subscriptions are auto-disposed through scopeProvider.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefollow

import android.content.Intent
import android.content.res.ColorStateList
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil

import com.dalnebex.rhine.adapter.BasePagingDataBindingAdapter
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.functional.Consumer
import com.velvoto.titan.R
import com.velvoto.titan.base.event.EventMessage
import com.velvoto.titan.databinding.ActivityMineFollowBinding
import com.velvoto.titan.databinding.ItemFollowBinding
import com.velvoto.titan.mvvm.base.MvvmBaseActivity
import com.velvoto.titan.mvvm.entity.FollowEntity
import com.velvoto.titan.mvvm.ext.countToDelayReact
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minespecial.MineSpecialFollowActivity
import com.velvoto.titan.utils.BitmapUtil
import com.velvoto.titan.utils.IntentUtils
import com.velvoto.titan.utils.SPUtils
import com.velvoto.titan.utils.ToastUtils
import com.uber.autodispose.AutoDispose

import org.kodein.di.Kodein
import org.kodein.di.android.retainedKodein
import org.kodein.di.generic.instance

class MineFollowActivity : MvvmBaseActivity<ActivityMineFollowBinding>() {

    /**
     * Keeps the container across configuration changes; parent bindings stay visible, and the
     * imported module has to bind MineFollowViewModel for the lookup below.
     */
    override val kodein: Kodein by retainedKodein {
        extend(parentKodein)
        import(minefollowKodeinModule)
    }

    /**
     * Resolved lazily from the kodein container above on first access.
     */
    val viewModel: MineFollowViewModel by instance()

    companion object {
        // apply returns the calling activity, not the new screen, and no extras are put on the
        // intent.
        fun launch(activity: FragmentActivity) = activity.apply {
            startActivity(Intent(activity, MineFollowActivity::class.java))
        }
    }

    override val layoutId: Int = R.layout.activity_mine_follow

    override fun initView() {
        findViewById<ImageView>(R.id.mineFollowBackIv).apply {
            setImageDrawable(BitmapUtil.tintDrawable(resources.getDrawable(R.mipmap.top_arrow_back_red),
                    ColorStateList.valueOf(-0xdbdbdc)))
        }
        // The user id is set before subscribing to data so the view model has it when paging
        // starts.
        viewModel.theUserId.value = SPUtils.getInstance().uid
        // Falls back to 0 when the intent has no extra, which is the case for a start through
        // launch.
        viewModel.specialFollowCount.value = intent.getIntExtra("specialFollowCount", 0)


        // Every page list emitted by the LiveData replaces the adapter contents, and stream errors
        // are shown as a toast.
        viewModel.data.toReactiveStream()
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(
                        { pagedList ->
                            adapter.submitList(pagedList)
                            // When the count that follows a submission is 0, a "not following
                            // anyone yet" toast appears; errors on this inner stream are
                            // swallowed.
                            adapter.countToDelayReact()
                                    .`as`(AutoDispose.autoDisposable(scopeProvider))
                                    .subscribe(
                                            { if (it == 0) ToastUtils.getInstance().makeToast("目前没有关注过任何人") },
                                            { _ -> }
                                    )
                        },
                        { it.showToast() }
                )


    }


    /**
     * Built at construction, so it already exists before initView submits lists to it.
     */
    val adapter: BasePagingDataBindingAdapter<FollowEntity, ItemFollowBinding> =
            BasePagingDataBindingAdapter<FollowEntity, ItemFollowBinding>(
                    R.layout.item_follow,
                    { ItemFollowBinding.bind(it) },
                    { data, binding, _ ->
                        binding.data = data
                        // A row click opens the other user's page, passing followed_user_id as a
                        // string.
                        binding.itemEvent = object : Consumer<FollowEntity> {
                            override fun accept(t: FollowEntity) {
                                IntentUtils.openOtherIntelligence(this@MineFollowActivity, t.followed_user_id.toString())
                            }
                        }
                        binding.btnEvent = object : Consumer<Int> {
                            override fun accept(t: Int) {
                                // Button code 0 follows; codes 1 and 2 both unfollow. Any other
                                // value does nothing.
                                when (t) {
                                    0 -> viewModel.eventFollow(binding, data)
                                    1 -> viewModel.eventUnFollow(binding, data)
                                    2 -> viewModel.eventUnFollow(binding, data)
                                }
                            }
                        }
                    },
                    object : DiffUtil.ItemCallback<FollowEntity>() {
                        // Rows share identity when they refer to the same followed user.
                        override fun areItemsTheSame(oldItem: FollowEntity, newItem: FollowEntity): Boolean {
                            return oldItem.followed_user_id == newItem.followed_user_id
                        }

                        // Only followed_him is compared, so changes to other fields of the same
                        // user do not rebind the row.
                        override fun areContentsTheSame(oldItem: FollowEntity, newItem: FollowEntity): Boolean {
                            return oldItem.followed_him == newItem.followed_him
                        }
                    }
            )

    /**
     * Opens the special-follow list screen.
     */
    fun eventJumpSpecial() {
        MineSpecialFollowActivity.launch(this)
    }

    /**
     * Turns off swipe-to-close for this screen.
     */
    override fun isSwipeBack(): Boolean {
        return false
    }

    /**
     * Event bus messages are received but ignored here.
     */
    override fun onNotifyThisClass(bean: EventMessage) {

    }


}

/*
 * Shows two lists of followed users, a normal one and a special one, each drawn by its own
 * data-binding adapter that reads its rows from the view model's LiveData on demand. initView
 * tints the back arrow and subscribes to both LiveData streams, so each change forces the matching
 * adapter to redraw. Each change to the special list also writes its size into specialCount. Only
 * after both subscriptions exist does it call fetchFollow. In a row, button codes 0 and 1 go to
 * the view model's follow and unfollow events, and tapping the row opens that user's page.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minespecial

import android.content.Intent
import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.dalnebex.rhine.adapter.BaseDataBindingAdapter
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.functional.Consumer
import com.velvoto.titan.R
import com.velvoto.titan.base.event.EventMessage
import com.velvoto.titan.databinding.ActivityMineSpecialFollowBinding
import com.velvoto.titan.databinding.ItemMineSpecialFollowBinding
import com.velvoto.titan.mvvm.base.MvvmBaseActivity
import com.velvoto.titan.mvvm.entity.FollowEntity
import com.velvoto.titan.utils.BitmapUtil
import com.velvoto.titan.utils.IntentUtils
import com.uber.autodispose.AutoDispose
import org.kodein.di.Kodein
import org.kodein.di.android.retainedKodein
import org.kodein.di.generic.instance

class MineSpecialFollowActivity : MvvmBaseActivity<ActivityMineSpecialFollowBinding>() {

    companion object {

        /**
         * Returns the calling activity through apply, so a caller can chain further calls on it
         * after the start.
         */
        fun launch(activity: FragmentActivity) = activity.apply {
            startActivity(Intent(this, MineSpecialFollowActivity::class.java))
        }
    }

    /**
     * Swipe-to-go-back is turned off for this screen.
     */
    override fun isSwipeBack() = false

    /**
     * The container extends the parent one with this screen's module, which is where the view
     * model binding below is resolved from.
     */
    override val kodein: Kodein by retainedKodein {
        extend(parentKodein)
        import(minespecialfollowKodeinModule)
    }

    override val layoutId: Int = R.layout.activity_mine_special_follow

    val viewModel: MineSpecialFollowViewModel by instance()

    /**
     * The items lambda runs each time the adapter asks for data, so it always sees the current
     * LiveData value; a null value yields an empty list rather than a crash.
     */
    val normalAdapter: BaseDataBindingAdapter<FollowEntity, ItemMineSpecialFollowBinding> =
            BaseDataBindingAdapter(
                    layoutId = R.layout.item_mine_special_follow,
                    items = { viewModel.normalFollow.value ?: arrayListOf() },
                    bind = ItemMineSpecialFollowBinding::bind,
                    onBindViewHolder = { data, bind, _ ->
                        bind.setData(data)
                        // 0 = follow, 1 = unfollow
                        bind.setBtnEvent(object : Consumer<Int> {
                            override fun accept(t: Int) {
                                // Any code other than 0 or 1 is ignored, so nothing happens for
                                // it.
                                when (t) {
                                    0 -> {
                                        viewModel.eventSpecialFollow(entity = data)
                                    }
                                    1 -> {
                                        viewModel.eventSpecialUnFollow(entity = data)
                                    }
                                }
                            }
                        })
                        bind.setItemEvent(object : Consumer<FollowEntity> {
                            override fun accept(t: FollowEntity) {
                                // The numeric user id is turned into a string before it is passed
                                // on to the intent helper.
                                IntentUtils.openOtherIntelligence(this@MineSpecialFollowActivity, t.followed_user_id.toString())
                            }
                        })
                    }
            )

    /**
     * Same row layout and the same follow and unfollow handlers as the normal list; only the
     * backing LiveData differs.
     */
    val specialAdapter: BaseDataBindingAdapter<FollowEntity, ItemMineSpecialFollowBinding> =
            BaseDataBindingAdapter(
                    layoutId = R.layout.item_mine_special_follow,
                    items = { viewModel.specialFollow.value ?: arrayListOf() },
                    bind = ItemMineSpecialFollowBinding::bind,
                    onBindViewHolder = { data, bind, _ ->
                        bind.setData(data)
                        // 0 = follow, 1 = unfollow
                        bind.setBtnEvent(object : Consumer<Int> {
                            override fun accept(t: Int) {
                                when (t) {
                                    0 -> {
                                        viewModel.eventSpecialFollow(entity = data)
                                    }
                                    1 -> {
                                        viewModel.eventSpecialUnFollow(entity = data)
                                    }
                                }
                            }
                        })
                        bind.setItemEvent(object : Consumer<FollowEntity> {
                            override fun accept(t: FollowEntity) {
                                IntentUtils.openOtherIntelligence(this@MineSpecialFollowActivity, t.followed_user_id.toString())
                            }
                        })
                    }
            )

    override fun initView() {
        // The literal is a Long because it is larger than Int.MAX_VALUE; toInt keeps its bits as
        // an opaque dark grey ARGB colour.
        val arrowDrawable = BitmapUtil.tintDrawable(resources.getDrawable(R.mipmap.top_arrow_back_red), ColorStateList.valueOf(0xFF242424.toInt()))
        findViewById<ImageView>(R.id.mineSpecialFollowBackIv).setImageDrawable(arrowDrawable)

        // AutoDispose ties the subscription to this screen's scope, so the adapter is not updated
        // after that scope ends.
        viewModel
                .normalFollow
                .toReactiveStream()
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe { normalAdapter.forceUpdate() }

        viewModel
                .specialFollow
                .toReactiveStream()
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe {
                    // forceUpdate redraws the list from the items lambda, which reads the latest
                    // specialFollow value.
                    specialAdapter.forceUpdate()
                    // The count mirrors the list size, so a list of 3 entries sets specialCount to
                    // 3 and an empty list sets it to 0.
                    viewModel.specialCount.value = it.size
                }

        // Called last, once both streams are observed.
        viewModel.fetchFollow()
    }

    /**
     * Event messages are received here but not acted on.
     */
    override fun onNotifyThisClass(bean: EventMessage) {

    }
}

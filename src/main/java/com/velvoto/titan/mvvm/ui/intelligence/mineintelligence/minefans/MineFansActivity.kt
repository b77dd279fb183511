/*
 * Shows the signed-in user's fans as a paged list, where each row opens that fan's profile or
 * toggles following them. The activity builds its Kodein graph from the parent graph plus the fans
 * module and pulls the view model from it. It then puts the stored uid into the view model and
 * subscribes to the view model's data, pushing each emitted list into the adapter. Subscriptions
 * end with the activity's scope through AutoDispose, and stream errors appear as a toast.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefans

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
import com.velvoto.titan.databinding.ActivityMineFansBinding
import com.velvoto.titan.databinding.ItemFansBinding
import com.velvoto.titan.mvvm.base.MvvmBaseActivity
import com.velvoto.titan.mvvm.entity.FansEntity
import com.velvoto.titan.mvvm.ext.countToDelayReact
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.utils.BitmapUtil
import com.velvoto.titan.utils.IntentUtils
import com.velvoto.titan.utils.SPUtils
import com.velvoto.titan.utils.ToastUtils
import com.uber.autodispose.AutoDispose
import org.kodein.di.Kodein
import org.kodein.di.android.retainedKodein
import org.kodein.di.generic.instance

class MineFansActivity : MvvmBaseActivity<ActivityMineFansBinding>() {
    /**
     * retainedKodein keeps this graph across configuration changes, so the injected view model is
     * reused after rotation.
     */
    override val kodein: Kodein by retainedKodein {
        extend(parentKodein)
        import(minefansKodeinModule)
    }
    val viewModel: MineFansViewModel by instance()
    /**
     * Each bound row gets two callbacks, and follow or unfollow calls receive that row's binding
     * together with its entity.
     */
    val adapter: BasePagingDataBindingAdapter<FansEntity, ItemFansBinding> = BasePagingDataBindingAdapter(
            layoutId = R.layout.item_fans,
            viewBinder = { ItemFansBinding.bind(it) },
            bindViewHolder = { itemData, itemBinding, _ ->
                itemBinding.data = itemData
                itemBinding.itemEvent = Consumer {
                    IntentUtils.openOtherIntelligence(this, it.user_id.toString())
                }
                itemBinding.btnEvent = Consumer {
                    // Button code 0 triggers a follow and codes 1 or 2 trigger an unfollow, while
                    // any other code does nothing.
                    when(it){
                        0-> viewModel.eventFollow(itemBinding,itemData)
                        1,2->viewModel.eventUnFollow(itemBinding,itemData)
                    }
                }
            },
            diffCallback = object : DiffUtil.ItemCallback<FansEntity>() {
                override fun areItemsTheSame(oldItem: FansEntity, newItem: FansEntity): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(oldItem: FansEntity, newItem: FansEntity): Boolean {
                    return oldItem.id == newItem.id
                            &&  oldItem.followed_him == newItem.followed_him;
                }
            })


    override fun isSwipeBack(): Boolean {
        return false
    }

    private val layoutRes: Int = R.layout.activity_mine_fans
    override val layoutId: Int get() {
        return layoutRes
    }


    override fun initView() {
        // The colour literal is a Long because it exceeds Int range, so toInt is needed before
        // passing it to ColorStateList.
        findViewById<ImageView>(R.id.mineFansBackIv).setImageDrawable(BitmapUtil.tintDrawable(resources.getDrawable(R.mipmap.top_arrow_back_red),
                ColorStateList.valueOf(0xFF242424.toInt())))
        // The uid read from SPUtils is set before the data stream is subscribed.
        viewModel.theUserId.value = SPUtils.getInstance().uid;
        viewModel.data
                .toReactiveStream()
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe({
                    // Every emission replaces the adapter's list and starts a fresh delayed count
                    // check.
                    adapter.submitList(it)
                    // Shows a hint once the list turns out to be empty
                    countToDelayReact(adapter)
                            .`as`(AutoDispose.autoDisposable(scopeProvider))
                            .subscribe({
                                if (it == 0) {
                                    ToastUtils.getInstance().makeToast("目前没有粉丝")
                                }
                            },{})
                },{
                    // Only errors from the data stream reach this toast, because the count check's
                    // error handler is empty.
                    showToast(it)
                })


    }

    override fun onNotifyThisClass(bean: EventMessage?) {
    }

    companion object {
        /**
         * Returns the calling activity rather than the new one, so callers can keep chaining on
         * it.
         */
        fun launch(activity: FragmentActivity): FragmentActivity {
            activity.startActivity(Intent(activity, MineFansActivity::class.java))
            return activity
        }
    }

}

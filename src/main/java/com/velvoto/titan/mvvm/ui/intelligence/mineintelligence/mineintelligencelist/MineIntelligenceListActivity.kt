/*
 * Shows the intelligence entries tied to the uid stored in SPUtils as a paged list. initView first
 * writes that uid into the view model, then subscribes to the view model's paged data. Each page
 * is submitted to the adapter, and the item count is checked afterwards so that an empty result
 * shows a toast. Tapping a row opens the detail screen for that entry's id. Both subscriptions are
 * bound to scopeProvider through AutoDispose.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity
import androidx.paging.PagedList
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.dalnebex.rhine.adapter.BasePagingDataBindingAdapter
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.functional.Consumer
import com.velvoto.titan.R
import com.velvoto.titan.base.event.EventMessage
import com.velvoto.titan.databinding.ActivityMineIntelligenceListBinding
import com.velvoto.titan.databinding.ItemMineIntelligenceListBinding
import com.velvoto.titan.mvvm.base.MvvmBaseActivity
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity
import com.velvoto.titan.mvvm.ext.countToDelayReact
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.utils.BitmapUtil
import com.velvoto.titan.utils.IntentUtils
import com.velvoto.titan.utils.SPUtils
import com.velvoto.titan.utils.ToastUtils
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.FlowableSubscribeProxy
import com.uber.autodispose.SingleSubscribeProxy

import org.kodein.di.Kodein
import org.kodein.di.android.retainedKodein
import org.kodein.di.generic.instance

class MineIntelligenceListActivity : MvvmBaseActivity<ActivityMineIntelligenceListBinding>() {


    /**
     * 创建当前Kodein模块
     * */
    override val kodein: Kodein by retainedKodein {
        // The parent container is extended before this screen's module is imported, so the
        // parent's bindings stay reachable, and retainedKodein keeps the container across
        // configuration changes.
        extend(parentKodein)
        import(mineintelligencelistKodeinModule)
    }

    /**
     * Resolved from the Kodein container above on first access.
     */
    val viewModel: MineIntelligenceListViewModel by instance()

    /**
     * 添加分页适配器
     * view与data绑定
     * */
    val adapter = BasePagingDataBindingAdapter<PersonalIntelligenceEntity, ItemMineIntelligenceListBinding>(
        R.layout.item_mine_intelligence_list,
        ItemMineIntelligenceListBinding::bind,
        init = { data, binding, _ ->
            binding.data = data
            binding.itemEvent = object : Consumer<PersonalIntelligenceEntity> {
                // Only the tapped entry's id is passed on to the detail screen.
                override fun accept(t: PersonalIntelligenceEntity) {
                    IntentUtils.openIntelligenceDetail(this@MineIntelligenceListActivity, t.id)
                }
            }
        },
        diffCallback = object : DiffUtil.ItemCallback<PersonalIntelligenceEntity>() {
            // Both callbacks compare only ids, so two entries with the same id count as the same
            // item with unchanged contents.
            override fun areItemsTheSame(oldItem: PersonalIntelligenceEntity, newItem: PersonalIntelligenceEntity): Boolean {
                return oldItem.id == newItem.id && oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: PersonalIntelligenceEntity, newItem: PersonalIntelligenceEntity): Boolean {
                return oldItem.id == newItem.id && oldItem.id == newItem.id
            }
        })

    @SuppressLint("CheckResult")
    override fun initView() {
        // With no item animator, resubmitted pages are not animated.
        findViewById<RecyclerView>(R.id.intelligenceListRecycler).itemAnimator = null
        // The back arrow is tinted opaque dark grey.
        findViewById<ImageView>(R.id.mineIntelligenceBackIv).setImageDrawable(BitmapUtil.tintDrawable(
            resources.getDrawable(R.mipmap.top_arrow_back_red),
            ColorStateList.valueOf(0xff242424.toInt())
        ))

        // The uid is set before the data subscription starts.
        viewModel.theUserId.value = SPUtils.getInstance().uid

        viewModel.data.toReactiveStream()
            .`as`<FlowableSubscribeProxy<PagedList<PersonalIntelligenceEntity>>>(AutoDispose.autoDisposable(scopeProvider))
            .subscribe({
                // The list is submitted before counting, so the count reflects the new page.
                adapter.submitList(it)
                adapter.countToDelayReact()
                    .`as`<SingleSubscribeProxy<Int>>(AutoDispose.autoDisposable(scopeProvider))
                    .subscribe({
                        // A count of zero shows a toast saying nothing has been published yet.
                        // Errors from the count are dropped by the empty handler.
                        if (it == 0) {
                            ToastUtils.getInstance().makeToast("目前没有发布过任何情报")
                        }
                    }, {})
            }, {
                // Errors in the data stream are shown to the user as a toast.
                it.showToast()
            })
    }

    private val layoutRes: Int = R.layout.activity_mine_intelligence_list

    override val layoutId: Int get() {
        return layoutRes
    }

    /**
     * Swipe-back is turned off for this screen.
     */
    override fun isSwipeBack(): Boolean {
        return false
    }

    companion object {
        /**
         * Returns the activity it was given, so calls can be chained.
         */
        fun launch(activity: FragmentActivity): FragmentActivity {
            activity.startActivity(Intent(activity, MineIntelligenceListActivity::class.java))
            return activity
        }
    }

    /**
     * Event messages are ignored here.
     */
    override fun onNotifyThisClass(bean: EventMessage?) {

    }
}

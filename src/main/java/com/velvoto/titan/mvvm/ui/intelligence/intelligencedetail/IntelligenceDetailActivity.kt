/*
 * Shows one intelligence item: its score text, images, purchase, report, follow and navigation
 * actions. An injected view model holds the detail entity, id, gold balance and deadline as
 * LiveData. initView subscribes to the detail entity first, then sets the id from the intent extra
 * and posts the current gold. Each emission redraws the image list and score. The event methods
 * read the current entity and do nothing while it is still null. A REFRESH_GOLD event copies the
 * new balance and re-emits the entity so the view redraws.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencedetail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import arrow.core.toOption

import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.velvoto.titan.R
import com.velvoto.titan.activity.NewsDetailImagePagerActivity
import com.velvoto.titan.base.event.EventMessage
import com.velvoto.titan.base.event.EventType
import com.velvoto.titan.databinding.ActivityIntelligenceDetailBinding
import com.velvoto.titan.fragment.UserFragment
import com.velvoto.titan.mvvm.base.MvvmBaseActivity
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil
import com.velvoto.titan.mvvm.ui.match.matchdetail.NewMatchDetailActivity
import com.velvoto.titan.network.NetworkUtils
import com.velvoto.titan.utils.GlideUtils
import com.velvoto.titan.utils.IntentUtils
import com.velvoto.titan.utils.SPUtils
import com.velvoto.titan.utils.ScreenUtil
import com.velvoto.titan.utils.ToastUtils
import com.velvoto.titan.view.GuessBillDialog
import com.uber.autodispose.AutoDispose

import org.kodein.di.Kodein
import org.kodein.di.android.retainedKodein
import org.kodein.di.generic.instance

class IntelligenceDetailActivity :
    MvvmBaseActivity<ActivityIntelligenceDetailBinding>() {

    companion object {

        /**
         * Any extras in the bundle are copied onto the intent, and a null bundle starts the screen
         * with none. The caller's activity is returned.
         */
        fun launch(activity: Activity, bundle: Bundle?): Activity {
            val intent = Intent(activity, IntelligenceDetailActivity::class.java).apply {
                bundle?.apply {
                    putExtras(this)
                }
            }
            activity.startActivity(intent)
            return activity
        }
    }

    /**
     * Retained across configuration changes, so the view model obtained from this graph survives
     * rotation.
     */
    override val kodein: Kodein by retainedKodein {
        extend(parentKodein)
        import(intelligencedetailKodeinModule)
    }

    val viewModel: IntelligenceDetailViewModel by instance()

    lateinit var billDialog: GuessBillDialog
    override val layoutId: Int
        get() = R.layout.activity_intelligence_detail

    /**
     * Only REFRESH_GOLD is handled, and every other event type is ignored.
     */
    override fun onNotifyThisClass(bean: EventMessage?) {
        when (bean?.type) {
            EventType.REFRESH_GOLD -> {
                viewModel.tGold.value = UserFragment.tGold
                // Assigning the current value back to itself makes the LiveData notify again, so
                // observers such as the image and score subscription re-run with the updated gold.
                viewModel.intelligenceDetailEntity.value = viewModel.intelligenceDetailEntity.value
            }
            else -> {}
        }
    }

    override fun initView() {

        // Subscribed before infoId is set, so the first entity emission is already observed.
        // AutoDispose ends the subscription with the screen's scope.
        viewModel.intelligenceDetailEntity.toReactiveStream()
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe{
                // addImages clears the layout before appending views, so every emission,
                // including the REFRESH_GOLD re-emit, leaves a single copy of the images.
                addImages()
                findViewById<TextView>(R.id.intelligenceDetailScoreTv).text = viewModel.getScoreData()
            }
        // A missing extra gives id 0. A non-numeric string makes parseInt throw
        // NumberFormatException.
        viewModel.infoId.value =
            if (intent.getStringExtra("infoId") != null) {
                Integer.parseInt(intent.getStringExtra("infoId"))
            } else {
                0
            }
        viewModel.tGold.postValue(UserFragment.tGold)

        // A logged-out user is sent as an empty uid.
        NetworkUtils.getInstance().upLoadNewsLog(
            viewModel.infoId.value.toString(),
            if (SPUtils.getInstance().isLogin) SPUtils.getInstance().uid else "",
            19, 1, this
        )
    }

    /**
     * The gate order is loaded entity, then login, then the button state derived from price and
     * deadline. A label that matches neither branch does nothing.
     */
    fun eventPayBtn() {
        viewModel.intelligenceDetailEntity.value.toOption().map { detailEntity ->
            if (!SPUtils.getInstance().isLogin) {
                IntentUtils.openLogin(this)
            } else {
                when (IntelligenceBindUtil.payBtnText(
                    detailEntity.one.amount,
                    viewModel.deadlineLong.value
                )) {
                    "确认支付" -> {
                        // Example: balance 50 and price 30 opens the confirm dialog. Balance 20
                        // shows the "not enough T coins" toast and opens the top-up screen.
                        if (UserFragment.tGold.toInt() >= detailEntity.one.amount)
                            showConfirmDialog()
                        else {
                            ToastUtils.getInstance().makeToast("T币不足，请充值")
                            IntentUtils.openBuyT(this)
                        }
                    }
                    "售卖截止" -> {
                        ToastUtils.getInstance().makeToast("比赛开始，无法购买")
                    }
                }
            }
        }
    }


    /**
     * The layout is rebuilt in full each call, one full-width ImageView per entry. Nothing happens
     * if the entity or its image list is null.
     */
    fun addImages() {
        viewModel.intelligenceDetailEntity.value.toOption()
            .map { detailEntity ->
                detailEntity.one.img_list.toOption()
                .map { imgs ->
                    val layout = findViewById<LinearLayout>(
                        R.id.intelligenceDetailContentImgsLyt
                    )
                    layout.removeAllViews()
                    for (i in imgs.indices) {
                        ImageView(context)
                            .apply {
                                scaleType = ImageView.ScaleType.CENTER_CROP
                                setOnClickListener {
                                    // Built at click time from all entries, so the pager opens on
                                    // the tapped index i with every large URL.
                                    val newUrls = Array<String?>(imgs.size) { n -> imgs[n].large }
                                    openImage(newUrls, i)
                                }
                            }
                            .run {
                                // Keeps the aspect ratio at screen width. Example: a 600 wide, 400
                                // high image on a 1080 px screen gives 400*1080/600 = 720 px.
                                val height =
                                    imgs[i].height * ScreenUtil.screentWidth(context) /
                                            imgs[i].width.toFloat()
                                val params = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    height.toInt()
                                )
                                // 10 dp is converted to pixels for the gap below each image.
                                params.bottomMargin = ScreenUtil.toDip(context, 10f)
                                layout.addView(this, params)
                                GlideUtils.loadImageView(
                                    context,
                                    imgs[i].large,
                                    this,
                                    R.color.text_color_activity_setting
                                )
                            }

                    }

                }
        }
    }

    /**
     * 打开大图
     */
    fun openImage(newUrls: Array<String?>, position: Int) {
        // Retargets this activity's own intent to the pager and adds the URL array and start
        // position before starting it.
        intent.setClass(this, NewsDetailImagePagerActivity::class.java)
            .putExtra("image_urls", newUrls)
            .putExtra("position", position)
        startActivity(intent)
    }


    fun eventRec(index: Int) {
        viewModel.recEntity.value.toOption()
            .map {
                // The index must lie within the recommendation list, or the lookup throws.
                IntentUtils.openIntelligenceDetail(this, it[index].id)
            }
    }

    fun eventReport() {
        if (!SPUtils.getInstance().isLogin) {
            IntentUtils.openLogin(this)
            return
        }
        // If the id is unset, 0 is sent. The nick name may be null when the entity has not loaded.
        IntentUtils.openIntelligenceReport(
            this,
            viewModel.infoId.value ?: 0,
            viewModel.intelligenceDetailEntity?.value?.one?.nick_name
        )
    }

    fun eventAvater() {
        viewModel.intelligenceDetailEntity.value.toOption()
            .map {
                // The publisher's user id is passed as a string.
                IntentUtils.openOtherIntelligence(this, it.one.user_id.toString())
            }
    }

    fun eventFollow() {
        if (!SPUtils.getInstance().isLogin) {
            IntentUtils.openLogin(this)
            return
        }
        // The follow request is only sent once the detail entity has loaded. The entity itself is
        // not passed on.
        viewModel.intelligenceDetailEntity.value.toOption()
            .map {
                viewModel.requestFollow()
            }
    }

    fun eventMatch() {
        viewModel.intelligenceDetailEntity.value.toOption()
            .map {
                val intent = Intent(this, NewMatchDetailActivity::class.java)
                intent.putExtra("matchid", it.one.match_id.toString())
                // A match_type of 0 maps to "soccer", and any other value maps to "basket".
                intent.putExtra("sportsType", if (it.one.match_type == 0) "soccer" else "basket")
                startActivity(intent)
            }
    }

    /**
     * A new dialog is built on each call. The amount in its text is read from the current entity.
     */
    private fun showConfirmDialog() {
        val billDialog =
            GuessBillDialog(this, object : GuessBillDialog.ComfirmListener {
                override fun onClickLeft() {
                }

                // Only the right button triggers the purchase, and the left button just closes the
                // dialog.
                override fun onClickRight() {
                    viewModel.buyIntelligence()
                }
            })
        billDialog.setTitle("温馨提示")
        billDialog.setContent("是否确认花费${viewModel.intelligenceDetailEntity.value?.one?.amount}T币购买此情报？")
        billDialog.setLeftBtn("取消")
        billDialog.setRightBtn("确定")
        billDialog.setSingle(false)
        billDialog.show()
    }

    /**
     * Swipe-back is turned off for this screen.
     */
    override fun isSwipeBack(): Boolean {
        return false
    }

    fun setDisCountStrike() {}
}

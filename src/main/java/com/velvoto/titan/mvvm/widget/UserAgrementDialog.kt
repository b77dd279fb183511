/*
 * Shows a two-step consent dialog for the service agreement and privacy policy, built on
 * BaseDialog. The first step shows the terms with two tappable links to TopicAgreementActivity,
 * and agreeing closes visitor mode, initializes the SDKs and dismisses. Declining moves to a
 * warning step, where declining again revokes JCollectionAuth and exits, and the other button goes
 * back. showStatus records the current step and decides what both button listeners do.
 */
package com.velvoto.titan.mvvm.widget

import android.app.Activity
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import cn.jiguang.api.utils.JCollectionAuth

import com.velvoto.titan.R
import com.velvoto.titan.activity.TopicAgreementActivity
import com.velvoto.titan.app.TTApp
import com.velvoto.titan.mvvm.base.BaseDialog
import com.velvoto.titan.utils.ActivityManager
import com.yl.lib.sentry.hook.PrivacySentry

class UserAgrementDialog (activity: Activity): BaseDialog(activity)
{
    override fun getLayoutId(): Int = R.layout.dialog_user_argeement
    override fun getBackgroundId(): Int = R.id.dialog_user_argeement_bg_view
    override fun getMainId(): Int = R.id.dialog_user_argeement_main_view

    lateinit var titleTv: TextView
    lateinit var contentTv: TextView
    lateinit var leftTvBtn: TextView
    lateinit var rightTvBtn: TextView

    override fun initUi()
    {
        titleTv = mainView!!.findViewById(R.id.dialog_comfirm_title)
        contentTv = mainView!!.findViewById(R.id.dialog_comfirm_content)
        leftTvBtn = mainView!!.findViewById(R.id.dialog_comfirm_left_btn)
        rightTvBtn = mainView!!.findViewById(R.id.dialog_comfirm_right_btn)
        // The choice row in the layout is hidden, and only the two text buttons are used.
        val ll_chooes = mainView!!.findViewById<View>(R.id.ll_chooes)
        ll_chooes.visibility = View.GONE
        titleTv.text = "服务协议和隐私政策"
        showFristUi()
        leftTvBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (showStatus == FRIST_STATUS) {
                    showSecondUi()
                } else {
                    // On the second refusal, collection auth is set to false before the activity
                    // finishes, the cache is cleared and ActivityManager.exit is called.
                    JCollectionAuth.setAuth(activity, false)
                    activity.finish()
                    TTApp.getApp().ClearCache()
                    ActivityManager.getInstance().exit()
                }
            }
        })
        rightTvBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (showStatus == FRIST_STATUS) {
                    // Privacy settings are updated before preInitUM and initJG run, so the SDKs
                    // start after visitor mode is closed. The dialog closes only after both calls
                    // return.
                    disablePrivacySentry()
                    TTApp.getApp().preInitUM()
                    TTApp.getApp().initJG()
                    this@UserAgrementDialog.dismiss()
                } else {
                    showFristUi()
                }
            }
        })
    }
    /*
 * 隐私弹框同意后第一时间执行
 * */
    private fun disablePrivacySentry() {
        //1.更新隐私弹框配置
        PrivacySentry.Privacy.updatePrivacyShow()
        //2.关闭访客模式
        PrivacySentry.Privacy.closeVisitorModel()
    }
    /**
     * 0 marks the terms step and 1 the warning step. Each show method sets showStatus to its own
     * value.
     */
    private val FRIST_STATUS = 0
    private val SECOND_STATUS = 1
    var showStatus =  FRIST_STATUS
    private fun showFristUi() {
        showStatus = FRIST_STATUS
        val ssb = SpannableStringBuilder()
        ssb.append("请您务必审慎阅读、充分理解服务协议和隐私政策的各项条款，包括但不限于：为了向您提供即时通讯、内容及分享等服务，我们需要收集您的设备信息、操作日志等个人信息。您可以阅读《服务协议》和《隐私政策》了解详细信息。如您已了解并同意，请点击【我同意】开始接受我们的服务。")
        //《服务协议》 83 - 89
        //《隐私政策》 90 - 96
        val protolSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent1 = Intent(activity, TopicAgreementActivity::class.java)
                // show_status is 0 here and 1 in secretSpan, and the two links differ only in this
                // extra.
                intent1.putExtra("show_status", 0)
                intent1.putExtra("local_mode", true)
                activity.startActivity(intent1)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = activity.resources.getColor(R.color.color_276CD7)
            }

        }
        val secretSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent1 = Intent(activity, TopicAgreementActivity::class.java)
                intent1.putExtra("show_status", 1)
                intent1.putExtra("local_mode", true)
                activity.startActivity(intent1)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = activity.resources.getColor(R.color.color_276CD7)
            }

        }
        // The offsets are fixed, end-exclusive character positions in the sentence above, six
        // characters each. Any edit to the text shifts the links, and an end past the text length
        // makes setSpan throw.
        ssb.setSpan(protolSpan, 83, 89, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(secretSpan, 90, 96, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        contentTv.text = ssb
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        contentTv.movementMethod = LinkMovementMethod.getInstance()
        leftTvBtn.text = "我不同意"
        rightTvBtn.text = "我同意"
    }

    private fun showSecondUi() {
        showStatus = SECOND_STATUS
        // Plain text drops the spans, and showFristUi rebuilds them when the user goes back.
        contentTv.text = "若您不同意本应用的《服务协议》和《隐私政策》，我们将无法为您提供服务。"
        leftTvBtn.text = "仍不同意"
        rightTvBtn.text = "再次查看"
    }
}

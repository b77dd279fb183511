/*
 * Shows a share panel over the current activity by inflating a layout into the activity's content
 * view instead of a dialog window. Callers set the data with setShareContent and then call show.
 * Each platform icon passes the stored fields to UMUtils.oneKeyShare with the matching SHARE_MEDIA
 * value. show and dismiss share the isShowing and dismissing flags, and the view is removed only
 * when the background fade-out ends.
 */
package com.velvoto.titan.mvvm.util

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import com.velvoto.titan.R
import com.velvoto.titan.utils.LogUtils
import com.velvoto.titan.utils.UMUtils
import com.umeng.socialize.bean.SHARE_MEDIA

class ShareDialog (val activity: Activity) : View.OnClickListener {
    val decorView: ViewGroup
    val rootView: ViewGroup
    val backgroudView: View
    val shareView: View
    private var title: String? = null
    private var content: String? = null
    val shareInAnimation: Animation
    val shareOutAnimation: Animation
    val inAnimation: Animation
    val outAnimation: Animation
    private var imgUrl: String? = null
    private var shareUrl: String? = null
    private var videoUrl: String? = null
    private var img_path: String? = null
    var isShowing = false
    var dismissing = false

    init {
        decorView = activity.window.decorView.findViewById(android.R.id.content)
        // Inflated with attachToRoot false, so it gets the content view's layout params but stays
        // detached until show adds it.
        rootView = LayoutInflater.from(activity).inflate(R.layout.share_dialog, decorView, false) as ViewGroup
        backgroudView = rootView.findViewById(R.id.backgroud_view)
        shareView = rootView.findViewById(R.id.share_lyt)
        val rl_close = rootView.findViewById<View>(R.id.rl_close)
        val iv_share_qq = rootView.findViewById<View>(R.id.iv_share_qq)

        val iv_share_wecht = rootView.findViewById<View>(R.id.iv_share_wecht)
        val iv_share_wecht_circle = rootView.findViewById<View>(R.id.iv_share_wecht_circle)
        val iv_share_weibo = rootView.findViewById<View>(R.id.iv_share_weibo)

        rl_close.setOnClickListener(this)

        iv_share_qq.setOnClickListener(this)
        iv_share_wecht.setOnClickListener(this)
        iv_share_wecht_circle.setOnClickListener(this)

        iv_share_weibo.setOnClickListener(this)
        backgroudView.setOnClickListener(this)
        UMUtils.getInstance()
        shareInAnimation = AnimationUtils.loadAnimation(activity, R.anim.popup_in_anim)
        shareOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.popup_out_anim)

        // The background fades are built here at 300 ms each, while the panel's slide animations
        // come from anim resources.
        inAnimation = AlphaAnimation(0f, 1f)
        inAnimation.duration = 300
        outAnimation = AlphaAnimation(1f, 0f)
        outAnimation.duration = 300
    }

    fun setShareContent(title: String, content: String?, imgUrl: String?, shareUrl: String, videoUrl: String?, img_path: String?) {
        LogUtils.logE("setShareContent", "share title = $title \ndesc = $content\nimg = $imgUrl\nurl = $shareUrl")
        this.title = title
        // A null or empty description is replaced with the fixed fallback text, so content is
        // non-null after this call.
        this.content = if (content != null && "" != content) content else "体坛+"
        this.imgUrl = imgUrl
        this.shareUrl = shareUrl
        this.videoUrl = videoUrl
        this.img_path = img_path
        LogUtils.logE("share", "title = $title content = $content")

    }

    /**
     * Each platform id starts a share and then falls through to the final dismiss. rl_close, the
     * background view and any other view only dismiss. For rl_close dismiss runs twice, and the
     * dismissing flag makes the second call return at once.
     */
    override fun onClick(v: View?) {
        val integer = v?.id
        if (integer == null || integer != R.id.rl_close) {
            if (integer == null || integer != R.id.iv_share_qq) {
                if (integer == null || integer != R.id.iv_share_wecht) {
                    if (integer == null || integer != R.id.iv_share_wecht_circle) {
                        if (integer != null && integer == R.id.iv_share_weibo) {
                            UMUtils.getInstance().oneKeyShare(activity, SHARE_MEDIA.SINA, title, content, shareUrl, imgUrl, videoUrl, "")
                        }
                    } else {
                        UMUtils.getInstance().oneKeyShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE, title, content, shareUrl, imgUrl, videoUrl, "")
                    }
                } else {
                    UMUtils.getInstance().oneKeyShare(activity, SHARE_MEDIA.WEIXIN, title, content, shareUrl, imgUrl, videoUrl, "")
                }
            } else {
                UMUtils.getInstance().oneKeyShare(activity, SHARE_MEDIA.QQ, title, content, shareUrl, imgUrl, videoUrl, "")
            }
        } else {
            dismiss()
        }
        dismiss()
    }

    private fun onAttached(view: View) {
        decorView.addView(view)
        shareView.startAnimation(shareInAnimation)
        backgroudView.startAnimation(inAnimation)
    }

    fun show() {
        // addView would throw for a view that already has a parent, so show is ignored while the
        // panel is visible or still fading out.
        if (rootIsShowing()) {
            return
        }
        isShowing = true
        onAttached(rootView)
    }

    fun rootIsShowing(): Boolean {
        return rootView.parent != null || isShowing
    }

    fun dismiss() {
        if (!rootIsShowing() || dismissing) {
            return
        }
        dismissing = true
        // Removal is tied to the end of the background fade, not to shareOutAnimation.
        // setAnimationListener replaces any earlier listener, so only one removal is queued per
        // dismiss.
        outAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // Posted so the view is removed on a later pass of the main loop, outside the
                // animation callback.
                decorView.post { dismissImmediately() }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        shareView.startAnimation(shareOutAnimation)
        backgroudView.startAnimation(outAnimation)
    }

    fun dismissImmediately() {
        // Resetting both flags here lets show and dismiss work again. Calling this directly skips
        // the out animation.
        decorView.removeView(rootView)
        isShowing = false
        dismissing = false
    }
}

/*
 * A full-screen blocking overlay showing a message, added on top of the activity's content view
 * with 300 ms fade-in and fade-out. show attaches the inflated layout and fades it in. dismiss
 * fades it out and, when the animation ends, posts dismissImmediately to detach the layout and
 * reset the flags. isShowing and the layout's parent together stop a second show from adding the
 * view twice, and dismissing keeps dismiss from animating before any show.
 */
package com.velvoto.titan.mvvm.util

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView

import com.velvoto.titan.R

class LongWaitDialog constructor(activity: Activity) {
    val decorView: ViewGroup = activity.window.decorView.findViewById(android.R.id.content)
    val rootView: ViewGroup = LayoutInflater.from(activity).inflate(R.layout.long_wait_view, decorView, false) as ViewGroup
    val contentContainer: ViewGroup = rootView.findViewById(R.id.sendInetlligenceProgressLyt)
    val infoTv : TextView = rootView.findViewById(R.id.long_wait_tv)
    val inAnimation: Animation = AlphaAnimation(0f, 1f).also { an ->
        an.setDuration(300L)
    }
    val outAnimation: Animation = AlphaAnimation(1f, 0f).also {
        it.setDuration(300L)
    }

    init {
        // Swallow clicks so they don't reach the views underneath the overlay
        rootView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
            }
        })
    }

    var isShowing = false
    var dismissing = true

    fun setInfoText(info : String){
        // Posting runs the update on the UI thread, so callers may set the text from a background
        // thread.
        infoTv.post {
            infoTv.text = info
        }
    }

    private fun onAttached(view: View) {
        decorView.addView(view)
        rootView.startAnimation(inAnimation)
    }

    fun show() {
        // Returning early avoids a second addView, which would throw because the layout already
        // has a parent.
        if (rootIsShowing()) return
        isShowing = true
        dismissing = false
        onAttached(rootView)
    }

    /**
     * True from show until dismissImmediately, and also whenever the layout is still attached.
     */
    fun rootIsShowing(): Boolean = rootView.parent != null || isShowing

    fun dismiss() {
        // dismissing is true before the first show and after dismissImmediately, so calls then
        // start no animation.
        if (rootIsShowing() && !dismissing) {
            outAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    // Removal is posted rather than done inside the animation callback, so the
                    // view is detached after the animation dispatch has finished.
                    decorView.post { this@LongWaitDialog.dismissImmediately() }
                }
                override fun onAnimationStart(animation: Animation) {}
            })
            rootView.startAnimation(outAnimation)
        }
    }

    /**
     * Detaches the overlay at once without animation and resets the flags so show can attach it
     * again.
     */
    fun dismissImmediately() {
        decorView.removeView(rootView)
        isShowing = false
        dismissing = true
    }
}

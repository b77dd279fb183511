/*
 * Base for overlays that are added to and removed from the activity's content frame rather than
 * shown in a window of their own. The root is built on the first show and cached. Each show fades
 * it in over 300 ms, and each dismiss removes it while keeping the cached root for reuse.
 */
package com.velvoto.titan.mvvm.base

import android.app.Activity
import android.view.ViewGroup
import android.view.animation.AlphaAnimation

/**
 * A dialog added straight to the activity's content view: the subclass inflates its root view
 * (getRootview) and wires it (initDialog, once); clicks never reach the views underneath.
 */
abstract class BaseDecorDialog(val activity: Activity) {

    private val decorView: ViewGroup = activity.window.decorView.findViewById(android.R.id.content)
    private var rootView: ViewGroup? = null

    var isShowing = false

    abstract fun getRootview(decorView: ViewGroup): ViewGroup

    abstract fun initDialog(rootView: ViewGroup)

    fun show() {
        if (isShowing) return
        // getRootview and initDialog run only on the first show. Later shows reuse the same root,
        // so any state set in initDialog carries over from one dismiss and show to the next.
        val root = rootView ?: getRootview(decorView).also {
            rootView = it
            it.isClickable = true
            initDialog(it)
        }
        isShowing = true
        decorView.addView(root)
        root.startAnimation(AlphaAnimation(0f, 1f).apply { duration = 300L })
    }

    fun dismiss() {
        if (!isShowing) return
        isShowing = false
        decorView.removeView(rootView)
    }
}

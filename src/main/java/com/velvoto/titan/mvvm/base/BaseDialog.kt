/*
 * Base for layout-backed overlays inside the activity's content frame. The first show inflates the
 * layout, finds the background and main views and runs initUi. Each show then adds the cached root
 * with a 300 ms fade-in. dismiss removes the root and then runs every registered callback.
 */
package com.velvoto.titan.mvvm.base

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation

/**
 * A dialog drawn over the activity's content: the layout's background view (getBackgroundId)
 * dims the screen, its main view (getMainId) holds the dialog. Clicks never reach the views
 * underneath. The dismiss callbacks run each time the dialog is dismissed.
 */
abstract class BaseDialog(val activity: Activity) {

    interface DismissCallback {
        fun onDismiss()
    }

    private val decorView: ViewGroup = activity.window.decorView.findViewById(android.R.id.content)
    /**
     * Callbacks are only ever added, so each one stays for the dialog's life and runs on every
     * dismiss.
     */
    private val dismissCallbacks = ArrayList<DismissCallback>()

    var rootView: View? = null
    var backgroundView: View? = null
    var mainView: View? = null
    var isShowing = false

    abstract fun getLayoutId(): Int

    abstract fun getBackgroundId(): Int

    abstract fun getMainId(): Int

    /**
     * Called once, on the first show, after mainView is set.
     */
    abstract fun initUi()

    fun addDismissCallback(callback: DismissCallback) {
        dismissCallbacks.add(callback)
    }

    fun show() {
        if (isShowing) return
        // Inflating with the content frame as parent but attachToRoot false gives the root that
        // parent's layout params; addView below does the attaching.
        val root = rootView ?: LayoutInflater.from(activity).inflate(getLayoutId(), decorView, false).also {
            rootView = it
            backgroundView = it.findViewById(getBackgroundId())
            // findViewById gives null for an id that is not in the layout, and that field then
            // stays null.
            mainView = it.findViewById(getMainId())
            it.isClickable = true
            initUi()
        }
        isShowing = true
        decorView.addView(root)
        root.startAnimation(AlphaAnimation(0f, 1f).apply { duration = 300L })
    }

    fun dismiss() {
        if (!isShowing) return
        isShowing = false
        decorView.removeView(rootView)
        // Iterating a copy lets a callback add another callback during dismiss without a
        // concurrent-modification error. The newly added callback first runs on the next dismiss.
        for (callback in ArrayList(dismissCallbacks)) {
            callback.onDismiss()
        }
    }
}

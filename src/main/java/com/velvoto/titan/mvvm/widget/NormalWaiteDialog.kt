/*
 * Gives BaseDialog a loading layout and plays the normal_loading GIF in its image view when the UI
 * is set up.
 */
package com.velvoto.titan.mvvm.widget

import android.app.Activity
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.velvoto.titan.R
import com.velvoto.titan.mvvm.base.BaseDialog

class NormalWaiteDialog(activity: Activity) : BaseDialog(activity)
{
    override fun getLayoutId(): Int = R.layout.dialog_normal_wait
    override fun getBackgroundId(): Int = R.id.dialog_normal_wait_bg_view
    override fun getMainId(): Int = R.id.dialog_normal_wait_main_view
    override fun initUi()
    {
        // mainView!! throws if BaseDialog has not set mainView by the time initUi runs.
        Glide.with(activity).asGif().load(R.drawable.normal_loading).into(mainView!!.findViewById<ImageView>(R.id.dialog_normal_waite_iv))
    }
}

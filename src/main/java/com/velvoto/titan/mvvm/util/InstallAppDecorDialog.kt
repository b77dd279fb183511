/*
 * A decor-overlay dialog with cancel and submit buttons. Each button forwards its click to an
 * optional listener and then dismisses the dialog. getRootview inflates the layout without
 * attaching it, and initDialog wires the two buttons on that root. The listener is read at click
 * time, so it can be set any time before the user taps.
 */
package com.velvoto.titan.mvvm.util

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.velvoto.titan.R
import com.velvoto.titan.mvvm.base.BaseDecorDialog

class InstallAppDecorDialog(activity: Activity) : BaseDecorDialog(activity) {
    /**
     * When this is null, either button only dismisses the dialog.
     */
    var lisitener : InstallAppDecorDialogOnClickLisitener? = null

    interface InstallAppDecorDialogOnClickLisitener {
        fun clickCancel()

        fun clickSubmit()
    }

    fun addInstallAppDecoDialogOnclickLisitener(lisitener: InstallAppDecorDialogOnClickLisitener){
        this.lisitener = lisitener
    }

    override fun getRootview(decorView: ViewGroup): ViewGroup {
        // attachToRoot is false, so decorView only supplies layout params here.
        return LayoutInflater.from(activity).inflate(R.layout.install_update_decor_dialog, decorView, false) as ViewGroup
    }

    override fun initDialog(rootView: ViewGroup) {
        rootView.findViewById<Button>(R.id.install_upload_cancel_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                lisitener?.clickCancel()
                // The dialog is dismissed after the callback, whether or not a listener is set.
                dismiss()
            }
        })
        rootView.findViewById<Button>(R.id.install_upload_submit_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                lisitener?.clickSubmit()
                dismiss()
            }
        })
    }
}

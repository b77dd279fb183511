/*
 * Popup 300dp wide that shows upload progress as a bar and a percentage label, and the label
 * slides right as the percentage grows. Callers pass the fraction done to setProgressPercent.
 */
package com.velvoto.titan.view;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.utils.DensityUtils;

public class UploadVideoProgressPopup extends PopupWindow {

    /**
     * Field initializers run after the super constructor, so the inflated view is already set.
     */
    private final ProgressBar progress_bar = this.getContentView().findViewById(R.id.progress_bar);

    private final TextView tv_percent = this.getContentView().findViewById(R.id.tv_percent);
    private LinearLayout.LayoutParams lp;

    public UploadVideoProgressPopup(Activity context) {
        super(context.getLayoutInflater().inflate(R.layout.popup_upload_video_progress, null),
                DensityUtils.dip2px(300), LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public void setProgressPercent(double percent) {
        // Expects a fraction from 0 to 1 and truncates it, so 0.999 gives 99.
        int pro = (int) (percent * 100);
        progress_bar.setProgress(pro);
        tv_percent.setText(pro + "%");
        lp = (LinearLayout.LayoutParams) tv_percent.getLayoutParams();
        int tempMargin = DensityUtils.dip2px(40);
        int tempWidth = DensityUtils.dip2px(220);
        // The label starts 40dp in and moves across 220dp, so 0.5 puts it at 40 + 110 = 150dp.
        lp.setMargins(tempMargin + (int) (tempWidth * percent), 0, 0, 0);//4个参数按顺序分别是左上右下
        tv_percent.setLayoutParams(lp);
    }
}

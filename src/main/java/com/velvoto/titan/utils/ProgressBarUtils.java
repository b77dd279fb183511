/*
 * Builds loading indicators over an activity's content frame: a centered progress spinner and a
 * translucent full-screen dark layer, both added hidden so the caller switches their visibility.
 * It also keeps one popup window in a static field that is shared by all callers, shown centered
 * after a short delay and dismissed either at once or after a pause.
 */
package com.velvoto.titan.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.velvoto.titan.R;

public class ProgressBarUtils {

    private static PopupWindow pw;
    /**
     * Each call adds a new spinner to the content frame, so repeated calls stack views; with a
     * null drawable it falls back to progress_circle_shape.
     */
    public static ProgressBar createProgressBar(Activity activity, Drawable drawable) {
        FrameLayout layout = (FrameLayout) activity.findViewById(android.R.id.content);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;

        ProgressBar progressBar = new ProgressBar(activity.getApplicationContext());
        progressBar.setVisibility(View.GONE);
        progressBar.setLayoutParams(lp);
        if(drawable !=null )
            progressBar.setIndeterminateDrawable(drawable);
        else
            progressBar.setIndeterminateDrawable(activity.getApplication().getResources().getDrawable(R.drawable.progress_circle_shape));
        layout.addView(progressBar);

        return progressBar;
    }



    public static ImageView createBlackBackgroundImage(Activity activity) {
        FrameLayout layout = (FrameLayout) activity.findViewById(android.R.id.content);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;

        ImageView progressBar = new ImageView(activity.getApplicationContext());
        // The ARGB string gives black with alpha 0x99, which is 153 of 255 or about 60% opaque, so
        // the layout beneath stays faintly visible.
        progressBar.setBackgroundColor(Color.parseColor("#99000000"));
        progressBar.setVisibility(View.GONE);
        progressBar.setLayoutParams(lp);
        layout.addView(progressBar);

        return progressBar;
    }

    public static void showProguessBar(Activity activity) {
        // Built again when another activity shows it and it is not up, so the view and context
        // of an earlier, perhaps finished, activity are let go and not reused here.
        if (pw == null || !pw.isShowing() && pw.getContentView().getContext() != activity) {
            View view = activity.getLayoutInflater().inflate(R.layout.proguess_bar_layout, null);
            pw = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            pw.setOutsideTouchable(false);
            pw.setFocusable(true);
        }
        // Showing waits 10 ms on the content view's queue and anchors to the decor view at its
        // center, so that window must exist by then.
        activity.findViewById(android.R.id.content).postDelayed(() -> {
            pw.showAtLocation(activity.getWindow().peekDecorView(), Gravity.CENTER, 0, 0);
        }, 10);
    }

    /**
     * Closes the shared popup at once, whichever activity opened it.
     */
    public static void dismiss() {
        if (pw != null) {
            pw.dismiss();
        }
    }

    /**
     * One shared runnable, so every delayed dismiss posts the same instance.
     */
    private static final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            if (pw != null) {
                pw.dismiss();
            }
        }
    };

    public static void dismiss(Activity activity) {
        if (pw != null) {
            // After 300 ms it dismisses whatever popup the field holds then, which may be one a
            // later call has built.
            activity.findViewById(android.R.id.content).postDelayed(dismissRunnable, 300);
        }
    }
}

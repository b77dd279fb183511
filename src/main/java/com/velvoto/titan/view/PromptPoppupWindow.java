/*
 * Shows a centred popup prompt with a message and go/cancel actions over an Activity's content
 * view. The constructor sizes the window to 80% of the screen width, wires cancel to dismiss, and
 * wires go to the caller's listener or to dismiss. show() sets the texts, displays the popup only
 * while the activity is alive and starts the BaseActivity screen animation. onDismiss() stops that
 * animation and drops the activity reference.
 */
package com.velvoto.titan.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.ToastUtils;

public class PromptPoppupWindow extends PopupWindow implements PopupWindow.OnDismissListener {
    private Activity activity;
    TextView tv_cancel;
    TextView tv_go;
    TextView tv_msg;
    public PromptPoppupWindow(Activity activity, View.OnClickListener goListener) {
        super(activity.getLayoutInflater().inflate(R.layout.popup_window_prompt, null),
                (int) (activity.getWindowManager().getDefaultDisplay().getWidth()*0.8),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        setOutsideTouchable(false);
        tv_cancel = getContentView().findViewById(R.id.tv_cancel);
        tv_go = getContentView().findViewById(R.id.tv_go);
        tv_msg = getContentView().findViewById(R.id.tv_msg);
        tv_cancel.setOnClickListener(v -> dismiss());
        // A non-null goListener replaces dismissal, so tapping go leaves the popup open unless
        // that listener dismisses it.
        if (goListener != null)
            tv_go.setOnClickListener(goListener);
        else
            tv_go.setOnClickListener(v -> dismiss());
        setOnDismissListener(this);
    }

    public void show(String msg){
        show(msg,null,null);
    }
    public void show(String msg,String go,String cancel){
        // Null or empty go/cancel labels keep the current text, so show(msg) leaves the layout's
        // or earlier labels in place.
        if (go != null && !"".equals(go))tv_go.setText(go);
        if (cancel != null && !"".equals(cancel))tv_cancel.setText(cancel);
        tv_msg.setText(msg);
        // After the first dismissal activity is null, so later calls only update the texts and
        // display nothing.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
            if(activity instanceof BaseActivity)((BaseActivity) activity).startIvScreenAnim(true);
        }
    }
    public void setGoListener(View.OnClickListener listener){
        if(listener != null)tv_go.setOnClickListener(listener);
    }
    public void setCancelListener(View.OnClickListener listener){
        if(listener != null)tv_cancel.setOnClickListener(listener);
    }

    /**
     * 删除自己发布的视频动态 (id, opened from the list named by from); onRemoved runs once it is
     * gone. The init JSON gives no address for removing a video, so the removal fails here: a
     * toast says so and the video stays.
     */
    public static void cancelRemoveVideoDynamic(int id, String from, Activity activity, Runnable onRemoved) {
        LogUtils.logE("PromptPoppupWindow", "remove video id = " + id + ", from = " + from);
        ToastUtils.getInstance().makeToast("删除失败");
    }

    @Override
    public void onDismiss() {
        if(activity instanceof BaseActivity)((BaseActivity) activity).startIvScreenAnim(false);
        activity = null;
    }
}

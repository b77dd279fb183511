/*
 * Feedback screen where the user enters a message and a contact, and taps the top-right button to
 * post both to the feedback endpoint once the app's URL configuration is available. onCreate binds
 * views, then init builds the prompt popup and input watchers, then setListener wires the header
 * buttons, so the popup exists before any click can reach commitFeedBack or onBackPressed. One
 * PromptPoppupWindow is reused in two modes. It is a discard/submit confirmation when leaving with
 * unsent text, and a button-less success notice that closes the screen on its own. Its commit flag
 * tells the submit button whether to resend or just exit.
 */
package com.velvoto.titan.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.tools.MyInputTextWatcher;
import com.velvoto.titan.utils.HideSoftInputUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.ProgressBarUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.utils.VersionUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * App反馈信息界面
 */
public class FeedBackActivity extends BaseNonPercentActivity implements View.OnClickListener{

    // 顶部视图
    private View layout_top_left;
    private TextView tv_top_logo;
    private TextView tv_top_right;
    // 意见反馈视图
    private EditText et_feed_back;
    private EditText et_phone_num_or_email;

    // 弹出窗口
    private PromptPoppupWindow ppw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        try {
            // Exceptions from binding are only printed; init below dereferences the bound fields,
            // so it depends on this step having filled them.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        init();
        setListener();

    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {

    }

    @Override
    protected boolean isSwipeBack() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    /**
     * Runs after view binding because it uses the bound fields. Passes 1000 to MyInputTextWatcher
     * for the feedback box and 50 for the contact box.
     */
    private void init(){
        iv_screen = ProgressBarUtils.createBlackBackgroundImage(this);
        ppw = new PromptPoppupWindow(this);

        tv_top_logo.setText("意见反馈");
        tv_top_right.setText("提交");
        tv_top_right.setVisibility(View.VISIBLE);
        et_feed_back.addTextChangedListener(new MyInputTextWatcher(et_feed_back, 1000));
        et_phone_num_or_email.addTextChangedListener(new MyInputTextWatcher(et_phone_num_or_email, 50));
    }

    /**
     * 提交反馈信息
     */
    private void commitFeedBack(){
        HideSoftInputUtils.hideSoftInput(this);
        // Both values are trimmed, so input made only of spaces counts as empty.
        final String text_feed_back = et_feed_back.getText().toString().trim();
        final String phoneOrEmail = et_phone_num_or_email.getText().toString().trim();

        // The feedback check comes first, so when both fields are empty only the feedback prompt
        // is shown.
        if(TextUtils.isEmpty(text_feed_back) || TextUtils.isEmpty(phoneOrEmail)){
            if(TextUtils.isEmpty(text_feed_back)){
                ToastUtils.getInstance().makeToast("请写下您的意见或建议");
            }else {
                ToastUtils.getInstance().makeToast("请填写您的微信或QQ");
            }
            return;
        }

        // The post runs only inside this success callback, which reads the base address and the
        // feedback_save path from TTApp's initEntity.
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl o) {
                // Parameters follow the callback as alternating name/value strings. time is the
                // current epoch milliseconds as text. userid is the DES-encrypted stored uid, or
                // an empty string when the uid equals "-1".
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                        TTApp.getApp().initEntity.getApp().getUrls().getFeedback_save(), new RequestUrlCallback<String>() {
                            @Override
                            public void success(String result) {
                                LogUtils.logE(TAG, "commit success result = " + result);
                                // On a success reply the popup is shown without buttons, which
                                // finishes the activity about 2000 ms later (1500 ms auto-exit
                                // plus the 500 ms delay in exitActivity).
                                if(JsonParserUtils.isSuccess(result)){
                                    ppw.show("提交成功，感谢您的反馈~", false, false);
                                }else {
                                    ToastUtils.getInstance().makeToast("网络开小差了，等会再试吧~");
                                }
                            }

                            @Override
                            public void failed() {
                                ToastUtils.getInstance().makeToast(null);
                            }
                        }, "dev_type", Build.MODEL, "dev_id",
                        NetworkUtils.getInstance().getDeviceId(context), "dev_os", "Android "+Build.VERSION.RELEASE,
                        "mobile_type", "2", "time", System.currentTimeMillis()+"", "tinfo_version",
                        VersionUtils.getVersion(), "userid", ((!SPUtils.getInstance().getUid().equals("-1")) ? SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()) : ""),
                        "content", text_feed_back, "contact", et_phone_num_or_email.getText().toString().trim());
            }

            @Override
            public void failed() {

            }
        });

    }

    /**
     * Only these two header views get this listener, and onClick tells them apart by id.
     */
    private void setListener(){
        layout_top_left.setOnClickListener(this);
        tv_top_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.layout_top_left:
                onBackPressed();
                break;
            case R.id.tv_top_right:
                commitFeedBack();
                break;
        }
    }

    /**
     * If the trimmed feedback is non-empty, back opens the popup in commit mode with its buttons
     * and stays on the screen. Only an empty box lets the activity close.
     */
    @Override
    public void onBackPressed() {
        HideSoftInputUtils.hideSoftInput(this);
        String feedback = et_feed_back.getText().toString().trim();
        if (feedback != null && feedback.length() > 0) {
            ppw.show("您的反馈还未提交", true, true);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Calls the popup's onDismiss hook directly, not dismiss, so the overlay animation is reversed
     * when the activity is destroyed with the popup still up.
     */
    @Override
    protected void onDestroy() {
        if(ppw != null && ppw.isShowing()){
            ppw.onDismiss();
        }
        super.onDestroy();
    }

    /**
     * Centered prompt dialog. Cancel always leaves the screen; the other button resends when
     * commit is set and leaves otherwise.
     */
    private class PromptPoppupWindow extends PopupWindow implements PopupWindow.OnDismissListener{
        TextView tv_msg;
        TextView tv_cancel;
        TextView tv_go;
        private final View layout_bottom;
        private final View iv_line_h;
        private boolean commit = false;
        private final EventActivity activity;
        public PromptPoppupWindow(EventActivity activity) {
            // Width is 80% of the default display width and height wraps content. The layout is
            // inflated with no parent.
            super(activity.getLayoutInflater().inflate(R.layout.popup_window_prompt, null), (int)(activity.getWindowManager().getDefaultDisplay().getWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
            this.activity = activity;
            setOutsideTouchable(false);
            tv_cancel = (TextView) getContentView().findViewById(R.id.tv_cancel);
            tv_go = (TextView) getContentView().findViewById(R.id.tv_go);
            tv_msg = (TextView) getContentView().findViewById(R.id.tv_msg);
            layout_bottom = getContentView().findViewById(R.id.layout_bottom);
            iv_line_h = getContentView().findViewById(R.id.iv_line_h);
            tv_cancel.setOnClickListener(view -> exitActivity());
            tv_go.setOnClickListener(view -> {
                if(commit){
                    commitFeedBack();
                }else {
                    exitActivity();
                }
            });
            tv_cancel.setText("丢弃");
            tv_go.setText("提交");
            setOnDismissListener(this);
        }
        /**
         * Example: the back press calls show(msg, true, true), which shows the button bar and
         * divider in resend mode. The success path calls show(msg, false, false), which hides them
         * and schedules the exit.
         */
        public void show(String msg, boolean commit, boolean showBottom){
            this.commit = commit;
            layout_bottom.setVisibility(showBottom ? View.VISIBLE : View.GONE);
            iv_line_h.setVisibility(showBottom ? View.VISIBLE : View.GONE);
            tv_msg.setText(msg);
            showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
            // The screen animation is started only when the host is a BaseActivity, and onDismiss
            // reverses it under the same check.
            if(activity instanceof BaseActivity){
                ((BaseActivity)activity).startIvScreenAnim(true);
            }
            if(!showBottom){
                new Handler().postDelayed(() -> {
                    exitActivity();
                }, 1500);
            }
        }

        @Override
        public void onDismiss() {
            if(activity instanceof BaseActivity){
                ((BaseActivity)activity).startIvScreenAnim(false);
            }
        }

        /**
         * dismiss runs first, which triggers onDismiss and reverses the overlay; finish follows
         * 500 ms later on a Handler bound to the calling thread's looper.
         */
        private void exitActivity(){
            dismiss();
            new Handler().postDelayed(() -> finish(), 500);
        }
    }
}

/*
 * Collects an account-cancellation reason and a contact, and submits them through the feedback
 * endpoint. Tapping the submit button hides the keyboard and checks that both fields are
 * non-empty. It then waits for the init entity, which supplies the URL, and posts device, version,
 * user and form data. On a success response, the shared PromptPoppupWindow shows a message without
 * buttons and closes the activity about 1.5 s later. Any other response shows a toast instead.
 * Focusing either field scrolls it into view, and showing or dismissing the popup toggles the base
 * activity's screen animation.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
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
 * 帐号注销界面
 */
public class CancelAccountActivity extends BaseNonPercentActivity implements View.OnClickListener, View.OnFocusChangeListener {

    private View layout_top_left;
    private TextView tv_top_logo;
    private EditText et_feed_back, et_phone_num_or_email;
    private ScrollView scroll_view;
    private LinearLayout scroll_view_content;
    private TextView tv_cancel_btn;
    /**
     * A single popup is created in init and reused. onDestroy checks it so the screen animation is
     * reversed if the activity ends while the popup is showing.
     */
    private PromptPoppupWindow ppw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_account);
        try {
            InitViewByIdUtils.init(CancelAccountActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
        setListener();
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

    private void init() {
        // Stores the black background image in the inherited iv_screen field before the popup is
        // built.
        iv_screen = ProgressBarUtils.createBlackBackgroundImage(CancelAccountActivity.this);
        ppw = new PromptPoppupWindow(CancelAccountActivity.this);
        tv_top_logo.setText("账号注销");
        et_feed_back.addTextChangedListener(new MyInputTextWatcher(et_feed_back, 1000));
        et_phone_num_or_email.addTextChangedListener(new MyInputTextWatcher(et_phone_num_or_email, 50));
    }

    private void commitFeedBack() {
        HideSoftInputUtils.hideSoftInput(CancelAccountActivity.this);
        final String text_feed_back = et_feed_back.getText().toString().trim();
        String text_phone_num_or_email = et_phone_num_or_email.getText().toString().trim();
        // Both values are trimmed first, so input made only of spaces counts as empty and nothing
        // is sent.
        if (TextUtils.isEmpty(text_feed_back) || TextUtils.isEmpty(text_phone_num_or_email)) {
            ToastUtils.getInstance().makeToast("请填写账号注销原因和联系方式");
        } else {
            TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
                @Override
                public void success(RequestUrl requestUrl) {
                    // userid is empty when the stored uid equals "-1"; otherwise it is the uid
                    // encrypted with SecurityUtil.encryptByteDES. content gets the "#账户注销#"
                    // prefix, so a reason of "abc" is sent as "#账户注销#abc". contact is read from
                    // the field again when the request is built, while content uses the value
                    // captured when the button was tapped.
                    NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getFeedback_save(), new RequestUrlCallback<String>() {
                        @Override
                        public void success(String result) {
                            LogUtils.logE(TAG, "commit success result = " + result);
                            if (JsonParserUtils.isSuccess(result)) {
                                // Called with commit=false and isPrompt=false, so the popup has no
                                // buttons and exits the activity by itself.
                                ppw.show("申请成功", false, false);
                            } else {
                                ToastUtils.getInstance().makeToast("网络开小差了，等会再试吧~");
                            }
                        }

                        @Override
                        public void failed() {
                            ToastUtils.getInstance().makeToast(null);
                        }
                    }, "dev_type", Build.MODEL, "dev_id", NetworkUtils.getInstance().getDeviceId(context), "dev_os", "Android " + Build.VERSION.RELEASE,
                            "mobile_type", "2", "time", System.currentTimeMillis() + "", "tinfo_version", VersionUtils.getVersion(), "userid", !SPUtils.getInstance().getUid().equals("-1") ? SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()) : "", "content", String.format("#账户注销#%s", text_feed_back), "contact", et_phone_num_or_email.getText().toString().trim());
                }

                @Override
                public void failed() {
                }
            });
        }
    }

    private void setListener() {
        layout_top_left.setOnClickListener(this);
        tv_cancel_btn.setOnClickListener(this);
        et_phone_num_or_email.setOnFocusChangeListener(this);
        et_feed_back.setOnFocusChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_top_left: {
                onBackPressed();
                break;
            }
            case R.id.tv_cancel_btn: {
                commitFeedBack();
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        HideSoftInputUtils.hideSoftInput(CancelAccountActivity.this);
        super.onBackPressed();
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Reacts only when a field gains focus; losing focus is ignored.
        if (b == true) {
            switch (view.getId()) {
                case R.id.et_feed_back: {
                    focusOnView(et_feed_back);
                    break;
                }
                case R.id.et_phone_num_or_email:
                    focusOnView(et_phone_num_or_email);
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    protected boolean isSwipeBack() {
        return true;
    }

    @Override
    protected void onDestroy() {
        if (ppw != null && ppw.isShowing()) {
            // Calls the listener method directly, which only reverses the screen animation; it
            // does not call dismiss() on the window.
            ppw.onDismiss();
        }
        super.onDestroy();
    }

    /**
     * An inner, non-static class, so commitFeedBack() and finish() in its handlers act on the
     * enclosing CancelAccountActivity.
     */
    private class PromptPoppupWindow extends PopupWindow implements PopupWindow.OnDismissListener {
        private final EventActivity activity;
        private boolean commit = false;
        TextView tv_msg, tv_cancel, tv_go;
        private final View layout_bottom;
        private final View iv_line_h;

        public PromptPoppupWindow(EventActivity activity) {
            // The width is 80% of the default display width, so a 1080-pixel-wide display gives an
            // 864-pixel popup; the height wraps its content.
            super(activity.getLayoutInflater().inflate(R.layout.popup_window_prompt, null), (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * .8), ViewGroup.LayoutParams.WRAP_CONTENT);
            this.activity = activity;
            setOutsideTouchable(false);
            tv_cancel = (TextView) getContentView().findViewById(R.id.tv_cancel);
            tv_go = (TextView) getContentView().findViewById(R.id.tv_go);
            tv_msg = (TextView) getContentView().findViewById(R.id.tv_msg);
            layout_bottom = getContentView().findViewById(R.id.layout_bottom);
            iv_line_h = getContentView().findViewById(R.id.iv_line_h);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitActivity();
                }
            });
            tv_go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When commit is true, "提交" resubmits the form; otherwise both buttons just
                    // exit.
                    if (commit) {
                        commitFeedBack();
                    } else {
                        exitActivity();
                    }
                }
            });
            tv_cancel.setText("丢弃");
            tv_go.setText("提交");
            setOnDismissListener(this);
        }

        public void show(String msg, boolean commit, boolean isPrompt) {
            this.commit = commit;
            // isPrompt=false hides the button row and the divider and schedules an automatic exit;
            // isPrompt=true shows them and waits for a tap.
            layout_bottom.setVisibility(isPrompt ? View.VISIBLE : View.GONE);
            iv_line_h.setVisibility(isPrompt ? View.VISIBLE : View.GONE);
            tv_msg.setText(msg);
            showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).startIvScreenAnim(true);
            }
            if (isPrompt == false) {
                // 1500 ms after showing, the popup dismisses itself and the activity then
                // finishes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitActivity();
                    }
                }, 1500);
            }
        }


        @Override
        public void onDismiss() {
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).startIvScreenAnim(false);
            }
        }

        private void exitActivity() {
            // dismiss() fires the OnDismissListener registered in the constructor, which reverses
            // the screen animation. finish() then runs 500 ms later, so the total time from a
            // non-prompt show to finish is about 2 s.
            dismiss();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        }
    }

    private void focusOnView(final View view) {
        // Posting defers the scroll until after the current focus callback. It scrolls to 10 px
        // below the view's bottom edge, so a field whose bottom is at 400 px scrolls the view to y
        // = 410.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                scroll_view.smoothScrollTo(0, view.getBottom() + 10);
            }
        });
    }

    @Override
    protected void onNotifyThisClass(EventMessage event) {

    }
}

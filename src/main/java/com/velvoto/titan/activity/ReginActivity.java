/*
 * Drives the first step of registration or password reset, chosen by an integer tag: the user
 * enters a phone number, requests an SMS code and submits that code for checking. The code request
 * is limited on the device by a stored count and timestamp per flow. After the second request
 * within a day, each further request needs a graphic verification dialog first, and that dialog
 * calls back into onCheckSuccess. After a successful code request, a Handler drives a 60-second
 * countdown on the request button. After the code passes the server check, the tag and the code
 * are passed on to PwdSettingActivity. Event-bus messages can override the tag or close the
 * screen.
 */
package com.velvoto.titan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.mvvm.http.ReqeustUrlHaveFailInfoCallback;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.network.response.BaseResponseBean;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.VerificationCodeDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the dialog's success callback so that passing the graphic check resumes the SMS
 * request that was blocked in onClick.
 */
public class ReginActivity extends BaseNonPercentActivity implements View.OnClickListener, VerificationCodeDialog.CheckSuccessListener {

    private EditText regin_phonenum; //填写手机号
    private TextView regin_verifycode_get;//获取验证码
    private EditText regin_verifycode;//填写验证码
    private TextView regin_next_step;

    private ImageView iv_top_back;//菜单返回

    /**
     * Seconds left in the resend countdown. It is set to 60 only after a successful code request,
     * then counted down once a second by ReginActivityHandler until it reaches 0.
     */
    private volatile int totalTime;//验证码获取时间
    private ReginActivityHandler handler;

    private ImageView iv_btn_agree; //同意用户协议
    private TextView tv_user_agreement; //用户协议
    private TextView tv_privacy_prolicy; //隐私政策
    private Class classes; //接收启动此Activity的 class
    private String verifyCode; //填写的验证码
    /**
     * Any other value, including the default 0, skips all logging, leaves the SMS button doing
     * nothing after phone validation, and selects the register URLs.
     */
    private int tag_regin_or_forget_pwd = 0; // 区分是注册(10298)或是忘记密码(-10298)


    //EditText输入判断
    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit to either input, because this one watcher is attached to both,
            // so the button state always reflects the current text.
            checkLoginButtonStatus();
        }
    };

    /**
     * Turns the next-step button red and enabled only when both trimmed fields are non-empty;
     * otherwise it turns gray and disabled. For example, a phone number with the code field "  "
     * stays disabled, because trimming empties it.
     */
    private void checkLoginButtonStatus() {
        String verifyCode = regin_verifycode.getText().toString().trim();
        String phoneNum = regin_phonenum.getText().toString().trim();
        if (verifyCode != null && !verifyCode.equals("") && phoneNum != null && !phoneNum.equals("")) {
            regin_next_step.setBackgroundResource(R.drawable.bg_login_cicler_ttplus_red);
            regin_next_step.setEnabled(true);
        } else {
            regin_next_step.setBackgroundResource(R.drawable.bg_login_cicler_ttplus_gray);
            regin_next_step.setEnabled(false);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_regin);

        try {
            // Any exception from the view-binding helper is only printed. The views used later are
            // found again with findViewById in init.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //接收进入注册界面的类型
        this.tag_regin_or_forget_pwd = getIntent().getIntExtra("tag", 0);
        // init must run before setListener, because setListener attaches listeners to the view
        // fields that init assigns.
        init();
        setListener();
    }


    private void init() {

        iv_btn_agree = findViewById(R.id.btn_agree);
        iv_top_back = findViewById(R.id.iv_top_back);

        regin_phonenum = findViewById(R.id.regin_phonenum);
        regin_verifycode = findViewById(R.id.regin_verifycode);
        regin_verifycode_get = findViewById(R.id.regin_verifycode_get);
        regin_next_step = findViewById(R.id.regin_next_step);
        tv_privacy_prolicy = findViewById(R.id.tv_privacy);
        tv_user_agreement = findViewById(R.id.tv_user_agreement);

        /**
         * 输入框获得焦点时记录日志
         */
        regin_phonenum.setOnFocusChangeListener((v, hasFocus) -> {
            // Focus logging only fires when gaining focus, and only for the two known tags.
            if (hasFocus) {
                if (ReginActivity.this.tag_regin_or_forget_pwd == 10298) {
                    //登录-注册第一步点击
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.SIGNINONE_PHONENUMBER, null);
                } else if (ReginActivity.this.tag_regin_or_forget_pwd == -10298) {
                    //登录-密码重置第一步点击
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.RESETPASSWORDONE_PHONENUMBER, null);
                }

            }
        });
        regin_verifycode.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (ReginActivity.this.tag_regin_or_forget_pwd == 10298) {
                    //登录-注册第一步点击
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.SIGNINONE_VERIFICATIONCODEINPUT, null);
                } else if (ReginActivity.this.tag_regin_or_forget_pwd == -10298) {
                    //登录-密码重置第一步点击
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.RESETPASSWORDONE_VERIFICATIONCODEINPUT, null);
                }

            }
        });

        // Created here on the UI thread. It must exist before getVerifyCode's success callback
        // posts the first countdown message.
        handler = new ReginActivityHandler();
        regin_phonenum.requestFocus();
        //强制打开软键盘
        regin_phonenum.postDelayed(() -> {
            // Runs 300 ms after onCreate, so the keyboard request comes after the field has taken
            // focus and is on screen.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(regin_phonenum, 0);
        }, 300);

    }


    private void setListener() {

        iv_btn_agree.setOnClickListener(this);
        // The agreement state lives in the view tag as a Boolean. onClick casts it without
        // checking, so it must be set before any click.
        iv_btn_agree.setTag(false);
        iv_top_back.setOnClickListener(this);
        regin_verifycode_get.setOnClickListener(this);

        regin_next_step.setOnClickListener(this);
        // Starts disabled. Only mTextWatcher enables it, once both fields have text.
        regin_next_step.setEnabled(false);

        // These two anonymous watchers only write debug logs. Button state is handled by
        // mTextWatcher.
        regin_phonenum.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.logI(TAG, "得到的值==" + s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                LogUtils.logI(TAG, "before --text-changed");
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.logI(TAG, "after--text--changed");
            }
        });

        regin_verifycode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.logI("regin", "验证码为 verifycode==" + s.length());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        regin_phonenum.addTextChangedListener(mTextWatcher);
        regin_verifycode.addTextChangedListener(mTextWatcher);

        tv_user_agreement.setOnClickListener(this);
        tv_privacy_prolicy.setOnClickListener(this);
    }

    /**
     * 判断手机格式是否正确
     * 1.用正则表达式判断是否全部是非数字
     * 2.是否是11位数
     * 3.根据号头判断号段是否支持
     *
     * @param phonenum
     * @return
     */
    private boolean checkPhoneNum(String phonenum) {
        // The pattern matches only when the whole string is non-digits, so "abc" is rejected here,
        // while "138abc45678" passes this check and is judged by length and the number-range
        // pattern. Each failure shows its own toast.
        if (Pattern.matches("\\D+", phonenum)) {
            ToastUtils.getInstance().makeToast("非数字字符");
            return false;
        } else if (phonenum.trim().length() == 11) {
            //正则表达式判断类型
            if (phonenum.matches("^((1[358][0-9])|(14[579])|166|(17[035678])|(19[789]))\\d{8}$")) {
                return true;
            } else {
                ToastUtils.getInstance().makeToast("号段不支持");
                return false;
            }
        } else {
            ToastUtils.getInstance().makeToast("手机号格式不正确");
            return false;
        }
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode() {
        // Reads the raw field text, not the trimmed text used in onClick. The number is saved to
        // preferences before validation, so an invalid number can still be stored.
        String url = getVerifyCodeUrl();
        String phonenum = regin_phonenum.getText().toString();
        if (!SPUtils.getInstance().isSavePhoneNum(phonenum)) {
            SPUtils.getInstance().setPhoneNum(phonenum);
        }
        if (checkPhoneNumAvailable(phonenum)) {
            // Disabled before the request so repeated taps can't send duplicates. Every failure
            // path below turns it back on.
            regin_verifycode_get.setEnabled(false);
            // The phone number is sent as a form parameter after passing through
            // SecurityUtil.encryptByteDES.
            NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new ReqeustUrlHaveFailInfoCallback<String>() {
                @Override
                public void businessError(BaseResponseBean baseResponseBean) {
                    ToastUtils.getInstance().makeToast(baseResponseBean.getErrMsg(), true);
                    regin_verifycode_get.setEnabled(true);
                }

                @Override
                public void success(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // A code of 200 starts the countdown: totalTime becomes 60 and message 100
                        // is handled at once, so the button shows 59 seconds almost immediately.
                        if (jsonObject.optInt("code") == 200) {
                            ReginActivity.this.totalTime = 60;
                            handler.sendEmptyMessage(100);
                            regin_verifycode_get.setEnabled(false);
                        } else {
                            ToastUtils.getInstance().makeToast(jsonObject.optString("errMsg"), true);
                            regin_verifycode_get.setEnabled(true);
                        }
                    } catch (JSONException e) {
                        // A response that is not JSON re-enables the button without a toast.
                        e.printStackTrace();
                        regin_verifycode_get.setEnabled(true);
                    }
                }

                @Override
                public void failed() {
                    Log.d("getVerifyCode", "fail");
                    ToastUtils.getInstance().makeToast("获取验证码失败");
                    regin_verifycode_get.setEnabled(true);
                }
            }, "phonenum", SecurityUtil.encryptByteDES(phonenum));
        }
    }

    /**
     * 根据注册还是找回密码界面 获取验证码URL
     *
     * @return
     */
    private String getVerifyCodeUrl() {
        String url;
        if (this.tag_regin_or_forget_pwd == -10298) {
            url = TTApp.getApp().initEntity.getApp().getUrls().getResetpwdvcode();
        } else {
            url = TTApp.getApp().initEntity.getApp().getUrls().getVerifycode();
        }

        return url;
    }

    /**
     * Shows a toast for empty or wrong-length input, but returns false silently when the
     * number-range pattern fails.
     */
    private boolean checkPhoneNumAvailable(String phonenum) {

        if (TextUtils.isEmpty(phonenum)) {

            ToastUtils.getInstance().makeToast("phonenum is null or 手机号码的长度为0");

            return false;
        }

        if (!(phonenum.trim().length() == 11)) {
            ToastUtils.getInstance().makeToast("位数不够");
            return false;
        } else {
            return phonenum.matches("^((1[358][0-9])|(14[579])|166|(17[035678])|(19[789]))\\d{8}$");
        }
    }

    /**
     * 验证验证码
     */
    private void checkVerifyCode() {
        // The code is kept in a field because gotoPwdUi forwards it after the asynchronous success
        // callback.
        final String phonenum = regin_phonenum.getText().toString();
        verifyCode = regin_verifycode.getText().toString();
        final String url = getCheckVerifyCodeUrl();
        SPUtils.getInstance().setPhoneNum(phonenum);

        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String result) {
                try {
                    LogUtils.logI(
                            "regist", result
                    );
                    JSONObject jsonObject = new JSONObject(result);
                    // Only a code of 200 moves on. Other codes show the response's "desc" text,
                    // not the "errMsg" key used for code requests.
                    if ((jsonObject.optInt("code") == 200)) {
                        gotoPwdUi();
                    } else {
                        ToastUtils.getInstance().makeToast(jsonObject.optString("desc"), true);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed() {

            }
        }, "phonenum", SecurityUtil.encryptByteDES(phonenum), "verifycode", verifyCode);
    }


    /**
     * 根据注册还是找回密码界面 获取校验验证码URL
     *
     * @return
     */
    private String getCheckVerifyCodeUrl() {
        String url;
        // The tag selects the verification endpoint the same way getVerifyCodeUrl selects the
        // request endpoint.
        if (this.tag_regin_or_forget_pwd == -10298) {
            url = TTApp.getApp().initEntity.getApp().getUrls().getResetpwdverify();
        } else {
            url = TTApp.getApp().initEntity.getApp().getUrls().getCodeverify();
        }
        return url;
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
        LogUtils.logE(TAG, "onNotifyThisClass type = " + eventMessage.getType());
        switch (eventMessage.getType()) {
            case NOTIFY_INIT:
                //接收启动此界面的类和类型
                classes = eventMessage.getClass_from();
                // This overrides the tag read from the intent in onCreate. The data must be a
                // numeric String, or the cast or parseInt throws.
                this.tag_regin_or_forget_pwd = Integer.parseInt((String) eventMessage.getData("tag"));
                break;
            case REGIST_SUCCESS:
            case CHANGE_PASSWORD_SUCCESS:
                // A completed registration or password change elsewhere closes this screen through
                // the delayed finish in onBackPressed.
                onBackPressed();
                break;
        }
    }

    /**
     * 跳转到密码设置界面
     */
    private void gotoPwdUi() {
        // The tag goes as its decimal string, for example "10298", along with the code the user
        // entered.
        startActivity(PwdSettingActivity.class, "tag", tag_regin_or_forget_pwd + "", "verifycode", verifyCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_agree: //点击是否同意隐私政策和服务协议
                // Flips the Boolean tag and shows the matching checkbox image, so the tag and the
                // icon always agree.
                if ((Boolean) iv_btn_agree.getTag()) {
                    iv_btn_agree.setTag(false);
                    iv_btn_agree.setImageResource(R.drawable.icon_check_empty);
                } else {
                    iv_btn_agree.setTag(true);
                    iv_btn_agree.setImageResource(R.drawable.icon_log_sele);
                }
                break;
            case R.id.iv_top_back:
                // Tells RegisterOrLoginActivity that the flow was cancelled before this screen
                // closes.
                EventPost.post(EventType.REGIST_CANCEL, RegisterOrLoginActivity.class);
                onBackPressed();
                break;
            case R.id.regin_next_step:
                //注册第一步-登录-下一步点击
                if (this.tag_regin_or_forget_pwd == 10298) {
                    //登录-注册第一步点击
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.SIGNINONE_SUBMITBUTTON, null);
                } else if (this.tag_regin_or_forget_pwd == -10298) {
                    //登录-密码重置第一步点击
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.RESETPASSWORDONE_SUBMITBUTTON, null);
                }
                //验证手机号不能为空
                if (regin_phonenum.getText().toString() == null || "".equals(regin_phonenum.getText().toString().trim())) {
                    // The checks run in a fixed order: phone, then code, then agreement. Only the
                    // first failing check shows its toast.
                    ToastUtils.getInstance().makeToast("手机号不能为空");
                    return;
                }

                /**
                 * 验证验证码不能为空
                 */
                if (regin_verifycode.getText().toString() == null || "".equals(regin_verifycode.getText().toString().trim())) {

                    ToastUtils.getInstance().makeToast("验证码不能为空");
                    return;
                }
                //如果未同意 下一步的用户协议和隐私政策
                if (!(Boolean) iv_btn_agree.getTag()) {
                    ToastUtils.getInstance().makeToast("您需要同意《用户协议》和《隐私政策》");
                    return;
                }
                // Reached only when both fields are non-blank and the agreement tag is true.
                checkVerifyCode();
                break;

            //获取验证码
            case R.id.regin_verifycode_get:
                if (regin_phonenum.getText().toString() == null || "".equals(regin_phonenum.getText().toString().trim())) {
                    ToastUtils.getInstance().makeToast("手机号不能为空");
                } else {
                    String phonenum = regin_phonenum.getText().toString().trim();

                    // checkPhoneNum shows its own toast on failure, so this branch simply returns.
                    if (!checkPhoneNum(phonenum)) {
                        return;
                    }
                    if (this.tag_regin_or_forget_pwd == 10298) {
                        LogModel.getInstance().putLogToDb(context, LogIdEnum.SIGNINONE_VERIFICATIONCODEBUTTON, null);
                        // Request limiting: the time and count are stored as strings, and an empty
                        // value means no active window. A first tap starts the window with a count
                        // of 1 and requests a code.
                        if (SPUtils.getInstance().getSMSRegisteTime().equals("") || SPUtils.getInstance().getSMSRegisteCount().equals("")) {
                            SPUtils.getInstance().setSMSRegisteCount("1");
                            SPUtils.getInstance().setSMSRegisteTime(System.currentTimeMillis() + "");
                            getVerifyCode();
                        } else {
                            long getNewTime = System.currentTimeMillis();
                            // A stored time that is not numeric would make parseLong throw here.
                            long oldTime = Long.parseLong(SPUtils.getInstance().getSMSRegisteTime());
                            long lastTime = getNewTime - oldTime;//相差的时间戳
                            long totalTime = 86400000L;//差1天的时间
                            // More than a day (86,400,000 ms) since the last tap clears both
                            // values and requests a code. The next tap then finds them empty and
                            // starts again at a count of 1.
                            if (lastTime > totalTime) {
                                SPUtils.getInstance().setSMSRegisteTime("");//清空时间
                                SPUtils.getInstance().setSMSRegisteCount("");//清空次数
                                getVerifyCode();//获取验证码
                            } else {
                                int registerCount = Integer.parseInt(SPUtils.getInstance().getSMSRegisteCount());
                                // Worked example: a stored count of 1 sends a request and stores
                                // 2. The next tap reads 2, opens the graphic check and stores 3.
                                // The count and the time are updated even when the dialog is
                                // shown, so the one-day window runs from the latest tap.
                                if (registerCount < 2) {
                                    getVerifyCode();
                                } else {//填写图形验证码
                                    new VerificationCodeDialog().show(this.getSupportFragmentManager(), "verificationCodeDialog");
                                }
                                SPUtils.getInstance().setSMSRegisteCount((registerCount + 1) + "");//累加次数
                                SPUtils.getInstance().setSMSRegisteTime(System.currentTimeMillis() + "");
                            }
                        }
                    } else if (this.tag_regin_or_forget_pwd == -10298) {
                        //登录-密码重置第一步点击
                        LogModel.getInstance().putLogToDb(context, LogIdEnum.RESETPASSWORDONE_VERIFICATIONCODEBUTTON, null);
                        // Same limiting logic, using separate reset-password keys, so registration
                        // and reset requests are counted separately.
                        if (SPUtils.getInstance().getSMSReSetPSTime().equals("") || SPUtils.getInstance().getSMSReSetPSCount().equals("")) {
                            SPUtils.getInstance().setSMSReSetPSCount("1");
                            SPUtils.getInstance().setSMSReSetPSTime(System.currentTimeMillis() + "");
                            getVerifyCode();
                        } else {
                            long getNewTime = System.currentTimeMillis();
                            long oldTime = Long.parseLong(SPUtils.getInstance().getSMSReSetPSTime());
                            long lastTime = getNewTime - oldTime;//相差的时间戳
                            long totalTime = 86400000L;//差1天的时间
                            if (lastTime > totalTime) {
                                SPUtils.getInstance().setSMSReSetPSTime("");//清空时间
                                SPUtils.getInstance().setSMSReSetPSCount("");//清空次数
                                getVerifyCode();//获取验证码
                            } else {
                                int registerCount = Integer.parseInt(SPUtils.getInstance().getSMSReSetPSCount());
                                if (registerCount < 2) {
                                    getVerifyCode();
                                } else {//填写图形验证码
                                    new VerificationCodeDialog().show(this.getSupportFragmentManager(), "verificationCodeDialog");
                                }
                                SPUtils.getInstance().setSMSReSetPSCount((registerCount + 1) + "");//累加次数
                                SPUtils.getInstance().setSMSReSetPSTime(System.currentTimeMillis() + "");
                            }
                        }
                    }
                }
                break;
            //点击用户协议
            case R.id.tv_user_agreement:
                //点击用户协议Topic
                Intent userAgreementIntent = new Intent(this, TopicAgreementActivity.class);
                // show_status tells TopicAgreementActivity which text to show: 0 for the user
                // agreement, and 1 for the privacy policy below.
                userAgreementIntent.putExtra("show_status", 0);
                startActivity(userAgreementIntent);

                break;
            //点击隐私政策
            case R.id.tv_privacy:
                //点击隐私政策Topic
                Intent privacyIntent = new Intent(this, TopicAgreementActivity.class);
                privacyIntent.putExtra("show_status", 1);
                startActivity(privacyIntent);
                break;
        }
    }


    /**
     * A non-static inner handler, created on the UI thread, that reads and changes the activity's
     * totalTime and button. onDestroy clears its queue.
     */
    class ReginActivityHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case 100:
                    // Example: starting from 60, each message lowers the value and posts the next
                    // one a second later, showing 59s down to 0s. The message that finds 0
                    // restores the label and re-enables the button, with no further post.
                    if (totalTime == 0) {
                        regin_verifycode_get.setText("获取验证码");
                        regin_verifycode_get.setEnabled(true);
                    } else {
                        totalTime--;
                        handler.sendEmptyMessageDelayed(100, 1000);
                        regin_verifycode_get.setText(totalTime + "s后重新获取");
                    }

                    break;

                default:
                    break;
            }

        }

    }

    @Override
    public void onBackPressed() {
        // Finishes 100 ms later instead of calling super. The back button, the top-left back icon
        // and the success events all go through this delay.
        new Handler().postDelayed(this::finish, 100);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here and page end in onPause are paired, so the analytics time on this screen
        // matches the time it is resumed.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops any pending countdown message, so the handler can't touch views after the
            // activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onCheckSuccess() {
        // Called when the graphic check passes. The request count was already increased when the
        // dialog opened, so this request adds nothing to it.
        getVerifyCode();
    }
}

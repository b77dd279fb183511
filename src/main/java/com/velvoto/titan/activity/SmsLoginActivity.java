/*
 * Runs phone-number sign-in with an SMS code: the user enters a number, requests a code, types it,
 * ticks the agreement box and submits. Requesting a code validates the number and applies a daily
 * quota kept in SPUtils, which sends later requests through VerificationCodeDialog first. It then
 * posts to the code endpoint and starts a 60-second countdown that SmsLoginHander runs on the
 * shared totalTime field. Submitting checks the agreement flag, the number and the code length
 * before login posts the credentials. Both requests first obtain their URLs through
 * TTApp.getInitEntity, so each is two chained asynchronous calls, and a successful login reply is
 * stored and broadcast by smsLoginSuccess before the screen closes.
 */
package com.velvoto.titan.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.CityBean;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.fragment.NewHeadlinesFragment;
import com.velvoto.titan.fragment.UserFragment;
import com.velvoto.titan.fragment.recommend.RecommendFragment;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.mvvm.http.ReqeustUrlHaveFailInfoCallback;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.network.response.BaseResponseBean;
import com.velvoto.titan.utils.DbUtils;
import com.velvoto.titan.utils.HideSoftInputUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LevelUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.ProgressBarUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.StringUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.VerificationCodeDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for every control wired in initListener. It also implements
 * CheckSuccessListener, so that passing the captcha leads to onCheckSuccess, which requests the
 * SMS code.
 */
public class SmsLoginActivity extends BaseNonPercentActivity implements View.OnClickListener, VerificationCodeDialog.CheckSuccessListener {

    /**
     * The view tag of this image holds the Boolean agreement flag. init sets it to false, onClick
     * flips it and checkUserAgreement reads it.
     */
    private ImageView iv_btn_agree;
    private ImageView iv_top_back;
    private EditText et_phonenum;
    private EditText et_verifycode;
    private TextView tv_verifycode_get;
    private TextView tv_user_agreement;
    private TextView tv_privacy_policy;
    private TextView bt_login;
    private ProgressBar pb;
    private int returncode;
    /**
     * Seconds left on the resend countdown. getVerifyCode sets it to 60 and SmsLoginHander lowers
     * it by one per message until it reaches zero.
     */
    private int totalTime;
    /**
     * Built in init. smsLoginSuccess dismisses it on a code 200 reply, and onRestart dismisses it
     * when the user comes back to this screen.
     */
    private ProgressDialog dialog;
    private int verifyCode;
    private EventType eventType;

    /**
     * Attached to both input fields, so any edit to either one re-evaluates whether the login
     * button is enabled. Only the after-change hook does any work.
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        public void afterTextChanged(Editable s) {
            checkLoginButtonStatus();
        }
    };

    /**
     * Created in init on the main thread with the no-argument Handler constructor, so countdown
     * messages are handled on that thread, where updating the link text is allowed.
     */
    private SmsLoginHander handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_login);
        try {
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Created once here. login makes it visible, and its callbacks and smsLoginSuccess hide it
        // again.
        pb = ProgressBarUtils.createProgressBar(this, null);
        init();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page tracking is keyed by the simple class name and paired with onPageEnd in
        // onPause.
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
        iv_btn_agree = findViewById(R.id.btn_agree);
        // The tag starts as false, so the agreement box is unchecked on entry and login is refused
        // until the user taps it.
        iv_btn_agree.setTag(false);
        iv_top_back = findViewById(R.id.iv_top_back);
        et_phonenum = findViewById(R.id.et_phonenum);
        et_verifycode = findViewById(R.id.et_verifycode);
        tv_verifycode_get = findViewById(R.id.tv_verifycode_get);
        tv_user_agreement = findViewById(R.id.tv_user_agreement);
        tv_privacy_policy = findViewById(R.id.tv_privacy);
        bt_login = findViewById(R.id.bt_login);
        // The focus listeners only write analytics events to the local log store when a field
        // gains focus. They do no validation.
        et_phonenum.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                LogModel.getInstance().putLogToDb(context, LogIdEnum.VERIFICATIONCODELOGINDETAIL_PHONENUMBER, null);
            }
        });
        et_verifycode.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                LogModel.getInstance().putLogToDb(context, LogIdEnum.VERIFICATIONCODELOGINDETAIL_VERIFICATIONCODEINPUT, null);
            }
        });
        handler = new SmsLoginHander();
        et_phonenum.requestFocus();
        // The keyboard request is posted 300 ms after focus is requested rather than made directly
        // inside onCreate.
        et_phonenum.postDelayed(() -> ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(et_phonenum, 0), 300);
        dialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        dialog.setMessage("正在登录，请稍候...");
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        // The back key can cancel the dialog, but a touch outside it cannot.
        dialog.setCancelable(true);
    }

    private void initListener() {
        iv_top_back.setOnClickListener(this);
        tv_verifycode_get.setOnClickListener(this);
        tv_user_agreement.setOnClickListener(this);
        tv_privacy_policy.setOnClickListener(this);
        bt_login.setOnClickListener(this);
        // The button starts disabled and stays so until the text watcher sees text in both trimmed
        // fields.
        bt_login.setEnabled(false);
        et_phonenum.addTextChangedListener(mTextWatcher);
        et_verifycode.addTextChangedListener(mTextWatcher);
        iv_btn_agree.setOnClickListener(this);
    }

    /**
     * Returns true only for an 11-character number that matches the prefix pattern, and shows a
     * different toast at each failing stage: empty, all non-digits, wrong length or unsupported
     * prefix. The non-digit test matches only when every character is a non-digit, so "138abc"
     * passes it and then fails at the length check.
     */
    private boolean checkPhoneNum(String phonenum) {
        if (TextUtils.isEmpty(phonenum)) {
            ToastUtils.getInstance().makeToast("手机号不能为空");
        } else {
            if (Pattern.matches("\\D+", phonenum)) {
                ToastUtils.getInstance().makeToast("非数字字符");
            } else {
                if (phonenum.trim().length() == 11) {
                    // Accepted prefixes are 13x, 15x, 18x, 145, 147, 149, 166, 170, 173, 175 to
                    // 178 and 197 to 199, each followed by exactly eight digits. For example,
                    // 13812345678 passes, while 12012345678 gets the unsupported-prefix toast.
                    if (phonenum.matches("^((1[358][0-9])|(14[579])|166|(17[035678])|(19[789]))\\d{8}$")) {
                        return true;
                    } else {
                        ToastUtils.getInstance().makeToast("号段不支持");
                    }
                } else {
                    ToastUtils.getInstance().makeToast("手机号格式不正确");
                }
            }
        }
        return false;
    }

    private boolean checkUserAgreement() {
        // Unboxes the tag, which init sets before any click can reach this check.
        if ((boolean) iv_btn_agree.getTag()) {
            return true;
        } else {
            ToastUtils.getInstance().makeToast("您需要同意《用户协议》和《隐私政策》");
            return false;
        }
    }

    /**
     * The button is enabled and red only when both trimmed fields have text. No format check
     * happens here, so a short code still enables the button and is rejected on click by
     * isVerifyCodeAvailable.
     */
    private void checkLoginButtonStatus() {
        String et_verifyCodeStr = et_verifycode.getText().toString().trim();
        String et_phoneNumStr = et_phonenum.getText().toString().trim();
        if (et_verifyCodeStr == null || et_verifyCodeStr.equals("") || et_phoneNumStr == null || et_phoneNumStr.equals("")) {
            bt_login.setBackgroundResource(R.drawable.bg_login_cicler_ttplus_gray);
            bt_login.setEnabled(false);
        } else {
            bt_login.setBackgroundResource(R.drawable.bg_login_cicler_ttplus_red);
            bt_login.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top_back:
                // The top back arrow, like the hardware back key, explicitly opens
                // RegisterOrLoginActivity and finishes this screen.
                startActivity(new Intent(this, RegisterOrLoginActivity.class));
                finish();
                break;
            case R.id.tv_user_agreement:
                Intent p = new Intent(this, TopicAgreementActivity.class);
                // Both links open the same activity and differ only in show_status: 0 from the
                // user agreement link and 1 from the privacy link.
                p.putExtra("show_status", 0);
                startActivity(p);
                break;
            case R.id.tv_privacy:
                Intent intent = new Intent(this, TopicAgreementActivity.class);
                intent.putExtra("show_status", 1);
                startActivity(intent);
                break;
            case R.id.tv_verifycode_get:
                LogModel.getInstance().putLogToDb(context, LogIdEnum.VERIFICATIONCODELOGINDETAIL_VERIFICATIONCODEBUTTON, null);
                if (NetworkUtils.isNetworkConnected()) {
                    if (checkPhoneNum(et_phonenum.getText().toString().trim())) {
                        // Requests are counted per day; from the third one on, a captcha dialog is shown first
                        if (!SPUtils.getInstance().getSMSLoginTime().equals("") && !SPUtils.getInstance().getSMSLoginCount().equals("")) {
                            // Trace: on the first tap both stored values are empty, so the count
                            // becomes 1, the time is stored and a code is requested. A second tap
                            // within the window reads 1, which is below 2, so it requests a code
                            // and stores 2. A third tap reads 2 and shows the dialog instead; the
                            // code then comes only through onCheckSuccess.
                            long lastGetCodeTime = Long.parseLong(SPUtils.getInstance().getSMSLoginTime());
                            long currTime = System.currentTimeMillis();
                            // The 24-hour window runs from the last stored tap, because every tap
                            // inside the window rewrites the time. After a longer gap both values
                            // are cleared and a code is requested, and the next tap then falls
                            // into the empty branch and starts again at 1.
                            if ((currTime - lastGetCodeTime) > 24 * 60 * 60 * 1000) {
                                SPUtils.getInstance().setSMSLoginTime("");
                                SPUtils.getInstance().setSMSLoginCount("");
                                getVerifyCode();
                            } else {
                                int count = Integer.parseInt(SPUtils.getInstance().getSMSLoginCount());
                                if (count < 2) {
                                    getVerifyCode();
                                } else {
                                    VerificationCodeDialog dialog = new VerificationCodeDialog();
                                    dialog.show(getSupportFragmentManager(), "verificationCodeDialog");
                                }
                                // The count and time are updated even when the dialog is shown.
                                // The count therefore keeps growing past 2, and every later tap
                                // inside the window shows the dialog again.
                                SPUtils.getInstance().setSMSLoginCount((count + 1) + "");
                                SPUtils.getInstance().setSMSLoginTime(currTime + "");
                            }
                        } else {
                            SPUtils.getInstance().setSMSLoginCount("1");
                            SPUtils.getInstance().setSMSLoginTime(System.currentTimeMillis() + "");
                            getVerifyCode();
                        }
                    }
                } else {
                    ToastUtils.getInstance().makeToast("获取验证码失败，请检查网络状态！");
                }

                break;
            case R.id.bt_login:
                LogModel.getInstance().putLogToDb(context, LogIdEnum.VERIFICATIONCODELOGINDETAIL_LOGINBUTTON, null);
                // The checks run in order: agreement, then number, then code. Each failing check
                // shows its own toast, and the && short-circuits, so the code is not checked when
                // the number fails.
                if (checkUserAgreement()) {
                    if (checkPhoneNum(et_phonenum.getText().toString().trim())
                            && isVerifyCodeAvailable(et_verifycode.getText().toString())) {
                        login();
                    }
                }

                break;
            case R.id.btn_agree:
                // The tag and the icon are flipped together, so the picture always matches the
                // flag that checkUserAgreement reads.
                if ((boolean) iv_btn_agree.getTag()) {
                    iv_btn_agree.setTag(false);
                    iv_btn_agree.setImageResource(R.drawable.icon_check_empty);
                } else {
                    iv_btn_agree.setTag(true);
                    iv_btn_agree.setImageResource(R.drawable.icon_log_sele);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Only emptiness and an exact length of 6 are tested. Digits are not required at this stage.
     */
    private boolean isVerifyCodeAvailable(String verifycode) {
        bt_login.setEnabled(true);
        if (TextUtils.isEmpty(verifycode)) {
            ToastUtils.getInstance().makeToast("验证码不能为空");
            return false;
        }
        if (verifycode.length() == 6) {
            return true;
        } else {
            ToastUtils.getInstance().makeToast("验证码格式不对");
            return false;
        }
    }

    /**
     * The button is disabled and the progress bar shown while the request runs. The success and
     * failure callbacks of the post restore both. If getInitEntity fails, its failure callback
     * restores them and shows a toast.
     */
    private void login() {
        // Exceptions raised while starting the request are printed and otherwise swallowed.
        try {
            HideSoftInputUtils.hideSoftInput(this);
            if (NetworkUtils.getInstance().isNetworkConnected()) {
                pb.setVisibility(View.VISIBLE);
                bt_login.setEnabled(false);
                final String phoneNum = et_phonenum.getText().toString().trim();
                final String verifycode = et_verifycode.getText().toString().trim();
                // If StringUtil rejects the number, the progress bar is hidden and no request is
                // sent.
                if (StringUtil.isPhoneNumAvailable(phoneNum)) {
                    TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
                        @Override
                        public void success(RequestUrl response) {
                            // The endpoint path and base URL are read from TTApp's initEntity once
                            // getInitEntity reports success, not from the callback argument.
                            String url = TTApp.getApp().initEntity.getApp().getUrls().getPhonelogin();
                            // The trailing varargs are alternating key/value form fields:
                            // phonenum, verifycode and a codetype of "3".
                            NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
                                @Override
                                public void success(String response) {
                                    smsLoginSuccess(response);
                                }

                                @Override
                                public void failed() {
                                    bt_login.setEnabled(true);
                                    ToastUtils.getInstance().makeToast("网络开小差了，等会再试下吧~");
                                    pb.setVisibility(View.GONE);
                                }
                            }, "phonenum", phoneNum, "verifycode", verifycode, "codetype", "3");
                        }

                        @Override
                        public void failed() {
                            bt_login.setEnabled(true);
                            ToastUtils.getInstance().makeToast("网络开小差了，等会再试下吧~");
                            pb.setVisibility(View.GONE);
                        }
                    });
                } else {
                    pb.setVisibility(View.GONE);
                }
            } else {
                ToastUtils.getInstance().makeToast("登录失败，请检查网络状态!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The server's successMsg is toasted whatever the code. Only code 200 stores the session and
     * closes the screen. Any other code just hides the progress bar and leaves the form open for
     * another try, and a JSON parse error is only printed.
     */
    private void smsLoginSuccess(String response) {
        pb.setVisibility(View.GONE);
        bt_login.setEnabled(true);
        JSONObject json = null;
        try {
            json = new JSONObject(response);
            ToastUtils.getInstance().makeToast(json.optString("successMsg"));
            if (json.optInt("code") == 200) {
                dialog.dismiss();
                // The value later passed to sendAnalysisInfo is "1" when the reply's status field
                // is "0", and "2" otherwise, including when the field is absent.
                String status = "2";
                if (json.has("status") && "0".equals(json.optString("status"))){
                    status = "1";
                }
                JSONObject content = json.optJSONObject("content");
                // optInt returns 0 for a missing returnuid, so in that case the stored uid is the
                // string "0".
                SPUtils.getInstance().saveUid(content.optInt("returnuid") + "");
                SPUtils.getInstance().saveUUid(content.optString("uuid"));
                SPUtils.getInstance().saveNickName(content.optString("nickname"));
                SPUtils.getInstance().saveHeadImgUrl(content.optString("icon"));
                SPUtils.getInstance().save_access_token(content.optString("access_token"));
                // The values block is optional. Birthday, gender, contact and location are saved
                // only when the reply includes it.
                if (content.optJSONObject("values") != null && !"".equals(content.optJSONObject("values"))) {
                    JSONObject values = content.optJSONObject("values");
                    SPUtils.getInstance().saveBirthday(values.optString("birthday"));
                    SPUtils.getInstance().saveGender(values.optInt("gender") + "");
                    SPUtils.getInstance().saveContact(values.optString("contact"));
                    saveLocation(values);
                }
                DbUtils.getInstance().isRecommendSelected();
                DbUtils.getInstance().uploadCollect();
                LevelUtils.loginTask();
                // onProfileSignIn reads the uid back from SPUtils, so it must come after saveUid
                // above.
                MobclickAgent.onProfileSignIn(SPUtils.getInstance().getUid());
                eventType = EventType.LOGIN_FOR_PHONE_NUM;
                EventPost.post(EventType.LOGIN_FOR_PHONE_NUM, UserFragment.class);
                EventPost.post(EventType.LOGIN_SUCCESS, ReadPdfActivity.class, BookMsgActivity.class, RecommendFragment.class);
                NetworkUtils.getInstance().sendAnalysisInfo(status, SPUtils.getInstance().getUid(), context);

                TTApp.getApp().saveMenus();
                LogUtils.logE(TAG, "login_success saveMenus");
                EventPost.post(EventType.LOGIN_FOR_PHONE_NUM, UserFragment.class);
                EventPost.post(EventType.LOGIN_SUCCESS, ReadPdfActivity.class, BookMsgActivity.class, RecommendFragment.class, NewHeadlinesFragment.class);
                // The screen closes only after the profile is saved and the events are posted.
                // Unlike the back paths, it does not open RegisterOrLoginActivity.
                finish();
            } else {
                pb.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a display location by matching locationno against the city list parsed from the
     * bundled city.json asset. locationno is stored whenever it is non-empty. For each city whose
     * id equals its first six characters, a six-character code saves the location alone, and a
     * longer code saves the city name, a space and the location. For example, locationno "1000001"
     * with location "Centre" and city "100000" named "North" saves "North Centre". A code shorter
     * than six characters saves no location.
     */
    private void saveLocation(JSONObject values){
        CityBean cityBean = JsonParserUtils.getCityBean(StringUtil.getAssets(this, "city.json"));
        List<CityBean.CitylistBean> citylist = cityBean.getCitylist();
        String location = values.optString("location");
        String locationNo = values.optString("locationno");
        if (!"".equals(locationNo)) {
            SPUtils.getInstance().saveLocationNo(values.optString("locationno"));
        }
        for (int i = 0; i < citylist.size(); i++) {
            if (locationNo.length() >= 6 && locationNo.substring(0, 6).equals(citylist.get(i).getId())) {
                if (locationNo.length() == 6) {
                    SPUtils.getInstance().saveLocation(location);
                } else {
                    String name = citylist.get(i).getName();
                    SPUtils.getInstance().saveLocation(name + " " + location);
                }
            }
        }
    }

    /**
     * Events delivered to this screen through the notify hook are ignored.
     */
    @Override
    protected void onNotifyThisClass(EventMessage message) {

    }

    /**
     * Re-reads the phone field, untrimmed, inside the success callback and sends nothing if
     * checkPhoneNumAvailable rejects it. A code 200 reply starts the countdown and disables the
     * link. A non-200 reply or a business error shows the server's message and keeps the link
     * enabled.
     */
    private void getVerifyCode() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl response) {
                String phoneNum = et_phonenum.getText().toString();
                if (checkPhoneNumAvailable(phoneNum)) {
                    String url = TTApp.getApp().initEntity.getApp().getUrls().getVcode2();
                    NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new ReqeustUrlHaveFailInfoCallback<String>() {
                        @Override
                        public void success(String response) {
                            try {
                                JSONObject json = new JSONObject(response);
                                if (json.optInt("code") == 200) {
                                    ToastUtils.getInstance().makeToast("验证码发送成功");
                                    // The countdown starts at 60. The first message is sent at
                                    // once, and the handler then reschedules itself every second.
                                    totalTime = 60;
                                    handler.sendEmptyMessage(100);
                                    tv_verifycode_get.setEnabled(false);
                                } else {
                                    ToastUtils.getInstance().makeToast(json.optString("errMsg"), true);
                                    tv_verifycode_get.setEnabled(true);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                tv_verifycode_get.setEnabled(true);
                            }
                        }

                        @Override
                        public void businessError(BaseResponseBean responseBean) {
                            ToastUtils.getInstance().makeToast(responseBean.getErrMsg(), true);
                            tv_verifycode_get.setEnabled(true);
                        }

                        @Override
                        public void failed() {
                            // A transport failure shows a retry toast and leaves the link's state
                            // unchanged.
                            ToastUtils.getInstance().makeToast("发送短信失败，请重试");
                        }
                    }, "phonenum", phoneNum);
                }
            }

            @Override
            public void failed() {

            }
        });
    }


    /**
     * Uses the same length and prefix rules as checkPhoneNum but has no non-digit stage, and a
     * wrong prefix returns false without a toast.
     */
    private boolean checkPhoneNumAvailable(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.getInstance().makeToast("phonenum is null or 手机号码的长度为0");
            return false;
        } else {
            if (phoneNum.trim().length() == 11) {
                if (phoneNum.matches("^((1[358][0-9])|(14[579])|166|(17[035678])|(19[789]))\\d{8}$")) {
                    return true;
                } else {
                    return false;
                }
            } else {
                ToastUtils.getInstance().makeToast("位数不够");
                return false;
            }
        }
    }

    @Override
    public void onCheckSuccess() {
        getVerifyCode();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Only message 100 is handled. Trace: with totalTime at 60, the first message lowers it to 59,
     * shows the "59s" label and schedules the next message in one second. After 60 such steps
     * totalTime is 0, and the following message restores the label and re-enables the link, so the
     * link stays disabled for about 61 seconds.
     */
    class SmsLoginHander extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                if (totalTime == 0) {
                    tv_verifycode_get.setText("获取验证码");
                    tv_verifycode_get.setEnabled(true);
                } else {
                    totalTime -= 1;
                    // Posts through the outer handler field, which holds this same instance, so
                    // the countdown continues until totalTime reaches zero.
                    handler.sendEmptyMessageDelayed(100, 1000);
                    tv_verifycode_get.setText(totalTime + "s后重新获取");
                }
            }

        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, RegisterOrLoginActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Removes any pending countdown messages. The inner handler class keeps an implicit
            // reference to the activity, so queued messages would otherwise keep the activity
            // alive and update its views after it is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}

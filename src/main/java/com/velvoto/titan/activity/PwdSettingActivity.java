/*
 * Lets the user type a new password twice to finish either phone registration or a password reset.
 * The mode and an optional verification code arrive through a NOTIFY_INIT event, which sets
 * tag_regin_or_forget_pwd (10298 for registration, -10298 for reset). That tag picks the title,
 * the log IDs, the endpoint and what happens after success. Both fields take input from a
 * SafeKeyboard, and text watchers enable the submit button only when neither field is blank.
 * Submitting first fetches the app init entity, then validates the input, encrypts the phone
 * number and password, posts them, and hands the JSON reply to reginSuccess.
 */
package com.velvoto.titan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.jpush.JPushUtils;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.tools.MyInputTextWatcher;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.utils.VersionUtils;
import com.umeng.analytics.MobclickAgent;
import com.valence.safe.keyboard.SafeKeyboard;
import com.valence.safe.keyboard.SafeKeyboardConfig;

import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 描述：输入新密码再次确认界面
 */

public class PwdSettingActivity extends BaseNonPercentActivity implements View.OnClickListener {


    private EditText regin_pwd;//新的密码
    private EditText regin_pwd_again;//再次输入的密码
    private TextView regin_go;//确认按键
    private ImageView pwd_set_isShow, pwd_set_isShow_again, iv_top_back;//密码是否显示的按键及返回键
    private TextView tv_top_tag;
    /**
     * Set only by NOTIFY_INIT and sent as verifycode only when it is non-null and non-empty.
     */
    private String verifyCode;//验证码
    /**
     * Mode flag, written only in onNotifyThisClass: 10298 means registration and -10298 means
     * reset. Until that event arrives it is 0, so neither logging branch fires and getRegisterUrl
     * falls through to the register URL.
     */
    private int tag_regin_or_forget_pwd;
    private SafeKeyboard safeKeyboard;
    /**
     * False means the next tap on the matching eye icon reveals that field's text.
     */
    private boolean isShows = false, isShowsAgain = false;

    /**
     * Both texts are trimmed, so a field holding only spaces counts as empty and keeps the button
     * gray and disabled. Any two non-blank texts turn it red and enable it; length and equality
     * are checked later in regin.
     */
    private void checkLoginButtonStatus() {
        String pwd = this.regin_pwd.getText().toString().trim();
        String pwdAgain = this.regin_pwd_again.getText().toString().trim();
        if (pwd == null || pwd.equals("") || pwdAgain == null || pwdAgain.equals("")) {
            regin_go.setBackgroundResource(R.drawable.bg_login_cicler_ttplus_gray);
            regin_go.setEnabled(false);
        } else {
            regin_go.setBackgroundResource(R.drawable.bg_login_cicler_ttplus_red);
            regin_go.setEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_setting);
        // The fields are looked up here, ahead of initView, because putEditText below needs them
        // before the keyboard can serve them.
        regin_pwd = (EditText) findViewById(R.id.regin_pwd);
        regin_pwd_again = (EditText) findViewById(R.id.regin_pwd_again);
        /*安全键盘相关*/
        View decor = findViewById(R.id.layout_bg);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.safe_keyboard_place);
        SafeKeyboardConfig safeKeyboardConfig = SafeKeyboardConfig.getDefaultConfig();
        safeKeyboardConfig.keyboardTitle = "体坛智能安全软键盘";
        safeKeyboardConfig.keyboardNumOnlyKeyNoneTitle = "体坛智能安全软键盘";
        safeKeyboardConfig.keyboardBgResId = R.color.black;
        // The keyboard is built from the application context, the safe_keyboard_place container
        // and the layout_bg view, using the default config with the title and background
        // overridden above.
        safeKeyboard = new SafeKeyboard(getApplicationContext(), linearLayout, decor, decor, safeKeyboardConfig);
        safeKeyboard.setVibrateEnable(true);
        safeKeyboard.putEditText(regin_pwd);
        safeKeyboard.putEditText(regin_pwd_again);
        // initView must run before setListener, because setListener attaches listeners to regin_go
        // and the eye icons, which are looked up only in initView.
        initView();
        setListener();
    }

    /**
     * 友盟页面统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Page name and session timing are reported to Umeng; onPause ends the same page name so
        // the two calls stay paired.
        MobclickAgent.onPageStart(this.getClass().getSimpleName()); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    /*映射id*/
    private void initView() {
        iv_top_back = (ImageView) findViewById(R.id.iv_top_back);
        regin_go = (TextView) findViewById(R.id.regin_go);
        regin_pwd = (EditText) findViewById(R.id.regin_pwd);
        regin_pwd_again = (EditText) findViewById(R.id.regin_pwd_again);
        pwd_set_isShow = (ImageView) findViewById(R.id.isShow);
        pwd_set_isShow_again = (ImageView) findViewById(R.id.pwd_set_isShow_again);
        tv_top_tag = (TextView) findViewById(R.id.tv_top_tag);
        iv_top_back.setOnClickListener(this);
        // Fires on both gaining and losing focus (hasFocus is not checked) and logs a
        // mode-specific event; with the tag still 0 nothing is logged.
        regin_pwd.setOnFocusChangeListener((View v, boolean hasFocus) -> {
            if (tag_regin_or_forget_pwd == 10298) {
                LogModel.getInstance().putLogToDb(context, LogIdEnum.SIGNINTWO_INPUTPASSWORD, null);
            } else if (tag_regin_or_forget_pwd == -10298) {
                LogModel.getInstance().putLogToDb(context, LogIdEnum.RESETPASSWORDTWO_INPUTPASSWORD, null);
            }
        });
        regin_pwd_again.setOnFocusChangeListener((View v, boolean hasFocus) -> {
            if (tag_regin_or_forget_pwd == 10298) {
                LogModel.getInstance().putLogToDb(context, LogIdEnum.SIGNINTWO_VERIFYPASSWORD, null);
            } else if (tag_regin_or_forget_pwd == -10298) {
                LogModel.getInstance().putLogToDb(context, LogIdEnum.RESETPASSWORDTWO_VERIFYPASSWORD, null);
            }
        });
    }

    /*设置监听器*/
    private void setListener() {
        pwd_set_isShow.setOnClickListener(this);
        pwd_set_isShow_again.setOnClickListener(this);
        regin_go.setOnClickListener(this);
        // Starts disabled so the button is unusable until the watchers see text in both fields.
        regin_go.setEnabled(false);
        MyInputTextWatcher regin_pwd_watcher = new MyInputTextWatcher(regin_pwd);
        MyInputTextWatcher regin_pwd_again_watcher = new MyInputTextWatcher(regin_pwd_again);
        regin_pwd.addTextChangedListener(regin_pwd_watcher);
        regin_pwd_again.addTextChangedListener(regin_pwd_again_watcher);
        // Both watchers call the same check, so an edit in either field re-evaluates the pair.
        regin_pwd_watcher.setAfterTextChangeListeher(() -> checkLoginButtonStatus());
        regin_pwd_again_watcher.setAfterTextChangeListeher(() -> checkLoginButtonStatus());
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_top_back:
                finish();
                break;
            // Each eye icon toggles its own field: a null transformation shows plain text,
            // PasswordTransformationMethod masks it, and the icon is swapped to match the new
            // state.
            case R.id.isShow:
                if (!isShows) {
                    isShows = true;
                    pwd_set_isShow.setImageResource(R.mipmap.icon_log_vis);
                    regin_pwd.setTransformationMethod(null);
                } else {
                    isShows = false;
                    pwd_set_isShow.setImageResource(R.mipmap.icon_log_invis);
                    regin_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.pwd_set_isShow_again:
                if (!isShowsAgain) {
                    isShowsAgain = true;
                    pwd_set_isShow_again.setImageResource(R.mipmap.icon_log_vis);
                    regin_pwd_again.setTransformationMethod(null);
                } else {
                    isShowsAgain = false;
                    pwd_set_isShow_again.setImageResource(R.mipmap.icon_log_invis);
                    regin_pwd_again.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.regin_go:
                regin();
                break;
            default:
                break;
        }
    }

    private void regin() {
        // All validation and the network request run inside the init-entity success callback, so
        // nothing is submitted until that fetch succeeds.
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl me) {
                if (tag_regin_or_forget_pwd == 10298) {
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.SIGNINTWO_SUBMITBUTTON, null);
                } else if (tag_regin_or_forget_pwd == -10298) {
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.RESETPASSWORDTWO_SUBMITBUTTON, null);
                }
                // The endpoint depends on the mode, as chosen in getRegisterUrl.
                String url = getRegisterUrl();
                String phonenum = SPUtils.getInstance().getPhoneNum();
                String pwd = regin_pwd.getText().toString();
                String pwd_again = regin_pwd_again.getText().toString();
                // Checks run in order and the first failure shows a toast and returns before the
                // button is disabled, so the user can edit and retry. For example, "abc12" has
                // length 5 and stops at the six-character check. Unlike checkLoginButtonStatus,
                // these checks use the untrimmed text.
                if (pwd == null || "".equals(pwd)) {
                    ToastUtils.getInstance().makeToast("密码不能为空");
                    return;
                } else if (pwd.length() < 6) {
                    ToastUtils.getInstance().makeToast("密码长度不足6位");
                    return;
                } else if (pwd.length() > 16) {
                    ToastUtils.getInstance().makeToast("密码长度超过16位");
                    return;
                } else if (!pwd.equals(pwd_again)) {
                    ToastUtils.getInstance().makeToast("两次输入的密码不一样");
                    return;
                } else if (!isTwoPwdAvailable(pwd, pwd_again)) {
                    return;
                }

                /*两次输入的密码相同,以及密码格式正确；密码不存到SP（setPwd 只清掉以前存下的）*/
                SPUtils.getInstance().setPwd(pwd);

                //点击时设置为不可用状态
                regin_go.setEnabled(false);

                HashMap map = new HashMap<>();

                // The phone number and password are DES-encrypted through SecurityUtil, encode is
                // fixed at "0", and verifycode is added only when one was supplied.
                if (AdActivity.initUrl.endsWith("init_v1.json")) {
                    map.put("phonenum", SecurityUtil.encryptByteDES(phonenum));
                    map.put("password", SecurityUtil.encryptByteDES(pwd));
                    map.put("encode", "0");
                    if (verifyCode != null && verifyCode.length() > 0) {
                        map.put("verifycode", verifyCode);
                    }
                } else {
                    map.put("phonenum", SecurityUtil.encryptByteDES(phonenum));
                    map.put("password", SecurityUtil.encryptByteDES(pwd));
                    map.put("encode", "0");
                    if (verifyCode != null && verifyCode.length() > 0) {
                        map.put("verifycode", verifyCode);
                    }
                }

                // Adds the JPush registration ID, a fixed channel, the current time in
                // milliseconds as a string, and the device MAC address.
                map.put("devicetoken", JPushUtils.getInstance().getRegistrationId());
                map.put("channel", "ttplus");
                map.put("time", System.currentTimeMillis() + "");
                map.put("mac", VersionUtils.getMacAddress());
                // The host comes from the init entity's base and the path from getRegisterUrl, so
                // both depend on the init entity loaded just before.
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, map, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String me) {
                        // The button is enabled again before the reply is parsed, so a reply that
                        // is not code 200 still leaves it usable.
                        regin_go.setEnabled(true);
                        reginSuccess(me);/*逻辑处理*/
                    }

                    @Override
                    public void failed() {
                        // A failed request shows a network-error toast and enables the button
                        // again.
                        regin_go.setEnabled(true);
                        ToastUtils.getInstance().makeToast("网络异常");
                    }
                });

            }

            // The body is empty, so a failed init fetch shows nothing and the button stays
            // enabled, since it is disabled only in the success path.
            @Override
            public void failed() {

            }
        });
    }

    /*获取url*/
    private String getRegisterUrl() {
        String url_register;
        // Returns the reset URL for -10298 and the register URL for any other tag, including 0.
        // When initEntity is null it returns "" instead of dereferencing it.
        if (tag_regin_or_forget_pwd == -10298) {
            if (TTApp.getApp().initEntity == null) {
                url_register = "";
            } else {
                url_register = TTApp.getApp().initEntity.getApp().getUrls().getResetpwd();
            }
        } else {
            if (TTApp.getApp().initEntity == null) {
                url_register = "";
            } else {
                url_register = TTApp.getApp().initEntity.getApp().getUrls().getRegister();
            }
        }
        return url_register;
    }

    /**
     * 判断密码格式是否正确
     *
     * @param pwd:密码
     */
    private boolean isPwdAvailable(String pwd) {
        // The checks run in order: empty, whitespace-only (Pattern.matches needs the whole string
        // to match \s+), length under 5, then length over 16. For example, "abcd" fails the length
        // check, while "ab cd" passes because it contains non-whitespace and has length 5.
        String regexStr = "\\s+";
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.getInstance().makeToast("输入的为空值");
            return false;
        } else if (Pattern.matches(regexStr, pwd)) {
            ToastUtils.getInstance().makeToast("空白字符");
            return false;
        } else if (pwd.length() < 5) {
            ToastUtils.getInstance().makeToast("不足6位");
            return false;
        } else if (pwd.length() > 16) {
            ToastUtils.getInstance().makeToast("超过16位");
            return false;
        }
        return true;

    }

    /**
     * 判断两次密码格式是否正确且相同
     */
    private boolean isTwoPwdAvailable(String pwd, String pwd_again) {
        // && short-circuits, so when the first text fails, the second is not checked and only one
        // toast appears. Equality is tested only after both texts pass the format checks.
        if (isPwdAvailable(pwd) && isPwdAvailable(pwd_again)) {
            if (pwd.equals(pwd_again)) {
                return true;
            } else {
                ToastUtils.getInstance().makeToast("两次输入的密码不相同");
                return false;
            }
        } else {
            return false;
        }

    }

    /*注册成功处理*/
    private void reginSuccess(String success_obtain) {
        try {
            // The successMsg toast is shown whatever the code is; optString yields "" when the key
            // is absent. Further handling happens only for code 200, and optInt yields 0 when the
            // code is missing, so a reply without a code changes nothing else.
            JSONObject success_obtain_json = new JSONObject(success_obtain);
            String successMsg = success_obtain_json.optString("successMsg");
            ToastUtils.getInstance().makeToast(successMsg, true);
            int code = success_obtain_json.optInt("code");
            if (code == 200) {
                JSONObject content = success_obtain_json.optJSONObject("content");
                switch (tag_regin_or_forget_pwd) {
                    // A successful reset notifies ReginActivity and then goes through
                    // onBackPressed, so the screen closes only when the keyboard check there
                    // allows it.
                    case -10298:
                        //修改密码成功，通知注册界面并返回
                        EventPost.post(EventType.CHANGE_PASSWORD_SUCCESS, ReginActivity.class);
                        onBackPressed();
                        break;
                    case 10298:
                        //注册成功，将返回的uid保存到本地跳转到个人资料界面
                        if (content.optInt("returnuid") > 0) {
                            SPUtils.getInstance().saveUid(content.optInt("returnuid") + "");
                            NetworkUtils.getInstance().sendAnalysisInfo("1", SPUtils.getInstance().getUid(), context);
                            if (content.has("token")) {
                                JSONObject tokenObj = content.optJSONObject("token");
                                if (tokenObj.has("access_token")) {
                                    SPUtils.getInstance().save_access_token(tokenObj.optString("access_token"));
                                }
                            }
                        }
                        gotoPersonalData();
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*进入到个人信息界面*/
    private void gotoPersonalData() {
        Intent intent = new Intent(PwdSettingActivity.this, PersonalDataActivity.class);
        // Opens the personal data screen with FLAG_ACTIVITY_NEW_TASK; this activity is not
        // finished here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            case NOTIFY_INIT://用于接收标记
                // The tag is sent as a string and parsed to an int; a non-numeric tag makes
                // Integer.parseInt throw NumberFormatException.
                tag_regin_or_forget_pwd = Integer.parseInt(((String) message.getData("tag")));
                verifyCode = (String) message.getData("verifycode");
                String tag_string;
                if (tag_regin_or_forget_pwd == -10298) {
                    tag_string = "找回密码";
                } else {
                    tag_string = "手机注册";
                }
                // The title is "找回密码" only for -10298 and "手机注册" for every other tag.
                tv_top_tag.setText(tag_string);
                break;
            // Forwards the registration result to ReginActivity, then closes through
            // onBackPressed.
            case REGIST_SUCCESS://注册成功，通知注册界面并返回
                EventPost.post(EventType.REGIST_SUCCESS, ReginActivity.class);
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When stillNeedOptManually(false) returns true, back only hides the keyboard and the
        // screen stays. Otherwise finish runs after a 100 ms delay. reginSuccess and
        // REGIST_SUCCESS also go through this method, so their closing follows the same rule.
        if(safeKeyboard.stillNeedOptManually(false)){
            safeKeyboard.hideKeyboard();
        }else{
            new Handler().postDelayed(() -> PwdSettingActivity.this.finish(), 100);
        }
    }

    @Override
    protected void onDestroy() {
        // The keyboard is released and the field cleared before super.onDestroy; the null check
        // means a second pass through onDestroy skips the release.
        if(safeKeyboard != null) {
            safeKeyboard.release();
            safeKeyboard = null;
        }
        super.onDestroy();
    }
}

/*
 * Runs the phone-number-and-password login screen and third-party login through the share SDK,
 * then stores the returned account in SPUtils and broadcasts login events. onCreate binds the
 * views, attaches the secure keyboard to the password field, then init() decides which third-party
 * entries show and setListener() wires clicks and text watchers. Phone login goes login() →
 * validation → POST → phoneLoginSuccess. Third-party login goes UMUtils → onComplete → POST → the
 * same phoneLoginSuccess. The fields classes, hashCode and eventType, set by onNotifyThisClass or
 * a successful login, decide what onBackPressed reports to the opening page before the activity
 * finishes.
 */
package com.velvoto.titan.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.CityBean;
import com.velvoto.titan.fragment.NewsListFragment;
import com.velvoto.titan.fragment.UserFragment;
import com.velvoto.titan.fragment.recommend.RecommendFragment;
import com.velvoto.titan.jpush.JPushUtils;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DbUtils;
import com.velvoto.titan.utils.HideSoftInputUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LevelUtils;
import com.velvoto.titan.utils.ProgressBarUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.StringUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.utils.UMUtils;
import com.velvoto.titan.utils.VersionUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.valence.safe.keyboard.SafeKeyboard;
import com.valence.safe.keyboard.SafeKeyboardConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description  登录界面
 */

public class RegisterOrLoginActivity extends BaseNonPercentActivity implements View.OnClickListener,
        UMUtils.OnComplete {
    private EditText login_phonenum;
    private EditText login_pwd;
    /**
     * Whether the password is currently shown as plain text; the isShow click toggles it together
     * with the icon and the transformation method, so all three must change together.
     */
    private boolean isShows = false;
    private ImageView isShow;
    private SafeKeyboard safeKeyboard;
    /**
     * Class that receives the result event on back. It stays null until a NOTIFY_INIT event
     * arrives, and while it is null onBackPressed posts nothing.
     */
    private Class classes;
    //腾讯qq登录
    private ImageView img_qq_login, img_sina_login, img_weixin_login;
    private ImageView iv_top_back;
    private ProgressDialog dialog;
    /**
     * Holds the map delivered by the share SDK; onComplete extends it in place with device fields
     * and sends it as the login request body.
     */
    private Map<String, String> userInfo;
    private TextView tv_regin, login_reset_pwd, tv_sms_login;
    private LinearLayout login_go;
    private ProgressBar pb;
    /**
     * Starts as LOGIN_CANCEL so that leaving without a login reports a cancellation; the success
     * paths overwrite it before onBackPressed runs.
     */
    private EventType eventType = EventType.LOGIN_CANCEL;
    /**
     * Stays null for phone login and is set only on a third-party success; phoneLoginSuccess uses
     * it to choose which analytics sign-in overload to call.
     */
    private SHARE_MEDIA loginType;
    /**
     * Value taken from the NOTIFY_INIT event and echoed back unchanged in the event that
     * onBackPressed posts.
     */
    private int hashCode = 0;
    private View third_login_qq;
    private View third_login_sina;
    private View third_login_weixin;
    private ImageView account_delete_icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_login);
        try {
            // The view fields used below are never assigned with findViewById here, so this call
            // must fill them before init() and setListener() run; its exception is only printed.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        pb = ProgressBarUtils.createProgressBar(this, null);
        View root = findViewById(R.id.layout_bg);
        // The same layout_bg view is looked up twice and passed as two separate arguments to
        // SafeKeyboard.
        View viewById = findViewById(R.id.layout_bg);
        // 获取到安全键盘的承载容器
        LinearLayout safe_keyboard_place = (LinearLayout) findViewById(R.id.safe_keyboard_place);
        // 获取键盘的一些配置设置，初始的配置为默认配置
        SafeKeyboardConfig keyboardConfig = SafeKeyboardConfig.getDefaultConfig();
        keyboardConfig.keyboardTitle = "体坛智能安全软键盘";
        keyboardConfig.keyboardNumOnlyKeyNoneTitle = "体坛智能安全软键盘";
        keyboardConfig.keyboardBgResId = R.color.black;
        safeKeyboard = new SafeKeyboard(this.getApplicationContext(), safe_keyboard_place, root, viewById,
                keyboardConfig);
        safeKeyboard.setVibrateEnable(true);
        // Only the password field is registered with the secure keyboard; the phone field keeps
        // the system input method.
        safeKeyboard.putEditText(login_pwd);
        // Both calls dereference the bound view fields, so they must follow the binding above.
        init();
        setListener();
    }

    private void init() {
        // The share API is used here only to ask which client apps are installed.
        UMShareAPI umShareAPI = UMShareAPI.get(TTApp.c());
        dialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        dialog.setMessage("正在登录，请稍候...");
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        // Back can dismiss the dialog, but a touch outside cannot.
        dialog.setCancelable(true);
        // Defaults to true, so other brands are always allowed the QQ entry. On brands matched by
        // isHuaWei it becomes true only once the current time is after the fixed cut-off, and it
        // stays true if parsing throws.
        boolean beyond = true;
        if (isHuaWei()) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date parse = sdf.parse("2023-04-28");//必须大于这个时间才能显示qq登录方式
                Date currentTime = new Date();
                beyond = currentTime.after(parse);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // QQ needs both an installed client and beyond; Sina and WeChat depend only on
        // installation.
        third_login_qq.setVisibility(umShareAPI.isInstall(this, SHARE_MEDIA.QQ) && beyond ? View.VISIBLE : View.GONE);
        third_login_sina.setVisibility(umShareAPI.isInstall(this, SHARE_MEDIA.SINA) ? View.VISIBLE : View.GONE);
        third_login_weixin.setVisibility(umShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN) ? View.VISIBLE : View.GONE);
    }


    /**
     * 获取手机品牌
     *
     * @return 手机品牌
     */
    public String getPhoneBrand() {
        String brand = Build.MANUFACTURER;
        if (brand != null && brand.length() > 0) {
            // Lowercased here, so isHuaWei compares against lowercase text.
            return brand.toLowerCase();
        } else {
            // Fallback for a null or empty manufacturer, which then matches none of the brand
            // substrings.
            return "unknown";
        }

    }

    /**
     * 是否是华为手机
     *
     * @return 是否是华为手机
     */
    public boolean isHuaWei() {
        String brand = getPhoneBrand();
        // Uses substring matching, so any brand string that contains one of the listed parts
        // counts.
        return brand.contains("HUAWEI") || brand.contains("OCE") || brand.contains("huawei") || brand.contains("honor");
    }

    private void setListener() {
        iv_top_back.setOnClickListener(this);
        img_qq_login.setOnClickListener(this);
        //新浪微博登录
        img_sina_login.setOnClickListener(this);
        //微信登录
        img_weixin_login.setOnClickListener(this);
        //验证码注册
        tv_regin.setOnClickListener(this);
        //登录
        login_go.setOnClickListener(this);
        // The button starts disabled; checkLoginButtonStatus enables it once both fields hold
        // non-blank text.
        login_go.setEnabled(false);
        //是否显示密码
        isShow.setOnClickListener(this);
        //忘记密码
        login_reset_pwd.setOnClickListener(this);
        //验证码登录
        tv_sms_login.setOnClickListener(this);
        account_delete_icon.setOnClickListener(this);

        // One watcher serves both fields, so an edit in either one re-evaluates the button and the
        // delete icon.
        login_phonenum.addTextChangedListener(mTextWatcher);
        login_phonenum.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // Logs only when focus is gained, not when it is lost.
                LogModel.getInstance().putLogToDb(context, LogIdEnum.LOGIN_PHONENUMBER, null);
            }
        });
        login_pwd.addTextChangedListener(mTextWatcher);
        login_pwd.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                LogModel.getInstance().putLogToDb(context, LogIdEnum.LOGIN_PASSWORD, null);
            }
        });


    }

    private void qqLogin() {
        // Users already logged in get a toast and no SDK call. Otherwise the result arrives
        // asynchronously in onComplete, onFailed or onCancel on this activity.
        if (!SPUtils.getInstance().isLogin()) {
            UMUtils.getInstance().login(this, SHARE_MEDIA.QQ, this);
        } else {
            ToastUtils.getInstance().makeToast("已保存登录信息。。。");
        }
    }

    private void sinaLogin() {
        if (!SPUtils.getInstance().isLogin()) {
            UMUtils.getInstance().login(this, SHARE_MEDIA.SINA, this);
        } else {
            ToastUtils.getInstance().makeToast("已保存登录信息。。。");
        }
    }

    private void weixinLogin() {
        if (!SPUtils.getInstance().isLogin()) {
            UMUtils.getInstance().login(this, SHARE_MEDIA.WEIXIN, this);
        } else {
            ToastUtils.getInstance().makeToast("已保存登录信息。。。");
        }
    }

    private void login() {
        //手机号码登录
        try {
            HideSoftInputUtils.hideSoftInput(this);
            if (!NetworkUtils.getInstance().isNetworkConnected()) {
                ToastUtils.getInstance().makeToast("登录失败，请检查网络状态!");
                return;
            }
            // The progress bar is shown and the button disabled before validation; the validators
            // re-enable the button, and each rejected branch hides the progress bar again.
            pb.setVisibility(View.VISIBLE);
            login_go.setEnabled(false);
            // Both inputs are trimmed before validation and before sending.
            String phoneNum = login_phonenum.getText().toString().trim();
            String pwd = login_pwd.getText().toString().trim();
            if (isPhoneNumAvailable(phoneNum)) {
                if (isPwdAvailable(pwd)) {
                    // The trailing arguments are key/value pairs. Phone and password pass through
                    // encryptByteDES, time is the current milliseconds as a string, and base and
                    // path come from the app's init entity.
                    NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                            TTApp.getApp().initEntity.getApp().getUrls().getLogin(), new RequestUrlCallback<String>() {
                                @Override
                                public void success(String url) {
                                    phoneLoginSuccess(url);
                                }

                                @Override
                                public void failed() {
                                    // On a network failure the button and progress bar are
                                    // restored; no message is shown.
                                    login_go.setEnabled(true);
                                    pb.setVisibility(View.GONE);
                                }
                            }, "phonenum", SecurityUtil.encryptByteDES(phoneNum), "password",
                            SecurityUtil.encryptByteDES(pwd), "devicetoken", JPushUtils.getInstance().getRegistrationId(),
                            "channel", "ttplus", "time", System.currentTimeMillis() + "", "mac", VersionUtils.getMac_2());
                } else {
                    pb.setVisibility(View.GONE);
                }
            } else {
                pb.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void phoneLoginSuccess(String url) {
        // The button and progress bar are restored first, whatever code the response carries.
        login_go.setEnabled(true);
        pb.setVisibility(View.GONE);
        //登陆成功，设置Alias
        try {
            JSONObject object = new JSONObject(url);
            // Only code 200 counts as a login. Any other code shows the response's desc as a toast
            // and changes nothing.
            if (object.optInt("code") == 200) {
                dialog.dismiss();
                // Status becomes "1" only when the response carries status "0", and "2" otherwise
                // (for example when the key is missing). It is later passed to sendAnalysisInfo.
                String status = "2";
                if (object.has("status") && "0".equals(object.optString("status"))) {
                    status = "1";
                }
                JSONObject content = object.optJSONObject("content");
                // optInt yields 0 for a missing returnuid, which is saved as the uid "0".
                SPUtils.getInstance().saveUid(content.optInt("returnuid") + "");
                SPUtils.getInstance().saveUUid(content.optString("uuid"));
                SPUtils.getInstance().saveNickName(content.optString("nickname"));
                SPUtils.getInstance().saveFastNewsStatus(content.optString("has_literlive"));
                EventPost.postMainThread(new EventMessage(EventType.TOP, NewsListFragment.class));
                // A head image URL ending in .gif is stored as an empty string instead of the URL.
                if (content.optString("icon").endsWith(".gif")) {//gif头像，默认头像
                    SPUtils.getInstance().saveHeadImgUrl("");
                } else {
                    SPUtils.getInstance().saveHeadImgUrl(content.optString("icon"));
                }
                SPUtils.getInstance().save_access_token(content.optString("access_token"));
                SPUtils.getInstance().save_custom_init(content.optInt("custom_init"));
                // Only a present values object is read. Comparing it with an empty string never
                // matches, so the null test alone decides.
                if (content.optJSONObject("values") == null || "".equals(content.optJSONObject("values"))) {

                } else {
                    JSONObject values = content.optJSONObject("values");
                    SPUtils.getInstance().saveBirthday(values.optString("birthday"));
                    SPUtils.getInstance().saveGender(values.optInt("gender") + "");
                    SPUtils.getInstance().saveContact(values.optString("contact"));
                    saveLocation(values);
                }
                // Post-login sync: recommendation state, collections upload, login task and push
                // registration id.
                DbUtils.getInstance().isRecommendSelected();
                DbUtils.getInstance().uploadCollect();
                LevelUtils.loginTask();
                NetworkUtils.getInstance().uploadRegistaionId();
                //统计登录信息(友盟)
                if (loginType == SHARE_MEDIA.WEIXIN || loginType == SHARE_MEDIA.QQ || loginType == SHARE_MEDIA.SINA) {
                    MobclickAgent.onProfileSignIn(String.valueOf(loginType), SPUtils.getInstance().getUid());
                } else {
                    MobclickAgent.onProfileSignIn(SPUtils.getInstance().getUid());
                }
                TTApp.getApp().setAlias(true);
                // This overwrites the platform-specific type set in onComplete, so after any
                // successful login the opener is sent LOGIN_FOR_PHONE_NUM.
                eventType = EventType.LOGIN_FOR_PHONE_NUM;
                EventPost.post(EventType.LOGIN_FOR_PHONE_NUM, UserFragment.class);
                // Notifies each listed page class that a login happened so it can refresh.
                EventPost.post(EventType.LOGIN_SUCCESS, ReadPdfActivity.class, BookMsgActivity.class,
                        RecommendFragment.class, BookDetailActivity.class, BookReadActivity.class,
                        ReadPaperCommonListActivity.class);
                NetworkUtils.getInstance().sendAnalysisInfo(status, SPUtils.getInstance().getUid(), context);
                TTApp.getApp().saveMenus();

                // Goes through onBackPressed so the result event reaches the opener before the
                // activity finishes.
                onBackPressed();
            } else {
                ToastUtils.getInstance().makeToast(object.optString("desc"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void saveLocation(JSONObject values) {
        // Reads and parses the city.json asset on every call.
        String city = StringUtil.getAssets(this, "city.json");
        List<CityBean.CitylistBean> citylist = JsonParserUtils.getCityBean(city).getCitylist();
        String location = values.optString("location");
        String locationno = values.optString("locationno");
        // locationno is stored only when it is non-empty.
        if (!"".equals(locationno)) {
            SPUtils.getInstance().saveLocationNo(values.optString("locationno"));
        }
        // Each entry whose id equals the first six characters of locationno writes the location,
        // so codes shorter than six never match. With entry id "123456" named "A" and location
        // "B", locationno "123456" saves "B", while "12345678" saves "A B".
        for (int i = 0; i < citylist.size(); i++) {
            if (locationno.length() >= 6) {
                if (locationno.substring(0, 6).equals(citylist.get(i).getId())) {
                    if (locationno.length() == 6) {
                        SPUtils.getInstance().saveLocation(location);
                    } else {
                        String province = citylist.get(i).getName();
                        SPUtils.getInstance().saveLocation(province + " " + location);
                    }
                }
            }
        }
    }

    //手机号是否有效
    private boolean isPhoneNumAvailable(String phoneNum) {
        // Re-enables the button at the start of validation, undoing the disable done in login().
        login_go.setEnabled(true);
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.getInstance().makeToast("手机号码的长度为0");
        } else {
            // The pattern must match the whole string, so only all-non-digit input hits this
            // branch; mixed input falls through to the length and prefix checks.
            if (Pattern.matches("\\D+", phoneNum)) {
                ToastUtils.getInstance().makeToast("非数字字符");
            } else {
                int length = phoneNum.trim().length();
                // Accepts exactly 11 characters; anything else returns false right away.
                if (length < 11 || length > 11) {
                    ToastUtils.getInstance().makeToast("手机号格式不正确");
                    return false;
                }
                // "13812345678" passes: "138" is an allowed prefix followed by eight digits.
                // "12012345678" fails and gets the unsupported-prefix toast.
                if (phoneNum.matches("^((1[358][0-9])|(14[579])|166|(17[035678])|(19[789]))\\d{8}$")) {
                    return true;
                }
                ToastUtils.getInstance().makeToast("号段不支持");
            }
        }
        return false;
    }

    //密码是否有效
    private boolean isPwdAvailable(String pwd) {
        login_go.setEnabled(true);
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.getInstance().makeToast("密码不能为空");
            return false;
        } else {
            // Rejects input made only of whitespace; text with inner spaces passes on to the
            // length check.
            if (Pattern.matches("\\s+", pwd)) {
                ToastUtils.getInstance().makeToast("空白字符");
                return false;
            } else {
                int length = pwd.length();
                // Accepted lengths run from 5 to 16 inclusive. "abcd" is rejected and "abcde"
                // accepted; the onClick call checks the untrimmed text, and login() checks the
                // trimmed text.
                if (length < 5) {
                    ToastUtils.getInstance().makeToast("不足6位");
                    return false;
                }
                if (length > 16) {
                    ToastUtils.getInstance().makeToast("超过16位");
                    return false;
                }
            }
            return true;
        }
    }

    private void regin(int type) {
        Intent intent = new Intent(this, ReginActivity.class);
        // The tag's sign separates registration (10298 from tv_regin) from password reset (-10298
        // from login_reset_pwd).
        intent.putExtra("tag", type);//验证码注册是10298
        startActivity(intent);
    }

    @Override
    protected void onNotifyThisClass(EventMessage event) {
        switch (event.getType()) {
            case NOTIFY_INIT:
                // Records the opener class and hashCode; the int cast requires the event to carry
                // an Integer under "hashCode".
                classes = event.getClass_from();
                hashCode = (int) event.getData("hashCode");
                break;
            case REGIST_SUCCESS:
            // A registration success is reported to the opener as a phone login as well, and
            // leaves the activity the same way.
            case LOGIN_FOR_PHONE_NUM:
                eventType = EventType.LOGIN_FOR_PHONE_NUM;
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Closes the progress dialog when the user returns to this screen.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onComplete(final SHARE_MEDIA platform, int i, Map<String, String> map) {
        userInfo = map;
        // The registration time is refreshed only when it already holds a value.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getReginTime())) {
            long currentTimeMillis = System.currentTimeMillis();
            SPUtils.getInstance().saveReginTime(String.valueOf(currentTimeMillis));
        }

        Set<String> keySet = userInfo.keySet();
        // Saves every SDK field, renaming suid to uid and screen_name to nickname; all other keys
        // are saved unchanged.
        for (String key : keySet) {
            String saveKey = key;
            if ("suid".equals(key)) {
                saveKey = "uid";
            } else if ("screen_name".equals(key)) {
                saveKey = "nickname";
            }
            SPUtils.getInstance().saveUserInfo(saveKey, userInfo.get(key));
        }
        // The device fields are added after the save loop, so they go into the request but not
        // into the saved user info.
        userInfo.put("devicetoken", JPushUtils.getInstance().getRegistrationId());
        userInfo.put("channel", "ttplus");
        userInfo.put("time", System.currentTimeMillis() + "");
        userInfo.put("mac", VersionUtils.getMacAddress());
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                TTApp.getApp().initEntity.getApp().getUrls().getLoginurl(), userInfo, new RequestUrlCallback<String>() {

                    @Override
                    public void success(String url) {
                        // Sets the platform-specific type, which phoneLoginSuccess then replaces
                        // with LOGIN_FOR_PHONE_NUM on a 200 response.
                        switch (platform) {
                        case QQ:
                            eventType = EventType.LOGIN_FOR_QQ;
                            break;
                        case WEIXIN:
                            eventType = EventType.LOGIN_FOR_WEI_XIN;
                            break;
                        case SINA:
                            eventType = EventType.LOGIN_FOR_SINA;
                            break;
                    }
                        loginType = platform;
                        phoneLoginSuccess(url);
                    }

                    @Override
                    public void failed() {
                        // A failed request only closes the dialog and leaves the user on the
                        // screen.
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void onFailed(String error) {
        dialog.dismiss();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        dialog.dismiss();
        ToastUtils.getInstance().makeToast("登录取消", true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.account_delete_icon:
            // Clearing the text fires the watcher, which hides this icon and disables the login
            // button.
            login_phonenum.setText("");
            break;
        case R.id.img_qq_login:
            LogModel.getInstance().putLogToDb(context, LogIdEnum.LOGIN_THIRDLOGIN,
                    LogValueFactory.createLoginThirdloginValue(LogValueFactory.ValueEnum.SHARE_QQ));
            qqLogin();
            break;
        case R.id.img_sina_login:
            LogModel.getInstance().putLogToDb(context, LogIdEnum.LOGIN_THIRDLOGIN,
                    LogValueFactory.createLoginThirdloginValue(LogValueFactory.ValueEnum.SHARE_WEIBO));
            sinaLogin();
            break;
        case R.id.img_weixin_login:
            LogModel.getInstance().putLogToDb(context, LogIdEnum.LOGIN_THIRDLOGIN,
                    LogValueFactory.createLoginThirdloginValue(LogValueFactory.ValueEnum.SHARE_WEIXIN));
            weixinLogin();
            break;
        case R.id.iv_top_back:
            onBackPressed();
            break;
        case R.id.login_go:
            LogModel.getInstance().putLogToDb(context, LogIdEnum.LOGIN_LOGINBUTTON, null);
            // Checks the raw password first, so blank or out-of-range input stops here with its
            // toast before login() runs.
            if (isPwdAvailable(login_pwd.getText().toString())) {
                login();
            }
            break;
        case R.id.login_reset_pwd:
            LogModel.getInstance().putLogToDb(context, LogIdEnum.LOGIN_RESETPASSWORD, null);
            regin(-10298);
            break;
        case R.id.tv_sms_login:
            LogModel.getInstance().putLogToDb(context, LogIdEnum.LOGIN_VERIFICATIONCODELOGIN, null);
            smsLogin();
            // Finishes directly rather than through onBackPressed, so no result event is sent to
            // the opener.
            finish();
            break;
        case R.id.tv_regin:
            LogModel.getInstance().putLogToDb(context, LogIdEnum.LOGIN_SIGNINBUTTON, null);
            regin(10298);
            break;
        case R.id.isShow:
            if (!isShows) {
                isShows = true;
                isShow.setImageResource(R.mipmap.icon_log_vis);
                // A null transformation shows the password as plain text; the else branch masks it
                // again.
                login_pwd.setTransformationMethod(null);
            } else {
                isShows = false;
                isShow.setImageResource(R.mipmap.icon_log_invis);
                login_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            break;
        }
    }

    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only afterTextChanged does any work, once per edit in either field.
            checkLoginButtonStatus();
        }
    };

    private void checkLoginButtonStatus() {
        String pwd = login_pwd.getText().toString().trim();
        String account = login_phonenum.getText().toString().trim();
        // toString never returns null, so the empty-string tests alone decide the button state.
        if (pwd == null || pwd.equals("") || account == null || account.equals("")) {
            login_go.setBackgroundResource(R.drawable.bg_login_cicler_ttplus_gray);
            login_go.setEnabled(false);
        } else {
            login_go.setBackgroundResource(R.drawable.bg_login_cicler_ttplus_red);
            login_go.setEnabled(true);
        }

        if (account == null || account.equals("")) {
            // INVISIBLE keeps the icon's layout space, so the field does not shift when it
            // appears.
            account_delete_icon.setVisibility(View.INVISIBLE);
        } else {
            account_delete_icon.setVisibility(View.VISIBLE);
        }

    }

    private void smsLogin() {
        Intent intent = new Intent(this, SmsLoginActivity.class);
        startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page start and resume are paired with the page end and pause in onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        // Clears the redirect source before the base teardown runs.
        TTApp.clearRedirectSource();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Posts eventType with the saved hashCode and an EVERY_DAY_TASK event, and only when an
        // opener registered through NOTIFY_INIT.
        if (classes != null) {
            EventMessage eventMessage = new EventMessage(eventType, classes);
            eventMessage.putData("hashCode", hashCode);
            EventPost.postMainThread(eventMessage);
            EventPost.post(EventType.EVERY_DAY_TASK, classes);
        }
        // finish runs 100 ms later through a Handler on the calling thread; a second call within
        // that delay posts the events again.
        new Handler().postDelayed(() -> finish(), 100);
    }
}

/*
 * Runs the phone-number login screen. A tap on the login button checks the password, then login()
 * checks both fields again, sends them DES-encrypted with device data in an xUtils POST, and
 * passes the reply to phoneLoginSuccess. On returncode 1 that method stores the user in SPUtils
 * and signs the user into the QuPai and Umeng community SDKs. A background thread uploads the
 * avatar, and the method then leaves the page. Every exit goes through onBackPressed, which posts
 * eventType together with the class recorded from a NOTIFY_INIT event, so other screens learn
 * whether the login succeeded or was cancelled.
 */
package com.velvoto.titan.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.jpush.JPushUtils;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.qu_pai.QuPaiUtils;
import com.velvoto.titan.utils.ImageUtil;
import com.velvoto.titan.utils.LevelUtils;
import com.velvoto.titan.utils.ProgressBarUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.utils.VersionUtils;
import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Source;
import com.umeng.comm.core.db.ctrl.impl.DatabaseAPI;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.nets.responses.PortraitUploadResponse;
import com.umeng.comm.core.utils.CommonUtils;
import com.umeng.comm.core.utils.Log;
import com.umeng.comm.ui.utils.BroadcastUtils;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.fenvilor.mylibrary.utils.InitViewByIdUtils;
import com.fenvilor.mylibrary.utils.LogUtils;
import com.fenvilor.mylibrary.utils.ToastUtils;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 用户登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_top_back;
    private TextView tv_top_logo;

    private EditText login_phonenum;
    private EditText login_pwd;
    private LinearLayout login_go;// 登录
    private TextView login_forget_pwd;// 忘记密码
    private ImageView isShow;// 显示/隐藏登录密码
    private ProgressDialog dialog;
    /**
     * The class that opened this screen, taken from a NOTIFY_INIT event and sent back with the
     * result event on exit. It stays null if no such event arrived.
     */
    private Class classes;
    /**
     * Starts as LOGIN_CANCEL, so leaving without a successful login posts a cancel. Both success
     * paths switch it to LOGIN_FOR_PHONE_NUM before calling onBackPressed.
     */
    private EventType eventType = EventType.LOGIN_CANCEL;
    /**
     * Shown while a login request is running. It is hidden again in onFinished, or at once when
     * validation fails.
     */
    private ProgressBar pb;// 加载缓冲

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        MIUISetStatusBarLightMode(true);
        setContentView(R.layout.activity_login);
        try {
            // None of the view fields are assigned anywhere else in this class, so init and
            // setListener depend on this step. A failure is only printed here, and the next field
            // access would then throw.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Created before init and setListener, so login() can always toggle its visibility.
        pb = ProgressBarUtils.createProgressBar(this, null);
        init();
        setListener();
    }

    private void init() {
        // The request is posted on the password field and runs 300 ms later, after onCreate has
        // returned, so the keyboard opens with the screen rather than during setup.
        login_pwd.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(login_pwd, 0);
            }
        }, 300);

        dialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        dialog.setMessage("正在登录，请稍后...");
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back can dismiss the dialog, but a touch outside it cannot.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        login_phonenum.setTypeface(TTApp.tf_H);
        login_pwd.setTypeface(TTApp.tf_H);
    }

    private void setListener() {
        iv_top_back.setOnClickListener(this);
        login_go.setOnClickListener(this);// 登录
        isShow.setOnClickListener(this);// 显示/隐藏密码
        login_forget_pwd.setOnClickListener(this);
        // These watchers only log the text as it changes and never change any state.
        login_phonenum.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.logI("logining", "onTextChanged 文本改变==" + s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.logI("logining", "before 文本改变==" + s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.logI("logining", "after 文本改变==" + s.toString());
            }
        });
        // Returning true consumes every keyboard action on the phone field, so its action key does
        // nothing.
        login_phonenum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return true;
            }
        });
        login_phonenum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });
        // Only the length of the password is logged, never its text.
        login_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.logI("logining", "password 输入的密码长度为==" + s.length());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 登录
     */
    private void login() {
        try {
            // When offline, the user sees only a toast. The progress bar stays hidden and the
            // button stays enabled.
            if (NetworkUtils.getInstance().isNetworkConnected()) {
                // The progress bar is shown and the button disabled before validation. Every path
                // must undo both: the else branch below, onError, onCancelled, onFinished, and
                // phoneLoginSuccess.
                pb.setVisibility(View.VISIBLE);
                login_go.setEnabled(false);
                String url = UrlManager.getLogin();
                final String phoneNum = login_phonenum.getText().toString();
                final String password = login_pwd.getText().toString();
                // Each validator shows its own toast. Because && short-circuits, a bad phone
                // number stops the password check, so only one message appears.
                if (isPhoneNumAvailable(phoneNum) && isPwdAvailable(password)) {
                    LogUtils.logE("login", url);
                    RequestParams params = new RequestParams(url);
                    // Both credentials pass through SecurityUtil.encryptByteDES before they go
                    // into the POST body.
                    params.addBodyParameter("phonenum", SecurityUtil.encryptByteDES(phoneNum));
                    params.addBodyParameter("password", SecurityUtil.encryptByteDES(password));

                    String registrationID = JPushUtils.getInstance().getRegistrationId();
                    params.addBodyParameter("devicetoken", JPushUtils.getInstance().getRegistrationId());
                    LogUtils.logE(TAG, "dv = " + registrationID);
                    params.addBodyParameter("channel", "ttplus");
                    // The client clock is sent as a decimal string of epoch milliseconds.
                    params.addBodyParameter("time", "" + System.currentTimeMillis());
                    params.addBodyParameter("mac", VersionUtils.getMac_2());

                    x.http().post(params, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            phoneLoginSuccess(result);
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            // Only the button is re-enabled here, because onFinished hides the
                            // progress bar on every outcome.
                            login_go.setEnabled(true);
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException cex) {
                            login_go.setEnabled(true);
                        }

                        @Override
                        public void onFinished() {
                            pb.setVisibility(View.GONE);
                        }
                    });
                } else {
                    pb.setVisibility(View.GONE);
                    login_go.setEnabled(true);
                }
            } else {
                ToastUtils.makeToast("网络链接异常，请重新设置");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到注册和忘记密码
     */
    private void regin(int tag) {
        // The int tag reaches ReginActivity as a string extra under the key "tag".
        startActivity(ReginActivity.class, "tag", "" + tag);
    }

    /**
     * Parses the server reply. Its desc field is always shown as a toast, but it acts only when
     * returncode equals 1. A reply that is not JSON is printed and ignored, leaving the user on
     * this page with the button enabled again.
     */
    private void phoneLoginSuccess(String result) {
        LogUtils.logI("login", result);
        login_go.setEnabled(true);
        try {
            JSONObject obj = new JSONObject(result);
            ToastUtils.makeToast(obj.optString("desc"));
            LogUtils.logE(TAG, "returncode = " + obj.optInt("returncode"));
            // A missing returncode reads as 0 through optInt, so it counts as a failure and the
            // page stays open.
            if (obj.optInt("returncode") == 1) {
                // returnuid is stored as its decimal string; if it is missing, "0" is stored.
                SPUtils.getInstance().saveUid("" + obj.optInt("returnuid"));
                SPUtils.getInstance().saveNickName(obj.optString("nickname"));
                SPUtils.getInstance().saveHeadImgUrl(obj.optString("icon"));

                // The access token is saved only when the reply has a token object that holds
                // access_token.
                if (obj.has("token") && obj.optJSONObject("token").has("access_token")) {
                    SPUtils.getInstance().save_access_token(obj.optJSONObject("token").optString("access_token"));
                }
                SPUtils.getInstance().getRongCloudToken();
                LevelUtils.loginTask();
                // The uid passed here is read back from SPUtils right after the save above, so
                // these calls must stay in this order.
                QuPaiUtils.getInstance().initAuth(this, "YOUR_QUPAI_APP_KEY", "YOUR_QUPAI_APP_SECRET", SPUtils.getInstance().getUid());
                LogUtils.logE(TAG, "login_success before new Thread");
                // Downloading the avatar bitmap from its URL is network I/O, which Android does
                // not allow on the main thread, so it runs on a separate thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Bitmap bitmap = ImageUtil.getBitmapFromUrl(SPUtils.getInstance().getHeadImgUrl());
                            CommunityFactory.getCommSDK(LoginActivity.this).updateUserProtrait(bitmap, new Listeners.SimpleFetchListener<PortraitUploadResponse>() {

                                @Override
                                public void onComplete(PortraitUploadResponse portraitUploadResponse) {
                                    // On errCode 0 the new icon URL goes into the shared
                                    // CommConfig logged-in user. That user is then written to the
                                    // database and to local storage, and a user-update broadcast
                                    // is sent, in that order.
                                    if (portraitUploadResponse != null && portraitUploadResponse.errCode == 0) {
                                        Log.d("", "头像更新成功 : " + portraitUploadResponse.mJsonObject.toString());
                                        CommUser commUser = CommConfig.getConfig().loginedUser;
                                        commUser.iconUrl = portraitUploadResponse.mIconUrl;
                                        Log.d("", "#### 登录用户的头像 : " + CommConfig.getConfig().loginedUser.iconUrl);
                                        // 数据库保存
                                        DatabaseAPI.getInstance().getUserDBAPI().saveUserInfoToDB(commUser);
                                        // 本地保存
                                        CommonUtils.saveLoginUserInfo(LoginActivity.this, commUser);
                                        // 发送更新广播
                                        BroadcastUtils.sendUserUpdateBroadcast(LoginActivity.this, commUser);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Activity state and onBackPressed must be touched on the main thread.
                            // A failure in the download or upload therefore still reports a phone
                            // login and leaves the page.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    eventType = EventType.LOGIN_FOR_PHONE_NUM;
                                    onBackPressed();
                                }
                            });
                        }
                    }
                }).start();
                LogUtils.logE(TAG, "login_success end new Thread");
                // Signs in to the Umeng community server with the name, id and icon just saved.
                // The result is only logged.
                CommunitySDK mCommSDK = CommunityFactory.getCommSDK(this);
                CommUser mUser = new CommUser();
                mUser.name = SPUtils.getInstance().getNickName();
                mUser.id = SPUtils.getInstance().getUid();
                mUser.iconUrl = SPUtils.getInstance().getHeadImgUrl();
                mUser.source = Source.SELF_ACCOUNT;
                mCommSDK.loginToUmengServer(this, mUser, new LoginListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(int status, CommUser commUser) {
                        android.util.Log.d("tag", "login result is" + status);
                    }
                });
                LogUtils.logE(TAG, "login_success end nmCommsdk");

                // Set before onBackPressed, because that method posts whatever eventType holds at
                // that moment.
                eventType = EventType.LOGIN_FOR_PHONE_NUM;
                NetworkUtils.getInstance().sendAnalysisInfo("2", SPUtils.getInstance().getUid());
                TTApp.getApp().saveMenus();
                LogUtils.logE(TAG, "login_success saveMenus");
                onBackPressed();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 手机号码判断
    private boolean isPhoneNumAvailable(String phoneNum) {
        // Shows a toast for the first rule that fails. For example, "abc" is all non-digits; "13a"
        // passes that check but has length 3, so it fails on format; "23812345678" has 11
        // characters but fails the prefix pattern.
        boolean flag = false;
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.makeToast("phonenum is null or 手机号码的长度为0");
        } else if (Pattern.matches("\\D+", phoneNum)) {
            ToastUtils.makeToast("非数字字符");
        } else {
            // Only a trimmed length of exactly 11 passes. The pattern below runs on the untrimmed
            // text, so padding such as " 13812345678" still fails as an unsupported prefix.
            int phoneNumLength = phoneNum.trim().length();
            if (phoneNumLength >= 11 && phoneNumLength <= 11) {
                // Needs a 1 followed by an allowed two-digit group and then eight more digits.
                // [38]\d allows 30 to 39 and 80 to 89; 5[0-3[5-9]] is a character-class union
                // allowing 50 to 53 and 55 to 59. For example, "13812345678" matches as 1, 38 and
                // 12345678.
                if (phoneNum.matches("^1(([38]\\d)|(5[0-3[5-9]])|(4[57])|(7[678]))\\d{8}$")) {
                    flag = true;
                } else {
                    ToastUtils.makeToast("号段不支持");
                }
            } else {
                ToastUtils.makeToast("手机号格式不正确");
            }
        }
        return flag;
    }

    // 密码判断
    private boolean isPwdAvailable(String password) {
        // Accepts any password of 5 to 16 characters that is not entirely whitespace. For example,
        // "abcd" is rejected as too short, "abcde" passes, and a 17-character string is rejected
        // as too long.
        boolean flag = false;
        if (TextUtils.isEmpty(password)) {
            ToastUtils.makeToast("密码不能为空");
        } else if (Pattern.matches("\\s+", password)) {
            ToastUtils.makeToast("空白字符");
        } else {
            int pwdLength = password.length();
            if (pwdLength < 5) {
                ToastUtils.makeToast("不足6位");
            } else if (pwdLength > 16) {
                ToastUtils.makeToast("超过16位");
            } else {
                flag = true;
            }
        }
        return flag;
    }

    @Override
    protected void onNotifyThisClass(EventMessage bean) {
        // Only NOTIFY_INIT is handled. It records the class that opened this screen, and
        // onBackPressed sends that class back with the result.
        switch (bean.getType()) {
            case NOTIFY_INIT:
                classes = bean.getClass_from();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top_back://登陆页面顶部返回键
                onBackPressed();
                break;
            case R.id.isShow://密码显示与隐藏
                // isShows records whether the password is currently visible. Setting a null
                // transformation method shows plain text, and PasswordTransformationMethod masks
                // it again.
                if (!isShows) {
                    isShows = true;
                    isShow.setImageResource(R.mipmap.show_pwd);
                    login_pwd.setTransformationMethod(null);
                } else {
                    isShows = false;
                    isShow.setImageResource(R.mipmap.hide_pwd);
                    login_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.login_go:
                LogUtils.logI(TAG, "点激");
                // The password is checked before login() runs, and login() checks both fields
                // again. An invalid password therefore shows one toast and never disables the
                // button.
                if (isPwdAvailable(login_pwd.getText().toString())) {
                    login();
                }
                break;
            case R.id.login_forget_pwd:
                regin(-10298);
                break;

        }
    }


    @Override
    public void onBackPressed() {
        // Every exit posts the result event: the top back arrow, the system back key, and both
        // success paths.
        EventPost.post(eventType, classes);
        super.onBackPressed();
    }

    /**
     * Starts false, so the first tap on isShow reveals the password.
     */
    private boolean isShows = false;

}

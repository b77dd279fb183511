/*
 * Lets the user set a nickname and submit it to the server. Views are filled by InitViewByIdUtils.
 * Listeners keep the submit button enabled only while the trimmed text is non-empty. Submitting
 * checks the format with matchNickName, then posts the encrypted uid, nickname, time and access
 * token to the updateinfo endpoint. A reply code of 200 saves the nickname locally, notifies the
 * registration screens and closes the activity with a short delay.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.mvvm.util.CommonUtilKt;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.tools.MyInputTextWatcher;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalDataActivity extends BaseNonPercentActivity {
    private ImageView iv_top_back;
    private EditText nick_name;
    private TextView personal_commit;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_personal_setting);
        try {
            // setListener dereferences the view fields filled here, so it relies on this binding
            // having succeeded.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName()); // 统计页面
        MobclickAgent.onResume(this);          //统计时长

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    private void setListener() {
        // Every focus change of the nickname field, gained or lost, writes a log entry.
        nick_name.setOnFocusChangeListener((v, hasFocus) -> LogModel.getInstance().putLogToDb(context, LogIdEnum.SIGNINTHREE_NICKNAMEBOX, null));
        iv_top_back.setOnClickListener(v -> onBackPressed());
        personal_commit.setOnClickListener(v -> cheackNickName());
        // The button starts disabled; only checkLoginButtonStatus enables it.
        personal_commit.setEnabled(false);
        // The watcher is attached with the field and 16, and calls checkLoginButtonStatus after
        // each text change.
        MyInputTextWatcher inputTextWatcher = new MyInputTextWatcher(nick_name, 16);
        nick_name.addTextChangedListener(inputTextWatcher);

        inputTextWatcher.setAfterTextChangeListeher(this::checkLoginButtonStatus);
    }


    /**
     * Whitespace-only input counts as empty. For example, "  " trims to "", which leaves the
     * button gray and disabled.
     */
    private void checkLoginButtonStatus() {
        String string = nick_name.getText().toString().trim();
        if (string != null && !string.equals("")) {
            personal_commit.setBackgroundResource(R.drawable.bg_login_cicler_ttplus_red);
            personal_commit.setEnabled(true);
            return;
        }
        personal_commit.setBackgroundResource(R.drawable.bg_login_cicler_ttplus_gray);
        personal_commit.setEnabled(false);
    }

    private void cheackNickName() {
        LogModel.getInstance().putLogToDb(context, LogIdEnum.SIGNINTHREE_SUBMITBUTTON, null);
        String trim = nick_name.getText().toString().trim();
        // The emptiness check is repeated at submit time before the format check.
        if (trim == null || "".equals(trim)) {
            ToastUtils.getInstance().makeToast("昵称不能为空");
            return;
        }
        // Text that fails matchNickName is rejected locally and never posted.
        if (!CommonUtilKt.matchNickName(trim)) {
            ToastUtils.getInstance().makeToast("昵称格式非法");
            return;
        }
        commit(trim);
    }

    private void commit(String nickName) {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl url) {
                Map<String, String> params = new HashMap<>();
                if (AdActivity.initUrl.endsWith("init_v1.json")) {
                    // The uid is encrypted with SecurityUtil.encryptByteDES before it is sent as
                    // "id".
                    params.put("id", SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()));
                } else {
                    params.put("id", SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()));
                }
                params.put("nickname", nickName);
                params.put("channel", "ttplus");
                // The current time in milliseconds is sent as a string.
                params.put("time", System.currentTimeMillis() + "");
                params.put("access_token", SPUtils.getInstance().get_access_token());
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getUpdateinfo(), params, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String response) {
                        commitNickNameSuccess(response);
                    }

                    @Override
                    public void failed() {
                        // Network failure only shows a toast; the screen stays open for a retry.
                        ToastUtils.getInstance().makeToast("设置用户名失败，请稍后再试");
                    }
                });

            }

            @Override
            public void failed() {

            }
        });
    }

    private void commitNickNameSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Success is judged only by a code of 200; any other code shows the server's errMsg.
            if (jsonObject.optInt("code") == 200) {
                // The saved name is read again from the field, trimmed, rather than taken from the
                // submitted parameter.
                SPUtils.getInstance().saveNickName(nick_name.getText().toString().trim());
                ToastUtils.getInstance().makeToast("设置用户信息成功", true);
                // Tells the password, registration and login screens that registration has
                // finished.
                EventPost.post(EventType.REGIST_SUCCESS, PwdSettingActivity.class, ReginActivity.class, RegisterOrLoginActivity.class);
                onBackPressed();
            } else {
                ToastUtils.getInstance().makeToast(jsonObject.optString("errMsg"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back, both from the arrow and after a successful save, closes the screen by posting
        // finish with a 100 ms delay on a new Handler.
        new Handler().postDelayed(() -> finish(), 100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNotifyThisClass(EventMessage msg) {

    }
}

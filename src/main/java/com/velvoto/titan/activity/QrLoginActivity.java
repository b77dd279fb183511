/*
 * Shows the web page named by the launching intent's url extra and exposes a JsCallback object to
 * its script under the name "client". When the page calls qrcodeLogin with an auth code, exeLogin
 * builds a payload with the intent's userId and posts it to the qr_confirm_login URL. The outcome
 * appears in a dialog whose button closes the screen, while cancelQrcodeLogin closes it directly.
 */
package com.velvoto.titan.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.QrResponseBean;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.view.MyWebView;
import com.umeng.analytics.MobclickAgent;

public class QrLoginActivity extends BaseNonPercentActivity {
    private MyWebView mWebView;
    /**
     * Taken from the intent and inserted into the login payload.
     */
    String userId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_login);
        mWebView = (MyWebView) findViewById(R.id.qr_login);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        userId = intent.getStringExtra("userId");
        mWebView.loadUrl(url);
        mWebView.addJavascriptInterface(new JsCallback(), "client");
    }

    /**
     * JavaScript bridge calls arrive off the UI thread, so the work is moved onto it. A null auth
     * code does nothing.
     */
    private void exeLogin(String auth_code) {
        this.runOnUiThread(() -> {
            if (auth_code != null) {
                TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
                    @Override
                    public void success(RequestUrl url) {
                        // The JSON is built by concatenation, with userId inserted unquoted and
                        // auth_code in quotes. The text is Base64-encoded, "ttplus" is appended,
                        // and the result is encoded again: payload P becomes base64(base64(P) +
                        // "ttplus"), which is sent as secret_code.
                        String jsonObject = "{\"userId\":" + userId + ", \"auth_code\": \"" + auth_code + "\"}";
                        String json = Base64.encodeToString(jsonObject.getBytes(), Base64.NO_WRAP);
                        String secret_code = Base64.encodeToString((json + "ttplus").getBytes(), Base64.NO_WRAP);
                        // Both the URL and its base come from the os section of initEntity, read
                        // once the init callback has succeeded.
                        String qr_confirm_login = TTApp.getApp().initEntity.getOs().getUrls().getQr_confirm_login();
                        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getOs().getBase(), qr_confirm_login, new RequestUrlCallback<String>() {
                            @Override
                            public void success(String me) {
                                try {
                                    QrResponseBean result = JsonParserUtils.JSONToObject(me, QrResponseBean.class);
                                    // Code 200 shows the content message as a success. Any other
                                    // code shows errMsg only when it is present; otherwise no
                                    // dialog appears, and parse errors are only printed.
                                    if (result.getCode() == 200) {
                                        showDialog(true, result.getContent().getMsg());
                                    } else if (result.getErrMsg() != null) {
                                        showDialog(false, (String) result.getErrMsg());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void failed() {
                                showDialog(false, "登录失败，请重试");
                            }
                        }, "secret_code", secret_code);
                    }

                    @Override
                    public void failed() {
                    }
                });
            }
        });
    }

    /**
     * The title depends on isOk, and confirming finishes the activity in either case.
     */
    private void showDialog(boolean isOk, String content) {
        new AlertDialog.Builder(context)
                .setTitle(isOk ? "登录成功提示" : "登录失败提示")
                .setMessage(content)
                .setPositiveButton(R.string.dialog_sure,(dialog,which)-> finish())
                .show();
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {

    }

    private class JsCallback {
        @JavascriptInterface
        public void qrcodeLogin(String auth_code) {
            exeLogin(auth_code);
        }

        @JavascriptInterface
        public void cancelQrcodeLogin() {
          finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
}

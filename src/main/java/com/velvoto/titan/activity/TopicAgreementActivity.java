/*
 * Shows either the service agreement or the privacy policy in a WebView that is built in code and
 * added to a container layout. The intent extras pick the document and choose between bundled HTML
 * and a URL fetched from the server. getUrl runs before the WebView exists, so its callbacks check
 * mWebView for null. A NoNetWorkManager overlay appears on page errors, and its refresh callback
 * reloads webViewUrl. Page views are reported to analytics in onResume and onPause, and the
 * WebView is torn down in onDestroy.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.UserAgreementSingleResponsBean;
import com.velvoto.titan.constants.Constants;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.mvvm.util.GsonUtils;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.HtmlFormatUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.umeng.analytics.MobclickAgent;

/**
 *  用户协议&隐私策略窗口
 */
public class TopicAgreementActivity extends BaseNonPercentActivity {
    /**
     * Values of the show_status extra. Any value other than USER_AGREEMENT gets the privacy title
     * and the privacy code in onCreate.
     */
    public static final int USER_AGREEMENT = 0; //用户协议   //UserAgreement
    public static final int USER_PRIVACY_POLICY = 1; //隐私策略    //PrivacyPolicy
    private LinearLayout layout_top_left;
    private LinearLayout ll_webview;
    private TextView tv_top_logo;
    private WebView mWebView;
    private int showStatus = USER_AGREEMENT;
    /**
     * Set only by getUrl's callbacks. It stays null in local mode and until a request answers, and
     * refresh reloads whatever it holds.
     */
    private String webViewUrl;
    /**
     * When true, getUrl returns at once and onCreate loads HTML from HtmlFormatUtils instead of a
     * network URL.
     */
    private boolean isLocalMode = false;

    private NoNetWorkManager noNetWorkManager;

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_agreement);

        // Missing extras fall back to the user agreement, fetched online.
        showStatus = getIntent().getIntExtra("show_status", USER_AGREEMENT);
        isLocalMode = getIntent().getBooleanExtra("local_mode", false);

        noNetWorkManager = new NoNetWorkManager((ViewGroup) findViewById(R.id.parent_lyt));
        noNetWorkManager.setNoNetworkCallback(new NoNetWorkManager.NoNetworkCallback() {
            @Override
            public void clickRefresh() {
                // Reloads only when showView() returns false, the same guard getUrl's callbacks
                // use before loading.
                if (!noNetWorkManager.showView()) {
                    mWebView.loadUrl(webViewUrl);
                }
            }

            @Override
            public void clickGotoPdf() {
                IntentUtils.openPdfOffline(TopicAgreementActivity.this);
            }
        });

        ll_webview = (LinearLayout) findViewById(R.id.ll_webview);
        tv_top_logo = (TextView) findViewById(R.id.tv_top_logo);
        layout_top_left = (LinearLayout) findViewById(R.id.layout_top_left);
        layout_top_left.setOnClickListener(view -> finish());

        // The URL request starts before the WebView is created below. Its asynchronous callbacks
        // skip loading while mWebView is still null, but webViewUrl is still stored for a later
        // refresh.
        if (showStatus == USER_AGREEMENT) {
            getUrl(Constants.USER_AGREEMENT_CODE);
            tv_top_logo.setText("服务协议");
        } else {
            getUrl(Constants.USER_PRIVATE_CODE);
            tv_top_logo.setText("隐私政策");
        }

        mWebView = new WebView(this);
        // A finished page clears the loading state through loadFinish, and any resource error
        // brings up the no-network view.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                noNetWorkManager.loadFinish();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                noNetWorkManager.showView(true);
            }
        });
        mWebView.setVerticalScrollBarEnabled(false);
        // Clears the container first so this WebView is its only child.
        if (ll_webview.getChildCount() > 0) {
            ll_webview.removeAllViews();
        }
        ll_webview.addView(mWebView);


        if (isLocalMode) {
            String html = "";
            if (showStatus == USER_AGREEMENT) {
                html = HtmlFormatUtils.getUserAgreement();
            } else if (showStatus == USER_PRIVACY_POLICY) {
                html = HtmlFormatUtils.getPrivacyPolicy();
            }
            String baseUrl = String.format("file:///android_asset/offline/%s.html",
                    showStatus == USER_AGREEMENT ? Constants.USER_AGREEMENT_CODE : Constants.USER_PRIVATE_CODE);
            mWebView.loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName()); //统计页面
        MobclickAgent.onResume(this);              //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName()); // 保证 onPageEnd 在onPause 之前调用
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destoryWebview();
    }

    /**
     * 将webview 销毁后再关闭
     */
    private void destoryWebview() {
        // Detaches the WebView from the layout before clearing its history and cache and loading a
        // blank page. Setting the field to null makes any later getUrl callback skip loading.
        ll_webview.removeAllViews();
        if (mWebView != null) {
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.loadUrl("about:blank");
            mWebView.freeMemory();
            mWebView = null;
        }
    }


    private void getUrl(String code) {
        if (isLocalMode) return;

        // The lookup takes two requests. The app init entity supplies the base host and the
        // agreement_check path, and the document code is appended as the last path segment, giving
        // the agreement_check value, a slash, then USER_AGREEMENT_CODE.
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl baseInit) {
                NetworkUtils.getInstance().post(baseInit.getApp().getBase(),
                        baseInit.getApp().getUrls().getAgreement_check() + "/" + code,
                        new RequestUrlCallback<String>() {
                            @Override
                            public void success(String response) {
                                UserAgreementSingleResponsBean userAgreementBean = GsonUtils.INSTANCE.getINSTANCE()
                                        .fromJson(response, UserAgreementSingleResponsBean.class);
                                // Only a response code of 200 sets webViewUrl. Other codes and the
                                // inner failed() leave the page unloaded.
                                if (userAgreementBean.getCode() == 200) {
                                    webViewUrl = userAgreementBean.getContent().getAgreement().getUrl();
                                    if (mWebView != null && !noNetWorkManager.showView()) {
                                        mWebView.loadUrl(webViewUrl);
                                    }
                                }
                            }

                            @Override
                            public void failed() {
                            }
                        });
            }

            @Override
            public void failed() {
                // If the init entity cannot be obtained, a fixed URL is used for each document
                // code. A code that matches neither leaves webViewUrl unchanged before it is
                // loaded.
                if (mWebView != null && !noNetWorkManager.showView()) {
                    if (code.equalsIgnoreCase(Constants.USER_PRIVATE_CODE)) {
                        webViewUrl = "https://resource.agreements.example/h5/app-agreement/privacy-policy.html";
                    } else if (code.equalsIgnoreCase(Constants.USER_AGREEMENT_CODE)) {
                        webViewUrl = "https://resource.agreements.example/h5/app-agreement/user-agreement.html";
                    }
                    mWebView.loadUrl(webViewUrl);
                }
            }
        });
    }
}

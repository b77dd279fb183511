/*
 * Shows the member agreement page in a WebView that is built in code and placed inside ll_webview.
 * onCreate calls initView, setListener and initWebView in that order. initView asks the app object
 * for its init data and, on success, only stores the agreement URL in webViewUrl. initWebView
 * loads whatever webViewUrl holds when it runs. onDestroy removes and clears the WebView.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;

public class MemberProtocol extends BaseNonPercentActivity {


    private LinearLayout ll_webview;
    private WebView mWebView;
    private TextView tv_top_logo;
    private LinearLayout layout_top_left;
    private String webViewUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_topic_agreement);
        initView();
        setListener();
        initWebView();
    }

    private void initView() {
        ll_webview = (LinearLayout) findViewById(R.id.ll_webview);

        tv_top_logo = (TextView) findViewById(R.id.tv_top_logo);
        layout_top_left = (LinearLayout) findViewById(R.id.layout_top_left);

        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl data) {
                // This stores the URL only; nothing here reloads the WebView. The failure callback
                // leaves webViewUrl unchanged.
                webViewUrl = UrlManager.get_member_agreement();
            }

            @Override
            public void failed() {

            }
        });
        tv_top_logo.setText("会员协议");
    }

    private void setListener() {
        layout_top_left.setOnClickListener(view -> finish());
    }

    private void initWebView() {

        mWebView = new WebView(this);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.loadUrl(webViewUrl);
        // Clears any earlier children so the container holds only the new WebView.
        if (ll_webview.getChildCount() > 0) {
            ll_webview.removeAllViews();
        }
        ll_webview.addView(mWebView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is torn down after super.onDestroy: it is removed from the layout, its
        // history and cache are cleared, blank is loaded and memory freed. The reference is then
        // set to null.
        destoryWebview();
    }

    private void destoryWebview() {
        ll_webview.removeAllViews();
        if (mWebView != null) {
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.loadUrl("about:blank");
            mWebView.freeMemory();
            mWebView = null;
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing is keyed by the class's simple name and is paired with onPageEnd in onPause.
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

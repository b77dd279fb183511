/*
 * Hosts a WebView that loads a URL from the fragment arguments and routes the page's callbacks to
 * other screens. onCreateView picks one of two layouts by the "webviewScroll" flag, loads the URL,
 * attaches the clients and the listener, and exposes JsCallback to page script as "Android". The
 * activity captured in onAttach is shared by the chrome client and every listener callback.
 */
package com.velvoto.titan.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.AgentFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.custom.CustomAllowSchemWebViewClient;
import com.velvoto.titan.custom.CustomChromeWebViewClient;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.view.MyWebView;
import com.velvoto.titan.view.MyWebViewSimpleLisitener;
import com.umeng.analytics.MobclickAgent;

/**
 * 带ScrollView的WebView
 */
@SuppressWarnings("unchecked")
public class UrlScrollWebViewFragment extends AgentFragment {

    /**
     * Set in onAttach. The cast requires the host context to be an Activity.
     */
    private Activity mActivity;
    private String mUrl;
    private MyWebView mWebView;

    /**
     * Selects the webscroll layout when true. It stays false when the argument is missing.
     */
    private boolean isWebviewScroll = false;

    @Override
    protected boolean onFirstVisibleToUser() {
        return false;
    }

    @Override
    protected void onVisibleToUser() {
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    protected void onInvisibleToUser() {
        // Page end is reported here only when isStartPage is set, while onPause reports it every
        // time.
        if (isStartPage) {
            MobclickAgent.onPageEnd(getClass().getSimpleName());
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments, mUrl stays null and the plain scroll layout is used.
        if (null != bundle) {
            mUrl = bundle.getString("url");
            isWebviewScroll = bundle.getBoolean("webviewScroll", false);
        }
        View view;
        if (isWebviewScroll) {
            view = inflater.inflate(R.layout.fragment_webscroll_url_webview, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_scroll_url_webview, container, false);
        }
        mWebView = view.findViewById(R.id.urlWebView);
        // The clients and listener below are attached after this load has been issued.
        mWebView.loadUrl(mUrl);
        mWebView.setWebViewClient(new CustomAllowSchemWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView webview, String url) {
                super.onPageFinished(webview, url);
            }
        });
        mWebView.setWebChromeClient(new CustomChromeWebViewClient(mActivity));
        mWebView.setMyWebViewListener(new MyWebViewSimpleLisitener(mActivity) {
            @Override
            public void openVip() {
                IntentUtils.openVipActivity(mActivity);
            }

            @Override
            public void opemWebView(String url, String title, String content, String image) {
                IntentUtils.openWebView(mActivity, url, title, content, image, false);
            }

            @Override
            public void login() {
                IntentUtils.openLogin(mActivity);
            }

            @Override
            public void opemWebView(String url) {
                IntentUtils.openWebView(mActivity, url, false);
            }

            @Override
            public void refreshWeb(WebView webView) {
                // Reloading uses the URL from the arguments, not the page currently shown.
                webView.loadUrl(mUrl);
            }

            @Override
            public void openMyLocalPress() {
                IntentUtils.openPdfOffline(mActivity);
            }

            @Override
            public void openBuyTB() {
                IntentUtils.openBuyT(mActivity);
            }

            @Override
            public void authorPage(String authorJsonStr) {
                IntentUtils.openEditorInfo(mActivity, authorJsonStr);
            }
        });
        mWebView.addJavascriptInterface(new JsCallback(), "Android");
        return view;
    }

    @Override
    protected void noNetworkClick() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    /**
     * 供网页调用，控制WebView是否拦截父布局的触摸事件
     */
    private class JsCallback {

        @JavascriptInterface
        public void requestEvent(boolean disallow) {
            // Page script calls Android.requestEvent(true) to keep ancestor views from taking its
            // touch gestures, and Android.requestEvent(false) to hand them back.
            mWebView.requestDisallowInterceptTouchEvent(disallow);
        }

    }


}

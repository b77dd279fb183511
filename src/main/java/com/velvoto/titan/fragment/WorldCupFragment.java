/*
 * Hosts a WebView that shows the page from UrlManager.get_worldcup_url() and swaps it for a
 * no-network panel when loading fails. onCreateView binds the views and calls initWebView.
 * initWebView wires a JS bridge, a listener for page-requested actions such as login, native
 * jumps, sharing and VIP, a WebViewClient and a WebChromeClient, then loads url; the refresh
 * button calls initWebView again. The WebViewClient lets only the exact url load in place and
 * sends every other navigation to TTVedioActivity. onPageStarted, onReceivedError and
 * onPageFinished share loadError to decide whether the panel stays up after a load.
 */
package com.velvoto.titan.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.base.event.EventFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAllowSchemWebViewClient;
import com.velvoto.titan.custom.CustomChromeWebViewClient;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.MyWebView;
import com.velvoto.titan.view.MyWebViewSimpleLisitener;
import com.velvoto.titan.view.SharePopupWindow;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description：世界杯fragment
 */
public class WorldCupFragment extends EventFragment {
    /**
     * id, selected, template, name and value are written here only by onViewStateRestored and
     * saved in onSaveInstanceState; name is also passed to TTVedioActivity on every navigation
     * that leaves this page.
     */
    protected int id;
    protected int selected;
    protected int template;
    protected String name;
    protected String value;
    private RelativeLayout ll_webview_content;

    private MyWebView web_view;
    /**
     * Overwritten in onCreateView before any load; it is the one address the WebViewClient lets
     * load inside this WebView, and the address refreshWeb reloads.
     */
    protected String url = "http://worldcup.example";
    /**
     * Last address passed to the String overload of shouldOverrideUrlLoading.
     */
    private String jump_url = "";
    /**
     * Set when the current load reports a main-frame error; cleared in onPageStarted and checked
     * in onPageFinished, so a failed page keeps the no-network panel up.
     */
    private boolean loadError;

    private View layout_no_netwrok;
    private View tv_refresh;
    private TextView tv_network_msg;
    private ImageView iv_no_network;
    private BaseActivity activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires a BaseActivity host, since the share popup calls its startIvScreenAnim
        // and the listeners start activities through it.
        activity = (BaseActivity) getActivity();
        url = UrlManager.get_worldcup_url();
        View view = inflater.inflate(R.layout.fragment_worldcup, container, false);

        ll_webview_content = (RelativeLayout) view.findViewById(R.id.ll_webview_content);
        web_view = (MyWebView) view.findViewById(R.id.my_scroll_web_view);
        layout_no_netwrok = view.findViewById(R.id.layout_no_netwrok);
        tv_refresh = view.findViewById(R.id.tv_refresh);
        iv_no_network = (ImageView) view.findViewById(R.id.iv_no_network);
        tv_network_msg = (TextView) view.findViewById(R.id.tv_network_msg);

        // The panel starts hidden; onActivityCreated then chooses panel or page from the current
        // connectivity.
        layout_no_netwrok.setVisibility(View.GONE);
        initWebView();

        // Refresh runs the whole setup again rather than a plain reload, so the bridge and both
        // clients are registered again before url is loaded.
        tv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initWebView();
            }
        });

        return view;
    }

    private void initWebView() {
        // Exposes JsCallback to page scripts under the name Android, so the page can call
        // Android.requestEvent(true or false).
        web_view.addJavascriptInterface(new JsCallback(), "Android");
        // Handlers for actions the page asks the app to perform; MyWebView decides when each one
        // is called.
        web_view.setMyWebViewListener(new MyWebViewSimpleLisitener(activity) {
            @Override
            public void login() {
                activity.startActivity(RegisterOrLoginActivity.class);
            }

            @Override
            public void gotoNative(String data) {
                TTNews ttNews = JsonParserUtils.parseNaiveData(data);
                IntentUtils.intent(activity, ttNews);
            }

            @Override
            public void share(String url, String title, String content, String img, String type, String id) {
                LogUtils.logE("js_interface share", "share title = " + title + " \ndesc = " + content + "\nimg = " + img + "\nurl = " + url);

                // Popup anchored on the activity's content root; its show and dismiss callbacks
                // turn the activity's screen animation on and off.
                SharePopupWindow sharePopupWindow = new SharePopupWindow(activity, (ViewGroup) activity.findViewById(android.R.id.content), new SharePopupWindow.SharePopupListener() {
                    @Override
                    public void onShow() {
                        activity.startIvScreenAnim(true);
                    }

                    @Override
                    public void onDismiss() {
                        activity.startIvScreenAnim(false);
                    }
                });
                // Only title, content, image and url reach the popup; the type and id the page
                // sent are not passed on.
                sharePopupWindow.setShareContent(title, content, img, url, null, null);
                sharePopupWindow.show();
            }

            @Override
            public void openVip() {
                IntentUtils.openVipActivity(activity);
            }

            @Override
            public void refreshWeb(WebView web_view) {
                // Reloads the fragment's url field, not the address the WebView currently shows.
                web_view.loadUrl(url);
            }

            @Override
            public void openMyLocalPress() {
                IntentUtils.openPdfOffline(activity);
            }

            @Override
            public void openBuyTB() {
                IntentUtils.openBuyT(activity);
            }
        });
        web_view.setWebViewClient(new CustomAllowSchemWebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new load starts as not failed, so an error from an earlier attempt does not
                // keep the panel up after a successful refresh.
                loadError = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A finished load whose page itself did not fail clears the no-network view,
                // including after a refresh that recovered from an error.
                if (!loadError) {
                    showNormal();
                }

                // Hands the device touch slop in pixels to the page as a string: with a slop of 24
                // the call is initTouchSlop('24'). It has an effect only if the page defines that
                // function.
                ViewConfiguration conf = ViewConfiguration.get(activity);
                int touchSlop = conf.getScaledTouchSlop();
                web_view.loadUrl("javascript:initTouchSlop('" + touchSlop + "')");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Any resource error, not only the main frame, switches to the no-network view;
                // only a main-frame error keeps it after the load finishes.
                if (request.isForMainFrame()) {
                    loadError = true;
                }
                noNetwork();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                jump_url = url;

                // Any address that differs from url by even one character, such as url with a '#'
                // part added, opens in TTVedioActivity and is stopped here by returning true; only
                // the exact url continues in this WebView.
                if (!WorldCupFragment.this.url.equals(url)) {
                    TTVedioActivity.toTTVedioActivity(activity, name, url);
                    return true;
                }
                return false;
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Same rule for the request-based callback on API 21 and up; url here is the
                // fragment field, because this overload has no url parameter to shadow it.
                if (!url.equals(request.getUrl().toString())) {
                    TTVedioActivity.toTTVedioActivity(activity, name, request.getUrl().toString());
                    return true;
                }
                return false;
            }

            //证书校验失败时终止加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });

        web_view.setWebChromeClient(new CustomChromeWebViewClient(activity) {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // Serves pages that open a new window: a fresh WebView is added as a child of the
                // current one and handed back through the transport; sendToTarget completes the
                // handoff, and returning true reports that a window was created.
                WebView newWebView = new WebView(activity);
                view.addView(newWebView);
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();

                //处理新页面的点击事件
                newWebView.setWebViewClient(new WebViewClient() {

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String Url) {
                        //如果下载apk就在单独浏览器中打开
                        Pattern p = Pattern.compile("http.*\\.(apk|zip|rar|7z|ipa)([^.]*)?");
                        Matcher m = p.matcher(Url);
                        System.out.println(m.matches());
                        if (m.matches()) {
                            //当打开url是apk，zip等文件的时候，我们用Intent跳转到手机浏览器，让浏览器来下载
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(Url));
                            startActivity(intent);
                            return true;
                        } else {
                            // Other addresses open TTVedioActivity and, because false is returned,
                            // also load inside the child WebView.
                            TTVedioActivity.toTTVedioActivity(activity, name, Url);
                            return false;
                        }
                    }
                });
                return true;
            }

        });
        // Loading starts only after the bridge and both clients are set, so the first page's
        // callbacks already go through them.
        web_view.loadUrl(url);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Connectivity picks the first view shown; if the check throws, the exception is only
        // printed and the panel stays as onCreateView left it, hidden.
        try {
            if (!NetworkUtils.isNetworkConnected()) {
                noNetwork();
            } else {
                showNormal();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {

    }

    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause) {
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each field is stored under its own name; onViewStateRestored reads back the same five
        // keys.
        outState.putInt("id", id);
        outState.putInt("selected", selected);
        outState.putInt("template", template);
        outState.putString("name", name);
        outState.putString("value", value);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // On a fresh start the bundle is null and the fields keep their current values.
        if (savedInstanceState != null) {
            id = savedInstanceState.getInt("id");
            selected = savedInstanceState.getInt("selected");
            template = savedInstanceState.getInt("template");
            name = savedInstanceState.getString("name");
            value = savedInstanceState.getString("value");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands the WebView to CommonUtils for teardown once the fragment is destroyed.
        CommonUtils.onRemoveWebView(web_view, null);
    }

    /**
     * Hides the page and shows the panel with a retry message and image; the null check skips this
     * while onCreateView has not yet bound the views.
     */
    protected void noNetwork() {
        if (layout_no_netwrok != null) {
            web_view.setVisibility(View.GONE);
            layout_no_netwrok.setVisibility(View.VISIBLE);
            tv_network_msg.setText("网络异常，请刷新重试");
            iv_no_network.setImageResource(R.mipmap.no_network_refresh);
        }
    }

    /**
     * Reverse of noNetwork; the WebView is made visible even when no panel is bound.
     */
    protected void showNormal() {
        if (layout_no_netwrok != null) {
            layout_no_netwrok.setVisibility(View.GONE);
        }
        web_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    /**
     * Bridge object registered under the name Android; as with any JavascriptInterface method, its
     * calls arrive on a WebView thread, not the main thread.
     */
    private class JsCallback {
        @JavascriptInterface
        public void requestEvent(boolean isEnableTouch) {
            // True stops parent views from intercepting the current touch stream, so the page
            // keeps the gesture; false lets parents intercept again.
            web_view.requestDisallowInterceptTouchEvent(isEnableTouch);
        }
    }
}

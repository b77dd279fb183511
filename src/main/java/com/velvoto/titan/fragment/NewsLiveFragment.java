/*
 * Shows a live news event in a WebView inside NewsLiveActivity, with a start-reminder toggle while
 * the event has not started. onCreateView builds the view once and returns the same view on later
 * calls; initView binds the views and, when the passed TTNews has live_status 1, initPreview asks
 * the server whether this user already has a reminder. initContentWebView fetches the event
 * record, uses it to set the preview bar and the page URL, then configures the WebView and adds it
 * to the container. After each page load a script is injected that reports image taps to
 * JavascriptInterface, which opens the image pager. setData repeats this setup when the activity's
 * data counter has moved on.
 */
package com.velvoto.titan.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.NewsLiveActivity;
import com.velvoto.titan.activity.NewsLiveImagePagerActivity;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻详情中的新闻直播
 */
public class NewsLiveFragment extends Fragment{
    /**
     * Host activity, cast from getActivity(); used as the context for the dialog, the JS interface
     * and opened links.
     */
    private NewsLiveActivity activity;
    private View root_view;
    private WebView mWebView;
    private RelativeLayout rl_webview_container;
    private RelativeLayout rl_priview;
    private TextView tv_preview;
    private ImageView iv_preview;
    /**
     * Event passed in the "ttNews" argument; supplies id, live_status, live_time and shareurl.
     */
    private TTNews mTTNews;
    private boolean isNight;
    /**
     * Page address: shareurl plus "?site_type=app", with "&skin=black" added in night mode.
     */
    private String webViewUrl;
    private final int position = 0;
    /**
     * True when the server reports an active reminder; decides whether a tap subscribes or
     * cancels.
     */
    private boolean hasPreview;
    /**
     * Set in onPause so that onResume resumes the WebView only after it was actually paused.
     */
    private boolean webViewIsPause;
    /**
     * Last NewsLiveActivity.dataSates value this fragment loaded; compared in setData.
     */
    private int dataStates = 0;

    public NewsLiveFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation; on reuse it is detached from its old
        // parent, because a view that still has a parent cannot be added to a new container.
        if (root_view == null){
            root_view = inflater.inflate(R.layout.fragment_news_live, container,false);
            activity = (NewsLiveActivity) getActivity();
            mTTNews = (TTNews) getArguments().getSerializable("ttNews");
            // The assignment stores the night-mode flag for later use in getNewData while also
            // choosing the URL suffix.
            if ( isNight = TTApp.getApp().getIsNight()){
                webViewUrl = mTTNews.shareurl + "?site_type=app&skin=black";
            }else{
                webViewUrl = mTTNews.shareurl + "?site_type=app";
            }
            // Built on the application context; the activity is passed separately to the JS
            // interface and link handler, which start activities with it.
            mWebView = new WebView(activity.getApplicationContext());
            initView();
            initContentWebView();
            setListener();
        }else {
            ViewGroup parent = (ViewGroup) root_view.getParent();
            if (parent != null) {
                parent.removeView(root_view);
            }
        }
        return root_view;
    }

    /**
     * Must run after onCreateView, since it relies on activity and root_view. Example: dataStates
     * starts at 0; if the activity counter is 1, the fragment reloads and stores 1, so later calls
     * do nothing until the counter changes again.
     */
    public void setData(){
        if (NewsLiveActivity.dataSates != dataStates){
            mTTNews = (TTNews) getArguments().getSerializable("ttNews");
            if ( isNight = TTApp.getApp().getIsNight()){
                webViewUrl = mTTNews.shareurl + "?site_type=app&skin=black";
            }else{
                webViewUrl = mTTNews.shareurl + "?site_type=app";
            }
            // The previous WebView is dropped from the layout by removeAllViews in getNewData once
            // the new record arrives.
            mWebView = new WebView(activity.getApplicationContext());
            initView();
            initContentWebView();
            setListener();
            dataStates = NewsLiveActivity.dataSates;
        }
    }

    private void initView(){
        tv_preview = (TextView) root_view.findViewById(R.id.tv_preview);
        iv_preview = (ImageView) root_view.findViewById(R.id.iv_preview);
        rl_priview = (RelativeLayout) root_view.findViewById(R.id.rl_priview);
        rl_webview_container = (RelativeLayout) root_view.findViewById(R.id.rl_webview_container);
        // Only a not-yet-started event (status 1) shows the reminder bar and queries reminder
        // state.
        if (mTTNews.live_status == 1){
            initPreview();
        }else{
            rl_priview.setVisibility(View.GONE);
        }

    }

    private void initPreview(){
        // The message reads "this live starts at" followed by live_time formatted by
        // DateFormedUtils.
        tv_preview.setText("本次直播将于"+ DateFormedUtils.getNeedModelTimeOuter(mTTNews.live_time)+"开启");
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl requestUrl) {
                // The endpoint is read from TTApp's stored initEntity once getInitEntity reports
                // success; the callback's own argument is not used.
                String cache_event_findstatus = TTApp.getApp().initEntity.getApp().getUrls().getCache_event_findstatus();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), cache_event_findstatus, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            JSONObject object = jsonObject.optJSONObject("content");
                            // Status 1 means a reminder is already set, so the icon offers to
                            // close it. A response with no "content" object counts as no reminder.
                            if (object != null && object.optInt("status")==1){
                                hasPreview = true;
                                iv_preview.setImageResource(R.mipmap.preview_close);
                            }else{
                                hasPreview = false;
                                iv_preview.setImageResource(R.mipmap.preview_open);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed() {

                    }
                }, "userid", NetworkUtils.getInstance().getUserId(), "liveid", mTTNews.id);
            }

            @Override
            public void failed() {

            }
        });

    }

    private void setListener(){
        iv_preview.setOnClickListener(view -> {
            // Reminders need a logged-in user; otherwise a dialog asks the user to log in and no
            // request is sent.
            if (SPUtils.getInstance().isLogin()){
                if (hasPreview){
                    cancelPreview();
                }else{
                    preview();
                }
            }else{
                new SweetAlertDialog(activity).setTitleText("提示").setContentText("请登录后使用开播提醒功能").show();
            }
        });
    }


    /**
     * 开播提醒
     */
    private void preview() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl requestUrl) {
                String events_subscription = TTApp.getApp().initEntity.getApp().getUrls().getEvents_subscription();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), events_subscription, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String s) {
                        // Icon and flag change only after the server accepts the request; on
                        // failure both keep their old values.
                        iv_preview.setImageResource(R.mipmap.preview_close);
                        hasPreview = true;
                    }

                    @Override
                    public void failed() {

                    }
                }, "userid", NetworkUtils.getInstance().getUserId(), "liveid", mTTNews.id);
            }

            @Override
            public void failed() {

            }
        });

    }


    /**
     * 取消开播提醒
     */
    private void cancelPreview() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl requestUrl) {
                String events_cancelsubscription = TTApp.getApp().initEntity.getApp().getUrls().getEvents_cancelsubscription();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), events_cancelsubscription, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String s) {
                        // Mirror of preview(): after a successful cancel the icon offers to set a
                        // reminder again.
                        iv_preview.setImageResource(R.mipmap.preview_open);
                        hasPreview = false;
                    }

                    @Override
                    public void failed() {

                    }
                }, "userid", NetworkUtils.getInstance().getUserId(), "liveid", mTTNews.id);
            }

            @Override
            public void failed() {

            }
        });


    }


    /**
     * 初始化webview
     */
    private void initContentWebView() {
        // Page content is not loaded from mTTNews.shareurl directly; it waits for the fresh event
        // record fetched by getNewData.
        getNewData(mTTNews.id);
    }

    private void getNewData(String id) {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl requestUrl) {
                // The event id is appended directly to the cache_event_find path.
                String cacheUrl = TTApp.getApp().initEntity.getApp().getUrls().getCache_event_find() + id;
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), cacheUrl, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String s) {
                        // Clears the container first, so a response without a "content" object
                        // leaves it empty.
                        if (rl_webview_container!=null)rl_webview_container.removeAllViews();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            JSONObject contentObject = jsonObject.optJSONObject("content");
                            if (contentObject == null) return;
                            TTNews ttNews = new TTNews();
                            ttNews.live_status= contentObject.optInt("live_status");
                            ttNews.shareurl = contentObject.optString("shareurl");
                            // Visibility follows the freshly fetched status, which may differ from
                            // the status passed in the arguments.
                            if (ttNews.live_status==1){
                                rl_priview.setVisibility(View.VISIBLE);
                            }else{
                                rl_priview.setVisibility(View.GONE);
                            }
                            // Replaces the URL built in onCreateView or setData with one based on
                            // the fetched shareurl.
                            if (isNight){
                                webViewUrl = ttNews.shareurl + "?site_type=app&skin=black";
                            }else{
                                webViewUrl = ttNews.shareurl + "?site_type=app";
                            }
                            if (mWebView!=null){
                                // 支持JS
                                WebSettings webSettings = mWebView.getSettings();
                                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
                                webSettings.setJavaScriptEnabled(true);
                                webSettings.setAppCacheEnabled(true);// 设置缓冲
                                webSettings.setLightTouchEnabled(true);
                                webSettings.setDomStorageEnabled(true);
                                webSettings.setDatabaseEnabled(true);
                                mWebView.setWebViewClient(new MyWebviewClient());
                                mWebView.loadUrl(webViewUrl);
                                // Registered under "imagelistner", the name the injected click
                                // script calls.
                                mWebView.addJavascriptInterface(new JavascriptInterface(activity), "imagelistner");
                                rl_webview_container.addView(mWebView);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed() {

                    }
                });
            }

            @Override
            public void failed() {

            }
        });
    }

    /**
     * 注入图片点击监听，点击图片时通过 imagelistner 打开
     */
    private void addImageClickListner(WebView webview_text_content) {

        // The script listens for clicks on the whole document; when an IMG is tapped it calls
        // openImage with that image's src and the src of every img whose parent's class is not
        // "newsBox-tx clearfix".
        webview_text_content.loadUrl("javascript:(function () {" +
                "    var dom=document.documentElement||document.body;" +
                "    dom.addEventListener(\"click\",function(e){" +
                "        if(e.target.nodeName==\"IMG\"){" +
                "            window.imagelistner.openImage(e.target.src, getImgsSrc());" +
                "        }" +
                "    });" +
                "    function getImgsSrc(){" +
                "        var imgs = document.getElementsByTagName(\"img\");" +
                "        var urls = [];" +
                "        for (var j = 0; j < imgs.length; j++) {" +
                "            if (imgs[j].parentNode.getAttribute(\"class\") != \"newsBox-tx clearfix\") {" +
                "                urls.push(imgs[j].getAttribute(\"src\"))" +
                "            }" +
                "        }" +
                "        return urls;" +
                "    }" +
                "})()");

    }

    /**
     * js通信接口
     */
    public class JavascriptInterface {

        private final Context context;
        public JavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * The annotation makes openImage callable from page JavaScript; only imgUrl is put in the
         * intent for NewsLiveImagePagerActivity.
         */
        @android.webkit.JavascriptInterface
        public void openImage(String imgUrl,String[] urls) {
            Intent intent = new Intent();
            intent.setClass(context, NewsLiveImagePagerActivity.class);
            intent.putExtra("imgUrl", imgUrl);
            context.startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(NewsLiveFragment.this.getClass().getSimpleName());
        // Guarded by webViewIsPause so mWebView.onResume runs only after a matching onPause.
        if (mWebView!=null && webViewIsPause){
            mWebView.onResume();
            webViewIsPause = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(NewsLiveFragment.this.getClass().getSimpleName());
        if (mWebView!=null){
            mWebView.onPause();
            webViewIsPause = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyWebView();
    }

    private void destroyWebView() {
        // Detaches the WebView before clearing it; afterwards mWebView is null, so the resume and
        // pause handlers skip it.
        rl_webview_container.removeAllViews();
        if (mWebView != null) {
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.loadUrl("about:blank");
            mWebView.freeMemory();
            mWebView = null;
        }
    }

    class MyWebviewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            TTVedioActivity.toTTVedioActivity(activity,null, url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Waits 500 ms after each finished page before injecting the image-click script; the
            // Handler posts to the thread that calls onPageFinished.
            new Handler().postDelayed(() -> addImageClickListner(view), 500);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }

}

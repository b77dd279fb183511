/*
 * Sets up a WebView for the app's H5 pages and bridges their scripts to native screens. initView
 * sets JavaScript, storage, zoom and user-agent options, registers two script objects named
 * imagelistner and client, and hooks downloads and long presses. The annotated bridge methods
 * mostly forward to a MyWebViewListener or MyWebViewLoadFinishListener supplied by the host, and
 * each becomes a no-op while that listener is unset. loadUrl swaps in a bundled error page when an
 * http URL is requested offline, and loadUrlIfCan first asks a remote switch whether H5 may load
 * at all.
 */
package com.velvoto.titan.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.mvvm.entity.H5AbleContent;
import com.velvoto.titan.mvvm.http.CommonRepo;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtil;
import com.velvoto.titan.utils.HtmlFormatUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;

/**
 * 自定义WebView
 */
public class MyWebView extends WebViewForNativeJs
        implements View.OnLongClickListener {
    private static final String js =
            "function androidShare(){\n" +
                    "        var config = {};\n" +
                    "        config.url=location.href;\n" +
                    "        config.title=document.title;\n" +
                    "        config.desc = '';\n" +
                    "        config.img='';\n" +
                    "        var meta = document.getElementsByTagName('meta');\n" +
                    "        for(var i in meta){\n" +
                    "            if(typeof meta[i].name!=\"undefined\"&&meta[i].name.toLowerCase()==\"description\"){\n" +
                    "                config.desc = meta[i].content;\n" +
                    "            }\n" +
                    "        }\n" +
                    "        var img=document.getElementsByTagName('img')[0];\n" +
                    "        if(img){\n" +
                    "            config.img=img.getAttribute('src');\n" +
                    "            if(config.img.substr(0, 4) != 'http'){\n" +
                    "               if (config.img.substr(0, 2) == '//') {\n" +
                    "                   config.img = 'http:' + config.img;\n" +
                    "                   } else {\n" +
                    "                           var d = '/';\n" +
                    "                               if (config.img.charAt(0) == '/') {\n" +
                    "                                      d = ''                                  }                   config.img = location.protocol + '//' + location.host + d + config.img;               }            }\n" +
                    "        }\n" +
                    "        if (typeof window.client !== 'undefined') {\n" +
                    "            if (typeof window.client.share !== 'undefined') {\n" +
                    "                window.client.setShareContent(config.url, config.title, config.desc, config.img, '', '');\n" +
                    "            } else {\n" +
                    "                alert('client.share function undefined');\n" +
                    "            }\n" +
                    "        } else {\n" +
                    "        }\n" +
                    "    }\n" +
                    "    androidShare()";
    /**
     * Both stay null until their setters run, and every bridge method checks for null before
     * forwarding, so page calls made earlier are dropped.
     */
    private MyWebViewListener mwvl;
    private MyWebViewLoadFinishListener mwvfl;
    /**
     * Only the two-argument constructor sets this; with the other constructors, long presses on
     * images are ignored.
     */
    private LongClickCallBack mCallBack;
    /********************************************
     * 实例化方法
     ********************************************/
    public MyWebView(Context context) {
        super(context);
        initView();
    }
    public MyWebView(Context context, LongClickCallBack callback){
        super(context);
        mCallBack = callback;
        initView();
    }
    public MyWebView(Context context, AttributeSet attrs) {
        super(context,attrs);
        initView();
    }
    public MyWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
        initView();
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        invalidate();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**********************************************
     *  初始化
     **********************************************/
    private void initView() {
        LogUtils.logE("TAG", "initView");
        final WebSettings webSettings = getSettings();
        //设置布局算法
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        //隐藏放大缩小按钮
        webSettings.setBuiltInZoomControls(false);
        //开启JavaScript支持
        webSettings.setJavaScriptEnabled(true);
        //允许多窗体
        webSettings.setSupportMultipleWindows(true);
        //自动执行JS语句
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //缓存
        webSettings.setAppCacheEnabled(true);
        webSettings.setLightTouchEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        //广大屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setTextZoom(100);
        //设置ua
        String ua = webSettings.getUserAgentString();
        // Appends the app version and system version to the default user agent, so every page and
        // request made by this view carries them.
        ua += " (ttplus/" + CommonUtil.getAppVersionName(TTApp.c()) + "/android"
                + CommonUtil.getSystemVersion() + ")";
        webSettings.setUserAgentString(ua);

        // setMixedContentMode exists only from API 21; compatibility mode lets an https page load
        // some http subresources such as images.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //隐藏水平滚动条
        this.setHorizontalScrollBarEnabled(false);
        this.setVerticalScrollBarEnabled(false);
        //init client
        setWebChromeClient(new WebChromeClient());
        //注册JS调用方法
        addJavascriptInterface(new JavascriptInterface(), "imagelistner");
        addJavascriptInterface(new JsOperation(), "client");
        //点击下载监听
        this.setDownloadListener((url,useragent,contentDisposition,mimetype,contentLength)->{
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                LogUtils.logE("download", "no activity for url=" + url);
            }
        });
        // 获取webView加载网页内容(处理HTML标签元素中的图片)
        setOnLongClickListener(this);
    }
    //长按事件处理
    @Override
    public boolean onLongClick(View v) {
        // Only long presses on an image are reported, with the image URL taken from getExtra;
        // returning false leaves the event unconsumed, so default long-press handling still runs.
        WebView.HitTestResult mResult = getHitTestResult();
        if (mResult.getType() == WebView.HitTestResult.IMAGE_TYPE) {
            String url = mResult.getExtra();
            if (null != mCallBack) {
                mCallBack.onLongClickCallBack(url);
            }
        }
        return false;
    }
    /**
     * 设置webview交互操作类
     *
     * @param myWebViewListener 交互监听接口
     */
    public void setMyWebViewListener(MyWebViewListener myWebViewListener) {
        this.mwvl = myWebViewListener;
    }
    /*
     * 设置webview加载监听
     *
     * @param mwvfl 监听接口
     */
    public void setMyWebViewLoadFinishListener(MyWebViewLoadFinishListener mwvfl) {
        this.mwvfl = mwvfl;
    }
    /**
     * 从h5开关接口获取是否可以加载H5的开关
     */
    public void loadUrlIfCan(final String url) {
        // A switch value of 1 loads the requested URL, any other value loads the close-page URL
        // from the init entity instead, and a failed switch request falls back to the requested
        // URL.
        CommonRepo.Companion.getInstanse().fetchH5Able(new RequestUrlCallback<H5AbleContent>() {
            @Override
            public void success(H5AbleContent t) {
                if (t.getH5_able() == 1) {
                    //h5可用
                    loadUrl(url);
                } else {
                    //h5关闭|从后台提示语
                    TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
                        // If the init data cannot be fetched, nothing is loaded and the view keeps
                        // its current page.
                        @Override
                        public void failed() {
                        }

                        @Override
                        public void success(RequestUrl t) {
                            //加载h5关闭提示页面
                            loadUrl(TTApp.getApp().initEntity.getOther().getClose_h5());
                        }
                    });
                }
            }

            @Override
            public void failed() {
                loadUrl(url);
            }
        });

    }
    /**
     * 在加载之前处理
     */

    @Override
    public void loadUrl(String webUrl) {
        // Only URLs starting with http, which includes https, are replaced while offline; file,
        // asset and javascript URLs still load. The error HTML gets an asset base URL, so its
        // relative paths resolve inside the bundled offline folder.
        if (!NetworkUtils.isNetworkConnected() &&
                webUrl.startsWith("http")) {
            // 显示错误页面
            super.loadDataWithBaseURL("file:///android_asset/offline/index.html",
                    HtmlFormatUtils.getErrorPage(),
                    "text/html",
                    "utf-8",
                    null);
        } else {
            // 正常加载数据
            super.loadUrl(webUrl);
        }
        LogUtils.logE("UrlWebView", "webUrl=" + webUrl);
    }
    /**
     * Js交互操作
     */
    class JsOperation {
        public JsOperation() {

        }
        @android.webkit.JavascriptInterface
        public void matchIntelligenceDetailPage(int matchId) {
            if (mwvl != null) {
                mwvl.matchIntelligenceDetailPage(matchId);
            }
        }
        @android.webkit.JavascriptInterface
        public void intelligencePersonalPage(int personId) {
            if (mwvl != null) {
                mwvl.intelligencePersonalPage(personId);
            }
        }
        @android.webkit.JavascriptInterface
        public void openImage(String url, String[] imgUrls) {
            if (mwvl != null) {
                mwvl.openImage(url, imgUrls);
            }
        }
        @android.webkit.JavascriptInterface
        public void authorPage(String authorId) {
            if (mwvl != null) {
                mwvl.authorPage(authorId);
            }
        }
        @android.webkit.JavascriptInterface
        public void openTCoinRechargePage() {
            if (mwvl != null) {
                // The script name and the listener method differ here: openTCoinRechargePage
                // reaches openBuyTB, and openRechargePage below reaches openVip.
                mwvl.openBuyTB();
            }
        }
        @android.webkit.JavascriptInterface
        public void tCoin2GoldCoin() {
            if (mwvl != null) {
                mwvl.tCoin2GoldCoin();
            }
        }
        @android.webkit.JavascriptInterface
        public String getUserId() {
            // Returns the stored uid without checking login state; isLogin below checks first.
            return SPUtils.getInstance().getUid();
        }
        @android.webkit.JavascriptInterface
        public void login() {
            if (mwvl != null) {
                mwvl.login();
            }
        }
        /**
         * Pages may pass or leave out the player, and the bridge picks the overload by argument
         * count; this form forwards null for it.
         */
        @android.webkit.JavascriptInterface
        public void openMatchDetail(int matchId, String title) {
            if (mwvl != null) {
                mwvl.openMatchDetail(matchId, title, null);
            }
        }
        @android.webkit.JavascriptInterface
        public void openMatchDetail(int matchId, String title, String player) {
            if (mwvl != null) {
                mwvl.openMatchDetail(matchId, title, player);
            }
        }
        @android.webkit.JavascriptInterface
        public void openWebView(String url, String title, String desc, String img) {
            if (mwvl != null) {
                mwvl.opemWebView(url, title, desc, img);
            }
        }
        @android.webkit.JavascriptInterface
        public void openWebView(String url) {
            if (mwvl != null) {
                mwvl.opemWebView(url);
            }
        }
        @android.webkit.JavascriptInterface
        public void gotoNative(String url) {
            if (mwvl != null) {
                mwvl.gotoNative(url);
            }
        }
        @android.webkit.JavascriptInterface
        public void share(String url, String title, String description, String img, String icon, String sourceName) {
            if (mwvl != null) {
                mwvl.share(url, title, description, img, icon, sourceName);
            }
        }
        @android.webkit.JavascriptInterface
        public void openRechargePage() {
            if (mwvl != null) {
                mwvl.openVip();
            }
        }
        @android.webkit.JavascriptInterface
        public void setShareContent(String share_url, String share_title,
                                    String share_description, String share_img,
                                    String share_icon, String sourceName) {
            // Logs the share data even when no listener is set.
            LogUtils.logE("setShareContent", "share title = " + share_title
                    + " \ndesc = " + share_description + "\nimg = " + share_img +
                    "\nurl = " + share_url);
            if (mwvl != null) {
                mwvl.setShareContent(share_url, share_title, share_description, share_img, share_icon, sourceName);
            }
        }
        // 判断是否登录
        @android.webkit.JavascriptInterface
        public String isLogin() {
            // Gives the page the uid when logged in and null otherwise, so a script can use the
            // result both as a login test and as the id.
            if (SPUtils.getInstance().isLogin()) {
                return SPUtils.getInstance().getUid();
            } else {
                return null;
            }
        }

        // 外层滑动控件禁止拦截事件
        @android.webkit.JavascriptInterface
        public void closetouch() {
            // closetouch and opentouch switch whether ancestor views may intercept touches, so a
            // scrolling parent does not take gestures the page handles itself;
            // disallowInterceptTouchEvent does the same with a flag.
            requestDisallowInterceptTouchEvent(true);
        }
        @android.webkit.JavascriptInterface
        public void opentouch() {
            requestDisallowInterceptTouchEvent(false);
        }
        // 跳转充值页面
        @android.webkit.JavascriptInterface
        public void gotoRecharge() {
            if (mwvl != null) {
                mwvl.gotoRecharge();
            }
        }
        //finishWeb 结束网页
        @android.webkit.JavascriptInterface
        public void finishThisWeb() {
            if (mwvl != null) {
                mwvl.finishThisWeb();
            }
        }

        //js控制禁止父布局接收点击事件
        @android.webkit.JavascriptInterface
        public void disallowInterceptTouchEvent(boolean dis) {
            requestDisallowInterceptTouchEvent(dis);
        }

        @android.webkit.JavascriptInterface
        public boolean getNetworkStatus() {
            // Reports whether NetworkUtils sees a Wi-Fi connection, not whether any network is up.
            return NetworkUtils.getInstance().isWifi(TTApp.c());
        }


        @android.webkit.JavascriptInterface
        public void offlineRefresh() {
            if (mwvl != null) {
                // Posted to the main looper because this runs on the bridge thread; the listener
                // receives this view as the one to refresh.
                new Handler(TTApp.c().getMainLooper()).post(() -> {
                    mwvl.refreshWeb(MyWebView.this);
                });

            }
        }

        /**
         * 在主线程中通知打开我的资料库
         */
        @android.webkit.JavascriptInterface
        public void openMyLocalPress() {
            if (mwvl != null) {
                new Handler(TTApp.c().getMainLooper()).post(() -> {
                    mwvl.openMyLocalPress();
                });
            }
        }

        /**
         * 获取网页实际高度
         */
        @android.webkit.JavascriptInterface
        public void getContentHeight(int height) {
            // The height is whatever number the page passes and is forwarded unchanged on the
            // bridge thread, so a listener that touches views has to switch to the UI thread
            // itself.
            if (mwvfl != null) {
                mwvfl.getContentHeight(height);
            }
        }

        @android.webkit.JavascriptInterface
        public void getAllImageHeight(int height) {
            if (mwvfl != null)
                mwvfl.getAllImageHeight(height);
        }

        /**
         * 打开默认的浏览器
         *
         * @param url
         */
        @android.webkit.JavascriptInterface
        public void openLocalBrowser(String url) {
            // resolveActivity checks for a handler before starting, so when no browser is found
            // the user gets a toast instead of an ActivityNotFoundException.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            Context context = MyWebView.this.getContext();
            if (null != context && intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                LogUtils.logE("openLocalBrowser", String.format("context: %s", context));
                ToastUtils.getInstance().makeToast("未发现默认浏览器，请确认已授权访问应用列表");
            }
        }


    }
    /**
     *
     * JS
     *
     */
    public class JavascriptInterface {
        @android.webkit.JavascriptInterface
        public void openImage(String img, String[] imgs) {
            if (mwvl != null)
                mwvl.openImage(img, imgs);
        }

        @android.webkit.JavascriptInterface
        public void contentClick() {
            if (mwvl != null)
                mwvl.contentClick();
        }
    }
    /**
     *
     * WebView接口回调
     *
     */
    public interface MyWebViewListener {
        void matchIntelligenceDetailPage(int matchId);
        void intelligencePersonalPage(int personId);
        void openImage(String img, String[] imgs);
        void contentClick();
        void authorPage(String authorId);
        void openBuyTB();
        void openVip();
        void gotoRecharge();
        void tCoin2GoldCoin();
        void login();
        void setShareContent(String share_url, String share_title,
                             String share_description, String share_img,
                             String share_icon, String sourceName);
        void opemWebView(String url, String title, String desc, String img);
        void opemWebView(String url);
        void openMatchDetail(int matchId, String matchName, String player);
        void gotoNative(String url);
        void share(String shareUrl, String title, String description, String img, String icon, String sourceName);
        void finishThisWeb();

        void openMyLocalPress();

        void refreshWeb(WebView webView);
    }
    /**
     * WebView加载监听
     */
    public interface MyWebViewLoadFinishListener {
        void getContentHeight(int height);

        void getAllImageHeight(int height);
    }

    /**
     * WebView长按监听
     */
    public interface LongClickCallBack {
        /**
         * extra is the image URL taken from the long-press hit test.
         */
        void onLongClickCallBack(String extra);
    }
}

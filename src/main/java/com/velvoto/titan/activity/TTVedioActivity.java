/*
 * Hosts one in-app web page: the launch URL and display options travel as intent extras written by
 * the static toTTVedioActivity overloads and read back in beforeSetContentView. initData wires a
 * page-to-native listener, a page client and a chrome client, then loads the URL; it assumes
 * initView has already assigned web_view. After each page finishes, a script reads the page's
 * share data and calls back into setShareContent, which retitles the header and rewires the share
 * icon. File-chooser requests park their callbacks in fields until onActivityResult completes
 * them. Back handling walks the web history, skipping the bundled offline error page.
 */
package com.velvoto.titan.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAllowSchemWebViewClient;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.HideSoftInputUtils;
import com.velvoto.titan.utils.HtmlFormatUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.PopupWindowUtils;
import com.velvoto.titan.utils.ProgressBarUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.MyWebView;
import com.velvoto.titan.view.MyWebViewSimpleLisitener;
import com.velvoto.titan.view.SharePopupWindow;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

/**
 * @Description 各种网页视图
 */
public class TTVedioActivity extends MyActivity {

    /**
     * Launch source flag; 1 makes initData load the URL directly and lets back-exit open
     * MainActivity when the URL matches a stored ad URL, while every other value (0 by default)
     * does neither.
     */
    private int fromAd;
    /**
     * Page script run after each load: it takes location.href and document.title, the content of
     * the last meta tag named description (case-insensitive), and the src of the first img whose
     * new Image is larger than 100 by 100. It passes them to window.client.setShareContent with
     * empty hook arguments, or only logs when that object or method is absent.
     */
    private static final String js = "function androidShare() {\n" +
            "    var config = {};\n" +
            "    config.url = location.href;\n" +
            "    config.title = document.title;\n" +
            "    config.desc = '';\n" +
            "    config.img = '';\n" +
            "    var meta = document.getElementsByTagName('meta');\n" +
            "    for (var i in meta) {\n" +
            "        if (typeof meta[i].name != \"undefined\" && meta[i].name.toLowerCase() == \"description\") {\n" +
            "            config.desc = meta[i].content;\n" +
            "        }\n" +
            "    }\n" +
            "    config.img=getShareImg();\n" +
            "    console.log(config);\n" +
            "    if (typeof window.client !== 'undefined') {\n" +
            "        if (typeof window.client.setShareContent !== 'undefined') {\n" +
            "            window.client.setShareContent(config.url, config.title, config.desc, config.img, '', '');\n" +
            "        } else {\n" +
            "            console.log('client.share function undefined');\n" +
            "        }\n" +
            "    } else {\n" +
            "        console.log('client object undefined');\n" +
            "    }\n" +
            "    function getShareImg() {\n" +
            "        var img_arr = document.getElementsByTagName('img');\n" +
            "        var url = '';\n" +
            "        if (img_arr.length > 0) {\n" +
            "            for (var i = 0; i < img_arr.length; i++) {\n" +
            "                if (img_arr[i].src != '') {\n" +
            "                    var img = new Image();\n" +
            "                    img.src = img_arr[i].src;\n" +
            "                    if (img.width > 100 && img.height > 100) {\n" +
            "                        url = img.src;\n" +
            "                        break;\n" +
            "                    } else {\n" +
            "                        url = '';\n" +
            "                    }\n" +
            "                }\n" +
            "\n" +
            "            }\n" +
            "        }\n" +
            "        return url;\n" +
            "    }\n" +
            "\n" +
            "\n" +
            "}\n" +
            "androidShare();";

    private View iv_top_left;
    private View layout_header;
    private MyWebView web_view;
    private String url;
    private String desc;
    private String title;
    /**
     * Chooses the red header theme in initHeaderView; false unless the caller asks for it.
     */
    private boolean is_red = false;
    /**
     * Defaults to true; gates share icon visibility, is rechecked inside both share click
     * handlers, and is passed on to any web view opened from this page.
     */
    private boolean can_share = true;
    /**
     * Fallback title used by showShareBtn only when title is null or empty.
     */
    private String share_title;
    private String share_img;
    /**
     * The close label, shown only while the loaded page differs from the launch URL.
     */
    private TextView tv_top_left;
    /**
     * Set just before opening the recharge screen and consumed once in onResume.
     */
    private boolean mGoRecharge;



    /**
     * Nothing beyond the base class; setup happens in the overridden base-class hooks below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads back the extras written by the ten-argument toTTVedioActivity with the same keys;
     * absent extras give null strings, is_red false, can_share true and fromAd 0.
     */
    @Override
    protected void beforeSetContentView() {
        topTag = getIntent().getStringExtra("top_tag");
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        desc = getIntent().getStringExtra("desc");
        is_red = getIntent().getBooleanExtra("is_red", false);
        can_share = getIntent().getBooleanExtra("can_share",true);
        share_title = getIntent().getStringExtra("share_title");
        share_img = getIntent().getStringExtra("share_img");
        fromAd = getIntent().getIntExtra("fromAd",0);

    }

    @Override
    protected boolean isSwipeBack() {
        return true;
    }

    @Override
    protected void beforeInitView() {
        // This overlay is later replaced when initHeaderView reassigns iv_screen from the layout.
        iv_screen = ProgressBarUtils.createBlackBackgroundImage(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The share SDK gets every result first so its callbacks complete; only then is the
        // file-chooser code checked.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);

        if (requestCode == FILECHOOSER_RESULTCODE) {
            // With no pending callback of either kind, a result carrying this request code is
            // ignored.
            if (null == mUploadMessage && null == mFilePathCallback) return;
            // A cancelled pick or a missing intent yields null, which is still delivered so the
            // page's pending request ends.
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            if (null != mUploadMessage) {
                mUploadMessage.onReceiveValue(result);
                // Cleared after delivery so a later result cannot reach the same callback twice.
                mUploadMessage = null;
            }
            if (null != mFilePathCallback) {
                // The single picked Uri is wrapped in a one-element array; a cancel stays null
                // rather than an empty array.
                mFilePathCallback.onReceiveValue(result == null ? null : new Uri[]{result});
                mFilePathCallback = null;
            }
        }

    }

    /**
     * Request code shared by all four chooser entry points, so onActivityResult cannot tell them
     * apart and completes whichever callbacks are pending.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Filled by the openFileChooser overloads; expects a single Uri.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Filled by onShowFileChooser; expects a Uri array.
     */
    private ValueCallback<Uri[]> mFilePathCallback;

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        //重写
        findViewById(R.id.layout_header_group).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(50)));
        findViewById(R.id.layout_header_group).setPadding(0, DensityUtils.dip2px(10), 0, 0);
        tv_top_left = (TextView) findViewById(R.id.tv_top_left);
        tv_top_left.setText("关闭");
        tv_top_left.setTextColor(getResources().getColor(R.color.white));
        tv_top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_top_left.setVisibility(View.GONE);
        layout_header = findViewById(R.id.layout_header);
        iv_top_left = findViewById(R.id.iv_top_left);
        iv_top_right = (ImageView) findViewById(R.id.iv_top_right);
        iv_top_right.setImageResource(R.mipmap.icon_top_share);
        iv_top_right.setPadding(5, 5, 5, 5);
        iv_top_right.setVisibility(can_share ? View.VISIBLE : View.GONE);
        // Steps back through web history when possible; otherwise closes, first opening
        // MainActivity if launched from an ad whose URL matches a stored one.
        findViewById(R.id.iv_top_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (web_view.canGoBack()) {
                    backPress();
                } else {
                    // Example: fromAd 1 and url equal to getOpenAdUrl() starts MainActivity and
                    // then finishes; fromAd 0 only finishes. The empty check keeps url.equals from
                    // running on null.
                    if (!TextUtils.isEmpty(url) && (SPUtils.getInstance().getAd().equals(url) || url.equals(SPUtils.getInstance().getOpenAdUrl())) && 1 == fromAd) {
                        startActivity(MainActivity.class);
                    }
                    finish();
                }
            }
        });
        iv_screen = (ImageView) findViewById(R.id.iv_screen);
        // Installs the initial share click handler; setShareContent from the page later replaces
        // it.
        if (can_share) {
            showShareBtn();
        }
        // Red theme uses white title text and a white back icon; otherwise only the back icon
        // changes, to the black arrow.
        if (is_red) {
            layout_header.setBackgroundColor(getResources().getColor(R.color.ttplus_red));
            tv_top_logo.setTextColor(getResources().getColor(R.color.white));
            iv_top_left.setBackgroundResource(R.mipmap.back_white);
        }else{
            iv_top_left.setBackgroundResource(R.mipmap.top_arrow_back_black);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_tt_vedio;
    }

    @Override
    protected void onError() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        HideSoftInputUtils.hideSoftInput(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            web_view.onResume();
        }
        // Refreshes the page wallet only on return from the recharge screen; below API 19
        // evaluateJavascript is unavailable, so the call is skipped but the flag is still cleared.
        if (mGoRecharge) {
            //从充值界面返回时刷新钱包数值
            if(Build.VERSION.SDK_INT>18){
                web_view.evaluateJavascript("window.jsBridge.refreshDollsWallet()", null);
            }
            mGoRecharge = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume: the analytics page end and the WebView pause pair with the starts
        // there.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            web_view.onPause();
        }

    }

    @Override
    protected void onDestroy() {
        // Releases the activity from the custom view before destroying it, and both happen before
        // super so the view is torn down while the activity is still alive.
        web_view.releaseActivity();
        web_view.destroy();
        super.onDestroy();
    }

    @Override
    protected void loadMore() {

    }

    @Override
    protected void initView() {
        // web_view is first assigned here; initData, onResume, onPause and onKeyDown all
        // dereference it.
        web_view = (MyWebView) findViewById(R.id.web_view);
        web_view.init(this);
    }

    @Override
    protected void initListener() {
        // Title view is made visible here; its text comes from onPageFinished or setShareContent.
        tv_top_logo.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initAdapterView() {
        initData();
    }

    @Override
    protected void initData() {
        // Bridges calls made by the page into native screens and dialogs.
        web_view.setMyWebViewListener(new MyWebViewSimpleLisitener(this) {
            @Override
            public void share(String url, String title, String desc, String icon, String hookMethod, String param) {
                SharePopupWindow share = new SharePopupWindow(TTVedioActivity.this, (ViewGroup) findViewById(android.R.id.content), new SharePopupWindow.SharePopupListener() {
                    @Override
                    public void onShow() {
                        startIvScreenAnim(true);
                    }

                    @Override
                    public void onDismiss() {
                        startIvScreenAnim(false);
                    }
                });
                share.setShareContent(title, desc, icon, url, null, null);
                share.show();
            }

            @Override
            public void openVip() {
                IntentUtils.openVipActivity(TTVedioActivity.this);
            }

            // Reloads the launch URL, not whatever page is current.
            @Override
            public void refreshWeb(WebView webView) {
                webView.loadUrl(url);
            }

            @Override
            public void gotoNative(String param) {
                // Parses the JSON param into a TTNews bean and lets IntentUtils route to the
                // matching screen.
                TTNews bean = JsonParserUtils.parseNaiveData(param);
                IntentUtils.intent(TTVedioActivity.this,bean);
            }

            @Override
            public void authorPage(String editorId) {
                IntentUtils.openEditorInfo(TTVedioActivity.this,editorId);
            }

            @Override
            public void opemWebView(String topTitle, String url,String desc,String image) {
                // The child web view inherits this activity's can_share setting.
                IntentUtils.openWebView(TTVedioActivity.this, topTitle, url,desc,image,TTVedioActivity.this.can_share);
            }

            @Override
            public void gotoRecharge() {
                // The flag must be set before starting the screen so onResume on return triggers
                // the wallet refresh.
                mGoRecharge = true;
                startActivity(BuyTGoldActivity.class);
            }

            @Override
            public void login() {
                startActivity(RegisterOrLoginActivity.class);
            }
            @Override
            public void openMyLocalPress() {
                IntentUtils.openPdfOffline(TTVedioActivity.this);
            }

            @Override
            public void openBuyTB() {
                IntentUtils.openBuyT(TTVedioActivity.this);
            }

            @Override
            public void setShareContent(String url/*链接*/, String title/*标题*/, String desc/*描述*/, String icon, String hookMethod, String hookParam) {
                // Posted to the UI thread because it touches views and may be called from outside
                // it; it sets the header title and replaces the share click handler with one built
                // from the page-supplied values.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_top_logo.setText(title);
                        tv_top_logo.setVisibility(View.VISIBLE);
                        iv_top_right.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (can_share) {
                                    SharePopupWindow share = new SharePopupWindow(TTVedioActivity.this, (ViewGroup) findViewById(android.R.id.content), new SharePopupWindow.SharePopupListener() {
                                        @Override
                                        public void onShow() {
                                            startIvScreenAnim(true);
                                        }

                                        @Override
                                        public void onDismiss() {
                                            startIvScreenAnim(false);
                                        }
                                    });
                                    share.setShareContent(title, desc, icon, url, null, null);
                                    share.show();
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void opemWebView(String url) {
                IntentUtils.openWebView(TTVedioActivity.this, url, can_share);
            }
        });
        //加载JS
        web_view.setWebViewClient(new CustomAllowSchemWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if(Build.VERSION.SDK_INT>18){
                    web_view.evaluateJavascript(js, null);
                }
                tv_top_logo.setText(web_view.getTitle());
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                return super.shouldOverrideKeyEvent(view, event);
            }

            // Any navigation to a URL other than the launch URL reveals the close label;
            // navigating back to it hides the label again. The loading decision itself stays with
            // the parent client.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(!TTVedioActivity.this.url.equals(url)){
                    tv_top_left.setVisibility(View.VISIBLE);
                }else{
                    tv_top_left.setVisibility(View.GONE);
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            // Every certificate error cancels the load; the page never proceeds past it.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

        });


        //控制层
        web_view.setWebChromeClient(new WebChromeClient() {
            // Restricts the pick to images.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                TTVedioActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }

            // acceptType is not used; any file type is offered.
            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                TTVedioActivity.this.startActivityForResult(
                        Intent.createChooser(i, "File Browser"),
                        FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                TTVedioActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // An earlier unresolved request is completed with null before it is replaced, so
                // that request is not left waiting.
                if (null != mFilePathCallback) {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = filePathCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                TTVedioActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
                // Returning true tells WebView this activity will deliver the result through
                // onActivityResult.
                return true;
            }

            // A new WebView is added inside the current one and handed back through the transport
            // message; its client sends every URL it is asked to load to an external ACTION_VIEW
            // activity and never loads it itself. A missing handler only prints the trace.
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog,
                                          boolean isUserGesture, Message resultMsg) {
                WebView newWebView = new WebView(TTVedioActivity.this);
                view.addView(newWebView);
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();

                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            startActivity(browserIntent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                });
                Toast.makeText(getApplicationContext(), "OnCreateWindow", Toast.LENGTH_LONG).show();
                return true;
            }

        });

        // Without a URL there is nothing to show, so the screen closes before loading.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.getInstance().makeToast( "内容获取失败，请重新加载数据");
            finish();
            return;
        }
        // Ad launches and the sign-in tag load directly even when offline; otherwise no network
        // shows the error HTML with the offline asset as base URL, which backPress later
        // recognises in history, and a connected device uses loadUrlIfCan.
        if(1 == fromAd || TextUtils.equals(topTag,"签到")){
            web_view.loadUrl(url);
        }else if (!NetworkUtils.isNetworkConnected()) {
            web_view.loadDataWithBaseURL("file:///android_asset/offline/index.html", HtmlFormatUtils.getErrorPage(), "text/html", "utf-8",null);
        } else {
            web_view.loadUrlIfCan(url);
        }

    }


    /**
     * Called from initHeaderView and on NOTIFY_INIT, so it can overwrite a handler set by
     * setShareContent. The click handler builds the popup from intent values: an empty title falls
     * back to share_title and is written back to the field, and a null desc falls back to the
     * title. Example: title "", share_title "A", desc null gives title and desc both "A".
     */
    private void showShareBtn() {
        findViewById(R.id.layout_top_right).setVisibility(can_share ? View.VISIBLE : View.GONE);
        iv_top_right.setImageResource(R.mipmap.icon_top_share);
        iv_top_right.setVisibility(can_share ? View.VISIBLE : View.GONE);
        iv_top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (can_share) {
                    PopupWindowUtils popupWindowUtils = new PopupWindowUtils(TTVedioActivity.this, 20);
                    title = (title == null || "".equals(title)) ? share_title : title;
                    popupWindowUtils.setShareContent(title, desc == null ? title : desc, share_img, url, null, "");
                    popupWindowUtils.getSharePopupWindow(web_view);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With web history available, backPress consumes the key and returns true.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && web_view.canGoBack()) {
            return backPress();
        }

        // Back at the launch URL the close label has no purpose, so it is hidden.
        if (url.equals(web_view.getUrl())) {
            tv_top_left.setVisibility(View.GONE);
        }
        // Starts MainActivity when Back reaches this point with a matching ad URL.
        if (keyCode == KeyEvent.KEYCODE_BACK && (url.equals(SPUtils.getInstance().getAd()) || url.equals(SPUtils.getInstance().getOpenAdUrl()) || url.equals(SPUtils.getInstance().getThirdClickCode()))  && 1 == fromAd) {
            startActivity(MainActivity.class);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * EU_CUP recolours the header and divider red like is_red does; NOTIFY_INIT resets the share
     * button; the popup events drive the dim overlay.
     */
    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            case EU_CUP:
                findViewById(R.id.layout_header).setBackgroundColor(getResources().getColor(R.color.ttplus_red));
                findViewById(R.id.iv_line).setBackgroundColor(getResources().getColor(R.color.ttplus_red));
                findViewById(R.id.iv_top_left).setBackgroundResource(R.mipmap.back_white);
                tv_top_logo.setTextColor(getResources().getColor(R.color.white));
                break;
            case NOTIFY_INIT:
                showShareBtn();
                break;
            case POPUP_HIDE:
                startIvScreenAnim(false);
                break;
            case POPUP_SHOW:
                startIvScreenAnim(true);
                break;
            case LOGIN_SUCCESS:
            case LOGIN_FOR_QQ:
            case LOGIN_FOR_WEI_XIN:
            case LOGIN_FOR_PHONE_NUM:
            case LOGIN_FOR_SINA:
                // On any login event the stored user id is pushed into the page through a
                // javascript URL on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        web_view.loadUrl("javascript:jsBridge.receiveUserId('"+ SPUtils.getInstance().getUid()+"')");
                    }
                });
                break;
        }
    }


    /**
     * Every overload funnels into the ten-argument version; unless given, title, desc, share_title
     * and share_img are null, isRed false, can_share true and fromAd 0.
     */
    public static void toTTVedioActivity(Activity activity, String tag, String url, int fromAd) {
        toTTVedioActivity(activity, tag,url, null, null, false, true,null,null,fromAd);
    }

    public static void toTTVedioActivity(Activity activity, String tag,String url) {
        toTTVedioActivity(activity, tag,url, null, null, false, true);
    }

    public static void toTTVedioActivity(Activity activity, String tag,boolean canShare, String url) {
        toTTVedioActivity(activity, tag,url, null, null, false, canShare);
    }

    public static void toTTVedioActivity(Activity activity, String tag,String url, boolean isRed) {
        toTTVedioActivity(activity, tag,url, null, null, isRed, true);
    }

    public static void toTTVedioActivity(Activity activity, String tag,String url, String title, String desc) {
        toTTVedioActivity(activity, tag, url, title, desc, false, true);
    }

    public static void toTTVedioActivity(Activity activity, String tag,String url, String title, String desc, boolean isRed, boolean can_share) {
        toTTVedioActivity(activity, tag, url, title, desc, isRed, can_share,null,null,0);
    }

    /**
     * The extra keys written here must match those read in beforeSetContentView.
     */
    public static void toTTVedioActivity(Activity activity, String tag,String url, String title, String desc, boolean isRed, boolean can_share,String share_title,String share_img,int fromAd) {
        Intent intent = new Intent(activity, TTVedioActivity.class);
        intent.putExtra("top_tag", tag);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("desc", desc);
        intent.putExtra("is_red", isRed);
        intent.putExtra("can_share", can_share);
        intent.putExtra("share_title", share_title);
        intent.putExtra("share_img", share_img);
        intent.putExtra("fromAd", fromAd);
        activity.startActivity(intent);
    }

    /**
     * Returns true whenever web history can go back, meaning the key is handled here, and false
     * otherwise so the caller falls through to its own exit logic.
     */
    private boolean backPress(){
        if(null!= web_view && web_view.canGoBack()){
            WebBackForwardList bf_list = web_view.copyBackForwardList();
            // An offline page at the oldest history entry triggers the activity's back handling,
            // yet the search below still runs.
            if(TextUtils.equals(bf_list.getItemAtIndex(0).getUrl(),"file:///android_asset/offline/index.html")){
                this.onBackPressed();
            }
            // 得到当前页面link
            String url = web_view.getUrl();
            // 下一个确定有用的地址
            String effective_url = null;
            // 下一个地址位置
            int backwards = -1;
            // 循环检查所有缓存的历史链接
            while (web_view.canGoBackOrForward(backwards)) {
                // 下一个页面地址
                String temp_nexturl = bf_list.getItemAtIndex(bf_list.getCurrentIndex() + backwards).getUrl();
                // 如果该link不是本地错误页面，也不是当前link，则这个link是一个要的link
                if (!temp_nexturl.equals("file:///android_asset/offline/index.html") && !url.equals(temp_nexturl)) {
                    // 这个link是需要的
                    effective_url = temp_nexturl;
                    // Example: history A, B, C with C current: step -1 finds B, so the view goes
                    // back one. History A, offline, A with the last A current: -1 is the offline
                    // page and -2 equals the current URL, so both are skipped; -3 cannot be
                    // reached, effective_url stays null and the activity's back handling runs.
                    break;
                }
                // 继续搜索下一个link
                backwards--;
            }
            if(null == effective_url){
                this.onBackPressed();
            }else{
                web_view.goBackOrForward(backwards); //返回之前的网页
            }
            // A two-entry history whose current page is the offline page also triggers the
            // activity's back handling.
            if(bf_list.getSize() == 2 && url.equals("file:///android_asset/offline/index.html")){
                this.onBackPressed();
            }
            return true;
        }else{
            return false;
        }
    }
}

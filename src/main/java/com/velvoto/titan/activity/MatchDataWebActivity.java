/*
 * Shows a web page named by the intent extra "url", under a header filled from the "icon" and
 * "name" extras. Without a url it shows a toast and closes. The page's actions reach the app
 * through a MyWebViewSimpleLisitener that opens other screens via IntentUtils. A JavaScript object
 * named "Android" lets the page stop parent views from taking its touch events.
 */
package com.velvoto.titan.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.base.BaseFmActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.custom.CustomAllowSchemWebViewClient;
import com.velvoto.titan.custom.CustomChromeWebViewClient;
import com.velvoto.titan.utils.BitmapUtil;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.MyWebView;
import com.velvoto.titan.view.MyWebViewSimpleLisitener;
import com.umeng.analytics.MobclickAgent;

public class MatchDataWebActivity extends BaseFmActivity{
    private TextView nameTv;
    private ImageView iconIv;
    private MyWebView myWebView;
    /**
     * Read from intent extras in setData; url is also what refreshWeb reloads.
     */
    private String iconStr,nameStr,url;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_match_data_web);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nameTv = findViewById(R.id.name_tv);
        iconIv = findViewById(R.id.icon_iv);
        myWebView = findViewById(R.id.webview);
        ImageView backIv = findViewById(R.id.back_iv);
        // The red back arrow is tinted black before it is shown.
        Drawable drawable = getResources().getDrawable(R.mipmap.top_arrow_back_red);
        drawable = BitmapUtil.tintDrawable(drawable, ColorStateList.valueOf(Color.BLACK));
        backIv.setImageDrawable(drawable);
    }

    @Override
    protected void setData(Bundle savedInstanceState) {
        iconStr = getIntent().getStringExtra("icon");
        nameStr = getIntent().getStringExtra("name");
        url = getIntent().getStringExtra("url");
        // With no icon or name extra, the header views keep their layout defaults.
        if (!TextUtils.isEmpty(iconStr)){
            GlideUtils.loadCircleImageView(mActivity,iconStr,iconIv, R.mipmap.match_icon_default);
        }
        if (!TextUtils.isEmpty(nameStr)){
            nameTv.setText(nameStr);
        }
    }

    @Override
    protected void setLisitener(Bundle savedInstanceState) {
        // Relies on setData having already read url. With none, the screen closes before any
        // listener or web client is set.
        if (TextUtils.isEmpty(url)){
            ToastUtils.getInstance().makeToast("页面丢失,请重新打开");
            finish();
            return;
        }
        findViewById(R.id.back_lyt).setOnClickListener(view -> finish());
        myWebView.loadUrlIfCan(url);
        // Maps each page action to a screen: an article, login, another URL, membership, offline
        // files or an author page.
        myWebView.setMyWebViewListener(new MyWebViewSimpleLisitener(mActivity) {
            @Override
            public void opemWebView(String newsId, String category, String newsType, String imgUrl) {
                IntentUtils.openWebView(MatchDataWebActivity.this.mActivity,newsId,category,newsType,imgUrl,false);
            }

            @Override
            public void login() {
                MatchDataWebActivity.this.mActivity.startActivity(RegisterOrLoginActivity.class);
            }

            @Override
            public void opemWebView(String url)  {
                IntentUtils.openWebView(MatchDataWebActivity.this.mActivity,url,false);
            }

            @Override
            public void refreshWeb(WebView webView) {
                // Reloads the url this screen opened with, not the page currently shown.
                webView.loadUrl(MatchDataWebActivity.this.url);
            }

            @Override
            public void openVip() {
                IntentUtils.openVipActivity(MatchDataWebActivity.this.mActivity);
            }

            @Override
            public void openMyLocalPress() {
                IntentUtils.openPdfOffline(MatchDataWebActivity.this.mActivity);
            }

            @Override
            public void authorPage(String user_id) {
                IntentUtils.openEditorInfo(MatchDataWebActivity.this.mActivity,user_id);
            }
        });
        // Page scripts reach JsCallback as the global object "Android", for example
        // Android.requestEvent(true).
        myWebView.addJavascriptInterface(new JsCallback(), "Android");
        myWebView.setWebViewClient(new CustomAllowSchemWebViewClient());
        myWebView.setWebChromeClient(new CustomChromeWebViewClient(mActivity));
    }

    /**
     * No events are handled by this screen.
     */
    @Override
    protected void onNotifyThisClass(EventMessage msg) {
        
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    private class JsCallback {
        @JavascriptInterface
        public void requestEvent(boolean isStop) {
            // True stops parent views from intercepting touches, so gestures inside the page reach
            // the web view; false lets parents intercept again.
            myWebView.requestDisallowInterceptTouchEvent(isStop);
        }

    }
}

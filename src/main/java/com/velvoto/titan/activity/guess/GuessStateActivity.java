/*
 * Shows the member agreement page in a WebView built in code. initView binds the title bar and
 * reads the agreement URL from UrlManager, setListener makes the back area finish the activity,
 * and initWebView loads that URL into a new WebView placed in ll_webview. onDestroy detaches and
 * clears the WebView, and analytics page tracking runs in onResume and onPause.
 */
package com.velvoto.titan.activity.guess;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseNonPercentActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;

public class GuessStateActivity extends BaseNonPercentActivity {
  private TextView tv_top_logo;
  private LinearLayout layout_top_left;
  private LinearLayout ll_webview;
  private WebView mWebView;
  private String webViewUrl;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_topic_agreement);
    initView();
    setListener();
    // initWebView must follow initView, which fills webViewUrl and binds ll_webview.
    initWebView();
  }

  private void initView() {
    ll_webview = findViewById(R.id.ll_webview);
    tv_top_logo = findViewById(R.id.tv_top_logo);
    layout_top_left = findViewById(R.id.layout_top_left);

    // This screen always loads this fixed agreement URL and reads no intent extras.
    webViewUrl =  UrlManager.get_member_agreement();

    tv_top_logo.setText("会员协议");
  }

  private void setListener() {
    layout_top_left.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
  }

  private void initWebView() {
    mWebView = new WebView(this);
    mWebView.setVerticalScrollBarEnabled(false);
    mWebView.loadUrl(webViewUrl);
    // Clearing the container first ensures the new WebView is its only child.
    if (ll_webview.getChildCount() > 0) {
      ll_webview.removeAllViews();
    }
    ll_webview.addView(mWebView);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    destoryWebview();
  }

  /**
   * The view is detached before it is cleared. Loading about:blank replaces the page before
   * freeMemory runs, and nulling the field makes a second call skip this block.
   */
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

  /**
   * Posted events are ignored; the page is loaded only once, in onCreate.
   */
  @Override protected void onNotifyThisClass(EventMessage msg) {

  }

  @Override protected void onResume() {
    super.onResume();
    // Analytics page tracking is paired: the start here matches the end in onPause.
    MobclickAgent.onPageStart(getClass().getSimpleName());
    MobclickAgent.onResume(this);
  }

  @Override protected void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd(getClass().getSimpleName());
    MobclickAgent.onPause(this);
  }
}

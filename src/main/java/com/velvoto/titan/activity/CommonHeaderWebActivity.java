/*
 * Shows a web page under a header whose colors, URL and share option come from intent extras, or
 * from a web_json extra that overrides them. init styles the header and its back and share icons.
 * setLisitener loads the URL, or a local error page when offline, and sets the header title from
 * each finished page. It also routes page requests such as login, sharing or opening native
 * screens to IntentUtils. The back key walks WebView history, skipping the offline page and
 * entries equal to the current URL.
 */
package com.velvoto.titan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.base.BaseFmActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.bean.WebViewOpenTypeBean;
import com.velvoto.titan.custom.CustomAllowSchemWebViewClient;
import com.velvoto.titan.custom.CustomChromeWebViewClient;
import com.velvoto.titan.model.WebviewHeaderLeftArrowModel;
import com.velvoto.titan.mvvm.util.ShareDialog;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.HtmlFormatUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.PopupWindowUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.MyWebView;
import com.velvoto.titan.view.MyWebViewSimpleLisitener;
import com.umeng.analytics.MobclickAgent;

/**
 * 常用的webview
 */
public class CommonHeaderWebActivity extends BaseFmActivity {

	private TextView titleTv;
	private View headerLyt;
	private ImageButton leftBtn;
	private MyWebView myWebView;
	/**
	 * URL loaded on start and on refresh, and shared from the header button; when it is empty the
	 * activity finishes.
	 */
	private String finalUrl;
	/**
	 * Kept so the back key can dismiss a share dialog opened from the page.
	 */
	private ShareDialog shareDialog;
	private boolean can_share = false;
	private String desc;
	private View topRightLyt;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_team_detail);
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		titleTv = (TextView) findViewById(R.id.title_name_tv);
		headerLyt = findViewById(R.id.header_layout);
		leftBtn = (ImageButton) findViewById(R.id.iv_top_left);
		myWebView = (MyWebView) findViewById(R.id.webview);
		topRightLyt = findViewById(R.id.iv_top_right_lyt);
		finalUrl = getIntent().getStringExtra("web_url");
		String bgColor = getIntent().getStringExtra("header_bg_color");
		String leftType = getIntent().getStringExtra("header_left_type");
		String title = getIntent().getStringExtra("header_title");
		can_share = getIntent().getBooleanExtra("canShare", false);

		//判断是否有JSON数据
		String webJson = getIntent().getStringExtra("web_json");
		// When web_json is present, its bean replaces every extra read above: goback_color drives
		// the icon tint and font_color the title text color.
		if (!TextUtils.isEmpty(webJson)) {
			WebViewOpenTypeBean opentTypeBean = NetworkUtils.getInstance().sendSuccessBean(webJson, WebViewOpenTypeBean.class);
			finalUrl = opentTypeBean.getUrl();
			bgColor = opentTypeBean.getBg_color();
			leftType = opentTypeBean.getGoback_color();
			title = opentTypeBean.getFont_color();
			String border_color = opentTypeBean.getBorder_color();
			can_share = opentTypeBean.isCanShare();
			if (!TextUtils.isEmpty(border_color)) { //分割线的颜色
				// Color.parseColor throws IllegalArgumentException for strings it cannot parse, so
				// a bad color value stops init at the point where it is parsed.
				findViewById(R.id.border_view).setBackgroundColor(Color.parseColor(border_color));
			}
		}

		//背景色
		if (!TextUtils.isEmpty(bgColor)) {
			int color = Color.parseColor(bgColor);
			// A parsed value of 0, such as "#00000000", is fully transparent, so the layout's own
			// background is left in place.
			if (color != 0) {
				headerLyt.setBackgroundColor(color);
			}
		}

		//标题字色
		if (!TextUtils.isEmpty(title)) {
			// Here title holds a text color, not title text; the visible title comes from the
			// loaded page.
			int color = Color.parseColor(title);
			if (color != 0) {
				titleTv.setTextColor(color);
			}
		}

		//箭头颜色
		Drawable drawable = getResources().getDrawable(R.mipmap.top_arrow_back_red);
		Drawable drawable1 = WebviewHeaderLeftArrowModel.changeLeftArrowColor(mActivity, drawable, leftType);
		leftBtn.setBackground(drawable1);

		Drawable topShareDrawable = getResources().getDrawable(R.mipmap.top_share);
		// The share icon is tinted with the same leftType value as the back arrow, so the two
		// match.
		Drawable shareDrawble = WebviewHeaderLeftArrowModel.changeLeftArrowColor(mActivity, topShareDrawable, leftType);
		findViewById(R.id.iv_top_right).setBackground(shareDrawble);

		// With no URL to show, the user is told and the screen closes instead of showing the share
		// button.
		if (TextUtils.isEmpty(finalUrl)) {
			ToastUtils.getInstance().makeToast("球队信息丢失，请重新打开");
			finish();
		} else {
			showShareBtn();
		}
	}

	@Override
	protected void setLisitener(Bundle savedInstanceState) {
		// Checked again so that no page is loaded and no client or listener is attached when the
		// URL is missing.
		if (TextUtils.isEmpty(finalUrl)) {
			ToastUtils.getInstance().makeToast("页面丢失,请重新打开");
			finish();
			return;
		}

		findViewById(R.id.rl_top_back).setOnClickListener((v) -> finish());

		if (!NetworkUtils.isNetworkConnected()) {
			// Without a connection, generated error HTML is loaded under the bundled offline
			// page's URL; onKeyDown recognises that URL and skips it.
			myWebView.loadDataWithBaseURL("file:///android_asset/offline/index.html", HtmlFormatUtils.getErrorPage(), "text/html", "utf-8", null);
		} else {
			myWebView.loadUrlIfCan(finalUrl);
		}

		myWebView.setWebViewClient(new CustomAllowSchemWebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return super.shouldOverrideUrlLoading(view, url);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// The header title follows the title of each page that finishes loading.
				titleTv.setText(view.getTitle());
			}
		});
		myWebView.setWebChromeClient(new CustomChromeWebViewClient(mActivity));
		myWebView.setMyWebViewListener(new MyWebViewSimpleLisitener(mActivity) {
			@Override
			public void opemWebView(String externalLink, String route, String shareContent, String imageLinkUrl) {
				IntentUtils.openWebView(mActivity, externalLink, route, shareContent, imageLinkUrl, can_share);
			}

			@Override
			public void opemWebView(String webLink) {
				IntentUtils.openWebView(mActivity, webLink, can_share);
			}

			@Override
			public void refreshWeb(WebView webView) {
				// Reloads the starting URL and clears history, so back navigation does not return
				// to pages from before the refresh.
				webView.loadUrl(finalUrl);
				webView.clearHistory();
			}

			@Override
			public void openVip() {
				IntentUtils.openVipActivity(mActivity);
			}

			@Override
			public void gotoNative(String naiveDataJson) {
				TTNews news = JsonParserUtils.parseNaiveData(naiveDataJson);
				IntentUtils.intent(mActivity, news); //跳转原生
			}

			@Override
			public void login() {
				mActivity.startActivity(RegisterOrLoginActivity.class);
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
			public void share(String shareImageUrl, String shareTitle, String shareContent, String shareUrl, String borderColor, String fontColor) {
				// Dialogs must be built and shown on the UI thread, so the work is posted there;
				// the dialog is kept in shareDialog for onKeyDown.
				runOnUiThread(() -> {
					shareDialog = new ShareDialog(CommonHeaderWebActivity.this);
					shareDialog.setShareContent(shareTitle, shareContent, shareUrl, shareImageUrl, null, null);
					shareDialog.show();
				});
			}

			@Override
			public void authorPage(String name) {
				IntentUtils.openEditorInfo(mActivity, name);
			}
		});

		//Js回调对象
		myWebView.addJavascriptInterface(new JsCallback(), "Android");
	}

	private void showShareBtn() {
		// Visibility is decided once, here, so the button stays hidden if the network was down at
		// this moment, even if it comes back later.
		topRightLyt.setVisibility((can_share && NetworkUtils.isNetworkConnected()) ? View.VISIBLE : View.GONE);
		topRightLyt.setOnClickListener((view) -> {
			if (can_share) {
				PopupWindowUtils popupWindowUtils = new PopupWindowUtils(mActivity, 24);
				String title = titleTv.getText().toString();
				// Shares the starting URL with the current header text as its title, not the URL
				// of the page shown now.
				popupWindowUtils.setShareContent(title, finalUrl, "", finalUrl, null, "");
				popupWindowUtils.getSharePopupWindow(myWebView);
			}
		});
	}

	@Override
	protected void getData(Bundle savedInstanceState) {

	}

	@Override
	protected void onNotifyThisClass(EventMessage eventMessage) {

	}

	//back事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {//点击按钮

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// An open share dialog consumes the back press before any history navigation.
			if (shareDialog != null && shareDialog.isShowing()) {
				shareDialog.dismiss();
				return true;
			}
			//退回上个页面
			if (myWebView != null && myWebView.canGoBack()) {
				WebBackForwardList mWebBackForwardList = myWebView.copyBackForwardList();
				if (TextUtils.equals(mWebBackForwardList.getItemAtIndex(0).getUrl(), "file:///android_asset/offline/index.html")) {
					onBackPressed();
				}
				String currentUrl = myWebView.getUrl();
				int i = -1;
				String url = null;
				// Steps backward from offset -1 while history allows, skipping offline-page
				// entries and entries equal to the current URL. Example: with history A, B, B and
				// the second B current, the entry at -1 is B (skipped) and the one at -2 is A, so
				// goBackOrForward(-2) shows A.
				while (myWebView.canGoBackOrForward(i)) {
					String historyUrl = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() + i).getUrl();
					if ( (!historyUrl.equals("file:///android_asset/offline/index.html")) && (!currentUrl.equals(historyUrl)) ) {
						myWebView.goBackOrForward(i);
						url = historyUrl;
						break;
					}
					i--;
				}
				// No usable earlier entry was found, so back leaves the activity.
				if (url == null) {
					onBackPressed();
				}
				// A two-entry history whose current page is the offline page also leaves the
				// activity.
				if (mWebBackForwardList.getSize() == 2 && currentUrl.equals("file:///android_asset/offline/index.html")) {
					onBackPressed();
				}
				// The key is consumed whenever the WebView could go back, even after onBackPressed
				// was called above.
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Registered as the JavaScript object "Android"; JavascriptInterface methods are invoked on a
	 * WebView thread, not the UI thread.
	 */
	private class JsCallback {

		//控制父布局是否拦截触摸事件
		@JavascriptInterface
		public void requestEvent(boolean b) {
			// Passing true keeps parent views from intercepting touches, so the page can handle
			// its own gestures.
			myWebView.requestDisallowInterceptTouchEvent(b);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng page tracking: start and end are paired in onResume and onPause under the class's
		// simple name.
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		MobclickAgent.onResume(this);          //统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}
}

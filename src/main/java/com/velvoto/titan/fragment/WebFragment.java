/*
 * Shows one menu entry's web page and keeps every navigation away from that page out of the
 * embedded view. Links to other addresses and pop-up windows open in the video activity, while
 * pop-up download links for archives and packages go to an external viewer. The address and the
 * other menu fields arrive through the Menu constructor or initAttr and are saved to and restored
 * from instance state. After each page load, the system touch slop is pushed into the page's
 * initTouchSlop script. The page then uses the "Android" bridge to control whether parent views
 * may intercept its touches.
 */
package com.velvoto.titan.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.base.AgentFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.Menu;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAllowSchemWebViewClient;
import com.velvoto.titan.custom.CustomChromeWebViewClient;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.view.MyWebView;
import com.velvoto.titan.view.MyWebViewSimpleLisitener;
import com.velvoto.titan.view.SharePopupWindow;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebFragment extends AgentFragment {

	protected int id;
	protected int selected;
	protected int template;
	protected String name;
	protected String value;
	protected String sctionpath;
	/**
	 * Start page; shouldOverrideUrlLoading calls equals on this exact string for every navigation,
	 * so it must be non-null before the page loads.
	 */
	protected String url;

	private String jump_url = "";

	private MyWebView web_view;
	private LinearLayout ll_webview_content;

	private BaseActivity activity;

	/**
	 * No-argument constructor used when the system recreates the fragment; fields then come from
	 * saved state or from initAttr.
	 */
	public WebFragment(){

	}

	/**
	 * Copies the menu fields directly; a null menu leaves every field at its default, so url stays
	 * null.
	 */
	@SuppressLint("ValidFragment")
	public WebFragment(Menu menu) {
		if (menu != null) {
			this.id = menu.id;
			this.selected = menu.selected;
			this.template = menu.template;
			this.name = menu.name;
			this.value = menu.value;
			this.sctionpath = menu.sctionpath;
			this.url = menu.url;
		}
	}

	/**
	 * Same copy as the Menu constructor, for instances built with the no-argument constructor; it
	 * must run before onCreateView because the page load reads url.
	 */
	protected void initAttr(Menu menu) {
		if (menu != null) {
			this.id = menu.id;
			this.selected = menu.selected;
			this.template = menu.template;
			this.name = menu.name;
			this.value = menu.value;
			this.sctionpath = menu.sctionpath;
			this.url = menu.url;
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = (BaseActivity) getActivity();
		View rootView = inflater.inflate(R.layout.fragment_web, container, false);
		ll_webview_content = (LinearLayout) rootView.findViewById(R.id.ll_webview_content);

		web_view = (MyWebView) rootView.findViewById(R.id.web_view);

		// Registered before any page loads, so scripts on the first page already see
		// window.Android.
		web_view.addJavascriptInterface(new JsCallback(), "Android");
		web_view.setMyWebViewListener(new MyWebViewSimpleLisitener(activity) {

			@Override
			public void gotoNative(String json) {
				// Parses the page's JSON into a TTNews and lets IntentUtils choose the native
				// screen for it.
				TTNews data = JsonParserUtils.parseNaiveData(json);
				IntentUtils.intent(activity, data);
			}

			@Override
			public void share(String shareUrl, String shareTitle, String shareDesc, String logoPath, String friendCircle, String ttCircle) {
				LogUtils.logE("js_interface share", "share title = " + shareTitle + " \ndesc = " + shareDesc + "\nimg = " + logoPath + "\nurl = " + shareUrl);
				// The popup is anchored to the activity's content root; its show and dismiss
				// callbacks turn the activity's screen animation on and off.
				SharePopupWindow popupWindow = new SharePopupWindow(activity,
						(ViewGroup) activity.findViewById(android.R.id.content),
						new SharePopupWindow.SharePopupListener() {

							@Override
							public void onShow() {
								activity.startIvScreenAnim(true);
							}

							@Override
							public void onDismiss() {
								activity.startIvScreenAnim(false);

							}
						});
				popupWindow.setShareContent(shareTitle, shareDesc, logoPath, shareUrl, null, null);
				popupWindow.show();
			}

			@Override
			public void refreshWeb(WebView webView) {
				// Refresh is skipped entirely while offline, leaving the current page on screen.
				if (NetworkUtils.isNetworkConnected()) {
					webView.loadUrl(url);
				}
			}

			@Override
			public void openMyLocalPress() {
				IntentUtils.openPdfOffline(activity);
			}

			@Override
			public void openBuyTB() {
				IntentUtils.openBuyT(activity);
			}

			@Override
			public void authorPage(String uuid) {
				IntentUtils.openEditorInfo(activity, uuid);
			}
		});
		web_view.setWebViewClient(new CustomAllowSchemWebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Touch slop is the distance in pixels a finger must move before the system treats
				// it as a scroll; the page receives it as a quoted string, for example
				// initTouchSlop('24').
				int touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
				web_view.loadUrl("javascript:initTouchSlop('" + touchSlop + "')");
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				jump_url = url;
				if (!WebFragment.this.url.equals(url)) {
					TTVedioActivity.toTTVedioActivity(activity, name, url);
					return true;
				}
				return false;
			}


			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				if (!WebFragment.this.url.equals(request.getUrl().toString())) {
					TTVedioActivity.toTTVedioActivity(activity, name, request.getUrl().toString());
					return true;
				}
				return false;
			}


			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Any certificate error aborts the load instead of proceeding.
				handler.cancel();
			}
		});
		web_view.setWebChromeClient(new CustomChromeWebViewClient(activity) {
			@Override
			public boolean onCreateWindow(WebView view, boolean isDialog,
										  boolean isUserGesture, Message resultMsg) {
				// New windows get a child WebView; download links open externally,
				// everything else is handed to the video page.
				WebView mWebView = new WebView(activity);
				// The child view is added inside the parent web view and handed back through the
				// transport message; sendToTarget completes the window creation.
				view.addView(mWebView);
				WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
				transport.setWebView(mWebView);
				resultMsg.sendToTarget();
				mWebView.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						String format = "http.*\\.(apk|zip|rar|7z|ipa)([^.]*)?";
						Pattern pattern = Pattern.compile(format);
						Matcher matcher = pattern.matcher(url);
						System.out.println(matcher.matches());
						if (matcher.matches()) {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setData(Uri.parse(url));
							// Archive and package links go to whichever external app handles
							// ACTION_VIEW for that URL.
							startActivity(intent);
							return true;
						}
						TTVedioActivity.toTTVedioActivity(activity, name, url);
						// Other URLs open the video activity, and returning false also lets the
						// child web view load the same URL.
						return false;
					}
				});
				// Returning true tells the WebView that a new window was supplied through the
				// transport.
				return true;
			}
		});
		web_view.loadUrl(url);
		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the menu fields so a recreated fragment can rebuild its page; url is read back in
		// onCreate and the rest in onViewStateRestored.
		outState.putInt("id", id);
		outState.putInt("selected", selected);
		outState.putInt("template", template);
		outState.putString("name", name);
		outState.putString("value", value);
		outState.putString("url", url);
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		if (savedInstanceState != null) {
			id = savedInstanceState.getInt("id");
			selected = savedInstanceState.getInt("selected");
			template = savedInstanceState.getInt("template");
			name = savedInstanceState.getString("name");
			value = savedInstanceState.getString("value");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false);
		if (savedInstanceState != null) {
			// Restored here rather than in onViewStateRestored because onCreateView, which loads
			// url, runs before view state is restored.
			url = savedInstanceState.getString("url");
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the web view from its container when the fragment is destroyed; the teardown
		// itself is done by CommonUtils.
		CommonUtils.onRemoveWebView(web_view, ll_webview_content);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Analytics page keyed by runtime class name, so subclasses report separately; the onPause
		// call with the same key closes it.
		MobclickAgent.onPageStart(getClass().getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}

	@Override
	protected void noNetworkClick() {

	}

	@Override
	protected boolean onFirstVisibleToUser() {
		return false;
	}

	@Override
	protected void onNotifyThisClass(EventMessage msg) {

	}

	@Override
	protected void onVisibleToUser() {
	}

	@Override
	protected void onInvisibleToUser() {
	}


	private class JsCallback {
		@JavascriptInterface
		public void requestEvent(boolean isDisallow) {
			// Called from page scripts through Android.requestEvent; true keeps ancestor views
			// from taking the page's touch gestures, false lets them intercept again.
			web_view.requestDisallowInterceptTouchEvent(isDisallow);
		}
	}
}

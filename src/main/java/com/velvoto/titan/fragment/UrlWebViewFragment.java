/*
 * Hosts one web page whose address comes from the "url" fragment argument, and connects the page's
 * actions to native screens. onCreateView reads the argument, inflates the layout and starts the
 * load. It then attaches the view client, the chrome client, an action listener and a JavaScript
 * bridge named "Android". refreshWeb later reloads the same stored address. Page-view analytics
 * start when the fragment becomes visible and end on pause or when it is hidden.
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

public class UrlWebViewFragment extends AgentFragment {
	/**
	 * Host activity captured in onAttach; every listener callback below launches its screens from
	 * it.
	 */
	private Activity mActivity;
	private MyWebView mWebView;
	private String mUrl;

	@Override
	protected void onVisibleToUser() {
		// Uses the runtime simple class name as the page key so a subclass reports under its own
		// name; onPageEnd must receive the same key to close the page.
		MobclickAgent.onPageStart(getClass().getSimpleName());
	}

	@Override
	protected void onInvisibleToUser() {
		if (isStartPage) {
			MobclickAgent.onPageEnd(getClass().getSimpleName());
		}
	}

	@Override
	protected void onNotifyThisClass(EventMessage msg) {
	}

	@Override
	protected boolean onFirstVisibleToUser() {
		return false;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast requires the fragment to be attached to an Activity context; any other context
		// throws ClassCastException here.
		mActivity = (Activity) context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		if (args != null) {
			// When no arguments bundle is set, mUrl keeps its previous value, which is null on
			// first creation.
			mUrl = args.getString("url");
		}
		View parent = inflater.inflate(R.layout.fragment_url_webview, container, false);
		mWebView = (MyWebView) parent.findViewById(R.id.urlWebView);
		mWebView.loadUrl(mUrl);

		mWebView.setWebViewClient(new CustomAllowSchemWebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				return super.shouldOverrideUrlLoading(view, url);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
		});
		mWebView.setWebChromeClient(new CustomChromeWebViewClient(mActivity));
		mWebView.setMyWebViewListener(new MyWebViewSimpleLisitener(mActivity) {
			@Override
			public void opemWebView(String url, String logoUrl, String showBack, String showControl) {
				IntentUtils.openWebView(mActivity, url, logoUrl, showBack, showControl, false);
			}

			@Override
			public void opemWebView(String url) {
				IntentUtils.openWebView(mActivity, url, false);
			}

			@Override
			public void openVip() {
				IntentUtils.openVipActivity(mActivity);
			}

			@Override
			public void refreshWeb(WebView webView) {
				// Reloads the original argument URL rather than the page currently shown, so
				// in-page navigation is dropped on refresh.
				webView.loadUrl(mUrl);
			}

			@Override
			public void login() {
				IntentUtils.openLogin(mActivity);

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
			public void authorPage(String uuid) {
				IntentUtils.openEditorInfo(mActivity, uuid);
			}
		});
		// Exposes JsCallback to page scripts as window.Android, so a script can call
		// Android.requestEvent(true).
		mWebView.addJavascriptInterface(new JsCallback(), "Android");
		return parent;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the analytics page started in onVisibleToUser, using the same class-name key.
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}

	@Override
	protected void noNetworkClick() {

	}

	private class JsCallback {
		@JavascriptInterface
		public void requestEvent(boolean isDisallow) {
			// True stops ancestor views from intercepting touch events so gestures inside the page
			// reach the web view; false lets them intercept again.
			mWebView.requestDisallowInterceptTouchEvent(isDisallow);
		}
	}
}

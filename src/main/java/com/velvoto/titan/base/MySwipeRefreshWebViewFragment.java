/*
 * Base fragment that shows a URL in a ScrollWebView inside a SwipeRefreshLayout. onCreateView
 * inflates the subclass layout or a default, looks up the two views and wires the listeners.
 * Pull-to-refresh is enabled when the page reaches its top, and it is disabled on scroll while the
 * network is connected. A refresh gesture or the fragment becoming visible calls initData.
 * initData loads getUrl() when online; otherwise it stops the spinner and shows a toast if the
 * fragment is visible. Page completion and load errors both stop the refresh spinner.
 */
package com.velvoto.titan.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.view.ScrollWebView;

public abstract class MySwipeRefreshWebViewFragment extends AgentFragment{
    protected BaseActivity activity;
    protected SwipeRefreshLayout layout_swipe_refresh;
    protected ScrollWebView web_view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (BaseActivity) getActivity();
        View root_view = inflater.inflate(getRootRes(), container, false);
        init(root_view);
        setListener();
        return root_view;
    }

    /**
     * A zero or negative getRootViewRes falls back to the default layout.
     */
    private int getRootRes() {
        return getRootViewRes() > 0 ? getRootViewRes() : R.layout.fragment_my_swipe_refresh_wev_view;
    }

    protected abstract int getRootViewRes();

    /**
     * Must run before setListener, which dereferences web_view and layout_swipe_refresh;
     * subclasses overriding it should call super.
     */
    protected void init(View view) {
        layout_swipe_refresh = view.findViewById(R.id.layout_swipe_refresh);
        web_view = view.findViewById(R.id.web_view);
    }

    protected abstract String getUrl();

    protected void setListener() {
        WebSettings web_settings = web_view.getSettings();
        web_settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        web_settings.setBuiltInZoomControls(false);
        web_settings.setJavaScriptEnabled(true);
        web_settings.setJavaScriptCanOpenWindowsAutomatically(true);
        web_settings.setUseWideViewPort(true);
        // The smallest initial scale, together with the wide viewport, lets the page open zoomed
        // out to its full width.
        web_view.setInitialScale(1);
        web_view.setVerticalScrollBarEnabled(false);
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Both the finished and the error callbacks stop the spinner, so a failed load
                // does not leave it spinning.
                layout_swipe_refresh.setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                layout_swipe_refresh.setRefreshing(false);
            }

        });
        web_view.setOnScrollChangeListener(new ScrollWebView.OnScrollChangeListener() {
            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {
            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {
                // Pull-to-refresh is allowed only with the page scrolled to its top, so a downward
                // drag elsewhere scrolls the page.
                layout_swipe_refresh.setEnabled(true);
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Offline, scrolling leaves refresh enabled, so the user can still pull to retry.
                if (NetworkUtils.isNetworkConnected()) {
                    layout_swipe_refresh.setEnabled(false);
                }
            }
        });
        web_view.setWebChromeClient(new WebChromeClient());
        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }

    protected void initData(){
        LogUtils.logE(TAG, "web_view url = "+getUrl());
        // Offline loads never reach loadUrl; the toast is shown only while the fragment is
        // visible, so hidden tabs stay silent.
        if (!NetworkUtils.isNetworkConnected()) {
            if (isVisibleToUser()) {
                NetworkUtils.noNetworkToast();
            }
            layout_swipe_refresh.setRefreshing(false);
            return;
        }
        web_view.loadUrl(getUrl());
    }

    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean forceUpdate) {
        super.onVisibleToUserChanged(isVisibleToUser, forceUpdate);
        // Each time the fragment becomes visible, the page is reloaded, not only the first time.
        if (isVisibleToUser) {
            initData();
		}
	}

}

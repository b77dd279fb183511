/*
 * Base lazy-loading fragment that manages an offline panel. After the activity is created, it
 * finds the panel's views, wires the refresh button and shows the panel if no network is
 * connected. Pressing refresh runs noNetworkRefresh, the subclass's noNetworkClick and then
 * noNetworkRefreshFinish, in that order. The panel is therefore hidden after the subclass starts
 * its reload, and if the network is still down, a delayed noNetwork call brings it back.
 */
package com.velvoto.titan.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.LogUtils;

public abstract class AgentFragment extends LazyLoadingFragment {
    /**
     * Holds the runtime subclass's simple name, so log lines name the concrete fragment.
     */
    protected String TAG = getClass().getSimpleName();
    /**
     * 网络异常
     */
    protected View layout_no_netwrok;
    /**
     * 刷新
     */
    protected View tv_refresh;
    /**
     * 下拉刷新
     **/
    protected SwipeRefreshLayout layout_swipe_refresh;
    /**
     * 异常图片
     */
    protected ImageView iv_no_network;
    /**
     * 网络提示文字
     */
    protected TextView tv_network_msg;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //网络异常时的刷新
        layout_no_netwrok = getView().findViewById(R.id.layout_no_netwrok);
        tv_refresh = getView().findViewById(R.id.tv_refresh);
        iv_no_network = (ImageView) getView().findViewById(R.id.iv_no_network);
        tv_network_msg = (TextView) getView().findViewById(R.id.tv_network_msg);
        // The click handling is attached only when the layout has a refresh button.
        if (tv_refresh != null) {
            tv_refresh.setOnClickListener(view -> {
                noNetworkRefresh();
                noNetworkClick();
                noNetworkRefreshFinish();
            });
        }
        // Connectivity is checked once here, when the view is set up; a later loss of connection
        // is not watched by this class.
        if (!NetworkUtils.isNetworkConnected()) {
            noNetwork();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.logE("===", TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 没网
     */
    protected void noNetwork() {
        // Inside this block the message text, image and button are used without their own checks,
        // so a layout that has the panel must also contain those three views.
        if (layout_no_netwrok != null) {
            layout_no_netwrok.setVisibility(View.VISIBLE);
            tv_network_msg.setText("网络异常，请刷新重试");
            iv_no_network.setImageResource(R.mipmap.no_network_refresh);
            tv_refresh.setVisibility(View.VISIBLE);
        }
        // Pull-to-refresh is disabled while offline; noNetworkRefresh turns it back on.
        if (layout_swipe_refresh != null) {
            layout_swipe_refresh.setEnabled(false);
        }
        LogUtils.logE(TAG, "fragment : " + getClass().getSimpleName() + " , visibily to be user : " + isVisibleToUser());
        // The toast is raised only while isVisibleToUser() reports true, so a fragment that is not
        // on screen only updates its panel.
        if (isVisibleToUser()) {
            NetworkUtils.noNetworkToast();
        }
    }

    /**
     * 刷新完成
     */
    protected void noNetworkRefreshFinish() {
        if (layout_no_netwrok != null) {
            layout_no_netwrok.setVisibility(View.GONE);
        }
    }

    /**
     * 没网刷新
     */
    protected void noNetworkRefresh() {
        if (layout_swipe_refresh != null) {
            layout_swipe_refresh.setEnabled(true);
            layout_swipe_refresh.setRefreshing(true);
        }
        if (layout_no_netwrok != null) {
            iv_no_network.setImageResource(R.mipmap.no_network_refreshing);
            tv_network_msg.setText("刷新中...");
            tv_refresh.setVisibility(View.GONE);
        }
        if (!NetworkUtils.isNetworkConnected()) {
            // The 100 ms delay lets the "refreshing" state show briefly before the offline state
            // returns. getActivity() is null if the fragment is detached by then, so the call is skipped.
            new Handler().postDelayed(() -> {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> noNetwork());
                }
            }, 100);
        }
    }

    /**
     * Subclass hook that runs between noNetworkRefresh and noNetworkRefreshFinish when the refresh
     * button is pressed.
     */
    protected abstract void noNetworkClick();

    /**
     * 显示无网络提示
     *
     * @param show 未使用
     */
    protected void showNoNetworkToast(boolean show) {
        // The show flag is ignored; the toast is always shown.
        NetworkUtils.noNetworkToast();
    }
}

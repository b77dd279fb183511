/*
 * Overlays a no-network page onto a container supplied by the caller, and reports taps on its
 * refresh and offline-reading buttons through a callback. The page exists only while noNetworkView
 * is non-null. showView inflates and adds it once, later calls just hide the refreshing indicator,
 * and loadFinish removes it so that the next showView inflates it afresh. setNoNetworkCallback
 * must be called before showView, which otherwise logs an error and returns false.
 */
package com.velvoto.titan.tools;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.network.NetworkUtils;

public class NoNetWorkManager {

    private static final String TAG = "NoNetWorkManager";
    private final ViewGroup noNetWorkViewGroup;
    private NoNetworkCallback noNetworkCallback;
    /**
     * Non-null while the page is attached; the view fields below are filled from it by findViews.
     */
    private View noNetworkView;
    private TextView refreshTv;
    private TextView gotoPdfTv;
    private View refreshingView;
    private View gotoPdfBtn;

    public interface NoNetworkCallback {

        void clickRefresh();

        void clickGotoPdf();
    }

    /**
     * @param noNetWorkViewGroup 无网络界面将要加入的布局容器，添加无网络界面在容器内部的最前端
     */
    public NoNetWorkManager(ViewGroup noNetWorkViewGroup) {
        this.noNetWorkViewGroup = noNetWorkViewGroup;
    }

    public boolean isShow() {
        return noNetworkView != null;
    }

    public void showLoading() {
        if (isShow()) {
            refreshingView.setVisibility(View.VISIBLE);
        }
    }

    public boolean showView(boolean show) {
        return showView(show, false);
    }

    public boolean showView() {
        return showView(false, false);
    }

    /**
     * @return true 显示了无网络页面，false 未显示无网络页面
     */
    public boolean showView(boolean show, boolean showGotoPdf) {
        // Shows the page when the device is offline, or when the caller forces it with show set to
        // true; otherwise nothing changes and false is returned.
        if (!NetworkUtils.isNetworkConnected() || show) {
            if (noNetworkCallback == null) {//未设置回调
                Log.e(TAG, "显示无网提示页面失败，未初始化回调");
                return false;
            }
            if (noNetWorkViewGroup == null) {//未设置容器
                Log.e(TAG, "显示无网提示页面失败，未初始化无网页面");
                return false;
            }

            // A repeat call only clears the refreshing indicator started by a refresh tap;
            // showGotoPdf is not applied again to the existing page.
            if (noNetworkView != null) {//无网页面已展示
                refreshingView.setVisibility(View.GONE);
                return true;
            }

            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Inflated without a parent, so the MATCH_PARENT params given to addView set its size;
            // findViews must run before gotoPdfBtn is hidden below, because that field is set
            // there.
            noNetworkView = LayoutInflater.from(TTApp.c()).inflate(R.layout.item_no_network, null);
            findViews();
            setLisitener();
            noNetWorkViewGroup.addView(noNetworkView, lp);
            if (!showGotoPdf) {
                gotoPdfBtn.setVisibility(View.GONE);
            }
            return true;
        }
        return false;
    }


    /**
     * Clears noNetworkView even when there is no container, so isShow turns false and showLoading
     * does nothing until the next showView.
     */
    public void loadFinish() {
        if (noNetWorkViewGroup != null && noNetworkView != null) {
            noNetWorkViewGroup.removeView(noNetworkView);
        }
        noNetworkView = null;
    }

    public void setNoNetworkCallback(NoNetworkCallback noNetworkCallback) {
        this.noNetworkCallback = noNetworkCallback;
    }

    private void findViews() {
        if (noNetworkView == null) {
            return;
        }
        refreshTv = (TextView) noNetworkView.findViewById(R.id.no_network_refresh_btn_tv);
        gotoPdfTv = (TextView) noNetworkView.findViewById(R.id.no_network_goto_pdf_btn_tv);
        refreshingView = noNetworkView.findViewById(R.id.no_network_refreshing_lyt);
        gotoPdfBtn = noNetworkView.findViewById(R.id.no_network_goto_pdf_btn);
    }

    private void setLisitener() {
        if (refreshTv != null) {
            refreshTv.setOnClickListener(v -> {
                //添加无网络界面刷新点击数
                LogModel.getInstance().putLogToDb(TTApp.c(), LogIdEnum.NONET_REFRESH, null);
                if (noNetworkCallback != null) {
                    // The indicator shown here is hidden again by the next showView call made
                    // while the page is still attached.
                    refreshingView.setVisibility(View.VISIBLE);
                    noNetworkCallback.clickRefresh();
                }
            });
        }
        if (gotoPdfTv != null) {
            gotoPdfTv.setOnClickListener(v -> {
                //添加离线访问点击数
                LogModel.getInstance().putLogToDb(TTApp.c(), LogIdEnum.NONET_LOCALNEWSPAPERBUTTON, null);
                if (noNetworkCallback != null) {
                    noNetworkCallback.clickGotoPdf();
                }
            });
        }
        if (noNetworkView != null) {
            // An empty listener makes the page clickable, so taps on it are consumed instead of
            // reaching views beneath it in the container.
            noNetworkView.setOnClickListener(v -> {

            });
        }
    }
}

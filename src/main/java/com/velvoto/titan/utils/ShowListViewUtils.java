/*
 * Switches a page between list, progress and no-data views from a single code; any of the three
 * views may be null and is then skipped.
 */
package com.velvoto.titan.utils;

import android.view.View;

/**
 * 页面显示布局切换工具类
 */
public class ShowListViewUtils {

    private final View listView;
    private final View pb;
    private final View tvNoData;

    public ShowListViewUtils(View listView, View pb, View tvNoData) {
        this.listView = listView;
        this.pb = pb;
        this.tvNoData = tvNoData;
    }

    /**
     * 948576 shows the list and the progress bar, 48576 shows only the list, and -948576 shows
     * only the no-data view. Any other code hides all three.
     */
    public void showListView(int server_code) {
        if (listView != null) {
            listView.setVisibility(48576 == server_code || 948576 == server_code ? View.VISIBLE : View.GONE);
        }

        if (tvNoData != null) {
            tvNoData.setVisibility(-948576 == server_code ? View.VISIBLE : View.GONE);
        }

        if (pb != null) {
            pb.setVisibility(948576 == server_code ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Touches only the progress view, leaving the list and no-data views as they are.
     */
    public void loading(boolean isShowPb) {
        if (pb != null) {
            pb.setVisibility(isShowPb ? View.VISIBLE : View.GONE);
        }
    }
}

/*
 * Finds the storage directory through FileUtils.getStorageDir and writes the name and path of each
 * entry to the log. It also binds an UploadVideoListAdapter to list_view, but the directory
 * listing is only logged and never handed to the adapter. onCreate sets the layout, fills the view
 * fields, and then runs setListener, initAdapterView and initData in that order.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.UploadVideoListAdapter;
import com.velvoto.titan.qu_pai.FileUtils;
import com.velvoto.titan.base.event.EventMessage;
import com.fenvilor.mylibrary.utils.InitViewByIdUtils;
import com.fenvilor.mylibrary.utils.LogUtils;

import java.io.File;

public class UploadVideoListActivity extends BaseActivity {
    private View layout_top_left;// 顶部左侧布局
    private SwipeRefreshLayout layout_swipe_refresh;//下拉刷新布局
    private ListView list_view;
    private UploadVideoListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_msg);

        try {
            // list_view is assigned nowhere else in this class, so this call must fill it before
            // initAdapterView calls setAdapter on it; a failure here is only printed.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setListener();

        initAdapterView();

        initData();
    }

    private void setListener() {

    }

    private void initAdapterView() {
        adapter = new UploadVideoListAdapter(this);
        list_view.setAdapter(adapter);
    }

    private void initData() {
        //调用QuPai的storage
        final File video_dir = FileUtils.getStorageDir(this);
        // A null directory is logged as null, not dereferenced.
        LogUtils.logE(TAG, "path = " + (video_dir != null ? video_dir.getAbsolutePath() : null));
        if (video_dir != null) {
            // listFiles returns null when the path is not a directory or cannot be read, which is
            // why that case is checked separately.
            File[] video_arr = video_dir.listFiles();
            if (video_arr != null) {
                for (int i = 0; i < video_arr.length; i++) {
                    LogUtils.logE(TAG, "file name = " + video_arr[i].getName()+" , file path = "+video_arr[i].getAbsolutePath());
                }
            }else {
                LogUtils.logE(TAG,"video_arr is null");
            }
        } else {
            LogUtils.logE(TAG, "video_dir is null");
        }

    }

    @Override
    protected void onNotifyThisClass(EventMessage bean) {

    }

}

/*
 * Uploads stored click-log rows in batches of at most 20. startUpload reloads pending rows from
 * LogModel. runningUpload sends the front of that list as one JSON string and calls itself again
 * from the network callback until the list is empty. runningQueen is a subList view of waiteQueen,
 * so clearing it after each batch also removes those rows from the pending list.
 */
package com.velvoto.titan.utils;

import android.text.TextUtils;
import android.util.Log;

import com.velvoto.titan.db.log.LogCommonTable;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class UploadLogManager {
    private static final int MAX_SINGLE_UPLPAD_NUM = 20;//单次上传日志最大数量
    private List<LogCommonTable> runningQueen;//正在上传的队列
    private List<LogCommonTable> waiteQueen;//待上传的列表
    private boolean isPause = false;//是否暂停
    private boolean isStart = false;//标志是否开始上传

    public static UploadLogManager getInstance() {
        return LazyHolder.instance;
    }

    private static class LazyHolder {
        private static final UploadLogManager instance = new UploadLogManager();
    }

    private UploadLogManager() {
        runningQueen = new ArrayList<>();
        waiteQueen = LogModel.getInstance().selectLogTable();
    }

    /**
     * 开始上传
     */
    public void startUpload() {
        // Ignored while a batch is in flight or a run is active, so repeated calls do not start
        // parallel upload chains.
        if (runningQueen.size() == 0 && !isStart) {
            waiteQueen = LogModel.getInstance().selectLogTable();
            isStart = true;
            isPause = false;
            runningUpload();
        }
    }

    private void runningUpload() {
        if (isPause) {
            isStart = false;
            return;
        }
        if (waiteQueen.size() == 0) {
            isStart = false;
            return;
        }

        // Together the two checks take min(size, 20) rows; with 45 pending rows the batches are
        // 20, 20 and 5, and then the empty check ends the run.
        if (waiteQueen.size() >= MAX_SINGLE_UPLPAD_NUM) {
            runningQueen = waiteQueen.subList(0, MAX_SINGLE_UPLPAD_NUM);
        }
        if (waiteQueen.size() < MAX_SINGLE_UPLPAD_NUM) {
            runningQueen = waiteQueen.subList(0, waiteQueen.size());
        }
        String logBeanStr = LogModel.getInstance().castToJsonStr(runningQueen);
        // A batch whose JSON conversion is null or empty is deleted from storage and skipped
        // rather than sent.
        if (TextUtils.isEmpty(logBeanStr)) {
            LogModel.getInstance().deleteLogTable(runningQueen);
            runningQueen.clear();
            runningUpload();
            return;
        }

        Log.e("UploadManager", "uploadNum:" + runningQueen.size());
        NetworkUtils.getInstance().uploadClickLog(logBeanStr, new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                Log.e("UploadManager", "uploadSuccess:" + result + " uploadNum:" + runningQueen.size());
                LogModel.getInstance().deleteLogTable(runningQueen);
                runningQueen.clear();
                runningUpload();
            }

            @Override
            public void error(Call call, IOException e) {
                // The failed rows leave the in-memory list but stay in the table, so the next
                // startUpload reloads them.
                runningQueen.clear();//上传失败，清空队列继续上传
                runningUpload();
            }
        });
    }
}

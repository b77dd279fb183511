/*
 * Turns a highlights reply into a screen. success parses the body into MatchVideoUrlBean through
 * NetworkUtils and rejects incomplete replies with a toast. It then reads the play mode from the
 * stored init config and calls one of two IntentUtils.openWebView overloads; error does nothing.
 */
package com.velvoto.titan.activity;

import android.text.TextUtils;
import android.util.Log;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.MatchVideoUrlBean;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Call;

/**
 * Callback for the match highlight URL request. It opens the share URL in a web view styled by the
 * server config value match_video_play.
 */
class ScheduleAndResultsDetailActivityHighlightsOpener extends CustomCallback{
        /**
         * The screen the web view is opened from.
         */
        final ScheduleAndResultsDetailActivity activity;

        ScheduleAndResultsDetailActivityHighlightsOpener(ScheduleAndResultsDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void success(Call call, String result) {
            // A null result from sendSuccessBean falls into the failure branch below.
            final MatchVideoUrlBean msg = NetworkUtils.getInstance().sendSuccessBean(result, MatchVideoUrlBean.class);
            // Any missing link in the chain, a non-200 code, or an empty share URL is treated as
            // failure, so the openWebView calls below never receive null.
            if (msg == null || msg.getCode() != 200 || msg.getContent() == null ||
                    msg.getContent().getMatchVideo() == null || TextUtils.isEmpty(msg.getContent().getMatchVideo().getShareurl())) {
                ToastUtils.getInstance().makeToast("打开集锦失败");
                Log.e("ScheduleAndResultsD", "请求集锦url失败");
                return;
            }
            try {
                // Values other than 0 or 1 parse fine but open nothing and show no toast. Only a
                // non-numeric value reaches the error toast.
                int player = Integer.parseInt(TTApp.getApp().initEntity.getOther().getMatch_video_play());
                if (player == 0) {
                    // Mode 0 passes explicit colours, a style name and false, while mode 1 uses
                    // the overload that takes only the URL.
                    IntentUtils.openWebView(activity, msg.getContent().getMatchVideo().getShareurl(), "#ffffffff", "#ff000000", "black", false);
                }else if (player == 1){
                    IntentUtils.openWebView(activity, msg.getContent().getMatchVideo().getShareurl());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                ToastUtils.getInstance().makeToast("打开集锦失败");
                Log.e("ScheduleAndResultsD", "获取打开集锦方式参数错误");
            }
        }

        /**
         * Network errors are ignored: no toast and no log.
         */
        @Override
        public void error(Call call, IOException e) {

        }
    }

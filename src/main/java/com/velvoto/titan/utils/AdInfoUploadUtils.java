/*
 * Reports one advertisement event to the analytics log endpoint, sending device, app and user
 * details along with the ad's id, source and type.
 */
package com.velvoto.titan.utils;

import android.content.Context;
import android.os.Build;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.umeng.analytics.AnalyticsConfig;

public class AdInfoUploadUtils {
    /**
     * 上传广告信息
     *
     * @param ad_id  广告id
     * @param source 广告来源
     */
    public static void unLoadAdInfo(String ad_id, String source, int type, Context activity) {
        // The request is sent only after getInitEntity reports success, because the base address
        // and path are read from initEntity's log section; if it fails, nothing is sent.
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl model) {
                String analysis_ad_log = TTApp.getApp().initEntity.getLog().getUrls().getAnalysis_ad_log();
                // Parameters go as alternating name and value strings, so type is converted with
                // type + ""; the activity is used only to look up the device id, and the response
                // and any failure are ignored.
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getLog().getBase(), analysis_ad_log, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String model) {
                    }

                    @Override
                    public void failed() {

                    }
                },
                        "dev_type", Build.MODEL,
                        "dev_id", NetworkUtils.getInstance().getDeviceId(activity),
                        "dev_os", "Android" + android.os.Build.VERSION.RELEASE,
                        "source", "app",
                        "tinfo_version", VersionUtils.getVersion(),
                        "channel", AnalyticsConfig.getChannel(TTApp.c()),
                        "ad_source", source,
                        "ad_id", ad_id,
                        "type", type + "",
                        "user_id", SPUtils.getInstance().getUid());
            }

            @Override
            public void failed() {

            }
        });

    }

}

/*
 * intent packs the title, address and coverPath as extras and starts this activity from the given
 * one. onCreate reads none of them; it shows a toast and finishes at once, so the screen never
 * stays open. onNotifyThisClass is empty, so event messages sent to this class are dropped.
 */
package com.velvoto.titan.qu_pai_live;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.utils.ToastUtils;

/**
 * 直播推流: the camera screen a user's live broadcast runs on, opened from LiveVideoReadyActivity
 * with the title, the address and the cover picture. The QuPai live recorder is not part of this
 * build, so no camera stream can start: the screen says so and closes.
 */
public class LiveCameraActivity extends BaseActivity {

    public static void intent(Activity activity, String title, String address, String coverPath) {
        Intent i = new Intent(activity, LiveCameraActivity.class);
        i.putExtra("title", title);
        i.putExtra("address", address);
        i.putExtra("coverPath", coverPath);
        activity.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtils.getInstance().makeToast("直播推流不可用");
        // finish right after super.onCreate closes the activity before any layout is set.
        finish();
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {

    }
}

/*
 * Picks the push target out of the intent, then sends it either as an event to running screens or
 * in a launch intent. Plain extras are read first, and the JSON extra is parsed only as a
 * fallback. The route depends only on whether ActivityManager counts any live activity.
 */
package com.velvoto.titan.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.velvoto.titan.activity.AdActivity;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.utils.ActivityManager;

import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

/**
 * Receives the tap on a push notification (JPushUtils.showNotification, or
 * NotificationJumpActivity's re-broadcast). The target is the push's "detailurl" and "activity"
 * (newsDetail or videoDetail), given as extras or inside the push's JSON extra. While the app runs,
 * the PUSH event goes to AdActivity (which forwards it to MainActivity) and MainActivity (which
 * opens the detail page); otherwise the app is started at AdActivity with the target.
 */
public class MyReceiver extends BroadcastReceiver {

    /**
     * The extra of a push that holds its custom JSON fields.
     */
    private static final String EXTRA_JSON = "cn.jpush.android.EXTRA";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            return;
        }
        Bundle bundle = intent.getExtras();
        String detailurl = null;
        String activity = null;
        if (bundle != null) {
            detailurl = bundle.getString("detailurl");
            activity = bundle.getString("activity");
            String json = bundle.getString(EXTRA_JSON);
            // The JSON is used only when the plain detailurl is empty. In that case both values
            // come from the JSON, overwriting a plain activity extra, and a key missing there
            // gives null.
            if (TextUtils.isEmpty(detailurl) && !TextUtils.isEmpty(json)) {
                try {
                    JSONObject obj = new JSONObject(json);
                    detailurl = obj.optString("detailurl", null);
                    activity = obj.optString("activity", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // A count above zero means a screen is alive to take the event. With 0 the app is started
        // fresh instead.
        if (ActivityManager.getInstance().getActivityCount() > 0) {
            EventMessage message = new EventMessage(EventType.PUSH, AdActivity.class, MainActivity.class);
            message.putData("detailurl", detailurl);
            message.putData("activity", activity);
            EventPost.postMainThread(message);
        } else {
            Intent start = new Intent(context, AdActivity.class);
            // A receiver's context is not an activity, so starting an activity from it needs a new
            // task.
            start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Extras are added only when both values are present, so AdActivity gets no target if
            // either is missing. The event branch above sends nulls through as they are.
            if (detailurl != null && activity != null) {
                start.putExtra("detailurl", detailurl);
                start.putExtra("activity", activity);
            }
            context.startActivity(start);
        }
    }
}

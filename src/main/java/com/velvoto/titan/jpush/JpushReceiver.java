/*
 * Handles JPush alias operation results. Error code 0 is logged as success. Code 6002, which the
 * log describes as a timeout, schedules one setAlias retry with the same sequence and alias after
 * 60,000 ms on the main looper. Other codes are ignored.
 */
package com.velvoto.titan.jpush;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class JpushReceiver extends JPushMessageReceiver {
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        int code = jPushMessage.getErrorCode();
        if(code == 0)
            Log.i("JpushReceiver", "Set tag and alias success");
        else if(code == 6002){
            Log.i("JpushReceiver", "Failed to set alias and tags due to timeout. Try again after 60s.");
            //延迟60s来调用 JPushInterface.setAlias
            new Handler(context.getMainLooper()).postDelayed(()->
                    JPushInterface.setAlias(context, jPushMessage.getSequence(), jPushMessage.getAlias()),1000 * 60);
        }
    }
}

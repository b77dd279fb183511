/* Stand-in for the JPush SDK (not served by any registry): the receiver base class for push results.
   With no push service there are no messages, so a broadcast it gets carries nothing to hand on. */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    /**
     * Dispatches nothing; the real receiver routes alias results to onAliasOperatorResult.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}

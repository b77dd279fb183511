/* Stand-in for the Umeng Community SDK (not served by any registry): tells the app's screens that the
   signed-in user changed, by a broadcast carrying the user's id. */
package com.umeng.comm.ui.utils;

import android.content.Context;
import android.content.Intent;

import com.umeng.comm.core.beans.CommUser;

public class BroadcastUtils {

    public static final String ACTION_USER_UPDATE = "com.umeng.comm.ACTION_USER_UPDATE";

    public static void sendUserUpdateBroadcast(Context context, CommUser user) {
        Intent intent = new Intent(ACTION_USER_UPDATE);
        intent.setPackage(context.getPackageName());
        intent.putExtra("user_id", user.id);
        context.sendBroadcast(intent);
    }
}

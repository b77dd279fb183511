/* Stand-in for the Umeng Community SDK (not served by any registry): keeps the signed-in user. */
package com.umeng.comm.core.utils;

import android.content.Context;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;

public class CommonUtils {

    public static void saveLoginUserInfo(Context context, CommUser user) {
        CommConfig.getConfig().loginedUser = user;
    }
}

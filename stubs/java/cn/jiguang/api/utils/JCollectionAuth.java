/* Stand-in for the JCore SDK (not served by any registry): the push SDK's data-collection consent.
   No push SDK runs here, so nothing is collected either way. */
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    private JCollectionAuth() {
    }

    public static void setAuth(Context context, boolean isAuth) {
    }
}

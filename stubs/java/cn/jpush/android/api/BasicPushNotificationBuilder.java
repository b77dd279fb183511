/* Stand-in for the JPush SDK (not served by any registry): holds the notification style the app sets;
   with no push service nothing is ever shown with it. */
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {

    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}

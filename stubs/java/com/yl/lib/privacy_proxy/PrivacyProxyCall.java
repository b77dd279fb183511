/* Stand-in for PrivacySentry (not served by any registry): its proxies for privacy-sensitive framework
   calls. Nothing is recorded here; each call is handed on to the framework unchanged. */
package com.yl.lib.privacy_proxy;

import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.List;

public class PrivacyProxyCall {

    public static class Proxy {

        public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(ActivityManager manager) {
            return manager.getRunningAppProcesses();
        }

        public static List<PackageInfo> getInstalledPackages(PackageManager manager, int flags) {
            return manager.getInstalledPackages(flags);
        }

        public static List<ResolveInfo> queryIntentActivities(PackageManager manager, Intent intent, int flags) {
            return manager.queryIntentActivities(intent, flags);
        }

        @SuppressWarnings("deprecation")
        public static void setText(ClipboardManager manager, String text) {
            manager.setText(text);
        }

        @SuppressWarnings("deprecation")
        public static String getDeviceId(TelephonyManager manager) {
            return manager.getDeviceId();
        }

        public static String getStringSystem(ContentResolver resolver, String name) {
            return Settings.Secure.getString(resolver, name);
        }
    }
}

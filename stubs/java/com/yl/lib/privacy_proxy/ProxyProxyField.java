/* Stand-in for PrivacySentry (not served by any registry): its proxy for privacy-sensitive framework
   fields, holding the framework's value unchanged. */
package com.yl.lib.privacy_proxy;

import android.os.Build;

public class ProxyProxyField {

    @SuppressWarnings("deprecation")
    public static final String proxySerial = Build.SERIAL;
}

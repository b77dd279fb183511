/* Stand-in for the Ping++ One payment SDK (not served by any registry): only the flags choosing which
   pay channels its screen would offer; the screen itself is never opened by the app. */
package com.pingplusplus.libone;

public class PayActivity {

    public static boolean SHOW_CHANNEL_WECHAT = true;
    public static boolean SHOW_CHANNEL_UPMP = true;
    public static boolean SHOW_CHANNEL_BFB = true;
    public static boolean SHOW_CHANNEL_ALIPAY = true;
}

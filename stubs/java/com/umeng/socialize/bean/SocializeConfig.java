/* Stand-in for the Umeng Share SDK (not served by any registry): the share configuration. No
   platform's single-sign-on handler is registered here (no platform app is installed), so a
   request code finds none. */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}

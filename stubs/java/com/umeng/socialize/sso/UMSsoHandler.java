/* Stand-in for the Umeng Share SDK (not served by any registry): the older single-sign-on handler. No
   platform app is installed here, so there is no sign-in result to finish. */
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}

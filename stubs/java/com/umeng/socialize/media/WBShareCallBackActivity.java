/* Stand-in for the Umeng Share SDK (not served by any registry): the screen the Weibo app returns to
   after a share. No Weibo app is installed here, so no share comes back: it closes at once. */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

/* Stand-in for the Umeng Feedback SDK (not served by any registry): feedback replies by push; with no
   push service none arrive. */
package com.umeng.fb.push;

import android.content.Context;

public class FeedbackPush {

    private static FeedbackPush instance;

    private FeedbackPush() {
    }

    public static synchronized FeedbackPush getInstance(Context context) {
        if (instance == null) {
            instance = new FeedbackPush();
        }
        return instance;
    }

    public void init(boolean inPushActivity) {
    }
}

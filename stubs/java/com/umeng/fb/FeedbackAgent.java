/* Stand-in for the Umeng Feedback SDK (not served by any registry): the feedback service can't be
   reached here, so there are no replies to sync. */
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {

    public FeedbackAgent(Context context) {
    }

    public void sync() {
    }
}

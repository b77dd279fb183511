/* Stand-in for the Qupai video recorder SDK (not served by any registry): reads a recording's result
   from the intent the recorder returns. No recorder is here, so no intent carries one and every
   value is absent (null, 0). */
package com.duanqu.qupai.editor;

import android.content.Intent;

public class EditorResult {

    public static final String XTRA_PATH = "qupai.edit.result.path";
    public static final String XTRA_THUMBNAIL = "qupai.edit.result.thumbnail";
    public static final String XTRA_DURATION = "qupai.edit.result.duration";

    private final Intent intent;

    public EditorResult(Intent intent) {
        this.intent = intent;
    }

    public String getPath() {
        return intent == null ? null : intent.getStringExtra(XTRA_PATH);
    }

    public String[] getThumbnail() {
        return intent == null ? null : intent.getStringArrayExtra(XTRA_THUMBNAIL);
    }

    public long getDuration() {
        return intent == null ? 0 : intent.getLongExtra(XTRA_DURATION, 0);
    }
}

/* Stand-in for the Sina Weibo SDK (not served by any registry): its FileProvider, which does what the
   androidx FileProvider does; this one hands the call on to it. */
package com.sina.weibo.sdk.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileProvider extends androidx.core.content.FileProvider {

    public static Uri getUriForFile(Context context, String authority, File file) {
        return androidx.core.content.FileProvider.getUriForFile(context, authority, file);
    }
}

/* Stand-in for the missing parts of the Inke live-room plug-in SDK (not served by any registry; the
   plug-in itself is never here): the progress of a plug-in download. */
package com.quavatro.ingkee.sdk.plugin.download;

public interface DownloadListener {

    void onProgress(int percent);

    void onComplete(String filePath);

    void onFailed(String reason);
}

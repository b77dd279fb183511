/*
 * Callbacks for a download's progress and for its success, failure, pause or cancellation.
 */
package com.velvoto.titan.listener;

public interface DownLoadListener {
    void onProgress(int progress);
    void onSuccess();
    void onFailed();
    void onPaused();
    void onCanceled();
}

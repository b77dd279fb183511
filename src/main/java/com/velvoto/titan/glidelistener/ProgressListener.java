/*
 * Callback that receives a single int progress value through onProgress.
 */
package com.velvoto.titan.glidelistener;

public interface ProgressListener {
    void onProgress(int progress);
}

/*
 * Plain holder pairing a download's url, file path and file name with the listener to notify. The
 * constructor assigns each argument to its public field as given.
 */
package com.quavatro.ingkee.sdk.plugin.entity;

import com.quavatro.ingkee.sdk.plugin.download.DownloadListener;

public class DownloadInfo {
    public String url;
    public String filePath;
    public String fileName;
    public DownloadListener listener;
    public DownloadInfo(String url, String filePath, String fileName, DownloadListener listener) {
        super();
        this.url = url;
        this.fileName = fileName;
        this.filePath = filePath;
        this.listener = listener;
    }
}

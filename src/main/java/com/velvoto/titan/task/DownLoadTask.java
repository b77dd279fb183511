/*
 * Downloads one URL into the SD root directory on a background thread, resuming from the bytes an
 * existing local file already holds. doInBackground first asks the server for the full length with
 * a plain GET. It then requests the remainder with a Range header and appends it through a
 * RandomAccessFile, publishing a percentage as it goes. The task ends with one of four integer
 * result codes, which onPostExecute turns into the matching listener call on the main thread.
 * pauseDownload and cancelDownload only set flags, which the copy loop checks after each read.
 */
package com.velvoto.titan.task;

import android.os.AsyncTask;

import com.velvoto.titan.listener.DownLoadListener;
import com.velvoto.titan.utils.SDUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadTask extends AsyncTask<String, Integer, Integer> {

    /**
     * Result codes returned by doInBackground and dispatched by onPostExecute; the four values
     * must stay distinct for the switch to pick the right callback.
     */
    private static final int TYPE_SUCXCSS = 0;

    private static final int TYPE_FAILED = 1;

    private static final int TYPE_PAUSED = 2;

    private static final int TYPE_CANCELED = 3;

    private final DownLoadListener mListener;

    /**
     * Set by pauseDownload and cancelDownload and polled by the copy loop after each read, so a
     * stop takes effect at the next chunk rather than mid-write.
     */
    private boolean isPaused = false;

    private boolean isCancelled = false;

    /**
     * Highest percentage already forwarded; it starts at 0, so a report of 0 is never passed on.
     */
    private int lastProgress;

    public DownLoadTask(DownLoadListener mListener) {
        this.mListener = mListener;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        int progress = values[0];
        // Only increases reach the listener: with lastProgress at 40, updates of 40, 40 and 41
        // produce a single onProgress(41).
        if (progress > lastProgress) {
            mListener.onProgress(progress);
            lastProgress = progress;
        }
    }

    @Override
    protected void onPostExecute(Integer integer) {
        switch (integer) {
            case TYPE_SUCXCSS:
                mListener.onSuccess();
                break;
            case TYPE_FAILED:
                mListener.onFailed();
                break;
            case TYPE_PAUSED:
                mListener.onPaused();
                break;
            case TYPE_CANCELED:
                mListener.onCanceled();
                break;
            default:
                break;
        }
    }

    @Override
    protected Integer doInBackground(String... strings) {
        InputStream is = null;
        RandomAccessFile savedFile = null;
        File file = null;
        String url = strings[0];
        try {
            long downloadedLength = 0;
            // Keeps the leading slash, so a URL ending in /files/a.pdf gives /a.pdf, which can be
            // appended directly to the root path.
            String fileName = url.substring(url.lastIndexOf("/"));
            String SD_ROOTpath = SDUtil.mSdRootPath;

            file = new File(SD_ROOTpath + fileName);
            // An existing file's size becomes the resume offset; a missing file means starting
            // from byte 0.
            if (file.exists()) {
                downloadedLength = file.length();
            }
            // 0 means the length request failed or got a code other than 200 or 206; a length
            // equal to the local size means the file is already complete, so no second request is
            // made.
            long contentLength = getContentLength(url);
            if (contentLength == 0) {
                return TYPE_FAILED;
            } else if (contentLength == downloadedLength) {
                return TYPE_SUCXCSS;
            }

            HttpURLConnection connection = null;
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.setRequestProperty("User-Agent", "android");
            // Asks only for the bytes after the local copy; with 1000 bytes on disk this sends
            // bytes=1000-.
            connection.setRequestProperty("Range", "bytes=" + downloadedLength + "-");
            connection.connect();
            int responseCode = connection.getResponseCode();
            // 206 means the server honoured the range; 200 means it sent the whole body, so the
            // local copy is rewritten from the start.
            if (200 == responseCode || 206 == responseCode) {
                if (200 == responseCode) {
                    downloadedLength = 0;
                }
                is = connection.getInputStream();
                savedFile = new RandomAccessFile(file, "rw");
                // Truncating to the resume offset drops any bytes past it; after a 200 response
                // the offset is 0, so the file is emptied before the full body is rewritten.
                savedFile.setLength(downloadedLength);
                savedFile.seek(downloadedLength);
                byte[] b = new byte[1024];
                int len;
                int total = 0;
                while ((len = is.read(b)) != -1) {
                    // Returning here leaves the partial file on disk for a later resume; the
                    // finally block still closes both streams.
                    if (isCancelled) {
                        return TYPE_CANCELED;
                    } else if (isPaused) {
                        return TYPE_PAUSED;
                    } else {
                        total += len;
                        savedFile.write(b, 0, len);
                        // Bytes already on disk plus bytes read now, against the full length: with
                        // 1000 on disk, 500 read and a length of 2000, (500 + 1000) * 100 / 2000 =
                        // 75.
                        int progress = (int) ((total + downloadedLength) * 100 / contentLength);
                        publishProgress(progress);
                    }
                }
                connection.disconnect();
                return TYPE_SUCXCSS;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (savedFile != null) {
                    savedFile.close();
                }
                // isCancelled() reports AsyncTask's own state, set through cancel(); only in that
                // case is the partial file removed.
                if (isCancelled()) {
                    file.delete();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        // Reached after an IOException or after a response code other than 200 or 206.
        return TYPE_FAILED;
    }

    /**
     * Sends a separate GET without a Range header, so the length is that of the whole resource. It
     * returns 0 on an IOException or on any code other than 200 or 206, and doInBackground treats
     * that 0 as failure.
     */
    private long getContentLength(String url) {
        HttpURLConnection connection;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.setRequestProperty("User-Agent", "android");
            connection.connect();
            int responseCode = connection.getResponseCode();
            if (200 == responseCode || 206 == responseCode) {
                long length = connection.getContentLength();
                connection.disconnect();
                return length;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Only flags the loop; the PAUSED result, and so onPaused, arrives once the next read returns.
     */
    public void pauseDownload() {
        isPaused = true;
    }

    /**
     * Only flags the loop, which returns the CANCELED code at its next read; the partial file is
     * deleted only if the task is also cancelled through AsyncTask.cancel().
     */
    public void cancelDownload() {
        isCancelled = true;
    }
}

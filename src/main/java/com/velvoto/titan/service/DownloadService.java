/*
 * Fetches a file with OkHttp on a background thread, streams it into a file under the app's
 * external files folder, then moves back to the main thread to hand the finished file to the
 * package installer through a FileProvider uri. One binder and one HTTP client live as long as the
 * service, while each startDownLoad call is independent and carries the caller's ServiceConnection
 * through to finished. finished is the single exit for success and failure alike, and it is where
 * the unbind and stopSelf happen. Any failure, whether network, HTTP status or file write, reaches
 * finished as a null file.
 */
package com.velvoto.titan.service;

import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;

import androidx.core.content.FileProvider;

import com.velvoto.titan.handler.MainHandler;
import com.velvoto.titan.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads an app (an .apk link of a banner ad) into the app's download folder and opens the
 * system installer on it. The screen binds to it and calls DownloadBinder.startDownLoad; when the
 * download ends the service unbinds that connection and stops itself.
 */
public class DownloadService extends Service {

    /**
     * Returned from every onBind, so all bound clients share this one binder and its methods.
     */
    private final DownloadBinder binder = new DownloadBinder();
    /**
     * One client reused for every download, so calls share its connection pool and threads.
     */
    private final OkHttpClient client = new OkHttpClient();

    public class DownloadBinder extends Binder {

        public void startDownLoad(String url, ServiceConnection connection) {
            ToastUtils.getInstance().makeToast("开始下载");
            // getExternalFilesDir(null) is app-specific storage, so no storage permission is
            // needed; mkdirs does nothing when the folder already exists.
            File dir = new File(getExternalFilesDir(null), "download");
            dir.mkdirs();
            String name = Uri.parse(url).getLastPathSegment();
            // A url whose last segment is not an .apk name, such as one ending in get?id=7, gets a
            // name made of the current milliseconds plus .apk; a second download with the same
            // .apk name overwrites the earlier file.
            File file = new File(dir, name == null || !name.endsWith(".apk") ? System.currentTimeMillis() + ".apk" : name);
            // enqueue runs both callbacks on OkHttp worker threads, so each result is posted to
            // the main handler before any toast, activity start or unbind happens.
            client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    MainHandler.getInstance().post(() -> finished(connection, null));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Becomes true only after the whole body has been copied; a non-2xx status or
                    // a read or write error leaves it false.
                    boolean ok = false;
                    if (response.isSuccessful()) {
                        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            int len;
                            // read returns -1 at end of stream; only the len bytes actually read
                            // are written, so a short final chunk is not padded.
                            while ((len = in.read(buffer)) != -1) {
                                out.write(buffer, 0, len);
                            }
                            ok = true;
                        } catch (IOException e) {
                            ok = false;
                        }
                    }
                    // Closing the response releases its connection for reuse, and it runs on both
                    // the success and the failed-status path.
                    response.close();
                    // Copied into a final local so the posted lambda can capture it; a partly
                    // written file is reported as null rather than installed.
                    File done = ok ? file : null;
                    MainHandler.getInstance().post(() -> finished(connection, done));
                }
            });
        }
    }

    /**
     * Always runs on the main thread. A null apk shows the failure toast; in both cases the
     * connection is unbound and the service stopped.
     */
    private void finished(ServiceConnection connection, File apk) {
        if (apk == null) {
            ToastUtils.getInstance().makeToast("下载失败");
        } else {
            Intent install = new Intent(Intent.ACTION_VIEW);
            // The authority must match a FileProvider registered for this app; getUriForFile
            // throws IllegalArgumentException for a file outside that provider's configured paths.
            install.setDataAndType(FileProvider.getUriForFile(getApplicationContext(), "com.velvoto.titan.fileprovider", apk),
                    "application/vnd.android.package-archive");
            // The read grant lets the installer open the content uri; NEW_TASK is needed because
            // the activity is started from a Service context, not an Activity.
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // With no app able to handle the install intent, the exception is only logged and
                // cleanup below still runs.
                startActivity(install);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        try {
            // unbindService throws IllegalArgumentException for a connection that is not bound,
            // and catching it keeps stopSelf reachable.
            getApplicationContext().unbindService(connection);
        } catch (IllegalArgumentException e) {
            // already unbound
        }
        // Once unbound, stopSelf lets the system destroy the service as soon as no other client is
        // bound to it.
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}

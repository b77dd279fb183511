/*
 * Downloads queued newspaper PDFs one at a time on the IntentService worker thread, resuming a
 * partial file with an HTTP Range request and reporting state through broadcasts. The static
 * downQueue holds pending items; each run takes the head, streams it into the PDF storage
 * directory, drops the head, and starts the service again if items remain. Progress, stop, finish
 * and plain-notify events all go out on one reused Intent whose action is the package name plus
 * "download_pdf". After a complete download, the PDF password is requested on the main thread and
 * saved with the file's metadata. Other classes share state through the static queue, the stop
 * flag and the current id.
 */
package com.velvoto.titan.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.util.Log;
import android.widget.Toast;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.PdfInFor;
import com.velvoto.titan.db.model.PdfPassWordModel;
import com.velvoto.titan.db.pdf.PdfPassWord;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtil;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.SDUtil;
import com.velvoto.titan.utils.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;

public class DownloadPdfService extends IntentService {

    private static final String TAG = DownloadPdfService.class.getSimpleName();
    /**
     * Set from outside to abort the running download; the read loop clears it after breaking out
     * and broadcasts isStop with the item id.
     */
    public static boolean sIsStop;
    /**
     * Id of the item at the head of the queue while it is being processed; -1 means no active
     * download.
     */
    public static int sCurrPdfId = -1;
    /**
     * Pending items in order, with the head being the one downloaded next; addToQueue keeps ids
     * unique and never adds id 0.
     */
    public static ArrayList<PdfInFor.ContentBean.NewsdatasBean> downQueue = new ArrayList<>();
    /**
     * Bytes already on disk for the current file, used both as the Range start offset and as the
     * numerator of the progress percentage.
     */
    private long currentPosition;


    public DownloadPdfService() {
        super(TAG);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        startDownload();
    }

    private void startDownload() {
        // An empty queue ends the run without any broadcast.
        if (downQueue.size() <= 0) {
            return;
        }

        PdfInFor.ContentBean.NewsdatasBean bean = downQueue.get(0);
        sCurrPdfId = bean.getId();
        // This one Intent object is reused for every broadcast of the run, so extras set earlier,
        // such as id and progress, ride along on later broadcasts.
        Intent intent = new Intent(getPackageName() + "download_pdf");
        // The first broadcast lets listeners refresh now that sCurrPdfId names the active item.
        justNotify(intent);
        String dir = SDUtil.getInstance().getPDF_StorageDirectory();
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The name comes only from newspaper type and update time, so the same item maps to the
        // same file on every attempt, which is what makes resuming possible.
        String fileName = "《" + bean.getNewspapertype() + "》" + bean.getUpdatetime();
        File resultFile = new File(file, fileName + ".pdf");
        // An existing file's size becomes the resume offset; for example, 300000 bytes on disk
        // leads to the header Range bytes=300000-.
        if (resultFile.exists()) {
            currentPosition = resultFile.length();
        } else {
            try {
                currentPosition = 0L;
                resultFile.createNewFile();
            } catch (IOException e) {
                // If the file can't be created, the run ends here and the item stays at the head
                // of the queue.
                return;
            }
        }
        Log.e("DownloadPdfService", "开始下载");
        String enpdfurl = bean.getEnpdfurl();
        URL url;
        try {
            url = new URL(enpdfurl);

            BufferedInputStream bis = null;
            BufferedOutputStream bos = null;
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(1000 * 15);
            connection.setReadTimeout(1000 * 15);
            // With no compression, the Content-Length equals the raw bytes written, which keeps
            // the progress and completion arithmetic exact.
            connection.setRequestProperty("Accept-Encoding", "identity");// 禁止服务端使用Gzip
            connection.setRequestProperty("User-Agent", "(" + "ttplus/" + CommonUtil.getAppVersionName(TTApp.c()) + "/" + "android"
                    + CommonUtil.getSystemVersion() + ")");
            connection.setRequestProperty("Range", "bytes=" + currentPosition + "-"); //从已下载的位置继续下载
            connection.connect();

            int responseCode = connection.getResponseCode();
            // Both 200 and 206 are accepted; a 200 means the server sent the whole file despite
            // the Range header.
            if (HttpURLConnection.HTTP_OK == responseCode || HttpURLConnection.HTTP_PARTIAL == responseCode) {
                // For a 206 this is only the remaining byte count, and it is -1 when the server
                // gives no length; it is checked against free space as is.
                long fileLength = connection.getContentLength();
                if (fileLength > getAvailableExternalMemorySize()) {
                    showToastByRunnable("无法下载，内存空间不足！");
                    // Lack of space abandons the entire queue, not just this item.
                    downQueue.clear();
                    sCurrPdfId = -1;
                    justNotify(intent);
                    return;
                }
                long len = 0;
                byte[] buffer = new byte[1024 * 4];
                int pro = 0;
                // Returns before the try block below, so its finally never runs and the queue is
                // left untouched.
                if (fileLength == currentPosition) {
                    return;
                } else {
                    try {
                        FileOutputStream fos = null;
                        // Appends to a partial file when the server answers 206; otherwise the
                        // file is written from the start.
                        if (currentPosition > 0 && HttpURLConnection.HTTP_PARTIAL == responseCode) {
                            fos = new FileOutputStream(resultFile, true);
                        } else {
                            // A 200 resends the whole body, so the offset restarts at zero and the
                            // file is truncated rather than appended to.
                            currentPosition = 0L;
                            fos = new FileOutputStream(resultFile);
                        }
                        // Turns the length into the full file size; for example, resuming at
                        // 300000 with a 206 length of 700000 gives 1000000, and for a 200 the
                        // offset is 0, so the length is unchanged.
                        fileLength += currentPosition;
                        bis = new BufferedInputStream(connection.getInputStream());
                        bos = new BufferedOutputStream(fos);
                        // Records the download URL under the item id before any bytes are
                        // streamed.
                        SPUtils.getInstance().setPdfUrl(sCurrPdfId + "", enpdfurl);
                        int count = 0;
                        while ((len = bis.read(buffer)) != -1) {
                            if (!sIsStop) {
                                bos.write(buffer, 0, (int) len);
                                currentPosition += len;
                                pro = sendProgress(intent, sCurrPdfId, fileLength, pro);
                                // Since count is checked before it is incremented, the first flush
                                // comes after the 6th 4 KB buffer and then after every 5th.
                                if (5 == count) {
                                    bos.flush();
                                    count = 0;
                                }
                                count++;
                            } else {
                                // Clearing the flag here keeps the next download from aborting at
                                // once; the partial file stays on disk, so a later attempt resumes
                                // from its length.
                                sIsStop = false;
                                intent.putExtra("isStop", true);
                                intent.putExtra("id", sCurrPdfId);
                                sendBroadcast(intent);
                                break;
                            }

                        }
                        bos.flush();
                        // Only a byte count equal to the expected total counts as finished; a stop
                        // or a short stream leaves a partial file for a later Range resume.
                        if (fileLength == currentPosition) {
                            onFinised(intent, sCurrPdfId, bean.getPdfurl() + "", fileName, bean.getEnpdfsize());

                        }
                    } finally {
                        // Runs after completion, a stop, or an exception in the loop; the head is
                        // dropped and the next item is handled by a fresh start command, which
                        // IntentService runs after this one returns.
                        removeFirst();
                        sCurrPdfId = -1;
                        if (downQueue.size() > 0) {
                            startDownLoad();
                        } else {
                            justNotify(intent);
                        }
                        if (null != bos) {
                            bos.close();
                        }
                        if (null != bis) {
                            bis.close();
                        }
                    }
                }
            } else {
                // A 404 removes the item; other errors delete the local file and remove the item so
                // a later download starts from scratch.
                if (404 == responseCode) {
                    showToastByRunnable("资源丢失，请重试，若仍有问题请联系客服");
                }
                // 本地是否还有同名文件
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (SDUtil.getInstance().isContentUriExists(TTApp.c(), null) && 404 != responseCode) {
                        SDUtil.getInstance().deleteUri(null);
                    } else {
                        removeFirst();
                    }

                } else {
                    if (resultFile.exists() && 404 != responseCode) {
                        resultFile.delete();
                        removeFirst();
                    } else {
                        removeFirst();
                    }
                }
                // After an error response, the same next-item handling as the finally block
                // applies.
                sCurrPdfId = -1;
                if (downQueue.size() > 0) {
                    startDownLoad();
                } else {
                    justNotify(intent);
                }
            }

        } catch (SocketTimeoutException e) {
            // SocketTimeoutException is a subclass of IOException, so this handler must come
            // first; a connect or read timeout abandons the whole queue and shows a toast.
            downQueue.clear();
            sCurrPdfId = -1;
            justNotify(intent);
            showToastByRunnable("连接服务器超时,请稍后!");
            e.printStackTrace();
        } catch (IOException e) {
            // Any other I/O failure, including one thrown while streaming or closing, also
            // abandons the whole queue, reporting only a log line.
            downQueue.clear();
            sCurrPdfId = -1;
            justNotify(intent);
            LogUtils.logE(TAG, "断网了");
        }

    }


    private void justNotify(Intent intent) {
        // The extra is reset to false after sending, so later broadcasts of the shared Intent
        // aren't read as plain notifications.
        intent.putExtra("justNotify", true);
        sendBroadcast(intent);
        intent.putExtra("justNotify", false);
    }

    //下载进度
    private int sendProgress(Intent intent, int pdfId, long fileLength, int pre) {
        // Gives an integer percentage of the total; for example, 250000 of 1000000 bytes is 25. A
        // broadcast goes out only when the value rises above the last one sent, and that last
        // value is returned for the caller to pass back in.
        int pro = (int) (currentPosition * 100L / fileLength);
        if (pro > pre) {
            intent.putExtra("id", pdfId);
            intent.putExtra("progress", pro);
            sendBroadcast(intent);
            pre = pro;
        }
        System.out.println("&&&" + pre);
        return pre;
    }

    /**
     * Takes the id as a parameter because the finally block resets sCurrPdfId to -1 right after
     * this call returns, before the asynchronous reply arrives. The request goes out on the main
     * looper and sends the user id and newspaper id.
     */
    private void onFinised(Intent intent, int pdfId, String pdfUrl, String pdfName, long size) {
        new Handler(Looper.getMainLooper()).post(() -> NetworkUtils.getInstance()
                .post(TTApp.getApp().initEntity.getApp().getBase(),
                        TTApp.getApp().initEntity.getApp().getUrls().getPdf_pdf_pass(),
                        new RequestUrlCallback<String>() {
                            @Override
                            public void success(String back) {
                                try {
                                    JSONObject jsonObject = new JSONObject(back);
                                    String type = jsonObject.optString("type");
                                    // Only a reply of type success saves the record and marks the
                                    // intent finished; any other reply, or unparsable JSON, still
                                    // reaches the finally broadcast, but without isFinish set.
                                    if ("success".equals(type)) {
                                        JSONObject content = jsonObject.optJSONObject("content");
                                        String pwd = content.optString("user_pass");
                                        savePdfToDb(pdfId, pwd, pdfName + ".pdf", size);
                                        intent.putExtra("isFinish", true);
                                        intent.putExtra("id", pdfId);
                                        sendBroadcast(intent);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } finally {
                                    sendBroadcast(intent);
                                }
                            }

                            @Override
                            public void failed() {
                                // A failed password request still marks the download finished and
                                // saves the record with an empty password.
                                intent.putExtra("isFinish", true);
                                savePdfToDb(pdfId, "", pdfName + ".pdf", size);
                                sendBroadcast(intent);
                            }
                        },
                        "userId", SPUtils.getInstance().getUid(),
                        "newsPaperId", String.valueOf(pdfId)
                ));
    }

    final void savePdfToDb(int pdfId, String pwd, String name, long size) {
        PdfPassWord passWord = new PdfPassWord();
        passWord.pdfId = pdfId;
        passWord.pwd = pwd;
        passWord.name = name;
        passWord.size = size;
        // The timestamp is taken when the record is saved, after the password reply, not when the
        // download started.
        passWord.downloadMills = System.currentTimeMillis();
        PdfPassWordModel.savePdfPwd(passWord);
    }

    private void showToastByRunnable(CharSequence info) {
        // Posts to the main looper because onHandleIntent runs on a worker thread.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(DownloadPdfService.this, info, Toast.LENGTH_SHORT).show());
    }

    //往队列添加pdf
    public static void addToQueue(PdfInFor.ContentBean.NewsdatasBean bean) {
        // Id 0 is rejected, and a bean whose id is already queued is ignored, so each id appears
        // at most once.
        if (bean.getId() == 0) {
            return;
        }

        boolean isFound = false;
        for (PdfInFor.ContentBean.NewsdatasBean item : downQueue) {
            if (item.getId() == bean.getId()) {
                isFound = true;
            }
        }
        if (!isFound) {
            downQueue.add(bean);
        }
    }

    //从队列移除pdf
    public static void removeToQueue(PdfInFor.ContentBean.NewsdatasBean bean) {
        // Removes only the first entry with a matching id; id 0 is ignored.
        if (bean.getId() == 0) {
            return;
        }

        for (int i = 0; i < downQueue.size(); i++) {
            if (downQueue.get(i).getId() == bean.getId()) {
                downQueue.remove(i);
                break;
            }
        }
    }

    public static void removeFirst() {
        // Drops the head, which the download flow treats as the item just finished or failed; it
        // does nothing on an empty queue.
        if (downQueue != null && downQueue.size() > 0) {
            downQueue.remove(0);
        }
    }

    public static boolean isInQueue(PdfInFor.ContentBean.NewsdatasBean bean) {
        // Matches by id only, so the item currently downloading at the head also counts as queued.
        for (int i = 0; i < downQueue.size(); i++) {
            if (bean.getId() == downQueue.get(i).getId()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInQueue(int id) {
        for (int i = 0; i < downQueue.size(); i++) {
            if (id == downQueue.get(i).getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Free space on primary external storage, computed as available blocks times block size, and
     * compared against the Content-Length before writing.
     */
    public long getAvailableExternalMemorySize() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    private void startDownLoad() {
        // Sends an explicit start command to this service, which IntentService queues and then
        // delivers to onHandleIntent to process the new head.
        Intent intent = new Intent(this, DownloadPdfService.class);
        startService(intent);
    }
}

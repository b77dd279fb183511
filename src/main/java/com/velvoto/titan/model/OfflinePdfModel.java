/*
 * Matches offline PDF files in the PDF storage directory against their password records in the
 * database and keeps those records up to date. getPdfList reads all records on an io thread and
 * returns, on the main thread, only those whose file exists with the recorded length.
 * checkLocalPdfPwd scans the directory and puts files with no record or no password into the
 * shared currentUpdateQueen. requestPdfPwd then works through that queue one entry per call,
 * calling itself again from each network callback, and posts CHECK_FINISH once the queue is empty.
 * deletePdfs removes files and their records on an AsyncTask and reports the outcome through
 * DeleteCallback.
 */
package com.velvoto.titan.model;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.velvoto.titan.activity.OfflineReadPdfActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.IdToPdfPwdBean;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.db.model.PdfPassWordModel;
import com.velvoto.titan.db.pdf.PdfPassWord;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.FileUtils;
import com.velvoto.titan.utils.SDUtil;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 离线pdf
 */
public class OfflinePdfModel {
    /**
     * Set at the start of every requestPdfPwd call and cleared only when that method finds the
     * queue empty; read through isCheck().
     */
    private boolean isCheck = false;
    /**
     * Filled by checkLocalPdfPwd and consumed from the head by requestPdfPwd, so entries are
     * processed in the order the directory scan found them.
     */
    private final List<PdfPassWord> currentUpdateQueen = new ArrayList<>();

    /**
     * Holder idiom: the JVM initialises this class on the first getInstance call, which creates
     * exactly one OfflinePdfModel.
     */
    private static class LayzHolder {
        private static final OfflinePdfModel instance = new OfflinePdfModel();
    }

    private OfflinePdfModel() {

    }

    public static OfflinePdfModel getInstance() {
        return LayzHolder.instance;
    }

    /**
     * 获取pdf列表
     */
    public Single<List<PdfPassWord>> getPdfList() {
        // Single.just(0) is only a trigger; the record query and file checks run on the io
        // scheduler, and the result is delivered on the Android main thread.
        return Single.just(0).subscribeOn(Schedulers.io()).flatMap(new Function<Integer, SingleSource<List<PdfPassWord>>>() {
            @Override
            public SingleSource<List<PdfPassWord>> apply(Integer integer) throws Exception {
                //查询已经下载过的pdf
                List<PdfPassWord> pdfPassWords = PdfPassWordModel.getAllPdfPwd();
                List<PdfPassWord> successPdfPassWords = new ArrayList<>();
                // With no records at all, subscribers get an empty list rather than null.
                if (pdfPassWords == null || pdfPassWords.size() == 0) {
                    return Single.just(new ArrayList<>());
                }
                //校验文件
                for (PdfPassWord pdfPassWord : pdfPassWords) {
                    if (pdfPassWord == null) {
                        continue;
                    }
                    // Without a password, a name or a non-zero size, the record cannot be opened
                    // or checked for completeness, so it is left out.
                    if (TextUtils.isEmpty(pdfPassWord.pwd) || TextUtils.isEmpty(pdfPassWord.name) || pdfPassWord.size == 0) {//文件信息不完全
                        continue;
                    }
                    // The path is the storage directory plus "/" plus the record name;
                    // DeletePdfTask builds the same path.
                    File file = new File(SDUtil.getInstance().getPDF_StorageDirectory() + "/" + pdfPassWord.name);
                    if (file.exists()) {
                        // An exact byte match is required, so a file recorded at 1048576 bytes but
                        // only 524288 bytes on disk is left out as incomplete.
                        if (file.length() == pdfPassWord.size) {//文件完整，可以直接显示
                            successPdfPassWords.add(pdfPassWord);
                        }
                    }
                }
                // Only the query's list is cleared; successPdfPassWords is a separate list holding
                // the same records, so the result is unaffected.
                pdfPassWords.clear();
                return Single.just(successPdfPassWords);
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 校验下载的pdf是否缺少密码
     */
    public void checkLocalPdfPwd() {
        //获取所有的pdf
        List<String> pdfs = FileUtils.getFiles(SDUtil.getInstance().getPDF_StorageDirectory(), new String[]{"pdf"}, false);
        if (pdfs == null || pdfs.size() == 0) {
            return;
        }
        for (String filePathStr : pdfs) {
            File file = new File(filePathStr);
            if (!file.exists()) {
                continue;
            }
            String fileName = file.getName();
            // Records are looked up by file name. A file with no record gets a new record holding
            // only its name, a record without a password is queued as it is, and records that
            // already have a password are not queued.
            PdfPassWord pdfPassWord = PdfPassWordModel.selectPdfForName(fileName);
            if (pdfPassWord == null) {
                pdfPassWord = new PdfPassWord();
                pdfPassWord.name = fileName;
                currentUpdateQueen.add(pdfPassWord);
            } else if (TextUtils.isEmpty(pdfPassWord.pwd)) {
                currentUpdateQueen.add(pdfPassWord);
            }
        }
        // The request chain starts only when something was queued, so an empty scan posts no
        // CHECK_FINISH event.
        if (currentUpdateQueen.size() > 0) {
            requestPdfPwd();
        }
    }

    /**
     * 请求pdf密码
     */
    public void requestPdfPwd() {
        isCheck = true;
        // An empty queue ends the chain: the flag is cleared and OfflineReadPdfActivity is
        // notified through EventPost.
        if (currentUpdateQueen == null || currentUpdateQueen.size() == 0) {
            isCheck = false;
            EventPost.post(EventType.CHECK_FINISH, OfflineReadPdfActivity.class);
            return;
        }
        // The head is taken and removed before any work, so each recursive call moves on to the
        // next entry.
        PdfPassWord pdfPassWord = currentUpdateQueen.get(0);
        currentUpdateQueen.remove(0);
        if (pdfPassWord == null) {
            requestPdfPwd();
            return;
        }
        // A download time of zero gets the current time and is saved at once, so the record keeps
        // a timestamp even if the password request below fails.
        if (pdfPassWord.downloadMills == 0) {//没记录，说明是首次下载或者丢失记录导致
            pdfPassWord.downloadMills = System.currentTimeMillis();
            //记录下载时间,不管后面的逻辑是否成功
            PdfPassWordModel.savePdfPwd(pdfPassWord);
        }
        // Entries that already have a password go straight to the next entry without a network
        // call.
        if (!TextUtils.isEmpty(pdfPassWord.pwd)) {//已有密码，无需请求
            requestPdfPwd();
            return;
        }
        // getInitEntity supplies initEntity, from which the base URL and the pdf_pass_2 path are
        // read; the post sends "type" and "date" taken from the file name.
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl data) {
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                        TTApp.getApp().initEntity.getApp().getUrls().getPdf_pass_2(),
                        new RequestUrlCallback<String>() {
                            @Override
                            public void success(String data) {
                                // A parsed response fills pdfId, pwd and size and saves the
                                // record; parse errors are printed and dropped, and in every case
                                // the chain moves on to the next entry.
                                if (data != null) {
                                    try {
                                        IdToPdfPwdBean bean = NetworkUtils.getInstance().sendSuccessBean(data, IdToPdfPwdBean.class);
                                        pdfPassWord.pdfId = bean.getContent().getNewsPaperId();
                                        pdfPassWord.pwd = bean.getContent().getUser_pass();
                                        pdfPassWord.size = bean.getContent().getEnpdfsize();
                                        PdfPassWordModel.savePdfPwd(pdfPassWord);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                requestPdfPwd();
                            }

                            @Override
                            public void failed() {
                                // A failed password request also advances to the next entry, so
                                // one bad file does not stall the queue.
                                requestPdfPwd();
                            }
                        }, "type", getPdfType(pdfPassWord.name), "date", getPdfTime(pdfPassWord.name));
            }

            // When the init entity cannot be obtained, nothing further is requested: the remaining
            // entries stay queued and CHECK_FINISH is not posted.
            @Override
            public void failed() {

            }
        });
    }

    /**
     * Returns the URL-decoded text between index 1 and the first "》"; for "《Daily》0101.pdf" that
     * is "Daily". The name must contain "》" after its first character, because otherwise substring
     * throws and only UnsupportedEncodingException is caught here.
     */
    public String getPdfType(String pdfName) {
        if (TextUtils.isEmpty(pdfName)) {
            return "";
        }
        try {
            return URLDecoder.decode(pdfName.substring(1, pdfName.indexOf("》")), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the URL-decoded text between the first "》" and the first "."; for "《Daily》0101.pdf"
     * that is "0101".
     */
    public String getPdfTime(String pdfName) {
        if (TextUtils.isEmpty(pdfName)) {
            return "";
        }
        try {
            return URLDecoder.decode(pdfName.substring(pdfName.indexOf("》") + 1, pdfName.indexOf(".")), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * 是否正在检查本地pdf密码
     */
    public boolean isCheck() {
        return isCheck;
    }

    /**
     * 删除pdf
     */
    public void deletePdfs(List<PdfPassWord> pdfPassWords, DeleteCallback deleteCallback) {
        // The task's doInBackground makes the callback calls, so DeleteCallback methods run on the
        // AsyncTask worker thread, not the main thread.
        new DeletePdfTask(pdfPassWords, deleteCallback).execute();
    }

    private static class DeletePdfTask extends AsyncTask {
        private final List<PdfPassWord> list;
        private final DeleteCallback deleteCallback;
        /**
         * Collects the records whose file existed but could not be deleted.
         */
        private final List<PdfPassWord> failedList;

        public DeletePdfTask(List<PdfPassWord> pdfPassWords, DeleteCallback deleteCallback) {
            this.list = pdfPassWords;
            this.deleteCallback = deleteCallback;
            failedList = new ArrayList<>();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // A null or empty list triggers only deleteFinish.
            if (list == null || list.size() == 0) {
                if (deleteCallback != null) {
                    deleteCallback.deleteFinish();
                }
                return null;
            }
            for (PdfPassWord pdfPassWord : list) {
                String path = SDUtil.getInstance().getPDF_StorageDirectory() + "/" + pdfPassWord.name;
                File file = new File(path);
                if (file.exists()) {
                    // A file that fails to delete is reported as failed and its record is kept.
                    boolean delete = file.delete();
                    if (!delete) {
                        failedList.add(pdfPassWord);
                        continue;
                    }
                }
                // The record is deleted by pdfId both when the file was removed and when it was
                // already missing.
                PdfPassWordModel.deletedPdfPwd(pdfPassWord.pdfId);
            }
            // deleteFailed is called only when something failed, and always before deleteFinish.
            if (failedList.size() > 0) {
                if (deleteCallback != null) {
                    deleteCallback.deleteFailed(failedList);
                }
            }
            if (deleteCallback != null) {
                deleteCallback.deleteFinish();
            }
            return null;
        }
    }

    /**
     * Both methods are invoked from the deletion task's background thread.
     */
    public interface DeleteCallback {
        void deleteFailed(List<PdfPassWord> failedList);

        void deleteFinish();
    }

}

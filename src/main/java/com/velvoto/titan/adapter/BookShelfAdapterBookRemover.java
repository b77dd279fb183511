/*
 * Carries everything one shelf deletion needs, captured when the deletion is requested. The outer
 * URL request only starts the delete post; the reply to that post decides the outcome. On a
 * confirmed delete, the steps run in order: remove from the adapter's list, stop or dequeue the
 * book's download in DownloadPdfService's static state, delete the file and its stored password,
 * refresh the list, then dismiss the dialog.
 */
package com.velvoto.titan.adapter;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.PdfInFor;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.db.model.PdfPassWordModel;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.service.DownloadPdfService;
import com.velvoto.titan.utils.SDUtil;
import com.velvoto.titan.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback for a delete request: on success of the outer request it posts deleteUrl with params,
 * and on confirmed success removes the entry at position, stops or dequeues its download, and
 * deletes the local PDF.
 */
class BookShelfAdapterBookRemover implements RequestUrlCallback<RequestUrl> {
    final BookShelfAdapter adapter;
    final String deleteUrl;
    /**
     * The raw map is passed unchanged as the post's parameters.
     */
    final HashMap params;
    final int position;
    final PdfInFor.ContentBean.NewsdatasBean newsdatasBean;
    /**
     * pdfName is a base name; ".pdf" is appended and the file is looked up in the PDF storage
     * directory.
     */
    final String pdfName;

    BookShelfAdapterBookRemover(BookShelfAdapter adapter, String deleteUrl, HashMap params, int position, PdfInFor.ContentBean.NewsdatasBean newsdatasBean, String pdfName) {
        this.adapter = adapter;
        this.deleteUrl = deleteUrl;
        this.params = params;
        this.position = position;
        this.newsdatasBean = newsdatasBean;
        this.pdfName = pdfName;
    }

    @Override
    public void success(RequestUrl requestUrl) {
        // The requestUrl result is not used; the delete post is always sent to the app base URL
        // taken from TTApp.
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), deleteUrl, params, new RequestUrlCallback<String>() {
            @Override
            public void success(String result) {
                try {
                    // A reply that is not JSON goes to the catch below, where it is only printed:
                    // no toast appears and the dialog stays open.
                    JSONObject object = new JSONObject(result);
                    String type = object.optString("type");
                    String content = object.optString("content");
                    // Both type and content must match exactly; any other reply, including a
                    // missing field (optString gives ""), counts as failure and only shows
                    // content.
                    if ("success".equals(type) && "操作成功".equals(content)) {
                        ToastUtils.getInstance().makeToast(content);
                        // position was fixed when this callback was built, so if dataList changed
                        // meanwhile this removes a different item or throws.
                        adapter.dataList.remove(position);
                        //如果删除的是正在下载的，就取消下载
                        if (DownloadPdfService.isInQueue(newsdatasBean)) {
                            // A running download cannot just be dequeued, so the service is
                            // flagged to stop; queued ones are removed instead.
                            if (DownloadPdfService.sCurrPdfId == newsdatasBean.getId()) {
                                DownloadPdfService.sIsStop = true;
                            } else {
                                DownloadPdfService.removeToQueue(newsdatasBean);
                            }
                        }
                        // The stored password is dropped only when the file delete succeeds; if
                        // the file is absent, the password entry stays.
                        if (new File(SDUtil.getInstance().getPDF_StorageDirectory(), pdfName + ".pdf").delete()) {
                            PdfPassWordModel.deletedPdfPwd(newsdatasBean.getId());
                        }
                        // The whole list is rebound after removal, so later rows shift up.
                        adapter.notifyDataSetChanged();
                        if (adapter.deleteBookCallback != null) {
                            adapter.deleteBookCallback.cancelDeleteDialog();
                        }
                    } else {
                        ToastUtils.getInstance().makeToast(content);
                        if (adapter.deleteBookCallback != null) {
                            adapter.deleteBookCallback.cancelDeleteDialog();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed() {
                // On network failure the dialog is dismissed before the toast appears.
                if (adapter.deleteBookCallback != null) {
                    adapter.deleteBookCallback.cancelDeleteDialog();
                }
                ToastUtils.getInstance().makeToast("删除失败！请稍后重试！");
            }
        });
    }

    /**
     * A failure of the outer request does nothing: no toast and the delete dialog is not
     * dismissed.
     */
    @Override
    public void failed() {

    }

}

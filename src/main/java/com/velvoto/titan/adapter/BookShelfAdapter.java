/*
 * Shows a bookshelf of newspaper PDF issues in a RecyclerView and drives their download, reading
 * and removal. Binding first resolves an item whose local state is -1 through an async check, then
 * draws a downloaded, downloading, queued or not-started state from the item and from static
 * fields of DownloadPdfService. A tap on the cover opens the text/image view, opens the local PDF
 * in MuPDFActivity, or starts, queues, stops or dequeues a download. A broadcast receiver
 * registered in the constructor pushes progress into the single holder kept in isDownLoadHolder,
 * and on finish the PDF password is fetched, stored and the list redrawn. The delete button posts
 * a removal request and, on success, drops the item and its files.
 */
package com.velvoto.titan.adapter;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.bumptech.glide.Glide;
import com.dalnebex.rhine.util.RxSchedulers;
import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.PdfInFor;
import com.velvoto.titan.db.model.PdfPassWordModel;
import com.velvoto.titan.db.pdf.PdfPassWord;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.mvvm.util.CommonUtilKt;
import com.velvoto.titan.mvvm.util.PdfStatusBean;
import com.velvoto.titan.mvvm.widget.NormalWaiteDialog;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.service.DownloadPdfService;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.FileUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.SDUtil;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.RoundProgressBar;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter whose content rows are NewsdatasBean issues; header and footer holders carry no bound
 * data, so all behaviour sits in the content rows, their click listeners and the download
 * receiver.
 */
public class BookShelfAdapter extends CustomRecyclerAdapter<PdfInFor.ContentBean.NewsdatasBean, BookShelfAdapter.HeaderViewHolder, BookShelfAdapter.FooterViewHolder, BookShelfAdapter.ContentViewHolder> {

    /**
     * Pending local-state checks keyed by adapter position; while a key is present, a rebind of
     * that position does not start a second check, and the entry is removed once the check reports
     * back.
     */
    private final HashMap<Integer, Disposable> disposableHashMap = new HashMap<>();
    private AlertDialog loadPdfSoDialog;
    private AlertDialog delectDialog;
    private AlertDialog mIsPlayDialog;
    NormalWaiteDialog waiteDialog;

    public DeleteBookCallback deleteBookCallback;

    /**
     * Registered in the constructor; the owner has to call unregister to release it.
     */
    private DownloadReceiver2 mDownloadReceiver;
    /**
     * The row currently showing the active download, together with its item; the receiver writes
     * progress straight into this holder, and it is reset on every bind whose item id matches
     * DownloadPdfService.sCurrPdfId.
     */
    private ContentViewHolder isDownLoadHolder;
    private PdfInFor.ContentBean.NewsdatasBean isDownLoadBean;

    /**
     * Clears the remembered downloading row and item so that later broadcasts find no holder and
     * return without touching any view.
     */
    public void switchData() {
        isDownLoadHolder = null;
        isDownLoadBean = null;
    }

    /**
     * 未下载完成 进度
     */
    private int mProgress;
    /**
     * 下载完成
     */
    private boolean isDownloadFinish;
    /**
     * 下载完成的 id
     */
    private int finishPid;

    /**
     * Toggled through showDeleteBt, which redraws every row so the delete icons appear or vanish
     * together.
     */
    private boolean showDeleteBt = false;

    /**
     * Passed to the reader as the isMember extra each time a PDF is opened.
     */
    private boolean isMember = false;

    /**
     * Registers the download receiver at once, so progress broadcasts can arrive before the first
     * bind.
     */
    public BookShelfAdapter(EventActivity activity) {
        super(activity);
        register();
    }

    @Override
    protected HeaderViewHolder getHeaderViewHolder(View view) {
        return view == null ? null : new HeaderViewHolder(view);
    }

    @Override
    protected FooterViewHolder getFooterViewHolder(View view) {
        return view == null ? null : new FooterViewHolder(view);
    }

    @Override
    protected ContentViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_bookshelf, parent, false));
    }

    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder holder, int position) {

    }

    @Override
    protected void onBindFooterViewHolder(BottomViewHolder holder, int position) {

    }

    /**
     * Fills one issue row: cover, issue number, size and date, then a state that depends on
     * isLocal (-1 not yet checked, 0 not local, 1 local) and on the download service's static
     * current id and queue, and finally the click listeners.
     */
    @Override
    protected void onBindContentViewHolder(ContentViewHolder holder, PdfInFor.ContentBean.NewsdatasBean newsdatasBean, int position) {
        GlideUtils.loadImageView(activity, newsdatasBean.getImgurl(), holder.iv_book);
        holder.tv_book_qishu.setText("第" + newsdatasBean.getTotalnum() + "期");
        holder.tv_book_size.setText(FileUtils.formetFileSize(newsdatasBean.getSize()));
        holder.tv_time.setText(newsdatasBean.getUpdatetime());
        holder.pdfId = newsdatasBean.getId();
        Glide.with(activity).asGif().load(R.drawable.normal_loading).into(holder.item_book_load_waite_iv);

        // Base name of the issue's files: the newspaper type in 《》 followed by the update time;
        // the same name with ".pdf" is the document, and without it a directory, both under the
        // PDF storage directory.
        String path = "《" + newsdatasBean.getNewspapertype() + "》" + newsdatasBean.getUpdatetime();

//当前已经启动了下载服务
        if (DownloadPdfService.sCurrPdfId == newsdatasBean.getId()) {
            isDownLoadHolder = holder;
            isDownLoadBean = newsdatasBean;
        }

        // A check for this position is already pending, so the row is left as it is until the
        // result arrives and notifyItemChanged rebinds it.
        if (disposableHashMap.containsKey(position)) {
            if (newsdatasBean.isLocal() == -1) return;
        }
        // Unchecked items show the loading overlay and ask, off the UI thread, whether the PDF is
        // on disk; the position travels with the request and comes back in PdfStatusBean, so the
        // result is applied to the list entry at that position.
        if (newsdatasBean.isLocal() == -1) {
            holder.item_book_load_lyt.setVisibility(View.VISIBLE);
            CommonUtilKt.pdfIsDownloadAysnc(CommonUtilKt.PdfInforToNewsDataPdfInfo(newsdatasBean), position)
                    .observeOn(RxSchedulers.INSTANCE.getUi())
                    .subscribeOn(RxSchedulers.INSTANCE.getIo())
                    .subscribe(new SingleObserver<PdfStatusBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Stored under the position so a rebind during the check skips
                            // starting another one.
                            disposableHashMap.put(position, d);
                        }

                        @Override
                        public void onSuccess(PdfStatusBean pdfStatusBean) {
                            // Example: position 3 is -1 and the check reports not local, so the
                            // entry becomes 0 and row 3 is rebound with the download layout; a
                            // local result with the entry still -1 sets it to 1 and the rebind
                            // hides all download views.
                            if (!pdfStatusBean.getIslocal() && getDataList().get(pdfStatusBean.getPosition()).isLocal() == -1) {
                                getDataList().get(pdfStatusBean.getPosition()).setLocal(0);
                                notifyItemChanged(pdfStatusBean.getPosition());
                            } else if (getDataList().get(pdfStatusBean.getPosition()).isLocal() != 1) {
                                getDataList().get(pdfStatusBean.getPosition()).setLocal(1);
                                notifyItemChanged(pdfStatusBean.getPosition());
                            }
                            Disposable disposable = disposableHashMap.get(pdfStatusBean.getPosition());
                            if (disposable != null) {
                                if (disposable.isDisposed()) {
                                    disposable.dispose();
                                }
                            }
                            // Removing the key lets the next bind of this position run normally
                            // instead of returning early.
                            disposableHashMap.remove(pdfStatusBean.getPosition());
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
            return;
        }
        // Reached only when isLocal is 0 or 1, because the -1 branch above always returns.
        holder.item_book_load_lyt.setVisibility(View.GONE);


        //是否已下载
        if (newsdatasBean.isLocal() == 1 || (isDownloadFinish && finishPid == newsdatasBean.getId())) {
            //已经下载好了
            holder.iv_background.setVisibility(View.GONE);
            holder.rl_download_pdf.setVisibility(View.GONE);
            holder.download_percent_layout.setVisibility(View.GONE);
            holder.download_percent_begin.setVisibility(View.GONE);
        } else {
            holder.iv_background.setVisibility(View.VISIBLE);
            holder.rl_download_pdf.setVisibility(View.VISIBLE);
            holder.rl_download_pdf.setVisibility(View.INVISIBLE);
            holder.download_percent_begin.setVisibility(View.VISIBLE);
            //加入到下载队列里面去了
            if (newsdatasBean.getId() == DownloadPdfService.sCurrPdfId) {
                //显示进度
                isDownLoadHolder = holder;
                isDownLoadBean = newsdatasBean;

                holder.iv_pause_download.setVisibility(View.GONE);
                holder.tv_download_status.setText(this.mProgress + "%");
                holder.tv_download_status.setVisibility(View.VISIBLE);
                holder.download_percent_begin.setVisibility(View.GONE);
                holder.download_percent_layout.setVisibility(View.VISIBLE);
                holder.download_percent_progressbar.setProgress(this.mProgress);
                holder.download_percent_status.setImageResource(R.mipmap.icon_down_pause);
                holder.download_percent_progressbar.setDownloading(true);

            } else if (DownloadPdfService.isInQueue(newsdatasBean)) {
                //显示暂停按钮 之后可继续点击继续下载
                holder.iv_pause_download.setVisibility(View.VISIBLE);
                holder.tv_download_status.setVisibility(View.GONE);
                holder.iv_pause_download.setVisibility(View.GONE);
                holder.download_percent_begin.setVisibility(View.GONE);
                holder.download_percent_layout.setVisibility(View.VISIBLE);
                //显示播放图标 可以 继续 下载
                holder.download_percent_status.setImageResource(R.mipmap.icon_down_play);
                holder.download_percent_progressbar.setDownloading(false);

            } else {
                //还未开始 可以下载
                holder.tv_download_status.setText("下载");
                holder.iv_pause_download.setVisibility(View.GONE);
                holder.tv_download_status.setVisibility(View.VISIBLE);
                holder.tv_download_status.setVisibility(View.GONE);
                holder.download_percent_begin.setVisibility(View.VISIBLE);
            }
        }


        // Hidden first so that a recycled row from a text-mode item does not keep the online-read
        // layout.
        holder.online_read_layout.setVisibility(View.GONE);
        if (newsdatasBean.isText_mode()) {
            //显示图文模式的 布局
            holder.download_layout.setVisibility(View.GONE);
            holder.online_read_layout.setVisibility(View.VISIBLE);
        } else {
            // An isLocal of -1 cannot reach here, so exactly one of these two branches runs for
            // non-text items.
            if (newsdatasBean.isLocal() == 1) {
                holder.download_layout.setVisibility(View.GONE);
            } else if (newsdatasBean.isLocal() == 0) {
                //显示去下载布局
                holder.download_layout.setVisibility(View.VISIBLE);
            }
        }

        if (showDeleteBt) {
            holder.iv_delete_book.setVisibility(View.VISIBLE);
        } else {
            holder.iv_delete_book.setVisibility(View.GONE);
        }
        // A new listener per bind captures this holder, item and position, so a tap always acts on
        // what the row shows now.
        holder.iv_book.setOnClickListener(new IvBookOnclick(holder, newsdatasBean, position));

        // The removal request carries the user id and PDF id; the endpoint comes from the app's
        // init entity, while the base URL is fetched again when the user confirms.
        holder.iv_delete_book.setOnClickListener((v) -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("userId", SPUtils.getInstance().getUid());
            map.put("pdfId", newsdatasBean.getId() + "");
            String url = TTApp.getApp().initEntity.getApp().getUrls().getPdf_sub_remove();
            showDeleteDialog(newsdatasBean, position, path, url, map);
        });
    }

    /**
     * Cover tap handler; rows still waiting for the local check ignore taps.
     */
    private class IvBookOnclick implements View.OnClickListener {
        private final ContentViewHolder holder;
        private final PdfInFor.ContentBean.NewsdatasBean newsdatasBean;
        private final int position;

        public IvBookOnclick(ContentViewHolder holder, PdfInFor.ContentBean.NewsdatasBean newsdatasBean, int position) {
            this.holder = holder;
            this.newsdatasBean = newsdatasBean;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (newsdatasBean.isLocal() == -1) return;
            // Text-mode items open the text/image view only with a connection; without one they
            // fall through to the PDF paths below.
            if (newsdatasBean.isText_mode() && NetworkUtils.getInstance().checkConnection(activity)) {
                NetworkUtils.getInstance().upLoadNewsLog(String.valueOf(newsdatasBean.getId()), (SPUtils.getInstance().isLogin()) ? SPUtils.getInstance().getUid() : "", 15, 1, activity);
                IntentUtils.openPdfTextImg(activity, newsdatasBean.getId() + "");
            } else {
                if (newsdatasBean.isLocal() == 1) {
                    toLookPdf(newsdatasBean, "《" + newsdatasBean.getNewspapertype() + "》" + newsdatasBean.getUpdatetime());
                } else {
                    // Tapping the running download sets the static stop flag that
                    // DownloadPdfService exposes; the row itself is redrawn by the broadcasts that
                    // follow.
                    if (DownloadPdfService.sCurrPdfId == newsdatasBean.getId()) {
                        //结束当前如果有改有的下载服务
                        DownloadPdfService.sIsStop = true;
                    } else if (DownloadPdfService.isInQueue(newsdatasBean)) {
                        //在队列 点击的时候 移除出去
                        DownloadPdfService.removeToQueue(newsdatasBean);
                        holder.iv_pause_download.setVisibility(View.GONE);
                        holder.tv_download_status.setVisibility(View.VISIBLE);
                        holder.tv_download_status.setText("下载");
                        holder.download_percent_begin.setVisibility(View.VISIBLE);
                        holder.tv_download_status.setVisibility(View.GONE);
                    } else {
                        // sCurrPdfId of -1 means no download is running, so this item can start at
                        // once; Wi-Fi starts directly, a mobile network asks first through a
                        // dialog, and no connection only shows a toast.
                        if (DownloadPdfService.sCurrPdfId == -1) {
                            if (NetworkUtils.getInstance().checkConnection(activity)) {
                                if (NetworkUtils.getInstance().isWifi(activity)) {
                                    //开启下载服务
                                    startDownloadService(holder, newsdatasBean);
                                } else {
                                    showNetDialog(holder, newsdatasBean);
                                }
                            } else {
                                ToastUtils.getInstance().makeToast("下载失败，请检查网络连接！");
                            }
                        } else {
                            // Another download is running, so the item is queued and drawn as
                            // paused with the play icon; the queue order decides when it runs.
                            DownloadPdfService.addToQueue(newsdatasBean);
                            holder.tv_download_status.setVisibility(View.GONE);
                            holder.iv_pause_download.setVisibility(View.VISIBLE);
                            holder.iv_pause_download.setVisibility(View.GONE);
                            holder.download_percent_begin.setVisibility(View.GONE);
                            holder.download_percent_layout.setVisibility(View.VISIBLE);
                            //显示播放图标 可以 继续 下载
                            holder.download_percent_status.setImageResource(R.mipmap.icon_down_play);
                            holder.download_percent_progressbar.setDownloading(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the local PDF in MuPDFActivity; the password comes from the local PdfPassWord record,
     * and when that record is missing or empty it is fetched from the server, which then launches
     * the reader itself.
     */
    private void toLookPdf(PdfInFor.ContentBean.NewsdatasBean newsdatasBean, String path) {
        NetworkUtils.getInstance().upLoadNewsLog(String.valueOf(newsdatasBean.getId()), (SPUtils.getInstance().isLogin()) ? SPUtils.getInstance().getUid() : "", 15, 1, activity);
        // Same file name rule as in binding: storage directory plus the 《type》time name plus
        // ".pdf".
        File filed = new File(SDUtil.getInstance().getPDF_StorageDirectory(), path + ".pdf");

        Uri uri = Uri.parse(filed.getAbsolutePath());
        Intent intent = new Intent(activity, MuPDFActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        intent.putExtra("horizontalscrolling", true);
        intent.putExtra("isMember", isMember);
        intent.putExtra("docname", "第" + newsdatasBean.getTotalnum() + "期");
        try {
            PdfPassWord pdfPwd = PdfPassWordModel.getPdfPwd(newsdatasBean.getId());
            if (pdfPwd == null) {
                //获取
                getPdfPassWord(newsdatasBean, intent);
                return;
            } else {
                if (TextUtils.isEmpty(pdfPwd.pwd)) {
                    getPdfPassWord(newsdatasBean, intent);
                    return;
                }
                newsdatasBean.setUser_pass(pdfPwd.pwd);
            }
            // The stored password is passed through SecurityUtil.decryptByteDES before being
            // handed to the reader; any exception here is only printed and no reader is opened.
            intent.putExtra("user_pass", SecurityUtil.decryptByteDES(newsdatasBean.getUser_pass()));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without storage write permission this only asks for it and returns without queueing, so the
     * user has to tap again after granting.
     */
    private void startDownloadService(ContentViewHolder holder, PdfInFor.ContentBean.NewsdatasBean newsdatasBean) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111);
            return;
        }
        DownloadPdfService.addToQueue(newsdatasBean);
        //把下载的服务开启
        DownloadPdfService.sIsStop = false;
        isDownLoadHolder = holder;
        isDownLoadBean = newsdatasBean;
        startDownload();
    }

    /**
     * Starts the service for the head of the queue, not necessarily the item just tapped, and sets
     * sCurrPdfId first so rows bound after this see it as the active download; an empty queue
     * starts nothing.
     */
    private void startDownload() {
        //把下载的服务开启
        if (DownloadPdfService.downQueue.size() <= 0) return;
        PdfInFor.ContentBean.NewsdatasBean newsdatasBean = DownloadPdfService.downQueue.get(0);
        Intent intent = new Intent(activity, DownloadPdfService.class);
        DownloadPdfService.sCurrPdfId = newsdatasBean.getId();
        activity.startService(intent);
    }

    /**
     * The dialog is built again whenever it is not showing, so it holds the item just tapped.
     */
    private void showNetDialog(ContentViewHolder holder, PdfInFor.ContentBean.NewsdatasBean newsdatasBean) {
        if (mIsPlayDialog == null || !mIsPlayDialog.isShowing()) {
            mIsPlayDialog = new AlertDialog.Builder(activity)
                    .setTitle("网络连接提醒")
                    .setMessage("您现在使用的是运营商网络，继续下载可能会被运营商收取流量费用!")
                    .setPositiveButton("继续下载", (dialog, which) -> {
                        // Confirming runs the same start path as on Wi-Fi, including the
                        // permission check.
                        startDownloadService(holder, newsdatasBean);
                    })
                    .setNegativeButton("取消", (dialog, which) -> mIsPlayDialog.dismiss()).show();
        } else {
            if (!mIsPlayDialog.isShowing()) {
                mIsPlayDialog.show();
            }
        }
    }

    /**
     * Confirms removal, then asks for the init entity and posts the removal; the callback's
     * showDeleteDialog runs on confirm and cancelDeleteDialog runs once the request ends, whether
     * it succeeded, failed, returned bad JSON or could not get the init entity.
     */
    private void showDeleteDialog(PdfInFor.ContentBean.NewsdatasBean newsdatasBean, int position, String path, String url, HashMap<String, String> map) {
        if (dataList == null || dataList.size() == 0) return;
        delectDialog = new AlertDialog.Builder(activity)
                .setTitle("系统提示")
                .setMessage("确认从我的书架移除该报刊？")
                .setPositiveButton("确认", (dialog, which) -> {
                    if (deleteBookCallback != null)
                        deleteBookCallback.showDeleteDialog();
                    TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
                        @Override
                        public void success(RequestUrl initEntity) {
                            NetworkUtils.getInstance().post(initEntity.getApp().getBase(), url, map, new RequestUrlCallback<String>() {
                                @Override
                                public void success(String content) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(content);
                                        // On a "success" reply the row is removed by its bind-time
                                        // position, the issue's PDF file and the directory of the
                                        // same name are deleted, and a membership flag in content,
                                        // if present, is saved.
                                        if ("success".equals(jsonObject.optString("type"))) {
                                            notifyItemRemoved(position);
                                            dataList.remove(position);
                                            notifyDataSetChanged();
                                            File file = new File(SDUtil.getInstance().getPDF_StorageDirectory(), path + ".pdf");
                                            if (file.exists()) {
                                                file.delete();
                                            }
                                            File file2 = new File(SDUtil.getInstance().getPDF_StorageDirectory(), path);
                                            if (file2.exists()) {
                                                FileUtils.deleteAll(file2);
                                            }

                                            if (jsonObject.has("content")) {
                                                String isMember = jsonObject.optJSONObject("content").optString("ismember");
                                                SPUtils.getInstance().saveIsmember(isMember);
                                            }
                                        } else if ("error".equals(jsonObject.optString("type"))) {
                                            ToastUtils.getInstance().makeToast(CommonUtils.stringDispose(jsonObject.optString("content")));

                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    } finally {
                                        if (deleteBookCallback != null)
                                            deleteBookCallback.cancelDeleteDialog();
                                    }
                                }

                                @Override
                                public void failed() {
                                    if (deleteBookCallback != null)
                                        deleteBookCallback.cancelDeleteDialog();
                                }
                            });
                        }

                        @Override
                        public void failed() {
                            if (deleteBookCallback != null)
                                deleteBookCallback.cancelDeleteDialog();
                            ToastUtils.getInstance().makeToast("移除失败，请检查网络连接！");
                        }
                    });

                }).setNegativeButton("取消", ((dialog, which) -> {
                    delectDialog.dismiss();
                }))
                .show();
    }


    /**
     * The action is the app package name followed by "download_pdf", so only broadcasts built the
     * same way reach this receiver.
     */
    private void register() {
        IntentFilter filter = new IntentFilter(activity.getPackageName() + "download_pdf");
        mDownloadReceiver = new DownloadReceiver2();
        activity.registerReceiver(mDownloadReceiver, filter);
    }

    /**
     * Safe to call more than once, since the field is cleared after the first unregistration.
     */
    public void unregister() {
        if (mDownloadReceiver != null) {
            activity.unregisterReceiver(mDownloadReceiver);
            mDownloadReceiver = null;
        }
    }

    public void showDeleteBt(Boolean show) {
        this.showDeleteBt = show;
        notifyDataSetChanged();
    }

    /**
     * Marks the recorded item as finished and redraws all rows; clearing the holder first means
     * later broadcasts stop writing into a row that may since have been recycled.
     */
    private void setuiFininsh() {
        this.isDownLoadHolder = null;
        this.isDownloadFinish = true;
        // Example: if the finished issue has id 42, finishPid becomes 42 and binding treats item
        // 42 as downloaded; with no recorded item it becomes -1.
        this.finishPid = isDownLoadBean != null ? isDownLoadBean.getId() : -1;
        notifyDataSetChanged();
    }

    public class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder {

        ImageView iv_book;
        ImageView iv_delete_book;
        TextView tv_book_qishu;
        TextView tv_book_size;
        TextView tv_time;
        ImageView iv_pause_download;
        ImageView iv_background;
        RelativeLayout rl_download_pdf;

        ImageView download_percent_status;
        ImageView download_percent_begin;
        RoundProgressBar download_percent_progressbar;
        RelativeLayout download_percent_layout;

        TextView tv_download_status;

        RelativeLayout download_layout;

        RelativeLayout online_read_layout;
        RelativeLayout item_book_load_lyt;
        ImageView item_book_load_waite_iv;
        /**
         * The id of the issue last bound to this row, set on every bind.
         */
        int pdfId;

        public ContentViewHolder(View itemView) {
            super(itemView);

            //设置最开始的状态
            download_percent_progressbar.setDownloadStatus(activity);
        }
    }

    public class HeaderViewHolder extends CustomRecyclerAdapter.HeaderViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class FooterViewHolder extends CustomRecyclerAdapter.BottomViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Reads id, progress, isFinish, isStop and justNotify from each broadcast; justNotify only
     * redraws the list, other broadcasts update just the recorded row and only when its item id
     * equals the broadcast id.
     */
    class DownloadReceiver2 extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            int id = intent.getIntExtra("id", -1);
            // Stored before any check, so even broadcasts for other ids update the percentage that
            // the next bind shows.
            mProgress = intent.getIntExtra("progress", 0);
            boolean isFinish = intent.getBooleanExtra("isFinish", false);
            boolean isStop = intent.getBooleanExtra("isStop", false);
            boolean justNotify = intent.getBooleanExtra("justNotify", false);
            if (justNotify) {
                //只通知刷新
                notifyDataSetChanged();
                return;
            }

            if (isDownLoadHolder == null) return;
            if (isDownLoadBean.getId() != id) return;
            isDownLoadHolder.tv_download_status.setText(mProgress + "%");
            isDownLoadHolder.download_percent_progressbar.setProgress(mProgress);
            isDownLoadHolder.download_percent_begin.setVisibility(View.GONE);
            isDownLoadHolder.download_percent_progressbar.setVisibility(View.VISIBLE);
            isDownLoadHolder.download_percent_status.setImageResource(R.mipmap.icon_down_pause);
            isDownLoadHolder.download_percent_status.setVisibility(View.VISIBLE);

            // A stop turns the row back to its start state with the play icon, overriding the
            // progress views set just above.
            if (isStop) {
                isDownLoadHolder.download_percent_begin.setVisibility(View.VISIBLE);
                isDownLoadHolder.download_percent_progressbar.setVisibility(View.GONE);
                isDownLoadHolder.download_percent_status.setImageResource(R.mipmap.icon_down_play);
                isDownLoadHolder.download_percent_status.setVisibility(View.GONE);
            }
            // A finished download fetches and stores the password without opening the reader (null
            // intent); any other broadcast cancels a previous finish mark.
            if (isFinish) {
                getPdfPassWord(isDownLoadBean, null);
            } else {
                isDownloadFinish = false;
                finishPid = -1;
            }
        }
    }

    public void setIsMember(boolean isMember) {
        this.isMember = isMember;
    }

    /**
     * Posts userId and newsPaperId to the password endpoint; on a "success" reply the password is
     * saved on the item and in the local PdfPassWord record and the item becomes local (1), and a
     * non-null intent is then launched with the decrypted password.
     */
    private void getPdfPassWord(PdfInFor.ContentBean.NewsdatasBean newsdatasBean, Intent intent) {
        String pdf_pdf_pass = TTApp.getApp().initEntity.getApp().getUrls().getPdf_pdf_pass();

        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), pdf_pdf_pass, new RequestUrlCallback<String>() {


                    @Override
                    public void success(String content) {
                        try {
                            JSONObject rootObject = new JSONObject(content);
                            if ("success".equals(rootObject.optString("type"))) {
                                //保存密码
                                String user_pass = rootObject.optJSONObject("content").optString("user_pass");
                                newsdatasBean.setUser_pass(user_pass);
                                newsdatasBean.setLocal(1);
                                // Reuses the existing record for this PDF when there is one, so
                                // the id keeps a single stored password.
                                PdfPassWord pdfPwd = PdfPassWordModel.getPdfPwd(newsdatasBean.getId());
                                if (pdfPwd == null) {
                                    pdfPwd = new PdfPassWord();
                                }
                                pdfPwd.pdfId = newsdatasBean.getId();
                                pdfPwd.pwd = user_pass;
                                PdfPassWordModel.savePdfPwd(pdfPwd);
                                if (intent != null) {
                                    intent.putExtra("user_pass", SecurityUtil.decryptByteDES(newsdatasBean.getUser_pass()));
                                    NetworkUtils.getInstance().upLoadNewsLog(String.valueOf(newsdatasBean.getId()), (SPUtils.getInstance().isLogin()) ? SPUtils.getInstance().getUid() : "", 15, 1, activity);
                                    activity.startActivity(intent);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs on every outcome of a reply, so the finish mark and the full
                            // redraw happen even when parsing fails or the type is not "success".
                            setuiFininsh();
                        }
                    }

                    @Override
                    public void failed() {
                        // The toast appears only when the user was trying to open the PDF; a
                        // background fetch after a download fails without a message.
                        if (intent != null) {
                            ToastUtils.getInstance().makeToast("pdf文件异常,请重新下载");
                        }
                        setuiFininsh();
                    }

                }, "userId", SPUtils.getInstance().getUid(),
                "newsPaperId", String.valueOf(newsdatasBean.getId())



        );
    }

    public void setDeleteBookCallback(DeleteBookCallback deleteBookCallback) {
        this.deleteBookCallback = deleteBookCallback;
    }

    /**
     * Lets the host show a progress indicator while a removal request is in flight and hide it
     * when the request ends.
     */
    public interface DeleteBookCallback {
        void cancelDeleteDialog();

        void showDeleteDialog();
    }

}

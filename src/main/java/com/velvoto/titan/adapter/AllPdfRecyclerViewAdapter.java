/*
 * Lists PDF issues with cover, name, issue number, size and update time, and drives each row's
 * action button through the subscribe, download, queued, downloading and read states. A click on
 * the button checks login, text mode, the static current id and queue in DownloadPdfService, and
 * the button's own label. From these it logs an event, sends a subscription request, queues a
 * download, or opens a reader once a password is found in the bean, the local database or the
 * server. A broadcast receiver is registered in the constructor and listens for progress intents
 * from the download service. It updates the row remembered in isDownLoadHolder and isDownLoadBean,
 * and when a download finishes it fetches the password and switches that row to read. setTextShow
 * maps a bean's state to the button's look on every bind and again after a subscription succeeds
 * or a queued item is removed.
 */
package com.velvoto.titan.adapter;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.BookMsgActivity;
import com.velvoto.titan.activity.BuyTGoldActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.activity.member.MyVipActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.PdfInFor;
import com.velvoto.titan.db.model.PdfPassWordModel;
import com.velvoto.titan.db.pdf.PdfPassWord;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.ReqeustUrlHaveFailInfoCallback;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.mvvm.util.CommonUtilKt;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.network.response.BaseResponseBean;
import com.velvoto.titan.service.DownloadPdfService;
import com.velvoto.titan.utils.FileUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.SDUtil;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.GuessBillDialog;
import com.velvoto.titan.view.RoundProgressBar;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The generic parameters tie the row data type to the three holder types. The inherited activity
 * and dataList fields from CustomRecyclerAdapter are used throughout for context and row data.
 */
public class AllPdfRecyclerViewAdapter extends CustomRecyclerAdapter<PdfInFor.ContentBean.NewsdatasBean, AllPdfRecyclerViewAdapter.HeaderViewHolder, AllPdfRecyclerViewAdapter.FooterViewHolder, AllPdfRecyclerViewAdapter.ContentViewHolder>{
    /**
     * This is the same object as the inherited activity, cast to BaseActivity so that
     * startActivity(Class) and startIvScreenAnim can be called on it.
     */
    private BaseActivity mActivity;
    private DownloadReceiver2 mDownloadReceiver;
    /**
     * This is the row whose download is running. It is set by setTextShow when a bound bean's id
     * equals sCurrPdfId, and by startDownloadService when no task is running. The receiver writes
     * progress only to this holder.
     */
    private ContentViewHolder isDownLoadHolder;
    private PdfInFor.ContentBean.NewsdatasBean isDownLoadBean;
    private AlertDialog mIsPlayDialog;
    private PopupWindow mSubscribePop;
    private GuessBillDialog billDialog;
    /**
     * This is the last progress value taken from a broadcast and shown with a "%" suffix.
     * setTextShow reads it when the downloading row is bound again, so a recycled row resumes at
     * the current value instead of zero.
     */
    private int mProgress;
    /**
     * This value is passed to the PDF reader as the "isMember" extra when gotoPdfDetail launches
     * it.
     */
    private boolean isMember = false;
    private boolean mIsFreeReadMember = false;
    /**
     * This is the holder of the last item the user clicked. When a broadcast carries a valid
     * setToSub index, the receiver re-renders this row with that item's state.
     */
    ContentViewHolder clickPositionHolder = null;
    /**
     * This id picks the log ids: "11" selects the newspaper-list ids and any other value selects
     * the magazine-list ids. It must be non-null whenever a click or log event runs, because
     * equals is called on it.
     */
    private String type_id;

    public AllPdfRecyclerViewAdapter(EventActivity activity, String type_id) {
        super(activity);
        this.mActivity = (BaseActivity)activity;
        this.type_id = type_id;
        // The receiver stays registered from construction until unregister is called, so the
        // owning screen must pair the two calls.
        register();
    }

    /**
     * A new value affects only log events recorded after the change. Rows already bound are not
     * refreshed.
     */
    public void setTypeId(String type_id) {
        this.type_id = type_id;
    }

    @Override
    protected HeaderViewHolder getHeaderViewHolder(View view) {
        // A null view yields a null holder, which is how the adapter is told that no header row
        // exists.
        return (view == null) ? null : new HeaderViewHolder(view);
    }

    @Override
    protected FooterViewHolder getFooterViewHolder(View view) {
        return (view == null) ? null : new FooterViewHolder(view);
    }

    @Override
    protected ContentViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        // Every content row is inflated from list_item_readpdf. The attach flag is false because
        // the RecyclerView attaches the view itself.
        return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_readpdf, parent, false));
    }

    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder holder, int position) {

    }

    @Override
    protected void onBindFooterViewHolder(BottomViewHolder holder, int position) {

    }

    @Override
    protected void onBindContentViewHolder(final ContentViewHolder holder, final PdfInFor.ContentBean.NewsdatasBean bean, final int position) {
        GlideUtils.loadImageView(activity, bean.getImgurl(), holder.iv_cover);
        holder.tv_pdf_name.setText(bean.getNewspapertype());
        // The issue label wraps the total number in "第…期". For example, totalnum 12 gives "第12期".
        holder.tv_pdf_qishu.setText("第" + bean.getTotalnum() + "期");
        holder.tv_pdf_size.setText(FileUtils.formetFileSize(bean.getEnpdfsize()));
        holder.tv_pdf_updatatime.setText(bean.getUpdatetime());
        // Only the value 1 shows the new marker. Any other value hides it explicitly, because a
        // recycled holder may still show the marker from a previous item.
        if (bean.getIs_new() == 1) {
            holder.v_new_pdf.setVisibility(View.VISIBLE);
        } else {
            holder.v_new_pdf.setVisibility(View.GONE);
        }
        // The receiver compares a broadcast's id with this field to confirm that the holder still
        // displays the downloading item.
        holder.pdfId = bean.getId();
        setTextShow(holder, bean);
        // The branches below read the label text the button currently shows. The literal labels
        // "阅读" and "下载" here must match exactly what setTextShow and the receiver write.
        holder.rl_download_pdf.setOnClickListener(v -> {
            if (SPUtils.getInstance().isLogin()) {
                String status = holder.tv_download_status.getText().toString().trim();
                // A text-mode item only ever opens the text and image reader, and only when the
                // label is "阅读". Any other label returns without entering the download logic.
                if (bean.isText_mode()) {
                    if ("阅读".equals(status)) {
                        IntentUtils.openPdfTextImg(activity, bean.getId() + "");
                    }
                    return;
                } else if (DownloadPdfService.sCurrPdfId == bean.getId()) {
                    /*下载过程中*/
                    downloadEvent(bean);
                    // Setting the static stop flag asks the running service to halt this download.
                    // The row changes only later, when the service broadcasts with isStop.
                    DownloadPdfService.sIsStop = true;
                } else {
                    // An item that is queued but not yet started is taken out of the queue.
                    // setTextShow then redraws the row as a download or subscribe button.
                    if (DownloadPdfService.isInQueue(bean)) {
                        downloadEvent(bean);
                        DownloadPdfService.removeToQueue(bean);//待下载列表中移除
                        setTextShow(holder, bean);
                    } else if ("下载".equals(status)) {
                        //检查网络连接
                        downloadEvent(bean);
                        // Without a connection only a toast is shown and nothing is queued.
                        if (NetworkUtils.getInstance().checkConnection(activity)) {
                            // When the item does not need a subscription, the silent subscribe
                            // request is still sent before the download starts. Its success
                            // handler refreshes the row only if isNeedSubs later returns true.
                            if (!isNeedSubs(bean)) {
                                subscribeRequest(bean, holder, getPdfName(bean.getNewspapertype(), bean.getUpdatetime()));
                            }
                            // On Wi-Fi the download starts at once. On any other connection a
                            // dialog warns about mobile data first.
                            if (NetworkUtils.getInstance().isWifi(activity)) {
                                startDownloadService(holder, bean);
                            } else {
                                showNetDialog(holder, bean);
                            }
                        } else {
                            ToastUtils.getInstance().makeToast("下载失败，请检查网络连接！");
                        }
                    } else if ("阅读".equals(status)) {

                        // The read log is written before the branch below, so it is recorded even
                        // if opening the reader later fails.
                        readEvent(bean);
                        if (bean.isText_mode() && NetworkUtils.getInstance().checkConnection(activity)) {
                            IntentUtils.openPdfTextImg(mActivity, bean.getId() + "");
                        } else {
                            // The password is resolved in this order: the bean's user_pass, then
                            // the locally stored record for this id, then the server. Only the
                            // server path is asynchronous.
                            if (TextUtils.isEmpty(bean.getUser_pass())) {
                                PdfPassWord pdfPwd = PdfPassWordModel.getPdfPwd(bean.getId());
                                if (pdfPwd != null) {
                                    // A stored record with an empty pwd is treated the same as a
                                    // missing record, so the server is asked again.
                                    if (!TextUtils.isEmpty(pdfPwd.pwd)) {
                                        bean.setUser_pass(pdfPwd.pwd);
                                        gotoPdfDetail(getPdfName(bean.getNewspapertype(), bean.getUpdatetime()), bean);
                                    } else {
                                        getPdfPassWord(bean, getPdfName(bean.getNewspapertype(), bean.getUpdatetime()));

                                    }

                                } else {
                                    getPdfPassWord(bean, getPdfName(bean.getNewspapertype(), bean.getUpdatetime()));
                                }
                            } else {
                                gotoPdfDetail(getPdfName(bean.getNewspapertype(), bean.getUpdatetime()), bean);
                            }

                        }
                    }
                }
            } else {
                // A user who is not logged in and taps the button gets a PDF_SUB operate log and
                // is sent to the login screen.
                LogModel.getInstance().putLogToDb(mActivity.getApplicationContext(),
                        type_id.equals("11") ? LogIdEnum.NEWSPAPERLIST_OPERATE : LogIdEnum.MAGAZINELIST_OPERATE,
                        LogValueFactory.createAllnewspaperlistOperateValue(LogValueFactory.ValueEnum.PDF_SUB, bean.getId() + "", bean.getUpdatetime(), bean.getNewspapertype()));
                mActivity.startActivity(RegisterOrLoginActivity.class);
            }
        });
        /*订阅*/
        holder.tv_subscribe.setOnClickListener(v -> {
            // Every tap on the subscribe button is logged before login is checked, so guests are
            // logged too.
            LogModel.getInstance().putLogToDb(mActivity.getApplicationContext(),
                    type_id.equals("11") ? LogIdEnum.NEWSPAPERLIST_OPERATE : LogIdEnum.MAGAZINELIST_OPERATE,
                    LogValueFactory.createAllnewspaperlistOperateValue(LogValueFactory.ValueEnum.PDF_SUB, bean.getId() + "", bean.getUpdatetime(), bean.getNewspapertype()));
            if (SPUtils.getInstance().isLogin()) {
                // Items that still need a subscription open the paid popup. Otherwise a direct
                // request is sent, and its success handler refreshes the row only when isNeedSubs
                // still returns true.
                if (isNeedSubs(bean)) {
                    showSubscribePop(holder, bean, getPdfName(bean.getNewspapertype(), bean.getUpdatetime()));
                } else {
                    subscribeRequest(bean, holder, getPdfName(bean.getNewspapertype(), bean.getUpdatetime()));
                }
            } else {/*登录*/
                mActivity.startActivity(RegisterOrLoginActivity.class);
            }
        });

        /*item点击*/
        holder.itemView.setOnClickListener(v -> {
            // The holder is remembered so that a later setToSub broadcast can redraw this row.
            clickPositionHolder = holder;
            Intent intent = new Intent(mActivity, BookMsgActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("ttNews", bean.getId());
            // The position is the value captured when this row was bound. It is sent to the
            // details screen alongside the item id.
            bundle.putInt("position", position);
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
            LogModel.getInstance().putLogToDb(mActivity,
                    type_id.equals("11") ? LogIdEnum.NEWSPAPERLIST_NEWSPAPERCLICK : LogIdEnum.MAGAZINELIST_MAGAZINECLICK,
                    LogValueFactory.createNewsPaperMagazineClickValue(bean.getId()+"",bean.getUpdatetime(),bean.getNewspapertype()));
        });
    }



    /**
     * Posts userId and newsPaperId to the password endpoint. On a "success" type it stores
     * content.user_pass on the bean, saves it locally and opens the reader. Any other type, or a
     * failed call, leaves the screen unchanged.
     */
    private void getPdfPassWord(final PdfInFor.ContentBean.NewsdatasBean newsdatasBean, final String pdfName) {

        // The endpoint path comes from the app's init configuration, and the base URL is passed
        // separately to post.
        String pdf_pdf_pass = TTApp.getApp().initEntity.getApp().getUrls().getPdf_pdf_pass();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), pdf_pdf_pass, new RequestUrlCallback<String>() {
            @Override
            public void success(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    String type = object.optString("type");
                    if ("success".equals(type)) {
                        JSONObject content = object.optJSONObject("content");
                        String userPass = content.optString("user_pass");
                        newsdatasBean.setUser_pass(userPass);
                        // An existing record is reused when there is one and a new one is created
                        // otherwise, so each PDF id keeps a single stored password.
                        PdfPassWord pdfPwd = PdfPassWordModel.getPdfPwd(newsdatasBean.getId());
                        if (pdfPwd == null) {
                            pdfPwd = new PdfPassWord();
                        }
                        pdfPwd.pdfId = newsdatasBean.getId();
                        pdfPwd.pwd = userPass;
                        PdfPassWordModel.savePdfPwd(pdfPwd);
                        gotoPdfDetail(pdfName, newsdatasBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void failed() {


            }
        }, "userId", SPUtils.getInstance().getUid(), "newsPaperId", String.valueOf(newsdatasBean.getId()));

    }

    /**
     * Uploads a news read log first, then opens one of two readers. Text-mode items with a
     * connection open the text and image reader. All others open MuPDFActivity on the local file,
     * whose path is the PDF storage directory plus pdfName plus ".pdf".
     */
    private void gotoPdfDetail(String pdfName, PdfInFor.ContentBean.NewsdatasBean bean) {
        NetworkUtils.getInstance().upLoadNewsLog(bean.getId() + "", SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 15, 1, activity);
        if (bean.isText_mode() && NetworkUtils.getInstance().checkConnection(activity)) {
            IntentUtils.openPdfTextImg(mActivity, bean.getId() + "");
        } else {
            // The file name must match the one the download produced. For example, type "Daily"
            // with update time "0301" gives "《Daily》0301.pdf".
            Uri uri = Uri.parse(new File(SDUtil.getInstance().getPDF_StorageDirectory(), pdfName + ".pdf").getAbsolutePath());
            Intent intent = new Intent(activity, MuPDFActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            intent.putExtra("horizontalscrolling", true);
            intent.putExtra("isMember", isMember);
            intent.putExtra("docname", "第" + bean.getTotalnum() + "期");
            try {
                // The stored password is DES-encrypted and is decrypted here. If decryption
                // throws, the extra is left out and the reader still starts.
                intent.putExtra("user_pass", SecurityUtil.decryptByteDES(bean.getUser_pass()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.startActivity(intent);


        }


    }

    /**
     * Builds the display and file name by wrapping the type in 《》 and appending the update time.
     * For example, "Daily" and "0301" give "《Daily》0301".
     */
    private String getPdfName(String newspapertype, String updatetime) {
        return "《" + newspapertype + "》" + updatetime;
    }

    /*根据下载、订阅状态刷新按钮显示*/
    private void setTextShow(final ContentViewHolder holder, PdfInFor.ContentBean.NewsdatasBean bean) {

        // Text-mode items never show progress UI, so there are only two outcomes: the orange read
        // button or the subscribe button. A downloaded copy always shows read. Without a local
        // copy, logged-in users see read unless a subscription is needed, and logged-out users
        // always see subscribe.
        if (bean.isText_mode()) {
            /*普通支持文字识别*/
            String pdfName = getPdfName(bean.getNewspapertype(), bean.getUpdatetime());
            boolean isDownLoadPdf = checkLocalHasSingle(bean, pdfName);
            if (SPUtils.getInstance().isLogin()) {
                if (isDownLoadPdf) {
                    holder.tv_subscribe.setVisibility(View.GONE);
                    //显示阅读
                    holder.tv_download_status.setTextColor(activity.getResources().getColor(R.color.color_ff8500));
                    holder.rl_download_pdf.setBackgroundResource(R.drawable.shap_bg_readpdf_list_read);
                    holder.iv_pause_download.setVisibility(View.GONE);
                    holder.tv_download_status.setText("阅读");
                    holder.tv_download_status.setVisibility(View.VISIBLE);
                    holder.rl_download_pdf.setVisibility(View.VISIBLE);
                    holder.round_download_layout.setVisibility(View.GONE);
                } else {
                    if (isNeedSubs(bean)) {
                        holder.tv_subscribe.setVisibility(View.VISIBLE);
                        holder.rl_download_pdf.setVisibility(View.GONE);
                    } else {
                        //显示阅读
                        holder.tv_subscribe.setVisibility(View.GONE);
                        holder.tv_download_status.setTextColor(activity.getResources().getColor(R.color.color_ff8500));
                        holder.rl_download_pdf.setBackgroundResource(R.drawable.shap_bg_readpdf_list_read);
                        holder.iv_pause_download.setVisibility(View.GONE);
                        holder.tv_download_status.setText("阅读");
                        holder.tv_download_status.setVisibility(View.VISIBLE);
                        holder.rl_download_pdf.setVisibility(View.VISIBLE);
                        holder.round_download_layout.setVisibility(View.GONE);
                    }
                }
            } else {
                //未登录
                if (isDownLoadPdf) {
                    holder.tv_subscribe.setVisibility(View.GONE);
                    //显示阅读
                    holder.tv_download_status.setTextColor(activity.getResources().getColor(R.color.color_ff8500));
                    holder.rl_download_pdf.setBackgroundResource(R.drawable.shap_bg_readpdf_list_read);
                    holder.iv_pause_download.setVisibility(View.GONE);
                    holder.tv_download_status.setText("阅读");
                    holder.tv_download_status.setVisibility(View.VISIBLE);
                    holder.rl_download_pdf.setVisibility(View.VISIBLE);
                    holder.round_download_layout.setVisibility(View.GONE);
                } else {
                    holder.tv_subscribe.setVisibility(View.VISIBLE);
                    holder.rl_download_pdf.setVisibility(View.GONE);
                }


            }


        } else {
            // Non-text items are checked in this order: currently downloading, then queued, then
            // idle. Recording the holder and bean here lets the receiver keep updating this row
            // after it has been bound again.
            if (DownloadPdfService.sCurrPdfId == bean.getId()) {/*当前正在下载*/
                isDownLoadHolder = holder;
                isDownLoadBean = bean;
                holder.tv_subscribe.setVisibility(View.GONE);
                holder.tv_download_status.setTextColor(activity.getResources().getColor(R.color.color_ff5d5d));
                holder.rl_download_pdf.setBackgroundResource(R.drawable.shap_bg_readpdf_list_general);
                holder.iv_pause_download.setVisibility(View.GONE);
                // The ring layout is left visible at the end of these steps, showing mProgress
                // with the pause icon, and the status text ends up hidden.
                holder.tv_download_status.setText(mProgress + "%");
                holder.tv_download_status.setVisibility(View.VISIBLE);
                holder.rl_download_pdf.setVisibility(View.VISIBLE);
                holder.iv_pause_download.setVisibility(View.GONE);
                holder.tv_download_status.setVisibility(View.GONE);
                holder.rl_download_pdf.setBackgroundResource(R.drawable.shap_bg_readpdf_list_white);

                holder.round_download_layout.setVisibility(View.VISIBLE);
                holder.round_download_percent.setProgress(mProgress);
                holder.round_download_status.setImageResource(R.mipmap.icon_down_pause);

            } else if (DownloadPdfService.isInQueue(bean)) {/*状态:等待*/
                // A queued row shows the ring at 0 with the play icon, and the status text is
                // hidden.
                holder.tv_subscribe.setVisibility(View.GONE);
                holder.tv_download_status.setTextColor(activity.getResources().getColor(R.color.color_ff5d5d));
                holder.rl_download_pdf.setBackgroundResource(R.drawable.shap_bg_readpdf_list_general);
                holder.tv_download_status.setVisibility(View.GONE);
                holder.iv_pause_download.setVisibility(View.VISIBLE);
                holder.rl_download_pdf.setVisibility(View.VISIBLE);
                holder.iv_pause_download.setVisibility(View.GONE);

                holder.rl_download_pdf.setBackgroundResource(R.drawable.shap_bg_readpdf_list_white);
                holder.round_download_layout.setVisibility(View.VISIBLE);
                holder.round_download_percent.setProgress(0);
                holder.round_download_status.setImageResource(R.mipmap.icon_down_play);
            } else {
                /*下载完成或者正常状态*/
                String pdfName = getPdfName(bean.getNewspapertype(), bean.getUpdatetime());
                // For an idle item, a missing local copy shows the subscribe button if a
                // subscription is needed and the "下载" button otherwise. A present copy shows "阅读".
                boolean isDownLoadPdf = checkLocalHasSingle(bean, pdfName);
                if (!isDownLoadPdf) {
                    if (isNeedSubs(bean)) {
                        holder.rl_download_pdf.setVisibility(View.GONE);
                        holder.tv_subscribe.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_subscribe.setVisibility(View.GONE);
                        holder.tv_download_status.setTextColor(activity.getResources().getColor(R.color.color_ff5d5d));
                        holder.rl_download_pdf.setBackgroundResource(R.drawable.shap_bg_readpdf_list_general);
                        holder.iv_pause_download.setVisibility(View.GONE);
                        holder.tv_download_status.setText("下载");
                        holder.tv_download_status.setVisibility(View.VISIBLE);
                        holder.rl_download_pdf.setVisibility(View.VISIBLE);
                        holder.round_download_layout.setVisibility(View.GONE);
                    }

                } else {
                    holder.tv_subscribe.setVisibility(View.GONE);
                    //显示阅读
                    holder.tv_download_status.setTextColor(activity.getResources().getColor(R.color.color_ff8500));
                    holder.rl_download_pdf.setBackgroundResource(R.drawable.shap_bg_readpdf_list_read);
                    holder.iv_pause_download.setVisibility(View.GONE);
                    holder.tv_download_status.setText("阅读");
                    holder.tv_download_status.setVisibility(View.VISIBLE);
                    holder.rl_download_pdf.setVisibility(View.VISIBLE);
                    holder.round_download_layout.setVisibility(View.GONE);


                }

            }
        }
    }

    /**
     * One dialog is built on the first call and reused afterwards. On reuse the positive button is
     * rebound so that it downloads the row clicked now, not the row the dialog was first built
     * for.
     */
    private void showNetDialog(final ContentViewHolder holder, final PdfInFor.ContentBean.NewsdatasBean bean) {
        if (mIsPlayDialog == null) {
            mIsPlayDialog = new AlertDialog.Builder(activity)
                    .setTitle("网络连接提醒")
                    .setMessage("您现在使用的是运营商网络，继续下载可能会被运营商收取流量费用!")
                    .setPositiveButton("继续下载", (dialog, which) -> startDownloadService(holder, bean))
                    .setNegativeButton("取消", (dialog, which) -> mIsPlayDialog.dismiss()).show();


        } else {
            mIsPlayDialog.setButton(DialogInterface.BUTTON_POSITIVE, "继续下载", (dialog, which) -> startDownloadService(holder, bean));

            // The dialog is shown only when it is not already visible, which avoids a second show
            // call on an open dialog.
            if (!mIsPlayDialog.isShowing()) {
                mIsPlayDialog.show();
            }
        }
    }

    /*下载pdf*/
    private void startDownloadService(ContentViewHolder isDownLoadHolder, PdfInFor.ContentBean.NewsdatasBean isDownLoadBean) {

        // Without write storage permission, the permission is requested and the method returns.
        // Nothing is queued by this click.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //申请存储权限
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111);
            return;
        }

        // The item is always queued first. The stop flag is cleared so that an earlier stop
        // request does not halt this download.
        DownloadPdfService.addToQueue(isDownLoadBean);
        DownloadPdfService.sIsStop = false;
        // A current id of -1 means the service is idle. This row then becomes the tracked row and
        // the service starts. Otherwise the row shows the waiting ring at 0 with the play icon.
        if (DownloadPdfService.sCurrPdfId == -1) {/*没有任务执行*/
            this.isDownLoadHolder = isDownLoadHolder;
            this.isDownLoadBean = isDownLoadBean;
            startDownload();
        } else {/*任务执行中,等待*/
            isDownLoadHolder.tv_download_status.setVisibility(View.GONE);
            isDownLoadHolder.iv_pause_download.setVisibility(View.VISIBLE);
            isDownLoadHolder.iv_pause_download.setVisibility(View.GONE);
            isDownLoadHolder.rl_download_pdf.setBackgroundResource(R.drawable.shap_bg_readpdf_list_white);
            isDownLoadHolder.round_download_layout.setVisibility(View.VISIBLE);
            isDownLoadHolder.round_download_percent.setProgress(0);
            isDownLoadHolder.round_download_status.setImageResource(R.mipmap.icon_down_play);
        }
    }

    private void startDownload() {
        // An empty queue returns without starting the service, so sCurrPdfId is left unchanged.
        if (DownloadPdfService.downQueue.size() <= 0) {
            return;
        }
        // The head of the queue becomes the current id before the service starts, so the service
        // and later setTextShow calls see it as downloading.
        PdfInFor.ContentBean.NewsdatasBean data = DownloadPdfService.downQueue.get(0);
        final Intent intent = new Intent(activity, DownloadPdfService.class);
        DownloadPdfService.sCurrPdfId = data.getId();
        activity.startService(intent);

    }


    /**
     * 展示订阅弹框
     */
    private void showSubscribePop(final ContentViewHolder holder, final PdfInFor.ContentBean.NewsdatasBean bean, final String pdfName) {
        // Builds a new popup on every call, with the price shown as "支付：" plus pay plus "T币". For
        // example, a pay of 5 shows "支付：5T币". Dismissing the popup ends the screen animation that
        // starts when it opens.
        View popView = LayoutInflater.from(mActivity).inflate(R.layout.pop_window_bookmsg_subscribe, null);
        final TextView tv_book_cost = (TextView) popView.findViewById(R.id.tv_book_cost);
        final TextView tvVip = (TextView) popView.findViewById(R.id.tv_vip);
        tv_book_cost.setText("支付：" + bean.getPay() + "T币");
        mSubscribePop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mSubscribePop.setFocusable(true);
        mSubscribePop.setAnimationStyle(R.style.PopupWindowAnim);
        mSubscribePop.setBackgroundDrawable(new BitmapDrawable());
        mSubscribePop.setOutsideTouchable(true);
        mSubscribePop.setOnDismissListener(() -> mActivity.startIvScreenAnim(false));
        tv_book_cost.setOnClickListener(v -> {
            // The price label is disabled before the request so that repeated taps cannot send
            // duplicate purchases. The callback's success and failed handlers enable it again.
            tv_book_cost.setClickable(false);
            subscribeRequest(bean, holder, pdfName, tv_book_cost);
        });
        // The VIP entry opens the membership screen without closing the popup.
        tvVip.setOnClickListener(v -> mActivity.startActivity(MyVipActivity.class));
        mActivity.startIvScreenAnim(true);
        mSubscribePop.showAtLocation(holder.tv_subscribe, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 订阅状态改变,tb 刷新页面界面状态
     *
     * @param newsdatasBean
     * @param holder
     */
    private void subscribeRequest(final PdfInFor.ContentBean.NewsdatasBean newsdatasBean, final ContentViewHolder holder, final String pdfName, final TextView tv_book_cost) {
        // This is the popup variant of the subscribe request. It also handles the business error
        // for an insufficient balance and dismisses the popup on success.
        String pdf_subscribe = TTApp.getApp().initEntity.getApp().getUrls().getPdf_subscribe();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), pdf_subscribe, new ReqeustUrlHaveFailInfoCallback<String>() {
            @Override
            public void businessError(BaseResponseBean bean) {
                // The low-balance dialog appears only when the type is "error" and the message is
                // exactly "T币余额不足". The right button opens the T-coin purchase screen.
                if ("error".equals(bean.getType()) && "T币余额不足".equals(bean.getErrMsg())) {
                    billDialog = new GuessBillDialog(mActivity, new GuessBillDialog.ComfirmListener() {
                        @Override
                        public void onClickLeft() {
                            billDialog.dismiss();
                        }

                        @Override
                        public void onClickRight() {
                            activity.startActivity(BuyTGoldActivity.class);
                        }
                    });
                    billDialog.setTitle("温馨提示");
                    billDialog.setContent("T币不足，是否前往购买T币？");
                    billDialog.setLeftBtn("取消");
                    billDialog.setRightBtn("确定");
                    billDialog.setSingle(false);
                    billDialog.show();
                }
            }

            @Override
            public void success(String resultData) {
                tv_book_cost.setClickable(true);
                try {
                    JSONObject jsonObject = new JSONObject(resultData);
                    String type = jsonObject.optString("type");
                    String successMsg = jsonObject.optString("successMsg");
                    // The row changes only when the item still needs a subscription, the type is
                    // "success" and the message is exactly "订阅成功". Setting tb_subscribe then makes
                    // isNeedSubs return false, so setTextShow draws the download or read state.
                    if (isNeedSubs(newsdatasBean) && "success".equals(type) && "订阅成功".equals(successMsg)) {/*确定自己需要订阅*/
                        ToastUtils.getInstance().makeToast(successMsg);
                        newsdatasBean.setIs_tb_subscribe(true);
                        holder.tv_subscribe.setVisibility(View.GONE);//订阅成功后隐藏订阅按钮
                        setTextShow(holder, newsdatasBean);
                        if (mSubscribePop != null && mSubscribePop.isShowing()) {
                            mSubscribePop.dismiss();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void failed() {
                tv_book_cost.setClickable(true);
            }


        }, "userId", SPUtils.getInstance().getUid(), "pdfId", String.valueOf(newsdatasBean.getId()));
    }


    /**
     * This is the silent variant used from direct taps and before downloads. It has no popup, no
     * low-balance dialog and no button to re-enable, and a failure is ignored.
     */
    private void subscribeRequest(final PdfInFor.ContentBean.NewsdatasBean newsdatasBean, final ContentViewHolder holder, final String pdfName) {
        String pdf_subscribe = TTApp.getApp().initEntity.getApp().getUrls().getPdf_subscribe();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), pdf_subscribe, new RequestUrlCallback<String>() {
            @Override
            public void success(String resultData) {
                try {
                    JSONObject jsonObject = new JSONObject(resultData);
                    String type = jsonObject.optString("type");
                    String successMsg = jsonObject.optString("successMsg");
                    if (isNeedSubs(newsdatasBean) && "success".equals(type) && "订阅成功".equals(successMsg)) {/*确定自己需要订阅*/
                        ToastUtils.getInstance().makeToast(successMsg);
                        newsdatasBean.setIs_tb_subscribe(true);
                        holder.tv_subscribe.setVisibility(View.GONE);//订阅成功后隐藏订阅按钮
                        setTextShow(holder, newsdatasBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void failed() {

            }
        }, "userId", SPUtils.getInstance().getUid(), "pdfId", String.valueOf(newsdatasBean.getId()));
    }


    /*弹窗隐藏*/
    public void hideSubscribePop() {
        // Does nothing when no popup has been created or the popup is already hidden.
        if (mSubscribePop != null && mSubscribePop.isShowing()) {
            mSubscribePop.dismiss();
        }
    }


    /*接收pdf下载进度广播*/
    class DownloadReceiver2 extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast is decoded with default values: id -1, progress 0, setToSub -1, and
            // false for every flag.
            if (intent == null) return;
            int id = intent.getIntExtra("id", -1);
            // mProgress is overwritten by every broadcast, before the justNotify check, so even
            // notify-only intents reset it to their progress extra or 0.
            mProgress = intent.getIntExtra("progress", 0);
            boolean isFinish = intent.getBooleanExtra("isFinish", false);
            boolean isStop = intent.getBooleanExtra("isStop", false);
            boolean justNotify = intent.getBooleanExtra("justNotify", false);
            int setToSub = intent.getIntExtra("setToSub", -1);
            // A notify-only broadcast rebinds every row through setTextShow and returns before any
            // per-row update.
            if (justNotify) {
                notifyDataSetChanged();//当前页面个别控件显示状态改变
                return;
            }
            // The bounds check skips the default -1 and any index past the end of the list. A
            // valid index marks that item as subscribed and redraws the last clicked row with it.
            if (setToSub >= 0 && setToSub < dataList.size()) {
                dataList.get(setToSub).setIs_subscribe(true);//tb 已经订阅
                if (clickPositionHolder != null) {
                    setTextShow(clickPositionHolder, dataList.get(setToSub));
                }

            }

            // Only the tracked row is updated, and only when its holder still carries the
            // broadcast's id. A holder recycled to show another item is left untouched.
            if (isDownLoadBean != null) {
                if (isDownLoadHolder.pdfId == id) {
                    if (isDownLoadHolder.rl_download_pdf.getVisibility() != View.VISIBLE) {
                        isDownLoadHolder.rl_download_pdf.setVisibility(View.VISIBLE);
                    }
                    isDownLoadHolder.tv_download_status.setText(mProgress + "%");
                    isDownLoadHolder.round_download_percent.setProgress(mProgress);
                    // Any progress above zero means the download has begun, so the subscribe
                    // button is hidden for good.
                    if (mProgress > 0) {
                        isDownLoadHolder.tv_subscribe.setVisibility(View.GONE);
                    }
                    // After a stop, the row ends with the button area hidden and the ring reset to
                    // 0 with the play icon.
                    if (isStop) {/*暂停下载*/
                        isDownLoadHolder.tv_subscribe.setVisibility(View.GONE);
                        isDownLoadHolder.iv_pause_download.setVisibility(View.GONE);
                        isDownLoadHolder.tv_download_status.setTextColor(activity.getResources().getColor(R.color.color_ff5d5d));
                        isDownLoadHolder.tv_download_status.setText("下载");
                        isDownLoadHolder.tv_download_status.setVisibility(View.VISIBLE);
                        isDownLoadHolder.rl_download_pdf.setBackgroundResource(R.drawable.shap_bg_readpdf_list_general);
                        isDownLoadHolder.rl_download_pdf.setVisibility(View.VISIBLE);


                        isDownLoadHolder.tv_download_status.setVisibility(View.GONE);
                        isDownLoadHolder.rl_download_pdf.setVisibility(View.GONE);

                        isDownLoadHolder.rl_download_pdf.setBackgroundResource(R.drawable.shap_bg_readpdf_list_white);
                        isDownLoadHolder.tv_subscribe.setVisibility(View.GONE);
                        isDownLoadHolder.iv_pause_download.setVisibility(View.GONE);
                        isDownLoadHolder.round_download_layout.setVisibility(View.VISIBLE);
                        isDownLoadHolder.round_download_percent.setProgress(0);
                        isDownLoadHolder.round_download_status.setImageResource(R.mipmap.icon_down_play);

                    }
                    // When a download finishes, the password is fetched for the tracked bean, and
                    // setUiFinish then turns the row into the read button.
                    if (isFinish) {
                        getPdfPassWord(isDownLoadBean);
                    }
                }
            }
        }
    }


    /**
     * Holds one row's views. pdfId is written on every bind so that broadcasts can be matched to
     * the item this holder shows now.
     */
    public class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder {
        ImageView iv_cover;
        TextView tv_pdf_name;
        TextView tv_pdf_qishu;
        View v_new_pdf;
        TextView tv_pdf_updatatime;
        TextView tv_pdf_size;
        TextView tv_subscribe;
        RelativeLayout rl_download_pdf;
        TextView tv_download_status;
        ImageView iv_pause_download;
        RelativeLayout round_download_layout;
        RoundProgressBar round_download_percent;
        //圆形进率条
        ImageView round_download_status;//下载图标
        //当前item对应pdf的id
        int pdfId;

        public ContentViewHolder(View view) {
            super(view);
            round_download_percent.setDownloadStatus(mActivity);
        }
    }


    public class HeaderViewHolder extends CustomRecyclerAdapter.HeaderViewHolder {


        public HeaderViewHolder(View view) {
            super(view);
        }


    }

    public class FooterViewHolder extends CustomRecyclerAdapter.BottomViewHolder {


        public FooterViewHolder(View view) {
            super(view);
        }


    }

    //判断 pdf是否需要订阅
    private boolean isNeedSubs(PdfInFor.ContentBean.NewsdatasBean newsdatasBean) {
        // A null bean counts as needing a subscription. Type 0 is free when it is subscribed,
        // covered by a new-member flag or T-coin subscribed. Other types are free only when T-coin
        // subscribed or covered by a yearly membership. For example, type 1 with only is_subscribe
        // set still needs a subscription.
        boolean isNeedSubsTemp = true;
        if (newsdatasBean == null) {
            return isNeedSubsTemp;
        }
        if (newsdatasBean.getType() == 0) {
            if (newsdatasBean.isIs_subscribe() || newsdatasBean.isIs_new_member() || newsdatasBean.isIs_tb_subscribe())
                isNeedSubsTemp = false;
        } else {
            if (newsdatasBean.isIs_tb_subscribe() || newsdatasBean.isIs_year_member())
                isNeedSubsTemp = false;
        }
        return isNeedSubsTemp;
    }

    /*是否是会员*/
    public void setIsMember(boolean isMember) {
        // The new value is read the next time gotoPdfDetail launches the reader, and already open
        // readers are unaffected.
        this.isMember = isMember;
    }

    /*会员免费阅读pdf*/
    public void setIsFreeReadMember(boolean isFreeReadMember) {
        this.mIsFreeReadMember = isFreeReadMember;
    }

    /*释放页面资源*/
    public void releaseResources() {
        // This clears references only. The receiver stays registered until unregister is called.
        mActivity = null;
        isDownLoadHolder = null;
        isDownLoadBean = null;

        mIsPlayDialog = null;
        mSubscribePop = null;
        billDialog = null;
    }



    /**
     * Logs a PDF_DOWNLOAD operate event. Taps that start, stop or dequeue a download all call it.
     */
    public void downloadEvent(PdfInFor.ContentBean.NewsdatasBean bean) {
        LogModel.getInstance().putLogToDb(mActivity.getApplicationContext(),
                type_id.equals("11") ? LogIdEnum.NEWSPAPERLIST_OPERATE : LogIdEnum.MAGAZINELIST_OPERATE,
                LogValueFactory.createAllnewspaperlistOperateValue(LogValueFactory.ValueEnum.PDF_DOWNLOAD, bean.getId() + "", bean.getUpdatetime(), bean.getNewspapertype()));
    }

    /**
     * Logs a PDF_READ operate event. Only the "阅读" label's download-flow branch calls it.
     */
    public void readEvent(PdfInFor.ContentBean.NewsdatasBean bean) {
        LogModel.getInstance().putLogToDb(mActivity.getApplicationContext(),
                type_id.equals("11") ? LogIdEnum.NEWSPAPERLIST_OPERATE : LogIdEnum.MAGAZINELIST_OPERATE,
                LogValueFactory.createAllnewspaperlistOperateValue(LogValueFactory.ValueEnum.PDF_READ, bean.getId() + "", bean.getUpdatetime(), bean.getNewspapertype()));
    }

    private boolean checkLocalHasSingle(PdfInFor.ContentBean.NewsdatasBean bean, String pdfName) {
        // Converts the bean and asks CommonUtilKt whether its file is already downloaded. The
        // boolean comes back directly, so the check runs inside every bind.
        return CommonUtilKt.pdfIsDownloadNoRx(CommonUtilKt.PdfInforToNewsDataPdfInfo(bean));
    }

    /**
     * 注册广播
     */
    private void register() {
        // The action is the package name followed by "download_pdf", so the service must broadcast
        // that same string. RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        IntentFilter mIntentFilter = new IntentFilter(activity.getPackageName() + "download_pdf");
        mDownloadReceiver = new DownloadReceiver2();
        activity.registerReceiver(mDownloadReceiver, mIntentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 反注册
     */
    public void unregister() {
        // The field is cleared after unregistering, so a second call does nothing instead of
        // unregistering twice.
        if (mDownloadReceiver != null) {
            activity.unregisterReceiver(mDownloadReceiver);
            mDownloadReceiver = null;
        }
    }

    /**
     * This is the post-download variant. It calls the same endpoint and stores the password the
     * same way but does not open the reader. Both the finally block and failed() call setUiFinish,
     * so the row shows read whether or not the password arrives.
     */
    private void getPdfPassWord(final PdfInFor.ContentBean.NewsdatasBean newsdatasBean) {
        String pdf_pdf_pass = TTApp.getApp().initEntity.getApp().getUrls().getPdf_pdf_pass();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), pdf_pdf_pass, new RequestUrlCallback<String>() {
            @Override
            public void success(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    String type = object.optString("type");
                    if ("success".equals(type)) {
                        JSONObject content = object.optJSONObject("content");
                        String userPass = content.optString("user_pass");
                        newsdatasBean.setUser_pass(userPass);
                        PdfPassWord pdfPwd = PdfPassWordModel.getPdfPwd(newsdatasBean.getId());
                        if (pdfPwd == null) {
                            pdfPwd = new PdfPassWord();
                        }
                        pdfPwd.pdfId = newsdatasBean.getId();
                        pdfPwd.pwd = userPass;
                        PdfPassWordModel.savePdfPwd(pdfPwd);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    setUiFinish();
                }
            }

            @Override
            public void failed() {
                setUiFinish();
            }
        }, "userId", SPUtils.getInstance().getUid(), "newsPaperId", String.valueOf(newsdatasBean.getId()));
    }

    /**
     * Switches the tracked row to the orange read button and hides the ring. It relies on
     * isDownLoadHolder having been set together with isDownLoadBean.
     */
    private void setUiFinish() {
        /*提示成功下载*/
        isDownLoadHolder.tv_subscribe.setVisibility(View.GONE);
        isDownLoadHolder.iv_pause_download.setVisibility(View.GONE);
        isDownLoadHolder.tv_download_status.setTextColor(activity.getResources().getColor(R.color.color_ff8500));
        isDownLoadHolder.tv_download_status.setText("阅读");
        isDownLoadHolder.tv_download_status.setVisibility(View.VISIBLE);
        isDownLoadHolder.rl_download_pdf.setBackgroundResource(R.drawable.shap_bg_readpdf_list_read);
        isDownLoadHolder.rl_download_pdf.setVisibility(View.VISIBLE);
        isDownLoadHolder.round_download_layout.setVisibility(View.GONE);
    }


}

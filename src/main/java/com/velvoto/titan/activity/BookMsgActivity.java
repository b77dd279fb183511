/*
 * Shows one newspaper or magazine issue and decides whether its action area offers subscribing,
 * downloading or reading. onCreate reads the issue id, and initPdfData fetches the issue after the
 * app's init entity (base URL and endpoint table) is ready. initPdfDataSuccess then parses it into
 * ttNews, fills the views, picks button states, attaches listeners, loads other issues of the same
 * typeId and registers a progress receiver. Button states come from isNeedSubs (subscription and
 * member flags) and checkIsDownLoad, and downloads go through DownloadPdfService's static current
 * id, queue and stop flag. The tv_download_status text ("下载" or "阅读") is itself the state the
 * download click handler switches on.
 */
package com.velvoto.titan.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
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
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.artifex.mupdfdemo.MuPDFActivity;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.member.MyVipActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.PdfInFor;
import com.velvoto.titan.bean.PdfInForDetail;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.guess.SuccessBean;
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
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.ActivityUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.FileUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SDUtil;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.GuessBillDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：某一期报纸的详细信息
 */
public class BookMsgActivity extends BaseNonPercentActivity {

    private final String TAG = getClass().getSimpleName();
    private TextView tv_pdf_name, pdfQiShu, pdfSize, updataTime, tv_pay, tv_discount, tv_all_pdf;
    private ImageView fengmianImg;
    private PopupWindow mSubscribePop;
    /**
     * Issue id from the int extra "ttNews", or -1 when absent; sent as newspaperId on every load.
     */
    private int pdfId;
    /**
     * Parsed issue; null until the first successful load, and replaced on each reload. Listeners
     * and the receiver that read it are attached only after it is set.
     */
    private PdfInForDetail ttNews;
    private LinearLayout layout_book_list;
    private RelativeLayout loading_progressbar,discount_info_layout;
    private ImageButton iv_top_left;
    /**
     * Built in initPdfDataSuccess as 《newspapertype》updatetime and used as the local PDF file name
     * in gotoPdfDetail.
     */
    private String pdfName;
    private TextView tv_subscribe;
    private ImageView iv_pause_download;
    private TextView tv_download_status, text_view_no_data, tv_top_logo, tv_info, tv_option, tv_desc;
    /**
     * Cellular-data warning dialog; built on the first need and reshown afterwards instead of
     * being rebuilt.
     */
    private AlertDialog mIsPlayDialog;
    private RelativeLayout rl_download_pdf, rl_history, rl_introduction;
    private LinearLayout ll_introduce;
    private HorizontalScrollView scroll_view_history;
    /**
     * Filled by requestIsMember and passed to MuPDFActivity as the "isMember" extra; it stays
     * false until that response arrives.
     */
    private boolean isMember = false;

    /**
     * Receiver for the package-name + "download_pdf" action; register() replaces it on each
     * reload.
     */
    private DownloadReceiver2 mDownloadReceiver;

    /**
     * Only this request code is handled in onRequestPermissionsResult.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 100;
    private GuessBillDialog billDialog;
    /**
     * List position of the caller from the "position" extra; when it is not -1, a paid
     * subscription broadcasts it back as "setToSub".
     */
    private int fromPosition = -1;//从哪个位置而来

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_msg);
        Intent intent = getIntent();
        // The "ttNews" extra carries an int issue id, not the object; -1 means no id was passed.
        pdfId = intent.getIntExtra("ttNews", -1);
        fromPosition = intent.getIntExtra("position", -1);
        // initView must run first because initPdfData relies on noNetWorkManager, which initView
        // creates.
        initView();
        initPdfData();
    }

    private void initView() {
        tv_top_logo = findViewById(R.id.tv_top_logo);
        fengmianImg = findViewById(R.id.readpdf_fengmian);
        tv_pdf_name = findViewById(R.id.readpdf_name);
        pdfQiShu = findViewById(R.id.readpdf_qishu);
        pdfSize = findViewById(R.id.readpdf_size);
        updataTime = findViewById(R.id.readpdf_updatatime);
        tv_pay = findViewById(R.id.tv_pay);
        tv_discount = findViewById(R.id.tv_discount_pay);
        discount_info_layout = findViewById(R.id.discount_info_layout);
        tv_info = findViewById(R.id.tv_discount_info);
        tv_option = findViewById(R.id.tv_option);
        tv_all_pdf = findViewById(R.id.tv_all_pdf);
        tv_desc = findViewById(R.id.tv_desc);
        iv_top_left = findViewById(R.id.iv_top_left);
        layout_book_list = findViewById(R.id.layout_book_list);
        tv_subscribe = findViewById(R.id.tv_subscribe);

        rl_introduction = findViewById(R.id.rl_introduction);
        ll_introduce = findViewById(R.id.ll_introduce);
        iv_pause_download = findViewById(R.id.iv_pause_download);
        rl_download_pdf = findViewById(R.id.rl_download_pdf);
        tv_download_status = findViewById(R.id.tv_download_status);
        rl_history = findViewById(R.id.rl_history);
        scroll_view_history = findViewById(R.id.scroll_view_history);
        iv_screen = findViewById(R.id.iv_screen);
        loading_progressbar = findViewById(R.id.loading_progressbar);
        text_view_no_data = findViewById(R.id.text_view_no_data);

        // Hidden at start; the subscribe popup's show and dismiss switch it through
        // startIvScreenAnim.
        iv_screen.setVisibility(View.GONE);
        // The no-network helper wraps the root layout: its refresh button repeats the whole issue
        // load, and its other button opens offline PDFs.
        noNetWorkManager = new NoNetWorkManager((ViewGroup) findViewById(R.id.bookmsg_root_lyt));
        noNetWorkManager.setNoNetworkCallback(new NoNetWorkManager.NoNetworkCallback() {
            @Override
            public void clickRefresh() {
                initPdfData();
            }

            @Override
            public void clickGotoPdf() {
                IntentUtils.openPdfOffline(BookMsgActivity.this);
            }
        });
    }

    private void initPdfData() {
        // When showView() returns true, the request is skipped and the no-network view is left in
        // place.
        if (noNetWorkManager.showView()) {
            return;
        }
        // Two-step load: make sure the init entity exists, then post userId and newspaperId to the
        // pdf_one endpoint on its base URL.
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl entity) {
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                        TTApp.getApp().initEntity.getApp().getUrls().getPdf_one(), new RequestUrlCallback<String>() {
                            @Override
                            public void success(String entity) {
                                // Hidden on every response, whether or not the body parses.
                                loading_progressbar.setVisibility(View.GONE);
                                try {
                                    JSONObject object = new JSONObject(entity);
                                    String type = object.optString("type");
                                    // A response whose type is not "success" leaves the page as it
                                    // is, with no data and no listeners.
                                    if ("success".equals(type)) {
                                        initPdfDataSuccess(entity);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void failed() {
                                // A network failure shows the no-network view so the user can
                                // retry through clickRefresh.
                                noNetWorkManager.showView(true);
                                loading_progressbar.setVisibility(View.GONE);
                            }
                        }, "userId", SPUtils.getInstance().getUid(),
                        "newspaperId", pdfId + "");
            }

            // If the init entity cannot be obtained, nothing happens and the progress bar keeps
            // showing.
            @Override
            public void failed() {

            }
        });
    }

    private void initPdfDataSuccess(String entity) {
        // Dismisses the no-network view unless showView() still reports it as needed.
        if (noNetWorkManager.showView()) {
        } else {
            noNetWorkManager.loadFinish();
        }
        // The whole response, including the type wrapper, maps onto PdfInForDetail; the issue
        // itself sits under getContent().
        ttNews = com.alibaba.fastjson.JSONObject.parseObject(entity, PdfInForDetail.class);
        // Logs a detail view for the loaded issue; onResume logs again on each return to the page.
        clickEvent();
        if (ttNews != null) {
            // Type 0 is labelled a newspaper and shows the member discount row; type 1 is labelled
            // a magazine and hides it. Other values leave both as they are.
            if(ttNews.getContent().getType() == 0){
                tv_top_logo.setText("报纸");
                discount_info_layout.setVisibility(View.VISIBLE);
            } else if(ttNews.getContent().getType() == 1){
                tv_top_logo.setText("杂志");
                discount_info_layout.setVisibility(View.GONE);
            }
            // New members see their expiry date with a renew action; other users see the server's
            // info text with an open-membership action.
            if (ttNews.getContent().isIs_new_member()) {
                tv_info.setText("您的会员将在" + ttNews.getContent().getNewMemberExpire() + "过期");
                tv_option.setText("立即续费");
            } else {
                tv_info.setText(ttNews.getContent().getInfo());
                tv_option.setText("去开通");
            }
            text_view_no_data.setVisibility(View.GONE);
            // Example: newspapertype "Daily" and updatetime "0312" give 《Daily》0312, so the local
            // file becomes 《Daily》0312.pdf.
            pdfName = "《" + ttNews.getContent().getNewspapertype() + "》" + ttNews.getContent().getUpdatetime();
            fillData();

            // Text-mode issue. checkIsDownLoad sets views as a side effect, and the branches below
            // then override them by login state, download result and subscription need.
            if (ttNews.getContent().isText_mode()) {
                boolean isDownloadNoRx = checkIsDownLoad();
                // Logged in: a true checkIsDownLoad result or no subscription need gives the read
                // button; otherwise the subscribe button shows.
                if (SPUtils.getInstance().isLogin()) {
                    if (isDownloadNoRx) {
                        rl_download_pdf.setVisibility(View.VISIBLE);
                        tv_subscribe.setVisibility(View.GONE);
                        // todo 当前期图文的下载状态
                        tv_download_status.setText("阅读");
                    } else {
                        if (isNeedSubs()) {
                            rl_download_pdf.setVisibility(View.GONE);
                            tv_subscribe.setVisibility(View.VISIBLE);
                        } else {
                            rl_download_pdf.setVisibility(View.VISIBLE);
                            tv_subscribe.setVisibility(View.GONE);
                            tv_download_status.setText("阅读");
                        }
                    }
                } else {
                    // Logged out: only a true checkIsDownLoad result gives the read button;
                    // otherwise subscribing is offered, which leads to login.
                    if (isDownloadNoRx) {
                        rl_download_pdf.setVisibility(View.VISIBLE);
                        tv_subscribe.setVisibility(View.GONE);
                        // todo 当前期图文的下载状态
                        tv_download_status.setText("阅读");
                    } else {
                        rl_download_pdf.setVisibility(View.GONE);
                        tv_subscribe.setVisibility(View.VISIBLE);
                    }
                }
            } else {

                // PDF mode, checked in order: this issue is downloading now (progress label), it
                // is waiting in the queue (pause icon), or it is not on disk and needs a
                // subscription (subscribe button).
                if (DownloadPdfService.sCurrPdfId == ttNews.getContent().getId()) {
                    // 当前正在下载pdf url 是当前 pdf url
                    tv_subscribe.setVisibility(View.GONE);
                    tv_download_status.setVisibility(View.VISIBLE);
                    iv_pause_download.setVisibility(View.GONE);
                    rl_download_pdf.setVisibility(View.VISIBLE);

                } else if (DownloadPdfService.isInQueue(reFormPdfInFor(ttNews))) {
                    //当前pdf url 在待下载队列
                    tv_subscribe.setVisibility(View.GONE);
                    tv_download_status.setVisibility(View.GONE);
                    iv_pause_download.setVisibility(View.VISIBLE);
                    rl_download_pdf.setVisibility(View.VISIBLE);
                } else if (!checkIsDownLoad() && isNeedSubs()) {
                    rl_download_pdf.setVisibility(View.GONE);
                    tv_subscribe.setVisibility(View.VISIBLE);
                }
            }
            // Attached only after ttNews is set, since every listener reads it.
            initListener();
            // Loads other issues with the same typeId for the history row.
            initHistoryBookData();
            if (SPUtils.getInstance().isLogin()) {
                // Membership status is only requested for logged-in users.
                requestIsMember();
            }
        } else {
            // A body that parses to null shows a "no data" message instead of the details.
            text_view_no_data.setVisibility(View.VISIBLE);
            text_view_no_data.setText("暂无数据");
        }

        // Runs on both branches, so every load, including reloads after refresh or LOGIN_SUCCESS,
        // leaves exactly one receiver registered.
        register();
    }

    private void initListener() {
        // Logs the tap first. Logged-out users go to login; if a subscription is needed the paid
        // popup opens; otherwise subscribeRequest is sent directly.
        tv_subscribe.setOnClickListener(v -> {
            subEvent(ttNews);
            if (SPUtils.getInstance().isLogin()) {
                if (isNeedSubs()) {
                    showSubscribePop();
                } else {
                    subscribeRequest();
                }
            } else {
                startActivity(RegisterOrLoginActivity.class);
            }
        });

        iv_top_left.setOnClickListener(v -> {
            finish();
        });

        // The order of checks matters. Online text mode opens the image-text reader. A running
        // download of this issue is paused. A queued one is dequeued. Otherwise the label text
        // picks between download and read.
        rl_download_pdf.setOnClickListener(v -> {
            if (SPUtils.getInstance().isLogin()) {
                // The label text is used as the state here, so any change to the "下载" and "阅读"
                // strings in checkIsDownLoad or the receiver must match these comparisons.
                String downloadStatus = tv_download_status.getText().toString().trim();
                if (ttNews.getContent().isText_mode() && NetworkUtils.getInstance().checkConnection(BookMsgActivity.this)) {
                    //图片模式有网络直接去阅读
                    IntentUtils.openPdfTextImg(BookMsgActivity.this, ttNews.getContent().getId() + "");
                } else if (DownloadPdfService.sCurrPdfId == ttNews.getContent().getId()) {
                    // 当前正在下载pdf url 是当前 pdf url
                    downloadEvent(ttNews);
                    // Sets the service's static stop flag for the current download;
                    // startDownLoadService clears it again.
                    DownloadPdfService.sIsStop = true;
                } else if (DownloadPdfService.isInQueue(reFormPdfInFor(ttNews))) {
                    //当前pdf url 在待下载队列
                    downloadEvent(ttNews);
                    DownloadPdfService.removeToQueue(reFormPdfInFor(ttNews));
                    // For subscribed issues, checkIsDownLoad resets the label and buttons after
                    // dequeueing.
                    if (ttNews.getContent().isIs_subscribe()) {
                        checkIsDownLoad();
                    }
                } else if ("下载".equals(downloadStatus)) {

                    try {
                        downloadEvent(ttNews);
                        // When no subscription is needed, a subscribe request is still sent before
                        // the download starts.
                        if (!isNeedSubs()) { //无需订阅
                            subscribeRequest();
                        }
                        // sCurrPdfId of -1 means nothing is downloading, so this issue starts now.
                        // Otherwise the pause icon shows and the issue joins the queue.
                        if (DownloadPdfService.sCurrPdfId == -1) {
                            //现在没有任何下载 直接下载
                            downloadEvent(ttNews);
                            downLoadPdf();
                        } else {
                            tv_subscribe.setVisibility(View.GONE);
                            tv_download_status.setVisibility(View.GONE);
                            iv_pause_download.setVisibility(View.VISIBLE);
                            rl_download_pdf.setVisibility(View.VISIBLE);
                            DownloadPdfService.addToQueue(reFormPdfInFor(ttNews));
                            downloadEvent(ttNews);
                        }
                    } catch (Exception e) {
                        // Any exception from this path is shown to the user as a long toast with
                        // the exception text.
                        Toast.makeText(BookMsgActivity.this, e.toString(), Toast.LENGTH_LONG).show();
                    }
                } else if ("阅读".equals(downloadStatus)) {
                    readEvent(ttNews);
                    if (ttNews.getContent().isText_mode() && NetworkUtils.getInstance().checkConnection(BookMsgActivity.this)) {
                        //图片模式有网络直接去阅读
                        IntentUtils.openPdfTextImg(BookMsgActivity.this, ttNews.getContent().getId() + "");
                    } else {
                        //获取密码
                        if (TextUtils.isEmpty(ttNews.getContent().getUser_pass())) {
                            PdfPassWord pdfPwd = PdfPassWordModel.getPdfPwd(ttNews.getContent().getId());
                            if (pdfPwd != null) {
                                //有记录pwd
                                if (!TextUtils.isEmpty(pdfPwd.pwd)) {
                                    ttNews.getContent().setUser_pass(pdfPwd.pwd);
                                    gotoPdfDetail();
                                } else {
                                    getPdfPassWord();
                                }
                            } else {
                                getPdfPassWord();
                            }
                        } else {
                            gotoPdfDetail();
                        }
                    }
                }
            } else {
                // Logged-out taps are logged as subscribe events before the login screen opens.
                subEvent(ttNews);
                startActivity(RegisterOrLoginActivity.class);
            }
        });

        tv_all_pdf.setOnClickListener(v -> {
            // Logs the "all issues" tap with this issue's id, date and type name.
            LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSPAPERDETAIL_ALL, LogValueFactory.createNewspaperdetailAllValue(ttNews.getContent().getId() + "", ttNews.getContent().getUpdatetime(), ttNews.getContent().getNewspapertype()));
            // Type 0 opens ReadPaperCommonListActivity and type 1 opens ReadPdfActivity, both with
            // typeId as a string; other types do nothing.
            if (ttNews.getContent().getType() == 0) {
                Intent intentTemp = new Intent(context, ReadPaperCommonListActivity.class);
                intentTemp.putExtra("typeId", String.valueOf(ttNews.getContent().getTypeId()));
                context.startActivity(intentTemp);
            } else if(ttNews.getContent().getType() == 1){
                Intent intent1 = new Intent(BookMsgActivity.this, ReadPdfActivity.class);
                intent1.putExtra("typeId", String.valueOf(ttNews.getContent().getTypeId()));
                startActivity(intent1);
            }
        });
        //去开通  或者  去续费
        discount_info_layout.setOnClickListener(v -> {
            // Logs "buy" for non-members and "renew" for new members, then opens MyVipActivity
            // when typeId is 11 and YearCardActivity otherwise; logged-out users go to login.
            if (SPUtils.getInstance().isLogin()) {
                if (!ttNews.getContent().isIs_new_member()) {
                    LogModel.getInstance().putLogToDb(this, LogIdEnum.NEWSPAPERDETAIL_MEMBEROPERATE, LogValueFactory.createNewsPaperDetailMemberOperateValue("operatetype", "buy"));
                } else {
                    LogModel.getInstance().putLogToDb(this, LogIdEnum.NEWSPAPERDETAIL_MEMBEROPERATE, LogValueFactory.createNewsPaperDetailMemberOperateValue("operatetype", "renew"));
                }
                if(ttNews.getContent().getTypeId() == 11){
                    startActivity(MyVipActivity.class);
                } else{
                    startActivity(YearCardActivity.class);
                }
            } else {
                startActivity(RegisterOrLoginActivity.class);
            }
        });

    }

    private void getPdfPassWord() {
        // Fetches this issue's password, keeps it on ttNews and in the local store, then opens the
        // reader. Any failure ends silently and the reader does not open.
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl entity) {
                //获取pdf密码
                String pdfPdfPass = TTApp.getApp().initEntity.getApp().getUrls().getPdf_pdf_pass();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), pdfPdfPass, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            String type = object.optString("type");
                            if ("success".equals(type)) {
                                JSONObject jsonObjectTemp = object.optJSONObject("content");
                                // Kept in the form the server sends; gotoPdfDetail passes it
                                // through SecurityUtil.decryptByteDES before handing it to the
                                // reader.
                                String user_pass = jsonObjectTemp.optString("user_pass");
                                ttNews.getContent().setUser_pass(user_pass);
                                // Updates the existing record for this id when there is one, so
                                // each issue keeps a single stored password.
                                PdfPassWord pdfPwd1 = PdfPassWordModel.getPdfPwd(ttNews.getContent().getId());
                                if (pdfPwd1 == null) {
                                    pdfPwd1 = new PdfPassWord();
                                }
                                pdfPwd1.pdfId = ttNews.getContent().getId();
                                pdfPwd1.pwd = user_pass;
                                PdfPassWordModel.savePdfPwd(pdfPwd1);
                                gotoPdfDetail();
                                //去跳转阅读
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Network failure is ignored, so the tap has no visible result.
                    @Override
                    public void failed() {

                    }
                }, "userId", SPUtils.getInstance().getUid(),
                        "newsPaperId", String.valueOf(ttNews.getContent().getId()));
            }

            @Override
            public void failed() {

            }
        });
    }

    private void gotoPdfDetail() {
        // Uploads a read log first; logged-out users are sent with an empty uid.
        NetworkUtils.getInstance().upLoadNewsLog(String.valueOf(ttNews.getContent().getId()),
                SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 15, 1, BookMsgActivity.this);
        // Online text mode skips the local file and opens the image-text reader.
        if (ttNews.getContent().isText_mode() && NetworkUtils.getInstance().checkConnection(BookMsgActivity.this)) {
            //图片模式有网络直接去阅读
            IntentUtils.openPdfTextImg(BookMsgActivity.this, ttNews.getContent().getId() + "");
        } else {
            // The file name must match the one the download service writes, since only pdfName +
            // ".pdf" in the PDF storage directory is opened.
            File pdfFile = new File(SDUtil.getInstance().getPDF_StorageDirectory(), pdfName + ".pdf");
            // Parsing a bare absolute path gives a URI with no scheme, carrying the plain file
            // path as the intent data.
            Uri uri = Uri.parse(pdfFile.getAbsolutePath());
            Intent intent = new Intent(BookMsgActivity.this, MuPDFActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            intent.putExtra("horizontalscrolling", true);
            intent.putExtra("isMember", isMember);
            // Example: totalnum 128 gives the document name "第128期".
            intent.putExtra("docname", "第" + ttNews.getContent().getTotalnum() + "期");
            // If decryption throws, the password extra is left out and the reader still starts.
            try {
                intent.putExtra("user_pass", SecurityUtil.decryptByteDES(ttNews.getContent().getUser_pass()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(intent);
        }
    }

    /**
     * 显示订阅
     */
    private void showSubscribePop() {

        // The popup and its views are inflated again on every open.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_window_bookmsg_subscribe, null);
        final TextView tvBookCost = view.findViewById(R.id.tv_book_cost);
        TextView tvVip = view.findViewById(R.id.tv_vip);
        // Shows the issue's pay value in T coins, not pay_show.
        tvBookCost.setText("支付：" + ttNews.getContent().getPay() + "T币");

        mSubscribePop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, with a background and outside touch enabled, so back or a tap outside
        // dismisses it.
        mSubscribePop.setFocusable(true); // 点击返回键或者空白位置的时候。将PopupWindow从界面消除。
        mSubscribePop.setAnimationStyle(R.style.PopupWindowAnim);
        mSubscribePop.setBackgroundDrawable(new BitmapDrawable()); // 设置PopupWindow的背景，不设置，可能会出现无法隐藏的情况
        mSubscribePop.setOutsideTouchable(true);// 点击PopupWindow外面能将PopupWindow隐藏。
        // 设置PopupWindow消失的事件，可用于一些Window透明度的设置
        mSubscribePop.setOnDismissListener(() -> {
            // Each dismissal, however triggered, undoes the screen dimming started before
            // showAtLocation.
            startIvScreenAnim(false);
        });

        tvBookCost.setOnClickListener(v -> {
            // Stays unclickable until the subscribe response or failure re-enables it, which
            // blocks duplicate paid requests.
            tvBookCost.setClickable(false);
            subscribeRequest(tvBookCost);
        });
        tvVip.setOnClickListener(v -> startActivity(MyVipActivity.class));

        // Dimming starts before the popup appears so both show together.
        startIvScreenAnim(true);

        mSubscribePop.showAtLocation(tv_subscribe, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Paid subscription from the popup. It uses the init entity directly, which is already loaded
     * by the time the popup can open.
     */
    private void subscribeRequest(TextView tv_book_cost) {
        String pdfSubscribe = TTApp.getApp().initEntity.getApp().getUrls().getPdf_subscribe();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), pdfSubscribe, new ReqeustUrlHaveFailInfoCallback<String>() {
            @Override
            public void success(String entity) {
                // Re-enabled on any response, so the user can retry after an error.
                tv_book_cost.setClickable(true);
                try {
                    JSONObject jsonObject = new JSONObject(entity);
                    String type = jsonObject.optString("type");
                    String successMsg = jsonObject.optString("successMsg");
                    // Applied only if a subscription is still needed, and only when type is
                    // "success" and successMsg is exactly "订阅成功".
                    if (isNeedSubs()) {
                        if ("success".equals(type) && "订阅成功".equals(successMsg)) {
                            ToastUtils.getInstance().makeToast(successMsg);
                            // Setting is_tb_subscribe makes isNeedSubs return false from now on,
                            // which checkIsDownLoad relies on.
                            ttNews.getContent().setIs_tb_subscribe(true);
                            tv_subscribe.setVisibility(View.GONE);
                            checkIsDownLoad();
                            mSubscribePop.dismiss();
                            if (fromPosition != -1) {
                                // Same action DownloadReceiver2 listens to; this intent has no
                                // "id" extra, so the receiver reads -1 for it.
                                Intent intent = new Intent(getPackageName() + "download_pdf");
                                intent.putExtra("setToSub", fromPosition);
                                sendBroadcast(intent);
                            }
                            // Tells ReadPdfActivity through the event bus so it refreshes its
                            // subscription state.
                            EventPost.post(EventType.LOGIN_SUCCESS, ReadPdfActivity.class);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void businessError(BaseResponseBean responseBean) {
                // Only the error type with the message "T币余额不足" (insufficient T coins) is handled,
                // and it offers a purchase dialog.
                if ("error".equals(responseBean.getType())) {
                    String errMsg = responseBean.getErrMsg();
                    //T币不足则弹出T币不足购买弹窗
                    if ("T币余额不足".equals(errMsg)) {
                        // The foreground check compares against this class's full name as a
                        // string, so renaming or moving the class requires updating it.
                        if (!ActivityUtils.getInstance().isForeground(BookMsgActivity.this, "com.velvoto.titan.activity.BookMsgActivity")) {
                            return;
                        }
                        billDialog = new GuessBillDialog(BookMsgActivity.this, new GuessBillDialog.ComfirmListener() {

                            @Override
                            public void onClickRight() {
                                startActivity(BuyTGoldActivity.class);
                            }

                            @Override
                            public void onClickLeft() {
                                // The cancel button only closes the dialog; the popup stays open.
                                billDialog.dismiss();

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
            }

            @Override
            public void failed() {
                // On network failure only the cost button is re-enabled; no message is shown.
                tv_book_cost.setClickable(true);
            }
        }, "userId", SPUtils.getInstance().getUid(), "pdfId", String.valueOf(ttNews.getContent().getId()));
    }

    /**
     * Subscribe call without the popup, its button or the broadcast. Success is applied only if
     * isNeedSubs() still returns true when the response arrives.
     */
    private void subscribeRequest() {
        String pdfSubscribe = TTApp.getApp().initEntity.getApp().getUrls().getPdf_subscribe();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), pdfSubscribe, new RequestUrlCallback<String>() {
            @Override
            public void success(String entity) {
                try {
                    JSONObject jsonObject = new JSONObject(entity);
                    String type = jsonObject.optString("type");
                    String successMsg = jsonObject.optString("successMsg");
                    if (isNeedSubs()) {
                        if ("success".equals(type) && "订阅成功".equals(successMsg)) {
                            ToastUtils.getInstance().makeToast(successMsg);
                            ttNews.getContent().setIs_tb_subscribe(true);
                            tv_subscribe.setVisibility(View.GONE);
                            checkIsDownLoad();
                            EventPost.post(EventType.LOGIN_SUCCESS, ReadPdfActivity.class);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed() {

            }
        }, "userId", SPUtils.getInstance().getUid(), "pdfId", String.valueOf(ttNews.getContent().getId()));
    }

    public void hideSubscribePop() {
        // Safe to call before any popup exists or after it has closed.
        if (mSubscribePop != null && mSubscribePop.isShowing()) {
            mSubscribePop.dismiss();
        }
    }

    private void register() {
        // 重新加载数据时先注销旧的广播接收者
        unregister();
        IntentFilter filter = new IntentFilter(getPackageName() + "download_pdf");
        mDownloadReceiver = new DownloadReceiver2();
        registerReceiver(mDownloadReceiver, filter);
    }

    private void unregister() {
        if (mDownloadReceiver != null) {
            unregisterReceiver(mDownloadReceiver);
            mDownloadReceiver = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver and drops dialog references.
        unregister();
        mIsPlayDialog = null;
        billDialog = null;
    }

    private void requestIsMember() {
        // Returns at once for logged-out users, although the caller already checks login.
        if(!SPUtils.getInstance().isLogin()){
            return;
        }
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl entity) {
                String memberBenefitCheck = TTApp.getApp().initEntity.getApp().getUrls().getMember_benefit_check();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), memberBenefitCheck, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String entity) {
                        // Boolean.valueOf gives true only for the content text "true" in any
                        // letter case. For example, "1" or an empty content gives false.
                        SuccessBean successBean = JsonParserUtils.parserSuccessData(entity);
                        String type = successBean.getType();
                        if ("success".equals(type)) {
                            isMember = Boolean.valueOf(successBean.getContent());
                        }
                    }

                    @Override
                    public void failed() {

                    }
                }, "userId", SPUtils.getInstance().getUid(), "code", "L001");
            }

            @Override
            public void failed() {

            }
        });
    }

    private void downLoadPdf() {
        // With no connection only a toast appears. Wi-Fi enqueues and starts the service at once,
        // while other networks ask for confirmation first.
        if (NetworkUtils.getInstance().checkConnection(BookMsgActivity.this)) {
            if (NetworkUtils.getInstance().isWifi(this)) {
                DownloadPdfService.addToQueue(reFormPdfInFor(ttNews));
                startDownLoadService();
            } else {//流量
                // The dialog is built once. Its confirm lambda reads the ttNews field at click
                // time, so a reload between shows still enqueues the current issue.
                if (mIsPlayDialog == null) {
                    mIsPlayDialog = new AlertDialog.Builder(this)
                            .setTitle("网络连接提醒")
                            .setMessage("您现在使用的是运营商网络，继续下载可能会被运营商收取流量费用!")
                            .setPositiveButton("继续下载", (dialog, which) -> {
                                DownloadPdfService.addToQueue(reFormPdfInFor(ttNews));
                                startDownLoadService();
                            })
                            .setNegativeButton("取消", (dialog, which) -> mIsPlayDialog.dismiss())
                            .show();
                } else if (!mIsPlayDialog.isShowing()) {
                    // Reshows the existing dialog only if it is not already visible.
                    mIsPlayDialog.show();
                }

            }
        } else {
            ToastUtils.getInstance().makeToast("下载失败，请检查网络连接！");
        }
    }

    private void startDownLoadService() {
        Intent startIntent = new Intent(BookMsgActivity.this,
                DownloadPdfService.class);
        // Clears a stop flag left by an earlier pause before starting the service.
        DownloadPdfService.sIsStop = false;
        startService(startIntent);
    }

    private void initHistoryBookData() {
        // Requests page "0" of issues with this issue's typeId. Failures are ignored and the
        // history row keeps its default visibility.
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl entity) {
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getPdf_all(), new RequestUrlCallback<String>() {
                    @Override
                    public void success(String entity) {
                        initDataSuccess(entity);
                    }

                    @Override
                    public void failed() {

                    }
                }, "pagenum", "0", "typeId", "" + ttNews.getContent().getTypeId());
            }

            @Override
            public void failed() {

            }
        });
    }

    private void initDataSuccess(String entity) {

        // The list is taken as is from the response content.
        PdfInFor pdfInFor = JSON.parseObject(entity, PdfInFor.class);
        List<PdfInFor.ContentBean.NewsdatasBean> newsDatas = pdfInFor.getContent().getNewsdatas();
        // Needs at least two entries. Example: entries {current, older} give one card because
        // historyBook skips the current issue; a single entry hides the row.
        if (newsDatas != null && newsDatas.size() > 1) {
            historyBook(newsDatas);
        } else {
            scroll_view_history.setVisibility(View.GONE);
            rl_history.setVisibility(View.GONE);
        }
    }

    private void historyBook(List<PdfInFor.ContentBean.NewsdatasBean> newsdatas) {
        // Cleared first so a reload does not duplicate cards.
        layout_book_list.removeAllViews();
        if (newsdatas != null && newsdatas.size() > 0) {
            for (int i = 0; i < newsdatas.size(); i++) {
                final PdfInFor.ContentBean.NewsdatasBean bean = newsdatas.get(i);
                // The issue already shown on this page is left out of its own history row.
                if (bean.getId() == ttNews.getContent().getId()) {
                    continue;
                }
                View view = View.inflate(BookMsgActivity.this, R.layout.list_item_book_msg, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // 10dp left and bottom margins, converted with DensityUtils.
                params.setMargins(DensityUtils.dip2px(10), DensityUtils.dip2px(0), 0, DensityUtils.dip2px(10));
                view.setLayoutParams(params);

                ImageView ivBook = view.findViewById(R.id.iv_book);
                ivBook.setScaleType(ImageView.ScaleType.CENTER_CROP);
                TextView tvQiShu = (TextView) view.findViewById(R.id.tv_qishu);
                tvQiShu.setText(bean.getUpdatetime());
                GlideUtils.loadImageView(BookMsgActivity.this, bean.getThumbnail(), ivBook);
                layout_book_list.addView(view);
                // Opens a new detail page for that issue with only the "ttNews" id, so
                // fromPosition there stays -1.
                view.setOnClickListener(v -> {
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSPAPERDETAIL_PREVIOUSNEWSPAPER, LogValueFactory.createNewspaperdetailPreviousnewspaperValue(ttNews.getContent().getId() + "", ttNews.getContent().getUpdatetime(), ttNews.getContent().getNewspapertype(), bean.getId() + "", bean.getUpdatetime(), bean.getNewspapertype()));
                    Intent intent = new Intent(BookMsgActivity.this, BookMsgActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("ttNews", bean.getId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                });
            }
        }
    }

    private void fillData() {
        // Loads the cover with a placeholder and a corner value of 5 passed to GlideUtils.
        GlideUtils.loadRoundedCornersImageView(this, ttNews.getContent().getThumbnail(), fengmianImg, R.mipmap.loding_img_1_1, 5);
        tv_pdf_name.setText(ttNews.getContent().getNewspapertype());
        pdfQiShu.setText("第" + ttNews.getContent().getTotalnum() + "期");
        // The displayed size comes from enpdfsize, formatted by FileUtils.
        pdfSize.setText(FileUtils.formetFileSize(ttNews.getContent().getEnpdfsize()));
        updataTime.setText(ttNews.getContent().getUpdatetime());
        // With no description, both the heading and the body of the introduction are hidden.
        if (!TextUtils.isEmpty(ttNews.getContent().getNewspaper_describe())) {
            tv_desc.setText(ttNews.getContent().getNewspaper_describe());
        } else {
            rl_introduction.setVisibility(View.GONE);
            ll_introduce.setVisibility(View.GONE);
        }
        tv_pay.setText(ttNews.getContent().getPay_show() + "T币");
        // Type 0 shows no member price; every other type shows "会员价" with the member price.
        if (ttNews.getContent().getType() == 0) {
            tv_discount.setText("");
        } else {
            tv_discount.setText("会员价: " + ttNews.getContent().getPay_discount_show() + "T币");
        }
    }

    /**
     * 是否需要订阅
     * 订阅规则 -- 根据4个判断字段
     */
    private boolean isNeedSubs() {
        //只有订阅第一个判断字段 不需要
        if (ttNews == null) return true;
        // Needs a subscription unless one of these holds: is_subscribe; for type 0, new member or
        // T-coin subscribed; for other types, T-coin subscribed or year member. Example: type 1
        // with only is_new_member set returns true.
        if (ttNews.getContent().isIs_subscribe()) {
            return false;
        } else {
            if (ttNews.getContent().getType() == 0) {
                return !(ttNews.getContent().isIs_new_member() || ttNews.getContent().isIs_tb_subscribe());
            } else{
                return !(ttNews.getContent().isIs_tb_subscribe() || ttNews.getContent().isIs_year_member());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the view again on each resume; it is skipped before the first load.
        clickEvent();
        // When no subscription is needed, refreshes the buttons, for example after returning from
        // a purchase or a finished download.
        if (ttNews != null && !isNeedSubs()) {
            checkIsDownLoad();
        }
        // Page tracking is paired with onPageEnd and onPause in onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    private void clickEvent() {
        if (ttNews != null) {
            // Skipped until ttNews is loaded.
            LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSPAPERDETAIL_VIEW, LogValueFactory.createNewspaperdetailViewValue(ttNews.getContent().getId() + "", ttNews.getContent().getUpdatetime(), ttNews.getContent().getNewspapertype()));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    /**
     * 判断是否下载
     */
    private boolean checkIsDownLoad() {
        // Online text mode sets the buttons by login state. A logged-in user returns early: true
        // with the read button when no subscription is needed, otherwise false with the subscribe
        // button.
        if (ttNews.getContent().isText_mode() && NetworkUtils.getInstance().checkConnection(BookMsgActivity.this)) {
            if (SPUtils.getInstance().isLogin()) {
                if (isNeedSubs()) {
                    tv_subscribe.setVisibility(View.VISIBLE);
                    rl_download_pdf.setVisibility(View.GONE);
                    tv_download_status.setVisibility(View.GONE);
                    return false;
                } else {
                    tv_subscribe.setVisibility(View.GONE);
                    iv_pause_download.setVisibility(View.GONE);
                    rl_download_pdf.setVisibility(View.VISIBLE);
                    tv_download_status.setVisibility(View.VISIBLE);
                    tv_download_status.setText("阅读");
                    return true;
                }
            } else {
                // The logged-out branch does not return, so control continues to the file check
                // below, whose view settings replace these.
                if (CommonUtilKt.pdfIsDownloadNoRx(ttNews)) {
                    tv_subscribe.setVisibility(View.GONE);
                    iv_pause_download.setVisibility(View.GONE);
                    rl_download_pdf.setVisibility(View.VISIBLE);
                    tv_download_status.setVisibility(View.VISIBLE);
                    tv_download_status.setText("阅读");
                } else {
                    tv_subscribe.setVisibility(View.VISIBLE);
                    rl_download_pdf.setVisibility(View.GONE);
                    tv_download_status.setVisibility(View.GONE);
                }
            }
        }
        // The final state comes from CommonUtilKt.pdfIsDownloadNoRx(ttNews): true gives the "阅读"
        // label and returns true; false gives the "下载" label and returns false.
        if (CommonUtilKt.pdfIsDownloadNoRx(ttNews)) {
            tv_subscribe.setVisibility(View.GONE);
            iv_pause_download.setVisibility(View.GONE);
            rl_download_pdf.setVisibility(View.VISIBLE);
            tv_download_status.setText("阅读");
            return true;
        } else {
            tv_subscribe.setVisibility(View.GONE);
            rl_download_pdf.setVisibility(View.VISIBLE);
            iv_pause_download.setVisibility(View.GONE);
            tv_download_status.setVisibility(View.VISIBLE);
            tv_download_status.setText("下载");
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the storage request code is handled.
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            // When granted, logged-in users get the same subscribe-then-download step as the
            // download tap; logged-out users go to login instead.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (SPUtils.getInstance().isLogin()) {
                    if (!isNeedSubs()) { //无需订阅
                        subscribeRequest();
                    }
                    downLoadPdf();
                } else {
                    startActivity(new Intent(BookMsgActivity.this, RegisterOrLoginActivity.class));
                }
            } else {
                // A denial only shows a hint to enable the permission manually.
                ToastUtils.getInstance().makeToast("要使用该功能，请手动开启权限");
            }
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            // REFRESH closes any subscribe popup and recomputes the buttons from the current
            // ttNews flags.
            case REFRESH:
                hideSubscribePop();
                checkIsDownLoad();
                break;
            case POPUP_SHOW:
                startIvScreenAnim(true);
                break;
            case POPUP_HIDE:
                startIvScreenAnim(false);
                break;
            // LOGIN_SUCCESS reloads the whole issue, which also re-registers the receiver and
            // re-requests membership.
            case LOGIN_SUCCESS:
                initPdfData();
                break;
        }

    }

    /**
     * Logs a download operation for the given issue.
     */
    public void downloadEvent(PdfInForDetail pdfInForDetail) {
        event(pdfInForDetail, LogValueFactory.ValueEnum.PDF_DOWNLOAD);
    }

    /**
     * Logs a read operation for the given issue.
     */
    public void readEvent(PdfInForDetail pdfInForDetail) {
        event(pdfInForDetail, LogValueFactory.ValueEnum.PDF_READ);
    }

    /**
     * Logs a subscribe operation for the given issue.
     */
    public void subEvent(PdfInForDetail pdfInForDetail) {
        event(pdfInForDetail, LogValueFactory.ValueEnum.PDF_SUB);
    }

    public void event(PdfInForDetail pdfInForDetail, LogValueFactory.ValueEnum valueEnum) {
        // All three operation logs go through here with the issue's id, date and type name; the
        // issue's content must be non-null.
        LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSPAPERDETAIL_OPERATE, LogValueFactory.createNewspaperdetailOperateValue(valueEnum, pdfInForDetail.getContent().getId() + "", pdfInForDetail.getContent().getUpdatetime(), pdfInForDetail.getContent().getNewspapertype()));
    }

    private PdfInFor.ContentBean.NewsdatasBean reFormPdfInFor(PdfInForDetail pdfInForDetail) {
        // Copies the detail content into the list-item bean type that the DownloadPdfService queue
        // works with. Each call builds a new object.
        PdfInFor.ContentBean.NewsdatasBean newsdatasBean = new PdfInFor.ContentBean.NewsdatasBean();
        newsdatasBean.setId(pdfInForDetail.getContent().getId());
        newsdatasBean.setImgurl(pdfInForDetail.getContent().getImgurl());
        newsdatasBean.setThumbnail(pdfInForDetail.getContent().getThumbnail());
        newsdatasBean.setTotalnum(pdfInForDetail.getContent().getTotalnum());
        newsdatasBean.setSize(pdfInForDetail.getContent().getSize());
        newsdatasBean.setEnpdfsize(pdfInForDetail.getContent().getEnpdfsize());
        newsdatasBean.setUpdatetime(pdfInForDetail.getContent().getUpdatetime());
        newsdatasBean.setSummary(pdfInForDetail.getContent().getSummary());
        newsdatasBean.setDesc(pdfInForDetail.getContent().getDesc());
        newsdatasBean.setPdfurl(pdfInForDetail.getContent().getPdfurl());
        newsdatasBean.setEnpdfurl(pdfInForDetail.getContent().getEnpdfurl());
        newsdatasBean.setNewspapertype(pdfInForDetail.getContent().getNewspapertype());
        newsdatasBean.setShare(pdfInForDetail.getContent().getShare());
        newsdatasBean.setIs_subscribe(pdfInForDetail.getContent().isIs_subscribe());
        newsdatasBean.setIs_member(pdfInForDetail.getContent().isIs_member());
        newsdatasBean.setNewspaper_describe(pdfInForDetail.getContent().getNewspaper_describe());
        newsdatasBean.setInfo(pdfInForDetail.getContent().getInfo());
        newsdatasBean.setPay(pdfInForDetail.getContent().getPay());
        // The raw List cast passes the same list object through without converting its elements.
        newsdatasBean.setDir((List) pdfInForDetail.getContent().getDir());
        newsdatasBean.setUser_pass(pdfInForDetail.getContent().getUser_pass());
        newsdatasBean.setIs_tb_subscribe(pdfInForDetail.getContent().isIs_tb_subscribe());
        newsdatasBean.setIs_new_member(pdfInForDetail.getContent().isIs_new_member());
        newsdatasBean.setIs_year_member(pdfInForDetail.getContent().isIs_year_member());
        newsdatasBean.setPay_discount_show(pdfInForDetail.getContent().getPay_discount_show());
        newsdatasBean.setPay_show(pdfInForDetail.getContent().getPay_show());
        newsdatasBean.setTypeId(pdfInForDetail.getContent().getTypeId());
        newsdatasBean.setType(pdfInForDetail.getContent().getType());
        newsdatasBean.setIs_new(pdfInForDetail.getContent().getIs_new());
        newsdatasBean.setTitle(pdfInForDetail.getContent().getTitle());
        newsdatasBean.setModifytime(pdfInForDetail.getContent().getModifytime());
        return newsdatasBean;
    }

    /**
     * Updates the download label for this issue from the service's progress broadcasts.
     */
    class DownloadReceiver2 extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // Text-mode issues ignore broadcasts, since they are read online rather than
                // downloaded.
                if (ttNews.getContent().isText_mode()) {
                    return;
                }
                // Missing extras default to id -1, progress 0 and both flags false.
                int id = intent.getIntExtra("id", -1);
                int progress = intent.getIntExtra("progress", 0);
                boolean isFinish = intent.getBooleanExtra("isFinish", false);
                boolean isStop = intent.getBooleanExtra("isStop", false);
                //如果是当前正在下载的pdf
                if (id == ttNews.getContent().getId()) {
                    // Once progress arrives for a queued issue, the pause icon gives way to the
                    // progress label.
                    if (iv_pause_download.getVisibility() == View.VISIBLE) {
                        iv_pause_download.setVisibility(View.GONE);
                        tv_download_status.setVisibility(View.VISIBLE);
                    }
                    if (rl_download_pdf.getVisibility() == View.GONE) {
                        rl_download_pdf.setVisibility(View.VISIBLE);
                    }
                    // Example: progress 42 gives "下载 42%". isStop then resets it to "下载", and
                    // isFinish, applied last, wins with "阅读" if both are set.
                    tv_download_status.setText("下载 " + progress + "%");
                    if (isStop) {
                        tv_download_status.setText("下载");
                    }
                    if (isFinish) {
                        tv_download_status.setText("阅读");
                    }
                }
            }

        }
    }

}

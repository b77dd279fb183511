/*
 * Shows a bookshelf of TTNews issues, three books to a row, and manages each issue's PDF. Tapping
 * a cover opens the local PDF in MuPDFActivity. If the PDF is not stored locally, the tap instead
 * queues, cancels or dequeues a download through DownloadPdfService's static queue and flags. The
 * delete icon sends a remove request, then drops the item and its local file. A broadcast receiver
 * registered in the constructor resizes the progress overlay of the cell held in mBookView.
 * Callers must call unregister() once the adapter is no longer used.
 */
package com.velvoto.titan.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.velvoto.titan.R;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.service.DownloadPdfService;
import com.velvoto.titan.utils.ImageLoaderUtils;
import com.velvoto.titan.utils.LoadSoFromNetwork;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.UrlManager;
import com.fenvilor.mylibrary.utils.DensityUtils;
import com.fenvilor.mylibrary.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 书架
 */
public class BookShelfListViewAdapter extends MyBaseAdapter {

    /**
     * Mobile-data warning before a PDF download; it is rebuilt whenever it is not showing, so its
     * buttons capture the cover that was just tapped.
     */
    private AlertDialog mIsPlayDialog;
    /**
     * Mobile-data warning before loading the reader component; built once and re-shown afterwards,
     * because its action does not depend on which book was tapped.
     */
    private AlertDialog loadPdfSoDialog;

    /**
     * Applied to every cell's delete icon by setDelBtn on each bind.
     */
    private Boolean showDeleteBt = false;
    /**
     * When true, setBookInfo skips reloading the cover image and issue label, so toggling delete
     * icons only rebinds buttons and listeners; setData and a successful delete reset it to false.
     */
    private boolean justRefreshDel;
    /**
     * Set by startDownloadService and cleared when the receiver gets a stop or finish broadcast;
     * while true, cover taps cancel or dequeue instead of starting a download.
     */
    private boolean isDownload;
    private AlertDialog delectDialog;
    /**
     * The delete button writes mCurrDeleteUrl, deletePdfId and mCurrIndex; the confirm callback of
     * the reusable delete dialog reads them at click time, so it always acts on the last book
     * whose delete icon was tapped.
     */
    private String mCurrDeleteUrl;
    private int deletePdfId;
    private int mCurrIndex;
    private DownloadReceiver2 mDownloadReceiver;
    /**
     * The cell whose child 3 overlay the receiver resizes; set when a bound cell's pdfId equals
     * DownloadPdfService.sCurrPdfId, or when a download is started with the service idle.
     */
    private RelativeLayout mBookView;
    private Intent downLoadPdf;
    /**
     * Download directory; each issue is stored as "<pdfId>.pdf" inside it.
     */
    private File dir;
    /**
     * Encrypted uid, sent as the userid query parameter of the remove request.
     */
    private String userId;

    public BookShelfListViewAdapter(Activity activity,
                                    List<TTNews> list) {
        super(activity, list);
        dir = new File(Environment.getExternalStorageDirectory() + "/TTPlus/pdf/");
        userId = SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid());
        // Registration happens here, so every constructed adapter holds a receiver until
        // unregister() is called.
        register();
    }

    /**
     * Replacing the list also clears justRefreshDel, so every cell is fully rebound with its image
     * and label.
     */
    public void setData(List<TTNews> list) {
        this.list = list;
        justRefreshDel = false;
        notifyDataSetChanged();
    }

    /**
     * 显示删除按钮
     *
     * @param showDeleteBt boolean
     */
    public void showDeleteBt(Boolean showDeleteBt, boolean justRefreshDel) {
        this.showDeleteBt = showDeleteBt;
        // Passing justRefreshDel = true gives a cheap refresh that leaves covers and labels as
        // they are.
        this.justRefreshDel = justRefreshDel;
        notifyDataSetChanged();
    }

    /**
     * Number of shelf rows, recomputed on each getCount call.
     */
    int itemCount;

    // 最少显示3条数据，所以显示三个list与三张书本，有把位置置为空，不显示
    @Override
    public int getCount() {
        // Rows are ceil(size / 3) with a minimum of three, so the shelf always looks filled: 7
        // books give 2 + 1 = 3 rows, 10 books give 4 rows, and 0 books give 3 empty rows.
        if (list.size() % 3 == 0) {
            itemCount = list.size() / 3;
        } else {
            itemCount = list.size() / 3 + 1;
        }
        if (itemCount < 3) {
            itemCount = 3;
        }
        return itemCount;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        ViewHolder viewHolder;
        // The ViewHolder is only used as the tag; the cells are reached through lay_books children
        // by index.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_bookshelf,
                    parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 判断list集合是否为空
        if (!list.isEmpty()) {
            // Each row owns three cells, and cell i of row position shows list item position * 3 +
            // i; for example, row 2 cell 1 shows item 7.
            for (int i = 0; i < 3; i++) {
                // 获取适配器中元素的位置
                int index = position * 3 + i;
                // 得到当前位置的书本
                LinearLayout booksView = (LinearLayout) convertView
                        .findViewById(R.id.lay_books);
                RelativeLayout bookView = (RelativeLayout) booksView
                        .getChildAt(i);
                // A recycled row may have a cell hidden by an earlier bind, so visibility is
                // restored before the range check.
                bookView.setVisibility(View.VISIBLE);
                if (index < list.size()) {
                    TTNews ttNews;
                    ttNews = list.get(index);
                    // Records the list position on the item; the delete click later copies it into
                    // mCurrIndex for list.remove.
                    ttNews.index = index;
                    setBookInfo(bookView, ttNews);
                } else {
                    // INVISIBLE rather than GONE keeps the empty slot's width, so the row stays
                    // aligned.
                    bookView.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // 没数据加载一个空的书架布局
            LinearLayout booksView = (LinearLayout) convertView
                    .findViewById(R.id.lay_books);
            // With no data, only the row's first cell is hidden.
            RelativeLayout bookView = (RelativeLayout) booksView
                    .getChildAt(0);
            bookView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    // 设置书架信息
    private void setBookInfo(final RelativeLayout bookView, final TTNews ttNews) {
        // Cell children by index: 0 cover, 1 delete icon, 2 issue label, 3 download-progress
        // overlay.
        ImageView delBtn = (ImageView) bookView.getChildAt(1); // 删除按钮
        delBtn.setTag(ttNews);
        final ImageView coverView = (ImageView) bookView.getChildAt(0); // 显示图片
        coverView.setTag(ttNews);
        setDelBtn(delBtn);
        // Shows the overlay when the PDF is missing or its size does not match ttNews.size.
        if (!checkLocalHas(ttNews)) {
            bookView.getChildAt(3).setVisibility(View.VISIBLE);
        }
        bookView.setTag(ttNews);
        if (!justRefreshDel) {
            // 设置显示图片
            ImageLoaderUtils.getInstance().getImageLoader().displayImage(ttNews.thumbnail, coverView,
                    ImageLoaderUtils.getInstance().getDio_rectangle());
            // 期数
            ((TextView) bookView.getChildAt(2)).setText("第"
                    + String.valueOf(ttNews.totalnum) + "期");

            ((TextView) bookView.getChildAt(2)).setPadding(DensityUtils.dip2px(4),
                    0, DensityUtils.dip2px(4), 0);
        }

        //设置正在下载的图书   给mBookView赋值
        if (DownloadPdfService.sCurrPdfId == ttNews.pdfId) {
            mBookView = bookView;
        }

        bookView.getChildAt(0).setClickable(true);
        // The book is read from the tag set during this bind, so a recycled cover acts on the book
        // it currently shows.
        bookView.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TTNews sttNews = (TTNews) v.getTag();
                // Taps on hidden cells are ignored.
                if (bookView.getVisibility() == View.VISIBLE) {
                    if (checkLocalHas(sttNews)) {
                        toLookPdf(v);
                    } else {
                        // While downloading, a tap on the active book sets sIsStop to stop it, and
                        // a tap on any other book removes that book from the queue.
                        if (isDownload) {  //正在下载    当前点击的PDF文件是正在下载的PDF文件时，将下载停止
                            if (DownloadPdfService.sCurrPdfId == sttNews.pdfId) {
                                DownloadPdfService.sIsStop = true;
                            } else { //正在下载，不是此pdf，则将其从 下载列表中清除
                                DownloadPdfService.removeToQueue(sttNews);
                            }
                        } else {
                            // With no connection, a toast asks the user to check the network; on
                            // Wi-Fi the download starts at once; on other networks a confirmation
                            // dialog is shown first.
                            if (NetworkUtils.getInstance().checkConnection(activity)) {
                                if (NetworkUtils.getInstance().isWifi(activity)) {  //当前网络是wifi，开启下载
                                    startDownloadService(v, bookView);
                                } else {  //当前网络是移动网络，弹框提示
                                    showNetDialog(v, bookView);
                                }
                            } else {
                                ToastUtils.makeToast("下载失败，请检查网络连接！");
                            }
                        }
                    }
                }
            }
        });

        bookView.getChildAt(1).setClickable(true);
        // Builds the remove URL with the encrypted userid and the pdfid, stores the target, then
        // asks for confirmation.
        bookView.getChildAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bookView.getVisibility() == View.VISIBLE) {
                    TTNews book = (TTNews) v.getTag();
                    mCurrDeleteUrl = UrlManager.getRemovePdfUrl()
                            + "?userid=" + userId + "&pdfid="
                            + book.pdfId;
                    deletePdfId = book.pdfId;
                    mCurrIndex = book.index;
                    showDialog();
                }
            }
        });

    }

    private void startDownloadService(View view, RelativeLayout bookView) {
        // The book is always queued and the stop flag cleared; the service is started and
        // mBookView bound only when sCurrPdfId is -1, otherwise the book waits in the queue.
        isDownload = true;
        DownloadPdfService.addToQueue((TTNews) view.getTag());
        DownloadPdfService.sIsStop = false;
        if (DownloadPdfService.sCurrPdfId == -1) { //启动下载
            mBookView = bookView;
            startDownload();
        }
    }

    /**
     * 手机网络下，提示Dialog
     *
     * @param view 点击的书本封面
     */
    private void showNetDialog(final View view, final RelativeLayout bookView) {
        //非wifi的情况下，使用自己的提示框；每次重建以绑定当前点击的书本
        if (mIsPlayDialog == null || !mIsPlayDialog.isShowing()) {
            // Only built when no earlier instance is showing, which avoids stacking two warning
            // dialogs.
            mIsPlayDialog = new AlertDialog.Builder(activity).setTitle("网络连接提醒")
                    .setMessage("您现在使用的是运营商网络，继续下载可能会被运营商收取流量费用!")
                    .setPositiveButton("继续下载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //点击下载，将此实体类加到下载集合中
                            startDownloadService(view, bookView);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The cancel button only dismisses, so nothing is queued.
                            mIsPlayDialog.dismiss();
                        }
                    }).show();
        }
    }

    private void startDownload() {
        // Takes the queue head without removing it and sets sCurrPdfId before starting the
        // service; an empty queue does nothing.
        if (DownloadPdfService.downQueue.size() > 0) {
            TTNews ttNews = DownloadPdfService.downQueue.get(0);
            downLoadPdf = new Intent(activity, DownloadPdfService.class);
            DownloadPdfService.sCurrPdfId = ttNews.pdfId;
            activity.startService(downLoadPdf);
        }
    }

    // 阅读pdf 需要判断是否已下载 判断pdf高清已读文件组件是否下载,第一次必须上网进行下载,开始阅读pdf
    private void toLookPdf(View v) {
        // If the reader library is already present, the PDF opens. When isLoadPdfSo equals 3, only
        // a wait toast is shown. Otherwise the library is fetched directly on Wi-Fi, or after
        // confirmation on other networks.
        if (LoadSoFromNetwork.hasPDFSoInPrivateFile()) {
            TTNews book = (TTNews) v.getTag();
            File fi = new File(dir, book.pdfId + ".pdf");
            // The Uri is parsed from a bare absolute path with no scheme.
            Uri uri = Uri.parse(fi.getAbsolutePath());
            Intent intent = new Intent(activity, MuPDFActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            // 从右向左扫
            intent.putExtra("horizontalscrolling", true);
            intent.putExtra("docname", "第" + book.totalnum + "期");
            activity.startActivity(intent);
        } else if (LoadSoFromNetwork.isLoadPdfSo == 3) {
            ToastUtils.makeToast("高清阅读组件升级中，请待5秒后点击\"阅读\"");
        } else {
            if (NetworkUtils.getInstance().isWifi(activity)) {
                LoadSoFromNetwork.loadPdfSo();
            } else {
                //非wifi的情况下，使用自己的提示框
                if (loadPdfSoDialog == null) {
                    // Built on first use; later calls only re-show it if it is not already
                    // visible.
                    loadPdfSoDialog = new AlertDialog.Builder(activity).setTitle("系统提醒")
                            .setMessage("阅读pdf需要下载相关组件，您现在使用的是运营商网络，继续下载可能会被运营商收取流量费用!")
                            .setPositiveButton("继续下载", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    LoadSoFromNetwork.loadPdfSo();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    loadPdfSoDialog.dismiss();
                                }
                            }).show();
                } else {
                    if (!loadPdfSoDialog.isShowing()) {
                        loadPdfSoDialog.show();
                    }
                }
            }
        }
    }

    private void showDialog() {
        if (delectDialog == null) {
            // Built once and reused; it works for any book because the confirm callback reads the
            // delete-target fields when it runs, not when the dialog is built.
            delectDialog = new AlertDialog.Builder(activity).setTitle("系统提示")
                    .setMessage("您是否确定要删除该书！")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A JSON reply with returncode 1 removes the item at the stored index,
                            // deletes "<pdfId>.pdf" and refreshes every cell. Any other code shows
                            // desc as a toast. A parse failure is only printed, and a network
                            // error shows a retry toast.
                            NetworkUtils.getInstance().get(mCurrDeleteUrl, new CustomCallback() {
                                @Override
                                public void success(Call call, String result) {
                                    try {
                                        JSONObject object = new JSONObject(result);
                                        int returnCode = object.optInt("returncode");
                                        String desc = object.optString("desc");
                                        if (returnCode == 1) {
                                            ToastUtils.makeToast("删除成功！");
                                            list.remove(mCurrIndex);
                                            justRefreshDel = false;
                                            File file = new File(dir, deletePdfId + ".pdf");
                                            file.delete();
                                            notifyDataSetChanged();
                                        } else {
                                            ToastUtils.makeToast(desc);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void error(Call call, IOException e) {
                                    ToastUtils.makeToast("删除失败！请稍后重试！");
                                }
                            });
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            delectDialog.dismiss();
                        }
                    }).show();
        } else {
            if (!delectDialog.isShowing()) {
                delectDialog.show();
            }
        }
    }

    /**
     * The icon resource is set on every bind; visibility follows showDeleteBt.
     */
    private void setDelBtn(ImageView delBtn) {
        delBtn.setImageResource(R.mipmap.bookshelf_delect);
        delBtn.setVisibility(showDeleteBt ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * ViewHolder
     */
    class ViewHolder {
        /**
         * Resolves the three covers, delete icons and issue labels by id, and makes the covers
         * clickable and long-clickable.
         */
        ImageView iv_book1;
        ImageView iv_book2;
        ImageView iv_book3;
        ImageView delect_book1;
        ImageView delect_book2;
        ImageView delect_book3;
        TextView book1_qishu;
        TextView book2_qishu;
        TextView book3_qishu;

        public ViewHolder(View convertView) {
            iv_book1 = (ImageView) convertView.findViewById(R.id.iv_book1);
            iv_book2 = (ImageView) convertView.findViewById(R.id.iv_book2);
            iv_book3 = (ImageView) convertView.findViewById(R.id.iv_book3);
            delect_book1 = (ImageView) convertView
                    .findViewById(R.id.ib_delect_book1);
            delect_book2 = (ImageView) convertView
                    .findViewById(R.id.ib_delect_book2);
            delect_book3 = (ImageView) convertView
                    .findViewById(R.id.ib_delect_book3);

            book1_qishu = (TextView) convertView.findViewById(R.id.tv_book1_qishu);
            book2_qishu = (TextView) convertView.findViewById(R.id.tv_book2_qishu);
            book3_qishu = (TextView) convertView.findViewById(R.id.tv_book3_qishu);

            iv_book1.setClickable(true);
            iv_book2.setClickable(true);
            iv_book3.setClickable(true);
            iv_book1.setLongClickable(true);
            iv_book2.setLongClickable(true);
            iv_book3.setLongClickable(true);
        }
    }

    /**
     * 注册下载进度广播
     */
    private void register() {
        // Receives broadcasts whose action is the package name followed by "download_pdf".
        IntentFilter filter = new IntentFilter(activity.getPackageName()
                + "download_pdf");
        mDownloadReceiver = new DownloadReceiver2();
        activity.registerReceiver(mDownloadReceiver, filter);
    }

    public void unregister() {
        // The null check and reset make repeated calls harmless.
        if (mDownloadReceiver != null) {
            activity.unregisterReceiver(mDownloadReceiver);
            mDownloadReceiver = null;
        }
    }

    private boolean checkLocalHas(TTNews ttNews) {
        boolean checkResult = false;
        // Creates the directory if it is missing, then reports true only when storage is mounted,
        // the file exists, and its length equals Long.valueOf(ttNews.size); a partial file
        // therefore counts as absent.
        File dir = new File(Environment.getExternalStorageDirectory()
                + "/TTPlus/pdf/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            final int pdfId = ttNews.pdfId;
            File loaclFile = new File(dir, pdfId + ".pdf");
            if (loaclFile.exists()) {
                long localFileLength = loaclFile.length();
                if (localFileLength == Long.valueOf(ttNews.size)) {
                    checkResult = true;
                }
            }
        }
        return checkResult;
    }

    // 下载进度广播
    class DownloadReceiver2 extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent != null) {
                // Extras read: id (default -1), progress (default 0), isFinish and isStop.
                final int pdfId = intent.getIntExtra("id", -1);
                final int progress = intent.getIntExtra("progress", 0);
                boolean isFinish = intent.getBooleanExtra("isFinish", false);
                boolean isStop = intent.getBooleanExtra("isStop", false);
                // A stop or finish clears isDownload even when no bound cell matches the id.
                if (isStop || isFinish) {
                    isDownload = false;
                }
                if (mBookView != null) {
                    TTNews book = (TTNews) mBookView.getTag();
                    // Progress is drawn only if mBookView still shows the book named in the
                    // broadcast.
                    if (book.pdfId == pdfId) {
                        ImageView imageView = (ImageView) mBookView.getChildAt(3);
                        ViewGroup.LayoutParams para = imageView.getLayoutParams();
                        // The overlay shrinks as progress grows: height = 130dp × (100 − progress)
                        // / 100, so 40 gives 78dp and 100 gives 0.
                        float v = (100 - progress) / 100f;
                        para.height = DensityUtils.dip2px(130f * v);
                        imageView.setLayoutParams(para);
                        if (isStop) {
                            isDownload = false;
                        }
                        if (isFinish) {
                            isDownload = false;
                        }
                    }
                }
            }
        }
    }
}

/*
 * Lists PDFs stored for offline reading, which come from the shared OfflinePdfModel through
 * OfflineReadPdfAdapter, and lets the user enter edit mode, select items and delete them. The list
 * is reloaded through updateData on resume, after a delete, and when a CHECK_FINISH event arrives.
 * While the model still reports a check in progress, init shows a "checking" label instead of
 * loading. The adapter reports mode and selection changes through a status callback, and
 * changeRightTvAndBottom maps these to the title-bar button text, the bottom delete bar and the
 * cache-more button, which is visible only while the network is connected.
 */
package com.velvoto.titan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.base.BaseFmActivity;
import com.velvoto.titan.adapter.OfflineReadPdfAdapter;
import com.velvoto.titan.autolayout.utils.AutoUtils;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.db.pdf.PdfPassWord;
import com.velvoto.titan.model.OfflinePdfModel;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.mvvm.widget.NormalWaiteDialog;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.IntentUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 离线阅读Pdf主页
 * Pdf List显示、删除、编辑离线文件
 */
public class OfflineReadPdfActivity extends BaseFmActivity {

    private RecyclerView recyclerView;
    private TextView allTv;
    private TextView deleteTv;
    private TextView topRightTv;
    private TextView checkingTv;
    private View bottomLyt;
    private View noDataLyt;
    private ImageView bottomFadeIv;
    private Button cacheMoreBtn;
    /**
     * Created once in init and then kept, so the event handler can tell whether init has already
     * run.
     */
    private OfflineReadPdfAdapter adapter;

    ProgressBar progressBar;
    NormalWaiteDialog waiteDialog;

    /**
     * Holds the current list subscription, which is disposed before a new load and in onDestroy.
     */
    Disposable disposable = null;

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()){
            case CHECK_FINISH:
                checkingTv.setVisibility(View.GONE);
                if (adapter != null){
                    // If the adapter is null, the views are not set up yet, so init(null) builds
                    // them first.
                    updateData();
                }else {
                    init(null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_offline_read_pdf);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.offline_pdf_recycler);
        allTv = (TextView) findViewById(R.id.offline_pdf_all_tv);
        deleteTv = (TextView) findViewById(R.id.offline_pdf_delete_tv);
        topRightTv = (TextView) findViewById(R.id.tv_top_right);
        checkingTv = (TextView) findViewById(R.id.offline_checking_tv);
        bottomLyt = findViewById(R.id.offline_pdf_delete_lyt);
        progressBar = (ProgressBar) findViewById(R.id.offline_progress_bar);
        cacheMoreBtn = (Button) findViewById(R.id.offline_cache_pdf_btn);
        noDataLyt = findViewById(R.id.offline_pdf_no_data_lyt);
        bottomFadeIv = (ImageView) findViewById(R.id.offline_pdf_fade_iv);

        ((TextView)findViewById(R.id.tv_top_logo)).setText("本地报刊");
        topRightTv.setTextSize(AutoUtils.getPercentWidthSize(10));
        topRightTv.setText("编辑");
        // Opaque form of the colour; showRightTv uses the same colour with 0x66 alpha, about 40
        // percent, for the disabled state.
        topRightTv.setTextColor(0xFF007AFF);

        if (!NetworkUtils.isNetworkConnected()){
            cacheMoreBtn.setVisibility(View.GONE);
        }

        if (adapter == null){
            adapter = new OfflineReadPdfAdapter(context);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(adapter);

        // While a check runs, the list is left empty until the CHECK_FINISH event triggers a
        // reload.
        if (!OfflinePdfModel.getInstance().isCheck()){
            updateData();
        }else {
            checkingTv.setVisibility(View.VISIBLE);
        }

    }

    final void updateData(){

        // Disposing the earlier load keeps an older result from overwriting a newer one.
        if (disposable != null){
            disposable.dispose();
            disposable = null;
        }

        if (waiteDialog == null){
            waiteDialog = new NormalWaiteDialog(OfflineReadPdfActivity.this);
        }
        // The dialog is reused across loads and dismissed on both success and error.
        waiteDialog.show();

        disposable = OfflinePdfModel.getInstance().getPdfList().subscribe((pdfPassWords) -> {
            // No scheduler is set on this subscription, so adapter and view updates are posted to
            // the UI thread.
            mActivity.runOnUiThread(() -> {
                adapter.setDatas(pdfPassWords);
                showRightTv();
                waiteDialog.dismiss();
            });
        }, (throwable -> {
            // On error only the dialog is dismissed, and the list keeps its previous contents.
            waiteDialog.dismiss();
        }));
    }

    @Override
    protected void setLisitener(Bundle savedInstanceState) {

        // status 2: edit mode with check boxes shown, 1: plain list
        findViewById(R.id.tv_top_back).setOnClickListener((view) -> {
            // In edit mode the title-bar back button only leaves edit mode.
            if (adapter.getCurrentStatus() == 2){
                adapter.setStatus(1);
            }else {
                finish();
            }
        });

        cacheMoreBtn.setOnClickListener((view) -> {
            LogModel.getInstance().putLogToDb(context, LogIdEnum.LOCALNEWSPAPERLIST_CACHEMORE, null);
            Intent intent = new Intent(OfflineReadPdfActivity.this, ReadPdfActivity.class);
            // Opens ReadPdfActivity with "show_all_tab" set to "1".
            intent.putExtra("show_all_tab","1");
            startActivity(intent);
        });

        adapter.setItemClickLisitener(new OfflineReadPdfAdapter.ItemClickOrCheckLisitener() {
            @Override
            public void itemClick(PdfPassWord pdfPassWord) {
                IntentUtils.openPdfDetail(mActivity, pdfPassWord);
            }

            @Override
            public void itemCheck(PdfPassWord pdfPassWord) {
                // The count in the delete label is refreshed on every check toggle.
                deleteTv.setText("删除 ("+adapter.getcheckList().size()+")");
            }
        });

        // Every status value the adapter reports is passed to changeRightTvAndBottom.
        adapter.setOfflineStatusChangeLisitener((status)-> changeRightTvAndBottom(status));

        topRightTv.setOnClickListener((v) -> {
            LogModel.getInstance().putLogToDb(context, LogIdEnum.LOCALNEWSPAPERLIST_EDIT, null);
            // This listener only logs and asks the adapter to change status; it does not change
            // any view itself.
            adapter.changeStatus();
        });

        // select status 3: everything is selected, so the button cancels the selection
        allTv.setOnClickListener((v) -> {
            if (adapter.getCurrentDeleteSelectStatus() == 3){
                adapter.cancelSelectAll();
            }else {
              adapter.selectAll();
            }
        });

        // The progress bar is hidden only in deleteFinish, which the model also calls after
        // deleteFailed.
        deleteTv.setOnClickListener((v) -> {
            progressBar.setVisibility(View.VISIBLE);
            // The selection is taken at the moment of the click.
            List<PdfPassWord> willDelete = adapter.getcheckList();
            OfflinePdfModel.getInstance().deletePdfs(willDelete, new OfflinePdfModel.DeleteCallback() {
                @Override
                public void deleteFinish() {
                    mActivity.runOnUiThread(() -> {
                        progressBar.setVisibility(View.GONE);
                        updateData();
                    });
                }

                @Override
                public void deleteFailed(List<PdfPassWord> pdfPassWords) {

                }
            });
        });
    }

    private void showRightTv(){
        // An empty or missing list disables and dims the edit button and shows the no-data layout.
        if (adapter == null || adapter.getItemCount() == 0){
            topRightTv.setEnabled(false);
            topRightTv.setTextColor(0x66007AFF);
            noDataLyt.setVisibility(View.VISIBLE);
        }else{
            // The label is reset to "编辑" because a reload can follow a state in which it read
            // "取消".
            topRightTv.setText("编辑");
            topRightTv.setEnabled(true);
            topRightTv.setTextColor(0xFF007AFF);
            noDataLyt.setVisibility(View.GONE);
        }
        topRightTv.setVisibility(View.VISIBLE);
    }

    private void changeRightTvAndBottom(int offlineStatus){
        switch (offlineStatus){
            case 1:
                // Leaving edit mode shows the cache-more button again only when the network is
                // connected.
                if (NetworkUtils.isNetworkConnected()){
                    cacheMoreBtn.setVisibility(View.VISIBLE);
                }
                topRightTv.setText("编辑");
                bottomLyt.setVisibility(View.GONE);
                bottomFadeIv.setVisibility(View.GONE);
                break;
            case 2:
                cacheMoreBtn.setVisibility(View.GONE);
                topRightTv.setText("取消");
                bottomLyt.setVisibility(View.VISIBLE);
                bottomFadeIv.setVisibility(View.VISIBLE);
                // Entering edit mode refreshes the count so it matches the current selection.
                deleteTv.setText("删除 ("+adapter.getcheckList().size()+")");
                break;
            case 3:
                allTv.setText("取消全选");
                break;
            case 4:
            // Both 4 and 5 set the label back to "选择全部", while only status 3 switches it to
            // "取消全选".
            case 5:
                allTv.setText("选择全部");
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key in edit mode leaves edit mode and consumes the event; in any other
        // case the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && adapter.getCurrentStatus() == 2){
            adapter.changeStatus();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Connectivity is checked again on every resume, so the button follows changes made while
        // the screen was away.
        if (!NetworkUtils.isNetworkConnected()){
            cacheMoreBtn.setVisibility(View.GONE);
        }else {
            cacheMoreBtn.setVisibility(View.VISIBLE);
        }

        // Reloads the list on every resume once the adapter exists.
        if (adapter != null){
            updateData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here stops a pending list result from reaching views of a destroyed activity.
        if (disposable != null){
            disposable.dispose();
            disposable = null;
        }
    }
}

/*
 * Shows a cache-cleaning screen with two selectable groups: the Glide image disk cache and a list
 * of offline PDFs loaded from OfflinePdfModel. Group checkboxes and row clicks update
 * mSystemSelectedSize and mPdfSelectedSize, and setAllClearCacheNum sums these into
 * allSelectedSize and writes the total. The one-button action clears whichever groups are
 * selected, and PDF deletion finishes later in a callback that prunes the adapter list. onCreate
 * must compute both sizes before the total, and the PDF list arrives through an Rx subscription
 * that recalculates them. Leaving the screen posts NOTIFY_REFRESH to SettingActivity.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.ClearCacheAdapter;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.FileInfo;
import com.velvoto.titan.db.pdf.PdfPassWord;
import com.velvoto.titan.model.OfflinePdfModel;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.mvvm.widget.NormalWaiteDialog;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ClearCacheActivity extends BaseNonPercentActivity {

    private TextView tv_top_logo;
    private ImageView iv_show_more;
    private LinearLayout layout_top_left, layout_header;
    private RecyclerView recycler_pdf_cache;
    private CheckBox cb_system_cache, cb_pdf_cache;
    private ImageView iv_divider;
    private RelativeLayout rl_seletor_system_clear_cache, rl_seletor_pdf_clear_cache;
    private TextView tv_seletor_system_cache_size, tv_seletor_pdf_cache_size;
    private TextView tv_one_button_clear;
    private TextView tv_all_clear_cache_num;
    private TextView tv_unit;

    /**
     * Expanded state of the PDF row; it drives the list's visibility, the row background, the
     * divider and the arrow's size and icon.
     */
    private boolean showRecyclerView = false;
    private ClearCacheAdapter mAdapter;
    private DecimalFormat mDf;
    /**
     * Subscription for the PDF list load; while it is still live, tapping the PDF row shows the
     * waiting dialog instead of expanding.
     */
    Disposable disposable;
    NormalWaiteDialog waiteDialog;

    /**
     * Byte counts. mSystemSelectedSize holds the whole image cache size whether or not its box is
     * checked, and is added to the total only when cb_system_cache is checked; mPdfSelectedSize is
     * the sum of selected rows' fileSize.
     */
    private long mSystemSelectedSize;
    private long mPdfSelectedSize;
    private long allSelectedSize;//全部删除的缓存大小


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clear_cache);
        // Exceptions from view initialisation are only logged, so onCreate continues even if it
        // fails.
        try {
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always two decimals with at least one integer digit, e.g. 1536 bytes shown in KB becomes
        // "1.50".
        mDf = new DecimalFormat("#0.00");
        initView();
        initListener();
        setSystemCacheSize();
        initPdfCache();
        setAllClearCacheNum();//在两个设置之后再显示总的缓存大小
        // The box already starts unchecked, so this call does not change state and does not fire
        // its listener.
        cb_pdf_cache.setChecked(false);
    }

    private void initView() {
        tv_top_logo.setText("清理缓存");
        layout_top_left.setOnClickListener(v -> {
            EventPost.post(EventType.NOTIFY_REFRESH, SettingActivity.class);
            finish();
        });
        layout_header.setBackgroundResource(R.color.white);
        recycler_pdf_cache.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ClearCacheAdapter();
        recycler_pdf_cache.setAdapter(mAdapter);

    }

    private void initListener() {
        // The system box only decides whether mSystemSelectedSize counts toward the total.
        cb_system_cache.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setAllClearCacheNum();
        });


        // Sets every row's seleted flag to the box's new state, redraws, then recomputes sizes and
        // the box icon; with an empty or null list nothing happens.
        cb_pdf_cache.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mAdapter.getDataList() != null && mAdapter.getDataList().size() > 0) {
                if (isChecked) {
                    for (FileInfo fileInfo : mAdapter.getDataList()) {
                        fileInfo.seleted = true;
                    }
                } else {
                    for (FileInfo fileInfo : mAdapter.getDataList()) {
                        fileInfo.seleted = false;
                    }
                }
                mAdapter.notifyDataSetChanged();
                setPdfCacheSize();
                setPdfSeletedButtonstate();//根据选中状态设置底部选择按钮的状态
            }
        });

        // A row click toggles just that item and redraws only its position.
        mAdapter.setOnItemClickLitener((bean, position) -> {
            bean.seleted = !bean.seleted;
            mAdapter.notifyItemChanged(position);
            setPdfCacheSize();
            setPdfSeletedButtonstate();
        });
        rl_seletor_system_clear_cache.setOnClickListener(v -> {
            cb_system_cache.setChecked(!cb_system_cache.isChecked());
        });

        // Expanding is allowed only when no PDF load is pending. Expanded, the arrow is 18x11 dp
        // with an 11 dp right margin; collapsed, it is 10x17 dp with a 15 dp margin.
        rl_seletor_pdf_clear_cache.setOnClickListener(v -> {
            if (disposable == null || disposable.isDisposed()) {
                showRecyclerView = !showRecyclerView;
                recycler_pdf_cache.setVisibility(showRecyclerView ? View.VISIBLE : View.GONE);
                rl_seletor_pdf_clear_cache.setBackgroundResource(showRecyclerView ? R.drawable.shap_clear_cache_pdf : R.drawable.shap_clear_cache_system);
                iv_divider.setVisibility(showRecyclerView ? View.VISIBLE : View.GONE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dip2px(showRecyclerView ? 18f : 10f),
                        showRecyclerView ? DensityUtils.dip2px(11f) : DensityUtils.dip2px(17f));
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.setMargins(0, 0, showRecyclerView ? DensityUtils.dip2px(11f) : DensityUtils.dip2px(15f), 0);
                iv_show_more.setLayoutParams(params);
                iv_show_more.setImageResource(showRecyclerView ? R.mipmap.ic_clear_cache_open : R.mipmap.ic_clear_cache_close);
            } else {
                if (waiteDialog == null) {
                    waiteDialog = new NormalWaiteDialog(this);
                }
                waiteDialog.show();
            }
        });

        tv_one_button_clear.setOnClickListener(v -> {
            LogModel.getInstance().putLogToDb(context, LogIdEnum.CLEARCACHEDETAIL_ONEBUTTONCLEAR, null);
            // Refuses to run when nothing is selected, e.g. system box unchecked and no PDF rows
            // selected.
            if (allSelectedSize <= 0) {
                ToastUtils.getInstance().makeToast("选中的缓存数量为0");
                return;
            }
            // Clearing the system cache resets its stored size and label at once; unchecking the
            // box afterwards fires its listener, which recomputes the total from the zeroed sizes.
            if (cb_system_cache.isChecked()) {
                GlideUtils.clearImageDiskCache(context);
                mSystemSelectedSize = 0;
                tv_seletor_system_cache_size.setText("0.00B");


                if (mPdfSelectedSize > 0) {
                    deletePdfCache();
                    // Zeroed right away even though the PDF deletion completes later in
                    // deleteFinish, which recalculates through setPdfCacheSize.
                    mPdfSelectedSize = 0;
                } else {
                    setPdfSeletedButtonstate();//根据选中状态设置底部选择按钮的状态
                }
                cb_system_cache.setChecked(false);
            } else {
                if (mPdfSelectedSize > 0) {
                    deletePdfCache();
                    mPdfSelectedSize = 0;
                } else {
                    setPdfSeletedButtonstate();//根据选中状态设置底部选择按钮的状态
                }
            }
            // The toast and the "0.00" total appear before any PDF deletion callback has run.
            ToastUtils.getInstance().makeToast("清理完成");
            tv_all_clear_cache_num.setText("0.00");
            // The refresh event reaches SettingActivity 200 ms after the clear.
            new Handler().postDelayed(() -> {
                EventPost.post(EventType.NOTIFY_REFRESH, SettingActivity.class);
            }, 200L);
        });


    }

    /**
     * Three icon states: no row selected gives normal, all rows give checked_all, some give
     * checked. An empty list matches the first branch because 0 selected is checked first.
     */
    private void setPdfSeletedButtonstate() {
        List<FileInfo> selectedData = new ArrayList<>();
        for (FileInfo fileInfo : mAdapter.getDataList()) {
            if (fileInfo.seleted) {
                selectedData.add(fileInfo);
            }
        }
        if (selectedData.size() == 0) {
            cb_pdf_cache.setBackgroundResource(R.mipmap.ic_clear_cache_normal);
        } else if (selectedData.size() == mAdapter.getDataList().size()) {
            cb_pdf_cache.setBackgroundResource(R.mipmap.ic_clear_cache_checked_all);
        } else if (selectedData.size() < mAdapter.getDataList().size()) {
            cb_pdf_cache.setBackgroundResource(R.mipmap.ic_clear_cache_checked);
        }
    }

    /**
     * Both lists are built from the same selected rows: PdfPassWord entries go to the model,
     * FileInfo entries are kept so the callback can remove those exact rows.
     */
    private void deletePdfCache() {
        final ArrayList<PdfPassWord> list = new ArrayList<>();
        final ArrayList<FileInfo> deletePdfList = new ArrayList<>();
        int size = mAdapter.getDataList().size();
        for (int i = 0; i < size; i++) {
            FileInfo fileInfo = mAdapter.getDataList().get(i);
            if (fileInfo.seleted) {
                list.add(fileInfo.pdfPassWord);
                deletePdfList.add(fileInfo);//删除PDF在回调中完成，所以需要暂存选中项
            }
        }
        if (waiteDialog == null) {
            waiteDialog = new NormalWaiteDialog(this);
        }
        waiteDialog.show();
        // The finish callback does its view work on the UI thread. The failure callback only
        // dismisses the dialog, so the rows stay listed and selected.
        OfflinePdfModel.getInstance().deletePdfs(list, new OfflinePdfModel.DeleteCallback() {
            @Override
            public void deleteFinish() {
                runOnUiThread(() -> {
                    for (FileInfo fileInfo : deletePdfList) {
                        mAdapter.getDataList().remove(fileInfo);
                    }
                    mAdapter.notifyDataSetChanged();
                    if (mAdapter.getDataList().size() == 0) {
                        iv_show_more.setVisibility(View.INVISIBLE);
                    }
                    // This placeholder is overwritten by setPdfCacheSize whenever rows remain,
                    // with the size of the remaining rows.
                    tv_seletor_pdf_cache_size.setText("0.00B");
                    setPdfSeletedButtonstate();
                    setPdfCacheSize();
                    waiteDialog.dismiss();
                });

            }

            @Override
            public void deleteFailed(List<PdfPassWord> deleteList) {
                waiteDialog.dismiss();
            }
        });
    }

    private void initPdfCache() {
        // Cancels any earlier load so only one subscription writes to the list.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }

        if (waiteDialog == null) {
            waiteDialog = new NormalWaiteDialog(this);
        }
        final List<FileInfo> list = new ArrayList<>();
        disposable = OfflinePdfModel.getInstance().getPdfList().subscribe(result -> {
            runOnUiThread(() -> {
                // With no PDFs, the expand row is made unclickable and the arrow hidden.
                if (result == null || result.size() == 0) {
                    iv_show_more.setVisibility(View.GONE);
                    cb_pdf_cache.setBackgroundResource(R.mipmap.ic_clear_cache_normal);
                    rl_seletor_pdf_clear_cache.setClickable(false);
                    waiteDialog.dismiss();
                } else {
                    for (PdfPassWord pdfPassWord : result) {
                        FileInfo fileInfo = new FileInfo();
                        // Drops the last four characters, e.g. "report.pdf" becomes "report"; a
                        // name shorter than four characters would throw.
                        fileInfo.fileName = pdfPassWord.name.substring(0, pdfPassWord.name.length() - 4);
                        fileInfo.fileSize = pdfPassWord.size;
                        fileInfo.seleted = false;
                        fileInfo.pdfPassWord = pdfPassWord;
                        list.add(fileInfo);
                    }
                    waiteDialog.dismiss();
                    // All new rows are unselected, so the recalculation gives mPdfSelectedSize 0
                    // and the total counts only the system cache.
                    mAdapter.resetDataList(list);
                    setPdfCacheSize();
                }
            });
            // Disposing after the first result lets the PDF row's click handler treat the load as
            // finished.
            disposable.dispose();
        }, error -> {
            waiteDialog.dismiss();
            disposable.dispose();
        });
    }

    private void setSystemCacheSize() {
        try {
            // Size in bytes of Glide's disk cache folder; if this throws, mSystemSelectedSize
            // keeps its previous value (0 on first call). The label text comes from a separate
            // GlideUtils call.
            mSystemSelectedSize = GlideUtils.getFolderSize(new File(context.getCacheDir() + "/image_manager_disk_cache"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_seletor_system_cache_size.setText(GlideUtils.getCacheSize(context));
    }

    /**
     * pdfSize totals every row for the label, while mPdfSelectedSize totals only selected rows.
     * E.g. a selected 500-byte row and an unselected 1,048,576-byte row give the label "1.00MB"
     * and a selection of 500.
     */
    private void setPdfCacheSize() {
        long pdfSize = 0;
        mPdfSelectedSize = 0;
        if (mAdapter.getDataList() != null && mAdapter.getDataList().size() > 0) {
            for (FileInfo bean : mAdapter.getDataList()) {
                if (bean.seleted) {
                    mPdfSelectedSize += bean.fileSize;
                }
                pdfSize += bean.fileSize;
            }
            tv_seletor_pdf_cache_size.setText(formatSize(pdfSize));
        } else {
            // An empty list makes the PDF row unclickable.
            rl_seletor_pdf_clear_cache.setClickable(false);
        }
        if (mPdfSelectedSize == 0) {
            cb_pdf_cache.setBackgroundResource(R.mipmap.ic_clear_cache_normal);
        }
        setAllClearCacheNum();
    }

    private void setAllClearCacheNum() {
        // Rebuilt from zero on each call, so it always reflects the current box state and the
        // stored sizes.
        allSelectedSize = 0;
        if (cb_system_cache.isChecked()) {
            allSelectedSize += mSystemSelectedSize;
        }
        allSelectedSize += mPdfSelectedSize;
        formatAllClearCache();
    }

    private void formatAllClearCache() {
        // Binary thresholds with the unit in tv_unit, e.g. 3,145,728 bytes falls in the MB branch
        // and shows "3.00" with "MB"; 1024*1024*1024 still fits in an int.
        if (allSelectedSize < 1024) {
            tv_all_clear_cache_num.setText(mDf.format(allSelectedSize));
            tv_unit.setText("B");
        } else if (allSelectedSize >= 1024 && allSelectedSize < 1024 * 1024) {
            tv_all_clear_cache_num.setText(mDf.format(allSelectedSize / (1024.0)));
            tv_unit.setText("KB");
        } else if (allSelectedSize >= 1024 * 1024 && allSelectedSize < 1024 * 1024 * 1024) {
            tv_all_clear_cache_num.setText(mDf.format(allSelectedSize / (1024.0 * 1024.0)));
            tv_unit.setText("MB");
        } else {
            tv_all_clear_cache_num.setText(mDf.format(allSelectedSize / (1024.0 * 1024.0 * 1024.0)));
            tv_unit.setText("GB");
        }
    }

    /**
     * Same thresholds as formatAllClearCache, but the unit is appended to the number.
     */
    private String formatSize(long fileSize) {
        if (fileSize < 1024) {
            return mDf.format(fileSize) + "B";
        } else if (fileSize >= 1024 && fileSize < 1024 * 1024) {
            return mDf.format(fileSize / (1024.0)) + "KB";
        } else if (fileSize >= 1024 * 1024 && fileSize < 1024 * 1024 * 1024) {
            return mDf.format(fileSize / (1024.0 * 1024.0)) + "MB";
        } else {
            return mDf.format(fileSize / (1024.0 * 1024.0 * 1024.0)) + "GB";
        }
    }


    @Override
    protected void onNotifyThisClass(EventMessage msg) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted after super, matching the top-left back button.
        EventPost.post(EventType.NOTIFY_REFRESH, SettingActivity.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start/end calls pair with the activity's resume and pause for analytics.
        MobclickAgent.onPageStart(this.getClass().getSimpleName()); // 统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName()); // 保证 onPageEnd 在onPause 之前调用
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops any still-pending PDF list result from being delivered after the
        // activity is gone.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

}

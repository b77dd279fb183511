/*
 * Lists cached files in a recycler with name, readable size and a selection checkbox, and reports
 * row taps through an optional listener. The adapter owns a single ArrayList. resetDataList
 * refills it and getDataList exposes it, so callers can flip a FileInfo's seleted flag and rebind.
 * setPdfSize formats sizes in 1024-based units.
 */
package com.velvoto.titan.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.FileInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ClearCacheAdapter extends RecyclerView.Adapter<ClearCacheAdapter.ViewHolder> {
    private ArrayList<FileInfo> dataList;

    private OnItemClickLitener mOnItemClickLitener;


    /**
     * Clears and refills the existing list rather than replacing it, so a reference returned
     * earlier by getDataList stays in sync. A null argument leaves the list empty.
     */
    public void resetDataList(List<FileInfo> dataList) {
        if (this.dataList == null) this.dataList = new ArrayList<>();
        else this.dataList.clear();
        if (dataList != null) this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Creates the list on first use so callers never get null, and returns the live list itself
     * for in-place changes.
     */
    public ArrayList<FileInfo> getDataList() {
        if (dataList == null) dataList = new ArrayList<>();
        return dataList;
    }

    @SuppressLint("InflateParams")
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_clear_cache, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        FileInfo info = dataList.get(position);
        holder.tv_cache_content.setText(info.fileName);
        holder.tv_cache_size.setText(setPdfSize(info.fileSize));
        holder.cb_cache.setChecked(info.seleted);

        // Only the last row hides its divider, so with three items the dividers show under rows 0
        // and 1.
        if (position == dataList.size() - 1) {//最后一个
            holder.iv_divider.setVisibility(View.GONE);
        } else {
            holder.iv_divider.setVisibility(View.VISIBLE);
        }

        // getAdapterPosition is read at tap time, so the reported index reflects inserts or
        // removals made since binding, while info is the item captured at bind.
        holder.rl_layout.setOnClickListener(v -> {
            if (mOnItemClickLitener != null)
                mOnItemClickLitener.onItemClick(info, holder.getAdapterPosition());
        });

    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_layout;
        CheckBox cb_cache;
        TextView tv_cache_content, tv_cache_size;
        ImageView iv_divider;

        public ViewHolder(View itemView) {
            super(itemView);
            rl_layout = (RelativeLayout) itemView.findViewById(R.id.rl_layout);
            cb_cache = (CheckBox) itemView.findViewById(R.id.cb_cache);
            tv_cache_content = (TextView) itemView.findViewById(R.id.tv_cache_content);
            tv_cache_size = (TextView) itemView.findViewById(R.id.tv_cache_size);
            iv_divider = (ImageView) itemView.findViewById(R.id.iv_divider);
        }
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(FileInfo info, int position);
    }

    /**
     * Chooses the unit by 1024-based thresholds and always prints two decimals. For example, 500
     * gives "500.00B", 1536 gives "1.50KB", and 3221225472 gives "3.00GB". Sizes at or above 1L <<
     * 30 bytes fall into GB.
     */
    @SuppressLint("DefaultLocale")
    private String setPdfSize(long size) {
        DecimalFormat format = new DecimalFormat("#0.00");
        if (size < 1 << 10)
            return format.format((double) size) + "B";
        else if ((size >= 1 << 10) && (size < 1 << 20))
            return format.format(size / 1024.0) + "KB";
        else if (size >= 1 << 20 && size < 1L << 30)
            return format.format(size / 1024.0 / 1024.0) + "MB";
        else
            return format.format(size / 1024.0 / 1024.0 / 1024.0) + "GB";
    }
}

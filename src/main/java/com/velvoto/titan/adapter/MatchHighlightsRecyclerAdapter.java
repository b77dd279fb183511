/*
 * Shows highlight entries in a RecyclerView, each row with a cover image, title and formatted
 * time, followed by an optional footer view. Callers replace, append to or clear the adapter's own
 * list, and each change redraws all rows. Taps on a row are passed to mOnItemClickListener with
 * the entry and its position, and are dropped when no listener is set.
 */
package com.velvoto.titan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.MatchHighlightsChannelActivity;
import com.velvoto.titan.bean.Highlights;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class MatchHighlightsRecyclerAdapter extends RecyclerView.Adapter {

    public static final int ITEM_TYPE_CONTENT = 1;
    public static final int ITEM_TYPE_BOTTOM = 2;

    public OnItemClickListener mOnItemClickListener;

    /**
     * Owned by the adapter and never null; incoming lists are copied into it rather than kept.
     */
    private final List<Highlights> dataList = new ArrayList<>();
    private final Activity activity;

    private View footerView;

    /**
     * Stays 0 until a non-null footer is added, then becomes 1, adding one row after the data.
     */
    private int mBottomCount;

    public MatchHighlightsRecyclerAdapter(MatchHighlightsChannelActivity context) {
        this.activity = context;
    }

    /**
     * A null argument just empties the list.
     */
    public void resetDataList(List dataList) {
        this.dataList.clear();
        if (dataList != null) {
            this.dataList.addAll(dataList);
        }
        this.notifyDataSetChanged();
    }

    public void appendDataList(List dataList) {
        // A null argument is ignored and triggers no redraw.
        if (dataList == null) return;
        this.dataList.addAll(dataList);
        this.notifyDataSetChanged();
    }

    public void clearDataList() {
        this.dataList.clear();
        this.notifyDataSetChanged();
    }

    public List<Highlights> getDataList() {
        return dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Every type other than content gets the footer view itself, so only one footer row can
        // exist.
        if (type == ITEM_TYPE_CONTENT) return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_match_highlights, viewGroup, false));
        else return new FooterViewHolder(footerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The data index equals the adapter position because nothing precedes the data rows; the
        // footer holder is skipped by the instanceof check.
        if (holder instanceof ViewHolder) {
            Highlights highlights = dataList.get(position);
            GlideUtils.loadImageView(activity, highlights.image, ((ViewHolder) holder).iv_title);
            ((ViewHolder) holder).tv_title.setText(highlights.title);
            ((ViewHolder) holder).tv_time.setText(DateFormedUtils.getTime_MM_dd_HH_MM(highlights.time));
            ((ViewHolder) holder).layout_bg.setOnClickListener((View v) -> {
                // The position passed is the one at bind time, captured by the lambda.
                if (mOnItemClickListener != null) mOnItemClickListener.onClick(highlights, position);
            });
        }

    }

    @Override
    public int getItemCount() {
        return this.getContentItemCount() + mBottomCount;
    }

    public int getContentItemCount() {
        return dataList == null ? 0 : dataList.size();
    }


    @Override
    public int getItemViewType(int position) {
        int contentItemCount = this.getContentItemCount();
        // Once a footer is added, any position at or past the last data row is the footer: with 4
        // items, position 4 is the footer.
        if (mBottomCount != 0 && position >= contentItemCount) {
            return ITEM_TYPE_BOTTOM;
        }
        return ITEM_TYPE_CONTENT;
    }

    public void addFooterView(View footerView) {
        if (footerView != null) {
            this.footerView = footerView;
            mBottomCount = 1;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(Highlights highlights, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_time;
        LinearLayout layout_bg;
        ImageView iv_title;

        public ViewHolder(View view) {
            super(view);
            layout_bg = (LinearLayout) view.findViewById(R.id.layout_bg);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            iv_title = (ImageView) view.findViewById(R.id.iv_title);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

}

/*
 * Feeds a RecyclerView whose first row is a fixed header image and whose other rows each show one
 * TTNews entry as a rounded cover image with its adv text. Adapter position 0 is the header and
 * position n maps to list index n - 1, so getItemCount, getItemViewType and onBindViewHolder all
 * keep that one-row offset. Taps on either kind of row go to a single optional listener, which
 * receives the raw adapter position.
 */
package com.velvoto.titan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class FindFragmentTopicAdapter extends RecyclerView.Adapter {
    /**
     * View type codes returned by getItemViewType and checked in both onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int HEAD = 1;
    private static final int BODY = 2;

    private List<TTNews> datas;
    private OnItemClickListener mOnItemClickListener;
    private final Activity mActivity;

    public FindFragmentTopicAdapter(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Keeps the caller's list itself, not a copy. On a second call with a different list the old
     * list is cleared first; passing back the same list keeps its contents.
     */
    public void setDatas(List<TTNews> datas) {
        if (this.datas != null && this.datas != datas) {
            this.datas.clear();
        } else {
            this.datas = new ArrayList<>();
        }
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == HEAD) {
            return new HeadViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_topic_head, parent, false));
        } else {
            return new ViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_topic_body, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        if (viewType == HEAD) {
            ((HeadViewHolder) holder).iv_cover.setOnClickListener((v) -> {
                if (null != mOnItemClickListener) mOnItemClickListener.onItemClick(position);
            });
        } else if (viewType == BODY) {
            // Subtracts one for the header row: with three entries, adapter positions 1 to 3 read
            // indexes 0 to 2.
            TTNews news = datas.get(position - 1);
            final ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tv_title.setText(news.adv);
            viewHolder.iv_cover.setOnClickListener((v) -> {
                // The listener gets the adapter position, not the list index, so a tap on the body
                // row at position 2 refers to datas.get(1).
                if (null != mOnItemClickListener) mOnItemClickListener.onItemClick(position);
            });
            GlideUtils.loadRoundedCornersImageView(mActivity, news.imgurl, viewHolder.iv_cover, R.mipmap.loding_img_2_1, 10);
        }
    }

    @Override
    public int getItemCount() {
        // With no entries the header is hidden too; otherwise one extra row is counted for it, so
        // three entries give four rows.
        return datas == null || datas.size() <= 0 ? 0 : datas.size() + 1;
    }

    public TTNews getItem(int position) {
        // Indexes the list directly with no header offset, so a caller holding an adapter position
        // must subtract one first; with no list set it returns a fresh empty TTNews.
        return datas != null ? datas.get(position) : new TTNews();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_cover;
        public TextView tv_title;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }

    class HeadViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_cover;

        public HeadViewHolder(@NonNull View itemView) {
            super(itemView);

            iv_cover = itemView.findViewById(R.id.iv_cover);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEAD : BODY;
    }

    public void setOnItemClickListener(FindFragmentTopicAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}

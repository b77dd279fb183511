/*
 * Shows a ranked list of hot search entries, where each row gets its 1-based rank, the entry title
 * and an optional tag image. setData swaps the backing list and redraws every row.
 * onBindViewHolder styles the rank by position, with distinct colors for the first three and gray
 * for the rest. Taps go through an OnItemClick created on each bind, which forwards the position
 * and entry to the listener that was set when that row was bound.
 */
package com.velvoto.titan.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvoto.titan.R;
import com.velvoto.titan.autolayout.utils.AutoUtils;
import com.velvoto.titan.bean.SearchHotBean;

import java.util.List;

public class HotWordsAdapter extends RecyclerView.Adapter<HotWordsAdapter.HotWordsHodler> {
    /**
     * Rank colors as fully opaque ARGB ints; positions 0 to 2 each get their own color, and every
     * later position gets OTHER_COLOR.
     */
    private static final int FRIST_COLOR = 0xFFFF0D0D;
    private static final int SECOND_COLOR = 0xFFF76442;
    private static final int THIRD_COLOR = 0xFFF8A542;
    private static final int OTHER_COLOR = 0xFF808080;
    private final Context context;
    private List<SearchHotBean.ContentBean.ListBean> hotList;
    private OnItemClickLisitener lisitener;

    public HotWordsAdapter(Context context) {
        this.context = context;

    }

    /**
     * Replaces the list reference and refreshes every row; passing null empties the list, because
     * getItemCount then reports 0.
     */
    public void setData(List<SearchHotBean.ContentBean.ListBean> hotList) {
        this.hotList = hotList;
        notifyDataSetChanged();

    }

    @Override
    public HotWordsHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_hot, parent, false);
        return new HotWordsHodler(view);
    }


    @Override
    public void onBindViewHolder(HotWordsHodler hodler, int position) {
        // Every bind sets size, color and typeface anew, because holders are recycled: a holder
        // last used for rank 1 would otherwise keep its bold, larger red text when reused at rank
        // 7.
        hodler.titleTv.setTextSize(AutoUtils.getPercentWidthSize(11));
        hodler.indexTv.setTextSize(AutoUtils.getPercentWidthSize(14));
        hodler.indexTv.setTypeface(Typeface.DEFAULT_BOLD);
        switch (position) {
            case 0:
                hodler.indexTv.setTextColor(FRIST_COLOR);
                break;
            case 1:
                hodler.indexTv.setTextColor(SECOND_COLOR);
                break;
            case 2:
                hodler.indexTv.setTextColor(THIRD_COLOR);
                break;
            default:
                // Positions 3 and up undo the bold, larger styling applied above.
                hodler.indexTv.setTextSize(AutoUtils.getPercentWidthSize(11));
                hodler.indexTv.setTextColor(OTHER_COLOR);
                hodler.indexTv.setTypeface(Typeface.DEFAULT);
                break;
        }
        // The rank is 1-based, so position 0 shows "1".
        hodler.indexTv.setText((position + 1) + "");
        hodler.titleTv.setText(hotList.get(position).getTitle());
        // Without a tag image the icon is hidden with GONE, so a recycled holder never shows the
        // previous row's tag.
        if (!TextUtils.isEmpty(hotList.get(position).getTagImg())) {
            Glide.with(context).load(hotList.get(position).getTagImg()).into(hodler.tagIv);
            hodler.tagIv.setVisibility(View.VISIBLE);
        } else {
            hodler.tagIv.setVisibility(View.GONE);
        }
        // The listener is captured at bind time, so a listener set later only reaches rows that
        // are bound after it is set.
        hodler.itemView.setOnClickListener(new OnItemClick(position, hotList.get(position), lisitener));
    }

    @Override
    public int getItemCount() {
        return hotList != null ? hotList.size() : 0;
    }

    public void setOnItemClickLisitener(OnItemClickLisitener body) {
        lisitener = body;
    }

    public static class OnItemClick implements View.OnClickListener {
        private final int position;
        private final SearchHotBean.ContentBean.ListBean listBean;
        private final OnItemClickLisitener lisitener;

        public OnItemClick(int position, SearchHotBean.ContentBean.ListBean listBean, OnItemClickLisitener lisitener) {
            this.position = position;
            this.listBean = listBean;
            this.lisitener = lisitener;
        }

        @Override
        public void onClick(View view) {
            // With no listener set, a tap does nothing.
            if (lisitener != null)
                lisitener.itemClick(position, listBean);
        }
    }

    public interface OnItemClickLisitener {
        void itemClick(int position, SearchHotBean.ContentBean.ListBean listBean);
    }


    public static class HotWordsHodler extends RecyclerView.ViewHolder {
        public TextView indexTv;
        public TextView titleTv;
        public ImageView tagIv;

        public HotWordsHodler(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            indexTv = (TextView) itemView.findViewById(R.id.search_hot_index_tv);
            titleTv = (TextView) itemView.findViewById(R.id.search_hot_title_tv);
            tagIv = (ImageView) itemView.findViewById(R.id.search_hot_tag_iv);
        }
    }
}

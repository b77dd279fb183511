/*
 * Adapts a list of highlight items to a RecyclerView, with an optional single header and footer
 * view around the data rows. Each data row is rendered as a channel row or a content row according
 * to its isChannel flag. Taps on either kind are forwarded to the registered OnItemClickLitener
 * with the row's index in the data list. Adapter positions map to data indices by subtracting
 * mHeaderCount, and getItemCount, getItemViewType and the fill methods all rely on that same
 * offset.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.MatchHighlights;
import com.velvoto.titan.fragment.NewMatchHighlightsFragment;
import com.velvoto.titan.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class MatchHighlightsAdapter extends RecyclerView.Adapter {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder. They are
     * mutable statics, so changing one changes it for every instance.
     */
    public static int ITEM_TYPE_CHANNEL = 1;
    public static int ITEM_TYPE_CONTENT = 2;
    public static int ITEM_TYPE_FOOTER = 3;
    public static int ITEM_TYPE_HEADER = 4;

    private final Fragment fragment;
    private ArrayList<MatchHighlights> dataList;
    private View headerView;
    private View footerView;

    /**
     * Each is 0 or 1: it is set to 1 once a non-null header or footer view is added and is never
     * reset.
     */
    private int mHeaderCount;
    private int mBottomCount;


    public MatchHighlightsAdapter(NewMatchHighlightsFragment fragment) {
        this.fragment = fragment;
    }

    private OnItemClickLitener mOnItemClickLitener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Header and footer types reuse the single view supplied to addHeaderView or addFooterView
        // instead of inflating one, and any unrecognised type falls through to a content row.
        if (type == ITEM_TYPE_CHANNEL) {
            return new ChannelViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_fragment_match_highlights_more, viewGroup, false));
        } else if(type == ITEM_TYPE_HEADER)
            return new HeaderViewHolder(headerView);
        else if(type == ITEM_TYPE_FOOTER)
            return new FooterViewHolder(footerView);
        else return new ContentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_fragment_match_highlights, viewGroup, false));
    }

    /**
     * Copies the given items into an adapter-owned list created on first use, then redraws
     * everything; later changes to the caller's list are not seen.
     */
    public final void resetDataList(List dataList){
        if(this.dataList == null) this.dataList = new ArrayList<>();
        this.dataList.clear();
        if(this.dataList != null) this.dataList.addAll(dataList);
        this.notifyDataSetChanged();
    }

    public List<MatchHighlights> getDataList(){
        return dataList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChannelViewHolder) {
            fillChannel((ChannelViewHolder) holder, position);
        } else if (holder instanceof ContentViewHolder) {
            fillContent((ContentViewHolder) holder, position);
        }
    }


    private void fillContent(ContentViewHolder holder, int position) {
        // Subtracting mHeaderCount turns the adapter position into a data index: with a header,
        // position 3 reads dataList.get(2).
        MatchHighlights matchHighlights = dataList.get(position - mHeaderCount);
        holder.tv_title.setText(matchHighlights.title);
        GlideUtils.loadImageView(fragment, matchHighlights.image, holder.iv_cover);
        // The listener is called without a null check, so setOnItemClickLitener must run before
        // any row can be tapped; the index passed is the one captured when the row was bound.
        holder.rl_layout.setOnClickListener((View v) -> mOnItemClickLitener.onContentItemClick(holder.itemView, position - mHeaderCount));
    }

    private void fillChannel(ChannelViewHolder holder, int position) {
        MatchHighlights matchHighlights = dataList.get(position - mHeaderCount);
        holder.tv_channel.setText(matchHighlights.channel_name);
        holder.ll_layout.setOnClickListener((View v) ->  mOnItemClickLitener.onChannelItemClick(holder.itemView, position - mHeaderCount));
    }

    @Override
    public int getItemCount() {
        // Total rows are the data rows plus at most one header and one footer.
        return this.getContentItemCount()
                + mHeaderCount + mBottomCount;
    }

    public int getContentItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        int contentItemCount = this.getContentItemCount();
        // Header slots come first, footer slots follow the last data row, and everything between
        // is classified by its item's isChannel flag. For example, with 5 items plus a header and
        // footer, position 6 is the footer.
        if (mHeaderCount != 0 && position < mHeaderCount) return ITEM_TYPE_HEADER;
        else if (mBottomCount != 0 && position >= mHeaderCount + contentItemCount) return ITEM_TYPE_FOOTER;
        else  return dataList.get(position - mHeaderCount).isChannel ? ITEM_TYPE_CHANNEL : ITEM_TYPE_CONTENT;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener){
        this.mOnItemClickLitener = onItemClickLitener;
    }

    /**
     * Only one header is supported: a second call replaces the view, and a null view is ignored.
     */
    public void addHeaderView(View headerView) {
        if(headerView != null){
            this.headerView = headerView;
            mHeaderCount = 1;
        }
    }

    public void addFooterView(View footerView) {
        if(footerView != null){
            this.footerView = footerView;
            mBottomCount = 1;
        }
    }

    public interface OnItemClickLitener {
        void onContentItemClick(View view, int position);
        void onChannelItemClick(View view, int position);
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_cover;
        TextView tv_title;
        RelativeLayout rl_layout;

        public ContentViewHolder(View view) {
            super(view);
            rl_layout = (RelativeLayout) view.findViewById(R.id.rl_layout);
            iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
        }
    }

    public class ChannelViewHolder extends RecyclerView.ViewHolder {
        TextView tv_channel;
        LinearLayout ll_layout;

        public ChannelViewHolder(View view) {
            super(view);
            ll_layout = (LinearLayout) view.findViewById(R.id.ll_layout);
            tv_channel = (TextView) view.findViewById(R.id.tv_channel);
        }
    }


    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

}

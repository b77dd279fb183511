/*
 * Supplies rows built from the list_item_fragment_live_top_recycler layout for a list of TTNews
 * items, with no header or footer holders. Both header and footer factories return null whatever
 * view they receive. All three bind overrides leave their views unchanged, so each content row
 * shows the layout exactly as it was inflated.
 */
package com.velvoto.titan.adapter.live;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;

public class LiveFragmentTopRecyclerAdapter
        extends CustomRecyclerAdapter<TTNews, LiveFragmentTopRecyclerAdapter.HeaderViewHolder, LiveFragmentTopRecyclerAdapter.FooterViewHolder, LiveFragmentTopRecyclerAdapter.ContentViewHolder> {

    public LiveFragmentTopRecyclerAdapter(EventActivity activity) {
        // Only the activity goes to the base class; no fragment is passed or kept.
        super(activity);
    }

    @Override
    protected LiveFragmentTopRecyclerAdapter.HeaderViewHolder getHeaderViewHolder(View view) {
        // Always null, whatever view the base class passes in.
        return null;
    }

    @Override
    protected FooterViewHolder getFooterViewHolder(View view) {
        return null;
    }

    @Override
    protected ContentViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that the RecyclerView adds the row to the parent
        // itself.
        return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_fragment_live_top_recycler, parent, false));
    }

    @Override
    protected void onBindContentViewHolder(LiveFragmentTopRecyclerAdapter.ContentViewHolder holder, TTNews data, int position) {

    }

    @Override
    protected void onBindFooterViewHolder(BottomViewHolder footerLayout, int position) {

    }

    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder headerViewHolder, int position) {

    }

    /**
     * These holders are static nested classes, so unlike the inner holders of the other adapters
     * they hold no reference to an adapter instance.
     */
    public static class HeaderViewHolder extends CustomRecyclerAdapter.HeaderViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class FooterViewHolder extends BottomViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder {

        /**
         * Declared for the row's icon and title, but onBindContentViewHolder does not write them.
         */
        ImageView iv_icon;
        TextView tv_title;

        public ContentViewHolder(View itemView) {
            super(itemView);
        }
    }
}

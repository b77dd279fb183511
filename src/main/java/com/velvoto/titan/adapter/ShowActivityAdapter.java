/*
 * Shows a LiveVideo list on CustomRecyclerAdapter, inflating list_item_activity_show for each
 * content row without binding any data into it. The header and footer holder factories return
 * null, and all three bind hooks are empty.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvoto.titan.R;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.bean.LiveVideo;
import com.velvoto.titan.base.event.EventActivity;

import java.util.List;

public class ShowActivityAdapter extends CustomRecyclerAdapter<LiveVideo, ShowActivityAdapter.HeaderViewHolder,
        ShowActivityAdapter.FooterViewHolder, ShowActivityAdapter.ContentViewHolder> {
    public ShowActivityAdapter(EventActivity context) {
        super(context);
    }

    /**
     * Hands the initial list to the base class, with null as the middle argument.
     */
    public ShowActivityAdapter(EventActivity context, List<LiveVideo> dataList) {
        super(context, null, dataList);
    }

    @Override
    protected HeaderViewHolder getHeaderViewHolder(View headerView) {
        return null;
    }

    @Override
    protected FooterViewHolder getFooterViewHolder(View footerView) {
        return null;
    }

    @Override
    protected ContentViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the row takes the parent's layout params while the
        // RecyclerView adds it itself.
        return new ShowActivityAdapter.ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_activity_show, parent, false));
    }

    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder headerViewHolder, int position) {

    }

    @Override
    protected void onBindFooterViewHolder(CustomRecyclerAdapter.BottomViewHolder footerViewHolder, int position) {

    }

    @Override
    protected void onBindContentViewHolder(ContentViewHolder contentViewHolder, LiveVideo liveVideo, int position) {

    }


    /**
     * These typed subclasses of the base holders only fill the generic parameters and add no
     * views.
     */
    public class HeaderViewHolder extends CustomRecyclerAdapter.HeaderViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder {
        public ContentViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class FooterViewHolder extends CustomRecyclerAdapter.BottomViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Plugs topic video rows into CustomRecyclerAdapter, giving it concrete header, footer and content
 * holder types. The header and footer factories wrap a view only when one is given. Content rows
 * inflate the news-list item layout. The three bind methods have no body, so this class writes no
 * data into any of the views.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvoto.titan.R;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;

public class TopicVideoListAdapter extends CustomRecyclerAdapter<TTNews, TopicVideoListAdapter.HeaderViewHolder, TopicVideoListAdapter.FooterViewHolder,
        TopicVideoListAdapter.ViewHolder> {

    public TopicVideoListAdapter(EventActivity activity) {
        super(activity);
    }


    @Override
    protected HeaderViewHolder getHeaderViewHolder(View headerView) {
        // A null header view yields a null holder instead of a holder wrapping nothing; the footer
        // factory below follows the same rule.
        return headerView == null ? null : new HeaderViewHolder(headerView);
    }

    @Override
    protected FooterViewHolder getFooterViewHolder(View footerView) {
        return footerView == null ? null : new FooterViewHolder(footerView);
    }

    @Override
    protected ViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_fragment_news_list, parent, false));
    }

    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder headerViewHolder, int position) {
    }

    @Override
    protected void onBindFooterViewHolder(CustomRecyclerAdapter.BottomViewHolder footerViewHolder, int position) {
    }

    @Override
    protected void onBindContentViewHolder(ViewHolder viewHolder, TTNews contentData, int posInDataList) {
    }

    /**
     * These thin subclasses only give the base adapter's holder types concrete names for this
     * adapter's generic parameters.
     */
    public class HeaderViewHolder extends CustomRecyclerAdapter.HeaderViewHolder{
        public HeaderViewHolder(View headerView) {
            super(headerView);
        }
    }

    public class FooterViewHolder extends CustomRecyclerAdapter.BottomViewHolder{
        public FooterViewHolder(View footerView) {
            super(footerView);
        }
    }

    public class ViewHolder extends CustomRecyclerAdapter.ContentViewHolder{
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

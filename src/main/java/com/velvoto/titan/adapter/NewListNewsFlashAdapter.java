/*
 * Lists news flash items as plain content rows, each showing newstime formatted as hours and
 * minutes beside shorttitle. No header or footer holders are supplied, and their bind methods do
 * nothing.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.DateFormedUtils;

public class NewListNewsFlashAdapter extends CustomRecyclerAdapter<TTNews, CustomRecyclerAdapter.HeaderViewHolder, CustomRecyclerAdapter.BottomViewHolder, NewListNewsFlashAdapter.ViewHolder> {

    public NewListNewsFlashAdapter(EventActivity activity) {
        super(activity);
    }

    /**
     * Null header and footer holders leave only content rows for this adapter to bind.
     */
    @Override
    protected HeaderViewHolder getHeaderViewHolder(View headerView) {
        return null;
    }

    @Override
    protected void onBindHeaderViewHolder(HeaderViewHolder headerHolder, int position) {

    }

    @Override
    protected BottomViewHolder getFooterViewHolder(View footerView) {
        return null;
    }

    @Override
    protected void onBindFooterViewHolder(BottomViewHolder footerHolder, int position) {

    }

    @Override
    protected ViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_news_flash, parent, false));
    }

    @Override
    protected void onBindContentViewHolder(ViewHolder holder, TTNews news, int position) {
        // newstime goes through DateFormedUtils to hours and minutes; the date part is not shown.
        holder.tv_time.setText(DateFormedUtils.getTime_HH_MM(news.newstime));
        holder.tv_title.setText(news.shorttitle);
    }

    public class ViewHolder extends CustomRecyclerAdapter.ContentViewHolder {
        TextView tv_title;
        TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);

            // The holder looks up its own views at construction, so binding only sets text.
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }


}

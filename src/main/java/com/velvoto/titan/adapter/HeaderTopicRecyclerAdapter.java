/*
 * Binds TTNews items into rows that show the topic name wrapped in '#', each row sized to a third
 * of the display width. The constructor computes one width template, and each content holder
 * copies it when it is created. The base CustomRecyclerAdapter decides when header, footer or
 * content holders are requested. Header and footer rows carry no data, and their bind hooks do
 * nothing.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;

public class HeaderTopicRecyclerAdapter extends CustomRecyclerAdapter<TTNews, HeaderTopicRecyclerAdapter.HeaderViewHolder, HeaderTopicRecyclerAdapter.FooterViewHolder, HeaderTopicRecyclerAdapter.ContentViewHolder> {

    /**
     * Template params: width is the display width divided by 3 and height wraps content; for
     * example, a 1080-px display gives 360-px items.
     */
    private final RecyclerView.LayoutParams lp;

    public HeaderTopicRecyclerAdapter(EventActivity activity) {
        super(activity);
        lp = new RecyclerView.LayoutParams(activity.getWindowManager().getDefaultDisplay().getWidth() / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected HeaderViewHolder getHeaderViewHolder(View view) {
        // A null view yields a null holder rather than a holder around nothing; the footer factory
        // below follows the same rule.
        if(view == null) return null;
        return new HeaderViewHolder(view);
    }

    @Override
    protected FooterViewHolder getFooterViewHolder(View view) {
        if(view == null) return null;
        return new FooterViewHolder(view);
    }

    @Override
    protected ContentViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_header_recycler_topic_list, parent, false));
    }

    @Override
    protected void onBindContentViewHolder(ContentViewHolder contentViewHolder, TTNews ttNews, int i) {
        setOnitemClick(contentViewHolder);
        // For example, a topic_name of "football" is shown as "#football#".
        contentViewHolder.tv.setText("#" + ttNews.topic_name + "#");
    }

    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder headerViewHolder, int i) {

    }

    @Override
    protected void onBindFooterViewHolder(CustomRecyclerAdapter.BottomViewHolder footerViewHolder, int i) {

    }


    public class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder{
        TextView tv;

        public ContentViewHolder(View itemView) {
            super(itemView);
            // Copies lp rather than sharing it, because RecyclerView keeps per-view state in each
            // view's LayoutParams, so one shared instance would mix the state of different items.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(lp));
        }
    }

    public class HeaderViewHolder extends CustomRecyclerAdapter.HeaderViewHolder{

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
    public class FooterViewHolder extends CustomRecyclerAdapter.BottomViewHolder{

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}

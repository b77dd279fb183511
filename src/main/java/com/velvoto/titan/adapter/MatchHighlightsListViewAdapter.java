/*
 * Binds Highlights items, each a cover image, a title and a formatted time, into rows of a
 * CustomAdapter list.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.Highlights;
import com.velvoto.titan.utils.ImageLoaderUtils;
import com.fenvilor.mylibrary.base.event.EventActivity;
import com.fenvilor.mylibrary.custom.CustomAdapter;
import com.fenvilor.mylibrary.custom.CustomViewHolder;
import com.fenvilor.mylibrary.utils.DateFormedUtils;

public class MatchHighlightsListViewAdapter extends CustomAdapter<Highlights, MatchHighlightsListViewAdapter.ViewHolder> {
    public MatchHighlightsListViewAdapter(EventActivity activity) {
        super(activity);

    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_match_highlights, parent, false));
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, Highlights ttNews, final int position) {
        // The cover is loaded with the rectangular display options.
        ImageLoaderUtils.getInstance().getImageLoader()
                .displayImage(ttNews.image, holder.iv_title,
                        ImageLoaderUtils.getInstance().getDio_rectangle());
        holder.tv_title.setText(ttNews.title);
        holder.tv_time.setText(DateFormedUtils.getTime_MM_dd_HH_MM(ttNews.time));
    }

    /**
     * The constructor only passes itemView to CustomViewHolder; the three fields are not assigned
     * here.
     */
    public class ViewHolder extends CustomViewHolder {
        ImageView iv_title;
        TextView tv_title;
        TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


}

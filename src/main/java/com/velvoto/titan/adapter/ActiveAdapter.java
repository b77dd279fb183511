/*
 * Binds TTNews items into rows that reuse a headline list layout, showing only the name text and
 * an image that GlideUtils loads against the activity. The constructor computes one size, full
 * display width by half that width in height, and builds a single LayoutParams from it. Every view
 * holder applies that same LayoutParams object to its image.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.utils.GlideUtils;

/**
 * 活动项列表适配器类
 */
public class ActiveAdapter extends CustomAdapter<TTNews, ActiveAdapter.ViewHolder> {

    private final LinearLayout.LayoutParams lp;
    private final int viewWidth;
    private final int viewHeight;

    public ActiveAdapter(EventActivity activity) {
        super(activity);
        // On a display 1080 pixels wide, the image becomes 1080 by 540.
        viewWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        viewHeight = viewWidth / 2;
        lp = new LinearLayout.LayoutParams(viewWidth, viewHeight);
        lp.setMargins(0, 0, 0, 0);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.list_item_fragment_headlines_old, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TTNews data, int position) {
        holder.tv_title.setText(data.name);
        GlideUtils.loadImageView(activity, data.imgurl, holder.iv_title);
    }

    public class ViewHolder extends CustomViewHolder {

        View iv_video;
        ImageView iv_title;
        View layout_author_icon;
        View layout_time_and_author;
        View iv_label;
        View layout_comment_num;
        TextView tv_title;

        public ViewHolder(View itemView) {
            super(itemView);
            // Relies on super(itemView) having populated these fields. The headline extras are
            // hidden once per holder, so onBindViewHolder never has to touch them.
            iv_video.setVisibility(View.GONE);
            layout_author_icon.setVisibility(View.GONE);
            layout_time_and_author.setVisibility(View.GONE);
            iv_label.setVisibility(View.GONE);
            layout_comment_num.setVisibility(View.GONE);
            iv_title.setLayoutParams(lp);
        }
    }
}

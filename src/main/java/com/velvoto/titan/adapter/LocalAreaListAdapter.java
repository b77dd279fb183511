/*
 * Binds TTNews entries into list_item_fragment_find rows, showing the title, the desc text and the
 * image at imgurl. Tapping a row opens LocalAreaActivity_2 with that item through its static
 * intent helper.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.LocalAreaActivity_2;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;

public class LocalAreaListAdapter extends CustomAdapter<TTNews, LocalAreaListAdapter.ViewHolder> {
    /**
     * 4dp converted to pixels once for each adapter instance, used as equal padding on all four
     * sides of the row image.
     */
    private int padding = DensityUtils.dip2px(4);

    public LocalAreaListAdapter(EventActivity activity) {
        super(activity);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.list_item_fragment_find, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, final TTNews ttNews, int position) {
        holder.tv_title.setText(ttNews.title);
        holder.tv_info.setText(ttNews.desc);
        GlideUtils.loadImageView(activity, ttNews.imgurl, holder.iv_tag);
        // The listener is set again on every bind and captures the current item, so a recycled row
        // opens the item it now shows.
        holder.rl_content_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalAreaActivity_2.intent(activity, ttNews);
            }
        });
    }

    /**
     * Holds the image, title, info text and clickable layout that onBindViewHolder fills for each
     * row.
     */
    public class ViewHolder extends CustomViewHolder {
        ImageView iv_tag;
        TextView tv_title;
        TextView tv_info;
        RelativeLayout rl_content_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_tag.setPadding(padding, padding, padding, padding);
        }
    }
}

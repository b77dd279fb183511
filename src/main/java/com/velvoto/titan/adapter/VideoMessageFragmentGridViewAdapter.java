/*
 * Shows a list of TTNews items in which each row, inflated from
 * list_item_video_message_recycler_view, displays only the item's icon as a circular image loaded
 * through GlideUtils.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.utils.GlideUtils;

/**
 * 视频 gridView 适配器
 */
public class VideoMessageFragmentGridViewAdapter  extends CustomAdapter<TTNews,VideoMessageFragmentGridViewAdapter.ViewHolder>{

    public VideoMessageFragmentGridViewAdapter(EventActivity activity) {
        super(activity);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the parent list can place the row itself.
        return new ViewHolder(inflater.inflate(R.layout.list_item_video_message_recycler_view,parent,false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TTNews value, int position) {
        // Only the icon field is bound; the rest of the TTNews data is not shown in this row.
        GlideUtils.loadCircleImageView(activity,value.icon,holder.iv);
    }

    class ViewHolder extends CustomViewHolder {

        ImageView iv;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

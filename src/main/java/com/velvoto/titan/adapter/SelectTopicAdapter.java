/*
 * Shows a list of TTNews topic entries, inflating item_select_topic for every row and filling it
 * with the topic's name, description and icon.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.utils.GlideUtils;

public class SelectTopicAdapter extends CustomAdapter<TTNews, SelectTopicAdapter.ViewHolder> {

    public SelectTopicAdapter(EventActivity activity) {
        super(activity);
    }

    @Override
    protected SelectTopicAdapter.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new SelectTopicAdapter.ViewHolder(inflater.inflate(R.layout.item_select_topic, parent, false));
    }

    @Override
    protected void onBindViewHolder(SelectTopicAdapter.ViewHolder holder, TTNews item, int position) {
        // The holder's fields are set directly. The icon load runs on every bind with the activity
        // as its first argument, so a recycled row requests the new topic's icon.
        holder.tv_title.setText(item.topic_name);
        holder.tv_desc.setText(item.topic_description);
        GlideUtils.loadImageView(activity,item.topic_icon,holder.iv);
    }

    public class ViewHolder extends CustomViewHolder {

        private TextView tv_title;
        private TextView tv_desc;
        private ImageView iv;


        public ViewHolder(View itemView) {
            super(itemView);
        }

    }
}

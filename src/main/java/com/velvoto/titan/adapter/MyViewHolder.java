/*
 * Holds the views of one post row in a RecyclerView: author avatar, name, time, justified content
 * text and an image list container.
 */
package com.velvoto.titan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.view.JustifyTextView;

class MyViewHolder extends RecyclerView.ViewHolder {

    ImageView iv_author_icon;
    TextView tv_author_name;
    TextView tv_time;
    LinearLayout layout_img_list;
    JustifyTextView tv_content;

    public MyViewHolder(View itemView) {
        super(itemView);
        // The font is applied to the whole item view before the lookups; each lookup casts by id,
        // so the layout must give these ids the matching view types.
        com.fenvilor.mylibrary.utils.TextUtils.applyFont(itemView, TTApp.tf_H);
        iv_author_icon = (ImageView) itemView.findViewById(R.id.iv_author_icon);
        tv_author_name = (TextView) itemView.findViewById(R.id.tv_author_name);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        tv_content = (JustifyTextView) itemView.findViewById(R.id.tv_content);
        layout_img_list = (LinearLayout) itemView.findViewById(R.id.layout_img_list);
    }
}

/*
 * Holds the views of one match item in the strip; it gives the item view the adapter's half-width
 * layout params and fills its fields through InitViewByIdUtils.
 */
package com.velvoto.titan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvilor.mylibrary.utils.InitViewByIdUtils;

class HeadlinesViewHolder extends RecyclerView.ViewHolder {
    TextView tv_team_1;
    ImageView iv_team_1;
    TextView tv_team_2;
    ImageView iv_team_2;
    TextView tv_date_and_time;
    TextView tv_state;
    View iv_line;
    public HeadlinesViewHolder(View itemView, ViewGroup.LayoutParams lp) {
        super(itemView);
        // Failures in either step are printed and swallowed, so construction never throws, but
        // fields may then stay null.
        try {
            itemView.setLayoutParams(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            InitViewByIdUtils.init(this, itemView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

/*
 * Shows a list of rating comments, binding each TTNews into list_item_activity_mark as a round
 * avatar, a star row drawn by MarkUtils from the item's score, the nickname, a month-day-time
 * timestamp and the comment text.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.MarkUtils;

public class MarkListActivityAdapter extends CustomAdapter<TTNews, MarkListActivityAdapter.ViewHolder> {
    public MarkListActivityAdapter(EventActivity activity) {
        super(activity);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.list_item_activity_mark, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TTNews item, int position) {
        GlideUtils.loadCircleImageView(activity, item.icon, holder.iv_user_icon);
        // The full and half star drawables go in with the score; MarkUtils decides how many of
        // each to draw inside layout_mark.
        MarkUtils.setMarkStars(holder.layout_mark, item.score, R.mipmap.mark_collect, R.mipmap.mark_collected_half);
        holder.tv_author_name.setText(item.nickname);
        holder.tv_time.setText(DateFormedUtils.getTime_MM_dd_HH_MM(item.createtime));
        // Logs the raw createtime at error level on every bind, beside the formatted value shown
        // in tv_time.
        LogUtils.logE(TAG, "createTime" + item.createtime);
        holder.tv_content.setText(item.comment);
    }

    /**
     * Holds one row's views; onBindViewHolder fills the avatar, star container, name, time and
     * content on each bind.
     */
    public class ViewHolder extends CustomViewHolder {
        TextView tv_author_name, tv_time, tv_title, tv_content;
        ImageView iv_line;
        RelativeLayout layout_mark;
        ImageView iv_user_icon, iv_stars_1, iv_stars_2, iv_stars_3, iv_stars_4, iv_stars_5;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Fills match rows from TTNews items with two team logos loaded through GlideUtils, both team
 * names and the begin time. The base CustomAdapter drives holder creation and binding, passing
 * each item to onBindViewHolder.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.GlideUtils;

public class LiveMatchAdapter extends CustomAdapter<TTNews, LiveMatchAdapter.ViewHolder> {

    public LiveMatchAdapter(EventActivity eventActivity, Fragment eventFragment) {
        super(eventActivity, eventFragment);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int i) {
        return new ViewHolder(layoutInflater.inflate(R.layout.list_item_fragment_live_match, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, TTNews ttNews, int i) {
        // Logos are loaded against fragment, the base adapter's field, rather than against the
        // activity.
        GlideUtils.loadImageView(fragment, ttNews.logo1, viewHolder.iv_team_1);
        GlideUtils.loadImageView(fragment, ttNews.logo2, viewHolder.iv_team_2);
        viewHolder.tv_team_1.setText(ttNews.team1);
        viewHolder.tv_team_2.setText(ttNews.team2);
        // begin_time is formatted with the pattern "dd日 HH:mm": a two-digit day of the month, the
        // literal 日, then the time on a 24-hour clock, for example "07日 19:30".
        viewHolder.tv_date_and_time.setText(DateFormedUtils.getTime(ttNews.begin_time, "dd日 HH:mm"));
    }

    public class ViewHolder extends CustomViewHolder{
        ImageView iv_team_1;
        ImageView iv_team_2;
        TextView tv_team_1;
        TextView tv_team_2;
        TextView tv_date_and_time;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Binds match rows for a live score list: each TTNews supplies kick-off time, tournament, team
 * names, scores, logos and a status code. MatchUtils turns the status code into a status word, and
 * that word decides whether the row shows the kick-off time, a finished dot, an animated in-play
 * icon or the abandoned label. A tournament header is shown above the first row of each run of
 * rows with the same tournament name, so the list reads as grouped only when rows of one
 * tournament are adjacent.
 */
package com.velvoto.titan.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.ImageLoaderUtils;
import com.velvoto.titan.utils.MatchUtils;
import com.fenvilor.mylibrary.base.event.EventActivity;
import com.fenvilor.mylibrary.custom.CustomAdapter;
import com.fenvilor.mylibrary.custom.CustomViewHolder;
import com.fenvilor.mylibrary.utils.DateFormedUtils;

public class LiveScoreFragmentAdapter extends CustomAdapter<TTNews, LiveScoreFragmentAdapter.ViewHolder> {

    /**
     * Started once in the constructor, then replaced by a freshly loaded and started instance each
     * time an in-play row binds; it holds whichever was loaded last.
     */
    private AnimationDrawable animationDrawable;

    public LiveScoreFragmentAdapter(EventActivity eventActivity) {
        super(eventActivity);
        animationDrawable = (AnimationDrawable) TTApp.c().getResources()
                .getDrawable(R.drawable.in_the_game_animation);
        animationDrawable.start();
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int i) {
        return new ViewHolder(layoutInflater.inflate(R.layout.list_item_fragment_live_score, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, TTNews ttNews, final int position) {
        viewHolder.tv_time.setText(DateFormedUtils.getTime_HH_MM(DateFormedUtils.getStringToDate(ttNews.mtime)));
        viewHolder.tv_tournament.setText(ttNews.tourname);
        // Compares with the previous row in dataList: for tournaments A, A, B the headers are
        // visible, gone, visible.
        viewHolder.layout_click_integral_list.setVisibility(position == 0 || (position > 0 && !ttNews.tourname.equals(dataList.get(position - 1).tourname)) ? View.VISIBLE : View.GONE);
        viewHolder.tv_team_name_1.setText(ttNews.htname);
        viewHolder.tv_team_name_2.setText(ttNews.atname);
        viewHolder.tv_score_1.setText(ttNews.htscore);
        viewHolder.tv_score_2.setText(ttNews.atscore);
        String status = MatchUtils.getStatus(ttNews.status);
        // Not-started rows show the kick-off time instead of the state icon; every other status
        // shows the icon.
        viewHolder.tv_time.setVisibility("未开始".equals(status) ? View.VISIBLE : View.GONE);
        viewHolder.iv_state.setVisibility("未开始".equals(status) ?  View.GONE : View.VISIBLE);
        ImageLoaderUtils.getInstance().getImageLoader().displayImage("http://static-cdn.example/" + ttNews.htlogo, viewHolder.iv_team_logo_1, ImageLoaderUtils.getInstance().getDio_rectangle());
        viewHolder.iv_team_logo_1.setTag("http://static-cdn.example/" + ttNews.htlogo);
        ImageLoaderUtils.getInstance().getImageLoader().displayImage("http://static-cdn.example/" + ttNews.atlogo, viewHolder.iv_team_logo_2, ImageLoaderUtils.getInstance().getDio_rectangle());
        viewHolder.iv_team_logo_2.setTag("http://static-cdn.example/" + ttNews.atlogo);
        // The icon is cleared first, so a recycled view does not keep whichever image its last row set.
        viewHolder.iv_state.setImageDrawable(null);
        if ("完场".equals(status)) {
            viewHolder.iv_state.setImageResource(R.mipmap.dot_2);
        }
        // In-play states (in progress, first half, second half, half time) each get a newly loaded
        // animation set on this row's icon and started.
        if("进行中".equals(status) || "上半场".equals(status) || "下半场".equals(status) || "中场".equals(status)) {
            animationDrawable = (AnimationDrawable) TTApp.c().getResources()
                    .getDrawable(R.drawable.in_the_game_animation);
            viewHolder.iv_state.setImageDrawable(animationDrawable);
            animationDrawable.start();
        }
        // An abandoned match overrides the choice above: the time text is replaced by the status
        // word and the icon is hidden.
        if ("弃赛".equals(status)) {
            viewHolder.tv_time.setText(status);
            viewHolder.tv_time.setVisibility(View.VISIBLE);
            viewHolder.iv_state.setVisibility(View.GONE);
        }
        // Reset on every bind so a recycled row starts with the integral list collapsed.
        viewHolder.layout_integral_list.setVisibility(View.GONE);
        // The header accepts clicks only when the row carries a tournament id other than -1.
        if (ttNews.utourid != -1) {
            viewHolder.layout_click_integral_list.setClickable(true);
        } else {
            viewHolder.layout_click_integral_list.setClickable(false);
        }
    }


    public class ViewHolder extends CustomViewHolder {
        TextView tv_time, tv_tournament, tv_team_name_1, tv_team_name_2, tv_score_1, tv_score_2;
        ImageView iv_team_logo_1, iv_team_logo_2, iv_state;
        CheckBox cb_favorites;
        LinearLayout layout_integral_list, layout_bg, iv_line;
        RelativeLayout layout_click_favorites, layout_click_integral_list;

        public ViewHolder(View itemView) {
            super(itemView);
            com.fenvilor.mylibrary.utils.TextUtils.applyFont(itemView, TTApp.tf_H);
        }
    }
}

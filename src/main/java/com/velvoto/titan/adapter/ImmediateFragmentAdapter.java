/*
 * Binds live score rows showing the tournament, the kickoff time or a state icon, and both teams'
 * names, logos and scores. Rows are expected to be grouped by tournament, since the header shows
 * only where the tournament changes from the row above. The text from MatchUtils.getStatus selects
 * between the time, a finished dot, an animated in-play icon, or the status word in the time slot.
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
import com.fenvilor.mylibrary.utils.TextUtils;

public class ImmediateFragmentAdapter extends CustomAdapter<TTNews, ImmediateFragmentAdapter.ViewHolder> {

    private AnimationDrawable animationDrawable;

    public ImmediateFragmentAdapter(EventActivity activity) {
        super(activity);
        // Loads and starts the in-play animation once; each in-play row later loads its own copy
        // into this field.
        animationDrawable = (AnimationDrawable)TTApp.c().getResources().getDrawable(R.drawable.in_the_game_animation);
        animationDrawable.start();
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int i) {
        return new ViewHolder(layoutInflater.inflate(R.layout.list_item_fragment_live_score, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, final TTNews ttNews, final int position) {
        //设置比赛时间
        holder.tv_time.setText(DateFormedUtils.getTime_HH_MM(DateFormedUtils.getStringToDate(ttNews.mtime)));
        holder.tv_tournament.setText(ttNews.tourname);
        // The header shows on row 0 and on any row whose tourname differs from the row before;
        // e.g. tournaments [A, A, B] show it on rows 0 and 2.
        holder.layout_click_integral_list.setVisibility(position != 0 && (position <= 0 || ttNews.tourname.equals(dataList.get(position - 1).tourname)) ? View.GONE : View.VISIBLE);
        //设置球队名称
        holder.tv_team_name_1.setText(ttNews.htname);
        holder.tv_team_name_2.setText(ttNews.atname);

        // 设置比分
        holder.tv_score_1.setText(ttNews.htscore);
        holder.tv_score_2.setText(ttNews.atscore);



        //设置比赛状态
        String status = MatchUtils.getStatus(ttNews.status);
        // Only a "未开始" match shows its time; every other status shows the state icon instead.
        holder.tv_time.setVisibility("未开始".equals(status) ? View.VISIBLE : View.GONE);
        holder.iv_state.setVisibility("未开始".equals(status) ? View.GONE : View.VISIBLE);
        // Logo file names are prefixed with a fixed base address, and the same full string is
        // stored as the tag.
        ImageLoaderUtils.getInstance().getImageLoader().displayImage("http://static-cdn.example/" + ttNews.htlogo, holder.iv_team_logo_1, ImageLoaderUtils.getInstance().getDio_rectangle());
        holder.iv_team_logo_1.setTag("http://static-cdn.example/" + ttNews.htlogo);
        ImageLoaderUtils.getInstance().getImageLoader().displayImage("http://static-cdn.example/" + ttNews.atlogo, holder.iv_team_logo_2, ImageLoaderUtils.getInstance().getDio_rectangle());
        holder.iv_team_logo_2.setTag("http://static-cdn.example/" + ttNews.atlogo);
        // Cleared first so a recycled row does not keep the dot or animation of the match it
        // showed before.
        holder.iv_state.setImageDrawable(null);
        if ("完场".equals(status)) {
            holder.iv_state.setImageResource(R.mipmap.dot_2);
        }
        if ("进行中".equals(status) ||"上半场".equals(status) ||"下半场".equals(status) ||"中场".equals(status)) {
            // Each in-play row gets its own freshly loaded and started animation instead of
            // sharing one drawable.
            animationDrawable = (AnimationDrawable) TTApp.c().getResources().getDrawable(R.drawable.in_the_game_animation);
            holder.iv_state.setImageDrawable(animationDrawable);
            animationDrawable.start();
        }
        if ("弃赛".equals(status)) {
            // For "弃赛" the status word replaces the time text and the icon is hidden, overriding
            // the visibility set above.
            holder.tv_time.setText(status);
            holder.tv_time.setVisibility(View.VISIBLE);
            holder.iv_state.setVisibility(View.GONE);
        }
        // The standings area is hidden on every bind.
        holder.layout_integral_list.setVisibility(View.GONE);
        // Header clicks are enabled only when utourid is not -1.
        if (ttNews.utourid != -1) {
            holder.layout_click_integral_list.setClickable(true);
        } else {
            holder.layout_click_integral_list.setClickable(false);
        }
    }

    public class ViewHolder extends CustomViewHolder {
        TextView tv_time;
        TextView tv_tournament;
        LinearLayout layout_bg;
        ImageView iv_state;
        ImageView iv_team_logo_1;
        TextView tv_team_name_1;
        TextView tv_score_1;
        ImageView iv_team_logo_2;
        TextView tv_team_name_2;
        TextView tv_score_2;
        LinearLayout layout_integral_list;
        RelativeLayout layout_click_integral_list;
        RelativeLayout layout_click_favorites;
        CheckBox cb_favorites;
        LinearLayout iv_line;

        public ViewHolder(View itemView) {
            super(itemView);
            // Applies the TTApp.tf_H font through TextUtils.applyFont once, when the holder is
            // made.
            TextUtils.applyFont(itemView,TTApp.tf_H);
        }
    }
}

/*
 * Binds one match per row of a live-score list: tournament name, both team names, both team logos,
 * a status badge, and a middle text showing a score, a start time or a placeholder. Each logo
 * address is a fixed host prefix followed by the logo path from the item. onCreateViewHolder
 * inflates the row layout and wraps it in the inner ViewHolder, and onBindViewHolder maps the
 * match's raw status string onto one of five badge styles. The context goes to the base class, and
 * the inherited activity field supplies the resources for the badge dots.
 */
package com.velvoto.titan.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.ImageLoaderUtils;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.fenvilor.mylibrary.utils.DateFormedUtils;
import com.fenvilor.mylibrary.utils.DensityUtils;

/**
 * 描述：直播列表之"新 全部" Fragment Adapter
 *
 */

@SuppressWarnings("WeakerAccess")
public class NewLiveScoreFragmentAdapter extends CustomAdapter<TTNews,NewLiveScoreFragmentAdapter.ViewHolder> {

    public NewLiveScoreFragmentAdapter(EventActivity context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row takes its layout params from the parent but is not
        // added to it by this call.
        return new ViewHolder(inflater.inflate(R.layout.new_list_item_fragment_live_score,parent,false));
    }

    /**
     * Each status branch below is a separate if, but all the compared strings differ, so at most
     * one branch runs for a status. A status matching none of them leaves the badge and middle
     * text as the holder last had them.
     */
    @Override
    protected void onBindViewHolder(ViewHolder holder, final TTNews ttNews, int position) {
        holder.tv_tournament.setText(ttNews.tourname);
        holder.tv_team_name_1.setText(ttNews.htname);
        holder.tv_team_name_2.setText(ttNews.atname);
        String status = ttNews.status;
        //加载主队队标
        ImageLoaderUtils.getInstance().getImageLoader().displayImage("http://static-cdn.example/" + ttNews.htlogo,holder.iv_team_logo_1,ImageLoaderUtils.getInstance().getDio_rectangle());
        holder.iv_team_logo_1.setTag("http://static-cdn.example/" + ttNews.htlogo);
        //加载客队队标
        ImageLoaderUtils.getInstance().getImageLoader().displayImage("http://static-cdn.example/" + ttNews.atlogo,holder.iv_team_logo_2,ImageLoaderUtils.getInstance().getDio_rectangle());
        holder.iv_team_logo_2.setTag("http://static-cdn.example/" + ttNews.atlogo);

        // Finished match: grey badge reading 已结束 and the final score in the middle, e.g. htscore 2
        // and atscore 1 give "2-1".
        if ("完场".equals(status)) {
            holder.tv_status.setText("已结束");
            holder.tv_status.setTextColor(Color.LTGRAY);
            holder.tv_status.setCompoundDrawablePadding(DensityUtils.dip2px(3));
            holder.tv_status.setBackgroundResource(R.drawable.bg_gray_circle);
            Drawable drawable = activity.getResources().getDrawable(R.drawable.cricle_gary);
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set first
            // (here a 6dp by 6dp square); without them the dot would not be drawn at that size.
            drawable.setBounds(0, 0, DensityUtils.dip2px(6), DensityUtils.dip2px(6));
            holder.tv_status.setCompoundDrawables(drawable, null, null, null);
            holder.tv_time_or_score.setText(ttNews.htscore + "-" + ttNews.atscore);
        }
        // Postponed match: blue badge, with "-" in place of a score or a time.
        if ("延期".equals(status)) {
            holder.tv_status.setText("延期");
            holder.tv_status.setTextColor(0xFF3A8EEC);
            holder.tv_status.setCompoundDrawablePadding(DensityUtils.dip2px(3));
            holder.tv_status.setBackgroundResource(R.drawable.bg_blue_circle);
            Drawable drawable = activity.getResources().getDrawable(R.drawable.cricle_blue);
            drawable.setBounds(0, 0, DensityUtils.dip2px(6), DensityUtils.dip2px(6));
            holder.tv_status.setCompoundDrawables(drawable, null, null, null);
            holder.tv_time_or_score.setText("-");
        }
        // Four raw statuses, including both halves and half time, collapse into one green 进行中
        // badge that shows the running score.
        if ("进行中".equals(status)||"上半场".equals(status) || "下半场".equals(status) || "中场".equals(status)) {
            holder.tv_status.setText("进行中");
            holder.tv_status.setTextColor(0xFF039117);
            holder.tv_status.setCompoundDrawablePadding(DensityUtils.dip2px(3));
            holder.tv_status.setBackgroundResource(R.drawable.bg_cicler_green);
            Drawable drawable = activity.getResources().getDrawable(R.drawable.cricle_green);
            drawable.setBounds(0, 0, DensityUtils.dip2px(6), DensityUtils.dip2px(6));
            holder.tv_status.setCompoundDrawables(drawable, null, null, null);
            holder.tv_time_or_score.setText(ttNews.htscore + "-" + ttNews.atscore);
        }
        // Abandoned match: grey badge, and the raw status text itself fills the middle; this is
        // the only branch that also forces that text visible.
        if ("弃赛".equals(status)){
            holder.tv_status.setText("弃赛");
            holder.tv_status.setTextColor(Color.LTGRAY);
            holder.tv_status.setCompoundDrawablePadding(DensityUtils.dip2px(3));
            holder.tv_status.setBackgroundResource(R.drawable.bg_gray_circle);
            Drawable drawable = activity.getResources().getDrawable(R.drawable.cricle_gary);
            drawable.setBounds(0, 0, DensityUtils.dip2px(6), DensityUtils.dip2px(6));
            holder.tv_status.setCompoundDrawables(drawable, null, null, null);
            holder.tv_time_or_score.setText(status);
            holder.tv_time_or_score.setVisibility(View.VISIBLE);
        }
        if ("未开始".equals(status)) {
            holder.tv_status.setText("未进行");
            holder.tv_status.setTextColor(0xFF3A8EEC);
            holder.tv_status.setCompoundDrawablePadding(DensityUtils.dip2px(3));
            holder.tv_status.setBackgroundResource(R.drawable.bg_blue_circle);
            Drawable drawable = activity.getResources().getDrawable(R.drawable.cricle_blue);
            drawable.setBounds(0, 0, DensityUtils.dip2px(6), DensityUtils.dip2px(6));
            holder.tv_status.setCompoundDrawables(drawable, null, null, null);
            // Not yet started: mtime is parsed to a date and then formatted as hours and minutes
            // for the middle text.
            holder.tv_time_or_score.setText(DateFormedUtils.getTime_HH_MM(DateFormedUtils.getStringToDate(ttNews.mtime)));
        }
        // The flag is set in both directions because holders are rebound for other matches and
        // would otherwise keep the previous match's setting.
        if (ttNews.utourid!=-1) {
            holder.tv_tournament.setClickable(true);
        }else {
            holder.tv_tournament.setClickable(false);
        }
    }

    /**
     * The constructor only hands the row to the base class, so the view fields must be filled
     * there before onBindViewHolder reads them.
     */
    public class ViewHolder extends CustomViewHolder{

        TextView tv_tournament,tv_team_name_1,tv_team_name_2,tv_status,tv_time_or_score;
        ImageView iv_team_logo_1,iv_team_logo_2;

        LinearLayout iv_line;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

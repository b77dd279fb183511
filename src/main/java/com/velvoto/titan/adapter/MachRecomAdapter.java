/*
 * Binds TTNews match-recommendation rows through CustomAdapter, reading team names, logos, scores,
 * start time and status from each item's commentedDetailData. onBindViewHolder loads both team
 * logos from a fixed base address plus each logo path. It then picks one of four status styles by
 * comparing the status string: finished, in progress (four phase strings share one style),
 * forfeited and not started. Each style sets the status label text, color, background and a small
 * dot drawable, and fills the score-or-time field. The tournament label is clickable only when
 * utourid is not -1.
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

public class MachRecomAdapter extends CustomAdapter<TTNews, MachRecomAdapter.ViewHolder> {

    public MachRecomAdapter(EventActivity activity) {
        super(activity);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_match_recommend, parent, false));
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, TTNews ttNews, int position) {
        holder.tv_tournament.setText(ttNews.commentedDetailData.tourname);
        holder.tv_team_name_1.setText(ttNews.commentedDetailData.htname);
        holder.tv_team_name_2.setText(ttNews.commentedDetailData.atname);
        // The string comparisons below put the constant first, so a null status matches no branch
        // instead of throwing.
        String status = ttNews.commentedDetailData.comDetStatus;

        // The logo URL is the fixed base address followed by htlogo, and the same string is stored
        // as the view's tag; the away logo below works the same way with atlogo.
        ImageLoaderUtils.getInstance().getImageLoader()
                .displayImage(("http://static-cdn.example/" + ttNews.commentedDetailData.htlogo), holder.iv_team_logo_1,
                        ImageLoaderUtils.getInstance().getDio_rectangle());
        holder.iv_team_logo_1.setTag(("http://static-cdn.example/" + ttNews.commentedDetailData.htlogo));

        ImageLoaderUtils.getInstance().getImageLoader()
                .displayImage(("http://static-cdn.example/" + ttNews.commentedDetailData.atlogo), holder.iv_team_logo_2,
                        ImageLoaderUtils.getInstance().getDio_rectangle());
        holder.iv_team_logo_2.setTag(("http://static-cdn.example/" + ttNews.commentedDetailData.atlogo));

        // The four status checks are separate ifs but test distinct strings, so at most one runs.
        // A status that matches none leaves tv_status and tv_time_or_score as the recycled view
        // last had them.
        if ("完场".equals(status)) {
            holder.tv_status.setText("已结束");
            holder.tv_status.setTextColor(Color.LTGRAY);
            holder.tv_status.setCompoundDrawablePadding(DensityUtils.dip2px(3));
            holder.tv_status.setBackgroundResource(R.drawable.bg_gray_circle);
            Drawable drawable = activity.getResources().getDrawable(R.drawable.cricle_gary);
            // setCompoundDrawables draws a drawable at its own bounds, so the dot gets a 6dp by
            // 6dp box converted to pixels, with 3dp between the dot and the text.
            drawable.setBounds(0, 0, DensityUtils.dip2px(6), DensityUtils.dip2px(6));
            holder.tv_status.setCompoundDrawables(drawable, null, null, null);
            // The score is shown home first, e.g. htscore 2 and atscore 1 give "2-1".
            holder.tv_time_or_score.setText(ttNews.commentedDetailData.htscore + "-" + ttNews.commentedDetailData.atscore);
        }

        // The four phase strings all map to the single in-progress style and show the running
        // score.
        if ("进行中".equals(status) || "上半场".equals(status) || "下半场".equals(status) || "中场".equals(status)) {
            holder.tv_status.setText("进行中");
            holder.tv_status.setTextColor(0xFF039117);
            holder.tv_status.setCompoundDrawablePadding(DensityUtils.dip2px(3));
            holder.tv_status.setBackgroundResource(R.drawable.bg_cicler_green);
            Drawable drawable = activity.getResources().getDrawable(R.drawable.cricle_green);
            drawable.setBounds(0, 0, DensityUtils.dip2px(6), DensityUtils.dip2px(6));
            holder.tv_status.setCompoundDrawables(drawable, null, null, null);
            holder.tv_time_or_score.setText(ttNews.commentedDetailData.htscore + "-" + ttNews.commentedDetailData.atscore);
        }

        if ("弃赛".equals(status)) {
            holder.tv_status.setText("弃赛");
            holder.tv_status.setTextColor(Color.LTGRAY);
            holder.tv_status.setCompoundDrawablePadding(DensityUtils.dip2px(3));
            holder.tv_status.setBackgroundResource(R.drawable.bg_gray_circle);
            Drawable drawable = activity.getResources().getDrawable(R.drawable.cricle_gary);
            drawable.setBounds(0, 0, DensityUtils.dip2px(6), DensityUtils.dip2px(6));
            holder.tv_status.setCompoundDrawables(drawable, null, null, null);
            // For a forfeit the field shows the raw status text instead of a score, and only this
            // branch forces it visible.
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
            // mtime is parsed into a date and then shown as hours and minutes only.
            holder.tv_time_or_score.setText(DateFormedUtils.getTime_HH_MM(DateFormedUtils.getStringToDate(ttNews.commentedDetailData.mtime)));
        }

        // Both branches set the flag, so a recycled row never keeps the clickable state of the
        // item it showed before.
        if (ttNews.commentedDetailData.utourid != -1)
            holder.tv_tournament.setClickable(true);
        else
            holder.tv_tournament.setClickable(false);

    }


    /**
     * The constructor assigns no fields itself; it only passes itemView to CustomViewHolder.
     */
    public class ViewHolder extends CustomViewHolder {
        TextView tv_status;
        TextView tv_tournament;
        ImageView iv_team_logo_1;
        TextView tv_team_name_1;
        TextView tv_time_or_score;
        ImageView iv_team_logo_2;
        TextView tv_team_name_2;
        LinearLayout iv_line;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}

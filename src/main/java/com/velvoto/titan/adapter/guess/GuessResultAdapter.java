/*
 * Binds TTNews match entries into result rows. Each row shows both team names, logos loaded
 * through GlideUtils, the league name with the round number, the final score as host:guest, and
 * either a recommendation count or a no-recommendation label. Rows fall under a date heading that
 * appears only when a row's date label differs from the label of the row above it, read from the
 * inherited dataList. Tapping a row's recommendation area opens GuessDetailActivity with the match
 * and team identifiers as intent extras.
 */
package com.velvoto.titan.adapter.guess;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.guess.GuessDetailActivity;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.GlideUtils;

/**
 * 竞猜结果适配器
 */
public class GuessResultAdapter extends CustomAdapter<TTNews, GuessResultAdapter.ViewHolder> {

    public GuessResultAdapter(EventActivity activity, Fragment fragment) {
        super(activity, fragment);
    }


    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_all_events,parent,false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, final TTNews ttNews, int position) {
        holder.tv_host_name.setText(ttNews.guessHostName);
        holder.tv_guest_name.setText(ttNews.guessGuestName);
        holder.tv_match_recomd.setText(ttNews.guessRecomendNum+"");
        //比赛名称 + 轮数
        holder.tv_matvh_week.setText(ttNews.guessSimpleName +" "+ ttNews.guessMatchNum);
        //比分
        String result = ttNews.guessHostScore + ":"+ttNews.guessGuestScore;
        // Score text joins the host score and then the guest score, so scores 2 and 1 give "2:1".
        holder.tv_match_time.setText(result);
        //队标
        GlideUtils.loadImageView(fragment,ttNews.guessHostLogo,holder.iv_host_img,R.mipmap.match_icon_default);
        GlideUtils.loadImageView(fragment,ttNews.guessGuestLogo,holder.iv_guest_img,R.mipmap.match_icon_default);
        DateFormedUtils.formatDate(ttNews.guessMatchDate);
        //标题
        if (position > 0){
            // Both dates are shifted back 12 hours (12*3600*1000 = 43,200,000 ms, which fits in
            // int before the long subtraction). An early-morning match is therefore labelled by
            // the moment 12 hours earlier: for example, 06:00 maps to 18:00 of the previous day.
            long currentDate = ttNews.guessMatchDate - 12 * 3600 *1000;
            long lastDate = dataList.get(position -1).guessMatchDate - 12*3600*1000;
            // oldWeakDate holds the current row's date plus weekday and newWeakDate holds the
            // previous row's, so the heading shows the current row's text.
            String oldWeakDate = DateFormedUtils.formatDate(currentDate)
                    + "  " + DateFormedUtils.getWeekOfLong(currentDate);
            String newWeakDate = DateFormedUtils.formatDate(lastDate)
                    + "  " + DateFormedUtils.getWeekOfLong(lastDate);

            // Visibility is set in both branches because holders are recycled; a heading left
            // VISIBLE from an earlier binding would otherwise reappear.
            if (!oldWeakDate.equals(newWeakDate)){
                holder.tv_title_time.setVisibility(View.VISIBLE);
                holder.tv_title_time.setText(oldWeakDate);
            }else {
                holder.tv_title_time.setVisibility(View.GONE);
            }
        } else {
            // The first row never shows a heading, whatever its date.
            holder.tv_title_time.setVisibility(View.GONE);
        }
        //推荐数
        if (ttNews.guessRecomendNum > 0){
            holder.tv_no_recomed.setVisibility(View.GONE);
            holder.ll_match_recomd.setVisibility(View.VISIBLE);
            holder.tv_match_recomd.setText(ttNews.guessRecomendNum+"");
        }else{
            holder.ll_match_recomd.setVisibility(View.GONE);
            holder.tv_no_recomed.setVisibility(View.VISIBLE);
        }
        //竞猜推荐点击跳转
        holder.ll_recomd_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, GuessDetailActivity.class);
                intent.putExtra("match_id",ttNews.guessMatchId);
                intent.putExtra("host_id",ttNews.guessHostId);
                intent.putExtra("guest_id",ttNews.guessGuestId);
                intent.putExtra("match_num",ttNews.guessMatchNum);
                intent.putExtra("host_name",ttNews.guessHostName);
                intent.putExtra("guest_name",ttNews.guessGuestName);
                intent.putExtra("simple_name",ttNews.guessSimpleName);
                activity.startActivity(intent);
            }
        });
    }

    public class ViewHolder extends CustomViewHolder {

        /**客队名字*/
        TextView tv_guest_name;
        /**比分*/
        TextView tv_match_time;
        /**主队名字*/
        TextView tv_host_name;
        /**主队图标*/
        ImageView iv_host_img;
        /**客队图标*/
        ImageView iv_guest_img;
        /**比赛名称 + 轮数*/
        TextView tv_matvh_week;
        /**比赛日期*/
        TextView tv_title_time;
        /**推荐数*/
        TextView tv_match_recomd;
        /**暂无推荐*/
        TextView tv_no_recomed;
        /**推荐数布局*/
        LinearLayout ll_match_recomd;
        /**推荐布局*/
        LinearLayout ll_recomd_layout;

        public ViewHolder(View view) {
            super(view);
        }
    }
}

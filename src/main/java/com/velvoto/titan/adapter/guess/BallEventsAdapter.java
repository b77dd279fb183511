/*
 * Binds TTNews match entries into item_all_events rows: team names, league label with match
 * number, kickoff time and both team logos. A date header appears above a row when its day differs
 * from the row before it. That day is worked out on the match time shifted back twelve hours.
 * Tapping the recommendation area opens GuessDetailActivity with the match's ids and names. The
 * item list and the activity both come from CustomAdapter.
 */
package com.velvoto.titan.adapter.guess;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.guess.GuessDetailActivity;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.utils.DateFormedUtils;

public class BallEventsAdapter extends CustomAdapter<TTNews,BallEventsAdapter.ViewHolder> {

    public BallEventsAdapter(EventActivity activity) {
        super(activity);
    }

    @Override
    protected BallEventsAdapter.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // The row layout is inflated without attaching it to parent; RecyclerView attaches it
        // itself.
        return new ViewHolder(inflater.inflate(R.layout.item_all_events,parent,false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, final TTNews ttNews, int position) {
        holder.tv_host_name.setText(ttNews.guessHostName);
        holder.tv_guest_name.setText(ttNews.guessGuestName);
        holder.tv_matvh_week.setText(ttNews.guessSimpleName+" "+ttNews.guessMatchNum);
        holder.tv_match_time.setText(DateFormedUtils.getTime_HH_MM(ttNews.guessMatchDate));
        // Both logos show match_icon_default while loading and again if loading fails.
        Glide.with(activity) .load(ttNews.guessHostLogo).apply(
                new RequestOptions().placeholder(R.mipmap.match_icon_default)
                        .error(R.mipmap.match_icon_default)) .into(holder.iv_host_img);

        Glide.with(activity).load(ttNews.guessGuestLogo).apply(
                new RequestOptions().placeholder(R.mipmap.match_icon_default).error(R.mipmap.match_icon_default)).into(holder.iv_guest_img);
        DateFormedUtils.formatDate(ttNews.guessMatchDate);
        // The first row never shows a date header; every later row compares only with the row
        // directly above it in dataList.
        if (position>0){
            // 12 hours is 43,200,000 ms, which fits in an int. A match at 10:00 is grouped under
            // the previous day, while one at 13:00 stays on its own day. The header text also
            // shows the shifted date.
            long nowDate = ttNews.guessMatchDate-(60*60*1000*12);
            long upDate = dataList.get(position-1).guessMatchDate-(60*60*1000*12);
            String nowDateStr = DateFormedUtils.formatDate(nowDate)+"  "+DateFormedUtils.getWeekOfLong(nowDate);
            String upDateStr = DateFormedUtils.formatDate(upDate)+"  "+DateFormedUtils.getWeekOfLong(upDate);
            // Visibility is set in both branches because a recycled row may still show the header
            // from the item it held earlier.
            if (!nowDateStr.equals(upDateStr)) {
                holder.tv_title_time.setVisibility(View.VISIBLE);
                holder.tv_title_time.setText(nowDateStr);
            } else {
                holder.tv_title_time.setVisibility(View.GONE);
            }
        }else {
            holder.tv_title_time.setVisibility(View.GONE);
        }
        // A count above zero shows the number; zero or a negative count hides it and shows the
        // no-recommendation view instead.
        if (ttNews.guessRecomendNum>0){
            holder.tv_no_recomed.setVisibility(View.GONE);
            holder.ll_match_recomd.setVisibility(View.VISIBLE);
            holder.tv_match_recomd.setText(""+ttNews.guessRecomendNum);
        }else {
            holder.ll_match_recomd.setVisibility(View.GONE);
            holder.tv_no_recomed.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on every bind and captures this item's ttNews, so a recycled
        // row opens the match it currently shows.
        holder.ll_recomd_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, GuessDetailActivity.class);
                // Seven extras go out under fixed keys, so GuessDetailActivity has to read them
                // back under the same names and types.
                intent.putExtra("host_id", ttNews.guessHostId);
                intent.putExtra("match_id", ttNews.guessMatchId);
                intent.putExtra("guest_id", ttNews.guessGuestId);
                intent.putExtra("match_num", ttNews.guessMatchNum);
                intent.putExtra("host_name", ttNews.guessHostName);
                intent.putExtra("guest_name", ttNews.guessGuestName);
                intent.putExtra("simple_name",ttNews.guessSimpleName);
                activity.startActivity(intent);
            }
        });
    }

    public class ViewHolder extends CustomViewHolder{
        TextView tv_host_name,tv_match_recomd;
        TextView tv_guest_name,tv_matvh_week,tv_match_time,tv_title_time,tv_no_recomed;
        LinearLayout ll_match_recomd,ll_recomd_layout;
        ImageView iv_host_img,iv_guest_img;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

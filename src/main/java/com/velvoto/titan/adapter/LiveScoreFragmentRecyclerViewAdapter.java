/*
 * RecyclerView rows for a match list showing the tournament, kickoff time or status icon, team
 * names, scores and logos, plus an entry to the tournament's league table. The tournament header
 * is hidden when a row's tournament equals the previous row's, so the list is expected grouped by
 * tournament. The status string chooses between the time and the icon, and which icon appears. An
 * optional click listener is attached to each row during binding.
 */
package com.velvoto.titan.adapter;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.IntegralListActivity;
import com.velvoto.titan.application.TTApplication;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.imgloader.ImgLoader;
import com.velvoto.titan.utils.DateFormedUtils;

import java.util.List;

public class LiveScoreFragmentRecyclerViewAdapter extends RecyclerView.Adapter<LiveScoreFragmentRecyclerViewAdapter.ViewHolder> {
    private List<TTNews> list;
    private DisplayImageOptions dio;
    /**
     * Each in-play bind overwrites this with a fresh drawable from resources, so it holds only the
     * most recently started one.
     */
    private AnimationDrawable animationDrawable;
    private Activity activity;

    public LiveScoreFragmentRecyclerViewAdapter(Activity activity, List<TTNews> list) {
        this.list = list;
        animationDrawable = (AnimationDrawable) TTApplication.c.getResources().getDrawable(R.drawable.in_the_game_animation);
        animationDrawable.start();
        // Built once with 100 as its argument and reused for every logo.
        dio = ImgLoader.getSingleImgLoader().getImgOptions(100);
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(parent.getContext(), R.layout.list_item_fragment_live_score, null));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final TTNews ttNews = list.get(position);
        // match_time is parsed into a date and then formatted as hours and minutes.
        holder.tv_time.setText(DateFormedUtils.getTime_HH_MM(DateFormedUtils.getStringToDate(ttNews.match_time)));

		holder.tv_tournament.setText(ttNews.unique_tournament);

        // For tournaments A, A, B the headers are visible, hidden, visible, and position 0 is
        // always visible. equals is called on this row's tournament, so it must be non-null.
        holder.layout_click_integral_list.setVisibility((position > 0 && ttNews.unique_tournament.equals(list.get(position - 1).unique_tournament))? View.GONE : View.VISIBLE);

		holder.tv_team_name_1.setText(ttNews.home_team);
        holder.tv_team_name_2.setText(ttNews.away_team);
        holder.tv_score_1.setText(ttNews.home_team_score);
        holder.tv_score_2.setText(ttNews.away_team_score);

        // Only the "未开始" status shows the time. Every other status shows the state icon instead.
        holder.tv_time.setVisibility("未开始".equals(ttNews.status) ? View.VISIBLE : View.GONE);
        holder.iv_state.setVisibility(!"未开始".equals(ttNews.status) ? View.VISIBLE : View.GONE);

        //设置球队的logo
        ImgLoader.getSingleImgLoader().getImageLoader().displayImage(ttNews.home_team_logo, holder.iv_team_logo_1, dio);
        ImgLoader.getSingleImgLoader().getImageLoader().displayImage(ttNews.away_team_logo, holder.iv_team_logo_2, dio);

        // Statuses other than finished and the four in-play ones show an empty state icon.
        holder.iv_state.setImageDrawable(null);
        if ("完场".equals(ttNews.status)) {
            holder.iv_state.setImageResource(R.drawable.dot_2);
        }

        // The four in-play statuses each get their own drawable, started right away so the row
        // animates.
        if ("进行中".equals(ttNews.status) || "上半场".equals(ttNews.status) || "下半场".equals(ttNews.status) || "中场".equals(ttNews.status)) {
            animationDrawable = (AnimationDrawable) TTApplication.c.getResources().getDrawable(R.drawable.in_the_game_animation);
            holder.iv_state.setImageDrawable(animationDrawable);
            animationDrawable.start();
        }

		//设置积分榜的入口
        holder.layout_integral_list.setVisibility(ttNews.leaguetable_avaliable == 1 && ttNews.unique_tournament_id != -1 ? View.VISIBLE : View.GONE);
		// The same league table condition governs visibility, clickability and the click handler,
		// where -1 marks no tournament. A change to one should be made in all three places.
		if (ttNews.leaguetable_avaliable == 1 && ttNews.unique_tournament_id != -1) {
			holder.layout_click_integral_list.setClickable(true);
		} else {
			holder.layout_click_integral_list.setClickable(false);
		}
		// The listener is replaced on every bind and captures this row's ttNews, so a reused
		// holder opens the current match's table.
		holder.layout_click_integral_list.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ttNews.leaguetable_avaliable == 1 && ttNews.unique_tournament_id != -1) {
					IntegralListActivity.toIntegralListActivity(activity, ttNews.unique_tournament_id, ttNews.unique_tournament);
				}
			}
		});

        // The row listener is attached only if one was set before this bind, and rows bound
        // earlier are unaffected until rebound.
        setOnitemClick(holder);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * iv_line, layout_click_favorites and cb_favorites are looked up but not written by this
     * adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_tournament;
        TextView tv_time;
        TextView tv_team_name_1;
        TextView tv_score_1;
        TextView tv_team_name_2;
        TextView tv_score_2;

        LinearLayout iv_line;
        RelativeLayout layout_click_favorites;
        RelativeLayout layout_click_integral_list;
        LinearLayout layout_integral_list;
        CheckBox cb_favorites;

        ImageView iv_state;
        ImageView iv_team_logo_1;
        ImageView iv_team_logo_2;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_tournament = (TextView) itemView.findViewById(R.id.tv_tournament);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_team_name_1 = (TextView) itemView.findViewById(R.id.tv_team_name_1);
            tv_score_1 = (TextView) itemView.findViewById(R.id.tv_score_1);
            tv_team_name_2 = (TextView) itemView.findViewById(R.id.tv_team_name_2);
            tv_score_2 = (TextView) itemView.findViewById(R.id.tv_score_2);

            iv_state = (ImageView) itemView.findViewById(R.id.iv_state);
            iv_team_logo_1 = (ImageView) itemView.findViewById(R.id.iv_team_logo_1);
            iv_team_logo_2 = (ImageView) itemView.findViewById(R.id.iv_team_logo_2);
            iv_line = (LinearLayout) itemView.findViewById(R.id.iv_line);
            layout_click_favorites = (RelativeLayout) itemView.findViewById(R.id.layout_click_favorites);
            layout_click_integral_list = (RelativeLayout) itemView.findViewById(R.id.layout_click_integral_list);
            layout_integral_list = (LinearLayout) itemView.findViewById(R.id.layout_integral_list);
            cb_favorites = (CheckBox) itemView.findViewById(R.id.cb_favorites);
        }
    }

    protected void setOnitemClick(final RecyclerView.ViewHolder holder) {
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than captured at bind
                    // time, so it reflects where the row sits now.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false reports the long click as not consumed.
                    return false;
                }
            });

        }
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}

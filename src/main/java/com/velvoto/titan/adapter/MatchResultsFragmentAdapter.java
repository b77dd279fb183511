/*
 * Binds a list of match results into rows, grouping consecutive matches under one date label. The
 * base CustomRecyclerAdapter supplies header, footer and content slots. This subclass builds a
 * holder for each slot but fills only content rows; header and footer binding is left empty. For
 * each content row it parses the item's matchTime with the pattern yyyy-MM-dd HH:mm:ss and
 * compares that day with the previous item to choose between the date label and a divider. It then
 * fills time, teams, logos, scores and status, and wires a tap that opens
 * ScheduleAndResultsDetailActivity with the match id.
 */
package com.velvoto.titan.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.ScheduleAndResultsDetailActivity;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.MatchInFor;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.GlideUtils;

public class MatchResultsFragmentAdapter extends CustomRecyclerAdapter<MatchInFor.DataBean.MatchesBean, MatchResultsFragmentAdapter.HeaderViewHolder, MatchResultsFragmentAdapter.FooterViewHolder,
        MatchResultsFragmentAdapter.ContentViewHolder> {

    /**
     * Passed to GlideUtils for every logo load, so image requests are made against this fragment
     * rather than the activity.
     */
    private Fragment mFragment;

    public MatchResultsFragmentAdapter(EventActivity activity, Fragment fragment) {
        super(activity, fragment);
        this.mFragment = fragment;
    }

    @Override
    protected HeaderViewHolder getHeaderViewHolder(View headerView) {
        // A null header view yields a null holder instead of a holder wrapping nothing; the footer
        // factory below follows the same rule.
        return headerView == null ? null : new HeaderViewHolder(headerView);
    }

    @Override
    protected FooterViewHolder getFooterViewHolder(View footerView) {
        return footerView == null ? null : new FooterViewHolder(footerView);
    }

    @Override
    protected ContentViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves attaching the row to the RecyclerView, while
        // still applying the parent's layout params.
        return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_fragment_schedule, parent, false));
    }

    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder holder, int position) {

    }

    @Override
    protected void onBindFooterViewHolder(CustomRecyclerAdapter.BottomViewHolder holder, int position) {

    }

    @Override
    protected void onBindContentViewHolder(ContentViewHolder holder, final MatchInFor.DataBean.MatchesBean item, int position) {
        // A null item returns before any view is touched, so the recycled row keeps whatever it
        // showed for its previous item.
        if (item == null)
            return;
        // The date label shows on row 0 and on any row whose formatted day differs from the
        // previous item's day; otherwise view_line shows instead. For example, if rows 3 and 4
        // fall on the same day, row 4 hides its date and shows the divider. The check reads
        // getItem(position - 1), so the previous item must sit at that index in the same list.
        if (position != 0 && (position <= 0 || DateFormedUtils.formatDate(DateFormedUtils.stringToLong(item.getMatchTime(), "yyyy-MM-dd HH:mm:ss")).equals(DateFormedUtils.formatDate(DateFormedUtils.stringToLong(getItem(position - 1).getMatchTime(), "yyyy-MM-dd HH:mm:ss"))))) {
            holder.tv_date.setVisibility(View.GONE);
            holder.view_line.setVisibility(View.VISIBLE);
        } else {
            holder.tv_date.setVisibility(View.VISIBLE);
            holder.view_line.setVisibility(View.GONE);
        }
        long startTime = DateFormedUtils.stringToLong(item.getMatchTime(), "yyyy-MM-dd HH:mm:ss");
        // The label joins the formatted day and the weekday computed from the same parsed
        // timestamp.
        holder.tv_date.setText(DateFormedUtils.formatDate(startTime) + " " + DateFormedUtils.getWeekOfLong(startTime));
        holder.tv_time.setText(DateFormedUtils.getTime_HH_MM(startTime));
        holder.tv_match_name.setText(item.getMatchName());
        // If either logo URL is empty, both icons are hidden, so a row never shows one team's logo
        // alone.
        if (TextUtils.isEmpty(item.getHomeLogo()) || TextUtils.isEmpty(item.getAwayLogo())) {
            holder.iv_home_team_icon.setVisibility(View.GONE);
            holder.iv_visit_team_icon.setVisibility(View.GONE);
        } else {
            holder.iv_home_team_icon.setVisibility(View.VISIBLE);
            holder.iv_visit_team_icon.setVisibility(View.VISIBLE);
            GlideUtils.loadSquareImageView(mFragment, item.getHomeLogo(), holder.iv_home_team_icon);
            GlideUtils.loadSquareImageView(mFragment, item.getAwayLogo(), holder.iv_visit_team_icon);
        }
        holder.tv_home_team_name.setText(item.getHomeName());
        holder.tv_visit_team_name.setText(item.getAwayName());
        // A missing home or away score marks the match as unplayed: grey dashes replace both
        // scores. view_line2 becomes INVISIBLE rather than GONE, so it keeps its layout space.
        if (TextUtils.isEmpty(item.getHomeScore()) || TextUtils.isEmpty(item.getAwayScore())) {
            holder.tv_home_team_score.setTextColor(Color.parseColor("#999999"));
            holder.tv_visit_team_score.setTextColor(Color.parseColor("#999999"));
            holder.tv_home_team_score.setText("-");
            holder.tv_visit_team_score.setText("-");
            holder.view_line2.setVisibility(View.INVISIBLE);
            holder.tv_status_top.setText("");
            holder.tv_status_bottom.setVisibility(View.VISIBLE);
        } else {
            holder.tv_home_team_score.setTextColor(Color.parseColor("#222222"));
            holder.tv_visit_team_score.setTextColor(Color.parseColor("#222222"));
            holder.tv_home_team_score.setText(item.getHomeScore());
            holder.tv_visit_team_score.setText(item.getAwayScore());
            holder.view_line2.setVisibility(View.VISIBLE);
            // The finished status is set here; the unplayed branch clears the top status and
            // shows the bottom one again.
            holder.tv_status_top.setText("完赛");
            holder.tv_status_bottom.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so a recycled row always opens the item it
        // currently shows; item is final so the anonymous class can capture it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ScheduleAndResultsDetailActivity.class);
                intent.putExtra("matchid", item.getMatchID());
                activity.startActivity(intent);
            }
        });
    }

    public class HeaderViewHolder extends CustomRecyclerAdapter.HeaderViewHolder {

        public HeaderViewHolder(View headerView) {
            super(headerView);
        }
    }

    public class FooterViewHolder extends CustomRecyclerAdapter.BottomViewHolder {

        public FooterViewHolder(View footerView) {
            super(footerView);
        }
    }

    public class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder {
        TextView tv_date;
        TextView tv_time;
        TextView tv_status_top;
        TextView tv_status_bottom;
        TextView tv_match_name;
        ImageView iv_home_team_icon;
        TextView tv_home_team_name;
        TextView tv_home_team_score;
        View view_line;
        View view_line2;
        TextView tv_visit_team_score;
        ImageView iv_visit_team_icon;
        TextView tv_visit_team_name;

        public ContentViewHolder(View contentView) {
            super(contentView);

        }
    }
}

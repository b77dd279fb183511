/*
 * Binds football match items into RecyclerView rows, each showing the kick-off time, match name,
 * team logos and names, scores and two flag labels, with a date header over the first match of
 * each day. Header and footer holders are empty wrappers, and only content rows are filled. Each
 * content row opens MatchVideoActivity with the match's MatchID when tapped. Logos load through
 * GlideUtils using the fragment held in mFragment.
 */
package com.velvoto.titan.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.MatchVideoActivity;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.HighlightsVideo;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.GlideUtils;

import java.util.List;

public class HighlightsVideoAdapter extends CustomRecyclerAdapter<HighlightsVideo.DataBean.MatchesBean, HighlightsVideoAdapter.HeaderViewHolder, HighlightsVideoAdapter.FooterViewHolder, HighlightsVideoAdapter.ContentViewHolder> {
    /**
     * Fragment passed to GlideUtils when team logos load. Only the two-argument constructor
     * assigns it, so the other two constructors leave it null.
     */
    private Fragment mFragment;

    public HighlightsVideoAdapter(EventActivity activity) {
        super(activity);
    }

    /**
     * Stores the fragment locally as well as passing it to the base class, because logo loading in
     * onBindContentViewHolder reads mFragment directly.
     */
    public HighlightsVideoAdapter(EventActivity activity, Fragment mFragment) {
        super(activity, mFragment);
        this.mFragment = mFragment;
    }

    public HighlightsVideoAdapter(EventActivity activity, Fragment fragment, List<HighlightsVideo.DataBean.MatchesBean> list) {
        super(activity, fragment, list);
    }

    @Override
    protected HeaderViewHolder getHeaderViewHolder(View viewHeader) {
        // A null header view gives a null holder instead of wrapping a missing view.
        if (viewHeader == null) return null;
        return new HeaderViewHolder(viewHeader);
    }

    @Override
    protected FooterViewHolder getFooterViewHolder(View viewFooter) {
        // A null footer view likewise gives a null holder.
        if (viewFooter == null) return null;
        return new FooterViewHolder(viewFooter);
    }

    @Override
    protected ContentViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        // Every content row inflates list_item_fragment_highlights_video, with attachToRoot false
        // so the RecyclerView attaches the row itself.
        ContentViewHolder holder = new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_fragment_highlights_video, parent, false));
        return holder;
    }

    /**
     * Header and footer rows carry no data, so nothing is bound to them.
     */
    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder viewHeaderHolder, int position) {

    }

    @Override
    protected void onBindFooterViewHolder(CustomRecyclerAdapter.BottomViewHolder viewFooterHolder, int position) {

    }

    @Override
    protected void onBindContentViewHolder(ContentViewHolder holder, final HighlightsVideo.DataBean.MatchesBean matchesBean, int position) {
        // A null item leaves the row's views untouched.
        if (matchesBean != null) {
            // Show the date header only on the first item of each day
            if (position != 0 && (position <= 0 || DateFormedUtils.formatDate(DateFormedUtils.stringToLong(matchesBean.getMatchTime(), "yyyy-MM-dd HH:mm:ss")).equals(DateFormedUtils.formatDate(DateFormedUtils.stringToLong(getItem(position - 1).getMatchTime(), "yyyy-MM-dd HH:mm:ss"))))) {
                // Reached when the item is not at position 0 and its formatted day equals the
                // previous item's. For example, with two matches on the same day at 14:00 and
                // 20:00, the second row hides its date and shows the divider line instead.
                holder.tv_date.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.VISIBLE);
            } else {
                // Position 0, or the first match of a new day, shows the date header and hides the
                // divider.
                holder.tv_date.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.GONE);
            }
            // matchTime is parsed with the same yyyy-MM-dd HH:mm:ss pattern, and the millisecond
            // value feeds the date, weekday and HH:mm labels.
            long time = DateFormedUtils.stringToLong(matchesBean.getMatchTime(), "yyyy-MM-dd HH:mm:ss");
            holder.tv_date.setText(DateFormedUtils.formatDate(time) + " " + DateFormedUtils.getWeekOfLong(time));
            holder.tv_time.setText(DateFormedUtils.getTime_HH_MM(time));
            holder.tv_match_name.setText(matchesBean.getMatchName());
            // Both logo URLs must be non-empty for either icon to show. If one is missing, both
            // icons are hidden.
            if (!TextUtils.isEmpty(matchesBean.getHomeLogo()) && !TextUtils.isEmpty(matchesBean.getAwayLogo())) {
                holder.iv_home_team_icon.setVisibility(View.VISIBLE);
                holder.iv_visit_team_icon.setVisibility(View.VISIBLE);
                GlideUtils.loadSquareImageView(mFragment, matchesBean.getHomeLogo(), holder.iv_home_team_icon);
                GlideUtils.loadSquareImageView(mFragment, matchesBean.getAwayLogo(), holder.iv_visit_team_icon);
            } else {
                holder.iv_home_team_icon.setVisibility(View.GONE);
                holder.iv_visit_team_icon.setVisibility(View.GONE);
            }
            holder.tv_home_team_name.setText(matchesBean.getHomeName());
            holder.tv_visit_team_name.setText(matchesBean.getAwayName());
            // getHasjijin() and getHasluxiang() act as flags: only the value 1 shows the matching
            // label, and any other value hides it.
            if (matchesBean.getHasjijin() == 1) {
                holder.tv_highlights.setVisibility(View.VISIBLE);
            } else {
                holder.tv_highlights.setVisibility(View.GONE);
            }
            if (matchesBean.getHasluxiang() == 1) {
                holder.tv_video.setVisibility(View.VISIBLE);
            } else {
                holder.tv_video.setVisibility(View.GONE);
            }
            holder.tv_home_team_score.setText(matchesBean.getHomeScore());
            holder.tv_visit_team_score.setText(matchesBean.getAwayScore());
            // The listener is set again on every bind and captures this item, so a recycled row
            // opens the match it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, MatchVideoActivity.class);
                    intent.putExtra("MatchID", matchesBean.getMatchID());
                    activity.startActivity(intent);
                }
            });
        }
    }

    /**
     * Empty subclass that only fills the header type parameter of the base adapter.
     */
    public class HeaderViewHolder extends CustomRecyclerAdapter.HeaderViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Empty subclass that only fills the footer type parameter of the base adapter.
     */
    public class FooterViewHolder extends CustomRecyclerAdapter.BottomViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the views that onBindContentViewHolder writes for each match row.
     */
    public class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder {
        View view_line;
        TextView tv_date;
        TextView tv_time;
        TextView tv_match_name;
        ImageView iv_home_team_icon;
        ImageView iv_visit_team_icon;
        TextView tv_home_team_name;
        TextView tv_visit_team_name;
        TextView tv_highlights;
        TextView tv_video;
        TextView tv_home_team_score;
        TextView tv_visit_team_score;


        public ContentViewHolder(View itemView) {
            super(itemView);
        }
    }
}

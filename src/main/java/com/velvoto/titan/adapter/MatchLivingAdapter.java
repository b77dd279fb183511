/*
 * Shows a list of live-broadcast matches, each row with an optional date line, kickoff time, match
 * name, team logos and names, and up to three broadcast source labels. CustomRecyclerAdapter
 * drives the list and calls back into the get*ViewHolder factories and onBind* methods. Only
 * content rows carry data here, and header and footer binding does nothing. A row decides whether
 * to show its date by comparing its day with the previous item's, so the result depends on list
 * order.
 */
package com.velvoto.titan.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvoto.titan.R;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.MatchLiving;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.GlideUtils;

import java.util.List;

public class MatchLivingAdapter extends CustomRecyclerAdapter<MatchLiving.DataBean.MatchesBean,MatchLivingAdapter.HeaderViewHolder,MatchLivingAdapter.FooterViewHolder,MatchLivingAdapter.ContentViewHolder>{

    /**
     * Only the two-argument constructor assigns this field, and the logo loads below read it.
     */
    private Fragment mFragment;

    public MatchLivingAdapter(EventActivity activity) {
        super(activity);
    }

    public MatchLivingAdapter(EventActivity activity, Fragment fragment){
        super(activity,fragment);
        this.mFragment = fragment;
    }

    public MatchLivingAdapter(EventActivity activity, Fragment fragment, List data) {
        super(activity, fragment, data);
    }

    @Override
    protected MatchLivingAdapter.HeaderViewHolder getHeaderViewHolder(View header) {
        // Without a header view, no header holder is created.
        return header == null ? null : new MatchLivingAdapter.HeaderViewHolder(header);
    }

    @Override
    protected FooterViewHolder getFooterViewHolder(View footer) {
        return footer == null ? null : new FooterViewHolder(footer);
    }

    @Override
    protected MatchLivingAdapter.ContentViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View mItem_layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_fragment_match_living, parent, false);
        return new MatchLivingAdapter.ContentViewHolder(mItem_layout);
    }

    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder holder, int position) {

    }

    @Override
    protected void onBindFooterViewHolder(CustomRecyclerAdapter.BottomViewHolder holder, int position) {

    }

    @Override
    protected void onBindContentViewHolder(MatchLivingAdapter.ContentViewHolder holder, MatchLiving.DataBean.MatchesBean data, int position) {
        // Rows with null data are left as they were.
        if (null != data) {
            // the date line is shown only on the first item of each day
            if (position != 0 && (position <= 0 || DateFormedUtils.formatDate(DateFormedUtils.stringToLong(data.getMatchTime(),"yyyy-MM-dd HH:mm:ss")).equals(DateFormedUtils.formatDate(DateFormedUtils.stringToLong(getItem(position-1).getMatchTime(),"yyyy-MM-dd HH:mm:ss"))))) {
                // Position 0 never reaches this branch, so here the day equals the previous
                // item's. Example: days A, A, B at positions 0, 1, 2 show the date on 0 and 2 and
                // a divider line on 1.
                holder.tv_date.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.VISIBLE);
            }else {
                holder.tv_date.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.GONE);
            }
            // The date text is set even when hidden, as the formatted date plus the weekday.
            long matchTime = DateFormedUtils.stringToLong(data.getMatchTime(),"yyyy-MM-dd HH:mm:ss");
            holder.tv_date.setText(DateFormedUtils.formatDate(matchTime) + " " + DateFormedUtils.getWeekOfLong(matchTime));
            holder.tv_time.setText(DateFormedUtils.getTime_HH_MM(matchTime));
            holder.tv_match_name.setText(data.getMatchName());
            // Logos appear only as a pair; if either URL is empty, both are hidden.
            if (!TextUtils.isEmpty(data.getHomeLogo()) && !TextUtils.isEmpty(data.getAwayLogo())) {
                holder.iv_home_team_icon.setVisibility(View.VISIBLE);
                holder.iv_visit_team_icon.setVisibility(View.VISIBLE);
                GlideUtils.loadSquareImageView(this.mFragment, data.getHomeLogo(), holder.iv_home_team_icon);
                GlideUtils.loadSquareImageView(this.mFragment, data.getAwayLogo(), holder.iv_visit_team_icon);
            }else {
                holder.iv_home_team_icon.setVisibility(View.GONE);
                holder.iv_visit_team_icon.setVisibility(View.GONE);
            }

            holder.tv_home_team_name.setText(data.getHomeName());
            holder.tv_visit_team_name.setText(data.getAwayName());

            // Sources are split on single spaces, and tokens after the third are not shown;
            // doubled spaces make empty tokens, so A, two spaces, B gives three labels with an
            // empty middle one.
            String[] str = data.getSourceName().split(" ");
            if (str.length >= 3) {
                holder.tv_living_sourcr1.setText(str[0]);
                holder.tv_living_sourcr2.setText(str[1]);
                holder.tv_living_sourcr3.setText(str[2]);
                holder.tv_living_sourcr1.setVisibility(View.VISIBLE);
                holder.tv_living_sourcr2.setVisibility(View.VISIBLE);
                holder.tv_living_sourcr3.setVisibility(View.VISIBLE);
            }else if (str.length == 2) {
                holder.tv_living_sourcr1.setText(str[0]);
                holder.tv_living_sourcr2.setText(str[1]);
                holder.tv_living_sourcr1.setVisibility(View.VISIBLE);
                holder.tv_living_sourcr2.setVisibility(View.VISIBLE);
                holder.tv_living_sourcr3.setVisibility(View.GONE);
            }else {
                // A single token equal to one specific label is swapped for a fixed placeholder
                // text; an empty source name splits into one empty token, giving an empty first
                // label.
                if ("互动直播".equals(str[0])) {
                    holder.tv_living_sourcr1.setText("等待更新");
                }else {
                    holder.tv_living_sourcr1.setText(str[0]);
                }
                holder.tv_living_sourcr1.setVisibility(View.VISIBLE);
                holder.tv_living_sourcr2.setVisibility(View.GONE);
                holder.tv_living_sourcr3.setVisibility(View.GONE);
            }
        }
    }


    public class HeaderViewHolder extends CustomRecyclerAdapter.HeaderViewHolder {
        public HeaderViewHolder(View contentView) {
            super(contentView);
        }

    }

    public class FooterViewHolder extends CustomRecyclerAdapter.BottomViewHolder {
        public FooterViewHolder(View contentView) {
            super(contentView);
        }
    }

    public class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder {
       TextView tv_date,
               tv_time,
               tv_match_name,
               tv_living_sourcr1,
               tv_living_sourcr2,
               tv_living_sourcr3,
               tv_home_team_name,
               tv_visit_team_name;

       ImageView iv_home_team_icon,
                 iv_visit_team_icon;

       View view_line;

        public ContentViewHolder(View itemView) {
            super(itemView);

        }
    }

}

/*
 * Binds a list of soccer and basketball match rows into a RecyclerView and groups them under
 * sticky day headers. The sticky-header library calls getHeaderId for each position to find where
 * groups start, and onBindHeaderViewHolder for their text. Both take the day from the bean's match
 * time and fall back to -1 or a fixed error label. ContentViewHolder.setData fills each row, picks
 * the soccer or basketball helpers by sports type, and routes watch, video and tips taps to the
 * one shared WatchClickLisitener. showWatchIcon and the listener are adapter-wide state that every
 * bind or click reads.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.autolayout.utils.AutoUtils;
import com.velvoto.titan.bean.MatchTimelyBean;
import com.velvoto.titan.handler.MainHandler;
import com.velvoto.titan.model.MatchDataParserModel;
import com.velvoto.titan.model.MatchStatusModel;
import com.velvoto.titan.mvvm.ui.match.matchdetail.NewMatchDetailActivity;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.view.autofit.AutofitTextView;

public class MatchImportantAdapter extends RecyclerAdapter<MatchTimelyBean.MatchBean> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    /**
     * Off by default, so the watch icon stays hidden until isShowWatchIcon(true) is called.
     */
    private boolean showWatchIcon = false;
    /**
     * Passed to GlideUtils for the logo loads and used to get the activity that starts the detail
     * screen; resetClass sets it to null.
     */
    private Fragment mFragment;
    /**
     * Shared by every row; each click handler reads it at tap time, so setting or clearing it
     * later also affects rows already bound.
     */
    public WatchClickLisitener lisitener;

    public MatchImportantAdapter(Fragment fragment) {
        super(fragment.getContext());
        mFragment = fragment;
    }

    @Override
    public BaseViewHolder<MatchTimelyBean.MatchBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new ContentViewHolder(parent);
    }

    @Override
    public long getHeaderId(int position) {
        // -1 is returned for every position without a usable date: an empty list, an index past
        // the end, a null bean, or an empty match time string.
        if (mData == null || mData.size() == 0) {
            return -1;
        } else if (mData.size() <= position) {
            return -1;
        }
        MatchTimelyBean.MatchBean matchBean = mData.get(position);
        if (matchBean == null || TextUtils.isEmpty(matchBean.getMatchTime())) {
            return -1;
        }
        // The day comes from the numeric match time, while the emptiness check above is made on
        // the string form.
        String time = DateFormedUtils.longToStr(matchBean.getMatchTimeLong(), "yyyyMMdd");
        // A value that is not exactly eight characters long cannot be cut below, so it also yields
        // -1; for a YYYYMMDD value, substring(3, 8) keeps the last year digit plus the month and
        // day digits, and the hashCode of that becomes the header id.
        if (TextUtils.isEmpty(time) || time.length() != 8) {
            return -1;
        }
        // items on the same day share one header
        return time.substring(3, 8).hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches header views itself; the layout root
        // must be a TextView, since binding casts itemView to one.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.match_important_view_header, parent, false);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView tv = (TextView) holder.itemView;
        // Mirrors the guards in getHeaderId and shows a fixed error label instead of a date when
        // the position or its time is unusable.
        if (mData.size() <= position) {
            tv.setText("时间异常");
            return;
        }
        MatchTimelyBean.MatchBean matchBean = mData.get(position);
        if (matchBean == null || TextUtils.isEmpty(matchBean.getMatchTime())) {
            tv.setText("时间异常");
            return;
        }
        String time = DateFormedUtils.longToStr(matchBean.getMatchTimeLong(), "yyyy-MM-dd");
        if (TextUtils.isEmpty(time)) {
            tv.setText("时间异常");
            return;
        }
        // Header text is the yyyy-MM-dd date, a space, then the weekday text that getWeekOfLong
        // gives for the same timestamp.
        tv.setText(time + " " + DateFormedUtils.getWeekOfLong(matchBean.getMatchTimeLong()));
    }


    /**
     * Only rows bound after this call reflect the new value, because setData reads the flag.
     */
    public void isShowWatchIcon(boolean showWatchIcon) {
        this.showWatchIcon = showWatchIcon;
    }

    /**
     * Soccer rows build the league name from type, league, grouping and round, and the status
     * colors follow isSoccerStatusRed.
     */
    private void setSoccerData(ContentViewHolder holder, MatchTimelyBean.MatchBean matchBean) {
        holder.soccer_league_name_tv.setText(MatchDataParserModel.getLeagueName(matchBean.getType(), matchBean.getLeagueName(), matchBean.getGrouping(), matchBean.getRound()));
        showTimeAndStatus(holder, matchBean);

        // Texts are set on all three status views no matter which layout showTimeAndStatus left
        // visible, so visibility alone decides what is seen.
        holder.item_schdeult_single_status_time_tv.setText(MatchDataParserModel.getSoccerTime(matchBean.getMatchStatus(), matchBean.getOpenTimeLong()));
        holder.item_schdeult_single_status_status_tv.setText(MatchStatusModel.getSoccerMatchStatus(matchBean.getMatchStatus()));
        holder.soccer_match_status_tv.setText(MatchDataParserModel.getSoccerMatchTime(matchBean.getMatchStatus(), matchBean.getOpenTimeLong()));
        statusTVIsRed(MatchDataParserModel.isSoccerStatusRed(matchBean.getMatchStatus()), holder);
    }

    /**
     * Basketball rows show the raw league name and derive their time texts from the stage's last
     * time rather than the open time.
     */
    private void setBasketData(ContentViewHolder holder, MatchTimelyBean.MatchBean matchBean) {
        holder.soccer_league_name_tv.setText(matchBean.getLeagueName());
        holder.soccer_match_status_tv.setText(MatchDataParserModel.getBasketMatchTime(matchBean.getMatchStatus(), matchBean.getStatgeLastTime()));
        showTimeAndStatus(holder, matchBean);

        holder.item_schdeult_single_status_time_tv.setText(MatchStatusModel.getBasketMatchTime(matchBean.getStatgeLastTime()));
        holder.item_schdeult_single_status_status_tv.setText(MatchStatusModel.getBasketMatchStatus(matchBean.getMatchStatus()));
        statusTVIsRed(MatchDataParserModel.isBasketStatusRed(matchBean.getMatchStatus()), holder);
    }

    /**
     * Both branches set all five views because rows are recycled, and a skipped view would keep
     * the previous match's color; the red state also colors the scores, while the normal state
     * uses color_222222 for scores and color_555555 for status texts.
     */
    private void statusTVIsRed(boolean isStatusRed, ContentViewHolder holder) {
        if (isStatusRed) {
            holder.soccer_match_status_tv.setTextColor(TTApp.getApp().getApplication().getResources().getColor(R.color.color_eb0000));
            holder.item_schdeult_single_status_time_tv.setTextColor(TTApp.getApp().getApplication().getResources().getColor(R.color.color_eb0000));
            holder.item_schdeult_single_status_status_tv.setTextColor(TTApp.getApp().getApplication().getResources().getColor(R.color.color_eb0000));
            holder.item_schedule_score_home.setTextColor(TTApp.getApp().getApplication().getResources().getColor(R.color.color_eb0000));
            holder.item_schedule_score_guest.setTextColor(TTApp.getApp().getApplication().getResources().getColor(R.color.color_eb0000));
        } else {
            holder.soccer_match_status_tv.setTextColor(TTApp.getApp().getApplication().getResources().getColor(R.color.color_555555));
            holder.item_schdeult_single_status_status_tv.setTextColor(TTApp.getApp().getApplication().getResources().getColor(R.color.color_555555));
            holder.item_schdeult_single_status_time_tv.setTextColor(TTApp.getApp().getApplication().getResources().getColor(R.color.color_555555));
            holder.item_schedule_score_home.setTextColor(TTApp.getApp().getApplication().getResources().getColor(R.color.color_222222));
            holder.item_schedule_score_guest.setTextColor(TTApp.getApp().getApplication().getResources().getColor(R.color.color_222222));
        }
    }

    /**
     * Afterwards exactly one of the two layouts is visible. The status layout shows when the match
     * status is -1 or 0, when tips are nonzero, or when video is 1; otherwise the single
     * time-status layout shows. Example: status 2, no tips and no video selects the single layout.
     */
    private void showTimeAndStatus(ContentViewHolder holder, MatchTimelyBean.MatchBean matchBean) {
        if (matchBean.getMatchStatus() == -1 || matchBean.getMatchStatus() == 0 || matchBean.getTips() != 0 || matchBean.getVideo() == 1) {
            holder.item_schduel_status_lyt.setVisibility(View.VISIBLE);
            holder.item_schduel_single_time_status_lyt.setVisibility(View.GONE);
        } else {
            holder.item_schduel_status_lyt.setVisibility(View.GONE);
            holder.item_schduel_single_time_status_lyt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hidden scores use INVISIBLE rather than GONE, so the score area keeps its space in the row.
     */
    private void showScore(boolean isShowScore, ContentViewHolder holder, MatchTimelyBean.MatchBean matchBean) {
        if (isShowScore) {
            holder.item_schedule_score_lyt.setVisibility(View.VISIBLE);
            // Concatenating with an empty string passes a String, so setText takes the text
            // overload and never treats a number as a resource id.
            holder.item_schedule_score_home.setText("" + matchBean.getHomeScore());
            holder.item_schedule_score_guest.setText("" + matchBean.getGuestScore());
        } else {
            holder.item_schedule_score_lyt.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Holds one row of item_fragment_schedule; InitViewByIdUtils.init fills the fields from the
     * inflated view instead of explicit lookups here.
     */
    public class ContentViewHolder extends BaseViewHolder<MatchTimelyBean.MatchBean> {
        TextView soccer_league_name_tv;
        View item_schduel_status_lyt, item_schduel_single_time_status_lyt, item_schedule_score_lyt;
        TextView item_schdeult_single_status_status_tv, item_schdeult_single_status_time_tv, item_schedule_score_home, item_schedule_score_guest;
        TextView soccer_open_time_tv, soccer_match_status_tv;

        ImageView soccer_home_logo_iv, soccer_guest_logo_iv;
        AutofitTextView soccer_home_name_tv, soccer_guest_name_tv;

        ImageView match_watch_status_iv, video_iv;
        View match_watch_status_lyt;
        TextView info_num_tv;


        @Override
        public void onInitializeView(View view) {
            // An exception from view binding or AutoUtils scaling is printed and not rethrown, so
            // holder construction continues.
            try {
                InitViewByIdUtils.init(this, view);
                AutoUtils.auto(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public ContentViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_fragment_schedule);
        }

        @Override
        public void setData(MatchTimelyBean.MatchBean data) {
            super.setData(data);
            // A null bean leaves the row showing whatever it held before.
            if (data != null) {
                // The time text is parsed from the string match time in yyyy-MM-dd HH:mm:ss form
                // and shown as hours and minutes.
                long matchTime = DateFormedUtils.stringToLong(data.getMatchTime(), "yyyy-MM-dd HH:mm:ss");
                soccer_open_time_tv.setText(DateFormedUtils.getTime_HH_MM(matchTime));
                // Both logos are made visible on every bind, with match_icon_default passed as the
                // default image for each load.
                soccer_home_logo_iv.setVisibility(View.VISIBLE);
                soccer_guest_logo_iv.setVisibility(View.VISIBLE);
                GlideUtils.loadSquareImageViewUseCache(mFragment, data.getHomelogo(), soccer_home_logo_iv, R.mipmap.match_icon_default);
                GlideUtils.loadSquareImageViewUseCache(mFragment, data.getGuestlogo(), soccer_guest_logo_iv, R.mipmap.match_icon_default);
                soccer_home_name_tv.setText(data.getHomeName());
                soccer_guest_name_tv.setText(data.getGuestName());
                // Any other sports type matches neither branch, so the league, status and score
                // views keep the previous row's content.
                if (TextUtils.equals(data.getSportsType(), "soccer")) {
                    setSoccerData(this, data);
                    showScore(MatchDataParserModel.isShowSoccerScore(data.getMatchStatus()), this, data);
                } else if (TextUtils.equals(data.getSportsType(), "basket")) {
                    setBasketData(this, data);
                    showScore(MatchDataParserModel.isShowBasketScore(data.getMatchStatus()), this, data);
                }
                // The score-change flags are cleared on the bean one second later through
                // MainHandler; this changes only the bean and does not rebind the row.
                if (data.isHomeScoreChange() || data.isAwayScoreChange()) {
                    MainHandler.getInstance().postDelayed(() -> {
                        data.setHomeScoreChange(false);
                        data.setAwayScoreChange(false);
                    }, 1000);
                }
                // A new listener is set on each bind, so a recycled row opens its current match;
                // the match id is sent as a string extra.
                itemView.setOnClickListener((v) -> {
                    Intent intent = new Intent(mFragment.getActivity(), NewMatchDetailActivity.class);
                    intent.putExtra("matchid", data.getMatchID() + "");
                    intent.putExtra("sportsType", data.getSportsType());
                    mFragment.getActivity().startActivity(intent);
                });
                // The icon image follows isWatch, but the tap target is match_watch_status_lyt,
                // not the icon itself.
                if (showWatchIcon) {
                    match_watch_status_iv.setVisibility(View.VISIBLE);
                    if (data.isWatch()) {
                        match_watch_status_iv.setImageResource(R.mipmap.watch_match_icon);
                    } else {
                        match_watch_status_iv.setImageResource(R.mipmap.unwatch_match_icon);
                    }
                    match_watch_status_lyt.setOnClickListener((v) -> {
                        if (lisitener != null) {
                            lisitener.clickWatch(data);
                        }
                    });
                } else {
                    match_watch_status_iv.setVisibility(View.GONE);
                }
                // A video swaps the main status text for the video icon; showTimeAndStatus has
                // already chosen the status layout for this case.
                if (data.getVideo() == 1) {
                    video_iv.setVisibility(View.VISIBLE);
                    soccer_match_status_tv.setVisibility(View.GONE);
                    video_iv.setOnClickListener((v) -> {
                        if (lisitener != null) {
                            lisitener.videoWatch(data);
                        }
                    });
                } else {
                    video_iv.setVisibility(View.GONE);
                    soccer_match_status_tv.setVisibility(View.VISIBLE);
                }
                // A tips count of 0 hides the label; otherwise the count is shown followed by a
                // fixed label and opens infoWatch on tap.
                if (data.getTips() == 0) {
                    info_num_tv.setVisibility(View.GONE);
                } else {
                    info_num_tv.setVisibility(View.VISIBLE);
                    info_num_tv.setText(data.getTips() + "条情报");
                    info_num_tv.setOnClickListener((v) -> {
                        if (lisitener != null) {
                            lisitener.infoWatch(data);
                        }
                    });
                }
            }
        }
    }

    /**
     * Replaces any earlier listener; the public field can also be set directly.
     */
    public void setOnWatchClickLisitener(WatchClickLisitener lisitener) {
        this.lisitener = lisitener;
    }

    /**
     * Each callback receives the tapped row's bean, for the watch toggle, the video icon and the
     * tips label.
     */
    public interface WatchClickLisitener {
        void clickWatch(MatchTimelyBean.MatchBean bean);

        void videoWatch(MatchTimelyBean.MatchBean bean);

        void infoWatch(MatchTimelyBean.MatchBean bean);
    }

    /**
     * Drops the fragment and listener references; binding and item clicks read mFragment, so call
     * this only when no more rows will be bound or tapped.
     */
    public void resetClass() {
        mFragment = null;
        lisitener = null;
    }
}

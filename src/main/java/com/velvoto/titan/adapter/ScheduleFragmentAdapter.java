/*
 * Binds a list of match entries into schedule rows, each showing kickoff time, team logos and
 * names, score, league, status text, and optional watch, video and tips controls.
 * onBindContentViewHolder fills the shared fields, then hands soccer or basket entries to
 * setSoccerData or setBasketData. Those pick the status layout through showTimeAndStatus and
 * colour it through statusTVIsRed, and showScore then settles the score block. Tapping a row opens
 * the match detail screen, while taps on the watch, video and tips views go to the
 * WatchClickLisitener set through setOnWatchClickLisitener. The showWatchIcon flag is read on
 * every bind, so changing it only shows once rows are rebound.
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
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.autolayout.utils.AutoUtils;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.MatchTimelyBean;
import com.velvoto.titan.handler.MainHandler;
import com.velvoto.titan.model.MatchDataParserModel;
import com.velvoto.titan.model.MatchStatusModel;
import com.velvoto.titan.mvvm.ui.match.matchdetail.NewMatchDetailActivity;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.view.autofit.AutofitTextView;

public class ScheduleFragmentAdapter extends CustomRecyclerAdapter<MatchTimelyBean.MatchBean, ScheduleFragmentAdapter.HeaderViewHolder, ScheduleFragmentAdapter.FooterViewHolder, ScheduleFragmentAdapter.ContentViewHolder> {

    /**
     * Passed as the first argument of each logo load in onBindContentViewHolder, besides being
     * handed to the base constructor.
     */
    private final Fragment mFragment;
    /**
     * Read on each bind, and false hides the watch icon. isShowWatchIcon does not notify the
     * adapter, so rows already on screen keep their old state until they are rebound.
     */
    private boolean showWatchIcon=false;
    /**
     * Receives watch, video and tips taps. Each click lambda checks it for null at tap time, so it
     * can be set or replaced after rows are already bound.
     */
    public WatchClickLisitener lisitener;

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void isShowWatchIcon(boolean b) {
        showWatchIcon=b;
    }

    @Override
    protected int getContentItemCount() {
        return super.getContentItemCount();
    }

    public ScheduleFragmentAdapter(EventActivity activity, Fragment fragment) {
        super(activity, fragment);
        mFragment = fragment;
    }

    @Override
    protected ContentViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with attachToRoot false so the RecyclerView attaches them itself.
        // viewType is ignored, so every content row shares one layout.
        return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_schedule, parent, false));
    }

    @Override
    protected HeaderViewHolder getHeaderViewHolder(View view) {
        // A null view yields a null holder rather than a holder wrapping nothing.
        return view == null ? null : new HeaderViewHolder(view);
    }

    @Override
    protected FooterViewHolder getFooterViewHolder(View view) {
        return view == null ? null : new FooterViewHolder(view);
    }

    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder holder, int position) {

    }

    /**
     * A null entry leaves the recycled holder untouched, so it keeps whatever an earlier bind put
     * in it.
     */
    @Override
    protected void onBindContentViewHolder(ContentViewHolder holder, MatchTimelyBean.MatchBean contentModel, int position) {
        if (contentModel != null) {
            // The match time string must follow the pattern yyyy-MM-dd HH:mm:ss, and only the
            // hours and minutes of the parsed value are shown.
            long openTime = DateFormedUtils.stringToLong(contentModel.getMatchTime(), "yyyy-MM-dd HH:mm:ss");
            holder.soccer_open_time_tv.setText(DateFormedUtils.getTime_HH_MM(openTime));

            // Both logos are made visible again on each bind because holders are recycled, and the
            // default icon resource is passed along to the loader.
            holder.soccer_home_logo_iv.setVisibility(View.VISIBLE);
            holder.soccer_guest_logo_iv.setVisibility(View.VISIBLE);
            GlideUtils.loadSquareImageViewUseCache(mFragment, contentModel.getHomelogo(), holder.soccer_home_logo_iv, R.mipmap.match_icon_default);
            GlideUtils.loadSquareImageViewUseCache(mFragment, contentModel.getGuestlogo(), holder.soccer_guest_logo_iv, R.mipmap.match_icon_default);

            holder.soccer_home_name_tv.setText(contentModel.getHomeName());
            holder.soccer_guest_name_tv.setText(contentModel.getGuestName());
            // This is the first pass at the score block. Statuses 0, -10 and -14 hide it with
            // INVISIBLE, which keeps its space, and any other status shows both scores. For soccer
            // and basket entries showScore overrides this below, so the rule only stands for other
            // sports types.
            if (contentModel.getMatchStatus() == 0 || contentModel.getMatchStatus() == -10 || contentModel.getMatchStatus() == -14) {
                holder.item_schedule_score_lyt.setVisibility(View.INVISIBLE);
            } else {
                holder.item_schedule_score_lyt.setVisibility(View.VISIBLE);
                holder.item_schedule_score_home.setText(contentModel.getHomeScore() + "");
                holder.item_schedule_score_guest.setText(contentModel.getGuestScore() + "");
            }

            // The sports type is matched exactly against the strings soccer and basket. Any other
            // value skips the league, status and colour updates, leaving those views as the
            // recycled holder had them.
            if (TextUtils.equals(contentModel.getSportsType(), "soccer")) {
                setSoccerData(holder, contentModel, position);
                showScore(MatchDataParserModel.isShowSoccerScore(contentModel.getMatchStatus()), holder, contentModel);
            } else if (TextUtils.equals(contentModel.getSportsType(), "basket")) {
                setBasketData(holder, contentModel, position);
                showScore(MatchDataParserModel.isShowBasketScore(contentModel.getMatchStatus()), holder, contentModel);
            }

            // The change flags are cleared on the model one second later, not on the view, and
            // nothing here rebinds the row. Any bind within that second still sees them set.
            if (contentModel.isHomeScoreChange() || contentModel.isAwayScoreChange()) {
                MainHandler.getInstance().postDelayed(() -> {
                    contentModel.setHomeScoreChange(false);
                    contentModel.setAwayScoreChange(false);
                }, 1000);
            }

            // Listeners are reassigned on every bind so a recycled row opens the entry it now
            // shows. The match ID goes out as a string extra named matchid, along with sportsType.
            holder.itemView.setOnClickListener(view -> {
                Intent intent = new Intent(activity, NewMatchDetailActivity.class);
                intent.putExtra("matchid", contentModel.getMatchID() + "");
                intent.putExtra("sportsType", contentModel.getSportsType());
                activity.startActivity(intent);
            });

            // The icon image follows isWatch, and a tap on the surrounding layout passes the entry
            // bound at that moment to clickWatch.
            if (showWatchIcon) {
                holder.match_watch_status_iv.setVisibility(View.VISIBLE);
                if (contentModel.isWatch()) {
                    holder.match_watch_status_iv.setImageResource(R.mipmap.watch_match_icon);
                } else {
                    holder.match_watch_status_iv.setImageResource(R.mipmap.unwatch_match_icon);
                }

                holder.match_watch_status_lyt.setOnClickListener(v -> {
                    if (lisitener != null) {
                        lisitener.clickWatch(contentModel);
                    }
                });
            } else {
                holder.match_watch_status_iv.setVisibility(View.GONE);
            }

            // Only a video value of 1 counts. It swaps the status text for the video icon, though
            // setSoccerData and setBasketData still write that status text while it is hidden.
            if (contentModel.getVideo() == 1) {
                holder.video_iv.setVisibility(View.VISIBLE);
                holder.soccer_match_status_tv.setVisibility(View.GONE);

                holder.video_iv.setOnClickListener(v -> {
                    if (lisitener != null) {
                        lisitener.videoWatch(contentModel);
                    }
                });
            } else {
                holder.video_iv.setVisibility(View.GONE);
                holder.soccer_match_status_tv.setVisibility(View.VISIBLE);
            }

            // Any non-zero tips count is shown followed by a fixed text suffix, so 3 shows as 3
            // plus the suffix. Zero hides the view.
            if (contentModel.getTips() != 0) {
                holder.info_num_tv.setVisibility(View.VISIBLE);
                holder.info_num_tv.setText(contentModel.getTips() + "条情报");
                holder.info_num_tv.setOnClickListener(v -> {
                    if (lisitener != null) {
                        lisitener.infoWatch(contentModel);
                    }
                });
            } else {
                holder.info_num_tv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The league label is built from type, league name, grouping and round through
     * MatchDataParserModel. Status text goes to both the compact status view and the single
     * time/status pair, and showTimeAndStatus decides which of the two layouts is visible.
     */
    private void setSoccerData(ContentViewHolder holder, MatchTimelyBean.MatchBean contentModel, int position) {
        holder.soccer_league_name_tv.setText(MatchDataParserModel.getLeagueName(contentModel.getType(), contentModel.getLeagueName(), contentModel.getGrouping(), contentModel.getRound()));

        showTimeAndStatus(holder, contentModel);
        holder.item_schdeult_single_status_time_tv.setText(MatchDataParserModel.getSoccerTime(contentModel.getMatchStatus(), contentModel.getOpenTimeLong()));
        holder.item_schdeult_single_status_status_tv.setText(MatchStatusModel.getSoccerMatchStatus(contentModel.getMatchStatus()));

        holder.soccer_match_status_tv.setText(MatchDataParserModel.getSoccerMatchTime(contentModel.getMatchStatus(), contentModel.getOpenTimeLong()));
        statusTVIsRed(MatchDataParserModel.isSoccerStatusRed(contentModel.getMatchStatus()), holder);
    }

    /**
     * Unlike soccer, the league name is shown as it is, and both basket time strings come from
     * getStatgeLastTime rather than the open time.
     */
    private void setBasketData(ContentViewHolder holder, MatchTimelyBean.MatchBean contentModel, int position) {
        holder.soccer_league_name_tv.setText(contentModel.getLeagueName());

        //比赛状态
        holder.soccer_match_status_tv.setText(MatchDataParserModel.getBasketMatchTime(contentModel.getMatchStatus(), contentModel.getStatgeLastTime()));


        showTimeAndStatus(holder, contentModel);
        holder.item_schdeult_single_status_time_tv.setText(MatchStatusModel.getBasketMatchTime(contentModel.getStatgeLastTime()));
        holder.item_schdeult_single_status_status_tv.setText(MatchStatusModel.getBasketMatchStatus(contentModel.getMatchStatus()));
        statusTVIsRed(MatchDataParserModel.isBasketStatusRed(contentModel.getMatchStatus()), holder);
    }

    /**
     * Red gives the same colour to the three status texts and both scores. Otherwise the status
     * texts are set to color_555555 and the scores to color_222222, so all five views are
     * recoloured on every bind either way.
     */
    private void statusTVIsRed(boolean isRed, ContentViewHolder holder) {
        if (isRed) {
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
     * Status -1 or 0, a non-zero tips count, or a video value of 1 shows the combined status
     * layout. Every other entry shows the single time/status pair, for example any other status
     * with zero tips and no video.
     */
    private void showTimeAndStatus(ContentViewHolder holder, MatchTimelyBean.MatchBean contentModel) {
        if (contentModel.getMatchStatus() == -1 || contentModel.getMatchStatus() == 0 || contentModel.getTips() != 0 || contentModel.getVideo()==1) {
            holder.item_schduel_status_lyt.setVisibility(View.VISIBLE);
            holder.item_schduel_single_time_status_lyt.setVisibility(View.GONE);
        } else {
            holder.item_schduel_status_lyt.setVisibility(View.GONE);
            holder.item_schduel_single_time_status_lyt.setVisibility(View.VISIBLE);
        }

    }

    /**
     * This has the final say on the score block for soccer and basket. It uses INVISIBLE rather
     * than GONE, so the block keeps its space in the layout.
     */
    private void showScore(boolean isShow, ContentViewHolder holder, MatchTimelyBean.MatchBean contentModel) {
        if (!isShow) {
            holder.item_schedule_score_lyt.setVisibility(View.INVISIBLE);
        }else{
            holder.item_schedule_score_lyt.setVisibility(View.VISIBLE);
            holder.item_schedule_score_home.setText(contentModel.getHomeScore() + "");
            holder.item_schedule_score_guest.setText(contentModel.getGuestScore() + "");
        }
    }

    @Override
    protected void onBindFooterViewHolder(BottomViewHolder holder, int position) {

    }

    public class HeaderViewHolder extends CustomRecyclerAdapter.HeaderViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

    }

    public class FooterViewHolder extends CustomRecyclerAdapter.BottomViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * The fields are package-private and read directly by the bind methods. AutoUtils.auto is
     * applied to the inflated row before any binding.
     */
    public class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder {

        TextView soccer_open_time_tv;
        AutofitTextView soccer_home_name_tv, soccer_guest_name_tv;
        ImageView soccer_home_logo_iv, soccer_guest_logo_iv;

        TextView soccer_match_status_tv;
        TextView soccer_league_name_tv;
        View item_schedule_score_lyt;
        TextView item_schedule_score_home, item_schedule_score_guest;
        TextView item_schdeult_single_status_time_tv, item_schdeult_single_status_status_tv;
        View item_schduel_single_time_status_lyt, item_schduel_status_lyt;
        ImageView match_watch_status_iv;
        View match_watch_status_lyt;
        ImageView video_iv;
        TextView info_num_tv;

        public ContentViewHolder(View view) {
            super(view);
            AutoUtils.auto(view);
        }
    }

    /**
     * Callbacks for the three per-row actions, each receiving the entry bound at the time of the
     * tap.
     */
    public interface WatchClickLisitener{
        void clickWatch(MatchTimelyBean.MatchBean contentModel);
        void videoWatch(MatchTimelyBean.MatchBean contentModel);
        void infoWatch(MatchTimelyBean.MatchBean contentModel);
    }

    public void setOnWatchClickLisitener(WatchClickLisitener lisitener){
        this.lisitener=lisitener;
    }
}

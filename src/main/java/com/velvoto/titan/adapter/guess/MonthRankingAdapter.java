/*
 * Builds a monthly ranking list in three row types. Row 0 shows the signed-in user's name, icon
 * and rank together with a month chooser. Row 1 is a fixed row with nothing bound to it. Each
 * later row shows one RankData entry. getItemViewType maps positions to these types,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder hands off to
 * addMyInfoDatas or addRankingDatas. Picking a month stores it in dataTime, posts a REFRESH event
 * with that value to GuessRankingActivity and rewrites the header label; this adapter does not
 * reload rankings itself.
 */
package com.velvoto.titan.adapter.guess;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bigkoo.pickerview.TimePickerView;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.activity.guess.GuessNewRecordActivity;
import com.velvoto.titan.activity.guess.GuessRankingActivity;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.MathUtils;
import com.velvoto.titan.utils.SPUtils;

import java.util.Calendar;
import java.util.Date;

public class MonthRankingAdapter extends CustomAdapter<TTNews.RankData, CustomViewHolder> {

    /**
     * View-type ids returned by getItemViewType. They must stay between 0 and getViewTypeCount() -
     * 1, which is why getViewTypeCount returns 3.
     */
    private final int TYPE1 = 0;
    private final int TYPE2 = 1;
    private final int TYPE3 = 2;
    private TimePickerView pvTime;
    /**
     * Last picked month as a timestamp from DateFormedUtils.dateToLong. A value of 0 means nothing
     * has been picked yet, so the header label falls back to the current month.
     */
    private long dataTime;
    /**
     * The user's own ranking info, set through setData. While it is null, the header's user fields
     * are not written even when the user is logged in.
     */
    private TTNews.MyInfo myInfo;

    public MonthRankingAdapter(EventActivity activity, Fragment fragment) {
        super(activity, fragment);
    }

    /**
     * Only stores the info for the header row; this method does not redraw the list itself.
     */
    public void setData(TTNews.MyInfo myInfo) {
        this.myInfo = myInfo;
    }

    @Override
    public int getCount() {
        // Two extra rows are always added, so an empty ranking list still shows the header with the
        // month picker. With 10 entries the count is 12.
        return super.getCount() + 2;
    }

    @Override
    protected CustomViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        CustomViewHolder holder = null;
        switch (viewType) {
            case TYPE1:
                holder = new ViewHolderMyInfo(inflater.inflate(R.layout.item_ranking_type1, parent, false));
                break;
            case TYPE2:
                holder = new ViewHolder(inflater.inflate(R.layout.item_ranking_type2, parent, false));
                break;
            case TYPE3:
                holder = new ViewHolderRanking(inflater.inflate(R.layout.item_ranking_type3, parent, false));
                break;
        }
        return holder;
    }

    @Override
    protected void onBindViewHolder(CustomViewHolder holder, TTNews.RankData data, int position) {
        switch (getItemViewType(position)) {
            case TYPE1:
                addMyInfoDatas((ViewHolderMyInfo) holder);
                break;
            case TYPE2:
                break;
            case TYPE3:
                addRankingDatas(dataList.get(position - 2), (ViewHolderRanking) holder);
                break;
        }
    }

    private void addMyInfoDatas(final ViewHolderMyInfo holder) {
        // The login flag decides between filling in the user's info and showing a sign-in prompt
        // with the rank block hidden.
        boolean isLogin = SPUtils.getInstance().isLogin();

        if (isLogin) {
            if (myInfo != null) {
                holder.tv_my_name.setText(myInfo.nickName);
                holder.ll_my_rank.setVisibility(View.VISIBLE);
                CommonUtils.showMemberIcon(myInfo.n_member_type_id, holder.iv_member_icon, holder.tv_my_name, R.color.color_444444, R.color.color_ff9900, activity);
                GlideUtils.loadCircleImageView(fragment, myInfo.infoIcon, holder.iv_user_icon);
                // A rank of 0 means the user is not on the list, shown as a grey 14sp label; any
                // other rank is shown as a red 18sp number.
                if (myInfo.rank == 0) {
                    holder.tv_my_rank.setText("未上榜");
                    holder.tv_my_rank.setTextSize(14);
                    holder.tv_my_rank.setTextColor(ContextCompat.getColor(activity, R.color.color_888888));
                } else {
                    holder.tv_my_rank.setText(myInfo.rank + "");
                    holder.tv_my_rank.setTextSize(18);
                    holder.tv_my_rank.setTextColor(ContextCompat.getColor(activity, R.color.color_ff3334));
                }
            }
        } else {
            holder.tv_my_name.setText("用户名登录");
            holder.ll_my_rank.setVisibility(View.GONE);
            holder.iv_member_icon.setVisibility(View.GONE);
            holder.iv_user_icon.setBackgroundResource(R.mipmap.user_default_icon);
            // Only the logged-out branch attaches a click listener to the user block, and it opens
            // the login screen.
            holder.ll_my_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.startActivity(RegisterOrLoginActivity.class);
                }
            });
        }

        holder.ll_choose_month.setVisibility(View.VISIBLE);
        // The label is seeded with the current month only while no month has been picked. After a
        // pick, initchooseTime has already written the label, and rebinding leaves it as it is.
        if (dataTime == 0)
            holder.tv_choose_month.setText(DateFormedUtils.getTime_yyyy_MM(System.currentTimeMillis()));

        holder.ll_choose_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimePickDialog(holder.tv_choose_month);
            }
        });
    }

    //选择月份时间
    private void showTimePickDialog(final TextView tv_choose_month) {
        // A new year-month picker is built on every tap. Its years run from a fixed start year
        // through the current year, and it opens on today's date.
        pvTime = new TimePickerView(activity, TimePickerView.Type.YEAR_MONTH);

        pvTime.setRange(2017, Calendar.getInstance().get(Calendar.YEAR));
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setTitle("修改日期");
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // dataTime is stored first so that both the event payload and the label use the
                // picked month.
                dataTime = DateFormedUtils.dateToLong(date);
                EventMessage event = new EventMessage(EventType.REFRESH, GuessRankingActivity.class);
                // The timestamp travels under the key "dataTime". postMainThread delivers the
                // event to GuessRankingActivity, which owns reloading the list.
                event.putData("dataTime", dataTime);
                EventPost.postMainThread(event);

                initchooseTime(dataTime, tv_choose_month);

            }
        });
        pvTime.show();
    }

    //初始化时间选择器的显示时间
    private void initchooseTime(long dataTime, TextView textView) {
        // Clamps the label to a window. The upper bound is the current month parsed back as
        // "yyyy-MM", i.e. its start. A picked time inside the window is shown as picked; anything
        // outside it shows the current month instead.
        long minTime = DateFormedUtils.getDefineTime("yyyy-MM-dd", "2017-04-30");
        long maxTime = DateFormedUtils.stringToLong(DateFormedUtils.getTime_yyyy_MM(System.currentTimeMillis()), "yyyy-MM");
        if (dataTime <= maxTime && dataTime >= minTime) {
            textView.setText(DateFormedUtils.getTime_yyyy_MM(dataTime));
        } else {
            textView.setText(DateFormedUtils.getTime_yyyy_MM(maxTime));
        }
    }

    /**
     * Fills one ranking row with name, match count, rank, avatar and member badge, then formats
     * the profit and sets a rank background.
     */
    private void addRankingDatas(final TTNews.RankData rankData, ViewHolderRanking ranking) {
        ranking.tv_rank_urser.setText(rankData.rankNickName);
        ranking.tv_rank_session.setText(rankData.rankMatchNum + "");
        ranking.tv_rank_ranking.setText(rankData.rankRank + "");
        GlideUtils.loadCircleImageView(fragment, rankData.rankIcon, ranking.tv_rank_icon);
        CommonUtils.showMemberIcon(rankData.rankMemberTypeId, ranking.iv_member_icon, ranking.tv_rank_urser, R.color.color_444444, R.color.color_ff9900, activity);
        int prifit = rankData.rankProfit;
        // A profit whose magnitude is above 10000 is shown in units of 万 using the pattern "#.#".
        // For example, 15000 gives a = 1.5 and -23456 gives -2.3456 before formatting. Exactly
        // 10000 stays as plain "10000".
        if (Math.abs(prifit) > 10000) {
            double a = prifit / 10000.0;
            String s = MathUtils.getDouble(a, "#.#");
            ranking.tv_rank_prifit.setText(s + "万");
        } else {
            ranking.tv_rank_prifit.setText(prifit + "");
        }
        //设置竞猜排行是否设置背景
        if (rankData.rankRank == 1) {
            // Ranks 1 to 3 get medal backgrounds. Every other rank passes resource 0, which clears
            // a medal left over from a recycled row.
            setForwerBackground(ranking.rl_rank_ranking, ranking.tv_rank_ranking, R.mipmap.icon_bg_first, rankData.rankRank);
        } else if (rankData.rankRank == 2) {
            setForwerBackground(ranking.rl_rank_ranking, ranking.tv_rank_ranking, R.mipmap.icon_bg_secend, rankData.rankRank);
        } else if (rankData.rankRank == 3) {
            setForwerBackground(ranking.rl_rank_ranking, ranking.tv_rank_ranking, R.mipmap.icon_bg_third, rankData.rankRank);
        } else {
            setForwerBackground(ranking.rl_rank_ranking, ranking.tv_rank_ranking, 0, rankData.rankRank);
        }
        // Opens the bet-record screen for the ranked user, passing rankId as the string extra
        // "userId".
        ranking.ll_rank_ranking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, GuessNewRecordActivity.class);
                intent.putExtra("userId", String.valueOf(rankData.rankId));
                activity.startActivity(intent);
            }
        });
    }

    //设置竞猜排行背景
    private void setForwerBackground(RelativeLayout ll_rank_ranking, TextView tv_rank_ranking, int icon_bg, int n) {
        // Resource id 0 removes the background. The rank number is written here again, overwriting
        // the text set earlier in addRankingDatas.
        ll_rank_ranking.setBackgroundResource(icon_bg);
        tv_rank_ranking.setText(n + "");
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 are fixed rows, so list entries start at position 2.
        if (position == 0) {
            return TYPE1;
        } else if (position == 1) {
            return TYPE2;
        } else {
            return TYPE3;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Holder for the header row, which addMyInfoDatas fills in.
     */
    public class ViewHolderMyInfo extends CustomViewHolder {
        LinearLayout ll_my_info, ll_my_rank;
        TextView tv_my_name, tv_my_rank, tv_choose_month;
        ImageView iv_user_icon, iv_member_icon;
        LinearLayout ll_choose_month;

        public ViewHolderMyInfo(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for row 1, which onBindViewHolder leaves unbound.
     */
    public class ViewHolder extends CustomViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for each ranking row, which addRankingDatas fills in.
     */
    public class ViewHolderRanking extends CustomViewHolder {
        TextView tv_rank_urser, tv_rank_session, tv_rank_ranking, tv_rank_prifit;
        RelativeLayout rl_rank_ranking;
        ImageView tv_rank_icon, iv_member_icon;
        LinearLayout ll_rank_ranking;

        public ViewHolderRanking(View itemView) {
            super(itemView);
        }
    }
}

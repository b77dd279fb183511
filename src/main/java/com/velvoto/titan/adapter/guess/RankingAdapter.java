/*
 * Lays out a ranking list as a row for the signed-in user, a fixed second row, and then one row
 * per RankData entry from the base adapter's list. getItemViewType maps position 0, position 1 and
 * positions 2 onward to three layouts. onBindViewHolder reads entry position-2, so getCount adds
 * two rows on top of the base count. The user row depends on SPUtils login state and on the MyInfo
 * passed to setData. Each ranking row formats the profit, gives ranks 1 to 3 a medal background,
 * and opens GuessNewRecordActivity with the entry's id when tapped.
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

import com.velvoto.titan.R;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.activity.guess.GuessNewRecordActivity;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.MathUtils;
import com.velvoto.titan.utils.SPUtils;

public class RankingAdapter extends CustomAdapter<TTNews.RankData,CustomViewHolder> {

    /**
     * These are the view-type ids returned by getItemViewType. They are 0, 1 and 2, so they stay
     * below the 3 that getViewTypeCount reports.
     */
    private final int TYPE1 = 0;
    private final int TYPE2 = 1;
    private final int TYPE3 = 2;

    /**
     * Holds the current user's summary for row 0. It stays null until setData is called, and while
     * it is null a signed-in user row is left unbound.
     */
    private TTNews.MyInfo myInfo;

    public RankingAdapter(EventActivity activity, Fragment mFragment) {
        super(activity,mFragment);
    }

    /**
     * Only stores the value and redraws nothing, so row 0 reflects it the next time it is bound.
     */
    public void setData(TTNews.MyInfo info) {
        this.myInfo = info;
    }

    @Override
    public int getCount() {
        // Five entries give 7 rows: the user row, the fixed row and the 5 entries. An empty list
        // gives 0, so the two leading rows are hidden as well.
        int count = super.getCount();
        return count > 0 ? count + 2: count;
    }

    @Override
    protected CustomViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Any id other than the three types returns null, but getItemViewType only produces those
        // three.
        switch (viewType){
            case TYPE1:
                return new ViewHolderMyInfo(inflater.inflate(R.layout.item_ranking_type1, parent, false));
            case TYPE2:
                return new ViewHolder(inflater.inflate(R.layout.item_ranking_type2, parent, false));
            case TYPE3:
                return new ViewHolderRanking(inflater.inflate(R.layout.item_ranking_type3, parent, false));
        }
        return null;
    }

    @Override
    protected void onBindViewHolder(CustomViewHolder holder, TTNews.RankData data, int position) {
        // Chooses the binding by position rather than by data, because the first two rows have no
        // entry of their own.
        switch (getItemViewType(position)) {
            case TYPE1:
                addMyInfoDatas((ViewHolderMyInfo) holder);
                break;
            case TYPE2:
                // The fixed second row keeps item_ranking_type2 as it was inflated, and nothing is
                // bound to it.
                break;
            case TYPE3:
                // Shifts past the two leading rows, so position 2 shows entry 0 and position 3
                // shows entry 1.
                addRankingDatas(dataList.get(position - 2), (ViewHolderRanking) holder);
                break;
        }
    }

    /**
     * 给我的排名赋值
     *
     * @param mViewHolderMyInfo
     */
    private void addMyInfoDatas(ViewHolderMyInfo mViewHolderMyInfo) {
        // Signed out, the row invites login and hides the rank. Signed in with a null myInfo, the
        // holder is left as it is.
        if (SPUtils.getInstance().isLogin()) {
            if (myInfo != null) {
                mViewHolderMyInfo.tv_my_name.setText(myInfo.nickName);

                CommonUtils.showMemberIcon(myInfo.n_member_type_id,mViewHolderMyInfo.iv_member_icon,mViewHolderMyInfo.tv_my_name,
                        R.color.color_444444, R.color.color_ff9900,activity);
                mViewHolderMyInfo.ll_my_rank.setVisibility(View.VISIBLE);
                GlideUtils.loadCircleImageView(fragment,myInfo.infoIcon,mViewHolderMyInfo.iv_user_icon);

                // A signed-in row does not respond to taps, while a signed-out row opens the login
                // screen.
                mViewHolderMyInfo.ll_my_info.setClickable(false);

                // Rank 0 means the user has no place, so the row shows 未上榜 ("not ranked") in grey
                // at 14sp. Any other rank is shown as a number in red at 18sp.
                if (myInfo.rank == 0) {
                    mViewHolderMyInfo.tv_my_rank.setText("未上榜");
                    mViewHolderMyInfo.tv_my_rank.setTextSize(14);
                    mViewHolderMyInfo.tv_my_rank.setTextColor(ContextCompat.getColor(activity,R.color.color_888888));
                } else {
                    mViewHolderMyInfo.tv_my_rank.setText(myInfo.rank + "");
                    mViewHolderMyInfo.tv_my_rank.setTextSize(18);
                    mViewHolderMyInfo.tv_my_rank.setTextColor(ContextCompat.getColor(activity,R.color.color_ff3334));

                }
            }
        } else {
            // Shows the login prompt 用户名登录 and the default avatar in place of user data.
            mViewHolderMyInfo.tv_my_name.setText("用户名登录");

            mViewHolderMyInfo.ll_my_rank.setVisibility(View.GONE);
            mViewHolderMyInfo.iv_member_icon.setVisibility(View.GONE);
            mViewHolderMyInfo.iv_user_icon.setBackgroundResource(R.mipmap.user_default_icon);
            mViewHolderMyInfo.ll_my_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startActivity(RegisterOrLoginActivity.class);
                }
            });
        }
    }

    /**
     * 给排行榜赋值
     *
     * @param mViewHolderRanking
     */
    private void addRankingDatas(TTNews.RankData rankData, ViewHolderRanking mViewHolderRanking) {
        mViewHolderRanking.tv_rank_urser.setText(rankData.rankNickName);
        mViewHolderRanking.tv_rank_session.setText(rankData.rankMatchNum+"");
        mViewHolderRanking.tv_rank_ranking.setText(rankData.rankRank+"");
        GlideUtils.loadCircleImageView(fragment,rankData.rankIcon,mViewHolderRanking.tv_rank_icon);
        CommonUtils.showMemberIcon(rankData.rankMemberTypeId,mViewHolderRanking.iv_member_icon,mViewHolderRanking.tv_rank_urser,
                R.color.color_444444, R.color.color_ff9900,activity);

        // Values whose absolute size is above 10000 are shown in units of 万 (ten thousand). For
        // example, 12345 becomes 1.2345 and -15000 becomes -1.5 before they go to
        // MathUtils.getDouble with "#.#" and get the suffix. Exactly 10000 is not above the limit,
        // so it stays 10000.
        int rankProfit = rankData.rankProfit;
        if (Math.abs(rankProfit) > 10000){
            String double1 = MathUtils.getDouble(rankProfit / 10000.0,"#.#");
            mViewHolderRanking.tv_rank_prifit.setText(double1+"万");
        }else {
            mViewHolderRanking.tv_rank_prifit.setText(rankProfit+"");
        }

        // Ranks 1, 2 and 3 get their medal images. Other ranks pass 0, which clears any medal that
        // a recycled row kept from a top-three entry.
        if (rankData.rankRank == 1) {
            setForwerBackground(mViewHolderRanking.rl_rank_ranking,mViewHolderRanking.tv_rank_ranking, R.mipmap.icon_bg_first,rankData.rankRank);
        } else if (rankData.rankRank == 2) {
            setForwerBackground(mViewHolderRanking.rl_rank_ranking,mViewHolderRanking.tv_rank_ranking,R.mipmap.icon_bg_secend,rankData.rankRank);
        } else if (rankData.rankRank == 3) {
            setForwerBackground(mViewHolderRanking.rl_rank_ranking,mViewHolderRanking.tv_rank_ranking, R.mipmap.icon_bg_third,rankData.rankRank);
        } else {
            setForwerBackground(mViewHolderRanking.rl_rank_ranking,mViewHolderRanking.tv_rank_ranking, 0,rankData.rankRank);
        }
        // A new listener is set on every bind, so a tap always uses the entry currently shown. The
        // entry's id is sent as the string extra "userId".
        mViewHolderRanking.ll_rank_ranking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent record = new Intent(activity, GuessNewRecordActivity.class);
                record.putExtra("userId", String.valueOf(rankData.rankId));
                activity.startActivity(record);
            }
        });
    }

    /**
     * Sets the rank cell's background, where 0 means none, and writes the rank number into the
     * text view.
     */
    private void setForwerBackground(RelativeLayout rlRank, TextView textview, int backgroundRes,int rank) {
        rlRank.setBackgroundResource(backgroundRes);
        textview.setText(rank+"");
    }

    @Override
    public int getItemViewType(int position) {
        // Position alone decides the type: 0 is the user row, 1 is the fixed row, and everything
        // after is a ranking entry.
        if (position == 0) {
            return TYPE1;
        } else if (position == 1) {
            return TYPE2;
        }

        return TYPE3;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Holds the views of item_ranking_type1 that addMyInfoDatas fills.
     */
    public class ViewHolderMyInfo extends CustomViewHolder{
        ImageView iv_user_icon,iv_member_icon;
        TextView tv_my_name,tv_my_rank;
        LinearLayout ll_my_info,ll_my_rank;

        public ViewHolderMyInfo(View itemView) {
            super(itemView);
        }
    }

    public class ViewHolder extends CustomViewHolder{

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the views of item_ranking_type3 that addRankingDatas fills.
     */
    public class ViewHolderRanking extends CustomViewHolder{
        TextView tv_rank_ranking;
        ImageView tv_rank_icon,iv_member_icon;
        TextView tv_rank_urser, tv_rank_session, tv_rank_prifit;
        RelativeLayout rl_rank_ranking;
        LinearLayout ll_rank_ranking;

        public ViewHolderRanking(View itemView) {
            super(itemView);
        }
    }
}

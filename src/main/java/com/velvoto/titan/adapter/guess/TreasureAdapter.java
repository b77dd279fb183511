/*
 * Builds a three-part list of amounts: a row for the current user, a title row, and then one row
 * per RankData entry from the base adapter's list. Positions 0 and 1 are fixed, so getCount adds
 * two to the base count and binding reads entry position-2. The user row depends on SPUtils login
 * state and on the MyInfo given to setData. Entry rows show large amounts in 万, mark ranks 1 to 3
 * with medal images, and open GuessNewRecordActivity for the entry's id.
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

public class TreasureAdapter extends CustomAdapter<TTNews.RankData,CustomViewHolder> {

    /**
     * Ids 0, 1 and 2 map to item_ranking_type1, 2 and 3, and they must stay below the 3 that
     * getViewTypeCount returns.
     */
    private final int TYPE1 = 0;
    private final int TYPE2 = 1;
    private final int TYPE3 = 2;

    /**
     * Stays null until setData is called. While it is null, a signed-in user row is not bound.
     */
    private TTNews.MyInfo myInfo;

    public TreasureAdapter(EventActivity activity,Fragment fragment) {
        super(activity,fragment);
    }

    /**
     * Stores the info without redrawing, so row 0 shows it when it is next bound.
     */
    public void setData(TTNews.MyInfo info) {
        this.myInfo = info;
    }

    @Override
    public int getCount() {
        // Ten entries make 12 rows. No entries make 0, so the user row and the title row disappear
        // as well.
        int count = super.getCount();
        return count > 0 ? count + 2: count;
    }

    @Override
    protected CustomViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        switch (viewType){
            case TYPE1:
                return new ViewHolderMyInfo(inflater.inflate(R.layout.item_ranking_type1, parent, false));
            case TYPE2:
                return new ViewHolder(inflater.inflate(R.layout.item_ranking_type2, parent, false));
            case TYPE3:
                return new ViewHolderRanking(inflater.inflate(R.layout.item_ranking_type3, parent, false));
        }
        // Reached only for an id outside the three types.
        return null;
    }

    @Override
    protected void onBindViewHolder(CustomViewHolder holder, TTNews.RankData data, int position) {
        // Dispatches by position, because rows 0 and 1 have no data entry.
        switch (getItemViewType(position)) {
            case TYPE1:
                addMyInfoDatas((ViewHolderMyInfo) holder);
                break;
            case TYPE2:
                initTitle((ViewHolder) holder);
                break;
            case TYPE3:
                // Position 2 maps to entry 0, position 3 to entry 1, and so on.
                addRankingDatas(dataList.get(position - 2), (ViewHolderRanking) holder);
                break;
        }
    }

    /**
     * Sets the heading of the title row's value column to 竞猜币.
     */
    private void initTitle(ViewHolder viewHolder) {

        viewHolder.tv_match_score.setText("竞猜币");
    }

    /**
     * 给我的排名赋值
     *
     * @param mViewHolderMyInfo
     */
    private void addMyInfoDatas(ViewHolderMyInfo mViewHolderMyInfo) {
        // Signed in with myInfo present, the row gets the name, member badge, avatar and rank.
        // Signed in with a null myInfo, the holder is left untouched. Signed out, the row shows
        // the login prompt.
        if (SPUtils.getInstance().isLogin()) {
            if (myInfo != null) {
                mViewHolderMyInfo.tv_my_name.setText(myInfo.nickName);
                CommonUtils.showMemberIcon(myInfo.n_member_type_id,mViewHolderMyInfo.iv_member_icon,mViewHolderMyInfo.tv_my_name,
                        R.color.color_444444, R.color.color_ff9900,activity);
                mViewHolderMyInfo.ll_my_rank.setVisibility(View.VISIBLE);

                GlideUtils.loadCircleImageView(fragment,myInfo.infoIcon,mViewHolderMyInfo.iv_user_icon);

                // A signed-in user row does not react to taps.
                mViewHolderMyInfo.ll_my_info.setClickable(false);
                // Rank 0 shows 未上榜 ("not ranked") in grey at 14sp. Any other rank shows the number
                // in red at 18sp.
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
            mViewHolderMyInfo.tv_my_name.setText("用户名登录");

            // Hides the rank area and the member badge and falls back to the default avatar.
            // Tapping the row opens RegisterOrLoginActivity.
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
        mViewHolderRanking.tv_rank_ranking.setText(rankData.rankRank+"");
        mViewHolderRanking.tv_rank_session.setText(rankData.rankMatchNum+"");
        GlideUtils.loadCircleImageView(fragment,rankData.rankIcon,mViewHolderRanking.tv_rank_icon);
        CommonUtils.showMemberIcon(rankData.rankMemberTypeId,mViewHolderRanking.iv_member_icon,mViewHolderRanking.tv_rank_urser,
                R.color.color_444444, R.color.color_ff9900,activity);

        // Only amounts above 10000 are shortened: 23456 becomes 2.3456 before "#.#" formatting and
        // the 万 suffix. 10000 itself and every negative amount are printed as whole numbers,
        // because no absolute value is taken here.
        int rankAmountMoney = rankData.rankAmountMoney;
        if (rankAmountMoney > 10000){
            String double1 = MathUtils.getDouble(rankAmountMoney / 10000.0,"#.#");
            mViewHolderRanking.tv_rank_prifit.setText(double1+"万");
        }else {
            mViewHolderRanking.tv_rank_prifit.setText(rankAmountMoney+"");
        }

        // The top three ranks get medal backgrounds. Any other rank passes 0, so a reused row
        // loses a medal left from an earlier entry.
        if (rankData.rankRank == 1) {
            setForwerBackground(mViewHolderRanking.rl_rank_ranking, mViewHolderRanking.tv_rank_ranking, R.mipmap.icon_bg_first, rankData.rankRank);
        } else if (rankData.rankRank == 2) {
            setForwerBackground(mViewHolderRanking.rl_rank_ranking, mViewHolderRanking.tv_rank_ranking, R.mipmap.icon_bg_secend, rankData.rankRank);
        } else if (rankData.rankRank == 3) {
            setForwerBackground(mViewHolderRanking.rl_rank_ranking, mViewHolderRanking.tv_rank_ranking, R.mipmap.icon_bg_third, rankData.rankRank);
        } else {
            setForwerBackground(mViewHolderRanking.rl_rank_ranking, mViewHolderRanking.tv_rank_ranking, 0, rankData.rankRank);
        }
        // The listener is set again on each bind, so a tap carries this entry's rankId as the
        // string extra "userId".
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
     * Applies the background resource, where 0 means none, and writes the rank text.
     */
    private void setForwerBackground(RelativeLayout rlRank, TextView textview, int backgroundRes,int rank) {
        rlRank.setBackgroundResource(backgroundRes);
        textview.setText(rank+"");
    }

    @Override
    public int getItemViewType(int position) {
        // Position fixes the type: 0 is the user row, 1 is the title row, and 2 onward are
        // entries.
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

    public class ViewHolderMyInfo extends CustomViewHolder {
        ImageView iv_user_icon,iv_member_icon;
        TextView tv_my_name,tv_my_rank;
        LinearLayout ll_my_info,ll_my_rank;

        public ViewHolderMyInfo(View itemView) {
            super(itemView);
        }
    }

    public class ViewHolder extends CustomViewHolder {
        /**
         * Holds the heading text that initTitle sets.
         */
        TextView tv_match_score;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ViewHolderRanking extends CustomViewHolder {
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

/*
 * Shows a user's betting records, each with title, chosen option, odds, time, stake and a state
 * line. The state text and color come from news.result through getBettingState, where pending
 * bets, wins, and losses or refunds each get their own color.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.MathUtils;

public class GuessRecordAdapter extends CustomAdapter<TTNews, GuessRecordAdapter.ViewHolder> {
    /**
     * Looked up once in the constructor: one color for pending bets, one for wins, and one shared
     * by losses and refunds.
     */
    private final int color_default, color_winning, color_losing_or_return;

    public GuessRecordAdapter(EventActivity activity) {
        super(activity);
        color_default = activity.getResources().getColor(R.color.color_324663);
        color_winning = activity.getResources().getColor(R.color.color_ffb43e);
        color_losing_or_return = activity.getResources().getColor(R.color.text_color_aaaaaa);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.list_item_guess_record, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, TTNews news, int position) {
        viewHolder.tv_title.setText(news.title);
        viewHolder.tv_selected.setText(news.optionName);
        // Odds go to MathUtils.getDouble with the pattern #.00 before the 赔率 prefix is added.
        viewHolder.tv_odds.setText("赔率 " + MathUtils.getDouble(news.odds, "#.00"));
        viewHolder.tv_time.setText(DateFormedUtils.getTime_MM_dd_HH_MM(news.createTime));
        viewHolder.tv_betting_num.setText("投注" + news.amount + "金币");

        getBettingState(viewHolder.tv_state, news);
    }

    /**
     * 竞猜状态
     */
    private void getBettingState(TextView tv_state, TTNews news) {
        // Only results 0 to 3 are handled; any other value sets neither text nor color, so the
        // state view keeps whatever the holder showed last.
        switch (news.result) {
            case 0://等待开奖
                tv_state.setText("等待开奖");
                tv_state.setTextColor(color_default);
                break;
            case 1://未中奖
                tv_state.setText("未中奖");
                tv_state.setTextColor(color_losing_or_return);
                break;
            case 2://中奖
                // Only a win shows an amount, taken from returnAmount: a returnAmount of 150 gives
                // 中奖150金币.
                tv_state.setText("中奖" + news.returnAmount + "金币");
                tv_state.setTextColor(color_winning);
                break;
            case 3://返回本金
                tv_state.setText("返回本金");
                tv_state.setTextColor(color_losing_or_return);
                break;
        }
    }

    public class ViewHolder extends CustomViewHolder {
        TextView tv_title, tv_selected, tv_odds, tv_state, tv_betting_num, tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

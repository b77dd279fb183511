/*
 * Binds a user's guess records (TTNews items) into rows showing time, league, match score or
 * pairing, stake, play type and prize outcome. After the plain fields are set, initOddsData looks
 * up the chosen bet's result label in the bundled guess.json asset by odds type and code. Header
 * and footer slots are created but bind nothing.
 */
package com.velvoto.titan.adapter.guess;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velvoto.titan.R;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.bean.guess.OddsDetial;
import com.velvoto.titan.bean.guess.RecomdOdds;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.StringUtil;

import java.util.List;

public class GuessRecorderAdapter extends CustomRecyclerAdapter<TTNews, GuessRecorderAdapter.HeaderViewHolder, GuessRecorderAdapter.FooterViewHolder, GuessRecorderAdapter.ContentViewHolder> {

    private LayoutInflater inflate;

    public GuessRecorderAdapter(EventActivity context) {
        super(context);
        // The inflater is made once from the activity and reused for all content rows.
        inflate = LayoutInflater.from(context);
    }
    @Override
    protected HeaderViewHolder getHeaderViewHolder(View headerView) {
        // Returns null when no header view is supplied, so the base class can treat the header as
        // absent.
        return headerView == null ? null : new HeaderViewHolder(headerView);
    }

    @Override
    protected FooterViewHolder getFooterViewHolder(View footerView) {
        return footerView == null ? null : new FooterViewHolder(footerView);
    }

    @Override
    protected ContentViewHolder getContentViewHolder(ViewGroup parent, int itemType) {
        return new ContentViewHolder(inflate.inflate(R.layout.item_guess_recorder, parent, false));
    }

    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder headerViewHolder, int headerType) {

    }

    @Override
    protected void onBindContentViewHolder(ContentViewHolder contentViewHolder, final TTNews ttNews, int contentType) {
        contentViewHolder.tv_time_hour.setText(DateFormedUtils.getTime_HH_MM(ttNews.guessBuyDate));
        // The same buy date feeds both the hour-and-minute text and the CommonUtils date text in
        // mode 3.
        CommonUtils.showTodayTime(ttNews.guessBuyDate,contentViewHolder.tv_time_data,3);
        contentViewHolder.tv_time_week.setText(ttNews.guessLeagueName+" "+ttNews.guessMatchNum);
        contentViewHolder.tv_match_bill.setText(ttNews.guessBetAmount+"竞猜币");
        // Only guessPlayType 1 shows the first label; any other value shows the second.
        if(ttNews.guessPlayType==1){
            contentViewHolder.tv_play_type.setText("混合");
        }else {
            contentViewHolder.tv_play_type.setText("单关");
        }

        // A prize status of 0 means the result is still pending, and guessIsWin is not read in
        // that case.
        if(ttNews.guessPrizeStatus==0){
            contentViewHolder.tv_match_result.setText("等待开奖");
            contentViewHolder.tv_win_bill.setVisibility(View.GONE);
            contentViewHolder.iv_match_result.setBackgroundResource(R.mipmap.icon_open);
            contentViewHolder.tv_match_result.setTextColor(ContextCompat.getColor(activity, R.color.color_888888));
        }else {
            // A guessIsWin of 0 is a loss and 1 is a win; any other value shows the stake-returned
            // state. Only a win shows the payout line.
            if(ttNews.guessIsWin==0){
                contentViewHolder.tv_match_result.setText("未中奖");
                contentViewHolder.tv_win_bill.setVisibility(View.GONE);
                contentViewHolder.iv_match_result.setBackgroundResource(R.mipmap.icon_not_win);
                contentViewHolder.tv_match_result.setTextColor(ContextCompat.getColor(activity, R.color.color_888888));
            }
            else if(ttNews.guessIsWin==1){
                contentViewHolder.tv_match_result.setText("中奖");
                contentViewHolder.tv_win_bill.setVisibility(View.VISIBLE);
                contentViewHolder.tv_win_bill.setText(ttNews.guessBackAmount+"竞猜币");
                contentViewHolder.iv_match_result.setBackgroundResource(R.mipmap.icon_win);
                contentViewHolder.tv_win_bill.setTextColor(ContextCompat.getColor(activity, R.color.color_ff3334));
                contentViewHolder.tv_match_result.setTextColor(ContextCompat.getColor(activity, R.color.color_ff3334));
            }
            else {
                contentViewHolder.tv_match_result.setText("返还本金");
                contentViewHolder.tv_win_bill.setVisibility(View.GONE);
                contentViewHolder.iv_match_result.setBackgroundResource(R.mipmap.icon_back_money);
                contentViewHolder.tv_match_result.setTextColor(ContextCompat.getColor(activity, R.color.color_888888));
            }
        }

        // The score is shown only when both sides' scores are non-empty strings. For example, host
        // "A", scores "2" and "1" and guest "B" give "A 2:1 B"; otherwise the row shows "A VS B".
        if(!"".equals(ttNews.guessHostScore)  && !"".equals(ttNews.guessGuestScore)){
            contentViewHolder.tv_guess_match.setText(ttNews.guessHostName+" "+ttNews.guessHostScore+":"+ttNews.guessGuestScore+" "+ttNews.guessGuestName);
        }else {
            contentViewHolder.tv_guess_match.setText(ttNews.guessHostName+" VS "+ttNews.guessGuestName);
        }

        initOddsData(activity,contentViewHolder,ttNews);
    }

    //判断投注类型
    private void initOddsData( EventActivity activity, ContentViewHolder contentViewHolder, TTNews ttNews) {
        // Reads and parses guess.json on every bind, then scans for the entry whose odds type and
        // odds code match this record. There is no break, so the last match found is the one
        // shown.
        try {
            String assets = StringUtil.getAssets( activity, "guess.json");
            List<RecomdOdds> recomendOdds = JsonParserUtils.paserOddsData(assets).getRecomendOdds();
            for (int i = 0; i < recomendOdds.size(); i++) {
                // guessOddsType is the argument of equals, so a null record value simply finds no
                // match.
                if(recomendOdds.get(i).getOddsType().equals(ttNews.guessOddsType)){
                    List<OddsDetial> oddsDetials = recomendOdds.get(i).getOddsDetials();
                    for (int j = 0; j < oddsDetials.size(); j++) {
                        if(oddsDetials.get(j).getOddsCode().equals(ttNews.guessOddsCode)){
                            // Only HHAD bets show the handicap views; every other type hides them
                            // so a recycled row cannot keep them visible.
                            if("HHAD".equals(ttNews.guessOddsType)){
                                contentViewHolder.tv_result_rang.setVisibility(View.VISIBLE);
                                contentViewHolder.tv_result_num.setVisibility(View.VISIBLE);
                                // Positive values get an explicit plus sign. For example, 1 shows
                                // "(+1)" in color_ff3334, while -1 shows "(-1)" and 0 shows "(0)",
                                // both in color_048804.
                                if(ttNews.guessFixedOdds>0){
                                    contentViewHolder.tv_result_num.setText("(+"+ttNews.guessFixedOdds+")");
                                    contentViewHolder.tv_result_num.setTextColor(ContextCompat.getColor(activity, R.color.color_ff3334));
                                }else {
                                    contentViewHolder.tv_result_num.setText("("+ttNews.guessFixedOdds+")");
                                    contentViewHolder.tv_result_num.setTextColor(ContextCompat.getColor(activity, R.color.color_048804));
                                }
                                contentViewHolder.tv_result_win.setText(oddsDetials.get(j).getResult()+"  "+ttNews.guessOdds);
                            }else {
                                contentViewHolder.tv_result_rang.setVisibility(View.GONE);
                                contentViewHolder.tv_result_num.setVisibility(View.GONE);
                                contentViewHolder.tv_result_win.setText(oddsDetials.get(j).getResult()+"  "+ttNews.guessOdds);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.error("解析获取json文件有误",e);
        }
    }

    @Override
    protected void onBindFooterViewHolder(CustomRecyclerAdapter.BottomViewHolder footerViewHolder, int footerType) {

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
        TextView tv_time_hour;
        TextView tv_time_data;
        TextView tv_time_week;
        TextView tv_guess_match;
        TextView tv_play_type;
        TextView tv_match_result;
        TextView tv_match_bill;
        TextView tv_win_bill;
        TextView tv_result_rang;
        TextView tv_result_num;
        TextView tv_result_win;
        ImageView iv_match_result;
        public ContentViewHolder(View contentView) {
            super(contentView);
        }
    }
}

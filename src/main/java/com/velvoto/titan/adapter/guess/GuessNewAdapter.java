/*
 * Shows one match's betting markets as a list of cards, each holding a grid of odds. The
 * constructor first reshapes the caller's list in place, replacing the correct-score entry with
 * three pieces, and then starts a balance request. onBindViewHolder picks a title, icon and column
 * count from each entry's odds code and builds a fresh OddsDataAdapter grid for that entry. Each
 * grid gets this adapter, the match id and the sale end time, and setGvh keeps at most one
 * GuessViewHolder selected at a time. Because entries are removed from and added to the list it is
 * given, that list must be mutable.
 */
package com.velvoto.titan.adapter.guess;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.guess.GuessBillAmount;
import com.velvoto.titan.bean.guess.GuessDetailNewBean;
import com.velvoto.titan.bean.guess.GuessDetailOddsData;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.CommunityRecyclerView;
import com.velvoto.titan.view.DividerItemDecoration;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class GuessNewAdapter extends RecyclerView.Adapter<GuessNewAdapter.ViewHolder> {

    /**
     * The constructor's list itself, shared with the caller; initDate changes its length and order
     * before any row is bound.
     */
    private List<GuessDetailNewBean> detailNewBean = null;
    private Activity activity;
    private Context context;
    /**
     * Set only when initDate finds a CRS entry, and stay null when there is none.
     */
    private GuessDetailNewBean winDetailNewBean;
    private GuessDetailNewBean FlowDetailNewBean;
    private GuessDetailNewBean LoseDetailNewBean;
    /**
     * The grid adapter from the most recent bind; each bind replaces it.
     */
    private OddsDataAdapter adapter;
    /**
     * Both are read from the first entry and keep their defaults of 0 when the list is null or
     * empty.
     */
    private int matchId;
    private long endSellDate;

    public GuessNewAdapter(Context context, Activity activity, List<GuessDetailNewBean> items) {
        this.activity=activity;
        this.context = context;
        this.detailNewBean = items;
        // Runs before the adapter is attached, so the RecyclerView only ever sees the already
        // split list.
        initDate();
        initGuessMoney();
    }

    @Override
    public int getItemCount() {
        return detailNewBean == null ? 0 : detailNewBean.size();
    }

    /**
     * Splits each CRS entry into CRS1, CRS2 and CRS3 entries at fixed positions in its odds list.
     * The other entries are left as they are.
     */
    private void initDate() {
        if (detailNewBean!=null && detailNewBean.size()>0) {
            matchId = detailNewBean.get(0).getMatch_id();
            endSellDate = detailNewBean.get(0).getEnd_sell_date();
            for (int i = 0; i < detailNewBean.size(); i++) {
                if ("CRS".equals(detailNewBean.get(i).getOdds_code())) {
                    List<GuessDetailOddsData> odds_data = detailNewBean.get(i).getOdds_data();
                    // subList returns views that share storage with odds_data, and the fixed cut
                    // points need at least 18 entries or subList throws IndexOutOfBoundsException.
                    // For example, with 31 entries win gets indices 0 to 12 (13 items), flow gets
                    // 13 to 17 (5 items) and lose gets 18 to 30 (13 items).
                    List<GuessDetailOddsData> win = odds_data.subList(0, 13);
                    List<GuessDetailOddsData> flow = odds_data.subList(13, 18);
                    List<GuessDetailOddsData> lose = odds_data.subList(18, odds_data.size());

                    detailNewBean.remove(i);

                    winDetailNewBean = new GuessDetailNewBean();
                    FlowDetailNewBean = new GuessDetailNewBean();
                    LoseDetailNewBean = new GuessDetailNewBean();
                    winDetailNewBean.setOdds_data(win);
                    winDetailNewBean.setOdds_code("CRS1");

                    FlowDetailNewBean.setOdds_data(flow);
                    FlowDetailNewBean.setOdds_code("CRS2");

                    LoseDetailNewBean.setOdds_data(lose);
                    LoseDetailNewBean.setOdds_code("CRS3");

                    // The pieces are added at the end, so score cards always follow the other
                    // markets. Their codes no longer equal "CRS", so the loop does not split them
                    // again when it reaches them.
                    detailNewBean.add(winDetailNewBean);
                    detailNewBean.add(FlowDetailNewBean);
                    detailNewBean.add(LoseDetailNewBean);
                }
            }       
        } 
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guess_new, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final GuessDetailNewBean bean = detailNewBean.get(position);
        List<GuessDetailOddsData> odds_data = bean.getOdds_data();
        String odds_code = bean.getOdds_code();
        // Match id and sale end time are always taken from the first bean before the split, so
        // every row is treated as the same match.
        int mensdata=matchId;
        long end_sale_date=endSellDate;
        // Reset on every bind because holders are recycled; only the HHAD branch makes it visible
        // again.
        holder.tvNewHhad.setVisibility(View.GONE);
        // The grid has 3 columns for HAD, HHAD and HAFU, 4 for TTG and 5 for the three score
        // pieces. The title row and score label are set up by whichever init method a branch
        // calls.
        if ("HAD".equals(odds_code)) {//胜平负

            initFirstData(odds_data, holder.rlNewContent, holder.tvNewTitle, holder.ivNewIcon, holder.llNewTitle, holder.tvScoreDetial, "胜平负", 3, R.mipmap.icon_vs,odds_code,mensdata,null,end_sale_date);

        } else if ("HHAD".equals(odds_code)) {//让球胜平负

            // Shows the handicap value next to the title, and the same string is also handed to
            // the grid.
            initFixOdds(holder.tvNewHhad, bean.getFixedodds());
            String fixedodds = detailNewBean.get(position).getFixedodds();
            initFirstData(odds_data, holder.rlNewContent, holder.tvNewTitle, holder.ivNewIcon, holder.llNewTitle, holder.tvScoreDetial, "让球胜平负", 3, R.mipmap.icon_rang_vs,odds_code,mensdata,fixedodds,end_sale_date);

        } else if ("TTG".equals(odds_code)) {//总进球数

            initFirstData(odds_data, holder.rlNewContent, holder.tvNewTitle, holder.ivNewIcon, holder.llNewTitle, holder.tvScoreDetial, "总进球数", 4, R.mipmap.icon_total,odds_code,mensdata,null,end_sale_date);

        } else if ("HAFU".equals(odds_code)) {//半全场胜平负

            initFirstData(odds_data, holder.rlNewContent, holder.tvNewTitle, holder.ivNewIcon, holder.llNewTitle, holder.tvScoreDetial, "半全场胜平负", 3, R.mipmap.icon_ban_quan,odds_code,mensdata,null,end_sale_date);

        } else if ("CRS1".equals(odds_code)) {//比分--胜

            // Only this first score piece shows the title row; it also gets the score label and
            // extra bottom padding.
            initCrsData(odds_data, holder.rlNewContent, holder.tvNewTitle, holder.ivNewIcon, holder.llNewTitle, holder.tvScoreDetial, "比分", 5, R.mipmap.icon_score,odds_code,mensdata,null,end_sale_date);

        } else if ("CRS2".equals(odds_code)) {//比分--平局

            // CRS2 and CRS3 hide the title row and show only a label with its own background and
            // text above their grids.
            initLastData(odds_data, holder.rlNewContent, holder.tvNewTitle, holder.ivNewIcon, holder.llNewTitle, holder.tvScoreDetial, "比分", 5, R.mipmap.icon_score, R.drawable.shape_blue_flow, "平局",odds_code,mensdata,null,end_sale_date);

        } else if ("CRS3".equals(odds_code)) {//比分--负

            initLastData(odds_data, holder.rlNewContent, holder.tvNewTitle, holder.ivNewIcon, holder.llNewTitle, holder.tvScoreDetial, "比分", 5, R.mipmap.icon_score, R.drawable.shape_green_lose, "主负",odds_code,mensdata,null,end_sale_date);

        }



    }


    /**
     * A leading "+" selects one colour and any other first character selects the other. For
     * example, "+1" gets color_ff3334 and "-1" gets color_048804. An empty string leaves the view
     * visible with its text and colour unchanged.
     */
    private void initFixOdds(TextView tvNewHhad, String fixedodds) {
        tvNewHhad.setVisibility(View.VISIBLE);
        if (!"".equals(fixedodds)) {
            if ("+".equals(fixedodds.substring(0, 1))) {
                tvNewHhad.setTextColor(ContextCompat.getColor(context, R.color.color_ff3334));
            } else {
                tvNewHhad.setTextColor(ContextCompat.getColor(context, R.color.color_048804));
            }
            tvNewHhad.setText(fixedodds);
        }
    }

    /**
     * Shows the title row, hides the score label, then fills the grid, title text and icon.
     */
    private void initFirstData(List<GuessDetailOddsData> odds_data, CommunityRecyclerView rl_new_content, TextView tvNewTitle, ImageView ivNewIcon, LinearLayout llNewTitle, TextView tvScoreDetial, String s, int spanCount, int icon,String oddsType,int match_id,String fixedodds,long end_sale_date) {
        llNewTitle.setVisibility(View.VISIBLE);
        tvScoreDetial.setVisibility(View.GONE);

        initRecycleView(rl_new_content, odds_data, spanCount,oddsType,match_id,fixedodds,end_sale_date);

        tvNewTitle.setText(s);
        ivNewIcon.setBackgroundResource(icon);
    }

    /**
     * Like initFirstData, but also shows the score label and pads the title row 10dp at the
     * bottom, converted to pixels by DensityUtils.dip2px.
     */
    private void initCrsData(List<GuessDetailOddsData> odds_data, CommunityRecyclerView rl_new_content, TextView tvNewTitle, ImageView ivNewIcon, LinearLayout llNewTitle, TextView tvScoreDetial, String s, int spanCount, int icon,String oddsType,int match_id,String fixedodds,long end_sale_date) {
        llNewTitle.setVisibility(View.VISIBLE);
        tvScoreDetial.setVisibility(View.VISIBLE);
        llNewTitle.setPadding(0, 0, 0, DensityUtils.dip2px(10));

        initRecycleView(rl_new_content, odds_data, spanCount,oddsType,match_id,fixedodds,end_sale_date);

        tvNewTitle.setText(s);
        ivNewIcon.setBackgroundResource(icon);
    }

    /**
     * Hides the title row and shows the score label with the given background shape and text. The
     * title and icon are still written into the hidden views.
     */
    private void initLastData(List<GuessDetailOddsData> odds_data, CommunityRecyclerView rl_new_content, TextView tvNewTitle, ImageView ivNewIcon, LinearLayout llNewTitle, TextView tvScoreDetial, String s, int spanCount, int icon, int shape_blue_flow, String s1,String oddsType,int match_id,String fixedodds,long end_sale_date) {
        llNewTitle.setVisibility(View.GONE);
        tvScoreDetial.setVisibility(View.VISIBLE);
        tvScoreDetial.setBackgroundResource(shape_blue_flow);
        tvScoreDetial.setText(s1);

        initRecycleView(rl_new_content, odds_data, spanCount,oddsType,match_id,fixedodds,end_sale_date);

        tvNewTitle.setText(s);
        ivNewIcon.setBackgroundResource(icon);
    }

    /**
     * Makes a new GridLayoutManager and OddsDataAdapter on every bind, so a recycled card's grid
     * always reflects the entry now bound to it.
     */
    private void initRecycleView(CommunityRecyclerView rl_new_content, List<GuessDetailOddsData> list_BF, int spanCount,String oddsType,int match_id,String fixedodds,long end_sale_date) {
        rl_new_content.setLayoutManager(new GridLayoutManager(context, spanCount));
        // Passes this adapter along with the match-wide id, handicap and sale end time.
        adapter=new OddsDataAdapter(activity,this,context, list_BF,oddsType,match_id,fixedodds,end_sale_date);
        rl_new_content.setAdapter(adapter);

        // One divider decoration is added per orientation, both using the bg_divider_item
        // drawable.
        DividerItemDecoration vertical = new DividerItemDecoration(context, 1, R.drawable.bg_divider_item);
        DividerItemDecoration horizontal = new DividerItemDecoration(context, 0, R.drawable.bg_divider_item);
        rl_new_content.addItemDecoration(vertical);
        rl_new_content.addItemDecoration(horizontal);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvNewHhad;
        private ImageView ivNewIcon;
        private TextView tvNewTitle;
        private LinearLayout llNewTitle;
        private TextView tvScoreDetial;
        private CommunityRecyclerView rlNewContent;

        public ViewHolder(View itemView) {
            super(itemView);
            tvNewHhad = itemView.findViewById(R.id.tv_new_hhad);
            ivNewIcon = itemView.findViewById(R.id.iv_new_icon);
            tvNewTitle = itemView.findViewById(R.id.tv_new_title);
            llNewTitle = itemView.findViewById(R.id.ll_new_title);
            tvScoreDetial = itemView.findViewById(R.id.tv_score_detial);
            rlNewContent = itemView.findViewById(R.id.rl_new_content);
        }
    }

    /**
     * The one holder currently shown as selected; it is null until setGvh is first called.
     */
    private GuessViewHolder gvh;
    /*
        ui控制当前选中的GuessViewHolder
     */
    public void setGvh(GuessViewHolder gvh) {
        /*如果当前有选中的GuessViewHolder，先设置为不选中状态，
            再替换为传入的GuessViewHolder并设置为选中状态
        */
        if (this.gvh != null){
            this.gvh.setSelected(false);
        }
        this.gvh = gvh;
        this.gvh.setSelected(true);
    }

    private int amountMoney;//用户余额
    /**
     * Called once from the constructor; the result arrives through the callback, not as a return
     * value.
     */
    private void initGuessMoney() {
        String url;
        // A logged-out user gets the same endpoint with an empty userId value.
        if (SPUtils.getInstance().isLogin()) {
            url = UrlManager.get_footOdds_findUserGuessBill() + "?userId=" + SPUtils.getInstance().getUid();
        } else {
            url = UrlManager.get_footOdds_findUserGuessBill() + "?userId=";
        }
        NetworkUtils.getInstance().get(url, new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                GuessBillAmount guessBill = JsonParserUtils.paserGuessBill(result);
                // Both checks must pass, otherwise the stored balance is left as it was.
                if ("success".equals(guessBill.getType()) && guessBill.getContent()!=null) {
                    amountMoney = guessBill.getContent().getAmountMoney();
                    // Written to SPUtils as well as to the field.
                    SPUtils.getInstance().setAmountMoney(amountMoney);
                }
            }

            @Override
            public void error(Call call, IOException e) {
            }
        });               
    }
}

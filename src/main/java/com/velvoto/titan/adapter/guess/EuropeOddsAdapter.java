/*
 * Shows a European odds table in a RecyclerView: position 0 is a title row from
 * item_europe_odds_title, and each later position binds one EuropeOddsDetail from the list given
 * to the constructor. Each data row shows the cn text, the current win, draw and lose values, and
 * their _s counterparts. setShengColor colors all three current values by whether each rose, held
 * or fell against its _s value. Row backgrounds alternate by data index. The adapter keeps the
 * caller's list reference and reads it on every bind.
 */
package com.velvoto.titan.adapter.guess;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.guess.EuropeOddsDetail;

import java.util.List;

public class EuropeOddsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only position 0 maps to TYPE1; every data row maps to TYPE2.
     */
    private final int TYPE1 = 1;//标题
    private final int TYPE2 = 2;//表格
    private Context context;
    private List<EuropeOddsDetail> europeOddsDetails;
    private View mView;

    public EuropeOddsAdapter(Context context, List<EuropeOddsDetail> europeOddsDetails) {
        this.context = context;
        this.europeOddsDetails = europeOddsDetails;
    }

    @Override
    public int getItemCount() {
        // The title takes one extra slot: 4 details give 5 items, an empty list gives just the
        // title, and a null list gives 0 with no title.
        return europeOddsDetails == null ? 0 :europeOddsDetails.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the title. Every other position returns TYPE2, whichever of the two return
        // lines it reaches.
        if (position == 0) return TYPE1;
        else if (position > 0 && position < europeOddsDetails.size() + 1) return TYPE2;
        return TYPE2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE1:
                // The title layout is inflated without attaching it to parent; RecyclerView
                // attaches it itself.
                mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_europe_odds_title, parent, false);
                return new OddsTitleHolder(mView);
            case TYPE2:
                mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_europe_odds_data, parent, false);
                return new OddsDataHolder(mView);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The title needs no binding. A data row subtracts one for the title, so adapter position
        // 1 reads list element 0.
        switch (getItemViewType(position)) {
            case TYPE2:
                OddsData((OddsDataHolder) holder, position - 1);
                break;
        }
    }

    /**
     * 数据
     */
    private void OddsData(OddsDataHolder holder, int position) {
        // The index here is already header-adjusted and runs from 0 to size-1.
        final EuropeOddsDetail europeOddsDetail = europeOddsDetails.get(position);

        holder.tvOddsCn.setText(europeOddsDetail.getCn());
        holder.tvWin.setText(europeOddsDetail.getWin());
        holder.tvDraw.setText(europeOddsDetail.getDraw());
        holder.tvLose.setText(europeOddsDetail.getLose());

        holder.tvWinS.setText(europeOddsDetail.getWin_s());
        holder.tvDrawS.setText(europeOddsDetail.getDraw_s());
        holder.tvLoseS.setText(europeOddsDetail.getLose_s());

        // If any string does not parse as a number, the row keeps its texts in the default color.
        try {
            // All six values are parsed before any column is colored. A bad or null string
            // therefore throws before setShengColor runs, and all three columns are reset together
            // in the catch rather than left half-colored.
            double win = Double.parseDouble(europeOddsDetail.getWin());
            double draw = Double.parseDouble(europeOddsDetail.getDraw());
            double lose = Double.parseDouble(europeOddsDetail.getLose());

            double win_s = Double.parseDouble(europeOddsDetail.getWin_s());
            double draw_s = Double.parseDouble(europeOddsDetail.getDraw_s());
            double lose_s = Double.parseDouble(europeOddsDetail.getLose_s());

            //设置第一列值的 升--降颜色
            setShengColor(win_s, win, holder.tvWin, R.color.color_f33a28, R.color.color_444444, R.color.color_048804);

            //设置第二列值的 升--降颜色
            setShengColor(draw_s, draw, holder.tvDraw, R.color.color_f33a28, R.color.color_444444, R.color.color_048804);

            //设置第三列值的 升--降颜色
            setShengColor(lose_s, lose, holder.tvLose, R.color.color_f33a28, R.color.color_444444, R.color.color_048804);
        } catch (NumberFormatException | NullPointerException e) {
            // Recycled rows can still carry an earlier item's up or down color, so each column is
            // set back to the default here.
            holder.tvWin.setTextColor(ContextCompat.getColor(context, R.color.color_444444));
            holder.tvDraw.setTextColor(ContextCompat.getColor(context, R.color.color_444444));
            holder.tvLose.setTextColor(ContextCompat.getColor(context, R.color.color_444444));
        }

        // Stripes use the data index: index 0 gets color_ffffff, index 1 gets color_f5f5f5, index
        // 2 gets color_ffffff again.
        if (position % 2 == 0)
            holder.llOddsData.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ffffff));
        else
            holder.llOddsData.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f5f5f5));
    }

    //处理升--降 颜色
    private void setShengColor(double s1, double s2, TextView tvName,
                               int upColor, int defColor, int downColor) {
        // s1 is the _s value and s2 the current one. For example, s1 3.40 with s2 3.60 picks
        // upColor, s2 3.40 picks defColor and s2 3.20 picks downColor; every call sets exactly one
        // of these.
        if (s2 > s1) {//升
            tvName.setTextColor(ContextCompat.getColor(context, upColor));
        } else if (s1 == s2) {//相等
            tvName.setTextColor(ContextCompat.getColor(context, defColor));
        } else {//降
            tvName.setTextColor(ContextCompat.getColor(context, downColor));
        }
    }

    /**
     * 标题
     */
    public class OddsTitleHolder extends RecyclerView.ViewHolder {

        public OddsTitleHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 数据
     */
    public class OddsDataHolder extends RecyclerView.ViewHolder {

        private TextView tvOddsCn;
        private TextView tvWin;
        private TextView tvDraw;
        private TextView tvLose;
        private TextView tvWinS;
        private TextView tvDrawS;
        private TextView tvLoseS;
        private LinearLayout llOddsData;

        public OddsDataHolder(View itemView) {
            super(itemView);
            // These ids must exist in item_europe_odds_data; a missing one leaves its field null,
            // and OddsData would then throw when setting text on it.
            tvOddsCn = itemView.findViewById(R.id.tv_odds_cn);
            tvWin = itemView.findViewById(R.id.tv_win);
            tvWinS = itemView.findViewById(R.id.tv_win_s);
            tvDraw = itemView.findViewById(R.id.tv_draw);
            tvDrawS = itemView.findViewById(R.id.tv_draw_s);
            tvLose = itemView.findViewById(R.id.tv_lose);
            tvLoseS = itemView.findViewById(R.id.tv_lose_s);
            llOddsData = itemView.findViewById(R.id.ll_odds_data);
        }
    }
}

/*
 * Shows an odds table in a RecyclerView: position 0 is a title row from item_asia_odds_title, and
 * each later position binds one AsiaOddsDetail from the list given to the constructor. Each data
 * row shows the cn text and three value pairs. The first two current values are colored against
 * their _s counterparts through setShengColor. Row backgrounds alternate by data index. The
 * adapter keeps the list reference it was given, so after changing that list the caller has to use
 * the RecyclerView notify methods.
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
import com.velvoto.titan.bean.guess.AsiaOddsDetail;

import java.util.List;

public class AsiaOddsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only position 0 maps to TYPE1 (see getItemViewType); TYPE2 covers every data row after it.
     */
    private final int TYPE1 = 1;//表头
    private final int TYPE2 = 2;//表主题内容
    private Context context;
    private List<AsiaOddsDetail> asiaOddsDetails;
    private View mView;

    public AsiaOddsAdapter(Context context, List<AsiaOddsDetail> asiaOddsDetails) {
        this.context = context;
        this.asiaOddsDetails = asiaOddsDetails;
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the title row: a list of 5 gives 6 items, and an empty list gives 1
        // (title only). A null list gives 0, so not even the title is shown.
        return asiaOddsDetails == null ? 0 :asiaOddsDetails.size()+1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE1:
                mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_asia_odds_title, parent, false);
                return new OddsTitleHolder(mView);
            case TYPE2:
                mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_asia_odds_data, parent, false);
                return new OddsDataHolder(mView);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The title row needs no binding; data rows shift back by one to skip it, so adapter
        // position 3 reads list element 2.
        switch (getItemViewType(position)) {
            case TYPE2:
                OddsData((OddsDataHolder) holder, position - 1);
                break;
        }
    }

    private void OddsData(OddsDataHolder holder, int position) {
        // The index is already header-adjusted, so it runs from 0 to size-1 of the list.
        final AsiaOddsDetail asiaOddsDetail = asiaOddsDetails.get(position);

        holder.tvOddsCn.setText(asiaOddsDetail.getCn());
        holder.tvO1.setText(asiaOddsDetail.getO1());
        holder.tvO2.setText(asiaOddsDetail.getO2());
        holder.tvO3.setText(asiaOddsDetail.getO3());

        holder.tvO1S.setText(asiaOddsDetail.getO1_s());
        holder.tvO2S.setText(asiaOddsDetail.getO2_s());
        holder.tvO3S.setText(asiaOddsDetail.getO3_s());

        // If any string does not parse as a number, the row keeps its texts in the default color.
        try {
            // All four values are parsed before either column is colored. A bad string, or a null
            // one (parseDouble throws NullPointerException on null), therefore aborts before any
            // color is set, and both columns go through the catch together.
            double o1 = Double.parseDouble(asiaOddsDetail.getO1());
            double o2 = Double.parseDouble(asiaOddsDetail.getO2());

            double o1_s = Double.parseDouble(asiaOddsDetail.getO1_s());
            double o2_s = Double.parseDouble(asiaOddsDetail.getO2_s());

            //设置第一列值的 升--降颜色
            setShengColor(o1_s, o1, holder.tvO1, R.color.color_f33a28, R.color.color_444444, R.color.color_048804);
            //设置第二列值的 升--降颜色
            setShengColor(o2_s, o2, holder.tvO2, R.color.color_f33a28, R.color.color_444444, R.color.color_048804);
        } catch (NumberFormatException | NullPointerException e) {
            // Rows are recycled, so without this reset a row could keep the up or down color left
            // by the item it showed before.
            holder.tvO1.setTextColor(ContextCompat.getColor(context, R.color.color_444444));
            holder.tvO2.setTextColor(ContextCompat.getColor(context, R.color.color_444444));
        }

        // Stripes follow the data index, not the adapter position: the first data row (index 0)
        // gets color_ffffff, the second color_f5f5f5, and so on.
        if (position % 2 == 0)
            holder.llOddsData.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ffffff));
        else
            holder.llOddsData.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f5f5f5));
    }

    //处理升--降 颜色
    private void setShengColor(double s1, double s2, TextView tvName,
                               int upColor, int defColor, int downColor) {
        // s1 is the _s value and s2 the current one. For example, s1 0.85 with s2 0.90 picks
        // upColor, and s2 0.80 picks downColor; exactly one of the three colors is applied on
        // every call.
        if (s2 > s1) {//升
            tvName.setTextColor(ContextCompat.getColor(context, upColor));
        } else if (s1 == s2) {//相等
            tvName.setTextColor(ContextCompat.getColor(context, defColor));
        } else {//降
            tvName.setTextColor(ContextCompat.getColor(context, downColor));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE1;
        else return TYPE2;
    }

    /**
     * 表格（标题）
     */
    public class OddsTitleHolder extends RecyclerView.ViewHolder {

        public OddsTitleHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 表格（数据）
     */
    public class OddsDataHolder extends RecyclerView.ViewHolder {

        private TextView tvOddsCn;
        private TextView tvO1;
        private TextView tvO2;
        private TextView tvO3;
        private TextView tvO1S;
        private TextView tvO2S;
        private TextView tvO3S;
        private LinearLayout llOddsData;

        public OddsDataHolder(View itemView) {
            super(itemView);
            // These ids must exist in item_asia_odds_data; a missing one leaves its field null,
            // and OddsData would then throw when setting text on it.
            tvOddsCn = itemView.findViewById(R.id.tv_odds_cn);
            tvO1 = itemView.findViewById(R.id.tv_o1);
            tvO1S = itemView.findViewById(R.id.tv_o1_s);
            tvO2 = itemView.findViewById(R.id.tv_o2);
            tvO2S = itemView.findViewById(R.id.tv_o2_s);
            tvO3 = itemView.findViewById(R.id.tv_o3);
            tvO3S = itemView.findViewById(R.id.tv_o3_s);
            llOddsData = itemView.findViewById(R.id.ll_odds_data);
        }
    }
}

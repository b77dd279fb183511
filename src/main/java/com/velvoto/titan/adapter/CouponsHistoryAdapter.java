/*
 * Lists redeemed exchange coupons. Each row shows the amount with its type name, the coupon name,
 * the code and a redemption time whose time part is coloured. The adapter holds the list passed in
 * and changes it in place through resetList and appendList. Both end with notifyDataSetChanged, so
 * the RecyclerView redraws every row.
 */
package com.velvoto.titan.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.Coupons;
import com.velvoto.titan.utils.DateFormedUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换券
 */
public class CouponsHistoryAdapter extends RecyclerView.Adapter<CouponsHistoryAdapter.CouponsHistoryViewHolder> {

    /**
     * This is the caller's own list, so clear and addAll here also change it for the caller.
     */
    private final ArrayList<Coupons> mCouponsList;

    public CouponsHistoryAdapter(ArrayList<Coupons> couponsList) {
        mCouponsList = couponsList;
    }
    @NonNull
    @Override
    public CouponsHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupons, parent, false);
        return new CouponsHistoryViewHolder(view);
    }

    /**
     * Clears first and then reuses appendList, so a null or empty list empties the display and
     * still triggers a refresh.
     */
    public void resetList(List<Coupons> list) {
        mCouponsList.clear();
        appendList(list);
    }

    public void appendList(List<Coupons> list ) {
        // Null or empty input adds nothing, but the refresh below still runs.
        if (list != null && list.size() > 0) {
            mCouponsList.addAll(list);

        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CouponsHistoryViewHolder holder, int position) {
        Coupons coupons = mCouponsList.get(position);
        // Joins amount and typeName with no separator; for example, 10 and "X" give "10X".
        holder.tv_coupons_num.setText(coupons.amount + coupons.typeName);
        holder.tv_coupons_type.setText(coupons.name);
        holder.tv_coupons_id.setText("券码："+ coupons.code);
        String changeTime = "兑换时间：" + DateFormedUtils.getNeedModelTimeOuter(coupons.createDate);
        // The span starts at 5, the length of the "兑换时间：" prefix, and ends at the full text
        // length, so only the formatted time is coloured. For a 16-character time it covers
        // indexes 5 to 21. changeTime is built from the same parts and is used only to measure
        // that end.
        SpannableString spanText = new SpannableString("兑换时间：" + DateFormedUtils.getNeedModelTimeOuter(coupons.createDate));
        spanText.setSpan(new ForegroundColorSpan(0xFF2AA1F2), 5, changeTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tv_exchange_time.setText(spanText);

    }

    @Override
    public int getItemCount() {
        return mCouponsList.size();
    }

    /**
     * Looks the views up once per holder, not on every bind.
     */
    class CouponsHistoryViewHolder extends RecyclerView.ViewHolder{
        TextView tv_coupons_num;
        TextView tv_coupons_type;
        TextView tv_coupons_id;
        TextView tv_exchange_time;
        CouponsHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_coupons_num = itemView.findViewById(R.id.tv_coupons_num);
            tv_coupons_type = itemView.findViewById(R.id.tv_coupons_type);
            tv_coupons_id = itemView.findViewById(R.id.tv_coupons_id);
            tv_exchange_time = itemView.findViewById(R.id.tv_exchange_time);
        }

    }


}

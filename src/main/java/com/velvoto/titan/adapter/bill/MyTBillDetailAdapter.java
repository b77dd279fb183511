/*
 * Shows wallet records as bill-detail rows, each with the record's remark, its creation time and a
 * signed amount coloured by record type. The adapter creates one ViewHolder type, and the bind
 * step casts to it before filling its three text views.
 */
package com.velvoto.titan.adapter.bill;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.WalletRecords;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.MathUtils;

public class MyTBillDetailAdapter extends CustomAdapter<WalletRecords.WalletRecord, CustomViewHolder> {
    public MyTBillDetailAdapter(EventActivity activity) {
        super(activity);
    }

    @Override
    protected CustomViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_guessbill_detail, parent, false));
    }

    @Override
    protected void onBindViewHolder(CustomViewHolder holder, WalletRecords.WalletRecord record, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        initData((ViewHolder) holder, record);
    }

    private void initData(ViewHolder holder, WalletRecords.WalletRecord record) {

        holder.tv_guess_type.setText(record.remark);

        // createTime and the time view are passed to CommonUtils.showTodayTime with flag 1, which
        // fills that view.
        CommonUtils.showTodayTime(record.createTime,holder.tv_guess_time,1);

        // Type 0 is shown as income, with a leading + in color_ff3334. Every other type gets a
        // leading - in color_048804, and the amount goes through the "0.00" pattern either way.
        if(record.type==0){
        holder.tv_guess_detail.setText("+"+ MathUtils.getDouble(record.amount,"0.00"));
        holder.tv_guess_detail.setTextColor(ContextCompat.getColor(activity, R.color.color_ff3334));

        }else{
            holder.tv_guess_detail.setText("-"+ MathUtils.getDouble(record.amount,"0.00"));
            holder.tv_guess_detail.setTextColor(ContextCompat.getColor(activity, R.color.color_048804));
        }
    }

    public class ViewHolder extends CustomViewHolder {

        TextView tv_guess_type;
        TextView tv_guess_detail;
        TextView tv_guess_time;
        public ViewHolder(View itemView) {
            super(itemView);

        }
    }
}

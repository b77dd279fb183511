/*
 * Binds recharge options into list rows: each TTNews item's title goes into the gold text and its
 * amount, prefixed with a yuan sign, into the money text, using one row layout for every view
 * type.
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

public class RechargeAdapter extends CustomAdapter<TTNews, RechargeAdapter.ViewHolder> {

    public RechargeAdapter(EventActivity activity) {
        super(activity);
    }

    @Override
    protected RechargeAdapter.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup container, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.list_item_activity_recharge, container, false));
    }

    @Override
    protected void onBindViewHolder(RechargeAdapter.ViewHolder holder, TTNews ttNews, int position) {
        holder.tv_gold.setText(ttNews.title);
        // The amount is appended as is after the yuan sign, so an amount of 30 shows as ¥30.
        holder.tv_money.setText("¥" + ttNews.amount);
    }

    public class ViewHolder extends CustomViewHolder {
        TextView tv_gold;
        TextView tv_money;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}

/*
 * Renders the history of membership openings and renewals through the CustomAdapter base, whose
 * hooks hand over an inflater for row creation and the bound item for each position. Each row
 * shows a tier icon chosen from the member type id, the item's name, the amount with a currency
 * suffix, the order number and the order date formatted by DateFormedUtils.
 */
package com.velvoto.titan.adapter.member;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.member.MemberRecordDetail;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.utils.DateFormedUtils;

/**
 *
 * 功能描述:     开通、续费记录适配器
 */
public class MemberRecordAdapter extends CustomAdapter<MemberRecordDetail,MemberRecordAdapter.ViewHolder>{

    /**
     * The activity is passed straight to the base class, which owns how items are stored and
     * delivered to onBindViewHolder.
     */
    public MemberRecordAdapter(EventActivity context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater from, ViewGroup parent, int viewType) {
        return new ViewHolder(from.inflate(R.layout.item_member_record,parent,false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, MemberRecordDetail item, int position) {
        // Types 1 and 2 pick their own icons, and every other id falls back to the third icon.
        // This is the same mapping MemberDeadlineAdapter uses, so both must change together to
        // stay consistent.
        if (item.getMemberTypeId() == 1){
            holder.ivMemberIcon.setBackgroundResource(R.mipmap.icon_detail_argent);
        }else if (item.getMemberTypeId() == 2){
            holder.ivMemberIcon.setBackgroundResource(R.mipmap.icon_detail_gold);
        }else {
            holder.ivMemberIcon.setBackgroundResource(R.mipmap.icon_detail_jewel);
        }
        holder.tvMemberName.setText(item.getName());
        // The amount is appended through plain string conversion, with no rounding or number
        // formatting here.
        holder.tvMemberMoney.setText(item.getAmount()+"元");
        holder.tvOrderNum.setText("订单编号："+item.getOrderNo());
        // The raw order date is converted for display by DateFormedUtils, which decides the output
        // pattern.
        holder.tvMemberData.setText(DateFormedUtils.getNeedModelTimeOuter(item.getOrderDate()));
    }

    /**
     * The view lookups run once per created row, so each bind only sets values on the cached
     * fields.
     */
    public class ViewHolder extends CustomViewHolder{
        TextView tvMemberData;
        TextView tvMemberMoney;
        TextView tvMemberName;
        TextView tvOrderNum;
        ImageView ivMemberIcon;
        public ViewHolder(View itemView) {
            super(itemView);
            tvMemberData = itemView.findViewById(R.id.tv_member_data);
            tvMemberMoney = itemView.findViewById(R.id.tv_member_money);
            tvMemberName = itemView.findViewById(R.id.tv_member_name);
            tvOrderNum = itemView.findViewById(R.id.tv_order_num);
            ivMemberIcon = itemView.findViewById(R.id.iv_member_icon);
        }
    }
}

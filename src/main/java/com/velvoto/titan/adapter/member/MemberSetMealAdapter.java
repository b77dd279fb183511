/*
 * Lists membership packages as a single-choice list. Each row shows the name, the price, an
 * optional struck-through original price and a checkbox whose checked state is stored on the item
 * itself. A click marks that package's id as the checked one, rebinds every row and posts an event
 * for MyVipActivity on the main thread with the clicked position under "type". Only the first row
 * uses the recommended background.
 */
package com.velvoto.titan.adapter.member;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.member.MyVipActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.member.MemberSetmealDetail;
import com.velvoto.titan.utils.MathUtils;

import java.util.List;

/**
 *
 * 功能描述:    会员级别列表适配器
 */
public class MemberSetMealAdapter extends RecyclerView.Adapter<MemberSetMealAdapter.ViewHolder>{

    private final List<MemberSetmealDetail> setmealDetails ;
    private final Context context;
    private final LayoutInflater inflater;
    private int checkPosition;
    public MemberSetMealAdapter(Context mContext, List<MemberSetmealDetail> list){
        this.context = mContext;
        this.setmealDetails = list;
        this.inflater = LayoutInflater.from(mContext);
    }
    @Override
    public int getItemCount() {
        // There is no null check, so the list passed to the constructor must not be null, unlike
        // in the other member adapters.
        return setmealDetails.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_member_setmeal,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final MemberSetmealDetail item = setmealDetails.get(position);
        holder.tvMemberType.setText(item.getName());
        // Discounted items show the original price from getPrice_discount_android. The others hide
        // the view, so a recycled row does not keep an earlier row's struck price.
        if (item.isDiscount()){
            holder.tv_discount.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString spannableString = new SpannableString("原价："+MathUtils.getDoubleStr(item.getPrice_discount_android())+"元");
            //设置删除线：
            spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(spannableString);
            holder.tv_discount.setText(builder);
        }else {
            holder.tv_discount.setVisibility(View.GONE);
        }
        // The checked state comes from the model, not the view, so a recycled checkbox always
        // reflects its current item.
        holder.cbCheck.setChecked(item.isCheck());
        // The else branch is needed because holders are recycled: a holder first bound at position
        // 0 would otherwise keep the recommended background elsewhere.
        if (position == 0 ){
            holder.cbCheck.setBackground(context.getResources().getDrawable(R.drawable.cb_vip_recommend_selector));
        }else {
            holder.cbCheck.setBackground(context.getResources().getDrawable(R.drawable.cb_vip_selector));
        }
        holder.tv_price.setText(MathUtils.getDoubleStr(item.getPrice_android()));
        // The listener captures this bind's item and position. Every click causes all rows to be
        // rebound, which replaces each listener with current values.
        holder.cbCheck.setOnClickListener(v->{
            // Matching is by id rather than position, so if two packages share an id, both end up
            // checked.
            refreshList(setmealDetails,item.getId());
            EventMessage message = new EventMessage(EventType.REGIST_SUCCESS, MyVipActivity.class);
            // The receiver gets the row index, not the package id, so it depends on the same list
            // order as this adapter.
            message.putData("type",position);
            EventPost.postMainThread(message);
        });
    }

    /**
     * Walks the whole list, setting check to true only where the id matches, and notifies each
     * index. For example, with three items and a click on the middle one, all three rows rebind,
     * and the previous choice clears without being tracked.
     */
    private void refreshList(List<MemberSetmealDetail> setmealDetails, int id) {
        for (int i = 0; i < setmealDetails.size(); i++) {
            MemberSetmealDetail detail = setmealDetails.get(i);
            if (detail.getId() == id) {
                detail.setCheck(true);
            }else {
                detail.setCheck(false);
            }
            // Notifying every row rather than just the old and new choices costs one rebind per
            // item, but it needs no record of the previous selection.
            notifyItemChanged(i);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        CheckBox cbCheck;
        TextView tvMemberType;
        TextView tv_price;
        TextView tv_discount;
        public ViewHolder(View itemView) {
            super(itemView);
            cbCheck = itemView.findViewById(R.id.cb_check);
            tvMemberType = itemView.findViewById(R.id.tv_member_type);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_discount = itemView.findViewById(R.id.tv_discount);
        }
    }
}

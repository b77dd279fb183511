/*
 * Shows a list of membership periods. Each row has an in-use badge that is shown or hidden, a tier
 * label and icon chosen from the member type id, and a validity line built from the item's info
 * text. The constructor keeps a reference to the caller's list and reads it on every bind, so
 * later changes to it appear only after the caller notifies the adapter.
 */
package com.velvoto.titan.adapter.member;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.member.MemberDeadlineDetail;

import java.util.List;

/**
 *
 * 功能描述:     会员到期时间adapter
 */
public class MemberDeadlineAdapter extends RecyclerView.Adapter<MemberDeadlineAdapter.ViewHolder>{
    private final List<MemberDeadlineDetail> deadlineDetails;
    public MemberDeadlineAdapter(List<MemberDeadlineDetail> items){
        this.deadlineDetails = items;
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing on
        // size().
        return deadlineDetails == null ? 0 : deadlineDetails.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView add the row itself, while the row's
        // layout params still come from parent.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_deadline,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MemberDeadlineDetail detail = deadlineDetails.get(position);
        // Both branches set visibility because holders are recycled. Setting only VISIBLE would
        // leave the badge on a reused row whose detail is not in use.
        if (detail.isInuse()){
            holder.tvNowUse.setVisibility(View.VISIBLE);
        }else {
            holder.tvNowUse.setVisibility(View.GONE);
        }
        // Ids 1 and 2 get their own label and icon. Any other id, including 0 or negative values,
        // falls through to the third tier.
        if (detail.getMemberTypeId() == 1){
            holder.tvMemberName.setText("银牌VIP");
            holder.ivMemberIcon.setBackgroundResource(R.mipmap.icon_detail_argent);
        }else if (detail.getMemberTypeId() == 2){
            holder.tvMemberName.setText("金牌VIP");
            holder.ivMemberIcon.setBackgroundResource(R.mipmap.icon_detail_gold);
        }else {
            holder.tvMemberName.setText("钻石VIP");
            holder.ivMemberIcon.setBackgroundResource(R.mipmap.icon_detail_jewel);
        }

        holder.tvUseData.setText("有效期："+detail.getInfo());
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvNowUse;
        TextView tvUseData;
        TextView tvMemberName;
        ImageView ivMemberIcon;
        public ViewHolder(View itemView) {
            super(itemView);
            tvNowUse = itemView.findViewById(R.id.tv_now_use);
            tvUseData = itemView.findViewById(R.id.tv_use_data);
            tvMemberName = itemView.findViewById(R.id.tv_member_name);
            ivMemberIcon = itemView.findViewById(R.id.iv_member_icon);
        }
    }
}

package com.velvoto.titan.adapter.member;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.UserVip;
import com.velvoto.titan.utils.GlideUtils;

import java.util.List;

/**
 *
 * 功能描述:    会员级别权益列表
 */
public class MemberShipAdapter extends RecyclerView.Adapter<MemberShipAdapter.ViewHolder>{

    /**
     * Stays null until setData is given a non-empty list. getItemCount treats null as zero rows.
     */
    private List<UserVip.ContentBean.MemberTypeBean.BenefitsBean> benfitsDatas;
    private final Activity activity;
    public MemberShipAdapter(Activity mAty){
        this.activity = mAty;
    }
    @Override
    public int getItemCount() {
        return benfitsDatas == null ? 0 : benfitsDatas.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_ship,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserVip.ContentBean.MemberTypeBean.BenefitsBean bean = benfitsDatas.get(position);
        // Text between [HL] and [/HL] is drawn in the highlight colour. Both tags become "[HL]" so
        // the marked part can be found by position.
        if (bean.getInfo().contains("[HL]") || bean.getInfo().contains("[/HL]")){
            String s = bean.getInfo().replace("[/HL]","[HL]");
            int firstTag = s.indexOf("[HL]");
            int secondTag = s.indexOf("[HL]", firstTag + 4);
            String firstValue = s.substring(0, firstTag);
            String secondValue = s.substring(firstTag + 4, secondTag < 0 ? s.length() : secondTag);
            // Example: "ab[HL]12[/HL]c" becomes "ab[HL]12[HL]c". firstValue is "ab" and secondValue is
            // "12", so the span is 2..4. After the tags are removed, "ab12c" has "12" at 2..4.
            int startLength = firstValue.length();
            int endLength = firstValue.length()+secondValue.length();
            String s2 = s.replace("[HL]","");
            SpannableStringBuilder builder = new SpannableStringBuilder(s2);
            // The offsets are valid only because removing the tags leaves exactly the text
            // before the first tag and the marked part in front of the span.
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity,R.color.color_ff9900)),startLength,endLength,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            holder.tvShipValue.setText(builder);
        }else {
            holder.tvShipValue.setText(bean.getInfo());
        }
        holder.tvShipName.setText(bean.getName());
        // The icon URL is loaded against the activity, so the request follows that activity's
        // lifecycle.
        GlideUtils.loadImageView(activity,bean.getIcon(),holder.ivShipIcon);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvShipName;
        TextView tvShipValue;
        ImageView ivShipIcon;
        public ViewHolder(View itemView) {
            super(itemView);
            tvShipName = itemView.findViewById(R.id.tv_ship_name);
            tvShipValue = itemView.findViewById(R.id.tv_ship_value);
            ivShipIcon = itemView.findViewById(R.id.iv_ship_icon);
        }
    }

    /**
     * A null or empty list is ignored. The rows already shown are kept, not cleared.
     */
    public void setData(List<UserVip.ContentBean.MemberTypeBean.BenefitsBean> datas){
        if (datas !=null&& datas.size()>0) {
            this.benfitsDatas = datas;
            notifyDataSetChanged();
        }
    }

}

/*
 * Shows wallet records as rows with an avatar, the record's remark, a formatted creation time and
 * a signed amount. Each row is filled from one WalletRecords.WalletRecord in onBindViewHolder.
 */
package com.velvoto.titan.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.WalletRecords;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.GlideUtils;

public class MyCurrencyListAdapter extends CustomAdapter<WalletRecords.WalletRecord, MyCurrencyListAdapter.ViewHolder> {

    public MyCurrencyListAdapter(EventActivity activity) {
        super(activity);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_activity_my_currency_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, WalletRecords.WalletRecord record, int position) {
        // For sourceType 14 the other party's icon is used when present. In every other case, or
        // when otherIcon is empty, the record's own icon is used, and no image is loaded if that
        // is empty too.
        if (record.sourceType == 14&&!TextUtils.isEmpty(record.otherIcon)) {
            GlideUtils.loadCircleImageView(activity, record.otherIcon , holder.iv_user_icon);
        } else {
            if (!TextUtils.isEmpty(record.icon)){
                GlideUtils.loadCircleImageView(activity,  record.icon , holder.iv_user_icon);
            }
        }
        holder.tv_title.setText(record.remark);
        holder.tv_time.setText(DateFormedUtils.getTime_HH_MM(record.createTime));
        // Type 1 gets a minus sign and any other type a plus, placed before the stored amount; for
        // example, type 1 with amount 20 shows "-20" and type 2 shows "+20".
        String nu = record.type == 1?"-":"+";
        holder.tv_num.setText(nu + record.amount);
    }

    public class ViewHolder extends CustomViewHolder {
        ImageView iv_user_icon;
        TextView tv_title;
        TextView tv_num;
        TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

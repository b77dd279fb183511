/*
 * Binds coupon beans to list_item_coupon cards and opens the coupon detail screen when a card is
 * tapped. The generic base adapter builds header, footer and content holders through the three
 * get...ViewHolder hooks and passes each bean to onBindContentViewHolder. Header and footer
 * binding are empty here. The activity given to the constructor is kept as a BaseActivity and
 * serves both as the Intent context and as the starter of the detail screen.
 */
package com.velvoto.titan.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.coupon.CouponDetailActivity;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.Coupon;

/**
 * 优惠券适配器
 */

public class CouponAdapter extends CustomRecyclerAdapter<Coupon.ContentBean.ListBean, CouponAdapter.HeaderViewHolder,
        CouponAdapter.FooterViewHolder, CouponAdapter.ContentViewHolder> {


    /**
     * This is the same activity that was handed to the base class, cast once so that clicks can
     * start activities. Construction throws ClassCastException if the EventActivity is not a
     * BaseActivity.
     */
    private final BaseActivity mainActivity;

    public CouponAdapter(EventActivity activity) {
        super(activity);
        mainActivity = (BaseActivity) activity;
    }

    @Override
    protected HeaderViewHolder getHeaderViewHolder(View view) {
        // A null view means the list has no header, so no holder is made.
        return view == null ? null : new HeaderViewHolder(view);
    }

    @Override
    protected FooterViewHolder getFooterViewHolder(View view) {
        return view == null ? null : new FooterViewHolder(view);
    }

    @Override
    protected ContentViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        ContentViewHolder viewHolder;
        View contentView;
        // Passing the parent with attachToRoot false applies the item's layout params and leaves
        // attaching the view to RecyclerView.
        contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_coupon, parent, false);
        viewHolder = new ContentViewHolder(contentView);
        return viewHolder;
    }

    @Override
    protected void onBindContentViewHolder(ContentViewHolder holder, final Coupon.ContentBean.ListBean bean, int position) {
        // Concatenating with "" turns price into a CharSequence whatever its type, so setText
        // never takes the int resource-id overload.
        holder.tv_coupon_value.setText(bean.price + "");
        holder.tv_coupon_name.setText(bean.name);
        // Shows the minimum spend; for example, min 100 gives "消费满100可用".
        holder.tv_coupon_desc.setText("消费满" + bean.min + "可用");
        holder.tv_coupon_deadtime.setText("有效期至：" + bean.endTime);
        // bean is final so the listener can capture it. The detail screen gets the id as a String
        // extra under "coupon_id".
        holder.coupon_item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mainActivity, CouponDetailActivity.class);
                intent.putExtra("coupon_id", bean.id + "");
                mainActivity.startActivity(intent);
            }
        });

        dataList.size();
    }

    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder holder, int position) {

    }

    @Override
    protected void onBindFooterViewHolder(BottomViewHolder holder, int position) {

    }

    public class HeaderViewHolder extends CustomRecyclerAdapter.HeaderViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class FooterViewHolder extends CustomRecyclerAdapter.BottomViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Binding reads every view field here, so each one must be non-null before
     * onBindContentViewHolder runs.
     */
    public class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder {
        RelativeLayout coupon_header;
        TextView tv_coupon_value;
        TextView tv_coupon_name;
        TextView tv_coupon_desc;
        TextView tv_coupon_deadtime;
        RelativeLayout coupon_item_layout;

        public ContentViewHolder(View itemView) {
            super(itemView);

        }
    }
}

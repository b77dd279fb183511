/*
 * Lists coupons that can be bought with gold. Each row shows the coupon value, the minimum spend,
 * the validity in days after purchase and the stock left, and its buy button switches between a
 * sold-out look and a gold price. Tapping a row first writes a log record through LogModel and
 * then opens the purchase detail screen with the coupon id. The base adapter drives the
 * holder-creation and bind hooks; header and footer binding are empty.
 */
package com.velvoto.titan.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.coupon.CouponBuyDetailActivity;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.CouponBuy;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;

/**
 * 优惠券适配器
 */

public class CouponBuyAdapter extends CustomRecyclerAdapter<CouponBuy.ContentBean.ListBean, CouponBuyAdapter
        .HeaderViewHolder,
        CouponBuyAdapter.FooterViewHolder, CouponBuyAdapter.ContentViewHolder> {


    /**
     * Cast once from the constructor's EventActivity. It is the context for the log and the
     * Intent, and it starts the detail screen.
     */
    private final BaseActivity mainActivity;

    public CouponBuyAdapter(EventActivity activity) {
        super(activity);
        mainActivity = (BaseActivity) activity;
    }

    @Override
    protected HeaderViewHolder getHeaderViewHolder(View view) {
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
        // Inflates list_item_coupon_buy with attachToRoot false, leaving the attach step to
        // RecyclerView.
        contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_coupon_buy, parent, false);
        viewHolder = new ContentViewHolder(contentView);
        return viewHolder;
    }

    @Override
    protected void onBindContentViewHolder(ContentViewHolder holder, final CouponBuy.ContentBean.ListBean bean, int
            position) {
        holder.tv_coupon_value.setText(bean.price + "");
        holder.tv_coupon_name.setText(bean.name);
        holder.tv_coupon_desc.setText("消费满" + bean.min + "可用");
        // Validity is relative to the purchase; for example, expire 30 gives "购买后30天内使用有效".
        holder.tv_coupon_deadtime.setText("购买后" + bean.expire + "天内使用有效");
        holder.coupon_left_percent.setText("剩余" + bean.left);
        // Drops the last character of left and parses the rest as an int, so "35%" gives 35. An
        // empty left throws StringIndexOutOfBoundsException and a non-integer prefix throws
        // NumberFormatException, which aborts the bind.
        Integer.parseInt(bean.left.substring(0, bean.left.length() - 1));

        // Only hasMore 0 counts as sold out; any other value takes the buyable branch. Both
        // branches set the text, the background and the colour, so a recycled holder never keeps
        // the previous row's look.
        if (bean.hasMore == 0) {
            holder.coupon_value_btn.setText("已售罄");
            holder.coupon_value_btn.setBackgroundResource(R.drawable.drawable_buy_coupon_btn_sale_out_bg);
            holder.coupon_left_percent.setTextColor(Color.parseColor("#999999"));
        } else {
            // Shows the gold price; for example, gold 50 gives "50金币".
            holder.coupon_value_btn.setText(bean.gold + "金币");
            holder.coupon_value_btn.setBackgroundResource(R.drawable.drawable_coupon_check_btn_bg);
            holder.coupon_left_percent.setTextColor(Color.parseColor("#FF4343"));
        }
        holder.coupon_buy_item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The log is written before the screen starts. Id, price and gold are turned into
                // strings with "" + so the value factory receives four strings.
                LogModel.getInstance().putLogToDb(mainActivity, LogIdEnum.BUYCOUPONLIST_BUYCOUPONCONTENT,
                        LogValueFactory.createBuycouponlistBuycouponcontentValue("" + bean.id, bean.name, "" + bean
                                .price, "" + bean.gold));
                Intent intent = new Intent(mainActivity, CouponBuyDetailActivity.class);
                // The detail screen reads the id as a String extra under "coupon_id".
                intent.putExtra("coupon_id", bean.id + "");
                mainActivity.startActivity(intent);
            }
        });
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
     * Binding reads every view field here, so each one must be set before onBindContentViewHolder
     * runs.
     */
    public class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder {
        RelativeLayout coupon_header;
        TextView tv_coupon_value;
        TextView tv_coupon_name;
        TextView tv_coupon_desc;
        TextView tv_coupon_deadtime;
        TextView coupon_left_percent;
        TextView coupon_value_btn;
        RelativeLayout coupon_buy_item_layout;

        public ContentViewHolder(View itemView) {
            super(itemView);
        }
    }
}

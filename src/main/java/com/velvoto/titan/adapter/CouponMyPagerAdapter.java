/*
 * Shows the user's own coupons for one status. It reuses the list_item_coupon card and changes its
 * artwork according to a status fixed at construction. Every row in one adapter instance gets the
 * same status treatment, so each status shown needs its own adapter. Tapping a card opens the
 * coupon detail screen with the coupon id as a String extra.
 */
package com.velvoto.titan.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.coupon.CouponDetailActivity;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.Coupon;

public class CouponMyPagerAdapter extends CustomRecyclerAdapter<Coupon.ContentBean.ListBean,
        CouponMyPagerAdapter.HeaderViewHolder, CouponMyPagerAdapter.FooterViewHolder,
        CouponMyPagerAdapter.ContentViewHolder> {

    private final BaseActivity mainActivity;
    /**
     * Applies to every row and is read on each bind; it cannot change after construction.
     */
    private final int status;

    public CouponMyPagerAdapter(EventActivity activity, int status) {
        super(activity);
        mainActivity = (BaseActivity) activity;
        this.status = status;
    }

    @Override
    protected CouponMyPagerAdapter.HeaderViewHolder getHeaderViewHolder(View view) {
        return view == null ? null : new HeaderViewHolder(view);
    }

    @Override
    protected CouponMyPagerAdapter.FooterViewHolder getFooterViewHolder(View view) {
        return view == null ? null : new FooterViewHolder(view);
    }

    @Override
    protected CouponMyPagerAdapter.ContentViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        CouponMyPagerAdapter.ContentViewHolder viewHolder;
        View contentView;
        // Inflates the same card layout as the plain coupon list, with attachToRoot false so
        // RecyclerView attaches it.
        contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_coupon, parent,
                false);
        viewHolder = new CouponMyPagerAdapter.ContentViewHolder(contentView);
        return viewHolder;
    }

    @Override
    protected void onBindContentViewHolder(CouponMyPagerAdapter.ContentViewHolder holder, final Coupon.ContentBean
            .ListBean bean, int position) {
        // Concatenating with "" keeps setText on its CharSequence overload whatever type price
        // has.
        holder.tv_coupon_value.setText(bean.price + "");
        holder.tv_coupon_name.setText(bean.name);
        // Shows the minimum spend; for example, min 50 gives "消费满50可用".
        holder.tv_coupon_desc.setText("消费满" + bean.min + "可用");
        holder.tv_coupon_deadtime.setText("有效期至：" + bean.endTime);
        // 0: not used yet, 1: used, otherwise expired
        if (status == 0) {
            // Unused coupons get the card_01 header and the card_03 footer. The check button is
            // shown and the status stamp is hidden.
            holder.coupon_header.setBackgroundResource(R.mipmap.card_01);
            holder.coupon_footer.setBackgroundResource(R.mipmap.card_03);
            holder.coupon_footer_check_btn.setVisibility(View.VISIBLE);
            holder.coupon_status_img.setVisibility(View.GONE);
        } else if (status == 1) {
            // Only status 1 reaches here. The card gets the card_04 header, the check button is
            // hidden and the used stamp is shown.
            holder.coupon_header.setBackgroundResource(R.mipmap.card_04);
            holder.coupon_footer_check_btn.setVisibility(View.GONE);
            holder.coupon_status_img.setVisibility(View.VISIBLE);
            holder.coupon_status_img.setBackgroundResource(R.mipmap.icon_coupon_used);
        } else {
            // Every other value, for example 2 or -1, is shown as expired, with the same grey
            // header and the expired stamp.
            holder.coupon_header.setBackgroundResource(R.mipmap.card_04);
            holder.coupon_footer_check_btn.setVisibility(View.GONE);
            holder.coupon_status_img.setVisibility(View.VISIBLE);
            holder.coupon_status_img.setBackgroundResource(R.mipmap.icon_coupon_expired);
        }

        // bean is final so the listener can capture it. The id goes to the detail screen as a
        // String under "coupon_id".
        holder.coupon_item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mainActivity, CouponDetailActivity.class);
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
     * The bind step reads all of these views, including coupon_footer, coupon_footer_check_btn and
     * coupon_status_img, so they must be non-null before binding.
     */
    public class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder {
        RelativeLayout coupon_header;
        RelativeLayout coupon_item_layout;
        TextView tv_coupon_value;
        TextView tv_coupon_name;
        TextView tv_coupon_desc;
        TextView tv_coupon_deadtime;
        RelativeLayout coupon_footer;
        TextView coupon_footer_check_btn;
        ImageView coupon_status_img;

        public ContentViewHolder(View itemView) {
            super(itemView);
        }
    }

}

/*
 * Shows the user's star card suits as a list, each with a rounded cover image and a count of cards
 * collected out of the suit's total. Tapping a row opens StarCardDetailActivity for that suit,
 * passing its name and suit_id as extras.
 */
package com.velvoto.titan.adapter.starcard;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.starcard.StarCardDetailActivity;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.starcard.StarCardListBean;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;

public class MyStarCardAdapter extends CustomAdapter<StarCardListBean, MyStarCardAdapter.ViewHolder> {

    public MyStarCardAdapter(EventActivity activity) {
        super(activity);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_star_card, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, StarCardListBean starCardListBean, int i) {
        // The count reads have/total from the bean; for example have 3 and total 10 produce "已收集
        // (3/10)".
        holder.tv_start_num.setText("已收集 (" + starCardListBean.getHave() + "/" + starCardListBean.getTotal() + ")");

        // The 4dp corner radius is converted to pixels for the screen's density, so the rounding
        // looks the same across devices.
        GlideUtils.loadRoundedCornersImageView(activity, starCardListBean.getCover_image(), holder.iv_start_icon, DensityUtils.dip2px(4.0F));

        // A new listener is set on every bind, so a recycled holder always opens the suit it
        // currently shows.
        holder.rl_content_layout.setOnClickListener(v -> {
            Intent intent = new Intent(activity, StarCardDetailActivity.class);
            intent.putExtra("name", starCardListBean.getName());
            // StarCardDetailActivity receives the suit under the "name" and "suit_id" keys; these
            // strings must match the keys it reads.
            intent.putExtra("suit_id", starCardListBean.getSuit_id());
            activity.startActivity(intent);
        });
    }

    public class ViewHolder extends CustomViewHolder {
        ImageView iv_start_icon;
        TextView tv_start_num;
        RelativeLayout rl_content_layout;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

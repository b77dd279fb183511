/*
 * Binds TTNews items as cards with a cover image, title and description. Each cover is sized from
 * the screen width on every bind and loaded with rounded corners, and tapping a card opens
 * TTVedioActivity with the item's url.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.ScreenUtils;

public class NewFindFragmentListAdapter extends CustomAdapter<TTNews, NewFindFragmentListAdapter.ViewHolder> {

    public NewFindFragmentListAdapter(EventActivity activity, Fragment fragment) {
        super(activity, fragment);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.list_item_fragment_find_new, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TTNews news, final int position) {
        // The cover is the screen width minus 30dp, and its height keeps a 345:146 ratio. For
        // example, a 1080px screen where 30dp is 90px gives width 990 and height 990 / 345 × 146 ≈
        // 418.96, truncated to 418.
        int width = ScreenUtils.getScreenWidth(activity) - DensityUtils.dip2px(30);
        int height = (int) ((float) width / 345 * 146);
        // Fresh params on each bind mean the first row gets no top margin, even when its view was
        // recycled from a later row that had one.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        if (position != 0) {
            layoutParams.setMargins(0, DensityUtils.dip2px(10), 0, 0);
        }
        holder.iv_cover.setLayoutParams(layoutParams);
        holder.tv_title.setText(news.title);
        holder.tv_description.setText(news.description);
        // Corner radius 10 with the loading placeholder, using the activity rather than a fragment
        // as the Glide scope.
        GlideUtils.loadRoundedCornersImageView(activity, news.imgurl, holder.iv_cover, R.mipmap.loding_img_2_1, 10);
        holder.itemView.setOnClickListener((iv) -> TTVedioActivity.toTTVedioActivity(activity, null, news.url));
    }


    public class ViewHolder extends CustomViewHolder {
        ImageView iv_cover;
        TextView tv_title;
        TextView tv_description;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}

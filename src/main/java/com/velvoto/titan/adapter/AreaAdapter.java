/*
 * Binds TTNews items into area rows with a horizontally centred image and a title, loading images
 * through GlideUtils against the fragment. The image size is fixed once in the constructor and
 * shared by all holders. For each row, onBindViewHolder decides whether to fetch the image or show
 * a default drawable, based on a stored preference and the current network type.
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
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.SPUtils;

/**
 * 区域项列表适配器类
 */
public class AreaAdapter extends CustomAdapter<TTNews, AreaAdapter.ViewHolder> {

    private final RelativeLayout.LayoutParams lp;

    public AreaAdapter(EventActivity activity, Fragment fragment) {
        super(activity, fragment);
        // Subtracts 20dp converted to pixels. If dip2px(20) returns 60 on a 1080-pixel display,
        // the width is 1020 and the image is 1020 by 510.
        int viewWidth = activity.getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dip2px(20);
        lp = new RelativeLayout.LayoutParams(viewWidth, viewWidth / 2);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.list_item_fragment_area, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TTNews data, int position) {
        String imgurl = data.imgurl;
        // With this preference on, the remote image loads only on Wi-Fi; otherwise the default
        // placeholder is shown. With the preference off, the image always loads.
        if (SPUtils.getInstance().getWiFi()) {
            if (NetworkUtils.getInstance().isWifi(activity)) {
                GlideUtils.loadImageView(fragment, imgurl, holder.iv_title);
            } else {
                holder.iv_title.setImageResource(R.mipmap.iv_title_default_img);
            }
        } else {
            GlideUtils.loadImageView(fragment, imgurl, holder.iv_title);
        }
        holder.tv_title.setText(data.title);
    }

    public class ViewHolder extends CustomViewHolder {
        ImageView iv_title;
        TextView tv_title;

        public ViewHolder(View itemView) {
            super(itemView);
            // Every holder shares the same LayoutParams instance built in the constructor.
            iv_title.setLayoutParams(lp);
        }
    }
}

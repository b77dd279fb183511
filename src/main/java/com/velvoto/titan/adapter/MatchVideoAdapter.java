/*
 * Shows a list of match videos, each as a cover image and title, and opens the video player screen
 * when a row is tapped. CustomRecyclerAdapter creates holders through the get*ViewHolder factories
 * and passes each item to onBindContentViewHolder. Header and footer rows have nothing to bind.
 * The fragment and activity used for image loading and navigation are base-class fields set by
 * whichever constructor was used.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.MatchVideo;
import com.velvoto.titan.utils.GlideUtils;

import java.util.List;

public class MatchVideoAdapter extends CustomRecyclerAdapter<MatchVideo.DataBean.VideosBean,MatchVideoAdapter.HeaderViewHolder,MatchVideoAdapter.FooterViewHolder,MatchVideoAdapter.ContentViewHolder>{


    public MatchVideoAdapter(EventActivity activity) {
        super(activity);
    }

    public MatchVideoAdapter(EventActivity activity, Fragment fragment) {
        super(activity, fragment);
    }

    public MatchVideoAdapter(EventActivity activity, Fragment fragment, List<MatchVideo.DataBean.VideosBean> data) {
        super(activity, fragment, data);
    }

    @Override
    protected MatchVideoAdapter.HeaderViewHolder getHeaderViewHolder(View header) {
        // Returns null when no header view is supplied, so no header holder exists.
        return header == null ? null : new MatchVideoAdapter.HeaderViewHolder(header);
    }

    @Override
    protected FooterViewHolder getFooterViewHolder(View footer) {
        return footer == null ? null : new FooterViewHolder(footer);
    }

    @Override
    protected MatchVideoAdapter.ContentViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated from list_item_match_video without attaching, since RecyclerView adds
        // them itself.
        View mItem_layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_match_video, parent, false);
        return new MatchVideoAdapter.ContentViewHolder(mItem_layout);
    }

    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder holder, int position) {

    }

    @Override
    protected void onBindFooterViewHolder(CustomRecyclerAdapter.BottomViewHolder holder, int position) {

    }

    @Override
    protected void onBindContentViewHolder(MatchVideoAdapter.ContentViewHolder holder, MatchVideo.DataBean.VideosBean data, int position) {
        // Title and cover image come from the bean, and the image loads through the inherited
        // fragment field.
        holder.tv_title.setText(data.getTitle());
        GlideUtils.loadImageView(fragment,data.getImage(),holder.iv_title);

        // The click listener is replaced on each bind, so a recycled row opens its current item's
        // URL; an empty string is passed as the first argument.
        holder.itemView.setOnClickListener(v -> {
            TTVedioActivity.toTTVedioActivity(activity,"",data.getUrl());
        });
    }




    public class HeaderViewHolder extends CustomRecyclerAdapter.HeaderViewHolder {
        public HeaderViewHolder(View contentView) {
            super(contentView);
        }

    }

    public class FooterViewHolder extends CustomRecyclerAdapter.BottomViewHolder {
        public FooterViewHolder(View contentView) {
            super(contentView);
        }
    }

    public class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder {

        ImageView iv_title;
        TextView tv_title;

        public ContentViewHolder(View itemView) {
            super(itemView);

        }
    }
}

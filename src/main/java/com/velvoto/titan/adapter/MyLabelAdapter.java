/*
 * Binds topic-tag entries into item_my_label rows. Each row gets the tag image with an optional
 * GIF marker, the tag name, and topic and follower counts. Tapping a row opens
 * LabelDetailsActivity, passing the entry's topicId under the extra key tagId.
 */
package com.velvoto.titan.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.LabelDetailsActivity;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.GlideUtils;

/**
 * 我的-标签适配器
 *
 */
public class MyLabelAdapter extends CustomAdapter<TTNews, MyLabelAdapter.ViewHolder> {

    public MyLabelAdapter(EventActivity activity, Fragment fragment) {
        super(activity, fragment);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater mInflater, ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_my_label, parent, false));
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final TTNews ttNews, int position) {
        // The GIF marker is decided from the same image URL that is loaded on the next line, so
        // the marker and the picture always refer to one image.
        CommonUtils.isShowGifIcon(ttNews.topicImg, holder.iv_label_git);
        GlideUtils.loadImageView(fragment, ttNews.topicImg, holder.iv_lable_image);
        holder.tv_lable_title.setText(ttNews.topicName);
        // Both counts are concatenated as they are, with no formatting, so a zero count shows as 0
        // followed by the suffix.
        holder.tv_lable_topic.setText(ttNews.topicNumofTopic + " 话题");
        holder.tv_lable_attent.setText(ttNews.topicNumofFollow + " 关注");
        // The click handler is reassigned on every bind, so a recycled row opens the entry it
        // currently displays.
        holder.rl_my_lable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, LabelDetailsActivity.class);
                intent.putExtra("tagId", ttNews.topicId);
                activity.startActivity(intent);
            }
        });
    }

    public class ViewHolder extends CustomViewHolder {
        RelativeLayout rl_my_lable;
        ImageView iv_label_git;
        ImageView iv_lable_image;
        TextView tv_lable_title;
        TextView tv_lable_topic;
        TextView tv_lable_attent;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

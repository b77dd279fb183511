/*
 * Turns TTNews records into rows of topics, each showing the title, the answer count with a
 * comment label and the follow count with a follow label. Tapping a row passes the topic id and
 * the uid, or an empty string when logged out, to upLoadNewsLog, then opens TopicDetailsActivity
 * with the id under "topicId".
 */
package com.velvoto.titan.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.TopicDetailsActivity;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.SPUtils;

public class MyTopicAdapter extends CustomAdapter<TTNews, MyTopicAdapter.ViewHolder> {

    public MyTopicAdapter(EventActivity activity) {
        super(activity);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_my_topic, parent, false));
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final TTNews ttNews, int position) {

        holder.tv_topic_title.setText(ttNews.redTitle);
        holder.tv_topic_response.setText(ttNews.redSumofAnswer + " 评论");
        holder.tv_topic_attent.setText(ttNews.redSumofFollow + " 关注");
        // The listener is set again on every bind, so a recycled row always opens the topic of its
        // current item, not the one it showed before.
        holder.ll_my_topic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetworkUtils.getInstance().upLoadNewsLog(String.valueOf(ttNews.redId), SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 5, 1, activity);
                Intent intent = new Intent(activity, TopicDetailsActivity.class);
                intent.putExtra("topicId", ttNews.redId);
                activity.startActivity(intent);
            }
        });
    }

    public class ViewHolder extends CustomViewHolder {
        TextView tv_topic_title;
        TextView tv_topic_response;
        TextView tv_topic_attent;
        LinearLayout ll_my_topic;

        public ViewHolder(View view) {
            super(view);
        }
    }
}

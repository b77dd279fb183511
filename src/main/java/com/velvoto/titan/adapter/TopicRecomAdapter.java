/*
 * Shows recommended topics in a RecyclerView, each row with a title and the first image of its
 * item, and opens the topic details screen on tap. onCreateViewHolder inflates the row layout, and
 * the ViewHolder looks up its four views once. onBindViewHolder fills those views from the TTNews
 * at that position and attaches a click listener. The listener logs two events before starting the
 * activity. The list given to the constructor is kept by reference, and getItemCount swaps a null
 * list for an empty one so that it shows no rows.
 */
package com.velvoto.titan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.TopicDetailsActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicRecomAdapter extends RecyclerView.Adapter<TopicRecomAdapter.ViewHolder>{
    private Activity activity;
    /**
     * Backing items, read by position in onBindViewHolder; getItemCount may replace a null value
     * here with an empty list.
     */
    private List<TTNews> list;


    public TopicRecomAdapter(Activity activity, List<TTNews> list){
        this.activity = activity;
        this.list = list;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_recom, parent, false));
    }

    @Override
    public void onBindViewHolder(TopicRecomAdapter.ViewHolder holder, final int position) {
        final TTNews ttNews = list.get(position);
        holder.recomComment.setText(ttNews.redTitle);

        // Only the first image is shown; with a null or empty image list the image and GIF views
        // are cleared.
        if (ttNews.redImgs != null && ttNews.redImgs.size() > 0){
            CommonUtils.isShowGifIcon(ttNews.redImgs.get(0).redImgsIarge, holder.recomGif);
            GlideUtils.loadImageView(activity, ttNews.redImgs.get(0).redImgsIarge, holder.recomImage);
        } else {
            holder.recomImage.setImageDrawable(null);
            holder.recomGif.setVisibility(View.GONE);
        }

        // Only the row at position 0 gets this padding of 10dp on the sides, 15dp on top and 8dp
        // at the bottom, each converted to pixels by DensityUtils.dip2px.
        if (position == 0){
            holder.ll_layout.setPadding(DensityUtils.dip2px(10), DensityUtils.dip2px(15), DensityUtils.dip2px(10), DensityUtils.dip2px(8));
        }

        holder.ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the event payload by concatenating a JSON object whose three values are
                // all strings; for redId 12, title A and position 3 it yields
                // {"id":"12","title":"A","position":"3"}, using the position captured when the row
                // was bound.
                String eventPam = "{\"id\":\"" + ttNews.redId +
                        "\",\"title\":\"" + ttNews.redTitle +
                        "\",\"position\":\"" + position +
                        "\"}";
                // Sends event 040202 first, then the news-click log, which carries the user id
                // only when logged in and an empty string otherwise.
                NetworkUtils.getInstance().sendEventLogs("040202", eventPam, activity);
                //点击对新闻或直播流的统计
                NetworkUtils.getInstance().upLoadNewsLog(String.valueOf(ttNews.redId),
                        SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid(): "", 5, 1, activity);
                // The details screen is started from the adapter's Activity, not from the row
                // view's context.
                Intent intent = new Intent(activity, TopicDetailsActivity.class);
                intent.putExtra("topicId", ttNews.redId);
                activity.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list is replaced in the field itself, so later binds read this new empty list and
        // not the caller's.
        if (list == null)
            list = new ArrayList<>();
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView recomImage;
        private ImageView recomGif;
        private TextView recomComment;
        private LinearLayout ll_layout;

        /**
         * Each child view is looked up once per inflated row, so binding only has to set content.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            recomImage = (ImageView) itemView.findViewById(R.id.iv_recom_image);
            recomGif = (ImageView) itemView.findViewById(R.id.iv_recom_gif);
            recomComment = (TextView) itemView.findViewById(R.id.tv_recom_comment);
            ll_layout = (LinearLayout) itemView.findViewById(R.id.ll_layout);
        }
    }
}

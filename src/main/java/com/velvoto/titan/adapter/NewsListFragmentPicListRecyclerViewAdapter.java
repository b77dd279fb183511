/*
 * Shows a row of news pictures at one fixed height, each as wide as its own aspect ratio allows,
 * and reports taps through an optional listener. The backing list is the one handed to the
 * constructor, and addNewsDatas replaces its contents in place and refreshes everything. Each bind
 * sizes and pads the image, picks between the thumbnail and a placeholder from a saved flag and
 * the current network, and then wires click handlers. The listener must be set before rows are
 * bound, because handlers are attached only during binding.
 */
package com.velvoto.titan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.SPUtils;

import java.util.List;

/**
 * 图片列表新闻 数据适配器
 */
public class NewsListFragmentPicListRecyclerViewAdapter extends RecyclerView.Adapter<NewsListFragmentPicListRecyclerViewAdapter.ViewHolder> {
    private static final String TAG = NewsListFragmentPicListRecyclerViewAdapter.class.getSimpleName();
    private final List<TTNews> list;
    private final Activity activity;

    public NewsListFragmentPicListRecyclerViewAdapter(Activity activity, List<TTNews> newsArrayList) {
        this.activity = activity;
        this.list = newsArrayList;
    }

    public void addNewsDatas(List<TTNews> newsArrayList) {
        list.clear();
        // Clearing comes first, so null or empty input leaves the adapter showing no items.
        if (newsArrayList != null && newsArrayList.size() > 0) {
            list.addAll(newsArrayList);
        }
        notifyDataSetChanged();
    }

    @Override
    public NewsListFragmentPicListRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_news_list_pic_list, parent, false);
        return new NewsListFragmentPicListRecyclerViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TTNews newse = list.get(position);
        int imageHeight = DensityUtils.dip2px(85);
        // Width keeps the picture's proportions at a fixed height, using integer math: if
        // dip2px(85) returns 255, a 400×200 picture gets 255*400/200 = 510 px. A height of 0 falls
        // back to WRAP_CONTENT so nothing is divided by zero.
        int width = newse.height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (imageHeight * newse.width / newse.height);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(width
                , imageHeight);
        // A 3 dp right gap separates the pictures, and the last one gets none so the row ends
        // flush.
        if (position < list.size() - 1) {
            holder.iv_pic.setPadding(0, 0, DensityUtils.dip2px(3), 0);
        } else {
            holder.iv_pic.setPadding(0, 0, 0, 0);
        }
        holder.iv_pic.setLayoutParams(layoutParams);
        // When the saved flag is set, the thumbnail loads only on WiFi and any other connection
        // shows the default image. When the flag is unset, the thumbnail always loads.
        if (SPUtils.getInstance().getWiFi()) {
            if (NetworkUtils.getInstance().isWifi(activity)) {
                //加载图片
                GlideUtils.loadImageView(activity,newse.picthumbnailimgurl,holder.iv_pic);
            } else {
                holder.iv_pic.setImageResource(R.mipmap.iv_title_default_img);
            }
        } else {
            //加载图片
            GlideUtils.loadImageView(activity,newse.picthumbnailimgurl,holder.iv_pic);
        }

        setOnitemClick(holder);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
        }
    }

    //define interface
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Handlers are attached only if a listener exists at bind time. Each click reads the position
     * with getLayoutPosition, so a tap reports the holder's current place rather than the one it
     * was bound at.
     */
    protected void setOnitemClick(final RecyclerView.ViewHolder holder) {
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(view -> {
                int position = holder.getLayoutPosition();
                mOnItemClickLitener.onItemClick(holder.itemView, position);
            });
            holder.itemView.setOnLongClickListener(view -> {
                int pos = holder.getLayoutPosition();
                mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                // Returning false leaves the long press unconsumed, so the view's normal click
                // handling can still follow it.
                return false;
            });
        }
    }

    public void setOnItemClickLitener(OnItemClickLitener lisitener) {
        this.mOnItemClickLitener = lisitener;
    }

}

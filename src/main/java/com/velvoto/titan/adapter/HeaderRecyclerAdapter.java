/*
 * Drives a list of TTNews entries, each shown as an icon and a name, with each item's width set so
 * that at most four and a half items span the display width. The adapter owns its list; resetList
 * replaces the contents and appendList extends them, and both refresh the whole view. Click and
 * long-click callbacks are attached while binding and report the holder's layout position at the
 * moment of the tap.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;

import java.util.ArrayList;
import java.util.List;

public class HeaderRecyclerAdapter extends RecyclerView.Adapter<HeaderRecyclerAdapter.ViewHolder> {
    /**
     * Divisor for item width: at most this many item widths fit across the display.
     */
    private static final float item_count = 4.5f;
    private final List<TTNews> list;
    private final EventActivity activity;
    private OnItemClickLitener mOnItemClickLitener;

    public HeaderRecyclerAdapter(EventActivity activity) {
        this.activity = activity;
        list = new ArrayList<>();
    }

    public TTNews getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_recycler_header, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Listeners are attached only if one was set before binding; rows bound earlier get them
        // on their next bind.
        setOnitemClick(viewHolder);

        TTNews news = list.get(position);
        viewHolder.tv_title.setText(news.name);

        GlideUtils.loadImageView(activity, news.icon, viewHolder.iv_icon);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void resetList(List<TTNews> newList) {
        list.clear();
        // Empty or null input leaves the list empty but still refreshes the view.
        appendList(newList);
    }

    public void appendList(List<TTNews> newList) {
        if (newList != null && newList.size() > 0) {
            list.addAll(newList);
        }
        this.notifyDataSetChanged();
    }

    protected void setOnitemClick(final RecyclerView.ViewHolder viewHolder) {
        if (mOnItemClickLitener != null) {
            /**
             * 点击事件
             */
            viewHolder.itemView.setOnClickListener(v -> {
                // Reads the position at tap time rather than capturing the bound one, so it
                // reflects any moves since binding.
                int position = viewHolder.getLayoutPosition();
                mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
            });
            /**
             * 长点击事件
             */
            viewHolder.itemView.setOnLongClickListener(v -> {
                int position = viewHolder.getLayoutPosition();
                mOnItemClickLitener.onItemLongClick(viewHolder.itemView, position);
                // Returning false leaves the long press unconsumed, so Android can still perform
                // the normal click when the finger lifts.
                return false;
            });
        }
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_title;
        View layout_group;

        public ViewHolder(final View view) {
            super(view);
            try {
                InitViewByIdUtils.init(this, view);
            } catch (Exception e) {
                // If the view lookup throws, the error is only printed and construction goes on.
                e.printStackTrace();
            }
            layout_group.getLayoutParams().width = getItemWidth();
            layout_group.setLayoutParams(layout_group.getLayoutParams());
        }

        private int getItemWidth() {
            float count = list.size() >= item_count ? item_count : list.size();
            // Width is the display width divided by min(size, 4.5), fixed when the holder is
            // created. On a 1080 px display, 10 items give 240 and 3 items give 360; a single item
            // gets -1, which is MATCH_PARENT.
            return count == 1f ? -1 : (int) ((float) activity.getWindowManager().getDefaultDisplay().getWidth() / count);
        }
    }
}

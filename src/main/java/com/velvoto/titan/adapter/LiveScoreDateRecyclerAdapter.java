/*
 * Shows a row of date entries from TTNews items, each displaying time_string and drawn as selected
 * when the item's isChecked is set. Selection state lives on the items themselves: setItemSelected
 * rewrites isChecked across the whole list and redraws, and onBindViewHolder reflects it through
 * setSelected. Click and long-click events go to a listener registered with setOnItemClickLitener,
 * which is attached to a row the first time that row is bound after a listener exists.
 */
package com.velvoto.titan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.bean.TTNews;
import com.fenvilor.mylibrary.base.event.EventActivity;
import com.fenvilor.mylibrary.utils.InitViewByIdUtils;

import java.util.List;

public class LiveScoreDateRecyclerAdapter extends RecyclerView.Adapter<LiveScoreDateRecyclerAdapter.ViewHolder> {
    private List<TTNews> list;
    private CustomRecyclerAdapter.OnItemClickLitener mOnItemClickLitener;
    private boolean isFirst = true;

    private RecyclerView.LayoutParams lp;

    public LiveScoreDateRecyclerAdapter(EventActivity activity, List<TTNews> list) {
        this.list = list;
        // Width is one third of the display width in pixels; height fills the parent.
        lp = new RecyclerView.LayoutParams(activity.getWindowManager().getDefaultDisplay().getWidth() / 3,
                RecyclerView.LayoutParams.MATCH_PARENT);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_date_recycler, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Runs on every bind, but listeners are attached only once per holder; see setOnitemClick.
        setOnitemClick(holder);

        TTNews ttNews = list.get(position);
        holder.tv.setText(ttNews.time_string);
        holder.tv.setSelected(ttNews.isChecked);
    }

    public TTNews getItem(int position) {
        return list.get(position);
    }

    /**
     * Leaves exactly one item checked, the one at position; e.g. position 2 in a five-item list
     * leaves only index 2 true. A position outside 0..size-1 clears every item. All rows are
     * redrawn because the previous selection may be anywhere.
     */
    public void setItemSelected(int position) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).isChecked = position == i;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    protected void setOnitemClick(final RecyclerView.ViewHolder holder) {
        // The hasOnClickListeners check keeps listeners from stacking on reused holders. Rows
        // bound while no listener is registered get none until they are bound again.
        if (mOnItemClickLitener != null && !holder.itemView.hasOnClickListeners()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not captured at bind time, so a
                    // recycled holder reports its current place in the layout.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {

                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
            // InitViewByIdUtils fills the holder's fields from itemView; a failure is printed and
            // construction carries on.
            try {
                InitViewByIdUtils.init(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface OnItemClickLitener {
        public void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Takes CustomRecyclerAdapter's listener type, not the nested OnItemClickLitener declared in
     * this class.
     */
    public void setOnItemClickLitener(CustomRecyclerAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}

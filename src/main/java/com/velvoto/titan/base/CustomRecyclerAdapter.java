/*
 * Generic RecyclerView adapter that places an optional header row, the rows of dataList and an
 * optional footer row in one range of positions. Header and footer exist only after addHeaderView
 * or addFooterView sets their count to 1, and position math subtracts mHeaderCount to reach a
 * dataList index. getItemViewType picks the row type, onCreateViewHolder asks the subclass for the
 * matching holder, and onBindViewHolder dispatches by holder class. Click listeners are attached
 * only to content rows. The data methods change the same list object in place and then notify the
 * RecyclerView.
 */
package com.velvoto.titan.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.utils.InitViewByIdUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class CustomRecyclerAdapter<Bean, HVH extends CustomRecyclerAdapter.HeaderViewHolder, FVH extends CustomRecyclerAdapter.BottomViewHolder, CVH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter {

    protected View headerView;

    protected View footerView;

    public static final int ITEM_TYPE_HEADER = 0;

    public static final int ITEM_TYPE_CONTENT = 1;

    public static final int ITEM_TYPE_BOTTOM = 2;

    protected int mHeaderCount = 0;

    protected int mBottomCount = 0;

    private OnItemClickLitener mOnItemClickLitener;

    protected LayoutInflater mLayoutInflater;

    protected Fragment fragment;

    public final EventActivity activity;

    /**
     * Final, so every data method mutates this one list; a list passed to the constructor is
     * stored by reference, and the caller sees later changes to it.
     */
    public final List<Bean> dataList;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public CustomRecyclerAdapter(EventActivity activity, Fragment fragment) {
        this(activity, fragment, null);
    }

    public CustomRecyclerAdapter(EventActivity activity, Fragment fragment, List<Bean> dataList) {
        this.activity = activity;
        this.fragment = fragment;
        if (activity != null) {
            mLayoutInflater = activity.getLayoutInflater();
        }
        // A null list is replaced by an empty ArrayList, so dataList is never null.
        this.dataList = dataList == null ? new ArrayList<>() : dataList;
    }

    public CustomRecyclerAdapter(EventActivity activity) {
        this(activity, null);
    }

    protected int getContentItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemCount() {
        // With a header, 10 items and a footer, the adapter reports 1 + 10 + 1 = 12 rows.
        return mHeaderCount + getContentItemCount() + mBottomCount;
    }

    /**
     * The position is a dataList index, not an adapter position; an out-of-range index returns
     * null instead of throwing.
     */
    public Bean getItem(int position) {
        try {
            return dataList.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    public final void resetDataList(List<Bean> dataList) {
        this.dataList.clear();
        if (dataList != null) {
            this.dataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    public final void appendDataList(List<Bean> dataList) {
        if (dataList == null) {
            return;
        }
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * positionStart is a dataList index and must lie between 0 and the list size, otherwise addAll
     * throws IndexOutOfBoundsException.
     */
    public final void appendDataList(int positionStart, List<Bean> dataList) {
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        this.dataList.addAll(positionStart, dataList);
        // The content index is offset by the header to give the adapter position of the first
        // inserted row.
        notifyItemRangeInserted(positionStart + mHeaderCount, dataList.size());
    }

    /**
     * Inserts the same way as appendDataList(int, List) but redraws every row instead of notifying
     * only the inserted range.
     */
    public final void appendHeadDataList(int positionStart, List<Bean> dataList) {
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        this.dataList.addAll(positionStart, dataList);
        notifyDataSetChanged();
    }

    public final void clearDataList() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public List<Bean> getDataList() {
        return dataList;
    }

    public Bean getLastItem() {
        return dataList != null && dataList.size() > 0 ? dataList.get(dataList.size() - 1) : null;
    }

    public boolean isHeaderView(int position) {
        // With a header, only position 0 is the header row.
        return mHeaderCount != 0 && (position < mHeaderCount);
    }

    public boolean isBottomView(int position) {
        // With a header and 10 items, positions 11 and above are the footer.
        return mBottomCount != 0 && (position >= getContentItemCount() + mHeaderCount);
    }

    @Override
    public int getItemViewType(int position) {
        int count = getContentItemCount();
        if (mHeaderCount != 0 && position < mHeaderCount) {
            return ITEM_TYPE_HEADER;
        } else if (mBottomCount != 0 && position >= count + mHeaderCount) {
            return ITEM_TYPE_BOTTOM;
        } else {
            return ITEM_TYPE_CONTENT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            if (viewType == ITEM_TYPE_HEADER) {
                return getHeaderViewHolder(headerView);
            } else if (viewType == ITEM_TYPE_BOTTOM) {
                return getFooterViewHolder(footerView);
            } else {
                return getContentViewHolder(parent, viewType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, not view type, so a content holder class must not extend
        // HeaderViewHolder or BottomViewHolder, or it would be bound as a header or footer.
        if (holder instanceof HeaderViewHolder) {
            onBindHeaderViewHolder((HeaderViewHolder) holder, position);
        } else if (holder instanceof BottomViewHolder) {
            onBindFooterViewHolder((BottomViewHolder) holder, position);
        } else {
            // With a header present, adapter position 3 binds dataList index 2.
            onBindContentViewHolder((CVH) holder, dataList.get(position - mHeaderCount), position);
            // Listeners are set again on every bind, so a recycled holder always reports its
            // current position.
            setOnitemClick(holder);
        }
    }

    protected abstract HVH getHeaderViewHolder(View headerView);

    protected abstract FVH getFooterViewHolder(View footerView);

    protected abstract CVH getContentViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindHeaderViewHolder(HeaderViewHolder holder, int position);

    protected abstract void onBindFooterViewHolder(BottomViewHolder holder, int position);

    protected abstract void onBindContentViewHolder(CVH holder, Bean bean, int position);

    public void addHeaderView(View headerView) {
        if (headerView != null) {
            this.headerView = headerView;
            // Only one header is supported: a second call replaces the view and the count stays 1.
            // The view is not notified of the change, so call this before the list is shown.
            this.mHeaderCount = 1;
        }
    }

    public void addFooterView(View footerView) {
        if (footerView != null) {
            this.footerView = footerView;
            this.mBottomCount = 1;
        }
    }

    protected void setOnitemClick(RecyclerView.ViewHolder holder) {
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(v -> {
                // Click and long-click listeners both get the content index, without the header.
                int pos = holder.getLayoutPosition() - mHeaderCount;
                mOnItemClickLitener.onItemClick(holder.itemView, pos);
            });

            holder.itemView.setOnLongClickListener(v -> {
                int pos = holder.getLayoutPosition() - mHeaderCount;
                mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                // Returning false leaves the long press unconsumed, so the click listener can also
                // run when the finger lifts.
                return false;
            });
        }
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public void changeCommentNum(List<Bean> dataList, RecyclerView recycle_view) {

    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View view) {
            super(view);
            try {
                // Exceptions from InitViewByIdUtils.init are printed and the holder is still
                // created.
                InitViewByIdUtils.init(HeaderViewHolder.this, view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        public ContentViewHolder(View view) {
            super(view);
            try {
                InitViewByIdUtils.init(ContentViewHolder.this, view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static class BottomViewHolder extends RecyclerView.ViewHolder {

        public BottomViewHolder(View view) {
            super(view);
            try {
                InitViewByIdUtils.init(BottomViewHolder.this, view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}

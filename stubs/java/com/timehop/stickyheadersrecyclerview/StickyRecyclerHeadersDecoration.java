/* Stand-in for timehop sticky-headers-recyclerview (the served 0.4.3 is built on the support
   RecyclerView; the app uses androidx): draws a header above the first row of each group in a
   vertical list, and keeps the current group's header pinned to the top, pushed up by the next one.
   Header views are made once per header id and kept until invalidateHeaders. */
package com.timehop.stickyheadersrecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * This stub only handles a vertical list that runs top to bottom. The timehop library also handles
 * horizontal and reversed LinearLayoutManager lists. Whatever the layout manager's orientation,
 * this stub always puts each header above its group's first row and pins the current header to the
 * top padding.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {

    @SuppressWarnings("rawtypes")
    private final StickyRecyclerHeadersAdapter adapter;
    private final LongSparseArray<View> headerViews = new LongSparseArray<>();

    @SuppressWarnings("rawtypes")
    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && hasNewHeader(position)) {
            outRect.top = getHeaderView(parent, position).getHeight();
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int top = parent.getPaddingTop();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || adapter.getHeaderId(position) < 0) {
                continue;
            }
            boolean first = i == 0;
            if (!first && !hasNewHeader(position)) {
                continue;
            }
            View header = getHeaderView(parent, position);
            int y = child.getTop() - header.getHeight();
            if (first) {
                y = Math.max(top, y);
                View next = nextGroupChild(parent, i, adapter.getHeaderId(position));
                if (next != null) {
                    int nextHeaderTop = next.getTop() - getHeaderView(parent, parent.getChildAdapterPosition(next)).getHeight();
                    y = Math.min(y, nextHeaderTop - header.getHeight());
                }
            }
            canvas.save();
            canvas.translate(parent.getPaddingLeft(), y);
            header.draw(canvas);
            canvas.restore();
        }
    }

    /** The header view of the group the row at position belongs to, laid out to the list's width. */
    @SuppressWarnings("unchecked")
    public View getHeaderView(RecyclerView parent, int position) {
        long headerId = adapter.getHeaderId(position);
        View header = headerViews.get(headerId);
        if (header == null) {
            RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            header = holder.itemView;
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            int widthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, 0, header.getLayoutParams().width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, 0, header.getLayoutParams().height);
            header.measure(childWidth, childHeight);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            headerViews.put(headerId, header);
        }
        return header;
    }

    /** Drops the header views made so far, so they are made again from the adapter's data. */
    public void invalidateHeaders() {
        headerViews.clear();
    }

    private boolean hasNewHeader(int position) {
        long headerId = adapter.getHeaderId(position);
        if (headerId < 0) {
            return false;
        }
        return position == 0 || adapter.getHeaderId(position - 1) != headerId;
    }

    private View nextGroupChild(RecyclerView parent, int index, long headerId) {
        for (int i = index + 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && hasNewHeader(position) && adapter.getHeaderId(position) != headerId) {
                return child;
            }
        }
        return null;
    }
}

/*
 * Presents a wrapped RecyclerView adapter as an endless list by reporting a huge item count and
 * mapping every position back with a modulo. View creation, binding and view types all go through
 * that mapping to the wrapped adapter. An observer on the wrapped adapter turns any change into a
 * full refresh. When the list first becomes infinite while attached, it jumps to the centre
 * position. The centred flag and the held RecyclerView are shared by attach, detach and that
 * refresh path, so the jump happens once for each stretch in which the list stays infinite.
 */
package com.velvoto.titan.utils.discreteScrollView;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps an adapter so its items repeat without end in both directions: the list holds
 * Integer.MAX_VALUE positions (when there are at least two items) and starts in the middle, on the
 * wrapped adapter's first item. {@link #getRealPosition} maps a position back to the wrapped one.
 */
public class InfiniteScrollAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    /**
     * Supplies the items, holders and view types; this class keeps no data of its own.
     */
    private final RecyclerView.Adapter<T> wrapped;
    /**
     * Set only while attached, so that a data change can scroll to the centre; null after detach.
     */
    private RecyclerView recyclerView;
    /**
     * True once the list has been scrolled to the centre. It is reset when the wrapped adapter
     * drops to one item or none, so growing again recentres.
     */
    private boolean centered;

    public static <T extends RecyclerView.ViewHolder> InfiniteScrollAdapter<T> wrap(@NonNull RecyclerView.Adapter<T> adapter) {
        return new InfiniteScrollAdapter<>(adapter);
    }

    public InfiniteScrollAdapter(@NonNull RecyclerView.Adapter<T> wrapped) {
        this.wrapped = wrapped;
        // Every kind of change, even a partial one, becomes notifyDataSetChanged, because the
        // positions here don't map one-to-one onto the wrapped positions.
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                onWrappedDataChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                onWrappedDataChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onWrappedDataChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onWrappedDataChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                onWrappedDataChanged();
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        wrapped.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        if (isInfinite()) {
            // Starting in the middle leaves about a billion positions to scroll back before
            // reaching 0.
            recyclerView.scrollToPosition(getCenterPosition());
            centered = true;
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        wrapped.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull T holder, int position) {
        wrapped.onBindViewHolder(holder, getRealPosition(position));
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(getRealPosition(position));
    }

    @Override
    public int getItemCount() {
        // With one item or none the real count is used, so a single item is not repeated.
        return isInfinite() ? Integer.MAX_VALUE : wrapped.getItemCount();
    }

    public int getRealItemCount() {
        return wrapped.getItemCount();
    }

    public int getRealPosition(int position) {
        int count = wrapped.getItemCount();
        // Example: count 3, position 7 gives 1. A count of 0 returns the position unchanged, which
        // avoids dividing by zero.
        return count == 0 ? position : position % count;
    }

    private boolean isInfinite() {
        return wrapped.getItemCount() > 1;
    }

    private void onWrappedDataChanged() {
        notifyDataSetChanged();
        if (!isInfinite()) {
            centered = false;
        } else if (!centered && recyclerView != null) {
            recyclerView.scrollToPosition(getCenterPosition());
            centered = true;
        }
    }

    /**
     * A position near the middle that shows the wrapped adapter's first item.
     */
    private int getCenterPosition() {
        int count = wrapped.getItemCount();
        int middle = Integer.MAX_VALUE / 2;
        // Rounds down to a multiple of count, so getRealPosition gives 0. Example: middle
        // 1073741823 with count 5 gives 1073741823 - 3 = 1073741820. It is called only while
        // isInfinite holds, so count is at least 2.
        return middle - middle % count;
    }
}

/*
 * Wraps a ScrollListener so it can be registered wherever a ScrollStateChangeListener is expected.
 * Only scroll progress is forwarded to the wrapped listener, while start and end notifications are
 * dropped.
 */
package com.velvoto.titan.utils.discreteScrollView.util;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.utils.discreteScrollView.DiscreteScrollView;

/**
 * Adapts public api function of {@link DiscreteScrollView.ScrollListener} to some {@link DiscreteScrollView.ScrollStateChangeListener}.
 */
public class ScrollListenerAdapter<T extends RecyclerView.ViewHolder> implements DiscreteScrollView.ScrollStateChangeListener<T> {

    private final DiscreteScrollView.ScrollListener<T> adaptee;

    public ScrollListenerAdapter(DiscreteScrollView.ScrollListener<T> adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void onScroll(float position, int currentIndex, int newIndex,
                         T currentHolder, T newCurrent) {
        adaptee.onScroll(position, currentIndex, newIndex, currentHolder, newCurrent);
    }

    /**
     * Left empty because the wrapped listener has no start or end callbacks to receive them.
     */
    @Override
    public void onScrollEnd(T currentItemHolder, int adapterPosition) {
    }

    @Override
    public void onScrollStart(T currentItemHolder, int adapterPosition) {
    }

    /**
     * Two adapters are equal when they wrap equal listeners, so a freshly built adapter around the
     * same listener matches one already registered.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ScrollListenerAdapter) {
            return adaptee.equals(((ScrollListenerAdapter) obj).adaptee);
        }
        return super.equals(obj);
    }
}

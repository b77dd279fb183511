/* Stand-in for handmark (chrisbanes) Android-PullToRefresh (not served by any registry): a scrolling view inside a pull-to-refresh
   layout. Pulling down from the top asks the listener to refresh; with Mode.BOTH, scrolling to the
   end asks it for more (once, until onRefreshComplete). */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Unlike the library's class, a LinearLayout that draws its own header and footer loading views,
 * this stub is a SwipeRefreshLayout, so only the top pull is a real gesture.
 */
public abstract class PullToRefreshBase<T extends View> extends SwipeRefreshLayout {

    /**
     * The library's enum also has MANUAL_REFRESH_ONLY, which this stub lacks.
     */
    public enum Mode {
        DISABLED,
        PULL_FROM_START,
        PULL_FROM_END,
        BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    private final T refreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> refreshListener2;
    private boolean pullingUp;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.setOnRefreshListener(() -> {
            if (refreshListener2 != null) {
                refreshListener2.onPullDownToRefresh(this);
            } else {
                setRefreshing(false);
            }
        });
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        setEnabled(mode == Mode.PULL_FROM_START || mode == Mode.BOTH);
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        refreshListener2 = listener;
    }

    public void onRefreshComplete() {
        setRefreshing(false);
        pullingUp = false;
    }

    /** Called by the subclass when the end of the content comes into view. */
    protected void onReachedEnd() {
        if ((mode == Mode.BOTH || mode == Mode.PULL_FROM_END) && refreshListener2 != null && !pullingUp) {
            pullingUp = true;
            refreshListener2.onPullUpToRefresh(this);
        }
    }
}

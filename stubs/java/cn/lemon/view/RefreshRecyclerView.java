/* Stand-in for cn.lemon RefreshRecyclerView (not served by any registry): a RecyclerView inside a pull-to-refresh
   layout; pulling runs the refresh action, and the adapter's footer runs the load-more actions. */
package cn.lemon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lemon.view.adapter.Action;
import cn.lemon.view.adapter.RecyclerAdapter;

public class RefreshRecyclerView extends SwipeRefreshLayout {

    private final RecyclerView recyclerView;
    private RecyclerAdapter<?> adapter;
    private Action loadMoreAction;
    private Action loadMoreErrorAction;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setEnabled(false);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setLoadMoreAction(loadMoreAction);
        adapter.setLoadMoreErrorAction(loadMoreErrorAction);
        recyclerView.setAdapter(adapter);
    }

    public void addRefreshAction(final Action action) {
        setEnabled(action != null);
        setOnRefreshListener(action == null ? null : (OnRefreshListener) action::onAction);
    }

    public void addLoadMoreAction(Action action) {
        loadMoreAction = action;
        if (adapter != null) {
            adapter.setLoadMoreAction(action);
        }
    }

    public void addLoadMoreErrorAction(Action action) {
        loadMoreErrorAction = action;
        if (adapter != null) {
            adapter.setLoadMoreErrorAction(action);
        }
    }

    public void showSwipeRefresh() {
        setRefreshing(true);
    }

    public void dismissSwipeRefresh() {
        setRefreshing(false);
    }

    public void showNoMore() {
        if (adapter != null) {
            adapter.showNoMore();
        }
    }
}

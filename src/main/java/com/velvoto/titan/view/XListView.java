/*
 * Keeps one horizontal layout of two vertical columns as its only child and rebuilds the columns
 * from the adapter whenever the adapter is set, reports a change, or the list's width changes. The
 * view scrolls as a whole, and its scroll position drives both requests: a release after a pull
 * from the top asks for a refresh, and reaching the bottom of the columns asks for more.
 * mPullRefreshing and mPullLoading stay true after a request until stopRefresh() or stopLoadMore()
 * is called, so each request is sent once until the caller ends it.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Two-column waterfall list: each item goes into the shorter column. With pull refresh enabled, a
 * downward drag of at least 80 dp from the top asks the listener to refresh; with pull load enabled,
 * reaching the bottom asks it to load more. stopRefresh/stopLoadMore end those requests.
 */
public class XListView extends PLA_AdapterView<ListAdapter> {

    private static final int COLUMNS = 2;

    private final LinearLayout mColumnsLayout;
    private final LinearLayout[] mColumns = new LinearLayout[COLUMNS];
    /**
     * Running total of measured item heights per column during fillColumns, used only to pick the
     * shorter column.
     */
    private final int[] mColumnHeights = new int[COLUMNS];
    private ListAdapter mAdapter;
    private IXListViewListener mListViewListener;
    private boolean mEnablePullRefresh = true;
    private boolean mEnablePullLoad = true;
    private boolean mPullRefreshing;
    private boolean mPullLoading;
    /**
     * -1 means the current touch did not start at the top, so it cannot trigger a refresh.
     */
    private float mDownY = -1;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Any data change rebuilds every item view from scratch.
            fillColumns();
        }

        @Override
        public void onInvalidated() {
            fillColumns();
        }
    };

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mColumnsLayout = new LinearLayout(context);
        mColumnsLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < COLUMNS; i++) {
            mColumns[i] = new LinearLayout(context);
            mColumns[i].setOrientation(LinearLayout.VERTICAL);
            mColumnsLayout.addView(mColumns[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        addView(mColumnsLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // The old adapter is detached, so its changes no longer rebuild this list.
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        fillColumns();
    }

    /**
     * Lays every item of the adapter into the columns again, each into the shorter one by the
     * heights measured at the list's width.
     */
    private void fillColumns() {
        for (int i = 0; i < COLUMNS; i++) {
            mColumns[i].removeAllViews();
            mColumnHeights[i] = 0;
        }
        if (mAdapter == null) {
            return;
        }
        // This is zero before the first layout, while getWidth() is still 0.
        int columnWidth = Math.max(0, (getWidth() - getPaddingLeft() - getPaddingRight()) / COLUMNS);
        for (int position = 0; position < mAdapter.getCount(); position++) {
            // Ties go to the left column: heights 300 and 250 pick column 1, while 250 and 250
            // pick column 0.
            int column = mColumnHeights[0] <= mColumnHeights[1] ? 0 : 1;
            // No view is reused; the adapter creates every item view anew.
            final View item = mAdapter.getView(position, null, mColumns[column]);
            final int itemPosition = position;
            // This click listener replaces any listener the adapter set on the item view.
            item.setOnClickListener(v -> performItemClick(item, itemPosition, mAdapter.getItemId(itemPosition)));
            mColumns[column].addView(item);
            if (columnWidth > 0) {
                item.measure(MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                mColumnHeights[column] += item.getMeasuredHeight();
            } else {
                // Without a width nothing can be measured, so each item counts as 1 and items
                // alternate between the columns until the rebuild that follows a size change.
                mColumnHeights[column] += 1;
            }
        }
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    public void stopRefresh() {
        mPullRefreshing = false;
    }

    public void stopLoadMore() {
        mPullLoading = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A gesture counts toward a refresh only if it starts while the list is scrolled
                // to the very top.
                mDownY = getScrollY() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                // 80 dp in pixels, e.g. 160 px at density 2; the distance is taken from the down
                // position to the up position, not along the way.
                float threshold = 80 * getResources().getDisplayMetrics().density;
                if (mEnablePullRefresh && !mPullRefreshing && mDownY >= 0 && ev.getY() - mDownY >= threshold
                        && mListViewListener != null) {
                    mPullRefreshing = true;
                    mListViewListener.onRefresh();
                }
                mDownY = -1;
                break;
            default:
                break;
        }
        // Every event still goes to the base handling, so these checks never consume it.
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mEnablePullLoad && !mPullLoading && mListViewListener != null
                && t + getHeight() >= mColumnsLayout.getHeight()) {
            mPullLoading = true;
            mListViewListener.onLoadMore();
        }
    }

    /**
     * The column heights depend on the width, so a new width lays the items out again.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw && mAdapter != null) {
            // Posting rebuilds the columns after this size callback returns, rather than adding
            // views during the layout pass that reported the new size.
            post(this::fillColumns);
        }
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}

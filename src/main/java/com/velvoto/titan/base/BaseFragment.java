/*
 * Base list fragment with pull-to-refresh and scroll-to-end paging on a ListView. onCreateView
 * inflates the subclass layout, then runs init, initAdapterView and setListener in that order,
 * since each step uses views found by the one before. init finds the refresh layout, list and
 * footer; initAdapterView attaches the header, footer and adapter; setListener wires scrolling and
 * refresh. A refresh calls initData and reaching the end of the list calls loadMore, both supplied
 * by subclasses, which report back through loading and noMore to update the footer and the
 * is_loading flag.
 */
package com.velvoto.titan.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.CustomUrlBean;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;

import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

public abstract class BaseFragment extends AgentFragment implements CancelAdapt {

    protected SwipeRefreshLayout layout_swipe_refresh;

    protected ImageView iv_screen;

    protected ListView list_view;

    protected BaseActivity activity;

    protected ProgressBar pb_loading;

    protected TextView tv_loading;

    protected View footer_view;

    protected View header_view;

    /**
     * Footer text shown by noMore; setText_no_more replaces it.
     */
    protected String text_no_more = "已显示全部";

    protected String text_loading = "加载更多...";

    protected boolean is_loading = false;

    protected int page = 0;

    protected CustomAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the host activity to extend BaseActivity, otherwise it throws
        // ClassCastException.
        activity = (BaseActivity) getActivity();
        // A getRes() of 0 or less selects the default swipe-refresh list layout.
        View view = inflater.inflate(getRes() <= 0 ? R.layout.fragment_my_swipe_refresh_list_view : getRes(), container, false);
        init(view, inflater, container, savedInstanceState);
        initAdapterView();
        setListener();
        return view;
    }

    /**
     * 初始化操作
     */
    protected void init(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout_swipe_refresh = (SwipeRefreshLayout) view.findViewById(R.id.layout_swipe_refresh);
        list_view = (ListView) view.findViewById(R.id.list_view);
        // The footer is inflated with the list as parent only for its layout params and is not
        // attached yet; initAdapterView adds it to the list.
        footer_view = inflater.inflate(R.layout.footer_view, list_view, false);
        tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);
        pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
        footer_view.setVisibility(View.GONE);
    }

    /**
     * 初始化ListView
     */
    protected void initAdapterView() {
        adapter = getMyAdapter();
        // A header is added only if a subclass set header_view before this runs, for example in an
        // overridden init; the instanceof test is also false when list_view is null.
        if (header_view != null && list_view instanceof ListView) {
            list_view.addHeaderView(header_view);
        }
        if (footer_view != null) {
            if (list_view instanceof ListView) {
                // The footer is added as not selectable, so tapping the loading row is not treated
                // as an item click.
                list_view.addFooterView(footer_view, null, false);
            }
            footer_view.setVisibility(View.GONE);
            // The footer's views are looked up again so they match footer_view even if a subclass
            // replaced it after init.
            pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
            tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);
        }
        list_view.setAdapter(adapter);
    }

    protected void setListener() {
        list_view.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // More data is requested only when scrolling comes to rest with the end of the
                // list in view, not on every scroll frame.
                if (scrollState == SCROLL_STATE_IDLE && mLastItemVisible) {
                    loadMore();
                }
            }

            private boolean mLastItemVisible;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // getChildAt takes an index among the on-screen children, not an adapter position,
                // so this matches the top row only when firstVisibleItem is 0, which is the case
                // tested below.
                View firstChildView = list_view.getChildAt(firstVisibleItem);
                // One row short of the end counts as the end: with 20 rows in total, a first
                // visible row of 12 and 7 rows on screen, 12 + 7 = 19 >= 19, so the last row is
                // treated as visible.
                mLastItemVisible = totalItemCount > 0 && (firstVisibleItem + visibleItemCount >= totalItemCount-1);
                // Pull-to-refresh is enabled only when the list is scrolled fully to the top, so a
                // downward drag elsewhere scrolls the list instead of refreshing.
                if (firstVisibleItem == 0 && (firstChildView == null || firstChildView.getTop() == 0)) {
                    layout_swipe_refresh.setEnabled(true);
                    onFirst();
                } else {
                    layout_swipe_refresh.setEnabled(false);
                    onOthorPosition();
                }
            }
        });
        layout_swipe_refresh.setOnRefreshListener(() -> initData());
    }

    protected void firstInitData() {
        // setRefreshing(true) shows the spinner but does not call the OnRefreshListener, so
        // initData is called directly after the 200 ms delay.
        new Handler().postDelayed(() -> {
            layout_swipe_refresh.setRefreshing(true);
            initData();
        }, 200);
    }

    /**
     * noMore also stops the pull-to-refresh spinner, so it can end a refresh that returned no
     * further data.
     */
    protected void noMore() {
        pb_loading.setVisibility(View.GONE);
        tv_loading.setText(text_no_more);
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
    }

    protected void loading() {
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText(text_loading);
        is_loading = true;
    }

    protected void saveReadNewsId(String newsId) {
        // The event is addressed to MainActivity and carries the news id under the key "id".
        EventMessage message = new EventMessage(EventType.SAVE_READ_NEWS_ID, MainActivity.class);
        message.putData("id", newsId);
        EventPost.postMainThread(message);
    }

    protected abstract List<TTNews> parserResult(String content);

    protected abstract int getRes();

    protected abstract CustomAdapter getMyAdapter();

    protected abstract CustomUrlBean getInitUrl();

    protected abstract CustomUrlBean getLoadMoreUrl();

    protected abstract void loadMore();

    /**
     * 数据请求成功后的操作
     */
    protected abstract void initDataSuccess(String content);

    /**
     * 初始化网络请求
     */
    protected abstract void initData();

    protected abstract void onFirst();

    protected abstract void onOthorPosition();

    protected void setText_no_more(String text_no_more) {
        this.text_no_more = text_no_more;
    }
}

/*
 * Base fragment for a main-screen tab that shows a list with pull-to-refresh and
 * load-more-at-bottom paging. Its id, selection, template, name, value and path come from a Menu
 * and are saved and restored through the Bundle. onCreateView first calls the subclass's init,
 * which may supply root_view or footer_view. It then inflates the default layout if needed, binds
 * the views, asks the subclass for its adapter and installs the listeners. Pulling down calls
 * initData and stopping at the end of a non-empty list calls loadMore, each only when a network
 * connection exists.
 */
package com.velvoto.titan.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.base.AgentFragment;
import com.velvoto.titan.base.CustomActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.Menu;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.ToastUtils;

/**
 * MainFragment基础类（尽量抽象出公共部分，便于编写代码）
 */
public abstract class MainBaseFragment extends AgentFragment {

    /**
     * Set from getActivity in onCreateView and cleared in onDestroy, so it is null outside that
     * span.
     */
    protected CustomActivity activity;
    /**
     * Subclasses may assign root_view and footer_view in init; footer_view stays optional, but
     * showFooter and hideFooter dereference it and need it non-null.
     */
    protected View root_view, footer_view, header_view;
    protected SwipeRefreshLayout layout_swipe_refresh;
    protected RelativeLayout layout_date;
    protected ListView list_view;
    protected CustomAdapter adapter;
    protected TextView tv_date, tv_loading;
    protected ProgressBar pb_loading;
    protected Button btn_screening;

    //使用的模板
    protected int template;
    //记录当前选中项id
    protected int id;
    protected int selected;//确认是否选中
    //页面名
    protected String name;

    protected String value;
    protected String sctionpath;

    //正在加载
    protected boolean is_loading = false;

    public MainBaseFragment() {
        super();
    }

    public MainBaseFragment(Menu menuBean) {
        super();
        initAttr(menuBean);
    }

    public MainBaseFragment(MainFragment parent, Menu menuBean) {
        super();
        initAttr(menuBean);
    }

    /**
     * A null menu leaves every field at its default, 0 for the ints and null for the strings.
     */
    protected void initAttr(Menu menuBean) {
        if (menuBean != null) {
            this.id = menuBean.id;
            this.selected = menuBean.selected;
            this.template = menuBean.template;
            this.name = menuBean.name;
            this.value = menuBean.value;
            this.sctionpath = menuBean.sctionpath;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // sctionpath is saved with the other Menu fields so it survives recreation.
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onViewStateRestored.
        outState.putInt("id", id);
        outState.putInt("selected", selected);
        outState.putInt("template", template);
        outState.putString("name", name);
        outState.putString("value", value);
        outState.putString("sctionpath", sctionpath);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The Bundle is null on first creation, so the values from the constructor are kept;
        // getInt yields 0 for an absent key.
        if (savedInstanceState != null) {
            id = savedInstanceState.getInt("id");
            selected = savedInstanceState.getInt("selected");
            template = savedInstanceState.getInt("template");
            name = savedInstanceState.getString("name");
            value = savedInstanceState.getString("value");
            sctionpath = savedInstanceState.getString("sctionpath");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public void onDestroy() {
        if (activity != null) {
            activity = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (CustomActivity) getActivity();
        // init runs before the default inflation, so a root_view set by the subclass (or kept from
        // an earlier view creation) is reused rather than replaced.
        init(inflater);
        if (root_view == null) {
            root_view = inflater.inflate(R.layout.layout_fragment_main_base, null);
        }
        layout_date = (RelativeLayout) root_view.findViewById(R.id.layout_date);
        layout_swipe_refresh = (SwipeRefreshLayout) root_view.findViewById(R.id.layout_swipe_refresh);
        list_view = (ListView) root_view.findViewById(R.id.list_view);
        // A transparent selector removes the row press highlight.
        list_view.setSelector(R.color.transparent);
        tv_date = (TextView) root_view.findViewById(R.id.tv_date);
        btn_screening = (Button) root_view.findViewById(R.id.btn_screening);

        // The adapter is created before setListener, because the scroll listener reads
        // adapter.getDataList().
        initAdapterView();
        setListener();
        return root_view;
    }

    /**
     * 初始化
     */
    protected abstract void init(LayoutInflater inflater);

    /**
     * 初始化adapter
     */
    private void initAdapterView() {
        adapter = getMyAdapter();
        //添加底部布局
        if (footer_view != null) {
            // The footer is added before setAdapter, which older Android list views require for
            // addFooterView.
            list_view.addFooterView(footer_view);
            hideFooter();
            pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
            tv_loading = (TextView)footer_view.findViewById(R.id.tv_loading);
        }
        //添加适配器
        list_view.setAdapter(adapter);
    }

    /**
     * Called once for each onCreateView; the returned adapter's data list decides whether reaching
     * the bottom may load more.
     */
    protected abstract CustomAdapter getMyAdapter();

    protected void showFooter() {
        footer_view.setVisibility(View.VISIBLE);
        footer_view.setPadding(0, 0, 0, 0);
    }

    protected void hideFooter() {
        footer_view.setVisibility(View.GONE);
        // A negative top padding equal to the footer height collapses the row, e.g. height 120
        // gives top padding -120; before layout getHeight is 0, so the padding is then 0.
        footer_view.setPadding(0, -1 * footer_view.getHeight(), 0, 0);
    }

    /**
     * 初始化监听器
     */
    protected void setListener() {
        list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Written on every onScroll and read only when scrolling becomes idle.
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                //当不滚动时
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (mLastItemVisible) {
                        // An empty or null data list never triggers paging, so load-more waits
                        // until the first page exists.
                        if (adapter.getDataList() != null && adapter.getDataList().size() != 0) {
                            if(!NetworkUtils.isNetworkConnected()) {
                                ToastUtils.getInstance().makeToast(null);
                                hideFooter();
                            } else {
                                loadMore();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //取第一个可见项的视图
                View view1 = list_view.getChildAt(firstVisibleItem);
                // The minus one lets the last row before the footer count, e.g. total 20, first
                // 15, visible 4 gives 19 >= 19, true; the swipe refresh is then enabled only when
                // the list is scrolled fully to the top.
                mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
                //当滑动到第一个位置时，才可以刷新，解决滑动冲突：ListView上拉和下拉Layout冲突
                layout_swipe_refresh.setEnabled(firstVisibleItem == 0 && (view1 == null || view1.getTop() == 0));
            }

        });
        //下拉刷新
        layout_swipe_refresh.setOnRefreshListener(() -> {
            // Without a network the spinner is stopped at once so it does not keep spinning.
            if (!NetworkUtils.isNetworkConnected()) {
                layout_swipe_refresh.setRefreshing(false);
                ToastUtils.getInstance().makeToast(null);
            } else {
                initData();
            }
        });
    }

    /**
     * 判断是否第一次初始化数据
     */
    protected void firstInitData() {
        //判断页面是否第一次可见
        if(isFirstVisibleToUser() && !is_loading) {
            // After 250 ms the spinner is shown and initData runs; is_loading is only read in this
            // class, so subclasses must set it to block repeated first loads.
            new Handler().postDelayed(() -> {
                layout_swipe_refresh.setRefreshing(true);
                initData();
            }, 250);
        }
    }

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化数据成功后执行
     */
    protected void initDataSuccess(String tag) {

    }

    /**
     * 加载更多
     */
    protected abstract void loadMore();

    /**
     * 将已读新闻id添加到记录中
     */
    protected void saveReadNewsId(String newsId) {
        // The read id travels under the key "id" in a SAVE_READ_NEWS_ID message addressed to
        // MainActivity and posted for main-thread delivery.
        EventMessage msg = new EventMessage(EventType.SAVE_READ_NEWS_ID, MainActivity.class);
        msg.putData("id", newsId);
        EventPost.postMainThread(msg);
    }

}

/*
 * Abstract activity base that shows a paged list in a RecyclerView under a pull-to-refresh layout,
 * with a top bar whose left button closes the activity and a dimming overlay driven by
 * startIvScreenAnim. onCreate sets the layout, finds views, attaches listeners and only then
 * builds the adapter with an optional header and a loading footer. A refresh sets page to 1 and
 * replaces the adapter data. Scrolling to the last position bumps page and appends, and
 * is_loading, checked once the init entity is ready, keeps load-more requests from overlapping.
 * Subclasses supply layout, layout manager, divider, adapter, request descriptions and parser, and
 * getCommentNumList updates comment counts in the adapter.
 */
package com.velvoto.titan.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseNonPercentActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.CustomUrlBean;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.ProgressBarUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * 基类Activity
 */
public abstract class MySwipeRefreshRecycleViewActivity extends BaseNonPercentActivity {
    private ImageButton img_btn_top_left;

    protected View layout_mark_list;                    // 我的收藏 标签按钮
    protected TextView tv_no_mark;                      //消息提示
    /**
     * Full-screen dimming image created in onCreate; startIvScreenAnim shows it and hides it
     * again.
     */
    protected ImageView iv_screen;                      // 黑色遮罩幕布ImageView

    protected RecyclerView recycler_view;               // 列表视图
    protected CustomRecyclerAdapter adapter;          // 自定义适配器
    protected ProgressBar pb_loading;                   // 进度条
    protected TextView tv_loading;                      // 底部加载提示文字
    protected View footer_view;                         // 底部视图
    protected View header_view;                         //顶部视图

    private String text_no_more = "已显示全部";         // 没有更多时的默认提示文字
    private String text_loading = "加载更多...";        // 加载时默认提示文字

    private View layout_header;                         // topbar, 页面头部
    private View top_left_btn_header_layout;            // topbar, 左边按钮
    private View layout_top_logo_header_layout;         // topbar, 中间布局
    private ImageView iv_top_logo_header_layout;        // topbar, 中间的图片
    private TextView tv_top_logo_header_layout;         // topbar, 中间的文字
    private View top_right_btn_header_layout;           // topbar, 右边按钮
    private ImageView iv_top_right_header_layout;       // topbar, 右边的图片
    private TextView tv_top_right_header_layout;        // topbar, 右边的文字

    //显示金币的操作view
    private TextView tv_money;                           //金币数量
    private View layout_money;                           //金币显示所在的整体布局
    protected SwipeRefreshLayout layout_swipe_refresh;    //下拉刷新布局
    protected LinearLayout ll_root;                      //加载更多的布局

    protected boolean is_loading = false;                            // 底部是否正在加载中
    /**
     * One-based page number. initData resets it to 1 and loadMore increments it before building
     * the next-page URL; it is rolled back on the no-network, overlapping-load and failed-post
     * paths.
     */
    protected int page = 1;                                          // 页数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getRootRes());
        iv_screen = ProgressBarUtils.createBlackBackgroundImage(this);
        initView();
        // setListener runs before initAdapterView creates the adapter; this works because the
        // listeners read adapter only when they fire.
        setListener();
        initAdapterView();
    }

    private int getRootRes() {
        // A result of 0 or less from getLayoutRes selects the default layout.
        return getLayoutRes() > 0 ? getLayoutRes() : R.layout.fragment_my_swipe_refresh_recycler_view;
    }

    protected abstract int getLayoutRes();

    /**
     * Views missing from a custom layout come back null; only the top-left button is null-checked
     * later, so layout_swipe_refresh and recycler_view must exist in any layout.
     */
    protected void initView() {
        layout_header = findViewById(R.id.layout_header); // 页面头部
        top_left_btn_header_layout = findViewById(R.id.layout_top_left); // 页面头部左边按钮
        layout_top_logo_header_layout = findViewById(R.id.layout_top_logo); // 页面头部中间布局
        top_right_btn_header_layout = findViewById(R.id.layout_top_right); // 页面头部右边按钮
        img_btn_top_left = (ImageButton) findViewById(R.id.iv_top_left);
        tv_top_logo_header_layout = (TextView) findViewById(R.id.tv_top_logo);
        tv_top_right_header_layout = (TextView) findViewById(R.id.tv_top_right);
        iv_top_logo_header_layout = (ImageView) findViewById(R.id.iv_top_logo);
        iv_top_right_header_layout = (ImageView) findViewById(R.id.iv_top_right);
        layout_money = findViewById(R.id.layout_money);
        tv_money = (TextView) findViewById(R.id.tv_money);
        layout_mark_list = findViewById(R.id.layout_mark_list);

        //下拉刷新控件
        layout_swipe_refresh = findViewById(R.id.layout_swipe_refresh);

        //列表控件
        recycler_view = findViewById(R.id.recycler_view);
        tv_no_mark = (TextView) findViewById(R.id.tv_no_mark);
    }


    /**
     * The footer is inflated first so it can be handed to addFooterView; addHeaderView() returns
     * null unless a subclass overrides it, and its result goes straight to the adapter.
     */
    private void initAdapterView() {
        recycler_view.setLayoutManager(getLayoutManager());
        initHeaderOrFooter();
        adapter = getMyAdapter();
        if (getLayoutDivider() != null) {
            recycler_view.addItemDecoration(getLayoutDivider());
        }
        adapter.addHeaderView(addHeaderView());
        adapter.addFooterView(footer_view);
        recycler_view.setAdapter(adapter);
    }

    public View addHeaderView() {
        return null;
    }

    protected void initHeaderOrFooter() {
        // Inflating with recycler_view as parent but attachToRoot false gives the footer
        // RecyclerView layout params without adding it as a child; it starts GONE until
        // initDataSuccess shows it.
        footer_view = getLayoutInflater().inflate(R.layout.footer_view, recycler_view, false);
        tv_loading = footer_view.findViewById(R.id.tv_loading);
        pb_loading = footer_view.findViewById(R.id.pb_loading);
        ll_root = footer_view.findViewById(R.id.ll_root);
        footer_view.setVisibility(View.GONE);
    }

    protected abstract RecyclerView.LayoutManager getLayoutManager();

    protected abstract RecyclerView.ItemDecoration getLayoutDivider();

    protected abstract CustomRecyclerAdapter getMyAdapter();


    protected void setListener() {
        layout_swipe_refresh.setOnRefreshListener(() -> {
            initData();
        });

        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Scroll state kept between callbacks: onScrolled updates these fields and
            // onScrollStateChanged reads mLastItemVisible when scrolling stops.
            private boolean mLastItemVisible;
            int lastVisibleItem;
            int firstVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LogUtils.logE(TAG, "newState = " + newState);
                // Each scroll state is passed to its own subclass hook; the idle hook runs before
                // any load-more starts.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    onRecyclerScrollStop();

                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {

                    onRecyclerScroll();

                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {

                    onRecyclerFling();
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastItemVisible) {
                    loadMore();
                }

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    adapter.getItemCount();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast needs getLayoutManager to return a LinearLayoutManager or a subclass
                // such as GridLayoutManager; any other manager throws ClassCastException on the
                // first scroll.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                View firstView = recyclerView.getChildAt(firstVisibleItem);
                // Pull-to-refresh is enabled only while the first position is in view and its top
                // edge is at 0, so dragging down in a scrolled list scrolls it instead.
                layout_swipe_refresh.setEnabled(firstVisibleItem == 0 && (firstView == null || firstView.getTop() == 0));

                // Requires the last position the layout manager knows, itemCount - 1: with
                // itemCount 21, last visible 20 gives true and 19 gives false.
                mLastItemVisible = (layoutManager.getItemCount() > 0) && (lastVisibleItem >= layoutManager.getItemCount() - 1);
            }
        });

        // Null when the layout has no left top-bar button; when present, a click finishes the
        // activity.
        if (top_left_btn_header_layout != null) {
            top_left_btn_header_layout.setOnClickListener(v -> {
                finish();
            });
        }
    }

    protected boolean isCanGetCommentNumList() {
        return false;
    }

    /**
     * Empty hooks that onScrollStateChanged calls for the idle, dragging and settling states;
     * subclasses override the ones they need.
     */
    protected void onRecyclerScrollStop() {

    }

    protected void onRecyclerScroll() {
    }

    protected void onRecyclerFling() {

    }

    /**
     * Page is reset only once the init entity is available; if fetching it fails, only the refresh
     * spinner is stopped.
     */
    protected void initData() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl result) {
                page = 1;
                initData(getInitUrl());
            }

            @Override
            public void failed() {
                layout_swipe_refresh.setRefreshing(false);
            }
        });
    }

    protected void loadMore() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl result) {
                // The bump happens before getLoadMoreUrl is called, so the URL can use the new
                // page number.
                page++;
                loadMore(getLoadMoreUrl());
            }

            @Override
            public void failed() {

            }
        });
    }

    protected abstract CustomUrlBean getInitUrl();

    protected abstract CustomUrlBean getLoadMoreUrl();

    protected void initData(CustomUrlBean bean) {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl result) {
                // Connectivity is checked only after the init entity arrives; without a
                // connection, page stays at the 1 that initData set.
                if (!NetworkUtils.isNetworkConnected()) {
                    NetworkUtils.noNetworkToast();
                    layout_swipe_refresh.setRefreshing(false);
                    is_loading = false;
                    return;
                }
                // Resets the footer to its loading look but keeps it hidden; initDataSuccess makes
                // it visible once a response arrives.
                footer_view.setVisibility(View.GONE);
                pb_loading.setVisibility(View.VISIBLE);
                tv_loading.setText(text_loading);
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), bean.getUrl(), bean.getParams(), new RequestUrlCallback<String>() {
                    @Override
                    public void success(String result) {
                        initDataSuccess(result, false);
                    }

                    @Override
                    public void failed() {
                        onErr();
                    }
                });
            }

            @Override
            public void failed() {

            }
        });
    }

    /**
     * The no-network path undoes the page bump from loadMore(), so the next load-more asks for
     * the same page again.
     */
    protected void loadMore(CustomUrlBean bean) {
        if (!NetworkUtils.isNetworkConnected()) {
            page--;
            NetworkUtils.noNetworkToast();
            layout_swipe_refresh.setRefreshing(false);
            is_loading = false;
            return;
        }

        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl result) {
                // The overlap check runs inside the callback: if the first load-more moved page 1
                // to 2 and is still in flight, a second one moves 2 to 3, sees is_loading and puts
                // page back to 2.
                if (is_loading) {
                    page--;
                    return;
                }
                is_loading = true;
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), bean.getUrl(), bean.getParams(), new RequestUrlCallback<String>() {
                    @Override
                    public void success(String result) {
                        initDataSuccess(result, true);
                    }

                    @Override
                    public void failed() {
                        // Rolls back the page bump, then onErr switches the footer to the no-more
                        // text.
                        page--;
                        onErr();
                    }
                });
            }

            @Override
            public void failed() {

            }
        });

    }

    protected void initDataSuccess(String result, boolean isLoadMore) {
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        // The footer is made visible on every response, including the first, after
        // initData(CustomUrlBean) hid it.
        footer_view.setVisibility(View.VISIBLE);
        List list = parserResult(result);
        if (list != null && list.size() > 0) {
            if (isLoadMore) {
                adapter.appendDataList(list);
            } else {
                adapter.resetDataList(list);
            }
            // A page of fewer than 9 items is taken as the last one: 8 items are added and the
            // footer switches to the no-more text.
            if (list.size() < 9) {
                noMore();
            }
        } else {
            // An empty or null first page clears the adapter, so rows from before the refresh
            // disappear; an empty later page keeps the rows already shown.
            if (!isLoadMore) {
                adapter.clearDataList();
                noMore();
            } else {
                noMore();
            }
        }
    }

    protected abstract List parserResult(String result);

    /**
     * Only the footer's content changes here, not its visibility, so after a failed first-page
     * request the footer stays hidden because initData(CustomUrlBean) hid it before posting.
     */
    protected void noMore() {
        pb_loading.setVisibility(View.GONE);
        tv_loading.setText(text_no_more);
        is_loading = false;
    }

    /*
     * 加载失败或网络异常时调用
     */
    protected void onErr() {
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        noMore();
    }

    @Override
    public void startIvScreenAnim(boolean isOpen) {
        // Opening makes the overlay visible before its animation starts; closing keeps it visible
        // and hides it in onAnimationEnd, so it stays on screen until the closing animation
        // finishes.
        Animation anim = AnimationUtils.loadAnimation(this, isOpen ? R.anim.slide_menu_open : R.anim.slide_menu_close);
        if (isOpen) {
            iv_screen.setVisibility(View.VISIBLE);
        } else {
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {

                }

                @Override
                public void onAnimationRepeat(Animation arg0) {

                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    iv_screen.setVisibility(View.GONE);
                }
            });
        }
        iv_screen.startAnimation(anim);
    }

    protected void firstInitData() {
        // Defers by 200 ms before showing the spinner and loading; the no-argument Handler binds
        // to the calling thread's looper, so this must be called on a thread that has one.
        new Handler().postDelayed(() -> {
            layout_swipe_refresh.setRefreshing(true);
            initData();
        }, 200);
    }

    protected void setText_loading(String text_loading) {
        this.text_loading = text_loading;
    }

    protected void setText_no_more(String text_no_more) {
        this.text_no_more = text_no_more;
    }

    /**
     * 从网络获取评论数列表
     */
    protected void getCommentNumList(final String ids) {
        // The request URL comes from getCommentNumListUrl(ids); a successful response is parsed
        // and passed to the adapter by getCommentNumListSuccess.
        NetworkUtils.getInstance().get(getCommentNumListUrl(ids), new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                getCommentNumListSuccess(response);
            }

            @Override
            public void error(Call call, IOException e) {

            }
        });
    }

    private void getCommentNumListSuccess(String result) {
        LogUtils.logE(TAG, "getCommentNumListSuccess result = " + result);
        List<TTNews> list = JsonParserUtils.getCommentNumListDatas(result);
        // The adapter receives the parsed counts together with recycler_view to update the items
        // shown.
        adapter.changeCommentNum(list, recycler_view);
    }

    protected String getCommentNumListUrl(String ids) {
        // Cuts ids before its last dot and appends "_info.json", so "a/b/list.json" becomes
        // "a/b/list_info.json"; with no dot, lastIndexOf returns -1 and substring throws
        // StringIndexOutOfBoundsException.
        String url = ids.substring(0, ids.lastIndexOf(".")) + "_info.json";
        return url;
    }

}

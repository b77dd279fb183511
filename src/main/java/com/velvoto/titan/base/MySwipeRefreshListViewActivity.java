/*
 * Base activity for a header bar above a pull-to-refresh ListView that pages in more rows through
 * a footer. onCreate sets the layout, binds views in initView, attaches listeners, and then builds
 * the adapter with its header and footer, in that order. Pull-to-refresh and firstInitData call
 * initData(), which resets page to 0 and posts getInitUrl(); scrolling to the end calls
 * loadMore(), which increments page and posts getLoadMoreUrl(). Both responses pass through
 * parserResult into initDataSuccess, which replaces or appends adapter rows and switches the
 * footer to its no-more text when fewer than 10 items arrive. is_loading and page are shared by
 * these paths: is_loading drops a load-more while one is running, and page is stepped back when a
 * request is dropped or fails.
 */
package com.velvoto.titan.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseNonPercentActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.CustomUrlBean;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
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
 * Description: 下拉刷新的listview父类
 */
public abstract class MySwipeRefreshListViewActivity extends BaseNonPercentActivity {
    /**
     * Header-bar views; findViewById leaves any of them null when the subclass layout lacks the
     * id, which is why each setter below checks for null first.
     */
    private View layout_header;
    private View top_left_btn_header_layout;
    private View layout_top_logo_header_layout;
    private View top_right_btn_header_layout;
    private ImageButton img_btn_top_left;
    private TextView tv_top_logo_header_layout;
    private TextView tv_top_right_header_layout;
    private ImageView iv_top_logo_header_layout;
    private ImageView iv_top_right_header_layout;
    private View layout_money;
    private TextView tv_money;
    protected View layout_mark_list;
    protected SwipeRefreshLayout layout_swipe_refresh;
    protected ListView list_view;
    protected TextView tv_no_mark;
    /**
     * Only added to the list if a subclass assigns it before initAdapterView runs, for example in
     * an overridden initView.
     */
    protected View header_view;//子类自行添加header_view
    protected View footer_view;
    protected TextView tv_loading;//footer_view中的
    protected ProgressBar pb_loading;//footer_view中的
    protected CustomAdapter adapter;
    protected ImageView iv_screen;//遮罩层
    /**
     * Footer text set by noMore; setText_no_more replaces it.
     */
    private String text_no_more = "已显示全部";
    private String text_loading = "加载更多...";
    /**
     * Set just before a load-more request is posted and cleared by initDataSuccess, noMore or
     * onErr; loadMore(CustomUrlBean) returns early while it is true.
     */
    protected boolean is_loading = false;//是否正在加载更多
    /**
     * Zero-based page index: initData() resets it to 0, loadMore() raises it before the URL is
     * built, and it is lowered again when that request is skipped or fails.
     */
    protected int page = 0;//当前页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: setListener and initAdapterView use list_view and
        // layout_swipe_refresh, which initView binds from this layout.
        setContentView(getRootRes());
        // Mask image shown and hidden by startIvScreenAnim.
        iv_screen = ProgressBarUtils.createBlackBackgroundImage(this);
        initView();
        setListener();
        initAdapterView();
    }

    private int getRootRes() {
        // Any non-positive getLayoutRes() falls back to the shared default layout; getLayoutRes()
        // is called twice, so it should return the same value each time.
        return (getLayoutRes() > 0 ? getLayoutRes() : R.layout.activity_my_swipe_refresh_list_view);
    }

    /**
     * 子类重写时必须调用
     */
    protected void initView() {
        layout_header = findViewById(R.id.layout_header);
        top_left_btn_header_layout = findViewById(R.id.top_left_btn);
        layout_top_logo_header_layout = findViewById(R.id.layout_top_logo);
        top_right_btn_header_layout = findViewById(R.id.layout_top_right);
        img_btn_top_left = (ImageButton) findViewById(R.id.iv_top_left);
        tv_top_logo_header_layout = (TextView) findViewById(R.id.tv_top_logo);
        tv_top_right_header_layout = (TextView) findViewById(R.id.tv_top_right);
        iv_top_logo_header_layout = (ImageView) findViewById(R.id.iv_top_logo);
        iv_top_right_header_layout = (ImageView) findViewById(R.id.iv_top_right);
        layout_money = findViewById(R.id.layout_money);
        tv_money = (TextView) findViewById(R.id.tv_money);
        layout_mark_list = findViewById(R.id.layout_mark_list);
        layout_swipe_refresh = (SwipeRefreshLayout) findViewById(R.id.layout_swipe_refresh);
        list_view = (ListView) findViewById(R.id.list_view);
        tv_no_mark = (TextView) findViewById(R.id.tv_no_mark);
        //填充底部控件
        footer_view = getLayoutInflater().inflate(R.layout.footer_view, list_view, false);
        tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);
        pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
        // The row selector follows the app's night-mode flag at creation time.
        list_view.setSelector(TTApp.getApp().getIsNight() ? R.color.night_color_list : R.color.white);
        layout_swipe_refresh = (SwipeRefreshLayout) findViewById(R.id.layout_swipe_refresh);
        list_view = (ListView) findViewById(R.id.list_view);
    }

    private void initAdapterView() {
        adapter = getMyAdapter();
        // The header is added before setAdapter, where ListView expects header and footer views.
        if (null != header_view && list_view instanceof ListView) {
            //添加顶部控件
            list_view.addHeaderView(header_view);
        }
        if (null != footer_view) {
            if (list_view instanceof ListView) {
                list_view.addFooterView(footer_view);
            }
            // The footer stays hidden until initDataSuccess shows it after the first response.
            footer_view.setVisibility(View.GONE);
            pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
            tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);
        }
        list_view.setAdapter(adapter);

        // Hook for subclasses, called once the adapter is attached.
        testData();
    }

    /**
     * 添加测试数据 子类选择性重写
     */
    protected void testData() {

    }

    /**
     * 子类重写时必须调用
     */
    protected void setListener() {
        // onScroll records whether the end of the list is on screen, and onScrollStateChanged acts
        // on it only when scrolling stops, so one fling asks for more at most once.
        list_view.setOnScrollListener(new AbsListView.OnScrollListener() {

            /**是否滑到最後一行*/
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    //滑到底部
                    if (mLastItemVisible) {
                        loadMore();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // getChildAt takes an index among on-screen children; its result is only used when
                // firstVisibleItem is 0, where that index and the adapter position match.
                View nowView = list_view.getChildAt(firstVisibleItem);
                // totalItemCount includes header and footer rows; the -1 counts the end as reached
                // one row early. Example: 20 rows, first visible 12, 7 visible gives 19 >= 19, so
                // the flag is set.
                if (totalItemCount > 0 && (firstVisibleItem + visibleItemCount >= totalItemCount - 1)) {
                    mLastItemVisible = true;
                } else {
                    mLastItemVisible = false;
                }
                // The refresh gesture is enabled only while the first row sits flush at the top;
                // elsewhere a downward drag scrolls the list instead of refreshing.
                if ((firstVisibleItem == 0) && (nowView == null || nowView.getTop() == 0)) {
                    //滑到顶部
                    layout_swipe_refresh.setEnabled(true);
                    // onFirst and onOthorPosition run on every scroll callback, not only when the
                    // position changes.
                    onFirst();
                } else {
                    layout_swipe_refresh.setEnabled(false);
                    onOthorPosition();
                }
            }
        });

        //设置layout_swipe_refresh下拉刷新
        layout_swipe_refresh.setOnRefreshListener(() -> {
            //正在刷新
            initData();
        });

        if (null != top_left_btn_header_layout) {
            // The header's back button closes the activity.
            top_left_btn_header_layout.setOnClickListener(v -> finish());
        }
    }

    protected void onFirst() {

    }

    protected void onOthorPosition() {

    }

    public void initData() {
        // The init entity is fetched first; failure ends the refresh through onErr, and success
        // resets page to 0 before getInitUrl() builds the first-page URL.
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void failed() {
                onErr();
            }

            @Override
            public void success(RequestUrl requestUrl) {
                page = 0;
                initData(getInitUrl());
            }
        });
    }

    /**
     * 获取初始url  init + params
     */
    protected abstract CustomUrlBean getInitUrl();

    /**
     * 加载更多
     */
    protected void loadMore() {
        // On failure nothing changes: page is not raised and no request is sent.
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void failed() {

            }

            @Override
            public void success(RequestUrl requestUrl) {
                // page goes up before getLoadMoreUrl() so the URL targets the next page. Example:
                // page 2 becomes 3; if loadMore(CustomUrlBean) then skips or fails, it goes back
                // to 2.
                page++;
                loadMore(getLoadMoreUrl());
            }
        });
    }

    /**
     * 返回加载更多的url bean
     */
    protected abstract CustomUrlBean getLoadMoreUrl();

    /**
     * 根据url 初始化数据
     *
     * @param urlBean
     */
    protected void initData(CustomUrlBean urlBean) {
        // Offline, the spinner is stopped and no request is made; page is left as initData() set
        // it.
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.noNetworkToast();
            layout_swipe_refresh.setRefreshing(false);//取消刷新状态
            is_loading = false;//标记刷新完成
            return;
        }
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void failed() {

            }

            @Override
            public void success(RequestUrl requestUrl) {
                // The footer is reset to its loading state and hidden while the first page is
                // fetched fresh.
                footer_view.setVisibility(View.GONE);
                pb_loading.setVisibility(View.VISIBLE);
                tv_loading.setText(text_loading);
                // Posts to the base address from the app's init entity, with the path and params
                // taken from urlBean.
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), urlBean.getUrl(), urlBean.getParams(), new RequestUrlCallback<String>() {
                    @Override
                    public void failed() {
                        // On failure the spinner stops and the footer shows the no-more text.
                        onErr();
                    }

                    @Override
                    public void success(String result) {
                        // The comment-count request runs separately; its result reaches the
                        // adapter through getCommentNumListSuccess whenever it returns.
                        if (isCanGetCommentNumList()) {
                            getCommentNumList(urlBean.getUrl());
                        }
                        // The boolean overload updates the list; the (url, result) overload is an
                        // empty hook for subclasses and runs afterwards.
                        initDataSuccess(result, false);
                        initDataSuccess(urlBean.getUrl(), result);
                    }
                });
            }
        });
    }

    /**
     * 根据url 加载更多数据
     *
     * @param urlBean
     */
    protected void loadMore(CustomUrlBean urlBean) {
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.noNetworkToast();
            //取消刷新状态
            layout_swipe_refresh.setRefreshing(false);
            //标记刷新完成
            is_loading = false;
            // Undo the increment from loadMore(), since no page was fetched.
            page--;
            return;
        }
        // A load-more is already in flight, so this one is dropped and its page step undone.
        if (is_loading) {
            //正在加载更多,暂停加载
            page--;
            return;
        }
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void failed() {

            }

            @Override
            public void success(RequestUrl requestUrl) {
                // Cleared again in initDataSuccess on success or onErr on failure.
                is_loading = true;//标记正在加载更多
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), urlBean.getUrl(), urlBean.getParams(), new RequestUrlCallback<String>() {
                    @Override
                    public void failed() {
                        // The failed page is rolled back so the next load-more asks for the same
                        // page again.
                        page--;
                        onErr();
                    }

                    @Override
                    public void success(String result) {
                        if (isCanGetCommentNumList()) {
                            getCommentNumList(urlBean.getUrl());
                        }
                        initDataSuccess(result, true);
                        initDataSuccess(urlBean.getUrl(), result);
                    }
                });
            }
        });
    }

    /**
     * Shared by both paths: clears the loading flag, stops the spinner and shows the footer before
     * the rows are applied.
     */
    protected void initDataSuccess(String result, boolean isLoadMore) {
        //标记加载完成
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);//取消刷新状态
        footer_view.setVisibility(View.VISIBLE);
        // parserResult decides the rows; null and an empty list are treated the same.
        List list = parserResult(result);
        if (null != list && list.size() > 0) {
            if (isLoadMore) {
                adapter.appendDataList(list);
            } else {
                adapter.resetDataList(list);
            }
            // A short page is taken as the last one. Example: 7 rows appended leaves the footer
            // showing the no-more text, and is_loading is left false.
            if (list.size() < 10) {
                noMore();
            }
        } else {
            // An empty first page empties the list, while an empty load-more keeps the rows
            // already shown; both end with the no-more footer.
            if (!isLoadMore) {
                adapter.clearDataList();
                noMore();
            } else {
                noMore();
            }
        }
    }

    /**
     * 初始化和加载更多都成功之后
     *
     * @param url    路径
     * @param result 请求成功的数据
     */
    protected void initDataSuccess(String url, String result) {
    }

    /**
     * 是否需要访问评论列表评论接口 默认不访问 如果访问,子类需要重写该方法,返回true
     *
     * @return
     */
    protected boolean isCanGetCommentNumList() {
        // Subclasses return true to fetch comment counts after each page.
        return false;
    }

    /**
     * 解析返回的数据
     *
     * @param result 返回的数据
     */
    protected abstract List parserResult(String result);

    /**
     * Hides the spinner and shows the no-more text; initData(CustomUrlBean) sets the loading text
     * and spinner back for the next refresh.
     */
    protected void noMore() {
        pb_loading.setVisibility(View.GONE);
        tv_loading.setText(text_no_more);
        is_loading = false;
    }

    /**
     * After an error the footer reads the same as after the last page.
     */
    protected void onErr() {
        //标记刷新完成
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);//取消刷新状态
        noMore();
    }

    /**
     * 获取布局id   子类必须重写
     */
    protected abstract int getLayoutRes();

    /**
     * 获取adapter 子类必须重写
     *
     * @return
     */
    protected abstract CustomAdapter getMyAdapter();

    /**
     * 设置layout_header color
     *
     * @param backgroundColor_res
     */
    protected void setHeaderColor(int backgroundColor_res) {
        if (null != layout_header) {
            // The argument is a colour resource id, not a colour value.
            layout_header.setBackgroundColor(getResources().getColor(backgroundColor_res));
        }
    }

    /**
     * 设置layout_header 背景资源
     *
     * @param backgroundRes
     */
    protected void setHeaderRes(int backgroundRes) {
        if (null != layout_header) {
            layout_header.setBackgroundResource(backgroundRes);
        }
    }

    protected int getHeaderHeight() {
        // Returns 0 when the header is absent or has not been laid out yet.
        return null == layout_header ? 0 : layout_header.getHeight();
    }

    protected int getTopRightBtnHeight() {
        return null == top_right_btn_header_layout ? 0 : top_right_btn_header_layout.getHeight();
    }

    protected void setTopRightEnable(boolean isEnable) {
        if (null != top_right_btn_header_layout) {
            top_right_btn_header_layout.setEnabled(isEnable);
        }
    }

    /**
     * 设置顶部左侧按钮图片
     *
     * @param imageId 图片id
     */
    protected void setTopLeftImage(int imageId) {
        if (null != img_btn_top_left) {
            img_btn_top_left.setBackgroundResource(imageId);
        }
    }

    /**
     * 设置顶部中间的logo背景监听事件
     *
     * @param listener 监听事件
     */
    protected void setTopLogoClick(View.OnClickListener listener) {
        if (null != layout_top_logo_header_layout) {
            layout_top_logo_header_layout.setOnClickListener(listener);
        }
    }

    /**
     * 设置顶部中间显示的文字内容  黑色
     *
     * @param text 显示的文字
     */
    protected void setTopLogoText(String text) {
        // Defaults the title colour to R.color.color_333333.
        setTopLogoText(text, R.color.color_333333);
    }

    /**
     * 设置顶部中间显示的文字内容
     *
     * @param text 显示的文字
     */
    protected void setTopLogoText(String text, int textColorId) {
        if (null != tv_top_logo_header_layout) {
            tv_top_logo_header_layout.setText(text);
            tv_top_logo_header_layout.setTextColor(getResources().getColor(textColorId));
            tv_top_logo_header_layout.setVisibility(View.VISIBLE);
            // The text title and the image logo share the slot, so showing one hides the other.
            iv_top_logo_header_layout.setVisibility(View.GONE);
        }
    }

    /**
     * 顶部中间显示图片logo
     *
     * @param imageId 图片资源id
     */
    protected void setTopLogoImage(int imageId) {
        if (null != iv_top_logo_header_layout) {
            iv_top_logo_header_layout.setImageResource(imageId);
            iv_top_logo_header_layout.setVisibility(View.VISIBLE);
            // Hides the text title, the reverse of setTopLogoText.
            tv_top_logo_header_layout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置顶部右侧显示的文字内容
     *
     * @param text     显示的文字
     * @param drawable 背景图
     */
    protected void setTopRightText(String text, int drawable, View.OnClickListener listener) {
        if (null != tv_top_right_header_layout) {
            tv_top_right_header_layout.setText(text);
            tv_top_right_header_layout.setBackgroundResource(drawable);
            tv_top_right_header_layout.setOnClickListener(listener);
            tv_top_right_header_layout.setVisibility(View.VISIBLE);
            // Text and image on the right are shown one at a time; the listener goes on the text
            // view only.
            iv_top_right_header_layout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置右边文字颜色
     *
     * @param colorId 颜色id
     */
    protected void setTopRightTextColor(int colorId) {
        if (null != tv_top_right_header_layout) {
            tv_top_right_header_layout.setTextColor(getResources().getColor(colorId));
        }
    }

    /**
     * 设置顶部右侧显示图片content
     *
     * @param drawableId
     * @param listener
     */
    protected void setTopRightImage(int drawableId, View.OnClickListener listener) {
        if (null != iv_top_right_header_layout) {
            iv_top_right_header_layout.setImageResource(drawableId);
            iv_top_right_header_layout.setOnClickListener(listener);
            iv_top_right_header_layout.setVisibility(View.VISIBLE);
            // Shows the image and hides the right-hand text view.
            tv_top_right_header_layout.setVisibility(View.GONE);
        }
    }

    /**
     * 获取右边图片对象
     *
     * @return 获取右边图片对象
     */
    protected ImageView getTopRightImg() {
        return iv_top_right_header_layout;
    }

    /**
     * 设置money布局是否显示
     *
     * @param isVisibility
     */
    protected void setLayoutMoneyVisibility(boolean isVisibility) {
        if (null != layout_money) {
            layout_money.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置money金额
     *
     * @param count 金额数量
     */
    protected void setTvMoneyText(int count) {
        // Appends three spaces after the number before display.
        setTvMoneyText(count + "   ");
    }

    /**
     * 设置money金额
     *
     * @param count
     */
    protected void setTvMoneyText(String count) {
        if (null != tv_money) {
            tv_money.setText(count);
            // Setting the amount also makes the money layout visible.
            setLayoutMoneyVisibility(true);
        }
    }

    /**
     * 设置遮罩层动画
     *
     * @param isOpen 是否打开
     */
    @Override
    public void startIvScreenAnim(boolean isOpen) {
        // Picks the opening or closing slide animation from the flag.
        Animation slideAnimation = AnimationUtils.loadAnimation(MySwipeRefreshListViewActivity.this,
                isOpen ? R.anim.slide_menu_open : R.anim.slide_menu_close);
        if (isOpen) {
            // On open the mask is shown at once; on close it stays visible until the closing
            // animation ends.
            iv_screen.setVisibility(View.VISIBLE);
        } else {
            slideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    iv_screen.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        iv_screen.startAnimation(slideAnimation);
    }

    /**
     * 子类中初始化数据时需调用
     */
    protected void firstInitData() {
        // After a 200 ms delay the refresh spinner is shown and the first load starts, as if the
        // user had pulled down.
        new Handler().postDelayed(() -> {
            //正在刷新
            layout_swipe_refresh.setRefreshing(true);
            initData();
        }, 200);
    }

    /**
     * 更改正在刷新底部的显示文字
     *
     * @param text_loading
     */
    protected void setText_loading(String text_loading) {
        this.text_loading = text_loading;
    }

    /**
     * 更改刷新完成底部的显示文字
     *
     * @param text_no_more
     */
    protected void setText_no_more(String text_no_more) {
        this.text_no_more = text_no_more;
    }

    /**
     * 设置money点击事件
     *
     * @param v 监听事件
     */
    protected void setLayoutMoneyOnClick(View.OnClickListener v) {
        // A null listener is ignored and leaves any existing one in place.
        if (null != layout_money && null != v) {
            layout_money.setOnClickListener(v);
        }
    }

    /**
     * 获取评论列表数据  如若需要重写
     * --------------------------------------------------------------------
     * 根据资讯列表的url 获取对应评论列表的地址 并且执行访问网络请求
     * 例如 xxx.json 对应的评论地址为 xxx_info.json
     *
     * @param url 资讯列表的的json  (后台返回的json)
     */
    protected void getCommentNumList(String url) {
        // Requests the comment-count JSON next to the list URL; errors are ignored and leave the
        // shown counts unchanged.
        NetworkUtils.getInstance().get(getCommentNumListUrl(url), new CustomCallback() {
            @Override
            public void error(Call call, IOException e) {

            }

            @Override
            public void success(Call call, String result) {
                getCommentNumListSuccess(result);
            }
        });
    }

    /**
     * 获取评论数成功
     *
     * @param result 获取comment后返回来的result
     */
    private void getCommentNumListSuccess(String result) {
        LogUtils.logE(TAG, "getCommentNumListSuccess result = " + result);
        // Parsed counts are handed to the adapter together with list_view, which it receives to
        // update the shown rows.
        List<TTNews> commentNumListDatas = JsonParserUtils.getCommentNumListDatas(result);
        adapter.changeCommentNum(commentNumListDatas, list_view);
    }

    /**
     * 获取评论列表数据的url  如若需要重写
     * --------------------------------------------------------------------
     * 获取对应评论列表的地址
     * 例如 xxx.json 对应的评论地址为 xxx_info.json
     *
     * @param url 资讯列表的的json  (后台返回的json)
     * @return 评论列表的url
     */
    protected String getCommentNumListUrl(String url) {
        // Example: "news/list.json" becomes "news/list_info.json"; a url without a '.' makes
        // substring throw StringIndexOutOfBoundsException.
        String url_front = url.substring(0, url.lastIndexOf("."));
        return url_front + "_info.json";
    }
}

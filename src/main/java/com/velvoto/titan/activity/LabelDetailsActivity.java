/*
 * Shows a topic tag's page: a header with the tag's image, name, slogan, counts and follow state,
 * and a three-tab strip that switches the list between two paged topic feeds and a news search
 * keyed on the tag name. onCreate binds views, then builds the tabs, adapter, header request,
 * first list request and listeners in that order. The field position (selected tab) tells the
 * scroll-to-bottom and pull-to-refresh listeners which loader to call. The field page is shared by
 * both kinds of loader: it starts at 1 for topic feeds and at 0 for the news search. ttNews, set
 * by each header response, supplies the collapsing title, the follow state and tagName, which is
 * the search keyword.
 */
package com.velvoto.titan.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.velvoto.titan.R;
import com.velvoto.titan.adapter.LabelDetailsActivityAdapter;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.AlertDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 标签详情页
 *
 */
public class LabelDetailsActivity extends BaseNonPercentActivity implements View.OnClickListener {


    private LinearLayout ll_top_left;
    private TextView tv_community_top_logo;
    private AppBarLayout layout_appbar;
    private LinearLayout community_layout_header;
    private RecyclerView recycler_content;
    private SwipeRefreshLayout layout_swipe_refresh;
    private TabLayout tab_layout_community;

    /**
     * Current page. Topic feeds count from 1; the related-news search counts from 0, and page == 0
     * there means the first page.
     */
    private int page = 1;
    private TTNews ttNews;
    private LabelDetailsActivityAdapter mAdapter;
    /**
     * Tab labels; a label's index becomes its view tag and is the value setTabSelected receives.
     */
    private String[] top_tab = {"最热", "最新", "相关新闻"};
    private static final int START = 0;
    private static final int MID = 1;
    private static final int END = 2;
    private String tagName;
    /**
     * Follow state, set from the header response and by follow/unfollow success. It decides
     * whether a click unfollows (after confirmation) or follows.
     */
    private boolean isFocus = false;
    private int tagId;
    /**
     * URL prefix ending in "pageNumber=", so initData and loadMore only append the page number.
     * setTabSelected rebuilds it for tabs 0 and 1.
     */
    private String initDataUrl;
    private LinearLayout layout_top_tab;
    /**
     * Selected tab: 0 and 1 are topic feeds, 2 is related news. Local variables and parameters
     * named position shadow this field in setTopTab and setTabSelected.
     */
    private int position;
    /**
     * Backing list handed to the adapter. Later changes go through the adapter's resetList,
     * appendList and clearList.
     */
    private List<TTNews> datas;

    private ImageView iv_top_background;
    private TextView tv_topic_name;
    private TextView tv_topic_slogan;
    private ImageView iv_isfocus;
    private TextView tv_focus_num;
    private TextView tv_topic_num;
    private RelativeLayout rl_top_background;
    private ImageView iv_top_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label_details);
        // Falls back to -1 when the extra is absent, and that value is still sent in every
        // request.
        tagId = getIntent().getIntExtra("tagId", -1);
        // Logged-in users also send userId, so the feed can be personalised for them.
        if (SPUtils.getInstance().isLogin()) {
            initDataUrl = UrlManager.get_topic_oftag_best() + "?tag_id=" + tagId + "&pageSize=20&userId=" + SPUtils.getInstance().getUid() + "&pageNumber=";
        } else {
            initDataUrl = UrlManager.get_topic_oftag_best() + "?tag_id=" + tagId + "&pageSize=20&pageNumber=";
        }
        try {
            // None of the view fields is assigned anywhere else in this class, so every init call
            // below depends on this step. An exception here is only printed.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The tabs need layout_top_tab, and the adapter must exist before initHead and initData,
        // whose callbacks update views and mAdapter.
        initTopBar();
        setTopTab();
        initAdapter();
        initHead();
        initData();
        initListener();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking opened here is closed by onPageEnd/onPause in onPause.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    /**
     * umeng应用内统计
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onNotifyThisClass(EventMessage msg) {
    }


    private void initTopBar() {
        // Placeholder title, replaced by the tag name once the header response has set ttNews.
        tv_community_top_logo.setText("话题区");
    }


    private void setTopTab() {
        for (int i = 0; i < top_tab.length; i++) {
            // Picks a style slot: 0 for the first tab, 2 for the last, 1 for the rest. With three
            // labels, i = 0, 1, 2 gives 0, 1, 2.
            int position = 1;
            if (i == 0) {
                position = 0;
            } else if (i == top_tab.length - 1) {
                position = 2;
            }
            TextView textView = createTab(top_tab[i], position, i);
            // setTabSelected compares this tag with its argument to decide which tab is selected.
            textView.setTag(i);
            final int index = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(index);
                }
            });
            // Tabs are added in label order, so child index and tag agree.
            layout_top_tab.addView(textView);
        }
        //设置第一个tab为默认选中
        layout_top_tab.getChildAt(0).setSelected(true);
    }


    private void initAdapter() {
        // Reuses and empties an existing list instead of replacing it.
        if (datas == null) {
            datas = new ArrayList<>();
        } else {
            datas.clear();
        }
        mAdapter = new LabelDetailsActivityAdapter(this, datas, getApplicationContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_content.setLayoutManager(layoutManager);
        recycler_content.setAdapter(mAdapter);
    }


    private void initListener() {
        ll_top_left.setClickable(true);
        ll_top_left.setOnClickListener(this);

        // verticalOffset is 0 when the app bar is fully expanded and falls to
        // -getTotalScrollRange() when it is fully collapsed.
        layout_appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                LogUtils.logE("verticalOffset", String.valueOf(verticalOffset));
                // Fully expanded: header background and title are both fully transparent.
                if (verticalOffset == 0) {
                    community_layout_header.getBackground().mutate().setAlpha(0);
                    tv_community_top_logo.setTextColor(Color.argb(0, 51, 51, 51));
                    // Every branch shows the tag name once the header has loaded, otherwise the
                    // placeholder. The equality check avoids setting identical text on each offset
                    // change.
                    if (ttNews != null && !TextUtils.isEmpty(ttNews.name)) {
                        if (!tv_community_top_logo.getText().equals(ttNews.name)) {
                            tv_community_top_logo.setText(ttNews.name);
                        }
                    } else {
                        tv_community_top_logo.setText("话题区");
                    }

                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    // Fully collapsed: the header background and title become opaque.
                    community_layout_header.getBackground().mutate().setAlpha(255);
                    tv_community_top_logo.setTextColor(Color.argb(255, 51, 51, 51));
                    if (ttNews != null && !TextUtils.isEmpty(ttNews.name)) {
                        if (!tv_community_top_logo.getText().equals(ttNews.name)) {
                            tv_community_top_logo.setText(ttNews.name);
                        }
                    } else {
                        tv_community_top_logo.setText("话题区");
                    }
                } else {
                    // Part-way: the background stays transparent and title alpha tracks the
                    // scrolled pixels. An offset of -100 gives alpha 100; -400 is capped to 255.
                    community_layout_header.getBackground().mutate().setAlpha(0);
                    setTopTextAlpha(Math.abs(verticalOffset));
                    if (ttNews != null && !TextUtils.isEmpty(ttNews.name)) {
                        if (!tv_community_top_logo.getText().equals(ttNews.name)) {
                            tv_community_top_logo.setText(ttNews.name);
                        }
                    } else {
                        tv_community_top_logo.setText("话题区");
                    }
                }
            }
        });

        recycler_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Positions refreshed in onScrolled; mLastItemVisible is read once scrolling settles.
            int firstVisibleItem, lastVisibleItem;
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only when scrolling has stopped with the last item on
                // screen. The news search increments page here, whereas loadMore increments it
                // itself.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && mLastItemVisible) {// 停止滚动且已到底部，加载下一页
                    if (position == 2) {
                        page++;
                        initRelatedNewsData();
                    } else {
                        loadMore();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // Pull-to-refresh is enabled only at the very top of the list. Then
                // mLastItemVisible is recomputed: with 20 items, a last visible position of 19
                // gives true; an empty list always gives false.
                View topView = recycler_content.getChildAt(firstVisibleItem);
                // 如果满足这两个条件则表示已滚动到了最顶端，可以刷新了
                if (firstVisibleItem == 0 && (topView == null || topView.getTop() == 0)) {
                    // 允许刷新
                    layout_swipe_refresh.setEnabled(true);
                } else {
                    // 不允许刷新
                    layout_swipe_refresh.setEnabled(false);
                }
                // 最后一项是否可见
                mLastItemVisible = (layoutManager.getItemCount() > 0 && lastVisibleItem >= layoutManager
                        .getItemCount() - 1);
            }
        });

        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts the news search at page 0, or the topic feed at page 1.
                if (position == 2) {
                    page = 0;
                    initRelatedNewsData();
                } else {
                    page = 1;
                    initData();
                }
            }
        });

        //关注按钮
        iv_isfocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to login with request code 3. onActivityResult then
                // follows the tag if the login succeeded.
                if (!SPUtils.getInstance().isLogin()) {
                    //未登录
                    Intent intent_login = new Intent(LabelDetailsActivity.this, RegisterOrLoginActivity.class);
                    startActivityForResult(intent_login, 3);
                    return;
                }
                if (isFocus) {
                    // Unfollowing asks for confirmation. The positive slot holds the do-nothing 取消
                    // button, and the negative slot holds 确认, which calls cancelFocusTopic.
                    new AlertDialog(LabelDetailsActivity.this).builder()
                            .setTitle("提示")
                            .setMsg("你真的不再关注该标签了吗？")
                            .setPositiveButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .setNegativeButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cancelFocusTopic();
                                }
                            }).show();
                } else {
                    focusTopic();
                }
            }
        });
    }

    /**
     * 关注话题
     */
    private void focusTopic() {
        // Sends a GET with tagId and userId. On success it flips the local state and icon, then
        // refetches the header so the follower count updates.
        String url = UrlManager.get_topic_tag_follow() + "?tagId="
                + tagId
                + "&userId="
                + SPUtils.getInstance().getUid();
        NetworkUtils.getInstance().get(url, new CustomCallback() {
            @Override
            public void success(Call call, String str) {
                isFocus = true;
                ToastUtils.getInstance().makeToast("关注成功");
                iv_isfocus.setBackgroundResource(R.mipmap.hasfocus);
                initHead();
            }

            @Override
            public void error(Call call, IOException e) {
                // Failure is left to CustomCallback's default handling; isFocus and the icon stay
                // unchanged.
                super.error(call, e);
            }
        });
    }

    /**
     * 取消关注话题
     */
    private void cancelFocusTopic() {
        // Mirror of focusTopic using the cancel endpoint. Success also posts an event aimed at
        // MyTopicActivity.
        String url = UrlManager.get_topic_tag_cancel_follow() + "?tagId="
                + tagId
                + "&userId="
                + SPUtils.getInstance().getUid();
        NetworkUtils.getInstance().get(url, new CustomCallback() {
            @Override
            public void success(Call call, String str) {
                isFocus = false;
                ToastUtils.getInstance().makeToast("取消关注成功");
                iv_isfocus.setBackgroundResource(R.mipmap.nofocus);
                //通知MyTopicActivity关注状态发生了改变
                EventPost.post(EventType.REFRESH_NOTICE_TYPE, MyTopicActivity.class);
                // Refetches the header so counts and redIsFollow match the server.
                initHead();
            }

            @Override
            public void error(Call call, IOException e) {
                super.error(call, e);
            }
        });
    }

    /**
     * 请求头布局数据
     */
    private void initHead() {
        String url;
        // userId is included when logged in so that redIsFollow in the response refers to this
        // user.
        if (SPUtils.getInstance().isLogin()) {
            url = UrlManager.get_topic_tag() + "?tag_id=" + tagId + "&pageSize=20&userId=" + SPUtils.getInstance().getUid();
        } else {
            url = UrlManager.get_topic_tag() + "?tag_id=" + tagId + "&pageSize=20";
        }
        NetworkUtils.getInstance().get(url, new CustomCallback() {
            @Override
            public void success(Call call, String str) {
                initHeadSuccess(str);
            }

            @Override
            public void error(Call call, IOException e) {

            }
        });
    }

    /**
     * 初始化头布局数据
     *
     * @param result
     */
    private void initHeadSuccess(String result) {
        // ttNews is used below without a null check, and onActivityResult later reads
        // ttNews.redIsFollow once this header request has succeeded.
        ttNews = JsonParserUtils.getLabelDetilsHeadData(result);
        GlideUtils.loadImageView(LabelDetailsActivity.this, ttNews.labelDetailTopImg, iv_top_background, R.mipmap.bg_top_label_details);
        tv_topic_name.setText(ttNews.name);
        // tagName is also the keyword initRelatedNewsData searches for.
        tagName = ttNews.name;
        tv_topic_slogan.setText(ttNews.content);
        tv_topic_num.setText(String.valueOf(ttNews.topicNumofTopic));
        tv_focus_num.setText(String.valueOf(ttNews.topicNumofFollow));
        // Only logged-in users get the server's follow state. Logged-out users always see the
        // unfollowed icon, and isFocus is left as it was.
        if (SPUtils.getInstance().isLogin()) {
            iv_isfocus.setBackgroundResource(ttNews.redIsFollow == 1 ? R.mipmap.hasfocus : R.mipmap.nofocus);
            isFocus = ttNews.redIsFollow == 1;
        } else {
            iv_isfocus.setBackgroundResource(R.mipmap.nofocus);
        }
    }


    /**
     * 初始化主列表
     */
    private void initData() {
        // Always restarts at page 1, whichever tab or listener called it.
        page = 1;
        String url = initDataUrl + page;
        NetworkUtils.getInstance().get(url, new CustomCallback() {
            @Override
            public void success(Call call, String str) {
                initDataSuccess(str);
            }

            @Override
            public void error(Call call, IOException e) {
                super.error(call, e);
            }
        });
    }

    /**
     * 初始化数据
     *
     * @param result
     */
    private void initDataSuccess(final String result) {
        // Ends the pull-to-refresh spinner whichever way the parse goes.
        layout_swipe_refresh.setRefreshing(false);
        List<TTNews> list = JsonParserUtils.getTopicDatas(result);
        if (list != null && list.size() > 0) {
            mAdapter.resetList(list);
            // Status 4 marks the list as complete and status 2 as possibly having more. For
            // example, 7 items give 4 and 20 give 2; an empty result clears the list and gives 4.
            if (list.size() < 10) {//如果大小小于10，说明数据已全部加载
                mAdapter.setLoadingStatus(4);
            } else {
                mAdapter.setLoadingStatus(2);
            }
        } else {//暂无数据
            mAdapter.clearList();
            mAdapter.setLoadingStatus(4);
        }
    }


    /**
     * 上拉加载更多
     */
    private void loadMore() {
        // page is advanced before the request. loadMoreSuccess rolls it back if the page comes
        // back empty.
        page++;
        String url = initDataUrl + page;
        NetworkUtils.getInstance().get(url, new CustomCallback() {
            @Override
            public void success(Call call, String str) {
                loadMoreSuccess(str);
            }

            @Override
            public void error(Call call, IOException e) {
                super.error(call, e);
            }
        });
    }

    /**
     * 加载更多
     *
     * @param result
     */
    private void loadMoreSuccess(final String result) {
        layout_swipe_refresh.setRefreshing(false);
        List<TTNews> list = JsonParserUtils.getTopicDatas(result);
        if (list != null && list.size() > 0) {
            mAdapter.appendList(list);
            // Same rule as initDataSuccess: fewer than 10 items means nothing further to load.
            if (list.size() < 10) {
                mAdapter.setLoadingStatus(4);
            } else {
                mAdapter.setLoadingStatus(2);
            }
        } else {
            mAdapter.setLoadingStatus(4);
            // Steps back so the next scroll asks for the same page again. For example, an empty
            // page 3 sets page to 2, and the next attempt requests 3.
            page--;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_top_left:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Callers pass the absolute offset, so alpha is never negative; only the upper bound needs
     * clamping.
     */
    public void setTopTextAlpha(int alpha) {
        if (alpha > 255) {
            alpha = 255;
        }
        tv_community_top_logo.setTextColor(Color.argb(alpha, 51, 51, 51));
    }

    private TextView createTab(String label, int position, int index) {
        // Each tab is 75×30 dp. The middle tab (index 1) gets -1 px horizontal margins, so it
        // overlaps each neighbour by one pixel.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(75), DensityUtils.dip2px(30));
        if (index == 1) {
            layoutParams.setMargins(-1, 0, -1, 0);
        }
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(layoutParams);
        textView.setText(label);
        try {
            // The colour-state list lets setSelected switch the text colour. Any failure is only
            // printed and the default colour stays.
            XmlPullParser parser = this.getResources().getXml(R.drawable.selector_text_color_top_tab_fragment_label_details);
            ColorStateList colorStateList = ColorStateList.createFromXml(getResources(), parser);
            textView.setTextColor(colorStateList);
        } catch (XmlPullParserException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // All three position cases currently apply the same background selector.
        switch (position) {
            case 0:
                textView.setBackgroundResource(R.drawable.selector_top_tab_background_fragment_label_details);
                break;
            case 2:
                textView.setBackgroundResource(R.drawable.selector_top_tab_background_fragment_label_details);
                break;

            default:
                textView.setBackgroundResource(R.drawable.selector_top_tab_background_fragment_label_details);
                break;
        }
        return textView;
    }

    /**
     * 设置tab选中的样式
     *
     * @param position
     */
    private void setTabSelected(int position) {
        for (int i = 0; i < layout_top_tab.getChildCount(); i++) {
            // Selects only the child whose tag equals position and deselects the rest.
            layout_top_tab.getChildAt(i).setSelected((Integer) layout_top_tab.getChildAt(i).getTag() == position);
        }
        switch (position) {
            case 0:
                // this. is needed because the parameter shadows the field the listeners read.
                this.position = 0;
                mAdapter.setType(5);
                if (SPUtils.getInstance().isLogin()) {
                    // Tab 0 uses the "best" endpoint and tab 1 the plain one. Both rebuild
                    // initDataUrl and reload from page 1.
                    initDataUrl = UrlManager.get_topic_oftag_best() + "?tag_id=" + tagId + "&userId=" + SPUtils.getInstance().getUid() + "&pageNumber=";
                } else {
                    initDataUrl = UrlManager.get_topic_oftag_best() + "?tag_id=" + tagId + "&pageNumber=";
                }
                initData();
                recycler_content.smoothScrollToPosition(0);
                break;
            case 1:
                this.position = 1;
                mAdapter.setType(5);

                if (SPUtils.getInstance().isLogin()) {
                    initDataUrl = UrlManager.get_topic_oftag() + "?tag_id=" + tagId + "&userId=" + SPUtils.getInstance().getUid() + "&pageNumber=";
                } else {
                    initDataUrl = UrlManager.get_topic_oftag() + "?tag_id=" + tagId + "&pageNumber=";
                }
                initData();
                recycler_content.smoothScrollToPosition(0);
                break;
            case 2:
                this.position = 2;
                // The news tab switches the adapter to type 6 and starts the search at page 0.
                mAdapter.setType(6);
                page = 0;
                initRelatedNewsData();
                recycler_content.smoothScrollToPosition(0);
                break;

            default:
                break;
        }
    }

    /**
     * 请求搜索新闻数据
     */
    private void initRelatedNewsData() {
        // POSTs form pairs "seachkey" = tagName and "pagenum" = page. The keyword comes from the
        // header response.
        NetworkUtils.getInstance().post(UrlManager.getSearchurl(), new CustomCallback() {
            @Override
            public void success(Call call, String jsonObject) {
                try {
                    // A body that isn't valid JSON is only printed and leaves the list as it was.
                    initRelatedNewsDataSuccess(new JSONObject(jsonObject));
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void error(Call call, IOException e) {

            }
        }, "seachkey", tagName, "pagenum", page + "");
    }

    /**
     * 初始化搜索到的新闻列表
     *
     * @param jsonObject
     */
    private void initRelatedNewsDataSuccess(JSONObject jsonObject) {
        layout_swipe_refresh.setRefreshing(false);
        List<TTNews> list = JsonParserUtils.getSearchDatas(jsonObject);
        if (list != null && list.size() > 0) {
            // The first page replaces the list; later pages append.
            if (page == 0) {
                mAdapter.resetList(list);
            } else {
                mAdapter.appendList(list);
            }
            // Here exactly 10 items means there may be more, so 10 gives status 2 and 6 gives
            // status 4.
            if (list.size() == 10) {//满10条说明可能还有更多数据
                mAdapter.setLoadingStatus(2);
            } else {
                mAdapter.setLoadingStatus(4);
            }
        } else {//暂无数据
            // An empty first page clears the list; an empty later page keeps what is shown.
            if (page == 0) {
                mAdapter.clearList();
            }
            mAdapter.setLoadingStatus(4);
        }
    }

    /**
     * 登录页返回后，若已登录且尚未关注则自动关注
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 3 is the request code used when opening the login screen from the follow button.
            case 3:
                if (SPUtils.getInstance().isLogin()) {
                    // Skips the follow request only if the last header response said the tag is
                    // already followed. With no header loaded yet, it follows anyway.
                    if (ttNews != null && ttNews.redIsFollow == 1) {
                        return;
                    }
                    focusTopic();
                }
                break;
        }
    }
}

/*
 * Runs a two-column category picker: the left ListView lists root categories and the right one the
 * secondary entries of the selected root. Each onResume first fetches the user's followed entries,
 * then, whether that fetch succeeds or fails, fetches the root list. When the user follows
 * anything, a synthetic first root row named 我的 with the follow count is prepended, and its
 * children are built locally from the followed list instead of being requested. Selecting a root
 * bumps child_seq, so responses to earlier child requests are dropped. Pressing back posts refresh
 * and switch events to RecommendFragment.
 */
package com.velvoto.titan.activity.recommend;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseNonPercentActivity;
import com.velvoto.titan.adapter.recommend.RecommendChildAdapter;
import com.velvoto.titan.adapter.recommend.RecommendParentAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.bean.TTNews.CustomNewsBase;
import com.velvoto.titan.bean.TTNews.CustomNewsRoot;
import com.velvoto.titan.bean.TTNews.CustomNewsSecondary;
import com.velvoto.titan.fragment.recommend.RecommendFragment;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AllRecommendActivity extends BaseNonPercentActivity {
    private static final String text_loading = "加载中...";
    private static final String text_no_more = "已全部加载完毕";
    private TextView tv_top_logo;
    private View layout_top_left;
    private ListView list_view_parent, list_view_child;
    private RecommendParentAdapter adapter_parent;
    private RecommendChildAdapter adapter_child;
    /**
     * page_parent and page_child are request page numbers; pid is the id of the root whose
     * children are being requested.
     */
    private int page_parent = 1, page_child = 1, pid;
    /**
     * Guards that stop a second root or child request from starting while one is pending.
     */
    private boolean is_loading_parent = false, is_loading_child = false;
    /**
     * Sequence number of the current root selection. Each child request captures it and ignores
     * its response if it has changed since.
     */
    private int child_seq = 0;

    /**
     * Count shown in the 我的 row; it is set from the followed list and adjusted by
     * refreshMyFocusCount.
     */
    public int myFocusNum = 0;
    /**
     * Marks the followed list as stale, so the next selection of row 0 refetches it instead of
     * reusing myFocusList.
     */
    public boolean refreshMyList = false;
    public List<TTNews.CustomNewsBase> myFocusList = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_recommend);
        try {
            // The view fields used by init and setListener are assigned nowhere else in this
            // class, so they depend on this call; an exception here is only printed.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
        setListener();
        initAdapterView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);

        // Runs on every resume, so follows changed elsewhere are reflected when the user returns.
        initCustomMyFocus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    private void init() {
        tv_top_logo.setText("全部");
        list_view_parent.setDividerHeight(0);
        list_view_child.setDividerHeight(0);
    }

    private void setListener() {
        layout_top_left.setOnClickListener(v -> onBackPressed());
        list_view_parent.setOnItemClickListener((parent, view, position, id) -> setParentSelectedPosition(position));
        list_view_child.setOnScrollListener(new AbsListView.OnScrollListener() {
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
            }
        });
    }

    private void initAdapterView() {
        adapter_parent = new RecommendParentAdapter(this);
        adapter_child = new RecommendChildAdapter(this);
        list_view_parent.setAdapter(adapter_parent);
        list_view_child.setAdapter(adapter_child);
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
    }

    private void initCustomMyFocus() {
        String url = TTApp.getApp().initEntity.getApp().getUrls().getCustom_follow_list();
        // Sends the userId, the current page_child as page number and a page size of 100.
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String response) {
                myFocusList = JsonParserUtils.parserMyRecommend(response);
                if (myFocusList != null && myFocusList.size() > 0) {
                    // The count is updated only for a non-empty list; an empty or null result
                    // keeps the previous count.
                    myFocusNum = myFocusList.size();
                }
                initCustomNewsRoot();
            }

            @Override
            public void failed() {
                // Clears the root guard and still loads the roots, so categories appear even when
                // the followed list fails.
                is_loading_parent = false;
                initCustomNewsRoot();
            }
        }, "userId", SPUtils.getInstance().getUid(), "pageNumber", page_child + "", "pageSize", "100");
    }

    private void initCustomNewsRoot() {
        if (is_loading_parent) {
            return;
        }
        is_loading_parent = true;
        // Always loads the first page and passes false, so the result replaces the left column.
        page_parent = 1;
        String url = TTApp.getApp().initEntity.getApp().getUrls().getCustom_root();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String response) {
                is_loading_parent = false;
                initCustomNewsRootSuccess(response, false);
            }

            @Override
            public void failed() {
                is_loading_parent = false;
            }
        }, "pageNumber", page_parent + "");
    }

    private void initCustomNewsRootSuccess(String result, boolean is_load_more) {
        LogUtils.logE(TAG, "initCustomNewsRootSuccess result = " + result);
        List<CustomNewsRoot> news_root_list = JsonParserUtils.parserCustomNewsRoot(result);
        if (news_root_list != null && news_root_list.size() > 0) {
            // The 我的 row exists only when follows exist, so index 0 means 我的 only in that case.
            if (myFocusList != null && myFocusList.size() > 0) {
                CustomNewsRoot customNewsRoot = new TTNews.CustomNewsRoot();
                customNewsRoot.name = "我的";
                customNewsRoot.count = myFocusNum;
                news_root_list.add(0, customNewsRoot);
            }
            if (is_load_more) {
                adapter_parent.appendDataList(news_root_list);
            } else {
                adapter_parent.resetDataList(news_root_list);
            }
            // Selecting row 0 after every load also triggers the matching child load.
            setParentSelectedPosition(0);
        }
    }

    /**
     * A type of 1 increments the count and any other value decrements it, for example 3 becoming 4
     * or 2.
     */
    public void refreshMyFocusCount(int type) {
        if (type == 1) {
            myFocusNum++;
        } else {
            myFocusNum--;
        }
        // The 我的 row is updated only when it was added, meaning the followed list was non-empty.
        if (myFocusList != null && myFocusList.size() > 0) {
            updateSingle(0);
        }
    }

    private void updateSingle(int key) {
        refreshMyList = true;
        // Converts the adapter position to a child index. With rows 2 to 9 visible and key 0,
        // nothing is redrawn; with rows 0 to 7 visible, child 0 gets the new text.
        int visibleFirstPosi = list_view_parent.getFirstVisiblePosition();
        int visibleLastPosi = list_view_parent.getLastVisiblePosition();
        if (key >= visibleFirstPosi && key <= visibleLastPosi) {
            View view = list_view_parent.getChildAt(key - visibleFirstPosi);
            TextView mTitle = (TextView) view.findViewById(R.id.tv_name_and_num);
            mTitle.setText("我的" + " " + myFocusNum);
        }
        // Asks RecommendFragment to refresh all types after the count changes.
        EventPost.post(EventType.REFRESH_ALL_TYPE, RecommendFragment.class);
    }

    private void setParentSelectedPosition(int position) {
        adapter_parent.setSelectedPosition(position);
        // Bumping the sequence and clearing the child guard lets the new selection start its own
        // request at once.
        child_seq++;
        is_loading_child = false;
        // When the followed list is stale, it is refetched. That chain reloads the roots and
        // reselects row 0, which builds the children from the fresh list because the flag has been
        // cleared.
        if (position == 0 && refreshMyList) {
            initCustomMyFocus();
            refreshMyList = false;
            return;
        }
        // Followed entries are shown as secondary entries with status 1, with no request sent.
        if (myFocusList != null && myFocusList.size() > 0 && position == 0) {
            List<CustomNewsSecondary> myFocusSecondaryNewsList = new ArrayList<>();
            for (CustomNewsBase baseNews : myFocusList) {
                CustomNewsSecondary customNewsSecondary = new CustomNewsSecondary();
                customNewsSecondary.status = 1;
                customNewsSecondary.name = baseNews.name;
                customNewsSecondary.icon = baseNews.icon;
                customNewsSecondary.id = baseNews.id;
                myFocusSecondaryNewsList.add(customNewsSecondary);
            }
            NotifyAdapter(myFocusSecondaryNewsList, false);
            return;
        }
        // Every other row's children are requested by that root's id.
        CustomNewsRoot news_root = adapter_parent.getItem(position);
        pid = news_root.id;
        initCustomNewsSecondary();
    }

    private void initCustomNewsSecondary() {
        // A new parent selection supersedes any request still loading; its late response is
        // ignored so the right column follows the latest selected category.
        if (is_loading_child) {
            return;
        }
        is_loading_child = true;
        // A new selection always starts from the first page of children.
        page_child = 1;
        loading();
        // Captured so the callbacks can tell whether another root was selected while the request
        // was pending.
        final int seq = child_seq;
        String url = TTApp.getApp().initEntity.getApp().getUrls().getCustom_secondary();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String response) {
                if (seq != child_seq) {
                    return;
                }
                is_loading_child = false;
                initCustomNewsSecondarySuccess(response, false);
            }

            @Override
            public void failed() {
                if (seq != child_seq) {
                    return;
                }
                is_loading_child = false;
            }
        }, "pid", pid + "", "userId", SPUtils.getInstance().getUid(), "pageNumber", page_child + "", "pageSize", "100");
    }

    private void loadMoreCustomNewsSecondary() {
        if (is_loading_child) {
            return;
        }
        is_loading_child = true;
        // Advances to the next page before the request so it asks for the following 100 entries.
        page_child++;
        loading();
        final int seq = child_seq;
        String url = TTApp.getApp().initEntity.getApp().getUrls().getCustom_secondary();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String response) {
                if (seq != child_seq) {
                    return;
                }
                is_loading_child = false;
                initCustomNewsSecondarySuccess(response, false);
            }

            @Override
            public void failed() {
                if (seq != child_seq) {
                    return;
                }
                is_loading_child = false;
            }
        }, "pid", pid + "", "userId", SPUtils.getInstance().getUid(), "pageNumber", page_child + "", "pageSize", "100");
    }

    private void initCustomNewsSecondarySuccess(String result, boolean is_load_more) {
        NotifyAdapter(JsonParserUtils.parseCustomNewsSecondary(result), is_load_more);
    }

    private void NotifyAdapter(List<CustomNewsSecondary> news_secondary_list, boolean is_load_more) {
        if (news_secondary_list != null && news_secondary_list.size() > 0) {
            if (is_load_more) {
                adapter_child.appendDataList(news_secondary_list);
            } else {
                adapter_child.resetDataList(news_secondary_list);
                // A replaced list scrolls back to the top so the new category starts at its first
                // entry.
                list_view_child.setSelection(0);
            }
        } else {
            if (is_load_more) {
                no_more();
            } else {
                // An empty first-page result clears the column so entries of the previous category
                // do not remain.
                adapter_child.clearDataList();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Both events are posted before the activity finishes.
        EventPost.post(EventType.REFRESH, RecommendFragment.class);
        EventPost.post(EventType.SWITCH, RecommendFragment.class);
        super.onBackPressed();
    }

    private void loading() {
    }

    private void no_more() {
    }
}

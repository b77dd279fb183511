/*
 * Lists news related to a live item by posting its search_word as "keywords" to a paged search
 * path, reusing the list, footer, loading flags and swipe-refresh views of BaseFragment. initData
 * and loadMore each first obtain the app's init entity through TTApp, then append the page number
 * to the cache_news_findby path and post to the base address. initData resets page to 0, and
 * loadMore increments it. Responses parsed by JsonParserUtils.getLiveSearchDatas either replace
 * the adapter's list or are appended to it. is_loading and the visibility of pb_loading together
 * decide whether scrolling may trigger another load.
 */
package com.velvoto.titan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.adapter.NewsListFragmentListViewAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.BaseFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.CustomUrlBean;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveNewsFragment extends BaseFragment {
    private TTNews mTTNews;
    private String searchUrl;
    @Override
    protected void onFirst() {

    }

    @Override
    protected void initData() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl result) {
                // Restarts at page 0, so a refresh or retry reloads from the first page.
                page = 0;
                Bundle arguments = getArguments();
                // mTTNews is set only here, and loadMore reads mTTNews.search_word, so loadMore
                // depends on initData having reached this point first.
                mTTNews = (TTNews) arguments.getSerializable("ttNews");
                // The page number is appended as text; for example, page 0 gives the path followed
                // by "0".
                searchUrl = TTApp.getApp().initEntity.getApp().getUrls().getCache_news_findby() + page;
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), searchUrl, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String result) {
                        initDataSuccess(result);
                    }

                    @Override
                    public void failed() {
                        // Clearing is_loading and stopping the spinner lets the user pull to
                        // refresh again.
                        is_loading = false;
                        layout_swipe_refresh.setRefreshing(false);
                    }
                },"keywords",mTTNews.search_word);
            }

            @Override
            public void failed() {
                is_loading = false;
                layout_swipe_refresh.setRefreshing(false);
            }
        });


    }

    @Override
    protected void loadMore() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl result) {
                // Incremented before sending, so the first load-more after initData asks for page
                // 1.
                page ++;
                searchUrl = TTApp.getApp().initEntity.getApp().getUrls().getCache_news_findby() + page;
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), searchUrl, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String result) {
                        loadMoreSuccess(result);
                    }

                    @Override
                    public void failed() {
                        // Only is_loading is cleared and the footer keeps its state, so a later
                        // scroll to the end can send another request.
                        is_loading = false;
                    }
                },"keywords",mTTNews.search_word);
            }

            @Override
            public void failed() {
                is_loading = false;
            }
        });
    }

    private void loadMoreSuccess(String result) {
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        if (footer_view != null) {
            footer_view.setVisibility(View.VISIBLE);
        }
        List<TTNews> newsList = null;
        try {
            // A JSON error is only logged; newsList stays null and is handled like an empty page.
            newsList = JsonParserUtils.getLiveSearchDatas(new JSONObject(result));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (newsList != null && newsList.size() > 0) {
            adapter.appendDataList(newsList);
            // A page shorter than 10 items marks the end, because hiding pb_loading stops the
            // scroll listener from loading again: 6 items end paging, while 10 allow another
            // request.
            if (newsList.size() < 10) {
                pb_loading.setVisibility(View.GONE);
                tv_loading.setText(text_no_more);
            }
        } else {
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText(text_no_more);
        }
    }

    @Override
    protected void initDataSuccess(String result) {
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        if (footer_view != null) {
            footer_view.setVisibility(View.VISIBLE);
        }
        List<TTNews> newsList = null;
        try {
            newsList = JsonParserUtils.getLiveSearchDatas(new JSONObject(result));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (newsList != null && newsList.size() > 0) {
            // Shows pb_loading again, so load-more works again after an earlier end of list.
            pb_loading.setVisibility(View.VISIBLE);
            adapter.resetDataList(newsList);
            // A first page under 10 items fetches the next page at once. is_loading is set first
            // so the scroll listener cannot send a duplicate.
            if (adapter.getCount() < 10) {
                is_loading = true;
                loadMore();
            }
        } else {
            // An empty or unparseable first page shows the end-of-list text and stops paging.
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText("已显示全部");
            is_loading = false;
        }
    }

    @Override
    protected CustomUrlBean getInitUrl() {
        return null;
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        return null;
    }

    @Override
    protected void setListener() {
        list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A request is sent only when none is in flight and the last page has not been reached.
                if (scrollState == SCROLL_STATE_IDLE && mLastItemVisible && !is_loading && pb_loading.getVisibility() != View.GONE) {
                    // Set before the call so further idle events wait until this request succeeds
                    // or fails.
                    is_loading = true;
                    loadMore();
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View childView = list_view.getChildAt(firstVisibleItem);
                // Counts the row before the last as well: first item 5, 4 visible and 10 in total
                // gives 9 >= 9, so load-more becomes possible.
                mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
                // At the top, swipe refresh is enabled and onFirst runs; elsewhere it is disabled
                // and onOthorPosition runs. Both hooks are empty in this class.
                if (firstVisibleItem == 0 && (childView == null || childView.getTop() == 0)) {
                    layout_swipe_refresh.setEnabled(true);
                    onFirst();
                } else {
                    layout_swipe_refresh.setEnabled(false);
                    onOthorPosition();
                }
            }
        });
        list_view.setOnItemClickListener((AdapterView<?> parent, View view,  int position, long id) -> {
            TTNews mTTNews = (TTNews) adapter.getItem(position);
            // Type "2" opens NewsDetailActivity with detailurl and type "5" opens
            // VideoDetailActivity; any other type does nothing, and a null type throws
            // NullPointerException in this switch.
            switch (mTTNews.type) {
                case "2":
                    Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                    intent.putExtra("detailurl", mTTNews.detailurl);
                    getActivity().startActivity(intent);
                    break;
                case "3":
                    break;
                case "4":
                    break;
                case "5":
                    VideoDetailActivity.toVideoDetailActivity(activity, mTTNews.id + "", mTTNews.detailurl, mTTNews.videourl, null, null, mTTNews.title, mTTNews.summary, mTTNews.thumbnail, mTTNews.authorName, mTTNews.authorHeadImage, mTTNews.autohrDescription, mTTNews.authorId, mTTNews.authorSubscribe, mTTNews.authorAuthentication);
                    break;
            }
        });
        layout_swipe_refresh.setOnRefreshListener(() -> {
            initData();
        });
    }

    @Override
    protected void onVisibleToUser() {
    }

    @Override
    protected void onInvisibleToUser() {
    }

    @Override
    protected void noNetworkClick() {
        initData();
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {

    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        firstInitData();
    }
    @Override
    protected int getRes() {
        return 0;
    }

    @Override
    protected List<TTNews> parserResult(String query) {


        return null;
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        return new NewsListFragmentListViewAdapter(activity);
    }


    @Override
    protected boolean onFirstVisibleToUser() {
        return false;
    }

    @Override
    protected void onOthorPosition() {

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
}

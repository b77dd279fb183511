/*
 * Shows a recommended news feed built from what the user follows: channels and keywords, taken
 * from the server for a signed-in user or from the local database otherwise. isSelectRecommend
 * fills the columns and key_words sets through loadSelectRecommendSuccess, which then calls
 * initData; getInitUrl turns the sets into request parameters, and initDataSuccess resets or
 * appends the adapter's list depending on page. When nothing is followed, layout_group is shown
 * and the add-recommendation views open RecommendGridActivity. A static flag on that activity,
 * checked in onResume, and a NOTIFY_REFRESH event both rebuild the followed set and reload the
 * feed.
 */
package com.velvoto.titan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.NewsLiveActivity;
import com.velvoto.titan.activity.RecommendGridActivity;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.adapter.NewsListFragmentListViewAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.BaseFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.CustomUrlBean;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DbUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RecommendFragment extends BaseFragment{

    /**
     * Shown when no followed data is available, hidden once a list loads.
     */
    private View layout_group;
    private View layout_add_recommend;

    /**
     * Followed items whose type is not 1; when non-empty they take priority as the request key in
     * getInitUrl.
     */
    private Set<String> key_words;  //关键字
    /**
     * Followed items of type 1; sent as "columns", alone or alongside keywords.
     */
    private Set<String> columns;    //频道

    @Override
    protected int getRes() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void init(View root_view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.init(root_view, inflater, container, savedInstanceState);
        layout_group = root_view.findViewById(R.id.layout_group);
        layout_add_recommend = root_view.findViewById(R.id.layout_add_recommend);
        key_words = new HashSet<>();
        columns = new HashSet<>();

        // The header sits at list position 0, which is why item clicks use position - 1 and a
        // first page selects position 1.
        header_view = inflater.inflate(R.layout.header_view_tj, list_view, false);
        footer_view = inflater.inflate(R.layout.footer_view, list_view, false);
        tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);
        pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
        tv_loading.setText(text_loading);
    }

    @Override
    protected void onFirst() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a list that has items is re-notified, one second after pausing.
        if (adapter != null && adapter.getCount() > 0) {
            new Handler().postDelayed(() -> adapter.notifyDataSetChanged(), 1000);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isSelectRecommend();
    }

    @Override
    protected void setListener() {
        super.setListener();
        layout_swipe_refresh.setOnRefreshListener(() -> {
            isSelectRecommend();
        });
        // Both the header and the empty-state add button lead to the same grid for choosing what
        // to follow.
        header_view.setOnClickListener(view -> {
            activity.startActivity(RecommendGridActivity.class);
        });
        layout_add_recommend.setOnClickListener(view -> {
            activity.startActivity(RecommendGridActivity.class);
        });
        list_view.setOnItemClickListener((parent, view1, position, id1) -> {
            if (view1 == footer_view || view1 == footer_view) {
                return;
            }
            if (adapter.getCount() > 0) {
                // Subtracts one because the header takes list position 0; types 3 and 4 are
                // ignored, like any other unlisted type.
                TTNews news = (TTNews) adapter.getItem(position - 1);
                if (news != null && news.type != null) {
                    switch (news.type) {
                        case "2":
                            saveReadNewsId(news.id);
                            // Signed-out users are logged with an empty uid; the third argument is
                            // 1 for articles, 7 for videos and 8 for live items.
                            NetworkUtils.getInstance().upLoadNewsLog(news.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 1, 1, context);
                            activity.startActivity(NewsDetailActivity.class, "detailurl", news.detailurl);
                            break;
                        case "3":
                        case "4":
                            break;
                        case "5":
                            saveReadNewsId(news.id);
                            NetworkUtils.getInstance().upLoadNewsLog(news.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 7, 1, context);
                            VideoDetailActivity.toVideoDetailActivity(
                                    getActivity(), news.id, news.detailurl, news.videourl, news.superVideourl,
                                    news.standardVideourl, news.title, news.summary, news.thumbnail, news.authorName, news.authorHeadImage,
                                    news.autohrDescription, news.authorId, news.authorSubscribe, news.authorAuthentication);
                            break;
                        case "8":
                            TTVedioActivity.toTTVedioActivity(activity, null, news.url, news.title, news.summary);
                            break;
                        case "10":
                            saveReadNewsId(news.id);
                            NetworkUtils.getInstance().upLoadNewsLog(news.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 8, 1, context);
                            // The chat connection is opened before the live screen starts, and the
                            // item is passed whole as a Serializable extra.
                            XmppConnection.getInstance().openConnectionAndLogin();
                            Intent intent = new Intent(getActivity(), NewsLiveActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("TTNews", news);
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                            break;
                    }
                }
            }
        });
    }


    /**
     * Picks the source of followed items: the server for a signed-in user with a non-empty user
     * id, otherwise the locally stored grid. The spinner is turned on first, and every branch that
     * does not reach a load turns it off again.
     */
    private void isSelectRecommend() {
        layout_swipe_refresh.setRefreshing(true);
        if (SPUtils.getInstance().isLogin() && NetworkUtils.getInstance().getUserId() != null && !"".equals(NetworkUtils.getInstance().getUserId())) {
            // Offline, only a visible fragment shows the toast; the spinner and is_loading are
            // still reset so a later refresh is not blocked.
            if (!NetworkUtils.isNetworkConnected()) {
                LogUtils.logE(TAG, "fragment : " + getClass().getSimpleName() + " , visibily to be user : " + isVisibleToUser());
                if (isVisibleToUser()) {
                    NetworkUtils.noNetworkToast();
                }
                layout_swipe_refresh.setRefreshing(false);
                is_loading = false;
                return;
            }
            // The init entity must be ready before its attention URL and base address can be read.
            TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {

                @Override
                public void success(RequestUrl result) {
                    String url = TTApp.getApp().initEntity.getApp().getUrls().getAttention_findbyuser();
                    NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url,
                            new RequestUrlCallback<String>() {
                                @Override
                                public void success(String result) {
                                    loadSelectRecommendSuccess(result);
                                }

                                @Override
                                public void failed() {
                                    // When the server request fails, the stored grid is used if
                                    // one exists; passing null makes loadSelectRecommendSuccess
                                    // read it from DbUtils.
                                    if (DbUtils.getInstance().getRecommendGrid() != null) {
                                        loadSelectRecommendSuccess(null);
                                        layout_group.setVisibility(View.GONE);
                                    } else {
                                        // With nothing stored either, the empty state stays up and
                                        // the spinner stops.
                                        layout_group.setVisibility(View.VISIBLE);
                                        layout_swipe_refresh.setRefreshing(false);
                                    }
                                }
                            }, "userid", NetworkUtils.getInstance().getUserId());
                }

                @Override
                public void failed() {
                    layout_swipe_refresh.setRefreshing(false);
                }
            });
        } else {
            if (DbUtils.getInstance().getRecommendGrid() != null) {
                loadSelectRecommendSuccess(null);
                layout_group.setVisibility(View.GONE);
            } else {
                layout_group.setVisibility(View.VISIBLE);
                layout_swipe_refresh.setRefreshing(false);
            }
        }
    }

    /**
     * A non-null result is parsed as server JSON; null means use the local grid. A null list shows
     * the empty state instead of loading news.
     */
    private void loadSelectRecommendSuccess(String result) {
        LogUtils.logE(TAG, "loadSelectRecommendSuccess result = " + result);
        List<TTNews> list = null;
        if (result != null) {
            list = JsonParserUtils.parserSelectRecommendDatas(result);
        } else {
            list = DbUtils.getInstance().getRecommendGrid();
        }
        if (list != null) {
            // Cleared first so items unfollowed since the last load drop out; the sets also
            // collapse duplicate contents.
            key_words.clear();
            columns.clear();
            for (TTNews news : list) {
                // news.type must be numeric, since Integer.parseInt throws on anything else; type
                // 1 goes to columns and everything else to key_words.
                if (Integer.parseInt(news.type) == 1) {
                    columns.add(news.content);
                } else {
                    key_words.add(news.content);
                }
            }
            layout_group.setVisibility(View.GONE);
            initData();
        } else {
            layout_group.setVisibility(View.VISIBLE);
            layout_swipe_refresh.setRefreshing(false);
        }
    }

    /**
     * Resets page to 0 so getInitUrl asks for the first page and initDataSuccess replaces the list
     * rather than appending.
     */
    @Override
    protected void initData() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {

            @Override
            public void success(RequestUrl result) {
                //加载成功
                layout_group.setVisibility(View.GONE);
                // The footer is hidden while the first page loads and shown again in
                // initDataSuccess.
                footer_view.setVisibility(View.GONE);
                page = 0;
                CustomUrlBean customUrlBean = getInitUrl();
                String url = customUrlBean.getUrl();
                NetworkUtils.getInstance().post(
                        TTApp.getApp().initEntity.getApp().getBase(), url, customUrlBean.getParams(),
                        new RequestUrlCallback<String>() {

                            @Override
                            public void success(String result) {
                                initDataSuccess(result);
                            }

                            @Override
                            public void failed() {
                                layout_swipe_refresh.setRefreshing(false);
                            }
                        });
            }

            @Override
            public void failed() {

            }
        });
    }



    @Override
    protected void loadMore() {
        // Offline, the footer that triggered paging is scrolled back out of view 10 ms later, and
        // is_loading is cleared so a later scroll can try again.
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.noNetworkToast();
            if (footer_view != null) {
                new Handler().postDelayed(() -> list_view.scrollBy(0, -footer_view.getHeight()), 10);
            }
            layout_swipe_refresh.setRefreshing(false);
            is_loading = false;
            return;
        }
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {

            @Override
            public void success(RequestUrl result) {
                //加载成功
                page++;
                CustomUrlBean customUrlBean = getInitUrl();
                String url = customUrlBean.getUrl();
                NetworkUtils.getInstance().post(
                        TTApp.getApp().initEntity.getApp().getBase(),
                        url, customUrlBean.getParams(), new RequestUrlCallback<String>() {

                            @Override
                            public void success(String result) {
                                initDataSuccess(result);
                            }

                            @Override
                            public void failed() {
                                layout_swipe_refresh.setRefreshing(false);
                                if (footer_view != null) {
                                    // On failure the list is scrolled up by the footer's height to
                                    // hide the loading row.
                                    new Handler().postDelayed(() -> {
                                        list_view.scrollBy(0, -footer_view.getHeight());
                                    }, 10);
                                }
                            }
                        });
            }

            @Override
            public void failed() {

            }
        });
    }

    @Override
    protected void initDataSuccess(String result) {
        LogUtils.logE(TAG, "initDataSuccess result = " + result);
        footer_view.setVisibility(View.VISIBLE);
        layout_swipe_refresh.setRefreshing(false);
        List<TTNews> list = parserResult(result);
        if (list != null && list.size() > 0) {
            LogUtils.logE(TAG, "list.size = " + list.size());
            // page 0 replaces the list and selects position 1, just past the header; a later page
            // appends to it.
            if (page == 0) {
                adapter.resetDataList(list);
                list_view.setSelection(1);
            } else {
                adapter.appendDataList(list);
            }
            layout_group.setVisibility(View.GONE);
        } else {
            // An empty first page clears stale items; an empty page of either kind calls noMore.
            if (page == 0) {
                adapter.resetDataList(new ArrayList<>());
            }
            noMore();
        }
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        return new NewsListFragmentListViewAdapter(activity);
    }

    @Override
    protected CustomUrlBean getInitUrl() {
        // The page number is appended directly to the URL, so page 0 and page 3 ask for different
        // addresses with the same parameters.
        String url = TTApp.getApp().initEntity.getApp().getUrls().getCache_news_findby() + page;
        HashMap<String, String> params = new HashMap<>();
        String key = "columns";
        Set<String> names = columns;
        // Keywords win the main key when present; otherwise "columns" is sent, as an empty string
        // if no channels are followed.
        if (key_words != null && key_words.size() > 0) {
            key = "keywords";
            names = key_words;
        }
        String text = "";
        int index = 0;
        // Joins the set with commas only between items: {a, b} becomes "a,b", in HashSet iteration
        // order.
        for (String string : names) {
            index++;
            text += string;
            if (index < names.size()) {
                text += ",";
            }
        }
        params.put(key, text);

        // When both sets are non-empty, columns are sent too: keywords {x} and columns {c} give
        // keywords=x and columns=c.
        if (key_words != null && key_words.size() > 0 && columns != null && columns.size() > 0) {
            text = "";
            index = 0;
            for (String string : columns) {
                index++;
                text += string;
                if (index < columns.size()) {
                    text += ",";
                }
            }
            params.put("columns", text);
        }
        return new CustomUrlBean(url, params);
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        // Raises page before building the URL, so the request is for the following page.
        page++;
        return getInitUrl();
    }

    @Override
    protected List<TTNews> parserResult(String result) {
        return JsonParserUtils.parserRecommentNewsList(result);
    }

    @Override
    protected void onVisibleToUser() {
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    protected void onInvisibleToUser() {
        // The page-end event is sent only when isStartPage is set.
        if (isStartPage) {
            MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The grid activity sets this static flag when the followed set changes; it is cleared
        // after reloading so the reload runs once.
        if (RecommendGridActivity.RecommendHasChange) {
            isSelectRecommend();
            RecommendGridActivity.RecommendHasChange = false;
        }
    }

    @Override
    protected void onOthorPosition() {

    }

    @Override
    protected void noNetworkClick() {

    }

    @Override
    protected boolean onFirstVisibleToUser() {
        return false;
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
        switch (eventMessage.getType()) {
            case TOP:
                if (isVisibleToUser()) {
                    // Only the visible fragment scrolls to the top.
                    list_view.smoothScrollToPosition(0);
                }
                break;
            case NOTIFY_REFRESH:
                // Rebuilds the followed set and reloads, whether or not the fragment is visible.
                isSelectRecommend();
                break;
        }
    }

}

/*
 * Shows a two-column staggered feed of recorded videos with pull-to-refresh and scroll-triggered
 * paging on top of MySwipeRefreshRecyclerViewFragment. That base supplies recycler_view,
 * layout_swipe_refresh, is_loading, loadMore and the request flow that the URL and parser hooks
 * below feed. A header holds a three-column topic grid whose taps are sent as event logs. The
 * first load is posted from onActivityCreated. A failed load (onErr) makes the next
 * onVisibleToUser reload, and REFRESH events and the no-network retry also reload, while resume
 * and pause report page start and end to Umeng analytics.
 */
package com.velvoto.titan.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.adapter.HeaderTopicRecyclerAdapter;
import com.velvoto.titan.adapter.VideoRecordRecyclerViewAdapter;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.MySwipeRefreshRecyclerViewFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.CustomUrlBean;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.view.DividerItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public class NewVideoRecordListFragment extends MySwipeRefreshRecyclerViewFragment {
    private RecyclerView recycler_view_topic_list;
    private HeaderTopicRecyclerAdapter adapter_header_topic;
    private long duration = 0;

    private boolean isRequestSuccess = true;


    @Override
    protected void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.init(inflater, container, savedInstanceState);
        // Fills the base's activity field, which addHeaderView and getMyAdapter use as their
        // context.
        activity = (BaseActivity) getActivity();
        recycler_view.setBackgroundColor(getResources().getColor(R.color.color_f2f2f2));
    }

    @Override
    protected DividerItemDecoration getLayoutDivider() {
        return null;
    }

    @Override
    protected int getRootRes() {
        return R.layout.new_fragment_record_video;
    }


    @Override
    public View addHeaderView() {
        recycler_view_topic_list = (RecyclerView) activity.getLayoutInflater().inflate(R.layout.header_view_topic_list, recycler_view, false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        recycler_view_topic_list.setLayoutManager(gridLayoutManager);
        adapter_header_topic = new HeaderTopicRecyclerAdapter(activity);
        recycler_view_topic_list.setAdapter(adapter_header_topic);
        adapter_header_topic.setOnItemClickLitener(new CustomRecyclerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Builds a one-field JSON object by concatenation, so a topic named abc is logged
                // as {"topic_name":"abc"}.
                String str = "{" + "\"" + "topic_name" + "\":" + "\"" + adapter_header_topic.getItem(position).topic_name + "\"" + "}";
                NetworkUtils.getInstance().sendEventLogs("020201", str, context);

            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        return recycler_view_topic_list;
    }




    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // No automatic first load when one is already running; otherwise the spinner is shown and
        // data requested 50 ms later through a Handler on the current thread.
        if (is_loading) return;
        new Handler().postDelayed(() -> {
            layout_swipe_refresh.setRefreshing(true);
            initData();
        },50);

    }




    @Override
    protected void setListener() {
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    boolean mLastItemVisible;      //判断是否滑至了最后一条
                    int lastVisibleItem;

                    @Override
                    public void onScrollStateChanged(RecyclerView view, int scrollState) {
                        super.onScrollStateChanged(view, scrollState);
                        // Paging starts only once scrolling has settled with the end in view, not
                        // on every scroll frame.
                        if (scrollState == RecyclerView.SCROLL_STATE_IDLE && mLastItemVisible) {
                            loadMore();
                        }
                    }

                    @Override
                    public void onScrolled(RecyclerView view, int dx, int dy) {
                        super.onScrolled(view, dx, dy);
                        StaggeredGridLayoutManager mLayoutManager = (StaggeredGridLayoutManager) view.getLayoutManager();
                        mLastItemVisible = (mLayoutManager.getItemCount() > 0) && (lastVisibleItem >= mLayoutManager.getItemCount() - 1);
                        // Passing null makes the layout manager allocate the arrays, each holding
                        // one position per span, so two here.
                        int[] lastVisibleItemPositions = mLayoutManager.findLastCompletelyVisibleItemPositions(null);
                        int[] visibleItemFirstPostions = mLayoutManager.findFirstCompletelyVisibleItemPositions(null);
                        for (int i = 0; i < visibleItemFirstPostions.length; i++) {
                            // Each pass overwrites the setting, so the last span decides: refresh
                            // is enabled only when its first fully visible position is 0 or 1.
                            layout_swipe_refresh.setEnabled(visibleItemFirstPostions[i] == 0 || visibleItemFirstPostions[i] == 1);
                        }
                        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
                            // Near the end means any span's last fully visible position is within
                            // the final two: with 20 items, position 18 or 19 sets the flag and
                            // ends the loop; otherwise it stays false.
                            if (lastVisibleItemPositions[i] >= mLayoutManager.getItemCount() - (2) && mLayoutManager.getItemCount() > 0) {
                                mLastItemVisible = true;
                                break;
                            } else {
                                mLastItemVisible = false;
                            }
                        }
                    }
                }
        );
        // A pull runs the same initData used elsewhere, so the header topics reload along with the
        // feed.
        layout_swipe_refresh.setOnRefreshListener(this::initData);
    }

    @Override
    protected CustomRecyclerAdapter getMyAdapter() {
       return new VideoRecordRecyclerViewAdapter(activity);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two vertical spans let cards of different heights pack into columns; the scroll
        // listener's cast depends on this manager type.
        return new StaggeredGridLayoutManager(2, GridLayoutManager.VERTICAL);
    }

    @Override
    protected void initData() {
        super.initData();
        initHeaderRecyclerData();
    }
    @Override
    protected void onErr(){
        super.onErr();
        isRequestSuccess = false;
    }

    @Override
    protected CustomUrlBean getInitUrl() {
        // Empty URL with no parameters; getLoadMoreUrl returns an equal description for paging.
        return new CustomUrlBean("",new HashMap<>());
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        return getInitUrl();
    }

    @Override
    protected List<TTNews> parserResult(String response) {
        // The base's loading flag is cleared before parsing, so it is reset even when the parser
        // returns null.
        is_loading = false;
        return JsonParserUtils.getRecordVideoListDatas(response);
    }

    private void initHeaderRecyclerData() {



    }

    private void initHeaderRecyclerDataSuccess(String response) {
        List<TTNews> list = JsonParserUtils.parseTopicList(response);
        // A non-empty topic list shows the header grid; a null or empty one hides it and marks
        // failure so the next onVisibleToUser reloads.
        if (list != null && list.size() > 0) {
            adapter_header_topic.resetDataList(list);
            recycler_view_topic_list.setVisibility(View.VISIBLE);
        } else {
            isRequestSuccess = false;
            recycler_view_topic_list.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        // The first load is started in onActivityCreated instead.
        return false;
    }

    @Override
    protected void onVisibleToUser() {
        // Retries only after onErr or an empty topic result has cleared the success flag.
        if (!isRequestSuccess) {
            initData();
        }
    }

    @Override
    protected void onInvisibleToUser() {
    }


    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    protected void onNotifyThisClass(EventMessage event) {
        switch (event.getType()) {
            case REFRESH:
                // Reloads 1000 ms after a REFRESH event; other event types are ignored.
                new Handler().postDelayed(() -> initData(), 1000);
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The class's simple name is the page name, matching the onPageEnd call in onPause so the
        // two pair up.
        MobclickAgent.onPageStart(getClass().getSimpleName()); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName()); //统计页面
    }


    @Override
    protected void noNetworkClick() {
        initData();
    }

}

/*
 * Lists the logged-in user's recorded videos in a two-column staggered grid, under a header with
 * the user's avatar, nickname and video total, on top of `MySwipeRefreshRecyclerViewFragment`,
 * which holds the adapter, footer, page and loading fields. Data loads in `onActivityCreated`,
 * again through `loadMore` when the user scrolls near the end, and one second after an
 * upload-success or refresh event. `parserResult` puts the response's "total" into the header
 * before the list is parsed, and `initDataSuccess` chooses between append, reset, empty state and
 * end of list. Tapping an item opens `RecordVideoDetailActivity` with that item and this class's
 * simple name as "from".
 */
package com.velvoto.titan.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.RecordVideoDetailActivity;
import com.velvoto.titan.adapter.VideoRecordRecyclerViewAdapter;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.MySwipeRefreshRecyclerViewFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.CustomUrlBean;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.view.DividerItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyVideoRecordListFragment extends MySwipeRefreshRecyclerViewFragment{
    private View header_view;
    private ImageView iv_aughor_icon;
    private TextView tv_author_name;
    private TextView tv_no_data;
    private TextView tv_video_num;

    @Override
    protected int getRootRes() {
        return R.layout.new_fragment_record_video;
    }

    @Override
    protected void init(View interNetFragmentView) {
        super.init(interNetFragmentView);
        tv_no_data = interNetFragmentView.findViewById(R.id.tv_no_data);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Swipe refresh is turned off, so new data comes only from `initData`, paging and events.
        layout_swipe_refresh.setEnabled(false);
        initData();
    }

    @Override
    public View addHeaderView() {
        // Avatar and nickname come from the stored login profile, and `tv_video_num` is filled in
        // later by `parserResult`.
        header_view = activity.getLayoutInflater().inflate(R.layout.header_view_fragment_my_video_record_list, recycler_view, false);
        iv_aughor_icon = header_view.findViewById(R.id.iv_aughor_icon);
        tv_author_name = header_view.findViewById(R.id.tv_author_name);
        tv_video_num = header_view.findViewById(R.id.tv_video_num);

        GlideUtils.loadCircleImageView(this, SPUtils.getInstance().getHeadImgUrl(), iv_aughor_icon);
        tv_author_name.setText(SPUtils.getInstance().getNickName());
        return header_view;
    }

    @Override
    protected void setListener() {
        // A transparent footer blends into the grid background.
        footer_view.setBackgroundColor(getResources().getColor(R.color.transparent));
        adapter.setOnItemClickLitener(new CustomRecyclerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The cast holds only while this adapter stores `TTNews` items.
                TTNews ttNews = (TTNews) adapter.getItem(position);
                activity.startActivity(RecordVideoDetailActivity.class, "TTNews", ttNews, "from", MyVideoRecordListFragment.class.getSimpleName());
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {

            int lastVisibleItem;
            boolean mLastItemVisible;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // More data is requested only when scrolling stops with the near-end flag set.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastItemVisible) {
                    loadMore();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager.getItemCount() > 0 && lastVisibleItem >= layoutManager.getItemCount() - 1){
                    mLastItemVisible = true;
                }else {
                    mLastItemVisible = false;
                }

                int[]lastPositions = layoutManager.findLastCompletelyVisibleItemPositions(null);
                int[]firstPostions = layoutManager.findFirstCompletelyVisibleItemPositions(null);
                for (int i=0; i<firstPostions.length; i++){
                    if (firstPostions[i] != 0){
                        int postion = firstPostions[i];
                    }
                }
                // Sets the flag when any column's last fully visible position is at or past
                // itemCount-2. For example, with 12 items, a column ending at position 10 or 11
                // sets it; the first matching column breaks the loop, otherwise the last column
                // checked decides.
                for (int i=0; i<lastPositions.length; i++){
                    if (lastPositions[i] >= layoutManager.getItemCount() - 2 && layoutManager.getItemCount() > 0){
                        mLastItemVisible = true;
                        break;
                    }else {
                        mLastItemVisible = false;
                    }
                }

            }

        });
    }

    @Override
    protected CustomRecyclerAdapter getMyAdapter() {
        return  new VideoRecordRecyclerViewAdapter(activity);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two vertical columns; the scroll listener casts to this manager type.
        return  new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected DividerItemDecoration getLayoutDivider() {
        return null;
    }

    /**
     * Returns false without loading, because the first load already happened in
     * `onActivityCreated`.
     */
    @Override
    protected boolean onFirstVisibleToUser() {
        return false;
    }

    @Override
    protected void onInvisibleToUser() {

    }

    @Override
    protected void onVisibleToUser() {

    }

    @Override
    protected CustomUrlBean getInitUrl() {
        return new CustomUrlBean("", new HashMap<>());
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        // Paging requests reuse the same URL bean as the first load.
        return getInitUrl();
    }

    @Override
    protected List<TTNews> parserResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // The header count updates only when "total" is present; a JSON error is printed and
            // the list is still parsed from the same response.
            if (jsonObject.has("total"))
                tv_video_num.setText(jsonObject.optString("total"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return JsonParserUtils.getRecordVideoListDatas(result);
    }

    @Override
    protected void initDataSuccess(String response, boolean isLoadMore) {
        // Resets the loading state and shows the footer before deciding which outcome applies.
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        footer_view.setVisibility(View.VISIBLE);
        List<TTNews> list = parserResult(response);
        if (list != null && list.size() > 0) {
            if (isLoadMore)
                adapter.appendDataList(list);
            else
                adapter.resetDataList(list);
            // A short batch means the grid may not fill the screen, so the next page is requested
            // at once. For example, 6 items reset the list and then call `loadMore()`.
            if (list.size() < 10){
                loadMore();
                tv_no_data.setVisibility(View.GONE);
            }
        } else if (page == 0) {
            adapter.clearDataList();
            tv_no_data.setVisibility(View.VISIBLE);
            footer_view.setVisibility(View.GONE);
        } else {
            // An empty later page with rows on screen marks the end; with no rows, `page` is set
            // to -1 and the footer is hidden.
            if (adapter.getItemCount() > 0){
                noMore();
            }else {
                footer_view.setVisibility(View.GONE);
                page = -1;
            }
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            case SAVE_READ_NEWS_ID:
                adapter.notifyDataSetChanged();
                break;
            case UPLOAD_VIDEO_SUCCESS:
            case REFRESH:
                // The handler posts on the calling thread's looper, and the reload runs after 1000
                // ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                }, 1000);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking is tied to resume and pause here, because the visibility hooks above are
        // empty.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }


    @Override
    protected void noNetworkClick() {
        // The retry runs the initial load again from the first page.
        initData();
    }

}

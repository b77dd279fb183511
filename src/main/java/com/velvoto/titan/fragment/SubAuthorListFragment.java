/*
 * Lists authors for one subscription tag, with pull-to-refresh and paging driven by the adapter.
 * The tag read in onCreateView picks the request: id -1 loads the user's subscribed-author page,
 * and any other id loads the author list for that category. parserResult parses each response with
 * the matching parser and stores the last item's next_id, which getLoadMoreUrl sends as "lastId"
 * for the next page. Event messages either reload the list or flip one author's subscription state
 * in place. The lifecycle overrides track whether the id -1 list is on screen, so that it reloads
 * on subscription changes only while not shown.
 */
package com.velvoto.titan.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.adapter.SubscribeAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.MySwipeRefreshRecyclerViewFragment;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.Comment;
import com.velvoto.titan.bean.CustomUrlBean;
import com.velvoto.titan.bean.SubscribeTag;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.view.DividerItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public class SubAuthorListFragment extends MySwipeRefreshRecyclerViewFragment {

    /**
     * Receives messages whose what field is compared against the codes below.
     */
    private Handler handler;
    private static final int NEWS_DATAS_SUCCESS = 1;
    private static final int NEWS_DATAS_ERROR = -1;
    private static final int CHANGE_SUB_SUCCESS = 83729;
    private static final int CHANGE_SUB_ERROR = -83729;
    public SubscribeTag mTag;
    /**
     * True only while the id -1 list is visible. Lists for other tags never set it.
     */
    private boolean MySubVisableToUser = false;
    /**
     * Cursor for the next page, taken from the last parsed item and sent as "lastId". It keeps its
     * previous value when a page parses to an empty list.
     */
    private long next_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // The "tag" argument is required: getInitUrl, getLoadMoreUrl, parserResult and the
        // visibility methods all read mTag.id.
        mTag = (SubscribeTag) bundle.getSerializable("tag");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The background is set after super.onCreateView, because recycler_view is used here only
        // once the base view exists.
        view.setBackgroundColor(Color.parseColor("#FFFFFF"));
        recycler_view.setBackgroundColor(Color.parseColor("#FFFFFF"));
        handler = new SubscribeHandler();
        return view;
    }


    @Override
    protected void setListener() {
        // Pulling down reloads from the first page through initData().
        layout_swipe_refresh.setOnRefreshListener(() -> SubAuthorListFragment.this.initData());
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem;
            int firstVisibleItem;
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                RecyclerView.LayoutManager layoutManager1 = recyclerView.getLayoutManager();
                firstVisibleItem = ((LinearLayoutManager) layoutManager1).findFirstVisibleItemPosition();
                View topView = recyclerView.getChildAt(firstVisibleItem);
                // Pull-to-refresh is enabled only when position 0 is the first visible row and its
                // top edge sits at the list top. A downward drag in mid-list therefore scrolls
                // instead of refreshing.
                layout_swipe_refresh.setEnabled(firstVisibleItem == 0 && (null == topView || topView.getTop() == 0));
                mLastItemVisible = (layoutManager.getItemCount() > 0 && lastVisibleItem >= layoutManager.getItemCount() - 1);

            }
        });
        if (tv_refresh != null) {
            tv_refresh.setOnClickListener(view -> noNetworkRefresh());
        }
        ((SubscribeAdapter) adapter).setOnLoadMoreListener(() -> loadMore());
    }

    @Override
    protected void noNetworkClick() {

    }

    @Override
    protected void initData() {
        // Resets the page counter before requesting the first page.
        loading();
        page = 0;
        initData(getInitUrl());
    }

    @Override
    protected void initDataSuccess(String requestResult, boolean is_more) {
        super.initDataSuccess(requestResult, is_more);
        // Empty-state switching applies only to the first page. A load-more result leaves these
        // views as they are.
        if (is_more) return;
        // Parsing again here also reassigns next_id from the same response.
        List<Comment> comments = parserResult(requestResult);
        if (null != comments && comments.size() > 0) {
            no_data_iv.setVisibility(View.GONE);
            recycler_view.setVisibility(View.VISIBLE);
        } else {
            no_data_iv.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getRootRes() {
        return 0;
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        return false;
    }

    @Override
    protected CustomRecyclerAdapter getMyAdapter() {
        return new SubscribeAdapter((EventActivity) getActivity(), this);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected DividerItemDecoration getLayoutDivider() {
        return null;
    }

    @Override
    protected CustomUrlBean getInitUrl() {
        try {
            HashMap<String, String> params = new HashMap<>();
            // Id -1 selects the subscribed-author endpoint with no category. Any other id adds
            // "categoryId", e.g. id 7 sends categoryId=7 along with pageSize 10 and the user id.
            if (mTag.id == -1) {
                String subscribe_editor_page = TTApp.getApp().initEntity.getApp().getUrls().getSubscribe_editor_page_v2();
                params.put("pageSize", "10");
                params.put("userId", SPUtils.getInstance().getUid());
                return new CustomUrlBean(subscribe_editor_page, params);
            } else {
                String editor_list = TTApp.getApp().initEntity.getApp().getUrls().getEditor_list_v3();
                params.put("pageSize", "10");
                params.put("userId", SPUtils.getInstance().getUid());
                params.put("categoryId", mTag.id + "");
                return new CustomUrlBean(editor_list, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new CustomUrlBean("", new HashMap<>());
        }
    }

    @Override
    public void noMore() {
        super.noMore();
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        try {
            HashMap<String, String> params = new HashMap<>();
            if (mTag.id == -1) {
                String subscribe_editor_page = TTApp.getApp().initEntity.getApp().getUrls().getSubscribe_editor_page_v2();
                params.put("pageSize", "10");
                params.put("userId", SPUtils.getInstance().getUid());
                // Carries the cursor from the previous page. For example, a last item with next_id
                // 120 makes this request send lastId=120.
                params.put("lastId", next_id + "");
                return new CustomUrlBean(subscribe_editor_page, params);
            } else {
                String editor_list = TTApp.getApp().initEntity.getApp().getUrls().getEditor_list_v3();
                params.put("pageSize", "10");
                params.put("userId", SPUtils.getInstance().getUid());
                params.put("lastId", next_id + "");
                params.put("categoryId", mTag.id + "");
                return new CustomUrlBean(editor_list, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new CustomUrlBean("", new HashMap<>());
        }
    }

    @Override
    protected List<Comment> parserResult(String jsonStr) {
        if (mTag.id == -1) {
            List<Comment> subscribeEditorList = JsonParserUtils.getSubscribeEditorPage(jsonStr);
            if (null != subscribeEditorList && subscribeEditorList.size() > 0) {
                // Side effect: the cursor used by getLoadMoreUrl is updated whenever a non-empty
                // list is parsed.
                next_id = subscribeEditorList.get(subscribeEditorList.size() - 1).next_id;
            }
            return subscribeEditorList;
        } else {
            List<Comment> subscribeEditorList = JsonParserUtils.getSubscribeEditorList(jsonStr);
            if (null != subscribeEditorList && subscribeEditorList.size() > 0) {
                next_id = subscribeEditorList.get(subscribeEditorList.size() - 1).next_id;
            }
            return subscribeEditorList;
        }
    }

    @Override
    protected void onVisibleToUser() {

    }

    @Override
    protected void onInvisibleToUser() {

    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            // REFRESH reloads from the first page.
            case REFRESH:
                initData();
                return;
            case REFRESH_ITEM:
                Comment comment = (Comment) message.getData("REFRESH_ITEM");
                int position = -1;
                List<Comment> dataList = adapter.getDataList();
                if (null != dataList && dataList.size() > 0) {
                    for (int i = 0; i < dataList.size(); i++) {
                        // Every row with the same authorId has its subscribestatus flipped: 1
                        // becomes 0, and any other value becomes 1. position ends at the last
                        // matching index, and only that row is redrawn.
                        if (dataList.get(i).authorId.equals(comment.authorId)) {
                            position = i;
                            if (dataList.get(i).subscribestatus == 1) {
                                dataList.get(i).subscribestatus = 0;
                            } else {
                                dataList.get(i).subscribestatus = 1;
                            }
                        }
                    }
                    if (position != -1) {
                        ((SubscribeAdapter) adapter).refreshItem(position);
                    }
                }
                break;
            case REFRESH_MY_SUBSCRIBE_AUTHOR:
                // Only the id -1 list reacts, and only while it is not on screen. An event whose
                // TAG_ID is -1 is ignored.
                if (mTag.id == -1 && !MySubVisableToUser) {
                    if ((int) message.getData("TAG_ID") != -1) {
                        initData();
                    }
                }
                break;
            default:
                break;
        }
    }


    class SubscribeHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            int what = msg.what;
            switch (what) {
                case CHANGE_SUB_ERROR:
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The change is worked out before super updates the hint, because afterwards
        // getUserVisibleHint already returns the new value.
        boolean flag = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility callbacks fire only for a real change while the fragment is resumed. onResume
        // covers a hint that was set before then.
        if (isResumed() && flag) {
            if (getUserVisibleHint()) {
                onVisible();
            } else {
                onInvisible();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onInvisible();
        } else {
            onVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        // Resume and pause count as showing and leaving only when the fragment is both the
        // user-visible page and not hidden.
        if (getUserVisibleHint() == true && !isHidden()) {
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        if (getUserVisibleHint() == true && !isHidden()) {
            onInvisible();
        }
    }


    /**
     * Only the id -1 list tracks visibility, for the REFRESH_MY_SUBSCRIBE_AUTHOR check.
     */
    private void onVisible() {
        if (mTag.id == -1) {
            MySubVisableToUser = true;
        }
    }

    private void onInvisible() {
        if (mTag.id == -1) {
            MySubVisableToUser = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}

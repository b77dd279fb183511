/*
 * Lists a topic's videos in a two-column staggered grid under a collapsing header that shows the
 * topic's name, description and icon. Launched through intent() with three extras, it sets up the
 * header, adapter and listeners, and then setOrder(ORDER_PLAY_COUNT) triggers the first load.
 * Loading is paged ten items at a time: resetData fetches page 0 and replaces the list, and
 * loadMore fetches the next page when scrolling stops near the end and appends it. The is_loading
 * flag and the request_id counter are shared by every request path: the first blocks overlapping
 * starts and the second makes callbacks of superseded requests return early.
 */
package com.velvoto.titan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.velvoto.titan.R;
import com.velvoto.titan.adapter.VideoRecordRecyclerViewAdapter;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import okhttp3.Call;

public class TopicVideoListActivity extends BaseNonPercentActivity implements View.OnClickListener {
    /**
     * Sort keys sent verbatim as the order query parameter and compared in setOrder to highlight
     * the matching header toggle.
     */
    private static final String ORDER_PLAY_COUNT = "play_count";
    private static final String ORDER_CREATE_TIME = "createtime";

    private ImageView iv_back_1;
    private TextView tv_topic_1;
    private View layout_top_msg;
    private ImageView iv_back_2;
    private TextView tv_topic_2;
    private AppBarLayout app_bar;
    private CollapsingToolbarLayout toolbar_layout;
    private ImageView iv_aughor_icon;
    private TextView tv_author_name;
    private TextView tv_author_info;
    private RecyclerView recycler_view;
    private View layout_hot;
    private View layout_new;
    private View line_hot;
    private View line_new;
    private View header_view;
    protected View footer_view;
    protected TextView tv_loading;
    protected ProgressBar pb_loading;
    private CustomRecyclerAdapter adapter;
    /**
     * Zero-based page number sent as pagenum; resetData sets it to 0, loadMore increments it.
     */
    private int page = 0;
    private String topic = "";
    private String topic_description = "";
    private String topic_icon = "";
    private TextView tv_hot;
    private TextView tv_new;
    private String order = ORDER_PLAY_COUNT;
    private boolean is_loading = false;
    /**
     * Incremented for every request; each callback compares its captured id with this value and
     * drops the response if a newer request has started since.
     */
    private int request_id = 0;

    /**
     * Static launcher; the three extras it puts are read back by name in init.
     */
    public static void intent(EventActivity activity, String topic, String topic_description,
                              String topic_icon) {
        Intent intent = new Intent(activity, TopicVideoListActivity.class);
        intent.putExtra("topic", topic);
        intent.putExtra("topic_description", topic_description);
        intent.putExtra("topic_icon", topic_icon);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_video_list);
        try {
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        init();
        // The adapter and header views must exist before setListener, which attaches listeners to
        // the adapter and to the header toggles found here.
        initAdapterView();
        setListener();
        // Runs last because it updates the header toggles and starts the first page load.
        setOrder(ORDER_PLAY_COUNT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    private void init() {
        // Replaces the inherited end-of-list text that noMore shows in the footer.
        text_no_more = "已显示全部";
        topic = getIntent().getStringExtra("topic");
        topic_description = getIntent().getStringExtra("topic_description");
        topic_icon = getIntent().getStringExtra("topic_icon");
        tv_author_name.setText(topic);
        tv_topic_1.setText(topic);
        tv_topic_2.setText(topic);
        // The small toolbar title starts hidden and is shown by the offset listener once the app
        // bar is mostly collapsed.
        tv_topic_1.setVisibility(View.GONE);
        tv_author_info.setText(topic_description);
        // The icon from the intent is shown at once and is replaced by the one in the first
        // successful response.
        GlideUtils.loadCircleImageView(this, topic_icon, iv_aughor_icon);
    }

    private void setListener() {
        iv_back_1.setOnClickListener(this);
        iv_back_2.setOnClickListener(this);
        layout_hot.setOnClickListener(this);
        layout_new.setOnClickListener(this);
        app_bar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                LogUtils.logE(TAG, "verticalOffset = " + verticalOffset);
                // verticalOffset is 0 when expanded and grows negative while collapsing; with
                // layout_top_msg 200 px tall the title appears once the offset drops below -100.
                if (verticalOffset < -layout_top_msg.getHeight() / 2) {
                    tv_topic_1.setVisibility(View.VISIBLE);
                } else {
                    tv_topic_1.setVisibility(View.GONE);
                }
            }
        });
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem;
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loading more only when scrolling comes to rest gives at most one loadMore per
                // gesture; is_loading guards further.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mLastItemVisible) {
                        loadMore();
                    }
                }
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                mLastItemVisible = layoutManager.getItemCount() > 0 && lastVisibleItem >= layoutManager.getItemCount() - 1;
                // Both calls return one position per span, two here; passing null lets the layout
                // manager allocate the arrays.
                int[] pp = layoutManager.findLastCompletelyVisibleItemPositions(null);
                int[] ppp = layoutManager.findFirstCompletelyVisibleItemPositions(null);
                for (int i = 0; i < ppp.length; i++) {
                    if (ppp[i] != 0) {
                        int position_first_complete = ppp[i];
                    }
                }
                // near the end of the list once any column shows one of the last two items
                for (int i = 0; i < pp.length; i++) {
                    if (pp[i] >= layoutManager.getItemCount() - 2 && layoutManager.getItemCount() > 0) {
                        mLastItemVisible = true;
                    } else {
                        mLastItemVisible = false;
                    }
                }
            }
        });

        adapter.setOnItemClickLitener(new CustomRecyclerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                TTNews news = (TTNews) adapter.getItem(position);
                // The id is recorded as read before the detail screen opens with the item passed
                // under the "TTNews" extra.
                saveReadNewsId(news.id);
                startActivity(RecordVideoDetailActivity.class, "TTNews", news);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    private void initAdapterView() {
        adapter = new VideoRecordRecyclerViewAdapter(this);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(adapter);
        // Inflated against recycler_view without attaching it, so its layout params resolve; the
        // adapter then shows it as the list header carrying the sort toggles.
        header_view = getLayoutInflater().inflate(R.layout.header_view_activity_topic_video_list, recycler_view, false);
        layout_hot = header_view.findViewById(R.id.layout_hot);
        layout_new = header_view.findViewById(R.id.layout_new);
        tv_hot = (TextView) header_view.findViewById(R.id.tv_hot);
        tv_new = (TextView) header_view.findViewById(R.id.tv_new);
        line_hot = header_view.findViewById(R.id.line_hot);
        line_new = header_view.findViewById(R.id.line_new);
        adapter.addHeaderView(header_view);
        footer_view = getLayoutInflater().inflate(R.layout.footer_view, null, false);
        tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);
        pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
        // The footer stays hidden until the first successful response makes it visible.
        footer_view.setVisibility(View.GONE);
        adapter.addFooterView(footer_view);
    }

    private void setOrder(String order) {
        this.order = order;
        // Selecting either order, including the current one, refreshes the toggle state and
        // reloads from page 0.
        tv_hot.setSelected(order.equals(ORDER_PLAY_COUNT));
        tv_new.setSelected(order.equals(ORDER_CREATE_TIME));
        line_hot.setVisibility(order.equals(ORDER_PLAY_COUNT) ? View.VISIBLE : View.GONE);
        line_new.setVisibility(order.equals(ORDER_CREATE_TIME) ? View.VISIBLE : View.GONE);
        // Switching order restarts from page 0 and supersedes any request still in flight.
        is_loading = false;
        resetData();
    }

    private String getUrl() {
        String url = null;
        try {
            // For page 2 and topic "#run#" this gives
            // ...?pagenum=2&size=10&topic=run&order=play_count; '#' is stripped before URL
            // encoding, and url stays null if encoding throws.
            url = UrlManager.get_qupai_searchtopic() + "?pagenum=" + page
                    + "&size=10"
                    + "&topic=" + URLEncoder.encode(topic.replaceAll("#", ""), "UTF-8")
                    + "&order=" + order;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;
    }

    //刷新
    private void resetData() {
        // is_loading lets only one request run at a time (an order switch supersedes it); it is
        // cleared on success, error or noMore.
        if (is_loading) {
            return;
        }
        is_loading = true;
        page = 0;
        initData();
    }

    //加载更多
    private void loadMore() {
        if (is_loading) {
            return;
        }
        is_loading = true;
        // The page is incremented before the request and rolled back on failure, so a failed
        // page is retried on the next try.
        page++;
        initData();
    }

    private void initData() {
        // Shows the spinner and loading text in the footer before the request is sent.
        refresh();
        // The id is taken before sending, so only the callback of the latest request passes the
        // checks below.
        final int id = ++request_id;
        NetworkUtils.getInstance().get(getUrl(), new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                if (id != request_id) {
                    return;
                }
                initDataSuccess(result);
            }

            @Override
            public void error(Call call, IOException e) {
                // A superseded request's failure is ignored so it cannot roll back the page or
                // clear is_loading for the newer one.
                if (id != request_id) {
                    return;
                }
                if (page > 0) {
                    page--;
                }
                is_loading = false;
                // A failure shows the end-of-list footer text.
                noMore();
            }
        });
    }

    private void initDataSuccess(String result) {
        is_loading = false;
        footer_view.setVisibility(View.VISIBLE);
        // If the topic cannot be parsed, neither the header nor the list is updated, though
        // is_loading is already cleared and the footer shown.
        TTNews topicAuthor = JsonParserUtils.parseTopic(result);
        if (topicAuthor != null) {
            tv_author_info.setText(topicAuthor.topic_description);
            GlideUtils.loadCircleImageView(this, topicAuthor.topic_icon, iv_aughor_icon);
            List<TTNews> lists = JsonParserUtils.getRecordVideoListDatas(result);
            if (lists != null && lists.size() > 0) {
                // Page 0 replaces the list (first load or order switch); later pages are appended.
                if (page == 0) {
                    adapter.resetDataList(lists);
                } else {
                    adapter.appendDataList(lists);
                }
                // Fewer than the page size of 10 means the last page was reached, e.g. 7 items
                // shows the end-of-list text.
                if (lists.size() < 10) {
                    noMore();
                }
            } else {
                noMore();
            }
        }
    }

    /**
     * Footer state while a request runs: spinner visible with the inherited loading text.
     */
    protected void refresh() {
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText(text_loading);
    }

    protected void noMore() {
        pb_loading.setVisibility(View.GONE);
        tv_loading.setText(text_no_more);
        is_loading = false;
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {

    }

    @Override
    public void onClick(View view) {
        // Both back buttons close the screen; the two header toggles switch the sort order.
        switch (view.getId()) {
            case R.id.iv_back_1:
            case R.id.iv_back_2:
                finish();
                break;
            case R.id.layout_hot:
                setOrder(ORDER_PLAY_COUNT);
                break;
            case R.id.layout_new:
                setOrder(ORDER_CREATE_TIME);
                break;
        }
    }
}

/*
 * Runs a news search screen: a query typed in the box, picked from the recent-search panel or
 * taken from a hot-word list goes through search(), which validates it, records it in history and
 * calls loadData() to post the query. loadData pages results by a lastId cursor; loadDataSuccess
 * replaces the list and loadMoreSuccess appends to it, driven by pull-to-refresh and by scrolling
 * to the bottom. Search history is kept as two index-aligned lists, display titles and query
 * keywords, persisted through SPUtils after every change and shown newest-first by MyBaseAdapter.
 * Hot words are fetched only after a NOTIFY_INIT event, which also supplies the hint used as the
 * fallback query.
 */
package com.velvoto.titan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.HotWordsAdapter;
import com.velvoto.titan.adapter.recommend.CommonNewAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.SearchHotBean;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.HideSoftInputUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.AlertDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchActivity extends BaseNonPercentActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Paging cursor: 0 means the next request fetches the first page; otherwise it holds the pid
     * of the last item shown and is sent as "lastid".
     */
    private int lastId = 0;
    private RelativeLayout layout_list_view;
    private SwipeRefreshLayout layout_swipe_refresh;
    /**
     * Set when a scroll-triggered load starts and cleared on success or failure, so repeated idle
     * scroll events at the bottom start only one request.
     */
    private boolean is_loading = false;
    /**
     * Set by the NOTIFY_INIT event; shown as the box hint and used as the query when the user
     * submits an empty box.
     */
    private String hintWord;

    private View footer_view;
    private ProgressBar pb_loading;
    private TextView tv_loading;

    private CommonNewAdapter adapter;
    private ListView listView;
    private TextView tv_no_mark;
    private HotWordsAdapter hotWordsAdapter;
    private RecyclerView layout_hot_word;
    private ListView history_listView;
    private RelativeLayout linLayTopSearchBtn;
    private EditText topSearchEditText;
    private LinearLayout layout_search_hot;
    private LinearLayout layout_cancel_search;
    private TextView textView_cancel;

    /**
     * Query string actually sent as "keywords"; may differ from the text shown in the box (for
     * history entries and hot words).
     */
    private String keyWord;
    private String titleWord;
    /**
     * Selects the "or" search URL when true and the plain one when false; set by whichever control
     * started the search.
     */
    private boolean isOr;
    /**
     * Display titles of recent searches, oldest first; must stay the same length as historyKList
     * because entries are removed by index from both together.
     */
    private List<String> historyList = new ArrayList<>();
    /**
     * Query keywords matching historyList entry for entry.
     */
    private List<String> historyKList = new ArrayList<>();
    private ImageView tv_clear;
    /**
     * Last hot-word response that had a non-empty list; showHistory uses it to decide whether the
     * hot-word panel may reappear.
     */
    private SearchHotBean searchHotBean;
    private LinearLayout ll_historyListView;

    /**
     * Loads both history lists before building views. When titles exist but no keyword list was
     * saved, the titles are copied in as keywords so the two lists line up, e.g. titles [a, b]
     * with no keywords gives keywords [a, b].
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_search);
        historyList = SPUtils.getInstance().getHistoryList();
        historyKList = SPUtils.getInstance().getHistoryKList();
        if (null != historyList && historyList.size() > 0 && (null == historyKList || historyKList.isEmpty())) {
            historyKList = new ArrayList<>(historyList);
        }
        initView();
        initListener();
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

    private void initView() {
        footer_view = getLayoutInflater().inflate(R.layout.footer_view, null);
        pb_loading = footer_view.findViewById(R.id.pb_loading);
        tv_loading = footer_view.findViewById(R.id.tv_loading);

        layout_list_view = (RelativeLayout) findViewById(R.id.layout_list_view);
        layout_swipe_refresh = (SwipeRefreshLayout) findViewById(R.id.layout_swipe_refresh);
        layout_swipe_refresh.setBackgroundColor(getResources().getColor(R.color.color_iv_00000000));
        listView = (ListView) findViewById(R.id.list_view);
        tv_no_mark = (TextView) findViewById(R.id.tv_no_mark);
        tv_no_mark.setText("暂无数据");

        layout_search_hot = (LinearLayout) findViewById(R.id.layout_search_hot);
        layout_hot_word = (RecyclerView) findViewById(R.id.layout_hot_word);

        linLayTopSearchBtn = (RelativeLayout) findViewById(R.id.img_btn_activity_search);
        topSearchEditText = (EditText) findViewById(R.id.edit_text_top_activity_search);
        layout_cancel_search = (LinearLayout) findViewById(R.id.layout_cancel_search);
        textView_cancel = (TextView) findViewById(R.id.textView_cancel);
        ll_historyListView = findViewById(R.id.ll_historyListView);
        history_listView = findViewById(R.id.history_listView);
        history_listView.setSelector(R.color.transparent);
        tv_clear = (ImageView) findViewById(R.id.tv_clear);

        // The footer is added before setAdapter, so the ListView wraps the adapter with it;
        // onItemClick must therefore skip the footer row.
        listView.addFooterView(footer_view);

        tv_no_mark.setVisibility(View.GONE);
        footer_view.setVisibility(View.GONE);
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText("加载更多...");
        adapter = new CommonNewAdapter(this);
        listView.setAdapter(adapter);
        // Delayed 300 ms so the box can take focus and open the keyboard once the layout is up;
        // hintWord is read when the task runs, so a value set by NOTIFY_INIT before then becomes
        // the hint.
        topSearchEditText.postDelayed(() -> {
            topSearchEditText.setHint(hintWord);
            topSearchEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(topSearchEditText, 0);
        }, 300);
    }

    private void initListener() {
        linLayTopSearchBtn.setOnClickListener(this);
        layout_cancel_search.setOnClickListener(this);
        textView_cancel.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Updated on every onScroll and read when scrolling stops.
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads the next page only when scrolling has settled with the last rows in view
                // and no load is running.
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && mLastItemVisible) {//滑到最底部
                    if (is_loading) {
                        return;
                    }
                    is_loading = true;
                    loadData();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View view1 = listView.getChildAt(firstVisibleItem);
                // totalItemCount includes the footer, so the check allows one row of slack: with
                // 10 items plus footer (11), first 3 and 7 visible gives 10 >= 10, which counts as
                // the bottom.
                mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
                // Pull-to-refresh is enabled only at position 0 when the looked-up child is absent
                // or sits exactly at the top, so an upward swipe mid-list scrolls instead of
                // refreshing.
                layout_swipe_refresh.setEnabled(firstVisibleItem == 0 && (view1 == null || view1.getTop() == 0));
            }
        });
        // Refresh resets the cursor to 0 and reloads the current keyWord, so loadData's callback
        // replaces the list rather than appending.
        layout_swipe_refresh.setOnRefreshListener(() -> {
            footer_view.setVisibility(View.GONE);
            pb_loading.setVisibility(View.VISIBLE);
            tv_loading.setText("加载更多...");
            lastId = 0;
            loadData();
        });
        // Any editor action runs the typed text as both title and keyword with the plain URL.
        topSearchEditText.setOnEditorActionListener((v, actionId, event) -> {
            isOr = false;
            search(v.getText().toString(), v.getText().toString());
            return true;
        });
        // Tapping or focusing the box hides results and brings back the history panel; search()
        // clears focus first so submitting does not reopen it.
        topSearchEditText.setOnClickListener(v -> {
            layout_list_view.setVisibility(View.GONE);
            showHistory();
        });
        topSearchEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                layout_list_view.setVisibility(View.GONE);
                showHistory();
            }
        });
        topSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown only while the box has text.
                if (s.length() > 0) {
                    layout_cancel_search.setVisibility(View.VISIBLE);
                } else {
                    layout_cancel_search.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // A history row carries its display title as text and its query keyword as tag (set in
        // MyBaseAdapter.getView); history searches always use the "or" URL.
        history_listView.setOnItemClickListener((parent, view, position, id) -> {
            TextView it_textview = view.findViewById(R.id.it_textview);
            String keyWord = it_textview.getText().toString();
            topSearchEditText.setText(keyWord);
            isOr = true;
            search(it_textview.getTag().toString(), it_textview.getText().toString());
        });
        // Clearing asks for confirmation first; after deleting, showHistory hides the panel
        // because the persisted list is then empty.
        tv_clear.setOnClickListener(v -> new AlertDialog(SearchActivity.this).builder()
                .setTitle("提示")
                .setMsg("确定清除历史记录？")
                .setPositiveButton("确认", v1 -> {
                    deleteHistorySearch();
                    showHistory();
                })
                .setNegativeButton("取消", v12 -> {
                })
                .show());
    }

    /**
     * Both lists are cleared in place, so any adapter built from them shows nothing after its next
     * rebuild.
     */
    private void deleteHistorySearch() {
        historyList.clear();
        historyKList.clear();
        SPUtils.getInstance().saveSearchHistory(historyList);
        SPUtils.getInstance().saveSearchKHistory(historyKList);
    }

    /**
     * Shows the history panel from the persisted list size, restores the hot-word panel only if a
     * non-empty hot list was loaded, and rebuilds the adapter from the current in-memory lists.
     */
    private void showHistory() {
        if (SPUtils.getInstance().getHistoryList().size() <= 0) {
            ll_historyListView.setVisibility(View.GONE);
        } else {
            ll_historyListView.setVisibility(View.VISIBLE);
        }
        if (searchHotBean != null && searchHotBean.getContent() != null && searchHotBean.getContent().getList().size() > 0) {
            layout_search_hot.setVisibility(View.VISIBLE);
        }

        MyBaseAdapter myBaseAdapter = new MyBaseAdapter(historyList, historyKList);
        history_listView.setAdapter(myBaseAdapter);
        myBaseAdapter.notifyDataSetChanged();
    }

    /**
     * Posts one page of results for keyWord; both lastId and isOr must be set before calling, as
     * search() and the refresh listener do.
     */
    private void loadData() {
        footer_view.setVisibility(View.GONE);
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText("加载更多...");
        layout_list_view.setVisibility(View.VISIBLE);

        String list_search_or_v2;
        if (isOr) {
            list_search_or_v2 = TTApp.getApp().initEntity.getApp().getUrls().getList_search_or_v2();
        } else {
            list_search_or_v2 = TTApp.getApp().initEntity.getApp().getUrls().getList_search_v2();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("keywords", keyWord);
        // Requests the content types 1, 2, 4, 5 and 10 that onItemClick opens; the cursor is
        // omitted for the first page.
        params.put("type", "1|2|4|5|10");
        if (lastId != 0) {
            params.put("lastid", String.valueOf(lastId));
        }

        // Captures the cursor sent with this request so success() can tell whether the list has
        // since been reset or advanced.
        final int requestLastId = lastId;
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), list_search_or_v2, params, new RequestUrlCallback<String>() {
            @Override
            public void success(String json) {
                // A response whose request cursor no longer matches lastId belongs to an earlier
                // request and is dropped. Otherwise lastId decides whether the result replaces or
                // extends the list.
                if (requestLastId != SearchActivity.this.lastId) {
                    return;
                }
                if (SearchActivity.this.lastId == 0) {
                    loadDataSuccess(json);
                } else {
                    loadMoreSuccess(json);
                }
            }

            // On failure the busy flag and refresh spinner are reset; the error text appears only
            // when a first page failed, leaving a failed next page with the existing items.
            @Override
            public void failed() {
                is_loading = false;
                if (SearchActivity.this.lastId == 0) {
                    tv_no_mark.setText("请求失败，稍后重试");
                    tv_no_mark.setVisibility(View.VISIBLE);
                }
                layout_swipe_refresh.setRefreshing(false);
            }
        });
    }

    /**
     * Replaces the list with a first page. The new cursor is the pid of its last item, e.g. items
     * with pids 90, 85, 80 leave lastId 80 for the next scroll load. Fewer than 10 items puts the
     * footer in its finished state; an empty or unparsable response shows the empty-state text and
     * keeps lastId at 0.
     */
    private void loadDataSuccess(String json) {
        is_loading = false;
        footer_view.setVisibility(View.VISIBLE);
        layout_swipe_refresh.setRefreshing(false);
        List<TTNews> newsList = JsonParserUtils.parserRecommendNewsList(json);
        if (newsList != null && newsList.size() > 0) {
            if (tv_no_mark.getVisibility() == View.VISIBLE) {
                tv_no_mark.setVisibility(View.GONE);
            }
            lastId = newsList.get(newsList.size() - 1).pid;
            // Jumps back to the top because a new search or refresh replaces whatever was scrolled
            // to before.
            listView.smoothScrollToPosition(0);
            adapter.resetDataList(newsList);
            if (newsList.size() < 10) {
                pb_loading.setVisibility(View.GONE);
                tv_loading.setText("已显示全部");
            } else {
                pb_loading.setVisibility(View.VISIBLE);
                tv_loading.setText("加载更多...");
            }
        } else {
            tv_no_mark.setText("暂无数据");
            tv_no_mark.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends a following page and advances the cursor; an empty or unparsable page leaves lastId
     * unchanged and switches the footer to its finished state, though a later scroll to the bottom
     * still requests again.
     */
    private void loadMoreSuccess(String json) {
        is_loading = false;
        footer_view.setVisibility(View.VISIBLE);
        layout_swipe_refresh.setRefreshing(false);
        LogUtils.logI(TAG, json);
        List<TTNews> newList = JsonParserUtils.parserRecommendNewsList(json);
        if (newList != null && newList.size() > 0) {
            lastId = newList.get(newList.size() - 1).pid;
            adapter.appendDataList(newList);
            pb_loading.setVisibility(View.VISIBLE);
            tv_loading.setText("加载更多...");
        } else {
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText("已显示全部");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The search button, like the keyboard action, runs the box text as both title and
            // keyword with the plain URL.
            case R.id.img_btn_activity_search://搜索
                isOr = false;
                search(topSearchEditText.getText().toString(), topSearchEditText.getText().toString());
                break;
            // Clearing empties results and box text and returns to the history panel without
            // changing lastId; the next search() resets it.
            case R.id.layout_cancel_search://清空文本
                adapter.clearDataList();
                topSearchEditText.setText(null);
                layout_list_view.setVisibility(View.GONE);
                tv_no_mark.setVisibility(View.GONE);
                showHistory();
                break;
            case R.id.textView_cancel:
                finish();
                break;
        }
    }

    /**
     * Resets the cursor and validates the query: an empty keyword falls back to the hint, which
     * then also serves as the title, e.g. empty text with hint "x" searches and records "x". Empty
     * results are rejected with a toast, as are keywords over 100 characters. A valid query
     * replaces similar history entries, is appended as the newest one, hides the panels and
     * keyboard, and starts the first-page load with the refresh spinner showing.
     */
    private void search(String keyWord, String titleWord) {
        lastId = 0;
        topSearchEditText.clearFocus();
        this.keyWord = keyWord;
        this.titleWord = titleWord;
        if (TextUtils.isEmpty(keyWord) && topSearchEditText.getHint() != null && topSearchEditText.getHint().length() > 0) {
            titleWord = topSearchEditText.getHint().toString();
            this.keyWord = titleWord;
        }
        if (this.keyWord == null || "".equals(this.keyWord)) {
            ToastUtils.getInstance().makeToast("关键词不能为空", true);
            return;
        }
        if (this.keyWord.length() > 100) {
            ToastUtils.getInstance().makeToast("关键词不能超过100字", true);
            return;
        }
        // Runs before addHistoryList so an entry that matches the new query is dropped and the
        // query reappears once at the newest position.
        hasData(titleWord, this.keyWord);
        addHistoryList(titleWord, this.keyWord);

        layout_search_hot.setVisibility(View.GONE);
        ll_historyListView.setVisibility(View.GONE);
        HideSoftInputUtils.hideSoftInput(this);
        layout_swipe_refresh.setRefreshing(true);
        loadData();
    }

    /**
     * Keeps at most five entries: below five the query is appended; at five the oldest at index 0
     * is dropped first, e.g. [a, b, c, d, e] plus f gives [b, c, d, e, f]. Both lists change
     * together and are saved after each change.
     */
    private void addHistoryList(String titleWord, String keyWord) {
        if (historyList.size() < 5) {
            historyList.add(titleWord);
            historyKList.add(keyWord);
            SPUtils.getInstance().saveSearchHistory(historyList);
            SPUtils.getInstance().saveSearchKHistory(historyKList);
        } else {
            historyList.remove(0);
            historyList.add(titleWord);
            historyKList.remove(0);
            historyKList.add(keyWord);
            SPUtils.getInstance().saveSearchHistory(historyList);
            SPUtils.getInstance().saveSearchKHistory(historyKList);
        }
    }

    /**
     * Removes every history entry whose title contains titleWord or whose keyword contains keyWord
     * as a substring, walking backwards so removals do not shift indices still to be visited. For
     * example, searching "ab" removes an entry "abc" as well as "ab".
     */
    public void hasData(String titleWord, String keyWord) {
        for (int i = historyList.size() - 1; i >= 0; i--) {
            if (historyList.get(i).contains(titleWord) || historyKList.get(i).contains(keyWord)) {
                historyList.remove(i);
                historyKList.remove(i);
            }
        }
    }

    /**
     * Opens the tapped result by its type string; types other than "8" first record the id as read
     * and refresh the adapter so the row redraws, and types 2, 4, 5 and 10 also upload a view log
     * with the user id when logged in or an empty string otherwise. Types not listed do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (view == footer_view) {
            return;
        }
        TTNews news = adapter.getItem(position);
        switch (news.type) {
            case "1":
                saveReadNewsId(news.id);
                adapter.notifyDataSetChanged();
                Intent flashIntent = new Intent(this, NewsFlashActivity.class);
                flashIntent.putExtra("jump_id", news.id);
                startActivity(flashIntent);
                break;
            case "2":
                saveReadNewsId(news.id);
                adapter.notifyDataSetChanged();
                NetworkUtils.getInstance().upLoadNewsLog(news.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 1, 1, context);
                startActivity(NewsDetailActivity.class, "detailurl", news.detailurl);
                break;
            case "4"://多图
                saveReadNewsId(news.id);
                adapter.notifyDataSetChanged();
                NetworkUtils.getInstance().upLoadNewsLog(news.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 6, 1, context);
                Intent intent = new Intent(this, ImagePagerActivity.class);
                // This type passes the id as an int, so it relies on a numeric id string;
                // Integer.parseInt throws NumberFormatException otherwise.
                intent.putExtra("jump_id", Integer.parseInt(news.id));
                startActivity(intent);
                break;
            case "5":
                saveReadNewsId(news.id);
                adapter.notifyDataSetChanged();
                NetworkUtils.getInstance().upLoadNewsLog(news.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 7, 1, context);
                VideoDetailActivity.toVideoDetailActivity(this, news.id, news.detailurl, news.videourl, news.superVideourl, news.standardVideourl, news.title, news.summary, news.thumbnail, news.authorName, news.authorHeadImage, news.autohrDescription, news.authorId, news.authorSubscribe, news.authorAuthentication);
                break;
            // Type "8" opens the player by url without marking the item as read or uploading a
            // log.
            case "8"://视频
                TTVedioActivity.toTTVedioActivity(this, null, news.url, news.title, news.summary);
                break;
            case "10"://直播
                saveReadNewsId(news.id);
                adapter.notifyDataSetChanged();
                NetworkUtils.getInstance().upLoadNewsLog(news.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 8, 1, context);
                // The live screen starts after the XMPP connection and login call is made.
                XmppConnection.getInstance().openConnectionAndLogin();
                Intent liveIntent = new Intent(SearchActivity.this, NewsLiveActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("TTNews", news);
                liveIntent.putExtras(bundle);
                startActivity(liveIntent);
                break;
        }
    }

    /**
     * Fetches the hot-word list and passes it on only when the body is non-empty, parses to a bean
     * and carries code 200; on failure the hot-word panel is hidden.
     */
    private void initSearchHot() {
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getHot_search_list(), new RequestUrlCallback<String>() {
            @Override
            public void success(String json) {
                if (TextUtils.isEmpty(json)) {
                    return;
                }
                SearchHotBean bean = NetworkUtils.getInstance().sendSuccessBean(json, SearchHotBean.class);
                if (bean != null) {
                    if (bean.getCode() == 200) {
                        initHotWord(bean);
                    }
                }
            }

            @Override
            public void failed() {
                layout_search_hot.setVisibility(View.GONE);
            }
        });
    }

    /**
     * An empty or missing list hides the panel and leaves any earlier searchHotBean in place; a
     * non-empty one is stored for showHistory. The adapter is created once and reused, while the
     * layout manager and click listener are set again on each call.
     */
    public void initHotWord(SearchHotBean bean) {
        if (bean.getContent() == null || bean.getContent().getList() == null || bean.getContent().getList().size() == 0) {
            layout_search_hot.setVisibility(View.GONE);
            return;
        } else {
            layout_search_hot.setVisibility(View.VISIBLE);
            searchHotBean = bean;
        }

        if (hotWordsAdapter == null) {
            hotWordsAdapter = new HotWordsAdapter(context);
        }
        layout_hot_word.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        layout_hot_word.setAdapter(hotWordsAdapter);
        // A tapped hot word logs its position and title, fills the box with the title and searches
        // with its comma-separated words as space-separated keywords, e.g. "a,b" becomes "a b".
        // Rule "and" selects the plain URL; "or" or any other rule selects the "or" URL.
        hotWordsAdapter.setOnItemClickLisitener((position, hotBean) -> {
            LogModel.getInstance().putLogToDb(context, LogIdEnum.SEARCHLIST_HOTSEARCH, LogValueFactory.createSearchlistHotSearchValue(position + "", hotBean.getTitle()));
            topSearchEditText.setText(hotBean.getTitle());
            if (TextUtils.equals(hotBean.getRule(), "or")) {
                isOr = true;
            } else if (TextUtils.equals(hotBean.getRule(), "and")) {
                isOr = false;
            } else {
                isOr = true;
            }
            try {
                search(hotBean.getWords().replace(",", " "), hotBean.getTitle());
            } catch (NullPointerException e) {
                e.printStackTrace();
                Log.e(TAG, "keywordsError");
                search(hotBean.getTitle(), hotBean.getTitle());
            }
        });
        hotWordsAdapter.setData(bean.getContent().getList());
    }

    /**
     * NOTIFY_INIT supplies the hint and is the only trigger for loading hot words; other event
     * types are ignored.
     */
    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
        switch (eventMessage.getType()) {
            case NOTIFY_INIT:
                hintWord = (String) eventMessage.getData("hintWord");
                initSearchHot();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Caches the row views of one history item so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView it_textview;
        ImageView it_imageview;
        RelativeLayout rl_deleted;
    }

    /**
     * Displays reversed copies of the two history lists so the newest search is on top; the copies
     * are made in the constructor, so changes to the activity's lists appear only after
     * showHistory builds a new adapter.
     */
    class MyBaseAdapter extends BaseAdapter {
        List<String> saveList = new ArrayList<>();
        List<String> saveKList = new ArrayList<>();
        List<String> hList;
        List<String> hKList;


        /**
         * Copies each list from last to first, e.g. [a, b, c] is shown as c, b, a; the row count
         * comes from the title copy.
         */
        public MyBaseAdapter(List<String> list, List<String> kList) {
            saveList.clear();
            saveKList.clear();
            if (list.size() > 0) {
                for (int i = list.size() - 1; i >= 0; i--) {
                    saveList.add(list.get(i));
                }
            }
            if (kList.size() > 0) {
                for (int k = kList.size() - 1; k >= 0; k--) {
                    saveKList.add(kList.get(k));
                }
            }
            hList = saveList;
            hKList = saveKList;
        }


        @Override
        public int getCount() {
            return hList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(SearchActivity.this, R.layout.list_item_historylist, null);
                holder.it_textview = (TextView) convertView.findViewById(R.id.it_textview);
                holder.it_imageview = (ImageView) convertView.findViewById(R.id.it_imageview);
                holder.rl_deleted = (RelativeLayout) convertView.findViewById(R.id.rl_deleted);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The title is shown and the matching keyword stored as the tag, which the history
            // click listener sends as the query.
            holder.it_textview.setText(hList.get(position));
            holder.it_textview.setTag(hKList.get(position));

            // Deleting a row removes the first equal title and the first equal keyword from the
            // activity's lists, saves both and rebuilds the panel; hasData keeps titles from
            // repeating, so this normally hits the same index in both lists.
            holder.rl_deleted.setOnClickListener(v -> {
                historyList.remove(hList.get(position));
                historyKList.remove(hKList.get(position));
                SPUtils.getInstance().saveSearchHistory(historyList);
                SPUtils.getInstance().saveSearchKHistory(historyKList);
                showHistory();
            });
            return convertView;
        }

    }

}

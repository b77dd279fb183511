/*
 * Shows a book for reading as a vertical list of sections, one list item per section, starting
 * from the section named in the launch extras. The current section is fetched first; on success it
 * becomes mBookContent and the list's only item, then its next and previous neighbours are
 * requested and appended or prepended, with loading_next and loading_previous guarding against
 * repeat requests. Scrolling keeps mBookContent equal to the section at the top of the screen and
 * asks for more neighbours at the list edges, while the bottom buttons step between sections. A
 * section returned without text is treated as locked; the buy overlay leads to a purchase request,
 * after which every loaded section is marked paid and the current section is reloaded.
 */
package com.velvoto.titan.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.BookContentAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.BookContent;
import com.velvoto.titan.bean.BuyBookReply;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.ActivityUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.BookReadLayoutManager;
import com.velvoto.titan.view.ClickableWebView;
import com.velvoto.titan.view.GuessBillDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * noNetWorkManager, startActivity(Class), startIvScreenAnim and onNotifyThisClass are not declared
 * here and come from the base activity.
 */
public class BookReadActivity extends BaseNonPercentActivity {
    private final String TAG = getClass().getSimpleName();
    /**
     * The same instance is handed to the adapter in initAdapter, so the list and the adapter share
     * one layout manager.
     */
    public BookReadLayoutManager mLayoutManager;
    private RelativeLayout book_read_layout;
    private LinearLayout header_layout;
    private ImageButton iv_top_left;
    private ImageView buy_book_close;
    private TextView tv_top_logo;
    private RecyclerView book_content_list;
    private View header_view, footer_view;
    private ProgressBar header_view_pb_loading, footer_view_pb_loading;
    private BookContentAdapter mAdapter;
    private TextView buy_book, next_section_tv, pre_section_tv, text_view_no_data;
    private LinearLayout bottom_layout;
    private RelativeLayout pre_section_layout, next_section_layout, buy_book_layout, loading_progressbar;
    private GuessBillDialog billDialog;
    /**
     * Request kinds used by initBookData, loadCache and loadData. TYPE_CURRENT is 0, so calls
     * passing a literal 0, such as loadCache(0) and initBookData(0, true), mean the current
     * section.
     */
    private final int TYPE_CURRENT = 0;
    private final int TYPE_NEXT = 1;
    private final int TYPE_PREVIOUS = -1;
    /**
     * Both flags start true, so edge scrolls report that a section is loading until the first
     * responses settle them. A flag goes false when the loaded section has no neighbour on that
     * side, or when that neighbour's request finishes, fails or finds nothing to fetch.
     */
    private boolean loading_next = true;
    private boolean loading_previous = true;
    /**
     * book_price is replaced by the launch extra in onCreate, null if the extra is absent, and is
     * only used for the price label in the purchase popup. last_option records which neighbour
     * loadData last asked for.
     */
    private String chapterId, sectionId, book_price = "1", book_id, last_option = null;
    /**
     * Values returned by checkTopBottom and compared with equals in onScrolled.
     */
    private final String OPTION_NEXT = "OPTION_NEXT";
    private final String OPTION_PRE = "OPTION_PRE";
    private final String LIST_BOTTOM = "LIST_BOTTOM";
    private final String LIST_TOP = "LIST_TOP";
    /**
     * Refreshed from findFirstVisibleItemPosition on each mid-list scroll.
     */
    private int firstVisablePosition = 1;
    /**
     * Set true when a neighbour reply carries a section without text, meaning that section is
     * locked. Edge scrolls and button taps then show the buy overlay instead of loading. Nothing
     * in this class sets it back to false.
     */
    private boolean showPay = false;
    private String author_name = "", book_name = "";
    /**
     * The section treated as being read. It is replaced by the first visible item as the list
     * scrolls, and its next and previous links decide what initBookData fetches.
     */
    private BookContent mBookContent;
    /**
     * Starts from the launch extra (default true) and decides whether closing the buy overlay
     * leaves the screen. It is cleared after a current section loads with text and on every
     * neighbour request from loadData.
     */
    private boolean form_list;
    /**
     * Recreated on each showSubscribePop call and dismissed by subscribeRequest once the server
     * answers.
     */
    private PopupWindow mSubscribePop;
    /**
     * Hidden WebView used only to measure a prepended section's rendered height; replaced on each
     * inflatShadowWebView call.
     */
    ClickableWebView book_content_web_view_shadow;
    /**
     * 存放有特殊元素的item
     */
    public Map<String, RelativeLayout> items_map = null;

    /**
     * 保存单条item的高度
     */
    public Map<String, String> item_height = new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_read);
        // Every extra is read before initView, because initView puts book_name into the title bar.
        form_list = getIntent().getBooleanExtra("form_list", true);
        book_id = getIntent().getStringExtra("book_id");
        chapterId = getIntent().getStringExtra("chapterId");
        sectionId = getIntent().getStringExtra("sectionId");
        book_price = getIntent().getStringExtra("book_price");
        author_name = getIntent().getStringExtra("author_name");
        book_name = getIntent().getStringExtra("book_name");
        // finish() only asks the system to close the activity; the rest of onCreate still runs
        // after it.
        if (book_id == null) {
            ToastUtils.getInstance().makeToast("无法获取书籍");
            finish();
        }

        // Only when both ids are missing are they replaced by empty strings; a single missing id
        // stays null and goes into the request map as null.
        if (chapterId == null && sectionId == null) {
            chapterId = "";
            sectionId = "";
        }
        // Order matters: initAdapter needs the list found by initView, initListener needs the
        // adapter, and initBookData uses the noNetWorkManager created in initView.
        initView();
        initAdapter();
        initListener();
        initBookData(TYPE_CURRENT, false);
        // Readers who are not logged in are logged with an empty uid.
        String uid = "";
        if (SPUtils.getInstance().isLogin()) {
            uid = SPUtils.getInstance().getUid();
        }
        NetworkUtils.getInstance().upLoadNewsLog(book_id, uid, 17, 1, context);
    }

    /**
     * Finds views and sets their starting state. The section buttons start hidden and unclickable;
     * initListener shows them, and setBottomButtonStatus decides whether they respond once a
     * section is loaded.
     */
    private void initView() {
        book_read_layout = findViewById(R.id.book_read_layout);
        book_read_layout.setVisibility(View.VISIBLE);
        book_read_layout.setFocusable(true);
        book_read_layout.setFocusableInTouchMode(true);
        header_layout = findViewById(R.id.header_layout);
        header_layout.setVisibility(View.VISIBLE);
        iv_top_left = findViewById(R.id.iv_top_left);
        tv_top_logo = findViewById(R.id.tv_top_logo);
        header_layout.setVisibility(View.VISIBLE);
        // The launch title is replaced by the section title after each successful current load.
        if (book_name != null) {
            tv_top_logo.setText(book_name);
        }
        iv_top_left.setOnClickListener((v) -> {
            finish();
        });
        book_content_list = findViewById(R.id.book_content_list);
        // The list fills the parent but is pushed down by DensityUtils.getTopBar(this), so its
        // content starts below the top bar area.
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeParams.topMargin = DensityUtils.getTopBar(this);
        book_content_list.setLayoutParams(relativeParams);

        bottom_layout = findViewById(R.id.bottom_layout);
        bottom_layout.setVisibility(View.GONE);
        pre_section_layout = findViewById(R.id.pre_section_layout);
        pre_section_layout.setVisibility(View.GONE);
        next_section_layout = findViewById(R.id.next_section_layout);
        next_section_layout.setVisibility(View.GONE);
        next_section_layout.setClickable(false);
        pre_section_layout.setClickable(false);
        pre_section_tv = findViewById(R.id.pre_section_tv);
        pre_section_tv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        next_section_tv = findViewById(R.id.next_section_tv);
        next_section_tv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));

        buy_book_layout = findViewById(R.id.buy_book_layout);
        buy_book = findViewById(R.id.buy_book);
        buy_book_close = findViewById(R.id.buy_book_close);
        loading_progressbar = findViewById(R.id.loading_progressbar);
        text_view_no_data = findViewById(R.id.text_view_no_data);

        // The no-network view is attached over the reading layout. Its refresh retries only the
        // current section, with refresh set to false.
        noNetWorkManager = new NoNetWorkManager((ViewGroup) findViewById(R.id.book_read_layout));
        noNetWorkManager.setNoNetworkCallback(new NoNetWorkManager.NoNetworkCallback() {
            @Override
            public void clickRefresh() {
                initBookData(TYPE_CURRENT, false);
            }

            @Override
            public void clickGotoPdf() {
                IntentUtils.openPdfOffline(BookReadActivity.this);
            }
        });
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        // Item prefetch lets RecyclerView prepare items ahead of time while scrolling.
        mLayoutManager = new BookReadLayoutManager(this, true);
        mLayoutManager.setItemPrefetchEnabled(true);
        book_content_list.setLayoutManager(mLayoutManager);
        // Each section's content has its own height, so the list is not treated as fixed size.
        book_content_list.setHasFixedSize(false);
        mAdapter = new BookContentAdapter(this, mLayoutManager);
        book_content_list.setAdapter(mAdapter);
        // Tracks finger direction during drags. toward_down becomes true when the finger moved up
        // or not at all since the last move event; for example y going from 800 to 760 gives 760 -
        // 800 = -40, which is not above 0, so true. Returning false lets the list still handle the
        // touch.
        book_content_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (old_y == 0) {
                        old_y = event.getY();
                    } else {
                        toward_down = !(event.getY() - old_y > 0);
                        old_y = event.getY();
                    }
                }
                return false;
            }
        });
        book_content_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When all content fits on screen no scroll moves the list. In that case this
                // branch shows the paywall after a finished upward swipe, but only for a lone
                // unpaid section whose next section is known and not loading.
                if (!book_content_list.canScrollVertically(1) && !book_content_list.canScrollVertically(-1)) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && toward_down) {

                        if (!loading_next && mAdapter.getItemCount() == 1
                                && mBookContent.getContent().getNextSection() != null
                                && !mBookContent.getContent().isPaid()) {
                            showPaid();
                        }
                    }
                }
                // Each time scrolling stops, tab_scroll_up is cleared 200 ms later. This ends the
                // quiet period set by the previous-section button, so that button's own scroll to
                // the top does not raise the no-previous-section toast.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tab_scroll_up = false;
                        }
                    }, 200);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dxQuick, int dyQuick) {
                super.onScrolled(recyclerView, dxQuick, dyQuick);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // null means the list can still scroll both ways, so the top item is tracked
                // instead of handling an edge.
                String topBottomStatus = checkTopBottom(layoutManager);
                if (topBottomStatus == null) {
                    ChangeCurrentBookContent(layoutManager, dyQuick);
                } else if (topBottomStatus.equals(LIST_TOP)) {
                    // A single section with nothing before it gives no feedback at the top.
                    if (mAdapter.getItemCount() == 1 && mBookContent.getContent().getPreSection() == null) {
                        return;
                    }
                    if (loading_previous) {
                        // The toast needs at least two items, so a lone section whose previous
                        // neighbour is still loading stays silent.
                        if (layoutManager.getItemCount() >= 2) {
                            ToastUtils.getInstance().makeToast("上一节加载中");
                        }
                    } else {
                        if (mBookContent.getContent().getPreSection() == null) {
                            if (!tab_scroll_up) {
                                ToastUtils.getInstance().makeToast("已无上一节");
                            }
                        } else {
                            // With a previous section known, a locked state (showPay) shows the
                            // buy overlay instead of fetching again; showPaid itself does nothing
                            // if the current section is paid.
                            if (mBookContent.getContent().getPreSection() != null && !showPay) {
                                loadData(TYPE_PREVIOUS);
                            } else if (showPay) {
                                showPaid();
                            }
                        }
                    }
                } else if (topBottomStatus.equals(LIST_BOTTOM)) {
                    // A single section with nothing after it gives no feedback at the bottom.
                    if (mAdapter.getItemCount() == 1 && mBookContent.getContent().getNextSection() == null) {
                        return;
                    }
                    if (loading_next) {
                        //正在加载下一节
                        ToastUtils.getInstance().makeToast("下一节加载中");
                    } else {
                        if (mBookContent.getContent().getNextSection() == null) {
                            //提示已经是最后一节了
                            ToastUtils.getInstance().makeToast("已无下一节");
                        } else {
                            if (mBookContent.getContent().getNextSection() != null && !showPay) {
                                //判断是否加载后一节数据
                                loadData(TYPE_NEXT);
                            } else if (showPay) {
                                //购买提示框
                                showPaid();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Bottom is tested first, so a list that cannot scroll either way reports LIST_BOTTOM. Only
     * the list's scroll ability is consulted.
     */
    private String checkTopBottom(LinearLayoutManager layoutManager) {
        if (!book_content_list.canScrollVertically(1)) {
            //到达底部
            return LIST_BOTTOM;
        } else if (!book_content_list.canScrollVertically(-1)) {
            //到达头部
            return LIST_TOP;
        } else {
            return null;
        }
    }

    /**
     * Keeps mBookContent equal to the section at the top of the screen. Scrolling up (dy < 0) onto
     * a different section switches to it and, at position 0, asks for its previous neighbour.
     * Scrolling down switches likewise and asks for the next neighbour when the new top item is
     * the last one. A dy of 0 changes nothing except the button state.
     */
    private void ChangeCurrentBookContent(LinearLayoutManager layoutManager, int dyQuick) {
        firstVisablePosition = layoutManager.findFirstVisibleItemPosition();
        if (dyQuick < 0) {
            if (mBookContent.getContent().getSection().getSection_id() != mAdapter.getItem(firstVisablePosition)
                    .getContent().getSection().getSection_id()) {
                mBookContent = mAdapter.getItem(firstVisablePosition);
                tv_top_logo.setText(mBookContent.getContent().getSection().getTitle());
                if (firstVisablePosition == 0) {
                    loadData(TYPE_PREVIOUS);//预加载上一节数据
                }
            }
        } else {
            if (dyQuick > 0) {
                if (mBookContent.getContent().getSection().getSection_id() != mAdapter.getItem(firstVisablePosition)
                        .getContent().getSection().getSection_id()) {
                    mBookContent = mAdapter.getItem(firstVisablePosition);
                    tv_top_logo.setText(mBookContent.getContent().getSection().getTitle());
                    if (firstVisablePosition == (mAdapter.getItemCount() - 1)) {
                        loadData(TYPE_NEXT);//预加载下一节数据
                    }
                }
            }
        }
        // Runs on every mid-list scroll so the buttons match mBookContent's neighbours.
        setBottomButtonStatus();
    }

    /**
     * 获取当前阅读的书籍内容
     */
    private void initBookData(final int LOADING_TYPE, boolean refresh) {
        // Waits for the app's init entity so the base URL and section path are known, then builds
        // the request for the chosen kind. Neighbour requests use the ids in mBookContent's next
        // or previous link and set their loading flag before posting. If the link is missing, the
        // flag is cleared and nothing is sent. refresh only matters for TYPE_CURRENT, inside
        // initBookDataSuccess.
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl url) {
                Map<String, String> params = new HashMap<>();
                String book_section_url = "";
                switch (LOADING_TYPE) {
                    case TYPE_CURRENT:
                        // When showView() returns true, the current section is not requested.
                        if (noNetWorkManager.showView()) {
                            return;
                        }
                        book_section_url = TTApp.getApp().initEntity.getApp().getUrls().getBook_section();
                        // The user id is sent whether or not the reader is logged in.
                        params.put("chapterId", chapterId);
                        params.put("sectionId", sectionId);
                        params.put("userId", SPUtils.getInstance().getUid());
                        params.put("bookId", book_id);
                        break;
                    case TYPE_NEXT:
                        if (mBookContent != null && mBookContent.getContent() != null && mBookContent.getContent().getNextSection() != null) {
                            book_section_url = TTApp.getApp().initEntity.getApp().getUrls().getBook_section();
                            params.put("chapterId", "" + mBookContent.getContent().getNextSection().getChapter_id());
                            params.put("sectionId", "" + mBookContent.getContent().getNextSection().getSection_id());
                            params.put("userId", SPUtils.getInstance().getUid());
                            // The neighbour's own book id is sent, not the book_id extra.
                            params.put("bookId", "" + mBookContent.getContent().getNextSection().getBook_id());
                            // Set before posting so that repeat edge scrolls see the request in
                            // flight and only show a toast.
                            loading_next = true;
                        } else {
                            loading_next = false;
                            return;
                        }
                        break;
                    case TYPE_PREVIOUS:
                        if (mBookContent != null && mBookContent.getContent() != null && mBookContent.getContent().getPreSection() != null) {
                            book_section_url = TTApp.getApp().initEntity.getApp().getUrls().getBook_section();
                            params.put("chapterId", "" + mBookContent.getContent().getPreSection().getChapter_id());
                            params.put("sectionId", "" + mBookContent.getContent().getPreSection().getSection_id());
                            params.put("userId", SPUtils.getInstance().getUid());
                            params.put("bookId", "" + mBookContent.getContent().getPreSection().getBook_id());
                            loading_previous = true;
                        } else {
                            loading_previous = false;
                            return;
                        }
                        break;
                    // Any other kind sends nothing.
                    default:
                        return;
                }
                // Only a response whose "type" is "success" is applied; any other response, or one
                // that is not JSON, clears the neighbour loading flag so a later edge scroll can
                // request it again.
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), book_section_url, params, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String data) {
                        // The full-screen spinner is hidden on every reply, including neighbour
                        // replies and replies that fail to parse.
                        loading_progressbar.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String type = jsonObject.optString("type");
                            if ("success".equals(type)) {
                                initBookDataSuccess(LOADING_TYPE, data, refresh);
                            } else {
                                clearLoadingFlag(LOADING_TYPE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            clearLoadingFlag(LOADING_TYPE);
                        }
                    }

                    @Override
                    public void failed() {
                        LogUtils.logI(TAG, "LOADING_TYPE_INNER_ERROR: " + LOADING_TYPE);
                        // Only a failure on the current section shows the no-network view;
                        // a failed neighbour request clears its loading flag so a later edge
                        // scroll can request it again.
                        if (LOADING_TYPE == TYPE_CURRENT) {
                            noNetWorkManager.showView(true);
                            loading_progressbar.setVisibility(View.GONE);
                            ToastUtils.getInstance().makeToast("请求数据失败，请检查网络");
                        } else {
                            clearLoadingFlag(LOADING_TYPE);
                        }
                    }
                });
            }

            // If the init entity cannot be fetched, nothing is requested and neither loading flag
            // changes.
            @Override
            public void failed() {

            }
        });
    }


    /**
     * TYPE_CURRENT has no flag, so for that kind this does nothing.
     */
    private void clearLoadingFlag(int LOADING_TYPE) {
        if (LOADING_TYPE == TYPE_NEXT) {
            loading_next = false;
        } else if (LOADING_TYPE == TYPE_PREVIOUS) {
            loading_previous = false;
        }
    }

    /**
     * Parses the reply with fastjson into BookContent and applies it by kind: the current section
     * replaces the list, a next section is appended, and a previous section is inserted at the
     * top. A section that is present but has no text counts as locked. For the current section the
     * overlay is shown; for a neighbour, showPay is set.
     */
    private void initBookDataSuccess(int LOADING_TYPE, String data, boolean refresh) {
        if (LOADING_TYPE == TYPE_CURRENT) {
            if (!noNetWorkManager.showView())
                noNetWorkManager.loadFinish();
            mBookContent = com.alibaba.fastjson.JSONObject.parseObject(data, BookContent.class);

            if (mBookContent == null || mBookContent.getContent() == null ||
                    mBookContent.getContent().getSection() == null ||
                    mBookContent.getContent().getSection().getContent() == null) {
                // The overlay appears only when the section exists without text and is unpaid.
                // form_list keeps its launch value on this path, so closing the overlay can still
                // leave the screen.
                if (mBookContent != null && mBookContent.getContent() != null && !mBookContent.getContent().isPaid()
                        && mBookContent.getContent().getSection() != null) {
                    showPaid();
                }
                return;
            }

            text_view_no_data.setVisibility(View.GONE);
            // The header is hidden once content is shown; tapping the list toggles it back.
            header_layout.setVisibility(View.GONE);
            // A missing neighbour means no request will be made for that side, so its flag is
            // cleared here; otherwise the edge toasts would keep reporting that it is loading.
            if (mBookContent.getContent().getPreSection() == null && loading_previous) {
                loading_previous = false;
            }

            if (mBookContent.getContent().getNextSection() == null && loading_next) {
                loading_next = false;
            }
            List<BookContent> mList = new ArrayList<>();
            mList.add(mBookContent);
            // After a purchase, the adapter's refreshWhenPay path is used instead of setData.
            if (refresh) {
                mAdapter.refreshWhenPay(mList);
            } else {
                mAdapter.setData(mList);
            }

            // Posted to the list so the title update and neighbour preloads run on a later
            // main-thread pass, after this method returns. A refresh preloads only the next
            // section; otherwise loadCache(0) falls to the branch that requests both neighbours.
            book_content_list.post(new Runnable() {
                @Override
                public void run() {
                    tv_top_logo.setText(mBookContent.getContent().getSection().getTitle());
                    if (refresh) {
                        loadCache(TYPE_NEXT);
                    } else {
                        loadCache(0);
                    }
                }
            });
            setBottomButtonStatus();
            saveReadProgress();
            // Once a section has been read, closing the buy overlay hides it instead of finishing.
            form_list = false;
        } else if (LOADING_TYPE == TYPE_NEXT) {
            BookContent bookContentNext = com.alibaba.fastjson.JSONObject.parseObject(data, BookContent.class);
            if (bookContentNext != null && bookContentNext.getContent() != null &&
                    bookContentNext.getContent().getSection() != null &&
                    bookContentNext.getContent().getSection().getContent() != null) {

                List<BookContent> mList = new ArrayList<>();
                mList.add(bookContentNext);
                // A next section is dropped if the list is empty, though loading_next is still
                // cleared below.
                if (mAdapter.getItemCount() > 0) {
                    mAdapter.appendDataList(mList);
                }
            } else if (bookContentNext != null && bookContentNext.getContent() != null &&
                    bookContentNext.getContent().getSection() != null &&
                    bookContentNext.getContent().getSection().getContent() == null) {
                // A section without text means the next section is locked.
                showPay = true;
            }
            // Cleared whatever the reply held, so the bottom edge can ask again.
            loading_next = false;
        } else if (LOADING_TYPE == TYPE_PREVIOUS) {
            BookContent bookContentLast = com.alibaba.fastjson.JSONObject.parseObject(data, BookContent.class);
            if (bookContentLast != null && bookContentLast.getContent() != null &&
                    bookContentLast.getContent().getSection() != null &&
                    bookContentLast.getContent().getSection().getContent() != null) {

                // Measures the inserted section's height off screen. The result lands in
                // item_height under chapter_id + "_" + section_id, for example "12_340".
                inflatShadowWebView(bookContentLast);
                List<BookContent> mList = new ArrayList<>();
                mList.add(bookContentLast);
                BookReadLayoutManager layoutManager = (BookReadLayoutManager) book_content_list.getLayoutManager();
                // Inserting at index 0 would push the visible content down. Keeping the old first
                // child's top offset and scrolling it to its new index 1 holds the reader in
                // place. Example: the old first child's top is -250 px; after insertion, position
                // 1 is laid out at -250, so the screen does not jump.
                if (mAdapter.getItemCount() > 0 && book_content_list.getChildAt(0) != null) {
                    int offset = book_content_list.getChildAt(0).getTop();
                    mAdapter.appendDataList(0, mList);
                    layoutManager.scrollToPositionWithOffset(1, offset);
                }
            } else if (bookContentLast != null && bookContentLast.getContent() != null &&
                    bookContentLast.getContent().getSection() != null &&
                    bookContentLast.getContent().getSection().getContent() == null) {
                showPay = true;
            }
            loading_previous = false;
        }
    }

    /**
     * Set by the list's touch listener; true when the last drag moved the finger up or not at all.
     * Read when scrolling stops.
     */
    boolean toward_down;
    /**
     * Set by the previous-section button and cleared 200 ms after scrolling stops. While it is
     * set, reaching the top shows no no-previous-section toast.
     */
    boolean tab_scroll_up;
    /**
     * Last y seen in a move event; 0 means no move has been recorded yet.
     */
    float old_y = 0;

    /**
     * Adds an invisible, wrap-height WebView to the reading layout and loads the section's HTML as
     * built by the adapter. When the page finishes, it measures the WebView with unspecified size
     * (measure(0, 0)). A positive height is stored, and the WebView is removed and destroyed. A
     * zero height returns early and leaves the invisible WebView in the layout.
     */
    private void inflatShadowWebView(final BookContent mPreBookContent) {
        book_content_web_view_shadow = new ClickableWebView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        book_content_web_view_shadow.setLayoutParams(params);
        book_read_layout.addView(book_content_web_view_shadow);
        book_content_web_view_shadow.setVisibility(View.INVISIBLE);
        book_content_web_view_shadow.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                book_content_web_view_shadow.measure(0, 0);
                final int hight = book_content_web_view_shadow.getMeasuredHeight();
                if (hight > 0) {
                    item_height.put(mPreBookContent.getContent().getSection().getChapter_id() + "_"
                            + mPreBookContent.getContent().getSection().getSection_id(), hight + "");
                    book_read_layout.removeView(book_content_web_view_shadow);
                    book_content_web_view_shadow.destroy();
                } else {
                    return;
                }
                super.onPageFinished(view, url);
            }
        });
        String content = mAdapter.getHtmlData(mPreBookContent.getContent().getSection().getContent());
        book_content_web_view_shadow.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    /**
     * Maps a kind to neighbour requests. TYPE_NEXT or TYPE_PREVIOUS asks for that side if
     * mBookContent links to it; any other value, such as the 0 passed after a fresh load, asks for
     * both. Each request goes through initBookData, which sets the matching loading flag.
     */
    private void loadCache(int type) {
        if (type == TYPE_NEXT) {
            if (mBookContent != null && mBookContent.getContent() != null && mBookContent.getContent().getNextSection() != null) {
                initBookData(TYPE_NEXT, false);
            }
        } else if (type == TYPE_PREVIOUS) {
            if (mBookContent != null && mBookContent.getContent() != null && mBookContent.getContent().getPreSection() != null) {
                initBookData(TYPE_PREVIOUS, false);
            }
        } else {
            if (mBookContent != null && mBookContent.getContent() != null && mBookContent.getContent().getNextSection() != null) {
                initBookData(TYPE_NEXT, false);
            }
            if (mBookContent != null && mBookContent.getContent() != null && mBookContent.getContent().getPreSection() != null) {
                initBookData(TYPE_PREVIOUS, false);
            }
        }
    }

    private void initListener() {
        // Tapping the list toggles the header's visibility.
        book_content_list.setOnClickListener((v) -> {
            if (header_layout.getVisibility() == View.GONE) {
                header_layout.setVisibility(View.VISIBLE);
            } else {
                header_layout.setVisibility(View.GONE);
            }
        });
        pre_section_layout.setOnClickListener((v) -> {
            // Repeat taps, as judged by CommonUtils.isFastDoubleClick(1000), are ignored.
            if (CommonUtils.isFastDoubleClick(1000)) {
                return;
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) book_content_list.getLayoutManager();
            // This applies at the first item when a previous section exists and no request is in
            // flight. A paid section fetches the previous one. An unpaid one shows the overlay
            // only once showPay is set; otherwise the tap does nothing.
            if (layoutManager.findFirstVisibleItemPosition() == 0 && mBookContent.getContent().getPreSection() != null && !loading_previous) {
                if (mBookContent.getContent().isPaid()) {
                    loadData(TYPE_PREVIOUS);
                } else {
                    if (loading_previous) {
                        ToastUtils.getInstance().makeToast("上一节加载中");
                    } else if (showPay) {
                        showPaid();
                    }
                }
                return;
            } else if (layoutManager.findFirstVisibleItemPosition() != 0) {
                //当前不是第一个item
                tab_scroll_up = true;
                // With one item filling the screen, the list scrolls to the item before it. With
                // more visible, it scrolls by the first item's top, which is zero or negative,
                // aligning that item's top with the list top. tab_scroll_up silences the top-edge
                // toast this scroll may cause.
                if (layoutManager.findFirstVisibleItemPosition() == layoutManager.findLastVisibleItemPosition()) {
                    book_content_list.smoothScrollToPosition(layoutManager.findFirstVisibleItemPosition() - 1);
                } else {
                    View view = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());
                    int dy = view.getTop();
                    book_content_list.smoothScrollBy(0, dy);
                }
            }
        });
        next_section_layout.setOnClickListener((v) -> {
            if (CommonUtils.isFastDoubleClick(1000)) {
                return;
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) book_content_list.getLayoutManager();
            // At least two items are needed; with one section loaded the button does nothing.
            if (mAdapter.getItemCount() < 2) {
                return;
            }
            // The tap counts as a request for the next section only when the last item alone fills
            // the screen. A paid section fetches it; an unpaid one shows the overlay once showPay
            // is set.
            if (((mAdapter.getItemCount() - 1) == layoutManager.findLastVisibleItemPosition()) && (layoutManager.findFirstVisibleItemPosition() == layoutManager.findLastVisibleItemPosition()) && mBookContent.getContent().getNextSection() != null && !loading_next) {
                //当前是最后一个Item,那么认为当前应该显示下一节
                if (mBookContent.getContent().isPaid()) {
                    loadData(TYPE_NEXT);
                } else {
                    if (loading_next) {
                        //正在加载下一节
                        ToastUtils.getInstance().makeToast("下一节加载中");
                    } else if (showPay) {
                        //弹购书提示框
                        showPaid();
                    }
                }
                return;
            } else if (layoutManager.findFirstVisibleItemPosition() == layoutManager.findLastVisibleItemPosition()) {
                //当前只有一个Item显示
                if (layoutManager.findFirstVisibleItemPosition() == (mAdapter.getItemCount() - 1)) {
                    return;
                }
                View currentView = layoutManager.findViewByPosition(layoutManager.findLastVisibleItemPosition());
                int dy = currentView.getBottom();
                book_content_list.smoothScrollBy(0, dy);
            } else {
                // With several items visible, scrolling by the last one's top aligns it with the
                // list top.
                View view = layoutManager.findViewByPosition(layoutManager.findLastVisibleItemPosition());
                int dy = view.getTop();
                book_content_list.smoothScrollBy(0, dy);
            }
        });
        // The bar and buttons hidden in initView are shown here. The setOnClickListener calls
        // above make both buttons clickable again, so taps reach their handlers until
        // setBottomButtonStatus runs after a section loads.
        bottom_layout.setVisibility(View.VISIBLE);
        pre_section_layout.setVisibility(View.VISIBLE);
        next_section_layout.setVisibility(View.VISIBLE);

        // When form_list is true (opened from a list and no section read yet), closing leaves the
        // screen; otherwise only the overlay is hidden so reading can continue.
        buy_book_close.setOnClickListener((v) -> {
            LogModel.getInstance().putLogToDb(this, LogIdEnum.READBOOKDETAIL_CLOSE,
                    LogValueFactory.createBookReadButtonClickValue(book_id, book_name, author_name));
            if (form_list) {
                finish();
            } else {
                buy_book_layout.setVisibility(View.GONE);
            }
        });

        // Logged-in readers get the purchase popup and a log entry; others are sent to the login
        // screen with no log entry.
        buy_book.setOnClickListener(v -> {
            if (SPUtils.getInstance().isLogin()) {
                //已登录
                showSubscribePop();
                LogModel.getInstance().putLogToDb(this, LogIdEnum.READBOOKDETAIL_BUYBUTTON,
                        LogValueFactory.createBookReadButtonClickValue(book_id, book_name, author_name));
            } else {
                //未登录
                startActivity(RegisterOrLoginActivity.class);
            }
        });
        // The empty listener makes the overlay consume taps, so they do not reach the list beneath
        // and toggle the header.
        buy_book_layout.setOnClickListener((v) -> {
        });
        mAdapter.setItemClickListener(view -> {
            // runOnUiThread runs the toggle directly when already on the main thread, and
            // otherwise posts it there.
            runOnUiThread(() -> {
                if (header_layout.getVisibility() == View.GONE) {
                    header_layout.setVisibility(View.VISIBLE);
                } else {
                    header_layout.setVisibility(View.GONE);
                }
            });
        });
    }

    /**
     * Used for moves toward a neighbour. It records the direction, refreshes the buttons and saves
     * the current mBookContent as the read position before requesting the neighbour, so the saved
     * progress is the section shown at that moment, not the one being fetched.
     */
    private void loadData(int type) {
        if (type == TYPE_NEXT) {
            form_list = false;
            last_option = OPTION_NEXT;
            setBottomButtonStatus();
            saveReadProgress();
            loadCache(TYPE_NEXT);
        } else if (type == TYPE_PREVIOUS) {
            form_list = false;
            last_option = OPTION_PRE;
            setBottomButtonStatus();
            saveReadProgress();
            loadCache(TYPE_PREVIOUS);
        }
    }


    /**
     * Does nothing once the current section is paid, which changeBookContentStatus ensures after a
     * purchase.
     */
    private void showPaid() {
        if (!mBookContent.getContent().isPaid()) {
            header_layout.setVisibility(View.GONE);
            buy_book_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Where mBookContent has no neighbour, that button is grey (color_999999) and unclickable;
     * where it has one, the button is dark (color_222222) and clickable. Before any section is
     * loaded this does nothing.
     */
    private void setBottomButtonStatus() {
        if (mBookContent == null) {
            return;
        }
        if (mBookContent.getContent().getNextSection() == null) {
            next_section_tv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            next_section_layout.setClickable(false);
        } else {
            next_section_tv.setTextColor(ContextCompat.getColor(this, R.color.color_222222));
            next_section_layout.setClickable(true);
        }
        if (mBookContent.getContent().getPreSection() == null) {
            pre_section_tv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            pre_section_layout.setClickable(false);
        } else {
            pre_section_tv.setTextColor(ContextCompat.getColor(this, R.color.color_222222));
            pre_section_layout.setClickable(true);
        }
    }

    /**
     * Builds a new popup on each call and shows it at the bottom of the window, anchored to
     * bottom_layout. A background drawable is set together with outside-touchable so that taps
     * outside dismiss it. Dismissing it reverses the screen animation started just before it is
     * shown.
     */
    private void showSubscribePop() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_window_bookmsg_subscribe, null);
        TextView tv_book_cost = view.findViewById(R.id.tv_book_cost);
        TextView dialog_title = view.findViewById(R.id.dialog_title);
        dialog_title.setText("购买");
        tv_book_cost.setText("支付：" + book_price + "T币");
        mSubscribePop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mSubscribePop.setFocusable(true);
        mSubscribePop.setAnimationStyle(R.style.PopupWindowAnim);
        mSubscribePop.setBackgroundDrawable(new BitmapDrawable());
        mSubscribePop.setOutsideTouchable(true);
        mSubscribePop.setOnDismissListener(() -> startIvScreenAnim(false));
        // The price label is the buy button. It stays unclickable until subscribeRequest's reply
        // or failure re-enables it, so one tap sends one purchase request.
        tv_book_cost.setOnClickListener((v) -> {
            tv_book_cost.setClickable(false);
            subscribeRequest(tv_book_cost);
        });
        startIvScreenAnim(true);
        mSubscribePop.showAtLocation(bottom_layout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Posts the purchase with userId and bookId as trailing key/value pairs. The book id comes
     * from the current section, not the launch extra.
     */
    private void subscribeRequest(View buy_view) {
        String book_buy_url = TTApp.getApp().initEntity.getApp().getUrls().getBook_pay();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), book_buy_url, new RequestUrlCallback<String>() {
            @Override
            public void success(String data) {
                buy_view.setClickable(true);
                try {
                    BuyBookReply reply = com.alibaba.fastjson.JSONObject.parseObject(data, BuyBookReply.class);
                    // On success every loaded section is marked paid, and the current section is
                    // reloaded with refresh set (0 is TYPE_CURRENT). The overlay is then hidden,
                    // the detail page is told to refresh, and the popup is closed.
                    if ("success".equals(reply.getType())) {
                        if (reply.getContent().getMsg() != null) {
                            ToastUtils.getInstance().makeToast(reply.getContent().getMsg());
                        }
                        changeBookContentStatus();
                        initBookData(0, true);
                        buy_book_layout.setVisibility(View.GONE);
                        //通知书籍详情页刷新状态
                        EventPost.post(EventType.REFRESH, BookDetailActivity.class);
                        mSubscribePop.dismiss();
                    } else if ("error".equals(reply.getType())) {
                        // Errors are shown only while this activity is in the foreground;
                        // otherwise the handler returns before dismissing the popup.
                        if (!ActivityUtils.getInstance().isForeground(BookReadActivity.this, "com.velvoto.titan.activity.BookReadActivity")) {
                            return;
                        }
                        // When the balance is too low, a dialog offers to open the coin purchase
                        // screen with its right button. Other errors are shown as the server sent
                        // them.
                        if ("T币不足".equals(reply.getErrMsg())) {
                            billDialog = new GuessBillDialog(BookReadActivity.this, new GuessBillDialog.ComfirmListener() {
                                @Override
                                public void onClickLeft() {
                                    billDialog.dismiss();
                                }

                                @Override
                                public void onClickRight() {
                                    startActivity(BuyTGoldActivity.class);
                                }
                            });
                            billDialog.setTitle("温馨提示");
                            billDialog.setContent("T币不足，是否前往购买T币？");
                            billDialog.setLeftBtn("取消");
                            billDialog.setRightBtn("确定");
                            billDialog.setSingle(false);
                            billDialog.show();
                        } else {
                            ToastUtils.getInstance().makeToast(reply.getErrMsg());
                        }
                        mSubscribePop.dismiss();
                    }
                } catch (Exception e) {
                    // Parse and null errors are only printed; the button was already re-enabled
                    // above.
                    e.printStackTrace();
                }
            }

            @Override
            public void failed() {
                // A failed request only re-enables the button, so the popup stays open for another
                // try.
                buy_view.setClickable(true);
            }
        }, "userId", SPUtils.getInstance().getUid(), "bookId", String.valueOf(mBookContent.getContent().getSection().getBook_id()));
    }

    /**
     * 保存阅读进度
     */
    private void saveReadProgress() {
        // Stores the current section's book, chapter and section ids as strings. It is called
        // after a current load and before each neighbour request.
        SPUtils.getInstance().setReadBookProgress(String.valueOf(mBookContent.getContent().getSection().getBook_id()),
                String.valueOf(mBookContent.getContent().getSection().getChapter_id()),
                String.valueOf(mBookContent.getContent().getSection().getSection_id()));
    }

    /**
     * Marks the current section and every section held by the adapter as paid, so showPaid and the
     * paid checks in the section buttons treat them as bought before the reload returns.
     */
    private void changeBookContentStatus() {
        mBookContent.getContent().setPaid(true);
        List<BookContent> bookContentList = mAdapter.getDataList();
        if (bookContentList != null && bookContentList.size() > 0) {
            for (BookContent bookContent : bookContentList) {
                bookContent.getContent().setPaid(true);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page start here and page end in onPause are paired under the class's simple name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        // POPUP_SHOW and POPUP_HIDE drive the same screen animation the purchase popup uses; other
        // event types are ignored.
        switch (message.getType()) {
            case POPUP_HIDE:
                startIvScreenAnim(false);
                break;
            case POPUP_SHOW:
                startIvScreenAnim(true);
                break;
        }
    }
}

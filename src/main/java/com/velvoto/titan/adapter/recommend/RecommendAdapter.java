/*
 * Builds the rows of the recommended feed: each TTNews's string type picks a view type, a matching
 * holder is inflated, and a bind method fills in a news, flash, gallery, video or live card or one
 * of several special rows (channel tab strip, set-as-home prompt, author picker, subscribed-author
 * news, club picker). The special rows read lists that the fragment hands in through the
 * set...Data methods before the list is bound, and ClearAllData drops them again. Nested
 * RecyclerView and GridView adapters render those lists and post follow requests, then update
 * shared state such as tempRecommendAuthors, club status and the done button. The tab strip keeps
 * parallel view arrays that initImageView fills and setTopTabSelect reads, and it shares the
 * selected position and scroll offset with RecommendFragment.
 */
package com.velvoto.titan.adapter.recommend;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.ImagePagerActivity;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.NewsFlashActivity;
import com.velvoto.titan.activity.NewsLiveActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.activity.recommend.AllRecommendActivity;
import com.velvoto.titan.activity.subscribe.MySubscribeActivity;
import com.velvoto.titan.activity.subscribe.SubscribeActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.autolayout.utils.AutoUtils;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.bean.guess.SuccessBean;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.fragment.recommend.RecommendFragment;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.tools.RecyclerViewNoBugLinearLayoutManager;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.CustomHorizontalRecycleView;
import com.velvoto.titan.view.ObservableScrollView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.DensityUtil;

/**
 * Relies on CustomAdapter for dataList and activity; the special rows only show content if their
 * data was set with the setters below before the row is bound.
 */
public class RecommendAdapter extends CustomAdapter<TTNews, CustomViewHolder> {
    /**
     * The int constants are the ids returned by getItemViewType, and each one selects a layout in
     * onCreateViewHolder; the public *_S strings are the TTNews.type values that mark the special
     * rows.
     */
    private static final int TYPE_LIVE = 16;
    private static final int TYPE_FAST_NEWS = 1;
    private static final int TYPE_NEWS = 2;
    private static final int TYPE_PICS = 4;
    private static final int TYPE_VIDEO = 5;
    private static final int TYPE_TITLE = 34;
    private static final int TYPE_SET_TO_MAIN_PAGE = 48;
    private static final int TYPE_CHOOSE_AUTHOR = 64;
    private static final int TYPE_SUBSCRIBE = 80;
    private static final int TYPE_CHOOSE_CLUB = 96;
    public static final String TYPE_TITLE_S = "22";
    public static final String TYPE_SET_TO_MAIN_PAGE_S = "30";
    public static final String TYPE_CHOOSE_AUTHOR_S = "40";
    public static final String TYPE_SUBSCRIBE_S = "50";
    public static final String TYPE_CHOOSE_CLUB_S = "60";
    /**
     * Overwritten on every pass of the tab loop in initImageView, so once the loop ends it holds
     * the last entry of the tab list; the tab click handlers read its name when logging.
     */
    private TTNews.CustomNewsBase topNewsTitle;
    /**
     * Assigned only in the ViewHolderTitle constructor, so it stays null until a title row has
     * been created; setScrollPosition checks for that, while initImageView expects it to be set.
     */
    ObservableScrollView scrollView;
    /**
     * imgs, linearLayouts, views and club_names are parallel arrays indexed by tab position,
     * rebuilt to the tab list's size on each initImageView call and read by setTopTabSelect, which
     * therefore needs the same list.
     */
    private ImageView[] imgs;
    private RelativeLayout[] linearLayouts;
    private View[] views;
    private TextView[] club_names;
    /**
     * Set in the ViewHolderRecommendChooseClub constructor and used by changeDoneBtnStatus, so it
     * belongs to the most recently created club row and must exist before clubs are bound.
     */
    private TextView choose_club_done;
    /**
     * Width of a single tab, taken as the strip content width divided by the tab count;
     * setTopTabSelect recomputes it on every call.
     */
    private int eachWidth = 0;
    private final int prePosition = 0;
    /**
     * Id of the selected tab; setTopTabSelect compares each tab's id with it to decide which one
     * is drawn as focused.
     */
    private int currentTitleId = 0;
    private boolean isFilter = false;
    /**
     * When true, onBindViewHolder leaves the title, author-picker and subscribed-news rows as they
     * are instead of rebuilding them.
     */
    private boolean refreshNormalNews = false;
    private List<TTNews.CustomNewsBase> newsBases = null;
    private OnIsTouchHeader onIsTouchHeader;
    /**
     * The visible author slice: at most five authors followed by an empty end item that the picker
     * draws as its "more" cell; addChooseAuthorData builds it from the pool below on the first
     * bind.
     */
    public List<TTNews.RecommendAuthor> tempRecommendAuthors = null;
    /**
     * The pool of authors not yet shown; removeData draws replacements from its head whenever an
     * author in the slice is followed.
     */
    public List<TTNews.RecommendAuthor> mRecommendAuthors = null;
    public List<TTNews> mSubscribeAuthorsNews = null;
    public List<TTNews.CustomNewsSecondary> recommendClubs = null;
    private ViewHolderRecommendAuthor mViewHolderRecommendAuthor;
    private ViewHolderRecommendSubscribe mViewHolderRecommendSubscribe;
    /**
     * Handed to CommonUtils.isSwipeRefreshClash together with the tab strip each time the title
     * row is bound.
     */
    private final SwipeRefreshLayout layout_swipe_refresh;
    private final RecommendFragment mFragment;

    /**
     * The fragment supplies tab state (CheckedPosition, ScrolledX, title_item_clickable) that the
     * tab strip reads and writes.
     */
    public RecommendAdapter(EventActivity activity, RecommendFragment fragment, SwipeRefreshLayout layout_swipe_refresh) {
        super(activity);
        this.layout_swipe_refresh = layout_swipe_refresh;
        this.mFragment = fragment;
    }

    @Override
    public int getViewTypeCount() {
        // The largest id getItemViewType can return is 96, so every view type stays below this
        // count, which the Adapter contract requires.
        return 10000;
    }

    @Override
    public int getItemViewType(int position) {
        // A switch on a String compares with equals, so the item's type must be non-null; any
        // value not listed falls through to TYPE_NEWS.
        String type =dataList.get(position).type;
        switch (type) {
            case "1"://快讯
                return TYPE_FAST_NEWS;
            case TYPE_TITLE_S:
                return TYPE_TITLE;
            case "4"://图集
                return TYPE_PICS;
            case "5"://视频
                return TYPE_VIDEO;
            case "10"://直播
                return TYPE_LIVE;
            case TYPE_SET_TO_MAIN_PAGE_S:
                return TYPE_SET_TO_MAIN_PAGE;
            case TYPE_CHOOSE_AUTHOR_S:
                return TYPE_CHOOSE_AUTHOR;
            case TYPE_SUBSCRIBE_S:
                return TYPE_SUBSCRIBE;
            case TYPE_CHOOSE_CLUB_S:
                return TYPE_CHOOSE_CLUB;
            // Ordinary articles and every unrecognised type share the news layout.
            case "2"://普通文章
            default:
                return TYPE_NEWS;
        }
    }

    @Override
    protected CustomViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View convertView;
        // Video and live items share one layout and ViewHolderCommon; their bind methods differ
        // only in which parts of it they show.
        switch (viewType) {
            case TYPE_FAST_NEWS:
                convertView = inflater.inflate(R.layout.list_item_fragment_fast_news, parent, false);
                return new ViewHolderFastNews(convertView);
            case TYPE_PICS:
                convertView = inflater.inflate(R.layout.list_item_fragment_recommend_pics, parent, false);
                return new ViewHolderPics(convertView);
            case TYPE_VIDEO:
                convertView = inflater.inflate(R.layout.list_item_fragment_common_layout, parent, false);
                return new ViewHolderCommon(convertView);
            case TYPE_LIVE:
                convertView = inflater.inflate(R.layout.list_item_fragment_common_layout, parent, false);
                return new ViewHolderCommon(convertView);
            case TYPE_TITLE:
                convertView = inflater.inflate(R.layout.item_recommend_title, parent, false);
                return new ViewHolderTitle(convertView);
            case TYPE_SET_TO_MAIN_PAGE:
                convertView = inflater.inflate(R.layout.list_item_fragment_recommend_set_to_mainpage, parent, false);
                return new ViewHolderSetToMainPage(convertView);
            case TYPE_CHOOSE_AUTHOR:
                convertView = inflater.inflate(R.layout.list_item_fragment_recommend_choose_author, parent, false);
                // The author picker and subscribed-news holders are also kept in fields, so each
                // field always points at the last holder of that kind that was created.
                mViewHolderRecommendAuthor = new ViewHolderRecommendAuthor(convertView);
                return mViewHolderRecommendAuthor;
            case TYPE_SUBSCRIBE:
                convertView = inflater.inflate(R.layout.list_item_fragment_recommend_subscribe, parent, false);
                mViewHolderRecommendSubscribe = new ViewHolderRecommendSubscribe(convertView);
                return mViewHolderRecommendSubscribe;
            case TYPE_CHOOSE_CLUB:
                convertView = inflater.inflate(R.layout.list_item_fragment_recommend_choose_club, parent, false);
                return new ViewHolderRecommendChooseClub(convertView);
            case TYPE_NEWS:
            default:
                convertView = inflater.inflate(R.layout.list_item_fragment_recommend_news, parent, false);
                return new ViewHolderNews(convertView);

        }
    }

    @Override
    protected void onBindViewHolder(CustomViewHolder holder, TTNews news, int position) {
        // The type is recomputed from the position; it matches the holder's class because
        // onCreateViewHolder built the holder for that same type.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_FAST_NEWS:
                addFastData((ViewHolderFastNews) holder, news, position);
                break;
            case TYPE_NEWS:
                addNewsData((ViewHolderNews) holder, news);
                break;
            case TYPE_PICS:
                addPicsData((ViewHolderPics) holder, news);
                break;
            case TYPE_VIDEO:
                addVideoData((ViewHolderCommon) holder, news);
                break;
            case TYPE_LIVE:
                addLiveData((ViewHolderCommon) holder, news);
                break;
            case TYPE_TITLE:
                // While refreshNormalNews is set, these rows keep their current views, so a
                // refresh of the ordinary news does not rebuild the tab strip or restart the
                // nested lists.
                if (!refreshNormalNews) {
                    addTitleData((ViewHolderTitle) holder, news);
                }
                break;
            case TYPE_SET_TO_MAIN_PAGE:
                // The set-as-home prompt has no data to show; binding only wires its two answer
                // buttons.
                setOnClickListener((ViewHolderSetToMainPage) holder);
                break;
            case TYPE_CHOOSE_AUTHOR:
                if (!refreshNormalNews) {
                    addChooseAuthorData((ViewHolderRecommendAuthor) holder);
                }
                break;
            case TYPE_SUBSCRIBE:
                if (!refreshNormalNews) {
                    addChooseAuthorNewsData((ViewHolderRecommendSubscribe) holder);
                }
                break;
            case TYPE_CHOOSE_CLUB:
                addRecommendClubsData((ViewHolderRecommendChooseClub) holder);
                break;
        }
    }

    //清除所有推荐类型的数据
    public void ClearAllData() {
        // Only nulls the lists and sends no change notice; the bind methods test for null or empty
        // first, so the affected rows render nothing new until data is set and the list rebinds.
        tempRecommendAuthors = null;
        mRecommendAuthors = null;
        mSubscribeAuthorsNews = null;
        recommendClubs = null;
        newsBases = null;
    }

    /**
     * Returns the live pool list rather than a copy, so the caller sees later removals made by
     * removeData.
     */
    public List<TTNews.RecommendAuthor> getChangedRecommendAuthors() {
        return mRecommendAuthors;
    }

    public List<TTNews.RecommendAuthor> getTempRecommendAuthors() {
        return tempRecommendAuthors;
    }

    public void setOnClickListener(ViewHolderSetToMainPage holder) {
        // The no button sends false and the yes button sends true to the server through
        // setCustomIndex.
        holder.fragment_recommend_set_to_mainpage_no_tv.setOnClickListener(v -> setCustomIndex(false));
        holder.fragment_recommend_set_to_mainpage_yes_tv.setOnClickListener(v -> setCustomIndex(true));
    }

    /**
     * Waits for TTApp's init entity, then posts userId and the flag to the set_custom_first path
     * under the init entity's base. A "success" reply shows a toast, the matching confirmation
     * dialog, and stores 1 or 0 via save_custom_init; any other reply, a parse error or a network
     * failure shows the failure toast. If the init fetch itself fails, nothing is sent.
     */
    protected void setCustomIndex(final boolean isCustomFirst) {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(final RequestUrl data) {
                // The flag goes over the wire as the text "true" or "false", not as a boolean.
                String first = isCustomFirst ? "true" : "false";
                String url = TTApp.getApp().initEntity.getApp().getUrls().getSet_custom_first();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url,
                        new RequestUrlCallback<String>() {
                    @Override
                    public void success(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws JSONException when "type" is absent, which lands in
                            // the catch below and shows the same failure toast.
                            if (jsonObject.getString("type").equals("success")) {
                                ToastUtils.getInstance().makeToast("设置成功");
                                if (isCustomFirst) {
                                    ShowSetToMainPageSuccess(true);
                                    SPUtils.getInstance().save_custom_init(1);
                                } else {
                                    ShowSetToMainPageSuccess(false);
                                    SPUtils.getInstance().save_custom_init(0);
                                }
                            } else {
                                ToastUtils.getInstance().makeToast("设置失败，请往我的-设置里修改");
                            }
                        } catch (JSONException e) {
                            ToastUtils.getInstance().makeToast("设置失败，请往我的-设置里修改");
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void failed() {
                        ToastUtils.getInstance().makeToast("设置失败，请往我的-设置里修改");
                    }
                }, "userId", SPUtils.getInstance().getUid(), "first", first);
            }

            @Override
            public void failed() {

            }
        });
        // This runs as soon as the request is queued, before any reply, and removes whatever sits
        // at index 0, which is expected to be the prompt row; the prompt disappears whatever the
        // server answers.
        dataList.remove(0);
        notifyDataSetChanged();
    }

    /**
     * yesNo only picks which image the dialog shows; the dialog itself is the same translucent
     * frame either way.
     */
    public void ShowSetToMainPageSuccess(boolean yesNo) {
        RelativeLayout translucentDialog = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_set_custom_to_main_page, null);
        Dialog translucent = new AlertDialog.Builder(activity, R.style.dialog_style).create();
        ImageView recommend_remind_dialog_bg_iv = (ImageView) translucentDialog.findViewById(R.id.recommend_remind_dialog_bg);
        if (yesNo) {
            recommend_remind_dialog_bg_iv.setBackgroundResource(R.mipmap.pic_remind_yes);
        } else {
            recommend_remind_dialog_bg_iv.setBackgroundResource(R.mipmap.pic_remind_no);
        }
        // The content view and size are set on the window after show(), so the custom layout
        // replaces the dialog's own content; the window is sized to 240 by 288 dp converted to
        // pixels.
        translucent.show();
        translucent.getWindow().setContentView(translucentDialog);
        translucent.setCancelable(true);
        translucent.getWindow().setGravity(Gravity.CENTER);
        translucent.getWindow().setLayout(DensityUtil.dip2px(240), DensityUtil.dip2px(288));

        FrameLayout.LayoutParams translucentDialogParams = (FrameLayout.LayoutParams) translucentDialog.getLayoutParams();
        translucentDialog.setLayoutParams(translucentDialogParams);
        // Tapping anywhere on the image closes it, and setCancelable(true) also lets back or an
        // outside touch close it.
        translucentDialog.setOnClickListener(v -> translucent.dismiss());
    }

    /**
     * 添加好看里的可选择的作者
     *
     * @param holder
     */
    public void addChooseAuthorData(ViewHolderRecommendAuthor holder) {
        // Runs only if either list has entries. On the first bind (empty slice) it moves up to
        // five authors from the pool into the slice and appends the end item; later binds reuse
        // the slice as it stands. Example: a pool of 8 gives a slice of 5 plus the end item (6
        // rows) and leaves 3 in the pool; a pool of 3 gives all 3 plus the end item and empties
        // the pool.
        if ((mRecommendAuthors != null && mRecommendAuthors.size() > 0)
                || (tempRecommendAuthors != null && tempRecommendAuthors.size() > 0)) {
            //初始化拿六条的数据
            if (tempRecommendAuthors == null || tempRecommendAuthors.size() < 1) {
                // The outer test guarantees the pool is non-empty whenever the slice is empty, so
                // mRecommendAuthors cannot be null here.
                if (mRecommendAuthors.size() > 5) {
                    tempRecommendAuthors = new ArrayList<TTNews.RecommendAuthor>();
                    for (int i = 0;i<5;i++) {
                        tempRecommendAuthors.add(mRecommendAuthors.get(i));
                    }

                    // removeAll compares with equals, removing the five entries just copied so
                    // they are not offered twice; the remaining pool size is logged.
                    mRecommendAuthors.removeAll(tempRecommendAuthors);
                    LogUtils.logI(TAG, "" + mRecommendAuthors.size());
                } else {
                    tempRecommendAuthors = new ArrayList<TTNews.RecommendAuthor>(mRecommendAuthors);
                    mRecommendAuthors.clear();
                }
                // This empty author must stay last: AuthorRecycleAdapter treats the final position
                // as the end cell and never reads author fields from it.
                TTNews.RecommendAuthor mEndAuthorItem = new TTNews.RecommendAuthor();
                tempRecommendAuthors.add(mEndAuthorItem);
            }
            // A fresh horizontal layout manager and adapter are installed on every bind; the
            // adapter reads the fields directly, so it shows whatever the slice holds at that
            // moment.
            RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.recommend_choose_author_recycleriew.setLayoutManager(manager);
            AuthorRecycleAdapter adapter = new AuthorRecycleAdapter();
            holder.recommend_choose_author_recycleriew.setAdapter(adapter);
            DefaultItemAnimator mAnimator = new DefaultItemAnimator();
            // Add and remove animations last 200 ms, covering the swap removeData performs when an
            // author is followed.
            mAnimator.setRemoveDuration(200);
            mAnimator.setAddDuration(200);
            holder.recommend_choose_author_recycleriew.setItemAnimator(mAnimator);
            adapter.notifyDataSetChanged();
            // The guide mask appears once: only when not yet seen, while the fragment is visible
            // and the user is logged in. The seen flag is saved first, and post() defers the event
            // until after layout so the fragment gets views with measured bounds along with the
            // "more" button.
            if (!SPUtils.getInstance().isEverSeeMaskCustom() && RecommendFragment.visableToUser && SPUtils.getInstance().isLogin()){
                SPUtils.getInstance().setAlreadySeeMaskCustom();
                holder.recommend_choose_author_recycleriew.post(() -> {
                    EventMessage eventMessage = new EventMessage(EventType.SHOW_HINT_MASK, RecommendFragment.class);
                    eventMessage.putData("view", holder.recommend_choose_author_recycleriew);
                    eventMessage.putData("more_view", holder.more_author);
                    EventPost.postMainThread(eventMessage);
                });
            }
        }
    }

    /**
     * 添加好看里已订阅的作者的新闻
     *
     * @param holder
     */
    public void addChooseAuthorNewsData(ViewHolderRecommendSubscribe holder) {
        // Does nothing unless subscribed-author news exists; otherwise installs a horizontal list
        // over mSubscribeAuthorsNews and restores its scroll position from TTApp.
        if (mSubscribeAuthorsNews != null && mSubscribeAuthorsNews.size() > 0) {
            RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.subscribed_author_news.setLayoutManager(manager);
            AuthorNewsRecycleAdapter adapter = new AuthorNewsRecycleAdapter();
            holder.subscribed_author_news.setAdapter(adapter);
            holder.subscribed_author_news.setItemAnimator(new DefaultItemAnimator());

            //恢复当前状态
            final int lastoffset = TTApp.getApp().getLastOffset();
            final int lastposition = TTApp.getApp().getLastPosition();
            ((LinearLayoutManager) holder.subscribed_author_news.getLayoutManager()).scrollToPositionWithOffset(lastposition, lastoffset);
            holder.subscribed_author_news.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Stores dx, the horizontal change of this single scroll event, not a running
                    // total.
                    TTApp.getApp().setMySubscribeNewsScrollPosition(dx);
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (recyclerView.getLayoutManager() != null) {
                        LinearLayoutManager linearManager = (LinearLayoutManager) recyclerView
                                .getLayoutManager();
                        // The first child's left edge (zero or negative when partly scrolled off)
                        // and its adapter position are the pair scrollToPositionWithOffset needs.
                        // Example: item 3 showing with its left edge at -40 px is restored by
                        // scrolling to position 3 with offset -40.
                        View firstView = linearManager.getChildAt(0);
                        if (null != firstView) {
                            int offset = firstView.getLeft();
                            int position = linearManager.getPosition(firstView);
                            //记录当前状态
                            TTApp.getApp().setLastOffset(offset);
                            TTApp.getApp().setLastPosition(position);
                        }
                    }

                }
            });
            adapter.notifyDataSetChanged();
            // Same one-time mask as the author picker; both rows share one seen flag, so whichever
            // of them binds first shows the guide.
            if (!SPUtils.getInstance().isEverSeeMaskCustom() && RecommendFragment.visableToUser && SPUtils.getInstance().isLogin()){
                SPUtils.getInstance().setAlreadySeeMaskCustom();
                holder.subscribed_author_news.post(() -> {
                    EventMessage eventMessage = new EventMessage(EventType.SHOW_HINT_MASK, RecommendFragment.class);
                    eventMessage.putData("view", holder.subscribed_author_news);
                    eventMessage.putData("more_view", holder.more_subscribe);
                    EventPost.postMainThread(eventMessage);
                });
            }
        }
    }

    /**
     * 添加好看里可选择的部落
     *
     * @param holder
     */
    public void addRecommendClubsData(ViewHolderRecommendChooseClub holder) {
        // Skips an empty or null club list. The done button is armed from the current statuses,
        // and its tap is ignored unless at least one club has status 1, in which case MainActivity
        // is asked to refresh all types.
        if (recommendClubs != null && recommendClubs.size() > 0) {
            RecommendClubsGrideViewAdapter adapter = new RecommendClubsGrideViewAdapter();
            holder.recommend_clubs_grid_view.setAdapter(adapter);
            // Sets the button's look before the grid draws, so it is already correct when the
            // clubs arrive.
            changeDoneBtnStatus();
            choose_club_done.setOnClickListener(v -> {
                boolean isFocusClub = false;
                for (TTNews.CustomNewsSecondary secondary : recommendClubs) {
                    if (secondary.status == 1){
                        isFocusClub = true;
                    }
                }
                if (!isFocusClub){
                    return;
                }
                EventPost.postMainThread(new EventMessage(EventType.REFRESH_ALL_TYPE, MainActivity.class));
            });
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The button is styled and made clickable only when some club has status 1; it runs on bind
     * and after every follow reply, so it tracks toggles made in the grid.
     */
    protected void changeDoneBtnStatus(){
        boolean isFocusClub = false;
        for (TTNews.CustomNewsSecondary secondary : recommendClubs) {
            if (secondary.status == 1){
                isFocusClub = true;
            }
        }
        if (isFocusClub){
            choose_club_done.setBackgroundResource(R.drawable.fragment_recommend__choose_clubs_done_clickable_bg);
            choose_club_done.setClickable(true);
        } else {
            choose_club_done.setBackgroundResource(R.drawable.fragment_recommend__choose_clubs_done_unclickable_bg);
            choose_club_done.setClickable(false);
        }
    }

    /**
     * The setters store the caller's list itself and send no change notice; the new data shows on
     * the next bind of that row.
     */
    public void setChooseAuthorData(List<TTNews.RecommendAuthor> recommendAuthors) {
        this.mRecommendAuthors = recommendAuthors;
    }

    public void setTempChooseAuthorData(List<TTNews.RecommendAuthor> recommendAuthors) {
        this.tempRecommendAuthors = recommendAuthors;
    }

    public void setChooseAuthorNewsData(List<TTNews> authorNews) {
        this.mSubscribeAuthorsNews = authorNews;
    }

    public void setRecommendClubsData(List<TTNews.CustomNewsSecondary> customNews) {
        this.recommendClubs = customNews;
    }


    public void setTitleData(List<TTNews.CustomNewsBase> customNewsBases) {
        this.newsBases = customNewsBases;
    }

    /**
     * Has no effect until a title row has created scrollView.
     */
    public void setScrollPosition(final int scrollPosition) {
        if (scrollView != null) {
            scrollView.scrollTo(scrollPosition, 0);
        }
    }

    /**
     * Replaces the tab list and selects position with index 1; passing isDataRefresh as true
     * suppresses the automatic scroll that centres the chosen tab.
     */
    public void setClickPosition(List<TTNews.CustomNewsBase> customNewsBases, int position,final boolean isDataRefresh) {
        this.newsBases = customNewsBases;
        setTopTabSelect(customNewsBases, position, scrollView, 1,isDataRefresh);
    }

    /**
     * Rebuilds the tab strip from newsBases, then lets CommonUtils coordinate the horizontal strip
     * with the swipe refresh layout.
     */
    private void addTitleData(ViewHolderTitle holder, TTNews news) {
        initImageView(newsBases, news, holder.llContent, scrollView);
        CommonUtils.isSwipeRefreshClash(scrollView,layout_swipe_refresh);
    }

    /**
     * 加载标题栏数据
     *
     * @param list
     */
    private void initImageView(final List<TTNews.CustomNewsBase> list, TTNews news, LinearLayout linearLayout, ObservableScrollView scrollView) {
        // Does nothing if the tab list is null. Otherwise it clears the old tabs, sizes the four
        // arrays to the list, inflates one tab per entry and wires its click, then hooks the
        // scroll listener and, after layout, restores the fragment's selection and scroll offset.
        if (list != null) {
            if (linearLayout != null) {
                linearLayout.removeAllViews();
            }
            final int tabSize = list.size();
            views = new View[tabSize];
            imgs = new ImageView[tabSize];
            club_names = new TextView[tabSize];
            linearLayouts = new RelativeLayout[tabSize];
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size()) {
                    topNewsTitle = list.get(i);
                }
                View view = LayoutInflater.from(activity).inflate(R.layout.item_recommend_detail_title, null);
                ImageView img = (ImageView) view.findViewById(R.id.iv_icon);
                TextView name = (TextView) view.findViewById(R.id.club_name);
                final RelativeLayout ll_imge_content = (RelativeLayout) view.findViewById(R.id.ll_imge_content);
                final int position = i;
                if (i == list.size()) {
                    name.setText("管理");
                    name.setTextColor(Color.parseColor("#222222"));
                    img.setBackgroundResource(R.mipmap.icon_add);
                } else {
                    // With two or more tabs, the first is a fixed "all" tab with a bundled icon
                    // and 4 px padding; every other tab takes its name and icon from the data.
                    if((i==0)&&(list.size()>=2)) {
                        name.setText("全部");
                        img.setBackgroundResource(R.mipmap.icon_fragment_recommend_title_all);
                        img.setPadding(4, 4, 4, 4);
                    }else {
                        // A single tab is drawn focused from the start because it is the only
                        // choice.
                        if (list.size() == 1) {
                            ll_imge_content.setBackgroundResource(R.drawable.fragment_recommend_club_choosed_item_focus_bg);
                        }
                    name.setText(topNewsTitle.name);
                    GlideUtils.loadImageView(activity, topNewsTitle.icon, img);
                }
            }
                // Stored at index i so setTopTabSelect can restyle tab i later.
                views[i] = view;
                imgs[i] = img;
                club_names[i] = name;
                linearLayouts[i] = ll_imge_content;
            linearLayout.addView(view);
            // The handler refuses empty lists and taps made while the fragment reports it is still
            // loading, showing a toast in both cases.
            view.setOnClickListener(v -> {
                if (list == null || list.size() < 1) {
                    ToastUtils.getInstance().makeToast("请刷新重试");
                    return;
                }
                if (!mFragment.title_item_clickable) {
                    ToastUtils.getInstance().makeToast("加载中，请稍后");
                    return;
                }
                // The "all" tab has the fragment reload its focused clubs. Any other tab tells the
                // fragment first, then posts HAS_NEW_MSG to MainActivity carrying the position and
                // that tab's id as recommendId. Both paths log the channel and restyle the strip
                // with setTopTabSelect.
                if (position == 0 && list.size() >= 2) {
                    mFragment.initFocusClubsDataSingle();
                    LogModel.getInstance().putLogToDb(activity, LogIdEnum.CUSTOM_CHANNEL,
                            LogValueFactory.createCustomChannelValue(topNewsTitle.name));
                    setTopTabSelect(list, position, scrollView, 1,false);
                    mFragment.setClickPosition(list,position);

                } else {
                    mFragment.setClickPosition(list, position);
                    EventMessage eventMessage = new EventMessage(EventType.HAS_NEW_MSG, MainActivity.class);
                    eventMessage.putData("position", position);
                    eventMessage.putData("recommendId", list.get(position).id);
                    EventPost.postMainThread(eventMessage);
                    LogModel.getInstance().putLogToDb(activity, LogIdEnum.CUSTOM_CHANNEL,
                            LogValueFactory.createCustomChannelValue(topNewsTitle.name));
                    setTopTabSelect(list, position, scrollView, 1,false);
                }
            });
            }
            // Mirrors every horizontal scroll into the fragment, both through setScrollPosition
            // and in ScrolledX, so the offset survives a rebuild of this row.
            scrollView.setScrollViewListener((scrollView1, x, y, oldx, oldy) -> {
                mFragment.setScrollPosition(x);
                mFragment.ScrolledX = x;
            });
            // Posted so that it runs after layout, when widths are known for setTopTabSelect. A
            // saved CheckedPosition (not -1) is reselected without the automatic scroll and the
            // saved offset is restored; otherwise the first tab is selected. A non-zero ScrolledX
            // is then applied once more.
            scrollView.post(() -> {
                if (mFragment.CheckedPosition!=-1) {
                    setClickPosition(list, mFragment.CheckedPosition,true);
                    scrollView.smoothScrollTo(mFragment.ScrolledX,0);
                } else {
                    setClickPosition(list, 0,false);
                }
                if(mFragment.ScrolledX !=0){
                    scrollView.smoothScrollTo(mFragment.ScrolledX,0);
                }
            });
        }
    }


    /**
     * 在页面点击标题栏那一块的时候，让页面上面的标题栏选中
     *
     * @param list
     * @param position
     */
    private void setTopTabSelect(final List<TTNews.CustomNewsBase> list, int position, final HorizontalScrollView horizontalScrollView,
                                 final int index,final boolean isDataRefresh) {
        // Writes the selected id and position into the fragment, then restyles every tab: the
        // selected one gets the focus background and dark text (plus the focused "all" icon when
        // it is tab 0 of a longer list), the rest the normal look. The list must match the one
        // initImageView used, because the arrays are indexed by its positions.
        currentTitleId = list.get(position).id;
        mFragment.CheckedPosition = position;
        for (int i = 0; i < list.size(); i++) {
            final View view = views[i];
            final ImageView imageView = imgs[i];
            final TextView titleTextView = club_names[i];
            final RelativeLayout relativeLayout = linearLayouts[i];
            // Example: a strip whose content is 800 px wide holding 5 tabs gives eachWidth 160.
            eachWidth = horizontalScrollView.getChildAt(0).getWidth() / (views.length);//得到每一个栏目的宽度
            final int tid = list.get(i).id;
            relativeLayout.setSelected(currentTitleId == tid);
            if (currentTitleId == tid) {
                relativeLayout.setBackgroundResource(R.drawable.fragment_recommend_club_choosed_item_focus_bg);
                titleTextView.setTextColor(Color.parseColor("#222222"));
                if((i==0)&&(list!=null)&&(list.size()>1)) {
                    imageView.setBackgroundResource(R.mipmap.icon_fragment_recommend_title_all_focus);
                }
            } else {
                relativeLayout.setBackgroundResource(R.drawable.fragment_recommend_club_choosed_item_normal_bg);
                titleTextView.setTextColor(Color.parseColor("#999999"));
                if((i==0)) {
                    imageView.setBackgroundResource(R.mipmap.icon_fragment_recommend_title_all);
                }
            }

            // The selected tab is made unclickable, so tapping it again does nothing.
            view.setClickable(!(currentTitleId == tid));

            // Scrolls so the chosen tab sits two tab widths in from the left edge. Example: tab at
            // left 640, width 160, eachWidth 160 gives scrollX 640 + 80 - 80 = 640 and a target of
            // 640 - 320 = 320; the target is also saved in ScrolledX. Only a click-driven call
            // (index 1, not a data refresh) for a position past 0 scrolls.
            if (currentTitleId == tid && index == 1 && !isDataRefresh && position > 0) {//点击控制
                int tem_eachWidth = eachWidth/2;
                int scrollX = view.getLeft() + view.getMeasuredWidth()/2 - tem_eachWidth;
                final int to =(int) (scrollX - 2.0 * eachWidth);
                horizontalScrollView.smoothScrollTo(to, 0);
                mFragment.ScrolledX = to;
            }
            else if(currentTitleId == tid && index ==1 && !isDataRefresh && position < 0) {
                int tem_eachWidth = eachWidth/2;
                int scrollX = view.getLeft() + view.getMeasuredWidth()/2 - tem_eachWidth;
                horizontalScrollView.smoothScrollTo(scrollX, 0);
                mFragment.ScrolledX = scrollX;
            }
        }
    }

    /**
     * Implemented by the host; it is told true whenever a finger goes down on one of the nested
     * horizontal lists or their items.
     */
    public interface OnIsTouchHeader {
        void isTouchHeader(boolean b);
    }

    public void isFilter(boolean b) {
        isFilter = b;
    }

    /**
     * Read by onBindViewHolder to decide whether the title, author and subscribed-news rows are
     * rebuilt.
     */
    public void refreshNormalNews(boolean b) {
        refreshNormalNews = b;
    }

    /**
     * Must be set before the holders are created, because HeaderTouchLisitener copies the current
     * value when it is constructed.
     */
    public void setIsTouchHeader(OnIsTouchHeader onIsTouch) {
        this.onIsTouchHeader = onIsTouch;
    }


    /**
     * The holder has three layouts: 1 is text only, 2 is text with a small image, 3 is a large
     * image. A recommended item (non-null suggest_type) with imgType 0 or 1 always uses layout 2
     * with the suggest tag and a placeholder when there is no image; otherwise 0 and 1 use layout
     * 2 only when an image exists and layout 1 when none does. imgType 2 uses layout 3, and any
     * other value leaves the reused holder unchanged.
     */
    private void addFastData(final ViewHolderFastNews holder, final TTNews news, final int position) {
        if (news.suggest_type != null) {
            switch (news.imgType) {
                case 0:
                    holder.fast_news_layout_1.setVisibility(View.GONE);
                    holder.fast_news_layout_2.setVisibility(View.VISIBLE);
                    holder.fast_news_layout_3.setVisibility(View.GONE);
                    // The selected state marks read items; the cast requires the adapter's
                    // activity to be a MainActivity.
                    holder.fast_news_title_2.setSelected(((MainActivity) activity).isNewsHaveRead(news.id));
                    holder.fast_news_title_2.setText(news.shorttitle);
                    CommonUtils.showTimeFromNow(news.newstime, holder.fast_news_time_2);
                    holder.fast_news_author_2.setText(news.authorName);
                    holder.suggest_layout_fast_news.setVisibility(View.VISIBLE);
                    if ((news.img != null) && (news.img.size() > 0)) {
                        GlideUtils.loadRoundedCornersImageView(activity,news.img.get(0).thumbnail, holder.fast_news_img, 4);
                    } else {
                        holder.fast_news_img.setImageResource(R.mipmap.loding_img_2_1);
                    }
                    break;
                case 1:
                    holder.fast_news_layout_1.setVisibility(View.GONE);
                    holder.fast_news_layout_2.setVisibility(View.VISIBLE);
                    holder.fast_news_layout_3.setVisibility(View.GONE);
                    holder.fast_news_title_2.setSelected(((MainActivity) activity).isNewsHaveRead(news.id));
                    holder.fast_news_title_2.setText(news.shorttitle);
                    CommonUtils.showTimeFromNow(news.newstime, holder.fast_news_time_2);
                    holder.fast_news_author_2.setText(news.authorName);
                    holder.suggest_layout_fast_news.setVisibility(View.VISIBLE);
                    if ((news.img != null) && (news.img.size() > 0)) {
                        GlideUtils.loadRoundedCornersImageView(activity,news.img.get(0).thumbnail, holder.fast_news_img, 4);
                    } else {
                        holder.fast_news_img.setImageResource(R.mipmap.loding_img_2_1);
                    }
                    break;
                case 2:
                    holder.fast_news_layout_1.setVisibility(View.GONE);
                    holder.fast_news_layout_2.setVisibility(View.GONE);
                    holder.fast_news_layout_3.setVisibility(View.VISIBLE);
                    holder.fast_news_layout_3_big_img_title.setSelected(((MainActivity) activity).isNewsHaveRead(news.id));
                    holder.fast_news_layout_3_big_img_title.setText(news.shorttitle);
                    if ((news.img != null) && (news.img.size() > 0)) {
                        // The full imgurl is loaded on Wi-Fi, the thumbnail otherwise.
                        if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                            GlideUtils.loadRoundedCornersImageView(activity,news.img.get(0).imgurl, holder.fast_news_layout_3_big_img_img, 4);
                        } else {
                            GlideUtils.loadRoundedCornersImageView(activity,news.img.get(0).thumbnail, holder.fast_news_layout_3_big_img_img, 4);
                        }
                    } else {
                        holder.fast_news_layout_3_big_img_img.setImageResource(R.mipmap.loding_img_2_1);
                    }

                    RelativeLayout.LayoutParams big_imgsmall_img_params = (RelativeLayout.LayoutParams) holder.fast_news_layout_3_big_img_img.getLayoutParams();
                    // The large image is the screen width minus 30 dp wide, at an aspect ratio of
                    // 1.78. Example: a 1080 px screen at density 3 gives 1080 - 90 = 990 px wide
                    // and 990 / 1.78, truncated to 556 px, high.
                    big_imgsmall_img_params.width = AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px( 30);
                    big_imgsmall_img_params.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px( 30)) / 1.78);
                    holder.fast_news_layout_3_big_img_img.setLayoutParams(big_imgsmall_img_params);

                    holder.fast_news_layout_3_big_img_author_name.setText(news.authorName);
                    CommonUtils.showTimeFromNow(news.newstime, holder.fast_news_layout_3_big_img_time);
                    holder.fast_news_layout_3_big_img_suggest_tag.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            switch (news.imgType) {
                case 0:
                    if ((news.img != null) && (news.img.size() > 0)) {
                        holder.fast_news_layout_1.setVisibility(View.GONE);
                        holder.fast_news_layout_2.setVisibility(View.VISIBLE);
                        holder.fast_news_layout_3.setVisibility(View.GONE);
                        holder.fast_news_title_2.setSelected(((MainActivity) activity).isNewsHaveRead(news.id));
                        holder.fast_news_title_2.setText(news.shorttitle);
                        CommonUtils.showTimeFromNow(news.newstime, holder.fast_news_time_2);
                        holder.fast_news_author_2.setText(news.authorName);
                        GlideUtils.loadRoundedCornersImageView(activity,news.img.get(0).thumbnail,
                                holder.fast_news_img,4);
                        // Ordinary items hide the suggest tag that a recycled holder might still
                        // be showing.
                        holder.suggest_layout_fast_news.setVisibility(View.GONE);
                    } else {
                        holder.fast_news_layout_1.setVisibility(View.VISIBLE);
                        holder.fast_news_layout_2.setVisibility(View.GONE);
                        holder.fast_news_layout_3.setVisibility(View.GONE);
                        holder.fast_news_title_1.setSelected(((MainActivity) activity).isNewsHaveRead(news.id));
                        holder.fast_news_title_1.setText(news.shorttitle);
                        CommonUtils.showTimeFromNow(news.newstime, holder.fast_news_time_1);
                        holder.fast_news_author_1.setText(news.authorName);
                    }
                    break;
                case 1:
                    if ((news.img != null) && (news.img.size() > 0)) {
                        holder.fast_news_layout_1.setVisibility(View.GONE);
                        holder.fast_news_layout_2.setVisibility(View.VISIBLE);
                        holder.fast_news_layout_3.setVisibility(View.GONE);
                        holder.fast_news_title_2.setSelected(((MainActivity) activity).isNewsHaveRead(news.id));
                        holder.fast_news_title_2.setText(news.shorttitle);
                        CommonUtils.showTimeFromNow(news.newstime, holder.fast_news_time_2);
                        holder.fast_news_author_2.setText(news.authorName);
                        GlideUtils.loadRoundedCornersImageView(activity,news.img.get(0).thumbnail,
                                holder.fast_news_img,  4);
                        holder.suggest_layout_fast_news.setVisibility(View.GONE);
                    } else {
                        holder.fast_news_layout_1.setVisibility(View.VISIBLE);
                        holder.fast_news_layout_2.setVisibility(View.GONE);
                        holder.fast_news_layout_3.setVisibility(View.GONE);
                        holder.fast_news_title_1.setSelected(((MainActivity) activity).isNewsHaveRead(news.id));
                        holder.fast_news_title_1.setText(news.shorttitle);
                        CommonUtils.showTimeFromNow(news.newstime, holder.fast_news_time_1);
                        holder.fast_news_author_1.setText(news.authorName);
                    }
                    break;
                case 2:
                    holder.fast_news_layout_1.setVisibility(View.GONE);
                    holder.fast_news_layout_2.setVisibility(View.GONE);
                    holder.fast_news_layout_3.setVisibility(View.VISIBLE);
                    holder.fast_news_layout_3_big_img_title.setText(news.shorttitle);
                    holder.fast_news_layout_3_big_img_title.setSelected(((MainActivity) activity).isNewsHaveRead(news.id));
                    if ((news.img != null) && (news.img.size() > 0)) {
                        if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                            GlideUtils.loadRoundedCornersImageView(activity,news.img.get(0).imgurl,
                                    holder.fast_news_layout_3_big_img_img, 4);
                        } else {
                            GlideUtils.loadRoundedCornersImageView(activity,news.img.get(0).thumbnail,
                                    holder.fast_news_layout_3_big_img_img, 4);
                        }
                    } else {
                        holder.fast_news_layout_3_big_img_img.setImageResource(R.mipmap.loding_img_2_1);
                    }

                    RelativeLayout.LayoutParams big_imgsmall_img_params2 = (RelativeLayout.LayoutParams) holder.fast_news_layout_3_big_img_img.getLayoutParams();
                    big_imgsmall_img_params2.width = AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px( 30);
                    big_imgsmall_img_params2.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px( 30)) / 1.78);
                    holder.fast_news_layout_3_big_img_img.setLayoutParams(big_imgsmall_img_params2);

                    holder.fast_news_layout_3_big_img_author_name.setText(news.authorName);
                    CommonUtils.showTimeFromNow(news.newstime, holder.fast_news_layout_3_big_img_time);
                    holder.fast_news_layout_3_big_img_suggest_tag.setVisibility(View.VISIBLE);
                    break;
            }
        }

    }

    /**
     * imgType 0 gives the small-image card, 1 the three-image card and 2 the large-image card; any
     * other value changes nothing, so a reused holder keeps its previous layout.
     */
    private void addNewsData(ViewHolderNews holder, TTNews news) {
        if (news.imgType == 0) {
            holder.layout_news_small.setVisibility(View.VISIBLE);
            holder.layout_news_three.setVisibility(View.GONE);
            holder.layout_news_big.setVisibility(View.GONE);

            GlideUtils.loadRoundedCornersImageView(activity,news.thumbnail, holder.news_small_img,4);

            holder.news_small_title.setText(news.title);
            holder.news_small_title.setSelected(((MainActivity) activity).isNewsHaveRead(news.id));
            holder.news_small_author.setText(news.authorName);
            CommonUtils.showTimeFromNow(news.newstime, holder.news_small_time);
            if (news.suggest_type != null) {
                holder.suggest_layout_news_small.setVisibility(View.VISIBLE);
            } else {
                holder.suggest_layout_news_small.setVisibility(View.GONE);
            }
        } else if (news.imgType == 1) {
            holder.layout_news_small.setVisibility(View.GONE);
            holder.layout_news_three.setVisibility(View.VISIBLE);
            holder.layout_news_big.setVisibility(View.GONE);

            holder.news_three_title.setSelected(((MainActivity) activity).isNewsHaveRead(news.id));
            holder.news_three_title.setText(news.title);
            holder.news_three_author.setText(news.authorName);
            CommonUtils.showTimeFromNow(news.newstime, holder.news_three_time);
            if (news.suggest_type != null) {
                holder.suggest_layout_news_three.setVisibility(View.VISIBLE);
            } else {
                holder.suggest_layout_news_three.setVisibility(View.GONE);
            }

            //三张图片
            LinearLayout.LayoutParams news_three_img_1_params = (LinearLayout.LayoutParams) holder.news_three_img_1.getLayoutParams();
            // Each of the three images is a third of the screen width less 34 dp, and 0.65 as
            // tall. Example: 1080 px at density 3 gives (1080 - 102) / 3 = 326 px wide and 326 ×
            // 0.65, truncated to 211 px, high.
            int layout_news_three_width = (AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px( 34)) / 3;
            int layout_news_three_height = (int) (layout_news_three_width * 0.65);
            news_three_img_1_params.width = layout_news_three_width;
            news_three_img_1_params.height = layout_news_three_height;
            holder.news_three_img_1.setLayoutParams(news_three_img_1_params);
            // The first and third images share this same LayoutParams object, so changing one
            // changes both.
            holder.news_three_img_3.setLayoutParams(news_three_img_1_params);

            LinearLayout.LayoutParams news_three_img_2_params = (LinearLayout.LayoutParams) holder.news_three_img_2.getLayoutParams();
            // Only the middle image gets the 2 dp side margins that separate it from its
            // neighbours.
            news_three_img_2_params.leftMargin = DensityUtils.dip2px( 2);
            news_three_img_2_params.rightMargin = DensityUtils.dip2px( 2);
            news_three_img_2_params.width = layout_news_three_width;
            news_three_img_2_params.height = layout_news_three_height;
            holder.news_three_img_2.setLayoutParams(news_three_img_2_params);
            addPicImage(news, holder);

        } else if (news.imgType == 2) {
            holder.layout_news_small.setVisibility(View.GONE);
            holder.layout_news_three.setVisibility(View.GONE);
            holder.layout_news_big.setVisibility(View.VISIBLE);

            if (news.suggest_type != null) {
                holder.suggest_layout_news_big.setVisibility(View.VISIBLE);
            } else {
                holder.suggest_layout_news_big.setVisibility(View.GONE);
            }

            holder.news_big_author_txt.setText(news.authorName);
            CommonUtils.showTimeFromNow(news.newstime, holder.news_big_time);
            holder.news_big_time.setVisibility(View.VISIBLE);

            holder.news_big_title.setText(news.title);
            holder.news_big_title.setSelected(((MainActivity) activity).isNewsHaveRead(news.id));

            //具体图片
            if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                GlideUtils.loadRoundedCornersImageView(activity,news.imgurl, holder.news_big_img,  4);
            } else {
                GlideUtils.loadRoundedCornersImageView(activity,news.thumbnail, holder.news_big_img,
                        4);
            }
            RelativeLayout.LayoutParams big_img_params = (RelativeLayout.LayoutParams) holder.news_big_img.getLayoutParams();
            big_img_params.width = AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px( 30);
            big_img_params.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px( 30)) / 1.78);
            holder.news_big_img.setLayoutParams(big_img_params);
        }
    }


    /**
     * All three slots are reset to the placeholder first, so a reused holder shows no stale
     * pictures; up to three thumbnails then fill them in order. Example: two images leave the
     * third slot on the placeholder. A null or empty img list leaves the slots untouched.
     */
    private void addPicImage(TTNews data, ViewHolderNews holder) {
        if ((data.img != null) && (data.img.size() > 0)) {
            holder.news_three_img_1.setImageResource(R.mipmap.loding_img_2_1);
            holder.news_three_img_2.setImageResource(R.mipmap.loding_img_2_1);
            holder.news_three_img_3.setImageResource(R.mipmap.loding_img_2_1);

            for (int count = 0, max_count = (data.img.size() > 3 ? 3 : data.img.size()); count < max_count; count++) {
                ImageView imageView = holder.news_three_img_1;
                if (count == 0) {
                    imageView = holder.news_three_img_1;
                } else if (count == 1) {
                    imageView = holder.news_three_img_2;
                } else {
                    imageView = holder.news_three_img_3;
                }
                GlideUtils.loadRoundedCornersImageView(activity,data.img.get(count).thumbnail, imageView, 4);
            }
        }
    }

    /**
     * Tags the gallery layout with this item so the asynchronous picture request below can tell
     * whether the holder still shows it. Recommended items use the large or small single-image
     * layout; others use the three-image gallery, whose picture list is fetched from picsList once
     * and cached on the item.
     */
    private void addPicsData(ViewHolderPics holder, TTNews news) {
        holder.pic_layout_three_img.setTag(news);
        if (news.suggest_type != null) {
            holder.pic_layout_suggest.setVisibility(View.VISIBLE);
            holder.pic_layout_three_img.setVisibility(View.GONE);
            if (news.imgType == 2) {
                holder.pic_layout_small_img.setVisibility(View.GONE);
                holder.pic_layout_big_img.setVisibility(View.VISIBLE);

                RelativeLayout.LayoutParams big_img_params = (RelativeLayout.LayoutParams) holder.pic_layout_big_img_img.getLayoutParams();
                big_img_params.width = AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30);
                big_img_params.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px( 30)) / 1.78);
                holder.pic_layout_big_img_img.setLayoutParams(big_img_params);

                if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                    GlideUtils.loadRoundedCornersImageView(activity,news.imgurl, holder.pic_layout_big_img_img, 4);
                } else {
                    GlideUtils.loadRoundedCornersImageView(activity,news.thumbnail, holder.pic_layout_big_img_img, 4);
                }
                holder.pic_layout_big_img_title.setSelected(((MainActivity) activity).isNewsHaveRead(news.id));
                holder.pic_layout_big_img_title.setText(news.title);
                holder.pic_layout_big_img_count.setText("" + news.picnum);
                holder.pic_layout_big_img_author_name.setText(news.authorName);
                CommonUtils.showTimeFromNow(news.newstime, holder.pic_layout_big_img_time);
                holder.pic_layout_big_img_time.setVisibility(View.VISIBLE);
            } else {
                holder.pic_layout_small_img.setVisibility(View.VISIBLE);
                holder.pic_layout_big_img.setVisibility(View.GONE);

                GlideUtils.loadRoundedCornersImageView(activity,news.thumbnail, holder.pic_layout_small_img_img, 4);

                holder.pic_layout_small_img_title.setSelected(((MainActivity) activity).isNewsHaveRead(news.id));
                holder.pic_layout_small_img_title.setText(news.title);
                holder.pic_layout_suggest_big_img_count.setText("" + news.picnum);
                holder.pic_layout_small_img_author.setText(news.authorName);
                CommonUtils.showTimeFromNow(news.newstime, holder.pic_layout_small_img_time);
            }
        } else {
            holder.pic_layout_suggest.setVisibility(View.GONE);
            holder.pic_layout_three_img.setVisibility(View.VISIBLE);

            holder.tv_title.setText(news.title);
            holder.tv_title.setSelected(((MainActivity) activity).isNewsHaveRead(news.id));
            holder.tv_pics_count.setText("" + news.picnum);
            holder.gallary_author_name.setText(news.authorName);
            CommonUtils.showTimeFromNow(news.newstime, holder.gallary_img_time);
            if (news.pic_list == null) {
                NetworkUtils.getInstance().get(news.picsList, new CustomCallback() {

                    @Override
                    public void success(Call call, String response) {
                        news.pic_list = JsonParserUtils.getNewsListPicListDatas(response);
                        // The identity check keeps the reply from drawing into a holder that has
                        // since been recycled for another item; the fetched list stays cached on
                        // the item either way.
                        if (holder.pic_layout_three_img.getTag() == news) {
                            addPicImage(news, holder);
                        }
                    }

                    @Override
                    public void error(Call call, IOException e) {

                    }
                });

            } else {
                addPicImage(news, holder);
            }

        }
    }

    /**
     * Same slot reset as the news version, but only the first picture loads at full size on Wi-Fi;
     * the other two always use thumbnails. Read state, author and time are refreshed only when a
     * picture list is present.
     */
    private void addPicImage(TTNews news, ViewHolderPics holder) {
        if ((news != null) && (news.pic_list != null) && (news.pic_list.size() != 0)) {
            holder.iv_1.setImageResource(R.mipmap.loding_img_2_1);
            holder.iv_2.setImageResource(R.mipmap.loding_img_2_1);
            holder.iv_3.setImageResource(R.mipmap.loding_img_2_1);
            for (int count = 0, max_count = (news.pic_list.size() > 3 ? 3 : news.pic_list.size()); count < max_count; count++) {
                ImageView imageView = holder.iv_1;
                if (count == 0) {
                    imageView = holder.iv_1;
                } else if (count == 1) {
                    imageView = holder.iv_2;
                } else {
                    imageView = holder.iv_3;
                }
                if (count == 0) {
                    if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                        GlideUtils.loadRoundedCornersImageView(activity,news.pic_list.get(count).picimgurl, imageView,4);
                    } else {
                        GlideUtils.loadRoundedCornersImageView(activity,news.pic_list.get(count).picthumbnailimgurl, imageView, 4);
                    }
                } else {
                    GlideUtils.loadRoundedCornersImageView(activity,news.pic_list.get(count).picthumbnailimgurl, imageView, 4);
                }
            }
            holder.tv_title.setSelected(((BaseActivity) activity).isNewsHaveRead(news.id));
            holder.gallary_author_name.setText(news.authorName);
            CommonUtils.showTimeFromNow(news.newstime, holder.gallary_img_time);
        }
    }

    /**
     * imgType 2 shows the large card with a play icon and, when known, the duration; anything else
     * shows the small card with the play icon. The live badge area is hidden in both, since
     * ViewHolderCommon is shared with live items.
     */
    private void addVideoData(ViewHolderCommon holder, TTNews news) {
        if (news.imgType == 2) {
            holder.common_layout_small_img.setVisibility(View.GONE);
            holder.common_layout_big_img.setVisibility(View.VISIBLE);
            holder.common_layout_big_img_live_layout.setVisibility(View.GONE);

            if (news.suggest_type != null) {
                holder.common_layout_big_img_suggest_tag.setVisibility(View.VISIBLE);
            } else {
                holder.common_layout_big_img_suggest_tag.setVisibility(View.GONE);
            }
            holder.common_layout_big_img_play_tag.setVisibility(View.VISIBLE);
            holder.common_layout_big_img_right_bottom_tag.setVisibility(View.GONE);

            holder.common_layout_big_img_title.setSelected(((MainActivity) activity).isNewsHaveRead(news.id));
            holder.common_layout_big_img_title.setText(news.title);
            holder.common_layout_big_img_author_name.setText(news.authorName);
            double videoDuration = news.videoDuration;
            // The duration is read as minutes and passed on in milliseconds. Example: 2.5 becomes
            // 2.5 × 1000 × 60 = 150000 ms; zero or less hides the duration label.
            if (videoDuration > 0) {
                holder.common_layout_big_img_duration.setVisibility(View.VISIBLE);
                DateFormedUtils.getTime_Duration_HH_MM(holder.common_layout_big_img_duration,
                        (long) (videoDuration * 1000 * 60));
            } else {
                holder.common_layout_big_img_duration.setVisibility(View.GONE);
            }
            // The large video card formats its time with showTodayTime, while every other card in
            // this adapter uses showTimeFromNow.
            CommonUtils.showTodayTime(news.newstime, holder.common_layout_big_img_time, 1);
            holder.common_layout_big_img_time.setVisibility(View.VISIBLE);

            //具体图片
            RelativeLayout.LayoutParams big_imgsmall_img_params = (RelativeLayout.LayoutParams) holder.common_layout_big_img_img.getLayoutParams();
            big_imgsmall_img_params.width = AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30);
            big_imgsmall_img_params.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30)) / 1.78);
            holder.common_layout_big_img_img.setLayoutParams(big_imgsmall_img_params);

            if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                GlideUtils.loadRoundedCornersImageView(activity,news.imgurl, holder.common_layout_big_img_img, 4);
            } else {
                GlideUtils.loadRoundedCornersImageView(activity,news.thumbnail, holder.common_layout_big_img_img, 4);
            }

        } else {
            holder.common_layout_small_img.setVisibility(View.VISIBLE);
            holder.common_layout_big_img.setVisibility(View.GONE);

            holder.common_layout_small_img_iv_play.setVisibility(View.VISIBLE);
            holder.common_layout_small_img_right_bottom_tag.setVisibility(View.GONE);

            if (news.suggest_type != null) {
                holder.common_layout_small_img_suggest_tag.setVisibility(View.VISIBLE);
            } else {
                holder.common_layout_small_img_suggest_tag.setVisibility(View.GONE);
            }

            GlideUtils.loadRoundedCornersImageView(activity,news.thumbnail, holder.common_layout_small_img_img,  4);
            holder.common_layout_small_img_title.setText(news.title);
            holder.common_layout_small_img_title.setSelected(((MainActivity) activity).isNewsHaveRead(news.id));
            holder.common_layout_small_img_time.setVisibility(View.VISIBLE);
            CommonUtils.showTimeFromNow(news.newstime, holder.common_layout_small_img_time);
            holder.common_layout_small_img_author.setText(news.authorName);
        }
    }

    /**
     * imgType 2 shows the large card with the live badge and a status label and hides the play
     * icon and duration; any other value shows the small card with a 20 dp live icon in place of
     * the play icon.
     */
    private void addLiveData(ViewHolderCommon holder, TTNews news) {
        if (news.imgType == 2) {
            holder.common_layout_small_img.setVisibility(View.GONE);
            holder.common_layout_big_img.setVisibility(View.VISIBLE);
            holder.common_layout_big_img_live_layout.setVisibility(View.VISIBLE);

            holder.common_layout_big_img_play_tag.setVisibility(View.GONE);
            holder.common_layout_big_img_duration.setVisibility(View.GONE);
            holder.common_layout_big_img_right_bottom_tag.setVisibility(View.GONE);

            holder.common_layout_big_img_title.setSelected(((MainActivity) activity).isNewsHaveRead(news.id));
            holder.common_layout_big_img_title.setText(news.title);
            holder.common_layout_big_img_author_name.setText(news.authorName);
            CommonUtils.showTimeFromNow(news.newstime, holder.common_layout_big_img_time);
            holder.common_layout_big_img_time.setVisibility(View.VISIBLE);

            if (news.suggest_type != null) {
                holder.common_layout_big_img_suggest_tag.setVisibility(View.VISIBLE);
            } else {
                holder.common_layout_big_img_suggest_tag.setVisibility(View.GONE);
            }

            String string;
            // Statuses 0, 1 and 2 each pick their own label; any other value falls back to the
            // same text as status 2 but without the two leading spaces.
            switch (news.live_status) {
                case 0:
                    string = "  直播回顾";
                    break;
                case 1:
                    string = "  直播预告";
                    break;
                case 2:
                    string = "  直播中";
                    break;
                default:
                    string = "直播中";
            }
            holder.tv_live_type.setText(string);

            //具体图片
            RelativeLayout.LayoutParams big_imgsmall_img_params = (RelativeLayout.LayoutParams) holder.common_layout_big_img_img.getLayoutParams();
            big_imgsmall_img_params.width = AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px( 30);
            big_imgsmall_img_params.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px( 30)) / 1.78);
            holder.common_layout_big_img_img.setLayoutParams(big_imgsmall_img_params);

            if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                GlideUtils.loadRoundedCornersImageView(activity,news.imgurl, holder.common_layout_big_img_img,  4);
            } else {
                GlideUtils.loadRoundedCornersImageView(activity,news.thumbnail, holder.common_layout_big_img_img, 4);
            }

        } else {
            holder.common_layout_small_img.setVisibility(View.VISIBLE);
            holder.common_layout_big_img.setVisibility(View.GONE);

            holder.common_layout_small_img_iv_play.setVisibility(View.GONE);
            holder.common_layout_small_img_right_bottom_tag.setImageResource(R.mipmap.icon_home_live);
            setWidth20AndHeight20(holder.common_layout_small_img_right_bottom_tag);

            if (news.suggest_type != null) {
                holder.common_layout_small_img_suggest_tag.setVisibility(View.VISIBLE);
            } else {
                holder.common_layout_small_img_suggest_tag.setVisibility(View.GONE);
            }

            GlideUtils.loadRoundedCornersImageView(activity,news.thumbnail, holder.common_layout_small_img_img,  4);
            holder.common_layout_small_img_title.setText(news.title);
            holder.common_layout_small_img_title.setSelected(((MainActivity) activity).isNewsHaveRead(news.id));
            holder.common_layout_small_img_author.setText(news.authorName);
            CommonUtils.showTimeFromNow(news.newstime, holder.common_layout_small_img_time);
        }
    }

    /**
     * The image's parent must use RelativeLayout params or the cast throws ClassCastException.
     */
    public void setWidth20AndHeight20(ImageView imageView) {
        RelativeLayout.LayoutParams big_img_params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        big_img_params.width = DensityUtils.dip2px( 20);
        big_img_params.height = DensityUtils.dip2px( 20);
        imageView.setLayoutParams(big_img_params);
    }

    /**
     * Reports only ACTION_DOWN to the callback and returns false, so the event still reaches the
     * view's own scrolling and click handling; a null callback is simply skipped.
     */
    private static class HeaderTouchLisitener implements View.OnTouchListener {
        private final OnIsTouchHeader onIsTouchHeader;

        public HeaderTouchLisitener(OnIsTouchHeader onIsTouchHeader) {
            this.onIsTouchHeader = onIsTouchHeader;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (onIsTouchHeader != null) {
                    onIsTouchHeader.isTouchHeader(true);
                }
            }
            return false;
        }
    }

    /**
     * Building a title holder also sets the adapter's shared scrollView, so the newest title row
     * owns it. The manage button logs the action and opens AllRecommendActivity.
     */
    public class ViewHolderTitle extends CustomViewHolder {
        LinearLayout llContent;
        RelativeLayout add_more_clubs_layout;

        public ViewHolderTitle(View view) {
            super(view);
            llContent = (LinearLayout) view.findViewById(R.id.ll_content);
            scrollView = (ObservableScrollView) view.findViewById(R.id.scroll_view);
            add_more_clubs_layout = (RelativeLayout) view.findViewById(R.id.add_more_clubs_layout);
            add_more_clubs_layout.setOnClickListener(v -> {
                LogModel.getInstance().putLogToDb(activity, LogIdEnum.CUSTOM_MANAGE, null);
                activity.startActivity(AllRecommendActivity.class);
            });
        }
    }

    /**
     * One holder serves both video and live items; addVideoData and addLiveData each set the
     * visibility of every part they use, so either can reuse a holder the other bound.
     */
    public class ViewHolderCommon extends CustomViewHolder {
        RelativeLayout common_layout_small_img;
        RelativeLayout common_layout_big_img;


        ImageView common_layout_small_img_img;
        TextView common_layout_small_img_title;
        ImageView common_layout_small_img_iv_play;
        ImageView common_layout_small_img_right_bottom_tag;
        TextView common_layout_small_img_time;
        TextView common_layout_small_img_author;
        ImageView common_layout_small_img_suggest_tag;

        ImageView common_layout_big_img_img;
        ImageView common_layout_big_img_play_tag;
        TextView common_layout_big_img_duration;
        RelativeLayout common_layout_big_img_right_bottom_tag;
        ImageView common_layout_big_img_right_bottom_tag_img;
        TextView common_layout_big_img_title;
        TextView common_layout_big_img_author_name;
        TextView common_layout_big_img_time;
        ImageView common_layout_big_img_suggest_tag;

        TextView tv_live_type;

        RelativeLayout common_layout_big_img_live_layout;

        public ViewHolderCommon(View view) {
            super(view);
        }
    }

    /**
     * Holds the recommended small and large layouts and the ordinary three-image gallery;
     * addPicsData shows exactly one of the gallery or the suggest container.
     */
    public class ViewHolderPics extends CustomViewHolder {
        RelativeLayout pic_layout_small_img;
        RelativeLayout pic_layout_three_img;
        RelativeLayout pic_layout_big_img;
        RelativeLayout pic_layout_suggest;

        ImageView pic_layout_small_img_img;
        TextView pic_layout_small_img_title;
        TextView pic_layout_suggest_big_img_count;
        TextView pic_layout_small_img_time;
        TextView pic_layout_small_img_author;

        TextView tv_title;
        ImageView iv_1;
        ImageView iv_2;
        ImageView iv_3;
        TextView tv_pics_count;
        TextView gallary_author_name;
        TextView gallary_img_time;

        ImageView pic_layout_big_img_img;
        TextView pic_layout_big_img_count;
        TextView pic_layout_big_img_title;
        TextView pic_layout_big_img_author_name;
        TextView pic_layout_big_img_time;

        public ViewHolderPics(View view) {
            super(view);
        }
    }

    /**
     * Holds the small, three-image and large variants; addNewsData makes exactly one of them
     * visible for imgType 0, 1 or 2.
     */
    public class ViewHolderNews extends CustomViewHolder {

        RelativeLayout news_layout;

        ImageView news_small_img;
        TextView news_small_title;
        TextView news_small_author;
        TextView news_small_time;
        RelativeLayout layout_news_small;
        ImageView suggest_layout_news_small;

        RelativeLayout layout_news_three;
        TextView news_three_title;
        ImageView news_three_img_1;
        ImageView news_three_img_2;
        ImageView news_three_img_3;
        TextView news_three_author;
        TextView news_three_time;
        ImageView suggest_layout_news_three;

        TextView news_big_title;
        ImageView news_big_img;
        TextView news_big_time;
        TextView news_big_author_txt;
        RelativeLayout layout_news_big;
        ImageView suggest_layout_news_big;

        public ViewHolderNews(View view) {
            super(view);
        }
    }

    /**
     * Holds layouts 1, 2 and 3 used by addFastData, with separate title, time and author views for
     * the first two.
     */
    public class ViewHolderFastNews extends CustomViewHolder {

        RelativeLayout fast_news_layout_1;
        RelativeLayout fast_news_layout_2;
        RelativeLayout fast_news_layout_3;

        TextView fast_news_title_1;
        TextView fast_news_title_2;

        TextView fast_news_time_1;
        TextView fast_news_time_2;

        TextView fast_news_layout_3_big_img_title;
        TextView fast_news_layout_3_big_img_author_name;
        TextView fast_news_layout_3_big_img_time;

        TextView fast_news_author_1;
        TextView fast_news_author_2;

        ImageView fast_news_layout_3_big_img_img;
        ImageView fast_news_img;

        ImageView suggest_layout_fast_news;
        ImageView fast_news_layout_3_big_img_suggest_tag;

        public ViewHolderFastNews(View view) {
            super(view);
        }
    }

    public class ViewHolderSetToMainPage extends CustomViewHolder {
        TextView fragment_recommend_set_to_mainpage_no_tv;
        TextView fragment_recommend_set_to_mainpage_yes_tv;

        public ViewHolderSetToMainPage(View view) {
            super(view);
        }
    }

    /**
     * The "more" button opens SubscribeActivity with tag ADD_SUB, the same target as the picker's
     * end cell.
     */
    public class ViewHolderRecommendAuthor extends CustomViewHolder {
        CustomHorizontalRecycleView recommend_choose_author_recycleriew;
        TextView more_author;
        RelativeLayout recommend_author_layout;

        public ViewHolderRecommendAuthor(View view) {
            super(view);
            more_author.setOnClickListener(v -> {
                Intent intent = new Intent(activity, SubscribeActivity.class);
                intent.putExtra("tag","ADD_SUB");
                activity.startActivity(intent);
            });
            // The touch listener copies onIsTouchHeader now, so setIsTouchHeader has to be called
            // before this holder is built.
            recommend_choose_author_recycleriew.setOnTouchListener(new HeaderTouchLisitener(onIsTouchHeader));
        }
    }

    /**
     * The "more" button logs the tap twice, once to the local log store and once as a network
     * event, before opening MySubscribeActivity.
     */
    public class ViewHolderRecommendSubscribe extends CustomViewHolder {
        CustomHorizontalRecycleView subscribed_author_news;
        TextView more_subscribe;
        RelativeLayout recommend_subscribe_layout;

        public ViewHolderRecommendSubscribe(View view) {
            super(view);
            more_subscribe.setOnClickListener(v -> {
                LogModel.getInstance().putLogToDb(activity, LogIdEnum.CUSTOM_MORE, null);
                NetworkUtils.getInstance().sendEventLogs("0503", "", activity);
                activity.startActivity(MySubscribeActivity.class);
            });
            subscribed_author_news.setOnTouchListener(new HeaderTouchLisitener(onIsTouchHeader));
        }
    }

    /**
     * Creating this holder repoints the adapter's choose_club_done at this row's button, which
     * changeDoneBtnStatus then drives.
     */
    public class ViewHolderRecommendChooseClub extends CustomViewHolder {
        GridView recommend_clubs_grid_view;

        public ViewHolderRecommendChooseClub(View view) {
            super(view);
            choose_club_done = (TextView) view.findViewById(R.id.choose_club_done);
            recommend_clubs_grid_view.setVerticalScrollBarEnabled(false);

        }
    }


    /**
     * Renders mSubscribeAuthorsNews directly, showing avatar, name, time and title; a tap opens
     * the detail screen that fits the item's type.
     */
    public class AuthorNewsRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new AuthorNewsViewHolder(LayoutInflater.from(activity).inflate(R.layout.fragment_recommend_subscribe_item,
                    viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            GlideUtils.loadCircleImageView(activity,mSubscribeAuthorsNews.get(i).authorHeadImage,
                    ((AuthorNewsViewHolder) viewHolder).author_avatar);
            ((AuthorNewsViewHolder) viewHolder).author_name.setText(mSubscribeAuthorsNews.get(i).authorName);
            CommonUtils.showTimeFromNow(mSubscribeAuthorsNews.get(i).newstime, ((AuthorNewsViewHolder) viewHolder).published_time);
            ((AuthorNewsViewHolder) viewHolder).subscribe_item_title.setText(mSubscribeAuthorsNews.get(i).title);
            final TTNews ttNews = mSubscribeAuthorsNews.get(i);
            ((AuthorNewsViewHolder) viewHolder).author_news_item_layout.setOnTouchListener(new HeaderTouchLisitener(onIsTouchHeader));
            ((AuthorNewsViewHolder) viewHolder).author_news_item_layout.setOnClickListener(v -> {
                // Items without a type are ignored; the tap is logged before the screen opens, and
                // types outside the five handled here do nothing.
                if ((ttNews != null) && (ttNews.type != null)) {
                    LogModel.getInstance().putLogToDb(activity, LogIdEnum.CUSTOM_CONTENT, LogValueFactory.createCustomContentValue(ttNews.id, ttNews.title, ttNews.type, ttNews.authorName));
                    Intent intent = null;
                    switch (ttNews.type) {
                        // For a live item, the XMPP connection is opened before NewsLiveActivity
                        // starts, and the whole item is passed as a Serializable.
                        case "10"://直播
                            ttNews.go_from_viewpager = true;
                            XmppConnection.getInstance().openConnectionAndLogin();
                            intent = new Intent(activity, NewsLiveActivity.class);
                            Bundle bundle4 = new Bundle();
                            bundle4.putSerializable("TTNews", ttNews);
                            intent.putExtras(bundle4);
                            activity.startActivity(intent);
                            break;
                        case "1"://快讯
                            intent = new Intent(activity, NewsFlashActivity.class);
                            intent.putExtra("jump_id", ttNews.id);
                            activity.startActivity(intent);
                            break;
                        case "2"://普通文章
                            intent = new Intent(activity, NewsDetailActivity.class);
                            // Article ids are parsed to int, so this path needs a numeric id;
                            // flash items pass the id string unchanged.
                            intent.putExtra("jump_id", Integer.parseInt(ttNews.id));
                            activity.startActivity(intent);
                            break;
                        case "4"://图集
                            intent = new Intent(activity, ImagePagerActivity.class);
                            intent.putExtra("imgs", ttNews);
                            intent.putExtra("position", 0);
                            activity.startActivity(intent);
                            break;
                        case "5"://视频
                            VideoDetailActivity.toVideoDetailActivity(activity, ttNews.id,
                                    ttNews.detailurl, ttNews.videourl, ttNews.superVideourl,
                                    ttNews.standardVideourl, ttNews.title, ttNews.summary, ttNews.thumbnail,
                                    ttNews.authorName, ttNews.authorHeadImage, ttNews.autohrDescription,
                                    ttNews.authorId, ttNews.authorSubscribe, ttNews.authorAuthentication);
                            break;
                    }
                }
            });
            // For picture items, the picture list is fetched on every bind and cached on the item
            // only when the parse yields entries; this call needs a non-null type.
            if (mSubscribeAuthorsNews.get(i).type.equals("4")) {
                NetworkUtils.getInstance().get(ttNews.picsList, new CustomCallback() {
                    @Override
                    public void success(Call call, String response) {
                        List<TTNews> picNews = JsonParserUtils.getNewsListPicListDatas(response);
                        if ((picNews != null) && (picNews.size() > 0)) {
                            ttNews.pic_list = picNews;
                        }
                    }

                    @Override
                    public void error(Call call, IOException e) {

                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null or empty list, so the row can bind before any data arrives.
            if ((mSubscribeAuthorsNews != null) && (mSubscribeAuthorsNews.size() > 0)) {
                return mSubscribeAuthorsNews.size();
            }
            return 0;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        class AuthorNewsViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout author_news_item_layout;
            ImageView author_avatar;
            TextView author_name;
            TextView published_time;
            TextView subscribe_item_title;

            public AuthorNewsViewHolder(View view) {
                super(view);
                author_news_item_layout = (RelativeLayout) view.findViewById(R.id.author_news_item_layout);
                author_avatar = (ImageView) view.findViewById(R.id.author_avatar);
                author_name = (TextView) view.findViewById(R.id.author_name);
                published_time = (TextView) view.findViewById(R.id.published_time);
                subscribe_item_title = (TextView) view.findViewById(R.id.subscribe_item_title);
            }
        }
    }


    /**
     * Renders tempRecommendAuthors horizontally: every position but the last is an author card
     * with a follow button, and the last one, the empty end item, is a cell that opens the
     * subscribe screen.
     */
    public class AuthorRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_NORMAL = 0;
        private static final int TYPE_END = 1;

        @Override
        public int getItemViewType(int position) {
            // Example: with five authors plus the end item the size is 6, so position 5 is
            // TYPE_END.
            if (position == tempRecommendAuthors.size() - 1) {
                return TYPE_END;
            } else {
                return TYPE_NORMAL;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Here i is the view type, not a position.
            if (i == TYPE_NORMAL) {
                return new AuthorViewHolder(LayoutInflater.from(activity).inflate(R.layout.fragment_recommend_author_item,
                        viewGroup, false));
            }
            return new AuthorViewHolderEnd(LayoutInflater.from(activity).inflate(R.layout.fragment_recommend_author_item_end, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            switch (getItemViewType(i)) {
                case TYPE_NORMAL:
                    GlideUtils.loadCircleImageView(activity,tempRecommendAuthors.get(i).authorHeadImage, ((AuthorViewHolder) viewHolder).author_avatar);
                    ((AuthorViewHolder) viewHolder).author_name.setText(tempRecommendAuthors.get(i).authorName);
                    // A null profile is cleared to empty text so a recycled card shows no stale
                    // title.
                    if (tempRecommendAuthors.get(i).authorProfile == null) {
                        ((AuthorViewHolder) viewHolder).author_title.setText("");
                    } else {
                        ((AuthorViewHolder) viewHolder).author_title.setText(tempRecommendAuthors.get(i).authorProfile);
                    }
                    ((AuthorViewHolder) viewHolder).author_focus.setOnTouchListener(new HeaderTouchLisitener(onIsTouchHeader));
                    ((AuthorViewHolder) viewHolder).author_focus.setOnClickListener(v -> {
                        // A size of 2 means one real author plus the end item. Following that last
                        // author removes nothing locally; a successful reply instead asks
                        // MainActivity to refresh everything.
                        final boolean isLastAuthor = tempRecommendAuthors.size() == 2;
                        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                                TTApp.getApp().initEntity.getApp().getUrls().getAddsub(),
                                new RequestUrlCallback<String>() {
                                    @Override
                                    public void success(String response) {
                                        SuccessBean bean = JsonParserUtils.parserSuccessData(response);
                                        //判断是否是成功
                                        if ("success".equals(bean.getType())) {
                                            if (isLastAuthor) {
                                                EventPost.postMainThread(new EventMessage(EventType.REFRESH_ALL_TYPE, MainActivity.class));
                                            }
                                        } else if ("error".equals(bean.getType())) {
                                            // An error reply shows the server's message in a toast
                                            // centred vertically.
                                            Toast toast = Toast.makeText(activity, bean.getContent(), Toast.LENGTH_SHORT);
                                            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                                            toast.show();
                                        }
                                    }
                                    @Override
                                    public void failed() {
                                        ToastUtils.getInstance().makeToast(null);
                                    }
                                }, "editorid", SecurityUtil.encryptByteDES_2(tempRecommendAuthors.get(i).authorId),
                                "userid", SecurityUtil.encryptByteDES_2(SPUtils.getInstance().getUid()));
                        // The card is removed right after the request is queued, without waiting
                        // for the reply.
                        if (!isLastAuthor) {
                            removeData(i);
                        }
                    });
                    break;
                case TYPE_END:
                    ((AuthorViewHolderEnd) viewHolder).subscribe_more_author.setOnTouchListener(new HeaderTouchLisitener(onIsTouchHeader));
                    ((AuthorViewHolderEnd) viewHolder).subscribe_more_author.setOnClickListener(v -> {
                        Intent intent = new Intent(activity, SubscribeActivity.class);
                        intent.putExtra("tag","ADD_SUB");
                        activity.startActivity(intent);
                    });
                    break;
            }
        }

        @Override
        public int getItemCount() {
            if ((tempRecommendAuthors != null) && (tempRecommendAuthors.size() > 0)) {
                return tempRecommendAuthors.size();
            } else
                return 0;
        }

        /**
         * Removes the followed author, drops any pool entry with the same authorId, and moves the
         * pool's head in just before the end item. Example: slice [A,B,C,D,E,end] and pool [F,G];
         * following B gives [A,C,D,E,F,end] and pool [G]. With an empty pool, the slice only
         * shrinks.
         */
        public void removeData(int position) {
            TTNews.RecommendAuthor tempRecommendAuthor = tempRecommendAuthors.get(position);
            tempRecommendAuthors.remove(position);
            this.notifyItemRemoved(position);
            TTNews.RecommendAuthor recommendAuthor = null;
            if (mRecommendAuthors != null && mRecommendAuthors.size()>0) {
                for (TTNews.RecommendAuthor author : mRecommendAuthors) {
                    // Pool entries are compared by authorId, so every pool entry needs a non-null
                    // authorId.
                    if (author.authorId.equals(tempRecommendAuthor.authorId)) {
                        recommendAuthor = author;
                    }
                }
                if (recommendAuthor != null) {
                    mRecommendAuthors.remove(recommendAuthor);
                }

                if (mRecommendAuthors.size() > 0) {
                    tempRecommendAuthors.add(tempRecommendAuthors.size() - 1, mRecommendAuthors.get(0));
                    mRecommendAuthors.remove(0);
                    this.notifyItemInserted(tempRecommendAuthors.size() - 1);
                }
            }
            // The rows after the removed one are rebound so their click handlers, which captured
            // the old index i, point at the current positions.
            if (position != tempRecommendAuthors.size()) {
                this.notifyItemRangeChanged(position, tempRecommendAuthors.size() - position);
            }
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        class AuthorViewHolder extends RecyclerView.ViewHolder {
            ImageView author_avatar;
            TextView author_name;
            TextView author_title;
            TextView author_focus;

            public AuthorViewHolder(View view) {
                super(view);
                author_avatar = (ImageView) view.findViewById(R.id.author_avatar);
                author_name = (TextView) view.findViewById(R.id.author_name);
                author_title = (TextView) view.findViewById(R.id.author_title);
                author_focus = (TextView) view.findViewById(R.id.author_focus);
            }
        }

        class AuthorViewHolderEnd extends RecyclerView.ViewHolder {
            RelativeLayout subscribe_more_author;

            public AuthorViewHolderEnd(View view) {
                super(view);
                subscribe_more_author = (RelativeLayout) view.findViewById(R.id.subscribe_more_author);
            }
        }
    }


    /**
     * The grid shows one cell per club plus a final "more" cell; each club cell toggles that
     * club's follow state on the server.
     */
    public class RecommendClubsGrideViewAdapter extends BaseAdapter {
        private static final String STATUS_NO = "NO";
        private static final String STATUS_YES = "YES";
        @Override
        public int getCount() {
            if ((recommendClubs != null) && (recommendClubs.size() > 0)) {
                // Example: 7 clubs give 8 cells, and position 7 is the "more" cell.
                return recommendClubs.size() + 1;
            }
            return 1;
        }

        @Override
        public Object getItem(int i) {
            if ((recommendClubs != null) && (recommendClubs.size() > 0)) {
                return recommendClubs.get(i);
            }
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            final RecommendClubsViewHolder holder;
            // A newly inflated cell stores its holder in the view tag; a recycled cell reads it
            // back.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.fragment_recommend_club_item, viewGroup, false);
                holder = new RecommendClubsViewHolder();
                holder.fragment_recommend_club_item_layout = (RelativeLayout) convertView.findViewById(R.id.fragment_recommend_club_item_layout);
                holder.fragment_recommend_club_item_round_layout = (RelativeLayout) convertView.findViewById(R.id.fragment_recommend_club_item_round_layout);
                holder.fragment_recommend_club_item_iv = (ImageView) convertView.findViewById(R.id.fragment_recommend_club_item_iv);
                holder.fragment_recommend_club_item_name = (TextView) convertView.findViewById(R.id.fragment_recommend_club_item_name);
                convertView.setTag(holder);
            } else {
                holder = (RecommendClubsViewHolder) convertView.getTag();
            }
            // The last position is the "more" cell, which opens AllRecommendActivity instead of
            // toggling a club.
            if (position == recommendClubs.size()) {
                holder.fragment_recommend_club_item_iv.setBackgroundResource(R.mipmap.icon_more);
                holder.fragment_recommend_club_item_layout.setOnClickListener(v -> activity.startActivity(AllRecommendActivity.class));
                holder.fragment_recommend_club_item_name.setText("更多");
            } else {
                holder.fragment_recommend_club_item_layout.setOnClickListener(v -> changeFocusStatus(position, holder.fragment_recommend_club_item_round_layout));
                // The ring background follows the stored status: 1 means followed, any other value
                // means not followed.
                if (recommendClubs.get(position).status == 1) {
                    holder.fragment_recommend_club_item_round_layout.setBackgroundResource(R.drawable.fragment_recommend_club_item_focus_bg);
                } else {
                    holder.fragment_recommend_club_item_round_layout.setBackgroundResource(R.drawable.fragment_recommend_club_item_normal_bg);
                }
                if (recommendClubs.get(position).icon != null) {
                    GlideUtils.loadCircleImageView(activity,recommendClubs.get(position).icon, holder.fragment_recommend_club_item_iv);
                }
                if (recommendClubs.get(position).name != null) {
                    holder.fragment_recommend_club_item_name.setText(recommendClubs.get(position).name);
                }
            }
            return convertView;
        }

        /**
         * Sends YES when the club's status is 0 and NO otherwise. The local status flips and the
         * ring changes only after a "success" reply; an error reply shows the server's message.
         */
        private void changeFocusStatus(final int position, final RelativeLayout fragment_recommend_club_item_layout) {
            String status;
            if (recommendClubs.get(position).status == 0) {
                status = STATUS_YES;
            } else {
                status = STATUS_NO;
            }
            String url = TTApp.getApp().initEntity.getApp().getUrls().getCustom_follow();
            NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                    url,
                    new RequestUrlCallback<String>() {
                        @Override
                        public void success(String response) {
                            SuccessBean bean = JsonParserUtils.parserSuccessData(response);
                            //判断是否是成功
                            if ("success".equals(bean.getType())) {
                                recommendClubs.get(position).status = recommendClubs.get(position).status == 0 ? 1 : 0;
                                if (recommendClubs.get(position).status == 1) {
                                    fragment_recommend_club_item_layout.setBackgroundResource(R.drawable.fragment_recommend_club_item_focus_bg);
                                } else {
                                    fragment_recommend_club_item_layout.setBackgroundResource(R.drawable.fragment_recommend_club_item_normal_bg);
                                }
                            } else if ("error".equals(bean.getType())) {
                                Toast toast = Toast.makeText(activity, bean.getContent(), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                                toast.show();
                            }
                            // Reached after any parsed reply, success or error, so the done button
                            // always matches the current statuses.
                            changeDoneBtnStatus();
                        }

                        @Override
                        public void failed() {
                            ToastUtils.getInstance().makeToast(null);
                        }
                    }, "userId", SPUtils.getInstance().getUid(), "wordId", "" + recommendClubs.get(position).id, "status", status);
        }

        /**
         * Cached in each cell's tag so recycled cells skip the findViewById lookups.
         */
        class RecommendClubsViewHolder{
            RelativeLayout fragment_recommend_club_item_layout;
            RelativeLayout fragment_recommend_club_item_round_layout;
            ImageView fragment_recommend_club_item_iv;
            TextView fragment_recommend_club_item_name;
        }
    }
}

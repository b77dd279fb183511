/*
 * Shows a live news-flash feed in a list and, on Wi-Fi, auto-plays one video or GIF group among
 * the visible rows. A refresh fetches the first page from the search URL plus "live_24h". Further
 * pages send the pid of the last row received as "lastid". Scroll callbacks write the latest
 * position into the shared paramter; checkPositionAndPlay reads it on scroll idle, on becoming
 * visible, after a refresh and on a connectivity change, and starts the first row that qualifies.
 * playPosition, playing and mCurrentPlayItem record what is playing. Event messages drive refresh,
 * scroll-to-top, comment counts and looping multi-part GIFs.
 */
package com.velvoto.titan.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.NewsFlashActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.activity.ShareImgPerviewActivity;
import com.velvoto.titan.adapter.LiveTextFragmentAdapter;
import com.velvoto.titan.adapter.manager.FastGifAdapterManager;
import com.velvoto.titan.adapter.manager.bean.FastGifBean;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.CurrentPlayItem;
import com.velvoto.titan.bean.Menu;
import com.velvoto.titan.bean.PlayGif;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.ScrollPlay;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.PopupWindowUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.TTJCVideoPlayerStandardList;
import com.umeng.analytics.MobclickAgent;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnGestureListener only to keep the onFling flag: true after a fling, false after a
 * scroll. Every gesture callback returns false, so no gesture is consumed here.
 */
public class LiveTextFragment extends MainBaseFragment implements GestureDetector.OnGestureListener {

    /**
     * These are play_type values. checkPositionAndPlay treats PLAY_VIDEO as a video row and
     * PLAY_GIF as the three-image layout. Any other non-null value, PLAY_GIF_SINGLE_LAYOUT
     * included, is handled as the single-image layout.
     */
    public static final String PLAY_VIDEO = "PLAY_VIDEO";
    public static final String PLAY_GIF = "PLAY_GIF";
    public static final String PLAY_GIF_SINGLE_LAYOUT = "PLAY_GIF_SINGLE_LAYOUT";

    private MainActivity activity;
    /**
     * Each page that returns rows sets this to that page's last pid, and loadMore sends it as
     * "lastid". A refresh resets it to -1 when its request starts.
     */
    private int lastId = -1; //直播文章最后一条ID
    private TextView tv_time; //当前加载到的时间
    public AudioManager audioManager;
    private String url;
    private ConnectionChangeReceiver myReceiver;
    private String commentNewId;
    /**
     * Holds what is playing now: the type, the row position, and either the video player and URL
     * or the GIF beans. It is replaced whenever a row starts and set to null whenever playback is
     * stopped.
     */
    private CurrentPlayItem mCurrentPlayItem = null;

    int firstVisablePosition = -1;
    /**
     * playPosition is the adapter position of the playing row, and -1 means none. When it matches
     * a row and playing is true, the check methods return at once instead of restarting that row.
     */
    boolean playing = false;
    /**
     * Reused between passes of checkPositionAndPlay; it is cleared rather than reallocated after
     * the first pass.
     */
    List<ScrollPlay> allVisableViews = null;
    /**
     * Refreshed from list_view.getHeight() before each row check, because both check methods read
     * this field to measure a row's distance from the list bottom.
     */
    int listViewHeight = 0;
    int playPosition = -1;
    private final long lastScrollTime = 0;
    private PopupWindowUtils popupWindowUtils;

    private boolean isShow;
    /**
     * Written by onScroll and read later by checkPositionAndPlay, so autoplay always uses the last
     * reported scroll position.
     */
    private final ScrollParameter paramter = new ScrollParameter();
    /**
     * Static, so it is shared by every instance of this class. It is set in onSaveInstanceState
     * and nothing here sets it back to false. After the first save, initData no longer needs
     * isShow to be true.
     */
    private static boolean saveInstance;
    private FastGifAdapterManager gifManager;
    boolean swipRefresh = false;
    private boolean registerReceiver = false;
    /**
     * Collects PlayGif parts by their id until totalCount of them have arrived. Entries are never
     * removed in this class.
     */
    Map<Integer,ArrayList<PlayGif>> gifMap = new HashMap<>();
    /**
     * Runs the timed steps of the GIF loop. onDestroyView clears all of its callbacks, and only
     * that ends a running loop.
     */
    private final Handler gifLoopHandler = new Handler();

    public LiveTextFragment(Menu item) {
        super(item);
    }

    public LiveTextFragment(MainFragment f, Menu menuItem) {
        super(f, menuItem);
    }

    /**
     * Fragments that the framework re-creates are built through a public no-argument constructor.
     */
    public LiveTextFragment() {
        super();
    }

    /**
     * Loads nothing when showView() returns true. Otherwise it shows the refresh spinner and calls
     * initData 100 ms later through a Handler on the current thread. It returns false on both
     * paths.
     */
    @Override
    protected boolean onFirstVisibleToUser() {
        if (noNetWorkManager.showView()) return false;
        new Handler().postDelayed(() -> {
            layout_swipe_refresh.setRefreshing(true);
            initData();
        },100L);
        return false;
    }

    /**
     * Reloads when the adapter is empty or when the stored refresh time for value is less than
     * MINUTE * 5 old. For example, a refresh two minutes ago reloads, while one six minutes ago
     * reloads only if the list is empty.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (adapter.getCount() == 0 || (System.currentTimeMillis() - SPUtils.getInstance().getRefreshDataTime(value)) < MINUTE * 5) {
            layout_swipe_refresh.setRefreshing(true);
            initData();
        }
    }

    /**
     * Reloads when there is no adapter or no rows, when the last refresh is older than MINUTE * 5,
     * or when the no-network view is showing. A refresh six minutes ago passes the age test. A
     * load already in progress (is_loading) suppresses this one.
     */
    @Override
    protected void onVisibleToUser() {
        MobclickAgent.onPageStart(getClass().getSimpleName());
        if (adapter == null || adapter.getCount() == 0 || (System.currentTimeMillis() - SPUtils.getInstance().getRefreshDataTime(value)) > MINUTE * 5 || noNetWorkManager.isShow()) {
            if (is_loading)
                return;
            noNetWorkManager.showLoading();
            layout_swipe_refresh.setRefreshing(true);
            initData();
        }
    }

    /**
     * Restarts the item saved in mCurrentPlayItem. For a video it first releases every JC player,
     * so only this one plays. For GIFs it hands the saved beans back to the GIF manager. In both
     * cases it restores playPosition and sets playing.
     */
    private void checkForPlay() {
        if (mCurrentPlayItem != null) {
            if (mCurrentPlayItem.play_type.equals(PLAY_VIDEO)) {
                if (mCurrentPlayItem.video != null) {
                    JCVideoPlayer.releaseAllVideos();
                    mCurrentPlayItem.video.setUp(mCurrentPlayItem.videoUrl, 1);
                    mCurrentPlayItem.video.startVideo();
                    playPosition = mCurrentPlayItem.playPosition;
                    playing = true;
                }
            } else if (mCurrentPlayItem.play_type.equals(PLAY_GIF)) {
                if (mCurrentPlayItem.beans != null) {
                    getGifManager().startPlayGifs(mCurrentPlayItem.beans);
                    playPosition = mCurrentPlayItem.playPosition;
                    playing = true;
                }
            }
        }
    }

    /**
     * The analytics page end is reported only when isStartPage is set, while onVisibleToUser
     * reports the page start every time.
     */
    @Override
    protected void onInvisibleToUser() {
        if (isStartPage)
            MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    /**
     * relaceAllPlaying stops GIFs and resets the play markers, but it does not release video
     * players.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveInstance = true;
        relaceAllPlaying();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Builds the root and footer views and shows today's date and weekday in the header until data
     * arrives. It wraps the root in a NoNetWorkManager. The GIF manager created here is rebuilt by
     * getGifManager if it is ever null.
     */
    @Override
    protected void init(LayoutInflater inflater) {
        activity = (MainActivity) getActivity();
        gifManager = new FastGifAdapterManager(activity.getApplicationContext());
        root_view = inflater.inflate(R.layout.fragment_live_text, null);
        footer_view = inflater.inflate(R.layout.footer_view, null);
        tv_time = root_view.findViewById(R.id.tv_time);
        String day = DateFormedUtils.formateTimeYY_MM_DD(System.currentTimeMillis()) + " " + DateFormedUtils.getWeekOfLong(System.currentTimeMillis());
        tv_time.setText(day);
        noNetWorkManager = new NoNetWorkManager((ViewGroup) root_view);
    }

    /**
     * The casts rely on getMyAdapter returning a LiveTextFragmentAdapter. The adapter gets this
     * fragment so rows can reach it.
     */
    @Override
    protected void setListener() {
        ((LiveTextFragmentAdapter)adapter).setLiveTextFragment(this);

        list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Set in onScroll and read when scrolling goes idle, so loading more waits until the
            // list stops.
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // At idle, with the end row near and a non-empty list, it loads more. When offline
                // it shows a toast and returns before the autoplay check below, so nothing starts
                // on that pass.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (mLastItemVisible && adapter.getDataList() != null && adapter.getDataList().size() != 0) {
                        if(!NetworkUtils.isNetworkConnected()){
                            ToastUtils.getInstance().makeToast(null);
                            return;
                        }
                        loadMore();
                    }
                }
                // Touching to scroll stops GIFs and clears playing, but it keeps playPosition and
                // leaves video players running. The next idle check then finds playing false and
                // restarts even the same row.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL){
                    playing = false;
                    stopGif();
                }

                if (scrollState == SCROLL_STATE_IDLE) {
                    checkPositionAndPlay(paramter);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View header = list_view.getChildAt(firstVisibleItem);
                // True when the last visible index reaches totalItemCount - 1, so within one row
                // of the end. Example: first 10, visible 5, total 16 gives 15 >= 15, which is
                // true.
                mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
                // Pull-to-refresh is enabled only at the very top. That means the first adapter
                // row is first, and its child's top is 0 or no child is found at that index.
                layout_swipe_refresh.setEnabled(firstVisibleItem == 0 && (header == null || header.getTop() == 0));
                // The index is checked against the data size because visible positions can go past
                // the data rows. The header date follows the first visible row's newstime and is
                // rewritten only when the text changes.
                if (firstVisibleItem < adapter.getDataList().size()) {
                    String day = DateFormedUtils.formateTimeYY_MM_DD(((TTNews) adapter.getDataList().get(firstVisibleItem)).newstime) + " " + DateFormedUtils.getWeekOfLong(((TTNews) adapter.getDataList().get(firstVisibleItem)).newstime);
                    if (!tv_time.getText().toString().trim().equals(day.trim())) {
                        tv_time.setText(day);
                    }
                }
                // Stores the position for the next autoplay check instead of checking on every
                // scroll frame.
                paramter.setView(view);
                paramter.setFirstVisibleItem(firstVisibleItem);
                paramter.setVisibleItemCount(visibleItemCount);
                paramter.setTotalItemCount(totalItemCount);
            }
        });

        //条目点击监听
        list_view.setOnItemClickListener((parent, view, position, id) -> {
            // Opens the detail screen for the tapped row, passing it under "ttNews". Rows without
            // a TTNews item are ignored.
            TTNews news = (TTNews) adapter.getItem(position);
            if (news != null) {
                Intent intent = new Intent(getActivity(), NewsFlashActivity.class);
                intent.putExtra("ttNews", news);
                startActivity(intent);
            }
        });
        layout_swipe_refresh.setOnRefreshListener(this::swipeToRefresh);

        ((LiveTextFragmentAdapter)adapter).setOnBottomButtonClickListener(new LiveTextFragmentAdapter.OnBottomButtonClickListener() {
            @Override
            public void onLikeUpClick(TTNews ttNews, CheckBox cb_up, TextView tv_up_num) {
                if (!SPUtils.getInstance().isLogin()) {
                    activity.startActivity(RegisterOrLoginActivity.class);
                } else {
                    if(ttNews.is_like == 0)
                    {
                        NetworkUtils.getInstance().post(
                                TTApp.getApp().initEntity.getApp().getBase(),
                                TTApp.getApp().initEntity.getApp().getUrls().getNews_like(),
                                new RequestUrlCallback<String>() {
                                    @Override
                                    public void success(String content) {
                                        try {
                                            // The like log is written for every response that
                                            // arrives, before the result type is checked.
                                            LogModel.getInstance().putLogToDb(activity, LogIdEnum.FLASH_LIKE, LogValueFactory.createFlashLikeValue(ttNews.id, ttNews.shorttitle));

                                            JSONObject jsonObject = new JSONObject(content);
                                            String type = jsonObject.optString("type");
                                            // Only a "success" type updates the model and the row:
                                            // the count goes up by one, the box is animated and
                                            // checked, and is_like becomes 1, which blocks a
                                            // second request. The server's "content" text is shown
                                            // as a toast in every case.
                                            if ("success".equals(type)) {
                                                ttNews.likenum = ttNews.likenum + 1;
                                                cb_up.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.like_anim));
                                                cb_up.setChecked(true);
                                                ttNews.is_like = 1;
                                                tv_up_num.setText(String.valueOf(ttNews.likenum));
                                            }
                                            ToastUtils.getInstance().makeToast(jsonObject.optString("content"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // A failed request gives no feedback, and the row stays
                                    // unchanged.
                                    @Override
                                    public void failed() {

                                    }
                                },"newsId",ttNews.id, "userId", SPUtils.getInstance().getUid()
                        );
                    }else{
                        ToastUtils.getInstance().makeToast("已点赞");
                    }
                }
            }

            @Override
            public void onCommentClick(TTNews ttNews) {
                if (SPUtils.getInstance().isLogin()) {
                    Intent intent = new Intent(getActivity(), NewsFlashActivity.class);
                    intent.putExtra("ttNews", ttNews);
                    startActivity(intent);
                    new Handler().postDelayed(()->{EventPost.post(EventType.COMMENT, NewsFlashActivity.class);},1000);
                    commentNewId = ttNews.id;
                } else {
                    Intent intent = new Intent(getActivity(), NewsFlashActivity.class);
                    intent.putExtra("ttNews", ttNews);
                    startActivity(intent);
                }
                LogModel.getInstance().putLogToDb(activity, LogIdEnum.FLASH_COMMENT, LogValueFactory.createFlashCommentValue(ttNews.id, ttNews.shorttitle));
            }

            @Override
            public void onShareClick(TTNews ttNews, LinearLayout linearLayout_share) {

                if (ttNews != null) {
                    // Opens the image share preview for the item. The share layout argument is not
                    // read.
                    Intent imgsIntent = new Intent(getActivity(), ShareImgPerviewActivity.class);
                    imgsIntent.putExtra("ttNews", ttNews);
                    startActivity(imgsIntent);
                }
            }
        });

        noNetWorkManager.setNoNetworkCallback(new NoNetWorkManager.NoNetworkCallback() {
            @Override
            public void clickRefresh() {
                // The retry button loads again only when showView() returns false. This is the
                // same gate that onFirstVisibleToUser uses.
                if (!noNetWorkManager.showView()) {
                    layout_swipe_refresh.setRefreshing(true);
                    initData();
                }
            }

            @Override
            public void clickGotoPdf() {
                IntentUtils.openPdfOffline(activity);
            }
        });
    }

    /**
     * Offline, it shows a toast and stops the spinner right away. Online, it sets swipRefresh so
     * initDataSuccess resets the play markers before replacing the rows.
     */
    private void swipeToRefresh() {
        if(!NetworkUtils.isNetworkConnected()){
            ToastUtils.getInstance().makeToast(null);
            layout_swipe_refresh.setRefreshing(false);
            return;
        }
        swipRefresh = true;
        initData();
    }

    /*在WiFi下自动播放可见区域中的第一个视频或GIF*/
    private void checkPositionAndPlay(ScrollParameter paramter) {
        // Auto-plays by pairing each visible child view with its adapter item and then testing the
        // rows in screen order. The first row is judged by its top edge and later rows by the list
        // bottom. The pass stops at the first row whose check returns true.
        paramter.getView();
        int firstVisibleItem = paramter.getFirstVisibleItem();
        int visibleItemCount = paramter.getVisibleItemCount();
        paramter.getTotalItemCount();

        // No autoplay while the fragment is hidden. isShow becomes true in onVisible.
        if(!isShow)
            return;

        // A value of -1 for either count means no usable scroll position has been stored, so the
        // check is skipped.
        if (firstVisibleItem == -1 || visibleItemCount == -1){
            return;
        }
        // On anything other than Wi-Fi nothing starts, and running playback is left as it is.
        if (!CommonUtils.isWifiConnected(activity)) {
            return;
        }

        // With no child views the list has not been laid out, so there are no rows to measure.
        if (list_view.getChildAt(0) == null) return;

        if (allVisableViews == null) {
            allVisableViews = new ArrayList<>();
        } else {
            allVisableViews.clear();
        }

        // Child index i and adapter position firstVisibleItem + i name the same row, because
        // ListView children are only the visible rows, kept in order.
        for (int i = 0; i < visibleItemCount; i++) {
            LiveTextFragmentAdapter mAadpater =  (LiveTextFragmentAdapter) adapter;
            TTNews news = mAadpater.getItem(firstVisibleItem + i);
            // Positions with no TTNews item get no ScrollPlay, so they never play.
            if (news != null) {
                ScrollPlay sp = new ScrollPlay(list_view.getChildAt(i), news, firstVisibleItem + i);
                allVisableViews.add(sp);
            }
        }

        if (allVisableViews.size() < 1){
            return;
        }

        // Rows whose play_type is null are skipped and do not end the pass.
        for (int i = 0; i < allVisableViews.size(); i++) {
            if (allVisableViews.get(i).news.play_type != null) {
                listViewHeight = list_view.getHeight();
                boolean isStop;
                if (allVisableViews.get(i).news.play_type.equals(PLAY_VIDEO)) {
                    isStop = checkVideoLayoutAndPlay(allVisableViews.get(i), i == 0);
                }else if(allVisableViews.get(i).news.play_type.equals(PLAY_GIF)){
                    // PLAY_GIF uses the three-image layout (3). Every other non-video type falls
                    // back to the single-image layout (1).
                    isStop = checkGifLayoutAndPlay(allVisableViews.get(i), i == 0,3);
                }else {
                    isStop = checkGifLayoutAndPlay(allVisableViews.get(i), i == 0, 1);
                }

                if(isStop)
                    break;
            }
        }
    }

    /**
     * Returns true when this row is playing, either already or newly started, which ends the
     * caller's loop. For the first row, it plays when the row has scrolled up by less than the top
     * offset of the picture area. Example: row top -40 and picture top 120 gives 40 < 120, so it
     * plays. For a later row, it plays when the whole picture area is above the list bottom.
     * Example: list 1600, row top 1200 gives 400; picture top 120 plus height 300 is 420, so it
     * does not play.
     */
    private boolean checkVideoLayoutAndPlay(ScrollPlay sp, boolean firstItem) {
        View view = sp.view;
        TTNews news = sp.news;
        TTJCVideoPlayerStandardList videoPlayer = view.findViewById(R.id.video_player);
        RelativeLayout rl_pic = view.findViewById(R.id.rl_pic);
        int viewHeight = view.getHeight(); /*获取条目视图高度*/
        int vpHeight = rl_pic.getHeight(); /*获取视频视图高度*/
        int locationFromTop = view.getTop(); /*获取视图顶部到父容器顶部的距离*/
        int locationFromBottom = listViewHeight - locationFromTop; /*获取视图顶部到父容器底部的距离*/
        int locationFromTopToVideo = rl_pic.getTop(); /*获取视频视图顶部的距离*/
        if (firstItem) {
            if (Math.abs(locationFromTop) < locationFromTopToVideo) {
                // The row is already playing, so the player and mCurrentPlayItem are left alone.
                if (playPosition == sp.position && playing) {
                    /*当前视频正播放*/
                    return true;
                }
                // Every video and GIF is stopped before this player starts, so at most one row
                // plays.
                JCVideoPlayer.releaseAllVideos();
                stopGif();
                videoPlayer.startVideo();
                playPosition = sp.position;
                playing = true;
                mCurrentPlayItem = null;
                // Records the player and URL so checkForPlay can restart this row.
                mCurrentPlayItem = new CurrentPlayItem(PLAY_VIDEO, playPosition, videoPlayer, news.videourl);
                return true;
            } else {
                // A row that fails its test is stopped only if it is the row now playing.
                // Returning false lets the caller test the next row.
                if (playPosition == sp.position) {
                    JCVideoPlayer.releaseAllVideos();
                    playing = false;
                    mCurrentPlayItem = null;
                    playPosition = -1;
                }
            }
        } else {
            if (Math.abs(locationFromBottom) > locationFromTopToVideo + vpHeight) {
                if (playPosition == sp.position && playing) {
                    return true;
                }
                JCVideoPlayer.releaseAllVideos();
                stopGif();
                videoPlayer.startVideo();
                playPosition = sp.position;
                playing = true;
                mCurrentPlayItem = null;
                mCurrentPlayItem = new CurrentPlayItem(PLAY_VIDEO, playPosition, videoPlayer, news.videourl);
                return true;
            } else {
                if (playPosition == sp.position) {
                    JCVideoPlayer.releaseAllVideos();
                    playing = false;
                    mCurrentPlayItem = null;
                    playPosition = -1;
                }
            }
        }
        return false;
    }

    //type等于1表示单组图，等于3表示三组图
    private boolean checkGifLayoutAndPlay(ScrollPlay sp, boolean firstItem, int playType) {
        // Uses the same geometry as checkVideoLayoutAndPlay, with the rl_pic height as the picture
        // area. The single and three-image branches differ only in the playType passed to playGif.
        // Returns true once the row plays, which stops the caller's loop.
        View view = sp.view;
        TTNews news = sp.news;
        RelativeLayout rl_pic = view.findViewById(R.id.rl_pic);
        int viewHeight = rl_pic.getHeight(); /*获取图片视图高度*/
        int locationFromTop = view.getTop(); /*获取视图顶部到父容器顶部的距离*/
        int locationFromBottom = listViewHeight - locationFromTop; /*获取视图顶部到父容器底部的距离*/
        if(playType == 3)
        {
            RelativeLayout gifLayout = view.findViewById(R.id.imgs_layout);
            int locationFromTopToGif = rl_pic.getTop(); /*获取图片上部视图顶部的距离*/
            if (firstItem) {
                if (Math.abs(locationFromTop) < locationFromTopToGif) {
                    if (playPosition == sp.position && playing) {
                        return true;
                    }
                    // playPosition must be set before playGif is called, because playGif copies it
                    // into the new CurrentPlayItem.
                    playPosition = sp.position;
                    playing = true;
                    JCVideoPlayer.releaseAllVideos();
                    playGif(sp, 3);
                    return true;
                } else {
                    // stopGif also clears mCurrentPlayItem. Only the row that was playing is
                    // stopped.
                    if(playPosition == sp.position){
                        stopGif();
                        playing = false;
                        mCurrentPlayItem = null;
                        playPosition = -1;
                    }
                }
            } else {
                if (Math.abs(locationFromBottom) > locationFromTopToGif + viewHeight) {
                    if (playPosition == sp.position && playing) {
                        return true;
                    }
                    playPosition = sp.position;
                    playing = true;
                    JCVideoPlayer.releaseAllVideos();
                    playGif(sp, 3);
                    return true;
                } else {
                    if (playPosition == sp.position) {
                        stopGif();
                        playing = false;
                        mCurrentPlayItem = null;
                        playPosition = -1;
                    }
                }
            }
        }else{
            RelativeLayout gifLayout = view.findViewById(R.id.single_img_layout);
            int locationFromTopToGif = rl_pic.getTop(); /*获取图片上部视图顶部的距离*/
            if (firstItem) {
                if (Math.abs(locationFromTop) < locationFromTopToGif) {
                    if (playPosition == sp.position && playing) {
                        return true;
                    }
                    playPosition = sp.position;
                    playing = true;
                    JCVideoPlayer.releaseAllVideos();
                    playGif(sp,1);
                    return true;
                } else {
                    if(playPosition == sp.position){
                        stopGif();
                        playing = false;
                        mCurrentPlayItem = null;
                        playPosition = -1;
                    }
                }
            } else {
                if (Math.abs(locationFromBottom) > locationFromTopToGif + viewHeight) {
                    if (playPosition == sp.position && playing) {
                        return true;
                    }
                    playPosition = sp.position;
                    playing = true;
                    JCVideoPlayer.releaseAllVideos();
                    playGif(sp,1);
                    return true;
                } else {
                    if (playPosition == sp.position) {
                        stopGif();
                        playing = false;
                        mCurrentPlayItem = null;
                        playPosition = -1;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Builds one FastGifBean per GIF, with its image view, GIF icon, loading bar, full URL and
     * thumbnail URL. It hands the list to the GIF manager and records it as the current item. The
     * single layout expects at least one image and uses the first.
     */
    private void playGif(ScrollPlay sp, int playType) {
        if (playType == 1) {
            List<FastGifBean> beans = new ArrayList<>();
            FastGifBean bean = new FastGifBean();

            ImageView gifView = sp.view.findViewById(R.id.single_img_gif);
            ImageView gifIconView = sp.view.findViewById(R.id.single_img_gif_icon);
            ProgressBar gifLoadingBar = sp.view.findViewById(R.id.single_img_loading_gif_icon);
            bean.setGifView(gifView);
            bean.setGifIconView(gifIconView);
            bean.setGifLoadingBar(gifLoadingBar);
            /*原图的地址和缩略图的地址*/
            bean.setUrl(sp.news.img.get(0).imgurl);
            bean.setThumbUrl(sp.news.img.get(0).thumbnail);
            // The image object is taken from the adapter's data at sp.position, which is the same
            // row ScrollPlay was built from.
            bean.setImg(((TTNews) adapter.getDataList().get(sp.position)).img.get(0));
            beans.add(bean);
            getGifManager().startPlayGifs(beans);
            mCurrentPlayItem = null;
            mCurrentPlayItem = new CurrentPlayItem(PLAY_GIF, playPosition, beans);
        } else {
            // Only the first three images are used, and only those whose URL contains ".gif" get a
            // bean. The bean goes to the img_one, img_two or img_three slot by index. Example:
            // images jpg, gif, gif give two beans, for slots two and three.
            List<FastGifBean> beans = new ArrayList<>();
            for (int i = 0; i < sp.news.img.size(); i++) {
                if(i > 2)
                    break;
                FastGifBean bean = new FastGifBean();
                if(sp.news.img.get(i).imgurl.contains(".gif")) {
                    ImageView gifView = null;
                    ImageView gifIconView = null;
                    ProgressBar gifLoadingBar = null;
                    if (i == 0) {
                        /*第一张图*/
                        gifView = sp.view.findViewById(R.id.img_one);
                        gifIconView = sp.view.findViewById(R.id.img_one_gif_icon);
                        gifLoadingBar = sp.view.findViewById(R.id.img_one_loading_gif_icon);
                    } else if (i == 1) {
                        /*第二张图*/
                        gifView = sp.view.findViewById(R.id.img_two);
                        gifIconView = sp.view.findViewById(R.id.img_two_gif_icon);
                        gifLoadingBar = sp.view.findViewById(R.id.img_two_loading_gif_icon);
                    } else if (i == 2) {
                        /*第三张图*/
                        gifView = sp.view.findViewById(R.id.img_three);
                        gifIconView = sp.view.findViewById(R.id.img_three_gif_icon);
                        gifLoadingBar = sp.view.findViewById(R.id.img_three_loading_gif_icon);
                    }
                    String url = sp.news.img.get(i).imgurl;

                    // If any view or the URL is missing, the bean is still added, but with nothing
                    // set on it.
                    if (gifView != null && gifIconView != null && url != null && gifLoadingBar != null) {
                        bean.setGifView(gifView);
                        bean.setGifIconView(gifIconView);
                        bean.setGifLoadingBar(gifLoadingBar);
                        /*原图的地址和缩略图的地址*/
                        bean.setUrl(url);
                        bean.setThumbUrl(sp.news.img.get(i).thumbnail);
                        bean.setImg(((TTNews) adapter.getDataList().get(sp.position)).img.get(i));
                    }

                    beans.add(bean);
                }
            }
            getGifManager().startPlayGifs(beans);
            mCurrentPlayItem = null;
            mCurrentPlayItem = new CurrentPlayItem(PLAY_GIF, playPosition, beans);
        }
    }

    /**
     * Stops every GIF and clears the current item. playing and playPosition are left for the
     * caller to change.
     */
    private void stopGif() {
        getGifManager().stopGifs();
        mCurrentPlayItem = null;
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        return new LiveTextFragmentAdapter(activity);
    }

    /**
     * Two gates come first. An empty list whose showView() returns true stops here. So does a
     * fragment that is not shown and has never saved state. Playback is then stopped. Offline, the
     * loading state is reset. Online, the init entity is fetched first, then the first page is
     * posted without "lastid". The user id is added only when logged in.
     */
    @Override
    protected void initData() {
        if (adapter.getCount() == 0 && noNetWorkManager.showView()) {
            return;
        }
        if (!isShow && !saveInstance) return;
        JCVideoPlayer.releaseAllVideos();
        relaceAllPlaying();

        // Offline, the toast appears only when the fragment is visible, but the spinner,
        // is_loading and footer are reset every time.
        if(!NetworkUtils.isNetworkConnected()){
            LogUtils.logE(TAG, "fragment : " + getClass().getSimpleName() + " , visibily to be user : " + isVisibleToUser());

            if(isVisibleToUser()) {
                NetworkUtils.noNetworkToast();
            }

            layout_swipe_refresh.setRefreshing(false);
            is_loading = false;
            hideFooter();
            return;
        }
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl inits) {
                layout_swipe_refresh.setRefreshing(true);
                // lastId goes back to -1 because this request starts the feed from the first page.
                lastId = -1;

                // The refresh time is saved before the request is sent, so the MINUTE * 5 checks
                // count from here even if the request fails.
                if (value != null) {
                    SPUtils.getInstance().saveRefreshDataTime(value);
                }

                if (footer_view != null) {
                    hideFooter();
                    tv_loading.setText("加载更多...");
                }
                if (pb_loading != null) pb_loading.setVisibility(View.VISIBLE);

                HashMap<String, String> params = new HashMap<>();
                if (SPUtils.getInstance().isLogin()) {
                    url = TTApp.getApp().initEntity.getApp().getUrls().getSolr_url() + "live_24h";
                    params.put("userId", SPUtils.getInstance().getUid());
                } else {
                    url = TTApp.getApp().initEntity.getApp().getUrls().getSolr_url() + "live_24h";
                }
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, params, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String content) {
                        initDataSuccess(content);
                    }

                    @Override
                    public void failed() {
                        if(noNetWorkManager.isShow()) noNetWorkManager.showView();
                        is_loading = false;
                        swipRefresh = false;
                        layout_swipe_refresh.setRefreshing(false);
                        // Only an empty list is replaced by the no-network view. Rows that are
                        // already loaded stay on screen.
                        if (adapter.getCount() == 0)
                            noNetWorkManager.showView(true);
                    }
                });
            }

            @Override
            public void failed() {
            }
        });
    }

    /**
     * The base handling runs first, then the loading view is closed. After a swipe refresh the
     * play markers are reset, because old positions no longer match the new rows. A non-empty page
     * replaces the list and sets lastId from its last pid. An empty page keeps the old rows and
     * shows the "all shown" footer.
     */
    @Override
    protected void initDataSuccess(String content) {
        super.initDataSuccess(content);

        noNetWorkManager.loadFinish();

        if (swipRefresh) {
            relaceAllPlaying();
            swipRefresh = false;
        }
        firstVisablePosition = -1;
        layout_swipe_refresh.setRefreshing(false);
        List<TTNews> ttNewsList = JsonParserUtils.getLiveTextDatas(content);
        if (ttNewsList != null && ttNewsList.size() > 0) {
            lastId = ttNewsList.get(ttNewsList.size() - 1).pid;
            adapter.resetDataList(ttNewsList);
            hideFooter();
        } else {
            showFooter();
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText("已显示全部");
        }

        // The header date is set from the first row again, because the list may not scroll after
        // being replaced.
        if (adapter.getDataList() != null && adapter.getDataList().size() > 0 && tv_time != null) {
            tv_time.setText(DateFormedUtils.formateTimeYY_MM_DD(((TTNews) adapter.getDataList().get(0)).newstime) + " " + DateFormedUtils.getWeekOfLong(((TTNews) adapter.getDataList().get(0)).newstime));
        }
        // The autoplay check waits one second so the new rows are laid out and have heights.
        new Handler().postDelayed(() -> {checkPositionAndPlay(paramter);},1000);
    }

    /**
     * is_loading is set before the network check, so a second idle event while a page is pending
     * does nothing. Every path that returns a result clears it again. The request carries
     * "lastid", so the server continues after the last row received.
     */
    @Override
    protected void loadMore() {
        if (is_loading) return;
        is_loading = true;
        if(!NetworkUtils.isNetworkConnected()){
            NetworkUtils.noNetworkToast();
            hideFooter();
            layout_swipe_refresh.setRefreshing(false);
            is_loading = false;
            return;
        }
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl inits) {
                if (footer_view != null) {
                    showFooter();
                    tv_loading.setText("加载更多...");
                }
                if (pb_loading != null) pb_loading.setVisibility(View.VISIBLE);
                HashMap<String, String> params = new HashMap<>();
                if (SPUtils.getInstance().isLogin()) {
                    url = TTApp.getApp().initEntity.getApp().getUrls().getSolr_url() + "live_24h";
                    params.put("lastid", "" + lastId);
                    params.put("userId", SPUtils.getInstance().getUid());
                } else {
                    url = TTApp.getApp().initEntity.getApp().getUrls().getSolr_url() + "live_24h";
                    params.put("lastid", "" + lastId);
                }
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, params, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String content) {
                        loadMoreSuccess(content);
                    }

                    @Override
                    public void failed() {
                        is_loading = false;
                        layout_swipe_refresh.setRefreshing(false);
                        hideFooter();
                    }
                });
            }

            @Override
            public void failed() {
            }
        });
    }

    /**
     * A page with rows is appended and lastId moves to its last pid. An empty page turns the
     * footer into the "all shown" state. The footer is shown in both cases.
     */
    private void loadMoreSuccess(String content) {
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        List<TTNews> ttNewsList = JsonParserUtils.getLiveTextDatas(content);
        if (ttNewsList != null && ttNewsList.size() > 0) {
            lastId = ttNewsList.get(ttNewsList.size() - 1).pid;
            adapter.appendDataList(ttNewsList);
        } else {
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText("已显示全部");
        }
        showFooter();
    }

    /**
     * Resets the markers and stops GIFs, but it neither releases video players nor clears
     * mCurrentPlayItem. initData calls JCVideoPlayer.releaseAllVideos itself before this.
     */
    private void relaceAllPlaying() {
        playPosition = -1;
        playing = false;
        getGifManager().stopGifs();
    }

    /**
     * Creates the manager lazily, so playback calls work even if gifManager is null.
     */
    private FastGifAdapterManager getGifManager() {
        if (gifManager != null) {
            return gifManager;
        } else {
            gifManager = new FastGifAdapterManager(activity.getApplicationContext());
        }
        return gifManager;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Read before super changes the hint, so it is true only when visibility really changes.
        final boolean needRefresh = (isVisibleToUser != getUserVisibleHint());

        super.setUserVisibleHint(isVisibleToUser);

        // Before resume nothing happens here, and onResume applies the visibility once the
        // fragment is resumed.
        if (!isResumed()) {
            return;
        }

        if (needRefresh) {
            if (getUserVisibleHint()) {
                onVisible();
            } else {
                onInvisible();
            }
        }
    }

    /**
     * Covers show and hide transactions, which do not change the user-visible hint.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (hidden) {
            onInvisible();
        } else {
            onVisible();
        }
    }

    /**
     * Acts only when the hint is true and the fragment is not hidden, so a fragment behind another
     * page stays inactive.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (getUserVisibleHint() && !isHidden()) {
            onVisible();
        }
    }

    /**
     * Uses the same condition as onResume, so each onVisible from resume is paired with an
     * onInvisible on pause.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (getUserVisibleHint() && !isHidden()) {
            onInvisible();
        }
    }

    /**
     * The flag stops a second registration of the connectivity receiver. It is registered on the
     * activity, and unregisterReceiver uses the same activity.
     */
    private void registerReceiver() {
        if(!registerReceiver){
            IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            myReceiver = new ConnectionChangeReceiver();
            activity.registerReceiver(myReceiver, intentFilter);
            registerReceiver = true;
        }
    }

    private void unregisterReceiver(){
        if(registerReceiver){
            activity.unregisterReceiver(myReceiver);
            registerReceiver = false;
        }
    }

    private void onVisible() {
        // isShow must be set first, because checkPositionAndPlay returns at once while it is
        // false. The receiver is registered on the first visible pass and stays registered until
        // onDestroyView.
        isShow = true;
        checkPositionAndPlay(paramter);
        registerReceiver();
    }

    /**
     * Stops all playback but keeps playPosition. With playing false, the next check can start the
     * same row again.
     */
    private void onInvisible() {
        JCVideoPlayer.releaseAllVideos();
        getGifManager().stopGifs();
        playing = false;
        isShow = false;
    }

    /**
     * Clearing gifLoopHandler removes any pending loop step, so the GIF loop stops with the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recoverSettings();
        unregisterReceiver();
        gifLoopHandler.removeCallbacksAndMessages(null);
    }

    public void recoverSettings() {

    }

    /**
     * Adds one to commentnum for each row whose id equals commentNewId and redraws the list. This
     * is the same update as the REFRESH event.
     */
    @Override
    protected void noNetworkClick() {
        List<TTNews> ttNewsList = (List<TTNews>) adapter.getDataList();
        for(TTNews ttNews : ttNewsList){
            if (commentNewId.equals(ttNews.id)) {
                ttNews.commentnum++;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Handles messages posted to this class: menu setup, scroll to top with refresh, reload on
     * reconnect, comment count updates and ordered GIF parts.
     */
    @Override
    protected void onNotifyThisClass(final EventMessage message) {
        switch (message.getType()) {
            case NOTIFY_INIT:
                // The menu item is read from the message under the key "min".
                initAttr((Menu) message.getData("min"));
                break;
            case TOP:
                // Scrolls to the first row and then refreshes through swipeToRefresh, which has
                // its own offline check.
                list_view.setSelection(0);
                swipeToRefresh();
                break;
            case NETWORD_CONNECTED:
                // Reloads only when the fragment is visible, so hidden pages do not all fetch when
                // the connection comes back.
                if (isVisibleToUser()) {
                    layout_swipe_refresh.setRefreshing(true);
                    initData();
                }
                break;
            case REFRESH:
                List<TTNews> ttNewsList = (List<TTNews>) adapter.getDataList();
                for(TTNews ttNews : ttNewsList){
                    if (commentNewId.equals(ttNews.id)) {
                        ttNews.commentnum++;
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            // Parts of one GIF set are grouped by gif.id. The first part creates the list, and a
            // set with totalCount 1 starts at once. Later parts are appended, and when the count
            // reaches totalCount the loop starts. Example: for totalCount 3, the third part makes
            // the size 3, which equals 3, so looping begins. Extra parts with the same id make the
            // list longer than totalCount and start no new loop.
            case PLAY_GIF_ORDER:
                /*顺序播放GIF图*/
                PlayGif gif = (PlayGif) message.getData("PlayGif");
                if (gifMap.size() > 0) {
                    /*map有内容*/
                    if(gifMap.get(gif.id) != null && gifMap.get(gif.id).size() > 0){
                        gifMap.get(gif.id).add(gif);
                        if(gifMap.get(gif.id).size() == gif.totalCount){
                            LoopPlayGif(gifMap.get(gif.id));
                        }
                    }else {
                        // Handles a new id in the same way as the empty-map branch below.
                        ArrayList<PlayGif> gifs = new ArrayList<>();
                        gifs.add(gif);
                        gifMap.put(gif.id, gifs);
                        if (gif.totalCount == 1) {
                            gif.drawable.start();
                        }
                    }
                } else {
                    ArrayList<PlayGif> gifs = new ArrayList<>();
                    gifs.add(gif);
                    gifMap.put(gif.id, gifs);
                    if (gif.totalCount == 1) {
                        gif.drawable.start();
                    }
                }
                break;
        }
    }

    /**
     * 循环播放GIF动画
     * */
    private void LoopPlayGif(ArrayList<PlayGif> value) {
        // Starts the loop at part 1. loopPlay uses indexes that start at 1.
        loopPlay(value, 1);
    }

    /**
     * Plays part i (1-based). After that part's duration it stops the part and moves to the next
     * through LoopPlayContral. Example: durations 500 and 800 play part 1 for 500 ms, part 2 for
     * 800 ms, then part 1 again.
     */
    private void loopPlay(ArrayList<PlayGif> value, int i) {
        GifDrawable drawable = value.get(i - 1).drawable;
        drawable.start();

        gifLoopHandler.postDelayed(() -> {
            drawable.stop();
            LoopPlayContral(value, i);
        }, value.get(i - 1).duration);
    }

    /**
     * Chooses the next part and schedules it through loopPlay, so each step stays on
     * gifLoopHandler.
     */
    private void LoopPlayContral(ArrayList<PlayGif> value, int i) {
        int next = i + 1;
        // The index wraps after the last part. For example 3 of 3 becomes next 4, which wraps
        // to 1, so the set loops forever.
        loopPlay(value, next > value.size() ? 1 : next);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    boolean onFling = false;
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        onFling = false;
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        onFling = true;
        return false;
    }

    /**
     * On each connectivity broadcast, leaving Wi-Fi stops all playback, resets every marker and
     * calls checkConnection. Being on Wi-Fi with rows loaded runs the autoplay check again, which
     * still returns while the fragment is hidden.
     */
    class ConnectionChangeReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            if(!NetworkUtils.getInstance().isWifi(activity.getApplicationContext())){
                JCVideoPlayer.releaseAllVideos();
                getGifManager().stopGifs();
                playing = false;
                playPosition = -1;
                mCurrentPlayItem = null;
                NetworkUtils.getInstance().checkConnection(context);
            }else{
                if(adapter.getDataList() != null && adapter.getDataList().size() > 0){
                    checkPositionAndPlay(paramter);
                }
            }
        }
    }
}

/*
 * Shows one news article and everything around it: header image, HTML body, tags, related news,
 * author card, ad, vote page and the first comments. onCreate resolves the article from a
 * deep-link id, a jump_id extra or a detailurl extra. getDetailUrl turns an id into a detail URL,
 * initData downloads the JSON, and initDataSuccess fills the shared fields (id, title, newsDatas,
 * toSub, ...) and then starts many independent requests whose callbacks update their own views in
 * any order. Actions that need login store a request code in the inherited field what and are
 * resumed by loginSuccess. A bound music service decides whether a listen button appears.
 */
package com.velvoto.titan.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.ttj.android.ApiSign;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.subscribe.SubListActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.autolayout.utils.AutoUtils;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.CollectNews;
import com.velvoto.titan.bean.Comment;
import com.velvoto.titan.bean.MusicCategoryItem;
import com.velvoto.titan.bean.MusicListItemData;
import com.velvoto.titan.bean.NewComment;
import com.velvoto.titan.bean.NewsDetail;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.bean.ad.NewDetailAd;
import com.velvoto.titan.constants.Constants;
import com.velvoto.titan.fragment.NewHeadlinesFragment;
import com.velvoto.titan.fragment.NewsListFragment;
import com.velvoto.titan.fragment.recommend.RecommendFragment;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.jpush.JPushUtils;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.ReqeustUrlHaveFailInfoCallback;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.network.response.BaseResponseBean;
import com.velvoto.titan.service.MusicPlayerService;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.AdInfoUploadUtils;
import com.velvoto.titan.utils.CommonResultUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.DateUtil;
import com.velvoto.titan.utils.DbUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.HideSoftInputUtils;
import com.velvoto.titan.utils.HtmlFormatUtils;
import com.velvoto.titan.utils.ImageUtil;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LevelUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.MathUtils;
import com.velvoto.titan.utils.NewsDetailWebHtml;
import com.velvoto.titan.utils.PopupWindowUtils;
import com.velvoto.titan.utils.ProgressBarUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ScreenUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.StatusBarUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.CommentDialogFragment;
import com.velvoto.titan.view.CustomSlidingListenerScrollView;
import com.velvoto.titan.view.MyWebView;
import com.velvoto.titan.view.MyWebViewSimpleLisitener;
import com.velvoto.titan.zxing.DecodeImage;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Receives three kinds of input: clicks from the bottom and author bars, long-press image
 * callbacks from MyWebView (used for QR detection), and MusicPlayerService listener callbacks,
 * which are all left empty here.
 */
public class NewsDetailActivity extends BaseNonPercentActivity implements View.OnClickListener,
        MyWebView.LongClickCallBack, MusicPlayerService.MusicPlayerServiceListener {
    /**
     * Request codes handed to login(...) and compared against the inherited field what in
     * loginSuccess, so the action the user tapped before logging in runs afterwards; loginSuccess
     * resets what to -1 so a later login does not replay it.
     */
    private static final int WHAT_MARK = 1;
    private static final int WHAT_SUB = 3;
    private static final int WHAT_COMMENT = 4;
    private static final int WHAT_REWARD = 5;
    private static final int WHAT_NEWS_LIKE = 6;
    /**
     * Set the first time the ad block becomes visible while scrolling, so the exposure upload in
     * setNewDetailAd is sent at most once per activity instance.
     */
    private boolean mAdHasShow;
    private LinearLayout layout_header;
    /**
     * Article id as a string; null until initDataSuccess assigns it from newsDatas.id, and read by
     * nearly every follow-up request, log entry and navigation extra, so those must only run after
     * the article JSON has been parsed.
     */
    String id;
    String title;
    private String detailurl;
    /**
     * Counts initData network attempts and is never reset; the error callback retries while the
     * count is at most 3, so a first attempt plus three retries makes four requests before giving
     * up.
     */
    private int refresh_count = 0;
    private LinearLayout layout_content;
    private PopupWindowUtils su;
    private Handler mHandler;
    private boolean isNight;
    /**
     * Parsed article header; null until the first successful load, yet dereferenced by the author
     * card, subscription, collect and music code, which is why those paths are only started from
     * initDataSuccess or after it.
     */
    private CollectNews newsDatas;

    private DisplayMetrics metric;
    private RelativeLayout layout_title;
    private RelativeLayout pb_loading;
    private CustomSlidingListenerScrollView scroll_view;
    private ImageView iv_title;
    private ImageView iv_top_left;
    private ImageView iv_top_logo;
    private RelativeLayout layout_sub;
    private RelativeLayout layout_mark;
    private RelativeLayout layout_sub_2;
    private LinearLayout layout_sub_2_group;
    private TextView tv_comment_num;
    private RelativeLayout layout_comment_list_click;
    private RelativeLayout layout_comment_click;
    private RelativeLayout layout_share_click;
    private LinearLayout layout_sub_click;
    private LinearLayout layout_collect_click;
    private ImageView iv_top_right;
    /**
     * Pull-to-zoom state for the square header: mScaling is true while a downward drag is
     * enlarging it, and mFirstPosition is the touch Y recorded when the drag started at scroll
     * position 0.
     */
    private Boolean mScaling = false;
    private float mFirstPosition = 0;
    private ImageView iv_sub;
    private CheckBox cb_sub;
    private TextView tv_author_name;
    private TextView tv_author_desc;
    private ImageView iv_aughor_icon_2;
    private TextView tv_author_name_2;
    private TextView tv_author_info_2;
    private Button btn_commit;
    private ImageView iv_tag_send_comment;
    private LinearLayout layout_vote_group;
    private LinearLayout layout_comment_group;
    private ImageView iv_collect;
    private TextView tv_collect;
    private LinearLayout layout_hot_word;
    private Uri uri;
    private PopupWindow mSiqp;
    private com.google.zxing.Result result;
    /**
     * Toggle flag for the header-image popup: true after it is shown, false after a click
     * dismisses it.
     */
    private boolean is_showing;
    private PopupWindowUtils pwu;
    private ImageView iv_screen;
    private LinearLayout layout_bottom;
    /**
     * Screen width minus 7dp, computed once in initAttr; the article WebView is created 5dp wider
     * than this value.
     */
    private int screenWidth;
    private ServiceConnection musicPlayerServiceConnection;
    private MusicPlayerService musicPlayerService;
    private TextView tv_type;
    private TextView tv_name_author;
    private TextView tv_center_news;
    private TextView tv_original;
    private ImageView iv_stars_1;
    private ImageView iv_stars_2;
    private ImageView iv_stars_3;
    private ImageView iv_stars_4;
    private ImageView iv_stars_5;
    private TextView tv_score;
    private TextView tv_all_num;
    private TextView tv_reward_num;
    private String author;
    private List<NewsDetail> newsDetailDatas;
    private String shareurl;
    private String source;
    private LinearLayout layout_top_left;
    private ImageView iv_inclined;
    private int page = 0;
    private int return_code = 1;
    private MyWebView webView;
    /**
     * Index of the tapped image inside the filtered URL array passed to the image pager; if the
     * tapped URL is not found it keeps the value from an earlier tap, starting at 0.
     */
    private int position;
    private TextView tv_title;
    private String imgurl;
    private RelativeLayout layout_title_background;
    /**
     * Set only when onPause paused a non-null webView, so onResume can resume it without a null
     * check.
     */
    private boolean webViewIsPause;
    PopupWindow pwRemoveComment;
    private TextView tv_time;
    /**
     * Hot-word chip text size in sp and horizontal padding in dp; the padding also drives the
     * width estimate in getTextWidth.
     */
    private int hotWordSize = 13;
    private int hotWordPadingLeftRight = 13;
    private List<NewsDetail> datas;
    /**
     * Ids of authors the logged-in user subscribes to, refilled on each initMySub response and
     * compared against newsDatas.authorId.
     */
    private final Set<String> my_sub = new HashSet<>();
    private boolean is_sub = false;
    private String shareText;
    private TextView tv_mark;
    private LinearLayout ll_relation_news;
    private LinearLayout layout_relation_news_group;
    private TextView tv_news_like_num;
    private ImageView iv_news_like;
    private ImageView iv_no_comment;
    private TextView tv_top_logo;
    private RelativeLayout rl_details_advertising;
    private TextView tv_details_title_advertising;
    private TextView tv_details_advertising_name;
    private ImageView iv_details_advertising;
    private RelativeLayout rl_relation_news_more_news;
    private PopupWindow pwCopyPic;
    /**
     * Author subscription data parsed alongside newsDatas; its authorSubscribe value decides
     * whether the author card or the plain author name is shown, and its fields are logged and
     * passed to SubListActivity.
     */
    private Comment toSub;
    private View v_sub_2_background;
    private String columns;
    private String column_value;
    /**
     * Whether the article is in the user's favorites, from the server when logged in or the local
     * database otherwise; on_collect_click flips it after a successful change.
     */
    private boolean isCollect = false;
    private LinearLayout ll_no_comment;
    private final boolean CommentAble = true;
    private LinearLayout layout_voteNumber;
    private TextView tv_is_voting;

    private List<RelationNewsViewHolder> relationNewsViews;
    private LinearLayout ll_vote_container;
    private MyWebView webViewVote;
    private View layout_news_like;
    private ImageView iv_author_icon;
    /**
     * Set by the comment dialog's onSuccess so the following onDismiss does not log a cancel;
     * onDismiss resets it to false every time.
     */
    boolean commentSendDismiss = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before the view fields are filled, initAttr before init because
        // init reads metric, and noNetWorkManager must exist before setListener registers its
        // callback and before any load checks it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        StatusBarUtil.StatusBarLightMode(this);

        initAttr();
        // noNetWorkManager is inherited; it overlays the offline view on this container, and
        // initData/getDetailUrl return early while it reports showView() as true.
        noNetWorkManager = new NoNetWorkManager((ViewGroup) findViewById(R.id.news_detail_content_lyt));
        try {
            // Fills the view fields used below from the layout; an exception is only printed, so a
            // failure would surface later as a NullPointerException on the first field access.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        pwu = new PopupWindowUtils(this, 1);
        setOriginalDrawable();
        isNight = TTApp.getApp().getIsNight();
        init();
        // Content stays hidden behind the progress view until initNewsDetailDatas has rendered at
        // least one block.
        pb_loading.setVisibility(View.VISIBLE);
        scroll_view.setVisibility(View.GONE);
        setListener();
        uri = getIntent().getData();
        // Source priority: a deep link with an id query parameter, then a positive jump_id extra,
        // then a detailurl extra. For example a link ending in ?id=123 calls getDetailUrl(123); a
        // non-numeric id throws NumberFormatException here.
        if (uri != null && uri.getQueryParameter("id") != null) {
            int id = Integer.parseInt(uri.getQueryParameter("id"));
            getDetailUrl(id);
        } else {
            // A missing extra yields -1, so only positive ids go through getDetailUrl; 0 or a
            // missing value falls back to the detailurl extra.
            int id = getIntent().getIntExtra("jump_id", -1);
            if (id > 0) {
                getDetailUrl(id);
            } else {
                detailurl = getIntent().getStringExtra("detailurl");
                initData();
            }
        }
        // Either the service or the article can arrive first: if the article loaded earlier, the
        // call in initDataSuccess found no service and did nothing, so this callback enables the
        // music button once the binding completes.
        musicPlayerServiceConnection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                MusicPlayerService.LocalBinder radioServiceBinder = (MusicPlayerService.LocalBinder) service;
                musicPlayerService = radioServiceBinder.getService();
                if (newsDatas != null) {
                    enableMusicButton("" + newsDatas.id);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Clearing the connection here makes onDestroy skip unbindService.
                musicPlayerServiceConnection = null;
                musicPlayerService = null;
            }
        };

        // BIND_AUTO_CREATE starts the music service if it is not running; the binding is released
        // in onDestroy.
        bindService(new Intent(this, MusicPlayerService.class), musicPlayerServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Builds the vote page URL: news_id is signed by ApiSign, and every signed key/value pair is
     * appended as a query string, the first with "?" and the rest with "&". For keys a and b this
     * gives base?a=1&b=2. Order follows the HashMap's iteration order and values are appended as
     * they are.
     */
    private void initVoteWebView() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl urlEntity) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("news_id", id);
                HashMap<String, Object> sign_params = (HashMap<String, Object>) ApiSign.signed_params(params);
                Iterator<String> iterator = sign_params.keySet().iterator();
                StringBuilder voteUrl = new StringBuilder(UrlManager.get_news_vote());
                boolean isFirst = true;
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    if (isFirst) {
                        voteUrl.append("?");
                        voteUrl.append(next);
                        voteUrl.append("=");
                        voteUrl.append(sign_params.get(next));
                        isFirst = false;
                    } else {
                        voteUrl.append("&");
                        voteUrl.append(next);
                        voteUrl.append("=");
                        voteUrl.append(sign_params.get(next));
                    }
                }
                // Hands the finished URL to CommonResultUtils, which shows it in webViewVote
                // inside ll_vote_container; the same WebView later receives the user id through
                // jsBridge after a login.
                CommonResultUtils.webVoteUtils(ll_vote_container, webViewVote, NewsDetailActivity.this, getApplicationContext(), voteUrl.toString());


            }

            @Override
            public void failed() {

            }
        });
    }

    /**
     * metric holds the real pixel width used as the side of the square header and as the zoom
     * reset target.
     */
    private void initAttr() {
        metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = ScreenUtils.getScreenWidth(this) - DensityUtils.dip2px(7);
    }


    /**
     * Asks the service for tracks linked to this article; a non-empty list shows the listen
     * button, and its click opens MusicPlayerActivity with the article id under auto_play_music. A
     * null list leaves visibility unchanged, and nothing happens when the service is not bound
     * yet.
     */
    private void enableMusicButton(final String newsId) {
        if (musicPlayerService != null) {
            musicPlayerService.loadMusicByNewsId(newsId, new MusicPlayerService.LoadDataCallback<ArrayList<MusicListItemData>>() {
                        @Override
                        public void onSuccess(ArrayList<MusicListItemData> data) {
                            if (data != null) {
                                boolean ava = !data.isEmpty();
                                findViewById(R.id.layout_top_right).setVisibility(ava ? View.VISIBLE : View.GONE);

                                iv_top_right.setVisibility(ava ? View.VISIBLE : View.GONE);
                                if (ava) {
                                    iv_top_right.setImageResource(R.mipmap.ting_btn);
                                    iv_top_right.setOnClickListener(v -> {
                                        Intent intent = new Intent(NewsDetailActivity.this, MusicPlayerActivity.class);
                                        intent.putExtra("auto_play_music", newsId);
                                        startActivity(intent);


                                    });
                                }
                            }

                        }

                        @Override
                        public void onFailed(Exception e) {

                        }
                    }
            );
        }


    }


    /**
     * Sets up the header, disables every article action until initDataSuccess re-enables them (so
     * taps cannot run with a null id or newsDatas), sizes the header image as a screen-wide
     * square, and installs the pull-to-zoom touch handling.
     */
    private void init() {
        layout_header.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
        iv_top_left.setBackgroundResource(R.mipmap.top_arrow_back_red);
        tv_top_logo.setVisibility(View.GONE);
        iv_top_logo.setImageResource(R.mipmap.logo_titan);
        iv_top_logo.setVisibility(View.VISIBLE);
        // Black mask image shown behind popups and dialogs; startIvScreenAnim fades it in and out.
        iv_screen = ProgressBarUtils.createBlackBackgroundImage(this);
        iv_screen.setVisibility(View.GONE);

        tv_mark.setEnabled(false);
        layout_mark.setEnabled(false);
        layout_share_click.setEnabled(false);
        layout_sub_click.setEnabled(false);
        layout_comment_click.setEnabled(false);
        layout_comment_list_click.setEnabled(false);
        layout_news_like.setEnabled(false);
        layout_sub.setEnabled(false);
        tv_comment_num.setVisibility(View.GONE);
        iv_sub.setEnabled(false);

        tv_title.getPaint().setFakeBoldText(true);
        iv_title.setClickable(true);

        int width = ScreenUtils.getScreenWidth(this);
        layout_title.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        iv_title.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout_title.getLayoutParams();
        iv_title.setScaleType(ImageView.ScaleType.CENTER_CROP);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getWindowManager().getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout_title_background.setLayoutParams(params);
        iv_title = (ImageView) findViewById(R.id.iv_title);

        // First tap creates the image popup; later taps alternate between dismissing the stored
        // popup and showing a new one, driven by is_showing.
        iv_title.setOnClickListener(view -> {
            if (pwCopyPic == null) {
                is_showing = true;
                pwCopyPic = pwu.showNewDetailActivityPop(view, NewsDetailActivity.this, imgurl, iv_title, null, null);
            } else if (is_showing) {
                is_showing = false;
                pwCopyPic.dismiss();
            } else {
                is_showing = true;
                pwu.showNewDetailActivityPop(view, NewsDetailActivity.this, imgurl, iv_title, null, null);
            }
        });


        // layoutParams is the same object already set on layout_title, sized to the real pixel
        // width from metric so the header stays square.
        layoutParams.width = metric.widthPixels;
        layoutParams.height = metric.widthPixels;
        layout_title.setLayoutParams(layoutParams);


        // Pull-to-zoom trace: at scrollY 0 the first MOVE records mFirstPosition; dragging down
        // 100px gives distance 60, so header and image become widthPixels+60 square and the event
        // is consumed. A negative distance or a scrolled view falls through to return false, so
        // normal scrolling continues.
        scroll_view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ViewGroup.LayoutParams ll = layout_title.getLayoutParams();
                ViewGroup.LayoutParams rl = iv_title.getLayoutParams();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        if (!mScaling) {
                            //判断scrollview是否是最顶端
                            if (scroll_view.getScrollY() == 0) {
                                mFirstPosition = event.getY();// 滚动至顶部时记录位置，否则正常返回
                            } else {
                                break;
                            }
                        }

                        int distance = (int) ((event.getY() - mFirstPosition) * 0.6); // 滚动距离乘以一个系数
                        if (distance >= 0) { // 头部放大情况，记录滚动中的最新位置，后面对顶部进行高度判断
                            mScaling = true;
                            ll.width = metric.widthPixels + distance;
                            ll.height = metric.widthPixels + distance;
                            rl.width = metric.widthPixels + distance;
                            rl.height = metric.widthPixels + distance;
                            layout_title.setLayoutParams(ll);
                            iv_title.setLayoutParams(rl);
                            iv_title.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            return true; // 返回true表示已经完成触摸事件，不再处理
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        HideSoftInputUtils.hideSoftInput(NewsDetailActivity.this);
                        break;
                    // Runs replyImage on every release, even without a zoom; then the animation
                    // just moves between equal sizes.
                    case MotionEvent.ACTION_UP: // 手指离开后恢复头部高度
                        mScaling = false;
                        replyImage(); // 头部变高恢复动画
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Animates the header back to the metric width square over 200ms by interpolating with cVal
     * from 0 to 1. Example: from 1140 to 1080, cVal 0.5 gives 1140 - 60 * 0.5 = 1110. Image and
     * container get the same size each frame.
     */
    private void replyImage() {
        ViewGroup.LayoutParams ll = layout_title.getLayoutParams();
        ViewGroup.LayoutParams rl = iv_title.getLayoutParams();
        final float w = layout_title.getLayoutParams().width; // 头部宽度
        final float h = layout_title.getLayoutParams().height; // 头部高度
        final float newW = metric.widthPixels; // 恢复动画目标宽度
        final float newH = metric.widthPixels; // 恢复动画目标高度
        ValueAnimator anim = ObjectAnimator.ofFloat(0.0F, 1.0F);

        anim.setDuration(200);
        anim.addUpdateListener(animation -> {
            float cVal = (Float) animation.getAnimatedValue();
            ll.width = (int) (w - (w - newW) * cVal); // 回弹动画过程中逐渐恢复宽度
            ll.height = (int) (h - (h - newH) * cVal); // 回弹动画过程中逐渐减小高度
            layout_title.setLayoutParams(ll);
            rl.width = ll.width;
            rl.height = ll.height;
            iv_title.setLayoutParams(rl);
            layout_title.setLayoutParams(ll);
        });
        anim.start(); // 开始执行动画
    }

    /**
     * Routes the bar and author views to onClick and lets the offline overlay retry loading or
     * open the offline PDF reader.
     */
    private void setListener() {
        layout_top_left.setOnClickListener(this);
        layout_comment_list_click.setOnClickListener(this);
        layout_sub_click.setOnClickListener(this);
        layout_share_click.setOnClickListener(this);
        layout_comment_click.setOnClickListener(this);
        iv_no_comment.setOnClickListener(this);
        layout_collect_click.setOnClickListener(this);
        layout_sub.setOnClickListener(this);
        layout_sub_2_group.setOnClickListener(this);
        tv_mark.setOnClickListener(this);
        layout_mark.setOnClickListener(this);
        iv_sub.setOnClickListener(this);
        layout_news_like.setOnClickListener(this);
        rl_relation_news_more_news.setOnClickListener(this);
        noNetWorkManager.setNoNetworkCallback(new NoNetWorkManager.NoNetworkCallback() {

            @Override
            public void clickRefresh() {
                // The retry repeats the deep-link lookup when the screen was opened by a link;
                // otherwise it reloads detailurl, which is only set if an earlier getDetailUrl or
                // the detailurl extra provided it.
                if (uri != null && uri.getQueryParameter("id") != null) {
                    int id = Integer.parseInt(uri.getQueryParameter("id"));
                    getDetailUrl(id);
                } else {
                    initData();
                }
            }

            @Override
            public void clickGotoPdf() {
                IntentUtils.openPdfOffline(NewsDetailActivity.this);
            }
        });
    }

    /**
     * Loads the article JSON with a GET request; on success initDataSuccess renders it, on IO
     * error it retries through this same method until refresh_count passes 3 and then finishes the
     * offline view's loading state.
     */
    private void initData() {
        if (noNetWorkManager.showView()) return;
        // Clears any earlier content so a reload (retry, network reconnect or NOTIFY_INIT) does
        // not append a second copy of the blocks.
        if (datas == null) {
            datas = new ArrayList<NewsDetail>();
        } else {
            datas.clear();
            if (layout_content != null)
                layout_content.removeAllViews();
        }

        if (detailurl != null && (detailurl.indexOf("http://") == 0 || detailurl.indexOf("https://") == 0)) {
            refresh_count++;
            NetworkUtils.getInstance().get(detailurl, new CustomCallback() {
                @Override
                public void success(Call call, String json) {
                    initDataSuccess(json); // 数据加载成功处理
                }

                @Override
                public void error(Call call, IOException e) {
                    if (refresh_count <= 3) {
                        initData();
                    } else if (noNetWorkManager.isShow()) {
                        if (!noNetWorkManager.showView())
                            noNetWorkManager.loadFinish();
                    }
                }
            });
        }
    }

    /**
     * Central load step. It parses newsDatas and toSub, copies their fields, assigns id, logs and
     * reports the read, renders the content blocks, then fires the counts, collect, ad, related
     * news, comments, vote page and comment-permission requests. Their callbacks return
     * independently. A JSONException shows a toast and finishes the activity 2s later.
     */
    private void initDataSuccess(String json) {
        if (!noNetWorkManager.showView())
            noNetWorkManager.loadFinish();
        try {
            // A null or empty body parses nothing and leaves the loading view showing.
            if (json != null && !"".equals(json)) {
                JSONObject jsonObj = new JSONObject(json);
                newsDatas = JsonParserUtils.getNewsDatas(jsonObj);
                toSub = JsonParserUtils.getToSub(jsonObj);
                title = newsDatas.title;
                imgurl = newsDatas.imgurl;
                shareurl = newsDatas.shareurl;
                shareText = newsDatas.summary;
                author = newsDatas.authorName;
                source = newsDatas.source;
                columns = newsDatas.columns;
                column_value = newsDatas.column_value;
                // The assignment expression sets the id field before enableMusicButton runs; every
                // request started below reads this field, so it must be set here first.
                enableMusicButton(id = "" + newsDatas.id);
                // 保存阅读id记录
                EventMessage eventMessage = new EventMessage(EventType.SAVE_READ_NEWS_ID,
                        MainActivity.class, NewHeadlinesFragment.class, NewsListFragment.class);
                eventMessage.putData("id", id);
                EventPost.postMainThread(eventMessage);
                LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSDETAIL_VIEW,
                        LogValueFactory.createNewsdetailViewValue(id, title));
                upLoadRead();
                newsDetailDatas = JsonParserUtils.getNewsDetailDatas(jsonObj);
                initNewsDetailDatas(newsDetailDatas);
                // One of three fixed source names shows a matching original-content badge; any
                // other source leaves tv_original as the layout defines it.
                if (source.equals("体坛Plus")) {
                    tv_original.setVisibility(View.VISIBLE);
                    tv_original.setText("体坛+原创");
                } else if (source.equals("体坛周报")) {
                    tv_original.setVisibility(View.VISIBLE);
                    tv_original.setText("体坛周报原创");
                } else if (source.equals("足球周刊")) {
                    tv_original.setVisibility(View.VISIBLE);
                    tv_original.setText("足球周刊原创");
                }
                // When authorSubscribe is "1" the author card from showSubLayout shows the name,
                // so the plain author text is hidden; both branches show the publish time.
                if (!toSub.authorSubscribe.equals("1")) {
                    CommonUtils.showTodayTime(newsDatas.newstime, tv_time, 1);
                    tv_name_author.setVisibility(View.VISIBLE);
                    tv_name_author.setText(author);
                } else {
                    CommonUtils.showTodayTime(newsDatas.newstime, tv_time, 1);
                    tv_name_author.setVisibility(View.GONE);
                }
                ///文章类别
                tv_type.setText(newsDatas.columns);
                // false only loads the like count and state; the same method liking right away is
                // used after a login.
                is_news_liked(false);
                // 初始化对应的评论数量
                initTopCommentNum();
                // 初始化收藏状态
                initBtnCollect();
                // 初始化广告
                if (SPUtils.getInstance().getAdState() == 1 && SPUtils.getInstance().getNewsAdState() == 1
                        && "ttplus".equals(SPUtils.getInstance().getNewsAdSource())) {
                    initAdvertising();
                } else {
                    rl_details_advertising.setVisibility(View.GONE);
                }
                // 初始化相关新闻
                initRelationNews();
                // 初始化评论
                initCommentData();
                // 初始化投票
                initVoteWebView();
                //初始化评论状态
                CheckNewsCommentAble(id);

                // 阅读任务
                LevelUtils.readTask(id);

                // Re-enables the controls disabled in init now that id, title and newsDatas are
                // set.
                layout_comment_list_click.setEnabled(true);
                layout_comment_click.setEnabled(true);
                layout_share_click.setEnabled(true);
                layout_sub.setEnabled(true);
                layout_sub_click.setEnabled(true);
                iv_sub.setEnabled(true);
                layout_news_like.setEnabled(true);
                tv_mark.setEnabled(true);
                layout_mark.setEnabled(true);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.getInstance().makeToast("这篇文章跑丢了，建议您先欣赏下一篇");
            // Stored in mHandler so onDestroy can cancel the delayed finish if the activity is
            // destroyed first.
            mHandler = new Handler();
            mHandler.postDelayed(NewsDetailActivity.this::finish, 2000);
        }

    }

    /**
     * Asks whether this article accepts comments and stores the answer in the static
     * Constants.CAN_COMMENT and CANT_COMMEN_INFO, which onClick checks before opening the comment
     * dialog. Any nonzero commpent_able allows commenting. A failure or a non-success type leaves
     * the previous values, possibly from another article.
     */
    public void CheckNewsCommentAble(String id) {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl urlEntity) {
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                        TTApp.getApp().initEntity.getApp().getUrls().getCommpent_able(),
                        new RequestUrlCallback<String>() {
                            @Override
                            public void success(String s) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    if ("success".equals(jsonObject.optString("type"))) {
                                        JSONObject contentObject = jsonObject.optJSONObject("content");
                                        if (contentObject != null) {
                                            int able = contentObject.optInt("commpent_able");
                                            Constants.CANT_COMMEN_INFO = contentObject.optString("msg");
                                            Constants.CAN_COMMENT = able != 0;

                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();

                                }
                            }

                            @Override
                            public void failed() {

                            }
                        },
                        "docid", id);
            }

            @Override
            public void failed() {

            }
        });
    }

    /**
     * Requests the in-article ad with fixed parameter values, the article id and the device id,
     * and passes the parsed result to setNewDetailAd.
     */
    private void initAdvertising() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl urlEntity) {
                String ad_detail_url = TTApp.getApp().initEntity.getApp().getUrls().getAdvertisement_info();

                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                        ad_detail_url, new RequestUrlCallback<String>() {
                            @Override
                            public void success(String s) {
                                NewDetailAd newDetailAd = JsonParserUtils.getNewDetailAdInfo(s);
                                setNewDetailAd(newDetailAd);
                            }

                            @Override
                            public void failed() {

                            }
                        },
                        "input_goal", "2",
                        "mobile_type", "2",
                        "news_id", id,
                        "dev_id", NetworkUtils.getInstance().getDeviceId(context)
                );
            }

            @Override
            public void failed() {

            }
        });
    }

    /**
     * Shows the ad only when it has a non-empty URL. A click logs, routes by host substring to one
     * of three shopping apps (each only if installed), else opens TTVedioActivity when web_open is
     * 0 or an external viewer otherwise, then uploads a click record (action 2). Scrolling the
     * block into view uploads an exposure record (action 1) once.
     */
    private void setNewDetailAd(NewDetailAd newDetailAd) {
        if (newDetailAd != null && !TextUtils.isEmpty(newDetailAd.url)) {
            tv_details_title_advertising.setText(newDetailAd.ad_title);
            tv_details_advertising_name.setText(newDetailAd.ad_masters_name);
            GlideUtils.loadImageView(this, newDetailAd.imgurl, iv_details_advertising);
            rl_details_advertising.setOnClickListener(view -> {
                LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSDETAIL_AD,
                        LogValueFactory.createNewsdetailAdValue(id, title, newDetailAd.ad_title));
                if (newDetailAd.url.contains("jd.com")) {
                    jumpToJd(newDetailAd);
                } else if (newDetailAd.url.contains("taobao.com")) {
                    jumpToTaoBao(newDetailAd);
                } else if (newDetailAd.url.contains("tmall.com")) {
                    jumpToTm(newDetailAd);
                } else {
                    if (newDetailAd.web_open == 0) {
                        TTVedioActivity.toTTVedioActivity(this, "", newDetailAd.url, 0);
                    } else {
                        if (newDetailAd.url != null && newDetailAd.url.trim().length() > 0) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(newDetailAd.url));
                            // resolveActivity avoids ActivityNotFoundException when no installed
                            // app handles the URL; in that case the click only logs and uploads.
                            if (intent.resolveActivity(getPackageManager()) != null) {
                                startActivity(intent);
                            }

                        }
                    }
                }
                AdInfoUploadUtils.unLoadAdInfo(String.valueOf(newDetailAd.ad_id), newDetailAd.ad_source, 2, context);
            });


            rl_details_advertising.setVisibility(View.VISIBLE);
        } else {
            rl_details_advertising.setVisibility(View.GONE);
        }
        // rc is the output rectangle for getLocalVisibleRect on every scroll; that call is true
        // while any part of the ad block is on screen.
        Rect rc = new Rect();
        scroll_view.getHitRect(rc);
        scroll_view.setOnScrollListener(scrollY -> {
            if (rl_details_advertising.getLocalVisibleRect(rc) && !mAdHasShow) {
                AdInfoUploadUtils.unLoadAdInfo(String.valueOf(newDetailAd.ad_id),
                        newDetailAd.ad_source, 1, context);
                mAdHasShow = true;
            }

        });

    }



    /**
     * Only acts when the app package is installed. The item id comes from the ad URL's id query
     * parameter and is wrapped as a JSON action in the app's own URI scheme. A missing parameter
     * puts "item:id=null" into the JSON.
     */
    private void jumpToTm(NewDetailAd newDetailAd) {
        if(checkPackage(this,"com.tmall.wireless")){
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            String id = Uri.parse(newDetailAd.url).getQueryParameter("id");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("action","item:id="+id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            intent.setData(Uri.parse("tmall://tmallclient/?"+jsonObject));
            startActivity(intent);
        }
    }

    /**
     * Only acts when the app package is installed. skuId is the text between "com/" and the last
     * five characters; for .../com/12345.html that is 12345, with ".html" removed. It is inserted
     * into a fixed percent-encoded JSON template for the app's URI scheme.
     */
    private void jumpToJd(NewDetailAd newDetailAd) {
        if (checkPackage(this, "com.jingdong.app.mall")) {
            String skuId = newDetailAd.url.substring(newDetailAd.url.indexOf("com/") + 4,newDetailAd. url.length() - 5);
            String url = "openapp.jdmobile://virtual?params=%7B%22sourceValue%22:%220_productDetail_97%22,%22des%22:%22productDetail%22,%22skuId%22:%22" + skuId + "%22,%22category%22:%22jump%22,%22sourceType%22:%22PCUBE_CHANNEL%22%7D";
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }

    /**
     * 跳转淘宝
     */

    private void jumpToTaoBao(NewDetailAd newDetailAd) {
        // Opens the ad URL directly in the app's detail activity through an explicit component,
        // and only when its package is installed.
        if (checkPackage(this, "com.taobao.taobao")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(newDetailAd.url));//商品地址
            intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
            startActivity(intent);
        }
    }

    /**
     * 检查应用是否已安装
     */


    public static boolean checkPackage(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 上传阅读数据
     */
    private void upLoadRead() {
        int type = 1;
        int fromid = 1;
        String userid = SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "";
        NetworkUtils.getInstance().upLoadNewsLog(id, userid, type, fromid, context);
    }

    /**
     * 初始化相关新闻
     */
    private void initRelationNews() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl urlEntity) {
                String relation_news_url = TTApp.getApp().initEntity.getApp().getUrls().getRelation_news();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                        relation_news_url, new RequestUrlCallback<String>() {
                            @Override
                            public void success(String s) {
                                initRelationNewsSuccess(s);
                            }

                            @Override
                            public void failed() {

                            }
                        }, "newsid", id);
            }

            @Override
            public void failed() {

            }
        });
    }

    /**
     * Rebuilds the related list from scratch on each response. An empty or unparsable list hides
     * the whole section. Otherwise one row is added per item, and the "more in this channel"
     * banner appears only when both columns and column_value are non-empty.
     */
    private void initRelationNewsSuccess(String json) {
        layout_relation_news_group.removeAllViews();
        if (relationNewsViews == null) {
            relationNewsViews = new ArrayList<>();
        } else {
            relationNewsViews.clear();
        }
        List<TTNews> list = JsonParserUtils.getRelationNewsListDatas(json);
        if (list != null && list.size() > 0) {

            if (!column_value.isEmpty() && column_value.length() > 0 && !columns.isEmpty() && columns.length() > 0) {
                String generalText = "进入" + columns + "频道阅读更多原创文章";
                SpannableString sp = new SpannableString(generalText);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xffff3334);
                // The colored span starts after the two-character prefix and covers the column
                // name, so a name of length 3 colors characters 2 to 5.
                sp.setSpan(foregroundColorSpan, 2, columns.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_center_news.setText(sp);
                rl_relation_news_more_news.setVisibility(View.VISIBLE);
            } else {
                rl_relation_news_more_news.setVisibility(View.GONE);
            }

            for (int i = 0; i < list.size(); i++) {
                relationNewsViews.add(new RelationNewsViewHolder(list, i));
                layout_relation_news_group.addView(relationNewsViews.get(i).getView());

            }
        } else {
            ll_relation_news.setVisibility(View.GONE);
        }

    }

    /**
     * One related-news row: inflates the item layout, fills its fields through InitViewByIdUtils,
     * then sets badges and the click target from the item's type.
     */
    public class RelationNewsViewHolder {
        private final View view;
        private ImageView iv_title;
        private TextView tv_title;
        private TextView tv_publish_time;
        private TextView tv_comment_num;
        private ImageView iv_tag;
        private TextView gallary_tag;
        private ImageView play_tag;
        private View layout_bg;

        public RelationNewsViewHolder(List<TTNews> list, int i) {
            this.view = getLayoutInflater().inflate(R.layout.list_item_relation_news, layout_relation_news_group, false);
            try {
                InitViewByIdUtils.init(this, this.view);
            } catch (Exception e) {
                e.printStackTrace();
            }

            initRelationNewsView(list, i);
        }

        private void initRelationNewsView(List<TTNews> list, int i) {
            TTNews news = list.get(i);
            String type = news.type;

            // Type "2" opens another article, "4" a gallery with the picture count shown, "5" a
            // video and "10" a live page after opening the XMPP connection. Other types get no
            // click listener and keep the inflated badge state. Ids are parsed with
            // Integer.parseInt, so a non-numeric id throws on click.
            switch (type) {
                case "2":
                    play_tag.setVisibility(View.GONE);
                    gallary_tag.setVisibility(View.GONE);
                    layout_bg.setOnClickListener(view -> {
                        recordClick(news.id, news.title);
                        saveReadNewsId(news.id);
                        Intent intent = new Intent(NewsDetailActivity.this, NewsDetailActivity.class);
                        intent.putExtra("jump_id", Integer.parseInt(news.id));
                        startActivity(intent);

                    });
                    break;
                case "4":
                    play_tag.setVisibility(View.GONE);
                    gallary_tag.setVisibility(View.VISIBLE);
                    gallary_tag.setText("" + news.picnum);
                    layout_bg.setOnClickListener(view -> {
                        recordClick(news.id, news.title);
                        saveReadNewsId(news.id);
                        Intent intent = new Intent(NewsDetailActivity.this, ImagePagerActivity.class);
                        intent.putExtra("jump_id", Integer.parseInt(news.id));

                        startActivity(intent);
                    });
                    break;
                case "5":
                    play_tag.setVisibility(View.VISIBLE);
                    gallary_tag.setVisibility(View.GONE);
                    layout_bg.setOnClickListener(view -> {
                        recordClick(news.id, news.title);
                        saveReadNewsId(news.id);
                        VideoDetailActivity.toVideoDetailActivity(NewsDetailActivity.this, Integer.parseInt(news.id));
                    });
                    break;
                case "10":
                    play_tag.setVisibility(View.VISIBLE);
                    gallary_tag.setVisibility(View.GONE);
                    layout_bg.setOnClickListener(view -> {
                        recordClick(news.id, news.title);
                        saveReadNewsId(news.id);
                        XmppConnection.getInstance().openConnectionAndLogin();
                        Intent intent = new Intent(NewsDetailActivity.this, NewsLiveActivity.class);
                        intent.putExtra("liveid", news.id);
                        startActivity(intent);
                    });
                    break;
            }

            GlideUtils.loadRoundedCornersImageView(NewsDetailActivity.this, news.thumbnail, iv_title, 4);
            tv_title.setText(news.title);
            tv_publish_time.setText(DateUtil.getTimeFormatText(news.newstime));
            // This row's tv_comment_num field shows the author name.
            tv_comment_num.setText(news.authorName);
        }

        /**
         * Logs the click with both the current article's id and title (through the outer instance)
         * and the clicked item's id and title.
         */
        private void recordClick(String id, String title) {
            LogModel.getInstance().putLogToDb(NewsDetailActivity.this.context, LogIdEnum.NEWSDETAIL_RELATENEWS,
                    LogValueFactory.createNewsdetailRelatenewsValue(NewsDetailActivity.this.id, NewsDetailActivity.this.title, id, title));
        }

        public View getView() {
            return view;
        }

    }

    /**
     * Clears layout_content and renders each block in list order; the loading view is swapped for
     * the content only when the list is non-empty, so an empty list leaves the progress view
     * showing.
     */
    private void initNewsDetailDatas(List<NewsDetail> newsDetailDatas) {
        layout_content.removeAllViews();
        if (newsDetailDatas != null && newsDetailDatas.size() > 0) {
            for (int i = 0; i < newsDetailDatas.size(); i++) {
                NewsDetail data = newsDetailDatas.get(i);

                initContentType(data, data.contenttype);
            }
            for (int i = 0; i < layout_content.getChildCount(); i++) {

            }
            pb_loading.setVisibility(View.GONE);
            scroll_view.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Content type codes: 1 sets the title, 3 sets up the author card and subscription state, 5
     * loads the header image, 8 adds the HTML body WebView, 16 builds tag chips and 18 adds the
     * related-news block. Other codes are skipped. Only types 8 and 18 append to layout_content,
     * so their order follows the list.
     */
    private void initContentType(NewsDetail newDetail, int type) {
        switch (type) {
            case 1:
                tv_title.setText(newDetail.content);
                break;
            case 3:
                showSubLayout();
                // Both set_cb_sub_checked and initMySub set cb_sub from separate requests;
                // whichever response arrives last decides the checkbox.
                set_cb_sub_checked();
                initMySub();
                break;
            case 5:
                GlideUtils.loadSquareImageView(this, newDetail.content, iv_title);
                break;
            case 8:
                initContentWebView(newDetail);
                break;
            case 16:
                initHotWord(newDetail);
                break;
            case 18:
                initAboutNews(newDetail);

                break;
        }

    }

    /**
     * When the author is subscribable, fills both author cards. After 500ms it sizes the second
     * card's background to the group height minus 26dp with a 12dp top margin, then hides that
     * card. The delay lets the group be laid out first, since getHeight() is 0 before layout.
     */
    private void showSubLayout() {
        if ("1".equals(newsDatas.authorSubscribe)) {
            layout_sub.setVisibility(View.VISIBLE);
            GlideUtils.loadCircleImageView(this, newsDatas.authorHeadImage, iv_author_icon);
            tv_author_name.setText(newsDatas.authorName);
            tv_author_desc.setText(newsDatas.autohrDescription);
            GlideUtils.loadCircleImageView(this, newsDatas.authorHeadImage, iv_aughor_icon_2);
            tv_author_name_2.setText(newsDatas.authorName);
            // Falls back to the description when the signature is null or empty.
            tv_author_info_2.setText(newsDatas.authorSignature != null && !"".equals(newsDatas.authorSignature) ? newsDatas.authorSignature : newsDatas.autohrDescription);
            new Handler().postDelayed(() -> {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layout_sub_2_group.getHeight() - DensityUtils.dip2px(26));
                params.setMargins(0, DensityUtils.dip2px(12), 0, 0);
                v_sub_2_background.setLayoutParams(params);
                layout_sub_2.setVisibility(View.GONE);
            }, 500);

        } else {
            layout_sub.setVisibility(View.GONE);
            layout_sub_2.setVisibility(View.GONE);
        }

    }

    /**
     * For logged-in users, fetches every subscribed editor, caches the set in TTApp and checks the
     * box when the set contains this article's author. An empty response or a null authorId
     * unchecks it. Logged-out users get no request and keep the default state.
     */
    private void initMySub() {
        if (!SPUtils.getInstance().isLogin()) {
            return;
        }
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(final RequestUrl urlEntity) {
                String geteditor_all_url = TTApp.getApp().initEntity.getApp().getUrls().getEditorsall();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                        geteditor_all_url, new RequestUrlCallback<String>() {
                            @Override
                            public void success(String s) {
                                my_sub.clear();
                                if (urlEntity != null && !"".equals(urlEntity)) {

                                    Set<String> set = JsonParserUtils.getEditorSallList(s);
                                    if (set != null && set.size() > 0) {
                                        my_sub.addAll(set);
                                        TTApp.getApp().set_my_sub(my_sub);
                                    }
                                }
                                if (my_sub != null && my_sub.size() > 0 && newsDatas.authorId != null) {
                                    boolean is_contain = false;
                                    for (Iterator<String> key = my_sub.iterator(); key.hasNext(); ) {
                                        String next = key.next();
                                        if (newsDatas.authorId.equals(next)) {
                                            is_contain = true;
                                            break;
                                        }
                                    }
                                    cb_sub.setChecked(is_contain);
                                } else {
                                    cb_sub.setChecked(false);
                                }
                            }

                            @Override
                            public void failed() {

                            }
                        }, "userid", SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()));
            }

            @Override
            public void failed() {

            }
        });

    }


    private void initContentWebView(NewsDetail data) {
        String htmlData = data.content;
        initContentWebView(htmlData);
    }

    /**
     * Creates the body WebView 5dp wider than screenWidth, that is screen width minus 2dp. The
     * body fragment is wrapped by NewsDetailWebHtml and loaded with a null base URL. It is added
     * to layout_content, and the listener handles image taps, reloads and links to offline PDF,
     * purchase and author pages.
     */
    private void initContentWebView(String htmlData) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth + DensityUtils.dip2px(5), ViewGroup.LayoutParams.WRAP_CONTENT);
        // The application context is used for the WebView and this activity for long-press
        // callbacks; only the last created WebView is kept in webView for pause, resume and
        // cleanup.
        webView = new MyWebView(getApplicationContext(), this);
        webView.setLayoutParams(params);
        htmlData = NewsDetailWebHtml.getHtmlData(htmlData);
        webView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
        webView.setWebViewClient(new MyWebviewClient());
        layout_content.addView(webView);
        View last_child_view = layout_content.getChildAt(layout_content.getChildCount() - 1);
        if (last_child_view != webView) {
            layout_content.addView(webView);
        }
        // Final copy of the wrapped HTML so refreshWeb can reload exactly what was first shown.
        final String finalHtmlData1 = htmlData;
        webView.setMyWebViewListener(new MyWebViewSimpleLisitener(this) {
            @Override
            public void openImage(String clickImgUrl, String[] image_urls) {
                Intent intent = new Intent();
                int count = 0;
                for (int i = 0; i < image_urls.length; i++) {
                    if (image_urls[i].startsWith("http")) {
                        count++;
                    }
                }
                String[] tempUrls = new String[count];
                int index = 0;
                for (int i = 0; i < image_urls.length; i++) {
                    if (image_urls[i].startsWith("http")) {
                        tempUrls[index] = image_urls[i];
                        index++;
                    }
                }
                for (int i = 0; i < count; i++) {
                    if (tempUrls[i].equals(clickImgUrl)) {
                        position = i;

                    }
                }

                intent.setClass(NewsDetailActivity.this, NewsDetailImagePagerActivity.class);

                intent.putExtra("image_urls", tempUrls);
                intent.putExtra("position", position);
                startActivity(intent);

            }


            @Override
            public void refreshWeb(WebView webView) {
                webView.loadDataWithBaseURL(null, finalHtmlData1, "text/html", "UTF-8", null);
            }

            @Override
            public void openMyLocalPress() {
                IntentUtils.openPdfOffline(NewsDetailActivity.this);
            }

            @Override
            public void openBuyTB() {
                IntentUtils.openBuyT(NewsDetailActivity.this);

            }

            @Override
            public void authorPage(String authorId) {
                IntentUtils.openEditorInfo(NewsDetailActivity.this, authorId);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                WebView childWebView = new WebView(getApplicationContext());
                view.addView(childWebView);
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(childWebView);
                resultMsg.sendToTarget();
                childWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        TTVedioActivity.toTTVedioActivity(NewsDetailActivity.this, null, url);
                        return true;
                    }
                });
                return true;
            }
        });
    }

    /**
     * Turns a numeric article id into its detail URL by posting to the news_one endpoint with the
     * id appended. A "success" response stores content.detailurl, shows the loading view again and
     * calls initData. Other response types are ignored, and a network failure only finishes the
     * offline view's loading state.
     */
    public void getDetailUrl(int id) {
        if (noNetWorkManager.showView()) return;
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl urlEntity) {
                String url = TTApp.getApp().initEntity.getApp().getUrls().getNews_one() + id;
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if ("success".equals(jsonObject.optString("type"))) {
                                JSONObject json = jsonObject.optJSONObject("content");
                                // A missing content object makes json null here, and the resulting
                                // NullPointerException is not caught by the JSONException handler.
                                detailurl = json.optString("detailurl");
                                pb_loading.setVisibility(View.VISIBLE);
                                scroll_view.setVisibility(View.GONE);
                                initData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed() {
                        if (noNetWorkManager.isShow()) {
                            if (!noNetWorkManager.showView())
                                noNetWorkManager.loadFinish();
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
    public void onLongClickCallBack(String clickImageUrl) {
        MyAsyncTask myAsyncTask = new MyAsyncTask();
        myAsyncTask.execute(clickImageUrl);
    }

    /**
     * Written by decodeImage on the AsyncTask worker and read in onPostExecute on the main thread;
     * AsyncTask makes the background result visible to onPostExecute.
     */
    private boolean isQR;

    /**
     * Downloads the bitmap and runs the QR decoder, storing the decoded result in the result field
     * for goIntent. Download or decode exceptions are only printed; isQR reflects whether result
     * is non-null after the attempt.
     */
    private boolean decodeImage(String clickImageUrl) {
        /**先进行下载再解析*/
        try {

            result = DecodeImage.handleQRCodeFormBitmap(
                    ImageUtil.getBitmapFromUrl(
                            clickImageUrl));
        } catch (Exception e) {
            e.printStackTrace();
        }
        isQR = result != null;
        return isQR;
    }

    /**
     * Runs the download and decode in doInBackground and shows the QR popup on the main thread
     * when a code was found.
     */
    public class MyAsyncTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... clickImageUrl) {
            decodeImage(clickImageUrl[0]);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (isQR) {
                showIdentifyQrPop();
            }

        }
    }

    /**
     * Builds the QR popup once from the remove-comment layout with the report entry hidden and the
     * confirm text changed, then only re-shows it when not already showing. Both buttons and the
     * dismiss listener fade the mask, so back and outside taps clear it too.
     */
    private void showIdentifyQrPop() {
        if (mSiqp == null) {
            View inflate = getLayoutInflater().inflate(R.layout.popup_window_remove_comment, null);
            mSiqp = new PopupWindow(inflate,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView tv_report = (TextView) inflate.findViewById(R.id.tv_report);
            TextView tv_yes = (TextView) inflate.findViewById(R.id.tv_yes);
            TextView tv_no = (TextView) inflate.findViewById(R.id.tv_no);
            tv_report.setVisibility(View.GONE);
            tv_yes.setText("识别图中二维码");
            tv_yes.setTextColor(getResources().getColor(R.color.color_374a70));
            tv_no.setTextColor(getResources().getColor(R.color.ttplus_red));
            tv_yes.setOnClickListener(v -> {
                goIntent();
                mSiqp.dismiss();
                startIvScreenAnim(false);
            });
            tv_no.setOnClickListener(v -> {
                mSiqp.dismiss();
                startIvScreenAnim(false);
            });
            mSiqp.setOnDismissListener(() -> {

                startIvScreenAnim(false);
            });

            // 设置弹出窗体可点击
            mSiqp.setFocusable(true);
            mSiqp.setAnimationStyle(R.style.PopupWindowAnim);
            // 点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他控件变化等操作
            mSiqp.setBackgroundDrawable(new BitmapDrawable());
            // 设置点击popupwindow外屏幕其它地方消失
            mSiqp.setOutsideTouchable(true);
            mSiqp.showAtLocation(iv_title, Gravity.BOTTOM, 0, 0);
            startIvScreenAnim(true);
        } else if (!mSiqp.isShowing()) {
            mSiqp.showAtLocation(iv_title, Gravity.BOTTOM, 0, 0);
            startIvScreenAnim(true);
        }

    }

    public void goIntent() {
        // The decoded text becomes a view intent; text that no app can open raises
        // ActivityNotFoundException, which is swallowed.
        Uri uri = Uri.parse(result.toString());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent); //启动浏览器
        } catch (ActivityNotFoundException e) {
            // the code holds plain text, not an address that an app opens
        }
    }


    /**
     * Intercepts every link in the article body and always returns true, so the article WebView
     * never navigates away from its content. Links with share1 or os_news open another article;
     * all other links open in TTVedioActivity.
     */
    class MyWebviewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("share1") || url.contains("os_news")) {
                String targetUrlType = url.contains("share1.") || url.contains("os_news") ?
                        url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf(".")) : url.substring(url.lastIndexOf("/") + 1, url.length() - 1);
                if (targetUrlType.equals("share1") || url.contains("os_news")) {
                    String[] tempUrls = url.split("/");
                    String targetJumpId = tempUrls[tempUrls.length - 2];
                    Intent intent = new Intent(NewsDetailActivity.this, NewsDetailActivity.class);
                    intent.putExtra("jump_id", Integer.valueOf(targetJumpId));
                    startActivity(intent);

                } else {
                    TTVedioActivity.toTTVedioActivity(NewsDetailActivity.this, null, url);
                }
            } else {
                TTVedioActivity.toTTVedioActivity(NewsDetailActivity.this, null, url);
            }

            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The click script is injected after each page finish, since a reload through
            // refreshWeb builds a new document without the listener.
            addImageClickListner();

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

        }

    }

    /**
     * 添加图片点击事件
     */
    private void addImageClickListner() {

        if (webView != null) {
            webView.loadUrl("javascript:(function () {" +
                    "    var dom=document.documentElement||document.body;" +
                    "    dom.addEventListener(\"click\",function(e){" +
                    "        if(e.target.nodeName==\"IMG\" && e.target.src != ''"+
                    "&& e.target.getAttribute('ttplus-style')!='true'){" +
                    "            window.imagelistner.openImage(e.target.src, getImgsSrc());" +
                    "        }" +
                    "    });" +
                    "    function getImgsSrc(){" +
                    "        var imgs = document.getElementsByTagName(\"img\");" +
                    "        var urls = [];" +
                    "        for (var j = 0; j < imgs.length; j++) {" +
                    "            if (imgs[j].parentNode.getAttribute(\"class\") != \"newsBox-tx clearfix\"" +
                    "&&imgs[j].getAttribute('ttplus-style')!='true') {" +
                    "                if(imgs[j].getAttribute(\"src\")!=''){" +
                    "                   urls.push(imgs[j].getAttribute(\"src\"))" +
                    "               }" +
                    "            }" +
                    "        }" +
                    "        return urls;" +
                    "    }" +
                    "})()");
        }

    }

    /**
     * Wraps body HTML with Jsoup. It replaces the head with viewport, font and image styles (the
     * font size comes from user settings), appends GIF-player and iframe-resizing scripts to the
     * body, and forces images with a height attribute to auto height at full width.
     */
    private String getHtmlData(String bodyHTML) {
        LogUtils.logE("getFontSize", "getFontSize = " + SPUtils.getInstance().getFontSize());
        String head = "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:100%; height:auto; margin:0; display:block}</style>" +
                "<style>@font-face {font-family: \"MyFont\";src: url('file:///android_asset/HYQHS.OTF'); }" +
                "*{outline:transparent solid 0;-webkit-tap-highlight-color:transparent;-webkit-touch-callout:none}" +
                "body{padding:0;margin:10px;font-size:" + SPUtils.getInstance().getFontSize() + "px;font-family:\"MyFont\";" +
                "color:#222;background-color:#fff;line-height:1.8;text-align:justify;text-justify:inter-ideograph;word-break:break-all;" +
                "overflow-x:hidden}" +
                "img{display:block;max-width:100%;width:100%;height:auto;margin:0;border-radius:5px;overflow:hidden}" +
                "p{margin: 13px 0 26px 0;word-break:normal;text-align:justify!important}" +
                "p.image_memo {margin-top: -22px;}" +
                "</style>";
        // The iframe script rescales only iframes with purely numeric width and height to the
        // client width minus 20, keeping the ratio. Example: 640x360 in a 400px page becomes 380
        // wide and round(360 / 640 * 380) = 214 high.
        String tail = "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/GifPlay.css\">" +
                "<script>" + HtmlFormatUtils.getGifPlayerJS() + "</script>" +
                HtmlFormatUtils.getGifPlayerJS() + "<script></script>" +
                "<script> " +
                "document.addEventListener('DOMContentLoaded', function () {" +
                "var iframes = document.getElementsByTagName('IFRAME');" +
                "var w = document.documentElement.clientWidth||document.body.clientWidth;" +
                "for (var i = 0; i < iframes.length; i++) {" +
                "var width = iframes[i].width;" +
                "var height = iframes[i].height;" +
                "if (/^\\d+$/.test(width) && /^\\d+$/.test(height)) {" +
                "var width2 = w - 20;" +
                "var height2 = Math.round(height / width * width2);" +
                "\n" +
                "iframes[i].setAttribute('width', width2);" +
                "iframes[i].setAttribute('height', height2);" +
                "}}});" +
                "</script>";
        Document doc = Jsoup.parse(bodyHTML);

        doc.select("head").html(head);
        doc.select("body").append(tail);
        Elements imgs = doc.select("img");
        if (imgs != null) {
            for (Element img : imgs) {
                if (img.hasAttr("height")) {
                    img.attr("height", "auto");
                    img.attr("width", "100%");
                }
            }
        }
        String html = doc.html();

        return html;
    }

    /**
     * Builds the related-news block from newsRelated: a count header plus one row per entry, each
     * opening a new NewsDetailActivity with newspublishpath as detailurl. Any exception hides the
     * block, but it is still added so layout_content keeps the block order.
     */
    private void initAboutNews(NewsDetail data) {
        View layout_about_news = View.inflate(this, R.layout.layout_about_news, null);
        try {
            LinearLayout layout_group = (LinearLayout) layout_about_news.findViewById(R.id.layout_group);
            TextView tv_num = (TextView) layout_about_news.findViewById(R.id.tv_num);
            tv_num.setText("相关新闻:" + data.newsRelated.length() + "条");
            for (int i = 0; i < data.newsRelated.length(); i++) {
                View list_item_about_news = View.inflate(this, R.layout.list_item_about_news, null);
                TextView tv_title = (TextView) list_item_about_news.findViewById(R.id.tv_title);
                JSONObject json = data.newsRelated.optJSONObject(i);
                String newspublishpath = json.optString("newspublishpath");
                tv_title.setText(json.optString("title"));
                list_item_about_news.setOnClickListener(v -> startActivity(NewsDetailActivity.class, "detailurl", newspublishpath));

                layout_group.addView(list_item_about_news);
            }

            layout_about_news.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            layout_about_news.setVisibility(View.GONE);
        }
        layout_content.addView(layout_about_news);
    }

    /**
     * Estimates a chip's width in pixels: the padding value per character, plus twice the padding,
     * plus 10dp. With the default 13, a four-character word gives 13*4 + 26 + 10 = 88dp. The
     * sentinel "-1" uses eight characters, matching the eight-character length filter. Null
     * returns 0.
     */
    private int getTextWidth(String text) {
        if (text != null) {
            int hotWordPadingLeftRight = DensityUtils.dip2px(this.hotWordPadingLeftRight);
            int textMarginRight = DensityUtils.dip2px(2 * this.hotWordPadingLeftRight);
            int textLength = text.length();
            int textWidth = 0;
            if (!"-1".equals(text)) {
                textWidth = hotWordPadingLeftRight * textLength + textMarginRight + DensityUtils.dip2px(10);
            } else {
                textWidth = hotWordPadingLeftRight * 8 + textMarginRight + DensityUtils.dip2px(10);
            }

            return textWidth;
        } else {
            return 0;
        }
    }

    private void initHotWord(NewsDetail data) {
        String text = data.content;
        initHotWord(text);
    }

    /**
     * Lays out comma-separated tags in rows no wider than the screen minus 16dp. Each row starts
     * at startIndex and adds chips until the summed estimate reaches the limit; that chip then
     * starts the next row. The loop ends once lastIndex reaches the final tag. Example with a
     * 344dp limit: 88+101+140 = 329 fits, and the next 88 starts a new row.
     */
    private void initHotWord(String text) {
        boolean isNight = TTApp.getApp().getIsNight();
        int padding_10 = DensityUtils.dip2px(5);
        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLp.setMargins(padding_10, 0, padding_10, 0);

        LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lineLp.setMargins(0, padding_10, 0, padding_10);
        layout_hot_word.removeAllViews();
        String[] texts = text.split(",");
        int max_width = AutoUtils.getScreenWidth(this) - DensityUtils.dip2px(16);
        int sum_width = 0;
        int startIndex = 0;
        // 最后一个已添加的热词下标
        int lastIndex = -1;
        int hotWordPadingLeftRight = DensityUtils.dip2px(this.hotWordPadingLeftRight);
        int hotWordPadingTopBottom = DensityUtils.dip2px(4);
        while (lastIndex != texts.length - 1) {
            LinearLayout line = new LinearLayout(this);
            line.setLayoutParams(lineLp);
            line.setOrientation(LinearLayout.HORIZONTAL);
            line.setGravity(Gravity.LEFT);

            sum_width = 0;
            for (int i = startIndex; i < texts.length; i++) {
                int textWidth = getTextWidth(texts[i]);
                // A tag wider than a full row is treated as eight characters wide with a fixed
                // layout width, so it still fits on a row and the outer loop can advance.
                if (textWidth > max_width) {
                    textWidth = getTextWidth("-1");
                    textLp.width = textWidth;
                } else {
                    textLp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                sum_width += textWidth;

                if (sum_width >= max_width) {
                    startIndex = i;
                    break;
                }
                TextView hotWord = new TextView(this);
                hotWord.setTextSize(hotWordSize);
                hotWord.setPadding(hotWordPadingLeftRight, hotWordPadingTopBottom, hotWordPadingLeftRight, hotWordPadingTopBottom);
                hotWord.setMaxLines(1);
                hotWord.setText(texts[i]);
                hotWord.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                hotWord.setGravity(Gravity.CENTER);
                hotWord.setTextColor(getResources().getColor(isNight ? R.color.night_color_text : R.color.text_color_hot_word));
                hotWord.setBackgroundResource(isNight ? R.drawable.hot_word_night_shape : R.drawable.hot_word_shape);
                hotWord.setLayoutParams(textLp);
                // Each chip logs the tag with the article id and title, then opens HotWordActivity
                // searching for its text.
                hotWord.setOnClickListener(view -> {
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSDETAIL_TAG,
                            LogValueFactory.createNewsdetailTagValue(id, title, hotWord.getText().toString()));
                    Intent intent = new Intent(this, HotWordActivity.class);
                    intent.putExtra("keyWord", hotWord.getText().toString());
                    startActivity(intent);
                });
                line.addView(hotWord);
                lastIndex = i;
            }
            layout_hot_word.addView(line);
        }
    }

    /**
     * 初始化评论数量
     */
    private void initTopCommentNum() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl urlEntity) {
                String commentnum = TTApp.getApp().initEntity.getApp().getUrls().getCommenturl() + id + "/0";
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                        commentnum, new RequestUrlCallback<String>() {
                            @Override
                            public void success(String s) {
                                try {
                                    JSONObject json = new JSONObject(s);
                                    JSONObject contents = json.optJSONObject("content");
                                    int count = contents.optInt("count");
                                    if (count > 0) {
                                        String count_str;
                                        if (count > 9999) {
                                            double temp = count / 10000.00;
                                            count_str = MathUtils.getDouble(temp, "#.0") + "w";
                                        } else if (count > 999) {
                                            double temp = count / 1000.00;
                                            count_str = MathUtils.getDouble(temp, "#.0") + "k";
                                        } else {
                                            count_str = count + "";
                                        }

                                        tv_comment_num.setText(count_str);
                                        tv_comment_num.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_comment_num.setVisibility(View.INVISIBLE);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void failed() {

                            }
                        });
            }

            @Override
            public void failed() {

            }
        });

    }

    /**
     * 显示发送评论弹窗
     */
    final void showSendCommentPopupWindow(View popupCenterView, final int replyName_position, final List<NewComment> list_cvh) {
        String userid = null;
        String username = null;
        if (replyName_position != -1) {
            userid = list_cvh.get(replyName_position).getUserid() + "";
            username = list_cvh.get(replyName_position).getUsername();
        }
        if (commentDialogFragment == null) {
            commentDialogFragment = new CommentDialogFragment(new CommentDialogFragment.CommentDialogListener() {
                @Override
                public void onSuccess(String s) {
                    // Marks this dismissal as a send before the dialog's onDismiss runs. A 200
                    // code records a type 2 upload, runs the comment task and reloads the comments
                    // 1s later; any other code shows the server's errMsg.
                    commentSendDismiss = true;
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSDETAIL_INPUTCOMMENTSEND,
                            LogValueFactory.createNewsdetailInputcommentsendValue(id, title));
                    HideSoftInputUtils.hideSoftInput(NewsDetailActivity.this);
                    initTopCommentNum();
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = jsonObject.optInt("code");
                        if (code != 200) {
                            ToastUtils.getInstance().makeToast(jsonObject.optString("errMsg"), true);
                        } else {
                            NetworkUtils.getInstance().upLoadNewsLog(id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 2, 1, context);
                            ToastUtils.getInstance().makeToast("评论成功", true);
                            // 评论任务
                            LevelUtils.commentTask(id);
                            new Handler().postDelayed(() -> initCommentData(), 1000);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDismiss() {
                    if (!commentSendDismiss) {
                        LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSDETAIL_INPUTCOMMENTCANCEL,
                                LogValueFactory.createNewsdetailInputcommentcancelValue(id, title));
                    }
                    commentSendDismiss = false;
                    onPopupWindowDismiss();
                }
            });
        }
        if (!commentDialogFragment.isAdded()) {
            if (replyName_position == -1) {
                commentDialogFragment.show(NewsDetailActivity.this, id, userid, username);
            } else {
                commentDialogFragment.show(NewsDetailActivity.this, id, userid, username, list_cvh.get(replyName_position).getId() + "");
            }
        }
        startIvScreenAnim(true);
    }

    /**
     * Created lazily by showSendCommentPopupWindow and kept for the activity's lifetime.
     */
    private CommentDialogFragment commentDialogFragment;
    /**
     * Holders for the comment rows currently shown, cleared and refilled by
     * initCommentDataSuccess.
     */
    private final List<CommentViewHolder> list_cvh = new ArrayList<>();

    /**
     * Hides the keyboard after 300ms, once the dialog has finished closing, and fades the mask.
     */
    private void onPopupWindowDismiss() {
        new Handler().postDelayed(() -> HideSoftInputUtils.hideSoftInput(NewsDetailActivity.this), 300);
        startIvScreenAnim(false);
    }


    /**
     * 更改订阅类型
     */
    private void change_sub_type(final LogValueFactory.ValueEnum valueEnum) {
        ProgressBarUtils.showProguessBar(this);
        final boolean is_sub = cb_sub.isChecked();
        final String url;
        if (cb_sub.isChecked()) {
            if (valueEnum != null) {
                LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSDETAIL_SUBSCRIBE,
                        LogValueFactory.createNewsdetailSubscribeValue(valueEnum, toSub.authorId, toSub.authorName,
                                id, title, LogValueFactory.ValueEnum.SUBSCRIBE_CANCEL));
            }
            url = TTApp.getApp().initEntity.getApp().getUrls().getRemovesub();
        } else {
            if (valueEnum != null) {
                LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSDETAIL_SUBSCRIBE,
                        LogValueFactory.createNewsdetailSubscribeValue(valueEnum, toSub.authorId, toSub.authorName,
                                id, title, LogValueFactory.ValueEnum.SUBSCRIBE_ADD));
            }
            url = TTApp.getApp().initEntity.getApp().getUrls().getAddsub();
        }

        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl urlEntity) {
               // Timestamp printed with the request and its outcome to pair them in the console.
               final long now = System.currentTimeMillis();
                System.out.println("当前请求："+now);
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                        url, new RequestUrlCallback<String>() {
                            @Override
                            public void success(String s) {
                                System.out.println("请求成功 ： "+now);
                                change_sub_type_success(s, is_sub);
                            }

                            @Override
                            public void failed() {
                                // On network failure the icon and checkbox are both flipped from
                                // their current state.
                                System.out.println("请求失败 ： "+now);
                                ProgressBarUtils.dismiss();
                                change_iv_sub_2(!cb_sub.isChecked());
                                cb_sub.setChecked(!cb_sub.isChecked());
                            }
                        }, "editorid", SecurityUtil.encryptByteDES(newsDatas.authorId),
                        "userid", SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()),
                        "registrationId", JPushUtils.getInstance().getRegistrationId());
            }

            @Override
            public void failed() {

            }
        });
    }

    /**
     * Tells RecommendFragment to refresh subscribed-author news. A 200 code shows the unsubscribe
     * toast or CommonResultUtils' subscribe handling, then re-queries the real status through
     * set_cb_sub_checked. Any other code flips the icon and checkbox like the failure path.
     */
    private void change_sub_type_success(final String s, boolean is_sub) {
        EventPost.post(EventType.REFRESH_SUBSCIBED_AUTHOR_NEWS, RecommendFragment.class);
        LogUtils.logE(TAG, "change_sub_type_success s = " + s);
        ProgressBarUtils.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.optInt("code") == 200) {
                if (is_sub) {
                    ToastUtils.getInstance().makeToast("取消订阅成功");
                } else {
                    CommonResultUtils.subscribeSuccess(context, newsDatas.authorId);
                }
                set_cb_sub_checked();
            } else {
                change_iv_sub_2(!cb_sub.isChecked());
                cb_sub.setChecked(!cb_sub.isChecked());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses between the two subscribe icons from the given state.
     */
    private void change_iv_sub_2(boolean isChecked) {
        iv_sub.setImageResource(isChecked ? R.mipmap.sub : R.mipmap.sub_add);
    }

    /**
     * 改变收藏图标状态
     */
    private void change_iv_collect() {
        iv_collect.setImageResource(isCollect ? R.mipmap.news_collected : R.mipmap.news_collect);
        tv_collect.setText(isCollect ? "已收藏" : "收藏");
        tv_collect.setTextColor(getResources().getColor(isCollect ? R.color.ttplus_red : R.color.color_444444));
        layout_collect_click.setSelected(isCollect);
    }

    /**
     * Logged-in users get the favorite state from the server (content.code 1 means collected);
     * logged-out users get it from the local database. The button is enabled first either way.
     */
    private void initBtnCollect() {
        layout_collect_click.setEnabled(true);
        if (SPUtils.getInstance().isLogin()) {
            TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
                @Override
                public void success(RequestUrl urlEntity) {
                    NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                            TTApp.getApp().initEntity.getApp().getUrls().getFavorites_status(), new RequestUrlCallback<String>() {
                                @Override
                                public void success(String s) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        JSONObject contentObject = jsonObject.optJSONObject("content");
                                        int code = contentObject.optInt("code");
                                        isCollect = code == 1;
                                        change_iv_collect();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void failed() {

                                }
                            }, "userid", SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()),
                            "newsid", id);
                }

                @Override
                public void failed() {

                }
            });
        } else {
            isCollect = DbUtils.getInstance().isCollected(newsDatas);


            change_iv_collect();

        }
    }

    /**
     * Queries whether the logged-in user subscribes to this article's author and sets both the
     * checkbox and icon to match. Unlike the other calls here, userid comes from
     * NetworkUtils.getUserId() rather than the DES-encrypted uid.
     */
    private void set_cb_sub_checked() {
        if (!SPUtils.getInstance().isLogin()) {
            return;
        }
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl urlEntity) {
                is_sub = false;
                LogUtils.logE(TAG, "newsDatas.authorId = " + newsDatas.authorId);

                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                        TTApp.getApp().initEntity.getApp().getUrls().getSubscribe_findstatus(), new RequestUrlCallback<String>() {
                            @Override
                            public void success(String s) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);

                                    JSONObject contentObj = jsonObject.optJSONObject("content");
                                    int subscribestatus = contentObj.optInt("subscribestatus");
                                    is_sub = subscribestatus == 1;
                                    cb_sub.setChecked(is_sub);
                                    change_iv_sub_2(is_sub);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void failed() {

                            }
                        }, "editorid", SecurityUtil.encryptByteDES(newsDatas.authorId),
                        "userid", NetworkUtils.getInstance().getUserId());
            }

            @Override
            public void failed() {

            }
        });
    }


    @Override
    protected void loginSuccess() {
        super.loginSuccess();
        switch (what) {
            case WHAT_SUB:
                change_sub_type(null);
                break;
            case WHAT_MARK:
                startActivity(MarkActivity.class, "news_id", id);
                break;
            case WHAT_COMMENT:
                showSendCommentPopupWindow(layout_comment_click, -1, null);
                break;
            case WHAT_NEWS_LIKE:
                is_news_liked(true);
                break;
        }
        what = -1;
    }


    /**
     * 弹窗显示隐藏遮罩
     *
     * @param isShow
     */
    @Override
    public void startIvScreenAnim(boolean isShow) {
        Animation animation = AnimationUtils.loadAnimation(this, isShow ? R.anim.slide_menu_open : R.anim.slide_menu_close);
        if (isShow) {
            iv_screen.setVisibility(View.VISIBLE);
        } else {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    iv_screen.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        iv_screen.startAnimation(animation);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so share callbacks reach it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName()); //统计页面
        MobclickAgent.onResume(this);
        // Resumes only a WebView that onPause actually paused.
        if (webViewIsPause) {
            webView.onResume();
            webViewIsPause = false;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Stops the page timing started in onResume and pauses the body WebView.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
        if (webView != null) {
            webView.onPause();
            webViewIsPause = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches and releases both WebViews before the activity goes away.
        CommonUtils.onRemoveWebView(webView,layout_content);
        CommonUtils.onRemoveWebView(webViewVote,ll_vote_container);
        // Glide's request manager must be used on the main thread, so pausing is skipped
        // otherwise.
        if (Util.isOnMainThread()) {
            Glide.with(TTApp.c()).pauseRequests();
        }
        if (pwRemoveComment != null && pwRemoveComment.isShowing()) {
            pwRemoveComment.dismiss();
        }

        // Cancels the delayed finish posted after a parse error.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if(musicPlayerServiceConnection!=null) {
            unbindService(musicPlayerServiceConnection);
        }
    }


    /******************评论  start*******************/

    /**
     * 初始化评论
     */
    final void initCommentData() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl urlEntity) {
                String url = TTApp.getApp().initEntity.getApp().getUrls().getCommenturl_like() + id + "/0/";
                url = SPUtils.getInstance().isLogin() ? (url + SPUtils.getInstance().getUid()) : url;
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                        url, new RequestUrlCallback<String>() {
                            @Override
                            public void success(String s) {
                                initCommentDataSuccess(s);
                            }

                            @Override
                            public void failed() {

                            }
                        });
                initTopCommentNum();
            }

            @Override
            public void failed() {

            }
        });
    }

    /**
     * Rebuilds the comment rows, showing at most the first five comments and adding a "more
     * comments" footer when there are more. Example: 8 comments give rows 0 to 4 plus the footer.
     * list_cvh.get(i) matches the added holder because holders are appended in the same order.
     */
    private void initCommentDataSuccess(String json) {
        layout_comment_group.removeAllViews();
        list_cvh.clear();

        try {
            JSONObject json_newsComment = new JSONObject(json).optJSONObject("content");
            List<NewComment> list_comment = JsonParserUtils.getNewsCommentDatas(json_newsComment);
            if (list_comment != null && list_comment.size() > 0) {
                ll_no_comment.setVisibility(View.GONE);
                for (int i = 0; i < list_comment.size(); i++) {
                    if (i == 5) {
                        break;
                    }
                    list_cvh.add(new CommentViewHolder(list_comment, i));
                    layout_comment_group.addView(list_cvh.get(i).getView());
                }

                if (list_comment.size() > 5) {
                    layout_comment_group.addView(getMoreComment());
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * One comment row: avatar, member badge, time, text, an optional quoted parent comment, a like
     * button, and a row click that opens the delete/report popup.
     */
    class CommentViewHolder {
        final NewsDetailActivity activity = NewsDetailActivity.this;
        private final View view;
        public LinearLayout layout_top;
        public TextView tv_new_comment_tag;
        public ImageView iv_author_icon;
        public TextView tv_author_name;
        public ImageView iv_member_repicon;
        public ImageView iv_member_icon;
        public TextView tv_time;
        public LinearLayout ll_reply;
        public LinearLayout layout_reply_header;
        public TextView tv_reply_username;
        public TextView tv_reply_content;
        public TextView tv_up_num;
        public TextView tv_content;
        public LinearLayout layout_like_click;
        public ImageView cb_up;

        public CommentViewHolder(List<NewComment> list_comment, final int i) {
            this.view = getLayoutInflater().inflate(R.layout.list_item_news_details_comment, layout_comment_group, false);
            try {
                InitViewByIdUtils.init(this, this.view);
            } catch (Exception e) {
                e.printStackTrace();
            }

            init(list_comment, i);

        }

        private void init(final List<NewComment> list_comment, final int i) {
            NewComment comment = list_comment.get(i);
            // Only the first row shows the section header.
            if (i == 0) {
                tv_new_comment_tag.setText("评论");
                layout_top.setVisibility(View.VISIBLE);
            } else {
                layout_top.setVisibility(View.GONE);
            }
            if (comment != null) {
                if (comment.getUsericonurl() != null && !comment.getUsericonurl().equals("") && (comment.getUsericonurl().indexOf("http://") >= 0 || comment.getUsericonurl().indexOf("https://") >= 0)) {
                    GlideUtils.loadCircleImageView(NewsDetailActivity.this, comment.getUsericonurl(), iv_author_icon);
                } else {
                    iv_author_icon.setImageResource(R.mipmap.user_default_icon);
                }
                tv_author_name.setText(comment.getUsername());
                CommonUtils.showMemberIcon(comment.getN_member_type_id(),
                        iv_member_icon,
                        tv_author_name,
                        R.color.color_888888,
                        R.color.color_ff9900,
                        context);
                CommonUtils.showTodayTime(comment.getTime(), tv_time, 1);

                tv_content.setText(comment.getContent());
                // A parent id above 0 marks a reply, shown with the quoted text; parent status 1
                // greys that text.
                if (comment.getParent().getId() > 0) {
                    tv_reply_username.setText(comment.getParent().getUsername());

                    tv_reply_content.setText(comment.getParent().getContent());
                    ll_reply.setVisibility(View.VISIBLE);
                    if (comment.getParent().getStatus() == 1) {
                        tv_reply_content.setTextColor(Color.parseColor("#787878"));
                    } else {
                        tv_reply_content.setTextColor(Color.parseColor("#000000"));
                    }
                    CommonUtils.showMemberIcon(comment.getParent().getN_member_type_id(),
                            iv_member_repicon,
                            tv_reply_username,
                            R.color.color_888888,
                            R.color.color_ff9900,
                            context
                    );
                } else {
                    ll_reply.setVisibility(View.GONE);
                }

                // Negative like counts are shown as 0.
                if (comment.getLikenum() < 0) {
                    this.tv_up_num.setText("0");
                } else {
                    this.tv_up_num.setText(String.valueOf(comment.getLikenum()));
                }
                if (comment.getIs_like() != 0) {
                    this.tv_up_num.setTextColor(Color.parseColor("#FF2323"));
                }
                if (comment.getIs_like() != 0) {
                    this.cb_up.setImageResource(R.mipmap.news_comment_like_up_selected);
                } else {
                    this.cb_up.setImageResource(R.mipmap.news_comment_like_up);
                }

                final ImageView cb_up = this.cb_up;
                final TextView tv_up_num = this.tv_up_num;
                // Logged-out users go straight to the login screen with no pending action.
                // Otherwise an unliked comment is incremented locally, sent to the server,
                // animated and marked liked, while a liked one only shows a toast. Either way the
                // comments reload 1s later, replacing these rows with server data.
                layout_like_click.setOnClickListener(view -> {
                    LogModel.getInstance().putLogToDb(NewsDetailActivity.this, LogIdEnum.NEWSDETAIL_COMMENTLIKE,
                            LogValueFactory.createNewsdetailCommentlikeValue(id, title, comment.getId() + ""));
                    if (!SPUtils.getInstance().isLogin()) {
                        NewsDetailActivity.this.startActivity(RegisterOrLoginActivity.class);
                    } else {
                        if (comment.getIs_like() == 0) {
                            comment.setLikenum(comment.getLikenum() + 1);
                            NetworkUtils.getInstance().sendLikeUnlike(String.valueOf(comment.getId()), true);
                            cb_up.startAnimation(AnimationUtils.loadAnimation(NewsDetailActivity.this, R.anim.like_anim));
                            cb_up.setImageResource(R.mipmap.news_comment_like_up_selected);
                            tv_up_num.setTextColor(Color.parseColor("#FF2323"));
                            comment.setIs_like(1);
                        } else {
                            ToastUtils.getInstance().makeToast("已赞");
                        }
                        tv_up_num.setText(String.valueOf(comment.getLikenum()));
                        new Handler().postDelayed(() -> NewsDetailActivity.this.initCommentData(), 1000);
                    }
                });
                // Logged-out taps start login with -1, so nothing resumes afterwards. Otherwise
                // the popup gets the comment owner's id and the comment id. Delete reports code 1
                // as success, dismisses and reloads after 1s; other codes only show the message.
                this.view.setOnClickListener(view -> {
                    if (!SPUtils.getInstance().isLogin()) {
                        login(-1);
                        return;
                    } else {
                        pwRemoveComment = PopupWindowUtils.showRemoveCommentPopupWindow(NewsDetailActivity.this, list_comment.get(i).getUserid(), list_comment.get(i).getId(), new PopupWindowUtils.OnPopupWindowClickListener() {

                            @Override
                            public void onDeleteClick(View view) {
                                NetworkUtils.getInstance().deleteComment(context, comment.getId() + "", new CustomCallback() {
                                    @Override
                                    public void success(Call call, String json) {
                                        LogUtils.logE(TAG, "delete comment json = " + json);
                                        try {
                                            JSONObject json_del_comment = new JSONObject(json).optJSONObject("content");
                                            final String msg = json_del_comment.optString("msg");
                                            final int code = json_del_comment.optInt("code");
                                            if (code == 1) {
                                                ToastUtils.getInstance().makeToast(msg);
                                                pwRemoveComment.dismiss();//移除pop
                                                new Handler().postDelayed(() -> initCommentData(), 1000);
                                            } else {
                                                ToastUtils.getInstance().makeToast(msg);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void error(Call call, IOException e) {

                                    }
                                });

                            }

                            @Override
                            public void onReportClick(View view) {
                                ToastUtils.getInstance().makeToast("举报");

                            }

                            @Override
                            public void onCancelClick(View view) {
                                pwRemoveComment.dismiss();

                            }
                        }, () -> onPopupWindowDismiss());
                    }
                });
            }
        }

        public View getView() {
            return view;
        }

    }

    /**
     * Builds the "more comments" footer without its spinner and with the night-mode background; a
     * tap goes through onClick as the comment-list button, so it logs and navigates the same way.
     */
    private View getMoreComment() {
        View footer_view = getLayoutInflater().inflate(R.layout.footer_view, layout_comment_group, false);
        footer_view.setBackgroundColor(getResources().getColor(TTApp.getApp().getIsNight() ? R.color.night_color_bg : R.color.color_f1f1f1));
        footer_view.findViewById(R.id.pb_loading).setVisibility(View.GONE);
        ((TextView) footer_view.findViewById(R.id.tv_loading)).setText("查看更多评论");
        footer_view.setOnClickListener(v -> {

            onClick(layout_comment_list_click);
        });
        return footer_view;
    }

    /******************评论  end*******************/
    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            case LOGIN_SUCCESS:
            case LOGIN_FOR_PHONE_NUM:
            case LOGIN_FOR_WEI_XIN:
            case LOGIN_FOR_QQ:
            case LOGIN_FOR_SINA:
                loginSuccess();
                LevelUtils.readTask(id);
                runOnUiThread(() -> {
                    webViewVote.loadUrl("javascript:jsBridge.receiveUserId('" + SPUtils.getInstance().getUid() + "')");
                });
                break;
            case NETWORD_CONNECTED:
                initData();
                break;
            case REFRESH:
                initTopCommentNum();
                initCommentData();
                break;
            case REFRESH_MY_SUB_SUCCESS:
                set_cb_sub_checked();
                break;

            case MARK_TYPE_CHANGE:
                initCommentData();
                break;
            case NOTIFY_INIT:
                detailurl = (String) message.getData("detailurl");
                if (detailurl == null || "".equals(detailurl)) {
                    int jump_id = (int) message.getData("jump_id");
                    getDetailUrl(jump_id);
                } else {
                    pb_loading.setVisibility(View.VISIBLE);
                    scroll_view.setVisibility(View.GONE);
                    initData();
                }
                break;
            case DISMISS_REMOVE_POPUP:
                pwRemoveComment.dismiss();
                break;
            case POPUP_HIDE:
                startIvScreenAnim(false);
                break;
            case POPUP_SHOW:
                startIvScreenAnim(true);
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_top_left:
                onBackPressed();
                break;
            case R.id.layout_comment_list_click:
                LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSDETAIL_COMMENTLIST,
                        LogValueFactory.createNewsdetailCommentlistValue(id, title));
                // The comment list gets the numeric id and the title; Integer.parseInt relies on
                // id being set by initDataSuccess.
                startActivity(CommentListActivity.class, "id", Integer.parseInt(id), "title", title);
                break;
            case R.id.layout_comment_click:
            case R.id.iv_no_comment:
                 // The comment-permission check runs before login, so a blocked article shows its
                 // message even to logged-out users.
                 if(!Constants.CAN_COMMENT){
                     ToastUtils.getInstance().makeToast(Constants.CANT_COMMEN_INFO);
                     return;
                 }
                LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSDETAIL_COMMENTINPUT,
                        LogValueFactory.createNewsdetailCommentinputValue(id, title));
                if (!SPUtils.getInstance().isLogin()) {
                    login(WHAT_COMMENT);
                    return;
                }
                showSendCommentPopupWindow(v, -1, null);
                break;
            case R.id.layout_share_click:
                // A new share helper is built for each tap; the platform callbacks here only log
                // which platform was chosen.
                su = new PopupWindowUtils(NewsDetailActivity.this, 1);
                su.setShareContent(title, shareText, imgurl, shareurl, null, id);
                su.getSharePopupWindow(layout_bottom);
                su.setSharePlatformClickListener(new PopupWindowUtils.OnSharePlatformClickListener() {

                    @Override
                    public void onWeiboClick() {
                        LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSDETAIL_SHARE,
                                LogValueFactory.createNewsdetailShareValue(id, title, LogValueFactory.ValueEnum.SHARE_WEIBO));
                    }

                    @Override
                    public void onWeChatClick() {
                        LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSDETAIL_SHARE,
                                LogValueFactory.createNewsdetailShareValue(id, title, LogValueFactory.ValueEnum.SHARE_WEIXIN));
                    }

                    @Override
                    public void onQQClick() {
                        LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSDETAIL_SHARE,
                                LogValueFactory.createNewsdetailShareValue(id, title, LogValueFactory.ValueEnum.SHARE_QQ));
                    }

                    @Override
                    public void onFriendCircleClick() {
                        LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSDETAIL_SHARE,
                                LogValueFactory.createNewsdetailShareValue(id, title, LogValueFactory.ValueEnum.SHARE_WEIXIN_CRICLE));

                    }
                });
                break;
            case R.id.layout_sub_click:
                if (!SPUtils.getInstance().isLogin()) {
                    login(WHAT_SUB);
                    return;
                }
                change_sub_type(LogValueFactory.ValueEnum.POSITION_UP);

                break;
            case R.id.layout_collect_click:
                LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSDETAIL_COLLECT,
                        LogValueFactory.createNewsdetailCollectValue(id, title));
                on_collect_click();
                break;
            // The author card and the second author group open the same SubListActivity; they
            // differ only in the position value logged.
            case R.id.layout_sub_2_group:
                LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSDETAIL_AUTHORPHOTO,
                        LogValueFactory.createNewsdetailAuthorphotoValue(toSub.authorId, toSub.authorName,
                                LogValueFactory.ValueEnum.POSITION_DOWN, id, title));
                Intent intent_sub = new Intent(this, SubListActivity.class);
                intent_sub.putExtra("data", toSub);
                startActivity(intent_sub);
                break;
            case R.id.layout_sub:
                LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSDETAIL_AUTHORPHOTO,
                        LogValueFactory.createNewsdetailAuthorphotoValue(toSub.authorId, toSub.authorName,
                                LogValueFactory.ValueEnum.POSITION_UP, id, title));
                Intent intent_sub_click = new Intent(this, SubListActivity.class);
                intent_sub_click.putExtra("data", toSub);
                startActivity(intent_sub_click);
                break;
            // Viewing marks needs no login; writing one through tv_mark does.
            case R.id.layout_mark:
                startActivity(MarkListActivity.class, "news_id", id);
                break;
            case R.id.tv_mark:
                if (SPUtils.getInstance().isLogin()) {
                    startActivity(MarkActivity.class, "news_id", id);
                } else {
                    login(WHAT_MARK);
                }
                break;
            case R.id.iv_sub:
                if (!SPUtils.getInstance().isLogin()) {
                    login(WHAT_SUB);
                    return;
                }
                change_sub_type(LogValueFactory.ValueEnum.POSITION_DOWN);
                break;
            // After a login the pending like goes through is_news_liked(true), so the new user's
            // like state is loaded before news_like runs.
            case R.id.layout_news_like:
                LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSDETAIL_LIKE,
                        LogValueFactory.createNewsdetailLikeValue(id, title));
                if (SPUtils.getInstance().isLogin()) {
                    news_like();
                } else {
                    login(WHAT_NEWS_LIKE);
                }
                break;

            case R.id.rl_relation_news_more_news:
                LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSDETAIL_MORERELATENEWS,
                        LogValueFactory.createNewsdetailMorerelatenewsValue(id, title));
                Intent intent = new Intent(this, ChannelNewsActivity.class);
                intent.putExtra("columns", columns);
                intent.putExtra("column_value", column_value);
                startActivity(intent);
                break;

        }
    }

    /**
     * 收藏
     */
    private void on_collect_click() {
        if (SPUtils.getInstance().isLogin()) {
            final String collect_url;
            if (!isCollect) {
                collect_url = TTApp.getApp().initEntity.getApp().getUrls().getFavorites_add();
            } else {
                collect_url = TTApp.getApp().initEntity.getApp().getUrls().getFavorites_remove();
            }
            TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
                @Override
                public void success(RequestUrl urlEntity) {
                    NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                            collect_url, new RequestUrlCallback<String>() {
                                @Override
                                public void success(String s) {
                                    LogUtils.logE(TAG, "collect onCheckedChanged s = " + urlEntity);
                                    JSONObject jsonObject = null;
                                    try {
                                        jsonObject = new JSONObject(s);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (jsonObject != null && jsonObject.optInt("code") == 200) {
                                        isCollect = !isCollect;
                                        change_iv_collect();
                                        ToastUtils.getInstance().makeToast(isCollect ? "收藏成功" : "取消收藏成功");
                                    }
                                }

                                @Override
                                public void failed() {

                                }
                            },
                            "newsid", id, "userid", SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()));
                }

                @Override
                public void failed() {

                }
            });
        } else {
            if (!isCollect) {
                DbUtils.getInstance().saveCollect(newsDatas);
            } else {
                DbUtils.getInstance().removeCollect(newsDatas);
            }
            isCollect = !isCollect;
            ToastUtils.getInstance().makeToast(isCollect ? "收藏成功" : "取消收藏成功");
            change_iv_collect();

        }
    }

    private void setOriginalDrawable() {
    }

    /**
     * Loads the article's like total and whether the current user liked it, then updates the like
     * button. With do_like true (after a login) it also calls news_like, whatever the returned
     * state.
     */
    private void is_news_liked(final boolean do_like) {
        TTApp.getApp().getInitEntity(new ReqeustUrlHaveFailInfoCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl urlEntity) {
                String like_state_url = TTApp.getApp().initEntity.getApp().getUrls().getLike_state();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                        like_state_url, new RequestUrlCallback<String>() {
                            @Override
                            public void success(String s) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    if ("success".equals(jsonObject.optString("type"))) {
                                        JSONObject jsonObject_content = jsonObject.optJSONObject("content");
                                        tv_news_like_num.setText(jsonObject_content.optString("total"));
                                        change_news_like_state(jsonObject_content.optInt("is_like") == 1);
                                        if (do_like) {
                                            news_like();
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void failed() {

                            }
                        }, "newsId", id, "userId", SPUtils.getInstance().getUid());
            }

            @Override
            public void businessError(BaseResponseBean baseResponseBean) {

            }

            @Override
            public void failed() {

            }
        });
    }

    /**
     * 赞新闻
     */
    private void news_like() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl urlEntity) {
                String like_state_url = TTApp.getApp().initEntity.getApp().getUrls().getNews_like();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                        like_state_url, new RequestUrlCallback<String>() {
                            @Override
                            public void success(String s) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    if ("success".equals(jsonObject.optString("type"))) {
                                        NetworkUtils.getInstance().upLoadNewsLog(id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 3, 1, context);
                                        change_news_like_state(true);
                                        int zan_num = Integer.parseInt(tv_news_like_num.getText() + "");
                                        tv_news_like_num.setText((zan_num + 1) + "");
                                    }
                                    ToastUtils.getInstance().makeToast(jsonObject.optString("content"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void failed() {

                            }
                        }, "newsId", id, "userId", SPUtils.getInstance().getUid());
            }

            @Override
            public void failed() {

            }
        });
    }

    /**
     * Applies the liked or unliked icon, count color and selected state together.
     */
    private void change_news_like_state(boolean isliked) {
        iv_news_like.setImageResource(isliked ? R.mipmap.news_liked : R.mipmap.news_like);
        tv_news_like_num.setTextColor(getResources().getColor(isliked ? R.color.ttplus_red : R.color.color_444444));
        layout_news_like.setSelected(isliked);

    }

    /**
     * MusicPlayerServiceListener callbacks are left empty; this screen uses the service only
     * through loadMusicByNewsId in enableMusicButton.
     */
    @Override
    public void onCategoryChanged(MusicPlayerService musicPlayerService, MusicCategoryItem category) {

    }

    @Override
    public void onMusicListChanged(MusicPlayerService musicPlayerService, ArrayList<MusicListItemData> list) {

    }

    @Override
    public void onPlay(MusicPlayerService musicPlayerService, MusicListItemData item) {

    }

    @Override
    public void onPause(MusicPlayerService musicPlayerService, MusicListItemData item) {

    }

    @Override
    public void onStop(MusicPlayerService musicPlayerService, MusicListItemData item) {

    }

    @Override
    public void onFloatingButtonShown(MusicPlayerService musicPlayerService, boolean shown) {

    }
}

/*
 * Shows one news-flash item. It takes a TTNews from the "ttNews" extra or, if that is absent,
 * fetches one by the "jump_id" extra, then fills the title, time and HTML body and picks one media
 * area: a newspaper card, a video player, or an image grid with an optional related-news card.
 * Comments come from separate requests: up to five rows are inflated as CommentViewHolder views,
 * the total count is shortened into a bottom badge, and a can-comment flag is stored in static
 * Constants fields that onClick reads. Video or GIF playback is decided 500 ms after initView,
 * depends on Wi-Fi, and is tied to the lifecycle through isPlaying, onPause and a connectivity
 * receiver. Every request first waits for TTApp's init entity, whose base and URL table build each
 * endpoint.
 */
package com.velvoto.titan.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.ImageAdapter;
import com.velvoto.titan.adapter.manager.FastGifAdapterManager;
import com.velvoto.titan.adapter.manager.bean.FastGifBean;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.NewComment;
import com.velvoto.titan.bean.PdfInFor;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.constants.Constants;
import com.velvoto.titan.fragment.LiveTextFragment;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.DateUtil;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.FileUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.HideSoftInputUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LevelUtils;
import com.velvoto.titan.utils.MathUtils;
import com.velvoto.titan.utils.NewsDetailWebHtml;
import com.velvoto.titan.utils.PopupWindowUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.AutoSplitTextView;
import com.velvoto.titan.view.CommentDialogFragment;
import com.velvoto.titan.view.CommunityRecyclerView;
import com.velvoto.titan.view.MyWebView;
import com.velvoto.titan.view.TTJCVideoPlayerStandard;
import com.umeng.analytics.MobclickAgent;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that one onClick switch on view id handles the back buttons,
 * comment entry, comment list and share views wired in setListener, plus the "more comments"
 * footer, which forwards here.
 */
public class NewsFlashActivity extends BaseNonPercentActivity implements View.OnClickListener {

    /**
     * The message code that handler turns into sendGifToManager. Both the Wi-Fi path in initView
     * and the GIF branch of playStart send it.
     */
    private static final int WHAT_PLAY_GIF = 1;
    private static final int WHAT_NEWS_LIKE = 2;

    /**
     * The item being shown. It is set in onCreate from the extras or later in initNewsData's
     * response, and cleared in onDestroy. sendGifToManager, the initCommentData callback and
     * onClick check it for null before using it.
     */
    TTNews mTtNews;
    private ImageView iv_top_back;
    private LinearLayout layout_top_left;
    private ScrollView scroll_view;
    private TextView tv_time;
    private TextView tv_title;
    private MyWebView flash_web;
    private AutoSplitTextView tv_content;
    private TextView author_name;
    private RelativeLayout video_layout;
    private CommunityRecyclerView image_lists;
    private RelativeLayout rl_detail_news;
    private TTJCVideoPlayerStandard video_player;
    private TextView video_time;
    private TextView tv_detail_title;
    private ImageView iv_detail;
    private RelativeLayout layout_comment_list_click;
    private LinearLayout layout_bottom;
    private RelativeLayout layout_comment_click;
    private RelativeLayout layout_share_click;
    private TextView tv_comment_num;
    private PopupWindowUtils popupWindowUtils;
    private LinearLayout layout_comment_group;
    /**
     * Holders for the comment rows currently in layout_comment_group, at most five.
     * initCommentDataSuccess clears it together with the views, so the index of each holder
     * matches its row position.
     */
    private List<CommentViewHolder> list_cvh;
    /**
     * Built once in onCreate with the application context. sendGifToManager hands it the GIF rows,
     * and stopPlay stops them when the play type is GIF.
     */
    private FastGifAdapterManager gifManager;
    /**
     * Always 0. getCommentUrl appends it as the last path segment of the comment-count URL.
     */
    private final int page = 0;
    private boolean playGif = false;
    private ImageView iv_no_comment;
    private RelativeLayout news_paper_layout;
    private TextView news_paper_size, news_paper_date, news_paper_index, news_paper_name;
    private ImageView news_paper_cover, news_paper_read;
    /**
     * Set by playStart and cleared by stopPlay. It keeps playStart from restarting playback that
     * is already running, for example when the connectivity receiver fires several times on Wi-Fi.
     */
    private boolean isPlaying = false;
    /**
     * Null when there is nothing to play, otherwise "PLAY_VIDEO" or "PLAY_GIF". initView sets it,
     * and every playback method returns early while it is null.
     */
    String PLAY_TYPE = null;
    /**
     * WHAT_PLAY_GIF is the message that starts GIF playback. Both the delayed
     * start in initView and playStart post it, so GIF work runs on the main thread after the
     * layout pass.
     */
    Handler handler = new Handler() {
        // Only WHAT_PLAY_GIF is acted on. Any other what value is passed to the superclass only.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == WHAT_PLAY_GIF) {
                sendGifToManager();
            }
        }
    };
    private CommentDialogFragment commentDialogFragment;
    private ConnectionChangeReceiver myReceiver;
    private LinearLayout layout_header;
    private ImageView iv_top_left;
    private TextView tv_top_logo;
    private ImageView iv_top_logo;
    private RelativeLayout rl_content;
    private String newsId;
    /**
     * True from onCreate until the first onResume. That first resume therefore skips
     * sendGifToManager, because GIFs are started by initView's delayed task. Later resumes call it
     * directly to restart GIFs that onPause stopped.
     */
    private boolean cross_create = false;
    /**
     * Built on the first showDialog call and reshown afterwards, so repeated mobile-network
     * prompts never stack a second dialog.
     */
    private AlertDialog mIsPlayDialog;
    GridLayoutManager gridLayoutManager = null;
    PopupWindow pwRemoveComment;
    /**
     * Set when the comment dialog reports a result. onDismiss reads it to decide whether to log a
     * cancel, then resets it for the next time the dialog opens.
     */
    boolean commentSended = false;

    /**
     * The order matters: the view fields must be bound before initHeader and setListener use them.
     * Binding exceptions are only printed, and onCreate goes on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_flash);
        // Wraps the content layout so that initNewsData can show a no-network view. Its refresh
        // callback, set in setListener, reruns the fetch.
        noNetWorkManager = new NoNetWorkManager(findViewById(R.id.news_flash_content_lyt));
        PLAY_TYPE = null;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mTtNews = (TTNews) bundle.getSerializable("ttNews");
        }
        // Only used when no TTNews came in the extras. initNewsData appends it directly to the
        // news_one URL.
        newsId = getIntent().getStringExtra("jump_id");
        try {
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        gifManager = new FastGifAdapterManager(getApplicationContext());
        initHeader();
        setListener();
        cross_create = true;
        // There are two entry paths. With no item in the extras, the same four steps run later
        // inside initNewsData's success callback once the item has been parsed.
        if (mTtNews == null) {
            initNewsData();
        } else {
            initView();
            initCommentData();
            CheckNewsCommentAble();
            // Option 14 is the view event reported for this item. The comment-success path reports
            // option 2.
            statisticsUpload(14, context);
        }
        // Created after the comment request has started. The rows are only built in that request's
        // response callback.
        list_cvh = new ArrayList<>();
    }

    /**
     * Asks the server whether this item accepts comments, sending its id as "docid". The result
     * goes into the static Constants.CAN_COMMENT and CANT_COMMEN_INFO. A failed or non-success
     * response leaves them untouched, so any value stored earlier stays in effect.
     */
    public void CheckNewsCommentAble() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl entity) {
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getCommpent_able(), new RequestUrlCallback<String>() {
                    @Override
                    public void success(String entity) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(entity);
                            if ("success".equals(jsonObject.optString("type"))) {
                                JSONObject obj = jsonObject.optJSONObject("content");
                                if (obj != null) {
                                    int can_comment_flag = obj.optInt("commpent_able");
                                    Constants.CANT_COMMEN_INFO = obj.optString("msg");
                                    // Any nonzero "commpent_able" allows commenting. For example 0
                                    // gives false, while 1 or 2 give true. A missing key reads as
                                    // 0 through optInt.
                                    Constants.CAN_COMMENT = can_comment_flag == 0 ? false : true;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed() {

                    }
                }
                        , "docid", mTtNews.id);
            }

            @Override
            public void failed() {

            }
        });
    }

    /**
     * Styles the shared top bar for this screen: white background, red back arrow, and the logo
     * image shown in place of the text logo.
     */
    private void initHeader() {
        layout_header.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
        iv_top_left.setBackgroundResource(R.mipmap.top_arrow_back_red);
        tv_top_logo.setVisibility(View.GONE);
        iv_top_logo.setVisibility(View.VISIBLE);
    }

    /**
     * Reports an event for the current item. The user id is sent only when logged in, otherwise an
     * empty string. It needs mTtNews to be non-null.
     */
    private void statisticsUpload(int option, Context context) {
        NetworkUtils.getInstance().upLoadNewsLog(mTtNews.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", option, 1,
                context);
    }

    /**
     * 查询新闻详情
     */
    private void initNewsData() {
        // Returns at once when the no-network view is shown. The refresh callback calls this
        // method again. If the parser returns null, nothing is drawn and no comment or log request
        // is made.
        if (noNetWorkManager.showView()) return;
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl entity) {
                // The item id is appended straight onto the news_one path, so news_one must end
                // where an id can follow.
                String url = TTApp.getApp().initEntity.getApp().getUrls().getNews_one() + newsId;
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String entity) {
                        mTtNews = JsonParserUtils.getNewsFlashData(entity);
                        if (mTtNews != null) {
                            initView();
                            initCommentData();
                            CheckNewsCommentAble();
                            statisticsUpload(14, context);
                        }
                    }

                    @Override
                    public void failed() {
                        if (noNetWorkManager.isShow() && !noNetWorkManager.showView()) {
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

    /**
     * 初始化数据
     */
    private void initView() {
        LogModel.getInstance().putLogToDb(NewsFlashActivity.this, LogIdEnum.FLASHDETAIL_VIEW, LogValueFactory.
                createFlashdetailViewValue(mTtNews.id, mTtNews.shorttitle));

        String title = mTtNews.shorttitle;
        tv_title.setText(title);
        String time = DateFormedUtils.getTime_MM_dd_HH_MM(mTtNews.newstime);
        tv_time.setText(time);
        // Wraps the plain-text body in a paragraph and turns newlines into <br> so line breaks
        // survive in the WebView. For example "a\nb" becomes "<p>a<br>b</p>" before
        // NewsDetailWebHtml wraps it into a full page.
        String html = "<p>" + mTtNews.content + "</p>";
        String replace = html.replaceAll("\n", "<br>");
        String s = NewsDetailWebHtml.getHtmlData(replace);
        flash_web.loadDataWithBaseURL(null, s, "text/html", "UTF-8", null);
        // The raw text is also put into tv_content. Which of the two views is visible is decided
        // by the layout, not here.
        tv_content.setText(mTtNews.content);
        author_name.setText(mTtNews.authorName);
        // A non-empty video URL wins. Otherwise the first image whose URL contains ".gif" anywhere
        // selects GIF playback. For example, images [a.jpg, b.gif] give PLAY_GIF, and a list with
        // no GIF leaves PLAY_TYPE null.
        if (mTtNews.videourl != null && mTtNews.videourl.length() > 0) {
            PLAY_TYPE = "PLAY_VIDEO";
        } else if (mTtNews.img != null && mTtNews.img.size() > 0) {
            for (int i = 0; i < mTtNews.img.size(); i++) {
                if (mTtNews.img.get(i).imgurl.contains(".gif")) {
                    PLAY_TYPE = "PLAY_GIF";
                    break;
                }
            }
        }

        // The 500 ms delay lets the image grid lay out its rows, which sendGifToManager looks up
        // by position. On Wi-Fi a GIF starts at once and a video goes through playStart. On a
        // mobile connection a video asks first through showDialog, while a GIF goes through
        // playStart with no prompt.
        handler.postDelayed(() -> {
            if (PLAY_TYPE != null) {
                if (CommonUtils.isWifiConnected(NewsFlashActivity.this)) {
                    if (PLAY_TYPE.equals("PLAY_GIF")) {
                        Message message = Message.obtain();
                        message.what = WHAT_PLAY_GIF;
                        handler.sendMessage(message);
                    } else {
                        playStart();
                    }
                } else {
                    if (NetworkUtils.getInstance().checkConnection(context)) {
                        if (PLAY_TYPE != null && PLAY_TYPE.equals("PLAY_VIDEO")) {
                            showDialog();
                        } else {
                            if (NetworkUtils.getInstance().checkConnection(context)) {
                                if (PLAY_TYPE != null && PLAY_TYPE.equals("PLAY_GIF")) {
                                    playStart();
                                }
                            }
                        }
                    }
                }
                // The connectivity receiver is registered only when there is something to play.
                // The flag in registerReceiver keeps it from being added twice.
                registerReceiver();
            }
        }, 500);

        //报纸文件的数据处理（非视频 非 图片）(特殊处理)
        if ((mTtNews.newspaper_id != null) && (mTtNews.newspaper_id.trim().length() > 0)) {
            news_paper_layout.setVisibility(View.VISIBLE);
            image_lists.setVisibility(View.GONE);
            rl_detail_news.setVisibility(View.GONE);
            video_layout.setVisibility(View.GONE);
            fillNewsPaperData();
        } else {
            news_paper_layout.setVisibility(View.GONE);
            //视频数据处理
            if ((mTtNews.videourl != null) && (mTtNews.videourl.trim().length() > 0)) {
                fillVideoData();
                image_lists.setVisibility(View.GONE);
                video_layout.setVisibility(View.VISIBLE);
            } else {
                fillImgs();
                image_lists.setVisibility(View.VISIBLE);
                video_layout.setVisibility(View.GONE);
            }
            //相关新闻数据处理
            if ((mTtNews.relation_news_id > 0)
                    && (mTtNews.relation_news_imgurl != null) && (mTtNews.relation_news_title
                    != null)) {
                fillRelativeNews();
                rl_detail_news.setVisibility(View.VISIBLE);
            } else {
                rl_detail_news.setVisibility(View.GONE);
            }
        }
        // Posted so the scroll runs after layout. Otherwise content heights that are not yet
        // measured could leave the view away from the top.
        scroll_view.post(() -> scroll_view.fullScroll(View.FOCUS_UP));
    }


    /**
     * 视频数据的填充
     */
    private void fillVideoData() {
        video_player.setAllControlsVisible(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View
                .VISIBLE, View.GONE);
        // duration is multiplied by 60 000 before formatting, so it is treated as minutes. For
        // example, 3 becomes 180000 ms. Zero or less hides the label.
        if (mTtNews.duration > 0) {
            video_time.setVisibility(View.VISIBLE);
            DateFormedUtils.getTime_Duration_HH_MM(video_time, mTtNews.duration * 60 * 1000);
        } else {
            video_time.setVisibility(View.GONE);
        }
        GlideUtils.loadImageView(this, mTtNews.imgurl, video_player.thumbImageView);
        video_player.setUp(mTtNews.videourl, 0, "");
        // Autoplay here happens only on Wi-Fi. initView's delayed task may later call playStart,
        // which releases this player and sets it up again.
        if (CommonUtils.isWifiConnected(this)) {
            video_player.setSilencePattern(false);
            video_player.startVideo();
        }
    }

    /**
     * 报纸数据的填充
     */
    private void fillNewsPaperData() {
        // Requests the newspaper record by "newspaperId". Only a "success" response reaches
        // initNewsPaperDataSuccess, with the "content" object passed on as a JSON string. A
        // request failure hides the card.
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl entity) {
                String url = TTApp.getApp().initEntity.getApp().getUrls().getPdf_one();

                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String s) {
                        try {
                            JSONObject jsonObj = new JSONObject(s);
                            if ("success".equals(jsonObj.optString("type"))) {
                                JSONObject contentJsonObj = jsonObj.optJSONObject("content");
                                initNewsPaperDataSuccess(contentJsonObj.toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed() {
                        news_paper_layout.setVisibility(View.GONE);
                    }
                }, "newspaperId", mTtNews.newspaper_id);
            }

            @Override
            public void failed() {

            }
        });

    }

    /**
     * Parses the content with fastjson into a NewsdatasBean. Each field is shown only when present
     * and non-blank or positive, so missing values keep the layout's defaults. For example, a
     * totalnum of 12 shows "第12期". Clicking the card opens BookMsgActivity with the bean's int id
     * under the "ttNews" key.
     */
    private void initNewsPaperDataSuccess(String date) {
        PdfInFor.ContentBean.NewsdatasBean bean = com.alibaba.fastjson.JSONObject.parseObject(date, PdfInFor.ContentBean.NewsdatasBean.class);
        if ((bean.getImgurl() != null) && (bean.getImgurl().trim().length() > 0)) {
            GlideUtils.loadImageView(NewsFlashActivity.this, bean.getImgurl(), news_paper_cover);
        }
        if ((bean.getNewspapertype() != null) && (bean.getNewspapertype().trim().length() > 0)) {
            news_paper_name.setText(bean.getNewspapertype());
        }
        if (bean.getTotalnum() > 0) {
            news_paper_index.setText("第" + bean.getTotalnum() + "期");
        }
        if (bean.getSize() > 0) {
            news_paper_size.setText(FileUtils.formetFileSize(bean.getEnpdfsize()));
        }
        if ((bean.getUpdatetime() != null) && (bean.getUpdatetime().trim().length() > 0)) {
            news_paper_date.setText(bean.getUpdatetime());
        }
        news_paper_layout.setOnClickListener(v -> {
            Intent intent = new Intent(NewsFlashActivity.this, BookMsgActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("ttNews", bean.getId());
            intent.putExtras(bundle);
            startActivity(intent);
        });
    }

    /**
     * 根据图片数量填充列表
     */
    private void fillImgs() {
        // The layout manager is kept in a field because sendGifToManager falls back to it to find
        // rows that are not children of the list.
        if (mTtNews.img != null && mTtNews.img.size() > 0) {
            image_lists.setVisibility(View.VISIBLE);
            gridLayoutManager = initGridLayoutManager(mTtNews.img, this);
            ImageAdapter adapter = new ImageAdapter(getApplicationContext(), this);
            image_lists.setHasFixedSize(true);
            image_lists.setAdapter(adapter);
            image_lists.setLayoutManager(gridLayoutManager);
            adapter.setData(mTtNews.img);
            adapter.notifyDataSetChanged();
        } else {
            image_lists.setVisibility(View.GONE);
        }
    }

    /**
     * 将GIF视图和资源地址传递给管理者，并开启播放
     */
    private void sendGifToManager() {
        // Builds one FastGifBean for each image whose URL contains ".gif", and only when its row
        // view with both the norImg and imageType children can be found. Rows that are not laid
        // out are skipped. Playback starts and playGif is set only when at least one bean was
        // collected.
        if (mTtNews == null) return;
        if (mTtNews.img == null || mTtNews.img.size() == 0) return;
        List<FastGifBean> list = new ArrayList<>();
        for (int i = 0; i < mTtNews.img.size(); i++) {
            FastGifBean fastGifBean = new FastGifBean();
            //判断数据源是否为空、资源路径是否为gif格式、资源视图是否为空
            if (mTtNews.img.get(i).imgurl.contains(".gif")) {
                // This first tries the child at index i, then asks the layout manager by adapter
                // position i. The two match only while the first child is position 0.
                View view = image_lists.getChildAt(i);
                if (view == null) {
                    view = gridLayoutManager.findViewByPosition(i);
                }
                ImageView norImage = null, iconImage = null;
                if (view != null) {
                    norImage = view.findViewById(R.id.norImg);
                    iconImage = view.findViewById(R.id.imageType);
                }
                String url = mTtNews.img.get(i).imgurl;
                if (norImage != null && iconImage != null && url != null) {
                    fastGifBean.setGifView(norImage);
                    fastGifBean.setGifIconView(iconImage);
                    fastGifBean.setUrl(url);
                    fastGifBean.setThumbUrl(mTtNews.img.get(i).thumbnail);
                    list.add(fastGifBean);
                }
            }
        }
        //如果manager不为空，开启播放
        if (gifManager != null && list.size() > 0) {
            gifManager.startPlayGifs(list);
            playGif = true;
        }
    }

    /**
     * 原文信息的填充
     */
    private void fillRelativeNews() {
        // Hides the card for a missing item, a blank title or image URL, or a zero id, so callers
        // need not check these themselves.
        if (mTtNews == null || TextUtils.isEmpty(mTtNews.relation_news_title)
                || TextUtils.isEmpty(mTtNews.relation_news_imgurl) || mTtNews.relation_news_id == 0) {
            rl_detail_news.setVisibility(View.GONE);
            return;
        }
        String originaStr = "原文：";
        String orignalTitle = originaStr + mTtNews.relation_news_title;
        SpannableString spannable = new SpannableString(orignalTitle);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xff4a90e2);
        // Only the prefix is colored. It is three characters long, so for a title "X" the text
        // "原文：X" gets the blue span on characters 0 to 3 and the title keeps the default color.
        spannable.setSpan(foregroundColorSpan, 0, originaStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_detail_title.setText(spannable);
        // Cuts everything from the first '@' on, so "a.jpg@200w" becomes "a.jpg". The item field
        // itself is changed, and later reads see the shortened URL.
        if (mTtNews.relation_news_imgurl.contains("@")) {
            mTtNews.relation_news_imgurl = mTtNews.relation_news_imgurl.split("@")[0];
        }
        GlideUtils.loadRoundedCornersImageView(this, mTtNews.relation_news_imgurl, iv_detail,
                DensityUtils.dip2px(2f));
        // Each click waits for the init entity again and then hands control to
        // NewsFlashActivityRelatedNewsOpener, which holds this activity.
        rl_detail_news.setOnClickListener(v -> TTApp.getApp().getInitEntity(new NewsFlashActivityRelatedNewsOpener(this)));
        rl_detail_news.setVisibility(View.VISIBLE);
    }

    /**
     * Routes every clickable view to onClick. The no-network refresh reruns the item fetch, and
     * the PDF option opens the offline reader.
     */
    private void setListener() {
        layout_top_left.setOnClickListener(this);
        layout_comment_list_click.setOnClickListener(this);
        iv_top_back.setOnClickListener(this);
        layout_comment_click.setOnClickListener(this);
        layout_share_click.setOnClickListener(this);
        iv_no_comment.setOnClickListener(this);

        noNetWorkManager.setNoNetworkCallback(new NoNetWorkManager.NoNetworkCallback() {
            @Override
            public void clickRefresh() {
                initNewsData();
            }

            @Override
            public void clickGotoPdf() {
                IntentUtils.openPdfOffline(NewsFlashActivity.this);
            }
        });
    }

    /**
     * 获取评论集合
     */
    final void initCommentData() {
        // The URL is commenturl_like, then the item id, then "/0/", then the uid when logged in.
        // For example, item 123 gives ".../123/0/" when logged out and ".../123/0/9" for uid 9.
        // The count refresh runs right after the list request is sent and does not wait for its
        // result. This runs on load, one second after a comment or a like, and on REFRESH events.
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl entity) {
                if (mTtNews == null) return;
                String url = TTApp.getApp().initEntity.getApp().getUrls().getCommenturl_like() + mTtNews.id + "/0/";
                if (SPUtils.getInstance().isLogin()) {
                    url += SPUtils.getInstance().getUid();
                }
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url,
                        new RequestUrlCallback<String>() {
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
     * 获取评论集合成功
     */
    private void initCommentDataSuccess(String s) {
        // The section is cleared before parsing, so a JSON error leaves it empty rather than
        // stale.
        layout_comment_group.removeAllViews();
        list_cvh.clear();
        try {
            JSONObject jsonObject = new JSONObject(s);
            JSONObject obj = jsonObject.optJSONObject("content");
            List<NewComment> newsCommentList = JsonParserUtils.getNewsCommentDatas(obj);

            if ((newsCommentList != null) && (newsCommentList.size() > 0)) {
                for (int i = 0; i < newsCommentList.size(); i++) {
                    //前5条添加
                    if (i == 5) {
                        break;
                    }
                    list_cvh.add(new CommentViewHolder(newsCommentList, i));
                    layout_comment_group.addView(list_cvh.get(i).getView());
                }
                if (newsCommentList.size() > 5) {
                    layout_comment_group.addView(getMoreComment());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取更多评论item
     */
    private View getMoreComment() {
        // The footer is colored for night or day mode and has its spinner hidden. Its click goes
        // through onClick as the comment-list view, so the same can-comment check and navigation
        // apply.
        View footerView = getLayoutInflater().inflate(R.layout.footer_view, layout_comment_group, false);
        footerView.setBackgroundColor(getResources().getColor(TTApp.getApp().getIsNight() ? R.color
                .night_color_bg : R.color.color_f1f1f1));
        (footerView.findViewById(R.id.pb_loading)).setVisibility(View.GONE);
        TextView footerText = (TextView) footerView.findViewById(R.id.tv_loading);
        footerText.setText("查看更多评论");
        footerView.setOnClickListener(v -> onClick(layout_comment_list_click));
        return footerView;
    }

    /**
     * Shortens the count for the badge. More than 9999 is divided by 10000 with suffix "w", and
     * more than 999 is divided by 1000 with suffix "k". Both are formatted with pattern "#.0", so
     * 15000 gives "1.5w" and 1500 gives "1.5k", while 999 stays "999". A count of zero or less
     * hides the badge but keeps its space.
     */
    final void initTopCommentNum() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl entity) {
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), getCommentUrl(),
                        new RequestUrlCallback<String>() {
                            @Override
                            public void success(String s) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    int num = jsonObject.optInt("count");
                                    if (num > 0) {
                                        String sNum;
                                        if (num > 9999) {
                                            double r = num / 10000.0;
                                            String format = MathUtils.getDouble(r, "#.0");
                                            sNum = format + "w";
                                        } else if (num > 999) {
                                            double r = num / 1000.0;
                                            String format = MathUtils.getDouble(r, "#.0");
                                            sNum = format + "k";
                                        } else {
                                            sNum = "" + num;
                                        }
                                        tv_comment_num.setText(sNum);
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
     * For example, item 123 gives commenturl + "123/0", since page is always 0.
     */
    private String getCommentUrl() {
        return TTApp.getApp().initEntity.getApp().getUrls().getCommenturl() + mTtNews.id + "/" + page;
    }

    /**
     * 展示发送评论对话框
     */
    final void showSendCommentPopupWindow(View v, int position, List<NewComment> list_temp) {
        String outerId = null;
        String outerUserName = null;
        if (position != -1) {
            outerId = "" + list_temp.get(position).getUserid();
            outerUserName = list_temp.get(position).getUsername();
        }
        if (commentDialogFragment == null) {
            commentDialogFragment = new CommentDialogFragment(new CommentDialogFragment.CommentDialogListener() {
                @Override
                public void onSuccess(String result) {
                    commentSended = true;
                    LogModel.getInstance().putLogToDb(NewsFlashActivity.this, LogIdEnum.FLASHDETAIL_INPUTCOMMENTSEND, LogValueFactory.
                            createFlashdetailInputcommentsendValue(mTtNews.id, mTtNews.shorttitle));
                    HideSoftInputUtils.hideSoftInput(NewsFlashActivity.this);
                    initTopCommentNum();
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Result codes: 200 means the comment was accepted, -1 means it had
                    // unsupported emoji, 0 is ignored, and any other code shows the server's
                    // "desc" text.
                    int code = jsonObject.optInt("code");
                    switch (code) {
                        case 0:
                            break;
                        case 200:
                            //提交成功
                            statisticsUpload(2, context);
                            ToastUtils.getInstance().makeToast("评论成功", true);
                            LevelUtils.commentTask(mTtNews.id);
                            // Waits one second before reloading the comment list and posting
                            // REFRESH to the live-text screens, so the new comment can appear in
                            // both.
                            new Handler().postDelayed(() -> {
                                initCommentData();
                                //发送评论成功之后，发送一个广播去更新直播界面的评论界面
                                EventPost.post(EventType.REFRESH, LiveTextFragment.class, LiveTextActivity.class);
                            }, 1000);
                            break;
                        case -1:
                            ToastUtils.getInstance().makeToast("包含不支持的表情符号", true);
                            break;
                        default:
                            ToastUtils.getInstance().makeToast(jsonObject.optString("desc"), true);
                            break;
                    }
                }

                @Override
                public void onDismiss() {
                    if (!commentSended) {
                        LogModel.getInstance().putLogToDb(NewsFlashActivity.this, LogIdEnum.FLASHDETAIL_INPUTCOMMENTCANCEL, LogValueFactory.
                                createFlashdetailInputcommentcancelValue(mTtNews.id, mTtNews.shorttitle));
                    }
                    // Reset after every dismiss, so the next opening that ends without a result is
                    // logged as a cancel.
                    commentSended = false;
                    onPopupWindowDismiss();
                }
            });
        }
        if (!commentDialogFragment.isAdded()) {
            if (position == -1) {
                commentDialogFragment.show(NewsFlashActivity.this, mTtNews.id, outerId, outerUserName);
            } else {
                commentDialogFragment.show(NewsFlashActivity.this, mTtNews.id, outerId, outerUserName, "" + list_temp.get(position).getId());
            }
        }
        startIvScreenAnim(true);
    }

    /**
     * pw隐藏时执行此方法，延时隐藏键盘
     */
    private void onPopupWindowDismiss() {
        // The keyboard is hidden after 300 ms, then the screen animation is reversed at once.
        new Handler().postDelayed(() -> HideSoftInputUtils.hideSoftInput(NewsFlashActivity.this), 300);
        startIvScreenAnim(false);
    }

    /**
     * One column for a single image and three otherwise. A null list also gets three columns.
     * fillImgs only calls this with a non-empty list.
     */
    private GridLayoutManager initGridLayoutManager(ArrayList<TTNews.Img> imgList, Context
            context) {
        GridLayoutManager gridLayoutManager;
        if (imgList != null) {
            if (imgList.size() != 1) {
                gridLayoutManager = new GridLayoutManager(context, 3);
            } else {
                gridLayoutManager = new GridLayoutManager(context, 1);
            }
        } else {
            gridLayoutManager = new GridLayoutManager(context, 3);
        }
        return gridLayoutManager;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_no_comment:
            // Both comment-entry views share this path. Commenting must be allowed first, and a
            // logged-out user is sent to login with code 1, which loginSuccess uses to open the
            // input dialog afterwards.
            case R.id.layout_comment_click:
                if (!Constants.CAN_COMMENT) {
                    ToastUtils.getInstance().makeToast(Constants.CANT_COMMEN_INFO);
                    return;
                }
                if (!SPUtils.getInstance().isLogin()) {
                    login(1);
                    return;
                } else {
                    if (mTtNews != null) {
                        LogModel.getInstance().putLogToDb(NewsFlashActivity.this, LogIdEnum.FLASHDETAIL_COMMENTINPUT, LogValueFactory.
                                createFlashdetailCommentinputValue(mTtNews.id, mTtNews.shorttitle));
                        showSendCommentPopupWindow(v, -1, null);
                    }
                }
                break;
            case R.id.layout_top_left:
            case R.id.iv_top_back:
                onBackPressed();
                break;
            case R.id.layout_comment_list_click:
                if (!Constants.CAN_COMMENT) {
                    ToastUtils.getInstance().makeToast("本文已关闭评论功能");
                    return;
                }
                if (mTtNews != null) {
                    LogModel.getInstance().putLogToDb(NewsFlashActivity.this, LogIdEnum.FLASHDETAIL_COMMENTLIST, LogValueFactory.
                            createFlashdetailCommentlistValue(mTtNews.id, mTtNews.shorttitle));
                    // The item id is parsed as an int, so a non-numeric id throws
                    // NumberFormatException here.
                    startActivity(CommentListActivity.class, "id", Integer.parseInt(mTtNews.id));
                }
                break;
            case R.id.layout_share_click:
                if (mTtNews != null) {
                    Intent intent = new Intent(NewsFlashActivity.this, ShareImgPerviewActivity.class);
                    // The whole TTNews is passed as a Serializable extra to the share-preview
                    // screen.
                    intent.putExtra("ttNews", mTtNews);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 登录回调
     * 登录成功后处理
     */
    @Override
    protected void loginSuccess() {
        // Code 1 comes from the comment-entry click and reopens the input dialog. Setting what to
        // -1 afterwards keeps a later, unrelated login from reopening it.
        super.loginSuccess();
        switch (what) {
            case 1:
                showSendCommentPopupWindow(layout_comment_click, -1, null);
                break;
        }
        what = -1;
    }

    /**
     * 接收事件
     */
    @Override
    protected void onNotifyThisClass(EventMessage msg) {
        // POPUP_HIDE and POPUP_SHOW drive the screen animation. COMMENT opens the input dialog
        // behind the same can-comment check as the comment-list click. REFRESH reloads the list
        // and the count.
        switch (msg.getType()) {
            case POPUP_HIDE:
                startIvScreenAnim(false);
                break;
            case POPUP_SHOW:
                startIvScreenAnim(true);
                break;
            case COMMENT:
                if (!Constants.CAN_COMMENT) {
                    ToastUtils.getInstance().makeToast("本文已关闭评论功能");
                    return;
                }
                if (mTtNews != null) {
                    showSendCommentPopupWindow(layout_comment_click, -1, null);
                }
                break;
            case REFRESH:
                initCommentData();
                initTopCommentNum();
                break;
        }
    }

    @Override
    protected void onResume() {
        // The first resume after onCreate skips the GIF restart, because cross_create is still
        // true. It is then cleared so later resumes do restart.
        super.onResume();
        if (!cross_create) {
            sendGifToManager();
        }
        cross_create = false;
        String className = getClass().getSimpleName();
        MobclickAgent.onPageStart(className);
        MobclickAgent.onResume(this);
    }

    /**
     * 显示提示用户是否继续播放视频的dialog
     */
    public void showDialog() {
        // Does nothing while the activity is finishing, since showing a dialog on a window that is
        // closing can fail. The dialog cannot be cancelled, so the user must pick one of its two
        // buttons, and only "继续播放" calls playStart.
        if (isFinishing()) {
            return;
        }
        if (mIsPlayDialog == null) {
            mIsPlayDialog = new AlertDialog.Builder(this)
                    .setTitle("网络连接提醒")
                    .setMessage("您现在使用的是运营商网络，继续观看可能会被运营商收取流量费用")
                    .setPositiveButton("停止播放", (dialog, which) -> {

                    }).setNegativeButton("继续播放", (dialog, which) -> {
                        playStart();
                    }).setCancelable(false)
                    .show();
        } else if (!isFinishing() && !mIsPlayDialog.isShowing()) {
            mIsPlayDialog.show();
        }
    }

    /**
     * Tracks whether myReceiver is currently registered, so registering and unregistering each
     * happen at most once in turn.
     */
    private boolean registerReceiver = false;

    private void registerReceiver() {
        if (!registerReceiver) {
            // Listens for the CONNECTIVITY_CHANGE broadcast so playback can follow Wi-Fi changes.
            // It is unregistered in onPause.
            IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            myReceiver = new ConnectionChangeReceiver();
            registerReceiver(myReceiver, filter);
            registerReceiver = true;
        }
    }

    private void unregisterReceiver() {
        if (registerReceiver) {
            unregisterReceiver(myReceiver);
            registerReceiver = false;
        }
    }

    /**
     * 网络监听切换事件
     */
    class ConnectionChangeReceiver extends BroadcastReceiver {
        /**
         * Leaving Wi-Fi stops video and GIFs. Returning to Wi-Fi with a working connection calls
         * playStart, which does nothing while isPlaying is still set.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!NetworkUtils.getInstance().isWifi(NewsFlashActivity.this)) {
                stopPlay();
            } else {
                if (NetworkUtils.getInstance().checkConnection(context))
                    playStart();
            }
        }
    }

    /**
     * 播放视频或者GIF
     */
    private void playStart() {
        // For video, every JC player is released first so only this one plays, and then it is set
        // up from the URL again. GIFs are handed to handler so the row lookup runs on the main
        // thread. Either way isPlaying becomes true.
        if (PLAY_TYPE == null) {
            return;
        }
        if (isPlaying) return;
        if (PLAY_TYPE.equals("PLAY_VIDEO")) {
            JCVideoPlayer.releaseAllVideos();
            video_player.setAllControlsVisible(View.GONE, View.GONE, View.VISIBLE, View.GONE,
                    View.VISIBLE, View.VISIBLE, View.GONE);
            video_player.setUp(mTtNews.videourl, 0, "");
            video_player.setSilencePattern(false);
            video_player.startVideo();
        } else {
            Message message = Message.obtain();
            message.what = WHAT_PLAY_GIF;
            handler.sendMessage(message);
        }
        isPlaying = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPlay();
        String className = getClass().getSimpleName();
        MobclickAgent.onPageEnd(className);
        MobclickAgent.onPause(this);
        unregisterReceiver();
    }

    /**
     * 暂停播放视频
     */
    private void pausePlayVideo() {
        if (PLAY_TYPE == null) {
            return;
        }
        if (isPlaying) {
            if (PLAY_TYPE.equals("PLAY_VIDEO")) {
                JCVideoPlayer.releaseAllVideos();
                isPlaying = false;
            }
        }
    }

    /**
     * 停止播放视频和GIF
     */
    private void stopPlay() {
        // Acts only while isPlaying is set, so it is a no-op when nothing was started through
        // playStart. It stops the video or GIFs according to PLAY_TYPE and clears the flag.
        if (PLAY_TYPE == null) {
            return;
        }
        if (isPlaying) {
            if (PLAY_TYPE.equals("PLAY_VIDEO")) {
                JCVideoPlayer.releaseAllVideos();
            }
            if (gifManager != null && PLAY_TYPE.equals("PLAY_GIF")) {
                gifManager.stopGifs();
            }
            isPlaying = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the item lets callbacks that arrive later and check for null, such as the
        // comment-list request, skip their work.
        mTtNews = null;
    }

    /**
     * One comment row. It inflates list_item_news_details_comment, has InitViewByIdUtils fill the
     * public view fields from it, and binds list[position]. The caller adds getView() to
     * layout_comment_group.
     */
    class CommentViewHolder {
        final NewsFlashActivity activity = NewsFlashActivity.this;
        public LinearLayout layout_top;
        public TextView tv_new_comment_tag;
        public ImageView iv_author_icon;
        public ImageView iv_member_icon;
        public TextView tv_author_name;
        public TextView tv_time;
        public TextView tv_content;
        public LinearLayout ll_reply;
        public TextView tv_reply_username;
        public TextView tv_reply_content;
        public ImageView cb_up;
        public TextView tv_up_num;
        public LinearLayout layout_like_click;
        public LinearLayout layout_reply_header;
        private View view;
        public ImageView iv_member_repicon;

        public CommentViewHolder(List<NewComment> list, int position) {
            // Inflated with the group as parent but not attached, so it takes the group's layout
            // params and initCommentDataSuccess adds it itself.
            view = getLayoutInflater().inflate(R.layout.list_item_news_details_comment, layout_comment_group, false);
            try {
                InitViewByIdUtils.init(NewsFlashActivity.CommentViewHolder.this, view);
            } catch (Exception e) {
                e.printStackTrace();
            }
            init(list, position);
        }

        private void init(List<NewComment> list, int position) {
            final NewComment mNewComment = list.get(position);
            // Only the first row shows the "评论" section header.
            if (position == 0) {
                tv_new_comment_tag.setText("评论");
                layout_top.setVisibility(View.VISIBLE);
            } else {
                layout_top.setVisibility(View.GONE);
            }
            if (mNewComment != null) {
                if (mNewComment.getUsericonurl() != null && !mNewComment.getUsericonurl().equals("") && (mNewComment.getUsericonurl().indexOf("http://") >= 0 || mNewComment.getUsericonurl().indexOf("https://") >= 0))
                    GlideUtils.loadCircleImageView(NewsFlashActivity.this, mNewComment.getUsericonurl(), iv_author_icon);
                else
                    iv_author_icon.setImageResource(R.mipmap.user_default_icon);
                tv_author_name.setText(mNewComment.getUsername());
                CommonUtils.showMemberIcon(mNewComment.getN_member_type_id(), iv_member_icon, tv_author_name, R.color.color_666666, R.color.color_ff9800, context);
                tv_time.setText(DateUtil.getDateFormatMMDD(new Date(mNewComment.getTime())));
                tv_content.setText(mNewComment.getContent());
                // The quoted reply shows when the parent comment's id is positive. A parent status
                // of 1 greys its text, and any other status shows it in black.
                if (mNewComment.getParent().getId() > 0) {
                    tv_reply_username.setText(mNewComment.getParent().getUsername());
                    tv_reply_content.setText(mNewComment.getParent().getContent());
                    if (mNewComment.getParent().getStatus() == 1) {
                        tv_reply_content.setTextColor(Color.parseColor("#787878"));
                    } else {
                        tv_reply_content.setTextColor(Color.parseColor("#000000"));
                    }
                    CommonUtils.showMemberIcon(mNewComment.getParent().getN_member_type_id(), iv_member_repicon, tv_reply_username, R.color.color_666666, R.color.color_ff9800, context);
                    ll_reply.setVisibility(View.VISIBLE);
                } else {
                    ll_reply.setVisibility(View.GONE);
                }
                // Negative like counts show as "0". The red color is applied only when this user
                // has already liked the comment.
                if (mNewComment.getLikenum() < 0) {
                    tv_up_num.setText("0");
                } else {
                    tv_up_num.setText(String.valueOf(mNewComment.getLikenum()));
                }
                if (mNewComment.getIs_like() != 0) {
                    tv_up_num.setTextColor(Color.parseColor("#FF2323"));
                }
                if (mNewComment.getIs_like() != 0) {
                    cb_up.setImageResource(R.mipmap.news_comment_like_up_selected);
                } else {
                    cb_up.setImageResource(R.mipmap.news_comment_like_up);
                }
                // Final copies so the click lambda updates this row's icon and count.
                final ImageView imageView = cb_up;
                final TextView textView = tv_up_num;
                // The click is logged before the login check. A first like adds one to the local
                // count (4 becomes 5), sends the like, animates and marks it liked. A repeat only
                // shows a toast. Logged-in clicks reload the list after one second, which rebuilds
                // these rows from the server.
                layout_like_click.setOnClickListener(v -> {
                    LogModel.getInstance().putLogToDb(NewsFlashActivity.this, LogIdEnum.FLASHDETAIL_COMMENTLIKE, LogValueFactory.
                            createFlashdetailCommentlikeValue(mTtNews.id, mTtNews.shorttitle, "" + mNewComment.getId()));
                    if (!SPUtils.getInstance().isLogin()) {
                        startActivity(RegisterOrLoginActivity.class);
                    } else {
                        if (mNewComment.getIs_like() == 0) {
                            mNewComment.setLikenum(mNewComment.getLikenum() + 1);
                            NetworkUtils.getInstance().sendLikeUnlike(String.valueOf(mNewComment.getId()), true);
                            imageView.startAnimation(AnimationUtils.loadAnimation(NewsFlashActivity.this, R.anim.like_anim));
                            imageView.setImageResource(R.mipmap.news_comment_like_up_selected);
                            textView.setTextColor(Color.parseColor("#FF2323"));
                            mNewComment.setIs_like(1);
                        } else {
                            ToastUtils.getInstance().makeToast("已赞");
                        }
                        textView.setText(String.valueOf(mNewComment.getLikenum()));
                        new Handler().postDelayed(() -> initCommentData(), 1000);
                    }
                });
                // Logged-out taps use login code -1, which loginSuccess ignores. Logged-in taps
                // open the remove-comment popup for this comment's user and id, and its dismissal
                // runs onPopupWindowDismiss.
                view.setOnClickListener(v -> {
                    if (!SPUtils.getInstance().isLogin()) {
                        login(-1);
                    } else {
                        pwRemoveComment = PopupWindowUtils.showRemoveCommentPopupWindow(NewsFlashActivity.this, list.get(position).getUserid(), list.get(position).getId(),
                                new NewsFlashActivityCommentPopupListener(this, mNewComment, v, position, list),
                                () -> onPopupWindowDismiss());
                    }
                });
            }
        }

        public View getView() {
            return view;
        }
    }

}

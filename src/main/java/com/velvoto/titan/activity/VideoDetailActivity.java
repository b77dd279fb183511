/*
 * Shows one video: it plays the clip in an embedded player and lists related videos above at most
 * five comments, under a header with title, description, author row, like, collect and subscribe
 * controls. refresh() reads the launch Intent, resolves a detail URL (fetching it by jump_id when
 * none was passed), downloads the detail and overwrites the public fields from it. initDataSuccess
 * then starts the comment, comment-permission, like, collect, header and playback steps. Most
 * requests first wait for TTApp's init entity, which supplies the base URL and endpoint paths.
 * Actions that need login store a step code in `what`, which loginSuccess resumes; isPlaying and
 * isRelease carry playback across onPause and onResume.
 */
package com.velvoto.titan.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.subscribe.SubListActivity;
import com.velvoto.titan.adapter.VideoDetailAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.CollectNews;
import com.velvoto.titan.bean.NewComment;
import com.velvoto.titan.bean.RelationVideo;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.constants.Constants;
import com.velvoto.titan.fragment.recommend.RecommendFragment;
import com.velvoto.titan.jpush.JPushUtils;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.CommonResultUtils;
import com.velvoto.titan.utils.DbUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.HideSoftInputUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LevelUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.MathUtils;
import com.velvoto.titan.utils.PopupWindowUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ScreenUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.StatusBarUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.CommentDialogFragment;
import com.velvoto.titan.view.JustifyTextView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import com.velvoto.titan.view.TTJCVideoPlayerStandard;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * context, TAG, noNetWorkManager and what are used but not declared in this class, so they are
 * inherited from BaseNonPercentActivity; login, loginSuccess, startIvScreenAnim and
 * onNotifyThisClass override its hooks.
 */
public class VideoDetailActivity extends BaseNonPercentActivity implements View.OnClickListener {
    private LinearLayout ll_input_comment;
    private RecyclerView mRecyclerView;
    private VideoDetailAdapter mVideoDetailAdapter;
    private RelativeLayout layout_comment_list_click, layout_comment_click, layout_share_click;
    /**
     * 评论
     */
    private TextView tv_comment_num;
    private ProgressBar pb_loading;
    private TextView tv_loading;
    private View footer_view;
    private final boolean CommentAble = true;
    private CollectNews newsDatas;
    /**
     * These public fields first take the launch Intent values in initVideoMessage and are then
     * replaced with the detail response in initDataSuccess; any key missing from that response
     * becomes an empty string, not null.
     */
    public String videourl, superVideourl, standardVideourl;
    public String id, detailurl, title, summary, imgurl, thumbnail, shareurl, shorttitle, videodesc, autohrDescription,
            authorName, authorHeadImage, keywords, label, pcVideourl, columns, authorId;
    public int commentnum, type;
    public long newstime;
    private ImageView iv_bottom_back;
    private AlertDialog mIsPlayDialog;
    /**
     * Static, so one value is shared by every instance and survives this screen. When false,
     * init() and the connectivity receiver ask before playing on a non-Wi-Fi connection; it starts
     * true and only setPlayStatus changes it.
     */
    public static boolean allow4GPlay = true;
    private ImageView iv_screen;
    private RelativeLayout layout_video;
    private TTJCVideoPlayerStandard video_player;
    /**
     * Filled once in onCreate; height_16_9 is the pixel height of a 16:9 box as wide as the
     * display, used by init() in portrait.
     */
    private int height, width, height_16_9;
    /**
     * Set in onPause only when a playing or buffering video was paused, and read and cleared in
     * onResume; the connectivity receiver clears it so a stopped video is not resumed.
     */
    private boolean isPlaying = false;
    public String authorAuthentication, authorSubscribe;
    private RelativeLayout rl_sub;
    private TextView tv_video_title;
    private JustifyTextView tv_video_desc;
    private TextView tv_author_name;
    private TextView tv_author_desc;
    private TextView tv_news_like_num;
    private TextView tv_collect;
    private CheckBox cb_more;
    private TextView cb_more_tv;
    private LinearLayout layout_news_like, layout_collect_click;
    private RelativeLayout layout_more_click;
    private RelativeLayout rl_video_desc;
    private ImageView iv_author_tag;
    private ImageView iv_author_icon;
    private ImageView iv_news_like;
    private ImageView iv_collect;
    private ImageView iv_sub;
    /**
     * Last subscription state reported by the server; addOrCancelSub reads it to choose between
     * the remove and add endpoints.
     */
    private boolean is_sub;
    /**
     * Mirrors the collected state from the server (logged in) or the local database (logged out);
     * on_collect_click flips it only after the change succeeded.
     */
    private boolean isCollect;

    /**
     * Launch by numeric id alone: every other extra is absent, so detailurl is null and
     * getDetailurl first fetches the detail URL for this jump_id.
     */
    public static void toVideoDetailActivity(Context context, int jump_id) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("jump_id", jump_id);
        context.startActivity(intent);
    }

    /**
     * 跳转前设置视频的title imgurl videourl
     */
    public static void toVideoDetailActivity(Context context, String id, String detailurl,
                                             String videourl,
                                             String superVideourl, String standardVideourl,
                                             String title,
                                             String summary, String imgurl,
                                             String authorName, String authorHeadImage, String autohrDescription,
                                             String authorId, String authorSubscribe, String authorAuthentication) {
        // The image URL is stored under the "thumbnail" key and read back into the thumbnail
        // field; the imgurl field is only filled later from the detail response.
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("detailurl", detailurl);
        intent.putExtra("videourl", videourl);
        intent.putExtra("superVideourl", superVideourl);
        intent.putExtra("standardVideourl", standardVideourl);
        intent.putExtra("title", title);
        intent.putExtra("summary", summary);
        intent.putExtra("thumbnail", imgurl);
        intent.putExtra("authorName", authorName);
        intent.putExtra("authorHeadImage", authorHeadImage);
        intent.putExtra("autohrDescription", autohrDescription);
        intent.putExtra("authorId", authorId);
        intent.putExtra("authorSubscribe", authorSubscribe);
        intent.putExtra("authorAuthentication", authorAuthentication);
        intent.putExtra("mode", 3);
        context.startActivity(intent);
    }

    /**
     * VIDEO_THUMB_UP, WHAT_COMMENT, WHAT_SUB and WHAT_REWARD are the step codes login() stores in
     * `what` and loginSuccess switches on; -1 matches no case, so nothing runs after login.
     */
    private static final int HAS_INIT_MESSAGE = 3;
    private static final int VIDEO_THUMB_UP = 4;
    private static final int WHAT_COMMENT = 5;
    private static final int WHAT_SUB = 6;
    private static final int WHAT_REWARD = 7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTransp(false);
        super.onCreate(savedInstanceState);
        // initView must run before refresh because it creates noNetWorkManager and looks up
        // video_player; initAdapter must run before setListener, which attaches the item listener
        // to the adapter it creates.
        setContentView(R.layout.activity_video_detail_p);
        StatusBarUtil.StatusBarDarkMode(this);
        initView();
        initAdapter();
        setListener();
        // Display size in pixels. With a width of 1080, height_16_9 = 1080 * 9 / 16 = 9720 / 16 =
        // 607 after integer division.
        width = getWindowManager().getDefaultDisplay().getWidth();
        height = getWindowManager().getDefaultDisplay().getHeight();
        height_16_9 = width * 9 / 16;
        refresh();
        // Runs right after refresh, so id and title are still the Intent values (or the jump_id
        // string); when refresh returned early they are still null here.
        LogModel.getInstance().putLogToDb(this, LogIdEnum.VIDEODETAIL_VIEW, LogValueFactory.createVideodetailViewValue(id, title));
        mVideoDetailAdapter.setTitle(id, title);
    }

    private void initView() {
        layout_video = (RelativeLayout) findViewById(R.id.layout_video);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_comment_desc);
        iv_bottom_back = (ImageView) findViewById(R.id.iv_bottom_back);
        ll_input_comment = (LinearLayout) findViewById(R.id.ll_input_comment);
        layout_share_click = (RelativeLayout) findViewById(R.id.layout_share_click);
        layout_comment_list_click = (RelativeLayout) findViewById(R.id.layout_comment_list_click);
        layout_comment_click = (RelativeLayout) findViewById(R.id.layout_comment_click);
        tv_comment_num = (TextView) findViewById(R.id.tv_comment_num);
        iv_screen = (ImageView) findViewById(R.id.iv_screen);
        video_player = (TTJCVideoPlayerStandard) findViewById(R.id.video_player);

        // The overlay stays hidden until startIvScreenAnim(true) shows it while a popup or the
        // comment dialog is open.
        iv_screen.setVisibility(View.GONE);

        layout_share_click.setOnClickListener(this);
        layout_comment_list_click.setOnClickListener(this);
        layout_comment_click.setOnClickListener(this);
        // The offline view covers the content layout; its retry button reruns refresh, and its
        // second button opens the offline reader instead.
        noNetWorkManager = new NoNetWorkManager((ViewGroup) findViewById(R.id.video_detail_content_lyt));
        noNetWorkManager.setNoNetworkCallback(new NoNetWorkManager.NoNetworkCallback() {
            @Override
            public void clickRefresh() {
                refresh();
            }
            @Override
            public void clickGotoPdf() {
                IntentUtils.openPdfOffline(VideoDetailActivity.this);
            }
        });
    }

    /**
     * When showView() returns true nothing else runs; the retry callback set up in initView calls
     * this again.
     */
    private void refresh() {
        if (noNetWorkManager.showView())return;
        initVideoMessage();
        getDetailurl();
    }

    /**
     * Reads every extra again from the Intent, so a retry starts from the launch values. A jump_id
     * above zero replaces id with its decimal string, e.g. 1234 becomes "1234"; 0 (the default)
     * leaves id unchanged.
     */
    private void initVideoMessage() {
        id = getIntent().getStringExtra("id");
        detailurl = getIntent().getStringExtra("detailurl");
        jump_id = getIntent().getIntExtra("jump_id", 0);
        videourl = getIntent().getStringExtra("videourl");
        superVideourl = getIntent().getStringExtra("superVideourl");
        standardVideourl = getIntent().getStringExtra("standardVideourl");
        title = getIntent().getStringExtra("title");
        summary = getIntent().getStringExtra("summary");
        thumbnail = getIntent().getStringExtra("thumbnail");
        authorName = getIntent().getStringExtra("authorName");
        authorHeadImage = getIntent().getStringExtra("authorHeadImage");
        autohrDescription = getIntent().getStringExtra("autohrDescription");
        authorId = getIntent().getStringExtra("authorId");
        authorSubscribe = getIntent().getStringExtra("authorSubscribe");
        authorAuthentication = getIntent().getStringExtra("authorAuthentication");
        if (jump_id > 0){
            id = String.valueOf(jump_id);
        }
        LevelUtils.watchVideoTask(id);
        // Source type 7 is reported here on view; the same upload is sent with 2 after a
        // successful comment and 3 after a successful like.
        statisticsUpload(id, 7, context);
    }

    /**
     * Sends an empty user id when nobody is logged in, so the upload still happens for anonymous
     * viewers.
     */
    private void statisticsUpload(String docid, int sourcetype, Context context) {
        String userid = "";
        if (SPUtils.getInstance().isLogin()) {
            userid = SPUtils.getInstance().getUid();
        }
        NetworkUtils.getInstance().upLoadNewsLog(docid, userid, sourcetype, 1, context);
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The footer stays hidden until the first comment load decides whether it reads as "all
        // shown" or as a link to the full list.
        footer_view = getLayoutInflater().inflate(R.layout.footer_view, mRecyclerView, false);
        tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);
        pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
        footer_view.setVisibility(View.GONE);

        mVideoDetailAdapter = new VideoDetailAdapter(this);
        // The header from addHeaderView holds the title, description, author and action views that
        // setHeaderViewData fills after the detail loads.
        mVideoDetailAdapter.addHeaderView(addHeaderView());
        mVideoDetailAdapter.addFooterView(footer_view);
        mRecyclerView.setAdapter(mVideoDetailAdapter);
    }

    private void setListener() {
        iv_bottom_back.setOnClickListener(this);
        // The adapter list mixes related videos (isCommnet false) and comments, and one listener
        // handles both kinds by checking that flag.
        mVideoDetailAdapter.setOnItemClickLitener(new CustomRecyclerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!mVideoDetailAdapter.getDataList().get(position).isCommnet()) {//点击跳转
                    NewComment comment = mVideoDetailAdapter.getDataList().get(position);

                    LogModel.getInstance().putLogToDb(context, LogIdEnum.RELATION_VIDEOS,
                            LogValueFactory.createRelationVideosValue(id, shorttitle, comment.getRelation_id() + "", comment.getTitle()));
                    // A related video opens a new instance of this activity with that item's
                    // fields, including its detail URL, so no extra lookup is needed.
                    VideoDetailActivity.toVideoDetailActivity(VideoDetailActivity.this, comment.getRelation_id() + "",
                            comment.getDetailurl(), comment.getVideourl(), comment.getSuperVideourl(), comment.getStandardVideourl(),
                            comment.getTitle(), comment.getSummary(), comment.getThumbnail(), comment.getAuthorName(), comment.getAuthorHeadImage(),
                            comment.getAuthorDescription(), comment.getAuthorId(), comment.getAuthorSubscribe() + "", comment.getAuthorAuthentication() + "");
                } else if (!SPUtils.getInstance().isLogin()) {
                    // -1 stores no step, so after login the user taps the comment again.
                    login(-1);
                } else {
                    // Kept in a field so the callbacks below and onBackPressed can dismiss it.
                    pwRemoveComment = PopupWindowUtils.showRemoveCommentPopupWindow(
                            VideoDetailActivity.this,
                            mVideoDetailAdapter.getItem(position).getUserid(),
                            mVideoDetailAdapter.getItem(position).getId(), new PopupWindowUtils.OnShowPopupListener() {
                                @Override
                                public void showSendCommentPopup() {
                                    // The position captured here still indexes the list as it
                                    // stood when tapped; a reload in between may have changed what
                                    // it points at.
                                    LogModel.getInstance().putLogToDb(VideoDetailActivity.this, LogIdEnum.VIDEODETAIL_COMMENTREPLY, LogValueFactory.createVideodetailCommentreplyValue(id, title, mVideoDetailAdapter.getDataList().get(position).getId() + ""));
                                    pwRemoveComment.dismiss();
                                    showSendCommentPopupWindow(view, position, mVideoDetailAdapter.getDataList());
                                }

                                @Override
                                public void onSuccess() {
                                    // After a change to a comment from this popup, the full list
                                    // is reloaded one second later rather than edited in place.
                                    new Handler().postDelayed(() -> initCommentData(false), 1000);
                                    pwRemoveComment.dismiss();
                                }

                                @Override
                                public void onReportClick() {
                                    LogModel.getInstance().putLogToDb(VideoDetailActivity.this, LogIdEnum.VIDEODETAIL_COMMENTREPORT, LogValueFactory.createVideodetailCommentreportValue(id, title, mVideoDetailAdapter.getDataList().get(position).getId() + ""));
                                }

                                @Override
                                public void onShowPopup() {
                                    startIvScreenAnim(true);
                                }
                            }, () -> onPopupWindowDismiss());//设置监听
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        // Tapping the video restarts it through playVideo, which releases every player before
        // setting this one up again.
        video_player.setOnVideoClickListener(() -> {
            playVideo();
        });
        video_player.backButton.setOnClickListener(view -> {
            // JCVideoPlayer.backPress() returns true when it consumed the press (leaving
            // fullscreen); only otherwise does the activity close.
            if (!JCVideoPlayer.backPress()){
                finish();
            }
        });
        // Returning false leaves the event to the button's own handling, so fullscreen still
        // works; logging on ACTION_UP gives one entry per tap.
        video_player.fullscreenButton.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP){
                LogModel.getInstance().putLogToDb(this, LogIdEnum.VIDEODETAIL_FULLSCREEN, LogValueFactory.createVideodetailFullscreenValue(id, title));
            }
            return false;
        });
    }

    /**
     * 加载评论详情
     */
    private void initCommentData(boolean isRefreshCommentNumOnly) {
        // With isRefreshCommentNumOnly true only the comment counter is updated; otherwise the
        // list, the footer and the related videos are reloaded too. Both failure callbacks are
        // empty, so a failed request leaves the screen as it was.
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl result) {
                // 评论列表
                String cmtUrl = TTApp.getApp().initEntity.getApp().getUrls().getCommenturl_like() + id + "/" + 0 + "/";
                if (SPUtils.getInstance().isLogin()) {//登录用户
                    cmtUrl = cmtUrl + SPUtils.getInstance().getUid();
                }
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), cmtUrl,
                        new RequestUrlCallback<String>() {
                            @Override
                            public void success(String s) {
                                //加载评论数据，评论数量
                                loadCommentDataSuccess(isRefreshCommentNumOnly, s);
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
     * The counter is updated on every call; a count-only refresh stops right after it, before
     * touching the list, so related videos are fetched only on full reloads.
     */
    private void loadCommentDataSuccess(boolean isRefreshCommentNumOnly, String s){
        try {
            JSONObject jsonObject = new JSONObject(s);
            JSONObject obj = jsonObject.getJSONObject("content");
            setCommentCount(obj);
            if (isRefreshCommentNumOnly) return;
            List<NewComment> newsCommentDatas = JsonParserUtils.getNewsCommentDatas(obj);
            if (newsCommentDatas != null && newsCommentDatas.size() > 0) {
                // Shows at most the first five comments: 3 comments show all 3 with the "all
                // shown" footer, 8 show 5 and the footer opens the full list.
                mVideoDetailAdapter.resetDataList(newsCommentDatas.subList(0, newsCommentDatas.size() < 5 ? newsCommentDatas.size() : 5));
                if (newsCommentDatas.size() < 5) {
                    pb_loading.setVisibility(View.GONE);
                    tv_loading.setText("已显示全部");
                    footer_view.setVisibility(View.VISIBLE);
                } else {
                    pb_loading.setVisibility(View.GONE);
                    tv_loading.setText("查看更多评论");
                    footer_view.setVisibility(View.VISIBLE);
                    // Integer.parseInt needs id to be a plain number; the same holds for the
                    // comment-list button in onClick.
                    footer_view.setOnClickListener(view -> startActivity(CommentListActivity.class, "id", Integer.parseInt(id)));
                }
            } else {//没有评论内容，新闻评论数应该为0
                // No comments: the list is cleared and the footer hidden, but related videos are
                // still fetched below.
                mVideoDetailAdapter.clearDataList();
                footer_view.setVisibility(View.GONE);
            }
            initRelativeVideos();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * optInt gives 0 for a missing count, which hides the counter. Counts above 9999 are shown in
     * ten-thousands with "w" and above 999 in thousands with "k": 1500 becomes 1.5, formatted with
     * "#.0", then "k"; 500 stays "500".
     */
    private void setCommentCount(JSONObject obj) {
        int count = obj.optInt("count");
        if (count > 0) {
            String str = count + "";
            if (count > 9999) {
                str = MathUtils.getDouble(count / 10000.0, "#.0") + "w";
            } else if (count > 999) {
                str = MathUtils.getDouble(count / 1000.0, "#.0") + "k";
            }
            tv_comment_num.setText(str);
            tv_comment_num.setVisibility(View.VISIBLE);
        }else {
            tv_comment_num.setVisibility(View.GONE);
        }
    }

    private void initRelativeVideos() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl result) {
                // Posts newsid and max "5", asking for up to five videos related to this id.
                String url = TTApp.getApp().initEntity.getApp().getUrls().getRelation_videos();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url,
                        new RequestUrlCallback<String>() {
                            @Override
                            public void success(String s) {
                                loadRelationVideosSuccess(s);
                            }

                            @Override
                            public void failed() {
                            }
                        }, "newsid", id, "max", "5");
            }

            @Override
            public void failed() {
            }
        });
    }

    /**
     * Each related video becomes a NewComment with isCommnet false, so the adapter draws it as a
     * video row and the item click opens it instead of the comment menu. A null content list adds
     * nothing.
     */
    private void loadRelationVideosSuccess(String s) {
        RelationVideo relationVideo = JsonParserUtils.JSONToObject(s, RelationVideo.class);
        List<RelationVideo.ContentBean> content = relationVideo.getContent();
        if (content != null) {
            List<NewComment> newsCommentDatas = new ArrayList<>();
            for (RelationVideo.ContentBean bean : content) {
                NewComment newsCommentDetailBean = new NewComment();
                newsCommentDetailBean.setCommnet(false);
                newsCommentDetailBean.setRelation_id(bean.getId());
                newsCommentDetailBean.setRelation_likenum(bean.getLikenum());
                newsCommentDetailBean.setKeywords(bean.getKeywords());
                newsCommentDetailBean.setColumns(bean.getColumns());
                newsCommentDetailBean.setDay_date_order(bean.getDay_date_order());
                newsCommentDetailBean.setAuthorHeadImage(bean.getAuthorHeadImage());
                newsCommentDetailBean.setPid(bean.getPid());
                newsCommentDetailBean.setSource(bean.getSource());
                newsCommentDetailBean.setTitle(bean.getTitle());
                newsCommentDetailBean.setType(bean.getType());
                newsCommentDetailBean.setIs_best(bean.getIs_best());
                newsCommentDetailBean.setDuration(bean.getDuration());
                newsCommentDetailBean.setImgurl(bean.getImgurl());
                newsCommentDetailBean.setNewstime(bean.getNewstime());
                newsCommentDetailBean.setAuthorAuthentication(bean.getAuthorAuthentication());
                newsCommentDetailBean.setShareurl(bean.getShareurl());
                newsCommentDetailBean.setDetailurl(bean.getDetailurl());
                newsCommentDetailBean.setKeyword(bean.getKeyword());
                newsCommentDetailBean.setImgType(bean.getImgType());
                newsCommentDetailBean.setCommentnum(bean.getCommentnum());
                newsCommentDetailBean.setSummary(bean.getSummary());
                newsCommentDetailBean.setInchannel(bean.getInchannel());
                newsCommentDetailBean.setThumbnail(bean.getThumbnail());
                newsCommentDetailBean.setShorttitle(bean.getShorttitle());
                newsCommentDetailBean.setSuperVideourl(bean.getSuperVideourl());
                newsCommentDetailBean.setSearchcontent(bean.getSearchcontent());
                newsCommentDetailBean.setAuthorDescription(bean.getAuthorDescription());
                newsCommentDetailBean.setLabel(bean.getLabel());
                newsCommentDetailBean.setAuthorId(bean.getAuthorId());
                newsCommentDetailBean.setStandardVideourl(bean.getStandardVideourl());
                newsCommentDetailBean.setHot_value(bean.getHot_value());
                newsCommentDetailBean.setPcVideourl(bean.getPcVideourl());
                newsCommentDetailBean.setVideourl(bean.getVideourl());
                newsCommentDetailBean.setAuthorSubscribe(bean.getAuthorSubscribe());
                newsCommentDetailBean.setVideodesc(bean.getVideodesc());
                newsCommentDetailBean.setBest_order(bean.getBest_order());
                newsCommentDetailBean.setAuthorName(bean.getAuthorName());
                newsCommentDetailBean.setImgList(bean.getImgList());
                newsCommentDatas.add(newsCommentDetailBean);
            }
            // The count is set before the insert, and the rows go in at index 0, so they sit above
            // the comments loaded earlier.
            mVideoDetailAdapter.relation_videos_count = newsCommentDatas.size();
            mVideoDetailAdapter.appendHeadDataList(0, newsCommentDatas);
        }
    }

    private View addHeaderView() {
        // Inflated against the recycler without attaching, so the layout's own parameters are kept
        // when the adapter adds it as a header.
        View view = getLayoutInflater().inflate(R.layout.header_view_activity_video_detail, mRecyclerView, false);
        tv_video_title = (TextView) view.findViewById(R.id.tv_video_title);
        tv_video_desc = (JustifyTextView) view.findViewById(R.id.tv_video_desc);
        tv_author_name = (TextView) view.findViewById(R.id.tv_author_name);
        tv_author_desc = (TextView) view.findViewById(R.id.tv_author_desc);
        tv_news_like_num = (TextView) view.findViewById(R.id.tv_news_like_num);
        tv_collect = (TextView) view.findViewById(R.id.tv_collect);
        cb_more = (CheckBox) view.findViewById(R.id.cb_more);
        cb_more_tv = (TextView) view.findViewById(R.id.cb_more_tv);

        layout_news_like = (LinearLayout) view.findViewById(R.id.layout_news_like);
        layout_collect_click = (LinearLayout) view.findViewById(R.id.layout_collect_click);
        rl_sub = (RelativeLayout) view.findViewById(R.id.rl_sub);
        layout_more_click = (RelativeLayout) view.findViewById(R.id.layout_more_click);
        rl_video_desc = (RelativeLayout) view.findViewById(R.id.rl_video_desc);

        iv_author_tag = (ImageView) view.findViewById(R.id.iv_author_tag);
        iv_author_icon = (ImageView) view.findViewById(R.id.iv_author_icon);
        iv_news_like = (ImageView) view.findViewById(R.id.iv_news_like);
        iv_collect = (ImageView) view.findViewById(R.id.iv_collect);
        iv_sub = (ImageView) view.findViewById(R.id.iv_sub);

        // Only the subscribe icon, like, collect and author row go to onClick; the description
        // toggles get listeners in setHeaderViewData.
        iv_sub.setOnClickListener(this);
        layout_news_like.setOnClickListener(this);
        layout_collect_click.setOnClickListener(this);
        rl_sub.setOnClickListener(this);
        return view;
    }

    /**
     * Keyboard hiding waits 300 ms while the overlay starts closing at once.
     */
    private void onPopupWindowDismiss() {
        new Handler().postDelayed(() -> HideSoftInputUtils.hideSoftInput(this), 300);
        startIvScreenAnim(false);
    }

    private PopupWindow pwRemoveComment;

    //打开发送评论窗口
    private void showSendCommentPopupWindow(View view, int position, List<NewComment> newsCommentDatas) {
        String userId = null;
        String userName = null;
        if (position != -1) {
            userId = newsCommentDatas.get(position).getUserid() + "";
            userName = newsCommentDatas.get(position).getUsername();
        }
        // One dialog is created and reused; its listener reads only fields, so it stays valid for
        // later replies to other comments.
        if (commentDialogFragment == null)
            commentDialogFragment = new CommentDialogFragment(new CommentDialogFragment.CommentDialogListener() {
                @Override
                public void onSuccess(String s) {
                    // Marks the send so the following onDismiss does not log a cancel.
                    commentSended = true;
                    LogModel.getInstance().putLogToDb(VideoDetailActivity.this, LogIdEnum.VIDEODETAIL_INPUTCOMMENTSEND, LogValueFactory.createVideodetailInputcommentsendValue(id, title));
                    HideSoftInputUtils.hideSoftInput(VideoDetailActivity.this);
                    // The counter is refreshed right away whatever the reply says; only a code of
                    // 200 shows success, reports the comment task and reloads the full list one
                    // second later, otherwise the server's errMsg is shown.
                    initCommentData(true);
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(s);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (jsonObject != null) {
                        if (jsonObject.optInt("code") != 200) {
                            ToastUtils.getInstance().makeToast(jsonObject.optString("errMsg"), true);
                        } else {
                            statisticsUpload(id, 2, context);
                            ToastUtils.getInstance().makeToast("评论成功", true);
                            LevelUtils.commentTask(id);
                            new Handler().postDelayed(() -> initCommentData(false), 1000);
                        }
                    }
                }

                @Override
                public void onDismiss() {
                    // The flag is reset after every dismiss, so each new opening starts as unsent.
                    if (!commentSended) {
                        LogModel.getInstance().putLogToDb(VideoDetailActivity.this, LogIdEnum.VIDEODETAIL_INPUTCOMMENTCANCEL, LogValueFactory.createVideodetailInputcommentcancelValue(id, title));
                    }
                    commentSended = false;
                    onPopupWindowDismiss();
                }
            });
        // isAdded() keeps a dialog that is already shown from being shown twice.
        if (!commentDialogFragment.isAdded()) {
            if (position == -1) {
                commentDialogFragment.show(this, id, userId, userName);
            } else {
                commentDialogFragment.show(this, id, userId, userName, newsCommentDatas.get(position).getId() + "");
            }

        }
        // The overlay opens even when the dialog was already showing.
        startIvScreenAnim(true);
    }
    private CommentDialogFragment commentDialogFragment;
    boolean commentSended = false;
    private int jump_id;
    // 没有详情地址时先按 jump_id 获取
    public void getDetailurl() {
        // A non-empty detail URL goes straight to initData; otherwise the URL is looked up by
        // jump_id first.
        if (detailurl != null && !"".equals(detailurl)) {
            initData();
            return;
        }
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl result) {
                // The numeric jump_id is appended to the lookup path, e.g. 1234 gives a path
                // ending in "1234".
                String url = TTApp.getApp().initEntity.getApp().getUrls().getNews_one() + jump_id;
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url,
                        new RequestUrlCallback<String>() {
                            @Override
                            public void success(String s) {
                                try {
                                    JSONObject obj = new JSONObject(s);
                                    String type = obj.optString("type");
                                    // Only a reply whose type is "success" yields a detail URL;
                                    // any other type stops the chain here with nothing loaded.
                                    if ("success".equals(type)) {
                                        JSONObject data = obj.optJSONObject("content");
                                        detailurl = data.optString("detailurl");
                                        initData();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void failed() {
                                // Failure only matters while the offline view is up: if showView()
                                // now returns false, loadFinish() is called on it.
                                if (noNetWorkManager.isShow()){
                                    if (!noNetWorkManager.showView()){
                                        noNetWorkManager.loadFinish();
                                    }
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
     * detailurl is a full URL fetched with a GET, unlike the other requests, which go through the
     * init entity's base and a POST.
     */
    private void initData() {
        LogUtils.logE(TAG, "initData");
        NetworkUtils.getInstance().get(detailurl, new CustomCallback() {
            @Override
            public void success(Call call, String s) {
                initDataSuccess(s);
            }

            @Override
            public void error(Call call, IOException e) {
                if (noNetWorkManager.isShow()){
                    if (!noNetWorkManager.showView()){
                        noNetWorkManager.loadFinish();
                    }
                }
            }
        });
    }

    private void initDataSuccess(String s) {
        // The offline view is settled on success too, before parsing.
        if (noNetWorkManager.isShow()){
            if (!noNetWorkManager.showView()){
                noNetWorkManager.loadFinish();
            }
        }
        try {
            JSONObject jsonObject = new JSONObject(s);
            // newsDatas must be set before initBtnCollect and set_cb_sub_checked run below, since
            // the database lookup and the subscription requests read it.
            newsDatas = JsonParserUtils.getNewsDatas(jsonObject);
            JSONObject obj = jsonObject.optJSONObject("list");
            summary = obj.optString("summary");
            authorSubscribe = obj.optString("authorSubscribe");
            newstime = obj.optLong("newstime");
            columns = obj.optString("columns");
            type = obj.optInt("type");
            superVideourl = obj.optString("superVideourl");
            authorId = obj.optString("authorId");
            // id is replaced with the value from the response, and every request started below
            // uses that value.
            id = obj.optString("id");
            commentnum = obj.optInt("commentnum");
            title = obj.optString("title");
            shareurl = obj.optString("shareurl");
            shorttitle = obj.optString("shorttitle");
            imgurl = obj.optString("imgurl");
            pcVideourl = obj.optString("pcVideourl");
            keywords = obj.optString("keywords");
            label = obj.optString("label");
            videodesc = obj.optString("videodesc");
            autohrDescription = obj.optString("autohrDescription");
            videourl = obj.optString("videourl");
            thumbnail = obj.optString("thumbnail");
            detailurl = obj.optString("detailurl");
            authorAuthentication = obj.optString("authorAuthentication");
            authorName = obj.optString("authorName");
            authorHeadImage = obj.optString("authorHeadImage");
            standardVideourl = obj.optString("standardVideourl");

            // Runs only after all fields are set; init() is last, so playback starts with the
            // response's videourl.
            initCommentData(false);
            CheckNewsCommentAble();
            is_news_liked(false);
            initBtnCollect();
            setHeaderViewData();
            init();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the static Constants.CAN_COMMENT and Constants.CANT_COMMEN_INFO that the comment
     * button checks; commpent_able 0 disables commenting and any other value enables it. On
     * failure both keep their previous values, which are shared with every screen.
     */
    public void CheckNewsCommentAble() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl result) {

                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                        TTApp.getApp().initEntity.getApp().getUrls().getCommpent_able(),
                        new RequestUrlCallback<String>() {
                            @Override
                            public void success(String result) {
                                try {
                                    JSONObject resultJson = new JSONObject(result);
                                    if ("success".equals(resultJson.optString("type"))) {
                                        JSONObject obj = resultJson.optJSONObject("content");
                                        if (obj != null) {
                                            int commpent_able = obj.optInt("commpent_able");
                                            Constants.CANT_COMMEN_INFO = obj.optString("msg");
                                            Constants.CAN_COMMENT = commpent_able == 0 ? false : true;
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void failed() {
                            }
                        }, "docid", id);

            }

            @Override
            public void failed() {
            }
        });
    }

    /**
     * In portrait the container is sized width by height_16_9 and the player fills and centers in
     * it. Playback then starts on Wi-Fi, or elsewhere when allow4GPlay is true; otherwise the cost
     * dialog is shown.
     */
    private void init() {
        if (!ScreenUtils.isScreenChange(this)) {  //竖屏，视频显示为16:9,否则为全屏
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, height_16_9);
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layout_video.setLayoutParams(linearParams);
            video_player.setLayoutParams(relativeParams);
        }
        if (NetworkUtils.getInstance().isWifi(this)) {  //wifi网络
            playVideo();
        } else {  //其他网络
            if (allow4GPlay) {
                playVideo();
            } else {
                showDialog();
            }
        }
    }

    /**
     * Releasing every player first keeps a single video playing at a time; only videourl is used,
     * never the super or standard variants.
     */
    private void playVideo() {
        JCVideoPlayer.releaseAllVideos();
        video_player.setAllControlsVisible(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE);
        video_player.setUp(videourl, JCVideoPlayer.SCREEN_LAYOUT_NORMAL);
        video_player.startVideo();
    }

    /**
     * The button is enabled before the state is known. A logged-in user gets the state from the
     * server, where returncode 1 means collected; a guest gets it from the local database entry
     * for newsDatas.
     */
    private void initBtnCollect() {
        layout_collect_click.setEnabled(true);
        if (SPUtils.getInstance().isLogin()) {// 登录 从接口检查收藏状态
            TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
                @Override
                public void success(RequestUrl result) {
                    String url = TTApp.getApp().initEntity.getApp().getUrls().getFavorites_status();
                    NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url,
                            new RequestUrlCallback<String>() {
                                @Override
                                public void success(String s) {
                                    try {
                                        JSONObject obj = new JSONObject(s);
                                        JSONObject content = obj.optJSONObject("content");
                                        int returncode = content.optInt("returncode");

                                        isCollect = returncode == 1 ? true : false;
                                        change_iv_collect();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void failed() {
                                }
                            }, "userid", SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()), "newsid", id);
                }

                @Override
                public void failed() {
                }
            });
        } else {// 未登录 数据库查看是否被收藏
            isCollect = DbUtils.getInstance().isCollected(newsDatas);
            change_iv_collect();
        }
    }

    private void setHeaderViewData() {
        tv_video_title.setText(shorttitle);
        tv_video_desc.setText(videodesc);
        // The author row is shown only when authorSubscribe is "1"; otherwise its name,
        // description and avatar are left unset.
        rl_sub.setVisibility("1".equals(authorSubscribe) ? View.VISIBLE : View.GONE);
        if ("1".equals(authorSubscribe)) {
            tv_author_name.setText(authorName);
            if (!TextUtils.isEmpty(autohrDescription)) {
                tv_author_desc.setText(autohrDescription);
            }
            GlideUtils.loadCircleImageView(this, authorHeadImage, iv_author_icon);
            iv_author_tag.setVisibility("1".equals(authorAuthentication) ? View.VISIBLE : View.GONE);
        }
        // Waits 50 ms so the justified view has laid out and filled lineCount and threeLineText;
        // the more button appears only for descriptions longer than three lines.
        cb_more.postDelayed(() -> {
            tv_video_desc.setText(videodesc);
            tv_video_desc.requestLayout();
            int lineCount = tv_video_desc.lineCount;
            layout_more_click.setVisibility(lineCount > 3 ? View.VISIBLE : View.GONE);

            if (tv_video_desc.threeLineText != null) {
                // Shows the three-line text without its last character; a 40-character
                // threeLineText shows its first 39.
                tv_video_desc.setText(tv_video_desc.threeLineText.substring(0, tv_video_desc.threeLineText.length() - 1));
            }

            tv_video_desc.requestLayout();
        }, 50);

        // Checked shows the full text with no line limit and the collapse label; unchecked limits
        // it to three lines, restores the shortened text and shows the expand label.
        cb_more.setOnCheckedChangeListener((compoundButton, b) -> {
            tv_video_desc.setMaxLines(b ? Integer.MAX_VALUE : 3);
            if (b) {
                tv_video_desc.setText(videodesc);
            } else {
                tv_video_desc.setText(videodesc);
                tv_video_desc.requestLayout();
                if (tv_video_desc.threeLineText != null) {
                    tv_video_desc.setText(tv_video_desc.threeLineText.substring(0, tv_video_desc.threeLineText.length() - 1));
                }
            }
            tv_video_desc.requestLayout();
            if (b) {
                cb_more_tv.setText("收起详情");
            } else {
                cb_more_tv.setText("展开详情");
            }
        });
        // All three tap targets only toggle the checkbox, so its listener alone changes the text.
        rl_video_desc.setOnClickListener(v -> {
            cb_more.setChecked(!cb_more.isChecked());
        });
        layout_more_click.setOnClickListener(v -> {
            cb_more.setChecked(!cb_more.isChecked());
        });
        cb_more_tv.setOnClickListener(v -> {
            cb_more.setChecked(!cb_more.isChecked());
        });

        // Loads the subscription icon without refreshing any list.
        set_cb_sub_checked(false);
    }

    /**
     * Does nothing for a guest. is_sub is reset to false before the request, so a failed or
     * unparsable reply leaves it false. With the flag true, a refresh event is posted to
     * RecommendFragment after the icon is set.
     */
    private void set_cb_sub_checked(boolean isCancelRefreshSubscribeList) {
        if (!SPUtils.getInstance().isLogin()) {
            return;
        }
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl result) {
                is_sub = false;
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                        TTApp.getApp().initEntity.getApp().getUrls().getSubscribe_findstatus(),
                        new RequestUrlCallback<String>() {
                            @Override
                            public void success(String s) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    JSONObject obj = jsonObject.optJSONObject("content");
                                    is_sub = obj.optInt("subscribestatus") == 1;
                                    if (is_sub) {
                                        iv_sub.setBackground(ContextCompat.getDrawable(VideoDetailActivity.this, R.mipmap.icon_sub));
                                    } else {
                                        iv_sub.setBackground(ContextCompat.getDrawable(VideoDetailActivity.this, R.mipmap.icon_subed));
                                    }
                                    if (isCancelRefreshSubscribeList) {
                                        EventPost.post(EventType.REFRESH_SUBSCIBED_AUTHOR_NEWS, RecommendFragment.class);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void failed() {
                            }
                        }, "editorid", SecurityUtil.encryptByteDES(newsDatas.authorId), "userid", NetworkUtils.getInstance().getUserId());
            }

            @Override
            public void failed() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_bottom_back://返回
                onBackPressed();
                break;
            case R.id.iv_sub: // 订阅
                if (!SPUtils.getInstance().isLogin()) {
                    login(WHAT_SUB);
                } else {
                    addOrCancelSub();
                }
                break;
            case R.id.layout_comment_list_click://进入评论列表页
                if (!NetworkUtils.isNetworkConnected()) {
                    NetworkUtils.getInstance().centerCommonToast(null);
                } else {
                    LogModel.getInstance().putLogToDb(this, LogIdEnum.VIDEODETAIL_COMMENTLIST, LogValueFactory.createVideodetailCommentlistValue(id, title));
                    startActivity(CommentListActivity.class, "id", Integer.parseInt(id));
                }
                break;
            case R.id.layout_comment_click://登录并弹出发送评论弹窗
                // Commenting permission is checked before network and login, so a blocked comment
                // only shows its message.
                if (!Constants.CAN_COMMENT) {
                    ToastUtils.getInstance().makeToast(Constants.CANT_COMMEN_INFO);
                    return;
                }
                if (!NetworkUtils.isNetworkConnected()) {
                    NetworkUtils.getInstance().centerCommonToast(null);
                } else if (!SPUtils.getInstance().isLogin()) {
                    login(WHAT_COMMENT);
                } else {
                    LogModel.getInstance().putLogToDb(this, LogIdEnum.VIDEODETAIL_COMMENTINPUT, LogValueFactory.createVideodetailCommentinputValue(id, title));
                    // -1 opens the dialog for a new top-level comment with no list.
                    showSendCommentPopupWindow(v, -1, null);
                }
                break;
            case R.id.layout_share_click://分享弹窗
                if (!NetworkUtils.isNetworkConnected()) {
                    NetworkUtils.getInstance().centerCommonToast(null);
                } else {
                    // Each platform callback below only logs the choice; the sharing itself is
                    // done by PopupWindowUtils.
                    PopupWindowUtils popupWindowUtils = new PopupWindowUtils(this, 1);
                    popupWindowUtils.setShareContent(title, summary, imgurl, shareurl, null, id);
                    popupWindowUtils.getSharePopupWindow(layout_share_click);
                    popupWindowUtils.setSharePlatformClickListener(new PopupWindowUtils.OnSharePlatformClickListener() {
                        @Override
                        public void onWeChatClick() {
                            LogModel.getInstance().putLogToDb(context, LogIdEnum.VIDEODETAIL_SHARE, LogValueFactory.createVideodetailShareValue(id, title, LogValueFactory.ValueEnum.SHARE_WEIXIN));
                        }

                        @Override
                        public void onQQClick() {
                            LogModel.getInstance().putLogToDb(context, LogIdEnum.VIDEODETAIL_SHARE, LogValueFactory.createVideodetailShareValue(id, title, LogValueFactory.ValueEnum.SHARE_QQ));
                        }

                        @Override
                        public void onFriendCircleClick() {
                            LogModel.getInstance().putLogToDb(context, LogIdEnum.VIDEODETAIL_SHARE, LogValueFactory.createVideodetailShareValue(id, title, LogValueFactory.ValueEnum.SHARE_WEIXIN_CRICLE));
                        }

                        @Override
                        public void onWeiboClick() {
                            LogModel.getInstance().putLogToDb(context, LogIdEnum.VIDEODETAIL_SHARE, LogValueFactory.createVideodetailShareValue(id, title, LogValueFactory.ValueEnum.SHARE_WEIBO));
                        }
                    });
                }
                break;
            case R.id.layout_news_like: // 点赞
                LogModel.getInstance().putLogToDb(this, LogIdEnum.VIDEODETAIL_LIKE,LogValueFactory.createVideodetailLikeValue(id, title));
                if (SPUtils.getInstance().isLogin()) {
                    news_like();
                } else {
                    // After login, VIDEO_THUMB_UP makes loginSuccess refresh the like state and
                    // then send the like.
                    login(VIDEO_THUMB_UP);
                }
                break;
            case R.id.layout_collect_click: // 收藏
                LogModel.getInstance().putLogToDb(this, LogIdEnum.VIDEODETAIL_COLLECT, LogValueFactory.createVideodetailCollectValue(id, title));
                // Collecting also works for guests, through the local database.
                on_collect_click();
                break;
            case R.id.rl_sub:
                LogModel.getInstance().putLogToDb(this, LogIdEnum.VIDEODETAIL_AUTHORDETAIL, LogValueFactory.createVideodetailAuthordetailValue(id, title,authorId, authorName));
                // The author page is opened first and then told by event to load its content.
                SubListActivity.toSubListActivity(this, authorId, authorName, authorHeadImage, authorAuthentication, autohrDescription);
                EventPost.post(EventType.NOTIFY_INIT, SubListActivity.class);
                break;
        }
    }

    /**
     * The current is_sub picks the endpoint and the logged action. On code 200 the state is
     * re-read from the server with a list refresh rather than flipped locally; any other code only
     * logs desc.
     */
    private void addOrCancelSub() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl requestUrl) {
                String url;
                if (is_sub) {
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.VIDEODETAIL_AUTHORSUBSCRIBE, LogValueFactory.createVideodetailAuthorsubscribeValue(id,title, authorId,authorName, LogValueFactory.ValueEnum.SUBSCRIBE_CANCEL));
                    url = TTApp.getApp().initEntity.getApp().getUrls().getRemovesub();
                } else {
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.VIDEODETAIL_AUTHORSUBSCRIBE, LogValueFactory.createVideodetailAuthorsubscribeValue(id,title, authorId,authorName, LogValueFactory.ValueEnum.SUBSCRIBE_ADD));
                    url = TTApp.getApp().initEntity.getApp().getUrls().getAddsub();
                }
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                        url, new RequestUrlCallback<String>() {
                            @Override
                            public void success(String s) {
                                try {
                                    JSONObject obj = new JSONObject(s);
                                    int code = obj.optInt("code");
                                    if (code == 200) {
                                        if (is_sub) {
                                            ToastUtils.getInstance().makeToast("取消订阅成功");
                                        } else {
                                            CommonResultUtils.subscribeSuccess(context, authorId);
                                        }
                                        set_cb_sub_checked(true);
                                    } else {
                                        LogUtils.logE(TAG, obj.optString("desc"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void failed() {

                            }
                        }, "editorid", SecurityUtil.encryptByteDES(authorId), "userid", SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()), "registrationId", JPushUtils.getInstance().getRegistrationId());
            }

            @Override
            public void failed() {
            }
        });
    }

    private void news_like() {
        // Reads the init entity directly instead of waiting through getInitEntity, so it relies on
        // it already being loaded.
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                TTApp.getApp().initEntity.getApp().getUrls().getNews_like(),
                new RequestUrlCallback<String>() {
                    @Override
                    public void success(String s) {
                        try {
                            JSONObject obj = new JSONObject(s);
                            String type = obj.optString("type");
                            if ("success".equals(type)) {
                                statisticsUpload(id, 3, context);
                                change_news_like_state(true);
                                // The shown count must be a plain integer string; "12" becomes
                                // "13". The server's content message is shown whether or not the
                                // like succeeded.
                                int likes = Integer.parseInt("" + tv_news_like_num.getText());
                                tv_news_like_num.setText("" + (likes + 1));
                            }
                            ToastUtils.getInstance().makeToast(obj.optString("content"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed() {
                    }
                }, "newsId", id, "userId", SPUtils.getInstance().getUid());
    }

    /**
     * Switches the icon, the count color and the selected state together.
     */
    private void change_news_like_state(boolean is_liked) {
        iv_news_like.setImageResource(is_liked ? R.mipmap.news_liked : R.mipmap.news_like);
        tv_news_like_num.setTextColor(getResources().getColor(is_liked ? R.color.ttplus_red : R.color.color_444444));
        layout_news_like.setSelected(is_liked);
    }

    @Override
    protected void login(int what) {
        this.what = what;
        startActivity(RegisterOrLoginActivity.class);
    }

    // 从登录页面返回后的操作
    @Override
    protected void loginSuccess() {
        super.loginSuccess();
        // LOGIN_ERROR, LOGIN_EXIT and PLAY come here too, so the step asked for runs only when logged in.
        if (!SPUtils.getInstance().isLogin()) return;
        // Each case runs the requested step and refreshes the other states that depend on the
        // user: WHAT_COMMENT opens the comment dialog, WHAT_SUB subscribes if not yet subscribed,
        // VIDEO_THUMB_UP likes after reading the like state.
        switch (what) {
            case WHAT_COMMENT:
                showSendCommentPopupWindow(layout_comment_click, -1, null);
                set_cb_sub_checked(false);
                initBtnCollect();
                is_news_liked(false);
                break;
            case WHAT_SUB:// 订阅
                set_sub_checked();
                is_news_liked(false);
                initBtnCollect();
                break;
            case VIDEO_THUMB_UP:// 点赞
                is_news_liked(true);
                set_cb_sub_checked(false);
                initBtnCollect();
                break;
            case WHAT_REWARD:
                set_cb_sub_checked(false);
                is_news_liked(false);
                initBtnCollect();
                break;
        }
        // The step has run; a later PLAY (the author's page closing) must not run it again.
        what = -1;
    }

    /**
     * Unlike set_cb_sub_checked it uses the video-style icons, posts no refresh event, and
     * subscribes through addSub when the server reports no subscription.
     */
    private void set_sub_checked() {
        if (!SPUtils.getInstance().isLogin()) {
            return;
        }
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl result) {
                is_sub = false;
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                        TTApp.getApp().initEntity.getApp().getUrls().getSubscribe_findstatus(),
                        new RequestUrlCallback<String>() {
                            @Override
                            public void success(String s) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    JSONObject obj = jsonObject.optJSONObject("content");
                                    is_sub = obj.optInt("subscribestatus") == 1;
                                    if (is_sub) {
                                        iv_sub.setBackground(ContextCompat.getDrawable(VideoDetailActivity.this, R.mipmap.icon_sub_video));
                                    } else {
                                        iv_sub.setBackground(ContextCompat.getDrawable(VideoDetailActivity.this, R.mipmap.icon_sub_add_video));
                                    }

                                    if (!is_sub) {
                                        addSub();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void failed() {
                            }
                        }, "editorid", SecurityUtil.encryptByteDES(newsDatas.authorId), "userid", NetworkUtils.getInstance().getUserId());
            }

            @Override
            public void failed() {
            }
        });
    }

    /**
     * Adds the subscription with the encrypted author and user ids; on code 200 it shows the
     * subscribed icon, on any other code it logs errMsg.
     */
    private void addSub() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl result) {
                String url = TTApp.getApp().initEntity.getApp().getUrls().getAddsub();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                        url, new RequestUrlCallback<String>() {
                            @Override
                            public void success(String s) {
                                try {
                                    JSONObject obj = new JSONObject(s);
                                    int code = obj.optInt("code");
                                    if (code == 200) {
                                        ToastUtils.getInstance().makeToast("添加订阅成功");
                                        iv_sub.setBackground(ContextCompat.getDrawable(VideoDetailActivity.this, R.mipmap.icon_sub_video));
                                    } else {
                                        LogUtils.logE(TAG, obj.optString("errMsg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void failed() {

                            }
                        }, "editorid", SecurityUtil.encryptByteDES(authorId), "userid", SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()));
            }

            @Override
            public void failed() {
            }
        });

    }

    /**
     * Shows the server's total and like state. With isLikeNow true the like is sent after a
     * successful read, even when is_like was already 1; the server's reply message then reports
     * the outcome.
     */
    private void is_news_liked(boolean isLikeNow) {
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                TTApp.getApp().initEntity.getApp().getUrls().getLike_state(),
                new RequestUrlCallback<String>() {
                    @Override
                    public void success(String s) {
                        try {
                            JSONObject obj = new JSONObject(s);
                            String type = obj.optString("type");
                            if ("success".equals(type)) {
                                JSONObject data = obj.optJSONObject("content");
                                String total = data.optString("total");
                                tv_news_like_num.setText(total);
                                change_news_like_state(data.optInt("is_like") == 1);
                                if (isLikeNow) news_like();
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

    /**
     * A logged-in user changes the server state and the icon flips only on code 200; a guest saves
     * or removes the newsDatas row in the database and the flip happens at once.
     */
    private void on_collect_click() {
        if (SPUtils.getInstance().isLogin()) {// 已登录--从接口请求
            String url;
            if (!isCollect) {
                // The endpoint is picked from the init entity before getInitEntity is called, so
                // that entity must already be loaded.
                url = TTApp.getApp().initEntity.getApp().getUrls().getFavorites_add();
            } else {
                url = TTApp.getApp().initEntity.getApp().getUrls().getFavorites_remove();
            }

            TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
                @Override
                public void success(RequestUrl result) {
                    NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                            url, new RequestUrlCallback<String>() {
                                @Override
                                public void success(String s) {
                                    LogUtils.logE(TAG, "collect onCheckedChanged s = " + s);
                                    JSONObject obj = null;
                                    try {
                                        obj = new JSONObject(s);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (obj != null) {
                                        int code = obj.optInt("code");
                                        if (code == 200) {
                                            isCollect = !isCollect;
                                            change_iv_collect();
                                            ToastUtils.getInstance().makeToast(isCollect ? "收藏成功" : "取消收藏成功");
                                        }
                                    }
                                }

                                @Override
                                public void failed() {
                                }
                            }, "newsid", id, "userid", SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()));
                }

                @Override
                public void failed() {
                }
            });
        } else {// 未登录--本地数据库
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

    /**
     * Icon, label, color and selected state all follow isCollect.
     */
    private void change_iv_collect() {
        iv_collect.setImageResource(isCollect ? R.mipmap.news_collected : R.mipmap.news_collect);
        tv_collect.setText(isCollect ? "已收藏" : "收藏");
        tv_collect.setTextColor(getResources().getColor(isCollect ? R.color.ttplus_red : R.color.color_444444));
        layout_collect_click.setSelected(isCollect);
    }

    /**
     * Back closes the comment popup first, then lets the player leave fullscreen, and only then
     * finishes.
     */
    @Override
    public void onBackPressed() {
        if (pwRemoveComment != null && pwRemoveComment.isShowing()) {
            pwRemoveComment.dismiss();
        } else {
            if (!JCVideoPlayer.backPress()) finish();
        }
    }

    @Override
    public void startIvScreenAnim(boolean isOpen) {
        Animation anim = AnimationUtils.loadAnimation(this, isOpen ? R.anim.slide_menu_open : R.anim.slide_menu_close);
        if (isOpen) {
            iv_screen.setVisibility(View.VISIBLE);
        } else {
            anim.setAnimationListener(new Animation.AnimationListener() {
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
        iv_screen.startAnimation(anim);
    }

    private ConnectionChangeReceiver myReceiver;

    /**
     * A new receiver is made on each resume and unregistered on each pause, so it only listens
     * while the screen is in front.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        myReceiver = new ConnectionChangeReceiver();
        registerReceiver(myReceiver, filter);
    }

    private void unregisterReceiver() {
        unregisterReceiver(myReceiver);
    }

    //监听网络变化
    class ConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!NetworkUtils.getInstance().isWifi(VideoDetailActivity.this)) {
                if (allow4GPlay && NetworkUtils.getInstance().checkConnection(context)) return;
                JCVideoPlayer.releaseAllVideos();
                isPlaying = false;
                if (NetworkUtils.getInstance().checkConnection(context)) {
                    if (!allow4GPlay) {
                        showDialog();
                    }
                }
            }
        }
    }

    /**
     * Changes the shared flag for every instance, current and later.
     */
    public static void setPlayStatus(boolean isPlay) {
        allow4GPlay = isPlay;
    }

    /**
     * 当前不是wifi，而且网络可用
     */
    public void showDialog() {
        if (isFinishing()) return;
        if (mIsPlayDialog == null) {
            mIsPlayDialog = new AlertDialog.Builder(this)
                    .setTitle("网络连接提醒")
                    .setMessage("您现在使用的是运营商网络，继续观看可能会被运营商收取流量费用")
                    .setPositiveButton("停止播放", (dialog, which) -> {//释放视频源
                        JCVideoPlayer.releaseAllVideos();
                    })
                    .setNegativeButton("继续播放", (dialog, which) -> {
                        playVideo();
                    })
                    .setCancelable(false)
                    .show();
        } else {
            if (!isFinishing() && !mIsPlayDialog.isShowing()) {
                mIsPlayDialog.show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered before the offline check, so onPause always has one to
        // unregister.
        registerReceiver();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        // While the offline view is shown, isPlaying and isRelease are kept for a later resume.
        if (noNetWorkManager.showView())return;
        // A video paused in onPause goes on where it stopped, unless another player has taken over
        // meanwhile (its state is then no longer paused); one released there starts again.
        if (isPlaying && video_player.currentState == JCVideoPlayer.CURRENT_STATE_PAUSE) {
            video_player.startTheVideo();
        } else if (isPlaying || isRelease) {
            playVideo();
        }
        // Both flags are one-shot and cleared after each resume.
        isPlaying = false;
        isRelease = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A paused video sets isPlaying; one that fails to pause, or is still preparing, is
        // released and sets isRelease instead. Other states leave both flags unchanged.
        unregisterReceiver();
        if (video_player != null) {
            // 2、3：播放中或缓冲中；1：准备中
            if (video_player.currentState == 2 || video_player.currentState == 3) {
                try {
                    video_player.pauseTheVideo();
                    isPlaying = true;
                } catch (Exception e) {
                    JCVideoPlayer.releaseAllVideos();
                    isRelease = true;
                    isPlaying = false;
                }
            } else if (video_player.currentState == 1) {
                JCVideoPlayer.releaseAllVideos();
                isRelease = true;
            }
        }
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Players are released before the base teardown.
        JCVideoPlayer.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK, which needs it to finish a share started from the
        // share popup.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Set in onPause when the player was released instead of paused; onResume then starts the
     * video from scratch.
     */
    private boolean isRelease;

    @Override
    protected void onNotifyThisClass(EventMessage messageEvent) {
        // Every login outcome, including error and exit, goes to loginSuccess, whose login guard
        // and reset keep a step from running twice. REFRESH reloads the full comment list.
        switch (messageEvent.getType()) {
            case POPUP_HIDE:
                startIvScreenAnim(false);
                break;
            case POPUP_SHOW:
                startIvScreenAnim(true);
                break;
            case LOGIN_FOR_WEI_XIN:
            case LOGIN_FOR_SINA:
            case LOGIN_FOR_QQ:
            case LOGIN_SUCCESS:
            case LOGIN_FOR_PHONE_NUM:
            case LOGIN_ERROR:
            case LOGIN_EXIT:
                loginSuccess();
                break;
            case EVERY_DAY_TASK:
                // Reports the watch task again for the current id.
                LevelUtils.watchVideoTask(id);
                break;
            case PLAY:
                loginSuccess();
                break;
            case REFRESH:
                initCommentData(false);
                break;
        }
    }

    private void initTopCommentNum() {
    }

    @Override
    protected boolean isSwipeBack() {
        return true;
    }
}

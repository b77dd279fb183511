/*
 * Shows one short video with its author, title and play count in a list header, with the video's
 * comments paged below it by the inherited swipe-refresh list logic. The video arrives in one of
 * two ways: a "ttNewsId" intent extra makes initVideoData fetch it, or a NOTIFY_INIT event carries
 * a TTNews object and a "from" tag. Both paths end in initHeaderDatas, which stores the video
 * fields, fills the header, may start playback and then calls initData so getInitUrl can build the
 * comment URL from the stored id. onPause and onResume share the isPlaying and isRelease flags so
 * playback can be paused or released and then resumed. Comment replies, comment removal, sharing
 * and video removal each go through popups or a dialog.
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
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.RecordVideoDetailAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.MySwipeRefreshListViewActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.CustomUrlBean;
import com.velvoto.titan.bean.NewComment;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.fragment.MyVideoRecordListFragment;
import com.velvoto.titan.fragment.NewVideoRecordListFragment;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.HideSoftInputUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LevelUtils;
import com.velvoto.titan.utils.PopupWindowUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.TextUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.CommentDialogFragment;
import com.velvoto.titan.view.PromptPoppupWindow;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import com.velvoto.titan.view.TTJCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base class drives paging through getInitUrl, getLoadMoreUrl, parserResult and
 * initDataSuccess; this class also handles clicks on the share, comment-input, empty-comment and
 * remove views.
 */
public class RecordVideoDetailActivity extends MySwipeRefreshListViewActivity implements View.OnClickListener {

    private TextView tv_top_logo, tv_author_name, tv_title, tv_time, tv_watch_num,
            tv_input_comment, tv_remove, tv_cancel, tv_send;
    private ImageView iv_aughor_icon, iv_no_comment, iv_share;
    private LinearLayout iv_top_back, ll_load_more, ll_no_comment;
    private TTJCVideoPlayerStandard video_player;
    private RelativeLayout layout_video;
    private ListView list_view;
    private CommentDialogFragment _CommentDialogFragment;
    PopupWindow pwRemoveComment;
    private EditText editText;
    private PromptPoppupWindow pw_prompt;
    private AlertDialog mIsPlayDialog;
    private ConnectionChangeReceiver myReceiver;
    /**
     * Only comment_count is set explicitly; the other ints start at 0, so id stays 0 until
     * initHeaderDatas runs, and any comment URL built before then uses 0.
     */
    private int width, height, count, id, clientuser_id, video_width, video_height,
            comment_count = 0;
    private long duration, createtime;
    private String icon, nickname, title, videourl, thumbnail, details,
            videoid, htmlurl, source, from;
    /**
     * Starts empty but is replaced in initView by the intent extra, which is null when the extra
     * is absent; onNotifyThisClass therefore checks for both "" and null.
     */
    private String newsId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The confirm action of this prompt deletes the video; it is shown only from the tv_remove
        // click.
        pw_prompt = new PromptPoppupWindow(this, v -> {
            removeVideo();
        });
    }

    @Override
    protected int getLayoutRes() {
        // The screen width is read before the header is built because initHeaderView uses it for
        // both sides of the square video area.
        width = getWindowManager().getDefaultDisplay().getWidth();
        initHeaderView();
        return R.layout.activity_record_video_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        list_view = (ListView) findViewById(R.id.list_view);
        // The footer is inflated against list_view with attachToRoot false, so it gets list layout
        // params but is not added to the list here.
        footer_view = getLayoutInflater().inflate(R.layout.footer_view_scene, list_view, false);
        ll_no_comment = (LinearLayout) footer_view.findViewById(R.id.ll_no_comment);
        ll_load_more = (LinearLayout) footer_view.findViewById(R.id.ll_load_more);
        iv_no_comment = (ImageView) footer_view.findViewById(R.id.iv_no_comment);
        tv_input_comment = (TextView) findViewById(R.id.tv_input_comment);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_no_comment.setOnClickListener(this);
        // The list and footer colours follow the app-wide night flag: in day mode the footer gets
        // a white background, and in night mode only its text colour changes.
        list_view.setBackgroundColor(getResources().getColor
                (TTApp.getApp().getIsNight() ? R.color.night_color_bg : R.color.color_f1f1f1));
        if (!TTApp.getApp().getIsNight()) {
            footer_view.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
        } else {
            TextUtils.setTextColor(footer_view, getResources().getColor(R.color.night_color_zhuang_shi));
        }
        //短视频详情页接收
        newsId = getIntent().getStringExtra("ttNewsId");
        // Without the extra, nothing loads here, and the header waits for a NOTIFY_INIT event that
        // carries the TTNews.
        if(newsId!=null){
            initVideoData(newsId);
            // The view log is uploaded only on this by-id path.
            statisticsUpload();
        }
    }

    private void statisticsUpload() {
        // A logged-out user is sent as an empty uid.
        NetworkUtils.getInstance().upLoadNewsLog(newsId, SPUtils.getInstance().isLogin() ?
                SPUtils.getInstance().getUid() : "", 9, 1, this);
    }

    private void initHeaderView() {
        header_view = getLayoutInflater().inflate(R.layout.header_view_activity_record_video_detail, null);
        layout_video = (RelativeLayout) header_view.findViewById(R.id.layout_video);
        video_player = (TTJCVideoPlayerStandard) header_view.findViewById(R.id.video_player);
        iv_aughor_icon = (ImageView) header_view.findViewById(R.id.iv_aughor_icon);
        tv_author_name = (TextView) header_view.findViewById(R.id.tv_author_name);
        tv_title = (TextView) header_view.findViewById(R.id.tv_title);
        tv_top_logo = (TextView) header_view.findViewById(R.id.tv_top_logo);
        tv_time = (TextView) header_view.findViewById(R.id.tv_time);
        tv_watch_num = (TextView) header_view.findViewById(R.id.tv_watch_num);
        tv_remove = (TextView) header_view.findViewById(R.id.tv_remove);
        iv_top_back = (LinearLayout) header_view.findViewById(R.id.iv_top_back);
        // The video container is width by width, so a 1080-pixel-wide screen gives a 1080×1080
        // area whatever the video's own size.
        layout_video.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        // The remove button stays hidden until initHeaderDatas finds that the screen was opened
        // from the user's own video list.
        tv_remove.setVisibility(View.GONE);
    }

    private void initHeaderDatas(TTNews news) {
        tv_top_logo.setText("视频详情");
        icon = news.icon;
        count = news.count;
        nickname = news.nickname;
        // news.id must be numeric or parseInt throws; the parsed id is then used for the comment
        // URL, sharing, removal and the level tasks.
        id = Integer.parseInt(news.id);
        createtime = news.createtime;
        videourl = news.videourl;
        clientuser_id = news.clientuser_id;
        title = news.title;
        duration = news.duration;
        thumbnail = news.thumbnail;
        details = news.details;
        source = news.source;
        videoid = news.videoid;
        htmlurl = news.htmlurl;
        video_width = news.width;
        video_height = news.height;
        GlideUtils.loadCircleImageView(this, icon, iv_aughor_icon);
        tv_author_name.setText(nickname);
        setVideoTitle();
        CommonUtils.showTodayTime(news.createtime, tv_time, 1);
        tv_watch_num.setText(String.valueOf(news.play_count));
        // A zero comment count sets the footer's end text before any comment page loads.
        if (count == 0) {
            setText_no_more("暂无评论");
        }
        // from is set only by a NOTIFY_INIT event, so on the pure intent-extra path it stays null
        // and the remove button stays hidden.
        if(from!=null&&from.equals(MyVideoRecordListFragment.class.getSimpleName())){
            tv_remove.setVisibility(View.VISIBLE);
            tv_remove.setOnClickListener(this);
        }else{
            tv_remove.setVisibility(View.GONE);
        }
        // These calls must come after id is assigned, because initData leads to getInitUrl, which
        // reads id.
        init();
        initData();
        LevelUtils.watchVideoTask(String.valueOf(id));
    }

    private void setVideoTitle() {
        tv_title.setText(title);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // Splitting on "#" puts tag text at odd indexes. Those pieces are wrapped in "#" again and
        // left uncoloured, while even pieces get the grey span. For "a#tag#b", "a" is coloured
        // over 0–1, "#tag#" is plain over 1–6 and "b" is coloured over 6–7.
        String[] split = title.split("#");
        int total = 0;
        for (int i = 0; i < split.length; i++) {
            if (i % 2 != 0) {
                split[i] = "#" + split[i] + "#";
            }
            spannableString.append(split[i]);
            if (!split[i].startsWith("#")) {
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_666666)),
                        total, total + split[i].length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // total keeps the running start offset, so each span covers exactly the text just
            // appended.
            total += split[i].length();
        }
        tv_title.setText(spannableString);
        tv_title.setMovementMethod(LinkMovementMethod.getInstance());
        tv_title.setFocusable(false);
        tv_title.setClickable(false);
        tv_title.setLongClickable(false);
    }

    private void removeVideo() {
        // On successful removal, the activity closes and the user's own video list is told to
        // refresh.
        PromptPoppupWindow.cancelRemoveVideoDynamic(id,from,this,()->{
            finish();
            EventPost.post(EventType.REFRESH, MyVideoRecordListFragment.class);
        });
    }

    private void init() {
        upDatePlaycount();
        // Playback starts by itself only on Wi-Fi; on other networks the user starts it by tapping
        // the player, whose click listener calls playVideo.
        if (NetworkUtils.getInstance().isWifi(this)) {
            playVideo();
        }
    }

    private void playVideo() {
        video_player.setAllControlsVisible(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        // The URL is read from the field set in initHeaderDatas, so this must not run before the
        // header data arrives.
        video_player.setUp(videourl, 1, "");
        video_player.startVideo();
    }

    @Override
    protected void setListener() {
        super.setListener();
        iv_top_back.setOnClickListener(view -> {
            onBackPressed();
        });
        iv_share.setOnClickListener(this);
        // Returning false lets the ListView keep handling scrolls and item clicks; a touch-down
        // only clears input focus, closes the comment dialog and hides the keyboard.
        list_view.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                if (editText != null) {
                    editText.clearFocus();
                }
                if (_CommentDialogFragment != null) {
                    _CommentDialogFragment.dismiss();
                }
                HideSoftInputUtils.hideSoftInput(RecordVideoDetailActivity.this);
            }
            return false;
        });
        list_view.setOnItemClickListener((adapterView, view, i, l) -> {
            // Taps on the header or footer rows are ignored, because they have no comment behind
            // them.
            if (view == footer_view || view == header_view) {
                return;
            }
            if (!SPUtils.getInstance().isLogin()) {
                startActivity(RegisterOrLoginActivity.class);
                return;
            }
            // The header takes list position 0, so list position i maps to adapter item i-1:
            // tapping position 3 acts on the third comment, which is adapter item 2.
            pwRemoveComment = PopupWindowUtils.showRemoveCommentPopupWindow(this,
                    ((NewComment) adapter.getItem(i- 1)).getUserid(), ((NewComment) adapter.getItem(i- 1)).getId(),
                    new PopupWindowUtils.OnShowPopupListener() {
                @Override
                public void showSendCommentPopup() {
                    // A reply closes this popup and opens the send dialog for the same list
                    // position, so the reply targets that comment.
                    pwRemoveComment.dismiss();
                    showSendCommentPopupWindow(view, i);
                }

                @Override
                public void onReportClick() {

                }

                @Override
                public void onSuccess() {
                    // After a successful action in the popup, the first comment page is reloaded.
                    initData();
                    pwRemoveComment.dismiss();
                }

                @Override
                public void onShowPopup() {
                    startIvScreenAnim(true);
                }
            }, () -> onPopupWindowDismiss());
        });
        video_player.setOnVideoClickListener(() -> {
            playVideo();
        });
        tv_input_comment.setOnClickListener(this);
        iv_share.setOnClickListener(this);
    }

    @Override
    protected void initDataSuccess(String data, boolean isLoadMore) {
        // Loading has finished, so the busy flag and the refresh spinner are reset first, whatever
        // the result.
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        footer_view.setVisibility(View.VISIBLE);
        List<NewComment> list = parserResult(data);
        if (list != null && list.size() > 0) {
            ll_no_comment.setVisibility(View.GONE);
            ll_load_more.setVisibility(View.VISIBLE);
            if (isLoadMore) {
                adapter.appendDataList(list);
            } else {
                adapter.resetDataList(list);
            }
            // Fewer than 10 comments in a page marks the end. For example, a page of 7 comments is
            // shown and then paging stops.
            if (list.size() < 10) {
                noMore();
            }
        } else {
            // An empty first page clears any old comments and shows the empty state. An empty
            // later page shows the end state if comments are already listed, and the empty state
            // if none are.
            if (!isLoadMore) {
                adapter.clearDataList();
                ll_no_comment.setVisibility(View.VISIBLE);
                ll_load_more.setVisibility(View.GONE);
            } else {
                if (adapter.getCount() > 0) {
                    ll_no_comment.setVisibility(View.GONE);
                    ll_load_more.setVisibility(View.VISIBLE);
                    noMore();
                } else {
                    ll_no_comment.setVisibility(View.VISIBLE);
                    ll_load_more.setVisibility(View.GONE);
                }
            }
        }
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        myReceiver = new ConnectionChangeReceiver();
        registerReceiver(myReceiver, intentFilter);
    }

    private void unregisterReceiver() {
        unregisterReceiver(myReceiver);
    }

    /**
     * The dialog is built once and kept; later calls only show it again, and nothing is shown
     * while the activity is finishing.
     */
    public void showDialog() {
        if (!this.isFinishing() && mIsPlayDialog == null) {
            mIsPlayDialog = new AlertDialog.Builder(this)
                    .setTitle("网络连接提醒")
                    .setMessage("您现在使用的是运营商网络，继续观看可能会被运营商收取流量费用")
                    .setPositiveButton("停止播放", (dialog, which) -> {
                        // Stopping releases every video player, not only this one.
                        JCVideoPlayer.releaseAllVideos();
                    })
                    .setNegativeButton("继续播放", (dialog, which) -> {
                        playVideo();
                    })
                    .setCancelable(false)
                    .show();
        } else if (!this.isFinishing()) {
            if (mIsPlayDialog != null) {
                mIsPlayDialog.show();
            }
        }
    }

    class ConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        return new RecordVideoDetailAdapter(this);
    }

    @Override
    protected CustomUrlBean getInitUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append(TTApp.getApp().initEntity.getApp().getUrls().getCommenturl());
        sb.append(id).append("/").append(page).append("/");
        if(SPUtils.getInstance().isLogin()){
            sb.append(SPUtils.getInstance().getUid());
        }
        return new CustomUrlBean(sb.toString(), new HashMap<>());
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        // Load-more builds the same URL, so it differs from the first load only through the
        // inherited page value.
        return getInitUrl();
    }

    @Override
    protected boolean isSwipeBack() {
        return true;
    }

    @Override
    protected List<NewComment> parserResult(String json) {
        List<NewComment> list = new ArrayList<>();
        // The total count comes from the whole response, before the "content" object is parsed.
        comment_count = JsonParserUtils.getCommentCount(json);
        try {
            // If the JSON or its "content" key is missing, the exception is caught and the empty
            // list made above is returned, which initDataSuccess treats as no comments.
            list = JsonParserUtils.getNewsCommentDatas(new JSONObject(json).getJSONObject("content"));
            if (list != null && list.size() > 0) {
                // A non-empty page changes the footer text to the all-shown message.
                setText_no_more("已显示全部");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * A position of -1 means a new top-level comment from the input bar or the empty-comment icon.
     * Any other value is a ListView position whose item at position-1 is the comment being replied
     * to.
     */
    final void showSendCommentPopupWindow(View view,int position) {
        String replyId = null;
        String replyName = null;
        if(position!=-1) {
            try {
                replyId = String.valueOf(((NewComment) adapter.getItem(position - 1)).getUserid());
                replyName = ((NewComment) adapter.getItem(position - 1)).getUsername();
            } catch (Exception e) {
                e.printStackTrace();
                // If the reply target cannot be read, the reply user id falls back to "0" and the
                // reply name stays null.
                replyId = "0";
            }
        }
        // The dialog fragment and its listener are created once and reused, so later calls only
        // change what they pass to show.
        if (_CommentDialogFragment == null) {
            _CommentDialogFragment = new CommentDialogFragment(new CommentDialogFragment.CommentDialogListener() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Any code other than 200 shows the server's errMsg. On success the
                        // comment is logged and toasted, the comment task is counted, the video
                        // list fragment is refreshed and this page reloads one second later.
                        if (jsonObject.optInt("code") != 200) {
                            ToastUtils.getInstance().makeToast(jsonObject.optString("errMsg"), true);
                        } else {
                            NetworkUtils.getInstance().upLoadNewsLog(String.valueOf(id),
                                    SPUtils.getInstance().isLogin()?SPUtils.getInstance().getUid():"", 2, 1, context);
                            ToastUtils.getInstance().makeToast("评论成功", true);
                            LevelUtils.commentTask(String.valueOf(id));
                            EventPost.post(EventType.REFRESH, NewVideoRecordListFragment.class);
                            new Handler().postDelayed(() -> initData(), 1000);
                        }
                        // The dialog is closed and the keyboard hidden after both success and
                        // error responses.
                        if (_CommentDialogFragment != null) {
                            _CommentDialogFragment.dismiss();
                        }
                        HideSoftInputUtils.hideSoftInput(RecordVideoDetailActivity.this);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDismiss() {
                    onPopupWindowDismiss();
                }
            });
        }
        _CommentDialogFragment.set_from_short_video(true);
        // The isAdded check stops a second show while the dialog is already attached.
        if (!_CommentDialogFragment.isAdded()) {
            if(position==-1) {
                // A top-level comment has no parent comment id; a reply also passes the id of the
                // tapped comment.
                _CommentDialogFragment.show(this, this.id, replyId, replyName);
            }else {
                _CommentDialogFragment.show(this, this.id, replyId,
                        replyName, String.valueOf(((NewComment) adapter.getItem(position-1)).getId()));
            }
        }
        // This screen effect is switched on here and switched off again in onPopupWindowDismiss.
        startIvScreenAnim(true);
    }

    private void onPopupWindowDismiss() {
        // The keyboard is hidden 300 ms after the popup closes, but the screen effect is turned
        // off at once.
        new Handler().postDelayed(() -> {
            HideSoftInputUtils.hideSoftInput(RecordVideoDetailActivity.this);
        }, 300);
        startIvScreenAnim(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is passed on to the Umeng share API so that share flows started from the
        // share popup can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_no_comment:
            case R.id.tv_input_comment:
                // Commenting from either view needs a login; a logged-out user is sent to the
                // login screen instead.
                if (!SPUtils.getInstance().isLogin()) {
                    startActivity(RegisterOrLoginActivity.class);
                    return;
                }
                showSendCommentPopupWindow(view,-1);
                break;

            case R.id.iv_share:
                PopupWindowUtils mPopupWindowUtils = new PopupWindowUtils(this, 1);
                // The share uses the author's nickname, the title, the thumbnail, the web page URL
                // and the video id stored by initHeaderDatas.
                mPopupWindowUtils.setShareContent
                        (nickname + "在体坛+发布了一个小视频", title, thumbnail, htmlurl, null, String.valueOf(id));
                mPopupWindowUtils.getSharePopupWindow(iv_share);
                break;

            case R.id.tv_remove:
                pw_prompt.show("确定删除该视频?");
                break;
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            // The watch-video daily task is sent again with the current id.
            case EVERY_DAY_TASK:
                LevelUtils.watchVideoTask(String.valueOf(id));
                break;

            case NOTIFY_INIT:
                // from is saved before the header is built, so initHeaderDatas can see it when it
                // decides whether to show the remove button.
                from = (String) message.getData("from");
                // When an id came with the intent, the video is fetched again by that id, and the
                // event's TTNews is used only when there is no id.
                if(!"".equals(newsId)&&newsId!=null){
                    initVideoData(newsId);
                }else {
                    initHeaderDatas((TTNews) message.getData("TTNews"));
                }
                break;

            case POPUP_SHOW:
                startIvScreenAnim(true);
                break;

            case POPUP_HIDE:
                startIvScreenAnim(false);
                break;

            case DISMISS_REMOVE_POPUP:
                // This dismisses the comment popup that was created by the last item click.
                pwRemoveComment.dismiss();
                break;
        }
    }

    private void upDatePlaycount() {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered on every resume and unregistered on every pause, so the two
        // calls stay paired.
        registerReceiver();
        // A player paused in onPause is resumed here, and if that throws, playback starts from the
        // URL again. A player released in onPause is restarted from the URL. Each flag is cleared
        // once it has been used.
        if (isPlaying && video_player != null) {
            try {
                video_player.startTheVideo();
            } catch (Exception e) {
                playVideo();
            }
            isPlaying = false;
        } else if (isRelease) {
            playVideo();
            isRelease = false;
        }
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    private boolean isPlaying;
    private boolean isRelease;

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver();
        if (video_player != null) {
            // In the two states handled here, the video is paused and marked for resume. If
            // pausing throws, all players are released and marked for a restart instead.
            if (video_player.currentState == 2 ||
                    video_player.currentState == 3) {
                try {
                    video_player.pauseTheVideo();
                    isPlaying = true;
                } catch (Exception e) {
                    JCVideoPlayer.releaseAllVideos();
                    isRelease = true;
                    isPlaying = false;
                }
            } else if (video_player.currentState == 1) {
                // In this state the player is released rather than paused, and it is restarted on
                // resume.
                JCVideoPlayer.releaseAllVideos();
                isRelease = true;
            }
        }
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // All players are released and the comment popup is dismissed before super.onDestroy, so
        // no player or popup window outlives the activity.
        JCVideoPlayer.releaseAllVideos();
        if (pwRemoveComment != null && pwRemoveComment.isShowing()) {
            pwRemoveComment.dismiss();
        }
        super.onDestroy();
    }

    private void initVideoData(String ttNewsId) {
        // opened by id only (my comments, likes): the video is loaded by that id, then its header
        // and comments as on the NOTIFY_INIT path
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                TTApp.getApp().initEntity.getApp().getUrls().getNews_one() + ttNewsId, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String s) {
                        // The fetched video goes through the same initHeaderDatas path as a
                        // NOTIFY_INIT event. If the request fails, nothing happens and the header
                        // stays empty.
                        initHeaderDatas(JsonParserUtils.getOneShortVideoData(s));
                    }

                    @Override
                    public void failed() {
                    }
                });
    }
}

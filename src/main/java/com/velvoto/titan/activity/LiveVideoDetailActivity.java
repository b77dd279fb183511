/*
 * Plays one live stream or replay through an IjkVideoView and wraps it in a chat room, floating
 * hearts, a share popup and a gold-coin reward popup. onCreate reads every parameter from the
 * launching Intent's data Uri, then registerMessageEvent, initAdapter, init and setListener wire
 * the views, and the player loads the stream last. The separate parameter picks the mode, and
 * is_live gates later behaviour: a replay shows the seek bar and play controls and has no chat,
 * while a live stream joins and later quits the chat room on the server. Incoming chat messages
 * reach the list through EventBus, and so do this user's own sent messages. One handler drives
 * both the one-second play-time refresh and the recurring heart emitter.
 */
package com.velvoto.titan.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.LiveChatListAdapter;
import com.velvoto.titan.bean.BusEvent;
import com.velvoto.titan.ijk_video_view.IjkVideoView;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.rong_im.GiftMessage;
import com.velvoto.titan.tools.MyInputTextWatcher;
import com.velvoto.titan.utils.HideSoftInputUtils;
import com.velvoto.titan.utils.ImageLoaderUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.SoftKeyboardStateHelper;
import com.velvoto.titan.utils.TimerUtils;
import com.velvoto.titan.utils.UMUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.SharePopupWindow;
import com.umeng.socialize.sso.UMSsoHandler;
import com.velvoto.titan.base.event.EventMessage;
import com.fenvilor.mylibrary.network.CustomCommonCallback;
import com.fenvilor.mylibrary.utils.DensityUtils;
import com.fenvilor.mylibrary.utils.InitViewByIdUtils;
import com.fenvilor.mylibrary.utils.LogUtils;
import com.fenvilor.mylibrary.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.CommandNotificationMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Handles clicks for the bottom bar, comment box and reward popup in one switch keyed by view id,
 * since every clickable view registers this activity as its listener.
 */
public class LiveVideoDetailActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "LiveVideoDetailActivity";
    /**
     * The only message code LiveVideoDetailHandler acts on; it is sent or removed wherever
     * playback starts, pauses, buffers or completes.
     */
    private static final int REFRESH_PLAY_TIME = 0x01;
    private static final int HIDE_CONSOLE = 0x02;
    private static final int HAS_INIT_MESSAGE = 0x03;
    private static final int NO_INIT_MESSAGE = 0x04;

    private RelativeLayout layout_bg;

    private LinearLayout layout_bottom;

    private ImageView iv_comment;

    private ImageView iv_share;

    private ImageView iv_close;

    private ImageView iv_reward;

    private CheckBox cb_play;

    private ImageView iv_video;

    private Random random = new Random();
    /**
     * Rebuilt on every addHeart call, so it only ever holds the layout of the newest heart.
     */
    private RelativeLayout.LayoutParams lp;
    private Drawable[] heartDrawables;

    private ListView live_chatlist;

    private LinearLayout ll_comment;

    private EditText et_comment;

    private Button btn_send_comment;

    private IjkVideoView mVideoView;

    private TextView tv_gold_number;

    private TextView tv_reward_1;

    private TextView tv_reward_5;

    private TextView tv_reward_10;

    private TextView tv_reward_20;

    private TextView tv_reward_50;

    private TextView tv_reward_100;

    private TextView tv_go_reward;

    private TextView tv_play_time;

    private TextView tv_video_time;

    private TextView tv_watch_num;

    private SeekBar seek_bar;

    /**
     * Play/pause controls, shown only in replay mode; hidden in live mode and while the bottom bar
     * is animated out.
     */
    private View layout_play;

    private ImageView iv_aughor_icon;

    private ImageView iv_background;

    private LiveChatListAdapter liveChatListAdapter;
    private SharePopupWindow sharePopupWindow;
    private SoftKeyboardStateHelper softKeyboardStateHelper;

    /**
     * Not read anywhere in the shown code; the time labels are written directly by
     * set_tv_play_time_progress.
     */
    private String tv_play_time_text = "00:00";
    private String tv_video_time_text = "00:00";

    private int play_time = 0;
    /**
     * Stays 0 and is applied to the seek bar once in init.
     */
    private int seek_bar_progress = 0;

    private String chatRoomId;
    /**
     * Stream address handed to mVideoView.setVideoPath at the end of onCreate.
     */
    private String LIVE_URL;
    private String stream;
    /**
     * Taken from the "separate" query parameter; initAdapter compares it with "回放" to choose
     * replay mode.
     */
    private String liveStatus;
    private String watchNum;
    private String imgUrl;
    private String icon;
    private String title;
    private String anchorId;
    private String liveTime;

    private Conversation.ConversationType conversationType;

    private EventBus eventBus;

    /**
     * Latest coin balance from refreshGold; tv_go_reward compares the chosen reward against it
     * before any request is made.
     */
    private int gold;

    private PopupWindow pwReward;
    /**
     * Stays null until a preset amount is tapped, and is not cleared when the popup closes, so the
     * last choice carries over to the next time it is shown.
     */
    private String rewardCount;

    private String userId;
    private String createTime;

    private LiveVideoDetailHandler handler;

    /**
     * Set only in onBackPressed; stopPlay branches on it, but both branches release the player in
     * the same way.
     */
    private boolean mBackPressed;

    /**
     * Starts true and is set to false by initAdapter for replays; chat, quitting the room and
     * control visibility all depend on it.
     */
    private boolean is_live = true;

    /**
     * Set by the first quitChatRoom call, so that onBackPressed followed by onDestroy sends only
     * one leave request.
     */
    private boolean hasQuitChatRoom = false;

    @Override
    protected boolean isSwipeBack() {
        // Returns false to the base activity's swipe-back hook.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_video_detail);
        try {
            // Fills the view fields from the layout; a failure is only printed, and the later view
            // calls would then meet null fields.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.logE(TAG, "onCreate");
        // The helper watches the root layout; its keyboard-closed callback is registered later in
        // setListener.
        softKeyboardStateHelper = new SoftKeyboardStateHelper(findViewById(R.id.layout_bg));
        handler = new LiveVideoDetailHandler();
        // Must follow handler creation; starts the heart emitter 300 ms after creation, and the
        // task then keeps rescheduling itself.
        handler.postDelayed(task, 300);
        // Looked up explicitly because initAdapter writes to it right away.
        tv_watch_num = (TextView) findViewById(R.id.tv_watch_num);

        userId = NetworkUtils.getInstance().getUserId();
        eventBus = EventBus.getDefault();
        Uri uri = getIntent().getData();
        // The last path segment, upper-cased, has to match a Conversation.ConversationType
        // constant name exactly, or valueOf throws IllegalArgumentException and onCreate fails.
        String typeStr = uri.getLastPathSegment().toUpperCase();
        conversationType = Conversation.ConversationType.valueOf(typeStr);
        chatRoomId = uri.getQueryParameter("chatRoomId");
        LIVE_URL = uri.getQueryParameter("liveUrl");
        stream = uri.getQueryParameter("stream");
        liveStatus = uri.getQueryParameter("separate");
        anchorId = uri.getQueryParameter("anchorId");
        watchNum = uri.getQueryParameter("watchNum");
        createTime = uri.getQueryParameter("createTime");
        imgUrl = uri.getQueryParameter("imgUrl");
        icon = uri.getQueryParameter("icon");
        title = uri.getQueryParameter("title");

        registerMessageEvent();
        initAdapter();
        init();
        setListener();

        // Native player libraries have to be loaded before any path is set on the view.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        mVideoView.setPsdemux(0, 0);
        mVideoView.setVideoPath(LIVE_URL);
    }

    private void initAdapter() {
        // Throws NullPointerException if the Uri has no "separate" parameter. An exact match of
        // "回放" selects replay mode; any other value means live.
        if (liveStatus.equals("回放")) {
            is_live = false;
            live_chatlist.setVisibility(View.INVISIBLE);
            iv_comment.setVisibility(View.INVISIBLE);
            // Replays ask the server for the stored viewer total by stream instead of using the
            // watchNum passed in the Uri.
            String url = UrlManager.get_liveonline_historyNum() + "?stream=" + stream;
            NetworkUtils.getInstance().get(url, new CustomCommonCallback() {
                @Override
                public void error(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void cancelled(Callback.CancelledException cex) {

                }

                @Override
                public void success(String result) {
                    try {
                        JSONObject values = new JSONObject(result).
                                optJSONObject("values");
                        watchNum = values.optString("totalusernum");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_watch_num.setText(watchNum);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void finished() {
                }
            });
        } else {
            // Live mode keeps the passed viewer count, hides the seek bar and play controls,
            // creates the chat adapter and joins the room. Only this branch creates
            // liveChatListAdapter.
            is_live = true;
            tv_watch_num.setText(watchNum);
            layout_play.setVisibility(is_live ? View.GONE : View.VISIBLE);
            seek_bar.setVisibility(is_live ? View.GONE : View.VISIBLE);
            liveChatListAdapter = new LiveChatListAdapter();
            live_chatlist.setAdapter(liveChatListAdapter);
            joinLiveChat();
        }
    }

    private void init() {
        // The bottom bar slides out while the share window is showing and back in once it is
        // dismissed.
        sharePopupWindow = new SharePopupWindow(this, layout_bg, new SharePopupWindow.SharePopupListener() {
            @Override
            public void onShow() {
                startBottomCommentAnim(false);
            }

            @Override
            public void onDismiss() {
                startBottomCommentAnim(true);
            }
        });
        ImageLoaderUtils.getInstance().getImageLoader().displayImage(icon, iv_aughor_icon, ImageLoaderUtils.getInstance().getDio_circle());
        // The share link carries the stream id so the shared page can locate the same broadcast.
        String shareUrl = UrlManager.get_liveonline_shareLive() + "?stream=" + stream;
        sharePopupWindow.setShareContent("体坛加正在直播", title, imgUrl, shareUrl, null, null);
        // The first balance fetch; it only updates the label if the reward popup already exists,
        // otherwise it just caches gold.
        refreshGold();
        seek_bar.setProgress(seek_bar_progress);
    }

    private void setListener() {
        iv_comment.setClickable(true);
        iv_comment.setOnClickListener(this);
        layout_bg.setClickable(true);
        layout_bg.setOnClickListener(this);
        iv_reward.setClickable(true);
        iv_reward.setOnClickListener(this);
        btn_send_comment.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        // Wraps et_comment with the project's input watcher, passing it the value 280.
        et_comment.addTextChangedListener(new MyInputTextWatcher(et_comment, 280));
        // The info listener is only installed on API levels above 17, so the ended-stream
        // detection and replay time resume below do not run on older devices.
        if (Build.VERSION.SDK_INT > 17) {
            mVideoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
                    LogUtils.logE(TAG, "onInfo what = " + i);
                    if (i == 10002 || i == 10001) {
                        livealert = false;
                    }
                    if (i == 702 && livealert == true) {
                        // createTime is parsed as epoch milliseconds; a null or non-numeric value
                        // throws NumberFormatException here. The elapsed time since then is what
                        // LiveOverActivity shows.
                        liveTime = TimerUtils.formatLongToTimeStr(System.currentTimeMillis() - Long.parseLong(createTime));
                        LiveOverActivity.intent(LiveVideoDetailActivity.this, watchNum, liveTime);
                        finish();
                    }
                    if (i == 702 && is_live == false) {
                        handler.sendEmptyMessage(REFRESH_PLAY_TIME);
                    }
                    if (i == 701) {
                        handler.removeMessages(REFRESH_PLAY_TIME);
                    }
                    return false;
                }
            });
        }
        mVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                cb_play.setChecked(false);
                handler.removeMessages(REFRESH_PLAY_TIME);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        seek_bar.setProgress(1);
                        set_tv_play_time_progress(1, tv_play_time);
                        mVideoView.seekTo(1);
                    }
                }, 300);
            }
        });
        mVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                iv_video.setVisibility(View.GONE);
                iv_background.setVisibility(View.INVISIBLE);
                int duration = mVideoView.getDuration();
                seek_bar.setMax(duration);
                set_tv_play_time_progress(duration, tv_video_time);
                playVideo();
            }
        });
        mVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                LogUtils.logE(TAG, "onError");
                return false;
            }
        });
        cb_play.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mVideoView.start();
                    handler.sendEmptyMessageDelayed(REFRESH_PLAY_TIME, 1000);
                } else {
                    mVideoView.pause();
                    handler.removeMessages(REFRESH_PLAY_TIME);
                }
            }
        });
        seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Only user drags seek, so the handler's own setProgress calls do not feed back
                // into seekTo.
                if (b) {
                    LogUtils.logE(TAG, "progress = " + progress);
                    LogUtils.logE(TAG, "mVideoView.getDuration() = " + mVideoView.getDuration());
                    mVideoView.seekTo(progress);
                    set_tv_play_time_progress(progress, tv_play_time);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                ll_comment.setVisibility(View.INVISIBLE);
                layout_bottom.setVisibility(View.VISIBLE);
            }
        });
    }

    private void playVideo() {
        // setChecked(true) fires the cb_play listener only if the box was unchecked; that listener
        // calls start again and schedules the refresh.
        mVideoView.start();
        cb_play.setChecked(true);
        mVideoView.invalidate();
    }

    @Override
    protected void onResume() {
        LogUtils.logE(TAG, "onResume");
        super.onResume();
        // Refreshes the balance on every return to the screen, for example after coins have been
        // bought elsewhere.
        refreshGold();
        sharePopupWindow.onShareSuccess();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes playback through the checkbox listener after onStop paused it, and closes any
        // keyboard left open.
        cb_play.setChecked(true);
        HideSoftInputUtils.hideSoftInput(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pausing through the checkbox keeps the player state and the refresh loop in step.
        cb_play.setChecked(false);
        handler.removeMessages(REFRESH_PLAY_TIME);
    }

    private void stopPlay() {
        LogUtils.logE(TAG, "stopPlay");
        if (mBackPressed) {
            // Stops and releases the player, with the same steps on both paths.
            mVideoView.stopPlayback();
            mVideoView.release(true);
            mVideoView.stopBackgroundPlay();
        } else {
            mVideoView.stopPlayback();
            mVideoView.release(true);
            mVideoView.stopBackgroundPlay();
        }
        // Ends the native profiling session started in onCreate.
        IjkMediaPlayer.native_profileEnd();
        cb_play.setChecked(false);
        handler.removeMessages(REFRESH_PLAY_TIME);
        // Resets the position 300 ms later, unless a caller clears the handler's queue before
        // that.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                seek_bar.setProgress(1);
                set_tv_play_time_progress(1, tv_play_time);
                mVideoView.seekTo(1);
            }
        }, 300);
    }

    @Override
    public void onBackPressed() {
        // Leaves the chat room before the activity finishes; onDestroy calls quitChatRoom again,
        // but the hasQuitChatRoom guard makes that second call return at once.
        mBackPressed = true;
        quitChatRoom();
        super.onBackPressed();
    }

    @Override
    protected void onNotifyThisClass(EventMessage bean) {
        // Any EventMessage delivered through the base class triggers a balance refresh.
        refreshGold();
    }

    @Override
    protected void onDestroy() {
        // Stops the player first, then clears every pending handler message and runnable,
        // including the heart emitter task and the delayed seek reset stopPlay just posted.
        stopPlay();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        quitChatRoom();
    }

    private void joinLiveChat() {
        // num=1 registers this user as a viewer; quitChatRoom sends num=-1 to the same endpoint.
        String url = UrlManager.get_liveonline_joinOrQuitLive() + "?num=1&stream=" + stream + "&chatroomid=" + chatRoomId + "&userid=" + userId;
        NetworkUtils.getInstance().get(url, new CustomCommonCallback() {
            @Override
            public void success(String result) {
                // 更新消息（有人加入）
                InformationNotificationMessage content = InformationNotificationMessage.obtain("欢迎来到体坛+直播间");
                Message msg = Message.obtain(chatRoomId, conversationType, content);
                liveChatListAdapter.addMessage(msg);
                liveChatListAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void cancelled(Callback.CancelledException cex) {

            }

            @Override
            public void finished() {

            }
        });
    }

    private void quitChatRoom() {
        // Replays never joined a room, so they skip the leave request.
        if (!is_live || hasQuitChatRoom) {
            return;
        }
        hasQuitChatRoom = true;
        // The leave request is sent without waiting for a reply; every callback is empty.
        String url = UrlManager.get_liveonline_joinOrQuitLive() + "?num=-1&stream=" + stream + "&chatroomid=" + chatRoomId + "&userid=" + userId;
        NetworkUtils.getInstance().get(url, new CustomCommonCallback() {
            @Override
            public void success(String result) {

            }

            @Override
            public void error(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void cancelled(Callback.CancelledException cex) {

            }

            @Override
            public void finished() {

            }
        });
    }


    /**
     * Delivered on the main thread by EventBus from the MessageReceived posts in
     * registerMessageEvent. Only messages for this room are added, and only when the conversation
     * type is CHATROOM.
     */
    public void onEventMainThread(BusEvent.MessageReceived event) {
        Log.d(TAG, "BusEvent.MessageReceived left = " + event.left);
        Message msg = event.message;
        if (chatRoomId.equals(msg.getTargetId()) && conversationType == Conversation.ConversationType.CHATROOM) {
            liveChatListAdapter.addMessage(msg);
            liveChatListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * This user's messages reach the list here, after sendMessage posts MessageSent from its
     * RongIMClient callback. A code of 0 means success and adds the message; any other code shows
     * a centered toast instead.
     */
    public void onEventMainThread(BusEvent.MessageSent event) {
        Log.d(TAG, "BusEvent.MessageSent");
        Message msg = event.message;
        if (chatRoomId.equals(msg.getTargetId()) && conversationType == Conversation.ConversationType.CHATROOM) {
            int errorCode = event.code;
            if (errorCode == 0) {
                liveChatListAdapter.addMessage(msg);
                liveChatListAdapter.notifyDataSetChanged();
            } else {
                Toast toast = Toast.makeText(this, "发送消息失败", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_bg:
                // A tap on the background restores the bottom bar and chat list, spawns one extra
                // heart and hides the keyboard.
                layout_bottom.setVisibility(View.VISIBLE);
                ll_comment.setVisibility(View.INVISIBLE);
                if (!live_chatlist.isShown()) {
                    live_chatlist.setVisibility(View.VISIBLE);
                }
                addHeart(layout_bg);
                HideSoftInputUtils.hideSoftInput(this);
                break;
            case R.id.iv_reward:
                // The bottom bar slides out and the chat and play controls are hidden while the
                // reward popup is open; the popup's dismiss listener brings them back.
                startBottomCommentAnim(false);
                live_chatlist.setVisibility(View.INVISIBLE);
                layout_play.setVisibility(View.GONE);
                showRewardPopwindow(iv_reward);
                break;
            case R.id.btn_send_comment:
                // Whitespace-only input trims to empty and is rejected. The button stays
                // unclickable until a RongIMClient send callback re-enables it, which blocks
                // double sends.
                String s = et_comment.getText().toString().trim();
                if (s.length() > 0 && !s.equals("")) {
                    Message message = Message.obtain(chatRoomId, conversationType, TextMessage.obtain(s));
                    btn_send_comment.setClickable(false);
                    sendMessage(message);
                } else {
                    ToastUtils.makeToast("评论不能为空");
                }
                break;
            case R.id.iv_comment:
                layout_bottom.setVisibility(View.INVISIBLE);
                ll_comment.setVisibility(View.VISIBLE);
                et_comment.requestFocus();
                // Toggles the keyboard open for the focused comment field; the keyboard-closed
                // listener reverses this layout change.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.iv_share:
                sharePopupWindow.show();
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_reward_1:
                setReward1();
                break;
            case R.id.tv_reward_5:
                setReward5();
                break;
            case R.id.tv_reward_10:
                setReward10();
                break;
            case R.id.tv_reward_20:
                setReward20();
                break;
            case R.id.tv_reward_50:
                setReward50();
                break;
            case R.id.tv_reward_100:
                setReward100();
                break;
            case R.id.tv_go_reward:
                // Guards against confirming before any preset is chosen, since rewardCount starts
                // null.
                if (rewardCount == null) {
                    ToastUtils.makeToast("请选择要打赏的金额！");
                    break;
                }
                // Compares against the cached balance before any request, for example rewardCount
                // "50" with gold 20 gives the insufficient-funds toast and no request.
                if (Integer.valueOf(rewardCount) > gold) {
                    ToastUtils.makeToast("金额不足！");
                } else {
                    final String content = "打赏主播" + rewardCount + "金币";
                    // The gift message carries a readable content line, built from the chosen
                    // amount, that is shown in the chat.
                    GiftMessage giftMessage = new GiftMessage("1", content);
                    final Message msg = Message.obtain(chatRoomId, conversationType, giftMessage);
                    reward(msg);
                }
                break;
        }
    }

    /**
     * Two chained requests: the first sends the encrypted "uid--anchorId" pair and gets back a
     * desc value; the second sends the encrypted "uid--anchorId--desc--amount" string. Only when
     * the second succeeds is the gift message sent, the balance refreshed and the popup closed.
     */
    private void reward(final Message message) {
        String use = SPUtils.getInstance().getUid() + "--" + anchorId;
        String userid = SecurityUtil.encryptByteDES(use);
        String getOlderNum = UrlManager.get_gold_togive() + "?userid=" + userid;
        NetworkUtils.getInstance().get(getOlderNum, new CustomCommonCallback() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing desc becomes an empty string through optString, and the second
                    // request is still sent.
                    String desc = jsonObject.optString("desc");
                    String use = SPUtils.getInstance().getUid() + "--" +
                            anchorId + "--" + desc + "--" + rewardCount;
                    String content = SecurityUtil.encryptByteDES(use);
                    String goOlder = UrlManager.get_gold_dogive() + "?content=" + content;
                    NetworkUtils.getInstance().get(goOlder, new CustomCommonCallback() {
                        @Override
                        public void success(String result) {
                            sendMessage(message);
                            ToastUtils.makeToast("打赏成功！");
                            refreshGold();
                            pwReward.dismiss();
                        }

                        @Override
                        public void error(Throwable ex, boolean isOnCallback) {
                            ToastUtils.makeToast("打赏失败！");
                        }

                        @Override
                        public void cancelled(Callback.CancelledException cex) {

                        }

                        @Override
                        public void finished() {

                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void cancelled(Callback.CancelledException cex) {

            }

            @Override
            public void finished() {

            }
        });
    }

    /**
     * 开启评论动画
     *
     * @param isShow
     */
    private void startBottomCommentAnim(final boolean isShow) {
        // Visibility is only changed at animation end, so the bar stays visible while it slides
        // out and is already visible while it slides in.
        int anim_id = isShow ? R.anim.popup_in_anim : R.anim.popup_out_anim;
        Animation anim = AnimationUtils.loadAnimation(this, anim_id);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layout_bottom.setVisibility(isShow ? View.VISIBLE : View.GONE);
                // In replay mode the seek bar and play controls move with the bottom bar; in live
                // mode they stay hidden.
                if (is_live == false) {
                    seek_bar.setVisibility(isShow ? View.VISIBLE : View.GONE);
                    layout_play.setVisibility(isShow ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        layout_bottom.startAnimation(anim);
    }


    private void sendMessage(final Message message) {
        //RongIMClient 消息内容中插入用户信息UserInfo
        if (message.getContent().getClass().getName().equals("io.rong.message.InformationNotificationMessage")) {
            message.getContent().setUserInfo(new UserInfo(SPUtils.getInstance().getUid(), "直播消息", Uri.parse(SPUtils.getInstance().getHeadImgUrl())));
        } else {
            message.getContent().setUserInfo(new UserInfo(SPUtils.getInstance().getUid(), SPUtils.getInstance().getNickName(), Uri.parse(SPUtils.getInstance().getHeadImgUrl())));
        }

        RongIMClient.SendMessageCallback callback = new RongIMClient.SendMessageCallback() {
            @Override
            public void onSuccess(Integer integer) {
                // Both outcomes re-enable the send button and post MessageSent, so the list update
                // and error toast happen in onEventMainThread. Only success clears the input
                // field.
                btn_send_comment.setClickable(true);
                eventBus.post(new BusEvent.MessageSent(message, 0));
                et_comment.setText("");
            }

            @Override
            public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                btn_send_comment.setClickable(true);
                eventBus.post(new BusEvent.MessageSent(message, errorCode.getValue()));
            }
        };
        RongIMClient.ResultCallback<Message> result = new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        };
        // Sent with null push content and push data; the ResultCallback here does nothing.
        RongIMClient.getInstance().sendMessage(message, null, null, callback, result);
    }

    /**
     * 显示打赏PopWindow
     */
    private void showRewardPopwindow(ImageView iv_reward) {
        // The popup is inflated once and reused; its labels become the tv_reward_* and
        // tv_gold_number fields only at that point, so the setReward methods and setTvMoneyText
        // depend on this having run.
        if (pwReward == null) {
            View ll_reward = getLayoutInflater().inflate(R.layout.popup_window_reward_layout, null);
            pwReward = new PopupWindow(ll_reward, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            tv_gold_number = (TextView) pwReward.getContentView().findViewById(R.id.tv_gold_number);
            // Shows the balance cached so far, since refreshGold may have finished before the
            // label existed.
            setTvMoneyText(gold);
            tv_reward_1 = (TextView) pwReward.getContentView().findViewById(R.id.tv_reward_1);
            tv_reward_5 = (TextView) pwReward.getContentView().findViewById(R.id.tv_reward_5);
            tv_reward_10 = (TextView) pwReward.getContentView().findViewById(R.id.tv_reward_10);
            tv_reward_20 = (TextView) pwReward.getContentView().findViewById(R.id.tv_reward_20);
            tv_reward_50 = (TextView) pwReward.getContentView().findViewById(R.id.tv_reward_50);
            tv_reward_100 = (TextView) pwReward.getContentView().findViewById(R.id.tv_reward_100);
            tv_go_reward = (TextView) pwReward.getContentView().findViewById(R.id.tv_go_reward);
            tv_go_reward.setClickable(true);
            tv_go_reward.setOnClickListener(this);
            tv_reward_1.setClickable(true);
            tv_reward_1.setOnClickListener(this);
            tv_reward_5.setClickable(true);
            tv_reward_5.setOnClickListener(this);
            tv_reward_10.setClickable(true);
            tv_reward_10.setOnClickListener(this);
            tv_reward_20.setClickable(true);
            tv_reward_20.setOnClickListener(this);
            tv_reward_50.setClickable(true);
            tv_reward_50.setOnClickListener(this);
            tv_reward_100.setClickable(true);
            tv_reward_100.setOnClickListener(this);
            pwReward.setAnimationStyle(R.style.PopupWindowAnim);
            // A background drawable combined with outside-touchable lets a tap outside the popup
            // dismiss it.
            pwReward.setBackgroundDrawable(new BitmapDrawable());
            pwReward.setOutsideTouchable(true);
            pwReward.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Dismissal by any route, including a successful reward, slides the bottom bar
                    // back and shows the chat list again.
                    startBottomCommentAnim(true);
                    if (!live_chatlist.isShown()) {
                        live_chatlist.setVisibility(View.VISIBLE);
                    }
                }
            });
            pwReward.setFocusable(true);
        }
        pwReward.showAtLocation(iv_reward, Gravity.BOTTOM, 0, 0);
    }

    private void registerMessageEvent() {
        // Sets a single static receive listener for the client, replacing any earlier one.
        RongIMClient.getInstance();
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int left) {
                Log.d(TAG, "onReceived left = " + left);
                // Ordinary messages go to EventBus for the main-thread handler. Messages with the
                // object name "RC:CmdNtf" are control commands, handled here by name.
                if (!message.getObjectName().toString().equals("RC:CmdNtf")) {
                    eventBus.post(new BusEvent.MessageReceived(message, left));
                } else {
                    CommandNotificationMessage cmdMessage = (CommandNotificationMessage) message.getContent();
                    String data = cmdMessage.getData();
                    String name = cmdMessage.getName();
                    // Any command clears livealert before its name is checked, so only a
                    // "livealert" command leaves the flag set.
                    livealert = false;
                    if (name.equals("totalusernum")) {
                        watchNum = data;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The label update goes through runOnUiThread because this
                                // callback is not handled on the UI thread here.
                                tv_watch_num.setText(watchNum);
                            }
                        });
                    } else if (name.equals("liveevent")) {
                        LogUtils.logE(TAG, "直播结束");
                        // The server has ended the broadcast: same elapsed-time summary as the
                        // info-listener path. This path also unregisters from EventBus before
                        // finishing.
                        liveTime = TimerUtils.formatLongToTimeStr(System.currentTimeMillis() - Long.parseLong(createTime));
                        LiveOverActivity.intent(LiveVideoDetailActivity.this, watchNum, liveTime);
                        eventBus.unregister(LiveVideoDetailActivity.this);
                        finish();
                    } else if (name.equals("livealert")) {
                        LogUtils.logE(TAG, "网络差");
                        livealert = true;
                    }
                }
                // Returning false on every path.
                return false;
            }
        });
    }

    private void refreshGold() {
        // The balance comes from the user endpoint for the current user id;
        // JsonParserUtils.getGold extracts it and the popup label is updated if it exists.
        String url = UrlManager.getJobUserListUrl() + "?userid=" + NetworkUtils.getInstance().getUserId();
        NetworkUtils.getInstance().get(url, new CustomCommonCallback() {
            @Override
            public void success(String result) {
                LogUtils.logE(TAG, "init amount result = " + result);
                gold = JsonParserUtils.getGold(result);
                setTvMoneyText(gold);
            }

            @Override
            public void error(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void cancelled(Callback.CancelledException cex) {

            }

            @Override
            public void finished() {

            }
        });
    }

    /**
     * 设置账户余额
     *
     * @param tvMoneyText
     */
    public void setTvMoneyText(int tvMoneyText) {
        // The label only exists after the reward popup has been shown once, so earlier balance
        // updates just wait in gold.
        if (tv_gold_number != null) {
            tv_gold_number.setText("账号：" + tvMoneyText + "金币");
        }
    }

    private AnimatorSet getEnterAnimator(View target) {
        // Fades from opaque to clear over the whole flight while the scale stays at 0.6, so the
        // heart shrinks once and then only fades.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 1f, 0f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, 0.6f, 0.6f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.6f, 0.6f);
        // Rises half the display height, with integer division: a 1920 px tall display gives a
        // translation of -960.
        ObjectAnimator tranY = ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, 0f, -getWindowManager().getDefaultDisplay().getHeight() / 2);
        // Horizontal drift runs from -199 to 200 px: nextInt gives 0..399, so 0 drifts 200 right
        // and 399 drifts 199 left.
        ObjectAnimator tranX = ObjectAnimator.ofFloat(target, View.TRANSLATION_X, 0f, random.nextInt(400) * (-1) + 200);
        AnimatorSet enter = new AnimatorSet();
        // Each flight lasts 3000 to 3999 ms with linear timing, so hearts spawned together spread
        // apart.
        enter.setDuration(random.nextInt(1000) + 3000);
        enter.setInterpolator(new LinearInterpolator());
        enter.playTogether(alpha, scaleX, scaleY, tranX, tranY);
        enter.setTarget(target);
        return enter;
    }


    // 以随机间隔不断冒出飘动的爱心
    private Runnable task = new Runnable() {

        @Override
        public void run() {
            // Reschedules first, 300 to 999 ms ahead, then adds one or two hearts; the loop only
            // stops when onDestroy clears the handler.
            handler.postDelayed(this, random.nextInt(700) + 300);

            final int x = random.nextInt(2) + 1;
            for (int i = 0; i < x; i++)
                addHeart(layout_bg);
        }
    };

    /**
     * Removes each heart view from its parent when its flight ends, so the layout does not keep
     * growing with finished hearts.
     */
    private class AnimEndListener
            extends AnimatorListenerAdapter {
        private RelativeLayout layout;
        private View target;

        public AnimEndListener(RelativeLayout layout, View target) {
            this.layout = layout;
            this.target = target;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            layout.removeView(target);
        }
    }


    private void addHeart(RelativeLayout layout) {
        // Each heart is 40 dp square, anchored to the bottom-right corner 45 dp from the right
        // edge and 35 dp from the bottom, so all hearts rise from one spot.
        int width_and_height = 40;
        lp = new RelativeLayout.LayoutParams(DensityUtils.dip2px(width_and_height), DensityUtils.dip2px(width_and_height));
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        lp.rightMargin = DensityUtils.dip2px(45.0F);
        lp.bottomMargin = DensityUtils.dip2px(35.0F);
        // The 17 drawables are reloaded on every call; nextInt(17) below returns 0..16, so every
        // entry can be chosen.
        heartDrawables = new Drawable[]{getResources().getDrawable(R.mipmap.gift3),
                getResources().getDrawable(R.mipmap.gift4),
                getResources().getDrawable(R.mipmap.gift5),
                getResources().getDrawable(R.mipmap.gift6),
                getResources().getDrawable(R.mipmap.gift8),
                getResources().getDrawable(R.mipmap.gift9),
                getResources().getDrawable(R.mipmap.gift10),
                getResources().getDrawable(R.mipmap.gift11),

                getResources().getDrawable(R.mipmap.heart0),
                getResources().getDrawable(R.mipmap.heart1),
                getResources().getDrawable(R.mipmap.heart2),
                getResources().getDrawable(R.mipmap.heart3),
                getResources().getDrawable(R.mipmap.heart4),
                getResources().getDrawable(R.mipmap.heart5),
                getResources().getDrawable(R.mipmap.heart6),
                getResources().getDrawable(R.mipmap.heart7),
                getResources().getDrawable(R.mipmap.heart8)};

        final ImageView imageView = new ImageView(this);
        imageView.setImageDrawable(heartDrawables[random.nextInt(17)]);
        imageView.setLayoutParams(lp);
        layout.addView(imageView);
        AnimatorSet enter = getEnterAnimator(imageView);
        enter.addListener(new AnimEndListener(layout, imageView));
        enter.start();
    }

    /**
     * Each setReward method gives one preset the selected background and the highlight color,
     * resets the other five to the plain style, and stores the amount as a string for tv_go_reward
     * to parse.
     */
    private void setReward100() {
        tv_reward_1.setBackgroundResource(R.drawable.btn_reward_live_select);
        tv_reward_1.setTextColor(getResources().getColor(R.color.white));
        tv_reward_5.setBackgroundResource(R.drawable.btn_reward_live_select);
        tv_reward_5.setTextColor(getResources().getColor(R.color.white));
        tv_reward_10.setBackgroundResource(R.drawable.btn_reward_live_select);
        tv_reward_10.setTextColor(getResources().getColor(R.color.white));
        tv_reward_20.setBackgroundResource(R.drawable.btn_reward_live_select);
        tv_reward_20.setTextColor(getResources().getColor(R.color.white));
        tv_reward_50.setBackgroundResource(R.drawable.btn_reward_live_select);
        tv_reward_50.setTextColor(getResources().getColor(R.color.white));
        tv_reward_100.setBackgroundResource(R.drawable.btn_reward_live_selected);
        tv_reward_100.setTextColor(getResources().getColor(R.color.color_ffc926));
        rewardCount = "100";
    }

    /**
     * Selects 50 and resets the other presets.
     */
    private void setReward50() {
        tv_reward_1.setBackgroundResource(R.drawable.btn_reward_live_select);
        tv_reward_1.setTextColor(getResources().getColor(R.color.white));
        tv_reward_5.setBackgroundResource(R.drawable.btn_reward_live_select);
        tv_reward_5.setTextColor(getResources().getColor(R.color.white));
        tv_reward_10.setBackgroundResource(R.drawable.btn_reward_live_select);
        tv_reward_10.setTextColor(getResources().getColor(R.color.white));
        tv_reward_20.setBackgroundResource(R.drawable.btn_reward_live_select);
        tv_reward_20.setTextColor(getResources().getColor(R.color.white));
        tv_reward_50.setBackgroundResource(R.drawable.btn_reward_live_selected);
        tv_reward_50.setTextColor(getResources().getColor(R.color.color_ffc926));
        tv_reward_100.setBackgroundResource(R.drawable.btn_reward_live_select);
        tv_reward_100.setTextColor(getResources().getColor(R.color.white));
        rewardCount = "50";
    }

    /**
     * Selects 20 and resets the other presets.
     */
    private void setReward20() {
        tv_reward_1.setBackgroundResource(R.drawable.btn_reward_live_select);
        tv_reward_1.setTextColor(getResources().getColor(R.color.white));
        tv_reward_5.setBackgroundResource(R.drawable.btn_reward_live_select);
        tv_reward_5.setTextColor(getResources().getColor(R.color.white));
        tv_reward_10.setBackgroundResource(R.drawable.btn_reward_live_select);
        tv_reward_10.setTextColor(getResources().getColor(R.color.white));
        tv_reward_20.setBackgroundResource(R.drawable.btn_reward_live_selected);
        tv_reward_20.setTextColor(getResources().getColor(R.color.color_ffc926));
        tv_reward_50.setBackgroundResource(R.drawable.btn_reward_live_select);
        tv_reward_50.setTextColor(getResources().getColor(R.color.white));
        tv_reward_100.setBackgroundResource(R.drawable.btn_reward_live_select);
        tv_reward_100.setTextColor(getResources().getColor(R.color.white));
        rewardCount = "20";
    }

    /**
     * Selects 10 and resets the other presets.
     */
    private void setReward10() {
        tv_reward_1.setBackgroundResource(R.drawable.btn_reward_live_select);
        tv_reward_1.setTextColor(getResources().getColor(R.color.white));
        tv_reward_5.setBackgroundResource(R.drawable.btn_reward_live_select);
        tv_reward_5.setTextColor(getResources().getColor(R.color.white));
        tv_reward_10.setBackgroundResource(R.drawable.btn_reward_live_selected);
        tv_reward_10.setTextColor(getResources().getColor(R.color.color_ffc926));
        tv_reward_20.setBackgroundResource(R.drawable.btn_reward_live_select);
        tv_reward_20.setTextColor(getResources().getColor(R.color.white));
        tv_reward_50.setBackgroundResource(R.drawable.btn_reward_live_select);
        tv_reward_50.setTextColor(getResources().getColor(R.color.white));
        tv_reward_100.setBackgroundResource(R.drawable.btn_reward_live_select);
        tv_reward_100.setTextColor(getResources().getColor(R.color.white));
        rewardCount = "10";
    }

    /**
     * Selects 5 and resets the other presets.
     */
    private void setReward5() {
        tv_reward_1.setBackgroundResource(R.drawable.btn_reward_live_select);
        tv_reward_1.setTextColor(getResources().getColor(R.color.white));
        tv_reward_5.setBackgroundResource(R.drawable.btn_reward_live_selected);
        tv_reward_5.setTextColor(getResources().getColor(R.color.color_ffc926));
        tv_reward_10.setBackgroundResource(R.drawable.btn_reward_live_select);
        tv_reward_10.setTextColor(getResources().getColor(R.color.white));
        tv_reward_20.setBackgroundResource(R.drawable.btn_reward_live_select);
        tv_reward_20.setTextColor(getResources().getColor(R.color.white));
        tv_reward_50.setBackgroundResource(R.drawable.btn_reward_live_select);
        tv_reward_50.setTextColor(getResources().getColor(R.color.white));
        tv_reward_100.setBackgroundResource(R.drawable.btn_reward_live_select);
        tv_reward_100.setTextColor(getResources().getColor(R.color.white));
        rewardCount = "5";
    }

    /**
     * Selects 1 and resets the other presets.
     */
    private void setReward1() {
        tv_reward_1.setBackgroundResource(R.drawable.btn_reward_live_selected);
        tv_reward_1.setTextColor(getResources().getColor(R.color.color_ffc926));
        tv_reward_5.setBackgroundResource(R.drawable.btn_reward_live_select);
        tv_reward_5.setTextColor(getResources().getColor(R.color.white));
        tv_reward_10.setBackgroundResource(R.drawable.btn_reward_live_select);
        tv_reward_10.setTextColor(getResources().getColor(R.color.white));
        tv_reward_20.setBackgroundResource(R.drawable.btn_reward_live_select);
        tv_reward_20.setTextColor(getResources().getColor(R.color.white));
        tv_reward_50.setBackgroundResource(R.drawable.btn_reward_live_select);
        tv_reward_50.setTextColor(getResources().getColor(R.color.white));
        tv_reward_100.setBackgroundResource(R.drawable.btn_reward_live_select);
        tv_reward_100.setTextColor(getResources().getColor(R.color.white));
        rewardCount = "1";
    }

    private void set_tv_play_time_progress(int progress, TextView tv) {
        // Converts milliseconds to hours, minutes and seconds, with whole-second truncation. For
        // example 3725000 gives 3725 s, 62 total minutes, 1 hour, minute 2 and second 5, shown as
        // "01:02:05"; 65000 gives "01:05".
        int duration = progress / 1000;
        int totalMinutes = duration / 60;
        int totalHours = totalMinutes / 60;
        int seconds = duration % 60;
        int minutes = totalMinutes % 60;
        if (totalHours > 0) {
            tv.setText(String.format("%02d:%02d:%02d", totalHours, minutes, seconds));
        } else {
            tv.setText(String.format("%02d:%02d", minutes, seconds));
        }

    }

    /**
     * Set by a "livealert" command. While it is set, the next info code 702 is treated as the end
     * of the broadcast. Codes 10001/10002 and any other command clear it.
     */
    private boolean livealert = false;

    private class LiveVideoDetailHandler extends Handler {

        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // Each tick copies the player position into the label and seek bar and schedules
                // the next tick one second later. The loop runs until a pause, a 701 code,
                // completion or onStop removes the pending message.
                case REFRESH_PLAY_TIME:
                    set_tv_play_time_progress(mVideoView.getCurrentPosition(), tv_play_time);
                    seek_bar.setProgress(mVideoView.getCurrentPosition());
                    handler.sendEmptyMessageDelayed(REFRESH_PLAY_TIME, 1000);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the social SDK's single sign-on handler for that request
        // code, so a login started from the share popup can finish.
        UMSsoHandler ssoHandler = UMUtils.mController.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}

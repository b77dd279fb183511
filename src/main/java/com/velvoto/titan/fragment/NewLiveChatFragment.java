/*
 * Shows a live chat room for one news item: it loads older messages from an HTTP history endpoint
 * and receives new ones through an XMPP multi-user chat. Sent messages are shown at once and kept
 * in a pending list until the room echoes them back. A one-second timer marks rows still pending
 * after five seconds, and the echo marks them confirmed. Room joining and network state share the
 * XMPP singleton: login, joining and a connectivity receiver add, remove or reconnect the room
 * listener. All adapter updates go through mHandler, so callbacks from network or Smack threads
 * reach the list in order.
 */
package com.velvoto.titan.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.NewsLiveActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.adapter.NewLiveChatFragmentAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.ChatMessage;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.im.MyExtensionElement;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.DefaultExtensionElement;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.json.JSONException;
import org.json.JSONObject;


public class NewLiveChatFragment extends Fragment {
    private View mView;
    private TextView sendMessageButton;
    private EditText messageEditview;
    /**
     * Room-history cursor: 0 fetches the newest page; otherwise it holds the rid of the oldest
     * message loaded so far and is sent as firstid to page further back.
     */
    private int history = 0;
    private SwipeRefreshLayout layout_swipe_refresh;
    private ListView listview;
    private RelativeLayout layoutLogin;
    /**
     * Messages sent but not yet echoed by the room, matched to adapter rows by their formatted
     * time string.
     */
    private List<ChatMessage> mChatMessageList;
    private TextView tv_when_chatRoomErroShow;
    private TextView tv_when_CantJoinchatRoomshow;
    /**
     * Set when the login screen is opened from this fragment, so onResume knows to log in and
     * rejoin once the user comes back logged in.
     */
    private boolean loginFromChatRoom = false;
    /**
     * Last value of NewsLiveActivity.dataSates this fragment rebuilt for; setData compares against
     * it.
     */
    private int dataStates = 0;
    private NetWorkChangeReceiver myReceiver;//网络监听
    private TextView tv_login;

    private TTNews mTTNews;
    private NewLiveChatFragmentAdapter mAdapter;
    /**
     * Messages are handled on the looper this Handler was bound to when the field was created;
     * what 1 adds one message, what 2 adds a loaded history page, what 3 runs the timeout check.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mAdapter.setDataList((ChatMessage) msg.obj);
                    break;
                case 2:
                    // Selecting the row at the page size keeps the view near where the reader was;
                    // with 20 loaded messages the list moves to row 20.
                    final int size = ((ArrayList<ChatMessage>) msg.obj).size();
                    mAdapter.addDataList(((ArrayList<ChatMessage>) msg.obj));
                    layout_swipe_refresh.setRefreshing(false);
                    listview.setSelection(size);
                    break;
                case 3:
                    isMessageOutTime();
                    break;

            }

        }
    };

    /**
     * Placeholder task; onCreateView cancels it and schedules a fresh one, because a TimerTask can
     * be scheduled only once.
     */
    TimerTask mTimerTask = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 3;
            mHandler.sendMessage(message);

        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_news_live_chat, container, false);
        // The arguments must hold a serializable TTNews under "ttNews"; its roomId drives history
        // loading, joining and message matching.
        mTTNews = (TTNews) getArguments().getSerializable("ttNews");
        mChatMessageList = new ArrayList<>();
        registerReceiver();
        initView();
        isBanChat();
        // The listener is created before initListener, which may start joining the room and
        // register this listener on success.
        mChatRoomMessageListener = new MyChatRoomMessageListener();
        initListener();
        initAdapter();
        loadMore();
        //每秒检查消息是否超时
        mTimerTask.cancel();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 3;
                mHandler.sendMessage(message);

            }
        };
        // First check after 1 s, then every 1 s, on a new Timer thread; the task only posts what 3
        // so the check itself runs through mHandler.
        new Timer().schedule(mTimerTask, 1 * 1000, 1 * 1000);
        return mView;
    }

    public void setData() {
        // Rebuilds the whole chat state only when the activity's counter has moved since the last
        // build, so repeated calls with no change do nothing. Each rebuild replaces the earlier
        // network receiver and room listener.
        if (NewsLiveActivity.dataSates != dataStates) {
            mTTNews = (TTNews) getArguments().getSerializable("ttNews");
            mChatMessageList = new ArrayList<>();
            // The receiver must be unregistered before registerReceiver overwrites myReceiver, or
            // the earlier instance could no longer be unregistered.
            unregisterReceiver();
            registerReceiver();
            initView();
            isBanChat();
            if (SPUtils.getInstance().isLogin() && XmppConnection.getInstance().getMultiUserChat() != null) {
                // Removing the old listener before creating a new one keeps a rejoin from leaving
                // two listeners that would both add each incoming message.
                XmppConnection.getInstance().getMultiUserChat().removeMessageListener(mChatRoomMessageListener);
            }
            mChatRoomMessageListener = new MyChatRoomMessageListener();
            initListener();
            initAdapter();
            loadMore();
            dataStates = NewsLiveActivity.dataSates;

        }
    }


    private void initView() {
        sendMessageButton = (TextView) mView.findViewById(R.id.id_chat_send);
        messageEditview = (EditText) mView.findViewById(R.id.id_chat_msg);
        layout_swipe_refresh = (SwipeRefreshLayout) mView.findViewById(R.id.layout_swipe_refresh);
        listview = (ListView) mView.findViewById(R.id.listview);
        layoutLogin = (RelativeLayout) mView.findViewById(R.id.rl_login);
        tv_when_chatRoomErroShow = (TextView) mView.findViewById(R.id.tv_when_chatRoomErroShow);
        tv_when_CantJoinchatRoomshow = (TextView) mView.findViewById(R.id.tv_when_CantJoinchatRoomshow);
        tv_login = (TextView) mView.findViewById(R.id.tv_login);
        listview.setSelector(R.color.transparent);
        settingIsLoginShow();
    }

    /**
     * Only for logged-in users: after the init entity is ready it posts userId to the
     * client-status URL and shows the server's msg as a toast when status is not "1". Parse and
     * network failures are ignored.
     */
    private void isBanChat() {
        if (SPUtils.getInstance().isLogin()) {
            TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
                @Override
                public void success(RequestUrl data) {
                    String url = TTApp.getApp().initEntity.getApp().getUrls().getClient_status();
                    NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
                        @Override
                        public void success(String data) {
                            try {
                                JSONObject object = new JSONObject(data);
                                String type = object.optString("type");
                                if ("success".equals(type)) {
                                    JSONObject contentObject = object.optJSONObject("content");
                                    String status = contentObject.optString("status");  //1:未被屏蔽
                                    String msg = contentObject.optString("msg");
                                    if (!"1".equals(status)) {
                                        ToastUtils.getInstance().makeToast(msg);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void failed() {

                        }
                    }, "userId", SPUtils.getInstance().getUid());

                }

                @Override
                public void failed() {

                }
            });
        }

    }

    /**
     * Logged-out users see the login panel, and the list, input and send button are disabled until
     * onResume calls this again after login.
     */
    private void settingIsLoginShow() {
        if (SPUtils.getInstance().isLogin()) {
            layoutLogin.setVisibility(View.GONE);
            listview.setEnabled(true);
            sendMessageButton.setEnabled(true);
            messageEditview.setEnabled(true);
        } else {
            layoutLogin.setVisibility(View.VISIBLE);
            listview.setEnabled(false);
            sendMessageButton.setEnabled(false);
            messageEditview.setEnabled(false);
        }
    }

    private void initListener() {
        sendMessageButton.setOnClickListener(view -> {
            try {
                String s = messageEditview.getText().toString().trim();
                // Empty input shows a toast and returns before clearing, so whitespace-only text
                // stays in the box.
                if (s.trim().length() > 0) {
                    if (XmppConnection.getInstance().getMultiUserChat().isJoined()) {
                        sendNewMessage(s);
                    } else {
                        ToastUtils.getInstance().makeToast("正在加入聊天室，请稍后...");
                    }
                } else {
                    ToastUtils.getInstance().makeToast("发送信息不能为空");
                    return;
                }
                messageEditview.setText("");
            } catch (SmackException.NotConnectedException e) {
                e.printStackTrace();
            }
        });

        // Joining happens only for logged-in users; logged-out users join later through onResume.
        if (SPUtils.getInstance().isLogin()) {
            setChatRoomMessageListener();
        }
        tv_login.setOnClickListener(view -> {
            getActivity().startActivity(new Intent(getActivity(), RegisterOrLoginActivity.class));
            // The flag is set after starting the activity; it is read when this fragment resumes.
            loginFromChatRoom = true;
        });

        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View firstVisibleItemView = listview.getChildAt(firstVisibleItem);
                // At the bottom when the last visible index reaches the total, e.g. first 5 plus
                // 10 visible against 15 items gives 15 >= 15.
                mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount);
                // Pull-to-refresh for older history is enabled only when the first row is at the
                // very top, so a downward drag in the middle of the list scrolls instead.
                layout_swipe_refresh.setEnabled(firstVisibleItem == 0 && (firstVisibleItemView == null || firstVisibleItemView.getTop() == 0));
                if (mLastItemVisible) {
                    // At the bottom, new rows scroll into view automatically; elsewhere NORMAL
                    // mode leaves a reader of older messages in place.
                    listview.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                } else {
                    listview.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
                }
            }
        });
        //下拉刷新
        layout_swipe_refresh.setOnRefreshListener(() -> {
            loadMore();
        });

        listview.setOnTouchListener((view, motionEvent) -> {
            hideSoftInput(messageEditview);
            // Returning false lets the list still handle the touch and scroll after the keyboard
            // is hidden.
            return false;
        });


    }


    MyChatRoomMessageListener mChatRoomMessageListener;

    private void setChatRoomMessageListener() {
        // Joining runs off the calling thread; joinChatRoom itself switches to the UI thread to
        // start the join.
        new Thread(() -> {
            joinChatRoom();
        }).start();
    }

    /**
     * The message is shown and marked pending before the stanza is sent, so a send that throws
     * leaves a pending row that the timeout check will mark.
     */
    public void sendNewMessage(String message) throws SmackException.NotConnectedException {
        long currentMillis = System.currentTimeMillis();
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setAvatar(SPUtils.getInstance().getHeadImgUrl());
        chatMessage.setNick_name(SPUtils.getInstance().getNickName());
        // This formatted time is the key used to match the echo and the adapter row; two messages
        // sent in the same second share it.
        chatMessage.setTime(DateFormedUtils.getNeedModelTime(currentMillis));
        chatMessage.setContent(message);
        // Same "roomId/uid" form the listener compares with message.getFrom() to recognise this
        // user's own echoes.
        chatMessage.setFrom(mTTNews.roomId + "/" + SPUtils.getInstance().getUid());
        chatMessage.setSendType(0x04);
        addMessageTolist(chatMessage);
        savaUnSuccessMessage(chatMessage);

        MyExtensionElement extension2 = new MyExtensionElement();
        extension2.setAvater(SPUtils.getInstance().getHeadImgUrl());
        extension2.setNickName(SPUtils.getInstance().getNickName());
        // The stamp goes out with the stanza so the room's echo carries it back for matching
        // against the pending list.
        extension2.setStamp(currentMillis);

        org.jivesoftware.smack.packet.Message msg = new org.jivesoftware.smack.packet.Message();
        msg.setBody(message);
        msg.addExtension(extension2);
        // Each stanza gets a random UUID id.
        msg.setStanzaId(UUID.randomUUID().toString());
        XmppConnection.getInstance().getMultiUserChat().sendMessage(msg);
    }

    //保存没有点亮的信息到sava
    private void savaUnSuccessMessage(ChatMessage chatMessage) {
        mChatMessageList.add(chatMessage);
    }

    //消息发送成功的消息从sava里移除
    private void removeUnsavaMessage(int position) {
        mChatMessageList.remove(position);
    }

    private void addMessageTolist(ChatMessage chatMessage) {
        // Posting through mHandler is what lets the Smack listener thread add rows.
        Message message = Message.obtain();
        message.what = 1;
        message.obj = chatMessage;
        mHandler.sendMessage(message);
    }

    private void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void loadMore() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl data) {
                // Only the part before the first dot is sent as roomid, e.g. "abc.conference.host"
                // becomes "abc".
                String roomIds[] = mTTNews.roomId.split("\\.");
                String roomId = roomIds[0];
                // With history 0 firstid is sent empty for the newest page; otherwise the stored
                // rid pages backwards.
                String suffixUrl = (history == 0) ? UrlManager.get_chat_history() + "?roomid=" + roomId + "&firstid=" :
                        UrlManager.get_chat_history() + "?roomid=" + roomId + "&firstid=" + history;
                NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getChat().getBase(), suffixUrl, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String data) {
                        loadMoreSuccess(data);
                    }

                    @Override
                    public void failed() {
                        // Both failure paths stop the spinner so pull-to-refresh can be tried
                        // again.
                        layout_swipe_refresh.setRefreshing(false);
                    }
                });
            }

            @Override
            public void failed() {
                layout_swipe_refresh.setRefreshing(false);
            }
        });
    }

    private void loadMoreSuccess(String data) {
        try {
            List<ChatMessage> dataList = JsonParserUtils.getChatHistoryParseXMLWithPull(data);
            // After reversal index 0 holds the entry whose rid becomes the next firstid cursor.
            Collections.reverse(dataList);
            if (dataList.size() > 0) {
                history = dataList.get(0).getRid();
                Message message = Message.obtain();
                message.what = 2;
                message.obj = dataList;
                mHandler.sendMessage(message);
            } else {
                // An empty page means no older history, so pull-to-refresh is switched off until
                // the scroll listener enables it again at the top.
                layout_swipe_refresh.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAdapter() {
        // A new adapter replaces the old one and its rows, so each setData rebuild starts with an
        // empty list.
        mAdapter = new NewLiveChatFragmentAdapter(getContext(), this, mTTNews.roomId);
        listview.setAdapter(mAdapter);
    }


    //判断消息有没有发送超过5秒仍未确认
    private void isMessageOutTime() {
        try {
            if (mChatMessageList.size() > 0) {
                long currentLong = System.currentTimeMillis();
                for (int i = 0; i < mChatMessageList.size(); i++) {
                    // Times are parsed at one-second precision: a message stamped 12:00:00 is
                    // first marked when the clock reads at least 12:00:05.001, for example at
                    // 12:00:06.
                    if ((currentLong - DateFormedUtils.stringToLong(mChatMessageList.get(i).getTime(), "yyyy-MM-dd HH:mm:ss")) > 5 * 1000) {
                        for (int j = 0; j < mAdapter.getChatList().size(); j++) {
                            // Every adapter row with the same time string is marked, so messages
                            // sent in the same second are marked together.
                            if (mAdapter.getChatList().get(j).getTime().equals(mChatMessageList.get(i).getTime())) {
                                final int position = j;
                                // Type 3 is set on the UI thread; pending entries are not removed
                                // here, so the same rows are re-marked every second until their
                                // echo arrives.
                                getActivity().runOnUiThread(() -> mAdapter.changeMessageType(position, 3));
                            }
                        }
                    }
                }
            }
        } catch (java.lang.IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Listens for connectivity broadcasts; registration is skipped when the fragment is not
     * attached, but myReceiver is still replaced.
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        myReceiver = new NetWorkChangeReceiver();
        if (getActivity() != null) {
            getActivity().registerReceiver(myReceiver, intentFilter);
        }
    }

    private void unregisterReceiver() {
        if (getActivity() != null) {
            getActivity().unregisterReceiver(myReceiver);
        }
    }

    class NetWorkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // When the network is back and XMPP is down, it reopens the connection on a new thread
            // after init data loads, and logs in and rejoins only for logged-in users.
            if (NetworkUtils.getInstance().checkConnection(context)) {
                if (!XmppConnection.getInstance().getConnection().isConnected()) {
                    TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
                        @Override
                        public void success(RequestUrl data) {
                            new Thread(()->{
                                XmppConnection.getInstance().openConnection();
                                if (SPUtils.getInstance().isLogin()) {
                                    XmppConnection.getInstance().login();
                                    joinChatRoom();
                                }
                            }).start();
                        }

                        @Override
                        public void failed() {

                        }
                    });
                }

                // Controls are re-enabled whenever the network is up, whether or not the user is
                // logged in.
                tv_when_chatRoomErroShow.setVisibility(View.GONE);
                listview.setEnabled(true);
                sendMessageButton.setEnabled(true);
                messageEditview.setEnabled(true);
            } else {
                if (SPUtils.getInstance().isLogin() && XmppConnection.getInstance().getMultiUserChat() != null) {
                    // Dropping the listener while offline keeps the later rejoin, which adds it
                    // again, from registering it twice.
                    XmppConnection.getInstance().getMultiUserChat().removeMessageListener(mChatRoomMessageListener);
                }
                listview.setEnabled(false);
                sendMessageButton.setEnabled(false);
                messageEditview.setEnabled(false);
                tv_when_chatRoomErroShow.setVisibility(View.VISIBLE);

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
        // The timer task is cancelled before mHandler is nulled, so no more what-3 messages reach
        // the handler.
        mTimerTask.cancel();
        if (mHandler != null) {
            // Pending history, message and timeout posts are dropped so none reach the adapter
            // after destruction.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (SPUtils.getInstance().isLogin() && XmppConnection.getInstance().getMultiUserChat() != null) {
            XmppConnection.getInstance().getMultiUserChat().removeMessageListener(mChatRoomMessageListener);
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        // Runs only after a login started from this fragment that succeeded; other resumes just
        // record the page start.
        if (loginFromChatRoom && SPUtils.getInstance().isLogin()) {
            settingIsLoginShow();
            // Login, join and the status check run on one worker thread in that order, since
            // joining needs a logged-in connection.
            new Thread(()->{
                XmppConnection.getInstance().login();
                joinChatRoom();
                isBanChat();
            }).start();
            mAdapter.clearDateList();
            // Resetting the cursor with the cleared adapter makes loadMore fetch the newest page
            // again instead of paging on from the old cursor.
            history = 0;
            loadMore();
            loginFromChatRoom = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page tracking started in onResume.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    /**
     * xmpp 接收消息监听
     */
    class MyChatRoomMessageListener implements MessageListener {

        @Override
        public void processMessage(org.jivesoftware.smack.packet.Message message) {
            // Avatar, nick name, stamp and image are read from the "ext" element in the
            // "jabber:client" namespace.
            DefaultExtensionElement extension = (DefaultExtensionElement) message.getExtension("ext", "jabber:client");

            // An echo of this user's own message confirms delivery: matching pending entries are
            // removed and matching rows get type 2.
            if (message.getFrom().equals(mTTNews.roomId + "/" + SPUtils.getInstance().getUid())) {
                for (int i = 0; i < mChatMessageList.size(); i++) {
                    if (mChatMessageList.get(i).getTime().equals(extension.getValue("stamp"))) {
                        removeUnsavaMessage(i);
                    }
                }
                for (int i = 0; i < mAdapter.getChatList().size(); i++) {
                    if (mAdapter.getChatList().get(i).getTime().equals(extension.getValue("stamp"))) {
                        final int position = i;
                        getActivity().runOnUiThread(() -> mAdapter.changeMessageType(position, 2));
                    }
                }

            } else {
                ChatMessage chatMessage = new ChatMessage();
                // Messages from others without the extension are ignored; those with a non-empty
                // image become type 1, others type 2.
                if (extension != null) {

                    chatMessage.setAvatar(extension.getValue("avatar"));
                    chatMessage.setNick_name(extension.getValue("nick_name"));
                    chatMessage.setTime(extension.getValue("stamp"));
                    if (extension.getValue("image") != null && extension.getValue("image").length() > 0) {
                        chatMessage.setImg(extension.getValue("image"));
                        chatMessage.setType(1);
                    } else {
                        chatMessage.setType(2);
                    }
                    chatMessage.setContent(message.getBody());
                    chatMessage.setFrom(message.getFrom());
                    addMessageTolist(chatMessage);
                }
            }
        }
    }

    //加入聊天室
    final void joinChatRoom() {
        // The join starts on the UI thread so the "cannot join" notice can be toggled from the
        // same block; a missing room id shows the notice instead of joining.
        getActivity().runOnUiThread(() -> {
            if (mTTNews != null && !TextUtils.isEmpty(mTTNews.roomId) && mTTNews.roomId.length() > 0) {
                XmppConnection.getInstance().joinMultiUserChat(mTTNews.roomId, new XmppConnection.JoinChatRoomSuccessListener() {
                            @Override
                            public void success(MultiUserChat multiUserChat) {
                                // The listener is added only after a successful join, which is why
                                // the listener fields are removed before each rejoin.
                                multiUserChat.addMessageListener(mChatRoomMessageListener);
                            }

                            @Override
                            public void reConnect(MultiUserChat multiUserChat) {
                                // On reconnect the whole join is repeated, including adding the
                                // listener again.
                                joinChatRoom();
                            }
                        }
                );
                tv_when_CantJoinchatRoomshow.setVisibility(View.GONE);
            } else {
                tv_when_CantJoinchatRoomshow.setVisibility(View.VISIBLE);
            }

        });
    }
}

/*
 * Lists live and recorded video streams in the swipe-refresh list provided by
 * MySwipeRefreshListViewFragment, which calls getInitUrl, getLoadMoreUrl, parserResult and
 * getMyAdapter. Each onResume reloads the list; for a logged-in user it also asks whether that
 * user may broadcast and, if so, reveals the record button. A logged-in tap on a row marked 直播
 * first checks the stream's state: if the stream is on, the chat-room player opens through the URI
 * built in connectServer, and if it has ended, LiveOverActivity opens. Other rows go straight to
 * connectServer, and logged-out taps lead to the login screen. can_click allows one tap per
 * resume.
 */
package com.velvoto.titan.fragment;

import com.velvoto.titan.bean.CustomUrlBean;
import java.util.HashMap;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.LiveOverActivity;
import com.velvoto.titan.activity.LiveVideoReadyActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.adapter.LiveVideoListAdapter;
import com.velvoto.titan.base.MySwipeRefreshListViewFragment;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.TimerUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.custom.CustomAdapter;
import com.fenvilor.mylibrary.network.CustomCommonCallback;
import com.fenvilor.mylibrary.utils.LogUtils;

import io.rong.imlib.model.Conversation;

import java.text.SimpleDateFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class LiveVideoListFragment extends MySwipeRefreshListViewFragment{
    /**
     * Stays hidden until an isAnchor reply says the user may record.
     */
    private TextView tv_record;
    /**
     * Set to false by the first accepted tap and reset only in onResume, so further taps are
     * ignored until the fragment resumes again.
     */
    private boolean can_click = true;

    @Override
    protected int getRootViewRes() {
        return R.layout.fragment_live_video_list;
    }

    @Override
    protected void init(View root_view) {
        super.init(root_view);
        tv_record = (TextView) root_view.findViewById(R.id.tv_record);
    }

    @Override
    public void onResume() {
        super.onResume();
        can_click = true;
        // The broadcast-permission check needs a logged-in user id, so it is skipped for guests.
        if (SPUtils.getInstance().isLogin()){
            isAnchor();
        }
        // The list is reloaded on every resume, not only the first one.
        initData();
    }

    @Override
    protected void setListener() {
        super.setListener();

        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.logE(TAG, "onItemClick");
                if (can_click){
                    can_click = false;
                    if (SPUtils.getInstance().isLogin()){
                        LogUtils.logE(TAG, "onItemClick login");

                        TTNews ttNews = (TTNews) adapter.getItem(position);
                        final String liveUrl = ttNews.url;
                        final String liveStatus = ttNews.separate;
                        // Numeric row fields are turned into strings here because connectServer
                        // passes them as URI query parameters.
                        final String chatRoomId = String.valueOf(ttNews.chatroomid);
                        final int anchorId = ttNews.userid;
                        final String stream = ttNews.streamname;
                        final String watchNum = String.valueOf(ttNews.num);
                        final String createTime = String.valueOf(ttNews.createtime);
                        final String imgUrl = ttNews.livephoto;
                        final String icon = ttNews.icon;
                        final String title = ttNews.title;


                        // Only rows marked 直播 trigger a status request first; every other row
                        // opens the player directly.
                        if (liveStatus.equals("直播")){
                            LogUtils.logE(TAG, "onItemClick login 直播");

                            String url = UrlManager.get_liveonline_liveEvent()+"?stream="+stream;
                            NetworkUtils.getInstance().get(url, new CustomCommonCallback() {
                                @Override
                                public void success(String result) {
                                    try {
                                        JSONObject object = new JSONObject(result);
                                        int returnCode = object.optInt("returncode");
                                        // Return code 1 opens the player and 0 opens the
                                        // ended-stream screen. Any other code does nothing, and a
                                        // JSONException is only printed; in both cases can_click
                                        // stays false until onResume.
                                        if (returnCode == 1){
                                            connectServer(liveUrl, chatRoomId, stream, liveStatus, anchorId, watchNum, createTime, imgUrl, icon, title);
                                        }else if (returnCode == 0){
                                            JSONObject values = object.optJSONObject("values");
                                            String createTime = values.getString("createTime");
                                            String closeTime = values.getString("closeTime");

                                            SimpleDateFormat sf = new SimpleDateFormat("HH:mm:ss");
                                            // Example: createTime "1000" and closeTime "4600" give
                                            // (4600 - 1000) * 1000 = 3,600,000, which is passed to
                                            // TimerUtils.formatLongToTimeStr.
                                            long times = (Long.parseLong(values.getString("closeTime"))-Long.parseLong(values.getString("createTime")))*1000;

                                            // LiveOverActivity gets the row's watch count and the
                                            // formatted duration.
                                            LiveOverActivity.intent(activity, watchNum, TimerUtils.formatLongToTimeStr(times));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void error(Throwable ex, boolean isOnCallback) {}

                                @Override
                                public void cancelled(Callback.CancelledException cex) {}

                                @Override
                                public void finished() {}
                            });
                        }else{
                            LogUtils.logE(TAG, "onItemClick login connectServer");

                            connectServer(liveUrl, chatRoomId, stream, liveStatus, anchorId, watchNum, createTime, imgUrl, icon, title);
                        }
                    }else{
                        LogUtils.logE(TAG, "onItemClick unlogin");

                        // Logged-out users are sent to the register or login screen instead of
                        // opening the stream.
                        activity.startActivity(RegisterOrLoginActivity.class);
                    }
                }
            }
        });
    }

    private void connectServer(String liveUrl, String chatRoomId, String stream, String liveStatus, int anchorId, String watchNum, String createTime, String imgUrl, String icon, String title) {
        Uri uri = Uri.parse("rong://" + activity.getApplicationInfo().processName).buildUpon()
                .appendPath("liveConversation")
                .appendPath(Conversation.ConversationType.CHATROOM.getName().toLowerCase())
                .appendQueryParameter("chatRoomId", chatRoomId)
                .appendQueryParameter("liveUrl", liveUrl)
                .appendQueryParameter("stream", stream)
                .appendQueryParameter("separate", liveStatus)
                .appendQueryParameter("anchorId", String.valueOf(anchorId))
                .appendQueryParameter("watchNum", watchNum)
                .appendQueryParameter("createTime", createTime)
                .appendQueryParameter("imgUrl", imgUrl)
                .appendQueryParameter("icon", icon)
                .appendQueryParameter("title", title)
                .build();
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        return new LiveVideoListAdapter(activity);
    }

    @Override
    protected CustomUrlBean getInitUrl() {
        // The current page number is appended to the list URL; the empty map adds no further
        // parameters.
        return new CustomUrlBean(UrlManager.get_liveonline_liveOnlineList()+"?pagenum="+page, new HashMap<>());
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        // Load-more reuses the init builder, so only the page value current at call time tells the
        // two requests apart.
        return getInitUrl();
    }

    @Override
    protected List<TTNews> parserResult(String result) {
        return JsonParserUtils.parserLiveVideoList(result);
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        return false;
    }

    @Override
    protected void onVisibleToUser() { }

    @Override
    protected void onInvisibleToUser() { }

    @Override
    protected void onNotifyThisClass(EventMessage bean) {}

    //判断是否能录播
    private void isAnchor() {
        // The user id comes from NetworkUtils and is sent as the userid query parameter.
        String url = UrlManager.get_liveonline_liveCert()+"?userid="+NetworkUtils.getInstance().getUserId();
        NetworkUtils.getInstance().get(url, new CustomCommonCallback() {
            @Override
            public void success(String result) {
                LogUtils.logE(TAG, "isAnchor = "+result);

                // Only a positive answer changes the UI; nothing here hides the button again once
                // it is shown.
                boolean is_can_record = JsonParserUtils.isCanRecord(result);
                if (is_can_record){
                    showAnchorBtn();
                }
            }

            @Override
            public void error(Throwable ex, boolean isOnCallback) {}

            @Override
            public void cancelled(Callback.CancelledException cex) {}

            @Override
            public void finished() {}
        });
    }

    private void showAnchorBtn() {
        tv_record.setVisibility(View.VISIBLE);
        tv_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button hands LiveVideoReadyActivity to the host's login method.
                activity.login(LiveVideoReadyActivity.class);
            }
        });
    }

    @Override
    protected void noNetworkClick() {
        // Retrying after a network failure simply reloads the list.
        initData();
    }
}

/*
 * Fetches a list of chat rooms over HTTP with xUtils and opens the one the user taps. onCreate
 * inflates the layout and attaches an adapter to the ListView, and only then starts the request.
 * On success the response is parsed into TTNews items, copied into a new list and handed to the
 * adapter, which redraws. Tapping a room name packs that TTNews into an intent for
 * ChatRoomActivity.
 */
package com.velvoto.titan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.MyBaseAdapter;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.JsonParserUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Description : 聊天室列表
 */

public class ChatRoomListActivity extends Activity {

    private ListView chatRoomListView;
    private ChatRoomAdapter mAdapter;
    private List<TTNews> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room_list);
        chatRoomListView = (ListView) findViewById(R.id.lv_chatroom);
        // The adapter is attached before any data arrives, so a later response only has to swap
        // its list and notify.
        mAdapter = new ChatRoomAdapter(this,dataList);
        chatRoomListView.setAdapter(mAdapter);
        // The request must start after mAdapter is assigned, because the success path calls
        // mAdapter.setData.
        initDate();
    }

    //获取聊天室列表
    private void initDate() {
        String getchatRoomListUrl = "http://apptest.example:1136/chatroom/list?pagenum=0";
        RequestParams requestParams = new RequestParams(getchatRoomListUrl);
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Only a successful response touches the list; error, cancel and finish leave the
                // current rows as they are.
                initDateSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void initDateSuccess(String result) {
        List<TTNews> chatRoomListData = JsonParserUtils.getChatRoomListData(result);
        // Each successful load replaces the list with a new ArrayList holding the parsed items, so
        // nothing is appended to earlier results.
        dataList = new ArrayList<>();
        dataList.addAll(chatRoomListData);
        mAdapter.setData(dataList);
    }

    class ChatRoomAdapter extends MyBaseAdapter {
        public ChatRoomAdapter(Activity activity, List<TTNews> list) {
            super(activity, list);
        }

        /**
         * Replaces the inherited list outright and then notifies, so the ListView asks again for
         * its count and rows.
         */
        public void setData(List<TTNews> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final TTNews ttNews = list.get(position);
            ViewHolder viewHolder;
            // Row views are recycled: the ViewHolder is built once per inflated view and kept in
            // its tag, so findViewById runs only on the first inflation.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_chatroom_list, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.chatRoomname.setText(ttNews.name);
            // The listener is set again on every bind, because a recycled row may still hold the
            // listener for a different room; ttNews is final so the click uses this position's
            // item.
            viewHolder.chatRoomname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击item跳转到chatRoomActivity
                    Intent intent = new Intent(ChatRoomListActivity.this, ChatRoomActivity.class);
                    // The whole TTNews goes into the extra, so ChatRoomActivity must read it back
                    // under the same "ChatRoom" key.
                    intent.putExtra("ChatRoom",ttNews);
                    startActivity(intent);
                }
            });
            return convertView;
        }

        class ViewHolder{
            TextView chatRoomname;
            public ViewHolder(View view){
                chatRoomname = (TextView) view.findViewById(R.id.tv_chatroom_name);
            }
        }
    }

}

/*
 * Builds the chat room screen entirely in onCreate. It reads the room, titles the window with its
 * name, and attaches a chat fragment that carries the room to the activity's content view. Event
 * messages are ignored.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.fragment.NewLiveChatFragment;

/**
 * 聊天室: one room picked in ChatRoomListActivity, whose TTNews comes in as the "ChatRoom" extra.
 * The room's chat is NewLiveChatFragment, the same chat the live pages show, given the room as
 * its "ttNews" argument.
 */
public class ChatRoomActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        // A missing extra leaves ttNews null. The title is then left alone, but the fragment is
        // still created and given the null value.
        TTNews ttNews = (TTNews) getIntent().getSerializableExtra("ChatRoom");
        if (ttNews != null) {
            setTitle(ttNews.name);
        }
        NewLiveChatFragment chatFragment = new NewLiveChatFragment();
        Bundle b = new Bundle();
        b.putSerializable("ttNews", ttNews);
        chatFragment.setArguments(b);
        // On recreation the fragment manager restores the fragment it already had, so a new one is
        // only added on first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, chatFragment).commit();
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {

    }
}

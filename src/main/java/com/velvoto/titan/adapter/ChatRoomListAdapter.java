/*
 * Declares a chat room list adapter on the raw CustomAdapter type that hands the activity and list
 * to the base class. It returns null from onCreateViewHolder and binds nothing.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;

import java.util.List;

public class ChatRoomListAdapter extends CustomAdapter {

    public ChatRoomListAdapter(EventActivity activity, List list) {
        super(activity, list);
    }

    @Override
    protected CustomViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void onBindViewHolder(CustomViewHolder holder, Object item, int position) {

    }
}

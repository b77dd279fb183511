/*
 * Declares an adapter for uploaded video lists on top of CustomAdapter, with TTNews items.
 * onCreateViewHolder returns null and onBindViewHolder has no body, so this class creates and
 * fills no row views itself. Its ViewHolder only passes the row view on to CustomViewHolder.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;

public class UploadVideoListAdapter extends CustomAdapter<TTNews, UploadVideoListAdapter.ViewHolder> {
    public UploadVideoListAdapter(EventActivity activity) {
        super(activity);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TTNews ttNews, int position) {

    }







    public class ViewHolder extends CustomViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

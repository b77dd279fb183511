/*
 * Binds TTNews items to rows inflated from item_newes_type1 through CustomAdapter;
 * onBindViewHolder sets nothing, so each row shows only its layout's static content.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;

public class TopicNewestAdapter extends CustomAdapter<TTNews, TopicNewestAdapter.ViewHolder> {
    public TopicNewestAdapter(EventActivity cxt) {
        super(cxt);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_newes_type1, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TTNews data, int position) {

    }

    /**
     * A non-static inner class, so each holder keeps a reference to its enclosing adapter.
     */
    public class ViewHolder extends CustomViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Adapter that supplies TTNews rows built from the item_newes_type2 layout, on top of
 * CustomAdapter, which is created from the activity alone.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.TTNews;
import com.fenvilor.mylibrary.base.event.EventActivity;
import com.fenvilor.mylibrary.custom.CustomAdapter;
import com.fenvilor.mylibrary.custom.CustomViewHolder;

public class TopicSupportAdapter extends CustomAdapter<TTNews,TopicSupportAdapter.ViewHolder> {

    public TopicSupportAdapter(EventActivity activity) {
        super(activity);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup viewGroup, int viewType) {
        // Inflates with attachToRoot false; the list view attaches the row itself and the row
        // keeps the parent's layout params.
        ViewHolder viewHolder=new ViewHolder(inflater.inflate(R.layout.item_newes_type2,viewGroup,false));
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, TTNews ttNews, int position) {

    }

    public class ViewHolder extends CustomViewHolder{

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }
}

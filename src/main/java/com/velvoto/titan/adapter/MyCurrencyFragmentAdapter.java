/*
 * Inflates list_item_my_currency for each TTNews item but binds no data into it, so every row
 * shows the layout exactly as inflated.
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

public class MyCurrencyFragmentAdapter extends CustomAdapter<TTNews, MyCurrencyFragmentAdapter.ViewHolder> {

    public MyCurrencyFragmentAdapter(EventActivity activity){
        super(activity);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_my_currency, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Item and position are ignored, so rows do not differ by their TTNews.
     */
    @Override
    protected void onBindViewHolder(ViewHolder holder, TTNews ttNews, int position) {

    }

    public class ViewHolder extends CustomViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

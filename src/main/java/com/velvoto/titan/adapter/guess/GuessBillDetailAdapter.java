/*
 * Supplies item_bill_detail rows for TTNews items. The adapter is built from the activity only, so
 * its data comes through CustomAdapter rather than the constructor.
 */
package com.velvoto.titan.adapter.guess;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.TTNews;
import com.fenvilor.mylibrary.base.event.EventActivity;
import com.fenvilor.mylibrary.custom.CustomAdapter;
import com.fenvilor.mylibrary.custom.CustomViewHolder;

public class GuessBillDetailAdapter extends CustomAdapter<TTNews, GuessBillDetailAdapter.ViewHolder> {
    public GuessBillDetailAdapter(EventActivity activity) {
        super(activity);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // attachToRoot is false so the row takes the parent's layout params without being added to
        // it; RecyclerView adds it later.
        ViewHolder viewHolder = new ViewHolder(inflater.inflate(R.layout.item_bill_detail, parent, false));

        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TTNews ttNews, int position) {

    }

    public class ViewHolder extends CustomViewHolder {
        /**
         * Row views for the bill amounts and the bill icon, named after the views in
         * item_bill_detail.
         */
        TextView tv_t_bill, tv_guess_bill;
        ImageView iv_bill_icon;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

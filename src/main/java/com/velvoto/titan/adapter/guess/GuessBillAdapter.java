/*
 * Shows TTNews items as guess-bill rows from item_guess_bill. Each row shows a T-coin amount and a
 * guess bill count, taken from the list passed to the constructor.
 */
package com.velvoto.titan.adapter.guess;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.TTNews;
import com.fenvilor.mylibrary.base.event.EventActivity;
import com.fenvilor.mylibrary.custom.CustomAdapter;
import com.fenvilor.mylibrary.custom.CustomViewHolder;

import java.util.List;

public class GuessBillAdapter extends CustomAdapter<TTNews, GuessBillAdapter.ViewHolder> {
    public GuessBillAdapter(EventActivity activity, List<TTNews> listData) {
        super(activity, listData);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(inflater.inflate(R.layout.item_guess_bill, parent, false));

        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TTNews ttNews, int position) {
        // Appends a fixed T币 suffix to the amount, so 100 is shown as 100T币.
        holder.tv_t_bill.setText(ttNews.billTgoldNum+"T币");
        // Joining with an empty string turns the int into text, so setText gets a string instead
        // of an int that Android would read as a resource id.
        holder.tv_guess_bill.setText(""+ttNews.guessBillNum);
    }

    public class ViewHolder extends CustomViewHolder {
        /**
         * Row views read in onBindViewHolder; they must be set before any bind runs.
         */
        TextView tv_guess_bill,tv_t_bill;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

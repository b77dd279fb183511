/*
 * Lists exchange options from T coins to guess coins, one row for each TTNews item passed to the
 * constructor. Rows inflate item_guess_bill. Binding writes the T-coin amount with its suffix and
 * the guess-coin count as plain text.
 */
package com.velvoto.titan.adapter.bill;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;

import java.util.List;

public class TBillToGuessBillAdapter extends CustomAdapter<TTNews, TBillToGuessBillAdapter.ViewHolder> {
    public TBillToGuessBillAdapter(EventActivity activity, List<TTNews> contentDataSet) {
        super(activity, contentDataSet);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_guess_bill, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TTNews news, int position) {
        holder.tv_t_bill.setText(news.billTgoldNum + "T币");
        // Appending an empty string turns the number into text, so setText receives a string
        // rather than an int, which it would treat as a resource id.
        holder.tv_guess_bill.setText(news.guessBillNum + "");
    }

    public class ViewHolder extends CustomViewHolder {
        TextView tv_t_bill, tv_guess_bill;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Shows a guess-bill history. Each TTNews becomes a row with its remark, its charge time, and a
 * signed amount coloured by direction. The generic holder type is CustomViewHolder, so binding
 * casts back to this class's ViewHolder, which onCreateViewHolder always creates.
 */
package com.velvoto.titan.adapter.guess;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.fenvilor.mylibrary.utils.DateFormedUtils;

public class GuessBillDetaillAdapter extends CustomAdapter<TTNews, CustomViewHolder> {
    public GuessBillDetaillAdapter(EventActivity activity) {
        super(activity);
    }

    @Override
    protected CustomViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(inflater.inflate(R.layout.item_guessbill_detail, parent, false));
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(CustomViewHolder holder, TTNews ttNews, int position) {
        // The cast always holds, because onCreateViewHolder here only ever returns this class's
        // ViewHolder.
        initData((ViewHolder) holder, ttNews);
    }

    private void initData(ViewHolder holder, TTNews ttNews) {
        holder.tv_guess_type.setText(ttNews.guessRemark);
        // Builds the time text from two formatted parts of the same guessChargeDate, joined by two
        // spaces.
        String dataTime = DateFormedUtils.get_Long_MM_dd(ttNews.guessChargeDate) + "  " + DateFormedUtils.getTime_HH_MM(ttNews.guessChargeDate);
        holder.tv_guess_time.setText(dataTime);
        // Only strictly positive amounts get a plus sign and the color_ff3334 colour. Zero and
        // negative amounts are printed as they are and use color_048804: 50 shows as +50, -20 as
        // -20 and 0 as 0.
        if (ttNews.guessBillAmount > 0) {
            holder.tv_guess_detail.setText("+" + ttNews.guessBillAmount);
            // Uses the inherited activity as the context for resolving the colour resource.
            holder.tv_guess_detail.setTextColor(ContextCompat.getColor(activity,R.color.color_ff3334));
        } else {
            holder.tv_guess_detail.setText(""+ttNews.guessBillAmount);
            holder.tv_guess_detail.setTextColor(ContextCompat.getColor(activity,R.color.color_048804));
        }

    }


    public class ViewHolder extends CustomViewHolder {
        /**
         * Row views filled by initData, which needs all three set before binding.
         */
        TextView tv_guess_time,tv_guess_type,tv_guess_detail;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

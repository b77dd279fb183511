/*
 * Lists the entries of a guess-coin bill, each showing a remark, a charge time and a signed
 * amount. onCreateViewHolder inflates the detail row and wraps it in the inner ViewHolder.
 * onBindViewHolder casts the generic holder back to that type before initData fills it.
 */
package com.velvoto.titan.adapter.bill;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.utils.CommonUtils;

public class GuessBillDetaillAdapter extends CustomAdapter<TTNews, CustomViewHolder> {
    public GuessBillDetaillAdapter(EventActivity activity) {
        super(activity);
    }

    @Override
    protected CustomViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
       View view = layoutInflater.inflate(R.layout.item_guessbill_detail, parent, false);
       return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(CustomViewHolder baseViewHolder, TTNews news, int position) {
        // The cast holds because onCreateViewHolder only ever creates this class's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) baseViewHolder;
        initData(viewHolder, news);
    }

    private void initData(ViewHolder viewHolder, TTNews news) {
        viewHolder.tv_guess_type.setText(news.guessRemark);
        CommonUtils.showTodayTime(news.guessChargeDate, viewHolder.tv_guess_time, 1);
        // Positive amounts get a plus sign and color_ff3334, so 50 shows "+50". Zero and negative
        // amounts print as they are in color_048804, so -20 shows "-20" and 0 shows "0".
        if (news.guessBillAmount > 0) {
            viewHolder.tv_guess_detail.setText("+" + news.guessBillAmount);
            viewHolder.tv_guess_detail.setTextColor(ContextCompat.getColor(activity, R.color.color_ff3334));
        } else {
            viewHolder.tv_guess_detail.setText("" + news.guessBillAmount);
            viewHolder.tv_guess_detail.setTextColor(ContextCompat.getColor(activity, R.color.color_048804));
        }
    }


    public class ViewHolder extends CustomViewHolder {

        TextView tv_guess_type;
        TextView tv_guess_time;
        TextView tv_guess_detail;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}

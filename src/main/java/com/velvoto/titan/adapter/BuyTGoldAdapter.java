/*
 * Shows T gold purchase options as rows; each row displays a TTNews amount both as the quantity
 * and as the price on its buy button.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;

public class BuyTGoldAdapter extends CustomAdapter<TTNews, BuyTGoldAdapter.ViewHolder> {

    public BuyTGoldAdapter(EventActivity activity) {
        super(activity);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.list_item_activity_buy_tgold, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TTNews item, int position) {
        // One amount fills both views: 6 shows as "6" and the button as "¥6". The empty-string
        // concatenation turns the number into text.
        holder.tv_num.setText(item.amount + "");
        holder.tv_btn.setText("¥" + item.amount);
    }

    public class ViewHolder extends CustomViewHolder {
        ImageView iv_tag;
        TextView tv_num, tv_btn;

        public ViewHolder(View itemView) {
            super(itemView);
            // The tag image is the same for every row, so it is set once per holder rather than on
            // each bind.
            iv_tag.setImageResource(R.mipmap.tag_currency_t);
        }
    }
}

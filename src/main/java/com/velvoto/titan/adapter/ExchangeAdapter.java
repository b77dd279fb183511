/*
 * Shows TTNews beans as purchase rows, each with the title and a price in T coins. The
 * CustomAdapter base supplies the inflater, the holder and the bean for each position.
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

public class ExchangeAdapter extends CustomAdapter<TTNews, ExchangeAdapter.ViewHolder> {

    public ExchangeAdapter(EventActivity activity) {
        super(activity);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.list_item_activity_buy_tgold, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TTNews news, int position) {
        // The title goes into tv_num; for example, tgold 100 gives the button text "100T币".
        holder.tv_num.setText(news.title);
        holder.tv_btn.setText(news.tgold + "T币");
    }

    public class ViewHolder extends CustomViewHolder {

        ImageView iv_tag;
        TextView tv_num;
        TextView tv_btn;

        public ViewHolder(View itemView) {
            super(itemView);
            // The tag icon is the same for every row, so it is set once per holder rather than on
            // each bind. iv_tag must already be non-null when this line runs.
            iv_tag.setImageResource(R.mipmap.tag_currency_gold);
        }

    }

}

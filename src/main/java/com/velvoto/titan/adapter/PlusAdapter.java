/*
 * Shows square icon cells with a name, sized so three fit across the screen. The constructor
 * computes one square size and one LayoutParams, which every holder applies to its whole item
 * view.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;

public class PlusAdapter extends CustomAdapter<TTNews, PlusAdapter.ViewHolder> {

    private final AbsListView.LayoutParams lp;
    private final int width_and_height;

    public PlusAdapter(EventActivity activity) {
        super(activity);
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        // Subtracts 40 dp of total spacing before splitting into three, so a 1080 px display with
        // dip2px(40) = 120 gives 320 px cells.
        width_and_height = (width - DensityUtils.dip2px(40)) / 3;
        lp = new AbsListView.LayoutParams(width_and_height, width_and_height);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.list_item_activity_plus, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TTNews newse, int position) {

        GlideUtils.loadImageView(activity, newse.icon, holder.iv);
        holder.tv.setText(newse.name);
    }

    public class ViewHolder extends CustomViewHolder {
        //共同
        public ImageView iv;
        public TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Background resource 0 removes whatever background the layout set.
            itemView.setBackgroundResource(0);
            //图标
            itemView.setLayoutParams(lp);
        }

    }
}

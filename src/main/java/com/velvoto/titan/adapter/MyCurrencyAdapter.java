/*
 * Shows a list of activity banners, each an image that opens that activity's detail screen when
 * tapped. It plugs into CustomRecyclerAdapter, which asks for header, footer and content holders
 * and calls the matching bind methods.
 */
package com.velvoto.titan.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.ActiveDetailActivity;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.active.ActiveListDetailData;
import com.velvoto.titan.utils.GlideUtils;

public class MyCurrencyAdapter extends CustomRecyclerAdapter<ActiveListDetailData, MyCurrencyAdapter.HeaderViewHolder, MyCurrencyAdapter.FooterViewHolder, MyCurrencyAdapter.ContentViewHolder> {
    /**
     * Created once from the activity and reused for every content row inflation.
     */
    private final LayoutInflater inflate;

    public MyCurrencyAdapter(EventActivity activity) {
        super(activity);
        inflate = LayoutInflater.from(activity);
    }

    @Override
    protected HeaderViewHolder getHeaderViewHolder(View view) {
        // Returns null when no header view is supplied, so the list can run without one; the
        // footer factory below does the same.
        return view == null ? null : new HeaderViewHolder(view);
    }

    @Override
    protected FooterViewHolder getFooterViewHolder(View view) {
        return view == null ? null : new FooterViewHolder(view);
    }

    @Override
    protected ContentViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        View view = inflate.inflate(R.layout.item_my_currency, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    protected void onBindContentViewHolder(ContentViewHolder holder, final ActiveListDetailData data, int position) {
        GlideUtils.loadImageView(activity,data.getImg(),holder.iv_gold_active);
        // The listener captures this row's data, so the activeId extra is the id of the item bound
        // here and is replaced on each rebind.
        holder.iv_gold_active.setOnClickListener(v->{
            Intent i = new Intent(activity,ActiveDetailActivity.class);
            i.putExtra("activeId",data.getId());
            activity.startActivity(i);
        });
    }

    /**
     * Nothing is bound into the footer or the header; they show whatever views were supplied.
     */
    @Override
    protected void onBindFooterViewHolder(CustomRecyclerAdapter.BottomViewHolder holder, int position) {

    }

    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder holder, int position) {

    }

    public class HeaderViewHolder extends CustomRecyclerAdapter.HeaderViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class FooterViewHolder extends CustomRecyclerAdapter.BottomViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder {
        ImageView iv_gold_active;

        public ContentViewHolder(View itemView) {
            super(itemView);
        }
    }
}

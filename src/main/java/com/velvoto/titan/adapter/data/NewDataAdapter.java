/*
 * Shows a list of TTNews items as rows that each carry a title and an icon, using the header,
 * footer and content scheme of CustomRecyclerAdapter. The base class asks for holders through the
 * three get...ViewHolder overrides and then calls the matching bind override for each position.
 * Only content rows receive data here; header and footer binding leaves those views as they were
 * given.
 */
package com.velvoto.titan.adapter.data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvoto.titan.R;
import com.velvoto.titan.autolayout.utils.AutoUtils;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.GlideUtils;

public class NewDataAdapter extends CustomRecyclerAdapter<TTNews, NewDataAdapter.HeaderViewHolder, NewDataAdapter.FooterViewHolder, NewDataAdapter.ContentViewHolder> {
    /**
     * Kept here and passed to GlideUtils on every icon load, since only the activity goes to the
     * base class.
     */
    private final Fragment fragment;

    public NewDataAdapter(EventActivity activity, Fragment fragment) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    protected HeaderViewHolder getHeaderViewHolder(View view) {
        // A null view gives a null holder rather than a holder wrapping nothing.
        return view == null ? null : new HeaderViewHolder(view);
    }

    @Override
    protected FooterViewHolder getFooterViewHolder(View view) {
        return view == null ? null : new FooterViewHolder(view);
    }

    @Override
    protected ContentViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that the RecyclerView, not the inflater, adds the
        // row to the parent.
        return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_data, parent, false));
    }

    @Override
    protected void onBindContentViewHolder(ContentViewHolder holder, TTNews data, int position) {
        // Each bind writes both the title and the icon, so a recycled row does not keep the
        // previous item's content.
        holder.tv_data_title.setText(data.title);
        GlideUtils.loadImageView(fragment, data.icon, holder.iv_data_icon);
    }

    @Override
    protected void onBindFooterViewHolder(BottomViewHolder footerLayout, int position) {

    }

    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder headerViewHolder, int position) {

    }

    public class FooterViewHolder extends BottomViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class HeaderViewHolder extends CustomRecyclerAdapter.HeaderViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder {
        TextView tv_data_title;
        ImageView iv_data_icon;
        public ContentViewHolder(View itemView) {
            super(itemView);
            // AutoUtils.auto runs once per inflated row, when the holder is created, not on every
            // bind.
            AutoUtils.auto(itemView);
        }
    }
}

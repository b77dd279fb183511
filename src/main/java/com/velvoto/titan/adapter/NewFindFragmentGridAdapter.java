/*
 * Binds TTNews items into grid cells that show the adv text and an optional tag image loaded
 * through GlideUtils. When tag is null or empty, the image view is cleared and hidden; otherwise
 * it is shown and loaded from the tag URL.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.utils.GlideUtils;

public class NewFindFragmentGridAdapter extends CustomAdapter<TTNews, NewFindFragmentGridAdapter.ViewHolder> {

    public NewFindFragmentGridAdapter(EventActivity activity, Fragment fragment) {
        super(activity, fragment);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.list_item_grid_fragment_find_new, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TTNews news, int position) {
        holder.tv.setText(news.adv);
        // With no tag URL the image load is skipped, so the recycled ImageView is cleared and
        // hidden to avoid showing an earlier row's tag image.
        if (news.tag == null || "".equals(news.tag)) {
            holder.iv_tag.setImageDrawable(null);
            holder.iv_tag.setVisibility(View.GONE);
            return;
        }
        // Visibility is set back on every bind that has a tag, because a recycled cell may have
        // been hidden by an earlier tagless item.
        holder.iv_tag.setVisibility(View.VISIBLE);
        GlideUtils.loadImageView(fragment, news.tag, holder.iv_tag);
    }

    public class ViewHolder extends CustomViewHolder {
        ImageView iv_tag;
        TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Binds TTNews items as live-stream cards in a RecyclerView built on CustomRecyclerAdapter, which
 * asks for header, footer and content holders through the overridden factory and bind hooks.
 * Header and footer holders are plain wrappers with no bound data. Each content row shows the
 * streamer's avatar, a cover image, name, city, viewer count and a replay-or-live label. The
 * cover's layout params are built once in the constructor and shared by every content holder.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.ImageLoaderUtils;
import com.velvoto.titan.base.event.EventActivity;

public class InKeAdapter extends CustomRecyclerAdapter<TTNews, InKeAdapter.HeaderViewHolder, InKeAdapter.FooterViewHolder, InKeAdapter.ContentViewHolder> {
    private RelativeLayout.LayoutParams lp;


    public InKeAdapter(EventActivity activity) {
        super(activity);
        // Width fills the parent and height equals the display width in pixels, so on a portrait
        // screen the cover is about square; the value is computed once and not updated on
        // rotation.
        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                activity.getWindowManager().getDefaultDisplay().getWidth());
    }

    @Override
    protected HeaderViewHolder getHeaderViewHolder(View headerView) {
        // Returns null when no header view was supplied, so the base adapter receives no header
        // holder in that case.
        return headerView == null ? null : new HeaderViewHolder(headerView);
    }

    @Override
    protected FooterViewHolder getFooterViewHolder(View footerView) {
        return footerView == null ? null : new FooterViewHolder(footerView);
    }

    @Override
    protected ContentViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        return new ContentViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_inke, parent, false));
    }

    /**
     * Header and footer carry no item data, so both bind hooks do nothing.
     */
    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder holder, int position) {

    }

    @Override
    protected void onBindFooterViewHolder(CustomRecyclerAdapter.BottomViewHolder holder, int position) {

    }

    @Override
    protected void onBindContentViewHolder(ContentViewHolder holder, TTNews ttNews, int position) {

        // The avatar uses the circular display options and the cover the rectangular ones; each
        // ImageView is tagged with the URL it was asked to show.
        ImageLoaderUtils.getInstance().getImageLoader()
                .displayImage(ttNews.portrait, holder.iv_aughor_icon, ImageLoaderUtils.getInstance().getDio_circle());
        holder.iv_aughor_icon.setTag(ttNews.portrait);
        ImageLoaderUtils.getInstance().getImageLoader()
                .displayImage(ttNews.imgurl, holder.iv_title, ImageLoaderUtils.getInstance().getDio_rectangle());
        holder.iv_title.setTag(ttNews.imgurl);
        holder.tv_author_name.setText(ttNews.nick);

        holder.tv_location.setText(ttNews.city);
        // Concatenating an empty string turns the count into text for setText.
        holder.tv_watch_num.setText(ttNews.online_users + "");
        holder.tv_title.setText(ttNews.name);
        // A status of "0" selects the replay label; any other value selects the live label.
        holder.tv_type.setText(ttNews.status.equals("0") ? "回放" : "直播");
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
        ImageView iv_aughor_icon;
        TextView tv_author_name;

        TextView tv_watch_num;
        TextView tv_location;

        ImageView iv_title;
        TextView tv_title;
        TextView tv_type;

        public ContentViewHolder(View itemView) {
            super(itemView);
            // Every content holder receives the same lp instance from the enclosing adapter.
            iv_title.setLayoutParams(lp);
        }
    }
}

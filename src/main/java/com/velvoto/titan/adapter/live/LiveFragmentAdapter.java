/*
 * Binds TTNews items to feed rows that show the author's round avatar, the author name, the
 * publish time as text and the title. CustomRecyclerAdapter obtains header, footer and content
 * holders through the get...ViewHolder overrides and then calls the bind overrides for each
 * position. Only content rows receive data; header and footer views are left as they were
 * inflated. The fragment goes to the base class, and the fragment field used for image loading is
 * inherited from there rather than declared in this class.
 */
package com.velvoto.titan.adapter.live;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvoto.titan.R;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.DateUtil;
import com.velvoto.titan.utils.GlideUtils;

public class LiveFragmentAdapter
        extends CustomRecyclerAdapter<TTNews, LiveFragmentAdapter.HeaderViewHolder, LiveFragmentAdapter.FooterViewHolder, LiveFragmentAdapter.ViewHolder> {

    public LiveFragmentAdapter(EventActivity activity, Fragment fragment) {
        super(activity, fragment);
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
    protected ViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that the RecyclerView, not the inflater, adds the
        // row to the parent.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_fragment_live, parent, false));
    }

    @Override
    protected void onBindContentViewHolder(LiveFragmentAdapter.ViewHolder holder, TTNews data, int position) {
        // The avatar goes through the circle variant of the GlideUtils loader, tied to the
        // inherited fragment.
        GlideUtils.loadCircleImageView(fragment, data.authorHeadImage, holder.iv_user_icon);
        holder.tv_user_name.setText(data.authorName);
        // newstime is passed through DateUtil.getTimeFormatText, so the row shows formatted text
        // and not the raw value.
        holder.tv_publish_time.setText(DateUtil.getTimeFormatText(data.newstime));
        holder.tv_title.setText(data.title);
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

    /**
     * Holds one row's views; onBindContentViewHolder writes only the first four, and the cover,
     * play and like, comment and share layouts are not written by this adapter.
     */
    public class ViewHolder extends ContentViewHolder {

        ImageView iv_user_icon;
        TextView tv_user_name;
        TextView tv_publish_time;
        TextView tv_title;
        ImageView iv_cover;
        ImageView iv_play;
        RelativeLayout layout_like_comment;
        RelativeLayout layout_like_click;
        RelativeLayout layout_share_click;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Binds TTNews recommendation posts into item_recomd_common rows inside CustomRecyclerAdapter,
 * which works with separate header, footer and content holders. A content row shows the post
 * title, author, creation time and avatar. It also shows the two teams with their logos, plus the
 * match label and kickoff time. Tapping a row opens GuessRecomdDetailActivity for that post.
 * Header and footer holders are created only when a view is supplied, and their bind methods do
 * nothing.
 */
package com.velvoto.titan.adapter.guess;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.guess.GuessRecomdDetailActivity;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.GlideUtils;

public class CommonRecomdAdapter extends CustomRecyclerAdapter<TTNews, CommonRecomdAdapter.HeaderViewHolder, CommonRecomdAdapter.FooterViewHolder, CommonRecomdAdapter.ContentViewHolder> {
    private LayoutInflater inflater;

    public CommonRecomdAdapter(EventActivity activity, Fragment fragment) {
        super(activity, fragment);
        // The inflater is built once from the activity and reused for every content row.
        inflater = LayoutInflater.from(activity);
    }

    @Override
    protected HeaderViewHolder getHeaderViewHolder(View headerView) {
        // No header view means no header holder is returned; the footer follows the same rule
        // below.
        if (headerView == null) {
            return null;
        }
        return new HeaderViewHolder(headerView);
    }

    @Override
    protected FooterViewHolder getFooterViewHolder(View footerView) {
        if (footerView == null) {
            return null;
        }
        return new FooterViewHolder(footerView);
    }

    @Override
    protected ContentViewHolder getContentViewHolder(ViewGroup parent, int viewType) {

        // Every content row uses the same layout, whatever viewType is passed.
        return new ContentViewHolder(inflater.inflate(R.layout.item_recomd_common, parent, false));
    }

    @Override
    protected void onBindContentViewHolder(ContentViewHolder holder, final TTNews ttNews, final int position) {
        holder.tv_content.setText(ttNews.guessTitle);
        holder.tv_name.setText(ttNews.guessUserName);
        holder.tv_host_name.setText(ttNews.guessHostName);
        holder.tv_guest_name.setText(ttNews.guessGuestName);
        holder.tv_week.setText(ttNews.guessSimpleName + "  " + ttNews.guessMatchNum);
        holder.tv_match_time.setText(DateFormedUtils.getTime_HH_MM(ttNews.guessMatchDate));
        CommonUtils.showTodayTime(ttNews.guessCreateDate, holder.tv_time, 1);

        //加载图像
        GlideUtils.loadCircleImageView(fragment, ttNews.guessHeadImage, holder.iv_icon);
        // Team logos use match_icon_default as their fallback image, while the avatar call above
        // passes no fallback.
        GlideUtils.loadImageView(fragment, ttNews.guessHostLogo, holder.iv_host_img, R.mipmap.match_icon_default);
        GlideUtils.loadImageView(fragment, ttNews.guessGuestLogo, holder.iv_guest_img, R.mipmap.match_icon_default);
        // The listener is replaced on each bind and captures this ttNews, so a recycled row opens
        // the post it now shows.
        holder.ll_jz_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, GuessRecomdDetailActivity.class);
                // The id is sent as a String, so it has to be read back with getStringExtra, not
                // as a number.
                intent.putExtra("id", String.valueOf(ttNews.guessRId));
                activity.startActivity(intent);
            }
        });
    }

    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder holder, int position) {

    }


    @Override
    protected void onBindFooterViewHolder(BottomViewHolder holder, int position) {

    }

    public class HeaderViewHolder extends CustomRecyclerAdapter.HeaderViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder {
        TextView tv_host_name, tv_guest_name, tv_week;
        TextView tv_match_time, tv_content, tv_time, tv_name;
        ImageView iv_host_img, iv_guest_img, iv_icon;
        LinearLayout ll_jz_layout;

        public ContentViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * FooterViewHolder extends BottomViewHolder, which is why onBindFooterViewHolder takes the
     * base BottomViewHolder type.
     */
    public class FooterViewHolder extends CustomRecyclerAdapter.BottomViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Binds a list of TTNews guess recommendations into cards inside the CustomRecyclerAdapter
 * header/content/footer scheme. Each card shows the title, author, match time, creation time and a
 * circular avatar. Tapping a card opens GuessRecomdDetailActivity for that recommendation, and the
 * header and footer slots bind nothing.
 */
package com.velvoto.titan.adapter.guess;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class GuessRecomdAdapter extends CustomRecyclerAdapter<TTNews, GuessRecomdAdapter.HeaderViewHolder, GuessRecomdAdapter.FooterViewHolder, GuessRecomdAdapter.ContentViewHolder> {
    private LayoutInflater inflater;

    public GuessRecomdAdapter(EventActivity context, Fragment mFragment) {
        super(context, mFragment);
        // The inflater is made once from the activity context and reused for every content row.
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected HeaderViewHolder getHeaderViewHolder(View headerView) {
        // Returns null when no header view is supplied, so the base class can treat the header as
        // absent.
        return headerView == null ? null : new HeaderViewHolder(headerView);
    }

    @Override
    protected FooterViewHolder getFooterViewHolder(View footerView) {
        return footerView == null ? null : new FooterViewHolder(footerView);
    }

    @Override
    protected ContentViewHolder getContentViewHolder(ViewGroup parent, int itemType) {
        // All content rows use the same layout whatever itemType is.
        return new ContentViewHolder(inflater.inflate(R.layout.item_recomd_common, parent, false));
    }

    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder headerViewHolder, int headerType) {

    }
    @Override
    protected void onBindContentViewHolder(ContentViewHolder contentViewHolder, final TTNews ttNews, int contentType) {
        // The top bar is hidden on every bind, so this list never shows it.
        contentViewHolder.rl_top.setVisibility(View.GONE);
        contentViewHolder.tv_content.setText(ttNews.guessTitle);
        contentViewHolder.tv_name.setText(ttNews.guessUserName);
        contentViewHolder.tv_match_time.setText(DateFormedUtils.getTime_HH_MM(ttNews.guessMatchDate));
        // The creation time is formatted by CommonUtils in mode 1, while the match time is
        // formatted by DateFormedUtils as hours and minutes.
        CommonUtils.showTodayTime(ttNews.guessCreateDate, contentViewHolder.tv_time, 1);
        // The avatar load is passed the fragment, not the activity.
        GlideUtils.loadCircleImageView(fragment, ttNews.guessHeadImage, contentViewHolder.iv_icon);

        contentViewHolder.ll_jz_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen receives the recommendation id as a String under the key "id".
                Intent intent = new Intent(activity, GuessRecomdDetailActivity.class);
                intent.putExtra("id", String.valueOf(ttNews.guessRId));
                activity.startActivity(intent);
            }
        });
    }

    @Override
    protected void onBindFooterViewHolder(CustomRecyclerAdapter.BottomViewHolder footerViewHolder, int footerType) {

    }

    public class HeaderViewHolder extends CustomRecyclerAdapter.HeaderViewHolder {
        public HeaderViewHolder(View headerView) {
            super(headerView);
        }
    }

    public class FooterViewHolder extends CustomRecyclerAdapter.BottomViewHolder {
        public FooterViewHolder(View footerView) {
            super(footerView);
        }
    }

    public class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder {
        ImageView iv_icon;
        TextView tv_name;
        TextView tv_time;
        TextView tv_match_time;
        TextView tv_content;
        LinearLayout ll_jz_layout;
        RelativeLayout rl_top;

        public ContentViewHolder(View contentView) {
            super(contentView);

        }
    }
}

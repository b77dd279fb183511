/*
 * Binds live and replay video entries to list rows: a square cover image, author avatar, title,
 * type, location, viewer count and a watch status label. The cover's square size is computed once
 * from the screen width in the constructor and shared by every row's ViewHolder.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.ImageLoaderUtils;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;

public class LiveVideoListAdapter extends CustomAdapter<TTNews, LiveVideoListAdapter.ViewHolder> {

    /**
     * One width-by-width params object, built before any ViewHolder exists, so each cover is a
     * square as wide as the screen.
     */
    private RelativeLayout.LayoutParams lp_iv_title;

    public LiveVideoListAdapter(EventActivity eventActivity) {
        super(eventActivity);
        int width = eventActivity.getWindowManager().getDefaultDisplay().getWidth();
        lp_iv_title = new RelativeLayout.LayoutParams(width, width);
    }

    @Override
    protected LiveVideoListAdapter.ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int i) {
        return new ViewHolder(layoutInflater.inflate(R.layout.list_item_activity_live_video_list, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(LiveVideoListAdapter.ViewHolder viewHolder, TTNews ttNews, final int position) {

        // Only http(s) links are loaded; other rows show the placeholder image.
        if (ttNews.livephoto != null && ttNews.livephoto.startsWith("http")) {
            ImageLoaderUtils.getInstance().getImageLoader().displayImage(ttNews.livephoto,
                    viewHolder.iv_title, ImageLoaderUtils.getInstance().getDio_rectangle());
            viewHolder.iv_title.setTag(ttNews.livephoto);
        } else {
            // The placeholder and a null tag replace any cover and URL a recycled row kept from an
            // earlier entry.
            viewHolder.iv_title.setImageResource(R.mipmap.loding_img_1_1);
            viewHolder.iv_title.setTag(null);
        }
        ImageLoaderUtils.getInstance().getImageLoader().displayImage(ttNews.icon,
                viewHolder.iv_author_icon, ImageLoaderUtils.getInstance().getDio_circle());
        viewHolder.tv_title.setText(ttNews.title);
        viewHolder.tv_author_name.setText(ttNews.nickname);
        viewHolder.tv_type.setText(ttNews. separate);
        viewHolder.tv_location.setText(ttNews.address);
        viewHolder.tv_watch_num.setText(String.valueOf(ttNews.num));
        // The play button is hidden for live ("直播") entries and shown for every other type.
        viewHolder.iv_play_btn.setVisibility(ttNews. separate.equals("直播") ? View.GONE : View.VISIBLE);
        viewHolder.tv_watch_num.setTag(ttNews.streamname);
        viewHolder.tv_watch_num.setText(String.valueOf(ttNews.num));
        // Replay entries are labelled "看过" and live ones "在看"; for any other type tv_status keeps
        // the text the row had before.
        if (ttNews.streamname.equals(viewHolder.tv_watch_num.getTag())) {
            if (ttNews. separate.equals("回放")) {
                viewHolder.tv_status.setText("看过");
            } else if (ttNews. separate.equals("直播")) {
                viewHolder.tv_status.setText("在看");
            }
        }
    }

    public class ViewHolder extends CustomViewHolder {
        TextView tv_title, tv_author_name, tv_type, tv_location, tv_watch_num, tv_status;
        ImageView iv_title, iv_author_icon, iv_play_btn;
        public ViewHolder(View itemView) {
            super(itemView);
            // Every holder shares the same square params object from the adapter.
            iv_title.setLayoutParams(lp_iv_title);
            com.fenvilor.mylibrary.utils.TextUtils.applyFont(itemView, TTApp.tf_H);
            // Loading the placeholder is guarded against OutOfMemoryError; on failure the trace is
            // printed and the cover is left unset until binding.
            try {
                iv_title.setImageResource(R.mipmap.loding_img_1_1);
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
            }
        }
    }
}

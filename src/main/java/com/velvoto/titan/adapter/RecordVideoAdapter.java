/*
 * Binds video records to list rows. Each row shows a square cover as wide as the screen, a title,
 * the author's round avatar and nickname, and a count. CustomAdapter passes each row's TTNews into
 * onBindViewHolder. One LayoutParams object, built in the constructor, is given to the cover of
 * every holder. OutOfMemoryError is caught around inflation, with one retry after a garbage
 * collection, and around the cover load.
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
import com.fenvilor.mylibrary.utils.TextUtils;

import butterknife.Bind;

public class RecordVideoAdapter extends CustomAdapter<TTNews,RecordVideoAdapter.ViewHolder> {

  
    /**
     * Shared by all holders; both sides equal the display width in pixels, which makes the cover
     * square.
     */
    private RelativeLayout.LayoutParams lp;

    public RecordVideoAdapter(EventActivity activity) {
        super(activity);
        int width_and_height =activity.getWindowManager().getDefaultDisplay().getWidth();
        lp= new RelativeLayout.LayoutParams(width_and_height,width_and_height);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        ViewHolder holder;
        // On OutOfMemoryError the trace is printed, a collection is requested and inflation runs
        // once more; a second OutOfMemoryError is not caught and leaves the method.
        try {
            holder =new ViewHolder(inflater.inflate(R.layout.list_item_activity_record_video, parent,false)) ;
        } catch (OutOfMemoryError ome) {
            ome.printStackTrace();
            System.gc();
             holder =new ViewHolder(inflater.inflate(R.layout.list_item_activity_record_video, parent,false)) ;
        }
        return holder;
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TTNews ttNews, int position) {

        try {
            // The placeholder follows night mode. An OutOfMemoryError here is swallowed, so the
            // avatar and text fields below are still bound.
            ImageLoaderUtils.getInstance().getImageLoader().displayImage(ttNews.thumbnail, holder.iv_title, ImageLoaderUtils.getInstance().getDio_rectangle(
                    (TTApp.getApp().getIsNight())? R.mipmap.loding_img_1_1_night:R.mipmap.loding_img_1_1,0,500));
        } catch (OutOfMemoryError ome) {
            ome.printStackTrace();
        }
        holder.iv_title.setTag(ttNews.thumbnail);
        ImageLoaderUtils.getInstance().getImageLoader().displayImage(ttNews.icon, holder.iv_aughor_icon,
                ImageLoaderUtils.getInstance().getDio_circle(R.mipmap.user_default_icon, 500));
        holder.iv_aughor_icon.setTag(ttNews.icon);
        holder.tv_title.setText(ttNews.title);
        holder.tv_author_name.setText(ttNews.nickname);
        // Appending to "" turns the count into text for setText.
        holder.tv_comment_num.setText(ttNews.count+"");
    }
    public class ViewHolder extends CustomViewHolder {
        @Bind(R.id.iv_video)
        ImageView iv_video;
        @Bind(R.id.iv_title)
        ImageView iv_title;
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.iv_aughor_icon)
        ImageView iv_aughor_icon;
        @Bind(R.id.tv_author_name)
        TextView tv_author_name;
        @Bind(R.id.tv_comment_num)
        TextView tv_comment_num;

        public ViewHolder(View itemView) {
            super(itemView);
            // iv_title is used right after super(), so the @Bind fields must already be bound by
            // then. lp belongs to the enclosing adapter and is reachable because ViewHolder is a
            // non-static inner class.
            iv_title.setLayoutParams(lp);
            TextUtils.applyFont(itemView, TTApp.tf_H);
        }
    }
}

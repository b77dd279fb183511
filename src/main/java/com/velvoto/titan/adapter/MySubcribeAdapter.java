/*
 * Binds Comment items for a subscriptions list through CustomAdapter, showing author name, avatar,
 * verified badge, title and a formatted time. Night mode is read once into isNight when the
 * adapter is created. Each ViewHolder applies day or night colors when its row is inflated, so
 * binding only fills in content and never changes colors.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.Comment;
import com.velvoto.titan.utils.ImageLoaderUtils;
import com.velvoto.titan.view.JustifyTextView;
import com.fenvilor.mylibrary.base.event.EventActivity;
import com.fenvilor.mylibrary.custom.CustomAdapter;
import com.fenvilor.mylibrary.custom.CustomViewHolder;
import com.fenvilor.mylibrary.utils.DateFormedUtils;

public class MySubcribeAdapter extends CustomAdapter<Comment, MySubcribeAdapter.ViewHolder> {
    /**
     * Read only when the adapter is constructed; switching night mode afterwards does not recolor
     * this adapter's rows.
     */
    private boolean isNight = TTApp.getApp().getIsNight();

    public MySubcribeAdapter(EventActivity activity) {
        super(activity);
    }


    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.list_item_my_subscribe, parent, false));
    }

    @Override
    protected void onBindViewHolder(final ViewHolder vh, Comment c, final int position) {
        vh.tvName.setText(c.authorName);
        vh.tvTime.setText(DateFormedUtils.getTime_MM_dd_HH_MM(c.newstime));
        vh.tv_title.setText(c.title);
        // The avatar uses the circular display options, and the view is tagged with its URL.
        ImageLoaderUtils.getInstance().getImageLoader()
                .displayImage(c.authorHeadImage,
                        vh.iv_user_icon, ImageLoaderUtils.getInstance().getDio_circle());
        vh.iv_user_icon.setTag(c.authorHeadImage);
        // Only an authorAuthentication of "1" shows the badge; any other value, null included,
        // uses GONE, so the badge takes no space.
        vh.iv_tag_autnor.setVisibility("1".equals(c.authorAuthentication) ? View.VISIBLE : View.GONE);

    }

    public class ViewHolder extends CustomViewHolder {
        TextView tvName;
        TextView tvTime;
        JustifyTextView tv_title;
        ImageView iv_user_icon;
        ImageView iv_tag_autnor;
        ImageView iv_line;


        public ViewHolder(View v) {
            super(v);
            tvName = (TextView) v.findViewById(R.id.tv_author_name_list_item_my_subscribe);
            tvTime = (TextView) v.findViewById(R.id.tv_time_list_item_my_subscribe);
            tv_title = (JustifyTextView) v.findViewById(R.id.tv_title_list_item_my_subscribe);
            iv_user_icon = (ImageView) v.findViewById(R.id.iv_user_icon_list_item_my_subscribe);
            iv_tag_autnor = (ImageView) v.findViewById(R.id.iv_tag_autnor_list_item_my_subscribe);
            iv_line = (ImageView) v.findViewById(R.id.iv_line);

            // Colors are set once per inflated view and never changed by binding, so every row
            // from this adapter uses one theme. Each line picks the night color when isNight is
            // true and the day color otherwise; activity is the enclosing adapter's field.
            v.setBackgroundColor(activity.getResources().getColor(isNight ? R.color.night_color_bg : R.color.white));
            tvName.setTextColor(activity.getResources().getColor(isNight ? R.color.night_color_text : R.color.text_color_212121));
            tv_title.setTextColor(activity.getResources().getColor(isNight ? R.color.night_color_zhuang_shi : R.color.color_444444));
            tvTime.setTextColor(activity.getResources().getColor(isNight ? R.color.night_color_zhuang_shi : R.color.text_color_B3B3B3));
            iv_line.setBackgroundColor(activity.getResources().getColor(isNight ? R.color.night_color_line : R.color.color_DFDFDF));
        }
    }

}

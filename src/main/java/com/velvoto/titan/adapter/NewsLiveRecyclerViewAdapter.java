/*
 * Shows a list of live news posts in a RecyclerView, each with the author name, a round avatar,
 * styled content text, an hour-and-minute time and a row of images built in code. The adapter owns
 * its list: resetDataList replaces the contents, appendDataList adds to them, both redraw every
 * row, and getDataList hands out that same list object. onBindViewHolder fills the text views and
 * then calls setImages. setImages rebuilds the holder's image views for the bound item and wires
 * each image to open LiveTextImagePagerActivity at that image's index.
 */
package com.velvoto.titan.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.LiveTextImagePagerActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.ImageLoaderUtils;
import com.fenvilor.mylibrary.utils.DateFormedUtils;
import com.fenvilor.mylibrary.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsLiveRecyclerViewAdapter extends RecyclerView.Adapter<MyViewHolder> {
    /**
     * getItemViewType returns these values, but onCreateViewHolder inflates the same layout
     * whatever value it gets.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private Context context;
    /**
     * Supplies colour resources, screen metrics and new views, and starts the image pager; context
     * is used only for inflation.
     */
    private Activity activity;
    /**
     * Created empty in the constructor and never replaced, so callers holding getDataList's result
     * see later resets and appends.
     */
    private List<TTNews> datas;

    public NewsLiveRecyclerViewAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        if (datas == null) {
            datas = new ArrayList<>();
        }
    }

    /**
     * A null dataList just leaves the list empty, and the redraw still happens.
     */
    public final void resetDataList(List<TTNews> dataList) {
        datas.clear();
        if (dataList != null) {
            datas.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    /**
     * A null dataList changes nothing and triggers no redraw.
     */
    public void appendDataList(List<TTNews> dataList) {
        if (dataList != null) {
            datas.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live backing list, not a copy; changes made through it show only after the next
     * notify call.
     */
    public List<TTNews> getDataList() {
        return datas;
    }


    //得到item的类型 TYPE_ITEM普通的类型 TYPE_FOOTER 底部布局尾部
    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为footerView
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    /**
     * viewType is not used, so every row, the one reported as TYPE_FOOTER included, gets
     * list_item_news_live.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_news_live, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // position indexes datas directly, so the last row is bound as a normal news item like the
        // rest.
        final TTNews ttNews = datas.get(position);

        holder.tv_author_name.setText(ttNews.authorName);
        ImageLoaderUtils.getInstance().getImageLoader().displayImage(ttNews.authorHeadImage, holder.iv_author_icon, ImageLoaderUtils.getInstance().getDio_circle());
        // A color of "1" picks color_df3226 and a bold of "1" picks bold; any other value sets the
        // other colour and normal style, so a recycled holder never keeps the style of its
        // previous item.
        if (ttNews.color.equals("1")) {
            holder.tv_content.setTextColor(activity.getResources().getColor(R.color.color_df3226));
        } else {
            holder.tv_content.setTextColor(activity.getResources().getColor(R.color.text_color_666666));
        }
        if (ttNews.bold.equals("1")) {
            holder.tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        holder.tv_content.setText(ttNews.content);
        holder.tv_time.setText(DateFormedUtils.getTime_HH_MM(ttNews.newstime));
        //异步加载图片
        holder.layout_img_list.setTag(ttNews.id);
        if (ttNews.id == holder.layout_img_list.getTag()) {
            setImages(holder, ttNews);
        }

    }

    /**
     * Empties the layout_img_list container first, because a recycled holder still shows the
     * previous item's images. It then builds one RelativeLayout per image, holding an ImageView
     * and, for URLs ending in ".gif", a 20dp marker.
     */
    private void setImages(MyViewHolder vh, final TTNews ttNews) {
        // Only the multi-image branch fills this array; its length is 0 when img is null.
        final RelativeLayout[] relativeLayouts = new RelativeLayout[ttNews.img == null ? 0 : ttNews.img.size()];
        vh.layout_img_list.removeAllViews();
        WindowManager wm = activity.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Space available for images: the screen width in pixels minus 16dp. For example, if
        // dip2px(16) returns 48 on a 1080px screen, width is 1032.
        int width = outMetrics.widthPixels - DensityUtils.dip2px(16);

        if (ttNews.img != null && ttNews.img.size() > 0) {
            // A single image spans the full width at its own aspect ratio.
            if (ttNews.img.size() == 1) {
                final TTNews.Img img = ttNews.img.get(0);
                // For width 1032 and a 1000 by 500 image, the ratio is 2.0, so height is 516.
                int height = (int) (width / ((float) img.imgwidth / img.imgheight));
                RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
                final RelativeLayout relativeLayout = new RelativeLayout(activity);
                // The wrapper wraps its content height, so it takes the height given to liveImg.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                relativeLayout.setLayoutParams(param);
                vh.layout_img_list.addView(relativeLayout);
                final ImageView liveImg = new ImageView(activity);
                RelativeLayout.LayoutParams param4 = new RelativeLayout.LayoutParams(DensityUtils.dip2px(20), DensityUtils.dip2px(20));
                param4.addRule(RelativeLayout.CENTER_IN_PARENT);
                final ImageView gifIcon = new ImageView(activity);
                gifIcon.setImageResource(R.mipmap.gif_tag);
                gifIcon.setScaleType(ImageView.ScaleType.FIT_XY);
                gifIcon.setLayoutParams(param4);
                liveImg.setScaleType(ImageView.ScaleType.FIT_XY);
                liveImg.setLayoutParams(param2);
                ImageLoaderUtils.getInstance().getImageLoader().displayImage(ttNews.img.get(0).imgurl, liveImg,
                        ImageLoaderUtils.getInstance().getDio_rectangle());
                liveImg.setTag(ttNews.img.get(0).imgurl);
                relativeLayout.addView(liveImg);
                // Added after liveImg, so the marker is drawn centred on top of the image.
                if (img.imgurl.endsWith(".gif")) {
                    relativeLayout.addView(gifIcon);
                }
                liveImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The pager receives the whole image list wrapped in a new TTNews under
                        // "image_urls" and the tapped index under "position";
                        // overridePendingTransition(0, 0) turns off the open animation.
                        Intent intent = new Intent(activity, LiveTextImagePagerActivity.class);
                        intent.putExtra("image_urls", new TTNews(ttNews.img));
                        intent.putExtra("position", 0);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(0, 0);
                    }
                });
            } else {
                // Each image becomes an 80dp-high thumbnail, added to layout_img_list in list
                // order.
                for (int i = 0; i < ttNews.img.size(); i++) {
                    final TTNews.Img img = ttNews.img.get(i);
                    relativeLayouts[i] = new RelativeLayout(activity);
                    // Thumbnails are 80dp tall and scaled to the aspect ratio in integer math,
                    // e.g. 240px * 400 / 300 = 320px wide. An imgheight of 0 gives a zero width,
                    // as the single-image branch gives a zero height.
                    LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(img.imgheight == 0 ? 0 : DensityUtils.dip2px(80) * img.imgwidth / img.imgheight
                            , DensityUtils.dip2px(80));
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    RelativeLayout.LayoutParams param4 = new RelativeLayout.LayoutParams(DensityUtils.dip2px(20), DensityUtils.dip2px(20));
                    param4.addRule(RelativeLayout.CENTER_IN_PARENT);
                    relativeLayouts[i].setLayoutParams(param);
                    vh.layout_img_list.addView(relativeLayouts[i]);
                    final ImageView liveImg = new ImageView(activity);
                    final ImageView gifIcon = new ImageView(activity);
                    gifIcon.setImageResource(R.mipmap.gif_tag);
                    gifIcon.setScaleType(ImageView.ScaleType.FIT_XY);
                    gifIcon.setLayoutParams(param4);
                    liveImg.setScaleType(ImageView.ScaleType.FIT_XY);
                    liveImg.setLayoutParams(param3);
                    ImageLoaderUtils.getInstance().getImageLoader().displayImage(ttNews.img.get(i).imgurl, liveImg,
                            ImageLoaderUtils.getInstance().getDio_rectangle());
                    liveImg.setTag(ttNews.img.get(i).imgurl);
                    relativeLayouts[i].addView(liveImg);
                    if (ttNews.img.get(i).imgurl.endsWith(".gif")) {
                        relativeLayouts[i].addView(gifIcon);
                    }
                    // A final copy of the loop index that the listener can capture, so each
                    // thumbnail opens the pager at its own image.
                    final int position = i;
                    liveImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, LiveTextImagePagerActivity.class);
                            intent.putExtra("image_urls", new TTNews(ttNews.img));
                            intent.putExtra("position", position);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(0, 0);
                        }
                    });
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // Both branches give datas.size(), so an empty list yields zero rows.
        return datas.size() == 0 ? 0 : datas.size();
    }
}

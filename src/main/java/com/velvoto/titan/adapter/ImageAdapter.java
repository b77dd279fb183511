/*
 * Lays out the pictures of one post in a RecyclerView, choosing for each image between a GIF view,
 * a subsampling view for long images and a plain image. fillImageList computes the target size:
 * full width for a lone image, or a third-width square cell when there are several. It then picks
 * the display mode from the URL and the stored dimensions, and wires taps to open
 * LiveTextImagePagerActivity at the tapped index. displayGif and displayNorImg size an ImageView
 * and load it through GlideUtils with rounded corners, while displayLongPic downloads the file and
 * feeds it to a SubsamplingScaleImageView. getItemCount reports 0 until setData supplies a list.
 */
package com.velvoto.titan.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.LiveTextImagePagerActivity;
import com.velvoto.titan.activity.NewsFlashActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.ScreenUtil;
import com.velvoto.titan.utils.ScreenUtils;

import java.io.File;
import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
    private ArrayList<TTNews.Img> mData;
    private final Context mContext;
    private final Activity mActivity;
    /**
     * Side of the square cell used when there are several images: (screen width - 32dp) / 3. For
     * example, if 32dp is 96 px on a 1080-px screen, each cell is 328 px.
     */
    private final int mThreeImgSize;

    public ImageAdapter(Context context, Activity activity) {
        mContext = context;
        mActivity = activity;
        mThreeImgSize = (ScreenUtils.getScreenWidth(context) - DensityUtils.dip2px(16 * 2)) / 3;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_community_activity_imageitem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.norImg.setTag(R.id.image_item_layout, position);
        fillImageList(mData, position, holder.longImg, holder.norImg, holder.imageLabel, holder);
    }

    private void fillImageList(final ArrayList<TTNews.Img> list, final int position, SubsamplingScaleImageView longImg, ImageView norImg, ImageView imageLabel, ViewHolder holder) {
        String url;
        if (list.size() == 1)
            url = list.get(position).imgurl;
        else
            url = list.get(position).imgurl;
        int height = list.get(position).imgheight;
        int width = list.get(position).imgwidth;
        int w;
        int h;
        // With known dimensions, a lone image spans the screen minus 25dp and keeps its aspect
        // ratio: with w=1000, an 800x600 source gives h=1000*600/800=750. When either size is
        // unknown, it falls back to 200x150dp.
        if (height > 0 && width > 0) {
            w = ScreenUtil.screentWidth(mContext) - DensityUtils.dip2px(25);
            h = w * height / width;
        } else {
            w = DensityUtils.dip2px(200);
            h = DensityUtils.dip2px(150);
        }
        // The order of the tests matters: a GIF URL wins even if its dimensions also count as
        // long, and only non-GIFs are checked with isLongImg. Both views are set on every bind
        // because the holder may be recycled from a different mode.
        if (list.size() == 1) {
            if (url.endsWith(".gif") || url.contains(".gif@")) {
                longImg.setVisibility(View.INVISIBLE);
                norImg.setVisibility(View.VISIBLE);
                displayGif(mActivity, url, norImg, imageLabel, w, h, 1, holder);
            } else if (isLongImg(height, width)) {
                longImg.setVisibility(View.VISIBLE);
                norImg.setVisibility(View.INVISIBLE);
                displayLongPic(mActivity, url, longImg, imageLabel, position);
            } else {
                norImg.setVisibility(View.VISIBLE);
                longImg.setVisibility(View.INVISIBLE);
                displayNorImg(mActivity, url, norImg, imageLabel, w, h);
            }
        } else {
            if (url.endsWith(".gif") || url.contains(".gif@")) {
                longImg.setVisibility(View.INVISIBLE);
                norImg.setVisibility(View.VISIBLE);
                displayGif(mActivity, url, norImg, imageLabel, mThreeImgSize, mThreeImgSize, 3, holder);
            } else if (isLongImg(height, width)) {
                longImg.setVisibility(View.VISIBLE);
                norImg.setVisibility(View.INVISIBLE);
                displayLongPic(mActivity, url, longImg, imageLabel, position);
            } else {
                norImg.setVisibility(View.VISIBLE);
                longImg.setVisibility(View.INVISIBLE);
                displayNorImg(mActivity, url, norImg, imageLabel, mThreeImgSize, mThreeImgSize);
            }
        }
        // Both views open the same pager with the whole list and this index;
        // overridePendingTransition(0, 0) suppresses the animation when the activity switches.
        longImg.setOnClickListener(v -> {
                Intent intent = new Intent(mActivity, LiveTextImagePagerActivity.class);
                intent.putExtra("image_urls", new TTNews(list));
                intent.putExtra("position", position);
                mActivity.startActivity(intent);
                mActivity.overridePendingTransition(0, 0);
        });
        norImg.setOnClickListener(v -> {
                Intent intent = new Intent(mActivity, LiveTextImagePagerActivity.class);
                intent.putExtra("image_urls", new TTNews(list));
                intent.putExtra("position", position);
                mActivity.startActivity(intent);
                mActivity.overridePendingTransition(0, 0);
        });

    }

    public static void displayGif(Activity activity, String url, final ImageView norImg, final ImageView imageLabel, int w, int h, int count, ViewHolder holder) {
        if (count > 0) {
            // fillImageList passes a count of 1 or 3, so the sizing always runs. Height is capped
            // at twice the width, so w=300, h=900 becomes 300x600, cropped to the center.
            if (h >  w * 2) {
                norImg.setLayoutParams(new FrameLayout.LayoutParams(w, 2 * w));
                norImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                norImg.setLayoutParams(new FrameLayout.LayoutParams(w, h));
                norImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
        imageLabel.setVisibility(View.VISIBLE);
        // NewsFlashActivity shows a centered 36dp GIF badge; other hosts use the timeline badge
        // with the label's existing layout.
        if(activity instanceof NewsFlashActivity){
            imageLabel.setVisibility(View.VISIBLE);
            imageLabel.setImageResource(R.mipmap.icon_gif);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            lp.gravity = Gravity.CENTER;
            lp.width = DensityUtils.dip2px(36);
            lp.height = DensityUtils.dip2px(36);
            imageLabel.setLayoutParams(lp);
        }else{
            imageLabel.setImageResource(R.mipmap.timeline_image_gif);
        }
        // Drops everything from the first '@', so "a.gif@x" loads "a.gif".
        if (url.contains(".gif@")) {
            url = url.split("@")[0];
        }

        // On Wi-Fi the regular rounded loader is used, otherwise the bitmap variant; both are
        // passed a corner value of 4.
        if (CommonUtils.isWifiConnected(TTApp.c())) {
            GlideUtils.loadRoundedCornersImageView(activity, url, norImg, 4);
        } else {
            GlideUtils.loadRoundedCornersAsBitmapImageView(activity, url, norImg, 4);
        }
    }

    private void displayLongPic(Activity activity, final String imageUrl, final SubsamplingScaleImageView longImg, ImageView imageLabel, final int position) {
        imageLabel.setVisibility(View.VISIBLE);
        imageLabel.setImageResource(R.mipmap.timeline_image_longimage);
        // Zoom, pan and quick-scale are turned off so the view behaves as a fixed preview inside
        // the list.
        longImg.setZoomEnabled(false);
        longImg.setPanEnabled(false);
        longImg.setQuickScaleEnabled(false);
        // Tagging the view with the position lets the asynchronous callback detect that the holder
        // has since been rebound.
        longImg.setTag(R.id.image_item_layout, position);
        MultiTransformation multi = new MultiTransformation<>(new CenterCrop(), new RoundedCorners(DensityUtils.dip2px(4)));
        Glide.with(activity)
                .load(imageUrl)
                .apply(RequestOptions.bitmapTransform(multi).placeholder(R.mipmap.loding_img_2_1).error(R.mipmap.loding_img_2_1))
                .downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        // If the holder now shows another position, or the tag is missing, the
                        // finished download is dropped, so a late result never lands on the wrong
                        // row.
                        if (!Integer.valueOf(position).equals(longImg.getTag(R.id.image_item_layout))) {
                            return;
                        }
                        // Opens at scale 2.0, centered on (0, 0) with no rotation, then sets
                        // center-crop as the minimum scale type.
                        longImg.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(2.0f, new PointF(0, 0), 0));
                        longImg.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                    }
                });
    }

    public static void displayNorImg(Activity activity, String url, final ImageView norImg, final ImageView imageLabel, int w, int h) {
        // Uses the size given by the caller, center crop and a corner value of 4, and hides the
        // type badge.
        norImg.setLayoutParams(new FrameLayout.LayoutParams(w, h));
        norImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadRoundedCornersImageView(activity, url, norImg, 4);
        imageLabel.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Only stores the list; no change notification is sent here.
     */
    public void setData(ArrayList<TTNews.Img> data) {
        mData = data;
    }

    /**
     * An image counts as long when its height exceeds three times its width: 300x901 qualifies and
     * 300x900 does not. Unknown 0x0 sizes never qualify.
     */
    public static boolean isLongImg(int height, int width) {
        return height > 3 * width;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public SubsamplingScaleImageView longImg;
        public ImageView norImg;
        public ImageView imageLabel;

        public ViewHolder(View itemView) {
            super(itemView);
            longImg = (SubsamplingScaleImageView) itemView.findViewById(R.id.longImg);
            norImg = (ImageView) itemView.findViewById(R.id.norImg);
            imageLabel = (ImageView) itemView.findViewById(R.id.imageType);
        }
    }

}

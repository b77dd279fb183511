/*
 * Binds a list of image URLs to RecyclerView cells. Each cell shows either a GIF view or a plain
 * image view, chosen by the URL's file suffix and sized by how many URLs the list holds. setData
 * supplies the list, and onBindViewHolder passes each position to fillImageList. fillImageList
 * switches view visibility, sets the size and hands loading to the static display helpers, which
 * use the shared ImageLoaderUtils loader. Tapping any image opens TopicDetailsImagePagerActivity
 * with the whole list and the tapped position; cell sizes are worked out once from the screen
 * width in the constructor.
 */
package com.velvoto.titan.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.TopicDetailsImagePagerActivity;
import com.velvoto.titan.utils.ImageLoaderUtils;
import com.fenvilor.mylibrary.utils.DensityUtils;
import com.fenvilor.mylibrary.utils.ScreenUtils;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class TopicDetailsTopImageAdapter extends RecyclerView.Adapter<TopicDetailsTopImageAdapter.ViewHolder> {
    /**
     * The context this adapter was created with; each instance keeps its own.
     */
    private Context mContext;
    /**
     * URL list given to setData; it stays null until then, and getItemCount reports zero rows
     * while it is null.
     */
    private ArrayList<String> mData;
    private final Activity mActivity;
    /**
     * Side length in pixels of a square cell when several images are shown, one third of the
     * screen width.
     */
    private int mThreeImgSize;
    private ImageSize mImageSize;
    private ImageSize LongImageSize;

    public TopicDetailsTopImageAdapter(Context context,Activity activity) {
        mContext = context;
        mActivity=activity;
        // Integer division happens before any use: a 1080px screen gives 360, and a 1081px screen
        // also gives 360.
        mThreeImgSize = ScreenUtils.getScreenWidth(mContext) / 3;
        mImageSize = new ImageSize(mThreeImgSize, mThreeImgSize);
        // Half the screen width, with a height of 1.5 times that half: on a 1080px screen this
        // gives 540 by 810, and the int cast drops any fraction after the multiply.
        LongImageSize = new ImageSize((ScreenUtils.getScreenWidth(mContext)/2), (int)((ScreenUtils.getScreenWidth(mContext)/2)*1.5));
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the row takes the parent's layout params while
        // RecyclerView does the attaching itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_community_activity_imageitem, parent, false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.norImg.setTag(position);
        // Binding passes the whole list, not one URL, because fillImageList needs the list size to
        // pick the cell size.
        fillImageList(mData,position, holder.longImg, holder.norImg,holder.gifImg, holder.imageLabel);
    }

    /**
     * 给单个图片容器赋值
     *
     * @param position 图片所在position
     */
    private void fillImageList(ArrayList<String> mData,final int position, final SubsamplingScaleImageView longImg, ImageView norImg, GifImageView gifImg, ImageView imageLabel) {
        ArrayList<String> urllist=mData;
        String imageUri=urllist.get(position);
        // A lone image gets a fixed 200 by 150 dp box, converted to pixels here; with two or more
        // URLs every cell uses the screen-third square instead.
        int singleImageWidth = DensityUtils.dip2px(200);
        int singleImageHeight = DensityUtils.dip2px(150);
        if (urllist.size() == 1) {
            // The GIF check is a case-sensitive suffix test, so a URL ending in .GIF takes the
            // plain-image branch.
            if (imageUri.endsWith(".gif")) {
                gifImg.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the hidden views in the layout, and exactly one
                // of the three views is left visible in each branch.
                longImg.setVisibility(View.INVISIBLE);
                norImg.setVisibility(View.INVISIBLE);
                displayGif(imageUri, gifImg, imageLabel, singleImageWidth, singleImageHeight);
            } else {
                norImg.setVisibility(View.VISIBLE);
                longImg.setVisibility(View.INVISIBLE);
                gifImg.setVisibility(View.INVISIBLE);
                displayNorImg(imageUri, norImg, imageLabel, singleImageWidth, singleImageHeight);
            }
        } else {
            if (imageUri.endsWith(".gif")) {
                gifImg.setVisibility(View.VISIBLE);
                longImg.setVisibility(View.INVISIBLE);
                norImg.setVisibility(View.INVISIBLE);
                displayGif(imageUri, gifImg, imageLabel, mThreeImgSize, mThreeImgSize);
            } else {
                norImg.setVisibility(View.VISIBLE);
                longImg.setVisibility(View.INVISIBLE);
                gifImg.setVisibility(View.INVISIBLE);
                displayNorImg(imageUri, norImg, imageLabel, mThreeImgSize, mThreeImgSize);
            }

        }

        // All three listeners are set again on every bind, so a recycled holder always opens the
        // pager at its current position. Each listener passes the full URL list, so the pager can
        // swipe to neighbouring images.
        longImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, TopicDetailsImagePagerActivity.class);
                intent.putExtra("image_urls",mData);
                intent.putExtra("position", position);
                mActivity.startActivity(intent);
                // Passing zero for both animations removes the default activity transition.
                mActivity.overridePendingTransition(0, 0);
            }
        });
        gifImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, TopicDetailsImagePagerActivity.class);
                intent.putExtra("image_urls",mData);
                intent.putExtra("position", position);
                mActivity.startActivity(intent);
                mActivity.overridePendingTransition(0, 0);
            }
        });
        norImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, TopicDetailsImagePagerActivity.class);
                intent.putExtra("image_urls", mData);
                intent.putExtra("position", position);
                mActivity.startActivity(intent);
                mActivity.overridePendingTransition(0, 0);
            }
        });

    }


    /**
     * 根据图片的位置判断，是否显示GIF图小水印
     */
    private static void setLabelForGif(String url, ImageView imageLabel) {
        if (url.endsWith(".gif")) {
            imageLabel.setVisibility(View.VISIBLE);
            imageLabel.setImageResource(R.mipmap.timeline_image_gif);
        } else {
            imageLabel.setVisibility(View.GONE);
        }

    }

    /**
     * 根据图片的宽高比例，判断是否是长图
     */
    public static boolean isLongImg(int height, int width) {
        // Treats an image as long only when height is strictly more than three times width: 1000
        // wide by 3000 high is not long, while 3001 high is. Note the argument order is height
        // first.
        if (height > width * 3) {
            return true;
        } else {
            return false;
        }
    }

    public static void displayGif(String imgurl, GifImageView gifImageView, ImageView imageLable, int width, int height) {
        // The GIF badge is always shown here, since callers route only GIF URLs to this method.
        imageLable.setVisibility(View.VISIBLE);
        imageLable.setImageResource(R.mipmap.timeline_image_gif);
        // Sets both dimensions explicitly with FrameLayout params, so the view is resized on each
        // bind and a recycled view does not keep an older size.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        gifImageView.setLayoutParams(lp);
        gifImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Loading goes through the shared loader with its rectangle display options; the loader
        // writes into gifImageView itself.
        ImageLoaderUtils.getInstance().getImageLoader().displayImage(imgurl,
                gifImageView,
                ImageLoaderUtils.getInstance().getDio_rectangle());
    }


    /**
     * 显示长图
     */
    private void displayLongPic(String imgUrl, final SubsamplingScaleImageView longImg, ImageView imageLable, final int position) {
        imageLable.setVisibility(View.VISIBLE);
        imageLable.setImageResource(R.mipmap.timeline_image_longimage);
        //禁止缩放和拖动
        longImg.setZoomEnabled(false);
        longImg.setPanEnabled(false);
        longImg.setQuickScaleEnabled(false);
        longImg.setTag(position);
       ImageLoader.getInstance().loadImage(imgUrl, LongImageSize, ImageLoaderUtils.getInstance().getDio_rectangle(), new MyImageLoadingListener(position) {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                if (tag ==(int)longImg.getTag()) {
                    longImg.setImage(ImageSource.bitmap(bitmap),new ImageViewState(0,new PointF(0,0),0));
                    longImg.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }


    public static void displayNorImg(String imgUrl, ImageView norImg, ImageView imageLable, int width, int height) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        // The view keeps the given box, and CENTER_CROP fills it while cropping whatever
        // overflows, so non-square images are trimmed rather than letterboxed.
        norImg.setLayoutParams(lp);
        norImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoaderUtils.getInstance().getImageLoader().displayImage(imgUrl,
                norImg,
                ImageLoaderUtils.getInstance().getDio_rectangle());
        // Hides the badge, because a recycled row may still show it from an earlier GIF.
        imageLable.setVisibility(View.GONE);
    }



    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    /**
     * Holds the four child views, looked up once by id from the inflated row so each bind avoids
     * repeated lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        public SubsamplingScaleImageView longImg;
        public ImageView norImg;
        public GifImageView gifImg;
        public ImageView imageLabel;
        public ViewHolder(View itemView) {
            super(itemView);
            longImg = itemView.findViewById(R.id.longImg);
            norImg = itemView.findViewById(R.id.norImg);
            gifImg = itemView.findViewById(R.id.gifView);
            imageLabel = itemView.findViewById(R.id.imageType);
        }
    }

    public void setData(ArrayList<String> data) {
        // Stores the list reference as given and sends no change notification, so the caller must
        // refresh the adapter after calling this.
        mData=data;

    }

    /**
     * 用于确定图片绑定情况
     */
     abstract class MyImageLoadingListener implements ImageLoadingListener{
        /**
         * Position recorded when the load started; onLoadingComplete compares it with the target
         * view's tag so that a view recycled to another position ignores a bitmap meant for the
         * earlier one.
         */
        int tag;

        public MyImageLoadingListener(int tag) {
            this.tag = tag;
        }

        /**
         * These empty defaults leave subclasses free to override only the callbacks they need.
         */
        @Override
        public void onLoadingStarted(String s, View view) {

        }

        @Override
        public void onLoadingFailed(String s, View view, FailReason failReason) {

        }
        @Override
        public void onLoadingCancelled(String s, View view) {
        }
    }
}

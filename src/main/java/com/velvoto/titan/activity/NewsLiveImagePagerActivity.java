/*
 * Shows one image, whose URL arrives as the "imgUrl" intent extra, in a draggable view through
 * Glide, with a progress bar that is hidden when the load either succeeds or fails. Tapping the
 * image or pressing back does not close the screen at once: startOutAnim loads the same URL into
 * an overlay view, plays the exit animation on it and finishes when that animation ends. The save
 * button stores the picture in the album. URLs ending in ".gif" are downloaded again as a file and
 * saved as bytes, and any other image is saved from the bitmap currently shown. Page start and end
 * are reported to analytics from onResume and onPause.
 */
package com.velvoto.titan.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.utils.FileUtils;
import com.velvoto.titan.utils.SDUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.DragImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;

/**
 * 文章列表-图片翻页界面
 */

public class NewsLiveImagePagerActivity extends BaseNonPercentActivity {

    /**
     * Loaded in onCreate from the image_detail_in resource and started only by startInAnim.
     */
    private Animation animationIn;
    /**
     * Its listener is replaced on every startOutAnim call, and that listener finishes the activity
     * when the animation ends.
     */
    private Animation animationOut;
    /**
     * Overlay that stays hidden until the exit copy of the image has loaded.
     */
    private ImageView mAnimView;
    /**
     * Its current drawable is the source for saving non-gif images.
     */
    private DragImageView mImageView;
    private ProgressBar mProgressBar;
    /**
     * Used for the display load, the exit-animation copy and both save paths, where it is also
     * passed to the save helpers.
     */
    private String imgUrl;
    private ImageView iv_save;//保存按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_live_image_pager);
        // Read before initData, which loads it; if the extra is absent the value stays null.
        imgUrl = (String) getIntent().getSerializableExtra("imgUrl");
        // Both animations are loaded before initData, because the tap listener registered there
        // can start the exit animation.
        animationIn = AnimationUtils.loadAnimation(this, R.anim.image_detail_in);
        animationOut = AnimationUtils.loadAnimation(this, R.anim.image_detail_out);
        // Must run before initData, which uses mProgressBar and mImageView.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the analytics page time covers only the visible
        // period.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {

    }

    private void initView() {
        this.mAnimView = findViewById(R.id.iv_animview);
        this.mImageView = findViewById(R.id.image_view_list_item_image_pager);
        this.iv_save = findViewById(R.id.iv_save);
        iv_save.setClickable(true);
        iv_save.setOnClickListener(v -> saveBitmap());
        this.mProgressBar = findViewById(R.id.loading_list_item_image_pager);
    }

    private void initData() {
        // Shown before the request starts, and both listener callbacks hide it again.
        mProgressBar.setVisibility(View.VISIBLE);
        Glide.with(this).load(imgUrl)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.loding_img_2_1)
                        .error(R.mipmap.loding_img_2_1))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        mProgressBar.setVisibility(View.GONE);
                        // Returning false lets Glide still put the error drawable into the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        mProgressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(mImageView);

        // A tap starts the exit sequence rather than calling finish directly.
        this.mImageView.setOnPhotoTapListener((view, x, y) -> {
            startOutAnim();
        });
    }

    private void startInAnim(View anim) {
        anim.setAnimation(this.animationIn);
        this.animationIn.start();
    }

    /**
     * Loads the same image into the overlay view so the exit animation plays over a copy of the
     * picture; on a failed load no animation starts and the activity finishes directly.
     */
    private void startOutAnim() {
        Glide.with(this).load(imgUrl)

                .apply(new RequestOptions()
                        .placeholder(R.mipmap.loding_img_2_1)
                        .error(R.mipmap.loding_img_2_1))

                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        finish();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        mAnimView.setVisibility(View.VISIBLE);
                        // Drops any animation still attached to the overlay before the exit
                        // animation is set on it.
                        mAnimView.clearAnimation();
                        mAnimView.setAnimation(animationOut);
                        animationOut.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                finish();
                                // Passing 0, 0 turns off the window transition, so only the view
                                // animation is seen.
                                NewsLiveImagePagerActivity.this.overridePendingTransition(0, 0);
                            }
                        });
                        animationOut.start();
                        // False lets Glide go on and place the loaded drawable into mAnimView.
                        return false;
                    }
                })
                .into(mAnimView);
    }

    /**
     * Back does not finish directly; finish happens when the exit animation ends or its image fails to load.
     */
    @Override
    public void onBackPressed() {
        startOutAnim();
    }

    private void saveBitmap(){

        // This instance is used only by the bitmap branch, while the gif branch goes through
        // SDUtil.getInstance().
        SDUtil sdUtil = new SDUtil();

        if (mImageView != null) {
            // The check is case-sensitive and looks at the very end of the URL, so ".GIF" or a URL
            // followed by a query string takes the bitmap branch.
            if (imgUrl.endsWith(".gif")){
                Glide.with(this).load(imgUrl).downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        // The downloaded file is read whole into memory and then saved with
                        // imgUrl.
                        byte[] bytes = FileUtils.File2byte(resource.getPath());
                        try {
                            SDUtil.getInstance().savaGiftoAlbum(NewsLiveImagePagerActivity.this, imgUrl, bytes);
                        } catch (IOException e) {
                            // In this branch a failed save is only printed, with no message shown
                            // to the user.
                            e.printStackTrace();
                        }
                    }
                });


            }else {
                // Only a BitmapDrawable can be saved here; any other drawable type shows a failure
                // message instead.
                Drawable shown = mImageView.getDrawable();
                if (!(shown instanceof BitmapDrawable)) {
                    ToastUtils.getInstance().makeToast("保存失败", true);
                    return;
                }
                BitmapDrawable drawable = (BitmapDrawable) shown;
                Bitmap bitmap = drawable.getBitmap();
                try {
                    // Saves the bitmap as decoded for display, not the file that was downloaded.
                    sdUtil.saveImageToGallery(this, bitmap, imgUrl);
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtils.getInstance().makeToast("保存失败", true);
                }
            }

        } else {
            Toast.makeText(this, "ImageView是空的", Toast.LENGTH_SHORT).show();
        }
    }
}

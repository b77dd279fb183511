/*
 * Plays the GIFs of a list of FastGifBean entries one at a time, looping back to the first entry,
 * and shows each entry's static thumbnail while it is not playing. startPlayGifs copies the list
 * and calls playGifs, which loads the thumbnail and then the GIF through GlideUtils. Those
 * callbacks reach a handler on the main looper as GifLisiener messages. A finished or failed GIF
 * makes the handler call playNext, which restores the thumbnail, advances the index with
 * wrap-around and calls playGifs again. stopGifs ends the cycle, restores every thumbnail and
 * drops the copy.
 */
package com.velvoto.titan.adapter.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.velvoto.titan.R;
import com.velvoto.titan.adapter.manager.bean.FastGifBean;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class FastGifAdapterManager {
    private final Context context;
    private static final String TAG = "FastGifAdapterManager";
    private static final int START_INDEX = 0;
    private static final int GIF_COMPLETE = 1;
    private static final int GIF_FAILED = 2;
    private static final int GIF_DRAWABLE = 3;
    private static final int GIF_DOWNLOAD_COMPLETE = 4;
    /**
     * Built on the context's main looper so that message handling, which changes the list, the
     * index and views, runs on the UI thread.
     */
    private final Handler handler;

    public FastGifAdapterManager(Context context) {
        this.context = context;
        handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A finished GIF advances only while running. A failure marks the entry with frame
                // count -1 and moves on. A GifDrawable is kept for stopGifs. A finished download
                // records the frame count but does not advance.
                switch (msg.what) {
                    case GIF_COMPLETE:
                        if (isRunning) {
                            playNext();
                        }
                        break;
                    case GIF_FAILED:
                        // Returns early once stopGifs has dropped the list.
                        if (currentImageViews == null || currentImageViews.get(currentIndex) == null) {
                            return;
                        }
                        // Storing -1 makes playGifs and CheckStopLoop skip this entry in later
                        // rounds.
                        currentImageViews.get(currentIndex).setFrameCount(-1);
                        setSingleFrame(-1);
                        playNext();
                        break;
                    case GIF_DRAWABLE:
                        currentGifDrawable = (GifDrawable) msg.obj;
                        break;
                    case GIF_DOWNLOAD_COMPLETE:
                        int frameCount = msg.arg1;
                        if (currentImageViews == null || currentImageViews.get(currentIndex) == null) {
                            return;
                        }
                        // Recorded on the bean so a later round can skip a one-frame GIF (count 1)
                        // without loading it again.
                        currentImageViews.get(currentIndex).setFrameCount(frameCount);
                        setSingleFrame(frameCount);
                        break;
                }
            }
        };
    }

    private List<FastGifBean> currentImageViews;
    /**
     * Set by startPlayGifs and cleared by stopGifs; GIF_COMPLETE and the posted Glide callbacks
     * check it, so work that arrives after a stop does nothing.
     */
    private boolean isRunning;
    /**
     * Position in currentImageViews of the entry being played; stopGifs resets it to START_INDEX.
     */
    private int currentIndex = START_INDEX;
    /**
     * The last drawable reported by a GIF load; stopGifs cancels the listener only when this is
     * set.
     */
    private GifDrawable currentGifDrawable;
    /**
     * A new listener is made for each load, so cancelling it silences only the most recent load.
     */
    private GifLisiener gifListener;

    /**
     * Marks the current image as single-frame for counts of 1 or less: a one-frame GIF (1) and a
     * failure (-1) both set true, while 12 frames sets false.
     */
    private void setSingleFrame(int frameCount) {
        if (currentImageViews != null && currentImageViews.get(currentIndex).getImg() != null) {
            currentImageViews.get(currentIndex).getImg().isSingleFrame = frameCount <= 1;
        }
    }

    /**
     * Turns GlideUtils callbacks into messages for the main-looper handler. After setCancel(true),
     * the failure, download and completion callbacks send nothing, but gifDrawable still sends its
     * message.
     */
    private static class GifLisiener implements GlideUtils.GifListener {
        private final Handler handler;
        private boolean isCancel = false;

        public GifLisiener(Handler handler) {
            this.handler = handler;
        }

        public void setCancel(boolean cancel) {
            isCancel = cancel;
        }

        @Override
        public void playFailed() {
            if (!isCancel) {
                Message message = Message.obtain();
                message.what = GIF_FAILED;
                message.arg1 = -1;
                handler.sendMessage(message);
            }
        }

        @Override
        public void downloadComplete(int frameCount) {
            if (!isCancel) {
                Message message = Message.obtain();
                message.what = GIF_DOWNLOAD_COMPLETE;
                message.arg1 = frameCount;
                handler.sendMessage(message);
            }
        }

        @Override
        public void gifPlayComplete() {
            if (!isCancel) {
                Message msg = Message.obtain();
                msg.what = GIF_COMPLETE;
                handler.sendMessage(msg);
            }
        }

        @Override
        public void gifDrawable(GifDrawable gifDrawable) {
            Message msg = new Message();
            msg.what = GIF_DRAWABLE;
            msg.obj = gifDrawable;
            handler.sendMessage(msg);
        }
    }

    public void startPlayGifs(List<FastGifBean> imageViews) {
        if (isRunning) {
            stopGifs();
        }
        // If isWifi reports false, the earlier run has already been stopped and nothing new
        // starts.
        if (!NetworkUtils.getInstance().isWifi(context)) {
            return;
        }
        // A copy of the list is held, so stopGifs clearing it leaves the caller's list as it was.
        this.currentImageViews = imageViews == null ? null : new ArrayList<>(imageViews);
        isRunning = true;
        playGifs();
    }

    private void playGifs() {
        if (currentImageViews == null || currentImageViews.size() == 0) {
            return;
        }
        // An index past the end, such as 5 for a 3-entry list, is handed to playNext, which wraps
        // it back to START_INDEX.
        if (currentIndex >= currentImageViews.size()) {
            playNext();
            return;
        }
        FastGifBean fastGifBean = currentImageViews.get(currentIndex);
        if (fastGifBean == null) {
            return;
        }
        // Entries already known to be single-frame (1) or failed (-1) are not loaded; their
        // loading bar and GIF icon are hidden and the next entry is tried.
        if (fastGifBean.getFrameCount() == 1 || fastGifBean.getFrameCount() == -1) {
            if (fastGifBean.getGifLoadingBar() != null) {
                fastGifBean.getGifLoadingBar().setVisibility(View.GONE);
            }
            if (fastGifBean.getGifIconView() != null) {
                fastGifBean.getGifIconView().setVisibility(View.GONE);
            }
            playNext();
        } else {
            if (currentImageViews.get(currentIndex).getGifView() == null) {
                playNext();
                return;
            }
            if (fastGifBean.getGifIconView() != null) {
                fastGifBean.getGifIconView().setVisibility(View.GONE);
            }
            if (fastGifBean.getGifLoadingBar() != null) {
                fastGifBean.getGifLoadingBar().setVisibility(View.VISIBLE);
            }
            gifListener = new GifLisiener(handler);
            try {
                // Glide requests are resumed first, so the loads below are not held back if
                // requests had been paused.
                Glide.with(TTApp.c()).resumeRequests();
                // The thumbnail is fetched first. Whether that fetch succeeds or fails, the GIF is
                // then loaded with loadOneTimeGif, using the thumbnail drawable when it is
                // available and null otherwise.
                Glide.with(context).load(currentImageViews.get(currentIndex).getThumbUrl()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // submit() calls back on a Glide worker thread, so the GIF is loaded from
                        // the main looper, where the list and index are changed.
                        handler.post(() -> {
                            if (!isRunning) {
                                return;
                            }
                            GlideUtils.loadOneTimeGif(context, currentImageViews.get(currentIndex).getUrl(), null, fastGifBean.getGifView(), fastGifBean.getGifLoadingBar(), gifListener);
                        });
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        handler.post(() -> {
                            if (!isRunning) {
                                return;
                            }
                            GlideUtils.loadOneTimeGif(context, currentImageViews.get(currentIndex).getUrl(), resource, fastGifBean.getGifView(), fastGifBean.getGifLoadingBar(), gifListener);
                        });
                        return false;
                    }
                }).submit();
            } catch (IndexOutOfBoundsException e) {
                // An IndexOutOfBoundsException from the get(currentIndex) calls made here is only
                // logged, and playback does not advance.
                e.printStackTrace();
            }
        }
    }

    private void playNext() {
        if (currentImageViews == null) {
            return;
        }
        // The entry just played gets its thumbnail back before the index moves on.
        stopGif(currentIndex);
        // Stops once every item is single-frame, failed or without a gif view, so a list with none
        // left to play cannot spin forever.
        if (CheckStopLoop()) return;
        // Wrap-around: with 3 entries and index 2, the index becomes 3 and is reset to START_INDEX
        // 0, and playGifs then loads entry 0.
        currentIndex++;
        if (currentIndex >= currentImageViews.size()) {
            currentIndex = START_INDEX;
        }
        playGifs();
    }

    // True when every item is null, a single-frame or failed gif, or has no gif view that playGifs
    // could load it into, so nothing is left to play.
    private boolean CheckStopLoop() {
        int currentStopNum = 0;
        for (FastGifBean bean : currentImageViews) {
            if (bean == null || bean.getFrameCount() == -1 || bean.getFrameCount() == 1 || bean.getGifView() == null) {
                currentStopNum++;
            }
        }
        // An empty list counts as stopped, since 0 stopped entries equals a size of 0.
        return currentStopNum == currentImageViews.size();
    }

    public void stopGifs() {
        // Cleared first, so GIF_COMPLETE messages and posted Glide callbacks that are still queued
        // do nothing.
        isRunning = false;
        currentIndex = START_INDEX;
        if(currentGifDrawable!=null){
            gifListener.setCancel(true);
        }
        if (currentImageViews == null || currentImageViews.size() == 0) {
            return;
        }
        // Every entry gets its thumbnail back, not just the current one.
        for (int i = 0; i < currentImageViews.size(); i++) {
            stopGif(i);
        }
        // Empties only the manager's copy; the caller's list is left as it was.
        currentImageViews.clear();
        currentImageViews = null;
    }

    /**
     * Silently skips an out-of-range index, a null entry or an entry without a gif view. Otherwise
     * it reloads the thumbnail center-cropped with 4dp rounded corners, using the loading image as
     * placeholder and error image. It shows the GIF icon only for counts above 1 and hides the
     * loading bar.
     */
    private void stopGif(int index) {
        if (currentImageViews == null || currentImageViews.size() == 0 || currentImageViews.size() <= index) return;
        FastGifBean bean = currentImageViews.get(index);
        if (bean == null) {
            return;
        }
        if (currentImageViews.get(index).getGifView() == null) {
            return;
        }
        RequestOptions options;
        MultiTransformation multiTransformation = new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(DensityUtils.dip2px(4.0F)));
        options = RequestOptions.bitmapTransform(multiTransformation).placeholder(R.mipmap.loding_img_2_1).error(R.mipmap.loding_img_2_1);
        Glide.with(context).load(currentImageViews.get(index).getThumbUrl()).apply(options).into(bean.getGifView());
        if (bean.getGifIconView() != null && bean.getFrameCount() > 1) {
            bean.getGifIconView().setVisibility(View.VISIBLE);
        }
        if (bean.getGifLoadingBar() != null) {
            bean.getGifLoadingBar().setVisibility(View.GONE);
        }
    }

    /**
     * Reports only single-frame results to the caller's handler: when GlideUtils gives a count of
     * 1 or less, an empty message whose what is that count is sent. Multi-frame GIFs and failures
     * send nothing.
     */
    public void isSingleFrame(String gifPath, Handler handler) {
        GlideUtils.loadGifFrameCount(context, gifPath, new GlideUtils.GifListener() {
            @Override
            public void playFailed() {

            }

            @Override
            public void downloadComplete(int frameCount) {
                if (frameCount <= 1) {
                    handler.sendEmptyMessage(frameCount);
                }

            }

            @Override
            public void gifPlayComplete() {

            }

            @Override
            public void gifDrawable(GifDrawable gifDrawable) {

            }
        });
    }
}

/*
 * A plain mutable holder that pairs a GIF's sources with the views showing it. Every field is
 * null, or 0 for frameCount, until its setter is called, and nothing here checks or copies what is
 * set.
 */
package com.velvoto.titan.adapter.manager.bean;

import android.widget.ImageView;
import android.widget.ProgressBar;

import com.velvoto.titan.bean.TTNews;

/**
 * One GIF for FastGifAdapterManager to play: the views it is drawn in, its full and thumbnail
 * urls and the news image it belongs to. frameCount is 0 until the GIF is loaded, then its frame
 * count, or -1 when loading failed.
 */
public class FastGifBean {
    private ImageView gifView;
    private ImageView gifIconView;
    private ProgressBar gifLoadingBar;
    private String url;
    private String thumbUrl;
    private TTNews.Img img;
    private int frameCount;

    public ImageView getGifView() {
        return gifView;
    }

    public void setGifView(ImageView gifView) {
        this.gifView = gifView;
    }

    public ImageView getGifIconView() {
        return gifIconView;
    }

    public void setGifIconView(ImageView gifIconView) {
        this.gifIconView = gifIconView;
    }

    public ProgressBar getGifLoadingBar() {
        return gifLoadingBar;
    }

    public void setGifLoadingBar(ProgressBar gifLoadingBar) {
        this.gifLoadingBar = gifLoadingBar;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Storing a new url leaves frameCount as it was, so a bean reused for another GIF needs its
     * frame count set again as well.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public TTNews.Img getImg() {
        return img;
    }

    public void setImg(TTNews.Img img) {
        this.img = img;
    }

    public int getFrameCount() {
        return frameCount;
    }

    /**
     * Any int is stored as given; only 0 and -1 carry the special meanings, and every other value
     * is read as a real count.
     */
    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }
}

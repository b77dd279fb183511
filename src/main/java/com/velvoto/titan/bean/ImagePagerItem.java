/*
 * Holds one pager picture as two url strings, filled through either constructor or the setters;
 * both fields are also public, so callers can read or write them directly without the accessors.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

/**
 * One picture of the image pager: its full-size url and thumbnail.
 */
public class ImagePagerItem implements Serializable {
    public String imgurl;
    public String thumbnail;

    public ImagePagerItem(String imgurl, String thumbnail) {
        this.imgurl = imgurl;
        this.thumbnail = thumbnail;
    }

    /**
     * Leaves thumbnail null, so anything reading getThumbnail must cope with that.
     */
    public ImagePagerItem(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}

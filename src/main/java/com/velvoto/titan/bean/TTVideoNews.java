/*
 * Holds one video item: an int id and four strings in public fields. Each has a getter and setter
 * that only read or write that field.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

/**
 * An item of the old video list.
 */
public class TTVideoNews implements Serializable {
    public int id;
    public String title;
    public String label;
    /**
     * imgurl and videourl are stored as given, without checks, and both are null until set.
     */
    public String imgurl;
    public String videourl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }
}

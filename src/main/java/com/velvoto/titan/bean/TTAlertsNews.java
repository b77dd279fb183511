/*
 * Holds one alert item in public fields with matching getters and setters. Code may read a field
 * directly or through its accessor with the same result.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

/**
 * An item of the old alerts list.
 */
public class TTAlertsNews implements Serializable {
    public int id;
    public String title;
    public String label;
    public String newstype;
    /**
     * position is an int that reads 0 until set; nothing here keeps positions unique across a
     * list.
     */
    public int position;
    /**
     * Stored as given, with no format check.
     */
    public String detailurl;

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

    public String getNewstype() {
        return newstype;
    }

    public void setNewstype(String newstype) {
        this.newstype = newstype;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getDetailurl() {
        return detailurl;
    }

    public void setDetailurl(String detailurl) {
        this.detailurl = detailurl;
    }
}

/*
 * A plain post record whose fields are public and also have accessors, so both routes read and
 * write the same values.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A post of the old circle list; urlList holds its picture urls.
 */
public class CircleNews implements Serializable {
    public String content;
    /**
     * A long whose unit this class does not fix; no conversion happens here.
     */
    public long publishtime;
    public int likenum;
    /**
     * The getter returns this same list, not a copy, so changes made through it show in the post.
     */
    public ArrayList<String> urlList;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(long publishtime) {
        this.publishtime = publishtime;
    }

    public int getLikenum() {
        return likenum;
    }

    public void setLikenum(int likenum) {
        this.likenum = likenum;
    }

    public ArrayList<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(ArrayList<String> urlList) {
        this.urlList = urlList;
    }
}

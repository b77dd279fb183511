/*
 * Carries one live-notice record as plain fields, each with a getter and a setter; nothing is
 * computed or checked, so values stay exactly as they were set. The class is Serializable but
 * declares no serialVersionUID, so Java derives one from the class shape. Adding, removing or
 * retyping a field therefore stops older serialized copies from loading.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

/**
 * A live notice (eventNotice_findLiveNotice): {"id","title","startTime","endTime","showTime","duration","deleted","source","url","createDate","modifyDate"}.
 */
public class IsALive implements Serializable {
    private int id;
    private String title;
    /**
     * The start and end times are int while createDate and modifyDate are long; nothing here
     * converts between them, and an int cannot hold a value past 2147483647.
     */
    private int startTime;
    private int endTime;
    private String showTime;
    private int duration;
    /**
     * deleted is a String, not a boolean, so callers must compare its text rather than test it as
     * a flag.
     */
    private String deleted;
    private String source;
    private String url;
    private long createDate;
    private long modifyDate;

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

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getDeleted() {
        return deleted;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(long modifyDate) {
        this.modifyDate = modifyDate;
    }
}

/*
 * Holds one video as a plain mutable record with no checks; every field starts at null, 0 or false
 * until its setter runs. It does not implement Serializable, so SoftAndDiskLruCache.saveObject
 * cannot take it.
 */
package com.velvoto.titan.bean;

/**
 * A video file on the device, as listed for upload: its media-store fields, the thumbnail loaded
 * for it and whether the user picked it.
 */
public class Video {
    private String title;
    private String displayName;
    private String path;
    private long duration;
    /**
     * Stays null until setImage is called, so readers must allow for a video whose thumbnail is
     * not loaded yet.
     */
    private LoadedImage image;
    /**
     * Starts false and changes only through setSelected.
     */
    private boolean selected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public LoadedImage getImage() {
        return image;
    }

    public void setImage(LoadedImage image) {
        this.image = image;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

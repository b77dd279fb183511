/*
 * Both strings are set by the only constructor, so every item needs them up front; the setters can
 * replace either later, and nothing here checks for null or empty values.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

/**
 * An audio-news category: the title shown and the type sent to the audio service.
 */
public class MusicCategoryItem implements Serializable {
    private String title;
    private String type;

    public MusicCategoryItem(String title, String type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

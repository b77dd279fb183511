/*
 * Holds one music list item in public fields, with selected starting out false.
 */
package com.velvoto.titan.bean;

public class MusicListItemData {

    public String id;
    public String source;
    public String title;
    public String type;
    public int duration;
    public String durationStr;
    public String author;
    public String dateStr;
    public String coverUrl;
    public boolean selected = false;

    /**
     * A null part prints as the word null, since string concatenation converts null that way.
     */
    public String getDescription(){
        return dateStr + " " + author + " " + durationStr;
    }
}

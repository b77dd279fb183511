/*
 * Bundles a loaded Glide GifDrawable with its id, a duration, and an index within totalCount, all
 * assigned by the single constructor and left as public mutable fields.
 */
package com.velvoto.titan.bean;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.Serializable;

public class PlayGif implements Serializable {
    public int id;
    public GifDrawable drawable;
    public int duration;
    public int index;
    public int totalCount;

    public PlayGif(int id, GifDrawable drawable, int duration, int index, int totalCount) {
        this.id = id;
        this.drawable = drawable;
        this.duration = duration;
        this.index = index;
        this.totalCount = totalCount;
    }
}

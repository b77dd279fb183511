/*
 * Pairs an Android View with a TTNews item and an int position, all set through the constructor.
 */
package com.velvoto.titan.bean;

import android.view.View;

public class ScrollPlay {
    public View view;
    public TTNews news;
    public int position;

    public ScrollPlay(View view, TTNews news, int position) {
        this.view = view;
        this.news = news;
        this.position = position;
    }
}

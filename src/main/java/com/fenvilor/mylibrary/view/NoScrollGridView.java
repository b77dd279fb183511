/*
 * Constructors only, passed on to the app's grid so it can be used under the library package.
 */
package com.fenvilor.mylibrary.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The library's name for the app's GridView that does not scroll itself
 * ({@link com.velvoto.titan.view.NoScrollGridView}).
 */
public class NoScrollGridView extends com.velvoto.titan.view.NoScrollGridView {

    public NoScrollGridView(Context context) {
        super(context);
    }

    /**
     * The attribute form lets the grid be inflated from XML.
     */
    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

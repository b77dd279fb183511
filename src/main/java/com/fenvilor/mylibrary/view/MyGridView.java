/*
 * Adds only the constructors and passes them to the app's grid, so layouts and adapters can name
 * it under the library package.
 */
package com.fenvilor.mylibrary.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The library's name for the app's full-height GridView ({@link com.velvoto.titan.view.MyGridView}):
 * it takes the full height of its rows inside a scrolling parent, and isMeasure() tells adapters
 * that it is only measuring.
 */
public class MyGridView extends com.velvoto.titan.view.MyGridView {

    public MyGridView(Context context) {
        super(context);
    }

    /**
     * The attribute form lets the grid be inflated from XML.
     */
    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

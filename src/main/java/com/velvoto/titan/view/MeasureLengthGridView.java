/*
 * GridView that measures to the full height of all its rows, so it can sit inside a scrolling
 * parent without its own scrolling.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MeasureLengthGridView extends GridView{
    public MeasureLengthGridView(Context context) {
        super(context);
    }

    public MeasureLengthGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeasureLengthGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size the 30-bit MeasureSpec size field can hold,
        // and AT_MOST makes GridView total every row instead of measuring just one.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}

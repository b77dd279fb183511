/*
 * Supplies the three segment labels to SegmentView and exposes SegmentView's click listener under
 * this class's own listener type.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Segmented tab bar of the match page: 比分, 数据, 直播.
 */
public class MatchSegmentView extends SegmentView {

    public MatchSegmentView(Context context) {
        super(context);
    }

    public MatchSegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String[] segmentTexts() {
        // The order matters: selectTextView3 clicks index 2, which is 直播.
        return new String[]{"比分", "数据", "直播"};
    }

    /**
     * Selects the third segment as a tap would, so the listener switches the content too.
     */
    public void selectTextView3() {
        segment(2).performClick();
    }

    /**
     * Accepts only this class's listener subtype and hands it on to SegmentView unchanged.
     */
    public void setOnSegmentViewClickListener(onSegmentViewClickListener listener) {
        super.setOnSegmentViewClickListener(listener);
    }

    public interface onSegmentViewClickListener extends SegmentView.onSegmentViewClickListener {
    }
}

/*
 * Keeps the requested size in maxTextSize and, on every measure with a bounded width, searches
 * down from it in 1 px steps for the largest size at which the single-line text width fits within
 * the width times the allowed lines. setTextSize() called from outside updates that requested
 * size. refit() sets the shrunk size with fitting raised, so the override does not take it as a
 * new request.
 */
package com.velvoto.titan.view.autofit;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView that shrinks its text size, down to 8 sp, until the text fits its width in its maximum
 * number of lines (one when none is set). It grows back to the size it was given when text gets
 * shorter.
 */
public class AutofitTextView extends TextView {

    private float maxTextSize;
    private float minTextSize;
    private boolean fitting;

    public AutofitTextView(Context context) {
        super(context);
        init();
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutofitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        maxTextSize = getTextSize();
        // 8 sp in pixels for the current display, e.g. 16 px at a scale of 2.
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        if (!fitting) {
            maxTextSize = getTextSize();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With no width bound, or no room left after padding, the size is left as it is.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && width > 0) {
            refit(width);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void refit(int width) {
        String text = getText().toString();
        // A max lines value of 0 or less, or the unlimited value, counts as one line.
        int lines = getMaxLines() > 0 && getMaxLines() < Integer.MAX_VALUE ? getMaxLines() : 1;
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        // Wrapping is approximated by comparing the single-line width with the width times the
        // lines: with two 150 px lines, 280 px of text fits at once, while 360 px shrinks the size
        // until the text is at most 300 px.
        while (size > minTextSize && paint.measureText(text) > (float) width * lines) {
            size -= 1;
            paint.setTextSize(size);
        }
        // The last step can land below the minimum by less than 1 px, and this lifts it back.
        size = Math.max(size, minTextSize);
        // Changing the size asks for a new layout, so the size is only set when it differs, which
        // keeps measuring from looping.
        if (size != getTextSize()) {
            fitting = true;
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            fitting = false;
        }
    }
}

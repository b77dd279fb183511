/*
 * Replaces the platform drawing with its own. onMeasure raises the height to fit one line of label
 * text, and onDraw lays out the track, the filled part and the percentage label from the current
 * progress and maximum. The label width is measured first, because the track ends where the label
 * begins.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal progress bar drawn as a rounded track with the reached part filled and the percentage
 * written after it. Progress runs from 0 to the maximum (100 unless set).
 */
public class BGAProgressBar extends ProgressBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public BGAProgressBar(Context context) {
        this(context, null);
    }

    public BGAProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        // 12sp converted with scaledDensity, so the label follows the user's font size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int min = (int) (paint.getFontSpacing() + getPaddingTop() + getPaddingBottom());
        // The height is raised only when the parent has not fixed it exactly.
        if (getMeasuredHeight() < min && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), min);
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Integer percentage: progress 37 of max 120 gives 3700 / 120 = 30%. A max of 0 shows 0%.
        String text = (getMax() > 0 ? getProgress() * 100 / getMax() : 0) + "%";
        float textWidth = paint.measureText(text);
        float left = getPaddingLeft();
        // The track stops 8px before the label, which is drawn from right + 8.
        float right = getWidth() - getPaddingRight() - textWidth - 8;
        float centerY = getHeight() / 2f;
        // The bar is a third of the content height and at least 4px; for example, content 30 gives
        // a bar of 10 with radius 5.
        float barHeight = Math.max(4, (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f);
        float radius = barHeight / 2;
        // If the view is too narrow for both track and label, nothing is drawn.
        if (right <= left) {
            return;
        }
        paint.setColor(0xFFE5E5E5);
        rect.set(left, centerY - radius, right, centerY + radius);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Example: a 200px track at progress 25 of 100 fills 50px.
        float reached = getMax() > 0 ? (right - left) * getProgress() / getMax() : 0;
        paint.setColor(0xFFF7A01F);
        rect.set(left, centerY - radius, left + reached, centerY + radius);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(0xFF666666);
        // ascent is negative, so subtracting half of descent + ascent moves the baseline until the
        // text's middle sits on centerY.
        canvas.drawText(text, right + 8, centerY - (paint.descent() + paint.ascent()) / 2, paint);
    }
}

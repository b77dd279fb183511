/*
 * Holds one value clamped to 0 to 100 and redraws each time it is set. onDraw sizes a square arc
 * to the view's smaller side, then draws the track, the coloured value arc and the label in that
 * order with one shared Paint. The shader and style are reset between those steps.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * 270-degree arc gauge from 0 to 100: a grey track, the current value as an arc shading from green
 * through yellow to red, and the value written in the middle.
 */
public class ColorArcProgressBar extends View {

    /**
     * Android measures angles clockwise from 3 o'clock, so 135 starts at the lower left and a 270
     * sweep ends at the lower right, leaving the gap at the bottom.
     */
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float currentValues;

    public ColorArcProgressBar(Context context) {
        this(context, null);
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentValues(float currentValues) {
        this.currentValues = Math.max(0, Math.min(100, currentValues));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = 4 * getResources().getDisplayMetrics().density;
        // The stroke width is taken off so the outer half of the stroke stays inside the view.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setShader(null);
        paint.setColor(0xFFE5E5E5);
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, paint);
        // A SweepGradient starts at 3 o'clock, so it is rotated to START_ANGLE. Its stops at 0.375
        // and 0.75 of a turn (135 and 270 degrees) put yellow halfway along the arc and red at its
        // end.
        SweepGradient gradient = new SweepGradient(cx, cy, new int[]{0xFF00C853, 0xFFFFD600, 0xFFE53935, 0xFF00C853},
                new float[]{0f, 0.375f, 0.75f, 1f});
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setRotate(START_ANGLE, cx, cy);
        gradient.setLocalMatrix(matrix);
        paint.setShader(gradient);
        // Example: a value of 50 sweeps 135 degrees.
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE * currentValues / 100, false, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF333333);
        paint.setTextSize(size / 4);
        // The value is truncated, so 72.9 is shown as 72.
        String text = String.valueOf((int) currentValues);
        canvas.drawText(text, cx - paint.measureText(text) / 2, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}

/*
 * Draws a black one-pixel line along the bottom row of an EditText, on top of its normal
 * rendering, so the field shows an underline.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

public class LineEditText extends EditText {

    private Paint mPaint;

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.BLACK);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The y value getHeight() - 1 is the last visible row; the end x of 10000 runs past any
        // ordinary width, and the canvas cuts off whatever falls outside the view.
        canvas.drawLine(0, getHeight() - 1, 10000, getHeight() - 1, mPaint);
    }
}

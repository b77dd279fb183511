/* Stand-in for ArrowDownloadButton (not served by any registry): a round button showing a down arrow;
   once animating it shows the download progress (0-100) as an arc with the percentage. */
package com.fenjuly.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a grey ring holding a down arrow or, after startAnimating, a white arc over progress
 * percent of it with the percentage as text.
 */
public class ArrowDownloadButton extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path arrow = new Path();
    private boolean animating;
    private float progress;

    public ArrowDownloadButton(Context context) {
        this(context, null);
    }

    public ArrowDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    /**
     * Shows the progress view at once, unlike the library, which animates the arrow into it.
     */
    public void startAnimating() {
        animating = true;
        invalidate();
    }

    public void reset() {
        animating = false;
        progress = 0;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = paint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - stroke;
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        canvas.drawOval(oval, paint);
        paint.setColor(Color.WHITE);
        if (animating) {
            canvas.drawArc(oval, -90, 360 * progress / 100, false, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(size / 4);
            canvas.drawText((int) progress + "%", cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
        } else {
            arrow.reset();
            arrow.moveTo(cx, cy - size / 4);
            arrow.lineTo(cx, cy + size / 4);
            arrow.moveTo(cx - size / 6, cy + size / 12);
            arrow.lineTo(cx, cy + size / 4);
            arrow.lineTo(cx + size / 6, cy + size / 12);
            canvas.drawPath(arrow, paint);
        }
    }
}

/*
 * setProgress clamps the value and schedules a redraw with postInvalidate; the download flags
 * schedule theirs with invalidate. onDraw rebuilds the ring from the padded content box every
 * time: a full track circle, then the progress arc from the top, then the percentage unless
 * download mode is on.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring progress from 0 to 100. As an image-loading indicator it writes the percentage in the
 * middle; as a download ring ({@link #setDownloadStatus}) it draws only the ring, in the active
 * colour while downloading and grey while paused.
 */
public class RoundProgressBar extends View {

    private static final int COLOR_TRACK = 0x33FFFFFF;
    private static final int COLOR_PROGRESS = 0xFFE60012;
    private static final int COLOR_PAUSED = 0xFF999999;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private boolean downloadStatus;
    /**
     * Starts true, so outside download mode the arc always uses the active colour;
     * setDownloadStatus sets it to false.
     */
    private boolean downloading = true;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public synchronized void setProgress(int progress) {
        // Clamped: 150 shows as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(100, progress));
        postInvalidate();
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * Sets the ring's first state for a download: no text, a light grey track, not yet running.
     */
    public void setDownloadStatus(Context context) {
        downloadStatus = true;
        downloading = false;
        invalidate();
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        // A 3 dp stroke, which is 6 px at density 2.
        float stroke = 3 * density;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        // A box no larger than the stroke would give a zero or negative radius, so nothing is
        // drawn.
        if (size <= stroke) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Half the stroke lies outside the radius, so taking the whole stroke off the diameter
        // keeps the ring inside the box: size 100 with stroke 6 gives radius 47 and an outer edge
        // at 50.
        float radius = (size - stroke) / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(downloadStatus ? 0xFFDDDDDD : COLOR_TRACK);
        canvas.drawCircle(cx, cy, radius, paint);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setColor(downloading ? COLOR_PROGRESS : COLOR_PAUSED);
        // Starts at -90 degrees, the top, and sweeps clockwise; progress 25 gives a 90-degree arc.
        canvas.drawArc(oval, -90, 360f * getProgress() / 100, false, paint);
        if (!downloadStatus) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFFFFFFF);
            paint.setTextSize(radius * 0.6f);
            String text = getProgress() + "%";
            // Ascent is negative, so subtracting half of descent plus ascent centres the text
            // vertically on cy.
            canvas.drawText(text, cx - paint.measureText(text) / 2, cy - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}

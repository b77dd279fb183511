/*
 * Paints a translucent layer over its whole area with a rounded hole at the highlight rectangle,
 * and places one guide child beside the hole. MaskManager sets the highlight and the guide.
 * Setting the highlight asks for both layout and redraw, so the hole and the guide's place both
 * follow it. onLayout reads the static offSet, which every instance shares.
 */
package com.velvoto.titan.view.mask;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Guide overlay: dims the whole screen except a rounded highlight over the target view, and holds
 * the guide layout next to the highlight.
 */
public class MaskView extends FrameLayout {

    /**
     * Horizontal distance from the highlight's left edge to the guide layout's right edge; set by
     * the caller before each {@link MaskManager#setViews}.
     */
    public static int offSet;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF highLight = new RectF();
    /**
     * Corner radius in pixels, used for both axes of the hole's corners.
     */
    private float radius;
    private View guideView;

    public MaskView(Context context) {
        this(context, null);
    }

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; without this line the dim layer is never painted.
        setWillNotDraw(false);
        paint.setColor(0xB3000000);
        // With EVEN_ODD, the area covered by both the full rectangle and the rounded one counts as
        // outside, so the hole stays unfilled.
        path.setFillType(Path.FillType.EVEN_ODD);
    }

    /**
     * The highlight in this view's coordinates, with its corner radius in pixels.
     */
    public void setHighLight(RectF rect, float radius) {
        highLight.set(rect);
        this.radius = radius;
        requestLayout();
        invalidate();
    }

    public RectF getHighLight() {
        return highLight;
    }

    public void setGuideView(View guideView) {
        // Only one guide child is kept; a previous one is removed first.
        if (this.guideView != null) {
            removeView(this.guideView);
        }
        this.guideView = guideView;
        addView(guideView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public View getGuideView() {
        return guideView;
    }

    /**
     * The guide goes below the highlight when the highlight is in the upper half, else above it.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (guideView == null) {
            return;
        }
        int width = guideView.getMeasuredWidth();
        int height = guideView.getMeasuredHeight();
        // The guide's right edge: with the guide 200 wide, the view 720 wide, the highlight's left
        // at 100 and offSet 300, r is 400 and the guide spans 200..400. The min keeps the right
        // edge inside the view, and the max keeps the left edge at 0 or beyond.
        int r = Math.max(width, Math.min(right - left, (int) highLight.left + offSet));
        // The highlight's centre is compared with half the view's height. Above it, the guide's
        // top sits on the highlight's bottom; otherwise the guide's bottom sits on the highlight's
        // top.
        int t = highLight.centerY() < (bottom - top) / 2f ? (int) highLight.bottom : (int) highLight.top - height;
        guideView.layout(r - width, t, r, t + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        // An empty highlight leaves the whole view dimmed.
        if (!highLight.isEmpty()) {
            path.addRoundRect(highLight, radius, radius, Path.Direction.CW);
        }
        canvas.drawPath(path, paint);
    }
}

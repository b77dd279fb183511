/*
 * Checks every touch in dispatchTouchEvent before any view sees it. It remembers where a finger
 * went down and decides on the finger-up whether to finish. Events are always passed on, except
 * the up that ends the activity.
 */
package com.velvoto.titan.view.slideactivity;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity that closes when the user swipes right from the left edge of the screen. A swipe
 * counts when it starts in the left tenth of the window, ends more than a third of the width to
 * the right, and moves more sideways than up or down.
 */
public abstract class SlideBackActivity extends AppCompatActivity {

    private boolean slideable = true;
    /**
     * True only between a down inside the edge strip and the next up or cancel.
     */
    private boolean tracking;
    private float downX, downY;

    /**
     * @param slideable true:可以左滑返回
     */
    public void setSlideable(boolean slideable) {
        this.slideable = slideable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (slideable) {
            // Read on each event; before layout the width is 0 and no swipe is tracked.
            int width = getWindow().getDecorView().getWidth();
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw coordinates are relative to the screen, so nested views do not shift
                    // them.
                    downX = ev.getRawX();
                    downY = ev.getRawY();
                    tracking = width > 0 && downX < width / 10f;
                    break;
                case MotionEvent.ACTION_UP:
                    if (tracking) {
                        tracking = false;
                        float dx = ev.getRawX() - downX;
                        float dy = Math.abs(ev.getRawY() - downY);
                        // On a 1080 px window, a down at x 90 (below 108) and an up at x 500 with
                        // 60 px of vertical drift give dx 410, which beats 360 and 60, so the
                        // activity finishes. The touch-slop test only matters on windows narrow
                        // enough that a third of the width falls below it.
                        if (dx > width / 3f && dx > ViewConfiguration.get(this).getScaledTouchSlop() && dx > dy) {
                            finish();
                            // The up is consumed, so the view under the finger gets its down but
                            // never its up.
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    tracking = false;
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}

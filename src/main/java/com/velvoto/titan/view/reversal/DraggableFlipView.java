/*
 * Rotates the whole frame about its y axis over FLIP_DURATION ms, swapping which of its first two
 * children is visible at the halfway point, where the card is edge-on. DragGestureDetector owns
 * the animator and attaches FlipListener to it. FlipListener keeps which child is up from one flip
 * to the next. Touches reach the gesture listener through a GestureDetector built in the
 * constructor.
 */
package com.velvoto.titan.view.reversal;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Card with two faces, its first child the front and its second the back. A sideways fling, or
 * {@link DragGestureDetector#onStartAnima()}, turns the card over around its vertical axis;
 * {@link FlipListener#currentView()} tells which face is up (0 front, 1 back).
 */
public class DraggableFlipView extends FrameLayout {

    private static final long FLIP_DURATION = 500;

    public final FlipListener mFlipListener = new FlipListener();
    public final DragGestureDetector mDragGestureDetector = new DragGestureDetector();
    private final GestureDetector gestureDetector;

    public DraggableFlipView(Context context) {
        this(context, null);
    }

    public DraggableFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, mDragGestureDetector);
        // setCameraDistance takes pixels, so the distance is scaled by density to give the same
        // perspective on every screen.
        float distance = 8000 * getResources().getDisplayMetrics().density;
        setCameraDistance(distance);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the back starts hidden; with a single child the card just rotates and nothing
        // swaps.
        if (getChildCount() > 1) {
            getChildAt(1).setVisibility(INVISIBLE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector sees every event first; FrameLayout's handling runs only when the
        // detector does not consume it.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /**
     * Turns the card a half turn: the face up rotates to edge-on, the faces swap, and the other face
     * rotates in from edge-on.
     */
    public class FlipListener implements ValueAnimator.AnimatorUpdateListener {

        /**
         * Index of the visible child, 0 or 1; it changes once per flip.
         */
        private int current;
        /**
         * Makes the swap happen once per flip, though many frames have a value of 0.5 or more.
         */
        private boolean swapped;

        public int currentView() {
            return current;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            if (value >= 0.5f && !swapped) {
                swapped = true;
                if (getChildCount() > 1) {
                    getChildAt(current).setVisibility(INVISIBLE);
                    current = 1 - current;
                    getChildAt(current).setVisibility(VISIBLE);
                }
            }
            // The angle runs 0 to 90 in the first half, then jumps to −90 and returns to 0: 0.25
            // gives 45°, 0.5 gives −90°, 0.75 gives −45° and 1 gives 0°. The new face therefore
            // ends unrotated instead of mirrored at 180°.
            setRotationY(value < 0.5f ? value * 180 : (value - 1) * 180);
        }

        void start() {
            // Must run before each animation; without the reset, later flips would never swap
            // faces.
            swapped = false;
        }
    }

    /**
     * Starts the flip on a sideways fling, or when asked.
     */
    public class DragGestureDetector extends GestureDetector.SimpleOnGestureListener {

        private ValueAnimator animator;

        public void onStartAnima() {
            // A request during a running flip is ignored, so two animators never drive the
            // rotation at once.
            if (animator != null && animator.isRunning()) {
                return;
            }
            mFlipListener.start();
            // A new animator is built for every flip, each driving the same FlipListener.
            animator = ValueAnimator.ofFloat(0f, 1f).setDuration(FLIP_DURATION);
            animator.addUpdateListener(mFlipListener);
            animator.start();
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // GestureDetector delivers a later fling only if the down was claimed.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A mostly vertical fling returns false, leaving the event to super.onTouchEvent.
            if (Math.abs(velocityX) > Math.abs(velocityY)) {
                onStartAnima();
                return true;
            }
            return false;
        }
    }
}

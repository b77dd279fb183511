/*
 * Prepares an overlay strip at the lower right edge of the screen whose touches are turned into a
 * slide callback. The constructor gets the window service and a gesture detector.
 * setWindowManager() sizes the strip from fixed screen fractions, builds its overlay layout params
 * and a full-size view that feeds every touch to the detector. A fling moving left or up then
 * calls the registered EageSlideCallBack.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class EageTouchWindow {

    private final Context mContext;
    private final WindowManager windowManager;
    private final int screenWidth;
    private final int screenHeight;


    private View RightTouchView;
    private View BottomTouchView;

    private WindowManager.LayoutParams layoutParams;

    /**
     * Fractions of the screen where the strip starts; the strip covers the remainder to the right
     * and below.
     */
    private static final float RIGHT_X_PERCENT = 0.97f;
    private static final float RIGHT_Y_PERCENT = 0.74f;

    public boolean isAdd() {
        return isAdd;
    }

    private boolean isAdd;

    public EageTouchWindow(Context context, int screenWidth, int screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.mContext = context;

        gestureDetector = new GestureDetector(mContext, new MyGuesterLisitener());
        windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    }

    public void setWindowManager() {
        int x = (int) (screenWidth * RIGHT_X_PERCENT);
        // y is derived from the screen height, so the strip ends at the bottom edge.
        int y = (int) (screenHeight * RIGHT_Y_PERCENT);
        // Example on a 1080x2340 screen: x 1047, y 1731, width 32 and height 608, so the strip
        // reaches the right and bottom edges.
        int w = (int) (screenWidth * (1 - RIGHT_X_PERCENT));
        int h = (int) (screenHeight * (1 - RIGHT_Y_PERCENT));
        setWindowManager(x, y, w, h);
    }

    private void setWindowManager(int x, int y, int w, int h) {
        // FLAG_NOT_FOCUSABLE leaves key input with other windows, and FLAG_WATCH_OUTSIDE_TOUCH
        // also delivers ACTION_OUTSIDE for touches beyond the strip.
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.x = x;
        layoutParams.y = y;
        layoutParams.width = w;
        layoutParams.height = h;

        RightTouchView = new View(mContext);
        RightTouchView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        RightTouchView.setOnTouchListener(new TouchViewTouchLisitener());

    }

    public void addWindow() {
    }

    public void dismiss() {
    }

    private class TouchViewTouchLisitener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            gestureDetector.onTouchEvent(event);
            // Returning true keeps the touch stream coming, so the detector sees each event.
            return true;
        }
    }

    /**
     * Assigned in the constructor, so it exists before any touch listener can use it.
     */
    private final GestureDetector gestureDetector;

    private class MyGuesterLisitener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A negative velocity on either axis, that is a fling leftward or upward, is enough to
            // fire the callback.
            if (velocityX < 0 || velocityY < 0) {
                if (eageSlideCallBack != null) {
                    eageSlideCallBack.onEageSlide();
                }
            }

            return false;
        }
    }

    private EageSlideCallBack eageSlideCallBack;

    public void setEageSlideCallBack(EageSlideCallBack eageSlideCallBack) {
        this.eageSlideCallBack = eageSlideCallBack;
    }

    public interface EageSlideCallBack {
        void onEageSlide();
    }
}

/*
 * An image view that follows the finger inside its parent, or, when a listener is set, only
 * reports the movement to it. ACTION_DOWN records the start point and the parent's size,
 * ACTION_MOVE applies the delta since the previous event clamped to the parent, and ACTION_UP
 * decides between tap and drag. Without a listener, a drag snaps the button to the nearer side
 * edge, and any release schedules a fade to 30% opacity two seconds later through the shared
 * handler. Drags consume the touch stream; taps are passed to the normal click handling.
 */
package com.velvoto.titan.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

public class DraggableButton extends AppCompatImageView {

    /**
     * Created with the looper of the thread that builds the view, so the fade runs on that thread.
     */
    Handler handler = new Handler();

    /**
     * Fades the button to 30% opacity; only ever scheduled through myRunable, so each new
     * scheduling restarts the two-second wait.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            DraggableButton.this.setAlpha(0.3f);
        }

    };

    /**
     * Raw screen coordinates of the previous event, so each move applies only the change since
     * then.
     */
    private int lastX;
    private int lastY;
    private boolean isDrag;//判断是点击还是拖拽
    /**
     * Captured on ACTION_DOWN; while still 0, moves are ignored and the gesture counts as a tap.
     */
    private int parentHeight;
    private int parentWidth;
    private ViewGroup parent;

    WindowManager windowManager = null;
    private DraggableButtonListener listener;
    public DraggableButtonListener getListener() {
        return listener;
    }

    public void setListener(DraggableButtonListener listener) {
        this.listener = listener;
    }

    public DraggableButton(Context context) {
        super(context);
    }

    public DraggableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraggableButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates are screen based, so they do not shift as the view itself moves under
        // the finger.
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                setAlpha(0.9f);
                //控制在拖拽view的时候不响应点击事件
                setPressed(true);
                isDrag = false;
                //在多个view嵌套时,防止父View对触摸事件拦截,调用requestDisallowInterceptTouchEvent
                getParent().requestDisallowInterceptTouchEvent(true);

                lastX = rawX;
                lastY = rawY;

                if (getParent() != null) {
                    parent = (ViewGroup) getParent();
                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Comparing the int sizes with 0.2 is the same as checking for 0, which means the
                // parent has not been measured.
                if (parentHeight <= 0.2 || parentWidth <= 0.2) {
                    isDrag = false;
                } else {
                    //view主体跟随触摸点移动
                    isDrag = true;

                    // Example: previous (100, 200), current (110, 195) gives dx 10 and dy -5.
                    int dx = rawX - lastX;
                    int dy = rawY - lastY;
                    if (listener != null) {
                        listener.onDrag(dx, dy);
                    }else {
                        setAlpha(0.9f);
                        int distance = (int) Math.sqrt(dx * dx + dy * dy);
                        // No movement leaves lastX and lastY unchanged and this event is not
                        // counted as a drag.
                        if (distance == 0) {
                            isDrag = false;
                            break;
                        }
                        float x = getX() + dx;
                        float y = getY() + dy;
                        //检测是否到达边缘 左上右下
                        x = x < 0 ? 0 : x > parentWidth - getWidth() ? parentWidth - getWidth() : x;
                        y = y < 0 ? 0 : y + getHeight() > parentHeight ? parentHeight - getHeight() : y;
                        setX(x);
                        setY(y);
                    }
                    lastX = rawX;
                    lastY = rawY;

                    Log.i("aa", "isDrag=" + isDrag + "getX=" + getX() + ";getY=" + getY() + ";parentWidth=" + parentWidth);

                }
                break;
            case MotionEvent.ACTION_UP:
                // A release within 100 ms of the press counts as a tap even if the finger moved.
                if ((event.getEventTime() - event.getDownTime()) < 100) {
                    isDrag = false;
                }

                if (!isNotDrag()) {
                    setPressed(false);
                    //恢复按钮状态
                    if (listener == null) {
                        // Snaps only when the button moves itself; with a listener nothing more
                        // happens on release.
                        moveToSide(rawX);
                        break;
                    }

                }else {
                    if (listener == null) {
                        myRunable();
                    }
                }
        }
        //如果是拖拽则消耗事件，否则正常传递即可。
        return !isNotDrag() || super.onTouchEvent(event);
    }

    private boolean isNotDrag() {
        return !isDrag;
    }

    /**
     * Example: parent width 1080, release at raw x 600, which is at least 540, so the button
     * slides right to x 960 for a 120-wide button. Both branches animate for 500 ms, and the fade
     * is scheduled at the start, so it fires 1.5 s after the slide ends.
     */
    private void moveToSide(int rawX) {
        //靠右显示
        if (rawX >= parentWidth / 2) {
            animate().setInterpolator(new DecelerateInterpolator())
                    .setDuration(500)
                    .xBy(parentWidth - getWidth() - getX())
                    .start();
            myRunable();
        } else {
            //靠左移动  设置往左移动到X轴0位置就停止
            ObjectAnimator animator = ObjectAnimator.ofFloat(
                    this, "x", getX(), 0);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(500);
            animator.start();
            myRunable();
        }
    }

    private void myRunable() {
        // Removing the pending fade first keeps repeated releases from stacking several fades.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 2000);
    }

    /**
     * Receives the per-event deltas in pixels; when set, the button does not move, snap or fade by
     * itself.
     */
    public interface DraggableButtonListener{
        void onDrag(int dx,int dy);
    }

}

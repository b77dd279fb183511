/*
 * Draws a horizontal bar as a LinearLayout whose background is the track and whose one child is
 * the fill, so progress shows as the child's width rather than through custom drawing. setProgress
 * only stores a target percentage. Nothing moves until reShow posts a ProgressRunnable, which
 * re-posts itself every 8 ms and eases the fill from 0 to that target over 200 ms.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.velvoto.titan.R;

public class MyProgressBar extends LinearLayout {
    /**
     * Shared with ProgressRunnable, which changes this width in place and then requests layout;
     * the width starts at 0, so the fill is empty until an animation runs.
     */
    private final LayoutParams mProgressBarLayoutParams;
    private final LinearLayout mProgressBar;
    private int mProgress;
    private Runnable mProgressRunnable;
    /**
     * 构造函数
     * @param context
     * @param attrs
     */
    public MyProgressBar(Context context,AttributeSet attrs) {
        super(context,attrs);
        //设置进度条背景
        setBackgroundResource(R.drawable.drawable_progressbar_bg);

        //创建进度条的线性布局对象
        mProgressBarLayoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        mProgressBar = new LinearLayout(context);
        mProgressBar.setBackgroundResource(R.drawable.drawable_progressbar_win);
        addView(mProgressBar, mProgressBarLayoutParams);
    }
    /**
     * 设置进度条背景
     * @param resid 资源id
     */
    public void setProgressBackground(int resid) {
        mProgressBar.setBackgroundResource(resid);
    }
    /**
     * 设置进度条的进度
     * @param progress  进度值[0-100]
     */
    public synchronized void setProgress(int progress) {
        // Only records the target; the bar does not change until reShow reads this value.
        this.mProgress = progress;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
    private class ProgressRunnable implements Runnable{
        private final DecelerateInterpolator interpolator = new DecelerateInterpolator();
        private final long delay;
        private final int from;
        private final int to;
        private long time;
        private final int distance;
        private int currentProgress;
        public ProgressRunnable(int form,int to,long delay){
            this.delay = delay;
            this.from = form;
            this.to = to;
            this.time = -1;
            // Negative when the bar grows: from 0 to 80 gives -80, so from minus the eased share
            // of it climbs toward to.
            this.distance = form - to;
            this.currentProgress = -1;
        }
        @Override
        public void run() {
            if(delay<=0){
                mProgressBarLayoutParams.width = getWidth()*to/100;
                mProgressBar.requestLayout();
                return;
            }
            if(time == -1){
                time = System.currentTimeMillis();
            }
            else{
                long t = System.currentTimeMillis() - time;
                // Elapsed time becomes per-mille of delay, clamped to [0, 1000]. For example, 100
                // ms into 200 ms gives 500, the interpolator maps 0.5 to 0.75, round(-80*0.75) is
                // -60, and the fill gets 60% of the parent's width.
                t = t * 1000 / delay;
                t = Math.min(t, 1000);
                t = Math.max(t,0);
                int progress = Math.round(distance * interpolator.getInterpolation(t / 1000f));
                this.currentProgress = from - progress;
                mProgressBarLayoutParams.width = getWidth()*currentProgress/100;
                mProgressBar.requestLayout();
            }
            // The first run only records the start time and leaves currentProgress at -1, so it
            // always re-posts; at t = 1000 the interpolation is 1, progress equals distance and
            // the loop stops on to.
            if(to != currentProgress){
                postDelayed(this, 8);
            }
        }
    }
    /**
     * 从0重新播放进度动画
     */
    public void reShow(){
        post(mProgressRunnable = new ProgressRunnable(0,mProgress,200));
    }
}

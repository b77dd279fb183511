/*
 * Runs a repeating callback on the Android main thread. startTimer replaces any running
 * java.util.Timer with a new one, and each tick posts the callback to the main looper. The
 * callback field is read at every tick, so it can be set, swapped or removed while the timer runs.
 */
package com.velvoto.titan.utils;

import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.util.Util;

import java.util.Timer;
import java.util.TimerTask;

public class TimerUtil {

    private Timer timer = null;

    private TimerTask mTask;

    private TimerCallback timerCallback;

    /**
     * The first tick fires after delay milliseconds, and later ticks come every time milliseconds
     * after the previous one; java.util.Timer rejects a negative delay or a period of zero or
     * less.
     */
    public void startTimer(long time, long delay){
        stopTimer();
        timer = new Timer();

        final Handler mainHandler = new Handler(Looper.getMainLooper());

        mTask = new TimerTask(){
            @Override
            public void run() {
                if(timerCallback != null) {
                    // Timer tasks run on the timer's own background thread, so the callback is
                    // handed to the main looper.
                    if (!Util.isOnMainThread()) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again because removeTimerCallback may run between
                                // posting and execution.
                                if (timerCallback != null) {
                                    timerCallback.action();
                                }
                            }
                        });
                    } else {
                        timerCallback.action();
                    }
                }
            }
        };

        timer.schedule(mTask, delay, time);
    }

    /**
     * With nothing scheduled this does nothing, which lets startTimer call it unconditionally
     * before building a new timer.
     */
    public void stopTimer(){
        if (mTask != null){
            mTask.cancel();
            mTask = null;
        }
        if (timer != null){
            timer.cancel();
            timer = null;
        }
    }

    public void setTimerCallback(TimerCallback timerCallback){
        this.timerCallback = timerCallback;
    }

    public void removeTimerCallback(){
        timerCallback = null;
    }

    /** 回调接口 */
    public interface TimerCallback {

        void action();
    }
}

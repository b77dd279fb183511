/*
 * Records when the app went to the background, and tells the current activity once whether more
 * than ten minutes have passed, so it can restart.
 */
package com.velvoto.titan.utils;

import android.app.Activity;

/**
 * 重启APP工具类
 */

public class RestartAppUtil {

    private static boolean isNeedRestart;
    private static long backgroudMills;

    /**
     * Sets the flag and stamps the current time; a later call overwrites the timestamp.
     */
    public static void saveBackgroudMills(){
        isNeedRestart=true;
        backgroudMills=System.currentTimeMillis();
    }

    public static void clearSaveStatus(){
        isNeedRestart=false;
        backgroudMills=0;
    }

    /**
     * Returns true only for the activity ActivityManager reports as current, only while the flag
     * is set, and only after more than 600000 ms. A true result clears the state, so an immediate
     * second call returns false. For example, saved at t, a check at t+600001 returns true, and
     * one at t+600000 returns false.
     */
    public static boolean isNeedRestart(Activity activity) {
        if(!ActivityManager.getInstance().isCurrentActivity(activity)){
            return false;
        }
        if(!isNeedRestart){
            return false;
        }
        long sub=System.currentTimeMillis()-backgroudMills;
        if(sub>10*60*1000L){
            clearSaveStatus();
            return true;
        }else {
            return false;
        }
    }

}

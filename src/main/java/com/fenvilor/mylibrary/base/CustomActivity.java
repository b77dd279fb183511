/*
 * Base activity that relaunches the app when it comes back after more than ten minutes in the
 * background. onStop samples isBackgroundRunning, then stores the flag and the time. onRestart
 * reads both, so the check depends on onStop having run first in the same instance.
 * isAppOnForeground is a separate, stricter test that accepts only the foreground importance.
 */
package com.fenvilor.mylibrary.base;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import com.fenvilor.mylibrary.base.event.EventActivity;

import java.util.List;

public abstract class CustomActivity extends EventActivity {

    //判断此时app是否在后台
    protected boolean mIsBackground;
    /**
     * Wall-clock millis of the last onStop that found the app in the background; it stays 0 until
     * that happens.
     */
    private long run_on_background = 0L;

    @Override
    protected void onRestart() {
        super.onRestart();

        // 10 * 60 * 1000 = 600000 ms. For example, a stop at 1000000 and a restart at 1700000 give
        // 700000, which is over the limit, so the app is relaunched.
        if (mIsBackground && ((System.currentTimeMillis() - run_on_background) > 10 * 60 * 1000L)) {
            restartApplication();
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A stop while the app still counts as foreground, such as another screen of the app
        // covering this one, clears the flag so the timer does not apply.
        if (isBackgroundRunning()) {
            mIsBackground = true;
            run_on_background = System.currentTimeMillis();
        } else {
            mIsBackground = false;
        }
    }

    protected long getRunOnBackgroundTime() {
        return run_on_background;
    }
    /**
     * 强制重启Application
     */
    protected void restartApplication() {
        // The package's launch intent with CLEAR_TOP brings up the entry activity and clears the
        // activities above it if it is already in the task.
        final Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void restartApp() {
        restartApplication();
    }

    /**
     * 判断当前应用程序处于前台还是后台
     */
    public boolean isBackgroundRunning() {
        // The process named as the package decides the result, and no match gives false.
        String processName = getPackageName();
        ActivityManager activityManager = (ActivityManager)
                getSystemService(Context.ACTIVITY_SERVICE);
        KeyguardManager keyguardManager = (KeyguardManager)
                getSystemService(Context.KEYGUARD_SERVICE);
        if (activityManager == null) return false;
        // get running application processes

        List<ActivityManager.RunningAppProcessInfo> processList = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo process : processList) {
            if (process.processName.equals(processName)) {
                // Any importance other than FOREGROUND or VISIBLE counts as background.
                boolean isBackground = process.importance !=
                        ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && process.importance !=
                        ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;

                // A showing lock screen also counts as background, so locking the device while in
                // the app starts the ten-minute timer as well.
                boolean isLockedState = keyguardManager.inKeyguardRestrictedInputMode();

                if (isBackground || isLockedState) return true;
                else return false;
            }
        }
        return false;
    }

    /**
     * 判断当前应用程序处于前台还是后台
     */
    public boolean isAppOnForeground() {
        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        if (runningAppProcesses == null) return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}

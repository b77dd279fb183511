/*
 * Base activity that restarts the app after a stay in the background and can report whether the
 * app is in the background or foreground. onStop records a background time through RestartAppUtil,
 * and onRestart asks RestartAppUtil whether a restart is due. A restart relaunches the package's
 * launch intent in a new, cleared task. The two state queries scan the running app processes for
 * the one named after the package and classify it by its importance.
 */
package com.velvoto.titan.base;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.ActivityManager;
import com.velvoto.titan.utils.RestartAppUtil;
import com.yl.lib.privacy_proxy.PrivacyProxyCall;

import java.util.List;

public abstract class CustomActivity extends EventActivity{

    protected boolean mIsBackground;

    /**
     * Final and 0, so getRunOnBackgroundTime always returns 0.
     */
    private final long run_on_background = 0;

    protected NoNetWorkManager noNetWorkManager;

    @Override
    protected void onRestart() {
        super.onRestart();
        if (RestartAppUtil.isNeedRestart(this)) {
            restartApplication();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        RestartAppUtil.saveBackgroudMills();
    }

    protected void restartApplication() {

        // With no tracked activities there is nothing to restart, so the relaunch is skipped.
        if (ActivityManager.getInstance().getActivityCount() == 0) {
            return;
        }
        ActivityManager.getInstance().removeAllActivityNotFinish();
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // setFlags replaces any flags the launch intent carried; FLAG_ACTIVITY_CLEAR_TASK takes
        // effect only together with FLAG_ACTIVITY_NEW_TASK, which is added next.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void restartApp() {
        restartApplication();
    }

    public boolean isBackgroundRunning() {

        android.app.ActivityManager activityManager = (android.app.ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);

        if (activityManager == null)
            return false;

        List<android.app.ActivityManager.RunningAppProcessInfo> processList = PrivacyProxyCall.Proxy.getRunningAppProcesses(activityManager);
        for (android.app.ActivityManager.RunningAppProcessInfo process : processList) {
            // Matches the process named getPackageName(). If none
            // match, the result is false.
            if (process.processName.equals(getPackageName())) {
                // Any importance other than FOREGROUND or VISIBLE counts as background, for
                // example a process that is running only a service.
                boolean isBackground = process.importance != android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && process.importance != android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;

                // A locked screen also counts as background, even when the process itself is in
                // the foreground.
                boolean isLockedState = keyguardManager.inKeyguardRestrictedInputMode();

                if (isBackground || isLockedState)
                    return true;
                else
                    return false;
            }
        }
        return false;
    }

    public boolean isAppOnForeground() {
        android.app.ActivityManager activityManager = (android.app.ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<android.app.ActivityManager.RunningAppProcessInfo> appProcesses = PrivacyProxyCall.Proxy.getRunningAppProcesses(activityManager);
        // A null process list reports not in the foreground.
        if (appProcesses == null) {
            return false;
        }

        for (android.app.ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only FOREGROUND counts here, so a VISIBLE process gives false, while
            // isBackgroundRunning treats VISIBLE as not background; the two checks are not exact
            // opposites.
            if (appProcess.processName.equals(packageName) && appProcess.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    protected long getRunOnBackgroundTime() {
        return run_on_background;
    }
}

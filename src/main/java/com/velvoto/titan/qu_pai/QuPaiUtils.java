/*
 * Singleton that holds named video encoder option values and an output file path for recordings.
 * Its authorization and record methods only write an error log, so no callback is ever invoked and
 * no page opens. The constants are plain strings for callers to use; nothing in this class reads
 * them.
 */
package com.velvoto.titan.qu_pai;

import android.app.Activity;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.utils.LogUtils;

public class QuPaiUtils {
    private static final String TAG = "QuPaiUtils";
    private static QuPaiUtils instance;
    /**
     * Computed once, when the class is first initialized, from the application context returned by
     * TTApp.c().
     */
    public static final String videoPath = FileUtils.newOutgoingFilePath(TTApp.c());

    /**
     * Preset names trade encoding speed against compression.
     */
    public static final String VIDEO_PRESET_FAST = "fast";
    public static final String VIDEO_PRESET_FASTER = "faster";
    public static final String VIDEO_PRESET_MEDIUM = "medium";
    public static final String VIDEO_PRESET_PLACEBO = "placebo";
    public static final String VIDEO_PRESET_SLOW = "slow";
    public static final String VIDEO_PRESET_SLOWER = "slower";
    public static final String VIDEO_PRESET_SUPERFAST = "superfast";
    public static final String VIDEO_PRESET_ULTRAFAST = "ultrafast";
    public static final String VIDEO_PRESET_VERYFAST = "veryfast";
    public static final String VIDEO_PRESET_VERYSLOW = "veryslow";

    /**
     * Profile names that limit which encoder features the output may use.
     */
    public static final String VIDEO_PROFILE_MAIN = "main";
    public static final String VIDEO_PROFILE_BASELINE = "baseline";
    public static final String VIDEO_PROFILE_HIGH = "high";
    public static final String VIDEO_PROFILE_HIGH10 = "high10";
    public static final String VIDEO_PROFILE_HIGH422 = "high422";
    public static final String VIDEO_PROFILE_HIGH444 = "high444";

    /**
     * Tune names that adjust encoder settings for a type of content or a goal, such as low
     * latency.
     */
    public static final String OUTPUT_VIDEO_TUNE_FILM = "film";
    public static final String OUTPUT_VIDEO_TUNE_ANIMATION = "animation";
    public static final String OUTPUT_VIDEO_TUNE_GRAIN = "grain";
    public static final String OUTPUT_VIDEO_TUNE_STILLIMAGE = "stillimage";
    public static final String OUTPUT_VIDEO_TUNE_PSNR = "psnr";
    public static final String OUTPUT_VIDEO_TUNE_SSIM = "ssim";
    public static final String OUTPUT_VIDEO_TUNE_FASTDECODE = "fastdecode";
    public static final String OUTPUT_VIDEO_TUNE_ZEROLATENCY = "zerolatency";

    /**
     * Result value that callers can compare against; no method in this class produces it.
     */
    public static final int RECORD_SUCCESS = 1;

    /**
     * The whole method is synchronized, so every call takes the class lock, even after the
     * instance exists.
     */
    public static synchronized QuPaiUtils getInstance() {
        if (instance == null) {
            instance = new QuPaiUtils();
        }
        return instance;
    }

    public interface OnInitAuthSuccess {
        void onSuccess();
    }

    public void initAuth(Activity activity, String appKey, String appSecret, String space) {
        // Delegates with a null callback, so the caller gets no notification.
        initAuth(activity, appKey, appSecret, space, null);
    }

    /**
     * The QuPai recorder SDK is not part of this build, so authorization never succeeds and
     * onInitAuthSuccess is not called.
     */
    public void initAuth(Activity activity, String appKey, String appSecret, String space, OnInitAuthSuccess onInitAuthSuccess) {
        // All arguments, including the callback, go unused; the call only logs.
        LogUtils.logE(TAG, "initAuth: QuPai recorder not available");
    }

    /**
     * Without the QuPai recorder SDK there is no record page to show.
     */
    public void showRecordPage(Activity activity, int requestCode, boolean isBeautySkinOn) {
        // requestCode is never passed on, so a caller waiting for an activity result with that
        // code gets none from here.
        LogUtils.logE(TAG, "showRecordPage: QuPai recorder not available");
    }
}

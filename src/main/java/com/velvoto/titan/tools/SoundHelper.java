/*
 * Keeps one process-wide Ringtone and replaces it on each startAlarm; the method is synchronized,
 * so two calls cannot both stop and replace the field at the same time.
 */
package com.velvoto.titan.tools;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

/**
 * Plays a notification tone by hand (on Android 8+ the app's notification channels are silent).
 * A new tone stops the one still playing.
 */
public class SoundHelper {

    private static final SoundHelper instance = new SoundHelper();

    private Ringtone ringtone;

    private SoundHelper() {
    }

    public static SoundHelper get() {
        return instance;
    }

    public synchronized void startAlarm(Context context, Uri uri) {
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
        // A null uri falls back to the default notification sound; getRingtone can return null for
        // a uri it can't resolve, and then nothing plays.
        ringtone = RingtoneManager.getRingtone(context, uri != null ? uri : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null) {
            ringtone.play();
        }
    }
}

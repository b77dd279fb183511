/*
 * Keeps the user's notification preferences as strings in SPUtils and turns them into a JPushUtils
 * channel id. Sound and vibration use an inverted flag: an empty string means enabled and "1"
 * means disabled. Do-not-disturb stores "1" when it is on. getChannel combines both flags with the
 * quiet-hours check, and getSoundFile supplies the tone that JPushUtils plays.
 */
package com.velvoto.titan.jpush;

import android.media.RingtoneManager;
import android.text.TextUtils;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.utils.DateUtil;
import com.velvoto.titan.utils.SPUtils;

public class NotificationStatusModel {
    //震动保存key
    public static String VIBRAT_KEY = "vibrat_key";
    //声音保存key
    public static String SOUND_KEY = "sound_key";
    //声音文件保存key
    public static String SOUND_FILE_KEY = "sound_file_key";
    //免打扰保存key
    public static String UNDSITURB_KEY = "undsiturb_key";

    //默认声音
    public static String DEFAULT_SOUND = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString();
/**
 * Built from the package name when the class loads, so TTApp.c() must already be set before this
 * class is first used.
 */
public static String SHAOSHENG_SOUND = "android.resource://"+TTApp.c().getPackageName()+"/raw/notify_ring";

    /**
     * Quiet hours override everything and give MUTE_CHANNEL. Otherwise, vibration stored as "1"
     * with sound empty gives ONLY_SOUND_DEFAULT_CHANNEL, and both empty gives ALL_DEFULT_CHANNEL.
     * getOneUrl must not return null, because equals is called on its results.
     */
    public String getChannel() {
        String vibrat = SPUtils.getInstance().getOneUrl(VIBRAT_KEY);
        String sound = SPUtils.getInstance().getOneUrl(SOUND_KEY);
        if(isUndisturb()){
            return JPushUtils.MUTE_CHANNEL;
        }else {
            if (vibrat.equals("") && sound.equals("")) {//默认全都可以
                return JPushUtils.ALL_DEFULT_CHANNEL;
            } else if (!vibrat.equals("") && sound.equals("")) {//可以声音
                return JPushUtils.ONLY_SOUND_DEFAULT_CHANNEL;
            } else if (vibrat.equals("") && !sound.equals("")) {//可以震动
                return JPushUtils.ONLY_VIBRAT_CHANNEL;
            } else if (!vibrat.equals("") && !sound.equals("")) {//全都不可以
                return JPushUtils.MUTE_CHANNEL;
            }
        }
        return JPushUtils.ALL_DEFULT_CHANNEL;
    }

    /**
     * 是否在设置了免打扰的时间段
     *
     * @return
     */
    public boolean isUndisturb() {
        boolean undisturb = getUndisturb();
        int nowHour = DateUtil.getHour();
        // True only when do-not-disturb is saved as on and the current hour falls outside 7 to 23.
        // For example, hour 3 gives true and hour 7 gives false.
        return undisturb && (nowHour > 23 || nowHour < 7);
    }

    /**
     * Enabling writes an empty string and disabling writes "1", which matches the test in
     * getEnableSound and getChannel.
     */
    public void setEnableSound(boolean enable) {
        if (enable) {
            SPUtils.getInstance().setOneUrl("", SOUND_KEY);
        } else {
            SPUtils.getInstance().setOneUrl("1", SOUND_KEY);
        }
    }

    public boolean getEnableSound() {
        return SPUtils.getInstance().getOneUrl(SOUND_KEY).equals("");
    }

    public void setEnableVibrat(boolean enable) {
        if (enable) {
            SPUtils.getInstance().setOneUrl("", VIBRAT_KEY);
        } else {
            SPUtils.getInstance().setOneUrl("1", VIBRAT_KEY);
        }
    }

    public boolean getEnableVibrat() {
        return SPUtils.getInstance().getOneUrl(VIBRAT_KEY).equals("");
    }

    public void setSoundFile(String soundFile) {
        SPUtils.getInstance().setOneUrl(soundFile, SOUND_FILE_KEY);
    }

    /**
     * An unset or empty value falls back to the system default notification ringtone URI, so
     * callers never receive an empty string.
     */
    public String getSoundFile() {
        String oneUrl = SPUtils.getInstance().getOneUrl(SOUND_FILE_KEY);
        if(TextUtils.isEmpty(oneUrl)){
            return NotificationStatusModel.DEFAULT_SOUND;
        }
        return oneUrl;
    }

    public boolean getUndisturb() {
        return !SPUtils.getInstance().getOneUrl(UNDSITURB_KEY).equals("");
    }

    public void setUndisturb(boolean enable) {
        if (enable) {
            SPUtils.getInstance().setOneUrl("1", UNDSITURB_KEY);
        } else {
            SPUtils.getInstance().setOneUrl("", UNDSITURB_KEY);
        }
    }
}

/*
 * Sets up JPush and posts the app's own push notifications. init registers the JPush SDK with a
 * default builder and creates the notification channels. showNotification asks
 * NotificationStatusModel for the channel and sound file that match the saved preferences, then
 * builds a notification whose tap broadcasts JPush's opened action to MyReceiver with the push
 * bundle. setNotificationAttr applies the sound and vibration defaults, and SoundHelper plays the
 * sound itself except on the mute and vibrate-only channels. TTApp.c() is the context for every
 * call.
 */
package com.velvoto.titan.jpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.tools.SoundHelper;

import java.util.HashSet;

public class JPushUtils {

    /**
     * Channel ids, also used as the visible channel names. NotificationStatusModel.getChannel
     * returns one of the first four, and showNotification and setNotificationAttr branch on them
     * by string equality.
     */
    public static String ONLY_SOUND_DEFAULT_CHANNEL = "only_sound_default_channel";
    public static String ALL_DEFULT_CHANNEL = "all_defult_channel";
    public static String ONLY_VIBRAT_CHANNEL = "only_vibrat_channel";
    public static String MUTE_CHANNEL = "mute_channel";
    public static String UNDISTURB_CHANNEL = "UNDISTURB_CHANNEL";

    /**
     * Fetched once in the constructor and used only by createChannel; showNotification looks up
     * its own manager.
     */
    private final NotificationManager notificationManager;

    /**
     * TTApp.c() must be non-null by the first getInstance call, because the constructor calls
     * getSystemService on it.
     */
    private JPushUtils() {
        notificationManager = (NotificationManager) TTApp.c().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    //线程安全的单例
    private static class LazyHolder {
        /**
         * The JVM initialises this holder only when getInstance first reads it, so the instance is
         * created lazily and exactly once.
         */
        private static final JPushUtils instance = new JPushUtils();
    }

    public static JPushUtils getInstance() {
        return JPushUtils.LazyHolder.instance;
    }

    /**
     * Returns early when there is no application context. Otherwise it limits JPush to its latest
     * 10 notifications and registers the builder as both builder id 1 and the default. Channel
     * creation comes last.
     */
    public void init() {
        if (TTApp.c() == null)
            return;

        JPushInterface.init(TTApp.c());
        JPushInterface.setLatestNotificationNumber(TTApp.c(), 10);
        JPushInterface.setDebugMode(false);
        JPushInterface.setPushTime(TTApp.c(), new HashSet<Integer>(), 0, 0);

        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(TTApp.c());
        builder.statusBarDrawable = R.mipmap.tt_plus_logo_144;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;  //设置为点击后自动消失
        builder.notificationDefaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;  //设置为震动、呼吸灯闪烁

        JPushInterface.setPushNotificationBuilder(1, builder);
        JPushInterface.setDefaultPushNotificationBuilder(builder);
        createChannel();
    }

    /**
     * Toggles JPush delivery: true resumes the push service and false stops it.
     */
    public void changePush(Context context, boolean enable) {
        if (enable) {
            JPushInterface.resumePush(context);
        } else {
            JPushInterface.stopPush(context);
        }
    }

    /**
     * 获取 Registration Id
     *
     * @return Registration Id
     */
    public String getRegistrationId() {
        return JPushInterface.getRegistrationID(TTApp.c());
    }

    /**
     * 创建通知渠道
     */
    private void createChannel() {
        // Channels exist only from Android O onward; on older releases this method does nothing.
        // Each channel is created only if its id is not yet registered, so calling init again is
        // harmless. The system fixes a channel's sound and vibration once it is created, so
        // changing these settings here has no effect on existing installs. All four channels are
        // high importance, with lights on and no channel sound; only vibration differs between
        // them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //仅声音
            if (notificationManager.getNotificationChannel(ONLY_SOUND_DEFAULT_CHANNEL) == null) {
                NotificationChannel mChannel = new NotificationChannel(ONLY_SOUND_DEFAULT_CHANNEL,
                        ONLY_SOUND_DEFAULT_CHANNEL, NotificationManager.IMPORTANCE_HIGH);
                mChannel.enableVibration(false);
                mChannel.enableLights(true);
                mChannel.setSound(null, null);
                notificationManager.createNotificationChannel(mChannel);
            }

            //声音、震动
            if (notificationManager.getNotificationChannel(ALL_DEFULT_CHANNEL) == null) {
                NotificationChannel mChannel = new NotificationChannel(ALL_DEFULT_CHANNEL,
                        ALL_DEFULT_CHANNEL, NotificationManager.IMPORTANCE_HIGH);
                mChannel.enableVibration(true);
                mChannel.enableLights(true);
                mChannel.setSound(null, null);
                notificationManager.createNotificationChannel(mChannel);
            }

            //仅振动
            if (notificationManager.getNotificationChannel(ONLY_VIBRAT_CHANNEL) == null) {
                NotificationChannel mChannel = new NotificationChannel(ONLY_VIBRAT_CHANNEL,
                        ONLY_VIBRAT_CHANNEL, NotificationManager.IMPORTANCE_HIGH);
                mChannel.enableVibration(true);
                mChannel.enableLights(true);
                mChannel.setSound(null, null);
                notificationManager.createNotificationChannel(mChannel);
            }

            //静音
            if (notificationManager.getNotificationChannel(MUTE_CHANNEL) == null) {
                NotificationChannel mChannel = new NotificationChannel(MUTE_CHANNEL,
                        MUTE_CHANNEL, NotificationManager.IMPORTANCE_HIGH);
                mChannel.enableVibration(false);
                mChannel.enableLights(true);
                mChannel.setSound(null, null);

                notificationManager.createNotificationChannel(mChannel);
            }
        }
    }

    public void showNotification(Bundle bundle) {
        // A null bundle is rejected before any work is done.
        if (bundle == null) return;
        NotificationStatusModel statusModel = new NotificationStatusModel();

        NotificationManager notificationManager = (NotificationManager) TTApp.c().getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder notificationBuilder = null;
        // The current time narrowed to int keeps the low 32 bits and may be negative. Each call
        // therefore normally posts a separate notification rather than replacing the previous one.
        int id = (int) System.currentTimeMillis();
        // The builder is created only on Android O and later, so on older releases nothing is
        // posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//当系统是8.0及以上时需要给渠道
            notificationBuilder = new NotificationCompat.Builder(TTApp.c(), statusModel.getChannel());
        }

        if (notificationBuilder != null) {
            notificationBuilder.setSmallIcon(R.mipmap.tt_plus_logo_144);
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(TTApp.c().getResources(), R.mipmap.tt_plus_logo_144));
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setOngoing(false);
            notificationBuilder.setShowWhen(false);
            notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
            // Tapping the notification sends JPush's opened action explicitly to MyReceiver. The
            // intent carries the whole push bundle, so the receiver sees the same extras JPush
            // delivered.
            Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
            intent.setClass(TTApp.c(), MyReceiver.class);

            if (bundle == null) {
                notificationBuilder.setContentText("测试标题");
                notificationBuilder.setContentTitle("测试内容");
            } else {
                // The text comes from EXTRA_MESSAGE and the title from EXTRA_TITLE; a missing key
                // leaves that field null.
                notificationBuilder.setContentText(bundle.getString(JPushInterface.EXTRA_MESSAGE));
                notificationBuilder.setContentTitle(bundle.getString(JPushInterface.EXTRA_TITLE));
                //设置点击事件
                intent.putExtras(bundle);
                // The request code is 0 to 9999, taken from getCurrentInt. With
                // FLAG_UPDATE_CURRENT, two notifications whose codes match share one
                // PendingIntent, and the later extras replace the earlier ones.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(TTApp.c(), getCurrentInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT);//PendingIntent里面用的getBroadcast
                notificationBuilder.setContentIntent(pendingIntent);
            }

            // On Android O and later, the channel's own settings take precedence over these
            // per-notification values.
            setNotificationAttr(notificationBuilder, statusModel.getChannel(), statusModel.getSoundFile());

            notificationManager.notify(id, notificationBuilder.build());
            // Every channel was created without sound, so the saved tone, or the system default,
            // is played here. This happens only for the all-defaults and sound-only channels.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !TextUtils.equals(statusModel.getChannel(), MUTE_CHANNEL) && !TextUtils.equals(statusModel.getChannel(), ONLY_VIBRAT_CHANNEL)) {
                //8.0以上手动播放提示音
                SoundHelper.get().startAlarm(TTApp.c(), Uri.parse(statusModel.getSoundFile()));
            }
        }
    }

    // 时间戳
    private int getCurrentInt() {
        // Example: a clock string ending in ...85678 keeps its last four characters, "5678", which
        // parse to 5678. The value repeats every 10,000 ms.
        String str = System.currentTimeMillis() + "";
        str = str.substring(str.length() - 4);
        return Integer.parseInt(str);
    }

    /**
     * 设置声音、震动属性
     *
     * @param notificationBuilder
     */
    private void setNotificationAttr(NotificationCompat.Builder notificationBuilder, String channel, String soundFile) {
        // Sound is set only for the all-defaults and sound-only channels, and vibration only for
        // the all-defaults and vibrate-only channels. Lights are set in every matched case. Any
        // other channel string leaves the builder unchanged. Uri.parse needs a non-null soundFile;
        // getSoundFile falls back to a default.
        if (TextUtils.equals(channel, JPushUtils.ALL_DEFULT_CHANNEL)) {
            notificationBuilder.setSound(Uri.parse(soundFile));
            notificationBuilder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE);
        } else if (TextUtils.equals(channel, JPushUtils.ONLY_SOUND_DEFAULT_CHANNEL)) {
            notificationBuilder.setSound(Uri.parse(soundFile));
            notificationBuilder.setDefaults(Notification.DEFAULT_LIGHTS);
        } else if (TextUtils.equals(channel, JPushUtils.ONLY_VIBRAT_CHANNEL)) {
            notificationBuilder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE);
        } else if (TextUtils.equals(channel, JPushUtils.MUTE_CHANNEL)) {
            notificationBuilder.setDefaults(Notification.DEFAULT_LIGHTS);
        }
    }

    /**
     * Reports whether the user allows notifications for the app as a whole, independent of JPush
     * or the channel settings.
     */
    public boolean isNotificationEnabled(Context context) {
        NotificationManagerCompat notification = NotificationManagerCompat.from(context);
        return notification.areNotificationsEnabled();
    }
}

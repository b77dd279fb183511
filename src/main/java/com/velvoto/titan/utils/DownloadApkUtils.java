/*
 * Asks the server whether a newer package exists, then prompts for it or downloads it silently,
 * verifies the file by MD5 and opens the system installer, while a second request updates the
 * stored user-agreement versions. checkVersion resolves the init entity, posts device and build
 * details to the version-check URL and passes a "success" reply to checkUpdateApk, which stores
 * the offered version and picks the dialog path (CommonUpdate) or the Wi-Fi-only silent path
 * (ForceUpdate). Both paths end in downloadApk, which feeds a progress notification, retries once
 * on a hash mismatch and installs. State lives in static fields and in the app-wide isForceUpdate
 * and isInstallApp flags, so checkVersion must run first to set isFromSetting for every later
 * step. progressLog reports each stage to the server.
 */
package com.velvoto.titan.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.SettingActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.CheckVersion;
import com.velvoto.titan.bean.CheckVersionResult;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.UserAgreementMutilResponsBean;
import com.velvoto.titan.constants.Constants;
import com.velvoto.titan.fragment.UserFragment;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.CommonRepo;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.mvvm.util.GsonUtils;
import com.velvoto.titan.mvvm.util.InstallAppDecorDialog;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.view.ComfirmDialog;
import com.umeng.analytics.AnalyticsConfig;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

public class DownloadApkUtils {

    /**
     * Created by initNotification on Android O and above, with id "1".
     */
    private static NotificationChannel channel;
    /**
     * Written by initNotification and read by the progress callback, so a download that shows
     * progress needs initNotification to have run first.
     */
    private static NotificationCompat.Builder builder;
    private static Notification notification;
    /**
     * Holds the dialog most recently built; the listeners dismiss through this field, not through
     * a captured reference.
     */
    private static ComfirmDialog updateDialog;
    /**
     * Assigned only in initNotification; progress and completed both check it for null because a
     * forced automatic download skips initNotification.
     */
    private static NotificationManager notificationManager;
    /**
     * Changed only by a left click in CommonUpdateApk during an automatic check; right clicks save
     * whatever value it currently holds.
     */
    private static boolean isCheck; //标记是否勾选复选框  默认是false
    /**
     * Set after the first re-download that follows an MD5 mismatch; nothing in this class clears
     * it, so each process gets at most one retry.
     */
    private static boolean isSecend;
    /**
     * Copied from checkVersion; when true, an update always takes the dialog path, always gets a
     * notification and ignores the saved "don't remind" tick.
     */
    private static boolean isFromSetting;
    /**
     * Reset to 1 here and in progressLog before it is sent as pkgType or sourcePkgType.
     */
    private static int pkgType; //包类型
    /**
     * 是否从设置界面或者填写账号界面进行检测版本（true从设置界面和填写账号界面进行检测版本）
     */
    public static void checkVersion(final Activity context, boolean isFromsetting) {
        //检测版本
        isFromSetting = isFromsetting;
        pkgType = 1;
        try {
            // Both requests below need the URL set from the init entity, so they only go out once
            // it loads; if it fails, nothing happens.
            TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {

                @Override
                public void success(RequestUrl entity) {
                    String checkVerNionUrl = entity.getPkg().getUrls().getPkg_version_check();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("deviceName", PhoneInfoUtils.getDeviceName());
                    map.put("deviceImei", PhoneInfoUtils.getDeviceImei(TTApp.c()));
                    map.put("deviceVersion", PhoneInfoUtils.getDeviceVersion());
                    map.put("chnlCode", "hua_wei");
                    // 175 and "1.11.7" identify the running build; 175 is also what gets stored
                    // when no update is offered.
                    map.put("pkgSn", 175 + "");
                    map.put("pkgVersion", "1.11.7");
                    map.put("pkgType", pkgType + "");
                    map.put("userId", SPUtils.getInstance().getUid());
                    // The version check and the agreement check are separate requests; the update
                    // flow continues only on a reply whose type is "success".
                    NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getPkg().getBase(), checkVerNionUrl,map, new RequestUrlCallback<String>() {

                        @Override
                        public void success(String response) {
                            CheckVersion checkVersion = JsonParserUtils.parserCheckVersion(response);
                            if ("success".equals(checkVersion.getType())) {
                                checkUpdateApk(context, checkVersion);
                            }
                        }

                        @Override
                        public void failed() {

                        }
                    });
                    // Sends the two agreement codes as "code" pairs; MAIN_SHOW_GUDIE is posted to
                    // MainActivity whether this succeeds or fails.
                    NetworkUtils.getInstance().post(entity.getApp().getBase(), entity.getApp().getUrls().getAgreement_check(), new RequestUrlCallback<String>() {
                        @Override
                        public void failed() {
                            EventPost.post(EventType.MAIN_SHOW_GUDIE,MainActivity.class);
                        }

                        @Override
                        public void success(String response) {
                           UserAgreementMutilResponsBean userAgreementMutilResponsBean = GsonUtils.INSTANCE.getINSTANCE().fromJson(response,UserAgreementMutilResponsBean.class);
                           if(userAgreementMutilResponsBean.getCode() == 200){
                               if(userAgreementMutilResponsBean.getContent().getAgreements() != null){
                                   for(UserAgreementMutilResponsBean.ContentBean.AgreementsBean itemBena : userAgreementMutilResponsBean.getContent().getAgreements()){
                                       // -1 is treated as "never stored". For example, stored 2
                                       // and server version 3 turns the agreement prompt on, while
                                       // stored -1 only records version 3 and shows no prompt.
                                       int old_version =  SPUtils.getInstance().getSpInt(itemBena.getCode());
                                       if(old_version == -1){
                                           SPUtils.getInstance().setSpInt(itemBena.getCode(),itemBena.getVer());
                                       }else if(old_version < itemBena.getVer()){
                                           SPUtils.getInstance().changeShowUserAgreement(true);
                                       }
                                       // The stored version is always overwritten, so the same
                                       // version never triggers the prompt twice.
                                       SPUtils.getInstance().setSpInt(itemBena.getCode(),itemBena.getVer());
                                   }
                               }
                           }
                            EventPost.post(EventType.MAIN_SHOW_GUDIE,MainActivity.class);
                        }
                    }, "code", Constants.USER_AGREEMENT_CODE,"code",Constants.USER_PRIVATE_CODE );

                }

                @Override
                public void failed() {

                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while calling getInitEntity reach here; they are printed and
            // ignored.
            e.printStackTrace();
        }
    }

    private static void checkUpdateApk(final Context context, CheckVersion checkVersion) {

        // When an agreement prompt is pending, no update dialog or download is started for this
        // check.
        if(SPUtils.getInstance().showUserAgreement()){
            return;
        }
        //更新信息
        final CheckVersionResult content = checkVersion.getContent();
        //retcode为1表示有新版本
        if (1 == content.getRetcode()) {

            //存储更新信息
            String upgradePkgVersion = content.getUpgradePkgVersion();
            //如果更新的版本不相同，则isCheck赋值false（不勾选）
            if (SPUtils.getInstance().getNewVersionCode()!= content.getUpgradePkgSn()){
                // A different offered sn clears the "don't remind" tick, so a newer package
                // prompts again. For example, stored 176 and offered 177 resets it.
                SPUtils.getInstance().saveIsCheck(false);
            }
            SPUtils.getInstance().saveNewVersion(upgradePkgVersion);
            SPUtils.getInstance().saveVersionCode(content.getUpgradePkgSn());

            // With channel "x" and version "1.12.0" the name is "update_x_1.12.0.apk"; downloadApk
            // and completed rebuild the path from this name.
            final String fileName = "update_" + AnalyticsConfig.getChannel(TTApp.c()) + "_" + upgradePkgVersion + ".apk";
            //upgradeType为1时是普通更新
            if (1 == content.getUpgradeType() || isFromSetting) {
                CommonUpdate(context, fileName, content);
            } else {
                //添加全局更新标记
                TTApp.getApp().isForceUpdate = true;
                ForceUpdate(context, fileName, content);
            }
        } else {
            //没有更新，保存当前版本信息
            SPUtils.getInstance().saveNewVersion(content.getUpgradePkgVersion());
            // When no update is offered, the running build's sn is stored as the newest.
            SPUtils.getInstance().saveVersionCode(175);
        }
    }

    /**
     * 更新方法
     */
    private static void CommonUpdate(Context context, String fileName, CheckVersionResult content) {
        // Without the saved tick the dialog always shows; with it, only a settings-initiated check
        // shows it.
        if ((!SPUtils.getInstance().getIsCheck())) {
            CommonUpdateApk(context, fileName, content);
        } else {
            //如果勾选不在提示的话，只有从设置界面点击检测版本才会生效
            if(isFromSetting){
                CommonUpdateApk(context, fileName, content);
            }

        }
        // REFRESH is posted even when no dialog appears, so the settings and user screens can
        // re-read the stored version.
        EventPost.post(EventType.REFRESH, SettingActivity.class, UserFragment.class);
    }


    /**
     * 强制更新方法
     */
    private static void ForceUpdate(Context context, String fileName, CheckVersionResult content) {
        //强制更新，仅在WiFi下自动下载
        if (CommonUtils.isWifiConnected(context)) {
            // Reached only on Wi-Fi. Without mounted external storage a toast is shown instead;
            // without Wi-Fi nothing happens until the next check.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                downloadApk(context, fileName, content);
                //更新日志
                progressLog("开始下载", 3, content);
            } else {
                Toast.makeText(context, "SD卡不可用，请插入SD卡", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 强制更新dialog
     */
    private static void FocusUpdateApk(final Context context, final String fileName, final CheckVersionResult checkData) {
        // The left button only dismisses; the right button starts the download and its start log,
        // then saves the static isCheck.
        updateDialog = new ComfirmDialog(context, new ComfirmDialog.ComfirmListener() {
            @Override
            public void onClickLeft(boolean isChecked) {
                updateDialog.dismiss();
            }

            @Override
            public void onClickRight(boolean isChecked) {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    downloadApk(context, fileName, checkData);
                    //更新日志
                    progressLog("开始下载", 3, checkData);
                } else {
                    Toast.makeText(context, "SD卡不可用，请插入SD卡", Toast.LENGTH_SHORT).show();
                }

                // Saves the static isCheck, not the isChecked argument of this click.
                SPUtils.getInstance().saveIsCheck(isCheck);
            }
        });
        updateDialog.setTitle(checkData.getRetmsg());
        updateDialog.setContent(checkData.getUpgradeText());
        updateDialog.setSingle(false);
        updateDialog.setLeftBtn("以后再说");
        updateDialog.setRightBtn("立即更新");
        updateDialog.show();
    }

    /**
     * 普通更新dialog
     */
    private static void CommonUpdateApk(final Context context, final String fileName, final CheckVersionResult checkData) {
        //没有强制更新
            updateDialog = new ComfirmDialog(context, new ComfirmDialog.ComfirmListener() {
                @Override
                public void onClickLeft(boolean isChecked) {
                    //日志记录
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.UPDATEREMINDER_CLOSE, LogValueFactory.createUpdateremindOperateValue("1.11.7", checkData.getUpgradePkgVersion()));
                    // Every close is logged as UPDATEREMINDER_CLOSE; closing with the box ticked
                    // also logs UPDATEREMINDER_NOTIPS.
                    if (isChecked) {
                        LogModel.getInstance().putLogToDb(context, LogIdEnum.UPDATEREMINDER_NOTIPS,LogValueFactory.createUpdateremindOperateValue("1.11.7", checkData.getUpgradePkgVersion()));
                    }
                    updateDialog.dismiss();
                    // The tick is remembered only for automatic checks; closing the dialog from
                    // settings leaves the saved flag unchanged.
                    if (!isFromSetting) {
                        isCheck = isChecked;
                        //勾选后保存状态
                        SPUtils.getInstance().saveIsCheck(isCheck);
                    }
                }

                @Override
                public void onClickRight(boolean isChecked) {
                    //日志记录
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.UPDATEREMINDER_CONFIRM, LogValueFactory.createUpdateremindOperateValue("1.11.7", checkData.getUpgradePkgVersion()));
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        downloadApk(context, fileName, checkData);
                        //更新日志
                        progressLog("开始下载", 3, checkData);
                    } else {
                        Toast.makeText(context, "SD卡不可用，请插入SD卡", Toast.LENGTH_SHORT).show();
                    }
                    // Saves the value from the last left click, or false if there was none.
                    SPUtils.getInstance().saveIsCheck(isCheck);
                }
            });
            updateDialog.setTitle(checkData.getRetmsg());
            updateDialog.setContent(checkData.getUpgradeText());
            updateDialog.setSingle(!isFromSetting);
            updateDialog.setLeftBtn("以后再说");
            updateDialog.setRightBtn("立即升级");
            // The cast requires an Activity context; the dialog is not attached to a window that
            // is closing.
            if (!((Activity) context).isFinishing()) {
                updateDialog.show();
            }
    }

    //下载APP

    private static void downloadApk(final Context context, final String fileName, final CheckVersionResult checkData) {

        // A notification is built for normal updates and for settings checks; a forced automatic
        // download runs without one.
        if (!TTApp.getApp().isForceUpdate || isFromSetting) {
            //创建通知栏
            initNotification(context);
        }

        //apk保存地址
        final String savePath = context.getExternalCacheDir() + File.separator + "apk" + File.separator + fileName;
        // Downloads upgradeUrl to <external cache>/apk/<fileName>; the listener handles progress,
        // verification and cleanup.
        FileDownloader.getImpl().create(checkData.getUpgradeUrl()).setPath(savePath).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {


            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                //进行中
                if (TTApp.getApp().isForceUpdate && !isFromSetting && notificationManager == null) {
                    // A forced silent download with no manager has no notification to update.
                    return;
                }
                //得到百分比
                Double age = new Double((soFarBytes + 0) * 1.0 / (totalBytes * 1.0) * 100);
                LogUtils.logE("downloadApk", age + "");
                builder.setProgress(100, age.intValue(), false);
                // Id 1 is reused so each update replaces the previous one; completed cancels the
                // same id.
                notificationManager.notify(1, builder.build());

            }

            @Override
            protected void completed(BaseDownloadTask task) {

                //下载完成
                LogUtils.logE("downloadApk", "finish");
                //更新日志
                progressLog("下载完成", 4, checkData);
                // Same path as savePath in downloadApk.
                final String savePath2 = context.getExternalCacheDir() + File.separator + "apk" + File.separator + fileName;
                try {
                    String md5 = MD5Util.getMD5(savePath2);
                    // The server MD5 must match the computed string exactly, since equals is
                    // case-sensitive.
                    if (checkData.getUpgradeMd5().equals(md5)) {
                        //如果验证正确，安装应用
                        if (TTApp.getApp().isForceUpdate && !isFromSetting) {
                            isHaveGranted((Activity) context, savePath2, checkData);
                        } else {
                            installApp((Activity) context, savePath2, checkData);
                            notificationManager.cancel(1);

                        }
                    } else {
                        //校验失败，删除文件后重新下载一次
                        if (FileUtils.isFileExists(savePath2)) {
                            FileUtils.deleteFile(savePath2);
                        }
                        // Only the first mismatch triggers a new download; later mismatches just
                        // leave the file deleted.
                        if (!isSecend) {
                            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                downloadApk(context, fileName, checkData);
                                isSecend = true;
                            } else {
                                Toast.makeText(context, "SD卡不可用，请插入SD卡", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every completion outcome, including a hash mismatch or an I/O
                    // failure while hashing.
                    if (notificationManager != null) {
                        notificationManager.cancel(1);
                    }
                    deleteChannel();
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {


            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                //下载失败
                Toast.makeText(context, "下载失败", Toast.LENGTH_LONG).show();
                deleteChannel();
            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }
        }).start();
    }

    //安装APP
    private static void installApp(final Activity activity, String apkPath, CheckVersionResult checkData) {

        // Marks that the installer was launched. If the background-process stream emits false
        // while this is still set, a "拒绝授权" log of type 5 is sent and the flag is cleared; a
        // stream error also clears it.
        TTApp.getApp().isInstallApp = true;

        CommonRepo.Companion.getInstanse().getAppBackGroudProcess().subscribe((b) -> {
            if (!b){
                if(TTApp.getApp().isInstallApp){

                    progressLog("拒绝授权",5,checkData);


                }
                TTApp.getApp().isInstallApp = false;
            }
        },(e)->{
            TTApp.getApp().isInstallApp = false;
        });

        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        File file;
        Uri dataUri;
        file = new File(apkPath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //Android 7.0 行为变更
            dataUri = FileProvider.getUriForFile(activity.getApplicationContext(), "com.velvoto" +
                    ".titan.fileprovider", file);
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.setDataAndType(dataUri, "application/vnd.android.package-archive");
        } else {
            dataUri = Uri.fromFile(file);
            installIntent.setDataAndType(dataUri, "application/vnd.android.package-archive");
        }
        activity.startActivity(installIntent);
    }

    /**
     * Does nothing below Android O or before any notification was set up.
     */
    private static void deleteChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager == null) {
                return;
            }
            notificationManager.deleteNotificationChannel("update");
        }
    }

    /**
     * Must run before any download whose progress is shown, because the progress callback uses
     * builder and notificationManager. IMPORTANCE_LOW keeps the channel silent.
     */
    public static void initNotification(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = new NotificationChannel("1", "update", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
            channel.enableLights(false);
            channel.setShowBadge(false);
            builder = new NotificationCompat.Builder(context, "1");
            builder.setChannelId("1");

        } else {
            builder = new NotificationCompat.Builder(context, "1");
        }
        builder.setSmallIcon(R.mipmap.tt_plus_logo_144);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.tt_plus_logo_144));
        // Ongoing and not auto-cancelled, so the user cannot swipe it away; completed cancels it
        // explicitly.
        builder.setAutoCancel(false);
        builder.setOngoing(true);
        builder.setShowWhen(false);
        builder.setOngoing(true);
        builder.setShowWhen(false);
        notification = builder.build();
    }

    /**
     * 日志记录
     */
    public static void progressLog(String logText, int logType, CheckVersionResult checkData) {
        // Keeps sourcePkgType equal to the pkgType sent by the version check.
        pkgType = 1;
        // Reads initEntity directly, so it must already be loaded; checkVersion's getInitEntity
        // call makes sure of this on the update path.
        String pkg_version_progress = TTApp.getApp().initEntity.getPkg().getUrls().getPkg_version_progress();

        HashMap<String, String> params = new HashMap<>();
        params.put("deviceName", PhoneInfoUtils.getDeviceName());// 	设备名称
        params.put("deviceImei", PhoneInfoUtils.getDeviceImei(TTApp.c()));
        params.put("deviceVersion", PhoneInfoUtils.getDeviceVersion());
        // target* fields describe the offered package and source* fields the running build.
        // logType is 3 at download start, 4 at completion and 5 for a refused install.
        params.put("targetChnlCode", checkData.getUpgradeChnlCode());
        params.put("targetPkgVersion", checkData.getUpgradePkgVersion());
        params.put("targetPkgType", checkData.getUpgradeType() + "");
        params.put("targetPkgSn", checkData.getUpgradePkgSn() + "");
        params.put("sourceChnlCode", "hua_wei");
        params.put("sourcePkgVersion", "1.11.7");
        params.put("sourcePkgSn", 175 + "");
        params.put("sourcePkgType", pkgType + "");
        params.put("upType", checkData.getUpgradeType() + "");
        params.put("logText", logText);
        params.put("logType", logType + "");
        params.put("userId", SPUtils.getInstance().getUid());

        // The result is ignored either way, so a failed log is simply dropped.
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getPkg().getBase(), pkg_version_progress,params, new RequestUrlCallback<String>() {
            @Override
            public void success(String response) {

            }

            @Override
            public void failed() {

            }
        });
    }

    /**
     * 检查安装权限，未授权时先弹出提示框再安装
     */
    private static void isHaveGranted(Activity activity, String savePath, CheckVersionResult checkData) {
       // If the permission is not granted, a dialog asks before installing; Cancel does nothing
       // and leaves the verified file in the cache.
       if(ActivityCompat.checkSelfPermission(TTApp.c(),Manifest.permission.INSTALL_PACKAGES) == PackageManager.PERMISSION_GRANTED){
            installApp(activity, savePath, checkData);
        }else{
           InstallAppDecorDialog installAppDecorDialog = new InstallAppDecorDialog(activity);
           installAppDecorDialog.addInstallAppDecoDialogOnclickLisitener(new InstallAppDecorDialog.InstallAppDecorDialogOnClickLisitener() {
               @Override
               public void clickSubmit() {
                   installApp(activity, savePath, checkData);
               }

               @Override
               public void clickCancel() {

               }
           });
           installAppDecorDialog.show();
       }
    }

}

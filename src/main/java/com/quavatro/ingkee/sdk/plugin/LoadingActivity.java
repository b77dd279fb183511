/*
 * Splash screen that prepares the plugin before the room opens. Each resume checks connectivity
 * and shows the no-network view until a network appears. Then it sets a background and either asks
 * before using mobile data or, on Wi-Fi, starts the loading view and a screen-image update check.
 * Loading begins once the write-storage permission is held, by handing statusHandler to
 * PluginManager.loadPlugin, and updateStatus maps PluginManager.getStatus() onto the loading view.
 * At status 5 it launches the room and finishes itself, and onDestroy calls
 * PluginManager.release().
 */
package com.quavatro.ingkee.sdk.plugin;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.quavatro.ingkee.sdk.plugin.R;
import com.quavatro.ingkee.sdk.plugin.screen.ScreenImageManager;
import com.quavatro.ingkee.sdk.plugin.entity.ScreenImageInfo;
import com.quavatro.ingkee.sdk.plugin.util.LogUtils;
import com.quavatro.ingkee.sdk.plugin.util.SystemUtils;
import com.quavatro.ingkee.sdk.plugin.util.ActivityUtils;
import com.quavatro.ingkee.sdk.plugin.view.InkeNoNetworkView;
import com.quavatro.ingkee.sdk.plugin.view.InkeSdkLoadingView;

public class LoadingActivity extends Activity {
    private static final String TAG = LoadingActivity.class.getSimpleName();
    /**
     * Static, so it is shared by every LoadingActivity in the process. Only this class can write
     * it, and no line here sets it back to false, so it stays true after the first status 0 or 2
     * update. updateProgress reads it to choose between a percentage and a text tip.
     */
    private static boolean loadingStarted = false;
    /** 背景图 */
    private ImageView backgroundView;
    /** loading */
    InkeSdkLoadingView loadingView;
    /** 无网络 */
    private InkeNoNetworkView noNetworkView;
    /** Set once the network is available and the mobile data dialog or loading has started. */
    private boolean flowStarted = false;

    /**
     * Bound to the main looper and given to PluginManager.loadPlugin, so messages posted to it are
     * handled on the UI thread whichever thread posts them.
     */
    Handler statusHandler = new LoadingHandler(this, Looper.getMainLooper());
    /** {@inheritDoc} */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d(TAG, "onCreate");
        ActivityUtils.setupWindow(this);

        // 加载布局文件 并获取布局中控件
        setContentView(R.layout.loading_activity);
        backgroundView = (ImageView) findViewById(R.id.imgbg);
        loadingView = (InkeSdkLoadingView) findViewById(R.id.loading_view);

        // 设置网络断开界面
        noNetworkView = (InkeNoNetworkView) findViewById(R.id.lay_nonetwork);
        noNetworkView.setRefreshLListener(new RefreshClickListener(this));
    }

    /**
     * Runs on every resume, so returning from settings re-checks the network until the flow has
     * started; after that the flow is not restarted.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (flowStarted) {
            return;
        }
        // 网络判断
        if (!SystemUtils.isNetworkAvailable(LoadingActivity.this)) {
            loadingView.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.VISIBLE);
        } else {
            // Set before branching because the system permission request in showLoading pauses and
            // resumes this activity; without the flag that resume would run the whole flow again.
            flowStarted = true;
            loadBackground();
            // On mobile data nothing more starts here; the dialog's listeners, each built with
            // this activity, take over.
            if (!SystemUtils.isWifiConnected(LoadingActivity.this)) {
                showMobileDataDialog();
            } else {
                showLoading();
                // The screen-image update check runs only on this Wi-Fi branch.
                ScreenImageManager.getInstance().checkUpdate();
            }
        }
    }

    /**
     * Package-visible, so other classes in this package can call it. It swaps the no-network view
     * for the spinner, then asks for the storage permission that gates loading.
     */
    final void showLoading() {
        noNetworkView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.showLoadingAnimation();
        requestStoragePermission();
    }

    private void showMobileDataDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("美女主播马上加载，此过程中会使用少许流量，是否继续？");
        builder.setPositiveButton("继续", new ContinueClickListener(this));
        builder.setNegativeButton("取消", new CancelClickListener(this));
        // Dismissing the dialog with back or an outside tap goes to DialogCancelListener, not to
        // the negative button's listener.
        builder.setOnCancelListener(new DialogCancelListener(this));
        builder.create().show();
    }

    /**
     * There are three outcomes. bg_room is used when PluginManager reports no screen image. bg is
     * used when the cached info is missing, has an empty local path or does not decode. Otherwise
     * the decoded bitmap is shown. Decoding runs synchronously on the UI thread inside onResume.
     */
    private void loadBackground() {
        if (!PluginManager.hasScreenImage()) {
            //没有网络图片地址
            backgroundView.setImageResource(R.drawable.bg_room);
        } else {
            //从缓存获取图片信息
            ScreenImageInfo screenImageInfo = ScreenImageManager.getInstance().getScreenImageInfo();
            if (screenImageInfo == null || TextUtils.isEmpty(screenImageInfo.imgLocalPath)) {
                backgroundView.setImageResource(R.drawable.bg);
            } else {
                final Bitmap bitmap = SystemUtils.decodeBitmap(screenImageInfo.imgLocalPath);
                if (bitmap == null) {
                    //图片解码失败，使用默认背景图片
                    backgroundView.setImageResource(R.drawable.bg);
                } else {
                    backgroundView.setImageBitmap(bitmap);
                }
            }
        }
    }

    /**
     * Runtime permissions exist from API 23 (M); below that the permission is granted at install,
     * so loading starts directly. Request code 1001 must match the case in
     * onRequestPermissionsResult.
     */
    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
            } else {
                startPluginLoading();
            }
        } else {
            startPluginLoading();
        }
    }

    /**
     * The application context is passed so the loader is not given this short-lived Activity as
     * its context.
     */
    private void startPluginLoading() {
        PluginManager.loadPlugin(this.getApplicationContext(), statusHandler);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1001:
                // An empty grantResults array, which the platform delivers when a request is
                // interrupted, counts as a denial. On denial only a toast appears and
                // startPluginLoading is not called.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startPluginLoading();
                } else {
                    Toast.makeText(this, "没有SD卡写入权限，我运行不了", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Reads the current stage from PluginManager.getStatus() instead of receiving it, and uses
     * progress only for stages 0 and 2. Stages -3 and -2 stop the animation and turn the tip text
     * into a retry button.
     */
    final void updateStatus(int progress) {
        int status = PluginManager.getStatus();
        LogUtils.d(TAG, "setStatus:" + status + "|" + "progress:" + progress );
        switch (status) {
            /* 安装失败 */
            case -3:
                loadingView.showFailure();
                loadingView.showTipsWithAction("安装错误", new InstallRetryClickListener(this));
                break;
            /* 下载失败 */
            case -2:
                loadingView.showFailure();
                loadingView.showTipsWithAction("下载失败", new DownloadRetryClickListener(this));
                break;
            /* 网络不可用 */
            case -1:
                loadingView.setTips("没有联网");
                break;
            /* 下载中，下载进度占总进度的80% */
            case 0:
            case 2:
                loadingStarted = true;
                // Download progress fills 0 to 80. It is capped at 100 and then scaled with
                // integer arithmetic, so 45 gives 36, 33 gives 26 and 150 gives 80.
                loadingView.setLoadingProgress(Math.min(progress, 100) * 80 / 100);
                break;
            /* 检查更新 */
            case 1:
                loadingView.setTips("检查中...");
                break;
            case 3:
                // Status 3 moves to 80, the point where download progress tops out.
                updateProgress(80);
                break;
            /* 安装成功 */
            case 4:
                updateProgress(90);
                // Plugin loading is started right after the 90 step is displayed.
                com.quavatro.ingkee.sdk.plugin.loader.PluginLoader.getInstance().load();
                break;
            /* 加载成功 */
            case 5:
                updateProgress(100);
                PluginManager.launchRoom(LoadingActivity.this);
                finish();
                // Zero animations, applied right after finish, suppress the closing transition of
                // this screen.
                overridePendingTransition(0,0);
                break;
        }
    }

    /**
     * If no status 0 or 2 update has been seen in this process, a text tip replaces the number.
     * For example, a status 4 update then reads 加载中... instead of 90 %.
     */
    private void updateProgress(int stopProgress) {
        if (loadingStarted) {
            loadingView.setLoadingProgress(stopProgress);
        } else {
            loadingView.setTips("加载中...");
        }
    }

    /** {@inheritDoc} */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destruction, including right after the room is launched at status 5.
        PluginManager.release();
    }
}

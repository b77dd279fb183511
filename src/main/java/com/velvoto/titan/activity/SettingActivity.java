/*
 * Settings screen that reads each stored preference into its control on creation and writes it
 * back when the user changes it. The push and Wi-Fi flags go to SPUtils. The sound, vibration,
 * whistle and do-not-disturb switches update a NotificationStatusModel and then trigger an upload
 * of the notification status. One listener, this activity, handles the rows, the back button and
 * the buttons of a font-size popup built on first use. Event-bus messages refresh the cache size
 * and version labels.
 */
package com.velvoto.titan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.jpush.JPushUtils;
import com.velvoto.titan.jpush.NotificationStatusModel;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DownloadApkUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.PackageUtils;
import com.velvoto.titan.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 设置: push and notification sound, font size, cache, version check, agreements, cancel account.
 * ClearCacheActivity posts NOTIFY_REFRESH here (cache size) and DownloadApkUtils posts REFRESH
 * (version).
 */
public class SettingActivity extends BaseNonPercentActivity implements View.OnClickListener {

    private LinearLayout layout_top_left;
    private TextView tv_top_logo;
    /**
     * No line in this class assigns these views; they are used right after InitViewByIdUtils.init.
     */
    private CheckBox cb_push, cb_sound, cb_vibrat, cb_whistle, cb_undisturb, cb_wifi;
    private RelativeLayout layout_font_size, layout_clear_cache, layout_check_version,
            layout_user_agreement, layout_privacy_policy, layout_cancel_account;
    private TextView tv_font_size, tv_cache_size, tv_version;
    private View v_new_version;

    /**
     * Font-size popup, built on first use and then reused; it stays null until the font row is
     * tapped.
     */
    private PopupWindow pw;
    /**
     * Holds the notification switch states that initSwitch reads and that their listeners change.
     */
    private final NotificationStatusModel statusModel = new NotificationStatusModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        try {
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_top_logo.setText("设置");
        initSwitch();
        // Shows the stored size as a label, for example 22 as 超大.
        setFontText(SPUtils.getInstance().getFontSize());
        setCacheSize();
        setVersion();
        // The cancel-account row appears only for a logged-in user; onResume repeats this check.
        layout_cancel_account.setVisibility(SPUtils.getInstance().isLogin() ? View.VISIBLE : View.GONE);

        layout_top_left.setOnClickListener(this);
        layout_font_size.setOnClickListener(this);
        layout_clear_cache.setOnClickListener(this);
        layout_check_version.setOnClickListener(this);
        layout_user_agreement.setOnClickListener(this);
        layout_privacy_policy.setOnClickListener(this);
        layout_cancel_account.setOnClickListener(this);
    }

    /**
     * Saved states are set before the listeners, so only the user's taps are written back.
     */
    private void initSwitch() {
        cb_push.setChecked(SPUtils.getInstance().getPush());
        cb_sound.setChecked(statusModel.getEnableSound());
        cb_vibrat.setChecked(statusModel.getEnableVibrat());
        cb_whistle.setChecked(NotificationStatusModel.SHAOSHENG_SOUND.equals(statusModel.getSoundFile()));
        cb_undisturb.setChecked(statusModel.getUndisturb());
        cb_wifi.setChecked(SPUtils.getInstance().getWiFi());

        // Push changes are saved locally and also passed to JPushUtils.
        cb_push.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPUtils.getInstance().savePush(isChecked);
            JPushUtils.getInstance().changePush(this, isChecked);
        });
        // Each notification switch updates the model first and then calls
        // uploadNotificationStatus.
        cb_sound.setOnCheckedChangeListener((buttonView, isChecked) -> {
            statusModel.setEnableSound(isChecked);
            NetworkUtils.getInstance().uploadNotificationStatus();
        });
        cb_vibrat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            statusModel.setEnableVibrat(isChecked);
            NetworkUtils.getInstance().uploadNotificationStatus();
        });
        cb_whistle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The whistle switch chooses between the two sound files; unchecking sets
            // DEFAULT_SOUND whatever file was set before.
            statusModel.setSoundFile(isChecked ? NotificationStatusModel.SHAOSHENG_SOUND : NotificationStatusModel.DEFAULT_SOUND);
            NetworkUtils.getInstance().uploadNotificationStatus();
        });
        cb_undisturb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            statusModel.setUndisturb(isChecked);
            NetworkUtils.getInstance().uploadNotificationStatus();
        });
        // The Wi-Fi preference is stored locally only, with no upload.
        cb_wifi.setOnCheckedChangeListener((buttonView, isChecked) -> SPUtils.getInstance().setWiFi(isChecked));
    }

    @Override
    public void onClick(View v) {
        // The popup's size buttons share this handler with the page rows, so their ids appear
        // among the cases.
        switch (v.getId()) {
            case R.id.layout_top_left:
                finish();
                break;
            case R.id.layout_font_size:
                showTextSizePopupWindow();
                break;
            case R.id.layout_clear_cache:
                startActivity(ClearCacheActivity.class);
                break;
            case R.id.layout_check_version:
                DownloadApkUtils.checkVersion(this, true);
                break;
            case R.id.layout_user_agreement:
                openAgreement(TopicAgreementActivity.USER_AGREEMENT);
                break;
            case R.id.layout_privacy_policy:
                openAgreement(TopicAgreementActivity.USER_PRIVACY_POLICY);
                break;
            case R.id.layout_cancel_account:
                login(CancelAccountActivity.class);
                break;
            // Sizes run from 16 to 24 in steps of 2. For example, the max button saves 20, shows 大
            // and closes the popup.
            case R.id.tv_min_activity_setting:
                setTextSize(16);
                break;
            case R.id.tv_mid_activity_setting:
                setTextSize(18);
                break;
            case R.id.tv_max_activity_setting:
                setTextSize(20);
                break;
            case R.id.tv_super_activity_setting:
                setTextSize(22);
                break;
            case R.id.tv_big_mac_activity_setting:
                setTextSize(24);
                break;
            case R.id.tv_cancel_activity_setting:
                // Only reachable once the popup exists, since the cancel button lives in its view.
                pw.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Both agreements open the same activity and are told apart by the show_status extra.
     */
    private void openAgreement(int showStatus) {
        Intent intent = new Intent(this, TopicAgreementActivity.class);
        intent.putExtra("show_status", showStatus);
        startActivity(intent);
    }

    private void showTextSizePopupWindow() {
        if (pw == null) {
            View view = getLayoutInflater().inflate(R.layout.popup_window_text_size_activity_setting, null);
            // The popup spans the full width and is as tall as its content.
            pw = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            view.findViewById(R.id.tv_min_activity_setting).setOnClickListener(this);
            view.findViewById(R.id.tv_mid_activity_setting).setOnClickListener(this);
            view.findViewById(R.id.tv_max_activity_setting).setOnClickListener(this);
            view.findViewById(R.id.tv_super_activity_setting).setOnClickListener(this);
            view.findViewById(R.id.tv_big_mac_activity_setting).setOnClickListener(this);
            view.findViewById(R.id.tv_cancel_activity_setting).setOnClickListener(this);
            pw.setOutsideTouchable(true);
        }
        // Anchored to the font row's window and shown at the bottom of the screen.
        pw.showAtLocation(layout_font_size, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Saves the size, updates the label, then closes the popup. pw is non-null here because only
     * popup buttons call this method.
     */
    private void setTextSize(int size) {
        SPUtils.getInstance().saveFontSize(size);
        setFontText(size);
        pw.dismiss();
    }

    private void setFontText(int size) {
        switch (size) {
            case 16:
                tv_font_size.setText("小");
                break;
            case 20:
                tv_font_size.setText("大");
                break;
            case 22:
                tv_font_size.setText("超大");
                break;
            case 24:
                tv_font_size.setText("巨无霸");
                break;
            // 18 and any unexpected stored value both show 中.
            case 18:
            default:
                tv_font_size.setText("中");
                break;
        }
    }

    private void setCacheSize() {
        // The label text comes straight from GlideUtils.getCacheSize.
        tv_cache_size.setText(GlideUtils.getCacheSize(this));
    }

    /**
     * The red dot shows while the newest version the server named differs from this one.
     */
    private void setVersion() {
        String current = PackageUtils.getVersionCode(this);
        String newest = SPUtils.getInstance().getNewVersion();
        tv_version.setText("V" + current);
        // Example: current 12 and newest 13 shows the dot; a null or empty newest, or a newest of
        // 12, hides it.
        v_new_version.setVisibility(newest == null || "".equals(newest) || current.equals(newest) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            case NOTIFY_REFRESH:
                setCacheSize();
                break;
            case REFRESH:
                setVersion();
                break;
            // Other event types are ignored here.
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every resume so the row follows a login or logout made on another screen.
        layout_cancel_account.setVisibility(SPUtils.getInstance().isLogin() ? View.VISIBLE : View.GONE);
        // Umeng page and session tracking, ended in onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so a showing popup does not outlive its activity's
        // window.
        if (pw != null && pw.isShowing()) {
            pw.dismiss();
        }
        super.onDestroy();
    }
}

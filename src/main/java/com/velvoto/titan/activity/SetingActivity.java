/*
 * Settings screen that loads the push, Wi-Fi-only and font-size preferences into its widgets,
 * writes each change back, and shows and clears the cache size. init wires the views and listeners
 * first, then fills the cache label. Clearing the cache runs SDUtils.DeleteFile on a worker thread
 * and passes it the handler; a message with what 0 then re-runs setCacheSize on the main thread.
 * The text-size popup is built once and reused, and its buttons route back through onClick.
 * Showing the popup dims the window through the shared lp alpha, and the popup's dismiss listener
 * restores it.
 */
package com.velvoto.titan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.application.TTApplication;
import com.velvoto.titan.umeng.TrackAgent;
import com.velvoto.titan.umeng.UMPushUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.PackageUtils;
import com.velvoto.titan.utils.SDUtils;
import com.velvoto.titan.utils.SharedPreferenceUtils;
import com.velvoto.titan.utils.TextUtils;
import com.fenvilor.mylibrary.utils.ToastUtils;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Description:设置
 */
public class SetingActivity extends FragmentActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	private static final String topTag = "设置";
	private final static int REQUESTCODE_TO_LOGIN = 1000;
	private static final String TAG = "SettingActivity";

	private LinearLayout backLinLay;
	private TextView tvTopLogo;
	private CheckBox cb, cb_wifi;

	private RelativeLayout layoutTextSize, layoutAboutUs, layout_clean_cache, layoutVersion;

	/**
	 * Null until the first showTextSizePopupWindow call and then reused, which is why the cancel
	 * branch checks it for null.
	 */
	private PopupWindow pw;

	/**
	 * Window attributes shared by showTextSizePopupWindow and onPopupWindowDismiss, which switch
	 * alpha between 0.3 and 1 and reapply them.
	 */
	private WindowManager.LayoutParams lp;

	private TextView tvDemo, tvVersionCode, tv_clean_cache;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seting);
		UMPushUtils.onAppStart(this);
		init();
	}

	private void init() {
		lp = getWindow().getAttributes();
		cb = (CheckBox) findViewById(R.id.cb_activity_setting);
		cb_wifi = (CheckBox) findViewById(R.id.cb_wifi);
		layoutTextSize = (RelativeLayout) findViewById(R.id.layout_text_size_activity_setting);

		layoutAboutUs = (RelativeLayout) findViewById(R.id.layout_about_us);
		layout_clean_cache = (RelativeLayout) findViewById(R.id.layout_clean_cache_activity_setting);
		layoutVersion = (RelativeLayout) findViewById(R.id.layout_version_activity_setting);

		backLinLay = (LinearLayout) findViewById(R.id.top_left_btn_header_layout);
		tvTopLogo = (TextView) findViewById(R.id.tv_top_logo_header_layout);

		tvDemo = (TextView) findViewById(R.id.tv_demo_activity_setting);
		tvVersionCode = (TextView) findViewById(R.id.tv_version_code_activity_setting);
		tv_clean_cache = (TextView) findViewById(R.id.tv_clean_cache);

		tvTopLogo.setText(topTag);
		tvVersionCode.setText(PackageUtils.getVersionCode(this));
		// The state is set before the listener is attached, so loading the initial value does not
		// call onCheckedChanged and save or toggle push again.
		cb.setChecked(UMPushUtils.isEnable(this));
		cb.setOnCheckedChangeListener(this);
		// Same order as the push box: the stored Wi-Fi flag is applied before the listener that
		// writes it back is attached.
		cb_wifi.setChecked(SharedPreferenceUtils.getWiFi());
		cb_wifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				SharedPreferenceUtils.setWiFi(isChecked);
			}
		});

		backLinLay.setOnClickListener(this);
		layoutTextSize.setOnClickListener(this);
		layout_clean_cache.setOnClickListener(this);
		layoutAboutUs.setOnClickListener(this);
		layoutVersion.setOnClickListener(this);

		// The stored size is a float, cast to int so it can match the 16 to 24 cases in
		// setFontButtonSelected; any other value still sizes the demo text but leaves its label
		// unchanged.
		float size = SharedPreferenceUtils.getInstance().getFontSize();
		setFontButtonSelected((int) size);
		// 初始化缓存大小
		setCacheSize();

		TextUtils.applyFont(findViewById(R.id.layout_group_top), TTApplication.tf_H);
		TextUtils.applyFont(findViewById(R.id.layout_group_bottom), TTApplication.tf_H);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_text_size_activity_setting:
			showTextSizePopupWindow();
			break;
		case R.id.layout_clean_cache_activity_setting:
			// Deletion runs off the main thread, and the handler is handed over so the cache label
			// can be refreshed on the main thread afterwards.
			new Thread(new Runnable() {

				@Override
				public void run() {
					SDUtils.DeleteFile(TTApplication.cacheDir.getAbsoluteFile(), handler);
				}
			}).start();
			break;

		case R.id.layout_about_us:
			Intent toAboutUsActivity = new Intent(this, AboutUsActivity.class);
			startActivity(toAboutUsActivity);
			break;
		case R.id.layout_version_activity_setting:
			// With auto popup off, the listener below decides the outcome: status 0 shows the
			// update dialog, and 1, 2 and 3 show toasts.
			UmengUpdateAgent.setUpdateAutoPopup(false);
			UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
				@Override
				public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
					switch (updateStatus) {
					case 0: // has update
						UmengUpdateAgent.showUpdateDialog(SetingActivity.this, updateInfo);
						break;
					case 1: // has no update
						ToastUtils.makeToast("当前版本已是最新", true);
						break;
					case 2: // none wifi
						ToastUtils.makeToast("没有wifi连接， 只在wifi下更新", true);
						break;
					case 3: // time out
						ToastUtils.makeToast("超时", true);
						break;
					}
				}
			});
			UmengUpdateAgent.forceUpdate(this);
			break;
		case R.id.top_left_btn_header_layout:
			finish();
			break;
		// These ids belong to the popup content view and reach onClick only because
		// showTextSizePopupWindow registers this activity on them; each one maps to a size from 16
		// to 24.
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
			if (pw != null) {
				pw.dismiss();
			}
			break;

		default:
			break;
		}
	}

	private void showTextSizePopupWindow() {
		if (pw == null) {
			// The popup is 95 percent of the display width, so a 1080 px wide screen gives 1026
			// px, and its height wraps the content.
			pw = new PopupWindow(getLayoutInflater().inflate(R.layout.popup_window_text_size_activity_setting, null), (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.95), WindowManager.LayoutParams.WRAP_CONTENT);
			pw.getContentView().findViewById(R.id.tv_min_activity_setting).setOnClickListener(this);
			pw.getContentView().findViewById(R.id.tv_mid_activity_setting).setOnClickListener(this);
			pw.getContentView().findViewById(R.id.tv_max_activity_setting).setOnClickListener(this);
			pw.getContentView().findViewById(R.id.tv_super_activity_setting).setOnClickListener(this);
			pw.getContentView().findViewById(R.id.tv_big_mac_activity_setting).setOnClickListener(this);
			pw.getContentView().findViewById(R.id.tv_cancel_activity_setting).setOnClickListener(this);

			pw.setAnimationStyle(R.style.PopupWindowAnim);
			pw.setOutsideTouchable(false);
			pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					onPopupWindowDismiss();
				}
			});
		}
		// The popup is anchored to the bottom of the window through layoutVersion, and the window
		// is then dimmed to 30 percent opacity until it is dismissed.
		pw.showAtLocation(layoutVersion, Gravity.BOTTOM, 0, 0);
		lp.alpha = 0.3f;
		getWindow().setAttributes(lp);
	}

	private void onPopupWindowDismiss() {
		lp.alpha = 1f;
		getWindow().setAttributes(lp);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Only the popup size buttons call this, so pw already exists here. Dismissing it fires the
	 * dismiss listener, which restores the window alpha.
	 */
	private void setTextSize(int size) {

		SharedPreferenceUtils.getInstance().saveFontSize(size);
		setFontButtonSelected(size);
		pw.dismiss();
	}

	/**
	 * Applies the size in sp to the demo text and labels it, so 18 shows 中 at 18 sp.
	 */
	private void setFontButtonSelected(int size) {
		tvDemo.setTextSize(size);
		switch (size) {
		case 16:
			tvDemo.setText("小");
			break;
		case 18:
			tvDemo.setText("中");
			break;
		case 20:
			tvDemo.setText("大");
			break;
		case 22:
			tvDemo.setText("超大");
			break;
		case 24:
			tvDemo.setText("巨无霸");
			break;
		default:
			break;
		}
	}

	/**
	 * Formats the recursive size of the cache directory with two decimals and the largest unit
	 * that fits: 500 gives "500.00 B", and 1536 gives 1536 / 1024 = 1.5, which shows as "1.50 KB".
	 * If an exception is thrown, the previous label stays.
	 */
	private void setCacheSize() {

		File cacheDirFile = TTApplication.cacheDir;
		LogUtils.logE(TAG, cacheDirFile.getAbsolutePath());
		// If the directory is missing, nothing is measured and the label shows zero bytes.
		if (!cacheDirFile.exists()) {

			tv_clean_cache.setText("0 B");

		} else {
			try {
				long d = SDUtils.getFileSize(cacheDirFile);

				LogUtils.logE(TAG, "d = " + d);

				DecimalFormat df = new DecimalFormat("#0.00");
				if (d < 1024) {
					tv_clean_cache.setText(df.format((double) d) + " B");
				} else if (d > 1024 && d < 1024 * 1024) {
					tv_clean_cache.setText(df.format(d / 1024.0) + " KB");
				} else if (d > 1024 * 1024 && d < 1024 * 1024 * 1024) {
					tv_clean_cache.setText(df.format(d / (1024 * 1024.0)) + " MB");
				} else {
					tv_clean_cache.setText(df.format(d / (1024 * 1024 * 1024.0)) + " GB");
				}

			} catch (Exception e) {

			}

		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		/** 友盟的设备使用统计通用接口 */
		LogUtils.logI(TAG, "这里是否是每次都要执行到的。。onResume()");
		LogUtils.logI(TAG, "getDeviceToken***" + UMPushUtils.getDeviceToken(this));
		// Paired with TrackAgent.onPause so usage statistics see each time the screen is visible.
		TrackAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		LogUtils.logI(TAG, "这里是否是每次都要执行到的。。onPause()");
		TrackAgent.onPause(this);
	}

	/**
	 * Only the push checkbox is registered with this listener. It saves the preference and then
	 * switches Umeng push to match.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SharedPreferenceUtils.getInstance().savePush(isChecked);
		UMPushUtils.changePush(this, isChecked);
	}

	/**
	 * Built in a field initializer, so it is bound to the main thread's looper and its messages
	 * run on the UI thread. A what of 0 refreshes the cache label, and any other value is ignored.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				setCacheSize();
				break;
			default:
				break;
			}
		}
	};

}

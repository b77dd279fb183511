/*
 * Shows a centered popup of four share buttons and answers each tap with a toast naming the share
 * target. getSharePopupWindow inflates the layout, wires the buttons to this object as their
 * listener, and shows the window over the given view. onClick tells the buttons apart by view id.
 * The activity passed to the constructor supplies the inflater, and the button fields are
 * reassigned on every popup.
 */
package com.velvoto.titan.utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.velvoto.titan.R;
import com.fenvilor.mylibrary.utils.ToastUtils;

/**
 * 分享的工具类.
 */
public class ShareUtils implements View.OnClickListener {

	private Activity activity;

	public ShareUtils(Activity activity) {
		this.activity = activity;
	}

	// 分享的Button
	private ImageButton imgBtnShareWechat, imgBtnShareQQZ, imgBtnShareWeibo, imgBtnShareRenRen;

	public void getSharePopupWindow(View v) {
		// The view is inflated with a null parent, so its root layout params are ignored and its
		// size comes from the WRAP_CONTENT values given to the PopupWindow.
		final View popupWindowView = LayoutInflater.from(activity).inflate(R.layout.popup_window_share, null);
		initShareBtnOnClick(popupWindowView);
		final PopupWindow popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// A background drawable together with outside touchable lets taps outside the popup
		// dismiss it; without a background, older platform levels ignore outside touches.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		// v supplies only the window; the popup is centered in that window wherever v sits.
		popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
	}

	private void initShareBtnOnClick(View view) {
		imgBtnShareWechat = (ImageButton) view.findViewById(R.id.wechat_popup_window_share);
		imgBtnShareQQZ = (ImageButton) view.findViewById(R.id.qq_popup_window_share);
		imgBtnShareWeibo = (ImageButton) view.findViewById(R.id.sina_popup_window_share);
		imgBtnShareRenRen = (ImageButton) view.findViewById(R.id.renren_popup_window_share);

		imgBtnShareWechat.setOnClickListener(this);
		imgBtnShareQQZ.setOnClickListener(this);
		imgBtnShareWeibo.setOnClickListener(this);
		imgBtnShareRenRen.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Ids other than the four share buttons match no case and do nothing. Nothing here
		// dismisses the popup, so it stays open after a tap.
		switch (v.getId()) {
			case R.id.wechat_popup_window_share:
				ToastUtils.makeToast("微信分享", true);
				break;
			case R.id.qq_popup_window_share:
				ToastUtils.makeToast("QQ空间分享", true);
				break;
			case R.id.sina_popup_window_share:
				ToastUtils.makeToast("新浪微博分享", true);
				break;
			case R.id.renren_popup_window_share:
				ToastUtils.makeToast("人人分享", true);
				break;
		}
	}

}

/*
 * Process-wide singleton that shows centered toasts through the context from TTApp.c(), with
 * fixed-message shortcuts; each call builds a new Toast and keeps only the latest in sToast.
 */
package com.velvoto.titan.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.velvoto.titan.app.TTApp;

public class ToastUtils{

	private final boolean isToastShow = true;
	private Toast sToast;

	/**
	 * The holder class is initialized on the first call, so the instance is created lazily without
	 * explicit locking.
	 */
	public static final ToastUtils getInstance() {
		return LazyHolder.instance;
	}

	private static class LazyHolder {

		private static final ToastUtils instance = new ToastUtils();
	}

	private ToastUtils(){

	}
	public void makeRequestErrorToast(){
		makeToast("请求异常,请稍后重试");
	}

	public void makeLoginToast(){
		makeToast("请登录");
	}
	public void makeToast(String text){
		makeToast(text,true);
	}

	public void makeToast(String text,boolean isShort){
		// Null or empty text is replaced by a fixed network-error message, so passing null still
		// shows a toast.
		if (TextUtils.isEmpty(text)){
			text = "当前网络不可用，请检查网络设置";
		}
		sToast = Toast.makeText(TTApp.c(), text, isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
		sToast.setGravity(Gravity.CENTER,0, 0);
		sToast.show();

	}
}

/*
 * WebChromeClient kept with an Activity. onShowFileChooser returns true, which tells the WebView
 * this client takes charge of the file-chooser request.
 */
package com.velvoto.titan.custom;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class CustomChromeWebViewClient extends WebChromeClient {
	private final Activity myActivity;

	public CustomChromeWebViewClient(Activity activity) {
		myActivity = activity;
	}

	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
		int sdkInt = Build.VERSION.SDK_INT;
		return true;
	}

	@Override
	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
	}

	private void getPic(ValueCallback<Uri[]> filePathCallback, int type) {
	}
}

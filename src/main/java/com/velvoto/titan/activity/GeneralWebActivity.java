/*
 * Shows a web page in a JavaScript-enabled WebView, taking the URL and an optional title from the
 * launching Intent's "url" and "title" extras. When no title extra is given, the page's
 * document.title is read after each page finishes loading and shown in the header.
 */
package com.velvoto.titan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventMessage;

public class GeneralWebActivity extends BaseNonPercentActivity {

	WebView webview = null;
	TextView titleView = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		String title = intent.getStringExtra("title");

		setContentView(R.layout.activity_general_web);

		webview = (WebView) findViewById(R.id.web);
		if(webview !=  null) {
			webview.getSettings().setJavaScriptEnabled(true);
			webview.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					if(title == null){
						// evaluateJavascript returns the result JSON-encoded, so a string arrives
						// wrapped in quotes; one leading and one trailing quote are stripped, e.g.
						// "\"Home\"" becomes Home.
						webview.evaluateJavascript("document.title", (value) -> {
							if(value != null) {
								if (value.startsWith("\""))
									value = value.substring(1);
								if (value.endsWith("\""))
									value = value.substring(0, value.length() - 1);
								titleView.setText(value);
							}
						});
					}

				}
			});
		}
		// Assigned before loadUrl below, so it is already set when onPageFinished reads it.
		titleView = (TextView) findViewById(R.id.tv_top_logo);
		if(url != null)
			webview.loadUrl(url);
		if(title != null)
			titleView.setText(title);
		findViewById(R.id.layout_top_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Routed through onBackPressed so the header button behaves like the system back
				// key.
				GeneralWebActivity.this.onBackPressed();
			}
		});
	}

	@Override
	protected void onNotifyThisClass(EventMessage eventMessage) {

	}
}

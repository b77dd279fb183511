/*
 * Shows an HTML5 topic page in a WebView below a white header titled with the intent's
 * "regiontitle". The top-right button opens a share popup filled from intent extras and anchored
 * to the WebView. Links open inside the same WebView, and the back key steps back through its
 * history before the screen closes.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.utils.PopupWindowUtils;
import com.fenvilor.mylibrary.utils.ToastUtils;

public class Special_2_Activity extends FragmentActivity {

    private WindowManager.LayoutParams lp;

    private WebView web_view;

    private ImageView iv_top_right;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_special_2);

        // The window attributes are kept; the share popup no longer takes them.
        lp=getWindow().getAttributes();

        findViewById(R.id.layout_header).setBackgroundColor(getResources().getColor(R.color.layout_background_top_tab_selected));
        findViewById(R.id.img_btn_top_left).setBackgroundResource(R.drawable.back_white);
        findViewById(R.id.top_left_btn_header_layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });

        iv_top_right = (ImageView) findViewById(R.id.iv_top_right_header_layout);

        iv_top_right.setImageResource(R.drawable.tag_more);
        iv_top_right.setVisibility(View.VISIBLE);
        iv_top_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                 // A new share helper is built on each tap with the title, share text, image URL
                 // and page URL from the intent, and the last two share fields are passed as null.
                 PopupWindowUtils shareUtils =new PopupWindowUtils(Special_2_Activity.this, 1);
                 shareUtils.setShareContent(getIntent().getStringExtra("regiontitle"), getIntent().getStringExtra("sharetext"),
                 getIntent().getStringExtra("imgurl"), getIntent().getStringExtra("html5path"), null, null);
                 shareUtils.getSharePopupWindow(web_view);
            }
        });

        TextView tvTopLogo=(TextView) findViewById(R.id.tv_top_logo_header_layout);
        tvTopLogo.setText(getIntent().getStringExtra("regiontitle"));
        tvTopLogo.setTextColor(getResources().getColor(R.color.white));

        web_view = (WebView) findViewById(R.id.web_view);

        web_view.loadUrl(getIntent().getStringExtra("html5path"));

        WebSettings webSettings =web_view.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // JavaScript is enabled so the page's scripts can run.
        webSettings.setJavaScriptEnabled(true);



        web_view.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                // Shows a toast for every key event offered to the client, then keeps the default
                // handling.
                ToastUtils.makeToast("hht");
                return super.shouldOverrideKeyEvent(view, event);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads the clicked URL in this same WebView and returns true, so the navigation
                // stays in the app instead of being passed on.
                view.loadUrl(url);
                return true;
            }
        });
    }





    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        // Back goes to the previous web page while the WebView has history. Once that runs out,
        // the default key handling takes over.
        if (keyCode == KeyEvent.KEYCODE_BACK && web_view.canGoBack()) {
            web_view.goBack();
            ret = true;
        } else
            ret = super.onKeyDown(keyCode, event);
        return ret;
    }

}

/*
 * Remembers the page's last request in disallowIntercept and forwards it up the parent chain, and
 * onTouchEvent sends it again on each touch down. init(Activity) and releaseActivity() only decide
 * how a request made off the UI thread reaches that thread; without an activity, the view's own
 * post() queue is used.
 */
package com.velvoto.titan.view;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * WebView whose page script may ask, through its JS bridge, that the views around it leave the
 * touches to the page (e.g. while the page handles its own horizontal swipes). Bridge calls come on
 * a background thread, so the request is applied on the UI thread; it is kept and applied again at
 * the start of every gesture, because parents forget it when a new gesture begins. A screen that
 * hosts the view hands it its activity with {@link #init(Activity)}, whose UI thread then runs the
 * page's requests, and takes it back with {@link #releaseActivity()} before it is destroyed.
 */
public class WebViewForNativeJs extends WebView {

    private boolean disallowIntercept;
    private Activity activity;

    public WebViewForNativeJs(Context context) {
        super(context);
    }

    public WebViewForNativeJs(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewForNativeJs(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void releaseActivity() {
        activity = null;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(final boolean disallow) {
        // The flag is stored before any thread hop, so the next touch down sees the new value even
        // if the forward has not run yet.
        disallowIntercept = disallow;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.requestDisallowInterceptTouchEvent(disallow);
        } else if (activity != null) {
            // WebViewForNativeJs.super skips this override, so the queued call does not store the
            // flag a second time.
            activity.runOnUiThread(() -> WebViewForNativeJs.super.requestDisallowInterceptTouchEvent(disallow));
        } else {
            post(() -> WebViewForNativeJs.super.requestDisallowInterceptTouchEvent(disallow));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the start of a gesture sends the request again, and only a request to keep the
        // touches; a stored false sends nothing.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && disallowIntercept && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }
}

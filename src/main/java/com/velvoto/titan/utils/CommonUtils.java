/*
 * Static helpers that share one piece of state, lastClickTime, which every isFastDoubleClick call
 * reads and updates; the double-click guard is therefore app-wide, not per button. The time
 * helpers compare against the current clock and leave exact date formatting to DateFormedUtils.
 * The member helpers decide by memberTypeId > 0 alone. The rest are independent conversions and
 * view setups.
 */
package com.velvoto.titan.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.titan.R;

import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * Small helpers shared by the screens: times shown relative to now, the member badge, network
 * state, double-click guard, WebView teardown and price formatting.
 */
public class CommonUtils {

    /**
     * Millisecond units for the buckets in showTimeFromNow.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Shared by every caller, so a click on one button within the interval blocks a click on
     * another.
     */
    private static long lastClickTime;

    /** Shows time as "刚刚", "n分钟前", "n小时前" within a day, else as "MM-dd HH:mm". */
    public static void showTimeFromNow(long time, TextView textView) {
        // Example: 90 minutes ago gives 5,400,000 ms, and 5,400,000 / 3,600,000 = 1 by integer
        // division, so "1小时前". A time in the future gives a negative diff and shows "刚刚".
        long diff = System.currentTimeMillis() - time;
        String text;
        if (diff < MINUTE) {
            text = "刚刚";
        } else if (diff < HOUR) {
            text = diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            text = diff / HOUR + "小时前";
        } else {
            text = DateFormedUtils.getTime_MM_dd_HH_MM(time);
        }
        textView.setText(text);
    }

    /**
     * Shows time as "今天 HH:mm" when it is today; otherwise mode 1 shows "MM-dd HH:mm" and any
     * other mode "yyyy-MM-dd HH:mm".
     */
    public static void showTodayTime(long time, TextView textView, int mode) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        // Compares calendar year and day of year, not a 24-hour window: a time at 23:59 yesterday
        // is not today, even one minute later.
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            textView.setText("今天 " + DateFormedUtils.getTime_HH_MM(time));
        } else if (mode == 1) {
            textView.setText(DateFormedUtils.getTime_MM_dd_HH_MM(time));
        } else {
            textView.setText(DateFormedUtils.getTime_YYYY_MM_DD_HH_MM(time));
        }
    }

    /** The badge of a member type (0 or less: not a member, no badge). */
    public static int memberIconId(int memberTypeId) {
        // Every positive type maps to the same badge; 0 means no image resource.
        return memberTypeId > 0 ? R.mipmap.icon_vip_g : 0;
    }

    /**
     * A member gets the badge beside the name and the name in memberColor; anyone else no badge
     * and the name in normalColor (both colour resources).
     */
    public static void showMemberIcon(int memberTypeId, ImageView memberIcon, TextView userName,
                                      int normalColor, int memberColor, Context context) {
        // Both branches set the visibility and the colour, so a reused list row never keeps the
        // previous user's badge or colour.
        if (memberTypeId > 0) {
            memberIcon.setVisibility(View.VISIBLE);
            memberIcon.setImageResource(memberIconId(memberTypeId));
            userName.setTextColor(context.getResources().getColor(memberColor));
        } else {
            memberIcon.setVisibility(View.GONE);
            userName.setTextColor(context.getResources().getColor(normalColor));
        }
    }

    /** Shows gifIcon when the image is a GIF. */
    public static void isShowGifIcon(String imgUrl, View gifIcon) {
        // The query string is cut off before the extension test: "a.GIF?w=100" becomes "a.gif" and
        // counts as a GIF, while "a.gif.png" does not.
        boolean isGif = imgUrl != null && imgUrl.toLowerCase().split("\\?")[0].endsWith(".gif");
        gifIcon.setVisibility(isGif ? View.VISIBLE : View.GONE);
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no network; a disconnected network and a
        // mobile network both give false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** A rate or count such as "45%" or "12.5" as a whole number for a progress bar (0 if none). */
    public static int getProgress(String value) {
        if (value == null) {
            return 0;
        }
        // Keeps only digits and dots: "45%" becomes 45, "12.5" rounds to 13, and text such as
        // "1.2.3" fails to parse and gives 0.
        String number = value.replaceAll("[^0-9.]", "");
        try {
            // An empty result after stripping, such as from "--", gives 0 without attempting a
            // parse.
            return number.isEmpty() ? 0 : (int) Math.round(Double.parseDouble(number));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Takes the WebView out of its parent and destroys it. */
    public static void onRemoveWebView(WebView webView, ViewGroup parent) {
        if (webView == null) {
            return;
        }
        if (parent != null) {
            // destroy is meant to be called only after the WebView has left the view hierarchy, so
            // it is removed from its parent first.
            parent.removeView(webView);
        }
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
    }

    /** True when called again within 500 ms of the last click. */
    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(500);
    }

    /** True when called again within interval ms of the last click. */
    public static boolean isFastDoubleClick(long interval) {
        // elapsedRealtime is monotonic, so changing the wall clock cannot make the guard fire or
        // miss.
        long now = SystemClock.elapsedRealtime();
        // A rejected click does not update lastClickTime: clicks at 1000 and 1300 ms give 300 <
        // 500 and return true, and a third click at 1600 is accepted because 600 ≥ 500.
        if (now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Keeps a horizontal swipe or scroll in view from being taken by the refresh layout: refresh
     * is off while view is touched, on again when the touch ends.
     */
    public static void isSwipeRefreshClash(View view, final View swipeRefresh) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Refresh is disabled only once a MOVE arrives, so a plain tap never turns it off.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        swipeRefresh.setEnabled(false);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        swipeRefresh.setEnabled(true);
                        break;
                }
                // Returning false leaves the event to the view's own handling, so its own
                // scrolling still works.
                return false;
            }
        });
    }

    /** An amount as a whole number with thousands separators. */
    public static String formatIntPrice(double price) {
        // DecimalFormat rounds half-even by default: 2.5 gives "2" and 3.5 gives "4"; 1234567.8
        // gives "1,234,568", with grouping and decimal symbols taken from the default locale.
        return new DecimalFormat("#,##0").format(price);
    }

    /** An amount with two decimals and thousands separators. */
    public static String formatDoublePrice(double price) {
        // Example: 1234.5 gives "1,234.50".
        return new DecimalFormat("#,##0.00").format(price);
    }

    /** Server text with escaped line breaks turned into real ones. */
    public static String stringDispose(String text) {
        if (text == null) {
            return "";
        }
        // A literal backslash followed by n (two characters) becomes a real line break, as do <br>
        // and <br/>; null input gives an empty string.
        return text.replace("\\n", "\n").replace("<br>", "\n").replace("<br/>", "\n");
    }
}

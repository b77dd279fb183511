/*
 * Guessing (竞猜) list screen built on MySwipeRefreshListViewActivity, which calls getInitUrl,
 * getLoadMoreUrl, parserResult and getMyAdapter to page and show items. Alongside the list it
 * keeps the user's gold balance, fetched on its own by refreshGold. The top-right avatar toggles a
 * drop-down menu leading to the user's own records, a rules popup and the rank screen. The
 * to_login flag makes onResume refresh only the balance after a login-gated screen opened through
 * the single-argument login, instead of reloading the list. Event messages refresh the balance and
 * a single item after a guess, or reload everything after a login.
 */
package com.velvoto.titan.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.GuessActivityAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.MySwipeRefreshListViewActivity;
import com.velvoto.titan.bean.CustomUrlBean;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.ImageLoaderUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.GuessInfoPopup;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.custom.CustomAdapter;
import com.fenvilor.mylibrary.network.CustomCommonCallback;
import com.fenvilor.mylibrary.utils.DensityUtils;
import com.fenvilor.mylibrary.utils.LogUtils;
import com.fenvilor.mylibrary.utils.ScreenUtils;
import com.fenvilor.mylibrary.utils.TextUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class GuessActivity extends MySwipeRefreshListViewActivity {
    public PopupWindow pwDownMenu;
    /**
     * One base URL serves both the first page and later pages; the page number is appended as a
     * query parameter.
     */
    private final String url = UrlManager.get_guess_list();
    /**
     * Last balance from refreshGold; it stays 0 until the first response arrives.
     */
    private int gold = 0;
    /**
     * Tracks whether the menu is open; it is cleared 100 ms after any dismissal, not at once.
     */
    private boolean is_show = false;
    private int screenWidth = 0;
    /**
     * Set only by the single-argument login override and cleared on the next onResume.
     */
    private boolean to_login = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached once for the popup's horizontal position.
        screenWidth = ScreenUtils.getScreenWidth(getApplicationContext());
        list_view.setDividerHeight(DensityUtils.dip2px(10));      //设置分割线高度
        list_view.setSelector(TTApp.getApp().getIsNight() ? R.color.night_color_bg : R.color.white);
        setHeaderColor(R.color.ttplus_red);
        setTopLeftImage(R.mipmap.back_white);
        setTopLogoText("竞猜", R.color.white);
        setTopRightImage(R.mipmap.user_default_icon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap builds and shows the menu; later taps use is_show to choose
                // between closing and reopening it.
                if (pwDownMenu != null) {
                    LogUtils.logE(TAG, "pwDownMenu.isShowing() = " + pwDownMenu.isShowing());
                    // Because is_show is cleared 100 ms after a dismissal, an avatar tap that
                    // lands within that window takes the dismiss branch rather than reopening the
                    // menu.
                    if (is_show) {
                        pwDownMenu.dismiss();
                        is_show = false;
                    } else {
                        showDownPopupMenu(view);
                    }
                    return;
                }
                showDownPopupMenu(view);
            }
        });
        ImageLoaderUtils.getInstance().getImageLoader().displayImage(
                SPUtils.getInstance().getHeadImgUrl(), getTopRightImg(),
                ImageLoaderUtils.getInstance().getDio_circle(R.mipmap.user_default_icon, 300));
        // Shows 0 until refreshGold replaces it.
        setTvMoneyText(0);
        setText_no_more("没有更多竞猜了~");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!to_login) {
            // Each resume not caused by a login redirect shows the spinner and reloads the whole
            // list after a 250 ms delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    layout_swipe_refresh.setRefreshing(true);
                    initData();
                }
            }, 250L);
        } else {
            // After a login-gated screen only the balance is refetched; clearing the flag makes
            // the next resume reload the list again.
            refreshGold();
            to_login = false;
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        setLayoutMoneyOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login(RechargeActivity.class);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Every full reload also refetches the balance.
        refreshGold();
    }

    @Override
    protected int getLayoutRes() {
        return 0;
    }

    private void refreshGold() {
        // The balance request carries the user id in the query; the reply is parsed by getGold and
        // displayed.
        String url = UrlManager.getJobUserListUrl() + "?userid=" + NetworkUtils.getInstance().getUserId();
        NetworkUtils.getInstance().get(url, new CustomCommonCallback() {
            @Override
            public void success(String result) {
                LogUtils.logE(TAG, "init amount result = " + result);
                gold = JsonParserUtils.getGold(result);
                setTvMoneyText(gold);
            }

            @Override
            public void error(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void cancelled(Callback.CancelledException cex) {

            }

            @Override
            public void finished() {

            }
        });
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        // Created with a null list; the base class fills it from parserResult.
        return new GuessActivityAdapter(this, null);
    }

    @Override
    protected CustomUrlBean getInitUrl() {
        // Both URLs are built from the current page value, so any difference between a first load
        // and a load-more comes from what page holds at each call.
        return new CustomUrlBean(url + "?pagenum=" + page, new HashMap<>());
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        return new CustomUrlBean(url + "?pagenum=" + page, new HashMap<>());
    }

    @Override
    protected List<TTNews> parserResult(String result) {
        return JsonParserUtils.getGuessListDatas(result);
    }

    /**
     * 获取我的金币
     */
    public int getGold() {
        LogUtils.logE(TAG, "gold = " + gold);
        return gold;
    }

    private void showDownPopupMenu(View v) {
        // The popup and its click handlers are created once and reused on later openings.
        if (pwDownMenu == null) {
            View view = getLayoutInflater().inflate(R.layout.popup_pull_down_menu_guess_activity_layout, null);
            pwDownMenu = new PopupWindow(view, DensityUtils.dip2px(100), ViewGroup.LayoutParams.WRAP_CONTENT);
            TextUtils.applyFont(view, TTApp.tf_H);
            view.findViewById(R.id.tv_my_guess).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each menu action dismisses the popup right after starting its screen or
                    // popup.
                    login(GuessRecordActivity.class, "is_me", true, "id", NetworkUtils.getInstance().getUserId());
                    pwDownMenu.dismiss();
                }
            });
            view.findViewById(R.id.tv_how_to_play).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new GuessInfoPopup(GuessActivity.this).showAtLocation(list_view, Gravity.CENTER, 0, 0);
                    pwDownMenu.dismiss();
                }
            });
            view.findViewById(R.id.tv_guess_rank).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    login(GuessRankActivity.class);
                    pwDownMenu.dismiss();
                }
            });
            pwDownMenu.setAnimationStyle(R.style.PopupWindowBettingReasonAnim);
            // A background drawable together with setOutsideTouchable lets taps outside the popup
            // dismiss it.
            pwDownMenu.setBackgroundDrawable(new BitmapDrawable());
            pwDownMenu.setOutsideTouchable(true);
            pwDownMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    list_view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            is_show = false;
                        }
                    }, 100);
                }
            });
        }
        // x is half the screen width minus 60 dp; y is the header height, minus half the gap
        // between header and button heights, plus 1.5 top bars. Example: width 1080 and 60 dp =
        // 180 px give x = 360; header 150, button 90 and top bar 72 give y = 150 − 30 + 108 = 228.
        pwDownMenu.showAtLocation(v, Gravity.TOP, screenWidth / 2 - DensityUtils.dip2px(60)
                , (int) (getHeaderHeight() - (getHeaderHeight() - getTopRightBtnHeight()) / 2 + DensityUtils.getTopBar(this) * 1.5));
        setTopRightEnable(true);
        is_show = true;
    }

    /**
     * 更新竞猜列表中的单项
     */
    private void refreshGuessItem(final int position) {
        try {
            // The lookup and cast sit inside the try, so a bad position or a null item is only
            // printed and no request is sent.
            String url = UrlManager.get_guess() + "?guessid=" + ((TTNews) adapter.getItem(position)).id;
            NetworkUtils.getInstance().get(url, new CustomCommonCallback() {
                @Override
                public void success(String result) {
                    refreshGuessItemSuccess(position, result);
                }

                @Override
                public void error(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void cancelled(Callback.CancelledException cex) {

                }

                @Override
                public void finished() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshGuessItemSuccess(int position, String result) {
        try {
            JSONObject obj = new JSONObject(result);
            // A returncode of 0 is treated as a signal to reload the whole list after logging
            // desc; a missing or nonzero returncode means the object is parsed as one item and
            // replaces the row at position.
            if (obj.has("returncode") && (obj.optInt("returncode") == 0)) {
                LogUtils.logE(TAG, "refreshGuessItemSuccess desc = " + obj.optString("desc"));
                initData();
            } else {
                TTNews ttNews = JsonParserUtils.getGuessItem(obj);
                adapter.refreshItem(position, ttNews);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void login(Class c) {
        super.login(c);
        // Only this single-argument overload sets to_login; the multi-argument login used for the
        // records screen does not.
        to_login = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A result for request code 100 refreshes the balance only when it is RESULT_OK.
            case 100:
                if (resultCode == RESULT_OK) {
                    refreshGold();
                }
                break;
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage bean) {
        switch (bean.getType()) {
            case GUESS_SUCCESS:
                refreshGold();
                // The event must carry an Integer under "position", since it is cast and unboxed
                // to pick the row to refresh.
                refreshGuessItem((int) bean.getData("position"));
                break;
            case LOGIN_SUCCESS:
            case LOGIN_FOR_PHONE_NUM:
                // After a login the list and balance are reloaded and the avatar is redrawn from
                // the stored head image URL.
                initData();
                ImageLoaderUtils.getInstance().getImageLoader().displayImage(
                        SPUtils.getInstance().getHeadImgUrl(), getTopRightImg(),
                        ImageLoaderUtils.getInstance().getDio_circle(R.mipmap.user_default_icon, 300));
                break;
        }
    }
}

/*
 * Lists one user's guess records in a swipe-refresh list run by MySwipeRefreshListViewActivity,
 * which calls the URL, adapter and parser hooks defined here. A NOTIFY_INIT event decides whose
 * records are shown by supplying is_me, id, nick_name and icon. Loading starts 250 ms after that
 * event arrives. Tapping a record in the user's own list opens GuessResultActivity with that
 * record's fields.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.GuessRecordAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.MySwipeRefreshListViewActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.CustomUrlBean;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public class GuessRecordActivity extends MySwipeRefreshListViewActivity {
    private String url = UrlManager.get_guess_query();
    /**
     * isNight is read once, when the activity is constructed, and picks the background colour in
     * onCreate.
     */
    private boolean is_me = true, isNight = TTApp.getApp().getIsNight();
    private String icon, id, nick_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list_view.setDividerHeight(DensityUtils.dip2px(10));
        layout_swipe_refresh.setBackgroundColor(getResources().getColor(isNight ? R.color.night_color_bg : R.color.color_f2f2f2));
        // When not logged in, the login screen is opened on top while this activity stays
        // underneath; a later login event reloads the list.
        if (!SPUtils.getInstance().isLogin()) {
            startActivity(RegisterOrLoginActivity.class);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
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
    protected void setListener() {
        super.setListener();
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer row and the records of other users do nothing on tap. The extras
                // passed here are the exact keys GuessResultActivity reads in its NOTIFY_INIT
                // branch.
                if (view != footer_view && is_me) {
                    TTNews news = (TTNews) adapter.getItem(position);
                    startActivity(GuessResultActivity.class,
                            "guessId", news.guessId, "choiceId", news.choiceId, "odds", news.odds, "amount", news.amount,
                            "result", news.result, "returnAmount", news.returnAmount, "createTime", news.createTime,
                            "title", news.title, "optionName", news.optionName, "icon", icon, "is_me", is_me);
                }
            }
        });
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        return new GuessRecordAdapter(this);
    }

    @Override
    protected CustomUrlBean getInitUrl() {
        // id and page are read at call time, so each request uses the user last set by NOTIFY_INIT
        // and the base class's current page number.
        return new CustomUrlBean(url + "?userid=" + id + "&pagenum=" + page, new HashMap<>());
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        // Loading more uses the same builder; only the page value read inside getInitUrl differs
        // between calls.
        return getInitUrl();
    }

    @Override
    protected List<TTNews> parserResult(String result) {
        return JsonParserUtils.getGuessRecordDatas(result);
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            // GuessResultActivity posts FINISH here before closing itself.
            case FINISH:
                finish();
                break;
            case NOTIFY_INIT:
                is_me = (boolean) message.getData("is_me");
                id = (String) message.getData("id");
                nick_name = (String) message.getData("nick_name");
                icon = (String) message.getData("icon");
                setTopLogoText(is_me ? "我的竞猜" : nick_name, R.color.black);
                // Shows the refresh spinner and starts the first fetch after a 250 ms delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layout_swipe_refresh.setRefreshing(true);
                        initData();
                    }
                }, 250);
                break;
            case LOGIN_FOR_PHONE_NUM:
            case LOGIN_SUCCESS:
                initData();
                break;
        }
    }

    @Override
    protected int getLayoutRes() {
        return 0;
    }
}

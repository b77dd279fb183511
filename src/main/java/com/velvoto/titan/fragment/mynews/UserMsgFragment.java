/*
 * Shows the user's notice list in a swipe-refresh list. The notice_list URL from the app init
 * entity is requested with a pagenum parameter, parsed by JsonParserUtils.parserNoticeList and
 * displayed with UserMsgAdapter. Tapping a row opens UserMsgDetailActivity, passing the tapped
 * TTNews under "ttNews". The host is assumed to be a MyCommentRecordActivity; it is cast when the
 * adapter is built and later used to start the detail screen.
 */
package com.velvoto.titan.fragment.mynews;

import android.os.Bundle;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.MyCommentRecordActivity;
import com.velvoto.titan.activity.UserMsgDetailActivity;
import com.velvoto.titan.adapter.UserMsgAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.MySwipeRefreshListViewFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.CustomUrlBean;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.utils.JsonParserUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserMsgFragment extends MySwipeRefreshListViewFragment {
    public static final int MY_MSG = 3;
    /**
     * Assigned in getMyAdapter, so the click listener relies on getMyAdapter having run first.
     */
    public MyCommentRecordActivity activity;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        firstInitData();
    }

    @Override
    protected void onVisibleToUser() {

    }

    @Override
    protected void onInvisibleToUser() {

    }

    @Override
    protected boolean onFirstVisibleToUser() {
        return false;
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The row selector follows night mode: the night background colour at night, white
        // otherwise.
        list_view.setSelector(TTApp.getApp().getIsNight()? R.color.night_color_bg : R.color.white);
        list_view.setOnItemClickListener((parent, view, position, id) -> {
            // The footer row and any position at or beyond the adapter count are ignored, so only
            // real items are cast to TTNews. With 10 items, position 10 is skipped.
            if (view != footer_view && position < adapter.getCount()) {
                TTNews news = (TTNews) adapter.getItem(position);
                activity.startActivity(UserMsgDetailActivity.class,"ttNews",news);
            }
        });
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        // The cast throws ClassCastException if the host activity is of any other type.
        activity = (MyCommentRecordActivity) getActivity();
        return new UserMsgAdapter(activity);
    }

    @Override
    protected void noNetworkClick() {

    }

    @Override
    protected CustomUrlBean getInitUrl() {
        Map<String,String> parameters = new HashMap<>();
        // The page number is sent as a string under the key pagenum.
        parameters.put("pagenum", page + "");
        return new CustomUrlBean(TTApp.getApp().initEntity.getApp().getUrls().getNotice_list(),parameters);
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        // Load-more reuses the first-page builder, so only the current page value changes the
        // request.
        return getInitUrl();
    }

    @Override
    protected List<TTNews> parserResult(String result) {
        return JsonParserUtils.parserNoticeList(result);
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    protected int getRootViewRes() {
        return R.layout.activity_user_msg;
    }
}

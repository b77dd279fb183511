/*
 * Shows a refreshable, pageable picture-news list from the app's configured "list pics" URL, drawn
 * by NewsListFragmentListViewAdapter in "pics" mode. The first load runs only on the first
 * onResume. Later pages send the last item's pid as "lastid". A NOTIFY_INIT event sets the header
 * title from its "name" data.
 */
package com.velvoto.titan.activity;

import com.velvoto.titan.adapter.NewsListFragmentListViewAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.MySwipeRefreshListViewActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.CustomUrlBean;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.utils.JsonParserUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public class PicsActivity extends MySwipeRefreshListViewActivity {
    /**
     * Stays true until the first onResume finishes, which limits the automatic initData to the
     * first appearance.
     */
    private boolean isFirst=true;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName()); // 统计页面
        MobclickAgent.onResume(this);
        // Later resumes keep the list that is already loaded instead of fetching again.
        if (isFirst) {
            initData();
        }
        isFirst=false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        return new NewsListFragmentListViewAdapter(this, false, "pics");
    }

    @Override
    protected CustomUrlBean getInitUrl() {
        return new CustomUrlBean(TTApp.getApp().initEntity.getApp().getUrls().getList_pics(), new HashMap<>());
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        // With an empty list there is no pid to page from, so a bean with an empty URL and no
        // parameters is returned.
        if (adapter.getLastItem() != null) {
            CustomUrlBean customUrlBean = getInitUrl();
            // The paging key is pid, not id; a last item with pid 57 sends lastid="57".
            customUrlBean.getParams().put("lastid", "" + ((TTNews) adapter.getLastItem()).pid);
            return customUrlBean;
        }
     return new CustomUrlBean("",new HashMap<>());
    }

    @Override
    protected List parserResult(String jsonStr) {
        return JsonParserUtils.getNewsListDatas(jsonStr);
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
        switch (eventMessage.getType()) {
            case NOTIFY_INIT:
                // The title text is taken as a String from the event's "name" entry.
                setTopLogoText((String) eventMessage.getData("name"));
                break;
        }
    }

    @Override
    protected int getLayoutRes() {
        return 0;
    }
}

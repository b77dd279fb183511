/*
 * Shows a vertical list of recommended matches in a fragment without pull-down refresh, using the
 * shared CommonRecomdAdapter and divider. Requests carry no user, only page size and page number,
 * and responses go through the same parserJzRecomd parser used for the followed list. Initial and
 * load-more requests share one URL builder, so the inherited page field alone selects the page.
 */
package com.velvoto.titan.fragment.guess;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.guess.CommonRecomdAdapter;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.MyNoDownRefreshRecyclerViewFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.DividerItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class JzRecomdFragment extends MyNoDownRefreshRecyclerViewFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected CustomRecyclerAdapter getMyAdapter() {
        return new CommonRecomdAdapter(activity, this);
    }

    @Override
    protected int getRootRes() {
        return R.layout.fragment_common_recycleview;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        return layoutManager;
    }

    @Override
    protected DividerItemDecoration getLayoutDivider() {
        return new DividerItemDecoration(activity, OrientationHelper.VERTICAL, R.drawable.bg_divider_recycle);
    }

    @Override
    protected String getInitUrl() {
        // Page size is fixed at 20; e.g. with page 3 the query ends in pageSize=20&pageNumber=3.
        return UrlManager.get_footOdds_findRecomendMatch() + "?" + "pageSize=" + 20 +"&pageNumber=" + page;
    }

    @Override
    protected String getLoadMoreUrl() {
        // Same URL as the initial load; the value of page at this call decides which page is
        // fetched.
        return getInitUrl();
    }

    @Override
    protected List<TTNews> parserResult(String result) {
        return JsonParserUtils.parserJzRecomd(result);
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
        switch (eventMessage.getType()) {
            case REFRESH:
                // REFRESH reloads from the initial request; other event types fall through
                // unhandled.
                initData();
                break;
        }
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        return false;
    }

    @Override
    protected void onVisibleToUser() {
    }

    @Override
    protected void onInvisibleToUser() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page analytics start and end are both keyed by the inherited TAG.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}

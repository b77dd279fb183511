/*
 * Lists the recommendation tips for one match, taking the match id from the hosting activity. The
 * base list fragment loads the single tips page that getInitUrl builds and parses it through
 * parserResult into the DetRecommAdapter. initDataSuccess then switches between the list and an
 * empty-state layout.
 */
package com.velvoto.titan.fragment;

import com.velvoto.titan.bean.CustomUrlBean;
import java.util.HashMap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.SubMenuActivity;
import com.velvoto.titan.adapter.DetRecommAdapter;
import com.velvoto.titan.base.MySwipeRefreshListViewFragment;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.JsonParserUtils;
import com.umeng.analytics.MobclickAgent;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.custom.CustomAdapter;

import java.util.List;

/**
 * 赛事详情推荐
 */
public class DetRecomFragment extends MySwipeRefreshListViewFragment {
    /**
     * Copied from the host's id_match in onActivityCreated. It is 0 until then, so getInitUrl must
     * not run earlier.
     */
    public int match_id;
    private SubMenuActivity attachActivity;
    private LinearLayout comdateNull;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setText_no_more("没有更多推荐了~");
        // The cast requires the host to be a SubMenuActivity; any other host throws
        // ClassCastException.
        attachActivity = (SubMenuActivity)getActivity();
        match_id = attachActivity.id_match;
        // Loading starts only after match_id is set, since the request address embeds it.
        firstInitData();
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
    protected int getRootViewRes() {
        return R.layout.fragment_det_recommend;
    }

    @Override
    protected void init(View root_view) {
        super.init(root_view);
        comdateNull = (LinearLayout) root_view.findViewById(R.id.ll_comdate_null);
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        return new DetRecommAdapter(activity);
    }

    @Override
    protected CustomUrlBean getInitUrl() {
        return new CustomUrlBean("http://api.sportsdata.example/ttplus/v8/match/" + match_id + "/tips/?key=YOUR_API_KEY", new HashMap<>());
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        // No load-more address, because the tips come as one page.
        return null;
    }

    @Override
    protected List<TTNews> parserResult(String result) {
        return JsonParserUtils.getDetRecommendDatas(result);
    }

    @Override
    protected void onNotifyThisClass(EventMessage bean) {

    }
    @Override
    protected void initDataSuccess() {
        super.initDataSuccess();
        // For example, a response with no tips leaves the adapter count at 0, which hides the list
        // and shows the placeholder; one or more tips do the reverse.
        layout_swipe_refresh.setVisibility(adapter.getCount() == 0 ? View.GONE : View.VISIBLE);
        comdateNull.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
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
    protected void noNetworkClick() {
        initData();
    }
}

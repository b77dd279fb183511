/*
 * Shows a paged list of recommended items for one match, built on a recycler-view base fragment
 * that provides the list, the swipe layout, the adapter field and the page counter. This class's
 * hooks supply the layout, the adapter, a vertical layout manager, the divider, the request URL
 * and the parser. initDataSuccess runs after the base class handles the reply and chooses between
 * the list and an empty panel.
 */
package com.velvoto.titan.fragment.guess;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.guess.GuessRecomdAdapter;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.MyNoDownRefreshRecyclerViewFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.DividerItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class GuessRecomFragment extends MyNoDownRefreshRecyclerViewFragment {

    private int matchId;
    private LinearLayout llGuessNull;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        matchId = arguments.getInt("match_id");
    }

    @Override
    protected int getRootRes() {
        return R.layout.fragment_guess_recom;
    }

    @Override
    protected void init(View v) {
        super.init(v);
        llGuessNull = (LinearLayout) v.findViewById(R.id.ll_guess_null);
    }

    @Override
    protected CustomRecyclerAdapter getMyAdapter() {
        return new GuessRecomdAdapter(activity,this);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        return manager;
    }

    @Override
    protected DividerItemDecoration getLayoutDivider() {
        return new DividerItemDecoration(activity,LinearLayoutManager.VERTICAL,R.drawable.bg_divider_recycle);
    }

    @Override
    protected String getInitUrl() {

        // page is read each time this runs: page 2 gives pageSize=20&pageNumber=2 after the match
        // id.
        return UrlManager.get_footOdds_findRecomendMatch()+"?matchId=" +matchId+ "&pageSize=20&pageNumber="+page;
    }

    @Override
    protected String getLoadMoreUrl() {
        // Uses the same builder as the first load, so it fetches the next page only if page has
        // already been advanced when this runs.
        return getInitUrl();
    }

    @Override
    protected List<TTNews> parserResult(String result) {
        // Uses the same parser as the results list; both return TTNews items.
        return JsonParserUtils.parserJzRecomd(result);
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
        switch (eventMessage.getType()){
            case REFRESH:
                initData();
                break;
        }

    }

    @Override
    protected void initDataSuccess(String result) {
        // super runs first so the adapter already holds the new rows when its count is checked.
        super.initDataSuccess(result);
        // A count of 0 or 1 counts as empty: the swipe layout is hidden and the empty panel shown;
        // 2 or more does the opposite.
        layout_swipe_refresh.setVisibility(adapter.getItemCount() <= 1 ? View.GONE : View.VISIBLE);
        llGuessNull.setVisibility(adapter.getItemCount() <= 1 ? View.VISIBLE : View.GONE);

    }

    @Override
    protected boolean onFirstVisibleToUser() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    protected void onVisibleToUser() {

    }

    @Override
    protected void onInvisibleToUser() {

    }
}

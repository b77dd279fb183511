/*
 * Lists one user's guess records, 20 per page from findUserGuessPage, through the
 * MyNoDownRefreshRecyclerViewFragment base with GuessRecorderAdapter, a vertical
 * LinearLayoutManager and a drawable divider. The user id comes from the arguments bundle and goes
 * into every request. After each successful load, the item count decides whether the list or the
 * ll_guess_null empty view is shown.
 */
package com.velvoto.titan.fragment.guess;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.guess.GuessRecorderAdapter;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.MyNoDownRefreshRecyclerViewFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.DividerItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class AllRecordFragment extends MyNoDownRefreshRecyclerViewFragment {

    private LinearLayout llGuessNull;
    private String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments bundle holding 'userId'; that string is
        // placed into every page request.
        userId = getArguments().getString("userId");
    }

    @Override
    protected int getRootRes() {
        return R.layout.fragment_common_nodata;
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
    protected void onNotifyThisClass(EventMessage message) {
    }

    @Override
    protected void init(View rootView) {
        super.init(rootView);
        llGuessNull = (LinearLayout) rootView.findViewById(R.id.ll_guess_null);
    }

    @Override
    protected CustomRecyclerAdapter getMyAdapter() {
        GuessRecorderAdapter adapter = new GuessRecorderAdapter(activity);
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return linearLayoutManager;
    }

    @Override
    protected DividerItemDecoration getLayoutDivider() {
        return new DividerItemDecoration(activity, 1, R.drawable.bg_divider_recycle);
    }

    @Override
    protected String getInitUrl() {
        // Example: userId 'u1' on page 3 gives '?userId=u1&pageSize=20&pageNumber=3'; load-more
        // reuses this builder with the current page.
        return UrlManager.get_footOdds_findUserGuessPage() + "?userId=" + userId + "&pageSize=20&pageNumber=" + page;
    }

    @Override
    protected String getLoadMoreUrl() {
        return getInitUrl();
    }

    @Override
    protected List<TTNews> parserResult(String result) {
        return JsonParserUtils.parserJzRecomd(result);
    }

    @Override
    protected void initDataSuccess(String result) {
        super.initDataSuccess(result);
        // An item count of 0 or 1 counts as no records: the list is hidden and ll_guess_null is
        // shown; 2 or more shows the list.
        layout_swipe_refresh.setVisibility(adapter.getItemCount() <= 1?View.GONE:View.VISIBLE);
        llGuessNull.setVisibility(adapter.getItemCount() <= 1?View.VISIBLE:View.GONE);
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

}

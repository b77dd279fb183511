/*
 * Lists one user's guess records requested with status 0, in a vertical list without pull-down
 * refresh. The user id is read from the fragment arguments in onCreate and placed in every request
 * URL along with page size 20 and the inherited page number; responses are parsed by
 * parserJzRecomd. After each load the base handler runs first, then the fragment switches between
 * the list and an empty-state layout.
 */
package com.velvoto.titan.fragment.guess;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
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

public class NotOpenRecordFragment extends MyNoDownRefreshRecyclerViewFragment {
    private LinearLayout llGuessNull;
    private String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments Bundle; the userId string is read from it
        // once here.
        userId = getArguments().getString("userId");
    }

    @Override
    protected void init(View root) {
        super.init(root);
        // Empty-state view from the fragment_common_nodata layout, toggled in initDataSuccess.
        llGuessNull = (LinearLayout) root.findViewById(R.id.ll_guess_null);
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
        switch (eventMessage.getType()) {
            case REFRESH:
                // REFRESH reloads from the first page request; other events are ignored.
                initData();
                break;
        }
    }

    @Override
    protected CustomRecyclerAdapter getMyAdapter() {
        return new GuessRecorderAdapter(activity);
    }

    @Override
    protected int getRootRes() {
        return R.layout.fragment_common_nodata;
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
        // status=0 filters the records; if the arguments held no userId, string concatenation puts
        // the text null into the query.
        return UrlManager.get_footOdds_findUserGuessPage() + "?" + "status=" + 0 + "&userId=" + userId + "&pageSize=" + 20 +"&pageNumber=" + page;
    }

    @Override
    protected String getLoadMoreUrl() {
        // Load-more reuses the same builder, so page decides which page is fetched.
        return getInitUrl();
    }

    @Override
    protected List<TTNews> parserResult(String result) {
        return JsonParserUtils.parserJzRecomd(result);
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
    protected void initDataSuccess(String result) {
        // The base handler runs first so the adapter count read below reflects the new data.
        super.initDataSuccess(result);
        // The threshold is a count of 1 or less, so a count of 1 is handled like 0 and shows
        // llGuessNull; 2 or more shows the list.
        layout_swipe_refresh.setVisibility(adapter.getItemCount() <= 1 ? View.GONE : View.VISIBLE);
        llGuessNull.setVisibility(adapter.getItemCount() <= 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page analytics start and end are keyed by the runtime class's simple name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
}

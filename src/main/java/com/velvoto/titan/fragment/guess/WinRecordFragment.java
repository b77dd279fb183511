/*
 * Lists one user's guess records, filtered with isWin=1, in a recycler view. The user id is read
 * from the fragment arguments in onCreate and placed in every request URL. Replies are parsed into
 * TTNews items for GuessRecorderAdapter. After each load, initDataSuccess shows either the list or
 * an empty-state layout, depending on the adapter's item count.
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

public class WinRecordFragment extends MyNoDownRefreshRecyclerViewFragment {

    private String userId;
    private LinearLayout llGuessNull;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments Bundle, or getArguments() returns null
        // and this line throws; a missing key leaves userId null, which string concatenation
        // writes into the URL as "null".
        userId = getArguments().getString("userId");
    }

    @Override
    protected void init(View rootView) {
        super.init(rootView);
        // Empty-state layout from fragment_common_nodata, switched on when no records came back.
        llGuessNull = rootView.findViewById(R.id.ll_guess_null);
    }

    @Override
    protected void onNotifyThisClass(EventMessage event) {
        switch (event.getType()) {
            case REFRESH:
                // A REFRESH event reloads through the base initData; other event types are
                // ignored.
                initData();
                break;
        }
    }

    @Override
    protected CustomRecyclerAdapter getMyAdapter() {
        return new GuessRecorderAdapter(activity);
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
        // Requests 20 records per page for this userId; load-more reuses this URL, so the page
        // value at call time decides which page is fetched.
        return UrlManager.get_footOdds_findUserGuessPage() + "?isWin=1&userId="
                + userId + "&pageSize=20&pageNumber=" + page;
    }

    @Override
    protected String getLoadMoreUrl() {
        return getInitUrl();
    }

    @Override
    protected List<TTNews> parserResult(String json) {
        // The reply is parsed with the same parser the recommended-matches list uses.
        return JsonParserUtils.parserJzRecomd(json);
    }

    @Override
    protected void initDataSuccess(String data) {
        // Runs after super so that the count below reflects the data just applied.
        super.initDataSuccess(data);
        // A count of 0 or 1 is treated as empty, so the list is hidden and llGuessNull is shown;
        // with 2 or more items the reverse happens.
        layout_swipe_refresh.setVisibility(adapter.getItemCount() <= 1 ? View.GONE : View.VISIBLE);
        llGuessNull.setVisibility(adapter.getItemCount() <= 1 ? View.VISIBLE : View.GONE);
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
}

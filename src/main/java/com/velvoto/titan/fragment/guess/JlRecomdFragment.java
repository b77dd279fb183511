/*
 * Shows a vertical list drawn by JlRecomdAdapter in the fragment_jl_recommend layout, inside a
 * base fragment without pull-down refresh. Both URL hooks return null, so no endpoint is supplied,
 * and parserResult ignores its input and returns twenty placeholder entries. REFRESH events rerun
 * initData, the visibility hooks do nothing, and page analytics use the class's simple name.
 */
package com.velvoto.titan.fragment.guess;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.guess.JlRecomdAdapter;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.MyNoDownRefreshRecyclerViewFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.view.DividerItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class JlRecomdFragment extends MyNoDownRefreshRecyclerViewFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected CustomRecyclerAdapter getMyAdapter() {
        return new JlRecomdAdapter(activity);
    }

    @Override
    protected int getRootRes() {
        return R.layout.fragment_jl_recommend;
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
        // Returns null here and in getLoadMoreUrl, so neither the initial nor the load-more
        // request has a URL from this class.
        return null;
    }

    @Override
    protected String getLoadMoreUrl() {
        return null;
    }

    @Override
    protected List<TTNews> parserResult(String result) {
        // placeholder items, the adapter does not read them
        List list = new ArrayList<>();
        // The list is raw so the Integer values 0 to 19 can be returned as List<TTNews>; the
        // result string is never read and the size is always 20.
        for (int i = 0; i < 20; i++) {
            list.add(i);
        }
        return list;
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
        switch (eventMessage.getType()) {
            case REFRESH:
                // Only REFRESH is handled; any other event type is ignored.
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
        // The analytics page name is the runtime class name, so a subclass would report under its
        // own name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
}

/*
 * Builds the live screen: it inflates the layout, looks up its views by id, fills a pager with
 * three list fragments and allows pull-to-refresh only while the app bar is fully expanded.
 * onCreateView runs initView first, because initTopTab and setListener read view_pager and
 * layout_appbar. The page list is kept in a field and rebuilt in place when noNetworkClick calls
 * initTopTab again. onResume and onPause report the start and end of this page to MobclickAgent,
 * under the runtime class name.
 */
package com.velvoto.titan.fragment.live;

import android.os.Bundle;
import android.support.annotation.Nullable;
import com.google.android.material.appbar.AppBarLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.velvoto.titan.R;
import com.velvoto.titan.adapter.live.LiveFragmentTopRecyclerAdapter;
import com.velvoto.titan.base.AgentFragment;
import com.velvoto.titan.fragment.LiveClassificationListFragment;
import com.umeng.analytics.MobclickAgent;
import com.velvoto.titan.base.event.EventFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.fenvilor.mylibrary.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class LiveFragment extends AgentFragment implements View.OnClickListener{
    private View root_view;
    private SwipeRefreshLayout swipe_layout;
    private AppBarLayout layout_appbar;
    private ConvenientBanner convenientBanner;
    private RecyclerView recycler_view_header;
    private RelativeLayout layout_live_more;
    private LinearLayout layout_live_group;
    private HorizontalScrollView scroll_view;
    private LinearLayout layout_tab_group;
    private CustomViewPager view_pager;

    private LiveFragmentTopRecyclerAdapter adapter_top_recycler;
    /**
     * Created on the first build and cleared, not replaced, on later builds.
     */
    private List<EventFragment> fragments;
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Kept in a field because initView looks up every child view from it.
        root_view = layoutInflater.inflate(R.layout.fragment_live, viewGroup, false);
        initView();
        initTopHead();
        initTopTab();
        setListener();
        return root_view;
    }

    private void initView(){
        swipe_layout = (SwipeRefreshLayout) root_view.findViewById(R.id.swipe_layout);
        layout_appbar = (AppBarLayout) root_view.findViewById(R.id.layout_appbar);
        convenientBanner = (ConvenientBanner) root_view.findViewById(R.id.convenientBanner);
        recycler_view_header = (RecyclerView) root_view.findViewById(R.id.recycler_view_header);
        layout_live_more = (RelativeLayout) root_view.findViewById(R.id.layout_live_more);
        layout_live_group = (LinearLayout) root_view.findViewById(R.id.layout_live_group);
        layout_tab_group = (LinearLayout) root_view.findViewById(R.id.layout_tab_group);
        scroll_view = (HorizontalScrollView) root_view.findViewById(R.id.scroll_view);
        view_pager = (CustomViewPager) root_view.findViewById(R.id.view_pager);
    }

    private void initTopHead(){

    }

    private void initTopTab(){
        setTopTabs();
        initFragments();
    }

    private void setTopTabs(){

    }

    private void initFragments(){
        // The first call creates the list; a later call, as from noNetworkClick, empties it so the
        // page count stays three and does not grow.
        if (fragments == null){
            fragments = new ArrayList<>();
        }else {
            fragments.clear();
        }
        // Each page is a new LiveClassificationListFragment instance, made by getFragment.
        for (int i = 0; i < 3; i++){
            fragments.add(getFragment());
        }
        // With three pages, a limit of 3 on each side keeps every page alive instead of letting
        // the pager destroy pages that go off screen.
        view_pager.setOffscreenPageLimit(fragments.size());
        view_pager.setAdapter(getChildFragmentManager(),fragments);
        // Returns to the first page after a rebuild.
        view_pager.setCurrentItem(0);
    }

    private EventFragment getFragment(){
        EventFragment fragment = new LiveClassificationListFragment();
        return fragment;
    }

    protected void setListener() {
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled fires many times during a drag, each time with the position of
                // the leftmost visible page, so tab selection here follows the drag and does not
                // wait for it to settle.
                setTopTabSelect(position);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Pull-to-refresh only while the app bar is fully expanded
        layout_appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when the bar is fully shown and negative as it collapses; for
                // example, after scrolling 40 pixels up it is -40, which disables refresh.
                if (verticalOffset >= 0){
                    swipe_layout.setEnabled(true);
                }else {
                    swipe_layout.setEnabled(false);
                }
            }
        });
    }

    private void setTopTabSelect(int position){

    }

    @Override
    protected void onNotifyThisClass(EventMessage bean) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the runtime class's simple name, so a subclass reports its own page name; it is
        // paired with onPageEnd in onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    protected void noNetworkClick() {
        // Retrying after a network error rebuilds all pages from scratch.
        initTopTab();
    }
}

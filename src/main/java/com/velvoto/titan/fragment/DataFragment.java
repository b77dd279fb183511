/*
 * Shows match data as one swipeable page per tour. A network request fetches the tour list, and
 * the parsed entries fill top_tab_list and titles in the same order. initFragments then builds one
 * MatchDataFragment per entry behind a tab strip. A menu arrow toggles a SelectMatchPopup that
 * lists the same tours, and picking one moves the pager and closes the popup. is_showing carries
 * the popup's open state across arrow clicks, item picks and the HIDE event, and an EXCHANGE event
 * rebuilds the pages from the current list.
 */
package com.velvoto.titan.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.base.AgentFragment;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.view.SelectMatchPopup;
import com.umeng.analytics.MobclickAgent;
import com.velvoto.titan.base.event.EventFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.fenvilor.mylibrary.utils.DensityUtils;
import com.fenvilor.mylibrary.view.CustomViewPager;
import com.fenvilor.mylibrary.view.PagerSlidingTabStrip;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 比赛数据Fragment
 */
public class DataFragment extends AgentFragment {
    private RelativeLayout layout_menu;
    private HorizontalScrollView scroll_view;
    private TextView[] tvs;
    private View[] views;
    /**
     * Tours from the last non-empty response; index i here is page i in the pager and title i in
     * titles.
     */
    private List<TTNews> top_tab_list = new ArrayList<>();
    private CustomViewPager view_pager;
    private int tab = 0;
    private PagerSlidingTabStrip tabs;
    private SelectMatchPopup smp;
    /**
     * True while the popup is open; it changes only in showOrHideSMP and on the HIDE event.
     */
    private boolean is_showing = false;
    private View layout_msg;
    private List<String> titles = new ArrayList<>();
    /**
     * Created on first use by initFragments and reused afterwards; the pager adapter keeps this
     * same list object.
     */
    private List<EventFragment> fragments;
    private ImageView iv_menu;

    @Override
    protected boolean onFirstVisibleToUser() {
        // Loads the tour list when the page first becomes visible. onActivityCreated also calls
        // initData, so two requests may run, and each success replaces the lists.
        initData();
        return false;
    }

    @Override
    protected void onVisibleToUser() {
        // Builds the popup lazily if the tours arrived before it existed. With no tours yet the
        // popup stays null, and the arrow then does nothing.
        if (smp == null) {
            if (top_tab_list != null && top_tab_list.size() > 0) {
                // Passes the pager's height at this moment, which is still 0 before layout.
                smp = new SelectMatchPopup((BaseActivity) getActivity(), view_pager.getHeight(), top_tab_list, new SelectMatchPopup.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        view_pager.setCurrentItem(position);
                        showOrHideSMP(false);
                    }
                });
            }
        }
    }

    @Override
    protected void onInvisibleToUser() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root_view = inflater.inflate(R.layout.fragment_match_data, container, false);
        // init must run before setListener, because setListener uses iv_menu, which init binds.
        init(root_view);
        setListener();
        return root_view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported under the same class simple name so the analytics
        // library can pair them.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    private void init(View root_view) {
        layout_menu = (RelativeLayout)root_view.findViewById(R.id.layout_menu);
        layout_msg = root_view.findViewById(R.id.layout_msg);
        tabs = (PagerSlidingTabStrip)root_view.findViewById(R.id.tabs);
        view_pager = (CustomViewPager)root_view.findViewById(R.id.view_pager_);
        iv_menu = (ImageView)root_view.findViewById(R.id.iv_menu);
        // The message overlay starts hidden and is shown only while the popup is open.
        layout_msg.setVisibility(View.GONE);
        tabs.setTextColorStateListResource(R.drawable.text_color_channel_item_match_selector);
        tabs.setIndicatorColorResource(R.color.color_888888);
    }

    private void setListener() {
        iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each arrow click asks for the opposite of the current state.
                showOrHideSMP(!is_showing);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
        NetworkUtils.getInstance().get("http://api.sportsdata.example/ttplus/v8/tours/all/?key=YOUR_API_KEY", new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                initDataSuccess(result);
            }

            @Override
            public void error(Call call, IOException ioException) {

            }
        });
    }

    private void initDataSuccess(String result) {
        // A null or empty parse leaves the previous tours, titles, popup and pages untouched.
        List<TTNews> list = JsonParserUtils.parseToursAll(result);
        if (list != null && list.size() > 0) {
            top_tab_list.clear();
            top_tab_list.addAll(list);
            titles.clear();
            // Titles are rebuilt in list order, so the tab label for page i is the name of tour i.
            for (TTNews ttNews : list) {
                titles.add(ttNews.utour_name);
            }
            // getActivity() is null once the fragment is detached. The popup and the pages are
            // skipped then.
            if (getActivity() != null) {
                smp = new SelectMatchPopup((BaseActivity) getActivity(), view_pager.getHeight(), top_tab_list, new SelectMatchPopup.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        view_pager.setCurrentItem(position);
                        showOrHideSMP(false);
                    }
                });
                initFragments();
            }
        }
    }

    private void initFragments() {
        // Reusing one list keeps the reference the adapter holds, but a new adapter is still set
        // below on every call.
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }
        if (top_tab_list != null && top_tab_list.size() > 0) {
            for (int i = 0; i < top_tab_list.size(); i++) {
                // Each page gets its tour's id and name, so three tours give three pages in
                // response order.
                fragments.add(new MatchDataFragment(top_tab_list.get(i).utour_id, top_tab_list.get(i).utour_name));
            }
            // Keeps up to three pages on each side of the current one alive instead of destroying
            // them.
            view_pager.setOffscreenPageLimit(3);
            view_pager.setAdapter(new MyFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles));
            // The strip is bound after the adapter is set so it reads the new count and titles.
            tabs.setViewPager(view_pager);
        }
    }

    /**
     * The branch depends on is_showing, not on show; show is only stored as the new state at the
     * end. With no popup nothing changes, including is_showing.
     */
    private void showOrHideSMP(boolean show) {
        if (smp != null) {
            if (!is_showing) {
                // Below Android 7.0 the popup drops down from the arrow. From 7.0 on it is placed
                // at a fixed offset of x 0 and y 150 dp, converted to pixels.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    smp.showAsDropDown(iv_menu);
                } else {
                    smp.showAtLocation(iv_menu, Gravity.NO_GRAVITY, 0, DensityUtils.dip2px(150f));
                }
                // While the popup is open, the tab strip is hidden, the message overlay takes its
                // place and the arrow points up.
                tabs.setVisibility(View.GONE);
                if (layout_msg != null && layout_msg.getVisibility() != View.VISIBLE) {
                    layout_msg.setVisibility(View.VISIBLE);
                }
                iv_menu.setImageDrawable(getResources().getDrawable(R.mipmap.match_data_arrow_up));
            } else {
                // Closing restores the strip, hides the overlay and turns the arrow back down.
                smp.dismiss();
                tabs.setVisibility(View.VISIBLE);
                layout_msg.setVisibility(View.GONE);
                iv_menu.setImageDrawable(getResources().getDrawable(R.mipmap.match_data_arrow_down));
            }
            is_showing = show;
        }
    }

    /**
     * Serves pages and titles from the lists it was given and gives the tab strip a custom tab
     * view that turns bold while selected.
     */
    public class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.CustomTabProvider{
        List<EventFragment> list;
        List<String> titles;

        public MyFragmentStatePagerAdapter(FragmentManager fm, List<EventFragment> list, List<String> titles) {
            super(fm);
            this.list = list;
            this.titles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Falls back to the base title when titles is null or empty. A non-empty list needs an
            // entry for every position, or get throws.
            return titles != null && titles.size() > 0 ? titles.get(position) : super.getPageTitle(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment, which the state adapter may destroy and later request
            // again.
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public View getCustomTabView(ViewGroup parent, int position) {
            // Each tab is inflated from psts_tab; the bolding below applies only when that root is
            // a TextView.
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.psts_tab, parent, false);
        }

        @Override
        public void tabSelected(View tab) {
            if (tab instanceof TextView) {
                ((TextView) tab).getPaint().setFakeBoldText(true);
            }
        }

        @Override
        public void tabUnselected(View tab) {
            if (tab instanceof TextView) {
                ((TextView) tab).getPaint().setFakeBoldText(false);
            }
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage bean) {
        // EXCHANGE rebuilds the pages from the current tours. HIDE restores the closed look even
        // when smp is null. Other types are ignored.
        switch (bean.getType()) {
            case EXCHANGE:
                initFragments();
                break;
            case HIDE:
                if (smp != null) {
                    smp.dismiss();
                }
                tabs.setVisibility(View.VISIBLE);
                layout_msg.setVisibility(View.GONE);
                iv_menu.setImageDrawable(getResources().getDrawable(R.mipmap.match_data_arrow_down));
                is_showing = false;
                break;
        }
    }

    @Override
    protected void noNetworkClick() {
        // A retry after a network failure repeats the tour request.
        initData();
    }
}

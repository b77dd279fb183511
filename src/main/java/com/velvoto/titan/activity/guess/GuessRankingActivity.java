/*
 * Shows a ranking screen where a NavigationBar and a ViewPager share one list of fragments and
 * stay in step both ways: swiping to a page highlights its tab, and tapping a tab moves the pager.
 * initView must run before initAdapterView, which uses the two views it finds. Login events are
 * passed on as a REFRESH to the ranking fragments and GuessActivity. A REFRESH that arrives here
 * is re-sent as a NOTIFY_REFRESH to the monthly ranking, carrying the same timestamp.
 */
package com.velvoto.titan.activity.guess;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.MyActivity;
import com.velvoto.titan.adapter.FragmentAdapter;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.fragment.guess.MonthRankingFragment;
import com.velvoto.titan.fragment.guess.TotalEarningFragment;
import com.velvoto.titan.fragment.guess.TreasureFragment;
import com.velvoto.titan.view.NavigationBar;
import com.umeng.analytics.MobclickAgent;

public class GuessRankingActivity extends MyActivity implements ViewPager.OnPageChangeListener,NavigationBar.NavigationBarListener {
    private NavigationBar mNavBar;
    private ViewPager mViewPager;
    private FragmentManager fm;

    @Override
    protected void beforeInitView() {
        // The title text is set in the inherited topTag field before the views are looked up.
        topTag = "排行榜";
    }

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_guess_ranking;
    }

    @Override
    protected void initView() {
        mNavBar = findViewById(R.id.fragment_guess_navbar);
        mViewPager = findViewById(R.id.fragment_guess_viewpager);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initAdapterView() {
        fm = getSupportFragmentManager();
        mNavBar.addListener(this);
        mNavBar.setCurrentIndex(0);
        // The pages come from the nav bar's own fragment list, so page index i and tab index i
        // refer to the same fragment.
        mViewPager.setAdapter(new FragmentAdapter(fm, mNavBar.getFragments()));
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void loadMore() {

    }

    @Override
    protected void onError() {

    }

    @Override
    protected void onNotifyThisClass(EventMessage msg) {
        switch (msg.getType()) {
            case LOGIN_FOR_PHONE_NUM:
            case LOGIN_SUCCESS:
            case LOGIN_FOR_WEI_XIN:
            case LOGIN_FOR_QQ:
            case LOGIN_FOR_SINA:
                // All five login outcomes lead to the same fan-out, which asks the three ranking
                // fragments and GuessActivity to refresh.
                EventPost.post(EventType.REFRESH,TotalEarningFragment.class,MonthRankingFragment.class,
                        TreasureFragment.class,GuessActivity.class);
                break;
            case REFRESH:
                // The REFRESH message must carry a "dataTime" value stored as a Long, or this cast
                // fails.
                long dataTime = (long) msg.getData("dataTime");
                // Only MonthRankingFragment is targeted, and the message is posted to the main
                // thread rather than through the plain post used above.
                EventMessage nofityRefreshEvent = new EventMessage(EventType.NOTIFY_REFRESH, MonthRankingFragment.class);
                nofityRefreshEvent.putData("dataTime", dataTime);
                EventPost.postMainThread(nofityRefreshEvent);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Keeps the highlighted tab on the page the user swiped to.
        mNavBar.selectItem(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onItemSelect(int i) {
        mViewPager.setCurrentItem(i);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts Umeng page-session tracking for this screen. The onPause call below must stay
        // paired with this one.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

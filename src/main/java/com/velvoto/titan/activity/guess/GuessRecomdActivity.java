/*
 * Shows a recommendations screen where a NavigationBar and a ViewPager share one fragment list and
 * mirror each other's selection. initView must run before initAdapterView, because the adapter
 * setup uses the views found there. Every login event and every incoming REFRESH becomes a single
 * REFRESH sent to GzRecomdRefreshFragment, so that fragment reloads after sign-in or on request.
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
import com.velvoto.titan.fragment.guess.GzRecomdRefreshFragment;
import com.velvoto.titan.view.NavigationBar;
import com.umeng.analytics.MobclickAgent;

public class GuessRecomdActivity extends MyActivity implements ViewPager.OnPageChangeListener, NavigationBar.NavigationBarListener {
    private NavigationBar mNavBar;
    private ViewPager mViewPager;
    private FragmentManager fm;

    @Override
    protected void beforeInitView() {
        topTag = "竞猜推荐";
    }

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_guess_recomd;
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
        // Taking the pages from the nav bar's fragment list keeps tab index and page index
        // matched.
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
        switch (msg.getType()){
            case LOGIN_FOR_PHONE_NUM:
            case LOGIN_SUCCESS:
            case LOGIN_FOR_WEI_XIN:
            case LOGIN_FOR_QQ:
            case LOGIN_FOR_SINA:
            // REFRESH is grouped with the login cases and simply forwarded, with no payload. This
            // differs from the ranking screen, which reads a timestamp from it.
            case REFRESH:
                EventPost.post(EventType.REFRESH,GzRecomdRefreshFragment.class);
                break;
        }

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        mNavBar.selectItem(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onItemSelect(int i) {
        // A tab tap moves the pager, which in turn fires onPageSelected and reselects the same
        // tab.
        mViewPager.setCurrentItem(i);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page-session tracking, which must stay paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

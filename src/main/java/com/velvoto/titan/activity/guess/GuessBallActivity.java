/*
 * Shows a paged screen whose pages are the NavigationBar's fragments and keeps the bar and the
 * ViewPager in step in both directions. The top-right filter button is visible only on page 1.
 * MyActivity drives setup through these hooks: beforeSetContentView reads the "titleName" extra,
 * and beforeInitView copies it into topTag. The filter button posts TO_FILTER_ACTIVITY to
 * AllEventsFragment. A FILTER_OK event received here is re-posted on the main thread to
 * AllEventsFragment with its filterList.
 */
package com.velvoto.titan.activity.guess;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.MyActivity;
import com.velvoto.titan.adapter.FragmentAdapter;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.fragment.guess.AllEventsFragment;
import com.velvoto.titan.view.NavigationBar;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 竞彩竞猜
 */

public class GuessBallActivity extends MyActivity implements ViewPager.OnPageChangeListener, NavigationBar.NavigationBarListener, View.OnClickListener {
    private NavigationBar mNavBar;
    private FragmentManager fm;
    private ViewPager mViewPager;
    private LinearLayout layoutTopRight;
    private String titleName;

    @Override
    protected int getContentView() {
        return R.layout.activity_ball_guess;
    }

    @Override
    protected void beforeSetContentView() {
        // Null if the starter omits the extra; GuessActivity passes "足球竞猜".
        titleName = getIntent().getStringExtra("titleName");
    }

    @Override
    protected void beforeInitView() {
        topTag=titleName;
    }

    @Override
    protected void initView() {
        mNavBar = (NavigationBar) findViewById(R.id.fragment_guess_navbar);
        layoutTopRight = (LinearLayout) findViewById(R.id.layout_top_right);
        mViewPager = (ViewPager) findViewById(R.id.fragment_guess_viewpager);
    }


    @Override
    protected void initListener() {
        layoutTopRight.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initAdapterView() {
        // The adapter is built from the bar's own fragment list, so a page index and a bar item
        // index always refer to the same fragment.
        fm = getSupportFragmentManager();
        mNavBar.addListener(this);
        mNavBar.setCurrentIndex(0);
        mViewPager.setAdapter(new FragmentAdapter(fm, mNavBar.getFragments()));
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void loadMore() {
    }

    @Override
    protected void onNotifyThisClass(EventMessage msg) {
        switch (msg.getType()) {
            case FILTER_OK:
                // 将筛选结果转发给全部赛事页
                List filterList= (List) msg.getData("filterList");
                EventMessage msg1=new EventMessage(EventType.FILTER_OK, AllEventsFragment.class);
                msg1.putData("filterList",filterList);
                EventPost.postMainThread(msg1);
                break;
        }
    }

    @Override
    protected void onError() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Swipe path: mirrors the page into the bar. Positions other than 0–2 leave the button as it
     * was.
     */
    @Override
    public void onPageSelected(int position) {
        mNavBar.selectItem(position);
        switch (position) {
            case 0:
                layoutTopRight.setVisibility(View.INVISIBLE);
                break;
            case 1:
                layoutTopRight.setVisibility(View.VISIBLE);
                break;
            case 2:
                layoutTopRight.setVisibility(View.INVISIBLE);
                break;
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Tap path: moving the pager can also fire onPageSelected, which applies the same visibility,
     * so the end state is the same.
     */
    @Override
    public void onItemSelect(int position) {
        mViewPager.setCurrentItem(position);
        switch (position) {
            case 0:
                layoutTopRight.setVisibility(View.INVISIBLE);
                break;
            case 1:
                layoutTopRight.setVisibility(View.VISIBLE);
                break;
            case 2:
                layoutTopRight.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_top_right:
                // AllEventsFragment receives this event and opens the filter screen. The result
                // comes back through FILTER_OK.
                EventPost.post(EventType.TO_FILTER_ACTIVITY, AllEventsFragment.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

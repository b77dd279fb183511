/*
 * Keeps a row of three tab labels and a ViewPager in step both ways. Tapping tab i moves the pager
 * to page i, and any page change calls selectTab to move the highlight. FragmentPagerAdapter
 * builds each page on demand as a new list fragment whose argument is its position. The starting
 * page comes from the "index" extra.
 */
package com.velvoto.titan.activity.coupon;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseNonPercentActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.fragment.CouponMyListFragment;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的优惠券: one CouponMyListFragment per state (tag 0 未使用, 1 已使用, 2 已过期); the "index"
 * extra picks the page shown first.
 */
public class CouponMyPagerActivity extends BaseNonPercentActivity {

    private LinearLayout layout_top_left;
    private TextView tv_top_logo;
    private TextView tv_tab_unuse, tv_tab_used, tv_tab_expired;
    private ViewPager view_pager;
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_my_pager);
        try {
            // The view fields are filled only by init; an exception is printed and setup
            // continues.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_top_logo.setText("我的优惠券");
        layout_top_left.setOnClickListener(v -> finish());
        // The array order must match the page positions, because a tab's index is both its click
        // target and its position in selectTab, and its length sets the page count.
        tabs = new TextView[]{tv_tab_unuse, tv_tab_used, tv_tab_expired};
        for (int i = 0; i < tabs.length; i++) {
            // The loop variable is copied into a local so each lambda keeps its own index.
            int index = i;
            tabs[i].setOnClickListener(v -> view_pager.setCurrentItem(index));
        }
        view_pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                CouponMyListFragment fragment = new CouponMyListFragment();
                Bundle bundle = new Bundle();
                // The position is boxed and stored under "tag", so the fragment for page 1
                // receives 1.
                bundle.putSerializable("tag", position);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return tabs.length;
            }
        });
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // When the extra is absent, the first tab is shown.
        int index = getIntent().getIntExtra("index", 0);
        view_pager.setCurrentItem(index);
        // ViewPager does not report onPageSelected when it is already on the requested page, as
        // with the default index 0, so the highlight is set directly here.
        selectTab(index);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            // At most one tab is selected; a position outside 0 to 2 leaves all three unselected.
            tabs[i].setSelected(i == position);
            tabs[i].setTextColor(i == position ? 0xFFFF2323 : 0xFF555555);
        }
    }

    /**
     * No events are handled on this screen.
     */
    @Override
    protected void onNotifyThisClass(EventMessage message) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
}

/*
 * Shows a guessing leaderboard in a pager of four pages: a GuessRankProfitFragment with default
 * arguments, two more for the current and the previous month, and a GuessRankGoldFragment. Header
 * tabs and pager stay in step in both directions. A tab click calls setTopTabSelect, which marks
 * that tab selected and moves the pager, while a swipe maps the page position back to a tab id and
 * calls the same method. Tapping the title posts a TOP event to both fragment classes.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.CustomDate;
import com.velvoto.titan.fragment.GuessRankGoldFragment;
import com.velvoto.titan.fragment.GuessRankProfitFragment;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.view.CustomViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GuessRankActivity extends BaseNonPercentActivity implements View.OnClickListener {
    private View layout_tab_group, layout_tab_bg;
    private TextView tv_profit, tv_current_month, tv_last_month, tv_gold;
    private CustomViewPager view_pager;
    /**
     * Set in init() from CustomDate; last_year and last_month describe the month before the
     * current one.
     */
    private int current_year = 0, current_month = 0, last_year = 0, last_month = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_rank);
        try {
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
        setListener();
        // Starts on the first tab, so one tab is marked selected from the outset.
        setTopTabSelect(R.id.tv_profit);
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

    private void init() {
        CustomDate date = new CustomDate();
        current_year = date.getYear();
        current_month = date.getMonth();
        // January rolls back to December of the year before: month 1 of year Y gives month 12 of
        // Y-1, while month 7 of Y gives month 6 of Y.
        last_year = current_month == 1 ? current_year - 1 : current_year;
        last_month = current_month == 1 ? 12 : current_month - 1;
        tv_current_month.setText(current_month + "月榜");
        tv_last_month.setText(last_month + "月榜");
        ((TextView) findViewById(R.id.tv_top_logo)).setText("竞猜排行榜");
        // The order of pages here must match the mapping in onPageSelected and setTopTabSelect: 0
        // profit, 1 current month, 2 last month, 3 gold.
        List<EventFragment> fragmentList = new ArrayList<>();
        fragmentList.add(new GuessRankProfitFragment());
        fragmentList.add(new GuessRankProfitFragment(3, current_year, current_month));
        fragmentList.add(new GuessRankProfitFragment(4, last_year, last_month));
        fragmentList.add(new GuessRankGoldFragment());
        // A limit of 3 pages on each side keeps all four fragments alive, so switching tabs does
        // not rebuild them.
        view_pager.setOffscreenPageLimit(3);
        view_pager.setAdapter(getSupportFragmentManager(), fragmentList);
    }

    private void setListener() {
        findViewById(R.id.layout_top_left).setOnClickListener(this);
        findViewById(R.id.layout_top_logo).setOnClickListener(this);
        tv_profit.setOnClickListener(this);
        tv_current_month.setOnClickListener(this);
        tv_last_month.setOnClickListener(this);
        tv_gold.setOnClickListener(this);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Starts from the profit tab, so any position outside 0 to 3 also selects it.
                int selectId = R.id.tv_profit;
                switch (position) {
                    case 0:
                        selectId = R.id.tv_profit;
                        break;
                    case 1:
                        selectId = R.id.tv_current_month;
                        break;
                    case 2:
                        selectId = R.id.tv_last_month;
                        break;
                    case 3:
                        selectId = R.id.tv_gold;
                        break;
                }
                setTopTabSelect(selectId);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void setTopTabSelect(int selectId) {
        tv_profit.setSelected(selectId == R.id.tv_profit);
        tv_current_month.setSelected(selectId == R.id.tv_current_month);
        tv_last_month.setSelected(selectId == R.id.tv_last_month);
        tv_gold.setSelected(selectId == R.id.tv_gold);
        int position = 0;
        // Any id other than the first three, including tv_gold, maps to the last page, 3.
        switch (selectId) {
            case R.id.tv_profit:
                position = 0;
                break;
            case R.id.tv_current_month:
                position = 1;
                break;
            case R.id.tv_last_month:
                position = 2;
                break;
            default:
                position = 3;
                break;
        }
        view_pager.setCurrentItem(position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_top_left:
                finish();
                break;
            case R.id.layout_top_logo:
                // The TOP event is addressed only to the two fragment classes listed.
                EventPost.post(EventType.TOP, GuessRankProfitFragment.class, GuessRankGoldFragment.class);
                break;
            case R.id.tv_profit:
            case R.id.tv_current_month:
            case R.id.tv_last_month:
            case R.id.tv_gold:
                setTopTabSelect(v.getId());
                break;
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {

    }
}

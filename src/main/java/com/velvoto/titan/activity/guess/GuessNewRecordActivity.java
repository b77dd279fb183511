/*
 * Shows one user's guess record screen: a header with avatar, nickname, member icon, number of
 * guesses, profit rate and total profit. Below it sit three tabs of record fragments, each given
 * the userId extra. onCreate reads userId first, binds views, wires listeners, builds the pager
 * and then requests the header summary. Pull-to-refresh reloads the summary and sends REFRESH to
 * the record fragments. Events delivered to this activity itself are ignored.
 */
package com.velvoto.titan.activity.guess;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseNonPercentActivity;
import com.velvoto.titan.adapter.guess.GuessPagerAdapter;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.guess.MyGuessBill;
import com.velvoto.titan.bean.guess.MyGuessBillDetial;
import com.velvoto.titan.fragment.guess.AllRecordFragment;
import com.velvoto.titan.fragment.guess.NotOpenRecordFragment;
import com.velvoto.titan.fragment.guess.WinRecordFragment;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.MathUtils;
import com.velvoto.titan.utils.SystemBarHelper;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

import okhttp3.Call;

public class GuessNewRecordActivity extends BaseNonPercentActivity implements View.OnClickListener {
    private TabLayout mTabs;
    private Toolbar mToolbar;
    private AppBarLayout mAppbar;
    private ViewPager mViewpager;
    private LinearLayout backLinLay;
    private ImageView userIcon;
    private ImageView ivMemberIcon;
    private TextView userName;
    private TextView tvTotalLoss;
    private TextView tvTotalGuess;
    private TextView tvEarningRate;
    private TextView topTitle;
    /**
     * Read from the launching Intent in onCreate. If the extra is missing it is null: string
     * concatenation then puts "null" in the summary URL, and each fragment receives a null
     * argument.
     */
    private String userId;
    /**
     * 下拉刷新
     */
    private SwipeRefreshLayout swipeRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_record);
        // userId is read before initData and initTopRecord run, because both the fragment
        // arguments and the summary URL are built from it.
        userId = getIntent().getStringExtra("userId");

        initView();
        setListener();
        initData();
        initTopRecord();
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

    private void initView() {
        mTabs = (TabLayout) findViewById(R.id.tabs);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mAppbar = (AppBarLayout) findViewById(R.id.appbar);
        topTitle = (TextView) findViewById(R.id.tv_top_logo);
        userName = (TextView) findViewById(R.id.tv_user_name);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        userIcon = (ImageView) findViewById(R.id.iv_user_icon);
        tvTotalLoss = (TextView) findViewById(R.id.tv_total_loss);
        tvTotalGuess = (TextView) findViewById(R.id.tv_total_guess);
        ivMemberIcon = (ImageView) findViewById(R.id.iv_member_icon);
        tvEarningRate = (TextView) findViewById(R.id.tv_earning_rate);
        backLinLay = (LinearLayout) findViewById(R.id.layout_top_left);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.layout_swipe_refresh);
        // The spinner shows for the initial summary request; both of initTopRecord's callbacks
        // turn it off.
        swipeRefresh.setRefreshing(true);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initData() {
        CommonUtils.isSwipeRefreshClash(mViewpager, swipeRefresh);
        //增加Fragment
        GuessPagerAdapter pagerAdapter = new GuessPagerAdapter(getSupportFragmentManager());
        //全部
        AllRecordFragment allFragment = new AllRecordFragment();
        Bundle allBundle = new Bundle();
        allBundle.putString("userId", userId);
        allFragment.setArguments(allBundle);
        //已中奖
        WinRecordFragment winFragment = new WinRecordFragment();
        Bundle winBundle = new Bundle();
        winBundle.putString("userId", userId);
        winFragment.setArguments(winBundle);
        //未开奖
        NotOpenRecordFragment openFragment = new NotOpenRecordFragment();
        Bundle openBundle = new Bundle();
        openBundle.putString("userId", userId);
        openFragment.setArguments(openBundle);

        // Tab order: index 0 AllRecordFragment, 1 WinRecordFragment, 2 NotOpenRecordFragment.
        // Every fragment gets the same userId, so all tabs show the same user's records.
        pagerAdapter.addFragment(allFragment, "全部");
        pagerAdapter.addFragment(winFragment, "已中奖");
        pagerAdapter.addFragment(openFragment, "未开奖");
        mViewpager.setAdapter(pagerAdapter);
        mTabs.setupWithViewPager(mViewpager);
    }

    private void setListener() {
        backLinLay.setOnClickListener(this);
        SystemBarHelper.immersiveStatusBar(this, 0);
        mAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout,
                                        int offset) {

                // The title is the same fixed text at every offset. It is set only inside this
                // listener, so it keeps whatever the layout holds until the app bar first reports
                // an offset.
                topTitle.setText("竞猜记录");
                // offset is 0 when fully expanded and negative while collapsing, so refresh is
                // possible only with the header fully shown.
                if (offset >= 0) {
                    swipeRefresh.setEnabled(true);
                } else {
                    swipeRefresh.setEnabled(false);
                }
            }
        });
        //下拉刷新
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the summary header and asks the record fragments, by class, to reload
                // their lists.
                initTopRecord();
                EventPost.post(EventType.REFRESH, AllRecordFragment.class, WinRecordFragment.class, NotOpenRecordFragment.class, NotOpenRecordFragment.class);
            }
        });
    }

    /**
     * Left empty, so no event, including a login, reloads this screen.
     */
    @Override
    protected void onNotifyThisClass(EventMessage event) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_top_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 数据的请求
     */
    private void initTopRecord() {
        // A GET with the user id in the query string; for example, userId "42" ends the URL with
        // "?userId=42".
        String url = UrlManager.get_footOdds_findUserProfit() + "?userId=" + userId;
        NetworkUtils.getInstance().get(url, new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                MyGuessBill bill = JsonParserUtils.paserMyGuessBill(response);
                if ("success".equals(bill.getType()) && bill.getContent() != null) {
                    MyGuessBillDetial content = bill.getContent();
                    initSuccessData(content);
                }
                // The spinner stops after any successful HTTP reply, whether or not the body
                // parsed as "success", and also on error, so both outcomes end the refresh.
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void error(Call call, IOException e) {
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * 请求成功的显示
     *
     * @param content
     */
    private void initSuccessData(MyGuessBillDetial content) {
        //圆形加载
        GlideUtils.loadCircleImageView(this, content.getIcon(), userIcon);
        userIcon.setTag(content.getIcon());
        userName.setText(content.getNickName());
        tvTotalGuess.setText(content.getMatchNum() + "");
        // The rate is scaled by 100 and formatted with the pattern "##" before the percent sign is
        // added, so a rate of 0.25 becomes 25 before formatting.
        tvEarningRate.setText(MathUtils.getDouble(content.getProfitRate() * 100, "##") + "%");
        // A null or blank member type id is skipped. A value that is not a number is caught and
        // skipped, so no member icon is shown.
        if (content.getN_member_type_id() != null && !TextUtils.isEmpty(content.getN_member_type_id().trim())) {
            try {
                int i = Integer.valueOf(content.getN_member_type_id());
                CommonUtils.showMemberIcon(i, ivMemberIcon, userName, R.color.color_ffffff, R.color.color_ff9900, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Only a positive rate uses color_fd4006; zero or a negative rate uses color_ffffff.
        if (content.getProfitRate() > 0) {
            tvEarningRate.setTextColor(ContextCompat.getColor(GuessNewRecordActivity.this, R.color.color_fd4006));
        } else {
            tvEarningRate.setTextColor(ContextCompat.getColor(GuessNewRecordActivity.this, R.color.color_ffffff));
        }
        //总亏损
        if (Math.abs(content.getProfitAmount()) > 10000) {
            String money = MathUtils.getDouble(content.getProfitAmount() / 10000, "#.#");
            // A positive amount gets an explicit "+" prefix. A negative amount relies on the
            // formatted number for its sign.
            if (content.getProfitAmount() > 0) {
                tvTotalLoss.setTextColor(ContextCompat.getColor(GuessNewRecordActivity.this, R.color.color_fd4006));
                tvTotalLoss.setText("+" + money + "万");
            } else {
                tvTotalLoss.setTextColor(ContextCompat.getColor(GuessNewRecordActivity.this, R.color.color_ffffff));
                tvTotalLoss.setText(money + "万");
            }
        } else {
            // Small positive amounts use color_ff3334, not the color_fd4006 of the large branch.
            // Zero takes the else branch, with no plus sign and color_ffffff text.
            if (content.getProfitAmount() > 0) {
                tvTotalLoss.setTextColor(ContextCompat.getColor(GuessNewRecordActivity.this, R.color.color_ff3334));
                tvTotalLoss.setText("+" + MathUtils.getDouble(content.getProfitAmount(), "#"));
            } else {
                tvTotalLoss.setTextColor(ContextCompat.getColor(GuessNewRecordActivity.this, R.color.color_ffffff));
                tvTotalLoss.setText(MathUtils.getDouble(content.getProfitAmount(), "#"));
            }
        }


    }
}

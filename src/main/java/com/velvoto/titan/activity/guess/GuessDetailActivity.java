/*
 * Shows one match's detail screen: a collapsing header with both teams, logos, league ranks, date
 * and a status badge, above five tabbed fragments that all receive the match id. onCreate binds
 * views and reads the match extras, starts the header request, wires listeners, then builds the
 * pager. A successful header response fills the views and, for status 1 or 2, moves the pager to
 * the data tab. Pull-to-refresh repeats the request and sends REFRESH to the five tab fragments.
 * Refresh and login events received here are forwarded to GuessNewFragment and GuessActivity.
 */
package com.velvoto.titan.activity.guess;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseNonPercentActivity;
import com.velvoto.titan.adapter.guess.GuessPagerAdapter;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.guess.GuessDetailBean;
import com.velvoto.titan.bean.guess.GuessEveryDetail;
import com.velvoto.titan.fragment.guess.GuessAnalyzeFragment;
import com.velvoto.titan.fragment.guess.GuessDataFragment;
import com.velvoto.titan.fragment.guess.GuessNewFragment;
import com.velvoto.titan.fragment.guess.GuessOddsFragment;
import com.velvoto.titan.fragment.guess.GuessRecomFragment;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SystemBarHelper;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

import okhttp3.Call;

public class GuessDetailActivity extends BaseNonPercentActivity implements View.OnClickListener {
    /**
     * The match id, team ids and name strings come from the launching Intent in initView. Missing
     * int extras default to 0. hostName, guestName, simpleName and matchNum feed both the
     * collapsing title and the fragment arguments.
     */
    private int matchId;
    private TabLayout mTabs;
    private Toolbar mToolbar;
    private TextView tvHostName;
    private ImageView ivHostIcon;
    private TextView tvHostMatch;
    private TextView tvMatchData;
    private TextView tvMatchTime;
    private TextView tvGuestName;
    private ImageView ivGuestIcon;
    private TextView tvGuestMatch;
    private AppBarLayout mAppbar;
    private LinearLayout backLinLay;
    private TextView topTitle;
    private ViewPager mViewpager;
    private ImageView  ivMatchStatue;
    private String hostName;
    private String guestName;
    private String  simpleName;
    private int hostId;
    private int guestId;
    private String matchNum;
    /**
     * Starts as an empty instance in initView and is replaced by the parsed content on each
     * successful detail request.
     */
    private GuessEveryDetail everyDetail;
    /**下拉刷新*/
    private SwipeRefreshLayout swipeRefresh;
    private CollapsingToolbarLayout mCollapsingToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. initView must bind the views and read the extras before
        // initHanderData builds its URL from matchId, and before initData hands the ids to the
        // fragments. initHanderData also needs swipeRefresh bound, because its callbacks stop the
        // spinner.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guesses_detail);
        initView();
        initHanderData();
        setListener();
        initData();
    }

    private void initView() {
        mTabs = (TabLayout) findViewById(R.id.tabs);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mAppbar = (AppBarLayout) findViewById(R.id.appbar);
        topTitle= (TextView) findViewById(R.id.tv_top_logo);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        tvHostName = (TextView) findViewById(R.id.tv_host_name);
        ivHostIcon = (ImageView) findViewById(R.id.iv_host_icon);
        tvHostMatch = (TextView) findViewById(R.id.tv_host_match);
        tvMatchData = (TextView) findViewById(R.id.tv_match_data);
        tvMatchTime = (TextView) findViewById(R.id.tv_match_time);
        tvGuestName = (TextView) findViewById(R.id.tv_guest_name);
        ivGuestIcon = (ImageView) findViewById(R.id.iv_guest_icon);
        tvGuestMatch = (TextView) findViewById(R.id.tv_guest_match);
        ivMatchStatue = (ImageView) findViewById(R.id.iv_match_statue);
        backLinLay = (LinearLayout) findViewById(R.id.layout_top_left);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.layout_swipe_refresh);
        mCollapsingToolbar
                = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        // The spinner shows at once for the first header request started from onCreate; both
        // callbacks of initHanderData turn it off.
        swipeRefresh.setRefreshing(true);
        hostId=getIntent().getIntExtra("host_id",0);
        matchId=getIntent().getIntExtra("match_id",0);
        guestId=getIntent().getIntExtra("guest_id",0);
        matchNum=getIntent().getStringExtra("match_num");
        hostName=getIntent().getStringExtra("host_name");
        guestName=getIntent().getStringExtra("guest_name");
        simpleName=getIntent().getStringExtra("simple_name");
        everyDetail=new GuessEveryDetail();
        // The toolbar becomes the action bar with an empty title, so only the topTitle text view
        // shows a heading; the up arrow is enabled alongside.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initData() {
        CommonUtils.isSwipeRefreshClash(mViewpager, swipeRefresh);
        //增加Fragment
        GuessPagerAdapter pagerAdapter = new GuessPagerAdapter(getSupportFragmentManager());
        //竞猜
        GuessNewFragment newFragment = new GuessNewFragment();
        // Each tab fragment gets its own Bundle. All of them carry match_id; only the analysis and
        // data tabs also get the team names, and only the analysis tab gets the two team ids.
        Bundle newsBundle = new Bundle();
        newsBundle.putInt("match_id",matchId);
        newFragment.setArguments(newsBundle);

        //分析
        GuessAnalyzeFragment analyzeFragment = new GuessAnalyzeFragment();
        Bundle analysisBundle = new Bundle();
        analysisBundle.putInt("host_id",hostId);
        analysisBundle.putInt("match_id", matchId);
        analysisBundle.putInt("guest_id", guestId);
        analysisBundle.putString("host_name", hostName);
        analysisBundle.putString("guest_name", guestName);
        analyzeFragment.setArguments(analysisBundle);
        //推荐
        GuessRecomFragment recomFragment = new GuessRecomFragment();
        Bundle recomBundle = new Bundle();
        recomBundle.putInt("match_id", matchId);
        recomFragment.setArguments(recomBundle);
        //数据
        GuessDataFragment dataFragment = new GuessDataFragment();
        Bundle dataBundle = new Bundle();
        dataBundle.putInt("match_id", matchId);
        dataBundle.putString("host_name",hostName);
        dataBundle.putString("guest_name",guestName);
        dataFragment.setArguments(dataBundle);
        //赔率
        GuessOddsFragment oddsFragment = new GuessOddsFragment();
        Bundle oddsBundle = new Bundle();
        oddsBundle.putInt("match_id", matchId);
        oddsFragment.setArguments(oddsBundle);

        // Tab order is fixed by these calls: index 0 GuessNewFragment, 1 GuessRecomFragment, 2
        // GuessAnalyzeFragment, 3 GuessDataFragment, 4 GuessOddsFragment. initHanderSuccessData
        // jumps to index 3, so reordering here changes which tab a status 1 or 2 match opens on.
        pagerAdapter.addFragment(newFragment, "竞猜");
        pagerAdapter.addFragment(recomFragment, "推荐");
        pagerAdapter.addFragment(analyzeFragment, "分析");
        pagerAdapter.addFragment(dataFragment, "数据");
        pagerAdapter.addFragment(oddsFragment, "赔率");
        mViewpager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so it must run after
        // setAdapter.
        mTabs.setupWithViewPager(mViewpager);
    }

    private void setListener() {
        backLinLay.setOnClickListener(this);
        SystemBarHelper.immersiveStatusBar(this,0);
        mAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout,
                                        int offset) {
                // offset is 0 when the app bar is fully expanded and grows negative as it
                // collapses, so height + offset is the part still shown. Example: with a 600px
                // collapsing area and a 150px toolbar, the title becomes "host VS guest" once
                // offset reaches -300. Above that it shows the league name and match number.
                boolean isShow = mCollapsingToolbar.getHeight() + offset
                        <= (mToolbar.getHeight() * 2);
                String   title1 = hostName + " VS " + guestName;
                String   title2 =simpleName + " " + matchNum;
                topTitle.setText(isShow ? title1 : title2);
                // Pull-to-refresh is allowed only while the app bar is fully expanded, so it
                // cannot start while the header is partly or fully collapsed.
                if (offset == 0) {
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
                // A refresh reloads this header and sends REFRESH to all five tab fragment
                // classes, so each reloads its own data.
                initHanderData();
                EventPost.post(EventType.REFRESH, GuessNewFragment.class,GuessAnalyzeFragment.class,
                        GuessRecomFragment.class,GuessDataFragment.class,GuessOddsFragment.class);
            }
        });
    }

    @Override
    protected void onNotifyThisClass(EventMessage event) {
        // A refresh or any of the listed login events re-posts REFRESH to GuessNewFragment and
        // GuessActivity only; every other event type is ignored.
        switch (event.getType()) {
            case REFRESH:
            case LOGIN_SUCCESS:
            case LOGIN_FOR_WEI_XIN:
            case LOGIN_FOR_QQ:
            case LOGIN_FOR_SINA:
            case LOGIN_FOR_PHONE_NUM:
                EventPost.post(EventType.REFRESH,GuessNewFragment.class,GuessActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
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
    private void initHanderData() {
        // The match id travels in the query string of a POST request; with no match_id extra it is
        // 0.
        String url= UrlManager.get_footOdds_findMatchDetailById()+"?"+"matchId="+matchId;
        NetworkUtils.getInstance().post(url, new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                // The spinner stops on every response, before parsing, so a reply that is not a
                // success still ends the refresh. The header is filled only when the type is
                // "success" and content is present; otherwise the previous header stays.
                swipeRefresh.setRefreshing(false);
                GuessDetailBean bean= JsonParserUtils.parserGuessDetail(response);
                if("success".equals(bean.getType())&&bean.getContent()!=null){
                    initHanderSuccessData(bean);
                }
            }

            @Override
            public void error(Call call, IOException e) {
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * 请求成功的显示
     * @param bean
     */
    private void initHanderSuccessData(GuessDetailBean bean) {
        // Replaces everyDetail and rewrites the header from it. The header shows the names sent by
        // the server, while the collapsing title keeps using the Intent names.
        everyDetail=bean.getContent();
        tvHostName.setText(everyDetail.getHost_name());
        tvGuestName.setText(everyDetail.getGuest_name());
        // This first sets the guest label to the bare league name. The guest-rank check below then
        // either overwrites it with the rank or hides the view.
        tvGuestMatch.setText(everyDetail.getSimple_name());

        tvMatchData.setText(DateFormedUtils.get_Long_MM_dd(everyDetail.getMatch_date()));
        GlideUtils.loadImageView(this,everyDetail.getHost_logo(),ivHostIcon,R.mipmap.match_icon_default);
        GlideUtils.loadImageView(this,everyDetail.getGuest_logo(),ivGuestIcon,R.mipmap.match_icon_default);
        //主场显示
        if(!"".equals(everyDetail.getHost_rank())){
            tvHostMatch.setText(everyDetail.getSimple_name()+"["+everyDetail.getHost_rank()+"]");
        }else{
            tvHostMatch.setVisibility(View.GONE);
        }
        //客场显示
        if(!"".equals(everyDetail.getGuest_rank())){
            tvGuestMatch.setText(everyDetail.getSimple_name()+"["+everyDetail.getGuest_rank()+"]");
        }else{
            tvGuestMatch.setVisibility(View.GONE);
        }

        // Status 0, 3, 4 and any other value show the kickoff time as HH:MM. Statuses 1 and 2 show
        // the score as host:guest, e.g. "2:1", and move the pager to index 3 (GuessDataFragment).
        // Each status value picks its own badge drawable, with a shared fallback badge for unknown
        // values.
        if(everyDetail.getStatus()==0){
            ivMatchStatue.setBackgroundResource(R.mipmap.icon_not_open);
            tvMatchTime.setText(DateFormedUtils.getTime_HH_MM(everyDetail.getMatch_date()));
        }else if(everyDetail.getStatus()==1){
            mViewpager.setCurrentItem(3);
            ivMatchStatue.setBackgroundResource(R.mipmap.icon_opening);
            tvMatchTime.setText(everyDetail.getHost_score()+":"+everyDetail.getGuest_score());
        }else if(everyDetail.getStatus()==2){
            mViewpager.setCurrentItem(3);
            ivMatchStatue.setBackgroundResource(R.mipmap.icon_opened);
            tvMatchTime.setText(everyDetail.getHost_score()+":"+everyDetail.getGuest_score());
        }else if(everyDetail.getStatus()==3){
            ivMatchStatue.setBackgroundResource(R.mipmap.icon_match_break);
            tvMatchTime.setText(DateFormedUtils.getTime_HH_MM(everyDetail.getMatch_date()));
        }else if(everyDetail.getStatus()==4){
            ivMatchStatue.setBackgroundResource(R.mipmap.icon_match_cancel);
            tvMatchTime.setText(DateFormedUtils.getTime_HH_MM(everyDetail.getMatch_date()));
        }else{
            ivMatchStatue.setBackgroundResource(R.mipmap.icon_not_effect);
            tvMatchTime.setText(DateFormedUtils.getTime_HH_MM(everyDetail.getMatch_date()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so the Umeng analytics SDK can record this screen's
        // sessions.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

/*
 * Shows a match-detail screen: a header with tournament, team names, logos and either the score or
 * the kickoff time, above a five-page swipeable pager. onCreate reads the match fields from the
 * launching Intent and fills the header. It then builds the pager adapter, adds the five page
 * fragments and selects the first page. Tab clicks and page swipes both go through setTabSelected,
 * which recolours the tab labels and moves the pager. onPageScrolled slides an indicator line
 * whose width setLine computes, using the same tab order. The static toSubMenuActivity helper
 * writes the Intent extras that onCreate reads back by the same keys.
 */
package com.velvoto.titan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.SubMenuActivityPagerAdapter;
import com.velvoto.titan.fragment.DelMatchResFragment;
import com.velvoto.titan.fragment.DetPriceFragment;
import com.velvoto.titan.fragment.DetRecomFragment;
import com.velvoto.titan.fragment.NewAgainstFragment;
import com.velvoto.titan.fragment.NewLineupFragment;
import com.velvoto.titan.utils.ImageLoaderUtils;
import com.umeng.analytics.MobclickAgent;
import com.velvoto.titan.base.event.EventMessage;
import com.fenvilor.mylibrary.utils.DateFormedUtils;
import com.fenvilor.mylibrary.utils.DensityUtils;
import com.fenvilor.mylibrary.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for its own clicks, so the back button and every tab label registered in initView are
 * routed to onClick below.
 */
public class SubMenuActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "SubMenuActivity";
    private ViewPager viewPager;
    private List<Fragment> list;
    /**
     * Holds -1 when the Intent has no "match_id" extra, and that -1 is then built into every
     * page's address.
     */
    public int id_match;
    /**
     * These public match fields are copied from Intent extras in onCreate and are null for any
     * extra the caller did not supply.
     */
    public String home_team_score;
    public String away_team_score;
    public String home_team_logo;
    public String away_team_logo;

    private ImageView iconTeam_1;
    private TextView tvEvent;
    private TextView tvTeamName_1;
    private TextView tvTeamName_2;
    private TextView tvGameState;
    private TextView tvScore;
    private ImageView iconTeam_2;
    private TextView tvTabTip;
    private TextView tvTabGuess;
    private SubMenuActivityPagerAdapter adapter;
    private LinearLayout tabLayout;
    private ImageView ivTabTip;
    private ImageView ivTabGuess;
    private ImageView ivTabTipSelected;
    private ImageView ivTagGuessSelected;
    /**
     * Written only by startAnim, which builds these objects but never attaches them to a view.
     */
    private TranslateAnimation ta;
    private AnimationSet as;
    /**
     * Starts at 0, the page shown first, and is updated in onPageSelected; onPageScrolled uses it
     * to tell which way the user is swiping.
     */
    private int mCurrentPageIndex;
    private TextView tv_tab_against;
    private TextView tv_tab_lineup;
    private TextView tv_tab_match;
    private TextView tv_tab_recommend;
    private TextView tv_tab_price;
    private ImageView top_back_header_layout;
    private TextView text_view_top_tag_header_layout;
    private Button btn_top_screening_header_layout;
    private RelativeLayout headerScoreMessageLayout;
    /**
     * Created in onCreate, so it is bound to the main thread's looper; onDestroy clears its queue.
     */
    private SubMenuActivityHandler handler;
    /**
     * Message codes compared against Message.what; only the success code has a handler branch.
     */
    private static final int LOAD_TOP_MESSAGE_DATA_SUCCESS = 12306;
    private static final int LOAD_TOP_MESSAGE_DATA_ERROR = -12306;
    private ImageView iv_top_logo;
    private Button btnTopRight;
    private TextView tvTopBack;
    private ImageView ivTopBack;
    private TextView tvTopTag;
    private TextView tv_line;
    /**
     * One fifth of the screen width in pixels, computed by setLine; it is both the indicator width
     * and the step between tab positions.
     */
    private int halfWidth;
    /**
     * Compared against a fixed literal in initView to decide whether the score line shows a time
     * or a score.
     */
    public String status;
    public String match_time;
    public String home_team;
    public String away_team;
    public String tournament;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MIUISetStatusBarLightMode(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_menu);
        handler = new SubMenuActivityHandler();
        // getIntExtra returns the default of -1 when the extra is absent.
        id_match = getIntent().getIntExtra("match_id", -1);
        tournament = getIntent().getStringExtra("tournament");
        home_team = getIntent().getStringExtra("home_team");
        away_team = getIntent().getStringExtra("away_team");
        status = getIntent().getStringExtra("status");
        match_time = getIntent().getStringExtra("match_time");
        home_team_score = getIntent().getStringExtra("home_team_score");
        away_team_score = getIntent().getStringExtra("away_team_score");
        home_team_logo = getIntent().getStringExtra("home_team_logo");
        away_team_logo = getIntent().getStringExtra("away_team_logo");
        // Order matters: initView finds viewPager and tv_line, initViewPager needs viewPager to
        // create the adapter, and initFragment needs that adapter to add pages.
        initView();
        initViewPager();
        initFragment();
        // Selects page 0 and colours the match tab once the fragments are in the adapter.
        setTabSelected(R.id.tv_tab_match_activity_sub_menu);
        initHeaderMessage(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics session tracking; onPause below closes the matching page and session.
        MobclickAgent.onResume(this);
        DensityUtils.getTopBar(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {

    }

    private void initView() {
        // Any exception here is printed and the rest of the block is skipped, so views bound after
        // the failing line stay null and unlistened.
        try {
            viewPager = findViewById(R.id.view_pager_activity_sub_menu);
            iconTeam_1 = findViewById(R.id.icon_team_1_activity_bid_detail);
            iconTeam_2 = findViewById(R.id.icon_team_2_activity_bid_detail);
            ivTabTip = findViewById(R.id.iv_tab_tip);
            ivTabTipSelected = findViewById(R.id.iv_tab_tip_selected);
            ivTabGuess = findViewById(R.id.iv_tab_guess);
            ivTagGuessSelected = findViewById(R.id.iv_tab_guess_selected);
            tvEvent = findViewById(R.id.text_view_event_activity_bid_detail);
            tvTeamName_1 = findViewById(R.id.text_view_name_team_1_activity_bid_detail);
            tvTeamName_2 = findViewById(R.id.text_view_name_team_2_activity_bid_detail);
            tvGameState = findViewById(R.id.text_view_game_state_activity_bid_detail);
            tvScore = findViewById(R.id.text_view_scroe_activity_bid_detail);
            tvTabTip = findViewById(R.id.tv_tab_tip_activity_sub_menu);
            tvTabGuess = findViewById(R.id.tv_tab_guess_activity_sub_menu);
            tv_tab_against = findViewById(R.id.tv_tab_against_activity_sub_menu);
            tv_tab_lineup = findViewById(R.id.tv_tab_lineup_activity_sub_menu);
            tv_tab_match = findViewById(R.id.tv_tab_match_activity_sub_menu);
            tv_tab_recommend = findViewById(R.id.tv_tab_recommend_activity_sub_menu);
            tv_tab_price = findViewById(R.id.tv_tab_price_activity_sub_menu);
            tv_line = findViewById(R.id.tv_line);
            top_back_header_layout = findViewById(R.id.top_back_header_layout);
            iv_top_logo = findViewById(R.id.iv_top_logo);
            text_view_top_tag_header_layout = findViewById(R.id.text_view_top_tag_header_layout);
            btn_top_screening_header_layout = findViewById(R.id.btn_top_screening_header_layout);
            tabLayout = findViewById(R.id.lin_lay_tab_activity_sub_menu);
            headerScoreMessageLayout = findViewById(R.id.header_score_message_activity_sub_meau);
            String tagHeaderMessage = status;
            tvEvent.setText(tournament);
            tvGameState.setText(tagHeaderMessage);
            tvTeamName_1.setText(home_team);
            tvTeamName_2.setText(away_team);
            // When status equals the literal, the match time string is parsed and shown as HH:MM;
            // otherwise both scores are shown as e.g. "2 - 1", or "null - null" if the extras were
            // missing.
            tvScore.setText("未开始".equals(tagHeaderMessage) ? DateFormedUtils.getTime_HH_MM(DateFormedUtils.getStringToDate(match_time)) : (home_team_score + " - " + away_team_score));
            // Each logo value is appended to a fixed host prefix, so callers pass a relative path,
            // not a full address.
            ImageLoaderUtils.getInstance().getImageLoader().displayImage("http://static-cdn.matchcenter.example/" + home_team_logo, iconTeam_1, ImageLoaderUtils.getInstance().getDio_rectangle());
            ImageLoaderUtils.getInstance().getImageLoader().displayImage("http://static-cdn.matchcenter.example/" + away_team_logo, iconTeam_2, ImageLoaderUtils.getInstance().getDio_rectangle());
            LogUtils.logE(TAG, "home_team_logo = " + home_team_logo);
            LogUtils.logE(TAG, "away_team_logo = " + away_team_logo);
            LogUtils.logE(TAG, "home_team_score + \" - \" + away_team_score = " + home_team_score + " - " + away_team_score);
            // Reuses the shared top header: shows a fixed title and hides the logo and the
            // screening button.
            text_view_top_tag_header_layout.setVisibility(View.VISIBLE);
            text_view_top_tag_header_layout.setText("比赛详情");
            iv_top_logo.setVisibility(View.GONE);
            btn_top_screening_header_layout.setVisibility(View.GONE);
            top_back_header_layout.setOnClickListener(this);
            tvTabTip.setOnClickListener(this);
            tvTabGuess.setOnClickListener(this);
            tv_tab_against.setOnClickListener(this);
            tv_tab_lineup.setOnClickListener(this);
            tv_tab_match.setOnClickListener(this);
            tv_tab_recommend.setOnClickListener(this);
            tv_tab_price.setOnClickListener(this);
            // Must follow the lookup of tv_line, because setLine resizes that view.
            setLine();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViewPager() {
        try {

            // Fragments are added to this adapter later by initFragment, not here.
            adapter = new SubMenuActivityPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(adapter);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    int id;
                    // Page index to tab id; this order must match the order of fragments added in
                    // initTestDatas and the cases in setTabSelected.
                    switch (position) {
                        case 0:
                            id = R.id.tv_tab_match_activity_sub_menu;
                            break;
                        case 1:
                            id = R.id.tv_tab_lineup_activity_sub_menu;
                            break;
                        case 2:
                            id = R.id.tv_tab_recommend_activity_sub_menu;
                            break;
                        case 3:
                            id = R.id.tv_tab_against_activity_sub_menu;
                            break;
                        case 4:
                            id = R.id.tv_tab_price_activity_sub_menu;
                            break;
                        default:
                            id = R.id.tv_tab_against_activity_sub_menu;
                            break;
                    }
                    // setTabSelected calls setCurrentItem with this same position, so the round
                    // trip lands on the page already selected.
                    setTabSelected(id);
                    mCurrentPageIndex = position;
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Move the tab indicator line along with the page swipe
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_line.getLayoutParams();
                    // The left margin is the tab position times halfWidth plus the swipe fraction.
                    // With halfWidth 216, current page 1 and a forward swipe (position 1, offset
                    // 0.5), it is 216 + 108 = 324. On a back swipe (position 0, offset 0.75) it is
                    // 216 + 216 × (0.75 − 1) = 162. Any pair not listed leaves the margin
                    // unchanged.
                    if (mCurrentPageIndex == 0 && position == 0) {
                        lp.leftMargin = (int) (mCurrentPageIndex * halfWidth + halfWidth * positionOffset);
                    } else if (mCurrentPageIndex == 1 && position == 0) {
                        lp.leftMargin = (int) (mCurrentPageIndex * halfWidth + halfWidth * (positionOffset - 1));
                    } else if (mCurrentPageIndex == 1 && position == 1) {
                        lp.leftMargin = (int) (mCurrentPageIndex * halfWidth + halfWidth * positionOffset);
                    } else if (mCurrentPageIndex == 2 && position == 1) {
                        lp.leftMargin = (int) (mCurrentPageIndex * halfWidth + halfWidth * (positionOffset - 1));
                    } else if (mCurrentPageIndex == 2 && position == 2) {
                        lp.leftMargin = (int) (mCurrentPageIndex * halfWidth + halfWidth * positionOffset);
                    } else if (mCurrentPageIndex == 3 && position == 2) {
                        lp.leftMargin = (int) (mCurrentPageIndex * halfWidth + halfWidth * (positionOffset - 1));
                    } else if (mCurrentPageIndex == 3 && position == 3) {
                        lp.leftMargin = (int) (mCurrentPageIndex * halfWidth + halfWidth * positionOffset);
                    } else if (mCurrentPageIndex == 4 && position == 3) {
                        lp.leftMargin = (int) (mCurrentPageIndex * halfWidth + halfWidth * (positionOffset - 1));
                    }
                    // Setting the params again is what makes the view lay out with the new margin.
                    tv_line.setLayoutParams(lp);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setLine() {
        // The indicator line is one fifth of the screen width, one per tab
        Display currDisplay = getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        currDisplay.getMetrics(displayMetrics);
        // Integer division: a screen 1080 pixels wide gives 216, so five indicator-wide slots span
        // the width.
        halfWidth = displayMetrics.widthPixels / 5;

        ViewGroup.LayoutParams layoutParams = tv_line.getLayoutParams();
        layoutParams.width = halfWidth;
        tv_line.setLayoutParams(layoutParams);
    }

    private void initFragment() {
        try {
            // Reuses the list if it exists, so a repeat call does not add a second set of pages to
            // the list.
            if (list == null) {
                list = new ArrayList<>();
            } else {
                list.clear();
            }
            initTestDatas();
            // Hands the adapter the same list instance that was just filled.
            adapter.addFragment(list);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initTestDatas() {
        // Order sets page indices 0 to 4: match, lineup, recommend, against, price. The match id
        // is appended as a query value to each page's address, and for the price page it is passed
        // as a string.
        list.add(new DelMatchResFragment("http://static-cdn.matchcenter.example/static/ttplus/match-live.html?matchId=" + id_match));
        list.add(new NewLineupFragment("http://static-cdn.matchcenter.example/static/ttplus/match-lineup.html?matchId=" + id_match));
        list.add(new DetRecomFragment());
        list.add(new NewAgainstFragment("http://static-cdn.matchcenter.example/static/ttplus/match-history.html?matchId=" +id_match));
        list.add(new DetPriceFragment(id_match + ""));
    }

    private void setTabSelected(int id) {
        try {
            // Exactly the tab whose id matches is coloured red and every other one grey; an id
            // matching none leaves all seven grey.
            tvTabTip.setTextColor(getResources().getColor(id == R.id.tv_tab_tip_activity_sub_menu ? R.color.ttplus_red : R.color.text_color_555555));
            tvTabGuess.setTextColor(getResources().getColor(id == R.id.tv_tab_guess_activity_sub_menu ? R.color.ttplus_red : R.color.text_color_555555));
            tv_tab_against.setTextColor(getResources().getColor(id == R.id.tv_tab_against_activity_sub_menu ? R.color.ttplus_red : R.color.text_color_555555));
            tv_tab_lineup.setTextColor(getResources().getColor(id == R.id.tv_tab_lineup_activity_sub_menu ? R.color.ttplus_red : R.color.text_color_555555));
            tv_tab_match.setTextColor(getResources().getColor(id == R.id.tv_tab_match_activity_sub_menu ? R.color.ttplus_red : R.color.text_color_555555));
            tv_tab_recommend.setTextColor(getResources().getColor(id == R.id.tv_tab_recommend_activity_sub_menu ? R.color.ttplus_red : R.color.text_color_555555));
            tv_tab_price.setTextColor(getResources().getColor(id == R.id.tv_tab_price_activity_sub_menu ? R.color.ttplus_red : R.color.text_color_555555));
            // The tip and guess tabs each swap between a plain and a selected icon, so each pair
            // always shows one of its two images.
            ivTabTipSelected.setVisibility(id == R.id.tv_tab_tip_activity_sub_menu ? View.VISIBLE : View.GONE);
            ivTabTip.setVisibility(id == R.id.tv_tab_tip_activity_sub_menu ? View.GONE : View.VISIBLE);
            ivTabGuess.setVisibility(id == R.id.tv_tab_guess_activity_sub_menu ? View.GONE : View.VISIBLE);
            ivTagGuessSelected.setVisibility(id == R.id.tv_tab_guess_activity_sub_menu ? View.VISIBLE : View.GONE);
            // Moves the pager to the page for the tab; this fires onPageSelected, which calls this
            // method again with the page's own tab id.
            switch (id) {
                case R.id.tv_tab_match_activity_sub_menu:
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.tv_tab_lineup_activity_sub_menu:
                    viewPager.setCurrentItem(1);
                    break;
                case R.id.tv_tab_recommend_activity_sub_menu:
                    viewPager.setCurrentItem(2);
                    break;
                case R.id.tv_tab_against_activity_sub_menu:
                    viewPager.setCurrentItem(3);
                    break;
                case R.id.tv_tab_price_activity_sub_menu:
                    viewPager.setCurrentItem(4);
                    break;
                // Any other id, including the tip and guess tabs, goes to page 2, whose
                // onPageSelected callback then recolours the recommend tab.
                default:
                    viewPager.setCurrentItem(2);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        // Logs only whether the click came from the against tab, not the id itself.
        LogUtils.logE(TAG, "onClick id = " + (R.id.tv_tab_against_activity_sub_menu == v.getId()));
        try {
            switch (v.getId()) {
                // The back control in the shared header closes this screen.
                case R.id.top_back_header_layout:
                    finish();
                    break;
                // All seven tab labels share one path; setTabSelected works out colours and page
                // from the id.
                case R.id.tv_tab_tip_activity_sub_menu:
                case R.id.tv_tab_guess_activity_sub_menu:
                case R.id.tv_tab_match_activity_sub_menu:
                case R.id.tv_tab_lineup_activity_sub_menu:
                case R.id.tv_tab_recommend_activity_sub_menu:
                case R.id.tv_tab_against_activity_sub_menu:
                case R.id.tv_tab_price_activity_sub_menu:
                    setTabSelected(v.getId());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void startAnim(float fromY, float toY) {
        // Builds a vertical-only translation from fromY to toY that lasts 300 ms and keeps its end
        // position, but does not start it or attach it to any view.
        ta = new TranslateAnimation(0, 0, fromY, toY);
        as = new AnimationSet(true);
        as.addAnimation(ta);
        as.setFillAfter(true);
        as.setDuration(300);
    }

    private void initHeaderMessage(String tagHeaderMessage) {
    }

    /**
     * Only the success code is handled: the message object's text, trimmed, is passed to
     * initHeaderMessage. Every other code, including the error code, is ignored.
     */
    class SubMenuActivityHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result;
            switch (msg.what) {
                case LOAD_TOP_MESSAGE_DATA_SUCCESS:
                    // Requires msg.obj to be non-null; a null object throws here, on the main
                    // thread.
                    result = msg.obj.toString().trim();
                    initHeaderMessage(result);
                    break;
            }
        }
    }

    /**
     * Callers pass the match fields positionally; each is stored under the key that onCreate reads
     * back.
     */
    public static void toSubMenuActivity(Activity activity, int id_match, String tournament, String home_team, String away_team
            , String status, String match_time, String home_team_score, String away_team_score, String home_team_logo, String away_team_logo) {
        Intent toSubMenu = new Intent(activity, SubMenuActivity.class);
        LogUtils.logE(TAG, "id_match = " + id_match);
        // Stored as an int, so onCreate's getIntExtra finds it; a different type under this key
        // would make it fall back to -1.
        toSubMenu.putExtra("match_id", id_match);
        toSubMenu.putExtra("tournament", tournament);
        toSubMenu.putExtra("home_team", home_team);
        toSubMenu.putExtra("away_team", away_team);
        toSubMenu.putExtra("status", status);
        toSubMenu.putExtra("match_time", match_time);
        toSubMenu.putExtra("home_team_score", home_team_score);
        toSubMenu.putExtra("away_team_score", away_team_score);
        toSubMenu.putExtra("home_team_logo", home_team_logo);
        toSubMenu.putExtra("away_team_logo", away_team_logo);
        // Started from the caller's activity, so this screen goes onto that activity's back stack.
        activity.startActivity(toSubMenu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message and callback, so nothing queued runs against
        // this activity after it is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}

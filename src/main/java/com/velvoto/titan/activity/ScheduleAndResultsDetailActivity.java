/*
 * Shows the detail screen for one soccer or basketball match. After the first layout pass it binds
 * the header views and requests the match by the intent's sport type and id. A valid response
 * fills the header (teams, logos, date, time, score, status) and builds a tab strip whose labels
 * and pages depend on sport and match status. Pages are web view fragments loading an H5 path plus
 * the match id, or a search fragment, shown in a CustomViewPager kept in step with the tabs.
 * TimerUtil then polls the score, merging changes into the stored bean; fields refreshed from each
 * response feed the event log records.
 */
package com.velvoto.titan.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.MatchResponseBean;
import com.velvoto.titan.bean.MatchTimelyBean;
import com.velvoto.titan.fragment.SearchFragment;
import com.velvoto.titan.fragment.UrlWebViewFragment;
import com.velvoto.titan.fragment.data.DataFragment;
import com.velvoto.titan.handler.MainHandler;
import com.velvoto.titan.model.MatchDataParserModel;
import com.velvoto.titan.model.MatchRequestModel;
import com.velvoto.titan.model.MatchStatusModel;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.StatusBarUtil;
import com.velvoto.titan.utils.SystemBarHelper;
import com.velvoto.titan.utils.TimerUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.CustomViewPager;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * <p>
 * 功能:比赛详情界面
 * <p>
 */
public class ScheduleAndResultsDetailActivity extends BaseNonPercentActivity implements View.OnClickListener {
    /**
     * These are the two values of matchOpenStatus. setSoccerMenu and setBasketMenu choose one, and
     * every log call uses it to pick between the pre-match and in-play log ids.
     */
    private static final int PRE_MATCH = 0;//赛前菜单
    private static final int AFT_MATCH = 1;//赛中菜单
    /**
     * Read from the "sportsType" extra and used in the match requests and team page URLs. In each
     * log call only the exact value "soccer" maps to the soccer enum; any other value is logged as
     * basketball.
     */
    private String sportsType;
    private String matchId;//赛事Id
    /**
     * Set by jugeMentData from the first response. Its first MatchBean is the one the header
     * shows, and changeHeadData updates that same object in place on each poll.
     */
    private MatchTimelyBean matchTimelyBean;
    private TextView tvHostName;//主队名字
    private ImageView ivHostIcon;//主队图标
    private TextView tvMatchData;//比赛日期
    private TextView tvMatchTime;//比赛时间
    private TextView tvGuestName;//客队名字
    private ImageView ivGuestIcon;//客队图标
    private TextView tvMatchStatue;//比赛状态
    private TextView tvMatchScore;//比赛比分
    private TextView tvMatchNameTv;//比赛名字
    //数据类
    private MatchRequestModel matchRequestModel;
    /**
     * Set to null in onDestroy. Both request callbacks check it first, so a response arriving
     * after the screen is gone is dropped before it touches any view.
     */
    private MatchDataParserModel matchDataParserModel;
    //菜单菜单控制
    private RelativeLayout currentMenuLyt;
    /**
     * Filled in tab order by createMenuFragment, lazily created on first use. Hidden tabs add no
     * fragment and always come after the visible ones, so page index i matches tab child i.
     */
    private List<EventFragment> menuFragments;
    private LinearLayout tabLyt;
    private TimerUtil timerUtil;
    /**
     * Decided only on the first header fill: true unless the match status is -1. onResume restarts
     * polling only when it is true, so nothing polls before the first response.
     */
    private boolean isCanAutoRefresh;//是否可以自动刷新
    private ImageView videoIv;//是否有回播视频
    //******eventlog******
    private int matchOpenStatus = PRE_MATCH;//0为赛前 ； 1 为赛中
    private String matchStatus;//比赛状态
    /**
     * Holds the match time string from getMatchTime (the "yyyy-MM-dd HH:mm:ss" text), not a
     * number. It is passed to the log values as is.
     */
    private String matchTimeLong;//比赛时间戳
    /**
     * Holds the league name. createMenuFragment checks it for "CBA", so it must be set before the
     * tabs are built; initHanderSuccessData does this before calling initTabLayout.
     */
    private String simpleName;//赛事类型
    private String hostName, guestName;//主客队名
    private String homeId;
    private String guestId;
    private CustomViewPager mViewpager;
    private View ivTopBack;
    private String leagueName;//联赛名

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_detail);
        StatusBarUtil.StatusBarDarkMode(this);
        matchId = getIntent().getStringExtra("matchid");
        sportsType = getIntent().getStringExtra("sportsType");
        final View layout = findViewById(android.R.id.content);
        // The listener removes itself on its first call, so the setup below runs once even though
        // layout passes repeat. Below Jelly Bean the older, deprecated removal method is the one
        // available.
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new
                                                                       ViewTreeObserver.OnGlobalLayoutListener() {
                                                                           @SuppressWarnings("deprecation")
                                                                           @Override
                                                                           public void onGlobalLayout() {
                                                                               if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                                                                   layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                                                               } else
                                                                                   layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                                                               // The order matters. initView must bind the views
                                                                               // before the request callback writes to them.
                                                                               // initHeadData creates matchRequestModel, which the
                                                                               // video click handler set in setListener relies on.
                                                                               initView();
                                                                               initHeadData();
                                                                               setListener();
                                                                           }
                                                                       });
        // Created in onCreate, before the layout callback can run, so setListener can attach its
        // timer callback.
        timerUtil = new TimerUtil();
    }

    /**
     * Binds the header views only. tabLyt is looked up later in initTabLayout, once the response
     * has decided the menu.
     */
    private void initView() {
        mViewpager = (CustomViewPager) findViewById(R.id.viewpager);
        tvHostName = (TextView) findViewById(R.id.match_detail_home_name_tv);
        ivHostIcon = (ImageView) findViewById(R.id.match_detail_home_logo_iv);
        tvMatchData = (TextView) findViewById(R.id.match_detail_open_date_tv);
        tvMatchTime = (TextView) findViewById(R.id.match_detail_open_time_tv);
        tvGuestName = (TextView) findViewById(R.id.match_detail_guest_name_tv);
        ivGuestIcon = (ImageView) findViewById(R.id.match_detail_guest_logo_iv);
        ivTopBack = findViewById(R.id.match_detail_back_lyt);
        tvMatchStatue = (TextView) findViewById(R.id.match_detail_status_tv);
        tvMatchScore = (TextView) findViewById(R.id.match_detail_socre_tv);
        tvMatchNameTv = (TextView) findViewById(R.id.match_detail_name_tv);
        videoIv = findViewById(R.id.video_iv);
    }

    /**
     * 功能:设置菜单选中状态
     *
     * @param mPosition 位置
     */
    private void setTabSelected(int mPosition) {
        // Posts a HIDE event to DataFragment whenever any page other than index 1 becomes
        // selected.
        if (mPosition != 1)
            EventPost.post(EventType.HIDE, DataFragment.class);
        //设置当前的菜单选中
        RelativeLayout currentTabLyt = (RelativeLayout) tabLyt.getChildAt(mPosition);
        TextView currentTextView = (TextView) currentTabLyt.getChildAt(0);
        ImageView currentUnderLine = (ImageView) currentTabLyt.getChildAt(1);
        currentTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        currentTextView.setTextColor(getResources().getColor(R.color.white));
        currentUnderLine.setVisibility(View.VISIBLE);
        //设置上一个菜单不选中
        if (currentMenuLyt != null) {
            TextView oldTextView = (TextView) currentMenuLyt.getChildAt(0);
            ImageView oldUnderLine = (ImageView) currentMenuLyt.getChildAt(1);
            oldTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            oldTextView.setTextColor(getResources().getColor(R.color.white_60));
            oldUnderLine.setVisibility(View.INVISIBLE);
        }
        //记录
        LogModel.getInstance().putLogToDb(context, matchOpenStatus == PRE_MATCH ?
                LogIdEnum.MATCHDETAILPRE_NAVIGATIONBAR : LogIdEnum.MATCHDETAILAFTER_NAVIGATIONBAR, LogValueFactory.createMatchdetailafterNavigationbarValue(matchId, hostName, guestName, simpleName, matchTimeLong + "", matchStatus, currentTextView.getText().toString(), sportsType.equals("soccer") ? LogValueFactory.ValueEnum.SPORTS_SOCCER : LogValueFactory.ValueEnum.SPORTS_BASKET));
        // Remembered so the next call can restore this tab to the unselected style.
        currentMenuLyt = currentTabLyt;
    }

    private void setListener() {
        ivTopBack.setOnClickListener(this);
        SystemBarHelper.immersiveStatusBar(this, 0);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping pages restyles the tabs. Tab clicks call setCurrentItem, which also
                // lands here when the page changes, so styling and logging stay in one place.
                setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //定时更新比分
        timerUtil.setTimerCallback(() -> {
            changeHeadData();
        });
        ivHostIcon.setOnClickListener(view -> {
            LogModel.getInstance().putLogToDb(context, matchOpenStatus == PRE_MATCH ? LogIdEnum.MATCHDETAILPRE_TEAMLOGO : LogIdEnum.MATCHDETAILAFTER_TEAMLOGO, LogValueFactory.createMatchdetailafterTeamlogoValue(hostName, matchId, sportsType.equals("soccer") ? LogValueFactory.ValueEnum.SPORTS_SOCCER : LogValueFactory.ValueEnum.SPORTS_BASKET));
            // homeId stays null until the first successful response, so a tap before then shows
            // the error toast. Afterwards the team page opens at the H5 base + "team/" +
            // sportsType + "/" + id.
            if (!TextUtils.isEmpty(homeId)) {
                IntentUtils.openWebView(this, UrlManager.getFeiJingH5Data() + "team/" + sportsType + "/" + homeId, "#ffffffff", "#ff000000", "black", false);
            } else
                ToastUtils.getInstance().makeToast("\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u9000\u51fa\u91cd\u65b0\u8fdb\u5165");
        });
        // Mirrors the host logo handler, using guestName and guestId instead.
        ivGuestIcon.setOnClickListener(view -> {
            LogModel.getInstance().putLogToDb(context, matchOpenStatus == PRE_MATCH ? LogIdEnum.MATCHDETAILPRE_TEAMLOGO : LogIdEnum.MATCHDETAILAFTER_TEAMLOGO, LogValueFactory.createMatchdetailafterTeamlogoValue(guestName, matchId, sportsType.equals("soccer") ? LogValueFactory.ValueEnum.SPORTS_SOCCER : LogValueFactory.ValueEnum.SPORTS_BASKET));
            if (!TextUtils.isEmpty(guestId))
                IntentUtils.openWebView(this, UrlManager.getFeiJingH5Data() + "team/" + sportsType + "/" + guestId, "#ffffffff", "#ff000000", "black", false);
            else
                ToastUtils.getInstance().makeToast("\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u9000\u51fa\u91cd\u65b0\u8fdb\u5165");
        });

        // The icon is visible only when the match's video flag is 1. A tap logs the event, then
        // asks for the video URL and hands the result to
        // ScheduleAndResultsDetailActivityHighlightsOpener with this activity.
        videoIv.setOnClickListener(view -> {
            LogModel.getInstance().putLogToDb(context, LogIdEnum.MATCHIMPORTANTLIST_VIDEOHIGHLIGHTS, LogValueFactory.createMatchimportantlistVideohighlightsValue(matchId + "", hostName, guestName, leagueName, matchTimeLong, matchStatus + "", sportsType.equals("soccer") ? LogValueFactory.ValueEnum.SPORTS_SOCCER : LogValueFactory.ValueEnum.SPORTS_BASKET));
            matchRequestModel.requestVideoUrl(matchId, new ScheduleAndResultsDetailActivityHighlightsOpener(this));
        });

    }

    /**
     * Runs once, from the first header fill. Each tab's label is tagged with its index as a
     * string, which MenuClickLisitener parses back. Labels and fragments are chosen by the sport
     * type of matchTimelyBean. Any exception while building the menu shows a toast instead of
     * crashing.
     */
    private void initTabLayout() {
        try {
            tabLyt = (LinearLayout) findViewById(R.id.tab_menu_lyt);
            for (int i = 0; i < tabLyt.getChildCount(); i++) {
                RelativeLayout child = (RelativeLayout) tabLyt.getChildAt(i);
                TextView textView = (TextView) child.getChildAt(0);
                textView.setTag(i + "");
                if (TextUtils.equals(matchTimelyBean.getSportType(), "soccer")) {
                    setSoccerMenu(i, textView);
                } else if (TextUtils.equals(matchTimelyBean.getSportType(), "basket")) {
                    setBasketMenu(i, textView);
                }
                child.setOnClickListener(new MenuClickLisitener());
            }
            // Keeps two pages on each side of the current one alive, so nearby web pages are not
            // reloaded on every swipe.
            mViewpager.setOffscreenPageLimit(2);
            mViewpager.setAdapter(getSupportFragmentManager(), menuFragments);
            // Selects and logs the first tab. The pager starts at page 0, so no page-change event
            // would style it otherwise.
            setTabSelected(0);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.getInstance().makeToast("\u52a0\u8f7d\u83dc\u5355\u5931\u8d25");
        }

    }

    /**
     * Called once per tab child. Statuses 1, 2, 3, 4 and -1 give the in-play menu of six pages;
     * any other status gives three pre-match pages. For example, with status 0 and six children,
     * tabs 0–2 are labelled, children 3–5 are set to GONE, and three fragments are created.
     */
    private void setSoccerMenu(int i, TextView textView) {
        int matchStatus = matchTimelyBean.getMatchBean().get(0).getMatchStatus();
        if (matchStatus == 1 || matchStatus == 2 || matchStatus == 3 || matchStatus == 4 || matchStatus == -1) {//赛中菜单
            matchOpenStatus = AFT_MATCH;
            switch (i) {
                case 0:
                    textView.setText("\u4e8b\u4ef6");
                    createMenuFragment(UrlManager.getFeiJingH5Data() + H5_EVENT);
                    break;
                case 1:
                    textView.setText("\u7edf\u8ba1");
                    createMenuFragment(UrlManager.getFeiJingH5Data() + H5_STATISTICS);
                    break;
                case 2:
                    textView.setText("\u76f4\u64ad");
                    createMenuFragment(UrlManager.getFeiJingH5Data() + H5_LIVE);
                    break;
                case 3:
                    textView.setText("\u65b0\u95fb");
                    // An empty URL makes createMenuFragment add a search page instead of a web
                    // page.
                    createMenuFragment("");
                    break;
                case 4:
                    textView.setText("\u9635\u5bb9");
                    createMenuFragment(UrlManager.getFeiJingH5Data() + H5_LINEUP);
                    break;
                case 5:
                    textView.setText("\u6218\u7ee9");
                    createMenuFragment(UrlManager.getFeiJingH5Data() + H5_PROSPECT);
                    break;
            }
        } else {//赛前
            matchOpenStatus = PRE_MATCH;
            switch (i) {
                case 0:
                    textView.setText("\u6218\u7ee9");
                    createMenuFragment(UrlManager.getFeiJingH5Data() + H5_PROSPECT);
                    break;
                case 1:
                    textView.setText("\u9635\u5bb9");
                    createMenuFragment(UrlManager.getFeiJingH5Data() + H5_LINEUP);
                    break;
                case 2:
                    textView.setText("\u65b0\u95fb");
                    createMenuFragment("");
                    break;
                default:
                    ((RelativeLayout) textView.getParent()).setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Only status 0 counts as pre-match for basketball. Every other value, negatives included,
     * gives the five in-play pages, and children from index 5 on are hidden. In pre-match, only
     * tabs 0 and 1 stay visible.
     */
    private void setBasketMenu(int i, TextView textView) {
        int matchStatus = matchTimelyBean.getMatchBean().get(0).getMatchStatus();
        if (matchStatus == 0) {//赛前
            matchOpenStatus = PRE_MATCH;
            switch (i) {
                case 0:
                    textView.setText("\u6218\u7ee9");
                    createMenuFragment(UrlManager.getFeiJingH5Data() + H5_BASKET_PROSPECT);
                    break;
                case 1:
                    textView.setText("\u65b0\u95fb");
                    createMenuFragment("");
                    break;
                default:
                    ((RelativeLayout) textView.getParent()).setVisibility(View.GONE);
                    break;
            }
        } else {//赛中
            matchOpenStatus = AFT_MATCH;
            switch (i) {
                case 0:
                    textView.setText("\u7edf\u8ba1");
                    createMenuFragment(UrlManager.getFeiJingH5Data() + H5_BASKET_STATISTICS);
                    break;
                case 1:
                    textView.setText("\u5bf9\u6bd4");
                    createMenuFragment(UrlManager.getFeiJingH5Data() + H5_BASKET_CONTRAST);
                    break;
                case 2:
                    textView.setText("\u65b0\u95fb");
                    createMenuFragment("");
                    break;
                case 3:
                    textView.setText("\u76f4\u64ad");
                    createMenuFragment(UrlManager.getFeiJingH5Data() + H5_BASKET_LIVE);
                    break;
                case 4:
                    textView.setText("\u6218\u7ee9");
                    createMenuFragment(UrlManager.getFeiJingH5Data() + H5_BASKET_PROSPECT);
                    break;
                default:
                    ((RelativeLayout) textView.getParent()).setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * An empty URL adds a SearchFragment. Its search word is "CBA" when the league name contains
     * "CBA", otherwise host and guest names joined by a space, e.g. "A B". Any other URL gets
     * matchId appended, e.g. base + "soccer/event/" + "123".
     */
    private void createMenuFragment(String h5Url) {
        if (menuFragments == null)
            menuFragments = new ArrayList<>();
        if (TextUtils.isEmpty(h5Url)) {
            SearchFragment searchFragment = new SearchFragment();
            Bundle bundle = new Bundle();
            if (simpleName.contains("CBA")) {
                bundle.putString("searchWord", "CBA");
            } else {
                bundle.putString("searchWord", hostName + " " + guestName);
            }
            searchFragment.setArguments(bundle);
            menuFragments.add(searchFragment);
        } else {
            UrlWebViewFragment urlWebViewFragment = new UrlWebViewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", h5Url + matchId);
            urlWebViewFragment.setArguments(bundle);
            menuFragments.add(urlWebViewFragment);
        }
    }

    /**
     * Creates both models, then requests the match once. A valid response fills the header with
     * isCallback true, which also builds the tabs and starts polling. A failed or invalid response
     * only writes a log record with a null value.
     */
    private void initHeadData() {
        matchRequestModel = new MatchRequestModel();
        matchDataParserModel = new MatchDataParserModel();
        matchRequestModel.requestSingleMatch(sportsType, matchId, new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                if (matchDataParserModel == null)
                    return;
                if (jugeMentData(response)) {
                    initHanderSuccessData(matchTimelyBean.getMatchBean().get(0), true);
                } else
                    LogModel.getInstance().putLogToDb(context, matchOpenStatus == PRE_MATCH ?
                            LogIdEnum.MATCHDETAILPRE_NAVIGATIONBAR : LogIdEnum.MATCHDETAILAFTER_NAVIGATIONBAR, null);
            }

            @Override
            public void error(Call call, IOException e) {
                LogModel.getInstance().putLogToDb(context, matchOpenStatus == PRE_MATCH ?
                        LogIdEnum.MATCHDETAILPRE_NAVIGATIONBAR : LogIdEnum.MATCHDETAILAFTER_NAVIGATIONBAR, null);
            }
        });
    }

    /**
     * One poll. On status 0 with data for this activity's sportsType, it copies time, scores,
     * stage time and status into the existing bean. It then redraws with isCallback false, so the
     * tabs are not rebuilt.
     */
    private void changeHeadData() {
        matchRequestModel.requestChangeSingleMatch(sportsType, matchId, new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                try {
                    if (matchDataParserModel == null)
                        return;
                    MatchResponseBean asyncRequestBean = NetworkUtils.getInstance().sendSuccessBean(response, MatchResponseBean.class);
                    MatchTimelyBean newMatchBean = null;
                    if (asyncRequestBean != null && asyncRequestBean.getData() != null && asyncRequestBean.getStatus() == 0) {
                        // Unlike jugeMentData, this picks the data block by the activity's
                        // sportsType, not the sport type reported in the response.
                        if (TextUtils.equals(sportsType, "soccer") && asyncRequestBean.getData().getSoccer() != null) {
                            newMatchBean = matchDataParserModel.castScooreMatchBeanToTimelyBean("soccer", asyncRequestBean.getData().getSoccer());
                        } else if (TextUtils.equals(sportsType, "basket") && asyncRequestBean.getData().getBasket() != null) {
                            newMatchBean = matchDataParserModel.castBasketMatchBeanToTimelyBean("basket", asyncRequestBean.getData().getBasket());
                        }
                        if (newMatchBean == null)
                            return;
                        if (matchTimelyBean.getMatchBean() == null || matchTimelyBean.getMatchBean().size() == 0)
                            return;
                        MatchTimelyBean.MatchBean oldBean = matchTimelyBean.getMatchBean().get(0);
                        if (oldBean == null)
                            return;
                        // Any score difference sets the home change flag, which
                        // initHanderSuccessData treats the same as the away flag. For example, old
                        // 1-0 and new 2-0 set the flag, and the score flashes red.
                        if (oldBean.getHomeScore() != newMatchBean.getMatchBean().get(0).getHomeScore()
                                || oldBean.getGuestScore() != newMatchBean.getMatchBean().get(0).getGuestScore())
                            oldBean.setHomeScoreChange(true);
                        // A new open time of 0 keeps the previous value, so the soccer clock built
                        // from openTimeLong does not fall back to zero.
                        if (newMatchBean.getMatchBean().get(0).getOpenTimeLong() != 0)
                            oldBean.setOpenTimeLong(newMatchBean.getMatchBean().get(0).getOpenTimeLong());
                        oldBean.setOpenTime(newMatchBean.getMatchBean().get(0).getOpenTime());
                        oldBean.setHomeScore(newMatchBean.getMatchBean().get(0).getHomeScore());
                        oldBean.setGuestScore(newMatchBean.getMatchBean().get(0).getGuestScore());
                        oldBean.setStatgeLastTime(newMatchBean.getMatchBean().get(0).getStatgeLastTime());
                        oldBean.setMatchStatus(newMatchBean.getMatchBean().get(0).getMatchStatus());
                        initHanderSuccessData(oldBean, false);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(Call call, IOException e) {
            }
        });
    }

    /**
     * Returns true only for a non-empty response with status 0 and data, whose sport block
     * converts to a bean with at least one MatchBean. As a side effect it stores that bean in
     * matchTimelyBean. Every failure except an empty response also shows a toast.
     */
    private boolean jugeMentData(String response) {
        if (response == null || response.equals(""))
            return false;
        MatchResponseBean asyncRequestBean = NetworkUtils.getInstance().sendSuccessBean(response, MatchResponseBean.class);
        if (asyncRequestBean == null || asyncRequestBean.getData() == null || asyncRequestBean.getStatus() != 0) {
            ToastUtils.getInstance().makeToast("\u6570\u636e\u8bf7\u6c42\u5931\u8d25");
            return false;
        }
        if (TextUtils.equals(asyncRequestBean.getData().getSportType(), "soccer") && asyncRequestBean.getData().getSoccer() != null) {
            matchTimelyBean = matchDataParserModel.castScooreMatchBeanToTimelyBean("soccer", asyncRequestBean.getData().getSoccer());
        } else if (TextUtils.equals(asyncRequestBean.getData().getSportType(), "basket") && asyncRequestBean.getData().getBasket() != null) {
            matchTimelyBean = matchDataParserModel.castBasketMatchBeanToTimelyBean("basket", asyncRequestBean.getData().getBasket());
        }
        // If the response names neither "soccer" nor "basket", matchTimelyBean keeps its earlier
        // value (null on first load), so this check fails.
        if (matchTimelyBean == null || matchTimelyBean.getMatchBean() == null || matchTimelyBean.getMatchBean().size() == 0) {
            ToastUtils.getInstance().makeToast("\u6570\u636e\u8bf7\u6c42\u5931\u8d25");
            return false;
        }
        return true;
    }

    /**
     * 功能:填充 头部数据
     */
    private void initHanderSuccessData(MatchTimelyBean.MatchBean matchBean, boolean isCallback) {
        this.hostName = matchBean.getHomeName();
        this.guestName = matchBean.getGuestName();
        this.simpleName = matchBean.getLeagueName();
        this.guestId = matchBean.getGuestID() + "";
        this.homeId = matchBean.getHomeID() + "";
        tvHostName.setText(matchBean.getHomeName());
        tvGuestName.setText(matchBean.getGuestName());
        this.matchTimeLong = matchBean.getMatchTime();
        this.leagueName = matchBean.getLeagueName();
        // Parses the match time with the "yyyy-MM-dd HH:mm:ss" pattern, then formats the same
        // instant twice: once for the date view, once for the time view.
        tvMatchData.setText(DateFormedUtils.get_Long_MM_dd(DateFormedUtils.stringToLong(matchBean.getMatchTime(), "yyyy-MM-dd HH:mm:ss")));
        tvMatchTime.setText(DateFormedUtils.getTime_HH_MM(DateFormedUtils.stringToLong(matchBean.getMatchTime(), "yyyy-MM-dd HH:mm:ss")));
        if (matchBean.getMatchStatus() == 0) {
            tvMatchScore.setText("VS");
        } else {
            tvMatchScore.setText(matchBean.getHomeScore() + "-" + matchBean.getGuestScore());
        }
        this.matchStatus = matchBean.getMatchStatus() + "";
        // This general status text is replaced by setSoccerData or setBasketData when the sport
        // type is "soccer" or "basket".
        tvMatchStatue.setText(MatchStatusModel.getSoccerMatchStatus(matchBean.getMatchStatus()));
        GlideUtils.loadImageView(this, matchBean.getHomelogo(), ivHostIcon, R.mipmap.match_icon_default);
        GlideUtils.loadImageView(this, matchBean.getGuestlogo(), ivGuestIcon, R.mipmap.match_icon_default);

        // Overrides the score text set above. Statuses 0, -14 and -10 show "VS"; any other shows
        // the spaced form, e.g. "2 - 1".
        if (matchBean.getMatchStatus() == 0 || matchBean.getMatchStatus() == -14 || matchBean.getMatchStatus() == -10) {
            tvMatchScore.setText("VS");
        } else {
            tvMatchScore.setText(matchBean.getHomeScore() + " - " + matchBean.getGuestScore());
        }

        if (TextUtils.equals(matchBean.getSportsType(), "soccer")) {
            setSoccerData(matchBean);
        } else if (TextUtils.equals(matchBean.getSportsType(), "basket")) {
            setBasketData(matchBean);
        }
        // Must come after setSoccerData and setBasketData, which reset the score to white. After
        // 1000 ms the flags are cleared on the same bean and the colour returns to white.
        if (matchBean.isHomeScoreChange() || matchBean.isAwayScoreChange()) {
            tvMatchScore.setTextColor(Color.parseColor("#eb0000"));
            MainHandler.getInstance().postDelayed(() -> {
                matchBean.setHomeScoreChange(false);
                matchBean.setAwayScoreChange(false);
                tvMatchScore.setTextColor(Color.WHITE);
            }, 1000L);
        }
        // Only the first fill builds the tabs and starts the timer, with 10000 as its interval
        // argument. Status -1 disables polling, which also stops onResume from restarting it.
        if (isCallback == true) {
            initTabLayout();
            if (matchBean.getMatchStatus() != -1) {
                isCanAutoRefresh = true;
                timerUtil.startTimer(10000, 0);
            } else
                isCanAutoRefresh = false;
        }
        if (matchBean.getVideo() == 1) {
            videoIv.setVisibility(View.VISIBLE);
        } else {
            videoIv.setVisibility(View.GONE);
        }
    }

    /**
     * 功能:设置足球赛事类型
     */
    private void setSoccerData(MatchTimelyBean.MatchBean matchBean) {
        tvMatchNameTv.setText(MatchDataParserModel.getLeagueName(matchBean.getType(), matchBean.getLeagueName(), matchBean.getGrouping(), matchBean.getRound()));
        tvMatchStatue.setText(MatchDataParserModel.getSoccerMatchTime(matchBean.getMatchStatus(), matchBean.getOpenTimeLong()));
        //比赛状态的颜色
        int statusColor;
        if (MatchDataParserModel.isSoccerStatusRed(matchBean.getMatchStatus()))
            statusColor = TTApp.getApp().getApplication().getResources().getColor(R.color.color_eb0000);
        else
            statusColor = TTApp.getApp().getApplication().getResources().getColor(R.color.text_color_tv_comment);
        tvMatchStatue.setTextColor(statusColor);
        tvMatchScore.setTextColor(Color.WHITE);
    }

    /**
     * 功能:篮球赛事类型
     */
    private void setBasketData(MatchTimelyBean.MatchBean matchBean) {
        tvMatchNameTv.setText(matchBean.getLeagueName());
        tvMatchStatue.setText(MatchDataParserModel.getBasketMatchTime(matchBean.getMatchStatus(), matchBean.getStatgeLastTime()));
        tvMatchScore.setTextColor(Color.WHITE);
    }

    /**
     * Handles no event types; any message passed in is ignored.
     */
    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
        switch (eventMessage.getType()) {
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back layout is registered with this listener, so this is the sole case.
        if (view.getId() == R.id.match_detail_back_lyt) {
            finish();
        }
    }

    /**
     * Restarts polling only if the first fill allowed it, so returning to a match with status -1
     * does not poll.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (isCanAutoRefresh)
            timerUtil.startTimer(10000, 0);
    }

    /**
     * Stops polling whenever the screen is not in the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        timerUtil.stopTimer();
    }

    /**
     * Clearing the models makes late request callbacks return early. The timer callback is
     * detached before the timer is released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        matchRequestModel = null;
        matchDataParserModel = null;
        timerUtil.removeTimerCallback();
        timerUtil = null;
    }

    @Override
    protected boolean isSwipeBack() {
        return true;
    }

    /**
     * Reads the index tag that initTabLayout set on the tab's label and switches pages without
     * animation. The page-change listener then restyles the tabs and writes the log record.
     */
    private class MenuClickLisitener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            RelativeLayout tab = (RelativeLayout) v;
            TextView textView = (TextView) tab.getChildAt(0);
            String tag = textView.getTag() + "";
            if (tag == null) {
                ToastUtils.getInstance().makeToast("\u5207\u6362\u5f02\u5e38");
                return;
            }
            int positon = Integer.parseInt(tag + "");
            mViewpager.setCurrentItem(positon, false);
        }

    }

    //足球赛事类型
    private static final String H5_EVENT = "soccer/event/";
    /**
     * Each path is appended to the H5 base URL by the menu builders, then createMenuFragment
     * appends matchId. The trailing slash makes the id the last path segment.
     */
    private static final String H5_STATISTICS = "soccer/statistics/";
    private static final String H5_LIVE = "soccer/live/";
    private static final String H5_NEW = "";
    private static final String H5_LINEUP = "soccer/lineup/";
    private static final String H5_PROSPECT = "soccer/prospect/";
    //篮球赛事类型
    private static final String H5_BASKET_PROSPECT = "basket/prospect/";
    /**
     * Basketball paths follow the same pattern as the soccer ones: base + path + matchId.
     */
    private static final String H5_BASKET_CONTRAST = "basket/contrast/";
    private static final String H5_BASKET_LIVE = "basket/live/";
    private static final String H5_BASKET_STATISTICS = "basket/statistics/";

}

/*
 * Hosts the match screen: a three-page pager (schedule at 0, important at 1, watched at 2), a tab
 * row, a soccer/basketball toggle with a sliding border, a filter-or-info button and a badge
 * counting watched matches. Tab clicks and event-bus messages move the pager, and every page
 * change goes through setTabSelected for the tab styling. Choosing a sport sends a "sportsType"
 * bundle to each child through updateData and stores it in currentType, which later clicks and
 * logs read. Watched-match ids arrive as events, are kept in matchWatchList and are passed to a
 * child when its tab is clicked. onCreateView must bind views before setListener runs, and init
 * must build the fragments list before any click, event or result handler reads it.
 */
package com.velvoto.titan.fragment;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.MatchDataActivity;
import com.velvoto.titan.activity.MatchFillterActivity;
import com.velvoto.titan.activity.MatchResultActivity;
import com.velvoto.titan.anim.CustomEasingAnimatorLisitener;
import com.velvoto.titan.anim.MatchTypeTransAnimation;
import com.velvoto.titan.autolayout.utils.AutoUtils;
import com.velvoto.titan.base.LazyLoadingFragment;
import com.velvoto.titan.base.event.EventFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.fragment.data.DataFragment;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.CustomViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The LazyLoadingFragment hooks onVisibleToUser and onInvisibleToUser drive page statistics, and
 * onNotifyThisClass receives the events posted to this class.
 */
public class NewMatchFragment extends LazyLoadingFragment implements View.OnClickListener {
    protected View layout_no_netwrok;
    /**
     * This view may be absent from the layout, so setListener only attaches its click handler when
     * it is non-null.
     */
    protected View tv_refresh;
    private ScheduleFragment scheduleFragment;
    private MatchImportantFragment importantFragment;
    private MatchWatchFragment watchFragment;
    private CustomViewPager view_pager;

    private TextView tv_schedule;
    private RelativeLayout rl_schedule;
    private TextView tv_results;
    private RelativeLayout rl_results;
    private TextView tv_data;
    private RelativeLayout rl_data;
    /**
     * v_filter's tag records its current role: 1 means the info icon, which opens a web page; 0
     * means the filter icon, which opens the filter activity. onClick casts the tag to int, so
     * every path that shows the button also sets the tag.
     */
    private ImageView v_schedule, v_results, v_data, v_important, v_watch, v_filter, v_topic;
    private RelativeLayout rl_important, rl_watch;
    private TextView tv_important, tv_watch;
    private RelativeLayout match_fragment_data_lyt;
    private ImageView iv_no_network;
    private TextView tv_network_msg;
    private Button soccer_type_btn;//切换类型的按钮
    private Button basket_type_btn;
    private TextView fillter_tv;
    private View type_border_switch;//切换类型的边框
    private MatchTypeTransAnimation matchTypeTransAnimation;

    /**
     * Starts as soccer and changes only in changeAllFragmentMatchType, after every child has been
     * told about the new type.
     */
    private String currentType = SOCCER_TYPE;//当前的赛事类型
    private View watch_num_lyt;
    private TextView watch_num_tv;
    /**
     * Ids of the matches the user watches. It stays null until a WATCH_NUM, WATCH_NUM_UPDATE or
     * LOGIN_EXIT event arrives, and its size is the number shown in the badge.
     */
    public ArrayList<Integer> matchWatchList;

    public static final String SOCCER_TYPE = "soccer";//足球
    public static final String BASKET_TYPE = "basket";//篮球
    /**
     * Checked in onActivityResult. The filter screen is started through the host activity, so this
     * fragment only sees the result if that activity passes it on.
     */
    public static final int MATCH_FILLTER_REQ_CODE = 123;//requestcode

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_new_match, container, false);
        try {
            // setListener dereferences the view fields on the next line, so they must be filled in
            // by this call. An exception here is only printed, and the NullPointerException would
            // then come from setListener.
            InitViewByIdUtils.init(this, view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only listeners are attached here; the pager adapter is set later in init, once the
        // activity exists.
        setListener();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init also runs again on NO_NETWORK_REFRESH, which recreates all three children and sets
        // a new adapter.
        init();

    }

    private void init() {
        // The order of this list is the pager order. Other handlers index it with
        // view_pager.getCurrentItem(), so positions 0, 1 and 2 must stay schedule, important and
        // watched.
        fragments = new ArrayList<>();
        scheduleFragment = new ScheduleFragment();
        importantFragment = new MatchImportantFragment();
        watchFragment = new MatchWatchFragment();
        fragments.add(scheduleFragment);
        fragments.add(importantFragment);
        fragments.add(watchFragment);
        // The child fragment manager is used so the pages are nested in this fragment's lifecycle.
        view_pager.setAdapter(getChildFragmentManager(), fragments);


        // viewpager初始化完毕后,再初始化ui
        setTabSelected(1);
        // The screen opens on the important page (index 1), so the navigation log records that
        // page together with the current sport.
        LogModel.getInstance().putLogToDb(context, LogIdEnum.MATCH_NAVIGATIONBAR, LogValueFactory
                .createMatchNavigationbarValue("重要", currentType.equals(SOCCER_TYPE) ?
                        LogValueFactory.ValueEnum.SPORTS_SOCCER :
                        LogValueFactory.ValueEnum.SPORTS_BASKET));
        v_filter.setVisibility(View.GONE);
        // Jumps straight to page 1 without animation; smooth scrolling is off for every pager
        // change in this class.
        view_pager.setCurrentItem(1, false);
        // Logs the starting sport, which is soccer unless changeAllFragmentMatchType ran before a
        // re-init.
        LogModel.getInstance().putLogToDb(context, LogIdEnum.MATCH_SPORT, LogValueFactory
                .createMatchSportValue(currentType.equals(SOCCER_TYPE) ?
                        LogValueFactory.ValueEnum.SPORTS_SOCCER :
                        LogValueFactory.ValueEnum.SPORTS_BASKET));
        //初始化默认的border位置
        matchTypeTransAnimation = new MatchTypeTransAnimation();
        // The animation is created in a post, after the border view has been laid out, so it can
        // read the border's measured position.
        type_border_switch.post(() -> {
            matchTypeTransAnimation.createAnim(type_border_switch);
        });
        // Horizontal swiping is disabled, so only tab clicks and events change pages.
        view_pager.setCanScrollHorizontal(false);
        matchTypeTransAnimation.setEasingAnimLisitener(new CustomEasingAnimatorLisitener() {

            @Override
            public void easingEnd(ValueAnimator animation, String action) {
                // "left_to_right" ends the move onto basketball, so that button turns white and
                // soccer turns grey. "right_to_left" does the opposite, and any other action
                // leaves the colours unchanged.
                if (TextUtils.equals(action, "left_to_right")) {
                    basket_type_btn.setTextColor(getResources().getColor(R.color.white));
                    soccer_type_btn.setTextColor(getResources().getColor(R.color.color_666666));

                } else if (TextUtils.equals(action, "right_to_left")) {
                    basket_type_btn.setTextColor(getResources().getColor(R.color.color_666666));
                    soccer_type_btn.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });
    }

    private void setListener() {

        // Each page selection, whether from a click or an event, is routed through setTabSelected
        // so the tab styling matches the page.
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        rl_schedule.setOnClickListener(this);
        rl_results.setOnClickListener(this);
        rl_data.setOnClickListener(this);
        rl_important.setOnClickListener(this);
        rl_watch.setOnClickListener(this);
        match_fragment_data_lyt.setOnClickListener(this);
        soccer_type_btn.setOnClickListener(this);
        basket_type_btn.setOnClickListener(this);
        v_filter.setOnClickListener(this);
        if (null != tv_refresh)
            tv_refresh.setOnClickListener((View v) -> {
                // Refresh is not handled here: the event goes to MainFragment, and this fragment's
                // own NO_NETWORK_REFRESH case re-runs init.
                EventPost.post(EventType.NO_NETWORK_REFRESH, MainFragment.class);
            });
    }

    /**
     * Styles each tab from one position value: the matching tab gets bold black text and a visible
     * indicator, and the rest get normal grey text and an invisible indicator. The results and
     * data tabs compare against -1, which pager positions 0 to 2 never equal, so this method
     * always leaves them unselected.
     */
    private void setTabSelected(int position) {
        // Any page other than important posts HIDE to DataFragment.
        if (position != 1) {
            EventPost.post(EventType.HIDE, DataFragment.class);
        }
        // Only position 1 sets v_filter here, to the info icon with tag 1. For pages 0 and 2 the
        // caller sets the button before changing page.
        if (position == 1) {
            v_filter.setVisibility(View.VISIBLE);
            v_filter.setImageResource(R.mipmap.icon_match_info);
            v_filter.setTag(1);
        }
        tv_schedule.setTypeface(Typeface.defaultFromStyle(position == 0 ? Typeface.BOLD : Typeface.NORMAL));
        tv_results.setTypeface(Typeface.defaultFromStyle(position == -1 ? Typeface.BOLD : Typeface.NORMAL));
        tv_data.setTypeface(Typeface.defaultFromStyle(position == -1 ? Typeface.BOLD : Typeface.NORMAL));
        tv_important.setTypeface(Typeface.defaultFromStyle(position == 1 ? Typeface.BOLD : Typeface.NORMAL));
        tv_watch.setTypeface(Typeface.defaultFromStyle(position == 2 ? Typeface.BOLD : Typeface.NORMAL));
        tv_schedule.setTextColor(position == 0 ? getResources().getColor(R.color.black) : getResources().getColor(R.color.color_666666));
        tv_results.setTextColor(position == -1 ? getResources().getColor(R.color.black) : getResources().getColor(R.color.color_666666));
        tv_data.setTextColor(position == -1 ? getResources().getColor(R.color.black) : getResources().getColor(R.color.color_666666));
        tv_important.setTextColor(position == 1 ? getResources().getColor(R.color.black) : getResources().getColor(R.color.color_666666));
        tv_watch.setTextColor(position == 2 ? getResources().getColor(R.color.black) : getResources().getColor(R.color.color_666666));
        v_schedule.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        v_results.setVisibility(position == -1 ? View.VISIBLE : View.INVISIBLE);
        v_data.setVisibility(position == -1 ? View.VISIBLE : View.INVISIBLE);
        v_important.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        v_watch.setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Null until init runs, and it holds exactly three children indexed by pager position.
     */
    List<EventFragment> fragments;

    @Override
    protected void onNotifyThisClass(EventMessage msg) {
        switch (msg.getType()) {
            case NO_NETWORK_REFRESH:
                init();
                break;
            // Opens the live schedule page with the filter icon and tag 0, matching what the
            // schedule tab click does.
            case TO_LIVE_MATCH:
                v_filter.setVisibility(View.VISIBLE);
                v_filter.setImageResource(R.mipmap.icon_filter);
                v_filter.setTag(0);
                view_pager.setCurrentItem(0, false);
                break;
            case WATCH_NUM:
                //关注人数的更新
                if (null == msg) {
                    return;
                }
                // A null list keeps the previous ids, but the badge is refreshed either way.
                ArrayList<Integer> watchList = (ArrayList<Integer>) msg.getData("watchNum");
                if (null != watchList) {
                    matchWatchList = watchList;
                }
                updateNumUi();
                break;
            case WATCH_NUM_UPDATE:
                //单个单场比赛的关注的更新推送
                int watchNumID = (int) msg.getData("watchNumID");
                String watchedNum = (String) msg.getData("watchNumCancelOrAdd");
                if (TextUtils.isEmpty(watchedNum)) {
                    return;
                }
                if (null == matchWatchList) {
                    // The list is created on demand so an update can arrive before any full
                    // WATCH_NUM list.
                    matchWatchList = new ArrayList<>();
                }
                if (TextUtils.equals(watchedNum, "1")) {
                    if (!matchWatchList.contains(watchNumID)) {
                        matchWatchList.add(watchNumID);
                    }
                } else if (TextUtils.equals(watchedNum, "0")) {
                    if (matchWatchList.contains(watchNumID)) {
                        // The cast to Integer makes remove work by value. remove(9) with an int
                        // would treat 9 as an index and fail on a two-item list.
                        matchWatchList.remove((Integer) watchNumID);
                    }
                }
                updateNumUi();
                break;
            // On logout the watch list is emptied in place, the current page gets the empty list,
            // the badge hides, and the pager returns to the live schedule page with the filter
            // icon.
            case LOGIN_EXIT:
                if (null == matchWatchList) {
                    matchWatchList = new ArrayList<>();
                }
                matchWatchList.clear();
                // Only the child currently showing receives the cleared list; the other two are
                // not updated here.
                EventFragment fragment1 = fragments.get(view_pager.getCurrentItem());
                Bundle bundle1 = new Bundle();
                bundle1.putIntegerArrayList("watchNumID", matchWatchList);
                fragment1.updateData(bundle1);
                updateNumUi();
                v_filter.setVisibility(View.VISIBLE);
                v_filter.setImageResource(R.mipmap.icon_filter);
                v_filter.setTag(0);
                view_pager.setCurrentItem(0, false);
                break;
        }
    }

    /**
     * 关注人数的ui更新
     */
    private void updateNumUi() {
        // The badge is hidden when there is no list or it is empty. Otherwise it shows the count,
        // for example three ids show "3".
        if (null == matchWatchList || matchWatchList.size() == 0) {
            //这里需要特别注意，假如返回的是空的话，说明已经被关注的场次都没了
            watch_num_lyt.setVisibility(View.GONE);
        } else {
            watch_num_lyt.setVisibility(View.VISIBLE);
            watch_num_tv.setText(matchWatchList.size() + "");
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.v_filter:
                // Tag 1 (important page) opens a web page; tag 0 sends the current child allType 1
                // and then opens the filter screen with the current sport.
                if ((int) v_filter.getTag() == 1) {
                    IntentUtils.openWebView(getActivity(), "https://apph5.example/#/find/matchInfo", "#ffffffff", "#ff000000", "black", false);
                } else {
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.MATCHLIVELIST_FILTER, LogValueFactory
                            .createMatchlivelistFilterValue(
                                    currentType.equals(SOCCER_TYPE) ?
                                            LogValueFactory.ValueEnum.SPORTS_SOCCER :
                                            LogValueFactory.ValueEnum.SPORTS_BASKET));
                    EventFragment fragment = fragments.get(view_pager.getCurrentItem());
                    if (fragment != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("allType", 1);
                        fragment.updateData(bundle);
                    }
                    Intent fillterIntent = new Intent(getActivity(), MatchFillterActivity.class);
                    fillterIntent.putExtra("sportsType", currentType);
                    // Started from the host activity rather than this fragment; see
                    // MATCH_FILLTER_REQ_CODE.
                    getActivity().startActivityForResult(fillterIntent, MATCH_FILLTER_REQ_CODE);
                }

                break;
            case R.id.soccer_type_btn:
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MATCH_SPORT, LogValueFactory
                        .createMatchSportValue(LogValueFactory.ValueEnum.SPORTS_SOCCER));
                // The sport switches only when a network is connected. Offline, a toast is shown,
                // and currentType and the border stay as they were.
                if (NetworkUtils.isNetworkConnected()) {
                    changeAllFragmentMatchType(SOCCER_TYPE);
                    matchTypeTransAnimation.rightToLeft(type_border_switch);
                } else {
                    ToastUtils.getInstance().makeToast(null);
                }
                break;
            case R.id.basket_type_btn:
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MATCH_SPORT, LogValueFactory
                        .createMatchSportValue(LogValueFactory.ValueEnum.SPORTS_BASKET));
                if (NetworkUtils.isNetworkConnected()) {
                    //本地切换item
                    matchTypeTransAnimation.leftToRight(type_border_switch);
                    // Here the border moves before the children are told; the soccer branch does
                    // the same steps in the opposite order.
                    changeAllFragmentMatchType(BASKET_TYPE);
                } else {
                    ToastUtils.getInstance().makeToast(null);
                }
                break;
            case R.id.rl_watch:
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MATCH_NAVIGATIONBAR, LogValueFactory
                        .createMatchNavigationbarValue("关注",
                                currentType.equals(SOCCER_TYPE) ? LogValueFactory.ValueEnum.SPORTS_SOCCER : LogValueFactory.ValueEnum.SPORTS_BASKET));
                // The watched page has no filter or info button.
                v_filter.setVisibility(View.GONE);
                // Before any watch data has arrived, the watched page is shown without an update
                // bundle.
                if (null != matchWatchList) {
                    Bundle bundle = new Bundle();
                    bundle.putIntegerArrayList("watchNumID", matchWatchList);
                    //用于判断是哪一种类型的界面
                    bundle.putString("sportsType", currentType);
                    watchFragment.updateData(bundle);
                }
                // Moving to page 2 runs setTabSelected through the page listener.
                view_pager.setCurrentItem(2, false);
                break;
            case R.id.rl_important:
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MATCH_NAVIGATIONBAR, LogValueFactory
                        .createMatchNavigationbarValue("重要",
                                currentType.equals(SOCCER_TYPE) ? LogValueFactory.ValueEnum.SPORTS_SOCCER : LogValueFactory.ValueEnum.SPORTS_BASKET));
                v_filter.setVisibility(View.VISIBLE);
                v_filter.setImageResource(R.mipmap.icon_match_info);
                v_filter.setTag(1);
                if (null != matchWatchList) {
                    //重要的fragment更新数据
                    Bundle bundle = new Bundle();
                    bundle.putIntegerArrayList("watchNumID", matchWatchList);
                    bundle.putString("sportsType", currentType);
                    importantFragment.updateData(bundle);
                }
                view_pager.setCurrentItem(1, false);
                break;
            // Results is not a pager page, so the tab styling stays unchanged and only an activity
            // is started, with the current sport passed along.
            case R.id.rl_results:
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MATCH_NAVIGATIONBAR, LogValueFactory
                        .createMatchNavigationbarValue("赛程",
                                currentType.equals(SOCCER_TYPE) ? LogValueFactory.ValueEnum.SPORTS_SOCCER : LogValueFactory.ValueEnum.SPORTS_BASKET));
                NetworkUtils.getInstance().sendEventLogs("0302", "", getContext());//数据统计
                intent = new Intent(getActivity(), MatchResultActivity.class);
                intent.putExtra("sportsType", currentType);
                startActivity(intent);
                break;
            case R.id.rl_schedule:
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MATCH_NAVIGATIONBAR, LogValueFactory
                        .createMatchNavigationbarValue("即时",
                                currentType.equals(SOCCER_TYPE) ? LogValueFactory.ValueEnum.SPORTS_SOCCER : LogValueFactory.ValueEnum.SPORTS_BASKET));
                v_filter.setVisibility(View.VISIBLE);
                v_filter.setImageResource(R.mipmap.icon_filter);
                v_filter.setTag(0);
                NetworkUtils.getInstance().sendEventLogs("0301", "", getContext());//数据统计
                if (null != matchWatchList) {
                    //即时的fragment更新数据
                    Bundle bundle = new Bundle();
                    bundle.putIntegerArrayList("watchNumID", matchWatchList);
                    bundle.putString("sportsType", currentType);
                    scheduleFragment.updateData(bundle);
                }
                view_pager.setCurrentItem(0, false);
                break;
            case R.id.rl_data:
                // Opens the same activity as the data entry layout below but writes to a different
                // log.
                NetworkUtils.getInstance().sendEventLogs("0304", "", getContext());//数据统计：数据 
                intent = new Intent(getActivity(), MatchDataActivity.class);
                startActivity(intent);
                break;
            case R.id.match_fragment_data_lyt:
                //数据的入口
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MATCH_DATA, null);
                intent = new Intent(getActivity(), MatchDataActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 切换所有fragment的赛事类型
     */
    private void changeAllFragmentMatchType(String sportType) {
        // Every child, including those off screen, gets the new sport, so the sport stays the same
        // when the pages change. currentType is assigned after the loop.
        for (EventFragment fragment : fragments) {
            if (fragment != null) {
                Bundle bundle = new Bundle();
                bundle.putString("sportsType", sportType);
                fragment.updateData(bundle);
            }
        }
        currentType = sportType;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view torn down before init created the animation; clear releases
        // what the animation holds once the views are gone.
        if (null != matchTypeTransAnimation) {
            matchTypeTransAnimation.clear();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful filter result is handled, and it asks the current child to refresh
        // with refreshFillter 4. A cancelled result changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == MATCH_FILLTER_REQ_CODE) {
                //fillter界面回调
                EventFragment fragment = fragments.get(view_pager.getCurrentItem());
                if (fragment != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("refreshFillter", 4);
                    fragment.updateData(bundle);
                }
            }
        }
    }

    @Override
    protected void onVisibleToUser() {
        // Starts page statistics under the class's simple name each time the fragment becomes
        // visible.
        MobclickAgent.onPageStart(getClass().getSimpleName()); // 统计页面
    }

    @Override
    protected void onInvisibleToUser() {
        // The page end is recorded only when the base-class isStartPage flag is set.
        if (isStartPage) {
            MobclickAgent.onPageEnd(getClass().getSimpleName()); // 统计页面
        }
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        // Returns false on first visibility, so no first-visible work is done beyond what the base
        // class does.
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible to the user, it checks whether the data guide
        // popup should appear.
        if (isVisibleToUser) {
            showPopupWindow();
        }
    }

    /**
     * 显示数据界面的popuwindow
     */
    private void showPopupWindow() {
        //第一次展示数据界面需要显示popupwindow
        if (!SPUtils.getInstance().isAlreadyShowMatchDataLead()) {
            AutoUtils.auto(LayoutInflater.from(context).inflate(R.layout.popup_match_data_lead, null));
            // The popup wraps its content, so its size comes from the popup_match_data_lead
            // layout.
            PopupWindow popuWindow = new PopupWindow(LayoutInflater.from(context).inflate(R.layout.popup_match_data_lead, null), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popuWindow.setOutsideTouchable(true);
            popuWindow.setBackgroundDrawable(null);
            // Anchored below the data entry layout, with the offsets 30 and 8 scaled by AutoUtils
            // for the screen size.
            popuWindow.showAsDropDown(match_fragment_data_lyt, AutoUtils.getPercentWidthSize(30), AutoUtils.getPercentHeightSize(8));
        }
    }
}

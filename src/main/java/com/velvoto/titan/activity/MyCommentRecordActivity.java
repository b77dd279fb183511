/*
 * Shows the user's comment and message records as ViewPager pages under a row of tabs, in one of
 * two modes read from the "tag" intent extra. In comment mode the tab row and indicator are hidden
 * and the pager holds a single MyCommentRecordFragment(0). Otherwise it holds reply, like and
 * system-message pages. Tab clicks and page swipes both go through setTabSelected, which colours
 * the chosen tab and maps tab codes (1, 4, 3, 0) to pages (0, 1, 2, 3). A sliding indicator
 * follows swipes by one third of the screen width per page, so setLine must set halfWidth before
 * any scroll.
 */
package com.velvoto.titan.activity;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.SubMenuActivityPagerAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.fragment.mynews.MyCommentRecordFragment;
import com.velvoto.titan.fragment.mynews.MyNewsSupportFragment;
import com.velvoto.titan.fragment.mynews.UserMsgFragment;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.ProgressBarUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.Utility;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

//评论记录
public class MyCommentRecordActivity extends MyActivity {

    private View layout_top_tab;
    private View iv_line;

    private TextView tv_line;
    private TextView tv_reply_me;
    private TextView tv_praise_me;
    private TextView tv_my_comment;
    private TextView tv_xt_mag;

    /**
     * Holds one third of the screen width, not a half, as set by setLine. It is both the indicator
     * width and the distance the indicator moves per page, so on a 1080 px screen it is 360.
     */
    private int halfWidth;//屏幕三分一
    /**
     * Set only in onPageSelected, after the new tab is coloured. onPageScrolled reads it to tell
     * which page a drag started from.
     */
    private int mCurrentPageIndex;

    private ViewPager view_pager;
    private TextView tv_top_right;
    private ImageView iv_screen;
    private ImageView iv_top_right;

    private View v_xt_new_msg;
    private View v_reply_me_new_msg;
    private View v_praise_me;

    private List<Fragment> fragments;
    private SubMenuActivityPagerAdapter adapter;
    public static final int FROM_MY_COMMENT = 1;
    public static final int FROM_MY_MSG = 2;
    /**
     * Defaults to messages mode when the launching intent carries no "tag" extra.
     */
    private int tag = FROM_MY_MSG;
    /**
     * Captured once when the layout is chosen and never refreshed, so every later colour choice in
     * initView and setTabSelected uses this snapshot.
     */
    private boolean isNight;

    @Override
    protected int getContentView() {
        isNight = TTApp.getApp().getIsNight();
        return R.layout.activity_my_comment_record;
    }

    @Override
    protected void beforeInitView() {
        // Any value other than FROM_MY_COMMENT gets the "我的消息" title.
        tag = getIntent().getIntExtra("tag", FROM_MY_MSG);
        topTag = tag == FROM_MY_COMMENT ? "我的评论" : "我的消息";
    }

    @Override
    protected boolean isSwipeBack() {
        return true;
    }

    @Override
    protected void beforeSetContentView() {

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

    @Override
    protected void initView() {
        layout_top_tab = findViewById(R.id.layout_top_tab);
        iv_line = findViewById(R.id.iv_line);
        view_pager = findViewById(R.id.view_pager);
        iv_top_right = findViewById(R.id.iv_top_right);
        iv_screen = findViewById(R.id.iv_screen);
        tv_top_right = findViewById(R.id.tv_top_right);
        tv_reply_me = findViewById(R.id.tv_reply_me);
        tv_praise_me = findViewById(R.id.tv_praise_me);
        tv_xt_mag = findViewById(R.id.tv_xt_mag);
        tv_my_comment = findViewById(R.id.tv_my_comment);


        tv_line = findViewById(R.id.tv_line);
        v_xt_new_msg = findViewById(R.id.v_xt_new_msg);
        v_reply_me_new_msg = findViewById(R.id.v_reply_me_new_msg);
        v_praise_me = findViewById(R.id.v_praise_me);
        // The right-hand top bar widgets are hidden here. iv_screen appears again only through
        // startIvScreenAnim(true).
        iv_screen.setVisibility(View.GONE);
        iv_top_right.setVisibility(View.GONE);
        tv_top_right.setVisibility(View.GONE);
        Utility.setIsNight(findViewById(R.id.layout_bg), isNight, R.color.white, 0, R.color.color_DFDFDF, R.color.white, R.color.text_color_666666);
        // Comment mode has a single page, so the tab row and both indicator lines are hidden.
        // Messages mode instead hides only the "my comment" tab.
        if (tag == FROM_MY_COMMENT) {
            layout_top_tab.setVisibility(View.GONE);
            iv_line.setVisibility(View.GONE);
            tv_line.setVisibility(View.GONE);
        } else {
            tv_my_comment.setVisibility(View.GONE);
        }
        // When logged in, the reply and system dots are hidden and the like dot follows the
        // app-wide new-like flag. Opening this screen also clears the server-side reply flag. When
        // logged out, the like dot keeps its layout default.
        if (SPUtils.getInstance().isLogin()) {
            v_xt_new_msg.setVisibility(View.GONE);
            v_reply_me_new_msg.setVisibility(View.GONE);
            v_praise_me.setVisibility(TTApp.getApp().isHasNewLike() ? View.VISIBLE : View.GONE);
            NetworkUtils.getInstance().cancelNewMsg("hasNewReply");
        } else {
            v_xt_new_msg.setVisibility(View.GONE);
            v_reply_me_new_msg.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // Each message tab logs its own event code, switches the page, recolours the tabs and
        // hides its own new-message dot.
        tv_reply_me.setOnClickListener(v -> {
            NetworkUtils.getInstance().sendEventLogs("050601", "", context);
            view_pager.setCurrentItem(0);
            setTabSelected(1);
            v_reply_me_new_msg.setVisibility(View.GONE);
        });
        tv_praise_me.setOnClickListener(v -> {
            NetworkUtils.getInstance().sendEventLogs("050602", "", context);
            view_pager.setCurrentItem(1);
            setTabSelected(4);
            v_praise_me.setVisibility(View.GONE);
        });
        tv_xt_mag.setOnClickListener(v -> {
            NetworkUtils.getInstance().sendEventLogs("050603", "", context);
            view_pager.setCurrentItem(2);
            setTabSelected(3);
            v_xt_new_msg.setVisibility(View.GONE);
        });
        // This tab logs nothing and has no dot to clear.
        tv_my_comment.setOnClickListener(v -> {
            view_pager.setCurrentItem(3);
            setTabSelected(0);
        });

        // Runs before the page listener is attached so that halfWidth is non-zero when the first
        // scroll arrives.
        setLine();

        //监听页面滑动
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_line.getLayoutParams();
                // Pairs of (page the drag started from, left page of the pair being shown) pick
                // the formula. Other pairs leave the margin unchanged. With halfWidth 360: from 0
                // at offset 0.5 gives 180; from 1 back toward 0 at offset 0.25 gives 360 + (0.25 -
                // 1) * 360 = 90; from 1 toward 2 at 0.5 gives 540; from 2 back toward 1 at 0.75
                // gives 720 - 90 = 630.
                if (mCurrentPageIndex == 0 && position == 0) {
                    layoutParams.leftMargin = (int) (positionOffset * halfWidth + mCurrentPageIndex * halfWidth);
                } else if (mCurrentPageIndex == 1 && position == 0) {
                    layoutParams.leftMargin = (int) (mCurrentPageIndex * halfWidth + (positionOffset - 1) * halfWidth);
                } else if (mCurrentPageIndex == 1 && position == 1) {
                    layoutParams.leftMargin = (int) (positionOffset * halfWidth + mCurrentPageIndex * halfWidth);
                } else if (mCurrentPageIndex == 2 && position == 1) {
                    layoutParams.leftMargin = (int) (mCurrentPageIndex * halfWidth + (positionOffset - 1) * halfWidth);
                }
                tv_line.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageSelected(int position) {
                // Converts the page position back to the tab code that setTabSelected expects.
                // Pages 0 to 2 also log the tab's visible text as the navigation value.
                int selectId = 1;
                switch (position) {
                    case 0:
                        selectId = 1;
                        LogModel.getInstance().putLogToDb(context, LogIdEnum.MYMESSAGELIST_NAVIGATIONBAR, LogValueFactory.createMymessagelistNavigationbarValue(tv_reply_me.getText().toString()));
                        break;
                    case 1:
                        selectId = 4;
                        LogModel.getInstance().putLogToDb(context, LogIdEnum.MYMESSAGELIST_NAVIGATIONBAR, LogValueFactory.createMymessagelistNavigationbarValue(tv_praise_me.getText().toString()));
                        // Reaching the like page clears the server-side new-like flag, in the same
                        // way initView clears the reply flag.
                        NetworkUtils.getInstance().cancelNewMsg("hasNewLike");
                        break;
                    case 2:
                        selectId = 3;
                        LogModel.getInstance().putLogToDb(context, LogIdEnum.MYMESSAGELIST_NAVIGATIONBAR, LogValueFactory.createMymessagelistNavigationbarValue(tv_xt_mag.getText().toString()));
                        break;
                    case 3:
                        selectId = 0;
                        break;
                    default:
                        selectId = 3;
                        break;
                }
                setTabSelected(selectId);
                // Updated after setTabSelected so the next onPageScrolled measures from the page
                // just selected.
                mCurrentPageIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initAdapterView() {
        //创建对象
        fragments = new ArrayList<>();
        // Page order must match the position-to-tab mapping in onPageSelected and setTabSelected:
        // reply, like, system.
        if (tag == FROM_MY_MSG) {
            fragments.add(new MyCommentRecordFragment(1));
            fragments.add(new MyNewsSupportFragment());
            fragments.add(new UserMsgFragment());
        } else {
            fragments.add(new MyCommentRecordFragment(0));
        }
        //创建适配器
        adapter = new SubMenuActivityPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(fragments);
        //加载适配器
        view_pager.setAdapter(adapter);
    }

    @Override
    protected void loadMore() {

    }

    /**
     * Tab codes are 0 my comment, 1 reply, 4 like and 3 system. The matching tab turns red, or the
     * night red when isNight is set, and all others take the normal text colour. The pager is then
     * moved to the mapped page. Moving to the page already shown repeats nothing visible.
     */
    private void setTabSelected(int index) {
        if (index == 1) {
            tv_reply_me.setTextColor(getResources().getColor(isNight ? R.color.night_color_zhuang_shi_red : R.color.ttplus_red));
        } else {
            tv_reply_me.setTextColor(getResources().getColor(isNight ? R.color.night_color_text : R.color.text_color_tv_comment));
        }
        if (index == 4) {
            tv_praise_me.setTextColor(getResources().getColor(isNight ? R.color.night_color_zhuang_shi_red : R.color.ttplus_red));
        } else {
            tv_praise_me.setTextColor(getResources().getColor(isNight ? R.color.night_color_text : R.color.text_color_tv_comment));
        }
        if (index == 0) {
            tv_my_comment.setTextColor(getResources().getColor(isNight ? R.color.night_color_zhuang_shi_red : R.color.ttplus_red));
        } else {
            tv_my_comment.setTextColor(getResources().getColor(isNight ? R.color.night_color_text : R.color.text_color_tv_comment));
        }

        if (index == 3) {
            tv_xt_mag.setTextColor(getResources().getColor(isNight ? R.color.night_color_zhuang_shi_red : R.color.ttplus_red));
        } else {
            tv_xt_mag.setTextColor(getResources().getColor(isNight ? R.color.night_color_text : R.color.text_color_tv_comment));
        }

        switch (index) {
            case 0://评论
                view_pager.setCurrentItem(3);
                break;
            case 1://回复
                view_pager.setCurrentItem(0);
                break;
            case 4://点赞
                view_pager.setCurrentItem(1);
                break;
            case 3://系统信息
                view_pager.setCurrentItem(2);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onError() {
        ProgressBarUtils.dismiss();
    }

    @Override
    public void startIvScreenAnim(boolean isShow) {
        Animation animation = AnimationUtils.loadAnimation(MyCommentRecordActivity.this,
                isShow ? R.anim.slide_menu_open : R.anim.slide_menu_close);
        // The view must be visible before the open animation starts, or the slide-in would not be
        // drawn.
        if (isShow) {
            iv_screen.setVisibility(View.VISIBLE);
        } else {
            // On close, GONE is deferred to the end of the animation so the slide-out can play
            // first.
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    iv_screen.setVisibility(View.GONE);
                }
            });
        }
        iv_screen.startAnimation(animation);
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            case DISMISS_REMOVE_POPUP:
                // Forwards the popup-dismiss request to MyCommentRecordFragment, which receives it
                // through the event bus.
                EventPost.post(EventType.DISMISS_REMOVE_POPUP, MyCommentRecordFragment.class);
                break;
            default:
                break;
        }
    }

    //设置移动条的宽度
    private void setLine() {
        Display display = getWindow().getWindowManager().getDefaultDisplay();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        // Integer division drops the remainder. For example, 1080 / 3 = 360, while 1081 also gives
        // 360 and leaves 1 px uncovered.
        int screenWidth = displayMetrics.widthPixels;
        //得到显示屏宽度
        //1/3分之一屏幕宽度
        halfWidth = screenWidth / 3;

        ViewGroup.LayoutParams layoutParams = tv_line.getLayoutParams();
        layoutParams.width = halfWidth;
        tv_line.setLayoutParams(layoutParams);
    }
}

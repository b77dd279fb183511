/*
 * Hosts a guessing screen built from a pager holding one GuessFragment, a header with the user's
 * gold balance and avatar, and a drop-down menu opened from the top-right area. onCreate binds the
 * views first, because init, setListener and refreshUserMsg all use the bound fields. The gold
 * field holds the balance. It is fetched from the network on create, on restart, after a
 * successful guess and after each login event, and setTvMoneyText pushes it into tv_money. The
 * menu popup is built once and then toggled through the is_show flag.
 */
package com.velvoto.titan.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.fragment.GuessFragment;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ScreenUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.CustomViewPager;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GuessPagerActivity extends BaseNonPercentActivity implements View.OnClickListener {
    /**
     * Number of header tabs the page listener reacts to; positions at or beyond it are ignored.
     */
    private int top_tab_count = 2;
    private int prePosition = 0;
    private CustomViewPager view_pager;
    private View iv_top_back;
    private TextView tv_1, tv_2;
    private ImageView iv_user_icon;
    private View layout_money, layout_top_right;
    /**
     * Records whether the drop-down menu is open; the click handler toggles on this flag, not on
     * pwDownMenu.isShowing().
     */
    private boolean is_show = false;
    private int screenWidth = 0;
    public PopupWindow pwDownMenu;
    private int gold = 0;
    /**
     * Height of the top bar in pixels, used to place the popup just below the top-right area.
     */
    private final int top_height = DensityUtils.dip2px(70);
    private TextView tv_money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_pager);
        try {
            // Fills the view fields declared above. A failure only prints the trace, and init()
            // and setListener() below still use those fields directly.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
        setListener();
        refreshUserMsg();
        // Shows the current value straight away (0 on a fresh start); refreshGold replaces it when
        // the request returns.
        setTvMoneyText(gold);
    }

    private void refreshUserMsg() {
        refreshGold();
        // The avatar URL comes from the locally stored profile, not from the gold request.
        GlideUtils.loadCircleImageView(this, SPUtils.getInstance().getHeadImgUrl(), iv_user_icon);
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
    protected void onRestart() {
        super.onRestart();
        // Runs when returning from another activity, so a balance or avatar changed elsewhere is
        // shown again.
        refreshUserMsg();
    }

    private void init() {
        screenWidth = ScreenUtils.getScreenWidth(getApplicationContext());
        List<EventFragment> fragmentList = new ArrayList<>();
        GuessFragment guessFragment = new GuessFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", 1);
        guessFragment.setArguments(bundle);
        fragmentList.add(guessFragment);
        // The pager gets a single fragment, tagged 1 through its arguments bundle.
        view_pager.setAdapter(getSupportFragmentManager(), fragmentList);
        tv_1.setTextSize(16f);
        tv_1.setText("金币竞猜");
        tv_1.setTextColor(getResources().getColor(R.color.color_333333));
    }

    private void setListener() {
        iv_top_back.setOnClickListener(this);
        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
        layout_money.setOnClickListener(this);
        layout_top_right.setOnClickListener(this);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 pass the check; prePosition stores the position modulo
                // the tab count, which for these positions equals the position itself.
                if (position < top_tab_count) {
                    view_pager.setCurrentItem(position);
                    prePosition = position % top_tab_count;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void refreshGold() {
        // The user id is sent as a query parameter. Only a successful reply updates gold and the
        // label; a failed request leaves both unchanged.
        String url = UrlManager.getJobUserListUrl() + "?userid=" + NetworkUtils.getInstance().getUserId();
        NetworkUtils.getInstance().get(url, new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                gold = JsonParserUtils.getGold(result);
                setTvMoneyText(gold);
            }

            @Override
            public void error(Call call, IOException e) {
            }
        });
    }

    public int getGold() {
        return gold;
    }

    protected void setTvMoneyText(int gold) {
        // Appends three spaces, so a balance of 120 is shown as "120   ".
        setTvMoneyText(gold + "   ");
    }

    protected void setTvMoneyText(String gold) {
        // Guards against tv_money not having been bound, since this method is also called directly
        // from onCreate and from the network callback.
        if (tv_money != null) {
            tv_money.setText(gold);
        }
    }

    private void showDownPopupMenu(View anchor) {
        // The popup and its two item listeners are created on the first call only; later calls
        // reuse the same window and just show it again.
        if (pwDownMenu == null) {
            View contentView = getLayoutInflater().inflate(R.layout.popup_pull_down_menu_guess_activity_layout, null);
            pwDownMenu = new PopupWindow(contentView, DensityUtils.dip2px(100), ViewGroup.LayoutParams.WRAP_CONTENT);
            contentView.findViewById(R.id.tv_my_guess).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs an event code, then passes GuessRecordActivity with is_me=true and the
                    // current user id to login(); these are the same keys GuessRecordActivity
                    // reads in its NOTIFY_INIT branch.
                    NetworkUtils.getInstance().sendEventLogs("030401", "", context);
                    login(GuessRecordActivity.class, "is_me", true, "id", NetworkUtils.getInstance().getUserId());
                    pwDownMenu.dismiss();
                }
            });
            contentView.findViewById(R.id.tv_guess_rank).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NetworkUtils.getInstance().sendEventLogs("030402", "", context);
                    login(GuessRankActivity.class);
                    pwDownMenu.dismiss();
                }
            });
            pwDownMenu.setAnimationStyle(R.style.PopupWindowBettingReasonAnim);
            // A background drawable together with outside-touchable lets a touch outside the popup
            // dismiss it.
            pwDownMenu.setBackgroundDrawable(new BitmapDrawable());
            pwDownMenu.setOutsideTouchable(true);
            pwDownMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // is_show is cleared 100 ms after dismissal rather than at once. A tap on the
                    // top-right area that dismissed the popup by touching outside it therefore
                    // still sees is_show as true, and closes the menu instead of reopening it.
                    view_pager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            is_show = false;
                        }
                    }, 100);
                }
            });
        }
        // x is half the screen width minus 60dp. y places the popup 10dp below the top-right area,
        // taken as vertically centred in the bar: with a 40dp-high area, 70 - (70 - 40) / 2 + 10 =
        // 65dp from the top.
        pwDownMenu.showAtLocation(anchor, Gravity.TOP, screenWidth / 2 - DensityUtils.dip2px(60), top_height - (top_height - layout_top_right.getHeight()) / 2 + DensityUtils.dip2px(10));
        is_show = true;
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        // A successful guess refetches gold; each login event also reloads the avatar from the
        // stored head-image URL.
        switch (message.getType()) {
            case GUESS_SUCCESS:
                refreshGold();
                break;
            case LOGIN_FOR_PHONE_NUM:
            case LOGIN_SUCCESS:
            case LOGIN_FOR_WEI_XIN:
            case LOGIN_FOR_QQ:
            case LOGIN_FOR_SINA:
                refreshGold();
                GlideUtils.loadCircleImageView(this, SPUtils.getInstance().getHeadImgUrl(), iv_user_icon);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top_back:
                finish();
                break;
            case R.id.tv_1:
            case R.id.tv_2:
                switch (v.getId()) {
                    case R.id.tv_1:
                        view_pager.setCurrentItem(0);
                        break;
                    case R.id.tv_2:
                        view_pager.setCurrentItem(1);
                        break;
                }
                break;
            case R.id.layout_top_right:
                // The first tap creates and shows the menu. After that, is_show decides between
                // closing the menu and showing it again.
                if (pwDownMenu == null) {
                    showDownPopupMenu(v);
                } else {
                    LogUtils.logE(TAG, "pwDownMenu.isShowing() = " + pwDownMenu.isShowing());
                    if (is_show) {
                        pwDownMenu.dismiss();
                        is_show = false;
                    } else {
                        showDownPopupMenu(v);
                    }
                }
                break;
            case R.id.layout_money:
                // Logs an event code and opens the exchange screen through login().
                NetworkUtils.getInstance().sendEventLogs("030404", "", context);
                login(ExchangeActivity.class);
                break;
        }
    }
}

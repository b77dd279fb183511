/*
 * Builds the user's profile page. It inflates the layout, binds its views and routes every
 * tappable row to one click handler. It fills counts, level, currencies, membership and sign-in
 * state from the server. Each server call first obtains the shared init entity from TTApp, then
 * posts to a path taken from it and writes the reply straight into views; the failure callbacks
 * leave the views as they were. Login state from SPUtils gates almost every request and
 * navigation, and logged-out users are sent to the login screen instead. Bus events on login,
 * logout and refresh reload or reset the same views, and the QR scan flow runs from a tap through
 * a camera permission check to onActivityResult, which accepts only codes whose host matches the
 * scan-login service.
 */
package com.velvoto.titan.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.AccountManageActivity;
import com.velvoto.titan.activity.CollectNewActivity;
import com.velvoto.titan.activity.FeedBackActivity;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.MyCommentRecordActivity;
import com.velvoto.titan.activity.MyCurrencyListActivity;
import com.velvoto.titan.activity.QRActivity;
import com.velvoto.titan.activity.QrLoginActivity;
import com.velvoto.titan.activity.RechargeActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.activity.SettingActivity;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.activity.TaskEveryDayActivity;
import com.velvoto.titan.activity.UserMsgActivity;
import com.velvoto.titan.activity.bill.MyTBillActivity;
import com.velvoto.titan.activity.coupon.CouponActivity;
import com.velvoto.titan.activity.member.MyVipActivity;
import com.velvoto.titan.activity.starcard.MyStarCardActivity;
import com.velvoto.titan.activity.subscribe.MySubscribeActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.LazyLoadingFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.dialog.PermissionWarnDialog;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.mvvm.ui.intelligence.intelligencedetail.IntelligenceDetailActivity;
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.MineIntelligenceActivity;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.PackageUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.TextUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.mask.MaskManager;
import com.velvoto.titan.view.mask.MaskView;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionYes;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的
 */
public class UserFragment extends LazyLoadingFragment implements View.OnClickListener {

    /**
     * Request code given to the scanner in both launch paths and matched in onActivityResult, so
     * only results of that scan are parsed there.
     */
    private static final int REQUEST_CODE = 1001;
    /**
     * Page root; init and setListener look up all child views through it, so it must be inflated
     * before either runs. newSetting is the dot on the settings row, shown while the stored newest
     * version differs from the installed one.
     */
    private View root_view, newSetting;

    private LinearLayout layout_user_message, layout_user_sub, layout_user_collect;
    /**
     * Dot on the intelligence row, shown while TTApp reports new info; tapping the row hides it
     * and asks the server to clear the flag.
     */
    private View infoMsg;

    /**
     * Last known sign-in state, written by isSign and read only by refreshIvSign to pick the
     * button image. It starts false, so the unsigned image shows until the first reply arrives.
     */
    private boolean isSign = false;

    private RelativeLayout layout_feed_back, layout_user_msg_group, layout_user_coupon;

    private ImageView iv_sign;

    /**
     * vNewMsg is the dot on the message row; it is driven by init, hasNewMsg, isLogin and the
     * HAS_NEW_MSG event.
     */
    private View vNewMsg, layout_currency_t, layout_currency_gold, layout_user_setting;

    private RelativeLayout layout_user_loacl_pdf, layout_user_level, layout_user_msg, layout_user_member, layout_user_card;

    private ImageView iv_user_icon, iv_member_icon, iv_, iv_level_icon, scan_qrcode_login;

    /**
     * Count and value labels start at DEFAULT_SHOW and return to it on logout, so a dash means
     * nothing is loaded for the current user.
     */
    private TextView tv_user_name, tv_my_sub_num, user_intelligence_tip_tv,
            layout_user_collect_sum, tv_login, tv_user_level, tv_user_experience, tv_comment_num, tv_currency_num_gold, tv_currency_num_t,
            tv_member_data;
    /**
     * Codes stored in what when a row is tapped: WHAT_LEVEL for the level row and WHAT_REGISTER
     * for the recharge row. Logout sets what to -1.
     */
    private static final int WHAT_COMMENT = 0x01;

    private static final int WHAT_LEVEL = 0x03;

    private static final int WHAT_REGISTER = 0x04;

    private int what;

    /**
     * Static copy of the last loaded currency_t value, reachable without an instance of this
     * fragment. initDataSuccess sets both together, and logout puts this back to "0" rather than
     * to the dash.
     */
    public static String tGold = "0";

    private View layout_comment, user_intelligence_lyt;

    /**
     * Placeholder for every count and currency label before data arrives and after logout.
     */
    private static final String DEFAULT_SHOW = "—";
    /**
     * Tip text for the intelligence row when newInfoCount is zero, before loading, and after
     * logout or a cancel.
     */
    private static final String DEFAULT_INGO_SHOW = "暂无新情报";
    /**
     * Last loaded currency strings. initDataSuccess always writes the labels from these, so a
     * reply without point data keeps the previous numbers, or the dash, on screen.
     */
    private String currency_t = DEFAULT_SHOW, currency_gold = DEFAULT_SHOW;

    /**
     * Host activity, cast in onCreateView and used as the context for navigation and scanning; the
     * cast requires this fragment to be hosted by MainActivity.
     */
    private MainActivity activity;

    /**
     * userId holds the DES-encrypted uid sent by initData; currentVersion and newVersion are
     * compared once in init to decide the settings dot.
     */
    private String userId, currentVersion, newVersion;

    //声明所需的权限
    static final String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA};

    /**
     * Both constructors leave every field at its declared default; the position argument is not
     * stored.
     */
    public UserFragment(int position) {

    }

    public UserFragment() {

    }

    /**
     * Returns false to the lazy-loading base; this page starts its data requests from
     * onCreateView, onResume and the event handler instead.
     */
    @Override
    protected boolean onFirstVisibleToUser() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // activity must be set before init, which reads the version code through it, and root_view
        // must exist before init looks up views in it.
        activity = ((MainActivity) getActivity());
        root_view = inflater.inflate(R.layout.fragment_user, null);
        // init binds views before setListener and the data calls touch them. initData,
        // refreshCommentNum and isSign then start network requests that fill labels later, after
        // the view is returned.
        init();
        initUserMessage();
        setListener();
        initData();
        refreshCommentNum();
        isSign();
        return root_view;
    }

    @Override
    public void onResume() {
        // Each resume re-queries the counts and dots, level and currency, and sign-in state, so
        // returning from a pushed screen such as the sign page shows fresh values.
        super.onResume();
        hasNewMsg();
        initData();
        isSign();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onVisibleToUserChanged(boolean visibleToUser, boolean isFirstVisible) {
        // Only the change to visible triggers a refresh; isFirstVisible is not consulted, so the
        // first showing also queries.
        if (visibleToUser) {
            hasNewMsg();
        }
    }


    private void init() {
        // Casts here must match the widget types in fragment_user, or the lookup throws
        // ClassCastException when the view is created.
        layout_user_message = (LinearLayout) root_view.findViewById(R.id.layout_user_message);
        iv_user_icon = (ImageView) root_view.findViewById(R.id.iv_user_icon);
        tv_login = (TextView) root_view.findViewById(R.id.tv_login);
        tv_user_name = (TextView) root_view.findViewById(R.id.tv_user_name);
        tv_my_sub_num = (TextView) root_view.findViewById(R.id.tv_my_sub_num);
        user_intelligence_tip_tv = root_view.findViewById(R.id.user_intelligence_tip_tv);
        layout_user_collect_sum = (TextView) root_view.findViewById(R.id.layout_user_collect_sum);
        layout_user_sub = (LinearLayout) root_view.findViewById(R.id.layout_user_sub);
        layout_user_collect = (LinearLayout) root_view.findViewById(R.id.layout_user_collect);
        layout_user_setting = root_view.findViewById(R.id.layout_user_setting);
        layout_user_loacl_pdf = (RelativeLayout) root_view.findViewById(R.id.layout_user_loacl_pdf);
        layout_user_level = root_view.findViewById(R.id.layout_user_level);
        layout_user_msg = root_view.findViewById(R.id.layout_user_msg);
        layout_feed_back = root_view.findViewById(R.id.layout_feed_back);
        tv_comment_num = root_view.findViewById(R.id.tv_comment_num);
        tv_currency_num_t = root_view.findViewById(R.id.tv_currency_num_t);
        tv_currency_num_gold = root_view.findViewById(R.id.tv_currency_num_gold);
        layout_comment = root_view.findViewById(R.id.layout_comment);
        layout_currency_t = root_view.findViewById(R.id.layout_currency_t);
        layout_currency_gold = root_view.findViewById(R.id.layout_currency_gold);
        tv_user_level = root_view.findViewById(R.id.tv_user_level);
        tv_user_experience = root_view.findViewById(R.id.tv_user_experience);
        iv_level_icon = root_view.findViewById(R.id.iv_level_icon);
        iv_sign = (ImageView) root_view.findViewById(R.id.iv_sign);

        newSetting = root_view.findViewById(R.id.v_new_setting);

        iv_ = root_view.findViewById(R.id.iv_);

        iv_member_icon = root_view.findViewById(R.id.iv_member_icon);

        layout_user_msg_group = root_view.findViewById(R.id.layout_user_msg_group);
        tv_member_data = root_view.findViewById(R.id.tv_member_data);
        layout_user_member = root_view.findViewById(R.id.layout_user_member);
        layout_user_card = root_view.findViewById(R.id.layout_user_card);

        user_intelligence_lyt = root_view.findViewById(R.id.user_intelligence_lyt);
        layout_user_coupon = root_view.findViewById(R.id.layout_user_coupon);
        scan_qrcode_login = root_view.findViewById(R.id.scan_qrcode_login);

        // Every count starts in the placeholder state; network callbacks replace these later.
        tv_comment_num.setText(DEFAULT_SHOW);
        tv_my_sub_num.setText(DEFAULT_SHOW);
        user_intelligence_tip_tv.setText(DEFAULT_INGO_SHOW);
        layout_user_collect_sum.setText(DEFAULT_SHOW);
        tv_currency_num_gold.setText(DEFAULT_SHOW);
        tv_currency_num_t.setText(DEFAULT_SHOW);
        currency_t = DEFAULT_SHOW;
        currency_gold = DEFAULT_SHOW;

        // The settings dot shows whenever the stored newest version string differs from this
        // build's version code; for example a stored "42" against an installed "41" shows it, and
        // equal strings hide it.
        newVersion = SPUtils.getInstance().getNewVersion();
        currentVersion = PackageUtils.getVersionCode(activity);
        if (currentVersion.equals(newVersion)) {
            newSetting.setVisibility(View.GONE);
        } else {
            newSetting.setVisibility(View.VISIBLE);
        }

        vNewMsg = root_view.findViewById(R.id.v_new_msg);
        infoMsg = root_view.findViewById(R.id.info_new_msg);

        // Both dots come from flags already cached in TTApp, with no request, and only when logged
        // in and on Wi-Fi; otherwise both start hidden until hasNewMsg runs.
        if (SPUtils.getInstance().isLogin() && CommonUtils.isWifiConnected(context)) {
            vNewMsg.setVisibility(TTApp.getApp().isHasNewNotice() || TTApp.getApp().isHasNewReply() ? View.VISIBLE : View.GONE);
            infoMsg.setVisibility(TTApp.getApp().isHasNewInfo() ? View.VISIBLE : View.GONE);
        } else {
            vNewMsg.setVisibility(View.GONE);
            infoMsg.setVisibility(View.GONE);
        }
        // currency_t and currency_gold were reset a few lines above, so these two labels show the
        // placeholder.
        tv_currency_num_t.setText(currency_t);
        tv_currency_num_gold.setText(currency_gold);
    }

    /**
     * Switches the header between the logged-in layout (name block and level widgets) and the
     * logged-out layout (login prompt). Level widgets use INVISIBLE rather than GONE, so they keep
     * their space when logged out. It is called from the login and logout branches of
     * onNotifyThisClass.
     */
    private void isLevelUIShow() {
        if (SPUtils.getInstance().isLogin()) {
            tv_login.setVisibility(View.GONE);
            layout_user_message.setVisibility(View.VISIBLE);
            tv_user_level.setVisibility(View.VISIBLE);
            tv_user_experience.setVisibility(View.VISIBLE);
            iv_level_icon.setVisibility(View.VISIBLE);
        } else {
            tv_user_level.setVisibility(View.INVISIBLE);
            tv_user_experience.setVisibility(View.INVISIBLE);
            iv_level_icon.setVisibility(View.INVISIBLE);
            layout_user_message.setVisibility(View.GONE);
            tv_login.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Shows the one-time guide overlay to a logged-in user who has not seen it. The seen flag is
     * saved before the overlay is built, so it is not shown a second time. The work is posted to
     * root_view so it runs after layout, when rl_activity has a measured width. The offset is five
     * thirds of that width in integer math, so a width of 1080 gives 5400 / 3 = 1800.
     */
    private void isMaskUIShow(ViewGroup rl_activity) {
        if (SPUtils.getInstance().isLogin()) {
            if (!SPUtils.getInstance().isEverSeeMaskUser()) {
                SPUtils.getInstance().setAlreadySeeMaskUser();
                root_view.post(() -> {
                    MaskView.offSet = rl_activity.getMeasuredWidth() * 5 / 3;
                    // All the listener callbacks below are empty, so this page adds no action of
                    // its own to any overlay tap or to dismissal.
                    MaskManager.getInstance().setViews(
                            rl_activity,
                            R.id.main_activity_layout,
                            activity.getMainLayout(),
                            activity,
                            R.layout.view_mask_user,
                            4,
                            null,
                            new MaskManager.OnClickListener() {
                                @Override
                                public void onTopClick() {

                                }

                                @Override
                                public void onBottomClick() {

                                }

                                @Override
                                public void onTopLeftClick() {

                                }

                                @Override
                                public void onTopRightClick() {

                                }

                                @Override
                                public void onBottomLeftClick() {

                                }

                                @Override
                                public void onBottomRightClick() {

                                }

                                @Override
                                public void onDismiss() {

                                }
                            });
                });
            }
        }
    }

    /**
     * Every listed view routes to onClick, which switches on the view id. The recharge row is
     * looked up here by id and not kept in a field.
     */
    private void setListener() {
        layout_user_message.setOnClickListener(this);
        layout_user_sub.setOnClickListener(this);
        layout_user_collect.setOnClickListener(this);
        layout_user_setting.setOnClickListener(this);
        layout_user_loacl_pdf.setOnClickListener(this);
        layout_user_level.setOnClickListener(this);
        layout_user_msg.setOnClickListener(this);
        layout_feed_back.setOnClickListener(this);
        layout_comment.setOnClickListener(this);
        layout_currency_t.setOnClickListener(this);
        layout_currency_gold.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        iv_user_icon.setOnClickListener(this);
        iv_sign.setOnClickListener(this);
        layout_user_member.setOnClickListener(this);
        user_intelligence_lyt.setOnClickListener(this);
        layout_user_card.setOnClickListener(this);
        root_view.findViewById(R.id.layout_money).setOnClickListener(this);
        layout_user_coupon.setOnClickListener(this);
        scan_qrcode_login.setOnClickListener(this);
    }


    /**
     * When logged in, fills avatar and name from the stored profile. An empty stored URL skips the
     * image load and leaves the current image. An exception from starting the load is printed, and
     * the name is still set. When logged out, the default avatar and the login prompt text replace
     * both.
     */
    private void initUserMessage() {
        if (SPUtils.getInstance().isLogin()) {
            try {
                String url = SPUtils.getInstance().getHeadImgUrl();
                if (!"".equals(url)) {
                    GlideUtils.loadCircleImageView(UserFragment.this, url, iv_user_icon);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            tv_user_name.setText(SPUtils.getInstance().getNickName());
        } else {
            iv_user_icon.setImageResource(R.mipmap.avatar);
            tv_user_name.setText("点击登录");
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage event) {
        LogUtils.logE(TAG, "onNotifyThisClass type = " + event.getType());
        switch (event.getType()) {
            // Any login event reloads everything on the page. It then posts REFRESH without a
            // target class and NOTIFY_REFRESH to RecommendFragment, so other screens can refetch
            // for the new user.
            case LOGIN_FOR_PHONE_NUM:
            case LOGIN_SUCCESS:
            case LOGIN_FOR_WEI_XIN:
            case LOGIN_FOR_QQ:
            case LOGIN_FOR_SINA:
                initUserMessage();
                initData();
                isLevelUIShow();
                refreshCommentNum();
                isSign();
                hasNewMsg();

                EventPost.post(EventType.REFRESH);

                EventPost.post(EventType.NOTIFY_REFRESH, RecommendFragment.class);
                break;
            // Logout sends no request. It returns every count, currency and membership view to its
            // placeholder and clears what and the static tGold. isSign and hasNewMsg then take
            // their logged-out branches, which reset the sign image and hide both dots.
            case LOGIN_EXIT:
                initUserMessage();
                isLevelUIShow();
                tv_comment_num.setText(DEFAULT_SHOW);
                tv_my_sub_num.setText(DEFAULT_SHOW);
                user_intelligence_tip_tv.setText(DEFAULT_INGO_SHOW);
                layout_user_collect_sum.setText(DEFAULT_SHOW);
                tv_currency_num_gold.setText(DEFAULT_SHOW);
                tv_currency_num_t.setText(DEFAULT_SHOW);

                currency_t = DEFAULT_SHOW;
                currency_gold = DEFAULT_SHOW;

                iv_.setVisibility(View.GONE);
                iv_member_icon.setVisibility(View.GONE);
                tv_member_data.setText("开通会员");

                what = -1;

                tGold = "0";

                isSign();
                hasNewMsg();

                EventPost.post(EventType.REFRESH, IntelligenceDetailActivity.class);
                break;
            case REFRESH_USER_MESSAGE:
                initUserMessage();
                break;
            case GUESS_SUCCESS:
            // Gold changed elsewhere, so only level, currency and membership are fetched again.
            case REFRESH_GOLD:
                initData();
                break;
            case HAS_NEW_MSG:
                // Shows the message dot straight from the event, without asking the server.
                vNewMsg.setVisibility(View.VISIBLE);
                break;
            case IS_SIGN:
                isSign();
                break;
            case REFRESH_NOTICE_TYPE:
                hasNewMsg();
                break;
            default:
                break;
        }
    }

    /**
     * AndPermission calls this when camera request 101 is granted. It starts the same scan as the
     * scan row in onClick, so the user does not need to tap again after granting.
     */
    @PermissionYes(101)
    private void onRequestPermissionResult() {

        //扫码
        IntentIntegrator intentIntegrator = new IntentIntegrator(activity);
        intentIntegrator.setOrientationLocked(false);
        //设置自定义扫描二维码界面
        intentIntegrator.setCaptureActivity(QRActivity.class);
        intentIntegrator.setRequestCode(REQUEST_CODE);
        //启动扫码
        intentIntegrator.initiateScan();

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the system permission result to AndPermission, which dispatches a grant to the
        // @PermissionYes(101) method; without this forwarding the scan would not start after the
        // dialog.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    /**
     * 显示请求相机权限的提示框
     */
    void showRequestPermissionTipDialog() {

        // Explains why the camera is needed before asking for it. Only a click callback of type 1
        // starts the system request with code 101 for PERMISSIONS; any other type does nothing
        // here.
        PermissionWarnDialog dialog = new PermissionWarnDialog();
        dialog.setWarnText(getResources().getString(R.string.camera_permission_warning));
        dialog.addMyDialogOnclickCallback(new PermissionWarnDialog.MyDialogOnclickCallback() {
            @Override
            public void onClick(int type) {
                if (type == 1) {
                    // this声明的是当前的Activity或fragment.
                  AndPermission.with(UserFragment.this)
                      .requestCode(101)
                      .permission(PERMISSIONS)
                      .send();

                }
            }
        });
        dialog.showDialog(this.getFragmentManager());
    }



    @Override
    public void onClick(View view) {
        // Most rows first record a local log entry, and some also send an event-log code, before
        // navigating. Rows checked through isLogin or an explicit login check send logged-out
        // users to RegisterOrLoginActivity instead.
        switch (view.getId()) {
            /*头像登录*/
            case R.id.iv_user_icon:
                // There is no break: tapping the avatar records its own entry, then falls through
                // to the shared account-or-login path below.
                LogModel.getInstance().putLogToDb(this.context, LogIdEnum.MY_PROFILEPHOTO, null);
            case R.id.layout_user_message:
            case R.id.tv_login:
                NetworkUtils.getInstance().sendEventLogs("0501", "", context);
                // A rejected double tap returns here after the event log above has already been
                // sent.
                if (CommonUtils.isFastDoubleClick())
                    return;
                // When logged in, this opens account management; when logged out, the login
                // screen.
                isLogin(AccountManageActivity.class);
                break;
            /*我的评论*/
            case R.id.layout_comment:
                LogModel.getInstance().putLogToDb(this.context, LogIdEnum.MY_MYCOMMENT, null);
                NetworkUtils.getInstance().sendEventLogs("0505", "", context);
                // The message row opens the same MyCommentRecordActivity through isLogin, without
                // the "tag" extra; that extra is the only difference between the two launches.
                if (SPUtils.getInstance().isLogin()) {
                    Intent intent_comment = new Intent(this.activity, MyCommentRecordActivity.class);
                    intent_comment.putExtra("tag", 1);
                    activity.startActivity(intent_comment);
                } else {
                    activity.startActivity(RegisterOrLoginActivity.class);
                }
                break;
            /*金币*/
            case R.id.layout_currency_gold:
                LogModel.getInstance().putLogToDb(this.context, LogIdEnum.MY_GOLD, null);
                if (SPUtils.getInstance().isLogin()) {
                    MyCurrencyListActivity.intent(activity, 1);
                } else {
                    activity.startActivity(RegisterOrLoginActivity.class);
                }
                break;
            /*脆皮金账单*/
            case R.id.layout_currency_t:
                LogModel.getInstance().putLogToDb(this.context, LogIdEnum.MY_TGOLD, null);
                if (SPUtils.getInstance().isLogin()) {
                    activity.startActivity(MyTBillActivity.class);
                } else {
                    activity.startActivity(RegisterOrLoginActivity.class);
                }
                break;
            /*反馈*/
            case R.id.layout_feed_back:
                LogModel.getInstance().putLogToDb(this.context, LogIdEnum.MY_FEEDBACK, null);
                NetworkUtils.getInstance().sendEventLogs("0511", "", context);
                activity.startActivity(FeedBackActivity.class);
                break;
            /*充值中心*/
            case R.id.layout_money:
                // what is recorded before the login check, so it is stored even when the user is
                // sent to log in.
                what = WHAT_REGISTER;
                isLogin(RechargeActivity.class);
                break;
            /**明星卡*/
            case R.id.layout_user_card:
                LogModel.getInstance().putLogToDb(this.context, LogIdEnum.MY_MYSTARCARD, null);
                isLogin(MyStarCardActivity.class);
                break;
            /*我的收藏*/
            case R.id.layout_user_collect:
                LogModel.getInstance().putLogToDb(this.context, LogIdEnum.MY_MYCOLLECT, null);
                NetworkUtils.getInstance().sendEventLogs("0510", "", context);
                activity.startActivity(CollectNewActivity.class);
                break;
            /*优惠券*/
            case R.id.layout_user_coupon:
                LogModel.getInstance().putLogToDb(this.context, LogIdEnum.MY_MYCOUPON, null);
                isLogin(CouponActivity.class);
                break;
            /*等级*/
            case R.id.layout_user_level:
                LogModel.getInstance().putLogToDb(this.context, LogIdEnum.MY_DAILYTASK, null);
                NetworkUtils.getInstance().sendEventLogs("0507", "", context);
                what = WHAT_LEVEL;
                isLogin(TaskEveryDayActivity.class);
                break;
            /*本地PDF*/
            case R.id.layout_user_loacl_pdf:
                LogModel.getInstance().putLogToDb(this.context, LogIdEnum.MY_LOCALNEWSPAPER, null);
                // Local PDF reading, feedback and the collection row open without any login check.
                IntentUtils.openPdfOffline(activity);
                break;
            /*开通会员*/
            case R.id.layout_user_member:
                LogModel.getInstance().putLogToDb(this.context, LogIdEnum.MY_MYMEMBER, null);
                isLogin(MyVipActivity.class);
                break;
            /*我的消息*/
            case R.id.layout_user_msg:
                LogModel.getInstance().putLogToDb(this.context, LogIdEnum.MY_MYMESSAGE, null);
                NetworkUtils.getInstance().sendEventLogs("0506", "", context);
                isLogin(MyCommentRecordActivity.class);
                break;
            /*设置*/
            case R.id.layout_user_setting:
                LogModel.getInstance().putLogToDb(this.context, LogIdEnum.MY_SETUP, null);
                // Hides the new-version dot for the current view only; init shows it again on the
                // next view creation while the versions still differ.
                newSetting.setVisibility(View.GONE);
                NetworkUtils.getInstance().sendEventLogs("0512", "", context);
                activity.startActivity(SettingActivity.class);
                break;
            /*我的订阅*/
            case R.id.layout_user_sub:
                LogModel.getInstance().putLogToDb(this.context, LogIdEnum.MY_MYSUBSCRIBE, null);
                NetworkUtils.getInstance().sendEventLogs("0503", "", context);
                isLogin(MySubscribeActivity.class);
                break;
            /*签到*/
            case R.id.iv_sign:
                LogModel.getInstance().putLogToDb(this.context, LogIdEnum.MY_SIGNIN, null);
                NetworkUtils.getInstance().sendEventLogs("0502", "", context);
                // When logged in, opens the sign-in web page with the user id appended as the id
                // query parameter.
                if (SPUtils.getInstance().isLogin())
                    TTVedioActivity.toTTVedioActivity(this.activity, "签到", false, UrlManager.get_signin_index() + "?id=" + NetworkUtils.getInstance().getUserId());//签到页面
                else {
                    activity.startActivity(RegisterOrLoginActivity.class);
                    TTApp.setRedirectSource("mysign");
                    break;
                }
                // Two seconds after the sign page opens, the sign status and level/currency are
                // queried again so the button and balances catch up; onResume repeats both when
                // the user returns.
                new Handler().postDelayed(() -> {
                    isSign();
                    initData();
                }, 2000);
                break;
            //扫一扫登录
            case R.id.scan_qrcode_login:
                LogModel.getInstance().putLogToDb(this.context, LogIdEnum.MY_SCAN, null);
                // Scanning needs login first, then camera permission. Without permission the
                // explanation dialog shows instead, and if permission is granted the scan starts
                // from onRequestPermissionResult.
                if (!SPUtils.getInstance().isLogin()) {
                    activity.startActivity(RegisterOrLoginActivity.class);
                    return;
                }

                if (!AndPermission.checkPermission(this,PERMISSIONS)){
                    showRequestPermissionTipDialog();
                    return;
                }

                //扫码
                IntentIntegrator intentIntegrator = new IntentIntegrator(activity);
                // The scanner is built on the host activity with rotation unlocked, QRActivity as
                // the capture screen and REQUEST_CODE as its request code.
                intentIntegrator.setOrientationLocked(false);
                //设置自定义扫描二维码界面
                intentIntegrator.setCaptureActivity(QRActivity.class);
                intentIntegrator.setRequestCode(REQUEST_CODE);
                //启动扫码
                intentIntegrator.initiateScan();

                break;
            case R.id.user_intelligence_lyt:
                LogModel.getInstance().putLogToDb(this.context, LogIdEnum.MY_MYINFO, null);
                if (SPUtils.getInstance().isLogin()) {
                    // The new-info flag is cleared locally and on the server only while the dot is
                    // showing, so repeated taps send no extra cancel requests.
                    if (infoMsg.getVisibility() == View.VISIBLE) {
                        canelInfoNew();
                        infoMsg.setVisibility(View.GONE);
                    }
                    // requireNonNull throws if the fragment is detached when the tap is handled.
                    MineIntelligenceActivity.Companion.launch(Objects.requireNonNull(getActivity()));
                } else {
                    IntentUtils.openLogin(getActivity());
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with another request code, or from a cancelled scan, are ignored.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            //解析扫码结果
            IntentResult scanResult = IntentIntegrator.parseActivityResult(resultCode, data);
            String url = scanResult.getContents();//url
            // A null or empty scan content gets the unsupported-format dialog.
            if (url == null || url.equals("")) {
                showDialog();
                return;
            }

            //判断url：只认扫码登录服务（os）的主机
            String host = Uri.parse(url).getHost();
            // The code is accepted only if TextUtils.isURL passes, it has a host, the init entity
            // is loaded, and that host matches the scan-login base host ignoring case. A code
            // pointing at any other host, or a scan made while initEntity is null, shows the
            // dialog.
            RequestUrl init = TTApp.getApp().initEntity;
            if (TextUtils.isURL(url) && host != null && init != null
                    && host.equalsIgnoreCase(Uri.parse(init.getOs().getBase()).getHost())) {
                // The scanned URL and the stored uid are passed as extras, and QrLoginActivity
                // acts on them.
                Intent intent = new Intent(context, QrLoginActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("userId", SPUtils.getInstance().getUid());
                startActivity(intent);
            } else {
                showDialog();
            }
        }
    }

    /**
     * A null positive-button listener means the button only closes the alert.
     */
    private void showDialog() {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("不支持的二维码格式")
                .setPositiveButton(R.string.dialog_sure, null)
                .show();
    }

    /**
     * Starts the given activity only when logged in, otherwise the login screen. Opening
     * UserMsgActivity also hides the message dot here and posts NEW_MSG_GONE to MainActivity.
     */
    private void isLogin(Class intent) {
        if (SPUtils.getInstance().isLogin()) {
            if (intent == UserMsgActivity.class) {
                vNewMsg.setVisibility(View.GONE);
                EventPost.post(EventType.NEW_MSG_GONE, MainActivity.class);
            }
            activity.startActivity(intent);
        } else {
            activity.startActivity(RegisterOrLoginActivity.class);
        }
    }


    /**
     * Loads level, experience, currencies and membership. It returns silently when logged out or
     * offline, which leaves the current labels. The init entity is fetched first because both the
     * base URL and the job_userlist_v2 path come from it.
     */
    private void initData() {
        if (!SPUtils.getInstance().isLogin()) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected()) {
            return;
        }
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl entity) {
                // The uid is DES-encrypted into userId and sent as the userid parameter; the other
                // requests on this page take their id from different sources.
                userId = SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid());
                String pamars = TTApp.getApp().initEntity.getApp().getUrls().getJob_userlist_v2();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), pamars, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String entity) {
                        initDataSuccess(entity);
                    }

                    @Override
                    public void failed() {

                    }

                }, "userid", userId);
            }

            @Override
            public void failed() {

            }
        });
    }

    private void initDataSuccess(String entity) {
        // With point data, grade 3 reads "LV3:", and userpoint 120 with pointmax 300 reads
        // "120/300". Both currencies are refreshed, and REFRESH_GOLD is posted to
        // IntelligenceDetailActivity.
        TTNews news = JsonParserUtils.getMyLevelDatas(entity);
        if (null != news && null != news.point) {
            tv_user_level.setText("LV" + news.point.grade + ":");
            tv_user_experience.setText(news.point.userpoint + "/" + news.point.pointmax);
            currency_t = tGold = news.point.tgold + "";//脆皮金
            currency_gold = news.point.gold + "";//金币

            EventPost.post(EventType.REFRESH_GOLD, IntelligenceDetailActivity.class);
        }

        // These labels are written whether or not point data was present, so without it the
        // previous values, or the dash, stay.
        tv_currency_num_t.setText(currency_t);
        tv_currency_num_gold.setText(currency_gold);

        // A null parse result stops here, before membership, and leaves the membership text and
        // name unchanged.
        if (news == null) {
            return;
        }
        // The member type id is saved even when is_new_vip is not 1.
        SPUtils.getInstance().save_my_member_type_id(news.new_vip_id);
        // A member gets the VIP icon after the name and the expiry date followed by the expiry
        // suffix. Otherwise the name is reset to plain text, which removes any icon left from an
        // earlier member reply.
        if (news.is_new_vip == 1) {//已开通会员
            addMemberIcon();
            tv_member_data.setText(news.new_vip_expire + "到期");
        } else {
            tv_member_data.setText("开通会员");
            tv_user_name.setText(SPUtils.getInstance().getNickName());
        }
    }

    /**
     * 名称后面加会员标志
     */
    private void addMemberIcon() {
        // The badge text is the nickname, a space, then the four characters "icon", and that whole
        // range is drawn as the icon_vip_g image on the text baseline. For the nickname "Ann" the
        // string is "Ann icon", and characters 4 to 8 render as one image. Exclusive-exclusive
        // spans keep text typed at either edge out of the image.
        SpannableStringBuilder builder = new SpannableStringBuilder();

        String nameStr = SPUtils.getInstance().getNickName() + " ";
        SpannableString spanStr = new SpannableString(nameStr);

        String sign = "icon";
        SpannableString gold_icon = new SpannableString(sign);

        gold_icon.setSpan(new ImageSpan(context, R.mipmap.icon_vip_g, ImageSpan.ALIGN_BASELINE), 0, gold_icon.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(spanStr);
        builder.append(gold_icon);
        tv_user_name.setText(builder);
    }

    /**
     * Fetches the user's comment total into tv_comment_num, and does nothing when logged out or
     * offline. hasNewMsg writes the same label from commentCount, so whichever reply arrives later
     * decides what is shown.
     */
    private void refreshCommentNum() {
        if (!SPUtils.getInstance().isLogin()) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected()) {
            return;
        }

        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl entity) {
                String url = TTApp.getApp().initEntity.getApp().getUrls().getComment_user_count();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {

                    @Override
                    public void success(String entity) {
                        try {
                            // path A passes on only the enveloped answer, whole: the count is in its content
                            JSONArray jsonArray = new JSONObject(entity).getJSONArray("content");
                            // Only the first element of content is read; a missing commentcount
                            // field shows 0 through optInt.
                            JSONObject obj = jsonArray.optJSONObject(0);
                            int count = obj.optInt("commentcount");
                            tv_comment_num.setText(count + "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed() {

                    }

                }, "userid", NetworkUtils.getInstance().getUserId());
            }

            @Override
            public void failed() {

            }
        });
    }

    /**
     * 是否签到了
     */
    private void isSign() {
        // When logged in, the server is asked, and the image changes only once a reply arrives.
        // When logged out, the flag is cleared and the unsigned image shows at once.
        if (SPUtils.getInstance().isLogin()) {
            TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
                @Override
                public void success(RequestUrl entity) {
                    String url = TTApp.getApp().initEntity.getApp().getUrls().getSignin_status();
                    NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {

                        @Override
                        public void success(String entity) {
                            try {
                                JSONObject obj = new JSONObject(entity);
                                JSONObject content = obj.optJSONObject("content");
                                isSign = content.optInt("returncode") == 1 ? true : false; // returncode 为 1 表示已签到
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } finally {
                                // finally redraws even when parsing throws, showing whichever
                                // isSign value is current.
                                refreshIvSign();
                            }
                        }

                        @Override
                        public void failed() {

                        }

                    }, "userid", NetworkUtils.getInstance().getUserId());
                }

                @Override
                public void failed() {

                }
            });
        } else {
            isSign = false;
            refreshIvSign();
        }
    }

    private void refreshIvSign() {
        // Picks the signed image when isSign is true and the unsigned one otherwise.
        iv_sign.setImageResource(isSign ? R.mipmap.btn_signed : R.mipmap.btn_sign);
    }

    /**
     * Tells the server the new-info flag was seen by posting userId, cancel=hasNewInfo and the
     * current time in milliseconds. On success the tip returns to the placeholder and hasNewMsg
     * re-reads counts and dots. On failure the dot stays hidden locally, since onClick already hid
     * it, but the tip keeps its count.
     */
    private void canelInfoNew() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl entity) {
                String url = TTApp.getApp().initEntity.getApp().getUrls().getNew_cancel();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {

                    @Override
                    public void success(String entity) {
                        user_intelligence_tip_tv.setText(DEFAULT_INGO_SHOW);
                        hasNewMsg();
                    }

                    @Override
                    public void failed() {

                    }

                }, "userId", SPUtils.getInstance().getUid(), "cancel", "hasNewInfo", "date", System.currentTimeMillis() + "");
            }

            @Override
            public void failed() {

            }
        });
    }


    /**
     * 是否有新消息
     */
    private void hasNewMsg() {
        // One request reads the subscription, comment, favorite and new-info counts, and the reply
        // also updates the shared notice flags in TTApp.
        if (SPUtils.getInstance().isLogin()) {
            TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
                @Override
                public void success(RequestUrl entity) {
                    String url = TTApp.getApp().initEntity.getApp().getUrls().getMy_info();
                    LogUtils.logE(TAG, "hasNewMsg url = " + url);
                    NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {

                        @Override
                        public void success(String entity) {
                            TTNews news = JsonParserUtils.parseUserCount(entity);
                            if (news != null) {
                                tv_my_sub_num.setText(news.subscribeCount + "");
                                tv_comment_num.setText(news.commentCount + "");
                                layout_user_collect_sum.setText(news.favoriteCount + "");
                                // Zero new items shows the placeholder tip; otherwise the count is
                                // prefixed, so 3 becomes "3条新情报".
                                if (news.newInfoCount == 0) {
                                    user_intelligence_tip_tv.setText(DEFAULT_INGO_SHOW);
                                } else {
                                    user_intelligence_tip_tv.setText(news.newInfoCount + "条新情报");
                                }
                                // Flags are stored in TTApp first because the dot lines below read
                                // them back from there. REFRESH_NOTICE_TYPE is then posted to
                                // MainActivity and MyCommentRecordActivity.
                                TTApp.getApp().setNotice(news);
                                EventPost.post(EventType.REFRESH_NOTICE_TYPE, MainActivity.class, MyCommentRecordActivity.class);
                                // Here the message dot follows new replies or likes, while init
                                // uses new notices or replies.
                                vNewMsg.setVisibility(TTApp.getApp().isHasNewReply() || TTApp.getApp().isHasNewLike() ? View.VISIBLE : View.GONE);
                                infoMsg.setVisibility(TTApp.getApp().isHasNewInfo() ? View.VISIBLE : View.GONE);
                            }
                        }

                        @Override
                        public void failed() {

                        }

                    }, "userId", SPUtils.getInstance().getUid());

                }

                @Override
                public void failed() {

                }
            });
        } else {
            // When logged out, both dots hide without a request.
            vNewMsg.setVisibility(View.GONE);
            infoMsg.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onVisibleToUser() {
        // Analytics page timing is keyed by this class's simple name, so start and end events pair
        // under the same key.
        MobclickAgent.onPageStart(UserFragment.this.getClass().getSimpleName());
    }

    @Override
    protected void onInvisibleToUser() {
        // The end event is sent only when the base-class flag isStartPage is set.
        if (isStartPage)
            MobclickAgent.onPageEnd(UserFragment.this.getClass().getSimpleName());
    }
}

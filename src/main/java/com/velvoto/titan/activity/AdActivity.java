/*
 * Runs the launch screen. After an optional user-agreement dialog it fetches the endpoint
 * configuration and posts NOTIFY_INIT back to itself. It then loads the ad switches, a package
 * shield flag and the open-screen ad description, and chooses between a guide pager, a timed
 * splash ad, or loading the menus before moving on to MainActivity. Most steps run in network
 * callbacks or in EventMessage cases handled by onNotifyThisClass: NOTIFY_INIT calls
 * initAdvertisingState, then pkgShieldCheck, then initComponet, then defaultOpenAd or
 * miaoZhenOpenAd, and both of those end in isFrist. Fields such as mOpenAd, bd, delayed, startAd
 * and the Timer t carry state between these steps, and intent() is the common exit.
 */
package com.velvoto.titan.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.Menu;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.ad.OpenAd;
import com.velvoto.titan.dialog.PermissionTipDialog;
import com.velvoto.titan.dialog.PermissionWarnDialog;
import com.velvoto.titan.fragment.AdFragment;
import com.velvoto.titan.jpush.JPushUtils;
import com.fenvilor.mylibrary.listener.NoDoubleClickListener;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.mvvm.http.CommonRepo;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.mvvm.widget.UserAgrementDialog;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.ActivityManager;
import com.velvoto.titan.utils.AdInfoUploadUtils;
import com.velvoto.titan.utils.DbUtils;
import com.velvoto.titan.utils.ImageUtil;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.MD5Util;
import com.velvoto.titan.utils.PackageUtils;
import com.velvoto.titan.utils.PhoneInfoUtils;
import com.velvoto.titan.utils.ProgressBarUtils;
import com.velvoto.titan.utils.SDUtil;
import com.velvoto.titan.utils.SDUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.StatusBarUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.CustomViewPager;
import com.velvoto.titan.view.PromptPoppupWindow;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Swipe-back is turned off, and events posted with this class as target (menu load results,
 * NOTIFY_INIT, push data, login results) arrive in onNotifyThisClass.
 */
public class AdActivity extends BaseNonPercentActivity {
    public static String initUrl = "https://resource.newsapp.example/api_init.json";
    /**
     * The array is empty, so the rationale loop in openPermissionWranDialog runs zero times and
     * every permission request or check below is made with no permissions.
     */
    static final String[] PERMISSIONS = new String[]{};

    /**
     * Default wait in redirectTo before intent() runs when no ad image is ready.
     */
    private final int SLEEP = 2000;
    /**
     * Wait used when an ad bitmap was decoded: the image appears after 2000 ms and the jump
     * happens at 5000 ms.
     */
    private final int DELAYED = 5000;

    private final static String TAG = "AdActivity";
    private View layout_frist_install;
    private BitmapDrawable bd;
    private TextView tv_next, tv_next_act, tv_enter;

    private CustomViewPager view_pager;
    /**
     * Counts menu reloads after ON_LOAD_MENU_ERROR. Values 0, 1 and 2 allow a retry, and the error
     * that arrives when the count is 3 finishes the activity.
     */
    private int refresh_count = 0;
    /**
     * Makes redirectTo schedule its timers only once, even if several menu or start paths reach
     * it.
     */
    private boolean main_is_running = false;
    //如果进入了广告页就不在跳转下一页面
    private boolean startAd = false;
    /**
     * Stays true until defaultOpenAd or miaoZhenOpenAd decodes a cached ad bitmap. False makes
     * redirectTo show the image and wait DELAYED instead of SLEEP.
     */
    private boolean delayed = true;
    private ImageView ad_img;
    private ImageView lanucher_iv;
    /**
     * Set in defaultOpenAd when SP holds a value keyed by the stored ad image name. It decides
     * whether lanucher_iv stays visible over the ad.
     */
    private boolean isShowLogo;
    /**
     * Shared by redirectTo's tasks. It is set to null after every cancel, because a cancelled
     * java.util.Timer throws if scheduled again, and the null checks rely on that.
     */
    private Timer t = new Timer();
    private Uri uridata;
    /**
     * Push target taken from the launch intent or a PUSH event. It is forwarded to MainActivity
     * only when activity is also non-null.
     */
    private String detailurl = null;
    private String activity = null;
    private PromptPoppupWindow ppw;
    /**
     * Set by openSetting so that the next onResume re-checks permissions once and then clears the
     * flag.
     */
    private boolean isOpenSetting = false;
    /**
     * Parsed open-screen ad. When it is non-null, initComponet uses miaoZhenOpenAd, and redirectTo
     * may report exposure.
     */
    private OpenAd mOpenAd;
    /**
     * Holds a newer server response whose image differs from the stored one. miaoZhenOpenAd saves
     * it only after this launch has used the older ad.
     */
    private String newOpenAdJson;
    private boolean isNewOpenAd;
    /**
     * Open ad image URL read from SP after a successful ad-info response. An empty value makes
     * miaoZhenOpenAd load the image instead of decoding it.
     */
    private String open_ad_img;
    /**
     * Uppercase MD5 of the MAC with colons removed, or the literal "__MAC__" when hashing returns
     * null. It fills the m6a token of the monitor URL and is passed to the ad parser.
     */
    private String mNoColonMacMD5Up;
    /**
     * Uppercase MD5 of the raw MAC, or "__MAC1__" when hashing returns null. It fills the m6
     * token.
     */
    private String macMD5Up;
    private String mMac;
    /**
     * Ensures NOTIFY_INIT is posted only once, even when initData succeeds again after permission
     * or settings flows.
     */
    boolean isInitComponent = false;
    /**
     * The first parse failure in initData only shows a waiting toast. A later failure shows a
     * failure toast and finishes.
     */
    boolean isFristData = true;

    @Override
    protected boolean isSwipeBack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtil.setFullScreen(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        // The data URI and push extras are captured before any dialog or network step, so intent()
        // can forward them later.
        uridata = getIntent().getData();
        detailurl = getIntent().getStringExtra("detailurl");
        activity = getIntent().getStringExtra("activity");
        try { //视图注入
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMac = PhoneInfoUtils.getMacAddress();
        String macMd5 = MD5Util.MD5(mMac);
        // Colons are stripped and the result uppercased before hashing, so "0a:1b:2c" is hashed as
        // "0A1B2C".
        mNoColonMacMD5Up = MD5Util.MD5(mMac.replace(":", "").toUpperCase());
        if (macMd5 != null) {
            macMD5Up = macMd5.toUpperCase();
        } else {
            macMD5Up = "__MAC1__";
        }
        if (mNoColonMacMD5Up == null)
            mNoColonMacMD5Up = "__MAC__";
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            MobclickAgent.setCheckDevice(false);
        }

        iv_screen = ProgressBarUtils.createBlackBackgroundImage(this);
        SPUtils.getInstance().isUpdate();
        // While the agreement is still pending, onDelayCreate and setListener (which ends in
        // initData) run only after the dialog is dismissed. That holds back the whole startup
        // chain. The flag is cleared on dismiss, so later launches take the else branch.
        if (SPUtils.getInstance().showUserAgreement()) {
            UserAgrementDialog dialog = new UserAgrementDialog(this);
            dialog.addDismissCallback(() -> {
                SPUtils.getInstance().changeShowUserAgreement(false);
                onDelayCreate();
                setListener();
            });
            dialog.show();
        } else {
            onDelayCreate();
            setListener();
        }
    }

    private void onDelayCreate() {
        // Resets the shield flag to false on every launch, before pkgShieldCheck may store the
        // server value.
        SPUtils.getInstance().setShieldCheck(Boolean.valueOf("false"));//默认设置
        //恢复推送状态
        JPushUtils.getInstance().changePush(TTApp.c(), SPUtils.getInstance().getPush());
        // The result of isActivityRunning is not used here.
        isLiveCameraRunning();
    }

    /**
     * Waits for the init entity, then posts to the shield-check endpoint with fixed channel,
     * version and sn parameters. Success stores the parsed flag. Both success and failure continue
     * to initComponet, so a failed check does not stop ad loading.
     */
    private void pkgShieldCheck() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl entity) {
                String shieldUrl = TTApp.getApp().initEntity.getPkg().getUrls().getPkg_shield_check();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getPkg().getBase(), shieldUrl, new RequestUrlCallback<String>() {
                    public void success(String result) {
                        boolean isShieldCheck = JsonParserUtils.getShieldCheck(result);
                        SPUtils.getInstance().setShieldCheck(isShieldCheck);
                        initComponet();
                    }

                    @Override
                    public void failed() {
                        initComponet();
                    }
                }, "channel_code", "hua_wei", "version", "1.11.7", "sn", String.valueOf(175));
            }

            @Override
            public void failed() {

            }
        });
    }

    /**
     * The three buttons share one exit: rebuild the cached menus, then either request menus from
     * the network (the result returns as ON_LOAD_MENU_SUCCESS or ON_LOAD_MENU_ERROR) or leave
     * directly through intent().
     */
    private void setListener() {

        tv_next.setOnClickListener(v -> {
            // Clears the redirect source before leaving the splash.
            TTApp.clearRedirectSource();
            List<Menu> list = DbUtils.getInstance().getMenuList();
            set24hMenu(list);
            // With no stored menu nothing can open yet, so the menu request's event decides the
            // next step instead of intent().
            if (list == null || list.size() == 0) {
                NetworkUtils.getInstance().load_news_bottom_menu(AdActivity.class);
            } else {
                AdActivity.this.intent();
            }
            // Only the skip buttons record skip logs (event 000101 here, 000201 for tv_next_act).
            // The guide's enter button does not.
            LogModel.getInstance().putLogToDb(TTApp.c(), LogIdEnum.STARTPAGE_SKIPBUTTON, null);
            NetworkUtils.getInstance().sendEventLogs("000101", "", AdActivity.this.context);
        });

        // NoDoubleClickListener guards the last guide page's enter button against repeated taps
        // that would start the exit twice.
        tv_enter.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                TTApp.clearRedirectSource();
                List<Menu> list = DbUtils.getInstance().getMenuList();
                set24hMenu(list);
                if (list == null || list.size() == 0) {
                    NetworkUtils.getInstance().load_news_bottom_menu(AdActivity.class);
                } else {
                    AdActivity.this.intent();
                }
            }
        });

        tv_next_act.setOnClickListener(v -> {
            LogModel.getInstance().putLogToDb(TTApp.c(), LogIdEnum.STARTPAGE_SKIPBUTTON, null);
            NetworkUtils.getInstance().sendEventLogs("000201", "", AdActivity.this.context);
            List<Menu> list = DbUtils.getInstance().getMenuList();
            set24hMenu(list);
            TTApp.clearRedirectSource();
            if (list == null || list.size() == 0) {
                NetworkUtils.getInstance().load_news_bottom_menu(AdActivity.class);
            } else {
                AdActivity.this.intent();
            }
        });

        // Runs last, after all listeners are attached, because initData's callbacks can trigger
        // exits that these buttons also use.
        this.initData();
    }

    /**
     * 回调传入onRequestPermissionsResult()方法。
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //把结果回调到AndPermission，接管回调
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode) {
                // AndPermission routes the result here. Success stores the grant and restarts
                // initData; failure stores the denial and shows the warning dialog.
                SPUtils.getInstance().setPermission(true);
                initData();
            }

            @Override
            public void onFailed(int requestCode) {
                SPUtils.getInstance().setPermission(false);
                openPermissionWranDialog();
            }
        });
    }


    /**
     * AndPermission calls this for request code 101, the code used by both requests in this class.
     * It closes ppw if it is showing, then restarts initialization.
     */
    @PermissionYes(101)
    private void getLocationYes() {
        if (ppw != null && ppw.isShowing()) {
            ppw.dismiss();
        }
        initData();
    }

    @PermissionNo(101)
    private void getLocationNo() {
        openPermissionWranDialog();
    }

    /**
     * Opens this app's system details page. FLAG_ACTIVITY_NEW_TASK puts it in its own task, and
     * isOpenSetting makes onResume react on return.
     */
    private void openSetting() {
        Intent intent = new Intent();
        // 将Intent的新任务栈标志位置位
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
        isOpenSetting = true;
    }

    /**
     * Offers a permission request with code 101. Rejecting it exits every activity through
     * ActivityManager.
     */
    private void openPermissionTipDialog() {
        PermissionTipDialog dialog = new PermissionTipDialog();
        dialog.addMyDialogDismissCallback(new PermissionTipDialog.MyDialogDismissCallback() {
            @Override
            public void requestPermission() {
                AndPermission.with(AdActivity.this)
                        .requestCode(101)
                        .permission(PERMISSIONS)
                        .send();
            }

            @Override
            public void rejectPermission() {
                ActivityManager.getInstance().exit();
            }
        });
        dialog.showDialog(getSupportFragmentManager());

    }

    private void openPermissionWranDialog() {
        PermissionWarnDialog dialog = new PermissionWarnDialog();
        // which == 1 goes to settings or asks again, which == 2 proceeds as if granted, and any
        // other value exits the app.
        dialog.addMyDialogOnclickCallback(which -> {
            if (which == 1) {
                // 第一种情况：用户第一次拒绝某个权限。
                // 第二种情况：用户选择了拒绝并且不再提示。
                boolean goSetting = true;
                // goSetting stays true unless the system says a rationale should be shown for some
                // permission. With the current empty array the loop does not run, so the settings
                // page opens.
                for (String permission : PERMISSIONS) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(AdActivity.this, permission)) {
                        goSetting = false;
                        break;
                    }
                }
                // Opens settings when the permissions already check as granted or no rationale is
                // expected. Otherwise it asks again with code 101.
                if (AndPermission.checkPermission(this, PERMISSIONS) || goSetting) {
                    openSetting();
                } else {
                    //去请求
                    AndPermission.with(this)
                            .requestCode(101)
                            .permission(PERMISSIONS)
                            .send();
                }
            } else if (which == 2) {
                getLocationYes();
            } else {
                ActivityManager.getInstance().exit();
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }


    /**
     * 发送安装信息
     */
    private void isFristSendAnalysis() {
        // Only non-first installs send analysis code "5" with the stored uid, and only after the
        // init entity has loaded. First installs send "0" and "-1" from isFrist instead.
        boolean isFristInstall = SPUtils.getInstance().isFirstInstall();
        if (!isFristInstall) {
            if (TTApp.getApp().initEntity != null) {
                NetworkUtils.getInstance().sendAnalysisInfo("5", SPUtils.getInstance().getUid(), context);
            }
        }
    }

    /**
     * 判断是否第一次安装
     */
    private void isFrist() {
        // On a first install it stores defaults (push on, Wi-Fi flag off, font size 18), sends
        // install analysis and starts a menu load. On later installs a new version shows the
        // guide, and otherwise stored menus decide between redirectTo and a menu load.
        LogUtils.logI(TAG, "Product Model: " + Build.MODEL + "," + Build.VERSION.SDK_INT + "," + Build.VERSION.RELEASE);
        boolean isFristInstall = SPUtils.getInstance().isFirstInstall();
        if (isFristInstall) {//第一次安装
            SPUtils.getInstance().saveInstallDate();
            SPUtils.getInstance().savePush(true);
            SPUtils.getInstance().setWiFi(false);
            NetworkUtils.getInstance().sendAnalysisInfo("0", "-1", this.context);
            SPUtils.getInstance().saveFontSize(18);
            TTApp.getApp().setIsFirst(true);
            NetworkUtils.getInstance().load_news_bottom_menu(AdActivity.class);
            // When the guide is not shown, the install is marked as seen here. The menu-loaded
            // event that follows therefore goes through redirectTo instead of an immediate
            // intent().
            if (SPUtils.getInstance().showGuide()) {//第一次安装app
                showViewPager();
                SPUtils.getInstance().cancelShowGuide();
            } else {
                SPUtils.getInstance().noFirstInstall();
            }
        } else {//非第一次安装
            boolean isNewVersion = SPUtils.getInstance().isNewVersion();
            if (isNewVersion) {
                showViewPager();
            } else {
                List<Menu> list = DbUtils.getInstance().getMenuList();
                set24hMenu(list);
                // Goes straight to the timed redirect only when cached menus exist and no user is
                // logged in. In every other case it reloads menus, and the result arrives as
                // ON_LOAD_MENU_SUCCESS.
                if (list != null && list.size() > 0 && !SPUtils.getInstance().isLogin()) {
                    redirectTo();
                } else {
                    NetworkUtils.getInstance().load_news_bottom_menu(AdActivity.class);
                }
            }
        }
    }

    /**
     * 未登录时按选中状态拆分顶部和底部菜单
     *
     * @param list 菜单列表
     */
    private void set24hMenu(List<Menu> list) {
        // Works only for logged-out users with more than two menus. Menus flagged MENU_SELECTED go
        // to the top list and MENU_UN_SELECTED go to the bottom list, in list order. Any other
        // flag goes to neither. Example: flags S, U, S, U give top [0, 2] and bottom [1, 3].
        if (list != null && list.size() > 2) {
            if (!SPUtils.getInstance().isLogin()) {
                Menu change24hMenu = list.get(2);
                ArrayList<Menu> listTop = new ArrayList<Menu>();
                ArrayList<Menu> listBottom = new ArrayList<Menu>();
                for (int i = 0; i < list.size(); i++) {
                    Menu menu = list.get(i);
                    if (menu.selected == DbUtils.MENU_SELECTED) {
                        listTop.add(menu);
                    }
                    if (menu.selected == DbUtils.MENU_UN_SELECTED) {
                        listBottom.add(menu);
                    }
                }
                TTApp.getApp().setListTop(listTop);
                TTApp.getApp().setListBottom(listBottom);
            }
        }
    }

    /**
     * 显示引导页面
     */
    private void showViewPager() {
        // Builds four AdFragment pages from the guide images, in order.
        List<EventFragment> images = new ArrayList<EventFragment>();
        int[] imagRes = {R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3, R.mipmap.guide_4};
        for (int i = 0; i < imagRes.length; i++) {
            AdFragment imageFragment = new AdFragment();
            imageFragment.setImagRes(imagRes[i]);
            images.add(imageFragment);
        }
        this.view_pager.setAdapter(getSupportFragmentManager(), images);
        this.view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // The enter button shows only on index 3, the last of the four pages. Swiping back
                // to index 2 hides it again.
                tv_enter.setVisibility(arg0 == 3 ? View.VISIBLE : View.GONE);
            }
        });
        // The first-install overlay appears 3000 ms after the pager is set up.
        new Handler().postDelayed(() -> layout_frist_install.setVisibility(View.VISIBLE), 3000);
    }

    /**
     * Requests ad info only when both getAdState and getOpenAdState are 1. In every other case it
     * falls back to defaultOpenAd. A non-null mOpenAd after parsing chooses miaoZhenOpenAd. A JSON
     * error or a request failure uses the default path.
     */
    public void initComponet() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl entity) {
                int adState = SPUtils.getInstance().getAdState();
                if (adState == 1 && SPUtils.getInstance().getOpenAdState() == 1) {
                    String baseUrl = TTApp.getApp().initEntity.getApp().getBase();
                    String url = TTApp.getApp().initEntity.getApp().getUrls().getAdvertisement_info();

                    NetworkUtils.getInstance().post(baseUrl, url, new RequestUrlCallback<String>() {
                        @Override
                        public void success(String result) {
                            //保存启动页json
                            String lastOpenAd = SPUtils.getInstance().getOneUrl("openAdImg");//上次的启动页图片信息
                            // With no stored open ad image, this response becomes the saved JSON
                            // and is parsed at once.
                            if (TextUtils.isEmpty(lastOpenAd)) {
                                SPUtils.getInstance().saveLastOpenAdJson(result);
                                mOpenAd = JsonParserUtils.saveOpenAdInfo(result, macMD5Up, mNoColonMacMD5Up);
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String type = jsonObject.optString("type");
                                if ("success".equals(type)) {
                                    JSONObject data = jsonObject.optJSONObject("content");
                                    if (data != null) {
                                        JSONObject opens = data.optJSONObject("opens");
                                        if (null != opens && opens.length() > 0) {
                                            String imgUrl = opens.optString("imgurl");
                                            //判断网络数据中的图片地址和保存的地址是否一致
                                            String last_open_ad_img = SPUtils.getInstance().getOneUrl("openAdImg");
                                            // Example: the stored image is a.jpg and the server
                                            // sends b.jpg. This launch builds mOpenAd from the
                                            // last saved JSON (the a.jpg ad), and the b.jpg
                                            // response waits in newOpenAdJson until miaoZhenOpenAd
                                            // saves it for the next launch.
                                            if (!last_open_ad_img.equals(imgUrl)) {
                                                newOpenAdJson = result;//将新的启动页json数据保存起来
                                                mOpenAd = JsonParserUtils.getOpenAd(SPUtils.getInstance().getLastOpenAdJson(), macMD5Up, mNoColonMacMD5Up);
                                                isNewOpenAd = true;
                                            } else {
                                                isNewOpenAd = false;
                                                //这时就去保存当前数据
                                                if (TextUtils.isEmpty(open_ad_img)) {
                                                    mOpenAd = JsonParserUtils.saveOpenAdInfo(result, macMD5Up, mNoColonMacMD5Up);
                                                }
                                            }
                                        }
                                    }
                                    // Read after the comparison, so miaoZhenOpenAd sees the URL
                                    // stored by any save above.
                                    open_ad_img = SPUtils.getInstance().getOpenAdImgUrl();
                                }
                                if (null != mOpenAd) {
                                    miaoZhenOpenAd();
                                } else {
                                    defaultOpenAd();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                defaultOpenAd();
                            }
                        }

                        @Override
                        public void failed() {
                            defaultOpenAd();
                        }
                    }, "input_goal", "0", "mobile_type", "2", "dev_id", (NetworkUtils.getInstance().getDeviceId(context)));
                } else {
                    defaultOpenAd();
                }
            }

            @Override
            public void failed() {

            }
        });
    }

    /**
     * Uses the locally stored ad image name. If the file under the album path decodes, bd holds it
     * and delayed becomes false, so redirectTo shows it. If decoding fails, it asks SDUtils to
     * load the image and leaves bd null, so this launch shows no ad. It always ends in isFrist,
     * even when ad_img is null.
     */
    private void defaultOpenAd() {
        String local_url = SPUtils.getInstance().getAdImgUrl();
        LogUtils.logI(TAG, "local_url ==" + local_url);
        if (ad_img != null) {
            if (!TextUtils.isEmpty(local_url)) {
                try {
                    if (!TextUtils.isEmpty(SPUtils.getInstance().getOneUrl(local_url))) {
                        isShowLogo = true;
                    }
                    Bitmap bitmap = ImageUtil.getAdImg(SDUtil.ALBUM_PATH + "/" + SPUtils.getInstance().getAdImgUrl());
                    if (null != bitmap) {
                        bd = new BitmapDrawable(getResources(), bitmap);
                    } else {
                        bd = null;
                        SDUtils.getInstance().loadAdImg(null);
                    }

                    if (bd != null)
                        delayed = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A click target is attached only when the stored ad link starts with "http". The
            // click logs, opens the in-app viewer and finishes this screen.
            if (!"".equals(SPUtils.getInstance().getAd()) && SPUtils.getInstance().getAd().startsWith("http")) {
                ad_img.setOnClickListener(v -> {
                    LogModel.getInstance().putLogToDb(TTApp.c(), LogIdEnum.STARTPAGE_CLICK, null);
                    TTVedioActivity.toTTVedioActivity(AdActivity.this, "推广", SPUtils.getInstance().getAd(), 1);
                    finish();
                });
            }
        }
        isFrist();
    }

    /**
     * Same image handling as defaultOpenAd, but for the open ad. It starts a load when no open ad
     * image URL is known. Clicks are routed by mOpenAd's monitor_provider, jump_type and web_open,
     * and the ad is uploaded with action 2 (exposure uses 1).
     */
    private void miaoZhenOpenAd() {
        if (ad_img != null) {
            if (!TextUtils.isEmpty(open_ad_img)) {
                try {
                    Bitmap bitmap = ImageUtil.getAdImg(SDUtil.ALBUM_PATH + "/" + SPUtils.getInstance().getOpenAdImgUrl());
                    if (null != bitmap) {
                        bd = new BitmapDrawable(getResources(), bitmap);
                    } else {
                        bd = null;
                        SDUtils.getInstance().loadOpenAdImg();
                    }
                    if (bd != null)
                        delayed = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                SDUtils.getInstance().loadOpenAdImg();
            }

            if (!TextUtils.isEmpty(SPUtils.getInstance().getOpenAdUrl()) && SPUtils.getInstance().getOpenAdUrl().startsWith("http")) {
                ad_img.setOnClickListener(v -> {
                    String thidClickUrl = mOpenAd.third_clickcode;
                    LogModel.getInstance().putLogToDb(TTApp.c(), LogIdEnum.STARTPAGE_CLICK, null);
                    //是否通过监测服务器
                    if (mOpenAd.monitor_provider == 1) {
                        if (mOpenAd.jump_type == 0) {

                            // web_open 0 opens the in-app viewer and finishes this screen. Other
                            // values hand the URL to an external VIEW activity, but only if one
                            // resolves, and leave this screen open.
                            if (mOpenAd.web_open == 0) {
                                TTVedioActivity.toTTVedioActivity(AdActivity.this, "", thidClickUrl, 1);
                                finish();
                            } else {
                                Intent intent_Browser = new Intent();
                                intent_Browser.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(thidClickUrl);
                                intent_Browser.setData(content_url);
                                if (intent_Browser.resolveActivity(getPackageManager()) != null)
                                    startActivity(intent_Browser);
                            }
                        } else {//调用第三方点击链接
                            NetworkUtils.getInstance().get(thidClickUrl, new CustomCallback() {
                                @Override
                                public void success(Call call, String response) {
                                    //nothing,only for monitings
                                }

                                @Override
                                public void error(Call call, IOException e) {
                                    //nothing,only for monitings
                                }
                            });
                            if (mOpenAd.web_open == 0) {
                                TTVedioActivity.toTTVedioActivity(AdActivity.this, "", mOpenAd.url, 1);
                                finish();
                            } else {
                                Intent intent_Browser = new Intent();
                                intent_Browser.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(mOpenAd.url);
                                intent_Browser.setData(content_url);
                                if (intent_Browser.resolveActivity(getPackageManager()) != null)
                                    startActivity(intent_Browser);
                            }
                        }
                    } else {
                        if (mOpenAd.web_open == 0) {
                            TTVedioActivity.toTTVedioActivity(AdActivity.this, "", mOpenAd.url, 1);
                            finish();
                        } else {
                            Intent intent_Browser = new Intent();
                            intent_Browser.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(mOpenAd.url);
                            intent_Browser.setData(content_url);

                            if (intent_Browser.resolveActivity(getPackageManager()) != null)
                                startActivity(intent_Browser);
                        }

                    }
                    AdInfoUploadUtils.unLoadAdInfo(String.valueOf(mOpenAd.ad_id), mOpenAd.ad_source, 2, context);
                    // Marks that an ad was entered, so a later intent() will not start
                    // MainActivity.
                    startAd = true;
                });
            }

            // Saves the newer response only after this launch used the older ad, so the new image
            // applies from the next launch.
            if (isNewOpenAd) {
                //新的启动页数据保存到数据库
                JsonParserUtils.saveOpenAdInfo(newOpenAdJson, macMD5Up, mNoColonMacMD5Up);
                //新的启动页json数据保存到SP
                SPUtils.getInstance().saveLastOpenAdJson(newOpenAdJson);
            }
        }
        isFrist();
    }

    /**
     * 创建数据库存放目录
     */
    private Boolean createDbPath() {
        // Returns true if the directory exists or mkdirs creates it. A false result only shows a
        // toast, and initData continues.
        String dbPath = SDUtil.getInstance().getPDFPassWord_StorageDirectory();//获取数据库存放地址
        File dbFile = new File(dbPath);
        if (dbFile.exists()) {
            return true;
        } else {
            return dbFile.mkdirs();
        }
    }

    /**
     * 检查云端内容infoJson包含初始化的配置信息
     */
    public void initData() {

        if (!createDbPath())
            ToastUtils.getInstance().makeToast("无法写入本地文件");
        //获取接口地址配置
        CommonRepo.Companion.getInstanse().fetchRequestUrl(new RequestUrlCallback<RequestUrl>() {
            // Parses the fetched endpoint config and refreshes subscriptions. It then posts
            // NOTIFY_INIT to this class on the main thread, and onNotifyThisClass turns that into
            // initAdvertisingState.
            public void success(RequestUrl entity) {
                try {
                    JsonParserUtils.loadInitData(entity);
                    TTApp.getApp().refresh_my_sub(MainActivity.class);
                    AdActivity.this.isFristSendAnalysis();
                    if (!isInitComponent) {
                        isInitComponent = true;
                        EventMessage msg = new EventMessage(EventType.NOTIFY_INIT);
                        msg.putClass(AdActivity.class);
                        EventPost.postMainThread(msg);
                    }

                } catch (Exception e) {//解析报错
                    e.printStackTrace();
                    if (isFristData) {
                        isFristData = false;
                        ToastUtils.getInstance().makeToast("初始化中...请稍后...");
                    } else {
                        ToastUtils.getInstance().makeToast("初始化失败...请稍后再试");
                        AdActivity.this.finish();
                    }
                }
            }

            @Override
            public void failed() {
                // Without the config, a first install shows the no-network dialog, while a later
                // install leaves through intent().
                if (SPUtils.getInstance().isFirstInstall()) {//第一次安装的情况
                    AdActivity.this.noNetwork();
                } else {
                    //非第一次安装，首页白屏
                    AdActivity.this.intent();
                }

            }
        }, true);
    }

    /**
     * Waits 2500 ms and then shows the no-network dialog. Its button starts MainActivity with
     * nonet=true on a first install, or calls intent() otherwise.
     */
    @Override
    protected void noNetwork() {
        new Handler().postDelayed(() -> {
            NetworkUtils.getInstance().showNoNetWorkDlg(AdActivity.this, (dialog, which) -> {
                if (SPUtils.getInstance().isFirstInstall()) {
                    Intent intent = new Intent(AdActivity.this, MainActivity.class);
                    intent.putExtra("nonet", true);
                    startActivity(intent);
                } else {
                    AdActivity.this.intent();
                }
            });

        }, 2500);
    }

    /**
     * Example: with delayed false, the 2000 ms task shows bd, the skip button and the logo choice,
     * and the 5000 ms task calls intent(). With delayed true only the 2000 ms task to intent()
     * runs. Timer tasks run off the UI thread, hence runOnUiThread. With t already null, intent()
     * runs at once.
     */
    private void redirectTo() {
        if (!this.main_is_running) {
            this.main_is_running = true;
            int timer_delay = SLEEP;
            if (!this.delayed) {//有广告图的话
                timer_delay = DELAYED;//2s后显示广告图，5s后自动跳转
                TimerTask timertask = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(() -> {
                            // Exposure is reported only when both ad switches are 1, an open ad
                            // image URL is stored and mOpenAd was parsed. The third-party show URL
                            // is hit only for monitor_provider 1.
                            if (SPUtils.getInstance().getAdState() == 1 && SPUtils.getInstance().getOpenAdState() == 1 && !TextUtils.isEmpty(SPUtils.getInstance().getOpenAdImgUrl()) && null != mOpenAd) {
                                if (mOpenAd.monitor_provider == 1) {

                                    miaoZhenShowMonitoring();
                                }
                                //广告曝光
                                AdInfoUploadUtils.unLoadAdInfo(String.valueOf(mOpenAd.ad_id), mOpenAd.ad_source, 1, context);

                            }
                            ad_img.setImageDrawable(bd);
                            tv_next.setVisibility(View.VISIBLE);
                            if (!isShowLogo) {
                                lanucher_iv.setVisibility(View.GONE);
                            } else {
                                lanucher_iv.setVisibility(View.VISIBLE);
                            }
                        });

                    }
                };
                if (null != t)
                    t.schedule(timertask, 2000);
            }
            if (null != t) {
                t.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(() -> intent());
                    }
                }, timer_delay);
            } else {

                intent();
            }
        }
    }

    /**
     * Replaces placeholder tokens in third_showcode only when the matching query key appears, then
     * fires a GET whose reply is ignored. Example: "...&mo=__OS__&m6=__MAC1__" becomes
     * "...&mo=0&m6=" plus macMD5Up. The m1 token gets the raw device id, while m1a and m2 get its
     * MD5.
     */
    private void miaoZhenShowMonitoring() {
        // 判断monitorUrl是否有参数mo=__OS__，有的话就改为mo=0
        String monitorUrl = mOpenAd.third_showcode;
        if (monitorUrl.contains("&mo=")) {
            monitorUrl = monitorUrl.replace("__OS__", "0");
        }
        // 判断monitorUrl是否有参数m1=__ANDROIDID1__，有的话就改为m1=设备号
        if (monitorUrl.contains("&m1=")) {
            String android_id = NetworkUtils.getInstance().getDeviceId();
            monitorUrl = monitorUrl.replace("__ANDROIDID1__", android_id);

        }
        if (monitorUrl.contains("&m1a=")) {
            String android_id_md5 = MD5Util.MD5(NetworkUtils.getInstance().getDeviceId());
            if (android_id_md5 != null) {
                monitorUrl = monitorUrl.replace("__ANDROIDID__", android_id_md5);
            }
        }
        if (monitorUrl.contains("&m2=")) {
            String android_id_md5 = MD5Util.MD5(NetworkUtils.getInstance().getDeviceId());
            monitorUrl = monitorUrl.replace("__IMEI__", android_id_md5);
        }
        if (monitorUrl.contains("&m6=")) {
            monitorUrl = monitorUrl.replace("__MAC1__", macMD5Up);
        }
        if (monitorUrl.contains("&m6a=")) {
            monitorUrl = monitorUrl.replace("__MAC__", mNoColonMacMD5Up);
        }
        NetworkUtils.getInstance().get(monitorUrl, new CustomCallback() {
            @Override
            public void error(Call call, IOException e) {
            }

            @Override
            public void success(Call call, String response) {
            }
        });
    }

    /**
     * 跳转到主页面
     */
    private void intent() {
        // 停止计时器示例，结束计时器，否则会持续执行计时器
        if (null != t) {
            t.cancel();
            t = null;
        }
        // Cancelling the timer first means no pending redirect task can call intent() again. The
        // install is marked as seen on every exit path.
        long now = System.currentTimeMillis();
        SPUtils.getInstance().noFirstInstall();
        // When an ad was entered or the app is in the background, the screen finishes only if an
        // ad click opened the in-app viewer (web_open 0). Otherwise it stays, and MainActivity is
        // not started.
        if (startAd || true == this.isBackgroundRunning()) {
            if (mOpenAd != null && startAd) {
                if (mOpenAd.web_open == 0)
                    //如果是节目落地页就关闭AdActivity
                    AdActivity.this.finish();
            }
        } else {
            // Setting startAd makes any later intent() call take the first branch, so MainActivity
            // is started at most once.
            startAd = true;
            // MainActivity is started only when this is the sole tracked activity. The splash
            // still finishes either way.
            if (ActivityManager.getInstance().getActivityCount() <= 1) {
                Intent intent = new Intent(AdActivity.this, MainActivity.class);

                // Push extras are forwarded only as a pair.
                if (detailurl != null && activity != null) {
                    intent.putExtra("detailurl", detailurl);
                    intent.putExtra("activity", activity);
                }
                AdActivity.this.startActivity(intent);
            }
            LogUtils.logE(AdActivity.TAG, "time = " + (now - System.currentTimeMillis()));
            AdActivity.this.finish();
        }
    }

    /**
     * For request code 1111, a first install closes the splash and other installs leave through
     * intent(). super runs afterwards for every code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1111) {
            boolean isFristInstall = SPUtils.getInstance().isFirstInstall();
            if (isFristInstall) {
                AdActivity.this.finish();
            } else {
                intent();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void isLiveCameraRunning() {
        //判断视频手机应用是否运行
        PackageUtils.isActivityRunning(this);
    }

    /**
     * Handles events addressed to this class. Menu errors retry up to three times. A successful
     * menu load saves the menus, then uses redirectTo on later installs and intent() on a first
     * install.
     */
    @Override
    protected void onNotifyThisClass(EventMessage msg) {
        switch (msg.getType()) {
            case ON_LOAD_MENU_ERROR:
                if (refresh_count < 3) {
                    refresh_count++;
                    NetworkUtils.getInstance().load_news_bottom_menu(AdActivity.class);
                } else {
                    ToastUtils.getInstance().makeToast("服务器又开小差了，请稍后再试~");
                    finish();
                }
                break;
            case ON_LOAD_MENU_SUCCESS:
                TTApp.getApp().saveMenus();
                boolean isFristInstall = SPUtils.getInstance().isFirstInstall();
                if (!isFristInstall) {
                    redirectTo();
                } else {
                    intent();
                }
                break;
            case NOTIFY_INIT:
                initAdvertisingState();
                break;
            case ON_USER_MENU_IS_NULL:
                // No user menu: it fetches the menu3 endpoint and parses it for this class, which
                // leads to the menu events above. A failure shows a toast and finishes.
                TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
                    @Override
                    public void success(RequestUrl entity) {
                        String url = TTApp.getApp().initEntity.getRes().getBase();
                        String url_info = TTApp.getApp().initEntity.getRes().getUrls().getMenu3();
                        NetworkUtils.getInstance().get(url, url_info, new RequestUrlCallback<String>() {
                            @Override
                            public void success(String result) {
                                JsonParserUtils.getMenuListDatas(result, AdActivity.class);
                            }

                            @Override
                            public void failed() {
                                ToastUtils.getInstance().makeToast("服务器又开小差了，请稍后再试~");
                                finish();
                            }
                        });
                    }

                    @Override
                    public void failed() {

                    }
                });
                break;
            case PUSH://接收到推送时
                // Only stores the push target. It takes effect the next time intent() starts
                // MainActivity.
                detailurl = (String) msg.getData("detailurl");
                activity = (String) msg.getData("activity");
                break;
            case LOGIN_FOR_QQ:
            case LOGIN_FOR_PHONE_NUM:
            case LOGIN_FOR_SINA:
            case LOGIN_FOR_WEI_XIN:
            case LOGIN_SUCCESS:
                // Any login result ends the splash through intent().
                intent();
                break;
        }
    }

    /**
     * Stores the ad switches from the ad index endpoint before pkgShieldCheck, so initComponet
     * reads fresh values. If this request fails, the ad steps are skipped and isFrist runs
     * directly.
     */
    private void initAdvertisingState() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl entity) {
                String url = TTApp.getApp().initEntity.getApp().getBase();
                String url_info = TTApp.getApp().initEntity.getApp().getUrls().getAd_idx();
                NetworkUtils.getInstance().post(url, url_info, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String result) {
                        JsonParserUtils.saveAdvertisingState(result);
                        pkgShieldCheck();
                    }

                    @Override
                    public void failed() {
                        isFrist();
                    }
                });
            }

            @Override
            public void failed() {

            }
        });
    }


    /**
     * On the first resume after openSetting, it exits the app if permissions are still missing, or
     * stores the grant and reruns initData. The flag is then cleared so later resumes skip the
     * check. MobclickAgent page tracking starts here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isOpenSetting) {
            if (!AndPermission.checkPermission(AdActivity.this, PERMISSIONS)) {//如果设置了拒绝不在提示,需要自己提供方案.
                ActivityManager.getInstance().exit();
            } else {
                SPUtils.getInstance().setPermission(true);
                AdActivity.this.initData();
            }
        }
        MobclickAgent.onPageStart("" + this.getClass().getSimpleName());//统计页面
        MobclickAgent.onResume(this);
        isOpenSetting = false;
    }

    /**
     * Ends the MobclickAgent page started in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("" + this.getClass().getSimpleName());//统计页面
        MobclickAgent.onPause(this);
    }

    /**
     * Cancelling the timer keeps pending redirect tasks from calling intent() or touching views
     * after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消 定时器
        if (null != t) {
            t.cancel();
            t = null;
        }
        if (ppw != null && ppw.isShowing() && (!isDestroyed() || !isFinishing())) {
            ppw.dismiss();
        }
    }

    @Override
    protected void onRestart() {//Called after your activity has been stopped, prior to it being started again
        super.onRestart();
    }

    @Override
    public void onBackPressed() {
        // 停止计时器示例，结束计时器，否则会持续执行计时器
        if (null != t) {
            t.cancel();
            // Nulling t makes a later redirectTo or intent() skip scheduling and cancelling.
            t = null;
        }
        super.onBackPressed();
    }
}

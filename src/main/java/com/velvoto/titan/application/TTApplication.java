/*
 * Serves as the app-wide Application: on startup it builds shared services (database, Volley queue
 * and image loader, Universal Image Loader settings, disk caches, fonts, payment-channel flags)
 * and keeps them in static fields that screens read through static getters. Besides startup wiring
 * it also holds shared screen state: menu lists, the selected date, tournaments and the user's
 * subscription set. It syncs data with the server through VolleyUtils. When the user is logged in,
 * subscriptions are fetched and top menus are uploaded; pending favourites are pushed from the
 * local database. For logged-out users, menus are saved in SharedPreferences instead.
 */
package com.velvoto.titan.application;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.pingplusplus.libone.PayActivity;
import com.velvoto.titan.activity.PreviewActivity;
import com.velvoto.titan.bean.CustomDate;
import com.velvoto.titan.bean.MenuItemNews;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.cache.SoftAndDiskLruCache;
import com.velvoto.titan.db.SQLHelper;
import com.velvoto.titan.db.TTDb;
import com.velvoto.titan.db.UrlManager;
import com.velvoto.titan.imgloader.ImgLoader;
import com.velvoto.titan.net.VolleyUtils;
import com.velvoto.titan.utils.DevicesUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LocalJsonParseUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.SharedPreferenceUtils;
import com.velvoto.titan.utils.TextUtils;
import com.velvoto.titan.utils.VersionUtils;
import com.velvoto.titan.volley.MemoryCache;
import com.umeng.comm.core.sdkmanager.LocationSDKManager;
import com.umeng.comm.ui.location.DefaultLocationImpl;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.push.FeedbackPush;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Most state is static, so it is usable from anywhere once onCreate has run; before that, the
 * getters return null.
 */
public class TTApplication extends MultiDexApplication {
    private static final String TAG = "TTApplication";
    /**
     * Assigned inside initAll, so getSingleApplication returns null until onCreate reaches that
     * point.
     */
    public static TTApplication ttApplication = null;
    public static boolean isFrist = false;
    private static TTDb ttdb;
    private static List<MenuItemNews> list;
    private static List<MenuItemNews> topic;
    /**
     * Created once and never reassigned; set_my_sub changes its contents in place, so a reference
     * taken earlier stays current.
     */
    private static Set<String> my_sub = new HashSet<>();
    // 请求队列
    public RequestQueue requestQueue = null;
    // 图片加载器
    ImageLoader volleyImgLoader = null;
    // UIL图片加载器配置信息
    ImageLoaderConfiguration config = null;
    // 版本相关utils
    public VersionUtils versionUtils = null;
    // 设备相关utils
    public DevicesUtils devicesUtils = null;
    // 本地json
    public LocalJsonParseUtils localJsonUtils = null;
    /**
     * 友盟反馈sdk agent
     */
    public static FeedbackAgent agent;
    public static Context c;
    private static List<TTNews> tournaments;
    private static CustomDate selectedDate;
    public static Typeface tf_H;
    public static Typeface tf_TT;
    public PreviewActivity pa;
    private SQLHelper sqlHelper;
    private static List<MenuItemNews> list_top;
    private static List<MenuItemNews> list_bottom;

    /**
     * Callback for refresh_my_sub, invoked only after a non-empty subscription set has been
     * stored.
     */
    public interface OnRefreshSuccess {
        void onRefreshSuccess();
    }

    /**
     * 图片缓存目录
     */
    public static File cacheDir = null;

    public static TTApplication getSingleApplication() {
        return ttApplication;
    }

    /**
     * Keeps the application context and a fresh CustomDate, then sets up feedback push and
     * location before initAll builds the remaining services.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        c = getApplicationContext();
        selectedDate = new CustomDate();
        // Feedback push is initialised with false; the meaning of that flag belongs to the Umeng
        // library.
        FeedbackPush.getInstance(this).init(false);
        LocationSDKManager.getInstance().addAndUse(new DefaultLocationImpl());

        // 初始化Application
        initAll(getApplicationContext());

        // System info
        Field[] fields = Build.class.getDeclaredFields();
        // Each Build field is made accessible and read with a null receiver, then logged; the try
        // sits inside the loop so one failing field does not stop the rest from being logged.
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                LogUtils.logE(TAG, field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Log.e(TAG, "Error while collect crash info", e);
            }
        }

    }

    /**
     * The order matters: cacheDir must exist before the UIL config that uses it, the request queue
     * before the Volley image loader that wraps it, and SharedPreferenceUtils before
     * refresh_my_sub, which checks the login state.
     */
    private void initAll(Context context) {
        ttdb = new TTDb(getApplicationContext());
        ttApplication = this;
        initOnePay();
        initCachDir(context);
        initImgLoaderConfig(context);
        initRequestQueue(context);
        initVolleyImageLoader();
        ImgLoader.initImageLoader();
        initVersionUtils(context);
        initDeviceUtils(context);
        initLocalJsonUtils(context);
        initSharedPrefrence(context);
        initBitmapDiskLrucache(context);
        initFileSavecache(context);
        initRongIM(context);
        initTypeFace();

        // Passing null means a successful refresh updates my_sub without notifying anyone.
        refresh_my_sub(null);
    }

    private void initTypeFace() {
        tf_H = TextUtils.getTypeface_H();
        tf_TT = TextUtils.getTypeface_TT();
    }

    /**
     * Each call builds a new agent and replaces the previous one in the static field, then syncs
     * it.
     */
    public static void initUMFeedbackAgent(Context context) {
        agent = new FeedbackAgent(context);
        agent.sync();
    }

    private void initRongIM(Context context) {
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * 初始化全局请求队列
     */
    private void initRequestQueue(Context context) {
        requestQueue = Volley.newRequestQueue(context);
    }

    /**
     * 获得全局请求队列
     *
     * @return
     */
    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * 获得volleyImageLoader(volley图片加载器)
     */
    public ImageLoader getVolleyImgLoader() {
        return volleyImgLoader;
    }

    /**
     * 初始化Volley图片加载器
     */
    private void initVolleyImageLoader() {
        // The Volley image loader shares the global request queue and keeps decoded images in a
        // MemoryCache.
        volleyImgLoader = new ImageLoader(requestQueue, new MemoryCache());
    }

    /**
     * 初始化图片缓存目录
     */
    private void initCachDir(Context context) {
        // Images are cached under the app's own cache directory in the sub-path imageLoader/cache.
        cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(),
                "imageLoader/cache");
    }

    /**
     * 初始化UIL图片加载器配置信息
     *
     * @param context
     */
    private void initImgLoaderConfig(Context context) {
        // Memory cache is 5 * 1024 * 1024 = 5,242,880 bytes and disk size 52,428,800 bytes. Cached
        // files expire after 1000 seconds, three threads run at priority NORM_PRIORITY - 2 = 3,
        // LIFO serves the newest request first, and downloads time out after 5000 ms connect and
        // 30000 ms read.
        config = new ImageLoaderConfiguration.Builder(
                getApplicationContext())
                .memoryCacheExtraOptions(720, 1280)
                .diskCacheExtraOptions(720, 1280, null)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                // 内存缓存 最大占用内存大小
                .memoryCache(new UsingFreqLimitedMemoryCache(5 * 1024 * 1024))
                .memoryCacheSize(5 * 1024 * 1024)
                // SD卡缓存 最大占用内存大小
                .discCacheSize(50 * 1024 * 1024)
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCache(new LimitedAgeDiskCache(cacheDir, 1000))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(
                        new BaseImageDownloader(getApplicationContext(), 5 * 1000,
                                30 * 1000)).writeDebugLogs().build();
    }

    /**
     * 返回图片加载器配置消息
     *
     * @return
     */
    public ImageLoaderConfiguration getConfigrution() {
        return config;
    }

    public static TTDb getTTDb() {
        return ttdb;
    }

    /**
     * get version utils for invoker
     *
     * @return
     */
    public VersionUtils getVersionUtils() {
        return versionUtils;
    }

    /**
     * init version
     */
    public void initVersionUtils(Context context) {
        versionUtils = new VersionUtils(context);
    }

    /**
     * init devices utils
     */
    public void initDeviceUtils(Context context) {
        devicesUtils = new DevicesUtils(context);
    }

    /**
     * return devicesutils
     *
     * @return
     */
    public DevicesUtils getDevicesUtils() {
        return devicesUtils;
    }

    public void initLocalJsonUtils(Context context) {
        localJsonUtils = new LocalJsonParseUtils(context);
    }

    /**
     * return local json utils
     *
     * @return
     */
    public LocalJsonParseUtils getLocalJsonUtils() {
        return localJsonUtils;
    }

    public void initSharedPrefrence(Context context) {
        SharedPreferenceUtils.getInstance().initSharePreference(context);
    }

    public void initBitmapDiskLrucache(Context context) {
        SoftAndDiskLruCache.getInstance().init(context, "bitmap");
    }

    public void initFileSavecache(Context context) {
        SoftAndDiskLruCache.getInstance().init(context, "file");
    }

    public static void setMenuItemList(List<MenuItemNews> mins) {
        list = mins;
    }

    public static List<MenuItemNews> getMenuItemList() {
        return list;
    }

    public static void setToPicList(List<MenuItemNews> mins) {
        topic = mins;
    }

    public static List<MenuItemNews> getToPicList() {
        return topic;
    }

    /**
     * Replaces the contents rather than the reference; a null argument makes addAll throw.
     */
    public static void set_my_sub(Set<String> set) {
        my_sub.clear();
        my_sub.addAll(set);
    }

    /**
     * Returns the live set, so callers see later refreshes and can change it directly.
     */
    public static Set<String> get_my_sub() {
        return my_sub;
    }

    /**
     * Does nothing when logged out, and ors is never called in that case. Otherwise it posts the
     * encrypted user id plus an access token and replaces my_sub with the parsed reply.
     */
    public static void refresh_my_sub(OnRefreshSuccess ors) {
        if (SharedPreferenceUtils.getInstance().isLogin()) {
            Map<String, String> info = new HashMap<>();
            LogUtils.logE(TAG, "userid = " + SharedPreferenceUtils.getUid());
            try {
                // The uid is DES-encrypted by SecurityUtil and then URL-decoded as UTF-8; if the
                // encoding is unsupported, the userid entry is simply left out of the request.
                info.put("userid", URLDecoder.decode(SecurityUtil.
                        encryptByteDES(SharedPreferenceUtils.getUid()), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            VolleyUtils.add_access_token(info);
            VolleyUtils.postRequestString_2(UrlManager.getEditorSallUrl(), info,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            // A null or empty reply leaves my_sub as it was.
                            if (null != s && !"".equals(s)) {
                                Set<String> set =
                                        JsonParserUtils.getEditorSallList(s);
                                // An empty parsed set also keeps the old subscriptions and skips
                                // the callback, so a reply with no items cannot wipe the current
                                // set.
                                if (set.size() > 0) {
                                    set_my_sub(set);
                                    if (null != ors) {
                                        ors.onRefreshSuccess();
                                    }
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            LogUtils.logE(TAG, "refresh_my_sub err");
                        }
                    });
        }

    }

    /**
     * 发送收藏
     */
    public static void sendCollectSet() {
        LogUtils.logE(TAG, "sendCollectSet");
        // Reads the favourites table on a new thread so the database query stays off the caller's
        // thread; the requests themselves are queued through Volley.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Map<String, String>> collectList = ttdb.getCollectList();
                String url = UrlManager.getFavorites_AddUrl();
                // Each row gets its own GET, for example url?newsid=42&userid=<encrypted uid>.
                // Rows whose request fails stay in the table and are sent again on the next call.
                for (int i = 0; i < collectList.size(); i++) {
                    String id = collectList.get(i).get("newsid");
                    LogUtils.logE(TAG, "sendCollectSet id = " + id);
                    String url_2 = url + "?newsid=" + id + "&userid=" +
                            SecurityUtil.encryptByteDES(SharedPreferenceUtils.getUid());
                    // Copied into a final local so the anonymous listener can capture the row's
                    // primary key.
                    final String rowId = collectList.get(i).get("id");
                    VolleyUtils.getRequest(url_2, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            // Any successful response, whatever its body, deletes the row, so each
                            // favourite is uploaded once.
                            ttdb.deleteCollectNews(rowId);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 保存赛事
     *
     * @param list
     */
    public static void setTournaments(List<TTNews> list) {
        tournaments = list;
    }

    /**
     * 获取赛事
     *
     * @return
     */
    public static List<TTNews> getTournaments() {
        return tournaments;
    }

    public static CustomDate getSelectedDate() {
        return selectedDate;
    }

    /**
     * Stores the date and logs its year, month, day and week.
     */
    public static void setSelectedDate(CustomDate date) {
        selectedDate = date;
        LogUtils.logE(TAG, selectedDate.getYear() + "年" + selectedDate.getMonth() + "月" +
                selectedDate.getDay() + "日" + selectedDate.getWeek() + "周");
    }

    /**
     * 初始化one_pay
     */
    private void initOnePay() {
        // 初始化选择支付的方式是否显示
        PayActivity.SHOW_CHANNEL_WECHAT = true;
        // Only WeChat and Alipay are offered as payment channels; these static flags must be set
        // before any PayActivity opens.
        PayActivity.SHOW_CHANNEL_UPMP = false;
        PayActivity.SHOW_CHANNEL_BFB = false;
        PayActivity.SHOW_CHANNEL_ALIPAY = true;
    }

    /**
     * Get DBHelper
     *
     * @return
     */
    public SQLHelper getSQLHelper() {
        // Created on first call and reused afterwards.
        if (sqlHelper == null)
            sqlHelper = new SQLHelper(this);
        return sqlHelper;
    }

    public static void setListTop(List<MenuItemNews> list) {
        list_top = list;
    }

    /**
     * Logged-in users have their top menus sent to the server; otherwise the menus are kept
     * locally. Both paths read list_top, so setListTop must have been called first.
     */
    public static void saveMenus() {
        if (SharedPreferenceUtils.getInstance().isLogin()) {
            upLoadMenus();
        } else {
            saveMenusInSD();
        }
    }

    private static void upLoadMenus() {
        // Builds the query by hand: the encrypted uid, then the ids of list_top joined by
        // underscores, e.g. ids 3, 7, 9 give menus=3_7_9.
        String url = UrlManager.get_menu_add_url() + "?userid=" +
                SecurityUtil.encryptByteDES(SharedPreferenceUtils.getUid()) + "&menus=";
        // Entries with id 0 add nothing to the list. The separator is added based on position
        // only, not on whether the next entry is included.
        for (int i = 0; i < list_top.size(); i++) {
            if (list_top.get(i).id != 0) {
                url += list_top.get(i).id;
                if (i < list_top.size() - 1) {
                    url += "_";
                }
            }
        }
        VolleyUtils.getRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LogUtils.logE("VolleyUtils", "setListTop s = " + s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
    }

    private static void saveMenusInSD() {
        // Stored menus are cleared first. list_top is then saved only if at least one entry has a
        // non-zero id, so a list of only id-0 entries leaves nothing stored.
        SharedPreferenceUtils.clearMenus();
        for (int i = 0; i < list_top.size(); i++) {
            if (list_top.get(i).id != 0) {
                SharedPreferenceUtils.saveMenus(list_top);
            }
        }
    }

    public static void setListBottom(List<MenuItemNews> list) {
        list_bottom = list;
    }

    public static List<MenuItemNews> getListTop() {
        return list_top;
    }

    public static List<MenuItemNews> getListBottom() {
        return list_bottom;
    }

    public static void exitApp() {
        // Ends the process at once with status 0, without running the normal activity shutdown
        // callbacks.
        System.exit(0);
    }
}

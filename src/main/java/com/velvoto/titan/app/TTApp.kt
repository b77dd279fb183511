/*
 * Keeps one process-wide TTApp reachable through the companion, which also holds launch statistics
 * (redirect source, start and exit times, connectivity). initAll sets up the libraries the rest of
 * the app relies on, then the analytics and push SDKs if the agreement was already accepted. The
 * instance fields are getter/setter state for the screens. getInitEntity and refresh_my_sub fetch
 * the init config and the subscribed editors asynchronously. ClearCache resets the screen state,
 * and getConfigrution builds the image-loader configuration once and then reuses it.
 */
package com.velvoto.titan.app

import android.content.Context
import android.graphics.Typeface
import com.fenvilor.mylibrary.bean.CustomDate
import com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiskCache
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.assist.QueueProcessingType
import com.nostra13.universalimageloader.core.download.BaseImageDownloader
import com.nostra13.universalimageloader.utils.StorageUtils
import com.umeng.analytics.MobclickAgent
import com.velvoto.titan.base.event.EventAppLike
import com.velvoto.titan.base.event.EventPost
import com.velvoto.titan.base.event.EventType
import com.velvoto.titan.bean.Menu
import com.velvoto.titan.bean.RequestUrl
import com.velvoto.titan.bean.TTNews
import com.velvoto.titan.jpush.JPushUtils
import com.velvoto.titan.mvvm.http.CommonRepo
import com.velvoto.titan.mvvm.http.RequestUrlCallback
import com.velvoto.titan.network.NetworkUtils
import com.velvoto.titan.utils.DbUtils
import com.velvoto.titan.utils.JsonParserUtils
import com.velvoto.titan.utils.LogUtils
import com.velvoto.titan.utils.SPUtils
import com.velvoto.titan.utils.TextUtils
import cn.jpush.android.api.JPushInterface
import java.io.File
import java.util.HashSet

/**
 * The application: holds the init config (initEntity), the state the screens share while the
 * process lives (red-dot flags, the channel lists, the recommend page's saved state, my
 * subscriptions) and starts the push and analytics SDKs once the user agreement is accepted.
 */
class TTApp : EventAppLike() {

    companion object {
        private const val TAG = "TTApp"

        /**
         * Set in onCreate; reading it through app, getApp() or c() before then throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var instance: TTApp

        /** The running application, for Kotlin callers. */
        val app: TTApp
            @JvmName("app") get() = instance

        /** 标题字体 */
        @JvmField
        var tf_H: Typeface? = null

        /**
         * Launch statistics are held only in memory: they start empty or zero in each process, and
         * nothing here stores them.
         */
        private var redirectSource = ""
        private var startTime = 0L
        private var exitTime = 0L
        private var isConnected = true

        @JvmStatic
        fun getApp(): TTApp = instance

        @JvmStatic
        fun c(): Context = instance.applicationContext

        /** 跳转来源，随启动统计一起上报 */
        @JvmStatic
        fun getRedirectSource(): String = redirectSource

        @JvmStatic
        fun setRedirectSource(source: String) {
            redirectSource = source
        }

        @JvmStatic
        fun clearRedirectSource() {
            redirectSource = ""
        }

        @JvmStatic
        fun getStartTime(): Long = startTime

        @JvmStatic
        fun setStartTime(time: Long) {
            startTime = time
        }

        @JvmStatic
        fun getExitTime(): Long = exitTime

        @JvmStatic
        fun setExitTime(time: Long) {
            exitTime = time
        }

        @JvmStatic
        fun isConnected(): Boolean = isConnected

        @JvmStatic
        fun setIsConnented(connected: Boolean) {
            isConnected = connected
        }

        @JvmStatic
        fun exitApp() {
            // Ends the whole process at once with status 0, so no lifecycle callbacks or pending
            // work get to finish.
            System.exit(0)
        }
    }

    /**
     * The init config; null (to the Java side, which checks it against null, and to toOption() on
     * the Kotlin side) until CommonRepo.fetchRequestUrl has loaded it.
     */
    @JvmField
    var initEntity: RequestUrl = notLoaded()

    /** 正在安装下载的新版本 */
    @JvmField
    var isInstallApp = false

    /** 服务器要求强制更新 */
    @JvmField
    var isForceUpdate = false

    /**
     * The subscribed editors, replaced as a whole by set_my_sub. get_my_sub hands out this same
     * set, so readers see later replacements.
     */
    private val my_sub: MutableSet<String> = HashSet()
    /**
     * Null until a screen sets them and again after ClearCache; saveMenus does nothing while
     * listTop is null.
     */
    private var listTop: List<Menu>? = null
    private var listBottom: List<Menu>? = null
    private var selectedDate = CustomDate()
    private var isFirst = false
    private var first_star = true
    private var count = 0

    // 消息红点
    private var hasNewNotice = false
    private var hasNewReply = false
    private var hasNewLike = false
    private var hasNewTopicReply = false
    private var hasNewTopicLike = false
    private var hasNewInfo = false
    private var hasNewPdf = false

    // 推荐页离开时保存的状态
    private var subscribeAuthorsNews: List<TTNews>? = null
    private var recommendAuthors: List<TTNews.RecommendAuthor>? = null
    private var tempRecommendAuthors: List<TTNews.RecommendAuthor>? = null
    private var newsBases: List<TTNews.CustomNewsBase>? = null
    private var clubs_data: List<TTNews.CustomNewsSecondary>? = null
    private var allDataList: List<TTNews>? = null
    /**
     * These start values match what ClearCache restores (2, -1 and zeros), so after a clear the
     * recommend page sees the same state as in a fresh process.
     */
    private var static_layout_gone_count = 2
    private var checkedPosition = -1
    private var scrolledX = 0
    private var mySubscribeNewsScrollPosition = 0
    private var lastPosition = 0
    private var lastOffset = 0

    /**
     * Built on the first getConfigrution call and kept for every later one.
     */
    private var config: ImageLoaderConfiguration? = null

    /** The null that stands for "not loaded yet" in initEntity. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> notLoaded(): T = null as T

    override fun onCreate() {
        // Set before super.onCreate so that whatever the base class runs from there can already
        // use getApp() and c().
        instance = this
        super.onCreate()
    }

    override fun initAll() {
        super.initAll()
        com.fenvilor.mylibrary.base.event.EventAppLike.init(this)
        // xUtils (ttplus.db, log.db and its http calls) needs the application first
        org.xutils.x.Ext.init(this)
        // the upgrade's downloader (DownloadApkUtils) needs the application first
        com.liulishuo.filedownloader.FileDownloader.setup(this)
        // tf_H stays null until this line runs.
        tf_H = TextUtils.getTypeface_H()
        // The SDKs start only once the user agreement has been accepted (UserAgrementDialog starts
        // them at that moment).
        if (!SPUtils.getInstance().showUserAgreement()) {
            // Only the pre-init runs here; initUM is not part of this step.
            preInitUM()
            initJG()
        }
    }

    /**
     * False when the library's application is not set.
     */
    fun getIsNight(): Boolean = com.fenvilor.mylibrary.base.event.EventAppLike.getApp()?.isNight ?: false

    /**
     * Hands the init config to callback: at once when it is loaded, else after loading it (the
     * database copy first, see CommonRepo.fetchRequestUrl).
     */
    fun getInitEntity(callback: RequestUrlCallback<RequestUrl>) {
        // Read once into a nullable local, so the null check and the value passed on are the same
        // read.
        val entity: RequestUrl? = initEntity
        if (entity != null) {
            callback.success(entity)
        } else {
            // callback is handed on unchanged, so it gets success or failed straight from
            // fetchRequestUrl.
            CommonRepo.instanse.fetchRequestUrl(callback, false)
        }
    }

    /** 友盟统计预初始化 */
    fun preInitUM() {
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL)
    }

    /** 友盟统计初始化 */
    fun initUM() {
        MobclickAgent.openActivityDurationTrack(false)
        MobclickAgent.setCatchUncaughtExceptions(true)
    }

    /** 极光推送初始化 */
    fun initJG() {
        JPushUtils.getInstance().init()
    }

    /**
     * Ties the push alias to the logged-in user, or clears it on logout.
     */
    fun setAlias(isLogin: Boolean) {
        // A null uid also gives an empty alias. 1 is the sequence number JPush returns in its
        // alias callback.
        val alias = if (isLogin) SPUtils.getInstance().uid ?: "" else ""
        JPushInterface.setAlias(this, 1, alias)
    }

    /**
     * Reloads the editors I subscribe to (app.editorsall) and tells toClass when it has them.
     */
    fun refresh_my_sub(vararg toClass: Class<*>) {
        // Nothing happens when logged out, so toClass hears nothing either.
        if (!SPUtils.getInstance().isLogin) return
        getInitEntity(object : RequestUrlCallback<RequestUrl> {
            override fun success(result: RequestUrl) {
                // Both the base and the editorsall path come from the init config, so this request
                // waits until that config is available.
                NetworkUtils.getInstance().post(result.app.base, result.app.urls.editorsall,
                    object : RequestUrlCallback<String> {
                        override fun success(result: String) {
                            val set = JsonParserUtils.getEditorSallList(result)
                            // A null or empty result keeps the previous set and posts no event;
                            // only a non-empty set replaces it.
                            if (set != null && set.size > 0) {
                                set_my_sub(set)
                                // toClass is spread into the event so it carries every class the
                                // caller listed.
                                EventPost.post(EventType.REFRESH_MY_SUB_SUCCESS, *toClass)
                            }
                        }

                        override fun failed() {
                            LogUtils.logE(TAG, "refresh_my_sub err")
                        }
                    })
            }

            // A failure to get the init config is dropped without a log or an event.
            override fun failed() {}
        })
    }

    fun set_my_sub(set: Set<String>) {
        // Clearing first makes this a replace, not a merge.
        my_sub.clear()
        my_sub.addAll(set)
    }

    fun get_my_sub(): Set<String> = my_sub

    fun setListTop(list: List<Menu>?) {
        listTop = list
    }

    fun getListTop(): List<Menu>? = listTop

    fun setListBottom(list: List<Menu>?) {
        listBottom = list
    }

    /**
     * Stores the channel menus (the shown ones, then the others) in ttplus.db, in their order.
     */
    fun saveMenus() {
        // With no shown menus nothing is written, and the stored menus stay as they were.
        val top = listTop ?: return
        // Old rows are removed first, so a menu that was moved or dropped leaves no stale row
        // behind.
        DbUtils.getInstance().clearMenu()
        var index = 0
        for (menu in top) {
            menu.selected = DbUtils.MENU_SELECTED
            // Indices keep counting across both lists. With 3 shown and 2 other menus, the shown
            // ones get 0 to 2 and the others get 3 and 4.
            menu.index = index++
            DbUtils.getInstance().saveMenu(menu)
        }
        listBottom?.forEach { menu ->
            menu.selected = DbUtils.MENU_UN_SELECTED
            menu.index = index++
            DbUtils.getInstance().saveMenu(menu)
        }
    }

    fun getSelectedDate(): CustomDate = selectedDate

    fun setIsFirst(isFirst: Boolean) {
        this.isFirst = isFirst
    }

    /** True for the first call in this process only. */
    fun isFirst_star(): Boolean {
        // Reads, then clears: the first call returns true and every later call returns false.
        val first = first_star
        first_star = false
        return first
    }

    // 网络恢复次数（NetworkReceiver）
    fun getCount(): Int = count

    fun countPlus() {
        count++
    }

    fun refreshCount() {
        count = 0
    }

    /** Takes the red-dot flags from the user's counts (app.comment_user_count). */
    fun setNotice(news: TTNews) {
        // hasNewPdf is not set here; it has its own setter.
        hasNewNotice = news.hasNewNotice
        hasNewReply = news.hasNewReply
        hasNewLike = news.hasNewLike
        hasNewTopicReply = news.hasNewTopicReply
        hasNewTopicLike = news.hasNewTopicLike
        hasNewInfo = news.hasNewInfo
    }

    fun isHasNewNotice(): Boolean = hasNewNotice
    fun isHasNewReply(): Boolean = hasNewReply
    fun isHasNewLike(): Boolean = hasNewLike
    fun isHasNewTopicReply(): Boolean = hasNewTopicReply
    fun isHasNewTopicLike(): Boolean = hasNewTopicLike
    fun isHasNewInfo(): Boolean = hasNewInfo

    fun isHasNewPdf(): Boolean = hasNewPdf

    fun setHasNewPdf(hasNewPdf: Boolean) {
        this.hasNewPdf = hasNewPdf
    }

    fun getSubscribeAuthorsNews(): List<TTNews>? = subscribeAuthorsNews
    fun setSubscribeAuthorsNews(list: List<TTNews>?) {
        subscribeAuthorsNews = list
    }

    fun getRecommendAuthors(): List<TTNews.RecommendAuthor>? = recommendAuthors
    fun setRecommendAuthors(list: List<TTNews.RecommendAuthor>?) {
        recommendAuthors = list
    }

    fun getTempRecommendAuthors(): List<TTNews.RecommendAuthor>? = tempRecommendAuthors
    fun setTempRecommendAuthors(list: List<TTNews.RecommendAuthor>?) {
        tempRecommendAuthors = list
    }

    fun getNewsBases(): List<TTNews.CustomNewsBase>? = newsBases
    fun setNewsBases(list: List<TTNews.CustomNewsBase>?) {
        newsBases = list
    }

    fun getClubs_data(): List<TTNews.CustomNewsSecondary>? = clubs_data
    fun setClubs_data(list: List<TTNews.CustomNewsSecondary>?) {
        clubs_data = list
    }

    fun getAllDataList(): List<TTNews>? = allDataList
    fun setAllDataList(list: List<TTNews>?) {
        allDataList = list
    }

    fun getStatic_layout_gone_count(): Int = static_layout_gone_count
    fun setStatic_layout_gone_count(count: Int) {
        static_layout_gone_count = count
    }

    fun getCheckedPosition(): Int = checkedPosition
    fun setCheckedPosition(position: Int) {
        checkedPosition = position
    }

    fun getScrolledX(): Int = scrolledX
    fun setScrolledX(x: Int) {
        scrolledX = x
    }

    fun setMySubscribeNewsScrollPosition(position: Int) {
        mySubscribeNewsScrollPosition = position
    }

    fun getLastPosition(): Int = lastPosition
    fun setLastPosition(position: Int) {
        lastPosition = position
    }

    fun getLastOffset(): Int = lastOffset
    fun setLastOffset(offset: Int) {
        lastOffset = offset
    }

    /** 图片缓存目录 */
    fun getCatchDir(): File = StorageUtils.getOwnCacheDirectory(this, "imageLoader/cache")

    /**
     * Drops the state kept for the screens (the recommend page, red dots, channel lists); called
     * when the app is left.
     */
    fun ClearCache() {
        // Resets to the values the fields start with. my_sub, initEntity, selectedDate and the
        // reconnect count are kept.
        subscribeAuthorsNews = null
        recommendAuthors = null
        tempRecommendAuthors = null
        newsBases = null
        clubs_data = null
        allDataList = null
        static_layout_gone_count = 2
        checkedPosition = -1
        scrolledX = 0
        mySubscribeNewsScrollPosition = 0
        lastPosition = 0
        lastOffset = 0
        listTop = null
        listBottom = null
        hasNewNotice = false
        hasNewReply = false
        hasNewLike = false
        hasNewTopicReply = false
        hasNewTopicLike = false
        hasNewInfo = false
        hasNewPdf = false
    }

    /**
     * UIL图片加载器配置信息
     */
    fun getConfigrution(): ImageLoaderConfiguration {
        // The first call builds and stores the configuration, and later calls return it, so
        // changing settings here only takes effect in a new process. It keeps images up to
        // 720x1280 in memory and on disk and uses 3 loader threads at NORM_PRIORITY - 2 (3).
        // Newest requests are served first (LIFO). Disk files are named by the MD5 of their URI
        // and expire after 1000 seconds. Downloads use a 5 s connect timeout and a 30 s read
        // timeout.
        return config ?: ImageLoaderConfiguration.Builder(applicationContext)
            .memoryCacheExtraOptions(720, 1280)
            .diskCacheExtraOptions(720, 1280, null)
            .threadPoolSize(3)
            .threadPriority(Thread.NORM_PRIORITY - 2)
            .denyCacheImageMultipleSizesInMemory()
            // 内存缓存 最大占用内存大小
            .memoryCache(UsingFreqLimitedMemoryCache(5 * 1024 * 1024))
            .memoryCacheSize(5 * 1024 * 1024)
            .diskCacheFileNameGenerator(Md5FileNameGenerator())
            .tasksProcessingOrder(QueueProcessingType.LIFO)
            .diskCache(LimitedAgeDiskCache(getCatchDir(), 1000))
            .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
            .imageDownloader(BaseImageDownloader(applicationContext, 5 * 1000, 30 * 1000))
            .build().also { config = it }
    }
}

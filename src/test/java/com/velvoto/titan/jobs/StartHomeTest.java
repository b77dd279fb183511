/*
 * Drives the app's startup, news home, channel editor, search, push and deep-link screens end to
 * end under Robolectric, against a local Backend whose request log the tests read. Robolectric
 * never launches an activity on its own, so each test follows the app by draining the shadow
 * application's started-activity queue with waitStarted and then building the next screen by hand
 * with start(). start() records every controller so tearDown can destroy the screens in reverse
 * order. setUp clears SPUtils, the app's activity list and the stored menus so every test runs as
 * a fresh install.
 */
package com.velvoto.titan.jobs;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvoto.titan.AppRunner;
import com.velvoto.titan.Backend;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.AdActivity;
import com.velvoto.titan.activity.ChannelActivity;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.NotificationJumpActivity;
import com.velvoto.titan.activity.SearchActivity;
import com.velvoto.titan.activity.TopicAgreementActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.Menu;
import com.velvoto.titan.utils.DbUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.view.CustomViewPager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The agreement, the splash and guide, the news home's channels, channel editing, search, push. */
@RunWith(RobolectricTestRunner.class)
public class StartHomeTest {
    /**
     * Started once for the class and shared by every test, so its request log keeps growing across
     * tests; tests therefore take a count before acting and compare against that baseline, never
     * against an absolute number.
     */
    static Backend backend;
    private Application app;
    /**
     * Controllers of every activity this test built, in start order; tearDown walks the list
     * backwards so later screens go down before the ones that opened them.
     */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUp() throws Exception {
        // Set before any AdActivity is built, because the launcher reads its init config from this
        // static URL.
        AdActivity.initUrl = backend.url("api_init.json");
        app = RuntimeEnvironment.getApplication();
        // The app's singletons outlive a test's Application: start each test from a fresh install.
        setStatic(SPUtils.class, "instance", null);
        // Both static fields are nulled, so neither the old instance nor its cached preferences
        // handle carries over into this test.
        setStatic(SPUtils.class, "sp", null);
        ((List<?>) field(com.velvoto.titan.utils.ActivityManager.getInstance(), "activities")).clear();
        // With the menus gone, a test that needs a returning user must save its own channels
        // before starting the launcher.
        DbUtils.getInstance().clearMenu();
        // Registered before any MainActivity starts, so the music service binding that screen
        // requests gets a binder instead of never connecting.
        bindServices();
    }

    @After
    public void tearDown() {
        // Reverse order pauses, stops and destroys the newest screen first.
        for (int i = started.size() - 1; i >= 0; i--) {
            // Each teardown failure is swallowed, so a screen that already finished or throws on
            // destroy neither leaves the rest running nor hides the test's own failure.
            try {
                started.get(i).pause().stop().destroy();
            } catch (Throwable ignored) {
            }
        }
    }

    // ---- start and news home ----

    @Test
    public void agreementLinksToItsTextCanBeReconsideredAndAcceptingStoresConsentAndStartsTheInit() throws Exception {
        // Baseline taken before the launcher is built, so the final wait measures only the
        // requests this test caused.
        int adSwitches = count("/app/ad_idx/");
        Activity ad = start(AdActivity.class, new Intent(app, AdActivity.class));
        View decor = ad.getWindow().getDecorView();
        assertNotNull(AppRunner.findText(decor, "服务协议和隐私政策"));

        TextView content = AppRunner.findText(decor, "《服务协议》");
        // The agreement body is a Spanned; its first ClickableSpan is the agreement link, and
        // calling onClick directly does what a tap on it does, putting the Intent on the shadow's
        // started queue.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        links[0].onClick(content);
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(TopicAgreementActivity.class.getName(), link.getComponent().getClassName());
        assertEquals(TopicAgreementActivity.USER_AGREEMENT, link.getIntExtra("show_status", -1));
        Activity text = start(TopicAgreementActivity.class, link);
        assertNotNull("the local user agreement opens", AppRunner.findText(text.getWindow().getDecorView(), "服务协议"));
        // The agreement screen adds its WebView as the container's first child; the shadow keeps
        // the last loadDataWithBaseURL call, so the check reads the HTML passed in without
        // rendering it.
        android.webkit.WebView page = (android.webkit.WebView) ((ViewGroup) text.findViewById(R.id.ll_webview)).getChildAt(0);
        assertTrue("and shows its text", shadowOf(page).getLastLoadDataWithBaseURL().data.contains("使用本应用即表示您已阅读并同意本协议"));

        // Declining opens a second choice instead of closing; the look-again button returns to the
        // dialog with nothing stored and no startup request sent.
        click(button(decor, "我不同意"));
        assertNotNull("declining warns first", button(decor, "仍不同意"));
        click(button(decor, "再次查看"));
        assertTrue("nothing is stored yet", SPUtils.getInstance().showUserAgreement());
        assertEquals("no startup work before consent", adSwitches, count("/app/ad_idx/"));

        click(button(decor, "我同意"));
        assertFalse("consent is stored", SPUtils.getInstance().showUserAgreement());
        assertNull("the dialog is gone", AppRunner.findText(decor, "服务协议和隐私政策"));
        // Polls for up to 20 s and is true only once the ad-switch count rises above the baseline
        // taken before consent.
        assertTrue("the startup goes on to the ad switches",
                AppRunner.waitFor(() -> count("/app/ad_idx/") > adSwitches, 20));
    }

    @Test
    public void refusingTwiceClosesTheAppWithoutConsent() throws Exception {
        Activity ad = start(AdActivity.class, new Intent(app, AdActivity.class));
        View decor = ad.getWindow().getDecorView();
        click(button(decor, "我不同意"));
        click(button(decor, "仍不同意"));
        // The second refusal finishes the launcher while the agreement flag stays set, so the next
        // start asks again.
        assertTrue(ad.isFinishing());
        assertTrue(SPUtils.getInstance().showUserAgreement());
    }

    @Test
    public void firstStartAsksTheAdSwitchesAndShieldCheckBuildsTheGuideStoresTheChannelsAndOpensTheHome() throws Exception {
        // With consent already stored, the launcher goes straight into its startup requests
        // without showing the dialog.
        SPUtils.getInstance().changeShowUserAgreement(false);
        int shield = count("/pkg/pkg_shield_check/");
        int menus = count("/res/menu3/");
        Activity ad = start(AdActivity.class, new Intent(app, AdActivity.class));
        // The long wait covers the init, ad-switch, shield-check and menu requests that all run
        // before the home opens.
        Intent main = waitStarted(MainActivity.class, 30);
        assertNotNull("the home opens", main);
        assertTrue(count("/pkg/pkg_shield_check/") > shield);
        assertTrue("a guest's channels come from res.menu3", count("/res/menu3/") > menus);
        // Read from the launcher after it has finished; the pager and its adapter are still in
        // memory.
        assertEquals("four guide pages", 4, ((CustomViewPager) ad.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertFalse(SPUtils.getInstance().showGuide());
        assertFalse(SPUtils.getInstance().isFirstInstall());
        assertTrue("push on by default", SPUtils.getInstance().getPush());
        // Selected and unselected channels are stored as the menu3 answer splits them for a guest.
        assertEquals("[头条, 足球, 快讯, 视频]", names(DbUtils.getInstance().getMenuList(DbUtils.MENU_SELECTED)));
        assertEquals("[精读, 篮球, 推荐, 专题]", names(DbUtils.getInstance().getMenuList(DbUtils.MENU_UN_SELECTED)));
        assertTrue(ad.isFinishing());
    }

    @Test
    public void laterStartUsesTheStoredChannelsAndPassesAPushTargetToTheHome() throws Exception {
        SPUtils.getInstance().changeShowUserAgreement(false);
        // Both calls are made only for what they store, so this start takes the returning-user
        // path with no guide and no menu request.
        SPUtils.getInstance().noFirstInstall();
        SPUtils.getInstance().isNewVersion(); // this version's guide was seen
        // Each row is id, name and selected flag: three selected channels and one unselected, so
        // the home's top list should hold just the first three, in this order.
        for (String[] m : new String[][]{{"1", "头条", "1"}, {"2", "足球", "1"}, {"3", "快讯", "1"}, {"5", "精读", "0"}}) {
            Menu menu = new Menu();
            menu.id = Integer.parseInt(m[0]);
            menu.name = m[1];
            menu.selected = Integer.parseInt(m[2]);
            menu.template = 1;
            DbUtils.getInstance().saveMenu(menu);
        }
        int menus = count("/res/menu3/");
        String url = backend.url("static/news/1002.json");
        // The push target rides on the launcher's Intent and should reach MainActivity unchanged.
        Intent launch = new Intent(app, AdActivity.class).putExtra("detailurl", url).putExtra("activity", "newsDetail");
        start(AdActivity.class, launch);
        Intent main = waitStarted(MainActivity.class, 30);
        assertNotNull(main);
        // The failure message includes the whole Intent and its extras, so a mismatch shows what
        // was actually forwarded.
        assertEquals(main.toString() + main.getExtras(), url, main.getStringExtra("detailurl"));
        assertEquals("newsDetail", main.getStringExtra("activity"));
        assertEquals("no menu asked for", menus, count("/res/menu3/"));
        assertEquals("[头条, 足球, 快讯]", names(TTApp.getApp().getListTop()));

        // the booked splash ad: this start fetched its picture, so the next one shows it, counts it (the app's ad
        // log and the ad's monitor) and opens its link on a tap
        java.io.File picture = new java.io.File(com.velvoto.titan.utils.SDUtil.ALBUM_PATH, "ad9001.png");
        // The picture is written to SDUtil.ALBUM_PATH in the background during this first start;
        // the wait allows up to 10 s.
        assertTrue("the ad's picture is kept", AppRunner.waitFor(picture::exists, 10));
        // Four baselines from the log; count() matches any text after a space, so these phrases
        // are log entries rather than request paths.
        int shown = count("ad 9001 shown"), seen = count("ad monitor 9001 show"), taps = count("ad 9001 tapped"), clicks = count("ad monitor 9001 click");
        // A second launcher start over the same stored state; this one has the picture and should
        // show it.
        Activity again = start(AdActivity.class, new Intent(app, AdActivity.class));
        android.widget.ImageView ad = again.findViewById(R.id.ad_img);
        assertTrue("the ad is shown", AppRunner.waitFor(() -> ad.getDrawable() != null, 10));
        assertTrue("and counted", AppRunner.waitFor(() -> count("ad 9001 shown") == shown + 1 && count("ad monitor 9001 show") == seen + 1, 10));
        click(ad);
        // The tap opens TTVedioActivity with the ad's page URL in the "url" extra.
        Intent page = waitStarted(com.velvoto.titan.activity.TTVedioActivity.class, 5);
        assertNotNull("a tap opens the ad's page", page);
        assertEquals(backend.url("ad/page/9001"), page.getStringExtra("url"));
        // Each counter must rise by exactly one, so a doubled report also fails.
        assertTrue("the tap is counted", AppRunner.waitFor(() -> count("ad 9001 tapped") == taps + 1 && count("ad monitor 9001 click") == clicks + 1, 10));
    }

    @Test
    public void aHomeTheSystemRestoresWithoutTheLauncherGetsItsChannelsFromTheServer() throws Exception {
        SPUtils.getInstance().changeShowUserAgreement(false);
        // Built directly, with no launcher run and the menus cleared in setUp, so MainActivity has
        // no stored channels and must fetch them itself.
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        assertTrue("the tabs are built from the refetched menu", AppRunner.waitFor(() -> tabs(main).contains("头条"), 20));
    }

    @Test
    public void tappingAnotherChannelTabShowsThatChannelsFeedWhoseArticleRowOpensTheArticle() throws Exception {
        // home() runs the launcher first, so the channels are stored before the home opens.
        MainActivity main = home();
        View decor = main.getWindow().getDecorView();
        TextView football = AppRunner.findText(decor, "足球");
        // click() asserts performClick returned true, so the label's parent has to be the view
        // carrying the tab's listener.
        click((View) football.getParent());
        assertTrue("the football feed is shown", AppRunner.waitFor(
                () -> AppRunner.findText(decor, "Keeper saves two penalties in the cup") != null, 20));
        // Checks the backend actually served the football feed path, not just that some text
        // appeared.
        assertTrue(backend.served("/app/solr_url.json/football"));
        // Index 1 is the second tab, matching the football position in the home's tab list.
        assertEquals(1, ((CustomViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue("the tab is marked", football.isSelected());
        assertFalse(AppRunner.findText(decor, "头条").isSelected());

        // an article's row (type 2) opens the article screen
        assertTrue(AppRunner.waitFor(() -> AppRunner.findText(decor, "Striker back in training after injury") != null, 10));
        // rowOf climbs to the list's direct child; the row carries no web-page label, marking it
        // as an article row.
        View row = rowOf(AppRunner.findText(decor, "Striker back in training after injury"));
        assertNull("an article's row, not a web page's", AppRunner.findText(row, "网页"));
        tapRow(row);
        Intent open = waitStarted(NewsDetailActivity.class, 5);
        assertNotNull("the row opens the article", open);
        // The article row hands its JSON detail URL to NewsDetailActivity under "detailurl".
        assertEquals(backend.url("static/news/1102.json"), open.getStringExtra("detailurl"));
        Activity detail = start(NewsDetailActivity.class, open);
        assertTrue("the article is shown", AppRunner.waitFor(() -> AppRunner.findText(
                detail.getWindow().getDecorView(), "Striker back in training after injury") != null, 20));
    }

    @Test
    public void plusOpensTheChannelEditorWhoseChangesRebuildTheHomesTabsAndAreKeptForTheSignedInUser() throws Exception {
        // The returned uid is later used to read the server's copy of this user's channels.
        String uid = backend.signIn("13800000004");
        // Runs inside a 60 s watchdog, so a hang prints the test thread's stack and stops it
        // instead of stalling the whole run.
        withinSeconds(60, () -> {
            MainActivity main = home();
            // A signed-in user starts with five channels, one more than the guest list in the
            // first-start test.
            assertEquals("[头条, 足球, 快讯, 视频, 推荐]", tabs(main));
            click(main.findViewById(R.id.layout_menu_click));
            Intent open = waitStarted(ChannelActivity.class, 5);
            assertNotNull("the \"+\" button opens the channel editor", open);
            Activity channels = start(ChannelActivity.class, open);
            View screen = channels.getWindow().getDecorView();
            assertTrue(AppRunner.waitFor(() -> AppRunner.findText(screen, "+ 篮球") != null, 5));
            click((View) AppRunner.findText(screen, "+ 篮球").getParent());
            // Idling the main looper after each tap lets the editor's lists redraw before the next
            // label is looked up.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            click((View) AppRunner.findText(screen, "足球").getParent());
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertNotNull("a removed channel is offered again", AppRunner.findText(screen, "+ 足球"));
            // Baseline taken just before the editor closes, since closing is what sends the new
            // order.
            int adds = count("/app/menu3_add/");
            // The top-left button closes the editor; the selected list is expected in storage as
            // soon as it returns.
            click(channels.findViewById(R.id.layout_top_left));
            assertTrue(channels.isFinishing());
            assertEquals("[头条, 快讯, 视频, 推荐, 篮球]", names(DbUtils.getInstance().getMenuList(DbUtils.MENU_SELECTED)));
            assertTrue("the home rebuilds its tabs", AppRunner.waitFor(
                    () -> "[头条, 快讯, 视频, 推荐, 篮球]".equals(tabs(main)), 10));
            assertTrue("the new order is sent", AppRunner.waitFor(() -> count("/app/menu3_add/") > adds, 10));
            // the stand-in logs the request before it keeps the order, and the app shows nothing of the answer:
            // the order is asked for until the stand-in has it
            AppRunner.waitFor(() -> "[头条, 快讯, 视频, 推荐, 篮球]".equals(myChannels(uid)), 10);
            assertEquals("the server keeps the user's channels in order", "[头条, 快讯, 视频, 推荐, 篮球]", myChannels(uid));
            // A Callable has to return a value; the work's result is not used.
            return null;
        });
    }

    @Test
    public void searchFromTheHomeShowsHotWordsSearchesOneShowsResultsAndKeepsTheHistory() throws Exception {
        MainActivity main = home();
        TextView hint = main.findViewById(R.id.tv_search_word);
        // Any non-blank hint will do, since the hint rotates through the hot words.
        assertTrue("the rotating hint comes from the hot words",
                AppRunner.waitFor(() -> hint.getText().toString().trim().length() > 0, 10));
        click(main.findViewById(R.id.layout_search_area));
        // The search screen is started synchronously by the click, so it is read straight off the
        // queue with no wait.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), open.getComponent().getClassName());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(150)); // the screen's launch
        Activity search = start(SearchActivity.class, open);
        View screen = search.getWindow().getDecorView();
        assertTrue("hot words shown", AppRunner.waitFor(() -> AppRunner.findText(screen, "derby") != null
                && AppRunner.findText(screen, "cup") != null, 10));
        // The search box's hint equals the home's current hint, so the word shown on the home is
        // carried over.
        assertEquals(hint.getText().toString().trim(),
                ((TextView) search.findViewById(R.id.edit_text_top_activity_search)).getHint().toString());

        // Baseline for the "or" search endpoint, which a rule-1 hot word is expected to use.
        int or = count("/app/list_search_or_v2/");
        click((View) AppRunner.findText(screen, "derby").getParent());
        assertTrue("the results are listed", AppRunner.waitFor(
                () -> results(search).contains("Harbour City win the derby 2-1"), 10));
        assertTrue("and shown", AppRunner.waitFor(() -> results(search).stream().anyMatch(t -> AppRunner.findText(screen, t) != null), 5));
        assertTrue("a hot word with rule 1 searches with \"or\"", count("/app/list_search_or_v2/") > or);
        // A hot-word search is stored in both history lists.
        assertEquals("[derby]", SPUtils.getInstance().getHistoryList().toString());
        assertEquals("[derby]", SPUtils.getInstance().getHistoryKList().toString());
        // results open by their v2 codes: an article its page, a flash its flash page
        tapResult(search, "Harbour City win the derby 2-1");
        // The item click starts its screen synchronously, so the queue already holds the Intent.
        assertEquals(NewsDetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        ((TextView) search.findViewById(R.id.edit_text_top_activity_search)).setText("Cup draw");
        click(search.findViewById(R.id.img_btn_activity_search));
        assertTrue(AppRunner.waitFor(() -> results(search).contains("Cup draw made for the last sixteen"), 10));
        tapResult(search, "Cup draw made for the last sixteen");
        Intent flash = shadowOf(app).getNextStartedActivity();
        assertEquals(com.velvoto.titan.activity.NewsFlashActivity.class.getName(), flash.getComponent().getClassName());
        // A flash result opens NewsFlashActivity with its id passed as a string in "jump_id".
        assertEquals("1502", flash.getStringExtra("jump_id"));
        // clearing the text shows the stored history
        click(search.findViewById(R.id.layout_cancel_search));
        // The history view becomes shown once the cancel tap clears the query.
        View history = search.findViewById(R.id.ll_historyListView);
        assertTrue("the history is listed", AppRunner.waitFor(() -> history.isShown() && AppRunner.findText(history, "derby") != null, 5));
    }

    @Test
    public void emptySearchUsesTheHintAndTheHistoryKeepsTheLastFiveWithoutRepeats() throws Exception {
        // Started without the launcher, so the init config has to be loaded first.
        loadInit();
        Activity search = start(SearchActivity.class, new Intent(app, SearchActivity.class));
        TextView edit = search.findViewById(R.id.edit_text_top_activity_search);
        // With the text empty, the hint is searched instead, so this search finds the derby
        // article.
        edit.setHint("derby");
        click(search.findViewById(R.id.img_btn_activity_search));
        assertTrue(AppRunner.waitFor(() -> results(search).contains("Harbour City win the derby 2-1"), 10));
        // Worked order: a1, a2, a3, a4 are added, the repeated a2 moves to the end instead of
        // appearing twice (a1, a3, a4, a2), and a5 then fills a list capped at five, so anything
        // stored before a1 is the entry dropped.
        for (String word : new String[]{"a1", "a2", "a3", "a4", "a2", "a5"}) {
            edit.setText(word);
            click(search.findViewById(R.id.img_btn_activity_search));
        }
        assertEquals("[a1, a3, a4, a2, a5]", SPUtils.getInstance().getHistoryList().toString());
        edit.setText("");
        edit.setHint("");
        click(search.findViewById(R.id.img_btn_activity_search));
        // With both the text and the hint empty, nothing is added and the size stays at five.
        assertEquals("an empty search is refused", 5, SPUtils.getInstance().getHistoryList().size());
    }

    @Test
    public void aTappedPushWhileTheAppRunsOpensItsArticleOrItsVideo() throws Exception {
        // The home is already running, so the tapped push should open its target directly instead
        // of starting the launcher.
        home();
        String url = backend.url("static/news/1002.json");
        Intent tap = new Intent(app, NotificationJumpActivity.class)
                .putExtra("detailurl", url).putExtra("activity", "newsDetail");
        Activity jump = start(NotificationJumpActivity.class, tap);
        // NotificationJumpActivity finishes itself at once, after handing the target on.
        assertTrue(jump.isFinishing());
        Intent open = waitStarted(NewsDetailActivity.class, 10);
        assertNotNull("the push opens the article", open);
        Activity detail = start(NewsDetailActivity.class, open);
        assertTrue("the article is shown", AppRunner.waitFor(() -> AppRunner.findText(
                detail.getWindow().getDecorView(), "League leaders stretch their run to ten") != null, 20));

        // Same entry point with "videoDetail" as the activity extra, which routes to the video
        // screen instead.
        start(NotificationJumpActivity.class, new Intent(app, NotificationJumpActivity.class)
                .putExtra("detailurl", backend.url("static/news/1401.json")).putExtra("activity", "videoDetail"));
        Intent video = waitStarted(com.velvoto.titan.activity.VideoDetailActivity.class, 10);
        assertNotNull("a video push opens the video screen", video);
        Activity player = start(com.velvoto.titan.activity.VideoDetailActivity.class, video);
        assertTrue("the video is shown", AppRunner.waitFor(() -> AppRunner.findText(
                player.getWindow().getDecorView(), "Derby highlights") != null, 20));
    }

    @Test
    public void aVideoPushTappedWhileTheAppIsClosedStartsItAndOpensThatVideo() throws Exception {
        // Only consent is stored and no home runs, so the jump has to start the launcher, which
        // opens the home, which opens the pushed video.
        SPUtils.getInstance().changeShowUserAgreement(false);
        String url = backend.url("static/news/1401.json");
        start(NotificationJumpActivity.class, new Intent(app, NotificationJumpActivity.class)
                .putExtra("detailurl", url).putExtra("activity", "videoDetail"));
        Intent launch = waitStarted(AdActivity.class, 10);
        assertNotNull("the push starts the app", launch);
        start(AdActivity.class, launch);
        Intent home = waitStarted(MainActivity.class, 30);
        assertNotNull("the launcher opens the home", home);
        start(MainActivity.class, home);
        Intent open = waitStarted(com.velvoto.titan.activity.VideoDetailActivity.class, 10);
        assertNotNull("the home opens the pushed video", open);
        Activity video = start(com.velvoto.titan.activity.VideoDetailActivity.class, open);
        assertTrue("the video is shown", AppRunner.waitFor(() -> AppRunner.findText(
                video.getWindow().getDecorView(), "Derby highlights") != null, 20));
    }

    @Test
    public void aDeepLinkWithAnIdOpensThatArticle() throws Exception {
        SPUtils.getInstance().changeShowUserAgreement(false);
        // Loaded here because no launcher runs before the article screen.
        loadInit();
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("titan://newsdetail?id=1003"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolution goes through the manifest's intent filters, so this checks that the scheme
        // and host are declared on NewsDetailActivity.
        android.content.pm.ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
        assertEquals("an outside link reaches the article screen", NewsDetailActivity.class.getName(), target.activityInfo.name);
        // Made explicit so buildActivity starts exactly the resolved class.
        link.setClassName(app, target.activityInfo.name);
        Activity detail = start(NewsDetailActivity.class, link);
        assertTrue(AppRunner.waitFor(() -> AppRunner.findText(
                detail.getWindow().getDecorView(), "Point guard signs a three-year deal") != null, 20));
        // The id from the link's query is what the article request is made with.
        assertTrue(backend.served("/app/news_one/1003"));
    }

    // ---- helpers ----

    /** Runs work, failing it (with where it was) if it still runs after the given seconds, so a hang fails fast. */
    @SuppressWarnings({"deprecation", "removal"})
    private static void withinSeconds(int seconds, java.util.concurrent.Callable<Object> work) throws Exception {
        // Captured so the watchdog thread can read this thread's stack and stop it.
        Thread test = Thread.currentThread();
        // The watchdog sleeps for the limit, prints the test thread's stack three times a second
        // apart, then stops that thread.
        Thread dog = new Thread(() -> {
            try {
                Thread.sleep(seconds * 1000L);
                // Three dumps a second apart show whether the thread is stuck in one place or
                // still moving.
                for (int n = 0; n < 3; n++) {
                    StringBuilder sb = new StringBuilder("[hang] still running after " + seconds + " s:\n");
                    for (StackTraceElement e : test.getStackTrace()) {
                        sb.append("  at ").append(e).append('\n');
                    }
                    System.out.println(sb);
                    Thread.sleep(1000);
                }
            } catch (InterruptedException e) {
                // An interrupt means the work ended in time, so the watchdog exits without
                // stopping anything.
                return;
            }
            // Thread.stop is the deprecated call the SuppressWarnings on this method covers.
            test.stop();
        });
        // A daemon thread never keeps the JVM alive after the tests end.
        dog.setDaemon(true);
        dog.start();
        try {
            work.call();
        } finally {
            // In finally, so the watchdog is called off whether the work returned or threw.
            dog.interrupt();
        }
    }

    /** The names of the channels the stand-in lists as the user's own (app.menu_userlist3's selected ones). */
    private static String myChannels(String uid) {
        try {
            // Asks the backend directly, as the app would, for the user's channel list.
            org.json.JSONArray listed = new org.json.JSONObject(backend.post("app/menu_userlist3/", "userid", uid))
                    .getJSONArray("content");
            List<String> mine = new ArrayList<>();
            for (int i = 0; i < listed.length(); i++) {
                // Only entries with selected equal to 1 are kept, in the order the server lists
                // them.
                if (listed.getJSONObject(i).optInt("selected") == 1) {
                    mine.add(listed.getJSONObject(i).getString("name"));
                }
            }
            return mine.toString();
        } catch (Exception e) {
            // Any failure becomes its text, so a wait keeps polling and an assertion shows the
            // error as the actual value.
            return e.toString();
        }
    }

    /** The names on the news home's channel tabs. */
    private static String tabs(MainActivity main) {
        ViewGroup group = main.findViewById(R.id.layout_group_top);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            // Each child of the tab group is one tab whose label is its tv_tab TextView.
            out.add(((TextView) group.getChildAt(i).findViewById(R.id.tv_tab)).getText().toString());
        }
        return out.toString();
    }

    /** The news home, reached from the launcher once the agreement was accepted (the channels stored on the way). */
    private MainActivity home() throws Exception {
        // Consent is stored before the launcher starts, so the dialog never shows and startup runs
        // at once.
        SPUtils.getInstance().changeShowUserAgreement(false);
        start(AdActivity.class, new Intent(app, AdActivity.class));
        Intent open = waitStarted(MainActivity.class, 30);
        assertNotNull("the launcher opens the home", open);
        MainActivity main = start(MainActivity.class, open);
        assertTrue("the channel tabs are shown", AppRunner.waitFor(
                () -> AppRunner.findText(main.getWindow().getDecorView(), "头条") != null, 30));
        return main;
    }

    /** The init config, as the launcher has it loaded before any other screen. */
    private void loadInit() throws Exception {
        // Both callbacks are empty; completion is detected by polling initEntity below.
        TTApp.getApp().getInitEntity(new com.velvoto.titan.mvvm.http.RequestUrlCallback<com.velvoto.titan.bean.RequestUrl>() {
            @Override
            public void success(com.velvoto.titan.bean.RequestUrl entity) {
            }

            @Override
            public void failed() {
            }
        });
        assertTrue("init loaded", AppRunner.waitFor(() -> TTApp.getApp().initEntity != null, 20));
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume until it is visible, so its
        // views can be searched right away.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        return c.get();
    }

    /** Runs the app until it starts an activity of the class; returns that Intent, or null. */
    private Intent waitStarted(Class<? extends Activity> cls, long seconds) throws InterruptedException {
        // A one-element array, so the lambda can hand the Intent out.
        Intent[] found = new Intent[1];
        AppRunner.waitFor(() -> {
            // Drains the queue; Intents for other classes are consumed and dropped, so a later
            // call cannot find them.
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                // Implicit Intents have no component and are skipped.
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        }, seconds);
        return found[0];
    }

    /** The shown TextView whose whole text is the given text (a button), or null. */
    private static TextView button(View root, String text) {
        // Requiring isShown keeps hidden copies of the same label, such as in a dismissed dialog,
        // from matching; the search is depth-first and returns the first match.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = button(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The titles of the search results listed. */
    private static List<String> results(Activity search) {
        android.widget.ListAdapter a = ((android.widget.ListView) search.findViewById(R.id.list_view)).getAdapter();
        List<String> out = new ArrayList<>();
        // No adapter yet gives an empty list; items that are not TTNews are left out.
        for (int i = 0; a != null && i < a.getCount(); i++) {
            if (a.getItem(i) instanceof com.velvoto.titan.bean.TTNews) {
                out.add(((com.velvoto.titan.bean.TTNews) a.getItem(i)).title);
            }
        }
        return out;
    }

    /** Taps the search result with the title, as a tap on its row does. */
    private static void tapResult(Activity search, String title) {
        android.widget.ListView list = search.findViewById(R.id.list_view);
        int i = results(search).indexOf(title);
        // getChildAt counts from the first visible row, so the adapter position is offset by it;
        // the row, position and id are passed together as a real tap would pass them.
        list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, i);
    }

    /** The list row holding the view. */
    private static View rowOf(View inRow) {
        // Asserted first so a missing label fails clearly instead of throwing inside the loop.
        assertNotNull(inRow);
        View row = inRow;
        // Climbs the parents until the next one is the list, leaving the list's direct child,
        // which is the row.
        while (!(row.getParent() instanceof android.widget.AbsListView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Taps a list row, as a tap on it does (the list's item click). */
    private static void tapRow(View row) {
        android.widget.AbsListView list = (android.widget.AbsListView) row.getParent();
        // The list maps the row back to its adapter position, and the item id is looked up from
        // that position.
        int at = list.getPositionForView(row);
        list.performItemClick(row, at, list.getItemIdAtPosition(at));
    }

    private static void click(View v) {
        assertNotNull(v);
        // performClick returns true only when a click listener ran, so a tap on a view without one
        // fails here.
        assertTrue(v.performClick());
    }

    private int count(String path) {
        try {
            // Rereads the whole log on every call, so each count reflects everything logged so
            // far.
            String log = new String(Files.readAllBytes(backend.log.toPath()), StandardCharsets.UTF_8);
            int n = 0;
            // Counts each place the path appears after a space; every search starts one character
            // past the previous hit.
            for (int i = log.indexOf(" " + path); i >= 0; i = log.indexOf(" " + path, i + 1)) {
                n++;
            }
            return n;
        } catch (java.io.IOException e) {
            // A missing or unreadable log counts as zero.
            return 0;
        }
    }

    /**
     * Gives a list's names as a bracketed string, to compare against the expected order.
     */
    private static String names(List<Menu> menus) {
        List<String> out = new ArrayList<>();
        for (Menu m : menus) {
            out.add(m.name);
        }
        return out.toString();
    }

    /** What a device does for bindService: hands the app's bound music service's binder to MainActivity. */
    private void bindServices() {
        // The service is created by Robolectric, and its own onBind binder is registered, so a
        // bindService from MainActivity connects to it.
        android.app.Service service = Robolectric.buildService(com.velvoto.titan.service.MusicPlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, com.velvoto.titan.service.MusicPlayerService.class),
                service.onBind(new Intent(app, com.velvoto.titan.service.MusicPlayerService.class)));
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, not its superclasses.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        java.lang.reflect.Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        // A null receiver sets the static field.
        f.set(null, value);
    }
}

/*
 * Robolectric tests that drive the app's media screens against one Backend process, started before
 * the first test and stopped after the last. Each screen is built through start(), which points
 * AdActivity at the backend's init file, waits for TTApp's init entity and hands
 * MusicPlayerService's binder to bindService before setting the activity up; startNext() then
 * builds whichever screen a click recorded. Checks poll with AppRunner.waitFor for shown text, for
 * paths the backend served, or for request counts read from its log by times(). The
 * recommend-channel tests wipe SPUtils' and ActivityManager's statics and run the launcher, and
 * the audio tests add an HTTPS host behind a local CONNECT proxy.
 */
package com.velvoto.titan.jobs;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.velvoto.titan.AppRunner;
import com.velvoto.titan.Backend;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.AdActivity;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.activity.LiveTextActivity;
import com.velvoto.titan.activity.MarkActivity;
import com.velvoto.titan.activity.NewsDetailImagePagerActivity;
import com.velvoto.titan.activity.NewsFlashActivity;
import com.velvoto.titan.utils.SDUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Media: article images full screen and saved, the gallery list opening a gallery,
 * flash news with a flash item's comments, the perusal section (comment counts, paging), an article's
 * keyword tag opening the keyword lookup, star rating, following a team for the recommend channel,
 * subscribing to an author for the subscription feed, the video feed opening a video, audio news
 * through the audio service's own host.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
public class MediaTest {
    /**
     * Shared by every test of the class, so the backend's log and data build up over the whole
     * run. A test that counts requests through times() therefore reads the count before it acts
     * and compares against that, never against zero.
     */
    static Backend backend;

    /**
     * Runs once before any test, so one backend process serves the whole class.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    /**
     * Runs once after the last test and ends the process that startBackend launched.
     */
    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * The application Robolectric creates for the running test. Started intents and bound services
     * are looked up on its shadow.
     */
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the screen as the system does once its caller asked for it; the app's bound service is handed over as on a device. */
    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // Set on every start, not once, so that any screen built here, the launcher included,
        // fetches its init file from this backend.
        AdActivity.initUrl = backend.url("api_init.json");
        // The order matters: the init entity must be present before the activity is created,
        // because screens read their request addresses from it (a test elsewhere in this document
        // changes one of those addresses through initEntity).
        loadInit();
        // Registered again on every start, because Robolectric gives each test a new application
        // whose shadow has no binding until one is set here.
        bindMusicService();
        // setup() takes the activity through create, start, resume and visible. The controller is
        // dropped, so the screen stays resumed until the test ends and is never destroyed here.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The init config, as the launcher has fetched it before any of these screens can be reached. */
    private static void loadInit() {
        // Once the entity is set, later starts in the same test skip the request and the wait.
        if (TTApp.getApp().initEntity != null) {
            return;
        }
        // Both callbacks are empty because the wait below watches initEntity itself. On failed()
        // the entity stays null, and the assertion fails when the wait of 20 runs out.
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl result) {
            }

            @Override
            public void failed() {
            }
        });
        try {
            // waitFor returns whether the condition became true in time, and that result is
            // asserted so a missing init fails here and not later in some screen.
            assertTrue("the init came from the stand-in", AppRunner.waitFor(() -> TTApp.getApp().initEntity != null, 20));
        } catch (InterruptedException e) {
            // start() and its callers rely on this method throwing no checked exception, so an
            // interrupted wait is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each call builds a new service instance and runs its onCreate before onBind, as the system
     * does before it hands a binder out.
     */
    private static void bindMusicService() {
        Class<com.velvoto.titan.service.MusicPlayerService> cls = com.velvoto.titan.service.MusicPlayerService.class;
        android.app.Service service = Robolectric.buildService(cls).create().get();
        // Registered under the service's component name, so any bindService aimed at
        // MusicPlayerService gets this binder through Robolectric's shadow.
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), cls),
                service.onBind(new Intent(app(), cls)));
    }

    /** Starts the activity the last click asked for, with the caller's intent. */
    private static Activity startNext(Class<? extends Activity> expected) {
        // getNextStartedActivity removes the oldest started intent that has not been taken yet. If
        // a click started more than one screen, this returns the first, and the next call returns
        // the following one.
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertNotNull("a screen was started", next);
        // Class names are compared, so the assertion fails when the oldest unconsumed intent is
        // for another screen.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // The recorded intent is reused as it is, so the extras the caller put in it reach the new
        // screen.
        return start(expected, next);
    }

    /**
     * The decor view holds the whole window, so searches from it also find views outside the
     * content layout.
     */
    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * The result of the wait is ignored and the view is looked up again. A timeout then fails the
     * assertion with the text in its message, instead of a null turning up later.
     */
    private static TextView waitText(Activity a, String text) throws InterruptedException {
        AppRunner.waitFor(() -> AppRunner.findText(root(a), text) != null, 25);
        TextView t = AppRunner.findText(root(a), text);
        assertNotNull("shown: " + text, t);
        return t;
    }

    /**
     * Fails with the path in its message if the backend has not served it when the wait of 25 runs
     * out.
     */
    private static void waitServed(String path) throws InterruptedException {
        assertTrue("the stand-in got " + path, AppRunner.waitFor(() -> backend.served(path), 25));
    }

    /** Clicks the list row holding the view, as a tap on the row does. */
    private static void clickRow(View inRow) {
        // Climbs from the given view to the list's direct child, which is the row. The view must
        // sit inside an AbsListView.
        View v = inRow;
        while (!(v.getParent() instanceof AbsListView)) {
            v = (View) v.getParent();
        }
        AbsListView list = (AbsListView) v.getParent();
        // The position comes from the row view itself, so it stays right however far the list has
        // scrolled.
        int position = list.getPositionForView(v);
        // performItemClick calls the list's OnItemClickListener as a real tap on the row would,
        // which a performClick on a view inside the row would not.
        list.performItemClick(v, position, list.getItemIdAtPosition(position));
    }

    // ---- article images ----

    @Test
    public void articleImagesOpenFullScreenAndTheCurrentOneIsSaved() throws Exception {
        // Two image addresses on the backend. The second one is the page opened, and its file is
        // the one saved.
        String first = backend.url("img/n1001.png"), second = backend.url("img/n1002.png");
        Intent intent = new Intent(app(), NewsDetailImagePagerActivity.class);
        intent.putExtra("image_urls", new String[]{first, second});
        // Position 1 is an index into image_urls, so the pager opens on the second image.
        intent.putExtra("position", 1);
        NewsDetailImagePagerActivity a = start(NewsDetailImagePagerActivity.class, intent);
        // The total counter shows the array's length, 2, whatever position was opened.
        assertEquals("2", ((TextView) a.findViewById(R.id.text_view_top_pager_num_all_activity_image_pager)).getText().toString());
        // Waiting for the backend to serve the second image shows the opened page began loading
        // it.
        waitServed("/img/n1002.png");
        // The test expects the pager's page for position 1 to carry view id 1.
        View page = a.findViewById(R.id.pager).findViewById(1);
        android.widget.ImageView image = page.findViewById(R.id.image_view_list_item_image_pager);
        // Save is pressed only once a BitmapDrawable is in the image view, that is once a loaded
        // image is there to write.
        assertTrue("the image loaded", AppRunner.waitFor(() -> image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable, 20));
        File saved = new File(SDUtil.ALBUM_PATH, "n1002.png");
        // Deleting any earlier copy first means the file found afterwards can only come from this
        // save.
        saved.delete();
        a.findViewById(R.id.iv_save).performClick();
        // The wait's result is ignored, and the assertion after it also needs a non-zero length,
        // so an empty file fails the test.
        AppRunner.waitFor(() -> saved.exists(), 5);
        assertTrue("saved into the album", saved.exists() && saved.length() > 0);
        // The toast is read at once, with no wait, since the file check above already waited for
        // the save.
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
    }

    // ---- galleries ----

    @Test
    public void galleryRowOpensTheGalleryWithItsPictures() throws Exception {
        // "pics" without a jump id: IntentUtils opens the gallery list
        Activity list = start(com.velvoto.titan.activity.PicsActivity.class, new Intent(app(), com.velvoto.titan.activity.PicsActivity.class));
        // The first gallery's title marks the list as loaded.
        TextView title = waitText(list, "Derby day");
        View item = title;
        // The row is found by walking up to the ll_item layout, whose own click listener opens the
        // gallery. That is why it is clicked directly below and not through clickRow.
        while (item.getId() != R.id.ll_item) {
            item = (View) item.getParent();
        }
        // The picture count arrives separately from the row, hence the wait on its text and not a
        // single read.
        TextView count = item.findViewById(R.id.tv_pic_count);
        assertTrue("the row counts the gallery's pictures", AppRunner.waitFor(() -> "3".equals(count.getText().toString()), 25));
        item.performClick();
        // The gallery screen gets the intent the row's click recorded.
        Activity gallery = startNext(com.velvoto.titan.activity.ImagePagerActivity.class);
        // The gallery's counter shows the same 3 as the row it came from.
        assertEquals("3", ((TextView) gallery.findViewById(R.id.text_view_top_pager_num_all_activity_image_pager)).getText().toString());
        // The title carries the index of the shown picture over the total.
        waitText(gallery, "In pictures: derby day (1/3)");
        // 保存 keeps the picture shown in the album
        android.widget.ImageView image = gallery.findViewById(R.id.pager).findViewById(0).findViewById(R.id.image_view_list_item_image_pager);
        // As with the article images, save is pressed only once a BitmapDrawable is in place.
        assertTrue("the picture loaded", AppRunner.waitFor(() -> image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable, 20));
        File saved = new File(SDUtil.ALBUM_PATH, "g1601-1.png");
        // Removed first so that a later non-zero length proves this save wrote it.
        saved.delete();
        gallery.findViewById(R.id.btn_save_ac_image_pager).performClick();
        // A file that does not exist has length 0, so this one check covers both that the file
        // exists and that it is not empty.
        assertTrue("saved into the album", AppRunner.waitFor(() -> saved.length() > 0, 5));
    }

    @Test
    public void galleryListOfOneGalleryPagesOnFromIt() throws Exception {
        // The same gallery list as in the test above, started fresh for this test.
        Activity list = start(com.velvoto.titan.activity.PicsActivity.class, new Intent(app(), com.velvoto.titan.activity.PicsActivity.class));
        waitText(list, "Derby day");
        android.widget.ListView rows = list.findViewById(R.id.list_view);
        // Taken from the adapter, so any footer row is counted too.
        int shown = rows.getAdapter().getCount();
        // the reader scrolls to the end of the one gallery and stops: the next page is asked for after it
        AbsListView.OnScrollListener scroll = shadowOf(rows).getOnScrollListener();
        // Reports rows 0 to shown-1 visible out of shown in all, that is the last row on screen,
        // and the idle state that follows is what asks for the next page.
        scroll.onScroll(rows, 0, shown, shown);
        scroll.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The (?s) flag lets . cross line ends in the whole log. The pattern needs "POST
        // /app/list_pics/ [" followed by "lastid" before the next "]", so a page request that
        // carries no lastid in its bracket does not match.
        assertTrue(AppRunner.waitFor(() -> log().matches("(?s).*POST /app/list_pics/ \\[[^]]*lastid.*"), 20));
        // The end marker shows once the page after the last item comes back with nothing more to
        // list.
        waitText(list, "已显示全部");
    }

    // ---- flash news ----

    @Test
    public void flashFeedOpensAFlashItemWithItsComments() throws Exception {
        // signIn returns the uid, and the comment below is posted under that user.
        String uid = backend.signIn("13910001701");
        // The comment is posted at the backend before the feed opens, with item 1502 as docid and
        // cid 0, so the flash page finds it in its first comment request.
        backend.post("app/sendcommenturl/", "userId", uid, "docid", "1502", "cid", "0", "content", "A tough draw for the holders");
        LiveTextActivity feed = start(LiveTextActivity.class, new Intent(app(), LiveTextActivity.class));
        TextView row = waitText(feed, "The cup draw for the last sixteen has been made.");
        // clickRow makes the list's item click listener open the flash item.
        clickRow(row);
        // The item opens in its own screen, built from the intent the row click recorded.
        Activity flash = startNext(NewsFlashActivity.class);
        waitText(flash, "The cup draw for the last sixteen has been made.");
        waitText(flash, "A tough draw for the holders");
        // its share button makes the item an image card
        flash.findViewById(R.id.layout_share_click).performClick();
        // The share button starts ShareImgPerviewActivity, and that screen shows the item's text.
        waitText(startNext(com.velvoto.titan.activity.ShareImgPerviewActivity.class), "The cup draw for the last sixteen has been made.");
        // an item with a video: its row shows the player, and a tap on the player opens the item with its video
        View videoRow = rowOf(waitText(feed, "The keeper's save in stoppage time, on video."));
        // The row's own list player, whose fields such as startButton are read directly below.
        com.velvoto.titan.view.TTJCVideoPlayerStandardList rowPlayer = videoRow.findViewById(R.id.video_player);
        // Non-zero sizes come from Robolectric's layout at the class's w360dp-h640dp qualifiers,
        // so a view laid out with no room fails here.
        assertTrue("the row shows its player", rowPlayer.isShown() && rowPlayer.getWidth() > 0 && rowPlayer.getHeight() > 0);
        assertTrue("its play button shows", rowPlayer.startButton.getWidth() > 0 && rowPlayer.startButton.getHeight() > 0);
        // ShadowView.clickOn goes through checkedPerformClick, which throws when the view is not
        // shown or not enabled, so the click counts only if a person could make it.
        org.robolectric.shadows.ShadowView.clickOn(rowPlayer.startButton);
        // The second NewsFlashActivity intent. The first was already taken by the earlier
        // startNext, so this is the one the play button recorded.
        Activity video = startNext(NewsFlashActivity.class);
        waitText(video, "The keeper's save in stoppage time, on video.");
        fm.jiecao.jcvideoplayer_lib.JCVideoPlayer player = video.findViewById(R.id.video_player);
        // Both the layout around the video and the player itself must be shown with a size, so a
        // player hidden in a collapsed layout fails.
        assertTrue("the video shows", video.findViewById(R.id.video_layout).isShown() && player.isShown()
                && player.getWidth() > 0 && player.getHeight() > 0);
        // JCVideoPlayer keeps the address it was given in its url field, which here must equal the
        // backend's audio address for item 1503 with its query.
        assertEquals("the player has the item's video", backend.url("audio/1503.wav?seconds=120"), player.url);
    }

    @Test
    public void likingAFlashCommentAndLeavingAtOnceKeepsTheAppRunning() throws Exception {
        // A user of its own, so this comment is the only one this test adds to item 1502.
        String uid = backend.signIn("13910001702");
        backend.post("app/sendcommenturl/", "userId", uid, "docid", "1502", "cid", "0", "content", "Holders drawn away first");
        LiveTextActivity feed = start(LiveTextActivity.class, new Intent(app(), LiveTextActivity.class));
        clickRow(waitText(feed, "The cup draw for the last sixteen has been made."));
        // Built directly and not through start(), so the controller is kept and the screen can be
        // destroyed below. Init and the service binding were already set by the feed's start in
        // this test.
        org.robolectric.android.controller.ActivityController<NewsFlashActivity> flash =
                Robolectric.buildActivity(NewsFlashActivity.class, shadowOf(app()).getNextStartedActivity()).setup();
        View row = waitText(flash.get(), "Holders drawn away first");
        // Climbs from the comment's text until the view holds the like button, which is the
        // comment's row.
        while (row.findViewById(R.id.layout_like_click) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.layout_like_click).performClick();
        // the page reloads its comments a second after the tap; the reader has left before that
        flash.pause().stop().destroy();
        // idleFor advances the main looper's clock by two seconds and runs every task due by then,
        // the delayed reload included. The test has no assertion: it passes when none of those
        // tasks throws.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    // ---- the perusal section ----

    @Test
    public void perusalSectionListsItsArticlesWithTheirCommentCounts() throws Exception {
        // The comment posted next, on article 1301, is the one the count below must show.
        String uid = backend.signIn("13910001801");
        backend.post("app/sendcommenturl/", "userId", uid, "docid", "1301", "cid", "0", "content", "A fine long read");
        // "perusal" without a jump id: IntentUtils opens the section's own screen
        MarkActivity caller = start(MarkActivity.class, new Intent(app(), MarkActivity.class));
        // A bare TTNews with only its type set, and no jump id. IntentUtils.intent picks the
        // screen from that type, with MarkActivity serving only as the calling context.
        com.velvoto.titan.bean.TTNews link = new com.velvoto.titan.bean.TTNews();
        link.type = "perusal";
        com.velvoto.titan.utils.IntentUtils.intent(caller, link);
        Activity perusal = startNext(com.velvoto.titan.activity.PerusalActivity.class);
        // rowOf climbs to the list's direct child, so the author and count views below are read
        // from this article's own row.
        View row = rowOf(waitText(perusal, "How a small club built a youth academy"));
        assertEquals("Zhao Min", ((TextView) row.findViewById(R.id.tv_author_name)).getText().toString());
        // the comment counts come from the list's companion file beside the search index's address
        TextView comments = row.findViewById(R.id.tv_comment_num);
        // "1" is the one comment posted above. A wait is used because the counts come in a second
        // request after the list.
        assertTrue("the comment count arrived", AppRunner.waitFor(() -> "1".equals(comments.getText().toString()), 20));
        // The list and the count file must both have been served, which shows the count came from
        // that second request.
        assertTrue(backend.served("/app/solr_url.json/perusal") && backend.served("/app/solr_url_info.json"));
    }

    @Test
    public void perusalPagesOnFromTheLastItemsOrderAndStopsAtTheEnd() throws Exception {
        // Started directly, without the IntentUtils route of the test above.
        Activity perusal = start(com.velvoto.titan.activity.PerusalActivity.class, new Intent(app(), com.velvoto.titan.activity.PerusalActivity.class));
        waitText(perusal, "Inside the analysts' room of a title contender");
        android.widget.ListView list = perusal.findViewById(R.id.list_view);
        // Taken before paging, so the comparison below can show that no row was added.
        int rows = list.getAdapter().getCount();
        // the reader scrolls to the end and stops: the next page is asked for after the last item's best_order
        AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
        // Last row visible out of rows in all, then idle: the listener's trigger for the next
        // page.
        scroll.onScroll(list, 0, rows, rows);
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The same pattern as the gallery test: a POST to the perusal path with lastid in its
        // bracketed parameters.
        assertTrue(AppRunner.waitFor(() -> log().matches("(?s).*POST /app/solr_url.json/perusal \\[[^]]*lastid.*"), 20));
        // A condition that never holds makes waitFor a fixed pause for its whole limit, which lets
        // the empty answer arrive and be applied before the count is compared.
        AppRunner.waitFor(() -> false, 1);
        // An empty next page must leave the adapter as it was, with no row added and no footer
        // doubled.
        assertEquals("nothing after the last item, nothing added", rows, list.getAdapter().getCount());
        waitText(perusal, "已显示全部");
    }

    // ---- keyword tags ----

    @Test
    public void keywordTagInAnArticleListsTheNewsForThatKeyword() throws Exception {
        // The article is opened by its detailurl extra, as the favourites list and push do.
        Intent intent = new Intent(app(), com.velvoto.titan.activity.NewsDetailActivity.class);
        intent.putExtra("detailurl", backend.url("static/news/1001.json"));
        Activity detail = start(com.velvoto.titan.activity.NewsDetailActivity.class, intent);
        View tags = detail.findViewById(R.id.layout_hot_word);
        // The tags come with the loaded article, so one of them showing means the bar is filled
        // before one is tapped.
        assertTrue("the article's keyword tags show", AppRunner.waitFor(() -> AppRunner.findText(tags, "Harbour") != null, 25));
        // findText searches only inside the tag bar, so the same word elsewhere in the article is
        // not matched.
        AppRunner.findText(tags, "derby").performClick();
        Activity lookup = startNext(com.velvoto.titan.activity.HotWordActivity.class);
        // The lookup's top title carries the tapped keyword itself.
        assertEquals("derby", ((TextView) lookup.findViewById(R.id.tv_top_logo)).getText().toString());
        // an article, a video and a gallery: each kind of row the lookup draws
        waitText(lookup, "Harbour City win the derby 2-1");
        waitText(lookup, "Highlights: the derby in three minutes");
        waitText(lookup, "In pictures: derby day");
        // The lookup's results came from the keyword-search request.
        assertTrue(backend.served("/app/keysearchurl/"));
    }

    // ---- following for recommendations ----

    @Test
    public void followingATeamFillsTheRecommendChannel() throws Exception {
        // a fresh start of the app: SPUtils keeps the first test's preferences, the app's activity list the
        // earlier tests' screens, in statics
        java.lang.reflect.Field instance = SPUtils.class.getDeclaredField("instance");
        // Clears SPUtils' cached static instance, so the next SPUtils.getInstance() call does not
        // reuse the preferences object of an earlier test.
        instance.setAccessible(true);
        // setting a static field ignores the object argument, hence the null.
        instance.set(null, null);
        java.lang.reflect.Field screens = com.velvoto.titan.utils.ActivityManager.class.getDeclaredField("activities");
        // The static list is emptied in place, so earlier tests' activities are no longer listed.
        screens.setAccessible(true);
        ((java.util.List<?>) screens.get(com.velvoto.titan.utils.ActivityManager.getInstance())).clear();
        // Signed in after the reset, so whatever signIn stores in the app reaches the new SPUtils
        // and not the discarded one.
        String uid = backend.signIn("13910002101");
        // Turned off on the new preferences, so the launcher run has no agreement dialog to wait
        // for.
        SPUtils.getInstance().changeShowUserAgreement(false);
        // The launcher is started only to make it start the home. The screen it returns is not
        // needed.
        start(AdActivity.class, new Intent(app(), AdActivity.class));
        // A one-slot array, because the lambda below may only read effectively final locals but
        // must hand the intent back out.
        Intent[] home = new Intent[1];
        AppRunner.waitFor(() -> {
            // Each poll drains every queued intent and keeps the last one aimed at MainActivity.
            // Other started screens are dropped, so they cannot sit ahead of later startNext
            // calls.
            for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
                home[0] = MainActivity.class.getName().equals(i.getComponent().getClassName()) ? i : home[0];
            }
            return home[0] != null;
        }, 30);
        // The wait's own result is ignored, so this assertion is what fails, with a message, when
        // no home was started.
        assertNotNull("the launcher opens the home", home[0]);
        Activity main = start(MainActivity.class, home[0]);
        ((View) waitText(main, "推荐").getParent()).performClick();
        // The wait's result picks between the view and null, and the null then fails the
        // assertNotNull below with its message.
        View add = AppRunner.waitFor(() -> main.findViewById(R.id.layout_add_recommend) != null, 20)
                ? main.findViewById(R.id.layout_add_recommend) : null;
        assertNotNull("the recommend channel is shown", add);
        // a new reader's channel suggests clubs (every root's words) and authors, five at a time
        assertTrue("the clubs card: the three words and 更多", AppRunner.waitFor(() -> main.findViewById(R.id.recommend_clubs_grid_view) != null
                && ((android.widget.GridView) main.findViewById(R.id.recommend_clubs_grid_view)).getAdapter().getCount() == 4, 20));
        // The first view holder existing means the card has laid out at least one author.
        assertTrue("the author card", AppRunner.waitFor(() -> main.findViewById(R.id.recommend_choose_author_recycleriew) != null
                && ((androidx.recyclerview.widget.RecyclerView) main.findViewById(R.id.recommend_choose_author_recycleriew))
                .findViewHolderForAdapterPosition(0) != null, 20));
        androidx.recyclerview.widget.RecyclerView authors = main.findViewById(R.id.recommend_choose_author_recycleriew);
        // An item count of 6 is five authors plus the end marker.
        assertEquals("five authors and the end marker", 6, authors.getAdapter().getItemCount());
        // a person taps the follow button he sees beside the author
        TextView focus = authors.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.author_focus);
        // Checked before the click, since performClick would fire even on a hidden or zero-sized
        // button.
        assertTrue("the follow button is shown", focus.isShown() && focus.getWidth() > 0 && focus.getHeight() > 0);
        // The button still reads 关注 before the tap.
        assertEquals("关注", focus.getText().toString());
        focus.performClick();
        // Polls the backend directly, since the screen alone cannot show that the follow reached
        // the server. Any error from the request or the JSON counts as not yet followed.
        assertTrue("the author is followed", AppRunner.waitFor(() -> {
            try {
                return new org.json.JSONObject(backend.post("app/subscribe_findstatus/", "userid", uid, "editorid", "501"))
                        .getJSONObject("content").getInt("subscribestatus") == 1;
            } catch (Exception e) {
                return false;
            }
        }, 10));
        // Still 6 after the follow, so the followed author was replaced and not just taken away.
        assertEquals("the next suggestion takes the followed one's place", 6, authors.getAdapter().getItemCount());
        // the clubs card shows its clubs side by side with 更多, and a club is picked by a tap on its picture and name
        android.widget.GridView clubs = main.findViewById(R.id.recommend_clubs_grid_view);
        // findText is called twice: once to check that 更多 exists, once to read its height.
        assertTrue("更多 is shown", AppRunner.findText(clubs, "更多") != null && AppRunner.findText(clubs, "更多").getHeight() > 0);
        // The club's item is the text's direct parent, which the next assertion checks by id.
        View club = (View) AppRunner.findText(clubs, "North United").getParent();
        assertEquals(R.id.fragment_recommend_club_item_layout, club.getId());
        assertTrue("the club's item is shown", club.isShown() && club.getHeight() > 0);
        // The click goes to the item layout, not to the text inside it.
        club.performClick();
        assertTrue("the club is followed", AppRunner.waitFor(() -> {
            try {
                // The backend's follow list for the user must name the club, which shows the click
                // reached the server.
                return backend.post("app/custom_follow_list/", "userId", uid).contains("North United");
            } catch (java.io.IOException e) {
                return false;
            }
        }, 10));
        add.performClick();
        // The add area starts the screen listing every recommend category.
        Activity all = startNext(com.velvoto.titan.activity.recommend.AllRecommendActivity.class);
        // the club picked above puts 我的 first: the teams are under 球队
        clickRow(waitText(all, "球队"));
        // rowOf climbs to the list's direct child, the team's row.
        View team = rowOf(waitText(all, "Harbour City"));
        TextView follow = team.findViewById(R.id.tv_follow);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        // Searched across the whole screen, so any 已关注 counts.
        assertTrue("followed", AppRunner.waitFor(() -> AppRunner.findText(root(all), "已关注") != null, 20));
        // onBackPressed is called on the activity, so the home's channel can refresh for the new
        // follow.
        all.onBackPressed();
        // Walks up until channel is the ViewPager, keeping in add the view just below it. If add's
        // parent is page P and P's parent is the pager, the first pass sets add to P and channel
        // to the pager, and the loop stops with add holding the page P.
        View channel = add;
        while (channel.getId() != R.id.view_pager) {
            add = channel;
            channel = (View) channel.getParent();
        }
        // Copied into a new local, because the lambda below needs an effectively final variable
        // and add was reassigned.
        View page = add;
        assertTrue("the channel lists the team's news", AppRunner.waitFor(
                () -> AppRunner.findText(page, "Harbour City win the derby 2-1") != null, 20));
        // scrolled to its end, the list asks for the rows after its last one: there are none
        android.widget.ListView list = page.findViewById(R.id.list_view);
        // The list's scroll listener is read from AbsListView's private mOnScrollListener field by
        // reflection.
        java.lang.reflect.Field scroll = AbsListView.class.getDeclaredField("mOnScrollListener");
        scroll.setAccessible(true);
        AbsListView.OnScrollListener stopped = (AbsListView.OnScrollListener) scroll.get(list);
        // a person scrolls on until he sees the last row and stops there, again if the list is filled anew meanwhile
        assertTrue("the list ends", AppRunner.waitFor(() -> {
            // Reread on every poll, so rows added by a page that arrives meanwhile move the target
            // further down.
            int last = list.getAdapter().getCount() - 1;
            if (list.getLastVisiblePosition() < last) {
                // Brings the last row on screen and retries, since the layout only catches up on a
                // later poll.
                list.setSelection(last);
                return false;
            }
            if (AppRunner.findText(list, "已显示全部") == null) {
                // At the end but with no end marker yet: an idle state asks for the next page, and
                // the next polls see its answer.
                stopped.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
                return false;
            }
            return true;
        }, 30));
        // Taken once the end marker shows, so that one more idle state can be checked for adding
        // nothing.
        int rows = list.getAdapter().getCount();
        stopped.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // A fixed pause of 2, since the condition is never true, to let a late answer land before
        // counting.
        AppRunner.waitFor(() -> false, 2);
        assertEquals("no row is added again", rows, list.getAdapter().getCount());
        // the team's article opens
        int at = 0;
        // Searches from the top by title. The rows read before the match are cast to TTNews.
        while (!"Harbour City win the derby 2-1".equals(((com.velvoto.titan.bean.TTNews) list.getItemAtPosition(at)).title)) {
            at++;
        }
        // No view and id 0 are passed: the listener gets only the position of the team's article.
        list.performItemClick(null, at, 0);
        // startNext asserts that the article's screen was the one started.
        startNext(com.velvoto.titan.activity.NewsDetailActivity.class);
    }

    /** A second category tapped while the first one's items still load shows its own items. */
    @Test
    public void theLastTappedCategoryShowsItsItems() throws Exception {
        backend.signIn("13910002102");
        // Opened directly, not from the channel, with only the signed-in user set up.
        Activity all = start(com.velvoto.titan.activity.recommend.AllRecommendActivity.class,
                new Intent(app(), com.velvoto.titan.activity.recommend.AllRecommendActivity.class));
        // The second-level list, which the category rows fill.
        View child = all.findViewById(R.id.list_view_child);
        waitText(all, "Harbour City");
        // Counted before the taps, so the wait below sees both category requests whatever earlier
        // tests logged.
        int asked = times("/app/custom_secondary/");
        clickRow(waitText(all, "球队"));
        // The second tap comes right after the first, with no wait, so both requests are out
        // together.
        clickRow(waitText(all, "关键词"));
        // Waits for both requests to reach the backend. The result is ignored, as the assertions
        // below decide.
        AppRunner.waitFor(() -> times("/app/custom_secondary/") >= asked + 2, 20);
        assertTrue("关键词's word is listed", AppRunner.waitFor(() -> AppRunner.findText(child, "杯赛") != null, 20));
        // A fixed pause, so a late answer for the first category would have time to overwrite the
        // list.
        AppRunner.waitFor(() -> false, 1);
        // After the pause, the first category's team must not be in the child list.
        assertEquals("球队's teams are gone", null, AppRunner.findText(child, "Harbour City"));
    }

    @Test
    public void theLastSuggestedAuthorIsFollowedToo() throws Exception {
        // The same reset as in the following test: cached preferences and activity list cleared
        // before a new launcher run.
        java.lang.reflect.Field instance = SPUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        java.lang.reflect.Field screens = com.velvoto.titan.utils.ActivityManager.class.getDeclaredField("activities");
        screens.setAccessible(true);
        ((java.util.List<?>) screens.get(com.velvoto.titan.utils.ActivityManager.getInstance())).clear();
        // Signed in after the reset, as above, so the sign-in lands in the new preferences.
        String uid = backend.signIn("13910002102");
        SPUtils.getInstance().changeShowUserAgreement(false);
        start(AdActivity.class, new Intent(app(), AdActivity.class));
        Intent[] home = new Intent[1];
        AppRunner.waitFor(() -> {
            // Drains the queued intents, keeping the last MainActivity one, as in the following
            // test.
            for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
                home[0] = MainActivity.class.getName().equals(i.getComponent().getClassName()) ? i : home[0];
            }
            return home[0] != null;
        }, 30);
        // Unlike that test, no assertion guards the home intent before the home is started.
        Activity main = start(MainActivity.class, home[0]);
        ((View) waitText(main, "推荐").getParent()).performClick();
        assertTrue("the author card", AppRunner.waitFor(() -> main.findViewById(R.id.recommend_choose_author_recycleriew) != null
                && ((androidx.recyclerview.widget.RecyclerView) main.findViewById(R.id.recommend_choose_author_recycleriew))
                .findViewHolderForAdapterPosition(0) != null, 20));
        // The same RecyclerView instance is used across every pass of the loop.
        androidx.recyclerview.widget.RecyclerView authors = main.findViewById(R.id.recommend_choose_author_recycleriew);
        // a person follows the seven suggested authors (501 to 507), each time the first one shown, down to the last one
        for (int id = 501; id <= 507; id++) {
            // A copy for the lambda, since the loop variable changes and cannot be read there.
            String editor = "" + id;
            // Waits until the list has no pending updates or animation and holds position 0, so
            // the click reaches the author now first and not a view being recycled. The result is
            // ignored, as the follow check decides.
            AppRunner.waitFor(() -> !authors.hasPendingAdapterUpdates() && !authors.isAnimating()
                    && authors.findViewHolderForAdapterPosition(0) != null, 10);
            // Always position 0, because a followed author gives up its place to the next
            // suggestion.
            authors.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.author_focus).performClick();
            // Each author's id from 501 to 507 must read subscribed at the backend within 10, so
            // the last suggestion is followed like the rest.
            assertTrue("author " + id + " is followed", AppRunner.waitFor(() -> {
                try {
                    return new org.json.JSONObject(backend.post("app/subscribe_findstatus/", "userid", uid, "editorid", editor))
                            .getJSONObject("content").getInt("subscribestatus") == 1;
                } catch (Exception e) {
                    return false;
                }
            }, 10));
        }
    }

    @Test
    public void aSectionTabTappedAfterAllWasTappedWhileTheNextPageLoadedShowsThatSection() throws Exception {
        // No author passed, so only the two followed words fill the channel.
        View page = recommendChannelFollowing("13910002103");
        AbsListView list = page.findViewById(R.id.list_view);
        // Taken from the list's shadow and called directly below, as a scroll that comes to rest
        // would call it.
        AbsListView.OnScrollListener stopped = shadowOf(list).getOnScrollListener();
        // Counted before the scroll, so the wait below sees the page request whatever earlier
        // tests logged.
        int pages = times("/app/custom_list_v2/");
        // the reader scrolls to the end and stops there, and taps 全部 before the next page came
        scrollToTheEnd(list);
        // The idle state asks for the next page, and the 全部 tap follows before its answer arrives.
        stopped.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        ((View) tab(page, "全部").getParent()).performClick();
        // Shows the page request really went out before the tap raced it.
        assertTrue("the next page asked for", AppRunner.waitFor(() -> times("/app/custom_list_v2/") > pages, 10));
        // A fixed pause, so the late page answer is applied before the section tab is tapped.
        AppRunner.waitFor(() -> false, 2);
        // once it came, a section's tab shows that section
        int sections = times("/app/custom_news_by_id/");
        ((View) tab(page, "Harbour City").getParent()).performClick();
        // Counted against the value read just before the tap.
        assertTrue("the section is asked for", AppRunner.waitFor(() -> times("/app/custom_news_by_id/") > sections, 10));
        // Only the tapped section's news: one of its titles listed, and a cup title that the full
        // list holds absent.
        assertTrue("and only its news listed", AppRunner.waitFor(() -> listed(list, "Harbour City win the derby 2-1")
                && !listed(list, "Keeper saves two penalties in the cup"), 10));
    }

    @Test
    public void aPullDownWhileASectionsNextPageLoadsLeavesTheOtherTabsOpen() throws Exception {
        // Also subscribes to author 502, so the channel is filled with both the followed words and
        // that author.
        View page = recommendChannelFollowing("13910002104", "502");
        AbsListView list = page.findViewById(R.id.list_view);
        // Read before the cup tab is tapped, so both that tap's request and the next page's are
        // counted from it.
        int sections = times("/app/custom_news_by_id/");
        ((View) tab(page, "杯赛").getParent()).performClick();
        // The cup's request went out and its list replaced the full one, as the derby title is
        // gone.
        assertTrue("the cup's news listed", AppRunner.waitFor(() -> times("/app/custom_news_by_id/") > sections
                && !listed(list, "Harbour City win the derby 2-1"), 10));
        // Read after the cup list is in place, from the list's shadow.
        AbsListView.OnScrollListener stopped = shadowOf(list).getOnScrollListener();
        // the reader scrolls to the end and stops there, and pulls the list down before the next page came
        scrollToTheEnd(list);
        // The idle state asks for the cup's next page, and the pull-down comes before its answer.
        stopped.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // SwipeRefreshLayout keeps its refresh listener in the private mListener field. It is
        // called directly below, as a pull-down would call it, on the list's parent.
        java.lang.reflect.Field pull = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) pull.get(list.getParent())).onRefresh();
        // The count read before the cup tap is s, the tap's request makes s+1 and the next page's
        // makes s+2, so "more than s+1" shows the page request went out.
        assertTrue("the next page asked for", AppRunner.waitFor(() -> times("/app/custom_news_by_id/") > sections + 1, 10));
        // A fixed pause, so the late page answer is applied before the other tab is tapped.
        AppRunner.waitFor(() -> false, 2);
        // once it came, another section's tab shows that section
        int asked = times("/app/custom_news_by_id/");
        ((View) tab(page, "Harbour City").getParent()).performClick();
        // Counted against the value read just before the tap.
        assertTrue("the section is asked for", AppRunner.waitFor(() -> times("/app/custom_news_by_id/") > asked, 10));
        // Only that its news shows is checked here. The other tab opening at all is the point.
        assertTrue("and its news listed", AppRunner.waitFor(() -> listed(list, "Harbour City win the derby 2-1"), 10));
    }

    /**
     * The recommend channel's page for a new reader who follows Harbour City and 杯赛 (and subscribes to the
     * authors), from the launcher, once filled.
     */
    private static View recommendChannelFollowing(String phone, String... authors) throws Exception {
        // The same reset of cached preferences and activity list as in the tests above.
        java.lang.reflect.Field instance = SPUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        java.lang.reflect.Field screens = com.velvoto.titan.utils.ActivityManager.class.getDeclaredField("activities");
        screens.setAccessible(true);
        ((java.util.List<?>) screens.get(com.velvoto.titan.utils.ActivityManager.getInstance())).clear();
        // Signed in after the reset, so the sign-in lands in the new preferences.
        String uid = backend.signIn(phone);
        // Words 21 and 23 are followed at the backend before the launcher runs, so the channel's
        // first load already holds them.
        backend.post("app/custom_follow/", "userId", uid, "wordId", "21", "status", "1");
        backend.post("app/custom_follow/", "userId", uid, "wordId", "23", "status", "1");
        // One subscription per author id passed. With none passed, the channel comes only from the
        // two words.
        for (String author : authors) {
            backend.post("app/addsub/", "userid", uid, "editorid", author);
        }
        // Agreement off on the new preferences, so the launcher goes on to the home.
        SPUtils.getInstance().changeShowUserAgreement(false);
        start(AdActivity.class, new Intent(app(), AdActivity.class));
        Intent[] home = new Intent[1];
        // Keeps the last MainActivity intent among all queued ones, dropping the rest.
        AppRunner.waitFor(() -> {
            for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
                home[0] = MainActivity.class.getName().equals(i.getComponent().getClassName()) ? i : home[0];
            }
            return home[0] != null;
        }, 30);
        Activity main = start(MainActivity.class, home[0]);
        ((View) waitText(main, "推荐").getParent()).performClick();
        // The add area is a marker: once it exists, the channel's page is in the view tree.
        assertTrue("the recommend channel is shown", AppRunner.waitFor(() -> main.findViewById(R.id.layout_add_recommend) != null, 20));
        View channel = main.findViewById(R.id.layout_add_recommend);
        // Stops at the view whose parent is the ViewPager, which is the channel's page.
        while (((View) channel.getParent()).getId() != R.id.view_pager) {
            channel = (View) channel.getParent();
        }
        View page = channel;
        // The page is handed back only once a followed section's news is listed and the section
        // bar has its 全部 tab.
        assertTrue("the followed sections' news and tabs listed", AppRunner.waitFor(() -> listed(
                page.findViewById(R.id.list_view), "Keeper saves two penalties in the cup") && tab(page, "全部") != null, 20));
        return page;
    }

    /** Whether the list holds a news row with this title. */
    private static boolean listed(AbsListView list, String title) {
        // getCount and getItemAtPosition count every adapter item, so header and footer rows are
        // walked too. Any item that is not a TTNews is skipped.
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof com.velvoto.titan.bean.TTNews
                    && title.equals(((com.velvoto.titan.bean.TTNews) list.getItemAtPosition(i)).title)) {
                return true;
            }
        }
        return false;
    }

    /** Scrolls the list on until its last row is shown, as a person does. */
    private static void scrollToTheEnd(AbsListView list) throws InterruptedException {
        // Retries until the last adapter position is on screen. It reports no scroll state itself,
        // so callers send the idle state when they want the next page.
        assertTrue("the list ends", AppRunner.waitFor(() -> {
            int last = list.getAdapter().getCount() - 1;
            if (list.getLastVisiblePosition() < last) {
                // Selecting the last row scrolls it into view, and the next poll sees the new
                // layout.
                list.setSelection(last);
                return false;
            }
            return true;
        }, 10));
    }

    /** The shown tab of the recommend channel's section bar with this name. */
    private static TextView tab(View root, String name) {
        // Matches only a shown club_name view whose whole text equals the name, so a hidden tab or
        // a title that merely contains the name is passed over.
        if (root.getId() == R.id.club_name && root.isShown() && name.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            // Depth first in child order, so the first matching tab in the tree wins.
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                TextView found = tab(((android.view.ViewGroup) root).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        // With no matching tab, the callers' waits keep polling.
        return null;
    }

    // ---- author subscriptions ----

    @Test
    public void subscribingToAnAuthorBringsTheirNewsIntoTheFeed() throws Exception {
        // A user of its own, whose push status is read back at the end.
        String uid = backend.signIn("13910002201");
        Activity feed = start(com.velvoto.titan.activity.subscribe.MySubscribeActivity.class,
                new Intent(app(), com.velvoto.titan.activity.subscribe.MySubscribeActivity.class));
        // The feed's first request is served before the add button is tapped.
        waitServed("/app/list_subscribe/");
        feed.findViewById(R.id.iv_add_subscribe_layout).performClick();
        Activity catalogue = startNext(com.velvoto.titan.activity.subscribe.SubscribeActivity.class);
        View author = waitText(catalogue, "Zhao Min");
        // Climbs from the author's name to the layout_sub item, whose own click opens the author's
        // page.
        while (author.getId() != R.id.layout_sub) {
            author = (View) author.getParent();
        }
        author.performClick();
        Activity page = startNext(com.velvoto.titan.activity.subscribe.SubListActivity.class);
        android.widget.ListView news = page.findViewById(R.id.list_view);
        // More than one row, so at least one item besides a footer is listed.
        assertTrue("the author's news is listed", AppRunner.waitFor(() -> news.getAdapter().getCount() > 1, 20));
        // A ListView builds views only for rows on screen, so the top is selected before its text
        // is looked for.
        news.setSelection(0);
        waitText(page, "League leaders stretch their run to ten");
        page.findViewById(R.id.cb_sub_list_author).performClick();
        // The button's text changes only once the subscription answer arrives, hence the wait.
        assertTrue(AppRunner.waitFor(() -> "已订阅".equals(((TextView) page.findViewById(R.id.cb_sub_list_author)).getText().toString()), 20));
        // the author's push switch shows once subscribed; turning it on is kept by the stand-in
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_puch_layout).getVisibility());
        // Turns the author's push on. The request for it is awaited next.
        page.findViewById(R.id.cb_push).performClick();
        waitServed("/app/subscribe_addpush/");
        // Reads the push state for author 502 back from the backend. Request or JSON errors count
        // as not yet on.
        assertTrue(AppRunner.waitFor(() -> {
            try {
                return new org.json.JSONObject(backend.post("app/subscribe_findstatus/", "userid", uid, "editorid", "502"))
                        .getJSONObject("content").getInt("pushstatus") == 1;
            } catch (Exception e) {
                return false;
            }
        }, 10));
        // the feed reloads on the change and lists the author's news: an article, and further down a flash
        waitText(feed, "League leaders stretch their run to ten");
        // The feed screen is still alive behind the author's page and reloaded there.
        android.widget.ListView rows = feed.findViewById(R.id.list_view);
        // Selects the last row so lower items are built as views and findText can see them.
        rows.setSelection(rows.getCount() - 1);
        waitText(feed, "Transfer win"); // a flash (v2 code 1) shows its short title
    }

    @Test
    public void theSpinnerOfASubscriptionIsTheAuthorPagesOwn() throws Exception {
        // A user of its own, so the subscription state starts empty.
        backend.signIn("13910002203");
        // Set here because the page is built directly with Robolectric and not through start().
        AdActivity.initUrl = backend.url("api_init.json");
        loadInit();
        Intent intent = new Intent(app(), com.velvoto.titan.activity.subscribe.SubListActivity.class);
        intent.putExtra("authorId", "502");
        // The controller is kept so the first page can be destroyed before the second is opened.
        org.robolectric.android.controller.ActivityController<com.velvoto.titan.activity.subscribe.SubListActivity> first =
                Robolectric.buildActivity(com.velvoto.titan.activity.subscribe.SubListActivity.class, intent).setup();
        first.get().findViewById(R.id.cb_sub_list_author).performClick();
        assertTrue(AppRunner.waitFor(() -> "已订阅".equals(((TextView) first.get().findViewById(R.id.cb_sub_list_author)).getText().toString()), 20));
        // A fixed pause, so the subscribe answer is handled before the page is left.
        AppRunner.waitFor(() -> false, 1);
        // the reader leaves the page and opens the author again, to unsubscribe
        first.pause().stop().destroy();
        // The same intent, so the second page is for author 502 as well.
        Activity again = start(com.velvoto.titan.activity.subscribe.SubListActivity.class, intent);
        // The second page shows the subscription as stored at the backend.
        assertTrue(AppRunner.waitFor(() -> "已订阅".equals(((TextView) again.findViewById(R.id.cb_sub_list_author)).getText().toString()), 20));
        // Tapping 已订阅 shows the spinner, a popup window.
        again.findViewById(R.id.cb_sub_list_author).performClick();
        AppRunner.waitFor(() -> false, 1);
        // The popup's content view must be made from the page now open, not from the destroyed
        // first one.
        assertEquals("the spinner is made for the page it shows on", again,
                shadowOf(app()).getLatestPopupWindow().getContentView().getContext());
    }

    /** A subscription change after the feed was paged reloads its first page, each item once. */
    @Test
    public void aSubscriptionChangeAfterPagingListsTheFeedOnce() throws Exception {
        // A user of its own, subscribed to author 502 at the backend before the feed opens.
        String uid = backend.signIn("13910002202");
        backend.post("app/addsub/", "userid", uid, "editorid", "502");
        Activity feed = start(com.velvoto.titan.activity.subscribe.MySubscribeActivity.class,
                new Intent(app(), com.velvoto.titan.activity.subscribe.MySubscribeActivity.class));
        android.widget.ListView rows = feed.findViewById(R.id.list_view);
        waitText(feed, "League leaders stretch their run to ten");
        // The first page's row count, which the reload must give again.
        int shown = rows.getAdapter().getCount();
        // scrolled to its end, the feed asks for the next page
        int asked = times("/app/list_subscribe/");
        // The feed's scroll listener is read from AbsListView's private mOnScrollListener field.
        java.lang.reflect.Field scroll = AbsListView.class.getDeclaredField("mOnScrollListener");
        scroll.setAccessible(true);
        // Brings the last row on screen, and the pause lets the layout catch up before the idle
        // state is sent.
        rows.setSelection(shown - 1);
        AppRunner.waitFor(() -> false, 1);
        ((AbsListView.OnScrollListener) scroll.get(rows)).onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The request count rising shows the next page was asked for.
        assertTrue("the next page is asked for", AppRunner.waitFor(() -> times("/app/list_subscribe/") > asked, 20));
        // A fixed pause, so the second page is appended before the reload is triggered.
        AppRunner.waitFor(() -> false, 1);
        // a subscription changed on an author's page reloads the feed
        int paged = times("/app/list_subscribe/");
        // Asks TTApp to refresh the subscription feed, named by its class, as a change on an
        // author's page does.
        TTApp.getApp().refresh_my_sub(com.velvoto.titan.activity.subscribe.MySubscribeActivity.class);
        // Counted against the value read after the paging.
        assertTrue("the feed reloads", AppRunner.waitFor(() -> times("/app/list_subscribe/") > paged, 20));
        AppRunner.waitFor(() -> false, 1);
        // The count equals the first page's, so the reload neither kept the second page nor listed
        // an item twice.
        assertEquals("the first page, each item once", shown, rows.getAdapter().getCount());
    }

    /**
     * Rereads the whole backend log file on each call.
     */
    private static String log() {
        try {
            return new String(java.nio.file.Files.readAllBytes(backend.log.toPath()), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            // An unreadable log counts as empty: times() then returns 0 and the regex checks fail,
            // so waits keep polling.
            return "";
        }
    }

    /** How many requests for the path the stand-in's log shows. */
    private static int times(String path) {
        // Counts the pieces between occurrences of a space followed by the path. The limit of -1
        // keeps trailing empty pieces, so the count is pieces minus 1: a log holding the path
        // twice splits into 3 pieces and gives 2. Pattern.quote keeps dots in paths literal. A
        // path that begins a longer one is counted for both.
        return log().split(java.util.regex.Pattern.quote(" " + path), -1).length - 1;
    }

    /** The list row (a ListView's child) holding the view. */
    private static View rowOf(View inRow) {
        // Stops at the list's direct child. The view must sit inside an AbsListView.
        View v = inRow;
        while (!(v.getParent() instanceof AbsListView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    // ---- star rating ----

    @Test
    public void starsRateAnArticleInHalfStepsAndTheRatingIsListed() throws Exception {
        // Signed in, since the rating is published under this user.
        backend.signIn("13910002001");
        Intent intent = new Intent(app(), com.velvoto.titan.activity.NewsDetailActivity.class);
        intent.putExtra("detailurl", backend.url("static/news/1001.json"));
        Activity detail = start(com.velvoto.titan.activity.NewsDetailActivity.class, intent);
        View tags = detail.findViewById(R.id.layout_hot_word);
        // A shown keyword tag means the article is loaded.
        assertTrue("the article loaded", AppRunner.waitFor(() -> AppRunner.findText(tags, "Harbour") != null, 25));
        // a touch clicks only an enabled view
        org.robolectric.shadows.ShadowView.clickOn(detail.findViewById(R.id.tv_mark));
        // The rating screen is built from the intent the click recorded.
        MarkActivity a = (MarkActivity) startNext(MarkActivity.class);
        TextView score = a.findViewById(R.id.tv_score);
        // Star 3 gives 6 points, 2 per star.
        a.findViewById(R.id.iv_stars_3).performClick();
        assertEquals("6分", score.getText().toString());
        // A second tap on the same star takes off half a star, 1 point, giving 5.
        a.findViewById(R.id.iv_stars_3).performClick();
        assertEquals("5分", score.getText().toString());
        assertEquals("不错", ((TextView) a.findViewById(R.id.tv_live)).getText().toString());
        // Three taps on the first star still leave it at 2 points.
        a.findViewById(R.id.iv_stars_1).performClick();
        a.findViewById(R.id.iv_stars_1).performClick();
        a.findViewById(R.id.iv_stars_1).performClick();
        assertEquals("the first star never empties", "2分", score.getText().toString());
        // Star 4 sets the 8 points that the listed row is checked for below.
        a.findViewById(R.id.iv_stars_4).performClick();
        ((TextView) a.findViewById(R.id.et_evaluate)).setText("A fair result for the hosts");
        // A fixed pause of 1, with the reason given beside it.
        AppRunner.waitFor(() -> false, 1); // the article's id comes by event
        // Publishing closes the rating screen, which the wait below checks through isFinishing.
        a.findViewById(R.id.tv_publish).performClick();
        assertTrue("published, back to the article", AppRunner.waitFor(a::isFinishing, 20));
        // clickOn, so the area must be shown and enabled for the click to count.
        org.robolectric.shadows.ShadowView.clickOn(detail.findViewById(R.id.layout_mark));
        // The list of ratings opens from the article's rating area.
        Activity all = startNext(com.velvoto.titan.activity.MarkListActivity.class);
        // rowOf climbs to the list's direct child holding the published text.
        View row = rowOf(waitText(all, "A fair result for the hosts"));
        // The row names the rating's author.
        assertEquals("user2001", ((TextView) row.findViewById(R.id.tv_author_name)).getText().toString());
        // 8 points: four full stars, the fifth empty
        assertEquals(R.mipmap.mark_collected, shadowOf(((android.widget.ImageView) row.findViewById(R.id.iv_stars_4)).getDrawable()).getCreatedFromResId());
        // getCreatedFromResId gives the resource a drawable was made from, which tells an empty
        // star from a full one.
        assertEquals(R.mipmap.mark_collect, shadowOf(((android.widget.ImageView) row.findViewById(R.id.iv_stars_5)).getDrawable()).getCreatedFromResId());
    }

    // ---- the video feed ----

    @Test
    public void videoFeedRowOpensTheVideo() throws Exception {
        // "video" without a jump id: IntentUtils opens the video feed in FragmentGroupActivity
        Intent intent = new Intent(app(), com.velvoto.titan.activity.FragmentGroupActivity.class);
        // The extra names the fragment that FragmentGroupActivity hosts.
        intent.putExtra("fragment", "VideoListLayoutFragment");
        intent.putExtra("title", "视频");
        // Counted before the screen starts, so the difference below covers this feed's requests
        // only.
        int pages = times("/app/solr_url.json/video");
        Activity feed = start(com.velvoto.titan.activity.FragmentGroupActivity.class, intent);
        // The row's title shows the first page has arrived.
        View row = waitText(feed, "Highlights: the derby in three minutes");
        // a short page: the feed asks after its last item at once, and says it ends when that answer comes
        waitText(feed, "已显示全部");
        // A fixed pause of 3, so a third request would have time to appear in the log.
        AppRunner.waitFor(() -> false, 3);
        // Exactly 2 requests: the first page, then one for after its last item. No more follow
        // once the end is reached.
        assertEquals("the feed asks for its page, then after its last item, and stops", 2, times("/app/solr_url.json/video") - pages);
        // Climbs until the view holds layout_msg, whose click opens the video.
        while (row.findViewById(R.id.layout_msg) == null) {
            row = (View) row.getParent();
        }
        // Only the started intent is checked. The video screen is not built.
        row.findViewById(R.id.layout_msg).performClick();
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertNotNull("a screen was started", next);
        assertEquals(com.velvoto.titan.activity.VideoDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    // ---- audio news ----

    @Test
    @org.robolectric.annotation.ConscryptMode(org.robolectric.annotation.ConscryptMode.Mode.OFF)
    public void musicButtonPlaysTheFirstCategorysAudioNews() throws Exception {
        // try-with-resources closes the host even when the test fails, restoring the proxy
        // selector and the system properties and stopping its process.
        try (AudioHost ignored = AudioHost.start()) {
            // the intent MainActivity's music button sends when nothing is playing yet
            Intent intent = new Intent(app(), com.velvoto.titan.activity.MusicPlayerActivity.class);
            // The first category's type, which the player is told to play at once.
            intent.putExtra("auto_play_category", com.velvoto.titan.service.MusicPlayerService.allCategories().get(0).getType());
            Activity player = start(com.velvoto.titan.activity.MusicPlayerActivity.class, intent);
            TextView title = player.findViewById(R.id.tv_title);
            assertTrue("the first audio item plays", AppRunner.waitFor(
                    () -> "Harbour City win the derby 2-1".equals(title.getText().toString()), 25));
            // The player shows the item's author beside its title.
            assertEquals("Lin Bo", ((TextView) player.findViewById(R.id.tv_author)).getText().toString());
            // the list button opens the category's audio list
            player.findViewById(R.id.iv_more_btn).performClick();
            // Only the list's intent is checked here. It is built directly below, not through
            // startNext.
            Intent next = shadowOf(app()).getNextStartedActivity();
            assertEquals(com.velvoto.titan.activity.MusicListActivity.class.getName(), next.getComponent().getClassName());
            // on the same audio service as the player
            Activity list = Robolectric.buildActivity(com.velvoto.titan.activity.MusicListActivity.class, next).setup().get();
            // the playing item's title (white) reads on what lies behind it
            View behind = waitText(list, "Harbour City win the derby 2-1");
            // Climbs to the nearest ancestor that has a background, the one the text is drawn
            // over, which is then cast to ColorDrawable.
            while (behind.getBackground() == null) {
                behind = (View) behind.getParent();
            }
            // The background colour and the text colour must differ.
            assertTrue("the playing item reads", ((android.graphics.drawable.ColorDrawable) behind.getBackground()).getColor()
                    != waitText(list, "Harbour City win the derby 2-1").getCurrentTextColor());
            // The second tab of the category bar.
            View tab = ((android.view.ViewGroup) list.findViewById(R.id.layout_category_container)).getChildAt(1);
            // A top of 0 with a left above 0 puts the second tab beside the first, not below it.
            assertTrue("the category tabs stand in a row", tab.getTop() == 0 && tab.getLeft() > 0);
            // another category's tab lists that category's items
            ((View) waitText(list, "NBA").getParent()).performClick();
            // The second category's item shows after its tab is tapped.
            waitText(list, "Late three sinks the champions");
        }
    }

    /**
     * ConscryptMode OFF has Robolectric leave TLS to the JVM's own provider for this test, which
     * reaches AudioHost over HTTPS.
     */
    @Test
    @org.robolectric.annotation.ConscryptMode(org.robolectric.annotation.ConscryptMode.Mode.OFF)
    public void anArticleOpenedByItsIdOffersItsAudio() throws Exception {
        // The host must run, since the article's audio comes from there.
        try (AudioHost ignored = AudioHost.start()) {
            // as a search result opens it: by its id
            Intent intent = new Intent(app(), com.velvoto.titan.activity.NewsDetailActivity.class);
            // The id is put as an int extra.
            intent.putExtra("jump_id", 1001);
            Activity detail = start(com.velvoto.titan.activity.NewsDetailActivity.class, intent);
            // The top-right button is the listen button checked below.
            View listen = detail.findViewById(R.id.iv_top_right);
            // The button shows only once the audio lookup answered, so a wait is needed before
            // tapping.
            assertTrue("the listen button shows", AppRunner.waitFor(listen::isShown, 25));
            listen.performClick();
            // The tap starts the player screen. Only its class is checked.
            assertEquals(com.velvoto.titan.activity.MusicPlayerActivity.class.getName(),
                    shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void previousBeforeAnyAudioHasLoadedKeepsThePlayerOpen() throws Exception {
        // the audio host out of reach: the first category's list never comes
        Intent intent = new Intent(app(), com.velvoto.titan.activity.MusicPlayerActivity.class);
        // The same first-category intent as the music button test, but with no AudioHost started.
        intent.putExtra("auto_play_category", com.velvoto.titan.service.MusicPlayerService.allCategories().get(0).getType());
        Activity player = start(com.velvoto.titan.activity.MusicPlayerActivity.class, intent);
        // Tapped while nothing has loaded.
        player.findViewById(R.id.iv_prev_btn).performClick();
        // The player stays open with an empty title.
        assertEquals("nothing plays", "", ((TextView) player.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    @org.robolectric.annotation.ConscryptMode(org.robolectric.annotation.ConscryptMode.Mode.OFF)
    public void theNextAudioLoadsWhileThePlayerStaysFree() throws Exception {
        // The host is started for both audio items this test plays.
        try (AudioHost ignored = AudioHost.start()) {
            // the audio streams open as on a device, the next one slowly
            java.util.concurrent.CountDownLatch streamOpens = new java.util.concurrent.CountDownLatch(1);
            // Off for the first item, so it opens at once. Switched on only before the tap on
            // next.
            java.util.concurrent.atomic.AtomicBoolean slow = new java.util.concurrent.atomic.AtomicBoolean();
            // Set only when a slow opening has got past the latch.
            java.util.concurrent.atomic.AtomicBoolean opened = new java.util.concurrent.atomic.AtomicBoolean();
            // Robolectric asks this provider for each data source the player opens. While slow is
            // set, it blocks on the latch for up to 10 seconds.
            org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> {
                if (slow.get()) {
                    try {
                        streamOpens.await(10, java.util.concurrent.TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        throw new IllegalStateException(e);
                    }
                    opened.set(true);
                }
                // 600000 ms of duration with no preparation delay, so the player counts the item
                // as ready at once.
                return new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(600000, 0);
            });
            Intent intent = new Intent(app(), com.velvoto.titan.activity.MusicPlayerActivity.class);
            intent.putExtra("auto_play_category", com.velvoto.titan.service.MusicPlayerService.allCategories().get(0).getType());
            Activity player = start(com.velvoto.titan.activity.MusicPlayerActivity.class, intent);
            TextView title = player.findViewById(R.id.tv_title);
            // The first item plays without waiting, since slow is still off.
            assertTrue("the first audio item plays", AppRunner.waitFor(
                    () -> "Harbour City win the derby 2-1".equals(title.getText().toString()), 25));
            // From here on, the next source opened waits on the latch.
            slow.set(true);
            // If the tap opened the stream on its own thread, it would block on the latch for up
            // to 10 seconds and return with opened set.
            player.findViewById(R.id.iv_next_btn).performClick();
            // Read right after the tap, so false shows the opening did not happen inside the tap's
            // call.
            assertFalse("the tap came back before the stream opened", opened.get());
            // Lets the blocked opening finish, after which the second item is expected to play.
            streamOpens.countDown();
            assertTrue("the next audio item plays", AppRunner.waitFor(
                    () -> "Late three sinks the champions".equals(title.getText().toString()), 25));
        }
    }

    /**
     * The audio service's own host (https://api.sports-audio.example, named in MusicPlayerService): a
     * second stand-in process serving HTTPS, reached through a CONNECT proxy that the JVM's proxy
     * selector names for that host only; its certificate is trusted through the stand-in's trust store.
     */
    private static final class AudioHost implements AutoCloseable {
        /**
         * The only host the proxy selector sends through the local proxy, and the only target a
         * tunnel accepts.
         */
        static final String HOST = "api.sports-audio.example";
        /**
         * The second backend process, ended in close().
         */
        private Process process;
        /**
         * The local CONNECT proxy. Closing it ends its accept loop.
         */
        private java.net.ServerSocket proxy;
        /**
         * The JVM's proxy selector before start(), put back in close().
         */
        private java.net.ProxySelector before;
        /**
         * The value each changed system property had before it was set, or null where there was
         * none, so close() can restore or clear it.
         */
        private final java.util.Map<String, String> props = new java.util.HashMap<>();

        static AudioHost start() throws Exception {
            AudioHost h = new AudioHost();
            // The backend classes' location, from backend.classpath, with a default when that
            // property is unset.
            String cp = System.getProperty("backend.classpath", "target/backend-classes");
            // The new process's log, beside the main backend's log.
            File log = new File(backend.log.getParentFile(), "backend-audio.log");
            // Runs the backend server class in the JVM this test runs on, with ports given as 0.
            // The HTTPS port it actually opens is read from its log below.
            ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                    "-Dbackend.https.port=0", "-Dbackend.xmpp.port=0", "-cp", cp, "stub.backend.BackendServer", "0");
            // Standard error goes to the log, which is where the listening line is searched for.
            pb.redirectError(log);
            h.process = pb.start();
            // Blocks until the process writes its first line on standard output, or closes it.
            new java.io.BufferedReader(new java.io.InputStreamReader(h.process.getInputStream())).readLine();
            java.util.regex.Pattern listening = java.util.regex.Pattern.compile("https listening (\\d+)");
            // A one-slot array, so the lambda can hand the port back out.
            int[] port = {0};
            AppRunner.waitFor(() -> {
                try {
                    // Reread on every poll. The first "https listening" line gives the port.
                    java.util.regex.Matcher m = listening.matcher(new String(java.nio.file.Files.readAllBytes(log.toPath())));
                    if (m.find()) {
                        port[0] = Integer.parseInt(m.group(1));
                    }
                } catch (java.io.IOException ignored) {
                }
                return port[0] > 0;
            }, 20);
            // Fails when no port line appeared within the wait of 20.
            assertTrue("the audio host's stand-in serves HTTPS", port[0] > 0);
            // Port 0 makes the system pick a free port. The socket is bound to the loopback
            // address with a backlog of 50.
            h.proxy = new java.net.ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress());
            Thread accept = new Thread(() -> {
                // Each accepted client gets its own tunnel thread. Once close() shuts the socket,
                // accept throws and the loop returns.
                while (!h.proxy.isClosed()) {
                    try {
                        java.net.Socket client = h.proxy.accept();
                        new Thread(() -> tunnel(client, port[0])).start();
                    } catch (java.io.IOException e) {
                        return;
                    }
                }
            });
            // A daemon thread, so it never keeps the JVM alive.
            accept.setDaemon(true);
            accept.start();
            h.before = java.net.ProxySelector.getDefault();
            int proxyPort = h.proxy.getLocalPort();
            // Only HOST goes through the local proxy. Every other address gets NO_PROXY, so
            // requests to the main backend go out directly.
            java.net.ProxySelector.setDefault(new java.net.ProxySelector() {
                @Override
                public java.util.List<java.net.Proxy> select(java.net.URI uri) {
                    return java.util.Collections.singletonList(HOST.equals(uri.getHost())
                            ? new java.net.Proxy(java.net.Proxy.Type.HTTP, new java.net.InetSocketAddress("127.0.0.1", proxyPort))
                            : java.net.Proxy.NO_PROXY);
                }

                // Left empty: no fallback is tried when a connection fails.
                @Override
                public void connectFailed(java.net.URI uri, java.net.SocketAddress sa, java.io.IOException ioe) {
                }
            });
            // The trust store file under the first classpath entry, split on ':'. The JVM's
            // default trust manager reads these properties.
            h.set("javax.net.ssl.trustStore", new File(cp.split(":")[0], "data/trust.p12").getAbsolutePath());
            // Recorded and set like the others, so close() restores it.
            h.set("javax.net.ssl.trustStorePassword", "changeit");
            h.set("javax.net.ssl.trustStoreType", "PKCS12");
            return h;
        }

        private void set(String key, String value) {
            // The old value is recorded before it is overwritten.
            props.put(key, System.getProperty(key));
            System.setProperty(key, value);
        }

        /** Answers one CONNECT to the audio host and pipes the bytes both ways to the HTTPS stand-in. */
        private static void tunnel(java.net.Socket client, int httpsPort) {
            // try-with-resources closes the client socket on every path, refusals included.
            try (java.net.Socket c = client) {
                java.io.InputStream in = c.getInputStream();
                StringBuilder head = new StringBuilder();
                // Reads one byte at a time up to the blank line that ends the request head, so no
                // TLS byte after it is consumed, and the rest of the stream is piped on unread.
                while (!head.toString().endsWith("\r\n\r\n")) {
                    int b = in.read();
                    // The client closed before finishing its head, so nothing is answered.
                    if (b < 0) {
                        return;
                    }
                    head.append((char) b);
                }
                // Anything but a CONNECT to HOST on port 443 is refused with 403, and the socket
                // is closed.
                if (!head.toString().startsWith("CONNECT " + HOST + ":443 ")) {
                    c.getOutputStream().write("HTTP/1.1 403 Forbidden\r\n\r\n".getBytes());
                    return;
                }
                // A new connection to the HTTPS backend for each tunnel.
                try (java.net.Socket server = new java.net.Socket("127.0.0.1", httpsPort)) {
                    // The 200 reply is sent only once the backend connection is open, so the
                    // client's TLS handshake can start at once.
                    c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes());
                    // Copies client to server on its own thread. Shutting down the server's output
                    // passes the client's end of stream on.
                    Thread up = new Thread(() -> {
                        try {
                            in.transferTo(server.getOutputStream());
                            server.shutdownOutput();
                        } catch (java.io.IOException ignored) {
                        }
                    });
                    up.start();
                    // Copies server to client on this thread until the backend closes its side.
                    server.getInputStream().transferTo(c.getOutputStream());
                    // Waits at most 5 seconds for the other direction before both sockets close.
                    up.join(5000);
                }
            } catch (Exception ignored) {
            }
        }

        @Override
        public void close() throws Exception {
            // The selector is restored first, so nothing new goes to the proxy while it closes.
            java.net.ProxySelector.setDefault(before);
            for (java.util.Map.Entry<String, String> e : props.entrySet()) {
                // A key that had no value before is removed again, not set to an empty value.
                if (e.getValue() == null) {
                    System.clearProperty(e.getKey());
                } else {
                    System.setProperty(e.getKey(), e.getValue());
                }
            }
            // Ends the accept loop.
            proxy.close();
            // Ends the second backend process.
            process.destroy();
        }
    }

    // ---- a flash row's video ----

    @Test
    public void aTapOnAFlashRowsVideoOpensTheItemOnce() throws Exception {
        // The same feed as in the earlier flash test.
        LiveTextActivity feed = start(LiveTextActivity.class, new Intent(app(), LiveTextActivity.class));
        // rowOf climbs to the list's direct child holding the video item's text.
        View videoRow = rowOf(waitText(feed, "The keeper's save in stoppage time, on video."));
        // The player's textureViewContainer, the area a touch on the video lands on.
        View video = ((com.velvoto.titan.view.TTJCVideoPlayerStandardList) videoRow.findViewById(R.id.video_player)).textureViewContainer;
        // Clears the queued intents, so only screens the touch starts are seen below.
        shadowOf(app()).clearNextStartedActivities();
        // a tap on the video itself (as it plays in the row, its poster hidden): the finger goes down, then up
        long t = android.os.SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart with the same down time, make one tap.
        video.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        video.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        // The oldest intent queued after the clear is the one the tap started.
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertNotNull("the tap opened the item", next);
        assertEquals(NewsFlashActivity.class.getName(), next.getComponent().getClassName());
        // A second intent would mean the one tap started a second screen.
        assertNull("one tap opens one screen", shadowOf(app()).getNextStartedActivity());
    }
}

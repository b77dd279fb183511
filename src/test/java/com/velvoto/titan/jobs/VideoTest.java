/*
 * Robolectric tests drive the app's video detail, recorded-video detail and text-live image pager
 * screens against a Backend started once for the class, and check both the views shown and the
 * requests the backend served. Each test signs a user in or out, seeds data through backend.post,
 * opens screens with start or startNext, then polls with AppRunner.waitFor and waitText because
 * answers arrive asynchronously. The tests share the static backend, the app's saved login and
 * init entity, and the shadow application's queue of started intents, which getNextStartedActivity
 * drains one intent per call.
 */
package com.velvoto.titan.jobs;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velvoto.titan.AppRunner;
import com.velvoto.titan.Backend;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.AdActivity;
import com.velvoto.titan.activity.LiveTextActivity;
import com.velvoto.titan.activity.LiveTextImagePagerActivity;
import com.velvoto.titan.activity.MyCommentRecordActivity;
import com.velvoto.titan.activity.RecordVideoDetailActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A video with its comments and a recorded "on the spot" video, opened from the user's
 * comment rows, and the text-live stream's image pager, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
public class VideoTest {
    /**
     * One server for every test and helper, so comments, likes and favourites posted by one test
     * stay on the server for later tests in the class.
     */
    static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started before any test because start points AdActivity.initUrl at this server's
        // address.
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    // ---- a video with its comments ----

    @Test
    public void aVideoFromMyCommentsShowsItsTitleRelatedVideosAndCommentsAndTakesALike() throws Exception {
        // signIn returns the user id, which later queries to the backend need to check what it
        // stored for this user.
        String uid = backend.signIn("13923000023");
        // Seeds a top-level comment (cid "0") on item 1401 so the user's comment list has a row
        // that leads to this video.
        backend.post("app/sendcommenturl/", "userid", uid, "docid", "1401", "cid", "0", "content", "Best three minutes of the season");
        Activity comments = myComments();
        // The click only queues an intent on the shadow application; startNext takes it from the
        // queue and builds the activity.
        waitText(comments, "Highlights: the derby in three minutes").performClick();
        Activity video = startNext(VideoDetailActivity.class);
        // Waiting for the detail request by item id confirms the screen loaded by id before its
        // text is polled.
        waitServed("/app/news_one/1401");
        // The header is the title's parent, and the like views are looked up inside it.
        View header = (View) waitText(video, "Derby highlights").getParent();
        assertEquals("the player has the video", backend.url("files/video1401.mp4"),
                ((fm.jiecao.jcvideoplayer_lib.JCVideoPlayer) video.findViewById(R.id.video_player)).url);
        waitText(video, "Goal of the month");
        androidx.recyclerview.widget.RecyclerView list = video.findViewById(R.id.recycler_comment_desc);
        // The RecyclerView binds only rows near the visible range, so scrolling to the last
        // position makes the seeded comment a view waitText can find. Scrolling back to 0 returns
        // the header before its views are used.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitText(video, "Best three minutes of the season");
        list.scrollToPosition(0);
        assertTrue(AppRunner.waitFor(header::isShown, 10));
        TextView likes = header.findViewById(R.id.tv_news_like_num);
        // the count shows 0 before it comes; its heart shows once the video's like state has come, and a user taps then
        android.widget.ImageView heart = header.findViewById(R.id.iv_news_like);
        // Both conditions are needed: a "0" count alone would also match the text shown before the
        // state arrives.
        assertTrue("the like count came", AppRunner.waitFor(() -> heart.getDrawable() != null
                && "0".equals(likes.getText().toString()), 20));
        // The click goes to the enclosing layout_news_like, not to the heart image itself.
        header.findViewById(R.id.layout_news_like).performClick();
        assertTrue("the like is counted", AppRunner.waitFor(() -> "1".equals(likes.getText().toString()), 20));
        // Asks the backend directly so the like is shown to be stored on the server, not only
        // counted on screen.
        assertTrue("the stand-in keeps it", backend.post("app/like_state/", "newsId", "1401", "userId", uid).contains("\"is_like\":1"));
    }

    @Test
    public void aGuestIsSentToLoginToLikeAndKeepsFavouritesOnTheDeviceASignedInUserOnTheServer() throws Exception {
        // Clears the saved login so the screen treats the reader as a guest.
        com.velvoto.titan.utils.SPUtils.getInstance().exitLogin();
        // The same feed intent is reused to open a fresh detail screen four times in this test.
        Intent fromFeed = videoFromTheFeed();
        View header = videoHeader(start(VideoDetailActivity.class, fromFeed));
        header.findViewById(R.id.layout_news_like).performClick();
        // getNextStartedActivity removes the intent it returns, so this is the intent started by
        // the like tap.
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals("a guest's like asks for a login", com.velvoto.titan.activity.RegisterOrLoginActivity.class.getName(),
                next.getComponent().getClassName());
        header.findViewById(R.id.layout_collect_click).performClick();
        // For a guest the label changes on the tap itself, without waiting for a request.
        assertEquals("已收藏", ((TextView) header.findViewById(R.id.tv_collect)).getText().toString());
        // A new activity shows the favourite too, so it was saved on the device rather than held
        // in the first screen.
        View reopened = videoHeader(start(VideoDetailActivity.class, fromFeed));
        assertTrue("the guest's favourite is kept on the device", AppRunner.waitFor(() -> "已收藏".equals(collectText(reopened)), 20));

        // From here the same intent opens the screen for a signed-in user.
        String uid = backend.signIn("13923000123");
        View signedIn = videoHeader(start(VideoDetailActivity.class, fromFeed));
        waitServed("/app/favorites_status/");
        // the request is not yet the answer: the star shows once the answer has come, and a user taps then
        android.widget.ImageView star = signedIn.findViewById(R.id.iv_collect);
        assertTrue("the favourite state came", AppRunner.waitFor(() -> star.getDrawable() != null, 20));
        // The device still holds the guest's favourite, yet the signed-in screen shows the plain
        // label, so the server's answer decides the state.
        assertEquals("收藏", collectText(signedIn));
        signedIn.findViewById(R.id.layout_collect_click).performClick();
        assertTrue(AppRunner.waitFor(() -> "已收藏".equals(collectText(signedIn)), 20));
        // A code of 1 from the backend is taken as the stored favourite for this user and item.
        assertTrue("the stand-in keeps it", backend.post("app/favorites_status/", "userid", uid, "newsid", "1401").contains("\"code\":1"));
        // Reopening after the tap shows that the state is read back from the server.
        View again = videoHeader(start(VideoDetailActivity.class, fromFeed));
        assertTrue("and the video opens favourited", AppRunner.waitFor(() -> "已收藏".equals(collectText(again)), 20));
    }

    @Test
    public void onMobileDataAVideoAllowedThereKeepsPlayingWhenTheNetworkStateComes() throws Exception {
        Intent fromFeed = videoFromTheFeed();
        // Makes the active network a connected mobile one, so the screen's mobile-data handling
        // applies.
        shadowOf((android.net.ConnectivityManager) app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        android.net.ConnectivityManager.TYPE_MOBILE, 0, true, android.net.NetworkInfo.State.CONNECTED));
        Activity video = start(VideoDetailActivity.class, fromFeed);
        videoHeader(video);
        fm.jiecao.jcvideoplayer_lib.JCVideoPlayer player = video.findViewById(R.id.video_player);
        // PREPARING is the state the player enters once playback has begun.
        assertEquals("the feed's video plays on mobile data", fm.jiecao.jcvideoplayer_lib.JCVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
        // a device hands the receiver registered in onResume the network's sticky state after onResume
        app().sendStickyBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper delivers the sticky broadcast to the screen's receiver before the
        // state is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("and keeps playing", fm.jiecao.jcvideoplayer_lib.JCVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
    }

    @Test
    public void onMobileDataWithMobilePlaybackOffAStoppedVideoStaysStoppedWhenTheScreenComesBack() throws Exception {
        Intent fromFeed = videoFromTheFeed();
        shadowOf((android.net.ConnectivityManager) app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        android.net.ConnectivityManager.TYPE_MOBILE, 0, true, android.net.NetworkInfo.State.CONNECTED));
        // setPlayStatus is static, so it is reset in finally; otherwise later tests would start
        // with mobile playback off.
        VideoDetailActivity.setPlayStatus(false);
        try {
            // The screen is built here without start, so the binder is registered by hand. The
            // init config was already loaded by videoFromTheFeed.
            bindMusicService();
            // The controller is kept so the test can pause and resume the same activity, which
            // start does not allow.
            org.robolectric.android.controller.ActivityController<VideoDetailActivity> c =
                    Robolectric.buildActivity(VideoDetailActivity.class, fromFeed).setup();
            videoHeader(c.get());
            fm.jiecao.jcvideoplayer_lib.JCVideoPlayer player = c.get().findViewById(R.id.video_player);
            // With mobile playback off, the screen shows a dialog before it plays.
            android.app.AlertDialog ask = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            assertTrue("the reader is asked first", ask != null && ask.isShowing());
            ask.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
            // Runs the work the dialog button posted before the screen's lifecycle is driven.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // a dialog screen covers the video screen, then goes
            c.pause().resume();
            // Any state at or below CURRENT_STATE_NORMAL passes, so the check does not depend on
            // one exact value.
            assertTrue("the stopped video stays stopped", player.currentState <= fm.jiecao.jcvideoplayer_lib.JCVideoPlayer.CURRENT_STATE_NORMAL);
        } finally {
            VideoDetailActivity.setPlayStatus(true);
        }
    }

    @Test
    public void aGuestWhoLeavesTheLoginGetsNoCommentBoxBackFromTheAuthorsPage() throws Exception {
        com.velvoto.titan.utils.SPUtils.getInstance().exitLogin();
        VideoDetailActivity video = start(VideoDetailActivity.class, videoFromTheFeed());
        videoHeader(video);
        // A guest's tap on the comment button starts the login screen instead of opening the
        // comment box.
        video.findViewById(R.id.layout_comment_click).performClick();
        Activity login = startNext(com.velvoto.titan.activity.RegisterOrLoginActivity.class);
        // A condition that is never true makes waitFor wait out its whole timeout, which lets
        // queued work run. Its result is ignored.
        AppRunner.waitFor(() -> false, 1);
        // Leaves the login screen without signing in.
        login.onBackPressed();
        AppRunner.waitFor(() -> false, 1);
        // The author's intent is played through a full lifecycle, create to destroy, so that
        // anything the video screen does on return has run before the check.
        video.findViewById(R.id.rl_sub).performClick();
        Intent author = shadowOf(app()).getNextStartedActivity();
        Robolectric.buildActivity(com.velvoto.titan.activity.subscribe.SubListActivity.class, author).setup().pause().stop().destroy();
        AppRunner.waitFor(() -> false, 1);
        // The comment box is a fragment tagged "comment"; a null lookup means it was never shown.
        assertNull("no comment box for a guest", video.getSupportFragmentManager().findFragmentByTag("comment"));
    }

    @Test
    public void theCommentBoxALoginOpenedDoesNotOpenAgainBackFromTheAuthorsPage() throws Exception {
        com.velvoto.titan.utils.SPUtils.getInstance().exitLogin();
        VideoDetailActivity video = start(VideoDetailActivity.class, videoFromTheFeed());
        videoHeader(video);
        video.findViewById(R.id.layout_comment_click).performClick();
        startNext(com.velvoto.titan.activity.RegisterOrLoginActivity.class);
        AppRunner.waitFor(() -> false, 1);
        // Signs in while the login screen is still open, as a completed login would.
        backend.signIn("13923000031");
        // as the registration and SMS screens tell the login screen, which then reports back
        com.velvoto.titan.base.event.EventPost.post(com.velvoto.titan.base.event.EventType.LOGIN_FOR_PHONE_NUM,
                com.velvoto.titan.activity.RegisterOrLoginActivity.class);
        androidx.fragment.app.FragmentManager fm = video.getSupportFragmentManager();
        assertTrue("the comment box opens", AppRunner.waitFor(() -> fm.findFragmentByTag("comment") != null, 10));
        ((androidx.fragment.app.DialogFragment) fm.findFragmentByTag("comment")).dismiss();
        AppRunner.waitFor(() -> false, 1);
        video.findViewById(R.id.rl_sub).performClick();
        Intent author = shadowOf(app()).getNextStartedActivity();
        Robolectric.buildActivity(com.velvoto.titan.activity.subscribe.SubListActivity.class, author).setup().pause().stop().destroy();
        AppRunner.waitFor(() -> false, 1);
        assertNull("no comment box unasked", fm.findFragmentByTag("comment"));
    }

    // ---- a recorded video ----

    @Test
    public void aRecordedVideoFromMyCommentsShowsItsTitleAndVideoItsCommentsAndTakesACommentLike() throws Exception {
        String uid = backend.signIn("13926000026");
        // Seeds a comment on item 1651 so the user's comment list links to the recorded video.
        backend.post("app/sendcommenturl/", "userid", uid, "docid", "1651", "cid", "0", "content", "What a noise before kick-off");
        Activity comments = myComments();
        waitText(comments, "Fans sing outside the ground before kick-off").performClick();
        // off Wi-Fi the screen waits for a tap on the player
        shadowOf((android.net.ConnectivityManager) app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        android.net.ConnectivityManager.TYPE_MOBILE, 0, true, android.net.NetworkInfo.State.CONNECTED));
        Activity video = startNext(RecordVideoDetailActivity.class);
        // the video is loaded by its id: its title shows, and a tap plays its address
        waitServed("/app/news_one/1651");
        waitText(video, "Fans sing outside the ground before kick-off");
        fm.jiecao.jcvideoplayer_lib.JCVideoPlayer player = video.findViewById(R.id.video_player);
        // Clicking the start button is what triggers playback on mobile data, and it also fills
        // player.url.
        org.robolectric.shadows.ShadowView.clickOn(player.startButton);
        assertEquals(backend.url("files/video1601.mp4"), player.url);
        assertEquals("it plays", fm.jiecao.jcvideoplayer_lib.JCVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
        View comment = waitText(video, "What a noise before kick-off");
        // Waits for the comment list request for item 1651, so the row found above comes from the
        // loaded list.
        waitServed("/app/commenturl/1651/0/");
        // Like views live in the comment's list row, not next to the text view.
        View row = rowOf(comment);
        row.findViewById(R.id.layout_like_click).performClick();
        // First waits for the request, then for the stored state, since the backend may not record
        // the like at once.
        assertTrue("the like reaches the stand-in", AppRunner.waitFor(() -> backend.served("/app/comment_like/"), 20));
        assertTrue("and is kept", AppRunner.waitFor(() -> commentLiked(uid, "1651"), 20));
        // The row shows the new count only after the like request returns.
        assertEquals("the row counts it", "1", ((TextView) row.findViewById(R.id.tv_up_num)).getText().toString());
    }

    // ---- the text-live stream's images ----

    @Test
    public void textLiveImageOpensThePagerAtThatImage() throws Exception {
        LiveTextActivity feed = start(LiveTextActivity.class, new Intent(app(), LiveTextActivity.class));
        android.widget.ListView stream = feed.findViewById(R.id.list_view);
        // The result is ignored; waitText below fails if the stream never fills.
        AppRunner.waitFor(() -> stream.getAdapter() != null && stream.getAdapter().getCount() > 2, 20);
        // to the top of the stream (the newest item, the one with pictures)
        stream.setSelection(0);
        View row = rowOf(waitText(feed, "Midfielder joins on loan until the end of the season."));
        // img_two_layout is the row's second image, so the pager should open at index 1.
        row.findViewById(R.id.img_two_layout).performClick();
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertNotNull("a screen was started", next);
        assertEquals(1, next.getIntExtra("position", -1));
        LiveTextImagePagerActivity pager = start(LiveTextImagePagerActivity.class, next);
        // The indicator reads position plus one over the image count: index 1 of 3 images gives
        // "2/3".
        assertEquals("2/3", ((TextView) pager.findViewById(R.id.tv_pager_num)).getText().toString());
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.view_pager)).getCurrentItem());
        // Waiting for the second image's request shows the pager loads the image it opened at.
        waitServed("/img/l1501-2.png");
        ((ViewPager) pager.findViewById(R.id.view_pager)).setCurrentItem(2);
        assertEquals("3/3", ((TextView) pager.findViewById(R.id.tv_pager_num)).getText().toString());
    }

    // ---- helpers ----

    private static Application app() {
        // Robolectric's application for the current test, also used for system services and the
        // started-intent queue.
        return RuntimeEnvironment.getApplication();
    }

    /** The signed-in user's comments, as the Me tab's "my comments" opens them. */
    private static Activity myComments() {
        Intent intent = new Intent(app(), MyCommentRecordActivity.class);
        // The tag extra selects the "my comments" mode of the record screen.
        intent.putExtra("tag", MyCommentRecordActivity.FROM_MY_COMMENT);
        return start(MyCommentRecordActivity.class, intent);
    }

    /** The intent a tap on the video feed's first row sends (the feed is "video" without a jump id). */
    private static Intent videoFromTheFeed() throws InterruptedException {
        Intent intent = new Intent(app(), com.velvoto.titan.activity.FragmentGroupActivity.class);
        // The extras pick which fragment the group screen hosts, here the video list.
        intent.putExtra("fragment", "VideoListLayoutFragment");
        intent.putExtra("title", "视频");
        Activity feed = start(com.velvoto.titan.activity.FragmentGroupActivity.class, intent);
        View row = waitText(feed, "Highlights: the derby in three minutes");
        // findViewById searches descendants, so climbing stops at the first ancestor that contains
        // the row's layout_msg.
        while (row.findViewById(R.id.layout_msg) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.layout_msg).performClick();
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertNotNull("a screen was started", next);
        // The returned intent is the one the feed sends, so callers can open the detail screen as
        // the feed does.
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The video screen's header (title, likes, favourite) once the video's detail has come. */
    private static View videoHeader(Activity video) throws InterruptedException {
        // This relies on the detail title "Derby highlights", so it works only for item 1401.
        return (View) waitText(video, "Derby highlights").getParent();
    }

    private static String collectText(View header) {
        return ((TextView) header.findViewById(R.id.tv_collect)).getText().toString();
    }

    /** Starts the screen as the system does once its caller asked for it. */
    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // Set before every start so the init fetch goes to this test's backend.
        AdActivity.initUrl = backend.url("api_init.json");
        loadInit();
        bindMusicService();
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The init config, as the launcher has fetched it before any of these screens can be reached. */
    private static void loadInit() {
        // The fetch is skipped whenever the app already holds an init entity.
        if (TTApp.getApp().initEntity != null) {
            return;
        }
        // Both callbacks are empty; completion is detected by polling initEntity instead.
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl result) {
            }

            @Override
            public void failed() {
            }
        });
        try {
            assertTrue("the init came from the stand-in", AppRunner.waitFor(() -> TTApp.getApp().initEntity != null, 20));
        } catch (InterruptedException e) {
            // Rethrown unchecked so start and its callers need not declare InterruptedException.
            throw new IllegalStateException(e);
        }
    }

    private static void bindMusicService() {
        Class<com.velvoto.titan.service.MusicPlayerService> cls = com.velvoto.titan.service.MusicPlayerService.class;
        // The service is created outside any screen, and its binder is registered so a bindService
        // call for this component gets that binder.
        android.app.Service service = Robolectric.buildService(cls).create().get();
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), cls),
                service.onBind(new Intent(app(), cls)));
    }

    /** Starts the activity the last click asked for, with the caller's intent. */
    private static Activity startNext(Class<? extends Activity> expected) throws InterruptedException {
        // A one-element array lets the lambda store the intent it polls for, since the lambda
        // cannot assign a local variable.
        Intent[] next = new Intent[1];
        // The intent is removed from the queue as it is read, so only intents started after
        // earlier calls are seen here.
        AppRunner.waitFor(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null, 10);
        assertNotNull("a screen was started", next[0]);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return start(expected, next[0]);
    }

    private static TextView waitText(Activity a, String text) throws InterruptedException {
        View root = a.getWindow().getDecorView();
        AppRunner.waitFor(() -> AppRunner.findText(root, text) != null, 25);
        // The search is repeated because waitFor reports only a boolean; assertNotNull then fails
        // with the missing text in its message.
        TextView t = AppRunner.findText(root, text);
        assertNotNull("shown: " + text, t);
        return t;
    }

    private static void waitServed(String path) throws InterruptedException {
        // served(path) must become true within 25 units of waiting or the test fails with the path
        // named.
        assertTrue("the stand-in got " + path, AppRunner.waitFor(() -> backend.served(path), 25));
    }

    /** The list row holding the view. */
    private static View rowOf(View inRow) {
        View v = inRow;
        // The view must sit inside an AbsListView; the loop stops at the list's direct child.
        while (!(v.getParent() instanceof AbsListView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Whether the stand-in lists the user's comment on the item as liked by the user. */
    private static boolean commentLiked(String uid, String docId) {
        try {
            // Queries the comment list with the user id in the path and treats any entry with
            // is_like 1 as liked.
            return backend.post("app/commenturl/" + docId + "/1/" + uid).contains("\"is_like\":1");
        } catch (java.io.IOException e) {
            // A failed request counts as not liked, so a waitFor polling this keeps trying until
            // its timeout.
            return false;
        }
    }
}

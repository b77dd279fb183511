/*
 * Robolectric tests for the app's match tab, its live event rooms and the screens they open. One
 * Backend serves the whole class. A test signs in through the backend when it needs a user. It
 * then builds MainActivity with main() or matchTab(), taps views, reads the recorded start with
 * nextStarted() and builds that screen with open(). Assertions poll with AppRunner.waitFor until
 * the views or the backend's state match, and backend.served and backend.post read the server side
 * back. Every controller built by open() or main() is kept in started, and closeActivities tears
 * it down after each test so no screen runs into the next test.
 */
package com.velvoto.titan.jobs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.velvoto.titan.AppRunner;
import com.velvoto.titan.Backend;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.AdActivity;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.FragmentGroupActivity;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.MatchResultActivity;
import com.velvoto.titan.activity.NewsLiveActivity;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.utils.IntentUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Live event rooms, the match tab (schedule, important, followed, filter, results), match
 * detail, highlights and competition data, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchTest {
    /**
     * Static so that the class-level hooks and the static helpers (reminded, followed, backend.url
     * calls) can reach it. It is started once before the first test and stopped after the last.
     */
    static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void joinALiveEventRoom() throws Exception {
        // The friend's chat password is read from SPUtils right after the friend's sign-in and
        // before the second signIn runs. Keep these two calls in this order.
        String friend = backend.signIn("13920000272"), friendPass = com.velvoto.titan.utils.SPUtils.getInstance().getUUid();
        backend.signIn("13920000271");
        // main() points the init request at the backend, binds the music service and marks the
        // match guide as seen before MainActivity is built.
        Activity main = main().get();
        // Waits until TTApp holds the init entity. waitFor returns false once its limit passes,
        // and the assertion then fails with this message.
        assertTrue("the app's init loaded", AppRunner.waitFor(() -> com.velvoto.titan.app.TTApp.getApp().initEntity != null, 20));
        // a friend in the room's chat said two things a while ago
        java.util.List<String> heard = new java.util.concurrent.CopyOnWriteArrayList<>();
        org.jivesoftware.smack.tcp.XMPPTCPConnection chat = friend(friend, friendPass, heard);
        says(chat, "Kick-off soon");
        says(chat, "What a start");
        // The friend's listener also receives the friend's own room messages. Two entries
        // therefore mean both lines reached the room before the app opens it, so the app meets
        // them as history.
        assertTrue(AppRunner.waitFor(() -> heard.size() == 2, 10));
        com.velvoto.titan.bean.TTNews row = new com.velvoto.titan.bean.TTNews();
        row.type = "events";
        row.jump_id = 6001;
        // Routes an "events" row that has a jump id. Under Robolectric the start is only recorded,
        // so nextStarted reads it and open() builds the screen.
        IntentUtils.intent((BaseActivity) main, row);
        Intent intent = nextStarted();
        assertEquals(NewsLiveActivity.class.getName(), intent.getComponent().getClassName());
        Activity room = open(NewsLiveActivity.class, intent);
        assertTrue("the room's title and its tabs (live, chat, details)", AppRunner.waitFor(() -> shows(room, "Derby day live")
                && shows(room, "直播") && shows(room, "聊天") && shows(room, "详情"), 20));
        // Checked without waiting: the room's data must have been requested by the time its title
        // showed.
        assertTrue(backend.served("/app/cache_event_find/6001"));
        // The visit count request may come after the page shows, so it is polled.
        assertTrue("the visit is counted", AppRunner.waitFor(() -> backend.served("/app/events_count/6001"), 10));

        // its chat tab: the history in the order said, with the day and time; then a message each way
        ((android.view.View) AppRunner.findText(room.getWindow().getDecorView(), "聊天").getParent()).performClick();
        // The pattern ends in a space because chatRows puts one between a row's text and its date.
        // A history row then reads as "Kick-off soon MM-dd HH:mm|" with today's month and day.
        String today = new java.text.SimpleDateFormat("MM-dd ").format(new java.util.Date());
        // matches anchors the whole string, so there must be exactly two rows in this order. The
        // first has today's date and a two-digit hour and minute; the second may have any date
        // text but no bar.
        assertTrue("the history, oldest first, with its time", AppRunner.waitFor(() ->
                chatRows(room).matches("Kick-off soon " + today + "\\d\\d:\\d\\d\\|What a start [^|]*\\|"), 20));
        // A message sent before the app's MultiUserChat has joined would not reach the room, so
        // the test waits for isJoined first.
        assertTrue("the chat room joined", AppRunner.waitFor(() -> XmppConnection.getInstance().getMultiUserChat() != null
                && XmppConnection.getInstance().getMultiUserChat().isJoined(), 20));
        ((android.widget.EditText) room.findViewById(R.id.id_chat_msg)).setText("Hello all");
        room.findViewById(R.id.id_chat_send).performClick();
        // heard already holds the two history lines, so the test checks for this text rather than
        // for a count.
        assertTrue("sent: the friend hears it", AppRunner.waitFor(() -> heard.contains("Hello all"), 10));
        says(chat, "Welcome");
        // The leading bar and trailing space match a whole row's text. A "Welcome" inside some
        // other message does not count.
        assertTrue("received: the friend's answer shows", AppRunner.waitFor(() -> chatRows(room).contains("|Welcome "), 10));
        // The friend's connection is not tracked in started, so it is closed here before the test
        // ends.
        chat.disconnect();
        // collapsing the header gives the room's tabs the whole screen
        room.findViewById(R.id.iv_show_or_hide).performClick();
        // A content area whose top is 0 is how the collapsed header shows in the layout.
        assertTrue("the header collapsed", AppRunner.waitFor(() -> room.findViewById(R.id.ll_content).getTop() == 0, 5));
    }

    /** Another user's chat client in the room (XMPP with STARTTLS, as the app's connects); what the room sends it goes to heard. */
    private static org.jivesoftware.smack.tcp.XMPPTCPConnection friend(String uid, String password, java.util.List<String> heard) throws Exception {
        // SecurityMode.required makes connect fail unless the server offers STARTTLS. The service
        // name and host are both the loopback address, and the port is fixed at 5222.
        org.jivesoftware.smack.tcp.XMPPTCPConnection c = new org.jivesoftware.smack.tcp.XMPPTCPConnection(
                org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration.builder().setServiceName("127.0.0.1").setHost("127.0.0.1")
                        .setPort(5222).setSecurityMode(org.jivesoftware.smack.ConnectionConfiguration.SecurityMode.required).build());
        c.connect();
        // Logs in with the uid and the UUid that the test read right after the friend's sign-in.
        c.login(uid, password);
        MultiUserChat chat = room(c);
        // The listener is added before join, so nothing the room sends after joining is missed.
        // The body of every message it gets goes to heard.
        chat.addMessageListener(m -> heard.add(m.getBody()));
        // The friend joins with its uid as nickname.
        chat.join(uid);
        return c;
    }

    /** The friend says something, with the app's own extension (nick name, time). */
    private static void says(org.jivesoftware.smack.tcp.XMPPTCPConnection friend, String text) throws Exception {
        // A plain body plus the app's MyExtensionElement carrying a nickname, an empty avatar and
        // a time stamp.
        org.jivesoftware.smack.packet.Message m = new org.jivesoftware.smack.packet.Message();
        m.setBody(text);
        com.velvoto.titan.im.MyExtensionElement ext = new com.velvoto.titan.im.MyExtensionElement();
        ext.setNickName("Friend");
        ext.setAvater("");
        // The stamp is the current time, which is why joinALiveEventRoom expects today's date on
        // the history rows.
        ext.setStamp(System.currentTimeMillis());
        m.addExtension(ext);
        // Looks up the same "derby" room through the friend's connection. friend() has joined it
        // before this is called.
        room(friend).sendMessage(m);
    }

    private static MultiUserChat room(org.jivesoftware.smack.XMPPConnection c) {
        // The room name that both the friend's client and these helpers use.
        return org.jivesoftware.smackx.muc.MultiUserChatManager.getInstanceFor(c).getMultiUserChat("derby");
    }

    /** The chat list's rows as the adapter draws them: text and shown date; "|" after each row. */
    private static String chatRows(Activity room) {
        // The list is null before the chat tab is built, and its adapter may be null too. The loop
        // condition then yields an empty string.
        android.widget.ListView list = room.findViewById(R.id.listview);
        StringBuilder b = new StringBuilder();
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // getView with no recycled view builds each row anew, so every adapter row is read,
            // not only those laid out on screen.
            android.view.View r = list.getAdapter().getView(i, null, list);
            android.widget.TextView date = r.findViewById(R.id.chat_item_date);
            // The date is added only when visible. A hidden date leaves the row as its text, a
            // space and the bar, e.g. "What a start |".
            b.append(((android.widget.TextView) r.findViewById(R.id.chat_item_content_text)).getText()).append(' ')
                    .append(date.getVisibility() == android.view.View.VISIBLE ? date.getText() : "").append('|');
        }
        return b.toString();
    }

    /**
     * An "events" entry without a jump id opens FragmentGroupActivity's list. A row with jump id
     * 6001 opens the room, whose reminder bell is then turned on and off, with each change checked
     * against the backend.
     */
    @Test
    public void upcomingLiveEventsAndAReminder() throws Exception {
        String uid = backend.signIn("13920000302");
        Activity main = main().get();
        assertTrue("the app's init loaded", AppRunner.waitFor(() -> com.velvoto.titan.app.TTApp.getApp().initEntity != null, 20));
        com.velvoto.titan.bean.TTNews entry = new com.velvoto.titan.bean.TTNews();
        entry.type = "events";
        // No jump_id here, unlike the room rows.
        IntentUtils.intent((BaseActivity) main, entry);
        Intent intent = nextStarted();
        assertEquals(FragmentGroupActivity.class.getName(), intent.getComponent().getClassName());
        Activity list = open(FragmentGroupActivity.class, intent);
        assertTrue("the coming-up line names the room that is not live yet",
                AppRunner.waitFor(() -> shows(list, "1场") && shows(list, "Derby day live"), 20));
        com.velvoto.titan.bean.TTNews row = new com.velvoto.titan.bean.TTNews();
        row.type = "events";
        row.jump_id = 6001;
        // The room is opened from the list activity, which stays open so its switcher can be
        // tapped later.
        IntentUtils.intent((BaseActivity) list, row);
        Activity room = open(NewsLiveActivity.class, nextStarted());
        // the bell shows once the room knows the reminder is not set yet, and a user taps it then
        assertTrue("not live yet: the start time is shown", AppRunner.waitFor(() -> shows(room, "本次直播将于")
                && bell(room) == R.mipmap.preview_open, 20));
        // The bell must already show preview_open, meaning the room has its reminder status,
        // before this tap.
        room.findViewById(R.id.iv_preview).performClick();
        // reminded asks the backend for the stored status, not the screen.
        assertTrue("the stand-in keeps the reminder", AppRunner.waitFor(() -> reminded(uid), 20));
        // the list's coming-up line opens the rooms to come, where the reminder shows as kept
        list.findViewById(R.id.layout_switcher).performClick();
        // The list's switcher opens LivePreviewActivity; kept() reads its row's tag image.
        Activity preview = open(com.velvoto.titan.activity.LivePreviewActivity.class, nextStarted());
        assertTrue("the reminder shows as kept", AppRunner.waitFor(() -> kept(preview), 20));
        // the bell turns once the room has the answer to the first tap, and a user taps it again then
        assertTrue("the room's bell shows the reminder as set", AppRunner.waitFor(() -> bell(room) == R.mipmap.preview_close, 20));
        room.findViewById(R.id.iv_preview).performClick();
        // Polled until the stored status is no longer 1.
        assertTrue("and drops it again", AppRunner.waitFor(() -> !reminded(uid), 20));
    }

    /**
     * The results screen opens on one day's matches, where North United shows and West Rovers does
     * not. item_2_lyt switches to another day, where the two swap.
     */
    @Test
    public void resultsDayByDay() throws Exception {
        Activity main = matchTab().get();
        main.findViewById(R.id.rl_results).performClick();
        Intent intent = nextStarted();
        assertEquals(MatchResultActivity.class.getName(), intent.getComponent().getClassName());
        Activity results = open(MatchResultActivity.class, intent);
        assertTrue("today's matches", AppRunner.waitFor(() -> shows(results, "North United") && !shows(results, "West Rovers"), 20));
        results.findViewById(R.id.item_2_lyt).performClick();
        assertTrue("yesterday's matches", AppRunner.waitFor(() -> shows(results, "West Rovers") && !shows(results, "North United"), 20));
    }


    /**
     * page() finds the important page's own view, so a team name on another attached page does not
     * count.
     */
    @Test
    public void importantAndScheduleOnTheMatchTab() throws Exception {
        Activity main = matchTab().get();
        Class<?> important = com.velvoto.titan.fragment.MatchImportantFragment.class;
        assertTrue("the important page lists the important matches", AppRunner.waitFor(() -> onPage(main, important, "Harbour City")
                && !onPage(main, important, "Bay Wanderers"), 20));
        // Asked once the important page has drawn, by which time the match list request has been
        // made.
        assertTrue(backend.served("/data/feijing_match/"));
        main.findViewById(R.id.rl_schedule).performClick();
        assertTrue("the schedule page lists the matches that are not important too", AppRunner.waitFor(() ->
                onPage(main, com.velvoto.titan.fragment.ScheduleFragment.class, "Lake Athletic"), 20));
    }

    /**
     * Follows match 9001 from its important row, then unfollows it on the followed page.
     * followed(uid) reads the backend's list after each tap.
     */
    @Test
    public void followFromTheImportantListUnfollowOnTheFollowedPage() throws Exception {
        String uid = backend.signIn("13920000303");
        Activity main = matchTab().get();
        assertTrue(AppRunner.waitFor(() -> onTab(main, "Harbour City"), 20));
        // rowOf climbs from the team name to its row, so the follow toggle tapped is the one in
        // that same row.
        android.view.View row = rowOf(main, "Harbour City");
        row.findViewById(R.id.match_watch_status_lyt).performClick();
        assertTrue("the stand-in keeps the follow", AppRunner.waitFor(() -> followed(uid).contains("9001"), 20));
        main.findViewById(R.id.rl_watch).performClick();
        Class<?> watch = com.velvoto.titan.fragment.MatchWatchFragment.class;
        assertTrue("the followed page lists it", AppRunner.waitFor(() -> onPage(main, watch, "Harbour City"), 20));
        // The same toggle on the followed page's row unfollows the match.
        rowIn(page(main, watch), "Harbour City").findViewById(R.id.match_watch_status_lyt).performClick();
        assertTrue("unfollowed there, it leaves the stand-in and the page", AppRunner.waitFor(() ->
                !followed(uid).contains("9001") && !onPage(main, watch, "Harbour City"), 20));
    }

    /**
     * A tap on an important row opens the match detail with its id and sport. The detail's three
     * tabs are then checked in turn: the analysis web page, the posts and the news.
     */
    @Test
    public void aMatchRowOpensItsDetail() throws Exception {
        Activity main = matchTab().get();
        assertTrue(AppRunner.waitFor(() -> onTab(main, "Harbour City"), 20));
        rowOf(main, "Harbour City").performClick();
        Intent intent = nextStarted();
        assertEquals(com.velvoto.titan.mvvm.ui.match.matchdetail.NewMatchDetailActivity.class.getName(),
                intent.getComponent().getClassName());
        // The detail is told which match and which sport through these two extras.
        assertEquals("9001", intent.getStringExtra("matchid"));
        assertEquals("soccer", intent.getStringExtra("sportsType"));
        Activity detail = open(com.velvoto.titan.mvvm.ui.match.matchdetail.NewMatchDetailActivity.class, intent);
        assertTrue("a match not yet begun: analysis, 情报 and news tabs", AppRunner.waitFor(() ->
                shows(detail, "分析") && shows(detail, "情报") && shows(detail, "新闻"), 20));
        androidx.viewpager.widget.ViewPager pager = detail.findViewById(R.id.viewPager);
        android.webkit.WebView analysis = pager.findViewById(R.id.urlWebView);
        // pager.getHeight() > 0 is evaluated once, not polled, so the pager must be laid out by
        // the time the tabs show. The URL check then waits for the first page's WebView.
        assertTrue("the first page is the match's analysis", pager.getHeight() > 0 && AppRunner.waitFor(() ->
                String.valueOf(shadowOf(analysis).getLastLoadedUrl()).endsWith("soccer/analysis/9001"), 20));
        ((android.view.View) AppRunner.findText(detail.findViewById(R.id.tab_lyt), "情报").getParent()).performClick();
        // Page index 1 must be current and hold the post's text.
        assertTrue("the 情报 tab shows the match's posts", AppRunner.waitFor(() -> pager.getCurrentItem() == 1
                && AppRunner.findText(pager, "Harbour City press high") != null, 20));
        ((android.view.View) AppRunner.findText(detail.findViewById(R.id.tab_lyt), "新闻").getParent()).performClick();
        // Passes only when page 2 is current and the news row lies inside its page with a nonzero
        // height.
        assertTrue("the 新闻 tab shows the news about the match within its page, with a height", AppRunner.waitFor(() -> {
            // page starts at the row and climbs to the pager's direct child, which is the page
            // holding the row. It stays null when the row is not found.
            android.view.View row = AppRunner.findText(pager, "Harbour City win the derby"), page = row;
            while (page != null && page.getParent() != pager) {
                page = (android.view.View) page.getParent();
            }
            if (pager.getCurrentItem() != 2 || page == null) {
                return false;
            }
            // The row's own bounds, e.g. 0,0 to 360 by 80, are moved into page coordinates. A row
            // drawn at y 500 in its page gives a top of 500 and a bottom of 580.
            android.graphics.Rect r = new android.graphics.Rect(0, 0, row.getWidth(), row.getHeight());
            ((android.view.ViewGroup) page).offsetDescendantRectToMyCoords(row, r);
            // intersect is true only when the rectangle overlaps the page's area, so a row laid
            // out wholly past the page's bottom fails.
            return r.height() > 0 && r.intersect(0, 0, page.getWidth(), page.getHeight());
        }, 20));
    }

    /**
     * rl_data opens the competition list. A tap on the CBA row opens its web page with the
     * backend's URL and the name as title.
     */
    @Test
    public void competitionDataFromTheMatchTab() throws Exception {
        Activity main = matchTab().get();
        main.findViewById(R.id.rl_data).performClick();
        Intent intent = nextStarted();
        assertEquals(com.velvoto.titan.activity.MatchDataActivity.class.getName(), intent.getComponent().getClassName());
        Activity data = open(com.velvoto.titan.activity.MatchDataActivity.class, intent);
        assertTrue("the competitions the stand-in lists", AppRunner.waitFor(() -> shows(data, "Premier") && shows(data, "CBA"), 20));
        assertTrue(backend.served("/app/match_managerment_list/"));
        rowIn(data.getWindow().getDecorView(), "CBA").performClick();
        Intent web = nextStarted();
        assertEquals(com.velvoto.titan.activity.MatchDataWebActivity.class.getName(), web.getComponent().getClassName());
        // The URL extra must be the backend's address for the CBA entry.
        assertEquals(backend.url("other/match_data/cba"), web.getStringExtra("url"));
        assertEquals("CBA", web.getStringExtra("name"));
        Activity page = open(com.velvoto.titan.activity.MatchDataWebActivity.class, web);
        android.webkit.WebView view = page.findViewById(R.id.webview);
        assertTrue("the competition's page, under its name", AppRunner.waitFor(() ->
                backend.url("other/match_data/cba").equals(shadowOf(view).getLastLoadedUrl()), 20) && shows(page, "CBA"));
    }

    @Test
    public void filterTheScheduleByLeague() throws Exception {
        // The controller is kept so that main can be paused, stopped and restarted around the
        // filter screen, as when another activity covers it.
        ActivityController<MainActivity> c = matchTab();
        MainActivity main = c.get();
        main.findViewById(R.id.rl_schedule).performClick();
        Class<?> schedule = com.velvoto.titan.fragment.ScheduleFragment.class;
        assertTrue(AppRunner.waitFor(() -> onPage(main, schedule, "Harbour City"), 20));
        main.findViewById(R.id.v_filter).performClick();
        // v_filter starts the filter for a result, so the intent is read from the activity's
        // shadow, not the application's.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(com.velvoto.titan.activity.MatchFillterActivity.class.getName(), asked.intent.getComponent().getClassName());
        // Main is stopped while the filter screen is in front.
        c.pause().stop();
        Activity filter = open(com.velvoto.titan.activity.MatchFillterActivity.class, asked.intent);
        // Not polled: the filter screen lists the leagues by the end of setup.
        assertTrue("the leagues of the day's matches", shows(filter, "Premier") && shows(filter, "Coast League"));
        AppRunner.findText(filter.getWindow().getDecorView(), "Premier").performClick();
        // rl_edit confirms, and the filter screen finishes with its result.
        filter.findViewById(R.id.rl_edit).performClick();
        assertTrue(filter.isFinishing());
        // receiveResult hands the filter's result code and data to main's onActivityResult.
        // restart and resume then bring main back as a return from the filter would.
        shadowOf(main).receiveResult(asked.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        c.restart().resume();
        try {
            // Only rows of the still-selected leagues remain: Bay Wanderers shows, Harbour City
            // and Lake Athletic do not.
            assertTrue("only the leagues left selected", AppRunner.waitFor(() -> onPage(main, schedule, "Bay Wanderers")
                    && !onPage(main, schedule, "Harbour City") && !onPage(main, schedule, "Lake Athletic"), 20));
        } finally {
            // the filter lives in memory for the app's life; the other tests see the whole schedule
            com.velvoto.titan.model.MatchFillterModel.getInstance().clearFillterUseDateStr("soccer", null);
        }
    }

    /**
     * River Town's row has a highlights icon and Harbour City's does not. The icon opens
     * CommonHeaderWebActivity on the backend's video page for match 9002.
     */
    @Test
    public void highlightsFromTheImportantList() throws Exception {
        Activity main = matchTab().get();
        assertTrue(AppRunner.waitFor(() -> onTab(main, "River Town"), 20));
        assertEquals("no video, no icon", android.view.View.GONE, rowOf(main, "Harbour City").findViewById(R.id.video_iv).getVisibility());
        android.view.View icon = rowOf(main, "River Town").findViewById(R.id.video_iv);
        assertEquals(android.view.View.VISIBLE, icon.getVisibility());
        icon.performClick();
        Intent intent = nextStarted();
        assertEquals(com.velvoto.titan.activity.CommonHeaderWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(backend.url("other/match_video/9002"), intent.getStringExtra("web_url"));
        // Checked after the start, by which time the video lookup request was made.
        assertTrue(backend.served("/app/match_video_one/"));
    }

    /** The list row (a RecyclerView child) under root showing this text. */
    private static android.view.View rowIn(android.view.View root, String text) {
        android.view.View v = AppRunner.findText(root, text);
        while (v != null && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (android.view.View) v.getParent();
        }
        assertNotNull("a row shows " + text, v);
        return v;
    }

    // ---- helpers ----

    /** The activities a test started, closed after it so that their timers and loops stop. */
    private final java.util.List<ActivityController<?>> started = new java.util.ArrayList<>();

    @After
    public void closeActivities() {
        // Pauses, stops and destroys each controller in the order it was started.
        for (ActivityController<?> c : started) {
            try {
                // An activity the app already finished throws on these steps. The exception is
                // swallowed so the remaining controllers still close.
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup runs create, start, resume and visible, so the screen is laid out before the test
        // reads it.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        return c.get();
    }

    /**
     * MainActivity as the launcher leaves it, for a user who has seen the match tab's one-time guide
     * popup (the app's own check marks it seen; under Robolectric the popup's anchor re-layout never idles).
     */
    private ActivityController<MainActivity> main() {
        // initUrl is static and is set before MainActivity starts, so the init request goes to the
        // backend.
        AdActivity.initUrl = backend.url("api_init.json");
        Application app = RuntimeEnvironment.getApplication();
        bindServices(app);
        // Called only for its effect; the returned value is ignored.
        com.velvoto.titan.utils.SPUtils.getInstance().isAlreadyShowMatchDataLead();
        // Built with an explicit intent for MainActivity, as the launcher's start would give it.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        started.add(c);
        return c;
    }

    /** MainActivity with the match tab (tab 1) tapped. */
    private ActivityController<MainActivity> matchTab() {
        ActivityController<MainActivity> c = main();
        // layout_match is the bottom bar's match entry.
        c.get().findViewById(R.id.layout_match).performClick();
        return c;
    }

    /** As a device does for bindService: the app's bound service with its binder. */
    private static void bindServices(Application app) {
        // Robolectric does not start services for bindService. The service is built and created
        // here, and its binder is registered for MusicPlayerService's component, so the app's
        // bindService connects to it.
        android.app.Service service = Robolectric.buildService(com.velvoto.titan.service.MusicPlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app,
                com.velvoto.titan.service.MusicPlayerService.class), service.onBind(new Intent()));
    }

    private static boolean shows(Activity a, String text) {
        return AppRunner.findText(a.getWindow().getDecorView(), text) != null;
    }

    /** Whether the rooms-to-come list's row shows its reminder as kept (the list's "close" tag). */
    private static boolean kept(Activity preview) {
        android.widget.ImageView tag = preview.findViewById(R.id.iv_priview);
        // Compares the resource the drawable was created from, and is false while the view or its
        // drawable is missing.
        return tag != null && tag.getDrawable() != null && shadowOf(tag.getDrawable()).getCreatedFromResId() == R.mipmap.tag_preview_close;
    }

    /** The picture the room's reminder bell shows, or 0 while it has none. */
    private static int bell(Activity room) {
        android.widget.ImageView bell = room.findViewById(R.id.iv_preview);
        // 0 never equals a resource id, so a bell without a picture matches neither preview_open
        // nor preview_close.
        return bell.getDrawable() == null ? 0 : shadowOf(bell.getDrawable()).getCreatedFromResId();
    }

    /** Whether the stand-in holds a start reminder of the user for room 6001. */
    private static boolean reminded(String uid) {
        try {
            // A plain text check for "status":1 in the response. An IOException counts as not
            // reminded, so a polling caller simply tries again.
            return backend.post("app/cache_event_findstatus/", "userid", uid, "liveid", "6001").contains("\"status\":1");
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /** The match tab's own view (the other tabs' pages stay attached). */
    private static android.view.View tab(Activity a) {
        // The activity also holds other tabs' pages, so the match tab is picked by type. An
        // AssertionError fails the test when it is absent.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.velvoto.titan.fragment.NewMatchFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no match tab");
    }

    private static boolean onTab(Activity a, String text) {
        return AppRunner.findText(tab(a), text) != null;
    }

    /** The view of the match tab's page of this class. */
    private static android.view.View page(Activity a, Class<?> cls) {
        // Searches every top-level fragment's children. getChildFragmentManager is only asked of
        // added fragments, and a matching page without a view is skipped.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment c : f.isAdded() ? f.getChildFragmentManager().getFragments()
                    : java.util.Collections.<androidx.fragment.app.Fragment>emptyList()) {
                if (cls.isInstance(c) && c.getView() != null) {
                    return c.getView();
                }
            }
        }
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    private static boolean onPage(Activity a, Class<?> cls, String text) {
        return AppRunner.findText(page(a, cls), text) != null;
    }

    /** The list row (a RecyclerView child) showing this text. */
    private static android.view.View rowOf(Activity a, String text) {
        // Like rowIn, but the search is rooted at the match tab's view.
        android.view.View v = AppRunner.findText(tab(a), text);
        while (v != null && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (android.view.View) v.getParent();
        }
        assertNotNull("a row shows " + text, v);
        return v;
    }

    /** The match ids the stand-in holds as followed by the user. */
    private static String followed(String uid) {
        try {
            // Returns the raw response text; callers test it with contains, e.g. contains("9001").
            // An IOException gives an empty string, read as nothing followed.
            return backend.post("app/match_follow_list/", "userId", uid, "sport", "soccer");
        } catch (java.io.IOException e) {
            return "";
        }
    }

    /** The next activity the app starts, waiting while its calls answer. */
    private static Intent nextStarted() throws InterruptedException {
        // The one-element array carries the intent out of the lambda. getNextStartedActivity
        // removes what it returns, so successive calls yield successive starts.
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        // The poll's result is ignored; the assertion below fails with its own message instead.
        AppRunner.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 20);
        assertNotNull("an activity was started", next[0]);
        return next[0];
    }

    /**
     * After logging out from the account screen, the match tab comes back on its schedule. The
     * filter button there must still start MatchFillterActivity for a result.
     */
    @Test
    public void afterLoggingOutTheScheduleFilterStillOpensTheFilterScreen() throws Exception {
        backend.signIn("13920000311");
        MainActivity main = matchTab().get();
        assertTrue("the important page", AppRunner.waitFor(() -> onTab(main, "Harbour City"), 20));
        main.findViewById(R.id.layout_user).performClick();
        assertTrue("the Me tab", AppRunner.waitFor(() -> main.findViewById(R.id.iv_user_icon) != null
                && main.findViewById(R.id.iv_user_icon).isShown(), 20));
        // Drops the starts recorded so far, so nextStarted returns the account screen rather than
        // an earlier one.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.iv_user_icon).performClick();
        Activity account = open(com.velvoto.titan.activity.AccountManageActivity.class, nextStarted());
        // tv_exit_login_activity_account_manage performs the log-out.
        account.findViewById(R.id.tv_exit_login_activity_account_manage).performClick();
        main.findViewById(R.id.layout_match).performClick();
        // v_schedule is visible when the schedule page is the selected one.
        assertTrue("logged out, the match tab is on its schedule", AppRunner.waitFor(() ->
                main.findViewById(R.id.v_schedule).getVisibility() == android.view.View.VISIBLE, 20));
        main.findViewById(R.id.v_filter).performClick();
        // Read at once, without polling: the filter tap starts the screen directly.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("the filter screen is asked for", asked);
        assertEquals(com.velvoto.titan.activity.MatchFillterActivity.class.getName(), asked.intent.getComponent().getClassName());
    }

}

package com.velvoto.titan.jobs;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.velvoto.titan.AppRunner;
import com.velvoto.titan.Backend;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.AdActivity;
import com.velvoto.titan.activity.CollectNewActivity;
import com.velvoto.titan.activity.CommentListActivity;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.activity.ReportActivity;
import com.velvoto.titan.service.MusicPlayerService;
import com.velvoto.titan.utils.SPUtils;

import org.json.JSONObject;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reading an article and what a reader does there - comments (read, post,
 * reply, like, delete, report), liking, favourites, sharing and the in-article poll.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    static final String HEADLINE = "Harbour City win the derby 2-1";
    static Backend backend;
    final List<ActivityController<?>> started = new ArrayList<>();
    Application app;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUp() {
        AdActivity.initUrl = backend.url("api_init.json");
        app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance().exitLogin();
        com.velvoto.titan.constants.Constants.CAN_COMMENT = true;
        // as a device does for bindService: the news page gets the audio service's binder
        android.app.Service music = Robolectric.buildService(MusicPlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app, MusicPlayerService.class), music.onBind(new Intent(app, MusicPlayerService.class)));
    }

    @After
    public void tearDown() {
        // screens of this test leave the event bus, so a later test's events reach only its own
        for (ActivityController<?> c : started) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
    }

    /** A tap on a news row of the news home opens the article, which shows its title, text and related news. */
    @Test
    public void tapOnAHeadlineOpensTheArticle() throws Exception {
        Activity home = launchToHome();
        rowOf(AppRunner.findText(home.getWindow().getDecorView(), HEADLINE)).performClick();
        NewsDetailActivity detail = next(NewsDetailActivity.class);
        // the row hands the detail address over by event (NOTIFY_INIT), not in the intent
        assertNull(detail.getIntent().getStringExtra("detailurl"));
        assertTrue("the title is shown", AppRunner.waitFor(() -> shown(detail, HEADLINE), 20));
        assertTrue(backend.served("/static/news/1001.json"));
        assertEquals("football", text(detail, R.id.tv_type));
        assertTrue("related news are listed", AppRunner.waitFor(() -> shown(detail, "League leaders stretch their run to ten"), 10));
        WebView body = (WebView) ((ViewGroup) detail.findViewById(R.id.layout_content)).getChildAt(0);
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("A late header settles the city derby."));
    }

    /** The article shows its comments; "more comments" opens the full list (hot ones first). */
    @Test
    public void articleShowsCommentsAndMoreOpensTheList() throws Exception {
        String other = user("13900000081");
        postComment(other, "1002", "Ten in a row, what a team");
        postComment(other, "1002", "Away form is the key");
        NewsDetailActivity detail = openArticle("1002");
        assertTrue(AppRunner.waitFor(() -> shown(detail, "Away form is the key") && shown(detail, "Ten in a row, what a team"), 10));
        // the count beside the comment button comes with an answer of its own, which may land after the comments
        TextView count = detail.findViewById(R.id.layout_bottom).findViewById(R.id.tv_comment_num);
        assertTrue("the comment count shows 2", AppRunner.waitFor(() -> "2".equals(count.getText().toString()), 10));

        detail.findViewById(R.id.layout_comment_list_click).performClick();
        CommentListActivity list = next(CommentListActivity.class);
        android.widget.ListView rows = list.findViewById(R.id.list_view);
        // the hot comments first, then all comments, then the footer
        assertTrue(AppRunner.waitFor(() -> rows.getAdapter().getCount() == 5 && shown(list, "全部评论"), 10));
        rows.setSelection(0);
        assertTrue(AppRunner.waitFor(() -> shown(list, "热门评论") && shown(list, "Away form is the key"), 5));
        assertTrue(backend.served("/app/comment_hot/1002/") && backend.served("/app/commenturl/1002/0/"));
        assertEquals("2", text(list, R.id.tv_top_right));
    }

    /** A signed-in reader writes a comment under the article; then replies to another's comment in the list. */
    @Test
    public void signedInReaderPostsACommentAndRepliesToAnother() throws Exception {
        String other = user("13900000091");
        postComment(other, "1003", "Great signing for the club");
        backend.signIn("13900000092");
        NewsDetailActivity detail = openArticle("1003");
        AppRunner.waitFor(() -> shown(detail, "Great signing for the club"), 10);

        detail.findViewById(R.id.layout_comment_click).performClick();
        send(detail, "Three years is a long deal");
        assertTrue(AppRunner.waitFor(() -> ShadowToast.showedToast("评论成功"), 10));
        assertTrue("the new comment shows under the article", AppRunner.waitFor(() -> shown(detail, "Three years is a long deal"), 10));

        detail.findViewById(R.id.layout_comment_list_click).performClick();
        CommentListActivity list = next(CommentListActivity.class);
        AppRunner.waitFor(() -> shown(list, "Great signing for the club"), 10);
        tap(rowOf(AppRunner.findText(list.getWindow().getDecorView(), "Great signing for the club")));
        clickPopup("回复");
        send(list, "Agreed, a fine player");
        // the reply shows with the comment it answers quoted above it
        assertTrue(AppRunner.waitFor(() -> {
            TextView reply = AppRunner.findText(list.getWindow().getDecorView(), "Agreed, a fine player");
            return reply != null && AppRunner.findText(rowOf(reply), "Great signing for the club") != null;
        }, 10));
    }

    /** Refusals: logged out, the comment box sends to login; too short a comment is not sent. */
    @Test
    public void commentBoxSendsToLoginWhenLoggedOutAndRefusesTooShort() throws Exception {
        NewsDetailActivity detail = openArticle("1004");
        AppRunner.waitFor(() -> backend.served("/app/commpent_able/"), 10);
        detail.findViewById(R.id.layout_comment_click).performClick();
        assertEquals(RegisterOrLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        backend.signIn("13900000093");
        detail.findViewById(R.id.layout_comment_click).performClick();
        send(detail, "ok");
        assertTrue(AppRunner.waitFor(() -> ShadowToast.showedToast("评论至少3个字"), 10));
        assertEquals("nothing was sent", 0, new JSONObject(backend.post("app/commenturl/1004/1/")).getJSONObject("content").getInt("count"));
    }

    /** Like another's comment and delete one's own under the article; report a comment from the list. */
    @Test
    public void likeDeleteAndReportComments() throws Exception {
        String other = user("13900000101");
        postComment(other, "1005", "Cold day for a record");
        String me = backend.signIn("13900000102");
        postComment(me, "1005", "I was there at the finish");
        NewsDetailActivity detail = openArticle("1005");
        AppRunner.waitFor(() -> shown(detail, "Cold day for a record") && shown(detail, "I was there at the finish"), 10);

        View theirs = rowOf(AppRunner.findText(detail.getWindow().getDecorView(), "Cold day for a record"));
        theirs.findViewById(R.id.layout_like_click).performClick();
        assertEquals("1", ((TextView) theirs.findViewById(R.id.tv_up_num)).getText().toString());
        // the page reloads its comments a second after the tap, whatever became of the like; as on a network
        // that keeps the like within that second, the page's clock stands still until the stand-in holds it
        long end = System.currentTimeMillis() + 10000;
        while (!backend.post("app/commenturl/1005/1/").contains("\"likenum\":1") && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // after the reload the count comes from the stand-in
        assertTrue(AppRunner.waitFor(() -> {
            TextView t = AppRunner.findText(detail.getWindow().getDecorView(), "Cold day for a record");
            return t != null && "1".equals(((TextView) rowOf(t).findViewById(R.id.tv_up_num)).getText().toString())
                    && rowOf(t) != theirs;
        }, 10));

        rowOf(AppRunner.findText(detail.getWindow().getDecorView(), "I was there at the finish")).performClick();
        clickPopup("删除");
        assertTrue(AppRunner.waitFor(() -> ShadowToast.showedToast("删除成功"), 10));
        assertTrue("the own comment is gone", AppRunner.waitFor(() -> !shown(detail, "I was there at the finish"), 10));

        detail.findViewById(R.id.layout_comment_list_click).performClick();
        CommentListActivity list = next(CommentListActivity.class);
        AppRunner.waitFor(() -> shown(list, "Cold day for a record"), 10);
        tap(rowOf(AppRunner.findText(list.getWindow().getDecorView(), "Cold day for a record")));
        clickPopup("举报");
        ReportActivity report = next(ReportActivity.class);
        assertTrue(AppRunner.waitFor(() -> shown(report, "人身攻击"), 10));
        AppRunner.findText(report.getWindow().getDecorView(), "人身攻击").performClick();
        report.findViewById(R.id.layout_top_right).performClick();
        assertTrue(AppRunner.waitFor(() -> ShadowToast.showedToast("举报成功"), 10));
        assertTrue(report.isFinishing());
    }

    /** Deleting a comment in the list after paging on lists the rest afresh: the hot ones, then each comment once. */
    @Test
    public void deletingACommentAfterPagingOnListsEachCommentOnce() throws Exception {
        String me = backend.signIn("13900000105");
        postComment(me, "1001", "Slow first half");
        postComment(me, "1001", "A second half to remember");
        NewsDetailActivity detail = openArticle("1001");
        detail.findViewById(R.id.layout_comment_list_click).performClick();
        CommentListActivity list = next(CommentListActivity.class);
        android.widget.ListView rows = list.findViewById(R.id.list_view);
        assertTrue(AppRunner.waitFor(() -> rows.getAdapter().getCount() == 5, 10));
        // the reader scrolls to the end and stops: the next page is asked for
        android.widget.AbsListView.OnScrollListener scroll = shadowOf(rows).getOnScrollListener();
        scroll.onScroll(rows, 0, 5, 5);
        scroll.onScrollStateChanged(rows, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertTrue(AppRunner.waitFor(() -> backend.served("/app/commenturl/1001/1/"), 10));
        AppRunner.waitFor(() -> false, 1);

        tap(rowOf(AppRunner.findText(list.getWindow().getDecorView(), "Slow first half")));
        clickPopup("删除");
        assertTrue(AppRunner.waitFor(() -> ShadowToast.showedToast("删除成功"), 10));
        // one hot comment, the same one under all comments, and the footer
        assertTrue(AppRunner.waitFor(() -> rows.getAdapter().getCount() == 3 && !shown(list, "Slow first half"), 10));
        rows.setSelection(0);
        assertTrue(AppRunner.waitFor(() -> shown(list, "热门评论") && shown(list, "A second half to remember"), 5));
    }

    /** A reload whose hot-comment request fails keeps the hot comments shown and lists each comment once. */
    @Test
    public void aReloadWhoseHotCommentsFailListsEachCommentOnce() throws Exception {
        String other = user("13900000106");
        postComment(other, "1101", "Strong start to the season");
        postComment(other, "1101", "The new keeper looks sharp");
        backend.signIn("13900000107");
        NewsDetailActivity detail = openArticle("1101");
        detail.findViewById(R.id.layout_comment_list_click).performClick();
        CommentListActivity list = next(CommentListActivity.class);
        android.widget.ListView rows = list.findViewById(R.id.list_view);
        assertTrue(AppRunner.waitFor(() -> rows.getAdapter().getCount() == 5, 10));
        // from now on the hot comments' address answers an error
        com.velvoto.titan.app.TTApp.getApp().initEntity.getApp().getUrls().setComment_hot("app/comment_hot_gone/");
        list.findViewById(R.id.layout_bottom_comment).performClick();
        send(list, "Clean sheet next week");
        assertTrue(AppRunner.waitFor(() -> ShadowToast.showedToast("评论成功"), 10));
        assertTrue(AppRunner.waitFor(() -> rows.getAdapter().getCount() != 5, 10));
        AppRunner.waitFor(() -> false, 1);
        // the two hot comments, all three comments, and the footer
        assertEquals(6, rows.getAdapter().getCount());
    }

    /** The report screen's back area at the top left closes it without a report. */
    @Test
    public void reportScreensBackAreaClosesIt() throws Exception {
        postComment(user("13900000103"), "1005", "Windy on the last lap");
        backend.signIn("13900000104");
        NewsDetailActivity detail = openArticle("1005");
        detail.findViewById(R.id.layout_comment_list_click).performClick();
        CommentListActivity list = next(CommentListActivity.class);
        assertTrue(AppRunner.waitFor(() -> shown(list, "Windy on the last lap"), 10));
        tap(rowOf(AppRunner.findText(list.getWindow().getDecorView(), "Windy on the last lap")));
        clickPopup("举报");
        ReportActivity report = next(ReportActivity.class);
        report.findViewById(R.id.layout_top_left).performClick();
        assertTrue(report.isFinishing());
    }

    /** A signed-in reader likes the article; the count goes up and the stand-in keeps it. */
    @Test
    public void signedInReaderLikesTheArticle() throws Exception {
        backend.signIn("13900000111");
        NewsDetailActivity detail = openArticle("1001");
        String before = text(detail, R.id.tv_news_like_num);
        detail.findViewById(R.id.layout_news_like).performClick();
        assertTrue(AppRunner.waitFor(() -> ShadowToast.showedToast("点赞成功"), 10));
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), text(detail, R.id.tv_news_like_num));
        assertTrue(detail.findViewById(R.id.layout_news_like).isSelected());
        JSONObject state = new JSONObject(backend.post("app/like_state/", "newsId", "1001", "userId", SPUtils.getInstance().getUid()));
        assertEquals(1, state.getJSONObject("content").getInt("is_like"));
        int total = state.getJSONObject("content").getInt("total");
        // a second tap is refused, and not counted again
        detail.findViewById(R.id.layout_news_like).performClick();
        assertTrue(AppRunner.waitFor(() -> ShadowToast.showedToast("您已经赞过了"), 10));
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), text(detail, R.id.tv_news_like_num));
        state = new JSONObject(backend.post("app/like_state/", "newsId", "1001", "userId", SPUtils.getInstance().getUid()));
        assertEquals("still liked, once", total, state.getJSONObject("content").getInt("total"));
        assertEquals(1, state.getJSONObject("content").getInt("is_like"));
    }

    /** A signed-in reader favourites the article; "我的收藏" lists it. */
    @Test
    public void favouriteTheArticleAndSeeItInTheList() throws Exception {
        backend.signIn("13900000121");
        NewsDetailActivity detail = openArticle("1002");
        assertEquals("收藏", text(detail, R.id.tv_collect));
        detail.findViewById(R.id.layout_collect_click).performClick();
        assertTrue(AppRunner.waitFor(() -> "已收藏".equals(text(detail, R.id.tv_collect)), 10));

        // UserFragment's "我的收藏" starts the list with a plain intent
        CollectNewActivity list = start(CollectNewActivity.class, new Intent(app, CollectNewActivity.class));
        assertTrue(AppRunner.waitFor(() -> shown(list, "League leaders stretch their run to ten"), 10));
        assertTrue(backend.served("/app/favorites_user/"));
    }

    /** Logged out: the favourite is kept on the device (ttplus.db) and the list shows it from there. */
    @Test
    public void loggedOutFavouriteIsKeptOnTheDevice() throws Exception {
        NewsDetailActivity detail = openArticle("1004");
        detail.findViewById(R.id.layout_collect_click).performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已收藏", text(detail, R.id.tv_collect));
        CollectNewActivity list = start(CollectNewActivity.class, new Intent(app, CollectNewActivity.class));
        assertTrue(shown(list, "Coach names the squad for the winter cup"));
        detail.findViewById(R.id.layout_collect_click).performClick();
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
    }

    /** Share opens the platform sheet; with no WeChat installed (the share SDK stand-in) the reader is told so. */
    @Test
    public void shareTellsTheReaderThePlatformIsMissing() throws Exception {
        NewsDetailActivity detail = openArticle("1003");
        detail.findViewById(R.id.layout_share_click).performClick();
        View sheet = popupContent();
        for (int id : new int[]{R.id.iv_share_qq, R.id.iv_share_wecht, R.id.iv_share_wecht_circle, R.id.iv_share_weibo}) {
            assertNotNull("each platform shows its icon", ((android.widget.ImageView) sheet.findViewById(id)).getDrawable());
        }
        sheet.findViewById(R.id.iv_share_wecht).performClick();
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.layout_share_click).performClick();
        popupContent().findViewById(R.id.iv_share_weibo).performClick();
        assertEquals("请安装新浪微博客户端", ShadowToast.getTextOfLatestToast());
    }

    /** The article opens the stand-in's vote page for this article (signed query) in its poll box; a picture there opens full-screen. */
    @Test
    public void articleLoadsItsPollPage() throws Exception {
        NewsDetailActivity detail = openArticle("1005");
        LinearLayout box = detail.findViewById(R.id.ll_vote_container);
        assertTrue(AppRunner.waitFor(() -> box.getChildCount() > 0, 10));
        assertEquals(View.VISIBLE, box.getVisibility());
        String url = shadowOf((WebView) box.getChildAt(0)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(backend.url("app/news_vote/") + "?"));
        assertTrue(url, url.contains("news_id=1005"));
        // the page's script hands a tapped picture to the app, which opens it full-screen
        Object page = shadowOf((WebView) box.getChildAt(0)).getJavascriptInterface("imagelistner");
        java.lang.reflect.Method open = page.getClass().getMethod("openImage", String.class, String[].class);
        open.setAccessible(true);
        open.invoke(page, backend.url("img/1005.png"), new String[]{backend.url("img/1005.png")});
        assertEquals(backend.url("img/1005.png"), next(com.velvoto.titan.activity.NewsLiveImagePagerActivity.class).getIntent().getStringExtra("imgUrl"));
    }

    // ---- helpers ----

    /** The launcher as a device starts it, through the user agreement, to the news home showing the first headline. */
    Activity launchToHome() throws Exception {
        Activity current = start(AdActivity.class, new Intent(app, AdActivity.class));
        long end = System.currentTimeMillis() + 40_000;
        boolean agreed = false;
        while (System.currentTimeMillis() < end
                && !(current instanceof MainActivity && shown(current, HEADLINE))) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Dialog dialog = ShadowDialog.getLatestDialog();
            View ok = exactText(dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                    : current.getWindow().getDecorView(), "我同意");
            if (!agreed && ok != null) {
                ok.performClick();
                agreed = true;
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                current = start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            }
        }
        assertTrue("the news home shows the first headline, not " + current, current instanceof MainActivity && shown(current, HEADLINE));
        return current;
    }

    /**
     * The article as its other callers open it (favourites list, push): detailurl in the intent. It is handed
     * back once its bottom bar shows whether it is liked and a favourite, as a reader sees before tapping there.
     */
    NewsDetailActivity openArticle(String id) throws Exception {
        Intent intent = new Intent(app, NewsDetailActivity.class);
        intent.putExtra("detailurl", backend.url("static/news/" + id + ".json"));
        NewsDetailActivity detail = start(NewsDetailActivity.class, intent);
        assertTrue(AppRunner.waitFor(() -> detail.findViewById(R.id.layout_comment_list_click).isEnabled()
                && backend.served("/app/commenturl_like/" + id + "/0/"), 20));
        // the like and favourite buttons get their pictures when the page's own asks (like_state, and
        // favorites_status when signed in) are answered; a tap before that is undone by the late answer
        assertTrue("the like and favourite buttons show their state", AppRunner.waitFor(
                () -> picture(detail, R.id.iv_news_like) != 0 && picture(detail, R.id.iv_collect) != 0, 20));
        return detail;
    }

    <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        return c.get();
    }

    /** The screen the last tap started, built from its intent. */
    <T extends Activity> T next(Class<T> cls) throws Exception {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("a screen was started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    /** Types the text into the comment dialog the tap opened and taps send. */
    static void send(Activity a, String text) throws Exception {
        assertTrue(AppRunner.waitFor(() -> ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("comment") != null
                && ((DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("comment")).getDialog() != null, 5));
        Dialog d = ((DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("comment")).getDialog();
        ((EditText) d.findViewById(R.id.et_comment_input_popup_window_commnet_input)).setText(text);
        d.findViewById(R.id.tv_send_popup_window_commnet_input).performClick();
    }

    /** Taps the entry with this text in the popup window shown last. */
    static void clickPopup(String label) {
        TextView t = AppRunner.findText(popupContent(), label);
        assertNotNull("the popup offers " + label, t);
        t.performClick();
    }

    static View popupContent() {
        android.widget.PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("a popup is shown", w);
        return w.getContentView();
    }

    /** A second user, signed in at the stand-in only (the app stays as it is); returns the uid. */
    static String user(String phone) throws Exception {
        backend.post("app/vcode2/", "phonenum", phone);
        return new JSONObject(backend.post("app/phonelogin/", "phonenum", phone, "verifycode", backend.smsCode(phone)))
                .getJSONObject("content").optInt("returnuid") + "";
    }

    static void postComment(String uid, String newsId, String text) throws Exception {
        backend.post("app/sendcommenturl/", "docid", newsId, "userid", uid, "content", text);
    }

    static View rowOf(View v) {
        assertNotNull(v);
        while (v.getParent() instanceof View && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)
                && !(v.getParent() instanceof android.widget.AbsListView)
                && ((View) v.getParent()).getId() != R.id.layout_comment_group) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** A tap on a row: list rows go through the list's item click, others take the click themselves. */
    static void tap(View row) {
        if (row.getParent() instanceof android.widget.AbsListView) {
            android.widget.AbsListView list = (android.widget.AbsListView) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            row.performClick();
        }
    }

    /** The shown view whose whole text is the given one (the agreement's button, not a sentence naming it). */
    static View exactText(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = exactText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The picture an ImageView of the screen shows, or 0 while it has none. */
    static int picture(Activity a, int id) {
        android.widget.ImageView v = a.findViewById(id);
        return v.getDrawable() == null ? 0 : shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity a, String text) {
        return AppRunner.findText(a.getWindow().getDecorView(), text) != null;
    }

    /** A tap on the article's title picture offers to save it; 取消 closes the offer. */
    @Test
    public void titlePictureOfferClosesOnCancel() throws Exception {
        NewsDetailActivity detail = openArticle("1003");
        detail.findViewById(R.id.iv_title).performClick();
        android.widget.PopupWindow offer = shadowOf(app).getLatestPopupWindow();
        assertTrue(AppRunner.findText(popupContent(), "保存到相册") != null && offer.isShowing());
        clickPopup("取消");
        assertFalse("the offer is closed", offer.isShowing());
    }
}

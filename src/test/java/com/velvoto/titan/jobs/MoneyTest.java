/*
 * Drives the app's screens under Robolectric against a local backend started once for the class.
 * The tests cover match intelligence posts (buying, reporting, following informants, publishing)
 * and the money screens (T coin and gold balances, bills, recharge, exchange, VIP, coupons, star
 * cards), plus in-app web pages. Each test signs in, seeds state by posting straight to the
 * backend (paid orders, follows, informant status), then builds activities, taps views and checks
 * shown text, toasts, dialogs and what the backend reports afterwards. A screen change is followed
 * through the shadow application's queue of started intents: a tap queues an intent, and open or
 * openC pops it and builds the target activity from it.
 */
package com.velvoto.titan.jobs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.velvoto.titan.AppRunner;
import com.velvoto.titan.Backend;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.AdActivity;
import com.velvoto.titan.activity.MyCurrencyListActivity;
import com.velvoto.titan.activity.bill.MyTBillActivity;
import com.velvoto.titan.activity.bill.MyTBillDetaillActivity;
import com.velvoto.titan.activity.BuyTGoldActivity;
import com.velvoto.titan.activity.CommonHeaderWebActivity;
import com.velvoto.titan.activity.ExchangeActivity;
import com.velvoto.titan.activity.PayActivity;
import com.velvoto.titan.activity.coupon.CouponActivity;
import com.velvoto.titan.activity.coupon.CouponBuyActivity;
import com.velvoto.titan.activity.coupon.CouponBuyDetailActivity;
import com.velvoto.titan.activity.coupon.CouponMyPagerActivity;
import com.velvoto.titan.activity.member.MemberRecordActivity;
import com.velvoto.titan.activity.member.MyVipActivity;
import com.velvoto.titan.activity.starcard.MyStarCardActivity;
import com.velvoto.titan.activity.starcard.StarCardDetailActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.member.MemberRecordDetail;
import com.velvoto.titan.fragment.FindFragment;
import com.velvoto.titan.fragment.StoreFragment;
import com.velvoto.titan.fragment.UserFragment;
import com.velvoto.titan.mvvm.ui.intelligence.intelligencedetail.IntelligenceDetailActivity;
import com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.OtherIntelligenceActivity;
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.MineIntelligenceActivity;
import com.velvoto.titan.mvvm.ui.intelligence.intelligencechoosematch.IntelligenceMatchChooseActivity;
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist.MineIntelligenceListActivity;
import com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceActivity;
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefollow.MineFollowActivity;
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minespecial.MineSpecialFollowActivity;
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefans.MineFansActivity;
import com.velvoto.titan.mvvm.ui.intelligence.report.ReportIntelligenceActivity;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.mvvm.http.CommonRepo;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Match intelligence, and money, VIP, coupons, star cards and in-app web pages. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {
    /**
     * Shared by every test and kept between them, so each test signs in with a number no other
     * test uses. It is static because the class-level hooks and the static helpers, log() among
     * them, reach it.
     */
    static Backend backend;
    /**
     * Set afresh before each test. It builds the intents below and gives access to the shadow's
     * queue of started activities.
     */
    Application app;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once before the first test; all later requests and backend.url addresses go to this
        // instance.
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        // Runs once after the last test of the class.
        backend.stop();
    }

    @Before
    public void loadInit() throws Exception {
        // Must be set before the fetch below, so that the init request goes to the backend's
        // api_init.json.
        AdActivity.initUrl = backend.url("api_init.json");
        app = RuntimeEnvironment.getApplication();
        // Both callbacks do nothing. Setup doesn't depend on them and instead polls TTApp's
        // initEntity just after.
        CommonRepo.Companion.getInstanse().fetchRequestUrl(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl r) {
            }

            @Override
            public void failed() {
            }
        }, true);
        // Later screens read initEntity (the web test compares page addresses taken from it), so
        // setup fails here if it hasn't arrived within the wait.
        assertTrue("init loaded", AppRunner.waitFor(() -> TTApp.getApp().initEntity != null, 20));
    }

    // ---- buying a paid post ----

    @Test
    public void aPaidPostOpensOnlyAfterItIsBoughtWithTCoins() throws Exception {
        // signIn returns the user id that the backend queries in this test use.
        String uid = backend.signIn("13930000361");
        // Pushes the account's current balance to the detail screen before it opens. A fresh
        // account holds 0 T coins here, which is why the first pay tap below is refused.
        meTabRefreshesBalance(uid);
        // IntentUtils.openIntelligenceDetail(activity, 4002)
        IntelligenceDetailActivity detail = build(IntelligenceDetailActivity.class,
                new Intent(app, IntelligenceDetailActivity.class).putExtra("infoId", "4002")).get();
        // The screen's data arrives asynchronously in its view model's LiveData, so the test waits
        // for a value before reading any views.
        assertTrue("the post loaded", AppRunner.waitFor(() -> detail.getViewModel().getIntelligenceDetailEntity().getValue() != null, 10));
        assertTrue("its author, title, teams and price shown", AppRunner.waitFor(() -> "Odds Li".equals(text(detail, R.id.intelligenceNameIv))
                && "确认支付".equals(text(detail, R.id.intelligenceDetailPayBtn)), 10));
        assertEquals("Why the away side holds", text(detail, R.id.textView5));
        assertEquals("Lake Athletic", text(detail, R.id.intelligenceDetailMatchHomeTv));
        assertEquals("Hill FC", text(detail, R.id.intelligenceDetailMatchGuestTv));
        assertEquals("18", text(detail, R.id.discountPriceTv));
        // Before buying, the content view holds an empty string, not a placeholder.
        assertEquals("its content withheld before buying", "", text(detail, R.id.intelligenceDetailContentTv));
        // Empties the started-intent queue, so the open(BuyTGoldActivity) below sees only what the
        // pay tap starts.
        drainStarted();
        click(detail, R.id.intelligenceDetailPayBtn);
        // With 0 T coins against the price of 18, the tap shows this toast and starts the T coin
        // purchase screen.
        assertEquals("T币不足，请充值", ShadowToast.getTextOfLatestToast());
        assertNotNull("offered to buy T coins", open(BuyTGoldActivity.class));

        // Amount "6" gives 60 T coins, enough for the price of 18.
        paidOrder(uid, "T_COIN", "1", "6");
        // The detail screen must be told the new balance again; otherwise it would judge the next
        // tap against the 0 it was last told.
        meTabRefreshesBalance(uid);
        // The previous tap on the same button fell moments ago, so the clock is moved on past the
        // repeat-tap guard.
        nextTap();
        click(detail, R.id.intelligenceDetailPayBtn);
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // With enough coins, the tap opens a confirm dialog naming the price instead of refusing.
        assertNotNull(AppRunner.findText(d.getWindow().getDecorView(), "是否确认花费18T币购买此情报？"));
        confirmDialog();
        assertTrue("bought", AppRunner.waitFor(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()), 10));
        // Worked: 60 T coins − 18 for the post = 42.
        assertEquals("18 T coins taken", 42, tgold(uid));
        assertTrue("its content shown once bought", AppRunner.waitFor(() -> text(detail, R.id.intelligenceDetailContentTv).contains("clean sheets"), 10));
        assertEquals("the author still shown", "Odds Li", text(detail, R.id.intelligenceNameIv));
        // isShown also turns false when a parent is hidden, so this holds however the screen hides
        // the button.
        assertTrue("nothing left to pay", !detail.findViewById(R.id.intelligenceDetailPayBtn).isShown());
    }

    /**
     * findViewById returns null for an id not in the current layout, so a missing view throws here
     * rather than giving empty text.
     */
    private static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    // ---- reporting a post ----

    @Test
    public void reportAPostNeedsAReasonThenReachesTheServer() throws Exception {
        backend.signIn("13930000371");
        // Opens the post already loaded and with the started queue drained, so the report screen's
        // intent is next.
        IntelligenceDetailActivity detail = post("4002");
        click(detail, R.id.intelligenceDetailReportLyt);
        Activity report = open(ReportIntelligenceActivity.class);
        View root = report.getWindow().getDecorView();
        // The reasons load asynchronously; the submit lookup below happens only after they show.
        assertTrue("the reasons listed", AppRunner.waitFor(() -> AppRunner.findText(root, "广告") != null, 10));
        View submit = AppRunner.findText(root, "提交");
        // Submitting with no reason chosen must be refused with a toast and send nothing.
        submit.performClick();
        assertEquals("请选择举报选项", ShadowToast.getTextOfLatestToast());
        // The reason's label has no listener of its own, so tapRow climbs to its row.
        tapRow(AppRunner.findText(root, "广告"));
        nextTap();
        submit.performClick();
        assertTrue("reported", AppRunner.waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()), 10));
        assertTrue(backend.served("/app/info_tipoff/"));
        // The (?s) flag lets '.' cross line breaks in the log. The pattern needs a bracketed
        // section straight after the path, with "infoId" inside it and no closing bracket before
        // it. Example: a line like "/app/info_tipoff/ [infoId=4002, …]" matches.
        assertTrue("with its fields", AppRunner.waitFor(() -> backend.served("/app/info_tipoff/ [") && log().matches(
                "(?s).*/app/info_tipoff/ \\[[^\\]]*infoId[^\\]]*\\].*"), 5));
        // The report screen finishes itself after a successful answer.
        assertTrue("the screen closes", report.isFinishing());
    }

    // ---- an informant's home ----

    @Test
    public void anInformantsHomeAndFollowingThem() throws Exception {
        String uid = backend.signIn("13930000381");
        IntelligenceDetailActivity detail = post("4002");
        click(detail, R.id.intelligenceHeadeIv);
        // peek leaves the intent in the queue, so open() below still pops and builds it with this
        // same intent.
        Intent other = shadowOf(app).peekNextStartedActivity();
        // The author's user id, which the detail screen hands to the informant's home.
        assertEquals("902", other.getStringExtra("otherUserId"));
        Activity home = open(OtherIntelligenceActivity.class);
        View root = home.getWindow().getDecorView();
        // The home asks for his profile and his posts in two separate requests.
        assertTrue("his posts asked", AppRunner.waitFor(() -> backend.served("/app/info_my_info/") && backend.served("/app/info_list/"), 10));
        assertTrue("his posts listed", AppRunner.waitFor(() -> AppRunner.findText(root, "Why the away side holds") != null, 10));
        // + 关注 stands there before his profile comes (it asks whether I follow him); a user taps it once his name shows
        assertTrue("not followed yet", AppRunner.waitFor(() -> "Odds Li".equals(text(home, R.id.textView))
                && AppRunner.findText(root, "+ 关注") != null, 10));
        assertNull(AppRunner.findText(root, "已关注"));
        // Lets the tap guard pass before the follow tap.
        nextTap();
        tapRow(AppRunner.findText(root, "+ 关注"));
        assertTrue("followed", AppRunner.waitFor(() -> AppRunner.findText(root, "已关注") != null, 10));
        // A failed request would show the network toast while the label could still change, so the
        // toast is checked as well as the label.
        assertTrue("and told so, not that the network is down", !"当前网络不可用，请检查网络设置".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AppRunner.findText(root, "+ 关注"));
        // Checked on the server side through his fans list, so the follow reached the backend and
        // isn't just a label change.
        assertTrue("I am among his fans", backend.post("app/info_his_fans/", "userId", "902", "myUserId", uid).contains("user0381"));
    }

    // ---- my intelligence ----

    @Test
    public void myIntelligenceListsFollowedPostsAndOpensMyFollows() throws Exception {
        String uid = backend.signIn("13930000391");
        backend.post("app/info_user_follow/", "myUserId", uid, "theUserId", "901", "follow", "true");
        // 60 T coins paid in, enough for the 18-coin post bought next.
        paidOrder(uid, "T_COIN", "1", "6");
        backend.post("app/info_buy/", "infoId", "4002", "userId", uid); // bought as the post's 确认支付 buys it
        // He follows me back, which makes the follow mutual; that is why his row below shows 相互关注
        // rather than 关注.
        backend.post("app/info_user_follow/", "myUserId", "901", "theUserId", uid, "follow", "true");
        // the "me" page's 我的情报 row: MineIntelligenceActivity.launch(activity)
        Activity mine = build(MineIntelligenceActivity.class, new Intent(app, MineIntelligenceActivity.class)).get();
        View root = mine.getWindow().getDecorView();
        // The watch tab is the first page, so its request is what starts first.
        assertTrue("the watch tab asked for the followed informants' posts", AppRunner.waitFor(() ->
                backend.served("/app/info_list_followed/"), 20));
        // my name shows with my counts, which 已关注 and 粉丝 read when tapped
        assertTrue("my profile loaded", AppRunner.waitFor(() -> "user0391".equals(text(mine, R.id.textView)), 10));
        assertTrue("the followed informant's post listed", AppRunner.waitFor(() -> AppRunner.findText(root, "Harbour City press high") != null, 10));
        nextTap();
        // The 已购 tab is page index 1 of the view pager.
        tapRow(AppRunner.findText(root, "已购"));
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) mine.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue("the bought post listed", AppRunner.waitFor(() -> AppRunner.findText(root, "Why the away side holds") != null, 10));
        nextTap();
        tapRow(AppRunner.findText(root, "已关注"));
        // Peeked before open() pops it, so the extras the screen was started with can be read.
        Intent follow = shadowOf(app).peekNextStartedActivity();
        Activity follows = open(MineFollowActivity.class);
        assertNotNull("one followed informant: the follow list opens", follows);
        // No special follows have been set up yet, so the count handed on is 0, not the -1
        // default.
        assertEquals(0, follow.getIntExtra("specialFollowCount", -1));
        View list = follows.getWindow().getDecorView();
        assertTrue("the followed informant listed", AppRunner.waitFor(() -> AppRunner.findText(list, "Tactics Wang") != null, 10));
        // he follows me too: his row's 相互关注 unfollows him, then its 关注 follows him again
        nextTap();
        // tappable matches text exactly, so "关注" later never matches "相互关注". tapSized also insists
        // on a laid-out, enabled button.
        tapSized(tappable(list, "相互关注"));
        // After unfollowing, the same row's button reads 关注.
        assertTrue("unfollowed", AppRunner.waitFor(() -> tappable(list, "关注") != null, 10));
        // The backend no longer lists him, so the unfollow reached the server.
        assertTrue(!backend.post("app/info_my_followed/", "userId", uid).contains("Tactics Wang"));
        nextTap();
        tapSized(tappable(list, "关注"));
        assertTrue("followed again", AppRunner.waitFor(() -> tappable(list, "相互关注") != null, 10));
        assertTrue(backend.post("app/info_my_followed/", "userId", uid).contains("Tactics Wang"));
        nextTap();
        // 特别关注 on the follow list opens the special follow screen.
        tapSized(tappable(list, "特别关注"));
        Activity special = open(MineSpecialFollowActivity.class);
        assertTrue("the followed informant offered for 特别关注", AppRunner.waitFor(() ->
                AppRunner.findText(special.getWindow().getDecorView(), "Tactics Wang") != null, 10));
        nextTap();
        // Tapped on the 我的情报 root, which is still built; the 粉丝 row reads my counts loaded
        // earlier.
        tapRow(AppRunner.findText(root, "粉丝"));
        Activity fans = open(MineFansActivity.class);
        assertTrue("the informant following me is my fan", AppRunner.waitFor(() ->
                AppRunner.findText(fans.getWindow().getDecorView(), "Tactics Wang") != null, 10));
    }

    // ---- publishing a post ----

    @Test
    public void anInformantPublishesAPostForTheMatchChosen() throws Exception {
        String uid = backend.signIn("13930000401");
        // Test hook that marks the account an approved informant, which makes 发布情报 appear.
        backend.post("test/informant/" + uid);
        // the "me" page's 我的情报 row: MineIntelligenceActivity.launch(activity)
        ActivityController<MineIntelligenceActivity> mineC = build(MineIntelligenceActivity.class, new Intent(app, MineIntelligenceActivity.class));
        View mine = mineC.get().getWindow().getDecorView();
        // 发布情报 shows once my profile says I am an approved informant
        assertTrue("my profile loaded", AppRunner.waitFor(() -> AppRunner.findText(mine, "发布情报") != null, 10));
        // Empties the queue, so the match choice screen is the next intent.
        drainStarted();
        nextTap();
        tapRow(AppRunner.findText(mine, "发布情报"));
        chooseMatch(open(IntelligenceMatchChooseActivity.class));
        // Only checks that an activity was started; openC just below asserts that it is the form.
        assertTrue("allowed to publish", AppRunner.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10));

        // The controller is kept so the form can be paused, stopped and destroyed later in this
        // test.
        ActivityController<SendIntelligenceActivity> sendC = openC(SendIntelligenceActivity.class);
        SendIntelligenceActivity send = sendC.get();
        View form = send.getWindow().getDecorView();
        assertTrue("the match's bets offered", AppRunner.waitFor(() -> AppRunner.findText(form, "主胜") != null, 10));
        ((android.widget.EditText) send.findViewById(R.id.sendInetlligenceTitleEv)).setText("Harbour City hold firm");
        // the stand-in's informants write 500 characters at least
        ((android.widget.EditText) send.findViewById(R.id.sendInetlligenceContentEv)).setText(
                String.format("%500s", "North United have lost four away games in a row."));
        tapRow(AppRunner.findText(form, "主胜"));
        View publish = AppRunner.findText(form, "发布");
        // The publish button stays disabled until a bet is chosen.
        assertTrue("publishing allowed once a bet is chosen", AppRunner.waitFor(publish::isEnabled, 5));
        android.widget.CheckBox paid = send.findViewById(R.id.sendIntelligencePircePriceIv);
        // 免费 and 收费 show once the form has my informant profile (the prices I may ask), and a user picks then
        assertTrue("the price choice shown", AppRunner.waitFor(paid::isShown, 10));
        nextTap();
        tapRow(AppRunner.findText(form, "收费"));
        // Choosing 收费 checks the price box and reveals the refund option.
        assertTrue("收费 chosen: its price and refund option shown", AppRunner.waitFor(() -> paid.isChecked() && send.findViewById(R.id.reFundCk).isShown(), 5));
        nextTap();
        tapRow(AppRunner.findText(form, "免费"));
        // Switching back to 免费 hides the refund option again, so the post published below is free.
        assertTrue("免费 chosen again", AppRunner.waitFor(() -> !paid.isChecked() && !send.findViewById(R.id.reFundCk).isShown(), 5));
        nextTap();
        publish.performClick();
        assertTrue("published", AppRunner.waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()), 10));
        assertTrue("the form closes", send.isFinishing());
        String posts = backend.post("app/info_list/", "userId", uid);
        // 9001 is the id of the match chosen on the choice screen, so the post is tied to the
        // match picked.
        assertTrue(posts, posts.contains("\"match_id\":9001") && posts.contains("Harbour City hold firm"));

        // back on 我的情报: the count of my posts is read again and 情报 opens their list
        sendC.pause().stop().destroy();
        // pause then resume runs the screen's resume path, which reads my post count again.
        mineC.pause().resume();
        // The count comes back asynchronously, so the tap is retried inside the wait. nextTap runs
        // before each try so the repeat-tap guard doesn't swallow it, and the exact match means
        // "发布情报" and "我的情报" never count as "情报".
        assertTrue("my post counted: 情报 opens my posts", AppRunner.waitFor(() -> {
            nextTap();
            tappable(mine, "情报").performClick();
            return shadowOf(app).peekNextStartedActivity() != null;
        }, 10));
        Activity list = open(MineIntelligenceListActivity.class);
        assertTrue("my post listed", AppRunner.waitFor(() -> AppRunner.findText(list.getWindow().getDecorView(), "Harbour City hold firm") != null, 10));
        assertNotNull("a football match: home side first", AppRunner.findText(list.getWindow().getDecorView(), "Harbour City VS North United"));
    }

    /** The nearest view taking taps above the shown text view whose text is exactly this. */
    private static View tappable(View root, String text) {
        // Searches depth first in child order and stops at the first match. Only an exact, shown
        // text counts, so hidden copies and longer labels holding the text are skipped.
        if (root instanceof android.widget.TextView && root.isShown() && text.equals(((android.widget.TextView) root).getText().toString())) {
            View v = root;
            // Climbs to the nearest ancestor with a click listener. If none has one, the loop
            // stops at the topmost view, whose parent is not a View, and that view is returned.
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            return v;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View v = tappable(((android.view.ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        // Null when no shown text view under root has exactly this text.
        return null;
    }

    @Test
    public void onlyAnApprovedInformantMayPublish() throws Exception {
        // No informant hook for this account, so the backend treats it as unapproved.
        backend.signIn("13930000402");
        // MineIntelligenceActivity's 发布情报: IntelligenceMatchChooseActivity.launch(activity)
        chooseMatch(build(IntelligenceMatchChooseActivity.class, new Intent(app, IntelligenceMatchChooseActivity.class)).get());
        assertTrue("refused", AppRunner.waitFor(() -> "请先申请成为情报员".equals(ShadowToast.getTextOfLatestToast()), 10));
        // getNextStartedActivity pops the queue, so null means the refusal started no screen at
        // all.
        assertEquals("no form opens", null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theFormRefusesATitleOverItsLimitAndATextUnderItsLength() throws Exception {
        String uid = backend.signIn("13930000403");
        backend.post("test/informant/" + uid);
        // what the match choice screen hands on (IntelligenceMatchChooseActivitySendEvent)
        com.velvoto.titan.bean.MatchTimelyBean.MatchBean match = new com.velvoto.titan.bean.MatchTimelyBean.MatchBean();
        match.setMatchID(9001);
        match.setSportsType("soccer");
        match.setHomeName("Harbour City");
        match.setGuestName("North United");
        match.setLeagueName("Premier");
        // The form reads the match from the "matchDetailBean" extra.
        SendIntelligenceActivity send = build(SendIntelligenceActivity.class,
                new Intent(app, SendIntelligenceActivity.class).putExtra("matchDetailBean", match)).get();
        View form = send.getWindow().getDecorView();
        android.widget.EditText title = send.findViewById(R.id.sendInetlligenceTitleEv);
        android.widget.EditText text = send.findViewById(R.id.sendInetlligenceContentEv);
        // the limits come with my informant profile, which the form asks for as it opens; its title shows them
        assertTrue("the match's bets offered", AppRunner.waitFor(() -> AppRunner.findText(form, "主胜") != null
                && String.valueOf(title.getHint()).contains("30字以内"), 10));
        tapRow(AppRunner.findText(form, "主胜"));
        // 49 characters against the 30 limit; the content is padded to 500, so only the title can
        // be refused.
        title.setText("Harbour City hold firm at home again this weekend"); // 49 characters
        text.setText(String.format("%500s", "North United struggle away."));
        View publish = AppRunner.findText(form, "发布");
        assertTrue(AppRunner.waitFor(publish::isEnabled, 5));
        nextTap();
        publish.performClick();
        // Checked synchronously: the refusal toast shows without waiting for any request.
        assertEquals("情报标题字数不可多于30", ShadowToast.getTextOfLatestToast());
        title.setText("Harbour City hold firm");
        // 27 characters, under the 500 minimum, while the title is now within its limit.
        text.setText("North United struggle away.");
        nextTap();
        publish.performClick();
        assertEquals("情报字数不可少于500", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt created a post at the backend.
        assertTrue("nothing published", !backend.post("app/info_list/", "userId", uid).contains("Harbour City"));
    }

    /** On the match choice screen: 足球, its first league (Premier), then 发布 on Harbour City VS North United. */
    private void chooseMatch(Activity choose) throws InterruptedException {
        View root = choose.getWindow().getDecorView();
        // Tapping the sport field opens a picker dialog that confirmPicker then accepts.
        click(choose, R.id.intelligenceMatchChooseSportLyt);
        confirmPicker(); // the first sport, 足球
        // The league field appears only after a sport is chosen.
        assertTrue("its leagues offered", AppRunner.waitFor(() -> choose.findViewById(R.id.intelligenceMatchChooseLeagueLyt).isShown(), 10));
        nextTap();
        click(choose, R.id.intelligenceMatchChooseLeagueLyt);
        confirmPicker(); // the first league, Premier
        assertTrue("its open matches listed", AppRunner.waitFor(() -> AppRunner.findText(root, "Harbour City VS North United") != null, 10));
        // Each list row carries its own 发布 button, so the tap is scoped to the row holding this
        // match.
        tapButtonInRow(AppRunner.findText(root, "Harbour City VS North United"), "发布");
    }

    /** Confirms the option picker's current choice (its 确定 button). */
    private void confirmPicker() throws InterruptedException {
        // The picker counts as the most recent dialog; asserting it is showing catches a tap that
        // opened nothing.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("a picker", d != null && d.isShowing());
        // The button is found by the platform's ok string, so it follows the locale Robolectric
        // runs with.
        AppRunner.findText(d.getWindow().getDecorView(), app.getString(android.R.string.ok)).performClick();
        // The condition never holds and the result is dropped; the call is made only for what
        // waitFor does while it waits.
        AppRunner.waitFor(() -> false, 0);
    }

    /** Taps the button with this text in the list row that holds the given view. */
    private static void tapButtonInRow(View inRow, String button) throws InterruptedException {
        assertNotNull(inRow);
        View row = inRow;
        // Climbs until the parent is the RecyclerView, which leaves row as the list item itself.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        // Searching only inside that row keeps other rows' 发布 buttons from matching.
        AppRunner.findText(row, button).performClick();
        AppRunner.waitFor(() -> false, 0);
    }

    /** A post's detail screen opened as IntentUtils.openIntelligenceDetail opens it, once loaded. */
    private IntelligenceDetailActivity post(String id) throws Exception {
        IntelligenceDetailActivity d = build(IntelligenceDetailActivity.class,
                new Intent(app, IntelligenceDetailActivity.class).putExtra("infoId", id)).get();
        // The detail data arrives asynchronously through the view model.
        assertTrue("the post loaded", AppRunner.waitFor(() -> d.getViewModel().getIntelligenceDetailEntity().getValue() != null, 10));
        // Empties the queue, so each caller's next open() sees only intents its own taps start.
        drainStarted();
        return d;
    }

    /** Taps the row (or button) whose label this is: the nearest view that takes taps. */
    private static void tapRow(View label) throws InterruptedException {
        assertNotNull(label);
        View v = label;
        // Labels often have no listener of their own, so the climb reaches the row that holds one.
        // With no such ancestor, the topmost view is clicked.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppRunner.waitFor(() -> false, 0);
    }

    /** Taps the view as a finger can: refused when it isn't shown with a size or isn't enabled. */
    private static void tapSized(View v) throws InterruptedException {
        assertNotNull(v);
        // performClick alone would call the listener even on a hidden or zero-size view, so these
        // checks stand for what a finger needs.
        assertTrue("shown with a size", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        // performClick also ignores the enabled state, so it is checked here.
        assertTrue("enabled", v.isEnabled());
        v.performClick();
        AppRunner.waitFor(() -> false, 0);
    }

    /** Lets the bound views' one-tap-per-half-second guard pass. */
    private static void nextTap() {
        // Runs the main looper's due tasks while moving its clock 1 second ahead, longer than the
        // half-second guard.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    // ---- balances and bills ----

    @Test
    public void goldAndTCoinBalancesAndBills() throws Exception {
        String uid = backend.signIn("13930000601");
        // Amount "30" yields 300 T coins, the +300.00 bill below.
        paidOrder(uid, "T_COIN", "2", "30");
        // Adds 60 T coins and exchanges 50 of them, leaving 500 gold.
        gold(uid); // 60 T coins more, 50 of them exchanged for 500 gold
        // the "me" page's gold row: MyCurrencyListActivity.intent(activity, CURRENCY_GOLD)
        Intent goldIntent = new Intent(app, MyCurrencyListActivity.class).putExtra("type", MyCurrencyListActivity.CURRENCY_GOLD);
        Activity gold = build(MyCurrencyListActivity.class, goldIntent).get();
        // The gold bill request marks the screen as loaded before its views are read.
        assertTrue("gold bills asked", AppRunner.waitFor(() -> backend.served("/app/pay2_goldbill/"), 10));
        assertNotNull(AppRunner.findText(gold.getWindow().getDecorView(), "金币数量"));
        assertTrue("gold balance", waitText(gold, R.id.tv_currency_num, "500"));
        // The exchange shows on the gold bill as a +500.0 income row.
        assertTrue("the gold got is income", AppRunner.waitFor(() -> AppRunner.findText(gold.getWindow().getDecorView(), "+500.0") != null, 10));

        // the "me" page's T-coin row: startActivity(MyTBillActivity.class)
        Activity t = build(MyTBillActivity.class, new Intent(app, MyTBillActivity.class)).get();
        // Worked: 300 + 60 − 50 = 310 T coins.
        assertTrue("T-coin account shows the total", waitText(t, R.id.tv_total_property, "310"));
        // The top right control opens the T coin bill detail.
        click(t, R.id.layout_top_right);
        Activity detail = open(MyTBillDetaillActivity.class);
        android.widget.ListView bills = detail.findViewById(R.id.list_view);
        // The rows run newest first, as the string shows: the exchange, the 60 top-up, then the
        // 300 top-up.
        assertTrue("the exchange is spending, the top-ups income", AppRunner.waitFor(() -> amounts(bills).equals("-50.00 +60.00 +300.00 "), 10));
    }

    /** The amounts the bill list shows, row by row. */
    private static String amounts(android.widget.ListView list) {
        StringBuilder b = new StringBuilder();
        // getChildCount counts only the rows laid out as child views, not every item the adapter
        // holds.
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView amount = list.getChildAt(i).findViewById(R.id.tv_guess_detail);
            // A row without the amount view, or with it hidden, adds nothing. Each shown amount is
            // followed by a space, hence the trailing space in the expected string.
            b.append(amount == null || !amount.isShown() ? "" : amount.getText() + " ");
        }
        return b.toString();
    }

    // ---- buying T coins ----

    @Test
    public void buyingTCoinsStaysUnpaidUntilTheOrderIsPaid() throws Exception {
        String uid = backend.signIn("13930000611");
        // the Me tab's 充值中心 opens the recharge screen
        AppRunner.bindServices(app);
        Activity main = build(com.velvoto.titan.activity.MainActivity.class, new Intent(app, com.velvoto.titan.activity.MainActivity.class)).get();
        click(main, R.id.layout_user);
        // The Me tab's views appear only after the tab switch, hence the wait of up to 20.
        assertTrue("Me tab shown", AppRunner.waitFor(() -> main.findViewById(R.id.layout_money) != null && main.findViewById(R.id.layout_money).isShown(), 20));
        // Empties the queue before the 充值中心 tap, so the recharge screen is next.
        drainStarted();
        click(main, R.id.layout_money);
        Activity recharge = open(com.velvoto.titan.activity.RechargeActivity.class);
        assertNotNull(AppRunner.findText(recharge.getWindow().getDecorView(), "金币充值"));
        android.widget.ListView packages = recharge.findViewById(R.id.list_view);
        // The backend offers three recharge packages.
        assertTrue("recharge packages listed", AppRunner.waitFor(() -> packages.getAdapter().getCount() == 3, 10));
        Activity tbill = build(MyTBillActivity.class, new Intent(app, MyTBillActivity.class)).get();
        // The T bill screen's recharge row opens the T coin purchase screen.
        click(tbill, R.id.ll_recharge);
        ActivityController<BuyTGoldActivity> buyC = openC(BuyTGoldActivity.class);
        android.widget.ListView list = buyC.get().findViewById(R.id.list_view);
        assertTrue("packages listed", AppRunner.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3, 10));
        // The first package is clicked through the list itself; no row view is passed.
        list.performItemClick(null, 0, 0);
        // Peeked before open() pops it, so the type and order number can still be read from the
        // intent.
        Intent payIntent = shadowOf(app).peekNextStartedActivity();
        Activity pay = open(PayActivity.class);
        assertEquals("T_COIN", payIntent.getStringExtra("type"));
        String orderNo = payIntent.getStringExtra("orderNo");
        click(pay, R.id.iv_pay_alipay);
        // The payment comes back unpaid, and the screen reports a failure toast.
        assertTrue("the payment comes back unpaid", AppRunner.waitFor(() -> "支付失败!".equals(ShadowToast.getTextOfLatestToast()), 10));
        // The backend's order list holds the order the pay screen created.
        assertTrue("the order reached the stand-in", backend.post("test/orders/").contains(orderNo));
        assertEquals("no T coins without payment", 0, tgold(uid));

        // Marks that same order paid through the test hook.
        backend.post("test/paid/" + orderNo);
        // Pause then resume makes the purchase screen read its balance again.
        buyC.pause().resume();
        // Worked: amount "6" gives 60 T coins.
        assertTrue("paid: 60 T coins shown", waitText(buyC.get(), R.id.tv_currency_num_t, "60"));
    }

    // ---- exchanging T coins ----

    @Test
    public void exchangeTCoinsForGoldOnlyWithEnoughTCoins() throws Exception {
        String uid = backend.signIn("13930000621");
        Activity tbill = build(MyTBillActivity.class, new Intent(app, MyTBillActivity.class)).get();
        click(tbill, R.id.rl_change_gold);
        ActivityController<ExchangeActivity> exC = openC(ExchangeActivity.class);
        ExchangeActivity ex = exC.get();
        android.widget.ListView list = ex.findViewById(R.id.list_view);
        // Two offers and a 0 T coin balance must both show before the first offer is tried.
        assertTrue("offers listed", AppRunner.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2
                && "0".equals(((android.widget.TextView) ex.findViewById(R.id.tv_currency_num_t)).getText().toString()), 10));
        list.performItemClick(null, 0, 0);
        // The refusal comes as a popup window, not a dialog.
        android.view.View prompt = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("T币不足，是否前往购买T币？", ((android.widget.TextView) prompt.findViewById(R.id.tv_msg)).getText().toString());
        // tv_go on the refusal starts the T coin purchase screen.
        prompt.findViewById(R.id.tv_go).performClick();
        assertNotNull(open(BuyTGoldActivity.class));

        // 60 T coins paid in.
        paidOrder(uid, "T_COIN", "1", "6");
        // Pause then resume makes the exchange screen read the new balance.
        exC.pause().resume();
        assertTrue(waitText(ex, R.id.tv_currency_num_t, "60"));
        list.performItemClick(null, 0, 0);
        prompt = shadowOf(app).getLatestPopupWindow().getContentView();
        // The first offer costs 10 T coins for 100 gold.
        assertEquals("您确定要花费10T币兑换100金币吗?", ((android.widget.TextView) prompt.findViewById(R.id.tv_msg)).getText().toString());
        prompt.findViewById(R.id.tv_go).performClick();
        assertTrue("gold after the exchange", waitText(ex, R.id.tv_currency_num_gold, "100"));
        // Worked: 60 − 10 = 50 T coins left.
        assertTrue(waitText(ex, R.id.tv_currency_num_t, "50"));
    }

    // ---- VIP membership ----

    @Test
    public void vipIsGrantedOnlyByAPaidOrderAndShowsInTheRecords() throws Exception {
        String uid = backend.signIn("13930000631");
        // the "me" page's 开通会员 row: startActivity(MyVipActivity.class)
        MyVipActivity vip = build(MyVipActivity.class, new Intent(app, MyVipActivity.class)).get();
        assertTrue(waitText(vip, R.id.tv_member_data, "开通会员享受更多特权"));
        assertTrue(waitText(vip, R.id.tv_confirm_pay, "确认支付"));
        // The confirm tap starts the pay screen with a MEMBER order.
        click(vip, R.id.tv_confirm_pay);
        Intent payIntent = shadowOf(app).peekNextStartedActivity();
        ActivityController<PayActivity> payC = openC(PayActivity.class);
        assertEquals("MEMBER", payIntent.getStringExtra("type"));
        click(payC.get(), R.id.iv_pay_alipay);
        assertTrue("the payment comes back unpaid", AppRunner.waitFor(() -> "支付失败!".equals(ShadowToast.getTextOfLatestToast()), 10));
        // Checked at the backend, so only the unpaid order is at stake, not a label.
        assertTrue("not a member without payment",
                backend.post("app/member_benefit_check/", "userId", uid).contains("\"is_member\":false"));

        // Marks the same order paid through the test hook.
        backend.post("test/paid/" + payIntent.getStringExtra("orderNo"));
        // Destroying the pay screen brings the VIP screen back, where it reads membership again.
        payC.pause().stop().destroy();
        // The text switches to showing a VIP validity period once the order is paid.
        assertTrue("member after the paid order", waitText(vip, R.id.tv_member_data, "VIP有效期"));

        click(vip, R.id.layout_top_right);
        Activity record = open(MemberRecordActivity.class);
        android.widget.ListView records = record.findViewById(R.id.list_view);
        // The single record's order number must equal the one the pay screen was started with.
        assertTrue("the purchase is recorded", AppRunner.waitFor(() -> records.getAdapter() != null && records.getAdapter().getCount() == 1
                && payIntent.getStringExtra("orderNo").equals(((MemberRecordDetail) records.getAdapter().getItem(0)).getOrderNo()), 10));
        androidx.recyclerview.widget.RecyclerView periods = record.findViewById(R.id.recycler_deadline);
        // the running periods come in an answer of their own, beside the records
        assertTrue("one running period", AppRunner.waitFor(() -> periods.getAdapter().getItemCount() == 1, 10));
    }

    // ---- buying coupons ----

    @Test
    public void couponIsBoughtWithGoldOnlyWhenThereIsEnoughAndShowsInMyCoupons() throws Exception {
        String uid = backend.signIn("13930000641");
        // the "me" page's 优惠券 row: startActivity(CouponActivity.class)
        CouponActivity coupons = build(CouponActivity.class, new Intent(app, CouponActivity.class)).get();
        // A fresh account holds 0 gold.
        assertTrue(waitText(coupons, R.id.my_gold_count, "我的金币：0"));
        click(coupons, R.id.iv_buy_coupon);
        Activity buyList = open(CouponBuyActivity.class);
        // The sale list loads asynchronously; its first item view marks it as ready.
        assertTrue("coupons for sale", AppRunner.waitFor(() -> buyList.findViewById(R.id.coupon_buy_item_layout) != null, 10));
        click(buyList, R.id.coupon_buy_item_layout);
        Activity detail = open(CouponBuyDetailActivity.class);
        // The coupon costs 200 gold.
        assertTrue(waitText(detail, R.id.buy_coupon_tv, "200金币购买"));

        click(detail, R.id.buy_coupon_tv);
        // Confirms the purchase dialog; with 0 gold the result is an exchange offer instead of a
        // purchase.
        confirmDialog();
        assertTrue("refused for want of gold: the exchange offer", AppRunner.waitFor(() -> {
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && AppRunner.findText(d.getWindow().getDecorView(), "兑换") != null;
        }, 10));
        // The offer is closed so the next confirm dialog is the latest one.
        ShadowDialog.getLatestDialog().dismiss();

        // 500 gold for the account.
        gold(uid);
        click(detail, R.id.buy_coupon_tv);
        confirmDialog();
        assertTrue("bought", AppRunner.waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()), 10));
        assertTrue("my coupons list it", AppRunner.waitFor(() -> coupons.findViewById(R.id.header_my_coupon_layout) != null
                && coupons.findViewById(R.id.header_my_coupon_layout).isShown(), 10));
        // Worked: 500 − 200 = 300 gold.
        assertNotNull(AppRunner.findText(coupons.getWindow().getDecorView(), "我的金币：300"));
        // Empties the queue, so the my-coupons screen is next.
        drainStarted();
        click(coupons, R.id.header_my_coupon_layout);
        Activity mine = open(CouponMyPagerActivity.class);
        assertTrue("the bought coupon on the unused tab", AppRunner.waitFor(() ->
                AppRunner.findText(mine.getWindow().getDecorView(), "商城满100减10") != null, 10));
    }

    // ---- star cards ----

    @Test
    public void starCardsAreUnlockedWithGoldOnlyWhenThereIsEnough() throws Exception {
        String uid = backend.signIn("13930000651");
        // the "me" page's 明星卡 row: startActivity(MyStarCardActivity.class)
        Activity suits = build(MyStarCardActivity.class, new Intent(app, MyStarCardActivity.class)).get();
        assertTrue("the suit with what I own", AppRunner.waitFor(() ->
                AppRunner.findText(suits.getWindow().getDecorView(), "已收集 (0/2)") != null, 10));
        click(suits, R.id.rl_content_layout);
        Activity cards = open(StarCardDetailActivity.class);
        // Each card is priced at 20 gold.
        assertTrue("the suit's cards with their price", AppRunner.waitFor(() -> AppRunner.findText(cards.getWindow().getDecorView(), "20金币") != null, 10));

        buyFirstCard(cards);
        assertTrue("refused for want of gold: the exchange offer", AppRunner.waitFor(() -> {
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && AppRunner.findText(d.getWindow().getDecorView(), "兑换") != null;
        }, 10));
        ShadowDialog.getLatestDialog().dismiss();
        // The backend shows no card unlocked after the refusal.
        assertTrue(backend.post("app/star_card_suit_detail/", "suit_id", "1", "user_id", uid).contains("\"total\":0"));

        // 500 gold for the account.
        gold(uid);
        // The earlier card tap was moments ago, so the repeat-tap guard must pass first.
        nextTap();
        buyFirstCard(cards);
        assertTrue("unlocked: 20 gold taken", AppRunner.waitFor(() -> {
            try {
                // Reads content.point.gold; an error while reading or parsing gives false, so the
                // wait simply tries again.
                return new org.json.JSONObject(backend.post("app/job_userlist_v2/", "userid", uid))
                        .getJSONObject("content").getJSONObject("point").getInt("gold") == 480;
            } catch (Exception e) {
                return false;
            }
        }, 10));
    }

    /** Taps the suit's first card, its price row in the popup, then 确定. */
    private void buyFirstCard(Activity cards) throws InterruptedException {
        // Tapping the card opens a popup, and its price row leads to the confirm dialog.
        click(cards, R.id.rl_content);
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.ll_member_title).performClick();
        AppRunner.waitFor(() -> false, 0);
        confirmDialog();
    }

    // ---- in-app web pages ----

    @Test
    public void discoverAndShopPagesLoadTheirAddressesAndTheCouponAdOpensTheWebScreen() throws Exception {
        backend.signIn("13930000661");
        FindFragment find = new FindFragment();
        StoreFragment store = new StoreFragment();
        // Hosts both fragments in a plain activity instead of MainActivity.
        tabs(find, store);
        assertTrue("discover page", AppRunner.waitFor(() ->
                TTApp.getApp().initEntity.getOther().getFind_url().equals(shadowOf(find.getMyWebView()).getLastLoadedUrl()), 10));
        assertTrue("shop page", AppRunner.waitFor(() ->
                TTApp.getApp().initEntity.getOther().getShop_url().equals(shadowOf(store.getMyWebView()).getLastLoadedUrl()), 10));

        Activity coupons = build(CouponActivity.class, new Intent(app, CouponActivity.class)).get();
        // The gold count line marks the coupon screen as loaded before its ad is tapped.
        assertTrue(waitText(coupons, R.id.my_gold_count, "我的金币"));
        click(coupons, R.id.ad_img);
        Activity page = open(CommonHeaderWebActivity.class);
        assertTrue("the coupon shop page opens", AppRunner.waitFor(() -> {
            // The web view sits somewhere in the page's view tree, so it is searched for rather
            // than looked up by id.
            android.webkit.WebView w = findWebView(page.getWindow().getDecorView());
            return w != null && TTApp.getApp().initEntity.getOther().getCoupon_shop_url().equals(shadowOf(w).getLastLoadedUrl());
        }, 10));

        // the channel menu's web channel: added in the channel editor, its tab on the home is its web page
        com.velvoto.titan.utils.SPUtils.getInstance().changeShowUserAgreement(false);
        // a fresh start of the app: the app's activity list holds the screens above, in a static
        java.lang.reflect.Field screens = com.velvoto.titan.utils.ActivityManager.class.getDeclaredField("activities");
        screens.setAccessible(true);
        ((java.util.List<?>) screens.get(com.velvoto.titan.utils.ActivityManager.getInstance())).clear();
        // and a fresh event bus: the screens of earlier tests (a home among them) must not hear this test's events
        java.lang.reflect.Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // Nulling the static instance makes the next EventBus lookup create a new bus.
        bus.set(null, null);
        // Building the launcher screen starts the app's path to the home screen.
        build(AdActivity.class, new Intent(app, AdActivity.class));
        // A one-slot array, because the lambda below can only capture effectively final locals.
        Intent[] home = new Intent[1];
        AppRunner.waitFor(() -> {
            // Drains every started intent and keeps the last one aimed at MainActivity, skipping
            // any other screen the launcher starts.
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                home[0] = com.velvoto.titan.activity.MainActivity.class.getName().equals(i.getComponent().getClassName()) ? i : home[0];
            }
            return home[0] != null;
        }, 30);
        assertNotNull("the launcher opens the home", home[0]);
        // MainActivity needs the services bound, as in the recharge test.
        AppRunner.bindServices(app);
        Activity main = build(com.velvoto.titan.activity.MainActivity.class, home[0]).get();
        View decor = main.getWindow().getDecorView();
        // The home's tabs load asynchronously; 头条 marks them as ready.
        assertTrue(AppRunner.waitFor(() -> AppRunner.findText(decor, "头条") != null, 20));
        click(main, R.id.layout_menu_click);
        Activity channels = open(com.velvoto.titan.activity.ChannelActivity.class);
        // The channel list loads asynchronously; the 专题 entry is added by tapping its parent view.
        assertTrue(AppRunner.waitFor(() -> AppRunner.findText(channels.getWindow().getDecorView(), "+ 专题") != null, 10));
        ((View) AppRunner.findText(channels.getWindow().getDecorView(), "+ 专题").getParent()).performClick();
        // Leaving the channel editor brings the home back with the new channel.
        click(channels, R.id.layout_top_left);
        assertTrue("the home shows the channel", AppRunner.waitFor(() -> AppRunner.findText(decor, "专题") != null, 10));
        ((View) AppRunner.findText(decor, "专题").getParent()).performClick();
        // backend.url builds the full address, so the channel's page must load from this backend.
        assertTrue("its page is the channel's address", AppRunner.waitFor(() -> loaded(decor, backend.url("other/topic/8")), 10));
    }

    /** Whether a web view under root last loaded the address. */
    private static boolean loaded(View root, String url) {
        // Checks every web view under root, not only the first one found.
        if (root instanceof android.webkit.WebView) {
            return url.equals(shadowOf((android.webkit.WebView) root).getLastLoadedUrl());
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                if (loaded(((android.view.ViewGroup) root).getChildAt(i), url)) {
                    return true;
                }
            }
        }
        // False when root holds no web view that last loaded this address.
        return false;
    }

    private static String log() {
        try {
            // Reads the backend's whole request log as UTF-8 text.
            return new String(java.nio.file.Files.readAllBytes(backend.log.toPath()), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            // An unreadable log counts as empty, so the report test's pattern simply fails to
            // match and its wait goes on.
            return "";
        }
    }

    /** MainActivity's pages 2 and 5 (discover, shop), each in a slot of a plain host activity. */
    private void tabs(androidx.fragment.app.Fragment... pages) throws Exception {
        // setup() takes the host through create, start and resume before the fragments are added.
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        android.widget.LinearLayout box = new android.widget.LinearLayout(host);
        box.setOrientation(android.widget.LinearLayout.VERTICAL);
        host.setContentView(box);
        androidx.fragment.app.FragmentTransaction tx = host.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            android.widget.FrameLayout slot = new android.widget.FrameLayout(host);
            // A fresh id per slot, so each fragment is added to its own container.
            slot.setId(View.generateViewId());
            // -1 is MATCH_PARENT for the width; a height of 0 with weight 1 splits the height
            // equally among the slots.
            box.addView(slot, new android.widget.LinearLayout.LayoutParams(-1, 0, 1));
            tx.add(slot.getId(), pages[i]);
        }
        // commitNow adds the fragments synchronously, so their views exist when the test reads
        // getMyWebView.
        tx.commitNow();
        AppRunner.waitFor(() -> false, 0);
    }

    // ---- helpers ----

    private static android.webkit.WebView findWebView(View v) {
        // Searches depth first and returns the first web view found, or null when there is none.
        if (v instanceof android.webkit.WebView) {
            return (android.webkit.WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    /** What the "me" tab does on resume: reads the balance (app.job_userlist_v2) into UserFragment.tGold and tells the detail screen. */
    private void meTabRefreshesBalance(String uid) throws Exception {
        // Sets the same static field the Me tab fills, from the balance the backend reports.
        UserFragment.tGold = String.valueOf(tgold(uid));
        // Sent with IntelligenceDetailActivity as the target, so an open detail screen reacts to
        // the new balance.
        com.velvoto.titan.base.event.EventPost.post(com.velvoto.titan.base.event.EventType.REFRESH_GOLD, IntelligenceDetailActivity.class);
        AppRunner.waitFor(() -> false, 0);
    }

    /** Taps the right ("确定") button of the confirm dialog now showing. */
    private static void confirmDialog() throws InterruptedException {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // Fails clearly when no dialog has shown yet, before the button lookup could throw.
        assertNotNull("a confirm dialog", d);
        // The right-hand button is the confirm action in the app's confirm dialog layout.
        d.findViewById(R.id.dialog_comfirm_right_btn).performClick();
        AppRunner.waitFor(() -> false, 0);
    }

    /** The user's T coins as the stand-in keeps them. */
    private int tgold(String uid) throws Exception {
        // The balance is read from content.point.tgold in the backend's user answer.
        return new org.json.JSONObject(backend.post("app/job_userlist_v2/", "userid", uid))
                .getJSONObject("content").getJSONObject("point").getInt("tgold");
    }

    /** 500 gold for the user: 60 T coins paid through the hook, 50 of them exchanged as ExchangeActivity does. */
    private void gold(String uid) throws Exception {
        // Worked: amount "6" gives 60 T coins; exchanging 50 of them leaves 10 and gives 500 gold.
        paidOrder(uid, "T_COIN", "1", "6");
        // The first exchange step takes the encrypted "uid--uid" and returns an order number in
        // successMsg.
        String no = new org.json.JSONObject(backend.post("app/pay_tGoldToGoldOne/", "userid",
                SecurityUtil.encryptByteDES(uid + "--" + uid))).getString("successMsg");
        // The second step sends that order number, encrypted with the user id and the "2" the code
        // passes.
        backend.post("app/pay_tGoldToGoldTwo/", "content", SecurityUtil.encryptByteDES(uid + "--" + no + "--2"));
    }


    /** An order made at the stand-in as PayActivity makes it, then paid through the stand-in's test hook. */
    private void paidOrder(String uid, String type, String productId, String amountYuan) throws Exception {
        // nanoTime gives each call its own order number, so repeated calls in one test don't
        // collide.
        String no = "T" + System.nanoTime();
        backend.post("pay/alipay_2_order/", "type", type, "orderNo", no, "userId", uid, "productId", productId,
                "amount", amountYuan, "desc", "test");
        // Marks the order paid through the backend's test hook, as a completed payment would.
        backend.post("test/paid/" + no);
    }

    private void drainStarted() {
        // The loop has no body: each call pops one queued intent until the queue is empty.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
    }

    private static void click(Activity a, int id) throws InterruptedException {
        View v = a.findViewById(id);
        // Names the missing id in the failure, so a layout change fails clearly here instead of as
        // a null pointer.
        assertNotNull("view " + id, v);
        v.performClick();
        AppRunner.waitFor(() -> false, 0);
    }

    /** The next started activity, which must be of this class, started as the app starts it. */
    private <T extends Activity> T open(Class<T> cls) throws Exception {
        // Drops the controller for callers that never need to pause, resume or destroy the screen.
        return openC(cls).get();
    }

    private <T extends Activity> ActivityController<T> openC(Class<T> cls) throws Exception {
        // Pops the queue, so each started intent is built once at most.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("started " + cls.getSimpleName(), next);
        // The started intent must target exactly this class; otherwise the test fails rather than
        // building the wrong screen.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // Built with the intent the app made, so its extras reach the new screen.
        return build(cls, next);
    }

    private <T extends Activity> ActivityController<T> build(Class<T> cls, Intent intent) throws Exception {
        // setup() takes the activity through create, start, resume and visible.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        AppRunner.waitFor(() -> false, 0);
        return c;
    }

    private static boolean waitText(Activity a, int id, String text) throws InterruptedException {
        // Polls up to 15 for a text view with this id whose text contains the given text; a
        // partial match is enough, as with "VIP有效期".
        return AppRunner.waitFor(() -> {
            View v = a.findViewById(id);
            return v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().contains(text);
        }, 15);
    }

    // ---- a post's pictures ----

    @Test
    public void aPostsPictureShowsOnceWhenTheBalanceIsRefreshed() throws Exception {
        String uid = backend.signIn("13930000362");
        // Marks the account an informant so the backend accepts its post.
        backend.post("test/informant/" + uid);
        // a free post with one picture, as SendIntelligenceViewModel.requestIntelligence sends it
        backend.post("app/info_publish/", "userId", uid, "matchId", "9001", "matchType", "soccer", "infoType", "free",
                "title", "Warm-up pictures", "content", "Both sides warmed up early.",
                "imgDto[0].large", backend.url("img/ad9001.png"), "imgDto[0].thumb", backend.url("img/ad9001.png"),
                "imgDto[0].width", "800", "imgDto[0].height", "600");
        // Takes the id of the first post in my list; this account has published only this one.
        String id = String.valueOf(new org.json.JSONObject(backend.post("app/info_list/", "userId", uid))
                .getJSONObject("content").getJSONArray("list").getJSONObject(0).getInt("id"));
        IntelligenceDetailActivity detail = post(id);
        android.view.ViewGroup pictures = detail.findViewById(R.id.intelligenceDetailContentImgsLyt);
        // One picture gives exactly one child view in the picture layout.
        assertTrue("its picture shown", AppRunner.waitFor(() -> pictures.getChildCount() == 1, 10));
        meTabRefreshesBalance(uid);
        // A balance refresh must not add the same picture a second time.
        assertEquals("still one picture", 1, pictures.getChildCount());
    }
}

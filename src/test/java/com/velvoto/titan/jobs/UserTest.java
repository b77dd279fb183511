/*
 * Robolectric tests that drive the app's account flows through real activities against a local
 * backend started once for the class: password, SMS and registration logins, profile edits, the Me
 * tab, QR confirmation, feedback, comment lists, settings and the update download. Screens are
 * built through build or started, which record their controllers in screens so closeScreens can
 * tear them down after each test. setUp clears statics that would carry over from one test to the
 * next, then waits for the app's init data before any screen is built. Network answers arrive off
 * the main thread, so assertions poll with AppRunner.waitFor. Results are checked on screen, in
 * the preferences, or by asking the backend and its request log directly.
 */
package com.velvoto.titan.jobs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velvoto.titan.AppRunner;
import com.velvoto.titan.Backend;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.AccountManageActivity;
import com.velvoto.titan.activity.AdActivity;
import com.velvoto.titan.activity.FeedBackActivity;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.MyCommentRecordActivity;
import com.velvoto.titan.activity.PersonalDataActivity;
import com.velvoto.titan.activity.PwdSettingActivity;
import com.velvoto.titan.activity.QrLoginActivity;
import com.velvoto.titan.activity.ReginActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.activity.SettingActivity;
import com.velvoto.titan.activity.SmsLoginActivity;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.activity.TaskEveryDayActivity;
import com.velvoto.titan.activity.UserMsgDetailActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.fragment.UserFragment;
import com.velvoto.titan.utils.SPUtils;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register, profile, the Me tab, QR login, feedback, my comments, settings, updates. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
public class UserTest {
    /**
     * One backend serves every test in the class; each test registers or signs in with its own
     * phone number, so one test's accounts do not collide with another's.
     */
    static Backend backend;
    /**
     * The Robolectric application of the current test, used to build intents and to read its
     * shadow's queue of started activities.
     */
    Application app;
    /**
     * Controllers of every activity built through build, in build order; closeScreens walks it
     * backwards, and the recreate test takes its last entry as the screen it just opened.
     */
    final java.util.List<org.robolectric.android.controller.ActivityController<?>> screens = new java.util.ArrayList<>();

    /**
     * Runs once before the first test; stopBackend shuts the same instance down after the last.
     */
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
        // Sets the static init address to the backend's file before the init load below and before
        // any screen is built.
        AdActivity.initUrl = backend.url("api_init.json");
        app = RuntimeEnvironment.getApplication();
        // SPUtils keeps the preferences of the first test's application in statics: take this test's
        java.lang.reflect.Field instance = SPUtils.class.getDeclaredField("instance");
        // The field is private, so reflection must open it before it can be written; null as the
        // target object is how a static field is set.
        instance.setAccessible(true);
        instance.set(null, null);
        // the user accepted the agreement on first start
        SPUtils.getInstance().changeShowUserAgreement(false);
        // the double-tap guard keeps the last tap's clock time in a static; each test's clock starts anew
        java.lang.reflect.Field lastClick = com.velvoto.titan.utils.CommonUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // Zero puts the last tap far in the past, so this test's first click does not fall inside
        // the guard's window of an earlier test's tap.
        lastClick.set(null, 0L);
        // a fresh event bus: screens of earlier tests must not hear this test's events
        java.lang.reflect.Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With the static cleared, the next EventBus.getDefault() call builds a new bus that has
        // no registered subscribers.
        bus.set(null, null);
        // The callbacks are left empty because only the side effect matters: the load fills
        // TTApp.initEntity, which the poll below waits for.
        TTApp.getApp().getInitEntity(new com.velvoto.titan.mvvm.http.RequestUrlCallback<com.velvoto.titan.bean.RequestUrl>() {
            @Override
            public void success(com.velvoto.titan.bean.RequestUrl entity) {
            }

            @Override
            public void failed() {
            }
        });
        // Later tests read initEntity (the load-more test rewrites its base address), so setUp
        // fails here if the init request does not finish within the wait.
        assertTrue("init loaded", AppRunner.waitFor(() -> TTApp.getApp().initEntity != null, 20));
    }

    @org.junit.After
    public void closeScreens() {
        // Teardown runs newest first, so a screen started from another is destroyed before the
        // screen beneath it; each controller goes through pause, stop and destroy.
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                screens.get(i).pause().stop().destroy();
            } catch (Throwable ignored) {
                // a screen that already finished
            }
        }
    }

    // ---- account and Me tab ----

    @Test
    public void passwordLoginFromTheMeTabKeepsTheSessionAndShowsTheNickname() throws Exception {
        String phone = "13950000050";
        // The account is created on the backend directly, so only the login itself goes through
        // the screens.
        register(phone, "secret50");
        MainActivity main = meTab();
        click(main, R.id.tv_login);
        Activity login = started(RegisterOrLoginActivity.class);
        // Checked before typing, on the login screen as it first appears.
        assertEquals("third-party sign-in is offered only for installed apps", View.GONE,
                login.findViewById(R.id.third_login_qq).getVisibility());
        type(login, R.id.login_phonenum, phone);
        type(login, R.id.login_pwd, "secret50");
        click(login, R.id.login_go);
        assertTrue("logged in", AppRunner.waitFor(() -> SPUtils.getInstance().isLogin(), 20));
        assertTrue(backend.served("/app/login/"));
        // The default nicknames asserted in this class follow the phone number's last four digits:
        // 0050 gives user0050, and the same holds for 0051, 0057 and 0157.
        assertTrue("the Me tab shows the nickname",
                AppRunner.waitFor(() -> AppRunner.findText(main.getWindow().getDecorView(), "user0050") != null, 20));
    }

    @Test
    public void smsCodeLoginCreatesTheUserAndKeepsTheSession() throws Exception {
        String phone = "13950000051";
        // The login screen is built directly rather than reached from the Me tab; the SMS screen
        // it opens is then picked up by started.
        Activity login = build(RegisterOrLoginActivity.class, new Intent(app, RegisterOrLoginActivity.class));
        click(login, R.id.tv_sms_login);
        Activity sms = started(SmsLoginActivity.class);
        type(sms, R.id.et_phonenum, phone);
        click(sms, R.id.tv_verifycode_get);
        // code returns null until the backend can hand out a code for the phone, so this polls
        // until the code request has been served.
        assertTrue("code sent", AppRunner.waitFor(() -> code(phone) != null, 20));
        type(sms, R.id.et_verifycode, code(phone));
        agree(sms);
        click(sms, R.id.bt_login);
        assertTrue("logged in", AppRunner.waitFor(() -> SPUtils.getInstance().isLogin(), 20));
        assertEquals("user0051", SPUtils.getInstance().getNickName());
        // The request log confirms the SMS-login endpoint was used, not the password one.
        assertTrue(backend.served("/app/phonelogin/"));
    }

    @Test
    public void registerWithCodeThenPasswordThenNickname() throws Exception {
        String phone = "13950000052";
        Activity login = build(RegisterOrLoginActivity.class, new Intent(app, RegisterOrLoginActivity.class));
        click(login, R.id.tv_regin);
        Activity regin = started(ReginActivity.class);
        // Fields on this path are found by their hint text rather than by id, which also checks
        // that each field is shown on screen with a size.
        typeAt(regin, "请输入手机号", phone);
        click(regin, R.id.regin_verifycode_get);
        assertTrue("code sent", AppRunner.waitFor(() -> code(phone) != null, 20));
        typeAt(regin, "请输入验证码", code(phone));
        agree(regin);
        // The next step is pressed only after the code is typed and the terms box is ticked.
        click(regin, R.id.regin_next_step);
        Activity pwd = started(PwdSettingActivity.class);
        typeAt(pwd, "密码", "secret52");
        typeAt(pwd, "确认密码", "secret52");
        click(pwd, R.id.regin_go);
        Activity personal = started(PersonalDataActivity.class);
        // Checked without waiting: the session is already stored when the password screen hands
        // over to the personal-data screen, before any nickname is set.
        assertTrue("registered", SPUtils.getInstance().isLogin());
        assertTrue("and told so", ShadowToast.showedToast("注册成功"));
        typeAt(personal, "请输入昵称", "Runner52");
        click(personal, R.id.personal_commit);
        assertTrue("nickname kept", AppRunner.waitFor(() -> "Runner52".equals(SPUtils.getInstance().getNickName()), 20));
        // Asking the backend directly, bypassing the app, shows that both the password and the
        // nickname reached the server and not only the preferences.
        JSONObject again = new JSONObject(backend.post("app/login/", "phonenum", phone, "password", "secret52"));
        assertEquals("the new password logs in", 200, again.getInt("code"));
        assertEquals("Runner52", again.getJSONObject("content").getString("nickname"));
    }

    @Test
    public void editNicknameThenLogOut() throws Exception {
        backend.signIn("13950000053");
        MainActivity main = meTab();
        click(main, R.id.iv_user_icon);
        Activity account = started(AccountManageActivity.class);
        click(account, R.id.rl_nickname);
        // The nickname editor is a dialog; getLatestDialog returns the one just shown, and
        // findEdit takes its first text field.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        EditText edit = findEdit(dialog.getWindow().getDecorView());
        edit.setText("Keeper53");
        // The confirm button sends the update; the nickname in preferences changes only once the
        // server's answer arrives, hence the poll.
        AppRunner.findText(dialog.getWindow().getDecorView(), "确认").performClick();
        assertTrue("nickname saved", AppRunner.waitFor(() -> "Keeper53".equals(SPUtils.getInstance().getNickName()), 20));
        assertTrue(backend.served("/app/updateinfo/"));
        assertTrue(ShadowToast.showedToast("修改成功"));
        // a city picked is saved and shown with the server's name for the area
        click(account, R.id.rl_city);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        java.util.List<android.widget.NumberPicker> wheels = new java.util.ArrayList<>();
        // Wheels are gathered depth-first in layout order; the test sets the first wheel and then
        // the second, and expects the shown city text to join the two picked names with a space.
        collect(picker, android.widget.NumberPicker.class, wheels);
        wheels.get(0).setValue(3); // 广东
        wheels.get(1).setValue(1); // 深圳
        AppRunner.findText(picker, "OK").performClick();
        TextView city = account.findViewById(R.id.tv_city);
        assertTrue("the city shown", AppRunner.waitFor(() -> "广东 深圳".equals(city.getText().toString()), 20));
        assertTrue(ShadowToast.showedToast("保存成功"));
        // a picture picked and cropped is uploaded as the avatar
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // Storage read access is granted before the avatar row is clicked, so the flow runs with
        // the permission already held.
        click(account, R.id.layout_user_message_activity_account_manage);
        org.robolectric.shadows.ShadowActivity screen = shadowOf(account);
        // The first activity started for a result is the picture picker; answering it with a
        // content address makes the screen start the crop activity next.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = screen.getNextStartedActivityForResult();
        screen.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://media/external/images/1")));
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
        // The crop request names its output file through EXTRA_OUTPUT; the test writes the image
        // to the public pictures directory under that address's last segment.
        android.net.Uri cropped = crop.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        java.io.File out = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_PICTURES), cropped.getLastPathSegment()); // what the crop screen writes
        // The image bytes come from the backend, so the upload carries a real picture.
        try (java.io.InputStream in = new java.net.URL(backend.url("img/a53.png")).openStream()) {
            Files.write(out.toPath(), in.readAllBytes());
        }
        // The crop result carries no data; the assertion below expects the avatar address to
        // become a backend file, so the upload relies on the file written above.
        screen.receiveResult(crop.intent, Activity.RESULT_OK, null);
        assertTrue("the avatar is the uploaded file", AppRunner.waitFor(
                () -> SPUtils.getInstance().getHeadImgUrl().startsWith(backend.url("files/avatar-")), 20));
        click(account, R.id.tv_exit_login_activity_account_manage);
        // Checked without waiting: logging out clears the session as part of the click.
        assertTrue("logged out", !SPUtils.getInstance().isLogin());
        assertTrue("the Me tab offers login again",
                AppRunner.waitFor(() -> AppRunner.findText(main.getWindow().getDecorView(), "点击登录") != null, 20));
    }

    @Test
    public void nicknameTypedInTheFieldIsSavedOnTheKeyboardAction() throws Exception {
        backend.signIn("13950000153");
        MainActivity main = meTab();
        click(main, R.id.iv_user_icon);
        Activity account = started(AccountManageActivity.class);
        // The account screen's nickname field is itself editable; the test sets its text and fires
        // the Done editor action, which the screen takes as the signal to save.
        EditText name = account.findViewById(R.id.tv_nick_name_activity_account_manage);
        name.setText("Typed53");
        name.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        assertTrue("the typed nickname saved", AppRunner.waitFor(() -> "Typed53".equals(SPUtils.getInstance().getNickName()), 20));
    }

    @Test
    public void meTabShowsGoldAndLevelAndOpensSignInAndDailyTasks() throws Exception {
        // signIn returns the user id, which the job_add calls below need.
        String uid = backend.signIn("13950000054");
        // Jobs are recorded on the backend before the Me tab opens, so the tab's first load
        // already sees them; job 2 is recorded twice.
        backend.post("app/job_add/", "userid", uid, "jobid", "1");
        backend.post("app/job_add/", "userid", uid, "jobid", "3");
        backend.post("app/job_add/", "userid", uid, "jobid", "2");
        backend.post("app/job_add/", "userid", uid, "jobid", "2");
        MainActivity main = meTab();
        TextView gold = main.findViewById(R.id.tv_currency_num_gold);
        // The gold count comes from the task-list request, so it is polled; the level text is then
        // read once, because it is already there by the time the gold has arrived.
        assertTrue("gold from the task list", AppRunner.waitFor(() -> "12".equals(gold.getText().toString()), 20));
        assertEquals("LV1:", ((TextView) main.findViewById(R.id.tv_user_level)).getText().toString());
        click(main, R.id.iv_sign);
        // next takes the first queued start; it must be the web page screen, which is built below
        // with that same intent.
        Intent sign = next();
        assertEquals(TTVedioActivity.class.getName(), sign.getComponent().getClassName());
        Activity signIn = build(TTVedioActivity.class, sign);
        assertNotNull("the sign-in page under its title", AppRunner.findText(signIn.getWindow().getDecorView(), "签到"));
        // The loaded page must be the backend's sign-in address and exactly the url extra of the
        // intent, so the screen loads what it is given.
        String page = shadowOf(findWeb(signIn.getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(page, page.startsWith(backend.url("other/signin_index/?id=")) && page.equals(sign.getStringExtra("url")));
        click(main, R.id.layout_user_level);
        Activity tasks = started(TaskEveryDayActivity.class);
        assertTrue("today's tasks shown", AppRunner.waitFor(
                () -> AppRunner.findText(tasks.getWindow().getDecorView(), "登录  1/1") != null, 20));
        // Read without waiting, because it sits in the same task list the poll above already
        // found.
        assertNotNull("two of five reads", AppRunner.findText(tasks.getWindow().getDecorView(), "阅读新闻  2/5"));
    }

    @Test
    public void scannedCodeOpensTheConfirmPageWhichLogsTheOtherDeviceIn() throws Exception {
        String uid = backend.signIn("13950000055");
        MainActivity main = meTab();
        // The scanner is not run: the test calls the fragment's onActivityResult itself, with
        // request code 1001 and the scanned text under SCAN_RESULT.
        UserFragment me = userFragment(main);
        Intent scan = new Intent().putExtra("SCAN_RESULT", backend.url("other/titan_qr/?code=ab55"));
        me.onActivityResult(1001, Activity.RESULT_OK, scan);
        Intent open = next();
        assertEquals(QrLoginActivity.class.getName(), open.getComponent().getClassName());
        // The confirm page receives the signed-in user's id in its userId extra.
        assertEquals(uid, open.getStringExtra("userId"));
        Activity qr = build(QrLoginActivity.class, open);
        android.webkit.WebView web = findWeb(qr.getWindow().getDecorView());
        // The page talks to the app through a JavaScript interface registered as client; the test
        // takes it from the WebView's shadow and calls qrcodeLogin by reflection, as the page's
        // script would.
        Object client = shadowOf(web).getJavascriptInterface("client");
        java.lang.reflect.Method confirm = client.getClass().getMethod("qrcodeLogin", String.class);
        // setAccessible lets the call go through even when the interface's class is not public.
        confirm.setAccessible(true);
        confirm.invoke(client, "ab55"); // what the page does when the user confirms
        // The backend writes the confirmation to its log, and the line must name both the code and
        // the user id passed in the intent.
        assertTrue("confirmed", AppRunner.waitFor(() -> log().contains("QR login confirmed: ab55 -> " + uid), 20));
        assertTrue("success shown", AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && AppRunner.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "登录成功") != null, 20));
    }

    @Test
    public void scannedCodeOfAnotherHostIsNotOpenedAsLogin() throws Exception {
        backend.signIn("13950000155");
        UserFragment me = userFragment(meTab());
        // The address is on a host other than the backend's, so the fragment must neither open the
        // confirm page nor stay silent; it must show a dialog.
        Intent scan = new Intent().putExtra("SCAN_RESULT", "https://login.example.org/titan_qr/?code=ab155");
        me.onActivityResult(1001, Activity.RESULT_OK, scan);
        // meTab emptied the queue, so any activity started because of the scan result would show
        // up here.
        assertEquals("no confirm page opened", null, shadowOf(app).getNextStartedActivity());
        assertNotNull("told the code is not supported",
                AppRunner.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不支持的二维码格式"));
    }

    @Test
    public void feedbackFromTheMeTabReachesTheServer() throws Exception {
        MainActivity main = meTab();
        click(main, R.id.layout_feed_back);
        Activity feedback = started(FeedBackActivity.class);
        type(feedback, R.id.et_feed_back, "Scores load slowly at night");
        type(feedback, R.id.et_phone_num_or_email, "qq 5656");
        // The top-right action sends the form; the feedback text then appears in the backend's
        // log.
        click(feedback, R.id.tv_top_right);
        assertTrue("feedback stored", AppRunner.waitFor(() -> log().contains("Scores load slowly at night"), 20));
    }

    @Test
    public void myCommentsAndTheRepliesToThemAreListed() throws Exception {
        // Two accounts: other writes the reply and the like, while uid owns the comment they point
        // at.
        String other = backend.signIn("13950000157");
        String uid = backend.signIn("13950000057");
        // The comment is made on the backend; its id, taken from the answer's content, is what the
        // reply's cid and the like's commentId refer to.
        JSONObject mine = new JSONObject(backend.post("app/sendcommenturl/", "userid", uid, "docid", "1001",
                "content", "What a comeback, 57")).getJSONObject("content");
        backend.post("app/sendcommenturl/", "userid", other, "docid", "1001", "cid", mine.getString("id"),
                "content", "Agreed, says 157");
        backend.post("app/comment_like/", "userId", other, "commentId", mine.getString("id"), "type", "LIKE");
        MainActivity main = meTab();
        TextView count = main.findViewById(R.id.tv_comment_num);
        // The count covers only uid's own comment, so it reads 1 even though the same document
        // also holds the reply from other.
        assertTrue("the Me tab counts my comments", AppRunner.waitFor(() -> "1".equals(count.getText().toString()), 20));
        click(main, R.id.layout_comment);
        Activity comments = started(MyCommentRecordActivity.class);
        assertTrue("my comment listed", AppRunner.waitFor(
                () -> AppRunner.findText(comments.getWindow().getDecorView(), "What a comeback, 57") != null, 20));
        // The click goes to main, which is still built underneath; started then drains the queue
        // to the second MyCommentRecordActivity, a new instance used for messages.
        click(main, R.id.layout_user_msg);
        Activity messages = started(MyCommentRecordActivity.class);
        assertTrue("the reply to it listed", AppRunner.waitFor(
                () -> AppRunner.findText(messages.getWindow().getDecorView(), "Agreed, says 157") != null, 20));
        click(messages, R.id.tv_praise_me);
        // The likes tab is searched from the window's root view, reached through a view known to
        // be on that screen.
        View likes = messages.findViewById(R.id.tv_my_support).getRootView();
        // The like row shows the liked comment prefixed with its author's nickname and a
        // full-width colon, and names separately who liked it.
        assertTrue("the like it received listed: who liked it, and the comment", AppRunner.waitFor(
                () -> AppRunner.findText(likes, "user0057：What a comeback, 57") != null && AppRunner.findText(likes, "user0157") != null, 20));
    }

    @Test
    public void aFailedLoadMoreOfMyCommentsCanBeTriedAgain() throws Exception {
        String uid = backend.signIn("13950000357");
        backend.post("app/sendcommenturl/", "userid", uid, "docid", "1002", "content", "Ten in a row, says 357");
        MainActivity main = meTab();
        click(main, R.id.layout_comment);
        Activity comments = started(MyCommentRecordActivity.class);
        assertTrue("my comment listed", AppRunner.waitFor(
                () -> AppRunner.findText(comments.getWindow().getDecorView(), "Ten in a row, says 357") != null, 20));
        android.widget.ListView list = comments.findViewById(R.id.list_view);
        android.widget.AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
        // split with limit -1 keeps trailing empty parts, so the length is the number of logged
        // requests to the path plus one; for example, two requests give 3 and an empty log gives
        // 1.
        int asked = log().split("/app/usercomment/", -1).length;
        // the network is down when the reader scrolls to the end and stops: the next page fails
        com.velvoto.titan.bean.RequestUrl.AppBean server = TTApp.getApp().initEntity.getApp();
        String base = server.getBase();
        // Nothing listens on port 1 of the loopback address, so the next page request fails to
        // connect and never reaches the backend's log.
        server.setBase("http://127.0.0.1:1/");
        // Reporting the whole list as visible puts the reader at the end, and the idle state that
        // follows is what starts the page load.
        scroll.onScroll(list, 0, list.getCount(), list.getCount());
        scroll.onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // A condition that is never true turns waitFor into a fixed pause that gives the failing
        // request time to finish before the address is restored; its result is ignored.
        AppRunner.waitFor(() -> false, 2);
        server.setBase(base);
        // back online, the reader scrolls to the end again: the next page is asked for
        scroll.onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The count was taken before the failed try, and that try never reached the backend, so a
        // rise means a new request made after the address was restored.
        assertTrue("the next page asked for again", AppRunner.waitFor(() -> log().split("/app/usercomment/", -1).length > asked, 10));
    }

    @Test
    public void theNextPageOfRepliesToMeNamesMeAsTheFirstPageDoes() throws Exception {
        String other = backend.signIn("13950000158");
        String uid = backend.signIn("13950000058");
        JSONObject mine = new JSONObject(backend.post("app/sendcommenturl/", "userid", uid, "docid", "1001",
                "content", "Late winner, 58")).getJSONObject("content");
        backend.post("app/sendcommenturl/", "userid", other, "docid", "1001", "cid", mine.getString("id"),
                "content", "Offside, says 158");
        MainActivity main = meTab();
        click(main, R.id.layout_user_msg);
        Activity messages = started(MyCommentRecordActivity.class);
        assertTrue("the reply listed", AppRunner.waitFor(
                () -> AppRunner.findText(messages.getWindow().getDecorView(), "Offside, says 158") != null, 20));
        View row = AppRunner.findText(messages.getWindow().getDecorView(), "Offside, says 158");
        // Climbing the parents of the reply's text view reaches the ListView that holds it, so the
        // messages screen's list is found from a shown row rather than by id.
        while (!(row instanceof android.widget.ListView)) {
            row = (View) row.getParent();
        }
        android.widget.ListView list = (android.widget.ListView) row;
        android.widget.AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
        int asked = log().split("/app/p_comment_list/", -1).length;
        scroll.onScroll(list, 0, list.getCount(), list.getCount());
        scroll.onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertTrue("the next page asked for", AppRunner.waitFor(() -> log().split("/app/p_comment_list/", -1).length > asked, 10));
        String[] pages = log().split("/app/p_comment_list/", -1);
        // pages[1] starts right after the first logged request to the path and the last part
        // starts after the latest; the text up to the line's end must name userId. For example,
        // three logged requests give four parts, so parts 1 and 3 are compared.
        String first = pages[1].split("\n")[0], next = pages[pages.length - 1].split("\n")[0];
        assertTrue(first + " / " + next, first.contains("userId") && next.contains("userId"));
        // pulled down, the list asks for its first page again: the next page after it repeats no row
        java.lang.reflect.Field pull = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        int shown = log().split("/app/p_comment_list/", -1).length;
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) pull.get(list.getParent())).onRefresh();
        assertTrue("refreshed", AppRunner.waitFor(() -> log().split("/app/p_comment_list/", -1).length > shown, 10));
        // A fixed pause lets the refreshed first page be shown before the next page is asked for.
        AppRunner.waitFor(() -> false, 2);
        scroll.onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // shown + 1 accounts for the refresh request already logged, so a further rise is the next
        // page after it.
        assertTrue("the next page asked for", AppRunner.waitFor(() -> log().split("/app/p_comment_list/", -1).length > shown + 1, 10));
        AppRunner.waitFor(() -> false, 2);
        // After the refresh and one more page, the list holds the single reply plus the footer
        // row; a next page that repeated the first page's row would make the count 3.
        assertEquals("the reply and the footer", 2, list.getCount());
    }

    @Test
    public void theRepliesToMeTabStillListsRepliesWhenTheScreenIsCreatedAnew() throws Exception {
        String other = backend.signIn("13950000159");
        String uid = backend.signIn("13950000059");
        JSONObject mine = new JSONObject(backend.post("app/sendcommenturl/", "userid", uid, "docid", "1001",
                "content", "Keeper of the year, 59")).getJSONObject("content");
        backend.post("app/sendcommenturl/", "userid", other, "docid", "1001", "cid", mine.getString("id"),
                "content", "Not even close, says 159");
        MainActivity main = meTab();
        click(main, R.id.layout_user_msg);
        Activity messages = started(MyCommentRecordActivity.class);
        assertTrue("the reply listed", AppRunner.waitFor(
                () -> AppRunner.findText(messages.getWindow().getDecorView(), "Not even close, says 159") != null, 20));
        // the screen turns: the system creates the activity and its tabs anew
        org.robolectric.android.controller.ActivityController<?> screen = screens.get(screens.size() - 1);
        // recreate destroys the activity and builds a new instance, as a configuration change
        // would; get then returns that new instance, not messages.
        screen.recreate();
        Activity again = screen.get();
        assertTrue("the reply listed again", AppRunner.waitFor(
                () -> AppRunner.findText(again.getWindow().getDecorView(), "Not even close, says 159") != null, 20));
    }

    @Test
    public void aSystemNoticeOpensItsDetailWithWhatItHandsOut() throws Exception {
        backend.signIn("13950000257");
        MainActivity main = meTab();
        click(main, R.id.layout_user_msg);
        Activity messages = started(MyCommentRecordActivity.class);
        click(messages, R.id.tv_xt_mag);
        View root = messages.getWindow().getDecorView();
        assertTrue("the notices listed", AppRunner.waitFor(() -> AppRunner.findText(root, "新赛季礼包已发放") != null, 20));
        // The notice is opened through the list's item click, which a click on the text view alone
        // would not trigger.
        tapListRow(AppRunner.findText(root, "新赛季礼包已发放"));
        Activity detail = started(UserMsgDetailActivity.class);
        assertEquals("新赛季礼包已发放", ((TextView) detail.findViewById(R.id.tv_msg_title)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tv_msg_content)).getText().toString().startsWith("感谢一直以来的陪伴"));
        // The items a notice hands out are shown one per line, each as its name followed by × and
        // a count.
        assertEquals("what the notice hands out", "金币 ×50\n商城满100减10 ×1",
                ((TextView) detail.findViewById(R.id.tv_msg_packages)).getText().toString());
    }

    @Test
    public void settingsFromTheMeTabSwitchPushAndFontSize() throws Exception {
        MainActivity main = meTab();
        click(main, R.id.layout_user_setting);
        Activity setting = started(SettingActivity.class);
        // The switch is read first, so the test works whichever state it starts in; the click must
        // store the opposite value.
        boolean push = SPUtils.getInstance().getPush();
        click(setting, R.id.cb_push);
        assertEquals("push switch kept", !push, SPUtils.getInstance().getPush());
        click(setting, R.id.layout_font_size);
        // The sizes are offered in a popup window, outside the activity's view tree, so inPopup
        // searches every window root for the option.
        assertTrue("sizes offered", AppRunner.waitFor(() -> inPopup(R.id.tv_max_activity_setting) != null, 5));
        inPopup(R.id.tv_max_activity_setting).performClick();
        // Picking the largest option stores 20 and labels the setting row with the matching text.
        assertEquals(20, SPUtils.getInstance().getFontSize());
        assertEquals("大", ((TextView) setting.findViewById(R.id.tv_font_size)).getText().toString());
    }

    @Test
    public void offeredVersionIsShownAndTheUpgradeStarts() throws Exception {
        // A release is put on offer on the backend before any screen opens; the finally block
        // posts sn 0 whether the check passes or fails, so the release setting is changed back for
        // the tests that follow.
        backend.post("test/release/", "sn", "176", "version", "1.11.8", "text", "Faster live scores");
        try {
            offeredVersion();
        } finally {
            backend.post("test/release/", "sn", "0");
        }
    }

    private void offeredVersion() throws Exception {
        MainActivity main = meTab();
        click(main, R.id.layout_user_setting);
        Activity setting = started(SettingActivity.class);
        click(setting, R.id.layout_check_version);
        assertTrue("update offered", AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && AppRunner.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Faster live scores") != null, 20));
        // External storage is reported as mounted before the download starts, giving the download
        // somewhere to write.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        AppRunner.bindServices(app);
        AppRunner.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即升级").performClick();
        // Two polls on the request log: first the progress request, then the fetch of the package
        // file named after the offered version.
        assertTrue("download started", AppRunner.waitFor(() -> backend.served("/pkg/pkg_version_progress/"), 20));
        assertTrue("the offered package is fetched", AppRunner.waitFor(() -> backend.served("/files/update-1.11.8.apk"), 20));
        assertEquals("1.11.8", SPUtils.getInstance().getNewVersion());
        // the package's md5 matches: its install starts (a mismatch fetches it again and installs nothing)
        Intent[] install = new Intent[1];
        assertTrue("the install starts", AppRunner.waitFor(() -> {
            Intent i;
            // Queued starts other than the install are taken off and skipped; the first
            // ACTION_VIEW intent is kept in the array the lambda can write to.
            while ((i = shadowOf(app).getNextStartedActivity()) != null) {
                if (Intent.ACTION_VIEW.equals(i.getAction())) {
                    install[0] = i;
                    return true;
                }
            }
            return false;
        }, 20));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The installed file's address ends with the offered version, here _1.11.8.apk, so the
        // package being installed is the one just fetched.
        assertTrue("the offered version's package", install[0].getData().toString().endsWith("_1.11.8.apk"));
    }

    // ---- rules and error paths ----

    @Test
    public void refusalsFromTheServerAreShownToTheUser() throws Exception {
        // The account is registered with one password and then logged into with another, so the
        // server refuses and its message appears as a toast.
        register("13950000150", "right150");
        Activity login = build(RegisterOrLoginActivity.class, new Intent(app, RegisterOrLoginActivity.class));
        type(login, R.id.login_phonenum, "13950000150");
        type(login, R.id.login_pwd, "wrong150");
        click(login, R.id.login_go);
        assertTrue("wrong password told", AppRunner.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()), 20));
        // A refused login leaves no session behind.
        assertFalse(SPUtils.getInstance().isLogin());
        // Still on the login screen after the refusal, the register link opens registration;
        // asking for a code for a phone that is already registered gets a refusal toast instead of
        // a code.
        click(login, R.id.tv_regin);
        Activity regin = started(ReginActivity.class);
        type(regin, R.id.regin_phonenum, "13950000150");
        click(regin, R.id.regin_verifycode_get);
        assertTrue("taken phone told", AppRunner.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()), 20));
    }

    @Test
    public void forgottenPasswordIsResetWithASmsCode() throws Exception {
        String phone = "13950000252";
        register(phone, "old252pw");
        // The code left from registration is read first, so the wait below can tell a fresh reset
        // code from the old one.
        String before = backend.smsCode(phone);
        Activity login = build(RegisterOrLoginActivity.class, new Intent(app, RegisterOrLoginActivity.class));
        click(login, R.id.login_reset_pwd);
        Activity regin = started(ReginActivity.class);
        type(regin, R.id.regin_phonenum, phone);
        click(regin, R.id.regin_verifycode_get);
        assertTrue("code sent", AppRunner.waitFor(() -> !before.equals(code(phone)), 20));
        type(regin, R.id.regin_verifycode, code(phone));
        agree(regin);
        click(regin, R.id.regin_next_step);
        Activity pwd = started(PwdSettingActivity.class);
        type(pwd, R.id.regin_pwd, "new252pw");
        type(pwd, R.id.regin_pwd_again, "new252pw");
        click(pwd, R.id.regin_go);
        // the stand-in logs the request before it keeps the new password; the screen's 密码修改成功 comes with its answer
        assertTrue("reset", AppRunner.waitFor(() -> backend.served("/app/resetpwd/") && ShadowToast.showedToast("密码修改成功"), 20));
        assertEquals("the new password logs in", 200,
                new JSONObject(backend.post("app/login/", "phonenum", phone, "password", "new252pw")).getInt("code"));
        // Only the success code 200 is ruled out for the old password, whatever code the refusal
        // carries.
        assertTrue("the old one no longer does", 200
                != new JSONObject(backend.post("app/login/", "phonenum", phone, "password", "old252pw")).getInt("code"));
    }

    @Test
    public void aPasswordSetIsNotKeptInThePreferences() throws Exception {
        // The password screen is built on its own, with no code step before it; the only check is
        // on the preferences file afterwards.
        Activity pwd = build(PwdSettingActivity.class, new Intent(app, PwdSettingActivity.class));
        type(pwd, R.id.regin_pwd, "secret56");
        type(pwd, R.id.regin_pwd_again, "secret56");
        click(pwd, R.id.regin_go);
        // The preferences file named tt, opened with mode 0 (private), must hold no password key
        // once a password has been submitted.
        assertFalse(app.getSharedPreferences("tt", 0).contains("password"));
    }

    @Test
    public void levelGiftIsDrawnForItsGold() throws Exception {
        String uid = backend.signIn("13950000154");
        // The task screen is built directly, without going through the Me tab.
        Activity tasks = build(TaskEveryDayActivity.class, new Intent(app, TaskEveryDayActivity.class));
        View root = tasks.getWindow().getDecorView();
        assertTrue("gift offered", AppRunner.waitFor(() -> AppRunner.findText(root, "新手礼包") != null, 20));
        AppRunner.findText(root, "新手礼包").performClick();
        assertTrue("gift drawn", AppRunner.waitFor(() -> AppRunner.findText(root, "已领取") != null, 20));
        // The gold from the gift is read back from the backend's task list for the user, and must
        // be 10.
        assertEquals(10, new JSONObject(backend.post("app/job_userlist_v2/", "userid", uid))
                .getJSONObject("content").getJSONObject("point").getInt("gold"));
    }

    // ---- helpers ----

    private void register(String phone, String password) throws Exception {
        // A code is requested first, so the backend has one to hand back through smsCode for the
        // register call.
        backend.post("app/verifycode/", "phonenum", phone);
        backend.post("app/register/", "phonenum", phone, "verifycode", backend.smsCode(phone), "password", password);
    }

    /**
     * Any exception from smsCode becomes null, so callers can poll for a code's arrival with
     * waitFor.
     */
    private String code(String phone) {
        try {
            return backend.smsCode(phone);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads the backend's request log as UTF-8 text; on any read error it returns an empty string,
     * which the split counts above treat as no requests (length 1).
     */
    private String log() {
        try {
            return new String(Files.readAllBytes(backend.log.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Binds the music service before MainActivity is built, then opens the Me tab and waits until
     * its settings row is shown.
     */
    private MainActivity meTab() throws Exception {
        bindServices();
        MainActivity main = build(MainActivity.class, new Intent(app, MainActivity.class));
        click(main, R.id.layout_user);
        assertTrue("Me tab shown", AppRunner.waitFor(() -> {
            View v = main.findViewById(R.id.layout_user_setting);
            return v != null && v.isShown();
        }, 20));
        // Activities started while the main screen was being built are dropped, so next and
        // started see only starts caused by the test's own clicks.
        shadowOf(app).clearNextStartedActivities();
        return main;
    }

    /** What a device does for bindService: the app's music service hands its binder to MainActivity. */
    private void bindServices() {
        // A created service instance supplies the binder; registering it under the service's
        // component makes a bindService call for that component connect with this binder.
        android.app.Service service = Robolectric.buildService(com.velvoto.titan.service.MusicPlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app,
                com.velvoto.titan.service.MusicPlayerService.class), service.onBind(new Intent()));
    }

    /**
     * Returns the first UserFragment among the activity's fragments and fails the test if none is
     * attached.
     */
    private UserFragment userFragment(MainActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) {
                return (UserFragment) f;
            }
        }
        throw new AssertionError("no UserFragment");
    }

    /** The next activity the app started (waiting for it). */
    private Intent next() throws Exception {
        // A one-element array lets the lambda hand out the intent it polled; the intent is taken
        // off the queue, so a second call returns the start after it.
        Intent[] found = new Intent[1];
        assertTrue("an activity was started", AppRunner.waitFor(() -> (found[0] = shadowOf(app).getNextStartedActivity()) != null, 20));
        return found[0];
    }

    /** Waits for the app to start the given activity and starts it the way the device would. */
    private Activity started(Class<? extends Activity> cls) throws Exception {
        Intent[] found = new Intent[1];
        // Each poll drains the queue up to the first start of cls; intents for other activities
        // are dropped on the way and are not seen again.
        assertTrue(cls.getSimpleName() + " started", AppRunner.waitFor(() -> {
            Intent i;
            while ((i = shadowOf(app).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        }, 20));
        Activity a = build(cls, found[0]);
        // the values a screen gets by event (EventActivity.startActivity) come 350 ms later
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        return a;
    }

    private <T extends Activity> T build(Class<T> cls, Intent intent) {
        // The controller is recorded before setup runs create, start, postCreate, resume and
        // visible, so closeScreens still tears it down if one of those steps throws.
        org.robolectric.android.controller.ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        screens.add(c);
        return c.setup().get();
    }

    private static void click(Activity a, int id) {
        View v = a.findViewById(id);
        // The assertion message is the view's resource entry name, so a missing view names its id
        // in the failure.
        assertNotNull(a.getResources().getResourceEntryName(id), v);
        v.performClick();
    }

    /**
     * Sets the text directly on the field found by id; no key events are sent.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Types into the field whose hint reads this, as a user finds it: shown, with a size. */
    private static void typeAt(Activity a, String hint, String text) {
        java.util.List<EditText> fields = new java.util.ArrayList<>();
        collect(a.getWindow().getDecorView(), EditText.class, fields);
        for (EditText field : fields) {
            if (field.getHint() != null && hint.equals(field.getHint().toString())) {
                // A field that is hidden or measured to zero size could not be reached by a user,
                // so it fails the test instead of being typed into.
                assertTrue("the field " + hint + " is shown with a size",
                        field.isShown() && field.getWidth() > 0 && field.getHeight() > 0);
                field.setText(text);
                return;
            }
        }
        throw new AssertionError("no field hinted " + hint);
    }

    /** Taps the list row holding this view, as a finger on the row does (the list's item click). */
    private static void tapListRow(View inRow) {
        assertNotNull(inRow);
        View row = inRow;
        // Climbs until the parent is a ListView, so row is the item view whose position the list
        // can look up; inRow must sit inside a ListView.
        while (!(row.getParent() instanceof android.widget.ListView)) {
            row = (View) row.getParent();
        }
        android.widget.ListView list = (android.widget.ListView) row.getParent();
        int position = list.getPositionForView(row);
        // performItemClick runs the list's item-click listener with the row's position and id.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** Ticks the agreement box when it isn't ticked. */
    private static void agree(Activity a) {
        View box = a.findViewById(R.id.btn_agree);
        // The ticked state is read from the box's tag as Boolean TRUE, and any other tag, null
        // included, counts as unticked; clicking only when unticked keeps an already ticked box
        // from being unticked.
        if (!Boolean.TRUE.equals(box.getTag())) {
            box.performClick();
        }
    }

    /** A view of a shown popup window (PopupWindow), or null. */
    private static View inPopup(int id) {
        // Searches every window root, not only the activity's, because a popup window has its own
        // root; a match must also be shown.
        for (View root : windowRoots()) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) {
                return v;
            }
        }
        return null;
    }

    private static java.util.List<View> windowRoots() {
        java.util.List<View> roots = new java.util.ArrayList<>();
        try {
            // WindowManagerGlobal keeps the root views of all added windows in its private mViews
            // list; reflection reads that list, and any failure fails the test.
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field f = global.getClass().getDeclaredField("mViews");
            f.setAccessible(true);
            roots.addAll((java.util.List<View>) f.get(global));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return roots;
    }

    /** The views of the class under root, in order. */
    private static <T extends View> void collect(View root, Class<T> cls, java.util.List<T> into) {
        // A matching view is added and its children are not searched; otherwise a ViewGroup's
        // children are walked depth-first in child order.
        if (cls.isInstance(root)) {
            into.add(cls.cast(root));
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                collect(((android.view.ViewGroup) root).getChildAt(i), cls, into);
            }
        }
    }

    private static EditText findEdit(View root) {
        // Returns the first EditText found depth-first, or null when the tree holds none.
        if (root instanceof EditText) {
            return (EditText) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                EditText e = findEdit(((android.view.ViewGroup) root).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    private static android.webkit.WebView findWeb(View root) {
        // Returns the first WebView found depth-first, or null when the tree holds none.
        if (root instanceof android.webkit.WebView) {
            return (android.webkit.WebView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.webkit.WebView w = findWeb(((android.view.ViewGroup) root).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}

package com.velvoto.titan.jobs;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velvoto.titan.AppRunner;
import com.velvoto.titan.Backend;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.AdActivity;
import com.velvoto.titan.activity.BookDetailActivity;
import com.velvoto.titan.activity.BookMsgActivity;
import com.velvoto.titan.activity.BookReadActivity;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.ReadPaperCommonListActivity;
import com.velvoto.titan.fragment.NewsPaperReadFragment;
import com.velvoto.titan.service.DownloadPdfService;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tab 3: the newspaper and magazine home, issues, the PDF reader, the shelf, offline PDFs, e-books and year cards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PaperTest {
    static Backend backend;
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
    public void init() {
        AdActivity.initUrl = backend.url("api_init.json");
        app = RuntimeEnvironment.getApplication();
        // a device with free space on its storage (the download checks it first)
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 100_000, 50_000, 50_000);
        // the download queue lives in the app's process, which each test starts afresh
        DownloadPdfService.downQueue.clear();
        DownloadPdfService.sCurrPdfId = -1;
        // the PDF folder's root is fixed once per process, so files would stay from test to test: each starts with none
        for (java.io.File f : new java.io.File(com.velvoto.titan.utils.SDUtil.getInstance().getPDF_StorageDirectory()).listFiles()) {
            f.delete();
        }
        // what a device does for bindService: the music service hands its binder to the main screen
        android.app.Service music = Robolectric.buildService(com.velvoto.titan.service.MusicPlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app,
                com.velvoto.titan.service.MusicPlayerService.class), music.onBind(new Intent(app, com.velvoto.titan.service.MusicPlayerService.class)));
    }

    // ---- helpers ----

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static TextView shown(Activity a, String text) {
        return AppRunner.findText(a.getWindow().getDecorView(), text);
    }

    private static boolean waitShown(Activity a, String text) throws InterruptedException {
        return AppRunner.waitFor(() -> shown(a, text) != null, 20);
    }

    /** The next activity the app started, which must be of the given class. */
    private Intent started(Class<?> cls) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("something was started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Tab 3 of the main screen, tapped as the user does, once its rows are shown; returns the tab's view. */
    private View paperTab() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        main.findViewById(R.id.layout_find).performClick();
        View tab = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewsPaperReadFragment) {
                tab = f.getView();
            }
        }
        View root = tab;
        assertTrue("the tab shows the stand-in's paper types", AppRunner.waitFor(() -> AppRunner.findText(root, "体坛周报") != null, 20));
        shadowOf(app).clearNextStartedActivities();
        return tab;
    }

    /** Scrolls the tab's list to its last row (the books), as the user does. */
    private static void scrollToEnd(View tab) throws InterruptedException {
        ListView list = tab.findViewById(R.id.list_view);
        list.setSelection(list.getCount() - 1);
        AppRunner.waitFor(() -> AppRunner.findText(tab, "冠军之路") != null, 5);
    }

    /** 300 T coins for a user: a recharge order, paid by the test's own call. */
    private void giveTCoins(String uid) throws Exception {
        String no = "PAPER" + uid + System.nanoTime();
        backend.post("pay/alipay_2_order/", "userId", uid, "orderNo", no, "type", "T_COIN", "productId", "2", "amount", "3000");
        backend.post("test/paid/" + no);
    }


    /** A user who bought the issue: T coins paid by the test's own call, spent on the issue at the stand-in. */
    private String buyer(String phone, String issueId) throws Exception {
        String uid = backend.signIn(phone);
        giveTCoins(uid);
        backend.post("app/pdf_subscribe/", "userId", uid, "pdfId", issueId);
        return uid;
    }

    /** Opens a bought issue, taps "下载" and lets the download service fetch the PDF; returns the issue screen. */
    private BookMsgActivity download(int issueId) throws Exception {
        BookMsgActivity issue = start(BookMsgActivity.class, new Intent(app, BookMsgActivity.class).putExtra("ttNews", issueId));
        TextView status = issue.findViewById(R.id.tv_download_status);
        assertTrue(AppRunner.waitFor(() -> "下载".equals(status.getText().toString().trim()), 20));
        issue.findViewById(R.id.rl_download_pdf).performClick();
        runDownloadService();
        assertTrue("downloaded", AppRunner.waitFor(() -> "阅读".equals(status.getText().toString().trim()), 20));
        return issue;
    }

    /** A signed-in reader taps "阅读" on issue 7001, which has a picture-and-text version; returns that screen. */
    private Activity picturesAndText(String phone) throws Exception {
        backend.signIn(phone);
        BookMsgActivity issue = start(BookMsgActivity.class, new Intent(app, BookMsgActivity.class).putExtra("ttNews", 7001));
        assertTrue(waitShown(issue, "体坛周报"));
        issue.findViewById(R.id.rl_download_pdf).performClick();
        Intent open = started(com.velvoto.titan.mvvm.ui.pdf.imags.PicTextPdfActivity.class);
        assertEquals("7001", open.getStringExtra("pdfId"));
        return start(com.velvoto.titan.mvvm.ui.pdf.imags.PicTextPdfActivity.class, open);
    }

    /** After a tap on download: says "继续下载" if the app asks (on mobile data), then runs the service it started, as the device would. */
    private void runDownloadService() throws Exception {
        Dialog mobileData = ShadowDialog.getLatestDialog();
        if (mobileData != null && mobileData.isShowing()) {
            ((android.app.AlertDialog) mobileData).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle(); // the dialog's button acts through the main looper
        }
        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull("the download service started (toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                + ", current download " + DownloadPdfService.sCurrPdfId + ", queued " + DownloadPdfService.downQueue.size()
                + ", dialog " + ShadowDialog.getLatestDialog() + ")", service);
        assertEquals(DownloadPdfService.class.getName(), service.getComponent().getClassName());
        DownloadPdfService svc = Robolectric.buildService(DownloadPdfService.class, service).create().get();
        java.lang.reflect.Method handle = DownloadPdfService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(svc, service);
    }

    /** How many requests for this path the stand-in's log shows. */
    private static int requests(String path) {
        try {
            String log = new String(java.nio.file.Files.readAllBytes(backend.log.toPath()), java.nio.charset.StandardCharsets.UTF_8);
            return log.split(java.util.regex.Pattern.quote(" " + path + " "), -1).length - 1;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** What the web views under root were last given to show. */
    private static String webText(View root) {
        StringBuilder out = new StringBuilder();
        if (root instanceof android.webkit.WebView) {
            org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL data = shadowOf((android.webkit.WebView) root).getLastLoadDataWithBaseURL();
            out.append(data == null ? "" : data.data);
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                out.append(webText(((android.view.ViewGroup) root).getChildAt(i)));
            }
        }
        return out.toString();
    }

    // ---- papers and books ----

    /** Tab 3 shows the papers by type and the books, from the carousel and top-3 calls. */
    @Test
    public void paperTabShowsPaperTypesAndBooks() throws Exception {
        View tab = paperTab();
        assertNotNull(AppRunner.findText(tab, "足球报"));
        // the carousel's web slide opens its page
        android.view.ViewGroup slides = (android.view.ViewGroup) ((android.view.ViewGroup) tab.findViewById(R.id.loop_banner)).getChildAt(0);
        slides.getChildAt(0).performClick();
        assertEquals(backend.url("other/carousel/7001"), started(com.velvoto.titan.activity.TTVedioActivity.class).getStringExtra("url"));
        // 足球报's 查看全部 on the paper home (not type 11) lists its issues on the PDF issue screen, its tab selected
        View row = AppRunner.findText(tab, "足球报");
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.common_newspaper_check_all).performClick();
        Intent paper = started(com.velvoto.titan.activity.ReadPdfActivity.class);
        assertEquals("12", paper.getStringExtra("typeId"));
        Activity paperIssues = start(com.velvoto.titan.activity.ReadPdfActivity.class, paper);
        assertTrue(waitShown(paperIssues, "2026-12-12"));
        assertEquals("only that paper's issues", null, shown(paperIssues, "2026-12-01"));
        scrollToEnd(tab);
        assertNotNull(AppRunner.findText(tab, "足球周刊"));
        assertNotNull("the books", AppRunner.findText(tab, "冠军之路"));
        assertTrue(backend.served("/res/newspaper_carousel/"));
        assertTrue(backend.served("/app/pdf_top3List/"));
    }

    /** "All issues" on an issue opens the list of its paper's issues (app.pdf_all by type), a magazine's on the magazine screen. */
    @Test
    public void allIssuesOfANewspaperAndOfAMagazine() throws Exception {
        BookMsgActivity issue = start(BookMsgActivity.class, new Intent(app, BookMsgActivity.class).putExtra("ttNews", 7002));
        assertTrue(waitShown(issue, "体坛周报"));
        issue.findViewById(R.id.tv_all_pdf).performClick();
        Intent next = started(ReadPaperCommonListActivity.class);
        assertEquals("11", next.getStringExtra("typeId"));
        ReadPaperCommonListActivity list = start(ReadPaperCommonListActivity.class, next);
        assertTrue(waitShown(list, "2026-12-10"));
        assertNotNull(shown(list, "2026-12-13"));
        assertEquals("only that paper's issues", null, shown(list, "足球报"));
        // a magazine's issue lists its magazine's issues on the magazine screen
        BookMsgActivity magazine = start(BookMsgActivity.class, new Intent(app, BookMsgActivity.class).putExtra("ttNews", 7101));
        assertTrue(waitShown(magazine, "足球周刊"));
        magazine.findViewById(R.id.tv_all_pdf).performClick();
        Intent all = started(com.velvoto.titan.activity.ReadPdfActivity.class);
        assertEquals("21", all.getStringExtra("typeId"));
        Activity issues = start(com.velvoto.titan.activity.ReadPdfActivity.class, all);
        assertTrue(waitShown(issues, "2026-12-01"));
        assertEquals("only that magazine's issues", null, shown(issues, "2026-12-10"));
    }

    /** An issue refuses a buyer without T coins (offer to buy coins), then sells and offers the download. */
    @Test
    public void openBuyAndDownloadAnIssue() throws Exception {
        String uid = backend.signIn("13940000431");
        BookMsgActivity issue = start(BookMsgActivity.class, new Intent(app, BookMsgActivity.class).putExtra("ttNews", 7002));
        assertTrue(waitShown(issue, "体坛周报"));
        issue.findViewById(R.id.tv_subscribe).performClick();
        TextView pay = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_book_cost);
        assertEquals("支付：5T币", pay.getText().toString());
        pay.performClick();
        assertTrue("no coins: offered to buy some", AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && AppRunner.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "T币不足") != null, 20));
        ShadowDialog.getLatestDialog().dismiss();

        giveTCoins(uid);
        pay.performClick();
        assertTrue("bought", AppRunner.waitFor(() -> issue.findViewById(R.id.tv_subscribe).getVisibility() != View.VISIBLE, 20));
        assertTrue(backend.served("/app/pdf_subscribe/"));
        TextView status = issue.findViewById(R.id.tv_download_status);
        assertEquals("now offered for download", "下载", status.getText().toString().trim());
    }

    /** An issue with a picture-and-text version opens it; its pages' tags, a page's stories, a story's text. */
    @Test
    public void pictureAndTextIssue() throws Exception {
        Activity pic = picturesAndText("13940000451");
        assertTrue("the first page's stories", waitShown(pic, "国足集训名单公布"));
        assertNotNull(shown(pic, "中超新赛季赛程出炉"));
        assertEquals("no longer loading", null, shown(pic, "加载中"));
        pic.findViewById(R.id.pdfTextGudieFinishIv).performClick(); // the first visit's guide
        assertEquals("the page's tag", "要闻", ((TextView) pic.findViewById(R.id.pdfTextImgTitle)).getText().toString());

        pic.findViewById(R.id.pdfTextImgTitleLyt).performClick();
        Activity tags = start(com.velvoto.titan.mvvm.ui.pdf.tab.PdfTextTabActivity.class, started(com.velvoto.titan.mvvm.ui.pdf.tab.PdfTextTabActivity.class));
        assertTrue("the issue's tags", waitShown(tags, "赛事"));
        assertNotNull(shown(tags, "要闻"));

        ((View) shown(pic, "国足集训名单公布").getParent()).performClick();
        Intent story = started(com.velvoto.titan.mvvm.ui.pdf.news.PdfTextNewsDetailActivity.class);
        Activity detail = start(com.velvoto.titan.mvvm.ui.pdf.news.PdfTextNewsDetailActivity.class, story);
        assertTrue(waitShown(detail, "国足集训名单公布"));
        assertNotNull(shown(detail, "体坛周报记者 王明"));
        assertTrue(webText(detail.getWindow().getDecorView()).contains("二十六名球员将在海口集中"));
    }

    @Test
    public void unboughtIssuesPdfStaysLocked() throws Exception {
        Activity pic = picturesAndText("13940000453");
        assertTrue(waitShown(pic, "国足集训名单公布"));
        pic.findViewById(R.id.pdfTextGudieFinishIv).performClick();
        View download = pic.findViewById(R.id.pdfTextDownloadLyt);
        assertTrue(AppRunner.waitFor(download::isShown, 10));
        download.performClick();
        runDownloadService();
        View read = pic.findViewById(R.id.pdfTextReadIv);
        assertTrue("downloaded", AppRunner.waitFor(read::isShown, 20));
        int asked = requests("/app/pdf_pdf_pass/");
        shadowOf(app).clearNextStartedActivities();
        read.performClick();
        assertTrue("the password asked for", AppRunner.waitFor(() -> requests("/app/pdf_pdf_pass/") > asked, 10));
        assertEquals("the PDF reader is not opened", false, AppRunner.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 3));
        com.velvoto.titan.db.pdf.PdfPassWord kept = com.velvoto.titan.db.model.PdfPassWordModel.getPdfPwd(7001);
        assertTrue("no password kept", kept == null || kept.pwd == null || kept.pwd.isEmpty());
    }

    /** "本地PDF" lists the downloaded PDFs that have their password and deletes them; a PDF without one is asked about (app.pdf_pass_2). */
    @Test
    public void offlinePdfsListedAndDeleted() throws Exception {
        java.io.File dir = new java.io.File(com.velvoto.titan.utils.SDUtil.getInstance().getPDF_StorageDirectory());
        // an app run before (its one-time removal of older PDFs done), with a bought issue downloaded through it
        com.velvoto.titan.utils.SPUtils.getInstance().hasDeleteOldPdf();
        buyer("13940000471", "7002");
        download(7002);
        java.io.File bought = new java.io.File(dir, "《体坛周报》2026-12-10.pdf");
        assertTrue(bought.exists());
        // and a PDF whose password never came (the row the download service keeps then), of an issue not bought
        java.io.File other = new java.io.File(dir, "《体坛周报》2026-12-13.pdf");
        try (java.io.InputStream in = new java.net.URL(backend.url("static/pdf/7001.pdf")).openStream()) {
            java.nio.file.Files.copy(in, other.toPath());
        }
        com.velvoto.titan.db.pdf.PdfPassWord row = new com.velvoto.titan.db.pdf.PdfPassWord();
        row.pdfId = 7001;
        row.pwd = "";
        row.name = other.getName();
        row.size = other.length();
        row.downloadMills = System.currentTimeMillis();
        com.velvoto.titan.db.model.PdfPassWordModel.savePdfPwd(row);

        int asked = requests("/app/pdf_pass_2/");
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        assertTrue("the missing password asked for", AppRunner.waitFor(() -> requests("/app/pdf_pass_2/") > asked
                && !com.velvoto.titan.model.OfflinePdfModel.getInstance().isCheck(), 20));
        main.findViewById(R.id.layout_user).performClick();
        main.findViewById(R.id.layout_user_loacl_pdf).performClick();
        Activity offline = start(com.velvoto.titan.activity.OfflineReadPdfActivity.class, started(com.velvoto.titan.activity.OfflineReadPdfActivity.class));
        assertTrue("listed", waitShown(offline, bought.getName()));
        assertEquals("no password for an issue not bought: not listed", null, shown(offline, other.getName()));

        offline.findViewById(R.id.tv_top_right).performClick(); // 编辑
        View listed = (View) shown(offline, bought.getName()).getParent();
        assertTrue(AppRunner.waitFor(() -> listed.findViewById(R.id.offline_pdf_ck).isShown(), 5));
        listed.performClick();
        assertEquals("删除 (1)", ((TextView) offline.findViewById(R.id.offline_pdf_delete_tv)).getText().toString());
        offline.findViewById(R.id.offline_pdf_delete_tv).performClick();
        assertTrue("none left", waitShown(offline, "暂无本地报刊"));
        assertTrue(!bought.exists());
        assertEquals(null, shown(offline, bought.getName()));
    }

    /** A long press on the only offline PDF selects it, so the select-all button offers to cancel the selection. */
    @Test
    public void longPressOnTheOnlyPdfSelectsAll() throws Exception {
        com.velvoto.titan.utils.SPUtils.getInstance().hasDeleteOldPdf();
        java.io.File pdf = new java.io.File(com.velvoto.titan.utils.SDUtil.getInstance().getPDF_StorageDirectory(), "《体坛周报》2026-12-11.pdf");
        try (java.io.InputStream in = new java.net.URL(backend.url("static/pdf/7001.pdf")).openStream()) {
            java.nio.file.Files.copy(in, pdf.toPath());
        }
        com.velvoto.titan.db.pdf.PdfPassWord row = new com.velvoto.titan.db.pdf.PdfPassWord();
        row.pdfId = 7001;
        row.pwd = "7001";
        row.name = pdf.getName();
        row.size = pdf.length();
        row.downloadMills = System.currentTimeMillis();
        com.velvoto.titan.db.model.PdfPassWordModel.savePdfPwd(row);
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        main.findViewById(R.id.layout_user).performClick();
        main.findViewById(R.id.layout_user_loacl_pdf).performClick();
        Activity offline = start(com.velvoto.titan.activity.OfflineReadPdfActivity.class, started(com.velvoto.titan.activity.OfflineReadPdfActivity.class));
        assertTrue("listed", waitShown(offline, pdf.getName()));
        ((View) shown(offline, pdf.getName()).getParent()).performLongClick();
        assertEquals("删除 (1)", ((TextView) offline.findViewById(R.id.offline_pdf_delete_tv)).getText().toString());
        assertEquals("取消全选", ((TextView) offline.findViewById(R.id.offline_pdf_all_tv)).getText().toString());
    }

    /** A book in the book list opens its detail (app.book_one, app.book_chapters); a section opens the reader there. */
    @Test
    public void bookDetailOpensTheReaderAtASection() throws Exception {
        backend.signIn("13940000481");
        Activity books = start(com.velvoto.titan.activity.BookListActivity.class, new Intent(app, com.velvoto.titan.activity.BookListActivity.class));
        assertTrue(waitShown(books, "冠军之路"));
        androidx.recyclerview.widget.RecyclerView rows = books.findViewById(R.id.recycler_view_pdf);
        rows.getChildAt(0).performClick();
        Intent next = started(BookDetailActivity.class);
        assertEquals("8001", next.getStringExtra("book_id"));
        BookDetailActivity detail = start(BookDetailActivity.class, next);
        assertTrue(waitShown(detail, "Section 2"));
        assertTrue(waitShown(detail, "Lin Bo"));
        assertEquals("a free trial", "试读", ((TextView) detail.findViewById(R.id.tv_read)).getText().toString());
        ((View) shown(detail, "Section 2").getParent()).performClick();
        Intent read = started(BookReadActivity.class);
        assertEquals("8001", read.getStringExtra("book_id"));
        assertEquals("2", read.getStringExtra("sectionId"));
        assertEquals("冠军之路", read.getStringExtra("book_name"));
    }

    /** Buying: a locked section offers the book (app.book_pay); without T coins a recharge is offered, with them the text shows. */
    @Test
    public void lockedSectionSellsTheBook() throws Exception {
        String uid = backend.signIn("13940000482");
        Intent intent = new Intent(app, BookReadActivity.class).putExtra("form_list", true).putExtra("book_id", "8001")
                .putExtra("chapterId", "1").putExtra("sectionId", "2").putExtra("book_price", "30").putExtra("book_name", "冠军之路");
        BookReadActivity read = start(BookReadActivity.class, intent);
        assertTrue("locked: offered for sale", AppRunner.waitFor(() -> read.findViewById(R.id.buy_book_layout).isShown(), 20));
        read.findViewById(R.id.buy_book).performClick();
        TextView pay = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_book_cost);
        assertEquals("支付：30T币", pay.getText().toString());
        pay.performClick();
        assertTrue("no coins: offered to buy some", AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && AppRunner.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "T币不足") != null, 20));
        ShadowDialog.getLatestDialog().dismiss();

        giveTCoins(uid);
        read.findViewById(R.id.buy_book).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_book_cost).performClick();
        assertTrue("bought: the section's text", AppRunner.waitFor(() -> webText(read.getWindow().getDecorView()).contains("Section 2 of 冠军之路"), 20));
    }

    /** A locked section leaves the reader's list empty: it counts no rows. */
    @Test
    public void aLockedSectionListsNoRows() throws Exception {
        backend.signIn("13940000484");
        BookReadActivity read = start(BookReadActivity.class, new Intent(app, BookReadActivity.class).putExtra("form_list", true)
                .putExtra("book_id", "8001").putExtra("chapterId", "1").putExtra("sectionId", "2").putExtra("book_name", "冠军之路"));
        assertTrue("locked", AppRunner.waitFor(() -> read.findViewById(R.id.buy_book_layout).isShown(), 20));
        assertEquals(0, ((androidx.recyclerview.widget.RecyclerView) read.findViewById(R.id.book_content_list)).getAdapter().getItemCount());
    }

    /** A reader who bought the book opens its first section: the next section comes into the list as an inserted row. */
    @Test
    public void theNextSectionIsInsertedIntoTheReader() throws Exception {
        String uid = backend.signIn("13940000483");
        giveTCoins(uid);
        backend.post("app/book_pay/", "userId", uid, "bookId", "8001");
        BookReadActivity read = start(BookReadActivity.class, new Intent(app, BookReadActivity.class).putExtra("form_list", true)
                .putExtra("book_id", "8001").putExtra("chapterId", "1").putExtra("sectionId", "1").putExtra("book_name", "冠军之路"));
        androidx.recyclerview.widget.RecyclerView rows = read.findViewById(R.id.book_content_list);
        java.util.List<Integer> inserted = new java.util.ArrayList<>();
        rows.getAdapter().registerAdapterDataObserver(new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start);
            }
        });
        assertTrue("both sections", AppRunner.waitFor(() -> rows.getAdapter().getItemCount() == 2, 20));
        assertEquals("section 2 inserted after section 1", java.util.Arrays.asList(1), inserted);
    }

    /** A downloaded issue opens in the PDF reader with its file, its name and its password. */
    @Test
    public void readADownloadedIssue() throws Exception {
        buyer("13940000441", "7002");
        BookMsgActivity issue = download(7002);
        issue.findViewById(R.id.rl_download_pdf).performClick();
        Intent read = started(com.artifex.mupdfdemo.MuPDFActivity.class);
        assertEquals("titan-local", read.getStringExtra("user_pass"));
        Activity reader = start(com.artifex.mupdfdemo.MuPDFActivity.class, read);
        assertNotNull(shown(reader, "第16期"));
        assertNotNull(shown(reader, "《体坛周报》2026-12-10.pdf"));
        assertEquals(null, shown(reader, "cannot be opened"));
    }

    /** The shelf (from the issue list's shelf icon) lists the issues bought, by paper type, and removes one. */
    @Test
    public void shelfListsBoughtIssuesAndRemovesOne() throws Exception {
        buyer("13940000461", "7002");
        ReadPaperCommonListActivity list = start(ReadPaperCommonListActivity.class,
                new Intent(app, ReadPaperCommonListActivity.class).putExtra("typeId", "11"));
        list.findViewById(R.id.iv_top_right).performClick();
        com.velvoto.titan.activity.BookShelfActivity shelf = start(com.velvoto.titan.activity.BookShelfActivity.class,
                started(com.velvoto.titan.activity.BookShelfActivity.class));
        assertTrue(waitShown(shelf, "2026-12-10"));
        assertNotNull("the paper type's tab", shown(shelf, "体坛周报"));
        shelf.findViewById(R.id.rl_edit).performClick();
        androidx.recyclerview.widget.RecyclerView rows = shelf.findViewById(R.id.recycler_view_bookshelf);
        // the row first checks for its file under a loading cover, its delete mark not yet working: a user taps it once the cover is gone
        AppRunner.waitFor(() -> rows.getChildAt(0) != null && !rows.getChildAt(0).findViewById(R.id.item_book_load_lyt).isShown()
                && rows.getChildAt(0).findViewById(R.id.iv_delete_book).isShown(), 20);
        rows.getChildAt(0).findViewById(R.id.iv_delete_book).performClick();
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("removed", AppRunner.waitFor(() -> shown(shelf, "2026-12-10") == null, 20));
        assertTrue(backend.served("/app/pdf_sub_remove/"));
    }

    @Test
    public void aShelfTabWithoutIssuesShowsNoneOfAnotherTabs() throws Exception {
        buyer("13940000462", "7002");
        com.velvoto.titan.activity.BookShelfActivity shelf = start(com.velvoto.titan.activity.BookShelfActivity.class,
                new Intent(app, com.velvoto.titan.activity.BookShelfActivity.class));
        assertTrue(waitShown(shelf, "2026-12-10"));
        ((com.google.android.material.tabs.TabLayout) shelf.findViewById(R.id.tab_layout)).getTabAt(1).select();
        assertTrue("the other tab's issue is gone", AppRunner.waitFor(() -> shown(shelf, "2026-12-10") == null, 20));
    }

    /** The issue's offer opens the year cards; without T coins the purchase is refused, with them it opens the card. */
    @Test
    public void buyAYearCard() throws Exception {
        String uid = backend.signIn("13940000491");
        BookMsgActivity issue = start(BookMsgActivity.class, new Intent(app, BookMsgActivity.class).putExtra("ttNews", 7201));
        assertTrue(waitShown(issue, "足球报年卡 全年畅读"));
        issue.findViewById(R.id.discount_info_layout).performClick();
        Activity cards = start(com.velvoto.titan.activity.YearCardActivity.class, started(com.velvoto.titan.activity.YearCardActivity.class));
        assertTrue(waitShown(cards, "足球报年卡"));
        shown(cards, "开通").performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(AppRunner.findText(confirm.getWindow().getDecorView(), "你将消费98T币,开通《足球报年卡》年卡"));
        confirm.findViewById(R.id.dialog_comfirm_right_btn).performClick();
        assertTrue("no coins: offered a recharge", AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() != confirm
                && AppRunner.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即充值") != null, 20));

        giveTCoins(uid);
        confirm.findViewById(R.id.dialog_comfirm_right_btn).performClick();
        assertTrue("opened: the card now offers renewal", waitShown(cards, "续费"));

        // the holder reads that paper's issues: no 订阅 at their price, the card offered for renewal
        BookMsgActivity again = start(BookMsgActivity.class, new Intent(app, BookMsgActivity.class).putExtra("ttNews", 7201));
        assertTrue(waitShown(again, "立即续费"));
        assertTrue("no 订阅 offered", shown(again, "订阅") == null && shown(again, "去开通") == null);
        again.findViewById(R.id.rl_download_pdf).performClick();
        runDownloadService();
        assertTrue("downloaded to read", waitShown(again, "阅读"));
    }

    /** A download stopped part way goes on into the whole PDF, also from a server that sends the whole file again. */
    @Test
    public void aStoppedDownloadGoesOnIntoTheWholePdf() throws Exception {
        buyer("13940000432", "7002");
        byte[] whole;
        try (java.io.InputStream in = new java.net.URL(backend.url("static/pdf/7002.pdf")).openStream()) {
            whole = in.readAllBytes();
        }
        // what the stopped download left: the first half of the file, its address kept
        java.io.File pdf = new java.io.File(com.velvoto.titan.utils.SDUtil.getInstance().getPDF_StorageDirectory(), "《体坛周报》2026-12-10.pdf");
        java.nio.file.Files.write(pdf.toPath(), java.util.Arrays.copyOf(whole, whole.length / 2));
        com.velvoto.titan.utils.SPUtils.getInstance().setPdfUrl("7002", backend.url("static/pdf/7002.pdf"));
        download(7002);
        org.junit.Assert.assertArrayEquals("the whole PDF, once", whole, java.nio.file.Files.readAllBytes(pdf.toPath()));
    }
}

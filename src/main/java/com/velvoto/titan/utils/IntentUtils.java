/*
 * Routes the app's navigation targets to screens. The intent method maps a TTNews item's type
 * string and jump_id to an activity. mobLinkIntent turns a deep-link result map, holding a path
 * with a "Xxx.class" segment and a params map, into the matching screen. The remaining helpers
 * each build one Intent with the extras its target screen reads and start it. A jump_id above zero
 * mostly selects a detail screen for that id, while zero selects the section's list or home
 * screen. Only the header-spec openWebView goes through the private intent helper, which adds task
 * flags when the caller is not an Activity.
 */
package com.velvoto.titan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.BookMsgActivity;
import com.velvoto.titan.activity.BuyTGoldActivity;
import com.velvoto.titan.activity.CommonHeaderWebActivity;
import com.velvoto.titan.activity.ExchangeActivity;
import com.velvoto.titan.activity.FragmentGroupActivity;
import com.velvoto.titan.activity.ImagePagerActivity;
import com.velvoto.titan.activity.LiveTextActivity;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.NewsFlashActivity;
import com.velvoto.titan.activity.NewsLiveActivity;
import com.velvoto.titan.activity.OfflineReadPdfActivity;
import com.velvoto.titan.activity.PerusalActivity;
import com.velvoto.titan.activity.PicsActivity;
import com.velvoto.titan.activity.ReadPdfActivity;
import com.velvoto.titan.activity.RecordVideoDetailActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.activity.TaskEveryDayActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.activity.member.MyVipActivity;
import com.velvoto.titan.activity.starcard.MyStarCardActivity;
import com.velvoto.titan.activity.starcard.StarCardDetailActivity;
import com.velvoto.titan.activity.subscribe.MySubscribeActivity;
import com.velvoto.titan.activity.subscribe.SubListActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.db.pdf.PdfPassWord;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.model.OfflinePdfModel;
import com.velvoto.titan.mvvm.ui.intelligence.intelligencedetail.IntelligenceDetailActivity;
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefollow.MineFollowActivity;
import com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.OtherIntelligenceActivity;
import com.velvoto.titan.mvvm.ui.intelligence.report.ReportIntelligenceActivity;
import com.velvoto.titan.mvvm.ui.match.matchdetail.NewMatchDetailActivity;
import com.velvoto.titan.mvvm.ui.pdf.imags.PicTextPdfActivity;
import com.velvoto.titan.mvvm.ui.pdf.news.PdfTextNewsDetailActivity;
import com.velvoto.titan.mvvm.ui.pdf.tab.PdfTextTabActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class IntentUtils {

    /**
     * enum action_type {
     * //类型有：
     * App内跳转：
     * web —— h5地址    url
     * loginweb —— h5地址， 跳转前判断登录， 登录才跳
     * pics —— 逛美图  jump_id
     * video —— 逛视频   jump_id
     * activity —— 不跳转
     * newspaper —— 逛报纸   jump_id
     * perusal —— 本天教头条   jump_id
     * subscribe —— 我的订阅
     * job —— 每日任务
     * specialarea —— 专区
     * events —— 直播间    jump_id
     * flash —— 新闻快讯   jump_id
     * starcard —— 我的星卡   jump_id
     * }
     */

    public static void intent(BaseActivity mContext, TTNews detailBean) {
        // Follows the same type table as IntentHeadUtils, but reads TTNews fields directly. Here
        // "web" always opens the url, "newspaper" uses jump_id, and "starcard" sends no name
        // extra.
        if (detailBean.type != null)
            switch (detailBean.type) {
                case "web":
                    TTVedioActivity.toTTVedioActivity(mContext, detailBean.name, detailBean.url);
                    break;
                case "loginweb":
                    if (SPUtils.getInstance().isLogin()) {
                        String urlh5 = detailBean.url + "?id=" + SPUtils.getInstance().getUid();
                        TTVedioActivity.toTTVedioActivity(mContext, detailBean.name, urlh5);
                    } else {
                        mContext.startActivity(RegisterOrLoginActivity.class);
                    }
                    break;
                case "pics":
                    if (detailBean.jump_id > 0) {
                        Intent intent = new Intent(mContext, ImagePagerActivity.class);
                        intent.putExtra("jump_id", detailBean.jump_id);
                        mContext.startActivity(intent);
                    } else {
                        mContext.startActivity(PicsActivity.class, "name", detailBean.name);
                    }
                    break;
                case "video":
                    if (detailBean.jump_id > 0) {
                        VideoDetailActivity.toVideoDetailActivity(mContext, detailBean.jump_id);
                    } else {
                        FragmentGroupActivity.intent(mContext, "VideoListLayoutFragment", detailBean.name);
                    }
                    break;
                case "newspaper":
                    // Only exactly 0 opens the classic reader. Any other value, negative included,
                    // opens BookMsgActivity with the id under the key "ttNews".
                    if (detailBean.jump_id == 0) {
                        mContext.startActivity(ReadPdfActivity.class);
                    } else {
                        //新版报纸
                        Intent intent = new Intent(mContext, BookMsgActivity.class);
                        intent.putExtra("ttNews", detailBean.jump_id);
                        mContext.startActivity(intent);
                    }
                    break;
                case "perusal":
                    if (detailBean.jump_id > 0) {
                        Intent intent = new Intent(mContext, NewsDetailActivity.class);
                        intent.putExtra("jump_id", detailBean.jump_id);
                        mContext.startActivity(intent);
                    } else {
                        mContext.startActivity(PerusalActivity.class);
                    }
                    break;
                case "flash":
                    if (detailBean.jump_id > 0) {
                        Intent intent = new Intent(mContext, NewsFlashActivity.class);
                        // The id goes out as a String here, while mobLinkIntent sends the same key
                        // to NewsFlashActivity as an int.
                        intent.putExtra("jump_id", String.valueOf(detailBean.jump_id));
                        mContext.startActivity(intent);
                    } else {
                        mContext.startActivity(new Intent(mContext, LiveTextActivity.class));
                    }
                    break;
                case "activity":
                    break;
                case "subscribe":
                    mContext.startActivity(MySubscribeActivity.class);
                    break;
                case "job":
                    mContext.startActivity(TaskEveryDayActivity.class);
                    break;
                case "specialarea":
                    FragmentGroupActivity.intent(mContext, "AreaFragment", "专区");
                    break;
                case "events":
                    if (detailBean.jump_id > 0) {
                        XmppConnection.getInstance().openConnectionAndLogin();
                        Intent intent = new Intent(mContext, NewsLiveActivity.class);
                        intent.putExtra("liveid", String.valueOf(detailBean.jump_id));
                        mContext.startActivity(intent);
                    } else {
                        FragmentGroupActivity.intent(mContext, "NewsLiveListFragment", "直播间");
                    }
                    break;
                case "starcard":
                    // The detail screen gets only "suit_id"; no title is required or passed.
                    if (detailBean.jump_id > 0) {
                        Intent intent2 = new Intent(mContext, StarCardDetailActivity.class);
                        intent2.putExtra("suit_id", detailBean.jump_id);
                        mContext.startActivity(intent2);
                    } else {
                        mContext.startActivity(new Intent(mContext, MyStarCardActivity.class));
                    }
                    break;
            }
    }

    /**
     * 根据mob回传的path中的 xxx.class 选择目标页面，params中的值为目标的id或url
     */
    public static void mobLinkIntent(Context mContext, HashMap<String, Object> result) {
        // A null result map starts nothing.
        if (result != null) {
            String clickPath = "";
            if (TextUtils.isEmpty(clickPath)) {
                // A missing "path" leaves clickPath null, and the split below then throws
                // NullPointerException.
                clickPath = (String) result.get("path");
            }
            String timelineObject = "";
            if (result.get("params") != null) {
                HashMap<String, Object> param = (HashMap<String, Object>) result.get("params");
                //mob回传上来的参数
                for (Map.Entry<String, Object> entry : param.entrySet()) {
                    // Every param becomes a "key : value" line joined by \r\n. Only the first line
                    // is used later, and "first" means first in HashMap iteration order.
                    timelineObject = timelineObject + entry.getKey() + " : " + entry.getValue() + "\r\n";
                }
            }
            String[] result_path = clickPath.split("/");
            String event = "";
            // The last path segment containing ".class" wins, e.g. "app/NewsDetailActivity.class"
            // gives event "NewsDetailActivity.class".
            for (int i = 0; i < result_path.length; i++) {
                if (result_path[i].contains(".class"))
                    event = result_path[i];
            }
            String value = "";
            if (!"".equals(timelineObject)) {
                String firstParam = timelineObject.split("\r\n")[0];
                if (firstParam.contains("http")) {
                    value = firstParam.split(":")[1] + ":" + firstParam.split(":")[2];
                } else {
                    value = firstParam.split(":")[1];
                }
            }
            if (!"".equals(event)) {
                // The live room gets the value even when empty, and no chat connection is opened
                // here, unlike the intent method.
                if ("NewsLiveActivity.class".equals(event)) {
                    Intent intent = new Intent(mContext, NewsLiveActivity.class);
                    intent.putExtra("liveid", value);
                    mContext.startActivity(intent);
                } else if ("VideoDetailActivity.class".equals(event) && !TextUtils.isEmpty(value.trim())) {
                    // A non-numeric value throws NumberFormatException out of this method. The
                    // same holds for the other parseInt branches.
                    VideoDetailActivity.toVideoDetailActivity(mContext, Integer.parseInt(value.trim()));
                } else if ("NewsDetailActivity.class".equals(event) && !TextUtils.isEmpty(value.trim())) {
                    Intent intent = new Intent(mContext, NewsDetailActivity.class);
                    // A url value opens the article by address under "detailurl"; otherwise the
                    // value is read as a numeric article id.
                    if (value.contains("http")) {
                        intent.putExtra("detailurl", value.trim());
                    } else {
                        intent.putExtra("jump_id", Integer.parseInt(value.trim()));
                    }
                    mContext.startActivity(intent);
                } else if ("ImagePagerActivity.class".equals(event) && !TextUtils.isEmpty(value.trim())) {
                    Intent intent = new Intent(mContext, ImagePagerActivity.class);
                    intent.putExtra("jump_id", Integer.parseInt(value.trim()));
                    mContext.startActivity(intent);
                } else if ("RecordVideoDetailActivity.class".equals(event)) {
                    Intent intent = new Intent(mContext, RecordVideoDetailActivity.class);
                    intent.putExtra("ttNewsId", value.trim());
                    mContext.startActivity(intent);
                } else if ("NewsFlashActivity.class".equals(event) && !TextUtils.isEmpty(value.trim())) {
                    Intent intent = new Intent(mContext, NewsFlashActivity.class);
                    intent.putExtra("jump_id", Integer.parseInt(value.trim()));
                    mContext.startActivity(intent);
                } else if ("CommonHeaderWebActivity.class".equals(event)) {
                    try {
                        // The whole params map, not only the first value, is converted to JSON and
                        // handed to the web screen with sharing enabled. Conversion errors are
                        // printed and nothing opens.
                        openWebView(mContext, JsonHelper.mapToJSON(result.get("params")).toString(), true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private static void intent(Context context, Intent intent) {
        // An Activity can start another activity in its own task. Any other Context needs
        // FLAG_ACTIVITY_NEW_TASK to start one, and CLEAR_TOP reuses an existing instance of the
        // target in that task.
        if (context instanceof Activity) {
            context.startActivity(intent);
        } else if (context instanceof Context) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 赛事详情界面
     *
     * @param item 可为null
     */
    public static void openMatchDetail(Activity mContext, int matchId, String sport,String item) {
        Intent intent = new Intent(mContext, NewMatchDetailActivity.class);
        // The match id is turned into a String extra, and "item" is sent only when non-null.
        intent.putExtra("matchid", matchId + "");
        intent.putExtra("sportsType", sport);
        if(item != null) {
            intent.putExtra("item",item);
        }
        mContext.startActivity(intent);
    }

    public static void openPdfOffline(Activity mContext) {
        mContext.startActivity(new Intent(mContext, OfflineReadPdfActivity.class));
    }

    public static void openLogin(Activity mContext) {
        mContext.startActivity(new Intent(mContext, RegisterOrLoginActivity.class));
    }

    public static void openTchangeGold(Activity mContext) {
        mContext.startActivity(new Intent(mContext, ExchangeActivity.class));
    }

    public static void openEditorInfo(Activity mContext, String editorId) {
        Intent intent = new Intent(mContext, SubListActivity.class);
        intent.putExtra("editor_id", editorId);
        mContext.startActivity(intent);
    }

    public static void openBuyT(Activity mContext) {
        mContext.startActivity(new Intent(mContext, BuyTGoldActivity.class));
    }

    public static void openWebView(Context mContext, String url, String header_bg_color, String header_title, String header_left_type, boolean canShare) {
        Intent intent = new Intent(mContext, CommonHeaderWebActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("header_bg_color", header_bg_color);
        intent.putExtra("header_title", header_title);
        intent.putExtra("header_left_type", header_left_type);
        intent.putExtra("canShare", canShare);
        // Routed through the private helper, so this variant also works from a non-Activity
        // context such as the application.
        intent(mContext, intent);
    }

    public static void openWebView(Context mContext, String jsonWebParams, boolean canShare) {
        Intent intent = new Intent(mContext, CommonHeaderWebActivity.class);
        intent.putExtra("web_json", jsonWebParams);
        intent.putExtra("canShare", canShare);
        // Starts directly on the given context. The web screen reads its setup from the "web_json"
        // string rather than separate header extras.
        mContext.startActivity(intent);
    }

    public static void openWebView(Activity mContext, String url) {
        // Sends an ACTION_VIEW intent with no target class, so the system picks an app that
        // handles the url, such as a browser.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        mContext.startActivity(intent);
    }

    public static void openPdfDetail(Activity mContext, PdfPassWord pwd) {
        // The file is looked up by the record's name inside the PDF storage directory, and its
        // absolute path is used as the data Uri.
        Uri uri = Uri.parse(new File(SDUtil.getInstance().getPDF_StorageDirectory(), pwd.name).getAbsolutePath());
        Intent intent = new Intent(mContext, MuPDFActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        intent.putExtra("horizontalscrolling", true);
        // The document title is built as 第…期 around the issue time that OfflinePdfModel derives
        // from the file name.
        intent.putExtra("docname", "第" + OfflinePdfModel.getInstance().getPdfTime(pwd.name) + "期");
        try {
            // The stored password is decrypted before it is passed on. If decryption throws, the
            // viewer still opens, only without "user_pass".
            intent.putExtra("user_pass", SecurityUtil.decryptByteDES(pwd.pwd));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mContext.startActivity(intent);
    }

    public static void openVipActivity(Activity mContext) {
        // A logged-out user is sent to the login screen instead of the membership page.
        if (SPUtils.getInstance().isLogin()) {
            mContext.startActivity(new Intent(mContext, MyVipActivity.class));
        } else {
            mContext.startActivity(new Intent(mContext, RegisterOrLoginActivity.class));
        }
    }

    /**
     * 判断是否安装某软件
     *
     * @param pkg     软件包全称
     */
    public static boolean isAppInstalled(Context context, String pkg) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which is the
            // only path that returns false.
            pm.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    public static void openTaobaoClient(Context mContext, String taokeUrl) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Like the url variant of openWebView, the system chooses the app that handles the link's
        // scheme.
        intent.setData(Uri.parse(taokeUrl));
        mContext.startActivity(intent);
    }


    //情报模块跳转
    public static void openIntelligenceDetail(Activity activity,int infoId) {
        Bundle bundle = new Bundle() ;
        // The id is sent as a String in a Bundle and handed to the screen's own launch method, not
        // put on an Intent here.
        bundle.putString("infoId",infoId + "") ;
        IntelligenceDetailActivity.Companion.launch(activity,bundle);
    }

    public static void openOtherIntelligence(Activity activity,String userId) {
        Bundle bundle = new Bundle() ;
        bundle.putString("otherUserId",userId);
        OtherIntelligenceActivity.Companion.launch(activity,bundle);
    }

    //专栏
    public static void openSpecialFollow(Activity activity,int commitCount) {
        Intent intent = new Intent(activity , MineFollowActivity.class) ;
        // The count is forwarded as an int extra named "specialFollowCount".
        intent.putExtra("specialFollowCount",commitCount) ;
        activity.startActivity(intent);
    }

    public static void openIntelligenceReport(Activity activity, int infoId, String nickName) {
        Intent intent = new Intent(activity , ReportIntelligenceActivity.class) ;
        // The report screen receives the item id as an int and the nickname for display.
        intent.putExtra("infoId",infoId) ;
        intent.putExtra("nickName",nickName) ;
        activity.startActivity(intent);
    }
    //-----------------------PDF 阅读模块-----------------------------
    public static void openPdfTextImg(Activity activity, String pdfTextId) {
        Intent intent = new Intent(activity, PicTextPdfActivity.class);
        intent.putExtra("pdfId",pdfTextId) ;
        activity.startActivity(intent);
    }

    public static void openPdfTextTag(Activity activity,String pdfTextId,String tag) {
        Intent intent = new Intent(activity, PdfTextTabActivity.class);
        intent.putExtra("pdfId",pdfTextId) ;
        // The tag travels under the key "pdftagr" next to the document id.
        intent.putExtra("pdftagr",tag) ;
        activity.startActivity(intent);
    }

    public static void openPdfTextNews(Activity activity,int newsId) {
        Intent intent = new Intent(activity, PdfTextNewsDetailActivity.class);
        intent.putExtra("pdfnewsId",newsId) ;
        activity.startActivity(intent);
    }
    public static void openPdfDetail(Activity mContext, Uri uri,boolean isMember,String preDocName, String userPass,int page) {
        Intent intent = new Intent(mContext, MuPDFActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        intent.putExtra("horizontalscrolling", true);
        intent.putExtra("isMember", isMember);
        // The caller gives only the issue label, which is wrapped as 第…期.
        intent.putExtra("docname", "第"+preDocName+"期");
        intent.putExtra("user_pass", userPass);
        // Page 0 is treated as "no page", so the extra is left out and the viewer keeps its own
        // default.
        if(page != 0) {
            intent.putExtra("page",page) ;
        }
        mContext.startActivity(intent);
    }
}

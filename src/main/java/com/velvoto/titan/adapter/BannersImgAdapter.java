/*
 * Supplies the pages of an LMBanners carousel and mixes paid carousel ads into the news banner
 * items. A run of loopAdCount positions, starting at the index saved in SPUtils, shows
 * HomeCarousel ads. Every other position shows the headDataList item, or for FROM_FIND the link in
 * contentList. Ad clicks go through defaultLoopAdClick or miaoZhenLoopAdClick, then jumpMethods,
 * and each one is also reported. News clicks log an event and open a screen chosen by the item's
 * type. APK links start and bind DownloadService, whose binder arrives through mConnection and is
 * shared by both click paths.
 */
package com.velvoto.titan.adapter;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.allure.lbanners.LMBanners;
import com.allure.lbanners.adapter.LBaseAdapter;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.ImagePagerActivity;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.NewsLiveActivity;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.bean.ad.HomeCarousel;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.service.DownloadService;
import com.velvoto.titan.utils.AdInfoUploadUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.MD5Util;
import com.velvoto.titan.utils.PhoneInfoUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.view.AlertDialog;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class BannersImgAdapter implements LBaseAdapter {

    /**
     * Callers pass one of these as from_where. FROM_NEWS_AREA and FROM_NEWS_LIVE share the value
     * 3, so a comparison against either matches the same callers.
     */
    public static final int FROM_HEADLINE = 0;
    public static final int FROM_FIND = 1;
    public static final int FROM_NEWS_LIVE = 3;
    public static final int FROM_NEWS_AREA = 3;

    private final BaseActivity mActivity;
    private final List<TTNews> headDataList;
    private final List<String> contentList;

    private int from_where = 0;

    /**
     * Set asynchronously by mConnection once DownloadService binds. Until then it is null, and a
     * confirm click before that point does nothing.
     */
    private DownloadService.DownloadBinder mBinder;
    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            mBinder = (DownloadService.DownloadBinder) iBinder;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    private List<HomeCarousel> mHomeCarousels;
    /**
     * Number of ad pages. It is zero in the three-list constructor, which disables the ad branch
     * in getView.
     */
    private final int loopAdCount;
    /**
     * First carousel position used for ads, read from SPUtils in the ad constructor; otherwise it
     * stays 0.
     */
    private int index;

    /**
     * Upper-case MD5 of the MAC with colons, and MD5 of the colon-free upper-case MAC. These fill
     * the __MAC1__ and __MAC__ macros in click URLs.
     */
    private String macMD5Up;
    private String mNoColonMacMD5Up;
    private String mMac;

    /**
     * Constructor for banners without ads; mHomeCarousels stays null.
     */
    public BannersImgAdapter(BaseActivity mActivity, List<TTNews> headDataList, List<String> contentList, int from_where) {
        this.mActivity = mActivity;
        this.headDataList = headDataList;
        this.contentList = contentList;
        this.from_where = from_where;
        loopAdCount = 0;
    }

    public BannersImgAdapter(BaseActivity mActivity, List<TTNews> headDataList, List<String> contentList, int from_where, int loopAdCount, List<HomeCarousel> homeCarousels) {
        this.mActivity = mActivity;
        this.headDataList = headDataList;
        this.contentList = contentList;
        this.from_where = from_where;
        this.loopAdCount = loopAdCount;
        mHomeCarousels = homeCarousels;

        index = SPUtils.getInstance().getLoopAdPos();

        // Hashes are computed once here, so each ad click only does string replacement.
        mMac = PhoneInfoUtils.getMacAddress();
        String mMacMD5Up = MD5Util.MD5(mMac);
        mNoColonMacMD5Up = MD5Util.MD5(mMac.replace(":", "").toUpperCase());

        // When hashing yields null, the field is set to the macro's own name. The later replace
        // then leaves that macro in the URL unchanged, e.g. __MAC1__ is replaced by __MAC1__.
        if (mMacMD5Up != null) {
            macMD5Up = mMacMD5Up.toUpperCase();
        } else {
            macMD5Up = "__MAC1__";
        }

        if (mNoColonMacMD5Up == null) {
            mNoColonMacMD5Up = "__MAC__";
        }
    }

    @Override
    public View getView(LMBanners banners, Context context, final int position, String url) {
        View view;
        // Ad window check. With index 2 and loopAdCount 3, positions 2, 3 and 4 show carousel
        // entries 0, 1 and 2 through position - index. The loopAdCount and null checks keep the
        // no-ad constructor on the news branch.
        if (position >= index && position <= index + loopAdCount - 1 && loopAdCount > 0 && mHomeCarousels != null) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.viewpager_item, null);
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_banner);
            ImageView mImgView = (ImageView) view.findViewById(R.id.image);
            ImageView tagVideo = (ImageView) view.findViewById(R.id.iv_tag_video);
            ImageView tagSpecial = (ImageView) view.findViewById(R.id.iv_tag_special);
            // Ad pages never show the video or special tags.
            tagSpecial.setVisibility(View.GONE);
            tagVideo.setVisibility(View.GONE);
            HomeCarousel homeCarousel = mHomeCarousels.get(position - index);
            GlideUtils.loadImageView(mActivity, homeCarousel.imgurl, mImgView);
            relativeLayout.setOnClickListener(v -> {
                // monitor_provider 1 routes the click through the tracking template. Any other
                // value uses the ad's own URL.
                if (homeCarousel.monitor_provider != 1) { //默认来源
                    defaultLoopAdClick(homeCarousel);
                } else { //秒针系统
                    miaoZhenLoopAdClick(homeCarousel);
                }
                // Runs after either handler, so every ad click is reported with action 2 whatever
                // the jump did.
                AdInfoUploadUtils.unLoadAdInfo(String.valueOf(homeCarousel.ad_id), homeCarousel.ad_source, 2, context);
            });
        } else {
            view = LayoutInflater.from(mActivity).inflate(R.layout.viewpager_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            ImageView tagVideo = (ImageView) view.findViewById(R.id.iv_tag_video);
            ImageView tagSpecial = (ImageView) view.findViewById(R.id.iv_tag_special);
            // Tag icons follow the item type. Type 5 shows the video tag, 3 and 8 show the special
            // tag, and 4 shows the atlas tag. Type 8 then hides the tag again, 3 sets the special
            // image, and 10 only swaps the image while the tag stays hidden.
            if (from_where != BannersImgAdapter.FROM_FIND) {
                tagVideo.setVisibility("5".equals(headDataList.get(position).type) ? View.VISIBLE : View.GONE);
                tagSpecial.setVisibility(
                        ("3".equals(headDataList.get(position).type) ||
                                "8".equals(headDataList.get(position).type)) ? View.VISIBLE : View.GONE);
                if ("4".equals(headDataList.get(position).type)) {
                    tagSpecial.setImageResource(R.mipmap.tag_atlas);
                    tagSpecial.setVisibility(View.VISIBLE);
                    // For atlas items the picture list is fetched in the background and stored in
                    // pic_list on success, so a later click passes the full list to
                    // ImagePagerActivity. A failure leaves the item as it is.
                    NetworkUtils.getInstance().get(headDataList.get(position).picsList, new CustomCallback() {
                        @Override
                        public void success(Call call, String content) {
                            List<TTNews> headList = JsonParserUtils.getNewsListPicListDatas(content);
                            if (headList != null && headList.size() > 0) {
                                headDataList.get(position).pic_list = headList;
                            }
                        }

                        @Override
                        public void error(Call call, IOException e) {
                        }
                    });
                }
                if ("8".equals(headDataList.get(position).type)) {
                    tagSpecial.setVisibility(View.GONE);
                }
                if ("3".equals(headDataList.get(position).type)) {
                    tagSpecial.setImageResource(R.mipmap.tag_special);
                } else if ("10".equals(headDataList.get(position).type)) {//直播
                    tagSpecial.setImageResource(R.mipmap.tag_live);
                }
            } else {
                tagSpecial.setVisibility(View.GONE);
                tagVideo.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
            }
            // With the Wi-Fi-only setting on, images load only on Wi-Fi and a default placeholder
            // is shown otherwise.
            if (SPUtils.getInstance().getWiFi()) {
                if (NetworkUtils.getInstance().isWifi(TTApp.c())) {
                    GlideUtils.loadImageView(mActivity, url, imageView);
                } else {
                    imageView.setImageResource(R.mipmap.iv_title_default_img);
                }
            } else {
                GlideUtils.loadImageView(mActivity, url, imageView);
            }
            imageView.setOnClickListener(v -> {
                // Debounced through isFastDoubleClick, so a quick repeat tap opens nothing.
                if (!CommonUtils.isFastDoubleClick()) {
                    TTNews tTNews = headDataList.get(position);
                    if (from_where == BannersImgAdapter.FROM_HEADLINE) {
                        // The click event JSON is built by string concatenation, with position as
                        // a quoted string. The same payload is sent under a different event code
                        // for FROM_NEWS_AREA.
                        String clickJson0103 = "{\"id\":\"" + tTNews.id + "\",\"title\":\"" + tTNews.title
                                + "\",\"type\":\"" + tTNews.type + "\",\"label\":\"" + tTNews.label
                                + "\",\"url\":\"" + tTNews.url + "\",\"position\":\"" + position + "\"}";
                        NetworkUtils.getInstance().sendEventLogs("0103", clickJson0103, context);
                    } else if (from_where == BannersImgAdapter.FROM_NEWS_AREA) {
                        String clickJson0103 = "{\"id\":\"" + tTNews.id + "\",\"title\":\"" + tTNews.title
                                + "\",\"type\":\"" + tTNews.type + "\",\"label\":\"" + tTNews.label
                                + "\",\"url\":\"" + tTNews.url + "\",\"position\":\"" + position + "\"}";
                        NetworkUtils.getInstance().sendEventLogs("020101", clickJson0103, context);
                    }
                    // FROM_FIND opens the contentList link when it is non-empty and returns,
                    // skipping all type-based handling.
                    if (from_where == BannersImgAdapter.FROM_FIND) {
                        if (contentList.get(position) != null && !"".equals(contentList.get(position))) {
                            TTVedioActivity.toTTVedioActivity(mActivity, null, contentList.get(position));
                        }
                        return;
                    }
                    if ("0".equals(headDataList.get(position).type)) {
                        // For type 0, a URL containing apk offers a download and the listed pay
                        // path does nothing. Other URLs containing http open in TTVedioActivity,
                        // and anything else is treated as a package name for the app market.
                        if (headDataList.get(position).url.contains("apk")) {
                            // The service is started and bound before the dialog shows, so binding
                            // can finish while the dialog is open.
                            Intent intent = new Intent(mActivity, DownloadService.class);
                            mActivity.startService(intent);
                            TTApp.c().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
                            //下载应用
                            new AlertDialog(mActivity).builder().setTitle("提示").setTitle("你确定要下载该应用吗？")
                                    .setPositiveButton("取消", dialogView -> {//取消按钮回调
                                        TTApp.c().unbindService(mConnection);
                                        mActivity.stopService(intent);
                                    }).setNegativeButton("确定", dialogView -> {
                                if (mBinder != null) {
                                    mBinder.startDownLoad(headDataList.get(position).url, mConnection);
                                }
                            }).show();
                        } else if (!headDataList.get(position).url.contains("pay/duiba/credits/tb/buildurl")) {//该链接不跳转
                            if (headDataList.get(position).url.contains("http")) {
                                TTVedioActivity.toTTVedioActivity(mActivity, null, headDataList.get(position).url,
                                        headDataList.get(position).title, headDataList.get(position).summary);
                            } else {
                                goToMarket(mActivity, headDataList.get(position).url);
                            }
                        }
                    } else if ("2".equals(headDataList.get(position).type)) {
                        // Types 2, 4 and 10 upload a news view log with values 1, 6 and 8
                        // respectively. The uid is sent only when the user is logged in.
                        NetworkUtils.getInstance().upLoadNewsLog(
                                headDataList.get(position).id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "",
                                1, 1, context);
                        mActivity.startActivity(NewsDetailActivity.class, "detailurl", headDataList.get(position).detailurl);
                    } else if ("4".equals(headDataList.get(position).type)) { //图集
                        NetworkUtils.getInstance().upLoadNewsLog(
                                headDataList.get(position).id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "",
                                6, 1, context);
                        Intent intent = new Intent(context, ImagePagerActivity.class);
                        intent.putExtra("imgs", headDataList.get(position));
                        context.startActivity(intent);
                    } else if ("5".equals(headDataList.get(position).type)) { //视频
                        VideoDetailActivity.toVideoDetailActivity(mActivity, headDataList.get(position).id,
                                headDataList.get(position).detailurl, headDataList.get(position).videourl,
                                headDataList.get(position).superVideourl, headDataList.get(position).standardVideourl,
                                headDataList.get(position).title, headDataList.get(position).summary,
                                headDataList.get(position).thumbnail, headDataList.get(position).authorName,
                                headDataList.get(position).authorHeadImage, headDataList.get(position).autohrDescription,
                                headDataList.get(position).authorId, headDataList.get(position).authorSubscribe,
                                headDataList.get(position).authorAuthentication);
                    } else if ("8".equals(headDataList.get(position).type)
                            && headDataList.get(position).url != null && !"".equals(headDataList.get(position).url)) {
                        TTVedioActivity.toTTVedioActivity(mActivity, null, headDataList.get(position).url,
                                headDataList.get(position).title, headDataList.get(position).summary);
                    } else if ("10".equals(headDataList.get(position).type)) {
                        NetworkUtils.getInstance().upLoadNewsLog(
                                headDataList.get(position).id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "",
                                8, 1, context);
                        // Marks the item as opened from the banner before it is serialized into
                        // the intent. It also opens the XMPP connection and logs in before the
                        // live screen starts.
                        tTNews.go_from_viewpager = true;
                        XmppConnection.getInstance().openConnectionAndLogin();
                        Intent intent = new Intent(context, NewsLiveActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("TTNews", tTNews);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else if ("11".equals(headDataList.get(position).type)) { //10：新闻直播  11：赛事直播

                    } else {
                        //跳转到内容链接
                        if ((from_where == BannersImgAdapter.FROM_NEWS_AREA) && contentList.get(position) != null && !"".equals(contentList.get(position))) {
                            // Any other type opens the contentList link, but only for
                            // FROM_NEWS_AREA callers.
                            TTVedioActivity.toTTVedioActivity(mActivity, null, contentList.get(position));
                        }
                    }
                }
            });
            imageView.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * 默认轮播广告点击
     *
     * @param carousel
     */
    private void defaultLoopAdClick(HomeCarousel carousel) {
        // Shows the same download dialog as the news path. Otherwise, http URLs go through
        // jumpMethods with the ad title, and other values open in the app market as a package
        // name.
        if (carousel.url.contains("apk")) {
            Intent intent = new Intent(mActivity, DownloadService.class);
            mActivity.startService(intent);
            TTApp.c().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
            //下载应用
            new AlertDialog(mActivity).builder().setTitle("提示").setTitle("你确定要下载该应用吗？")
                    .setPositiveButton("取消", v -> {//取消按钮回调
                        TTApp.c().unbindService(mConnection);
                        mActivity.stopService(intent);
                    }).setNegativeButton("确定", v -> {
                if (mBinder != null) {
                    mBinder.startDownLoad(carousel.url, mConnection);
                }
            }).show();
        } else {
            if (carousel.url.contains("http")) {
                jumpMethods(carousel, carousel.url, carousel.ad_title);
            } else {
                goToMarket(mActivity, carousel.url);
            }
        }
    }

    /**
     * 秒针轮播广告点击
     *
     * @param carousel
     */
    private void miaoZhenLoopAdClick(HomeCarousel carousel) {
        // Both the landing URL and the tracking template must be non-empty; otherwise the click
        // does nothing.
        if (!TextUtils.isEmpty(carousel.url) && !TextUtils.isEmpty(carousel.third_clickcode)) {
            String url = carousel.third_clickcode;
            // Each macro is replaced only when its query key appears in the template. __OS__
            // becomes 0 and __ANDROIDID1__ the raw device id, while __ANDROIDID__ and __IMEI__ get
            // the MD5 of the device id and the MAC macros get the constructor's hashes.
            if (url.contains("&mo=")) {
                url = url.replace("__OS__", "0");
            }

            if (url.contains("&m1=")) {
                url = url.replace("__ANDROIDID1__", NetworkUtils.getInstance().getDeviceId());
            }

            if (url.contains("&m1a=") && MD5Util.MD5(NetworkUtils.getInstance().getDeviceId()) != null) {
                url = url.replace("__ANDROIDID__", MD5Util.MD5(NetworkUtils.getInstance().getDeviceId()));
            }

            if (url.contains("&m2=")) {
                url = url.replace("__IMEI__", MD5Util.MD5(NetworkUtils.getInstance().getDeviceId()));
            }

            if (url.contains("&m6=")) {
                url = url.replace("__MAC1__", macMD5Up);
            }

            if (url.contains("&m6a=")) {
                url = url.replace("__MAC__", mNoColonMacMD5Up);
            }
            // jump_type 0 opens the filled tracking URL itself with an empty title. Any other
            // value sends it as a GET whose result is ignored, then opens the ad's own URL.
            if (carousel.jump_type == 0) {
                jumpMethods(carousel, url, "");
            } else {
                final String clickUrl = url;
                // 上报秒针点击
                NetworkUtils.getInstance().get(clickUrl, new CustomCallback() {
                    @Override
                    public void success(Call call, String content) {
                    }

                    @Override
                    public void error(Call call, IOException e) {
                    }
                });
                jumpMethods(carousel, carousel.url, carousel.ad_title);
            }
        }
    }

    /**
     * 跳转方式：0应用内跳转，其他浏览器跳转
     *
     * @param carousel
     * @param url
     * @param title
     */
    private void jumpMethods(HomeCarousel carousel, String url, String title) {
        // web_open 0 opens the URL in TTVedioActivity. Any other value hands it to an external
        // viewer and does nothing if no activity can handle it.
        if (carousel.web_open == 0) {
            TTVedioActivity.toTTVedioActivity(mActivity, title, url);
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
                mActivity.startActivity(intent);
            }
        }
    }

    /**
     * Opens the market page for the given package. Without a market app, the exception is only
     * printed.
     */
    public static void goToMarket(Context context, String pkgName) {
        Uri uri = Uri.parse("market://details?id=" + pkgName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}

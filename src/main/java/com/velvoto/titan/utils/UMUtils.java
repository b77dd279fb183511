/*
 * Wraps the social SDK for third-party sign-in and sharing. Sign-in checks that the platform app
 * is installed, fetches the platform profile, and hands a normalized map (suid, source,
 * screen_name, gender, location, profile_image_url) to an OnComplete listener. Sharing checks
 * installation and runs OAuth first when the platform is not yet authorized. It then builds a
 * ShareAction from a web link, text, image or video, or from a picture file. oneKeyShare stores
 * the share id in a field, and the share result callback reads it later to credit and log the
 * share.
 */
package com.velvoto.titan.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.sina.weibo.sdk.content.FileProvider;
import com.velvoto.titan.R;
import com.velvoto.titan.network.NetworkUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class UMUtils {

    private static final boolean is_can_toast = true;
    private static UMUtils um = null;
    /**
     * The older share controller; screens ask its configuration for the sign-in handler of a
     * returning request code.
     */
    public static final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

    /**
     * Set by each oneKeyShare call and read only when a share result arrives, so a result reports
     * the id of the most recent oneKeyShare call, which may be null or empty.
     */
    private String id;

    private UMUtils() {
    }

    /**
     * Creates the single instance on the first call; the null check runs inside the class lock, so
     * concurrent first calls get the same object.
     */
    public static UMUtils getInstance() {
        synchronized (UMUtils.class) {
            if (um == null) {
                um = new UMUtils();
            }
        }
        return um;
    }

    private OnComplete onComplete;

    /**
     * Starts sign-in only when the platform app is installed; otherwise it returns without calling
     * any OnComplete method.
     */
    public void login(Activity activity, SHARE_MEDIA media, OnComplete onComplete) {
        this.onComplete = onComplete;
        UMShareAPI mShareAPI = UMShareAPI.get(activity.getApplicationContext());
        boolean install = mShareAPI.isInstall(activity, media);
        if (install) {
            getUserInfo(activity, media, onComplete);
        }
    }

    /**
     * Asks the SDK for the platform profile; the result arrives asynchronously, and the listener
     * routes success, error and cancel to the matching OnComplete method.
     */
    public void getUserInfo(final Activity activity, final SHARE_MEDIA platform, final OnComplete onComplete) {
        UMShareAPI.get(activity.getApplicationContext()).getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @SuppressWarnings("all")
            @Override
            public void onComplete(SHARE_MEDIA media, int i, Map<String, String> map) {
                // A null profile map is reported to the listener and as a toast, and the stored
                // platform authorization is then deleted through logout.
                if (map == null) {
                    if (onComplete != null) {
                        onComplete.onFailed("map is null = " + (map == null));
                    }
                    ToastUtils.getInstance().makeToast("map is null = " + (map == null));
                    logout(activity, platform);
                    return;
                }

                if (onComplete != null) {
                    // The raw SDK map is converted into the app's field names for that platform
                    // before it reaches the listener.
                    Map<String, String> userInfo = getUserInfo(platform, map);
                    onComplete.onComplete(media, i, userInfo);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
                // The SDK's throwable is not passed on; the listener receives only a fixed failure
                // message.
                if (onComplete != null) {
                    onComplete.onFailed("登录失败");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int i) {
                if (onComplete != null) {
                    onComplete.onCancel(platform);
                }
            }
        });
    }

    /**
     * Deletes the SDK's stored authorization for the platform if one exists; the outcome of the
     * deletion is ignored.
     */
    public void logout(Activity activity, SHARE_MEDIA platform) {
        UMShareAPI mShareAPI = UMShareAPI.get(activity.getApplicationContext());
        boolean authorize = mShareAPI.isAuthorize(activity, platform);
        if (authorize) {
            mShareAPI.deleteOauth(activity, platform, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {
                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {

                }

                @Override
                public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int i) {
                }
            });
        }
    }

    /**
     * URL-based sharing. An installed and authorized platform shares at once. An installed but
     * unauthorized one runs OAuth first and shares only from its success callback. A missing app
     * shows an install prompt.
     */
    public void oneKeyShare(final Activity activity, final SHARE_MEDIA platform,
                            final String title, final String content,
                            final String shareUrl, final String imageUrl,
                            final String videoUrl, String id) {

        this.id = id;

        boolean install = UMShareAPI.get(activity.getApplicationContext()).isInstall(activity, platform);
        if (install) {
            boolean authorize = UMShareAPI.get(activity.getApplicationContext()).isAuthorize(activity, platform);
            if (authorize) {
                share(activity, platform, title, content, shareUrl, imageUrl, videoUrl);
            } else {
                ToastUtils.getInstance().makeToast("授权开始");
                UMShareAPI.get(activity.getApplicationContext()).doOauthVerify(activity, platform, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        ToastUtils.getInstance().makeToast("授权成功");
                        share(activity, platform, title, content, shareUrl, imageUrl, videoUrl);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        // On an authorization error the exception is only printed and nothing is
                        // shared.
                        ToastUtils.getInstance().makeToast("授权失败");
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        ToastUtils.getInstance().makeToast("授权取消");
                    }
                });
            }
        } else {
            // Only WeChat, WeChat Moments, Weibo and QQ have a prompt; for other platforms tips
            // stays null, and ToastUtils shows its default text for empty input.
            String tips = null;
            switch (platform) {
                case WEIXIN:
                case WEIXIN_CIRCLE:
                    tips = "请安装微信客户端";
                    break;
                case SINA:
                    tips = "请安装新浪微博客户端";
                    break;
                case QQ:
                    tips = "请安装QQ客户端";
                    break;
            }
            ToastUtils.getInstance().makeToast(tips);
        }

    }
    /**
     * Same flow as the String overload, but the image is a File that the File variant of share
     * resolves under the public Pictures directory.
     */
    public void oneKeyShare(final Activity activity, final SHARE_MEDIA platform,
                            final String title, final String content,
                            final String shareUrl, final File imageUrl,
                            final String videoUrl, String id) {

        this.id = id;

        boolean install = UMShareAPI.get(activity.getApplicationContext()).isInstall(activity, platform);
        if (install) {
            boolean authorize = UMShareAPI.get(activity.getApplicationContext()).isAuthorize(activity, platform);
            if (authorize) {
                share(activity, platform, title, content, shareUrl, imageUrl, videoUrl);
            } else {
                ToastUtils.getInstance().makeToast("授权开始");
                UMShareAPI.get(activity.getApplicationContext()).doOauthVerify(activity, platform, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        ToastUtils.getInstance().makeToast("授权成功");
                        share(activity, platform, title, content, shareUrl, imageUrl, videoUrl);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        ToastUtils.getInstance().makeToast("授权失败");
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        ToastUtils.getInstance().makeToast("授权取消");
                    }
                });
            }
        } else {
            String tips = null;
            switch (platform) {
                case WEIXIN:
                case WEIXIN_CIRCLE:
                    tips = "请安装微信客户端";
                    break;
                case SINA:
                    tips = "请安装新浪微博客户端";
                    break;
                case QQ:
                    tips = "请安装QQ客户端";
                    break;
            }
            ToastUtils.getInstance().makeToast(tips);
        }

    }
    /**
     * Builds and sends a share from string inputs: a non-null shareUrl yields a web-link card with
     * a thumbnail, otherwise text, an optional image and an optional video are attached directly.
     */
    private void share(final Activity activity, final SHARE_MEDIA media,
                       final String title, String content, final String shareUrl,
                       String imageUrl, String videoUrl) {
        LogUtils.logE("share", "share title = " + title + " \ncontent = " + content + "\n" + "imgUrl = " + imageUrl + "\n" + "shareUrl = " + shareUrl + "\nvideoUrl = " + videoUrl);
        if (imageUrl != null && imageUrl.startsWith("https")) {
            imageUrl = imageUrl.replace("https", "http");
        }
        ShareAction shareAction = new ShareAction(activity);
        shareAction.setPlatform(media);
        shareAction.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtils.getInstance().makeToast("分享成功");
                // A successful share always credits the task through LevelUtils. The news log
                // upload runs only with a non-empty id, sending the uid when logged in and an
                // empty string otherwise.
                LevelUtils.shareTask(id);
                if (id != null && !"".equals(id)){
                    NetworkUtils.getInstance().upLoadNewsLog(id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 4, 1, activity.getApplicationContext());
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUtils.getInstance().makeToast("分享失败");
                t.printStackTrace();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastUtils.getInstance().makeToast("分享取消");
            }
        });


        UMImage image;
        // Without an image URL, the bundled app logo serves as both image and thumbnail.
        if (imageUrl == null || "".equals(imageUrl)) {
            image = new UMImage(activity.getApplicationContext(), R.mipmap.tt_plus_logo_144);
            image.setThumb(new UMImage(activity.getApplicationContext(), R.mipmap.tt_plus_logo_144));
        } else {
            image = new UMImage(activity.getApplicationContext(), imageUrl);
            image.setThumb(new UMImage(activity.getApplicationContext(), imageUrl));
        }

        if (shareUrl != null) {
            UMWeb web = new UMWeb(shareUrl);
            // The card title falls back to the content when title is null.
            web.setTitle(title == null ? content : title);
            web.setThumb(image);
            web.setDescription(content);
            shareAction.withMedia(web);
            shareAction.withText(content);
            shareAction.share();
        } else {

            // The text is the content, or the title when content is null.
            if (content == null) {
                shareAction.withText(title);
            } else {
                shareAction.withText(content);
            }

            // The image is left out only when sharing to Weibo with exactly the share-icon value.
            // In every other case it is attached, and it is the logo when imageUrl is null or
            // empty.
            if (!TextUtils.equals(UrlManager.getShareIcon(), imageUrl) || media != SHARE_MEDIA.SINA) {

                if (imageUrl != null && !imageUrl.equals("")) {
                    shareAction.withMedia(image);
                }else{
                    shareAction.withMedia(image);
                }
            }
            // A video, when given, is attached alongside the text and image and titled with the
            // share title.
            if (videoUrl != null) {
                UMVideo video = new UMVideo(videoUrl);
                video.setTitle(title);
                shareAction.withMedia(video);
            }
            shareAction.share();
        }
    }

    /**
     * Shares a picture from external storage. The File's path is appended to the public Pictures
     * directory, so a File of a/b.png resolves to Pictures/a/b.png. That file is then opened
     * through a content URI and decoded into a bitmap.
     */
    private void share(final Activity activity, final SHARE_MEDIA media,
                       final String title, String content, final String shareUrl,
                       File imageUrl, String videoUrl) {
        ShareAction shareAction = new ShareAction(activity);
        shareAction.setPlatform(media);
        shareAction.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtils.getInstance().makeToast("分享成功");
                LevelUtils.shareTask(id);
                if (id != null && !"".equals(id)){
                    NetworkUtils.getInstance().upLoadNewsLog(id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 4, 1, activity.getApplicationContext());
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUtils.getInstance().makeToast("分享失败");
                t.printStackTrace();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastUtils.getInstance().makeToast("分享取消");
            }
        });
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + File.separator + imageUrl.getPath());
        Uri uriForFile = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        InputStream inputStream;
        try {
            inputStream = activity.getContentResolver().openInputStream(uriForFile);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            UMImage image = new UMImage(activity, bitmap);
            // The text is always the fixed string titan, whatever title or content was passed.
            shareAction.withText("titan");
            shareAction.withMedia(image);
            shareAction.share();
        } catch (Exception e) {
            // Any failure opening or decoding the file is printed and nothing is shared, with no
            // toast or callback.
            e.printStackTrace();
        }

    }


    /**
     * Builds the app's profile map from the SDK map; only Weibo, QQ and WeChat are mapped, and any
     * other platform yields an empty map.
     */
    public Map<String, String> getUserInfo(SHARE_MEDIA platform, Map<String, String> map) {
        Map<String, String> userInfo = new HashMap<>();
        if (platform == SHARE_MEDIA.SINA) {
            getSinaUserInfo(userInfo, map);
            LogUtils.logI("platform", "这里执行到lema==SINA");
        } else if (platform == SHARE_MEDIA.QQ) {
            getQQUserInfo(userInfo, map);
            LogUtils.logI("platform", "这里执行到lema==QQ");
        } else if (platform == SHARE_MEDIA.WEIXIN) {
            getWeiXinUserInfo(userInfo, map);
        }
        return userInfo;
    }

    private void getQQUserInfo(Map<String, String> userInfo, Map<String, String> map) {
        userInfo.put("suid", map.get("uid"));
        userInfo.put("source", "qq");
        userInfo.put("access_token", map.get("access_token"));
        userInfo.put("screen_name", String.valueOf(map.get("screen_name")));
        // String.valueOf turns a missing value into the text null, so a missing gender maps to 0;
        // only the exact value 男 gives 1.
        userInfo.put("gender", String.valueOf(map.get("gender")).equals("男") ? "1" : "0");
        userInfo.put("location", map.get("province") + " " + map.get("city"));
        // Only an empty image URL is replaced by the default icon here.
        userInfo.put("profile_image_url", String.valueOf(map.get("profile_image_url")).equals("") ? UrlManager.get_user_default_icon() : String.valueOf(map.get("profile_image_url")));
    }

    private void getSinaUserInfo(Map<String, String> userInfo, Map<String, String> map) {
        userInfo.put("suid", map.get("uid"));
        userInfo.put("source", "sina");
        userInfo.put("screen_name", String.valueOf(map.get("screen_name")));
        // Weibo marks male as m, so gender 1 requires exactly m.
        userInfo.put("gender", String.valueOf(map.get("gender")).equals("m") ? "1" : "0");
        userInfo.put("location", String.valueOf(map.get("location")));
        userInfo.put("profile_image_url", String.valueOf(map.get("profile_image_url")).equals("") ? UrlManager.get_user_default_icon() : String.valueOf(map.get("profile_image_url")));
    }

    private void getWeiXinUserInfo(Map<String, String> userInfo, Map<String, String> map) {
        // WeChat users are keyed by unionid rather than uid.
        userInfo.put("suid", map.get("unionid"));
        userInfo.put("source", "weixin");
        // Either key set is accepted: nickname is preferred over screen_name, and sex over gender.
        if (map.containsKey("nickname")){
            userInfo.put("screen_name", String.valueOf(map.get("nickname")));
        }else{
            userInfo.put("screen_name", map.get("screen_name"));
        }
        if (map.containsKey("sex")) {
            userInfo.put("gender", String.valueOf(map.get("sex")).equals("男") ? "1" : "0");
        } else {
            userInfo.put("gender", String.valueOf(map.get("gender")).equals("男") ? "1" : "0");
        }
        userInfo.put("location", map.get("province") + " " + map.get("city"));
        // Here the default icon also replaces any URL not starting with http, so a missing value,
        // read as the text null, gets the default too.
        userInfo.put("profile_image_url",
                (String.valueOf(map.get("profile_image_url")).equals("") || !String.valueOf(map.get("profile_image_url")).startsWith("http")) ? UrlManager.get_user_default_icon() : String.valueOf(map.get("profile_image_url")));
    }
    /**
     * Maps app platform names to SDK platforms, and an unknown name falls back to WeChat; a null
     * name throws NullPointerException because a string switch hashes its argument.
     */
    public SHARE_MEDIA getPlatform(String platform){
        SHARE_MEDIA share_media ;
        switch (platform){
            case "qq":
                share_media = SHARE_MEDIA.QQ;
                break;
            case "moments":
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case "weibo":
                share_media = SHARE_MEDIA.SINA;
                break;
            case "wechat":
                share_media = SHARE_MEDIA.WEIXIN;
                break;
            case "qqzone":
                share_media = SHARE_MEDIA.QZONE;
                break;
            default:
                share_media = SHARE_MEDIA.WEIXIN;
                break;

        }
        return share_media;
    }
    /**
     * Login listener: onComplete receives the normalized profile map, onFailed a message and
     * onCancel the platform.
     */
    public interface OnComplete {
        void onComplete(SHARE_MEDIA media, int i, Map<String, String> userInfo);

        void onFailed(String error);

        void onCancel(SHARE_MEDIA media);
    }
}

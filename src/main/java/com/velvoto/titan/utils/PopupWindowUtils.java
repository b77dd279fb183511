/*
 * Builds and shows this app's bottom-anchored popups: a share sheet, a shared loading popup, an
 * image save and QR popup, comment and topic action popups, and a red packet prompt. An instance
 * is bound to one Activity. Call setShareContent before showing a share sheet, because onClick
 * reads the stored title, content and URLs only when a platform button is tapped. The share sheet
 * lives in the field pw, which the button listeners and onClick dismiss. pwDetail is built once
 * and reused. The static helpers build a fresh popup on every call, except the loading popup,
 * which is a single static window shared by all callers.
 */
package com.velvoto.titan.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.ReportActivity;
import com.velvoto.titan.activity.RedPacketStateListActivity;
import com.velvoto.titan.bean.RedPacketStatus;
import com.velvoto.titan.view.PromptPoppupWindow;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.IOException;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class PopupWindowUtils implements View.OnClickListener {

    private static final String TAG = "PopupWindowUtils";
    /**
     * Created on the first getLodingPopupWindow call and kept in a static field, so every later
     * caller gets this same window and the content view inflated from the first Activity passed
     * in.
     */
    private static PopupWindow pwLoading;
    private final int activityId;
    private final Activity activity;
    /**
     * pw is the share sheet from the latest getSharePopupWindow call; each call replaces it with a
     * new window. The back-key handler sets it to null after dismissing it.
     */
    private PopupWindow pw, pwShare, pwLogin;
    /**
     * Built on the first showNewDetailActivityPop call and reused afterwards. Its button listeners
     * are set again on every call, so they capture that call's imgUrl, imageView, qrUrl and
     * listener.
     */
    private PopupWindow pwDetail;

    private ImageView BtnShareQQZ;
    private ImageView BtnShareWechat;
    private ImageView BtnShareWechatFriend;
    private ImageView BtnShareWeibo;

    /**
     * Stores the six values that onClick later passes to oneKeyShare, without checking them, so
     * nulls pass straight through; showTopicDetailsActivityPop, for example, passes null for
     * videoUrl.
     */
    public void setShareContent(String title, String content, String imgUrl, String shareUrl, String videoUrl, String id) {
        this.title = title;
        this.content = content;
        this.imgUrl = imgUrl;
        this.shareUrl = shareUrl;
        this.videoUrl = videoUrl;
        this.id = id;
        LogUtils.logE("share", "popup title = " + title + " \ncontent = " + content + "\nimgUrl = " + imgUrl + "\nshareUrl = " + shareUrl + "\nvideoUrl = " + videoUrl);
    }

    private String title;
    private String content;
    private String imgUrl;
    private String shareUrl;
    private String videoUrl;
    private String id;

    public PopupWindowUtils(Activity activity, int activityId) {
        this.activity = activity;
        this.activityId = activityId;
    }

    /*获取分享弹出窗口*/
    public void getSharePopupWindow(View view) {
        // A new content view and window are inflated on every call, so only a lingering pwShare
        // needs closing here.
        if (pwShare != null && pwShare.isShowing()) {
            pwShare.dismiss();
        }
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_share_live_video,
                null);

        // Focus in touch mode lets the content view receive the back key in the OnKeyListener set
        // below.
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        initShareBtnOnClick(contentView);

        pw = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focus lets the window take key events, and the non-null background is the usual
        // PopupWindow requirement for outside taps to dismiss it.
        pw.setFocusable(true);
        pw.setAnimationStyle(R.style.PopupWindowAnim);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setOutsideTouchable(true);
        // Every way of closing the sheet runs this listener, which posts POPUP_HIDE to pair with
        // the POPUP_SHOW posted after showing.
        pw.setOnDismissListener(() -> {
            if (pwShare != null && pwShare.isShowing()) {
                pwShare.dismiss();
            }
            onPopupWindowDismiss();
        });
        pw.setContentView(contentView);
        pw.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        EventPost.post(EventType.POPUP_SHOW, activity.getClass());

        // The back key is consumed here: dismiss runs the listener above, then the field is
        // cleared.
        contentView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                pw.dismiss();
                pw = null;
                return true;
            }
            return false;
        });
    }

    /*获取分享弹出窗口*/
    public void getSharePopupWindow(BaseActivity activity, View view) {
        // Shows the same sheet as the one-argument variant, but drives the BaseActivity's screen
        // animation instead of posting show and hide events. The activity parameter shadows the
        // field, yet the layout is still inflated from the field.
        if (pwShare != null && pwShare.isShowing()) {
            pwShare.dismiss();
        }
        View contentView = LayoutInflater.from(this.activity).inflate(R.layout.popup_share_live_video,
                null);

        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        initShareBtnOnClick(contentView);

        pw = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        pw.setFocusable(true);
        pw.setAnimationStyle(R.style.PopupWindowAnim);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setOutsideTouchable(true);
        pw.setOnDismissListener(() -> {
            if (pwShare != null && pwShare.isShowing()) {
                pwShare.dismiss();
            }
            activity.startIvScreenAnim(false);
        });
        pw.setContentView(contentView);
        // The animation is started before showing, and the dismiss listener reverses it with
        // false.
        activity.startIvScreenAnim(true);
        pw.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        contentView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                pw.dismiss();
                pw = null;
                return true;
            }
            return false;
        });
    }

    /**
     * Only the one-argument share sheet calls this, and it passes the activity class so
     * subscribers can tell which screen closed a popup.
     */
    private void onPopupWindowDismiss() {
        EventPost.post(EventType.POPUP_HIDE, activity.getClass());
    }

    /**
     * A tap on the sheet's background dismisses pw. The four platform icons all route to this
     * object's onClick, which tells them apart by view id. The listener reads pw when it fires, so
     * it may be set before pw is assigned.
     */
    private void initShareBtnOnClick(View contentView) {
        contentView.setOnClickListener(v -> {
            if (pw.isShowing()) {
                pw.dismiss();
            }
        });
        BtnShareWechat = contentView.findViewById(R.id.iv_share_wecht);                // 微信好友
        BtnShareQQZ = contentView.findViewById(R.id.iv_share_qq);                     // QQ
        BtnShareWeibo = contentView.findViewById(R.id.iv_share_weibo);                // 微博
        BtnShareWechatFriend = contentView.findViewById(R.id.iv_share_wecht_circle);              // 微信朋友圈

        BtnShareQQZ.setOnClickListener(this);
        BtnShareWechat.setOnClickListener(this);
        BtnShareWeibo.setOnClickListener(this);
        BtnShareWechatFriend.setOnClickListener(this);
    }

    /**
     * Sets the drawable as the top compound drawable, shrunk by dip2px(10) in each dimension. For
     * example, if dip2px(10) returns 20, a 48×48 drawable gets bounds 0,0,28,28.
     */
    private void praise(TextView tv, int id) {
        Drawable drawable = activity.getResources().getDrawable(id);
        int dip2px = DensityUtils.dip2px(10);
        drawable.setBounds(0, 0, drawable.getMinimumWidth() - dip2px, drawable.getIntrinsicHeight() - dip2px);
        tv.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Stays null until setSharePlatformClickListener is called; it is notified before each share
     * starts.
     */
    private OnSharePlatformClickListener mOnSharePlatformClickListener = null;
    /**
     * 友盟 集成分享SDK 代码
     */
    @Override
    public void onClick(View v) {
        // Each branch notifies the listener, disables the tapped icon so a second tap cannot start
        // another share, calls oneKeyShare with the stored fields, and then dismisses pw. Each
        // sheet inflates a new content view, so the disabled state does not carry over to the next
        // sheet.
        switch (v.getId()) {
            case R.id.iv_share_qq: {
                if (mOnSharePlatformClickListener != null) {
                    mOnSharePlatformClickListener.onQQClick();
                }
                v.setEnabled(false);
                UMUtils.getInstance().oneKeyShare(activity, SHARE_MEDIA.QQ, title, content, shareUrl, imgUrl, videoUrl, id);
                pw.dismiss();
                break;
            }
            case R.id.iv_share_wecht: {
                if (mOnSharePlatformClickListener != null) {
                    mOnSharePlatformClickListener.onWeChatClick();
                }
                v.setEnabled(false);
                UMUtils.getInstance().oneKeyShare(activity, SHARE_MEDIA.WEIXIN, title, content, shareUrl, imgUrl, videoUrl, id);
                pw.dismiss();
                break;
            }
            case R.id.iv_share_wecht_circle: {
                if (mOnSharePlatformClickListener != null) {
                    mOnSharePlatformClickListener.onFriendCircleClick();
                }
                v.setEnabled(false);
                if (pwShare != null) {
                    UMUtils.getInstance().oneKeyShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE, title, content, shareUrl, imgUrl, videoUrl, id);
                } else {
                    UMUtils.getInstance().oneKeyShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE, title, content, shareUrl, imgUrl, videoUrl, id);
                }
                pw.dismiss();
                break;
            }
            case R.id.iv_share_weibo: {
                if (mOnSharePlatformClickListener != null) {
                    mOnSharePlatformClickListener.onWeiboClick();
                }
                v.setEnabled(false);
                UMUtils.getInstance().oneKeyShare(activity, SHARE_MEDIA.SINA, title, content, shareUrl, imgUrl, videoUrl, id);
                pw.dismiss();
                break;
            }
        }
    }

    /**
     * One callback per platform button, called before the share request is made.
     */
    public interface OnSharePlatformClickListener {
        void onWeChatClick();
        void onFriendCircleClick();
        void onWeiboClick();
        void onQQClick();
    }

    /**
     * Only the first call inflates the window; later calls return that same window whatever
     * Activity they pass. Taps outside the window do not dismiss it.
     */
    public static PopupWindow getLodingPopupWindow(Activity activity, View parentView) {
        if (pwLoading == null) {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.progressbar_layout,
                    null);
            pwLoading = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            pwLoading.setOutsideTouchable(false);
        }
        return pwLoading;
    }

    /**
     * Shows the shared window centered over parentView; the return value is the same object as
     * popupWindow.
     */
    public static PopupWindow showLoading(Activity activity, View parentView) {
        PopupWindow popupWindow = getLodingPopupWindow(activity, parentView);
        popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        return pwLoading;
    }


    /**
     * Image options popup: "保存到相册" saves the image, an optional "识别二维码" row opens qrUrl, and the
     * cancel row closes the popup. The screen animation starts when it shows and stops on any
     * dismissal.
     */
    public PopupWindow showNewDetailActivityPop(View rootView, BaseActivity activity, String imgUrl, ImageView imageView, String qrUrl, PopDismissListener listener) {
        if (pwDetail == null) {
            View view = activity.getLayoutInflater().inflate(R.layout.popup_window_remove_comment, null);
            view.findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pwDetail.dismiss();
                    activity.startIvScreenAnim(false);
                }
            });
            pwDetail = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            pwDetail.setAnimationStyle(R.style.PopupWindowAnim);
            pwDetail.setBackgroundDrawable(new BitmapDrawable());
            pwDetail.setOutsideTouchable(true);
            // This listener covers every way the window closes, including outside taps, so the
            // screen animation is always reset.
            pwDetail.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    activity.startIvScreenAnim(false);
                }
            });
        }
        ((TextView) pwDetail.getContentView().findViewById(R.id.tv_yes)).setText("保存到相册");
        // The layout is shared with the comment popups, so the text, background and colours are
        // reapplied on every show.
        pwDetail.getContentView().findViewById(R.id.tv_yes).setBackgroundResource(R.drawable.popup_window_comment_yes_shape);
        ((TextView) pwDetail.getContentView().findViewById(R.id.tv_yes)).setTextColor(activity.getResources().getColor(R.color.color_374a70));
        ((TextView) pwDetail.getContentView().findViewById(R.id.tv_no)).setTextColor(activity.getResources().getColor(R.color.ttplus_red));

        // For a URL ending in ".gif" (case-sensitive, so ".GIF" does not count), the original file
        // is fetched through Glide's downloadOnly and its raw bytes are saved, since the
        // ImageView's bitmap holds only one frame. Everything else, or a GIF tapped off the main
        // thread or after the activity started finishing, falls back to saving the bitmap already
        // shown in imageView.
        pwDetail.getContentView().findViewById(R.id.tv_yes).setOnClickListener(v -> {
            pwDetail.dismiss();
            if (imgUrl.endsWith(".gif") && Util.isOnMainThread() && !activity.isFinishing()) {
                Glide.with(activity).load(imgUrl)
                        .downloadOnly(new SimpleTarget<File>() {
                            @Override
                            public void onResourceReady(File resource, Transition<? super File> transition) {
                                // The downloaded file is read back into bytes for savaGiftoAlbum.
                                // An IOException is only printed, so the user sees no failure
                                // toast on this path.
                                byte[] bytes = FileUtils.File2byte(resource.getPath());
                                try {
                                    SDUtil.getInstance().savaGiftoAlbum(activity, imgUrl, bytes);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            } else {
                saveBitmap(activity, imgUrl, imageView);
            }
        });
        // The report row is reused as "识别二维码" only when qrUrl is non-empty; otherwise it is
        // hidden.
        if (qrUrl != null && qrUrl.length() > 0) {
            pwDetail.getContentView().findViewById(R.id.tv_report).setVisibility(View.VISIBLE);
            ((TextView) pwDetail.getContentView().findViewById(R.id.tv_report)).setText("识别二维码");
            pwDetail.getContentView().findViewById(R.id.tv_report).setOnClickListener(v -> {
                pwDetail.dismiss();
                if (listener != null) {
                    listener.onPopDismiss();
                }
                // The pattern requires an http, https or ftp scheme at the start, letters in
                // either case, followed by URL characters. Anything else, such as plain text, gets
                // the unsupported-format toast instead of opening the web view. The pattern is
                // compiled again on each tap.
                if (Pattern.compile("^([hH][tT]{2}[pP]:/*|[hH][tT]{2}[pP][sS]:/*|[fF][tT][pP]:/*)[A-Za-z0-9-~]+(?:[^A-Za-z0-9-~\\r\\n\\u0085\\u2028\\u2029][A-Za-z0-9-~]+)*.(?:[A-Za-z0-9-~\\/]{2,}+(?:\\?|(?<!/)(?:=?[A-Za-z0-9-~])*+=?&?)?|[A-Za-z0-9-~\\/]\\??)(?:[A-Za-z0-9-~](?:=?[A-Za-z0-9-~])*+=?&?)*+$").matcher(qrUrl).matches())
                    IntentUtils.openWebView(activity, qrUrl, "#ffffffff", "#ff000000", "black", true);
                else
                    ToastUtils.getInstance().makeToast("暂不支持此格式二维码");
            });
        } else
            pwDetail.getContentView().findViewById(R.id.tv_report).setVisibility(View.GONE);

        // The QR row and this cancel row are the only paths that call the caller's listener; an
        // outside tap dismisses the window without calling it.
        pwDetail.getContentView().findViewById(R.id.tv_no).setOnClickListener(v -> {
            pwDetail.dismiss();
            if (listener != null) {
                listener.onPopDismiss();
            }
        });
        pwDetail.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        activity.startIvScreenAnim(true);
        return pwDetail;
    }

    /**
     * Expects imageView to hold a BitmapDrawable. A null view, a null drawable, a null bitmap and
     * an IOException each end in a failure toast. This path creates its own SDUtil, while the GIF
     * path uses SDUtil.getInstance().
     */
    private void saveBitmap(BaseActivity activity, String imgUrl, ImageView imageView) {
        SDUtil sdUtil = new SDUtil();
        if (imageView != null) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) imageView.getDrawable();
            if (bitmapDrawable != null) {
                Bitmap bitmap = bitmapDrawable.getBitmap();
                try {
                    if (bitmap != null) {
                        sdUtil.saveImageToGallery(activity, bitmap, imgUrl);
                    } else {
                        ToastUtils.getInstance().makeToast("保存失败", true);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtils.getInstance().makeToast("保存失败", true);
                }
            } else {
                ToastUtils.getInstance().makeToast("保存失败", true);
            }
        } else {
            ToastUtils.getInstance().makeToast("ImageView是空的", true);
        }
    }

    /**
     * Called when the QR or cancel row closes pwDetail, not on other dismissals.
     */
    public interface PopDismissListener {
        void onPopDismiss();
    }

    /**
     * Builds a new popup per call. On the user's own comment, "删除" sends a remove request; on
     * another user's comment, "回复" and report are offered. Integer.parseInt throws
     * NumberFormatException if the stored uid is not a decimal int.
     */
    public static PopupWindow showRemoveCommentPopupWindow(EventActivity activity, int userid, int id, OnShowPopupListener ospl, PopupWindow.OnDismissListener listener) {
        LogUtils.logE(TAG, "userid = " + userid + ", id = " + id);
        View view = activity.getLayoutInflater().inflate(R.layout.popup_window_remove_comment, null);
        PopupWindow pwRemoveComment = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.findViewById(R.id.tv_no).setOnClickListener(v -> pwRemoveComment.dismiss());
        pwRemoveComment.setAnimationStyle(R.style.PopupWindowAnim);
        pwRemoveComment.setBackgroundDrawable(new BitmapDrawable());
        pwRemoveComment.setOutsideTouchable(true);
        pwRemoveComment.setFocusable(true);
        pwRemoveComment.setOnDismissListener(() -> {
            if (listener != null) {
                listener.onDismiss();
            }
        });
        if (userid == Integer.parseInt(SPUtils.getInstance().getUid())) {
            ((TextView) pwRemoveComment.getContentView().findViewById(R.id.tv_yes)).setText("删除");
            pwRemoveComment.getContentView().findViewById(R.id.tv_yes).setBackgroundResource(R.drawable.popup_window_comment_yes_shape);
            pwRemoveComment.getContentView().findViewById(R.id.tv_report).setVisibility(View.GONE);
            // Waits for TTApp.getInitEntity to call back, then posts to initEntity's base URL with
            // the removecomment path. Both id and the current uid are DES-encrypted through
            // SecurityUtil.
            pwRemoveComment.getContentView().findViewById(R.id.tv_yes).setOnClickListener(v -> TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
                @Override
                public void success(RequestUrl requestUrl) {
                    NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getRemovecomment(), new RequestUrlCallback<String>() {
                        @Override
                        public void success(String info) {
                            try {
                                JSONObject jsonObject = new JSONObject(info);
                                // Only code 200 counts as deleted, which closes the popup and
                                // calls onSuccess. Other codes toast a failure and leave the popup
                                // open. Malformed JSON is only printed, and network failures are
                                // silent because both failed callbacks are empty.
                                int code = jsonObject.optInt("code");
                                if (code == 200) {
                                    ToastUtils.getInstance().makeToast("删除成功");
                                    pwRemoveComment.dismiss();
                                    if (ospl != null) {
                                        ospl.onSuccess();
                                    }
                                } else {
                                    ToastUtils.getInstance().makeToast("删除失败");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void failed() {

                        }
                    }, "id", SecurityUtil.encryptByteDES(id + ""), "userid", SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()));
                }

                @Override
                public void failed() {

                }
            }));
        } else {
            ((TextView) pwRemoveComment.getContentView().findViewById(R.id.tv_yes)).setText("回复");
            // Reply closes this popup first, then asks the caller to open its comment input.
            pwRemoveComment.getContentView().findViewById(R.id.tv_yes).setOnClickListener(v -> {
                pwRemoveComment.dismiss();
                if (ospl != null) {
                    ospl.showSendCommentPopup();
                }
            });
            // Opens ReportActivity with tip_type 0. Unlike the topic popup, this path leaves the
            // popup open.
            pwRemoveComment.getContentView().findViewById(R.id.tv_report).setOnClickListener(v -> {
                activity.startActivity(ReportActivity.class, "id", id, "tip_type", 0);
                if (ospl != null) {
                    ospl.onReportClick();
                }
            });
        }
        // Anchored to the activity's content root, so the caller need not pass a view. onShowPopup
        // fires only after the popup is showing.
        pwRemoveComment.showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        if (ospl != null) {
            ospl.onShowPopup();
        }
        return pwRemoveComment;
    }

    /**
     * The popup of a topic answer (type 1) or of a reply under one (type 2). For an answer it is
     * the share popup, sharing title, content, shareUrl and sharePic; for a reply it offers "回复"
     * (ospl.showSendCommentPopup, to nickName) and "举报" (ReportActivity with id, and type as its
     * tip_type). The popup is returned so the caller can dismiss it.
     */
    public PopupWindow showTopicDetailsActivityPop(View view, BaseActivity activity, int userId, String nickName, Integer id,
                                                   String title, String content, String shareUrl, String sharePic,
                                                   OnShowPopupListener ospl, PopupWindow.OnDismissListener listener, int type) {
        LogUtils.logE(TAG, "userId = " + userId + ", nickName = " + nickName + ", id = " + id + ", type = " + type);
        // Type 1 reuses the BaseActivity share sheet and replaces its dismiss listener so the
        // caller's listener runs too. The replacement keeps the animation reset but drops the
        // pwShare check. Every other type, not only 2, takes the reply and report path.
        if (type == 1) {
            setShareContent(title, content, sharePic, shareUrl, null, id + "");
            getSharePopupWindow(activity, view);
            pw.setOnDismissListener(() -> {
                activity.startIvScreenAnim(false);
                if (listener != null) {
                    listener.onDismiss();
                }
            });
            if (ospl != null) {
                ospl.onShowPopup();
            }
            return pw;
        }
        View contentView = activity.getLayoutInflater().inflate(R.layout.popup_window_remove_comment, null);
        PopupWindow pwTopic = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pwTopic.setAnimationStyle(R.style.PopupWindowAnim);
        pwTopic.setBackgroundDrawable(new BitmapDrawable());
        pwTopic.setOutsideTouchable(true);
        pwTopic.setFocusable(true);
        pwTopic.setOnDismissListener(() -> {
            if (listener != null) {
                listener.onDismiss();
            }
        });
        TextView tv_yes = (TextView) contentView.findViewById(R.id.tv_yes);
        tv_yes.setText("回复");
        tv_yes.setOnClickListener(v -> {
            pwTopic.dismiss();
            if (ospl != null) {
                ospl.showSendCommentPopup();
            }
        });
        // Report closes the popup before starting ReportActivity, passing type through as
        // tip_type.
        contentView.findViewById(R.id.tv_report).setOnClickListener(v -> {
            pwTopic.dismiss();
            activity.startActivity(ReportActivity.class, "id", id, "tip_type", type);
            if (ospl != null) {
                ospl.onReportClick();
            }
        });
        contentView.findViewById(R.id.tv_no).setOnClickListener(v -> pwTopic.dismiss());
        pwTopic.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        if (ospl != null) {
            ospl.onShowPopup();
        }
        return pwTopic;
    }

    /**
     * onShowPopup fires after a popup is shown, onSuccess after a confirmed delete, onReportClick
     * after ReportActivity is started, and showSendCommentPopup after the reply button closes the
     * popup.
     */
    public interface OnShowPopupListener {
        void onShowPopup();
        void onSuccess();
        void onReportClick();
        void showSendCommentPopup();
    }

    /**
     * The comment popup whose buttons the caller handles itself: on the user's own comment
     * "删除" (onDeleteClick), on another's "举报" (onReportClick), and the cancel button
     * (onCancelClick). The caller dismisses the popup.
     */
    public static PopupWindow showRemoveCommentPopupWindow(EventActivity activity, int userid, int id, OnPopupWindowClickListener l, PopupWindow.OnDismissListener listener) {
        LogUtils.logE(TAG, "userid = " + userid + ", id = " + id);
        View view = activity.getLayoutInflater().inflate(R.layout.popup_window_remove_comment, null);
        PopupWindow pwRemoveComment = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pwRemoveComment.setAnimationStyle(R.style.PopupWindowAnim);
        pwRemoveComment.setBackgroundDrawable(new BitmapDrawable());
        pwRemoveComment.setOutsideTouchable(true);
        pwRemoveComment.setFocusable(true);
        pwRemoveComment.setOnDismissListener(() -> {
            if (listener != null) {
                listener.onDismiss();
            }
        });
        TextView tv_yes = (TextView) view.findViewById(R.id.tv_yes);
        View tv_report = view.findViewById(R.id.tv_report);
        // On the user's own comment the report row is hidden. On another user's comment tv_yes is
        // hidden, leaving only report and cancel.
        if (userid == Integer.parseInt(SPUtils.getInstance().getUid())) {
            tv_yes.setText("删除");
            tv_yes.setBackgroundResource(R.drawable.popup_window_comment_yes_shape);
            tv_report.setVisibility(View.GONE);
        } else {
            tv_yes.setVisibility(View.GONE);
        }
        // With a null l no button has a handler, not even cancel, so the popup closes only by an
        // outside tap or the back key.
        if (l != null) {
            tv_yes.setOnClickListener(l::onDeleteClick);
            tv_report.setOnClickListener(l::onReportClick);
            view.findViewById(R.id.tv_no).setOnClickListener(l::onCancelClick);
        }
        pwRemoveComment.showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        return pwRemoveComment;
    }

    /**
     * 抢红包弹窗 for a packet still open to the user: the sender and the wishes, with "拆红包",
     * which opens the packet's detail list (RedPacketStateListActivity, red_packet_id).
     */
    public static PopupWindow showRedPacketPopWindow(Activity activity, View parentView, RedPacketStatus status, int redPacketId) {
        // status is dereferenced here, so it must not be null.
        LogUtils.logE(TAG, "red packet id = " + redPacketId + ", status = " + status.status);
        PromptPoppupWindow pwRedPacket = new PromptPoppupWindow(activity, null);
        // The go button closes the prompt, then opens the detail list with red_packet_id set to
        // redPacketId.
        pwRedPacket.setGoListener(v -> {
            pwRedPacket.dismiss();
            Intent intent = new Intent(activity, RedPacketStateListActivity.class);
            intent.putExtra("red_packet_id", redPacketId);
            activity.startActivity(intent);
        });
        // For nick_name "A" and a null info, the message is "A的红包\n", because null info becomes an
        // empty string.
        pwRedPacket.show(status.nick_name + "的红包\n" + (status.info == null ? "" : status.info), "拆红包", "关闭");
        return pwRedPacket;
    }

    /**
     * Each callback receives the tapped view. This class never dismisses the popup for these
     * callbacks; the caller does.
     */
    public interface OnPopupWindowClickListener {
        void onDeleteClick(View view);
        void onReportClick(View view);
        void onCancelClick(View view);
    }

    /**
     * Pass null to stop platform notifications; onClick checks for null before each call.
     */
    public void setSharePlatformClickListener(OnSharePlatformClickListener l) {
        this.mOnSharePlatformClickListener = l;
    }
}

/*
 * Bottom popup with close, QQ, WeChat, WeChat Moments and Weibo buttons that shares a stored
 * title, description, link, image and video through UMUtils.oneKeyShare. Callers set the content
 * with setShareContent and then call show, which reports onShow. Each share button starts the
 * share for its platform and closes the popup. The popup is its own click and dismiss listener, so
 * every way of closing it, including a tap outside, ends in SharePopupListener.onDismiss.
 */
package com.velvoto.titan.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.UMUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SharePopupWindow extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener {

    private final String TAG = this.getClass().getSimpleName();
    private final EventActivity activity;
    /**
     * Used both as the inflation parent, to resolve layout params, and as the anchor passed to
     * showAtLocation.
     */
    private final View viewGroup;
    private final SharePopupListener spl;
    private final UMUtils um;
    private String title;
    private String content;
    private String imgUrl;
    private String shareUrl;
    private String videoUrl, img_path;


    public SharePopupWindow(EventActivity activity, ViewGroup viewGroup, SharePopupListener spl) {
        // Inflated against viewGroup but not attached to it; the PopupWindow hosts the view
        // instead.
        super(activity.getLayoutInflater().inflate(R.layout.popup_share_live_video, viewGroup, false),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        this.viewGroup = viewGroup;
        this.spl = spl;
        um = UMUtils.getInstance();
        this.init();
        this.setAnimationStyle(R.style.PopupWindowAnim);
        // A non-null background together with setOutsideTouchable lets a tap outside the popup
        // dismiss it.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setOnDismissListener(this);
    }

    /**
     * 初始化 各个点击事件
     */
    private void init() {
        SharePopupWindow.this.getContentView().findViewById(R.id.rl_close).setOnClickListener(SharePopupWindow.this);
        SharePopupWindow.this.getContentView().findViewById(R.id.iv_share_qq).setOnClickListener(SharePopupWindow.this);
        SharePopupWindow.this.getContentView().findViewById(R.id.iv_share_wecht).setOnClickListener(SharePopupWindow.this);
        SharePopupWindow.this.getContentView().findViewById(R.id.iv_share_wecht_circle).setOnClickListener(SharePopupWindow.this);
        SharePopupWindow.this.getContentView().findViewById(R.id.iv_share_weibo).setOnClickListener(SharePopupWindow.this);
    }

    /**
     * Values stay in the fields until the next call; before the first call they are all null and
     * are passed to the share as such.
     */
    public void setShareContent(String shareTitle, String shareDesc, String shareImgUrl, String shareUrl, String videoUrl, String img_path) {
        LogUtils.logE("setShareContent", "share title = " + shareTitle + " \ndesc = " + shareDesc + "\nimg = " + shareImgUrl + "\nurl = " + shareUrl);
        this.title = shareTitle;
        // A null or empty description is replaced with a fixed default text, so content is never
        // empty after this call.
        this.content = shareDesc == null || "".equals(shareDesc) ? "体坛+" : shareDesc;
        this.imgUrl = shareImgUrl;
        this.shareUrl = shareUrl;
        this.videoUrl = videoUrl;
        this.img_path = img_path;
        LogUtils.logE("share", "title = " + shareTitle + " content = " + shareDesc);
    }

    public void show() {
        // Shown first, so the listener's onShow runs while the popup is already on screen.
        this.showAtLocation(viewGroup, Gravity.BOTTOM, 0, 0);
        if (spl != null) {
            spl.onShow();
        }
    }

    @Override
    public void onDismiss() {
        if (spl != null) {
            spl.onDismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_close:
                this.dismiss();
                break;
            case R.id.iv_share_weibo:
                // The four share cases differ only in the SHARE_MEDIA value. The share is started
                // before dismiss, so onDismiss reaches the listener after the share call, and the
                // last argument is always an empty string.
                UMUtils.getInstance().oneKeyShare(activity, SHARE_MEDIA.SINA, title, content, shareUrl, imgUrl, videoUrl, "");
                this.dismiss();
                break;
            case R.id.iv_share_qq:
                UMUtils.getInstance().oneKeyShare(activity, SHARE_MEDIA.QQ, title, content, shareUrl, imgUrl, videoUrl, "");
                this.dismiss();
                break;
            case R.id.iv_share_wecht:
                UMUtils.getInstance().oneKeyShare(activity, SHARE_MEDIA.WEIXIN, title, content, shareUrl, imgUrl, videoUrl, "");
                this.dismiss();
                break;
            case R.id.iv_share_wecht_circle:
                UMUtils.getInstance().oneKeyShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE, title, content, shareUrl, imgUrl, videoUrl, "");
                this.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Enables the four share icons again; the close button is not touched.
     */
    public void onShareSuccess() {
        this.getContentView().findViewById(R.id.iv_share_weibo).setEnabled(true);
        this.getContentView().findViewById(R.id.iv_share_qq).setEnabled(true);
        this.getContentView().findViewById(R.id.iv_share_wecht).setEnabled(true);
        this.getContentView().findViewById(R.id.iv_share_wecht_circle).setEnabled(true);
    }

    public interface SharePopupListener {
        void onDismiss();

        void onShow();
    }
}

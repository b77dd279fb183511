/*
 * Opens the screen that a PicsListDetailBean item points to. The item's type string picks a
 * section, and its jump_id picks either a detail screen for that id (when above zero) or the
 * section's list screen. Some sections need more than the type: the login state and uid from
 * SPUtils, a non-empty title, or an XmppConnection opened first. Types that are null, unknown or
 * "activity" start nothing.
 */
package com.velvoto.titan.utils;

import android.content.Intent;

import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.FragmentGroupActivity;
import com.velvoto.titan.activity.ImagePagerActivity;
import com.velvoto.titan.activity.LiveTextActivity;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.NewsFlashActivity;
import com.velvoto.titan.activity.NewsLiveActivity;
import com.velvoto.titan.activity.PerusalActivity;
import com.velvoto.titan.activity.PicsActivity;
import com.velvoto.titan.activity.ReadPdfActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.activity.TaskEveryDayActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.activity.starcard.MyStarCardActivity;
import com.velvoto.titan.activity.starcard.StarCardDetailActivity;
import com.velvoto.titan.activity.subscribe.MySubscribeActivity;
import com.velvoto.titan.bean.head.PicsListDetailBean;
import com.velvoto.titan.im.XmppConnection;

public class IntentHeadUtils {
    /**
     * enum action_type {
     * //类型有：
     * web —— h5地址
     * loginweb —— h5地址， 跳转前判断登录， 登录才跳
     * pics —— 逛美图
     * video —— 逛视频
     * activity —— 不跳转
     * newspaper —— 逛报纸
     * perusal —— 本天教头条
     * subscribe —— 我的订阅
     * job —— 每日任务
     * specialarea —— 专区
     * events —— 直播间
     * flash —— 新闻快讯
     * starcard —— 我的星卡
     * }
     */

    public static void intent(BaseActivity mContext, PicsListDetailBean detailBean) {
        // With a null type the whole switch is skipped and the call does nothing.
        if (detailBean.getType() != null)
            switch (detailBean.getType()) {
                case "web":
                    // 兑吧充值链接不在此打开
                    if (!detailBean.getUrl().contains("pay/duiba/credits/tb/buildurl")) {
                        // Any other url opens in TTVedioActivity with the bean's title as the page
                        // title.
                        TTVedioActivity.toTTVedioActivity(mContext, detailBean.getTitle(), detailBean.getUrl());
                    }
                    break;
                case "loginweb":
                    if (SPUtils.getInstance().isLogin()) {
                        // The uid is appended as a query, e.g. a url ending in /task with uid 42
                        // becomes /task?id=42. A logged-out user is sent to the login screen
                        // instead.
                        String urlh5 = detailBean.getUrl() + "?id=" + SPUtils.getInstance().getUid();
                        TTVedioActivity.toTTVedioActivity(mContext, detailBean.getTitle(), urlh5);
                    } else {
                        mContext.startActivity(RegisterOrLoginActivity.class);
                    }
                    break;
                case "pics":
                    // A positive jump_id opens that gallery directly with jump_id as an int extra.
                    // Zero or below opens the gallery list titled with the bean's title.
                    if (detailBean.getJump_id() > 0) {
                        Intent intent = new Intent(mContext, ImagePagerActivity.class);
                        intent.putExtra("jump_id", detailBean.getJump_id());
                        mContext.startActivity(intent);
                    } else {
                        mContext.startActivity(PicsActivity.class, "name", detailBean.getTitle());
                    }
                    break;
                case "video":
                    if (detailBean.getJump_id() > 0) {
                        VideoDetailActivity.toVideoDetailActivity(mContext, detailBean.getJump_id());
                    } else {
                        // The list screen is hosted by FragmentGroupActivity, which receives the
                        // fragment by its simple class name.
                        FragmentGroupActivity.intent(mContext, "VideoListLayoutFragment", detailBean.getTitle());
                    }
                    break;
                case "newspaper":
                    mContext.startActivity(ReadPdfActivity.class);
                    break;
                case "perusal":
                    if (detailBean.getJump_id() > 0) {
                        Intent intent = new Intent(mContext, NewsDetailActivity.class);
                        intent.putExtra("jump_id", detailBean.getJump_id());
                        mContext.startActivity(intent);
                    } else {
                        mContext.startActivity(PerusalActivity.class);
                    }
                    break;
                // Handled on purpose as a no-op, so the tap does not navigate.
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
                    if (detailBean.getJump_id() > 0) {
                        // The chat connection is opened and logged in before the live room starts.
                        // The room id is sent as a String extra "liveid".
                        XmppConnection.getInstance().openConnectionAndLogin();
                        Intent intent = new Intent(mContext, NewsLiveActivity.class);
                        intent.putExtra("liveid", String.valueOf(detailBean.getJump_id()));
                        mContext.startActivity(intent);
                    } else {
                        FragmentGroupActivity.intent(mContext, "NewsLiveListFragment", "直播间");
                    }
                    break;
                case "flash":
                    if (detailBean.getJump_id() > 0) {
                        Intent jumpNewsFlash = new Intent(mContext, NewsFlashActivity.class);
                        // Unlike pics and perusal, jump_id is passed here as a String.
                        jumpNewsFlash.putExtra("jump_id", String.valueOf(detailBean.getJump_id()));
                        mContext.startActivity(jumpNewsFlash);
                    } else {
                        mContext.startActivity(new Intent(mContext, LiveTextActivity.class));
                    }
                    break;
                case "starcard":
                    // Both an id above zero and a title other than "" are needed for the detail
                    // screen. A null title passes this check because "".equals(null) is false.
                    if (detailBean.getJump_id() > 0 && !"".equals(detailBean.getTitle())) {
                        Intent intent2 = new Intent(mContext, StarCardDetailActivity.class);
                        intent2.putExtra("suit_id", detailBean.getJump_id());
                        intent2.putExtra("name", detailBean.getTitle());
                        mContext.startActivity(intent2);
                    } else {
                        mContext.startActivity(new Intent(mContext, MyStarCardActivity.class));
                    }
                    break;
            }
    }

}

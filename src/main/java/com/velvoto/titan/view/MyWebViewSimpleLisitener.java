/*
 * Gives an Activity-backed MyWebViewListener in which most callbacks do nothing, so a subclass
 * overrides only what its page uses. finishThisWeb closes the Activity, and the match and
 * intelligence callbacks open screens through IntentUtils with it. refreshWeb has no body here, so
 * every concrete subclass must supply it.
 */
package com.velvoto.titan.view;

import android.app.Activity;

import com.velvoto.titan.utils.IntentUtils;

public abstract class MyWebViewSimpleLisitener implements MyWebView.MyWebViewListener {

    /**
     * Held for the listener's lifetime and used by finishThisWeb and every navigation callback.
     */
    private final Activity mActivity;

    public MyWebViewSimpleLisitener(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void setShareContent(String share_url, String share_title, String share_description, String share_img, String share_icon, String sourceName) {

    }

    @Override
    public void opemWebView(String url, String title, String desc, String img) {
    }

    @Override
    public void opemWebView(String url) {

    }

    @Override
    public void authorPage(String authorId) {

    }

    @Override
    public void gotoNative(String url) {

    }

    @Override
    public void share(String shareUrl, String title, String description, String img, String icon, String sourceName) {

    }

    @Override
    public void finishThisWeb() {
        // Lets a page close the screen that hosts it by calling client.finishThisWeb.
        mActivity.finish();
    }

    @Override
    public void openMyLocalPress() {

    }

    @Override
    public void openMatchDetail(int matchId, String matchName, String player) {
        IntentUtils.openMatchDetail(mActivity, matchId, matchName, player);
    }

    @Override
    public void tCoin2GoldCoin() {
        IntentUtils.openTchangeGold(mActivity);
    }

    @Override
    public void openBuyTB() {

    }

    @Override
    public void openVip() {

    }

    @Override
    public void gotoRecharge() {

    }

    @Override
    public void login() {

    }

    @Override
    public void openImage(String image, String[] imageList) {

    }

    @Override
    public void contentClick() {

    }

    @Override
    public void matchIntelligenceDetailPage(int matchId) {
        IntentUtils.openIntelligenceDetail(mActivity, matchId);
    }

    @Override
    public void intelligencePersonalPage(int personId) {
        // The int id becomes a string by concatenation, so 42 is passed as "42".
        IntentUtils.openOtherIntelligence(mActivity, personId + "");
    }
}

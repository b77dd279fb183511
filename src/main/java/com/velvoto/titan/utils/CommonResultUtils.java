/*
 * Helpers shared by several screens. One embeds a web page in a layout and maps its in-page
 * actions to app screens. One toggles a mobile-data recharge entry from a server flag, and one
 * shows a dialog after a subscription that can register a reminder for the author. The two request
 * helpers first wait for getInitEntity to succeed, since the base address and path come from
 * TTApp.getApp().initEntity; their replies are either applied to the passed views or ignored.
 */
package com.velvoto.titan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velvoto.titan.activity.NewsLiveImagePagerActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.guess.SuccessBean;
import com.velvoto.titan.custom.CustomAllowSchemWebViewClient;
import com.velvoto.titan.custom.CustomChromeWebViewClient;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.view.GuessBillDialog;
import com.velvoto.titan.view.MyWebView;
import com.velvoto.titan.view.MyWebViewSimpleLisitener;

public class CommonResultUtils {


    /**
     * Makes the layout visible, creates a new MyWebView sized WRAP_CONTENT, loads the URL and
     * appends the view; each call adds one more web view to the layout.
     */
    public static void webVoteUtils(LinearLayout webViewLayout, MyWebView webView, Activity activity, Context context, String url) {
        webViewLayout.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The webView argument is replaced by this new instance; the caller's own variable still
        // refers to whatever it passed in.
        webView = new MyWebView(context);
        webView.setLayoutParams(lp);
        webView.loadUrl(url);
        // In-page actions open app screens: login opens RegisterOrLoginActivity, and the
        // local-press, buy and author actions hand off to IntentUtils with the activity.
        webView.setMyWebViewListener(new MyWebViewSimpleLisitener(activity) {
            @Override
            public void login() {
                activity.startActivity(new Intent(activity, RegisterOrLoginActivity.class));
            }

            @Override
            public void refreshWeb(WebView webView) {
                // Reloads the url given to webVoteUtils, not whatever page is currently shown.
                webView.loadUrl(url);
            }

            @Override
            public void openImage(String imgUrl, String[] listUrl) {
                // Only the tapped image's address is passed on; listUrl is not forwarded.
                Intent intent = new Intent();
                intent.setClass(activity, NewsLiveImagePagerActivity.class);
                intent.putExtra("imgUrl", imgUrl);
                activity.startActivity(intent);
            }


            @Override
            public void openMyLocalPress() {
                IntentUtils.openPdfOffline(activity);
            }

            @Override
            public void openBuyTB() {
                IntentUtils.openBuyT(activity);
            }

            @Override
            public void authorPage(String authorId) {
                IntentUtils.openEditorInfo(activity, authorId);
            }
        });


        webView.setWebViewClient(new CustomAllowSchemWebViewClient() {
            @Override
            public void onPageFinished(WebView views, String url) {
                super.onPageFinished(views, url);

            }
        });
        webView.setWebChromeClient(new CustomChromeWebViewClient(activity));
        webViewLayout.addView(webView);
    }


    /**
     * 请求是否显示流量
     */
    public static void initMobilePage(RelativeLayout rlLiuRecharge, View vLine) {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl model) {
                String mobile_package_status = TTApp.getApp().initEntity.getApp().getUrls().getMobile_package_status();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), mobile_package_status, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String model) {
                        SuccessBean successBean = JsonParserUtils.parserSuccessData(model);
                        // Visibility changes only for a reply typed success. Content "true" shows
                        // the line and the recharge entry, and any other content hides both. A
                        // different type, or a failed request at either stage, leaves them as they
                        // were.
                        if ("success".equals(successBean.getType())) {
                            if ("true".equals(successBean.getContent())) {
                                vLine.setVisibility(View.VISIBLE);
                                rlLiuRecharge.setVisibility(View.VISIBLE);
                            } else {
                                vLine.setVisibility(View.GONE);
                                rlLiuRecharge.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void failed() {

                    }
                });
            }

            @Override
            public void failed() {

            }
        });
    }

    public static void subscribeSuccess(Context context, String authorId) {
        // Only the right button acts, by sending the reminder request once getInitEntity succeeds;
        // the left button does nothing.
        GuessBillDialog billDialog = new GuessBillDialog(context, new GuessBillDialog.ComfirmListener() {
            @Override
            public void onClickRight() {
                //开启提醒
                TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
                    @Override
                    public void success(RequestUrl entity) {
                        String subscribe_addpush = TTApp.getApp().initEntity.getApp().getUrls().getSubscribe_addpush();
                        // The author id is encrypted with SecurityUtil.encryptByteDES and sent
                        // next to the current user id; the server's reply and any failure are
                        // ignored.
                        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), subscribe_addpush, new RequestUrlCallback<String>() {
                            @Override
                            public void success(String model) {

                            }

                            @Override
                            public void failed() {

                            }
                        }, "userid", NetworkUtils.getInstance().getUserId(), "editorid", SecurityUtil.encryptByteDES(authorId));
                    }

                    @Override
                    public void failed() {

                    }
                });
            }

            @Override
            public void onClickLeft() {

            }
        });
        billDialog.setTitle("温馨提示");
        billDialog.setContent("订阅成功！是否开启该作者最新发布文章提醒？");
        billDialog.setLeftBtn("不开启");
        billDialog.setRightBtn("开启");
        billDialog.setSingle(false);
        billDialog.show();
    }
}

/*
 * Binds each TTNews in the upcoming-live list to a row showing its title, formatted live time and
 * a reminder icon, and wires two click actions. Tapping the icon while logged in first fetches the
 * app's init entity to read the subscribe and cancel-subscribe URLs. It then posts the user id and
 * live id to one of them, and only a successful reply flips the icon and the news flags. When
 * logged out, a prompt dialog is shown instead. Tapping the row starts the XMPP connection and
 * opens NewsLiveActivity with the news passed as a serializable extra.
 */
package com.velvoto.titan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.NewsLiveActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.SPUtils;

/**
 *
 *直播预告列表的Adapter
 */
public class LivePreviewActivityAdapter extends CustomAdapter<TTNews,LivePreviewActivityAdapter.ViewHolder>  {

    /**
     * Used to show dialogs and start activities from click handlers; the constructor accepts only
     * an EventActivity.
     */
    private  final Activity mActivity;

    public LivePreviewActivityAdapter(EventActivity activity) {
        super(activity);
        this.mActivity = activity;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // attachToRoot is false, so the list attaches the returned row itself.
        return new ViewHolder(inflater.inflate(R.layout.list_item_live_preview,parent,false));
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final TTNews news, int position) {
        holder.tv_title.setText(news.title);
        holder.tv_time.setText(DateFormedUtils.getTime_MM_dd_HH_MM(news.live_time));
        // Each bind seeds hasPreview from the server status: 0 means not subscribed and shows the
        // open tag, 1 means subscribed and shows the close tag. Any other value changes neither
        // hasPreview nor the icon.
        if (news.superLiveStatus==0){
            news.hasPreview=false;
            holder.iv_priview.setImageResource(R.mipmap.tag_priview_open);
        }else if (news.superLiveStatus==1){
            news.hasPreview=true;
            holder.iv_priview.setImageResource(R.mipmap.tag_preview_close);
        }

        // The listener captures this holder and news and is replaced on every bind.
        holder.iv_priview.setOnClickListener(v -> {
            if (SPUtils.getInstance().isLogin()){
                TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
                    @Override
                    public void success(RequestUrl result) {
                        // The URLs are read inside success so they come from the init entity just
                        // fetched.
                        String events_subscription = TTApp.getApp().initEntity.getApp().getUrls().getEvents_subscription();
                        String events_cancelsubscription = TTApp.getApp().initEntity.getApp().getUrls().getEvents_cancelsubscription();
                        // hasPreview picks the request. For example, status 1 sets hasPreview
                        // true, so a tap sends cancel-subscription, and on success the status
                        // becomes 0 with the open icon.
                        if (news.hasPreview){
                            // The trailing arguments are key/value pairs sent as userid and
                            // liveid.
                            NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), events_cancelsubscription, new RequestUrlCallback<String>() {
                                @Override
                                public void success(String result) {
                                    // The icon and flags change only after the server confirms,
                                    // because the failed callback is empty.
                                    holder.iv_priview.setImageResource(R.mipmap.tag_priview_open);
                                    news.hasPreview=false;
                                    news.superLiveStatus=0;
                                }

                                @Override
                                public void failed() {

                                }
                            },"userid", NetworkUtils.getInstance().getUserId(),"liveid",news.id);
                        }else {
                            NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), events_subscription, new RequestUrlCallback<String>() {
                                @Override
                                public void success(String result) {
                                    holder.iv_priview.setImageResource(R.mipmap.tag_preview_close);
                                    news.hasPreview=true;
                                    news.superLiveStatus=1;
                                }

                                @Override
                                public void failed() {
                                }
                            },"userid", NetworkUtils.getInstance().getUserId(),"liveid",news.id);
                        }
                    }
                    @Override
                    public void failed() {

                    }
                });
            }else {
                // No request is made when logged out; the dialog asks the user to log in to use
                // live-start reminders.
                new SweetAlertDialog(mActivity)
                        .setTitleText("提示")
                        .setContentText("请登录后使用开播提醒功能")
                        .show();
            }
        });
        holder.ll_item.setOnClickListener(v -> {
            //跳转到直播详情
            news.go_from_viewpager=true;
            // go_from_viewpager is set on the news before it is serialized, so the live page
            // receives it; the key "TTNews" is the one that page must read.
            XmppConnection.getInstance().openConnectionAndLogin();
            Intent intent = new Intent(mActivity, NewsLiveActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("TTNews", news);
            intent.putExtras(bundle);
            mActivity.startActivity(intent);

        });
    }

    /**
     * ll_item is the clickable row and iv_priview is the reminder toggle.
     */
    public class ViewHolder extends CustomViewHolder{

        LinearLayout ll_item;
        TextView tv_title;
        ImageView iv_priview;
        TextView tv_time;


        public ViewHolder(View itemView) {
            super(itemView);

        }
    }
}

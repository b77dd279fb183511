/*
 * Full-screen sign-in prompt whose sign button first logs event 0003. A logged-in user then gets
 * the sign-in page in TTVedioActivity with the user id as the id query parameter, and after one
 * second IS_SIGN is posted to UserFragment and the popup closes. A guest is sent to
 * RegisterOrLoginActivity with the redirect source set to sign. The close button logs 000301,
 * clears the redirect source and dismisses the popup.
 */
package com.velvoto.titan.view;

import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.fragment.UserFragment;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.fenvilor.mylibrary.listener.NoDoubleClickListener;

public class SignPopupWindow extends PopupWindow {
    private View iv_sign;
    private View iv_close;

    public SignPopupWindow(final BaseActivity activity) {
        // -1 equals MATCH_PARENT, so the popup fills both width and height.
        super(activity.getLayoutInflater().inflate(R.layout.popup_sign, null),-1,-1);
        setOutsideTouchable(false);
        iv_sign=getContentView().findViewById(R.id.iv_sign);
        iv_close=getContentView().findViewById(R.id.iv_close);
        iv_sign.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                NetworkUtils.getInstance().sendEventLogs("0003","",activity);
                if (SPUtils.getInstance().isLogin()) {
                    TTVedioActivity.toTTVedioActivity(activity,"签到",false, UrlManager.get_signin_index()+"?id="+ NetworkUtils.getInstance().getUserId());
                    // The event post and the dismissal wait 1000 ms after the page starts, on a
                    // Handler bound to the current thread's looper.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventPost.post(EventType.IS_SIGN,UserFragment.class);
                            dismiss();
                        }
                    },1000);
                } else {
                    activity.startActivity(RegisterOrLoginActivity.class);
                    // The popup stays open in this branch.
                    TTApp.setRedirectSource("sign");
                }
            }
        });

        iv_close.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                NetworkUtils.getInstance().sendEventLogs("000301","",activity);
                TTApp.clearRedirectSource();
                dismiss();
            }
        });

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Marks the sign prompt as shown after each display through this method; other show
        // methods do not pass through here.
        SPUtils.getInstance().sign();
    }
}

/*
 * Centered no-network dialog, 80% of the screen wide, with two choices. Cancel dismisses it and
 * exits the app through TTApp, while the go button opens the system's wireless settings. show
 * fills in the message text, displays the popup over the activity's content root and starts the
 * activity's screen animation with true. Dismissal makes the same call with false, so the two
 * calls stay paired.
 */
package com.velvoto.titan.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.TTNews;
import com.fenvilor.mylibrary.listener.NoDoubleClickListener;

public class NoNetworkPromptPoppupWindow extends PopupWindow implements PopupWindow.OnDismissListener{
    private  TTNews ttNews;
    TextView tv_cancel;
    TextView tv_go;
    TextView tv_msg;

    private BaseActivity activity;

    public NoNetworkPromptPoppupWindow(final BaseActivity activity){
        // Width is 0.8 times the display width; for example, 1080 px gives 864.
        super(activity.getLayoutInflater().inflate(R.layout.popup_window_prompt,null),(int)(activity.getWindowManager().getDefaultDisplay().getWidth() *0.8),ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity=activity;
        // Outside touches do not close the popup, so the user has to pick one of the buttons.
        setOutsideTouchable(false);

        tv_cancel=(TextView)getContentView().findViewById(R.id.tv_cancel);
        tv_go=(TextView) getContentView().findViewById(R.id.tv_go);
        tv_msg=(TextView)getContentView().findViewById(R.id.tv_msg);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 dismiss();
                TTApp.exitApp();
            }
        });
        tv_go.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Intent intent=null;
                // API levels above 10 use the public wireless-settings action; older ones name the
                // settings component directly.
                if(Build.VERSION.SDK_INT>10){
                    intent=new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                }else{
                    intent=new Intent();
                    intent.setClassName("com.android.settings","com.android.settings.WirelessSettings");
                }
                try {
                    activity.startActivity(intent);
                }catch(ActivityNotFoundException e){
                    e.printStackTrace();
                    Intent intent1=new Intent(Settings.ACTION_SETTINGS);
                    activity.startActivity(intent1);
                    activity.startActivity(intent1);

                }
            }
        });
        setOnDismissListener(this);
    }

    public void show(String text){
        tv_msg.setText(text);
        showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.CENTER,0,0);
        activity.startIvScreenAnim(true);
    }

    @Override
    public void onDismiss() {
        activity.startIvScreenAnim(false);
    }
}

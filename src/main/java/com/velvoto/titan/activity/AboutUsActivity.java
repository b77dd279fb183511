/*
 * Shows the app name and the version name from CommonUtil centred in a bare TextView built in
 * code, with no layout file. It reacts to no events.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.utils.CommonUtil;

/**
 * 关于我们: the app's name and version, opened from the old settings page.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tv_about = new TextView(this);
        tv_about.setGravity(Gravity.CENTER);
        // The name and the version are joined on two lines, with the label 版本 before the version.
        tv_about.setText(getString(R.string.app_name) + "\n版本 " + CommonUtil.getAppVersionName(this));
        setContentView(tv_about);
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {

    }
}

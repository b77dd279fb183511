/*
 * Hosts the competitions list under a fixed 数据 header, using the same layout and single-fragment
 * pattern as FragmentGroupActivity. init binds the views, sets the title and back button, and
 * changeFragment fills container_lyt through getInstanceByIndex.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.base.BaseFmActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.fragment.data.DataFragment;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 数据: the competitions list (DataFragment, app.match_managerment_list); a tap opens
 * MatchDataWebActivity.
 */
public class MatchDataActivity extends BaseFmActivity {

    private LinearLayout layout_top_left;
    private TextView tv_top_logo;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_fragment_group);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        try {
            // Binding errors are only printed and init continues.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_top_logo.setText("数据");
        layout_top_left.setOnClickListener(v -> finish());
        // Index 0 is the only one this screen asks for.
        changeFragment(R.id.container_lyt, 0);
    }

    @Override
    protected Fragment getInstanceByIndex(int viewID) {
        // Always a new DataFragment, whatever viewID is passed.
        return new DataFragment();
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session timing, paired with onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

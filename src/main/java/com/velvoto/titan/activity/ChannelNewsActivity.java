/*
 * Shows one channel's news in a single fragment container. It builds a Menu from the intent extras
 * and puts the channel name in the title bar. The fragment it loads is a NewsListFragment for that
 * Menu.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.base.BaseFmActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.Menu;
import com.velvoto.titan.fragment.NewsListFragment;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 频道新闻: the news list of the channel an article belongs to, opened from NewsDetailActivity
 * with the extras "columns" (channel name) and "column_value" (its list value).
 */
public class ChannelNewsActivity extends BaseFmActivity {

    private LinearLayout layout_top_left;
    private TextView tv_top_logo;
    private Menu menu;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_fragment_group);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        try {
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The Menu is built locally rather than looked up, so the channel need not be in the
        // user's list. The template is set to 2, and its id stays at its default.
        menu = new Menu();
        menu.name = getIntent().getStringExtra("columns");
        menu.value = getIntent().getStringExtra("column_value");
        menu.template = 2;
        tv_top_logo.setText(menu.name);
        layout_top_left.setOnClickListener(v -> finish());
        // Index 0 is passed, but getInstanceByIndex ignores its argument and always creates a new
        // NewsListFragment for this menu.
        changeFragment(R.id.container_lyt, 0);
    }

    @Override
    protected Fragment getInstanceByIndex(int viewID) {
        return new NewsListFragment(menu);
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unlike the other screens, this one reports only the activity session to MobclickAgent,
        // with no page start or end.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

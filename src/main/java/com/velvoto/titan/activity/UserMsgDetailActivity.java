/*
 * Sets up the fixed header in onCreate and then waits for a NOTIFY_INIT event carrying the notice.
 * Until that event arrives, the detail views keep their layout defaults. showNotice fills the
 * title, author, time and content, then builds the package text and hides that view when there is
 * nothing to list.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 消息详情: shows the notice UserMsgFragment passes under "ttNews" (sent with NOTIFY_INIT) and the packages it
 * hands out.
 */
public class UserMsgDetailActivity extends BaseNonPercentActivity {

    private LinearLayout layout_top_left;
    private TextView tv_top_logo;
    private TextView tv_msg_title, tv_user_name, tv_time, tv_msg_content, tv_msg_packages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_msg_detail);
        try {
            // The view fields are assigned only through init; an exception is printed and onCreate
            // continues.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_top_logo.setText("消息详情");
        layout_top_left.setOnClickListener(v -> finish());
    }

    private void showNotice(TTNews news) {
        tv_msg_title.setText(news.notice_title);
        tv_user_name.setText(news.user_create);
        // Formatting of time_create into tv_time is left to CommonUtils.
        CommonUtils.showTodayTime(news.time_create, tv_time, 1);
        tv_msg_content.setText(news.notice_content);
        // what the notice hands out (its packages: gold, coupons...), one a line
        StringBuilder packages = new StringBuilder();
        if (news.packages != null) {
            for (TTNews p : news.packages) {
                // The separator is added only when text already exists, so two packages with
                // counts 100 and 1 give "name ×100" and "name ×1" on two lines, with no trailing
                // newline.
                packages.append(packages.length() > 0 ? "\n" : "").append(p.package_name).append(" ×").append(p.package_count);
            }
        }
        tv_msg_packages.setText(packages);
        // The view is hidden when there are no packages, so no blank line is left under the
        // content.
        tv_msg_packages.setVisibility(packages.length() > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            case NOTIFY_INIT:
                Object news = message.getData("ttNews");
                // instanceof also rejects null, so a missing or wrongly typed "ttNews" leaves the
                // screen unfilled.
                if (news instanceof TTNews) {
                    showNotice((TTNews) news);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
}

/*
 * Task description screen. onCreate reuses the agreement layout, sets the header and adds one
 * padded TextView to its ll_webview container. initData then waits for the init config and posts
 * the current user id to the job list URL. initDataSuccess turns the parsed TTNews into the text.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.ToastUtils;

/**
 * 任务说明, opened from MyLevelActivity: the description the task list (app.job_userlist_v2)
 * carries in content.desc, then each task with the experience one completion gives and how many
 * completions count a day.
 */
public class TaskDescActivity extends BaseActivity {

    private LinearLayout layout_top_left;
    private LinearLayout ll_webview;
    private TextView tv_top_logo;
    private TextView tv_desc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The agreement layout is reused; ll_webview serves only as a container for tv_desc.
        setContentView(R.layout.activity_topic_agreement);
        layout_top_left = (LinearLayout) findViewById(R.id.layout_top_left);
        ll_webview = (LinearLayout) findViewById(R.id.ll_webview);
        tv_top_logo = (TextView) findViewById(R.id.tv_top_logo);
        tv_top_logo.setText("任务说明");
        layout_top_left.setOnClickListener(v -> finish());
        tv_desc = new TextView(this);
        // 15 dp converted to pixels for the current screen density.
        int padding = DensityUtils.dip2px(15);
        tv_desc.setPadding(padding, padding, padding, padding);
        ll_webview.addView(tv_desc);
        initData();
    }

    private void initData() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl entity) {
                // The base and path come from the config entity passed to this callback.
                NetworkUtils.getInstance().post(entity.getApp().getBase(), entity.getApp().getUrls().getJob_userlist_v2(), new RequestUrlCallback<String>() {
                    @Override
                    public void success(String response) {
                        initDataSuccess(JsonParserUtils.getMyLevelDatas(response));
                    }

                    @Override
                    public void failed() {
                        // Only the list request reports failure. A failed config lookup in the
                        // outer failed leaves the text empty with no message.
                        ToastUtils.getInstance().makeToast("请求数据失败！");
                    }
                }, "userid", NetworkUtils.getInstance().getUserId());
            }

            @Override
            public void failed() {
            }
        });
    }

    private void initDataSuccess(TTNews news) {
        // A null parse result leaves the text empty.
        if (news == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(news.desc)) {
            text.append(news.desc);
        }
        if (news.jobs != null) {
            for (TTNews.Jobs job : news.jobs) {
                // A line break goes only between entries, so the text never starts with one.
                if (text.length() > 0) {
                    text.append("\n");
                }
                // Example: with desc empty, job A with points 5 and count 3, and job B with 10 and
                // 1, the text is two lines, A：每次+5经验，每日3次 and B：每次+10经验，每日1次.
                text.append(job.jobname).append("：每次+").append(job.jobpoints).append("经验，每日")
                        .append(job.jobcount).append("次");
            }
        }
        tv_desc.setText(text);
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {

    }
}

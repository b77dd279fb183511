/*
 * Shows the signed-in user's level, experience, gold and the day's jobs in a header, with the gift
 * list below in a RecyclerView. onCreate wires the views and an empty adapter, then initData asks
 * TTApp for the request URLs and sends two independent posts with the same user id. One reply
 * fills the header and job text through initLevelSuccess, and the other replaces the adapter's
 * list. Each reply touches separate views, so they may arrive in either order. REFRESH and
 * EVERY_DAY_TASK events rerun both requests, and onResume and onPause report page start and end to
 * MobclickAgent.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.TaskEveryDayActivityAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 每日任务: level and experience, today's jobs (app.job_userlist_v2) and the level gift list
 * (app.notice_gift_list) whose gifts the adapter draws.
 */
public class TaskEveryDayActivity extends BaseNonPercentActivity {

    private LinearLayout layout_top_left;
    private TextView tv_top_logo;
    private TextView tv_user_name, tv_user_level, tv_user_experience, tv_gold, tv_jobs;
    private ProgressBar pb_experience;
    private RecyclerView recycler_view;

    private TaskEveryDayActivityAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_every_day);
        try {
            // The view fields are never assigned in this class, so they rely on init filling them
            // from the layout; an exception is only printed, and onCreate carries on with whatever
            // fields were set.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_top_logo.setText("每日任务");
        layout_top_left.setOnClickListener(v -> finish());
        tv_user_name.setText(SPUtils.getInstance().getNickName());
        // The adapter starts empty; the gift request fills it later with resetDataList.
        adapter = new TaskEveryDayActivityAdapter(this, this, new ArrayList<>());
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
        initData();
    }

    private void initData() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl entity) {
                // The user id is read once and sent as "userid" to both posts.
                String userId = NetworkUtils.getInstance().getUserId();
                NetworkUtils.getInstance().post(entity.getApp().getBase(), entity.getApp().getUrls().getJob_userlist_v2(), new RequestUrlCallback<String>() {
                    @Override
                    public void success(String response) {
                        initLevelSuccess(JsonParserUtils.getMyLevelDatas(response));
                    }

                    @Override
                    public void failed() {
                        // Only the level request shows a toast on failure; a failed gift request
                        // or URL lookup is silent and leaves the screen as it was.
                        ToastUtils.getInstance().makeToast("请求数据失败！");
                    }
                }, "userid", userId);
                NetworkUtils.getInstance().post(entity.getApp().getBase(), entity.getApp().getUrls().getNotice_gift_list(), new RequestUrlCallback<String>() {
                    @Override
                    public void success(String response) {
                        // resetDataList replaces the list instead of appending to it, so a refresh
                        // does not duplicate gifts.
                        adapter.resetDataList(JsonParserUtils.getGiftListDatas(response));
                    }

                    @Override
                    public void failed() {
                    }
                }, "userid", userId);
            }

            @Override
            public void failed() {
            }
        });
    }

    private void initLevelSuccess(TTNews news) {
        // A null parse result or a missing point block returns early, so the header keeps its old
        // values and the jobs text is not updated, even when jobs are present.
        if (news == null || news.point == null) {
            return;
        }
        tv_user_level.setText("LV" + news.point.grade);
        tv_user_experience.setText(news.point.userpoint + "/" + news.point.pointmax);
        tv_gold.setText("金币：" + news.point.gold);
        // The max is set before the progress because ProgressBar clamps progress to the current
        // max. For example, with the default max of 100, userpoint 150 and pointmax 300, setting
        // the progress first would store 100.
        pb_experience.setMax(news.point.pointmax);
        pb_experience.setProgress(news.point.userpoint);
        StringBuilder jobs = new StringBuilder();
        if (news.jobs != null) {
            for (TTNews.Jobs job : news.jobs) {
                // The newline goes only between entries, so the text has no trailing line break; a
                // job with finished 1 of 1 worth 5 points reads "name  1/1  +5经验".
                if (jobs.length() > 0) {
                    jobs.append("\n");
                }
                jobs.append(job.jobname).append("  ").append(job.finished).append("/").append(job.jobcount)
                        .append("  +").append(job.jobpoints).append("经验");
            }
        }
        // With jobs null this sets an empty string, which clears any earlier job text.
        tv_jobs.setText(jobs.toString());
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            case REFRESH:
            case EVERY_DAY_TASK:
                initData();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page is reported under the class's simple name; onPageEnd in onPause closes it under
        // the same name.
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

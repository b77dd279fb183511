/*
 * Shows the user's level page: avatar, name, grade, gold, an experience bar, and today's progress
 * on four tasks. onCreate encrypts the stored uid once and wires the back, task-description and
 * reward buttons. It then makes a single GET request whose reply initDataSuccess parses into a
 * TTNews object and writes into the views. The reward button sends logged-out users to the
 * login-or-register screen rather than to recharge.
 */
package com.velvoto.titan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.velvoto.titan.R;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.ImageLoaderUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.base.event.EventMessage;
import com.fenvilor.mylibrary.network.CustomCommonCallback;
import com.fenvilor.mylibrary.utils.InitViewByIdUtils;
import com.fenvilor.mylibrary.utils.ToastUtils;

/**
 * 我的等级
 */
public class MyLevelActivity extends BaseActivity {

    private ImageView iv_top_back;
    private View layout_money;// 奖励
    private TextView tv_task_desc;// 任务说明

    private ImageView iv_user_icon;
    private TextView tv_user_name;
    private TextView tv_user_level;
    private TextView tv_become_titaner_days;// 成为泰坦天数
    private TextView tv_gold;// 金币
    private TextView tv_user_experience;// 经验
    private ProgressBar pb_experience;// 经验

    private TextView tv_today_login_times;// 今日登录
    private TextView tv_today_read_times;// 今日阅读
    private TextView tv_today_comment_times;// 今日评论
    private TextView tv_today_share_times;// 今日分享
    private TextView tv_today_experience;// 今日经验

    private CircularProgressBar progress_bar_login_task;// 登录的进度
    private CircularProgressBar progress_bar_read_task;
    private CircularProgressBar progress_bar_comment_task;
    private CircularProgressBar progress_bar_share_task;

    private TextView tv_login_iscomplete;// 登录完成度
    private TextView tv_read_iscomplete;
    private TextView tv_comment_iscomplete;
    private TextView tv_share_iscomplete;

    /**
     * The stored uid after SecurityUtil.encryptByteDES. It is computed once in onCreate and used
     * only as the userid query value.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_level);
        try {
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        userId = SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid());
        iv_top_back.setClickable(true);
        iv_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_task_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toTaskDesc = new Intent(MyLevelActivity.this, TaskDescActivity.class);
                startActivity(toTaskDesc);
            }
        });

        // 充值，未登录时先去登录
        layout_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SPUtils.getInstance().isLogin()) {
                    startActivity(RechargeActivity.class);
                } else {
                    startActivity(RegisterOrLoginActivity.class);
                }
            }
        });
        initData();
    }

    private void initData() {
        // The encrypted id is appended to the URL without further encoding.
        String url = UrlManager.getJobUserListUrl() + "?userid=" + userId;
                NetworkUtils.getInstance().get(url, new CustomCommonCallback() {
                    @Override
                    public void success(String result) {
                        initDataSuccess(result);
                    }

                    @Override
                    public void error(Throwable ex, boolean isOnCallback) {
                        // A failed request only shows a toast, and every view keeps its layout
                        // defaults.
                        ToastUtils.makeToast("请求数据失败！");
                    }

                    @Override
                    public void cancelled(org.xutils.common.Callback.CancelledException cex) {
                    }

                    @Override
                    public void finished() {
                    }
                });
    }

    private void initDataSuccess(String result) {
        // The code below reads ttNews.point and assumes jobs holds at least four entries, in the
        // order login, read, comment and share.
        TTNews ttNews = JsonParserUtils.getMyLevelDatas(result);
        // 等级
        ImageLoaderUtils.getInstance().getImageLoader().displayImage(SPUtils.getInstance().getHeadImgUrl(), iv_user_icon, ImageLoaderUtils.getInstance().getDio_circle());
        tv_user_name.setText(SPUtils.getInstance().getNickName());
        tv_user_level.setText(String.valueOf(ttNews.point.grade));
        tv_gold.setText(String.valueOf(ttNews.point.gold) + "  ");
        // The text shows "current/max", and the bar uses pointmax as its maximum. For example, 120
        // of 200 fills the bar to 60%.
        tv_user_experience.setText(ttNews.point.userpoint + "/" + ttNews.point.pointmax);
        pb_experience.setMax(ttNews.point.pointmax);
        pb_experience.setProgress(ttNews.point.userpoint);

        // 登录任务
        tv_today_login_times.setText(ttNews.jobs.get(0).finished + "/" + ttNews.jobs.get(0).jobcount);
        // The percentage uses integer arithmetic, with division before multiplication. For
        // example, jobcount 3 and finished 2 give 100/3 = 33, then 33*2 = 66, not 67. A jobcount
        // of 0 throws ArithmeticException.
        progress_bar_login_task.setProgressWithAnimation(100 / ttNews.jobs.get(0).jobcount * ttNews.jobs.get(0).finished, 1000);
        // 阅读任务
        tv_today_read_times.setText(ttNews.jobs.get(1).finished + "/" + ttNews.jobs.get(1).jobcount);
        progress_bar_read_task.setProgressWithAnimation(100 / ttNews.jobs.get(1).jobcount * ttNews.jobs.get(1).finished, 1000);
        // 评论任务
        tv_today_comment_times.setText(ttNews.jobs.get(2).finished + "/" + ttNews.jobs.get(2).jobcount);
        progress_bar_comment_task.setProgressWithAnimation(100 / ttNews.jobs.get(2).jobcount * ttNews.jobs.get(2).finished, 1000);
        // 分享任务
        tv_today_share_times.setText(ttNews.jobs.get(3).finished + "/" + ttNews.jobs.get(3).jobcount);
        progress_bar_share_task.setProgressWithAnimation(100 / ttNews.jobs.get(3).jobcount * ttNews.jobs.get(3).finished, 1000);
        // 今日经验值
        int experience = ttNews.jobs.get(0).finished * 10 + ttNews.jobs.get(1).finished * 1 + ttNews.jobs.get(2).finished * 2 + ttNews.jobs.get(3).finished * 2;
        tv_today_experience.setText("今日经验：" + experience);

    }

    @Override
    protected void onNotifyThisClass(EventMessage bean) {

    }
}

/*
 * Reports finished user tasks to the server, which replies with today's progress on that task.
 * Each public method checks SPUtils for a logged-in user, then asks TTApp for the init entity
 * through an asynchronous callback. Only inside that callback does it build the request: the uid
 * encrypted with SecurityUtil.encryptByteDES, a task number from 1 to 6, the current time in
 * milliseconds and, for every task but login, the news id. The request is posted to the job_add
 * path under the configured base address. Most replies go to initDataSuccess for a progress toast,
 * and every failure callback is empty, so a failed report passes silently.
 */
package com.velvoto.titan.utils;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.EverydayJobBean;
import com.velvoto.titan.bean.EverydayJobDetail;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;

public class LevelUtils {
    /**
     * 登陆成功后执行的任务
     */
    public static void loginTask() {
        // Nothing is sent for a logged-out user, and the check runs before the init entity is
        // requested, so no network work starts without a uid.
        if (SPUtils.getInstance().isLogin()) {
            // The callback's own RequestUrl argument is ignored here. Base and path are read from
            // TTApp.getApp().initEntity, so this relies on that field being set by the time
            // success runs.
            TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
                @Override
                public void success(RequestUrl requestUrl) {
                    String uid = SPUtils.getInstance().getUid();
                    // The uid is sent only in its encrypted form, as the userid parameter.
                    String userId = SecurityUtil.encryptByteDES(uid);
                    String url = TTApp.getApp().initEntity.getApp().getUrls().getJob_add();
                    // The trailing arguments are name/value pairs in order: userid, jobid 1 for
                    // the login task, and time as the current epoch milliseconds turned into a
                    // decimal string.
                    NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
                        @Override
                        public void success(String s) {
                            initDataSuccess(s);
                        }

                        // A failed post is dropped without a retry or a message.
                        @Override
                        public void failed() {
                        }
                    }, "userid", userId, "jobid", "1", "time", System.currentTimeMillis() + "");
                }

                // If the init entity cannot be obtained, the task is not reported and nothing
                // records that it was missed.
                @Override
                public void failed() {
                }
            });
        }
    }

    /**
     * 阅读后执行的任务
     */
    public static void readTask(String newsId) {
        if (SPUtils.getInstance().isLogin()) {
            TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
                @Override
                public void success(RequestUrl requestUrl) {
                    String uid = SPUtils.getInstance().getUid();
                    String userId = SecurityUtil.encryptByteDES(uid);
                    String url = TTApp.getApp().initEntity.getApp().getUrls().getJob_add();
                    // This is the same request as the login task, with jobid 2 and the newsId. The
                    // reply is not passed to initDataSuccess, so reading shows no progress toast.
                    NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
                        @Override
                        public void success(String s) {
                        }

                        @Override
                        public void failed() {
                        }
                    }, "userid", userId, "jobid", "2", "time", System.currentTimeMillis() + "", "newsId", newsId);
                }

                @Override
                public void failed() {
                }
            });
        }
    }

    /**
     * 评论后执行的任务
     */
    public static void commentTask(String newsId) {
        if (SPUtils.getInstance().isLogin()) {
            TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
                @Override
                public void success(RequestUrl requestUrl) {
                    String uid = SPUtils.getInstance().getUid();
                    String userId = SecurityUtil.encryptByteDES(uid);
                    String url = TTApp.getApp().initEntity.getApp().getUrls().getJob_add();
                    // The request uses jobid 3 plus the news id.
                    NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
                        @Override
                        public void success(String s) {
                            initDataSuccess(s);
                        }

                        @Override
                        public void failed() {
                        }
                    }, "userid", userId, "jobid", "3", "time", System.currentTimeMillis() + "", "newsId", newsId);
                }

                @Override
                public void failed() {
                }
            });
        }
    }

    /**
     * 分享后执行的任务
     */
    public static void shareTask(String newsId) {
        if (SPUtils.getInstance().isLogin()) {
            TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
                @Override
                public void success(RequestUrl requestUrl) {
                    String uid = SPUtils.getInstance().getUid();
                    String userId = SecurityUtil.encryptByteDES(uid);
                    String url = TTApp.getApp().initEntity.getApp().getUrls().getJob_add();
                    // The request uses jobid 4 plus the news id.
                    NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
                        @Override
                        public void success(String s) {
                            initDataSuccess(s);
                        }

                        @Override
                        public void failed() {
                        }
                    }, "userid", userId, "jobid", "4", "time", System.currentTimeMillis() + "", "newsId", newsId);
                }

                @Override
                public void failed() {
                }
            });
        }
    }

    /**
     * 参与答题后执行的任务
     */
    public static void participateAnswer(String newsId) {
        // The whole check-and-request chain starts on a new thread, so the caller returns at once.
        // The callbacks, including the toast, run on whatever thread TTApp and NetworkUtils
        // deliver them on.
        new Thread(() -> {
            if (SPUtils.getInstance().isLogin()) {
                TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
                    @Override
                    public void success(RequestUrl requestUrl) {
                        String uid = SPUtils.getInstance().getUid();
                        String userId = SecurityUtil.encryptByteDES(uid);
                        // The job_add path comes from the callback's RequestUrl, while the base
                        // address still comes from TTApp's stored initEntity. The request uses
                        // jobid 5.
                        String url = requestUrl.getApp().getUrls().getJob_add();
                        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
                            @Override
                            public void success(String s) {
                                initDataSuccess(s);
                            }

                            @Override
                            public void failed() {
                            }
                        }, "userid", userId, "jobid", "5", "time", System.currentTimeMillis() + "", "newsId", newsId);
                    }

                    @Override
                    public void failed() {
                    }
                });
            }
        }).start();
    }

    /**
     * 观看视频后执行的任务
     */
    public static void watchVideoTask(String newsId) {
        if (SPUtils.getInstance().isLogin()) {
            // The uid is read and encrypted before the init entity is requested, so the request
            // carries the uid present at call time, not the one present when the callback fires.
            final String uid = SPUtils.getInstance().getUid();
            final String userId = SecurityUtil.encryptByteDES(uid);
            TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
                @Override
                public void success(RequestUrl requestUrl) {
                    String url = requestUrl.getApp().getUrls().getJob_add();
                    // Both base and path come from the RequestUrl handed to this callback. The
                    // task is sent as jobid 6.
                    NetworkUtils.getInstance().post(requestUrl.getApp().getBase(), url, new RequestUrlCallback<String>() {
                        @Override
                        public void success(String s) {
                            initDataSuccess(s);
                        }

                        @Override
                        public void failed() {
                        }
                    }, "userid", userId, "jobid", "6", "time", System.currentTimeMillis() + "", "newsId", newsId);
                }

                @Override
                public void failed() {
                }
            });
        }
    }

    /**
     * Only a parsed reply whose type equals "success" produces a toast. Because the constant is on
     * the left of equals, a null type is skipped instead of throwing.
     */
    private static void initDataSuccess(String json) {
        EverydayJobBean bean = JsonParserUtils.parserEverydayJob(json);
        if ("success".equals(bean.getType())) {
            EverydayJobDetail content = bean.getContent();
            // For a job named X with todayCount 2, todayTotalCount 5 and points 10, the title
            // reads "X (2/5)" and the content reads "+10".
            MyToastUtil.show(content.getJobname() + " (" + content.getTodayCount() + "/" + content.getTodayTotalCount() + ")", "+" + content.getPoints());
        }
    }
}

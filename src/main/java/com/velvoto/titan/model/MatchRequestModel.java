/*
 * Builds match-related HTTP requests and passes each raw response string on to a CustomCallback.
 * Every method first calls TTApp.getInitEntity. Inside its success it reads the base address and
 * endpoint paths from the shared TTApp.getApp().initEntity, not from the RequestUrl it is handed,
 * so that field must be filled by the time the init callback succeeds. Schedule queries use
 * NetworkUtils.get with a query string built by hand. Change, follow, video and management calls
 * use NetworkUtils.post with trailing name and value arguments. Each outcome is reported as
 * success(null, result) or error(null, ...), followed on most paths by onFinish(null).
 */
package com.velvoto.titan.model;

import android.text.TextUtils;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.contract.RequestContract;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

// the model of acting request about match info.
public class MatchRequestModel extends RequestContract.IMatchRequestModel{
    /**
     * 获取所有赛程
     *
     * @param sprotsType
     * @param dataStr
     * @param customCallback
     */
    @Override
    public void requestMatchs(final String sprotsType, final String dataStr, final CustomCallback customCallback) {
        // Init is loaded first. If it fails, no network call is made and the caller gets
        // error(null, null) then onFinish(null).
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl result) {
                String url;
                // An empty or null dataStr drops the t parameter. With sprotsType "1" and dataStr
                // "" the path is feijing_match + "?sport=1"; with dataStr "d" it becomes
                // "?sport=1&t=d".
                if(TextUtils.isEmpty(dataStr)){
                    url = TTApp.getApp().initEntity.getData().getUrls().getFeijing_match()+"?sport="+sprotsType;
                }else {
                    url = TTApp.getApp().initEntity.getData().getUrls().getFeijing_match()+"?sport="+sprotsType+"&t="+dataStr;
                }
                // The base comes from the data section of initEntity. The path already carries the
                // whole query string, so no further arguments are passed to get.
                NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getData().getBase(), url, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String result) {
                        // The response string is passed on unparsed, and success always comes
                        // before onFinish, so the data reaches the caller before the finish
                        // signal.
                        customCallback.success(null,result);
                        customCallback.onFinish(null);
                    }

                    @Override
                    public void failed() {
                        // A network failure carries no exception, so callers get error(null, null)
                        // and cannot tell it apart from an init failure.
                        customCallback.error(null,null);
                        customCallback.onFinish(null);
                    }
                });
            }

            @Override
            public void failed() {
                customCallback.error(null,null);
                customCallback.onFinish(null);
            }
        });
    }

    /**
     * 获得重要赛程
     *
     * @param sprotsType
     * @param dateStr
     * @param customCallback
     */
    @Override
    public void requestImprotantMatchs(final String sprotsType, final String dateStr, final CustomCallback customCallback) {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl result) {
                // The filters are fixed: important=1, per=1000, sort_time=asc, p=1, level=0.
                // dateStr is appended with no empty check, unlike in requestMatchs, so t is always
                // sent. With sprotsType "2" and dateStr "d" the query is
                // ?sport=2&important=1&per=1000&sort_time=asc&p=1&t=d&level=0.
                String url = TTApp.getApp().initEntity.getData().getUrls().getFeijing_match()+"?sport="+sprotsType+"&important=1&per=1000&sort_time=asc&p=1&t="+dateStr+"&level=0";
                NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getData().getBase(), url, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String result) {
                        customCallback.success(null,result);
                        customCallback.onFinish(null);
                    }

                    @Override
                    public void failed() {
                        customCallback.error(null,null);
                        customCallback.onFinish(null);
                    }
                });
            }

            @Override
            public void failed() {
                customCallback.error(null,null);
                customCallback.onFinish(null);
            }
        });
    }

    /**
     * 请求单场赛程
     *
     * @param sprotsType
     * @param mid
     * @param customCallback
     */
    @Override
    public void requestSingleMatch(final String sprotsType, final String mid, final CustomCallback customCallback) {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl result) {
                // Uses the same endpoint as the list queries, narrowed by mid. For example,
                // sprotsType "1" and mid "7" give ?sport=1&mid=7&level=0.
                String url = TTApp.getApp().initEntity.getData().getUrls().getFeijing_match()+"?sport="+sprotsType+"&mid="+mid+"&level=0";
                NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getData().getBase(), url, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String result) {
                        customCallback.success(null,result);
                        customCallback.onFinish(null);
                    }
                    @Override
                    public void failed() {
                        customCallback.error(null,null);
                        customCallback.onFinish(null);
                    }
                });
            }
            @Override
            public void failed() {
                customCallback.error(null,null);
                customCallback.onFinish(null);
            }
        });
    }

    /**
     * 获取变化比赛列表
     *
     * @param sprotsType
     * @param customCallback
     */
    @Override
    public void requestChangeMatch(final String sprotsType, final CustomCallback customCallback) {
        // Unlike the schedule queries, the change list is sent by POST to feijing_change on the
        // data section's base. sport and level go as trailing name and value arguments to post,
        // not in the path.
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void failed() {
                customCallback.error(null,null);
                customCallback.onFinish(null);
            }

            @Override
            public void success(RequestUrl result) {
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getData().getBase(), TTApp.getApp().initEntity.getData().getUrls().getFeijing_change(),false,new RequestUrlCallback<String>() {
                    @Override
                    public void success(String result) {
                        customCallback.success(null,result);
                        customCallback.onFinish(null);
                    }

                    @Override
                    public void failed() {
                        customCallback.error(null,null);
                        customCallback.onFinish(null);
                    }
                },"sport",sprotsType,"level","0");
            }
        });
    }

    @Override
    public void requestChangeSingleMatch(final String sprotsType,final String matchId, final CustomCallback customCallback) {
        // Same POST as requestChangeMatch with an extra mid pair, so the changes for one match are
        // requested. The pairs are given to post in the order sport, mid, level.
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void failed() {
                customCallback.error(null,null);
                customCallback.onFinish(null);
            }

            @Override
            public void success(RequestUrl result) {
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getData().getBase(), TTApp.getApp().initEntity.getData().getUrls().getFeijing_change(),false,new RequestUrlCallback<String>() {
                    @Override
                    public void success(String result) {
                        customCallback.success(null,result);
                        customCallback.onFinish(null);
                    }

                    @Override
                    public void failed() {
                        customCallback.error(null,null);
                        customCallback.onFinish(null);
                    }
                },"sport",sprotsType,"mid",matchId,"level","0");
            }
        });
    }

    /**
     * 请求观赛列表 要登陆
     */
    @Override
    public void requestWatchStatusList(final String sportsType, final CustomCallback customCallback) {
        // The login check runs before init. A logged-out user gets error with an IOException
        // saying follow status cannot be fetched without login, then onFinish, and no request is
        // sent.
        if(!SPUtils.getInstance().isLogin()){
            customCallback.error(null,new IOException("未登录,无法获取关注状态"));
            customCallback.onFinish(null);
            return;
        }
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void failed() {
                customCallback.error(null,null);
                customCallback.onFinish(null);
            }

            @Override
            public void success(RequestUrl result) {
                // Follow data takes its base and path from the app section of initEntity (getApp),
                // not the data section used by the schedule calls. userId is read from SPUtils
                // when init succeeds, not when the method is called.
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getMatch_follow_list(), new RequestUrlCallback<String>() {
                    @Override
                    public void success(String result) {
                        customCallback.success(null,result);
                        customCallback.onFinish(null);
                    }

                    @Override
                    public void failed() {
                        customCallback.error(null,null);
                        customCallback.onFinish(null);
                    }
                },"sport",sportsType,"userId",SPUtils.getInstance().getUid());
            }
        });
    }
    /**
     * 观赛要登陆  否者提示
     *
     * @param matchId
     * @param matchTime
     * @param sportType
     * @param customCallback
     */
    @Override
    public void requestWatchMatch(final String matchId, final String matchTime, final String sportType, final String status, final CustomCallback customCallback) {
        // When logged out, error gets an IOException and a toast shows the same text. The method
        // then returns without calling onFinish, unlike requestWatchStatusList.
        if(!SPUtils.getInstance().isLogin()){
            customCallback.error(null,new IOException("未登录,无法关注比赛"));
            ToastUtils.getInstance().makeToast("未登录,无法关注比赛");
            return;
        }
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            // An init failure here is reported through error and onFinish.
            @Override
            public void failed() {
                customCallback.error(null,null);
                customCallback.onFinish(null);
            }

            @Override
            public void success(RequestUrl result) {
                // status is forwarded as given. Together with userId, matchId, matchTime and sport
                // it makes five name and value pairs sent to match_follow.
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getMatch_follow(),
                        new RequestUrlCallback<String>() {
                            @Override
                            public void success(String result) {
                                customCallback.success(null,result);
                                customCallback.onFinish(null);
                            }
                            @Override
                            public void failed() {
                                customCallback.error(null,null);
                                customCallback.onFinish(null);
                            }
                        },
                        "userId",SPUtils.getInstance().getUid(),
                        "matchId",matchId,
                        "matchTime",matchTime,
                        "sport",sportType,
                        "status",status);
            }
        });
    }

    @Override
    public void requestMatchsForIds(final String sportType, final List<Integer> ids, final CustomCallback customCallback) {
        // Null or empty ids end here with error only: onFinish is not called on this path and init
        // is never requested.
        if(ids == null || ids.size() == 0){
            customCallback.error(null,new IOException("ids 参数为空"));
            return;
        }
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl result) {
                // Joins the ids with commas. For [12, 34] the loop builds "12,34," and the
                // substring drops the final comma to give "12,34". The non-empty check above
                // guarantees at least one trailing comma, so length - 1 is never negative.
                String midsStr = "";
                for (int mid : ids){
                    midsStr += mid+",";
                }
                midsStr = midsStr.substring(0,midsStr.length() - 1);
                // All ids go into a single mid parameter, for example ?sport=1&mid=12,34&level=0.
                String url = TTApp.getApp().initEntity.getData().getUrls().getFeijing_match()+"?sport="+sportType+"&mid="+midsStr+"&level=0";
                NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getData().getBase(), url, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String result) {
                        customCallback.success(null,result);
                        customCallback.onFinish(null);
                    }

                    @Override
                    public void failed() {
                        customCallback.error(null,null);
                        customCallback.onFinish(null);
                    }
                });
            }
            @Override
            public void failed() {
                customCallback.error(null,null);
                customCallback.onFinish(null);
            }
        });
    }
    /**
     * 请求回看视频地址
     *
     * @param customCallback
     */
    @Override
    public void requestVideoUrl(final String matchId, final CustomCallback customCallback) {
        // An empty or null matchId returns with error only, without onFinish and without any
        // request.
        if(TextUtils.isEmpty(matchId)){
            customCallback.error(null,new IOException("id 参数为空"));
            return;
        }
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void failed() {
                // Init failure and request failure both report the same IOException message about
                // the id, so the message does not say which step failed.
                customCallback.error(null,new IOException("id 参数异常"));
                customCallback.onFinish(null);
            }

            @Override
            public void success(RequestUrl result) {
                // Posts matchId alone to match_video_one on the app section's base.
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getMatch_video_one(), new RequestUrlCallback<String>() {
                    @Override
                    public void success(String result) {
                        customCallback.success(null,result);
                        customCallback.onFinish(null);
                    }

                    @Override
                    public void failed() {
                        customCallback.error(null,new IOException("id 参数异常"));
                        customCallback.onFinish(null);
                    }
                },"matchId",matchId);
            }
        });
    }

    /**
     * 请求比赛管理列表
     *
     * @param customCallback
     */
    @Override
    public void requestMatchData(final CustomCallback customCallback) {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            // Init failure is reported here too, through error and onFinish.
            @Override
            public void failed() {
                customCallback.error(null,null);
                customCallback.onFinish(null);
            }

            @Override
            public void success(RequestUrl result) {
                // Posts to match_managerment_list with no name and value pairs, so no user or
                // sport is sent.
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getMatch_managerment_list(), new RequestUrlCallback<String>() {
                    @Override
                    public void success(String result) {
                        customCallback.success(null,result);
                        customCallback.onFinish(null);
                    }

                    @Override
                    public void failed() {
                        customCallback.error(null,null);
                        customCallback.onFinish(null);
                    }
                });
            }
        });
    }

}

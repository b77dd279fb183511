package com.fenvilor.mylibrary.base.event;

/**
 * eventbus事件分类
 */

public enum EventType {
    /**
     * Event kinds carried in EventMessage; receivers branch on these constants.
     */
    NOTIFY_INIT,//调用onRefresh成功
    /**
     * When posted from the activity itself, only NOTIFY_REFRESH works there; from other pages, the
     * topmost EventActivity handles it.
     */
    NOTIFY_REFRESH,//结束下拉动画和调用setSelect重置位置到第一pos（仅当在该activity中调用那么只有NOTIFY_REFRESH好使，而其他页面调用则会以最上面的EventActivity为准）
    NOTIFY_STOP,//停止下拉动画
    NOTIFY_END, //到达底部
    REQUEST_INIT_SUCCESS,//请求事件的导航页面刷新成功
    REQUEST_LOAD_MORE_SUCCESS,
    REQUEST_ERROR,//请求事件的导航页面刷新失败或加载更多失败

    WEIXIN_LOGIN_SUCCESS,//微信登录成功
    WEIXIN_LOGIN_ERROR,//微信登录失败
    LOGIN_SUCCESS,//APP返回登录成功
    LOGIN_ERROR,//APP返回登录错误事件
    LOGIN_EXIT,//登出时，通知各个activity跳转到登录页面

    ON_LOAD_MENU_SUCCESS, //菜单请求成功
    ON_USER_MENU_IS_NULL, //我的常用频道为空的时候，给定一些默认的栏目
    ON_LOAD_MENU_ERROR, // 菜单请求失败
    /**
     * Sends my channel list to the server; REFRESH_MY_SUB_SUCCESS below tells related screens to
     * refresh once the request completes.
     */
    REFRESH_MY_SUB,   //向服务器发送我的频道
    REFRESH_MY_SUB_SUCCESS,  //请求完成后，可以通知相关刷新界面
    MARK_TYPE_CHANGE,   //方案改变&刷新
    REGIST_SUCCESS,    //注册成功
    REGIST_CANCEL,
    CHANGE_PASSWORD_SUCCESS,   //修改密码成功

    LOGIN_FOR_PHONE_NUM,   //使用手机号登录
    LOGIN_FOR_WEI_XIN,   //使用微信登录
    LOGIN_FOR_SINA,   //用新浪微博登录
    LOGIN_FOR_QQ,       //使用QQ登录
    LOGIN_CANCEL,
    LOGIN_FAILED,
    FILTER_OK,        //选中方案点击确定之后
    CHANNEL_CHANGE,
    TOP,
    NETWORD_CONNECTED,  //网络连接后调用的事件
    REFRESH_USER_MESSAGE,
    GUESS_SUCCESS,
    FINISH,
    EU_CUP,
    UPLOAD_VIDEO_SUCCESS,
    UPLOAD_VIDEO_PROGRESS,
    UPLOAD_VIDEO_ERR,
    REFRESH,  //设置刷新
    REFRESH_GOLD,
    HAS_NEW_MSG, //有新消息
    NEW_MSG_GONE,//新消息被击碎
    DISMISS_REMOVE_POPUP,
    DISMISS_ANSWER_POPUP,
    DESTROY_ITEM,
    SAVE_READ_NEWS_ID,
    TO_LIVE_MATCH,
    TO_LIVE_VIDEO,
    /**
     * While a popup is showing, pull-to-refresh must stay off until POPUP_HIDE.
     */
    POPUP_SHOW,   //弹出显示状态，不能下拉刷新
    POPUP_HIDE,
    PLAY,       //开始视频播放
    PUSH,       //各个界面进入视频界面，传视频信息到list界面
    /**
     * Pulling down into the list hides the header; pushing up shows it.
     */
    CHANGE_HEADER_SHOW_OR_HIDE,    //下拉进入listivew隐藏上面的标题，上拉进入listivew显示标题
    HIDE,       //隐藏关注显示度动画view
    SHOW,       //显示关注显示度动画view
    EXCHANGE,
    TO_FILTER_ACTIVITY,         //进入筛选界面
    INKE_QQZONE,         //邀请码页面请求QQ登录时
    IS_SIGN,
    SHOW_ATTENTION,   //关注显示状态
    SHOW_SUPPORT,
    SWITCH,       //赛事列表页的切换：数据/详情
    REFRESH_NOTICE_TYPE,    //赛事下拉刷新状态，通知各个fragment刷新
    SET_DURATION,
    UP,
    DOWN,
    DIA_SHOW,
    DIA_DISMISS,
    SELECT_VIDEO_SUCCESS, //视频选择成功通知
    NO_NETWORK_REFRESH
}

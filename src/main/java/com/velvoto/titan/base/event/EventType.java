/*
 * Kinds of event an EventMessage can carry. Delivery does not look at the type: it is decided by
 * the message's target classes, and each receiver reads getType() in onNotifyThisClass to choose
 * what to do. EventPost.post accepts any constant, while EventActivity.startActivity always sends
 * NOTIFY_INIT.
 */
package com.velvoto.titan.base.event;

/**
 * Event消息类型
 * */
public enum EventType {
     /**
      * Sent by EventActivity.startActivity to the newly started activity, together with the
      * caller's key/value data and hashCode.
      */
     NOTIFY_INIT,//初始化
     NOTIFY_REFRESH,//刷新
     NOTIFY_STOP,//暂停...
     NOTIFY_END,//结束...

     REQUEST_INIT_SUCCESS,//首次请求服务器成功
     REQUEST_LOAD_MORE_SUCCESS,//下拉请求服务器成功
     REQUEST_ERROR,//请求服务器支持错误

     WEIXIN_LOGIN_SUCCESS,
     WEIXIN_LOGIN_ERROR,

     LOGIN_SUCCESS,
     LOGIN_ERROR,
     /**退出权限成功*/
     LOGIN_EXIT,
     /**刷新页面*/
     ON_LOAD_MENU_SUCCESS,
     ON_USER_MENU_IS_NULL,
     ON_LOAD_MENU_ERROR,
     /**点击订阅*/
     REFRESH_MY_SUB,
     REFRESH_MY_SUB_SUCCESS,
    /** 点击标记*/
    MARK_TYPE_CHANGE,

     /**注册成功*/
     REGIST_SUCCESS,
    /**注册取消*/
    REGIST_CANCEL,
     /**修改密码成功*/
     CHANGE_PASSWORD_SUCCESS,

     LOGIN_FOR_PHONE_NUM,
     LOGIN_FOR_WEI_XIN,
     LOGIN_FOR_SINA,
     LOGIN_FOR_QQ,
     LOGIN_CANCEL,
     LOGIN_FAILED,

     FILTER_OK,
     CHANNEL_CHANGE,
     TOP,
     NETWORD_CONNECTED,
     /**修改用户信息*/
     REFRESH_USER_MESSAGE,
     /**猜中了*/
     GUESS_SUCCESS,
     FINISH,
     EU_CUP,
     UPLOAD_VIDEO_SUCCESS,
     UPLOAD_VIDEO_PROGRESS,
     UPLOAD_VIDEO_ERR,
     /**刷新交易市场数据*/
     REFRESH,
     REFRESH_GOLD,
     REFRESH_MY_SUBSCRIBE_AUTHOR,
     HAS_NEW_MSG,
     NEW_MSG_GONE,
     DISMISS_REMOVE_POPUP,
     DISMISS_ANSWER_POPUP,
     DESTROY_ITEM,
     /**资讯详情页通知资讯列表页我看过啦*/
     SAVE_READ_NEWS_ID,
     TO_LIVE_MATCH,
     TO_LIVE_VIDEO,
     POPUP_SHOW,
     POPUP_HIDE,
     PLAY,
     PUSH,
     CHANGE_HEADER_SHOW_OR_HIDE,
     HIDE,
     SHOW,
     /**打开交易市场*/
     EXCHANGE,
     /**跳转到赛事筛选页面*/
     TO_FILTER_ACTIVITY,
     /**分享直播给到侃单*/
     INKE_QQZONE,
     /**签到*/
     IS_SIGN,
     /**在直播间分享时展示关注*/
     SHOW_ATTENTION,
     /**在直播间分享时展示追随按钮*/
     SHOW_SUPPORT,
     /**更改颜色*/
     SWITCH,
     /**刷新notice首页*/
     REFRESH_NOTICE_TYPE,
     /**服务器下发播放时长*/
     SET_DURATION,
     /** 登陆头像社正赞*/
     UP,DOWN,
    // 登陆成功 关闭退出动画
    DIA_SHOW,DIA_DISMISS,
    /**从系统图库选择视频回调*/
    SELECT_VIDEO_SUCCESS,
    //无网络状态下刷新视频资讯
    NO_NETWORK_REFRESH,

    EVERY_DAY_TASK,
    /**评论同步*/
    COMMENT,
    /**观看数量计时器*/
    WATCH_NUM,
    WATCH_NUM_UPDATE,
    /**打开视图viewpager滑动*/
    MAIN_VIEWPAGER_CAN_SCROLL,
    /**关闭视图viewpager滑动*/
    MAIN_VIEWPAGER_CANT_SCROLL,
    /**刷新所有资讯列表*/
    REFRESH_ALL_TYPE,
    /**刷新资讯-》我订阅的作者新闻*/
    REFRESH_SUBSCIBED_AUTHOR_NEWS,
    /**隐藏提示动画*/
    SHOW_HINT_MASK,
    REFRESH_ITEM,
    PLAY_GIF_ORDER,
    /**完成检测*/
    CHECK_FINISH,
    /**首页初始化完成，显示引导页*/
    MAIN_SHOW_GUDIE
}

/*
 * Static helpers that turn numeric soccer and basketball match status codes into Chinese display
 * labels, test whether a code falls in a chosen group, and blank out unusable time strings. Each
 * label method starts from "未知" (unknown) and keeps it for any code its switch does not list, so
 * an unexpected code never throws.
 */
package com.velvoto.titan.model;

import android.text.TextUtils;

public class MatchStatusModel {
    /**
     * Soccer codes: 0 is not started, 1 to 4 are first half, half-time, second half and extra
     * time. The negative codes are end or stop states; for example, -1 gives "已结束" (finished) and
     * -14 gives "推迟" (postponed).
     */
    public static String getSoccerMatchStatus(int matchStatue) {
        String status = "未知";
        switch (matchStatue) {
            case 0:
                status = "未开始";
                break;
            case 1:
                status = "上半场";
                break;
            case 2:
                status = "中场";
                break;
            case 3:
                status = "下半场";
                break;
            case 4:
                status = "加时";
                break;
            case -1:
                status = "已结束";
                break;
            case -10:
                status = "取消";
                break;
            case -11:
                status = "待定";
                break;
            case -12:
                status = "腰斩";
                break;
            case -13:
                status = "中断";
                break;
            case -14:
                status = "推迟";
                break;

        }
        return status;
    }

    /**
     * Basketball uses 1 to 4 for the quarters and 5 to 7 all map to overtime, while half-time is
     * 50. Its negative codes differ from soccer's: -4 is cancelled here, but soccer uses -10 for
     * that.
     */
    public static String getBasketMatchStatus(int matchStatue) {
        String status = "未知";
        switch (matchStatue) {
            case 0:
                status = "未开始";
                break;
            case 1:
                status = "第一节";
                break;
            case 2:
                status = "第二节";
                break;
            case 3:
                status = "第三节";
                break;
            case 4:
                status = "第四节";
                break;
            case 5:
            case 6:
            case 7:
                status = "加时";
                break;
            case 50:
                status = "中场";
                break;
            case -1:
                status = "已结束";
                break;
            case -2:
                status = "待定";
                break;
            case -3:
                status = "中断";
                break;
            case -4:
                status = "取消";
                break;
            case -5:
                status = "推迟";

        }
        return status;
    }


    /**
     * Returns true only for codes 0 to 5; every negative code and any other value returns false.
     */
    public static boolean isSoccerCenterDate(int matchStatue) {
        boolean isCenterDate = false;
        switch (matchStatue) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                isCenterDate = true;
                break;

        }
        return isCenterDate;
    }

    /**
     * The same test for basketball: true for 0 to 7 and 50, so half-time counts but no negative
     * code does.
     */
    public static boolean isBasketCenterDate(int matchStatue) {
        boolean isCenterDate = false;
        switch (matchStatue) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 50:
                isCenterDate = true;
                break;

        }
        return isCenterDate;
    }

    /**
     * 获得比赛时间
     * @param time
     * @return
     */
    public static String getBasketMatchTime(String time){
        // contains matches the text anywhere, so "null" alone or "12:null" both give "", while
        // "12:30" is returned unchanged.
        if(TextUtils.isEmpty(time) || time.contains("null")){
            return "";
        }else {
            return time;
        }
    }
}

/*
 * Holds the member's current vip code, id, name and expiry, plus a type_list of benefit groups. In
 * the sample, each group carries a type_id and a details list of entries with first, last and
 * one_liner keys.
 */
package com.velvoto.titan.bean.member;

import java.util.List;

/**
 * @ClassName: MemberShipDetail
 * @Description: 会员权益的响应详细信息类
 */
public class MemberShipDetail {

    /**
     * type_list : [{"details":[{"one_liner":"只看标题详情部分广告。","last":"ad_title","first":"广告展示"},
     * {"one_liner":"1.有限按比赛发放，具体数量可咨询市场部\n2.每天发放上限为20个","last":"limit_tgold_count","first":"广告展示"},
     * {"one_liner":"抱歉，暂无权限体检该功能。","last":"video","first":"视频"}],"type_id":"1"},
     * {"details":[{"one_liner":"只参与外部合作的礼品兑换。具体可咨询市场部。","last":"activity","first":"活动"},
     * {"one_liner":"有限按照活动限制。电竞，篮球，排球，羽毛球，乒乓球等。","last":"game_service","first":"赛事服务"},
     * {"one_liner":"有限按照赛事发放。电竞，篮球，排球，羽毛球，乒乓球等。","last":"limit_tgold_count","first":"天/次"},
     * {"one_liner":"只看标题。视频却播放的时候，周围有广告。","last":"video","first":"视频"}],"type_id":"2"},
     * {"details":[{"one_liner":"有限按照活动限制。即基础版的基础上，上新更多活动。",
     * "last":"activity","first":"活动"},{"one_liner":"是，一般放权的赛事：英雄会，亚运会，电竞等。
     * 非放权赛事：联赛只有积分榜和赛程数据。","last":"game_service","first":"赛事服务"},
     * {"one_liner":"有限按照赛事发放。电竞，篮球，排球，羽毛球，乒乓球等。","last":"limit_tgold_count","first":"天/次"},
     * {"one_liner":"完全体！","last":"video","first":"视频"}],"type_id":"1"}]
     * vip_code : -1
     * vip_id : 3
     * current_expire : 1530518399
     * vip_name : titan
     */

    private String vip_code;
    /**
     * A plain int, so it reads 0 when never set.
     */
    private int vip_id;
    /**
     * Kept as a String to match the quoted value in the sample; nothing here parses it, so a
     * caller that converts it to a number has to handle null or non-digit text.
     */
    private String current_expire;
    private String vip_name;
    private List<MemberShipTypeData> type_list;

    public String getCurrent_expire() {
        return current_expire;
    }

    public void setCurrent_expire(String current_expire) {
        this.current_expire = current_expire;
    }

    /**
     * A String in the sample ("-1"), not a number, so any comparison has to treat it as text.
     */
    public String getVip_code() {
        return vip_code;
    }

    public void setVip_code(String vip_code) {
        this.vip_code = vip_code;
    }

    public int getVip_id() {
        return vip_id;
    }

    public void setVip_id(int vip_id) {
        this.vip_id = vip_id;
    }

    public String getVip_name() {
        return vip_name;
    }

    public void setVip_name(String vip_name) {
        this.vip_name = vip_name;
    }

    /**
     * May be null when unset. The sample groups repeat type_id "1", so type_id cannot serve as a
     * unique key for the list.
     */
    public List<MemberShipTypeData> getType_list() {
        return type_list;
    }

    public void setType_list(List<MemberShipTypeData> type_list) {
        this.type_list = type_list;
    }

    /**
     * Prints only type_list; vip_code, vip_id, current_expire and vip_name are left out of the
     * string.
     */
    @Override
    public String toString() {
        return "MemberShipDetail{" +
                "type_list=" + type_list +
                '}';
    }
}

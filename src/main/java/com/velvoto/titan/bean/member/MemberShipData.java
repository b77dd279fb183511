/*
 * Response wrapper for membership benefits. Its content is one MemberShipDetail, which holds the
 * vip fields and a type_list of MemberShipTypeData groups. The sample also shows message and
 * statusCode beside content; this class declares only content itself.
 */
package com.velvoto.titan.bean.member;

import com.velvoto.titan.bean.CommonBean;

/**
 * @ClassName: MemberShipData
 * @Description: 会员权益的响应类
 */
public class MemberShipData extends CommonBean {

    /**
     * content : {"type_list":[{"details":[{"one_liner":"只看标题详情部分广告。","last":"ad_title","first":"广告展示"},
     * {"one_liner":"1.有限按比赛发放，具体数量可咨询市场部\n2.每天发放上限为20个","last":"limit_tgold_count","first":"广告展示"},
     * {"one_liner":"抱歉，暂无权限体检该功能。","last":"video","first":"视频"}],"type_id":"1"},
     * {"details":[{"one_liner":"只参与外部合作的礼品兑换。具体可咨询市场部。","last":"activity","first":"活动"},
     * {"one_liner":"有限按照活动限制。电竞，篮球，排球，羽毛球，乒乓球等。","last":"game_service","first":"赛事服务"},
     * {"one_liner":"有限按照赛事发放。电竞，篮球，排球，羽毛球，乒乓球等。","last":"limit_tgold_count","first":"天/次"},
     * {"one_liner":"只看标题。视频却播放的时候，周围有广告。","last":"video","first":"视频"}],"type_id":"2"},
     * {"details":[{"one_liner":"有限按照活动限制。即基础版的基础上，上新更多活动。","last":"activity","first":"活动"},
     *          {"one_liner":"是，一般放权的赛事：英雄会，亚运会，电竞等。
     *              非放权赛事：联赛只有积分榜和赛程数据。","last":"game_service","first":"赛事服务"},
     * {"one_liner":"有限按照赛事发放。电竞，篮球，排球，羽毛球，乒乓球等。","last":"limit_tgold_count","first":"天/次"},
     * {"one_liner":"完全体！","last":"video","first":"视频"}],"type_id":"1"}],"vip_code":"-1","vip_id":3,
     * "current_expire":"1530518399","vip_name":"titan"}
     * message : 成功
     * statusCode : 0
     */

    private MemberShipDetail content;

    public MemberShipDetail getContent() {
        return content;
    }

    /**
     * Replaces the reference outright; passing null makes getContent return null.
     */
    public void setContent(MemberShipDetail content) {
        this.content = content;
    }

    /**
     * Shows content through MemberShipDetail.toString, which prints only type_list, so the vip
     * fields do not appear in this string.
     */
    @Override
    public String toString() {
        return "MemberShipData{" +
                "content=" + content +
                '}';
    }
}

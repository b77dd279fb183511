/*
 * Same shape as MemberDeadlineData but with MemberRecordDetail items; the sample payload in its
 * field comment is identical.
 */
package com.velvoto.titan.bean.member;

import com.velvoto.titan.bean.CommonBean;

import java.util.List;

/**
 * @ClassName: MemberRecordData
 * @Description: 会员记录的响应类
 */
public class MemberRecordData extends CommonBean {

    /**
     * content : [{"code":"","expire":1546012799,"create_date":1541124237,"name":"套餐2","type":1}]
     */

    private List<MemberRecordDetail> content;

    public List<MemberRecordDetail> getContent() {
        return content;
    }

    /**
     * Keeps the caller's list reference rather than making a copy.
     */
    public void setContent(List<MemberRecordDetail> content) {
        this.content = content;
    }
}

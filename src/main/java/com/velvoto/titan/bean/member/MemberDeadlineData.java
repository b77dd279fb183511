/*
 * Response wrapper whose content is a list of MemberDeadlineDetail entries, one per element of the
 * sample array.
 */
package com.velvoto.titan.bean.member;

import com.velvoto.titan.bean.CommonBean;

import java.util.List;

/**
 * @ClassName: MemberDeadlineData
 * @Description: 会员到期的响应类
 */
public class MemberDeadlineData extends CommonBean {


    /**
     * content : [{"code":"","expire":1546012799,"create_date":1541124237,"name":"套餐2","type":1}]
     */

    private List<MemberDeadlineDetail> content;

    /**
     * Returns the stored list itself, so any change the caller makes to it shows through this
     * bean.
     */
    public List<MemberDeadlineDetail> getContent() {
        return content;
    }

    public void setContent(List<MemberDeadlineDetail> content) {
        this.content = content;
    }

}

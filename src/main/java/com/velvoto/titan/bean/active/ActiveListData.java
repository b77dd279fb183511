/*
 * Carries a list of ActiveListDetailData as response content; ActiveDetailData uses the same item
 * type as its single content.
 */
package com.velvoto.titan.bean.active;

import com.velvoto.titan.bean.CommonBean;

import java.util.List;

/**
 * 活动列表的响应类
 */
public class ActiveListData extends CommonBean {

    private List<ActiveListDetailData> content;

    public List<ActiveListDetailData> getContent() {
        return content;
    }

    public void setContent(List<ActiveListDetailData> content) {
        this.content = content;
    }

}

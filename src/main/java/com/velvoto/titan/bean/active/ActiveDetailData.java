/*
 * Wraps a single ActiveListDetailData as the response content, next to whatever CommonBean itself
 * supplies.
 */
package com.velvoto.titan.bean.active;

import com.velvoto.titan.bean.CommonBean;

/**
 * 活动的响应类
 */
public class ActiveDetailData extends CommonBean {

    private ActiveListDetailData content;

    public ActiveListDetailData getContent() {
        return content;
    }

    public void setContent(ActiveListDetailData content) {
        this.content = content;
    }

}

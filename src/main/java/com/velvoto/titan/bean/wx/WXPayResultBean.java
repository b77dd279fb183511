/*
 * Response wrapper that adds a WXPayResultData payload to CommonBean, read and written through
 * getContent and setContent.
 */
package com.velvoto.titan.bean.wx;

import com.velvoto.titan.bean.CommonBean;

public class WXPayResultBean extends CommonBean {

    private WXPayResultData content;

    public WXPayResultData getContent() {
        return content;
    }

    public void setContent(WXPayResultData content) {
        this.content = content;
    }
}

/*
 * Response wrapper that adds a WXPayDetData payload to CommonBean, read and written through
 * getContent and setContent.
 */
package com.velvoto.titan.bean.wx;

import com.velvoto.titan.bean.CommonBean;

public class WXPayBean extends CommonBean {

    private WXPayDetData content;

    public WXPayDetData getContent() {
        return content;
    }

    public void setContent(WXPayDetData content) {
        this.content = content;
    }
}

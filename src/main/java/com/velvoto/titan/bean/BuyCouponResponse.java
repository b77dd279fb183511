/*
 * Unlike BuyBookReply, content here is a plain string, so the message is read straight from
 * getContent with no nested wrapper.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

/**
 * coupon_buy reply: {"type","content":"message","errMsg"}.
 */
public class BuyCouponResponse implements Serializable {
    private String type;
    private String content;
    /**
     * Kept beside content; neither setter touches the other field.
     */
    private String errMsg;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}

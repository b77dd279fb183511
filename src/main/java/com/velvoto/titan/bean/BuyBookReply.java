/*
 * Carries a book purchase result: the server's message sits one level down in content.msg, while
 * errMsg sits at the top beside type.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

/**
 * book_pay reply: {"type","errMsg","content":{"msg"}}.
 */
public class BuyBookReply implements Serializable {
    private String type;
    private String errMsg;
    private ContentBean content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        /**
         * Reaching this needs a null check on content first, because content stays null until it
         * is set.
         */
        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}

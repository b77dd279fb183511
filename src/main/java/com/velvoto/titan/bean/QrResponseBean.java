/*
 * Holds the reply to a QR login confirmation: a numeric code, a type string, an error message and
 * a ContentBean with a text msg. Each is reached through its own getter and setter.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

/**
 * os.qr_confirm_login reply: {"code","errMsg","content":{"msg"}}.
 */
public class QrResponseBean implements Serializable {
    /**
     * code is an int that reads 0 until set.
     */
    private int code;
    private String type;
    /**
     * Typed Object, so it can hold a string or any other value; a reader must check its runtime
     * type before casting.
     */
    private Object errMsg;
    private ContentBean content;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(Object errMsg) {
        this.errMsg = errMsg;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}

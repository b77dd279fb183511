/*
 * Serializable bean with a no-argument constructor and a getter and setter for each envelope
 * field, so a JSON mapper can fill it and reply beans can extend it. Fields that are never set
 * stay at 0 for code and null for the strings.
 */
package com.velvoto.titan.network.response;

import java.io.Serializable;

/**
 * The envelope every reply shares: {"type","code","successMsg","errMsg",...}; a request counts as successful when code is 200 or type is "success".
 */
public class BaseResponseBean implements Serializable {
    private String type;
    private int code;
    private String successMsg;
    private String errMsg;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getSuccessMsg() {
        return successMsg;
    }

    public void setSuccessMsg(String successMsg) {
        this.successMsg = successMsg;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}

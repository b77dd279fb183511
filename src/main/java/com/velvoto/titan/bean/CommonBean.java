/*
 * The reply classes shown beside it declare their own type field instead of extending this one.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

/**
 * Base of the response beans: the "type" every reply carries ("success" or "error").
 */
public class CommonBean implements Serializable {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

/*
 * Serializable, so it can be written with Java serialization. Callers tell the outcome apart by
 * comparing type, while content carries the message in either case.
 */
package com.velvoto.titan.bean.guess;

import java.io.Serializable;

/**
 * A reply whose content is a plain message: {"type":"success|error","content":"..."}.
 */
public class SuccessBean implements Serializable {
    private String type;
    private String content;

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
}

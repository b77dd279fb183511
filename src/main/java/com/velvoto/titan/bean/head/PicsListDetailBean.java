/*
 * Holds one tap target with plain get/set access and implements Serializable so it can be passed
 * or stored whole. type decides how url and jump_id are used; which of the two a given type needs
 * is left to the code that reads it.
 */
package com.velvoto.titan.bean.head;

import java.io.Serializable;

/**
 * One entry of a header block: where a tap goes (type web, loginweb, pics, video, newspaper...).
 */
public class PicsListDetailBean implements Serializable {
    private String type;
    private String title;
    private String url;
    /**
     * Reads 0 when absent, the same as an explicit 0.
     */
    private int jump_id;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getJump_id() {
        return jump_id;
    }

    public void setJump_id(int jump_id) {
        this.jump_id = jump_id;
    }
}

/*
 * Extends CommonBean with one HeadDetailBean content field, exposed through a plain getter and
 * setter.
 */
package com.velvoto.titan.bean.head;

import com.velvoto.titan.bean.CommonBean;

public class HeadBean extends CommonBean {


    private HeadDetailBean content;

    public HeadDetailBean getContent() {
        return content;
    }

    public void setContent(HeadDetailBean content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // An unset content field prints as null, since string concatenation renders null
        // references that way.
        return "HeadBean{" +
                "content=" + content +
                '}';
    }
}

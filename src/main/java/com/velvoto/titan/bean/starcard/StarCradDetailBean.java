/*
 * Response wrapper whose content is one CradDetailBean. toString nests that bean's toString, which
 * in turn prints its membership flag, discount list and card list.
 */
package com.velvoto.titan.bean.starcard;

import com.velvoto.titan.bean.CommonBean;

public class StarCradDetailBean extends CommonBean {

    private CradDetailBean content;


    public CradDetailBean getContent() {
        return content;
    }

    public void setContent(CradDetailBean content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "StarCradDetailBean{" +
                "content=" + content +
                '}';
    }
}

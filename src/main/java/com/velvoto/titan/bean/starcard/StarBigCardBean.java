/*
 * Wraps one StarBigDetailBean as content; unlike StarCradDetailBean, it declares no toString of
 * its own.
 */
package com.velvoto.titan.bean.starcard;

import com.velvoto.titan.bean.CommonBean;

/**
 * 获取明星卡的响应类
 */
public class StarBigCardBean extends CommonBean {

    private StarBigDetailBean content;


    public StarBigDetailBean getContent() {
        return content;
    }

    public void setContent(StarBigDetailBean content) {
        this.content = content;
    }

}

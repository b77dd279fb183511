/*
 * Wraps a single GuessBillDetial object, not a list, in content, alongside whatever CommonBean
 * declares.
 */
package com.velvoto.titan.bean.guess;

import com.velvoto.titan.bean.CommonBean;

public class GuessBillAmount extends CommonBean {


    private GuessBillDetial content;

    public GuessBillDetial getContent() {
        return content;
    }

    public void setContent(GuessBillDetial content) {
        this.content = content;
    }
}

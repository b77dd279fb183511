/*
 * Wraps one MyGuessBillDetial as content on top of CommonBean; content is null until setContent
 * runs.
 */
package com.velvoto.titan.bean.guess;

import com.velvoto.titan.bean.CommonBean;

/**
 * 我的竞猜单实体
 */

public class MyGuessBill extends CommonBean{

    private MyGuessBillDetial content;

    public MyGuessBillDetial getContent() {
        return content;
    }

    public void setContent(MyGuessBillDetial content) {
        this.content = content;
    }

}

/*
 * Wraps one GuessRecomdDetial as content on top of CommonBean, stored and returned by reference.
 */
package com.velvoto.titan.bean.guess;

import com.velvoto.titan.bean.CommonBean;

public class RecomdDetialBean extends CommonBean{

    private GuessRecomdDetial content;

    public GuessRecomdDetial getContent() {
        return content;
    }

    public void setContent(GuessRecomdDetial content) {
        this.content = content;
    }

}

/*
 * Wraps a single GuessEveryDetail object in content, alongside whatever CommonBean declares;
 * content is null until set.
 */
package com.velvoto.titan.bean.guess;

import com.velvoto.titan.bean.CommonBean;

public class GuessDetailBean extends CommonBean {

    private GuessEveryDetail content;

    public GuessEveryDetail getContent() {
        return content;
    }

    public void setContent(GuessEveryDetail content) {
        this.content = content;
    }
}

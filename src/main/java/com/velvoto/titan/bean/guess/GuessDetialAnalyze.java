/*
 * Wraps a single GuessDetialAnalyzeBean as its content on top of what CommonBean carries; content
 * stays null until setContent is called.
 */
package com.velvoto.titan.bean.guess;

import com.velvoto.titan.bean.CommonBean;

/**
 * 赛事数据解析bean
 */

public class GuessDetialAnalyze extends CommonBean{

    private GuessDetialAnalyzeBean content;

    public GuessDetialAnalyzeBean getContent() {
        return content;
    }

    public void setContent(GuessDetialAnalyzeBean content) {
        this.content = content;
    }
}

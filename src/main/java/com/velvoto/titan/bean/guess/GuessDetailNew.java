/*
 * Wraps a list of GuessDetailNewBean entries in content, alongside whatever CommonBean declares;
 * content stays null until set.
 */
package com.velvoto.titan.bean.guess;

import com.velvoto.titan.bean.CommonBean;

import java.util.List;

public class GuessDetailNew extends CommonBean {


    private List<GuessDetailNewBean> content;

    public List<GuessDetailNewBean> getContent() {
        return content;
    }

    public void setContent(List<GuessDetailNewBean> content) {
        this.content = content;
    }
}

/*
 * Wraps a list of MatchFilerDetail entries as content on top of CommonBean; the list is stored and
 * returned by reference and is null until set.
 */
package com.velvoto.titan.bean.guess;

import com.velvoto.titan.bean.CommonBean;

import java.util.List;

public class MatchFilerBean extends CommonBean{


    private List<MatchFilerDetail> content;

    public List<MatchFilerDetail> getContent() {
        return content;
    }

    public void setContent(List<MatchFilerDetail> content) {
        this.content = content;
    }
}

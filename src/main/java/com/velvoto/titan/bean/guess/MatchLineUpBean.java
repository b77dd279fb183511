/*
 * Wraps a MatchLineUpDetail as content on top of CommonBean. toString prints only that content
 * without calling super, so CommonBean's fields do not appear in its output.
 */
package com.velvoto.titan.bean.guess;

import com.velvoto.titan.bean.CommonBean;

public class MatchLineUpBean extends CommonBean{

    private MatchLineUpDetail content;

    public MatchLineUpDetail getContent() {
        return content;
    }

    public void setContent(MatchLineUpDetail content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "MatchLineUpBean{" +
                "content=" + content +
                '}';
    }
}

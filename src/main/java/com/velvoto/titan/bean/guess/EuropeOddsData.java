/*
 * Wraps a list of EuropeOddsDetail records, on top of whatever CommonBean declares, and prints
 * that list in toString.
 */
package com.velvoto.titan.bean.guess;

import com.velvoto.titan.bean.CommonBean;

import java.util.List;

public class EuropeOddsData extends CommonBean {

    private List<EuropeOddsDetail> content;

    public List<EuropeOddsDetail> getContent() {
        return content;
    }

    public void setContent(List<EuropeOddsDetail> content) {
        this.content = content;
    }

    /**
     * A null list prints as content=null; otherwise the list's own toString prints each
     * EuropeOddsDetail.
     */
    @Override
    public String toString() {
        return "EuropeOddsData{" +
                "content=" + content +
                '}';
    }
}

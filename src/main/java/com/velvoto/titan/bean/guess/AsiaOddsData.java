/*
 * Wraps a list of AsiaOddsDetail records in the content field, alongside whatever CommonBean
 * declares; content stays null until set.
 */
package com.velvoto.titan.bean.guess;

import com.velvoto.titan.bean.CommonBean;

import java.util.List;

public class AsiaOddsData extends CommonBean {
    private List<AsiaOddsDetail> content;

    public List<AsiaOddsDetail> getContent() {
        return content;
    }

    public void setContent(List<AsiaOddsDetail> content) {
        this.content = content;
    }
}

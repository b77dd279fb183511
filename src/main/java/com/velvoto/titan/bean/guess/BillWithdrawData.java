/*
 * Wraps a list of AsiaOddsDetail records, the same element type AsiaOddsData uses, on top of
 * whatever CommonBean declares.
 */
package com.velvoto.titan.bean.guess;

import com.velvoto.titan.bean.CommonBean;

import java.util.List;

public class BillWithdrawData extends CommonBean {
    private List<AsiaOddsDetail> content;

    public List<AsiaOddsDetail> getContent() {
        return content;
    }

    public void setContent(List<AsiaOddsDetail> content) {
        this.content = content;
    }
}

/*
 * Response wrapper whose content is a single TBillDetailData, as in the sample object in the field
 * comment.
 */
package com.velvoto.titan.bean.bill;

import com.velvoto.titan.bean.CommonBean;

/**
 * t币的响应类
 */
public class TBillData extends CommonBean {

    /**
     * content : {"limitTgold":200.0,"commonTgold":100.0,"tgold":300.0}
     */

    private TBillDetailData content;

    public TBillDetailData getContent() {
        return content;
    }

    public void setContent(TBillDetailData content) {
        this.content = content;
    }

    /**
     * Prints content through TBillDetailData.toString, so all three amounts appear, or null when
     * no content has been set.
     */
    @Override
    public String toString() {
        return "TBillData{" +
                "content=" + content +
                '}';
    }
}

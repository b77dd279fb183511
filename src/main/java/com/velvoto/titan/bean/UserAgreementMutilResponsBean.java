/*
 * Holds the reply that lists agreement versions: an outer code, type and errMsg, plus a
 * ContentBean. Its agreements list carries one AgreementsBean per agreement, each with a code and
 * a version number.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * agreement_check reply: {"code":200,"content":{"agreements":[{"code","ver"}]}}.
 */
public class UserAgreementMutilResponsBean implements Serializable {
    /**
     * The outer code is an int, while each agreement's code is a String, so these are different
     * values that share a name.
     */
    private int code;
    private String type;
    private String errMsg;
    private ContentBean content;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        /**
         * getAgreements returns this list by reference; it is null until set.
         */
        private List<AgreementsBean> agreements;

        public List<AgreementsBean> getAgreements() {
            return agreements;
        }

        public void setAgreements(List<AgreementsBean> agreements) {
            this.agreements = agreements;
        }

        public static class AgreementsBean implements Serializable {
            private String code;
            /**
             * ver is an int that reads 0 when unset, and 0 is also a possible real version number.
             */
            private int ver;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public int getVer() {
                return ver;
            }

            public void setVer(int ver) {
                this.ver = ver;
            }
        }
    }
}

/*
 * Holds the reply for a single agreement: an outer code, type and errMsg, then a ContentBean
 * wrapping one AgreementBean with code, version and url. Callers go from content to agreement,
 * null-checking both.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

/**
 * agreement_check/<code> reply: {"code":200,"content":{"agreement":{"url"}}}.
 */
public class UserAgreementSingleResponsBean implements Serializable {
    /**
     * An int that reads 0 until set; it is a separate field from the String code inside
     * AgreementBean.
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
         * A single object rather than a list like the multi reply's agreements; it is null until
         * set.
         */
        private AgreementBean agreement;

        public AgreementBean getAgreement() {
            return agreement;
        }

        public void setAgreement(AgreementBean agreement) {
            this.agreement = agreement;
        }

        public static class AgreementBean implements Serializable {
            /**
             * Has the same code and ver fields as AgreementsBean in the multi reply, plus url, but
             * the two are separate classes and can't be assigned to each other.
             */
            private String code;
            private int ver;
            /**
             * Stored as given, with no check, and null until set.
             */
            private String url;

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

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}

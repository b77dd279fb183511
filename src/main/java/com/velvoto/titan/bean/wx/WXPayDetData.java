/*
 * Holds the order fields as Strings, timestamp included, so they can be passed on unchanged;
 * nothing here builds or checks the signature.
 */
package com.velvoto.titan.bean.wx;


/**
 * pay.wxpay_2_order content: the fields a WeChat PayReq takes.
 */
public class WXPayDetData {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Named package_ because package is a reserved word in Java and cannot be a field name; the
     * getter and setter keep the underscore.
     */
    private String package_;
    private String noncestr;
    private String timestamp;
    private String out_trade_no;
    /**
     * Stored as received and never recomputed here, so changing any other field after it is set
     * leaves sign out of step with them.
     */
    private String sign;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getPackage_() {
        return package_;
    }

    public void setPackage_(String package_) {
        this.package_ = package_;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}

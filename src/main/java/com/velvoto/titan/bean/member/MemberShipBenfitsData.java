/*
 * Holds one benefit as a plain record and is the element type of MemberShipTypeData.benefits. code
 * and type are free text, and amount is an int with no fractional part. Neither this class nor
 * MemberShipTypeData implements Serializable.
 */
package com.velvoto.titan.bean.member;


/**
 * One benefit of a membership type.
 */
public class MemberShipBenfitsData {
    private int id;
    private String code;
    private String type;
    private String icon;
    private String info;
    private int amount;
    private long createDate;
    private long modifyDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(long modifyDate) {
        this.modifyDate = modifyDate;
    }
}

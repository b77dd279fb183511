/*
 * Holds one membership type with its list of benefits. setBenefits stores the caller's list
 * reference as given, so later changes made through that list show up here too.
 */
package com.velvoto.titan.bean.member;

import java.util.List;

/**
 * A membership type with its benefits.
 */
public class MemberShipTypeData {
    private int id;
    private String name;
    private String icon;
    private String info;
    /**
     * A plain int; nothing in this class sorts by it or checks it for duplicates.
     */
    private int order;
    private int price;
    /**
     * price and expire are plain ints with no range check, and their units are not fixed by this
     * class.
     */
    private int expire;
    private long createDate;
    private long modifyDate;
    /**
     * Null until set and may be empty, so readers should check for both before iterating.
     */
    private List<MemberShipBenfitsData> benefits;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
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

    public List<MemberShipBenfitsData> getBenefits() {
        return benefits;
    }

    public void setBenefits(List<MemberShipBenfitsData> benefits) {
        this.benefits = benefits;
    }
}

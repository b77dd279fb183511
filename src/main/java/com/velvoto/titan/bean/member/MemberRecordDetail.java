/*
 * Holds one membership purchase with plain get/set access and no checks: ids of the record, user,
 * member type and order, the order number and text fields, and three long timestamps.
 */
package com.velvoto.titan.bean.member;


/**
 * One membership purchase record.
 */
public class MemberRecordDetail {
    private int id;
    private int userId;
    private int memberTypeId;
    private int orderId;
    /**
     * orderNo is text while orderId is an int; they are set separately and nothing keeps them
     * matched.
     */
    private String orderNo;
    private String name;
    private String info;
    /**
     * Kept as a String, unlike the int price and amount fields of the membership types, so sums or
     * comparisons need parsing first; a value such as "12.50" keeps its decimals this way.
     */
    private String amount;
    private long orderDate;
    private long createDate;
    private long modifyDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getMemberTypeId() {
        return memberTypeId;
    }

    public void setMemberTypeId(int memberTypeId) {
        this.memberTypeId = memberTypeId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public long getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(long orderDate) {
        this.orderDate = orderDate;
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

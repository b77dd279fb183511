/*
 * Holds one membership period as plain get/set fields and is not Serializable. beginDate, endDate,
 * createDate and modifyDate are longs, and totalDays is a separate int. Nothing here derives one
 * from the others, so changing the dates does not update totalDays.
 */
package com.velvoto.titan.bean.member;


/**
 * One membership period of the user (validity list).
 */
public class MemberDeadlineDetail {
    private int id;
    private int userId;
    /**
     * An int here, while GuessBillDetial and MyGuessBillDetial hold n_member_type_id as a String.
     */
    private int memberTypeId;
    private String info;
    /**
     * Read through isInuse. It is set on its own and is not recomputed from beginDate and endDate.
     */
    private boolean inuse;
    private int totalDays;
    private long beginDate;
    private long endDate;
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

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public boolean isInuse() {
        return inuse;
    }

    public void setInuse(boolean inuse) {
        this.inuse = inuse;
    }

    public int getTotalDays() {
        return totalDays;
    }

    public void setTotalDays(int totalDays) {
        this.totalDays = totalDays;
    }

    public long getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(long beginDate) {
        this.beginDate = beginDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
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

/*
 * Groups one record's scalar fields with a list of ComlistData entries and three summary objects
 * of types ComGuestTotal, ComHostTotal and ComTotal. Every member is a plain field behind a getter
 * and setter, with no logic or cross-checks between them.
 */
package com.velvoto.titan.bean.guess;

import java.util.List;

public class ComHisListBean {

    /**
     * The numeric fields are primitives, so a value never set reads as 0 and cannot be told apart
     * from an explicit 0; isDeleted, for example, is 0 both when absent and when set to 0.
     */
    private int id;
    private String md;
    private long modifyDate;
    private long createDate;
    private int teamId;
    private int jcMatchId;
    private int isDeleted;
    /**
     * The list and the three summary objects start as null, so callers must handle a missing data
     * list separately from an empty one.
     */
    private List<ComlistData> data;
    private ComGuestTotal guestTotal;
    private ComHostTotal hostTotal;
    private ComTotal total;


    public ComTotal getTotal() {
        return total;
    }

    public void setTotal(ComTotal total) {
        this.total = total;
    }

    public ComHostTotal getHostTotal() {
        return hostTotal;
    }

    public void setHostTotal(ComHostTotal hostTotal) {
        this.hostTotal = hostTotal;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public String getMd() {
        return md;
    }

    public void setMd(String md) {
        this.md = md;
    }

    public int getJcMatchId() {
        return jcMatchId;
    }

    public void setJcMatchId(int jcMatchId) {
        this.jcMatchId = jcMatchId;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public ComGuestTotal getGuestTotal() {
        return guestTotal;
    }

    public void setGuestTotal(ComGuestTotal guestTotal) {
        this.guestTotal = guestTotal;
    }

    public long getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(long modifyDate) {
        this.modifyDate = modifyDate;
    }

    public List<ComlistData> getData() {
        return data;
    }

    public void setData(List<ComlistData> data) {
        this.data = data;
    }


}

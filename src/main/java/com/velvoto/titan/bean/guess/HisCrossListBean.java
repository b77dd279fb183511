/*
 * Holds a head-to-head record: id, jcMatchId, creation and modification times as longs, an
 * isDeleted int, overall and per-side totals, and a list of ComlistData rows. Accessors pass
 * references straight through. A caller that changes the returned data list or a total object
 * therefore changes this record too.
 */
package com.velvoto.titan.bean.guess;

import java.util.List;

public class HisCrossListBean {

    private int id;
    /**
     * Both timestamps are longs that read 0 when absent, so an unset time cannot be told from a
     * real value of 0.
     */
    private long modifyDate;
    private int jcMatchId;
    private ComTotal total;
    private ComHostTotal hostTotal;
    /**
     * isDeleted is an int, not a boolean, and reads 0 when unset; this class gives no meaning to
     * other values.
     */
    private int isDeleted;
    private long createDate;
    private ComGuestTotal guestTotal;
    /**
     * data may be null if never set, so callers iterating it need a null check first.
     */
    private List<ComlistData> data;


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

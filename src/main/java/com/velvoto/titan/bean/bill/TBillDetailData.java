/*
 * Holds three t-coin amounts as doubles, each with a getter and a setter, plus a toString.
 */
package com.velvoto.titan.bean.bill;

/**
 * t币的详细信息类
 */
public class TBillDetailData {
    /**
     * limitTgold : 200.0
     * commonTgold : 100.0
     * tgold : 300.0
     */

    private double tgold;//总的t币
    private double limitTgold;//限制t币
    private double commonTgold;//普通t币

    public double getTgold() {
        return tgold;
    }

    /**
     * Stores the total exactly as given; nothing here recomputes it from the other two amounts,
     * even though in the sample 300.0 equals 200.0 plus 100.0.
     */
    public void setTgold(double tgold) {
        this.tgold = tgold;
    }

    public double getLimitTgold() {
        return limitTgold;
    }

    public void setLimitTgold(double limitTgold) {
        this.limitTgold = limitTgold;
    }

    public double getCommonTgold() {
        return commonTgold;
    }

    public void setCommonTgold(double commonTgold) {
        this.commonTgold = commonTgold;
    }

    /**
     * Lists the amounts in the order total, limited, common, which differs from the key order in
     * the sample comment.
     */
    @Override
    public String toString() {
        return "TBillDetailData{" +
                "tgold=" + tgold +
                ", limitTgold=" + limitTgold +
                ", commonTgold=" + commonTgold +
                '}';
    }
}

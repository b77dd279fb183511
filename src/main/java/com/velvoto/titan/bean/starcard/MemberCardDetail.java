/*
 * Holds one member tier's discount: the tier number, the discount rate and the tier name, plus a
 * toString.
 */
package com.velvoto.titan.bean.starcard;

public class MemberCardDetail {
    /**
     * discount : 0.8
     * member : 1
     * member_name : titan
     */

    private int member;
    /**
     * 0.8 in the sample; stored and returned as given, with no rounding or range check.
     */
    private double discount;
    private String member_name;

    public int getMember() {
        return member;
    }

    public void setMember(int member) {
        this.member = member;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    /**
     * Wraps member_name in quotes, so a null name prints as 'null'.
     */
    @Override
    public String toString() {
        return "MemberCardDetail{" +
                "member=" + member +
                ", discount=" + discount +
                ", member_name='" + member_name + '\'' +
                '}';
    }
}

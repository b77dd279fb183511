/*
 * Holds the user's guess summary: display name, icon, member type and three figures. profitRate
 * and profitAmount are doubles, so they can hold fractions and negatives. For example, a rate of
 * 0.25 stays 0.25 rather than truncating to 0 as it would in an int.
 */
package com.velvoto.titan.bean.guess;


/**
 * The user's guess record summary.
 */
public class MyGuessBillDetial {
    private String nickName;
    private String icon;
    private String n_member_type_id;
    /**
     * An int here but a String in GuessRecomdDetial, despite the same name.
     */
    private int matchNum;
    private double profitRate;
    private double profitAmount;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getN_member_type_id() {
        return n_member_type_id;
    }

    public void setN_member_type_id(String n_member_type_id) {
        this.n_member_type_id = n_member_type_id;
    }

    public int getMatchNum() {
        return matchNum;
    }

    public void setMatchNum(int matchNum) {
        this.matchNum = matchNum;
    }

    public double getProfitRate() {
        return profitRate;
    }

    public void setProfitRate(double profitRate) {
        this.profitRate = profitRate;
    }

    public double getProfitAmount() {
        return profitAmount;
    }

    public void setProfitAmount(double profitAmount) {
        this.profitAmount = profitAmount;
    }
}

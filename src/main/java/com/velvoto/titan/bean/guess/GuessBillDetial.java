/*
 * Holds the user's guess-coin account as plain get/set fields with no checks. An unset int reads
 * as 0 and an unset String as null, so a 0 cannot be told from a missing value.
 */
package com.velvoto.titan.bean.guess;


/**
 * The user's guess-coin account.
 */
public class GuessBillDetial {
    /**
     * tgold, amount1, amount2 and amountMoney are whole ints and carry no fractional part.
     */
    private int tgold;
    private int amount1;
    private int amount2;
    private int amountMoney;
    private int grade;
    private String nickName;
    private String icon;
    /**
     * Held as a String here, while MemberDeadlineDetail and MemberRecordDetail keep memberTypeId
     * as an int, so comparing them needs a conversion.
     */
    private String n_member_type_id;

    public int getTgold() {
        return tgold;
    }

    public void setTgold(int tgold) {
        this.tgold = tgold;
    }

    public int getAmount1() {
        return amount1;
    }

    public void setAmount1(int amount1) {
        this.amount1 = amount1;
    }

    public int getAmount2() {
        return amount2;
    }

    public void setAmount2(int amount2) {
        this.amount2 = amount2;
    }

    public int getAmountMoney() {
        return amountMoney;
    }

    public void setAmountMoney(int amountMoney) {
        this.amountMoney = amountMoney;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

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
}

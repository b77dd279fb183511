/*
 * Holds one list of MemberSetmealDetail entries; getter and setter pass the list reference through
 * without copying or null checks.
 */
package com.velvoto.titan.bean.member;

import java.util.List;

public class MemberSetMealData {
    private List<MemberSetmealDetail> setmealDetails;

    public List<MemberSetmealDetail> getSetmealDetails() {
        return setmealDetails;
    }

    public void setSetmealDetails(List<MemberSetmealDetail> setmealDetails) {
        this.setmealDetails = setmealDetails;
    }

}

/*
 * Combines a membership flag, a list of per-member discount rates and a list of card entries.
 * toString prints all three, with each list element shown through its own toString.
 */
package com.velvoto.titan.bean.starcard;

import java.util.List;

public class CradDetailBean {


    /**
     * is_member : true
     * member_discount : [{"member":1,"discount":0.8,"member_name":"titan"}]
     */

    private boolean is_member;

    private List<MemberCardDetail> member_discount;
    private List<StarCradDetailListBean> details;

    /**
     * Named after the field rather than following the isX pattern used elsewhere, such as
     * MemberSetmealDetail.isIs_new_vip, so code looking for isIs_member will not find it.
     */
    public boolean is_member() {
        return is_member;
    }

    public void setIs_member(boolean is_member) {
        this.is_member = is_member;
    }

    public List<StarCradDetailListBean> getDetails() {
        return details;
    }

    public void setDetails(List<StarCradDetailListBean> details) {
        this.details = details;
    }

    public List<MemberCardDetail> getMember_discount() {
        return member_discount;
    }

    public void setMember_discount(List<MemberCardDetail> member_discount) {
        this.member_discount = member_discount;
    }

    /**
     * MemberCardDetail and StarCradDetailListBean both override toString, so each list prints
     * readable element fields instead of object hashes.
     */
    @Override
    public String toString() {
        return "CradDetailBean{" +
                "is_member=" + is_member+
                ", member_discount=" + member_discount +
                ", details=" + details +
                '}';
    }
}

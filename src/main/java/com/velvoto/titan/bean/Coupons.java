/*
 * Plain serializable coupon item with public fields and no behavior.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

/**
 * 优惠券item实体类
 */
public class Coupons  implements Serializable {
    //类型（wallet：金币，ticketOrder：比赛门票，tradePlan：方案）
    public String type;
    public String typeName;
    public String code;//对应类型的id
    public String name;//名称
    public long createDate;//使用有效期限
    public int amount;//金额
}

/*
 * Serializable holder with public fields, read and written directly without accessors.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

//流量包
public class Traffic implements Serializable {
    public int id;
    public int amount;//金额
    public int set_price;//实际价格
    public String set_unit;//单位
}

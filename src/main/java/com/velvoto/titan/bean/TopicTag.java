/*
 * Serializable tag record with public fields; both dates are stored as long values.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

public class TopicTag implements Serializable {
    public int id;
    public int tag_id;//标签id
    public String name;//标签名称
    public int orders;//排序
    public long create_date;//创建日期
    public long modify_date;//修改时间
}

/*
 * Holds a tag's id, name, order and two long date values as public fields.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

public class SubscribeTag implements Serializable {
    public int id;
    public String name;
    public long createDate;
    public long modifyDate;
    public int order;
}

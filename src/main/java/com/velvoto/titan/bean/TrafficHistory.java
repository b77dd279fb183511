/*
 * Serializable traffic-history entry with amount, package size, begin date and order fields.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

public class TrafficHistory implements Serializable{
	public int amount;
	public String package_size;
	public long begindate;
	public String order_message;
	public int order_status;
}

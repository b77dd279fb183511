/*
 * Empty class with no fields or methods.
 */
package com.velvoto.titan.bean;

public class BaseScheduleBean {
}

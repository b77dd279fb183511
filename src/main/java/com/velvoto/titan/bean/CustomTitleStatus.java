/*
 * Plain holder for a custom tab's selection and scroll position.
 */
package com.velvoto.titan.bean;

public class CustomTitleStatus {
    /**自定义标签的状态*/
    public int selectedId;

    /**自定义标签滑动的位置*/
    public int scrolledPosition;
}

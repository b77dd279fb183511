/*
 * Stands for the BR class the data-binding compiler generates for the app (no compiler runs here):
 * the variable ids the generated bindings and com.velvoto.titan.DataBinderMapperImpl use. The ids
 * are those of the mapper's InnerBrLookup and of each binding's setVariable.
 */
package com.velvoto.titan;

public class BR {
    public static final int _all = 0;
    public static final int activity = 1;
    public static final int addEvent = 2;
    public static final int btnEvent = 3;
    public static final int data = 4;
    public static final int deleteEvent = 5;
    public static final int fragment = 6;
    public static final int headEvent = 7;
    public static final int index = 8;
    public static final int itemEvent = 9;
    public static final int match = 10;
    public static final int selectIndex = 11;
    public static final int selectNum = 12;
    public static final int sendEvent = 13;
    public static final int show = 14;
    public static final int sportsType = 15;
}

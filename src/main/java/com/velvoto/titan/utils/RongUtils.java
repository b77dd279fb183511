/*
 * Holds two fixed pairs of Rong Cloud token and user id strings as public, non-final static fields
 * that any code may reassign.
 */
package com.velvoto.titan.utils;

/**
 * 融云服务
 */
public class RongUtils {
    /**
     * 融云的ID和Token
     */
    public static String RONG_TOKEN_WEN_DA = "YOUR_RONG_CLOUD_TOKEN_1";
    public static String USER_ID_WEN_DA = "123";

    /**
     * 融云的ID和Token
     */
    public static String RONG_TOKEN_WANG_LIN = "YOUR_RONG_CLOUD_TOKEN_2";
    public static String USER_ID_WANG_LIN = "111";
}

package com.velvoto.titan.constants;

/**
 * App-wide values: whether the open article may be commented on (set from each detail page's
 * comment-switch answer) and the codes of the two agreements the agreement page loads.
 */
public class Constants {

    /**
     * 是否可以评论; the detail pages set it from the server's answer.
     */
    public static boolean CAN_COMMENT = true;

    /**
     * 不能评论时的提示
     */
    public static String CANT_COMMEN_INFO = "";

    /**
     * 用户协议
     */
    public static final String USER_AGREEMENT_CODE = "user-agreement";

    /**
     * 隐私政策
     */
    public static final String USER_PRIVATE_CODE = "privacy-policy";
}

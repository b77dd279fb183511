package com.fenvilor.mylibrary.utils;

/**
 * The library's name for the app's loading overlay helper; the work is done by
 * com.velvoto.titan.utils.ProgressBarUtils.
 */
public class ProgressBarUtils extends com.velvoto.titan.utils.ProgressBarUtils {
}

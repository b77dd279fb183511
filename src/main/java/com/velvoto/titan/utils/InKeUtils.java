/*
 * Holds only a log tag constant and has no behavior.
 */
package com.velvoto.titan.utils;

public class InKeUtils {

    private static final String TAG = "InKeUtils";
    
}

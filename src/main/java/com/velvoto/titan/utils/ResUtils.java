/*
 * Reads colours, strings and string arrays from the resources of TTApp.c(), so callers need no
 * Context of their own.
 */
package com.velvoto.titan.utils;

import com.velvoto.titan.app.TTApp;

public class ResUtils {

    public static int getColor(int id){
        return TTApp.c().getResources().getColor(id);
    }

    /**
     * Concatenates the strings in argument order with no separator; ids for "Hi" and "there" give
     * "Hithere", and no ids give an empty string.
     */
    public static String getString(int ...args){
        StringBuilder builder=new StringBuilder();
        for (int id:args){
            builder.append(TTApp.c().getResources().getString(id));
        }
        return builder.toString();
    }
    public static String[] getArray(int id){
        return TTApp.c().getResources().getStringArray(id);
    }
}

/*
 * Parses strings defensively and formats numbers for display: null, "" and "null" count as empty,
 * and each formatter parses with Float.parseFloat and returns the caller's default when parsing
 * fails.
 */
package com.velvoto.titan.utils;

import java.util.Locale;

public class EmptyUtils {
    public static boolean isStringZero(String resource){
        // Only the exact text "0" counts; "0.0" is neither empty nor zero.
        return  isStringEmpty(resource) || resource.equals("0");
    }
    public static boolean isStringEmpty(String resource){
        // "NULL" counts as empty because the check ignores case; whitespace such as " " does not.
        return resource == null || "".equals(resource) ||  resource.equalsIgnoreCase("null");
    }

    public static String getString(String resource,String resultDefault){
        return isStringEmpty(resource) ? resultDefault : resource;
    }

    /**
     * For example, "1.5" gives "+1.5%" and "abc" gives the default.
     */
    public static String getPercent(String resource,String resultDefault){
        if(isStringEmpty(resource)){
            return resultDefault;
        }else {
            try {
                float res = Float.parseFloat(resource);
                return getPercent(res);
            }catch (NumberFormatException e){
                return resultDefault;
            }
        }
    }
    public static String getPercent(float resource){
        String result;
        // 0f and -0f compare equal, so both give "0%"; 2.5 gives "+2.5%" and -3 gives "-3.0%".
        if(resource==0f){
            result = "0%";
        }
        else if(resource>0f){
            result = "+"+resource+"%";
        }else{
            result = resource+"%";
        }
        return result;
    }

    /**
     * There is no empty check here: null throws NullPointerException, and "" or "null" throw
     * NumberFormatException, so all of them return the default.
     */
    public static String getNumber(String resource,String resultDefault){
        try{
            float res = Float.parseFloat(resource);
            return getNumber(res);
        }catch (NumberFormatException | NullPointerException e){
            return resultDefault;
        }
    }

    public static String getNumber(float resource){
        String result;
        if(resource==0f){
            result = "0";
        }
        else if(resource>0f){
            result = "+"+resource;
        }else {
            result =  String.valueOf(resource);
        }
        return result;
    }

    public static String getBigNumber(String resource,String resultDefault){
        try{
            float res = Float.parseFloat(resource);
            return getBigNumber(res);
        }catch (NumberFormatException | NullPointerException e){
            return resultDefault;
        }
    }

    public static String getBigNumber(float resource){
        String result;
        // The limit is inclusive: 10000 gives "10000.0" and 12345 gives "1.2万". The default locale
        // may use a comma as the decimal separator.
        if(Math.abs(resource)<=10000f){
            result = String.valueOf(resource);
        }
        else {
            float res = resource/10000f;
            result =  String.format(Locale.getDefault(),"%.1f",res)+"万";
        }
        return result;
    }
    public static int getInteger(String resource,int resultDefault){
        try {
            // Integer.parseInt throws NumberFormatException for null too, so null and "1.5" both
            // return the default.
            return Integer.parseInt(resource);
        }catch (NumberFormatException e){
            return resultDefault;
        }
    }

    public static float getFloat(String resource,float resultDefault){
        try {
            return Float.parseFloat(resource);
        }catch (NumberFormatException | NullPointerException e){
            return resultDefault;
        }
    }

    public static String getTearn(String resource){
        String resultDefault = "0";
        float res;
        try {
            res = Float.parseFloat(resource);
        }catch (NumberFormatException | NullPointerException e){
            return resultDefault;
        }
        // Negative values always take this branch, so -50000 gives "-50000.0"; 999.96 rounds to
        // "1000.0".
        if(res<1000f){
            return String.format(Locale.getDefault(),"%.1f",res);
        }else {
            // 25000 gives "2.5万".
            return String.format(Locale.getDefault(),"%.1f",res/10000f)+"万";
        }
    }
}

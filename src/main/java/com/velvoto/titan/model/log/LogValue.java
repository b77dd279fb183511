/*
 * Holds extra key-value pairs for one log event; LogModel.putLogToDb stores this map as JSON.
 */
package com.velvoto.titan.model.log;

import java.util.HashMap;

/**
 * 日志键值
 */
public class LogValue  {
    private final HashMap<String,String>map;
    public LogValue(){
        map = new HashMap<>();
    }
    public void setValue(String key,String value){
        // Setting a key again replaces its earlier value.
        map.put(key,value);
    }

    public HashMap<String,String> getMap(){
        return map;
    }
}

/*
 * Converts between org.json values and Java maps. mapToJSON and toJsonValue call each other to
 * walk nested maps and collections. stringToJson and toStringMapExceptID parse and flatten without
 * recursion.
 */
package com.velvoto.titan.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Between JSON text, org.json objects and maps.
 */
public class JsonHelper {

    /**
     * A map (nested maps and collections included) as a JSONObject.
     *
     * @throws JSONException when map is not a Map
     */
    public static JSONObject mapToJSON(Object map) throws JSONException {
        if (!(map instanceof Map)) {
            throw new JSONException("not a map: " + map);
        }
        JSONObject json = new JSONObject();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) map).entrySet()) {
            // Keys go through String.valueOf, so a null key becomes "null" and a numeric key
            // becomes its digits.
            json.put(String.valueOf(entry.getKey()), toJsonValue(entry.getValue()));
        }
        return json;
    }

    private static Object toJsonValue(Object value) throws JSONException {
        if (value instanceof Map) {
            return mapToJSON(value);
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.put(toJsonValue(item));
            }
            return array;
        }
        // Nulls become JSONObject.NULL because JSONObject.put with null removes the key instead of
        // storing it. Other values, including Java arrays, pass through unchanged.
        return value == null ? JSONObject.NULL : value;
    }

    /** JSON text as a JSONObject or JSONArray (or the plain value it holds); null when it can't be read. */
    public static Object stringToJson(String text) {
        if (text == null) {
            return null;
        }
        try {
            // nextValue reads only the first value and doesn't check any text after it. So "{}"
            // gives a JSONObject, "[1]" a JSONArray and "12" a number, while empty text throws and
            // returns null.
            return new JSONTokener(text).nextValue();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The members of a JSONObject as strings, less "id".
     *
     * @throws JSONException when json is not a JSONObject
     */
    public static HashMap<String, String> toStringMapExceptID(Object json) throws JSONException {
        if (!(json instanceof JSONObject)) {
            throw new JSONException("not a JSON object: " + json);
        }
        JSONObject object = (JSONObject) json;
        HashMap<String, String> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Only the exact key "id" is skipped, so "ID" is kept.
            if (!"id".equals(key)) {
                map.put(key, object.optString(key));
            }
        }
        return map;
    }
}

package com.lorbedor.app.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON conversions through fastjson.
 */
public class FastJsonUtil {

    private FastJsonUtil() {
    }

    public static String toJsonString(Object object) {
        return JSON.toJSONString(object);
    }

    /** The JSON object as a bean of the class; null for empty text. */
    public static <T> T jsonString2Bean(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return JSON.parseObject(json, type);
    }

    /** The top-level fields of the JSON object, each value as text; empty for empty text. */
    public static Map<String, String> getMapString(String json) {
        Map<String, String> map = new HashMap<>();
        if (json == null || json.isEmpty()) {
            return map;
        }
        JSONObject object = JSON.parseObject(json);
        for (Map.Entry<String, Object> entry : object.entrySet()) {
            map.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
        }
        return map;
    }

    /** The array under {@code key} of the JSON object as beans of the class; null when absent. */
    public static <T> List<T> parserArray(String json, String key, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        JSONArray array = JSON.parseObject(json).getJSONArray(key);
        return array == null ? null : array.toJavaList(type);
    }
}

/*
 * Parses a JSON text and returns one value as a string; invalid JSON or a missing key logs the
 * error and returns null.
 */
package com.vellatix.hyitong.easy.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON 取值
 */
public class JsonUtil {
    /**
     * 取json中key对应的值(文本); 取不到时返回null
     */
    public static String getJsonValue(String json, String key) {
        try {
            // getString also turns numbers and booleans into text.
            return new JSONObject(json).getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}

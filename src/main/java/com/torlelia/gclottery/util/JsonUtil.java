/*
 * Reads single fields out of JSON text with fastjson, either from the top-level object or from its
 * nested result object. Every call reparses the whole string. Each method catches JSONException
 * and NullPointerException, logs through AppLog.error and returns a fallback value instead of
 * throwing.
 */
package com.torlelia.gclottery.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

/**
 * 描述：JsonUtil
 */
public class JsonUtil {
    public static String getString(String name, String jsonObject) {
        // A missing key or a JSON null gives an empty string, never null.
        String ret = "";
        try {
            JSONObject obj = JSON.parseObject(jsonObject);
            String value = obj.getString(name);
            ret = value == null ? "" : value;
        } catch (JSONException | NullPointerException e) {
            AppLog.error(e.toString());
        }
        return ret;
    }

    public static float getFloat(String name, String jsonObject) {
        float ret = 0;
        try {
            JSONObject obj = JSON.parseObject(jsonObject);
            // getFloatValue yields 0 for an absent key, so a stored 0 cannot be told apart from a
            // missing field.
            ret = obj.getFloatValue(name);
        } catch (JSONException | NullPointerException e) {
            AppLog.error(e.toString());
        }
        return ret;
    }

    public static String getResultString(String name, String jsonObject) {
        String ret = "";
        try {
            // A missing result object makes the next line throw a NullPointerException, which is
            // caught and leaves ret empty. A present result without the key leaves ret null,
            // unlike getString.
            JSONObject obj = JSON.parseObject(jsonObject).getJSONObject("result");
            ret = obj.getString(name);
        } catch (JSONException | NullPointerException e) {
            AppLog.error(e.toString());
        }
        return ret;
    }

    public static int getResultInt(String name, String jsonObject) {
        // 500 comes back when parsing fails or result is absent; a present result lacking the key
        // gives 0 from getIntValue.
        int ret = 500;
        try {
            JSONObject obj = JSON.parseObject(jsonObject).getJSONObject("result");
            ret = obj.getIntValue(name);
        } catch (JSONException | NullPointerException e) {
            AppLog.error(e.toString());
        }
        return ret;
    }

    public static int getInt(String name, String jsonObject) {
        // 0 is returned both for failures and for absent keys.
        int ret = 0;
        try {
            JSONObject obj = JSON.parseObject(jsonObject);
            ret = obj.getIntValue(name);
        } catch (JSONException | NullPointerException e) {
            AppLog.error(e.toString());
        }
        return ret;
    }
}

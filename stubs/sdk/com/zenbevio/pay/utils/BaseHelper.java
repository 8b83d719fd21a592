// Stand-in for the payment SDK's JSON helper (com.zenbevio.pay.utils, not served by any registry
// here).
package com.zenbevio.pay.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseHelper {
    /** The object's non-static fields that hold a value, as a JSON object keyed by field name. */
    public static String toJSONString(Object object) {
        JSONObject json = new JSONObject();
        try {
            for (Field field : object.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(object);
                if (value != null) {
                    json.put(field.getName(), value);
                }
            }
        } catch (IllegalAccessException | JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json.toString();
    }

    /** The parsed object, or an empty one when the text is not a JSON object. */
    public static JSONObject string2JSON(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }
}

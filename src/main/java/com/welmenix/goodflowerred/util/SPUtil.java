/*
 * Wraps one private SharedPreferences file behind two calls that dispatch on runtime type. put
 * chooses the typed setter from the class of the value, and get chooses the typed getter from the
 * class of the default. A read therefore has to pass a default of the type the key was written
 * with: a key written as an Integer must be read with an Integer default.
 */
package com.welmenix.goodflowerred.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All app values in one SharedPreferences file. get returns the stored value in the type of its
 * default; put stores by the value's type, and a null value removes the key.
 */
public class SPUtil {
    public static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, such as a Double, is stored as its toString() text, so it reads back
            // only as a String.
            editor.putString(key, object.toString());
        }
        // apply returns at once and writes the file in the background, and a later get already
        // sees the new value.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // Null and String defaults, and every other type, fall through to getString; a default of
        // 1.5 comes back as the text "1.5" when the key is absent.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    public static void clear(Context context) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}

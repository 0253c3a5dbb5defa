/*
 * Stores and reads values in one private SharedPreferences file. put picks the typed editor method
 * from the runtime class of the value and writes with apply. get picks the reader from the class
 * of the default, so the default decides the type of the result. getString, getValue and putValue
 * are narrower entry points over the same file, and clear empties it.
 */
package com.dallafen.rentcar.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and logged-in user data, kept in one SharedPreferences file. A value is
 * stored with the type it is given, and read back with the type of the default.
 */
public class SpUtils {

    private static final String FILE_NAME = "rentcar";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, a Double or null included, is stored as its String.valueOf text, so
            // 2.5 becomes "2.5" and null becomes "null".
            editor.putString(key, String.valueOf(value));
        }
        // apply updates the values in memory at once and writes to disk in the background, so a
        // get right after a put already sees the new value.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        // A key stored with a different type than the default's makes the SharedPreferences getter
        // throw ClassCastException; for example, putting 5 and then reading with default 5L fails.
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // Defaults of any other type are read as strings, and a null default returns null when the
        // key is absent.
        return sp.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static String getValue(Context context, String key, String defaultValue) {
        return getString(context, key, defaultValue);
    }

    public static void putValue(Context context, String key, boolean value) {
        put(context, key, value);
    }

    /**
     * Removes every stored value (logout).
     */
    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }
}

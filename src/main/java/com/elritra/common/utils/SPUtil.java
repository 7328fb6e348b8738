/*
 * Gives static access to one SharedPreferences file, "app", in private mode, plus a shared Gson
 * for storing objects as JSON strings. init(Context) must run before any getter or putter, since
 * each dereferences the static prefrence and would otherwise throw a NullPointerException. Writes
 * use apply(), so they update memory at once and reach disk in the background. The put methods
 * return the shared instance so calls can be chained.
 */
package com.elritra.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SPUtil {

    /**
     * Shared instance returned by init and by the chaining put methods.
     */
    public static SPUtil spUtil;

    private Context context;
    private static SharedPreferences prefrence;

    public SPUtil newInstance() {
        if (spUtil == null) {
            spUtil = new SPUtil();
        }
        return spUtil;
    }


    public SPUtil(Context context) {
        this.context = context;
    }


    public SPUtil() {

    }

    private static Gson gson;


    public static SPUtil init(Context context) {

        if (spUtil == null) {
            spUtil = new SPUtil();
            gson = new Gson();
        }
        // Set once: later init calls with another Context reuse the first preferences object.
        if (prefrence == null) {
            prefrence = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        }
        return spUtil;
    }

    public static SPUtil putString(String key, String value) {
        SharedPreferences.Editor editor = prefrence.edit();
        editor.putString(key, value);
        editor.apply();
        return spUtil;
    }

    public static String getString(String key) {
        // Missing keys read as the empty string, which get() treats as absent.
        return prefrence.getString(key, "");
    }

    public static String getString(String key, String value) {
        return prefrence.getString(key, value);
    }

    public static SPUtil putBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = prefrence.edit();
        editor.putBoolean(key, value);
        editor.apply();
        return spUtil;
    }

    public static final String AD = "ad";

    /**
     * SharedPreferences throws ClassCastException when the key holds a non-boolean; that case
     * returns false, even if defaultVal is true.
     */
    public static boolean getBoolean(String key, Boolean defaultVal) {
        try {
            return prefrence.getBoolean(key, defaultVal);
        } catch (Exception e) {
            return false;
        }

    }

    public static boolean getBoolean(String key) {
        try {
            return prefrence.getBoolean(key, false);
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * No catch here: a non-boolean value under the key throws.
     */
    public static boolean getBooleanWithTrue(String key) {
        return prefrence.getBoolean(key, true);
    }

    public static void putLong(String key, Long num) {
        SharedPreferences.Editor editor = prefrence.edit();
        editor.putLong(key, num);
        editor.apply();
    }

    public static long getLong(String key) {
        return prefrence.getLong(key, 0);
    }


    public static SPUtil putInt(String key, Integer num) {
        SharedPreferences.Editor editor = prefrence.edit();
        editor.putInt(key, num);
        editor.apply();
        return spUtil;
    }

    public static int getInt(String key) {
        return prefrence.getInt(key, 0);
    }

    public static SPUtil putFloat(String key, Float num) {
        SharedPreferences.Editor editor = prefrence.edit();
        editor.putFloat(key, num);
        editor.apply();
        return spUtil;
    }

    public static float getFloat(String key) {
        return prefrence.getFloat(key, 0);
    }

    /**
     * A null object is skipped, leaving any earlier value under the key in place.
     */
    public static SPUtil put(String key, Object object) {
        if (object != null) {
            putString(key, gson.toJson(object));
        }
        return spUtil;
    }

    public static <T> T get(String key, Class<T> clz) {
        String string = getString(key);
        if (!TextUtils.isEmpty(string)) {
            // An object stored via put is read back by Gson; a missing or empty key gives null.
            return gson.fromJson(string, clz);
        }
        return null;
    }

    /**
     * For generic lists, pass a Type such as one from Gson's TypeToken, since a Class cannot carry
     * the element type.
     */
    public static <T> ArrayList<T> get(String key, Type type) {
        String string = getString(key);
        if (!TextUtils.isEmpty(string)) {
            return gson.fromJson(string, type);
        }
        return null;

    }

    public static void remove(String key) {
        SharedPreferences.Editor editor = prefrence.edit();
        editor.remove(key);
        editor.apply();
    }

}

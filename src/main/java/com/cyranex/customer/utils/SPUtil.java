/*
 * Reads and writes single values in the app's private SharedPreferences file "info", obtained from
 * the application instance on every call. Each put opens an editor, sets one key and commits
 * before returning; each get returns the stored value or the given default.
 */
package com.cyranex.customer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.cyranex.customer.MyApplication;

public class SPUtil {
    /**
     * Name of the preferences file; the other methods pass the same name as a literal, so all of
     * them share one file.
     */
    public static final String FINAL_NAME = "info";

    /**
     * Stores the color under the given key in the same "info" file, not in a separate file.
     */
    public static void putColorInt(String key, int color) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(
                SPUtil.FINAL_NAME, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putInt(key, color);
        // commit writes to disk synchronously on the calling thread; its boolean result is
        // ignored.
        editor.commit();
    }

    public static int getInt(String key, int defValue) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences("info", Context.MODE_PRIVATE);
        return sp.getInt(key, defValue);
    }
    /**
     * The Long default is unboxed for getLong, so a null defValue throws NullPointerException; a
     * value of another type stored under the key throws ClassCastException.
     */
    public static Long getLong(String key, Long defValue) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences("info", Context.MODE_PRIVATE);
        return sp.getLong(key, defValue);
    }

    public static String getString(String key, String defValue) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences("info", Context.MODE_PRIVATE);
        return sp.getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences("info", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    public static void putString(String key, String value) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences("info", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString(key, value);
        edit.commit();
    }

    public static void putInt(String key, int value) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences("info", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putInt(key, value);
        edit.commit();
    }
    /**
     * A null value throws NullPointerException when unboxed for putLong.
     */
    public static void putLong(String key, Long value) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences("info", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putLong(key, value);
        edit.commit();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences("info", Context.MODE_PRIVATE);
        return sp.getBoolean(key, defValue);
    }
}

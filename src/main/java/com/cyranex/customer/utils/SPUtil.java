package com.cyranex.customer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.cyranex.customer.MyApplication;

/**
 * All values go to one private "info" file. FINAL_NAME and the literal "info" used below must stay
 * equal.
 */
public class SPUtil {
    public static final String FINAL_NAME = "info";

    /**
     * Stores the color under the key fileName in the same "info" file, not in a separate file.
     */
    public static void putColorInt(String fileName, int color) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(
                SPUtil.FINAL_NAME, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putInt(fileName, color);
        // commit writes to disk on the calling thread, and its result is ignored. The same holds
        // for every put method here.
        editor.commit();
    }

    /**
     * Reading a key that was saved with another type throws ClassCastException.
     */
    public static int getInt(String musicname, int int1) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences("info", Context.MODE_PRIVATE);
        return sp.getInt(musicname, int1);
    }
    /**
     * The default is unboxed, so a null default throws NullPointerException. putLong rejects null
     * the same way.
     */
    public static Long getLong(String musicname, Long int1) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences("info", Context.MODE_PRIVATE);
        return sp.getLong(musicname, int1);
    }

    public static String getString(String musicname, String type) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences("info", Context.MODE_PRIVATE);
        return sp.getString(musicname, type);
    }

    public static void putBoolean(String guide_key, boolean istrue) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences("info", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putBoolean(guide_key, istrue);
        edit.commit();
    }

    public static void putString(String guide_key, String istrue) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences("info", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString(guide_key, istrue);
        edit.commit();
    }

    public static void putInt(String guide_key, int value) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences("info", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putInt(guide_key, value);
        edit.commit();
    }
    public static void putLong(String key, Long value) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences("info", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putLong(key, value);
        edit.commit();
    }

    public static boolean getBoolean(String guide_key, boolean defValue) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences("info", Context.MODE_PRIVATE);
        return sp.getBoolean(guide_key, defValue);
    }
}

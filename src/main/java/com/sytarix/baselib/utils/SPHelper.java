/*
 * Wraps one private SharedPreferences file named config with typed getters and setters. Every
 * setter uses apply(), so the new value is visible to the next read at once while the disk write
 * happens in the background. Missing keys read as false, "" or 0. setDeviceData and getDeviceData
 * round-trip a whole object as Base64 text of its Java-serialized bytes, so the class read back
 * must still match the one written, or the read yields null.
 */
package com.sytarix.baselib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Values kept across launches, in one SharedPreferences file. Objects (setDeviceData) are stored
 * with Java serialization as Base64 text, so they must be Serializable.
 */
public class SPHelper {

    private static final String SP_NAME = "config";

    private SPHelper() {
    }

    private static SharedPreferences getSP(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBooleanSF(Context context, String key) {
        return getSP(context).getBoolean(key, false);
    }

    public static boolean getBooleanSF(Context context, String key, boolean defValue) {
        return getSP(context).getBoolean(key, defValue);
    }

    public static void setBooleanSF(Context context, String key, boolean value) {
        getSP(context).edit().putBoolean(key, value).apply();
    }

    /**
     * "" when nothing is stored.
     */
    public static String getStringSF(Context context, String key) {
        return getSP(context).getString(key, "");
    }

    public static void setStringSF(Context context, String key, String value) {
        getSP(context).edit().putString(key, value).apply();
    }

    public static int getIntergerSF(Context context, String key) {
        return getSP(context).getInt(key, 0);
    }

    public static void setIntergerSF(Context context, String key, int value) {
        getSP(context).edit().putInt(key, value).apply();
    }

    /**
     * Stores a Serializable object under key; null removes it.
     */
    public static void setDeviceData(Context context, String key, Object value) {
        // A null value deletes the key, so a later getDeviceData returns null rather than an old
        // object.
        if (value == null) {
            getSP(context).edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(value);
            // The stream is closed before toByteArray so that all buffered bytes are flushed into
            // bos.
            oos.close();
            getSP(context).edit().putString(key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT)).apply();
        } catch (Exception e) {
            // If the value can't be serialized, the error is only printed and whatever was stored
            // under the key before stays.
            e.printStackTrace();
        }
    }

    /**
     * The object stored under key, or null when there is none.
     */
    public static Object getDeviceData(Context context, String key) {
        // The default here is null rather than "", so an absent key can be told apart from stored
        // text.
        String text = getSP(context).getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
            Object value = ois.readObject();
            ois.close();
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            // Bad Base64, corrupt bytes or an incompatible class all end here and are reported the
            // same as an absent key.
            return null;
        }
    }
}

/*
 * Stands in for the JPush push SDK's JPushInterface (push is a service this build can't reach).
 * Nothing is sent; it only keeps the alias last set, which getAlias(Context) returns.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static String sAlias;

    public static void setDebugMode(boolean debugMode) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
    }

    /**
     * The alias last set, or null.
     */
    public static String getAlias(Context context) {
        return sAlias;
    }
}

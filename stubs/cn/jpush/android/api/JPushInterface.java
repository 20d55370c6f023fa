/*
 * Stands in for the JPush push SDK's JPushInterface (push is a service this build can't reach).
 * Nothing is sent; it only keeps the alias last set, which getAlias(Context) returns, and hands a
 * notification to the app's receiver as the SDK does when one arrives or is tapped
 * (receiveNotification, openNotification).
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushInterface {

    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    private static String sAlias;

    public static void setDebugMode(boolean debugMode) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        // Stored at once and the sequence ignored; the JPush SDK sends the alias to its server and
        // reports the outcome later to a receiver, tagged with that sequence.
        sAlias = alias;
    }

    /**
     * The alias last set, or null.
     */
    public static String getAlias(Context context) {
        return sAlias;
    }

    /**
     * A notification with this text reaches the device: the app's receiver gets
     * ACTION_NOTIFICATION_RECEIVED.
     */
    public static void receiveNotification(Context context, String alert) {
        send(context, ACTION_NOTIFICATION_RECEIVED, alert);
    }

    /**
     * The user taps the notification: the app's receiver gets ACTION_NOTIFICATION_OPENED.
     */
    public static void openNotification(Context context, String alert) {
        send(context, ACTION_NOTIFICATION_OPENED, alert);
    }

    private static void send(Context context, String action, String alert) {
        Intent intent = new Intent(action);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_ALERT, alert);
        context.sendBroadcast(intent);
    }
}

/*
 * Handles two SDK broadcast actions and ignores every other action the receiver gets.
 */
package com.sytarix.tenant.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sytarix.tenant.MainActivity;

import org.greenrobot.eventbus.EventBus;

import cn.jpush.android.api.JPushInterface;

/**
 * What the push SDK hands the app: an arrived notification refreshes the messages
 * (PushMessageEvent); a tapped one opens MainActivity with the push extras, so it shows the Mine
 * tab.
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            // Posted on the default EventBus, so only subscribers registered at that moment
            // receive it.
            EventBus.getDefault().post(new PushMessageEvent());
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Intent main = new Intent(context, MainActivity.class);
            // Copies all of the push's extras into the new intent so MainActivity can read them.
            main.putExtras(intent);
            // A receiver's context isn't an activity, so NEW_TASK is needed to start one;
            // CLEAR_TOP also closes any screens above an existing MainActivity.
            main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(main);
        }
    }
}

/*
 * Stand-in for the receiver base class of Baidu's push SDK (the SDK is not served by any registry).
 * A broadcast of ACTION_MESSAGE with the extras "message" and "custom_content" is handed to onMessage.
 */
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_MESSAGE.equals(intent.getAction())) {
            onMessage(context, intent.getStringExtra("message"), intent.getStringExtra("custom_content"));
        }
    }

    /**
     * The only callback declared here; Baidu's class also declares onBind, onUnbind and the
     * notification callbacks as abstract.
     */
    public abstract void onMessage(Context context, String message, String customContentString);
}

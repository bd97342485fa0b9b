/*
 * Stand-in for Baidu's push SDK class PushManager (the SDK and its push service are not to be had here).
 * startWork registers nothing; messages arrive as broadcasts of PushMessageReceiver.ACTION_MESSAGE to the
 * app's receiver.
 */
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

    /**
     * Returns at once without binding, unlike Baidu's SDK, which starts its push service and
     * reports the binding through onBind.
     */
    public static void startWork(Context context, int loginType, String apiKey) {
    }
}

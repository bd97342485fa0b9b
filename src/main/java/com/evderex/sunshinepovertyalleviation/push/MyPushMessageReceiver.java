/*
 * Parses each pushed message into the static mtitle and mcontent, then sends message 1 to
 * MainActivity.mhandler when that handler exists.
 */
package com.evderex.sunshinepovertyalleviation.push;

import android.content.Context;
import android.util.Log;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.evderex.sunshinepovertyalleviation.ui.activity.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送消息接收：消息为{"title","description"}，保存标题和内容，交给MainActivity弹出通知
 */
public class MyPushMessageReceiver extends PushMessageReceiver {
	public static String mtitle = "";
	public static String mcontent = "";

	@Override
	public void onMessage(Context context, String message, String customContentString) {
		try {
			JSONObject obj = new JSONObject(message);
			// optString yields an empty string for a missing key.
			mtitle = obj.optString("title");
			mcontent = obj.optString("description");
		} catch (JSONException e) {
			Log.i("push", message + "");
			// Non-JSON payloads are only logged and skip the handler.
			return;
		}
		if (MainActivity.mhandler != null) {
			MainActivity.mhandler.sendEmptyMessage(1);
		}
	}
}

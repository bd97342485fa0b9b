/*
 * Passes straight through to Toast.makeText; the caller still has to call show().
 */
package com.evderex.sunshinepovertyalleviation.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示框
 */
public class mToast {

    public static Toast makeText(Context context, String text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}

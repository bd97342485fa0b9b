/*
 * Dialog with no layout, listener or behaviour of its own; it only hands the context and theme to
 * Dialog.
 */
package com.evderex.sunshinepovertyalleviation.ui.view;

import android.app.Dialog;
import android.content.Context;

/**
 * 退出提示框（MainActivity只声明了此类型的字段，未使用）
 */
public class loagoffDialog extends Dialog {

    public loagoffDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}

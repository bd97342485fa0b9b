/*
 * Shows a loading view from login_dialog in the loadingDialogStyle theme, with the caption passed
 * to the constructor, on a partly transparent background.
 */
package com.evderex.sunshinepovertyalleviation.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;

public class LoadingDialog extends Dialog {

    private TextView tv;
    private String tvstr;

    public LoadingDialog(Context context, String str) {
        super(context, R.style.loadingDialogStyle);
        // Kept until onCreate, because the TextView exists only after setContentView.
        tvstr = str;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.login_dialog);
        tv = (TextView) findViewById(R.id.tv);
        tv.setText(tvstr);
        // Alpha 210 of 255 leaves the background about 82% opaque.
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.LinearLayout);
        // 获得根容器的背景，设置其背景透明度
        linearLayout.getBackground().setAlpha(210); // 范围：0~255
    }

}

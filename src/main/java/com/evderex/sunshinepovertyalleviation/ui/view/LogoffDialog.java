/*
 * A title-less confirmation dialog sized to 60% of the screen width and 18% of its height, holding
 * two buttons that each forward to the listener. Neither button closes the dialog itself, so the
 * listener must dismiss it.
 */
package com.evderex.sunshinepovertyalleviation.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;

/**
 * 注销确认框：tv_qx调用qxdosn，tv_qd调用qddosn，关闭由监听决定
 */
public class LogoffDialog extends Dialog {
    /**
     * Set through setOnClickListener; both buttons call it without a check, so it must be set
     * before either is tapped.
     */
    private SetClickListenerInterface inface;
    private Context context;

    public LogoffDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void setOnClickListener(SetClickListenerInterface inface) {
        this.inface = inface;
    }

    public interface SetClickListenerInterface {
        void qxdosn();

        void qddosn();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_logoff, null);
        TextView tv_qx = (TextView) view.findViewById(R.id.tv_qx);
        TextView tv_qd = (TextView) view.findViewById(R.id.tv_qd);
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        lp.width = (int) (d.widthPixels * 0.6);
        // For example, a 1920-pixel-tall screen gives (int)(1920 * 0.18) = 345 pixels.
        lp.height = (int) (d.heightPixels * 0.18);
        dialogWindow.setAttributes(lp);
        // Tapping outside closes the dialog without calling qxdosn or qddosn, so the caller gets
        // no callback for that case.
        this.setCanceledOnTouchOutside(true);
        tv_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inface.qxdosn();
            }
        });
        tv_qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inface.qddosn();
            }
        });
    }
}

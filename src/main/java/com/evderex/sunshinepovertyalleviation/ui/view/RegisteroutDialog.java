/*
 * Confirmation dialog whose layout is inflated only when the dialog is first created. It is sized
 * to 70% of the screen width and closes on a touch outside it. The two text buttons never dismiss
 * the dialog themselves; they only call the listener registered with setOnClickListener, which
 * must be set before show() and decides what happens next.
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
 * 退出走访详情前的确认框：tv_qx调用qxdosn，tv_qd调用qddosn
 */
public class RegisteroutDialog extends Dialog {
    /**
     * Receives both button taps; the click handlers call it without a null check.
     */
    private SetClickListenerInterface inface;
    private Context context;

    public RegisteroutDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Window features must be requested before any content is set, so this runs in the
        // constructor, ahead of setContentView in onCreate.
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
        void qddosn();

        void qxdosn();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_registerout, null);
        TextView tv_qx = (TextView) view.findViewById(R.id.tv_qx);
        TextView tv_qd = (TextView) view.findViewById(R.id.tv_qd);
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // Example: on a 1080-pixel-wide screen the dialog is (int)(1080 * 0.7) = 756 pixels wide,
        // while the height keeps the theme's value.
        lp.width = (int) (d.widthPixels * 0.7);
        dialogWindow.setAttributes(lp);
        this.setCanceledOnTouchOutside(true);
        tv_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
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

/*
 * Shows a two-button confirmation built from dialog_delete_item3 and passes each tap to a
 * caller-supplied listener. The layout is inflated and the window sized from the screen in init,
 * which runs from onCreate. Neither tap dismisses the dialog here, so the listener has to close
 * it.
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

public class DeleteBFBJItemDialog extends Dialog {
    /**
     * Must be set before either view can be tapped, because the click handlers call it without
     * checking for null.
     */
    private OnClickListenerInterface inface;
    private Context context;
    private String NumStar = "0";

    public DeleteBFBJItemDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void setOnClickListener(OnClickListenerInterface inface) {
        this.inface = inface;
    }

    public interface OnClickListenerInterface {
        void qddosn();

        void qxdosn();
    }

    private void init() {
        // 初始化窗口组件
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_delete_item3, null);
        TextView tv_qx = (TextView) view.findViewById(R.id.tv_qx);
        TextView tv_qd = (TextView) view.findViewById(R.id.tv_qd);
        setContentView(view);
        // 将属性设置给窗体
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕分辨率
        lp.width = (int) (d.widthPixels * 0.6); // 宽度为屏幕宽度的0.6
        // On a 1080 by 1920 screen this gives a 648 by 384 pixel window.
        lp.height = (int) (d.heightPixels * 0.2); // 高度为屏幕高度的0.2
        dialogWindow.setAttributes(lp);
        // Touching outside cancels the dialog and calls neither listener method.
        this.setCanceledOnTouchOutside(true);
        // 设置点击的监听事件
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

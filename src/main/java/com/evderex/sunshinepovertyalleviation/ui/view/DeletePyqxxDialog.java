/*
 * Shows a two-button confirmation built from dialog_delete_pyqxx and forwards each tap to a
 * caller-supplied listener. init runs from onCreate, inflating the layout and sizing the window to
 * part of the screen. windowDeploy can additionally set the window's animation, background and
 * offset. Neither tap dismisses the dialog in this code, so the listener decides.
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

public class DeletePyqxxDialog extends Dialog {
    /**
     * Must be set before either view is tapped, because both handlers call it without a null
     * check.
     */
    private SetClickListenerInterface inface;
    private Context context;
    private String NumStar = "0";

    public DeletePyqxxDialog(Context context, int themeResId) {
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
        void qddosn();

        void qxdosn();
    }

    private void init() {
        // 初始化窗口组件
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_delete_pyqxx, null);
        TextView tv_qx = (TextView) view.findViewById(R.id.tv_qx);
        TextView tv_qd = (TextView) view.findViewById(R.id.tv_qd);
        setContentView(view);
        // 将属性设置给窗体
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕分辨率
        lp.width = (int) (d.widthPixels * 0.55); // 宽度为屏幕宽度的0.55
        // On a 1080 by 1920 screen this gives 594 by 307 pixels, since the cast truncates 307.2.
        lp.height = (int) (d.heightPixels * 0.16); // 高度为屏幕高度的0.16
        dialogWindow.setAttributes(lp);
        // A touch outside cancels the dialog and calls neither listener method.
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

    /**
     * Holds the window last configured by windowDeploy.
     */
    private Window window = null;

    /**
     * Applies the animation style and background colour, then shifts the window by x and y from
     * its gravity position; it reads the current attributes first, so width and height already set
     * are kept.
     */
    private void windowDeploy(int x, int y) {
        window = getWindow(); // 得到对话框
        window.setWindowAnimations(R.style.deletePhotodialogWindowAnim); // 设置窗口弹出动画
        window.setBackgroundDrawableResource(R.color.vifrification); // 设置对话框背景
        WindowManager.LayoutParams wl = window.getAttributes();
        // 根据x，y坐标设置窗口需要显示的位置
        wl.x = x; // x小于0左移，大于0右移
        wl.y = y; // y小于0上移，大于0下移
        window.setAttributes(wl);
    }
}

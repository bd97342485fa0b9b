/*
 * Base for the app's screens: onCreate runs the three abstract setup hooks in a fixed order, and
 * subclasses get toast, plain-navigation and repeat-click helpers. Every concrete subclass must
 * implement onClick, because the base declares View.OnClickListener without defining it.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

/**
 * 界面基类：onCreate中依次调用initView、initData、initListener
 */
public abstract class MyBaseActivity extends Activity implements View.OnClickListener {

    private long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initListener();
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    public void showShort(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * 防止重复点击：距上次通过的点击超过2秒才返回true
     */
    public boolean verifyClickTime() {
        long now = System.currentTimeMillis();
        // Example: a click passes at 10000 ms, then another comes at 11500 ms; 1500 < 2000, so it
        // returns false and the stored time stays 10000.
        if (now - lastClickTime < 2000) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}

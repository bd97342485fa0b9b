package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.view.View;
import android.view.Window;

import com.evderex.sunshinepovertyalleviation.R;

/**
 * 设置密码
 * 
 */
public class SettingPwActivity extends MyBaseActivity {
	@Override
	public void onClick(View v) {

	}

	/**
	 * This screen only shows its layout without a title bar: it binds no views, loads no data and
	 * ignores clicks.
	 */
	@Override
	protected void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_setpw);

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListener() {

	}

}

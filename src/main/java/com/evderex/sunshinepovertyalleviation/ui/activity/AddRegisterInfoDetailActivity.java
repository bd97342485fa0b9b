/*
 * Subclasses the RegisterInfoDetailActivity form with mid fixed to "1"; after the base initView
 * runs, it overwrites sj and jd and retitles the screen.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.util.getValue;

/**
 * 新增走访(普通贫困户)：与RegisterInfoDetailActivity同一表单，走访时间取当前时间，季度取自
 * "mwdjd"；服务端按(pkhbh, createDate)在第一次保存时建立这条走访。
 */
public class AddRegisterInfoDetailActivity extends RegisterInfoDetailActivity {
	/** choosephotoActivity在本界面的第一张照片上传后置为false */
	public static boolean ismFrist = true;

	public AddRegisterInfoDetailActivity() {
		mid = "1";
	}

	@Override
	protected void initView() {
		// This is called before the assignments below, so they replace whatever the base setup put
		// in sj and jd; without "mwdjd", jd is 0.
		super.initView();
		sj = getValue.getStringDate();
		jd = getIntent().getIntExtra("mwdjd", 0);
		((TextView) findViewById(R.id.title)).setText("新增走访");
	}
}

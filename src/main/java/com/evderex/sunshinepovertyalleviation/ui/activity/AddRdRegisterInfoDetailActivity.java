/*
 * Subclasses the RdRegisterInfoDetailActivity form with mid fixed to "3" and listHandler() pointed
 * at RegisterInfoNewListActivity.mHandler, then overwrites sj and jd once the base initView has
 * run.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.os.Handler;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.util.getValue;

/**
 * 新增走访(边缘户)：与RdRegisterInfoDetailActivity同一表单，走访时间取当前时间，季度取自
 * "mwdjd"；服务端按(pkhbh, createDate)在第一次保存时建立这条走访。
 */
public class AddRdRegisterInfoDetailActivity extends RdRegisterInfoDetailActivity {

	public AddRdRegisterInfoDetailActivity() {
		mid = "3";
	}

	@Override
	protected Handler listHandler() {
		return RegisterInfoNewListActivity.mHandler;
	}

	@Override
	protected void initView() {
		// This runs first so that the sj and jd assignments below replace anything the base setup
		// wrote; a missing "mwdjd" extra leaves jd at 0.
		super.initView();
		sj = getValue.getStringDate();
		jd = getIntent().getIntExtra("mwdjd", 0);
		((TextView) findViewById(R.id.title)).setText("新增走访");
	}
}

/*
 * The constructor sets mid to "0" and supplies this screen's detail and save URLs. listHandler
 * points at RegisterInfoNewListActivity's handler. The rest of the behaviour is inherited.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.os.Handler;
import android.view.View;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.globle.Globle;

/**
 * 走访详情(普通贫困户)：与边缘户的RdRegisterInfoDetailActivity同一界面，数据来自
 * GETDETAILPOPLE，保存到GETJJRHZF。flag为"1"时只能查看：不能签到、保存、加措施或新增照片。
 * 静态字段(jd、sj、mBean、mHandler、newbitmap、newBitmapUrl)与RdRegisterInfoDetailActivity共用。
 */
public class RegisterInfoDetailActivity extends RdRegisterInfoDetailActivity {
	private boolean readOnly = false;

	/**
	 * The constructor runs before onCreate, so the parent's setup already sees these values.
	 */
	public RegisterInfoDetailActivity() {
		mid = "0";
		detailUrl = Globle.GETDETAILPOPLE;
		saveUrl = Globle.GETJJRHZF;
	}

	@Override
	protected Handler listHandler() {
		return RegisterInfoNewListActivity.mHandler;
	}

	@Override
	protected void initView() {
		super.initView();
		// This is checked after super.initView, so the views it hides and disables already exist.
		readOnly = "1".equals(getIntent().getStringExtra("flag"));
		if (readOnly) {
			findViewById(R.id.release).setVisibility(View.GONE);
			findViewById(R.id.rl_but).setVisibility(View.GONE);
			findViewById(R.id.tv_qd).setVisibility(View.GONE);
			findViewById(R.id.iv_bfcs).setVisibility(View.GONE);
			findViewById(R.id.et_grndxj).setEnabled(false);
			findViewById(R.id.et_rdbz).setEnabled(false);
			findViewById(R.id.im_gh_photo_first).setOnLongClickListener(null);
			findViewById(R.id.im_gh_photo_two).setOnLongClickListener(null);
			findViewById(R.id.im_gh_photo_three).setOnLongClickListener(null);
		}
	}

	@Override
	public void onClick(View v) {
		// 只读时照片位只用来浏览已有照片，不再作为新增照片的入口
		int slot = v.getId() == R.id.im_gh_photo_first ? 0 : v.getId() == R.id.im_gh_photo_two ? 1
				: v.getId() == R.id.im_gh_photo_three ? 2 : -1;
		// Photo views map to slots 0 to 2 and any other view maps to -1. Example: read-only with
		// two images, a tap on slot 2 returns early, while a tap on slot 1 goes on to the parent.
		if (readOnly && slot >= 0 && (mBean.getImagelist() == null || mBean.getImagelist().size() <= slot)) {
			return;
		}
		super.onClick(v);
	}
}

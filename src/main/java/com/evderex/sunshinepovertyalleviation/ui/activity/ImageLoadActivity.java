/*
 * Shows the bitmap held in RegisterInfoDetailActivity.newbitmap as the background of iv_image.
 * Tapping back closes the screen.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;

public class ImageLoadActivity extends MyBaseActivity{

	private TextView title,release;
	private ImageView back, iv_image;


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
			finish();
			break;
			default:
			break;
		}
	}

	/**
	 * NewApi is suppressed because View.setBackground only exists from API 16.
	 */
	@SuppressLint("NewApi") @Override
	protected void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_imageload);
		// src defaults to 0 when the extra is absent. Every branch, including 0, uses the same
		// static bitmap, so RegisterInfoDetailActivity.newbitmap must already be set before this
		// screen starts.
		int src=getIntent().getIntExtra("src",0);
		back=(ImageView)findViewById(R.id.back);
		title=(TextView)findViewById(R.id.title);
		release=(TextView)findViewById(R.id.release);
		release.setText("删除");
		back.setOnClickListener(this);
		title.setText("图片浏览");
		iv_image=(ImageView)findViewById(R.id.iv_image);
		if (src==1) {
			iv_image.setBackground(new BitmapDrawable(RegisterInfoDetailActivity.newbitmap));
		}else if (src==2){
			iv_image.setBackground(new BitmapDrawable(RegisterInfoDetailActivity.newbitmap));
		}else {
			iv_image.setBackground(new BitmapDrawable(RegisterInfoDetailActivity.newbitmap));
		}
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListener() {

	}
}

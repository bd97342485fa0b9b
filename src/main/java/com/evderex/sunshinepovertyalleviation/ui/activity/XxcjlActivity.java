/*
 * Shows a menu for collecting household information. Each of its three image buttons opens
 * XxcjDetailActivity with "code" set to "1", "2" or "3", so the detail screen shows the matching
 * image. The back button finishes this screen.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;

public class XxcjlActivity extends MyBaseActivity {

	private ImageView back;
	private TextView title;

	private ImageView iv_zfl;
	private ImageView iv_jxt;
	private ImageView iv_zzt;

	@Override
	protected void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_xxcjl);

		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		back.setOnClickListener(this);
		title.setText("入户信息采集");

		iv_zfl = (ImageView) findViewById(R.id.iv_zfl);
		iv_jxt = (ImageView) findViewById(R.id.iv_jxt);
		iv_zzt = (ImageView) findViewById(R.id.iv_zzt);
		// All three buttons share onClick, which tells them apart by view id.
		iv_zfl.setOnClickListener(this);
		iv_jxt.setOnClickListener(this);
		iv_zzt.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		// Each case sends a different code, and XxcjDetailActivity maps that code to its drawable:
		// 1 to zfl, 2 to jxt, 3 to zzt.
		case R.id.iv_zfl:
			Intent intent = new Intent(this, XxcjDetailActivity.class);
			intent.putExtra("code", "1");
			startActivity(intent);
			break;
		case R.id.iv_jxt:
			Intent intent1 = new Intent(this, XxcjDetailActivity.class);
			intent1.putExtra("code", "2");
			startActivity(intent1);
			break;
		case R.id.iv_zzt:
			Intent intent2 = new Intent(this, XxcjDetailActivity.class);
			intent2.putExtra("code", "3");
			startActivity(intent2);
			break;

		default:
			break;
		}
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListener() {

	}

}

/*
 * Shows a full-screen image chosen by the "code" extra. XxcjlActivity sends "1", "2" or "3".
 * Tapping the image closes the screen.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.evderex.sunshinepovertyalleviation.R;

public class XxcjDetailActivity extends MyBaseActivity {

	private ImageView iv_tx;
	private String mCode = "";

	@Override
	protected void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_xxcjdetail);
		mCode = getIntent().getStringExtra("code");
		iv_tx = (ImageView) findViewById(R.id.iv_tx);
		iv_tx.setOnClickListener(this);
		// Any code other than "1", "2" or "3" leaves the image that the layout defines.
		if (mCode.equals("1")) {
			iv_tx.setImageResource(R.drawable.zfl);
		} else if (mCode.equals("2")) {
			iv_tx.setImageResource(R.drawable.jxt);
		} else if (mCode.equals("3")) {
			iv_tx.setImageResource(R.drawable.zzt);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_tx:
			// The image itself acts as the close button, because the layout has no back view bound
			// here.
			finish();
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

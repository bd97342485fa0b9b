/*
 * Shows an information-entry menu. Three rows each start a different activity with no extras:
 * GzjsActivity, XmsbActivity or GzzjActivity. The back button finishes this screen.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;

public class XxlrActivity extends MyBaseActivity {

	private ImageView back;
	private TextView title;

	private LinearLayout ll_gzjs;
	private LinearLayout ll_xmsb;
	private LinearLayout ll_gzzj;

	@Override
	protected void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_xxlr);

		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		back.setOnClickListener(this);
		title.setText("信息录入");

		ll_gzjs = (LinearLayout) findViewById(R.id.ll_gzjs);
		ll_xmsb = (LinearLayout) findViewById(R.id.ll_xmsb);
		ll_gzzj = (LinearLayout) findViewById(R.id.ll_gzzj);
		// All three rows share onClick, which dispatches by view id.
		ll_gzjs.setOnClickListener(this);
		ll_xmsb.setOnClickListener(this);
		ll_gzzj.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		// These intents carry no extras, so each target screen starts from its own defaults, and
		// this menu stays on the back stack.
		case R.id.ll_gzjs:
			startActivity(new Intent(this, GzjsActivity.class));
			break;
		case R.id.ll_xmsb:
			startActivity(new Intent(this, XmsbActivity.class));
			break;
		case R.id.ll_gzzj:
			startActivity(new Intent(this, GzzjActivity.class));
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

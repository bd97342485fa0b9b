/*
 * Shows a menu of four entries and opens a separate screen for each one. initView inflates the
 * layout, sets the title and registers this activity as the click listener for back and all four
 * rows. onClick then maps each row id to the activity it starts, and back finishes this screen.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;

public class DwcyActivity extends MyBaseActivity {
	private ImageView back;
	private TextView title;
	private LinearLayout ll_dwcy,ll_dwpx,ll_fpzc,ll_xxlr;
	
	@Override
	protected void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_dwcy);
		
		back=(ImageView) findViewById(R.id.back);
		title=(TextView) findViewById(R.id.title);
		back.setOnClickListener(this);
		title.setText("队伍管理");
		
		ll_dwcy=(LinearLayout) findViewById(R.id.ll_dwcy);
		ll_dwpx=(LinearLayout) findViewById(R.id.ll_dwpx);
		ll_fpzc=(LinearLayout) findViewById(R.id.ll_fpzc);
		ll_xxlr=(LinearLayout) findViewById(R.id.ll_xxlr);
		ll_dwcy.setOnClickListener(this);
		ll_dwpx.setOnClickListener(this);
		ll_fpzc.setOnClickListener(this);
		ll_xxlr.setOnClickListener(this);
		
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void initListener() {
		
	}

	@Override
	public void onClick(View view) {
		// Each row starts its target on top of this screen without finishing it, so leaving the
		// target returns here; unknown ids are ignored.
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.ll_dwcy:
			startActivity(new Intent(DwcyActivity.this,DwglListActivity.class));
			break;
		case R.id.ll_dwpx:
			startActivity(new Intent(DwcyActivity.this,DwpxActivity.class));
			break;
		case R.id.ll_fpzc:
			startActivity(new Intent(DwcyActivity.this,FpzcActivity.class));
			break;
		case R.id.ll_xxlr:
			startActivity(new Intent(DwcyActivity.this,XxlrActivity.class));
			break;
		default:
			break;
		}
	}

}

/*
 * Shows a web page inside the activity: initView reads the address from the "mtitle" extra and
 * configures the WebView, then initData loads it. initData therefore depends on initView having
 * already set both murl and webView. The back button is the only click handled.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;

/**
 * 实时发布（网页版）：extra "mtitle" 是要打开的网页地址
 */
public class SSfbWebActivity extends MyBaseActivity {
	private ImageView back;
	private TextView title;
	private WebView webView;
	private String murl = "";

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

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ssfbweb);
		murl = getIntent().getStringExtra("mtitle");
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		back.setOnClickListener(this);
		title.setText("实时发布详情");
		webView = (WebView) findViewById(R.id.webView);
		// JavaScript is switched on so that pages relying on script can run.
		webView.getSettings().setJavaScriptEnabled(true);
		// Installing a plain WebViewClient keeps link clicks loading inside this WebView instead
		// of handing them to an external browser.
		webView.setWebViewClient(new WebViewClient());
	}

	@Override
	protected void initData() {
		webView.loadUrl(murl);
	}

	@Override
	protected void initListener() {

	}

}

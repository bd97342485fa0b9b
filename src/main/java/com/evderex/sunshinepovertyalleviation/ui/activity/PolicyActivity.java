/*
 * Shows one web page under a fixed title. initView sets the header from mtitle and prepares a
 * WebView with JavaScript on and caching off, and initData then loads murl. Both fields are
 * protected and set when the object is constructed, so a subclass can assign its own title and
 * page before onCreate reaches initView.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.globle.Globle;

/**
 * 政策公开：标题加一个网页（申报指南、经验交流同此）
 */
public class PolicyActivity extends MyBaseActivity {
	private ImageView back;
	private TextView title;
	private WebView wv;
	protected String mtitle = "政策公开";
	/**
	 * The page path is appended to the RC_URL_WEB base.
	 */
	protected String murl = Globle.RC_URL_WEB + "zcgk/zcgk.html";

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
		setContentView(R.layout.activity_policyorservice);
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		back.setOnClickListener(this);
		title.setText(mtitle);
		wv = (WebView) findViewById(R.id.wv);
		WebSettings webSettings = wv.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// LOAD_NO_CACHE makes every visit fetch the page from the network.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		wv.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return false;
			}
		});
	}

	@Override
	protected void initData() {
		wv.loadUrl(murl);
	}

	@Override
	protected void initListener() {

	}

}

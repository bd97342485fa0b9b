/*
 * Generic web-page screen. The caller passes a title and a url as intent extras, and initView
 * shows the title, enables JavaScript and loads the url in a ProgressWebView; the other two setup
 * hooks are empty. Links followed inside the page load in the same view, and the back button only
 * finishes the activity.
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
import com.evderex.sunshinepovertyalleviation.util.ProgressWebView;

/**
 * 带标题的网页：extras title、url
 */
public class NewWebViewActivity extends MyBaseActivity {
	private ImageView back;
	private TextView title;
	protected ProgressWebView webView;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_newwebview);
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		webView = (ProgressWebView) findViewById(R.id.webView);
		back.setOnClickListener(this);
		title.setText(getIntent().getStringExtra("title"));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 当打开新链接时，使用当前的 WebView
				view.loadUrl(url);
				// Returning true tells WebView the url was handled here by the explicit loadUrl
				// above.
				return true;
			}
		});
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListener() {
	}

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
}

/*
 * WebView that adds a thin horizontal ProgressBar as its child and installs a WebChromeClient. The
 * client shows and advances the bar while a page loads and hides it at 100.
 */
package com.evderex.sunshinepovertyalleviation.util;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 顶部带加载进度条的WebView。进度条是静态的，页面另设WebChromeClient时可直接更新它。
 */
public class ProgressWebView extends WebView {
	/**
	 * Static, so each new instance replaces it, and all code sees only the latest view's bar.
	 */
	public static ProgressBar progressbar;

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		// AbsoluteLayout parameters: full width, 3 dp tall (6 px at density 2), placed at x 0, y
		// 0.
		progressbar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				(int) (3 * getResources().getDisplayMetrics().density), 0, 0));
		addView(progressbar);
		// Replacing this client stops these updates unless the new client drives progressbar
		// itself.
		setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (newProgress == 100) {
					progressbar.setVisibility(GONE);
				} else {
					progressbar.setVisibility(VISIBLE);
					progressbar.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
	}
}

/*
 * Shows two web pages in two WebViews under a pair of tabs, with only one view visible at a time.
 * initView builds both views with JavaScript and geolocation enabled, loads each one's page and
 * selects the first tab. onClick then swaps tab colors, underline colors and visibility when a tab
 * is tapped, or finishes on back. Both chrome clients answer location prompts through
 * isPortalOrigin, so only pages from PORTAL_HOST get location access.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.webkit.GeolocationPermissions.Callback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;

public class DjxfActivity extends MyBaseActivity {
	/**
	 * Host that a page origin is compared against before geolocation is granted; the comparison
	 * ignores case.
	 */
	private static final String PORTAL_HOST = "portal.example";
	private ImageView back;
	private TextView title;
	private TextView tv_grcx,tv_shcx;
	private View view1,view2;
	private WebView wv_djxf,wv_djsp;
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initView() {
		// The no-title feature has to be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_djxf);
		
		back=(ImageView) findViewById(R.id.back);
		title=(TextView) findViewById(R.id.title);
		tv_grcx=(TextView) findViewById(R.id.tv_grcx);
		tv_shcx=(TextView) findViewById(R.id.tv_shcx);
		view1=findViewById(R.id.view1);
		view2=findViewById(R.id.view2);
		wv_djxf=(WebView) findViewById(R.id.wv_djxf);
		wv_djsp=(WebView) findViewById(R.id.wv_djsp);
		
		back.setOnClickListener(this);
		tv_grcx.setOnClickListener(this);
		tv_shcx.setOnClickListener(this);
		
		title.setText("党建先锋");
		
		// The initial state matches the tv_grcx branch of onClick: first tab blue with a blue
		// underline, second tab black with a gray underline, and only wv_djxf shown.
		Resources resources=tv_grcx.getResources();
		tv_grcx.setTextColor(resources.getColor(R.color.bg_blue));
		tv_shcx.setTextColor(resources.getColor(R.color.text_black));
		view1.setBackgroundColor(getResources().getColor(R.color.bg_blue));
		view2.setBackgroundColor(getResources().getColor(R.color.gray));
		wv_djxf.setVisibility(View.VISIBLE);
		wv_djsp.setVisibility(View.GONE);
		
		WebSettings settings = wv_djxf.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setGeolocationEnabled(true);
		
		wv_djxf.setWebChromeClient(new WebChromeClient(){
			
			@Override
			public void onGeolocationPermissionsShowPrompt(String origin,
					Callback callback) {
					// Grants location only when the origin's host is PORTAL_HOST, and passes false
					// so the answer is not remembered and the prompt is answered again next time.
					callback.invoke(origin, isPortalOrigin(origin), false);
				super.onGeolocationPermissionsShowPrompt(origin, callback);
			}
			
		});
		
		wv_djxf.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loads the followed link in this same view, so navigation stays on this screen.
				view.loadUrl(url);
				return false;
			}
		});
		wv_djxf.loadUrl("http://portal.example/web/views/list.html");
		
		//精彩视频
		WebSettings settings2 = wv_djsp.getSettings();
		settings2.setJavaScriptEnabled(true);
		settings2.setGeolocationEnabled(true);
		
		// Same geolocation rule as the first view, so both tabs grant location to the same host
		// only.
		wv_djsp.setWebChromeClient(new WebChromeClient(){
			
			@Override
			public void onGeolocationPermissionsShowPrompt(String origin,
					Callback callback) {
					callback.invoke(origin, isPortalOrigin(origin), false);
				super.onGeolocationPermissionsShowPrompt(origin, callback);
			}
			
		});
		
		wv_djsp.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return false;
			}
		});
		wv_djsp.loadUrl("http://portal.example/web/views/video_list.html");
		
	}

	private static boolean isPortalOrigin(String origin) {
		if (origin == null) {
			return false;
		}
		return PORTAL_HOST.equalsIgnoreCase(Uri.parse(origin).getHost());
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void initListener() {
		
	}

	@Override
	public void onClick(View view) {
		Resources resources=tv_grcx.getResources();
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		// Each tab branch sets both tabs and both views, so any tap leaves exactly one tab
		// highlighted and one WebView visible.
		case R.id.tv_grcx:
			tv_grcx.setTextColor(resources.getColor(R.color.bg_blue));
			tv_shcx.setTextColor(resources.getColor(R.color.text_black));
			view1.setBackgroundColor(getResources().getColor(R.color.bg_blue));
			view2.setBackgroundColor(getResources().getColor(R.color.gray));
			wv_djxf.setVisibility(View.VISIBLE);
			wv_djsp.setVisibility(View.GONE);
			break;
		case R.id.tv_shcx:
			tv_shcx.setTextColor(resources.getColor(R.color.bg_blue));
			tv_grcx.setTextColor(resources.getColor(R.color.text_black));
			view2.setBackgroundColor(getResources().getColor(R.color.bg_blue));
			view1.setBackgroundColor(getResources().getColor(R.color.gray));
			wv_djxf.setVisibility(View.GONE);
			wv_djsp.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

}

/*
 * Shows six web pages behind six text tabs, with one WebView per tab. All six are loaded up front
 * in onCreateView, and only the selected one is visible. Each WebView gets JavaScript, geolocation
 * and no-cache settings, and geolocation is granted only to pages whose scheme, host and port
 * match ZXYJ_URL. The ZXYJ WebView also receives the stored login token: after its page finishes
 * loading, or when mHandler gets message 0, the code calls the page's wave function with the
 * token, but only while the current URL is the ZXYJ page on that origin. onDestroy releases all
 * six WebViews.
 */
package com.evderex.sunshinepovertyalleviation.ui.fragment;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;

public class MyGuideFragment extends Fragment implements View.OnClickListener {
	private View view;
	private TextView tv_bgt, tv_zxyj, tv_jddt, tv_qnjb, tv_lzqd, tv_phb;
	private WebView wv_bgt, wv_zxyj, wv_jddt, wv_qnjb, wv_lzqd, wv_phb;
	/**
	 * Static, so it is shared by every instance and holds whatever the latest onCreateView
	 * assigned. The token is read from it at call time, so each injection uses the current stored
	 * value.
	 */
	private static SharedPreferences prefs;
	/**
	 * Only message 0 is handled; it pushes the token into the ZXYJ page again without reloading
	 * it.
	 */
	public Handler mHandler;
	/**
	 * Serves two roles: it is the page loaded into wv_zxyj, and its scheme, host, port and path
	 * are the reference for the origin and page checks below.
	 */
	private static final String ZXYJ_URL = "http://203.0.113.10:9062/web/views/jdbg/zxyj.html";

	public MyGuideFragment() {

	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_policyorservice4, null);
		prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

		tv_bgt = (TextView) view.findViewById(R.id.tv_bgt);
		tv_zxyj = (TextView) view.findViewById(R.id.tv_zxyj);
		tv_jddt = (TextView) view.findViewById(R.id.tv_jddt);
		tv_qnjb = (TextView) view.findViewById(R.id.tv_qnjb);
		tv_lzqd = (TextView) view.findViewById(R.id.tv_lzqd);
		tv_phb = (TextView) view.findViewById(R.id.tv_phb);

		wv_bgt = (WebView) view.findViewById(R.id.wv_bgt);
		wv_zxyj = (WebView) view.findViewById(R.id.wv_zxyj);
		wv_jddt = (WebView) view.findViewById(R.id.wv_jddt);
		wv_qnjb = (WebView) view.findViewById(R.id.wv_qnjb);
		wv_lzqd = (WebView) view.findViewById(R.id.wv_lzqd);
		wv_phb = (WebView) view.findViewById(R.id.wv_phb);

		tv_bgt.setOnClickListener(this);
		tv_zxyj.setOnClickListener(this);
		tv_jddt.setOnClickListener(this);
		tv_qnjb.setOnClickListener(this);
		tv_lzqd.setOnClickListener(this);
		tv_phb.setOnClickListener(this);

		// The initial state matches the tv_bgt case of onClick: first tab highlighted and its
		// WebView the only one shown.
		wv_bgt.setVisibility(View.VISIBLE);
		wv_zxyj.setVisibility(View.GONE);
		wv_jddt.setVisibility(View.GONE);
		wv_lzqd.setVisibility(View.GONE);
		wv_qnjb.setVisibility(View.GONE);
		wv_phb.setVisibility(View.GONE);
		tv_bgt.setTextColor(Color.parseColor("#1D82D0"));

		WebSettings webSettings0 = wv_bgt.getSettings();
		webSettings0.setJavaScriptEnabled(true);
		webSettings0.setGeolocationEnabled(true);
		// Every load goes to the network instead of the local cache, so each page is fetched
		// fresh.
		webSettings0.setCacheMode(WebSettings.LOAD_NO_CACHE);
		wv_bgt.setWebChromeClient(new WebChromeClient() {
			public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
				// Grants location only when the requesting origin matches ZXYJ_URL's origin and
				// denies it otherwise. Passing false for retain means the decision is not
				// remembered and the same check runs on the next request.
				callback.invoke(origin, isAppOrigin(origin), false);
				super.onGeolocationPermissionsShowPrompt(origin, callback);
			}
		});

		wv_bgt.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loads each navigated link inside this same WebView rather than handing it to
				// another app.
				view.loadUrl(url);
				return false;
			}
		});
		wv_bgt.goBack();
		wv_bgt.loadUrl("http://203.0.113.10:9062/web/views/jdbg/bgt.html");

		WebSettings webSettings1 = wv_zxyj.getSettings();
		webSettings1.setJavaScriptEnabled(true);
		webSettings1.setGeolocationEnabled(true);
		webSettings1.setCacheMode(WebSettings.LOAD_NO_CACHE);

		wv_zxyj.setWebChromeClient(new WebChromeClient() {
			public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
				callback.invoke(origin, isAppOrigin(origin), false);
				super.onGeolocationPermissionsShowPrompt(origin, callback);
			}
		});

		wv_zxyj.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return false;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Injects the token only when the finished page is the ZXYJ page on the app
				// origin. If the user navigates elsewhere inside this WebView, the token is not
				// passed to that page.
				if (isZxyjPage(url)) {
					wv_zxyj.loadUrl("javascript:wave('" + prefs.getString("token", "") + "')");
				}
			}
		});
		wv_zxyj.goBack();
		wv_zxyj.loadUrl(ZXYJ_URL);

		WebSettings webSettings2 = wv_jddt.getSettings();
		webSettings2.setJavaScriptEnabled(true);
		webSettings2.setGeolocationEnabled(true);
		webSettings2.setCacheMode(WebSettings.LOAD_NO_CACHE);
		wv_jddt.setWebChromeClient(new WebChromeClient() {
			public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
				callback.invoke(origin, isAppOrigin(origin), false);
				super.onGeolocationPermissionsShowPrompt(origin, callback);
			}
		});

		wv_jddt.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return false;
			}
		});
		wv_jddt.goBack();
		wv_jddt.loadUrl("http://203.0.113.10:9062/web/views/jdbg/jddt.html");

		WebSettings webSettings3 = wv_qnjb.getSettings();
		webSettings3.setJavaScriptEnabled(true);
		webSettings3.setGeolocationEnabled(true);
		webSettings3.setCacheMode(WebSettings.LOAD_NO_CACHE);
		wv_qnjb.setWebChromeClient(new WebChromeClient() {
			public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
				callback.invoke(origin, isAppOrigin(origin), false);
				super.onGeolocationPermissionsShowPrompt(origin, callback);
			}
		});

		wv_qnjb.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				// Unlike the other tabs this returns true, so the WebView does not also run its
				// own load for the URL; only the explicit loadUrl above takes effect.
				return true;
			}
		});
		wv_qnjb.loadUrl("http://203.0.113.10:9062/web/views/jdbg/qnjb.html");

		WebSettings webSettings4 = wv_lzqd.getSettings();
		webSettings4.setJavaScriptEnabled(true);
		webSettings4.setGeolocationEnabled(true);
		webSettings4.setCacheMode(WebSettings.LOAD_NO_CACHE);
		wv_lzqd.setWebChromeClient(new WebChromeClient() {
			public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
				callback.invoke(origin, isAppOrigin(origin), false);
				super.onGeolocationPermissionsShowPrompt(origin, callback);
			}
		});

		wv_lzqd.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return false;
			}
		});
		wv_lzqd.goBack();
		wv_lzqd.loadUrl("http://203.0.113.10:9062/web/views/jdbg/lzqd.html");

		WebSettings webSettings5 = wv_phb.getSettings();
		webSettings5.setJavaScriptEnabled(true);
		webSettings5.setGeolocationEnabled(true);
		webSettings5.setCacheMode(WebSettings.LOAD_NO_CACHE);
		wv_phb.setWebChromeClient(new WebChromeClient() {
			public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
				callback.invoke(origin, isAppOrigin(origin), false);
				super.onGeolocationPermissionsShowPrompt(origin, callback);
			}
		});

		wv_phb.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return false;
			}
		});
		wv_phb.goBack();
		wv_phb.loadUrl("http://203.0.113.10:9062/web/views/jdbg/phb.html");

		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					// getUrl can be null before anything has loaded. isAppOrigin returns false for
					// null, so the path comparison is never reached in that case.
					if (isZxyjPage(wv_zxyj.getUrl())) {
						wv_zxyj.loadUrl("javascript:wave('" + prefs.getString("token", "") + "')");
					}
					break;

				default:
					break;
				}
			};

		};
		return view;
	}

	@Override
	public void onClick(View v) {
		// Every case sets the clicked tab's text to the highlight color and the other five to
		// black, then makes its WebView the only visible one. Pages are not reloaded when
		// switching tabs.
		switch (v.getId()) {
		case R.id.tv_bgt:
			tv_bgt.setTextColor(Color.parseColor("#1D82D0"));
			tv_zxyj.setTextColor(Color.parseColor("#000000"));
			tv_jddt.setTextColor(Color.parseColor("#000000"));
			tv_qnjb.setTextColor(Color.parseColor("#000000"));
			tv_lzqd.setTextColor(Color.parseColor("#000000"));
			tv_phb.setTextColor(Color.parseColor("#000000"));

			wv_bgt.setVisibility(View.VISIBLE);
			wv_zxyj.setVisibility(View.GONE);
			wv_jddt.setVisibility(View.GONE);
			wv_lzqd.setVisibility(View.GONE);
			wv_qnjb.setVisibility(View.GONE);
			wv_phb.setVisibility(View.GONE);
			break;
		case R.id.tv_zxyj:
			tv_bgt.setTextColor(Color.parseColor("#000000"));
			tv_zxyj.setTextColor(Color.parseColor("#1D82D0"));
			tv_jddt.setTextColor(Color.parseColor("#000000"));
			tv_qnjb.setTextColor(Color.parseColor("#000000"));
			tv_lzqd.setTextColor(Color.parseColor("#000000"));
			tv_phb.setTextColor(Color.parseColor("#000000"));

			wv_bgt.setVisibility(View.GONE);
			wv_zxyj.setVisibility(View.VISIBLE);
			wv_jddt.setVisibility(View.GONE);
			wv_lzqd.setVisibility(View.GONE);
			wv_qnjb.setVisibility(View.GONE);
			wv_phb.setVisibility(View.GONE);
			break;
		case R.id.tv_jddt:
			tv_bgt.setTextColor(Color.parseColor("#000000"));
			tv_zxyj.setTextColor(Color.parseColor("#000000"));
			tv_jddt.setTextColor(Color.parseColor("#1D82D0"));
			tv_qnjb.setTextColor(Color.parseColor("#000000"));
			tv_lzqd.setTextColor(Color.parseColor("#000000"));
			tv_phb.setTextColor(Color.parseColor("#000000"));

			wv_bgt.setVisibility(View.GONE);
			wv_zxyj.setVisibility(View.GONE);
			wv_jddt.setVisibility(View.VISIBLE);
			wv_lzqd.setVisibility(View.GONE);
			wv_qnjb.setVisibility(View.GONE);
			wv_phb.setVisibility(View.GONE);
			break;
		case R.id.tv_qnjb:
			tv_bgt.setTextColor(Color.parseColor("#000000"));
			tv_zxyj.setTextColor(Color.parseColor("#000000"));
			tv_jddt.setTextColor(Color.parseColor("#000000"));
			tv_qnjb.setTextColor(Color.parseColor("#1D82D0"));
			tv_lzqd.setTextColor(Color.parseColor("#000000"));
			tv_phb.setTextColor(Color.parseColor("#000000"));

			wv_bgt.setVisibility(View.GONE);
			wv_zxyj.setVisibility(View.GONE);
			wv_jddt.setVisibility(View.GONE);
			wv_lzqd.setVisibility(View.GONE);
			wv_qnjb.setVisibility(View.VISIBLE);
			wv_phb.setVisibility(View.GONE);
			break;
		case R.id.tv_lzqd:
			tv_bgt.setTextColor(Color.parseColor("#000000"));
			tv_zxyj.setTextColor(Color.parseColor("#000000"));
			tv_jddt.setTextColor(Color.parseColor("#000000"));
			tv_qnjb.setTextColor(Color.parseColor("#000000"));
			tv_lzqd.setTextColor(Color.parseColor("#1D82D0"));
			tv_phb.setTextColor(Color.parseColor("#000000"));

			wv_bgt.setVisibility(View.GONE);
			wv_zxyj.setVisibility(View.GONE);
			wv_jddt.setVisibility(View.GONE);
			wv_qnjb.setVisibility(View.GONE);
			wv_lzqd.setVisibility(View.VISIBLE);
			wv_phb.setVisibility(View.GONE);
			break;
		case R.id.tv_phb:
			tv_bgt.setTextColor(Color.parseColor("#000000"));
			tv_zxyj.setTextColor(Color.parseColor("#000000"));
			tv_jddt.setTextColor(Color.parseColor("#000000"));
			tv_qnjb.setTextColor(Color.parseColor("#000000"));
			tv_lzqd.setTextColor(Color.parseColor("#000000"));
			tv_phb.setTextColor(Color.parseColor("#1D82D0"));

			wv_bgt.setVisibility(View.GONE);
			wv_zxyj.setVisibility(View.GONE);
			wv_jddt.setVisibility(View.GONE);
			wv_lzqd.setVisibility(View.GONE);
			wv_qnjb.setVisibility(View.GONE);
			wv_phb.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	private static boolean isZxyjPage(String url) {
		// Matches on origin plus path only, so a query or fragment does not matter. For example,
		// ZXYJ_URL with "?a=1" appended still matches, while another page on the same host fails
		// on its path. The origin check runs first, which keeps a null url away from the path
		// parse.
		return isAppOrigin(url) && Uri.parse(ZXYJ_URL).getPath().equals(Uri.parse(url).getPath());
	}

	private static boolean isAppOrigin(String origin) {
		if (origin == null) {
			return false;
		}
		Uri expected = Uri.parse(ZXYJ_URL);
		Uri actual = Uri.parse(origin);
		// String.valueOf turns a missing scheme or host into the text "null", so a relative or
		// malformed string simply fails to match instead of throwing. The port must match exactly:
		// a URL with no explicit port gives -1 from getPort and so fails against the explicit port
		// in ZXYJ_URL.
		return expected.getScheme().equalsIgnoreCase(String.valueOf(actual.getScheme()))
				&& expected.getHost().equalsIgnoreCase(String.valueOf(actual.getHost()))
				&& expected.getPort() == actual.getPort();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		wv_bgt.destroy();
		wv_zxyj.destroy();
		wv_jddt.destroy();
		wv_qnjb.destroy();
		wv_lzqd.destroy();
		wv_phb.destroy();
	}

}

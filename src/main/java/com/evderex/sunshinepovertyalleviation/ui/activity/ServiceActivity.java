/*
 * Reuses PolicyActivity, presetting its inherited mtitle and murl fields in the constructor to
 * point at the declaration-guide page.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import com.evderex.sunshinepovertyalleviation.globle.Globle;

/**
 * 申报指南
 */
public class ServiceActivity extends PolicyActivity {
	public ServiceActivity() {
		mtitle = "申报指南";
		murl = Globle.RC_URL_WEB + "sbzn/sbzn.html";
	}
}

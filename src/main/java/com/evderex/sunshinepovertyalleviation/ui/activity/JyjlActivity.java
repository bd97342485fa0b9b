/*
 * Sets mtitle to "经验交流" and murl to jyjl/jyjl.html under Globle.RC_URL_WEB, reusing PolicyActivity
 * for everything else.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import com.evderex.sunshinepovertyalleviation.globle.Globle;

/**
 * 经验交流
 */
public class JyjlActivity extends PolicyActivity {
	public JyjlActivity() {
		mtitle = "经验交流";
		murl = Globle.RC_URL_WEB + "jyjl/jyjl.html";
	}
}

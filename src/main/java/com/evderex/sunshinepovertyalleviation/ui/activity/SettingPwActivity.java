/*
 * Lets the user change the password. onClick checks the three fields, and updatePw posts the old
 * and new passwords with the saved token. On code 0 the new password replaces the stored
 * "password" preference and the screen closes; other codes are shown through
 * getValue.toFormartHttp. initListener attaches click handlers to views bound in initView, so
 * initView must run first.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置密码
 * 
 */
public class SettingPwActivity extends MyBaseActivity {
	private ImageView back;
	private TextView title;
	private EditText et_oldpw, et_newpw, et_newpw2;
	private Button btn_submit;
	private SharedPreferences prefs;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.btn_submit:
			// Values are trimmed before the checks and the request, so "abc " and "abc" count as
			// the same password.
			String oldpw = et_oldpw.getText().toString().trim();
			String newpw = et_newpw.getText().toString().trim();
			// The confirmation field is not checked for empty by itself; an empty confirmation
			// with a non-empty new password fails the match test instead.
			if (oldpw.isEmpty() || newpw.isEmpty()) {
				showShort("密码不能为空");
			} else if (!newpw.equals(et_newpw2.getText().toString().trim())) {
				showShort("两次输入的新密码不一致");
			} else if (verifyClickTime()) {
				updatePw(oldpw, newpw);
			}
			break;
		}
	}

	/**
	 * 修改密码，成功后记住新密码
	 */
	private void updatePw(String oldpw, final String newpw) {
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("password", oldpw);
		rp.add("newPassword", newpw);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.GETYPDATAPW, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					if (response.getInt("code") == 0) {
						// commit writes synchronously before the toast and finish, keeping the
						// stored password in step with the accepted change.
						prefs.edit().putString("password", newpw).commit();
						showShort("修改成功");
						finish();
					} else {
						// Non-zero codes are turned into a message by getValue.toFormartHttp.
						showShort(getValue.toFormartHttp(response.getInt("code")));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				showShort("网络异常，请稍后重试！");
				Log.i("throwable", throwable + "");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				// JSON error replies reuse the same network-error message as plain failures.
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});
	}

	@Override
	protected void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_setpw);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		et_oldpw = (EditText) findViewById(R.id.et_oldpw);
		et_newpw = (EditText) findViewById(R.id.et_newpw);
		et_newpw2 = (EditText) findViewById(R.id.et_newpw2);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		title.setText("设置密码");
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListener() {
		back.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
	}

}

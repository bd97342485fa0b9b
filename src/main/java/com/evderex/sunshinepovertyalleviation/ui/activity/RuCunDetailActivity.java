/*
 * Shows one poor village's details. initView wires the header and seven text views. initData shows
 * a loading dialog and sends a GET with the token, type "1" and the id extra, and the callback
 * fills the fields with labelled values. A non-zero code shows the message from
 * getValue.toFormartHttp, and a null parse shows a generic error. Both network-failure overloads
 * share one toast.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.PkcDetailBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 贫困村详情（bfdx/getBfdxDetail）
 */
public class RuCunDetailActivity extends MyBaseActivity {
	private ImageView back;
	private TextView title, tv_cunm, tv_address, tv_lx, tv_cmzhs, tv_cmzrs, tv_dsrnhs, tv_dsrrks;
	private SharedPreferences prefs;
	private LoadingDialog mDialog;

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

	@Override
	protected void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_rucun_detail);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		back.setOnClickListener(this);
		title.setText("贫困村详情");
		tv_cunm = (TextView) findViewById(R.id.tv_cunm);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_lx = (TextView) findViewById(R.id.tv_lx);
		tv_cmzhs = (TextView) findViewById(R.id.tv_cmzhs);
		tv_cmzrs = (TextView) findViewById(R.id.tv_cmzrs);
		tv_dsrnhs = (TextView) findViewById(R.id.tv_dsrnhs);
		tv_dsrrks = (TextView) findViewById(R.id.tv_dsrrks);
	}

	@Override
	protected void initData() {
		mDialog = new LoadingDialog(this, "数据获取中...");
		// Touches outside the dialog cannot dismiss it; the callbacks close it.
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		// Type "1" selects the village detail. RuHuDetailActivity sends "0" to the same endpoint
		// for a household.
		rp.add("type", "1");
		rp.add("id", getIntent().getStringExtra("id"));
		new AsyncHttpClient().get(Globle.GETBFDXDETAIL, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				// The dialog is dismissed first, so every branch below, including the error
				// toasts, runs with it closed.
				mDialog.dismiss();
				try {
					// The reply is parsed before the code check; the result is used only when code
					// is 0.
					PkcDetailBean bean = ParseJson.getPkcDetail(response);
					if (response.getInt("code") != 0) {
						showShort(getValue.toFormartHttp(response.getInt("code")));
					} else if (bean == null) {
						showShort("获取数据失败,请稍后重试");
					} else {
						tv_cunm.setText("村名：" + bean.getCunm());
						// The county name is followed directly by the township name, with no
						// separator.
						tv_address.setText("所在地：" + bean.getXianqmc() + bean.getXiangzmc());
						// Only lx "02" shows as provincial; any other value, including null, shows
						// as municipal.
						tv_lx.setText("贫困村类型：" + ("02".equals(bean.getLx()) ? "省定" : "市定"));
						tv_cmzhs.setText("村民总户数：" + bean.getCmzhs());
						tv_cmzrs.setText("村民总人数：" + bean.getCmzrs());
						tv_dsrnhs.setText("低收入农户数：" + bean.getDsrnhs());
						tv_dsrrks.setText("低收入人口数：" + bean.getDsrrks());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				mDialog.dismiss();
				Toast.makeText(RuCunDetailActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
				Log.i("throwable", throwable + "");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				// Failures with a string body reuse the JSON-body handler, so one toast and one
				// log cover both.
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}
		});
	}

	@Override
	protected void initListener() {
	}
}

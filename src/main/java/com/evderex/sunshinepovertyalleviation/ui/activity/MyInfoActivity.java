/*
 * Shows the signed-in helper's own profile. initView inflates the layout and reads the default
 * preferences, initData sends one GET with the stored token, and the asynchronous callback fills
 * the text fields and the photo. A non-zero code in the reply becomes a toast message through
 * getValue.toFormartHttp. Both kinds of transport failure end in the same network-error toast. The
 * back button is wired in initListener and only closes the screen.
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
import com.squareup.picasso.Picasso;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.BfrBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的信息：显示帮扶人的姓名、职务、单位、电话、批次、所属地区和头像
 */
public class MyInfoActivity extends MyBaseActivity {
	private ImageView back, iv_photo;
	private TextView title, tv_xm, tv_zw, tv_dwmc, tv_lxdh, tv_ls, tv_ssdq;
	private SharedPreferences prefs;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}

	@Override
	protected void initView() {
		// This must come before setContentView, which is why initView opens with it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_myinfo);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		iv_photo = (ImageView) findViewById(R.id.iv_photo);
		tv_xm = (TextView) findViewById(R.id.tv_xm);
		tv_zw = (TextView) findViewById(R.id.tv_zw);
		tv_dwmc = (TextView) findViewById(R.id.tv_dwmc);
		tv_lxdh = (TextView) findViewById(R.id.tv_lxdh);
		tv_ls = (TextView) findViewById(R.id.tv_ls);
		tv_ssdq = (TextView) findViewById(R.id.tv_ssdq);
		title.setText("我的信息");
	}

	@Override
	protected void initData() {
		RequestParams rp = new RequestParams();
		// A missing token is still sent, as an empty string.
		rp.add("token", prefs.getString("token", ""));
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.GETBFRXX, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					// Only code 0 counts as success. A missing code key throws JSONException,
					// which is caught below and leaves the fields blank.
					if (response.getInt("code") == 0) {
						BfrBean bean = ParseJson.getMyInfo(response);
						tv_xm.setText(bean.getXm());
						tv_zw.setText(bean.getZwmc());
						tv_dwmc.setText(bean.getDwmc());
						tv_lxdh.setText(bean.getLxdh());
						tv_ls.setText(bean.getLs());
						tv_ssdq.setText(bean.getSdqName());
						// An empty photo URL skips Picasso, so the image view keeps its layout
						// default.
						if (!bean.getmUrl().isEmpty()) {
							Picasso.with(MyInfoActivity.this).load(bean.getmUrl()).into(iv_photo);
						}
					} else {
						Toast.makeText(MyInfoActivity.this, getValue.toFormartHttp(response.getInt("code")), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				Toast.makeText(MyInfoActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
				Log.i("throwable", throwable + "");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				// A failure with a JSON body is routed to the string-body overload, so both paths
				// show the same toast and write the same log.
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});
	}

	@Override
	protected void initListener() {
		back.setOnClickListener(this);
	}

}

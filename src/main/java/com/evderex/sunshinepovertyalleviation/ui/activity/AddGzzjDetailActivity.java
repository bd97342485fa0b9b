/*
 * Screen for creating a work summary. On start, initData fetches a detail record from
 * Globle.newGzzjDetail with the stored token and parses it into mBean; handler message 2 then
 * shows the member name. On submit, onClick checks the required fields in a fixed order and stops
 * at the first empty one with a toast. When verifyClickTime() returns true, the form plus mBean's
 * id and dwcy are serialized to JSON and posted to Globle.editGzzjDetail. A zero result code sends
 * handler message 6, which closes the screen and sends message 1 to GzzjActivity's handler.
 * getData relies on prefs and mHandler, which initView sets.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.GzzjDetailBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.SearchSelectDialog3;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AddGzzjDetailActivity extends MyBaseActivity {

	/**
	 * Set by initView; this screen's requests post to it.
	 */
	public Handler mHandler;
	public static String mId = "";

	private ImageView back;
	private TextView title, release;
	private TextView et_dwcy;
	private EditText et_nr1, et_nr2, et_nr3, et_nr6, et_nr7;
	private EditText et_pj1, et_pj2, et_pj3, et_pj4, et_pj5, et_pj6, et_pj7;
	private EditText et_xjjy, et_gzjy;
	/**
	 * Each request (getData, sumbitNewTask) assigns a new LoadingDialog here, and the callbacks
	 * dismiss whichever instance the field holds at that moment.
	 */
	private LoadingDialog Dialog;
	private SearchSelectDialog3 mDialog;
	private SharedPreferences prefs;

	/**
	 * Replaced by the parsed server result; its id and dwcy are echoed back unchanged in the
	 * submitted JSON.
	 */
	private GzzjDetailBean mBean = new GzzjDetailBean();
	private boolean isFristTime = true;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.release:
			// Each content/evaluation pair is checked in order, and sections 4 and 5 check only
			// evaluation fields; trimming makes whitespace-only input count as empty, so nr1 "abc"
			// with pj1 "   " produces the section-1 toast and sends nothing.
			if (!et_nr1.getText().toString().trim().isEmpty()
					&& !et_pj1.getText().toString().trim().isEmpty()) {
				if (!et_nr2.getText().toString().trim().isEmpty()
						&& !et_pj2.getText().toString().trim().isEmpty()) {
					if (!et_nr3.getText().toString().trim().isEmpty()
							&& !et_pj3.getText().toString().trim().isEmpty()) {
						if (!et_pj4.getText().toString().trim().isEmpty()
								&& !et_pj5.getText().toString().trim()
										.isEmpty()) {
							if (!et_nr6.getText().toString().trim().isEmpty()
									&& !et_pj6.getText().toString().trim()
											.isEmpty()) {
								if (!et_nr7.getText().toString().trim()
										.isEmpty()
										&& !et_pj7.getText().toString().trim()
												.isEmpty()) {
									// The two free-text fields are checked only after all six
									// sections pass, so at most one toast appears per tap.
									if (et_xjjy.getText().toString().trim()
											.isEmpty()) {
										Toast.makeText(this, "先进经验为必填项",
												Toast.LENGTH_SHORT).show();
									} else {
										if (et_gzjy.getText().toString().trim()
												.isEmpty()) {
											Toast.makeText(this, "工作建议为必填项",
													Toast.LENGTH_SHORT).show();
										} else {
											// Submission happens only when verifyClickTime()
											// returns true.
											if (verifyClickTime()) {
												getJsonData();
												sumbitNewTask();
											}
										}
									}
								} else {
									Toast.makeText(this, "扶贫基金|使用情况为必填项",
											Toast.LENGTH_SHORT).show();
								}
							} else {
								Toast.makeText(this, "扶贫基金|管理人员信息为必填项",
										Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(this, "培训情况为必填项",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(this, "低收入脱贫情况为必填项",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(this, "达'新八有'进度情况为必填项",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, "达年度集体经济序时进展情况为必填项",
						Toast.LENGTH_SHORT).show();
			}

			break;
		default:
			break;
		}

	}

	@Override
	protected void initView() {
		// Must precede setContentView; Android rejects window features requested after content has
		// been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_gzzj_detail);
		// Read by getData and sumbitNewTask for the "token" value, which falls back to "" when
		// none is stored.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		release = (TextView) findViewById(R.id.release);
		back.setOnClickListener(this);
		title.setText("新增工作总结");
		release.setText("提交");
		release.setVisibility(View.VISIBLE);
		release.setOnClickListener(this);

		et_dwcy = (TextView) findViewById(R.id.et_dwcy);
		et_nr1 = (EditText) findViewById(R.id.et_nr1);
		et_pj1 = (EditText) findViewById(R.id.et_pj1);
		et_nr2 = (EditText) findViewById(R.id.et_nr2);
		et_pj2 = (EditText) findViewById(R.id.et_pj2);
		et_nr3 = (EditText) findViewById(R.id.et_nr3);
		et_pj3 = (EditText) findViewById(R.id.et_pj3);
		et_pj4 = (EditText) findViewById(R.id.et_pj4);
		et_pj5 = (EditText) findViewById(R.id.et_pj5);
		et_nr6 = (EditText) findViewById(R.id.et_nr6);
		et_pj6 = (EditText) findViewById(R.id.et_pj6);
		et_nr7 = (EditText) findViewById(R.id.et_nr7);
		et_pj7 = (EditText) findViewById(R.id.et_pj7);
		et_xjjy = (EditText) findViewById(R.id.et_xjjy);
		et_gzjy = (EditText) findViewById(R.id.et_gzjy);

		// Message 2 follows a successful detail fetch; message 6 follows a successful submit.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 2:
					setData();
					break;
				case 6:
					finish();
					// The screen is already finishing when this runs; GzzjActivity.mHandler must
					// be non-null here or a NullPointerException is thrown.
					GzzjActivity.mHandler.sendEmptyMessage(1);
					break;
				default:
					break;
				}
			}
		};
	}

	@Override
	protected void initData() {
		getData();

	}

	/**
	 * Sends a GET request with the token. A code of 0 parses the "result" object into mBean; any
	 * other code shows the text that getValue.toFormartHttp maps it to. A JSONException is only
	 * printed.
	 */
	private void getData() {
		Dialog = new LoadingDialog(this, "获取数据中...");
		Dialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));

		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.newGzzjDetail, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					if (response.getInt("code") == 0) {
						mBean = ParseJson.getGzzjDetail(response
								.getJSONObject("result"));
						if (mBean != null) {
							Dialog.dismiss();
							mHandler.sendEmptyMessage(2);
						}

					} else {
						Dialog.dismiss();
						showShort(getValue.toFormartHttp(response
								.getInt("code")));
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
				Dialog.dismiss();
				showShort("获取数据失败");
			}

			// Routes JSON-bodied failures into the string overload, so both failure kinds log the
			// same way and show the same toast.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				onFailure(statusCode, headers, (String) null, throwable);
			}

		});
	}

	@Override
	protected void initListener() {

	}

	/**
	 * et_dwcy is a TextView, not an EditText, so the fetched name cannot be edited and getJsonData
	 * sends it back as displayed.
	 */
	private void setData() {
		et_dwcy.setText(mBean.getDwcyxm());
	}

	/**
	 * Keys match the server's field names; all form values are trimmed, so " 5 " is sent as "5".
	 * If put throws, the exception is printed and whatever keys were already added are returned.
	 */
	private String getJsonData() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("id", mBean.getId());
			obj.put("dwcy", mBean.getDwcy());
			obj.put("dwcyxm", et_dwcy.getText().toString());
			obj.put("dndjtjjNr", et_nr1.getText().toString().trim());
			obj.put("dndjtjjPj", et_pj1.getText().toString().trim());
			obj.put("dxbyNr", et_nr2.getText().toString().trim());
			obj.put("dxbyPj", et_pj2.getText().toString().trim());
			obj.put("dsrNr", et_nr3.getText().toString().trim());
			obj.put("dsrPj", et_pj3.getText().toString().trim());
			obj.put("brcyPj", et_pj4.getText().toString().trim());
			obj.put("pkhpxPj", et_pj5.getText().toString().trim());
			obj.put("glryNr", et_nr6.getText().toString().trim());
			obj.put("glryPj", et_pj6.getText().toString().trim());
			obj.put("syqkNr", et_nr7.getText().toString().trim());
			obj.put("syqkPj", et_pj7.getText().toString().trim());
			obj.put("xjjy", et_xjjy.getText().toString().trim());
			obj.put("gzjy", et_gzjy.getText().toString().trim());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj.toString();

	}

	/**
	 * Posts two form parameters: the token and "data", which holds the JSON string.
	 */
	private void sumbitNewTask() {
		Dialog = new LoadingDialog(this, "新增中...");
		// Touching outside the dialog cannot dismiss it, so it stays up until a callback closes
		// it.
		Dialog.setCanceledOnTouchOutside(false);
		Dialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("data", getJsonData());

		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.editGzzjDetail, rp,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						Log.i("response", response.toString());
						try {
							if (response.getInt("code") == 0) {
								Toast.makeText(AddGzzjDetailActivity.this,
										"新增成功", Toast.LENGTH_SHORT).show();
								Dialog.dismiss();
								mHandler.sendEmptyMessage(6);
							} else {
								showShort(getValue.toFormartHttp(response
										.getInt("code")));
								Dialog.dismiss();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						Log.i("statusCode", statusCode + "");
						Log.i("headers", headers + "");
						Log.i("throwable", throwable + "");
						Dialog.dismiss();
						showShort("新增失败");
					}

					// Delegates with a null body so both failure kinds show the single "新增失败"
					// toast.
					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						onFailure(statusCode, headers, throwable, (JSONObject) null);
					}
				});

	}
}

/*
 * Shows one of the user's notes and lets its visit text be edited and saved. getData fetches the
 * record by the intent's "Id", and the main-thread Handler calls setData to fill the name,
 * household size, address and editable text. Tapping the release button, relabelled to save,
 * checks the text; sumbitNewTask then posts JSON that getJsonData builds from the loaded bean plus
 * the edited text. On success the Handler closes the screen and notifies NoteClassActivity. Both
 * requests share mDialog and the Handler, and each request replaces mDialog with a new dialog
 * before anything dismisses it.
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
import com.evderex.sunshinepovertyalleviation.bean.NoteWyDetailBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class NoteMyDetailActivity extends MyBaseActivity {
	private TextView title;
	private ImageView back;
	private TextView release;
	private EditText et_ask;
	private TextView tv_name;// 姓名
	private TextView tv_num;// 人口数
	private TextView tv_address;// 地区
	private SharedPreferences prefs;
	private String mId = "";
	private LoadingDialog mDialog;
	private Handler mHandler;
	/**
	 * Starts as an empty instance and is only replaced by a non-null parse, so getJsonData always
	 * has an object to read, even if loading failed.
	 */
	private NoteWyDetailBean bean = new NoteWyDetailBean();

	@Override
	protected void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_notemy_detail);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		mId = getIntent().getStringExtra("Id");
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_num = (TextView) findViewById(R.id.tv_num);
		tv_address = (TextView) findViewById(R.id.tv_address);
		release = (TextView) findViewById(R.id.release);
		// The header's release view is reused as the save button; its clicks reach onClick through
		// this activity.
		release.setText("保存");
		release.setVisibility(View.VISIBLE);
		release.setOnClickListener(this);
		et_ask = (EditText) findViewById(R.id.et_ask);
		title.setText("我的笔记详情");
		back.setOnClickListener(this);
		// Message 0 means the load succeeded, 1 means the reply could not be parsed, and 2 means
		// the save succeeded.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					mDialog.dismiss();
					setData();
					break;
				case 1:
					mDialog.dismiss();
					Toast.makeText(NoteMyDetailActivity.this, "获取笔记详情失败,请稍后重试",
							Toast.LENGTH_SHORT).show();
					break;
				case 2:
					finish();
					// Notifies NoteClassActivity through its static mHandler with message 6; that
					// field is read directly, so it must already be set.
					NoteClassActivity.mHandler.sendEmptyMessage(6);
					break;
				}
			}
		};
	}

	@Override
	protected void initData() {
		getData();
	}

	@Override
	protected void initListener() {
	}

	/***************************************************************************
	 * 获取数据
	 **************************************************************************/
	private void getData() {
		mDialog = new LoadingDialog(this, "数据获取中...");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("id", mId);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.GETBFBJDETAIL, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				Log.i("response", response.toString());
				try {
					if (response.getInt("code") == 0) {
						// Parsing into a local first keeps the existing bean when the parser
						// returns null.
						NoteWyDetailBean parsed = ParseJson.getWobjDetailBean(response);
						if (parsed != null) {
							bean = parsed;
							mHandler.sendEmptyMessage(0);
						} else {
							mHandler.sendEmptyMessage(1);
						}
					} else {
						// Any non-zero code is shown via getValue.toFormartHttp, and the dialog is
						// closed here, since no Handler message is sent.
						showShort(getValue.toFormartHttp(response.getInt("code")));
						mDialog.dismiss();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				mDialog.dismiss();
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}
		});
	}

	/***************************************************************************
	 * 组装要保存的笔记数据
	 **************************************************************************/
	private String getJsonData() {
		// Identifying fields come from the loaded bean, and only the visit text comes from et_ask.
		// That text was loaded from qzxq but is sent back under "bfxq", and qzzt is fixed to "0".
		// If a put throws, the partly filled object is still returned.
		JSONObject obj = new JSONObject();
		try {
			obj.put("pkhbh", bean.getPkhbh());
			obj.put("xm", bean.getXm());
			obj.put("dz", bean.getDz());
			obj.put("jtrks", bean.getJtrks());
			obj.put("bfxq", et_ask.getText().toString().trim());
			obj.put("qzzt", "0");
			obj.put("id", bean.getId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj.toString();
	}

	private void sumbitNewTask() {
		// Replaces the loading dialog from getData; the success path dismisses this one itself,
		// because message 2 does not dismiss.
		mDialog = new LoadingDialog(this, "保存中...");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		// The JSON is built at send time, so it carries whatever is in et_ask when save is tapped.
		rp.add("result", getJsonData());
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.EDITJJBRCDETAIL, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				Log.i("response", response.toString());
				try {
					if (response.getInt("code") == 0) {
						Toast.makeText(NoteMyDetailActivity.this,
								"修改成功", Toast.LENGTH_SHORT).show();
						mDialog.dismiss();
						// Message 2 finishes this screen and then notifies NoteClassActivity.
						mHandler.sendEmptyMessage(2);
					} else {
						showShort(getValue.toFormartHttp(response.getInt("code")));
						mDialog.dismiss();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				mDialog.dismiss();
				// Unlike a failed load, a failed save tells the user with a toast as well as
				// logging.
				Toast.makeText(NoteMyDetailActivity.this, "网络异常，请稍后重试！",
						Toast.LENGTH_SHORT).show();
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.release:
			// Blank or whitespace-only text stops the save with a toast. The fallback text that
			// setData puts into et_ask is not blank, so it passes this check.
			if (et_ask.getText().toString().trim() == null
					|| et_ask.getText().toString().trim().isEmpty()) {
				Toast.makeText(NoteMyDetailActivity.this,
						"走访情况不能为空!", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// The save request is sent only when the base class's verifyClickTime() returns true.
			if (verifyClickTime()) {
				getJsonData();
				sumbitNewTask();
			}
			
			break;

		}
	}

	/**
	 * Each field equal to null or to the literal string "null" shows a label naming what belongs
	 * there. For example, a null household size shows 家庭人口数. For et_ask the fallback becomes real
	 * editable text rather than a hint, so it is submitted if left unchanged.
	 */
	private void setData() {
		if (bean.getXm() != null && !bean.getXm().equals("null")) {
			tv_name.setText(bean.getXm());
		} else {
			tv_name.setText("户主姓名");
		}
		if (bean.getJtrks() != null && !bean.getJtrks().equals("null")) {
			tv_num.setText(bean.getJtrks());
		} else {
			tv_num.setText("家庭人口数");
		}
		if (bean.getDz() != null && !bean.getDz().equals("null")) {
			tv_address.setText(bean.getDz());
		} else {
			tv_address.setText("家庭住址");
		}
		if (bean.getQzxq() != null && !bean.getQzxq().equals("null")) {
			et_ask.setText(bean.getQzxq());
		} else {
			et_ask.setText("入户走访详情...");
		}

	}
}

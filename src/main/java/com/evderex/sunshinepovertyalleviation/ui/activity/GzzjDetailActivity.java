/*
 * Loads one work-summary record from the server by the id in the launching Intent, shows it in
 * editable fields, and posts the edited values back. initView must run before initData, because
 * getData reads prefs and mId and its callbacks post to mHandler, and all three are set in
 * initView. A reply with code 0 is parsed into mBean, and message 2 makes setData copy it into the
 * views. The release button has getJsonData turn the views plus mBean's id and dwcy into a JSON
 * string, which sumbitNewTask posts with the stored token. A code 0 reply to that post sends
 * message 6, which closes the screen.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.content.Intent;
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

public class GzzjDetailActivity extends MyBaseActivity {

	private ImageView back;
	private TextView title;
	private TextView release;
	private SharedPreferences prefs;
	/**
	 * Static, so every instance of this class shares it, and each initView overwrites it with the
	 * "id" extra of the newest Intent.
	 */
	public static String mId = "";
	/**
	 * Holds the progress dialog shown last: getData and sumbitNewTask each replace it, and their
	 * callbacks dismiss whichever instance is current when they run.
	 */
	private LoadingDialog Dialog;

	private EditText et_nr1;
	private EditText et_pj1;
	private EditText et_nr2;
	private EditText et_pj2;
	private EditText et_nr3;
	private EditText et_pj3;
	private EditText et_pj4;
	private EditText et_pj5;
	private EditText et_nr6;
	private EditText et_pj6;
	private EditText et_nr7;
	private EditText et_pj7;
	private EditText et_xjjy;
	private EditText et_gzjy;

	private TextView et_dwcy;
	private SearchSelectDialog3 mDialog;

	/**
	 * Starts as an empty bean and is replaced by the parsed server record in getData; getJsonData
	 * reads id and dwcy from it, so a submit sends the id and dwcy that came with the loaded
	 * record.
	 */
	private GzzjDetailBean mBean = new GzzjDetailBean();
	/**
	 * Each initView sets it. Network callbacks post here
	 * instead of touching views directly. What 2 fills the fields, 0 opens chooseXmsbphotoActivity
	 * with "mid" set to "0", and 6 closes this screen.
	 */
	public Handler mHandler;

	private boolean isFristTime = true;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.release:
			if (verifyClickTime()) {
				getJsonData();
				sumbitNewTask();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_gzzj_detail);
		// The token sent with both requests comes from the default shared preferences; when none
		// is stored, an empty string is sent.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		mId = getIntent().getStringExtra("id");
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		release = (TextView) findViewById(R.id.release);
		back.setOnClickListener(this);
		title.setText("工作总结详情");
		release.setText("提交");
		release.setVisibility(View.VISIBLE);
		release.setOnClickListener(this);
		// et_dwcy is a plain TextView rather than an EditText, so this value is shown from the
		// loaded record and sent back as displayed.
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

		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 2:
					setData();
					break;

				case 0:
					Intent intent = new Intent(GzzjDetailActivity.this,
							chooseXmsbphotoActivity.class);
					intent.putExtra("mid", "0");
					startActivity(intent);
					break;

				case 6:
					finish();
					break;

				default:
					break;
				}
			};
		};
	}

	@Override
	protected void initData() {
		getData();
	}

	private void getData() {
		Dialog = new LoadingDialog(this, "获取数据中...");
		Dialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("id", mId);
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.getGzzjDetail, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					// Code 0 means success; any other code is turned into a user message by
					// getValue.toFormartHttp and shown with showShort.
					if (response.getInt("code") == 0) {
						mBean = ParseJson.getGzzjDetail(response
								.getJSONObject("result"));
						// Message 2 is sent only for a non-null parse result, so setData only ever
						// runs against a parsed bean.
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

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				// JSON error replies take the same path as plain-text failures: the cast selects
				// the String overload, which logs, dismisses the dialog and shows the fetch-failed
				// toast.
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});
	}

	@Override
	protected void initListener() {

	}

	/**
	 * Copies each bean field into its matching view one to one, for example getDndjtjjNr into
	 * et_nr1; no value is altered or checked on the way.
	 */
	private void setData() {
		et_dwcy.setText(mBean.getDwcyxm());
		et_nr1.setText(mBean.getDndjtjjNr());
		et_pj1.setText(mBean.getDndjtjjPj());
		et_nr2.setText(mBean.getDxbyNr());
		et_pj2.setText(mBean.getDxbyPj());
		et_nr3.setText(mBean.getDsrNr());
		et_pj3.setText(mBean.getDsrPj());
		et_pj4.setText(mBean.getBrcyPj());
		et_pj5.setText(mBean.getPkhpxPj());
		et_nr6.setText(mBean.getGlryNr());
		et_pj6.setText(mBean.getGlryPj());
		et_nr7.setText(mBean.getSyqkNr());
		et_pj7.setText(mBean.getSyqkPj());
		et_xjjy.setText(mBean.getXjjy());
		et_gzjy.setText(mBean.getGzjy());
	}

	/**
	 * Builds the submit payload: id and dwcy come from mBean, dwcyxm is the untrimmed text of
	 * et_dwcy, and every other field is the trimmed text of its EditText, keyed by the same names
	 * the bean getters use, for example dndjtjjNr. If a put throws, the keys added so far are
	 * still returned.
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
	 * Posts the payload from getJsonData as the "data" form field, together with the token, to
	 * Globle.editGzzjDetail.
	 */
	private void sumbitNewTask() {
		Dialog = new LoadingDialog(this, "信息修改中...");
		// Touching outside the dialog does not close it, so it stays up until one of the callbacks
		// below dismisses it.
		Dialog.setCanceledOnTouchOutside(false);
		Dialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("data", getJsonData());

		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.editGzzjDetail, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				Log.i("response", response.toString());
				try {

					// On code 0 the success toast shows, the dialog closes and message 6 finishes
					// the activity through mHandler; any other code keeps the screen open with the
					// edits still in the fields.
					if (response.getInt("code") == 0) {
						Toast.makeText(GzzjDetailActivity.this, "修改成功",
								Toast.LENGTH_SHORT).show();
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
				showShort("信息修改失败");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				// The routing here runs opposite to getData: plain-text failures go to the JSON
				// overload, so both kinds of failure end in the same modify-failed toast.
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}
		});
	}

}

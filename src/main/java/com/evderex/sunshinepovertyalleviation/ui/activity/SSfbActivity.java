/*
 * Shows the detail of one published notice, looked up by the title passed in the "tv" intent
 * extra. initView binds the views and a Handler. initData shows a loading dialog and sends a GET
 * with the saved token and that title. A successful reply with a non-empty title is copied into
 * fields, and message 0 makes the Handler dismiss the dialog and call setData to display them.
 * Code 203 sends the user to LoginActivity; any other code shows a failure toast.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实时发布
 * 
 */
public class SSfbActivity extends MyBaseActivity {
	private ImageView back;
	private TextView title;
	private SharedPreferences prefs;

	private LoadingDialog mDialog;

	private TextView tv_title;
	private TextView tv_time;
	private TextView tv_content;
	private String mtitle = "";
	private String mytitle = "";
	private String mytime = "";
	private String mycontent = "";

	private Handler mhandler;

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
		setContentView(R.layout.activity_ssfb);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Read here so that initData can send it as the title query parameter.
		mtitle = getIntent().getStringExtra("tv");
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		back.setOnClickListener(this);
		title.setText("实时发布详情");

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_content = (TextView) findViewById(R.id.tv_content);

		// Message 0 is sent from the response callback once the fields are filled. mDialog is
		// created in initData, which must run before any message 0 arrives.
		mhandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					mDialog.dismiss();
					setData();
					break;
				}
			}
		};

	}

	@Override
	protected void initData() {
		mDialog = new LoadingDialog(this, "获取数据中...");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams rp = new RequestParams();
		// If no token is saved, an empty string is sent.
		rp.add("token", prefs.getString("token", ""));
		rp.add("title", mtitle);
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.getfbDetail, rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {

				try {
					// getInt throws JSONException when code is missing, and the catch below only
					// prints it.
					if (response.getInt("code") == 0) {
						// optString yields "" for a missing key, so a reply without a title falls
						// into the dismiss-only branch below.
						mytitle = response.getJSONObject("result").optString(
								"title");
						mytime = response.getJSONObject("result").optString(
								"fbsj");
						mycontent = response.getJSONObject("result").optString(
								"xxnr");
						if (!mytitle.isEmpty()) {
							mhandler.sendEmptyMessage(0);
						} else {
							mDialog.dismiss();
						}
					} else if (response.getInt("code") == 203) {
						mDialog.dismiss();
						Toast.makeText(SSfbActivity.this, "登录信息已过期,请重新登录",
								Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(SSfbActivity.this,
								LoginActivity.class);
						// isgq true goes to LoginActivity with the expiry redirect, and finish
						// removes this screen from the back stack.
						intent.putExtra("isgq", true);
						startActivity(intent);
						finish();
					} else {
						mDialog.dismiss();
						Toast.makeText(SSfbActivity.this, "获取数据失败",
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				mDialog.dismiss();
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				// Routes the JSON error variant to the string variant, so both dismiss the dialog
				// and log.
				onFailure(statusCode, headers, (String) null, throwable);
			}

		});

	}

	/**
	 * Runs through the Handler after the three fields have been set from the reply.
	 */
	private void setData() {
		tv_title.setText(mytitle);
		tv_time.setText(mytime);
		tv_content.setText(mycontent);
	}

	@Override
	protected void initListener() {

	}

}

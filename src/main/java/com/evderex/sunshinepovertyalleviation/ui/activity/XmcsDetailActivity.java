/*
 * Shows the details of one project-market entry whose id arrives in the launching Intent under
 * "id". initView builds the screen, reads that id and creates a handler. initData shows a loading
 * dialog and sends a GET with the stored token and the id. A reply with code 0 is parsed into
 * mbean and passed to the handler as message 0, which dismisses the dialog and copies the bean's
 * nine fields into the text views. Any other code, or a transport failure, dismisses the dialog
 * and shows a failure toast; initData relies on prefs, id and mhandler being set by initView.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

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
import com.evderex.sunshinepovertyalleviation.bean.XmcsDetailBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class XmcsDetailActivity extends MyBaseActivity {

	private SharedPreferences prefs;
	private TextView title;
	private ImageView back;
	private TextView tv_xq;
	private TextView tv_xmlx;
	private TextView tv_xmmc;
	private TextView tv_xmzynr;
	private TextView tv_xmssyq;
	private TextView tv_xmtzzt;
	private TextView tv_xmxsdw;
	private TextView tv_xmlxr;
	private TextView tv_lxfs;
	private LoadingDialog mDialog;
	/**
	 * Replaced wholesale by the parsed result on success; setData reads whichever bean is held at
	 * that moment.
	 */
	private XmcsDetailBean mbean = new XmcsDetailBean();
	private String id;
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
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_xmcsdetail);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Read once here; initData sends it unchanged as the "id" request parameter.
		id = getIntent().getStringExtra("id");
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		back.setOnClickListener(this);
		title.setText("项目超市详情");
		tv_xq = (TextView) findViewById(R.id.tv_xq);
		tv_xmlx = (TextView) findViewById(R.id.tv_xmlx);
		tv_xmmc = (TextView) findViewById(R.id.tv_xmmc);
		tv_xmzynr = (TextView) findViewById(R.id.tv_xmzynr);
		tv_xmssyq = (TextView) findViewById(R.id.tv_xmssyq);
		tv_xmtzzt = (TextView) findViewById(R.id.tv_xmtzzt);
		tv_xmxsdw = (TextView) findViewById(R.id.tv_xmxsdw);
		tv_xmlxr = (TextView) findViewById(R.id.tv_xmlxr);
		tv_lxfs = (TextView) findViewById(R.id.tv_lxfs);
		// Created without an explicit Looper, so it is bound to the thread running initView;
		// routing the result through it keeps dialog and text-view updates on that thread.
		mhandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					mDialog.dismiss();
					setData();
					break;

				default:
					break;
				}

			}

		};
	}

	@Override
	protected void initData() {
		// An outside touch cannot cancel it; it is closed by the handler on success or by either
		// failure path.
		mDialog = new LoadingDialog(this, "获取数据中...");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("id", id);
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.getHelpXmcsDetail, rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					// Only code 0 counts as success. A missing "code" or "result" key throws a
					// JSONException, which is caught below and only printed, so the dialog stays
					// shown.
					if (response.getInt("code") == 0) {
						mbean = ParseJson.getBean(response
								.getJSONObject("result"));
						// A null bean sends no message, so setData is never called with it.
						if (mbean != null) {
							mhandler.sendEmptyMessage(0);
						}
					} else {
						mDialog.dismiss();
						Toast.makeText(XmcsDetailActivity.this, "获取数据失败",
								Toast.LENGTH_SHORT).show();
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
				mDialog.dismiss();
				Toast.makeText(XmcsDetailActivity.this, "获取数据失败",
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				// Failures that carry a JSON body are folded into the string variant, so both
				// kinds show the same toast.
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});

	}

	@Override
	protected void initListener() {

	}

	/**
	 * Runs only from message 0, after mbean holds a parsed result.
	 */
	private void setData() {
		tv_xq.setText(mbean.getXq());
		tv_xmlx.setText(mbean.getXmlx());
		tv_xmmc.setText(mbean.getXmmc());
		tv_xmzynr.setText(mbean.getXmzynr());
		tv_xmssyq.setText(mbean.getXmssyq());
		tv_xmtzzt.setText(mbean.getXmtzzt());
		tv_xmxsdw.setText(mbean.getXmxsdw());
		tv_xmlxr.setText(mbean.getXmlxr());
		tv_lxfs.setText(mbean.getLxfs());
	}

}

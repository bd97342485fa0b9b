/*
 * Shows a read-only detail page for one record whose id comes from the launching intent. initView
 * binds the views and builds a main-thread Handler, and initData calls getData, which posts the
 * stored token and the id to the detail endpoint. The async callback parses the reply into bean
 * and signals the Handler. The Handler closes the loading dialog on every message and, for message
 * 0, copies name, household size, address and request detail from bean into the views.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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

public class NoteDetatilActivity extends MyBaseActivity {
	private TextView title;
	private ImageView back;
	private TextView tv_jdfa;
	private SharedPreferences prefs;
	private String mId = "";
	private String mCode = "";
	private LoadingDialog mDialog;
	private Handler mHandler;
	/**
	 * Reassigned from the reply even when parsing yields null; message 1 is sent in that case, and
	 * the Handler does not read bean for it.
	 */
	private NoteWyDetailBean bean = new NoteWyDetailBean();
	private TextView tv_name;// 姓名
	private TextView tv_num;// 人口数
	private TextView tv_address;// 地区
	private TextView ed_ask;// 问题描述
	private TextView tv_wtlx;// 问题类型
	private TextView tv_qzdw;// 求助对象
	private TextView et_qzxq;// 求助详情
	private LinearLayout ll_jdfa;
	private ListView lv_result;

	@Override
	protected void initView() {
		// Must run before setContentView, because Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_notedetatil);
		// Supplies the login token sent in getData; an empty string is posted when none is stored.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		mId = getIntent().getStringExtra("Id");
		mCode = getIntent().getStringExtra("code");
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_num = (TextView) findViewById(R.id.tv_num);
		tv_address = (TextView) findViewById(R.id.tv_address);
		ed_ask = (TextView) findViewById(R.id.ed_ask);
		tv_wtlx = (TextView) findViewById(R.id.tv_wtlx);
		tv_qzdw = (TextView) findViewById(R.id.tv_qzdw);
		et_qzxq = (TextView) findViewById(R.id.et_qzxq);
		tv_jdfa = (TextView) findViewById(R.id.tv_jdfa);
		ll_jdfa = (LinearLayout) findViewById(R.id.ll_jdfa);
		lv_result = (ListView) findViewById(R.id.lv_result);
		// Only the exact value "1" hides the label and section; any other value shows them. The
		// intent must carry a "code" extra, since equals is called on it directly.
		if (mCode.equals("1")) {
			tv_jdfa.setVisibility(View.GONE);
			ll_jdfa.setVisibility(View.GONE);
		} else {
			tv_jdfa.setVisibility(View.VISIBLE);
			ll_jdfa.setVisibility(View.VISIBLE);
		}
		// Built on the UI thread so the HTTP callback can hand results back with sendEmptyMessage;
		// it must exist before getData's reply arrives.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Dismissing before the switch means both message 0 and message 1 close the
				// dialog.
				mDialog.dismiss();
				switch (msg.what) {
				case 0:
					tv_name.setText(bean.getXm());
					tv_num.setText(bean.getJtrks());
					tv_address.setText(bean.getDz());
					ed_ask.setText(bean.getQzxq());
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
					// Code 0 means success; any other code is turned into a user message by
					// getValue.toFormartHttp, and the dialog is closed here without the Handler.
					if (response.getInt("code") == 0) {
						bean = ParseJson.getWobjDetailBean(response);
						if (bean != null) {
							mHandler.sendEmptyMessage(0);
						} else {
							mHandler.sendEmptyMessage(1);
						}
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
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				// A non-JSON failure body is routed to the JSON overload with null, so both
				// failure paths dismiss and log the same way.
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}
		});
	}

	@Override
	public void onClick(View v) {
	}
}

/*
 * Shows the same work-summary record as a read-only page: it fetches by the Intent's id exactly as
 * the editable screen does, but binds the result to plain TextViews and offers no submit action.
 * initView must run before initData, since getData uses prefs, mId and mHandler, which are all set
 * there. A code 0 reply is parsed into mBean, and message 2 makes setData copy its fields into the
 * views; the back button is the only click handled.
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

public class GzzjDetailActivity2 extends MyBaseActivity {

	private ImageView back;
	private TextView title;
	private SharedPreferences prefs;
	/**
	 * Static, but separate from the editable screen's mId, so each initView here overwrites it for
	 * every instance of this class only.
	 */
	public static String mId = "";
	private LoadingDialog Dialog;

	/**
	 * These are TextViews rather than EditTexts, so the record is only displayed; the et_ names
	 * match the view ids in R.layout.activity_gzzj_detail2.
	 */
	private TextView et_nr1;
	private TextView et_pj1;
	private TextView et_nr2;
	private TextView et_pj2;
	private TextView et_nr3;
	private TextView et_pj3;
	private TextView et_pj4;
	private TextView et_pj5;
	private TextView et_nr6;
	private TextView et_pj6;
	private TextView et_nr7;
	private TextView et_pj7;
	private TextView et_xjjy;
	private TextView et_gzjy;

	private TextView et_dwcy;
	private SearchSelectDialog3 mDialog;

	private GzzjDetailBean mBean = new GzzjDetailBean();
	/**
	 * This is set on every initView. What 2 fills the views and 6 closes the
	 * screen, but this class itself only sends 2.
	 */
	public Handler mHandler;

	private boolean isFristTime = true;

	@Override
	public void onClick(View v) {
		// Only the back button gets this class as its listener, so every other id falls to default
		// and does nothing.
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
		setContentView(R.layout.activity_gzzj_detail2);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// This extra names the record that getData fetches; it is sent as the "id" request
		// parameter.
		mId = getIntent().getStringExtra("id");
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		back.setOnClickListener(this);
		title.setText("工作总结详情");
		et_dwcy = (TextView) findViewById(R.id.et_dwcy);
		et_nr1 = (TextView) findViewById(R.id.et_nr1);
		et_pj1 = (TextView) findViewById(R.id.et_pj1);
		et_nr2 = (TextView) findViewById(R.id.et_nr2);
		et_pj2 = (TextView) findViewById(R.id.et_pj2);
		et_nr3 = (TextView) findViewById(R.id.et_nr3);
		et_pj3 = (TextView) findViewById(R.id.et_pj3);
		et_pj4 = (TextView) findViewById(R.id.et_pj4);
		et_pj5 = (TextView) findViewById(R.id.et_pj5);
		et_nr6 = (TextView) findViewById(R.id.et_nr6);
		et_pj6 = (TextView) findViewById(R.id.et_pj6);
		et_nr7 = (TextView) findViewById(R.id.et_nr7);
		et_pj7 = (TextView) findViewById(R.id.et_pj7);
		et_xjjy = (TextView) findViewById(R.id.et_xjjy);
		et_gzjy = (TextView) findViewById(R.id.et_gzjy);

		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 2:
					setData();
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
		// The token comes from the default shared preferences; an empty string is sent when none
		// is stored.
		rp.add("token", prefs.getString("token", ""));
		rp.add("id", mId);
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.getGzzjDetail, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					// Code 0 with a non-null parse result dismisses the dialog and posts message
					// 2; other codes dismiss it and show the message from getValue.toFormartHttp.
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

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				// JSON error replies are routed through the String overload, so both kinds of
				// failure log their details and show the same fetch-failed toast.
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});
	}

	@Override
	protected void initListener() {

	}

	/**
	 * Fills each view from the bean field by field in the same pairing as the editable screen;
	 * nothing here is read back after display.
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

}

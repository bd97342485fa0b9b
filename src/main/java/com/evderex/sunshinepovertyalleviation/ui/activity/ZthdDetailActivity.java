/*
 * Fetches one special-activity article, sending the "murl" extra as the href parameter, and shows
 * its title, release time and body. It shares the activity_zftbdetail layout with
 * ZFTBDetailActivity. initView binds the views, and initData, which needs them bound, requests
 * Globle.GETFUPDETAIL and fills them through ParseJson.getZthdDetail.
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
import com.evderex.sunshinepovertyalleviation.bean.ZthdBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;

import com.evderex.sunshinepovertyalleviation.util.getValue;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专题活动详情（extra murl为活动的href）
 */
public class ZthdDetailActivity extends MyBaseActivity {
	private ImageView back;
	private TextView title, tv_title, tv_time, tv_content;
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
		setContentView(R.layout.activity_zftbdetail);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		back.setOnClickListener(this);
		title.setText("专题活动详情");
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_content = (TextView) findViewById(R.id.tv_content);
	}

	@Override
	protected void initData() {
		mDialog = new LoadingDialog(this, "获取数据中...");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		// The extra is forwarded unchanged as href.
		rp.add("href", getIntent().getStringExtra("murl"));
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.GETFUPDETAIL, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				// The dialog is closed before parsing, so it also closes when a JSONException is
				// thrown below.
				mDialog.dismiss();
				try {
					ZthdBean bean = ParseJson.getZthdDetail(response);
					// Both a zero code and a non-null bean are required. A zero code with a null
					// bean also falls into the else branch, which then passes 0 to
					// getValue.toFormartHttp.
					if (response.getInt("code") == 0 && bean != null) {
						tv_title.setText(bean.getTitle());
						tv_time.setText(bean.getReleaseTime());
						tv_content.setText(bean.getBody());
					} else {
						showShort(getValue.toFormartHttp(response.getInt("code")));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				// A failure without a JSON body only closes the dialog and logs; the JSON overload
				// below also shows "获取数据失败".
				mDialog.dismiss();
				Log.i("throwable", throwable + "");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				mDialog.dismiss();
				Log.i("throwable", throwable + "");
				showShort("获取数据失败");
			}
		});
	}

	@Override
	protected void initListener() {

	}
}

/*
 * Fetches a detail list for one record, identified by the pkhbh, type and cznd Intent extras, and
 * shows it under a title made of the title extra plus "明细". initView reads the extras and builds
 * mHandler, and initData then calls getData. The server callback parses the list into mList. It
 * then posts 0 to reveal the header and fill the list, or 1 to show the error layout and a toast.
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
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.adapter.CzzjListAdapter;
import com.evderex.sunshinepovertyalleviation.bean.CzzjListBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 明细列表
 *
 */
public class CzzjListDetailActivity extends MyBaseActivity {
	private SharedPreferences prefs;
	private LoadingDialog mDialog;
	/** 头 */
	private ImageView back;// 返回按钮
	private TextView title;// 标题
	private String type = "";
	private String pkhbh = "";
	private String mtitle = "";
	private ListView lv_result;
	/** 其他 */
	private ArrayList<CzzjListBean> mList = new ArrayList<CzzjListBean>();
	private Handler mHandler;
	/**
	 * Year value from the "cznd" extra, sent as the nd parameter.
	 */
	private String mnd = "";
	private LinearLayout ll_error;
	private LinearLayout ll_czzjtitle;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			mList.clear();
			finish();
			break;
		}

	}

	@Override
	protected void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_dwgllist2);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		type = getIntent().getStringExtra("type");
		mnd = getIntent().getStringExtra("cznd");
		pkhbh = getIntent().getStringExtra("pkhbh");
		mtitle = getIntent().getStringExtra("title");
		back = (ImageView) findViewById(R.id.back);// 返回
		title = (TextView) findViewById(R.id.title);// 标题
		back.setOnClickListener(this);
		title.setText(mtitle + "明细");
		ll_czzjtitle = (LinearLayout) findViewById(R.id.ll_czzjtitle);
		// The header row and the error layout both start hidden; the request outcome reveals one
		// of them.
		ll_czzjtitle.setVisibility(View.GONE);
		lv_result = (ListView) findViewById(R.id.lv_result);
		ll_error = (LinearLayout) findViewById(R.id.ll_error);
		ll_error.setVisibility(View.GONE);
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					ll_czzjtitle.setVisibility(View.VISIBLE);
					setData();
					break;
				case 1:
					ll_error.setVisibility(View.VISIBLE);
					Toast.makeText(CzzjListDetailActivity.this, "数据获取失败", Toast.LENGTH_SHORT).show();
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
	 * Uses prefs and mHandler from initView, so initView must have run before this.
	 */
	private void getData() {
		mDialog = new LoadingDialog(this, "获取数据中...");
		mDialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("pkhbh", pkhbh);
		rp.add("type", type);
		rp.add("nd", mnd);
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.GETCZZJLIST, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					if (response.getInt("code") == 0) {
						// mList is replaced, not appended to; a null parse result counts as a
						// failure and takes the message 1 path.
						mList = ParseJson.getDCzzjlist(response.getJSONArray("list"));
						if (mList != null) {
							mDialog.dismiss();
							mHandler.sendEmptyMessage(0);
						} else {
							mDialog.dismiss();
							mHandler.sendEmptyMessage(1);
						}
					} else {
						// A nonzero code shows the error layout directly, with a message that
						// getValue.toFormartHttp derives from the code, and does not go through
						// mHandler.
						ll_error.setVisibility(View.VISIBLE);
						showShort(getValue.toFormartHttp(response.getInt("code")));
						mDialog.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
				mDialog.dismiss();
				mHandler.sendEmptyMessage(1);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				// A JSON failure is forwarded to the text overload, so both kinds dismiss the
				// dialog and post message 1.
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});
	}

	/**
	 * Builds a new adapter over mList on each call, then re-measures lv_result for its rows.
	 */
	private void setData() {
		CzzjListAdapter mAdapter = new CzzjListAdapter(mList, this);
		lv_result.setAdapter(mAdapter);
		getValue.setListViewHeightBasedOnChildren(lv_result);
	}

	@Override
	protected void initListener() {

	}

}

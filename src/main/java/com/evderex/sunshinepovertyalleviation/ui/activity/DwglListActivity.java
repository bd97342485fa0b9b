/*
 * Lists team members. initData fetches Globle.getDwcyList with the stored token and stores the
 * parsed DwcyBean list in mlist, and mHandler then either renders it or shows the error view.
 * Tapping a row opens one of two detail screens, chosen by comparing the row's getDh() with the
 * "address" preference, and passes the row's id as the "id" extra. The release button is hidden,
 * and onClick handles only back.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.adapter.DwcyAdapter;
import com.evderex.sunshinepovertyalleviation.bean.DwcyBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class DwglListActivity extends MyBaseActivity implements AdapterView.OnItemClickListener{

	private ImageView back;
	private TextView release;

	private TextView title;
	private ListView lv_result;

	private LoadingDialog mDialog;

	private Handler mHandler;

	/**
	 * Replaced wholesale by each successful response. onItemClick indexes into it, so it must
	 * match what setData gave the adapter.
	 */
	private ArrayList<DwcyBean> mlist = new ArrayList<DwcyBean>();
	private SharedPreferences prefs;
	private LinearLayout ll_error;

	@SuppressWarnings("deprecation")
	@Override
	protected void initView() {

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_dwgllist);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		release = (TextView) findViewById(R.id.release);
		back.setOnClickListener(this);
		title.setText("队伍成员");
		release.setText("新增");
		release.setVisibility(View.GONE);
		release.setOnClickListener(this);

		lv_result = (ListView) findViewById(R.id.lv_result);
		lv_result.setOnItemClickListener(this);

		ll_error = (LinearLayout) findViewById(R.id.ll_error);
		ll_error.setVisibility(View.GONE);

		// what 0 binds mlist to the list view. what 1 shows ll_error and a short toast; it is sent
		// both when parsing yields null and when the request fails.
		mHandler = new Handler() {

			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					setData();
					break;
				case 1:
					ll_error.setVisibility(View.VISIBLE);
					Toast.makeText(DwglListActivity.this, "数据获取失败", Toast.LENGTH_SHORT).show();
					break;

				}
			};
		};
	}

	@Override
	protected void initData() {

		getData();

	}

	/**
	 * Needs prefs from initView for the token, and always shows a new LoadingDialog that every
	 * callback path except a JSONException dismisses.
	 */
	private void getData() {

		mDialog = new LoadingDialog(this,"获取数据中...");
		mDialog.show();

		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));

		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.getDwcyList, rp, new JsonHttpResponseHandler() {

			/**
			 * statusCode 服务器返回的状态码 headers 服务器返回的header里的内容
			 * response 服务器返回的json内容
			 */
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					if( response.getInt("code")==0){				

						// The response's "list" array is parsed into a new list, which replaces
						// the previous contents instead of being appended.
						mlist = ParseJson.getDwcylist(response.getJSONArray("list"));

						if(mlist!=null){

							mDialog.dismiss();
							mHandler.sendEmptyMessage(0);
						} else {					
							mDialog.dismiss();
							mHandler.sendEmptyMessage(1);
						}

					}else{
						// A non-zero code shows ll_error from the callback itself rather than
						// through message 1, so no toast appears on this path.
						ll_error.setVisibility(View.VISIBLE);
						showShort(getValue.toFormartHttp(response.getInt("code")));
						mDialog.dismiss();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
				mDialog.dismiss();
				// Failures end in message 1, so the error view and toast are shown there too.
				mHandler.sendEmptyMessage(1);
			}

			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});

	}

	/**
	 * Builds a fresh DwcyAdapter each time. getValue.setListViewHeightBasedOnChildren then sizes
	 * the ListView to its rows.
	 */
	private void setData() {
		DwcyAdapter madapter = new DwcyAdapter(this, mlist);
		lv_result.setAdapter(madapter);
		getValue.setListViewHeightBasedOnChildren(lv_result);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}

	}

	@Override
	protected void initListener() {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Rows whose getDh() equals the stored "address" preference open DwcyDetailActivity. Every
		// other row opens DwcyDetailActivity2, which only displays the fields. Both get the row id
		// as the "id" extra.
		if(mlist.get(position).getDh().equals(prefs.getString("address", ""))){
			Intent i = new Intent(DwglListActivity.this, DwcyDetailActivity.class);
			i.putExtra("id", mlist.get(position).getId());
			startActivity(i);
		}else{

			Intent i = new Intent(DwglListActivity.this, DwcyDetailActivity2.class);
			i.putExtra("id", mlist.get(position).getId());
			startActivity(i);		
		}	
	}
}

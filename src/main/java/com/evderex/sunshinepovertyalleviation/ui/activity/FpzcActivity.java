/*
 * Lists entries page by page from Globle.getFpzcList and opens FpzcDetailActivity for a tapped
 * entry. initData resets the index cursor to "0" and calls getData. A successful response stores
 * the server's next cursor, appends the parsed page to mlist and posts message 0 so setData binds
 * or refreshes the adapter. The rl_move view loads further pages until the cursor is "-1", and
 * errors reveal ll_error.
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.adapter.FpzcAdapter;
import com.evderex.sunshinepovertyalleviation.bean.FpzcBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class FpzcActivity extends MyBaseActivity implements
		OnItemClickListener {
	private ImageView back;
	private TextView title;
	private SharedPreferences prefs;
	private ListView lv_result;
	/**
	 * Grows by one page per successful getData and is never cleared here. Rows therefore keep
	 * their positions, and onItemClick can index it directly with the list position.
	 */
	private ArrayList<FpzcBean> mlist = new ArrayList<FpzcBean>();
	private FpzcAdapter madapter;
	private LoadingDialog mDialog;
	private Handler mHandler;
	/**
	 * Page cursor: "0" for the first request, then whatever the server returns; "-1" means no more
	 * pages.
	 */
	private String index = "";
	private RelativeLayout rl_move;
	private LinearLayout ll_error;


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.rl_move:
			// With a "-1" cursor only a toast is shown; otherwise the page named by index is
			// fetched and appended.
			if (index.equals("-1")) {
				Toast.makeText(FpzcActivity.this, "没有更多数据啦~", Toast.LENGTH_SHORT).show();
			} else {
				getData();
			}
			break;
		}
	}

	@Override
	protected void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_dwgllist);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		back.setOnClickListener(this);
		title.setText("扶贫政策");
		lv_result = (ListView) findViewById(R.id.lv_result);
		lv_result.setOnItemClickListener(this);
		ll_error = (LinearLayout) findViewById(R.id.ll_error);
		ll_error.setVisibility(View.GONE);

		rl_move = (RelativeLayout) findViewById(R.id.rl_move);
		rl_move.setOnClickListener(this);
		rl_move.setVisibility(View.VISIBLE);
		// getData's success callback posts message 0 here, so this handler must be built before
		// initData's request completes.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					setData();
					break;
				}
			}
		};
	}

	@Override
	protected void initData() {
		index = "0";
		getData();
	}

	private void getData() {
		mDialog = new LoadingDialog(this, "获取数据中...");
		mDialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("index", index);
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.getFpzcList, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					if (response.getInt("code") == 0) {
						// The cursor is updated first, so the next rl_move tap asks for the page
						// after this one.
						index = response.getString("index");
						mlist.addAll(ParseJson.getFpzclist(response
								.getJSONArray("list")));
						if (mlist != null) {
							mDialog.dismiss();
							mHandler.sendEmptyMessage(0);
						}
					} else {
						// A nonzero code reveals the error layout and a toast built from the code
						// by getValue.toFormartHttp. Rows already loaded stay in place.
						ll_error.setVisibility(View.VISIBLE);
						showShort(getValue.toFormartHttp(response
								.getInt("code")));
						mDialog.dismiss();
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
				// A network failure reveals the error layout but shows no toast, unlike the
				// nonzero-code path.
				ll_error.setVisibility(View.VISIBLE);
				mDialog.dismiss();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				// The JSON-body failure form delegates to the string form, so both share one
				// handling path.
				onFailure(statusCode, headers, (String) null, throwable);
			}

		});
	}

	private void setData() {
		// The adapter is created once over mlist; later pages reach it through onDateChange with
		// the same list.
		if (madapter == null) {
			madapter = new FpzcAdapter(this, mlist);
			lv_result.setAdapter(madapter);
		} else {
			madapter.onDateChange(mlist);
		}
		getValue.setListViewHeightBasedOnChildren(lv_result);

	}

	@Override
	protected void initListener() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Passes the entry's id as the "id" extra, which FpzcDetailActivity reads in initView to
		// request the detail.
		Intent intent = new Intent(this, FpzcDetailActivity.class);
		intent.putExtra("id", mlist.get(position).getId());
		startActivity(intent);
	}

}

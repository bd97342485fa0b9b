/*
 * Lists published messages and opens one in ZFTBDetailActivity when tapped. initData requests
 * Globle.GETLOGSUCCESS with the stored token, and on a zero code the "list" array goes through
 * getMessages. The resulting maps serve both as adapter data and as the source for onItemClick,
 * which passes the tapped row's title, fbsj and xxnr as extras. ZFTBDetailActivity also calls
 * getMessages.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息发布：已发布消息列表（标题、发布时间），点击看详情
 */
public class ZFTBListActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {
	private ImageView back;
	private TextView title, tv_wsj;
	private ListView lv_result;
	private SharedPreferences prefs;
	private LoadingDialog mDialog;
	private ArrayList<Map<String, String>> mlist = new ArrayList<Map<String, String>>();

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
		setContentView(R.layout.activity_zthd);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		back.setOnClickListener(this);
		title.setText("消息发布");
		tv_wsj = (TextView) findViewById(R.id.tv_wsj);
		lv_result = (ListView) findViewById(R.id.lv_result);
		// The item listener is set before any data arrives; with no adapter yet, there are no rows
		// to tap.
		lv_result.setOnItemClickListener(this);
		tv_wsj.setVisibility(View.GONE);
	}

	@Override
	protected void initData() {
		mDialog = new LoadingDialog(this, "获取数据中...");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.GETLOGSUCCESS, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				mDialog.dismiss();
				try {
					if (response.getInt("code") == 0) {
						// mlist is the same list handed to the adapter below, so a row's position
						// indexes the matching map in onItemClick.
						mlist = getMessages(response.getJSONArray("list"));
						// tv_wsj shows only when the list is empty.
						tv_wsj.setVisibility(mlist.size() > 0 ? View.GONE : View.VISIBLE);
						// text1 shows the title and text2 the publish time; xxnr stays in the map
						// only for the detail screen.
						lv_result.setAdapter(new SimpleAdapter(ZFTBListActivity.this, mlist, android.R.layout.simple_list_item_2,
								new String[] {"title", "fbsj"}, new int[] {android.R.id.text1, android.R.id.text2}));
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
				// below also shows a message.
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

	/** 消息：title、fbsj、xxnr */
	static ArrayList<Map<String, String>> getMessages(JSONArray ary) throws JSONException {
		// Builds one map per array element with keys title, fbsj and xxnr. optString gives "" for
		// any missing key, while a non-object element makes getJSONObject throw and abandons the
		// whole list. An empty array yields an empty list.
		ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (int i = 0; i < ary.length(); i++) {
			JSONObject obj = ary.getJSONObject(i);
			Map<String, String> m = new HashMap<String, String>();
			m.put("title", obj.optString("title"));
			m.put("fbsj", obj.optString("fbsj"));
			m.put("xxnr", obj.optString("xxnr"));
			list.add(m);
		}
		return list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, ZFTBDetailActivity.class);
		// The detail screen treats a non-null "title" extra as its signal to show these values
		// without a request. optString never yields null, so that signal is always present from
		// here.
		intent.putExtra("title", mlist.get(position).get("title"));
		intent.putExtra("fbsj", mlist.get(position).get("fbsj"));
		intent.putExtra("xxnr", mlist.get(position).get("xxnr"));
		startActivity(intent);
	}

	@Override
	protected void initListener() {

	}
}

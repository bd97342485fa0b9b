/*
 * Lists individual fund entries for public display. initData requests Globle.getPersonList with
 * the stored token. On a zero result_code, ParseJson turns the "data" array into GrzjxxBean
 * objects, which setData shows as two-line rows. The screen reuses the activity_zthd list layout
 * and keeps its tv_wsj label hidden until a result arrives.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.GrzjxxBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 阳光公示：个人享受资金一览（姓名、身份证号、金额）
 */
public class YggsActivity extends MyBaseActivity {
	private ImageView back;
	private TextView title, tv_wsj;
	private ListView lv_result;
	private SharedPreferences prefs;
	private LoadingDialog mDialog;
	/**
	 * The list starts empty, and each successful parse replaces it wholesale; setData reads it.
	 */
	private ArrayList<GrzjxxBean> mlist = new ArrayList<GrzjxxBean>();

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
		title.setText("阳光公示");
		tv_wsj = (TextView) findViewById(R.id.tv_wsj);
		lv_result = (ListView) findViewById(R.id.lv_result);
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
		client.get(Globle.getPersonList, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				mDialog.dismiss();
				try {
					// This endpoint reports status inside a nested "result" object rather than a
					// top-level "code". A missing key throws JSONException, which is only printed,
					// so the list stays unset.
					if (response.getJSONObject("result").getInt("result_code") == 0) {
						mlist = ParseJson.getGrzjlist(response.getJSONArray("data"));
						setData();
					} else {
						// A non-zero result_code shows the server's own "msg" text.
						Toast.makeText(YggsActivity.this, response.getJSONObject("result").getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				// Both failure overloads end here, which only closes the dialog and logs; the user
				// sees no message.
				mDialog.dismiss();
				Log.i("throwable", throwable + "");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				// The cast to String picks the overload above.
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});
	}

	private void setData() {
		// tv_wsj appears only when the parsed list is empty.
		tv_wsj.setVisibility(mlist.size() > 0 ? View.GONE : View.VISIBLE);
		ArrayList<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (GrzjxxBean b : mlist) {
			Map<String, String> row = new HashMap<String, String>();
			// Line one joins name and amount with two spaces and a 元 suffix: if getXm() gives "A"
			// and getJe() gives "300", it reads "A  300元". Line two is the ID number.
			row.put("xm", b.getXm() + "  " + b.getJe() + "元");
			row.put("sfzhm", b.getSfzhm());
			rows.add(row);
		}
		// simple_list_item_2 maps "xm" to text1 and "sfzhm" to text2, and a fresh adapter replaces
		// any earlier one.
		lv_result.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
				new String[] {"xm", "sfzhm"}, new int[] {android.R.id.text1, android.R.id.text2}));
	}

	@Override
	protected void initListener() {

	}
}

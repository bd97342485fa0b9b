/*
 * Lists work summaries page by page. initData resets the page index to "0", and getData requests
 * that page with the saved token, appends the parsed entries to list and stores the server's next
 * index. Message 0 on the handler then binds list to a GzzjAdapter and resizes the ListView to its
 * rows. Tapping rl_move fetches the next page unless the index is "-1", and "新增" opens
 * AddGzzjDetailActivity. Entries whose getLxdh matches the stored "address" preference open
 * GzzjDetailActivity and can be deleted by long press; others open GzzjDetailActivity2.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.adapter.GzzjAdapter;
import com.evderex.sunshinepovertyalleviation.bean.Gzzjbean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.DeletePkhItemDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class GzzjActivity extends MyBaseActivity  implements AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener{
	private ListView lv_result;
	private ImageView back;
	private TextView title;
	private TextView release;
	private SharedPreferences prefs;
	/**
	 * Static and pointing at the latest instance's handler, so code with access to the class can
	 * post to this screen; message 1 clears list and reloads from page "0".
	 */
	public static Handler mHandler;
	/** This screen's own handler: the replies to its own requests post here. */
	private Handler mOwnHandler;
	private ArrayList<Gzzjbean> list = new ArrayList<Gzzjbean>();//存放所有的数据
	private GzzjAdapter madapter;

	private LinearLayout ll_error;

	private LoadingDialog mDialog;

	private RelativeLayout rl_move;

	/**
	 * Paging cursor sent as "index": "0" for the first page, then whatever the server returned;
	 * the more button treats "-1" as no further pages.
	 */
	private String index = "";

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back:
			this.finish();
			break;
		case R.id.rl_move:
			// index is replaced after each successful reply, so this checks the last page's
			// answer; e.g. after a reply carrying "-1", a tap only shows the toast.
			if(index.equals("-1")){
				Toast.makeText(this, "没有更多数据啦~", Toast.LENGTH_SHORT).show();
			}else{
				getData();
			}
			break;
		case R.id.release:
			Intent intent = new Intent(this,AddGzzjDetailActivity.class);
			startActivity(intent);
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
		release = (TextView) findViewById(R.id.release);
		ll_error = (LinearLayout) findViewById(R.id.ll_error);

		ll_error.setVisibility(View.GONE);

		back.setOnClickListener(this);
		title.setText("工作总结");
		release.setText("新增");
		release.setVisibility(View.VISIBLE);
		release.setOnClickListener(this);
		
		lv_result = (ListView) findViewById(R.id.lv_result);
		lv_result.setOnItemClickListener(this);

		rl_move = (RelativeLayout) findViewById(R.id.rl_move);
		rl_move.setOnClickListener(this);
		rl_move.setVisibility(View.VISIBLE);

		lv_result.setOnItemLongClickListener(this);

		// Both fields share one handler; case 1 clears list before initData so the first page is
		// not appended onto the old rows.
		mHandler = mOwnHandler = new Handler(){
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					setData();
					break;
				case 1:
					list.clear();
					index= "0";
					initData();
					break;
				}
			};
		};
	}

	@Override
	protected void initData() {
		// Resetting here makes every full reload (start, message 1, after a delete) begin at the
		// first page; the callers that reload clear list first.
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
		client.get(Globle.getGzzjList, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,JSONObject response) {
				try {
					if (response.getInt("code") == 0) {
						// The next cursor is stored before the rows are added, so a later more tap
						// asks for the page after this one.
						index = response.getString("index");
						// Pages accumulate: each reply's entries are added after the rows already
						// in list.
						list.addAll(ParseJson.getGzzjlist(response.getJSONArray("list")));
						if (list != null) {
							mDialog.dismiss();
							mOwnHandler.sendEmptyMessage(0);
						}
					} else {
						// A non-zero code shows ll_error and leaves any rows already loaded in
						// place.
						ll_error.setVisibility(View.VISIBLE);
						showShort(getValue.toFormartHttp(response.getInt("code")));
						mDialog.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,String responseString, Throwable throwable) {
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
				mDialog.dismiss();
				showShort("获取数据失败");
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,Throwable throwable, JSONObject errorResponse) {
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});
	}

	private void setData() {
		if (madapter == null) {
			madapter = new GzzjAdapter(this, list);
			lv_result.setAdapter(madapter);
		} else {
			// Later pages reuse the adapter and pass it the same list through onDateChange.
			madapter.onDateChange(list);
		}
		// Recomputed after every bind because the row count grows with each page.
		getValue.setListViewHeightBasedOnChildren(lv_result);
	}
	
	@Override
	protected void initListener() {

	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id) {
		// Only entries whose getLxdh equals the stored "address" preference (empty string if
		// unset) get the delete dialog; returning true in every case consumes the long press so a
		// click is not also delivered.
		if(list.get(position).getLxdh().equals(prefs.getString("address", ""))){
			getDialog(list.get(position).getId());
		}
		return true;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// The same ownership test as the long press picks which detail screen receives the entry's
		// id.
		if(list.get(position).getLxdh().equals(prefs.getString("address", ""))){
			Intent intent = new Intent(this,GzzjDetailActivity.class);
			intent.putExtra("id", list.get(position).getId());
			startActivity(intent);
		}else{
			Intent i = new Intent(this, GzzjDetailActivity2.class);
			i.putExtra("id", list.get(position).getId());
			startActivity(i);
		}
	}
	
	/**
	 * Confirm dialog: qxdosn only closes it, while qddosn closes it and then calls deleteItem with
	 * the captured id.
	 */
	private void getDialog(final String id) {
		final DeletePkhItemDialog mdialog = new DeletePkhItemDialog(this,R.style.DialogTheme);
		mdialog.show();
		mdialog.setOnClickListener(new DeletePkhItemDialog.SetOnClickListenerInterface() {
			@Override
			public void qxdosn() {
				mdialog.dismiss();
			}
			@Override
			public void qddosn() {
				mdialog.dismiss(); 
				deleteItem(id);
			}
		});
	}
	
	/**
	 * POSTs the token and id to the delete endpoint behind a loading dialog that outside taps
	 * cannot close. On code 0 it clears list and calls initData, so the list is refetched from
	 * page "0" rather than edited locally.
	 */
	private void deleteItem(String id) {
		mDialog = new LoadingDialog(this, "信息删除中...");
		mDialog.setCanceledOnTouchOutside(false);//点击弹窗以外不消失
		mDialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("id", id);

		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.deleteGzzjList, rp,new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,JSONObject response) {
				Log.i("response", response.toString());
				try {
					if (response.getInt("code") == 0) {
						mDialog.dismiss();
						list.clear();
						initData();
					} else {
						showShort(getValue.toFormartHttp(response.getInt("code")));
						mDialog.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,Throwable throwable, JSONObject errorResponse) {
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
				mDialog.dismiss();
				showShort("删除失败");
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,String responseString, Throwable throwable) {
				// The string-error overload forwards to the JSON one, so both kinds of failure
				// share the same dismiss and "删除失败" toast.
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}
		});
	}
}

/*
 * Shows training records a page at a time and lets the user delete records they own. The index
 * field is the paging cursor. initData resets it to "0" and fetches; each successful reply appends
 * its "list" to list and stores the server's next "index"; tapping rl_move fetches the next page
 * until index is "-1". Replies post message 0 to mOwnHandler, which binds or refreshes
 * DwpxAdapter. Message 1, or a successful delete, clears list and reloads from the first page.
 * Ownership is decided by comparing a record's getLxdh() with the "address" preference.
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
import com.evderex.sunshinepovertyalleviation.adapter.DwpxAdapter;
import com.evderex.sunshinepovertyalleviation.bean.DwpxBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.DeletePkhItemDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class DwpxActivity extends MyBaseActivity implements
AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener {

	private ImageView back;
	private TextView release;

	private TextView title;
	private ListView lv_result;

	private LoadingDialog mDialog;

	/**
	 * Static and assigned the same Handler as mOwnHandler in initView, so code elsewhere can send
	 * what 1 to make the latest DwpxActivity instance reload. A newer instance replaces the
	 * reference.
	 */
	public static Handler mHandler;
	/** This screen's own handler: the replies to its own requests post here. */
	private Handler mOwnHandler;
	private RelativeLayout rl_move;//上拉加载布局
	/**
	 * Accumulates across pages; only message 1 and a successful delete empty it.
	 */
	private ArrayList<DwpxBean> list = new ArrayList<DwpxBean>();
	private DwpxAdapter madapter;
	private SharedPreferences prefs;
	private LinearLayout ll_error;
	/**
	 * Empty until initData sets "0". After that it holds the value the server returned, and
	 * onClick treats "-1" as no further pages.
	 */
	private String index = "";

	@Override
	protected void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Shares its layout with DwglListActivity, but here the release button is shown and opens
		// AddDwpxActivity.
		setContentView(R.layout.activity_dwgllist);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		back.setOnClickListener(this);
		title.setText("培训记录");
		release = (TextView) findViewById(R.id.release);
		release.setText("新增");
		release.setVisibility(View.VISIBLE);
		release.setOnClickListener(this);

		lv_result = (ListView) findViewById(R.id.lv_result);
		lv_result.setOnItemClickListener(this);

		ll_error = (LinearLayout) findViewById(R.id.ll_error);
		ll_error.setVisibility(View.GONE);

		rl_move = (RelativeLayout) findViewById(R.id.rl_move);//上拉加载
		rl_move.setOnClickListener(this);
		rl_move.setVisibility(View.VISIBLE);
		lv_result.setOnItemLongClickListener(this);
		// what 0 redraws from list. what 1 clears list and restarts paging, for example after
		// another screen posts to the static mHandler.
		mHandler = mOwnHandler = new Handler() {

			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:

					setData();

					break;
				case 1:
					list.clear();
					index = "0";
					initData();
					break;


				}
			};
		};

	}

	@Override
	protected void initData() {

		index = "0";
		getData();

	}

	private void getData() {

		mDialog = new LoadingDialog(this,"获取数据中...");
		mDialog.show();

		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		// Sends the current cursor: "0" on the first call, and later the index from the previous
		// reply.
		rp.add("index", index);

		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.getDwpxList, rp, new JsonHttpResponseHandler() {

			/**
			 * statusCode 服务器返回的状态码 headers 服务器返回的header里的内容
			 * response 服务器返回的json内容
			 */
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					if( response.getInt("code")==0){				
						// The cursor is read first; the next tap on rl_move requests this value.
						index = response.getString("index");

						// Appends rather than replaces, so page two's rows follow page one's in
						// the same list.
						list.addAll(ParseJson.getDwpxlist(response.getJSONArray("list")));

						if(list!=null){

							mDialog.dismiss();
							mOwnHandler.sendEmptyMessage(0);
						}

					}else{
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
				// Unlike a non-zero code, a failed request leaves ll_error hidden and only shows a
				// message.
				showShort("获取数据失败");
			}

			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});

	}

	/**
	 * The adapter is created for the first page only. Later pages hand the grown list to
	 * onDateChange, and the ListView height is recalculated from all rows each time.
	 */
	private void setData() {

		if(madapter==null){
			madapter = new DwpxAdapter(this, list);
			lv_result.setAdapter(madapter);
		}else{
			madapter.onDateChange(list);
		}
		
		getValue.setListViewHeightBasedOnChildren(lv_result);

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.release:
			startActivity(new Intent(DwpxActivity.this, AddDwpxActivity.class));
			break;
		case R.id.rl_move://上拉加载
			// The server marks the last page with "-1". Otherwise the next page is requested with
			// the stored index.
			if(index.equals("-1")){
				Toast.makeText(this, "没有更多数据啦~", Toast.LENGTH_SHORT).show();
				return;
			}else{
				getData();
			}
			break;
		}

	}

	@Override
	protected void initListener() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Records whose getLxdh() matches the "address" preference open DwpxDetailActivity and the
		// others open DwpxDetailActivity2, each with the record id as the "id" extra.
		if(list.get(position).getLxdh().equals(prefs.getString("address", ""))){
			Intent i = new Intent(DwpxActivity.this, DwpxDetailActivity.class);
			i.putExtra("id",list.get(position).getId());
			startActivity(i);
		}else{
			Intent i = new Intent(DwpxActivity.this, DwpxDetailActivity2.class);
			i.putExtra("id",list.get(position).getId());
			startActivity(i);
		}
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Only the user's own records get the delete dialog. Returning true in both cases consumes
		// the long press, so onItemClick does not also fire.
		if(list.get(position).getLxdh().equals(prefs.getString("address", ""))){
			getDialog(list.get(position).getId());
		}
		return true;
	}

	/**
	 * Cancel just closes the dialog. Confirm closes it and then calls deleteItem with the captured
	 * id.
	 */
	private void getDialog(final String id) {
		final DeletePkhItemDialog mdialog = new DeletePkhItemDialog(
				DwpxActivity.this, R.style.DialogTheme);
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
	 * Posts the id with the token to Globle.deleteDwpxList. It reuses mDialog, replacing the
	 * reference to any earlier loading dialog.
	 */
	private void deleteItem(String id) {

		mDialog = new LoadingDialog(this,"信息删除中...");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();

		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("id", id);

		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.deleteDwpxList, rp, new JsonHttpResponseHandler() {

			/**
			 * statusCode 服务器返回的状态码 headers 服务器返回的header里的内容
			 * response 服务器返回的json内容
			 */
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				Log.i("response", response.toString());
				try {
					// After a successful delete the list is emptied and initData reloads from
					// index "0", so the rows are fetched again from the first page.
					if( response.getInt("code")==0){

						mDialog.dismiss();
						list.clear();	
						initData();
					}else{
						showShort(getValue.toFormartHttp(response.getInt("code")));
						mDialog.dismiss();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
				mDialog.dismiss();
				showShort("删除失败");
			}

			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				// Text failures are routed to the JSON variant with a null body, so both show the
				// same delete-failed message.
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}


		});
	}


}

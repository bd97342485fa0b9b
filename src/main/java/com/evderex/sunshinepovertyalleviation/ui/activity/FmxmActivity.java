/*
 * Shows a paged list of records from Globle.getFmxmpjList, lets the user open a record or add a
 * new one, and offers deletion of records whose getLxdh value equals the stored "address"
 * preference. initView wires the views and builds mHandler. initData resets the page cursor index
 * to "0" and calls getData. A successful response appends the parsed page to list, stores the
 * server's next cursor and posts message 0 so setData binds the adapter. Tapping rl_move fetches
 * the next page until the cursor is "-1"; a confirmed delete posts to Globle.deleteSjsbhdList and
 * on success clears list and reloads from the first page.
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
import android.widget.AdapterView.OnItemLongClickListener;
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
import com.evderex.sunshinepovertyalleviation.adapter.SjsbAdapter;
import com.evderex.sunshinepovertyalleviation.bean.SjsbBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.DeletePkhItemDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class FmxmActivity extends MyBaseActivity implements OnItemClickListener,OnItemLongClickListener {
	private ImageView back;
	private TextView title,release;
	private SharedPreferences prefs;
	private ListView lv_result;
	/**
	 * Accumulates every page fetched since the last reset. Each successful getData appends to it,
	 * and it is cleared only before a reload (handler message 1 or a successful delete). The
	 * adapter is built over this same list object.
	 */
	private ArrayList<SjsbBean> list=new ArrayList<SjsbBean>();
	private SjsbAdapter madapter;
	private LoadingDialog mDialog;
	/**
	 * This screen's handler. what=0 redraws the list; what=1 clears it and reloads from page "0".
	 */
	public Handler mHandler;
	/**
	 * Page cursor sent as the "index" request parameter. "0" asks for the first page; after that
	 * it holds whatever the server returned, and "-1" stops rl_move from requesting more. It stays
	 * empty until initData sets it.
	 */
	private String index="";
	private RelativeLayout rl_move;
	private LinearLayout ll_error;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			index="0";
			finish();
			break;
		case R.id.rl_move:
			// A "-1" cursor means the server has no further pages, so a toast replaces the
			// request; any other value makes getData fetch that page and append it.
			if (index.equals("-1")) {
				Toast.makeText(FmxmActivity.this, "没有更多数据啦~", Toast.LENGTH_SHORT).show();
			}else {
				getData();
			}
			break;
		case R.id.release:
			startActivity(new Intent(FmxmActivity.this,AddSjsbDetailActivity.class));
			break;
		}
	}

	@Override
	protected void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_dwgllist);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		back=(ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		release = (TextView) findViewById(R.id.release);
		ll_error=(LinearLayout) findViewById(R.id.ll_error);
		ll_error.setVisibility(View.GONE);
		back.setOnClickListener(this);
		title.setText("富民项目评价");
		release.setText("新增");
		release.setVisibility(View.VISIBLE);
		release.setOnClickListener(this);
		
		lv_result=(ListView) findViewById(R.id.lv_result);
		lv_result.setOnItemClickListener(this);
		rl_move=(RelativeLayout) findViewById(R.id.rl_move);
		rl_move.setOnClickListener(this);
		rl_move.setVisibility(View.VISIBLE);
		lv_result.setOnItemLongClickListener(this);
		
		// getData's success path sends messages to mHandler, so it must be assigned before any
		// response arrives.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				 super.handleMessage(msg);
				 switch (msg.what) {
				case 0:
					setData();
					break;
				case 1:
					list.clear();
					index="0";
					initData();
					break;
				}
			 }
		 };
	}

	@Override
	protected void initData() {
		// Resetting the cursor makes the request fetch the first page. Callers that want a fresh
		// list must clear list first, because getData only appends.
		index="0";
		getData();
	}
	
	private void getData() {
		// Each call replaces mDialog with a new loading dialog, and the callbacks dismiss
		// whichever one is current.
		mDialog=new LoadingDialog(this, "获取数据中...");
		mDialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("index", index);
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.getFmxmpjList, rp, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					if (response.getInt("code")==0) {
						// The cursor is stored before appending, so the next rl_move tap requests
						// the following page. For example, after page "0" loads, the returned
						// value becomes the next request's index, or "-1" once nothing remains.
						index=response.getString("index");
						list.addAll(ParseJson.getSjsbList(response.getJSONArray("list")));
						mDialog.dismiss();
						mHandler.sendEmptyMessage(0);
					}else {
						// A nonzero code reveals the error layout and shows a toast whose text
						// getValue.toFormartHttp derives from the code. list and index are left as
						// they were.
						ll_error.setVisibility(View.VISIBLE);
						showShort(getValue.toFormartHttp(response.getInt("code")));
						mDialog.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				Log.i("statusCode", statusCode+"");
				Log.i("headers", headers+"");
				Log.i("throwable", throwable+"");
				mDialog.dismiss();
				showShort("获取数据失败");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				// The JSON-body failure form delegates to the string form, so both kinds of
				// failure dismiss the dialog and show the same toast.
				onFailure(statusCode, headers, (String) null, throwable);
			}
			
		});
	}
	
	private void setData() {
		// The first binding creates the adapter over list. Later calls pass the same list to
		// onDateChange, so the existing adapter refreshes instead of being replaced.
		if (madapter==null) {
			madapter=new SjsbAdapter(this, list);
			lv_result.setAdapter(madapter);
		}else {
			madapter.onDateChange(list);
		}
		getValue.setListViewHeightBasedOnChildren(lv_result);
	}

	@Override
	protected void initListener() {
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Items whose getLxdh equals the stored "address" preference open SjsbDetailActivity; any
		// other item opens SjsbDetailActivity2. Both receive the item's id as the "id" extra.
		if (list.get(position).getLxdh().equals(prefs.getString("address", ""))) {
			Intent intent=new Intent(this,SjsbDetailActivity.class);
			intent.putExtra("id", list.get(position).getId());
			startActivity(intent);
		}else {
			Intent i=new Intent(this,SjsbDetailActivity2.class);
			i.putExtra("id", list.get(position).getId());
			startActivity(i);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Deletion is offered only for items matching the stored "address" preference. Returning
		// true consumes the long press for every item, so it never also triggers onItemClick.
		if (list.get(position).getLxdh().equals(prefs.getString("address", ""))) {
			getDialog(list.get(position).getId());
		}
		return true;
	}
	
	private void getDialog(final String id) {
		// Cancel just closes the dialog. Confirm closes it and then starts deleteItem with the
		// captured id.
		final DeletePkhItemDialog mdialog = new DeletePkhItemDialog(FmxmActivity.this, R.style.DialogTheme);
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

	private void deleteItem(String id) {
		mDialog=new LoadingDialog(this, "信息删除中...");
		// The delete progress dialog cannot be dismissed by touching outside it.
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("id", id);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.deleteSjsbhdList, rp, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				Log.i("response", response.toString());
				try {
					if (response.getInt("code")==0) {
						mDialog.dismiss();
						// The clear is needed because initData resets index to "0" and getData
						// appends; without it, the first page would appear twice after a delete.
						list.clear();
						initData();
					}else {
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
				Log.i("statusCode", statusCode+"");
				Log.i("headers", headers+"");
				Log.i("throwable", throwable+"");
				mDialog.dismiss();
				showShort("删除失败");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				// String-body failures are forwarded to the JSON form, so both show the same
				// delete-failure toast.
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}
			
		});
	}
	
}

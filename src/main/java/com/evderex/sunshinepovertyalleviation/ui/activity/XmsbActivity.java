/*
 * Lists project reports page by page and lets the user open one, add a new one, or delete a
 * matching one. The String field index carries the paging state: initData resets it to "0", and
 * getData sends it, stores the index the server returns and appends that page's items to list. A
 * tap on rl_move requests the next page unless index is "-1". Replies reach the UI through
 * mOwnHandler, whose message 0 rebinds the adapter. The static mHandler points to the same
 * handler, so other code can post message 1 to clear the list and reload from the first page, and
 * a successful delete also reloads from "0".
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
import com.evderex.sunshinepovertyalleviation.adapter.XmsbAdapter;
import com.evderex.sunshinepovertyalleviation.bean.XmsbBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.DeletePkhItemDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.DeletePkhItemDialog.SetOnClickListenerInterface;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class XmsbActivity extends MyBaseActivity implements
		OnItemClickListener, OnItemLongClickListener {

	private SharedPreferences prefs;
	private TextView title;
	private ImageView back;
	private ListView lv_result;
	private RelativeLayout rl_move;
	private TextView release;
	/**
	 * Static, so code outside this instance can reach the handler; each run of initView overwrites
	 * it with the newest instance's handler.
	 */
	public static Handler mHandler;
	/** This screen's own handler: the replies to its own requests post here. */
	private Handler mOwnHandler;
	private XmsbAdapter madapter;
	private LoadingDialog mDialog;
	/**
	 * Accumulates every page fetched since the last reset, and is cleared before any reload so
	 * pages are not duplicated.
	 */
	private ArrayList<XmsbBean> list = new ArrayList<XmsbBean>();
	/**
	 * "0" requests the first page and "-1" (as returned by the server) means there is no further
	 * page; any other value is sent as-is on the next request.
	 */
	private String index = "";
	private LinearLayout ll_error;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		case R.id.rl_move:
			// Example: after a reply whose index is "-1", a tap here only shows the toast and
			// sends no request.
			if (index.equals("-1")) {
				Toast.makeText(this, "没有更多数据啦~", Toast.LENGTH_SHORT).show();
			} else {
				getData();
			}
			break;

		case R.id.release:
			startActivity(new Intent(XmsbActivity.this,
					AddXmsbDetailActivity.class));
			break;

		default:
			break;
		}

	}

	@Override
	protected void initView() {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_dwgllist);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		release = (TextView) findViewById(R.id.release);
		ll_error = (LinearLayout) findViewById(R.id.ll_error);
		ll_error.setVisibility(View.GONE);
		back.setOnClickListener(this);
		title.setText("项目上报");
		release.setText("新增");
		release.setVisibility(View.VISIBLE);
		release.setOnClickListener(this);
		lv_result = (ListView) findViewById(R.id.lv_result);
		lv_result.setOnItemClickListener(this);
		rl_move = (RelativeLayout) findViewById(R.id.rl_move);
		rl_move.setOnClickListener(this);
		rl_move.setVisibility(View.VISIBLE);
		lv_result.setOnItemLongClickListener(this);
		// Both fields get the same handler. This screen's own replies use mOwnHandler, so they are
		// unaffected if a later instance overwrites the static field.
		mHandler = mOwnHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					setData();
					break;
				case 1:
					// Clearing before initData makes the reload start from an empty list at index
					// "0".
					list.clear();
					index = "0";
					initData();
					break;

				default:
					break;
				}

			}

		};
	}

	@Override
	protected void initData() {
		// Resets paging only; callers that reload must also clear list, as message 1 and
		// deleteItem do.
		index = "0";
		getData();

	}

	@Override
	protected void initListener() {

	}

	private void getData() {
		mDialog = new LoadingDialog(this, "获取数据中...");
		mDialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("index", index);
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.getXmsbList, rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					if (response.getInt("code") == 0) {
						// Stored before the items are added, so the next tap on rl_move asks for
						// the page that follows this one.
						index = response.getString("index");
						list.addAll(ParseJson.getXmsblist(response
								.getJSONArray("list")));
						if (list != null) {
							mDialog.dismiss();
							mOwnHandler.sendEmptyMessage(0);
						}
					} else {
						// A non-zero code shows the error panel and a message that
						// getValue.toFormartHttp derives from that code.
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
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
				ll_error.setVisibility(View.VISIBLE);
				showShort("获取数据失败");
				mDialog.dismiss();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				// Failures with a JSON body reuse the string variant, so both show the error panel
				// and the same toast.
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});

	}

	private void setData() {
		// The first fill creates the adapter over list; later pages hand the same list to
		// onDateChange.
		if (madapter == null) {
			madapter = new XmsbAdapter(this, list);
			lv_result.setAdapter(madapter);
		} else {
			madapter.onDateChange(list);
		}
		// Recomputes the ListView height from its children after every update.
		getValue.setListViewHeightBasedOnChildren(lv_result);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// An item whose lxdh equals the stored "address" preference opens XmsbDetailActivity, and
		// any other item opens XmsbDetailActivity2; both receive the item id as "id".
		if (list.get(position).getLxdh().equals(prefs.getString("address", ""))) {
			Intent intent = new Intent(XmsbActivity.this,
					XmsbDetailActivity.class);
			intent.putExtra("id", list.get(position).getId());
			startActivity(intent);
		} else {
			Intent i = new Intent(this, XmsbDetailActivity2.class);
			i.putExtra("id", list.get(position).getId());
			startActivity(i);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The delete dialog is offered only for matching items; returning true consumes the long
		// press either way, so no item click follows it.
		if (list.get(position).getLxdh().equals(prefs.getString("address", ""))) {
			getDialog(list.get(position).getId());
		}
		return true;
	}

	private void getDialog(final String id) {
		final DeletePkhItemDialog mdialog = new DeletePkhItemDialog(this,
				R.style.DialogTheme);
		mdialog.show();
		// qxdosn only closes the dialog; qddosn closes it and then starts the delete request for
		// the captured id.
		mdialog.setOnClickListener(new SetOnClickListenerInterface() {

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
		mDialog = new LoadingDialog(this, "信息删除中...");
		// An outside touch cannot dismiss it while the delete is in flight.
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("id", id);
		AsyncHttpClient client = new AsyncHttpClient();
		// Sent as a POST carrying the token and the item id.
		client.post(Globle.deleteXmsbList, rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				Log.i("response", response.toString());
				try {
					if (response.getInt("code") == 0) {
						mDialog.dismiss();
						// After a successful delete the list is cleared and reloaded from the
						// first page, so the removed row disappears and paging restarts.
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
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
				showShort("删除失败");
				mDialog.dismiss();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				// Here the delegation runs the other way: string-body failures call the JSON
				// variant, which shows the delete failure toast.
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}
		});

	}

}

/*
 * Shows a paged, filterable list of project entries fetched from Globle.getHelpXmcs. Paging state
 * lives in the static index: it is sent with each request, replaced by the index the server
 * returns, and reset to "0" when the back icon or the Back key closes the screen. When it is "-1"
 * no request is made; a "-2" reply means there are no results. Each page is appended to mXmcslist
 * and drawn through mHandler with one reused XmcsAdapter. The same reply refreshes the area and
 * project-type key lists that MyXmcsDialog receives, and confirming that dialog clears the list
 * and reloads.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.adapter.XmcsAdapter;
import com.evderex.sunshinepovertyalleviation.bean.GetKeys;
import com.evderex.sunshinepovertyalleviation.bean.XmcsBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.MyXmcsDialog;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class XmcsActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {
	private ImageView back, iv_search;
	private TextView title, tv_xq, tv_xmlx, tv_ss, tv_qx;
	private EditText et_xmmc, et_lxr, et_lxfs;
	private ListView lv_result;
	/**
	 * Because index is static it outlives this instance; both exit paths reset it to "0" so the
	 * next visit starts from the first page.
	 */
	public static String index = "0"; // 起始
	private RelativeLayout rl_move;
	private Handler mHandler;
	private LoadingDialog mDialog;
	private XmcsAdapter madapter;
	private View parentView;
	private LinearLayout ll_error;
	private SharedPreferences prefs;
	/**
	 * Sent as filters with every request; this class reads them but never assigns them.
	 */
	public static String xq = "", xmlx = "", xmmc = "", xmlxr = "", lxfs = "",
			type = "";
	private ArrayList<XmcsBean> mXmcslist = new ArrayList<XmcsBean>();
	/**
	 * Area keys parsed from "areaMap"; this list stays empty until the first successful reply.
	 */
	private ArrayList<GetKeys> mkeyslist = new ArrayList<GetKeys>();
	/**
	 * Project-type keys parsed from "xmlxMap"; like mkeyslist, it is empty before the first reply.
	 */
	private ArrayList<GetKeys> mcflist = new ArrayList<GetKeys>();
	private PopupWindow pop = null;
	private LinearLayout ll_popup;
	private String xqcode = "", xmlxcode = "";
	private long mExitTime = 0L;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			index = "0";
			finish();
			break;
		case R.id.iv_search:
			// The dialog receives whatever key lists the most recent reply left.
			final MyXmcsDialog dialog = new  MyXmcsDialog(this, R.style.DialogTheme, mkeyslist, mcflist);
			 dialog.show();
			 dialog.setOnClickListener(new MyXmcsDialog.onClickListenerInterface3() {
					@Override
					public void dosn1() {
						dialog.dismiss();
					}
					@Override
					public void dosn() {
						dialog.dismiss();											
						// Clears the rows collected so far, so the new result replaces the old
						// list instead of being appended to it.
						mXmcslist.clear();
						getDatas();						
					}
			 });
			break;
		// Loads the next page using the index the last reply stored.
		case R.id.rl_move:
			getDatas();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		parentView = getLayoutInflater().inflate(R.layout.activity_xmcs, null);
		setContentView(parentView);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		back = (ImageView) findViewById(R.id.back);
		iv_search = (ImageView) findViewById(R.id.iv_search);
		title = (TextView) findViewById(R.id.title);
		back.setOnClickListener(this);
		title.setText("项目超市");
		iv_search.setOnClickListener(this);
		lv_result = (ListView) findViewById(R.id.lv_result);
		rl_move = (RelativeLayout) findViewById(R.id.rl_move);
		rl_move.setOnClickListener(this);
		lv_result.setOnItemClickListener(this);
		lv_result.setVisibility(View.GONE);
		rl_move.setVisibility(View.GONE);
		ll_error = (LinearLayout) findViewById(R.id.ll_error);
		ll_error.setVisibility(View.GONE);
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// 0 renders the collected rows; 1 shows the error layout for a "-2" reply.
				case 0:
					mDialog.dismiss();
					setData();
					break;
				case 1:
					setLayt();
					break;

				default:
					break;
				}
			}
		};
	}

	@Override
	protected void initData() {
		getDatas();
	}

	/**
	 * 请求数据
	 */
	private void getDatas() {
		// "-1" means the server has nothing more to page: no request is sent, only an open dialog
		// is dismissed and a toast shown.
		if (index.equals("-1")) {
			if (mDialog != null) {
				mDialog.dismiss();
			}
			Toast.makeText(XmcsActivity.this, "没有更多数据啦~", Toast.LENGTH_SHORT)
					.show();
		} else {
			// A fresh dialog is made for every request, and mDialog points at the latest one.
			mDialog = new LoadingDialog(this, "获取数据中...");
			mDialog.setCanceledOnTouchOutside(false);
			mDialog.show();
			RequestParams rp = new RequestParams();
			rp.add("token", prefs.getString("token", ""));
			rp.add("index", index);
			rp.add("xq", xq);
			rp.add("xmlx", xmlx);
			rp.add("xmmc", xmmc);
			rp.add("xmlxr", xmlxr);
			rp.add("lxfs", lxfs);
			rp.add("type", type);
			AsyncHttpClient http = new AsyncHttpClient();
			http.get(Globle.getHelpXmcs, rp, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						JSONObject response) {
					try {
						if (response.getInt("code") == 0) {
							// The index is stored before it is examined, so it drives the next
							// call. For example, a reply of "-1" makes the next getDatas send no
							// request.
							index = response.getString("index");
							if (index.equals("-2")) {
								mDialog.dismiss();
								Toast.makeText(XmcsActivity.this, "查无数据~",
										Toast.LENGTH_SHORT).show();
								mHandler.sendEmptyMessage(1);
							} else {
								// Each key is optional: list rows are appended, while the two key
								// lists are replaced whole.
								if (response.has("list")) {
									mXmcslist.addAll(ParseJson
											.getXmcslist(response
													.getJSONArray("list")));
								}
								if (response.has("xmlxMap")) {
									mcflist = ParseJson.getkeys(response
											.getJSONArray("xmlxMap"));
								}
								if (response.has("areaMap")) {
									mkeyslist = ParseJson.getkeys(response
											.getJSONArray("areaMap"));
								}
								mHandler.sendEmptyMessage(0);
							}
						}else if (response.getInt("code")==203) {
							mDialog.dismiss();
							Toast.makeText(XmcsActivity.this, "登录信息已过期,请重新登录", Toast.LENGTH_SHORT).show();
							Intent intent = new Intent(XmcsActivity.this, LoginActivity.class);
							intent.putExtra("isgq", true);
							startActivity(intent);
							finish();
						}else {
							mDialog.dismiss();
							Toast.makeText(XmcsActivity.this, "获取数据失败",
									Toast.LENGTH_SHORT).show();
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
					mDialog.dismiss();
					Toast.makeText(XmcsActivity.this, "获取数据失败",
							Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						Throwable throwable, JSONObject errorResponse) {
					// Routes a JSON error body into the string overload so both failure paths
					// behave the same.
					onFailure(statusCode, headers, (String) null, throwable);
				}

			});
		}

	}

	private void setData() {
		// After a successful reply with no rows collected, ll_error is shown instead of the list.
		if (mXmcslist.size() > 0) {
			lv_result.setVisibility(View.VISIBLE);
			rl_move.setVisibility(View.VISIBLE);
			ll_error.setVisibility(View.GONE);
			// The adapter is created once; later pages pass the same growing list through
			// onDateChange.
			if (madapter == null) {
				madapter = new XmcsAdapter(XmcsActivity.this, mXmcslist);
				lv_result.setAdapter(madapter);
			} else {
				madapter.onDateChange(mXmcslist);
			}
			// Recomputed after every page so the ListView grows with the appended rows.
			getValue.setListViewHeightBasedOnChildren(lv_result);
		} else {
			lv_result.setVisibility(View.GONE);
			rl_move.setVisibility(View.GONE);
			ll_error.setVisibility(View.VISIBLE);
		}
	}

	private void setLayt() {
		lv_result.setVisibility(View.GONE);
		rl_move.setVisibility(View.GONE);
		ll_error.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initListener() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(XmcsActivity.this, XmcsDetailActivity.class);
		// Row position indexes mXmcslist, which is the list backing the adapter.
		intent.putExtra("id", mXmcslist.get(position).getId());
		startActivity(intent);
	}

	/**
	 * 监听返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the Back key so that index is reset before the screen closes, the same as the
		// back icon does.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			index = "0";
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}

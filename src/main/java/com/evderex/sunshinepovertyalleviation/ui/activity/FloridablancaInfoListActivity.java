/*
 * Lists visit records fetched from the server, grouped into four quarterly lists, and lets the
 * user switch quarters, open a record, add one or delete one. initView reads the household
 * identifiers from the launching Intent, picks the current quarter from the device date,
 * highlights its tab and builds mHandler. initData then fetches the records and posts a message to
 * mHandler, whose handler calls setData to bind the list for the quarter held in wdjd. Tab clicks
 * change wdjd and rebind from the already loaded mBean without a new request. Adding and deleting
 * need the viewed quarter to equal the current one and a stored "address" preference matching
 * neither Globle.TsName nor Globle.TsName1; a successful delete calls initData to reload.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.adapter.RegisterTImeAdapter;
import com.evderex.sunshinepovertyalleviation.bean.ListTimeBean;
import com.evderex.sunshinepovertyalleviation.bean.TimeBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.DeletePkhItemDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 入村走访季度信息列表页面
 * 
 */
public class FloridablancaInfoListActivity extends MyBaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	// 顶部标题栏
	private ImageView back;
	private TextView title;
	private TextView tv_add;// 添加

	private ListView lv_result;
	/**
	 * "No data" label, shown in place of lv_result when the selected quarter has no records or
	 * parsing returned nothing.
	 */
	private TextView tv_zwsj;

	/***
	 * 季度信息切换
	 */
	private TextView tv_jd_one, tv_jd_two, tv_jd_three, tv_jd_fore;
	/**
	 * Underline bars under the four tabs; the selected one is coloured #1D82D0 and the others
	 * #999999, always changed together with the tab text colours.
	 */
	private View view1, view2, view3, view4;
	/**
	 * Quarter whose list is shown, 1 to 4. Because it is static, its value is shared by every
	 * instance of this screen. Tab clicks set it, and setData, onItemClick and onItemLongClick
	 * read it.
	 */
	public static int wdjd = 0;// 当前查看的季度
	/**
	 * Quarter taken from the device date in initView; adding and deleting are only allowed while
	 * it equals wdjd.
	 */
	public static int wdcrjd = 0;// 我的采入季度

	/**
	 * Identifiers read from the launching Intent and forwarded in request parameters and Intent
	 * extras; fqnd is read from and sent under the key "qfnd".
	 */
	private String pkcbh = "";
	private String cbh = "";
	/**
	 * Time of the last clicked record, passed to the detail screen as "sj".
	 */
	private String mTime = "";
	private String fqnd = "";
	/**
	 * Value returned by getValue.getQuarterByMonth for the current month; initView maps 0 to 2 to
	 * quarter 1, 3 to 5 to quarter 2, 6 to 8 to quarter 3, and anything else to quarter 4.
	 */
	private int mjd = 0;
	private SharedPreferences prefs;
	/**
	 * Set to the same value as wdcrjd in initView; onClick uses it to choose which quarter's list
	 * must still be empty before adding.
	 */
	private int wodejd = 0;// 当前所在季度

	/**
	 * This screen's handler. The message codes are handled in initView.
	 */
	public Handler mHandler;// 获取数据线程返回的消息
	/**
	 * Shared by initData and deleteItem; each call replaces it with a new dialog, so later
	 * callbacks dismiss the most recent one.
	 */
	private LoadingDialog mDialog;// 消息提示框

	// 时间轴数据
	private ListTimeBean mBean = new ListTimeBean();

	/**
	 * Each tab case recolours all four labels and underlines, sets wdjd and rebinds the list from
	 * mBean, so switching quarters needs no network request.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.tv_add:
			// 只可以添加没有录入的季度信息
			if (wdcrjd != wdjd) {
				Toast.makeText(this, "本季度信息已采集完毕!", Toast.LENGTH_SHORT).show();
			} else {
				// Even for the current quarter only one record may be added: a non-empty list for
				// wodejd keeps the add screen from opening.
				if (wodejd == 1 && mBean.getOneJdlist().size() > 0) {
					Toast.makeText(this, "本季度信息采集完毕！", Toast.LENGTH_SHORT).show();
				} else if (wodejd == 2 && mBean.getTwoJdlist().size() > 0) {
					Toast.makeText(this, "本季度信息采集完毕！", Toast.LENGTH_SHORT).show();
				} else if (wodejd == 3 && mBean.getThreeJdlist().size() > 0) {
					Toast.makeText(this, "本季度信息采集完毕！", Toast.LENGTH_SHORT).show();
				} else if (wodejd == 4 && mBean.getForeJdlist().size() > 0) {
					Toast.makeText(this, "本季度信息采集完毕！", Toast.LENGTH_SHORT).show();
				} else {
					Intent i1 = new Intent(this, AddFloridablancaInfoActivity.class);
					i1.putExtra("pkcbh", pkcbh);
					// The add screen receives the current quarter; on this path it equals the
					// viewed one.
					i1.putExtra("jd", wdcrjd);
					i1.putExtra("qfnd", fqnd);
					i1.putExtra("cbh", cbh);
					startActivity(i1);
				}
			}
			break;
		case R.id.tv_jd_one:// 第一季度
			tv_jd_one.setTextColor(Color.parseColor("#1D82D0"));
			tv_jd_two.setTextColor(Color.parseColor("#666666"));
			tv_jd_three.setTextColor(Color.parseColor("#666666"));
			tv_jd_fore.setTextColor(Color.parseColor("#666666"));
			view1.setBackgroundColor(Color.parseColor("#1D82D0"));
			view2.setBackgroundColor(Color.parseColor("#999999"));
			view3.setBackgroundColor(Color.parseColor("#999999"));
			view4.setBackgroundColor(Color.parseColor("#999999"));
			wdjd = 1;
			setData();
			break;
		case R.id.tv_jd_two:// 第二季度
			tv_jd_one.setTextColor(Color.parseColor("#666666"));
			tv_jd_two.setTextColor(Color.parseColor("#1D82D0"));
			tv_jd_three.setTextColor(Color.parseColor("#666666"));
			tv_jd_fore.setTextColor(Color.parseColor("#666666"));
			view1.setBackgroundColor(Color.parseColor("#999999"));
			view2.setBackgroundColor(Color.parseColor("#1D82D0"));
			view3.setBackgroundColor(Color.parseColor("#999999"));
			view4.setBackgroundColor(Color.parseColor("#999999"));
			wdjd = 2;
			setData();
			break;
		case R.id.tv_jd_three:// 第三季度
			tv_jd_one.setTextColor(Color.parseColor("#666666"));
			tv_jd_two.setTextColor(Color.parseColor("#666666"));
			tv_jd_three.setTextColor(Color.parseColor("#1D82D0"));
			tv_jd_fore.setTextColor(Color.parseColor("#666666"));
			view1.setBackgroundColor(Color.parseColor("#999999"));
			view2.setBackgroundColor(Color.parseColor("#999999"));
			view3.setBackgroundColor(Color.parseColor("#1D82D0"));
			view4.setBackgroundColor(Color.parseColor("#999999"));
			wdjd = 3;
			setData();
			break;
		case R.id.tv_jd_fore:// 第四季度
			tv_jd_one.setTextColor(Color.parseColor("#666666"));
			tv_jd_two.setTextColor(Color.parseColor("#666666"));
			tv_jd_three.setTextColor(Color.parseColor("#666666"));
			tv_jd_fore.setTextColor(Color.parseColor("#1D82D0"));
			view1.setBackgroundColor(Color.parseColor("#999999"));
			view2.setBackgroundColor(Color.parseColor("#999999"));
			view3.setBackgroundColor(Color.parseColor("#999999"));
			view4.setBackgroundColor(Color.parseColor("#1D82D0"));
			wdjd = 4;
			setData();
			break;
		}
	}

	@SuppressLint("HandlerLeak")
	@Override
	protected void initView() {
		// Must come before setContentView, because Android does not accept window feature requests
		// after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_registerinfolist);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		Intent i = getIntent();
		// getStringExtra returns null for a missing key, which replaces the empty-string defaults.
		pkcbh = i.getStringExtra("pkcbh");
		cbh = i.getStringExtra("cbh");
		fqnd = i.getStringExtra("qfnd");

		String s1 = getValue.getStringDate();
		// Parses the characters at indexes 5 and 6 of the date string as the month; a shorter
		// string throws StringIndexOutOfBoundsException and non-digits throw
		// NumberFormatException.
		int month = Integer.parseInt(s1.substring(5, 7));
		mjd = getValue.getQuarterByMonth(month);
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		tv_zwsj = (TextView) findViewById(R.id.tv_zwsj);// 暂无数据
		tv_jd_one = (TextView) findViewById(R.id.tv_jd_one);// 第一季度
		tv_jd_two = (TextView) findViewById(R.id.tv_jd_two);// 第二季度
		tv_jd_three = (TextView) findViewById(R.id.tv_jd_three);// 第三季度
		tv_jd_fore = (TextView) findViewById(R.id.tv_jd_fore);// 第四季度
		view1 = findViewById(R.id.view1);
		view2 = findViewById(R.id.view2);
		view3 = findViewById(R.id.view3);
		view4 = findViewById(R.id.view4);
		tv_add = (TextView) findViewById(R.id.tv_add);
		lv_result = (ListView) findViewById(R.id.lv_result);

		back.setOnClickListener(this);
		title.setText("入村走访");
		lv_result.setVisibility(View.VISIBLE);
		tv_zwsj.setVisibility(View.GONE);

		// 此账户不可以删除数据，增加数据
		if (prefs.getString("address", "").equals(Globle.TsName) || prefs.getString("address", "").equals(Globle.TsName1)) {
			tv_add.setVisibility(View.GONE);
		} else {
			tv_add.setVisibility(View.VISIBLE);
		}

		tv_add.setOnClickListener(this);

		// 季度信息切换
		tv_jd_one.setOnClickListener(this);
		tv_jd_two.setOnClickListener(this);
		tv_jd_three.setOnClickListener(this);
		tv_jd_fore.setOnClickListener(this);

		// 默认季度根据手机本地时间确定
		if (mjd == 0 || mjd == 1 || mjd == 2) {// 第一季度
			tv_jd_one.setTextColor(Color.parseColor("#1D82D0"));
			tv_jd_two.setTextColor(Color.parseColor("#666666"));
			tv_jd_three.setTextColor(Color.parseColor("#666666"));
			tv_jd_fore.setTextColor(Color.parseColor("#666666"));
			view1.setBackgroundColor(Color.parseColor("#1D82D0"));
			view2.setBackgroundColor(Color.parseColor("#999999"));
			view3.setBackgroundColor(Color.parseColor("#999999"));
			view4.setBackgroundColor(Color.parseColor("#999999"));
			wdjd = 1;
			wdcrjd = 1;
			wodejd = 1;
		} else if (mjd == 3 || mjd == 4 || mjd == 5) {// 第二季度
			tv_jd_one.setTextColor(Color.parseColor("#666666"));
			tv_jd_two.setTextColor(Color.parseColor("#1D82D0"));
			tv_jd_three.setTextColor(Color.parseColor("#666666"));
			tv_jd_fore.setTextColor(Color.parseColor("#666666"));
			view1.setBackgroundColor(Color.parseColor("#999999"));
			view2.setBackgroundColor(Color.parseColor("#1D82D0"));
			view3.setBackgroundColor(Color.parseColor("#999999"));
			view4.setBackgroundColor(Color.parseColor("#999999"));
			wdjd = 2;
			wdcrjd = 2;
			wodejd = 2;
		} else if (mjd == 6 || mjd == 7 || mjd == 8) {// 第三季度
			tv_jd_one.setTextColor(Color.parseColor("#666666"));
			tv_jd_two.setTextColor(Color.parseColor("#666666"));
			tv_jd_three.setTextColor(Color.parseColor("#1D82D0"));
			tv_jd_fore.setTextColor(Color.parseColor("#666666"));
			view1.setBackgroundColor(Color.parseColor("#999999"));
			view2.setBackgroundColor(Color.parseColor("#999999"));
			view3.setBackgroundColor(Color.parseColor("#1D82D0"));
			view4.setBackgroundColor(Color.parseColor("#999999"));
			wdjd = 3;
			wdcrjd = 3;
			wodejd = 3;
		} else {// 第四季度
			tv_jd_one.setTextColor(Color.parseColor("#666666"));
			tv_jd_two.setTextColor(Color.parseColor("#666666"));
			tv_jd_three.setTextColor(Color.parseColor("#666666"));
			tv_jd_fore.setTextColor(Color.parseColor("#1D82D0"));
			view1.setBackgroundColor(Color.parseColor("#999999"));
			view2.setBackgroundColor(Color.parseColor("#999999"));
			view3.setBackgroundColor(Color.parseColor("#999999"));
			view4.setBackgroundColor(Color.parseColor("#1D82D0"));
			wdjd = 4;
			wdcrjd = 4;
			wodejd = 4;
		}

		lv_result.setOnItemClickListener(this);
		lv_result.setOnItemLongClickListener(this);

		// Created here and not in initData, so the fetch callbacks that post to it need initView
		// to have run; the no-argument Handler binds to the looper of the thread running initView.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// Code 0: data parsed, so bind the list for the quarter in wdjd.
				case 0:
					mDialog.dismiss();
					setData();
					break;
				// Code 1: parsing returned null, so the empty label is shown whatever quarter is
				// selected.
				case 1:
					mDialog.dismiss();
					lv_result.setVisibility(View.GONE);
					tv_zwsj.setVisibility(View.VISIBLE);
					break;
				// Code 2 starts a fresh fetch through initData.
				case 2:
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
		// The loading dialog ignores outside touches. The GET to Globle.GETPKCXXLIST then carries
		// the stored token and both household identifiers.
		mDialog = new LoadingDialog(this, "获取数据中.....");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("pkcbh", pkcbh);
		rp.add("cbh", cbh);
		AsyncHttpClient ahc = new AsyncHttpClient();
		ahc.get(Globle.GETPKCXXLIST, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					int code = response.getInt("code");
					// Only code 0 counts as success; other codes are turned into a message by
					// getValue.toFormartHttp and shown with showShort.
					if (code == 0) {
						JSONObject result = response.getJSONObject("result");
						ListTimeBean bean = ParseJson.getlistTimeBean(result);
						if (bean != null) {
							// Replaces the whole cached bean, so all four quarter lists refresh at
							// once; the views are updated through mHandler and not directly in
							// this callback.
							mBean = bean;
							mHandler.sendEmptyMessage(0);
						} else {
							mHandler.sendEmptyMessage(1);
						}
					} else {
						FloridablancaInfoListActivity.this.showShort(getValue.toFormartHttp(response.getInt("code")));
						mDialog.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				mDialog.dismiss();
				Toast.makeText(FloridablancaInfoListActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
				Log.i("statusCode", statusCode + "");
				Log.i("headers", "" + headers);
				Log.i("throwable", "" + throwable);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				// Forwards JSON error responses to the String overload; the cast to String selects
				// that overload so this method does not call itself.
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});
	}

	// 设置季度不同的显示数据
	private void setData() {
		// A non-empty list for quarter wdjd gets a new RegisterTImeAdapter and a height
		// recalculation. An empty one swaps in the "no data" label, and a wdjd outside 1 to 4
		// leaves the views unchanged.
		if (wdjd == 1) {
			if (mBean.getOneJdlist().size() > 0) {
				lv_result.setVisibility(View.VISIBLE);
				tv_zwsj.setVisibility(View.GONE);
				RegisterTImeAdapter adapter = new RegisterTImeAdapter(this, mBean.getOneJdlist());
				lv_result.setAdapter(adapter);
				getValue.setListViewHeightBasedOnChildren(lv_result, 0);
			} else {
				lv_result.setVisibility(View.GONE);
				tv_zwsj.setVisibility(View.VISIBLE);
			}

		} else if (wdjd == 2) {
			if (mBean.getTwoJdlist().size() > 0) {
				lv_result.setVisibility(View.VISIBLE);
				tv_zwsj.setVisibility(View.GONE);
				RegisterTImeAdapter adapter = new RegisterTImeAdapter(this, mBean.getTwoJdlist());
				lv_result.setAdapter(adapter);
				getValue.setListViewHeightBasedOnChildren(lv_result, 0);
			} else {
				lv_result.setVisibility(View.GONE);
				tv_zwsj.setVisibility(View.VISIBLE);
			}
		} else if (wdjd == 3) {
			if (mBean.getThreeJdlist().size() > 0) {
				lv_result.setVisibility(View.VISIBLE);
				tv_zwsj.setVisibility(View.GONE);
				RegisterTImeAdapter adapter = new RegisterTImeAdapter(this, mBean.getThreeJdlist());
				lv_result.setAdapter(adapter);
				getValue.setListViewHeightBasedOnChildren(lv_result, 0);
			} else {
				lv_result.setVisibility(View.GONE);
				tv_zwsj.setVisibility(View.VISIBLE);
			}
		} else if (wdjd == 4) {
			if (mBean.getForeJdlist().size() > 0) {
				lv_result.setVisibility(View.VISIBLE);
				tv_zwsj.setVisibility(View.GONE);
				RegisterTImeAdapter adapter = new RegisterTImeAdapter(this, mBean.getForeJdlist());
				lv_result.setAdapter(adapter);
				getValue.setListViewHeightBasedOnChildren(lv_result, 0);
			} else {
				lv_result.setVisibility(View.GONE);
				tv_zwsj.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void initListener() {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent i = new Intent(this, FloridablancaInfoDetailActivity.class);
		i.putExtra("pkcbh", pkcbh);
		if (wdjd == 1) {
			mTime = mBean.getOneJdlist().get(position).getTime();
		} else if (wdjd == 2) {
			mTime = mBean.getTwoJdlist().get(position).getTime();
		} else if (wdjd == 3) {
			mTime = mBean.getThreeJdlist().get(position).getTime();
		} else if (wdjd == 4) {
			mTime = mBean.getForeJdlist().get(position).getTime();
		}
		i.putExtra("sj", mTime);
		i.putExtra("wdjd", wdjd);
		i.putExtra("cbh", cbh);
		i.putExtra("qfnd", fqnd);
		// Along with the record time and quarter, the detail screen receives flag "0" and an empty
		// "nd".
		i.putExtra("flag", "0");
		i.putExtra("nd", "");
		startActivity(i);

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// 此账户不可以删除数据
		if (prefs.getString("address", "").equals(Globle.TsName) || prefs.getString("address", "").equals(Globle.TsName1)) {
			Toast.makeText(this, "无权访问", Toast.LENGTH_SHORT).show();
		} else {
			// The record's time is the key later sent to the server as createDate.
			if (wdjd == 1) {
				getDialog(mBean.getOneJdlist().get(position).getTime());
			} else if (wdjd == 2) {
				getDialog(mBean.getTwoJdlist().get(position).getTime());
			} else if (wdjd == 3) {
				getDialog(mBean.getThreeJdlist().get(position).getTime());
			} else if (wdjd == 4) {
				getDialog(mBean.getForeJdlist().get(position).getTime());
			}
		}
		return true;
	}

	/***
	 * 删除数据
	 * 
	 * @param time
	 *            走访时间
	 */
	private void getDialog(final String time) {
		// qxdosn only closes the dialog; qddosn closes it and deletes only when the viewed quarter
		// is the current one.
		final DeletePkhItemDialog mdialog = new DeletePkhItemDialog(this, R.style.DialogTheme);
		mdialog.show();
		mdialog.setOnClickListener(new DeletePkhItemDialog.SetOnClickListenerInterface() {
			@Override
			public void qxdosn() {
				mdialog.dismiss();
			}

			@Override
			public void qddosn() {
				mdialog.dismiss();
				// 判断是否有权限删除
				if (wdcrjd == wdjd) {
					deleteItem(time);
				} else {
					Toast.makeText(FloridablancaInfoListActivity.this, "无权删除此季度走访信息", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * POSTs Globle.DELETERCZFXX with the token, household identifier and record time. On code 0 it
	 * calls initData, which shows a new loading dialog and refetches all quarters.
	 */
	private void deleteItem(String time) {
		mDialog = new LoadingDialog(this, "信息删除中...");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("pkcbh", pkcbh);
		rp.add("createDate", time);
		AsyncHttpClient ahc = new AsyncHttpClient();
		ahc.post(Globle.DELETERCZFXX, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				Log.i("response", response.toString());
				try {
					int code = response.getInt("code");
					if (code == 0) {
						mDialog.dismiss();
						initData();
					} else {
						FloridablancaInfoListActivity.this.showShort(getValue.toFormartHttp(response.getInt("code")));
						mDialog.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				mDialog.dismiss();
				Toast.makeText(FloridablancaInfoListActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
				Log.i("statusCode", statusCode + "");
				Log.i("headers", "" + headers);
				Log.i("throwable", "" + throwable);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				// The delegation runs the other way from initData: String failures are forwarded
				// to the JSON overload, and the JSONObject cast selects it.
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}
		});
	}
}

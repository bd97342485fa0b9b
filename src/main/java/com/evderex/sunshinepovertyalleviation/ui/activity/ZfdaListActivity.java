/*
 * Shows visit records for one subject, whose kind comes from the "type" extra: "0" for 贫困户, "1"
 * for 贫困村 and "2" for 项目. initView reads the subject id and year from the Intent and builds the
 * Handler. initData then sends one GET request for that year through AsyncHttpClient. A successful
 * parse replaces one of three beans, each holding four quarter lists, and posts message 0, so the
 * Handler calls setData to bind the list for the selected quarter (wdjd). The quarter tabs
 * re-render from the stored bean, the year dialog fetches again, and tapping a row opens a detail
 * screen built from that row. mjd and wdjd are static, so every instance of this class shares
 * them.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.adapter.ZfdaRcListAdapter;
import com.evderex.sunshinepovertyalleviation.adapter.RegisterTImeXmAdapter;
import com.evderex.sunshinepovertyalleviation.adapter.RegisterTImeAdapter;
import com.evderex.sunshinepovertyalleviation.bean.ListTimeBean;
import com.evderex.sunshinepovertyalleviation.bean.ListTimeBeanRc;
import com.evderex.sunshinepovertyalleviation.bean.ListTimeBeanXm;
import com.evderex.sunshinepovertyalleviation.bean.TimeBean;
import com.evderex.sunshinepovertyalleviation.bean.ZfdaListBeanXm;
import com.evderex.sunshinepovertyalleviation.bean.ZfdaRcListBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.ChooseZfdaYearDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 走访档案
 */
public class ZfdaListActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {
	private ImageView back;
	private TextView title;
	/**
	 * Default shared preferences; each request reads the "token" entry from here and sends an
	 * empty string when none is stored.
	 */
	private SharedPreferences prefs;
	private TextView tv_time1, tv_time2, tv_time3, tv_time4;
	/**
	 * Set in initView from the current month. setJd buckets it: 0–2 selects tab 1, 3–5 tab 2, 6–8
	 * tab 3, anything else tab 4.
	 */
	public static int mjd = 0;
	/**
	 * Selected quarter tab, 1 to 4. setData and onItemClick both read it to pick the same quarter
	 * list. Because it is static, a later instance of this screen overwrites it.
	 */
	public static int wdjd = 0;
	private ListView lv_result;
	/**
	 * Shown in place of the list when the selected quarter has no rows or the response parsed to
	 * null.
	 */
	private LinearLayout ll_error;
	/**
	 * A new dialog is made on each fetch, and the Handler and failure callbacks dismiss whichever
	 * one is current.
	 */
	private LoadingDialog mDialog;
	/**
	 * Filled only for type "0", and forwarded to the detail screen as "rsfzh".
	 */
	private String mSfzh = "";
	/**
	 * Holds the subject id for all three types. It is sent under the key pkhbh, pkcbh or xmbh
	 * depending on which fetch runs.
	 */
	private String pkhbh = "";
	// 具体时间
	private String mTime = "";
	// 年度选择
	private TextView tv_chooseyear;
	/**
	 * Year taken from the "mNd" extra and replaced by the dialog's choice. It is sent as the "nd"
	 * parameter and forwarded to the detail screens.
	 */
	private String mNd = "";
	// 列表时间bean1
	private ListTimeBean mBean = new ListTimeBean();
	// 列表时间bean2
	private ListTimeBeanRc mBean1 = new ListTimeBeanRc();
	// 项目
	private ListTimeBeanXm mBean2 = new ListTimeBeanXm();
	/**
	 * Set on every initView. The request callbacks post to this screen's handler.
	 */
	public Handler mHandler;
	// type：0为贫困户1为贫困村2为项目
	private String mType = "0";

	/**
	 * Handles the back button, the four quarter tabs and the year label, all registered in
	 * initView.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		// A tab click sets wdjd, colours that tab #1D82D0 and the others #666666, then re-renders
		// from the bean already loaded, without a network request.
		case R.id.tv_time1:
			wdjd = 1;
			tv_time1.setTextColor(Color.parseColor("#1D82D0"));
			tv_time2.setTextColor(Color.parseColor("#666666"));
			tv_time3.setTextColor(Color.parseColor("#666666"));
			tv_time4.setTextColor(Color.parseColor("#666666"));
			setData();
			break;
		case R.id.tv_time2:
			wdjd = 2;
			tv_time1.setTextColor(Color.parseColor("#666666"));
			tv_time2.setTextColor(Color.parseColor("#1D82D0"));
			tv_time3.setTextColor(Color.parseColor("#666666"));
			tv_time4.setTextColor(Color.parseColor("#666666"));
			setData();
			break;
		case R.id.tv_time3:
			wdjd = 3;
			tv_time1.setTextColor(Color.parseColor("#666666"));
			tv_time2.setTextColor(Color.parseColor("#666666"));
			tv_time3.setTextColor(Color.parseColor("#1D82D0"));
			tv_time4.setTextColor(Color.parseColor("#666666"));
			setData();
			break;
		case R.id.tv_time4:
			wdjd = 4;
			tv_time1.setTextColor(Color.parseColor("#666666"));
			tv_time2.setTextColor(Color.parseColor("#666666"));
			tv_time3.setTextColor(Color.parseColor("#666666"));
			tv_time4.setTextColor(Color.parseColor("#1D82D0"));
			setData();
			break;
		case R.id.tv_chooseyear:
			// Cancelling only dismisses the dialog. Confirming passes the chosen year string,
			// which updates the label and mNd and fetches again for the current type.
			final ChooseZfdaYearDialog mzfdialog = new ChooseZfdaYearDialog(this, R.style.DialogTheme, "年份选择");
			mzfdialog.show();
			mzfdialog.setonClickListener(new ChooseZfdaYearDialog.SetOnClickListenerInterface() {
				@Override
				public void qxdosn() {
					mzfdialog.dismiss();
				}

				@Override
				public void qddosn(String nd) {
					tv_chooseyear.setText(nd + "年");
					mNd = nd;
					mzfdialog.dismiss();
					// Same dispatch as initData. An mType other than "0", "1" or "2" matches no
					// branch, so nothing is fetched.
					if (mType.equals("0")) {// 贫困户
						getDataRh(mNd);
					} else if (mType.equals("1")) {// 贫困村
						getDataRc(mNd);
					} else if (mType.equals("2")) {// 项目
						getDataXm(mNd);
					}
				}
			});
			break;
		}
	}

	@Override
	protected void initView() {
		// Window features must be requested before setContentView adds content, otherwise Android
		// throws, so these two lines stay in this order.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_zfda_list);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		title.setText("走访档案");
		back.setOnClickListener(this);
		// getStringExtra returns null when "type" is absent, and the equals call would then throw
		// a NullPointerException.
		mType = this.getIntent().getStringExtra("type");
		if (mType.equals("0")) {
			pkhbh = this.getIntent().getStringExtra("pkhbh");
			mSfzh = this.getIntent().getStringExtra("msfzh");
		} else if (mType.equals("1")) {
			pkhbh = this.getIntent().getStringExtra("pkhbh");
		} else if (mType.equals("2")) {
			pkhbh = this.getIntent().getStringExtra("pkhbh");
		}
		mNd = this.getIntent().getStringExtra("mNd");

		// Parses the two characters at index 5 and 6 of getValue.getStringDate() as an int and
		// passes them to getQuarterByMonth. A non-digit substring there makes parseInt throw
		// NumberFormatException.
		mjd = getValue.getQuarterByMonth(Integer.parseInt(getValue.getStringDate().substring(5, 7)));
		// 根据当前月份选中季度
		tv_time1 = (TextView) findViewById(R.id.tv_time1);
		tv_time2 = (TextView) findViewById(R.id.tv_time2);
		tv_time3 = (TextView) findViewById(R.id.tv_time3);
		tv_time4 = (TextView) findViewById(R.id.tv_time4);
		// Must run after the four tab views are found, because it colours them and sets wdjd.
		setJd();
		tv_time1.setOnClickListener(this);
		tv_time2.setOnClickListener(this);
		tv_time3.setOnClickListener(this);
		tv_time4.setOnClickListener(this);
		ll_error = (LinearLayout) findViewById(R.id.ll_error);
		lv_result = (ListView) findViewById(R.id.lv_result);
		tv_chooseyear = (TextView) findViewById(R.id.tv_chooseyear);
		tv_chooseyear.setOnClickListener(this);
		// Label shows the year followed by 年. A missing "mNd" extra would display "null年".
		tv_chooseyear.setText(mNd + "年");
		lv_result.setOnItemClickListener(this);
		// The request callbacks rely on this Handler, so it has to exist before any getData method
		// runs. The no-argument Handler binds to the looper of the thread that creates it, so
		// handleMessage runs on the UI thread.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:// 获取数据成功
					mDialog.dismiss();
					lv_result.setVisibility(View.VISIBLE);
					ll_error.setVisibility(View.GONE);
					// Message 0 shows the list before setData runs, and setData may hide it again
					// if the selected quarter is empty.
					setData();
					break;
				case 1:// 获取数据失败
					mDialog.dismiss();
					lv_result.setVisibility(View.GONE);
					ll_error.setVisibility(View.VISIBLE);
					break;
				}
			}
		};

	}

	// 设置季度
	private void setJd() {
		// Example: mjd 4 falls in the 3–5 bucket, so wdjd becomes 2 and tv_time2 is coloured blue.
		if (mjd == 0 || mjd == 1 || mjd == 2) {
			wdjd = 1;
			tv_time1.setTextColor(Color.parseColor("#1D82D0"));
			tv_time2.setTextColor(Color.parseColor("#666666"));
			tv_time3.setTextColor(Color.parseColor("#666666"));
			tv_time4.setTextColor(Color.parseColor("#666666"));
		} else if (mjd == 3 || mjd == 4 || mjd == 5) {
			wdjd = 2;
			tv_time1.setTextColor(Color.parseColor("#666666"));
			tv_time2.setTextColor(Color.parseColor("#1D82D0"));
			tv_time3.setTextColor(Color.parseColor("#666666"));
			tv_time4.setTextColor(Color.parseColor("#666666"));
		} else if (mjd == 6 || mjd == 7 || mjd == 8) {
			wdjd = 3;
			tv_time1.setTextColor(Color.parseColor("#666666"));
			tv_time2.setTextColor(Color.parseColor("#666666"));
			tv_time3.setTextColor(Color.parseColor("#1D82D0"));
			tv_time4.setTextColor(Color.parseColor("#666666"));
		} else {
			wdjd = 4;
			tv_time1.setTextColor(Color.parseColor("#666666"));
			tv_time2.setTextColor(Color.parseColor("#666666"));
			tv_time3.setTextColor(Color.parseColor("#666666"));
			tv_time4.setTextColor(Color.parseColor("#1D82D0"));
		}
	}

	@Override
	protected void initData() {
		// Dispatches on mType to the fetch for that kind of subject, using the year from the
		// Intent.
		if (mType.equals("0")) {// 贫困户
			getDataRh(mNd);
		} else if (mType.equals("1")) {// 贫困村
			getDataRc(mNd);
		} else if (mType.equals("2")) {// 项目
			getDataXm(mNd);
		}
	}

	// 获取数据
	private void getDataRh(String nd) {
		// The dialog cannot be dismissed by touching outside it. It stays up until a callback or
		// the Handler dismisses it.
		mDialog = new LoadingDialog(ZfdaListActivity.this, "获取数据中.....");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("pkhbh", pkhbh);
		rp.add("nd", nd);
		// GET to Globle.REGZFDALIST with token, pkhbh and nd. A server "code" of 0 means success.
		new AsyncHttpClient().get(Globle.REGZFDALIST, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					if (response.getInt("code") == 0) {
						// These are the lists the current adapter was built on, so clearing them
						// empties what is on screen before the parsed bean replaces mBean. A null
						// parse keeps the cleared mBean and sends message 1.
						mBean.getForeJdlist().clear();
						mBean.getOneJdlist().clear();
						mBean.getThreeJdlist().clear();
						mBean.getTwoJdlist().clear();
						// getJSONObject throws JSONException when "list" is missing. The catch
						// below then only prints it, and no Handler message is sent.
						ListTimeBean bean = ParseJson.getlistTimeBean(response.getJSONObject("list"));
						if (bean != null) {
							mBean = bean;
							mHandler.sendEmptyMessage(0);
						} else {
							mHandler.sendEmptyMessage(1);
						}
					} else {
						// A non-zero code shows a toast from getValue.toFormartHttp and closes the
						// dialog, leaving the current list untouched.
						showShort(getValue.toFormartHttp(response.getInt("code")));
						mDialog.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// A transport or HTTP failure only logs the status code, headers and error and closes
			// the dialog. The list keeps whatever it showed before.
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
				mDialog.dismiss();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				// Casting null to String selects the other onFailure overload, so both failure
				// paths end in the same handling.
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});
	}

	/**
	 * Same flow as getDataRh, but the id is sent as "pkcbh" to Globle.REGZFDALISTRc and the result
	 * goes into mBean1.
	 */
	private void getDataRc(String nd) {
		mDialog = new LoadingDialog(ZfdaListActivity.this, "获取数据中.....");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("pkcbh", pkhbh);
		rp.add("nd", nd);
		new AsyncHttpClient().get(Globle.REGZFDALISTRc, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					if (response.getInt("code") == 0) {
						// Clears the lists the current adapter was built on, as in getDataRh,
						// before the parsed bean replaces mBean1.
						mBean1.getForeJdlist().clear();
						mBean1.getOneJdlist().clear();
						mBean1.getThreeJdlist().clear();
						mBean1.getTwoJdlist().clear();
						ListTimeBeanRc bean = ParseJson.getlistTimeBeanRc(response.getJSONObject("list"));
						if (bean != null) {
							mBean1 = bean;
							mHandler.sendEmptyMessage(0);
						} else {
							mHandler.sendEmptyMessage(1);
						}
					} else {
						showShort(getValue.toFormartHttp(response.getInt("code")));
						mDialog.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
				mDialog.dismiss();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});
	}

	/**
	 * Same flow again, with the id sent as "xmbh" to Globle.REGZFDALISTXm and the result stored in
	 * mBean2.
	 */
	private void getDataXm(String nd) {
		mDialog = new LoadingDialog(ZfdaListActivity.this, "获取数据中.....");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("xmbh", pkhbh);
		rp.add("nd", nd);
		new AsyncHttpClient().get(Globle.REGZFDALISTXm, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					if (response.getInt("code") == 0) {
						// Clearing comes before parsing, so a null parse leaves mBean2 empty
						// rather than stale.
						mBean2.getForeJdlist().clear();
						mBean2.getOneJdlist().clear();
						mBean2.getThreeJdlist().clear();
						mBean2.getTwoJdlist().clear();
						ListTimeBeanXm bean = ParseJson.getlistTimeBeanXm(response.getJSONObject("list"));
						if (bean != null) {
							mBean2 = bean;
							mHandler.sendEmptyMessage(0);
						} else {
							mHandler.sendEmptyMessage(1);
						}
					} else {
						showShort(getValue.toFormartHttp(response.getInt("code")));
						mDialog.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
				mDialog.dismiss();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});
	}

	/**
	 * Picks the bean by mType and the quarter list by wdjd. getForeJdlist is the fourth quarter. A
	 * non-empty list gets a new adapter on each call, and an empty one shows ll_error. Example:
	 * with mType "1", wdjd 3 and two rows in mBean1's three list, a ZfdaRcListAdapter over those
	 * two rows is bound. A wdjd outside 1–4 leaves the views unchanged.
	 */
	private void setData() {
		if (mType.equals("0")) {// 贫困户
			if (wdjd == 1) {
				if (mBean.getOneJdlist().size() > 0) {
					lv_result.setVisibility(View.VISIBLE);
					ll_error.setVisibility(View.GONE);
					RegisterTImeAdapter adapter = new RegisterTImeAdapter(this, mBean.getOneJdlist());
					lv_result.setAdapter(adapter);
					// Runs after setAdapter so that getValue.setListViewHeightBasedOnChildren
					// works on the adapter just set.
					getValue.setListViewHeightBasedOnChildren(lv_result, 0);
				} else {
					lv_result.setVisibility(View.GONE);
					ll_error.setVisibility(View.VISIBLE);
				}
			} else if (wdjd == 2) {
				if (mBean.getTwoJdlist().size() > 0) {
					lv_result.setVisibility(View.VISIBLE);
					ll_error.setVisibility(View.GONE);
					RegisterTImeAdapter adapter = new RegisterTImeAdapter(this, mBean.getTwoJdlist());
					lv_result.setAdapter(adapter);
					getValue.setListViewHeightBasedOnChildren(lv_result, 0);
				} else {
					lv_result.setVisibility(View.GONE);
					ll_error.setVisibility(View.VISIBLE);
				}
			} else if (wdjd == 3) {
				if (mBean.getThreeJdlist().size() > 0) {
					lv_result.setVisibility(View.VISIBLE);
					ll_error.setVisibility(View.GONE);
					RegisterTImeAdapter adapter = new RegisterTImeAdapter(this, mBean.getThreeJdlist());
					lv_result.setAdapter(adapter);
					getValue.setListViewHeightBasedOnChildren(lv_result, 0);
				} else {
					lv_result.setVisibility(View.GONE);
					ll_error.setVisibility(View.VISIBLE);
				}
			} else if (wdjd == 4) {
				if (mBean.getForeJdlist().size() > 0) {
					lv_result.setVisibility(View.VISIBLE);
					ll_error.setVisibility(View.GONE);
					RegisterTImeAdapter adapter = new RegisterTImeAdapter(this, mBean.getForeJdlist());
					lv_result.setAdapter(adapter);
					getValue.setListViewHeightBasedOnChildren(lv_result, 0);
				} else {
					lv_result.setVisibility(View.GONE);
					ll_error.setVisibility(View.VISIBLE);
				}
			}
		} else if (mType.equals("1")) {// 贫困村
			// 贫困村 rows use ZfdaRcListAdapter over mBean1's quarter lists. The visibility rules
			// match the branch above.
			if (wdjd == 1) {
				if (mBean1.getOneJdlist().size() > 0) {
					lv_result.setVisibility(View.VISIBLE);
					ll_error.setVisibility(View.GONE);
					ZfdaRcListAdapter adapter = new ZfdaRcListAdapter(this, mBean1.getOneJdlist());
					lv_result.setAdapter(adapter);
					getValue.setListViewHeightBasedOnChildren(lv_result, 0);
				} else {
					lv_result.setVisibility(View.GONE);
					ll_error.setVisibility(View.VISIBLE);
				}
			} else if (wdjd == 2) {
				if (mBean1.getTwoJdlist().size() > 0) {
					lv_result.setVisibility(View.VISIBLE);
					ll_error.setVisibility(View.GONE);
					ZfdaRcListAdapter adapter = new ZfdaRcListAdapter(this, mBean1.getTwoJdlist());
					lv_result.setAdapter(adapter);
					getValue.setListViewHeightBasedOnChildren(lv_result, 0);
				} else {
					lv_result.setVisibility(View.GONE);
					ll_error.setVisibility(View.VISIBLE);
				}
			} else if (wdjd == 3) {
				if (mBean1.getThreeJdlist().size() > 0) {
					lv_result.setVisibility(View.VISIBLE);
					ll_error.setVisibility(View.GONE);
					ZfdaRcListAdapter adapter = new ZfdaRcListAdapter(this, mBean1.getThreeJdlist());
					lv_result.setAdapter(adapter);
					getValue.setListViewHeightBasedOnChildren(lv_result, 0);
				} else {
					lv_result.setVisibility(View.GONE);
					ll_error.setVisibility(View.VISIBLE);
				}
			} else if (wdjd == 4) {
				if (mBean1.getForeJdlist().size() > 0) {
					lv_result.setVisibility(View.VISIBLE);
					ll_error.setVisibility(View.GONE);
					ZfdaRcListAdapter adapter = new ZfdaRcListAdapter(this, mBean1.getForeJdlist());
					lv_result.setAdapter(adapter);
					getValue.setListViewHeightBasedOnChildren(lv_result, 0);
				} else {
					lv_result.setVisibility(View.GONE);
					ll_error.setVisibility(View.VISIBLE);
				}
			}
		} else if (mType.equals("2")) {// 项目
			// 项目 rows use RegisterTImeXmAdapter over mBean2's quarter lists.
			if (wdjd == 1) {
				if (mBean2.getOneJdlist().size() > 0) {
					lv_result.setVisibility(View.VISIBLE);
					ll_error.setVisibility(View.GONE);
					RegisterTImeXmAdapter adapter = new RegisterTImeXmAdapter(this, mBean2.getOneJdlist());
					lv_result.setAdapter(adapter);
					getValue.setListViewHeightBasedOnChildren(lv_result, 0);
				} else {
					lv_result.setVisibility(View.GONE);
					ll_error.setVisibility(View.VISIBLE);
				}
			} else if (wdjd == 2) {
				if (mBean2.getTwoJdlist().size() > 0) {
					lv_result.setVisibility(View.VISIBLE);
					ll_error.setVisibility(View.GONE);
					RegisterTImeXmAdapter adapter = new RegisterTImeXmAdapter(this, mBean2.getTwoJdlist());
					lv_result.setAdapter(adapter);
					getValue.setListViewHeightBasedOnChildren(lv_result, 0);
				} else {
					lv_result.setVisibility(View.GONE);
					ll_error.setVisibility(View.VISIBLE);
				}
			} else if (wdjd == 3) {
				if (mBean2.getThreeJdlist().size() > 0) {
					lv_result.setVisibility(View.VISIBLE);
					ll_error.setVisibility(View.GONE);
					RegisterTImeXmAdapter adapter = new RegisterTImeXmAdapter(this, mBean2.getThreeJdlist());
					lv_result.setAdapter(adapter);
					getValue.setListViewHeightBasedOnChildren(lv_result, 0);
				} else {
					lv_result.setVisibility(View.GONE);
					ll_error.setVisibility(View.VISIBLE);
				}
			} else if (wdjd == 4) {
				if (mBean2.getForeJdlist().size() > 0) {
					lv_result.setVisibility(View.VISIBLE);
					ll_error.setVisibility(View.GONE);
					RegisterTImeXmAdapter adapter = new RegisterTImeXmAdapter(this, mBean2.getForeJdlist());
					lv_result.setAdapter(adapter);
					getValue.setListViewHeightBasedOnChildren(lv_result, 0);
				} else {
					lv_result.setVisibility(View.GONE);
					ll_error.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Left empty because initView already registers every listener.
	 */
	@Override
	protected void initListener() {

	}

	/**
	 * 获取当前系统时间，yyyy-MM-dd HH:mm:ss格式
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getStringDate() {
		// A new formatter is built on each call, so no SimpleDateFormat instance is shared between
		// threads. The result uses the device's default time zone.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		String str = formatter.format(curDate);
		return str;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (mType.equals("0")) {// 贫困户
			Intent i = new Intent(this, RegisterInfoDetailActivity.class);
			if (wdjd == 1) {
				// The row's time is kept in mTime and sent as "sj". If wdjd matches no branch,
				// mTime keeps its previous value and no "pkhbh" extra is added.
				mTime = mBean.getOneJdlist().get(position).getTime();
				i.putExtra("pkhbh", mBean.getOneJdlist().get(position).getPkhbh());
			} else if (wdjd == 2) {
				mTime = mBean.getTwoJdlist().get(position).getTime();
				i.putExtra("pkhbh", mBean.getTwoJdlist().get(position).getPkhbh());
			} else if (wdjd == 3) {
				mTime = mBean.getThreeJdlist().get(position).getTime();
				i.putExtra("pkhbh", mBean.getThreeJdlist().get(position).getPkhbh());
			} else if (wdjd == 4) {
				mTime = mBean.getForeJdlist().get(position).getTime();
				i.putExtra("pkhbh", mBean.getForeJdlist().get(position).getPkhbh());
			}
			// These constant extras go with every 贫困户 detail request, alongside the row's time,
			// quarter, id number and year.
			i.putExtra("flag", "1");
			i.putExtra("sj", mTime);
			i.putExtra("wdjd", wdjd);
			i.putExtra("rsfzh", mSfzh);
			i.putExtra("byhtype", "0");
			i.putExtra("rdtype", "10");
			i.putExtra("mmNd", mNd);
			i.putExtra("serviceflag", "1");
			startActivity(i);
		} else if (mType.equals("1")) {// 贫困村
			// For 贫困村 rows, the row's createDate is sent as "sj", together with its pkcbh and cbh.
			Intent i = new Intent(this, FloridablancaInfoDetailActivity.class);
			if (wdjd == 1) {
				mTime = mBean1.getOneJdlist().get(position).getCreateDate();
				i.putExtra("pkcbh", mBean1.getOneJdlist().get(position).getPkcbh());
				i.putExtra("cbh", mBean1.getOneJdlist().get(position).getCbh());
			} else if (wdjd == 2) {
				mTime = mBean1.getTwoJdlist().get(position).getCreateDate();
				i.putExtra("pkcbh", mBean1.getTwoJdlist().get(position).getPkcbh());
				i.putExtra("cbh", mBean1.getTwoJdlist().get(position).getCbh());
			} else if (wdjd == 3) {
				mTime = mBean1.getThreeJdlist().get(position).getCreateDate();
				i.putExtra("pkcbh", mBean1.getThreeJdlist().get(position).getPkcbh());
				i.putExtra("cbh", mBean1.getThreeJdlist().get(position).getCbh());
			} else if (wdjd == 4) {
				mTime = mBean1.getForeJdlist().get(position).getCreateDate();
				i.putExtra("pkcbh", mBean1.getForeJdlist().get(position).getPkcbh());
				i.putExtra("cbh", mBean1.getForeJdlist().get(position).getCbh());
			}
			i.putExtra("sj", mTime);
			i.putExtra("wdjd", wdjd);
			// "qfnd" and "iskn" are always sent as empty strings from this screen.
			i.putExtra("qfnd", "");
			i.putExtra("flag", "1");
			i.putExtra("nd", mNd);
			i.putExtra("iskn", "");
			i.putExtra("serviceflag", "1");
			startActivity(i);
		} else if (mType.equals("2")) {// 项目
			// Project rows pass only the row id. The final else sends any wdjd other than 1–3 to
			// the fourth-quarter list, unlike the explicit wdjd 4 checks in the other two
			// branches.
			Intent i = new Intent(this, IncomeFragmentDetailActivity.class);
			if (wdjd == 1) {
				i.putExtra("id", mBean2.getOneJdlist().get(position).getId());
			} else if (wdjd == 2) {
				i.putExtra("id", mBean2.getTwoJdlist().get(position).getId());
			} else if (wdjd == 3) {
				i.putExtra("id", mBean2.getThreeJdlist().get(position).getId());
			} else {
				i.putExtra("id", mBean2.getForeJdlist().get(position).getId());
			}
			i.putExtra("flag", "1");
			startActivity(i);
		}
	}

}

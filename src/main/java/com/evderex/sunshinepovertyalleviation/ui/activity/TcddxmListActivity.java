/*
 * Shows a project's visit records in four quarterly tabs, and lets the user add a record for the
 * current quarter or delete one from it. initView builds the screen, works out the current quarter
 * from today's date and selects its tab. initData fetches all four lists in one request into
 * mBean, and setData shows the list of whichever tab wdjd names. Network replies reach the screen
 * through mOwnHandler messages, and a successful delete calls initData again so the lists reload.
 * The static wdjd and wdcrjd fields hold the viewed and current quarter and gate adding and
 * deleting.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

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
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.DeletePkhItemDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统筹项目走访信息列表
 */
public class TcddxmListActivity extends MyBaseActivity implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	private ImageView back;
	/**
	 * tv_zwsj is the empty-state text, shown in place of lv_result whenever the chosen tab's list
	 * is empty.
	 */
	private TextView title, tv_jd_one, tv_jd_two, tv_jd_three, tv_jd_fore,
			tv_zwsj, tv_add;// 暂无数据
	private ListView lv_result;
	/**
	 * Static, so it is shared by every instance of this screen and is replaced by whichever
	 * instance ran initView last; posting what=2 to it makes that instance reload its data.
	 */
	public static Handler mHandler;
	/** This screen's own handler: the replies to its own requests post here. */
	private Handler mOwnHandler;
	private SharedPreferences prefs;
	private LoadingDialog mDialog;
	private View view1, view2, view3, view4;
	/**
	 * Project number sent with every request; it is filled from the "pkcbh" intent extra in
	 * initView.
	 */
	private String xmbh = "";
	private String cbh = "", mTime = "", fqnd = "";
	private int mjd = 0;
	/**
	 * Starts as an empty bean so setData has an object to read before the first reply arrives;
	 * each successful fetch replaces it as a whole.
	 */
	private ListTimeBean mBean = new ListTimeBean();
	/**
	 * Both quarter fields are static, so every instance shares them; wdcrjd is set only in
	 * initView, while wdjd also changes on each tab click.
	 */
	public static int wdjd = 0; // 界面的季度
	public static int wdcrjd = 0; // 处理的季度
	/**
	 * Like wdcrjd this holds the current quarter, but as an instance field; tab clicks never
	 * change it, so the add check reads the current quarter's list.
	 */
	private int wodejd = 0; // 我的季度，点击季度无用

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.tv_add:
			// Adding is allowed only while the current quarter's tab is shown. For example, with
			// the current quarter 3 and tab 2 selected, the toast appears and nothing opens.
			if (wdcrjd != wdjd) {
				Toast.makeText(this, "本季度信息已采集完毕!", Toast.LENGTH_SHORT).show();
				return;
			} else {
				// Each quarter takes at most one record: if the current quarter's list already has
				// an entry, the add screen is not opened.
				if (wodejd == 1) {
					if (mBean.getOneJdlist().size() > 0) {
						Toast.makeText(this, "本季度信息采集完毕！",
								Toast.LENGTH_SHORT).show();
						return;
					}
				} else if (wodejd == 2) {
					if (mBean.getTwoJdlist().size() > 0) {
						Toast.makeText(this, "本季度信息采集完毕！",
								Toast.LENGTH_SHORT).show();
						return;
					}
				} else if (wodejd == 3) {
					if (mBean.getThreeJdlist().size() > 0) {
						Toast.makeText(this, "本季度信息采集完毕！",
								Toast.LENGTH_SHORT).show();
						return;
					}
				} else if (wodejd == 4) {
					if (mBean.getForeJdlist().size() > 0) {
						Toast.makeText(this, "本季度信息采集完毕！",
								Toast.LENGTH_SHORT).show();
						return;
					}
				}
			}
			Intent intent = new Intent(this, TcxmAddDetailActivity.class);
			intent.putExtra("xmbh", xmbh);
			startActivity(intent);
			break;
		case R.id.tv_jd_one:
			// Each tab click highlights its own label and underline in blue, greys the other
			// three, then redraws from the data already in mBean without a new request.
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
		case R.id.tv_jd_two:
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
		case R.id.tv_jd_three:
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
		case R.id.tv_jd_fore:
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

	@Override
	protected void initView() {
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_registerinfolist);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		back.setOnClickListener(this);
		title.setText("统筹项目走访");
		// Must be set before initData runs, because both requests read xmbh and prefs.
		xmbh = getIntent().getStringExtra("pkcbh");
		// Parses characters 5 and 6 of the date string as an int; a string that has no digits
		// there makes parseInt throw and stops setup.
		mjd = getValue.getQuarterByMonth(Integer.parseInt(getValue
				.getStringDate().substring(5, 7)));
		tv_zwsj = (TextView) findViewById(R.id.tv_zwsj);
		tv_jd_one = (TextView) findViewById(R.id.tv_jd_one);
		tv_jd_two = (TextView) findViewById(R.id.tv_jd_two);
		tv_jd_three = (TextView) findViewById(R.id.tv_jd_three);
		tv_jd_fore = (TextView) findViewById(R.id.tv_jd_fore);
		view1 = findViewById(R.id.view1);
		view2 = findViewById(R.id.view2);
		view3 = findViewById(R.id.view3);
		view4 = findViewById(R.id.view4);
		tv_add = (TextView) findViewById(R.id.tv_add);
		lv_result = (ListView) findViewById(R.id.lv_result);
		lv_result.setVisibility(View.VISIBLE);
		tv_zwsj.setVisibility(View.GONE);
		// Users whose saved "address" equals either Globle.TsName or Globle.TsName1 get no add
		// button; onItemLongClick applies the same test to block deletes.
		if ((prefs.getString("address", "").equals(Globle.TsName) || prefs
				.getString("address", "").equals(Globle.TsName1))) {
			tv_add.setVisibility(View.GONE);
		} else {
			tv_add.setVisibility(View.VISIBLE);
		}
		tv_add.setOnClickListener(this);
		tv_jd_one.setOnClickListener(this);
		tv_jd_two.setOnClickListener(this);
		tv_jd_three.setOnClickListener(this);
		tv_jd_fore.setOnClickListener(this);
		// Maps the value from getQuarterByMonth to a tab in groups of three: 0–2 gives tab 1, 3–5
		// tab 2, 6–8 tab 3, and any other value tab 4. For example, 4 selects tab 2 and sets all
		// three quarter fields to 2.
		if (mjd == 0 || mjd == 1 || mjd == 2) {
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
		} else if (mjd == 3 || mjd == 4 || mjd == 5) {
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
		} else if (mjd == 6 || mjd == 7 || mjd == 8) {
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
		} else {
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
		// The handler is built here on the UI thread, so the HTTP callbacks post to it rather than
		// touching views directly. what=0 shows the fetched lists, what=1 shows the empty text,
		// and what=2 starts a fresh fetch.
		mHandler = mOwnHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					mDialog.dismiss();
					setData();
					break;

				case 1:
					mDialog.dismiss();
					lv_result.setVisibility(View.GONE);
					tv_zwsj.setVisibility(View.VISIBLE);
					break;

				case 2:
					initData();
					break;
				}
			}
		};
	}

	@Override
	protected void initData() {
		// A new dialog replaces mDialog on each call, so the callbacks below dismiss the most
		// recent dialog.
		mDialog = new LoadingDialog(this, "获取数据中.....");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("xmbh", xmbh);
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.GETTCDDXM, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					// Only code 0 counts as success; any other code is turned into a message by
					// getValue.toFormartHttp and shown as a toast.
					if (response.getInt("code") == 0) {
						// A null bean from the parser is treated as no data: the list is hidden
						// and the empty text shown, while the previous mBean is kept.
						ListTimeBean bean = ParseJson.getlistTimeBean(response
								.getJSONObject("result"));
						if (bean != null) {
							mBean = bean;
							// Posts to this instance's own handler rather than the static one, so
							// the reply reaches the screen that sent the request.
							mOwnHandler.sendEmptyMessage(0);
						} else {
							mOwnHandler.sendEmptyMessage(1);
						}
					} else {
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
				mDialog.dismiss();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				// The JSON failure variant passes a null string to the string variant, so both
				// failure paths log and close the dialog the same way.
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});
	}

	/**
	 * Rebuilds the adapter from the list for tab wdjd. getValue.setListViewHeightBasedOnChildren
	 * then resizes lv_result to fit its rows. A wdjd outside 1–4 leaves the screen unchanged.
	 */
	private void setData() {
		if (wdjd == 1) {
			if (mBean.getOneJdlist().size() > 0) {
				lv_result.setVisibility(View.VISIBLE);
				tv_zwsj.setVisibility(View.GONE);
				RegisterTImeAdapter adapter = new RegisterTImeAdapter(this,
						mBean.getOneJdlist());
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
				RegisterTImeAdapter adapter = new RegisterTImeAdapter(this,
						mBean.getTwoJdlist());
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
				RegisterTImeAdapter adapter = new RegisterTImeAdapter(this,
						mBean.getThreeJdlist());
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
				RegisterTImeAdapter adapter = new RegisterTImeAdapter(this,
						mBean.getForeJdlist());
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
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row position indexes the list of the tab now shown, which is the same list setData
		// passed to the adapter.
		Intent i = new Intent(this, IncomeFragmentDetailActivity.class);
		if (wdjd == 1) {
			i.putExtra("id", mBean.getOneJdlist().get(position).getId());
		} else if (wdjd == 2) {
			i.putExtra("id", mBean.getTwoJdlist().get(position).getId());
		} else if (wdjd == 3) {
			// Any wdjd other than 1–3 falls to the fourth quarter's list here.
			i.putExtra("id", mBean.getThreeJdlist().get(position).getId());
		} else {
			i.putExtra("id", mBean.getForeJdlist().get(position).getId());
		}
		i.putExtra("flag", "0");
		startActivity(i);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		if ((prefs.getString("address", "").equals(Globle.TsName) || prefs
				.getString("address", "").equals(Globle.TsName1))) {
			Toast.makeText(this, "无权访问", Toast.LENGTH_SHORT).show();
		} else {
			// The value passed on is the record id; getDialog names its parameter time but only
			// passes it on to deleteItem as the id.
			if (wdjd == 1) {
				getDialog(mBean.getOneJdlist().get(position).getId());
			} else if (wdjd == 2) {
				getDialog(mBean.getTwoJdlist().get(position).getId());
			} else if (wdjd == 3) {
				getDialog(mBean.getThreeJdlist().get(position).getId());
			} else if (wdjd == 4) {
				getDialog(mBean.getForeJdlist().get(position).getId());
			} 
		}
		// Returning true consumes the long press, so onItemClick does not also fire for it.
		return true;
	}

	private void getDialog(final String time) {
		final DeletePkhItemDialog mdialog = new DeletePkhItemDialog(this,
				R.style.DialogTheme);
		mdialog.show();
		mdialog.setOnClickListener(new DeletePkhItemDialog.SetOnClickListenerInterface() {
			@Override
			public void qxdosn() {
				mdialog.dismiss();
			}

			@Override
			public void qddosn() {
				mdialog.dismiss();
				// Confirming deletes only when the shown tab is the current quarter; records in
				// other quarters can be viewed but not removed.
				if (wdcrjd == wdjd) {
					deleteItem(time);
				} else {
					Toast.makeText(TcddxmListActivity.this, "无权删除此季度走访信息",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private void deleteItem(String id) {
		mDialog = new LoadingDialog(this, "信息删除中...");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("id", id);
		AsyncHttpClient client = new AsyncHttpClient();
		// The deletion is a POST of token and id to Globle.DELETETCDDXM; success is judged by the
		// "code" field in the reply, not by the HTTP status.
		client.post(Globle.DELETETCDDXM, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				Log.i("response", response.toString());
				try {
					if (response.getInt("code") == 0) {
						mDialog.dismiss();
						// On success the whole set is fetched again, so the deleted row disappears
						// from the redrawn tab.
						initData();
					} else {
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
					Throwable throwable, JSONObject errorResponse) {
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
				mDialog.dismiss();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				// Here the string failure variant passes a null JSON object to the JSON variant,
				// which logs and closes the dialog.
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}
		});
	}
}

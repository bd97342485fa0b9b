/*
 * Shows the household-visit history for one household code, grouped by year, and lets the user
 * open, add or delete visit records. getData fetches the groups, posts message 0 or 1 to the
 * screen's handler, and setData then fills up to three year slots. Item clicks open the detail
 * screen, with an edit flag set from the record's year and quarter and the current quarter wdjd.
 * Long clicks run a confirm dialog that deletes only current-quarter records of the current year,
 * then reloads. The add button checks the current year's group before opening an add screen.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.annotation.SuppressLint;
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
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.adapter.ZfdaListAdapter3;
import com.evderex.sunshinepovertyalleviation.adapter.ZfdaListAdapter4;
import com.evderex.sunshinepovertyalleviation.adapter.ZfdaListAdapter5;
import com.evderex.sunshinepovertyalleviation.bean.ZfdaBean;
import com.evderex.sunshinepovertyalleviation.bean.ZfdaListBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.DeletePkhItemDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterInfoNewListActivity extends MyBaseActivity {

	private TextView title, release;
	private ImageView back;
	/**
	 * The three year slots named 2017, 2018 and 2019 hold groups 0, 1 and 2 of mlist in setData,
	 * whatever year text those groups carry.
	 */
	private ListView lv_result,lv_result2017,lv_result2018,lv_result2019;
	private LoadingDialog mDialog;
	private SharedPreferences prefs;
	/**
	 * Publishes the same handler as mOwnHandler through a static field; posting message 2 to it
	 * re-runs initData and so reloads the list.
	 */
	public static Handler mHandler;
	/** This screen's own handler: the replies to its own requests post here. */
	private Handler mOwnHandler;
	private TextView tv_time1, tv_time2, tv_time3, tv_time4;
	private LinearLayout ll_error;
	private TextView tv_nd2017,tv_nd2018,tv_nd2019,tv_error2017,tv_error2018,tv_error2019;
	private LinearLayout ll_result;
	
	/**
	 * Year groups from the server: each group gives its year through getNd() and its visit records
	 * through getMlist(). getData replaces this reference on each successful reply.
	 */
	private ArrayList<ZfdaBean> mlist = new ArrayList<ZfdaBean>();
	/**
	 * Static copies of the intent values, so they persist past this instance; mSfzh and pkhbh are
	 * forwarded to the add and detail screens.
	 */
	public static String mSfzh = "";
	public static String pkhbh = "";
	public static String mTime = "";
	/**
	 * Sent unchanged as the "mmNd" extra on every detail-screen open.
	 */
	public static String mNd = "123";
	/**
	 * mjd is the value from getValue.getQuarterByMonth; wdjd is the quarter (1 to 4) that initView
	 * derives from it and that the add, open and delete rules compare records against.
	 */
	public static int mjd = 0,wdjd = 0;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.release:
			// The group checked is the one whose year equals the calendar year; with no such group
			// the add screen opens with no check. Only the last
			// record of the group is compared with wdjd, so a matching record earlier in the list
			// does not block adding.
			ZfdaBean yearGroup = null;
			for (ZfdaBean group : mlist) {
				if (getStringDate().substring(0, 4).equals(group.getNd())) {
					yearGroup = group;
				}
			}
			if(yearGroup != null){
				if(yearGroup.getMlist().size()>0){
					// Example: with wdjd 2, a current-year group whose last record has jd "2"
					// shows the toast, while a last record with jd "1" opens the add screen.
					if(yearGroup.getMlist().get(yearGroup.getMlist().size()-1).getJd().equals(wdjd+"")){
						Toast.makeText(this, "本季度信息已采集完毕!", Toast.LENGTH_SHORT).show();
					}else{
						// Each of the six add branches sends the same five extras; only the target
						// class depends on byhtype being "1".
						if(byhtype.equals("1")){
							Intent intent = new Intent(this, AddRdRegisterInfoDetailActivity.class);
							intent.putExtra("pkhbh", pkhbh);
							intent.putExtra("mwdjd", wdjd);
							intent.putExtra("rsfzh", mSfzh);
							intent.putExtra("byhtype", byhtype);
							intent.putExtra("rdtype", rdtype);
							startActivity(intent);
						}else{
							Intent intent = new Intent(this, AddRegisterInfoDetailActivity.class);
							intent.putExtra("pkhbh", pkhbh);
							intent.putExtra("mwdjd", wdjd);
							intent.putExtra("rsfzh", mSfzh);
							intent.putExtra("byhtype", byhtype);
							intent.putExtra("rdtype", rdtype);
							startActivity(intent);
						}
					}
				}else{
					if(byhtype.equals("1")){
						Intent intent = new Intent(this, AddRdRegisterInfoDetailActivity.class);
						intent.putExtra("pkhbh", pkhbh);
						intent.putExtra("mwdjd", wdjd);
						intent.putExtra("rsfzh", mSfzh);
						intent.putExtra("byhtype", byhtype);
						intent.putExtra("rdtype", rdtype);
						startActivity(intent);
					}else{
						Intent intent = new Intent(this, AddRegisterInfoDetailActivity.class);
						intent.putExtra("pkhbh", pkhbh);
						intent.putExtra("mwdjd", wdjd);
						intent.putExtra("rsfzh", mSfzh);
						intent.putExtra("byhtype", byhtype);
						intent.putExtra("rdtype", rdtype);
						startActivity(intent);
					}	
				}	
			}else{
				if(byhtype.equals("1")){
					Intent intent = new Intent(this, AddRdRegisterInfoDetailActivity.class);
					intent.putExtra("pkhbh", pkhbh);
					intent.putExtra("mwdjd", wdjd);
					intent.putExtra("rsfzh", mSfzh);
					intent.putExtra("byhtype", byhtype);
					intent.putExtra("rdtype", rdtype);
					startActivity(intent);
				}else{
					Intent intent = new Intent(this, AddRegisterInfoDetailActivity.class);
					intent.putExtra("pkhbh", pkhbh);
					intent.putExtra("mwdjd", wdjd);
					intent.putExtra("rsfzh", mSfzh);
					intent.putExtra("byhtype", byhtype);
					intent.putExtra("rdtype", rdtype);
					startActivity(intent);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initView() {
		// requestWindowFeature has to run before setContentView, or Android throws when the
		// feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_rhzf_list);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The incoming keys differ from the outgoing ones: "lsfzh", "rdType" and "byhType" come
		// in, while "rsfzh", "rdtype" and "byhtype" go out to the next screens.
		pkhbh = getIntent().getStringExtra("pkhbh");
		mSfzh = getIntent().getStringExtra("lsfzh");
		rdtype = getIntent().getStringExtra("rdType");
		byhtype = getIntent().getStringExtra("byhType");
		// Characters 5 to 7 of getValue.getStringDate() are parsed as an integer, so "05" becomes
		// 5, and that integer is handed to getQuarterByMonth.
		mjd = getValue.getQuarterByMonth(Integer.parseInt((getValue.getStringDate().substring(5, 7))));
		// Buckets mjd three at a time: 0 to 2 give quarter 1, 3 to 5 give 2, 6 to 8 give 3, and
		// any other value, including negatives or above 8, gives 4.
		if (mjd == 0) {
			wdjd = 1;
		} else if (mjd == 1) {
			wdjd = 1;
		} else if (mjd == 2) {
			wdjd = 1;
		} else if (mjd == 3) {
			wdjd = 2;
		} else if (mjd == 4) {
			wdjd = 2;
		} else if (mjd == 5) {
			wdjd = 2;
		} else if (mjd == 6) {
			wdjd = 3;
		} else if (mjd == 7) {
			wdjd = 3;
		} else if (mjd == 8) {
			wdjd = 3;
		} else {
			wdjd = 4;
		}
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		title.setText("入户走访历史记录");
		back.setOnClickListener(this);
		ll_error = (LinearLayout) findViewById(R.id.ll_error);
		lv_result = (ListView) findViewById(R.id.lv_result);
		release = (TextView) findViewById(R.id.release);
		release.setOnClickListener(this);
		release.setText("新增");
		release.setVisibility(View.VISIBLE);
		tv_nd2017 = (TextView) findViewById(R.id.tv_nd2017);
		tv_nd2018 = (TextView) findViewById(R.id.tv_nd2018);
		tv_nd2019 = (TextView) findViewById(R.id.tv_nd2019);
		tv_error2017 = (TextView) findViewById(R.id.tv_error2017);
		tv_error2018 = (TextView) findViewById(R.id.tv_error2018);
		tv_error2019 = (TextView) findViewById(R.id.tv_error2019);
		lv_result2017 = (ListView) findViewById(R.id.lv_result2017);
		lv_result2018 = (ListView) findViewById(R.id.lv_result2018);
		lv_result2019 = (ListView) findViewById(R.id.lv_result2019);
		ll_result = (LinearLayout) findViewById(R.id.ll_result);
		
		// The error texts, the error panel and the result panel stay hidden until the handler gets
		// the fetch result.
		tv_error2017.setVisibility(View.GONE);
		tv_error2018.setVisibility(View.GONE);
		tv_error2019.setVisibility(View.GONE);
		ll_error.setVisibility(View.GONE);
		ll_result.setVisibility(View.GONE);
		
		lv_result2017.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The record is taken from group 0 at the clicked position, matching the adapter
				// setData gives this list.
				Intent i = new Intent(RegisterInfoNewListActivity.this, RegisterInfoDetailActivity.class);
				i.putExtra("pkhbh", mlist.get(0).getMlist().get(position).getPkhbh());
				// Flag "0" when the slot's year is the current year and the record is from the
				// current quarter or the one before it. For example, with wdjd 3, a jd of 3 or 2
				// gives "0" and a jd of 1 gives "1".
				if (getStringDate().substring(0, 4).equals(tv_nd2017.getText().toString())) {
					if (mlist.get(0).getMlist().get(position).getJd().equals(wdjd + "")) {
						i.putExtra("flag", "0");
					} else if (Integer.parseInt(mlist.get(0).getMlist().get(position).getJd()) + 1 == wdjd) {
						i.putExtra("flag", "0");
					} else {
						i.putExtra("flag", "1");
					}
				} else if (Integer.parseInt(getStringDate().substring(0, 4)) - 1 == Integer.parseInt(tv_nd2017.getText().toString())) {
					if (wdjd == 1 && Integer.parseInt(mlist.get(0).getMlist().get(position).getJd()) == 4) {
						i.putExtra("flag", "0");
					} else {
						i.putExtra("flag", "1");
					}
				} else {
					i.putExtra("flag", "1");
				}
				i.putExtra("sj", mlist.get(0).getMlist().get(position).getCreateDate());
				i.putExtra("wdjd", Integer.parseInt(mlist.get(0).getMlist().get(position).getJd()));
				i.putExtra("rsfzh", mSfzh);
				// byhtype "0", rdtype "10" and serviceflag "0" are fixed here, not taken from the
				// values this screen received.
				i.putExtra("byhtype", "0");
				i.putExtra("rdtype", "10");
				i.putExtra("mmNd", mNd);
				i.putExtra("serviceflag", "0");
				startActivity(i);
			}
		});

		lv_result2018.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent i = new Intent(RegisterInfoNewListActivity.this, RegisterInfoDetailActivity.class);
				// Same rules as the first slot's click handler, applied to group 1.
				i.putExtra("pkhbh", mlist.get(1).getMlist().get(position).getPkhbh());
				if (getStringDate().substring(0, 4).equals(tv_nd2018.getText().toString())) {
					if (mlist.get(1).getMlist().get(position).getJd().equals(wdjd + "")) {
						i.putExtra("flag", "0");
					} else if (Integer.parseInt(mlist.get(1).getMlist().get(position).getJd()) + 1 == wdjd) {
						i.putExtra("flag", "0");
					} else {
						i.putExtra("flag", "1");
					}
				} else if (Integer.parseInt(getStringDate().substring(0, 4)) - 1 == Integer.parseInt(tv_nd2018.getText().toString())) {
					if (wdjd == 1 && Integer.parseInt(mlist.get(1).getMlist().get(position).getJd()) == 4) {
						i.putExtra("flag", "0");
					} else {
						i.putExtra("flag", "1");
					}
				} else {
					i.putExtra("flag", "1");
				}
				i.putExtra("sj", mlist.get(1).getMlist().get(position).getCreateDate());
				i.putExtra("wdjd", Integer.parseInt(mlist.get(1).getMlist().get(position).getJd()));
				i.putExtra("rsfzh", mSfzh);
				i.putExtra("byhtype", "0");
				i.putExtra("rdtype", "10");
				i.putExtra("mmNd", mNd);
				i.putExtra("serviceflag", "0");
				startActivity(i);
			}
		});

		lv_result2019.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent i = new Intent(RegisterInfoNewListActivity.this, RegisterInfoDetailActivity.class);
				// Same rules again, applied to group 2.
				i.putExtra("pkhbh", mlist.get(2).getMlist().get(position).getPkhbh());
				if (getStringDate().substring(0, 4).equals(tv_nd2019.getText().toString())) {
					if (mlist.get(2).getMlist().get(position).getJd().equals(wdjd + "")) {
						i.putExtra("flag", "0");
					} else if (Integer.parseInt(mlist.get(2).getMlist().get(position).getJd()) + 1 == wdjd) {
						i.putExtra("flag", "0");
					} else {
						i.putExtra("flag", "1");
					}
				} else if (Integer.parseInt(getStringDate().substring(0, 4)) - 1 == Integer.parseInt(tv_nd2019.getText().toString())) {
					if (wdjd == 1 && Integer.parseInt(mlist.get(2).getMlist().get(position).getJd()) == 4) {
						i.putExtra("flag", "0");
					} else {
						i.putExtra("flag", "1");
					}
				} else {
					i.putExtra("flag", "1");
				}
				i.putExtra("sj", mlist.get(2).getMlist().get(position).getCreateDate());
				i.putExtra("wdjd", Integer.parseInt(mlist.get(2).getMlist().get(position).getJd()));
				i.putExtra("rsfzh", mSfzh);
				i.putExtra("byhtype", "0");
				i.putExtra("rdtype", "10");
				i.putExtra("mmNd", mNd);
				i.putExtra("serviceflag", "0");
				startActivity(i);
			}
		});
		
		lv_result2017.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Passes the record's createDate and jd and the slot's shown year to the delete
				// dialog. Returning true consumes the long press, so no item click follows it.
				getDialog(mlist.get(0).getMlist().get(position).getCreateDate(), mlist.get(0).getMlist().get(position).getJd(), tv_nd2017.getText().toString());
				return true;
			}
		});
		
		lv_result2018.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				getDialog(mlist.get(1).getMlist().get(position).getCreateDate(), mlist.get(1).getMlist().get(position).getJd(), tv_nd2018.getText().toString());
				return true;
			}
		});
		
		lv_result2019.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				getDialog(mlist.get(2).getMlist().get(position).getCreateDate(), mlist.get(2).getMlist().get(position).getJd(), tv_nd2019.getText().toString());
				return true;
			}
		});
		
		// Handler messages: 0 means data loaded, 1 means load failed or parsed to null, and 2 asks
		// for a reload. Both 0 and 1 dismiss the loading dialog that getData showed.
		mHandler = mOwnHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					mDialog.dismiss();
					ll_result.setVisibility(View.VISIBLE);
					ll_error.setVisibility(View.GONE);
					// setData runs only after the result panel is made visible, and only on
					// message 0.
					setData();
					break;
				case 1:
					mDialog.dismiss();
					ll_result.setVisibility(View.GONE);
					ll_error.setVisibility(View.VISIBLE);
					break;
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
		getData();
	}

	@Override
	protected void initListener() {

	}

	private String rdtype = "";
	private String byhtype = "";
	private String mmNd = "";

	private void getData() {
		// Each fetch creates a new loading dialog and keeps it in mDialog, which the handler or
		// the error branch dismisses.
		mDialog = new LoadingDialog(this, "获取数据中.....");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams rp = new RequestParams();
		// The token comes from default shared preferences; when none is stored, an empty string is
		// sent.
		rp.add("token", prefs.getString("token", ""));
		rp.add("pkhbh", pkhbh);
		rp.add("byhType", byhtype);
		AsyncHttpClient mClient = new AsyncHttpClient();
		mClient.get(Globle.GETPKHXXLIST, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					if (response.getInt("code") == 0) {
						// The old list is emptied, then the reference is replaced by the freshly
						// parsed list. A null parse result is routed to the error state instead of
						// setData.
						mlist.clear();
						mlist = ParseJson.getzfdalist(response.getJSONArray("list"));
						if (mlist != null) {
							mOwnHandler.sendEmptyMessage(0);
						} else {
							mOwnHandler.sendEmptyMessage(1);
						}
					} else {
						// A non-zero code shows the message getValue maps it to and dismisses the
						// dialog, without touching the panels. A JSONException is only printed.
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
				// Every failure ends in message 1, which shows the error panel.
				mOwnHandler.sendEmptyMessage(1);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				// The JSON-body failure delegates to the string overload, so both failure paths
				// log and post message 1.
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});
	}

	/**
	 * Picks a layout by the number of groups: 1, 2, 3, or more than 3, where only the first three
	 * are shown. With zero groups nothing here changes.
	 */
	private void setData() {
		if (mlist.size() > 0 && mlist.size() == 1) {
			tv_nd2017.setVisibility(View.VISIBLE);
			tv_nd2017.setText(mlist.get(0).getNd());
			// In the single-group case, the other year headers are hidden only when the group has
			// records. An empty group only swaps its list for the error text.
			if (mlist.get(0).getMlist().size() > 0) {
				tv_nd2018.setVisibility(View.GONE);
				tv_nd2019.setVisibility(View.GONE);
				lv_result2017.setVisibility(View.VISIBLE);
				tv_error2017.setVisibility(View.GONE);
				lv_result2018.setVisibility(View.GONE);
				lv_result2019.setVisibility(View.GONE);
				// Each slot uses its own adapter class: 3 for group 0, 4 for group 1, 5 for group
				// 2.
				ZfdaListAdapter3 adapter = new ZfdaListAdapter3(this, mlist.get(0).getMlist());
				lv_result2017.setAdapter(adapter);
				// The sizing call runs after setAdapter, so it works on the adapter just set.
				getValue.setListViewHeightBasedOnChildren(lv_result2017, 0);
			} else {
				lv_result2017.setVisibility(View.GONE);
				tv_error2017.setVisibility(View.VISIBLE);
			}
		} else if (mlist.size() > 0 && mlist.size() == 2) {
			tv_nd2017.setVisibility(View.VISIBLE);
			tv_nd2018.setVisibility(View.VISIBLE);
			// With two groups, the third header and list are hidden. tv_error2019 keeps whatever
			// visibility it had, which initView set to GONE.
			tv_nd2019.setVisibility(View.GONE);
			tv_nd2017.setText(mlist.get(0).getNd());
			tv_nd2018.setText(mlist.get(1).getNd());
			lv_result2019.setVisibility(View.GONE);
			if (mlist.get(0).getMlist().size() > 0) {
				lv_result2017.setVisibility(View.VISIBLE);
				tv_error2017.setVisibility(View.GONE);
				ZfdaListAdapter3 adapter = new ZfdaListAdapter3(this, mlist.get(0).getMlist());
				lv_result2017.setAdapter(adapter);
				getValue.setListViewHeightBasedOnChildren(lv_result2017, 0);
			} else {
				lv_result2017.setVisibility(View.GONE);
				tv_error2017.setVisibility(View.VISIBLE);
			}
			if (mlist.get(1).getMlist().size() > 0) {
				lv_result2018.setVisibility(View.VISIBLE);
				tv_error2018.setVisibility(View.GONE);
				ZfdaListAdapter4 adapter1 = new ZfdaListAdapter4(this, mlist.get(1).getMlist());
				lv_result2018.setAdapter(adapter1);
				getValue.setListViewHeightBasedOnChildren(lv_result2018, 0);
			} else {
				lv_result2018.setVisibility(View.GONE);
				tv_error2018.setVisibility(View.VISIBLE);
			}
		} else if (mlist.size() > 0 && mlist.size() == 3) {
			tv_nd2017.setVisibility(View.VISIBLE);
			tv_nd2018.setVisibility(View.VISIBLE);
			tv_nd2019.setVisibility(View.VISIBLE);
			tv_nd2017.setText(mlist.get(0).getNd());
			tv_nd2018.setText(mlist.get(1).getNd());
			tv_nd2019.setText(mlist.get(2).getNd());
			if (mlist.get(0).getMlist().size() > 0) {
				lv_result2017.setVisibility(View.VISIBLE);
				tv_error2017.setVisibility(View.GONE);
				ZfdaListAdapter3 adapter = new ZfdaListAdapter3(this, mlist.get(0).getMlist());
				lv_result2017.setAdapter(adapter);
				getValue.setListViewHeightBasedOnChildren(lv_result2017, 0);
			} else {
				lv_result2017.setVisibility(View.GONE);
				tv_error2017.setVisibility(View.VISIBLE);
			}
			if (mlist.get(1).getMlist().size() > 0) {
				lv_result2018.setVisibility(View.VISIBLE);
				tv_error2018.setVisibility(View.GONE);
				ZfdaListAdapter4 adapter1 = new ZfdaListAdapter4(this, mlist.get(1).getMlist());
				lv_result2018.setAdapter(adapter1);
				getValue.setListViewHeightBasedOnChildren(lv_result2018, 0);
			} else {
				lv_result2018.setVisibility(View.GONE);
				tv_error2018.setVisibility(View.VISIBLE);
			}
			if (mlist.get(2).getMlist().size() > 0) {
				lv_result2019.setVisibility(View.VISIBLE);
				tv_error2019.setVisibility(View.GONE);
				ZfdaListAdapter5 adapter2 = new ZfdaListAdapter5(this, mlist.get(2).getMlist());
				lv_result2019.setAdapter(adapter2);
				getValue.setListViewHeightBasedOnChildren(lv_result2019, 0);
			} else {
				lv_result2019.setVisibility(View.GONE);
				tv_error2019.setVisibility(View.VISIBLE);
			}
		} else if (mlist.size() > 3) {
			tv_nd2017.setVisibility(View.VISIBLE);
			tv_nd2018.setVisibility(View.VISIBLE);
			tv_nd2019.setVisibility(View.VISIBLE);
			tv_nd2017.setText(mlist.get(0).getNd());
			tv_nd2018.setText(mlist.get(1).getNd());
			tv_nd2019.setText(mlist.get(2).getNd());
			if (mlist.get(0).getMlist().size() > 0) {
				lv_result2017.setVisibility(View.VISIBLE);
				tv_error2017.setVisibility(View.GONE);
				ZfdaListAdapter3 adapter = new ZfdaListAdapter3(this, mlist.get(0).getMlist());
				lv_result2017.setAdapter(adapter);
				getValue.setListViewHeightBasedOnChildren(lv_result2017, 0);
			} else {
				lv_result2017.setVisibility(View.GONE);
				tv_error2017.setVisibility(View.VISIBLE);
			}
			if (mlist.get(1).getMlist().size() > 0) {
				lv_result2018.setVisibility(View.VISIBLE);
				tv_error2018.setVisibility(View.GONE);
				ZfdaListAdapter4 adapter1 = new ZfdaListAdapter4(this, mlist.get(1).getMlist());
				lv_result2018.setAdapter(adapter1);
				getValue.setListViewHeightBasedOnChildren(lv_result2018, 0);
			} else {
				lv_result2018.setVisibility(View.GONE);
				tv_error2018.setVisibility(View.VISIBLE);
			}
			if (mlist.get(2).getMlist().size() > 0) {
				lv_result2019.setVisibility(View.VISIBLE);
				tv_error2019.setVisibility(View.GONE);
				ZfdaListAdapter5 adapter2 = new ZfdaListAdapter5(this, mlist.get(2).getMlist());
				lv_result2019.setAdapter(adapter2);
				getValue.setListViewHeightBasedOnChildren(lv_result2019, 0);
			} else {
				lv_result2019.setVisibility(View.GONE);
				tv_error2019.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Shows a confirm dialog for one record; the arguments are captured for the confirm callback.
	 */
	private void getDialog(final String time, final String jd, final String nd) {
		final DeletePkhItemDialog mdialog = new DeletePkhItemDialog(this, R.style.DialogTheme);
		mdialog.show();
		mdialog.setOnClickListener(new DeletePkhItemDialog.SetOnClickListenerInterface() {

			@Override
			public void qxdosn() {
				// Cancel only closes the dialog.
				mdialog.dismiss();
			}

			@Override
			public void qddosn() {
				mdialog.dismiss();
				// Deletion is allowed only for a record whose slot year is the current year and
				// whose quarter equals wdjd. A jd that is not an integer makes parseInt throw
				// here.
				if (getStringDate().substring(0, 4).equals(nd)) {
							if (Integer.parseInt(jd) == wdjd) {
								// byhtype "1" sends the delete to DELETEBYHZF, and anything else
								// to DELETERHZFXX. Both send the same parameters.
								if(byhtype.equals("1")){
									deleteItem1(time);
								}else{
									deleteItem(time);
								}
							} else {
								Toast.makeText(RegisterInfoNewListActivity.this,
										"无权删除第" + jd + "季度走访信息", 0).show();
							}
						} else {
							Toast.makeText(RegisterInfoNewListActivity.this,
									"无权删除此条走访信息", 0).show();
						}
			}
		});
	}
	private void deleteItem(String time) {
		mDialog = new LoadingDialog(this, "信息删除中...");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("pkhbh", pkhbh);
		// The record is identified by its createDate together with the household code pkhbh and
		// rdType.
		rp.add("createDate", time);
		rp.add("rdType", rdtype);
		AsyncHttpClient mClient = new AsyncHttpClient();
		mClient.post(Globle.DELETERHZFXX, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				Log.i("response", response.toString());
				try {
					if (response.getInt("code") == 0) {
						mDialog.dismiss();
						// A successful delete reloads through initData, which opens a fresh
						// loading dialog and refetches all groups.
						initData();
					} else {
						// On a non-zero code the list is not reloaded and the record stays shown.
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
				mDialog.dismiss();
				showShort("信息删除失败");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				// The string failure delegates to the JSON overload, so both paths dismiss the
				// dialog and show "信息删除失败".
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}
		});
	}
	
	/**
	 * Same as deleteItem except for the endpoint. It is used when byhtype is "1".
	 */
	private void deleteItem1(String time) {
		mDialog = new LoadingDialog(this, "信息删除中...");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("pkhbh", pkhbh);
		rp.add("createDate", time);
		rp.add("rdType", rdtype);
		AsyncHttpClient mClient = new AsyncHttpClient();
		mClient.post(Globle.DELETEBYHZF, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				Log.i("response", response.toString());
				try {
					if (response.getInt("code") == 0) {
						mDialog.dismiss();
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
				mDialog.dismiss();
				showShort("信息删除失败");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}
		});
	}

	/**
	 * Formats the current time as "yyyy-MM-dd HH:mm:ss", for example "2019-05-20 08:30:00".
	 * Callers take characters 0 to 4 as the four-digit year text.
	 */
	@SuppressLint("SimpleDateFormat") public static String getStringDate() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		String dateString = formatter.format(curDate);
		return dateString;
	}
}

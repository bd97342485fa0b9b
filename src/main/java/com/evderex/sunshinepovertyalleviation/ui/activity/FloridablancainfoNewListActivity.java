/*
 * Shows the visit records fetched for one pkcbh/cbh pair, split by year into up to three lists. It
 * lets the user open, add or delete a record depending on the current quarter. initView reads the
 * intent extras, computes the current quarter into wdjd and wires the views. initData then calls
 * getData, whose reply is parsed into mlist and posted to mOwnHandler, which calls setData to fill
 * the lists. The click and long-click handlers read mlist by group index 0, 1 or 2, the add
 * handler scans every group, and each compares a group's year and a record's quarter with today's
 * year and wdjd.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.adapter.ZfdaRcListAdapter;
import com.evderex.sunshinepovertyalleviation.adapter.ZfdaRcListAdapter2;
import com.evderex.sunshinepovertyalleviation.adapter.ZfdaRcListAdapter3;
import com.evderex.sunshinepovertyalleviation.bean.ZfdaBeanRc;
import com.evderex.sunshinepovertyalleviation.bean.ZfdaRcListBean;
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

/**
 * initView must run before initData, because getData reads prefs, pkcbh and cbh, which initView
 * sets; initListener is left empty because all listeners are attached in initView.
 */
public class FloridablancainfoNewListActivity extends MyBaseActivity{

	private ImageView back;
	private TextView title;
	private LinearLayout ll_error,ll_result;
	/**
	 * The three year lists show groups 0, 1 and 2 of mlist in server order, whatever years those
	 * groups carry, so the year in each name is only a slot label.
	 */
	private ListView lv_result,lv_result2017,lv_result2018,lv_result2019;
	/**
	 * Year groups from the last successful fetch; each ZfdaBeanRc carries a year (getNd) and its
	 * records (getMlist), and getData replaces the whole list on each code-0 reply.
	 */
	private ArrayList<ZfdaBeanRc> mlist = new ArrayList<ZfdaBeanRc>();
	private LoadingDialog mDialog;
	private TextView tv_error2017,tv_nd2017,tv_nd2018,tv_nd2019;// 本季度暂无信息
	private TextView tv_error2018,tv_error2019;// 本季度暂无信息
	/**
	 * Public and static so other screens can post to it; message 2 re-runs initData, and the field
	 * points at the handler of the instance whose initView ran last.
	 */
	public static Handler mHandler;//更新数据
	/** This screen's own handler: the replies to its own requests post here. */
	private Handler mOwnHandler;
	private TextView release,tv_time1,tv_time2,tv_time3,tv_time4;
	private String mmNd = "";
	public static String mSfzh = "";
	public static String pkhbh = "";
	public static String mTime = "";
	public static String mNd = "123";
	/**
	 * Raw value from getValue.getQuarterByMonth, kept only to be bucketed into wdjd.
	 */
	public static int mjd = 0;
	/**
	 * Current quarter 1 to 4, used by the add button, by the edit flag sent to the detail screen
	 * and by the delete check; it is static, so every instance shares it.
	 */
	public static int wdjd = 0;
	private SharedPreferences prefs;
	/**
	 * pkcbh, cbh and qfnd come from the launching intent and are sent unchanged to the server and
	 * to the add and detail screens.
	 */
	private String pkcbh = "";
	private String cbh = "";
	private String fqnd = "";

	/**
	 * Handles only the add button and the back arrow; any other id falls through without action.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.release:
				// Adding is blocked only when today's year equals the year a group carries,
				// and the last record in that group already belongs to the current quarter. Only
				// the final element is compared, so the server's order within a group decides the
				// result.
				boolean done = false;
				for (ZfdaBeanRc group : mlist) {
					if (getStringDate().substring(0, 4).equals(group.getNd()) && group.getMlist().size() > 0
							&& group.getMlist().get(group.getMlist().size()-1).getJd().equals(wdjd+"")) {
						done = true;
					}
				}
				if(done){
					Toast.makeText(this, "本季度信息已采集完毕!", Toast.LENGTH_SHORT).show();
				}else{
					// Any case not caught above opens the add screen, including the case where the
					// current year matches none of the group years.
					Intent intent = new Intent(FloridablancainfoNewListActivity.this,
							AddFloridablancaInfoActivity.class);
					// The add screen gets the current quarter under the key "jd", not under
					// "wdjd".
					intent.putExtra("pkcbh", pkcbh);
					intent.putExtra("jd", wdjd);
					intent.putExtra("qfnd",fqnd);
					intent.putExtra("cbh",cbh);
					startActivity(intent);
				}
				break;
			case R.id.back:
				finish();
				break;
		}

	}

	@Override
	protected void initView() {
		// Android needs requestWindowFeature before setContentView, or it throws once content has
		// been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_rhzf_list);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		pkcbh = getIntent().getStringExtra("pkcbh");
		cbh = getIntent().getStringExtra("cbh");
		fqnd = getIntent().getStringExtra("qfnd");
		// Characters 5 to 7 of the date string are read as the two-digit month, and the number
		// from getQuarterByMonth is then bucketed below.
		mjd = getValue.getQuarterByMonth(Integer.parseInt(getValue.getStringDate().substring(5, 7)));
		// Each run of three values maps to one quarter, for example mjd 4 gives wdjd 2 and any
		// value above 8 gives wdjd 4.
		if (mjd == 0 || mjd == 1 || mjd == 2) {
			wdjd = 1;
		} else if (mjd == 3 || mjd == 4 || mjd == 5) {
			wdjd = 2;
		} else if (mjd == 6 || mjd == 7 || mjd == 8) {
			wdjd = 3;
		} else {
			wdjd = 4;
		}
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		title.setText("入村走访历史记录");
		back.setOnClickListener(this);
		ll_error = (LinearLayout) findViewById(R.id.ll_error);
		lv_result = (ListView) findViewById(R.id.lv_result);
		release = (TextView) findViewById(R.id.release);
		release.setOnClickListener(this);
		release.setText("新增");
		// The two address values in Globle hide the add button; the long-click handlers check the
		// same pair and refuse deletion for them.
		if (prefs.getString("address", "").equals(Globle.TsName)
				|| prefs.getString("address", "").equals(Globle.TsName1)) {
			release.setVisibility(View.GONE);
		} else {
			release.setVisibility(View.VISIBLE);
		}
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
		// Every result and error view starts hidden, and the handler's message 0 or 1 later shows
		// exactly one of ll_result or ll_error.
		tv_error2017.setVisibility(View.GONE);
		tv_error2018.setVisibility(View.GONE);
		tv_error2019.setVisibility(View.GONE);
		ll_error.setVisibility(View.GONE);
		ll_result.setVisibility(View.GONE);
		lv_result2017.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent i = new Intent(FloridablancainfoNewListActivity.this, FloridablancaInfoDetailActivity.class);
				// arg2 is the tapped row's position, and it indexes group 0's records because
				// setData gave lv_result2017's adapter that same record list.
				i.putExtra("pkcbh", mlist.get(0).getMlist().get(arg2).getPkcbh());
				i.putExtra("sj", mlist.get(0).getMlist().get(arg2).getCreateDate());
				i.putExtra("wdjd", Integer.parseInt(mlist.get(0).getMlist().get(arg2).getJd()));
				i.putExtra("cbh", mlist.get(0).getMlist().get(arg2).getCbh());
				i.putExtra("qfnd", fqnd);
				// For a group of the current year, flag "0" (editable) is sent for records of the
				// current quarter or the one before it. For example, with wdjd 3 a record with jd
				// "2" gives 2+1 == 3 and so "0", while jd "1" gives "1".
				if(getStringDate().substring(0, 4).equals(tv_nd2017.getText().toString())){
					if(mlist.get(0).getMlist().get(arg2).getJd().equals(wdjd + "")){
						i.putExtra("flag", "0");//0  为可以修改    1为不可以修改
					}else if(Integer.parseInt(mlist.get(0).getMlist().get(arg2).getJd()) + 1 == wdjd){
						i.putExtra("flag", "0");//0  为可以修改    1为不可以修改
					}else{
						i.putExtra("flag", "1");//0  为可以修改    1为不可以修改
					}
					i.putExtra("iskn", "0");
				}else{
					// For the year just before today's, only a quarter-4 record opened during
					// quarter 1 stays editable, and any older year always gets flag "1".
					if(Integer.parseInt(getStringDate().substring(0, 4)) - 1 == Integer.parseInt(tv_nd2017.getText().toString())){
						//判断上一年度的最后一季度
						if(wdjd == 1 && Integer.parseInt(mlist.get(0).getMlist().get(arg2).getJd()) == 4){
							i.putExtra("flag", "0");//0  为可以修改    1为不可以修改
						}else{
							i.putExtra("flag", "1");//0  为可以修改    1为不可以修改
						}
					}else{
						i.putExtra("flag", "1");//0  为可以修改    1为不可以修改
					}
					i.putExtra("iskn", "1");
				}
				i.putExtra("nd", tv_nd2017.getText().toString());
				i.putExtra("serviceflag", "0");
				startActivity(i);
			}
		});
		lv_result2018.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Uses the same editable rules as the first list, applied to group 1 and the year
				// shown in tv_nd2018.
				Intent i = new Intent(FloridablancainfoNewListActivity.this, FloridablancaInfoDetailActivity.class);
				i.putExtra("pkcbh", mlist.get(1).getMlist().get(arg2).getPkcbh());
				i.putExtra("sj", mlist.get(1).getMlist().get(arg2).getCreateDate());
				i.putExtra("wdjd", Integer.parseInt(mlist.get(1).getMlist().get(arg2).getJd()));
				i.putExtra("cbh", mlist.get(1).getMlist().get(arg2).getCbh());
				i.putExtra("qfnd", fqnd);
				if(getStringDate().substring(0, 4).equals(tv_nd2018.getText().toString())){
					if(mlist.get(1).getMlist().get(arg2).getJd().equals(wdjd + "")){
						i.putExtra("flag", "0");//0  为可以修改    1为不可以修改
					}else if(Integer.parseInt(mlist.get(1).getMlist().get(arg2).getJd()) + 1 == wdjd){
						i.putExtra("flag", "0");//0  为可以修改    1为不可以修改
					}else{
						i.putExtra("flag", "1");//0  为可以修改    1为不可以修改
					}
					i.putExtra("iskn", "0");
				}else{
					if(Integer.parseInt(getStringDate().substring(0, 4)) - 1 == Integer.parseInt(tv_nd2018.getText().toString())){
						//判断上一年度的最后一季度
						if(wdjd == 1 && Integer.parseInt(mlist.get(1).getMlist().get(arg2).getJd()) == 4){
							i.putExtra("flag", "0");//0  为可以修改    1为不可以修改
						}else{
							i.putExtra("flag", "1");//0  为可以修改    1为不可以修改
						}
					}else{
						i.putExtra("flag", "1");//0  为可以修改    1为不可以修改
					}
					i.putExtra("iskn", "1");
				}
				i.putExtra("nd", tv_nd2018.getText().toString());
				i.putExtra("serviceflag", "0");
				startActivity(i);
			}
		});
		lv_result2019.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Uses the same editable rules as the first list, applied to group 2 and the year
				// shown in tv_nd2019.
				Intent i = new Intent(FloridablancainfoNewListActivity.this, FloridablancaInfoDetailActivity.class);
				i.putExtra("pkcbh", mlist.get(2).getMlist().get(arg2).getPkcbh());
				i.putExtra("sj", mlist.get(2).getMlist().get(arg2).getCreateDate());
				i.putExtra("wdjd", Integer.parseInt(mlist.get(2).getMlist().get(arg2).getJd()));
				i.putExtra("cbh", mlist.get(2).getMlist().get(arg2).getCbh());
				i.putExtra("qfnd", fqnd);
				if(getStringDate().substring(0, 4).equals(tv_nd2019.getText().toString())){
					if(mlist.get(2).getMlist().get(arg2).getJd().equals(wdjd + "")){
						i.putExtra("flag", "0");//0  为可以修改    1为不可以修改
					}else if(Integer.parseInt(mlist.get(2).getMlist().get(arg2).getJd())+ 1 == wdjd){
						i.putExtra("flag", "0");//0  为可以修改    1为不可以修改
					}else{
						i.putExtra("flag", "1");//0  为可以修改    1为不可以修改
					}
					i.putExtra("iskn", "0");
				}else{
					if(Integer.parseInt(getStringDate().substring(0, 4)) - 1 == Integer.parseInt(tv_nd2019.getText().toString())){
						//判断上一年度的最后一季度
						if(wdjd == 1 && Integer.parseInt(mlist.get(2).getMlist().get(arg2).getJd()) == 4){
							i.putExtra("flag", "0");//0  为可以修改    1为不可以修改
						}else{
							i.putExtra("flag", "1");//0  为可以修改    1为不可以修改
						}
					}else{
						i.putExtra("flag", "1");//0  为可以修改    1为不可以修改
					}
					i.putExtra("iskn", "1");
				}
				i.putExtra("nd", tv_nd2019.getText().toString());
				i.putExtra("serviceflag", "0");
				startActivity(i);
			}
		});
		lv_result2017.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Users with either restricted address value get a refusal toast instead of the
				// delete dialog.
				if (prefs.getString("address", "").equals(Globle.TsName)
						|| prefs.getString("address", "").equals(Globle.TsName1)) {
					Toast.makeText(FloridablancainfoNewListActivity.this,"无权访问",Toast.LENGTH_SHORT).show();
				}else {
					// The record's createDate becomes the key that deleteItem sends to the server,
					// and its quarter and the group year feed the permission check in getDialog.
					getDialog(mlist.get(0).getMlist().get(arg2).getCreateDate(),mlist.get(0).getMlist().get(arg2).getJd(),tv_nd2017.getText().toString());
				}
				// Returning true consumes the long press, so no ordinary item click also fires.
				return true;
			}
		});
		lv_result2018.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				if (prefs.getString("address", "").equals(Globle.TsName)
						|| prefs.getString("address", "").equals(Globle.TsName1)) {
					Toast.makeText(FloridablancainfoNewListActivity.this,"无权访问",Toast.LENGTH_SHORT).show();
				}else {
					getDialog(mlist.get(1).getMlist().get(arg2).getCreateDate(),mlist.get(1).getMlist().get(arg2).getJd(),tv_nd2018.getText().toString());
				}
				return true;
			}
		});
		lv_result2019.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				if (prefs.getString("address", "").equals(Globle.TsName)
						|| prefs.getString("address", "").equals(Globle.TsName1)) {
					Toast.makeText(FloridablancainfoNewListActivity.this,"无权访问",Toast.LENGTH_SHORT).show();
				}else {
					getDialog(mlist.get(2).getMlist().get(arg2).getCreateDate(),mlist.get(2).getMlist().get(arg2).getJd(),tv_nd2019.getText().toString());
				}
				return true;
			}
		});
		// Both fields get the same object; getData posts to mOwnHandler so its reply reaches this
		// instance even after a newer instance has replaced the static mHandler.
		mHandler = mOwnHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					// Messages 0 and 1 dismiss the loading dialog that getData opened, so they
					// assume getData created mDialog first.
					mDialog.dismiss();
					ll_result.setVisibility(View.VISIBLE);
					ll_error.setVisibility(View.GONE);
					// setData runs only after ll_result is made visible, and it reads the mlist
					// that getData has just replaced.
					setData();
					break;
				case 1:
					mDialog.dismiss();
					ll_result.setVisibility(View.GONE);
					ll_error.setVisibility(View.VISIBLE);
					break;
				case 2:
					// Message 2 comes from outside, for example after a record is added elsewhere,
					// and starts a full refetch with a new loading dialog.
					initData();
					break;
				}
			}
		};
	}

	@Override
	protected void initData() {
		getData();
	}

	private void getData() {
		// A new loading dialog is created for each fetch and stored in mDialog, the same field
		// deleteItem uses, so the latest request owns it.
		mDialog = new LoadingDialog(this, "获取数据中.....");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams rp = new RequestParams();
		// If no token has been stored, an empty string is sent.
		rp.add("token", prefs.getString("token", ""));
		rp.add("pkcbh", pkcbh);
		rp.add("cbh", cbh);
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.GETPKCXXLIST, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					// Code 0 means success; any other code is turned into a message by
					// getValue.toFormartHttp and only the dialog is closed, leaving the old lists
					// on screen.
					if (response.getInt("code") == 0) {
						// The old list object is emptied before mlist is pointed at the newly
						// parsed one.
						mlist.clear();
						mlist = ParseJson.getzfdaRclist(response.getJSONArray("list"));
						// A null parse result shows the error panel, while an empty non-null list
						// still goes to message 0 and setData.
						if (mlist != null) {
							mOwnHandler.sendEmptyMessage(0);
						} else {
							mOwnHandler.sendEmptyMessage(1);
						}
					} else {
						showShort(getValue.toFormartHttp(
								response.getInt("code")));
						mDialog.dismiss();

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				// The JSON-body failure is forwarded to the string variant with a null body, so
				// both failure paths show the same toast and logs.
				onFailure(statusCode, headers, (String) null, throwable);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				mDialog.dismiss();
				Toast.makeText(FloridablancainfoNewListActivity.this, "网络异常，请稍后重试！",
						Toast.LENGTH_SHORT).show();
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
			}
		});
	}

	private void setData() {
		// The branch is chosen by the number of year groups. With 1 group only the first slot is
		// shown, with 2 groups the first two, and with 3 or more the first three, so with 5 groups
		// groups 3 and 4 are never displayed. With 0 groups no branch runs and the headers keep
		// their previous text.
		if (mlist.size() > 0 && mlist.size() == 1) {
			tv_nd2017.setVisibility(View.VISIBLE);
			tv_nd2018.setVisibility(View.GONE);
			tv_nd2019.setVisibility(View.GONE);
			lv_result2018.setVisibility(View.GONE);
			lv_result2019.setVisibility(View.GONE);
			tv_nd2017.setText(mlist.get(0).getNd());
			// A year with no records shows its empty-year message in place of the list.
			if (mlist.get(0).getMlist().size() > 0) {
				lv_result2017.setVisibility(View.VISIBLE);
				tv_error2017.setVisibility(View.GONE);
				ZfdaRcListAdapter adapter = new ZfdaRcListAdapter(FloridablancainfoNewListActivity.this, mlist.get(0).getMlist());
				lv_result2017.setAdapter(adapter);
				// The height is recomputed only after the adapter is set, since the rows come from
				// that adapter.
				getValue.setListViewHeightBasedOnChildren(lv_result2017, 0);
			} else {
				lv_result2017.setVisibility(View.GONE);
				tv_error2017.setVisibility(View.VISIBLE);
			}
		} else if (mlist.size() > 0 && mlist.size() == 2) {
			tv_nd2017.setVisibility(View.VISIBLE);
			tv_nd2018.setVisibility(View.VISIBLE);
			tv_nd2019.setVisibility(View.GONE);
			lv_result2019.setVisibility(View.GONE);
			tv_nd2017.setText(mlist.get(0).getNd());
			tv_nd2018.setText(mlist.get(1).getNd());
			if (mlist.get(0).getMlist().size() > 0) {
				lv_result2017.setVisibility(View.VISIBLE);
				tv_error2017.setVisibility(View.GONE);
				ZfdaRcListAdapter adapter = new ZfdaRcListAdapter(FloridablancainfoNewListActivity.this, mlist.get(0).getMlist());
				lv_result2017.setAdapter(adapter);
				getValue.setListViewHeightBasedOnChildren(lv_result2017, 0);
			} else {
				lv_result2017.setVisibility(View.GONE);
				tv_error2017.setVisibility(View.VISIBLE);
			}
			if (mlist.get(1).getMlist().size() > 0) {
				lv_result2018.setVisibility(View.VISIBLE);
				tv_error2018.setVisibility(View.GONE);
				ZfdaRcListAdapter2 adapter = new ZfdaRcListAdapter2(FloridablancainfoNewListActivity.this, mlist.get(1).getMlist());
				lv_result2018.setAdapter(adapter);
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
				ZfdaRcListAdapter adapter = new ZfdaRcListAdapter(FloridablancainfoNewListActivity.this, mlist.get(0).getMlist());
				lv_result2017.setAdapter(adapter);
				getValue.setListViewHeightBasedOnChildren(lv_result2017, 0);
			} else {
				lv_result2017.setVisibility(View.GONE);
				tv_error2017.setVisibility(View.VISIBLE);
			}
			if (mlist.get(1).getMlist().size() > 0) {
				lv_result2018.setVisibility(View.VISIBLE);
				tv_error2018.setVisibility(View.GONE);
				ZfdaRcListAdapter2 adapter = new ZfdaRcListAdapter2(FloridablancainfoNewListActivity.this, mlist.get(1).getMlist());
				lv_result2018.setAdapter(adapter);
				getValue.setListViewHeightBasedOnChildren(lv_result2018, 0);
			} else {
				lv_result2018.setVisibility(View.GONE);
				tv_error2018.setVisibility(View.VISIBLE);
			}
			if (mlist.get(2).getMlist().size() > 0) {
				lv_result2019.setVisibility(View.VISIBLE);
				tv_error2019.setVisibility(View.GONE);
				ZfdaRcListAdapter3 adapter = new ZfdaRcListAdapter3(FloridablancainfoNewListActivity.this, mlist.get(2).getMlist());
				lv_result2019.setAdapter(adapter);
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
				ZfdaRcListAdapter adapter = new ZfdaRcListAdapter(FloridablancainfoNewListActivity.this, mlist.get(0).getMlist());
				lv_result2017.setAdapter(adapter);
				getValue.setListViewHeightBasedOnChildren(lv_result2017, 0);
			} else {
				lv_result2017.setVisibility(View.GONE);
				tv_error2017.setVisibility(View.VISIBLE);
			}
			if (mlist.get(1).getMlist().size() > 0) {
				lv_result2018.setVisibility(View.VISIBLE);
				tv_error2018.setVisibility(View.GONE);
				ZfdaRcListAdapter2 adapter = new ZfdaRcListAdapter2(FloridablancainfoNewListActivity.this, mlist.get(1).getMlist());
				lv_result2018.setAdapter(adapter);
				getValue.setListViewHeightBasedOnChildren(lv_result2018, 0);
			} else {
				lv_result2018.setVisibility(View.GONE);
				tv_error2018.setVisibility(View.VISIBLE);
			}
			if (mlist.get(2).getMlist().size() > 0) {
				lv_result2019.setVisibility(View.VISIBLE);
				tv_error2019.setVisibility(View.GONE);
				ZfdaRcListAdapter3 adapter = new ZfdaRcListAdapter3(FloridablancainfoNewListActivity.this, mlist.get(2).getMlist());
				lv_result2019.setAdapter(adapter);
				getValue.setListViewHeightBasedOnChildren(lv_result2019, 0);
			} else {
				lv_result2019.setVisibility(View.GONE);
				tv_error2019.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Left empty on purpose, because every listener is attached in initView.
	 */
	@Override
	protected void initListener() {

	}
	
	/**
	 * time is the record's createDate, jd its quarter as text and nd the year label of its group;
	 * the checks run only when the user confirms.
	 */
	private void getDialog(final String time,final String jd,final String nd) {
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
				// Deletion needs both the group year to equal today's year and the record's
				// quarter to equal wdjd. For example, with wdjd 2 a current-year record with jd
				// "2" is deleted, while jd "1" only shows a toast.
				if(getStringDate().substring(0, 4).equals(nd)){
					if(Integer.parseInt(jd) == wdjd){
						deleteItem(time);
					}else{
						Toast.makeText(FloridablancainfoNewListActivity.this, "无权删除第" + jd + "季度走访信息", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(FloridablancainfoNewListActivity.this, "无权删除此条走访信息", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	/**
	 * The server identifies the record by the pkcbh plus createDate pair; cbh is not sent here,
	 * unlike in getData.
	 */
	private void deleteItem(String time){
		mDialog = new LoadingDialog(this, "信息删除中...");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();

		RequestParams rp = new RequestParams();
		rp.add("token",prefs.getString("token", ""));
		rp.add("pkcbh", pkcbh);
		rp.add("createDate", time);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.DELETERCZFXX, rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				Log.i("response", response.toString());
				try {
					if (response.getInt("code") == 0) {
						mDialog.dismiss();
						// After a successful delete, the whole list is fetched again rather than
						// removing the row locally.
						initData();
					} else {
						showShort(getValue.toFormartHttp(
								response.getInt("code")));
						mDialog.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				mDialog.dismiss();
				Toast.makeText(FloridablancainfoNewListActivity.this, "网络异常，请稍后重试！",
						Toast.LENGTH_SHORT).show();
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				// Here the direction is reversed from getData: the string failure forwards to the
				// JSON variant with a null body.
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}
		});
	}
	
	/**
	 * The time is local, and the fixed "yyyy-MM-dd HH:mm:ss" layout is what lets callers take
	 * substring(0, 4) as the four-digit year.
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getStringDate() {  
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");   
		Date curDate = new Date(System.currentTimeMillis());//获取当前时间    
		String dateString = formatter.format(curDate);  
		
		return dateString;  
	} 
}

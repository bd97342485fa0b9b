/*
 * Fetches the signed-in user's Pkh, Pkc and Tcxm lists in a single POST and shows each one in its
 * own section. initView binds the views and hides all three sections and their tv_zwsj labels,
 * then creates mHandler. initData relies on the prefs and mHandler that initView set: it shows a
 * LoadingDialog and posts the stored token to Globle.GETBFDXLIST. A code-0 reply replaces mBean
 * and sends message 0, so setData then fills each section. Code 203 sends the user to
 * LoginActivity with isgq set, and this screen closes.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.adapter.MyCunObjectlistAdapter;
import com.evderex.sunshinepovertyalleviation.adapter.MyInfoObjectAdapter;
import com.evderex.sunshinepovertyalleviation.adapter.TcsyddObjectListAdapter;
import com.evderex.sunshinepovertyalleviation.bean.HelpObjectBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class HelpingObjectActivity extends MyBaseActivity {

	private TextView title, tv_chooseyear, tv_zwsj1, tv_zwsj2, tv_zwsj3;
	private ImageView back;
	private RelativeLayout rl_basicInfo, rl_rucun, rl_xm;
	private ListView lv_ruhu, lv_rucun, lv_tcxm;
	private View view;
	private TextView view1;
	private SharedPreferences prefs;
	private LoadingDialog mDialog;
	private Handler mHandler;
	/**
	 * Starts as a new HelpObjectBean and is replaced wholesale by a successful fetch. The row
	 * click handlers index into whichever bean is current.
	 */
	private HelpObjectBean mBean = new HelpObjectBean();

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initView() {
		// requestWindowFeature has to run before setContentView, because the framework rejects
		// window features once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_helpingobject);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		back.setOnClickListener(this);
		title.setText("帮扶对象一览");
		tv_chooseyear = (TextView) findViewById(R.id.tv_chooseyear);
		tv_chooseyear.setVisibility(View.GONE);
		tv_zwsj1 = (TextView) findViewById(R.id.tv_zwsj1);
		tv_zwsj2 = (TextView) findViewById(R.id.tv_zwsj2);
		tv_zwsj3 = (TextView) findViewById(R.id.tv_zwsj3);
		lv_ruhu = (ListView) findViewById(R.id.lv_ruhu);
		lv_rucun = (ListView) findViewById(R.id.lv_rucun);
		lv_tcxm = (ListView) findViewById(R.id.lv_tcxm);
		tv_zwsj1.setVisibility(View.GONE);
		tv_zwsj2.setVisibility(View.GONE);
		tv_zwsj3.setVisibility(View.GONE);
		rl_basicInfo = (RelativeLayout) findViewById(R.id.rl_basicInfo);
		rl_rucun = (RelativeLayout) findViewById(R.id.rl_rucun);
		rl_xm = (RelativeLayout) findViewById(R.id.rl_xm);
		// The sections stay hidden until setData runs, so a failed or rejected fetch leaves only
		// the title bar on screen.
		rl_basicInfo.setVisibility(View.GONE);
		rl_rucun.setVisibility(View.GONE);
		rl_xm.setVisibility(View.GONE);
		view = findViewById(R.id.view);
		view1 = (TextView) findViewById(R.id.view1);
		view.setVisibility(View.VISIBLE);
		view1.setVisibility(View.GONE);
		lv_ruhu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(HelpingObjectActivity.this, RuHuDetailActivity.class);
				// position indexes getPkhList directly, which matches because setData built
				// lv_ruhu's adapter from that same list. Both pkhbh and sfzh are passed on.
				intent.putExtra("id", mBean.getPkhList().get(position).getPkhbh());
				intent.putExtra("sfzh", mBean.getPkhList().get(position).getSfzh());
				startActivity(intent);
			}
		});
		lv_rucun.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(HelpingObjectActivity.this, RuCunDetailActivity.class);
				intent.putExtra("id", mBean.getPkcList().get(position).getPkcbh());
				startActivity(intent);
			}
		});
		lv_tcxm.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(HelpingObjectActivity.this, TcxmDetailActivity.class);
				intent.putExtra("id", mBean.getTcxmList().get(position).getId());
				startActivity(intent);
			}
		});

		// Built on the main thread, so setData and the toasts run there. Each case dismisses the
		// dialog before doing anything else.
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					mDialog.dismiss();
					setData();
					break;
				case 1:
					mDialog.dismiss();
					Toast.makeText(HelpingObjectActivity.this, "获取数据失败,请稍后重试", Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
			};
		};

	}

	@Override
	protected void initData() {
		mDialog = new LoadingDialog(HelpingObjectActivity.this, "数据获取中...");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams rp = new RequestParams();
		// The token was saved by LoginActivity after a successful login. If none was ever stored,
		// an empty string is sent.
		rp.add("token", prefs.getString("token", ""));
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.GETBFDXLIST, rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				Log.i("response", response.toString());
				try {
					// If ParseJson returns null for an otherwise successful reply, that counts as
					// failure (message 1). Codes other than 0 and 203 are shown through
					// getValue.toFormartHttp and leave the sections hidden.
					if (response.getInt("code") == 0) {
						mBean = ParseJson.getObjectBean(response.getJSONObject("result"));
						if (mBean != null) {
							mHandler.sendEmptyMessage(0);
						} else {
							mHandler.sendEmptyMessage(1);
						}
					} else if (response.getInt("code") == 203) {
						mDialog.dismiss();
						showShort(getValue.toFormartHttp(response.getInt("code")));
						Intent intent = new Intent(HelpingObjectActivity.this, LoginActivity.class);
						intent.putExtra("isgq", true);
						startActivity(intent);
						// Closing this screen means that, after logging in again with isgq set,
						// LoginActivity finishes itself instead of returning here.
						finish();
					} else {
						showShort(getValue.toFormartHttp(response.getInt("code")));
						mDialog.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				mDialog.dismiss();
				Toast.makeText(HelpingObjectActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				// A failure with a non-JSON body is forwarded to the JSON overload with a null
				// body. Both paths dismiss the dialog and show the same network toast.
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}
		});

	}

	@Override
	protected void initListener() {
	}

	private void setData() {
		rl_basicInfo.setVisibility(View.VISIBLE);
		rl_rucun.setVisibility(View.VISIBLE);
		rl_xm.setVisibility(View.VISIBLE);
		// Each of the three blocks works the same way. A list of 3 Pkh entries makes lv_ruhu show
		// three rows with tv_zwsj1 hidden. An empty list hides lv_ruhu and shows only tv_zwsj1.
		if (mBean.getPkhList().size() > 0) {
			lv_ruhu.setVisibility(View.VISIBLE);
			tv_zwsj1.setVisibility(View.GONE);
			MyInfoObjectAdapter mAdapter = new MyInfoObjectAdapter(HelpingObjectActivity.this, mBean.getPkhList());
			lv_ruhu.setAdapter(mAdapter);
			getValue.setListViewHeightBasedOnChildren(lv_ruhu, 0);
		} else {
			lv_ruhu.setVisibility(View.GONE);
			tv_zwsj1.setVisibility(View.VISIBLE);
		}
		if (mBean.getPkcList().size() > 0) {
			lv_rucun.setVisibility(View.VISIBLE);
			tv_zwsj2.setVisibility(View.GONE);
			MyCunObjectlistAdapter mCunAdater = new MyCunObjectlistAdapter(HelpingObjectActivity.this, mBean.getPkcList());
			lv_rucun.setAdapter(mCunAdater);
			getValue.setListViewHeightBasedOnChildren(lv_rucun, 0);
		} else {
			lv_rucun.setVisibility(View.GONE);
			tv_zwsj2.setVisibility(View.VISIBLE);
		}
		if (mBean.getTcxmList().size() > 0) {
			lv_tcxm.setVisibility(View.VISIBLE);
			tv_zwsj3.setVisibility(View.GONE);
			TcsyddObjectListAdapter mobAdater = new TcsyddObjectListAdapter(HelpingObjectActivity.this, mBean.getTcxmList());
			lv_tcxm.setAdapter(mobAdater);
			getValue.setListViewHeightBasedOnChildren(lv_tcxm, 0);
		} else {
			lv_tcxm.setVisibility(View.GONE);
			tv_zwsj3.setVisibility(View.VISIBLE);
		}
	}
}

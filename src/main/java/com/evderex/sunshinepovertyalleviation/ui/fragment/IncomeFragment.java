/*
 * Loads a list for the logged-in user and shows it. initData sends a GET carrying the stored
 * token, and the response handler parses the result into mlist and posts a message to mHandler.
 * mHandler then dismisses the loading dialog and either binds mlist to the ListView or shows the
 * empty-state text instead. The view, prefs and list fields are shared across these steps, so
 * initView and prefs must be ready before initData runs. Tapping a row opens TcddxmListActivity
 * with that row's id.
 */
package com.evderex.sunshinepovertyalleviation.ui.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.adapter.TcsyddListAdapter;
import com.evderex.sunshinepovertyalleviation.bean.TcsyddzsxmListInfoVo;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.activity.LoginActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.ProjectDetailActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.TcddxmListActivity;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class IncomeFragment extends Fragment implements AdapterView.OnItemClickListener {
	private View view;
	private ListView lv_income;// 收益列表
	private TextView tv_zwsj;
	/**
	 * Message codes: 0 means data is ready to bind, 1 means the list came back empty, and 2 starts
	 * a fresh request through initData.
	 */
	public Handler mHandler;
	/**
	 * Each successful parse replaces this list. The adapter and onItemClick both read it, so a
	 * list position maps straight to an item.
	 */
	private ArrayList<TcsyddzsxmListInfoVo> mlist = new ArrayList<TcsyddzsxmListInfoVo>();
	private LoadingDialog mDialog;// 加载提示框

	private SharedPreferences prefs;

	public IncomeFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_income_list, null);

		// Must be assigned before initData, which reads the token from it.
		prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

		initView();
		initData();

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
					tv_zwsj.setVisibility(View.VISIBLE);
					lv_income.setVisibility(View.GONE);
					break;
				case 2:
					// Refetches from scratch; initData builds and shows a new loading dialog each
					// time.
					initData();
					break;

				default:
					break;
				}
			};

		};

		return view;
	}

	private void initView() {
		lv_income = (ListView) view.findViewById(R.id.lv_income);
		tv_zwsj = (TextView) view.findViewById(R.id.tv_zwsj);
		// Starts with the list shown and the empty text hidden; only message 1 swaps them.
		tv_zwsj.setVisibility(View.GONE);
		lv_income.setVisibility(View.VISIBLE);
		lv_income.setOnItemClickListener(this);

	}

	private void initData() {
		mDialog = new LoadingDialog(getActivity(), "获取数据中.....");
		// Outside touches cannot close the dialog, so it stays up until one of the response
		// branches dismisses it.
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams rp = new RequestParams();
		// Sends an empty token when none is stored.
		rp.add("token", prefs.getString("token", ""));
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.GETTCSYDDLIST, rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					if (response.getInt("code") == 0) {
						mlist = ParseJson.getTclist(response);
						// A null or zero-length parse result counts as empty and goes to message 1
						// rather than binding an empty adapter.
						if (mlist != null && mlist.size() > 0) {
							mHandler.sendEmptyMessage(0);
						} else {
							mHandler.sendEmptyMessage(1);
						}
					} else if (response.getInt("code") == 203) {
						mDialog.dismiss();
						Toast.makeText(getActivity(), "登录信息已过期,请重新登录", Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(getActivity(), LoginActivity.class);
						intent.putExtra("isgq", true);
						startActivity(intent);
						ProjectDetailActivity.mHandler.sendEmptyMessage(0);
					} else {
						mDialog.dismiss();
						// Any other code is shown as a toast, with text chosen from the code by
						// getValue.toFormartHttp.
						Toast.makeText(getActivity(), getValue.toFormartHttp(response.getInt("code")),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				mDialog.dismiss();
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				// The JSON error variant forwards to the string variant, so both failure paths
				// dismiss the dialog and log the same way.
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});
	}

	/** 设置数据 **/
	private void setData() {
		TcsyddListAdapter mAdapter = new TcsyddListAdapter(getActivity(), mlist);
		lv_income.setAdapter(mAdapter);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), TcddxmListActivity.class);
		// The clicked position indexes mlist directly, which works because the adapter was built
		// from this same list.
		intent.putExtra("pkcbh", mlist.get(position).getId());
		startActivity(intent);
	}

}

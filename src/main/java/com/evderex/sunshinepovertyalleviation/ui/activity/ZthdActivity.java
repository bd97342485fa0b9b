/*
 * Loads a list of entries from the server, shows them, and opens a detail screen with the tapped
 * entry's link. initView wires the views, the item click and a Handler. initData then shows a
 * loading dialog and sends a GET to Globle.GETFUPLIST with the stored token. The response callback
 * stores the parsed list in mlist and posts message 0 to fill the list or message 1 to show the
 * empty-state text, while code 203 sends the user to LoginActivity. initData reads prefs and
 * mHandler, so initView must have run first.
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
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.adapter.ZthdAdapter;
import com.evderex.sunshinepovertyalleviation.bean.ZthdBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专题活动
 *
 */
public class ZthdActivity extends MyBaseActivity {
	private TextView title,tv_wsj;
	private ImageView back;
	private ListView lv_result;
	private SharedPreferences prefs;
	/**
	 * Replaced as a whole by each successful response; setData hands it to the adapter and the
	 * item click indexes it by row position.
	 */
	private ArrayList<ZthdBean> mlist=new ArrayList<ZthdBean>();
	private LoadingDialog mDialog;
	/**
	 * Created in initView with no looper given, so it runs messages on that thread's looper; the
	 * HTTP callback posts 0 when data is ready and 1 when the result is empty.
	 */
	private Handler mHandler;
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
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_zthd);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
		back=(ImageView) findViewById(R.id.back);
		title=(TextView)findViewById(R.id.title);
		back.setOnClickListener(this);
		title.setText("专题活动");
		tv_wsj=(TextView) findViewById(R.id.tv_wsj);
		lv_result=(ListView)findViewById(R.id.lv_result);
		// The list starts visible and the empty-state text hidden; message 1 swaps them and
		// setData swaps them back.
		tv_wsj.setVisibility(View.GONE);
		lv_result.setVisibility(View.VISIBLE);
		lv_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
				Intent intent=new Intent(ZthdActivity.this,ZthdDetailActivity.class);
				// The tapped row's position indexes mlist, and that entry's href travels as extra
				// "murl".
				intent.putExtra("murl", mlist.get(position).getHref());
				startActivity(intent);
			}
		});
		mHandler=new Handler(){
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					setData();
					break;
				case 1:
					tv_wsj.setVisibility(View.VISIBLE);
					lv_result.setVisibility(View.GONE);
					break;
				}
			};
		};
	}


	@Override
	protected void initData() {
		// Touching outside does not close the dialog; the success and failure callbacks below
		// dismiss it.
		mDialog=new LoadingDialog(this,"获取数据中...");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams rp = new RequestParams();
		// The token comes from default shared preferences, and an empty string is sent when none
		// is stored.
		rp.add("token", prefs.getString("token", ""));
		AsyncHttpClient mhttp=new AsyncHttpClient();
		mhttp.get(Globle.GETFUPLIST, rp, new JsonHttpResponseHandler(){
			@Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				Log.i("response", response.toString());
				try {
					// Code 0 counts as success; a parsed list with no entries posts 1, so the
					// empty-state text replaces a blank list.
					if(response.getInt("code")==0){
						mlist=ParseJson.getZthdlist(response);
						if(mlist.size()>0){
							mDialog.dismiss();
							mHandler.sendEmptyMessage(0);
						}else{
							mDialog.dismiss();
							mHandler.sendEmptyMessage(1);
						}
					}else if(response.getInt("code")==203){
	               		mDialog.dismiss();
	               		Toast.makeText(ZthdActivity.this, "登录信息已过期,请重新登录", Toast.LENGTH_SHORT).show();
	               		Intent intent=new Intent(ZthdActivity.this, LoginActivity.class);
	               		intent.putExtra("isgq", true);
	               		startActivity(intent);
	               		finish();
	               	}else{
	               		// Any other code is shown as a short message through
	               		// getValue.toFormartHttp.
	               		showShort(getValue.toFormartHttp(response.getInt("code")));
	               		mDialog.dismiss();
	               	}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			};
			@Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				Log.i("statusCode", statusCode+"");
				Log.i("headers", headers+"");
				Log.i("throwable", throwable+"");
				mDialog.dismiss();
				showShort("获取数据失败,请检查网络");
			}
			@Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				// A non-JSON failure reuses the JSON failure path with a null body, so both kinds
				// show the same network-error message.
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}
		});
	}

	/**
	 * Runs from message 0 and builds a fresh ZthdAdapter over the current mlist. It also restores
	 * list visibility, so a list hidden by an earlier empty result is shown again.
	 */
	private void setData(){
		tv_wsj.setVisibility(View.GONE);
		lv_result.setVisibility(View.VISIBLE);
		ZthdAdapter mAdapter=new ZthdAdapter(this, mlist);
		lv_result.setAdapter(mAdapter);
		getValue.setListViewHeightBasedOnChildren(lv_result,0);
	}
	@Override
	protected void initListener() {

	}

}

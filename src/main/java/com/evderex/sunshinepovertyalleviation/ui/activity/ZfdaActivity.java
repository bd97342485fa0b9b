/*
 * Loads a list of people for the visit archive screen and lets the user open one of them. getData
 * shows a loading dialog, requests Globle.REGZFDA with the stored token, and parses the "list"
 * array into mpoplelist. A non-empty result goes to mHandler, whose message 0 shows the list and
 * binds it in setData. Tapping a row passes that person's pkhbh and sfzh to ZfdaListActivity, and
 * a response code of 203 sends the user to LoginActivity.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.adapter.MyInfoAdapter;
import com.evderex.sunshinepovertyalleviation.bean.PopleBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 走访档案主页面
 * 
 */
public class ZfdaActivity extends MyBaseActivity implements OnItemClickListener{
	
	private TextView title;
	private ImageView back;
	private SharedPreferences prefs;
	/**
	 * Replaced wholesale by each parsed response; onItemClick indexes it by position, so it must
	 * be the list the adapter was built from.
	 */
	private ArrayList<PopleBean> mpoplelist=new ArrayList<PopleBean>();
	private ListView lv_result;
	private LoadingDialog mDialog;
	private TextView tv_wsj;
	/**
	 * Created in initView; getData's success path posts to it, so it must exist before a response
	 * arrives.
	 */
	public Handler mHandler;
	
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
		setContentView(R.layout.activity_zfda);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		back=(ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		tv_wsj=(TextView) findViewById(R.id.tv_wsj);
		lv_result=(ListView) findViewById(R.id.lv_result);
		title.setText("走访档案");
		back.setOnClickListener(this);
		// The empty-result label stays hidden until a response shows there is nothing to display.
		tv_wsj.setVisibility(View.GONE);
		lv_result.setOnItemClickListener(this);
		// Message 0 is the only case handled: it swaps the placeholder for the list and binds
		// mpoplelist.
		mHandler=new Handler()
		{
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					lv_result.setVisibility(View.VISIBLE);
					tv_wsj.setVisibility(View.GONE);
					setData();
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
	
	private void getData(){
		   mDialog = new LoadingDialog(ZfdaActivity.this, "获取数据中.....");
		   mDialog.setCanceledOnTouchOutside(false);
		   mDialog.show();
		   RequestParams rp=new RequestParams();
		   // A missing token is sent as an empty string rather than left out.
		   rp.add("token",prefs.getString("token", ""));
		   AsyncHttpClient client=new AsyncHttpClient();
		   client.get(Globle.REGZFDA, rp, new JsonHttpResponseHandler() {
				public void onSuccess(int statusCode, Header[] headers,
						JSONObject response) {
					try {
						if (response.getInt("code")==0) {
							Log.i("zzz", response.toString());
							mpoplelist=ParseJson.getmpoplelist(response.getJSONArray("list"));	
							// A null result and an empty result both go to the else branch, which
							// hides the list and shows tv_wsj.
							if (mpoplelist!=null&&mpoplelist.size()>0) {
								mHandler.sendEmptyMessage(0);
								mDialog.dismiss();
							}
							else
							{
								mDialog.dismiss();
				              lv_result.setVisibility(View.GONE);
				              tv_wsj.setVisibility(View.VISIBLE);
							}
						} else if (response.getInt("code")==203) {
							mDialog.dismiss();
							Toast.makeText(ZfdaActivity.this, "登录信息已过期,请重新登录", Toast.LENGTH_SHORT).show();
							Intent intent=new Intent(ZfdaActivity.this, LoginActivity.class);
							intent.putExtra("isgq", true);
							startActivity(intent);
							finish();
					   }
						else {
							// Any other code is turned into text by getValue.toFormartHttp and
							// shown as a short toast.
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
					Log.i("headers", "" + headers);
					Log.i("throwable", "" + throwable);
					mDialog.dismiss();
					showShort("获取数据失败,请检查网络");
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						Throwable throwable, JSONObject errorResponse) {
					// Routes the JSON failure variant into the string variant, so both failure
					// kinds share one dismiss-and-toast path.
					onFailure(statusCode, headers, (String) null, throwable);
				}
			});
	}

	private void setData() {
		   MyInfoAdapter mAdapter=new MyInfoAdapter(this, mpoplelist);
		   lv_result.setAdapter(mAdapter);
		   getValue.setListViewHeightBasedOnChildren(lv_result, 0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent ii=new Intent(this, ZfdaListActivity.class);
		// Here position maps straight into mpoplelist because setData built the adapter from that
		// same list.
		ii.putExtra("pkhbh",mpoplelist.get(position).getPkhbh());
		ii.putExtra("msfzh", mpoplelist.get(position).getSfzh());
		startActivity(ii);
	}
}

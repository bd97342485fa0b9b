/*
 * Shows one team member's record without editing. initView reads the "id" extra and binds the
 * TextViews. initData sends that id with the stored token to Globle.getDwcyxx. The network
 * callback only stores the parsed DwcyDetailBean in mBean and posts message 0, so mHandler fills
 * the views rather than the response handler. Back is the only click handled.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.DwcyDetailBean;
import com.evderex.sunshinepovertyalleviation.bean.GWBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.SearchSelectDialog3;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class DwcyDetailActivity2 extends MyBaseActivity{


	private ImageView back;
	private TextView release;
	private TextView title;
	private TextView et_xm;
	private TextView et_mz;
	private TextView et_jg;
	private TextView et_dwjzw;
	private TextView et_xl;
	private TextView et_dh;
	private TextView et_xb;
	private TextView et_rylb;
	private TextView et_xz;
	private TextView et_cj;
	private TextView et_csrq;
	private TextView et_rdrq;
	private TextView et_gzrq;
	private SearchSelectDialog3 mDialog;
	private LoadingDialog Dialog;

	private Handler mHandler;


	private ArrayList<GWBean> mrylblist = new ArrayList<GWBean>();
	private ArrayList<GWBean> mxzlist = new ArrayList<GWBean>();
	private ArrayList<GWBean> mcjlist = new ArrayList<GWBean>();

	private String mrylbcode = "";
	private String mxzcode = "";
	private String mcjcode = "";
	
	private String mId = "";

	private DwcyDetailBean mBean = new DwcyDetailBean();

	/**
	 * Static, so every instance shares one reference, and initView reassigns it each time.
	 * initData reads the token from it, so initView must run before initData.
	 */
	public static SharedPreferences prefs;

	@SuppressWarnings("deprecation")
	@Override
	protected void initView() {
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_dwcydetail2);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		// Sent back unchanged as the "id" request parameter in initData.
		mId = getIntent().getStringExtra("id");

		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		title.setText("成员信息");
		back.setOnClickListener(this);
		
		et_xm = (TextView) findViewById(R.id.et_xm);
		et_mz = (TextView) findViewById(R.id.et_mz);
		et_jg = (TextView) findViewById(R.id.et_jg);
		et_dwjzw = (TextView) findViewById(R.id.et_dwjzw);
		et_xl = (TextView) findViewById(R.id.et_xl);
		et_dh = (TextView) findViewById(R.id.et_dh);
		et_rylb = (TextView) findViewById(R.id.et_rylb);
		et_xz = (TextView) findViewById(R.id.et_xz);
		et_cj = (TextView) findViewById(R.id.et_cj);
		et_csrq = (TextView) findViewById(R.id.et_csrq);
		et_gzrq = (TextView) findViewById(R.id.et_gzrq);
		et_rdrq = (TextView) findViewById(R.id.et_rdrq);
		et_xb = (TextView) findViewById(R.id.et_xb);


		// Built in initView, so it is bound to the looper of the thread that sets up the views.
		// what 0 fills the fields from mBean, and what 1 closes the screen.
		mHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					setData();
					break;
				case 1:
					finish();
					break;
				}
			}

		};


	}

	@Override
	protected void initData() {

		Dialog = new LoadingDialog(this,"获取数据中...");
		Dialog.show();

		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("id", mId);
		
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.getDwcyxx, rp, new JsonHttpResponseHandler() {

			/**
			 * statusCode 服务器返回的状态码 headers 服务器返回的header里的内容
			 * response 服务器返回的json内容
			 */
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					// Only code 0 is read for a "result" object. A missing "code" or "result" key
					// throws JSONException, which is caught below and printed.
					if( response.getInt("code")==0){				

						mBean = ParseJson.getDwcyDetail(response.getJSONObject("result"));
						
						// When parsing yields null, the dialog is closed and no message is posted,
						// so the fields keep their layout text.
						if(mBean!=null){

							Dialog.dismiss();
							mHandler.sendEmptyMessage(0);
						} else {					
							Dialog.dismiss();
						}

					}else{
						// Any other code is turned into text by getValue.toFormartHttp and passed
						// to showShort.
						showShort(getValue.toFormartHttp(response.getInt("code")));
						Dialog.dismiss();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// On failure the three values are logged and the loading dialog is dismissed.
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
				Dialog.dismiss();
			}

			// JSON error bodies take the same path as text ones, with a null response string.
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});

	}

	/**
	 * Copies each DwcyDetailBean getter into its TextView. It runs from mHandler message 0, after
	 * initData has replaced mBean.
	 */
	private void setData() {

		et_xm.setText(mBean.getXm());
		et_mz.setText(mBean.getMz());
		et_jg.setText(mBean.getJg());
		et_dwjzw.setText(mBean.getDwjzw());
		et_xl.setText(mBean.getXl());
		et_dh.setText(mBean.getDh());
		// Only the exact string "1" selects the first label; for example "2" selects the second.
		if(mBean.getXb().equals("1")){
			et_xb.setText("男");
		}else{
			et_xb.setText("女");
		}
		et_rylb.setText(mBean.getRylb());
		et_xz.setText(mBean.getXz());
		et_cj.setText(mBean.getCj());
		et_csrq.setText(mBean.getCsrq());
		et_gzrq.setText(mBean.getGzrq());
		et_rdrq.setText(mBean.getRdrq());
		
		// The rylb, xz and cj codes are kept in this activity's fields beside their display text.
		mrylbcode = mBean.getRylbCode();
		mxzcode = mBean.getXzCode();
		mcjcode = mBean.getCjCode();


	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		}

	}

	@Override
	protected void initListener() {

	}

	

}

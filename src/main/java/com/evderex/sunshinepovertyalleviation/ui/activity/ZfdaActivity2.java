/*
 * Shows the visit archive for one year, split into three lists: households (pkh), villages (pkc)
 * and projects (tcxm). initView takes the year from the clock, wires the year picker and the three
 * item listeners, and creates mHandler. getData posts the token and year to Globle.REGZFDA and
 * parses "result" into a HelpObjectBean. It then signals mHandler, which closes the loading dialog
 * and either renders the lists through setData or shows a failure toast. Picking a year in
 * ChooseZfdaYearDialog stores it in mNd and reloads, and each list tap opens ZfdaListActivity with
 * an id, the year and a type code.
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
import com.evderex.sunshinepovertyalleviation.ui.view.ChooseZfdaYearDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.ChooseZfdaYearDialog.SetOnClickListenerInterface;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 走访档案主页面
 * 
 */
public class ZfdaActivity2 extends MyBaseActivity{
	
	private TextView title;
	private ImageView back;
	private SharedPreferences prefs;
	/**
	 * Starts as an empty bean so setData and the item listeners can read its lists before any data
	 * has loaded; getData replaces it with each parsed result.
	 */
	private HelpObjectBean mBean=new HelpObjectBean();
	private ListView lv_ruhu,lv_rucun,lv_tcxm;
	private TextView tv_zwsj1,tv_zwsj2,tv_zwsj3;
	private LoadingDialog mDialog;
	private RelativeLayout rl_basicInfo,rl_rucun,rl_xm;
	private TextView tv_chooseyear,view1;
	private View view;
	/**
	 * Holds the selected year as a four-digit string; getData parses it with Integer.parseInt, so
	 * it must stay numeric.
	 */
	private String mNd="";
	/**
	 * Message 0 means new data is in mBean and message 1 means the result could not be parsed;
	 * both close the loading dialog.
	 */
	private Handler mHandler;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.tv_chooseyear://年份选择
			final ChooseZfdaYearDialog mzfdialog = new ChooseZfdaYearDialog(ZfdaActivity2.this, R.style.DialogTheme, "年份选择");
			mzfdialog.show();
			// qxdosn only closes the picker; qddosn receives the chosen year, updates the label
			// and mNd, then closes the picker and reloads for that year.
			mzfdialog.setonClickListener(new SetOnClickListenerInterface() {
				public void qxdosn() {
					mzfdialog.dismiss();
				}

				public void qddosn(String nd) {
					tv_chooseyear.setText(nd +"年");
					mNd=nd;
					mzfdialog.dismiss();
					getData(mNd);
				}
			});
			break;

		default:
			break;
		}
	}

	@Override
	protected void initView() {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_helpingobject);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		back=(ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		back.setOnClickListener(this);
		title.setText("走访档案");
		// The formatter pattern begins with the four-digit year, so the first four characters are
		// the current year.
		mNd=getStringDate().substring(0, 4);
		tv_chooseyear=(TextView) findViewById(R.id.tv_chooseyear);
		tv_chooseyear.setOnClickListener(this);
		tv_chooseyear.setText(mNd +"年");
		tv_zwsj1=(TextView) findViewById(R.id.tv_zwsj1);
		tv_zwsj2=(TextView) findViewById(R.id.tv_zwsj2);
		tv_zwsj3=(TextView) findViewById(R.id.tv_zwsj3);
		lv_ruhu=(ListView) findViewById(R.id.lv_ruhu);
		lv_rucun=(ListView) findViewById(R.id.lv_rucun);
		lv_tcxm=(ListView) findViewById(R.id.lv_tcxm);
		tv_zwsj1.setVisibility(View.GONE);
		tv_zwsj2.setVisibility(View.GONE);
		tv_zwsj3.setVisibility(View.GONE);
		rl_basicInfo=(RelativeLayout) findViewById(R.id.rl_basicInfo);
		rl_rucun=(RelativeLayout) findViewById(R.id.rl_rucun);
		rl_xm=(RelativeLayout) findViewById(R.id.rl_xm);
		// The three sections stay hidden until setData runs after the first successful load.
		rl_basicInfo.setVisibility(View.GONE);
		rl_rucun.setVisibility(View.GONE);
		rl_xm.setVisibility(View.GONE);
		view=findViewById(R.id.view);
		view1=(TextView) findViewById(R.id.view1);
		view.setVisibility(View.GONE);
		view1.setVisibility(View.VISIBLE);
		lv_ruhu.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent ii=new Intent(ZfdaActivity2.this, ZfdaListActivity.class);
				// position indexes mBean's household list, which is the list the lv_ruhu adapter
				// was built from in setData.
				ii.putExtra("pkhbh",mBean.getPkhList().get(position).getPkhbh());
				ii.putExtra("msfzh", mBean.getPkhList().get(position).getSfzh());
				// type tells ZfdaListActivity how to read the pkhbh extra: "0" is a household sent
				// with its sfzh, "1" a village code, "2" a project id.
				ii.putExtra("type", "0");
				ii.putExtra("mNd", mNd);
				startActivity(ii);
			}
		});
		lv_rucun.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent=new Intent(ZfdaActivity2.this, ZfdaListActivity.class);
				// The village code travels under the same pkhbh key and type 1 tells the two
				// apart; villages send no sfzh.
				intent.putExtra("pkhbh", mBean.getPkcList().get(position).getPkcbh());
				intent.putExtra("mNd", mNd);
				intent.putExtra("type", "1");
				startActivity(intent);
			}
		});
		lv_tcxm.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent=new Intent(ZfdaActivity2.this, ZfdaListActivity.class);
				// Project rows send their id, again under pkhbh, with type 2.
				intent.putExtra("pkhbh", mBean.getTcxmList().get(position).getId());
				intent.putExtra("mNd", mNd);
				intent.putExtra("type", "2");
				startActivity(intent);
			}
		});
		mHandler=new Handler()
		{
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
					Toast.makeText(ZfdaActivity2.this, "获取数据失败,请稍后重试", Toast.LENGTH_SHORT).show();
					break;

				default:
					break;
				}
			}
		};
	}

	@Override
	protected void initData() {
		getData(mNd);
	}

	@Override
	protected void initListener() {
		
	}
	
	private void getData(String nd){
		   mDialog = new LoadingDialog(ZfdaActivity2.this, "数据获取中...");
		   mDialog.setCanceledOnTouchOutside(false);
		   mDialog.show();
		   RequestParams rp=new RequestParams();
		   rp.add("token",prefs.getString("token", ""));
		   // The server receives one less than the displayed year: if mNd holds Y, nd is sent as
		   // Y-1.
		   rp.add("nd", (Integer.parseInt(nd)-1)+"");
		   AsyncHttpClient client = new AsyncHttpClient();
			// Unlike the GET request in ZfdaActivity, this request posts its parameters.
			client.post(Globle.REGZFDA, rp,
					new JsonHttpResponseHandler() {
						public void onSuccess(int statusCode, Header[] headers,
								JSONObject response) {
							Log.i("response",response.toString());
						try {
							if (response.getInt("code")==0) {
								// The current lists are emptied and mBean is replaced only when the
								// result parses. If parsing returns null, mBean keeps its data and
								// message 1 shows the failure toast.
								HelpObjectBean bean=ParseJson.getObjectBean(response.getJSONObject("result"));
								if (bean!=null) {
									mBean.getPkcList().clear();
									mBean.getPkhList().clear();
									mBean.getQtxmList().clear();
									mBean.getTcxmList().clear();
									mBean=bean;
									mHandler.sendEmptyMessage(0);
								}
								else
								{
									mHandler.sendEmptyMessage(1);									
								}
							}
							else if (response.getInt("code")==203) {
								mDialog.dismiss();
								showShort(getValue.toFormartHttp(response.getInt("code")));
								Intent intent=new Intent(ZfdaActivity2.this, LoginActivity.class);
								intent.putExtra("isgq", true);
								startActivity(intent);
								finish();
							}
							else {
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
							mDialog.dismiss();
							Toast.makeText(ZfdaActivity2.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
							Log.i("statusCode", statusCode + "");
							Log.i("headers", "" + headers);
							Log.i("throwable", "" + throwable);
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							// The string failure variant passes a null JSON body, so both failure
							// kinds share one dismiss, toast and log path.
							onFailure(statusCode, headers, throwable, (JSONObject) null);
						}
					});
	}
	
	private void setData() {
		// All three sections become visible after every successful load, even when their lists are
		// empty, and each then shows either its list or its placeholder.
		rl_basicInfo.setVisibility(View.VISIBLE);
		rl_rucun.setVisibility(View.VISIBLE);
		rl_xm.setVisibility(View.VISIBLE);
		// Each section follows the same rule: a non-empty list gets a fresh adapter and is shown,
		// while an empty one is hidden and its tv_zwsj label appears.
		if (mBean.getPkhList().size()>0) {
			lv_ruhu.setVisibility(View.VISIBLE);
			  tv_zwsj1.setVisibility(View.GONE);
			  MyInfoObjectAdapter mAdapter=new MyInfoObjectAdapter(ZfdaActivity2.this, mBean.getPkhList());
			  lv_ruhu.setAdapter(mAdapter);
			  getValue.setListViewHeightBasedOnChildren(lv_ruhu,0);
		}
		else
		{
			lv_ruhu.setVisibility(View.GONE);
			tv_zwsj1.setVisibility(View.VISIBLE);
		}
		if (mBean.getPkcList().size()>0) {
			lv_rucun.setVisibility(View.VISIBLE);
			tv_zwsj2.setVisibility(View.GONE);
			MyCunObjectlistAdapter mCunAdater=new MyCunObjectlistAdapter(ZfdaActivity2.this, mBean.getPkcList());
			lv_rucun.setAdapter(mCunAdater);
			   getValue.setListViewHeightBasedOnChildren(lv_rucun,0);
		}
		else
		{
			lv_rucun.setVisibility(View.GONE);
			tv_zwsj2.setVisibility(View.VISIBLE);
		}
		// Only the tcxm list is shown here; qtxmList is cleared in getData but has no section of
		// its own.
		if (mBean.getTcxmList().size()>0) {
			lv_tcxm.setVisibility(View.VISIBLE);
			 tv_zwsj3.setVisibility(View.GONE);
			TcsyddObjectListAdapter mobAdater=new TcsyddObjectListAdapter(ZfdaActivity2.this, mBean.getTcxmList());
			   lv_tcxm.setAdapter(mobAdater);
			   getValue.setListViewHeightBasedOnChildren(lv_tcxm,0);
		}
		else {
			lv_tcxm.setVisibility(View.GONE);
			tv_zwsj3.setVisibility(View.VISIBLE);
		}
	}

	@SuppressLint("SimpleDateFormat")
	public static String getStringDate() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate =  new Date(System.currentTimeMillis());
		String str = formatter.format(curDate);
		return str;
	}
}

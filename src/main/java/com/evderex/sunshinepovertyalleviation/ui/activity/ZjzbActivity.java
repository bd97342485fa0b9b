/*
 * Shows the poverty-relief fund totals for one year and month, and lets the user pick another
 * month or year. initView reads the current year and month from getStringDate, saves the year
 * under "myear" in the default SharedPreferences and highlights that month's label. initData
 * fetches data for the current month and fills the year list. Each month or year choice runs the
 * same sequence: getData requests a JSON list, then the response callback posts a message to
 * mHandler. The handler either sums and shows the list through setData, or blanks the fields
 * through setData1. The static isdj flag decides whether a request uses the stored "myear" or the
 * current year.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.adapter.MyCustomerYearAdapter;
import com.evderex.sunshinepovertyalleviation.bean.GWBean;
import com.evderex.sunshinepovertyalleviation.bean.ZjylBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.ChooseYearDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ZjzbActivity extends MyBaseActivity {

	private ImageView back;
	private TextView title,tv_chooseyear;
	private LinearLayout ll_error,ll_ok;
	
	/**
	 * Default preferences of this context, read for "token" and read and written for "myear", the
	 * year the user chose.
	 */
	private SharedPreferences prefs;	
	/**
	 * myear and month start as the current year ("yyyy") and two-digit month; month is then
	 * reassigned on each month click and is sent by the year chooser and the detail screen.
	 */
	private String myear="",month="",mtype="",name="";
	/**
	 * Rows from the latest successful response; getData clears it and may replace the whole list
	 * object, and setData reads it.
	 */
	private ArrayList<ZjylBean> mlist=new ArrayList<ZjylBean>(); 
	private Spinner sp_useYear;
	private MyCustomerYearAdapter mAdapter;
	/**
	 * Year choices handed to ChooseYearDialog; initData appends its five entries once per activity
	 * instance.
	 */
	private ArrayList<GWBean> mYearlist=new ArrayList<GWBean>();
	private TextView tv_hj,tv_shengjje,tv_shijjine,xqyptje,tv_xqsjptje,tv_qt,tv_snjyjz,tv_dnsr,tv_zgbmsbqrje,tv_czdzfje,tv_czsjzfje,tv_jys,tv_zjmc,
	tv_time1,tv_time2,tv_time3,tv_time4,tv_time5,tv_time6,tv_time7,tv_time8,tv_time9,tv_time10,tv_time11,tv_time12;
	/**
	 * It is created in initView on the UI thread, so messages are handled on that thread's looper.
	 */
	public  Handler mHandler;
	/**
	 * Running totals for the twelve amount columns; setData resets each one to zero before
	 * summing, so repeated fetches never accumulate.
	 */
	double hj=0,shengjje=0,shijjine=0,xqyotje=0,xqsjptje=0,qt=0,snjyjz=0,dnsr=0,zgbmsbqrje=0,czdzfje=0,czyzfje=0,jys=0;
	/**
	 * Reassigned on every getData call, so every dismiss in the callbacks and the handler acts on
	 * the most recently created dialog.
	 */
	private LoadingDialog mDialog;
	/**
	 * Static, so it outlives this activity instance and stays true once the user picks a month or
	 * year; when true, getData sends the stored "myear" instead of the current year.
	 */
	public static boolean isdj=false;
	
	@Override	
	protected void initView() {
		// Android requires window features to be requested before content is added, so this call
		// must stay ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_zjzb);
		prefs = PreferenceManager.getDefaultSharedPreferences(ZjzbActivity.this);
		
		// getStringDate returns "yyyy-MM-dd HH:mm:ss", so characters 0–3 are the year and
		// characters 5–6 the zero-padded month (for example "03" for March).
		myear=getStringDate().substring(0,4);
		month=getStringDate().substring(5,7);
		
		
		// Writing the current year here means the first request uses the current year even if isdj
		// is still true from an earlier instance, because getData then reads this same value back.
		prefs.edit().putString("myear", myear).commit();
		back=(ImageView) findViewById(R.id.back);
		title=(TextView) findViewById(R.id.title);
		back.setOnClickListener(this);
		title.setText(getStringDate().substring(0,4)+"年省市县扶贫济困资金合计一栏");
		
		tv_chooseyear=(TextView) findViewById(R.id.tv_chooseyear);		
		tv_chooseyear.setOnClickListener(this);
		tv_chooseyear.setText(myear);		
		
		tv_hj=(TextView) findViewById(R.id.tv_hj);
		tv_shengjje=(TextView) findViewById(R.id.tv_shengjje);
		tv_shijjine=(TextView) findViewById(R.id.tv_shijjine);
		xqyptje=(TextView) findViewById(R.id.xqyptje);
		tv_xqsjptje=(TextView) findViewById(R.id.tv_xqsjptje);
		tv_qt=(TextView) findViewById(R.id.tv_qt);
		tv_snjyjz=(TextView) findViewById(R.id.tv_snjyjz);
		tv_dnsr=(TextView) findViewById(R.id.tv_dnsr);
		tv_zgbmsbqrje=(TextView) findViewById(R.id.tv_zgbmsbqrje);
		tv_czdzfje=(TextView) findViewById(R.id.tv_czdzfje);
		tv_czsjzfje=(TextView) findViewById(R.id.tv_czsjzfje);
		tv_jys=(TextView) findViewById(R.id.tv_jys);
		tv_zjmc=(TextView) findViewById(R.id.tv_zjmc);
		tv_zjmc.setOnClickListener(this);
		
        tv_time1=(TextView) findViewById(R.id.tv_time1);
		tv_time2=(TextView) findViewById(R.id.tv_time2);                                         
		tv_time3=(TextView) findViewById(R.id.tv_time3);
		tv_time4=(TextView) findViewById(R.id.tv_time4);
		tv_time5=(TextView) findViewById(R.id.tv_time5);
		tv_time6=(TextView) findViewById(R.id.tv_time6);
		tv_time7=(TextView) findViewById(R.id.tv_time7);
		tv_time8=(TextView) findViewById(R.id.tv_time8);
		tv_time9=(TextView) findViewById(R.id.tv_time9);
		tv_time10=(TextView) findViewById(R.id.tv_time10);
		tv_time11=(TextView) findViewById(R.id.tv_time11);
		tv_time12=(TextView) findViewById(R.id.tv_time12);
		
		
		// Both panels stay hidden until the first response decides whether the data panel or the
		// empty panel is shown.
		ll_error=(LinearLayout) findViewById(R.id.ll_error);
		ll_ok=(LinearLayout) findViewById(R.id.ll_ok);
		ll_error.setVisibility(View.GONE);
		ll_ok.setVisibility(View.GONE);
		// Colors the label of the current month orange (#F19249) and every other month label
		// black, matching the month sent by the first request.
		if (month.equals("01")||month.equals("1")) {
			tv_time1.setTextColor(Color.parseColor("#F19249"));
			tv_time2.setTextColor(Color.parseColor("#000000"));
			tv_time3.setTextColor(Color.parseColor("#000000"));
			tv_time4.setTextColor(Color.parseColor("#000000"));
			tv_time5.setTextColor(Color.parseColor("#000000"));
			tv_time6.setTextColor(Color.parseColor("#000000"));
			tv_time7.setTextColor(Color.parseColor("#000000"));
			tv_time8.setTextColor(Color.parseColor("#000000"));
			tv_time9.setTextColor(Color.parseColor("#000000"));
			tv_time10.setTextColor(Color.parseColor("#000000"));
			tv_time11.setTextColor(Color.parseColor("#000000"));
			tv_time12.setTextColor(Color.parseColor("#000000"));
		}else if(month.equals("02")||month.equals("2")){
			tv_time1.setTextColor(Color.parseColor("#000000"));
			tv_time2.setTextColor(Color.parseColor("#F19249"));
			tv_time3.setTextColor(Color.parseColor("#000000"));
			tv_time4.setTextColor(Color.parseColor("#000000"));
			tv_time5.setTextColor(Color.parseColor("#000000"));
			tv_time6.setTextColor(Color.parseColor("#000000"));
			tv_time7.setTextColor(Color.parseColor("#000000"));
			tv_time8.setTextColor(Color.parseColor("#000000"));
			tv_time9.setTextColor(Color.parseColor("#000000"));
			tv_time10.setTextColor(Color.parseColor("#000000"));
			tv_time11.setTextColor(Color.parseColor("#000000"));
			tv_time12.setTextColor(Color.parseColor("#000000"));
		}else if(month.equals("03")||month.equals("3")){
			tv_time1.setTextColor(Color.parseColor("#000000"));
			tv_time2.setTextColor(Color.parseColor("#000000"));
			tv_time3.setTextColor(Color.parseColor("#F19249"));
			tv_time4.setTextColor(Color.parseColor("#000000"));
			tv_time5.setTextColor(Color.parseColor("#000000"));
			tv_time6.setTextColor(Color.parseColor("#000000"));
			tv_time7.setTextColor(Color.parseColor("#000000"));
			tv_time8.setTextColor(Color.parseColor("#000000"));
			tv_time9.setTextColor(Color.parseColor("#000000"));
			tv_time10.setTextColor(Color.parseColor("#000000"));
			tv_time11.setTextColor(Color.parseColor("#000000"));
			tv_time12.setTextColor(Color.parseColor("#000000"));
		}else if(month.equals("04")||month.equals("4")){
			tv_time1.setTextColor(Color.parseColor("#000000"));
			tv_time2.setTextColor(Color.parseColor("#000000"));
			tv_time3.setTextColor(Color.parseColor("#000000"));
			tv_time4.setTextColor(Color.parseColor("#F19249"));
			tv_time5.setTextColor(Color.parseColor("#000000"));
			tv_time6.setTextColor(Color.parseColor("#000000"));
			tv_time7.setTextColor(Color.parseColor("#000000"));
			tv_time8.setTextColor(Color.parseColor("#000000"));
			tv_time9.setTextColor(Color.parseColor("#000000"));
			tv_time10.setTextColor(Color.parseColor("#000000"));
			tv_time11.setTextColor(Color.parseColor("#000000"));
			tv_time12.setTextColor(Color.parseColor("#000000"));
		}else if(month.equals("05")||month.equals("5")){
			tv_time1.setTextColor(Color.parseColor("#000000"));
			tv_time2.setTextColor(Color.parseColor("#000000"));
			tv_time3.setTextColor(Color.parseColor("#000000"));
			tv_time4.setTextColor(Color.parseColor("#000000"));
			tv_time5.setTextColor(Color.parseColor("#F19249"));
			tv_time6.setTextColor(Color.parseColor("#000000"));
			tv_time7.setTextColor(Color.parseColor("#000000"));
			tv_time8.setTextColor(Color.parseColor("#000000"));
			tv_time9.setTextColor(Color.parseColor("#000000"));
			tv_time10.setTextColor(Color.parseColor("#000000"));
			tv_time11.setTextColor(Color.parseColor("#000000"));
			tv_time12.setTextColor(Color.parseColor("#000000"));
		}else if(month.equals("06")||month.equals("6")){
			tv_time1.setTextColor(Color.parseColor("#000000"));
			tv_time2.setTextColor(Color.parseColor("#000000"));
			tv_time3.setTextColor(Color.parseColor("#000000"));
			tv_time4.setTextColor(Color.parseColor("#000000"));
			tv_time5.setTextColor(Color.parseColor("#000000"));
			tv_time6.setTextColor(Color.parseColor("#F19249"));
			tv_time7.setTextColor(Color.parseColor("#000000"));
			tv_time8.setTextColor(Color.parseColor("#000000"));
			tv_time9.setTextColor(Color.parseColor("#000000"));
			tv_time10.setTextColor(Color.parseColor("#000000"));
			tv_time11.setTextColor(Color.parseColor("#000000"));
			tv_time12.setTextColor(Color.parseColor("#000000"));
		}else if(month.equals("07")||month.equals("7")){
			tv_time1.setTextColor(Color.parseColor("#000000"));
			tv_time2.setTextColor(Color.parseColor("#000000"));
			tv_time3.setTextColor(Color.parseColor("#000000"));
			tv_time4.setTextColor(Color.parseColor("#000000"));
			tv_time5.setTextColor(Color.parseColor("#000000"));
			tv_time6.setTextColor(Color.parseColor("#000000"));
			tv_time7.setTextColor(Color.parseColor("#F19249"));
			tv_time8.setTextColor(Color.parseColor("#000000"));
			tv_time9.setTextColor(Color.parseColor("#000000"));
			tv_time10.setTextColor(Color.parseColor("#000000"));
			tv_time11.setTextColor(Color.parseColor("#000000"));
			tv_time12.setTextColor(Color.parseColor("#000000"));
		}else if(month.equals("08")||month.equals("8")){
			tv_time1.setTextColor(Color.parseColor("#000000"));
			tv_time2.setTextColor(Color.parseColor("#000000"));
			tv_time3.setTextColor(Color.parseColor("#000000"));
			tv_time4.setTextColor(Color.parseColor("#000000"));
			tv_time5.setTextColor(Color.parseColor("#000000"));
			tv_time6.setTextColor(Color.parseColor("#000000"));
			tv_time7.setTextColor(Color.parseColor("#000000"));
			tv_time8.setTextColor(Color.parseColor("#F19249"));
			tv_time9.setTextColor(Color.parseColor("#000000"));
			tv_time10.setTextColor(Color.parseColor("#000000"));
			tv_time11.setTextColor(Color.parseColor("#000000"));
			tv_time12.setTextColor(Color.parseColor("#000000"));
		}else if(month.equals("09")||month.equals("9")){
			tv_time1.setTextColor(Color.parseColor("#000000"));
			tv_time2.setTextColor(Color.parseColor("#000000"));
			tv_time3.setTextColor(Color.parseColor("#000000"));
			tv_time4.setTextColor(Color.parseColor("#000000"));
			tv_time5.setTextColor(Color.parseColor("#000000"));
			tv_time6.setTextColor(Color.parseColor("#000000"));
			tv_time7.setTextColor(Color.parseColor("#000000"));
			tv_time8.setTextColor(Color.parseColor("#000000"));
			tv_time9.setTextColor(Color.parseColor("#F19249"));
			tv_time10.setTextColor(Color.parseColor("#000000"));
			tv_time11.setTextColor(Color.parseColor("#000000"));
			tv_time12.setTextColor(Color.parseColor("#000000"));
		}else if(month.equals("10")){
			tv_time1.setTextColor(Color.parseColor("#000000"));
			tv_time2.setTextColor(Color.parseColor("#000000"));
			tv_time3.setTextColor(Color.parseColor("#000000"));
			tv_time4.setTextColor(Color.parseColor("#000000"));
			tv_time5.setTextColor(Color.parseColor("#000000"));
			tv_time6.setTextColor(Color.parseColor("#000000"));
			tv_time7.setTextColor(Color.parseColor("#000000"));
			tv_time8.setTextColor(Color.parseColor("#000000"));
			tv_time9.setTextColor(Color.parseColor("#000000"));
			tv_time10.setTextColor(Color.parseColor("#F19249"));
			tv_time11.setTextColor(Color.parseColor("#000000"));
			tv_time12.setTextColor(Color.parseColor("#000000"));
		}else if(month.equals("11")){
			tv_time1.setTextColor(Color.parseColor("#000000"));
			tv_time2.setTextColor(Color.parseColor("#000000"));
			tv_time3.setTextColor(Color.parseColor("#000000"));
			tv_time4.setTextColor(Color.parseColor("#000000"));
			tv_time5.setTextColor(Color.parseColor("#000000"));
			tv_time6.setTextColor(Color.parseColor("#000000"));
			tv_time7.setTextColor(Color.parseColor("#000000"));
			tv_time8.setTextColor(Color.parseColor("#000000"));
			tv_time9.setTextColor(Color.parseColor("#000000"));
			tv_time10.setTextColor(Color.parseColor("#000000"));
			tv_time11.setTextColor(Color.parseColor("#F19249"));
			tv_time12.setTextColor(Color.parseColor("#000000"));
		}else if(month.equals("12")){
			tv_time1.setTextColor(Color.parseColor("#000000"));
			tv_time2.setTextColor(Color.parseColor("#000000"));
			tv_time3.setTextColor(Color.parseColor("#000000"));
			tv_time4.setTextColor(Color.parseColor("#000000"));
			tv_time5.setTextColor(Color.parseColor("#000000"));
			tv_time6.setTextColor(Color.parseColor("#000000"));
			tv_time7.setTextColor(Color.parseColor("#000000"));
			tv_time8.setTextColor(Color.parseColor("#000000"));
			tv_time9.setTextColor(Color.parseColor("#000000"));
			tv_time10.setTextColor(Color.parseColor("#000000"));
			tv_time11.setTextColor(Color.parseColor("#000000"));
			tv_time12.setTextColor(Color.parseColor("#F19249"));
		}
		
		// All twelve month labels route to onClick, where each case is keyed by the view id.
		tv_time1.setOnClickListener(this);
		tv_time2.setOnClickListener(this);
		tv_time3.setOnClickListener(this);
		tv_time4.setOnClickListener(this);
		tv_time5.setOnClickListener(this);
		tv_time6.setOnClickListener(this);
		tv_time7.setOnClickListener(this);
		tv_time8.setOnClickListener(this);
		tv_time9.setOnClickListener(this);
		tv_time10.setOnClickListener(this);
		tv_time11.setOnClickListener(this);
		tv_time12.setOnClickListener(this);
		
		// Receives the result of getData: what 0 means rows arrived, 1 means an empty list, and 2
		// triggers a refetch. All three run on the thread whose looper created the handler.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					// Dismisses the loading dialog before rendering, so the dialog closes on both
					// the data path and the empty path.
					mDialog.dismiss();		
					setData();
					break;	
				case 1:
					mDialog.dismiss();
					setData1();
					break;
				case 2:
					// Refetches only when the year field differs from the stored "myear"; an equal
					// value leaves the screen unchanged.
					if (!myear.equals(prefs.getString("myear", ""))) {
						getData(month);
					}
					break;
				default:
					break;
				}
			};
		};
	}
	
	@Override
	protected void initData() {
		// The request is sent before the year list is built; the list is only needed later, when
		// the year dialog opens.
		getData(month);
		
		// Each entry has code "1" and a four-digit year as its value; the dialog passes the value
		// back as the chosen year.
		GWBean mbean=new GWBean();
		mbean.setCode("1");
		mbean.setValue("2016");
		
		GWBean mbean1=new GWBean();
		mbean1.setCode("1");
		mbean1.setValue("2017");
		
		GWBean mbean2=new GWBean();
		mbean2.setCode("1");
		mbean2.setValue("2018");
		
		GWBean mbean3=new GWBean();
		mbean3.setCode("1");
		mbean3.setValue("2019");
		
		GWBean mbean4=new GWBean();
		mbean4.setCode("1");
		mbean4.setValue("2020");
		
		mYearlist.add(mbean);
		mYearlist.add(mbean1);
		mYearlist.add(mbean2);
		mYearlist.add(mbean3);
		mYearlist.add(mbean4);
	}
	
	/**
	 * Shows a non-cancelable loading dialog and sends a GET with token, type, year, month and
	 * sign. On a zero result_code it loads mlist and signals mHandler with 0 for rows or 1 for
	 * none.
	 */
	private void getData(String mMonth) {
		mDialog = new LoadingDialog(ZjzbActivity.this, "获取数据中...");
		// Touches outside the dialog don't close it, so it stays up until a callback or the
		// handler dismisses it.
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		
		RequestParams rp = new RequestParams();
		// An absent token is sent as an empty string rather than omitted.
		rp.add("token", prefs.getString("token", ""));
		rp.add("type", "");
		// Before any user choice, the current year from the clock is used. After a month or year
		// click, the year saved in preferences is used, so a chosen year carries over to later
		// month clicks.
		if (isdj) {
			rp.add("year", prefs.getString("myear", ""));
		}else{
			rp.add("year", getStringDate().substring(0,4));
		}
		// The month comes from the argument, not the field, so month clicks can set the field
		// after starting the request.
		rp.add("month", mMonth);
		rp.add("sign", "(sign)");
		AsyncHttpClient ahc = new AsyncHttpClient();
		ahc.get(Globle.getZjsj, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					// Only result_code 0 counts as success; any other code shows the server's
					// "msg" text as a toast and closes the dialog.
					if (response.getJSONObject("result").getInt("result_code") == 0) {
						
						// Clearing first means an empty "data" array leaves mlist empty and leads
						// to the empty-panel branch below.
						mlist.clear();
						if (response.getJSONArray("data").length()>0) {
							mlist = ParseJson.getzjyllist(response.getJSONArray("data"));
						}
						
						// The panels switch here in the callback, while the field values are
						// filled later when mHandler handles message 0 or 1.
						if (mlist.size()>0) {
							ll_error.setVisibility(View.GONE);
							ll_ok.setVisibility(View.VISIBLE);
							mHandler.sendEmptyMessage(0);
						}else{
							ll_error.setVisibility(View.VISIBLE);
							ll_ok.setVisibility(View.GONE);
							mHandler.sendEmptyMessage(1);
						}
					} else {
						Toast.makeText(ZjzbActivity.this, response.getJSONObject("result").getString("msg"), Toast.LENGTH_SHORT).show();	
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
				Toast.makeText(ZjzbActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
			};
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				// The JSON-body failure overload is forwarded to the string overload with a null
				// body, so both failure kinds are handled the same way.
				onFailure(statusCode, headers, (String) null, throwable);
			};
		});
	}
	
	/**
	 * Sums each amount column over all rows of mlist, rounds every total to two decimals with
	 * getDouble, and writes the totals into the matching views.
	 */
	private void setData() {
		
		// Totals are fields, so they are reset here; without this, a second fetch would add onto
		// the first fetch's sums.
		hj=0;
		shengjje=0;
		shijjine=0;
		xqyotje=0;
		xqsjptje=0;
		qt=0;
		snjyjz=0;
		dnsr=0;
		zgbmsbqrje=0;
		czdzfje=0;
		czyzfje=0;
		jys=0;
		
		// Each getter's string goes through Double.parseDouble, which throws NumberFormatException
		// for non-numeric text and NullPointerException for null. Example: hj values "10.256" and
		// "5" sum to 15.256, and getDouble shows it as 15.26.
		for (int i = 0; i < mlist.size(); i++) {
		hj=hj+Double.parseDouble(mlist.get(i).getHj());
		shengjje=shengjje+Double.parseDouble(mlist.get(i).getShengjje());
		shijjine=shijjine+Double.parseDouble(mlist.get(i).getShijje());
		xqyotje=xqyotje+Double.parseDouble(mlist.get(i).getXqyptje());
		xqsjptje=xqsjptje+Double.parseDouble(mlist.get(i).getXqsjptje());
		qt=qt+Double.parseDouble(mlist.get(i).getQt());
		snjyjz=snjyjz+Double.parseDouble(mlist.get(i).getSnjyjz());
		dnsr=dnsr+Double.parseDouble(mlist.get(i).getDnsr());	
		zgbmsbqrje=zgbmsbqrje+Double.parseDouble(mlist.get(i).getZgbmsbqrje());
		czdzfje=czdzfje+Double.parseDouble(mlist.get(i).getCzdzfje());
		czyzfje=czyzfje+Double.parseDouble(mlist.get(i).getCzsjzfje());
		jys=jys+Double.parseDouble(mlist.get(i).getJys());
		}
	
		
		// Sets the heading label that doubles as the link to the detail screen; its text is passed
		// as the "title" extra.
		tv_zjmc.setText("资金合计一栏");			
		// Appending "" uses Double.toString, so a whole-number total such as 15 is shown as
		// "15.0", and 15.26 as "15.26".
		tv_hj.setText(getDouble(hj)+"");
		tv_shengjje.setText(getDouble(shengjje)+"");
		tv_shijjine.setText(getDouble(shijjine)+"");
		xqyptje.setText(getDouble(xqyotje)+"");
		tv_xqsjptje.setText(getDouble(xqsjptje)+"");
		tv_qt.setText(getDouble(qt)+"");
		tv_snjyjz.setText(getDouble(snjyjz)+"");
		tv_dnsr.setText(getDouble(dnsr)+"");
	    tv_zgbmsbqrje.setText(getDouble(zgbmsbqrje)+"");
		tv_czdzfje.setText(getDouble(czdzfje)+"");
		tv_czsjzfje.setText(getDouble(czyzfje)+"");
		tv_jys.setText(getDouble(jys)+"");
	}
	
	/**
	 * Rounds half-up to two decimals via BigDecimal. new BigDecimal(double) takes the exact binary
	 * value, so 2.675 (stored just below 2.675) becomes 2.67, while 1.235 rounds up only if its
	 * binary value is at or above the half.
	 */
	private double getDouble(double md){
		BigDecimal b = new BigDecimal(md);
		double bg1 = b.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue(); 
		return bg1;
	}
	
	
	/**
	 * Blanks the heading and all twelve amount views; it runs on an empty response and at the
	 * start of each month click, so old totals are cleared before the new request returns.
	 */
	private void setData1() {
			
		tv_zjmc.setText("");			
		tv_hj.setText("");
		tv_shengjje.setText("");
		tv_shijjine.setText("");
		xqyptje.setText("");
		tv_xqsjptje.setText("");
		tv_qt.setText("");
		tv_snjyjz.setText("");
		tv_dnsr.setText("");
	    tv_zgbmsbqrje.setText("");
		tv_czdzfje.setText("");
		tv_czsjzfje.setText("");
		tv_jys.setText("");
	}
	
	
	@Override
	protected void initListener() {
	
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.tv_zjmc:
			
			// Opens the detail list with the current month field and the year currently shown in
			// the year label. The "title" extra is empty if setData1 ran last.
			Intent intent=new Intent(ZjzbActivity.this,ZjxqListActivity.class);
			// mtype is never reassigned in this class, so "type" is always the initial empty
			// string.
			intent.putExtra("type", mtype);
			intent.putExtra("month", month);
			intent.putExtra("title", tv_zjmc.getText().toString());
			intent.putExtra("myear", tv_chooseyear.getText().toString());
			startActivity(intent);
			
			break;
		case R.id.tv_chooseyear:
			// A new dialog is built on each click from mYearlist; its listener runs once a year is
			// picked.
			final ChooseYearDialog mdialog=new ChooseYearDialog(ZjzbActivity.this, R.style.DialogTheme, mYearlist, "选择年份");
			mdialog.show();			
			mdialog.setonClickListener(new ChooseYearDialog.setonItemOnClickListenerInterface() {								
				@Override
				public void dosn(String key, String volue) {
					mdialog.dismiss();
					tv_chooseyear.setText(volue);
					prefs.edit().putString("myear", volue).commit();
					isdj=true;
					getData(month);
				}
			});
			
			break;
		// Each month case follows the same order: recolor so only the clicked label is orange, set
		// isdj, blank the old totals, then request that month.
		case R.id.tv_time1:			
			
			tv_time1.setTextColor(Color.parseColor("#F19249"));
			tv_time2.setTextColor(Color.parseColor("#000000"));
			tv_time3.setTextColor(Color.parseColor("#000000"));
			tv_time4.setTextColor(Color.parseColor("#000000"));
			tv_time5.setTextColor(Color.parseColor("#000000"));
			tv_time6.setTextColor(Color.parseColor("#000000"));
			tv_time7.setTextColor(Color.parseColor("#000000"));
			tv_time8.setTextColor(Color.parseColor("#000000"));
			tv_time9.setTextColor(Color.parseColor("#000000"));
			tv_time10.setTextColor(Color.parseColor("#000000"));
			tv_time11.setTextColor(Color.parseColor("#000000"));
			tv_time12.setTextColor(Color.parseColor("#000000"));
			// Setting isdj before getData makes this request use the stored "myear", which is
			// either the picked year or the current year written in initView.
			isdj=true;
			setData1();
			getData("01");
			// Updated after the request starts; getData already received the month as an argument,
			// and the field is read later by the year chooser and the detail screen.
			month="01";
			
			break;
		case R.id.tv_time2:
			
			tv_time1.setTextColor(Color.parseColor("#000000"));
			tv_time2.setTextColor(Color.parseColor("#F19249"));
			tv_time3.setTextColor(Color.parseColor("#000000"));
			tv_time4.setTextColor(Color.parseColor("#000000"));
			tv_time5.setTextColor(Color.parseColor("#000000"));
			tv_time6.setTextColor(Color.parseColor("#000000"));
			tv_time7.setTextColor(Color.parseColor("#000000"));
			tv_time8.setTextColor(Color.parseColor("#000000"));
			tv_time9.setTextColor(Color.parseColor("#000000"));
			tv_time10.setTextColor(Color.parseColor("#000000"));
			tv_time11.setTextColor(Color.parseColor("#000000"));
			tv_time12.setTextColor(Color.parseColor("#000000"));
			isdj=true;
			setData1();
			getData("02");
			month="02";
			
			break;					
		case R.id.tv_time3:	
			
			tv_time1.setTextColor(Color.parseColor("#000000"));
			tv_time2.setTextColor(Color.parseColor("#000000"));
			tv_time3.setTextColor(Color.parseColor("#F19249"));
			tv_time4.setTextColor(Color.parseColor("#000000"));
			tv_time5.setTextColor(Color.parseColor("#000000"));
			tv_time6.setTextColor(Color.parseColor("#000000"));
			tv_time7.setTextColor(Color.parseColor("#000000"));
			tv_time8.setTextColor(Color.parseColor("#000000"));
			tv_time9.setTextColor(Color.parseColor("#000000"));
			tv_time10.setTextColor(Color.parseColor("#000000"));
			tv_time11.setTextColor(Color.parseColor("#000000"));
			tv_time12.setTextColor(Color.parseColor("#000000"));
			isdj=true;
			setData1();
			getData("03");
			month="03";

		break;
		
		case R.id.tv_time4:	
			
			tv_time1.setTextColor(Color.parseColor("#000000"));
			tv_time2.setTextColor(Color.parseColor("#000000"));
			tv_time3.setTextColor(Color.parseColor("#000000"));
			tv_time4.setTextColor(Color.parseColor("#F19249"));
			tv_time5.setTextColor(Color.parseColor("#000000"));
			tv_time6.setTextColor(Color.parseColor("#000000"));
			tv_time7.setTextColor(Color.parseColor("#000000"));
			tv_time8.setTextColor(Color.parseColor("#000000"));
			tv_time9.setTextColor(Color.parseColor("#000000"));
			tv_time10.setTextColor(Color.parseColor("#000000"));
			tv_time11.setTextColor(Color.parseColor("#000000"));
			tv_time12.setTextColor(Color.parseColor("#000000"));
			isdj=true;
			setData1();
			getData("04");
            month="04";
			break;
		
		case R.id.tv_time5:	
			
			tv_time1.setTextColor(Color.parseColor("#000000"));
			tv_time2.setTextColor(Color.parseColor("#000000"));
			tv_time3.setTextColor(Color.parseColor("#000000"));
			tv_time4.setTextColor(Color.parseColor("#000000"));
			tv_time5.setTextColor(Color.parseColor("#F19249"));
			tv_time6.setTextColor(Color.parseColor("#000000"));
			tv_time7.setTextColor(Color.parseColor("#000000"));
			tv_time8.setTextColor(Color.parseColor("#000000"));
			tv_time9.setTextColor(Color.parseColor("#000000"));
			tv_time10.setTextColor(Color.parseColor("#000000"));
			tv_time11.setTextColor(Color.parseColor("#000000"));
			tv_time12.setTextColor(Color.parseColor("#000000"));
			isdj=true;
			setData1();
			getData("05");
            month="05";
			break;
		case R.id.tv_time6:			
			
			tv_time1.setTextColor(Color.parseColor("#000000"));
			tv_time2.setTextColor(Color.parseColor("#000000"));
			tv_time3.setTextColor(Color.parseColor("#000000"));
			tv_time4.setTextColor(Color.parseColor("#000000"));
			tv_time5.setTextColor(Color.parseColor("#000000"));
			tv_time6.setTextColor(Color.parseColor("#F19249"));
			tv_time7.setTextColor(Color.parseColor("#000000"));
			tv_time8.setTextColor(Color.parseColor("#000000"));
			tv_time9.setTextColor(Color.parseColor("#000000"));
			tv_time10.setTextColor(Color.parseColor("#000000"));
			tv_time11.setTextColor(Color.parseColor("#000000"));
			tv_time12.setTextColor(Color.parseColor("#000000"));
			isdj=true;
			setData1();
			getData("06");
            month="06";
			break;
		case R.id.tv_time7:			
			
			tv_time1.setTextColor(Color.parseColor("#000000"));
			tv_time2.setTextColor(Color.parseColor("#000000"));
			tv_time3.setTextColor(Color.parseColor("#000000"));
			tv_time4.setTextColor(Color.parseColor("#000000"));
			tv_time5.setTextColor(Color.parseColor("#000000"));
			tv_time6.setTextColor(Color.parseColor("#000000"));
			tv_time7.setTextColor(Color.parseColor("#F19249"));
			tv_time8.setTextColor(Color.parseColor("#000000"));
			tv_time9.setTextColor(Color.parseColor("#000000"));
			tv_time10.setTextColor(Color.parseColor("#000000"));
			tv_time11.setTextColor(Color.parseColor("#000000"));
			tv_time12.setTextColor(Color.parseColor("#000000"));
			isdj=true;
			setData1();
			getData("07");
            month="07";
			break;
		case R.id.tv_time8:			
			tv_time1.setTextColor(Color.parseColor("#000000"));
			tv_time2.setTextColor(Color.parseColor("#000000"));
			tv_time3.setTextColor(Color.parseColor("#000000"));
			tv_time4.setTextColor(Color.parseColor("#000000"));
			tv_time5.setTextColor(Color.parseColor("#000000"));
			tv_time6.setTextColor(Color.parseColor("#000000"));
			tv_time7.setTextColor(Color.parseColor("#000000"));
			tv_time8.setTextColor(Color.parseColor("#F19249"));
			tv_time9.setTextColor(Color.parseColor("#000000"));
			tv_time10.setTextColor(Color.parseColor("#000000"));
			tv_time11.setTextColor(Color.parseColor("#000000"));
			tv_time12.setTextColor(Color.parseColor("#000000"));
			isdj=true;
			setData1();
			getData("08");
            month="08";
			break;
		case R.id.tv_time9:			
			
			tv_time1.setTextColor(Color.parseColor("#000000"));
			tv_time2.setTextColor(Color.parseColor("#000000"));
			tv_time3.setTextColor(Color.parseColor("#000000"));
			tv_time4.setTextColor(Color.parseColor("#000000"));
			tv_time5.setTextColor(Color.parseColor("#000000"));
			tv_time6.setTextColor(Color.parseColor("#000000"));
			tv_time7.setTextColor(Color.parseColor("#000000"));
			tv_time8.setTextColor(Color.parseColor("#000000"));
			tv_time9.setTextColor(Color.parseColor("#F19249"));
			tv_time10.setTextColor(Color.parseColor("#000000"));
			tv_time11.setTextColor(Color.parseColor("#000000"));
			tv_time12.setTextColor(Color.parseColor("#000000"));
			isdj=true;
			setData1();
			getData("09");
            month="09";
			break;
		case R.id.tv_time10:
			
			tv_time1.setTextColor(Color.parseColor("#000000"));
			tv_time2.setTextColor(Color.parseColor("#000000"));
			tv_time3.setTextColor(Color.parseColor("#000000"));
			tv_time4.setTextColor(Color.parseColor("#000000"));
			tv_time5.setTextColor(Color.parseColor("#000000"));
			tv_time6.setTextColor(Color.parseColor("#000000"));
			tv_time7.setTextColor(Color.parseColor("#000000"));
			tv_time8.setTextColor(Color.parseColor("#000000"));
			tv_time9.setTextColor(Color.parseColor("#000000"));
			tv_time10.setTextColor(Color.parseColor("#F19249"));
			tv_time11.setTextColor(Color.parseColor("#000000"));
			tv_time12.setTextColor(Color.parseColor("#000000"));
			isdj=true;
			setData1();
			getData("10");
            month="10";
			break;
		case R.id.tv_time11:
		
			tv_time1.setTextColor(Color.parseColor("#000000"));
			tv_time2.setTextColor(Color.parseColor("#000000"));
			tv_time3.setTextColor(Color.parseColor("#000000"));
			tv_time4.setTextColor(Color.parseColor("#000000"));
			tv_time5.setTextColor(Color.parseColor("#000000"));
			tv_time6.setTextColor(Color.parseColor("#000000"));
			tv_time7.setTextColor(Color.parseColor("#000000"));
			tv_time8.setTextColor(Color.parseColor("#000000"));
			tv_time9.setTextColor(Color.parseColor("#000000"));
			tv_time10.setTextColor(Color.parseColor("#000000"));
			tv_time11.setTextColor(Color.parseColor("#F19249"));
			tv_time12.setTextColor(Color.parseColor("#000000"));
			isdj=true;
			setData1();
			getData("11");
            month="11";
			break;
		case R.id.tv_time12:
			
			tv_time1.setTextColor(Color.parseColor("#000000"));
			tv_time2.setTextColor(Color.parseColor("#000000"));
			tv_time3.setTextColor(Color.parseColor("#000000"));
			tv_time4.setTextColor(Color.parseColor("#000000"));
			tv_time5.setTextColor(Color.parseColor("#000000"));
			tv_time6.setTextColor(Color.parseColor("#000000"));
			tv_time7.setTextColor(Color.parseColor("#000000"));
			tv_time8.setTextColor(Color.parseColor("#000000"));
			tv_time9.setTextColor(Color.parseColor("#000000"));
			tv_time10.setTextColor(Color.parseColor("#000000"));
			tv_time11.setTextColor(Color.parseColor("#000000"));
			tv_time12.setTextColor(Color.parseColor("#F19249"));
			isdj=true;
			setData1();
			getData("12");
            month="12";
			break;
		default:
			break;
		}
	}
	
	/**
	 * Formats the current device time in the default time zone as "yyyy-MM-dd HH:mm:ss". Callers
	 * rely on the fixed positions of the year (0–3) and the month (5–6) when taking substrings.
	 */
	@SuppressLint("SimpleDateFormat") 
	public static String getStringDate() {	  
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间        
        String str = formatter.format(curDate); 
        return str;  
	} 
}

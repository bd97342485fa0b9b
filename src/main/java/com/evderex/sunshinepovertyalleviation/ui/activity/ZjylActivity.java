/*
 * Shows one month's fund summary for the category passed in the launching intent, and lets the
 * user switch between twelve month tabs and a year picker. initView reads the current year and
 * month from the clock, stores the year under "myear" in the default preferences, highlights that
 * month's tab and builds mHandler; initData then starts the first request and fills the year list.
 * getData sends the token, type, year and month to Globle.getZjsj. On a zero result code it parses
 * the data array into mlist and posts message 0 or 1, whose handler dismisses the loading dialog
 * and either fills or blanks the amount labels. The static isdj flag and the "myear" preference
 * together decide which year each request carries, and a tap on the fund name opens
 * ZjxqListActivity with the current type, month, title and year.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides the MyBaseActivity hooks initView, initData and initListener. getData reads prefs,
 * mtype, the layouts and mHandler, all of which are assigned in initView, so initView has to run
 * before any fetch.
 */
public class ZjylActivity extends MyBaseActivity {

	// 返回键 
	private ImageView back;
	// 标题
	private TextView title;
	/**
	 * Shows the selected year; its text is what the detail screen receives as "myear".
	 */
	private TextView tv_chooseyear;
	private Spinner sp_useYear;
	/**
	 * Default shared preferences, read for the "token" sent with each request and for the "myear"
	 * year.
	 */
	private SharedPreferences prefs; 
	
	/**
	 * Replaced by a fresh dialog on every getData call; the handler and the response callbacks
	 * dismiss whichever dialog is current.
	 */
	private LoadingDialog mDialog;
	/**
	 * Clock year captured in initView; handler message 2 compares it with the stored "myear" to
	 * decide whether to refetch.
	 */
	private String myear="";
	/**
	 * Two-digit month of the highlighted tab, starting at the clock month; reused when only the
	 * year changes, and passed to the detail screen.
	 */
	private String month="";
	/**
	 * Category from the intent's "type" extra, sent as the request's "type" and forwarded to the
	 * detail screen.
	 */
	private String mtype="";
	/**
	 * Intent "title" extra, used only to build the screen heading.
	 */
	private String name="";
	
	/**
	 * Amount labels filled from the first parsed record by setData and blanked by setData1.
	 */
	private TextView tv_hj,tv_shengjje,tv_shijjine,xqyptje,tv_xqsjptje,tv_qt,tv_snjyjz,tv_dnsr,tv_zgbmsbqrje,tv_czdzfje,tv_czsjzfje,tv_jys,tv_zjmc;
	
	/**
	 * One tab per month; the selected tab is drawn in the highlight colour and the other eleven in
	 * black.
	 */
	private TextView tv_time1,tv_time2,tv_time3,tv_time4,tv_time5,tv_time6,tv_time7,tv_time8,tv_time9,tv_time10,tv_time11,tv_time12;
	
	/**
	 * ll_ok is shown when the response holds at least one record and ll_error when it holds none;
	 * both stay hidden until the first answer.
	 */
	private LinearLayout ll_error,ll_ok;
	
	/**
	 * Static, so its value is shared by every instance of this screen and outlives any one of
	 * them. Once true, getData sends the "myear" preference instead of the clock year; nothing in
	 * this class sets it back to false.
	 */
	public static boolean isdj=false;
	
	private MyCustomerYearAdapter mAdapter;
	
	/**
	 * Replaced wholesale by the parser's result on each successful fetch; setData reads only index
	 * 0.
	 */
	private ArrayList<ZjylBean> mlist=new ArrayList<ZjylBean>();
	/**
	 * Year choices for ChooseYearDialog, filled in initData.
	 */
	private ArrayList<GWBean> mYearlist=new ArrayList<GWBean>();
	
	/**
	 * This screen's own handler, set on every initView; the responses of requests started here
	 * post to it.
	 */
	public Handler mHandler;
	
	/**
	 * Dispatches on the clicked view's id. Month tabs recolour the tab row, set isdj and fetch
	 * that month; the year label opens the picker; the fund name opens the detail list.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.tv_zjmc:
			// Hands the detail list the category, the highlighted month, the displayed fund name
			// and the displayed year.
			Intent intent=new Intent(ZjylActivity.this,ZjxqListActivity.class);
			intent.putExtra("type", mtype);
			intent.putExtra("month", month);
			intent.putExtra("title", tv_zjmc.getText().toString());
			// The label text matches the "myear" preference after a pick, because the dialog
			// callback sets both together.
			intent.putExtra("myear", tv_chooseyear.getText().toString());
			startActivity(intent);
			break;
		case R.id.tv_chooseyear:
			// Built from mYearlist at click time, so it offers whatever initData has added.
			final ChooseYearDialog mdialog = new ChooseYearDialog(this,R.style.DialogTheme,mYearlist,"选择年份");
			mdialog.show();
			mdialog.setonClickListener(new ChooseYearDialog.setonItemOnClickListenerInterface() {
				@Override
				public void dosn(String key, String volue) {
					mdialog.dismiss();
					tv_chooseyear.setText(volue);
					// Stored before getData runs, because with isdj set to true getData reads the
					// year back from this preference.
					prefs.edit().putString("myear", volue).commit();
					isdj=true;
					// The month stays as it is; only the year changes, so the highlighted tab is
					// still correct.
					getData(month);
				}
			});
			break;
		// Highlights January and turns the other eleven tabs black.
		case R.id.tv_time1:
			tv_time1.setTextColor(Color.parseColor("#F19249"));;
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
			// With the flag set, getData uses the "myear" preference. A year picked earlier is
			// therefore kept when the month changes.
			isdj=true;
			// getData uses its argument, so assigning the month field on the next line does not
			// change this request; the field matters only for later year picks, detail launches
			// and message 2.
			getData("01");
			month="01";
			break;
		// Same pattern as January, with the second tab highlighted and "02" requested.
		case R.id.tv_time2:
			tv_time1.setTextColor(Color.parseColor("#000000"));;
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
			getData("02");
			month="02";
			break;
		// March tab: same recolour, flag, fetch and month update as above.
		case R.id.tv_time3:
			tv_time1.setTextColor(Color.parseColor("#000000"));;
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
			getData("03");
			month="03";
			break;
		// April tab, following the same steps.
		case R.id.tv_time4:
			tv_time1.setTextColor(Color.parseColor("#000000"));;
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
			getData("04");
			month="04";
			break;
		// May tab, following the same steps.
		case R.id.tv_time5:
			tv_time1.setTextColor(Color.parseColor("#000000"));;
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
			getData("05");
			month="05";
			break;
		// June tab, following the same steps.
		case R.id.tv_time6:
			tv_time1.setTextColor(Color.parseColor("#000000"));;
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
			getData("06");
			month="06";
			break;
		// July tab, following the same steps.
		case R.id.tv_time7:
			tv_time1.setTextColor(Color.parseColor("#000000"));;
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
			getData("07");
			month="07";
			break;
		// August tab, following the same steps.
		case R.id.tv_time8:
			tv_time1.setTextColor(Color.parseColor("#000000"));;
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
			getData("08");
			month="08";
			break;
		// September tab, following the same steps.
		case R.id.tv_time9:
			tv_time1.setTextColor(Color.parseColor("#000000"));;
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
			getData("09");
			month="09";
			break;
		// October tab; from here on the month strings are the two-digit values "10" to "12".
		case R.id.tv_time10:
			tv_time1.setTextColor(Color.parseColor("#000000"));;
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
			getData("10");
			month="10";
			break;
		// November tab, following the same steps.
		case R.id.tv_time11:
			tv_time1.setTextColor(Color.parseColor("#000000"));;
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
			getData("11");
			month="11";
			break;
		// December tab, following the same steps.
		case R.id.tv_time12:
			tv_time1.setTextColor(Color.parseColor("#000000"));;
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
			getData("12");
			month="12";
			break;
		// Clicks from views with any other id are ignored.
		default:
			break;
		}

	}

	/**
	 * Builds the layout, derives the starting year and month, reads the intent extras, wires the
	 * listeners and creates the message handler.
	 */
	@Override
	protected void initView() {
		// Has to come before setContentView; Android throws if a window feature is requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_zjyl);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// getStringDate returns the pattern yyyy-MM-dd HH:mm:ss, so characters 0 to 3 are the
		// four-digit year.
		myear = getStringDate().substring(0, 4);
		// Characters 5 and 6 are the zero-padded month, so a March timestamp yields "03" and never
		// "3".
		month=getStringDate().substring(5, 7);
		mtype=getIntent().getStringExtra("type");
		name=getIntent().getStringExtra("title");
		// Overwrites any year stored by an earlier visit with the clock year. Even when isdj is
		// already true, the first request therefore asks for the current year.
		prefs.edit().putString("myear", myear).commit();
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		// The heading is the intent title followed by a fixed suffix; if the extra is absent, the
		// concatenation puts the text "null" in front.
		title.setText(name+"资金情况一览");
		tv_chooseyear = (TextView) findViewById(R.id.tv_chooseyear);
		tv_chooseyear.setOnClickListener(this);
		// Shows the clock year until the user picks another one.
		tv_chooseyear.setText(myear);
		back.setOnClickListener(this);
		tv_hj = (TextView)findViewById(R.id.tv_hj);
		tv_shengjje = (TextView)findViewById(R.id.tv_shengjje);
		tv_shijjine = (TextView)findViewById(R.id.tv_shijjine);
		xqyptje = (TextView)findViewById(R.id.xqyptje);
		tv_xqsjptje = (TextView)findViewById(R.id.tv_xqsjptje);
		tv_qt = (TextView)findViewById(R.id.tv_qt);
		tv_snjyjz = (TextView)findViewById(R.id.tv_snjyjz);
		tv_dnsr = (TextView)findViewById(R.id.tv_dnsr);
		tv_zgbmsbqrje = (TextView)findViewById(R.id.tv_zgbmsbqrje);
		tv_czdzfje = (TextView)findViewById(R.id.tv_czdzfje);
		tv_czsjzfje = (TextView)findViewById(R.id.tv_czsjzfje);
		tv_jys = (TextView)findViewById(R.id.tv_jys);
		
		tv_zjmc = (TextView)findViewById(R.id.tv_zjmc);

		tv_time1 = (TextView)findViewById(R.id.tv_time1);
		tv_time2 = (TextView)findViewById(R.id.tv_time2);
		tv_time3 = (TextView)findViewById(R.id.tv_time3);
		tv_time4 = (TextView)findViewById(R.id.tv_time4);
		tv_time5 = (TextView)findViewById(R.id.tv_time5);
		tv_time6 = (TextView)findViewById(R.id.tv_time6);
		tv_time7 = (TextView)findViewById(R.id.tv_time7);
		tv_time8 = (TextView)findViewById(R.id.tv_time8);
		tv_time9 = (TextView)findViewById(R.id.tv_time9);
		tv_time10 = (TextView)findViewById(R.id.tv_time10);
		tv_time11 = (TextView)findViewById(R.id.tv_time11);
		tv_time12 = (TextView)findViewById(R.id.tv_time12);
		
		ll_error = (LinearLayout)findViewById(R.id.ll_error);
		ll_ok = (LinearLayout)findViewById(R.id.ll_ok);
		
		// Both result layouts stay hidden until the first response chooses one of them.
		ll_error.setVisibility(View.GONE);
		ll_ok.setVisibility(View.GONE);
		
		// Highlights the tab for the starting month. Each branch accepts both "01" and "1" forms,
		// but the clock month is always two digits, so the padded form is the one that matches
		// here.
		if(month.equals("01")||month.equals("1")){
			tv_time1.setTextColor(Color.parseColor("#F19249"));;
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
    		tv_time1.setTextColor(Color.parseColor("#000000"));;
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
    		tv_time1.setTextColor(Color.parseColor("#000000"));;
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
    		tv_time1.setTextColor(Color.parseColor("#000000"));;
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
    		tv_time1.setTextColor(Color.parseColor("#000000"));;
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
    		tv_time1.setTextColor(Color.parseColor("#000000"));;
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
    		tv_time1.setTextColor(Color.parseColor("#000000"));;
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
    		tv_time1.setTextColor(Color.parseColor("#000000"));;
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
    		tv_time1.setTextColor(Color.parseColor("#000000"));;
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
    		tv_time1.setTextColor(Color.parseColor("#000000"));;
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
    		tv_time1.setTextColor(Color.parseColor("#000000"));;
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
    		tv_time1.setTextColor(Color.parseColor("#000000"));;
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
		
		// Tab and label listeners are attached here, which is why initListener is left empty.
		tv_zjmc.setOnClickListener(this);
		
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
		
		// Message 0 means records arrived and message 1 means none did; both dismiss the loading
		// dialog first. Message 2 refetches the current month only if the stored year has moved
		// away from the clock year captured in initView.
		mHandler=new Handler(){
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
					setData1();
					break;
				case 2:
					// The comparison uses an empty default, so a missing preference also counts as
					// a change and triggers a fetch.
					if(!myear.equals(prefs.getString("myear", ""))){
						getData(month);
					}
					break;
				default:
					break;
				}
			}
		};
		
	}

	/**
	 * Starts the first fetch, then fills the year list. The request is asynchronous, so the list
	 * is complete long before its answer can be handled.
	 */
	@Override
	protected void initData() {
		getData(month);	
		
		// Five fixed years, each with code "1"; the dialog callback uses only the value as the
		// year.
		GWBean mgwb=new GWBean();
		mgwb.setCode("1");
		mgwb.setValue("2016");
		GWBean mgwb1=new GWBean();
		mgwb1.setCode("1");
		mgwb1.setValue("2017");
		GWBean mgwb2=new GWBean();
		mgwb2.setCode("1");
		mgwb2.setValue("2018");
		GWBean mgwb3=new GWBean();
		mgwb3.setCode("1");
		mgwb3.setValue("2019");
		GWBean mgwb4=new GWBean();
		mgwb4.setCode("1");
		mgwb4.setValue("2020");
		
		mYearlist.add(mgwb);
		mYearlist.add(mgwb1);
		mYearlist.add(mgwb2);
		mYearlist.add(mgwb3);
		mYearlist.add(mgwb4);
	}

	/**
	 * Shows a modal loading dialog and issues an asynchronous GET for the given two-digit month.
	 * The response drives the result layouts and posts to mHandler, or sends the user to login
	 * when the server answers 203.
	 */
	private void getData(String mMonth) {
		mDialog=new LoadingDialog(this, "获取数据中...");
		// Touches outside the dialog do not close it, so it stays up until a callback or the
		// handler dismisses it.
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams rp = new RequestParams();
		// An empty token is sent when none is stored.
		rp.add("token", prefs.getString("token", ""));
		rp.add("type", mtype);
		// Before any tab or year click the clock year is sent; after one, the stored "myear"
		// preference is sent.
		if(isdj){
			rp.add("year", prefs.getString("myear", ""));
		}else{
			rp.add("year", getStringDate().substring(0, 4));
		}
		rp.add("month", mMonth);
		rp.add("sign", "(sign)");
		AsyncHttpClient httpclient = new AsyncHttpClient();
		httpclient.get(Globle.getZjsj, rp,
				new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						try {
							// A result_code of 0 means success. The data array is read only on
							// this path.
							if (response.getJSONObject("result").getInt("result_code") == 0) {
								// Cleared first, so an empty data array leaves no stale records
								// from the previous month.
								mlist.clear();
								if(response.getJSONArray("data").length()>0){
									// Replaces the list with a new parsed one instead of filling
									// the cleared instance.
									mlist = ParseJson.getzjyllist(response.getJSONArray("data"));
								}
								// At least one record shows ll_ok and fills the labels; none shows
								// ll_error and blanks them.
								if(mlist.size()>0){
									ll_error.setVisibility(View.GONE);
									ll_ok.setVisibility(View.VISIBLE);
									// Filling goes through the handler, which also dismisses the
									// dialog.
									mHandler.sendEmptyMessage(0);
								}else{
									ll_error.setVisibility(View.VISIBLE);
									ll_ok.setVisibility(View.GONE);
									mHandler.sendEmptyMessage(1);
								}
							}else if(response.getJSONObject("result").getInt("result_code") == 203){
								mDialog.dismiss();
								Toast.makeText(ZjylActivity.this, "登录信息已过期,请重新登录",Toast.LENGTH_SHORT).show();
								Intent intent=new Intent(ZjylActivity.this,LoginActivity.class);
								intent.putExtra("isgq", true);
								startActivity(intent);
								// Finishing removes this screen, so the back button from login
								// does not return to it.
								finish();
							}else {
								// Any other code shows the server's "msg" text and closes the
								// dialog.
								Toast.makeText(ZjylActivity.this, response.getJSONObject("result").getString("msg"), Toast.LENGTH_SHORT).show();
								mDialog.dismiss();
							}
						} catch (JSONException e) {
							// A response missing "result", "result_code", "msg" or "data" ends
							// here; only the stack trace is printed.
							e.printStackTrace();
						}
					}

					// Called when the body is not JSON or the request fails; closes the dialog and
					// logs the status, headers and cause.
					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						mDialog.dismiss();
						Log.i("statusCode", statusCode + "");
						Log.i("headers", headers + "");
						Log.i("throwable", throwable + "");
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						// The cast to String selects the overload above, so both failure paths
						// share one body.
						onFailure(statusCode, headers, (String) null, throwable);
					}
				});
	}
	
	/**
	 * Shows the first record only; any further records in mlist are not displayed.
	 */
	private void setData() {
		tv_zjmc.setText(mlist.get(0).getZjmc());
		tv_hj.setText(mlist.get(0).getHj());
		tv_shengjje.setText(mlist.get(0).getShengjje());
		tv_shijjine.setText(mlist.get(0).getShijje());
		xqyptje.setText(mlist.get(0).getXqyptje());
		tv_xqsjptje.setText(mlist.get(0).getXqsjptje());
		tv_qt.setText(mlist.get(0).getQt());
		tv_snjyjz.setText(mlist.get(0).getSnjyjz());
		tv_dnsr.setText(mlist.get(0).getDnsr());
		tv_zgbmsbqrje.setText(mlist.get(0).getZgbmsbqrje());
		tv_czdzfje.setText(mlist.get(0).getCzdzfje());
		tv_czsjzfje.setText(mlist.get(0).getCzsjzfje());
		tv_jys.setText(mlist.get(0).getJys());
	}
	
	/**
	 * Blanks every label, so values from a previous month do not stay on screen next to the error
	 * layout.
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

	/**
	 * Dropping pending messages stops the handler from touching views or the dialog after the
	 * screen is destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mHandler != null) {
			// A null token matches every callback and message queued on this handler.
			mHandler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * Formats the current time in the default time zone and locale. Callers in this class take
	 * fixed substrings, so they depend on the exact yyyy-MM-dd HH:mm:ss layout.
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getStringDate() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		String dateString = formatter.format(curDate);
		return dateString;

	}

}

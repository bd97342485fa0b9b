/*
 * Shows one household's visit records in four quarter tabs and lets the user open, add or delete a
 * record. initView reads the household values from the launching Intent, picks the starting tab
 * from the current month and installs a Handler. initData fetches all records with an asynchronous
 * GET and posts message 0 or 1 back to that Handler, which calls setData to fill the ListView for
 * the tab held in wdjd. Tab clicks only change wdjd and call setData again, without a new request.
 * A successful delete calls initData again, so the lists are reloaded from the server.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import com.evderex.sunshinepovertyalleviation.adapter.RegisterTImeAdapter;
import com.evderex.sunshinepovertyalleviation.bean.ListTimeBean;
import com.evderex.sunshinepovertyalleviation.bean.TimeBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.DeletePkhItemDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 	选择登记时间 的activity  及综合信息
 */
public class RegisterInfoListActivity extends MyBaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener{

	private ImageView back;
	private TextView title;
	private TextView tv_jd_one;
	private TextView tv_jd_two;
	private TextView tv_jd_three;
	private TextView tv_jd_fore;
	private TextView tv_add;
	private View view1;
	private View view2;
	private View view3;
	private View view4;
	private TextView tv_zwsj;
	private ListView lv_result;
	/**
	 * Sent with every request as pkhbh and passed on to every screen opened from here.
	 */
	private String pkhbh="";
	private LoadingDialog mDialog;
	private SharedPreferences prefs;
	private String mTime="";
	/**
	 * Replaced only when the GET yields a non-null bean; until then setData, tab clicks and the
	 * add button read this initially constructed bean.
	 */
	private ListTimeBean mBean = new ListTimeBean();
	/**
	 * Public and static, so it can be reached without a reference to the activity; initView points
	 * it at the same Handler as mOwnHandler, and posting what 2 to it reloads the lists.
	 */
	public static Handler mHandler;
	/** This screen's own handler: the replies to its own requests post here. */
	private Handler mOwnHandler;
	public static int mjd = 0;//  当前的季度
	public static int wodejd = 0;//  我的季度
	/**
	 * wdjd is the tab shown now and changes on every tab click, while wdcrjd is the
	 * current-quarter tab fixed in initView; adding and deleting are allowed only while the two
	 * are equal. Being static, these values are shared by every instance of this screen.
	 */
	public static int wdjd = 0; //  我点选的季度  1,2,3,4
	public static int wdcrjd = 0;//  我当时点的登陆季度  1,2,3,4
	private String sfzh = "";
	/**
	 * Sent as the rdType parameter on delete and forwarded to every screen opened from here.
	 */
	private String rdtype = "";   //    rdType	是	String	认定方式编号
	/**
	 * Compared with "1" to choose the Rd variants of the detail, add and delete flows; also sent
	 * as the byhType query parameter.
	 */
	private String byhtype = "";  //   byhType	是	String	是否为边缘户
	@Override
	protected void initView() {
		// requestWindowFeature has to run before setContentView, or Android rejects the feature
		// request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_registerinfolist);
		// These preferences supply the token sent with each request and the address value that
		// decides add and delete rights.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		Intent mIntent = getIntent();
		pkhbh = mIntent.getStringExtra("pkhbh");
		sfzh = mIntent.getStringExtra("lsfzh");
		
		rdtype = mIntent.getStringExtra("rdType");
		byhtype = mIntent.getStringExtra("byhType");
		
		// Characters 5 and 6 of the string from getValue.getStringDate() are parsed as the month
		// and passed to getQuarterByMonth; for example, "07" there parses to 7.
		mjd =  getValue.getQuarterByMonth(Integer.parseInt(getValue.getStringDate().substring(5, 7)));
		back = (ImageView)findViewById(R.id.back);
		title = (TextView)findViewById(R.id.title);
		tv_zwsj = (TextView)findViewById(R.id.tv_zwsj);
		tv_jd_one = (TextView)findViewById(R.id.tv_jd_one);
		tv_jd_two = (TextView)findViewById(R.id.tv_jd_two);
		tv_jd_three = (TextView)findViewById(R.id.tv_jd_three);
		tv_jd_fore = (TextView)findViewById(R.id.tv_jd_fore);
		view1 = findViewById(R.id.view1);
		view2 = findViewById(R.id.view2);
		view3 = findViewById(R.id.view3);
		view4 = findViewById(R.id.view4);
		tv_add = (TextView)findViewById(R.id.tv_add);
		
		lv_result = (ListView)findViewById(R.id.lv_result);
		back.setOnClickListener(this);
		title.setText("入户走访");
		
		// The list starts visible with the empty-state text hidden; setData or Handler message 1
		// switch them later.
		lv_result.setVisibility(View.VISIBLE);
		tv_zwsj.setVisibility(View.GONE);
		
		// The add button is hidden when the stored address equals Globle.TsName or Globle.TsName1;
		// onItemLongClick repeats this check to block deleting.
		if(prefs.getString("address", "").equals(Globle.TsName) || prefs.getString("address", "").equals(Globle.TsName1)){
			tv_add.setVisibility(View.GONE);
		}else{
			tv_add.setVisibility(View.VISIBLE);
		}
		
		tv_add.setOnClickListener(this);
		tv_jd_one.setOnClickListener(this);
		tv_jd_two.setOnClickListener(this);
		tv_jd_three.setOnClickListener(this);
		tv_jd_fore.setOnClickListener(this);
		
		
		// mjd values 0 to 2 start on tab one, 3 to 5 on tab two, 6 to 8 on tab three, and any
		// other value on tab four. For example, mjd 4 highlights tv_jd_two and its underline and
		// sets all three tab fields to 2.
		if(mjd == 0 || mjd == 1 || mjd == 2){
			tv_jd_one.setTextColor(Color.parseColor("#1D82D0"));
			tv_jd_two.setTextColor(Color.parseColor("#666666"));
			tv_jd_three.setTextColor(Color.parseColor("#666666"));
			tv_jd_fore.setTextColor(Color.parseColor("#666666"));
			view1.setBackgroundColor(Color.parseColor("#1D82D0"));
			view2.setBackgroundColor(Color.parseColor("#999999"));
			view3.setBackgroundColor(Color.parseColor("#999999"));
			view4.setBackgroundColor(Color.parseColor("#999999"));
			wdjd = 1;
			wdcrjd = 1;
			wodejd = 1;
		}else if(mjd == 3 || mjd == 4 || mjd == 5){
			tv_jd_one.setTextColor(Color.parseColor("#666666"));
			tv_jd_two.setTextColor(Color.parseColor("#1D82D0"));
			tv_jd_three.setTextColor(Color.parseColor("#666666"));
			tv_jd_fore.setTextColor(Color.parseColor("#666666"));
			view1.setBackgroundColor(Color.parseColor("#999999"));
			view2.setBackgroundColor(Color.parseColor("#1D82D0"));
			view3.setBackgroundColor(Color.parseColor("#999999"));
			view4.setBackgroundColor(Color.parseColor("#999999"));
			wdjd = 2;
			wdcrjd = 2;
			wodejd = 2;
		}else if(mjd == 6 || mjd == 7 || mjd == 8){
			tv_jd_one.setTextColor(Color.parseColor("#666666"));
			tv_jd_two.setTextColor(Color.parseColor("#666666"));
			tv_jd_three.setTextColor(Color.parseColor("#1D82D0"));
			tv_jd_fore.setTextColor(Color.parseColor("#666666"));
			view1.setBackgroundColor(Color.parseColor("#999999"));
			view2.setBackgroundColor(Color.parseColor("#999999"));
			view3.setBackgroundColor(Color.parseColor("#1D82D0"));
			view4.setBackgroundColor(Color.parseColor("#999999"));
			wdjd = 3;
			wdcrjd = 3;
			wodejd = 3;
		}else{
			tv_jd_one.setTextColor(Color.parseColor("#666666"));
			tv_jd_two.setTextColor(Color.parseColor("#666666"));
			tv_jd_three.setTextColor(Color.parseColor("#666666"));
			tv_jd_fore.setTextColor(Color.parseColor("#1D82D0"));
			view1.setBackgroundColor(Color.parseColor("#999999"));
			view2.setBackgroundColor(Color.parseColor("#999999"));
			view3.setBackgroundColor(Color.parseColor("#999999"));
			view4.setBackgroundColor(Color.parseColor("#1D82D0"));
			wdjd = 4;
			wdcrjd = 4;
			wodejd = 4;
		}
		lv_result.setOnItemClickListener(this);
		lv_result.setOnItemLongClickListener(this);
		
		// new Handler() binds to the looper of the thread running initView. Message 0 hides the
		// loading dialog and draws the current tab; 1 means the list parsed to null, so the list
		// is hidden and tv_zwsj is shown; 2 runs initData again.
		mHandler = mOwnHandler = new Handler(){
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					mDialog.dismiss();
					setData();
					break;
				case 1:    //  没有走访时间
					mDialog.dismiss();
		    		lv_result.setVisibility(View.GONE);
					tv_zwsj.setVisibility(View.VISIBLE);
					break;
				case 2:   //  重新加载走访时间
					initData();
					break;
				default:
					break;
				}
			};
		};
	}

	@Override
	protected void initData() {
		// A new LoadingDialog is made on each call, so mDialog always refers to the latest one,
		// and the callbacks dismiss whichever dialog it holds when they run.
		mDialog = new LoadingDialog(this, "获取数据中.....");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("pkhbh", pkhbh);
		rp.add("byhType", byhtype);
		AsyncHttpClient mClient = new AsyncHttpClient();
		// The GET sends token, pkhbh and byhType; when the reply's code is 0, its list object is
		// handed to ParseJson.getlistTimeBean to build the bean whose four quarter getters feed
		// the tabs.
		mClient.get(Globle.GETPKHXXLIST, rp, new JsonHttpResponseHandler(){
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					// A non-zero code is turned into text by getValue.toFormartHttp and shown; no
					// Handler message is sent, so the previously shown lists stay on screen.
					if(response.getInt("code")==0){
						ListTimeBean bean = ParseJson.getlistTimeBean(response.getJSONObject("list"));
						if(bean != null){
							mBean = bean;
							// The views are updated through the Handler, not directly in this
							// callback.
							mOwnHandler.sendEmptyMessage(0);
						}else{
							mOwnHandler.sendEmptyMessage(1);
						}
					}else{
						showShort(getValue.toFormartHttp(response.getInt("code")));
						mDialog.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// JsonHttpResponseHandler reports failures through different onFailure overloads,
			// depending on whether the error body parsed as JSON; the JSON overload below forwards
			// here, so both paths log and close the dialog the same way.
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				Log.i("statusCode", statusCode+"");
				Log.i("headers", headers+"");
				Log.i("throwable", throwable+"");
				mDialog.dismiss();
			}
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});
	}

	/**
	 * Listeners are attached in initView, so nothing is registered here.
	 */
	@Override
	protected void initListener() {
		
	}
	
	
	 /**
	  * Picks one of the four lists by wdjd. If the list has items, it binds a new
	  * RegisterTImeAdapter to it and shows lv_result; if it is empty, it hides the list and shows
	  * tv_zwsj. A wdjd outside 1 to 4 leaves the views unchanged. Rebuilding the adapter here
	  * keeps the positions in onItemClick matching the shown tab.
	  */
	 private void setData(){
		 if( wdjd == 1){
			 if(mBean.getOneJdlist().size()>0){
				 lv_result.setVisibility(View.VISIBLE);
				 tv_zwsj.setVisibility(View.GONE);
				 RegisterTImeAdapter adapter = new RegisterTImeAdapter(this,mBean.getOneJdlist());
				 lv_result.setAdapter(adapter);
				 getValue.setListViewHeightBasedOnChildren(lv_result,0);
			 }else{
				 lv_result.setVisibility(View.GONE);
				 tv_zwsj.setVisibility(View.VISIBLE);
			 }
		 }else if(wdjd == 2){
			 if(mBean.getTwoJdlist().size()>0){
				 lv_result.setVisibility(View.VISIBLE);
				 tv_zwsj.setVisibility(View.GONE);
				 RegisterTImeAdapter adapter = new RegisterTImeAdapter(this,mBean.getTwoJdlist());
				 lv_result.setAdapter(adapter);
				 getValue.setListViewHeightBasedOnChildren(lv_result,0);
			 }else{
				 lv_result.setVisibility(View.GONE);
				 tv_zwsj.setVisibility(View.VISIBLE);
			 }
		 }else if(wdjd == 3){
			 if(mBean.getThreeJdlist().size()>0){
				 lv_result.setVisibility(View.VISIBLE);
				 tv_zwsj.setVisibility(View.GONE);
				 RegisterTImeAdapter adapter = new RegisterTImeAdapter(this,mBean.getThreeJdlist());
				 lv_result.setAdapter(adapter);
				 getValue.setListViewHeightBasedOnChildren(lv_result,0);
			 }else{
				 lv_result.setVisibility(View.GONE);
				 tv_zwsj.setVisibility(View.VISIBLE);
			 }
		 }else if(wdjd == 4){
			 if(mBean.getForeJdlist().size()>0){
				 lv_result.setVisibility(View.VISIBLE);
				 tv_zwsj.setVisibility(View.GONE);
				 RegisterTImeAdapter adapter = new RegisterTImeAdapter(this,mBean.getForeJdlist());
				 lv_result.setAdapter(adapter);
				 getValue.setListViewHeightBasedOnChildren(lv_result,0);
			 }else{
				 lv_result.setVisibility(View.GONE);
				 tv_zwsj.setVisibility(View.VISIBLE);
			 }
		 }
	 }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.tv_add:    //  新增走访记录
			// Adding is refused in this order: first when a tab other than the current quarter is
			// shown, then when the current quarter already has a record. Only an empty
			// current-quarter list opens an add screen; for example, with quarter 2 and tab two
			// both selected and an empty second list, the code reaches the Intent branches.
			if(wdcrjd != wdjd){   
				Toast.makeText(RegisterInfoListActivity.this, "本季度信息已采集完毕!", Toast.LENGTH_SHORT).show();
			}else if(wdjd == 1 && mBean.getOneJdlist().size()>0){
				Toast.makeText(RegisterInfoListActivity.this, "本季度信息采集完毕！", Toast.LENGTH_SHORT).show();
			}else if(wdjd == 2 && mBean.getTwoJdlist().size()>0){
				Toast.makeText(RegisterInfoListActivity.this, "本季度信息采集完毕！", Toast.LENGTH_SHORT).show();
			}else if(wdjd == 3 && mBean.getThreeJdlist().size()>0){
				Toast.makeText(RegisterInfoListActivity.this, "本季度信息采集完毕！", Toast.LENGTH_SHORT).show();
			}else if(wdjd == 4 && mBean.getForeJdlist().size()>0){
				Toast.makeText(RegisterInfoListActivity.this, "本季度信息采集完毕！", Toast.LENGTH_SHORT).show();
			}else if(byhtype.equals("1")){
				Intent mNIntent = new Intent(RegisterInfoListActivity.this, AddRdRegisterInfoDetailActivity.class);
				mNIntent.putExtra("pkhbh", pkhbh);
				mNIntent.putExtra("mwdjd", wdjd);
				mNIntent.putExtra("rsfzh", sfzh);
				mNIntent.putExtra("byhtype", byhtype);
				mNIntent.putExtra("rdtype", rdtype);
				startActivity(mNIntent);
			}else{
				Intent mNIntent = new Intent(RegisterInfoListActivity.this, AddRegisterInfoDetailActivity.class);
				mNIntent.putExtra("pkhbh", pkhbh);
				mNIntent.putExtra("mwdjd", wdjd);
				mNIntent.putExtra("rsfzh", sfzh);
				mNIntent.putExtra("byhtype", byhtype);
				mNIntent.putExtra("rdtype", rdtype);
				startActivity(mNIntent);
			}
			break;
		// Each tab click gives only the clicked label and underline the highlight colour, stores
		// the tab in wdjd and redraws from mBean without a request; wdcrjd stays unchanged.
		case R.id.tv_jd_one:
			tv_jd_one.setTextColor(Color.parseColor("#1D82D0"));
			tv_jd_two.setTextColor(Color.parseColor("#666666"));
			tv_jd_three.setTextColor(Color.parseColor("#666666"));
			tv_jd_fore.setTextColor(Color.parseColor("#666666"));
			view1.setBackgroundColor(Color.parseColor("#1D82D0"));
			view2.setBackgroundColor(Color.parseColor("#999999"));
			view3.setBackgroundColor(Color.parseColor("#999999"));
			view4.setBackgroundColor(Color.parseColor("#999999"));
			wdjd = 1;
			setData();
			break;
		case R.id.tv_jd_two:   
			tv_jd_one.setTextColor(Color.parseColor("#666666"));
			tv_jd_two.setTextColor(Color.parseColor("#1D82D0"));
			tv_jd_three.setTextColor(Color.parseColor("#666666"));
			tv_jd_fore.setTextColor(Color.parseColor("#666666"));
			view1.setBackgroundColor(Color.parseColor("#999999"));
			view2.setBackgroundColor(Color.parseColor("#1D82D0"));
			view3.setBackgroundColor(Color.parseColor("#999999"));
			view4.setBackgroundColor(Color.parseColor("#999999"));
			wdjd = 2;
			setData();
			break;
		case R.id.tv_jd_three:
			tv_jd_one.setTextColor(Color.parseColor("#666666"));
			tv_jd_two.setTextColor(Color.parseColor("#666666"));
			tv_jd_three.setTextColor(Color.parseColor("#1D82D0"));
			tv_jd_fore.setTextColor(Color.parseColor("#666666"));
			view1.setBackgroundColor(Color.parseColor("#999999"));
			view2.setBackgroundColor(Color.parseColor("#999999"));
			view3.setBackgroundColor(Color.parseColor("#1D82D0"));
			view4.setBackgroundColor(Color.parseColor("#999999"));
			wdjd = 3;
			setData();
			break;
		case R.id.tv_jd_fore:
			tv_jd_one.setTextColor(Color.parseColor("#666666"));
			tv_jd_two.setTextColor(Color.parseColor("#666666"));
			tv_jd_three.setTextColor(Color.parseColor("#666666"));
			tv_jd_fore.setTextColor(Color.parseColor("#1D82D0"));
			view1.setBackgroundColor(Color.parseColor("#999999"));
			view2.setBackgroundColor(Color.parseColor("#999999"));
			view3.setBackgroundColor(Color.parseColor("#999999"));
			view4.setBackgroundColor(Color.parseColor("#1D82D0"));
			wdjd = 4;
			setData();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// position indexes the list of the tab in wdjd, the same list setData bound to the
		// adapter; the chosen record's time goes out as the sj extra.
		if(wdjd == 1){
			mTime =mBean.getOneJdlist().get(position).getTime();
		}else if(wdjd == 2){
			mTime =mBean.getTwoJdlist().get(position).getTime();
		}else if(wdjd == 3){
			mTime =mBean.getThreeJdlist().get(position).getTime();
		}else if(wdjd == 4){
			mTime =mBean.getForeJdlist().get(position).getTime();
		}
		// Both detail screens get flag "0"; only RegisterInfoDetailActivity also gets an empty
		// mmNd extra.
		if(byhtype.equals("1")){
			Intent i = new Intent(RegisterInfoListActivity.this,RdRegisterInfoDetailActivity.class);
			i.putExtra("pkhbh", pkhbh);
			i.putExtra("sj", mTime);
			i.putExtra("wdjd", wdjd);
			i.putExtra("rsfzh", sfzh);
			i.putExtra("byhtype", byhtype);
			i.putExtra("rdtype", rdtype);
			i.putExtra("flag", "0");
			startActivity(i);
		}else{
			Intent i = new Intent(RegisterInfoListActivity.this,RegisterInfoDetailActivity.class);
			i.putExtra("pkhbh", pkhbh);
			i.putExtra("sj", mTime);
			i.putExtra("wdjd", wdjd);
			i.putExtra("rsfzh", sfzh);
			i.putExtra("byhtype", byhtype);
			i.putExtra("rdtype", rdtype);
			i.putExtra("flag", "0");
			i.putExtra("mmNd", "");
			startActivity(i);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Users with a blocked address get a toast; for everyone else, the long-pressed record's
		// time goes to the confirmation dialog.
		if(prefs.getString("address", "").equals(Globle.TsName) || prefs.getString("address", "").equals(Globle.TsName1)){
			Toast.makeText(this, "无权访问", Toast.LENGTH_SHORT).show();
		}else{
			if(wdjd == 1){
				getDialog(mBean.getOneJdlist().get(position).getTime());
			}else if(wdjd == 2){
				getDialog(mBean.getTwoJdlist().get(position).getTime());
			}else if(wdjd == 3){
				getDialog(mBean.getThreeJdlist().get(position).getTime());
			}else if(wdjd == 4){
				getDialog(mBean.getForeJdlist().get(position).getTime());
			}
		}
		// Returning true consumes the long press, so onItemClick does not also fire for it.
		return true;
	}
	/**
	 * qxdosn only closes the dialog. qddosn closes it and, when the shown tab is the current
	 * quarter, deletes the record for time through deleteItem1 if byhtype is "1", or through
	 * deleteItem otherwise. The quarter is checked on confirm, so the dialog opens on any tab but
	 * deletes only on the current one.
	 */
	private void getDialog(final String time){
		final DeletePkhItemDialog mdialog = new DeletePkhItemDialog(RegisterInfoListActivity.this, R.style.DialogTheme);
		mdialog.show();
		mdialog.setOnClickListener(new DeletePkhItemDialog.SetOnClickListenerInterface() {
			@Override
			public void qxdosn() {
				mdialog.dismiss();
			}
			@Override
			public void qddosn() {
				mdialog.dismiss();
				if(wdcrjd == wdjd){
					if(byhtype.equals("1")){
						deleteItem1(time);
					}else{
						deleteItem(time);
					}
				}else{
					Toast.makeText(RegisterInfoListActivity.this, "无权删除此季度走访信息", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	/**
	 * Posts token, pkhbh, the record time as createDate and rdType to Globle.DELETERHZFXX. On code
	 * 0 it closes the loading dialog and calls initData, which opens a new one and reloads all
	 * four lists.
	 */
	private void deleteItem(String time){
		mDialog = new LoadingDialog(this, "信息删除中...");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("pkhbh", pkhbh);
		rp.add("createDate", time);
		rp.add("rdType", rdtype);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.DELETERHZFXX, rp, new JsonHttpResponseHandler(){
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				Log.i("response", response.toString());
				try {
					if(response.getInt("code")==0){
						mDialog.dismiss();
						initData();
					}else{
			    		showShort(getValue.toFormartHttp(response.getInt("code")));
			    		mDialog.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			};
			// Here the string overload forwards to this JSON one, the reverse of initData, but
			// both paths still log and close the dialog.
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				Log.i("statusCode", statusCode+"");
				Log.i("headers", headers+"");
				Log.i("throwable", throwable+"");
				mDialog.dismiss();
			}
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}
		});
	}
	/**
	 * Same request and reply handling as deleteItem, but sent to Globle.DELETEBYHZF; getDialog
	 * picks it when byhtype is "1".
	 */
	private void deleteItem1(String time){
		mDialog = new LoadingDialog(this, "信息删除中...");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("pkhbh", pkhbh);
		rp.add("createDate", time);
		rp.add("rdType", rdtype);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.DELETEBYHZF, rp, new JsonHttpResponseHandler(){
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				Log.i("response", response.toString());
				try {
					if(response.getInt("code")==0){
						mDialog.dismiss();
						initData();
					}else{
			    		showShort(getValue.toFormartHttp(response.getInt("code")));
			    		mDialog.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			};
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				Log.i("statusCode", statusCode+"");
				Log.i("headers", headers+"");
				Log.i("throwable", throwable+"");
				mDialog.dismiss();
			}
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}
		});
	}
}

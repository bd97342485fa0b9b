/*
 * Shows the signed-in user's visit tasks as either a household list or a village list, chosen by
 * the "iszf" intent extra ("0" households, "1" villages). initView reads that extra, sets the
 * title, hint text and visibility, and builds mHandler. initData then shows a LoadingDialog and
 * sends one token-authenticated GET, so it depends on initView having run first. The JSON
 * callbacks parse the reply into mpoplelist or mCunlist and post a message to mHandler, which
 * installs the matching adapter; a code of 203 sends the user to LoginActivity. Item clicks choose
 * the detail screen from the current title text and read the list that matches it.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.adapter.MyCunlistAdapter;
import com.evderex.sunshinepovertyalleviation.adapter.MyInfoAdapter;
import com.evderex.sunshinepovertyalleviation.bean.CunListBean;
import com.evderex.sunshinepovertyalleviation.bean.NewRegisterInfoBean;
import com.evderex.sunshinepovertyalleviation.bean.PopleBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInterviewListActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {
	private boolean isfrist=true;
	private int mcode=0;
	private ImageView back;
	private TextView tv_interView,tv_add,tv_wsj,tv_zbtitle;
	private ListView lv_result;
	public static NewRegisterInfoBean bean=new NewRegisterInfoBean();
	private LoadingDialog mDialog;
	/**
	 * Set on every initView. Network callbacks post 0 (household list ready), 1
	 * (village list ready) or 2 (village list empty) to it.
	 */
	public Handler mHandler;
	private final int HTTP_OK=0;
	/**
	 * Replaced as a whole by each successful village response. onItemClick indexes it by row
	 * position, so it must be the list behind the adapter currently set.
	 */
	private ArrayList<CunListBean> mCunlist=new ArrayList<CunListBean>();
	/**
	 * Replaced as a whole by each successful household response and indexed by row position in
	 * onItemClick, in the same way as mCunlist.
	 */
	private ArrayList<PopleBean> mpoplelist=new ArrayList<PopleBean>();
	private SharedPreferences prefs;
	/**
	 * The default is overwritten in initView by the "iszf" intent extra before initData compares
	 * it.
	 */
	private String iszf = "0";
	private View view1,view_tishi;
	/**
	 * Hint row shown only in household mode; tapping it opens XxcjlActivity.
	 */
	private RelativeLayout rl_tishi;
	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		// tv_add is also routed here but has no case of its own, so it falls to default.
		switch (v.getId()) {       
		case R.id.back:
			finish();
			break;
		case R.id.rl_tishi:
			startActivity(new Intent(this,XxcjlActivity.class));
			break;
		default:
			break;
		}
	}
	/**
	 * 入村走访的村列表数据
	 */
	private void getruzfData() {
		RequestParams rp = new RequestParams();
		// The token comes from the default SharedPreferences, falling back to "" when none is
		// stored.
		rp.add("token", prefs.getString("token", ""));
		AsyncHttpClient http = new AsyncHttpClient();
		http.get(Globle.GETJJBRCUN_YL, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				Log.i("zzz", response.toString());
				try {
					// A code of 0 means success and 203 means the login expired; any other code is
					// turned into a message by getValue.toFormartHttp.
					if (response.getInt("code")==0) {
						mCunlist=ParseJson.getCunlist(response.getJSONArray("jjbrclist"));
						if (mCunlist.size()>0) {
							// The views are updated in mHandler rather than here: message 1 shows
							// the village list and message 2 shows the empty hint.
							mHandler.sendEmptyMessage(1);
						}else {
							mHandler.sendEmptyMessage(2);
						}
					}else if (response.getInt("code")==203) {
						mDialog.dismiss();
						Toast.makeText(UserInterviewListActivity.this, "登录信息已过期,请重新登录", Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(UserInterviewListActivity.this, LoginActivity.class);
						// Flags the LoginActivity launch with "isgq"; finish() then removes this
						// screen so Back does not return to an unauthenticated list.
						intent.putExtra("isgq", true);
						startActivity(intent);
						finish();
					}else {
						showShort(getValue.toFormartHttp(response.getInt("code")));
						mDialog.dismiss();
				        // On an error code the list is hidden while view1 stays visible.
				        lv_result.setVisibility(View.GONE);
				        view1.setVisibility(View.VISIBLE);
				        tv_wsj.setVisibility(View.GONE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
				mDialog.dismiss();
				Toast.makeText(UserInterviewListActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				// Routes a JSON error body into the string overload, so both failure paths dismiss
				// the dialog and show the same toast.
				onFailure(statusCode, headers, (String) null, throwable);
			}

		});		
	}
	private void setData() {		
		// Makes the same view and adapter changes as handler case 0, without dismissing the
		// dialog.
		lv_result.setVisibility(View.VISIBLE);
        view1.setVisibility(View.VISIBLE);
        tv_wsj.setVisibility(View.GONE);
        MyInfoAdapter  mAdapter=new MyInfoAdapter(UserInterviewListActivity.this, mpoplelist);
		lv_result.setAdapter(mAdapter);
		getValue.setListViewHeightBasedOnChildren(lv_result,0);
	}


	@SuppressLint("ResourceAsColor")
	@Override
	protected void initView() {
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_userinterview);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);		
		back = (ImageView) findViewById(R.id.back);
		iszf = getIntent().getStringExtra("iszf");
		tv_interView = (TextView) findViewById(R.id.tv_interView);
		lv_result=(ListView)findViewById(R.id.lv_result);
		back.setOnClickListener(this);
		lv_result.setOnItemClickListener(this);
		tv_wsj=(TextView)findViewById(R.id.tv_wsj);
		rl_tishi=(RelativeLayout)findViewById(R.id.rl_tishi);
		view_tishi=findViewById(R.id.view_tishi);
		rl_tishi.setOnClickListener(this);
		rl_tishi.setVisibility(View.GONE);
		view_tishi.setVisibility(View.GONE);
		// "0" and any value other than "1" both give the household title and show the hint row;
		// only "1" gives the village title with the hint row hidden.
		if (iszf.equals("0")) {
			tv_interView.setText("入户走访");
			tv_wsj.setText("您作为帮扶责任人没有入户走访任务");
			rl_tishi.setVisibility(View.VISIBLE);
			view_tishi.setVisibility(View.VISIBLE);
		}else if (iszf.equals("1")) {//入村走访
			tv_interView.setText("入村走访");
			tv_wsj.setText("您作为帮扶责任人没有入村走访任务");
			rl_tishi.setVisibility(View.GONE);
			view_tishi.setVisibility(View.GONE);
		}else {
			tv_interView.setText("入户走访");
			rl_tishi.setVisibility(View.VISIBLE);
			view_tishi.setVisibility(View.VISIBLE);	
		}		
		tv_zbtitle=(TextView)findViewById(R.id.tv_zbtitle);
		view1=findViewById(R.id.view1);
		// The list, view1 and the empty hint all stay hidden until a response decides which of
		// them to show.
		tv_wsj.setVisibility(View.GONE);
		view1.setVisibility(View.GONE);
		lv_result.setVisibility(View.GONE);
		tv_add=(TextView) findViewById(R.id.tv_add);		
		tv_add.setOnClickListener(this);
		// A Handler built without a Looper argument binds to the looper of the thread that runs
		// initView, and its messages are handled there.
		mHandler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg. what) {
				// Household list ready: a new MyInfoAdapter is built over the current mpoplelist
				// each time, then the ListView height is recomputed from its children.
				case 0:
					mDialog.dismiss();
					lv_result.setVisibility(View.VISIBLE);
			        view1.setVisibility(View.VISIBLE);
			        tv_wsj.setVisibility(View.GONE);
			        MyInfoAdapter  mAdapter=new MyInfoAdapter(UserInterviewListActivity.this, mpoplelist);
					lv_result.setAdapter(mAdapter);
					getValue.setListViewHeightBasedOnChildren(lv_result,0);
					break;
				// Village list ready: the same steps as case 0, with MyCunlistAdapter over
				// mCunlist.
				case 1:
					lv_result.setVisibility(View.VISIBLE);
			        view1.setVisibility(View.VISIBLE);
			        tv_wsj.setVisibility(View.GONE);
					mDialog.dismiss();
					MyCunlistAdapter madapter=new MyCunlistAdapter(UserInterviewListActivity.this, mCunlist);
					lv_result.setAdapter(madapter);
					getValue.setListViewHeightBasedOnChildren(lv_result,0);
					break;
				// The village list came back empty: shows tv_wsj with the no-task text set in
				// initView.
				case 2:
					lv_result.setVisibility(View.GONE);
			        view1.setVisibility(View.GONE);
			        tv_wsj.setVisibility(View.VISIBLE);
			        mDialog.dismiss();
					break;
				default:
					break;
				}
			}		
		};

	}
	@Override
	protected void initData() {
		// Created before the request starts; each callback path shown dismisses it.
		mDialog=new LoadingDialog(this, "获取数据中.....");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		// Only "0" and "1" start a request; any other value leaves the list hidden.
		if (iszf.equals("0")) {//入户走访
			getData();//获取数据
	    }else if (iszf.equals("1")) {//入村走访
	    	getruzfData();
	    }
		
	} 

	private void getData() {
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));		
		AsyncHttpClient http = new AsyncHttpClient();
		http.get(Globle.REGISTERINFO, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					if (response.getInt("code")==0) {
						Log.i("zzz", response.toString());
						// The households arrive in the "list" array, whereas villages arrive in
						// "jjbrclist".
						mpoplelist= ParseJson.getmpoplelist(response.getJSONArray("list"));
						// An empty or null household list is handled right here by showing the
						// no-task hint, instead of posting a message to mHandler.
						if (mpoplelist!=null&&mpoplelist.size()>0) {
						      mHandler.sendEmptyMessage(0);
						     
						}else {
							mDialog.dismiss();
							lv_result.setVisibility(View.GONE);
					        view1.setVisibility(View.GONE);
					        tv_wsj.setVisibility(View.VISIBLE);
						}
					}else if (response.getInt("code")==203) {
						mDialog.dismiss();
						Toast.makeText(UserInterviewListActivity.this, "登录信息已过期,请重新登录", Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(UserInterviewListActivity.this, LoginActivity.class);
						intent.putExtra("isgq", true);
						startActivity(intent);
						finish();
					}else {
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
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
				mDialog.dismiss();
				Toast.makeText(UserInterviewListActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				onFailure(statusCode, headers, (String) null, throwable);
			}

		});
	}
	
	@Override
	protected void initListener() {

	}




	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The screen is chosen by comparing the title text, which initView set from iszf. The
		// household title reads mpoplelist and the village title reads mCunlist.
		if (tv_interView.getText().toString().trim().equals("入户走访")) {
			Intent ii=new Intent(UserInterviewListActivity.this,RegisterInfoNewListActivity.class);
			// Forwards the household's identifiers and type fields to the detail list.
			ii.putExtra("pkhbh",mpoplelist.get(position).getPkhbh());
			ii.putExtra("lsfzh",mpoplelist.get(position).getSfzh());
			ii.putExtra("byhType",mpoplelist.get(position).getByhType());
			ii.putExtra("rdType",mpoplelist.get(position).getRdType());
			startActivity(ii);
		}else if (tv_interView.getText().toString().trim().equals("入村走访")) {
			Intent i=new Intent(UserInterviewListActivity.this,FloridablancainfoNewListActivity.class);
			// The bean's getFqnd value is sent under the key "qfnd".
			i.putExtra("pkcbh",mCunlist.get(position).getPkcbh());
			i.putExtra("cbh",mCunlist.get(position).getCbh());	
			i.putExtra("qfnd",mCunlist.get(position).getFqnd());
			startActivity(i);
		}else {
			// Reached only if the title matches neither visit label.
			openActivity(ProjectDetailActivity.class);
		}		
	}

}

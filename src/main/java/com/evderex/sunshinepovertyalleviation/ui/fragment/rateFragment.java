/*
 * Shows records split into four quarter tabs, fetched from the server with the stored token.
 * initView highlights the tab for the current month's quarter and pins wdcrjd and wodejd to it.
 * initData loads all four lists into mBean in one request and posts 0 or 1 to mOwnHandler, which
 * fills or empties the list through setData. Tab clicks change only wdjd and redraw from mBean.
 * Adding and deleting are allowed only while the selected tab equals the startup quarter, and a
 * successful delete calls initData again to refresh.
 */
package com.evderex.sunshinepovertyalleviation.ui.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import com.evderex.sunshinepovertyalleviation.adapter.RegisterTImeAdapter;
import com.evderex.sunshinepovertyalleviation.bean.ListTimeBean;
import com.evderex.sunshinepovertyalleviation.bean.TimeBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.activity.AddrateDetailActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.RateDetailActivity;
import com.evderex.sunshinepovertyalleviation.ui.view.DeletePkhItemDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click, item-click and long-click listener, so one onClick switch serves
 * the add button and all four tabs.
 */
public class rateFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener{

	private View view;
	/**
	 * Value from getValue.getQuarterByMonth for the current month; initView maps 0–2 to tab 1, 3–5
	 * to tab 2, 6–8 to tab 3 and anything else to tab 4.
	 */
	private int mjd=0;
	/**
	 * Tab currently shown (1–4); setData, onItemClick and onItemLongClick read it to choose which
	 * of mBean's four lists to use. Being static, it is shared across instances and visible to
	 * other classes.
	 */
	public static int wdjd=0;
	/**
	 * Startup quarter, set once in initView; onClick uses it to check whether that quarter already
	 * holds a record.
	 */
	private int wodejd=0;
	/**
	 * Startup quarter like wodejd, but static; comparing it with wdjd decides whether adding and
	 * deleting are permitted for the tab in view.
	 */
	public static int wdcrjd=0;
	/**
	 * Static alias of mOwnHandler; sending it what=2 makes the fragment reload through initData.
	 */
	public static Handler mHandler;
	/** This screen's own handler: the replies to its own requests post here. */
	private Handler mOwnHandler;
	private TextView tv_add,tv_zwsj;
	private TextView tv_jd_one,tv_jd_two,tv_jd_three,tv_jd_fore;
	private View view1,view2,view3,view4;
	private ListView lv_result;
	private SharedPreferences prefs;//此处是用于存储数据的
	/**
	 * Starts as an empty bean, so tab clicks before the first reply read it rather than null; it
	 * is replaced only when a reply parses to a non-null bean.
	 */
	private ListTimeBean mBean = new ListTimeBean();
	/**
	 * Created only in deleteItem; the handler built in initView dismisses it for what 0 and 1.
	 */
	private LoadingDialog mDialog;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view =inflater.inflate(R.layout.fragment_rate, null);
		prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		initView();
		initData();
		// Replaces the handler built in initView, so replies to initData land here, where no
		// loading dialog is touched. Case 0 draws the selected tab, case 1 shows the empty-text
		// view and case 2 reloads.
		mHandler = mOwnHandler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch(msg.what){
				case 0: //有数据
					setData();
					break;
					
				case 1:
					tv_zwsj.setVisibility(View.VISIBLE);
					lv_result.setVisibility(View.GONE);
					break;
					
				case 2:
					initData();
					break;
					
				default:
					break;
				}
			}
		};
		return view;
	}

	/**
	 * 初始化控件，并按当前月份选中默认季度
	 */
	private void initView() {
		// Characters 5–6 of getValue.getStringDate() are parsed as the month; for a yyyy-MM-dd
		// string that slice is the MM part. A non-numeric slice would throw NumberFormatException
		// here.
		mjd=getValue.getQuarterByMonth(Integer.parseInt(getValue.getStringDate().substring(5, 7)));
		
		tv_zwsj = (TextView) view.findViewById(R.id.tv_zwsj);
		tv_jd_one=(TextView) view.findViewById(R.id.tv_jd_one);
		tv_jd_two=(TextView) view.findViewById(R.id.tv_jd_two);
		tv_jd_three=(TextView) view.findViewById(R.id.tv_jd_three);
		tv_jd_fore=(TextView) view.findViewById(R.id.tv_jd_fore);
		view1=view.findViewById(R.id.view1);
		view2=view.findViewById(R.id.view2);
		view3=view.findViewById(R.id.view3);
		view4=view.findViewById(R.id.view4);
		tv_add=(TextView) view.findViewById(R.id.tv_add);
		lv_result=(ListView) view.findViewById(R.id.lv_result);
		lv_result.setVisibility(View.VISIBLE);
		tv_zwsj.setVisibility(View.GONE);
		
		// When the stored address equals Globle.TsName or Globle.TsName1 the add button is hidden;
		// onItemLongClick applies the same check to block deletion. A missing address reads as the
		// empty string.
		if(prefs.getString("address","").equals(Globle.TsName)||prefs.getString("address","").equals(Globle.TsName1)){
			tv_add.setVisibility(View.GONE);
		}else{
			tv_add.setVisibility(View.VISIBLE);
		}
		tv_add.setOnClickListener(this);
		tv_jd_one.setOnClickListener(this);
		tv_jd_two.setOnClickListener(this);
		tv_jd_three.setOnClickListener(this);
		tv_jd_fore.setOnClickListener(this);
		
		/**
		 * 如果当前月份在第一个季度，则默认为第一季度，以此类推
		 */
		if(mjd==0||mjd==1||mjd==2){
			tv_jd_one.setTextColor(Color.parseColor("#1D82D0"));
			tv_jd_two.setTextColor(Color.parseColor("#666666"));
			tv_jd_three.setTextColor(Color.parseColor("#666666"));
			tv_jd_fore.setTextColor(Color.parseColor("#666666"));
			view1.setBackgroundColor(Color.parseColor("#1D82D0"));
			view2.setBackgroundColor(Color.parseColor("#999999"));
			view3.setBackgroundColor(Color.parseColor("#999999"));
			view4.setBackgroundColor(Color.parseColor("#999999"));
			
			// All three quarter fields start equal, so the add and delete checks pass until
			// another tab is picked. For example, mjd 4 lands in the second branch and sets each
			// of them to 2.
			wdjd=1;
			wdcrjd=1;
			wodejd=1;
		}else if(mjd==3||mjd==4||mjd==5){
			
			tv_jd_one.setTextColor(Color.parseColor("#666666"));
			tv_jd_two.setTextColor(Color.parseColor("#1D82D0"));
			tv_jd_three.setTextColor(Color.parseColor("#666666"));
			tv_jd_fore.setTextColor(Color.parseColor("#666666"));
			view1.setBackgroundColor(Color.parseColor("#999999"));
			view2.setBackgroundColor(Color.parseColor("#1D82D0"));
			view3.setBackgroundColor(Color.parseColor("#999999"));
			view4.setBackgroundColor(Color.parseColor("#999999"));
			
			wdjd=2;
			wdcrjd=2;
			wodejd=2;
			
		}else if(mjd==6||mjd==7||mjd==8){
			
			tv_jd_one.setTextColor(Color.parseColor("#666666"));
			tv_jd_two.setTextColor(Color.parseColor("#666666"));
			tv_jd_three.setTextColor(Color.parseColor("#1D82D0"));
			tv_jd_fore.setTextColor(Color.parseColor("#666666"));
			view1.setBackgroundColor(Color.parseColor("#999999"));
			view2.setBackgroundColor(Color.parseColor("#999999"));
			view3.setBackgroundColor(Color.parseColor("#1D82D0"));
			view4.setBackgroundColor(Color.parseColor("#999999"));
			
			wdjd=3;
			wdcrjd=3;
			wodejd=3;
		}else{
			
			tv_jd_one.setTextColor(Color.parseColor("#666666"));
			tv_jd_two.setTextColor(Color.parseColor("#666666"));
			tv_jd_three.setTextColor(Color.parseColor("#666666"));
			tv_jd_fore.setTextColor(Color.parseColor("#1D82D0"));
			view1.setBackgroundColor(Color.parseColor("#999999"));
			view2.setBackgroundColor(Color.parseColor("#999999"));
			view3.setBackgroundColor(Color.parseColor("#999999"));
			view4.setBackgroundColor(Color.parseColor("#1D82D0"));
			
			wdjd=4;
			wdcrjd=4;
			wodejd=4;
		}
		
		lv_result.setOnItemClickListener(this);
		lv_result.setOnItemLongClickListener(this);
		// onCreateView overwrites this handler right after initView returns, so this version, with
		// its mDialog.dismiss() calls, is not the one that receives messages.
		mHandler = mOwnHandler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch(msg.what){
				case 0: //有数据
					mDialog.dismiss();
					setData();
					break;
					
				case 1:
					mDialog.dismiss();
					lv_result.setVisibility(View.GONE);
					tv_zwsj.setVisibility(View.VISIBLE);
					break;
					
				case 2:
					initData();
					break;
					
				default:
					break;
				}
			}
		};
	}
	
	private void initData() { //请求数据

		RequestParams rp = new RequestParams();
		// An absent token is sent as the empty string.
		rp.add("token",prefs.getString("token", ""));

		 AsyncHttpClient client = new AsyncHttpClient();  
	          // One GET returns all four quarters' lists at once, so switching tabs needs no
	          // further request.
	          client.get(Globle.GETQTXMZFLIST, rp,  new JsonHttpResponseHandler() {

	         @Override  
	         public void onSuccess(int statusCode, Header[] headers, JSONObject response) {  
	        	 try {
	        		 // A non-zero code posts nothing, so the list keeps whatever it showed before;
	        		 // a JSONException is only printed.
	        		 if(response.getInt("code")==0){
	        			 
	        			 // A null parse result posts 1, which hides the list and shows tv_zwsj
	        			 // while leaving mBean unchanged.
	        			 ListTimeBean bean =  ParseJson.getlistTimeBean(response.getJSONObject("result"));
	        			 if(bean!=null){
	        				 mBean = bean;
		        			 mOwnHandler.sendEmptyMessage(0);
	        			 }else{
	        				 mOwnHandler.sendEmptyMessage(1);
	        			 }
	        		}
				} catch (JSONException e) {
					e.printStackTrace();
				}
	         }  

	         @Override  
	         public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {  
	        	 // Network failures are only logged: no message is posted, so the screen stays as
	        	 // it was.
	        	 Log.i("statusCode", statusCode+"");
	        	 Log.i("headers", headers+"");
	        	 Log.i("throwable", throwable+"");
	         }  
	    });

	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tv_add: //本季度信息采集
			// Adding is refused whenever the selected tab isn't the startup quarter.
			if(wdcrjd!=wdjd){
				Toast.makeText(getActivity(), "本季度信息已采集完毕!", Toast.LENGTH_SHORT).show();
			}else{
				// Example: with startup quarter 2, tab 2 selected and getTwoJdlist() holding one
				// record, the toast appears; with zero records AddrateDetailActivity opens
				// instead.
				if(wodejd==1&&mBean.getOneJdlist().size()>0){
					Toast.makeText(getActivity(), "本季度信息采集完毕！", Toast.LENGTH_SHORT).show();
				}else if(wodejd==2&&mBean.getTwoJdlist().size()>0){
					Toast.makeText(getActivity(), "本季度信息采集完毕！", Toast.LENGTH_SHORT).show();
				}else if(wodejd==3&&mBean.getThreeJdlist().size()>0){
					Toast.makeText(getActivity(), "本季度信息采集完毕！", Toast.LENGTH_SHORT).show();
				}else if(wodejd==4&&mBean.getForeJdlist().size()>0){
					Toast.makeText(getActivity(), "本季度信息采集完毕！", Toast.LENGTH_SHORT).show();
				}else{
					Intent intent =new Intent(getActivity(),AddrateDetailActivity.class);
					startActivity(intent);
				}
			}
			break;
			
		case R.id.tv_jd_one:
			tv_jd_one.setTextColor(Color.parseColor("#1D82D0"));
			tv_jd_two.setTextColor(Color.parseColor("#666666"));
			tv_jd_three.setTextColor(Color.parseColor("#666666"));
			tv_jd_fore.setTextColor(Color.parseColor("#666666"));
			view1.setBackgroundColor(Color.parseColor("#1D82D0"));
			view2.setBackgroundColor(Color.parseColor("#999999"));
			view3.setBackgroundColor(Color.parseColor("#999999"));
			view4.setBackgroundColor(Color.parseColor("#999999"));
		
			// Only wdjd changes; wdcrjd keeps the startup quarter, so this tab allows no add or
			// delete unless it is that quarter.
			wdjd=1;
			// Redraws from the cached mBean; no request is made.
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
		
			wdjd=2;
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
			
			wdjd=3;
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
			
			wdjd=4;
			setData();
			break;
		}
	}
	
	/**
	 * Picks mBean's list for wdjd and, when it has entries, binds a new RegisterTImeAdapter and
	 * has getValue.setListViewHeightBasedOnChildren resize the list; an empty list swaps in
	 * tv_zwsj instead. A wdjd outside 1–4 leaves the views untouched.
	 */
	private void setData() {
		if(wdjd==1){
			
			if(mBean.getOneJdlist().size()>0){
				lv_result.setVisibility(View.VISIBLE);
				tv_zwsj.setVisibility(View.GONE);
				RegisterTImeAdapter adapter =new RegisterTImeAdapter(getActivity(),mBean.getOneJdlist());
				lv_result.setAdapter(adapter);
				getValue.setListViewHeightBasedOnChildren(lv_result,0);
			}else{
				lv_result.setVisibility(View.GONE);
				tv_zwsj.setVisibility(View.VISIBLE);
			}
			
		}else if(wdjd==2){
			
			if(mBean.getTwoJdlist().size()>0){
				lv_result.setVisibility(View.VISIBLE);
				tv_zwsj.setVisibility(View.GONE);
				RegisterTImeAdapter adapter =new RegisterTImeAdapter(getActivity(),mBean.getTwoJdlist());
				lv_result.setAdapter(adapter);
				getValue.setListViewHeightBasedOnChildren(lv_result,0);
			}else{
				lv_result.setVisibility(View.GONE);
				tv_zwsj.setVisibility(View.VISIBLE);
			}
			
		}else if(wdjd==3){
			
			if(mBean.getThreeJdlist().size()>0){
				lv_result.setVisibility(View.VISIBLE);
				tv_zwsj.setVisibility(View.GONE);
				RegisterTImeAdapter adapter =new RegisterTImeAdapter(getActivity(),mBean.getThreeJdlist());
				lv_result.setAdapter(adapter);
				getValue.setListViewHeightBasedOnChildren(lv_result,0);
			}else{
				lv_result.setVisibility(View.GONE);
				tv_zwsj.setVisibility(View.VISIBLE);
			}
			
		}else if(wdjd==4){
			
			if(mBean.getForeJdlist().size()>0){
				lv_result.setVisibility(View.VISIBLE);
				tv_zwsj.setVisibility(View.GONE);
				RegisterTImeAdapter adapter =new RegisterTImeAdapter(getActivity(),mBean.getForeJdlist());
				lv_result.setAdapter(adapter);
				getValue.setListViewHeightBasedOnChildren(lv_result,0);
			}else{
				lv_result.setVisibility(View.GONE);
				tv_zwsj.setVisibility(View.VISIBLE);
			}
			
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes the same list setData binds for the selected tab, so position 0 opens
		// that list's first record. Any wdjd other than 1–3 falls through to the fourth list, and
		// the record's id travels under the key "id".
		Intent i=new Intent(getActivity(),RateDetailActivity.class);
		if(wdjd==1){
			i.putExtra("id",mBean.getOneJdlist().get(position).getId());
		}else if(wdjd==2){
			i.putExtra("id",mBean.getTwoJdlist().get(position).getId());
		}else if(wdjd==3){
			i.putExtra("id",mBean.getThreeJdlist().get(position).getId());
		}else{
			i.putExtra("id",mBean.getForeJdlist().get(position).getId());
		}
		startActivity(i);
	}
	

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Same address check as initView; those users get an access-denied toast instead of the
		// dialog.
		if(prefs.getString("address","").equals(Globle.TsName)||prefs.getString("address","").equals(Globle.TsName1)){
			Toast.makeText(getActivity(), "无权访问", Toast.LENGTH_SHORT).show();
		}else{
			if(wdjd==1){
				getDialog(mBean.getOneJdlist().get(position).getId());
			}else if(wdjd==2){
				getDialog(mBean.getTwoJdlist().get(position).getId());
			}else if(wdjd==3){
				getDialog(mBean.getThreeJdlist().get(position).getId());
			}else if(wdjd==4){
				getDialog(mBean.getForeJdlist().get(position).getId());
			}
		}
		// Returning true consumes the long press, so onItemClick doesn't also fire for it.
		return true;
	}

	/**
	 * Shows a confirm dialog for the record id passed in as time. The first callback only closes
	 * it; the second closes it and deletes only when the selected tab is the startup quarter,
	 * otherwise it toasts that this quarter can't be deleted.
	 */
	private void getDialog(final String time) {

		final DeletePkhItemDialog mdialog=new DeletePkhItemDialog(getActivity(),R.style.DialogTheme);
		mdialog.show();
		mdialog.setOnClickListener(new DeletePkhItemDialog.SetOnClickListenerInterface() {

			@Override
			public void qxdosn() {
				mdialog.dismiss();
			}

			@Override
			public void qddosn() {
				mdialog.dismiss();
				if(wdcrjd==wdjd){
					deleteItem(time);
				}else{
					Toast.makeText(getActivity(), "无权删除此季度走访信息", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	
	private void deleteItem(final String id) {
		
		// Touching outside does not close it, so the user waits for the reply. All callbacks
		// below dismiss it, except when the success body throws JSONException.
		mDialog = new LoadingDialog(getActivity(), "信息删除中...");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		
		RequestParams rp = new RequestParams();
		rp.add("token",prefs.getString("token", ""));
		// The id passed through getDialog identifies the record to remove on the server.
		rp.add("id",id);
		
		 AsyncHttpClient client = new AsyncHttpClient();  
		 
	          client.post(Globle.DELETETQTCDDXM, rp,  new JsonHttpResponseHandler() {

	         @Override  
	         public void onSuccess(int statusCode, Header[] headers, JSONObject response) {  
	        	 Log.i("response", response.toString());
					try {
						// On code 0 the whole list set is refetched through initData, whose reply
						// redraws the selected tab via mOwnHandler; any other code is turned into
						// a message by getValue.toFormartHttp.
						if(response.getInt("code") == 0){
							mDialog.dismiss();
							initData();
						}else{
							Toast.makeText(getActivity(), getValue.toFormartHttp(response.getInt("code")), Toast.LENGTH_SHORT).show();
							mDialog.dismiss();
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}

	         }  

	         @Override  
	         public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse){ 
	        	 Log.i("statusCode", statusCode+"");
	        	 Log.i("headers", headers+"");
	        	 Log.i("throwable", throwable+"");
	        	 mDialog.dismiss();
	         }  

	         @Override  
	         public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable){ 
	        	 // String-bodied failures reuse the JSON-object variant above; the cast selects
	        	 // that overload, since a bare null would match more than one onFailure signature.
	        	 onFailure(statusCode, headers, throwable, (JSONObject) null);
	         }  
	    });
	}
	
}

/*
 * Loads one team member's record, fills an edit form with it and posts the edited record back.
 * initView reads the id passed in the intent, binds the views and creates mHandler; initData
 * depends on these, fetches the record, and the handler applies it through setData. Pickers write
 * display text into the form and keep the chosen codes in mrylbcode, mxzcode and mcjcode. On
 * submit, required fields are checked, getJsonData turns the form into JSON and sumbitNewTask
 * posts it, closing the screen through the handler when the server reports code 0.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.DwcyDetailBean;
import com.evderex.sunshinepovertyalleviation.bean.GWBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.ChooseYearDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.ChooseYearDialog2;
import com.evderex.sunshinepovertyalleviation.ui.view.ChooseYearDialog3;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.SearchSelectDialog3;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class DwcyDetailActivity extends MyBaseActivity {
	private ImageView back;
	private TextView title,release; 
	/**
	 * A single loading dialog field, replaced by the fetch dialog in initData and by the save
	 * dialog in sumbitNewTask.
	 */
	private LoadingDialog Dialog;
	private RadioButton rb_man,rb_women;
	private EditText et_xm,et_dwjzw,et_dh,et_jg,et_xl,et_mz;
	private TextView et_rylb,et_xz,et_cj,et_csrq,et_gzrq,et_rdrq;
	private Handler mHandler;
	private SearchSelectDialog3 mDialog;
	
	/**
	 * Default shared preferences, set in initView; the saved "token" string is sent with both
	 * requests, or an empty string when none is stored.
	 */
	public static SharedPreferences prefs;
	private ArrayList<GWBean> mrylblist=new ArrayList<GWBean>();
	private ArrayList<GWBean> mxzlist=new ArrayList<GWBean>();
	private ArrayList<GWBean> mcjlist=new ArrayList<GWBean>();
	/**
	 * Codes of the chosen category, township and village; these, not the shown text, go into the
	 * submitted JSON.
	 */
	private String mrylbcode="",mxzcode="",mcjcode="";
	private String mId="";
	
	/**
	 * Starts as an empty bean and is replaced by the parsed response; its lists feed the category
	 * and township pickers, and its id is the one submitted.
	 */
	private DwcyDetailBean mBean=new DwcyDetailBean();
	
	@Override
	protected void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_dwcydetail);
		prefs = PreferenceManager.getDefaultSharedPreferences(DwcyDetailActivity.this);
		
		mId=getIntent().getStringExtra("id");
		
		back=(ImageView) findViewById(R.id.back);
		title=(TextView) findViewById(R.id.title);
		release=(TextView) findViewById(R.id.release);
		back.setOnClickListener(this);
		title.setText("成员信息");
		release.setVisibility(View.VISIBLE);
		release.setText("提交");
		release.setOnClickListener(this);
		
		et_xm=(EditText) findViewById(R.id.et_xm);
		et_mz=(EditText) findViewById(R.id.et_mz);
		et_jg=(EditText) findViewById(R.id.et_jg);
		et_dwjzw=(EditText) findViewById(R.id.et_dwjzw);
		et_xl=(EditText) findViewById(R.id.et_xl);
		et_dh=(EditText) findViewById(R.id.et_dh);
		et_rylb=(TextView) findViewById(R.id.et_rylb);
		et_xz=(TextView) findViewById(R.id.et_xz);
		et_cj=(TextView) findViewById(R.id.et_cj);
		et_csrq=(TextView) findViewById(R.id.et_csrq);
		et_gzrq=(TextView) findViewById(R.id.et_gzrq);
		et_rdrq=(TextView) findViewById(R.id.et_rdrq);
		rb_man=(RadioButton) findViewById(R.id.rb_man);
		rb_women=(RadioButton) findViewById(R.id.rb_women);
		
		et_rylb.setOnClickListener(this);
		et_xz.setOnClickListener(this);
		et_cj.setOnClickListener(this);
		et_csrq.setOnClickListener(this);
		et_gzrq.setOnClickListener(this);
		et_rdrq.setOnClickListener(this);
		
		
		
		// Network callbacks send a message here to fill the form (0) or close the screen (1);
		// other message codes are ignored.
		mHandler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					setData();
					break;
				case 1:
					DwcyDetailActivity.this.finish();
					break;
				default:
					break;
				}
			}
		};
	}

	@Override
	protected void initData() {
		Dialog = new LoadingDialog(this, "获取数据中...");
		Dialog.show();
		RequestParams rp = new RequestParams();
		// The request carries the stored token and the intent id, both read from fields set in
		// initView, so this must run after it.
		rp.add("token", prefs.getString("token", ""));
		rp.add("id", mId);
		new AsyncHttpClient().get(Globle.getDwcyxx, rp,new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					// Code 0 means success: the "result" object is parsed and, if that yields a
					// bean, message 0 fills the form. Any other code goes through
					// getValue.toFormartHttp to showShort.
					if (response.getInt("code") == 0) {
						mBean = ParseJson.getDwcyDetail(response
								.getJSONObject("result"));
						if (mBean != null) {
							Dialog.dismiss();
							mHandler.sendEmptyMessage(0);
						} else {
							Dialog.dismiss();
						}
					}else{
						showShort(getValue.toFormartHttp(response.getInt("code")));
						Dialog.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			};

			@Override
			public void onFailure(int statusCode, Header[] headers,String res, Throwable t) {
				Log.i("statusCode", statusCode + "");
				Log.i("headers", "" + headers);
				Log.i("throwable", "" + t);
				Dialog.dismiss();
			};

			@Override
			public void onFailure(int statusCode, Header[] headers,Throwable t, JSONObject response) {
				// The JSON failure variant forwards to the String variant, so both paths log and
				// close the loading dialog.
				onFailure(statusCode, headers, (String) null, t);
			};
		});
	}

	private void setData() {
		et_xm.setText(mBean.getXm());
		et_mz.setText(mBean.getMz());
		et_jg.setText(mBean.getJg());
		et_dwjzw.setText(mBean.getDwjzw());
		et_xl.setText(mBean.getXl());
		et_dh.setText(mBean.getDh());
		// Sex code "1" checks the male button; any other value checks the female one.
		if(mBean.getXb().equals("1")){
			rb_man.setChecked(true);
		}else{
			rb_women.setChecked(true);
		}
		et_rylb.setText(mBean.getRylb());
		et_xz.setText(mBean.getXz());
		et_cj.setText(mBean.getCj());
		et_csrq.setText(mBean.getCsrq());
		et_gzrq.setText(mBean.getGzrq());
		et_rdrq.setText(mBean.getRdrq());
		// Keeps the record's codes so that an unchanged picker still submits the original value.
		mrylbcode=mBean.getRylbCode();
		mxzcode=mBean.getXzCode();
		mcjcode=mBean.getCjCode();
	}
	
	@Override
	protected void initListener() {
		
	}
	
	
	
	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.et_rylb:
			final ChooseYearDialog dialog = new ChooseYearDialog(
					DwcyDetailActivity.this, R.style.DialogTheme, mBean.getMrylblist(),
					"选择类别");
			dialog.show();
			dialog.setonClickListener(new ChooseYearDialog.setonItemOnClickListenerInterface() {
				
				@Override
				public void dosn(String key,String volue) {
					et_rylb.setText(volue);
					mrylbcode=key;
					dialog.dismiss();
				}
			});
			break;
		case R.id.et_xz:
			final ChooseYearDialog2 dialogxz = new ChooseYearDialog2(
					DwcyDetailActivity.this, R.style.DialogTheme, mBean.getMxzlist(),
					"选择乡镇");
			dialogxz.show();
			dialogxz.setonClickListener(new ChooseYearDialog2.setOnClickListenerInterface() {
				@Override
				public void dosn(String key,String volue) {
					et_xz.setText(volue);
					// Villages depend on the township. Picking a different township, or any
					// township when none is stored, clears the village text and code, while
					// re-picking the same one keeps them. Example: with "A" stored, picking "B"
					// clears and picking "A" keeps.
					if(mxzcode==null||!mxzcode.equals(key)){
						et_cj.setText("");
						mcjcode="";
					}
					mxzcode=key;
					dialogxz.dismiss();
				}
			});
			break;
		case R.id.et_cj:
			//选择村居前需要先选择乡镇接口获取村居
			if(et_xz.getText().toString().isEmpty()){
				Toast.makeText(this, "请先选择乡镇", Toast.LENGTH_SHORT).show();
				return;
			}
			// The village picker is built from mxzcode, the township code, not from mBean.
			final ChooseYearDialog3 dialogcj = new ChooseYearDialog3(
					DwcyDetailActivity.this, R.style.DialogTheme, mxzcode,
					"选择村居");
			dialogcj.show();
			dialogcj.setonClickListener(new ChooseYearDialog3.setClickListenerInterface() {
				@Override
				public void dosn(String key,String volue) {
					et_cj.setText(volue);
					mcjcode=key;
					dialogcj.dismiss();
				}
			});
			break;
		case R.id.et_csrq:
			// All three date fields share one dialog helper that writes the picked text straight
			// into the tapped field.
			mSearchDialog(et_csrq);
			break;
		case R.id.et_gzrq:
			mSearchDialog(et_gzrq);
			break;
		case R.id.et_rdrq:
			mSearchDialog(et_rdrq);
			break;
		case R.id.release:
			//判断不能为空的东西不等后再提交，不会转菊花。
			if(et_xm.getText().toString().trim().isEmpty()){
				Toast.makeText(this, "成员姓名不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			// Each check returns on the first empty field, in the order name, category, township,
			// village, before any dialog or request is made.
			if(et_rylb.getText().toString().trim().isEmpty()){
				Toast.makeText(this, "人员类别不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if(et_xz.getText().toString().trim().isEmpty()){
				Toast.makeText(this, "乡镇不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if(et_cj.getText().toString().trim().isEmpty()){
				Toast.makeText(this, "村居不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			// Submission goes ahead only when verifyClickTime() returns true; otherwise the tap
			// does nothing.
			if (verifyClickTime()) {
				getJsonData();
				//提交更改信息
				sumbitNewTask();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Reuses the single mDialog field. dosn1 writes the chosen text into tv and closes the dialog;
	 * dosn2 only closes it and leaves tv unchanged.
	 */
	private void mSearchDialog(final TextView tv) {
		mDialog = new SearchSelectDialog3(this);
		mDialog.show();
		mDialog.setOnClickListener(new SearchSelectDialog3.SetonClickListenerInterface() {
			@Override
			public void dosn2() {
				mDialog.dismiss();
			}
			
			@Override
			public void dosn1(String data) {
				mDialog.dismiss();
				tv.setText(data);
			}
		});
	}
	
	/**
	 * Builds the submit payload from the form: text fields trimmed, date fields as shown, picker
	 * fields as codes, and the id from the loaded bean rather than from the intent.
	 */
	private String getJsonData(){
		JSONObject obj=new JSONObject();
		try {
			obj.put("id", mBean.getId());
			obj.put("xm", et_xm.getText().toString().trim());
			// Sex is "1" for male, "2" for female and an empty string when neither button is
			// checked, matching the "1" test in setData.
			if(rb_man.isChecked()){
				obj.put("xb", "1");
			}else if(rb_women.isChecked()){
				obj.put("xb", "2");
			}else{
				obj.put("xb", "");
			}
			obj.put("mz", et_mz.getText().toString().trim());
			obj.put("rylb", mrylbcode);
			obj.put("xz", mxzcode);
			obj.put("cj", mcjcode);
			obj.put("csrq", et_csrq.getText().toString());
			obj.put("gzrq", et_gzrq.getText().toString());
			obj.put("rdrq", et_rdrq.getText().toString());
			obj.put("jg", et_jg.getText().toString().trim());
			obj.put("dwjzw", et_dwjzw.getText().toString().trim());
			obj.put("xl", et_xl.getText().toString().trim());
			obj.put("dh", et_dh.getText().toString().trim());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj.toString();
	}
	
	//提交成员信息修改
	private void sumbitNewTask() {
		Dialog = new LoadingDialog(DwcyDetailActivity.this, "信息修改中...");
		Dialog.setCanceledOnTouchOutside(false);//点击外部不取消加载
		Dialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		// The whole record travels as one JSON string in the "result" parameter, alongside the
		// token.
		rp.add("result", getJsonData());
		new AsyncHttpClient().post(Globle.editDwcyxx, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,JSONObject response) {
				Log.i("response", response.toString());
				try {
					// On code 0 a toast is shown, the dialog is closed and message 1 finishes the
					// screen. Other codes show the mapped message and leave the screen open for
					// another try.
					if (response.getInt("code") == 0) {
						Toast.makeText(DwcyDetailActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
						Dialog.dismiss();
						mHandler.sendEmptyMessage(1);
					}else{
						showShort(getValue.toFormartHttp(response.getInt("code")));
						Dialog.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			};

			@Override
			public void onFailure(int statusCode, Header[] headers,Throwable t, JSONObject response) {
				Log.i("statusCode", statusCode + "");
				Log.i("headers", "" + headers);
				Log.i("throwable", "" + t);
				Dialog.dismiss();
			};

			@Override
			public void onFailure(int statusCode, Header[] headers,String res, Throwable t) {
				// The forwarding runs the other way here: the String variant calls the JSON one,
				// which logs and dismisses the dialog.
				onFailure(statusCode, headers, t, (JSONObject) null);
			};
		});
	}
}

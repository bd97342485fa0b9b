/*
 * Shows the 帮扶笔记 list: one POST to Globle.GETPKH with the stored token returns the notes, which
 * fill lv_result. When the returned list is empty or null, tv_zwsj is shown instead. Network
 * callbacks hand their result to mHandler, which closes the loading dialog that getData opened and
 * then either binds the adapter (message 0) or switches to the empty view (message 1). Tapping a
 * row opens NoteClassActivity with that note attached as a serializable extra.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.evderex.sunshinepovertyalleviation.adapter.NoteAdapter;
import com.evderex.sunshinepovertyalleviation.bean.NoteListBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class NoteActiviity extends MyBaseActivity implements AdapterView.OnItemClickListener{
	private ImageView back;
	private TextView title;
	private SharedPreferences prefs;
	private LoadingDialog mDialog;
	private Handler mHandler;
	/**
	 * Replaced as a whole by each successful response and read by onItemClick, so a row position
	 * indexes straight into it.
	 */
	private ArrayList<NoteListBean> mNotelist;
	private ListView lv_result;
	private TextView tv_zwsj;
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
	/*
	 * 帮扶笔记
	 */
	@Override
	protected void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_note);
		prefs=PreferenceManager.getDefaultSharedPreferences(this);
		back=(ImageView) findViewById(R.id.back);
		title=(TextView) findViewById(R.id.title);
		lv_result=(ListView) findViewById(R.id.lv_result);
		tv_zwsj=(TextView) findViewById(R.id.tv_zwsj);
		// The list starts visible; only message 1 switches to the empty view.
		lv_result.setVisibility(View.VISIBLE);
		tv_zwsj.setVisibility(View.GONE);
		back.setOnClickListener(this);
		title.setText("帮扶笔记");
		 lv_result.setOnItemClickListener(this);
		// Both messages dismiss mDialog, so they must only be sent after getData has created and
		// shown it.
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
					lv_result.setVisibility(View.GONE);
					tv_zwsj.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
			}
		};
	}
	
	/**
	 * A new NoteAdapter is built on every successful load rather than updating an existing one.
	 */
	private void setData() {
		NoteAdapter mAdapter=new NoteAdapter(this, mNotelist);
		lv_result.setAdapter(mAdapter);
	}

	@Override
	protected void initData() {
		getData();
	}

	/**
	 * The loading dialog is shown before the request is sent. It is closed by each handled server
	 * code and by a failed request.
	 */
	private void getData() {
		mDialog=new LoadingDialog(this, "数据获取中...");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams rp=new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		AsyncHttpClient client=new AsyncHttpClient();
		client.post(Globle.GETPKH,rp, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				Log.i("response", response.toString());
				try {
					if(response.getInt("code")==0){
						mNotelist=ParseJson.getNotelist(response.getJSONArray("list"));
						// A null or empty list counts as no data and selects the empty view
						// through message 1.
						if(mNotelist!=null&&mNotelist.size()>0){
							mHandler.sendEmptyMessage(0);
						}else{
							mHandler.sendEmptyMessage(1);
						}
					}else if(response.getInt("code")==203){
						mDialog.dismiss();
						Toast.makeText(NoteActiviity.this, "登录信息已过期,请重新登录", Toast.LENGTH_SHORT).show();
						 Intent intent=new Intent(NoteActiviity.this,LoginActivity.class);
						 intent.putExtra("isgq", true);
						 startActivity(intent);
						 finish();
					}else{
						// Other codes become toast text through getValue.toFormartHttp, and the
						// list keeps its initial visible state.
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
				Log.i("statusCode", statusCode+"");
				Log.i("headers", headers+"");
				Log.i("throwable", throwable+"");
				mDialog.dismiss();
				showShort("数据获取失败");
			}
			
			// The string failure overload forwards to the JSON overload, so both forms close the
			// dialog and show 数据获取失败.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}
			
		});
	}

	@Override
	protected void initListener() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position is used directly because lv_result's adapter was built on the same mNotelist.
		// The note is stored under the key "noteBean".
		Intent intent=new Intent(this, NoteClassActivity.class);
		Bundle bundle=new Bundle();
		bundle.putSerializable("noteBean", mNotelist.get(position));
		intent.putExtras(bundle);
		startActivity(intent);
	}
	

}

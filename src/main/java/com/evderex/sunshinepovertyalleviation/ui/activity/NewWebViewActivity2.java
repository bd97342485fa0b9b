/*
 * Shows a web page and a comment list as two tabs of one screen, switching between them by
 * toggling which views are visible. The page URL and title come from the launching Intent's
 * "title" and "url" extras. Comments are fetched one page at a time from Globle.getTydlList, and
 * the index string the server returns drives the paging. Posting a comment (insertTydl) or
 * deleting one (deleteItem) never edits mlist locally: on success each sends message 0 to
 * mHandler, which clears the list, resets index to "0" and reloads from the first page. Every
 * request sends the "token" stored in the default SharedPreferences.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.adapter.NewWebAdapter;
import com.evderex.sunshinepovertyalleviation.bean.NewWebviewBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.DeletePkhItemDialog2;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.ProgressWebView;
import com.evderex.sunshinepovertyalleviation.util.PullToRefreshView;
import com.evderex.sunshinepovertyalleviation.util.getValue;
import com.evderex.sunshinepovertyalleviation.util.mListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class NewWebViewActivity2 extends MyBaseActivity implements PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener,AdapterView.OnItemLongClickListener{
	private TextView title;
	private LoadingDialog mDialog;
	private String mtitle="";
	private String murl="";
	private SharedPreferences prefs;
	private ImageView back;
	protected ProgressWebView webView;
	/**
	 * Holds comment rows gathered across pages and is handed to madapter. It is cleared only by a
	 * header refresh or by mHandler message 0.
	 */
	private ArrayList<NewWebviewBean> mlist=new ArrayList<>();
	private NewWebAdapter madapter;
	private mListView lv_result;
	private EditText et_comment;
	private TextView tv_comment;
	private TextView tv_ydq;
	private TextView tv_plq;
	private ScrollView sl_webview;
	private LinearLayout ll_fb;
	/**
	 * Paging cursor sent with each list request: "0" asks for the first page, each successful
	 * response replaces it with its "index", and "-1" means no more pages. getDatas and
	 * onFooterRefresh both check for "-1" before requesting.
	 */
	private String index="0";
	/**
	 * Message 0 reloads the comments from the first page; message 1 rebinds mlist to the list
	 * view.
	 */
	private Handler mHandler;
	/**
	 * Total comment count from the last successful list response, shown in the comment tab label.
	 */
	private String mcount="";
	private PullToRefreshView	mPullToRefreshView;
	private PullToRefreshView main_pull_refresh_view;
	
	@Override
	public void onClick(View v) {
		// The back button, the post button and both tab labels all route here. Each tab shows its
		// own pane, hides the other and colours its label blue.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.tv_comment:
			// Blank or whitespace-only input is rejected with a toast, so no request is sent for
			// it.
			if(et_comment.getText().toString().trim().isEmpty()){
				Toast.makeText(this, "请输入评论~", Toast.LENGTH_SHORT).show();
			}else{
				insertTydl();
			}
			break;
		// Page tab: shows the web view's scroll container and hides the comment list, its input
		// bar and the pull-to-refresh container.
		case R.id.tv_ydq:
			tv_ydq.setTextColor(tv_ydq.getResources().getColor(R.color.bg_blue));
			tv_plq.setTextColor(tv_plq.getResources().getColor(R.color.text_black));
			webView.setVisibility(View.VISIBLE);
			lv_result.setVisibility(View.GONE);
			ll_fb.setVisibility(View.GONE);
			mPullToRefreshView.setVisibility(View.GONE);
			sl_webview.setVisibility(View.VISIBLE);
			
			
			break;
		// Comment tab: the mirror image of the page tab, hiding the web view's scroll container
		// and showing the list, the input bar and the pull-to-refresh container.
		case R.id.tv_plq:
			tv_ydq.setTextColor(tv_ydq.getResources().getColor(R.color.text_black));
			tv_plq.setTextColor(tv_plq.getResources().getColor(R.color.bg_blue));
			webView.setVisibility(View.GONE);
			lv_result.setVisibility(View.VISIBLE);
			ll_fb.setVisibility(View.VISIBLE);
			mPullToRefreshView.setVisibility(View.VISIBLE);
			sl_webview.setVisibility(View.GONE);
			
			break;
		default:
			break;
		}
	}
	
	  @SuppressLint("SetJavaScriptEnabled") 
 	@Override
	protected void initView() {
		// requestWindowFeature has to run before setContentView; Android refuses window features
		// once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_newwebview2);
		prefs=PreferenceManager.getDefaultSharedPreferences(this);
		mtitle=getIntent().getStringExtra("title");
		murl=getIntent().getStringExtra("url");
		back=(ImageView) findViewById(R.id.back);
		title=(TextView) findViewById(R.id.title);
		title.setText(mtitle);
		back.setOnClickListener(this);
		lv_result=(mListView) findViewById(R.id.lv_result);
		ll_fb=(LinearLayout) findViewById(R.id.ll_fb);
		et_comment=(EditText) findViewById(R.id.et_comment);
		tv_comment=(TextView) findViewById(R.id.tv_comment);
		tv_ydq=(TextView) findViewById(R.id.tv_ydq);
		tv_plq=(TextView) findViewById(R.id.tv_plq);
		webView=(ProgressWebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		tv_ydq.setOnClickListener(this);
		tv_plq.setOnClickListener(this);
		// The screen opens on the page tab, with the same visibility as the tv_ydq branch of
		// onClick.
		tv_ydq.setTextColor(tv_ydq.getResources().getColor(R.color.bg_blue));
		tv_plq.setTextColor(tv_plq.getResources().getColor(R.color.text_black));
		webView.setVisibility(View.VISIBLE);
		lv_result.setVisibility(View.GONE);
		ll_fb.setVisibility(View.GONE);
		sl_webview=(ScrollView) findViewById(R.id.sl_webview);
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		mPullToRefreshView.setVisibility(View.GONE);
		sl_webview.setVisibility(View.VISIBLE);
		tv_comment.setOnClickListener(this);
	 lv_result.setOnItemLongClickListener(this);
		WebSettings settings = webView.getSettings();  
		settings.setJavaScriptEnabled(true);  
		settings.setGeolocationEnabled(true);//开启地理位置定位
		// LOAD_NO_CACHE makes every load of the page go to the network instead of the WebView
		// cache.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		 webView.setWebChromeClient(new WebChromeClient()
		    {
		        public void onGeolocationPermissionsShowPrompt(String origin,
		                GeolocationPermissions.Callback callback)
		        {
		            callback.invoke(origin, true, false);
		            super.onGeolocationPermissionsShowPrompt(origin, callback);
		        }
		    });
	    webView.setWebViewClient(new WebViewClient() {   
	        
	        public boolean shouldOverrideUrlLoading(WebView view, String url) {   
	            // 当打开新链接时，使用当前的 WebView，不会使用系统其他浏览器  
	            view.loadUrl(url);  
	            // Returning true tells WebView this navigation is handled here, since loadUrl has
	            // already started it.
	            return true;  
	        }
	    });
	    webView.setWebChromeClient(new WebChromeClient() {
	    	      @Override
	    	      public void onGeolocationPermissionsShowPrompt(String origin,
	    	              GeolocationPermissions.Callback callback) {
	    	          // Location is granted only when the requesting origin has the same host as
	    	          // murl. The false third argument means the answer is not remembered, so each
	    	          // later request comes back here.
	    	          callback.invoke(origin, isPageOrigin(origin), false);
	    	          super.onGeolocationPermissionsShowPrompt(origin, callback);
	    	      }
	    	      @Override
	    	      public void onProgressChanged(WebView view, int newProgress) {   
	    	       super.onProgressChanged(view, newProgress); 
	    	       // progressbar is reached through the ProgressWebView class, so it is a static
	    	       // field shared by every instance. At 100 it is hidden; otherwise it is made
	    	       // visible and set to the current percentage.
	    	       if (newProgress == 100){   
	    	       ProgressWebView.progressbar.setVisibility(View.GONE);//加载完网页进度条消失   
	    	      }else{      
	    	      if(ProgressWebView.progressbar.getVisibility()==View.GONE)//开始加载网页时显示进度条   
	    	      ProgressWebView.progressbar.setVisibility(View.VISIBLE);          
	    	      ProgressWebView.progressbar.setProgress(newProgress);//设置进度值   
	    	      }   
	    	           
	    	          }   
	    	      }); 
	    webView.loadUrl(murl);
	    // The callbacks in getDatas, insertTydl and deleteItem post to this handler, so it must be
	    // assigned before any of them can run.
	    mHandler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					// Clearing mlist before resetting index matters: without it, the first page
					// would be appended after the rows already shown.
					mlist.clear();
					index="0";
					getDatas();
					break;
				case 1:
					setAdapter();
					break;
				default:
					break;
				}
			}
		};
		
	    
	}

	/** Location is granted only to the page this screen was opened on, not to pages reached by links. */
	private boolean isPageOrigin(String origin) {
		// A URI without a host gives null from getHost; String.valueOf turns a null page host into
		// the text "null", and a null origin host never matches. Hosts are compared ignoring
		// letter case.
		return origin != null && murl != null
				&& String.valueOf(Uri.parse(murl).getHost()).equalsIgnoreCase(Uri.parse(origin).getHost());
	}

	@Override
	protected void initData() {
		getDatas();
	}
	@Override
	protected void initListener() {
	}
	/**
	 * Requests one page for the current index and appends its rows to mlist. With index "-1" it
	 * only shows a toast and sends nothing.
	 */
	private void getDatas() {
		if (index.equals("-1")) {
			Toast.makeText(this, "没有更多数据啦~", Toast.LENGTH_SHORT).show();
		} else {
		
		RequestParams rp=new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("index", index);
		AsyncHttpClient client=new AsyncHttpClient();
		client.get(Globle.getTydlList,rp,new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					// On code 0 the response supplies the next index, the total count and the
					// page's rows. The rows are appended to mlist and message 1 rebinds the list.
					if(response.getInt("code")==0){
						index = response.getString("index");
						mcount=response.getString("count");
						mlist.addAll(ParseJson.getNewWebList(response.getJSONArray("list")));
						if (mlist!=null) {
							mHandler.sendEmptyMessage(1);
						}
						// 下拉上拉刷新
						mPullToRefreshView.onFooterRefreshComplete();
						mPullToRefreshView.onHeaderRefreshComplete();
					}else if(response.getInt("code")==203){
						if (mDialog != null) {
							mDialog.dismiss();
						}
						Toast.makeText(NewWebViewActivity2.this, "登录信息已过期,请重新登录", Toast.LENGTH_SHORT).show();;
						 Intent intent=new Intent(NewWebViewActivity2.this,LoginActivity.class);
						 intent.putExtra("isgq", true);
						 startActivity(intent);
						 finish();
						}else{
						// Any other code is turned into a message by getValue.toFormartHttp, and
						// both refresh animations are stopped so the view is not left spinning.
						Toast.makeText(NewWebViewActivity2.this, getValue.toFormartHttp(response.getInt("code")), Toast.LENGTH_SHORT).show();
						// 下拉上拉刷新
						mPullToRefreshView.onFooterRefreshComplete();
						mPullToRefreshView.onHeaderRefreshComplete();
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				// A transport failure is only logged; mlist and index keep their values.
				Log.i("statusCode", statusCode+"");
				Log.i("headers", headers+"");
				Log.i("throwable", throwable+"");
			}
			
		});
		}
	}
	/**
	 * The first call creates the adapter on mlist; later calls pass mlist to onDateChange instead.
	 * The label is updated with mcount on every call.
	 */
	private void setAdapter() {
		tv_plq.setText("评论区("+mcount+")");
		 if (madapter==null) {
				madapter=new NewWebAdapter(this, mlist);
				lv_result.setAdapter(madapter);
			} else{
				madapter.onDateChange(mlist);
			}
		 // Applied after every data change, because the number of rows changes each time.
		 getValue.setListViewHeightBasedOnChildren(lv_result);
		// 下拉上拉刷新
			mPullToRefreshView.setOnHeaderRefreshListener(this);
			mPullToRefreshView.setOnFooterRefreshListener(this);
			mPullToRefreshView.setLastUpdated(new Date().toLocaleString());
	
	}
	/**
	 * Posts the trimmed text of et_comment while a loading dialog is shown that an outside touch
	 * cannot cancel. On code 0 the input is cleared and message 0 reloads the list, so the new
	 * comment appears from the server's own data.
	 */
	private void insertTydl() {
		mDialog=new LoadingDialog(this, "评论中...");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams rp=new RequestParams();
		rp.add("token",prefs.getString("token", ""));
		rp.add("content", et_comment.getText().toString().trim());
		AsyncHttpClient client=new AsyncHttpClient();
		client.post(Globle.insertTydl,rp,new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					if(response.getInt("code")==0){
						mDialog.dismiss();
						et_comment.setText("");
						mHandler.sendEmptyMessage(0);
					}else{
						mDialog.dismiss();
						Toast.makeText(NewWebViewActivity2.this, getValue.toFormartHttp(response.getInt("code")), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				Log.i("statusCode", statusCode+"");
				Log.i("headers", headers+"");
				Log.i("throwable", throwable+"");
				mDialog.dismiss();
			}
			// The JSON failure overload forwards to the string overload, so both failure forms
			// close the dialog.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});
	}
	/**
	 * Pull-up loads the next page. At index "-1" the footer is closed here, because getDatas on
	 * its own would only show the toast.
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		if (index.equals("-1")) {
			mPullToRefreshView.onFooterRefreshComplete();
			Toast.makeText(this, "没有更多数据啦~", Toast.LENGTH_SHORT).show();
		} else {
			getDatas();
		}
	}
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		mPullToRefreshView.onHeaderRefreshComplete("上次刷新:"
				+ Calendar.getInstance().getTime()
						.toLocaleString());
		mlist.clear();
		index="0";
		getDatas();
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Only rows whose flag is "1" offer deletion. Returning true consumes the long press for
		// every row, flagged or not.
		if(mlist.get(position).getFlag().equals("1")){
			getDialog(mlist.get(position).getId());
		}
		return true;
	}
	private void getDialog(final String id) {
		// qxdosn only closes the dialog; qddosn closes it and then deletes the row with the id
		// captured here.
		final DeletePkhItemDialog2 mdialog=new DeletePkhItemDialog2(this, R.style.DialogTheme);
		mdialog.show();
		mdialog.setOnClickListener(new DeletePkhItemDialog2.SetClickListenerInterface() {
			@Override
			public void qxdosn() {
				mdialog.dismiss();
			}
			@Override
			public void qddosn() {
				mdialog.dismiss();
				deleteItem(id);
			}
		});
	}
	/**
	 * Deletes the comment with this id on the server. On code 0, message 0 reloads the whole list
	 * instead of removing the row locally.
	 */
	private void deleteItem(String id) {
		mDialog=new LoadingDialog(this,"信息删除中...");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams rp=new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("id", id);
		AsyncHttpClient client=new AsyncHttpClient();
		client.post(Globle.deleteTydl, rp,new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				Log.i("response", response.toString());
				try {
					if(response.getInt("code")==0){
						mDialog.dismiss();
						mHandler.sendEmptyMessage(0);
					}else{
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
			}
			// The string failure overload forwards to the JSON overload, so either form of failure
			// closes the loading dialog.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}
			
		});
	}
}

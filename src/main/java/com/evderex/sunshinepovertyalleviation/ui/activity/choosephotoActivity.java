/*
 * Previews one bitmap, taken from a static field of one of four detail screens chosen by the "mid"
 * intent extra ("0" to "3"), in a swipeable zoomable pager. When the release view is tapped, it
 * uploads the matching JPEG from the app's files directory. initView stores mId and prefs, which
 * onClick and updataUserInfo read later. The upload builds multipart params from the same screen's
 * static fields and posts them. On a zero result code it sends message 5 to that screen's static
 * handler and closes.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.photo.zoom.PhotoView;
import com.evderex.sunshinepovertyalleviation.photo.zoom.ViewPagerFixed;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class choosephotoActivity extends MyBaseActivity {
	private ImageView back,iv_image;
	private TextView release;
	private LoadingDialog mDialog;
	private MyPageAdapter adapter;
	private ViewPagerFixed gallery01;
	private SharedPreferences prefs;
	private File file;
	/**
	 * initView overwrites this with the "mid" extra: "0" RegisterInfoDetailActivity, "1"
	 * AddRegisterInfoDetailActivity, "2" RdRegisterInfoDetailActivity, "3"
	 * AddRdRegisterInfoDetailActivity.
	 */
	private String mId="";
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.release:
			// Each branch looks for the selected screen's newBitmapUrl plus ".jpg" under
			// getFilesDir(). It uploads only if that file exists and otherwise asks by toast for
			// an image; an unmatched mId does nothing.
			if(mId.equals("0")){
				file=new File(getFilesDir(),RegisterInfoDetailActivity.newBitmapUrl+".jpg");
				if (file.exists()) 
				{
					updataUserInfo(file);
				}else{
					Toast.makeText(this, "请选择一张图片作为头像", Toast.LENGTH_SHORT).show();
				}
			}else if(mId.equals("1")){
				file=new File(getFilesDir(),AddRegisterInfoDetailActivity.newBitmapUrl+".jpg");
				if (file.exists()) 
				{
					updataUserInfo(file);
				}else{
					Toast.makeText(this, "请选择一张图片作为头像", Toast.LENGTH_SHORT).show();
				}
			}else if(mId.equals("2")){
				file=new File(getFilesDir(),RdRegisterInfoDetailActivity.newBitmapUrl+".jpg");
				if (file.exists()) 
				{
					updataUserInfo(file);
				}else{
					Toast.makeText(this, "请选择一张图片作为头像", Toast.LENGTH_SHORT).show();
				}
			}else if(mId.equals("3")){
				file=new File(getFilesDir(),AddRdRegisterInfoDetailActivity.newBitmapUrl+".jpg");
				if (file.exists()) 
				{
					updataUserInfo(file);
				}else{
					Toast.makeText(this, "请选择一张图片作为头像", Toast.LENGTH_SHORT).show();
				}
			}
          break;
		default:
			break;
		} 

	}

	@SuppressLint("NewApi")
	private void updataUserInfo(File file)  {
		mDialog = new LoadingDialog(this, "上传图片中.....");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		
		RequestParams params = new RequestParams();
	    try {
			// Sends an empty token when none is stored in the default preferences.
			params.add("token", prefs.getString("token", ""));
			// put with a File can throw FileNotFoundException; the catch only prints it, and the
			// post below still runs with whatever params were added before the throw.
			params.put("file", file);
			if(mId.equals("0")){
				 // Screens "0" and "2" send their static jd as text; the add screens "1" and "3"
				 // send an empty jd.
				 params.add("jd", RegisterInfoDetailActivity.jd+"");
			}else if(mId.equals("1")){
				params.add("jd", "");
			}else if(mId.equals("2")){
				 params.add("jd", RdRegisterInfoDetailActivity.jd+"");
			}else if(mId.equals("3")){
				params.add("jd", "");
			}
			if(mId.equals("0")){
				// The detail screens supply sj as createDate, while the add screens take it from
				// their mBean.
				params.put("createDate", RegisterInfoDetailActivity.sj);
			}else if(mId.equals("1")){
				params.put("createDate", AddRegisterInfoDetailActivity.mBean.getCreateDate());
			}else if(mId.equals("2")){
				params.put("createDate", RdRegisterInfoDetailActivity.sj);
			}else if(mId.equals("3")){
				params.put("createDate", AddRdRegisterInfoDetailActivity.mBean.getCreateDate());
			}
			
			if(mId.equals("0")){
				// pkcbh comes from mBean.getPkhbh() on the detail screens and from the static
				// pkhbh on the add screens.
				params.add("pkcbh", RegisterInfoDetailActivity.mBean.getPkhbh());
			}else if(mId.equals("1")){
				params.add("pkcbh", AddRegisterInfoDetailActivity.pkhbh);
			}else if(mId.equals("2")){
				params.add("pkcbh", RdRegisterInfoDetailActivity.mBean.getPkhbh());
			}else if(mId.equals("3")){
				params.add("pkcbh", AddRdRegisterInfoDetailActivity.pkhbh);
			}
			
	      } catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		new AsyncHttpClient().post(Globle.POSTUPDATAFILE, params, new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(		 int statusCode,
							Header[] headers,
							JSONObject response) {
						try {
							// Code 0 is success: toast, notify the source screen, dismiss and
							// finish. Any other code shows getValue.toFormartHttp's text and keeps
							// this screen open. A JSONException, such as a missing "code", only
							// prints the trace and leaves the dialog showing.
							if (response.getInt("code") == 0) {
								Toast.makeText(choosephotoActivity.this,"图片上传成功", Toast.LENGTH_SHORT).show();
								if(mId.equals("0")){
									 RegisterInfoDetailActivity.mHandler.sendEmptyMessage(5);
								}else if(mId.equals("1")){
									// Only screen "1" also clears its ismFrist flag before it is
									// notified.
									AddRegisterInfoDetailActivity.ismFrist=false;
									 AddRegisterInfoDetailActivity.mHandler.sendEmptyMessage(5);
								}else if(mId.equals("2")){
									 RdRegisterInfoDetailActivity.mHandler.sendEmptyMessage(5);
								}else if(mId.equals("3")){
									 AddRdRegisterInfoDetailActivity.mHandler.sendEmptyMessage(5);
								}
								mDialog.dismiss();
								finish();
							} else {
								showShort(getValue.toFormartHttp(response.getInt("code")));
								mDialog.dismiss();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					// For transport or HTTP failures it dismisses the dialog, shows a retry toast
					// and logs the status, headers and throwable.
					public void onFailure(int statusCode, Header[] headers,

					String responseString, Throwable throwable) {

						mDialog.dismiss();
						Toast.makeText(choosephotoActivity.this, "网络异常，请稍后重试！",
								Toast.LENGTH_SHORT).show();
						Log.i("statusCode", statusCode + "");
						Log.i("headers", "" + headers);
						Log.i("throwable", "" + throwable);
						}

					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						// Routes the JSON-error variant into the string variant with a null body,
						// so both failures are handled the same way.
						onFailure(statusCode, headers, (String) null, throwable);
					}
				});
	}

	@SuppressLint("NewApi")
	@Override
	protected void initView() {
		// The title feature must be requested before setContentView, or the window rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_imageload2);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		mId=getIntent().getStringExtra("mid");
		back = (ImageView) findViewById(R.id.back);
		release=(TextView) findViewById(R.id.release);
		iv_image=(ImageView) findViewById(R.id.iv_image);
		gallery01=(ViewPagerFixed) findViewById(R.id.gallery01);
		// Adds exactly one page built from the selected screen's newbitmap; an unmatched mId
		// leaves listViews null, and the adapter then reports zero pages.
		if(mId.equals("0")){
			initListViews(RegisterInfoDetailActivity.newbitmap);
		}else if(mId.equals("1")){
			initListViews(AddRegisterInfoDetailActivity.newbitmap);
		}else if(mId.equals("2")){
			initListViews(RdRegisterInfoDetailActivity.newbitmap);
		}else if(mId.equals("3")){
			initListViews(AddRdRegisterInfoDetailActivity.newbitmap);
		}
		// The adapter snapshots the list size here, so views added later are not counted until
		// setListViews is called.
		adapter = new MyPageAdapter(listViews);
		gallery01.setAdapter(adapter);

		back.setOnClickListener(this);
		release.setOnClickListener(this);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListener() {

	}

	private ArrayList<View> listViews = null; // 添加到容器中
	/**
	 * Creates the list lazily and appends a PhotoView on a black background that fills the pager,
	 * showing bm.
	 */
	private void initListViews(Bitmap bm) {
		if (listViews == null)
			listViews = new ArrayList<View>();
		
			PhotoView img = new PhotoView(this);// 构造PhotoView对象
			img.setBackgroundColor(0xff000000);
		      img.setImageBitmap(bm);
			img.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
			listViews.add(img);// 添加view
		
	}

	/**
	 * Pages a fixed list of prebuilt views; positions are taken modulo size, so index 5 with size
	 * 1 maps to view 0.
	 */
	class MyPageAdapter extends PagerAdapter {

		private 	ArrayList <View> listViews;
		private 		int size;

		public MyPageAdapter(ArrayList <View> listViews) {// 构造函数
			// 初始化viewpager的时候给的一个页面
			this.listViews = listViews;
			size = listViews == null ? 0 : listViews.size();
		}

		public void setListViews(ArrayList <View> listViews) {// 自己写的一个方法用来添加数据
			this.listViews = listViews;
			size = listViews == null ? 0 : listViews.size();
		}

		public int getCount() {// 返回数量
			return size;
		}

		public int getItemPosition(Object object) {
			// POSITION_NONE makes every page count as changed on notifyDataSetChanged, so the
			// pager rebuilds them all.
			return POSITION_NONE;
		}
		
		public void destroyItem(View arg0, int arg1, Object arg2) {// 销毁view对象
			((ViewPagerFixed) arg0).removeView(listViews.get(arg1 % size));

		}

		public void finishUpdate(View arg0) {
		}

		/**
		 * Inserts the view at child index 0 and swallows any addView exception, such as when the
		 * view is still attached. It returns the same list object so isViewFromObject's identity
		 * check matches.
		 */
		public Object instantiateItem(View arg0, int arg1) {// 返回view对象
			try {
				((ViewPagerFixed) arg0).addView(listViews.get(arg1 % size), 0);
		
			} catch (Exception e) {
		
			}
			return listViews.get(arg1 % size);
		}

		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

	}
	@SuppressLint("SimpleDateFormat")
	public static String getStringDate() { 
	    // Formats the current time in the device's default time zone with the pattern shown,
	    // zero-padded to 24-hour fields.
	    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
	    Date curDate =  new Date(System.currentTimeMillis());//获取当前时间 
	    String str = formatter.format(curDate); 
	    return str; 
	}

}

/*
 * Shows one work record fetched from the server, lets the user edit its visit place, matters and
 * time, and manages up to three photos attached to it. initData fetches the record, and the reply
 * posts message 2 to mOwnHandler, whose setData fills the fields and thumbnails; every network
 * reply reaches the views through that handler by message number. Adding a photo runs
 * changeHeadIcon, then onActivityResult, then SavePhoto, which scales, rotates and writes the
 * image to a private file and posts 0 to open chooseGzjsphotoActivity. Deleting a photo posts 3,
 * which refetches the record and redraws the thumbnails through message 4. A successful submit
 * posts 6 and closes the screen.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.GzjsDetailBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.CheckPhotoDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.CheckPhotoDialog.OnClickListenerInterface;
import com.evderex.sunshinepovertyalleviation.ui.view.DeleteSelectDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.DeleteSelectDialog.SetOnClickListenerInterface;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.SearchSelectDialog3;
import com.evderex.sunshinepovertyalleviation.ui.view.SearchSelectDialog3.SetonClickListenerInterface;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class GzjsDetailActivity extends MyBaseActivity {

	private ImageView back;
	private TextView title, release;
	/**
	 * The three photo slots are static, so they are shared by every instance of this class;
	 * setData and setPhoto decide which of them are visible.
	 */
	private static ImageView im_gh_photo_first,im_gh_photo_two,im_gh_photo_three;
	/**
	 * Slot number (1 to 3) chosen in onClick before the picker opens; onActivityResult passes it
	 * on to SavePhoto, so it must be set before changeHeadIcon runs.
	 */
	private int code=0;
	private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
	private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
	private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Target file for the camera; it is set when the camera intent starts and is read back in
	 * onActivityResult, and it is kept across recreation by the instance-state methods.
	 */
	private File tempFile;
	/**
	 * Base name of the private file SavePhoto writes; ".jpg" is appended at each use.
	 */
	public static String NewBitmapUrl = "dwpxImage";
	/**
	 * Last rotated photo from SavePhoto, kept in a public static field so it outlives this call.
	 */
	public static Bitmap newbitmap = null;
	private byte[] mContent;
	private SharedPreferences prefs;
	private LoadingDialog Dialog;
	/**
	 * Public static alias of mOwnHandler, assigned in initView, so code that reaches it through
	 * the class posts to the current screen.
	 */
	public static Handler mHandler;
	/** This screen's own handler: the replies to its own requests post here. */
	private Handler mOwnHandler;
	/**
	 * Record id taken from the launching intent's "id" extra; it is sent with the detail fetch and
	 * the delete request.
	 */
	public static String mId = "";
	/**
	 * Starts as an empty bean and is replaced by each successful fetch; the photo slots, delete
	 * buttons and submit all read its photo list by index.
	 */
	private  GzjsDetailBean mBean = new GzjsDetailBean();
	private ImageView iv_delete_one, iv_delete_two,iv_delete_three;
	/**
	 * False while a delete badge is showing after a long press; onKeyDown uses it to decide
	 * between hiding the badges and finishing.
	 */
	private boolean isFristTime = true;
	private TextView et_zfr;
	private TextView et_xzcj;
	private TextView et_zfsj;
	private EditText et_zfdd;
	private EditText et_zfsx;
	private SearchSelectDialog3 mDialog;

	/**
	 * Dispatches every click registered in initView; the three photo slots and three delete badges
	 * follow one pattern, each keyed to index 0, 1 or 2 of the bean's photo list.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.release:

			// The three required fields are checked in order and the first empty one stops the
			// submit with a toast; trim means a field of only spaces counts as empty.
			if(et_zfdd.getText().toString().trim().isEmpty()){
				Toast.makeText(this, "走访地点不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			
		
			if(et_zfsx.getText().toString().trim().isEmpty()){
				Toast.makeText(this, "走访事项不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			
			if(et_zfsj.getText().toString().trim().isEmpty()){
				Toast.makeText(this, "走访时间不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			
		// The submit runs only when verifyClickTime returns true.
		if(	verifyClickTime() )
		{
			getJsonData();
			
			sumbitNewTask();
		}
			
			break;
		
		case R.id.im_gh_photo_first:
			// Any tap on a slot hides all delete badges first, so a badge from an earlier long
			// press never stays next to a picker or viewer.
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			
			// A slot acts as the add button only when the list holds exactly as many photos as the
			// slots before it; for the first slot that means an empty list. A filled slot opens a
			// viewer on its own image instead.
			if (mBean.getMurllist() != null&& mBean.getMurllist().size()==0) {
				code=1;
				getPhoto(code);
			}
			else if(mBean.getMurllist()!=null  && mBean.getMurllist().size()>0)
			{ 
				final CheckPhotoDialog dialog=new CheckPhotoDialog(GzjsDetailActivity.this, mBean.getMurllist().get(0).getImageUri());
				dialog.show();
				dialog.setOnClickListener(new OnClickListenerInterface() {
					
					@Override
					public void dosn() {
						 dialog.dismiss();
					}
				});
			}
			
			break;
		case R.id.iv_delete_one:
             // The delete only runs when the user confirms; cancel just closes the dialog. The id
             // comes from list index 0 when confirmed, not when the badge is tapped.
             final DeleteSelectDialog  mdeletedialog=new DeleteSelectDialog(GzjsDetailActivity.this, R.style.DialogTheme);
             mdeletedialog.show();
             mdeletedialog.setOnClickListener(new SetOnClickListenerInterface() {
				@Override
				public void qxdosn() {
					mdeletedialog.dismiss();
				}
				@Override
				public void qddosn() {
					mdeletedialog.dismiss();
					deletePhoto(mBean.getMurllist().get(0).getId());
				}
			});
			break;
			
		case R.id.im_gh_photo_two:
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			
			// Second slot: a list of exactly one photo makes it the add button, and two or more
			// make it a viewer for index 1.
			if (mBean.getMurllist() != null&& mBean.getMurllist().size()==1) {
				code=2;
				getPhoto(code);
			}
			else if(mBean.getMurllist()!=null  && mBean.getMurllist().size()>1)
			{ 
				final CheckPhotoDialog dialog=new CheckPhotoDialog(GzjsDetailActivity.this, mBean.getMurllist().get(1).getImageUri());
				dialog.show();
				dialog.setOnClickListener(new OnClickListenerInterface() {
					
					@Override
					public void dosn() {
						 dialog.dismiss();
					}
				});
			}
			break;
		case R.id.iv_delete_two:
			final DeleteSelectDialog  mdeletedialog1=new DeleteSelectDialog(GzjsDetailActivity.this, R.style.DialogTheme);
			mdeletedialog1.show();
			mdeletedialog1.setOnClickListener(new SetOnClickListenerInterface() {
				@Override
				public void qxdosn() {
					mdeletedialog1.dismiss();
				}
				@Override
				public void qddosn() {
					mdeletedialog1.dismiss();
					deletePhoto(mBean.getMurllist().get(1).getId());
				}
			});
			break;
			
		case R.id.im_gh_photo_three:
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			
			
			// Third slot: a list of exactly two photos makes it the add button, and three make it
			// a viewer for index 2.
			if (mBean.getMurllist() != null&& mBean.getMurllist().size()==2) {
				code=3;
				getPhoto(code);
			}
			else if(mBean.getMurllist()!=null  && mBean.getMurllist().size()>2)
			{ 
				final CheckPhotoDialog dialog=new CheckPhotoDialog(GzjsDetailActivity.this, mBean.getMurllist().get(2).getImageUri());
				dialog.show();
				dialog.setOnClickListener(new OnClickListenerInterface() {
					
					@Override
					public void dosn() {
						 dialog.dismiss();
					}
				});
			}
			
			
			break;
			
		case R.id.iv_delete_three:
			final DeleteSelectDialog  mdeletedialog2=new DeleteSelectDialog(GzjsDetailActivity.this, R.style.DialogTheme);
			mdeletedialog2.show();
			mdeletedialog2.setOnClickListener(new SetOnClickListenerInterface() {
				@Override
				public void qxdosn() {
					mdeletedialog2.dismiss();
				}
				@Override
				public void qddosn() {
					mdeletedialog2.dismiss();
					deletePhoto(mBean.getMurllist().get(2).getId());
				}
			});
			break;
			
		case R.id.et_zfsj:
			// The visit time is not typed in; it is filled from the choice made in
			// SearchSelectDialog3.
			mSearchDialog(et_zfsj);
			
			break; 
		default:
			break;
		}
	}

	@Override
	protected void initView() {
		// The no-title feature is requested before setContentView, because the window has to get
		// it before its content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_gzjs);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The visit person and village fields are TextViews, so only place and matters can be
		// typed directly, and time is set by the dialog.
		mId = getIntent().getStringExtra("id");
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		release = (TextView) findViewById(R.id.release);
		back.setOnClickListener(this);
		title.setText("工作纪实详情");
		release.setText("提交");
		release.setVisibility(View.VISIBLE);
		release.setOnClickListener(this);
		im_gh_photo_first = (ImageView) findViewById(R.id.im_gh_photo_first);
		im_gh_photo_two = (ImageView) findViewById(R.id.im_gh_photo_two);
		im_gh_photo_three = (ImageView) findViewById(R.id.im_gh_photo_three);
		iv_delete_one = (ImageView) findViewById(R.id.iv_delete_one);
		iv_delete_two = (ImageView) findViewById(R.id.iv_delete_two);
		iv_delete_three = (ImageView) findViewById(R.id.iv_delete_three);
		
		im_gh_photo_first.setOnClickListener(this);
		im_gh_photo_two.setOnClickListener(this);
		im_gh_photo_three.setOnClickListener(this);
		iv_delete_one.setOnClickListener(this);
		iv_delete_two.setOnClickListener(this);
		iv_delete_three.setOnClickListener(this);
		// Before any data arrives, only the first slot is visible and all delete badges are
		// hidden.
		iv_delete_one.setVisibility(View.GONE);
		iv_delete_two.setVisibility(View.GONE);
		iv_delete_three.setVisibility(View.GONE);
		im_gh_photo_first.setVisibility(View.VISIBLE);
		im_gh_photo_two.setVisibility(View.GONE);
		im_gh_photo_three.setVisibility(View.GONE);
		
		
		
		
		
	     et_zfr = (TextView)findViewById(R.id.et_zfr);
	     
	     et_xzcj = (TextView)findViewById(R.id.et_xzcj);
	     
	     et_zfsj = (TextView)findViewById(R.id.et_zfsj);
	     
	     et_zfdd = (EditText)findViewById(R.id.et_zfdd);
	     
	     et_zfsx = (EditText)findViewById(R.id.et_zfsx);
		
		et_zfsj.setOnClickListener(this);
		
		// Long press on a slot that holds a photo shows only that slot's delete badge. It returns
		// true in every case, so the press is consumed and no normal click follows.
		im_gh_photo_first.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View arg0) {
				if (mBean.getMurllist() != null&& mBean.getMurllist().size()>0) {
					iv_delete_one.setVisibility(View.VISIBLE);
					iv_delete_two.setVisibility(View.GONE);
					iv_delete_three.setVisibility(View.GONE);
					isFristTime=false;
				}
				return true;
			}
		});
		
		
		
		im_gh_photo_two.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View arg0) {
				if (mBean.getMurllist() != null&& mBean.getMurllist().size()>1) {
					iv_delete_one.setVisibility(View.GONE);
					iv_delete_two.setVisibility(View.VISIBLE);
					iv_delete_three.setVisibility(View.GONE);	
					isFristTime=false;
				}
				return true;
			}
		});
		
		im_gh_photo_three.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View arg0) {
				if (mBean.getMurllist() != null&& mBean.getMurllist().size()>2) {
					iv_delete_one.setVisibility(View.GONE);
					iv_delete_two.setVisibility(View.GONE);
					iv_delete_three.setVisibility(View.VISIBLE);
					isFristTime=false;
				}
				return true;
			} 
		}); 
        // Message numbers: 1 and 4 redraw the thumbnails, 2 fills the whole form, 3 refetches
        // after a delete, 0 opens chooseGzjsphotoActivity with "mid" set to "0", and 6 closes the
        // screen.
        mHandler=mOwnHandler=new Handler()
        {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:
					setPhoto();
					break;
				case 2:
					setData();
					break;
				case 3:
					getData1();
					break;
				case 4:
					setPhoto();
					break;
				case 0:
					Intent intent=new Intent(GzjsDetailActivity.this,chooseGzjsphotoActivity.class);
		    		intent.putExtra("mid", "0");
		    		startActivity(intent);
		    		break;
				case 6:
					 finish();
					break;
				default:
					break;
				}
			};
		}; 
	}
	
	@Override
	protected void initData() {
		getData();
	}
	/**
	 * GETs the record with the stored token (empty string when none is saved) and mId. A reply
	 * with code 0 is parsed into mBean and posts 2; any other code dismisses the loading dialog
	 * and shows the message from getValue.toFormartHttp.
	 */
	private void getData() {
		Dialog = new LoadingDialog(this,"获取数据中...");
		Dialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("id", mId);
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.getGzjsDetail, rp, new JsonHttpResponseHandler() {
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					if (response.getInt("code") == 0) {
		                mBean = ParseJson.getGzjsdetail(response.getJSONObject("result"));
		                if (mBean != null) {
							Dialog.dismiss();
							mOwnHandler.sendEmptyMessage(2);
						}
						
					} else {
						Dialog.dismiss();
						showShort(getValue.toFormartHttp(response.getInt("code")));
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
				Dialog.dismiss();
				Toast.makeText(GzjsDetailActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				// The JSON error variant hands off to the string variant with a null body, so both
				// failure kinds log the same way and show the same toast.
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});

	}
	
	/**
	 * Same request as getData, but success posts 4, so after a delete only the thumbnails and
	 * badges are redrawn and the text fields keep what the user typed.
	 */
	private void getData1() {
		Dialog = new LoadingDialog(this,"获取数据中...");
		Dialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("id", mId);
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.getGzjsDetail, rp, new JsonHttpResponseHandler() {
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					if (response.getInt("code") == 0) {
		                mBean = ParseJson.getGzjsdetail(response.getJSONObject("result"));
		                if (mBean != null) {
		                	Dialog.dismiss();
							mOwnHandler.sendEmptyMessage(4);
						}
					} else {
						Dialog.dismiss();
						showShort(getValue.toFormartHttp(response.getInt("code")));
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
				Dialog.dismiss();
				Toast.makeText(GzjsDetailActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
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
	
	/**
	 * Copies the bean into the form, then lays out the slots with the same thumbnail rules as
	 * setPhoto.
	 */
	private void setData()
	{
		
		et_zfr.setText(mBean.getZfr());
		
		et_xzcj.setText(mBean.getXcmc());
		
		et_zfsj.setText(mBean.getZfTime()); 
		
		et_zfdd.setText(mBean.getZfdd()); 
		 
		et_zfsx.setText(mBean.getZfsx());
		
		
		// With k photos (1 to 3), slots 1 to k show the images and slot k+1 shows the add icon
		// when k is below 3. For example, two photos show images in slots one and two and the add
		// icon in slot three. Picasso loads each image at 50 by 50, centre-cropped, and uses
		// icon_register while loading and on error.
		if (mBean.getMurllist()!=null && mBean.getMurllist().size()>0) {
		   
			if (mBean.getMurllist().size()==1) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.GONE);
				Picasso.with(this)
				.load(mBean.getMurllist().get(0).getImageUri())
				.resize(50, 50)
				.centerCrop()
				.placeholder(R.drawable.icon_register)
				.error(R.drawable.icon_register)
				.into(im_gh_photo_first);
			 

				Picasso.with(this)
				.load(R.drawable.icon_addpic_focused)
				.resize(50, 50)
				.centerCrop()
				.into(im_gh_photo_two);
			}
			
			else if (mBean.getMurllist().size()==2) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				
				Picasso.with(this)
				.load(mBean.getMurllist().get(0).getImageUri())
				.resize(50, 50)
				.centerCrop()
				.placeholder(R.drawable.icon_register)
				.error(R.drawable.icon_register)
				.into(im_gh_photo_first);
			 

				Picasso.with(this)
				.load(mBean.getMurllist().get(1).getImageUri())
				.resize(50, 50)
				.centerCrop()
				.placeholder(R.drawable.icon_register)
				.error(R.drawable.icon_register)
				.into(im_gh_photo_two);
				
				Picasso.with(this)
				.load(R.drawable.icon_addpic_focused)
				.resize(50, 50)
				.centerCrop()
				.into(im_gh_photo_three);
		 
			}
			else if (mBean.getMurllist().size()==3) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(this)
				.load(mBean.getMurllist().get(0).getImageUri())
				.resize(50, 50)
				.centerCrop()
				.placeholder(R.drawable.icon_register)
				.error(R.drawable.icon_register)
				.into(im_gh_photo_first);
			 

				Picasso.with(this)
				.load(mBean.getMurllist().get(1).getImageUri())
				.resize(50, 50)
				.centerCrop()
				.placeholder(R.drawable.icon_register)
				.error(R.drawable.icon_register)
				.into(im_gh_photo_two);
				
				Picasso.with(this)
				.load(mBean.getMurllist().get(2).getImageUri())
				.resize(50, 50)
				.centerCrop()
				.placeholder(R.drawable.icon_register)
				.error(R.drawable.icon_register)
				.into(im_gh_photo_three);
				
		 
			}

		
		}
		else {
			// An empty or missing list shows only the first slot, holding the add icon.
			im_gh_photo_first.setVisibility(View.VISIBLE);
			im_gh_photo_two.setVisibility(View.GONE);
			im_gh_photo_three.setVisibility(View.GONE);
			
			Picasso.with(this)
			.load(R.drawable.icon_addpic_focused)
			.resize(50, 50)
			.centerCrop()
			.into(im_gh_photo_first);
		}

	 
		
	}
	
	/**
	 * Redraws the thumbnails after a refetch or photo change using the same layout as setData, and
	 * also hides every delete badge, since the index a badge stood for may have moved after a
	 * delete.
	 */
	private void setPhoto()
	{
		
		iv_delete_one.setVisibility(View.GONE );
		iv_delete_two.setVisibility(View.GONE);
		iv_delete_three.setVisibility(View.GONE);
		
		if (mBean.getMurllist()!=null && mBean.getMurllist().size()>0) {
		   
			if (mBean.getMurllist().size()==1) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.GONE);	
				
				
				Picasso.with(this)
				.load(mBean.getMurllist().get(0).getImageUri())
				.resize(50, 50)
				.centerCrop()
				.placeholder(R.drawable.icon_register)
				.error(R.drawable.icon_register)
				.into(im_gh_photo_first);
			 

				Picasso.with(this)
				.load(R.drawable.icon_addpic_focused)
				.resize(50, 50)
				.centerCrop()
				.into(im_gh_photo_two);
			}
			
			else if (mBean.getMurllist().size()==2) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);	
				
				Picasso.with(this)
				.load(mBean.getMurllist().get(0).getImageUri())
				.resize(50, 50)
				.centerCrop()
				.placeholder(R.drawable.icon_register)
				.error(R.drawable.icon_register)
				.into(im_gh_photo_first);
			 

				Picasso.with(this)
				.load(mBean.getMurllist().get(1).getImageUri())
				.resize(50, 50)
				.centerCrop()
				.placeholder(R.drawable.icon_register)
				.error(R.drawable.icon_register)
				.into(im_gh_photo_two);
				
				Picasso.with(this)
				.load(R.drawable.icon_addpic_focused)
				.resize(50, 50)
				.centerCrop()
				.into(im_gh_photo_three);
		 
			}
			else if (mBean.getMurllist().size()==3) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);	
				
				Picasso.with(this)
				.load(mBean.getMurllist().get(0).getImageUri())
				.resize(50, 50)
				.centerCrop()
				.placeholder(R.drawable.icon_register)
				.error(R.drawable.icon_register)
				.into(im_gh_photo_first);
			 

				Picasso.with(this)
				.load(mBean.getMurllist().get(1).getImageUri())
				.resize(50, 50)
				.centerCrop()
				.placeholder(R.drawable.icon_register)
				.error(R.drawable.icon_register)
				.into(im_gh_photo_two);
				
				Picasso.with(this)
				.load(mBean.getMurllist().get(2).getImageUri())
				.resize(50, 50)
				.centerCrop()
				.placeholder(R.drawable.icon_register)
				.error(R.drawable.icon_register)
				.into(im_gh_photo_three);
				
		 
			}

		
		}
		
		else {
			im_gh_photo_first.setVisibility(View.VISIBLE);
			im_gh_photo_two.setVisibility(View.GONE);
			im_gh_photo_three.setVisibility(View.GONE);	
			
			Picasso.with(this)
			.load(R.drawable.icon_addpic_focused)
			.resize(50, 50)
			.centerCrop() 
			.into(im_gh_photo_first);
		}

	 
		
	}
	
	/**
	 * Each valid slot number opens the same source chooser; the slot itself travels in the code
	 * field, not through this call.
	 */
	private void  getPhoto(int index)
	{
		iv_delete_one.setVisibility(View.GONE);
		iv_delete_two.setVisibility(View.GONE);
		iv_delete_three.setVisibility(View.GONE);
		
		
		if (index==1) {
			changeHeadIcon();
		}else if (index==2) {
			changeHeadIcon();
		}else if (index==3) {
			changeHeadIcon();	
		} 
	}
	
	/**
	 * Builds the submit body: id and dwcy come unchanged from the fetched bean, the other fields
	 * come from the trimmed view texts, and isNewRecord is false. A JSONException only prints, and
	 * the object built so far is still returned.
	 */
	private String getJsonData() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("id", mBean.getId());
			obj.put("dwcy", mBean.getDwcy());
			obj.put("zfr", et_zfr.getText().toString().trim());
			obj.put("zfdd",et_zfdd.getText().toString().trim());
			obj.put("zfsx", et_zfsx.getText().toString().trim());
			obj.put("xcmc", et_xzcj.getText().toString().trim());
			obj.put("zfTime", et_zfsj.getText().toString().trim());
			
			obj.put("isNewRecord", false); 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj.toString();
	}

	/**
	 * POSTs the token and the JSON body from getJsonData. Code 0 shows a toast and posts 6, which
	 * finishes the screen; any other code shows the mapped message and the screen stays open.
	 */
	private void sumbitNewTask() {
		Dialog = new LoadingDialog(this,"信息修改中...");
		Dialog.setCanceledOnTouchOutside(false);
		Dialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("data", getJsonData()); 
		
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.editGzjsDetail, rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				Log.i("response", response.toString());
				try {
					if (response.getInt("code") == 0) {
						Toast.makeText(GzjsDetailActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
						Dialog.dismiss();
						mOwnHandler.sendEmptyMessage(6);
					} else {
						showShort(getValue
								.toFormartHttp(response.getInt("code")));
						Dialog.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
				Dialog.dismiss();
				Toast.makeText(GzjsDetailActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				// The string failure variant passes a null JSON body to the JSON variant, so both
				// paths give one failure toast.
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}
		});
	}	
	
	private void changeHeadIcon() {
		// 创建对话框并且添加到选项。
		final CharSequence[] items = { "相册", "拍照" };
		AlertDialog dlg = new AlertDialog.Builder(GzjsDetailActivity.this)
				.setTitle("选择图片").setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						if (item == 0) {
							Intent intent = new Intent(Intent.ACTION_PICK);
							intent.setType("image/*");
							startActivityForResult(intent,
									PHOTO_REQUEST_GALLERY);
						} else {
							Intent intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							// 判断存储卡是否可用，存储照片文件
							if (Environment.getExternalStorageState().equals(
									Environment.MEDIA_MOUNTED)) {
								// The file is saved in the tempFile field because the camera
								// result does not bring the path back; onActivityResult rebuilds
								// the Uri from this field.
								tempFile = new File(Environment
										.getExternalStorageDirectory(),
										PHOTO_FILE_NAME);
								Uri uri = Uri.fromFile(tempFile);
								intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
								startActivityForResult(intent,
										PHOTO_REQUEST_CAREMA);
							} else {
								Toast.makeText(
										GzjsDetailActivity.this,
										"未找到存储卡，无法存储照片！", 0).show();
							}
						}
					}
				}).create();

		dlg.show();
	}
	
	@SuppressLint("NewApi")
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is checked only for the camera branch. Only the gallery branch guards against
		// a missing result Intent.
		if (requestCode == PHOTO_REQUEST_GALLERY) {
			// 从相册返回的数据
			if (data != null) {
				// 得到图片的Uri
				Uri uri = data.getData();
				// The gallery Uri is passed on as is; SavePhoto resolves it to a real file path
				// and returns early when it cannot.
				SavePhoto(uri, code); 
			}

		} else if (requestCode == PHOTO_REQUEST_CAREMA && resultCode == RESULT_OK) {
			// 从相机返回的数据
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				 
				// The camera writes to tempFile, so the result Intent is not read here and the
				// saved file is used directly.
				Uri uri = Uri.fromFile(tempFile);
				SavePhoto(uri, code);
			} else {
				Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The camera writes into tempFile, and this screen may be recreated before it returns.
		outState.putSerializable("tempFile", tempFile);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Puts back the camera target saved in onSaveInstanceState, so a result that arrives after
		// recreation still finds the file.
		tempFile = (File) savedInstanceState.getSerializable("tempFile");
	}
	@SuppressLint("NewApi")
	private void SavePhoto(Uri uri, int code) {
		try { 
			// Returns with nothing written when the Uri is null or is not a content or file Uri
			// that maps to a path, so later steps can call file.getAbsolutePath safely.
			if (uri == null || getFileFromMediaUri(this, uri) == null) return;
			if (code == 1) {
				File file = null;
				if (uri != null) {
					file = getFileFromMediaUri(this, uri);
				}
				Bitmap photoBmp = getBitmapFormUri(this,
						Uri.fromFile(file));

				int degree = getBitmapDegree(file.getAbsolutePath());
				newbitmap = rotateBitmapByDegree(photoBmp, degree);

				try {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					// The rotated bitmap is written at quality 100, so the size cut made by
					// compressImage is not repeated here.
					newbitmap.compress(Bitmap.CompressFormat.JPEG, 100,
							out);
					out.flush();
					FileOutputStream outputStream = openFileOutput(
							NewBitmapUrl + ".jpg", Context.MODE_PRIVATE);
					out.writeTo(outputStream);
					out.close();
					outputStream.close();
					// Posts 0 only after both streams close, so the next screen is started after
					// the file is fully written.
					mOwnHandler.sendEmptyMessage(0);
				} catch (Exception e) {
					e.printStackTrace();
				} 
				
			}
			
			else if(code==2){
				File file = null;
				if (uri != null) {
					file = getFileFromMediaUri(this, uri);
				}
				Bitmap photoBmp = getBitmapFormUri(this,
						Uri.fromFile(file));

				int degree = getBitmapDegree(file.getAbsolutePath());
				newbitmap = rotateBitmapByDegree(photoBmp, degree);

				try {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					newbitmap.compress(Bitmap.CompressFormat.JPEG, 100,
							out);
					out.flush();
					FileOutputStream outputStream = openFileOutput(
							NewBitmapUrl + ".jpg", Context.MODE_PRIVATE);
					out.writeTo(outputStream);
					out.close();
					outputStream.close();
					mOwnHandler.sendEmptyMessage(0);
				} catch (Exception e) {
					e.printStackTrace();
				} 
				
				
			}
			else {
				File file = null;
				if (uri != null) {
					file = getFileFromMediaUri(this, uri);
				}
				Bitmap photoBmp = getBitmapFormUri(this,
						Uri.fromFile(file));

				int degree = getBitmapDegree(file.getAbsolutePath());
				newbitmap = rotateBitmapByDegree(photoBmp, degree);

				try {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					newbitmap.compress(Bitmap.CompressFormat.JPEG, 100,
							out);
					out.flush();
					FileOutputStream outputStream = openFileOutput(
							NewBitmapUrl + ".jpg", Context.MODE_PRIVATE);
					out.writeTo(outputStream);
					out.close();
					outputStream.close();
					mOwnHandler.sendEmptyMessage(0);
				} catch (Exception e) {
					e.printStackTrace();
				} 
			}
		 
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
 
	/**
	 * Decodes in two passes: the first reads only the bounds, and the second decodes with a sample
	 * size chosen so the long side lands near 480 wide or 800 tall. The result then goes through
	 * compressImage. It returns null when the bounds cannot be read.
	 */
	public static Bitmap getBitmapFormUri(Activity ac, Uri uri)
			throws FileNotFoundException, IOException {
		InputStream input = ac.getContentResolver().openInputStream(uri);
		BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
		onlyBoundsOptions.inJustDecodeBounds = true;
		onlyBoundsOptions.inDither = true;// optional
		onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
		BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
		input.close();
		// Bounds of -1 mean BitmapFactory could not read the stream as an image.
		if ((onlyBoundsOptions.outWidth == -1)
				|| (onlyBoundsOptions.outHeight == -1)) {
			return null;
		}
		int originalWidth = onlyBoundsOptions.outWidth;
		int originalHeight = onlyBoundsOptions.outHeight;

		float hh = 800f;
		float ww = 480f;

		// Sample size example: a 3000x2000 landscape image gives (int)(3000/480) = 6. A 2000x3000
		// portrait image gives (int)(3000/800) = 3. A square image takes the width branch.
		int be = 1;
		if (originalWidth >= originalHeight && originalWidth > ww) {
			be = (int) (originalWidth / ww);
		} else if (originalWidth < originalHeight && originalHeight > hh) {
			be = (int) (originalHeight / hh);
		}
		// The guard covers results below 1. For example, a 500x400 image gives (int)(500/480) = 1,
		// while an image within both limits keeps 1 and is decoded at full size.
		if (be <= 0)
			be = 1;
		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
		bitmapOptions.inSampleSize = be;
		bitmapOptions.inDither = true;// optional
		bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
		// The stream is opened again because the bounds pass read the first one and it was closed.
		input = ac.getContentResolver().openInputStream(uri);
		Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
		input.close();

		return compressImage(bitmap); 
	}

	/**
	 * Re-encodes the bitmap as JPEG until it is at most 100 KB by whole-kilobyte count, then
	 * decodes those bytes into a new bitmap. The first loop pass uses quality 100 again, so the
	 * qualities tried run 100, 100, 90, 80 and so on.
	 */
	public static Bitmap compressImage(Bitmap image) {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int options = 100;
		// Integer division floors the size: 102,400 bytes gives 100 and stops the loop, while
		// 103,424 bytes gives 101 and runs another pass.
		while (baos.toByteArray().length / 1024 > 100) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
			baos.reset();// 重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			options -= 10;// 每次都减少10
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(
				baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
		return bitmap;
	}

	/**
	 * Maps a Uri to a File. For content, it reads the DATA column of the first row from the
	 * resolver; for file, it strips the scheme prefix. Any other scheme, a null cursor, an empty
	 * result or a missing column gives null.
	 */
	public static File getFileFromMediaUri(Context ac, Uri uri) {
		File file = null;
		if (uri.getScheme().toString().compareTo("content") == 0) {
			ContentResolver cr = ac.getContentResolver();
			Cursor cursor = cr.query(uri, null, null, null, null);// 根据Uri从数据库中找
			if (cursor != null) {
				String filePath = null;
				int columnIndex = cursor.getColumnIndex(MediaColumns.DATA);
				if (cursor.moveToFirst() && columnIndex >= 0) {
					filePath = cursor.getString(columnIndex);// 获取图片路径
				}
				cursor.close();
				if (filePath != null) {
					file = new File(filePath);
				}
			}
		} else if (uri.getScheme().toString().compareTo("file") == 0) {
			file = new File(uri.toString().replace("file://", ""));
		}
		return file;
	}
 
	/**
	 * Reads the EXIF orientation at the path and maps rotate-90, rotate-180 and rotate-270 to
	 * degrees. Every other value, including a missing tag or an IOException, gives 0.
	 */
	public static int getBitmapDegree(String path) {
		int degree = 0;
		try {
			// 从指定路径下读取图片，并获取其EXIF信息
			ExifInterface exifInterface = new ExifInterface(path);
			// 获取图片的旋转信息
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	
	/**
	 * Rotates by the given degrees and returns the new bitmap. If creation runs out of memory, the
	 * input is returned unrotated.
	 */
	public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
		if (bm == null) return null;
		Bitmap returnBm = null;
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		try {
			// 将原始图片按照旋转矩阵进行旋转，并得到新的图片

			returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
					bm.getHeight(), matrix, true);

		} catch (OutOfMemoryError e) {
		}
		if (returnBm == null) {
			returnBm = bm;
		}
		// Bitmap.createBitmap can hand back the source itself for an identity transform such as 0
		// degrees, so the input is recycled only when a distinct bitmap was produced; otherwise
		// the caller would get a recycled bitmap.
		if (bm != returnBm) {
			bm.recycle();
		}
		return returnBm;

	}
	
	/**
	 * POSTs the photo's tempId together with the record id. Code 0 posts 3, which refetches the
	 * record so the slots match the server's list; any other code shows the mapped message.
	 */
	private void deletePhoto(String tempId)
	{
		Dialog = new LoadingDialog(this,"图片删除中...");
		Dialog.setCanceledOnTouchOutside(false);
		Dialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", "")); 
		rp.add("tempId", tempId);
		rp.add("id", mId);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.deleteGzjsfile, rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				Log.i("response", response.toString());
				try {
					if (response.getInt("code") == 0) {
						Dialog.dismiss();
						
					    	mOwnHandler.sendEmptyMessage(3);
					} else {
						showShort(getValue
								.toFormartHttp(response.getInt("code")));
						Dialog.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
				Dialog.dismiss();
				Toast.makeText(GzjsDetailActivity.this, "图片删除失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}
		});

	}	
	 
	/**
	 * Back is always consumed. With no delete badge showing, it finishes the screen; otherwise it
	 * hides the badges and resets the flag, so a second back press then leaves. Other keys go to
	 * the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean issuccess = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isFristTime) {
				// 退出操作
				finish();
			} else {
				iv_delete_one.setVisibility(View.GONE);
				iv_delete_two.setVisibility(View.GONE);
				iv_delete_three.setVisibility(View.GONE);
				isFristTime = true;
			}
		} else {
			issuccess = super.onKeyDown(keyCode, event);
		}

		return issuccess;
	} 
	
   /**
    * Opens the selection dialog. dosn1 closes it and writes the chosen string into the given view,
    * and dosn2 only closes it, leaving the view unchanged.
    */
   private void mSearchDialog(final TextView tv) { 
        mDialog = new SearchSelectDialog3(this);
        mDialog.show();
        mDialog.setOnClickListener(new SetonClickListenerInterface() {  
            @Override
            public void dosn2() {
                      mDialog.dismiss();
            } 
            @Override
            public void dosn1(String data)
            {
            	 mDialog.dismiss(); 
            	 tv.setText(data); 
            } 
        }); 
    }
	
	
}

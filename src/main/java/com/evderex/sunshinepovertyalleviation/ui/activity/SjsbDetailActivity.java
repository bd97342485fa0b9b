/*
 * Loads one record by the id in the launching intent, lets the user edit its text fields and up to
 * three photos, and posts the edits back. initData starts getData, whose reply is parsed into
 * mBean. Successful replies reach the screen as numbered messages to mOwnHandler, which fills the
 * form, redraws photos, refetches or closes. An empty photo slot leads through changeHeadIcon,
 * onActivityResult and SavePhoto, which shrinks, rotates and stores the picture before opening
 * chooseSjsbphotoActivity. Deleting a photo refetches the record and redraws only the photo row.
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
import android.util.Log;
import android.view.View;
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
import com.evderex.sunshinepovertyalleviation.bean.ImageUri2;
import com.evderex.sunshinepovertyalleviation.bean.SjsbDetailBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.CheckPhotoDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.ChooseYearDialog2;
import com.evderex.sunshinepovertyalleviation.ui.view.DeleteSelectDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.SearchSelectDialog3;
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

/**
 * Every clickable view registers this activity as its click listener, so each tap reaches onClick,
 * where the view id picks the action.
 */
public class SjsbDetailActivity extends MyBaseActivity {
	private ImageView back;
	private TextView title;
	private TextView release;
	private EditText et_bbqk;
	private EditText et_zfqk;
	private EditText et_dd;
	private TextView et_sj;
	private TextView et_bfdd;
	private TextView et_gb;

	/**
	 * Base name of the app-private file SavePhoto writes each new picture to; every save goes to
	 * the same dwpxImage.jpg.
	 */
	public static String NewBitmapUrl = "dwpxImage";
	/**
	 * Camera output target chosen in changeHeadIcon; onActivityResult reads the photo back from
	 * this file, because with EXTRA_OUTPUT the camera writes there instead of returning the image
	 * in the result intent.
	 */
	private File tempFile;
	//使用照相机得到的图片
	private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
	private static final int PHOTO_REQUEST_CAREMA = 1;
	private static final int PHOTO_REQUEST_GALLERY = 2;
	/**
	 * Slot being filled, 1 to 3; onClick sets it before getPhoto, and onActivityResult passes it
	 * to SavePhoto once the picker returns. It stays 0 until a slot is tapped.
	 */
	private int code = 0;
	/**
	 * Record id from the intent's "id" extra, sent with every fetch and photo delete; being
	 * static, it is overwritten by each new instance.
	 */
	public static String mId = "";

	private SharedPreferences prefs;
	/**
	 * The three photo slots are static, so they point at the views of the most recently created
	 * instance.
	 */
	private static ImageView im_gh_photo_first;
	private static ImageView im_gh_photo_two;
	private static ImageView im_gh_photo_three;
	private ImageView iv_delete_one;
	private ImageView iv_delete_two;
	private ImageView iv_delete_three;
	/**
	 * Last rotated picture from SavePhoto, kept in this public static field as well as in the file
	 * copy.
	 */
	public static Bitmap newbitmap;

	private byte[] mContent;

	private LoadingDialog Dialog;

	/**
	 * Starts as an empty bean so the click and long-press handlers have an object to query before
	 * the first reply; they still null-check getMurllist, and each successful fetch replaces the
	 * bean.
	 */
	private SjsbDetailBean mBean=new SjsbDetailBean();
	/**
	 * initView points this at the same Handler as mOwnHandler; being public and static, it can be
	 * reached from other classes and targets the latest instance.
	 */
	public static Handler mHandler;
	/** This screen's own handler: the replies to its own requests post here. */
	private Handler mOwnHandler;

	private boolean isFristTime=true;
	/**
	 * Key of the selected place: setData seeds it with the loaded helpId, the et_bfdd chooser
	 * replaces it, and getJsonData sends it as helpId.
	 */
	private String ddCode="";

	private SearchSelectDialog3 mDialog;


	/**
	 * Each photo slot switches between picking and viewing by comparing its position with the list
	 * size: slot n picks a new image when exactly n-1 photos exist and opens the viewer when more
	 * than n-1 exist. For example, with two photos, tapping slot 3 picks and tapping slot 2 shows
	 * the second photo. A null list makes slot taps do nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.im_gh_photo_first://第一张
				// Any tap on a slot hides delete buttons that a long press may have shown.
				iv_delete_one.setVisibility(View.GONE);
				iv_delete_two.setVisibility(View.GONE);
				iv_delete_three.setVisibility(View.GONE);
				if (mBean.getMurllist()!=null && mBean.getMurllist().size()==0){
					code = 1;
					getPhoto(code);
				}else if(mBean.getMurllist()!=null && mBean.getMurllist().size()>0){
					final CheckPhotoDialog dialog=new CheckPhotoDialog(this, mBean.getMurllist().get(0).getImageUri());
					dialog.show();
					dialog.setOnClickListener(new CheckPhotoDialog.OnClickListenerInterface() {
						@Override
						public void dosn() {
							dialog.dismiss();
						}
					});
				}

				break;
			// This button only becomes visible after a long press that checked the list holds at
			// least one photo, so index 0 existed when it was shown.
			case R.id.iv_delete_one:
				final DeleteSelectDialog mdeletedialog = new DeleteSelectDialog(this,
						R.style.DialogTheme);
				mdeletedialog.show();
				mdeletedialog.setOnClickListener(new DeleteSelectDialog.SetOnClickListenerInterface() {

					@Override
					public void qxdosn() {
						mdeletedialog.dismiss();

					}

					@Override
					public void qddosn() {
						mdeletedialog.dismiss();
						// Sends the server id of the first photo; on success the reply triggers a
						// refetch instead of a local edit of the list.
						deletePhoto(mBean.getMurllist().get(0).getId());
					}
				});
				break;
			case R.id.im_gh_photo_two://第二张
				iv_delete_one.setVisibility(View.GONE);
				iv_delete_two.setVisibility(View.GONE);
				iv_delete_three.setVisibility(View.GONE);
				if (mBean.getMurllist()!=null && mBean.getMurllist().size()==1){
					code = 2;
					getPhoto(code);
				}else if(mBean.getMurllist()!=null && mBean.getMurllist().size()>1){
					final CheckPhotoDialog dialog=new CheckPhotoDialog(this, mBean.getMurllist().get(1).getImageUri());
					dialog.show();
					dialog.setOnClickListener(new CheckPhotoDialog.OnClickListenerInterface() {
						@Override
						public void dosn() {
							dialog.dismiss();
						}
					});
				}

				break;
			case R.id.iv_delete_two:
				final DeleteSelectDialog mdeletedialog1 = new DeleteSelectDialog(this,
						R.style.DialogTheme);
				mdeletedialog1.show();
				mdeletedialog1.setOnClickListener(new DeleteSelectDialog.SetOnClickListenerInterface() {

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
			case R.id.im_gh_photo_three://第三张
				iv_delete_one.setVisibility(View.GONE);
				iv_delete_two.setVisibility(View.GONE);
				iv_delete_three.setVisibility(View.GONE);
				if (mBean.getMurllist()!=null && mBean.getMurllist().size()==2){
					code = 3;
					getPhoto(code);
				}else if(mBean.getMurllist()!=null && mBean.getMurllist().size()>2){
					final CheckPhotoDialog dialog=new CheckPhotoDialog(this, mBean.getMurllist().get(2).getImageUri());
					dialog.show();
					dialog.setOnClickListener(new CheckPhotoDialog.OnClickListenerInterface() {
						@Override
						public void dosn() {
							dialog.dismiss();
						}
					});
				}

				break;
			case R.id.iv_delete_three:
				final DeleteSelectDialog mdeletedialog2 = new DeleteSelectDialog(this,
						R.style.DialogTheme);
				mdeletedialog2.show();
				mdeletedialog2.setOnClickListener(new DeleteSelectDialog.SetOnClickListenerInterface() {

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
			case R.id.release://提交修改
				// Submission goes ahead only when verifyClickTime returns true; sumbitNewTask
				// reads the current field values itself when it builds the request.
				if (verifyClickTime()) {

					getJsonData();
					sumbitNewTask();
				}
				break;
			case R.id.et_bfdd:
				// The chooser lists mBean.getMddlist(); the picked key goes into ddCode for
				// submission and only the label is shown in et_bfdd.
				final ChooseYearDialog2 mddialog = new ChooseYearDialog2(this,
						R.style.DialogTheme,mBean.getMddlist(),"选择地点");
				mddialog.show();
				mddialog
						.setonClickListener(new ChooseYearDialog2.setOnClickListenerInterface() {
							@Override
							public void dosn(String key, String volue) {
								ddCode=key;
								et_bfdd.setText(volue);
								mddialog.dismiss();
							}
						});
				break;
			case R.id.et_sj:
				// A fresh dialog is built on each tap and kept in mDialog so its callbacks can
				// dismiss it; the chosen string goes straight into et_sj and is later sent as
				// hdsj.
				mDialog=new SearchSelectDialog3(this);
				mDialog.show();
				mDialog.setOnClickListener(new SearchSelectDialog3.SetonClickListenerInterface() {
					@Override
					public void dosn2() {
						mDialog.dismiss();
					}

					@Override
					public void dosn1(String data) {
						mDialog.dismiss();
						et_sj.setText(data);
					}
				});
				break;

		}
	}

	/**
	 * Has to run before getData, because it creates prefs and mOwnHandler, which the request and
	 * its callbacks use.
	 */
	@Override
	protected void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_sjsb_detail);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		mId=getIntent().getStringExtra("id");
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		release = (TextView) findViewById(R.id.release);
		back.setOnClickListener(this);
		title.setText("三进三帮详情");
		release.setText("提交");
		release.setVisibility(View.VISIBLE);
		release.setOnClickListener(this);
		et_gb = (TextView) findViewById(R.id.et_gb);
		et_bfdd = (TextView) findViewById(R.id.et_bfdd);
		et_sj = (TextView) findViewById(R.id.et_sj);
		et_dd = (EditText) findViewById(R.id.et_dd);
		et_zfqk = (EditText) findViewById(R.id.et_zfqk);
		et_bbqk = (EditText) findViewById(R.id.et_bbqk);
		et_sj.setOnClickListener(this);
		et_bfdd.setOnClickListener(this);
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

		iv_delete_one.setVisibility(View.GONE);
		iv_delete_two.setVisibility(View.GONE);
		iv_delete_three.setVisibility(View.GONE);

		// Before any data arrives only the first slot shows.
		im_gh_photo_first.setVisibility(View.VISIBLE);
		im_gh_photo_two.setVisibility(View.GONE);
		im_gh_photo_three.setVisibility(View.GONE);
		// Each long press shows only its own slot's delete button, and only when that slot holds a
		// photo; returning true consumes the event, so the normal click does not also fire.
		im_gh_photo_first.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if(mBean.getMurllist()!=null && mBean.getMurllist().size()>0){
					iv_delete_one.setVisibility(View.VISIBLE);
					iv_delete_two.setVisibility(View.GONE);
					iv_delete_three.setVisibility(View.GONE);
					isFristTime=false;
				}
				return true;
			}
		});
		im_gh_photo_two.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if(mBean.getMurllist()!=null && mBean.getMurllist().size()>1){
					iv_delete_one.setVisibility(View.GONE);
					iv_delete_two.setVisibility(View.VISIBLE);
					iv_delete_three.setVisibility(View.GONE);
					isFristTime=false;
				}
				return true;
			}
		});
		im_gh_photo_three.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if(mBean.getMurllist()!=null && mBean.getMurllist().size()>2){
					iv_delete_one.setVisibility(View.GONE);
					iv_delete_two.setVisibility(View.GONE);
					iv_delete_three.setVisibility(View.VISIBLE);
					isFristTime=false;
				}
				return true;
			}
		});


		// Built without a Looper argument, so it runs on the thread that calls initView. Message 0
		// opens chooseSjsbphotoActivity with mid "0" after a picture is saved; 1 and 4 both redraw
		// the photo row; 2 fills the whole form; 3 refetches; 6 closes the screen after a
		// successful edit. Other values are ignored.
		mHandler=mOwnHandler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case 0:
						Intent intent=new Intent(SjsbDetailActivity.this,chooseSjsbphotoActivity.class);
						intent.putExtra("mid","0");
						startActivity(intent);
						break;
					case 1://设置图片
						setPhoto();
						break;
					case 2://设置数据
						setData();
						break;
					case 3://重新获取数据
						getData1();
						break;
					case 4://刷新图片
						setPhoto();
						break;
					case 6:
						finish();
						break;
				}
			}
		};
	}

	@Override
	protected void initData() {
		getData();

	}

	/**
	 * Fetches the record with the stored token and mId. On code 0 the result object is parsed into
	 * mBean and message 2 fills the form; any other code is turned into a user message by
	 * getValue.toFormartHttp. The JSON overload of onFailure forwards to the string overload, so
	 * both failure forms dismiss the dialog and show the same toast.
	 */
	private void getData() {
		Dialog=new LoadingDialog(this, "获取数据中...");
		Dialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("id", mId);
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.getSjsbhdDetail, rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  JSONObject response) {
				try {
					if (response.getInt("code")==0) {
						mBean= ParseJson.getsjsbDetail(response.getJSONObject("result"));
						if (mBean!=null){
							Dialog.dismiss();
							mOwnHandler.sendEmptyMessage(2);
						}
					}else{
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
				Toast.makeText(SjsbDetailActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  Throwable throwable, JSONObject errorResponse) {
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});
	}

	/**
	 * Same request as getData, but success posts message 4, which redraws only the photo row, so
	 * text the user has already typed is kept after a photo delete.
	 */
	private void getData1() {
		Dialog=new LoadingDialog(this, "获取数据中...");
		Dialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("id", mId);
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.getSjsbhdDetail, rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  JSONObject response) {
				try {
					if (response.getInt("code")==0) {
						mBean= ParseJson.getsjsbDetail(response.getJSONObject("result"));
						if (mBean!=null){
							Dialog.dismiss();
							mOwnHandler.sendEmptyMessage(4);
						}
					}else{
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
				Toast.makeText(SjsbDetailActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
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
	 * Copies the record's text values into the form and lays out the photo row. A list of n photos
	 * shows n thumbnails plus, when n is below 3, an add icon in slot n+1; for example, one photo
	 * shows slot 1 with the image, slot 2 with the add icon, and hides slot 3. Sizes above 3 match
	 * no branch and leave the row as it was.
	 */
	private void setData(){
		// Seeding ddCode here means a submit without reopening the place chooser still sends the
		// loaded helpId.
		ddCode=mBean.getHelpId();
		et_gb.setText(mBean.getThreename()); //帮包人员
		et_bfdd.setText(mBean.getHelpname());
		et_sj.setText(mBean.getSj());//帮包时间
		et_dd.setText(mBean.getDd());//帮包地点
		et_zfqk.setText(mBean.getZfqk());
		et_bbqk.setText(mBean.getBbqk());//帮包情况
		if (mBean.getMurllist()!=null && mBean.getMurllist().size()>0){
			if (mBean.getMurllist().size()==1){
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.GONE);
				// Thumbnails are resized to 50 by 50 and center-cropped; icon_register shows while
				// loading and when the load fails.
				Picasso.with(SjsbDetailActivity.this)
						.load(mBean.getMurllist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_first);
				Picasso.with(SjsbDetailActivity.this)
						.load(R.drawable.icon_addpic_focused)
						.resize(50, 50)
						.centerCrop()
						.into(im_gh_photo_two);
			}else if (mBean.getMurllist().size()==2){
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(SjsbDetailActivity.this)
						.load(mBean.getMurllist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_first);
				Picasso.with(SjsbDetailActivity.this)
						.load(mBean.getMurllist().get(1).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_two);
				Picasso.with(SjsbDetailActivity.this)
						.load(R.drawable.icon_addpic_focused)
						.resize(50, 50)
						.centerCrop()
						.into(im_gh_photo_three);
			}else if (mBean.getMurllist().size()==3){
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(SjsbDetailActivity.this)
						.load(mBean.getMurllist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_first);
				Picasso.with(SjsbDetailActivity.this)
						.load(mBean.getMurllist().get(1).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_two);
				Picasso.with(SjsbDetailActivity.this)
						.load(mBean.getMurllist().get(2).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_three);
			}
		}else{
			// No photos, or a null list: only slot 1 shows, holding the add icon.
			im_gh_photo_first.setVisibility(View.VISIBLE);
			im_gh_photo_two.setVisibility(View.GONE);
			im_gh_photo_three.setVisibility(View.GONE);
			Picasso.with(SjsbDetailActivity.this)
					.load(R.drawable.icon_addpic_focused)
					.resize(50, 50)
					.centerCrop()
					.into(im_gh_photo_first);
		}
	}

	/**
	 * Lays out the photo row exactly as setData does but leaves the text fields alone, and it also
	 * hides every delete button so none stays tied to a slot whose photo index may have shifted
	 * after a delete.
	 */
	private void setPhoto(){
		iv_delete_one.setVisibility(View.GONE);
		iv_delete_two.setVisibility(View.GONE);
		iv_delete_three.setVisibility(View.GONE);

		if (mBean.getMurllist()!=null && mBean.getMurllist().size()>0){
			if (mBean.getMurllist().size()==1){
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.GONE);
				Picasso.with(SjsbDetailActivity.this)
						.load(mBean.getMurllist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_first);
				Picasso.with(SjsbDetailActivity.this)
						.load(R.drawable.icon_addpic_focused)
						.resize(50, 50)
						.centerCrop()
						.into(im_gh_photo_two);
			}else if (mBean.getMurllist().size()==2){
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(SjsbDetailActivity.this)
						.load(mBean.getMurllist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_first);
				Picasso.with(SjsbDetailActivity.this)
						.load(mBean.getMurllist().get(1).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_two);
				Picasso.with(SjsbDetailActivity.this)
						.load(R.drawable.icon_addpic_focused)
						.resize(50, 50)
						.centerCrop()
						.into(im_gh_photo_three);
			}else if (mBean.getMurllist().size()==3){
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(SjsbDetailActivity.this)
						.load(mBean.getMurllist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_first);
				Picasso.with(SjsbDetailActivity.this)
						.load(mBean.getMurllist().get(1).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_two);
				Picasso.with(SjsbDetailActivity.this)
						.load(mBean.getMurllist().get(2).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_three);
			}
		}else{
			im_gh_photo_first.setVisibility(View.VISIBLE);
			im_gh_photo_two.setVisibility(View.GONE);
			im_gh_photo_three.setVisibility(View.GONE);
			Picasso.with(SjsbDetailActivity.this)
					.load(R.drawable.icon_addpic_focused)
					.resize(50, 50)
					.centerCrop()
					.into(im_gh_photo_first);
		}
	}

	/**
	 * All three indices lead to the same chooser; the slot to fill travels in the code field, not
	 * in this argument. Indices outside 1 to 3 do nothing beyond hiding the delete buttons.
	 */
	private void getPhoto(int index){
		iv_delete_one.setVisibility(View.GONE);
		iv_delete_two.setVisibility(View.GONE);
		iv_delete_three.setVisibility(View.GONE);
		if (index==1){
			changeHeadIcon();
		}else if (index==2){
			changeHeadIcon();
		}else if (index==3){
			changeHeadIcon();
		}

	}

	/**
	 * Posts the photo's tempId together with the record id. On code 0, message 3 makes getData1
	 * fetch the record again, so the list and the slot layout come back from the server. The
	 * string overload of onFailure forwards to the JSON overload, giving one failure path.
	 */
	private void deletePhoto(String tempId){
		Dialog=new LoadingDialog(this, "图片删除中...");
		Dialog.setCanceledOnTouchOutside(false);
		Dialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("tempId", tempId);
		rp.add("id", mId);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.deleteSjsbhdfile, rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  JSONObject response) {
				Log.i("response", response.toString());
				try {
					if (response.getInt("code")==0) {
						Dialog.dismiss();
						mOwnHandler.sendEmptyMessage(3);
					}else{
						showShort(getValue.toFormartHttp(response.getInt("code")));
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
				Toast.makeText(SjsbDetailActivity.this, "图片删除失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String responseString, Throwable throwable) {
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}
		});
	}

	/**
	 * Builds the edit payload from the loaded record id and the current field contents, each
	 * trimmed. If a put throws, the keys added before it remain and the partial object is still
	 * returned as a string.
	 */
	private String getJsonData(){
		JSONObject obj = new JSONObject();
		try {
			obj.put("id", mBean.getId());//ID
			obj.put("threename", et_gb.getText().toString().trim());//帮包人员
			obj.put("hdsj", et_sj.getText().toString().trim());//帮包时间
			obj.put("dd",et_dd.getText().toString().trim());//帮包地点
			obj.put("zfqk", et_zfqk.getText().toString().trim());
			obj.put("bbqk", et_bbqk.getText().toString().trim());//帮包情况
			obj.put("helpId", ddCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj.toString();
	}

	/**
	 * Posts the token and the JSON string as the data parameter. On code 0 a toast confirms and
	 * message 6 finishes the screen; otherwise the code is mapped to a message and the screen
	 * stays open so the user can try again.
	 */
	private void sumbitNewTask(){
		Dialog=new LoadingDialog(this, "信息修改中...");
		Dialog.setCanceledOnTouchOutside(false);
		Dialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("data", getJsonData());
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.editSjsbhdDetail, rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  JSONObject response) {
				Log.i("response", response.toString());
				try {
					if (response.getInt("code")==0) {
						Toast.makeText(SjsbDetailActivity.this, "修改成功",Toast.LENGTH_SHORT).show();
						Dialog.dismiss();
						mOwnHandler.sendEmptyMessage(6);
					}else{
						showShort(getValue.toFormartHttp(response.getInt("code")));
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
				Toast.makeText(SjsbDetailActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String responseString, Throwable throwable) {
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}
		});
	}

	/**
	 * Offers two sources. The gallery uses ACTION_PICK for any image type and returns the pick in
	 * the result intent's data. The camera needs mounted external storage, because the photo is
	 * written to temp_photo.jpg in its root, handed over through EXTRA_OUTPUT; each capture
	 * overwrites that file.
	 */
	private void changeHeadIcon() {

		final CharSequence[] items = { "相册", "拍照" };
		AlertDialog dlg = new AlertDialog.Builder(this)
				.setTitle("选择图片")
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int item) {
						// 这里item是根据选择的方式
						if (item == 0) {// 相册
							Intent intent = new Intent(Intent.ACTION_PICK);
							intent.setType("image/*");
							startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
						} else {// 拍照
							Intent intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							if (Environment.getExternalStorageState().equals(
									Environment.MEDIA_MOUNTED)) {
								tempFile = new File(Environment
										.getExternalStorageDirectory(),
										PHOTO_FILE_NAME);
								Uri uri = Uri.fromFile(tempFile);
								intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
								startActivityForResult(intent,
										PHOTO_REQUEST_CAREMA);
							} else {
								Toast.makeText(SjsbDetailActivity.this,
										"未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT)
										.show();
							}

						}
					}
				}).create();
		dlg.show();
	}

	/**
	 * Gallery results are handled whenever an intent comes back, using its data Uri. Camera
	 * results need RESULT_OK and a tempFile, which onRestoreInstanceState brings back if the
	 * screen was recreated while the camera ran; the photo is then read from that file. Both paths
	 * pass the slot held in code to SavePhoto.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PHOTO_REQUEST_GALLERY) {
			if (data != null) {
				Uri uri = data.getData();
				SavePhoto(uri, code);
			}
		} else if (requestCode == PHOTO_REQUEST_CAREMA && resultCode == RESULT_OK && tempFile != null) {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				Uri uri = Uri.fromFile(tempFile);
				SavePhoto(uri, code);
			} else {
				Toast.makeText(SjsbDetailActivity.this, "未找到存储卡，无法存储照片！",
						Toast.LENGTH_SHORT).show();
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
		tempFile = (File) savedInstanceState.getSerializable("tempFile");
	}

	/**
	 * The three branches run identical steps; code only selects which copy runs, and any value
	 * other than 1 or 2 takes the last one. Steps: resolve the Uri to a real file, decode a scaled
	 * and compressed bitmap, rotate it by the file's EXIF angle, encode it as JPEG quality 100
	 * into the private file NewBitmapUrl.jpg, and post message 0 to open the next screen.
	 */
	@SuppressLint("NewApi")
	private void SavePhoto(Uri uri, int code) {
		try {
			if (code==1){

				File photoFile = null;
				if (uri != null) {

					photoFile = getFileFromMediaUri(SjsbDetailActivity.this, uri);
				}
				// A Uri that resolves to no file, for example a content row without a DATA column,
				// ends here with a toast.
				if (photoFile == null) {
					Toast.makeText(SjsbDetailActivity.this, "无法读取图片", Toast.LENGTH_SHORT).show();
					return;
				}
				Bitmap photoBmp = getBitmapFormUri(SjsbDetailActivity.this, Uri.fromFile(photoFile));
				// The angle is read from the original file because the decoded bitmap carries no
				// EXIF data; rotating after scaling turns the picture the same way at a smaller
				// size.
				int degree = getBitmapDegree(photoFile.getAbsolutePath());
				newbitmap = rotateBitmapByDegree(photoBmp, degree);
				try {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					// If decoding returned null, newbitmap is null and this call throws inside the
					// inner try, so nothing is written and message 0 is not sent.
					newbitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.flush();
					// MODE_PRIVATE replaces the existing file's contents, so only the newest
					// picture is kept.
					FileOutputStream outputStream = openFileOutput(
							NewBitmapUrl + ".jpg", MODE_PRIVATE);
					out.writeTo(outputStream);
					out.close();
					outputStream.close();

					mOwnHandler.sendEmptyMessage(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else if (code==2){

				File photoFile = null;
				if (uri != null) {
					photoFile = getFileFromMediaUri(SjsbDetailActivity.this, uri);
				}
				if (photoFile == null) {
					Toast.makeText(SjsbDetailActivity.this, "无法读取图片", Toast.LENGTH_SHORT).show();
					return;
				}
				Bitmap photoBmp = getBitmapFormUri(SjsbDetailActivity.this, Uri.fromFile(photoFile));
				int degree = getBitmapDegree(photoFile.getAbsolutePath());
				newbitmap = rotateBitmapByDegree(photoBmp, degree);
				try {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					newbitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.flush();
					FileOutputStream outputStream = openFileOutput(
							NewBitmapUrl + ".jpg", MODE_PRIVATE);
					out.writeTo(outputStream);
					out.close();
					outputStream.close();

					mOwnHandler.sendEmptyMessage(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else {


				File photoFile = null;
				if (uri != null) {

					photoFile = getFileFromMediaUri(SjsbDetailActivity.this, uri);
				}
				if (photoFile == null) {
					Toast.makeText(SjsbDetailActivity.this, "无法读取图片", Toast.LENGTH_SHORT).show();
					return;
				}
				Bitmap photoBmp = getBitmapFormUri(SjsbDetailActivity.this, Uri.fromFile(photoFile));
				int degree = getBitmapDegree(photoFile.getAbsolutePath());
				newbitmap = rotateBitmapByDegree(photoBmp, degree);
				try {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					newbitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.flush();
					FileOutputStream outputStream = openFileOutput(
							NewBitmapUrl + ".jpg", MODE_PRIVATE);
					out.writeTo(outputStream);
					out.close();
					outputStream.close();
					mOwnHandler.sendEmptyMessage(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e2) {
			e2.printStackTrace();
		}
	}

	/**
	 * Two passes over the image: the first, with inJustDecodeBounds, reads only the size; the
	 * second decodes with a sample size fitted to 480 by 800, and compressImage then adds JPEG
	 * loss. The stream is opened a second time because the first decode consumes it.
	 */
	public static Bitmap getBitmapFormUri(Activity ac, Uri uri)
			throws FileNotFoundException, IOException {
		Bitmap bitmap = null;
		InputStream input = ac.getContentResolver().openInputStream(uri);
		BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
		onlyBoundsOptions.inJustDecodeBounds = true;
		onlyBoundsOptions.inDither = true;// optional
		onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
		BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
		input.close();
		int originalWidth = onlyBoundsOptions.outWidth;
		int originalHeight = onlyBoundsOptions.outHeight;
		// A size of -1 means the bounds pass could not parse the data, and null is returned
		// without a second decode.
		if ((originalWidth == -1) || (originalHeight == -1))
			return null;
		float hh = 800f;
		float ww = 480f;
		int be = 1;
		// Only the longer side is measured, and the factor is truncated. Examples: 4000x3000 gives
		// 4000/480 = 8; 3000x4000 gives 4000/800 = 5, which the decoder rounds down to a power of
		// two, 4. Square images use the height branch.
		if (originalWidth > originalHeight && originalWidth > ww) {
			be = (int) (originalWidth / ww);
		} else if (originalWidth <= originalHeight && originalHeight > hh) {
			be = (int) (originalHeight / hh);
		}
		if (be <= 0)
			be = 1;
		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
		bitmapOptions.inSampleSize = be;// 设置缩放比例
		bitmapOptions.inDither = true;// optional
		bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
		input = ac.getContentResolver().openInputStream(uri);
		Bitmap bitmap2 = BitmapFactory.decodeStream(input, null, bitmapOptions);
		input.close();
		bitmap = compressImage(bitmap2);
		return bitmap;
	}

	/**
	 * Re-encodes as JPEG until the encoded size drops to 100 KB or less by integer division, or
	 * quality 0 has been tried. For
	 * example, 150000 bytes gives 146 and another pass, while anything under 103424 bytes stops
	 * the loop. Each later pass lowers quality by 10. Pixel dimensions stay the same; only JPEG
	 * loss is added.
	 */
	public static Bitmap compressImage(Bitmap image) {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int options = 100;
		// Quality runs 100, 100, 90 and down to 0: the first pass repeats the initial quality
		// because options is lowered only after each encode, and after the quality-0 pass options
		// is -10, which ends the loop even if the data is still above the limit.
		while (baos.toByteArray().length / 1024 > 100 && options >= 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
			baos.reset();// 重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			options -= 10;
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
		// Decoding the final bytes is what carries the JPEG loss into the returned bitmap; the
		// input bitmap is left as it is.
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
		return bitmap;
	}

	public static File getFileFromMediaUri(Context ac, Uri uri) {
		File file = null;
		if (uri.getScheme().toString().compareTo("content") == 0) {
			ContentResolver cr = ac.getContentResolver();
			Cursor cursor = cr.query(uri, null, null, null, null);// 根据Uri从数据库中找
			if (cursor != null) {
				int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				String filePath = null;
				if (dataIndex != -1 && cursor.moveToFirst()) {
					filePath = cursor.getString(dataIndex);// 获取图片路径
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
	 * Only the three pure rotation tags map to an angle; normal, mirrored or transposed
	 * orientations, a missing tag and an unreadable file all give 0.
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
	 * Null in gives null out. If building the rotated copy runs out of memory, the original is
	 * returned unrotated. The identity check keeps the input from being recycled when it is itself
	 * the result, as with that fallback or when createBitmap returns the source for a 0-degree
	 * matrix.
	 */
	public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
		if (bm == null) {
			return null;
		}
		Bitmap returnBm = null;
		// 根据旋转角度，生成旋转矩阵
		Matrix matrix = new Matrix();
		// postRotate turns about the origin; createBitmap shifts the result back into view, so
		// width and height swap for 90 and 270, turning 480 by 640 into 640 by 480.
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
		if (bm != returnBm) {
			bm.recycle();
		}
		return returnBm;
	}
}

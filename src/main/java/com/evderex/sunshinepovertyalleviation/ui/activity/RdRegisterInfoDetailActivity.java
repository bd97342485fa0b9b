/*
 * Shows one visit record for a household and lets the user edit two remark fields, add measure
 * rows, manage up to three photos and sign in by location, then posts the whole record back.
 * initData starts getDetail with the intent's keys, and its reply replaces mBean and posts message
 * 2 so setData fills the views. Photo picks go through changeHeadIcon, onActivityResult and
 * SavePhoto, which writes a private JPEG and posts message 0 to open choosephotoActivity. Saving
 * goes through getJsonData and sumbitNewTask. The handler, mBean, code and RdBfrcsAdapter.mlist
 * are static, so they outlive this instance and other classes can reach them.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.adapter.RdBfrcsAdapter;
import com.evderex.sunshinepovertyalleviation.bean.RdByhbfcsBean;
import com.evderex.sunshinepovertyalleviation.bean.RegisterInfoBean;
import com.evderex.sunshinepovertyalleviation.bean.UrlBean;
import com.evderex.sunshinepovertyalleviation.check.activity.ImagePagerActivity2;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.DeleteSelectDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.RegisteroutDialog;
import com.evderex.sunshinepovertyalleviation.util.HttpUtils;
import com.evderex.sunshinepovertyalleviation.util.ImageLoader2;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.StringUtils;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * initView, initData and initListener override MyBaseActivity hooks. The location client is
 * started in onStart and stopped in onStop, so fixes arrive only while the screen is visible.
 */
public class RdRegisterInfoDetailActivity extends MyBaseActivity {
	private TextView title, release;
	private ImageView back;
	private SharedPreferences prefs;
	private LinearLayout ll_basicInfo, ll_assistInfo, ll_rhxc, ll_rddb;
	private RelativeLayout rl_basicInfo, rl_assistInfo, rl_scene, rl_rd,
			rl_but;
	private ImageView iv_down, iv_up, iv_down_bf, iv_up_bf,
			iv_down_bf_rhxc, iv_up_bf_rhxc, iv_down_bf_rd,
			iv_up_bf_rd;
	private ImageLoader2 mImageloader;
	private TextView et_xq, et_xz, et_cj, et_hzxm, et_sfzh,
			et_jtrk, et_lxfs;

	private ImageView im_gh_photo_first, iv_delete_one, im_gh_photo_two,
			iv_delete_two, im_gh_photo_three, iv_delete_three;

	private TextView et_rdxm, et_rdlx, et_rddbt, et_drszdw, et_rdsjh,
			et_rdwxh;

	private EditText et_grndxj, et_rdbz;

	/**
	 * Photo slot being filled: 1, 2 or 3. A slot's click sets it just before changeHeadIcon, and
	 * onActivityResult reads it back when the picker returns. Because it is static, it keeps its
	 * value if the activity is recreated in the same process while the picker is open.
	 */
	public static int code = 0;
	/**
	 * Base name of the private file SavePhoto writes (newBitmapUrl + ".jpg" through
	 * openFileOutput). Each pick overwrites the same file.
	 */
	public static String newBitmapUrl = "registerImage";
	/**
	 * The last picked photo after downsampling, compression and EXIF rotation. SavePhoto sets it
	 * just before writing the file.
	 */
	public static Bitmap newbitmap;
	/**
	 * Record keys from the intent. getDetail and getDetail1 send pkhbh, sj as createDate, and jd.
	 * getJsonData writes sj and jd back into the payload. jd defaults to 0 when the "wdjd" extra
	 * is missing.
	 */
	public static String pkhbh = "";
	public static String sj = "";
	public static int jd = 0;
	/**
	 * Results of the reverse-geocoding thread. mStr is the reply text after the bracket step,
	 * maddress is the first POI's addr or a failure text, and zqdd is the reply's
	 * sematic_description. Message 1 joins maddress and zqdd for tv_address.
	 */
	private String mStr = "", maddress = "", zqdd = "";
	private LoadingDialog mDialog;
	/**
	 * initView assigns this on every creation, so it points at the handler of the newest instance,
	 * and anything posted here reaches that screen.
	 */
	public static Handler mHandler;
	/** This screen's own handler: the replies to its own requests post here. */
	private Handler mOwnHandler;
	/**
	 * A successful detail load replaces it whole. Until the first load returns it is a freshly
	 * constructed bean, or the one an earlier instance left behind, since the field is static.
	 */
	public static RegisterInfoBean mBean = new RegisterInfoBean();
	public LocationClient mLocationClient = null;
	public BDLocationListener myListener = new MyLocationListener();
	/**
	 * Filled only from the first location fix that has an address. mAddress stays empty until
	 * then, and tv_qd treats an empty value as no fix yet.
	 */
	private String mLong = "", mlat = "", mAddress = "", newAddress = "";
	/**
	 * isdj stays true until the sign-in button is tapped with a network, and it decides which dwdz
	 * getJsonData sends. isflase1 to isflase4 are true while their section is collapsed, so the
	 * next tap expands it. isFristTime is false while a delete badge shows, which changes what the
	 * back key does.
	 */
	private boolean isdj = true,isflase1=true,isflase2=true,isflase3=true,isflase4=true,isFristTime=true;

	private TextView tv_address, tv_qd;

	private TextView tv_zwbfcsxx;
	private ListView lv_rdbfcs;
	private ImageView iv_bfcs;

	private TextView et_bfzrrxm,sp_bfzrrzw,et_bfzrrdw,et_bfzrrlxfs;
	
	/**
	 * Read from the extras "rsfzh", "byhtype" and "rdtype". sfzh is sent with both detail
	 * requests.
	 */
	private String sfzh="",byhType="",rdType="";

	/**
	 * What the sibling screens (RegisterInfoDetailActivity, AddRegisterInfoDetailActivity,
	 * AddRdRegisterInfoDetailActivity) change: choosephotoActivity's "mid", the detail and save
	 * endpoints, and the list told to reload after a save.
	 */
	protected String mid = "2", detailUrl = Globle.GETDETAILBYH, saveUrl = Globle.REGBYHSAVEDWTAIL;

	protected Handler listHandler() {
		return RegisterInfoListActivity.mHandler;
	}
	
	/**
	 * Scratch fields that getJsonData overwrites for each measure row. After a save they hold the
	 * last row's values.
	 */
	private String id = "", bfid = "", zfxx = "", jszx = "", fcdhxm = "",
			zzznrs = "", jzwz = "", dycs = "", tpta = "";
	
	/**
	 * Every view registered with setOnClickListener(this) in initView lands here and is dispatched
	 * by its id.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Toggles the basic-info section. While collapsed (isflase1 true), a tap hides the down
		// arrow, shows the up arrow and opens the section, and the next tap reverses it.
		// rl_assistInfo, rl_scene and rl_rd follow the same pattern with their own flags.
		case R.id.rl_basicInfo:
			if(isflase1){
				iv_down.setVisibility(View.GONE);
				iv_up.setVisibility(View.VISIBLE);
				ll_basicInfo.setVisibility(View.VISIBLE);
				isflase1=false;
			}else{
				iv_down.setVisibility(View.VISIBLE);
				iv_up.setVisibility(View.GONE);
				ll_basicInfo.setVisibility(View.GONE);
				isflase1=true;
			}
			
			break;
		// The title-bar back always asks first. Only the confirm callback (qddosn) finishes the
		// screen, while the cancel callback (qxdosn) just closes the dialog.
		case R.id.back:
			final RegisteroutDialog outdialog = new RegisteroutDialog(
					RdRegisterInfoDetailActivity.this,
					R.style.DialogTheme);
			outdialog.show();
			outdialog
					.setOnClickListener(new RegisteroutDialog.SetClickListenerInterface() {

						@Override
						public void qxdosn() {
							outdialog.dismiss();
						}

						@Override
						public void qddosn() {
							outdialog.dismiss();
							RdRegisterInfoDetailActivity.this.finish();
						}

					});
			break;
		// A tap first hides any open delete badge, then the slot's meaning depends on the image
		// count. With zero images slot 1 is the add slot and starts a pick with code 1. With one
		// or more it opens the pager at index 0. A null image list does nothing.
		case R.id.im_gh_photo_first:
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);

			if (mBean.getImagelist() != null
					&& mBean.getImagelist().size() == 0) {
				code = 1;
				changeHeadIcon();
			} else if (mBean.getImagelist() != null
					&& mBean.getImagelist().size() > 0) {
				Intent intent = new Intent(this, ImagePagerActivity2.class);
				intent.putExtra("isadd", "2");
				intent.putExtra("image_index", 0);
				startActivity(intent);
			}
			break;
		// Asks for confirmation, then deletes the first image's URL on the server. deletePhoto
		// refetches the record afterwards so the slots redraw.
		case R.id.iv_delete_one:
			final DeleteSelectDialog mdeletedialog = new DeleteSelectDialog(
					RdRegisterInfoDetailActivity.this,
					R.style.DialogTheme);
			mdeletedialog.show();
			mdeletedialog
					.setOnClickListener(new DeleteSelectDialog.SetOnClickListenerInterface() {

						@Override
						public void qxdosn() {
							mdeletedialog.dismiss();
						}

						@Override
						public void qddosn() {
							mdeletedialog.dismiss();
							deletePhoto(mBean.getImagelist().get(0).getUrl());
						}

					});
			break;
		// Slot 2 starts a pick with code 2 when exactly one image exists, because setData then
		// shows it as the add slot. It opens the pager at index 1 when there are two or more. With
		// zero images it is hidden.
		case R.id.im_gh_photo_two:
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			if (mBean.getImagelist() != null
					&& mBean.getImagelist().size() == 1) {
				code = 2;
				changeHeadIcon();
			} else if (mBean.getImagelist() != null
					&& mBean.getImagelist().size() > 1) {
				Intent intent = new Intent(this, ImagePagerActivity2.class);
				intent.putExtra("image_index", 1);
				intent.putExtra("isadd", "2");
				startActivity(intent);
			}
			break;
		case R.id.iv_delete_two:
			final DeleteSelectDialog mdeletedialog1 = new DeleteSelectDialog(
					RdRegisterInfoDetailActivity.this,
					R.style.DialogTheme);
			mdeletedialog1.show();
			mdeletedialog1
					.setOnClickListener(new DeleteSelectDialog.SetOnClickListenerInterface() {

						@Override
						public void qxdosn() {
							mdeletedialog1.dismiss();
						}

						@Override
						public void qddosn() {
							mdeletedialog1.dismiss();
							deletePhoto(mBean.getImagelist().get(1).getUrl());
						}

					});
			break;
		// The same rule shifted by one. Exactly two images make slot 3 the add slot with code 3,
		// and three or more open the pager at index 2. Images past the third have no slot of their
		// own.
		case R.id.im_gh_photo_three:
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			if (mBean.getImagelist() != null
					&& mBean.getImagelist().size() == 2) {
				code = 3;
				changeHeadIcon();
			} else if (mBean.getImagelist() != null
					&& mBean.getImagelist().size() > 2) {
				Intent intent = new Intent(this, ImagePagerActivity2.class);
				intent.putExtra("image_index", 2);
				intent.putExtra("isadd", "2");
				startActivity(intent);
			}
			break;
		case R.id.iv_delete_three:
			final DeleteSelectDialog mdeletedialog2 = new DeleteSelectDialog(
					RdRegisterInfoDetailActivity.this,
					R.style.DialogTheme);
			mdeletedialog2.show();
			mdeletedialog2
					.setOnClickListener(new DeleteSelectDialog.SetOnClickListenerInterface() {

						@Override
						public void qxdosn() {
							mdeletedialog2.dismiss();
						}

						@Override
						public void qddosn() {
							mdeletedialog2.dismiss();
							deletePhoto(mBean.getImagelist().get(2).getUrl());
						}

					});
			break;
		// verifyClickTime() gates repeated taps. sumbitNewTask builds the payload from the views
		// and mBean as they are at tap time. rl_but below runs the same path.
		case R.id.release:
				if(verifyClickTime()){
					getJsonData();
					sumbitNewTask();
				} 
			break;
		case R.id.rl_assistInfo:
			if(isflase2){
				iv_down_bf.setVisibility(View.GONE);
				iv_up_bf.setVisibility(View.VISIBLE);
				ll_assistInfo.setVisibility(View.VISIBLE);
				isflase2=false;
			}else{
				iv_down_bf.setVisibility(View.VISIBLE);
				iv_up_bf.setVisibility(View.GONE);
				ll_assistInfo.setVisibility(View.GONE);
				isflase2=true;
			}
			
			break;
		case R.id.rl_scene:
			if(isflase3){
				iv_down_bf_rhxc.setVisibility(View.GONE);
				iv_up_bf_rhxc.setVisibility(View.VISIBLE);
				ll_rhxc.setVisibility(View.VISIBLE);
				isflase3=false;
			}else{
				iv_down_bf_rhxc.setVisibility(View.VISIBLE);
				iv_up_bf_rhxc.setVisibility(View.GONE);
				ll_rhxc.setVisibility(View.GONE);
				isflase3=true;
			}
			
			break;
		case R.id.tv_qd:
			// With a network, from here on a save sends the text shown in tv_address instead of the
			// stored dwdz, even when locating fails and the text is a failure or placeholder message.
			if (getValue.isNetworkAvalible(RdRegisterInfoDetailActivity.this)) {
				isdj = false;
				mDialog = new LoadingDialog(RdRegisterInfoDetailActivity.this,
						"定位中...");
				mDialog.setCanceledOnTouchOutside(false);
				mDialog.show();
				// mAddress is set only by the first location fix, so the geocoded point is where
				// the device was when that fix arrived. Without a fix the address line is reset
				// and the user is asked to retry, but isdj has already been switched to false.
				if (!mAddress.isEmpty()) {
					getAddress(mlat, mLong);
				} else {
					tv_address.setText("定位地址");
					mDialog.dismiss();
					Toast.makeText(RdRegisterInfoDetailActivity.this, "请重新定位",
							Toast.LENGTH_SHORT).show();
				}

			} else {
				getValue.checkNetwork(RdRegisterInfoDetailActivity.this);
			}
			break;
		case R.id.rl_but:
			if(verifyClickTime()){
				getJsonData();
				sumbitNewTask();
			}
			break;
		// Appends a blank measure row and shows the list. When mBean already has rows, the row
		// goes into RdBfrcsAdapter.mlist and the adapter is rebuilt on that list. Otherwise it
		// goes into mBean's own list. getJsonData serializes mlist, and only when mBean's list is
		// also non-empty.
		case R.id.iv_bfcs:
			if(verifyClickTime()){
				tv_zwbfcsxx.setVisibility(View.GONE);
				lv_rdbfcs.setVisibility(View.VISIBLE);
				if (mBean.getRdbyhCs().size() > 0) {
					RdByhbfcsBean bfbean = new RdByhbfcsBean();
					bfbean.setId("");
					bfbean.setBfid("");
					bfbean.setZfxx("");
					bfbean.setDycs("");
					bfbean.setFcdhxm("");
					bfbean.setJszx("");
					bfbean.setJzwz("");
					bfbean.setTpta("");
					bfbean.setZzznrs("");
					RdBfrcsAdapter.mlist.add(bfbean);
					RdBfrcsAdapter mwasInfoAdapter = new RdBfrcsAdapter(
							this, RdBfrcsAdapter.mlist, "0");
					lv_rdbfcs.setAdapter(mwasInfoAdapter);
					getValue.setListViewHeightBasedOnChildren(lv_rdbfcs, 0);
				} else {
					RdByhbfcsBean bfbean = new RdByhbfcsBean();
					bfbean.setId("");
					bfbean.setBfid("");
					bfbean.setZfxx("");
					bfbean.setDycs("");
					bfbean.setFcdhxm("");
					bfbean.setJszx("");
					bfbean.setJzwz("");
					bfbean.setTpta("");
					bfbean.setZzznrs("");
					mBean.getRdbyhCs().add(bfbean);
					RdBfrcsAdapter mwasInfoAdapter = new RdBfrcsAdapter(
							this, mBean.getRdbyhCs(), "0");
					lv_rdbfcs.setAdapter(mwasInfoAdapter);
					getValue.setListViewHeightBasedOnChildren(lv_rdbfcs, 0);
				}
			
			}
			
			break;
		case R.id.rl_rd:
			if(isflase4){
				iv_down_bf_rd.setVisibility(View.GONE);
				iv_up_bf_rd.setVisibility(View.VISIBLE);
				ll_rddb.setVisibility(View.VISIBLE);
				isflase4=false;
			}else{
				iv_down_bf_rd.setVisibility(View.VISIBLE);
				iv_up_bf_rd.setVisibility(View.GONE);
				ll_rddb.setVisibility(View.GONE);
				isflase4=true;
			}
			
			break;
		default:
			break;
		}
	}

	/**
	 * Sends the token and the payload from getJsonData. On code 0 it tells the list screen (its
	 * message 2) and closes. Any other code shows the mapped message and keeps the screen open so
	 * nothing typed is lost. The failure path dismisses the dialog and tells the user.
	 */
	private void sumbitNewTask() {
		mDialog = new LoadingDialog(RdRegisterInfoDetailActivity.this,
				"数据上传中...");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams rp = new RequestParams();
		// The token comes from the default shared preferences. A missing token is sent as an empty
		// string.
		rp.add("token", prefs.getString("token", ""));
		rp.add("result", getJsonData());

		AsyncHttpClient client = new AsyncHttpClient();
		client.post(saveUrl, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				Log.i("response", response.toString());
				try {
					if (response.getInt("code") == 0) {
						// A duration of 0 equals Toast.LENGTH_SHORT. The list handler is notified
						// before finish() is called.
						Toast.makeText(RdRegisterInfoDetailActivity.this,
								"信息保存成功", 0).show();
						listHandler().sendEmptyMessage(2);
						RdRegisterInfoDetailActivity.this.finish();
					} else {
						showShort(getValue.toFormartHttp(response
								.getInt("code")));
						mDialog.dismiss();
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
				mDialog.dismiss();
				showShort("网络异常，请稍后重试！");
			};

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				// A non-JSON body arrives in this overload. Forwarding it to the JSONObject
				// overload gives both failure kinds the same dismissal and message.
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			};
		});
	}

	@Override
	protected void initView() {
		// requestWindowFeature has to run before setContentView, because Android throws once the
		// window already has content.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_rdregisterinfodetail);
		// The client is created and configured here, but fixes start only when onStart calls
		// start(). The listener keeps just the first fix that has an address.
		mLocationClient = new LocationClient(getApplicationContext());
		mLocationClient.registerLocationListener(myListener);
		initLocation();
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// A missing extra gives null for the string keys and 0 for jd.
		pkhbh = getIntent().getStringExtra("pkhbh");
		sj = getIntent().getStringExtra("sj");
		jd = getIntent().getIntExtra("wdjd", 0);
		sfzh=getIntent().getStringExtra("rsfzh");
		byhType=getIntent().getStringExtra("byhtype");
		rdType=getIntent().getStringExtra("rdtype");

		back = (ImageView) findViewById(R.id.back);
		release = (TextView) findViewById(R.id.release);
		title = (TextView) findViewById(R.id.title);
		release.setText("保存");
		release.setVisibility(View.VISIBLE);

		back.setOnClickListener(this);
		release.setOnClickListener(this);

		title.setText("走访详情");

		rl_basicInfo = (RelativeLayout) findViewById(R.id.rl_basicInfo);
		rl_assistInfo = (RelativeLayout) findViewById(R.id.rl_assistInfo);
		rl_scene = (RelativeLayout) findViewById(R.id.rl_scene);
		rl_rd = (RelativeLayout) findViewById(R.id.rl_rd);
		ll_basicInfo = (LinearLayout) findViewById(R.id.ll_basicInfo);
		ll_assistInfo = (LinearLayout) findViewById(R.id.ll_assistInfo);
		ll_rhxc = (LinearLayout) findViewById(R.id.ll_rhxc);
		ll_rddb = (LinearLayout) findViewById(R.id.ll_rddb);

		iv_down = (ImageView) findViewById(R.id.iv_down);
		iv_up = (ImageView) findViewById(R.id.iv_up);
		iv_down_bf = (ImageView) findViewById(R.id.iv_down_bf);
		iv_up_bf = (ImageView) findViewById(R.id.iv_up_bf);
		iv_down_bf_rhxc = (ImageView) findViewById(R.id.iv_down_bf_rhxc);
		iv_up_bf_rhxc = (ImageView) findViewById(R.id.iv_up_bf_rhxc);
		iv_down_bf_rd = (ImageView) findViewById(R.id.iv_down_bf_rd);
		iv_up_bf_rd = (ImageView) findViewById(R.id.iv_up_bf_rd);

		rl_basicInfo.setOnClickListener(this);
		rl_assistInfo.setOnClickListener(this);
		rl_scene.setOnClickListener(this);
		rl_rd.setOnClickListener(this);
		et_xq = (TextView) findViewById(R.id.et_xq);
		et_xz = (TextView) findViewById(R.id.et_xz);
		et_cj = (TextView) findViewById(R.id.et_cj);

		et_hzxm = (TextView) findViewById(R.id.et_hzxm);

		et_sfzh = (TextView) findViewById(R.id.et_sfzh);
		et_jtrk = (TextView) findViewById(R.id.et_jtrk);
		et_lxfs = (TextView) findViewById(R.id.et_lxfs);
		et_bfzrrxm=(TextView) findViewById(R.id.et_bfzrrxm);
		sp_bfzrrzw=(TextView) findViewById(R.id.sp_bfzrrzw);
		et_bfzrrdw=(TextView) findViewById(R.id.et_bfzrrdw);
		et_bfzrrlxfs=(TextView) findViewById(R.id.et_bfzrrlxfs);

		mImageloader = new ImageLoader2(RdRegisterInfoDetailActivity.this);

		tv_address = (TextView) findViewById(R.id.tv_address);

		tv_qd = (TextView) findViewById(R.id.tv_qd);

		im_gh_photo_first = (ImageView) findViewById(R.id.im_gh_photo_first);
		iv_delete_one = (ImageView) findViewById(R.id.iv_delete_one);

		im_gh_photo_two = (ImageView) findViewById(R.id.im_gh_photo_two);
		iv_delete_two = (ImageView) findViewById(R.id.iv_delete_two);

		im_gh_photo_three = (ImageView) findViewById(R.id.im_gh_photo_three);
		iv_delete_three = (ImageView) findViewById(R.id.iv_delete_three);

		et_rdxm = (TextView) findViewById(R.id.et_rdxm);
		et_rdlx = (TextView) findViewById(R.id.et_rdlx);
		et_rddbt = (TextView) findViewById(R.id.et_rddbt);
		et_drszdw = (TextView) findViewById(R.id.et_drszdw);
		et_rdsjh = (TextView) findViewById(R.id.et_rdsjh);
		et_rdwxh = (TextView) findViewById(R.id.et_rdwxh);
		tv_zwbfcsxx = (TextView) findViewById(R.id.tv_zwbfcsxx);
		lv_rdbfcs = (ListView) findViewById(R.id.lv_rdbfcs);
		iv_bfcs = (ImageView) findViewById(R.id.iv_bfcs);
		// The screen starts with the empty-measures hint. setData swaps it for the list when the
		// record has rows.
		tv_zwbfcsxx.setText("暂无帮扶措施,可点击右上角+号新增");
		tv_zwbfcsxx.setVisibility(View.VISIBLE);
		lv_rdbfcs.setVisibility(View.GONE);
		iv_bfcs.setOnClickListener(this);

		et_grndxj = (EditText) findViewById(R.id.et_grndxj);
		et_rdbz = (EditText) findViewById(R.id.et_rdbz);

		rl_but = (RelativeLayout) findViewById(R.id.rl_but);
		rl_but.setOnClickListener(this);

		tv_qd.setOnClickListener(this);
		im_gh_photo_first.setOnClickListener(this);
		im_gh_photo_two.setOnClickListener(this);
		im_gh_photo_three.setOnClickListener(this);
		iv_delete_one.setOnClickListener(this);
		iv_delete_two.setOnClickListener(this);
		iv_delete_three.setOnClickListener(this);

		// Before data arrives, only slot 1 is visible and no delete badge shows. setData then
		// shows one slot per image plus an add slot, up to three.
		iv_delete_one.setVisibility(View.GONE);
		iv_delete_two.setVisibility(View.GONE);
		iv_delete_three.setVisibility(View.GONE);

		im_gh_photo_first.setVisibility(View.VISIBLE);
		im_gh_photo_two.setVisibility(View.GONE);
		im_gh_photo_three.setVisibility(View.GONE);

		// A long press on a filled slot shows only that slot's delete badge and clears
		// isFristTime, so the next back key hides the badge instead of leaving. Returning true
		// consumes the press, so the ordinary click does not also fire.
		im_gh_photo_first.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				if (mBean.getImagelist() != null
						&& mBean.getImagelist().size() > 0) {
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
				if (mBean.getImagelist() != null
						&& mBean.getImagelist().size() > 1) {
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
				if (mBean.getImagelist() != null
						&& mBean.getImagelist().size() > 2) {
					iv_delete_one.setVisibility(View.GONE);
					iv_delete_two.setVisibility(View.GONE);
					iv_delete_three.setVisibility(View.VISIBLE);
					isFristTime=false;
				}
				return true;
			}

		});

		// The handler is created here, so it binds to the main thread's looper. getAddress's
		// worker thread posts message 1 through it, and the address text is then set on the main
		// thread. This class never posts messages 3 or 5 itself; the static mHandler is how other
		// code can send them.
		mHandler = mOwnHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// SavePhoto posts this once the picked image is written. mid goes out as the "mid"
				// extra and is one of the values subclasses override.
				case 0:
					Intent intent = new Intent(
							RdRegisterInfoDetailActivity.this,
							choosephotoActivity.class);
					intent.putExtra("mid", mid);
					startActivity(intent);
					break;
				// Example: maddress "A" and zqdd "B" show "AB". When zqdd is empty, the first
				// fix's own address text is shown instead.
				case 1:
					if (!zqdd.isEmpty()) {
						newAddress = maddress + zqdd;
						tv_address.setText(newAddress);
					} else {
						tv_address.setText(mAddress);
					}
					break;
				case 2:
					setData();
					break;
				// Rebinds the measure list from RdBfrcsAdapter.mlist, or shows the hint when that
				// list is null or empty.
				case 3:
					if(RdBfrcsAdapter.mlist!=null&&RdBfrcsAdapter.mlist.size()>0){
						tv_zwbfcsxx.setVisibility(View.GONE);
						lv_rdbfcs.setVisibility(View.VISIBLE);
						RdBfrcsAdapter mbyhAdapter = new RdBfrcsAdapter(
								RdRegisterInfoDetailActivity.this, RdBfrcsAdapter.mlist,
								"0");
						lv_rdbfcs.setAdapter(mbyhAdapter);
						getValue.setListViewHeightBasedOnChildren(lv_rdbfcs,
								0);
					}else{
						tv_zwbfcsxx.setVisibility(View.VISIBLE);
						lv_rdbfcs.setVisibility(View.GONE);
					}
					break;
				// Message 5 refetches the record, and its reply posts 6. Message 6 refreshes only
				// the photos and measures and leaves the text fields alone.
				case 5:
					getDetail1();
					break;
				case 6:
					setData1();
					break;
				default:
					break;
				}
			}

		};
	}

	@Override
	protected void initData() {
		// Needs prefs and the intent keys that initView sets. getDetail's callbacks dismiss this
		// dialog.
		mDialog = new LoadingDialog(RdRegisterInfoDetailActivity.this,
				"获取数据中.....");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		getDetail();
	}

	/**
	 * setData runs through message 2 rather than directly, so it executes as a separate
	 * main-thread message after this callback returns.
	 */
	private void getDetail() {
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("pkhbh", pkhbh);
		rp.add("createDate", sj);
		rp.add("jd", jd + "");
		rp.add("sfzh", sfzh);
		
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(detailUrl, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					if (response.getInt("code") == 0) {
						// A null bean keeps the previous mBean and shows the empty-measures hint.
						RegisterInfoBean bean = ParseJson.getRegisterBean(response);
						if (bean != null) {
							mBean = bean;
							mOwnHandler.sendEmptyMessage(2);
							tv_zwbfcsxx.setVisibility(View.GONE);
							lv_rdbfcs.setVisibility(View.VISIBLE);
							mDialog.dismiss();
						} else {
							Toast.makeText(RdRegisterInfoDetailActivity.this,
									"获取数据失败", 0).show();
							tv_zwbfcsxx.setVisibility(View.VISIBLE);
							lv_rdbfcs.setVisibility(View.GONE);
							mDialog.dismiss();
						}
					} else {
						// getValue.toFormartHttp turns a non-zero code into a message, and the
						// views stay as they were.
						try {
							showShort(getValue.toFormartHttp(response
									.getInt("code")));
							mDialog.dismiss();
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String str, Throwable throwable) {
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
				mDialog.dismiss();
			};

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				// The JSON failure overload forwards to the string one, so every failure only logs
				// and dismisses the dialog, with no message to the user.
				onFailure(statusCode, headers, (String) null, throwable);
			};
		});
	}

	/**
	 * Sends the same request as getDetail and runs after a photo delete. It posts message 6
	 * instead of 2, so setData1 refreshes the photos and measures while et_grndxj and et_rdbz keep
	 * what the user typed. Its failure overload only logs.
	 */
	private void getDetail1() {
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("pkhbh", pkhbh);
		rp.add("createDate", sj);
		rp.add("jd", jd + "");
		rp.add("sfzh", sfzh);
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(detailUrl, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					if (response.getInt("code") == 0) {
						RegisterInfoBean bean = ParseJson.getRegisterBean(response);
						if (bean != null) {
							mBean = bean;
							mOwnHandler.sendEmptyMessage(6);
							tv_zwbfcsxx.setVisibility(View.GONE);
							lv_rdbfcs.setVisibility(View.VISIBLE);
							mDialog.dismiss();
						} else {
							Toast.makeText(RdRegisterInfoDetailActivity.this,
									"获取数据失败", 0).show();
							tv_zwbfcsxx.setVisibility(View.VISIBLE);
							lv_rdbfcs.setVisibility(View.GONE);
							mDialog.dismiss();
						}
					} else {
						try {
							showShort(getValue.toFormartHttp(response
									.getInt("code")));
							mDialog.dismiss();
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String str, Throwable throwable) {
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
			};
		});
	}

	/**
	 * Copies mBean into every view, including the two editable fields, so running it again
	 * overwrites unsaved edits.
	 */
	private void setData() {

		et_xq.setText(mBean.getXq());
		et_xz.setText(mBean.getXz());
		et_cj.setText(mBean.getCj());
		et_hzxm.setText(mBean.getHzxm());
		et_jtrk.setText(mBean.getJtrk());
		et_sfzh.setText(mBean.getSfzh());

		et_lxfs.setText(mBean.getLxfs());
		et_bfzrrxm.setText(mBean.getBfxm());
		sp_bfzrrzw.setText(mBean.getBfzw());
		et_bfzrrdw.setText(mBean.getBfdw());
		et_bfzrrlxfs.setText(mBean.getBflxfs());

		// A stored sign-in address is shown behind a fixed label. With no address the line is
		// blank.
		if (mBean.getDwdz() != null && !mBean.getDwdz().isEmpty()
				&& !mBean.getDwdz().equals("")) {
			tv_address.setText("上次签到于:" + mBean.getDwdz());
		} else {
			tv_address.setText("");
		}
		// With one or two images, the filled slots show them and the next slot is the add slot.
		// Three or more images fill all three slots and leave no add slot. Example: two images
		// appear in slots 1 and 2, and slot 3 stays visible for adding.
		if (mBean.getImagelist() != null && mBean.getImagelist().size() > 0) {
			if (mBean.getImagelist().size() == 1) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.GONE);
				String urione = mBean.getImagelist().get(0).getUrl();
				mImageloader.DisplayImage(urione, im_gh_photo_first);
			} else if (mBean.getImagelist().size() == 2) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				mImageloader.DisplayImage(mBean.getImagelist().get(0).getUrl(),
						im_gh_photo_first);
				mImageloader.DisplayImage(mBean.getImagelist().get(1).getUrl(),
						im_gh_photo_two);
			} else if (mBean.getImagelist().size() == 3) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				mImageloader.DisplayImage(mBean.getImagelist().get(0).getUrl(),
						im_gh_photo_first);
				mImageloader.DisplayImage(mBean.getImagelist().get(1).getUrl(),
						im_gh_photo_two);
				mImageloader.DisplayImage(mBean.getImagelist().get(2).getUrl(),
						im_gh_photo_three);
			} else {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				mImageloader.DisplayImage(mBean.getImagelist().get(0).getUrl(),
						im_gh_photo_first);
				mImageloader.DisplayImage(mBean.getImagelist().get(1).getUrl(),
						im_gh_photo_two);
				mImageloader.DisplayImage(mBean.getImagelist().get(2).getUrl(),
						im_gh_photo_three);
			}

		} else {
			im_gh_photo_first.setVisibility(View.VISIBLE);
			im_gh_photo_two.setVisibility(View.GONE);
			im_gh_photo_three.setVisibility(View.GONE);
		}

		et_rdxm.setText(mBean.getDbxm());
		et_rdlx.setText(mBean.getNpclabel());
		et_rddbt.setText(mBean.getDelegation());
		et_drszdw.setText(mBean.getUnitandduty());
		et_rdsjh.setText(mBean.getRdsj());
		et_rdwxh.setText(mBean.getWechat());
		et_grndxj.setText(mBean.getGrxj());
		et_rdbz.setText(mBean.getRemarkForByh());

		// Here the adapter is bound to mBean's own measure list. setData1 and message 3 bind
		// RdBfrcsAdapter.mlist instead.
		if (mBean.getRdbyhCs() != null && mBean.getRdbyhCs().size() > 0) {
			tv_zwbfcsxx.setVisibility(View.GONE);
			lv_rdbfcs.setVisibility(View.VISIBLE);
			RdBfrcsAdapter mAdapter = new RdBfrcsAdapter(
					RdRegisterInfoDetailActivity.this, mBean.getRdbyhCs(),
					"0");
			lv_rdbfcs.setFocusable(false);
			lv_rdbfcs.setAdapter(mAdapter);
			getValue.setListViewHeightBasedOnChildren(lv_rdbfcs, 0);
		} else {
			tv_zwbfcsxx.setVisibility(View.VISIBLE);
			lv_rdbfcs.setVisibility(View.GONE);
		}
	}

	/**
	 * Refreshes the screen after a photo delete. It hides the delete badges, redraws the slots and
	 * rebinds the measures from RdBfrcsAdapter.mlist. Unlike setData, it also sets the add icon as
	 * the background of the first empty slot.
	 */
	private void setData1() {


		iv_delete_one.setVisibility(View.GONE);
		iv_delete_two.setVisibility(View.GONE);
		iv_delete_three.setVisibility(View.GONE);

		if (mBean.getImagelist() != null && mBean.getImagelist().size() > 0) {
			if (mBean.getImagelist().size() == 1) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.GONE);
				String urione = mBean.getImagelist().get(0).getUrl();
				mImageloader.DisplayImage(urione, im_gh_photo_first);
				im_gh_photo_two.setBackgroundResource(R.drawable.icon_addpic_focused);
			} else if (mBean.getImagelist().size() == 2) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				mImageloader.DisplayImage(mBean.getImagelist().get(0).getUrl(),
						im_gh_photo_first);
				mImageloader.DisplayImage(mBean.getImagelist().get(1).getUrl(),
						im_gh_photo_two);
				im_gh_photo_three.setBackgroundResource(R.drawable.icon_addpic_focused);
			} else if (mBean.getImagelist().size() == 3) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				mImageloader.DisplayImage(mBean.getImagelist().get(0).getUrl(),
						im_gh_photo_first);
				mImageloader.DisplayImage(mBean.getImagelist().get(1).getUrl(),
						im_gh_photo_two);
				mImageloader.DisplayImage(mBean.getImagelist().get(2).getUrl(),
						im_gh_photo_three);
			} else {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				mImageloader.DisplayImage(mBean.getImagelist().get(0).getUrl(),
						im_gh_photo_first);
				mImageloader.DisplayImage(mBean.getImagelist().get(1).getUrl(),
						im_gh_photo_two);
				mImageloader.DisplayImage(mBean.getImagelist().get(2).getUrl(),
						im_gh_photo_three);
			}

		} else {
			im_gh_photo_first.setVisibility(View.VISIBLE);
			im_gh_photo_two.setVisibility(View.GONE);
			im_gh_photo_three.setVisibility(View.GONE);
			im_gh_photo_first.setBackgroundResource(R.drawable.icon_addpic_focused);
		}


		if (RdBfrcsAdapter.mlist != null && RdBfrcsAdapter.mlist.size() > 0) {
			tv_zwbfcsxx.setVisibility(View.GONE);
			lv_rdbfcs.setVisibility(View.VISIBLE);
			RdBfrcsAdapter mAdapter = new RdBfrcsAdapter(
					RdRegisterInfoDetailActivity.this, RdBfrcsAdapter.mlist,
					"0");
			lv_rdbfcs.setFocusable(false);
			lv_rdbfcs.setAdapter(mAdapter);
			getValue.setListViewHeightBasedOnChildren(lv_rdbfcs, 0);
		} else {
			tv_zwbfcsxx.setVisibility(View.VISIBLE);
			lv_rdbfcs.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds the save payload as a JSON string. Only dwdz, remarkForByh, grxj and the measure rows
	 * come from this screen. jd and createDate come from the intent, identifiers and
	 * representative fields are copied from mBean, and zyxsrIsMatchActual is fixed at "1". Every
	 * other field is an empty string, an empty array or the empty nested object.
	 */
	private String getJsonData() {

		JSONObject obj = new JSONObject();
		JSONArray fmailyChild = new JSONArray();
		JSONObject xqobj = new JSONObject();
		JSONArray rdary = new JSONArray();
		// Rows are sent only when both mBean's list and RdBfrcsAdapter.mlist are non-empty, and
		// then mlist is what gets serialized. Otherwise rdbyhCs goes out as an empty array.
		if (mBean.getRdbyhCs() != null&&mBean.getRdbyhCs().size()>0&&RdBfrcsAdapter.mlist!=null&&RdBfrcsAdapter.mlist.size()>0) {
			for (int j = 0; j < RdBfrcsAdapter.mlist.size(); j++) {
				id = RdBfrcsAdapter.mlist.get(j).getId();
				bfid = RdBfrcsAdapter.mlist.get(j).getBfid();
				zfxx = RdBfrcsAdapter.mlist.get(j).getZfxx();
				jszx = RdBfrcsAdapter.mlist.get(j).getJszx();
				fcdhxm = RdBfrcsAdapter.mlist.get(j).getFcdhxm();
				zzznrs = RdBfrcsAdapter.mlist.get(j).getZzznrs();
				jzwz = RdBfrcsAdapter.mlist.get(j).getJzwz();
				dycs = RdBfrcsAdapter.mlist.get(j).getDycs();
				tpta = RdBfrcsAdapter.mlist.get(j).getTpta();

				// JSONObject.put with a null value removes the key, so a row whose getter returns
				// null omits that key rather than sending null.
				JSONObject rdobj = new JSONObject();
				try {
					rdobj.put("id", id);
					rdobj.put("bfid", bfid);
					rdobj.put("zfxx", zfxx);
					rdobj.put("jszx", jszx);
					rdobj.put("fcdhxm", fcdhxm);
					rdobj.put("zzznrs", zzznrs);
					rdobj.put("jzwz", jzwz);
					rdobj.put("dycs", dycs);
					rdobj.put("tpta", tpta);

					rdary.put(rdobj);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}

		try {
			obj.put("rdbyhCs", rdary);

			obj.put("remark", "");
			obj.put("zjdhxm", fmailyChild);

			obj.put("xedk", "");
			obj.put("csjgyzswz", "");

			obj.put("qtbf", "");
			obj.put("jnyljtsr", "");
			obj.put("jnylrjsr", "");
			obj.put("yjqnjtsr", "");
			obj.put("yjqnrjsr", "");
			obj.put("jyxsr", "");
			obj.put("sdms", "");
			obj.put("sdsr", "");
			obj.put("xmms", "");
			obj.put("xmsr", "");
			obj.put("ymms", "");
			obj.put("ymsr", "");
			obj.put("qtzzms", "");
			obj.put("qtzzsr", "");
			obj.put("jzs", "");
			obj.put("jsr", "");
			obj.put("zts", "");

			// The same null rule holds here: an identifier that mBean returns as null drops out of
			// the payload.
			obj.put("pkhbh", mBean.getPkhbh());
			obj.put("cbh", mBean.getCbh());
			obj.put("bfrbh", mBean.getBfrbh());

			obj.put("zsr", "");
			obj.put("yzs", "");
			obj.put("ysr", "");
			obj.put("qtyzs", "");
			obj.put("qtyzsr", "");
			obj.put("yzqtsr", "");
			obj.put("gzxsr", "");
			JSONArray wgsrChild = new JSONArray();
			obj.put("wgsr", wgsrChild);
			obj.put("qtar", "");
			obj.put("ccxsr", "");
			obj.put("lxsr", "");
			obj.put("hlsr", "");
			obj.put("lzcbtdjyqzjsr", "");
			obj.put("zcczsr", "");
			obj.put("qtccxsr", "");
			obj.put("zyxsr", "");
			obj.put("cjtjjxmsyfp", "");
			obj.put("ddzsxmsyfp", "");
			obj.put("zjdhxmsy", "");
			obj.put("shjjhbz", "");
			obj.put("zcxscbt", "");
			obj.put("jyzz", "");
			obj.put("csjz", "");
			obj.put("bfwwj", "");
			obj.put("qt", "");
			obj.put("qtsr", "");

			obj.put("zyxsrIsMatchActual", "1");
			obj.put("zyxsrIncomeRemark", "");


			xqobj.put("fpSedbrc", "");
			xqobj.put("fpSdbrc", "");
			xqobj.put("fpSfpzx", "");
			xqobj.put("mzNcdb", "");
			xqobj.put("mzNcyljz", "");

			xqobj.put("mzNclsjz", "");
			xqobj.put("mzNcjzjz", "");
			xqobj.put("mzNczlj", "");
			xqobj.put("mzNctkrygy", "");
			xqobj.put("mzGejhrqs", "");

			xqobj.put("mzCjrlxbt", "");
			xqobj.put("clClcjxsjybt", "");
			xqobj.put("nwNwnybhbt", "");

			xqobj.put("jyYeyzxj", "");
			xqobj.put("jyYwjyzxj", "");
			xqobj.put("jyGzzxj", "");
			xqobj.put("jyZzzxj", "");
			xqobj.put("jyKndxszxj", "");

			xqobj.put("csYgzy", "");
			xqobj.put("csEtdbjz", "");
			xqobj.put("csFpzx", "");
			xqobj.put("csJsrj", "");
			xqobj.put("csGaqsn", "");
			xqobj.put("csQnjs", "");
			
			xqobj.put("hhRdwrj", "");

			xqobj.put("ac07Id", "");
			obj.put("jiangsuAc07Zjx", xqobj);

			obj.put("pkcd", "");
			obj.put("tpnd", "");
			obj.put("jxbfcs", "");
			obj.put("tpjh", "");
			obj.put("tpyear", "");
			obj.put("fqnd", "");
			obj.put("jd", jd + "");
			obj.put("createDate", sj);
			obj.put("isAdd", "");

			// With isdj true, the stored dwdz is sent raw, without the label that setData puts in
			// front of it on screen.
			if (isdj) {
				obj.put("dwdz", mBean.getDwdz());
			} else {
				obj.put("dwdz", tv_address.getText().toString().trim());
			}

			obj.put("gwxq", "");
			obj.put("pxxq", "");

			obj.put("byhid", mBean.getByhid());
			obj.put("remarkForByh", et_rdbz.getText().toString().trim());
			obj.put("grxj", et_grndxj.getText().toString().trim());

			obj.put("dbxm", mBean.getDbxm());
			obj.put("npclabel", mBean.getNpclabel());
			obj.put("delegation", mBean.getDelegation());
			obj.put("unitandduty", mBean.getUnitandduty());
			obj.put("wechat", mBean.getWechat());
			obj.put("rdsj", mBean.getRdsj());
			obj.put("zfid", mBean.getZfid());
		

		} catch (JSONException e) {
			// A JSONException stops filling at the failing put, and the partly built object is
			// still returned.
			e.printStackTrace();
		}
		Log.i("jsonData", obj.toString());

		return obj.toString();
	}

	/**
	 * High-accuracy mode with bd09ll coordinates, so mlat and mLong are in that system when they
	 * reach the geocoder URL. setIsNeedAddress(true) is needed for getAddrStr() to carry an
	 * address, which the listener requires. The 1000 ms span asks for a fix every second while the
	 * client runs.
	 */
	private void initLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		int span = 1000;
		option.setScanSpan(span);
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		option.setLocationNotify(true);
		option.setIsNeedLocationDescribe(true);
		option.setIsNeedLocationPoiList(true);
		option.setIgnoreKillProcess(false);
		option.SetIgnoreCacheException(false);
		option.setEnableSimulateGps(false);
		mLocationClient.setLocOption(option);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// isfistIn is never reset, so restarting the client does not replace the first fix.
		mLocationClient.start();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mLocationClient.stop();
	}

	@Override
	protected void initListener() {

	}

	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Only the first fix with an address is kept; later updates are ignored. A sign-in
			// therefore geocodes the position from when the screen first started.
			if (isfistIn && location != null && location.getAddrStr() != null) {
				// The address is getAddrStr() followed by the location description when one
				// exists. Coordinates are kept as decimal strings for the geocoder URL.
				String describe = location.getLocationDescribe();
				mAddress = location.getAddrStr().toString()
						+ (describe != null ? describe : "");
				mlat = location.getLatitude() + "";
				mLong = location.getLongitude() + "";
				isfistIn = false;
			}

		}

	}

	/**
	 * Cleared by the first usable fix and never set back, so one instance only ever geocodes that
	 * fix.
	 */
	private boolean isfistIn = true;

	// Reverse-geocodes the coordinates via the Baidu geocoder (its address: system property
	// baidu.geocoder) and posts message 1 to show the address
	private void getAddress(final String mLat2, final String mLong2) {
		// A plain thread, because getHttpEntityByGet returns the body synchronously. Results go
		// back through the fields and message 1.
		new Thread() {
			@Override
			@SuppressLint("NewApi")
			public void run() {
				String json = new HttpUtils()
						.getHttpEntityByGet(
								System.getProperty("baidu.geocoder", "http://api.map.baidu.com/geocoder/v2/")
										+ "?callback=renderReverse&output=json"
										+ "&pois=1&ak=YOUR_BAIDU_AK&mcode=YOUR_BAIDU_MCODE"
										+ "&location=" + mLat2 + "," + mLong2,
								RdRegisterInfoDetailActivity.this);
				// The callback parameter asks for a reply wrapped in a renderReverse(...) call,
				// and the bracket step leaves the bare JSON in mStr. A reply without brackets
				// leaves mStr as it was, so the parse below works on the previous text.
				if (StringUtils.isHasBracket(json)) {
					mStr = StringUtils.deleteBracket(json);
				}

				JSONObject tmp;
				try {
					tmp = new JSONObject(mStr);
					if (tmp.has("result")) {
						if (tmp.getJSONObject("result").has("pois")) {
							JSONArray mary = tmp.getJSONObject("result")
									.getJSONArray("pois");
							// The first POI's addr becomes maddress. An empty POI list, a result
							// without pois or a reply without result all store the same failure
							// text.
							if (mary.length() != 0) {
								maddress = mary.getJSONObject(0).getString(
										"addr");
								mDialog.dismiss();
							} else {
								maddress = "定位失败,请重新定位";
								mDialog.dismiss();
							}
						} else {
							maddress = "定位失败,请重新定位";
							mDialog.dismiss();
						}

						// Read only when result exists. A missing sematic_description throws, is
						// caught below and leaves zqdd unchanged.
						zqdd = tmp.getJSONObject("result").getString(
								"sematic_description");
					} else {
						maddress = "定位失败,请重新定位";
						mDialog.dismiss();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Sent even after a JSONException, so the address line updates and the dialog
				// closes.
				mOwnHandler.sendEmptyMessage(1);
				mDialog.dismiss();
			}
		}.start();
	}

	/**
	 * Deletes one image on the server by its URL. On code 0 the dialog closes and getDetail1
	 * refetches the record, and its reply redraws the slots from the server's list. Any other code
	 * shows the mapped message and leaves the slots as they were.
	 */
	private void deletePhoto(String mUrl) {
		mDialog = new LoadingDialog(RdRegisterInfoDetailActivity.this,
				"图片删除中...");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("url", mUrl);

		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.DELITEPHOTO, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				Log.i("response", response.toString());
				try {
					if (response.getInt("code") == 0) {
						mDialog.dismiss();
						getDetail1();
					} else {
						showShort(getValue
								.toFormartHttp(response.getInt("code")));
						mDialog.dismiss();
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
				mDialog.dismiss();
				showShort("图片删除失败");
			};

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			};
		});
	}

	/**
	 * Request codes passed to startActivityForResult. onActivityResult uses them to tell the
	 * gallery and camera replies apart.
	 */
	private static final int PHOTO_REQUEST_CAREMA = 1;
	private static final int PHOTO_REQUEST_GALLERY = 2;
	private static final int PHOTO_REQUEST_CUT = 3;

	/**
	 * The camera writes its full-size photo to this file in the external storage root through
	 * EXTRA_OUTPUT, and each capture overwrites it.
	 */
	private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
	private File tempFile;

	/**
	 * Offers the gallery (item 0) or the camera (item 1). With EXTRA_OUTPUT the camera saves to
	 * tempFile instead of returning the image in the result, which is why the camera result reads
	 * tempFile. Without mounted external storage, only a toast appears.
	 */
	private void changeHeadIcon() {
		final CharSequence[] items = { "相册", "拍照" };
		AlertDialog dlg = new AlertDialog.Builder(this)
				.setTitle("选择图片")
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int item) {
						if (item == 0) {
							Intent intent = new Intent(Intent.ACTION_PICK);
							intent.setType("image/*");
							startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
						} else {
							Intent intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							if (Environment.getExternalStorageState().equals(
									Environment.MEDIA_MOUNTED)) {
								tempFile = new File(Environment
										.getExternalStorageDirectory(),
										PHOTO_FILE_NAME);
								Uri uri = Uri.fromFile(tempFile);
								intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
								startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
							} else {
								Toast.makeText(
										RdRegisterInfoDetailActivity.this,
										"未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
							}
						}
					}
				}).create();
		dlg.show();
	}

	@Override
	@SuppressLint("NewApi")
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The gallery result is not checked for RESULT_OK; a cancelled pick normally comes back
		// with null data and is skipped by the null check. The camera branch requires RESULT_OK
		// because its data carries no image.
		if (requestCode == PHOTO_REQUEST_GALLERY) {
			if (data != null) {
				Uri uri = data.getData();
				SavePhoto(uri, code);
			}
		} else if (requestCode == PHOTO_REQUEST_CAREMA && resultCode == RESULT_OK) {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				Uri uri = Uri.fromFile(tempFile);
				SavePhoto(uri, code);
			} else {
				Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT)
						.show();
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
	 * Resolves the URI to a file and decodes it downsampled and compressed. It then rotates the
	 * bitmap by the file's EXIF orientation, writes it as a quality-100 JPEG to the private file
	 * newBitmapUrl + ".jpg" and posts message 0. The three code branches run the same steps, so
	 * the slot number does not change the output. A URI that resolves to no file returns without
	 * posting anything.
	 */
	@SuppressLint("NewApi")
	private void SavePhoto(Uri uri, int code) {
		try {
			if (code == 1) {
				File file = null;
				if (null != uri) {
					file = getFileFromMediaUri(this, uri);
				}
				if (file == null)
					return;
				Bitmap photoBmp = RdRegisterInfoDetailActivity.getBitmapFormUri(
						RdRegisterInfoDetailActivity.this, Uri.fromFile(file));
				// Orientation is read from the original file, because the decoded bitmap carries
				// no EXIF data.
				int degree = getBitmapDegree(file.getAbsolutePath());
				newbitmap = rotateBitmapByDegree(photoBmp, degree);

				// If decoding failed, newbitmap is null and compress throws. The inner catch logs
				// it, and message 0 is never sent.
				try {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					newbitmap.compress(Bitmap.CompressFormat.JPEG, 100,
							out);
					out.flush();
					FileOutputStream outputStream = openFileOutput(
							newBitmapUrl + ".jpg", Context.MODE_PRIVATE);
					out.writeTo(outputStream);
					out.close();
					outputStream.close();
					mOwnHandler.sendEmptyMessage(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (code == 2) {
				File file = null;
				if (null != uri) {
					file = getFileFromMediaUri(this, uri);
				}
				if (file == null)
					return;
				Bitmap photoBmp = RdRegisterInfoDetailActivity.getBitmapFormUri(
						RdRegisterInfoDetailActivity.this, Uri.fromFile(file));
				int degree = getBitmapDegree(file.getAbsolutePath());
				newbitmap = rotateBitmapByDegree(photoBmp, degree);

				try {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					newbitmap.compress(Bitmap.CompressFormat.JPEG, 100,
							out);
					out.flush();
					FileOutputStream outputStream = openFileOutput(
							newBitmapUrl + ".jpg", Context.MODE_PRIVATE);
					out.writeTo(outputStream);
					out.close();
					outputStream.close();
					mOwnHandler.sendEmptyMessage(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				File file = null;
				if (null != uri) {
					file = getFileFromMediaUri(this, uri);
				}
				if (file == null)
					return;
				Bitmap photoBmp = RdRegisterInfoDetailActivity.getBitmapFormUri(
						RdRegisterInfoDetailActivity.this, Uri.fromFile(file));
				int degree = getBitmapDegree(file.getAbsolutePath());
				newbitmap = rotateBitmapByDegree(photoBmp, degree);

				try {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					newbitmap.compress(Bitmap.CompressFormat.JPEG, 100,
							out);
					out.flush();
					FileOutputStream outputStream = openFileOutput(
							newBitmapUrl + ".jpg", Context.MODE_PRIVATE);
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
	 * Opens the URI twice: first to read only the dimensions, then to decode with the sample size
	 * computed from them. It returns null when the bounds cannot be read (width or height -1).
	 * Otherwise the sampled bitmap passes through compressImage.
	 */
	public static Bitmap getBitmapFormUri(Activity ac, Uri uri)
			throws FileNotFoundException, IOException {
		Bitmap bitmap = null;
		InputStream input = ac.getContentResolver().openInputStream(uri);
		BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
		onlyBoundsOptions.inJustDecodeBounds = true;
		onlyBoundsOptions.inDither = true;
		onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
		BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
		input.close();
		int originalWidth = onlyBoundsOptions.outWidth;
		int originalHeight = onlyBoundsOptions.outHeight;
		if ((originalWidth == -1) || (originalHeight == -1))
			return null;
		float hh = 800f;
		float ww = 480f;
		int be = 1;
		// The longer side is scaled toward 480 wide for landscape or 800 high for portrait.
		// Example: 3000x2000 gives (int)(3000/480) = 6, and 1200x1600 gives (int)(1600/800) = 2. A
		// square image is scaled by its width. The decoder may round the sample size
		// down to a power of two.
		if (originalWidth >= originalHeight && originalWidth > ww) {
			be = (int) (originalWidth / ww);
		} else if (originalWidth < originalHeight && originalHeight > hh) {
			be = (int) (originalHeight / hh);
		}
		if (be <= 0)
			be = 1;
		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
		bitmapOptions.inSampleSize = be;
		bitmapOptions.inDither = true;
		bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
		input = ac.getContentResolver().openInputStream(uri);
		Bitmap bitmap2 = BitmapFactory.decodeStream(input, null, bitmapOptions);
		input.close();
		bitmap = compressImage(bitmap2);
		return bitmap;
	}

	/**
	 * Re-encodes as JPEG until the data is at most 100 KB or quality 0 was used. Quality goes 100,
	 * 100, 90, 80 and so on, since the first loop pass repeats quality 100. The returned bitmap
	 * has the same pixel size; only compression loss changes it.
	 */
	public static Bitmap compressImage(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int options = 100;
		// The size test uses whole kilobytes, so up to 103,423 bytes pass (103,423 / 1024 = 100).
		// Example: a 250 KB first encode loops at quality 100, then 90 and lower, and stops at the
		// first result of 100 KB or less.
		while (baos.toByteArray().length / 1024 > 100 && options >= 0) {
			baos.reset();
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);
			options -= 10;
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(
				baos.toByteArray());
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
		return bitmap;
	}

	public static File getFileFromMediaUri(Context ac, Uri uri) {
		File file = null;
		if (uri.getScheme().toString().compareTo("content") == 0) {
			ContentResolver cr = ac.getContentResolver();
			Cursor cursor = cr.query(uri, null, null, null, null);
			if (cursor != null) {
				int index = cursor.getColumnIndex("_data");
				String filePath = null;
				if (cursor.moveToFirst() && index >= 0) {
					filePath = cursor.getString(index);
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
	 * Maps the EXIF orientation tag to the angle passed to rotateBitmapByDegree. Only 90, 180 and
	 * 270 count; mirrored or missing tags and unreadable files give 0.
	 */
	public static int getBitmapDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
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
			default:
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * Returns a rotated copy and recycles the input, so callers must not use bm afterwards. On
	 * OutOfMemoryError the input comes back unrotated. Bitmap.createBitmap may return the source
	 * itself for an identity matrix such as degree 0, and the identity check keeps that bitmap
	 * from being recycled.
	 */
	public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
		Bitmap returnBm = null;
		if (bm == null)
			return null;
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		try {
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

	/**
	 * Back never leaves directly. With no delete badge showing it asks to leave like the title-bar
	 * back, and with a badge showing it only hides the badges. Returning true consumes the key in
	 * both cases, and other keys go to the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isFristTime) {
				final RegisteroutDialog outdialog = new RegisteroutDialog(
						RdRegisterInfoDetailActivity.this,
						R.style.DialogTheme);
				outdialog.show();
				outdialog
						.setOnClickListener(new RegisteroutDialog.SetClickListenerInterface() {

							@Override
							public void qxdosn() {
								outdialog.dismiss();
							}

							@Override
							public void qddosn() {
								outdialog.dismiss();
								RdRegisterInfoDetailActivity.this.finish();
							}

						});
			} else {
				iv_delete_one.setVisibility(View.GONE);
				iv_delete_two.setVisibility(View.GONE);
				iv_delete_three.setVisibility(View.GONE);
				isFristTime=true;
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}

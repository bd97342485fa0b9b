/*
 * Shows one work record fetched by the id passed in the launching Intent. initView binds the views
 * and creates mHandler, then initData calls getData, which sends the stored token and the id to
 * the detail endpoint. A code-0 reply is parsed into mBean, and message 2 on mHandler makes
 * setData fill five text fields and up to three thumbnails from mBean's image list. Tapping a
 * thumbnail opens that image in a CheckPhotoDialog, and the same list index drives both setData
 * and onClick, so slot n shows and opens entry n. The back key goes through onKeyDown, which
 * consumes it.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.GzjsDetailBean;
import com.evderex.sunshinepovertyalleviation.bean.ImageUri2;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.CheckPhotoDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.SearchSelectDialog3;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class GzjsDetailActivity2 extends MyBaseActivity {
	private ImageView back;
	private TextView title;
	private TextView release;

	private TextView et_zfr, et_xzcj, et_zfsj, et_zfdd, et_zfsx;
	private GzjsDetailBean mBean = new GzjsDetailBean();

	public static String NewBitmapUrl = "dwpxImage";
	private SharedPreferences prefs;
	public Handler mHandler;
	public static Bitmap newbitmap;
	/**
	 * Static, so the id from the most recent launch is shared by every instance of this screen and
	 * is read by both fetch methods.
	 */
	public static String mId = "";
	private int code = 0;
	/**
	 * 加载动画
	 */
	private LoadingDialog Dialog;

	/** 选取图片 */
	private static ImageView im_gh_photo_first, im_gh_photo_two,
			im_gh_photo_three;

	private ImageView iv_delete_one, iv_delete_two, iv_delete_three;
	
	private LinearLayout ll_tp;
	
	private TextView tv_zwsj;

	/**
	 * While true, the back key closes the screen; otherwise the key only hides the three delete
	 * icons and sets this back to true.
	 */
	private boolean isFristTime = true;
	
	private SearchSelectDialog3 mDialog;
	
	@Override
	public void onClick(View v) {
		// Each thumbnail case hides the three delete icons, then opens a viewer only when the
		// image list has an entry at that slot's index (0, 1 or 2); e.g. with two images, tapping
		// the third slot only hides the icons.
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		case R.id.im_gh_photo_first:
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			if(mBean.getMurllist()!=null&&mBean.getMurllist().size()>0){
				// The viewer is closed through its dosn callback, which is registered right after
				// show.
				final CheckPhotoDialog dialog = new CheckPhotoDialog(this, mBean.getMurllist().get(0).getImageUri());
				dialog.show();
				dialog.setOnClickListener(new CheckPhotoDialog.OnClickListenerInterface() {
					@Override
					public void dosn() {
						dialog.dismiss();
					}
				});
			}
			break;
		case R.id.im_gh_photo_two:
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			if(mBean.getMurllist()!=null&&mBean.getMurllist().size()>1){
				final CheckPhotoDialog dialog = new CheckPhotoDialog(this, mBean.getMurllist().get(1).getImageUri());
				dialog.show();
				dialog.setOnClickListener(new CheckPhotoDialog.OnClickListenerInterface() {
					@Override
					public void dosn() {
						dialog.dismiss();
					}
				});
			}
			break;
		case R.id.im_gh_photo_three:
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			if(mBean.getMurllist()!=null&&mBean.getMurllist().size()>2){
				final CheckPhotoDialog dialog = new CheckPhotoDialog(this, mBean.getMurllist().get(2).getImageUri());
				dialog.show();
				dialog.setOnClickListener(new CheckPhotoDialog.OnClickListenerInterface() {
					@Override
					public void dosn() {
						dialog.dismiss();
					}
				});
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initView() {
		// Android requires window features to be requested before setContentView, so removing the
		// title bar has to come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_gzjs2);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The extra is read once here and sent unchanged as "id" in both getData and getData1.
		mId = getIntent().getStringExtra("id");
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);

		back.setOnClickListener(this);
		title.setText("工作纪实详情");
		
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

		// Only the first slot starts visible; setData later shows as many slots as there are
		// images.
		im_gh_photo_first.setVisibility(View.VISIBLE);
		im_gh_photo_two.setVisibility(View.GONE);
		im_gh_photo_three.setVisibility(View.GONE);
		
		et_zfr = (TextView) findViewById(R.id.et_zfr);
		et_xzcj = (TextView) findViewById(R.id.et_xzcj);
		et_zfsj = (TextView) findViewById(R.id.et_zfsj);
		et_zfdd = (TextView) findViewById(R.id.et_zfdd);
		et_zfsx = (TextView) findViewById(R.id.et_zfsx);
		
		ll_tp = (LinearLayout) findViewById(R.id.ll_tp);
		
		tv_zwsj = (TextView) findViewById(R.id.tv_zwsj);
		
		// The image row and the no-image text both stay hidden until setData decides which one
		// applies.
		ll_tp.setVisibility(View.GONE);
		tv_zwsj.setVisibility(View.GONE);
		
		
		// Set on every initView. Code 2
		// fills the views, 3 refetches, 0 opens the photo chooser with "mid" set to "0", and 6
		// closes the screen.
		mHandler = new Handler(){
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					Intent intent = new Intent(GzjsDetailActivity2.this, chooseGzjsphotoActivity.class);
					intent.putExtra("mid", "0");
					startActivity(intent);
					break;
				case 2:
					setData();
					break;
				case 3:
					getData1();
					break;
				case 6:
					finish();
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
	 * Shows a loading dialog, then GETs the detail with the saved token (empty string if none is
	 * stored) and mId.
	 */
	private void getData() {
		Dialog = new LoadingDialog(this, "获取数据中...");
		Dialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("id", mId);

		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.getGzjsDetail, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					// Code 0 means success; any other code is turned into text by
					// getValue.toFormartHttp and shown with showShort after dismissing the dialog.
					if (response.getInt("code") == 0) {
						mBean = ParseJson.getGzjsdetail(response.getJSONObject("result"));
						if (mBean != null) {
							Dialog.dismiss();
							// The view update is posted to mHandler as message 2 instead of
							// calling setData here, so it runs from the handler's message loop.
							mHandler.sendEmptyMessage(2);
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
				showShort("获取数据失败，请检查网络后重试");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				// The JSON-error overload forwards to the string overload, so both kinds of
				// failure dismiss the dialog and show the same network message.
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});
	}
	/**
	 * Repeats getData's request when message 3 arrives; on success it replaces mBean and posts
	 * message 4, and on failure it only logs.
	 */
	private void getData1() {
		Dialog = new LoadingDialog(this, "获取数据中...");
		Dialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("id", mId);

		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.getGzjsDetail, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					if (response.getInt("code") == 0) {
						mBean = ParseJson.getGzjsdetail(response.getJSONObject("result"));
						if (mBean != null) {
							Dialog.dismiss();
							mHandler.sendEmptyMessage(4);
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
			}
		});
	}

	@Override
	protected void initListener() {

	}

	/**
	 * Copies the five text fields from mBean, then picks the image layout by list size. With 1, 2
	 * or 3 entries that many slots are shown, each loaded by Picasso as a 50x50 center-cropped
	 * thumbnail with icon_register as placeholder and error image. A null or empty list hides the
	 * row and shows tv_zwsj. A size above 3 matches no branch, so the row becomes visible but the
	 * slots keep their earlier visibility and images.
	 */
	private void setData() {
		et_zfr.setText(mBean.getZfr());
		et_xzcj.setText(mBean.getXcmc());
		et_zfsj.setText(mBean.getZfTime());
		et_zfdd.setText(mBean.getZfdd());
		et_zfsx.setText(mBean.getZfsx());

		if(mBean.getMurllist()!=null&&mBean.getMurllist().size()>0){
			ll_tp.setVisibility(View.VISIBLE);
			tv_zwsj.setVisibility(View.GONE);
			if(mBean.getMurllist().size()==1){
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.GONE);
				im_gh_photo_three.setVisibility(View.GONE);
				
				Picasso.with(this)
						.load(mBean.getMurllist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_first);
			}else if(mBean.getMurllist().size()==2){
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.GONE);
				
				Picasso.with(this)
						.load(mBean.getMurllist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_first);
				Picasso.with(this)
						.load(mBean.getMurllist().get(1).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_two);
			}else if(mBean.getMurllist().size()==3){
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				
				Picasso.with(this)
						.load(mBean.getMurllist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_first);
				Picasso.with(this)
						.load(mBean.getMurllist().get(1).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_two);
				Picasso.with(this)
						.load(mBean.getMurllist().get(2).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_three);
			}
		}else{
			ll_tp.setVisibility(View.GONE);
			tv_zwsj.setVisibility(View.VISIBLE);
			im_gh_photo_first.setVisibility(View.GONE);
			im_gh_photo_two.setVisibility(View.GONE);
			im_gh_photo_three.setVisibility(View.GONE);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true ;

		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK: // 回退键
				if(isFristTime == true)
					finish();
				else{
					iv_delete_one.setVisibility(View.GONE);
					iv_delete_two.setVisibility(View.GONE);
					iv_delete_three.setVisibility(View.GONE);
					isFristTime = true;
				}
				break;
			default:
				flag = super.onKeyDown(keyCode, event);
				break;
		}
		return flag;
	}
}

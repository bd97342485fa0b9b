/*
 * Shows one record's details, fetched by id, without editing anything. initView binds the views,
 * stores the "id" intent extra in the static mId and builds mHandler. initData then calls getData,
 * which sends an async GET to Globle.getDwpxDetail with the saved token and that id. On success it
 * parses the "result" object into mBean and posts message 3, so setData fills six text fields and
 * up to three thumbnails. getData uses prefs, mId and mHandler, which are all set in initView, so
 * initView has to run first.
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
import com.evderex.sunshinepovertyalleviation.bean.DwpxDetailBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.CheckPhotoDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.SearchSelectDialog3;
import com.evderex.sunshinepovertyalleviation.util.ImageLoader2;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class DwpxDetailActivity2 extends MyBaseActivity {
	public static String NewBitmapUrl = "dwpxImage";

	public static Bitmap newbitmap;
	/**
	 * Static, so it is shared by every instance; opening another instance of this screen
	 * overwrites the id the earlier one loaded with.
	 */
	public static String mId="";
	private TextView title;
	private TextView release;
	private ImageView back;
	private TextView et_pxzt;
	private TextView et_pxdx;
	private TextView et_pxdd;
	private TextView et_zjr;
	private TextView et_jtrcap;
	private TextView et_pxsj;
	private TextView tv_zwtp;
	private LinearLayout ll_image;
	private static ImageView im_gh_photo_first;
	private static ImageView im_gh_photo_two;
	private static ImageView im_gh_photo_three;
	private ImageView iv_delete_two;
	private ImageView iv_delete_three;
	private ImageView iv_delete_one;
	// 为 false 时删除图标处于显示状态，返回键先隐藏它们
	private boolean isFristTime = true;

	private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
	private File tempFile;

	private static final int PHOTO_REQUEST_CAREMA = 1;// 拍摄照片
	private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
	
	private int code=0;

	private SharedPreferences prefs;

	private SearchSelectDialog3 mDialog;
	private ImageLoader2 mImageloader;

	private LoadingDialog Dialog;

	/**
	 * Starts as an empty bean so that the image-list checks in onClick work before the response
	 * arrives; getData replaces it with the parsed result.
	 */
	private DwpxDetailBean mBean=new DwpxDetailBean();
	/**
	 * Handles message 0 by opening chooseDwpxphotoActivity with "mid" set to "0", message 1 by
	 * finishing, and message 3 by running setData; every other code is ignored.
	 */
	public Handler mHandler;
	
	@Override
	public void onClick(View v) {
		// Each thumbnail case first hides all three delete icons. It then opens the full image at
		// the same list index, but only if the list is long enough, e.g. the third thumbnail needs
		// size greater than 2. The delete icons are registered here too but fall through to
		// default, so tapping them does nothing.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.im_gh_photo_first:// 第一张图片被点击
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			if (mBean.getImagelist()!=null&&mBean.getImagelist().size()>0) {
				final CheckPhotoDialog dialog = new CheckPhotoDialog(this,mBean.getImagelist().get(0).getImageUri());
				dialog.show();
				// The dialog's dosn callback is the only place this code closes the viewer.
				dialog.setOnClickListener(new CheckPhotoDialog.OnClickListenerInterface() {

					@Override
					public void dosn() {
						dialog.dismiss();
					}
				});
			}
			break;
		case R.id.im_gh_photo_two:// 第二张图片被点击
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			if (mBean.getImagelist()!=null&&mBean.getImagelist().size()>1) {
				final CheckPhotoDialog dialog = new CheckPhotoDialog(this,mBean.getImagelist().get(1).getImageUri());
				dialog.show();
				dialog.setOnClickListener(new CheckPhotoDialog.OnClickListenerInterface() {

					@Override
					public void dosn() {
						dialog.dismiss();
					}
				});
			}
			break;
		case R.id.im_gh_photo_three:// 第三张图片被点击
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			if (mBean.getImagelist()!=null&&mBean.getImagelist().size()>2) {
				final CheckPhotoDialog dialog = new CheckPhotoDialog(this,mBean.getImagelist().get(2).getImageUri());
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
		// Android requires window features to be requested before setContentView, otherwise the
		// call throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_dwpxdetail2);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		mImageloader = new ImageLoader2(this);
		// Read once here; getData sends this value as the "id" parameter.
		mId = getIntent().getStringExtra("id");
		
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		release = (TextView) findViewById(R.id.release);
		back.setOnClickListener(this);
		title.setText("培训队伍详情");
		
		et_pxzt = (TextView) findViewById(R.id.et_pxzt);
		et_pxdx = (TextView) findViewById(R.id.et_pxdx);
		et_pxdd = (TextView) findViewById(R.id.et_pxdd);
		et_zjr = (TextView) findViewById(R.id.et_zjr);
		et_jtrcap = (TextView) findViewById(R.id.et_jtrcap);
		et_pxsj = (TextView) findViewById(R.id.et_pxsj);
		
		tv_zwtp = (TextView) findViewById(R.id.tv_zwtp);
		// The "no picture" label and the image row both start hidden; setData picks one of them
		// once the data has loaded.
		tv_zwtp.setVisibility(View.GONE);
		ll_image = (LinearLayout) findViewById(R.id.ll_image);
		ll_image.setVisibility(View.GONE);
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
		// Until data loads, only the first thumbnail slot is visible. setData keeps this layout
		// when the list has more than three entries, because none of its size branches match.
		im_gh_photo_first.setVisibility(View.VISIBLE);
		im_gh_photo_two.setVisibility(View.GONE);
		im_gh_photo_three.setVisibility(View.GONE);
		// Built with no looper argument, so it runs handleMessage on the thread that called
		// initView.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					Intent intent = new Intent(DwpxDetailActivity2.this,chooseDwpxphotoActivity.class);
					intent.putExtra("mid", "0");
					startActivity(intent);
					break;
				case 1:
					DwpxDetailActivity2.this.finish();
					break;
				case 3:
					setData();
					break;
				default:
					break;
				}
			}
		};
	}

	@Override
	protected void initData() {
		getData();
	}

	private void getData() {
		// Stays on screen until a success with a non-null bean, an error code, or a network
		// failure dismisses it.
		Dialog = new LoadingDialog(this, "获取数据中...");
		Dialog.show();
		RequestParams rp = new RequestParams();
		// An empty string is sent when no token has been saved.
		rp.add("token", prefs.getString("token", ""));
		rp.add("id", mId);
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.getDwpxDetail, rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					int code = response.getInt("code");
					// Only code 0 counts as success; any other code is turned into a message by
					// getValue.toFormartHttp and shown as a toast.
					if (code == 0) {
						mBean = ParseJson.getDwpx(response.getJSONObject("result"));
						if (mBean != null) {// 默认信息获取成功
							Dialog.dismiss();
							// The views are updated through mHandler instead of inside the HTTP
							// callback, so setData runs on the handler's thread.
							mHandler.sendEmptyMessage(3);
						}
					} else {// 错误信息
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
				Log.i("headers", headers+"");
				Log.i("throwable", throwable+"");
				Dialog.dismiss();
				showShort("获取数据失败");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				// The JSON-error variant forwards to the string variant, so both failure paths
				// close the dialog and show the same toast.
				onFailure(statusCode, headers, (String) null, throwable);
			}
			
			
		});
	}
	
	/**
	 * Fills the text fields straight from the bean. Then it sets thumbnail visibility by list
	 * size: with 2 images the first two slots are shown and loaded, and the third is hidden. With
	 * a null or empty list it shows tv_zwtp and hides every image view.
	 */
	private void setData(){
		et_pxzt.setText(mBean.getPxzt());
		et_pxdx.setText(mBean.getPxdx());
		et_pxsj.setText(mBean.getPxsj());
		et_pxdd.setText(mBean.getPxdd());
		et_zjr.setText(mBean.getZjr());
		et_jtrcap.setText(mBean.getRcap());
		if (mBean.getImagelist()!=null&&mBean.getImagelist().size()>0) {
			// If the list is non-empty, this shows the row and hides the label before the
			// exact-size checks below. A list of four or more therefore shows the row but loads no
			// image.
			ll_image.setVisibility(View.VISIBLE);
			tv_zwtp.setVisibility(View.GONE);
			if (mBean.getImagelist().size()==1) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.GONE);
				im_gh_photo_three.setVisibility(View.GONE);
				// Picasso scales each image to 50 by 50 with a centre crop. It shows icon_register
				// while loading and also when loading fails.
				Picasso.with(this).load(mBean.getImagelist().get(0).getImageUri()).resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_first);
			}
			if (mBean.getImagelist().size()==2) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.GONE);
				Picasso.with(this).load(mBean.getImagelist().get(0).getImageUri()).resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_first);
				Picasso.with(this).load(mBean.getImagelist().get(1).getImageUri()).resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_two);
			}
			if (mBean.getImagelist().size()==3) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(this).load(mBean.getImagelist().get(0).getImageUri()).resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_first);
				Picasso.with(this).load(mBean.getImagelist().get(1).getImageUri()).resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_two);
				Picasso.with(this).load(mBean.getImagelist().get(2).getImageUri()).resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_three);
			}
		}else {
			ll_image.setVisibility(View.GONE);
			tv_zwtp.setVisibility(View.VISIBLE);
			im_gh_photo_first.setVisibility(View.GONE);
			im_gh_photo_two.setVisibility(View.GONE);
			im_gh_photo_three.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initListener() {
		
	}
	
	/**
	 * Returning true consumes the back key in both branches. When the delete icons are showing,
	 * the first press only hides them and resets the flag, and a second press finishes the screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (isFristTime) {
				finish();
			} else {
				iv_delete_one.setVisibility(View.GONE);
				iv_delete_two.setVisibility(View.GONE);
				iv_delete_three.setVisibility(View.GONE);
				isFristTime = true;
			}
			break;
		default:
			// Other keys get the default handling, and its result is passed back unchanged.
			handled = super.onKeyDown(keyCode, event);
			break;
		}
		return handled;
	}
}

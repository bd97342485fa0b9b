/*
 * Shows one entry fetched from Globle.getFpzcDetail by the "id" intent extra: two text fields plus
 * up to three image thumbnails, each opening a full-view dialog when tapped. initView reads the
 * id, binds the views and builds mHandler. initData sends the request with the stored token. A
 * successful response replaces mBean and posts message 0 so setData fills the text and thumbnails.
 * Thumbnail taps are guarded by null and size checks on mBean's image list.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.FpzcDetailBean;
import com.evderex.sunshinepovertyalleviation.bean.ImageUri2;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.CheckPhotoDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class FpzcDetailActivity extends MyBaseActivity {
	private ImageView back;
	private TextView title;
	/**
	 * Static thumbnail views, reassigned on each initView. setData and onClick tie them to
	 * positions 0, 1 and 2 of mBean's image list.
	 */
	private static ImageView im_gh_photo_first, im_gh_photo_two,
			im_gh_photo_three;
	public Handler mHandler;
	public static Bitmap newbitmap;
	public static String NewBitmapUrl = "dwpxImage";
	private TextView release, et_pxzt, et_dwcy;
	private ImageView iv_delete_one,iv_delete_two,iv_delete_three;
	private SharedPreferences prefs;
	private int code = 0;
	private LoadingDialog Dialog;
	private String mId = "";
	private LinearLayout ll_image;
	/**
	 * Starts as an empty bean rather than null, so onClick can call getMlist before the detail
	 * loads. A successful response replaces it entirely.
	 */
	private FpzcDetailBean mBean = new FpzcDetailBean();
	private TextView tv_zwsj;


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.im_gh_photo_first:
			// Each thumbnail opens only when the list holds an image at its position: size > 0 for
			// the first, > 1 for the second, > 2 for the third. The dialog shows that image's URI,
			// and its one button closes it.
			if (mBean.getMlist() != null && mBean.getMlist().size() > 0) {
				final CheckPhotoDialog dialog = new CheckPhotoDialog(
						FpzcDetailActivity.this, mBean.getMlist().get(0)
								.getImageUri());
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
			if (mBean.getMlist()!=null&&mBean.getMlist().size()>1) {
				final CheckPhotoDialog dialog = new CheckPhotoDialog(
						FpzcDetailActivity.this, mBean.getMlist().get(1)
								.getImageUri());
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
			if (mBean.getMlist()!=null&&mBean.getMlist().size()>2) {
				final CheckPhotoDialog dialog = new CheckPhotoDialog(
						FpzcDetailActivity.this, mBean.getMlist().get(2)
								.getImageUri());
				dialog.show();
				dialog.setOnClickListener(new CheckPhotoDialog.OnClickListenerInterface() {
					@Override
					public void dosn() {
						dialog.dismiss();
					}
				});
			}
			break;
		case R.id.release:
			Toast.makeText(FpzcDetailActivity.this,"正在全力开发中...", Toast.LENGTH_SHORT).show();
			break;
		}
	}

	@Override
	protected void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_fpzcdetail);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// FpzcActivity passes the tapped entry's id here; initData sends it as the "id" parameter.
		mId = getIntent().getStringExtra("id");
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		release = (TextView) findViewById(R.id.release);
		back.setOnClickListener(this);
		title.setText("扶贫政策详情");
		im_gh_photo_first = (ImageView) findViewById(R.id.im_gh_photo_first);
		im_gh_photo_two = (ImageView) findViewById(R.id.im_gh_photo_two);
		im_gh_photo_three = (ImageView) findViewById(R.id.im_gh_photo_three);
		iv_delete_one = (ImageView) findViewById(R.id.iv_delete_one);
		iv_delete_two = (ImageView) findViewById(R.id.iv_delete_two);
		iv_delete_three = (ImageView) findViewById(R.id.iv_delete_three);
		im_gh_photo_first.setOnClickListener(this);
		im_gh_photo_two.setOnClickListener(this);
		im_gh_photo_three.setOnClickListener(this);
		et_dwcy = (TextView) findViewById(R.id.et_dwcy);
		et_pxzt = (TextView) findViewById(R.id.et_pxzt);
		ll_image = (LinearLayout) findViewById(R.id.ll_image);
		// The image row and the no-image text both start hidden. setData shows exactly one of them
		// once data arrives.
		ll_image.setVisibility(View.GONE);
		tv_zwsj = (TextView) findViewById(R.id.tv_zwsj);
		tv_zwsj.setVisibility(View.GONE);

		// Message 0 comes from the detail request's success callback, so the handler must exist
		// before that response is delivered.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					setData();
					break;
				}
			}
		};
	}

	@Override
	protected void initData() {

		// The loading dialog is kept in the field Dialog so that the response callbacks can
		// dismiss it.
		Dialog = new LoadingDialog(this, "获取数据中...");
		Dialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("id", mId);
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.getFpzcDetail, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					if (response.getInt("code") == 0) {
						// ParseJson.getFpzcDetail builds the bean from the "result" object.
						// setData is posted only for a non-null bean, since it reads mBean right
						// away.
						mBean = ParseJson.getFpzcDetail(response
								.getJSONObject("result"));
						if (mBean != null) {
							Dialog.dismiss();
							mHandler.sendEmptyMessage(0);
						}
					} else {
						// A nonzero code closes the loading dialog and shows a toast whose text
						// getValue.toFormartHttp derives from the code; the views keep their
						// initial state.
						Dialog.dismiss();
						showShort(getValue
								.toFormartHttp(response.getInt("code")));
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
				Toast.makeText(FpzcDetailActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				// The JSON-body failure form delegates to the string form, so both show the same
				// failure toast.
				onFailure(statusCode, headers, (String) null, throwable);
			}

		});
	}

	private void setData() {
		et_dwcy.setText(mBean.getZcbt());
		et_pxzt.setText(mBean.getZzjj());
		if (mBean.getMlist() != null && mBean.getMlist().size() > 0) {
			ll_image.setVisibility(View.VISIBLE);
			tv_zwsj.setVisibility(View.GONE);
			// The branches cover exactly one, two or three images; each shows that many thumbnails
			// in order and hides the rest. With four or more images no branch runs, so the row is
			// shown but no thumbnail is loaded here.
			if (mBean.getMlist().size() == 1) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.GONE);
				im_gh_photo_three.setVisibility(View.GONE);
				// Picasso loads each image asynchronously, scaled and center-cropped to 50 by 50
				// pixels. It shows icon_register while loading and again if the load fails.
				Picasso.with(FpzcDetailActivity.this)
						.load(mBean.getMlist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register).into(im_gh_photo_first);
			} else if (mBean.getMlist().size() == 2) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.GONE);
				Picasso.with(FpzcDetailActivity.this)
						.load(mBean.getMlist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register).into(im_gh_photo_first);
				Picasso.with(FpzcDetailActivity.this)
						.load(mBean.getMlist().get(1).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register).into(im_gh_photo_two);
			} else if (mBean.getMlist().size()== 3) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(FpzcDetailActivity.this)
						.load(mBean.getMlist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register).into(im_gh_photo_first);
				Picasso.with(FpzcDetailActivity.this)
						.load(mBean.getMlist().get(1).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register).into(im_gh_photo_two);
				Picasso.with(FpzcDetailActivity.this)
						.load(mBean.getMlist().get(2).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_three);
			}
		} else {
			// With no images, the no-image text takes the row's place and all three thumbnails are
			// hidden, so taps on them cannot reach onClick.
			ll_image.setVisibility(View.GONE);
			tv_zwsj.setVisibility(View.VISIBLE);
			im_gh_photo_first.setVisibility(View.GONE);
			im_gh_photo_two.setVisibility(View.GONE);
			im_gh_photo_three.setVisibility(View.GONE);
		}

	}

	@Override
	protected void initListener() {

	}

}

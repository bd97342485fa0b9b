/*
 * Shows a read-only detail screen for one project report. initView binds the views, hides every
 * photo widget and creates mHandler; getData, called from initData, requests the record by the
 * "id" extra and a stored token. On success it stores the parsed bean in mBean and posts message
 * 2, and the handler then calls setData to fill the text fields and load up to three thumbnails.
 * Tapping a thumbnail opens CheckPhotoDialog with the image at the same list index. mId and the
 * three thumbnail views are static, so every instance shares them.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.content.Intent;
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

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.XmsbDetailBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.CheckPhotoDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.SearchSelectDialog3;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class XmsbDetailActivity2 extends MyBaseActivity {

	private ImageView back;
	private TextView title;
	private TextView release;

	private int code = 0;
	/**
	 * Created in getData and dismissed by its callbacks; a new dialog is built for each request.
	 */
	private LoadingDialog Dialog;
	/**
	 * Default shared preferences, read only for the "token" sent with the detail request.
	 */
	private SharedPreferences prefs;
	private SearchSelectDialog3 mDialog;

	private TextView et_dwcy;
	private TextView et_xcmc;
	private TextView et_xmmc;
	private TextView et_fzr;
	private TextView et_xmjj;
	private TextView et_bzxx;
	private TextView tv_zwtp;
	private LinearLayout ll_image;

	/**
	 * Static, so each call to initView rebinds these to the views of the newest instance of this
	 * screen.
	 */
	private static ImageView im_gh_photo_first;
	private static ImageView im_gh_photo_two;
	private static ImageView im_gh_photo_three;

	/**
	 * This class only ever hides the three delete icons; it never shows them.
	 */
	private ImageView iv_delete_one;// 第一张照片删除
	private ImageView iv_delete_three;// 第三张照片删除
	private ImageView iv_delete_two;// 第二张照片删除

	/**
	 * Starts as an empty bean so that onClick can check the photo list before data arrives.
	 * getData replaces it with the parsed result, and setData and onClick both read it.
	 */
	private XmsbDetailBean mBean = new XmsbDetailBean();
	private boolean isFristTime = true;
	/**
	 * Assigned in every initView. what 0 opens the photo picker, 2 fills the views from mBean, 6
	 * closes this screen.
	 */
	public Handler mHandler;
	public static String NewBitmapUrl = "dwpxImage";
	public static Bitmap newbitmap;
	/**
	 * Set from the intent in initView and sent as the "id" request parameter. Because it is
	 * static, opening another instance overwrites it.
	 */
	public static String mId = "";

	@Override
	protected void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_xmsb_detail2);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		mId = getIntent().getStringExtra("id");// 获取项目上报ID

		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		release = (TextView) findViewById(R.id.release);
		back.setOnClickListener(this);
		title.setText("项目上报详情");

		im_gh_photo_first = (ImageView) findViewById(R.id.im_gh_photo_first);
		im_gh_photo_two = (ImageView) findViewById(R.id.im_gh_photo_two);
		im_gh_photo_three = (ImageView) findViewById(R.id.im_gh_photo_three);
		iv_delete_one = (ImageView) findViewById(R.id.iv_delete_one);
		iv_delete_two = (ImageView) findViewById(R.id.iv_delete_two);
		iv_delete_three = (ImageView) findViewById(R.id.iv_delete_three);
		im_gh_photo_first.setOnClickListener(this);
		im_gh_photo_two.setOnClickListener(this);
		im_gh_photo_three.setOnClickListener(this);
		// The thumbnails stay hidden until setData decides how many of them the photo list can
		// fill.
		im_gh_photo_first.setVisibility(View.GONE);
		im_gh_photo_two.setVisibility(View.GONE);
		im_gh_photo_three.setVisibility(View.GONE);

		et_dwcy = (TextView) findViewById(R.id.et_dwcy);
		et_xcmc = (TextView) findViewById(R.id.et_xcmc);
		et_xmmc = (TextView) findViewById(R.id.et_xmmc);
		et_fzr = (TextView) findViewById(R.id.et_fzr);
		et_xmjj = (TextView) findViewById(R.id.et_xmjj);
		et_bzxx = (TextView) findViewById(R.id.et_bzxx);

		tv_zwtp = (TextView) findViewById(R.id.tv_zwtp);
		ll_image = (LinearLayout) findViewById(R.id.ll_image);
		// Both the no-photo label and the image row start hidden; setData shows exactly one of
		// them.
		tv_zwtp.setVisibility(View.GONE);
		ll_image.setVisibility(View.GONE);

		// The no-argument Handler binds to the looper of the thread that runs initView, so setData
		// and finish run there.
		mHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				switch (msg.what) {
				case 0:// 选择照片
					Intent intent = new Intent(XmsbDetailActivity2.this, chooseXmsbphotoActivity.class);
					// Nothing in this class sends message 0 or 6; they arrive only if other code
					// posts to the public mHandler.
					intent.putExtra("mid", "0");
					startActivity(intent);
					break;
				case 2:
					setData();
					break;
				case 6://关闭当前页面
					finish();
					break;

				default:
					break;
				}
			}
		};
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.im_gh_photo_first:
			// Each thumbnail tap first hides all three delete icons, then opens the full image.
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			// The size check guards the index. With a list of two, the first and second taps open
			// a dialog, and the third fails size > 2 and does nothing.
			if (mBean.getMurllist() != null && mBean.getMurllist().size() > 0) {
				final CheckPhotoDialog dialog = new CheckPhotoDialog(XmsbDetailActivity2.this,
						mBean.getMurllist().get(0).getImageUri());
				dialog.show();
				// The dialog's dosn callback only dismisses it.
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
			if (mBean.getMurllist() != null && mBean.getMurllist().size() > 1) {
				final CheckPhotoDialog dialog = new CheckPhotoDialog(XmsbDetailActivity2.this,
						mBean.getMurllist().get(1).getImageUri());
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
			if (mBean.getMurllist() != null && mBean.getMurllist().size() > 2) {
				final CheckPhotoDialog dialog = new CheckPhotoDialog(XmsbDetailActivity2.this,
						mBean.getMurllist().get(2).getImageUri());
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
	protected void initData() {
		getData();
	}

	private void getData() {
		Dialog = new LoadingDialog(this, "获取数据中...");
		Dialog.show();
		RequestParams rp = new RequestParams();
		// If no token has been stored, an empty string is sent.
		rp.add("token", prefs.getString("token", ""));
		rp.add("id", mId);
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.getXmsbDetail, rp, new JsonHttpResponseHandler() {
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					// A code of 0 means success. For any other code, getValue.toFormartHttp turns
					// it into the toast text.
					if (response.getInt("code") == 0) {// 正确返回
						mBean = ParseJson.getXmsbDetail(response.getJSONObject("result"));
						// Only a non-null parsed bean dismisses the loading dialog and posts
						// message 2.
						if (mBean != null) {
							Dialog.dismiss();
							mHandler.sendEmptyMessage(2);
						}
					} else {
						Dialog.dismiss();
						showShort(getValue.toFormartHttp(response.getInt("code")));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			};

			// JsonHttpResponseHandler calls this overload when the error body is plain text and
			// the next one when it is JSON. Both dismiss the dialog and show the same toast.
			public void onFailure(int statusCode, Header[] headers, java.lang.String responseString,
					Throwable throwable) {
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
				Dialog.dismiss();
				showShort("获取数据失败");
			};

			public void onFailure(int statusCode, Header[] headers, Throwable throwable,
					JSONObject errorResponse) {
				Log.i("statusCode", statusCode + "");
				Log.i("throwable", throwable + "");
				Dialog.dismiss();
				showShort("获取数据失败");
			};
		});
	}

	@Override
	protected void initListener() {

	}

	/**
	 * Copies six text fields from mBean, then picks the photo layout by list size. A list longer
	 * than three matches no branch, so the row is shown while the thumbnails keep their earlier
	 * visibility.
	 */
	private void setData() {
		et_dwcy.setText(mBean.getDwcyxm());
		et_xcmc.setText(mBean.getXcmc());
		et_xmmc.setText(mBean.getXmmc());
		et_fzr.setText(mBean.getFzr());
		et_xmjj.setText(mBean.getXmjj());
		et_bzxx.setText(mBean.getRemarks());

		if (mBean.getMurllist() != null && mBean.getMurllist().size() > 0) {
			tv_zwtp.setVisibility(View.GONE);
			ll_image.setVisibility(View.VISIBLE);
			if (mBean.getMurllist().size() == 1) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.GONE);
				im_gh_photo_three.setVisibility(View.GONE);
				// Each thumbnail is resized to 50×50 and center-cropped, with icon_register shown
				// while loading and on error.
				Picasso.with(this).load(mBean.getMurllist().get(0).getImageUri()).resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register).error(R.drawable.icon_register)
						.into(im_gh_photo_first);
			} else if (mBean.getMurllist().size() == 2) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.GONE);
				Picasso.with(this).load(mBean.getMurllist().get(0).getImageUri()).resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register).error(R.drawable.icon_register)
						.into(im_gh_photo_first);
				Picasso.with(this).load(mBean.getMurllist().get(1).getImageUri()).resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register).error(R.drawable.icon_register)
						.into(im_gh_photo_two);
			} else if (mBean.getMurllist().size() == 3) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(this).load(mBean.getMurllist().get(0).getImageUri()).resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register).error(R.drawable.icon_register)
						.into(im_gh_photo_first);
				Picasso.with(this).load(mBean.getMurllist().get(1).getImageUri()).resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register).error(R.drawable.icon_register)
						.into(im_gh_photo_two);
				Picasso.with(this).load(mBean.getMurllist().get(2).getImageUri()).resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register).error(R.drawable.icon_register)
						.into(im_gh_photo_three);
			}
		} else {
			// A null or empty photo list shows the no-photo label and hides the row and all
			// thumbnails.
			tv_zwtp.setVisibility(View.VISIBLE);
			ll_image.setVisibility(View.GONE);
			im_gh_photo_first.setVisibility(View.GONE);
			im_gh_photo_two.setVisibility(View.GONE);
			im_gh_photo_three.setVisibility(View.GONE);
		}
	}

}

/*
 * Edits one work record with up to three photos. On start, getData loads the record and setData
 * fills the form and photo slots. Tapping an empty slot opens the gallery or camera; SavePhoto
 * shrinks, compresses and rotates the image, writes it to a private file, then opens
 * chooseGzjsphotoActivity. Results from the network callbacks come back to the main flow as
 * Handler messages (0, 1, 2, 3, 4, 6), which mOwnHandler dispatches. The static fields mId,
 * ismFrist, mdwcy, newbitmap and mHandler are shared at class level, so each new instance
 * overwrites them.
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
 * 新增工作纪实
 */
public class AddGzjsActivity extends MyBaseActivity {
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult to tell a
	 * gallery pick from a camera capture.
	 */
	private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
	private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
	/**
	 * Target file the camera writes into. It is set just before the camera is launched, read back
	 * in onActivityResult, and carried across recreation through the instance-state bundle.
	 */
	private File tempFile;

	private ImageView back;
	private TextView title, release;
	/**
	 * Static, so each new instance of the screen reassigns them in initView.
	 */
	private static ImageView im_gh_photo_first, im_gh_photo_two, im_gh_photo_three;
	private ImageView iv_delete_one, iv_delete_two, iv_delete_three;
	private TextView et_zfr;
	private TextView et_xzcj,et_zfsj;
	private EditText et_zfdd, et_zfsx;
	/**
	 * Loading dialog for the request in progress. Each request replaces it, and the callbacks
	 * dismiss whatever the field holds at that moment, not necessarily the dialog their own
	 * request opened.
	 */
	private LoadingDialog Dialog;
	private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
	
	/**
	 * Public and static so code outside this instance can post to it. initView sets it to the same
	 * Handler object as mOwnHandler.
	 */
	public static Handler mHandler;
	/** This screen's own handler: the replies to its own requests post here. */
	private Handler mOwnHandler;
	private SharedPreferences prefs;
	/**
	 * Base name of the private file SavePhoto writes. Each save goes to NewBitmapUrl + ".jpg" and
	 * overwrites the previous one.
	 */
	public static String NewBitmapUrl = "dwpxImage";
	/**
	 * Holds the last rotated bitmap produced by SavePhoto, before it is written to the private
	 * file.
	 */
	public static Bitmap newbitmap;
	/**
	 * Set in onClick before the picker opens, and passed to SavePhoto when the picked or captured
	 * image comes back.
	 */
	private int code = 0;// 当前选择的图片位置(1-3)
	/**
	 * Record id, taken from the loaded bean in setData and sent as "id" by getData1 and
	 * deletePhoto.
	 */
	public static String mId = "";
	private GzjsDetailBean mBean = new GzjsDetailBean();
	/**
	 * While true, tapping any photo slot opens the picker without looking at the photo list. The
	 * back button and the back key set it to true again.
	 */
	public static boolean ismFrist = true;
	/**
	 * Copied from the bean's dwcy in setData.
	 */
	public static String mdwcy = "";
	/**
	 * Set to false when a long-press reveals a delete icon. The back key then hides the icons
	 * instead of closing the screen.
	 */
	private boolean isFristTime=true;
	private SearchSelectDialog3 mDialog;
	private byte[] mContent;
	/**
	 * Routes all clicks registered in initView by view id: the back button, the three photo slots,
	 * their three delete icons, submit, and the visit-time field.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Resets the shared flag before leaving, so the next instance starts with direct photo
			// picking.
			ismFrist = true;
			finish();
			break;
		// Tapping a slot first hides any delete icon a long-press revealed. If the photo list is
		// null and ismFrist is false, the tap does nothing.
		case R.id.im_gh_photo_first:
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			if (ismFrist) {
				code = 1;
				getPhoto(code);
			} else {

				// Slot n opens the picker only when exactly n-1 photos exist; if more exist, it
				// previews photo n-1 by index. Example: with 2 photos, slot 1 previews index 0,
				// slot 2 previews index 1, and slot 3 opens the picker.
				if (mBean.getMurllist() != null && mBean.getMurllist().size() == 0) {
					code = 1;
					getPhoto(code);
				} else if (mBean.getMurllist() != null && mBean.getMurllist().size() > 0) {
					final CheckPhotoDialog dialog = new CheckPhotoDialog(this, mBean.getMurllist().get(0).getImageUri());
					dialog.show();
					dialog.setOnClickListener(new OnClickListenerInterface() {
						@Override
						public void dosn() {
							dialog.dismiss();
						}
					});
				}
			}
			break;
		case R.id.iv_delete_one:
			// Confirmation dialog: qxdosn only closes it, and qddosn closes it and deletes the
			// photo.
			final DeleteSelectDialog mdeletedialog = new DeleteSelectDialog(this, R.style.DialogTheme);
			mdeletedialog.show();
			mdeletedialog.setOnClickListener(new SetOnClickListenerInterface() {
				@Override
				public void qxdosn() {
					mdeletedialog.dismiss();
				}

				@Override
				public void qddosn() {
					mdeletedialog.dismiss();
					// Reads index 0. This icon becomes visible only through the long-press on slot
					// one, which requires at least one photo.
					deletePhoto(mBean.getMurllist().get(0).getId());
				}
			});
			break;
		// Same flow as slot one, shifted by one index: the picker opens at size 1, and the preview
		// shows index 1 when size exceeds 1.
		case R.id.im_gh_photo_two:
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			if (ismFrist) {
				code = 2;
				getPhoto(code);
			} else {

				if (mBean.getMurllist() != null && mBean.getMurllist().size() == 1) {
					code = 2;
					getPhoto(code);
				} else if (mBean.getMurllist() != null && mBean.getMurllist().size() > 1) {
					final CheckPhotoDialog dialog = new CheckPhotoDialog(this, mBean.getMurllist().get(1).getImageUri());
					dialog.show();
					dialog.setOnClickListener(new OnClickListenerInterface() {
						@Override
						public void dosn() {
							dialog.dismiss();
						}
					});
				}
			}
			break;
		case R.id.iv_delete_two:
			final DeleteSelectDialog mdeletedialog1 = new DeleteSelectDialog(this, R.style.DialogTheme);
			mdeletedialog1.show();
			mdeletedialog1.setOnClickListener(new SetOnClickListenerInterface() {
				@Override
				public void qxdosn() {
					mdeletedialog1.dismiss();
				}

				@Override
				public void qddosn() {
					mdeletedialog1.dismiss();
					// Index 1 exists here because the slot-two long-press shows this icon only
					// when the list has more than one photo.
					deletePhoto(mBean.getMurllist().get(1).getId());
				}
			});
			break;
		// Same flow for the third slot: the picker opens at size 2, and the preview shows index 2
		// when size exceeds 2.
		case R.id.im_gh_photo_three:
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			if (ismFrist) {
				code = 3;
				getPhoto(code);
			} else {

				if (mBean.getMurllist() != null && mBean.getMurllist().size() == 2) {
					code = 3;
					getPhoto(code);
				} else if (mBean.getMurllist() != null && mBean.getMurllist().size() > 2) {
					final CheckPhotoDialog dialog = new CheckPhotoDialog(this, mBean.getMurllist().get(2).getImageUri());
					dialog.show();
					dialog.setOnClickListener(new OnClickListenerInterface() {
						@Override
						public void dosn() {
							dialog.dismiss();
						}
					});
				}
			}
			break;
		case R.id.iv_delete_three:
			final DeleteSelectDialog mdeletedialog2 = new DeleteSelectDialog(this, R.style.DialogTheme);
			mdeletedialog2.show();
			mdeletedialog2.setOnClickListener(new SetOnClickListenerInterface() {
				@Override
				public void qxdosn() {
					mdeletedialog2.dismiss();
				}

				@Override
				public void qddosn() {
					mdeletedialog2.dismiss();
					// Index 2 is reachable because the slot-three long-press requires more than
					// two photos.
					deletePhoto(mBean.getMurllist().get(2).getId());
				}
			});
			break;
		case R.id.release:
			// The three required fields are checked in this order; the first empty one, after
			// trimming, shows its toast and stops the submit.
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
			
			// The record is sent only when verifyClickTime returns true.
			if(verifyClickTime()){
	        	getJsonData();
				sumbitNewTask();
		        }
			break;
		case R.id.et_zfsj:
			// The visit time is not typed in; it is chosen through SearchSelectDialog3.
			mSearchDialog(et_zfsj);
			break;
		}
	}

	/**
	 * Opens the selection dialog. dosn1 writes the returned string into the given field, and dosn2
	 * closes the dialog without changing it.
	 */
	private void mSearchDialog(final TextView tv) {
		mDialog = new SearchSelectDialog3(this);
		mDialog.show();
		mDialog.setOnClickListener(new SearchSelectDialog3.SetonClickListenerInterface() {

			@Override
			public void dosn2() {
				mDialog.dismiss();
			}
			@Override
			public void dosn1(String data) {
				mDialog.dismiss();
				tv.setText(data);
			}
		});
	}
	
	@Override
	protected void initView() {
		// The window feature must be requested before setContentView, or Android rejects it once
		// content exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_gzjs);
		// Preference store holding the "token" that each of the four requests sends. A missing
		// token is sent as an empty string.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		release = (TextView) findViewById(R.id.release);
		back.setOnClickListener(this);
		title.setText("新增工作纪实");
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

		// Starting layout: no delete icons and only the first slot shown. setData and setPhoto
		// later show more slots according to the photo count.
		iv_delete_one.setVisibility(View.GONE);
		iv_delete_two.setVisibility(View.GONE);
		iv_delete_three.setVisibility(View.GONE);

		im_gh_photo_first.setVisibility(View.VISIBLE);
		im_gh_photo_two.setVisibility(View.GONE);
		im_gh_photo_three.setVisibility(View.GONE);

		et_zfr = (TextView) findViewById(R.id.et_zfr);
		et_xzcj = (TextView) findViewById(R.id.et_xzcj);
		et_zfsj = (TextView) findViewById(R.id.et_zfsj);
		et_zfdd = (EditText) findViewById(R.id.et_zfdd);
		et_zfsx = (EditText) findViewById(R.id.et_zfsx);
		
		et_zfsj.setOnClickListener(this);

		// Each long-press shows the delete icon for its own slot only when that slot holds a
		// photo. Returning true consumes the press, so no ordinary click, and no picker or
		// preview, follows.
		im_gh_photo_first.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				if (mBean.getMurllist() != null && mBean.getMurllist().size() > 0) {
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
			public boolean onLongClick(View v) {
				if (mBean.getMurllist() != null && mBean.getMurllist().size() > 1) {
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
			public boolean onLongClick(View v) {
				if (mBean.getMurllist() != null && mBean.getMurllist().size() > 2) {
					iv_delete_one.setVisibility(View.GONE);
					iv_delete_two.setVisibility(View.GONE);
					iv_delete_three.setVisibility(View.VISIBLE);
					isFristTime=false;
				}
				return true;
			}
		});

		// Message codes: 0 opens the photo screen after a save, 1 and 4 redraw the slots, 2 fills
		// the whole form, 3 reloads the record by mId, and 6 closes after a successful submit.
		mHandler = mOwnHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					
					Intent intent = new Intent(AddGzjsActivity.this, chooseGzjsphotoActivity.class);
					// The extra is the literal "1", not mId.
					intent.putExtra("mid", "1");
					startActivity(intent);
					
					break;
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
				case 6:
					// finish() only schedules closing, so the post to GzjsActivity after it still
					// runs.
					finish();
					GzjsActivity.mHandler.sendEmptyMessage(1);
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
	 * GET with the token. If the reply code is 0, the "result" object is parsed into mBean and
	 * message 2 fills the form. Any other code is shown through getValue.toFormartHttp, and a
	 * network failure shows a retry toast.
	 */
	private void getData() {
		Dialog = new LoadingDialog(this, "获取数据中...");
		Dialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		AsyncHttpClient ahc = new AsyncHttpClient();
		ahc.get(Globle.newGzjsDetail, rp, new JsonHttpResponseHandler() {
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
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
			};

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				// The JSON-body failure is forwarded to the string overload, so both failure forms
				// share one dismiss-and-toast path.
				onFailure(statusCode, headers, (String) null, throwable);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				Dialog.dismiss();
				Toast.makeText(AddGzjsActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
			}

		});

	}
	
	/**
	 * Reloads the record by mId from getGzjsDetail. It posts message 4, which redraws only the
	 * photo slots, so text the user typed stays in the fields. It is reached through message 3
	 * after a delete succeeds.
	 */
	private void getData1() {
		Dialog = new LoadingDialog(this, "获取数据中...");
		Dialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("id", mId);
		AsyncHttpClient ahc = new AsyncHttpClient();
		ahc.get(Globle.getGzjsDetail, rp, new JsonHttpResponseHandler() {
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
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
			};

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				onFailure(statusCode, headers, (String) null, throwable);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				Dialog.dismiss();
				Toast.makeText(AddGzjsActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
			}

		});

	}

	/**
	 * Empty; all listeners are attached in initView.
	 */
	@Override
	protected void initListener() {

	}

	/**
	 * Copies the loaded bean into the statics and text fields, then lays out the slots the same
	 * way as setPhoto.
	 */
	private void setData() {
		mId = mBean.getId();
		mdwcy = mBean.getDwcy();
		et_zfr.setText(mBean.getZfr());
		et_xzcj.setText(mBean.getXcmc());
		et_zfsj.setText(mBean.getZfTime());
		et_zfdd.setText(mBean.getZfdd());
		et_zfsx.setText(mBean.getZfsx());
		// With n photos, slots 1..n show thumbnails and slot n+1 shows the add icon. Example: 2
		// photos show images in slots one and two and the add icon in slot three. A list longer
		// than three matches no branch, so the slots keep their current state.
		if (mBean.getMurllist() != null && mBean.getMurllist().size() > 0) {
			if (mBean.getMurllist().size() == 1) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.GONE);

				// Thumbnails are cropped to 50x50, with icon_register shown while loading and on
				// error.
				Picasso.with(this).load(mBean.getMurllist().get(0).getImageUri()).resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_first);
				Picasso.with(this).load(R.drawable.icon_addpic_focused).resize(50, 50).centerCrop()
						.into(im_gh_photo_two);
			} else if (mBean.getMurllist().size() == 2) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(this).load(mBean.getMurllist().get(0).getImageUri()).resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_first);
				Picasso.with(this).load(mBean.getMurllist().get(1).getImageUri()).resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_two);
				Picasso.with(this).load(R.drawable.icon_addpic_focused).resize(50, 50).centerCrop()
						.into(im_gh_photo_three);
			} else if (mBean.getMurllist().size() == 3) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(this).load(mBean.getMurllist().get(0).getImageUri()).resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_first);
				Picasso.with(this).load(mBean.getMurllist().get(1).getImageUri()).resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_two);
				Picasso.with(this).load(mBean.getMurllist().get(2).getImageUri()).resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_three);
			}
		} else {
			im_gh_photo_first.setVisibility(View.VISIBLE);
			im_gh_photo_two.setVisibility(View.GONE);
			im_gh_photo_three.setVisibility(View.GONE);
			Picasso.with(this).load(R.drawable.icon_addpic_focused).resize(50, 50).centerCrop()
					.into(im_gh_photo_first);
		}
	}

	/**
	 * Redraws only the slots from mBean, with the same count rules as setData. It hides the delete
	 * icons first so none stays over a changed slot.
	 */
	private void setPhoto() {
		iv_delete_one.setVisibility(View.GONE);
		iv_delete_two.setVisibility(View.GONE);
		iv_delete_three.setVisibility(View.GONE);
		if (mBean.getMurllist() != null && mBean.getMurllist().size() > 0) {
			if (mBean.getMurllist().size() == 1) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.GONE);

				Picasso.with(this).load(mBean.getMurllist().get(0).getImageUri()).resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_first);
				Picasso.with(this).load(R.drawable.icon_addpic_focused).resize(50, 50).centerCrop()
						.into(im_gh_photo_two);
			} else if (mBean.getMurllist().size() == 2) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(this).load(mBean.getMurllist().get(0).getImageUri()).resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_first);
				Picasso.with(this).load(mBean.getMurllist().get(1).getImageUri()).resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_two);
				Picasso.with(this).load(R.drawable.icon_addpic_focused).resize(50, 50).centerCrop()
						.into(im_gh_photo_three);
			} else if (mBean.getMurllist().size() == 3) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(this).load(mBean.getMurllist().get(0).getImageUri()).resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_first);
				Picasso.with(this).load(mBean.getMurllist().get(1).getImageUri()).resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_two);
				Picasso.with(this).load(mBean.getMurllist().get(2).getImageUri()).resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_three);
			}
		} else {
			im_gh_photo_first.setVisibility(View.VISIBLE);
			im_gh_photo_two.setVisibility(View.GONE);
			im_gh_photo_three.setVisibility(View.GONE);
			Picasso.with(this).load(R.drawable.icon_addpic_focused).resize(50, 50).centerCrop()
					.into(im_gh_photo_first);
		}
	}

	/**
	 * Every index from 1 to 3 leads to the same chooser, and any other index does nothing. Which
	 * slot is filled travels in the code field, not through this call.
	 */
	private void getPhoto(int index) {
		iv_delete_one.setVisibility(View.GONE);
		iv_delete_two.setVisibility(View.GONE);
		iv_delete_three.setVisibility(View.GONE);
		if (index == 1) {
			changeHeadIcon();
		} else if (index == 2) {
			changeHeadIcon();
		} else if (index == 3) {
			changeHeadIcon();
		}
	}

	/**
	 * Builds the submit payload. id and dwcy come from the loaded bean, the other fields come from
	 * the views after trimming, and isNewRecord is always false. After a JSONException, the object
	 * built so far is still returned.
	 */
	private String getJsonData() {
		JSONObject obj = new JSONObject();
		try {
			
			obj.put("id", mBean.getId());
			obj.put("dwcy", mBean.getDwcy());
			obj.put("zfr", et_zfr.getText().toString().trim());
			obj.put("zfdd", et_zfdd.getText().toString().trim());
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
	 * POSTs the token and the payload as "data" to editGzjsDetail. If the reply code is 0, it
	 * toasts and posts message 6 to close. Any other code shows the formatted message, and the
	 * dialog cannot be dismissed by an outside touch while waiting.
	 */
	private void sumbitNewTask() {
		Dialog = new LoadingDialog(this, "信息修改中...");
		Dialog.setCanceledOnTouchOutside(false);
		Dialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("data", getJsonData());
		AsyncHttpClient ahc = new AsyncHttpClient();
		ahc.post(Globle.editGzjsDetail, rp, new JsonHttpResponseHandler() {

			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				Log.i("response", response.toString());
				try {
					if (response.getInt("code") == 0) {
						Toast.makeText(AddGzjsActivity.this, "新增成功", Toast.LENGTH_SHORT).show();
						Dialog.dismiss();
						mOwnHandler.sendEmptyMessage(6);
					} else {
						showShort(getValue.toFormartHttp(response.getInt("code")));
						Dialog.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			};

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				Dialog.dismiss();
				Toast.makeText(AddGzjsActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				// Here the string failure forwards to the JSON overload, the reverse of getData's
				// wiring; either way one body handles both.
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}

		});

	}
	private void changeHeadIcon() {
		// Item 0 picks from the gallery; item 1 captures with the camera into a file on the
		// external storage root.
		final CharSequence[] items = { "相册", "拍照" };
		AlertDialog dlg = new AlertDialog.Builder(this).setTitle("选择图片").setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {

				if (item == 0) {
					Intent intent = new Intent(Intent.ACTION_PICK);
					intent.setType("image/*");

					startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
				} else {
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// 判断存储卡是否可用，存储照片文件
					if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
						// Every capture uses the same file name, so each new photo overwrites the
						// last one.
						tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
						Uri uri = Uri.fromFile(tempFile);
						intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
						startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
					} else {
						Toast.makeText(AddGzjsActivity.this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
					}
				}
			}
		}).create();
		dlg.show();
	}

	@SuppressLint("NewApi")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The gallery branch checks only that data is non-null, not resultCode. The camera branch
		// requires RESULT_OK and reads tempFile, because the camera writes to the EXTRA_OUTPUT
		// file rather than returning the image in data.
		if (requestCode == PHOTO_REQUEST_GALLERY) {
			// 从相册返回的数据
			if (data != null) {
				// 得到图片的Uri
				Uri uri = data.getData();
				SavePhoto(uri, code);
			}
		} else if (requestCode == PHOTO_REQUEST_CAREMA && resultCode == RESULT_OK) {
			// 从相机返回的数据
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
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
		// Restores the camera target. It stays null if no capture was started before the screen
		// was recreated.
		tempFile = (File) savedInstanceState.getSerializable("tempFile");
	}

	/**
	 * All three code branches run the same steps: resolve a real file, decode a scaled and
	 * compressed bitmap, rotate it by its EXIF angle, write it as JPEG quality 100 to the private
	 * file, then post message 0. If the path cannot be resolved, it returns silently.
	 */
	@SuppressLint("NewApi")
	private void SavePhoto(Uri uri, int code) {
		try {
			if (code == 1) {
				File file = null;
				if (uri != null) {
					file = getFileFromMediaUri(this, uri);
				}
				if (file == null)
					return;

				// Decoding goes through a file Uri built from the resolved path, while the EXIF
				// angle below is read from that same path.
				Bitmap photoBmp = getBitmapFormUri(this, Uri.fromFile(file));

				int degree = getBitmapDegree(file.getAbsolutePath());

				// If decoding yields null, the rotate returns null and the compress throws. The
				// inner catch takes that, so message 0 is never sent.
				newbitmap = rotateBitmapByDegree(photoBmp, degree);

				try {

					ByteArrayOutputStream out = new ByteArrayOutputStream();

					newbitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

					out.flush();

					// MODE_PRIVATE replaces the file's previous contents on each save.
					FileOutputStream outputStream = openFileOutput(NewBitmapUrl + ".jpg",
							Context.MODE_PRIVATE);

					out.writeTo(outputStream);

					out.close();
					outputStream.close();

					// Reached only after the file is fully written, so the next screen never sees
					// a half-written image.
					mOwnHandler.sendEmptyMessage(0);

				}

				catch (Exception e) {
					e.printStackTrace();

				}
			} else if (code == 2) {

				File file = null;
				if (uri != null) {
					file = getFileFromMediaUri(this, uri);
				}
				if (file == null)
					return;

				Bitmap photoBmp = getBitmapFormUri(this, Uri.fromFile(file));

				int degree = getBitmapDegree(file.getAbsolutePath());

				newbitmap = rotateBitmapByDegree(photoBmp, degree);

				try {

					ByteArrayOutputStream out = new ByteArrayOutputStream();

					newbitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

					out.flush();

					FileOutputStream outputStream = openFileOutput(NewBitmapUrl + ".jpg",
							Context.MODE_PRIVATE);

					out.writeTo(outputStream);

					out.close();
					outputStream.close();

					mOwnHandler.sendEmptyMessage(0);

				}

				catch (Exception e) {
					e.printStackTrace();

				}

			} else {
				File file = null;
				if (uri != null) {
					file = getFileFromMediaUri(this, uri);
				}
				if (file == null)
					return;

				Bitmap photoBmp = getBitmapFormUri(this, Uri.fromFile(file));

				int degree = getBitmapDegree(file.getAbsolutePath());

				newbitmap = rotateBitmapByDegree(photoBmp, degree);

				try {

					ByteArrayOutputStream out = new ByteArrayOutputStream();

					newbitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

					out.flush();

					FileOutputStream outputStream = openFileOutput(NewBitmapUrl + ".jpg",
							Context.MODE_PRIVATE);

					out.writeTo(outputStream);

					out.close();
					outputStream.close();

					mOwnHandler.sendEmptyMessage(0);

				}

				catch (Exception e) {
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
	 * Decodes in two passes. The first reads only the dimensions; the second decodes with a sample
	 * size from the 480x800 target, and the result then goes through quality compression.
	 */
	public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws FileNotFoundException, IOException {
		Bitmap bitmap = null;
		InputStream input = ac.getContentResolver().openInputStream(uri);
		// 只读取图片的大小参数
		BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();

		onlyBoundsOptions.inJustDecodeBounds = true;

		onlyBoundsOptions.inDither = true;// optional

		onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional

		// With inJustDecodeBounds, no pixels are allocated; only outWidth and outHeight are filled
		// in.
		BitmapFactory.decodeStream(input, null, onlyBoundsOptions);

		// The first decode consumed the stream, so it is closed here and a fresh one is opened for
		// the real decode.
		input.close();

		int originalWidth = onlyBoundsOptions.outWidth;

		int originalHeight = onlyBoundsOptions.outHeight;

		// The dimensions stay -1 when the data is not a decodable image, and the method then
		// returns null.
		if ((originalWidth == -1) || (originalHeight == -1))
			return null;

		// 图片分辨率以480x800为标准

		float hh = 800f;// 这里设置高度为800f
		float ww = 480f;// 这里设置宽度为480f
		// 缩放比
		int be = 1;
		// Worked example: a 3000x4000 portrait photo fails the width test, and 4000 / 800 = 5, so
		// be is 5. A 4000x3000 landscape photo gives 4000 / 480 = 8.33, truncated to 8. When width
		// equals height, the width branch applies.
		if (originalWidth >= originalHeight && originalWidth > ww) {// 如果宽度大的话根据宽度固定大小缩放
			be = (int) (originalWidth / ww);
		} else if (originalWidth < originalHeight && originalHeight > hh) {// 如果高度高的话根据高度固定大小缩放

			be = (int) (originalHeight / hh);

		}

		if (be <= 0)
			be = 1;

		// 比例压缩

		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();

		// The decoder rounds inSampleSize down to a power of two. be = 5 decodes at 1/4 size, and
		// be = 8 at 1/8; a 4000x3000 image with be = 8 comes out about 500x375.
		bitmapOptions.inSampleSize = be;// 设置缩放比例

		bitmapOptions.inDither = true;// optional

		bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional

		input = ac.getContentResolver().openInputStream(uri);

		Bitmap bitmap2 = BitmapFactory.decodeStream(input, null, bitmapOptions);

		input.close();

		// 再进行质量压缩
		bitmap = compressImage(bitmap2);
		return bitmap;
	}

	/**
	 * Lowers JPEG quality until the encoded size is no longer over 100 KB, then decodes those
	 * bytes. The pixel size is unchanged, but the compression loss is carried into the bitmap.
	 */
	public static Bitmap compressImage(Bitmap image) {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int options = 100;
		// The check uses integer kilobytes, so the loop stops once the size is below 103424 bytes.
		// Its first pass re-encodes at 100 again, so the qualities tried run 100, 100, 90, 80 and
		// so on.
		while (baos.toByteArray().length / 1024 > 100) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩

			baos.reset(); // 重置baos即让下一次的写入覆盖之前的内容

			image.compress(Bitmap.CompressFormat.JPEG, options, baos); // 这里压缩options%，把压缩后的数据存放到baos中

			options -= 10;// 每次都减少10

		}

		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());

		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);

		return bitmap;
	}

	/**
	 * Resolves a Uri to a file path. A content Uri is looked up through the "_data" column of the
	 * first row of its query; a file Uri has its prefix stripped. Any other scheme, a missing
	 * column, or an empty cursor gives null.
	 */
	public static File getFileFromMediaUri(Context ac, Uri uri) {
		File file = null;
		if (uri.getScheme().toString().compareTo("content") == 0) {
			ContentResolver cr = ac.getContentResolver();
			Cursor cursor = cr.query(uri, null, null, null, null);// 根据Uri从数据库中找
			if (cursor != null) {
				int dataIndex = cursor.getColumnIndex("_data");
				String filePath = null;
				if (dataIndex != -1 && cursor.moveToFirst())
					filePath = cursor.getString(dataIndex);// 获取图片路径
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
	 * Maps the EXIF orientation tag to a clockwise angle. Only the three plain rotations give 90,
	 * 180 or 270. Mirrored orientations, a missing tag and an IOException all give 0.
	 */
	public static int getBitmapDegree(String path) {
		int degree = 0;
		try {
			// 从指定路径下读取图片，并获取其EXIF信息
			ExifInterface exifInterface = new ExifInterface(path);
			// 获取图片的旋转信息
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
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
	 * Returns a rotated copy when possible. If the input is null, it returns null; if the copy
	 * runs out of memory, it returns the input unchanged.
	 */
	public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
		Bitmap returnBm = null;
		if (bm == null)
			return null;

		// 根据旋转角度，生成旋转矩阵
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		try {
			// 将原始图片按照旋转矩阵进行旋转，并得到新的图片
			returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
		} catch (OutOfMemoryError e) {
		}
		if (returnBm == null) {
			returnBm = bm;
		}
		// With an angle of 0 on an immutable bitmap, createBitmap can return the source itself.
		// The source is recycled only when a separate copy exists, so the bitmap returned is never
		// recycled.
		if (bm != returnBm) {
			bm.recycle();
		}
		return returnBm;
	}

	/**
	 * POSTs the photo's tempId and the record's mId to deleteGzjsfile. If the reply code is 0,
	 * message 3 refetches the record and redraws the slots, so the on-screen list follows the
	 * server after a delete.
	 */
	private void deletePhoto(String tempId) {
		Dialog = new LoadingDialog(this, "图片删除中...");
		Dialog.setCanceledOnTouchOutside(false);
		Dialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("tempId", tempId);
		rp.add("id", mId);
		AsyncHttpClient ahc = new AsyncHttpClient();
		ahc.post(Globle.deleteGzjsfile, rp, new JsonHttpResponseHandler() {

			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				Log.i("response", response.toString());
				try {
					if (response.getInt("code") == 0) {
						Dialog.dismiss();
						mOwnHandler.sendEmptyMessage(3);
					} else {
						showShort(getValue.toFormartHttp(response.getInt("code")));
						Dialog.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			};

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				Dialog.dismiss();
				Toast.makeText(AddGzjsActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}

		});
	}
	/**
	 * The back key closes the screen only when no delete icon is showing. Otherwise it hides the
	 * icons and resets both flags. It returns true for back in both cases, and passes other keys
	 * to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b= true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(isFristTime){
				finish();
			}else{
				iv_delete_one.setVisibility(View.GONE);
				iv_delete_two.setVisibility(View.GONE);
				iv_delete_three.setVisibility(View.GONE);
				isFristTime=true;
				// Also restores direct picking on slot taps, just as the back button does.
				ismFrist=true;
			}
		}else{
			b = super.onKeyDown(keyCode, event);
			
		}
		return b;
	}
}

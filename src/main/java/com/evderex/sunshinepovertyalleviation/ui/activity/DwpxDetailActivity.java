/*
 * Shows one training-team record fetched by the intent's "id", lets the user edit its six text
 * fields, manage up to three photos and post the edits back. initView wires the views and a
 * Handler, and initData starts getData. The server callbacks never touch the views directly: they
 * post Handler codes, and the Handler then runs setData, setPhoto, getDetail1, finish or the photo
 * chooser screen. Adding a photo runs changeHeadIcon, then onActivityResult, then SavePhoto, which
 * writes a JPEG into app-private storage. Deleting a photo posts to the server and then re-fetches
 * only the photo list. The field `code` carries the chosen slot across the gallery or camera round
 * trip.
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
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.DwpxDetailBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.CheckPhotoDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.DeleteSelectDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.SearchSelectDialog3;
import com.evderex.sunshinepovertyalleviation.util.ImageLoader2;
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
 * The base class calls initView, initData and initListener; this class also serves as the click
 * listener for its own views.
 */
public class DwpxDetailActivity extends MyBaseActivity {

	private EditText et_pxzt;
	private EditText et_pxdx;
	private TextView et_pxsj;
	private EditText et_pxdd;
	private EditText et_zjr;
	private EditText et_jtrcap;
	/**
	 * Delete badges, one per photo slot. A long press reveals one of them, and any slot tap or the
	 * back key hides them all again.
	 */
	private ImageView iv_delete_one, iv_delete_two, iv_delete_three;
	/**
	 * Static, so every instance shares these three slots; each run of initView rebinds them to the
	 * current layout.
	 */
	private static ImageView im_gh_photo_first, im_gh_photo_two,
			im_gh_photo_three;
	private TextView release;
	private ImageView back;
	private TextView title;
	/**
	 * Public static alias of mOwnHandler, so code outside this class can post the same what-codes
	 * (0 to 5) to the current screen.
	 */
	public static Handler mHandler;
	/** This screen's own handler: the replies to its own requests post here. */
	private Handler mOwnHandler;
	/**
	 * Base name of the private file ("dwpxImage.jpg") that SavePhoto overwrites with each picked
	 * or captured photo.
	 */
	public static String NewBitmapUrl = "dwpxImage";
	/**
	 * Holds the last rotated bitmap that SavePhoto produced; it stays in memory after the file is
	 * written.
	 */
	public static Bitmap newbitmap;
	private byte[] mContent;
	/**
	 * Name of the camera output file in the root of external storage; each capture overwrites the
	 * previous one.
	 */
	private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
	private File tempFile;
	/**
	 * Request codes that onActivityResult uses to tell a gallery result from a camera result.
	 */
	private static final int PHOTO_REQUEST_GALLERY = 2;
	private static final int PHOTO_REQUEST_CAREMA = 1;
	private SharedPreferences prefs;
	private LoadingDialog Dialog;
	private ImageLoader2 mImageloader;
	/**
	 * Record id taken from the launching intent; it is sent as "id" by getData, getDetail1 and
	 * deletePhoto.
	 */
	public static String mId = "";
	/**
	 * Slot number (1 to 3) chosen before the picker opens; onActivityResult reads it back and
	 * passes it to SavePhoto.
	 */
	private int code = 0;
	/**
	 * Set to false when a long press reveals a delete badge. While it is false, the back key hides
	 * the badges instead of closing the screen.
	 */
	private boolean isFristTime = true;
	/**
	 * Replaced whole by each successful fetch; all slot logic reads the size of its image list.
	 */
	private DwpxDetailBean mBean = new DwpxDetailBean();
	private SearchSelectDialog3 mDialog;

	@Override
	protected void initView() {
		// requestWindowFeature has to run before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_dwpxdetail);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		mImageloader = new ImageLoader2(this);
		mId = getIntent().getStringExtra("id");
		back = (ImageView) this.findViewById(R.id.back);
		title = (TextView) this.findViewById(R.id.title);
		release = (TextView) this.findViewById(R.id.release);
		back.setOnClickListener(this);
		title.setText("培训队伍详情");
		release.setVisibility(View.VISIBLE);
		release.setText("提交");
		release.setOnClickListener(this);

		et_pxzt = (EditText) this.findViewById(R.id.et_pxzt);
		et_pxdx = (EditText) this.findViewById(R.id.et_pxdx);
		et_pxdd = (EditText) this.findViewById(R.id.et_pxdd);
		et_zjr = (EditText) this.findViewById(R.id.et_zjr);
		et_jtrcap = (EditText) this.findViewById(R.id.et_jtrcap);
		et_pxsj = (TextView) this.findViewById(R.id.et_pxsj);
		et_pxsj.setOnClickListener(this);
		im_gh_photo_first = (ImageView) this
				.findViewById(R.id.im_gh_photo_first);
		im_gh_photo_two = (ImageView) this.findViewById(R.id.im_gh_photo_two);
		im_gh_photo_three = (ImageView) this
				.findViewById(R.id.im_gh_photo_three);
		iv_delete_one = (ImageView) this.findViewById(R.id.iv_delete_one);
		iv_delete_two = (ImageView) this.findViewById(R.id.iv_delete_two);
		iv_delete_three = (ImageView) this.findViewById(R.id.iv_delete_three);
		im_gh_photo_first.setOnClickListener(this);
		im_gh_photo_two.setOnClickListener(this);
		im_gh_photo_three.setOnClickListener(this);
		iv_delete_one.setOnClickListener(this);
		iv_delete_two.setOnClickListener(this);
		iv_delete_three.setOnClickListener(this);
		// The screen starts with only the first slot visible and no badges; setData or setPhoto
		// resizes the slots once data arrives.
		iv_delete_one.setVisibility(View.GONE);
		iv_delete_two.setVisibility(View.GONE);
		iv_delete_three.setVisibility(View.GONE);

		im_gh_photo_first.setVisibility(View.VISIBLE);
		im_gh_photo_two.setVisibility(View.GONE);
		im_gh_photo_three.setVisibility(View.GONE);
		// The badge appears only if slot 1 already holds an image (list size > 0). Returning true
		// consumes the long press, so no normal click fires after it.
		im_gh_photo_first.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				if (mBean.getImagelist() != null
						&& mBean.getImagelist().size() > 0) {
					iv_delete_one.setVisibility(View.VISIBLE);
					iv_delete_two.setVisibility(View.GONE);
					iv_delete_three.setVisibility(View.GONE);
					isFristTime = false;
				}

				return true;
			}
		});
		// Same rule for slot 2: it needs at least two images (size > 1).
		im_gh_photo_two.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				if (mBean.getImagelist() != null
						&& mBean.getImagelist().size() > 1) {
					iv_delete_one.setVisibility(View.GONE);
					iv_delete_two.setVisibility(View.VISIBLE);
					iv_delete_three.setVisibility(View.GONE);
					isFristTime = false;
				}

				return true;
			}
		});
		// Same rule for slot 3: it needs three images (size > 2).
		im_gh_photo_three.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				if (mBean.getImagelist() != null
						&& mBean.getImagelist().size() > 2) {
					iv_delete_one.setVisibility(View.GONE);
					iv_delete_two.setVisibility(View.GONE);
					iv_delete_three.setVisibility(View.VISIBLE);
					isFristTime = false;
				}

				return true;
			}
		});
		// Created on the thread that runs initView, so messages posted from the HTTP callbacks are
		// handled there. Codes: 0 opens chooseDwpxphotoActivity, 1 closes the screen, 2 and 5
		// re-fetch the photos, 3 fills everything, 4 refreshes only the photos.
		mHandler = mOwnHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					Intent intent = new Intent(DwpxDetailActivity.this,
							chooseDwpxphotoActivity.class);
					// The chooser screen always receives "mid" as the string "0", whichever slot
					// was picked.
					intent.putExtra("mid", 0 + "");
					startActivity(intent);
				
		
					break;
				case 1:
					finish();
					break;
				case 2:
					getDetail1();
					break;
				case 3:
					setData();
					break;
				case 4:
					setPhoto();
					break;
				case 5:
					getDetail1();
					break;
				}
			}
		};

	}

	@Override
	protected void initData() {
		// Starts the first load; its success path posts code 3, which runs setData.
		getData();
	}

	@Override
	protected void initListener() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.et_pxsj:
			// The time field is a TextView rather than an EditText, so its value comes from
			// SearchSelectDialog3.
			mSearchDialog(et_pxsj);
			break;
		case R.id.im_gh_photo_first:
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);

			// A tap on slot n adds a photo when the list holds exactly n-1 images, and previews
			// image n-1 when it holds more. For example, with one image, tapping slot 1 previews
			// it and tapping slot 2 opens the picker with code 2.
			if (mBean.getImagelist() != null
					&& mBean.getImagelist().size() == 0) {
				code = 1;
				getPhoto(code);
			} else if (mBean.getImagelist() != null
					&& mBean.getImagelist().size() > 0) {
				final CheckPhotoDialog dialog = new CheckPhotoDialog(this,
						mBean.getImagelist().get(0).getImageUri());
				dialog.show();
				dialog.setOnClickListener(new CheckPhotoDialog.OnClickListenerInterface() {

					@Override
					public void dosn() {
						dialog.dismiss();
					}
				});
			}
			break;
		case R.id.iv_delete_one:
			// Confirming deletes the first image by its id; this badge is only visible after the
			// long press on slot 1 has checked that the image exists.
			final DeleteSelectDialog mdeletedialog = new DeleteSelectDialog(
					this, R.style.DialogTheme);
			mdeletedialog.show();
	
			mdeletedialog.setOnClickListener(new DeleteSelectDialog.SetOnClickListenerInterface() {

				@Override
				public void qxdosn() {
					mdeletedialog.dismiss();
				}

				@Override
				public void qddosn() {
					mdeletedialog.dismiss();
					deletePhoto(mBean.getImagelist().get(0).getId());
				}
			});
			break;
		case R.id.im_gh_photo_two:

			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);

			if (mBean.getImagelist() != null
					&& mBean.getImagelist().size() == 1) {
				code = 2;
				getPhoto(code);
			} else if (mBean.getImagelist() != null
					&& mBean.getImagelist().size() > 1) {
				final CheckPhotoDialog dialog = new CheckPhotoDialog(this,
						mBean.getImagelist().get(1).getImageUri());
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

			// Deletes the second image (index 1) by its id.
			final DeleteSelectDialog mdeletedialog1 = new DeleteSelectDialog(
					this, R.style.DialogTheme);
			mdeletedialog1.show();

			mdeletedialog1.setOnClickListener(new DeleteSelectDialog.SetOnClickListenerInterface() {

				@Override
				public void qxdosn() {
					mdeletedialog1.dismiss();
				}

				@Override
				public void qddosn() {
					mdeletedialog1.dismiss();
					deletePhoto(mBean.getImagelist().get(1).getId());
				}
			});
			break;
		case R.id.im_gh_photo_three:
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);

			if (mBean.getImagelist() != null
					&& mBean.getImagelist().size() == 2) {
				code = 3;
				getPhoto(code);
			} else if (mBean.getImagelist() != null
					&& mBean.getImagelist().size() > 2) {
				final CheckPhotoDialog dialog = new CheckPhotoDialog(this,
						mBean.getImagelist().get(2).getImageUri());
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

			// Deletes the third image (index 2) by its id.
			final DeleteSelectDialog mdeletedialog2 = new DeleteSelectDialog(
					this, R.style.DialogTheme);
			mdeletedialog2.show();
		

			mdeletedialog2.setOnClickListener(new DeleteSelectDialog.SetOnClickListenerInterface() {

				@Override
				public void qxdosn() {
					mdeletedialog2.dismiss();
				}

				@Override
				public void qddosn() {
					mdeletedialog2.dismiss();
					deletePhoto(mBean.getImagelist().get(2).getId());
				}
			});

			break;

		case R.id.release:

			// Checks the fields in screen order and shows a toast for the first empty one only.
			// Text that is only spaces counts as empty because of trim().
			if (et_pxzt.getText().toString().trim().isEmpty()) {
				Toast.makeText(this, "培训主题不能为空", Toast.LENGTH_SHORT).show();
			} else if (et_pxdx.getText().toString().trim().isEmpty()) {
				Toast.makeText(this, "培训对象不能为空", Toast.LENGTH_SHORT).show();
			} else if (et_pxsj.getText().toString().trim().isEmpty()) {
				Toast.makeText(this, "培训时间不能为空", Toast.LENGTH_SHORT).show();
			} else if (et_pxdd.getText().toString().trim().isEmpty()) {
				Toast.makeText(this, "培训地点不能为空", Toast.LENGTH_SHORT).show();
			} else if (et_zjr.getText().toString().trim().isEmpty()) {
				Toast.makeText(this, "主讲人不能为空", Toast.LENGTH_SHORT).show();
			} else if (et_jtrcap.getText().toString().trim().isEmpty()) {
				Toast.makeText(this, "日程安排不能为空", Toast.LENGTH_SHORT).show();
			} else {
				// The request is sent only when verifyClickTime in the base class returns true.
				if (verifyClickTime()) {
					getJsonData();
					sumbitNewTask();
				}
			}
			break;
		}

	}

	/**
	 * Opens SearchSelectDialog3 for the given field. dosn1 writes the chosen string into the
	 * field, and dosn2 only closes the dialog.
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

	/**
	 * Fills the six text fields from mBean, then lays out the slots. With n images (1 to 3) the
	 * first n slots show 50x50 centre-cropped thumbnails, and when n < 3 slot n+1 shows the add
	 * icon. For example, with two images, slots 1 and 2 show photos and slot 3 shows the add icon.
	 */
	private void setData() {
		et_pxzt.setText(mBean.getPxzt());
		et_pxdx.setText(mBean.getPxdx());
		et_pxsj.setText(mBean.getPxsj());
		et_pxdd.setText(mBean.getPxdd());
		et_zjr.setText(mBean.getZjr());
		et_jtrcap.setText(mBean.getRcap());
		if (mBean.getImagelist() != null && mBean.getImagelist().size() > 0) {
			if (mBean.getImagelist().size() == 1) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.GONE);
				Picasso.with(this)
						.load(mBean.getImagelist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register).into(im_gh_photo_first);
				Picasso.with(this).load(R.drawable.icon_addpic_focused)
						.resize(50, 50).centerCrop().into(im_gh_photo_two);
			} else if (mBean.getImagelist().size() == 2) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(this)
						.load(mBean.getImagelist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register).into(im_gh_photo_first);
				Picasso.with(this)
						.load(mBean.getImagelist().get(1).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register).into(im_gh_photo_two);
				Picasso.with(this).load(R.drawable.icon_addpic_focused)
						.resize(50, 50).centerCrop().into(im_gh_photo_three);
			} else if (mBean.getImagelist().size() == 3) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(this)
						.load(mBean.getImagelist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register).into(im_gh_photo_first);
				Picasso.with(this)
						.load(mBean.getImagelist().get(1).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register).into(im_gh_photo_two);
				Picasso.with(this)
						.load(mBean.getImagelist().get(2).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_three);
			}
		} else {

			// With no images, only slot 1 is shown, and it holds the add icon.
			im_gh_photo_first.setVisibility(View.VISIBLE);
			im_gh_photo_two.setVisibility(View.GONE);
			im_gh_photo_three.setVisibility(View.GONE);
			Picasso.with(this).load(R.drawable.icon_addpic_focused).resize(50, 50)
					.centerCrop().into(im_gh_photo_first);
		}
	}

	/**
	 * The slot travels in the field code, set by the caller, not in this argument; every branch
	 * opens the same source chooser.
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
	 * Sends the token, the image id as "tempId" and the record id. Server code 0 posts message 5,
	 * which re-fetches through getDetail1, so only the photos are redrawn and the typed text is
	 * kept.
	 */
	private void deletePhoto(String index) {
		Dialog = new LoadingDialog(this, "图片删除中...");
		Dialog.setCanceledOnTouchOutside(false);
		Dialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("tempId", index);
		rp.add("id", mId);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.deleteDwpxfile, rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				Log.i("response", response.toString());
				try {
					if (response.getInt("code") == 0) {
						Dialog.dismiss();
						mOwnHandler.sendEmptyMessage(5);
					} else {
						// Any non-zero server code is turned into a message by
						// getValue.toFormartHttp and shown as a toast.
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
				Dialog.dismiss();
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				// The string-body failure is routed to the JSON overload, so both failure paths
				// close the loading dialog the same way.
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}

		});
	}

	/**
	 * Same GET as getData, but success posts code 4 (setPhoto), so edits the user has typed
	 * survive a photo refresh.
	 */
	private void getDetail1() {

		Dialog = new LoadingDialog(this, "获取数据中...");
		Dialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("id", mId);
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.getDwpxDetail, rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					if (response.getInt("code") == 0) {
						mBean = ParseJson.getDwpx(response.getJSONObject(
								"result"));
						if (mBean != null) {
							mOwnHandler.sendEmptyMessage(4);
							Dialog.dismiss();
						} else {

							Dialog.dismiss();
						}

					} else {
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
				// Both failure overloads end in the string version, which closes the dialog and
				// logs.
				onFailure(statusCode, headers, (String) null, throwable);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				Dialog.dismiss();
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
			}

		});
	}

	/**
	 * Same slot layout as setData, but it leaves the text fields untouched and first hides every
	 * delete badge.
	 */
	private void setPhoto() {

		iv_delete_one.setVisibility(View.GONE);
		iv_delete_two.setVisibility(View.GONE);
		iv_delete_three.setVisibility(View.GONE);

		if (mBean.getImagelist() != null && mBean.getImagelist().size() > 0) {
			if (mBean.getImagelist().size() == 1) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.GONE);
				Picasso.with(this)
						.load(mBean.getImagelist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register).into(im_gh_photo_first);
				Picasso.with(this).load(R.drawable.icon_addpic_focused)
						.resize(50, 50).centerCrop().into(im_gh_photo_two);
			} else if (mBean.getImagelist().size() == 2) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(this)
						.load(mBean.getImagelist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register).into(im_gh_photo_first);
				Picasso.with(this)
						.load(mBean.getImagelist().get(1).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register).into(im_gh_photo_two);
				Picasso.with(this).load(R.drawable.icon_addpic_focused)
						.resize(50, 50).centerCrop().into(im_gh_photo_three);
			} else if (mBean.getImagelist().size() == 3) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(this)
						.load(mBean.getImagelist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register).into(im_gh_photo_first);
				Picasso.with(this)
						.load(mBean.getImagelist().get(1).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register).into(im_gh_photo_two);
				Picasso.with(this)
						.load(mBean.getImagelist().get(2).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_three);
			}
		} else {

			im_gh_photo_first.setVisibility(View.VISIBLE);
			im_gh_photo_two.setVisibility(View.GONE);
			im_gh_photo_three.setVisibility(View.GONE);
			Picasso.with(this).load(R.drawable.icon_addpic_focused).resize(50, 50)
					.centerCrop().into(im_gh_photo_first);
		}
	}

	/**
	 * Initial load. Success posts code 3, so setData fills both the text fields and the photos.
	 */
	private void getData() {
		Dialog = new LoadingDialog(this, "获取数据中...");
		Dialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("id", mId);
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.getDwpxDetail, rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					if (response.getInt("code") == 0) {
						// If the parser returns null, mBean becomes null; on that path the loading
						// dialog stays open.
						mBean = ParseJson.getDwpx(response.getJSONObject(
								"result"));
						if (mBean != null) {
							Dialog.dismiss();
							mOwnHandler.sendEmptyMessage(3);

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
					Throwable throwable, JSONObject errorResponse) {
				onFailure(statusCode, headers, (String) null, throwable);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				Dialog.dismiss();
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
			}

		});
	}

	/**
	 * Builds the edit payload. id and dwcy come from the loaded record, the other fields come from
	 * the screen, and the time is sent under the key "pxTime". isNewRecord is always false here.
	 */
	private String getJsonData() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("id", mBean.getId());
			obj.put("dwcy", mBean.getDwcy());
			obj.put("pxzt", et_pxzt.getText().toString().trim());
			obj.put("pxdx", et_pxdx.getText().toString().trim());
			obj.put("pxTime", et_pxsj.getText().toString().trim());
			obj.put("pxdd", et_pxdd.getText().toString().trim());
			obj.put("zjr", et_zjr.getText().toString().trim());
			obj.put("jtrcap", et_jtrcap.getText().toString().trim());
			obj.put("isNewRecord", false);
		} catch (JSONException e) {

			e.printStackTrace();
		}

		return obj.toString();
	}

	/**
	 * Posts the token and the JSON from getJsonData as "data". Server code 0 shows a success toast
	 * and posts code 1, which closes the screen.
	 */
	private void sumbitNewTask() {
		Dialog = new LoadingDialog(this, "信息修改中...");
		Dialog.setCanceledOnTouchOutside(false);
		Dialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("data", getJsonData());
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.editDwpxDetail, rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				Log.i("response", response.toString());
				try {
					if (response.getInt("code") == 0) {
						Toast.makeText(DwpxDetailActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
						Dialog.dismiss();
						mOwnHandler.sendEmptyMessage(1);
					} else {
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
				Dialog.dismiss();
				Toast.makeText(DwpxDetailActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				// The string-body failure is routed to the JSON overload, so every failure shows
				// the same toast.
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}

		});
	}

	/** 选择图片来源：相册或拍照 */
	private void changeHeadIcon() {
		// Item 0 opens the gallery and item 1 opens the camera; onActivityResult tells the two
		// apart by request code.
		final CharSequence[] items = { "相册", "拍照" };
		AlertDialog dlg = new AlertDialog.Builder(this).setTitle("选择图片")
				.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						// 这里item是根据选择的方式，在items数组里面定义了两种方式，拍照的下标为1所以就调用拍照方法
						if (item == 0) {
							Intent intent = new Intent(Intent.ACTION_PICK);
							intent.setType("image/*");
							startActivityForResult(intent,
									PHOTO_REQUEST_GALLERY);
						} else {
							Intent intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							// 判断存储卡是否可以用，可用进行存储
							if (Environment.getExternalStorageState().equals(
									Environment.MEDIA_MOUNTED)) {
								// The camera writes its full image to this file through
								// EXTRA_OUTPUT; onActivityResult reads it back from tempFile.
								tempFile = new File(Environment
										.getExternalStorageDirectory(),
										PHOTO_FILE_NAME);
								Uri uri = Uri.fromFile(tempFile);
								intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
								startActivityForResult(intent,
										PHOTO_REQUEST_CAREMA);
							} else {
								// The literal 0 passed as the toast duration equals
								// Toast.LENGTH_SHORT.
								Toast.makeText(DwpxDetailActivity.this,
										"未找到存储卡，无法存储照片！", 0).show();
							}

						}
					}
				}).create();
		dlg.show();

	}

	/**
	 * A gallery result is used whenever it carries data, whatever the result code. A camera result
	 * needs RESULT_OK and is read from tempFile rather than from the returned intent. Both paths
	 * use the slot saved in code.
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
		} else if (requestCode == PHOTO_REQUEST_CAREMA && resultCode == RESULT_OK) {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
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
		// Restores tempFile so a camera result that arrives after the screen is recreated still
		// finds its file.
		tempFile = (File) savedInstanceState.getSerializable("tempFile");
	}

	/**
	 * All three branches run the same steps and write to the same file name, so code does not
	 * change the output. Each branch resolves the Uri to a file, decodes it downsampled, undoes
	 * the EXIF rotation, writes a quality-100 JPEG into private storage and posts code 0. It
	 * returns quietly if the file cannot be resolved or decoded.
	 */
	@SuppressLint("NewApi")
	private void SavePhoto(Uri uri, int code) {
		try {
			if (code == 1) {
				File file = null;
				if (uri != null) {
					file = getFileFromMediaUri(this, uri);
				}
				if (file == null) {
					return;
				}
				Bitmap photoBmp = getBitmapFormUri(this, Uri.fromFile(file));
				if (photoBmp == null) {
					return;
				}
				int degree = getBitmapDegree(file.getAbsolutePath());
				newbitmap = rotateBitmapByDegree(photoBmp, degree);
				try {
					// 把图片写入应用私有文件
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					newbitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.flush();
					FileOutputStream outputStream = openFileOutput(NewBitmapUrl
							+ ".jpg", Context.MODE_PRIVATE);
					out.writeTo(outputStream);
					out.close();
					outputStream.close();
					mOwnHandler.sendEmptyMessage(0);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (code == 2) {
				File file = null;
				if (uri != null) {
					file = getFileFromMediaUri(this, uri);
				}
				if (file == null) {
					return;
				}
				Bitmap photoBmp = getBitmapFormUri(this, Uri.fromFile(file));
				if (photoBmp == null) {
					return;
				}
				int degree = getBitmapDegree(file.getAbsolutePath());
				newbitmap = rotateBitmapByDegree(photoBmp, degree);
				try {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					newbitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.flush();
					FileOutputStream outputStream = openFileOutput(NewBitmapUrl
							+ ".jpg", Context.MODE_PRIVATE);
					out.writeTo(outputStream);
					out.close();
					outputStream.close();
					mOwnHandler.sendEmptyMessage(0);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				File file = null;
				if (uri != null) {
					file = getFileFromMediaUri(this, uri);
				}
				if (file == null) {
					return;
				}
				Bitmap photoBmp = getBitmapFormUri(this, Uri.fromFile(file));
				if (photoBmp == null) {
					return;
				}
				int degree = getBitmapDegree(file.getAbsolutePath());
				newbitmap = rotateBitmapByDegree(photoBmp, degree);
				try {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					newbitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.flush();
					FileOutputStream outputStream = openFileOutput(NewBitmapUrl
							+ ".jpg", Context.MODE_PRIVATE);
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

	// 处理相册返回_--------------------------------------------------------------------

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
		// A size of -1 means BitmapFactory could not recognise the data as an image, so the caller
		// gets null.
		if ((originalWidth == -1) || (originalHeight == -1))
			return null;
		float hh = 800f;// 这里设置高度为800f
		float ww = 480f;// 这里设置宽度为480f
		int be = 1;// be=1表示不缩放
		// Only the longer side is compared with its limit. A 3264x2448 landscape photo gives be =
		// (int)(3264 / 480) = 6, and BitmapFactory rounds inSampleSize down to a power of 2, so it
		// decodes at 1/4. A square image is scaled by its width.
		if (originalWidth >= originalHeight && originalWidth > ww) {// 如果宽度大的话根据宽度固定大小缩放
			be = (int) (originalWidth / ww);
		} else if (originalWidth < originalHeight && originalHeight > hh) {// 如果高度高的话根据高度固定大小缩放
			be = (int) (originalHeight / hh);
		}
		// be can only fall to 0 through truncation, which the branches above do not produce, but
		// this keeps inSampleSize at least 1.
		if (be <= 0)
			be = 1;

		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
		bitmapOptions.inSampleSize = be;// 设置缩放比例
		bitmapOptions.inDither = true;// optional
		bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional

		// The stream is opened again because the bounds pass already consumed the first one.
		input = ac.getContentResolver().openInputStream(uri);
		Bitmap bitmap2 = BitmapFactory.decodeStream(input, null, bitmapOptions);
		input.close();
		if (bitmap2 == null)
			return null;
		bitmap = compressImage(bitmap2);// 再进行质量压缩
		return bitmap;
	}

	/**
	 * 质量压缩
	 */
	public static Bitmap compressImage(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中

		int options = 100;
		// Integer division rounds the size down to whole KB, so anything under 101 KB ends the
		// loop.
		while (baos.toByteArray().length / 1024 > 100) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
			baos.reset();// 重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			options -= 10;// 每次都减少10
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
		return bitmap;
	}

	public static File getFileFromMediaUri(Context ac, Uri uri) {
		File file = null;
		if (uri.getScheme().toString().compareTo("content") == 0) {
			ContentResolver cr = ac.getContentResolver();
			Cursor cursor = cr.query(uri, null, null, null, null);
			if (cursor != null) {

				int columnIndex = cursor
						.getColumnIndex(MediaStore.Images.Media.DATA);
				String filePath = null;
				if (cursor.moveToFirst() && columnIndex != -1) {
					filePath = cursor.getString(columnIndex);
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
	 * Only the three pure rotations map to an angle. Any other EXIF orientation, including
	 * mirrored ones, and any read error give 0.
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
	 * Returns a rotated copy and recycles the source. If the copy runs out of memory, the
	 * unrotated source is returned instead.
	 */
	public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
		Bitmap returnBm = null;

		// 根据旋转角度，生成旋转矩阵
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
		// With degree 0, createBitmap can hand back the same object, so recycling is skipped
		// whenever the two are identical; otherwise the returned bitmap would be destroyed.
		if (bm != returnBm) {
			bm.recycle();
		}
		return returnBm;
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true for the back key so the default handling does not also close the screen.
		boolean b = true;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// When a delete badge is showing, the first back press only hides it; the next press
			// closes the screen.
			if (isFristTime) {
				finish();
			} else {
				iv_delete_one.setVisibility(View.GONE);
				iv_delete_two.setVisibility(View.GONE);
				iv_delete_three.setVisibility(View.GONE);
				isFristTime = true;
			}

		} else {
			b = super.onKeyDown(keyCode, event);
		}

		return b;
	}

}

/*
 * Lets the user fill in a new training record, attach up to three photos and submit it. On start,
 * initData fetches a fresh record (token only) into mBean; its id and dwcy go into every later
 * request. Tapping a photo slot opens a gallery/camera chooser. onActivityResult hands the picked
 * image to SavePhoto, which shrinks, compresses and rotates it, writes it to a private file and
 * posts message 0 to open chooseDwpxphotoActivity. Long-press and delete post to the server and
 * then reload the record through handler messages 5 and 4. Release checks the six fields, posts
 * the JSON and tells DwpxActivity.mHandler to refresh.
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
 * 新增培训内容
 */
public class AddDwpxActivity extends MyBaseActivity {
	private ImageView back;
	private TextView title, release;
	/**
	 * Static, so the slot views stay reachable through the class after this instance is gone;
	 * setPhoto fills them from mBean's image list.
	 */
	private static ImageView im_gh_photo_first, im_gh_photo_two,im_gh_photo_three;
	private ImageView iv_delete_one, iv_delete_two, iv_delete_three;

	// 定义照相用的字段
	private static final int PHOTO_REQUEST_CAREMA = 1; // 照相
	/**
	 * Request codes told apart in onActivityResult; the gallery path needs no file, the camera
	 * path depends on tempFile.
	 */
	private static final int PHOTO_REQUEST_GALLERY = 2; // 从相册中选择
	/**
	 * Name of the camera output file, created at the external storage root by changeHeadIcon.
	 */
	private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Set only when the camera is chosen; onActivityResult reads the photo back from this path.
	 */
	private File tempFile;
	/**
	 * Public static alias of mOwnHandler assigned in initView, so code holding no reference to
	 * this screen can post messages 0, 1, 2, 4 or 5 to it.
	 */
	public static Handler mHandler;
	/** This screen's own handler: the replies to its own requests post here. */
	private Handler mOwnHandler;
	/**
	 * Last rotated bitmap produced by SavePhoto, kept statically so it outlives this screen.
	 */
	public static Bitmap newbitmap;
	/**
	 * Base name of the private file SavePhoto writes, so every pick overwrites the same file,
	 * dwpxImage.jpg.
	 */
	public static String NewBitmapUrl = "dwpxImage";

	private SharedPreferences prefs;// 偏好设置
	/**
	 * Slot number 1 to 3 of the last tapped empty slot; it must survive the chooser and the
	 * returned activity, because SavePhoto receives it only from here.
	 */
	private int code = 0;
	/**
	 * While true, a slot tap opens the chooser straight away without checking the image list; the
	 * back button and back key set it to true again.
	 */
	public static boolean ismFrist = true;
	/**
	 * Replaced whole by each successful load in initData or getDetail1; its image list decides
	 * whether a slot picks, previews or can be deleted.
	 */
	private DwpxDetailBean mBean = new DwpxDetailBean();
	private byte[] mContent;
	/**
	 * Copied from the record loaded in initData, so other screens can read them statically.
	 */
	public static String mId = "";
	public static String mdwcy = "";
	private EditText et_pxzt, et_pxdx, et_pxdd, et_zjr, et_jtrcap;
	private TextView et_pxsj;

	/**
	 * 等待加载对话框
	 */
	private LoadingDialog Dialog;

	/**
	 * False while a delete icon is showing after a long-press; onKeyDown then hides the icons
	 * instead of closing the screen.
	 */
	private boolean isFristTime = true;

	/**
	 * Routes every click on this screen, because initView registers this activity as the listener
	 * for the back button, release, date field, slots and delete icons.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			ismFrist = true;
			finish();
			break;
		case R.id.et_pxsj:
			mSearchDialog(et_pxsj);
			break;
		// Each slot tap first hides all delete icons, so a tap cancels the delete mode a
		// long-press started.
		case R.id.im_gh_photo_first:
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			if (ismFrist) {
				code = 1;
				changeHeadIcon();
			} else {
				// Slot 1 picks a photo when the list holds none and previews image 0 when it holds
				// one or more. Slots 2 and 3 do the same with sizes 1 and 2, matching the add icon
				// setPhoto shows in slot size + 1.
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
			}

			break;
		// The delete icon only becomes visible after a long-press when the list is long enough, so
		// get(0) here, and get(1) and get(2) in the later cases, refer to an existing image.
		case R.id.iv_delete_one:
			final DeleteSelectDialog mdeletedialog = new DeleteSelectDialog(
					this, R.style.DialogTheme);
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
							// The server deletes by image id; success then reloads the whole
							// record through message 5.
							deletePhoto(mBean.getImagelist().get(0).getId());
						}
					});
			break;
		case R.id.im_gh_photo_two:
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			if (ismFrist) {
				code = 2;
				changeHeadIcon();
			} else {
				// With exactly one image, slot 2 is the add slot; a list longer than one means
				// slot 2 already holds image 1, which is shown instead.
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
			}

			break;
		case R.id.iv_delete_two:
			final DeleteSelectDialog mdeletedialog1 = new DeleteSelectDialog(
					this, R.style.DialogTheme);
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
							deletePhoto(mBean.getImagelist().get(1).getId());
						}
					});
			break;
		case R.id.im_gh_photo_three:
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			if (ismFrist) {
				code = 3;
				changeHeadIcon();
			} else {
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
			}

			break;
		case R.id.iv_delete_three:
			final DeleteSelectDialog mdeletedialog2 = new DeleteSelectDialog(
					this, R.style.DialogTheme);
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
							deletePhoto(mBean.getImagelist().get(2).getId());
						}
					});
			break;
		// Fields are checked in screen order and only the first empty one is reported; text is
		// trimmed, so whitespace-only input counts as empty.
		case R.id.release:
			if (et_pxzt.getText().toString().trim().isEmpty()) {
				Toast.makeText(this, "培训主题不能为空", Toast.LENGTH_SHORT).show();
			}else if (et_pxdx.getText().toString().trim().isEmpty()) {
				Toast.makeText(this, "培训对象不能为空", Toast.LENGTH_SHORT).show();
			}else if (et_pxsj.getText().toString().trim().isEmpty()) {
				Toast.makeText(this, "培训时间不能为空", Toast.LENGTH_SHORT).show();
			}else if (et_pxdd.getText().toString().trim().isEmpty()) {
				Toast.makeText(this, "培训地点不能为空", Toast.LENGTH_SHORT).show();
			}else if (et_zjr.getText().toString().trim().isEmpty()) {
				Toast.makeText(this, "主讲人不能为空", Toast.LENGTH_SHORT).show();
			}else if (et_jtrcap.getText().toString().trim().isEmpty()) {
				Toast.makeText(this, "日程安排不能为空", Toast.LENGTH_SHORT).show();
			}else {
				// The request is sent only when verifyClickTime returns true; sumbitNewTask builds
				// its own JSON through getJsonData.
				if (verifyClickTime()) {
					getJsonData();
					sumbitNewTask();
				}
			}
			break;

		default:
			break;
		}

	}

	
	private SearchSelectDialog3 mDialog;
	/**
	 * Shows the selection dialog for the given text view; dosn1 writes the chosen string into it
	 * and dosn2 just closes.
	 */
	private void mSearchDialog( final TextView  tv) {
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
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_dwpxdetail);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		release = (TextView) findViewById(R.id.release);
		back.setOnClickListener(this);
		title.setText("新增培训内容");
		release.setVisibility(View.VISIBLE);
		release.setText("提交");
		release.setOnClickListener(this);
		
		et_pxzt = (EditText) findViewById(R.id.et_pxzt);
		et_pxdx = (EditText) findViewById(R.id.et_pxdx);
		et_pxdd = (EditText) findViewById(R.id.et_pxdd);
		et_zjr = (EditText) findViewById(R.id.et_zjr);
		et_jtrcap = (EditText) findViewById(R.id.et_jtrcap);
		et_pxsj = (TextView) findViewById(R.id.et_pxsj);
		et_pxsj.setOnClickListener(this);
		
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

		// Start state: no delete icons and only the first slot visible, the same layout setPhoto
		// produces for an empty image list.
		iv_delete_one.setVisibility(View.GONE);
		iv_delete_two.setVisibility(View.GONE);
		iv_delete_three.setVisibility(View.GONE);

		im_gh_photo_first.setVisibility(View.VISIBLE);
		im_gh_photo_two.setVisibility(View.GONE);
		im_gh_photo_three.setVisibility(View.GONE);

		// A long-press shows the delete icon only for a slot that holds an image (list size above
		// the slot's index) and clears isFristTime so the back key hides the icon. It returns
		// true, so no click follows.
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

		// Messages from the network callbacks and SavePhoto. Messages 2 and 5 both reload the
		// record, 4 redraws the slots, 0 opens the photo screen after a pick, and 1 ends the
		// screen after submission.
		mHandler = mOwnHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					Intent intent = new Intent(AddDwpxActivity.this,
							chooseDwpxphotoActivity.class);
					// The extra mid is the literal "1"; the picked image travels through the
					// private file written by SavePhoto, not through the intent.
					intent.putExtra("mid", "1");
					startActivity(intent);
					break;
				// Asks DwpxActivity to refresh before closing; this requires that screen's static
				// handler to be set.
				case 1:
					DwpxActivity.mHandler.sendEmptyMessage(1);
					finish();
					break;
				case 2:
					getDetail1();
					break;
				case 4:
					setPhoto();
					break;
				case 5:
					getDetail1();
					break;
				default:
					break;
				}
			}
		};

	}

	@Override
	protected void initData() {
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		new AsyncHttpClient().get(Globle.newDwpxDetail, rp,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						try {
							// A code of 0 means success; any other code is shown as a message
							// produced by getValue.toFormartHttp.
							if (response.getInt("code") == 0) {
								mBean = ParseJson.getDwpx(response
										.getJSONObject("result"));
								mId = mBean.getId();
								mdwcy = mBean.getDwcy();
							} else {
								showShort(getValue.toFormartHttp(response
										.getInt("code")));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						// initData creates no loading dialog, so Dialog may still be null here.
						if (Dialog != null) {
							Dialog.dismiss();
						}
						Toast.makeText(AddDwpxActivity.this, "网络异常，请稍后重试！",
								Toast.LENGTH_SHORT).show();
						Log.i("statusCode", statusCode + "");
						Log.i("headers", headers + "");
						Log.i("throwable", throwable + "");
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
						// Routes the JSON-bodied failure into the string overload, so both failure
						// forms show the same toast and logs.
						onFailure(statusCode, headers, (String) null, throwable);
					}
				});
	}

	@Override
	protected void initListener() {

	}

	// 选择图片
	private void getPhoto(int index) {
		// All three indexes do the same thing: hide the delete icons and open the chooser; the
		// slot number is already in code.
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

	// 删除图片
	private void deletePhoto(String tempId) {
		// Not cancelable by tapping outside, so it stays until one of the callbacks dismisses it.
		Dialog = new LoadingDialog(this, "图片删除中...");
		Dialog.setCanceledOnTouchOutside(false);
		Dialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("tempId", tempId);
		rp.add("id", mBean.getId());
		new AsyncHttpClient().post(Globle.deleteDwpxfile, rp,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						Log.i("response", response.toString());
						try {
							// On success the record is reloaded rather than removing the image
							// locally, so the slots follow the server's list.
							if (response.getInt("code") == 0) {
								Dialog.dismiss();
								mOwnHandler.sendEmptyMessage(5);

							} else {
								showShort(getValue.toFormartHttp(response
										.getInt("code")));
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
						Toast.makeText(AddDwpxActivity.this, "网络异常，请稍后重试！",
								Toast.LENGTH_SHORT).show();
						Log.i("statusCode", statusCode + "");
						Log.i("headers", headers + "");
						Log.i("throwable", throwable + "");
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						// The string-bodied failure delegates to the JSON overload, so both forms
						// share one toast and log.
						onFailure(statusCode, headers, throwable, (JSONObject) null);
					}
				});
	}

	// 获取培训详情
	private void getDetail1() {
		// Reloads the record by mBean's id; this runs after a delete (message 5) or on message 2.
		Dialog = new LoadingDialog(this, "获取数据中...");
		Dialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("id", mBean.getId());
		new AsyncHttpClient().get(Globle.getDwpxDetail, rp,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						try {
							if (response.getInt("code") == 0) {
								mBean = ParseJson.getDwpx(response
										.getJSONObject("result"));
								// Message 4 redraws the slots from the new mBean; a null result
								// only closes the dialog and leaves the old slots.
								if (mBean != null) {
									mOwnHandler.sendEmptyMessage(4);
									Dialog.dismiss();
								} else {
									Dialog.dismiss();
								}
							} else {
								showShort(getValue.toFormartHttp(response
										.getInt("code")));
								Dialog.dismiss();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						Dialog.dismiss();
						Toast.makeText(AddDwpxActivity.this, "网络异常，请稍后重试！",
								Toast.LENGTH_SHORT).show();
						Log.i("statusCode", statusCode + "");
						Log.i("headers", headers + "");
						Log.i("throwable", throwable + "");
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						onFailure(statusCode, headers, (String) null, throwable);
					}
				});
	}

	// 显示图片位置
	private void setPhoto() {
		iv_delete_one.setVisibility(View.GONE);
		iv_delete_two.setVisibility(View.GONE);
		iv_delete_three.setVisibility(View.GONE);

		// Layout rule: the first empty slot shows the add icon and later slots are hidden. For
		// example, with two images, slots 1 and 2 load them and slot 3 shows the add icon. A list
		// longer than three only hides the delete icons.
		if (mBean.getImagelist() != null && mBean.getImagelist().size() > 0) {
			if (mBean.getImagelist().size() == 1) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.GONE);
				// Picasso loads the image asynchronously as a 50x50 centre-cropped thumbnail and
				// shows icon_register while loading or when the load fails.
				Picasso.with(this)
						.load(mBean.getImagelist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_first);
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
						.error(R.drawable.icon_register)
						.into(im_gh_photo_first);
				Picasso.with(this)
						.load(mBean.getImagelist().get(1).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_two);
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
						.error(R.drawable.icon_register)
						.into(im_gh_photo_first);
				Picasso.with(this)
						.load(mBean.getImagelist().get(1).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_two);
				Picasso.with(this)
						.load(mBean.getImagelist().get(2).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_three);
			}
		} else {
			// Null or empty list: back to the single add slot of the start state.
			im_gh_photo_first.setVisibility(View.VISIBLE);
			im_gh_photo_two.setVisibility(View.GONE);
			im_gh_photo_three.setVisibility(View.GONE);
			Picasso.with(this).load(R.drawable.icon_addpic_focused)
					.resize(50, 50).centerCrop().into(im_gh_photo_first);
		}
	}

	/**
	 * Builds the data sent on release: id and dwcy from the loaded record plus the six trimmed
	 * field values. If put throws, the partly filled object is still returned.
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
			// Always marks the record as new, since this screen only adds records.
			obj.put("isNewRecord", true);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return obj.toString();
	}

	/**
	 * Posts the token and the JSON; only a code of 0 in the response closes the screen.
	 */
	private void sumbitNewTask() {
		Dialog = new LoadingDialog(this, "信息上传中...");
		Dialog.setCanceledOnTouchOutside(false);
		Dialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("data", getJsonData());
		new AsyncHttpClient().post(Globle.editDwpxDetail, rp,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						Log.i("response", response.toString());
						try {
							if (response.getInt("code") == 0) {
								Toast.makeText(AddDwpxActivity.this, "新增成功",
										Toast.LENGTH_SHORT).show();
								Dialog.dismiss();
								// Message 1 notifies DwpxActivity and finishes this screen.
								mOwnHandler.sendEmptyMessage(1);
							} else {
								showShort(getValue.toFormartHttp(response
										.getInt("code")));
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
						Toast.makeText(AddDwpxActivity.this, "网络异常，请稍后重试！",
								Toast.LENGTH_SHORT).show();
						Log.i("statusCode", statusCode + "");
						Log.i("headers", headers + "");
						Log.i("throwable", throwable + "");
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						// The string-bodied failure delegates to the JSON overload, so every
						// network error shows the same toast.
						onFailure(statusCode, headers, throwable, (JSONObject) null);
					}
				});
	}

	/**
	 * Offers gallery (item 0) or camera (any other item); whichever is picked, the result returns
	 * to onActivityResult with the matching request code.
	 */
	private void changeHeadIcon() {
		final CharSequence[] items = { "相册", "拍照" };
		AlertDialog dlg = new AlertDialog.Builder(this).setTitle("选择图片")
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int item) {
						// The gallery pick asks for any image MIME type, and its result arrives as
						// a Uri in the returned intent.
						if (item == 0) {
							// 从相册中取照片
							Intent intent = new Intent(Intent.ACTION_PICK);
							intent.setType("image/*");
							startActivityForResult(intent,
									PHOTO_REQUEST_GALLERY);
						} else {
							// 从拍照中取照片
							Intent intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							// The camera writes the full photo to tempFile through EXTRA_OUTPUT,
							// so no image data comes back in the intent; without mounted storage
							// no file can be made and only a toast is shown.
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
								Toast.makeText(AddDwpxActivity.this,
										"未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT)
										.show();
							}
						}
					}
				}).create();
		dlg.show();
	}

	/**
	 * Both paths pass a Uri and the remembered slot number to SavePhoto.
	 */
	@Override
	@SuppressLint("NewApi")
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Camera results also need RESULT_OK. They depend on tempFile and code, which were
		// set before the chooser was shown.
		if (requestCode == PHOTO_REQUEST_GALLERY) {
			// 从相册返回的数据
			if (data != null) {
				// 得到图片的Uri
				Uri uri = data.getData();

				// A cancelled pick usually returns no intent, which this check skips.
				SavePhoto(uri, code);

			}
		} else if (requestCode == PHOTO_REQUEST_CAREMA && resultCode == RESULT_OK
				&& tempFile != null) {
			// 从相机返回的数据
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {

				// The file path is turned back into a Uri so both sources share SavePhoto's
				// Uri-based path.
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
		// Brings back the camera output path saved in onSaveInstanceState, so a returning camera
		// result can still find the photo.
		tempFile = (File) savedInstanceState.getSerializable("tempFile");
	}

	/**
	 * Turns a picked Uri into a file, decodes it scaled down and compressed, applies its EXIF
	 * rotation, and stores it as JPEG in dwpxImage.jpg in app-private storage. The three code
	 * branches run the same steps.
	 */
	@SuppressLint("NewApi")
	private void SavePhoto(Uri uri, int code) {
		try {
			if (code == 1) {
				File file = null;
				if (uri != null) {
					file = getFileFromMediaUri(this, uri);
				}
				// A Uri that resolves to no file path ends the pick silently, with no message
				// posted.
				if (file == null) return;
				Bitmap photoBmp = getBitmapFormUri(this,
						Uri.fromFile(file));
				// The rotation is read from the original file because the decoded and recompressed
				// bitmap carries no EXIF data.
				int degree = getBitmapDegree(file.getAbsolutePath()); // 判断图片的旋转
				newbitmap = rotateBitmapByDegree(photoBmp, degree);

				try {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					// Written at quality 100 to a byte buffer first, then copied in one step to
					// the private file, which MODE_PRIVATE replaces if it exists.
					newbitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.flush();
					FileOutputStream outputStream = openFileOutput(
							NewBitmapUrl + ".jpg", Context.MODE_PRIVATE);
					out.writeTo(outputStream);
					out.close();
					outputStream.close();
					// Posted only after the file is closed, so the screen opened by message 0 sees
					// the complete image.
					mOwnHandler.sendEmptyMessage(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (code == 2) {
				File file = null;
				if (uri != null) {
					file = getFileFromMediaUri(this, uri);
				}
				if (file == null) return;
				Bitmap photoBmp = getBitmapFormUri(this,
						Uri.fromFile(file));
				int degree = getBitmapDegree(file.getAbsolutePath()); // 判断图片的旋转
				newbitmap = rotateBitmapByDegree(photoBmp, degree);

				try {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					newbitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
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
			} else {
				File file = null;
				if (uri != null) {
					file = getFileFromMediaUri(this, uri);
				}
				if (file == null) return;
				Bitmap photoBmp = getBitmapFormUri(this,
						Uri.fromFile(file));
				int degree = getBitmapDegree(file.getAbsolutePath()); // 判断图片的旋转
				newbitmap = rotateBitmapByDegree(photoBmp, degree);
				try {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					newbitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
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

	/*
	 * 根据 Uri 读取图片，按比例缩放后再进行质量压缩
	 */
	public static Bitmap getBitmapFormUri(Activity ac, Uri uri)
			throws FileNotFoundException, IOException {
		// Decodes in two passes over two separate streams: the first reads only the size, the
		// second decodes with a sample size derived from it.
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
		// A width or height of -1 means the stream could not be decoded as an image, and null is
		// returned.
		if (originalWidth == -1 || originalHeight == -1)
			return null;
		// 图片分辩率以480x800为标准
		float hh = 800f;// 这里设置高度为800f
		float ww = 480f;// 这里设置宽度为480f
		// 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
		int be = 1;// be=1表示不缩放
		// Only the longer side is checked against 480 (width) or 800 (height). For example,
		// 3000x2000 gives 3000 / 480 = 6.25, cut to 6. A square image is scaled by its width.
		if (originalWidth >= originalHeight && originalWidth > ww) {
			// 如果宽度大而高度小
			be = (int) (originalWidth / ww);
		} else if (originalWidth < originalHeight && originalHeight > hh) {
			// 如果高度高的图片
			be = (int) (originalHeight / hh);
		}
		// Casting a ratio below 2 (for example 500 / 480 = 1.04) gives 1, so be stays at least 1;
		// the guard also catches a zero width or height.
		if (be <= 0)
			be = 1;
		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
		// BitmapFactory rounds inSampleSize down to a power of two, so a ratio of 6 decodes at 1/4
		// size; 3000x2000 becomes 750x500.
		bitmapOptions.inSampleSize = be;// 设置缩放比例
		bitmapOptions.inDither = true;// 优化内存
		bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
		input = ac.getContentResolver().openInputStream(uri);
		bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
		input.close();
		// The quality pass keeps the pixel size; only JPEG detail is lost.
		bitmap = compressImage(bitmap);// 再进行质量压缩
		return bitmap;
	}

	/**
	 * 质量压缩图片，直到压缩后的数据不超过100KB
	 * **/

	public static Bitmap compressImage(Bitmap image) {

		// Compresses to JPEG, lowering the quality until the encoded bytes fit the limit, then
		// decodes them back. The result carries the quality loss, not the byte size.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，把压缩后的数据存放到baos中
		int options = 100;
		// Integer division means the loop stops once the data is under 101 KB (103424 bytes). The
		// first pass inside the loop repeats quality 100, then 90, 80 and so on. For example, a
		// 300 KB image is retried at 100 and then at lower qualities until it fits.
		while (baos.toByteArray().length / 1024 > 100) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
			baos.reset();// 重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			options -= 10;// 每次都减少10
		}
		// The bitmap is rebuilt from the compressed bytes, so the caller gets a fresh bitmap
		// decoded from the final JPEG.
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
		return bitmap;
	}

	/*
	 * Try to return the file from the given Uri
	 *
	 * @param context
	 *
	 * @param uri
	 *
	 * @return the file or null
	 */
	public static File getFileFromMediaUri(Context ac, Uri uri) {
		// Resolves content Uris through the media store's DATA column and file Uris by stripping
		// the scheme. Other schemes, a missing column or an empty cursor return null.
		File file = null;
		if (uri.getScheme().toString().compareTo("content") == 0) {
			ContentResolver cr = ac.getContentResolver();
			Cursor cursor = cr.query(uri, null, null, null, null);// 根据Uri从数据库中找
			if (cursor != null) {
				String filePath = null;
				int index = cursor
						.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
				// moveToFirst fails on an empty cursor, and index is -1 when the provider has no
				// DATA column; either way no path is read.
				if (cursor.moveToFirst() && index != -1) {
					filePath = cursor.getString(index);// 获取图片路径
				}
				cursor.close();
				if (filePath != null) {
					file = new File(filePath);
				}
			}
		} else if (uri.getScheme().toString().compareTo("file") == 0) {

			// Takes the rest of the Uri string as the path, without percent-decoding it.
			file = new File(uri.toString().replace("file://", ""));
		}
		return file;
	}

	/**
	 * Maps the EXIF orientation tag to 0, 90, 180 or 270; any other value, a missing tag or a read
	 * error gives 0.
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

	// 将图片按照某个角度进行旋转
	public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
		// Returns the rotated copy, or the original when the copy cannot be made; a null input
		// returns null.
		Bitmap returnBm = null;
		if (bm == null) {
			return null;
		}

		// 根据旋转角度，生成旋转矩阵
		Matrix matrix = new Matrix();
		// With degree 0 the matrix is the identity, and createBitmap may return the same bitmap.
		matrix.postRotate(degree);
		try {
			// 将原始图片按照旋转矩阵进行旋转，并得到新的图片
			returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
					bm.getHeight(), matrix, true);
		} catch (OutOfMemoryError e) {
		}
		// Running out of memory leaves returnBm null, so the unrotated original is used.
		if (returnBm == null) {
			returnBm = bm;
		}
		// The original is recycled only when a separate copy was made, so the returned bitmap is
		// never one that was recycled.
		if (bm != returnBm) {
			bm.recycle();
		}
		return returnBm;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With no delete icon shown, back closes the screen. Otherwise it only hides the icons
			// and restores both flags, so leaving takes a second press. Returning true keeps the
			// base class from handling the key.
			if (isFristTime == true) {
				finish();
			} else {
				iv_delete_one.setVisibility(View.GONE);
				iv_delete_two.setVisibility(View.GONE);
				iv_delete_three.setVisibility(View.GONE);
				isFristTime = true;
				ismFrist = true;
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

}

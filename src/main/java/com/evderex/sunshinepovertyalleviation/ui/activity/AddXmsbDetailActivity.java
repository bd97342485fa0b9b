/*
 * Screen for filling in and submitting a new "xmsb" entry. It loads a draft record from the
 * server, lets the user attach up to three photos, and then posts the form. initData fetches the
 * draft with the stored token, and the reply fills mBean, which drives the three photo slots. A
 * photo taken or picked is shrunk, rotated to its EXIF angle and written to a private file, and
 * then chooseXmsbphotoActivity is started. Deleting a photo reloads the record by mId. Network
 * replies reach the UI only as numbered messages to mOwnHandler, which dispatches them to setData,
 * setPhoto, getData1 or finish.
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
import com.evderex.sunshinepovertyalleviation.bean.ImageUri2;
import com.evderex.sunshinepovertyalleviation.bean.XmsbDetailBean;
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
 * 新增项目上报详细信息页面
 * 
 */
public class AddXmsbDetailActivity extends MyBaseActivity {
	private ImageView back;
	private TextView title;
	private TextView release;

	private TextView et_dwcy;
	private TextView et_xcmc;
	private EditText et_xmmc;
	private EditText et_fzr;
	private EditText et_xmjj;
	private EditText et_bzxx;
	/**
	 * Static, so these views are shared across every instance of this screen, not held per
	 * instance.
	 */
	private static ImageView im_gh_photo_first, im_gh_photo_two,
			im_gh_photo_three;
	private ImageView iv_delete_one, iv_delete_two, iv_delete_three;

	/* 头像文件 */
	private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
	private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
	private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
	/**
	 * The camera target file; it is set just before the camera intent and read back in
	 * onActivityResult.
	 */
	private File tempFile;
	/**
	 * Last rotated and compressed photo, kept static so other code can read it after SavePhoto
	 * finishes.
	 */
	public static Bitmap newbitmap;
	/**
	 * Slot (1 to 3) the user last tapped. The activity result carries no slot, so onActivityResult
	 * reads it from here.
	 */
	private int code = 0;
	/**
	 * Base name of the private file SavePhoto writes; ".jpg" is appended, so every save overwrites
	 * the same file.
	 */
	public static String NewBitmapUrl = "dwpxImage";
	private SharedPreferences prefs;
	/**
	 * Current server record. Its murllist drives which photo slots show a picture, the add icon or
	 * nothing.
	 */
	private XmsbDetailBean mBean = new XmsbDetailBean();
	/**
	 * The loading dialog from the most recent request; each request replaces it and each reply
	 * dismisses it.
	 */
	private LoadingDialog Dialog;
	/**
	 * Static entry point that other code can post to. It refers to the newest instance, which is
	 * why replies go to mOwnHandler instead.
	 */
	public static Handler mHandler;
	/** This screen's own handler: the replies to its own requests post here. */
	private Handler mOwnHandler;
	/**
	 * Record id from the first load. getData1, deletePhoto and getJsonData send it back so the
	 * server keeps working on the same record.
	 */
	public static String mId = "";
	private byte[] mContent;
	private SearchSelectDialog3 mDialog;
	/**
	 * Value copied from the loaded record in setData and echoed unchanged as "dwcy" on submit.
	 */
	public static String mdwcy = "";
	public static boolean ismFrist = true;// 是否第一次添加图片
	/**
	 * Set false by a long press that reveals a delete badge. onKeyDown then treats Back as "hide
	 * the badge" instead of leaving.
	 */
	private boolean isFristTime = true;// 是否从上一个界面进入的该页面

	@Override
	public void onClick(View v) {
		// Each photo tap first hides all delete badges, so at most one badge is visible at a time.
		switch (v.getId()) {
		// 返回按钮
		case R.id.back:
			ismFrist = true;
			finish();
			break;
		// 第一张图片
		case R.id.im_gh_photo_first:
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			/* 第一张图片 */
			if (ismFrist) {
				code = 1;
				getPhoto(code);
			} else {
				// When ismFrist is false, the photo count picks the action: tapping slot n with
				// exactly n-1 photos adds one, and with more than n-1 it opens the viewer. For
				// example, with two photos, slot 3 adds, while slots 1 and 2 show their pictures.
				if (mBean.getMurllist() != null
						&& mBean.getMurllist().size() == 0) {
					code = 1;
					getPhoto(code);
				} else if (mBean.getMurllist() != null
						&& mBean.getMurllist().size() > 0) {
					final CheckPhotoDialog dialog = new CheckPhotoDialog(this,
							mBean.getMurllist().get(0).getImageUri());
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
		// 删除第一张图片
		case R.id.iv_delete_one:
			// A delete badge only becomes visible after a long press on a slot that holds a photo,
			// so the index read after confirmation exists at that time.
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
							// The confirm button deletes by the server id of the photo in this
							// slot; success reloads the record through message 3.
							deletePhoto((mBean.getMurllist().get(0).getId()));
						}
					});
			break;
		// 第2张图片
		case R.id.im_gh_photo_two:
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			/* 第2张图片 */
			if (ismFrist) {
				code = 2;
				getPhoto(code);
			} else {
				if (mBean.getMurllist() != null
						&& mBean.getMurllist().size() == 1) {
					code = 2;
					getPhoto(code);
				} else if (mBean.getMurllist() != null
						&& mBean.getMurllist().size() > 1) {
					final CheckPhotoDialog dialog = new CheckPhotoDialog(this,
							mBean.getMurllist().get(1).getImageUri());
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
		// 删除第2张图片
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
							deletePhoto((mBean.getMurllist().get(1).getId()));
						}
					});
			break;
		// 第3张图片
		case R.id.im_gh_photo_three:
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			/* 第3张图片 */
			if (ismFrist) {
				code = 3;
				getPhoto(code);
			} else {
				if (mBean.getMurllist() != null
						&& mBean.getMurllist().size() == 2) {
					code = 3;
					getPhoto(code);
				} else if (mBean.getMurllist() != null
						&& mBean.getMurllist().size() > 2) {
					final CheckPhotoDialog dialog = new CheckPhotoDialog(this,
							mBean.getMurllist().get(2).getImageUri());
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
		// 删除第3张图片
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
							deletePhoto((mBean.getMurllist().get(2).getId()));
						}
					});
			break;
		// 发布
		case R.id.release:
			// The project name field is the only required field; it is checked after trimming, so
			// blanks alone are rejected.
			if (et_xmmc.getText().toString().trim().isEmpty()) {
				Toast.makeText(this, "项目名称不能为空", Toast.LENGTH_SHORT).show();
			} else {
				if (verifyClickTime()) {
					getJsonData();
					// sumbitNewTask builds the JSON body itself through getJsonData.
					sumbitNewTask();
				}
			}
			break;
		}

	}

	@Override
	protected void initView() {
		// Android requires window features to be requested before setContentView, so this order
		// must stay.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题
		setContentView(R.layout.activity_xmsb_detail);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		release = (TextView) findViewById(R.id.release);
		back.setOnClickListener(this);
		title.setText("新增项目上报");
		release.setText("提交");
		release.setVisibility(View.VISIBLE);
		release.setOnClickListener(this);
		im_gh_photo_first = (ImageView) findViewById(R.id.im_gh_photo_first);
		im_gh_photo_two = (ImageView) findViewById(R.id.im_gh_photo_two);
		im_gh_photo_three = (ImageView) findViewById(R.id.im_gh_photo_three);
		iv_delete_one = (ImageView) findViewById(R.id.iv_delete_one);
		iv_delete_two = (ImageView) findViewById(R.id.iv_delete_two);
		iv_delete_three = (ImageView) findViewById(R.id.iv_delete_three);
		// 添加监听器
		im_gh_photo_first.setOnClickListener(this);
		im_gh_photo_two.setOnClickListener(this);
		im_gh_photo_three.setOnClickListener(this);
		iv_delete_one.setOnClickListener(this);
		iv_delete_two.setOnClickListener(this);
		iv_delete_three.setOnClickListener(this);
		// 初始化图标
		iv_delete_one.setVisibility(View.GONE);
		iv_delete_two.setVisibility(View.GONE);
		iv_delete_three.setVisibility(View.GONE);
		im_gh_photo_first.setVisibility(View.VISIBLE);
		im_gh_photo_two.setVisibility(View.GONE);
		im_gh_photo_three.setVisibility(View.GONE);
		et_dwcy = (TextView) findViewById(R.id.et_dwcy);
		et_xcmc = (TextView) findViewById(R.id.et_xcmc);
		et_xmmc = (EditText) findViewById(R.id.et_xmmc);
		et_fzr = (EditText) findViewById(R.id.et_fzr);
		et_xmjj = (EditText) findViewById(R.id.et_xmjj);
		et_bzxx = (EditText) findViewById(R.id.et_bzxx);
		// 长按第一张图片
		im_gh_photo_first.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// The badge appears only if this slot holds a photo, that is, the list size is
				// greater than the slot's zero-based index.
				if (mBean.getMurllist() != null
						&& mBean.getMurllist().size() > 0) {
					iv_delete_one.setVisibility(View.VISIBLE);
					iv_delete_two.setVisibility(View.GONE);
					iv_delete_three.setVisibility(View.GONE);
					isFristTime = false;
				}
				return true;
			}
		});
		// 长按第2张图片
		im_gh_photo_two.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				if (mBean.getMurllist() != null
						&& mBean.getMurllist().size() > 1) {
					iv_delete_one.setVisibility(View.GONE);
					iv_delete_two.setVisibility(View.VISIBLE);
					iv_delete_three.setVisibility(View.GONE);
					isFristTime = false;
				}
				return true;
			}
		});
		// 长按第3张图片
		im_gh_photo_three.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				if (mBean.getMurllist() != null
						&& mBean.getMurllist().size() > 2) {
					iv_delete_one.setVisibility(View.GONE);
					iv_delete_two.setVisibility(View.GONE);
					iv_delete_three.setVisibility(View.VISIBLE);
					isFristTime = false;
				}
				return true;
			}
		});
		// 初始化Handler
		mHandler = mOwnHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Message codes: 0 opens the photo screen, 1 and 4 redraw slots, 2 applies the
				// first load, 3 reloads by id, and 6 closes and refreshes XmsbActivity. None of
				// this class's own requests send 1.
				switch (msg.what) {
				// 第一次返回需要上传的图片信息
				case 0:
					Intent mIntent = new Intent(AddXmsbDetailActivity.this,
							chooseXmsbphotoActivity.class);
					// The photo screen receives the fixed extra "mid" = "1"; the saved bitmap
					// reaches it only through the static field and the private file.
					mIntent.putExtra("mid", "1");
					startActivity(mIntent);
					break;
				// 第一次设置图片信息
				case 1:
					setPhoto();
					break;
				// 设置基本数据
				case 2:
					setData();
					break;
				// 刷新界面
				case 3:
					getData1();
					break;
				// 从相册界面返回设置图片信息
				case 4:
					setPhoto();
					break;
				// 刷新界面
				case 6:
					finish();
					// 刷新界面
					XmsbActivity.mHandler.sendEmptyMessage(1);
					break;

				}
			}

		};
	}

	@Override
	protected void initData() {
		// Only the first load runs here; later reloads go through getData1 with the id this load
		// stores.
		getData();
	}

	/**
	 * 获取相关数据（第一次获取信息）
	 */
	private void getData() {
		Dialog = new LoadingDialog(AddXmsbDetailActivity.this, "获取数据中...");
		Dialog.show();
		RequestParams rp = new RequestParams();
		// The token comes from default shared preferences; a missing one is sent as an empty
		// string.
		rp.add("token", prefs.getString("token", ""));
		AsyncHttpClient client = new AsyncHttpClient();
		// Unlike getData1, this request sends no id, and its reply is applied with setData instead
		// of setPhoto.
		client.get(Globle.newXmsbDetail, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					// A nonzero "code" is turned into a message by getValue.toFormartHttp and
					// shown; only code 0 replaces mBean.
					if (response.getInt("code") == 0) {
						mBean = ParseJson.getXmsbDetail(response
								.getJSONObject("result"));
						if (mBean != null) {
							Dialog.dismiss();
							mOwnHandler.sendEmptyMessage(2);
						}
					} else {
						Dialog.dismiss();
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
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
				Dialog.dismiss();
				showShort("获取数据失败");
			}

			// The JSON-failure overload forwards to the string overload, so both failure paths
			// dismiss the dialog and show the same text.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				onFailure(statusCode, headers, (String) null, throwable);
			}

		});
	}

	/**
	 * 获取相关数据（第2次再获取信息）具有id
	 */
	private void getData1() {
		Dialog = new LoadingDialog(AddXmsbDetailActivity.this, "获取数据中...");
		Dialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		// mId comes from setData, so this reload must follow a successful first load.
		rp.add("id", mId);
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.getXmsbDetail, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					if (response.getInt("code") == 0) {
						mBean = ParseJson.getXmsbDetail(response
								.getJSONObject("result"));
						if (mBean != null) {
							Dialog.dismiss();
							// Message 4 redraws only the photo slots; the text fields keep what
							// the user typed.
							mOwnHandler.sendEmptyMessage(4);
						}
					} else {
						Dialog.dismiss();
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
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
				Dialog.dismiss();
				showShort("获取数据失败");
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
	 * 设置基本数据（第一次获取信息）
	 */
	private void setData() {
		// id
		mId = mBean.getId();
		mdwcy = mBean.getDwcy();
		// 单位成员名称
		et_dwcy.setText(mBean.getDwcyxm());
		// 村庄名称
		et_xcmc.setText(mBean.getXcmc());
		// 图片数据处理
		if (mBean.getMurllist() != null && mBean.getMurllist().size() > 0) {
			if (mBean.getMurllist().size() == 1) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.GONE);
				// Thumbnails are resized to 50 by 50 and center-cropped; the same drawable serves
				// as placeholder and error image.
				Picasso.with(this)
						.load(mBean.getMurllist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register).into(im_gh_photo_first);
				Picasso.with(this).load(R.drawable.icon_addpic_focused)
						.resize(50, 50).centerCrop().into(im_gh_photo_two);
			} else if (mBean.getMurllist().size() == 2) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(this)
						.load(mBean.getMurllist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register).into(im_gh_photo_first);
				Picasso.with(this)
						.load(mBean.getMurllist().get(1).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register).into(im_gh_photo_two);
				Picasso.with(this).load(R.drawable.icon_addpic_focused)
						.resize(50, 50).centerCrop().into(im_gh_photo_three);

			} else if (mBean.getMurllist().size() == 3) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(this)
						.load(mBean.getMurllist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register).into(im_gh_photo_first);
				Picasso.with(this)
						.load(mBean.getMurllist().get(1).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register).into(im_gh_photo_two);
				Picasso.with(this)
						.load(mBean.getMurllist().get(2).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register).into(im_gh_photo_three);

			}
		} else {
			im_gh_photo_first.setVisibility(View.VISIBLE);
			im_gh_photo_two.setVisibility(View.GONE);
			im_gh_photo_three.setVisibility(View.GONE);
			Picasso.with(this).load(R.drawable.icon_addpic_focused)
					.resize(50, 50).centerCrop().into(im_gh_photo_first);

		}
	}

	/**
	 * 设置图片信息
	 */
	private void setPhoto() {
		// This is the same slot layout as setData, but it first hides every delete badge and
		// leaves the text fields alone.
		iv_delete_one.setVisibility(View.GONE);
		iv_delete_two.setVisibility(View.GONE);
		iv_delete_three.setVisibility(View.GONE);
		// 图片数据处理
		if (mBean.getMurllist() != null && mBean.getMurllist().size() > 0) {
			if (mBean.getMurllist().size() == 1) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.GONE);
				Picasso.with(this)
						.load(mBean.getMurllist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register).into(im_gh_photo_first);
				Picasso.with(this).load(R.drawable.icon_addpic_focused)
						.resize(50, 50).centerCrop().into(im_gh_photo_two);
			} else if (mBean.getMurllist().size() == 2) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(this)
						.load(mBean.getMurllist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register).into(im_gh_photo_first);
				Picasso.with(this)
						.load(mBean.getMurllist().get(1).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register).into(im_gh_photo_two);
				Picasso.with(this).load(R.drawable.icon_addpic_focused)
						.resize(50, 50).centerCrop().into(im_gh_photo_three);

			} else if (mBean.getMurllist().size() == 3) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(this)
						.load(mBean.getMurllist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register).into(im_gh_photo_first);
				Picasso.with(this)
						.load(mBean.getMurllist().get(1).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register).into(im_gh_photo_two);
				Picasso.with(this)
						.load(mBean.getMurllist().get(2).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register).into(im_gh_photo_three);

			}
		} else {
			im_gh_photo_first.setVisibility(View.VISIBLE);
			im_gh_photo_two.setVisibility(View.GONE);
			im_gh_photo_three.setVisibility(View.GONE);
			Picasso.with(this).load(R.drawable.icon_addpic_focused)
					.resize(50, 50).centerCrop().into(im_gh_photo_first);

		}
	}

	/**
	 * 选择图片，修改头像
	 */
	private void getPhoto(int index) {
		// Slots 1, 2 and 3 all open the same chooser; the slot is remembered only through the code
		// field set by the caller.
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
	 * 获取上报数据
	 */
	private String getJsonData() {
		// A put failure is only logged, so the returned string may lack the later keys.
		// "isNewRecord" is always sent as true.
		JSONObject obj = new JSONObject();
		try {
			obj.put("id", mId);
			obj.put("dwcy", mdwcy);
			obj.put("dwcyxm", et_dwcy.getText().toString());
			obj.put("remarks", et_bzxx.getText().toString().trim());
			obj.put("xcmc", et_xcmc.getText().toString().trim());
			obj.put("xmmc", et_xmmc.getText().toString().trim());
			obj.put("fzr", et_fzr.getText().toString().trim());
			obj.put("xmjj", et_xmjj.getText().toString().trim());
			obj.put("isNewRecord", true);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj.toString();
	}

	/**
	 * 提交新增信息
	 */
	private void sumbitNewTask() {
		Dialog = new LoadingDialog(AddXmsbDetailActivity.this, "信息修改中...");
		// The dialog cannot be dismissed by an outside touch, so the user waits for the post to
		// finish.
		Dialog.setCanceledOnTouchOutside(false);
		Dialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		// The form travels as one JSON string in the "data" parameter next to the token.
		rp.add("data", getJsonData());
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.editXmsbDetail, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				Log.i("response", response.toString());
				try {
					if (response.getInt("code") == 0) {
						Toast.makeText(AddXmsbDetailActivity.this, "修改成功",
								Toast.LENGTH_SHORT).show();
						Dialog.dismiss();
						// Message 6 closes this screen and asks the list screen to refresh.
						mOwnHandler.sendEmptyMessage(6);
					} else {
						AddXmsbDetailActivity.this.showShort(getValue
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
				showShort("信息修改失败");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				// The string failure overload forwards to the JSON one, so both paths show the
				// same failure text.
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}

		});
	}

	/**
	 * 改变头像
	 */
	private void changeHeadIcon() {
		// The item index maps to the array order: 0 is the gallery and 1 is the camera.
		final CharSequence[] items = { "相册", "拍照" };
		AlertDialog dlg = new AlertDialog.Builder(this).setTitle("选择图片")
				.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						// 这里item是根据选择的方式,在items数组里面定义了两种方式,拍照的下标为1所以就调用拍照方法
						if (item == 0) {
							Intent intent = new Intent(Intent.ACTION_PICK, null);
							intent.setType("image/*");
							AddXmsbDetailActivity.this.startActivityForResult(
									intent, PHOTO_REQUEST_GALLERY);
						} else {
							Intent intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							// The camera path needs mounted external storage, because the
							// full-size photo is written to temp_photo.jpg at its root through
							// EXTRA_OUTPUT.
							if (Environment.getExternalStorageState().equals(
									Environment.MEDIA_MOUNTED)) {
								tempFile = new File(Environment
										.getExternalStorageDirectory(),
										PHOTO_FILE_NAME);
								// 从文件中创建uri
								Uri uri = Uri.fromFile(tempFile);
								intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
								AddXmsbDetailActivity.this.startActivityForResult(
										intent, PHOTO_REQUEST_CAREMA);
							} else {
								Toast.makeText(AddXmsbDetailActivity.this,
										"未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT)
										.show();
							}

						}
					}
				}).create();
		dlg.show();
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
		// File is Serializable, so the camera target survives a recreation and the camera result
		// can still find the photo.
		tempFile = (File) savedInstanceState.getSerializable("tempFile");
	}

	@SuppressLint("NewApi")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A gallery result goes ahead whenever it carries data; a camera result also needs
		// RESULT_OK and a known tempFile.
		if (requestCode == PHOTO_REQUEST_GALLERY) {
			// 从相册返回的数据
			if (data != null) {
				// 得到图片的全路径
				Uri uri = data.getData();
				SavePhoto(uri, code);
			}
		} else if (requestCode == PHOTO_REQUEST_CAREMA && resultCode == RESULT_OK
				&& tempFile != null) {
			// 从相机返回的数据
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				Uri uri = Uri.fromFile(tempFile);
				SavePhoto(uri, code);
			} else {
				Toast.makeText(AddXmsbDetailActivity.this, "未找到存储卡，无法存储照片！",
						Toast.LENGTH_SHORT).show();
			}

		}
	}

	// 保存图片
	@SuppressLint("NewApi")
	private void SavePhoto(Uri uri, int code) {
		// The three branches run the same steps and write the same file; code only selects which
		// branch runs.
		try {
			if (code == 1) {
				// 照片的原始资源
				File file = null;
				if (uri != null) {
					file = getFileFromMediaUri(this, uri);
				}
				// If the URI cannot be resolved to a file path, the method returns silently and no
				// message is sent.
				if (file == null) return;
				Bitmap photoBmp = getBitmapFormUri(this,
						Uri.fromFile(file));
				// The EXIF angle is read from the original file, because the decoded bitmap keeps
				// no orientation data.
				int degree = getBitmapDegree(file.getAbsolutePath());
				newbitmap = rotateBitmapByDegree(photoBmp, degree);
				String url = NewBitmapUrl + ".jpg";
				try {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					// The already-compressed bitmap is written at quality 100 into app-private
					// storage, replacing any earlier file of the same name.
					newbitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.flush();
					FileOutputStream outputStream = openFileOutput(url,
							Context.MODE_PRIVATE);
					out.writeTo(outputStream);
					out.close();
					outputStream.close();
					// Message 0 is posted only after the file is fully written, so the next screen
					// sees the new image.
					mOwnHandler.sendEmptyMessage(0);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (code == 2) {
				// 照片的原始资源
				File file = null;
				if (uri != null) {
					file = getFileFromMediaUri(this, uri);
				}
				if (file == null) return;
				Bitmap photoBmp = getBitmapFormUri(this,
						Uri.fromFile(file));
				int degree = getBitmapDegree(file.getAbsolutePath());
				newbitmap = rotateBitmapByDegree(photoBmp, degree);
				String url = NewBitmapUrl + ".jpg";
				try {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					newbitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.flush();
					FileOutputStream outputStream = openFileOutput(url,
							Context.MODE_PRIVATE);
					out.writeTo(outputStream);
					out.close();
					outputStream.close();
					mOwnHandler.sendEmptyMessage(0);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				// 照片的原始资源
				File file = null;
				if (uri != null) {
					file = getFileFromMediaUri(this, uri);
				}
				if (file == null) return;
				Bitmap photoBmp = getBitmapFormUri(this,
						Uri.fromFile(file));
				int degree = getBitmapDegree(file.getAbsolutePath());
				newbitmap = rotateBitmapByDegree(photoBmp, degree);
				String url = NewBitmapUrl + ".jpg";
				try {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					newbitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.flush();
					FileOutputStream outputStream = openFileOutput(url,
							Context.MODE_PRIVATE);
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
	 * 图片压缩
	 */
	public static Bitmap getBitmapFormUri(Activity ac, Uri uri)
			throws FileNotFoundException, IOException {
		Bitmap bitmap = null;
		InputStream input = ac.getContentResolver().openInputStream(uri);
		BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
		// The first pass decodes only the bounds, so the image size is known without allocating
		// pixels. A size of -1 means the stream could not be decoded.
		onlyBoundsOptions.inJustDecodeBounds = true;
		onlyBoundsOptions.inDither = true;// optional
		onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
		BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
		input.close();
		int originalWidth = onlyBoundsOptions.outWidth;
		int originalHeight = onlyBoundsOptions.outHeight;
		if ((originalWidth == -1) || (originalHeight == -1))
			return null;
		// 图片分辨率以480x800为标准
		float hh = 800f;
		float ww = 480f;
		// 缩放比，由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
		int be = 1;
		// The longer side sets the sample size. For example, 3000x2000 gives be = (int)(3000/480)
		// = 6, and 1080x1920 gives (int)(1920/800) = 2. A 400x300 image stays at 1. BitmapFactory
		// rounds inSampleSize down to a power of two, so 6 decodes at 1/4.
		if (originalWidth >= originalHeight && originalWidth > ww) {
			be = (int) (originalWidth / ww);
		} else if (originalWidth < originalHeight && originalHeight > hh) {
			be = (int) (originalHeight / hh);
		}
		if (be <= 0)
			be = 1;
		// 比例压缩
		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
		bitmapOptions.inSampleSize = be;// 设置缩放比例
		bitmapOptions.inDither = true;// optional
		bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
		// The stream was consumed by the bounds pass, so it is reopened for the real decode.
		input = ac.getContentResolver().openInputStream(uri);
		bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
		input.close();
		bitmap = compressImage(bitmap);// 再进行质量压缩

		return bitmap;
	}

	/**
	 * 质量压缩
	 */
	public static Bitmap compressImage(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int options = 100;
		// Quality steps run 100, 100, 90, 80 and so on, because options is lowered after each
		// write. The loop stops once the JPEG is 100 KB or less; for example, 350 KB at 90 and 95
		// KB at 80 stops after the write at 80.
		while (baos.toByteArray().length / 1024 > 100) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
			baos.reset();// 重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			options -= 10;// 每次都减少10
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
		// The returned bitmap is decoded from the shrunken JPEG, so it carries that quality loss,
		// not just a smaller file.
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
		return bitmap;
	}

	/**
	 * 通过Uri路径获取文件
	 */
	public static File getFileFromMediaUri(Context ac, Uri uri) {
		File file = null;
		// "content" URIs are resolved through the "_data" column and "file" URIs by stripping the
		// prefix. Any other scheme, or a missing column or row, gives null.
		if (uri.getScheme().toString().compareTo("content") == 0) {
			ContentResolver cr = ac.getContentResolver();
			Cursor cursor = cr.query(uri,
					null,
					null, null, null);// 根据Uri从数据库中找
			if (cursor != null) {
				int dataIndex = cursor.getColumnIndex("_data");
				String filePath = null;
				if (cursor.moveToFirst() && dataIndex != -1) {// 必须要有，不然出错
					filePath = cursor.getString(dataIndex);// 获取图片路径
				}
				cursor.close();
				if (filePath != null) {
					file = new File(filePath);
				}
			}
		} else if (uri.getScheme().toString().compareTo("file") == 0) {
			file = new File(uri.toString().replace("file://", ""));// 替换file://
		}

		return file;

	}

	/**
	 * 获取原始图片角度
	 */
	public static int getBitmapDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Only the three plain rotation tags map to an angle. Normal, mirrored or missing
			// orientation, and read errors, all give 0.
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
	 * 旋转图片
	 * 
	 * @param bm
	 * @param degree
	 */
	public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
		Bitmap returnBm = null;
		if (bm == null) {
			return null;
		}
		// 根据旋转角度，生成旋转矩阵
		Matrix matrix = new Matrix();
		// A positive angle rotates clockwise on screen, matching the EXIF tags read by
		// getBitmapDegree.
		matrix.postRotate(degree);
		try {
			// 将原始图片按照旋转矩阵进行旋转，并得到新的图片
			returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
					bm.getHeight(), matrix, true);
		} catch (OutOfMemoryError e) {
		}
		// If rotation ran out of memory, the unrotated bitmap is returned instead of null.
		if (returnBm == null) {
			returnBm = bm;
		}
		// The source is recycled only when a new bitmap was produced; recycling a returned source
		// would leave the caller with an unusable bitmap.
		if (bm != returnBm) {
			bm.recycle();
		}
		return returnBm;
	}

	/**
	 * 删除图片
	 * 
	 * @param tempId
	 */
	private void deletePhoto(String tempId) {
		Dialog = new LoadingDialog(AddXmsbDetailActivity.this, "图片删除中...");
		Dialog.setCanceledOnTouchOutside(false);
		Dialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		// The server needs both the photo's own id and the record id mId.
		rp.add("tempId", tempId);
		rp.add("id", mId);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.deleteXmsbfile, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				Log.i("response", response.toString());
				try {
					if (response.getInt("code") == 0) {
						Dialog.dismiss();
						// Message 3 triggers getData1, which reloads the record so the slots close
						// up around the removed photo.
						mOwnHandler.sendEmptyMessage(3);
					} else {
						AddXmsbDetailActivity.this.showShort(getValue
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
				showShort("图片删除失败");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}

		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isHandled = true;
		// Back is always consumed here. With a delete badge showing, it hides the badge and rearms
		// the flag; otherwise it closes the screen. Other keys use the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isFristTime) {
				finish();
			} else {
				iv_delete_one.setVisibility(View.GONE);
				iv_delete_two.setVisibility(View.GONE);
				iv_delete_three.setVisibility(View.GONE);
				isFristTime = true;
			}
		} else {
			isHandled = super.onKeyDown(keyCode, event);
		}
		return isHandled;
	}
}

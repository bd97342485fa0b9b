/*
 * Loads one project-report record by the id passed in the launching intent, lets the user edit its
 * text fields and manage up to three photos, and posts the edits back. initData fetches the record
 * into mBean and posts message 2 so that setData fills the form and photo slots. Tapping an empty
 * slot asks for a gallery or camera image. onActivityResult then passes it to SavePhoto, which
 * downscales, rotates and writes it to a private file before posting message 0 to open the next
 * screen. Deleting a photo on the server posts 3, which refetches and then posts 4 to redraw only
 * the slots; a successful submit posts 6 to close.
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
 * The three photo slots map to indexes 0 to 2 of mBean's photo list. Slot n+1 is the add button
 * exactly when the list holds n entries, and slots beyond it are hidden, so the list size alone
 * decides whether a tap views a photo or adds one.
 */
public class XmsbDetailActivity extends MyBaseActivity {
	private SharedPreferences prefs;
	/**
	 * Slot number 1 to 3, set just before getPhoto and read back in onActivityResult, because the
	 * picker result arrives later with no slot information; the default 0 would take SavePhoto's
	 * last branch.
	 */
	private int code = 0;
	private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
	private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择 
	private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Last photo processed by SavePhoto, kept static and public so it outlives this instance; each
	 * new photo overwrites it.
	 */
	public static Bitmap newbitmap;
	/**
	 * Base name of the app-private file that SavePhoto writes, with ".jpg" appended there.
	 */
	public static String NewBitmapUrl = "dwpxImage";
	/**
	 * Record id from the intent extra "id", set in initView and sent as "id" by the fetch and
	 * delete requests.
	 */
	public static String mId = "";// id
	private ImageView back;// 返回
	private TextView title;// 标题
	private TextView release;// 提交
	private static ImageView im_gh_photo_first;
	private static ImageView im_gh_photo_two;
	private static ImageView im_gh_photo_three;
	private ImageView iv_delete_one, iv_delete_two, iv_delete_three;
	/**
	 * Camera output target at the root of external storage; saved and restored with the instance
	 * state so a recreated screen can still find the picture.
	 */
	private File tempFile;
	/**
	 * Static and reassigned in every initView, so messages from other screens go to the instance
	 * created last; see initView for the meaning of each message code.
	 */
	public static Handler mHandler;
	/** This screen's own handler: the replies to its own requests post here. */
	private Handler mOwnHandler;
	/**
	 * Replaced by a new LoadingDialog at the start of each request; callbacks dismiss whichever
	 * dialog the field holds when they run.
	 */
	private LoadingDialog Dialog;// 加载中
	/**
	 * Starts as an empty bean and is replaced on each successful fetch; while its photo list is
	 * null, slot taps and long presses do nothing.
	 */
	private XmsbDetailBean mBean = new XmsbDetailBean();
	private TextView et_dwcy;// 单位成员
	private TextView et_xcmc;// 乡村名称
	private EditText et_xmmc;// 项目名称
	private EditText et_fzr;// 负责人
	private EditText et_xmjj;// 项目简介
	private EditText et_bzxx;// 备注信息
	private SearchSelectDialog3 mDialog;
	private byte[] mContent;
	/**
	 * True while no delete icon has been revealed by a long press; the back key reads it to choose
	 * between closing and hiding the icons.
	 */
	private boolean isFristTime = true;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.im_gh_photo_first:
			// Any slot tap first hides a delete icon left by an earlier long press.
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			// Size 0 means this slot is the add button; a larger size means it holds photo index 0
			// to view.
			if (mBean.getMurllist() != null && mBean.getMurllist().size() == 0) {
				code = 1;
				getPhoto(code);
			} else if (mBean.getMurllist() != null && mBean.getMurllist().size() > 0) {
				final CheckPhotoDialog dialog = new CheckPhotoDialog(XmsbDetailActivity.this,
						mBean.getMurllist().get(0).getImageUri());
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
			// qddosn dismisses the dialog and deletes the photo; qxdosn only dismisses it.
			final DeleteSelectDialog mdeletedialog = new DeleteSelectDialog(XmsbDetailActivity.this, R.style.DialogTheme);
			mdeletedialog.show();
			mdeletedialog.setOnClickListener(new DeleteSelectDialog.SetOnClickListenerInterface() {
				@Override
				public void qxdosn() {
					mdeletedialog.dismiss();
				}
				
				@Override
				public void qddosn() {
					mdeletedialog.dismiss();
					// The id is read from mBean when confirmed, so it reflects the list as it
					// stands at that moment.
					deletePhoto(mBean.getMurllist().get(0).getId());
				}
			});
			break;
		case R.id.im_gh_photo_two:
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			if (mBean.getMurllist() != null && mBean.getMurllist().size() == 1) {
				code = 2;
				getPhoto(code);
			} else if (mBean.getMurllist() != null && mBean.getMurllist().size() > 1) {
				final CheckPhotoDialog dialog = new CheckPhotoDialog(XmsbDetailActivity.this,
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
		case R.id.iv_delete_two:
			final DeleteSelectDialog mdeletedialog1 = new DeleteSelectDialog(XmsbDetailActivity.this, R.style.DialogTheme);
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
		case R.id.im_gh_photo_three:
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			if (mBean.getMurllist() != null && mBean.getMurllist().size() == 2) {
				code = 3;
				getPhoto(code);
			} else if (mBean.getMurllist() != null && mBean.getMurllist().size() > 2) {
				final CheckPhotoDialog dialog = new CheckPhotoDialog(XmsbDetailActivity.this,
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
		case R.id.iv_delete_three:
			final DeleteSelectDialog mdeletedialog2 = new DeleteSelectDialog(XmsbDetailActivity.this, R.style.DialogTheme);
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
		case R.id.release:
			// The project name is trimmed first, so a name of only spaces is rejected too.
			if (et_xmmc.getText().toString().trim().isEmpty()) {
				Toast.makeText(this, "项目名称不能为空", Toast.LENGTH_SHORT).show();
			} else {
				// The submit request only goes out when verifyClickTime returns true.
				if (verifyClickTime()) {
					getJsonData();
					sumbitNewTask();
				}
			}
			break;
		}
	}

	@Override
	protected void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_xmsb_detail);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		mId = getIntent().getStringExtra("id");
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		release = (TextView) findViewById(R.id.release);
		back.setOnClickListener(this);
		title.setText("项目上报详情");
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

		// Until the fetch returns, only the first slot shows and no delete icon is visible.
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

		// A long press reveals a slot's delete icon only when that slot holds a photo. Returning
		// true consumes the press, so no click for the same slot follows.
		im_gh_photo_first.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (mBean.getMurllist() != null && mBean.getMurllist().size() > 0) {
					iv_delete_one.setVisibility(View.VISIBLE);
					iv_delete_two.setVisibility(View.GONE);
					iv_delete_three.setVisibility(View.GONE);
					// From now on the back key hides the icons instead of closing the screen.
					isFristTime = false;
				}
				return true;
			}
		});
		im_gh_photo_two.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (mBean.getMurllist() != null && mBean.getMurllist().size() > 1) {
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
				if (mBean.getMurllist() != null && mBean.getMurllist().size() > 2) {
					iv_delete_one.setVisibility(View.GONE);
					iv_delete_two.setVisibility(View.GONE);
					iv_delete_three.setVisibility(View.VISIBLE);
					isFristTime = false;
				}
				return true;
			}
		});
		
		// Codes: 0 opens chooseXmsbphotoActivity with "mid" set to "0" after a photo is saved; 1
		// and 4 redraw only the photo slots; 2 fills the whole form; 3 refetches after a delete; 6
		// closes the screen after a successful submit.
		mHandler = mOwnHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					Intent intent = new Intent(XmsbDetailActivity.this, chooseXmsbphotoActivity.class);
					intent.putExtra("mid", "0");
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
	 * GETs the record with the stored token (an empty string when none is saved) and mId. A code
	 * of 0 parses "result" into mBean and posts 2; any other code shows the text
	 * getValue.toFormartHttp gives for it.
	 */
	private void getData() {
		Dialog = new LoadingDialog(this, "获取数据中...");
		Dialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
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
							// The form is filled through the handler instead of directly from this
							// callback.
							mOwnHandler.sendEmptyMessage(2);
						}
					} else {
						Dialog.dismiss();
						showShort(getValue.toFormartHttp(response
								.getInt("code")));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Dialog.dismiss();
					showShort("获取数据失败");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				Log.i("statusCode", statusCode+"");
				Log.i("headers", headers+"");
				Log.i("throwable", throwable+"");
				Dialog.dismiss();
				showShort("获取数据失败");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable,
					JSONObject errorResponse) {
				// Routes the JSON error overload into the string one, so both failure kinds show
				// the same message.
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});
	}
	
	/**
	 * Same request as getData, but it posts 4, so only the photo slots are redrawn and any text
	 * the user has typed stays in the fields.
	 */
	private void getData1() {
		Dialog = new LoadingDialog(this, "获取数据中...");
		Dialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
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
				Log.i("statusCode", statusCode+"");
				Log.i("headers", headers+"");
				Log.i("throwable", throwable+"");
				Dialog.dismiss();
				showShort("获取数据失败");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable,
					JSONObject errorResponse) {
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});
	}

	@Override
	protected void initListener() {
	}

	/**
	 * Copies the bean's text into the form, then lays out the slots. With two photos, for example,
	 * slots one and two show images 0 and 1 as 50x50 center-cropped thumbnails, with the icon as
	 * placeholder and on error, and slot three shows the add button. A list longer than three
	 * matches no branch and leaves the slots unchanged.
	 */
	private void setData() {
		et_dwcy.setText(mBean.getDwcyxm());
		et_xcmc.setText(mBean.getXcmc());
		et_xmmc.setText(mBean.getXmmc());
		et_fzr.setText(mBean.getFzr());
		et_xmjj.setText(mBean.getXmjj());
		et_bzxx.setText(mBean.getRemarks());
		
		if (mBean.getMurllist() != null && mBean.getMurllist().size() > 0) {
			if (mBean.getMurllist().size() == 1) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.GONE);
				Picasso.with(XmsbDetailActivity.this).load(mBean.getMurllist().get(0).getImageUri()).resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_first);
				Picasso.with(XmsbDetailActivity.this).load(R.drawable.icon_addpic_focused).resize(50, 50).centerCrop()
				.into(im_gh_photo_two);
			} else if (mBean.getMurllist().size() == 2) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(XmsbDetailActivity.this).load(mBean.getMurllist().get(0).getImageUri()).resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_first);
				Picasso.with(XmsbDetailActivity.this).load(mBean.getMurllist().get(1).getImageUri()).resize(50, 50).centerCrop()
				.placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_two);
				Picasso.with(XmsbDetailActivity.this).load(R.drawable.icon_addpic_focused).resize(50, 50).centerCrop()
				.into(im_gh_photo_three);
			} else if (mBean.getMurllist().size() == 3) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(XmsbDetailActivity.this).load(mBean.getMurllist().get(0).getImageUri()).resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_first);
				Picasso.with(XmsbDetailActivity.this).load(mBean.getMurllist().get(1).getImageUri()).resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_two);
				Picasso.with(XmsbDetailActivity.this).load(mBean.getMurllist().get(2).getImageUri()).resize(50, 50).centerCrop()
				.placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_three);
			}
		} else {
			im_gh_photo_first.setVisibility(View.VISIBLE);
			im_gh_photo_two.setVisibility(View.GONE);
			im_gh_photo_three.setVisibility(View.GONE);
			Picasso.with(XmsbDetailActivity.this).load(R.drawable.icon_addpic_focused).resize(50, 50).centerCrop()
					.into(im_gh_photo_first);
		}
	}
	
	/**
	 * Same slot layout as setData but without touching the text fields; it first hides every
	 * delete icon.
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
				Picasso.with(XmsbDetailActivity.this).load(mBean.getMurllist().get(0).getImageUri()).resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_first);
				Picasso.with(XmsbDetailActivity.this).load(R.drawable.icon_addpic_focused).resize(50, 50).centerCrop()
				.into(im_gh_photo_two);
			} else if (mBean.getMurllist().size() == 2) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(XmsbDetailActivity.this).load(mBean.getMurllist().get(0).getImageUri()).resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_first);
				Picasso.with(XmsbDetailActivity.this).load(mBean.getMurllist().get(1).getImageUri()).resize(50, 50).centerCrop()
				.placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_two);
				Picasso.with(XmsbDetailActivity.this).load(R.drawable.icon_addpic_focused).resize(50, 50).centerCrop()
				.into(im_gh_photo_three);
			} else if (mBean.getMurllist().size() == 3) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(XmsbDetailActivity.this).load(mBean.getMurllist().get(0).getImageUri()).resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_first);
				Picasso.with(XmsbDetailActivity.this).load(mBean.getMurllist().get(1).getImageUri()).resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_two);
				Picasso.with(XmsbDetailActivity.this).load(mBean.getMurllist().get(2).getImageUri()).resize(50, 50).centerCrop()
				.placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_three);
			}
		} else {
			im_gh_photo_first.setVisibility(View.VISIBLE);
			im_gh_photo_two.setVisibility(View.GONE);
			im_gh_photo_three.setVisibility(View.GONE);
			Picasso.with(XmsbDetailActivity.this).load(R.drawable.icon_addpic_focused).resize(50, 50).centerCrop()
					.into(im_gh_photo_first);
		}
	}

	/**
	 * Each index from 1 to 3 opens the same source chooser and other values do nothing; the slot
	 * travels in the code field, not in this argument.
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
	 * id and dwcy come from the fetched bean rather than the views, so a record must have been
	 * loaded first. dwcyxm is sent untrimmed while the other text fields are trimmed. isNewRecord
	 * is always false, and a JSONException is only logged, leaving whatever keys were already put.
	 */
	private String getJsonData() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("id", mBean.getId());
			obj.put("dwcy", mBean.getDwcy());
			obj.put("dwcyxm", et_dwcy.getText().toString());
			obj.put("remarks", et_bzxx.getText().toString().trim());
			obj.put("xcmc", et_xcmc.getText().toString().trim());
			obj.put("xmmc", et_xmmc.getText().toString().trim());
			obj.put("fzr", et_fzr.getText().toString().trim());
			obj.put("xmjj", et_xmjj.getText().toString().trim());
			obj.put("isNewRecord", false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj.toString();
	}

	/**
	 * POSTs the token plus the form as a JSON string under "data". The loading dialog ignores
	 * outside touches; on code 0 it shows a toast and posts 6, which closes the screen.
	 */
	private void sumbitNewTask() {
		Dialog = new LoadingDialog(this, "信息修改中...");
		Dialog.setCanceledOnTouchOutside(false);
		Dialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("data", getJsonData());
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.editXmsbDetail, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				Log.i("response", response.toString());
				try {
					if (response.getInt("code") == 0) {
						Toast.makeText(XmsbDetailActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
						Dialog.dismiss();
						mOwnHandler.sendEmptyMessage(6);
					} else {
						showShort(getValue.toFormartHttp(response
								.getInt("code")));
						Dialog.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Dialog.dismiss();
					showShort("信息修改失败");
				}
			}

			@Override
			public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable,
			        JSONObject errorResponse) {
				Log.i("statusCode", statusCode+"");
				Log.i("headers", headers+"");
				Log.i("throwable", throwable+"");
				Dialog.dismiss();
				showShort("信息修改失败");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				// The string failure overload forwards to the JSON one, so both show one message.
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}
		});
	}

	// 选择图片来源：相册或拍照
	private void changeHeadIcon() {
		// Item 0 is the gallery and any other item is the camera.
		final CharSequence[] items = { "相册", "拍照" };
		AlertDialog dlg = new AlertDialog.Builder(XmsbDetailActivity.this)
				.setTitle("选择图片").setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int item) {
						if (item == 0) {
							Intent intent = new Intent(Intent.ACTION_PICK);
							intent.setType("image/*");
							startActivityForResult(intent,
									PHOTO_REQUEST_GALLERY);
						} else {
							Intent intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							// The camera path needs mounted external storage because the output
							// file sits at its root; without it only a toast is shown.
							if (Environment.getExternalStorageState().equals(
									Environment.MEDIA_MOUNTED)) {
								tempFile = new File(Environment
										.getExternalStorageDirectory(),
										PHOTO_FILE_NAME);
								Uri uri = Uri.fromFile(tempFile);
								// With EXTRA_OUTPUT the camera writes the full picture into
								// tempFile, so the result intent's data is not used for the
								// camera.
								intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
								startActivityForResult(intent,
										PHOTO_REQUEST_CAREMA);
							} else {
								Toast.makeText(XmsbDetailActivity.this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT)
										.show();
							}
						}
					}
				}).create();
		dlg.show();
	}

	@SuppressLint("NewApi")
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
				// Rebuilds the same path changeHeadIcon used, so a lost reference still points at
				// the file the camera wrote.
				if (tempFile == null) {
					tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
				}
				Uri uri = Uri.fromFile(tempFile);
				SavePhoto(uri, code);
			} else {
				Toast.makeText(XmsbDetailActivity.this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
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
		// Restores the camera target written by onSaveInstanceState.
		tempFile = (File) savedInstanceState.getSerializable("tempFile");
	}

	@SuppressLint("NewApi")
	private void SavePhoto(Uri uri, int code) {

		Bitmap photoBmp = null;
		try {
			if (code == 1) {
				File file = null;
				if (uri != null) {
					file = getFileFromMediaUri(this, uri);
				}
				if (file == null) {
					return;
				}
				photoBmp = getBitmapFormUri(this, Uri.fromFile(file));
				// The angle is read from the file on disk, because the decoded bitmap carries no
				// EXIF data; rotation is applied after downscaling.
				int degree = getBitmapDegree(file.getAbsolutePath());
				newbitmap = rotateBitmapByDegree(photoBmp, degree);
				try {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					newbitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.flush();
					// MODE_PRIVATE replaces any earlier file of this name, so only the latest
					// photo is kept there.
					FileOutputStream outputStream = openFileOutput(
							NewBitmapUrl + ".jpg", MODE_PRIVATE);
					out.writeTo(outputStream);
					out.close();
					outputStream.close();
					// Posted only after both streams are written and closed, so the next screen
					// finds a complete file.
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
				photoBmp = getBitmapFormUri(this, Uri.fromFile(file));
				int degree = getBitmapDegree(file.getAbsolutePath());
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

			} else {
				File file = null;
				if (uri != null) {
					file = getFileFromMediaUri(this, uri);
				}
				if (file == null) {
					return;
				}
				photoBmp = getBitmapFormUri(this, Uri.fromFile(file));
				int degree = getBitmapDegree(file.getAbsolutePath());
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

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Decodes in two passes over two opened streams. The first reads only the dimensions, and an
	 * outWidth or outHeight of -1 means the image could not be decoded. The second decodes with
	 * inSampleSize, which the decoder may round down to a power of two. A 1200x2000 portrait gives
	 * 2000 / 800 = 2.5, so be is 2; a 400x600 image matches neither test and stays at 1.
	 */
	public static Bitmap getBitmapFormUri(Activity ac, Uri uri)
			throws FileNotFoundException, IOException {
		InputStream input = ac.getContentResolver().openInputStream(uri);
		BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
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
		float hh = 800f;// 这里设置高度为800f
		float ww = 480f;// 这里设置宽度为480f
		// 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
		int be = 1;// be=1表示不缩放
		// A 3000x2000 landscape gives 3000 / 480 = 6.25, so be is 6. A square image is scaled
		// by its width.
		if (originalWidth >= originalHeight && originalWidth > ww) {// 如果宽度大的话根据宽度固定大小缩放
			be = (int) (originalWidth / ww);
		} else if (originalWidth < originalHeight && originalHeight > hh) {// 如果高度高的话根据高度固定大小缩放
			be = (int) (originalHeight / hh);
		}
		// Keeps inSampleSize at least 1.
		if (be <= 0)
			be = 1;
		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
		bitmapOptions.inSampleSize = be;// 设置缩放比例
		bitmapOptions.inDither = true;// optional
		bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
		input = ac.getContentResolver().openInputStream(uri);
		Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
		input.close();
		// The sampled bitmap then goes through JPEG quality reduction.
		return compressImage(bitmap);// 再进行质量压缩
	}

	/**
	 * Re-encodes as JPEG, lowering quality until the data is at most 100 KB or quality 0 was used,
	 * and returns the decoded result.
	 */
	public static Bitmap compressImage(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int options = 100;
		// The size test uses whole kilobytes, so encoding continues while the data is 101 * 1024
		// bytes or more. The first pass inside the loop re-encodes at quality 100 again, then 90,
		// 80 and so on. After the quality-0 attempt options becomes -10 and the loop stops.
		while (baos.toByteArray().length / 1024 > 100 && options >= 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
			baos.reset();// 重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			options -= 10;// 每次都减少10
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
		// Decoding back gives a bitmap of the same pixel dimensions; the lower quality shows only
		// as JPEG loss.
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
		return bitmap;
	}

	public static File getFileFromMediaUri(Context ac, Uri uri) {
		if (uri.getScheme().toString().compareTo("content") == 0) {
			File file = null;
			ContentResolver cr = ac.getContentResolver();
			Cursor cursor = cr.query(uri, null, null, null, null);// 根据Uri从数据库中找
			if (cursor != null) {
				int dataIndex = cursor.getColumnIndex("_data");
				String filePath = dataIndex >= 0 && cursor.moveToFirst() ? cursor.getString(dataIndex) : null;// 获取图片路径
				cursor.close();
				if (filePath != null) {
					file = new File(filePath);
				}
			}
			return file;
		} else if (uri.getScheme().toString().compareTo("file") == 0) {
			File file = new File(uri.toString().replace("file://", ""));
			return file;
		} else {
			return null;
		}
	}

	/**
	 * Only the three rotation orientations map to an angle; normal, mirrored or missing tags and
	 * an unreadable file all give 0.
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
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * Returns null for null input. If allocation runs out of memory, it falls back to the
	 * unrotated input.
	 */
	public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
		if (bm == null) {
			return null;
		}
		Bitmap returnBm = null;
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
		// createBitmap can hand back the source itself, for example at 0 degrees with an immutable
		// bitmap, so the source is recycled only when a distinct copy was made.
		if (bm != returnBm) {
			bm.recycle();
		}
		return returnBm;
	}
	
	/**
	 * POSTs the photo's own id as "tempId" along with the record id. On code 0 it posts 3, so the
	 * list is refetched and the slots redrawn.
	 */
	private void deletePhoto(String tempId) {
		Dialog = new LoadingDialog(this, "图片删除中...");
		Dialog.setCanceledOnTouchOutside(false);
		Dialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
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
						mOwnHandler.sendEmptyMessage(3);
					} else {
						showShort(getValue.toFormartHttp(response
								.getInt("code")));
						Dialog.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Dialog.dismiss();
					showShort("图片删除失败");
				}
			}

			@Override
			public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable,
			        JSONObject errorResponse) {
				Log.i("statusCode", statusCode+"");
				Log.i("headers", headers+"");
				Log.i("throwable", throwable+"");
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
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isFristTime) {
				finish();
			} else {
				iv_delete_one.setVisibility(View.GONE);
				iv_delete_two.setVisibility(View.GONE);
				iv_delete_three.setVisibility(View.GONE);
				isFristTime = true;
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}

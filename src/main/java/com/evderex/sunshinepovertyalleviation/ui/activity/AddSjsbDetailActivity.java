/*
 * Android screen for creating one record. It loads the record's defaults from the server, lets the
 * user fill text fields, pick a location and a date from dialogs, manage up to three photos, and
 * post the edits. Server replies post numbered messages to mOwnHandler, whose cases redraw the
 * form or the photo slots or fetch again; the static mHandler lets other screens send the same
 * messages. Photo flow: a slot tap stores the slot in code and opens changeHeadIcon.
 * onActivityResult passes the result to SavePhoto, which shrinks and rotates the image, keeps it
 * in newbitmap and a private file, and sends message 0 to open chooseSjsbphotoActivity. The record
 * id fetched at start is kept in the static mId, which later deletes and reloads send back.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.evderex.sunshinepovertyalleviation.bean.SjsbDetailBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.CheckPhotoDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.CheckPhotoDialog.OnClickListenerInterface;
import com.evderex.sunshinepovertyalleviation.ui.view.ChooseYearDialog2;
import com.evderex.sunshinepovertyalleviation.ui.view.ChooseYearDialog2.setOnClickListenerInterface;
import com.evderex.sunshinepovertyalleviation.ui.view.DeleteSelectDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.DeleteSelectDialog.SetOnClickListenerInterface;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.SearchSelectDialog3;
import com.evderex.sunshinepovertyalleviation.ui.view.SearchSelectDialog3.SetonClickListenerInterface;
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
 * Uses itself as the one click listener for the header buttons, the photo slots, the delete badges
 * and the two picker fields. initView builds the views and the handler, and initData starts the
 * first fetch through getData.
 */
public class AddSjsbDetailActivity extends MyBaseActivity {
	private SharedPreferences prefs;
	private ImageView back;
	private TextView title;
	private TextView release;
	private TextView et_gb;
	private TextView et_bfdd;
	private TextView et_sj;
	private EditText et_dd;
	private EditText et_zfqk;
	private EditText et_bbqk;
	/**
	 * Loading dialog of the request in flight. Each request replaces it with a new one, so a late
	 * callback dismisses whichever dialog was created last.
	 */
	private LoadingDialog Dialog;
	/**
	 * Static and replaced on every initView, so messages from other screens always reach the most
	 * recently created instance of this screen.
	 */
	public static Handler mHandler;
	/** This screen's own handler: the replies to its own requests post here. */
	private Handler mOwnHandler;

	private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Camera output file on external storage. It is set when the camera is chosen and read back in
	 * onActivityResult, and it is kept across recreation by the saved-instance methods.
	 */
	private File tempFile;
	private byte[] mContent;
	/**
	 * Photo slot chosen before the picker opens, 1 to 3 in the shown callers. onActivityResult
	 * passes it to SavePhoto.
	 */
	private int code = 0;// 修改头像调用的标志
	/**
	 * Request codes that tell onActivityResult which picker returned.
	 */
	private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
	private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
	/**
	 * Base name of the private file SavePhoto writes, with ".jpg" added; each save overwrites it.
	 */
	public static String NewBitmapUrl = "dwpxImage";
	/**
	 * Last image SavePhoto processed, kept static so other code can read it after this screen
	 * starts the next one.
	 */
	public static Bitmap newbitmap;
	private static ImageView im_gh_photo_first;
	private static ImageView im_gh_photo_two;
	private static ImageView im_gh_photo_three;
	private ImageView iv_delete_one;
	private ImageView iv_delete_two;
	private ImageView iv_delete_three;
	/**
	 * Record shown on this screen. Each successful fetch replaces it, and the click handlers,
	 * setData, setPhoto and getJsonData read it.
	 */
	private SjsbDetailBean mBean = new SjsbDetailBean();
	private boolean isFristTime = true;
	/**
	 * Record id copied from mBean in setData. getData1 and deletePhoto send it, so setData must
	 * have run before either of them.
	 */
	public static String mId = "";
	/**
	 * While true, a tap on any photo slot opens the picker instead of the viewer. The back button
	 * sets it to true again before closing.
	 */
	public static boolean ismFrist = true;
	private SearchSelectDialog3 mDialog;
	/**
	 * Key of the location picked in the dialog, unchanged from its initial value until one is
	 * chosen. getJsonData sends it as helpId.
	 */
	private String ddCode = "";

	/**
	 * Dispatches by view id. A photo slot tap opens the picker, or a viewer when the slot already
	 * holds a photo. A delete badge asks for confirmation first. Submit posts the form, and the
	 * two picker fields open choice dialogs.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			ismFrist = true;
			finish();
			break;
		case R.id.im_gh_photo_first:
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			// Each slot tap hides every delete badge first, so a badge revealed by a long press
			// goes away once another action starts.
			if (ismFrist) {
				code = 1;
				getPhoto(code);
			} else {
				// With ismFrist false, an empty list lets slot one add a photo, and a list with
				// entries shows its first photo in the viewer. A null list does nothing.
				if (mBean.getMurllist() != null
						&& mBean.getMurllist().size() == 0) {
					code = 1;
					getPhoto(code);
				} else if (mBean.getMurllist() != null
						&& mBean.getMurllist().size() > 0) {
					final CheckPhotoDialog dialog = new CheckPhotoDialog(
							AddSjsbDetailActivity.this, mBean.getMurllist()
									.get(0).getImageUri());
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
			final DeleteSelectDialog mdeletedialog = new DeleteSelectDialog(
					AddSjsbDetailActivity.this, R.style.DialogTheme);
			mdeletedialog.show();
			mdeletedialog
					.setOnClickListener(new SetOnClickListenerInterface() {
						@Override
						public void qxdosn() {
							mdeletedialog.dismiss();
						}

						@Override
						public void qddosn() {
							mdeletedialog.dismiss();
							// The badge becomes visible only through the long press on slot one,
							// which requires at least one entry in the list.
							deletePhoto(mBean.getMurllist().get(0).getId());// 删除第一个
						}
					});
			break;
		case R.id.im_gh_photo_two:
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			if (ismFrist) {
				code = 2;
				getPhoto(code);
			} else {
				// Slot two adds only when exactly one photo exists; with two or more it shows the
				// second one. Example: list size 1 sets code to 2 and opens the picker.
				if (mBean.getMurllist() != null
						&& mBean.getMurllist().size() == 1) {
					code = 2;
					getPhoto(code);
				} else if (mBean.getMurllist() != null
						&& mBean.getMurllist().size() > 1) {
					final CheckPhotoDialog dialog = new CheckPhotoDialog(
							AddSjsbDetailActivity.this, mBean.getMurllist()
									.get(1).getImageUri());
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
			final DeleteSelectDialog mdeletedialog1 = new DeleteSelectDialog(
					AddSjsbDetailActivity.this, R.style.DialogTheme);
			mdeletedialog1.show();
			mdeletedialog1
					.setOnClickListener(new SetOnClickListenerInterface() {
						@Override
						public void qxdosn() {
							mdeletedialog1.dismiss();
						}

						@Override
						public void qddosn() {
							mdeletedialog1.dismiss();
							deletePhoto(mBean.getMurllist().get(1).getId());// 删除第二个
						}
					});
			break;
		case R.id.im_gh_photo_three:
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			if (ismFrist) {
				code = 1;
				getPhoto(code);
			} else {
				// Slot three adds only when exactly two photos exist, and shows the third photo
				// when there are three or more.
				if (mBean.getMurllist() != null
						&& mBean.getMurllist().size() == 2) {
					code = 3;
					getPhoto(code);
				} else if (mBean.getMurllist() != null
						&& mBean.getMurllist().size() > 2) {
					final CheckPhotoDialog dialog = new CheckPhotoDialog(
							AddSjsbDetailActivity.this, mBean.getMurllist()
									.get(2).getImageUri());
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
			final DeleteSelectDialog mdeletedialog2 = new DeleteSelectDialog(
					AddSjsbDetailActivity.this, R.style.DialogTheme);
			mdeletedialog2.show();
			mdeletedialog2
					.setOnClickListener(new SetOnClickListenerInterface() {
						@Override
						public void qxdosn() {
							mdeletedialog2.dismiss();
						}

						@Override
						public void qddosn() {
							mdeletedialog2.dismiss();
							deletePhoto(mBean.getMurllist().get(2).getId());// 删除第三个
						}
					});
			break;
		case R.id.release:// 提交修改
			// verifyClickTime comes from the base class. A false result drops the tap without
			// posting anything.
			boolean verifyClickTime = verifyClickTime();
			if (verifyClickTime) {
				getJsonData();
				sumbitNewTask();
			}
			break;
		case R.id.et_bfdd:// 选择帮扶地点
			// Needs the location list from the last fetch; if the list is null the tap does
			// nothing. The picked key goes to ddCode and the shown text goes to the field.
			if (mBean.getMddlist() != null) {
				final ChooseYearDialog2 mddialog = new ChooseYearDialog2(
						AddSjsbDetailActivity.this, R.style.DialogTheme,
						mBean.getMddlist(), "选择地点");
				mddialog.show();
				mddialog.setonClickListener(new setOnClickListenerInterface() {
					@Override
					public void dosn(String key, String volue) {
						ddCode = key;
						et_bfdd.setText(volue);
						mddialog.dismiss();
					}
				});
			}
			break;
		case R.id.et_sj:// 活动时间
			// The date dialog returns a string that goes into et_sj as it is; getJsonData later
			// sends it as hdsj.
			mDialog = new SearchSelectDialog3(AddSjsbDetailActivity.this);
			mDialog.show();
			mDialog.setOnClickListener(new SetonClickListenerInterface() {
				@Override
				public void dosn2() {
					mDialog.dismiss();
				}

				@Override
				public void dosn1(String data) {
					mDialog.dismiss();
					et_sj.setText(data);
				}
			});
			break;

		default:
			break;
		}
	}

	@Override
	protected void initView() {
		// The title feature must be requested before setContentView, otherwise the framework
		// throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_sjsb_detail);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		release = (TextView) findViewById(R.id.release);
		back.setOnClickListener(this);
		title.setText("新增三进三帮");
		release.setText("提交");
		release.setVisibility(View.VISIBLE);
		release.setOnClickListener(this);
		et_gb = (TextView) findViewById(R.id.et_gb);
		et_bfdd = (TextView) findViewById(R.id.et_bfdd);
		et_sj = (TextView) findViewById(R.id.et_sj);
		et_dd = (EditText) findViewById(R.id.et_dd);
		et_zfqk = (EditText) findViewById(R.id.et_zfqk);
		et_bbqk = (EditText) findViewById(R.id.et_bbqk);
		et_sj.setOnClickListener(this);
		et_bfdd.setOnClickListener(this);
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
		// Starts with only slot one visible and all delete badges hidden. setData and setPhoto
		// later redraw the slots from the fetched list.
		iv_delete_one.setVisibility(View.GONE);
		iv_delete_two.setVisibility(View.GONE);
		iv_delete_three.setVisibility(View.GONE);
		im_gh_photo_first.setVisibility(View.VISIBLE);
		im_gh_photo_two.setVisibility(View.GONE);
		im_gh_photo_three.setVisibility(View.GONE);
		// A long press reveals this slot's badge only if the slot holds a photo, and hides the
		// others so one delete is offered at a time. Returning true consumes the press, so the tap
		// action does not also fire.
		im_gh_photo_first.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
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
		im_gh_photo_two.setOnLongClickListener(new OnLongClickListener() {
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
		im_gh_photo_three.setOnLongClickListener(new OnLongClickListener() {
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
		// The same handler is kept in the private field for this screen's own replies and in the
		// static one for other screens. Messages 1 and 4 both redraw the photos; 3 fetches again
		// after a delete; 6 closes the screen and sends message 1 to SjsbActivity.
		mHandler = mOwnHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:// 跳转到三进三帮图片提交页面
					Intent intent = new Intent(AddSjsbDetailActivity.this,
							chooseSjsbphotoActivity.class);
					// The next screen gets the literal "mid" value "1". The image is left in
					// newbitmap and in the private file written by SavePhoto.
					intent.putExtra("mid", "1");
					startActivity(intent);
					break;
				case 1:// 修改成功后刷新图片显示
					setPhoto();
					break;
				case 2:
					setData();
					break;
				case 3:// 删除成功后重新获取详情
					getData1();
					break;
				case 4:// 重新获取三进三帮详情后刷新图片显示
					setPhoto();
					break;
				case 6:
					finish();
					SjsbActivity.mHandler.sendEmptyMessage(1);
					break;
				}
			}
		};
	}

	@Override
	protected void initData() {
		// Loads a blank record first. setData then stores its id in mId, which later deletes and
		// reloads use.
		getData();
	}

	/**
	 * 获取新增三进三帮的数据
	 */
	private void getData() {
		// Fetches the data for a new record (no id sent). On code 0 with a parsed bean, message 2
		// fills the form. Any other code shows the text from getValue.toFormartHttp. A transport
		// failure closes the dialog and shows a message.
		Dialog = new LoadingDialog(AddSjsbDetailActivity.this, "获取数据中...");
		Dialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.newSjsbhdDetail, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					int mInt = response.getInt("code");
					if (mInt == 0) {
						mBean = ParseJson.getsjsbDetail(response
								.getJSONObject("result"));
						if (mBean != null) {
							Dialog.dismiss();
							mOwnHandler.sendEmptyMessage(2);
						}
					} else {
						Dialog.dismiss();
						showShort(getValue.toFormartHttp(response.getInt("code")));// 错误提示
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {

				Dialog.dismiss();
				Toast.makeText(AddSjsbDetailActivity.this, "网络连接失败",
						Toast.LENGTH_SHORT).show();
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				// Routes the JSON-error variant to the string variant, so both kinds of failure
				// share one handling path.
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});
	}

	/**
	 * Reloads the record by mId after a photo delete. Success posts message 4, which redraws only
	 * the photo slots, so text already typed into the form is kept. Other server codes and
	 * transport failures are handled as in getData.
	 */
	private void getData1() {
		Dialog = new LoadingDialog(AddSjsbDetailActivity.this, "获取数据中...");
		Dialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("id", mId);
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.getSjsbhdDetail, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					int mInt = response.getInt("code");
					if (mInt == 0) {
						mBean = ParseJson.getsjsbDetail(response
								.getJSONObject("result"));
						if (mBean != null) {
							Dialog.dismiss();
							mOwnHandler.sendEmptyMessage(4);
						}
					} else {
						Dialog.dismiss();
						showShort(getValue.toFormartHttp(response.getInt("code")));// 错误提示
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
				Toast.makeText(AddSjsbDetailActivity.this, "网络连接失败",
						Toast.LENGTH_SHORT).show();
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
	 * 设置信息
	 */
	private void setData() {
		// Fills the form from mBean. It stores the id for later requests, sets et_gb and draws the
		// photo slots; the other text fields are not touched here.
		mId = mBean.getId();
		et_gb.setText(mBean.getThreename());
		// Shows each saved photo plus one add-icon slot after them, up to three slots. Example:
		// two photos fill slots one and two, and slot three shows the add icon; three photos fill
		// all three with no add slot. A list longer than three matches no branch and leaves the
		// slots as they were.
		if (mBean.getMurllist() != null && mBean.getMurllist().size() > 0) {
			if (mBean.getMurllist().size() == 1) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.GONE);
				// Thumbnails are resized to 50 by 50 and cropped from the center. The register
				// icon stands in while loading and when the load fails.
				Picasso.with(AddSjsbDetailActivity.this)
						.load(mBean.getMurllist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register).into(im_gh_photo_first);
				Picasso.with(AddSjsbDetailActivity.this)
						.load(R.drawable.icon_addpic_focused).resize(50, 50)
						.centerCrop().into(im_gh_photo_two);
			} else if (mBean.getMurllist().size() == 2) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(AddSjsbDetailActivity.this)
						.load(mBean.getMurllist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register).into(im_gh_photo_first);
				Picasso.with(AddSjsbDetailActivity.this)
						.load(mBean.getMurllist().get(1).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register).into(im_gh_photo_two);
				Picasso.with(AddSjsbDetailActivity.this)
						.load(R.drawable.icon_addpic_focused).resize(50, 50)
						.centerCrop().into(im_gh_photo_three);
			} else if (mBean.getMurllist().size() == 3) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(AddSjsbDetailActivity.this)
						.load(mBean.getMurllist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register).into(im_gh_photo_first);
				Picasso.with(AddSjsbDetailActivity.this)
						.load(mBean.getMurllist().get(1).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register).into(im_gh_photo_two);
				Picasso.with(AddSjsbDetailActivity.this)
						.load(mBean.getMurllist().get(2).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_three);
			}
		} else {
			im_gh_photo_first.setVisibility(View.VISIBLE);
			im_gh_photo_two.setVisibility(View.GONE);
			im_gh_photo_three.setVisibility(View.GONE);
			Picasso.with(AddSjsbDetailActivity.this)
					.load(R.drawable.icon_addpic_focused).resize(50, 50)
					.centerCrop().into(im_gh_photo_first);
		}
	}

	/**
	 * 设置图片显示
	 */
	private void setPhoto() {
		// Draws the slots the same way as setData but leaves the id and text fields alone. It
		// first hides all delete badges, since a redraw after an edit or a delete can change which
		// slots hold photos.
		iv_delete_one.setVisibility(View.GONE);
		iv_delete_two.setVisibility(View.GONE);
		iv_delete_three.setVisibility(View.GONE);
		if (mBean.getMurllist() != null && mBean.getMurllist().size() > 0) {
			if (mBean.getMurllist().size() == 1) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.GONE);
				Picasso.with(AddSjsbDetailActivity.this)
						.load(mBean.getMurllist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register).into(im_gh_photo_first);
				Picasso.with(AddSjsbDetailActivity.this)
						.load(R.drawable.icon_addpic_focused).resize(50, 50)
						.centerCrop().into(im_gh_photo_two);
			} else if (mBean.getMurllist().size() == 2) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(AddSjsbDetailActivity.this)
						.load(mBean.getMurllist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register).into(im_gh_photo_first);
				Picasso.with(AddSjsbDetailActivity.this)
						.load(mBean.getMurllist().get(1).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register).into(im_gh_photo_two);
				Picasso.with(AddSjsbDetailActivity.this)
						.load(R.drawable.icon_addpic_focused).resize(50, 50)
						.centerCrop().into(im_gh_photo_three);
			} else if (mBean.getMurllist().size() == 3) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(AddSjsbDetailActivity.this)
						.load(mBean.getMurllist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register).into(im_gh_photo_first);
				Picasso.with(AddSjsbDetailActivity.this)
						.load(mBean.getMurllist().get(1).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register).into(im_gh_photo_two);
				Picasso.with(AddSjsbDetailActivity.this)
						.load(mBean.getMurllist().get(2).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_three);
			}
		} else {
			im_gh_photo_first.setVisibility(View.VISIBLE);
			im_gh_photo_two.setVisibility(View.GONE);
			im_gh_photo_three.setVisibility(View.GONE);
			Picasso.with(AddSjsbDetailActivity.this)
					.load(R.drawable.icon_addpic_focused).resize(50, 50)
					.centerCrop().into(im_gh_photo_first);
		}
	}

	/**
	 * 添加图片
	 * 
	 * @param index
	 */
	private void getPhoto(int index) {
		// The index only gates the call. The slot number travels in the field code, set by the
		// caller, and values outside 1 to 3 open nothing.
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
	 * 删除图片
	 * 
	 * @param tempId
	 */
	private void deletePhoto(String tempId) {
		// Posts the photo's tempId with the record id mId. On code 0 it sends message 3, which
		// calls getData1, whose reply sends message 4 to redraw the slots from the server's list.
		Dialog = new LoadingDialog(AddSjsbDetailActivity.this, "图片删除中...");
		Dialog.setCanceledOnTouchOutside(false);
		Dialog.show();
		RequestParams rp = new RequestParams(); // 创建POST参数
		rp.add("token", prefs.getString("token", ""));
		rp.add("tempId", tempId);
		rp.add("id", mId);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.deleteSjsbhdfile, rp,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						Log.i("response", response.toString());
						try {
							int mInt = response.getInt("code");
							if (mInt == 0) {
								Dialog.dismiss();
								mOwnHandler.sendEmptyMessage(3);
							} else {
								showShort(getValue.toFormartHttp(response
										.getInt("code")));// 错误提示
								Dialog.dismiss();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					// Here the string failure variant delegates to the JSON one, the reverse of
					// the fetch methods; both end with the same delete-failed message.
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						Log.i("statusCode", statusCode + "");
						Log.i("headers", headers + "");
						Log.i("throwable", throwable + "");
						Dialog.dismiss();
						Toast.makeText(AddSjsbDetailActivity.this, "删除失败",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						onFailure(statusCode, headers, throwable, (JSONObject) null);
					}
				});
	}

	/**
	 * 提交表格数据
	 * 
	 * @return
	 */
	private String getJsonData() {
		// Builds the edit payload from the loaded record's id, the trimmed text of each field and
		// the location key. Example: if no location was chosen, helpId carries ddCode's initial
		// value.
		JSONObject obj = new JSONObject();
		try {
			obj.put("id", mBean.getId());
			obj.put("threename", et_gb.getText().toString().trim());
			obj.put("hdsj", et_sj.getText().toString().trim());
			obj.put("dd", et_dd.getText().toString().trim());
			obj.put("zfqk", et_zfqk.getText().toString().trim());
			obj.put("bbqk", et_bbqk.getText().toString().trim());
			obj.put("helpId", ddCode);// 帮扶地点编码
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj.toString();
	}

	/**
	 * 编辑三进三帮的信息
	 */
	private void sumbitNewTask() {
		// Posts the token and getJsonData's JSON as the data field. Code 0 shows a success toast
		// and sends message 1, which only redraws the photo slots; the screen stays open. Other
		// codes show the text mapped by getValue.toFormartHttp.
		Dialog = new LoadingDialog(AddSjsbDetailActivity.this, "信息修改中...");
		Dialog.setCanceledOnTouchOutside(false);
		Dialog.show();
		RequestParams rp = new RequestParams(); // 创建POST参数
		rp.add("token", prefs.getString("token", ""));
		rp.add("data", getJsonData());
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.editSjsbhdDetail, rp,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						Log.i("response", response.toString());
						try {
							int mInt = response.getInt("code");
							if (mInt == 0) {
								Toast.makeText(AddSjsbDetailActivity.this,
										"修改成功", Toast.LENGTH_SHORT).show();
								Dialog.dismiss();
								mOwnHandler.sendEmptyMessage(1);
							} else {
								showShort(getValue.toFormartHttp(response
										.getInt("code")));// 错误提示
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
						Toast.makeText(AddSjsbDetailActivity.this, "提交失败，信息未保存",
								Toast.LENGTH_SHORT).show();
					}

					// Delegates to the JSON variant, so every failure shows the not-saved message.
					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						onFailure(statusCode, headers, throwable, (JSONObject) null);
					}
				});
	}

	/**
	 * 从相册里面或者从手机拍照获取图片
	 */
	private void changeHeadIcon() {
		// Offers gallery or camera. Item 0 picks any image type. Item 1 asks the camera to write
		// straight into tempFile, so onActivityResult reads the file rather than the returned
		// Intent. Without mounted external storage the camera is not started.
		CharSequence[] items = { "相册", "拍照" };
		android.app.AlertDialog dlg = new android.app.AlertDialog.Builder(this)
				.setTitle("选择图片").setItems(items,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int item) {
								// 这里item是根据选择的方式,
								// 在items数组里面定义了两种方式, 拍照的下标为1所以就调用拍照方法
								if (item == 0) {
									Intent intent = new Intent(
											Intent.ACTION_PICK);
									intent.setType("image/*");
									startActivityForResult(intent,
											PHOTO_REQUEST_GALLERY);
								} else {
									Intent intent = new Intent(
											MediaStore.ACTION_IMAGE_CAPTURE);
									// 判断存储卡是否可以用，可用进行存储
									String state = Environment
											.getExternalStorageState();
									if (state.equals(Environment.MEDIA_MOUNTED)) {
										// The file name is fixed, so each capture replaces the
										// previous one.
										tempFile = new File(Environment
												.getExternalStorageDirectory(),
												PHOTO_FILE_NAME);
										// 从文件中创建uri
										Uri uri = Uri.fromFile(tempFile);
										intent.putExtra(
												MediaStore.EXTRA_OUTPUT, uri);
										startActivityForResult(intent,
												PHOTO_REQUEST_CAREMA);
									} else {
										Toast.makeText(
												AddSjsbDetailActivity.this,
												"未找到存储卡，无法存储照片！",
												Toast.LENGTH_SHORT).show();
									}
								}
							}
						}).create();
		dlg.show();
	}

	/**
	 * 当图片返回的时候对图片进行处理
	 */
	@SuppressLint("NewApi")
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The gallery branch checks only that data is present, not resultCode. The camera branch
		// needs RESULT_OK and rebuilds the Uri from tempFile, which onRestoreInstanceState brings
		// back if the screen was recreated. Both branches pass the slot stored in code.
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PHOTO_REQUEST_GALLERY) {
			if (data != null) {
				// 得到图片的全路径
				Uri uri = data.getData();
				SavePhoto(uri, code);
			}
		} else if (requestCode == PHOTO_REQUEST_CAREMA && resultCode == RESULT_OK) {
			String state = Environment.getExternalStorageState();
			if (state.equals(Environment.MEDIA_MOUNTED)) {
				// 拍照
				Uri uri = null;
				uri = Uri.fromFile(tempFile);
				SavePhoto(uri, code);
			} else {
				Toast.makeText(AddSjsbDetailActivity.this, "未找到存储卡，无法存储照片！",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The camera writes into tempFile, and this screen may be recreated before it returns.
		outState.putSerializable("tempFile", tempFile);
	}

	/**
	 * Brings back the camera file so the camera branch of onActivityResult can find the photo
	 * after recreation.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		tempFile = (File) savedInstanceState.getSerializable("tempFile");
	}

	/**
	 * 对照片的处理
	 */
	@SuppressLint("NewApi")
	private void SavePhoto(Uri uri, int code) {
		// All three branches run the same steps, so code does not change the result. The Uri is
		// resolved to a real file, decoded at reduced size, turned upright by its EXIF angle, kept
		// in newbitmap and written as JPEG to the private file; then message 0 opens the photo
		// screen. A null file or a null bitmap returns with nothing saved and no message.
		try {
			if (code == 1) {
				File file = null;
				Bitmap photoBmp = null;
				if (uri != null) {
					file = getFileFromMediaUri(AddSjsbDetailActivity.this, uri);
				}
				if (file == null) {
					return;
				}
				photoBmp = getBitmapFormUri(AddSjsbDetailActivity.this,
						Uri.fromFile(file));
				if (photoBmp == null) {
					return;
				}
				int degree = getBitmapDegree(file.getAbsolutePath());
				newbitmap = rotateBitmapByDegree(photoBmp, degree);// 按读取的旋转角度旋转图片
				try {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					// Encodes at quality 100 after compressImage has already lowered the quality,
					// so the file holds the compressed pixels but can be larger than 100 KB.
					newbitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.flush();
					// MODE_PRIVATE overwrites any earlier file of the same name, so only the
					// latest photo is kept there.
					FileOutputStream outputStream = openFileOutput(
							NewBitmapUrl + ".jpg", Context.MODE_PRIVATE);
					out.writeTo(outputStream);
					out.close();
					outputStream.close();
					// Sent after both streams are closed, so the handler acts only once the file
					// is fully written.
					mOwnHandler.sendEmptyMessage(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (code == 2) {
				File file = null;
				Bitmap photoBmp = null;
				if (uri != null) {
					file = getFileFromMediaUri(AddSjsbDetailActivity.this, uri);
				}
				if (file == null) {
					return;
				}
				photoBmp = getBitmapFormUri(AddSjsbDetailActivity.this,
						Uri.fromFile(file));
				if (photoBmp == null) {
					return;
				}
				int degree = getBitmapDegree(file.getAbsolutePath());
				newbitmap = rotateBitmapByDegree(photoBmp, degree);// 按读取的旋转角度旋转图片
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
				Bitmap photoBmp = null;
				if (uri != null) {
					file = getFileFromMediaUri(AddSjsbDetailActivity.this, uri);
				}
				if (file == null) {
					return;
				}
				photoBmp = getBitmapFormUri(AddSjsbDetailActivity.this,
						Uri.fromFile(file));
				if (photoBmp == null) {
					return;
				}
				int degree = getBitmapDegree(file.getAbsolutePath());
				newbitmap = rotateBitmapByDegree(photoBmp, degree);// 按读取的旋转角度旋转图片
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

	// 图片按比例大小压缩方法
	public static Bitmap getBitmapFormUri(Activity ac, Uri uri)
			throws FileNotFoundException, IOException {
		// Decodes twice: first only the bounds, to choose a sample size, then the pixels at that
		// size, then passes them through compressImage. The stream is opened again because the
		// first decode has used it up. A bounds result of -1 means the data could not be read as
		// an image, and the method returns null.
		Bitmap bitmap = null;

		InputStream input = ac.getContentResolver().openInputStream(uri);
		BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
		// 只解析图片边沿，获取宽高
		onlyBoundsOptions.inJustDecodeBounds = true;
		// 抖动效果 Set to having a dither to the decoded bitmap
		onlyBoundsOptions.inDither = true;
		onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
		BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
		input.close();
		int originalWidth = onlyBoundsOptions.outWidth;
		int originalHeight = onlyBoundsOptions.outHeight;
		if ((originalWidth == -1) || (originalHeight == -1)) {
			return null;
		}
		// 图片分辨率以800高为标准
		float hh = 800f;
		// 图片分辨率以480宽为标准
		float ww = 480f;
		int be = 1;// be = 1按原图比例缩放
		// Example: 3000x2000 landscape gives be = (int)(3000/480) = 6. 2000x3000 portrait gives
		// (int)(3000/800) = 3. A square image is scaled by its width. The decoder may
		// round the sample size down to a power of two, for example 6 to 4.
		if (originalWidth >= originalHeight && originalWidth > ww) {
			be = (int) (originalWidth / ww);
		} else if (originalWidth < originalHeight && originalHeight > hh) {
			be = (int) (originalHeight / hh);
		}
		if (be <= 0)
			be = 1;
		// 比例压缩
		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
		bitmapOptions.inSampleSize = be;// 设置采样率
		bitmapOptions.inDither = true;// 抖动效果 Set to having a dither to the
										// decoded
		// bitmap
		bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
		input = ac.getContentResolver().openInputStream(uri);
		Bitmap bitmap2 = BitmapFactory.decodeStream(input, null, bitmapOptions);
		input.close();
		bitmap = compressImage(bitmap2);// 压缩好比例大小后再进行质量压缩
		return bitmap;
	}

	// 照片质量压缩的方法
	public static Bitmap compressImage(Bitmap image) {
		// Lowers the JPEG quality until the encoded size, in whole KB by integer division, is at
		// most 100, then decodes those bytes back. Example: 103,423 bytes gives 100 and stops,
		// while 103,424 gives 101 and loops. The first loop pass encodes at 100 again, then 90, 80
		// and so on. The result keeps the same width and height; only the quality loss is added.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos); // 设置位图压缩质量
		// 循环判断如果压缩后大于100kb,则压缩
		int options = 100;// 压缩质量为100
		while (baos.toByteArray().length / 1024 > 100) {
			baos.reset();
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);
			options -= 10;
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
		return bitmap;
	}

	// 从Uri中获取File对象
	public static File getFileFromMediaUri(Context ac, Uri uri) {
		if (uri.getScheme().toString().compareTo("content") == 0) {
			ContentResolver cr = ac.getContentResolver();
			Cursor cursor = cr.query(uri, null, null, null, null);// 根据Uri从数据库中找
			if (cursor != null) {
				int index = cursor
						.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
				String filePath = null;
				if (cursor.moveToFirst() && index != -1) {
					filePath = cursor.getString(index);// 获取图片路径
				}
				cursor.close();
				if (filePath != null) {
					return new File(filePath);
				}
			}
		} else if (uri.getScheme().toString().compareTo("file") == 0) {
			File file = new File(uri.toString().replace("file://", ""));
			return file;
		}
		return null;
	}

	// 用来获取图片被旋转的角度
	public static int getBitmapDegree(String path) {
		// Maps the EXIF orientation to the angle given to postRotate. Only the three plain
		// rotations are handled; normal, mirrored or missing values and unreadable files all give
		// 0, which leaves the image as it is.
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

	/*
	 * 旋转图片
	 */
	public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
		// Returns a rotated copy with filtering on; if memory runs out, the original comes back
		// unchanged. The source is recycled only when a new bitmap was made, since createBitmap
		// can return the source itself, as it may for a 0 angle. After a real rotation the caller
		// must not use bm again.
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
		if (bm != returnBm) {
			bm.recycle();
		}
		return returnBm;
	}
}

/*
 * Shows an image prepared by another screen and posts it, with the stored token and a record id,
 * to Globle.GzjsUploadFile. The "mid" extra chooses the source: "0" selects GzjsDetailActivity and
 * any other value selects AddGzjsActivity. That choice sets the preview bitmap, the file name, the
 * form fields and the handler notified after success. initView must have run before a click, since
 * it fills prefs and mId. On response code 0 the source receives message 3 and this screen
 * finishes.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class chooseGzjsphotoActivity extends MyBaseActivity {

	private LoadingDialog mDialog;

	private ImageView back, iv_image;
	private TextView release;

	private String mId = "";

	private SharedPreferences prefs;
	private File file;

	/**
	 * Back just finishes. Release checks for "<NewBitmapUrl>.jpg" in getFilesDir() and uploads it
	 * only if present; a missing file produces a toast asking the user to pick an image, and no
	 * request is made.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.release:
			if (mId.equals("0")) {
				file = new File(getFilesDir(), GzjsDetailActivity.NewBitmapUrl + ".jpg");
				if (file.exists()) {
					updataUserInfo(file);
				} else {
					Toast.makeText(chooseGzjsphotoActivity.this, "请选择一张图片作为头像", Toast.LENGTH_SHORT).show();
				}
			} else {
				file = new File(getFilesDir(), AddGzjsActivity.NewBitmapUrl + ".jpg");
				if (file.exists()) {
					updataUserInfo(file);
				} else {
					Toast.makeText(chooseGzjsphotoActivity.this, "请选择一张图片作为头像", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
	}

	@SuppressLint("NewApi")
	private void updataUserInfo(File file) {
		mDialog = new LoadingDialog(this, "上传图片中.....");
		// The dialog cannot be dismissed by touching outside, so it stays up until a callback
		// closes it.
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams params = new RequestParams();
		try {
			// With no token saved in default preferences, an empty string is sent.
			params.add("token", prefs.getString("token", ""));
			// put with a File declares FileNotFoundException, hence the surrounding try.
			params.put("file", file);
			if (mId.equals("0")) {
				params.add("id", GzjsDetailActivity.mId + "");
			} else {
				params.add("id", AddGzjsActivity.mId + "");
				// Add mode also sends AddGzjsActivity's dwcy value; detail mode sends only the id.
				params.add("dwcy", AddGzjsActivity.mdwcy + "");
			}
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}

		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.GzjsUploadFile, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject reponse) {
				try {
					// A zero code is success. Other codes are shown as text from
					// getValue.toFormartHttp, and the screen remains so the user can retry.
					if (reponse.getInt("code") == 0) {
						Toast.makeText(chooseGzjsphotoActivity.this, "图片上传成功", Toast.LENGTH_SHORT).show();
						if (mId.equals("0")) {
							GzjsDetailActivity.mHandler.sendEmptyMessage(3);
						} else {
							// ismFrist is set to false before message 3 is queued, so the add
							// screen sees the cleared flag when it handles the message.
							AddGzjsActivity.ismFrist = false;
							AddGzjsActivity.mHandler.sendEmptyMessage(3);
						}
						mDialog.dismiss();
						finish();
					} else {
						showShort(getValue.toFormartHttp(reponse.getInt("code")));
						mDialog.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				// Status, headers and throwable are logged, then the dialog is closed and a
				// failure toast shown.
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
				mDialog.dismiss();
				Toast.makeText(chooseGzjsphotoActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				// Casting null to String selects the other onFailure overload, so JSON error
				// responses share the same failure handling.
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});
	}

	@Override
	@SuppressLint("NewApi")
	protected void initView() {
		// This call has to precede setContentView or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_imageload2);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		mId = getIntent().getStringExtra("mid");
		back = (ImageView) findViewById(R.id.back);
		release = (TextView) findViewById(R.id.release);
		iv_image = (ImageView) findViewById(R.id.iv_image);
		if (mId.equals("0")) {
			// The preview uses the source screen's static newbitmap as background; setBackground
			// requires API 16, hence the NewApi suppression.
			iv_image.setBackground(new BitmapDrawable(GzjsDetailActivity.newbitmap));
		} else {
			iv_image.setBackground(new BitmapDrawable(AddGzjsActivity.newbitmap));
		}
		back.setOnClickListener(this);
		release.setOnClickListener(this);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListener() {

	}

	@SuppressLint("SimpleDateFormat")
	public static String getStringDate() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		String str = formatter.format(curDate);
		return str;
	}

}

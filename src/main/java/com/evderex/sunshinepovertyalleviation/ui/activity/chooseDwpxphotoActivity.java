/*
 * Previews an image held by another screen and uploads it, with the user's token and a record id,
 * to Globle.dwpxUploadFile. The "mid" intent extra picks the source: "0" means DwpxDetailActivity
 * and any other value means AddDwpxActivity. That choice decides the bitmap shown, the file sent,
 * the extra form fields and which screen's static handler is told. initView sets prefs and mId,
 * which onClick and the upload read later. A zero response code notifies the source screen with
 * message 2 and closes this screen.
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

public class chooseDwpxphotoActivity extends MyBaseActivity {

	private LoadingDialog mDialog;

	private ImageView back, iv_image;
	private TextView release;

	private String mId = "";

	private SharedPreferences prefs;
	private File file;

	/**
	 * Release uploads "<NewBitmapUrl>.jpg" from the app's internal files directory only when that
	 * file exists. Otherwise a toast asks the user to choose an image and nothing is sent.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.release:
			if (mId.equals("0")) {
				file = new File(getFilesDir(), DwpxDetailActivity.NewBitmapUrl + ".jpg");
				if (file.exists()) {
					updataUserInfo(file);
				} else {
					Toast.makeText(chooseDwpxphotoActivity.this, "请选择一张图片作为头像", Toast.LENGTH_SHORT).show();
				}
			} else {
				file = new File(getFilesDir(), AddDwpxActivity.NewBitmapUrl + ".jpg");
				if (file.exists()) {
					updataUserInfo(file);
				} else {
					Toast.makeText(chooseDwpxphotoActivity.this, "请选择一张图片作为头像", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
	}

	@SuppressLint("NewApi")
	private void updataUserInfo(File file) {
		mDialog = new LoadingDialog(this, "上传图片中.....");
		// Touches outside must not close the dialog while the upload runs, because only the
		// callbacks dismiss it.
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams params = new RequestParams();
		try {
			params.add("token", prefs.getString("token", ""));
			// Putting a File can throw FileNotFoundException, which is why the parameters are
			// built inside a try block.
			params.put("file", file);
			if (mId.equals("0")) {
				params.add("id", DwpxDetailActivity.mId + "");
			} else {
				// Add mode sends the dwcy value along with the id; detail mode sends only the id.
				params.add("id", AddDwpxActivity.mId);
				params.add("dwcy", AddDwpxActivity.mdwcy);
			}
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}

		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.dwpxUploadFile, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject reponse) {
				try {
					// Code 0 means success. Any other code becomes a message through
					// getValue.toFormartHttp, and the screen stays open so release can be pressed
					// again.
					if (reponse.getInt("code") == 0) {
						Toast.makeText(chooseDwpxphotoActivity.this, "图片上传成功", Toast.LENGTH_SHORT).show();
						if (mId.equals("0")) {
							DwpxDetailActivity.mHandler.sendEmptyMessage(2);
						} else {
							// ismFrist is cleared before the message is posted, so the add screen
							// finds it false when it handles message 2.
							AddDwpxActivity.ismFrist = false;
							AddDwpxActivity.mHandler.sendEmptyMessage(2);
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
				// A failed request is logged, the dialog is closed and a message is shown.
				Log.i("statusCode", "" + statusCode);
				Log.i("headers", "" + headers);
				Log.i("throwable", "" + throwable);
				mDialog.dismiss();
				Toast.makeText(chooseDwpxphotoActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				// The String cast binds this call to the other overload, so a JSON error body ends
				// in the same logging, dismiss and toast as any other failure.
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});
	}

	@Override
	@SuppressLint("NewApi")
	protected void initView() {
		// requestWindowFeature must come before setContentView, and Android enforces this by
		// throwing.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_imageload2);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		mId = getIntent().getStringExtra("mid");
		back = (ImageView) findViewById(R.id.back);
		release = (TextView) findViewById(R.id.release);
		iv_image = (ImageView) findViewById(R.id.iv_image);
		if (mId.equals("0")) {
			// setBackground needs API 16, which is why initView carries the NewApi suppression.
			iv_image.setBackground(new BitmapDrawable(DwpxDetailActivity.newbitmap));
		} else {
			iv_image.setBackground(new BitmapDrawable(AddDwpxActivity.newbitmap));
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

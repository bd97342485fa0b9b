/*
 * Shows an image taken from a source screen and uploads it, with the stored token and a record id,
 * to Globle.xmsbUploadFile. The "mid" extra selects XmsbDetailActivity when it is "0" and
 * AddXmsbDetailActivity otherwise. That selection decides the preview bitmap, the file sent,
 * whether a dwcy field is added and which static handler is notified. initView sets prefs and mId
 * before any click reads them. Code 0 sends message 3 to the source and closes this screen, while
 * both failure callbacks share onUploadFailed.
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

public class chooseXmsbphotoActivity extends MyBaseActivity {

	private LoadingDialog mDialog;

	private ImageView back, iv_image;
	private TextView release;

	private String mId = "";

	private SharedPreferences prefs;
	private File file;

	/**
	 * Back finishes. Release looks for "<NewBitmapUrl>.jpg" in getFilesDir() and uploads it only
	 * if present; otherwise a toast asks the user to pick an image and nothing is sent.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.release:
			if (mId.equals("0")) {
				file = new File(getFilesDir(), XmsbDetailActivity.NewBitmapUrl + ".jpg");
				if (file.exists()) {
					updataUserInfo(file);
				} else {
					Toast.makeText(chooseXmsbphotoActivity.this, "请选择一张图片作为头像", Toast.LENGTH_SHORT).show();
				}
			} else {
				file = new File(getFilesDir(), AddXmsbDetailActivity.NewBitmapUrl + ".jpg");
				if (file.exists()) {
					updataUserInfo(file);
				} else {
					Toast.makeText(chooseXmsbphotoActivity.this, "请选择一张图片作为头像", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
	}

	@SuppressLint("NewApi")
	private void updataUserInfo(File file) {
		mDialog = new LoadingDialog(this, "上传图片中.....");
		// The dialog ignores outside touches so it stays until a callback dismisses it.
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams params = new RequestParams();
		try {
			// An empty token is sent when default preferences contain none.
			params.add("token", prefs.getString("token", ""));
			// A File parameter can throw FileNotFoundException, which is why the params are built
			// in a try block.
			params.put("file", file);
			if (mId.equals("0")) {
				params.add("id", XmsbDetailActivity.mId + "");
			} else {
				params.add("id", AddXmsbDetailActivity.mId + "");
				// In add mode the dwcy value travels with the id; detail mode sends only the id.
				params.add("dwcy", AddXmsbDetailActivity.mdwcy + "");
			}
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}

		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.xmsbUploadFile, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject reponse) {
				try {
					// Zero is success. Any other code is shown through getValue.toFormartHttp, and
					// the screen stays so release can be pressed again.
					if (reponse.getInt("code") == 0) {
						Toast.makeText(chooseXmsbphotoActivity.this, "图片上传成功", Toast.LENGTH_SHORT).show();
						if (mId.equals("0")) {
							XmsbDetailActivity.mHandler.sendEmptyMessage(3);
						} else {
							// ismFrist is cleared before message 3 is queued, so the add screen
							// reads false when it handles it.
							AddXmsbDetailActivity.ismFrist = false;
							AddXmsbDetailActivity.mHandler.sendEmptyMessage(3);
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
				// A failed request is logged, the dialog is closed and the user is told.
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
				onUploadFailed();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				// The String cast selects the other overload, so JSON error bodies follow the same
				// failure path.
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});
	}

	/**
	 * Shared failure handling. mDialog is only assigned in updataUserInfo, so the null check keeps
	 * dismiss from running on a dialog that was never built.
	 */
	private void onUploadFailed() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
		Toast.makeText(chooseXmsbphotoActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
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
			// The source screen's static newbitmap is set as background; setBackground requires
			// API 16, hence the NewApi suppression.
			iv_image.setBackground(new BitmapDrawable(XmsbDetailActivity.newbitmap));
		} else {
			iv_image.setBackground(new BitmapDrawable(AddXmsbDetailActivity.newbitmap));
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

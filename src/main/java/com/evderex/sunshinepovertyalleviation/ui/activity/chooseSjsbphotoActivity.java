/*
 * Displays an image prepared by a source screen and uploads it, with the saved token and a record
 * id, to Globle.sjsbhdUploadFile. The "mid" extra decides the source: "0" means SjsbDetailActivity
 * and any other value means AddSjsbDetailActivity. The bitmap previewed, the file uploaded, the id
 * sent and the handler notified all follow that choice. initView fills prefs and mId before any
 * click can read them. When the server answers code 0, the source gets message 3 and this screen
 * closes.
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

public class chooseSjsbphotoActivity extends MyBaseActivity {

	private LoadingDialog mDialog;

	private ImageView back, iv_image;
	private TextView release;

	private String mId = "";

	private SharedPreferences prefs;
	private File file;

	/**
	 * Back finishes. Release uploads "<NewBitmapUrl>.jpg" from internal storage only when it
	 * exists; otherwise a toast asks for an image and no request is sent.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.release:
			if (mId.equals("0")) {
				file = new File(getFilesDir(), SjsbDetailActivity.NewBitmapUrl + ".jpg");
				if (file.exists()) {
					updataUserInfo(file);
				} else {
					Toast.makeText(chooseSjsbphotoActivity.this, "请选择一张图片作为头像", Toast.LENGTH_SHORT).show();
				}
			} else {
				file = new File(getFilesDir(), AddSjsbDetailActivity.NewBitmapUrl + ".jpg");
				if (file.exists()) {
					updataUserInfo(file);
				} else {
					Toast.makeText(chooseSjsbphotoActivity.this, "请选择一张图片作为头像", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
	}

	@SuppressLint("NewApi")
	private void updataUserInfo(File file) {
		mDialog = new LoadingDialog(this, "上传图片中.....");
		// Outside touches are ignored so the dialog stays until a callback dismisses it.
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams params = new RequestParams();
		try {
			// The token falls back to an empty string when preferences hold none.
			params.add("token", prefs.getString("token", ""));
			// Adding a File can throw FileNotFoundException, which the try block catches.
			params.put("file", file);
			if (mId.equals("0")) {
				params.add("id", SjsbDetailActivity.mId + "");
			} else {
				// Unlike detail mode's, this id comes from AddSjsbDetailActivity; no dwcy field is
				// sent in either mode.
				params.add("id", AddSjsbDetailActivity.mId + "");
			}
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}

		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.sjsbhdUploadFile, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject reponse) {
				try {
					// Code 0 counts as success. Any other code is shown through
					// getValue.toFormartHttp, and the screen stays open so release can be tried
					// again.
					if (reponse.getInt("code") == 0) {
						Toast.makeText(chooseSjsbphotoActivity.this, "图片上传成功", Toast.LENGTH_SHORT).show();
						if (mId.equals("0")) {
							SjsbDetailActivity.mHandler.sendEmptyMessage(3);
						} else {
							// The flag is cleared before message 3 is queued, so the add screen
							// reads false once it handles that message.
							AddSjsbDetailActivity.ismFrist = false;
							AddSjsbDetailActivity.mHandler.sendEmptyMessage(3);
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
				// Failures are logged, the dialog is dismissed and the user is told.
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
				mDialog.dismiss();
				Toast.makeText(chooseSjsbphotoActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				// The null is cast to String so the call resolves to the other overload and JSON
				// error replies take the same path.
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});
	}

	@Override
	@SuppressLint("NewApi")
	protected void initView() {
		// Must run before setContentView, which Android enforces by throwing.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_imageload2);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		mId = getIntent().getStringExtra("mid");
		back = (ImageView) findViewById(R.id.back);
		release = (TextView) findViewById(R.id.release);
		iv_image = (ImageView) findViewById(R.id.iv_image);
		if (mId.equals("0")) {
			// The source screen's static newbitmap becomes the view background; setBackground
			// needs API 16, hence the NewApi suppression.
			iv_image.setBackground(new BitmapDrawable(SjsbDetailActivity.newbitmap));
		} else {
			iv_image.setBackground(new BitmapDrawable(AddSjsbDetailActivity.newbitmap));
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

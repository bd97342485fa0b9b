/*
 * Shows a login form, prefills it from default shared preferences, and sends the account and
 * password as a GET request to Globle.LOGIN. A code 0 reply copies user fields into static Globle
 * fields, saves the user id, token and an isfrist flag of 1, then posts LOGIN_OK to mHandler,
 * which opens MainActivity or just closes depending on the isgq intent extra. Once isfrist is 1, a
 * later launch without isgq jumps straight to MainActivity. A static two-second click guard stops
 * repeated taps from sending overlapping requests.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.util.mToast;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity implements View.OnClickListener {

	private TextView tv_zc,tv_title;
	/**
	 * Receives LOGIN_OK from the HTTP callback and picks where navigation goes; it is created in
	 * initView, before any request can be sent.
	 */
	public Handler mHandler;
	private static final int LOGIN_OK = 0;
	private Button btn_login;
	private EditText eT_userName, eT_passWord;
	private TextView title;
	private ImageView back;
	private String userName = "";
	private String passWord = "";
	private LoadingDialog mDialog;
	private int mIsfrist = 0;
	private SharedPreferences prefs;
	/**
	 * When true, the skip to MainActivity is bypassed and a successful login only finishes this
	 * screen.
	 */
	private boolean isgq=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	protected void initView() {
		// Must run before setContentView, since window features cannot be requested after content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login2);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		isgq=getIntent().getBooleanExtra("isgq",false);
		mIsfrist = prefs.getInt("isfrist", 0);
		// finish() does not return, so with a saved isfrist of 1 the rest of the setup still runs
		// before the activity closes.
		if (isgq==false) {
			if (mIsfrist==1) {
				startActivity(new Intent(this,MainActivity.class));
				finish();
			}
		}
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/ziti.ttf");
		tv_title=(TextView)findViewById(R.id.tv_title);
		tv_title.setTypeface(tf);
		eT_userName = (EditText) findViewById(R.id.eT_userName);
		eT_passWord = (EditText) findViewById(R.id.eT_passWord);
		btn_login = (Button) findViewById(R.id.btn_login);
		btn_login.setOnClickListener(this);
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case LOGIN_OK:
					if (isgq==true) {
						finish();
					}else {
						startActivity(new Intent(LoginActivity.this, MainActivity.class));
						mDialog.dismiss();
						finish();
					}
					break;
				// Closes the screen without starting MainActivity.
				case 1:
					finish();
					break;
				default:
					break;
				}
			};
		};
		isRemenberPwd();

	}

	/**
	 * Fills both fields from the values login() saved last time, or leaves them empty on first
	 * use.
	 */
	private void isRemenberPwd() {
			eT_userName.setText(prefs.getString("address", ""));
			eT_passWord.setText(prefs.getString("password", ""));
	}

	private void login() {
		userName = eT_userName.getText().toString().trim();
		passWord = eT_passWord.getText().toString().trim();
		if (userName.isEmpty() || passWord.isEmpty()) {
			mToast.makeText(LoginActivity.this, "用户名或密码为空", Toast.LENGTH_SHORT).show();
		} else {
			if (!userName.isEmpty() && !passWord.isEmpty()) {
				prefs.edit().putString("address", userName).commit();
				prefs.edit().putString("password", passWord).commit();
				// A tap rejected by the guard still saves the fields but creates no dialog and
				// sends no request.
				if (verifyClickTime()) {
					mDialog = new LoadingDialog(this, "正在登录.....");
					mDialog.setCanceledOnTouchOutside(false);
					mDialog.show();
					requestLogin();
				}
			}
		}
	}

	private void requestLogin(){
		RequestParams rp = new RequestParams();
		rp.add("account", userName);
		rp.add("password", passWord);
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.LOGIN, rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					// Each branch re-reads code; values other than 0, -1 and 201 take no action,
					// and a missing key ends in the catch below.
					if (response.getInt("code") == 0) {
						Globle.xm = response.getJSONObject("user").optString("xm");
						Globle.zw = response.getJSONObject("user").optString("zw");
						Globle.dwmc = response.getJSONObject("user").optString("dwmc");
						Globle.lxfs=response.getJSONObject("user").optString("lxdh");
						Globle.id = response.getJSONObject("user").optString("id");
						prefs.edit().putString("userId", response.getJSONObject("user").optString("id")).commit();
						// This flag is what lets initView skip this screen on the next launch.
						prefs.edit().putInt("isfrist", 1).commit();
						prefs.edit().putString("token", response.getString("access_token")).commit();
						mHandler.sendEmptyMessage(LOGIN_OK);
					} else if (response.getInt("code") == -1){
						mDialog.dismiss();
						Toast.makeText(LoginActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
					} else if (response.getInt("code") == 201 ){
						mDialog.dismiss();
						Toast.makeText(LoginActivity.this, "用户名或密码错误", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				mDialog.dismiss();
				Toast.makeText(LoginActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				// Routes the JSON failure to the String overload (the cast selects it), so both
				// failure kinds dismiss the dialog and show the same message.
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});
	}

	public static final int CLICK_TIME = 2000;
	/**
	 * Static, so one guard is shared by every instance of this activity in the process.
	 */
	public static long lastClickTime;

	/**
	 * Returns true and records the time only when more than CLICK_TIME ms have passed; taps at t
	 * and t+1500 give true then false, and because a rejected tap leaves lastClickTime unchanged,
	 * a tap at t+2500 passes.
	 */
	public static boolean verifyClickTime() {
		if (System.currentTimeMillis() - lastClickTime <= CLICK_TIME) {
			return false;
		}
		lastClickTime = System.currentTimeMillis();
		return true;
	}

	@Override
	public void onClick(View v) {
		// Only the login button registers this listener.
		switch (v.getId()) {
		case R.id.btn_login:
			login();
			break;

		default:
			break;
		}

	}
}

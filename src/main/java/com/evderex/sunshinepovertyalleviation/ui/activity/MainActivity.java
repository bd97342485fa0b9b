/*
 * Hosts the app's main screen: four fragment pages in a pager with swiping turned off, switched by
 * a bottom bar whose clicks move the pager and recolour the chosen tab. onCreate starts push work,
 * configures location, requests version data, builds the views and adapter, and then installs a
 * handler. Network replies post message codes to that handler: 0 runs the update check, and 2 or 3
 * end a logoff by going to LoginActivity. The location client runs between onStart and onStop, and
 * only its first fix is uploaded. The version reply also fills the public static string arrays for
 * other code to read.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.ImageUrls;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.push.MyPushMessageReceiver;
import com.evderex.sunshinepovertyalleviation.ui.fragment.MyAssistFragment;
import com.evderex.sunshinepovertyalleviation.ui.fragment.MyGuideFragment;
import com.evderex.sunshinepovertyalleviation.ui.fragment.MyPolicyFragment;
import com.evderex.sunshinepovertyalleviation.ui.fragment.MyPublicityFragment;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.LogoffDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.loagoffDialog;
import com.evderex.sunshinepovertyalleviation.util.NoScrollViewPager;
import com.evderex.sunshinepovertyalleviation.util.UpdateManager;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends FragmentActivity implements View.OnClickListener {
	private NoScrollViewPager mViewPager;
	private RelativeLayout rl_myAssist, rl_myService, rl_myPolicy,rl_mySunshinePcy;
	private ImageView iv_myAssist, iv_myService, iv_myPolicy,iv_mySunshinePcy,mInfo,myback;
	private TextView tv_myAssist, tv_myService, tv_myPolicy,tv_mySunshinePcy,title;
	private List<Fragment> fragments;
	/**
	 * Time of the last back press that only showed the exit toast. It starts at 0, so the first
	 * press is always far more than 2000 ms after it.
	 */
	private long mExitTime = 0;

	/**
	 * Version number built into this screen; setVersion compares the server's version against it.
	 */
	private int NewVersion = 9;
	private SharedPreferences prefs;
	/**
	 * These four arrays are filled from the version reply's result arrays fbsj, fbxx, type and
	 * fbnr. Each array is replaced only when its key is present, so a reply without that key
	 * leaves the earlier contents in place.
	 */
	public static String[] strs;
	public static String[] strxxs;
	public static String[] mflag;
	public static String[] mh5surl;
	/**
	 * Points to the same handler as mOwnHandler. Because it is public and static, other code can
	 * post to it, which is how codes 1 and 8 can arrive; this class itself sends only 0, 2 and 3.
	 */
	public static Handler mhandler;
	/** This screen's own handler: the replies to its own requests post here. */
	private Handler mOwnHandler;
	/**
	 * Counts calls to Notification() and labels each notification's intent extra, so the first is
	 * "name:1", then "name:2", and so on.
	 */
	private int count = 0;
	private String mVersion;
	private String myVersion;
	private String mDesc;
	private UpdateManager mUpdateManager;
	private LoadingDialog mloadlog;
	private LogoffDialog mlogoffdialog;
	private loagoffDialog mShureDialog;
	private String mAddress = "";
	private String mLatitude = "";
	private String mLongitude = "";
	public LocationClient mLocationClient = null;
	public BDLocationListener myListener = new MyLocationListener();
	private List<ImageUrls> murllist= new ArrayList<ImageUrls>();
	/**
	 * Set to false on the first location callback so that later fixes, which arrive about every
	 * 1000 ms, are ignored.
	 */
	private boolean isfistIn=true;

	@Override
	@SuppressLint("InlinedApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		PushManager.startWork(getApplicationContext(),
				0, "YOUR_BAIDU_PUSH_API_KEY");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		// 声明LocationClient类
		mLocationClient = new LocationClient(getApplicationContext());
		// 注册监听函数
		mLocationClient.registerLocationListener(myListener);
		// The listener is registered first so that the options set here take effect once onStart
		// starts the client.
		initLocation();
		// The request is sent before mOwnHandler is assigned below. Its reply uses mOwnHandler, so
		// this relies on the reply being delivered after onCreate has returned.
		getVerSion();
		// initView must run before initAdapter, because initView is where mViewPager is looked up.
		initView();
		initAdapter();
		mhandler = mOwnHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					setVersion();
					break;
				case 1:
					Notification();
					break;
				// Cases 2 and 3 differ only in their toast. Both dismiss the loading dialog that
				// the logoff confirmation opened, reset the stored "isfrist" value to 0, open
				// LoginActivity and finish this screen.
				case 2://注销成功
					mloadlog.dismiss();
					Toast.makeText(MainActivity.this, "注销成功", Toast.LENGTH_SHORT).show();
					prefs.edit().putInt("isfrist", 0).commit();
					Intent it = new Intent(MainActivity.this,LoginActivity.class);
					startActivity(it);
					finish();
					break;
				case 3://注销失败
					mloadlog.dismiss();
					Toast.makeText(MainActivity.this, "注销失败,强制退出", Toast.LENGTH_SHORT).show();
					prefs.edit().putInt("isfrist", 0).commit();
					Intent it2 = new Intent(MainActivity.this,LoginActivity.class);
					startActivity(it2);
					finish();
					break;
				case 8:
					finish();
					break;
				}

			}
		};
	}

	/* 保存信息数据 */

	private void SaveMessage() {
		// Sends the user's token with the first fix: longitude as jd, latitude as wd, and the
		// address string as dldd.
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("jd", mLongitude);
		rp.add("wd", mLatitude);
		rp.add("dldd", mAddress);

		AsyncHttpClient client = new AsyncHttpClient();
		// 发送请求
		client.post(Globle.SAVEMESSAGE, rp, new JsonHttpResponseHandler() {
			// The success body is ignored, and a failure is only logged, so an upload is never
			// retried.
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
			};

			// 当请求失败的时候执行的方法
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
			}

		});
	}

	// 启动定位
	private void initLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationMode.Hight_Accuracy);// 设置定位模式：高精度
		option.setCoorType("bd09ll");// 返回的定位结果坐标系为bd09ll
		// With a 1000 ms scan span the client keeps reporting while it runs, which is why the
		// listener guards itself with isfistIn.
		int span = 1000;
		option.setScanSpan(span);// 发起定位请求的间隔为1000ms
		option.setIsNeedAddress(true);// 需要地址信息
		option.setOpenGps(true);// 使用gps
		option.setLocationNotify(true);// gps有效时按照1S/1次频率输出GPS结果
		option.setIsNeedLocationDescribe(true);// 需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
		option.setIsNeedLocationPoiList(true);// 需要POI结果，可以在BDLocation.getPoiList里得到
		option.setIgnoreKillProcess(false);// stop的时候杀死定位服务进程
		option.SetIgnoreCacheException(false);// 收集CRASH信息
		option.setEnableSimulateGps(false);// 过滤gps仿真结果
		mLocationClient.setLocOption(option);
	}

	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// The flag is cleared before the address check, so a first fix with no address uploads
			// nothing for this activity instance.
			if(isfistIn){
				String addr = location.getAddrStr();
				// A null address becomes "", which the check below uses to skip the upload.
				mAddress = addr == null ? "" : addr;
				mLatitude = location.getLatitude() + "";
				mLongitude = location.getLongitude() + "";
				Log.i("BaiduLocationApiDem", mLatitude.toString() + "/"
						+ mLongitude.toString());
				Log.i("zxd", location.toString());
				isfistIn=false;
				if (!mAddress.equals("")) {
					SaveMessage();
				}
			}
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Location runs only while the screen is visible; onStop stops it again.
		mLocationClient.start();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mLocationClient.stop();
	}

	private void Notification() {

		// The count is bumped on every call, but notify always uses id 1, so each new notification
		// replaces the previous one.
		count++;
		// 创建notificationManager实例
		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// 创建Notification实例
		Notification n = new Notification(R.drawable.login_title, "消息通知",
				System.currentTimeMillis());
		// 设置点击时 通知行为
		n.flags = Notification.FLAG_AUTO_CANCEL;

		Intent it = new Intent(MainActivity.this, ZFTBDetailActivity.class);
		it.putExtra("name", "name:" + count);
		PendingIntent pi = PendingIntent.getActivity(this, 0, it,
				Intent.FLAG_ACTIVITY_NEW_TASK);
		// The title and text come from static fields on MyPushMessageReceiver, so they hold
		// whatever that receiver last stored.
		n.setLatestEventInfo(MainActivity.this, MyPushMessageReceiver.mtitle,
				MyPushMessageReceiver.mcontent, pi);

		// 通知声音、震动、呼吸灯等组合
		n.defaults = Notification.DEFAULT_ALL;
		nm.notify(1, n);

	}

	/**
	 * 获取最新版本
	 */
	private void getVerSion() {
		// 参数
		RequestParams rp = new RequestParams();
		// An empty string is sent when no token has been stored.
		rp.add("token", prefs.getString("token", ""));
		// 建立AsyncHttpClient的client
		AsyncHttpClient client = new AsyncHttpClient();
		// 发送请求接口,并接收callback结果
		client.get(Globle.GETAPPVERSION, rp,
				new JsonHttpResponseHandler() {
					// 当请求成功的时候执行的方法
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						Log.i("response", response.toString());
						try {
							// optString returns "" for a missing key, so a result without
							// "version" leaves mVersion empty and the update check below is
							// skipped.
							if (response.getInt("code") == 0) {
								mVersion = response.getJSONObject("result").optString("version");
								mDesc = response.getJSONObject("result").optString("content");
								myVersion = response.getJSONObject("result").optString("xmVersion");
								if (response.getJSONObject("result").has("fbsj")) {
									JSONArray mtimeary = response.getJSONObject("result").getJSONArray("fbsj");
									strs = new String[mtimeary.length()];
									for (int i = 0; i < mtimeary.length(); i++) {
										strs[i] = mtimeary.get(i).toString();
									}
								}
								if (response.getJSONObject("result").has("fbxx")) {
									JSONArray mstrary = response.getJSONObject(
											"result").getJSONArray("fbxx");
									strxxs = new String[mstrary.length()];
									for (int i = 0; i < mstrary.length(); i++) {
										strxxs[i] = mstrary.get(i).toString();
									}
								}
								if (response.getJSONObject("result").has("type")) {
									JSONArray mstrary = response
											.getJSONObject("result").getJSONArray(
													"type");
									mflag = new String[mstrary.length()];
									for (int i = 0; i < mstrary.length(); i++) {
										mflag[i] = mstrary.get(i).toString();
									}
								}
								if (response.getJSONObject("result").has("fbnr")) {
									JSONArray mstrary = response.getJSONObject(
											"result").getJSONArray("fbnr");
									mh5surl = new String[mstrary.length()];
									for (int i = 0; i < mstrary.length(); i++) {
										mh5surl[i] = mstrary.get(i).toString();
									}
								}
								// Posting to the handler, rather than calling setVersion here,
								// runs the update check from the handler's message queue.
								if (!mVersion.equals("")) {
									mOwnHandler.sendEmptyMessage(0);
								}
							} else {
								Toast.makeText(MainActivity.this, getValue.toFormartHttp(response.getInt("code")), Toast.LENGTH_SHORT).show();
								// For any non-zero code the toast text comes from
								// getValue.toFormartHttp. Code 203 also resets "isfrist" and sends
								// the user back to LoginActivity.
								if(response.getInt("code")==203){
									prefs.edit().putInt("isfrist", 0).commit();
									Intent it = new Intent(MainActivity.this,LoginActivity.class);
									startActivity(it);
									finish();
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					// 当请求失败的时候执行的方法
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						Log.i("statusCode", statusCode + "");
						Log.i("headers", headers + "");
						Log.i("throwable", throwable + "");
					}

				});
	}

	private void setVersion() {
		// mVersion is parsed as an int and compared with NewVersion (9). For example, a server
		// version of "10" gives 9 < 10, so UpdateManager is built with xmVersion and the
		// description text; "9" does nothing.
		if (NewVersion < Integer.parseInt(mVersion)) {
			mUpdateManager = new UpdateManager(MainActivity.this, myVersion,mDesc);
			mUpdateManager.checkUpdateInfo();
		}
	}

	private void initView() {
		title=(TextView) findViewById(R.id.title);
		mInfo=(ImageView) findViewById(R.id.myInfo);
		myback=(ImageView) findViewById(R.id.myback);
		mViewPager = (NoScrollViewPager) findViewById(R.id.viewPager);
		rl_myAssist = (RelativeLayout) findViewById(R.id.rl_myAssist);
		rl_myService = (RelativeLayout) findViewById(R.id.rl_myService);
		rl_myPolicy = (RelativeLayout) findViewById(R.id.rl_myPolicy);
		rl_mySunshinePcy = (RelativeLayout) findViewById(R.id.rl_mySunshinePcy);

		iv_myAssist = (ImageView) findViewById(R.id.iv_myAssist);
		iv_myService = (ImageView) findViewById(R.id.iv_myService);
		iv_myPolicy = (ImageView) findViewById(R.id.iv_myPolicy);
		iv_mySunshinePcy = (ImageView) findViewById(R.id.iv_mySunshinePcy);

		tv_myAssist = (TextView) findViewById(R.id.tv_myAssist);
		tv_myService = (TextView) findViewById(R.id.tv_myService);
		tv_myPolicy = (TextView) findViewById(R.id.tv_myPolicy);
		tv_mySunshinePcy=(TextView) findViewById(R.id.tv_mySunshinePcy);

		// 此处设置关闭滑动手势
		mViewPager.setNoScroll(true);
		rl_myAssist.setOnClickListener(this);
		rl_myService.setOnClickListener(this);
		rl_myPolicy.setOnClickListener(this);
		rl_mySunshinePcy.setOnClickListener(this);
		iv_myAssist.setSelected(true);
		mInfo.setOnClickListener(this);
		myback.setOnClickListener(this);
		tv_myAssist.setTextColor(Color.parseColor("#68B8E2"));
		title.setText("扶贫阵地");
	}

	/**
	 * The order of this list fixes the page indexes that onClick passes to setCurrentItem: 0
	 * assist, 1 guide, 2 publicity, 3 policy.
	 */
	private void initAdapter() {

		fragments = new ArrayList<Fragment>();
		fragments.add(new MyAssistFragment());
		fragments.add(new MyGuideFragment());
		fragments.add(new MyPublicityFragment());
		fragments.add(new MyPolicyFragment());
		mViewPager.setAdapter(mAdapter);
	}

	/**
	 * 固定的几个Fragment页面，页面不销毁，只做显示/隐藏
	 */
	FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(
			getSupportFragmentManager()) {
		@Override
		public Fragment getItem(int position) {
			// The same Fragment instance is returned for a position every time. Each one gets an
			// "id" argument equal to its position as a string, for example "2" for the publicity
			// page.
			Fragment af = fragments.get(position);
			Bundle args = new Bundle();
			args.putString("id", position + "");
			af.setArguments(args);
			return af;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The super call reuses a fragment already added under this pager, and the explicit
			// show undoes any earlier hide from destroyItem.
			Fragment fragment = (Fragment) super.instantiateItem(container,
					position);
			getSupportFragmentManager().beginTransaction().show(fragment)
					.commit(); // 显示创建的Fragment实例
			return fragment;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// super.destroyItem is not called, so the fragment stays attached and keeps its state;
			// it is only hidden until instantiateItem shows it again.
			Fragment fragment = fragments.get(position);
			getSupportFragmentManager().beginTransaction().hide(fragment)
					.commit(); // 隐藏而不销毁Fragment实例
		}

	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.myInfo:
			startActivity(new Intent(MainActivity.this, MyInfoActivity.class));
			break;
		// Confirming the logoff dialog opens a loading dialog that touches outside it cannot
		// close, then calls thread(). The handler's cases 2 and 3 dismiss that dialog.
		case R.id.myback:
			mlogoffdialog = new LogoffDialog(MainActivity.this,R.style.DialogTheme);
			mlogoffdialog.show();
			mlogoffdialog.setOnClickListener(new LogoffDialog.SetClickListenerInterface() {
				@Override
				public void qxdosn() {
					mlogoffdialog.dismiss();
				}

				@Override
				public void qddosn() {
					mlogoffdialog.dismiss();
					mloadlog = new LoadingDialog(MainActivity.this, "正在退出...");
					mloadlog.setCanceledOnTouchOutside(false);
					mloadlog.show();
					thread();
				}
			});
			break;
		// Each tab case sets the title, jumps to its page without animation, selects its own icon
		// in the highlight colour, and resets the other three icons and labels. Note that
		// rl_myService opens page 1 and rl_mySunshinePcy opens page 2.
		case R.id.rl_myAssist:
			title.setText("扶贫阵地");
			mViewPager.setCurrentItem(0, false);
			iv_myAssist.setSelected(true);
			tv_myAssist.setTextColor(Color.parseColor("#68B8E2"));
			tv_myService.setTextColor(Color.parseColor("#333333"));
			tv_myPolicy.setTextColor(Color.parseColor("#333333"));
			tv_mySunshinePcy.setTextColor(Color.parseColor("#333333"));
			iv_myService.setSelected(false);
			iv_myPolicy.setSelected(false);
			iv_mySunshinePcy.setSelected(false);
			break;
		case R.id.rl_myService:
			title.setText("监督曝光");
			mViewPager.setCurrentItem(1, false);
			iv_myService.setSelected(true);
			tv_myService.setTextColor(Color.parseColor("#68B8E2"));
			tv_myAssist.setTextColor(Color.parseColor("#333333"));
			tv_myPolicy.setTextColor(Color.parseColor("#333333"));
			tv_mySunshinePcy.setTextColor(Color.parseColor("#333333"));
			iv_myAssist.setSelected(false);
			iv_myPolicy.setSelected(false);
			iv_mySunshinePcy.setSelected(false);
			break;
		case R.id.rl_mySunshinePcy:
			title.setText("党建扶贫");
			mViewPager.setCurrentItem(2, false);
			iv_mySunshinePcy.setSelected(true);
			tv_mySunshinePcy.setTextColor(Color.parseColor("#68B8E2"));
			tv_myAssist.setTextColor(Color.parseColor("#333333"));
			tv_myService.setTextColor(Color.parseColor("#333333"));
			tv_myPolicy.setTextColor(Color.parseColor("#333333"));
			iv_myAssist.setSelected(false);
			iv_myService.setSelected(false);
			iv_myPolicy.setSelected(false);
			break;
		case R.id.rl_myPolicy:
			title.setText("我的设置");
			mViewPager.setCurrentItem(3, false);
			iv_myPolicy.setSelected(true);
			tv_myPolicy.setTextColor(Color.parseColor("#68B8E2"));
			tv_myAssist.setTextColor(Color.parseColor("#333333"));
			tv_myService.setTextColor(Color.parseColor("#333333"));
			tv_mySunshinePcy.setTextColor(Color.parseColor("#333333"));
			iv_myAssist.setSelected(false);
			iv_myService.setSelected(false);
			iv_mySunshinePcy.setSelected(false);
			break;
		}
	}

	/**
	 * 退出登录接口
	 */
	private void thread() {
		// 参数
		RequestParams rp = new RequestParams();
		// Logs the current token out on the server; the outcome comes back to the handler as
		// message 2 or 3.
		rp.add("token", prefs.getString("token", ""));
		// 建立AsyncHttpClient的client
		AsyncHttpClient client = new AsyncHttpClient();
		// 发送请求接口,并接收callback结果
		client.get(Globle.GETLOGINOUT, rp,
				new JsonHttpResponseHandler() {
					// 当请求成功的时候执行的方法
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						Log.i("response", response.toString());
						try {
							// Code 0 sends 2, any other code sends 3; a request failure also
							// sends 3.
							if(response.getInt("code")==0){
								mOwnHandler.sendEmptyMessage(2);
							}else{
								mOwnHandler.sendEmptyMessage(3);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					// 当请求失败的时候执行的方法
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable,JSONObject errorResponse) {
						Log.i("statusCode", statusCode + "");
						Log.i("headers", headers + "");
						Log.i("throwable", throwable + "");
						mOwnHandler.sendEmptyMessage(3);
					}

					// Failures that arrive as plain text are passed to the JSON overload with a
					// null body, so every failure path ends in message 3.
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						onFailure(statusCode, headers, throwable, (JSONObject) null);
					}

				});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 双击退出程序
			// For example, with a first press at time t, a second press at t+1500 finishes the
			// activity. A press at t+2500 shows the toast again and restarts the 2000 ms window.
			if ((System.currentTimeMillis() - mExitTime) < 2000) {
				finish();
			} else {
				Toast.makeText(MainActivity.this, "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			}
			// Returning true consumes the back key, so the default finish never runs for it.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}

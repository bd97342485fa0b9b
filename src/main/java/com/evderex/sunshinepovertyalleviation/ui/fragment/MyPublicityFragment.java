/*
 * Shows a page with an auto-scrolling image banner, three tabs of article lists and a fourth tab
 * holding an embedded web page. onCreateView builds the views and starts two requests. The article
 * response fills three lists and posts message 0 to mHandler, which binds the single shared
 * DjfplistAdapter. Tab clicks set mCode, swap which views are visible and rebind the adapter to
 * the matching list, and item clicks use mCode to pick the list and the web activity to open. The
 * banner pairs a PagerAdapter whose positions wrap by modulo with a Timer whose MTask advances the
 * page every 3 seconds, and a row of dot views tracks the current image.
 */
package com.evderex.sunshinepovertyalleviation.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.adapter.DjfplistAdapter;
import com.evderex.sunshinepovertyalleviation.bean.DjfplistBean;
import com.evderex.sunshinepovertyalleviation.bean.ImageUrls;
import com.evderex.sunshinepovertyalleviation.bean.TitleContents;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.activity.LoginActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.MainActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.NewWebViewActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.NewWebViewActivity2;
import com.evderex.sunshinepovertyalleviation.ui.activity.ZzbActivity;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.ProgressWebView;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the tab headers and as the item listener for lv_result; both
 * are registered in initView.
 */
public class MyPublicityFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {


	private ViewPager mViewPager;
	private LoadingDialog mDialog;
	private FrameLayout fl_lbt;
	private LinearLayout ll_title;
	private DjfplistAdapter madapter;
	private LinearLayout mLinearLayout;// 点的布局对象
	private DisplayImageOptions options;
	private BannerListener bannerListener;
	private Handler mHandler;
	private SharedPreferences prefs;
	private RelativeLayout rl_pyq;
	// 定时器
	private Timer timer;
	// 定时任务
	private MTask task;
	private RelativeLayout rl_title;
	private View view_title;
	private ImageView back;
	private TextView title;
	private TextView tv_sfxm, tv_xfrw, tv_jdjy, tv_jpkc,tv_haq;
	private ProgressWebView wv_jpkt;
	private ProgressWebView wv_djxf;
	private ProgressWebView wv_djsp;
	private ProgressWebView wv_djyp;
	private ListView lv_result;
	private ImageView iv_title, iv_title1, iv_title2;
	private TextView tv_title, tv_title1, tv_title2;
	private View view;
	private ArrayList<String> bannerTexts = new ArrayList<String>();
	private ArrayList<String> bannerLinks = new ArrayList<String>();
	/**
	 * Index of the one enabled dot, always reduced modulo the banner image count so it stays
	 * within the dot row.
	 */
	private int pointIndex = 0;
	private boolean isfistIn = true;
	/**
	 * Set when startLoop runs while a timer already exists, so the next MTask tick re-selects the
	 * current page instead of advancing; MTask clears it after one use.
	 */
	private boolean isFirst = false;
	private List<ImageUrls> murllist = new ArrayList<ImageUrls>();
	/**
	 * Banner titles, index-aligned with murllist, mFlageList, bannerTexts and bannerLinks because
	 * getBannerData adds one entry to each per JSON element.
	 */
	private ArrayList<TitleContents> mTitleList=new ArrayList<TitleContents>();//标题
	private ArrayList<TitleContents> mFlageList=new ArrayList<TitleContents>();
	/**
	 * Article lists for the three tabs; each request success replaces these references rather than
	 * filling them.
	 */
	private ArrayList<DjfplistBean> mdxjylist = new ArrayList<DjfplistBean>();
	private ArrayList<DjfplistBean> mxfrwlist = new ArrayList<DjfplistBean>();
	private ArrayList<DjfplistBean> mdsfxmlist = new ArrayList<DjfplistBean>();
	/**
	 * Selected tab: 1 for tv_jdjy (mdxjylist), 2 for tv_xfrw (mxfrwlist), 3 for tv_sfxm
	 * (mdsfxmlist). It stays 0 until a tab is clicked, and onItemClick then reads mdsfxmlist, the
	 * list shown first.
	 */
	private int mCode = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_publicity2, null);
		prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		initView();
		initData();
		getBannerData();
		// The network responses are delivered on the main thread, which is still busy in this
		// method, so the handler is assigned before either request can call back.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// Message 0 comes from getData after at least one list arrived; it binds the sfxm
				// list because that tab is highlighted at start.
				case 0:
					setData();
					
					break;
				default:
					break;
				}
			}
		};
		return view;
	}
	/**
	 * Binds mdsfxmlist. The first call of any setData variant creates the adapter; later calls
	 * hand the new list to the existing adapter, so all three tabs share one adapter.
	 */
	private void setData() {
		if (madapter == null) {
			madapter = new DjfplistAdapter(getActivity(), mdsfxmlist);
			lv_result.setAdapter(madapter);
		} else {
			madapter.onDateChange(mdsfxmlist);
		}
		// Recomputes the ListView height from its rows after every rebind, since the row count
		// changes with the list.
		getValue.setListViewHeightBasedOnChildren(lv_result); 
	}
	/**
	 * Same as setData, for mxfrwlist.
	 */
	private void setData1() {
		if (madapter == null) {
			madapter = new DjfplistAdapter(getActivity(), mxfrwlist);
			lv_result.setAdapter(madapter);
		} else {
			madapter.onDateChange(mxfrwlist);
		}
		getValue.setListViewHeightBasedOnChildren(lv_result); 
	
	}
	/**
	 * Same as setData, for mdxjylist.
	 */
	private void setData2() {
		if (madapter == null) {
			madapter = new DjfplistAdapter(getActivity(), mdxjylist);
			lv_result.setAdapter(madapter);
		} else {
			madapter.onDateChange(mdxjylist);
		}
		getValue.setListViewHeightBasedOnChildren(lv_result); 
	}
	
	private void initData() {
		getData();
	}
	/**
	 * Shows a modal loading dialog and requests the three article lists, sending the saved token,
	 * or an empty string when none is stored.
	 */
	private void getData() {
		mDialog = new LoadingDialog(getActivity(), "获取数据中...");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
        RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.getArticleList, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					if (response.getInt("code") == 0) {
						// All three arrays sit under "result"; a missing key throws JSONException
						// and skips the rest of this block.
						mdxjylist = ParseJson.getDjfplist(response.getJSONObject("result").getJSONArray("dxjyList"));
						mxfrwlist =ParseJson.getDjfplist(response.getJSONObject("result").getJSONArray("xfrwList"));
						mdsfxmlist = ParseJson.getDjfplist(response.getJSONObject("result").getJSONArray("sfxmList"));
				        // When all three lists are empty, only the dialog is closed and the
				        // ListView keeps whatever it showed before.
				        if(mdxjylist.size() > 0 || mxfrwlist.size() > 0 || mdsfxmlist.size() > 0 ){
				        	mHandler.sendEmptyMessage(0);
							mDialog.dismiss();
				        }else{
				        	mDialog.dismiss();
				        }
					} else if(response.getInt("code") == 203 ){
						mDialog.dismiss();
						Toast.makeText(getActivity(), "登录信息已过期,请重新登录", Toast.LENGTH_SHORT).show();
						prefs.edit().putInt("isfrist", 0).commit();
						Intent intent = new Intent(getActivity(), LoginActivity.class);
						startActivity(intent);
						MainActivity.mhandler.sendEmptyMessage(8);
					}else{
						// Any other code is turned into a message text by getValue.toFormartHttp.
						Toast.makeText(getActivity(),getValue.toFormartHttp(response.getInt("code")), Toast.LENGTH_SHORT).show();
						mDialog.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// 请求失败时，调用的方法
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				Log.i("statusCode", statusCode + "");
				Log.i("headers", "" + headers);
				Log.i("throwable", "" + throwable);
				mDialog.dismiss();
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				// The JSON error variant forwards to the string variant, so both failure paths log
				// and close the dialog.
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});
	}
    
    

	/**
	 * Looks up every view, sets the starting tab state (sfxm highlighted, list shown, web view
	 * hidden) and prepares the course web view, which starts loading here so it is ready when its
	 * tab is tapped.
	 */
	private void initView() {
		mViewPager = ((ViewPager) view.findViewById(R.id.viewpager));
		mLinearLayout = ((LinearLayout) view.findViewById(R.id.points));

		ImageLoader imageLoader = ImageLoader.getInstance();
		// The image loader is a process-wide singleton; it is initialised with default settings
		// before any banner image is requested.
		imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
		// 使用DisplayImageOptions.Builder()创建DisplayImageOptions
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher).resetViewBeforeLoading(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300)).build();

		tv_jdjy = (TextView) view.findViewById(R.id.tv_jdjy);
		tv_xfrw = (TextView) view.findViewById(R.id.tv_xfrw);
		tv_sfxm = (TextView) view.findViewById(R.id.tv_sfxm);
		tv_jpkc = (TextView) view.findViewById(R.id.tv_jpkc);
		wv_jpkt = (ProgressWebView) view.findViewById(R.id.wv_jpkt);
		lv_result=(ListView) view.findViewById(R.id.lv_result);
		iv_title = (ImageView) view.findViewById(R.id.iv_title);
		iv_title1 = (ImageView) view.findViewById(R.id.iv_title1);
		iv_title2 = (ImageView) view.findViewById(R.id.iv_title2);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_title1 = (TextView) view.findViewById(R.id.tv_title1);
		tv_title2 = (TextView) view.findViewById(R.id.tv_title2);
		tv_haq=(TextView) view.findViewById(R.id.tv_haq);
		
		iv_title2.setVisibility(view.VISIBLE);
		tv_title2.setVisibility(view.VISIBLE);
		lv_result.setVisibility(view.VISIBLE);
		ll_title=(LinearLayout) view.findViewById(R.id.ll_title);
		ll_title.setVisibility(view.VISIBLE);
		tv_jdjy.setOnClickListener(this);
		tv_xfrw.setOnClickListener(this);
		tv_sfxm.setOnClickListener(this);
		tv_jpkc.setOnClickListener(this);
		tv_haq.setOnClickListener(this);
		
		// Starting colors match the default data: only the sfxm tab is blue, in line with message
		// 0 binding mdsfxmlist.
		tv_jdjy.setTextColor(tv_jdjy.getResources().getColor(R.color.text_black));
		tv_xfrw.setTextColor(tv_xfrw.getResources().getColor(R.color.text_black));
		tv_sfxm.setTextColor(tv_sfxm.getResources().getColor(R.color.bg_blue));
		tv_jpkc.setTextColor(tv_jpkc.getResources().getColor(R.color.text_black));
        wv_jpkt.setVisibility(View.GONE);
        rl_title=(RelativeLayout) view.findViewById(R.id.rl_title);
        view_title=view.findViewById(R.id.view_title);
        rl_title.setVisibility(View.VISIBLE);
        view_title.setVisibility(View.VISIBLE);
        fl_lbt=(FrameLayout) view.findViewById(R.id.fl_lbt);
        fl_lbt.setVisibility(View.VISIBLE);
        lv_result.setOnItemClickListener(this);
		
//       设置WebView属性，能够执行Javascript脚本
        WebSettings settings3 = wv_jpkt.getSettings();
        // Cache mode LOAD_NO_CACHE makes every page load go to the network instead of the WebView
        // cache.
        settings3.setJavaScriptEnabled(true);
        settings3.setGeolocationEnabled(true);
        settings3.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置支持定位
        wv_jpkt.setWebChromeClient(new WebChromeClient() {  
        	@Override
        	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {  
        		callback.invoke(origin, true, false);
        		super.onGeolocationPermissionsShowPrompt(origin, callback);
        	}  
        });
        wv_jpkt.setWebViewClient(new WebViewClient() {
        	@Override
        	//当点击链接时,希望覆盖而不是打开新窗口
        	public boolean shouldOverrideUrlLoading(WebView view, String url) {
        		view.loadUrl(url); //加载新的url
        		return false;
        	}
        	@Override
        	public void onPageFinished(WebView view, String url) {
        		super.onPageFinished(view, url);
        		// The banner and the title row are shown only while the course start page is
        		// displayed; any other page hides them so the web content gets the room.
        		if(url.equals("http://203.0.113.10:9062/web/views/djfp/sykc/sykc.html")){
        			fl_lbt.setVisibility(View.VISIBLE);
        			ll_title.setVisibility(View.VISIBLE);
        		}else{
        			fl_lbt.setVisibility(View.GONE);
        			ll_title.setVisibility(View.GONE);
        		}
        	}
        	
        });
        
        wv_jpkt.setWebChromeClient(new WebChromeClient() {
        	@Override
        	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {  
        		// Only the course site's own pages get the location, not pages reached by links.
        		callback.invoke(origin, origin != null && Uri.parse("http://203.0.113.10:9062/web/views/djfp/sykc/sykc.html")
        				.getHost().equalsIgnoreCase(Uri.parse(origin).getHost()), false);
        		super.onGeolocationPermissionsShowPrompt(origin, callback);
        	}  
        	@Override
        	public void onProgressChanged(WebView view, int newProgress) {
        		// ProgressWebView.progressbar is a static field, so this updates one bar shared by
        		// every ProgressWebView.
        		super.onProgressChanged(view, newProgress);
        		// At 100 the bar hides; any lower value shows it again if hidden and sets its
        		// progress.
        		if (newProgress == 100) {
        			ProgressWebView.progressbar.setVisibility(View.GONE);
        		} else {
        			if (ProgressWebView.progressbar.getVisibility() == View.GONE) {
        				ProgressWebView.progressbar.setVisibility(View.VISIBLE);
        			}
        			ProgressWebView.progressbar.setProgress(newProgress);
        		}
        	}
        	
        });
        wv_jpkt.goBack();
        // Loads the course start page once at view creation; onPageFinished then decides banner
        // visibility.
        wv_jpkt.loadUrl("http://203.0.113.10:9062/web/views/djfp/sykc/sykc.html");
	}

	/**
	 * Requests the banner pictures with the same token and, on code 0, rebuilds the banner from
	 * result.djfpPic.
	 */
	private void getBannerData() {
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.GETAPPVERSION, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					if (response.getInt("code") == 0) {
						JSONArray ja = response.getJSONObject("result").getJSONArray("djfpPic");
						// All five lists are cleared first, so a repeated response replaces the
						// banner rather than appending to it.
						murllist.clear();
						mTitleList.clear();
						mFlageList.clear();
						bannerTexts.clear();
						bannerLinks.clear();
						if (ja != null && ja.length() > 0) {
							for (int i = 0; i < ja.length(); i++) {
								// optString yields an empty string for a missing key, so each
								// element still adds exactly one entry to every list and the
								// indices stay aligned.
								murllist.add(new ImageUrls(ja.getJSONObject(i).optString("picPath")));
								mTitleList.add(new TitleContents(ja.getJSONObject(i).optString("title")));
								mFlageList.add(new TitleContents(ja.getJSONObject(i).optString("optionFlag")));
								bannerTexts.add(new String(ja.getJSONObject(i).optString("content")));
								bannerLinks.add(new String(ja.getJSONObject(i).optString("url")));
							}
							// The adapter and the timer are set up only when at least one picture
							// arrived; an empty array leaves the pager without an adapter and no
							// loop running.
							mViewPager.setAdapter(new ImageAdapter(murllist,mTitleList,mFlageList));
							startLoop();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// 请求失败时，调用的方法
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				// A failed banner request is only logged; the page then has no banner content.
				Log.i("statusCode", statusCode + "");
				Log.i("headers", "" + headers);
				Log.i("throwable", "" + throwable);
			}
		});
	}

	/**
	 * Rebuilds the dots, starts the 3-second timer, registers the page listener and jumps to a
	 * starting page that maps to the first image.
	 */
	private void startLoop() {
		setPointView();
		// If a timer already exists, its current task is cancelled and a one-shot task with
		// isFirst set is queued on it, which re-selects the current page once.
		if (timer != null) {
			if (task != null) {
				task.cancel();
			}
			isFirst = true;
			task = new MTask();
			timer.schedule(task, 3000L);
		}
		// The daemon timer first fires 3000 ms after scheduling and then every 3000 ms; each tick
		// goes through MTask.
		timer = new Timer(true);
		task = new MTask();
		timer.schedule(task, 3000L, 3000L);
		bannerListener = new BannerListener();
		mViewPager.setOnPageChangeListener(bannerListener);// 注册监听
		// Example: with 3 images the start is page 6; 6 % 3 = 0 shows the first image, with 6
		// pages available to swipe back.
		int index = murllist.size() * 2;// 起始位置设为图片数量的2倍，以便能向两侧滑动
		mViewPager.setCurrentItem(index);
		mLinearLayout.getChildAt(pointIndex).setEnabled(true);// 这句话开始要加上，不然点开始不会更改位置
	}

	/**
	 * Removes the old dots and adds one 15 x 15 px view per image with a 6 px left margin, all
	 * disabled; enabling one marks the current image.
	 */
	private void setPointView() {
		mLinearLayout.removeAllViewsInLayout();
		for (int i = 0; i < murllist.size(); i++) {
			// 设置点
			view = new View(getActivity());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
			params.leftMargin = 6;
			view.setBackgroundResource(R.drawable.point_background_sel);
			view.setLayoutParams(params);
			view.setEnabled(false);
			mLinearLayout.addView(view);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_jdjy:
			mCode=1;
			tv_jdjy.setTextColor(tv_jdjy.getResources().getColor(R.color.bg_blue));
			tv_xfrw.setTextColor(tv_xfrw.getResources().getColor(R.color.text_black));
			tv_sfxm.setTextColor(tv_sfxm.getResources().getColor(R.color.text_black));
			tv_jpkc.setTextColor(tv_jpkc.getResources().getColor(R.color.text_black));
			iv_title.setVisibility(view.VISIBLE);
			iv_title1.setVisibility(view.GONE);
			iv_title2.setVisibility(view.GONE);
			tv_title.setVisibility(view.VISIBLE);
			tv_title1.setVisibility(view.GONE);
			tv_title2.setVisibility(view.GONE);
			ll_title.setVisibility(view.VISIBLE);
			lv_result.setVisibility(view.VISIBLE);
            wv_jpkt.setVisibility(View.GONE);
            rl_title.setVisibility(View.VISIBLE);
            view_title.setVisibility(View.VISIBLE);
            setData2();
			break;
		case R.id.tv_xfrw:
			mCode=2;
			tv_xfrw.setTextColor(tv_xfrw.getResources().getColor(R.color.bg_blue));
			tv_jdjy.setTextColor(tv_jdjy.getResources().getColor(R.color.text_black));
			tv_sfxm.setTextColor(tv_sfxm.getResources().getColor(R.color.text_black));
			tv_jpkc.setTextColor(tv_jpkc.getResources().getColor(R.color.text_black));
			iv_title.setVisibility(view.GONE);
			iv_title1.setVisibility(view.VISIBLE);
			iv_title2.setVisibility(view.GONE);
			tv_title.setVisibility(view.GONE);
			tv_title1.setVisibility(view.VISIBLE);
			tv_title2.setVisibility(view.GONE);
			ll_title.setVisibility(view.VISIBLE);
            lv_result.setVisibility(view.VISIBLE);
            wv_jpkt.setVisibility(View.GONE);
            rl_title.setVisibility(View.VISIBLE);
            view_title.setVisibility(View.VISIBLE);
            setData1();
			break;
		case R.id.tv_sfxm:
			mCode=3;
			tv_jdjy.setTextColor(tv_jdjy.getResources().getColor(R.color.text_black));
			tv_xfrw.setTextColor(tv_xfrw.getResources().getColor(R.color.text_black));
			tv_jpkc.setTextColor(tv_jpkc.getResources().getColor(R.color.text_black));
			tv_sfxm.setTextColor(tv_sfxm.getResources().getColor(R.color.bg_blue));
			iv_title.setVisibility(view.GONE);
			iv_title1.setVisibility(view.GONE);
			iv_title2.setVisibility(view.VISIBLE);
			tv_title.setVisibility(view.GONE);
			tv_title1.setVisibility(view.GONE);
            ll_title.setVisibility(view.VISIBLE);
            tv_title2.setVisibility(view.VISIBLE);
            lv_result.setVisibility(view.VISIBLE);
            wv_jpkt.setVisibility(View.GONE);
            rl_title.setVisibility(View.VISIBLE);
            view_title.setVisibility(View.VISIBLE);
            setData();
			break;
		// The course tab hides the list and the title row and shows the web view; mCode keeps its
		// previous value.
		case R.id.tv_jpkc:
			tv_jdjy.setTextColor(tv_jdjy.getResources().getColor(R.color.text_black));
			tv_xfrw.setTextColor(tv_xfrw.getResources().getColor(R.color.text_black));
			tv_sfxm.setTextColor(tv_sfxm.getResources().getColor(R.color.text_black));
			tv_jpkc.setTextColor(tv_jpkc.getResources().getColor(R.color.bg_blue));
			iv_title.setVisibility(view.GONE);
			iv_title1.setVisibility(view.GONE);
			iv_title2.setVisibility(view.GONE);
			tv_title.setVisibility(view.GONE);
			tv_title1.setVisibility(view.GONE);
			tv_title2.setVisibility(view.GONE);
			lv_result.setVisibility(view.GONE);
            wv_jpkt.setVisibility(View.VISIBLE);
            rl_title.setVisibility(View.GONE);
            view_title.setVisibility(View.GONE);
			break;
		// Opens ZzbActivity without changing the tab state.
		case R.id.tv_haq:
			 Intent intent=new Intent(getActivity(), ZzbActivity.class);
			 startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	@SuppressLint("SimpleDateFormat") 
	public static String getStringDate() {
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		return str;
	}

	// 图片轮播监听事件
	class BannerListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			int newPosition = position % murllist.size();
			mLinearLayout.getChildAt(newPosition).setEnabled(true);
			mLinearLayout.getChildAt(pointIndex).setEnabled(false);
			pointIndex = newPosition;
		}
	}
	
	/**
	 * Holds the same list objects that getBannerData fills; they are cleared and refilled in place
	 * before a new adapter is set.
	 */
	private class ImageAdapter extends PagerAdapter {
		private LayoutInflater inflater;
		private List<ImageUrls> list;
		private ArrayList<TitleContents>mlisst;
		private  ArrayList<TitleContents>mFlaglist;

		ImageAdapter(List<ImageUrls> list,ArrayList<TitleContents>mlist,ArrayList<TitleContents>mflaglist) {
			inflater = LayoutInflater.from(getActivity());
			this.list = list;
			this.mlisst=mlist;
			this.mFlaglist=mflaglist;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			// A count of Integer.MAX_VALUE lets the pager scroll practically without end; every
			// position is reduced modulo the list size in instantiateItem.
			return Integer.MAX_VALUE;
		}

		@Override
		public Object instantiateItem(ViewGroup view, final int position) {
			View imageLayout = inflater.inflate(R.layout.item_pager_image2, view, false);
			assert imageLayout != null;
			ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
			TextView tv_title=(TextView) imageLayout.findViewById(R.id.tv_title);
			tv_title.setText(mlisst.get(position % mlisst.size()).getTitle());
			//为imageView设置监听
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});

			ImageLoader.getInstance().displayImage(list.get(position % list.size()).url,imageView, options,
					new SimpleImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					// Turns the failure type into a short message for a toast; a type not listed
					// leaves the message null.
					String message = null;
					switch (failReason.getType()) {
					case IO_ERROR:
						message = "Input/Output error";
						break;
					case DECODING_ERROR:
						message = "Image can't be decoded";
						break;
					case NETWORK_DENIED:
						message = "Downloads are denied";
						break;
					case OUT_OF_MEMORY:
						message = "Out Of Memory error";
						break;
					case UNKNOWN:
						message = "Unknown error";
						break;
					default:
						break;
					}
					Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				}
			});
			// Adds the page to the pager and returns the page view as its key, which
			// isViewFromObject then compares against.
			view.addView(imageLayout, 0);
			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

		/**
		 * Pager state is not saved or restored; the banner is rebuilt from the network instead.
		 */
		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}
	}
	
	/**
	 * Runs on the timer thread. It skips ticks once the fragment has no activity and posts the
	 * page change to the UI thread, where ViewPager must be changed.
	 */
	class MTask extends TimerTask {
		@Override
		public void run() {
			if (getActivity() != null) {
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// After a restart the first tick keeps the current page and clears the
						// flag; every later tick moves one page forward, and the modulo mapping
						// wraps the image.
						if (isFirst) {
							mViewPager.setCurrentItem(mViewPager.getCurrentItem());
							isFirst = false;
						} else {
							mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
						}
					}
				});
			}
		}
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(mCode==1){
			if(mdxjylist.get(position).getOptionFlag().equals("0")){
				Intent intent=new Intent(getActivity(), NewWebViewActivity2.class);
				intent.putExtra("title", mdxjylist.get(position).getTitle());
				intent.putExtra("url", mdxjylist.get(position).getUrl());
				startActivity(intent);
			}else{
				Intent intent=new Intent(getActivity(), NewWebViewActivity.class);
				intent.putExtra("title", mdxjylist.get(position).getTitle());
				intent.putExtra("url", mdxjylist.get(position).getUrl());
				startActivity(intent);
			}
			
		}else if(mCode==2){
			Intent intent=new Intent(getActivity(), NewWebViewActivity.class);
			intent.putExtra("title", mxfrwlist.get(position).getTitle());
			intent.putExtra("url", mxfrwlist.get(position).getUrl());
			startActivity(intent);
		}else if(mCode==3){
			Intent intent=new Intent(getActivity(), NewWebViewActivity.class);
			intent.putExtra("title", mdsfxmlist.get(position).getTitle());
			intent.putExtra("url", mdsfxmlist.get(position).getUrl());
			startActivity(intent);
		}else{
			Intent intent=new Intent(getActivity(), NewWebViewActivity.class);
			intent.putExtra("title", mdsfxmlist.get(position).getTitle());
			intent.putExtra("url", mdsfxmlist.get(position).getUrl());
			startActivity(intent);
		}
	}

}

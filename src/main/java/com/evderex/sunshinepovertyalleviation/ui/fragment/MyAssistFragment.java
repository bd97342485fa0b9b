/*
 * Builds the assistance home screen: a looping image banner filled from a server response, two
 * rotating one-line text tickers, and two paged grids of shortcut tiles that each open another
 * activity. onCreateView fires two token-authenticated GET requests, wires the views, then lays
 * out the grids. The banner starts only once its request succeeds, because startLoop needs the
 * parsed image list to size the dots and pick a start page. A background thread ticks every four
 * seconds into two Handlers that advance the tickers from static arrays on MainActivity, and it
 * stops when onDestroy clears ismRunning. Clicks on ll_1 route on the flag captured at the last
 * ticker update.
 */
package com.evderex.sunshinepovertyalleviation.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.evderex.sunshinepovertyalleviation.bean.ImageUrls;
import com.evderex.sunshinepovertyalleviation.bean.RwzxBean;
import com.evderex.sunshinepovertyalleviation.bean.TitleContents;
import com.evderex.sunshinepovertyalleviation.bean.mManBean;
import com.evderex.sunshinepovertyalleviation.bean.mbean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.activity.GwcsActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.HelpPlatformActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.HelpingObjectActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.JyjlActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.MainActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.MomentsActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.NewWebViewActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.NewWebViewActivity2;
import com.evderex.sunshinepovertyalleviation.ui.activity.NoteActiviity;
import com.evderex.sunshinepovertyalleviation.ui.activity.PolicyActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.ProjectDetailActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.RwzxActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.SSfbActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.SSfbWebActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.ServiceActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.UserInterviewListActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.XmcsActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.YggsActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.ZFTBListActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.ZfdaActivity2;
import com.evderex.sunshinepovertyalleviation.ui.activity.ZjgkActivity;
import com.evderex.sunshinepovertyalleviation.ui.view.AutoVerticalScrollTextView;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAssistFragment extends Fragment implements View.OnClickListener {

	private ViewPager mViewPager;
	private LinearLayout mLinearLayout;
	private DisplayImageOptions options;// DisplayImageOptions是用于设置图片显示的类
	private BannerListener bannerListener;
	private Timer timer;
	/**
	 * Current banner TimerTask, kept so startLoop can cancel it before scheduling a replacement.
	 */
	private MTask task;
	/**
	 * Filled in step with murllist from the same fpzdPic entries, so index i in each list
	 * describes the same banner; bannerLinks supplies the url extra on banner clicks.
	 */
	private ArrayList<String> bannerTexts = new ArrayList<String>();
	private ArrayList<String> bannerLinks = new ArrayList<String>();
	/**
	 * Index of the banner dot currently enabled; onPageSelected disables this dot and enables the
	 * new one, so it must stay below murllist.size().
	 */
	private int pointIndex = 0;
	private boolean isfistIn = true;
	/**
	 * When true, the next MTask run re-selects the current page instead of advancing, then clears
	 * itself.
	 */
	private boolean isFirst = false;
	private LinearLayout ll_1,point_view1,point_view2;
    private TextView tv_tp, tv_ruhu, tv_qd, tv_jh;
    private ViewPager vp,vp1;
    private RelativeLayout rl_rwzx;
    private View view;
    /**
     * Banner image URLs; its size is the real page count that every virtual banner position is
     * reduced modulo.
     */
    private List<ImageUrls> murllist = new ArrayList<ImageUrls>();
    private ArrayList<TitleContents> mTitleList = new ArrayList<TitleContents>();
    private ArrayList<TitleContents> mFlageList = new ArrayList<TitleContents>();
    /**
     * Tile icons read by index in getDataView1; the first grid uses indices 0 to 6 of these eight
     * entries.
     */
    private List<Integer> mDatas = new ArrayList<Integer>(Arrays.asList(R.drawable.mpyq, R.drawable.app4, R.drawable.app5, R.drawable.app6, R.drawable.app7, R.drawable.app8, R.drawable.app9,R.drawable.app9));
	private SharedPreferences prefs;
    private List<String> mtest = new ArrayList<String>(Arrays.asList("朋友圈", "帮扶对象", "帮扶笔记", "求助平台", "入户走访", "入村走访", "项目走访", "党建扶贫"));
    /**
     * Icons for the second grid; getDataView1 reads indices 0, 1, 3, 4, 5, 6 and 9 of these ten.
     */
    private List<Integer> mDatas1 = new ArrayList<Integer>(Arrays.asList(R.drawable.app10, R.drawable.app11,R.drawable.app12,R.drawable.app13,R.drawable.app14, R.drawable.app18,R.drawable.app15,R.drawable.wode,R.drawable.app16,R.drawable.app17));
    private List<String> mtest1 = new ArrayList<String>(Arrays.asList("政策公开", "申报指南" ,"培训菜单", "项目超市","岗位超市", "资金公开","经验交流", "消息发布", "专题活动","阳光公示"));
    private AutoVerticalScrollTextView verticalScrollTV,verticalScrollTV1;
    private Handler mHandler;
    private boolean isRunning=true;
	/**
	 * Tick counters for the two tickers; each tick increments one and it is reduced modulo the
	 * current array length, so the arrays may change size between ticks without going out of
	 * range.
	 */
	private int number=0;
	private int number1=0;
	
    /**
     * Loop condition of the ticker thread started in initView; once onDestroy sets it false, the
     * thread exits after its current four-second sleep.
     */
    private boolean ismRunning=true;
	private String[] strings = new String[]{"2017年阳光扶贫项目开展进度",
			"如果你无法简洁的表达你的想法，那只说明你好不够了解他。"
			};
	private String[] strings1 = new String[]{"2017-05-22",
			"2017-06-21"
			};
	private boolean isAlphaZero = false;
	private List<mbean> mlist = new ArrayList<mbean>();
    private List<View> viewlist = new ArrayList<View>();
	/**
	 * Page of vp whose dot is highlighted; the page listener moves the highlight from this index
	 * to the new one.
	 */
	protected int viewPosition1=0;
	private List<mbean> mlist1 = new ArrayList<mbean>();
    private List<View> viewlist1 = new ArrayList<View>();
	protected int viewPosition2=0;
	/**
	 * Title, flag and URL of the ticker entry last shown, updated together at each tick and read
	 * by onClick for ll_1; they stay empty until the MainActivity arrays are all non-empty, so a
	 * click before then matches no flag and does nothing.
	 */
	private String msstitle="";
	private String mflag="";
    private String mh5url="";  
	/**
	 * Static state held at class level rather than per instance; of these, the code here writes
	 * only status (set false before opening HelpingObjectActivity) and mBean (replaced when the
	 * task request succeeds).
	 */
	public static String time = "";
	public static String level = "";
	public static boolean status = false;
	public static ArrayList<mManBean> list = new ArrayList<mManBean>();
	public static RwzxBean mBean = new RwzxBean();
	/**
	 * Starts the task request before initView because its callback touches only the static mBean;
	 * getBannerData runs after initView because its callback uses mViewPager and mLinearLayout.
	 * initData then reads the grid containers from the same inflated view.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_myassist3, null);
		// Default preferences supply the token and userId sent with both requests; missing keys
		// become empty strings.
		prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		getRwzxData();
		initView();
		getBannerData();
		initData();
		return view;
	}
	
	/**
	 * Finds the banner pager and dot row, configures the image loader, seeds both tickers with
	 * entry 0 of their source arrays and starts the tick thread. The top ticker needs all three of
	 * MainActivity.strxxs, mflag and mh5surl non-empty; otherwise it shows empty text and the
	 * click fields keep their previous values.
	 */
	@SuppressLint("ClickableViewAccessibility")
	private void initView() {
		
		mViewPager = (ViewPager) view.findViewById(R.id.viewpager);// ViewPager
		mLinearLayout = (LinearLayout) view.findViewById(R.id.points);// 导航小点
		
		// 使用UIL之前，需要对UIL进行配置，此处在Fragment中配置
		ImageLoader imageLoader = ImageLoader.getInstance();
		// The global loader is configured here, before ImageAdapter calls displayImage on it.
		imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
		// 创建DisplayImageOptions对象进行配置
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_launcher)// 设置图片Uri为空时显示的图片
				.showImageOnFail(R.drawable.ic_launcher)
				.resetViewBeforeLoading(true)// 设置图片在下载前是否重置，复位
				.cacheOnDisk(true)// 设置下载的图片是否缓存在磁盘中
				.imageScaleType(ImageScaleType.EXACTLY)// 设置图片的缩放方式
				.bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型
				.considerExifParams(true)// 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.displayer(new FadeInBitmapDisplayer(300))// 图片加载好后渐入的动画时间
				.build();// 构建完成
		ll_1 = (LinearLayout) view.findViewById(R.id.ll_1);
		ll_1.setOnClickListener(this);
		rl_rwzx = (RelativeLayout) view.findViewById(R.id.rl_rwzx);
		rl_rwzx.setOnClickListener(this);
		verticalScrollTV = (AutoVerticalScrollTextView) view.findViewById(R.id.textview_auto_roll);
		if(MainActivity.strxxs!=null&&MainActivity.strxxs.length>0&&MainActivity.mflag!=null&&MainActivity.mflag.length>0&&MainActivity.mh5surl!=null&&MainActivity.mh5surl.length>0){
			verticalScrollTV.setText(MainActivity.strxxs[0]);
			msstitle=MainActivity.strxxs[0];
			mflag=MainActivity.mflag[0];
			mh5url=MainActivity.mh5surl[0];
		}else{
			verticalScrollTV.setText("");
		}
		verticalScrollTV1 = (AutoVerticalScrollTextView) view.findViewById(R.id.textview_auto_roll1);
		if(MainActivity.strs!=null&&MainActivity.strs.length>0){
			verticalScrollTV1.setText(MainActivity.strs[0]);
		}else{
			verticalScrollTV1.setText("");
		}
			// Background loop: every 4000 ms it posts what 199 and 200 to the two Handlers, which
			// run on the thread that created the fragment, so the text changes happen there rather
			// than on this worker.
			new Thread(){
				public void run()
				{
					while(ismRunning){
						SystemClock.sleep(4000);
						myhandler.sendEmptyMessage(199);
						myhandler1.sendEmptyMessage(200);
					}					
				}
			}.start();
	}

	/**
	 * Advances the top ticker. With three titles, the fourth tick sets number to 4 and shows entry
	 * 4 % 3 = 1; the flag and URL are picked with the same counter, so the three fields describe
	 * one entry when the arrays have equal length.
	 */
	private Handler myhandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what==199){
				verticalScrollTV.next();
				number++;
				if(MainActivity.strxxs!=null&&MainActivity.strxxs.length>0&&MainActivity.mflag!=null&&MainActivity.mflag.length>0&&MainActivity.mh5surl!=null&&MainActivity.mh5surl.length>0){
					verticalScrollTV.setText(MainActivity.strxxs[number%MainActivity.strxxs.length]);
					msstitle=MainActivity.strxxs[number%MainActivity.strxxs.length];
					mflag=MainActivity.mflag[number%MainActivity.mflag.length];
					mh5url=MainActivity.mh5surl[number%MainActivity.mh5surl.length];
				}
			}
		}
	};
	/**
	 * Same rotation for the second ticker over MainActivity.strs alone, with its own counter, so
	 * the two tickers advance together but index independently.
	 */
	private Handler myhandler1 = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what==200){
				verticalScrollTV1.next();
				number1++;
				if(MainActivity.strs!=null&&MainActivity.strs.length>0){
					verticalScrollTV1.setText(MainActivity.strs[number1%MainActivity.strs.length]);
				}
			}
		}
	};
	/**
	 * Ending the loop here ties the tick thread's life to the fragment's.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		ismRunning=false;
	}

	/**
	 * Looks up both grid pagers and their dot rows before getDataView1, which fills them.
	 */
	private void initData() {
		
		vp = (ViewPager) view.findViewById(R.id.vp);
		point_view1 = (LinearLayout) view.findViewById(R.id.point_view1);
		vp1 = (ViewPager) view.findViewById(R.id.vp1);
		point_view2 = (LinearLayout) view.findViewById(R.id.point_view2);
		getDataView1();
	}


	/**
	 * Requests the app version endpoint with the stored token and, on code 0, rebuilds the banner
	 * from result.fpzdPic. The five lists are cleared and refilled at matching indexes from each
	 * entry's picPath, content, optionFlag, title and url, with optString giving empty strings for
	 * missing keys. Only a non-empty array installs a new adapter and starts the loop; failures
	 * and parse errors are just logged.
	 */
	private void getBannerData() {
		RequestParams rp = new RequestParams();
		rp.add("token",prefs.getString("token", ""));
		AsyncHttpClient ahc = new AsyncHttpClient();
		ahc.get(Globle.GETAPPVERSION,rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					if (response.getInt("code") == 0) {
						JSONArray ja = response.getJSONObject("result").getJSONArray("fpzdPic");
						murllist.clear();
						mTitleList.clear();
						mFlageList.clear();
						bannerTexts.clear();
						bannerLinks.clear();
						if (null != ja && ja.length() > 0) {
							for (int i = 0; i < ja.length(); i++) {
								murllist.add(new ImageUrls(ja.getJSONObject(i).optString("picPath")));
								mTitleList.add(new TitleContents(ja.getJSONObject(i).optString("content")));
								mFlageList.add(new TitleContents(ja.getJSONObject(i).optString("optionFlag")));
								bannerTexts.add(ja.getJSONObject(i).optString("title"));
								bannerLinks.add(ja.getJSONObject(i).optString("url"));
							}
							mViewPager.setAdapter(new ImageAdapter(murllist,mTitleList,mFlageList));
							startLoop();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,String responseString, Throwable throwable) {
				Log.i("statusCode",statusCode+"");
				Log.i("headers",headers+"");
				Log.i("throwable",throwable+"");
			}
		});
	}
	
	/**
	 * Rebuilds the dots, then starts a daemon Timer that fires MTask every three seconds after a
	 * three-second delay. If a timer already exists, its task is cancelled and a one-shot task
	 * with isFirst set is scheduled on it before the new timer is created. The pager opens at
	 * twice the image count: with 3 images it opens at position 6, and 6 % 3 = 0 shows the first
	 * image.
	 */
	private void startLoop() {
		setPointView();
		if (timer != null) {
			if (task != null) {
				task.cancel();
			}
			isFirst = true;
			task = new MTask();
			timer.schedule(task, 3 * 1000);// 3秒后执行一次
		}
		// 定时为每三秒滚动广告位
		timer = new Timer(true);
		task = new MTask();
		timer.schedule(task, 3 * 1000, 3 * 1000);
		bannerListener = new BannerListener();
		// 设置监听
		mViewPager.setOnPageChangeListener(bannerListener);
		
		// 以图片数量的两倍作为起始位置
		int index = (murllist.size() * 2);
		mViewPager.setCurrentItem(index);
		// Marks the dot at pointIndex, 0 on the first load, as selected; the dot must exist, so
		// murllist must be non-empty here, which the check in getBannerData ensures.
		mLinearLayout.getChildAt(pointIndex).setEnabled(true);
	}

	/**
	 * Adds one 15 by 15 pixel dot with a 10 pixel left margin per banner image, all starting
	 * disabled.
	 */
	private void setPointView() {
		mLinearLayout.removeAllViewsInLayout();
		for (int i = 0; i < murllist.size(); i++) {
			view = new View(getActivity());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
			params.leftMargin = 10;
			view.setBackgroundResource(R.drawable.point_background_sel);
			view.setLayoutParams(params);
			view.setEnabled(false);
			mLinearLayout.addView(view);
		}
	}
	
	/**
	 * Keeps the banner dots in step with the page; only onPageSelected does any work.
	 */
	class BannerListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageSelected(int position) {
			// Reduces the virtual position to a real image index: with 4 images, position 9 maps
			// to dot 1.
			int newPosition = position % murllist.size();
			mLinearLayout.getChildAt(newPosition).setEnabled(true);
			mLinearLayout.getChildAt(pointIndex).setEnabled(false);
			pointIndex = newPosition;
		}
		
	}


	/**
	 * Runs on the Timer thread and moves the pager on the UI thread; it skips the tick when
	 * getActivity returns null because the fragment is detached. A normal tick advances one page,
	 * while isFirst re-selects the current page once and then clears the flag.
	 */
	class MTask extends TimerTask {
		@Override
		public void run() {
			if (getActivity() != null) {
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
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

	/**
	 * Banner adapter over a virtually endless page count; each position is reduced modulo the list
	 * sizes, so pages repeat the same images in order. It holds the lists it was given rather than
	 * copies, so refilling them in getBannerData changes what later pages show.
	 */
	private class ImageAdapter extends PagerAdapter {
		
		private List<ImageUrls> list;
		private ArrayList<TitleContents> mlisst;
		private ArrayList<TitleContents> mFlaglist;
		private LayoutInflater inflater = LayoutInflater.from(getActivity());

		ImageAdapter(List<ImageUrls> list,ArrayList<TitleContents> mlist,ArrayList<TitleContents> mflaglist) {
			this.list = list;
			this.mlisst=mlist;
			this.mFlaglist=mflaglist;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Each page is inflated fresh, so a page leaving the pager is simply dropped from the
			// container.
			container.removeView((View) object);
		}

		/**
		 * Integer.MAX_VALUE makes the pager appear endless; the real content comes from position
		 * modulo list size.
		 */
		@Override
		public int getCount() {
			return Integer.MAX_VALUE;
		}

		@Override
		public Object instantiateItem(ViewGroup view, final int position) {
			// A new layout is inflated for every position; nothing is reused between pages.
			View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
			assert imageLayout != null;
			ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
			TextView tv_title = (TextView) imageLayout.findViewById(R.id.tv_title);
			// The caption shown is the entry's content value, because mlisst was filled from the
			// content key.
			tv_title.setText(mlisst.get(position%mlisst.size()).getTitle());
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// optionFlag 1 opens NewWebViewActivity2 and 2 opens NewWebViewActivity, both
					// given the entry's content as title and its url as link; with any other flag
					// a click on the image does nothing.
					if(mFlaglist.get(position % list.size()).getTitle().equals("1")){
						Intent i = new Intent(getActivity(), NewWebViewActivity2.class);
						i.putExtra("title", mTitleList.get(position % list.size()).getTitle());
						i.putExtra("url", bannerLinks.get(position % list.size()));
						startActivity(i);
					}else if(mFlaglist.get(position % list.size()).getTitle().equals("2")){
						Intent i = new Intent(getActivity(), NewWebViewActivity.class);
						i.putExtra("title", mTitleList.get(position % list.size()).getTitle());
						i.putExtra("url", bannerLinks.get(position % list.size()));
						startActivity(i);
					}
				}
			});
			// Loads with the shared options, so an empty URL or a failed load shows the launcher
			// icon in place of the image.
			ImageLoader.getInstance().displayImage(list.get(position % list.size()).url, imageView, options, new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {}
						// Maps the failure type to a short message and shows it as a toast.
						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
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
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {}
					});
			view.addView(imageLayout, 0);
			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		/**
		 * Returning null here, with restoreState doing nothing, means the banner keeps no saved
		 * pager state across recreation.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

	}

	/**
	 * Builds both shortcut grids: it makes eight icon-and-label beans per grid, inflates one tile
	 * per bean, works out how many tiles fit across the screen, adds one dot per page, binds a
	 * click target to each tile by position and installs the paging adapters. The listener indices
	 * below depend on the add order into mlist and mlist1, so reordering those adds changes which
	 * screen each tile opens.
	 */
	private void getDataView1() {
		mbean mb = new mbean();
		mb.setIv(getResources().getDrawable(mDatas.get(1)));
		mb.setStr("帮扶对象");
		mbean mb11 = new mbean();
		mb11.setIv(getResources().getDrawable(mDatas.get(4)));
		mb11.setStr("入户走访");
		mbean mb2 = new mbean();
		mb2.setIv(getResources().getDrawable(mDatas.get(5)));
		mb2.setStr("入村走访");
		mbean mb3 = new mbean();
		mb3.setIv(getResources().getDrawable(mDatas.get(6)));
		mb3.setStr("项目走访");
		mbean mb4 = new mbean();
		mb4.setIv(getResources().getDrawable(mDatas.get(3)));
		mb4.setStr("求助平台");
		mbean mb17 = new mbean();
		mb17.setIv(getResources().getDrawable(R.drawable.wode));
		mb17.setStr("走访档案");
		mbean mb5 = new mbean();
		mb5.setIv(getResources().getDrawable(mDatas.get(2)));
		mb5.setStr("帮扶笔记");
		mbean mb6 = new mbean();
		mb6.setIv(getResources().getDrawable(mDatas.get(0)));
		mb6.setStr("朋友圈");
		// Clearing first keeps a repeat call from appending a second set of tiles.
		mlist.clear();
		viewlist.clear();
		mlist1.clear();
		viewlist1.clear();
		mlist.add(mb);
		mlist.add(mb11);
		mlist.add(mb2);
		mlist.add(mb3);
		mlist.add(mb4);
		mlist.add(mb17);
		mlist.add(mb5);
		mlist.add(mb6);
		mbean mb7 = new mbean();
		mb7.setIv(getResources().getDrawable(mDatas1.get(5)));
		mb7.setStr("资金公开");
		mbean mb12 = new mbean();
		mb12.setIv(getResources().getDrawable(mDatas1.get(0)));
		mb12.setStr("政策公开");
		mbean mb8 = new mbean();
		mb8.setIv(getResources().getDrawable(mDatas1.get(1)));
		mb8.setStr("申报指南");
		mbean mb10 = new mbean();
		mb10.setIv(getResources().getDrawable(mDatas1.get(3)));
		mb10.setStr("项目超市");
		mbean mb111 = new mbean();
		mb111.setIv(getResources().getDrawable(mDatas1.get(4)));
		mb111.setStr("岗位超市");
		mbean mb13 = new mbean();
		mb13.setIv(getResources().getDrawable(mDatas1.get(6)));
		mb13.setStr("经验交流");
		mbean mb14 = new mbean();
		mb14.setIv(getResources().getDrawable(R.drawable.wode));
		mb14.setStr("消息发布");
		mbean mb16 = new mbean();
		mb16.setIv(getResources().getDrawable(mDatas1.get(9)));
		mb16.setStr("阳光公示");



		// The add order, not the declaration order, sets tile positions: index 0 is mb7 and index
		// 4 is mb8, which the listeners below rely on.
		mlist1.add(mb7);
		mlist1.add(mb12);
		mlist1.add(mb10);
		mlist1.add(mb111);
		mlist1.add(mb8);
		mlist1.add(mb13);
		mlist1.add(mb14);
		mlist1.add(mb16);

		for (mbean b : mlist) {
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.my_list_item2, null);
			ImageView iv = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);
			iv.setImageDrawable(b.getIv());
			TextView tv = (TextView) view.findViewById(R.id.id_index_gallery_item_text);
			tv.setText(b.getStr());
			viewlist.add(view);
		}

		for (mbean b : mlist1) {
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.my_list_item2, null);
			ImageView iv = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);
			iv.setImageDrawable(b.getIv());
			TextView tv = (TextView) view.findViewById(R.id.id_index_gallery_item_text);
			tv.setText(b.getStr());
			viewlist1.add(view);
		}
		if (viewlist.size() != 0) {

			// Tiles per page is the screen width divided by one tile's natural width: a 1080 pixel
			// screen and 270 pixel tiles give 4, so 8 tiles make exactly 2 pages; with 300 pixel
			// tiles it is 3 per page, and 8 / 3 rounds up to 3 pages. The tile must measure wider
			// than zero and no wider than the screen for this to be at least 1.
			int oneWN = displayWidth() / viewWidth(viewlist.get(0));
			int pageNo = 0;
			if (0 == viewlist.size() % oneWN) {
				pageNo = viewlist.size() / oneWN;
			} else {
				pageNo = viewlist.size() / oneWN + 1;
			}

			// One dot per page, all drawn with the normal background.
			for (int i = 0; i < pageNo; i++) {
				ImageView point = new ImageView(getActivity());
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.rightMargin = 10;
				layoutParams.bottomMargin = 10;
				point.setLayoutParams(layoutParams);
				point.setBackgroundResource(R.drawable.new_dot_normal);

				point_view1.addView(point);
			}
			// Only the first dot starts selected, matching the pager's initial page 0.
			for (int i = 0; i < pageNo; i++) {
				if (i == 0) {
					point_view1.getChildAt(0).setBackgroundResource(R.drawable.new_dot_selector);
					point_view1.getChildAt(0).setEnabled(true);
				} else {
					point_view1.getChildAt(i).setEnabled(false);
				}
			}
			
			// Resets the static status flag before opening HelpingObjectActivity.
			viewlist.get(0).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					status = false;
					startActivity(new Intent(getActivity(),
							HelpingObjectActivity.class));
				}
			});

			// Positions 1 and 2 open the same list screen and differ only in the iszf extra, 0 or
			// 1.
			viewlist.get(1).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(getActivity(),UserInterviewListActivity.class);
					i.putExtra("iszf", "0");
					startActivity(i);
				}
			});
			viewlist.get(2).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(getActivity(),UserInterviewListActivity.class);
					i.putExtra("iszf", "1");
					startActivity(i);
				}
			});
			viewlist.get(3).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					startActivity(new Intent(getActivity(),ProjectDetailActivity.class));

				}
			});
			// Tile 4 sends iszf 0 to HelpPlatformActivity, and tile 6 sends iszf 1 to
			// NoteActiviity.
			viewlist.get(4).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(),
							HelpPlatformActivity.class);
					intent.putExtra("iszf", "0");
					startActivity(intent);
				}
			});
			viewlist.get(5).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(),
							ZfdaActivity2.class);
					startActivity(intent);
				}
			});
			viewlist.get(6).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(getActivity(),
							NoteActiviity.class);
					intent.putExtra("iszf", "1");
					startActivity(intent);
				}
			});
			viewlist.get(7).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), MomentsActivity.class);
					startActivity(intent);
				}
			});
			// The second grid is built only inside the first grid's branch, and both adapters are
			// installed from here, so an empty first list leaves both pagers without adapters.
			if (viewlist1.size() != 0) {

				// Same page arithmetic for the second grid, measured on its own first tile.
				int oneWN1 = displayWidth() / viewWidth(viewlist1.get(0));
				int pageNo1 = 0;
				if (0 == viewlist1.size() % oneWN1) {
					pageNo1 = viewlist1.size() / oneWN1;
				} else {
					pageNo1 = viewlist1.size() / oneWN1 + 1;
				}

				for (int i = 0; i < pageNo1; i++) {
					ImageView point1 = new ImageView(getActivity());
					LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					layoutParams1.rightMargin = 10;
					layoutParams1.bottomMargin = 10;
					point1.setLayoutParams(layoutParams1);
					point1.setBackgroundResource(R.drawable.new_dot_normal);

					point_view2.addView(point1);
				}
				for (int i = 0; i < pageNo1; i++) {
					if (i == 0) {
						point_view2.getChildAt(0).setBackgroundResource(R.drawable.new_dot_selector);
						point_view2.getChildAt(0).setEnabled(true);
					} else {
						point_view2.getChildAt(i).setEnabled(false);
					}
				}
				// Listeners are bound by index in the mlist1 order: 0 mb7, 1 mb12, 2 mb10, 3
				// mb111, 4 mb8, 5 mb13, 6 mb14, 7 mb16.
				viewlist1.get(1).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(getActivity(),
								PolicyActivity.class));
					}
				});
				viewlist1.get(4).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(getActivity(),
								ServiceActivity.class));
					}
				});
				viewlist1.get(2).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(getActivity(),
								XmcsActivity.class));
					}
				});
				viewlist1.get(3).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(getActivity(),
								GwcsActivity.class));
					}
				});
				viewlist1.get(0).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(getActivity(),
								ZjgkActivity.class));
					}
				});
				viewlist1.get(5).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(getActivity(),
								JyjlActivity.class));
					}
				});
				viewlist1.get(6).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(getActivity(),
								ZFTBListActivity.class));
					}
				});
				viewlist1.get(7).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(getActivity(),
								YggsActivity.class));
					}
				});
				// Each pager gets its own column count and page count, and each adapter reads its
				// matching tile list directly.
				ViewPagerAdapter adapter = new ViewPagerAdapter(oneWN, pageNo);
				vp.setAdapter(adapter);
				vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
					}

					// Highlights the new page's dot and resets the previous one, then records the
					// new page; viewPosition1 starts at 0 to match the dot selected above.
					@Override
					public void onPageSelected(int position) {
						point_view1.getChildAt(position).setEnabled(true);
						point_view1.getChildAt(position)
								.setBackgroundResource(R.drawable.new_dot_selector);
						point_view1.getChildAt(viewPosition1).setEnabled(false);
						point_view1.getChildAt(viewPosition1)
								.setBackgroundResource(R.drawable.new_dot_normal);

						viewPosition1 = position;
					}

					@Override
					public void onPageScrollStateChanged(int arg0) {
					}
				});

				ViewPagerAdapter1 adapter1 = new ViewPagerAdapter1(oneWN1, pageNo1);
				vp1.setAdapter(adapter1);
				vp1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
					}

					// Same dot swap for the second grid, tracked in viewPosition2.
					@Override
					public void onPageSelected(int position) {
						point_view2.getChildAt(position).setEnabled(true);
						point_view2
								.getChildAt(position)
								.setBackgroundResource(R.drawable.new_dot_selector);
						point_view2.getChildAt(viewPosition2).setEnabled(false);
						point_view2.getChildAt(viewPosition2).setBackgroundResource(R.drawable.new_dot_normal);

						viewPosition2 = position;
					}

					@Override
					public void onPageScrollStateChanged(int arg0) {
					}
				});

			}
		}
	}

	/**
	 * Sends the token and the stored userId as bfrId; when result.result_code is 0 the whole
	 * response is parsed into the static mBean, otherwise mBean keeps its previous value. A
	 * missing result object throws JSONException, which is only printed.
	 */
	private void getRwzxData() {
		RequestParams rp = new RequestParams();
		rp.add("token",prefs.getString("token", ""));
		rp.add("bfrId",prefs.getString("userId", ""));

		AsyncHttpClient ahc = new AsyncHttpClient();
		ahc.get(Globle.getRwyj,rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					JSONObject j = response.getJSONObject("result");
					if (j.getInt("result_code") == 0) {
						mBean = ParseJson.getRwzxBean(response);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,String responseString, Throwable throwable) {
				Log.i("statusCode",statusCode+"");
				Log.i("headers",headers+"");
				Log.i("throwable",throwable+"");
			}
		});
	}

	/**
	 * Pages for the first grid, built once in the constructor and kept; instantiateItem and
	 * destroyItem just attach and detach these prebuilt pages.
	 */
	private class ViewPagerAdapter extends PagerAdapter {
		List<View> viewes = new ArrayList<View>();

		public ViewPagerAdapter(int oneWN, int pageNo) {

			// Page i holds tiles i*oneWN through i*oneWN + oneWN - 1, and slots past the end get
			// an empty View so the last page keeps equal widths: with 4 per page and 7 tiles, page
			// 1 holds tiles 4, 5, 6 and one blank.
			for (int i = 0; i < pageNo; i++) {
				LinearLayout ll = new LinearLayout(getActivity());
				ll.setOrientation(LinearLayout.HORIZONTAL);
				for (int j = 0; j < oneWN; j++) {
					View view;
					if (viewlist.size() > i * oneWN + j) {
						view = viewlist.get(i * oneWN + j);
					} else {
						view = new View(getActivity());
					}

					// Zero width with weight 1 splits the row equally among the oneWN slots.
					view.setLayoutParams(new LinearLayout.LayoutParams(0,
							ViewGroup.LayoutParams.MATCH_PARENT, 1));

					if (view != null) {
						// A view can have only one parent, so a tile already placed in an earlier
						// page row is detached first; this lets an adapter be rebuilt from the
						// same tiles.
						ViewGroup parent = (ViewGroup) view.getParent();
						if (parent != null)
							parent.removeView(view);
					}
					ll.addView(view);
				}
				viewes.add(ll);
			}
		}

		@Override
		public int getCount() {
			return viewes.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup view, int position, Object object) {
			view.removeView(viewes.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			view.addView(viewes.get(position));
			return viewes.get(position);
		}
	}
	
	/**
	 * Same page building as ViewPagerAdapter, over viewlist1 for the second grid.
	 */
	private class ViewPagerAdapter1 extends PagerAdapter {
		List<View> viewes = new ArrayList<View>();

		public ViewPagerAdapter1(int oneWN, int pageNo) {

			for (int i = 0; i < pageNo; i++) {
				LinearLayout ll = new LinearLayout(getActivity());
				ll.setOrientation(LinearLayout.HORIZONTAL);
				for (int j = 0; j < oneWN; j++) {
					View view;
					if (viewlist1.size() > i * oneWN + j) {
						view = viewlist1.get(i * oneWN + j);
					} else {
						view = new View(getActivity());
					}

					view.setLayoutParams(new LinearLayout.LayoutParams(0,
							ViewGroup.LayoutParams.MATCH_PARENT, 1));

					if (view != null) {
						ViewGroup parent = (ViewGroup) view.getParent();
						if (parent != null)
							parent.removeView(view);
					}
					ll.addView(view);
				}
				viewes.add(ll);
			}
		}

		@Override
		public int getCount() {
			return viewes.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup view, int position, Object object) {
			view.removeView(viewes.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			view.addView(viewes.get(position));
			return viewes.get(position);
		}
	}
	
	
	/**
	 * 获取当前view的宽
	 *
	 * @param v 视图对象
	 * @return View 的宽
	 */
	public int viewWidth(View v) {
		// UNSPECIFIED specs let the tile report its natural width before it has been laid out in
		// any parent.
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);

		v.measure(w, h);
		return v.getMeasuredWidth();
	}

	/**
	 * 获取设备的宽度
	 */
	@SuppressWarnings("deprecation")
	public int displayWidth() {
		DisplayMetrics metric = new DisplayMetrics();
		// Needs the fragment attached, because getActivity supplies the window manager.
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
		return metric.widthPixels;
	}

	/**
	 * Handles the two views registered in initView. rl_rwzx opens RwzxActivity, and ll_1 routes on
	 * the flag of the last ticker entry: 0 opens SSfbActivity with the title, 1 opens
	 * SSfbWebActivity with the URL under the mtitle key, 2 opens NewWebViewActivity2 with both,
	 * and any other value does nothing.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.rl_rwzx:
			startActivity(new Intent(getActivity(), RwzxActivity.class));
			break;
		case R.id.ll_1:
			if(mflag.equals("0")){
				Intent i = new Intent(getActivity(), SSfbActivity.class);
				i.putExtra("tv", msstitle);
				startActivity(i);
			}else if(mflag.equals("1")){
				Intent i = new Intent(getActivity(), SSfbWebActivity.class);
				i.putExtra("mtitle",mh5url);
				startActivity(i);
			}else if(mflag.equals("2")){
				Intent i = new Intent(getActivity(), NewWebViewActivity2.class);
				i.putExtra("title", msstitle);
				i.putExtra("url", mh5url);
				startActivity(i);
			}
			break;
		default:
			break;
		}
	}
}

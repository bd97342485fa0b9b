/*
 * Shows a task overview screen with three parallel sections, each filled from the shared static
 * MyAssistFragment.mBean: a common time, a status level that picks one message and one colored
 * tag, and an optional list. initView inflates the layout, binds the three sets of views and hides
 * every tag, list and list label, so nothing appears until setData decides. initData then calls
 * setData directly, and the Handler can run the same setData through message 0. setData reads
 * mBean without a null check, so mBean must already be set, and initView must have run before
 * initData.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.adapter.rwzxAdapter;
import com.evderex.sunshinepovertyalleviation.adapter.rwzxAdapter2;
import com.evderex.sunshinepovertyalleviation.bean.mManBean;
import com.evderex.sunshinepovertyalleviation.bean.yjBean;
import com.evderex.sunshinepovertyalleviation.ui.fragment.MyAssistFragment;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.util.ArrayList;

/**
 * 任务中心
 *
 */
public class RwzxActivity extends MyBaseActivity {
	private ImageView back;
	private TextView title;
	private SharedPreferences prefs;
	/**
	 * Views for the first section; the ones ending in 1 and 2 below belong to the second and third
	 * sections, filled from getLevel2/getMrucunlist and getLevel3/getMxmist.
	 */
	private TextView tv_time;
	private TextView tv_yjnr;
	/**
	 * Five colored status tags; after a level from "0" to "4", setData leaves exactly one of them
	 * visible in that section.
	 */
	private TextView tv_tx_red;
	private TextView tv_tx_orgen;
	private TextView tv_tx_yellow;
	private TextView tv_tx_gray;
	private TextView tv_tx_green;

	/**
	 * Shows mBean.getMruhulist; tv_zfxx is shown and hidden together with it.
	 */
	private ListView lv_result;
	private TextView tv_zfxx;

	private TextView tv_time1;
	private TextView tv_yjnr1;
	private TextView tv_tx_red1;
	private TextView tv_tx_orgen1;
	private TextView tv_tx_yellow1;
	private TextView tv_tx_gray1;
	private TextView tv_tx_green1;

	private ListView lv_result1;
	private TextView tv_zfxx1;

	private TextView tv_time2;
	private TextView tv_yjnr2;
	private TextView tv_tx_red2;
	private TextView tv_tx_orgen2;
	private TextView tv_tx_yellow2;
	private TextView tv_tx_gray2;
	private TextView tv_tx_green2;

	private ListView lv_result2;
	private TextView tv_zfxx2;

	private TextView tv_zwxx;
	private TextView tv_zwxx1;
	private TextView tv_zwxx2;

	private ArrayList<yjBean> mlist = new ArrayList<yjBean>();
	private Handler mHandler;
	private String time = "";
	private String level="";
	private ArrayList<mManBean> list = new ArrayList<mManBean>();
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initView() {
		// requestWindowFeature has to come before setContentView, because Android throws if a
		// window feature is requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_rwzx);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		lv_result = (ListView) findViewById(R.id.lv_result);
		lv_result1 = (ListView) findViewById(R.id.lv_result1);
		lv_result2 = (ListView) findViewById(R.id.lv_result2);
		back.setOnClickListener(this);
		title.setText("任务中心");
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_yjnr = (TextView) findViewById(R.id.tv_yjnr);
		tv_tx_red = (TextView) findViewById(R.id.tv_tx_red);
		tv_tx_orgen = (TextView) findViewById(R.id.tv_tx_orgen);
		tv_tx_yellow = (TextView) findViewById(R.id.tv_tx_yellow);
		tv_tx_gray = (TextView) findViewById(R.id.tv_tx_gray);
		tv_tx_green = (TextView) findViewById(R.id.tv_tx_green);
		// Tags start hidden, so a level that is null or outside "0" to "4" shows no tag, since
		// setData then leaves them untouched.
		tv_tx_red.setVisibility(View.GONE);
		tv_tx_orgen.setVisibility(View.GONE);
		tv_tx_yellow.setVisibility(View.GONE);
		tv_tx_gray.setVisibility(View.GONE);
		tv_tx_green.setVisibility(View.GONE);
		tv_zfxx = (TextView) findViewById(R.id.tv_zfxx);
		tv_zfxx1 = (TextView) findViewById(R.id.tv_zfxx1);
		tv_zfxx2 = (TextView) findViewById(R.id.tv_zfxx2);
		tv_zfxx.setVisibility(View.GONE);
		tv_zfxx1.setVisibility(View.GONE);
		tv_zfxx2.setVisibility(View.GONE);
		
		tv_time1 = (TextView) findViewById(R.id.tv_time1);
		tv_yjnr1 = (TextView) findViewById(R.id.tv_yjnr1);
		tv_tx_red1 = (TextView) findViewById(R.id.tv_tx_red1);
		tv_tx_orgen1 = (TextView) findViewById(R.id.tv_tx_orgen1);
		tv_tx_yellow1 = (TextView) findViewById(R.id.tv_tx_yellow1);
		tv_tx_gray1 = (TextView) findViewById(R.id.tv_tx_gray1);
		tv_tx_green1 = (TextView) findViewById(R.id.tv_tx_green1);
		tv_tx_red1.setVisibility(View.GONE);
		tv_tx_orgen1.setVisibility(View.GONE);
		tv_tx_yellow1.setVisibility(View.GONE);
		tv_tx_gray1.setVisibility(View.GONE);
		tv_tx_green1.setVisibility(View.GONE);
		
		tv_time2 = (TextView) findViewById(R.id.tv_time2);
		tv_yjnr2 = (TextView) findViewById(R.id.tv_yjnr2);
		tv_tx_red2 = (TextView) findViewById(R.id.tv_tx_red2);
		tv_tx_orgen2 = (TextView) findViewById(R.id.tv_tx_orgen2);
		tv_tx_yellow2 = (TextView) findViewById(R.id.tv_tx_yellow2);
		tv_tx_gray2 = (TextView) findViewById(R.id.tv_tx_gray2);
		tv_tx_green2 = (TextView) findViewById(R.id.tv_tx_green2);
		tv_tx_red2.setVisibility(View.GONE);
		tv_tx_orgen2.setVisibility(View.GONE);
		tv_tx_yellow2.setVisibility(View.GONE);
		tv_tx_gray2.setVisibility(View.GONE);
		tv_tx_green2.setVisibility(View.GONE);
		
		tv_zwxx = (TextView) findViewById(R.id.tv_zwxx);
		tv_zwxx1 = (TextView) findViewById(R.id.tv_zwxx1);
		tv_zwxx2 = (TextView) findViewById(R.id.tv_zwxx2);
		tv_zwxx.setVisibility(View.GONE);
		tv_zwxx1.setVisibility(View.GONE);
		tv_zwxx2.setVisibility(View.GONE);
		// Lists start hidden; setData shows a list only when its source has at least one entry.
		lv_result.setVisibility(View.GONE);
		lv_result1.setVisibility(View.GONE);
		lv_result2.setVisibility(View.GONE);
		// A Handler built with no Looper argument binds to the thread running initView, so message
		// 0 runs setData on that thread, where the views may be touched.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					setData();
					break;
				}
			}
		};
		

	}
	/**
	 * Fills all three sections from MyAssistFragment.mBean in the same pattern: level string to
	 * message and tag, then list to adapter. Each level branch sets all five tags. For example,
	 * getLevel1() equal to "2" sets the text to the under-5-days message and shows only
	 * tv_tx_orgen. A null or unrecognized level leaves both the message and the tags as they were.
	 */
	private void setData(){
		// The same getTime value goes into all three sections.
		tv_time.setText(MyAssistFragment.mBean.getTime());
		tv_time1.setText(MyAssistFragment.mBean.getTime());
		tv_time2.setText(MyAssistFragment.mBean.getTime());
		// Level "0" means this quarter's visits have started (green). "1", "2" and "3" mean they
		// end in under 10, 5 and 1 days (yellow, orange, red). "4" means last quarter is overdue
		// (gray). The null test comes first, so equals is never called on null.
		if (MyAssistFragment.mBean.getLevel1()!=null&&MyAssistFragment.mBean.getLevel1().equals("0")) {
			tv_yjnr.setText("本季度走访已开始");
			tv_tx_red.setVisibility(View.GONE);
			tv_tx_orgen.setVisibility(View.GONE);
			tv_tx_yellow.setVisibility(View.GONE);
			tv_tx_gray.setVisibility(View.GONE);
			tv_tx_green.setVisibility(View.VISIBLE);
		}else if (MyAssistFragment.mBean.getLevel1()!=null&&MyAssistFragment.mBean.getLevel1().equals("1")) {
			tv_yjnr.setText("本季度走访结束不到10天");
			tv_tx_red.setVisibility(View.GONE);
			tv_tx_orgen.setVisibility(View.GONE);
			tv_tx_green.setVisibility(View.GONE);
			tv_tx_yellow.setVisibility(View.VISIBLE);
			tv_tx_gray.setVisibility(View.GONE);
		}else if (MyAssistFragment.mBean.getLevel1()!=null&&MyAssistFragment.mBean.getLevel1().equals("2")) {
			tv_yjnr.setText("本季度走访结束不到5天");
			tv_tx_red.setVisibility(View.GONE);
			tv_tx_orgen.setVisibility(View.VISIBLE);
			tv_tx_yellow.setVisibility(View.GONE);
			tv_tx_green.setVisibility(View.GONE);
			tv_tx_gray.setVisibility(View.GONE);
		}else if (MyAssistFragment.mBean.getLevel1()!=null&&MyAssistFragment.mBean.getLevel1().equals("3")) {
			tv_yjnr.setText("本季度走访结束不到1天");
			tv_tx_red.setVisibility(View.VISIBLE);
			tv_tx_orgen.setVisibility(View.GONE);
			tv_tx_yellow.setVisibility(View.GONE);
			tv_tx_green.setVisibility(View.GONE);
			tv_tx_gray.setVisibility(View.GONE);
		}else if (MyAssistFragment.mBean.getLevel1()!=null&&MyAssistFragment.mBean.getLevel1().equals("4")) {
			tv_yjnr.setText("上季度走访逾期");
			tv_tx_red.setVisibility(View.GONE);
			tv_tx_orgen.setVisibility(View.GONE);
			tv_tx_yellow.setVisibility(View.GONE);
			tv_tx_gray.setVisibility(View.VISIBLE);
			tv_tx_green.setVisibility(View.GONE);
		}
		// A null or empty list hides the list and its label. Otherwise the list and tv_zfxx
		// appear. tv_zwxx stays hidden in both cases.
		if (MyAssistFragment.mBean.getMruhulist()!=null&&MyAssistFragment.mBean.getMruhulist().size()>0) {
			lv_result.setVisibility(View.VISIBLE);
			tv_zwxx.setVisibility(View.GONE);
			tv_zfxx.setVisibility(View.VISIBLE);
			rwzxAdapter madapter = new rwzxAdapter(this,MyAssistFragment.mBean.getMruhulist());
			lv_result.setAdapter(madapter);
			// Runs after setAdapter, so the helper works on the list with its adapter and rows
			// already in place.
			getValue.setListViewHeightBasedOnChildren(lv_result);
		}else{
			lv_result.setVisibility(View.GONE);
			tv_zwxx.setVisibility(View.GONE);
			tv_zfxx.setVisibility(View.GONE);
		}
		// The second section repeats the first with getLevel2 and the same level-to-tag mapping.
		if (MyAssistFragment.mBean.getLevel2()!=null&&MyAssistFragment.mBean.getLevel2().equals("0")) {
			tv_yjnr1.setText("本季度走访已开始");
			tv_tx_red1.setVisibility(View.GONE);
			tv_tx_orgen1.setVisibility(View.GONE);
			tv_tx_yellow1.setVisibility(View.GONE);
			tv_tx_gray1.setVisibility(View.GONE);
			tv_tx_green1.setVisibility(View.VISIBLE);
		}else if (MyAssistFragment.mBean.getLevel2()!=null&&MyAssistFragment.mBean.getLevel2().equals("1")) {
			tv_yjnr1.setText("本季度走访结束不到10天");
			tv_tx_red1.setVisibility(View.GONE);
			tv_tx_orgen1.setVisibility(View.GONE);
			tv_tx_green1.setVisibility(View.GONE);
			tv_tx_yellow1.setVisibility(View.VISIBLE);
			tv_tx_gray1.setVisibility(View.GONE);
		}else if (MyAssistFragment.mBean.getLevel2()!=null&&MyAssistFragment.mBean.getLevel2().equals("2")) {
			tv_yjnr1.setText("本季度走访结束不到5天");
			tv_tx_red1.setVisibility(View.GONE);
			tv_tx_orgen1.setVisibility(View.VISIBLE);
			tv_tx_yellow1.setVisibility(View.GONE);
			tv_tx_green1.setVisibility(View.GONE);
			tv_tx_gray1.setVisibility(View.GONE);
		}else if (MyAssistFragment.mBean.getLevel2()!=null&&MyAssistFragment.mBean.getLevel2().equals("3")) {
			tv_yjnr1.setText("本季度走访结束不到1天");
			tv_tx_red1.setVisibility(View.VISIBLE);
			tv_tx_orgen1.setVisibility(View.GONE);
			tv_tx_yellow1.setVisibility(View.GONE);
			tv_tx_green1.setVisibility(View.GONE);
			tv_tx_gray1.setVisibility(View.GONE);
		}else if (MyAssistFragment.mBean.getLevel2()!=null&&MyAssistFragment.mBean.getLevel2().equals("4")) {
			tv_yjnr1.setText("上季度走访逾期");
			tv_tx_red1.setVisibility(View.GONE);
			tv_tx_orgen1.setVisibility(View.GONE);
			tv_tx_yellow1.setVisibility(View.GONE);
			tv_tx_gray1.setVisibility(View.VISIBLE);
			tv_tx_green1.setVisibility(View.GONE);
		}
		if (MyAssistFragment.mBean.getMrucunlist()!=null&&MyAssistFragment.mBean.getMrucunlist().size()>0) {
			lv_result1.setVisibility(View.VISIBLE);
			tv_zwxx1.setVisibility(View.GONE);
			tv_zfxx1.setVisibility(View.VISIBLE);
			// Only this section uses rwzxAdapter2; the first and third sections both use
			// rwzxAdapter.
			rwzxAdapter2 madapter = new rwzxAdapter2(this,MyAssistFragment.mBean.getMrucunlist());
			lv_result1.setAdapter(madapter);
			getValue.setListViewHeightBasedOnChildren(lv_result1);
		}else{
			lv_result1.setVisibility(View.GONE);
			tv_zwxx1.setVisibility(View.GONE);
			tv_zfxx1.setVisibility(View.GONE);
		}
		// The third section uses the same mapping, driven by getLevel3.
		if (MyAssistFragment.mBean.getLevel3()!=null&&MyAssistFragment.mBean.getLevel3().equals("0")) {
			tv_yjnr2.setText("本季度走访已开始");
			tv_tx_red2.setVisibility(View.GONE);
			tv_tx_orgen2.setVisibility(View.GONE);
			tv_tx_yellow2.setVisibility(View.GONE);
			tv_tx_gray2.setVisibility(View.GONE);
			tv_tx_green2.setVisibility(View.VISIBLE);
		}else if (MyAssistFragment.mBean.getLevel3()!=null&&MyAssistFragment.mBean.getLevel3().equals("1")) {
			tv_yjnr2.setText("本季度走访结束不到10天");
			tv_tx_red2.setVisibility(View.GONE);
			tv_tx_orgen2.setVisibility(View.GONE);
			tv_tx_green2.setVisibility(View.GONE);
			tv_tx_yellow2.setVisibility(View.VISIBLE);
			tv_tx_gray2.setVisibility(View.GONE);
		}else if (MyAssistFragment.mBean.getLevel3()!=null&&MyAssistFragment.mBean.getLevel3().equals("2")) {
			tv_yjnr2.setText("本季度走访结束不到5天");
			tv_tx_red2.setVisibility(View.GONE);
			tv_tx_orgen2.setVisibility(View.VISIBLE);
			tv_tx_yellow2.setVisibility(View.GONE);
			tv_tx_green2.setVisibility(View.GONE);
			tv_tx_gray2.setVisibility(View.GONE);
		}else if (MyAssistFragment.mBean.getLevel3()!=null&&MyAssistFragment.mBean.getLevel3().equals("3")) {
			tv_yjnr2.setText("本季度走访结束不到1天");
			tv_tx_red2.setVisibility(View.VISIBLE);
			tv_tx_orgen2.setVisibility(View.GONE);
			tv_tx_yellow2.setVisibility(View.GONE);
			tv_tx_green2.setVisibility(View.GONE);
			tv_tx_gray2.setVisibility(View.GONE);
		}else if (MyAssistFragment.mBean.getLevel3()!=null&&MyAssistFragment.mBean.getLevel3().equals("4")) {
			tv_yjnr2.setText("上季度走访逾期");
			tv_tx_red2.setVisibility(View.GONE);
			tv_tx_orgen2.setVisibility(View.GONE);
			tv_tx_yellow2.setVisibility(View.GONE);
			tv_tx_gray2.setVisibility(View.VISIBLE);
			tv_tx_green2.setVisibility(View.GONE);
		}
		
		// A null or empty getMxmist hides the third list and its label, as in the other two
		// sections.
		if (MyAssistFragment.mBean.getMxmist()!=null&&MyAssistFragment.mBean.getMxmist().size()>0) {
			lv_result2.setVisibility(View.VISIBLE);
			tv_zwxx2.setVisibility(View.GONE);
			tv_zfxx2.setVisibility(View.VISIBLE);
			rwzxAdapter madapter = new rwzxAdapter(this,MyAssistFragment.mBean.getMxmist());
			lv_result2.setAdapter(madapter);
			getValue.setListViewHeightBasedOnChildren(lv_result2);
		}else{
			lv_result2.setVisibility(View.GONE);
			tv_zwxx2.setVisibility(View.GONE);
			tv_zfxx2.setVisibility(View.GONE);
		}
	}
	

	@Override
	protected void initData() {
		// Fills the screen synchronously from mBean; no request is made here.
		setData();
		
	
		
	}
	
	

	@Override
	protected void initListener() {

	}

}

/*
 * Hosts two pages in a ViewPager, with IncomeFragment first and rateFragment second. The tab
 * labels tv_tcxm and tv_qtxm stay in step with the pager in both directions: tapping a label moves
 * the pager, and any page change recolours the labels through setTab. The static mHandler lets
 * other code close the screen with what 0.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.ui.fragment.IncomeFragment;
import com.evderex.sunshinepovertyalleviation.ui.fragment.rateFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目走访：统筹项目走访(IncomeFragment)和其他项目(rateFragment)两页
 */
public class ProjectDetailActivity extends FragmentActivity implements View.OnClickListener {
	private ImageView back;
	private TextView title, tv_tcxm, tv_qtxm;
	private ViewPager vp_project;
	/**
	 * The order is fixed: index 0 matches tv_tcxm and index 1 matches tv_qtxm, in both setTab and
	 * onClick.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * 0：关闭界面（登录过期时由IncomeFragment发送）
	 */
	public static Handler mHandler;
	/** This screen's own handler: the replies to its own requests post here. */
	private Handler mOwnHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_project_detail);
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		tv_tcxm = (TextView) findViewById(R.id.tv_tcxm);
		tv_qtxm = (TextView) findViewById(R.id.tv_qtxm);
		vp_project = (ViewPager) findViewById(R.id.vp_project);
		title.setText("项目走访");
		back.setOnClickListener(this);
		tv_tcxm.setOnClickListener(this);
		tv_qtxm.setOnClickListener(this);
		// Reacts only to what 0. Every other code is ignored.
		mHandler = mOwnHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 0) {
					finish();
				}
			}
		};
		fragments.add(new IncomeFragment());
		fragments.add(new rateFragment());
		// Returns the prebuilt fragment instances by position, so the count is always 2.
		vp_project.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return fragments.get(position);
			}

			@Override
			public int getCount() {
				return fragments.size();
			}
		});
		vp_project.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				setTab(position);
			}
		});
		// Colours the first tab by hand, because ViewPager does not call onPageSelected for the
		// page it starts on.
		setTab(0);
	}

	private void setTab(int position) {
		// The active label is blue and the other is grey. For example, position 1 gives tv_tcxm
		// #666666 and tv_qtxm #1D82D0.
		tv_tcxm.setTextColor(Color.parseColor(position == 0 ? "#1D82D0" : "#666666"));
		tv_qtxm.setTextColor(Color.parseColor(position == 1 ? "#1D82D0" : "#666666"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.tv_tcxm:
			// Changing the page fires onPageSelected, which recolours the labels. Tapping the tab
			// that is already current changes nothing.
			vp_project.setCurrentItem(0);
			break;
		case R.id.tv_qtxm:
			vp_project.setCurrentItem(1);
			break;
		}
	}
}

/*
 * Fills a pager with one ImageDetailFragment per UrlBean in the image list of
 * RdRegisterInfoDetailActivity.mBean, then jumps to the page given by the image_index extra.
 */
package com.evderex.sunshinepovertyalleviation.check.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.Window;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.UrlBean;
import com.evderex.sunshinepovertyalleviation.check.view.HackyViewPager;
import com.evderex.sunshinepovertyalleviation.ui.activity.RdRegisterInfoDetailActivity;

import java.util.ArrayList;

/**
 * 走访照片浏览：从第image_index张开始翻看走访详情里已上传的照片
 */
public class ImagePagerActivity2 extends FragmentActivity {
	private HackyViewPager mPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ckphoto);
		// Reads the detail screen's static mBean, so that screen must have set it before starting
		// this one.
		final ArrayList<UrlBean> urls = RdRegisterInfoDetailActivity.mBean.getImagelist();
		mPager = (HackyViewPager) findViewById(R.id.pager);
		mPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				// A null list yields zero pages instead of a crash.
				return urls == null ? 0 : urls.size();
			}

			@Override
			public Fragment getItem(int position) {
				return ImageDetailFragment.newInstance(urls.get(position));
			}
		});
		// A missing extra opens page 0; image_index 2 opens the third photo.
		mPager.setCurrentItem(getIntent().getIntExtra("image_index", 0));
	}
}

/*
 * Shows one image, whose address arrives as the "murl" Intent extra, in a HackyViewPager: initView
 * wraps the address in a one-element UrlBean list, and ImagePagerAdapter builds an
 * ImageDetailFragment for it.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.Window;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.UrlBean;
import com.evderex.sunshinepovertyalleviation.check.activity.ImageDetailFragment;
import com.evderex.sunshinepovertyalleviation.check.view.HackyViewPager;

import java.util.ArrayList;

public class CkPhotoActivity extends FragmentActivity {
	private HackyViewPager mPager;
	private String imagurl = "";// 图片地址
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		initView();
	}

	protected void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ckphoto);
		// A missing extra leaves imagurl null, and that null is still wrapped and passed on.
		imagurl = getIntent().getStringExtra("murl");
		mPager = (HackyViewPager) findViewById(R.id.pager);
		ArrayList<UrlBean> urls = new ArrayList<UrlBean>();
		UrlBean url = new UrlBean();
		url.setUrl(imagurl);
		urls.add(url);
		mPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), urls));
	}

	/**
	 * Creates a fresh ImageDetailFragment for each position from fileList; getCount returns 0 when
	 * the list is null, so the pager then asks getItem for nothing.
	 */
	private class ImagePagerAdapter extends FragmentStatePagerAdapter {

		public ArrayList<UrlBean> fileList;

		public ImagePagerAdapter(FragmentManager fm, ArrayList<UrlBean> fileList) {
			super(fm);
			this.fileList = fileList;
		}

		@Override
		public int getCount() {
			return fileList == null ? 0 : fileList.size();
		}

		@Override
		public Fragment getItem(int position) {
			UrlBean url = fileList.get(position);
			return ImageDetailFragment.newInstance(url);
		}

	}
}

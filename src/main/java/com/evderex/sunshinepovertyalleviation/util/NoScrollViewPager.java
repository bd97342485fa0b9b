/*
 * ViewPager whose touch handling can be switched off at run time: while noScroll is true, it
 * neither intercepts nor consumes touches.
 */
package com.evderex.sunshinepovertyalleviation.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * setNoScroll(true)后不能左右滑动翻页，只能用setCurrentItem切换。
 */
public class NoScrollViewPager extends ViewPager {
	private boolean noScroll = false;

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNoScroll(boolean noScroll) {
		this.noScroll = noScroll;
	}

	@Override
	public boolean onTouchEvent(MotionEvent arg0) {
		// Returning false lets touches fall through to the page content, while setCurrentItem
		// still changes pages.
		return !noScroll && super.onTouchEvent(arg0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent arg0) {
		return !noScroll && super.onInterceptTouchEvent(arg0);
	}
}

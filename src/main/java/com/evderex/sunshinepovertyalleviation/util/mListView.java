/*
 * A ListView that ignores the height limit its parent passes in, so it measures every row and
 * takes their full height.
 */
package com.evderex.sunshinepovertyalleviation.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 展开全部行的ListView，放在ScrollView等可滚动的容器里时不会只显示一行。
 */
public class mListView extends ListView {

	public mListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec keeps its mode in the top two bits, so the shifted value is the largest size
		// the spec can carry.
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}

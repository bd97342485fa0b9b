/*
 * Vertical LinearLayout holding a header added in the constructor as child 0, the first XML child
 * as content at index 1, and a footer appended after inflation. Everything moves only through the
 * header's top margin. The margin rests at minus the header height, rises toward 0 to reveal the
 * header, and falls further to push all children up and reveal the footer. Releasing either snaps
 * the margin back or triggers a listener, and the matching complete method must be called before
 * another pull can start.
 */
package com.evderex.sunshinepovertyalleviation.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的容器：头部在内容上方、尾部在内容下方，都先藏在视图外。
 * 内容已到顶时下拉、已到底时上拉，拉够头部（尾部）的高度后松开即调用对应的监听。
 */
public class PullToRefreshView extends LinearLayout {
	private static final int PULL_DOWN = 1, PULL_UP = 2;
	private static final int PULL_TO_REFRESH = 0, RELEASE_TO_REFRESH = 1, REFRESHING = 2;
	private View mHeaderView, mFooterView, mContentView;
	private TextView mHeaderText, mHeaderUpdated, mFooterText;
	private ProgressBar mHeaderProgress, mFooterProgress;
	/**
	 * Measured once when each bar is built; each value serves both as the bar's layout height and
	 * as a pull threshold.
	 */
	private int mHeaderHeight, mFooterHeight;
	private int mHeaderState = PULL_TO_REFRESH, mFooterState = PULL_TO_REFRESH;
	private int mPullState;
	private float mLastY;
	private OnHeaderRefreshListener mOnHeaderRefreshListener;
	private OnFooterRefreshListener mOnFooterRefreshListener;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mHeaderText = new TextView(context);
		mHeaderText.setText("下拉刷新");
		mHeaderUpdated = new TextView(context);
		mHeaderProgress = new ProgressBar(context);
		mHeaderProgress.setVisibility(GONE);
		mHeaderView = bar(mHeaderProgress, mHeaderText, mHeaderUpdated);
		mHeaderHeight = mHeaderView.getMeasuredHeight();
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight);
		// A negative top margin equal to its height hides the header above the view's top edge.
		params.topMargin = -mHeaderHeight;
		addView(mHeaderView, params);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() > 1) {
			// Index 1 because the header took index 0 before the XML children were added. With no
			// XML child, the pull checks treat the content as unscrollable.
			mContentView = getChildAt(1);
		}
		mFooterText = new TextView(getContext());
		mFooterText.setText("上拉加载更多");
		mFooterProgress = new ProgressBar(getContext());
		mFooterProgress.setVisibility(GONE);
		mFooterView = bar(mFooterProgress, mFooterText);
		mFooterHeight = mFooterView.getMeasuredHeight();
		// Added after the content so it sits below it, off the bottom edge until the header margin
		// pushes everything up.
		addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterHeight));
	}

	private View bar(ProgressBar progress, TextView... texts) {
		int pad = (int) (10 * getResources().getDisplayMetrics().density);
		LinearLayout bar = new LinearLayout(getContext());
		bar.setGravity(Gravity.CENTER);
		bar.setPadding(pad, pad, pad, pad);
		bar.addView(progress, new LayoutParams(4 * pad, 4 * pad));
		LinearLayout column = new LinearLayout(getContext());
		column.setOrientation(VERTICAL);
		column.setGravity(Gravity.CENTER_HORIZONTAL);
		for (TextView text : texts) {
			text.setGravity(Gravity.CENTER);
			column.addView(text);
		}
		bar.addView(column);
		bar.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		return bar;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			mLastY = e.getRawY();
			mPullState = 0;
		} else if (e.getAction() == MotionEvent.ACTION_MOVE) {
			// Takes the gesture from the content only once isRefreshViewScroll decides a pull has
			// begun; other moves stay with the child.
			return isRefreshViewScroll(e.getRawY() - mLastY);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		float y = e.getRawY();
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = y;
			mPullState = 0;
			return true;
		case MotionEvent.ACTION_MOVE:
			float deltaY = y - mLastY;
			// Until a pull starts, mLastY is not updated, so the distance accumulates from the
			// down point until it reaches 5 pixels in a direction the content can't scroll.
			if (mPullState == 0 && !isRefreshViewScroll(deltaY)) {
				return true;
			}
			mLastY = y;
			// Finger travel is damped to 30%: from a hidden 60 px header, the margin reaches 0
			// after 200 px of downward drag.
			int topMargin = changeHeaderTopMargin(deltaY);
			if (mPullState == PULL_DOWN) {
				mHeaderState = topMargin >= 0 ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
				mHeaderText.setText(topMargin >= 0 ? "松开后刷新" : "下拉刷新");
			} else {
				// The footer is fully shown once the margin is header plus footer below zero. With
				// 60 and 50 px bars that is -110, a 50 px margin change, or about 167 px of finger
				// travel.
				boolean enough = -topMargin >= mHeaderHeight + mFooterHeight;
				mFooterState = enough ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
				mFooterText.setText(enough ? "松开后加载" : "上拉加载更多");
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mPullState == PULL_DOWN) {
				if (mHeaderState == RELEASE_TO_REFRESH) {
					headerRefreshing();
				} else {
					// A pull released short of its threshold snaps back to the resting margin.
					setHeaderTopMargin(-mHeaderHeight);
				}
			} else if (mPullState == PULL_UP) {
				if (mFooterState == RELEASE_TO_REFRESH) {
					footerRefreshing();
				} else {
					setHeaderTopMargin(-mHeaderHeight);
				}
			}
			mPullState = 0;
			return true;
		}
		return super.onTouchEvent(e);
	}

	/** 刷新中不再拉动；内容不能再向上滚时可下拉，不能再向下滚时可上拉 */
	private boolean isRefreshViewScroll(float deltaY) {
		// Moves under 5 pixels are ignored, so taps and jitter stay with the content.
		if (mHeaderState == REFRESHING || mFooterState == REFRESHING || Math.abs(deltaY) < 5) {
			return false;
		}
		// Requiring the listener here also guarantees that headerRefreshing and footerRefreshing
		// never call a null listener.
		if (deltaY > 0 && mOnHeaderRefreshListener != null
				&& (mContentView == null || !mContentView.canScrollVertically(-1))) {
			mPullState = PULL_DOWN;
			return true;
		}
		if (deltaY < 0 && mOnFooterRefreshListener != null
				&& (mContentView == null || !mContentView.canScrollVertically(1))) {
			mPullState = PULL_UP;
			return true;
		}
		return false;
	}

	private int changeHeaderTopMargin(float deltaY) {
		LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
		int topMargin = (int) (params.topMargin + deltaY * 0.3f);
		if (mPullState == PULL_DOWN) {
			// The clamps keep a down pull at or above rest and an up pull at or below rest, so
			// reversing direction can't cross into the other mode.
			topMargin = Math.max(topMargin, -mHeaderHeight);
		} else {
			topMargin = Math.min(topMargin, -mHeaderHeight);
		}
		setHeaderTopMargin(topMargin);
		return topMargin;
	}

	private void setHeaderTopMargin(int topMargin) {
		LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
		params.topMargin = topMargin;
		mHeaderView.setLayoutParams(params);
	}

	private void headerRefreshing() {
		mHeaderState = REFRESHING;
		setHeaderTopMargin(0);
		mHeaderText.setText("正在刷新...");
		mHeaderProgress.setVisibility(VISIBLE);
		mOnHeaderRefreshListener.onHeaderRefresh(this);
	}

	private void footerRefreshing() {
		mFooterState = REFRESHING;
		// Holds the content pushed up by exactly header plus footer height, so the whole footer
		// shows.
		setHeaderTopMargin(-(mHeaderHeight + mFooterHeight));
		mFooterText.setText("正在加载...");
		mFooterProgress.setVisibility(VISIBLE);
		mOnFooterRefreshListener.onFooterRefresh(this);
	}

	/**
	 * Must be called after a header refresh finishes; until then mHeaderState stays REFRESHING and
	 * no pull can start.
	 */
	public void onHeaderRefreshComplete() {
		setHeaderTopMargin(-mHeaderHeight);
		mHeaderText.setText("下拉刷新");
		mHeaderProgress.setVisibility(GONE);
		mHeaderState = PULL_TO_REFRESH;
	}

	public void onHeaderRefreshComplete(CharSequence lastUpdated) {
		setLastUpdated(lastUpdated);
		onHeaderRefreshComplete();
	}

	public void onFooterRefreshComplete() {
		setHeaderTopMargin(-mHeaderHeight);
		mFooterText.setText("上拉加载更多");
		mFooterProgress.setVisibility(GONE);
		mFooterState = PULL_TO_REFRESH;
	}

	public void setLastUpdated(CharSequence lastUpdated) {
		mHeaderUpdated.setText(lastUpdated);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		mOnHeaderRefreshListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		mOnFooterRefreshListener = listener;
	}

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}
}

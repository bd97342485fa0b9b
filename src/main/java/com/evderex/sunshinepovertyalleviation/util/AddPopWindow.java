/*
 * Popup with two text buttons in a horizontal dark strip, placed just left of the tapped button. A
 * tap dismisses the popup and posts a message to MomentsActivity.mHandler. The message's what
 * field is 2 for the first item and 3 for the second, and arg1 carries the row position.
 */
package com.evderex.sunshinepovertyalleviation.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.ui.activity.MomentsActivity;

/**
 * 朋友圈条目右侧按钮弹出的“赞 / 评论”小窗，点任一项或窗外即关闭。
 */
public class AddPopWindow extends PopupWindow {

	public AddPopWindow(Context context, String plName, String name, final int position) {
		super(context);
		LinearLayout content = new LinearLayout(context);
		content.setBackgroundColor(0xDD333333);
		String[] items = { "赞", "评论" };
		// 10 dp in pixels, e.g. 20 px at density 2, which gives each item 40 px of side padding.
		int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
		for (final String item : items) {
			TextView tv = new TextView(context);
			tv.setText(item);
			tv.setTextColor(Color.WHITE);
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(2 * pad, pad, 2 * pad, pad);
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					// 赞 / 评论交给朋友圈界面，带上条目位置
					MomentsActivity.mHandler.obtainMessage(item.equals("赞") ? 2 : 3, position, 0).sendToTarget();
				}
			});
			content.addView(tv);
		}
		setContentView(content);
		setWidth(LayoutParams.WRAP_CONTENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		// A background drawable is needed for outside touches to dismiss the popup; colour 0 keeps
		// it fully transparent.
		setBackgroundDrawable(new ColorDrawable(0));
	}

	/** 在按钮左侧弹出 */
	public void showPopupWindow(View parent) {
		getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		// The content is measured first because its width is unknown before showing. The offsets
		// put the popup's right edge at the anchor's left edge and lift it to the anchor's top, so
		// a 200 px popup on a 60 px button moves 200 left and 60 up.
		showAsDropDown(parent, -getContentView().getMeasuredWidth(), -parent.getHeight());
	}
}

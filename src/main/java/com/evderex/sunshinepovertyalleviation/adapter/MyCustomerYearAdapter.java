/*
 * Presents GWBean values as bare TextView rows built in code, with no layout file, each row
 * showing getValue. The context is kept only to create those views.
 */
package com.evderex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.bean.GWBean;

import java.util.ArrayList;

/**
 * 年份列表适配器
 */
public class MyCustomerYearAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<GWBean> mlist;

	public MyCustomerYearAdapter(Context context, ArrayList<GWBean> list) {
		this.mContext = context;
		this.mlist = list;
	}

	public int getCount() {
		return mlist.size();
	}

	public Object getItem(int position) {
		return mlist.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is cast straight back to TextView. This holds because this method only
		// ever returns TextViews it built itself.
		TextView tv = convertView == null ? new TextView(mContext) : (TextView) convertView;
		tv.setText(mlist.get(position).getValue());
		return tv;
	}
}

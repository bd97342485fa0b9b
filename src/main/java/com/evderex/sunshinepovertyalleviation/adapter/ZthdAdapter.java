/*
 * Lists ZthdBean entries as list_zthd_item rows with the title and release time. The list is held
 * by reference and there is no replace method. Changes must therefore be made to the same list and
 * followed by notifyDataSetChanged.
 */
package com.evderex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.ZthdBean;

import java.util.ArrayList;

/**
 * 专题活动列表适配器
 */
public class ZthdAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<ZthdBean> mlist;

	public ZthdAdapter(Context context, ArrayList<ZthdBean> list) {
		this.mInflater = LayoutInflater.from(context);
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
		// Recycled rows skip inflation, but both TextViews are looked up again on each bind
		// because no holder is kept.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_zthd_item, null);
		}
		((TextView) convertView.findViewById(R.id.tv_title)).setText(mlist.get(position).getTitle());
		((TextView) convertView.findViewById(R.id.tv_time)).setText(mlist.get(position).getReleaseTime());
		return convertView;
	}
}

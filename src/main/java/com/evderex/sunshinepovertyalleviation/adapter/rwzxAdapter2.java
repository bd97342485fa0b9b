/*
 * Renders mManBean entries as single-line list_rwzx_item2 rows that join the address and the name.
 * The list passed to the constructor replaces the field's empty initial list and is read directly
 * on every bind.
 */
package com.evderex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.mManBean;

import java.util.ArrayList;

/**
 * 任务中心：本季度待走访的村（所在乡镇和村名一行显示）
 */
public class rwzxAdapter2 extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<mManBean> mlist = new ArrayList<mManBean>();

	public rwzxAdapter2(Context context, ArrayList<mManBean> list) {
		this.mlist = list;
		this.mInflater = LayoutInflater.from(context);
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
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_rwzx_item2, null);
		}
		TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
		// No separator is added: address "X" and name "Y" give "XY". A null part prints as "null".
		tv_name.setText(mlist.get(position).getAddress() + mlist.get(position).getName());
		return convertView;
	}
}

/*
 * Reuses the list_register_time_item layout for ZfdaListBeanXm items but fills only its time
 * field, from getCreateDate. Other views in that layout show whatever the layout file gives them,
 * since this adapter never touches them.
 */
package com.evderex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.ZfdaListBeanXm;

import java.util.ArrayList;

/**
 * @description 走访档案中项目走访记录的列表适配器（走访时间）
 */
public class RegisterTImeXmAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<ZfdaListBeanXm> mlist = new ArrayList<>();

	public RegisterTImeXmAdapter(Context context, ArrayList<ZfdaListBeanXm> list) {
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

	/**
	 * The time view is found again on every bind, since no holder is cached.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_register_time_item, null);
		}
		TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);
		tv_time.setText(mlist.get(position).getCreateDate());
		return convertView;
	}
}

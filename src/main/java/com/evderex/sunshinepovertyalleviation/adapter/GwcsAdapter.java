/*
 * Binds GwcsBean items to list_gwcs_item rows that show only getZpxq. mlist has no initializer, so
 * it holds whatever the constructor or onDateChange last assigned.
 */
package com.evderex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.GwcsBean;

import java.util.ArrayList;

/**
 * 岗位超市列表适配器
 */
public class GwcsAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<GwcsBean> mlist;

	public GwcsAdapter(Context context, ArrayList<GwcsBean> list) {
		this.mInflater = LayoutInflater.from(context);
		this.mlist = list;
	}

	/**
	 * Replaces the list reference and asks the ListView to rebuild its rows from the new list.
	 */
	public void onDateChange(ArrayList<GwcsBean> list) {
		this.mlist = list;
		notifyDataSetChanged();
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
	 * No holder is cached, so the text view is looked up again on every bind, including for
	 * recycled rows.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_gwcs_item, null);
		}
		((TextView) convertView.findViewById(R.id.tv_zpxq)).setText(mlist.get(position).getZpxq());
		return convertView;
	}
}

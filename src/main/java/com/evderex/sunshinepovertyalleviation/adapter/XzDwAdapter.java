/*
 * Shows a list of GetKeys in the platform's simple_list_item_1 rows, one value per row; the key is
 * never displayed. onDateChange swaps the backing list and notifies, so results can be refreshed
 * without building a new adapter.
 */
package com.evderex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.bean.GetKeys;

import java.util.ArrayList;

/**
 * 单位搜索结果：每行显示单位名称
 */
public class XzDwAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<GetKeys> mlist;

	public XzDwAdapter(Context context, ArrayList<GetKeys> mlist) {
		this.context = context;
		this.mlist = mlist;
	}

	public void onDateChange(ArrayList<GetKeys> mlist) {
		this.mlist = mlist;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mlist.size();
	}

	@Override
	public Object getItem(int position) {
		return mlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Passing parent with attachToRoot false applies the parent's layout params but leaves
			// attaching the row to the ListView.
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(mlist.get(position).getValue());
		return convertView;
	}
}

/*
 * Renders PkcListBean items in list_helpobject_item rows. Each row shows the getCun value as the
 * name and an address built by joining getXq and getXz. The list is set once in the constructor
 * and there is no replacement method, so a caller that changes it must notify the adapter.
 */
package com.evderex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.PkcListBean;

import java.util.ArrayList;

/**
 * @description 帮扶对象中的贫困村列表适配器（村名、所在县区乡镇）
 */
public class MyCunObjectlistAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<PkcListBean> mlist = new ArrayList<>();

	public MyCunObjectlistAdapter(Context context, ArrayList<PkcListBean> list) {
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
	 * Both text views are found again on every bind, since no holder is cached. The address parts
	 * are joined with no separator, so getXq "A" and getXz "B" show as "AB".
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_helpobject_item, null);
		}
		TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
		TextView tv_address = (TextView) convertView.findViewById(R.id.tv_address);
		tv_name.setText(mlist.get(position).getCun());
		tv_address.setText(mlist.get(position).getXq() + mlist.get(position).getXz());
		return convertView;
	}
}

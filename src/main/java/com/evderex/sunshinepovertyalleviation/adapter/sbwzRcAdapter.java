/*
 * Binds sbwzCunlistBean records to list_sbwz_item rows showing the project name and the help unit.
 * No holder is used, so both TextViews are looked up on each bind. The list is the constructor
 * argument, held by reference.
 */
package com.evderex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.sbwzCunlistBean;

import java.util.ArrayList;

/**
 * 入村走访详情里三保五助项目的列表适配器：项目名称和帮扶单位
 */
public class sbwzRcAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * The constructor always overwrites this initial empty list.
	 */
	private ArrayList<sbwzCunlistBean> mlist = new ArrayList<sbwzCunlistBean>();

	public sbwzRcAdapter(Context context, ArrayList<sbwzCunlistBean> list) {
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
			convertView = mInflater.inflate(R.layout.list_sbwz_item, null);
		}
		TextView tv_xmmc = (TextView) convertView.findViewById(R.id.tv_xmmc);
		TextView tv_bfdw = (TextView) convertView.findViewById(R.id.tv_bfdw);
		// Both texts are set every time, so a recycled row cannot show the previous item's values.
		tv_xmmc.setText(mlist.get(position).getProjectName());
		tv_bfdw.setText(mlist.get(position).getHelpUnit());
		return convertView;
	}
}

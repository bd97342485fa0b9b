/*
 * Feeds a ListView from an ArrayList of XmcsBean, one row per bean showing xmmc, a line that joins
 * xq and xmlx, and a contact line. The list is held by reference. onDateChange swaps in a new list
 * and calls notifyDataSetChanged, so the ListView calls getCount and getView again.
 */
package com.evderex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.XmcsBean;

import java.util.ArrayList;

/**
 * 项目超市列表适配器
 */
public class XmcsAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * Must not be null, because getCount reads its size with no check.
	 */
	private ArrayList<XmcsBean> mlist;

	public XmcsAdapter(Context context, ArrayList<XmcsBean> list) {
		this.mInflater = LayoutInflater.from(context);
		this.mlist = list;
	}

	/**
	 * If the list were replaced without the notify call, the ListView would keep its old row count
	 * and stale rows.
	 */
	public void onDateChange(ArrayList<XmcsBean> list) {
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

	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows skip inflation. No holder is cached, so the three TextViews are looked up
		// again on every bind.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_xmcs_item, null);
		}
		XmcsBean bean = mlist.get(position);
		((TextView) convertView.findViewById(R.id.tv_xmmc)).setText(bean.getXmmc());
		((TextView) convertView.findViewById(R.id.tv_xq)).setText(bean.getXq() + "  " + bean.getXmlx());
		((TextView) convertView.findViewById(R.id.tv_xmlxr)).setText("联系人：" + bean.getXmlxr() + "  " + bean.getLxfs());
		return convertView;
	}
}

/*
 * Shows each CzzjListBean of a caller-supplied list as one row of the list_czzj_item layout,
 * filling four text fields from getNd, getBksj, getZjmc and getJe. The list is held by reference
 * and there is no method to replace it, so a caller that changes it must call notifyDataSetChanged
 * itself.
 */
package com.evderex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.CzzjListBean;

import java.util.ArrayList;

/**
 * @description 财政资金明细列表适配器（年度、拨款时间、资金名称、金额）
 */
public class CzzjListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * The constructor always overwrites this empty initializer, storing the caller's list itself
	 * rather than a copy.
	 */
	private ArrayList<CzzjListBean> mlist = new ArrayList<>();

	public CzzjListAdapter(ArrayList<CzzjListBean> list, Context context) {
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
	 * A row view is inflated only when the ListView offers none to reuse. All four fields are set
	 * on every call, so a recycled row never keeps the previous item's text. No holder is cached,
	 * so the four findViewById lookups run on every bind.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_czzj_item, null);
		}
		((TextView) convertView.findViewById(R.id.tv_nd)).setText(mlist.get(position).getNd());
		((TextView) convertView.findViewById(R.id.tv_bksj)).setText(mlist.get(position).getBksj());
		((TextView) convertView.findViewById(R.id.tv_zjmc)).setText(mlist.get(position).getZjmc());
		((TextView) convertView.findViewById(R.id.tv_je)).setText(mlist.get(position).getJe());
		return convertView;
	}
}

/*
 * Binds ZfdaRcListBean records to list_zfdarc_item rows showing the creation date and the quarter.
 * No holder is used, so both TextViews are looked up on every bind. ZfdaRcListAdapter2 and
 * ZfdaRcListAdapter3 subclass this without changes, so edits here change all three lists.
 */
package com.evderex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.ZfdaRcListBean;

import java.util.ArrayList;

/**
 * 入村走访历史记录（第一个年度）的列表适配器：走访时间和季度
 */
public class ZfdaRcListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * The constructor always overwrites this initial empty list with its argument.
	 */
	private ArrayList<ZfdaRcListBean> mlist = new ArrayList<ZfdaRcListBean>();

	public ZfdaRcListAdapter(Context context, ArrayList<ZfdaRcListBean> list) {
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
			convertView = mInflater.inflate(R.layout.list_zfdarc_item, null);
		}
		TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);
		TextView tv_jd = (TextView) convertView.findViewById(R.id.tv_jd);
		tv_time.setText(mlist.get(position).getCreateDate());
		// Example: jd "4" shows as 第4季度. A null jd shows as 第null季度.
		tv_jd.setText("第" + mlist.get(position).getJd() + "季度");
		return convertView;
	}
}

/*
 * Binds TimeBean items to list_register_time_item rows, showing getTime and a labelled getBfrxm
 * line. getView keeps the two text views in a ViewHolder stored as the row's tag, so recycled rows
 * are rebound without new lookups. The list is fixed at construction, with no method to replace
 * it.
 */
package com.evderex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.TimeBean;

import java.util.ArrayList;

/**
 * @description 季度走访记录列表适配器（走访时间、帮扶人）
 */
public class RegisterTImeAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<TimeBean> mlist = new ArrayList<>();

	public RegisterTImeAdapter(Context context, ArrayList<TimeBean> list) {
		this.mContext = context;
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
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_register_time_item, null);
			holder = new ViewHolder();
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_bfrxm = (TextView) convertView.findViewById(R.id.tv_bfrxm);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_time.setText(mlist.get(position).getTime());
		// The label is prepended on each bind, so getBfrxm "A" displays as "走访人：A".
		holder.tv_bfrxm.setText("走访人：" + mlist.get(position).getBfrxm());
		return convertView;
	}

	class ViewHolder {
		TextView tv_time, tv_bfrxm;
	}
}

/*
 * Fills list_helpobject_item rows with the getXmmc of each ObjectBean, setting only the name
 * field. Other views in that shared layout stay as the layout defines them, because this adapter
 * never writes to them.
 */
package com.evderex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.ObjectBean;

import java.util.ArrayList;

/**
 * @description 帮扶对象中的统筹项目列表适配器（项目名称）
 */
public class TcsyddObjectListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<ObjectBean> mlist = new ArrayList<>();

	public TcsyddObjectListAdapter(Context context, ArrayList<ObjectBean> list) {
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
	 * Inflates only when there is no row to reuse, and looks up the name view again on every bind.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_helpobject_item, null);
		}
		TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
		tv_name.setText(mlist.get(position).getXmmc());
		return convertView;
	}
}

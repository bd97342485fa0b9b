/*
 * Lists CunListBean items in list_mycun_item rows, with getCun as the main text and getXq followed
 * directly by getXz as the address. getView inflates a row once and caches its two text views in a
 * ViewHolder tag. On later calls it rebinds the recycled row from the item at the given position.
 */
package com.evderex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.CunListBean;

import java.util.ArrayList;

/**
 * @description 入村走访的村列表适配器
 */
public class MyCunlistAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * Replaced by the constructor argument; the adapter offers no way to swap it afterwards.
	 */
	private ArrayList<CunListBean> mlist = new ArrayList<>();

	public MyCunlistAdapter(Context context, ArrayList<CunListBean> list) {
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
			convertView = mInflater.inflate(R.layout.list_mycun_item, null);
			holder = new ViewHolder();
			holder.tv_cun = (TextView) convertView.findViewById(R.id.tv_cun);
			holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CunListBean bean = mlist.get(position);
		holder.tv_cun.setText(bean.getCun());
		// The two parts are concatenated without a space, so "A" and "B" display as "AB".
		holder.tv_address.setText(bean.getXq() + bean.getXz());
		return convertView;
	}

	class ViewHolder {
		TextView tv_cun, tv_address;
	}
}

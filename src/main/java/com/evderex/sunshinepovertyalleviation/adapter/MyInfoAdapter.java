/*
 * Lists PopleBean households in list_myinfo_item rows, each with a name, a getSfzh line and an
 * address joined from getXq, getXz and getCun. getView caches the three text views in a ViewHolder
 * tag. It marks a household whose getByhType is "1" by adding a suffix to its name.
 */
package com.evderex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.PopleBean;

import java.util.ArrayList;

/**
 * @description 入户走访的贫困户列表适配器
 */
public class MyInfoAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<PopleBean> mlist = new ArrayList<>();

	public MyInfoAdapter(Context context, ArrayList<PopleBean> list) {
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
			convertView = mInflater.inflate(R.layout.list_myinfo_item, null);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_sfzh = (TextView) convertView.findViewById(R.id.tv_sfzh);
			holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The name line compares from the literal "1", so a null getByhType simply takes the
		// plain-name branch. For example, getXm "A" with type "1" shows "A(边缘户)", and any other
		// type shows "A".
		PopleBean bean = mlist.get(position);
		// 边缘户在户主姓名后标注
		holder.tv_name.setText("1".equals(bean.getByhType()) ? bean.getXm() + "(边缘户)" : bean.getXm());
		holder.tv_sfzh.setText(bean.getSfzh());
		// The three address parts are joined with no separator.
		holder.tv_address.setText(bean.getXq() + bean.getXz() + bean.getCun());
		return convertView;
	}

	class ViewHolder {
		TextView tv_name, tv_sfzh, tv_address;
	}
}

/*
 * Shows PkhListBean households in list_helpobject_item rows with a name, an address and a
 * visit-status line. getView looks up the three text views on every bind and derives the status
 * text from getSfdqjd.
 */
package com.evderex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.PkhListBean;

import java.util.ArrayList;

/**
 * @description 帮扶对象中的贫困户列表适配器（户主、所在地、本季度是否已走访）
 */
public class MyInfoObjectAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<PkhListBean> mlist = new ArrayList<>();

	public MyInfoObjectAdapter(Context context, ArrayList<PkhListBean> list) {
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
			convertView = mInflater.inflate(R.layout.list_helpobject_item, null);
		}
		TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
		TextView tv_address = (TextView) convertView.findViewById(R.id.tv_address);
		TextView tv_state = (TextView) convertView.findViewById(R.id.tv_state);
		PkhListBean bean = mlist.get(position);
		tv_name.setText(bean.getXm());
		// The address parts are concatenated without spaces; for example, "A", "B" and "C" become
		// "ABC".
		tv_address.setText(bean.getXq() + bean.getXz() + bean.getCun());
		// Only the exact string "1" yields the visited text. Null, empty or any other value shows
		// the not-visited text, and comparing from the literal keeps a null from throwing.
		tv_state.setText("1".equals(bean.getSfdqjd()) ? "本季度已走访" : "本季度未走访");
		return convertView;
	}
}

/*
 * Lists NoteListBean households in list_note_item rows with the getHz name, a household-size line
 * and an address. getView inflates each row once and stores its three text views in a ViewHolder
 * tag. It then rebinds them from the item at the requested position.
 */
package com.evderex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.NoteListBean;

import java.util.ArrayList;

/**
 * @description 帮扶笔记贫困户列表适配器
 */
public class NoteAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<NoteListBean> mlist = new ArrayList<>();

	public NoteAdapter(Context context, ArrayList<NoteListBean> list) {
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
			convertView = mInflater.inflate(R.layout.list_note_item, null);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
			holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		NoteListBean bean = mlist.get(position);
		holder.tv_name.setText(bean.getHz());
		// The label is prefixed to whatever getJtrks returns, so a value of 4 shows as "家庭人口:4".
		holder.tv_num.setText("家庭人口:" + bean.getJtrks());
		// getSsxq, getSsxz and getSsc are joined with no separator.
		holder.tv_address.setText(bean.getSsxq() + bean.getSsxz() + bean.getSsc());
		return convertView;
	}

	class ViewHolder {
		TextView tv_name, tv_num, tv_address;
	}
}

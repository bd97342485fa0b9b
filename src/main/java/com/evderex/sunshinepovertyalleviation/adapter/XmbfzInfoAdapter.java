/*
 * Lists XmbfzInfoVo members in list_xmbfz_item rows with three lines. The first is the name with
 * getZnzw in full-width brackets, the second is getDw and getZw separated by a space, and the
 * third is getLxfs. getView caches the text views in a ViewHolder tag and rebinds them for
 * recycled rows.
 */
package com.evderex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.XmbfzInfoVo;

import java.util.ArrayList;

/**
 * @description 项目帮扶组成员列表适配器
 */
public class XmbfzInfoAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<XmbfzInfoVo> mlist = new ArrayList<>();

	public XmbfzInfoAdapter(Context context, ArrayList<XmbfzInfoVo> list) {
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
			convertView = mInflater.inflate(R.layout.list_xmbfz_item, null);
			holder = new ViewHolder();
			holder.tv_xm = (TextView) convertView.findViewById(R.id.tv_xm);
			holder.tv_dw = (TextView) convertView.findViewById(R.id.tv_dw);
			holder.tv_lxfs = (TextView) convertView.findViewById(R.id.tv_lxfs);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		XmbfzInfoVo bean = mlist.get(position);
		// For example, getXm "A" with getZnzw "B" shows as "A（B）".
		holder.tv_xm.setText(bean.getXm() + "（" + bean.getZnzw() + "）");
		// For example, getDw "C" and getZw "D" show as "C D".
		holder.tv_dw.setText(bean.getDw() + " " + bean.getZw());
		holder.tv_lxfs.setText(bean.getLxfs());
		return convertView;
	}

	class ViewHolder {
		TextView tv_xm, tv_dw, tv_lxfs;
	}
}

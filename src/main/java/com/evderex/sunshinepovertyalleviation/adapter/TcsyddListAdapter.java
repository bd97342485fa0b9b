/*
 * Binds TcsyddzsxmListInfoVo items to list_tcsydd_item rows, with the project name from getXmmc
 * and a labelled line from getSszt. Child views are found once per inflated row and kept in a
 * ViewHolder tag, so recycled rows are rebound without new lookups.
 */
package com.evderex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.TcsyddzsxmListInfoVo;

import java.util.ArrayList;

/**
 * @description 统筹项目列表适配器（项目名称、实施主体）
 */
public class TcsyddListAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<TcsyddzsxmListInfoVo> mlist = new ArrayList<>();

	public TcsyddListAdapter(Context context, ArrayList<TcsyddzsxmListInfoVo> list) {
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
			convertView = mInflater.inflate(R.layout.list_tcsydd_item, null);
			holder = new ViewHolder();
			holder.tv_xmmc = (TextView) convertView.findViewById(R.id.tv_xmmc);
			holder.tv_sszt = (TextView) convertView.findViewById(R.id.tv_sszt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_xmmc.setText(mlist.get(position).getXmmc());
		// The label is added on every bind, so getSszt "A" shows as "实施主体：A".
		holder.tv_sszt.setText("实施主体：" + mlist.get(position).getSszt());
		return convertView;
	}

	class ViewHolder {
		TextView tv_xmmc, tv_sszt;
	}
}

/*
 * Lists GzjsBean records in the shared list_dwgl_item layout, with the name field from getZfr and
 * the info field from getZfTime. The backing list can be swapped through onDateChange, which
 * triggers a full redraw. getView caches child views in a ViewHolder stored as each row's tag.
 */
package com.evderex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.GzjsBean;

import java.util.ArrayList;

/**
 * @description 工作纪实列表适配器
 */
public class GzjsAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<GzjsBean> mlist = new ArrayList<>();

	public GzjsAdapter(Context context, ArrayList<GzjsBean> list) {
		this.mlist = list;
		this.mInflater = LayoutInflater.from(context);
	}

	/**
	 * The new list replaces the old one wholesale, and rows are rebuilt from it by position.
	 */
	public void onDateChange(ArrayList<GzjsBean> list) {
		this.mlist = list;
		notifyDataSetChanged();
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
	 * Inflates only when no row is offered for reuse. Otherwise it reads the holder from the tag,
	 * and in both cases it rewrites both fields.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_dwgl_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.info = (TextView) convertView.findViewById(R.id.tv_info);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name.setText(mlist.get(position).getZfr());
		holder.info.setText(mlist.get(position).getZfTime());
		return convertView;
	}

	class ViewHolder {
		TextView name, info;
	}
}

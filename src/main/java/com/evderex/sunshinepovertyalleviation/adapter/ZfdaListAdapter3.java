/*
 * Binds ZfdaListBean records to list_zfda_item rows showing the quarter, the creation date and the
 * bfrxm value. Rows are recycled through a ViewHolder tag. ZfdaListAdapter4 and ZfdaListAdapter5
 * extend this class unchanged, so any row change made here applies to all three lists. There is no
 * replace method, so a refresh means editing the same list and then calling notifyDataSetChanged.
 */
package com.evderex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.ZfdaListBean;

import java.util.ArrayList;

/**
 * @description 入户走访历史记录(第一个年度)的适配器
 */
public class ZfdaListAdapter3 extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * The constructor always overwrites this initial empty list.
	 */
	private ArrayList<ZfdaListBean> mlist = new ArrayList<>();

	public ZfdaListAdapter3(Context context, ArrayList<ZfdaListBean> list) {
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
			convertView = mInflater.inflate(R.layout.list_zfda_item, null);
			holder = new ViewHolder();
			holder.tv_jd = (TextView) convertView.findViewById(R.id.tv_jd);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_bfr = (TextView) convertView.findViewById(R.id.tv_bfr);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ZfdaListBean bean = mlist.get(position);
		// Example: jd "2" shows as 第2季度. A null jd would be concatenated as the text "null".
		holder.tv_jd.setText("第" + bean.getJd() + "季度");
		holder.tv_time.setText(bean.getCreateDate());
		holder.tv_bfr.setText("帮扶人:" + bean.getBfrxm());
		return convertView;
	}

	/**
	 * Holds the three TextViews found once per inflated row and reused through the row's tag.
	 */
	class ViewHolder {
		TextView tv_jd, tv_time, tv_bfr;
	}
}

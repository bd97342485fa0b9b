/*
 * Shows ZjsyBean entries as rows with skdw, an amount labelled in 万元 and yt, using ViewHolder
 * recycling. The backing list lives in a public static field that each new adapter overwrites.
 * Other code can therefore read the list currently shown through ZjsyListAdapter.mlist.
 */
package com.evderex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.ZjsyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 资金使用列表适配器（收款单位、金额、用途）；mlist为当前显示的列表，提交时读取
 */
public class ZjsyListAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Static and shared: building a second adapter replaces the list the first one reads, because
	 * both use this one field.
	 */
	public static List<ZjsyBean> mlist = new ArrayList<>();

	public ZjsyListAdapter(Context context, ArrayList<ZjsyBean> list) {
		this.mContext = context;
		mlist = list;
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
			convertView = mInflater.inflate(R.layout.list_zjsy_item, null);
			holder = new ViewHolder();
			holder.tv_skdw = (TextView) convertView.findViewById(R.id.tv_skdw);
			holder.tv_skje = (TextView) convertView.findViewById(R.id.tv_skje);
			holder.tv_yt = (TextView) convertView.findViewById(R.id.tv_yt);
			convertView.setTag(holder);
		} else {
			// The tag is set whenever this method inflates a row, so the cast holds for rows this
			// adapter created.
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_skdw.setText("收款单位：" + mlist.get(position).getSkdw());
		// The amount line is filled from getBkdw.
		holder.tv_skje.setText("金额(万元)：" + mlist.get(position).getBkdw());
		holder.tv_yt.setText("用途：" + mlist.get(position).getYt());
		return convertView;
	}

	class ViewHolder {
		TextView tv_skdw, tv_skje, tv_yt;
	}
}

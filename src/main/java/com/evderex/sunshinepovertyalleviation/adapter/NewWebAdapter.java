/*
 * Binds NewWebviewBean entries to list_newweb_item rows that show a name, a time, content text and
 * an avatar. Rows are recycled through a ViewHolder tag. The avatar is first reset to the wode
 * drawable and then, when getTxurl is non-empty, handed to the adapter's single ImageLoader2.
 * onDateChange swaps in a new list and redraws every row.
 */
package com.evderex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.NewWebviewBean;
import com.evderex.sunshinepovertyalleviation.util.ImageLoader2;

import java.util.ArrayList;

/**
 * @description 评论区列表适配器
 */
public class NewWebAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * Created once in the constructor and shared by all rows.
	 */
	private ImageLoader2 mImageLoader;
	private ArrayList<NewWebviewBean> mlist = new ArrayList<>();

	public NewWebAdapter(Context context, ArrayList<NewWebviewBean> list) {
		this.mlist = list;
		this.mInflater = LayoutInflater.from(context);
		this.mImageLoader = new ImageLoader2(context);
	}

	/**
	 * Replaces the list reference, so the old list is no longer read.
	 */
	public void onDateChange(ArrayList<NewWebviewBean> list) {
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

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_newweb_item, null);
			holder = new ViewHolder();
			holder.iv_tx = (ImageView) convertView.findViewById(R.id.iv_tx);
			holder.xm = (TextView) convertView.findViewById(R.id.xm);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		NewWebviewBean bean = mlist.get(position);
		holder.xm.setText(bean.getXm());
		holder.time.setText(bean.getTime());
		holder.content.setText(bean.getContent());
		// Resetting the avatar first stops a recycled row from showing the previous entry's
		// picture when this entry has an empty URL.
		holder.iv_tx.setImageResource(R.drawable.wode);
		if (!bean.getTxurl().isEmpty()) {
			mImageLoader.DisplayImage(bean.getTxurl(), holder.iv_tx);
		}
		return convertView;
	}

	class ViewHolder {
		ImageView iv_tx;
		TextView xm, time, content;
	}
}

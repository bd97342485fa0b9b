/*
 * Binds DjfplistBean items to list_djfp_item rows that show a title, a subtitle, an issue date and
 * a picture. getView caches each row's child views in a ViewHolder stored as the row's tag. The
 * picture is first reset to a placeholder and then, for a non-empty path, handed to the adapter's
 * shared ImageLoader2. onDateChange swaps in a new list and triggers a redraw.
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
import com.evderex.sunshinepovertyalleviation.bean.DjfplistBean;
import com.evderex.sunshinepovertyalleviation.util.ImageLoader2;

import java.util.ArrayList;

/**
 * @description 党建扶贫文章列表适配器
 */
public class DjfplistAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * One ImageLoader2 is created per adapter in the constructor and used for every row.
	 */
	private ImageLoader2 mImageLoader;
	private ArrayList<DjfplistBean> mlist = new ArrayList<>();

	public DjfplistAdapter(Context context, ArrayList<DjfplistBean> list) {
		this.mlist = list;
		this.mInflater = LayoutInflater.from(context);
		this.mImageLoader = new ImageLoader2(context);
	}

	/**
	 * Replaces the list reference rather than its contents. notifyDataSetChanged then makes the
	 * ListView call getCount and getView again against the new list.
	 */
	public void onDateChange(ArrayList<DjfplistBean> list) {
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
			convertView = mInflater.inflate(R.layout.list_djfp_item, null);
			holder = new ViewHolder();
			holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_subtitle = (TextView) convertView.findViewById(R.id.tv_subtitle);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DjfplistBean bean = mlist.get(position);
		holder.tv_title.setText(bean.getTitle());
		holder.tv_subtitle.setText(bean.getSubTitle());
		holder.tv_date.setText(bean.getIssueDate());
		// The placeholder is set before any load because a recycled row still shows the previous
		// item's picture. Without this reset, an item with an empty path would display another
		// item's image.
		holder.iv_pic.setImageResource(R.drawable.ic_launcher);
		if (!bean.getPicPath().isEmpty()) {
			mImageLoader.DisplayImage(bean.getPicPath(), holder.iv_pic);
		}
		return convertView;
	}

	/**
	 * Holds the four child views found once at inflation, so rebinding a recycled row skips the
	 * findViewById calls.
	 */
	class ViewHolder {
		ImageView iv_pic;
		TextView tv_title, tv_subtitle, tv_date;
	}
}

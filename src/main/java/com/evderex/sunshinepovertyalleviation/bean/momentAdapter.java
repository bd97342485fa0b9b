/*
 * Binds a list of momentBean rows to fx_item_moments views, keeping each row's views in a
 * ViewHolder stored in the view tag so that recycled rows skip findViewById. Tapping a row's
 * iv_pop icon builds an AddPopWindow for that row and shows it at the icon.
 */
package com.evderex.sunshinepovertyalleviation.bean;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.util.AddPopWindow;

import java.util.ArrayList;

public class momentAdapter extends BaseAdapter {
	private ArrayList<momentBean> mlist = new ArrayList<momentBean>();
	private Context mContext;
	private LayoutInflater mInflater;

	public momentAdapter(Context context, ArrayList<momentBean> list) {
		mContext = context;
		// Holds the caller's list itself rather than a copy, so edits the caller makes later show
		// up after a refresh; a null list makes getCount throw.
		mlist = list;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mlist.size();
	}

	@Override
	public Object getItem(int position) {
		return mlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.fx_item_moments, null);
			holder = new ViewHolder();
			holder.tv_nick = (TextView) convertView.findViewById(R.id.tv_nick);
			holder.tv_content = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.tv_goodmembers = (TextView) convertView
					.findViewById(R.id.tv_goodmembers);
			holder.tv_commentmembers = (TextView) convertView
					.findViewById(R.id.tv_commentmembers);
			holder.iv_pop=(ImageView) convertView.findViewById(R.id.iv_pop);
			convertView.setTag(holder);
		} else {  
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_nick.setText(mlist.get(position).getName());
		holder.tv_content.setText(mlist.get(position).getContent());
		// Joins the String array with commas, so {"A","B"} shows as A,B.
		holder.tv_goodmembers.setText(TextUtils.join(",", mlist.get(position).getString()));
		// A null plName or plContent prints as the text null.
		holder.tv_commentmembers.setText(mlist.get(position).getPlName()+"回复:"+mlist.get(position).getPlContent());
		final ImageView iv_temp=holder.iv_pop;
		// The listener is reset on each bind, so a recycled icon opens the popup for its current
		// position, and mlist is read again at click time.
		holder.iv_pop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AddPopWindow addPopWindow = new AddPopWindow(mContext,mlist.get(position).getPlName(),mlist.get(position).getName(),position);
				addPopWindow.showPopupWindow(iv_temp);
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView tv_nick;
		TextView tv_content;
		TextView tv_goodmembers;
		TextView tv_commentmembers;
		ImageView iv_pop;
		LinearLayout ll_dzan;
	}
}

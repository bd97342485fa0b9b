/*
 * Binds TimeAxisBean entries to rows of list_time_axis_item, caching the views in a ViewHolder
 * kept in the row's tag. Every row shows the year and the jtxx text. An aid-funds block and an
 * income/helper block are each shown or hidden per item, depending on which of their source
 * strings are empty.
 */
package com.evderex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.TimeAxisBean;

import java.util.ArrayList;

/**
 * @description 时间轴列表适配器
 */
public class TimeAxisAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<TimeAxisBean> mlist = new ArrayList<>();
	
	public TimeAxisAdapter(Context context ,ArrayList<TimeAxisBean> list){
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

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_time_axis_item, null);
			holder = new ViewHolder();
			holder.tv_nian = (TextView) convertView.findViewById(R.id.tv_nian);
			holder.tv_jtxx = (TextView) convertView.findViewById(R.id.tv_jtxx);
			holder.tv_bfzj = (TextView) convertView.findViewById(R.id.tv_bfzj);
			holder.tv_srzz = (TextView) convertView.findViewById(R.id.tv_srzz);
			holder.tv_bfrxx = (TextView) convertView.findViewById(R.id.tv_bfrxx);
			
			holder.ll_bfzj = (LinearLayout) convertView.findViewById(R.id.ll_bfzj);//整个帮扶资金布局
			holder.ll_srzz = (LinearLayout) convertView.findViewById(R.id.ll_srzz);//整个收入组成布局
			// New rows start with both optional blocks hidden. Every bind below sets both
			// visibilities again, so a recycled row does not carry over the previous item's
			// layout.
			holder.ll_bfzj.setVisibility(View.GONE);
			holder.ll_srzz.setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.tv_nian.setText(mlist.get(position).getYear());
		holder.tv_jtxx.setText(mlist.get(position).getJtxx());
		// The funds block appears only when getBfxg() is non-empty, with a "帮扶资金:" heading line
		// above the text. If getBfxg() returns null, the toString() call throws before any
		// comparison.
		if(mlist.get(position).getBfxg().toString() == null || mlist.get(position).getBfxg().toString().equals("")){
			holder.ll_bfzj.setVisibility(View.GONE);
		}else{
			holder.ll_bfzj.setVisibility(View.VISIBLE);
			holder.tv_bfzj.setText("帮扶资金:\n"+mlist.get(position).getBfxg());
		}
		
		// This branch runs when at least one of srxg and hzbfr is empty. If both are empty, the
		// block is hidden. Otherwise only the non-empty one is written and the other view is
		// cleared: srxg "A" with an empty hzbfr shows only "收入构成:\nA".
		if(mlist.get(position).getSrxg().toString() == null||mlist.get(position).getSrxg().toString().equals("")
				||mlist.get(position).getHzbfr().toString() == null||mlist.get(position).getHzbfr().toString().equals("")){
			// Both strings are dereferenced again here, so a null value for either one throws.
			if(mlist.get(position).getSrxg().toString().equals("")&&mlist.get(position).getHzbfr().toString().equals("")){
				holder.ll_srzz.setVisibility(View.GONE);
			}else{
				holder.ll_srzz.setVisibility(View.VISIBLE);
				if(!mlist.get(position).getSrxg().toString().equals("")){
					holder.tv_srzz.setText("收入构成:\n"+mlist.get(position).getSrxg());
					holder.tv_bfrxx.setText("");
				}
				if(!mlist.get(position).getHzbfr().toString().equals("")){
					holder.tv_bfrxx.setText("帮扶信息:\n"+mlist.get(position).getHzbfr());
					holder.tv_srzz.setText("");
				}
			}
		}else{
			// When both strings are non-empty, both labelled texts appear together in the block.
			holder.ll_srzz.setVisibility(View.VISIBLE);
			holder.tv_srzz.setText("收入构成:\n"+mlist.get(position).getSrxg());
			holder.tv_bfrxx.setText("帮扶信息:\n"+mlist.get(position).getHzbfr());
		}
		return convertView;
	}

	class ViewHolder {
		TextView tv_nian,tv_jtxx,tv_bfzj,tv_srzz,tv_bfrxx;
		LinearLayout ll_bfzj,ll_srzz;
	}
}

/*
 * Binds a list of QzptListBean help-request entries to rows of list_qzpt_item for a ListView. Each
 * row's five TextViews are cached in a ViewHolder stored as the row's tag, so recycled rows skip
 * the findViewById lookups. The mode passed at construction decides, for the whole adapter,
 * whether the status label is filled in or hidden.
 */
package com.evderex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.QzptListBean;

import java.util.ArrayList;

/**
 * @description 求助平台列表适配器
 */
public class QzptListAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<QzptListBean> mlist = new ArrayList<>();
	/**
	 * Zero shows a coloured status label for each item; any other value hides the label on every
	 * row.
	 */
	private int mode = 0;
	
	public QzptListAdapter(Context context ,ArrayList<QzptListBean> list, int mode){
		this.mContext = context;
		this.mlist = list;
		this.mInflater = LayoutInflater.from(context);
		this.mode = mode;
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
		// A fresh row is inflated and its views are looked up once; a recycled row gets its holder
		// back from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_qzpt_item, null);
			holder = new ViewHolder();
			holder.xm = (TextView) convertView.findViewById(R.id.xm);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.qzdw = (TextView) convertView.findViewById(R.id.qzdw);
			holder.qznr = (TextView) convertView.findViewById(R.id.qznr);
			holder.state = (TextView) convertView.findViewById(R.id.state);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.xm.setText(mlist.get(position).getWtlx());
		holder.time.setText(mlist.get(position).getSj());
		holder.qzdw.setText(mlist.get(position).getQzdw());
		holder.qznr.setText(mlist.get(position).getQznr());
		
		if(mode == 0){
			// State codes map to labels: "1" is unanswered in orange-red, "2" answered, "3"
			// confirmed, and any other code reads as rated. The last three share the blue colour.
			// A null state throws here because equals is called on it.
			if(mlist.get(position).getState().equals("1")){
				holder.state.setText("未解答");
				holder.state.setTextColor(Color.parseColor("#EE4000"));	
			}else if(mlist.get(position).getState().equals("2")){
				holder.state.setText("已解答");
				holder.state.setTextColor(Color.parseColor("#1D82D0"));
			}else if(mlist.get(position).getState().equals("3")){
				holder.state.setText("已确认");
				holder.state.setTextColor(Color.parseColor("#1D82D0"));
			}else{
				holder.state.setText("已评价");
				holder.state.setTextColor(Color.parseColor("#1D82D0"));
			}
		}else{
			// In any mode other than zero the label is hidden. Nothing in this adapter makes it
			// visible again, which is consistent because mode is fixed for the adapter's lifetime.
			holder.state.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {
		TextView xm,time,qzdw,qznr,state;
	}
}

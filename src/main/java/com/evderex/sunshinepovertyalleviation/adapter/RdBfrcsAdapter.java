/*
 * Binds an editable list of RdByhbfcsBean aid measures to rows of item_rdbfcs_list. Every edit is
 * written straight back into the bean at that row, so the list itself holds the form's current
 * contents. The list sits in a static field, so each new adapter replaces the list that every
 * instance and any outside reader of RdBfrcsAdapter.mlist sees. A delete icon removes the row's
 * bean and then posts a message to the static handler of one of four detail activities, chosen by
 * the code string. Rows are inflated once and reused, but their views are looked up and their
 * listeners rebound on every getView.
 */
package com.evderex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.RdByhbfcsBean;
import com.evderex.sunshinepovertyalleviation.ui.activity.AddRdRegisterInfoDetailActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.AddRegisterInfoDetailActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.RdRegisterInfoDetailActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.RegisterInfoDetailActivity;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.util.LinkedList;

/**
 * @description 帮扶措施适配器
 */
public class RdBfrcsAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Public and static, so it is shared by all instances; the constructor reassigns it, and the
	 * list passed to the last-constructed adapter is the one in use.
	 */
	public static LinkedList<RdByhbfcsBean> mlist = new LinkedList<>();
	/**
	 * Scratch holders for the latest trimmed text of each field. They are shared across all rows,
	 * so each one only holds the value of the most recent edit to that kind of field.
	 */
	private String zfxx,jszx,fcdhxm,zzznrs,jzwz,dycs,tpta;
	
	/**
	 * Selects which activity handler a delete notifies, "0" to "3". With any other value the row
	 * is still deleted, but no message is sent.
	 */
	private String code = "0";
	
	public RdBfrcsAdapter(Context context ,LinkedList<RdByhbfcsBean> list,String code){
		this.mContext = context;
		mlist = list;
		this.code = code;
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
		// There is no ViewHolder here: the views are found again on every call. A recycled row
		// keeps its old contents until they are overwritten below.
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.item_rdbfcs_list, null);
		}
		final EditText et_tgzfxx = (EditText)convertView.findViewById(R.id.et_tgzfxx);
		final EditText et_tgjszx = (EditText)convertView.findViewById(R.id.et_tgjszx);
		final EditText et_fcdhxm = (EditText)convertView.findViewById(R.id.et_fcdhxm);
		final EditText et_zzznsx = (EditText)convertView.findViewById(R.id.et_zzznsx);
		final EditText et_csjzjzswz = (EditText)convertView.findViewById(R.id.et_csjzjzswz);
		final EditText et_cjjzfpzt = (EditText)convertView.findViewById(R.id.et_cjjzfpzt);
		final EditText et_tctpgjya = (EditText)convertView.findViewById(R.id.et_tctpgjya);
		TextView tv_id = (TextView)convertView.findViewById(R.id.tv_id);
		ImageView iv_delete = (ImageView)convertView.findViewById(R.id.iv_delete);
		
		// The heading is numbered from one, based on position; for example, position 0 shows
		// "帮扶措施1".
		tv_id.setText("帮扶措施"+(position+1));
		
		// The order matters. The fields are filled between the getValue.unwatch and getValue.watch
		// calls, so the setText calls below run before this binding's watchers are attached and
		// cannot write back into the bean.
		getValue.unwatch(et_tgzfxx);
		getValue.unwatch(et_tgjszx);
		getValue.unwatch(et_fcdhxm);
		getValue.unwatch(et_zzznsx);
		getValue.unwatch(et_csjzjzswz);
		getValue.unwatch(et_cjjzfpzt);
		getValue.unwatch(et_tctpgjya);
		// Each EditText is loaded from the bean at position. The getter names do not always match
		// the view ids; for example, et_zzznsx shows getZzznrs().
		et_tgzfxx.setText(mlist.get(position).getZfxx());
		et_tgjszx.setText(mlist.get(position).getJszx());
		et_fcdhxm.setText(mlist.get(position).getFcdhxm());
		et_zzznsx.setText(mlist.get(position).getZzznrs());
		et_csjzjzswz.setText(mlist.get(position).getJzwz());
		et_cjjzfpzt.setText(mlist.get(position).getDycs());
		et_tctpgjya.setText(mlist.get(position).getTpta());
		
		//输入框监听
		getValue.watch(et_tgzfxx, new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				zfxx = et_tgzfxx.getText().toString().trim();
				if(!zfxx.equals(mlist.get(position).getZfxx())){
					mlist.remove(mlist.get(position).getZfxx());
					mlist.get(position).setZfxx(zfxx);
				}
			}
		});
		// The remaining six watchers follow the same compare-then-set pattern, each one paired
		// with its own bean getter and setter.
		getValue.watch(et_tgjszx, new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				jszx = et_tgjszx.getText().toString().trim();
				if(!jszx.equals(mlist.get(position).getJszx())){
					mlist.remove(mlist.get(position).getJszx());
					mlist.get(position).setJszx(jszx);
				}
			}
		});
		getValue.watch(et_fcdhxm, new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				fcdhxm = et_fcdhxm.getText().toString().trim();
				if(!fcdhxm.equals(mlist.get(position).getFcdhxm())){
					mlist.remove(mlist.get(position).getFcdhxm());
					mlist.get(position).setFcdhxm(fcdhxm);
				}
			}
		});
		getValue.watch(et_zzznsx, new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				zzznrs = et_zzznsx.getText().toString().trim();
				if(!zzznrs.equals(mlist.get(position).getZzznrs())){
					mlist.remove(mlist.get(position).getZzznrs());
					mlist.get(position).setZzznrs(zzznrs);
				}
			}
		});
		getValue.watch(et_csjzjzswz, new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				jzwz = et_csjzjzswz.getText().toString().trim();
				if(!jzwz.equals(mlist.get(position).getJzwz())){
					mlist.remove(mlist.get(position).getJzwz());
					mlist.get(position).setJzwz(jzwz);
				}
			}
		});
		getValue.watch(et_cjjzfpzt, new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				dycs = et_cjjzfpzt.getText().toString().trim();
				if(!dycs.equals(mlist.get(position).getDycs())){
					mlist.remove(mlist.get(position).getDycs());
					mlist.get(position).setDycs(dycs);
				}
			}
		});
		// This is the last field. Its text goes through tpta into the bean's tpta value.
		getValue.watch(et_tctpgjya, new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				tpta = et_tctpgjya.getText().toString().trim();
				if(!tpta.equals(mlist.get(position).getTpta())){
					mlist.remove(mlist.get(position).getTpta());
					mlist.get(position).setTpta(tpta);
				}
			}
		});
		//删除帮扶措施
		iv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removal by index shifts every later bean down one place. The rows only show the
				// new numbering after the owning screen redraws the list.
				mlist.remove(position);
				// "0" and "1" send message 3 to RdRegisterInfoDetailActivity and
				// AddRdRegisterInfoDetailActivity respectively. "2" and "3" send message 12 to
				// AddRegisterInfoDetailActivity and RegisterInfoDetailActivity. A null code throws
				// here, after the bean has already been removed.
				if(code.equals("0")){
					RdRegisterInfoDetailActivity.mHandler.sendEmptyMessage(3);
				}else if(code.equals("1")){
					AddRdRegisterInfoDetailActivity.mHandler.sendEmptyMessage(3);
				}else if(code.equals("2")){
					AddRegisterInfoDetailActivity.mHandler.sendEmptyMessage(12);
				}else if(code.equals("3")){
					RegisterInfoDetailActivity.mHandler.sendEmptyMessage(12);
				}
			}
		});
		return convertView;
	}
}

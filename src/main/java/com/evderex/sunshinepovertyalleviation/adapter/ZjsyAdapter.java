/*
 * Presents an editable list of Zjsyqk records, one numbered form per record with four text fields
 * and a delete icon. Each field's watcher writes the trimmed text straight into its bean, so the
 * list itself holds the edits, and other code can read them through the static list field. When
 * FloridablancaInfoDetailActivity.flag equals "1", the fields lose their key listeners and the
 * delete icon is hidden. Deleting removes the item and sends message 4 to that activity's static
 * mhandler. This adapter never calls notifyDataSetChanged itself.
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
import com.evderex.sunshinepovertyalleviation.bean.Zjsyqk;
import com.evderex.sunshinepovertyalleviation.ui.activity.FloridablancaInfoDetailActivity;

import java.util.List;

/**
 * 资金使用情况适配器：每条可编辑，编辑内容直接写回list；flag为"1"时只读
 */
public class ZjsyAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * Static, so each new adapter replaces the list seen by every caller. The list is shared by
	 * reference with the code that passed it in.
	 */
	public static List<Zjsyqk> list;

	public ZjsyAdapter(Context context, List<Zjsyqk> list1) {
		list = list1;
		mInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		// 每次新建一行，避免复用的行上叠加输入监听
		convertView = mInflater.inflate(R.layout.list_zjsyqk_item, null);
		TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
		ImageView iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
		EditText et_zjmc = (EditText) convertView.findViewById(R.id.et_zjmc);
		EditText et_zjly = (EditText) convertView.findViewById(R.id.et_zjly);
		EditText et_zjsl = (EditText) convertView.findViewById(R.id.et_zjsl);
		EditText et_zjsyqk = (EditText) convertView.findViewById(R.id.et_zjsyqk);
		final Zjsyqk bean = list.get(position);
		// Titles are one-based: position 0 shows 资金使用情况1.
		tv_title.setText("资金使用情况" + (position + 1));
		// Fields are filled before any watcher is attached, so this initial fill does not write
		// back into the bean.
		et_zjmc.setText(bean.getZjmc());
		et_zjly.setText(bean.getZjly());
		et_zjsl.setText(bean.getZjsl());
		et_zjsyqk.setText(bean.getZjsyqk());
		if (FloridablancaInfoDetailActivity.flag.equals("1")) {// 只读
			iv_delete.setVisibility(View.GONE);
			// With no key listener the field accepts no typing but still shows its text.
			et_zjmc.setKeyListener(null);
			et_zjly.setKeyListener(null);
			et_zjsl.setKeyListener(null);
			et_zjsyqk.setKeyListener(null);
		}
		et_zjmc.addTextChangedListener(new Watcher() {
			public void afterTextChanged(Editable s) {
				// Example: typing " 12 " stores "12" in the bean.
				bean.setZjmc(s.toString().trim());
			}
		});
		et_zjly.addTextChangedListener(new Watcher() {
			public void afterTextChanged(Editable s) {
				bean.setZjly(s.toString().trim());
			}
		});
		et_zjsl.addTextChangedListener(new Watcher() {
			public void afterTextChanged(Editable s) {
				bean.setZjsl(s.toString().trim());
			}
		});
		et_zjsyqk.addTextChangedListener(new Watcher() {
			public void afterTextChanged(Editable s) {
				bean.setZjsyqk(s.toString().trim());
			}
		});
		iv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// position is the one captured when this row was built. The removal happens before
				// message 4 is sent.
				list.remove(position);
				FloridablancaInfoDetailActivity.mhandler.sendEmptyMessage(4);
			}
		});
		return convertView;
	}

	/**
	 * Empty before and on-change callbacks, so each anonymous watcher above only has to override
	 * afterTextChanged.
	 */
	private abstract static class Watcher implements TextWatcher {
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	}
}
